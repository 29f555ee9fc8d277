/*
 * A mutable holder for one due-list row: each of its six String fields is set and read through its
 * own getter and setter pair, with no validation or conversion on the way in or out.
 */
package org.pelrevik.vhnd;

/**
 * One row of the VHND due list: a beneficiary with the services due at the next session.
 */
public class VhndDueListPojo {

    /**
     * No field has an initial value, so every getter returns null until its setter has run; values
     * that look numeric, such as the serial number, are kept as text.
     */
    private String sno;
    private String beneficiaryName;
    private String rchId;
    private String mobileNumber;
    private String serviceName;
    private String mobileId;

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public String getRchId() {
        return rchId;
    }

    public void setRchId(String rchId) {
        this.rchId = rchId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }
}
