/*
 * Holds the parsed form of a JSON reply about delivery records, which Gson fills by reflection.
 * The outer object has three parts: a Message with status text, a Result with counts, and a Data
 * wrapper whose list holds one MotherDelivery per row. Gson writes the fields directly, so the
 * getters and setters here serve callers only and play no part in parsing. Every leaf value is a
 * String, so numbers, dates and flags arrive as text that callers must convert themselves. Any key
 * absent from the JSON leaves its field null.
 */
package org.pelrevik.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level type passed to Gson. Its three members are filled independently, and a reply that
 * lacks one of their keys leaves that member null, so callers must check message, result and data
 * before reading into them.
 */
public class DeliveryResponsePojo {

    public Message message;

    /**
     * Same rule as message: the key "result" comes from the field name, so a rename silently stops
     * this field from filling.
     */
    public Result result;

    /**
     * The annotation fixes the key to "data" even if the Gson instance is built with a
     * field-naming policy. By contrast, the keys for message and result would follow such a
     * policy.
     */
    @SerializedName("data")
    public Data data;

    /**
     * Returns the same object the public field holds, so changes made through it are seen by every
     * other holder of this response.
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Assigning the public field directly has the same effect, because both paths write the one
     * reference.
     */
    public void setMessage(Message message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so Java code that builds one by hand needs an enclosing
     * instance, as in response.new Data(). The same holds for Message, Result and MotherDelivery.
     */
    public class Data
    {

        /**
         * Fed by the JSON array under the key "mother_delivery", which comes from the field name.
         * An empty array gives an empty list, while a missing key or a JSON null leaves this null,
         * so iterating needs a null check first.
         */
        public ArrayList<MotherDelivery> mother_delivery;

        /**
         * Returns the live list rather than a copy, so adding or removing elements through it
         * changes this object.
         */
        public ArrayList<MotherDelivery> getMother_delivery() {
            return mother_delivery;
        }

        /**
         * The list passed in is stored as it is, so later changes the caller makes to that list
         * show up here.
         */
        public void setMother_delivery(ArrayList<MotherDelivery> mother_delivery) {
            this.mother_delivery = mother_delivery;
        }
    }

    /**
     * Status envelope of the reply. The three values are kept as the server's text, and nothing in
     * this class checks them against each other.
     */
    public class Message
    {
        /**
         * Compare this as text. For example, status.equals("true") is case-sensitive and fails on
         * "True", and it throws if status is null, so "true".equals(status) is the form that
         * survives a missing key.
         */
        public String status;

        /**
         * Kept as a String even when the JSON holds a number, because Gson reads a numeric token
         * into a String field as its text: 200 becomes "200". Parse it before any numeric
         * comparison.
         */
        public String status_code;

        public String msg;

        public String getStatus ()
        {
            return status;
        }

        public void setStatus (String status)
        {
            this.status = status;
        }

        public String getStatus_code ()
        {
            return status_code;
        }

        public void setStatus_code (String status_code)
        {
            this.status_code = status_code;
        }

        public String getMsg ()
        {
            return msg;
        }

        /**
         * Overwrites the message text only; status and status_code are left as they were.
         */
        public void setMsg (String msg)
        {
            this.msg = msg;
        }

    }

    /**
     * Paging counts for the whole reply, both held as text. Integer.parseInt("25") gives 25, but a
     * null or non-numeric value throws NumberFormatException, so parsing needs a guard.
     */
    public class Result
    {
        public String count;

        /**
         * The key "total_records" comes from the field name. It is a separate key from
         * TotalRecords inside each MotherDelivery, and nothing here keeps the two in step.
         */
        public String total_records;

        public String getCount ()
        {
            return count;
        }

        public void setCount (String count)
        {
            this.count = count;
        }

        public String getTotal_records ()
        {
            return total_records;
        }

        public void setTotal_records (String total_records)
        {
            this.total_records = total_records;
        }

    }


    public class MotherDelivery
    {
        /**
         * Arrives as text, so ordering rows by it needs a numeric parse first. As Strings, "10"
         * sorts before "9".
         */
        @SerializedName("RowNumber")
        public String rowNumber;

        /**
         * Read from its own key, independent of RowNumber. Neither value is derived from the other
         * or from the row's position in the list.
         */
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
         * Financial_Yr and Financial_Year below are two distinct keys. Each fills only when its
         * own key is present, and neither value is copied into the other.
         */
        @SerializedName("Financial_Yr")
        public String financial_Yr;

        @SerializedName("Financial_Year")
        public String financial_Year;

        @SerializedName("Registration_no")
        public String registration_no;

        @SerializedName("ID_No")
        public String iD_No;

        /**
         * Stored as raw text with no format enforced. Any date parsing is up to the caller and
         * must accept the exact form the server sends.
         */
        @SerializedName("Delivery_date")
        public String delivery_date;

        @SerializedName("Delivery_Place")
        public String delivery_Place;

        @SerializedName("Delivery_Location")
        public String delivery_Location;

        @SerializedName("Delivery_Conducted_By")
        public String delivery_Conducted_By;

        @SerializedName("Delivery_Conducted_Other")
        public String delivery_Conducted_Other;

        @SerializedName("Delivery_Type")
        public String delivery_Type;

        /**
         * Delivery_Comp1 to Delivery_Comp4, and Delivery_Comp5 further down, are separate keys
         * rather than an array. Taking in another one means adding a field with its own
         * annotation, getter and setter.
         */
        @SerializedName("Delivery_Comp1")
        public String delivery_Comp1;

        @SerializedName("Delivery_Comp2")
        public String delivery_Comp2;

        @SerializedName("Delivery_Comp3")
        public String delivery_Comp3;

        @SerializedName("Delivery_Comp4")
        public String delivery_Comp4;

        @SerializedName("Death_Cause")
        public String death_Cause;

        @SerializedName("Death_Other")
        public String death_Other;

        @SerializedName("Delivery_Outcomes")
        public String delivery_Outcomes;

        @SerializedName("Discharge_Date")
        public String discharge_Date;

        @SerializedName("JSY_Benificiary")
        public String jSY_Benificiary;

        @SerializedName("JSY_Paid_Date")
        public String jSY_Paid_Date;

        @SerializedName("JSY_Cheque_no")
        public String jSY_Cheque_no;

        @SerializedName("ANM_ID")
        public String aNM_ID;

        @SerializedName("ASHA_ID")
        public String aSHA_ID;



        @SerializedName("Case_no")
        public String case_no;

        @SerializedName("IP_address")
        public String iP_address;

        @SerializedName("Created_By")
        public String created_By;

        @SerializedName("Created_On")
        public String created_On;

        /**
         * The date and time arrive under separate keys, Delivery_date and Delivery_Time, and are
         * never joined here. Building one timestamp means combining the two Strings after checking
         * each for null.
         */
        @SerializedName("Delivery_Time")
        public String delivery_Time;

        @SerializedName("Discharge_Time")
        public String discharge_Time;

        @SerializedName("Higher_Facility")
        public String higher_Facility;


        @SerializedName("Delivery_Comp5")
        public String delivery_Comp5;

        @SerializedName("Other_Comp")
        public String other_Comp;

        @SerializedName("DeliveryLocationID")
        public String deliveryLocationID;

        /**
         * LiveBirth and StillBirth are both text, so they must be parsed before any arithmetic.
         * Joining the Strings "1" and "0" with + yields "10", not 1.
         */
        @SerializedName("LiveBirth")
        public String liveBirth;

        @SerializedName("StillBirth")
        public String stillBirth;

        @SerializedName("Delivery_Complication")
        public String delivery_Complication;

        @SerializedName("Mobile_ID")
        public String mobile_ID;

        @SerializedName("Delivery_Comp_Length")
        public String delivery_Comp_Length;

        @SerializedName("Updated_By")
        public String updated_By;

        @SerializedName("Updated_On")
        public String updated_On;

        @SerializedName("SourceID")
        public String sourceID;

        @SerializedName("ReRegDone")
        public String reRegDone;

        /**
         * TotalRecords and TotalPageSize are per-row keys. Reading them through
         * mother_delivery.get(0) throws IndexOutOfBoundsException when the list is empty, so check
         * its size first.
         */
        @SerializedName("TotalRecords")
        public String totalRecords;

        @SerializedName("TotalPageSize")
        public String totalPageSize;

        /**
         * Each accessor below only reads or writes its matching public field. Gson fills the
         * fields directly, so any logic added to a setter runs for callers only, never during
         * parsing.
         */
        public String getRowNumber() {
            return rowNumber;
        }

        public void setRowNumber(String rowNumber) {
            this.rowNumber = rowNumber;
        }

        /**
         * Named from the field with its first letter kept lowercase after "get", so the call is
         * getsNo(), not getSNo(). The same pattern gives getiD_No, getjSY_Benificiary, getaNM_ID,
         * getaSHA_ID and getiP_address.
         */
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

        public String getFinancial_Yr() {
            return financial_Yr;
        }

        public void setFinancial_Yr(String financial_Yr) {
            this.financial_Yr = financial_Yr;
        }

        /**
         * Returns the Financial_Year key's value only. It does not fall back to financial_Yr when
         * this one is null.
         */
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

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public String getDelivery_Place() {
            return delivery_Place;
        }

        public void setDelivery_Place(String delivery_Place) {
            this.delivery_Place = delivery_Place;
        }

        public String getDelivery_Location() {
            return delivery_Location;
        }

        public void setDelivery_Location(String delivery_Location) {
            this.delivery_Location = delivery_Location;
        }

        public String getDelivery_Conducted_By() {
            return delivery_Conducted_By;
        }

        public void setDelivery_Conducted_By(String delivery_Conducted_By) {
            this.delivery_Conducted_By = delivery_Conducted_By;
        }

        public String getDelivery_Conducted_Other() {
            return delivery_Conducted_Other;
        }

        public void setDelivery_Conducted_Other(String delivery_Conducted_Other) {
            this.delivery_Conducted_Other = delivery_Conducted_Other;
        }

        public String getDelivery_Type() {
            return delivery_Type;
        }

        public void setDelivery_Type(String delivery_Type) {
            this.delivery_Type = delivery_Type;
        }

        public String getDelivery_Comp1() {
            return delivery_Comp1;
        }

        public void setDelivery_Comp1(String delivery_Comp1) {
            this.delivery_Comp1 = delivery_Comp1;
        }

        public String getDelivery_Comp2() {
            return delivery_Comp2;
        }

        public void setDelivery_Comp2(String delivery_Comp2) {
            this.delivery_Comp2 = delivery_Comp2;
        }

        public String getDelivery_Comp3() {
            return delivery_Comp3;
        }

        public void setDelivery_Comp3(String delivery_Comp3) {
            this.delivery_Comp3 = delivery_Comp3;
        }

        public String getDelivery_Comp4() {
            return delivery_Comp4;
        }

        public void setDelivery_Comp4(String delivery_Comp4) {
            this.delivery_Comp4 = delivery_Comp4;
        }

        public String getDeath_Cause() {
            return death_Cause;
        }

        public void setDeath_Cause(String death_Cause) {
            this.death_Cause = death_Cause;
        }

        public String getDeath_Other() {
            return death_Other;
        }

        public void setDeath_Other(String death_Other) {
            this.death_Other = death_Other;
        }

        /**
         * Returns the text exactly as received. Any meaning of its values is decided outside this
         * class.
         */
        public String getDelivery_Outcomes() {
            return delivery_Outcomes;
        }

        public void setDelivery_Outcomes(String delivery_Outcomes) {
            this.delivery_Outcomes = delivery_Outcomes;
        }

        public String getDischarge_Date() {
            return discharge_Date;
        }

        public void setDischarge_Date(String discharge_Date) {
            this.discharge_Date = discharge_Date;
        }

        public String getjSY_Benificiary() {
            return jSY_Benificiary;
        }

        public void setjSY_Benificiary(String jSY_Benificiary) {
            this.jSY_Benificiary = jSY_Benificiary;
        }

        public String getjSY_Paid_Date() {
            return jSY_Paid_Date;
        }

        public void setjSY_Paid_Date(String jSY_Paid_Date) {
            this.jSY_Paid_Date = jSY_Paid_Date;
        }

        public String getjSY_Cheque_no() {
            return jSY_Cheque_no;
        }

        public void setjSY_Cheque_no(String jSY_Cheque_no) {
            this.jSY_Cheque_no = jSY_Cheque_no;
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

        public String getDelivery_Time() {
            return delivery_Time;
        }

        public void setDelivery_Time(String delivery_Time) {
            this.delivery_Time = delivery_Time;
        }

        public String getDischarge_Time() {
            return discharge_Time;
        }

        public void setDischarge_Time(String discharge_Time) {
            this.discharge_Time = discharge_Time;
        }

        public String getHigher_Facility() {
            return higher_Facility;
        }

        public void setHigher_Facility(String higher_Facility) {
            this.higher_Facility = higher_Facility;
        }

        public String getDelivery_Comp5() {
            return delivery_Comp5;
        }

        public void setDelivery_Comp5(String delivery_Comp5) {
            this.delivery_Comp5 = delivery_Comp5;
        }

        public String getOther_Comp() {
            return other_Comp;
        }

        public void setOther_Comp(String other_Comp) {
            this.other_Comp = other_Comp;
        }

        public String getDeliveryLocationID() {
            return deliveryLocationID;
        }

        public void setDeliveryLocationID(String deliveryLocationID) {
            this.deliveryLocationID = deliveryLocationID;
        }

        public String getLiveBirth() {
            return liveBirth;
        }

        public void setLiveBirth(String liveBirth) {
            this.liveBirth = liveBirth;
        }

        public String getStillBirth() {
            return stillBirth;
        }

        public void setStillBirth(String stillBirth) {
            this.stillBirth = stillBirth;
        }

        /**
         * Delivery_Complication is a separate key from Delivery_Comp1 to Delivery_Comp5 and from
         * Delivery_Comp_Length. No value here is computed from another.
         */
        public String getDelivery_Complication() {
            return delivery_Complication;
        }

        public void setDelivery_Complication(String delivery_Complication) {
            this.delivery_Complication = delivery_Complication;
        }

        public String getMobile_ID() {
            return mobile_ID;
        }

        public void setMobile_ID(String mobile_ID) {
            this.mobile_ID = mobile_ID;
        }

        public String getDelivery_Comp_Length() {
            return delivery_Comp_Length;
        }

        public void setDelivery_Comp_Length(String delivery_Comp_Length) {
            this.delivery_Comp_Length = delivery_Comp_Length;
        }

        public String getUpdated_By() {
            return updated_By;
        }

        public void setUpdated_By(String updated_By) {
            this.updated_By = updated_By;
        }

        public String getUpdated_On() {
            return updated_On;
        }

        public void setUpdated_On(String updated_On) {
            this.updated_On = updated_On;
        }

        public String getSourceID() {
            return sourceID;
        }

        public void setSourceID(String sourceID) {
            this.sourceID = sourceID;
        }

        public String getReRegDone() {
            return reRegDone;
        }

        public void setReRegDone(String reRegDone) {
            this.reRegDone = reRegDone;
        }

        /**
         * Returns this row's own value, which may be null when the key is absent even though
         * Result.total_records is set.
         */
        public String getTotalRecords() {
            return totalRecords;
        }

        public void setTotalRecords(String totalRecords) {
            this.totalRecords = totalRecords;
        }

        public String getTotalPageSize() {
            return totalPageSize;
        }

        /**
         * Like every setter here, it stores the value without checks. A non-numeric string is
         * accepted and only fails later, when a caller parses it.
         */
        public void setTotalPageSize(String totalPageSize) {
            this.totalPageSize = totalPageSize;
        }
    }
}
