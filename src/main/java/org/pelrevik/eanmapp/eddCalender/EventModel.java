/*
 * Holds one calendar entry as plain package-private fields with no constructor arguments or
 * setters, so only code in this package can fill it while other code reads it through the getters.
 * Unassigned int fields read as 0 and String fields as null, so a 0 cannot be told apart from a
 * value never set. Dates, results and codes are kept as text, and the getters return them
 * unparsed.
 */
package org.pelrevik.eanmapp.eddCalender;

/**
 * One pregnancy shown on the EDD calendar: the woman, her EDD and what makes her high risk. Filled
 * by MyDynamicCalendar.addEvent.
 */
public class EventModel {

    /** name of the woman */
    String strName;
    /**
     * Returned unchanged by getStrRchId; null until code in this package assigns it.
     */
    String strRchId;
    /** EDD as stored, yyyy-MM-dd */
    String strDate;
    /** same EDD, the date the event is shown on */
    String beneficiaryEddDate;
    /** date of the last ANC visit */
    String strStartTime;
    /** mobile number shown on the row */
    String strEndTime;
    /**
     * Stored as text like strDate; nothing here enforces a format, so readers parse it themselves.
     */
    String reg_date;
    String beneficiaryMobileNumber;
    String address;
    String village;
    String ashaName;
    String anmName;
    String anmMobileNumber;
    /** high-risk symptom codes of the last ANC visit */
    String high_risk;
    String hrpOther;
    /** "red" for a high-risk pregnancy, else "green" */
    String backGroundColor;
    /** -1: no own image */
    int image;
    /**
     * From here on most clinical values are ints, and each reads as 0 when addEvent or other
     * package code leaves it unset.
     */
    int fundal_height;
    int foetal_heart_rate;
    int foetal_position;
    int p_weight;
    int abortion;
    /**
     * Test results such as this one are kept as text rather than numbers.
     */
    String urine_sugar;
    String urine_albumin;
    String past_illness;
    String other_past;
    String last_preg_comp;
    String other_last_comp;
    String last_to_last_preg_comp;
    String other_comp_last_to_last;
    String other_high_risk;
    int height;
    int weight;
    int ancweight;
    int hb;
    int sys;
    int dia;
    /**
     * Each min and max is a separate field; nothing here checks that a min is at most its max.
     */
    int minsys;
    int maxsys;
    int mindia;
    int maxdia;
    int minfoetalheartrate;
    int maxfoetalheartrate;
    int fasting;
    int postPrandial;
    /**
     * The result text is stored as given; this class does not check it against any set of values.
     */
    String hiv_test_result;
    String vdrlresult;
    String place;
    String placename;
    int age;
    int blood_group;
    int foetal_movements;

    public String getStrName() {
        return strName;
    }

    public String getStrRchId() {
        return strRchId;
    }

    /**
     * Returns the EDD string unparsed; converting it to a date is left to the caller.
     */
    public String getStrDate() {
        return strDate;
    }

    public String getBeneficiaryEddDate() {
        return beneficiaryEddDate;
    }

    public String getStrStartTime() {
        return strStartTime;
    }

    public String getStrEndTime() {
        return strEndTime;
    }

    public String getReg_date() {
        return reg_date;
    }

    public String getBeneficiaryMobileNumber() {
        return beneficiaryMobileNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getVillage() {
        return village;
    }

    public String getAshaName() {
        return ashaName;
    }

    public String getAnmName() {
        return anmName;
    }

    public String getAnmMobileNumber() {
        return anmMobileNumber;
    }

    /**
     * Returns the stored code text as is; this class does no splitting or lookup.
     */
    public String getHigh_risk() {
        return high_risk;
    }

    public String getHrpOther() {
        return hrpOther;
    }

    /**
     * Returns a colour name as a String, not a colour int, so callers map it to a colour
     * themselves.
     */
    public String getBackGroundColor() {
        return backGroundColor;
    }

    /**
     * Callers must test for -1, the no-own-image value, before using the result.
     */
    public int getImage() {
        return image;
    }

    public int getFundal_height() {
        return fundal_height;
    }

    public int getFoetal_heart_rate() {
        return foetal_heart_rate;
    }

    public int getFoetal_position() {
        return foetal_position;
    }

    public int getP_weight() {
        return p_weight;
    }

    public int getAbortion() {
        return abortion;
    }

    public String getUrine_sugar() {
        return urine_sugar;
    }

    public String getUrine_albumin() {
        return urine_albumin;
    }

    public String getPast_illness() {
        return past_illness;
    }

    public String getOther_past() {
        return other_past;
    }

    public String getLast_preg_comp() {
        return last_preg_comp;
    }

    public String getOther_last_comp() {
        return other_last_comp;
    }

    public String getLast_to_last_preg_comp() {
        return last_to_last_preg_comp;
    }

    public String getOther_comp_last_to_last() {
        return other_comp_last_to_last;
    }

    public String getOther_high_risk() {
        return other_high_risk;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getAncweight() {
        return ancweight;
    }

    public int getHb() {
        return hb;
    }

    public int getSys() {
        return sys;
    }

    public int getDia() {
        return dia;
    }

    public int getMinsys() {
        return minsys;
    }

    public int getMaxsys() {
        return maxsys;
    }

    public int getMindia() {
        return mindia;
    }

    public int getMaxdia() {
        return maxdia;
    }

    public int getMinfoetalheartrate() {
        return minfoetalheartrate;
    }

    public int getMaxfoetalheartrate() {
        return maxfoetalheartrate;
    }

    public int getFasting() {
        return fasting;
    }

    public int getPostPrandial() {
        return postPrandial;
    }

    public String getHiv_test_result() {
        return hiv_test_result;
    }

    public String getVdrlresult() {
        return vdrlresult;
    }

    public String getPlace() {
        return place;
    }

    public String getPlacename() {
        return placename;
    }

    /**
     * Returns 0 if age was never assigned, the same as any other int field here.
     */
    public int getAge() {
        return age;
    }

    public int getBlood_group() {
        return blood_group;
    }

    public int getFoetal_movements() {
        return foetal_movements;
    }
}
