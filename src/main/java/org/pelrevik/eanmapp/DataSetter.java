/*
 * Plain value holder with no logic of its own: each of its seventeen private String fields starts
 * as "" and can only be reached through the getters and setters below, which store and return
 * values unchanged.
 */
package org.pelrevik.eanmapp;

/**
 * Holds the values a form gathers outside its own fields: the letter codes of the chosen past
 * illnesses and pregnancy complications (e.g. "ACZ"), the test results and the details of an
 * earlier delivery. Every value starts empty, so a form that never sets one stores "".
 */
public class DataSetter {

    private String albumin = "";
    private String anc_checkup = "";
    private String baby = "";
    private String delivery_comp = "";
    private String delivery_date = "";
    private String delivery_man = "";
    private String delivery_place = "";
    private String delivery_result = "";
    private String family_planning = "";
    private String future_family_planning = "";
    private String jssy = "";
    /**
     * past_illness, preg_comp and preg_comp1 have both accessors; a setter stores exactly what it
     * is given, so passing null replaces the "" default and the matching getter then returns null.
     */
    private String past_illness = "";
    private String preg_comp = "";
    private String preg_comp1 = "";
    private String sugar = "";
    private String when = "";
    private String why = "";

    public void setAlbumin(String albumin) {
        this.albumin = albumin;
    }

    /**
     * This field, like the others with only a getter, is never assigned anywhere in this class
     * after initialisation, so its getter returns "".
     */
    public String getAnc_checkup() {
        return anc_checkup;
    }

    public String getBaby() {
        return baby;
    }

    public void setDelivery_comp(String delivery_comp) {
        this.delivery_comp = delivery_comp;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getDelivery_man() {
        return delivery_man;
    }

    public String getDelivery_place() {
        return delivery_place;
    }

    public String getDelivery_result() {
        return delivery_result;
    }

    public String getFamily_planning() {
        return family_planning;
    }

    public String getFuture_family_planning() {
        return future_family_planning;
    }

    public String getJssy() {
        return jssy;
    }

    public String getPast_illness() {
        return past_illness;
    }

    /**
     * Replaces the whole code string rather than adding to it: calling with "AC" and then "Z"
     * leaves "Z", so the caller passes every chosen letter at once.
     */
    public void setPast_illness(String past_illness) {
        this.past_illness = past_illness;
    }

    public String getPreg_comp() {
        return preg_comp;
    }

    public void setPreg_comp(String preg_comp) {
        this.preg_comp = preg_comp;
    }

    public String getPreg_comp1() {
        return preg_comp1;
    }

    public void setPreg_comp1(String preg_comp1) {
        this.preg_comp1 = preg_comp1;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }

    public String getWhen() {
        return when;
    }

    public String getWhy() {
        return why;
    }
}
