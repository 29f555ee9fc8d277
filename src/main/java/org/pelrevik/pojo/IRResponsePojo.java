/*
 * Maps a JSON response into plain Java objects, most likely through Gson, whose @SerializedName
 * annotation ties fields to JSON keys. The top level holds three parts: a Message, a Result, and a
 * Data block that wraps a list of MotherInfant records. Every leaf value is a String, so numbers,
 * codes and dates arrive as raw text, and any parsing or checking is left to the caller. The
 * nested types are non-static inner classes. Each nested object is filled independently and
 * reached only through the public field or getter of its parent.
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IRResponsePojo {
    /**
     * JSON key "message", taken from the field name because there is no annotation. It stays null
     * when the response omits the key, so callers must null-check before calling getStatus or
     * getMsg.
     */
    public Message message;

    /**
     * JSON key "result", taken from the field name. It is null when absent, and then no count or
     * total_records value is available.
     */
    public Result result;

    /**
     * JSON key "data". When the key is present but the list inside is missing, getData returns a
     * non-null Data whose getMother_infant is null.
     */
    public Data data;

    /**
     * @return The message
     */
    public Message getMessage() {
        // The fields are public, so reading them directly and calling these accessors return the
        // same reference. Gson fills fields by reflection, not through these methods, so logic
        // added to a getter or setter does not run during parsing.
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(Message message) {
        // Replaces the whole Message reference without copying it. Passing null clears it.
        this.message = message;
    }

    /**
     * @return The result
     */
    public Result getResult() {
        return result;
    }

    /**
     * @param result The result
     */
    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * @return The data
     */
    public Data getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class. Code that builds one directly needs an enclosing instance, written
     * as response.new Data(), because a plain new Data() outside IRResponsePojo does not compile.
     */
    public class Data {
        /**
         * The JSON key is "mother_infant" exactly as spelled. An empty JSON array gives an empty
         * list, while a missing key leaves the field null. Callers that loop over it should handle
         * both cases.
         */
        public ArrayList<MotherInfant> mother_infant;

        /**
         * @return The mother_infant
         */
        public ArrayList<MotherInfant> getMother_infant() {
            // Returns the stored list itself. Adding or removing elements through the result
            // changes what this Data holds.
            return mother_infant;
        }

        /**
         * @param mother_infant The mother_infant
         */
        public void setMother_infant(ArrayList<MotherInfant> mother_infant) {
            // Keeps the caller's list reference. Later changes the caller makes to that list show
            // through this object too.
            this.mother_infant = mother_infant;
        }
    }

    public class MotherInfant {
        /**
         * Row position as sent in the response. It is a String, so sorting by it compares text:
         * "10" sorts before "9" unless the value is parsed first.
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
         * "Financial_Yr" and "Financial_Year" (next field) are separate keys stored in separate
         * fields. Neither is derived from the other, and either can be null on its own.
         */
        @SerializedName("Financial_Yr")
        public String financial_Yr;

        @SerializedName("Financial_Year")
        public String financial_Year;

        /**
         * Registration_no, ID_No, Infant_No and Infant_Id are separate identifiers kept as text.
         * Any leading zeros survive, which would be lost if they were parsed as numbers.
         */
        @SerializedName("Registration_no")
        public String registration_no;

        @SerializedName("ID_No")
        public String iD_No;

        @SerializedName("Infant_No")
        public String infant_No;

        @SerializedName("Infant_Id")
        public String infant_Id;

        @SerializedName("Infant_Name")
        public String infant_Name;

        @SerializedName("Infant_Term")
        public String infant_Term;

        @SerializedName("Baby_Cried_Immediately_At_Birth")
        public String baby_Cried_Immediately_At_Birth;

        @SerializedName("Resucitation_Done")
        public String resucitation_Done;

        @SerializedName("Any_Defect_Seen_At_Birth")
        public String any_Defect_Seen_At_Birth;

        @SerializedName("Gender_Infant")
        public String gender_Infant;

        /**
         * Weight arrives as text. Callers doing arithmetic must parse it and handle null or a
         * non-numeric value. For example, Double.parseDouble("2.5") gives 2.5, but a null value
         * throws.
         */
        @SerializedName("Weight")
        public String weight;

        @SerializedName("Breast_Feeding")
        public String breast_Feeding;

        /**
         * The vaccine and vitamin date fields that follow are plain Strings, and no date format is
         * enforced here. Comparing them as text only orders them correctly if the sender uses a
         * fixed, year-first layout.
         */
        @SerializedName("OPV_Date")
        public String oPV_Date;

        @SerializedName("BCG_Date")
        public String bCG_Date;

        @SerializedName("HEP_B_Date")
        public String hEP_B_Date;

        @SerializedName("Vit_K_Date")
        public String vit_K_Date;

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
         * Created_On and Updated_On are also raw text timestamps. Nothing converts them or checks
         * that one comes after the other.
         */
        @SerializedName("Created_On")
        public String created_On;

        @SerializedName("Inj_Corticosteriods_Given")
        public String inj_Corticosteriods_Given;

        @SerializedName("Higher_Facility")
        public String higher_Facility;

        @SerializedName("Mobile_ID")
        public String mobile_ID;

        @SerializedName("Updated_By")
        public String updated_By;

        @SerializedName("Updated_On")
        public String updated_On;

        @SerializedName("SourceID")
        public String sourceID;

        /**
         * A per-record "TotalRecords" value, separate from Result.total_records. The two are
         * filled from different JSON keys, and this class does not make them agree.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;

        /**
         * Like TotalRecords, it is repeated on each record as text. Paging code that reads it must
         * parse it and pick one record to read it from.
         */
        @SerializedName("TotalPageSize")
        public String totalPageSize;

        /**
         * @return The rowNumber
         */
        public String getRowNumber() {
            return rowNumber;
        }

        /**
         * @param rowNumber The RowNumber
         */
        public void setRowNumber(String rowNumber) {
            this.rowNumber = rowNumber;
        }

        /**
         * @return The sNo
         */
        public String getsNo() {
            // The accessor names follow the field spelling, with a lowercase letter after get or
            // set, as in getsNo and getiD_No. Renaming them affects only Java callers, not the
            // JSON mapping, which depends on the annotations.
            return sNo;
        }

        /**
         * @param sNo The SNo
         */
        public void setsNo(String sNo) {
            this.sNo = sNo;
        }

        /**
         * @return The state_Code
         */
        public String getState_Code() {
            return state_Code;
        }

        /**
         * @param state_Code The State_Code
         */
        public void setState_Code(String state_Code) {
            this.state_Code = state_Code;
        }

        /**
         * @return The district_Code
         */
        public String getDistrict_Code() {
            return district_Code;
        }

        /**
         * @param district_Code The District_Code
         */
        public void setDistrict_Code(String district_Code) {
            this.district_Code = district_Code;
        }

        /**
         * @return The rural_Urban
         */
        public String getRural_Urban() {
            return rural_Urban;
        }

        /**
         * @param rural_Urban The Rural_Urban
         */
        public void setRural_Urban(String rural_Urban) {
            this.rural_Urban = rural_Urban;
        }

        /**
         * @return The healthBlock_Code
         */
        public String getHealthBlock_Code() {
            return healthBlock_Code;
        }

        /**
         * @param healthBlock_Code The HealthBlock_Code
         */
        public void setHealthBlock_Code(String healthBlock_Code) {
            this.healthBlock_Code = healthBlock_Code;
        }

        /**
         * @return The taluka_Code
         */
        public String getTaluka_Code() {
            return taluka_Code;
        }

        /**
         * @param taluka_Code The Taluka_Code
         */
        public void setTaluka_Code(String taluka_Code) {
            this.taluka_Code = taluka_Code;
        }

        /**
         * @return The healthFacility_Type
         */
        public String getHealthFacility_Type() {
            return healthFacility_Type;
        }

        /**
         * @param healthFacility_Type The HealthFacility_Type
         */
        public void setHealthFacility_Type(String healthFacility_Type) {
            this.healthFacility_Type = healthFacility_Type;
        }

        /**
         * @return The healthFacility_Code
         */
        public String getHealthFacility_Code() {
            return healthFacility_Code;
        }

        /**
         * @param healthFacility_Code The HealthFacility_Code
         */
        public void setHealthFacility_Code(String healthFacility_Code) {
            this.healthFacility_Code = healthFacility_Code;
        }

        /**
         * @return The healthSubFacility_Code
         */
        public String getHealthSubFacility_Code() {
            return healthSubFacility_Code;
        }

        /**
         * @param healthSubFacility_Code The HealthSubFacility_Code
         */
        public void setHealthSubFacility_Code(String healthSubFacility_Code) {
            this.healthSubFacility_Code = healthSubFacility_Code;
        }

        /**
         * @return The village_Code
         */
        public String getVillage_Code() {
            return village_Code;
        }

        /**
         * @param village_Code The Village_Code
         */
        public void setVillage_Code(String village_Code) {
            this.village_Code = village_Code;
        }

        /**
         * @return The financial_Yr
         */
        public String getFinancial_Yr() {
            return financial_Yr;
        }

        /**
         * @param financial_Yr The Financial_Yr
         */
        public void setFinancial_Yr(String financial_Yr) {
            this.financial_Yr = financial_Yr;
        }

        /**
         * @return The financial_Year
         */
        public String getFinancial_Year() {
            return financial_Year;
        }

        /**
         * @param financial_Year The Financial_Year
         */
        public void setFinancial_Year(String financial_Year) {
            this.financial_Year = financial_Year;
        }

        /**
         * @return The registration_no
         */
        public String getRegistration_no() {
            return registration_no;
        }

        /**
         * @param registration_no The Registration_no
         */
        public void setRegistration_no(String registration_no) {
            this.registration_no = registration_no;
        }

        /**
         * @return The iD_No
         */
        public String getiD_No() {
            // Returns the ID_No text unchanged. It may be null when the key is missing from the
            // record.
            return iD_No;
        }

        /**
         * @param iD_No The ID_No
         */
        public void setiD_No(String iD_No) {
            this.iD_No = iD_No;
        }

        /**
         * @return The infant_No
         */
        public String getInfant_No() {
            return infant_No;
        }

        /**
         * @param infant_No The Infant_No
         */
        public void setInfant_No(String infant_No) {
            this.infant_No = infant_No;
        }

        /**
         * @return The infant_Id
         */
        public String getInfant_Id() {
            return infant_Id;
        }

        /**
         * @param infant_Id The Infant_Id
         */
        public void setInfant_Id(String infant_Id) {
            this.infant_Id = infant_Id;
        }

        /**
         * @return The infant_Name
         */
        public String getInfant_Name() {
            return infant_Name;
        }

        /**
         * @param infant_Name The Infant_Name
         */
        public void setInfant_Name(String infant_Name) {
            this.infant_Name = infant_Name;
        }

        /**
         * @return The infant_Term
         */
        public String getInfant_Term() {
            return infant_Term;
        }

        /**
         * @param infant_Term The Infant_Term
         */
        public void setInfant_Term(String infant_Term) {
            this.infant_Term = infant_Term;
        }

        /**
         * @return The baby_Cried_Immediately_At_Birth
         */
        public String getBaby_Cried_Immediately_At_Birth() {
            return baby_Cried_Immediately_At_Birth;
        }

        /**
         * @param baby_Cried_Immediately_At_Birth The Baby_Cried_Immediately_At_Birth
         */
        public void setBaby_Cried_Immediately_At_Birth(String baby_Cried_Immediately_At_Birth) {
            this.baby_Cried_Immediately_At_Birth = baby_Cried_Immediately_At_Birth;
        }

        /**
         * @return The resucitation_Done
         */
        public String getResucitation_Done() {
            return resucitation_Done;
        }

        /**
         * @param resucitation_Done The Resucitation_Done
         */
        public void setResucitation_Done(String resucitation_Done) {
            this.resucitation_Done = resucitation_Done;
        }

        /**
         * @return The any_Defect_Seen_At_Birth
         */
        public String getAny_Defect_Seen_At_Birth() {
            return any_Defect_Seen_At_Birth;
        }

        /**
         * @param any_Defect_Seen_At_Birth The Any_Defect_Seen_At_Birth
         */
        public void setAny_Defect_Seen_At_Birth(String any_Defect_Seen_At_Birth) {
            this.any_Defect_Seen_At_Birth = any_Defect_Seen_At_Birth;
        }

        /**
         * @return The gender_Infant
         */
        public String getGender_Infant() {
            return gender_Infant;
        }

        /**
         * @param gender_Infant The Gender_Infant
         */
        public void setGender_Infant(String gender_Infant) {
            this.gender_Infant = gender_Infant;
        }

        /**
         * @return The weight
         */
        public String getWeight() {
            return weight;
        }

        /**
         * @param weight The Weight
         */
        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * @return The breast_Feeding
         */
        public String getBreast_Feeding() {
            return breast_Feeding;
        }

        /**
         * @param breast_Feeding The Breast_Feeding
         */
        public void setBreast_Feeding(String breast_Feeding) {
            this.breast_Feeding = breast_Feeding;
        }

        /**
         * @return The oPV_Date
         */
        public String getoPV_Date() {
            // The date getters return the stored text as received, without any conversion.
            return oPV_Date;
        }

        /**
         * @param oPV_Date The OPV_Date
         */
        public void setoPV_Date(String oPV_Date) {
            this.oPV_Date = oPV_Date;
        }

        /**
         * @return The bCG_Date
         */
        public String getbCG_Date() {
            return bCG_Date;
        }

        /**
         * @param bCG_Date The BCG_Date
         */
        public void setbCG_Date(String bCG_Date) {
            this.bCG_Date = bCG_Date;
        }

        /**
         * @return The hEP_B_Date
         */
        public String gethEP_B_Date() {
            return hEP_B_Date;
        }

        /**
         * @param hEP_B_Date The HEP_B_Date
         */
        public void sethEP_B_Date(String hEP_B_Date) {
            this.hEP_B_Date = hEP_B_Date;
        }

        /**
         * @return The vit_K_Date
         */
        public String getVit_K_Date() {
            return vit_K_Date;
        }

        /**
         * @param vit_K_Date The Vit_K_Date
         */
        public void setVit_K_Date(String vit_K_Date) {
            this.vit_K_Date = vit_K_Date;
        }

        /**
         * @return The aNM_ID
         */
        public String getaNM_ID() {
            return aNM_ID;
        }

        /**
         * @param aNM_ID The ANM_ID
         */
        public void setaNM_ID(String aNM_ID) {
            this.aNM_ID = aNM_ID;
        }

        /**
         * @return The aSHA_ID
         */
        public String getaSHA_ID() {
            return aSHA_ID;
        }

        /**
         * @param aSHA_ID The ASHA_ID
         */
        public void setaSHA_ID(String aSHA_ID) {
            this.aSHA_ID = aSHA_ID;
        }

        /**
         * @return The case_no
         */
        public String getCase_no() {
            return case_no;
        }

        /**
         * @param case_no The Case_no
         */
        public void setCase_no(String case_no) {
            this.case_no = case_no;
        }

        /**
         * @return The iP_address
         */
        public String getiP_address() {
            return iP_address;
        }

        /**
         * @param iP_address The IP_address
         */
        public void setiP_address(String iP_address) {
            this.iP_address = iP_address;
        }

        /**
         * @return The created_By
         */
        public String getCreated_By() {
            return created_By;
        }

        /**
         * @param created_By The Created_By
         */
        public void setCreated_By(String created_By) {
            this.created_By = created_By;
        }

        /**
         * @return The created_On
         */
        public String getCreated_On() {
            return created_On;
        }

        /**
         * @param created_On The Created_On
         */
        public void setCreated_On(String created_On) {
            this.created_On = created_On;
        }

        /**
         * @return The inj_Corticosteriods_Given
         */
        public String getInj_Corticosteriods_Given() {
            return inj_Corticosteriods_Given;
        }

        /**
         * @param inj_Corticosteriods_Given The Inj_Corticosteriods_Given
         */
        public void setInj_Corticosteriods_Given(String inj_Corticosteriods_Given) {
            this.inj_Corticosteriods_Given = inj_Corticosteriods_Given;
        }

        /**
         * @return The higher_Facility
         */
        public String getHigher_Facility() {
            return higher_Facility;
        }

        /**
         * @param higher_Facility The Higher_Facility
         */
        public void setHigher_Facility(String higher_Facility) {
            this.higher_Facility = higher_Facility;
        }

        /**
         * @return The mobile_ID
         */
        public String getMobile_ID() {
            return mobile_ID;
        }

        /**
         * @param mobile_ID The Mobile_ID
         */
        public void setMobile_ID(String mobile_ID) {
            this.mobile_ID = mobile_ID;
        }

        /**
         * @return The updated_By
         */
        public String getUpdated_By() {
            return updated_By;
        }

        /**
         * @param updated_By The Updated_By
         */
        public void setUpdated_By(String updated_By) {
            this.updated_By = updated_By;
        }

        /**
         * @return The updated_On
         */
        public String getUpdated_On() {
            return updated_On;
        }

        /**
         * @param updated_On The Updated_On
         */
        public void setUpdated_On(String updated_On) {
            this.updated_On = updated_On;
        }

        /**
         * @return The sourceID
         */
        public String getSourceID() {
            return sourceID;
        }

        /**
         * @param sourceID The SourceID
         */
        public void setSourceID(String sourceID) {
            this.sourceID = sourceID;
        }

        /**
         * @return The totalRecords
         */
        public String getTotalRecords() {
            // The text still has to be converted for arithmetic. For example,
            // Integer.parseInt("250") gives 250, while null or "" throws NumberFormatException.
            return totalRecords;
        }

        /**
         * @param totalRecords The TotalRecords
         */
        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * @return The totalPageSize
         */
        public String getTotalPageSize() {
            return totalPageSize;
        }

        /**
         * @param totalPageSize The TotalPageSize
         */
        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

    }

    /**
     * Summary counts for the response, held as text in two fields that have no annotation. Their
     * JSON keys are the field names "count" and "total_records".
     */
    public class Result {
        /**
         * Stored as text. A caller that compares it with the list size must parse it first. For
         * example, "3" becomes 3, which can be checked against
         * getData().getMother_infant().size().
         */
        public String count;

        /**
         * The key is "total_records" with an underscore, which is not the same key as the
         * per-record "TotalRecords". Using the wrong key would leave this field null.
         */
        public String total_records;

        /**
         * @return The count
         */
        public String getCount() {
            // Returns the raw count text, which may be null when the key is absent.
            return count;
        }

        /**
         * @param count The count
         */
        public void setCount(String count) {
            this.count = count;
        }

        /**
         * @return The total_records
         */
        public String getTotal_records() {
            return total_records;
        }

        /**
         * @param total_records The total_records
         */
        public void setTotal_records(String total_records) {
            this.total_records = total_records;
        }

    }

    /**
     * Status block of the response, mapped from the keys "status", "status_code" and "msg" taken
     * straight from the field names.
     */
    public class Message {

        /**
         * The status text is compared as a string, so callers should use equals rather than ==,
         * and should allow for null.
         */
        public String status;

        /**
         * Status code stored as text. A JSON number here is turned into its string form during
         * parsing, so "200" and 200 in the payload both end up as a String.
         */
        public String status_code;

        /**
         * Free-text message from the response, passed through unchanged.
         */
        public String msg;

        /**
         * @return The status
         */
        public String getStatus() {
            return status;
        }

        /**
         * @param status The status
         */
        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * @return The status_code
         */
        public String getStatus_code() {
            // Returns the code as text. A check such as "200".equals(getStatus_code()) works even
            // when the value is null, whereas calling equals on the result would throw.
            return status_code;
        }

        /**
         * @param status_code The status_code
         */
        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        /**
         * @return The msg
         */
        public String getMsg() {
            return msg;
        }

        /**
         * @param msg The msg
         */
        public void setMsg(String msg) {
            // Overwrites the message text. Null is accepted and stored as is.
            this.msg = msg;
        }

    }
}
