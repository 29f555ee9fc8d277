/*
 * Holds one pregnancy visit row as ten strings, which ANCVisitsBaseAdapter reads to fill a list
 * row. Nothing is parsed or validated here; the adapter does the display mapping of placeholder
 * values.
 */
package org.pelrevik.eanmapp;

public class ANCVisit_Track {

    /**
     * Every value is kept as text because the adapter compares them with placeholder strings such
     * as "0", "NA" and "0 / 0".
     */
    private String visitNo;
    private String visitPeriod;
    /**
     * The adapter expects this as yyyy-MM-dd and swaps it to dd-MM-yyyy when showing it.
     */
    private String visitDate;
    private String high_risk;
    private String other_high;
    private String pwweight;
    private String bp;
    private String hb;
    private String urineSugar;
    private String ifaTablets;


    /**
     * Ten positional String parameters mean that swapping two arguments still compiles, so callers
     * must follow this exact order, with visitPeriod second and visitDate third.
     */
    public ANCVisit_Track(String visitNo, String visitPeriod,String visitDate, String high_risk, String other_high, String pwweight, String bp, String hb, String urineSugar, String ifaTablets) {
        this.visitNo = visitNo;
        this.visitPeriod = visitPeriod;
        this.visitDate = visitDate;
        this.high_risk = high_risk;
        this.other_high = other_high;
        this.pwweight = pwweight;
        this.bp = bp;
        this.hb = hb;
        this.urineSugar = urineSugar;
        this.ifaTablets = ifaTablets;
    }

    public String getVisitPeriod() {
        return visitPeriod;
    }

    public void setVisitPeriod(String visitPeriod) {
        this.visitPeriod = visitPeriod;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getPwweight() {
        return pwweight;
    }

    public void setPwweight(String pwweight) {
        this.pwweight = pwweight;
    }

    public String getHigh_risk() {
        return high_risk;
    }

    public void setHigh_risk(String high_risk) {
        this.high_risk = high_risk;
    }

    public String getOther_high() {
        return other_high;
    }

    public void setOther_high(String other_high) {
        this.other_high = other_high;
    }

    public String getBp() {
        return bp;
    }

    public void setBp(String bp) {
        this.bp = bp;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getUrineSugar() {
        return urineSugar;
    }

    public void setUrineSugar(String urineSugar) {
        this.urineSugar = urineSugar;
    }

    public String getIfaTablets() {
        return ifaTablets;
    }

    public void setIfaTablets(String ifaTablets) {
        this.ifaTablets = ifaTablets;
    }
}
