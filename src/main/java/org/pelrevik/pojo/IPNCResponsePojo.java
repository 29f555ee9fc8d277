/*
 * Models the JSON reply of a paged query whose rows are InfantPnc records, so that Gson can fill
 * it by reflection. The outer object holds a Message with the outcome, a Result with the counts,
 * and a Data wrapper whose infant_pnc list carries one InfantPnc per row. Nothing here parses,
 * validates or converts; every value, weights, dates and codes included, is kept as a String, and
 * a key missing from the payload leaves its field null. The layout mirrors EctResponsePojo, but
 * the classes are distinct types, so a row list from one cannot be assigned to the other. The
 * nested classes are inner rather than static, so code that builds one by hand needs an enclosing
 * instance, as in reply.new Message().
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IPNCResponsePojo {
    public Message message;
    /**
     * Count block; like every value in this model, its contents are strings, so any paging maths
     * needs Integer.parseInt or similar on the caller's side, with handling for null and
     * non-numeric text.
     */
    public Result result;
    /**
     * Wrapper around the row list, which sits one level down; reading row i means
     * getData().getInfant_pnc().get(i), and each step can be null.
     */
    public Data data;

    public Message getMessage() {
        return message;
    }

    /**
     * Setters only replace the reference, with no checks, and the public fields can be written
     * directly, so no invariant is guarded here.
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
     * Paging counts as sent: given {"count":"20","total_records":"45"}, count is "20" and
     * total_records is "45". These are independent strings, so any page arithmetic, such as
     * ceil(45 / 20) = 3, happens outside this class.
     */
    public class Result {
        public String count;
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
     * Server outcome as three unrelated strings; nothing ties status to status_code or msg, so
     * callers choose which to test and must handle each being null.
     */
    public class Message {
        public String status;
        public String status_code;
        public String msg;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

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

    public class Data {
        /**
         * Rows in payload order; an empty JSON array yields an empty list, while an absent or null
         * key leaves this null, so callers should treat both as no rows.
         */
        public ArrayList<InfantPnc> infant_pnc;

        public ArrayList<InfantPnc> getInfant_pnc() {
            return infant_pnc;
        }

        /**
         * Keeps the given list itself rather than a copy, and the getter returns the same live
         * list, so changes through any reference are shared.
         */
        public void setInfant_pnc(ArrayList<InfantPnc> infant_pnc) {
            this.infant_pnc = infant_pnc;
        }
    }

    public class InfantPnc {
        @SerializedName("RowNumber")
        public String rowNumber;
        /**
         * This key is "SNo", whereas EctResponsePojo.EcTracking reads "SNO"; since matching is
         * case-sensitive, each class fills only from its own spelling.
         */
        @SerializedName("SNo")
        public String sNo;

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
         * Financial_Yr and Financial_Year are two separate keys stored in two fields; nothing
         * keeps them in step, so one may be set while the other is null.
         */
        @SerializedName("Financial_Yr")
        public String financial_Yr;
        @SerializedName("Financial_Year")
        public String financial_Year;

        @SerializedName("Registration_no")
        public String registration_no;

        @SerializedName("ID_No")
        public String iD_No;

        /**
         * InfantRegistration is its own key, independent of Registration_no and ID_No above; the
         * class neither links nor compares them.
         */
        @SerializedName("InfantRegistration")
        public String infantRegistration;

        /**
         * PNC_No, PNC_Type and PNC_Date stay raw strings, so sorting rows by visit number as text
         * would put "10" before "2"; parse them before ordering.
         */
        @SerializedName("PNC_No")
        public String pNC_No;

        @SerializedName("PNC_Type")
        public String pNC_Type;

        @SerializedName("PNC_Date")
        public String pNC_Date;

        /**
         * Weight comes as text in whatever form the server sends; convert it, for example with
         * Double.parseDouble, before comparing, and allow for null when the key is absent.
         */
        @SerializedName("Infant_Weight")
        public String infant_Weight;

        /**
         * DangerSign_Infant, its _Other text and its _length value are three independent strings,
         * and no rule here keeps them consistent with one another.
         */
        @SerializedName("DangerSign_Infant")
        public String dangerSign_Infant;

        @SerializedName("DangerSign_Infant_Other")
        public String dangerSign_Infant_Other;

        @SerializedName("DangerSign_Infant_length")
        public String dangerSign_Infant_length;

        /**
         * The three referral keys are read as given, including the "ReferralLoationOther_Infant"
         * spelling; each annotation must match the payload's key character for character, or its
         * field stays null.
         */
        @SerializedName("ReferralFacility_Infant")
        public String referralFacility_Infant;

        @SerializedName("ReferralFacilityID_Infant")
        public String referralFacilityID_Infant;

        @SerializedName("ReferralLoationOther_Infant")
        public String referralLoationOther_Infant;

        /**
         * Infant_Death and the place, date and reason fields that follow are stored independently;
         * nothing stops a row from carrying a death date while the flag is empty, so callers
         * should check each field they rely on.
         */
        @SerializedName("Infant_Death")
        public String infant_Death;

        @SerializedName("Place_of_death")
        public String place_of_death;

        @SerializedName("Infant_Death_Date")
        public String infant_Death_Date;

        @SerializedName("Infant_Death_Reason")
        public String infant_Death_Reason;

        @SerializedName("Infant_Death_Reason_Other")
        public String infant_Death_Reason_Other;

        @SerializedName("Infant_Death_Reason_length")
        public String infant_Death_Reason_length;

        /**
         * Free text as sent; no trimming or length limit is applied here.
         */
        @SerializedName("Remarks")
        public String remarks;

        @SerializedName("ANM_ID")
        public String aNM_ID;

        @SerializedName("ASHA_ID")
        public String aSHA_ID;

        @SerializedName("Case_no")
        public String case_no;

        @SerializedName("IP_address")
        public String iP_address;

        @SerializedName("Created_By")
        public String created_By;

        /**
         * Created_On and Updated_On, like the other dates, keep the server's own text format, and
         * parsing them is left to the caller.
         */
        @SerializedName("Created_On")
        public String created_On;

        @SerializedName("Mobile_ID")
        public String mobile_ID;

        @SerializedName("Updated_By")
        public String updated_By;

        @SerializedName("Updated_On")
        public String updated_On;

        @SerializedName("SourceID")
        public String sourceID;

        /**
         * TotalRecords and TotalPageSize are repeated on each row, separately from
         * Result.total_records; the code does not compare them, so the caller decides which to
         * use.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;

        @SerializedName("TotalPageSize")
        public String totalPageSize;

        /**
         * Accessors follow the field names literally, so fields that start with a single
         * lower-case letter produce names like getsNo, getpNC_Date and setiD_No; callers must use
         * these exact spellings.
         */
        public String getRowNumber() {
            return rowNumber;
        }

        public void setRowNumber(String rowNumber) {
            this.rowNumber = rowNumber;
        }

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

        public String getiD_No() {
            return iD_No;
        }

        public void setiD_No(String iD_No) {
            this.iD_No = iD_No;
        }

        public String getInfantRegistration() {
            return infantRegistration;
        }

        public void setInfantRegistration(String infantRegistration) {
            this.infantRegistration = infantRegistration;
        }

        public String getpNC_No() {
            return pNC_No;
        }

        public void setpNC_No(String pNC_No) {
            this.pNC_No = pNC_No;
        }

        public String getpNC_Type() {
            return pNC_Type;
        }

        public void setpNC_Type(String pNC_Type) {
            this.pNC_Type = pNC_Type;
        }

        public String getpNC_Date() {
            return pNC_Date;
        }

        public void setpNC_Date(String pNC_Date) {
            this.pNC_Date = pNC_Date;
        }

        public String getInfant_Weight() {
            return infant_Weight;
        }

        public void setInfant_Weight(String infant_Weight) {
            this.infant_Weight = infant_Weight;
        }

        public String getDangerSign_Infant() {
            return dangerSign_Infant;
        }

        public void setDangerSign_Infant(String dangerSign_Infant) {
            this.dangerSign_Infant = dangerSign_Infant;
        }

        public String getDangerSign_Infant_Other() {
            return dangerSign_Infant_Other;
        }

        public void setDangerSign_Infant_Other(String dangerSign_Infant_Other) {
            this.dangerSign_Infant_Other = dangerSign_Infant_Other;
        }

        public String getDangerSign_Infant_length() {
            return dangerSign_Infant_length;
        }

        public void setDangerSign_Infant_length(String dangerSign_Infant_length) {
            this.dangerSign_Infant_length = dangerSign_Infant_length;
        }

        public String getReferralFacility_Infant() {
            return referralFacility_Infant;
        }

        public void setReferralFacility_Infant(String referralFacility_Infant) {
            this.referralFacility_Infant = referralFacility_Infant;
        }

        public String getReferralFacilityID_Infant() {
            return referralFacilityID_Infant;
        }

        public void setReferralFacilityID_Infant(String referralFacilityID_Infant) {
            this.referralFacilityID_Infant = referralFacilityID_Infant;
        }

        /**
         * The accessor name keeps the field's spelling, so a search for the key text finds both
         * the annotation and this getter and setter pair.
         */
        public String getReferralLoationOther_Infant() {
            return referralLoationOther_Infant;
        }

        public void setReferralLoationOther_Infant(String referralLoationOther_Infant) {
            this.referralLoationOther_Infant = referralLoationOther_Infant;
        }

        public String getInfant_Death() {
            return infant_Death;
        }

        public void setInfant_Death(String infant_Death) {
            this.infant_Death = infant_Death;
        }

        public String getPlace_of_death() {
            return place_of_death;
        }

        public void setPlace_of_death(String place_of_death) {
            this.place_of_death = place_of_death;
        }

        public String getInfant_Death_Date() {
            return infant_Death_Date;
        }

        public void setInfant_Death_Date(String infant_Death_Date) {
            this.infant_Death_Date = infant_Death_Date;
        }

        public String getInfant_Death_Reason() {
            return infant_Death_Reason;
        }

        public void setInfant_Death_Reason(String infant_Death_Reason) {
            this.infant_Death_Reason = infant_Death_Reason;
        }

        public String getInfant_Death_Reason_Other() {
            return infant_Death_Reason_Other;
        }

        public void setInfant_Death_Reason_Other(String infant_Death_Reason_Other) {
            this.infant_Death_Reason_Other = infant_Death_Reason_Other;
        }

        public String getInfant_Death_Reason_length() {
            return infant_Death_Reason_length;
        }

        public void setInfant_Death_Reason_length(String infant_Death_Reason_length) {
            this.infant_Death_Reason_length = infant_Death_Reason_length;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        public String getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }
    }


}
