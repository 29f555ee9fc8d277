/*
 * Holds one row of dashboard record data as plain strings: a village name, four count values, an
 * id, a financial year, start and end dates, and sub-center, village and asha codes. Values come
 * from the constructor or the setters and are stored exactly as given, with no parsing or checks.
 * toString joins only part of the fields into one line.
 */
package org.pelrevik.dashboard;

public class RecordsListItem {

    /**
     * All twelve fields are Strings, so counts and dates keep their exact text, and any of them
     * may be null because nothing here checks them.
     */
    private String villageName, first_count, sec_count, third_count, four_count, id, financialYear, sDate, eDate, subCenterCode, villageCode, ashaCode;

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String geteDate() {
        return eDate;
    }

    public void seteDate(String eDate) {
        this.eDate = eDate;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setFirst_count(String first_count) {
        this.first_count = first_count;
    }

    public void setSec_count(String sec_count) {
        this.sec_count = sec_count;
    }

    public void setThird_count(String third_count) {
        this.third_count = third_count;
    }

    public void setFour_count(String four_count) {
        this.four_count = four_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getAshaCode() {
        return ashaCode;
    }

    public void setAshaCode(String ashaCode) {
        this.ashaCode = ashaCode;
    }

    /**
     * The parameter order differs from the field declaration order: id comes first, then
     * villageName and the four counts, so a caller copying the field order would shift every value
     * by one.
     */
    public RecordsListItem(String id, String villageName, String first_count, String sec_count, String third_count, String four_count,
                           String financialYear, String sDate, String eDate, String subCenterCode, String villageCode, String ashaCode) {
        this.id = id;
        this.villageName = villageName;
        this.first_count = first_count;
        this.sec_count = sec_count;
        this.third_count = third_count;
        this.four_count = four_count;
        this.financialYear = financialYear;
        this.sDate = sDate;
        this.eDate = eDate;
        this.subCenterCode = subCenterCode;
        this.villageCode = villageCode;
        this.ashaCode = ashaCode;
    }

    public String getThird_count() {
        return third_count;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public RecordsListItem setFinanicalYear() {
        this.financialYear = financialYear;
        return this;
    }

    public String getSec_count() {
        return sec_count;
    }

    public String getFirst_count() {
        return first_count;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getFour_count() {
        return four_count;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // sDate, eDate and the three codes are left out; for villageName "A", counts "1" to "4",
        // id "7" and year "FY1" the result is "A:1:2:3:4:7 FY1", and a null field prints as
        // "null".
        return villageName + ":" + first_count + ":" + sec_count + ":" + third_count + ":" + four_count + ":" + id + " " + financialYear;
    }

    public String getSubCenterCode() {
        return subCenterCode;
    }

    public void setSubCenterCode(String subCenterCode) {
        this.subCenterCode = subCenterCode;
    }
}
