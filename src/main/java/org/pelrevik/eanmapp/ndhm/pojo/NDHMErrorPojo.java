package org.pelrevik.eanmapp.ndhm.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Error body of the health id API; the screens show the message of its first detail.
 */
public class NDHMErrorPojo {

  @SerializedName("details")
  private List<Details> details;

  public List<Details> getDetails() {
    return details;
  }

  public static class Details {

    @SerializedName("message")
    private String message;

    public String getMessage() {
      return message;
    }
  }
}
