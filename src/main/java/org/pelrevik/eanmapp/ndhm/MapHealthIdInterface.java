package org.pelrevik.eanmapp.ndhm;

/**
 * Row actions of the health id list (LazyCursorMapHealthIdWithRCH), handled by the screen that
 * shows the list.
 */
public interface MapHealthIdInterface {

    /** Link an existing ABHA with the beneficiary's RCH id. */
    void mapHealthId(String name, String rchId, String mobile, String age, String gender, String address,
                     String mobileId, String id, String linkStatus, String linkMessage);

    /** Remove the link between the beneficiary and its ABHA. */
    void unMapHealthId(String name, String rchId, String healthId, String mobileId);

    /** Create an ABHA for the beneficiary and link it with the RCH id. */
    void createLinkHealthId(String name, String rchId, String mobile, String age, String gender, String address,
                            String mobileId, String id, String linkStatus, String linkMessage);

    /** Show the ABHA linked with the beneficiary. */
    void viewHealthIdData(String name, String rchId, String healthIdNumber, String healthId, String mobileId);
}
