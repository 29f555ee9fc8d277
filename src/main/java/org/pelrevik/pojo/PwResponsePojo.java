/*
 * Holds a JSON reply as parsed by Gson: a Message block with status text, a Result block with
 * record counts, and a Data block whose list carries one MotherRegistration per record. Gson fills
 * the public fields by reflection, using the @SerializedName key where one is present and the
 * exact field name elsewhere. Callers then read either the fields directly or the getters, which
 * return the same references. No method here converts, checks or computes anything, so every value
 * except flag stays exactly the text the payload sent. The nested types are inner classes rather
 * than static ones, so each of their instances is tied to an enclosing PwResponsePojo.
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PwResponsePojo {
    
    public Message message;
    public Result result;
    public Data data;
    /**
     * Returns the live Message rather than a copy, so changes made through it show up in this
     * response.
     */
    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
    /**
     * Because this is a non-static inner class, code outside Gson must create it as response.new
     * Message(); a plain new Message() does not compile without an enclosing instance.
     */
    public class Message {
    public String status;
    /**
     * Kept as text, so a check must compare strings, for example "200".equals(getStatus_code()),
     * rather than compare numbers.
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
     * Getter and setter names copy the field name with its underscore, so renaming the field means
     * renaming both methods to keep the pairs aligned.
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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Both counts stay strings. Arithmetic needs Integer.parseInt first, which throws
     * NumberFormatException on null, blank or non-numeric text. For example, count "10" and
     * total_records "45" stay exactly those two strings, because this class never relates them to
     * each other.
     */
    public class Result {
        public String count;
        /**
         * Without an annotation, the JSON key must be exactly total_records, underscore and
         * lowercase included.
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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Another inner class, so a hand-built Data needs an enclosing PwResponsePojo instance.
     */
    public class Data {
        /**
         * Null when the key is absent and empty when the payload sends []; otherwise the elements
         * follow payload order.
         */
        public ArrayList<MotherRegistration> mother_registration;

        public ArrayList<MotherRegistration> getMother_registration() {
            return mother_registration;
        }

        /**
         * Stores the caller's list itself, so later changes to that list are visible here.
         */
        public void setMother_registration(ArrayList<MotherRegistration> mother_registration) {
            this.mother_registration = mother_registration;
        }

    }

    public class MotherRegistration {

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
         * Financial_Yr and Financial_Year are two separate keys, each filled on its own; a record
         * that sends only one leaves the other null.
         */
        @SerializedName("Financial_Yr")
        public String financial_Yr;

        @SerializedName("Financial_Year")
        public String financial_Year;

        @SerializedName("Registration_no")
        public String registration_no;

        @SerializedName("ID_No")
        public String iD_No;

        @SerializedName("Register_srno")
        public String register_srno;

        @SerializedName("Name_PW")
        public String name_PW;

        @SerializedName("Name_H")
        public String name_H;

        @SerializedName("Address")
        public String address;

        /**
         * Dates are held as raw text, so whatever format the payload uses passes through
         * unchanged; parsing is left to callers.
         */
        @SerializedName("Registration_Date")
        public String registration_Date;

        @SerializedName("Mobile_No")
        public String mobile_No;

        @SerializedName("Mobile_Relates_To")
        public String mobile_Relates_To;

        @SerializedName("Religion_code")
        public String religion_code;

        @SerializedName("Caste")
        public String caste;

        @SerializedName("BPL_APL")
        public String bPL_APL;

        @SerializedName("Birth_Date")
        public String birth_Date;

        /**
         * Age and Height below are strings too, so a numeric comparison needs parsing first.
         */
        @SerializedName("Age")
        public String age;

        @SerializedName("Height")
        public String height;

        @SerializedName("ANM_ID")
        public String aNM_ID;

        @SerializedName("ASHA_ID")
        public String aSHA_ID;

        @SerializedName("Case_no")
        public String case_no;

        @SerializedName("IP_address")
        public String iP_address;

        /**
         * The only primitive field. It reads false when the key is absent, and also when the JSON
         * value is null, because Gson does not assign null to a primitive field.
         */
        @SerializedName("Flag")
        public boolean flag;

        @SerializedName("Created_By")
        public String created_By;

        @SerializedName("Created_On")
        public String created_On;

        @SerializedName("Updated_On")
        public String updated_On;

        @SerializedName("Updated_By")
        public String updated_By;

        @SerializedName("CPSMS_Flag")
        public String cPSMS_Flag;

        @SerializedName("Mobile_ID")
        public String mobile_ID;

        @SerializedName("SourceID")
        public String sourceID;

        @SerializedName("Entry_Type")
        public String entry_Type;

        @SerializedName("HealthIdNumber")
        public String healthIdNumber;

        @SerializedName("HealthId")
        public String healthId;

        @SerializedName("JSY_Payment_Received")
        public String jSY_Payment_Received;

        @SerializedName("JSY_Beneficiary")
        public String jSY_Beneficiary;

        @SerializedName("ReasonForDeletion")
        public String reasonForDeletion;

        @SerializedName("DeletedOn")
        public String deletedOn;

        @SerializedName("PregnancyWeeks")
        public String pregnancyWeeks;

        @SerializedName("Delete_Mother")
        public String delete_Mother;
        
        /**
         * RowNumber, SNo, TotalRecords and TotalPageSize repeat on each record and are separate
         * from Result.total_records; nothing here checks that they agree.
         */
        @SerializedName("RowNumber")
        public String rowNumber;
        @SerializedName("SNo")
        public String sNo;
       
        @SerializedName("TotalRecords")
        public String totalRecords;
       
        @SerializedName("TotalPageSize")
        public String totalPageSize;
        /**
         * Unlike the other fields, this name starts with capitals, so its accessors are getQRcode
         * and setQRcode.
         */
        @SerializedName("QRcode")
        public String QRcode;
        
        public String getQRcode() {
            return QRcode;
        }

        public void setQRcode(String QRcode) {
            this.QRcode = QRcode;
        }
        
        
        public String getRowNumber() {
            return rowNumber;
        }

        public void setRowNumber(String rowNumber) {
            this.rowNumber = rowNumber;
        }

        /**
         * The accessor name keeps the field's lowercase first letter after "get", giving getsNo
         * rather than getSNo; the same pattern holds for getiD_No, getbPL_APL, getaNM_ID and
         * similar names below.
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
         * Matches the JSON key "ID_No" only through the annotation on iD_No.
         */
        public String getiD_No() {
            return iD_No;
        }

        public void setiD_No(String iD_No) {
            this.iD_No = iD_No;
        }

        public String getRegister_srno() {
            return register_srno;
        }

        public void setRegister_srno(String register_srno) {
            this.register_srno = register_srno;
        }

        public String getName_PW() {
            return name_PW;
        }

        public void setName_PW(String name_PW) {
            this.name_PW = name_PW;
        }

        public String getName_H() {
            return name_H;
        }

        public void setName_H(String name_H) {
            this.name_H = name_H;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRegistration_Date() {
            return registration_Date;
        }

        public void setRegistration_Date(String registration_Date) {
            this.registration_Date = registration_Date;
        }

        public String getMobile_No() {
            return mobile_No;
        }

        public void setMobile_No(String mobile_No) {
            this.mobile_No = mobile_No;
        }

        public String getMobile_Relates_To() {
            return mobile_Relates_To;
        }

        public void setMobile_Relates_To(String mobile_Relates_To) {
            this.mobile_Relates_To = mobile_Relates_To;
        }

        public String getReligion_code() {
            return religion_code;
        }

        public void setReligion_code(String religion_code) {
            this.religion_code = religion_code;
        }

        public String getCaste() {
            return caste;
        }

        public void setCaste(String caste) {
            this.caste = caste;
        }

        /**
         * Returns the raw "BPL_APL" text; no set of allowed values is enforced here.
         */
        public String getbPL_APL() {
            return bPL_APL;
        }

        public void setbPL_APL(String bPL_APL) {
            this.bPL_APL = bPL_APL;
        }

        public String getBirth_Date() {
            return birth_Date;
        }

        public void setBirth_Date(String birth_Date) {
            this.birth_Date = birth_Date;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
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

        /**
         * Named isFlag instead of getFlag because the field is a boolean.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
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

        /**
         * These accessors sit out of field order, but order has no effect on parsing.
         */
        public String getjSY_Beneficiary() {
            return jSY_Beneficiary;
        }

        public void setjSY_Beneficiary(String jSY_Beneficiary) {
            this.jSY_Beneficiary = jSY_Beneficiary;
        }

        public String getjSY_Payment_Received() {
            return jSY_Payment_Received;
        }

        public void setjSY_Payment_Received(String jSY_Payment_Received) {
            this.jSY_Payment_Received = jSY_Payment_Received;
        }

        /**
         * Delete_Mother, ReasonForDeletion and DeletedOn arrive as independent strings; a record
         * marked for deletion is still kept in the list, since nothing here filters records.
         */
        public String getDelete_Mother() {
            return delete_Mother;
        }

        public void setDelete_Mother(String delete_Mother) {
            this.delete_Mother = delete_Mother;
        }

        public String getReasonForDeletion() {
            return reasonForDeletion;
        }

        public void setReasonForDeletion(String reasonForDeletion) {
            this.reasonForDeletion = reasonForDeletion;
        }

        public String getDeletedOn() {
            return deletedOn;
        }

        public void setDeletedOn(String deletedOn) {
            this.deletedOn = deletedOn;
        }

        public String getPregnancyWeeks() {
            return pregnancyWeeks;
        }

        public void setPregnancyWeeks(String pregnancyWeeks) {
            this.pregnancyWeeks = pregnancyWeeks;
        }

        public String getUpdated_On() {
            return updated_On;
        }

        public void setUpdated_On(String updated_On) {
            this.updated_On = updated_On;
        }

        public String getUpdated_By() {
            return updated_By;
        }

        public void setUpdated_By(String updated_By) {
            this.updated_By = updated_By;
        }

        public String getcPSMS_Flag() {
            return cPSMS_Flag;
        }

        public void setcPSMS_Flag(String cPSMS_Flag) {
            this.cPSMS_Flag = cPSMS_Flag;
        }

        public String getMobile_ID() {
            return mobile_ID;
        }

        public void setMobile_ID(String mobile_ID) {
            this.mobile_ID = mobile_ID;
        }

        public String getSourceID() {
            return sourceID;
        }

        public void setSourceID(String sourceID) {
            this.sourceID = sourceID;
        }

        public String getEntry_Type() {
            return entry_Type;
        }

        public void setEntry_Type(String entry_Type) {
            this.entry_Type = entry_Type;
        }

        /**
         * HealthIdNumber and HealthId are distinct keys with separate fields.
         */
        public String getHealthIdNumber() {
            return healthIdNumber;
        }

        public void setHealthIdNumber(String healthIdNumber) {
            this.healthIdNumber = healthIdNumber;
        }

        public String getHealthId() {
            return healthId;
        }

        public void setHealthId(String healthId) {
            this.healthId = healthId;
        }

        /**
         * This is the per-record TotalRecords value, not Result.getTotal_records().
         */
        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        public String getTotalPageSize() {
            return totalPageSize;
        }

        /**
         * Like every setter here, this one only assigns the field, with no parsing or range check,
         * so any text, including null, is accepted.
         */
        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }
        
    }
}
