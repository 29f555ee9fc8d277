package org.pelrevik.eanmapp.ndhm.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the session request: the client credentials of the app.
 */
public class AuthRequest {

  @SerializedName("clientId")
  private String clientId;

  @SerializedName("clientSecret")
  private String clientSecret;

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public void setClientSecret(String clientSecret) {
    this.clientSecret = clientSecret;
  }
}
