/*
 * Gson fills these public fields from a health-id profile JSON, using the @SerializedName keys.
 * Each field also has a getter and setter over the same storage. Keys missing from the JSON keep
 * Java defaults: null for strings, authMethods and tags, 0 for the two ehos_ codes, and false for
 * kycVerified, emailVerified and newId. Nothing here validates or converts values. The birth date
 * stays split into three strings, and names and address parts are separate fields.
 */
package org.pelrevik.eanmapp.ndhm.pojo.link;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLinkProfile {

  /**
   * The full name arrives under its own key. Nothing here builds it from firstName, middleName and
   * lastName, so the four can disagree.
   */
  @SerializedName("name")
  public String name;

  @SerializedName("wardName")
  public String wardName;

  @SerializedName("email")
  public String email;

  /**
   * districtCode and stateCode are strings, while the ehos_ codes are ints. The same kind of code
   * can therefore arrive in two forms.
   */
  @SerializedName("districtCode")
  public String districtCode;

  /**
   * Declared int, so Gson must be able to read the value as an integer. A non-numeric value makes
   * parsing of the whole profile fail.
   */
  @SerializedName("ehos_stateCode")
  public int ehos_stateCode;

  /**
   * Kept as text, which preserves any leading zeros a numeric type would drop.
   */
  @SerializedName("pincode")
  public String pincode;

  @SerializedName("profilePhoto")
  public String profilePhoto;

  @SerializedName("townName")
  public String townName;

  @SerializedName("stateCode")
  public String stateCode;

  @SerializedName("ehos_stateName")
  public String ehos_stateName;

  @SerializedName("middleName")
  public String middleName;

  @SerializedName("districtName")
  public String districtName;

  /**
   * A missing key reads as false, so an absent flag cannot be told apart from an explicit false.
   */
  @SerializedName("kycVerified")
  public boolean kycVerified;

  @SerializedName("kycPhoto")
  public String kycPhoto;

  /**
   * Must be a JSON object or null. Its contents are not kept, because Tags declares no fields.
   */
  @SerializedName("tags")
  public Tags tags;

  @SerializedName("emailVerified")
  public boolean emailVerified;

  /**
   * Null when the key is absent, and an empty list when the JSON sends an empty array.
   */
  @SerializedName("authMethods")
  public List<String> authMethods;

  @SerializedName("villageName")
  public String villageName;

  /**
   * A separate key from healthIdNumber. The two are stored independently and not checked against
   * each other.
   */
  @SerializedName("healthId")
  public String healthId;

  @SerializedName("mobile")
  public String mobile;

  /**
   * "new" is a reserved word in Java, so the field is newId and the annotation maps it back to the
   * JSON key. The accessors are isNewId and setNewId.
   */
  @SerializedName("new")
  public boolean newId;

  @SerializedName("healthIdNumber")
  public String healthIdNumber;

  /**
   * Address is one string, while ward, town, village and sub-district have their own name and code
   * fields.
   */
  @SerializedName("address")
  public String address;

  @SerializedName("villageCode")
  public String villageCode;

  @SerializedName("stateName")
  public String stateName;

  @SerializedName("subdistrictName")
  public String subdistrictName;

  @SerializedName("firstName")
  public String firstName;

  @SerializedName("ehos_districtCode")
  public int ehos_districtCode;

  /**
   * Year, month and day come as separate strings and are stored as given. For example, "1990", "5"
   * and "23" stay three values, with no padding or date check.
   */
  @SerializedName("yearOfBirth")
  public String yearOfBirth;

  @SerializedName("monthOfBirth")
  public String monthOfBirth;

  @SerializedName("dayOfBirth")
  public String dayOfBirth;

  /**
   * Status and type are free text, and no allowed values are enforced here.
   */
  @SerializedName("verificationStatus")
  public String verificationStatus;

  @SerializedName("lastName")
  public String lastName;

  @SerializedName("subDistrictCode")
  public String subDistrictCode;

  @SerializedName("gender")
  public String gender;

  @SerializedName("ehos_districtName")
  public String ehos_districtName;

  @SerializedName("verificationType")
  public String verificationType;

  @SerializedName("townCode")
  public String townCode;

  @SerializedName("wardCode")
  public String wardCode;

  public String getVerificationType() {
    return verificationType;
  }

  public void setVerificationType(String verificationType) {
    this.verificationType = verificationType;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getSubDistrictCode() {
    return subDistrictCode;
  }

  public void setSubDistrictCode(String subDistrictCode) {
    this.subDistrictCode = subDistrictCode;
  }

  public String getDistrictCode() {
    return districtCode;
  }

  public void setDistrictCode(String districtCode) {
    this.districtCode = districtCode;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getTownCode() {
    return townCode;
  }

  public void setTownCode(String townCode) {
    this.townCode = townCode;
  }

  public int getEhos_stateCode() {
    return ehos_stateCode;
  }

  public void setEhos_stateCode(int ehos_stateCode) {
    this.ehos_stateCode = ehos_stateCode;
  }

  public String getKycPhoto() {
    return kycPhoto;
  }

  public void setKycPhoto(String kycPhoto) {
    this.kycPhoto = kycPhoto;
  }

  public List<String> getAuthMethods() {
    return authMethods;
  }

  /**
   * Stores the list reference it is given, so later changes to that list show through
   * getAuthMethods.
   */
  public void setAuthMethods(List<String> authMethods) {
    this.authMethods = authMethods;
  }

  public String getVillageName() {
    return villageName;
  }

  public void setVillageName(String villageName) {
    this.villageName = villageName;
  }

  public String getHealthIdNumber() {
    return healthIdNumber;
  }

  public void setHealthIdNumber(String healthIdNumber) {
    this.healthIdNumber = healthIdNumber;
  }

  public String getSubdistrictName() {
    return subdistrictName;
  }

  public void setSubdistrictName(String subdistrictName) {
    this.subdistrictName = subdistrictName;
  }

  public String getMonthOfBirth() {
    return monthOfBirth;
  }

  public void setMonthOfBirth(String monthOfBirth) {
    this.monthOfBirth = monthOfBirth;
  }

  public int getEhos_districtCode() {
    return ehos_districtCode;
  }

  public void setEhos_districtCode(int ehos_districtCode) {
    this.ehos_districtCode = ehos_districtCode;
  }

  public String getProfilePhoto() {
    return profilePhoto;
  }

  public void setProfilePhoto(String profilePhoto) {
    this.profilePhoto = profilePhoto;
  }

  public String getStateName() {
    return stateName;
  }

  public void setStateName(String stateName) {
    this.stateName = stateName;
  }

  public String getDayOfBirth() {
    return dayOfBirth;
  }

  public void setDayOfBirth(String dayOfBirth) {
    this.dayOfBirth = dayOfBirth;
  }

  public String getWardCode() {
    return wardCode;
  }

  public void setWardCode(String wardCode) {
    this.wardCode = wardCode;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getYearOfBirth() {
    return yearOfBirth;
  }

  public void setYearOfBirth(String yearOfBirth) {
    this.yearOfBirth = yearOfBirth;
  }

  public String getPincode() {
    return pincode;
  }

  public void setPincode(String pincode) {
    this.pincode = pincode;
  }

  /**
   * Boolean accessors use the "is" prefix, like isKycVerified and isEmailVerified.
   */
  public boolean isNewId() {
    return newId;
  }

  public void setNewId(boolean newId) {
    this.newId = newId;
  }

  public String getTownName() {
    return townName;
  }

  public void setTownName(String townName) {
    this.townName = townName;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public boolean isKycVerified() {
    return kycVerified;
  }

  public void setKycVerified(boolean kycVerified) {
    this.kycVerified = kycVerified;
  }

  public String getDistrictName() {
    return districtName;
  }

  public void setDistrictName(String districtName) {
    this.districtName = districtName;
  }

  public String getVerificationStatus() {
    return verificationStatus;
  }

  public void setVerificationStatus(String verificationStatus) {
    this.verificationStatus = verificationStatus;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getHealthId() {
    return healthId;
  }

  public void setHealthId(String healthId) {
    this.healthId = healthId;
  }

  public String getEhos_stateName() {
    return ehos_stateName;
  }

  public void setEhos_stateName(String ehos_stateName) {
    this.ehos_stateName = ehos_stateName;
  }

  public String getVillageCode() {
    return villageCode;
  }

  public void setVillageCode(String villageCode) {
    this.villageCode = villageCode;
  }

  public Tags getTags() {
    return tags;
  }

  public void setTags(Tags tags) {
    this.tags = tags;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getWardName() {
    return wardName;
  }

  public void setWardName(String wardName) {
    this.wardName = wardName;
  }

  public boolean isEmailVerified() {
    return emailVerified;
  }

  public void setEmailVerified(boolean emailVerified) {
    this.emailVerified = emailVerified;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getEhos_districtName() {
    return ehos_districtName;
  }

  public void setEhos_districtName(String ehos_districtName) {
    this.ehos_districtName = ehos_districtName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  public String getStateCode() {
    return stateCode;
  }

  public void setStateCode(String stateCode) {
    this.stateCode = stateCode;
  }

  /**
   * An inner class with no members. Gson ignores every key inside the "tags" object, so an
   * instance only tells you that the object was present.
   */
  public class Tags {}
}
