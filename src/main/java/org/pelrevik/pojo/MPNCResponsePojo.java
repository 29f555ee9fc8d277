/*
 * Holds the parsed form of a JSON reply that is meant to be read with Gson: a top-level object
 * with "message", "result" and "data" members, where "data" carries an array "mother_pnc" of
 * per-record objects. Gson fills fields by reflection, so the JSON keys are decided by the field
 * names or their @SerializedName annotations, never by the getters or setters. Every nested type
 * is a plain holder with no logic and no validation, and nearly every value, numeric-looking ones
 * included, is kept as a String, leaving parsing and range checks to the caller. Any member absent
 * from the JSON stays null (or false for the one boolean).
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MPNCResponsePojo {

    /**
     * Status block of the reply; null if the JSON has no "message" member, so callers should check
     * it before reading the status or text.
     */
    public Message message;

    /**
     * Record counts for the reply; null when the "result" member is missing.
     */
    public Result result;

    /**
     * Wrapper around the record list; a null here and a null list inside it are separate cases a
     * caller must both handle before iterating.
     */
    public Data data;

    public Message getMessage() {
        return message;
    }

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
     * Declared as an inner (non-static) class, so code that builds one by hand needs an enclosing
     * instance, as in response.new Message(); Gson builds these itself while parsing.
     */
    public class Message {

        public String status;
        /**
         * Kept as text even when the service sends a number: Gson's String handling reads a JSON
         * number such as 200 into the string "200", so compare against strings or parse it first.
         */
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

    /**
     * Like Message, an inner class whose field names double as the JSON keys "count" and
     * "total_records".
     */
    public class Result {

        /**
         * Both counts are strings; turning them into numbers needs Integer.parseInt or similar,
         * which throws NumberFormatException on null, empty or non-numeric text.
         */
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
     * Thin holder that exists only because the list sits one level down in the JSON, under
     * data.mother_pnc.
     */
    public class Data {

        /**
         * Gson creates an ArrayList for this declared type; an empty JSON array gives an empty
         * list, while a missing key or JSON null leaves the field null.
         */
        public ArrayList<MotherPnc> mother_pnc;

        public ArrayList<MotherPnc> getMother_pnc() {
            return mother_pnc;
        }

        public void setMother_pnc(ArrayList<MotherPnc> mother_pnc) {
            this.mother_pnc = mother_pnc;
        }
    }

    public class MotherPnc {

        /**
         * A JSON key with no matching annotation in this class is ignored silently by Gson rather
         * than raising an error, so a typo in any of these strings shows up only as a field that
         * stays null.
         */
        @SerializedName("RowNumber")
        public String rowNumber;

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
         * Financial_Yr and Financial_Year are separate keys feeding separate fields; Gson rejects
         * a class in which two fields declare the same serialized name, so these strings must stay
         * distinct.
         */
        @SerializedName("Financial_Yr")
        public String financial_Yr;

        @SerializedName("Financial_Year")
        public String financial_Year;

        @SerializedName("Registration_no")
        public String registration_no;

        @SerializedName("ID_No")
        public String iD_No;

        @SerializedName("PNC_No")
        public String pNC_No;

        @SerializedName("PNC_Type")
        public String pNC_Type;

        /**
         * The date arrives as an unparsed string; no format is imposed here, so any date handling
         * happens wherever the value is read.
         */
        @SerializedName("PNC_Date")
        public String pNC_Date;

        @SerializedName("No_of_IFA_Tabs_given_to_mother")
        public String no_of_IFA_Tabs_given_to_mother;

        @SerializedName("DangerSign_Mother")
        public String dangerSign_Mother;

        @SerializedName("DangerSign_Mother_Other")
        public String dangerSign_Mother_Other;

        /**
         * Stored as a string like the other fields; turning it into a number must be done by the
         * reader.
         */
        @SerializedName("DangerSign_Mother_length")
        public String dangerSign_Mother_length;

        @SerializedName("ReferralFacility_Mother")
        public String referralFacility_Mother;

        @SerializedName("ReferralFacilityID_Mother")
        public String referralFacilityID_Mother;

        /**
         * The key is copied exactly as the service sends it; changing its spelling here would make
         * Gson stop filling this field.
         */
        @SerializedName("ReferralLoationOther_Mother")
        public String referralLoationOther_Mother;

        @SerializedName("PPC")
        public String pPC;

        @SerializedName("OtherPPC_Method")
        public String otherPPC_Method;

        /**
         * The only non-String field in the record. Being a primitive, it reads false both when the
         * JSON says false and when the key is missing or null, so those cases cannot be told apart
         * after parsing.
         */
        @SerializedName("Mother_Death")
        public boolean mother_Death;

        /**
         * Like the other death fields that follow, it is a plain string with no link to
         * mother_Death enforced here, so a reader should not assume it is filled only when that
         * flag is true.
         */
        @SerializedName("Place_of_death")
        public String place_of_death;

        @SerializedName("Mother_Death_Date")
        public String mother_Death_Date;

        @SerializedName("Mother_Death_Reason")
        public String mother_Death_Reason;

        @SerializedName("Mother_Death_Reason_Other")
        public String mother_Death_Reason_Other;

        @SerializedName("Mother_Death_Reason_length")
        public String mother_Death_Reason_length;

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
         * Paging totals repeated on each row; they are stored as sent and never checked against
         * the Result counts of the outer object.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;

        @SerializedName("TotalPageSize")
        public String totalPageSize;

        /**
         * The accessors below only read or write their field and play no part in parsing, because
         * Gson reads and writes the fields directly.
         */
        public String getRowNumber() {
            return rowNumber;
        }

        public void setRowNumber(String rowNumber) {
            this.rowNumber = rowNumber;
        }

        /**
         * Accessor names copy the field names, so fields starting with a lowercase letter followed
         * by a capital produce names such as getsNo, getiD_No and getpNC_No rather than the usual
         * capitalized form.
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

        public String getiD_No() {
            return iD_No;
        }

        public void setiD_No(String iD_No) {
            this.iD_No = iD_No;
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

        public String getNo_of_IFA_Tabs_given_to_mother() {
            return no_of_IFA_Tabs_given_to_mother;
        }

        public void setNo_of_IFA_Tabs_given_to_mother(String no_of_IFA_Tabs_given_to_mother) {
            this.no_of_IFA_Tabs_given_to_mother = no_of_IFA_Tabs_given_to_mother;
        }

        public String getDangerSign_Mother() {
            return dangerSign_Mother;
        }

        public void setDangerSign_Mother(String dangerSign_Mother) {
            this.dangerSign_Mother = dangerSign_Mother;
        }

        public String getDangerSign_Mother_Other() {
            return dangerSign_Mother_Other;
        }

        public void setDangerSign_Mother_Other(String dangerSign_Mother_Other) {
            this.dangerSign_Mother_Other = dangerSign_Mother_Other;
        }

        public String getDangerSign_Mother_length() {
            return dangerSign_Mother_length;
        }

        public void setDangerSign_Mother_length(String dangerSign_Mother_length) {
            this.dangerSign_Mother_length = dangerSign_Mother_length;
        }

        public String getReferralFacility_Mother() {
            return referralFacility_Mother;
        }

        public void setReferralFacility_Mother(String referralFacility_Mother) {
            this.referralFacility_Mother = referralFacility_Mother;
        }

        public String getReferralFacilityID_Mother() {
            return referralFacilityID_Mother;
        }

        public void setReferralFacilityID_Mother(String referralFacilityID_Mother) {
            this.referralFacilityID_Mother = referralFacilityID_Mother;
        }

        public String getReferralLoationOther_Mother() {
            return referralLoationOther_Mother;
        }

        public void setReferralLoationOther_Mother(String referralLoationOther_Mother) {
            this.referralLoationOther_Mother = referralLoationOther_Mother;
        }

        public String getpPC() {
            return pPC;
        }

        public void setpPC(String pPC) {
            this.pPC = pPC;
        }

        public String getOtherPPC_Method() {
            return otherPPC_Method;
        }

        public void setOtherPPC_Method(String otherPPC_Method) {
            this.otherPPC_Method = otherPPC_Method;
        }

        /**
         * Uses the "is" prefix because the field is a primitive boolean, the one accessor in this
         * class that does not start with "get".
         */
        public boolean isMother_Death() {
            return mother_Death;
        }

        public void setMother_Death(boolean mother_Death) {
            this.mother_Death = mother_Death;
        }

        public String getPlace_of_death() {
            return place_of_death;
        }

        public void setPlace_of_death(String place_of_death) {
            this.place_of_death = place_of_death;
        }

        public String getMother_Death_Date() {
            return mother_Death_Date;
        }

        public void setMother_Death_Date(String mother_Death_Date) {
            this.mother_Death_Date = mother_Death_Date;
        }

        public String getMother_Death_Reason() {
            return mother_Death_Reason;
        }

        public void setMother_Death_Reason(String mother_Death_Reason) {
            this.mother_Death_Reason = mother_Death_Reason;
        }

        public String getMother_Death_Reason_Other() {
            return mother_Death_Reason_Other;
        }

        public void setMother_Death_Reason_Other(String mother_Death_Reason_Other) {
            this.mother_Death_Reason_Other = mother_Death_Reason_Other;
        }

        public String getMother_Death_Reason_length() {
            return mother_Death_Reason_length;
        }

        public void setMother_Death_Reason_length(String mother_Death_Reason_length) {
            this.mother_Death_Reason_length = mother_Death_Reason_length;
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

        /**
         * Returns the per-row copy of the total as text; parse it before comparing it with row
         * counts.
         */
        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * Last accessor of the record; adding a new JSON member means adding an annotated field
         * above, and an accessor here only if callers want one.
         */
        public String getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }
    }
}
