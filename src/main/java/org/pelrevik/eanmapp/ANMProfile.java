/*
 * Carries one user profile through the administrative levels (state, district, block, facility,
 * sub-facility, village) plus taluka, contact, identity, asha, area type, facility type, login
 * name and password, and a district code. All 24 values are set together by the constructor, and
 * each can be replaced on its own through its setter. Beyond storage the class has no behavior: no
 * equality, string form or validation.
 */
package org.pelrevik.eanmapp;

/**
 * Profile record with 24 String fields. The fields are package-private, so code in
 * org.pelrevik.eanmapp can read and write them directly without the getters. Nothing is validated,
 * and every value may be null.
 */
public class ANMProfile {
    /**
     * Most levels keep a code and a name as a pair, for example State_Code with StateName and
     * District_Code with Dist_Name; nothing keeps a pair in step, so changing one leaves the other
     * as it was.
     */
    String State_Code;
String StateName;
String District_Code;
String Dist_Name;
String HealthBlock_Code;
String Block_Name;
String HealthFacilityCode;
String Phc_Name;
String HealthSubFacility_Code;
String SubPhc_Name;
String Village_Code;
String Village_Name;
String Name;
String Taluka_Code;
String Taluka_Name;
/**
 * Contact and identity numbers are kept as text, so leading zeros stay and long digit strings
 * cannot overflow a numeric type.
 */
String Contact_no;
String Aadhar_no;
String Asha_name;
/**
 * asha_id, user_name and pwd are lower case and match their setter parameters exactly, which is
 * why those setters and the constructor assign through this.
 */
String asha_id;
String Rural_Urban;
String HealthFacility_Type;
    String user_name;
 /**
  * The password is held as a plain String in a package-visible field, readable both through getPwd
  * and by direct access from the package.
  */
 String pwd;
    String District_MDDSCode;

    public String getState_Code() {
        return State_Code;
    }

    public void setState_Code(String state_Code) {
        // No this. is needed here because the parameter state_Code differs in case from the field
        // State_Code; the same holds for every capitalized field.
        State_Code = state_Code;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getDistrict_Code() {
        return District_Code;
    }

    public void setDistrict_Code(String district_Code) {
        District_Code = district_Code;
    }

    public String getDist_Name() {
        return Dist_Name;
    }

    public void setDist_Name(String dist_Name) {
        Dist_Name = dist_Name;
    }

    public String getHealthBlock_Code() {
        return HealthBlock_Code;
    }

    public void setHealthBlock_Code(String healthBlock_Code) {
        HealthBlock_Code = healthBlock_Code;
    }

    public String getBlock_Name() {
        return Block_Name;
    }

    public void setBlock_Name(String block_Name) {
        Block_Name = block_Name;
    }

    public String getHealthFacilityCode() {
        return HealthFacilityCode;
    }

    public void setHealthFacilityCode(String healthFacilityCode) {
        HealthFacilityCode = healthFacilityCode;
    }

    public String getPhc_Name() {
        return Phc_Name;
    }

    public void setPhc_Name(String phc_Name) {
        Phc_Name = phc_Name;
    }

    public String getHealthSubFacility_Code() {
        return HealthSubFacility_Code;
    }

    public void setHealthSubFacility_Code(String healthSubFacility_Code) {
        HealthSubFacility_Code = healthSubFacility_Code;
    }

    public String getSubPhc_Name() {
        return SubPhc_Name;
    }

    public void setSubPhc_Name(String subPhc_Name) {
        SubPhc_Name = subPhc_Name;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
    }

    public String getVillage_Name() {
        return Village_Name;
    }

    public void setVillage_Name(String village_Name) {
        Village_Name = village_Name;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTaluka_Code() {
        return Taluka_Code;
    }

    public void setTaluka_Code(String taluka_Code) {
        Taluka_Code = taluka_Code;
    }

    public String getTaluka_Name() {
        return Taluka_Name;
    }

    public void setTaluka_Name(String taluka_Name) {
        Taluka_Name = taluka_Name;
    }

    public String getContact_no() {
        return Contact_no;
    }

    public void setContact_no(String contact_no) {
        Contact_no = contact_no;
    }

    public String getAadhar_no() {
        return Aadhar_no;
    }

    public void setAadhar_no(String aadhar_no) {
        Aadhar_no = aadhar_no;
    }

    public String getAsha_name() {
        return Asha_name;
    }

    public void setAsha_name(String asha_name) {
        Asha_name = asha_name;
    }

    public String getAsha_id() {
        return asha_id;
    }

    public void setAsha_id(String asha_id) {
        // Without this. the parameter would be assigned to itself and the field would keep its old
        // value.
        this.asha_id = asha_id;
    }

    public String getRural_Urban() {
        return Rural_Urban;
    }

    public void setRural_Urban(String rural_Urban) {
        Rural_Urban = rural_Urban;
    }

    public String getHealthFacility_Type() {
        return HealthFacility_Type;
    }

    public void setHealthFacility_Type(String healthFacility_Type) {
        HealthFacility_Type = healthFacility_Type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDistrict_MDDSCode() {
        return District_MDDSCode;
    }

    public void setDistrict_MDDSCode(String district_MDDSCode) {
        District_MDDSCode = district_MDDSCode;
    }

    /**
     * The 24 parameters follow the field declaration order, from state code to district MDDS code;
     * since all are Strings, a swapped argument compiles silently and lands in the wrong field.
     */
    public ANMProfile(String state_Code, String stateName, String district_Code, String dist_Name, String healthBlock_Code, String block_Name, String healthFacilityCode, String phc_Name, String healthSubFacility_Code, String subPhc_Name, String village_Code, String village_Name, String name, String taluka_Code, String taluka_Name, String contact_no, String aadhar_no, String asha_name, String asha_id, String rural_Urban, String healthFacility_Type, String user_name, String pwd, String district_MDDSCode) {
        State_Code = state_Code;
        StateName = stateName;
        District_Code = district_Code;
        Dist_Name = dist_Name;
        HealthBlock_Code = healthBlock_Code;
        Block_Name = block_Name;
        HealthFacilityCode = healthFacilityCode;
        Phc_Name = phc_Name;
        HealthSubFacility_Code = healthSubFacility_Code;
        SubPhc_Name = subPhc_Name;
        Village_Code = village_Code;
        Village_Name = village_Name;
        Name = name;
        Taluka_Code = taluka_Code;
        Taluka_Name = taluka_Name;
        Contact_no = contact_no;
        Aadhar_no = aadhar_no;
        Asha_name = asha_name;
        // this. is needed here, and in the two lines after the next one, because these parameters
        // share their field's exact name.
        this.asha_id = asha_id;
        Rural_Urban = rural_Urban;
        HealthFacility_Type = healthFacility_Type;
        this.user_name = user_name;
        this.pwd = pwd;
        District_MDDSCode = district_MDDSCode;
    }
}
