/*
 * Holds one entry of the health-id mapping data: record id, RCH id, mobile, a section number, link
 * status and message, and age, gender and address.
 */
package org.pelrevik.eanmapp.ndhm.pojo;

public class MapHealthIdParametersPojo {

  /**
   * Kept as text, so ids are compared and stored as strings, not numbers.
   */
  String _id;

  String rchID;
  String mobile_id;
  /**
   * The only primitive field. An entry whose setter is never called reports section 0, while every
   * other field reads as null.
   */
  int whichSection;
  String linkStatus;
  /**
   * Age is a string, so no numeric range or format is enforced here.
   */
  String age;
  String gender;
  String address;
  String linkMessage;

  public String getLinkStatus() {
    return linkStatus;
  }

  public void setLinkStatus(String linkStatus) {
    this.linkStatus = linkStatus;
  }

  public String getLinkMessage() {
    return linkMessage;
  }

  public void setLinkMessage(String linkMessage) {
    this.linkMessage = linkMessage;
  }

  public String getAge() {
    return age;
  }

  public void setAge(String age) {
    this.age = age;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public String getRchID() {
    return rchID;
  }

  public void setRchID(String rchID) {
    this.rchID = rchID;
  }

  public String getMobile_id() {
    return mobile_id;
  }

  public void setMobile_id(String mobile_id) {
    this.mobile_id = mobile_id;
  }

  public int getWhichSection() {
    return whichSection;
  }

  public void setWhichSection(int whichSection) {
    this.whichSection = whichSection;
  }

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }
}
