/*
 * Holds one JSON payload split into three sections: a status message, a result with record counts,
 * and a data block carrying a list of registration records. When Gson reads a payload into this
 * type, it fills the fields by reflection. Keys on the record fields are matched through their
 * @SerializedName annotations, and the unannotated fields are matched through their own names
 * under Gson's default naming. The outer object only links the sections by reference, and each
 * record is a flat set of strings plus one boolean. No method converts or checks anything, no call
 * order is required, and any section or value absent from the payload stays null, or false for the
 * boolean.
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every field is public and every accessor just reads or writes that field, so direct field access
 * and the getters and setters are interchangeable; neither path validates or copies values.
 */
public class EcRegResponsePojo {

    /**
     * Result is an inner, non-static class, so Java code outside EcRegResponsePojo creates one
     * through an enclosing instance, as response.new Result(), before passing it to setResult.
     */
    public class Result {

        /**
         * The count arrives and stays as text. A caller needing a number must parse it and handle
         * null, which is what a payload without the key leaves here, and non-numeric text, which
         * makes Integer.parseInt throw NumberFormatException.
         */
        public String count;

        /**
         * Without an annotation, the JSON key under Gson's default naming is the field name
         * itself, total_records, so renaming this field changes which key it binds.
         */
        public String total_records;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Nothing ties this value to count: a payload with count "10" and total_records "250" is
         * kept exactly as given, and no code here checks that one does not exceed the other.
         */
        public String getTotal_records() {
            return total_records;
        }

        public void setTotal_records(String total_records) {
            this.total_records = total_records;
        }
    }

    /**
     * Message carries the status triple as plain strings; like Result, it is an inner class and
     * needs an enclosing instance to be built with new.
     */
    public class Message {
        public String status;
        /**
         * status_code is text, so a check against a code must compare strings with equals, as
         * "200".equals(getStatus_code()), or parse first; comparing with == tests identity, not
         * content.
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
     * Data makes the payload's data section an object whose ec_registration key holds an array;
     * Gson rejects a bare array sent directly under data with a JsonSyntaxException instead of
     * filling this class.
     */
    public class Data {
        /**
         * Stays null when the key is missing and becomes an empty list for an empty array, so
         * callers need both a null check and a size check before reading the first record.
         */
        public ArrayList<EcRegistration> ec_registration;

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * returned list changes this object's records.
         */
        public ArrayList<EcRegistration> getEc_registration() {
            return ec_registration;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to that list show
         * through getEc_registration.
         */
        public void setEc_registration(ArrayList<EcRegistration> ec_registration) {
            this.ec_registration = ec_registration;
        }
    }


    /**
     * Each of the three sections is null until a setter assigns it or the payload supplies its
     * key; under default naming those keys are message, result and data.
     */
    public Message message;
    public Result result;
    public Data data;

    /**
     * Callers reading getMessage().getStatus() must guard against null first, since a payload
     * without the message key leaves this field unset.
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

    /**
     * A chain such as getData().getEc_registration().get(0) fails with NullPointerException if
     * data or its list is missing, and with IndexOutOfBoundsException if the list is empty, so
     * each step needs its own check.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    public  class EcRegistration{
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
         * Financial_Yr and the next key, Financial_Year, are separate keys bound to separate
         * fields; a payload carrying only one leaves the other null, and nothing here copies one
         * into the other.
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
        @SerializedName("Name_wife")
        public String name_wife;
        @SerializedName("Name_husband")
        public String name_husband;
        @SerializedName("Whose_mobile")
        public String whose_mobile;
        @SerializedName("Landline_no")
        public String landline_no;
        /**
         * Held as text, so a number with a leading zero or plus sign keeps it, and the landline
         * field above behaves the same way.
         */
        @SerializedName("Mobile_no")
        public String mobile_no;
        /**
         * This field starts with a capital letter, unlike most others here, but the annotation
         * fixes the key either way. The value is stored with no date parsing, so its format is
         * whatever the payload sends.
         */
        @SerializedName("Date_regis")
        public String Date_regis;
        /**
         * Ages are strings, so comparing "9" with "18" as text puts "9" after "18"; any range
         * check must parse both to numbers first.
         */
        @SerializedName("Wife_current_age")
        public String wife_current_age;
        @SerializedName("Wife_marry_age")
        public String wife_marry_age;
        @SerializedName("Address")
        public String address;
        @SerializedName("Religion_Code")
        public String religion_Code;
        @SerializedName("Caste")
        public String caste;
        @SerializedName("Identity_type")
        public String identity_type;
        @SerializedName("Identity_number")
        public String identity_number;
        /**
         * The born and live counts for each sex are four independent strings; no code here checks
         * that a live count does not exceed the matching born count.
         */
        @SerializedName("Male_child_born")
        public String male_child_born;
        @SerializedName("Female_child_born")
        public String female_child_born;
        /**
         * Like the fields around it, the annotation fixes the key, so renaming this field does
         * not change the key it reads and writes.
         */
        @SerializedName("Male_child_live")
        public String male_child_live;
        @SerializedName("Female_child_live")
        public String female_child_live;
        @SerializedName("Young_child_gender")
        public String young_child_gender;
        @SerializedName("Young_child_age_month")
        public String young_child_age_month;
        @SerializedName("Young_child_age_year")
        public String young_child_age_year;
        @SerializedName("Infertility_status")
        public String infertility_status;
        @SerializedName("Infertility_refer")
        public String infertility_refer;
        @SerializedName("Pregnant")
        public String pregnant;
        @SerializedName("Pregnant_test")
        public String pregnant_test;
        /**
         * A JSON number or boolean sent for a String field like this one arrives as its text, so 1
         * becomes "1" and true becomes "true"; callers compare the text rather than a typed value.
         */
        @SerializedName("Eligible")
        public String eligible;
        @SerializedName("Status")
        public String status;
        @SerializedName("ANM_ID")
        public String aNM_ID;
        @SerializedName("ASHA_ID")
        public String aSHA_ID;
        @SerializedName("Case_no")
        public String case_no;
        /**
         * flag is the only primitive field. A payload without Flag leaves it false, so false
         * cannot be told apart from absent, whereas each String field shows absence as null.
         */
        @SerializedName("Flag")
        public boolean flag;

