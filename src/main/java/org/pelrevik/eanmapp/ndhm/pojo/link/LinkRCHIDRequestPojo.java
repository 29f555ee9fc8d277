package org.pelrevik.eanmapp.ndhm.pojo.link;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the link request: the RCH id (benefit) to link with the ABHA of the user token.
 */
public class LinkRCHIDRequestPojo {

  @SerializedName("benefitId")
  private String benefitId;

  @SerializedName("benefitName")
  private String benefitName;

  @SerializedName("stateCode")
  private String stateCode;

  @SerializedName("userToken")
  private String userToken;

  @SerializedName("validity")
  private String validity;

  public void setBenefitId(String benefitId) {
    this.benefitId = benefitId;
  }

  public void setBenefitName(String benefitName) {
    this.benefitName = benefitName;
  }

  public void setStateCode(String stateCode) {
    this.stateCode = stateCode;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public void setValidity(String validity) {
    this.validity = validity;
  }
}
