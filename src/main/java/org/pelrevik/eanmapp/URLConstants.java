/*
 * Holds SOAP method names and SOAPAction strings for the app's web service calls. Each action is
 * the shared namespace prefix followed by a method name; NAMESPACE1 and SOAPHEADER_URL hold the
 * same prefix, and some actions are written out as full literals instead of being built from it.
 * Only some method names have a matching action here, and the reverse is also true. All fields are
 * compile-time constants, so Java inlines them into the classes that use them, and those classes
 * must be recompiled after a change here.
 */
package org.pelrevik.eanmapp;

///////////////////////URL Constants//////////////////////////////////
public class URLConstants {

	public static final String METHOD_NAME = "GetNHMdetail";
	/**
	 * Built from the method name, so renaming METHOD_NAME changes this action too.
	 */
	public static final String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;
	public static final String NAMESPACE1 = "https://tempuri.org/";
	// get location data from server for state/district
	public static final String METHOD_NAME1 = "GetVillageDetails";
	/**
	 * The shared prefix plus "GetVillageDetails"; editing NAMESPACE1 moves every action built from
	 * it.
	 */
	public static final String SOAP_ACTION1 = NAMESPACE1 + METHOD_NAME1;
	/**
	 * Written as a literal rather than from NAMESPACE1, so a prefix change must be made here by
	 * hand; its method name is ServerRegistrationDetails_Test below.
	 */
	public static final String GetServerRegistrationDetails_Test = "https://tempuri.org/GetServerRegistrationDetails_Test";


	public static final String METHOD_NAME2 = "GetAnmMappedWith_Subcentre";
	public static final String SOAP_ACTION2 = NAMESPACE1+METHOD_NAME2;

	/**
	 * Not a method name: the value is "Subcentre_Detail" and is never joined to the namespace.
	 */
	public static final String GetAnmMappedWithSubcentre_TAG = "Subcentre_Detail";

	public final static String METHOD_SetXmlHealthProviderLogin = "SetXmlHealthProviderLogin";

	public final static String METHOD_SetXmlFTD = "SetXmlFTD";

	public final static String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails";
	public static final String METHOD_NAME_Server = "GetServerRegistrationDetails";

	/**
	 * Has no matching method-name constant in this class.
	 */
	public static final String SOAP_ACTION_Server_count = "https://tempuri.org/GetServerRegistrationCount";


	public static final String SOAP_ACTION_Get_UHID_Details = "https://tempuri.org/Get_UHID_Details";
	public static final String METHOD_NAME_Get_UHID_Details = "Get_UHID_Details";

	public final static String METHOD_SetXmlAPKVersion = "SetXmlAPKVersion";

	public static final String SOAP_ACTION_GetAdvanceSearchMother = "https://tempuri.org/GetAdvanceSearchMother";
	public static final String GetAdvanceSearchMother = "GetAdvanceSearchMother";


    public final static String SOAPHEADER_URL = "https://tempuri.org/";

    /**
     * Actions in this group use SOAPHEADER_URL, so editing NAMESPACE1 leaves them unchanged.
     */
    public final static String WSmaster_HealthSubfacility_SOAPACTION = SOAPHEADER_URL + "WSmaster_HealthSubfacility";
	public final static String WSmaster_HealthVillage_SOAPACTION = SOAPHEADER_URL + "WSmaster_HealthVillage";
    public final static String SOAPACTION_VILLAGEWISERECORD = SOAPHEADER_URL +"GetVillageWiseRecord";

	public final static String SetXmlEligibleCoupleTracking = "SetXmlEligibleCouple_tracking_new";

	public final static String SetANM_MAC_NO_SOAPACTION = SOAPHEADER_URL + "SetANM_MAC_NO";

	public static final String ServerRegistrationDetails_Test = "GetServerRegistrationDetails_Test";
}
