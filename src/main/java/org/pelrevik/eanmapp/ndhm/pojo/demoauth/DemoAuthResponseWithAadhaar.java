/*
 * Holds the ABHA account that Gson builds from the answer to the demographic authentication. Each
 * field is filled from the JSON key named in its SerializedName, and the getters only return the
 * values. When a key is missing from the answer, its String stays null and newl stays false.
 */
package org.pelrevik.eanmapp.ndhm.pojo.demoauth;

import com.google.gson.annotations.SerializedName;

/**
 * ABHA returned by the demographic authentication; newl is true when the ABHA was created by this call, token opens the account calls.
 */
public class DemoAuthResponseWithAadhaar {

  /**
   * Both identifiers are stored as sent under their own keys, without any check of their form.
   */
  @SerializedName("healthIdNumber")
  private String healthIdNumber;

  @SerializedName("healthId")
  private String healthId;

  /**
   * The full name and the first, middle and last names come separately and are never derived from
   * each other here, so each can be null on its own.
   */
  @SerializedName("name")
  private String name;

  @SerializedName("firstName")
  private String firstName;

  @SerializedName("middleName")
  private String middleName;

  @SerializedName("lastName")
  private String lastName;

  @SerializedName("gender")
  private String gender;

  /**
   * The year, month and day of birth are three texts, not one date value; combining them is left
   * to the caller.
   */
  @SerializedName("yearOfBirth")
  private String yearOfBirth;

  @SerializedName("monthOfBirth")
  private String monthOfBirth;

  @SerializedName("dayOfBirth")
  private String dayOfBirth;

  @SerializedName("mobile")
  private String mobile;

  @SerializedName("address")
  private String address;

  /**
   * The pincode and the state and district codes stay as text, so leading zeros survive.
   */
  @SerializedName("pincode")
  private String pincode;

  @SerializedName("stateCode")
  private String stateCode;

  @SerializedName("districtCode")
  private String districtCode;

  @SerializedName("token")
  private String token;

  /**
   * Being a primitive boolean, it reads false when the key is absent, which is the same value as
   * for an ABHA that already existed.
   */
  @SerializedName("newl")
  private boolean newl;

  public String getHealthIdNumber() {
    return healthIdNumber;
  }

  public String getHealthId() {
    return healthId;
  }

  public String getName() {
    return name;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getGender() {
    return gender;
  }

  public String getYearOfBirth() {
    return yearOfBirth;
  }

  public String getMonthOfBirth() {
    return monthOfBirth;
  }

  public String getDayOfBirth() {
    return dayOfBirth;
  }

  public String getMobile() {
    return mobile;
  }

  public String getAddress() {
    return address;
  }

  public String getPincode() {
    return pincode;
  }

  public String getStateCode() {
    return stateCode;
  }

  public String getDistrictCode() {
    return districtCode;
  }

  public String getToken() {
    return token;
  }

  public boolean isNewl() {
    return newl;
  }
}
