/*
 * Models the JSON reply of a paged record query as plain mutable holders that Gson fills field by
 * field. The top object carries a Message with the outcome, a Result with the counts, and a Data
 * wrapper whose ec_tracking list holds one EcTracking per row. Nothing here parses, checks or
 * converts, so every value, numbers and dates included, stays a String. Any key missing from the
 * payload leaves its field null. The nested types are inner rather than static classes, so
 * building one by hand needs an enclosing EctResponsePojo, as in reply.new Result().
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EctResponsePojo {
    public Message message;
    /**
     * Count block; callers must null-check it and parse its strings themselves before doing any
     * arithmetic.
     */
    public Result result;
    /**
     * Wrapper around the row list, which sits one level deeper, so reaching a record is
     * getData().getEc_tracking().get(i), with a null check at each step.
     */
    public Data data;

    public Message getMessage() {
        return message;
    }

    /**
     * Setters only swap the reference, with no validation, and the public fields let callers
     * bypass them; the getter and direct field access always see the same value.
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
     * Holds the paging counts as sent: for {"count":"10","total_records":"57"}, count is "10" and
     * total_records is "57", and turning them into numbers is left to the caller.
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
     * Carries the server's outcome as three independent strings; nothing here ties status to
     * status_code or msg, so callers decide which one to test.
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
         * Rows of the reply in payload order; an empty JSON array gives an empty list, while a
         * missing or null key leaves this null, so callers should treat both as no rows.
         */
        public ArrayList<EcTracking> ec_tracking;

        public ArrayList<EcTracking> getEc_tracking() {
            return ec_tracking;
        }

        /**
         * Stores the given list itself, not a copy, so later changes through either reference are
         * seen by the other; the getter likewise hands out the live list.
         */
        public void setEc_tracking(ArrayList<EcTracking> ec_tracking) {
            this.ec_tracking = ec_tracking;
        }
    }

    public class EcTracking {
        @SerializedName("RowNumber")
        public String rowNumber;
        @SerializedName("SNO")
        public String sNO;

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
         * Financial_Yr and Financial_Year are separate keys landing in separate fields; nothing
         * keeps the two in step, so either can be null while the other is set.
         */
        @SerializedName("Financial_Yr")
        public String financial_Yr;

        @SerializedName("Financial_Year")
        public String financial_Year;

        @SerializedName("Registration_no")
        public String registration_no;

        @SerializedName("ID_No")
        public String iD_No;

        @SerializedName("VisitDate")
        public String visitDate;

        @SerializedName("Visit_No")
        public String visit_No;

        @SerializedName("Method")
        public String method;

        @SerializedName("Other")
        public String other;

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
         * Timestamps such as this one and VisitDate stay raw strings in whatever format the server
         * sends, and parsing them is left to the caller.
         */
        @SerializedName("Created_On")
        public String created_On;

        @SerializedName("Pregnant")
        public String pregnant;

        @SerializedName("Pregnant_test")
        public String pregnant_test;

        @SerializedName("Mobile_ID")
        public String mobile_ID;

        @SerializedName("Updated_By")
        public String updated_By;

        @SerializedName("Updated_On")
        public String updated_On;

        @SerializedName("SourceID")
        public String sourceID;

        @SerializedName("Method_recd_date")
        public String method_recd_date;

        /**
         * TotalRecords and TotalPageSize arrive on every row, separately from Result.total_records
         * at the top; the code does not compare them, so the caller chooses which one to trust.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;

        @SerializedName("TotalPageSize")
        public String totalPageSize;

        /**
         * Accessors follow the field names literally, so a field starting with one lower-case
         * letter before capitals gives names like getsNO and setiD_No; callers must use these
         * exact spellings.
         */
        public String getRowNumber() {
            return rowNumber;
        }

        public void setRowNumber(String rowNumber) {
            this.rowNumber = rowNumber;
        }

        public String getsNO() {
            return sNO;
        }

        public void setsNO(String sNO) {
            this.sNO = sNO;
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

        public String getVisitDate() {
            return visitDate;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public String getVisit_No() {
            return visit_No;
        }

        public void setVisit_No(String visit_No) {
            this.visit_No = visit_No;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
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

        public String getPregnant() {
            return pregnant;
        }

        public void setPregnant(String pregnant) {
            this.pregnant = pregnant;
        }

        public String getPregnant_test() {
            return pregnant_test;
        }

        public void setPregnant_test(String pregnant_test) {
            this.pregnant_test = pregnant_test;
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

        public String getMethod_recd_date() {
            return method_recd_date;
        }

        public void setMethod_recd_date(String method_recd_date) {
            this.method_recd_date = method_recd_date;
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
