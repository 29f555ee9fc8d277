package org.pelrevik.eanmapp.ndhm.pojo.link;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the search by health id; authMethods lists the ways the holder can authenticate (AADHAAR_OTP, MOBILE_OTP).
 */
public class ResponseLinkSearchByHealthId {

  @SerializedName("authMethods")
  private List<String> authMethods;

  public List<String> getAuthMethods() {
    return authMethods;
  }
}
