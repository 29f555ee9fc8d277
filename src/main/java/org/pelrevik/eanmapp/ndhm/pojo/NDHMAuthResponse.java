package org.pelrevik.eanmapp.ndhm.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the session request; error is set when the credentials are refused.
 */
public class NDHMAuthResponse {

  @SerializedName("error")
  private Error error;

  public Error getError() {
    return error;
  }

  public static class Error {

    @SerializedName("message")
    private String message;

    public String getMessage() {
      return message;
    }
  }
}