        @SerializedName("IP_address")
        public String iP_address;
        @SerializedName("Created_By")
        public String created_By;

        @SerializedName("Created_On")
        public String created_On;

        @SerializedName("Aadhar_No")
        public String aadhar_No;

        @SerializedName("EID")
        public String eID;

        @SerializedName("EIDT")
        public String eIDT;

        @SerializedName("BPL_APL")
        public String bPL_APL;

        @SerializedName("HusbandAadhaar_no")
        public String husbandAadhaar_no;

        @SerializedName("PW_AadhaarLinked")
        public String pW_AadhaarLinked;

        @SerializedName("PW_BankID")
        public String pW_BankID;

        @SerializedName("PW_AccNo")
        public String pW_AccNo;

        @SerializedName("PW_IFSCCode")
        public String pW_IFSCCode;

        @SerializedName("PW_BranchName")
        public String pW_BranchName;

        @SerializedName("Husband_AadhaarLinked")
        public String husband_AadhaarLinked;

        @SerializedName("Husband_BankID")
        public String husband_BankID;

        @SerializedName("Husband_AccNo")
        public String husband_AccNo;

        @SerializedName("Husband_IFSCCode")
        public String husband_IFSCCode;

        @SerializedName("Husband_BranchName")
        public String husband_BranchName;

        @SerializedName("InactiveECReason")
        public String inactiveECReason;

        @SerializedName("InfertilityOptions")
        public String infertilityOptions;

        @SerializedName("InfertilityReferDH")
        public String infertilityReferDH;

        /**
         * The key keeps its exact capitalization, UpDated_On, and Gson matches names
         * case-sensitively, so a payload spelling it Updated_On would leave this field null.
         */
        @SerializedName("UpDated_On")
        public String upDated_On;

        @SerializedName("UpDated_By")
        public String upDated_By;

        @SerializedName("Delete_Mother")
        public String delete_Mother;

        @SerializedName("ReasonForDeletion")
        public String reasonForDeletion;

        @SerializedName("DeletedOn")
        public String deletedOn;

        @SerializedName("CPSMS_Flag")
        public String cPSMS_Flag;

        @SerializedName("IsHusbandFather")
        public String isHusbandFather;

        @SerializedName("Mobile_ID")
        public String mobile_ID;

        @SerializedName("SourceID")
        public String sourceID;

        @SerializedName("Husband_EID")
        public String husband_EID;

        @SerializedName("Husband_EIDT")
        public String husband_EIDT;

        @SerializedName("ReRegDone")
        public String reRegDone;

        @SerializedName("Entry_Type")
        public String entry_Type;

        @SerializedName("Birth_Date")
        public String Birth_Date;

        /**
         * TotalRecords and TotalPageSize are read for each record separately from
         * Result.total_records at the top level. Nothing in this class keeps the three in step, so
         * a caller must pick one explicitly.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;

        @SerializedName("TotalPageSize")
        public String totalPageSize;


        /**
         * The accessors below mirror the fields one to one and add no logic. Their names are built
         * from the field names exactly as written, including the lower-case letter after get in
         * cases like getsNo.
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

        /**
         * Returns the short-key year field only; a caller wanting a year when this is null must
         * fall back to getFinancial_Year itself, since no accessor here does so.
         */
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

