/*
 * Holds the JSON document as three parts: a message block with status text, a result block with
 * two count values, and a data block that wraps a list of child registration rows. Gson's
 * @SerializedName annotations tie each row field to an exact capitalised JSON key. The other
 * fields carry no annotation, so their JSON keys come from the field names. Every getter and
 * setter reads or writes its field directly, with no checks, copies or conversions. Apart from the
 * row weight, every value is kept as a String.
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Only the setters assign the three top-level fields, so on a new instance all three are null
 * until something fills them.
 */
public class CRResponsePojo {

    public Message message;

    /**
     * Holds the two count values as text; no code here checks them against the length of the
     * child_registration list.
     */
    public CRResponsePojo.Result result;

    /**
     * Holds the row list one level down, so rows are reached through data and then
     * child_registration.
     */
    public CRResponsePojo.Data data;

    /**
     * Returns the stored reference itself, so any change made to the returned Message also shows
     * through this object.
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Accepts null, which leaves the object with no message block.
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    public CRResponsePojo.Result getResult() {
        return result;
    }

    public void setResult(CRResponsePojo.Result result) {
        this.result = result;
    }

    /**
     * Callers reach the rows through getData().getChild_registration(), and either step can return
     * null, so each needs a null check.
     */
    public CRResponsePojo.Data getData() {
        return data;
    }

    public void setData(CRResponsePojo.Data data) {
        this.data = data;
    }

    /**
     * Declared as an inner class rather than a static one, so code outside this type must create
     * it as outer.new Message(), and each instance keeps a hidden link to an enclosing
     * CRResponsePojo; Result, Data and ChildRegistration work the same way.
     */
    public class Message {

        public String status;
        /**
         * Kept as a String rather than a number, so a status code must be compared with equals on
         * text, or parsed to a number first.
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

    public class Result{

        /**
         * Both counts are Strings, so arithmetic needs a parse first, and Integer.parseInt throws
         * NumberFormatException on a null or non-numeric value.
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

    public class Data{
        /**
         * The only collection in the structure; it stays null, not empty, until something assigns
         * it, so a loop over it needs a null check first.
         */
        public ArrayList<ChildRegistration> child_registration;

        /**
         * Hands back the live list, so adding or removing rows through the returned reference
         * changes this Data object.
         */
        public ArrayList<ChildRegistration> getChild_registration() {
            return child_registration;
        }

        /**
         * Stores the caller's list by reference without copying it, so later changes the caller
         * makes to that list show up here too.
         */
        public void setChild_registration(ArrayList<ChildRegistration> child_registration) {
            this.child_registration = child_registration;
        }
    }

    /**
     * One element of the child_registration array, with one field per JSON key. Each annotation
     * fixes the exact key, so a Java field can be renamed without affecting which key it maps to,
     * as long as the annotation is left alone.
     */
    public class ChildRegistration{

