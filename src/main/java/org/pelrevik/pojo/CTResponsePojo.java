/*
 * Holds a JSON response made of three parts: a message block, a result block with counts, and a
 * data block with a list of tracking rows. Each part is its own nested class, and every value in
 * it is kept as a String. Gson's @SerializedName annotations on the row fields tie each field to
 * an exact, case-sensitive JSON key. Fields without an annotation are matched by their own Java
 * name under Gson's default naming. The objects only hold values and do no checks, so keys missing
 * from the JSON leave their fields null.
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Root of the response. Its three fields are filled independently, so any of them can be null
 * while the others hold data, and callers must check each before reading nested values.
 */
public class CTResponsePojo {

    public Message message;
    /**
     * Count block of the response; its values stay strings and are not parsed into numbers here.
     */
    public Result result;
    /**
     * Wrapper around the row list; the list sits one level lower, under Data.child_tracking, not
     * directly on the root.
     */
    public Data data;

    /**
     * Plain accessors: Gson fills the public fields directly by reflection, so these getters and
     * setters exist for other code and are not needed for parsing.
     */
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
     * An inner (non-static) class, so code that builds one by hand needs an enclosing instance, as
     * in root.new Result(); the same holds for Message, Data and ChildTracking.
     */
    public class Result {
        /**
         * Kept as a String, so a caller that needs arithmetic must parse it, and must handle null
         * or text that is not a number.
         */
        public String count;
        /**
         * Field name matches the JSON key as written, underscore included; the getter and setter
         * keep that underscore in their names.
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
     * Status part of the response. Nothing here turns status or status_code into a success flag,
     * so callers decide what the values mean.
     */
    public class Message {
        /**
         * Any JSON value lands here as text, so a numeric status arrives as its decimal string,
         * for example 200 becomes "200".
         */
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

    /**
     * Holds only the row list; an empty JSON array gives an empty list, while a missing or null
     * key leaves the list null.
     */
    public class Data {
        /**
         * The element type is the inner ChildTracking class below, and each JSON object in the
         * array becomes one instance.
         */
        public ArrayList<ChildTracking> child_tracking;

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
         * every other holder of this Data object.
         */
        public ArrayList<ChildTracking> getChild_tracking() {
            return child_tracking;
        }

        /**
         * Stores the given reference as is; later changes to the caller's list show through this
         * object.
         */
        public void setChild_tracking(ArrayList<ChildTracking> child_tracking) {
            this.child_tracking = child_tracking;
        }
    }

    public class ChildTracking {

        /**
         * The key is "SNo" with a capital S, while the field is sNo; changing the annotation's
         * text, including its letter case, stops the field from being filled.
         */
        @SerializedName("SNo")
        public String sNo;

        /**
         * Codes such as this one stay strings, so leading zeros in the source value are kept, for
         * example "09" stays "09" rather than becoming 9.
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
         * Stored unchanged as text; nothing here trims it or checks its format.
         */
        @SerializedName("Registration_no")
        public String registration_no;

        @SerializedName("Immu_code")
        public String immu_code;

        /**
         * Dates are left as raw strings with no parsing, so the format is whatever the response
         * sends, and callers must parse it themselves before comparing dates.
         */
        @SerializedName("Immu_date")
        public String immu_date;

        @SerializedName("Immu_Source")
        public String immu_Source;

        @SerializedName("AEFI_Serious")
        public String aEFI_Serious;

        @SerializedName("Serious_Reason")
        public String serious_Reason;

        @SerializedName("Vac_batch")
        public String vac_batch;

        /**
         * Another raw date string, not checked against Immu_date or any other field.
         */
        @SerializedName("Vac_exp_date")
        public String vac_exp_date;

        @SerializedName("Vac_Name")
        public String vac_Name;

        @SerializedName("Vac_manuf")
        public String vac_manuf;

        @SerializedName("ANM_ID")
        public String aNM_ID;

        @SerializedName("ASHA_ID")
        public String aSHA_ID;

        @SerializedName("IP_address")
        public String iP_address;

        @SerializedName("Created_by")
        public String created_by;

        /**
         * The JSON key uses a capital O ("Created_On"), unlike "Created_by" above; each annotation
         * must match its own key exactly.
         */
        @SerializedName("Created_On")
        public String created_On;

        @SerializedName("Remarks")
        public String remarks;

        @SerializedName("Death_reason")
        public String death_reason;

        @SerializedName("Other_Death_reason")
        public String other_Death_reason;

        @SerializedName("Closure_Remarks")
        public String closure_Remarks;

        @SerializedName("NonSerious_Reason")
        public String nonSerious_Reason;

        @SerializedName("Fully_Immunized")
        public String fully_Immunized;

        @SerializedName("Received_AllVaccines")
        public String received_AllVaccines;

        @SerializedName("DeathPlace")
        public String deathPlace;

        @SerializedName("DeathDate")
        public String deathDate;

        @SerializedName("Mobile_ID")
        public String mobile_ID;

        @SerializedName("Updated_By")
        public String updated_By;

        @SerializedName("Updated_On")
        public String updated_On;

        @SerializedName("ID_No")
        public String iD_No;

        @SerializedName("SourceID")
        public String sourceID;

        /**
         * This key and the two closure keys below are read independently; nothing links a closure
         * reason to the value here.
         */
        @SerializedName("Case_closure")
        public String case_closure;


        @SerializedName("Reason_closure")
        public String reason_closure;

        @SerializedName("Reason_closure_Other")
        public String reason_closure_Other;

        @SerializedName("Del_Update_date")
        public String del_Update_date;

