/*
 * Holds the parsed form of a JSON reply made of a status block, a count block and an array of
 * per-row records, laid out for Gson. The outer object's message, result and data fields take the
 * three top-level keys, data's mother_anc takes the row array, and each MotherAnc field is bound
 * to its JSON key through @SerializedName. Every value is a public field with a plain getter and
 * setter over it, so either route reads and writes the same storage, and nothing is validated,
 * converted or copied. All inner types are non-static, so code that builds one by hand needs an
 * enclosing instance, as in response.new Message().
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Root of the reply; each of its three sections stays null when the JSON carries no such key, so
 * callers check before drilling into them.
 */
public class AncResponsePojo {
    /**
     * Status block of the reply, bound to the key message.
     */
    public Message message;
    /**
     * Count block, bound to the key result.
     */
    public Result result;
    /**
     * Row container, bound to the key data; null here means the reply had no data key at all.
     */
    public Data data;

    /**
     * Returns the stored reference itself, so changes made through the returned Message show up in
     * this object.
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Stores the reference as given with no null check; passing null clears the section.
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Status block; all three values stay as raw text, and an absent key leaves its field null.
     */
    public class Message {
        public String status;
        /**
         * Kept as a String, so a JSON number such as 200 reaches this field as the text "200" and
         * comparisons must be made against strings, not ints.
         */
        public String status_code;
        public String msg;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The underscore in the accessor name mirrors the field, so bean-style tools see a
         * property called status_code.
         */
        public String getStatus_code() {
            return status_code;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Count block; both values are text, so arithmetic needs Integer.parseInt first, which throws
     * NumberFormatException on null or non-numeric text such as "".
     */
    public class Result {
        public String count;
        /**
         * Separate from the per-row TotalRecords key in MotherAnc; nothing here keeps the two
         * equal.
         */
        public String total_records;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTotal_records() {
            return total_records;
        }

        public void setTotal_records(String total_records) {
            this.total_records = total_records;
        }
    }

    /**
     * Wrapper around the row array; it adds nothing beyond the single list field.
     */
    public class Data {
        /**
         * Null when the key is absent and empty when the JSON array is empty, so loops over it
         * must handle both cases.
         */
        public ArrayList<MotherAnc> mother_anc;

        /**
         * Returns the live list, so adding or removing rows through it changes this object's
         * contents.
         */
        public ArrayList<MotherAnc> getMother_anc() {
            return mother_anc;
        }

        /**
         * Keeps the caller's list instance, so later changes the caller makes to that list are
         * seen here too.
         */
        public void setMother_anc(ArrayList<MotherAnc> mother_anc) {
            this.mother_anc = mother_anc;
        }
    }

    /**
     * One row of the array; Gson binds each field by the string in its annotation, not by the Java
     * name, so renaming a field leaves the JSON mapping intact while editing an annotation string
     * silently leaves that field unset, because keys with no matching field are skipped.
     */
    public class MotherAnc {
        /**
         * RowNumber and SNo are held as text; no code here sorts or numbers rows by them.
         */
        @SerializedName("RowNumber")
        public String rowNumber;
        @SerializedName("SNo")
        public String sNo;
        /**
         * The location codes from here on are kept as text, so a code sent as the string "09"
         * keeps its leading zero.
         */
        @SerializedName("State_Code")
        public String state_Code;
        @SerializedName("District_Code")
        public String district_Code;
        @SerializedName("Rural_Urban")
        public String rural_Urban;
        @SerializedName("HealthBlock_Code")
        public String healthBlock_Code;
        @SerializedName("Taluka_Code")
        public String taluka_Code;
        @SerializedName("HealthFacility_Type")
        public String healthFacility_Type;
        @SerializedName("HealthFacility_Code")
        public String healthFacility_Code;
        @SerializedName("HealthSubFacility_Code")
        public String healthSubFacility_Code;
        @SerializedName("Village_Code")
        public String village_Code;
        /**
         * Financial_Yr and Financial_Year are two distinct keys bound to two fields; nothing here
         * derives one from the other or checks they agree.
         */
        @SerializedName("Financial_Yr")
        public String financial_Yr;
        @SerializedName("Financial_Year")
        public String financial_Year;
        /**
         * Registration_no and ID_No are separate text identifiers; no uniqueness is checked across
         * rows.
         */
        @SerializedName("Registration_no")
        public String registration_no;
        @SerializedName("ID_No")
        public String iD_No;
        @SerializedName("ANC_No")
        public String aNC_No;
        @SerializedName("ANC_Type")
        public String aNC_Type;
        /**
         * Dates in this class are raw strings in whatever format the sender used; any comparison
         * or arithmetic needs parsing at the point of use.
         */
        @SerializedName("ANC_Date")
        public String aNC_Date;
        @SerializedName("Pregnancy_Month")
        public String pregnancy_Month;
        /**
         * Primitive boolean, so it starts false and stays false when the key is absent or null in
         * the JSON; false therefore cannot be told apart from "not sent".
         */
        @SerializedName("Abortion_IfAny")
        public boolean abortion_IfAny;
        @SerializedName("Abortion_Type")
        public String abortion_Type;
        @SerializedName("Abortion_Preg_Weeks")
        public String abortion_Preg_Weeks;
        @SerializedName("Induced_Indicate_Facility")
        public String induced_Indicate_Facility;
        /**
         * Measurements such as weight, blood pressure and Hb are text; Double.parseDouble turns
         * "52.5" into 52.5 but throws on "" or null.
         */
        @SerializedName("Weight")
        public String weight;
        @SerializedName("BP_Systolic")
        public String bP_Systolic;
        /**
         * The annotation string must match the incoming key character for character, spelling
         * included, or the field stays null.
         */
        @SerializedName("BP_Distolic")
        public String bP_Distolic;
        @SerializedName("Odema_Feet")
        public String odema_Feet;
        @SerializedName("Hb_gm")
        public String hb_gm;
        @SerializedName("Urine_Albumin")
        public String urine_Albumin;
        @SerializedName("Urine_Sugar")
        public String urine_Sugar;
        @SerializedName("Blood_Sugar_Fasting")
        public String blood_Sugar_Fasting;
        @SerializedName("Blood_Sugar_Post_Prandial")
        public String blood_Sugar_Post_Prandial;
        /**
         * TT1_Date, TT2_Date and TTB_Date are three independent keys, separate again from TT_Date
         * and TT_Code further down.
         */
        @SerializedName("TT1_Date")
        public String tT1_Date;
        @SerializedName("TT2_Date")
        public String tT2_Date;
        @SerializedName("TTB_Date")
        public String tTB_Date;
        @SerializedName("FA_Given")
        public String fA_Given;
        @SerializedName("IFA_Given")
        public String iFA_Given;
        /**
         * The three Abdoman_ keys are bound exactly as written and hold whatever text the sender
         * put there.
         */
        @SerializedName("Abdoman_FH")
        public String abdoman_FH;
        @SerializedName("Abdoman_FHS")
        public String abdoman_FHS;
        @SerializedName("Abdoman_FP")
        public String abdoman_FP;
        @SerializedName("Foetal_Movements")
        public String foetal_Movements;
        /**
         * Stored as one string; its companions Symptoms_High_Risk_Length and
         * Other_Symptoms_High_Risk are separate keys with no link enforced here.
         */
        @SerializedName("Symptoms_High_Risk")
        public String symptoms_High_Risk;
        @SerializedName("Referral_Date")
        public String referral_Date;
        @SerializedName("Referral_facility")
        public String referral_facility;
        @SerializedName("Referral_location")
        public String referral_location;
        /**
         * Primitive boolean like abortion_IfAny: defaults to false and keeps false when the key is
         * absent.
         */
        @SerializedName("Maternal_Death")
        public boolean maternal_Death;
        @SerializedName("Death_Date")
        public String death_Date;
        @SerializedName("Death_Reason")
        public String death_Reason;
        /**
         * ANM_ID and ASHA_ID are plain text identifiers; nothing here resolves them to other
         * records.
         */
        @SerializedName("ANM_ID")
        public String aNM_ID;
        @SerializedName("ASHA_ID")
        public String aSHA_ID;
        @SerializedName("Case_no")
        public String case_no;
        @SerializedName("IP_address")
        public String iP_address;
        /**
         * Created_By, Created_On and the later Updated_By, Updated_On carry audit text as
         * received; no code here stamps them.
         */
        @SerializedName("Created_By")
        public String created_By;
        @SerializedName("Created_On")
        public String created_On;
        @SerializedName("Abortion_date")
        public String abortion_date;
        @SerializedName("Urine_Test")
        public String urine_Test;
        @SerializedName("BloodSugar_Test")
        public String bloodSugar_Test;
        @SerializedName("TT_Date")
        public String tT_Date;
        @SerializedName("TT_Code")
        public String tT_Code;
        /**
         * Bound to the key PPMC as written; the value is free text.
         */
        @SerializedName("PPMC")
        public String pPMC;
        @SerializedName("Other")
        public String other;
        /**
         * Both _Length values are text sent alongside their fields; nothing here checks them
         * against the actual length of symptoms_High_Risk or death_Reason.
         */
        @SerializedName("Symptoms_High_Risk_Length")
        public String symptoms_High_Risk_Length;
        @SerializedName("Death_Reason_Length")
        public String death_Reason_Length;
        @SerializedName("Other_Symptoms_High_Risk")
        public String other_Symptoms_High_Risk;
        /**
         * Delivery and ANC-facility location values are kept as separate text fields; no relation
         * between the ID and the name forms is checked.
         */
        @SerializedName("DeliveryLocationID")
        public String deliveryLocationID;
        @SerializedName("FacilityPlaceANCDone")
        public String facilityPlaceANCDone;
        @SerializedName("FacilityLocationIDANCDone")
        public String facilityLocationIDANCDone;
        @SerializedName("FacilityLocationANCDone")
        public String facilityLocationANCDone;
        /**
         * Mobile_ID and SourceID are text tags passed through unchanged.
         */
        @SerializedName("Mobile_ID")
        public String mobile_ID;
        @SerializedName("Updated_By")
        public String updated_By;
        @SerializedName("Updated_On")
        public String updated_On;
        @SerializedName("SourceID")
        public String sourceID;
        @SerializedName("ReRegDone")
        public String reRegDone;
        /**
         * TotalRecords and TotalPageSize arrive on every row; each row keeps its own copy and
         * nothing here makes them consistent with Result.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;
        @SerializedName("TotalPageSize")
        public String totalPageSize;

        /**
         * Accessors from here down only read or replace a field; a getter returns null for any key
         * the reply did not carry.
         */
        public String getRowNumber() {
            return rowNumber;
        }

        public void setRowNumber(String rowNumber) {
            this.rowNumber = rowNumber;
        }

        /**
         * The lowercase letter after get mirrors the field sNo, so JavaBeans introspection derives
         * the property name sNo, matching the field.
         */
        public String getsNo() {
            return sNo;
        }

        public void setsNo(String sNo) {
            this.sNo = sNo;
        }

        public String getState_Code() {
            return state_Code;
        }

        public void setState_Code(String state_Code) {
            this.state_Code = state_Code;
        }

        public String getDistrict_Code() {
            return district_Code;
        }

        public void setDistrict_Code(String district_Code) {
            this.district_Code = district_Code;
        }

        public String getRural_Urban() {
            return rural_Urban;
        }

        public void setRural_Urban(String rural_Urban) {
            this.rural_Urban = rural_Urban;
        }

        public String getHealthBlock_Code() {
            return healthBlock_Code;
        }

        public void setHealthBlock_Code(String healthBlock_Code) {
            this.healthBlock_Code = healthBlock_Code;
        }

        public String getTaluka_Code() {
            return taluka_Code;
        }

        public void setTaluka_Code(String taluka_Code) {
            this.taluka_Code = taluka_Code;
        }

        public String getHealthFacility_Type() {
            return healthFacility_Type;
        }

        public void setHealthFacility_Type(String healthFacility_Type) {
            this.healthFacility_Type = healthFacility_Type;
        }

        public String getHealthFacility_Code() {
            return healthFacility_Code;
        }

        public void setHealthFacility_Code(String healthFacility_Code) {
            this.healthFacility_Code = healthFacility_Code;
        }

        public String getHealthSubFacility_Code() {
            return healthSubFacility_Code;
        }

        public void setHealthSubFacility_Code(String healthSubFacility_Code) {
            this.healthSubFacility_Code = healthSubFacility_Code;
        }

        public String getVillage_Code() {
            return village_Code;
        }

        public void setVillage_Code(String village_Code) {
            this.village_Code = village_Code;
        }

        public String getFinancial_Yr() {
            return financial_Yr;
        }

        public void setFinancial_Yr(String financial_Yr) {
            this.financial_Yr = financial_Yr;
        }

        public String getFinancial_Year() {
            return financial_Year;
        }

        public void setFinancial_Year(String financial_Year) {
            this.financial_Year = financial_Year;
        }

        public String getRegistration_no() {
            return registration_no;
        }

        public void setRegistration_no(String registration_no) {
            this.registration_no = registration_no;
        }

        /**
         * Same naming pattern as getsNo: the field's first letter is kept lowercase after get.
         */
        public String getiD_No() {
            return iD_No;
        }

        public void setiD_No(String iD_No) {
            this.iD_No = iD_No;
        }

        public String getaNC_No() {
            return aNC_No;
        }

        public void setaNC_No(String aNC_No) {
            this.aNC_No = aNC_No;
        }

        public String getaNC_Type() {
            return aNC_Type;
        }

        public void setaNC_Type(String aNC_Type) {
            this.aNC_Type = aNC_Type;
        }

        public String getaNC_Date() {
            return aNC_Date;
        }

        public void setaNC_Date(String aNC_Date) {
            this.aNC_Date = aNC_Date;
        }

        public String getPregnancy_Month() {
            return pregnancy_Month;
        }

        public void setPregnancy_Month(String pregnancy_Month) {
            this.pregnancy_Month = pregnancy_Month;
        }

        /**
         * Boolean accessors use the is prefix, so bean tools list the property as abortion_IfAny.
         */
        public boolean isAbortion_IfAny() {
            return abortion_IfAny;
        }

        /**
         * Takes a primitive, so a caller cannot record "unknown"; only true or false can be
         * stored.
         */
        public void setAbortion_IfAny(boolean abortion_IfAny) {
            this.abortion_IfAny = abortion_IfAny;
        }

        public String getAbortion_Type() {
            return abortion_Type;
        }

        public void setAbortion_Type(String abortion_Type) {
            this.abortion_Type = abortion_Type;
        }

        public String getAbortion_Preg_Weeks() {
            return abortion_Preg_Weeks;
        }

        public void setAbortion_Preg_Weeks(String abortion_Preg_Weeks) {
            this.abortion_Preg_Weeks = abortion_Preg_Weeks;
        }

        public String getInduced_Indicate_Facility() {
            return induced_Indicate_Facility;
        }

        public void setInduced_Indicate_Facility(String induced_Indicate_Facility) {
            this.induced_Indicate_Facility = induced_Indicate_Facility;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Follows the field name exactly, including the lowercase b after get.
         */
        public String getbP_Systolic() {
            return bP_Systolic;
        }

        public void setbP_Systolic(String bP_Systolic) {
            this.bP_Systolic = bP_Systolic;
        }

        public String getbP_Distolic() {
            return bP_Distolic;
        }

        public void setbP_Distolic(String bP_Distolic) {
            this.bP_Distolic = bP_Distolic;
        }

        public String getOdema_Feet() {
            return odema_Feet;
        }

        public void setOdema_Feet(String odema_Feet) {
            this.odema_Feet = odema_Feet;
        }

        public String getHb_gm() {
            return hb_gm;
        }

        public void setHb_gm(String hb_gm) {
            this.hb_gm = hb_gm;
        }

        public String getUrine_Albumin() {
            return urine_Albumin;
        }

        public void setUrine_Albumin(String urine_Albumin) {
            this.urine_Albumin = urine_Albumin;
        }

        public String getUrine_Sugar() {
            return urine_Sugar;
        }

        public void setUrine_Sugar(String urine_Sugar) {
            this.urine_Sugar = urine_Sugar;
        }

        public String getBlood_Sugar_Fasting() {
            return blood_Sugar_Fasting;
        }

        public void setBlood_Sugar_Fasting(String blood_Sugar_Fasting) {
            this.blood_Sugar_Fasting = blood_Sugar_Fasting;
        }

        public String getBlood_Sugar_Post_Prandial() {
            return blood_Sugar_Post_Prandial;
        }

        public void setBlood_Sugar_Post_Prandial(String blood_Sugar_Post_Prandial) {
            this.blood_Sugar_Post_Prandial = blood_Sugar_Post_Prandial;
        }

        public String gettT1_Date() {
            return tT1_Date;
        }

        public void settT1_Date(String tT1_Date) {
            this.tT1_Date = tT1_Date;
        }

        public String gettT2_Date() {
            return tT2_Date;
        }

        public void settT2_Date(String tT2_Date) {
            this.tT2_Date = tT2_Date;
        }

        public String gettTB_Date() {
            return tTB_Date;
        }

        public void settTB_Date(String tTB_Date) {
            this.tTB_Date = tTB_Date;
        }

        public String getfA_Given() {
            return fA_Given;
        }

        public void setfA_Given(String fA_Given) {
            this.fA_Given = fA_Given;
        }

        public String getiFA_Given() {
            return iFA_Given;
        }

        public void setiFA_Given(String iFA_Given) {
            this.iFA_Given = iFA_Given;
        }

        public String getAbdoman_FH() {
            return abdoman_FH;
        }

        public void setAbdoman_FH(String abdoman_FH) {
            this.abdoman_FH = abdoman_FH;
        }

        public String getAbdoman_FHS() {
            return abdoman_FHS;
        }

        public void setAbdoman_FHS(String abdoman_FHS) {
            this.abdoman_FHS = abdoman_FHS;
        }

        public String getAbdoman_FP() {
            return abdoman_FP;
        }

        public void setAbdoman_FP(String abdoman_FP) {
            this.abdoman_FP = abdoman_FP;
        }

        public String getFoetal_Movements() {
            return foetal_Movements;
        }

        public void setFoetal_Movements(String foetal_Movements) {
            this.foetal_Movements = foetal_Movements;
        }

        public String getSymptoms_High_Risk() {
            return symptoms_High_Risk;
        }

        public void setSymptoms_High_Risk(String symptoms_High_Risk) {
            this.symptoms_High_Risk = symptoms_High_Risk;
        }

        public String getReferral_Date() {
            return referral_Date;
        }

        public void setReferral_Date(String referral_Date) {
            this.referral_Date = referral_Date;
        }

        public String getReferral_facility() {
            return referral_facility;
        }

        public void setReferral_facility(String referral_facility) {
            this.referral_facility = referral_facility;
        }

        public String getReferral_location() {
            return referral_location;
        }

        public void setReferral_location(String referral_location) {
            this.referral_location = referral_location;
        }

        /**
         * Returns false both when the reply said false and when it omitted the key, as with
         * isAbortion_IfAny.
         */
        public boolean isMaternal_Death() {
            return maternal_Death;
        }

        /**
         * Like setAbortion_IfAny, accepts only true or false.
         */
        public void setMaternal_Death(boolean maternal_Death) {
            this.maternal_Death = maternal_Death;
        }

        public String getDeath_Date() {
            return death_Date;
        }

        public void setDeath_Date(String death_Date) {
            this.death_Date = death_Date;
        }

        public String getDeath_Reason() {
            return death_Reason;
        }

        public void setDeath_Reason(String death_Reason) {
            this.death_Reason = death_Reason;
        }

        public String getaNM_ID() {
            return aNM_ID;
        }

        public void setaNM_ID(String aNM_ID) {
            this.aNM_ID = aNM_ID;
        }

        public String getaSHA_ID() {
            return aSHA_ID;
        }

        public void setaSHA_ID(String aSHA_ID) {
            this.aSHA_ID = aSHA_ID;
        }

        public String getCase_no() {
            return case_no;
        }

        public void setCase_no(String case_no) {
            this.case_no = case_no;
        }

        public String getiP_address() {
            return iP_address;
        }

        public void setiP_address(String iP_address) {
            this.iP_address = iP_address;
        }

        public String getCreated_By() {
            return created_By;
        }

        public void setCreated_By(String created_By) {
            this.created_By = created_By;
        }

        public String getCreated_On() {
            return created_On;
        }

        public void setCreated_On(String created_On) {
            this.created_On = created_On;
        }

        public String getAbortion_date() {
            return abortion_date;
        }

        public void setAbortion_date(String abortion_date) {
            this.abortion_date = abortion_date;
        }

        public String getUrine_Test() {
            return urine_Test;
        }

        public void setUrine_Test(String urine_Test) {
            this.urine_Test = urine_Test;
        }

        public String getBloodSugar_Test() {
            return bloodSugar_Test;
        }

        public void setBloodSugar_Test(String bloodSugar_Test) {
            this.bloodSugar_Test = bloodSugar_Test;
        }

        public String gettT_Date() {
            return tT_Date;
        }

        public void settT_Date(String tT_Date) {
            this.tT_Date = tT_Date;
        }

        public String gettT_Code() {
            return tT_Code;
        }

        public void settT_Code(String tT_Code) {
            this.tT_Code = tT_Code;
        }

        public String getpPMC() {
            return pPMC;
        }

        public void setpPMC(String pPMC) {
            this.pPMC = pPMC;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getSymptoms_High_Risk_Length() {
            return symptoms_High_Risk_Length;
        }

        public void setSymptoms_High_Risk_Length(String symptoms_High_Risk_Length) {
            this.symptoms_High_Risk_Length = symptoms_High_Risk_Length;
        }

        /**
         * Returns the text as sent; convert with Integer.parseInt before comparing it to a real
         * length.
         */
        public String getDeath_Reason_Length() {
            return death_Reason_Length;
        }

        public void setDeath_Reason_Length(String death_Reason_Length) {
            this.death_Reason_Length = death_Reason_Length;
        }

        public String getOther_Symptoms_High_Risk() {
            return other_Symptoms_High_Risk;
        }

        public void setOther_Symptoms_High_Risk(String other_Symptoms_High_Risk) {
            this.other_Symptoms_High_Risk = other_Symptoms_High_Risk;
        }

        public String getDeliveryLocationID() {
            return deliveryLocationID;
        }

        public void setDeliveryLocationID(String deliveryLocationID) {
            this.deliveryLocationID = deliveryLocationID;
        }

        public String getFacilityPlaceANCDone() {
            return facilityPlaceANCDone;
        }

        public void setFacilityPlaceANCDone(String facilityPlaceANCDone) {
            this.facilityPlaceANCDone = facilityPlaceANCDone;
        }

        public String getFacilityLocationIDANCDone() {
            return facilityLocationIDANCDone;
        }

        public void setFacilityLocationIDANCDone(String facilityLocationIDANCDone) {
            this.facilityLocationIDANCDone = facilityLocationIDANCDone;
        }

        public String getFacilityLocationANCDone() {
            return facilityLocationANCDone;
        }

        public void setFacilityLocationANCDone(String facilityLocationANCDone) {
            this.facilityLocationANCDone = facilityLocationANCDone;
        }

        public String getMobile_ID() {
            return mobile_ID;
        }

        public void setMobile_ID(String mobile_ID) {
            this.mobile_ID = mobile_ID;
        }

        public String getUpdated_By() {
            return updated_By;
        }

        public void setUpdated_By(String updated_By) {
            this.updated_By = updated_By;
        }

        public String getUpdated_On() {
            return updated_On;
        }

        public void setUpdated_On(String updated_On) {
            this.updated_On = updated_On;
        }

        public String getSourceID() {
            return sourceID;
        }

        public void setSourceID(String sourceID) {
            this.sourceID = sourceID;
        }

        public String getReRegDone() {
            return reRegDone;
        }

        public void setReRegDone(String reRegDone) {
            this.reRegDone = reRegDone;
        }

        /**
         * Per-row value, independent of Result.getTotal_records.
         */
        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * Per-row text value; parse before using it in paging arithmetic.
         */
        public String getTotalPageSize() {
            return totalPageSize;
        }

        /**
         * Last accessor; like the others it stores the value without checks, so "" or null are
         * kept as given.
         */
        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }
    }
}