        /**
         * RowNumber, TotalPageSize and TotalRecords appear on each row next to the registration
         * data, and like the rest they are stored as text.
         */
        @SerializedName("RowNumber")
        public String rowNumber;
        @SerializedName("QRcode")
        public String QRcode;
        @SerializedName("TotalPageSize")
        public String totalPageSize;
        /**
         * Kept apart from Result.total_records; no code in this class compares the two or keeps
         * them in step, so reading one says nothing about the other.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;
        @SerializedName("SNo")
        public String sNo;
        /**
         * The location codes from State_Code through Village_Code are Strings, so a code such as
         * "05" keeps its leading zero, whereas converting it to an int would give 5.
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
        @SerializedName("Registration_no")
        public String registration_no;
        @SerializedName("Register_srno")
        public String register_srno;
        /**
         * Financial_Yr and Financial_Year are two separate JSON keys held in two fields, and each
         * is filled only from its own key, never from the other.
         */
        @SerializedName("Financial_Yr")
        public String financial_Yr;
        @SerializedName("Financial_Year")
        public String financial_Year;
        /**
         * Dates here, and in Birth_Date, Created_On, DeletedOn and Updated_On, stay in whatever
         * text form the JSON used. Nothing in this class parses or checks them, so sorting or
         * comparing them as dates needs a parse first.
         */
        @SerializedName("Registration_Date")
        public String registration_Date;
        @SerializedName("Name_Child")
        public String name_Child;
        @SerializedName("Gender")
        public String gender;
        @SerializedName("Birth_Date")
        public String birth_Date;
        @SerializedName("Birth_place")
        public String birth_place;
        @SerializedName("Mother_Reg_no")
        public String mother_Reg_no;
        @SerializedName("Mother_ID_No")
        public String mother_ID_No;
        /**
         * The only field that is not a String. As a primitive double it holds 0.0 when never set,
         * so a missing weight cannot be told apart from a weight of zero.
         */
        @SerializedName("Weight")
        public double weight;
        @SerializedName("ID_No")
        public String iD_No;
        @SerializedName("Name_Mother")
        public String name_Mother;
        /**
         * Landline_no and Mobile_no are free text, so no format or length is enforced when they
         * are set.
         */
        @SerializedName("Landline_no")
        public String landline_no;
        @SerializedName("Mobile_no")
        public String mobile_no;
        @SerializedName("Address")
        public String address;
        @SerializedName("Religion_code")
        public String religion_code;
        @SerializedName("Caste")
        public String caste;
        @SerializedName("Identity_type")
        public String identity_type;
        @SerializedName("Identity_number")
        public String identity_number;
        @SerializedName("ANM_ID")
        public String aNM_ID;
        @SerializedName("ASHA_ID")
        public String aSHA_ID;
        @SerializedName("IP_address")
        public String iP_address;
        @SerializedName("Created_By")
        public String created_By;
        @SerializedName("Created_On")
        public String created_On;
        /**
         * Delete_mother, ReasonForDeletion and DeletedOn are stored like any other field; no
         * method here reads them or filters rows by them.
         */
        @SerializedName("Delete_mother")
        public String delete_mother;
        @SerializedName("ReasonForDeletion")
        public String reasonForDeletion;
        @SerializedName("DeletedOn")
        public String deletedOn;
        @SerializedName("Name_Father")
        public String name_Father;
        @SerializedName("Mobile_Relates_To")
        public String mobile_Relates_To;
        @SerializedName("Delivery_Location")
        public String delivery_Location;
        @SerializedName("DeliveryLocationID")
        public String deliveryLocationID;
        @SerializedName("Updated_On")
        public String updated_On;
        @SerializedName("Updated_By")
        public String updated_By;
        @SerializedName("Mobile_ID")
        public String mobile_ID;
        @SerializedName("SourceID")
        public String sourceID;
        @SerializedName("Child_EID")
        public String child_EID;
        @SerializedName("Child_EIDT")
        public String child_EIDT;
        /**
         * Identifier values such as this one, Birth_CertificateNo and Case_no are plain Strings,
         * so a setter stores null or an empty value just as readily as a full one.
         */
        @SerializedName("Child_Aadhar_No")
        public String child_Aadhar_No;
        @SerializedName("Birth_Certificate_Received")
        public String birth_Certificate_Received;
        @SerializedName("Entry_Type")
        public String entry_Type;
        @SerializedName("Fully_Immunized")
        public String fully_Immunized;
        @SerializedName("Received_AllVaccines")
        public String received_AllVaccines;
        @SerializedName("Birth_CertificateNo")
        public String birth_CertificateNo;
        @SerializedName("Case_no")
        public String case_no;

        /**
         * Getter and setter names follow each field's spelling exactly, which gives forms such as
         * getQRcode, getsNo, getiD_No and getaNM_ID; callers must use these exact spellings.
         */
        public String getQRcode() {
            return QRcode;
        }

        public void setQRcode(String QRcode) {
            this.QRcode = QRcode;
        }

        /**
         * The accessors are not in the same order as the fields, so find a getter by its name
         * rather than by where it sits.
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

        public String getRegistration_no() {
            return registration_no;
        }

        public void setRegistration_no(String registration_no) {
            this.registration_no = registration_no;
        }

        public String getRegister_srno() {
            return register_srno;
        }

        public void setRegister_srno(String register_srno) {
            this.register_srno = register_srno;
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

        public String getRegistration_Date() {
            return registration_Date;
        }

        public void setRegistration_Date(String registration_Date) {
            this.registration_Date = registration_Date;
        }

        public String getName_Child() {
            return name_Child;
        }

        public void setName_Child(String name_Child) {
            this.name_Child = name_Child;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirth_Date() {
            return birth_Date;
        }

        public void setBirth_Date(String birth_Date) {
            this.birth_Date = birth_Date;
        }

        public String getBirth_place() {
            return birth_place;
        }

        public void setBirth_place(String birth_place) {
            this.birth_place = birth_place;
        }

        public String getMother_Reg_no() {
            return mother_Reg_no;
        }

        public void setMother_Reg_no(String mother_Reg_no) {
            this.mother_Reg_no = mother_Reg_no;
        }

        public String getMother_ID_No() {
            return mother_ID_No;
        }

        public void setMother_ID_No(String mother_ID_No) {
            this.mother_ID_No = mother_ID_No;
        }

        /**
         * Follows the iD_No field spelling, so this is getiD_No and not getID_No.
         */
        public String getiD_No() {
            return iD_No;
        }