        public String getRegister_srno() {
            return register_srno;
        }

        public void setRegister_srno(String register_srno) {
            this.register_srno = register_srno;
        }

        public String getName_wife() {
            return name_wife;
        }

        public void setName_wife(String name_wife) {
            this.name_wife = name_wife;
        }

        public String getName_husband() {
            return name_husband;
        }

        public void setName_husband(String name_husband) {
            this.name_husband = name_husband;
        }

        public String getWhose_mobile() {
            return whose_mobile;
        }

        public void setWhose_mobile(String whose_mobile) {
            this.whose_mobile = whose_mobile;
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

        /**
         * Returns the registration date text unchanged; any parsing into a date type belongs to
         * the caller, which must handle null when the payload omits Date_regis.
         */
        public String getDate_regis() {
            return Date_regis;
        }

        /**
         * The assignment needs no this because the parameter date_regis differs from the field
         * Date_regis in case, and Java names are case-sensitive. Renaming either to match the
         * other would make the parameter shadow the field and turn this line into a
         * self-assignment.
         */
        public void setDate_regis(String date_regis) {
            Date_regis = date_regis;
        }

        public String getWife_current_age() {
            return wife_current_age;
        }

        public void setWife_current_age(String wife_current_age) {
            this.wife_current_age = wife_current_age;
        }

        public String getWife_marry_age() {
            return wife_marry_age;
        }

        public void setWife_marry_age(String wife_marry_age) {
            this.wife_marry_age = wife_marry_age;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReligion_Code() {
            return religion_Code;
        }

        public void setReligion_Code(String religion_Code) {
            this.religion_Code = religion_Code;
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

        public String getMale_child_born() {
            return male_child_born;
        }

        public void setMale_child_born(String male_child_born) {
            this.male_child_born = male_child_born;
        }

        public String getFemale_child_born() {
            return female_child_born;
        }

        public void setFemale_child_born(String female_child_born) {
            this.female_child_born = female_child_born;
        }

        public String getMale_child_live() {
            return male_child_live;
        }

        public void setMale_child_live(String male_child_live) {
            this.male_child_live = male_child_live;
        }

        public String getFemale_child_live() {
            return female_child_live;
        }

        public void setFemale_child_live(String female_child_live) {
            this.female_child_live = female_child_live;
        }

        public String getYoung_child_gender() {
            return young_child_gender;
        }

        public void setYoung_child_gender(String young_child_gender) {
            this.young_child_gender = young_child_gender;
        }

        public String getYoung_child_age_month() {
            return young_child_age_month;
        }

        public void setYoung_child_age_month(String young_child_age_month) {
            this.young_child_age_month = young_child_age_month;
        }

        public String getYoung_child_age_year() {
            return young_child_age_year;
        }

        public void setYoung_child_age_year(String young_child_age_year) {
            this.young_child_age_year = young_child_age_year;
        }

        public String getInfertility_status() {
            return infertility_status;
        }

        public void setInfertility_status(String infertility_status) {
            this.infertility_status = infertility_status;
        }

        public String getInfertility_refer() {
            return infertility_refer;
        }

        public void setInfertility_refer(String infertility_refer) {
            this.infertility_refer = infertility_refer;
        }

        /**
         * Returns the Pregnant value as sent, a String rather than a boolean, so a caller testing
         * it must compare text values and handle null for an absent key.
         */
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

        public String getEligible() {
            return eligible;
        }

        public void setEligible(String eligible) {
            this.eligible = eligible;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        /**
         * The boolean accessor uses the is prefix instead of get, the only one in the class; it
         * returns false both for a payload that sent false and for one that omitted Flag.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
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

        public String getAadhar_No() {
            return aadhar_No;
        }

        public void setAadhar_No(String aadhar_No) {
            this.aadhar_No = aadhar_No;
        }

        public String geteID() {
            return eID;
        }

        public void seteID(String eID) {
            this.eID = eID;
        }

        public String geteIDT() {
            return eIDT;
        }

        public void seteIDT(String eIDT) {
            this.eIDT = eIDT;
        }

        public String getbPL_APL() {
            return bPL_APL;
        }

        public void setbPL_APL(String bPL_APL) {
            this.bPL_APL = bPL_APL;
        }

        public String getHusbandAadhaar_no() {
            return husbandAadhaar_no;
        }

        public void setHusbandAadhaar_no(String husbandAadhaar_no) {
            this.husbandAadhaar_no = husbandAadhaar_no;
        }

        public String getpW_AadhaarLinked() {
            return pW_AadhaarLinked;
        }

        public void setpW_AadhaarLinked(String pW_AadhaarLinked) {
            this.pW_AadhaarLinked = pW_AadhaarLinked;
        }

        public String getpW_BankID() {
            return pW_BankID;
        }

        public void setpW_BankID(String pW_BankID) {
            this.pW_BankID = pW_BankID;
        }

        public String getpW_AccNo() {
            return pW_AccNo;
        }

        public void setpW_AccNo(String pW_AccNo) {
            this.pW_AccNo = pW_AccNo;
        }

        public String getpW_IFSCCode() {
            return pW_IFSCCode;
        }

        public void setpW_IFSCCode(String pW_IFSCCode) {
            this.pW_IFSCCode = pW_IFSCCode;
        }

        public String getpW_BranchName() {
            return pW_BranchName;
        }

        public void setpW_BranchName(String pW_BranchName) {
            this.pW_BranchName = pW_BranchName;
        }

        public String getHusband_AadhaarLinked() {
            return husband_AadhaarLinked;
        }

        public void setHusband_AadhaarLinked(String husband_AadhaarLinked) {
            this.husband_AadhaarLinked = husband_AadhaarLinked;
        }

        public String getHusband_BankID() {
            return husband_BankID;
        }

        public void setHusband_BankID(String husband_BankID) {
            this.husband_BankID = husband_BankID;
        }

        public String getHusband_AccNo() {
            return husband_AccNo;
        }

        public void setHusband_AccNo(String husband_AccNo) {
            this.husband_AccNo = husband_AccNo;
        }

        public String getHusband_IFSCCode() {
            return husband_IFSCCode;
        }

        public void setHusband_IFSCCode(String husband_IFSCCode) {
            this.husband_IFSCCode = husband_IFSCCode;
        }

        public String getHusband_BranchName() {
            return husband_BranchName;
        }

        public void setHusband_BranchName(String husband_BranchName) {
            this.husband_BranchName = husband_BranchName;
        }

        public String getInactiveECReason() {
            return inactiveECReason;
        }

        public void setInactiveECReason(String inactiveECReason) {
            this.inactiveECReason = inactiveECReason;
        }

        public String getInfertilityOptions() {
            return infertilityOptions;
        }

        public void setInfertilityOptions(String infertilityOptions) {
            this.infertilityOptions = infertilityOptions;
        }

        public String getInfertilityReferDH() {
            return infertilityReferDH;
        }

        public void setInfertilityReferDH(String infertilityReferDH) {
            this.infertilityReferDH = infertilityReferDH;
        }

        public String getUpDated_On() {
            return upDated_On;
        }

        public void setUpDated_On(String upDated_On) {
            this.upDated_On = upDated_On;
        }

        public String getUpDated_By() {
            return upDated_By;
        }

        public void setUpDated_By(String upDated_By) {
            this.upDated_By = upDated_By;
        }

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

        /**
         * Although its key reads like a flag, this value is a String, unlike flag above, and holds
         * whatever text or converted scalar the payload sent for CPSMS_Flag.
         */
        public String getcPSMS_Flag() {
            return cPSMS_Flag;
        }

        public void setcPSMS_Flag(String cPSMS_Flag) {
            this.cPSMS_Flag = cPSMS_Flag;
        }

        public String getIsHusbandFather() {
            return isHusbandFather;
        }

        public void setIsHusbandFather(String isHusbandFather) {
            this.isHusbandFather = isHusbandFather;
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

        public String getHusband_EID() {
            return husband_EID;
        }

        public void setHusband_EID(String husband_EID) {
            this.husband_EID = husband_EID;
        }

        public String getHusband_EIDT() {
            return husband_EIDT;
        }

        public void setHusband_EIDT(String husband_EIDT) {
            this.husband_EIDT = husband_EIDT;
        }

        public String getReRegDone() {
            return reRegDone;
        }

        public void setReRegDone(String reRegDone) {
            this.reRegDone = reRegDone;
        }

        public String getEntry_Type() {
            return entry_Type;
        }

        public void setEntry_Type(String entry_Type) {
            this.entry_Type = entry_Type;
        }

        public String getBirth_Date() {
            return Birth_Date;
        }

        /**
         * Same case-based naming as setDate_regis: the parameter birth_Date and the field
         * Birth_Date are different names, so the bare assignment writes the field.
         */
        public void setBirth_Date(String birth_Date) {
            Birth_Date = birth_Date;
        }

        /**
         * Returns the per-record total as text, exactly as received; it is not computed from the
         * list, so it may differ from getEc_registration().size().
         */
        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        /**
         * Kept as received; any arithmetic on it must parse it first and guard against null and
         * zero before dividing by it.
         */
        public String getTotalPageSize() {
            return totalPageSize;
        }

        /**
         * Like every setter here, it stores the value without checks, so an empty or non-numeric
         * string is accepted and only surfaces when a caller later parses it.
         */
        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }
    }

}