        /**
         * Each row carries its own total and page-size strings, separate from
         * Result.total_records; nothing here keeps the two consistent.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;

        @SerializedName("TotalPageSize")
        public String totalPageSize;

        /**
         * The only field whose getter and setter come before the other accessors; order has no
         * effect on parsing.
         */
        @SerializedName("RowNumber")
        public String rowNumber;

        public String getRowNumber() {
            return rowNumber;
        }

        public void setRowNumber(String rowNumber) {
            this.rowNumber = rowNumber;
        }

        /**
         * Accessor names follow the field's lowercase first letter, giving getsNo and setsNo
         * rather than getSNo; callers and any bean-based tooling must use these exact names.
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

        public String getRegistration_no() {
            return registration_no;
        }

        public void setRegistration_no(String registration_no) {
            this.registration_no = registration_no;
        }

        public String getImmu_code() {
            return immu_code;
        }

        public void setImmu_code(String immu_code) {
            this.immu_code = immu_code;
        }

        public String getImmu_date() {
            return immu_date;
        }

        public void setImmu_date(String immu_date) {
            this.immu_date = immu_date;
        }

        public String getImmu_Source() {
            return immu_Source;
        }

        public void setImmu_Source(String immu_Source) {
            this.immu_Source = immu_Source;
        }

        /**
         * Same naming pattern as getsNo: the lowercase first letter of aEFI_Serious gives
         * getaEFI_Serious.
         */
        public String getaEFI_Serious() {
            return aEFI_Serious;
        }

        public void setaEFI_Serious(String aEFI_Serious) {
            this.aEFI_Serious = aEFI_Serious;
        }

        public String getSerious_Reason() {
            return serious_Reason;
        }

        public void setSerious_Reason(String serious_Reason) {
            this.serious_Reason = serious_Reason;
        }

        public String getVac_Name() {
            return vac_Name;
        }

        public void setVac_Name(String vac_Name) {
            this.vac_Name = vac_Name;
        }

        public String getVac_batch() {
            return vac_batch;
        }

        public void setVac_batch(String vac_batch) {
            this.vac_batch = vac_batch;
        }

        public String getVac_exp_date() {
            return vac_exp_date;
        }

        public void setVac_exp_date(String vac_exp_date) {
            this.vac_exp_date = vac_exp_date;
        }

        public String getVac_manuf() {
            return vac_manuf;
        }

        public void setVac_manuf(String vac_manuf) {
            this.vac_manuf = vac_manuf;
        }

        /**
         * The lowercase first letter again gives getaNM_ID, and the same holds for getaSHA_ID,
         * getiP_address and getiD_No below.
         */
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

        public String getiP_address() {
            return iP_address;
        }

        public void setiP_address(String iP_address) {
            this.iP_address = iP_address;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getCreated_On() {
            return created_On;
        }

        public void setCreated_On(String created_On) {
            this.created_On = created_On;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getDeath_reason() {
            return death_reason;
        }

        public void setDeath_reason(String death_reason) {
            this.death_reason = death_reason;
        }

        public String getOther_Death_reason() {
            return other_Death_reason;
        }

        public void setOther_Death_reason(String other_Death_reason) {
            this.other_Death_reason = other_Death_reason;
        }

        public String getClosure_Remarks() {
            return closure_Remarks;
        }

        public void setClosure_Remarks(String closure_Remarks) {
            this.closure_Remarks = closure_Remarks;
        }

        public String getNonSerious_Reason() {
            return nonSerious_Reason;
        }

        public void setNonSerious_Reason(String nonSerious_Reason) {
            this.nonSerious_Reason = nonSerious_Reason;
        }

        public String getFully_Immunized() {
            return fully_Immunized;
        }

        public void setFully_Immunized(String fully_Immunized) {
            this.fully_Immunized = fully_Immunized;
        }

        public String getReceived_AllVaccines() {
            return received_AllVaccines;
        }

        public void setReceived_AllVaccines(String received_AllVaccines) {
            this.received_AllVaccines = received_AllVaccines;
        }

        public String getDeathPlace() {
            return deathPlace;
        }

        public void setDeathPlace(String deathPlace) {
            this.deathPlace = deathPlace;
        }

        public String getDeathDate() {
            return deathDate;
        }

        public void setDeathDate(String deathDate) {
            this.deathDate = deathDate;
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

        /**
         * Returns the raw string; no check is made that it is present or unique across rows.
         */
        public String getiD_No() {
            return iD_No;
        }

        public void setiD_No(String iD_No) {
            this.iD_No = iD_No;
        }

        public String getSourceID() {
            return sourceID;
        }

        public void setSourceID(String sourceID) {
            this.sourceID = sourceID;
        }

        public String getCase_closure() {
            return case_closure;
        }

        public void setCase_closure(String case_closure) {
            this.case_closure = case_closure;
        }

        public String getReason_closure() {
            return reason_closure;
        }

        public void setReason_closure(String reason_closure) {
            this.reason_closure = reason_closure;
        }

        public String getReason_closure_Other() {
            return reason_closure_Other;
        }

        public void setReason_closure_Other(String reason_closure_Other) {
            this.reason_closure_Other = reason_closure_Other;
        }

        public String getDel_Update_date() {
            return del_Update_date;
        }

        public void setDel_Update_date(String del_Update_date) {
            this.del_Update_date = del_Update_date;
        }

        /**
         * Per-row total as text; parse it before using it as a count, and expect null when the key
         * is absent.
         */
        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * Last accessor pair; like the rest, it reads and writes the public field with no checks.
         */
        public String getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }




    }


}