        public void setiD_No(String iD_No) {
            this.iD_No = iD_No;
        }

        public String getName_Mother() {
            return name_Mother;
        }

        public void setName_Mother(String name_Mother) {
            this.name_Mother = name_Mother;
        }

        public String getLandline_no() {
            return landline_no;
        }

        public void setLandline_no(String landline_no) {
            this.landline_no = landline_no;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getIdentity_type() {
            return identity_type;
        }

        public void setIdentity_type(String identity_type) {
            this.identity_type = identity_type;
        }

        public String getIdentity_number() {
            return identity_number;
        }

        public void setIdentity_number(String identity_number) {
            this.identity_number = identity_number;
        }

        /**
         * The getter keeps the field's lowercase first letter, aNM_ID, after the get prefix, and
         * the same pattern holds for getaSHA_ID and getiP_address below.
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

        public String getDelete_mother() {
            return delete_mother;
        }

        public void setDelete_mother(String delete_mother) {
            this.delete_mother = delete_mother;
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

        public String getName_Father() {
            return name_Father;
        }

        public void setName_Father(String name_Father) {
            this.name_Father = name_Father;
        }

        public String getMobile_Relates_To() {
            return mobile_Relates_To;
        }

        public void setMobile_Relates_To(String mobile_Relates_To) {
            this.mobile_Relates_To = mobile_Relates_To;
        }

        /**
         * Returns 0.0 rather than null when no value was ever stored, because the field is a
         * primitive.
         */
        public double getWeight() {
            return weight;
        }

        /**
         * Accepts any double, including negative values and NaN, because no range check is made
         * before the value is stored.
         */
        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getDelivery_Location() {
            return delivery_Location;
        }

        public void setDelivery_Location(String delivery_Location) {
            this.delivery_Location = delivery_Location;
        }

        public String getDeliveryLocationID() {
            return deliveryLocationID;
        }

        public void setDeliveryLocationID(String deliveryLocationID) {
            this.deliveryLocationID = deliveryLocationID;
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

        public String getChild_EID() {
            return child_EID;
        }

        public void setChild_EID(String child_EID) {
            this.child_EID = child_EID;
        }

        public String getChild_EIDT() {
            return child_EIDT;
        }

        public void setChild_EIDT(String child_EIDT) {
            this.child_EIDT = child_EIDT;
        }

        public String getChild_Aadhar_No() {
            return child_Aadhar_No;
        }

        public void setChild_Aadhar_No(String child_Aadhar_No) {
            this.child_Aadhar_No = child_Aadhar_No;
        }

        public String getBirth_Certificate_Received() {
            return birth_Certificate_Received;
        }

        public void setBirth_Certificate_Received(String birth_Certificate_Received) {
            this.birth_Certificate_Received = birth_Certificate_Received;
        }

        public String getEntry_Type() {
            return entry_Type;
        }

        public void setEntry_Type(String entry_Type) {
            this.entry_Type = entry_Type;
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

        public String getBirth_CertificateNo() {
            return birth_CertificateNo;
        }

        public void setBirth_CertificateNo(String birth_CertificateNo) {
            this.birth_CertificateNo = birth_CertificateNo;
        }

        public String getCase_no() {
            return case_no;
        }

        public void setCase_no(String case_no) {
            this.case_no = case_no;
        }

        /**
         * Returns this row's own TotalRecords value, not Result.total_records.
         */
        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * Like the other row values, TotalPageSize is text, so paging arithmetic needs a parse,
         * and the parse throws NumberFormatException if the value is null.
         */
        public String getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }
    }
}
