/*
 * Gathers the app's shared text keys, labels and codes as static constants, many grouped into
 * nested classes by record type (eligible couple, pregnancy, ANC, delivery, infant, child, PNC,
 * tracking), alongside a set of static helpers. The helpers turn calendar values into
 * financial-year labels of the form start-yy, convert date strings between MM/dd/yyyy, dd-MM-yyyy,
 * dd-MMM-yyyy and yyyy-MM-dd, read version strings from the package manager, compose a child
 * mobile id and save a screenshot of an activity. Several helpers build on each other:
 * convertDateString uses both getMonth overloads, and getInfantOrChildDeath parses through
 * convertDate. Some static fields are mutable and shared across the process, such as ASHA_TYPE,
 * which selectAsha rewrites.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import org.pelrevik.utils.PrintLogClass;

/**
 * Never instantiated by the code here: every field and method is static, and each nested class
 * holds only compile-time constants reached as AllConstants.Inner.NAME, so no outer or inner
 * instance is needed.
 */
public class AllConstants {

	/**
	 * Text forms of a flag rather than booleans, so any comparison must use equals and match the
	 * upper-case spelling exactly.
	 */
	public static final String STATUS_TRUE = "TRUE";
	public static final String STATUS_FALSE = "FALSE";

	/**
	 * TEXT_EMPTY, TEXT_NOTAVAILABLE and TEXT_STRING_NULL are the three inputs convertDateString
	 * treats as "no date" and answers with an empty string. TEXT_NOTAVAILABLE ("NA") and
	 * TEXT_NOT_AVAILABLE ("N/A") differ, and convertDateString's own failure result is yet another
	 * text ("N.A"), so a check for a missing value must name the exact variant it expects.
	 */
	public static final String TEXT_EMPTY = "";
	public static final String TEXT_NOTAVAILABLE = "NA";
	public static final String TEXT_NOT_GENERATED = "Not generated";
	public static final String TEXT_DATA_INCONSISTANCY = "Data Inconsistency Unable To Process";
	/**
	 * Matches the four-letter text null, which is what String.valueOf yields for a null reference;
	 * it does not match a Java null, and convertDateString calls equals on its argument, so its
	 * argument must not be a null reference.
	 */
	public static final String TEXT_STRING_NULL = "null";
	public static final String TEXT_NOT_AVAILABLE = "N/A";
	public static final String TEXT_SYNC_FOR_RCH = "Please sync first for RCH ID" ;

	/**
	 * Pairs a table name with the key under which its values are stored; the mother master tables
	 * further down repeat this TableName plus Data pairing.
	 */
	public static String locationMasterTableName = "location_master";
	public static String locationMasterData = "location_master_value";

	public static String str_anmID = "ANM_ID";

	/**
	 * Mutable holders with no initial value: they stay null until some caller assigns them, so
	 * readers must expect null.
	 */
	public static String pdfBlockName;
	public static String pdfSubCenterName;
	public static String pdfVillageName;

	/**
	 * Declared but not created here, so both lists are null until assigned elsewhere; reading them
	 * before that throws NullPointerException on any list call.
	 */
	public static ArrayList<Integer> estimatedPwCounts;
	public static ArrayList<Integer> estimatedEcCounts;

	/**
	 * A plain static boolean, neither volatile nor guarded by a lock, so under the Java memory
	 * model a write on one thread is not guaranteed to become visible to another.
	 */
	public static boolean isSynInprogress = false;

	/**
	 * Starts at zero and is a long, so large running totals do not wrap the way an int would past
	 * 2147483647.
	 */
	public static long estimatedValues = 0;

	public static String BioDetails = "BioDetails";

	/**
	 * Same texts as ChildMedical.previous_status and ChildMedical.current_status, so either pair
	 * can address the same stored field.
	 */
	public static final String  Prev_Status="previous_status";
	public static final String  CurrentStatus="current_status";


	/**
	 * The three int inputs of generateChildMobileId; changing any of them changes every id it
	 * produces from then on.
	 */
	public static final int ANM_Id = 156020000;
	public static final int State_Code = 11;
	public static final int Child_Id = 2;

	/**
	 * Null until assigned, like the list fields below; they hold codes as text, so membership
	 * tests must use the same string form, including any leading zeros.
	 */
	public static Set<String> SubCenterCodes;
	public static Set<String> VillageCodes;

	public static ArrayList<String> BlockListDashboard;
	public static ArrayList<String> SubCenterListDashboard;
	public static ArrayList<String> VillageListDashboard;
	public static ArrayList<String> AshaListDashboard;
	public static ArrayList<String> SubCenterList;
	public static ArrayList<String> VillageList;
	public static ArrayList<String> AshaList;

	/**
	 * Starts as the text "0", not null, so an "unset" check has to compare against "0".
	 */
	public static String searchedMotherMobileID = "0";

	/**
	 * Holds either "list" or "form"; selectAsha switches it, and it starts as "list".
	 */
	public static String ASHA_TYPE = "list";

	/**
	 * Fixed message texts for the outcomes of an ANM credential check; any comparison against a
	 * returned message must match them character for character.
	 */
	public static final String ANM_REGISTERED = "ANM Registered with different IMEI Number";
	public static final String ANOTHER_ANM = "IMEI-1 has been assigned to another ANM";
	public static final String INVALID_ANM = "Invalid ANM_ID";
	public static final String VALID_CRENDENTIALS = "Please enter valid credentials";

	public static final String ANMOL_WOMEN_DATA = "ANMOL_WOMEN_DATA";
	public static final String ANMOL_CHILD_DATA = "ANMOL_CHILD_DATA";

	/**
	 * Store and mode names; pendingInTablet is a display text with spaces and capitals, unlike the
	 * key-style names around it.
	 */
	public static String prefName = "CsvPreff";
	public static String pendingInTablet = "Pending In Tablet";
	public static String OnlineMode = "OnlineMode";

	/**
	 * SUBID is "anm_id" while SUBID1 is "subid"; despite the similar field names they are
	 * different keys.
	 */
	public static final String SUBID = "anm_id";
	public static final String TYPE_ID = "type_id";
	public static final String SUBID1 = "subid";
	public static final String SUBCENTER = "subcenter";
	/**
	 * Current selections kept in static state: null until set, shared by every screen in the
	 * process, and overwritten by whichever screen sets them last.
	 */
	public static String subcenteritem;
	public static String villageitem;
	public static String ashaitem;
	public static String finacial_year;

	public static String initialMasters = "Initial_Master";

	public static String anmPreferenace = "anmPreferenace";

	/**
	 * Vaccine labels are matched as exact text: OPV_B_1 has a space before the hyphen ("OPV -B1")
	 * while DPT_B_1 has none, and Rota and IPV use a space instead of a hyphen, so copy these
	 * values rather than retyping them.
	 */
	public static final String OPV_0_Dose = "OPV-0";

	public static final String OPV_B_1 = "OPV -B1";
	public static final String OPV_1 = "OPV-1";
	public static final String OPV_2 = "OPV-2";
	public static final String OPV_3 = "OPV-3";

	public static final String Rota_1 = "Rota 1";
	public static final String Rota_2 = "Rota 2";
	public static final String Rota_3 = "Rota 3";
	public static final String MEASLES_1 = "MEASLES-1";

	public static final String MEASLES_2 = "MEASLES-2";

	public static final String BCG = "BCG";
	public static final String DPT_1 = "DPT-1";

	public static final String DPT_2 = "DPT-2";
	public static final String DPT_3 = "DPT-3";
	public static final String DPT_B_1 = "DPT-B1";
	public static final String DPT_B_2 = "DPT-B2";

	public static final String IPV_1 = "IPV 1";
	public static final String IPV_2 = "IPV 2";

	public static final String VIT_K = "VITAMIN K";

	/**
	 * Nine numbered dose labels share one prefix and differ only in the final digit.
	 */
	public static final String VITAMIN_A_1 = "VITAMIN A-1";
	public static final String VITAMIN_A_2 = "VITAMIN A-2";
	public static final String VITAMIN_A_3 = "VITAMIN A-3";
	public static final String VITAMIN_A_4 = "VITAMIN A-4";
	public static final String VITAMIN_A_5 = "VITAMIN A-5";
	public static final String VITAMIN_A_6 = "VITAMIN A-6";
	public static final String VITAMIN_A_7 = "VITAMIN A-7";
	public static final String VITAMIN_A_8 = "VITAMIN A-8";
	public static final String VITAMIN_A_9 = "VITAMIN A-9";

	public static final String PENTAVALENT_1 = "PENTAVALENT VACCINE-1";
	public static final String PENTAVALENT_2 = "PENTAVALENT VACCINE-2";
	public static final String PENTAVALENT_3 = "PENTAVALENT VACCINE-3";

	public static final String JE_VACCINE_1 = "JE VACCINE-1";
	public static final String JE_VACCINE_2 = "JE VACCINE-2";

	public static final String MR = "MR";

	/**
	 * EC and PW carry the same text as WOMAN_STATUS_EC and WOMAN_STATUS_PW, so a value stored
	 * through one constant equals the other.
	 */
	public static final String DOC = "DOC";
	public static final String EC = "EC";
	public static final String PW = "PW";

	public static final String HEP_B_0 = "HEP B-0";
	public static final String HEP_B_1 = "HEP B-1";
	public static final String HEP_B_2 = "HEP B-2";
	public static final String HEP_B_3 = "HEP B-3";

	/**
	 * The value "ECRegistration" uses a capital C, unlike the field name; ChildRegistration and
	 * InfantRegistration have the same text as lbChildRegistration and lbInfantRegistration.
	 */
	public static final String EcRegistration = "ECRegistration";

	public static final String PWRegistration = "PWRegistration";

	public static final String ChildRegistration = "ChildRegistration";

	public static final String InfantRegistration = "InfantRegistration";

	/**
	 * Same texts as the first two entries getFinanciialYeayList adds ("Select" then "All"), so
	 * these constants can be used to recognise those non-year choices.
	 */
	public static final String ALL = "All";
	public static final String SELECT = "Select";

	/**
	 * Same text as UpdateRchIDConstants.beneficiaryChild.
	 */
	public static final String CHILD = "child";
	public static final String KEY_NAME = "name";

	/**
	 * The value is "SetXmlEC", which differs from URL.EC_METHOD ("SetXmlEligibleCouple"); the two
	 * are not interchangeable.
	 */
	public static final String SetXmlEligibleCouple = "SetXmlEC";

	/**
	 * Preference store names for tutorial and media listings; they are non-final, so any code can
	 * reassign them at runtime.
	 */
	public static String ETUTORIALS_SHARED_PREFERENCE_NAME = "eTutorials";

	public static String AUDIO_SHARED_PREFERENCE_NAME = "Audios";
	public static String VIDEO_SHARED_PREFERENCE_NAME = "Videos";
	public static String EBOOK_SHARED_PREFERENCE_NAME = "eBooks";


	public static String financialYears = "financial_years";


	/**
	 * Names of the JSON files for each media kind; the audio one, AUDIO_JSON_FILE_NAME, is
	 * declared further down.
	 */
	public static String ETUTORIALS_JSON_FILE_NAME = "getETutorialFiles";
	public static String VIDEO_JSON_FILE_NAME = "getVideoFiles";
	public static String EBOOK_JSON_FILE_NAME = "getEbooksFiles";

	public static final String ECT = "ECT";
	/**
	 * Language selectors as ints: 0 for English and 1 for Hindi.
	 */
	public static final int LANGUAGE_ENGLISH = 0;
	public static final int LANGUAGE_HINDI = 1;
	public static final String ASHA = "asha";

	public static final String VILLAGE = "village";
	/**
	 * LastLogin's value is "plogin", not the field name.
	 */
	public static final String LastLogin = "plogin";

	/**
	 * Two-character sync states that share texts with StatusCode ("00", "01", "03", "04"); "H" has
	 * no StatusCode twin, and StatusCode's "02" has none here.
	 */
	public static final String syncPEndingRch = "00";
	public static final String syncSubmittedToAIs = "01";
	public static final String syncSuccessRch = "03";
	public static final String syncFailedRch = "04";
	public static final String syncHistorical = "H";

	public final static String DELIVERY="delivery";


	public static String AUDIO_JSON_FILE_NAME = "getAudioFiles";
	public  static String MPNC = "MPNC";
	/**
	 * Base location for counselling files; non-final, so it can be reassigned at runtime and every
	 * later reader sees the new value.
	 */
	public static String COUNSELLING_FILE_URL= "http://files.example";
/**
 * Record-type labels; lbChildRegistration and lbInfantRegistration have the same texts as
 * ChildRegistration and InfantRegistration above.
 */
public static final String lbChildRegistration = "ChildRegistration";
	public static final String lbChildMedical = "ChildMedical";
	public static final String lbInfantRegistration = "InfantRegistration";
	public static final String lbInfantPNC = "InfantPNC";
	public static final String lbChildTracking = "ChildTracking";

	/**
	 * An inner (non-static) class is allowed to declare these static fields only because each one
	 * is a compile-time constant; adding a static field that is not a constant expression would
	 * fail to compile on older Java levels.
	 */
	public class StagingTableColumns {
		public static final String c_AISID = "AISID";
		public static final String c_DATA = "DATA";
		public static final String c_AshAID = "ASHAID";
		public static final String c_BLOCK = "BLOCK";
		public static final String c_SUBFACILITY = "SUBFACILITY";
		public static final String c_VILLAGE = "VILLAGE";
		public static final String c_TALUKA = "TALUKA";
		public static final String c_DISTRICT = "DISTRICT";
		public static final String c_STATE = "STATE";
		public static final String c_FACILITY = "FACILITY";
		public static final String c_MODE = "MODE";
		public static final String c_VisitNo = "VisitNo";
		public static final String c_CREATEDTIMESTAMP = "CREATEDTIMESTAMP";
	}
	/**
	 * Two-digit string codes "00" to "04", paired by name with a stage each. As strings they need
	 * equals, and because every one has two digits they sort lexically in the same order as their
	 * numbers.
	 */
	public class StatusCode{
		public static final String PendingInTab= "00";
		public static final String PendingInAIS= "01";
		public static final String RejectedInAIS = "02";
		public static final String SuccessInRCH = "03";
		public static final String RejecteInRCH = "04";
	}
	/**
	 * Type names for requests and records; RCH_TYPE, MOBILE_ID and RCH_ID are key names rather
	 * than type values.
	 */
	public class RCHConstants{
		public static final String RCH_ANC_REG = "ancRegistration";
		public static final String RCH_HRISK_REG = "highriskRegistration";
		public static final String RCH_PW_TRACK = "pwTracking";
		public static final String RCH_SA_REG = "saRegistration";
		public static final String RCH_D_PNC_REG = "dpncRegistration";

		public static final String RCH_CT_REG   = "childTrackRegistration";
		public static final String RCH_EC_REG="ecRegistration";
		public static final String RCH_LBWCHILD_REG = "lbwChild";
		public static final String RCH_TYPE = "type";

		public static final String MOBILE_ID = "MOBILE_ID";
		public static final String RCH_ID = "RCH_ID";

	}

	public class UpdateRchIDConstants {
        public static final String beneficiaryMother = "mother";
        public static final String beneficiaryChild = "child";
	}
	/**
	 * Keys for location master fields, matched case- and spelling-sensitively: HealthFacilty_Code
	 * here has the text "HealthFacilty_Code", while the detail classes below use
	 * "HealthFacility_Code", so the two do not address the same field.
	 */
	public class LocationMasterTags {

		public static final String Block_Name_E = "Block_Name_E";
		public static final String StateName = "StateName";
       public static final String District_Code = "District_Code";
       public static final String ANM_Village = "ANM_Village";
       public static final String ANM_Village_Name = "ANM_Village_Name";
       public static final String Estimated_PW = "Estimated_PW";
       public static final String Estimated_Infant = "Estimated_Infant";
       public static final String Taluka_Code = "Taluka_Code";
       public static final String Rural_Urban = "Rural_Urban";
       public static final String anm_id = "anm_id";
       public static final String HealthBlock_Code = "HealthBlock_Code";
       public static final String Village_Code = "Village_Code";
       public static final String Village_Name = "Village_Name";
       public static final String Population = "Population";
       public static final String Eligible_Couple = "Eligible_Couple";
       public static final String ANM_Name = "ANM_Name";
       public static final String Contact_No = "Contact_No";
       public static final String Aadhaar_No = "Aadhaar_No";
       public static final String Asha_Name = "Asha_Name";
       public static final String Asha_Mobile = "Asha_Mobile";
       public static final String Asha_Code = "Asha_Code";
	   public static final String Updated_On = "Updated_On";
       public static final String Updated_By = "Updated_By";
	   public static final String Created_on = "Created_on";
       public static final String HealthFacility_Type = "HealthFacility_Type";
       public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		 public static final String HealthFacilty_Code = "HealthFacilty_Code";
		 /**
		  * Inside LocationMasterTags the simple name State_Code means this String, which hides the
		  * outer int State_Code; code in this class needs AllConstants.State_Code to reach the
		  * number.
		  */
		 public static final String State_Code = "State_Code";
       public static final String PHC_Address="PHC_Address";
       public static final String PHC_NAME = "PHC_NAME";
       public static final String PHC_LL = "PHC_LL";
       public static final String PHC_Mob = "PHC_Mob";

       public static final String Taluka_Name = "Taluka_Name";
       public static final String SUBPHC_NAME_E = "SUBPHC_NAME_E";
       public static final String FRU_Name = "FRU_Name";
       public static final String FRU_Address = "FRU_Address";
       public static final String FRU_Mob = "FRU_Mob";
       public static final String FRU_LL = "FRU_LL";
       public static final String Trsprt_LL = "Trsprt_LL";
       public static final String Trsprt_Mob = "Trsprt_Mob";

       public static final String DIST_NAME_ENG = "DIST_NAME_ENG";

	}
	
	/**
	 * Preference keys: the value often differs from the field name, for example KEY_ASHA is
	 * "ashanameofanm", so read and write through these constants rather than retyping the text.
	 */
	public class SharedPreferenceKeys {
		public static final String Key_State_Code = "state_code";
		public static final String Key_Tab_UniqueCode = "tab_unique_code";
		public static final String Key_Is_MotherCompleted = "mothercompleted";
		public static final String Key_Is_ChildCompleted = "childcompleted";
		public static final String KEY_ASHA = "ashanameofanm";
		public static final String KEY_VILLAGE = "villageofanm";
		public static final String KEY_SUBCENTER = "subcenterofanm";

		public static final String Key_Is_StatesDownLoded = "IsStatesDownLoded";
		public static final String Key_Is_FacilityMasterDownloaded = "IsFacilityMasterDownloaded";

		public static final String Key_FirstTimeDownload = "FirstTimeDownload";

		public static final String Key_GetRCHID_Completed = "getrchidcompleted";

		/**
		 * Both keys track the last AIS id reached, one for child records and one without a
		 * qualifier.
		 */
		public static final String Key_Last_Child_AIS_ID  = "lastchildaisid";
		public static final String Key_lasr_aisID  = "lastaisid";

		public static final String Key_last_rchid_called  = "lastRchidcalled";

	}

	/**
	 * motherTableName and motherCasteTableName hold the same table name and motherData equals
	 * motherCasteData, so both pairs address the same storage.
	 */
	public static String motherTableName = "m_Caste";
	public static String motherData = "m_Caste_vlue";

	public static String motherAnmAshaMigrationTableName = "m_Anm_Asha_Migration";
	public static String motherAnAshMigrationData = "m_Anm_Asha_Migration_value";

	/**
	 * The value key here does not follow the TableName plus "_value" shape of its neighbours, so
	 * it must be used as written.
	 */
	public static String motherJEStateDistrictTableName = "m_JE_StateDistrict";
	public static String motherJEStateDistrictData = "motherinfacctdefect_value";

	public static String motherPentavalentStateDistrictTableName = "m_Pentavalent_StateDistrict";
	public static String motherPentavalentStateDistrictValue = "m_Pentavalent_StateDistrict_value";
	
	public static String motherInfertilityOptionTableName = "m_Infertility_Option";
	public static String motherInfertilityOptionData = "m_Infertility_Optionk_value";
	
	public static String motherInfantTermTableName = "m_InfantTerm";
	public static String motherInfantTermData = "m_InfantTerm_value";
	
	public static String motherDeliveryTypeTableName = "m_DeliveryType";
	public static String motherDeliveryTypeData = "m_DeliveryType_value";
	
	/**
	 * The Child and Mother table names, like DeliveryConductedBy and AbortionType below, have no
	 * "m_" prefix, unlike most master tables here.
	 */
	public static String motherChildTableName = "Child";
	public static String motherChildData = "Child_Data";

	public static String motherMotherTableName = "Mother";
	public static String motherMotherData = "Mother_value";


	public static String motherCasteTableName = "m_Caste";
	public static String motherCasteData = "m_Caste_vlue";
	
	public static String motherDeliveryConductedByTableName = "DeliveryConductedBy";
	public static String motherDeliveryConductedByData = "m_DeliveryConductedBy_value";
	
	public static String motherAbortionTypeTableName = "AbortionType";
	public static String motherAbortionTypeData = "m_AbortionType_value";
	
	
	public static String motherFacilityForDeliveryTableName = "m_FacilityForDelivery";
	public static String motherFacilityForDeliveryData = "m_FacilityForDelivery_value";
	
	public static String motherHealthProviderTableName = "m_HealthProvider_Type";
	public static String motherHealthProviderData = "m_HealthProvider_Type_vlue";

	public static String motherMethodsPPMCPPCTableName = "m_Methods_PPMC_PPC";
	public static String motherMethodsPPMCPPCData = "m_Methods_PPMC_PPC_vlue";

	public static String motherImmunizationTableName = "m_ImmunizationTableName";
	public static String motherImmunizationData = "m_ImmunizationTableName_value";

	public static String motherComplicationsTableName = "m_Complications";
	public static String motherComplicationsData = "m_Complications_value";

	public static String motherPastIllnessTableName = "m_PastIllness";
	public static String motherPastIllnessData = "m_PastIllness_value";
	
	public static String motherSymptomsHighRiskTableName = "m_SymptomsHighRisk";
	public static String motherSymptomsHighRiskData = "m_SymptomsHighRisk_value";

	public static String motherEconomicStatusOptionsTableName = "m_EconomicStatus_options";
	public static String motherEconomicStatusOptionsData = "m_EconomicStatus_options_value";

	public static String motherAbortionInducedTypeTableName = "m_AbortionInducedType";
	public static String motherAbortionInducedTypeData = "m_AbortionInducedType_vlue";

	public static String motherClosureDeathTableName = "m_ClosureDeath";
	public static String motherClosureDeathData = "m_ClosureDeath_value";
	
	public static String motherInfantDeathReasonTableName = "m_InfantDeathReason";
	public static String motherInfantDeathReasonData = "m_InfantDeathReason_value";
	
	public static String motherPNCPeriodTableName = "m_PNCPeriod";
	public static String motherPNCPeriodData = "m_PNCPeriod_value";	
	
	public static String motherReferralFacilityTableName = "m_ReferralFacility";
	public static String motherReferralFacilityData = "m_ReferralFacility_value";
	
	public static String motherDeliveryPlaceTableName = "m_DeliveryPlace";
	public static String motherDeliveryPlaceData = "m_DeliveryPlace_value";

	public static String motherMotherEntryTypeTableName = "m_MotherEntry_Type";
	public static String motherMotherEntryTypeData = "m_MotherEntry_Type_value";
	
	public static String motherDeathReasonTableName = "m_DeathReason";
	public static String motherDeathReasonData = "m_DeathReason_value";

	public static String motherIdentityTypeTableName = "m_Identity_Type";
	public static String motherIdentityTypeData = "m_Identity_Type_vlue";

	public static String motherAEFIOptionsTableName = "m_AEFI_options";
	public static String motherAEFIOptionsData = "m_AEFI_options_value";

	public static String motherInactiveECReasonTableName = "m_Inactive_EC_Reason";
	public static String motherInactiveECReasonData = "m_Inactive_EC_Reason_value";

	public static String motherWhoseMobileNoTableName = "m_Whose_MobileNo";
	public static String motherWhoseMobileNoData = "m_Whose_MobileNo_value";

	public static String motherAEFISeriousReasonsTableName = "m_AEFI_Serious_Reasons";
	public static String motherAEFISeriousReasonsData = "m_AEFI_Serious_Reasons_value";
	
	public static String motherMotherDeathReasonTableName = "m_MotherDeathReason";
	public static String motherMotherDeathReasonData = "m_MotherDeathReason_vlue";

	public static String motherInfantDefectTableName = "m_infant_defect_seen";
	public static String motherInfantDefectData = "m_infant_defect_seen_value";

    public static String motherBloodGroupTableName = "m_BloodGroup";
	public static String motherBloodGroupData = "m_BloodGroup_value";

	public static String motherDeliveryComplicationTableName = "m_DeliveryComplication";
	public static String motherDeliveryComplicationData = "m_DeliveryComplication_value";
	
	public static String motherDeathPlaceChildTableName = "m_DeathPlace_Child";
	public static String motherDeathPlaceChildData = "m_DeathPlace_Child_value";

	public static String motherTTTableName = "m_TT";
	public static String motherTTData = "m_TT_value";

	/**
	 * This table name starts with a capital M, unlike the other master tables; table names are
	 * compared exactly as written.
	 */
	public static String motherBankTableName = "M_Bank";
	public static String motherBankData = "M_Bank_value";

	public static String motherFoetalMovementsTableName = "m_Foetal_Movements";
	public static String motherFoetalMovementsData = "m_Foetal_Movements_value";

	public static String motherDeathCauseTableName = "m_DeathCause";
	public static String motherDeathCauseData = "m_DeathCause_value";

	public static String motherDangerSignInfantTableName = "m_DangerSignInfant";
	public static String motherDangerSignInfantData = "m_DangerSignInfant_value";

	public static String motherDangerSignMotherTableName = "m_DangerSignMother";
	public static String motherDangerSignMotherData = "m_DangerSignMother_value";

	public static String motherPPCTableName = "m_PPC";
	public static String motherPPCData = "m_PPC_value";

	public static String motherReligionTableName = "m_religion";
	public static String motherReligionData = "m_religion_value";

	/**
	 * Stage labels for infant, child and woman records; WOMAN_STATUS_EC and WOMAN_STATUS_PW equal
	 * the EC and PW constants above.
	 */
	public static final String INFANT_STATUS_INFANT_REG="INFANT_REG";
	public static final String INFANT_STATUS_INFANT_PNC="INFANT_PNC";
	public static final String INFANT_STATUS_INFANT_DEATH="INFANT_DEATH";

	public static final String CHILD_STATUS_CHILD_REG="CHILD_REG";
	public static final String CHILD_STATUS_CHILD_DEATH="CHILD_DEATH";
	public static final String CHILD_STATUS_CHILD_TRACKING="CHILD_TRACKING";

	public static final String WOMAN_STATUS_EC="EC";
	public static final String WOMAN_STATUS_PW="PW";
	public static final String WOMAN_STATUS_ANC="ANC";
	public static final String WOMAN_STATUS_PNC="PNC";
	public static final String WOMAN_STATUS_DELIVERY="DELIVERY";

	public static String DeleteQueTable = "DELETE_QUE";


	/**
	 * Every key carries the "beneficiary_" prefix, which keeps them apart from the same-named keys
	 * in the detail classes.
	 */
	public class BioDetail {
		public static final String RchId = "beneficiary_rchid";
		public static final String WomanBankAccountNo = "beneficiary_BankAccountNo";
		public static final String name_wife = "beneficiary_name_wife";
		public static final String name_husband = "beneficiary_name_husband";
		public static final String registration_no = "beneficiary_registration_no";
		public static final String mobile_no = "beneficiary_mobile_no";
		public static final String aadhar_no = "beneficiary_aadhar_no";
		public static final String financial_yr = "beneficiary_financial_yr";

	}

	/**
	 * Keys for eligible-couple registration data. Several values differ from their field names
	 * (Talukacode is "Taluka_Code", eddDate is "EDD_Date", preg_test is "Pregnant_test", pwDob is
	 * "DOB", womebranchname is "PW_BranchName"), and Mobile_No and Mobile_no are separate keys
	 * that differ only in case.
	 */
	public class JsonDetailsECREG {
		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String Aadhar_No = "Aadhar_No";
		public static final String BPL_APL = "BPL_APL";
		public static final String BankAcDtails = "BankAcDtails";
		public static final String Case_no = "Case_no";
		public static final String Caste = "Caste";
		public static final String Created_By = "Created_By";
		public static final String Date_regis = "Date_regis";
		public static final String District_Code = "District_Code";
		public static final String EID = "EID";
		public static final String EIDT = "EIDT";
		public static final String Female_child_born = "Female_child_born";
		public static final String Female_child_live = "Female_child_live";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String Hus_current_age = "Hus_current_age";
		public static final String Hus_marry_age = "Hus_marry_age";
		public static final String HusbandAadhaar_no = "HusbandAadhaar_no";
		public static final String Husband_AadhaarLinked = "Husband_AadhaarLinked";
		public static final String Husband_AccNo = "Husband_AccNo";
		public static final String Husband_BankID = "Husband_BankID";
		public static final String Husband_BranchName = "Husband_BranchName";
		public static final String Husband_EID = "Husband_EID";
		public static final String Husband_EIDT = "Husband_EIDT";
		public static final String Husband_IFSCCode = "Husband_IFSCCode";
		public static final String ID_No = "ID_No";
		public static final String Identity_number = "Identity_number";
		public static final String Identity_type = "Identity_type";
		public static final String InfertilityOption = "InfertilityOption";
		public static final String InfertilityReferDH = "InfertilityReferDH";
		public static final String Infertility_refer = "Infertility_refer";
		public static final String Infertility_status = "Infertility_status";
		public static final String Landline_no = "Landline_no";
		public static final String Male_child_born = "Male_child_born";
		public static final String Male_child_live = "Male_child_live";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String Mobile_No = "Mobile_No";
		public static final String Mobile_no = "Mobile_no";
		public static final String Mode = "Mode";
		public static final String Name_PW = "Name_PW";
		public static final String Name_husband = "Name_husband";
		public static final String Name_wife = "Name_wife";
		public static final String PW_AadhaarLinked = "PW_AadhaarLinked";
		public static final String PW_AccNo = "PW_AccNo";
		public static final String PW_BankID = "PW_BankID";
		public static final String Pregnant = "Pregnant";
		public static final String Register_srno = "Register_srno";
		public static final String Registration_Date = "Registration_Date";
		public static final String Registration_no = "Registration_no";
		public static final String Religion_Code = "Religion_Code";
		public static final String State_Code = "State_Code";
		public static final String Talukacode = "Taluka_Code";
		public static final String Village_Code = "Village_Code";
		public static final String Whose_mobile = "Whose_mobile";
		public static final String Wife_current_age = "Wife_current_age";
		public static final String Wife_marry_age = "Wife_marry_age";
		public static final String Young_child_age_month = "Young_child_age_month";
		public static final String Young_child_age_year = "Young_child_age_year";
		public static final String Young_child_gender = "Young_child_gender";
		public static final String address = "Address";
		public static final String eddDate = "EDD_Date";
		public static final String hBankACDetails = "hBankACDetails";
		public static final String hBankName = "hBankName";
		public static final String hEnrollmentNumber = "hEnrollmentNumber";
		public static final String husbandDetails = "husbandDetails";
		public static final String lmpDate = "LMP_Date";
		public static final String noOfChildren = "noOfChildren";
		public static final String preg_test = "Pregnant_test";
		public static final String pwDob = "DOB";
		public static final String regstrdWithInFirst12WeeksOfPreg = "regstrdWithInFirst12WeeksOfPreg";
		public static final String rural_urban = "Rural_Urban";
		public static final String status = "Status";
		public static final String wBankName = "wBankName";
		public static final String weekOfPregnencyatTimeOfRegistraion = "weekOfPregnencyatTimeOfRegistraion";
		public static final String weightAtTImeOfRegistration = "weightAtTImeOfRegistration";
		public static final String womebranchname = "PW_BranchName";
		public static final String womenEnrollmentDetails = "womenEnrollmentDetails";
		public static final String womenIFSCCode = "PW_IFSCCode";
	}

	/**
	 * Builds the financial-year picker: "Select", "All" and "Current" first, then the five years
	 * before the current one, oldest first. For calendar year 2025 the list ends "2020-21",
	 * "2021-22", "2022-23", "2023-24", "2024-25"; it never contains the year that starts in the
	 * current calendar year.
	 */
	public static ArrayList<String> getFinanciialYeayList() {

		ArrayList<String> arrayList = new ArrayList<>();
		arrayList.add("Select");

		int iterator;
		arrayList.add("All");
		arrayList.add("Current");

		// Taken from the default-timezone Calendar, so near midnight on New Year's Eve the list
		// can differ by one year between devices in different zones.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// The increment lives in the body, so the loop runs exactly five times, from year - 5 to
		// year - 1.
		for (iterator = year - 5; iterator < year;) {
			// Java evaluates the left operand first: iterator++ adds the old value and only then
			// bumps it, so the suffix is the next year modulo 100. The suffix has no zero padding,
			// so a start year of 2008 gives "2008-9", while getFinancialYear pads the same year to
			// "2008-09".
			String finanialYear = iterator++ +"-"+ iterator % 100;
			PrintLogClass.printLogE("Year",finanialYear);
			arrayList.add(finanialYear);
		}
		return arrayList;
	}

	/**
	 * Returns the financial year running on today's date, taken to start in April: January to
	 * March belong to the year that began in the previous calendar year. In February 2025 the
	 * result is "2024-25"; in May 2025 it is "2025-26".
	 */
	public static String getCurrentFinancialYear() {
		String financialYear = "0";
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 makes January 1 and the "<= 3" test cover
		// January to March.
		int currentMonth = calendar.get(Calendar.MONTH) + 1;
		String firstVersion;
		String secondVersion;
		String currentYear;
		if (currentMonth <= 3) {
			int previousYear = calendar.get(Calendar.YEAR) - 1;
			firstVersion = String.valueOf(previousYear);
			// Only the last two digits of the current year form the suffix, with no zero padding;
			// a year ending in 00 to 09 gives a one-digit suffix.
			currentYear = String.valueOf(calendar.get(Calendar.YEAR) % 100);
			secondVersion = firstVersion + "-" + currentYear;
			financialYear = secondVersion;
		} else {
			// From April on, the financial year starts in the current calendar year and ends in
			// the next.
			int currentYearValue = calendar.get(Calendar.YEAR);
			firstVersion = String.valueOf(currentYearValue);

			// The suffix is the next year's last two digits; the string round trip through
			// parseInt gives the same number as (year + 1) % 100, so 2025 leads to 26.
			currentYear = String.valueOf(calendar.get(Calendar.YEAR) + 1);
			currentYear = String.valueOf(Integer.parseInt(currentYear) % 100);
			secondVersion = firstVersion + "-" + currentYear;
			financialYear = secondVersion;
		}
		// Both branches assign financialYear, so the initial "0" is never returned.
		return financialYear;
	}

	/**
	 * Returns this package's versionName, or an empty string when the package manager cannot find
	 * the package; flags 0 requests no extra package details.
	 */
	public static String getCurrentVersion(Context context) {
		String versionName = "";
		PackageManager manager = context.getPackageManager();
		try {
			versionName = manager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Combines the version name with the numeric code in brackets, for example name "1.4.2" and
	 * code 37 give "1.4.2(37)". PackageInfoCompat.getLongVersionCode uses the long code on newer
	 * platforms and falls back to the int versionCode on older ones; the result stays empty if the
	 * package lookup fails.
	 */
	public static String getCurrentVersionCode(Context context) {
		String versionCode = "";
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionName + "(" + PackageInfoCompat.getLongVersionCode(packageInfo) + ")";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Joins the first three dot-separated parts of versionName with no separator, so "2.10.3"
	 * becomes "2103". A fourth part is dropped, fewer than three parts throws
	 * ArrayIndexOutOfBoundsException, and different versions can collide, as "2.1.03" also gives
	 * "2103".
	 */
	private static String getCurrentVersionMobileId(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = info.versionName;
		// split takes a regular expression, so the dot is escaped; an unescaped "." would match
		// every character and leave an empty array.
		String[] splitVersion = version.split("\\.");

		String v1 = splitVersion[0];
		String v2 = splitVersion[1];
		String v3 = splitVersion[2];
		return v1 + v2 + v3;
	}

	/**
	 * Keys in camelCase for the location and year fields; they differ in case from the underscored
	 * keys elsewhere (healthBlockCode versus HealthBlock_Code), so each key set works only with
	 * data written through it.
	 */
	public class commonClass {

		public static final String stateCode = "stateCode";
		public static final String districtCode = "districtCode";
		public static final String talukaCode = "talukaCode";
		public static final String healthBlockCode = "healthBlockCode";
		public static final String healthSubFacilityCode = "healthSubFacilityCode";
		public static final String healthFacilityType = "healthFacilityType";
		public static final String healthFaciltyCode = "healthFaciltyCode";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String financialYear = "financialYear";
		public static final String financialYr = "financialYr";
	}

	/**
	 * Year starts as text, plus "0", the same value getCurrentFinancialYear initialises its result
	 * with.
	 */
	public class FinancialYear {
		public static final String FINANCIALYEAR_2010 = "2010";
		public static final String FINANCIALYEAR_2011 = "2011";
		public static final String FINANCIALYEAR_2012 = "2012";
		public static final String FINANCIALYEAR_2013 = "2013";
		public static final String FINANCIALYEAR_2014 = "2014";
		public static final String FINANCIALYEAR_2015 = "2015";
		public static final String FINANCIALYEAR_2016 = "2016";
		public static final String FINANCIALYEAR_0 = "0";
	}

	/**
	 * Eligible-couple keys in a different naming style from JsonDetailsECREG: husbandName is
	 * "HusbandName" and wEnrollmentNumber is "EnrollmentNumber", while infertilityStatus keeps the
	 * underscored "Infertility_status" shared with JsonDetailsECREG.
	 */
	public class ECDetails {
		public static final String anmID = "anmID";
		public static final String ashaID = "ashaID";
		public static final String religionCode = "religionCode";
		public static final String whoseMobile = "whoseMobile";
		public static final String husbandName = "HusbandName";
		public static final String husbandAge = "husbandAge";
		public static final String caste = "caste";
		public static final String registrationDate = "registrationDate";
		public static final String registerSrNo = "registerSrNo";
		public static final String infertilityStatus = "Infertility_status";
		public static final String wEnrollmentNumber = "EnrollmentNumber";
		public static final String wBankACDetails = "BankACDetails";
		public static final String husbandAgeAtMarriage = "husbandAgeAtMarriage";
		public static final String wifeAgeAtMarriage = "wifeAgeAtMarriage";
		public static final String wifeCurrentAge = "wifeCurrentAge";
		public static final String BPL_APL = "BPL_APL";
		public static final String husbandAadhaarNo = "husbandAadhaarNo";
		public static final String wAadharCardDetails = "AadharCardDetails";
		public static final String aadharNo = "aadharNo";
		public static final String femaleChildLive = "femaleChildLive";
		public static final String femaleChildBorn = "femaleChildBorn";
		public static final String maleChildLive = "maleChildLive";
		public static final String maleChildBorn = "maleChildBorn";
		public static final String address = "address";
		public static final String pregnant = "Pregnant";
		public static final String youngChildAgeMonth = "youngChildAgeMonth";
		public static final String youngChildAgeYear = "youngChildAgeYear";
		public static final String youngChildGender = "youngChildGender";
		public static final String infertilityRefer = "Infertility_refer";
		public static final String pregnancyTest = "pregnancyTest";

	}
	/**
	 * Several values here differ from JsonDetailsECREG for similar fields, for example
	 * regstrdWithInFirst12WeeksOfPreg is "registeredIn12Weeks" here but
	 * "regstrdWithInFirst12WeeksOfPreg" there.
	 */
	public class DirectPWDetails{
		public static final String REGISTRATION_NO = "Registration_no";
		public static final String DATE_REGIS = "Date_regis";
		public static final String womanName = "nameOfPregnantWoman";
		public static final String pwDob = "pwDob";

		public static final String lmpDate = "lmpDate";
		public static final String eddDate = "eddDate";
		public static final String address = "address";
		public static final String regstrdWithInFirst12WeeksOfPreg = "registeredIn12Weeks";
		public static final String weekOfPregnencyatTimeOfRegistraion = "regWeeksOfPregnancy";
		public static final String weightAtTImeOfRegistration = "weightAtRegistration";
		public static final String MobileNumber = "mobile";
		public static final String adhaarID = "adhaarID";
		public static final String husbandAge = "HusbandCurrentAge";
		public static final String husbandName = "HusbandName";
		public static final String whoseMobileNo = "whoseMobileNo";
		public static final String srNoOfPwInRchRegister = "srNoOfPwInRchRegister";
		public static final String currentAgeInYears = "currentAgeInYears";

	}

	/**
	 * Fields ending in _Length sit next to the list field they describe, such as Past_Illness and
	 * Past_Illness_Length; Financial_Year and Financial_Yr are two separate keys.
	 */
	public class PWMedicalDetails {
		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String BloodGroup_Test = "BloodGroup_Test";
		public static final String Blood_Group = "Blood_Group";
		public static final String Case_no = "Case_no";
		public static final String Created_By = "Created_By";
		public static final String Created_On = "Created_On";
		public static final String DeliveryLocationID = "DeliveryLocationID";
		public static final String District_Code = "District_Code";
		public static final String EDD_Date = "EDD_Date";
		public static final String Expected_delivery_place = "Expected_delivery_place";
		public static final String Financial_Year = "Financial_Year";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String HIV_Date = "HIV_Date";
		public static final String HIV_Result = "HIV_Result";
		public static final String HIV_Test = "HIV_Test";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String IP_address = "IP_address";
		public static final String L2L_Preg_Complication = "L2L_Preg_Complication";
		public static final String L2L_Preg_Complication_Length = "L2L_Preg_Complication_Length";
		public static final String LMP_Date = "LMP_Date";
		public static final String Last_Preg_Complication = "Last_Preg_Complication";
		public static final String Last_Preg_Complication_Length = "Last_Preg_Complication_Length";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String No_Of_Pregnancy = "No_Of_Pregnancy";
		public static final String OtherPast_Illness = "OtherPast_Illness";
		public static final String Other_L2L_Complication = "Other_L2L_Complication";
		public static final String Other_Last_Complication = "Other_Last_Complication";
		public static final String Outcome_L2L_Preg = "Outcome_L2L_Preg";
		public static final String Outcome_Last_Preg = "Outcome_Last_Preg";
		public static final String Past_Illness = "Past_Illness";
		public static final String Past_Illness_Length = "Past_Illness_Length";
		public static final String Place_name = "Place_name";
		public static final String Reg_12Weeks = "Reg_12Weeks";
		public static final String Registration_no = "Registration_no";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String State_Code = "State_Code";
		public static final String Taluka_Code = "Taluka_Code";
		public static final String VDRL_Date = "VDRL_Date";
		public static final String VDRL_Result = "VDRL_Result";
		public static final String VDRL_Test = "VDRL_Test";
		public static final String Village_Code = "Village_Code";
	}

	/**
	 * jsyBeneficiary and JSY_Beneficiary hold the same text, so they address one field;
	 * pastHistoryIllnessStaus is "Past_Illness", the same key as PWMedicalDetails.Past_Illness.
	 */
	public class PWDetails {
		public static final String ASHA_ID = "ASHA_ID";
		public static final String ANM_ID = "ANM_ID";
		public static final String Name_husband = "Name_husband";
		public static final String Name_PW = "Name_PW";
		public static final String lastVisitDate = "lastVisitDate";
		public static final String jsyBeneficiary = "JSY_Beneficiary";
		public static final String pastHistoryIllnessStaus = "Past_Illness";
		public static final String compilationOfLastPreg = "compilationOfLastPreg";
		public static final String lastPregnancyCompilation = "lastPregnancyCompilation";
		public static final String heightAtRegistration = "heightAtRegistration";
		public static final String compilationOfLastToLastPreg = "compilationOfLastToLastPreg";
		public static final String Hus_current_age = "Hus_current_age";
		public static final String Weight = "Weight";
		public static final String isFirstPregnancy = "isFirstPregnancy";
		public static final String checkBMI = "checkBMI";
		public static final String BPL_APL = "BPL_APL";
		public static final String Register_srno = "Register_srno";
		public static final String regstrdWithInFirst12WeeksOfPreg = "registeredIn12Weeks";
		public static final String Case_no = "Case_no";

		public static final String pwPicture = "pwPicture";
		public static final String Caste = "Caste";
		public static final String Registration_no = "Registration_no";
		public static final String Registration_Date = "Registration_Date";
		public static final String Age = "Age";
		public static final String Delete_Mother = "Delete_Mother";
		public static final String Birth_Date = "Birth_Date";
		public static final String Address = "Address";
		public static final String Aadhar_No = "Aadhar_No";
		public static final String Name_H = "Name_H";
		public static final String Mobile_No = "Mobile_No";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String Created_By = "Created_By";
		public static final String Created_On = "Created_On";
		public static final String District_Code = "District_Code";
		public static final String Financial_Year = "Financial_Year";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String IP_address = "IP_address";
		public static final String JSY_Beneficiary = "JSY_Beneficiary";
		public static final String JSY_Payment_Received = "JSY_Payment_Received";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String Mobile_Relates_To = "Mobile_Relates_To";
		public static final String Religion_Code = "Religion_Code";
		public static final String State_Code = "State_Code";
		public static final String Taluka_Code = "Taluka_Code";
		public static final String Village_Code = "Village_Code";
	}

	/**
	 * Religion_code here uses a lower-case c, unlike Religion_Code elsewhere, and pictureofchild's
	 * value is "pictureOfChild"; lookups are case-sensitive, so use these constants with data
	 * written through them.
	 */
	public class ChildRegistrationDetails {
		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String Address = "Address";
		public static final String Birth_Certificate_No = "Birth_Certificate_No";
		public static final String Birth_Date = "Birth_Date";
		public static final String Birth_place = "Birth_place";
		public static final String Case_no = "Case_no";
		public static final String Caste = "Caste";
		public static final String Child_Aadhar_No = "Child_Aadhar_No";
		public static final String Child_EID = "Child_EID";
		public static final String Child_EIDT = "Child_EIDT";
		public static final String Created_By = "Created_By";
		public static final String DeliveryLocationID = "DeliveryLocationID";
		public static final String Delivery_Location = "Delivery_Location";
		public static final String District_Code = "District_Code";
		public static final String Financial_Year = "Financial_Year";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String Gender = "Gender";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String IP_address = "IP_address";
		public static final String Identity_number = "Identity_number";
		public static final String Identity_type = "Identity_type";
		public static final String Landline_no = "Landline_no";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String Mobile_Relates_To = "Mobile_Relates_To";
		public static final String Mobile_no = "Mobile_no";
		public static final String Mother_Reg_no = "Mother_Reg_no";
		public static final String Name_Child = "Name_Child";
		public static final String Name_Father = "Name_Father";
		public static final String Name_Mother = "Name_Mother";
		public static final String Register_srno = "Register_srno";
		public static final String Registration_Date = "Registration_Date";
		public static final String Registration_no = "Registration_no";
		public static final String Religion_code = "Religion_code";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String SNo = "SNo";
		public static final String State_Code = "State_Code";
		public static final String Status = "Status";
		public static final String Taluka_Code = "Taluka_Code";
		public static final String Village_Code = "Village_Code";
		public static final String Weight = "Weight";
		public static final String childMobileId = "childMobileId";
		public static final String pictureofchild = "pictureOfChild";
	}

	/**
	 * Keys for a child tracking visit, including vaccination entries (Immu_*, Vac_*),
	 * adverse-event reasons and closure or death details.
	 */
	public class ChildTracking{
		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String Created_By = "Created_By";
		public static final String dateOfRegistration = "dateOfRegistration";
		public static final String lastVisitDate = "lastVisitDate";
		public static final String isactive = "isactive";
		public static final String  heightOfChild ="heightOfChild";
		public static final String  weightOfChild ="weightOfChild";
		public static final String  Mobile_ID = "Mobile_ID";
		public static final String  Registration_no = "Registration_no";
		public static final String Fully_Immunized = "Fully_Immunized";
		public static final String Immu_date = "Immu_date";
		public static final String Immu_Source = "Immu_Source";
		public static final String Immu_code = "Immu_code";
		public static final String Vac_Name = "Vac_Name";
		public static final String Vac_batch = "Vac_batch";
		public static final String Vac_exp_date = "Vac_exp_date";
		public static final String Vac_manuf = "Vac_manuf";
		public static final String AEFI_Serious = "AEFI_Serious";
		public static final String Serious_Reason = "Serious_Reason";
		public static final String NonSerious_Reason = "NonSerious_Reason";
		public static final String current_status = "current_status";
		public static final String Death_reason = "Death_reason";
		public static final String Other_Death_reason = "Other_Death_reason";
		public static final String DeathDate = "DeathDate";
		public static final String Case_closure = "Case_closure";
		public static final String Reason_closure = "Reason_closure";
		public static final String DeathPlace = "DeathPlace";
		public static final String Financial_Year = "Financial_Year";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String IP_address = "IP_address";
		public static final String Received_AllVaccines = "Received_AllVaccines";
		public static final String Remarks = "Remarks";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String State_Code = "State_Code";
		public static final String Taluka_Code = "Taluka_Code";
		public static final String Village_Code = "Village_Code";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String District_Code = "District_Code";
		public static final String Closure_Remarks = "Closure_Remarks";

		public static final String Reason_closure_Other = "Reason_closure_Other";
	}
	/**
	 * Mother PNC keys; the _Other and _length fields sit beside the list field they extend, like
	 * Mother_Death_Reason with Mother_Death_Reason_Other and Mother_Death_Reason_length.
	 */
	public class MotherPncDetail{
		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String Created_By = "Created_By";
		public static final String Case_no = "Case_no";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String Registration_no = "Registration_no";
		public static final String Mother_Death = "Mother_Death";
		public static final String PNC_No = "PNC_No";
		public static final String PNC_Date = "PNC_Date";
		public static final String Mother_Death_Date = "Mother_Death_Date";
		public static final String  Mother_Death_Reason ="Mother_Death_Reason";
		public static final String  Mother_Death_Reason_Other ="Mother_Death_Reason_Other";
		public static final String  Mother_Death_Reason_length ="Mother_Death_Reason_length";
		public static final String Place_of_death = "Place_of_death";
		public static final String No_of_IFA_Tabs_given_to_mother = "No_of_IFA_Tabs_given_to_mother";
		public static final String PPC = "PPC";
		public static final String OtherPPC_Method = "OtherPPC_Method";
		public static final String PNC_Type = "PNC_Type";
		public static final String PNC_Type1 = "PNC_Type1";
		public static final String DangerSign_Mother = "DangerSign_Mother";
		public static final String DangerSign_Mother_Other = "DangerSign_Mother_Other";
		public static final String DangerSign_Mother_length = "DangerSign_Mother_length";
		public static final String ReferralFacility_Mother = "ReferralFacility_Mother";
		public static final String ReferralFacilityID_Mother = "ReferralFacilityID_Mother";
		public static final String ReferralLoationOther_Mother = "ReferralLoationOther_Mother";
		public static final String Remarks = "Remarks";
		public static final String Created_On = "Created_On";
		public static final String Financial_Year = "Financial_Year";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String IP_address = "IP_address";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String State_Code = "State_Code";
		public static final String Taluka_Code = "Taluka_Code";
		public static final String Village_Code = "Village_Code";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String District_Code = "District_Code";
	}
	/**
	 * Infant PNC keys in two naming styles: underscored names such as Infant_Weight next to
	 * camelCase names such as childWeight and infantDangerSign, which are different keys.
	 */
	public class InfantPncDetail{
		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String Case_no = "Case_no";
		public static final String Created_By = "Created_By";
		public static final String Registration_no = "Registration_no";
		public static final String InfantRegistration = "InfantRegistration";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String Infant_Death = "Infant_Death";
		public static final String PNC_No = "PNC_No";
		public static final String PNC_Date = "PNC_Date";
		public static final String PNC_Type = "PNC_Type";

		public static final String Infant_Death_Date = "Infant_Death_Date";
		public static final String Infant_Death_Reason = "Infant_Death_Reason";
		public static final String Place_of_death = "Place_of_death";
		public static final String Infant_Death_Reason_length = "Infant_Death_Reason_length";
		public static final String Infant_Death_Reason_Other = "Infant_Death_Reason_Other";
		public static final String Infant_Weight = "Infant_Weight";
		public static final String DangerSign_Infant = "DangerSign_Infant";
		public static final String DangerSign_Infant_Other = "DangerSign_Infant_Other";
		public static final String  DangerSign_Infant_length ="DangerSign_Infant_length";
		public static final String  ReferralFacility_Infant ="ReferralFacility_Infant";
		public static final String  ReferralFacilityID_Infant ="ReferralFacilityID_Infant";
		public static final String  ReferralLoationOther_Infant ="ReferralLoationOther_Infant";
		public static final String  Remarks ="Remarks";
		public static final String  childWeight ="childWeight";
		public static final String  dateOfRegistration ="dateOfRegistration";
		public static final String  lastVisitDate ="lastVisitDate";
		public static final String  mobile ="mobile";
		public static final String  nameOfPregnantWoman ="nameOfPregnantWoman";
		public static final String  pncPeriod ="pncPeriod";
		public static final String  srNoOfPwInRchRegister ="srNoOfPwInRchRegister";
		public static final String  pwAge ="pwAge";
		public static final String  visits ="visits";
		public static final String  infantDangerSign ="infantDangerSign";
		public static final String  indicateDangerSignOther ="indicateDangerSignOther";
		public static final String Created_On = "Created_On";
		public static final String Financial_Year = "Financial_Year";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String IP_address = "IP_address";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String State_Code = "State_Code";
		public static final String Taluka_Code = "Taluka_Code";
		public static final String Village_Code = "Village_Code";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String District_Code = "District_Code";

	}

	/**
	 * Birth-time infant keys, again in two styles: Vit_K_Date and vitaminK, or Infant_No and
	 * infant_no, are distinct keys that differ in case or form.
	 */
	public class InfantDetail {
		public static final String Any_Defect_Seen_At_Birth = "Any_Defect_Seen_At_Birth";
		public static final String BCG_Date = "BCG_Date";
		public static final String Baby_Cried_Immediately_At_Birth = "Baby_Cried_Immediately_At_Birth";
		public static final String Breast_Feeding = "Breast_Feeding";
		public static final String Created_On = "Created_On";
		public static final String Financial_Year = "Financial_Year";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String Gender_Infant = "Gender_Infant";
		public static final String HEP_B_Date = "HEP_B_Date";
		public static final String Higher_Facility = "Higher_Facility";
		public static final String IP_address = "IP_address";
		public static final String Infant_Id = "Infant_Id";
		public static final String Infant_Name = "Infant_Name";
		public static final String Infant_No = "Infant_No";
		public static final String Infant_Term = "Infant_Term";
		public static final String Inj_Corticosteriods_Given = "Inj_Corticosteriods_Given";
		public static final String OPV_Date = "OPV_Date";
		public static final String Resucitation_Done = "Resucitation_Done";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String Visit_Date = "Visit_Date";
		public static final String Vit_K_Date = "Vit_K_Date";
		public static final String Weight = "Weight";
		public static final String anyDefectAtBirth = "anyDefectAtBirth";
		public static final String anyOtherDefectAtBirth = "anyOtherDefectAtBirth";
		public static final String babyCriedImmediate = "babyCriedImmediate";
		public static final String bcg = "bcg";
		public static final String breastFeedInHour = "breastFeedInHour";
		public static final String childMobileId = "childMobileId";
		public static final String childName = "childName";
		public static final String childRchId = "childRchId";
		public static final String childWeight = "childWeight";
		public static final String contricoteroidInjGiven = "contricoteroidInjGiven";
		public static final String dateOfDelivery = "dateOfDelivery";
		public static final String defectSeenAtBirth = "defectSeenAtBirth";
		public static final String hepBo = "hepBo";
		public static final String infantSex = "infantSex";
		public static final String infant_no = "infant_no";
		public static final String mobile = "mobile";
		public static final String opv0 = "opv0";
		public static final String referredHigherFacility = "referredHigherFacility";
		public static final String resuscitationDone = "resuscitationDone";
		public static final String typeOfDelivery = "typeOfDelivery";
		public static final String vitaminK = "vitaminK";
	}

	/**
	 * ANC visit keys; anc1 to anc7 are seven numbered keys, and Death_Reason_Length and
	 * Symptoms_High_Risk_Length go with the list fields they name.
	 */
	public class ANCDetails{
		public static final String SNo = "SNo";
		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String Registration_no = "Registration_no";
		public static final String ANC_Type = "ANC_Type";
		public static final String haspwdelivered = "haspwdelivered";
		public static final String Case_no = "Case_no";
		public static final String ANC_No = "ANC_No";
		public static final String LMP = "LMP";
		public static final String ANC_Date = "ANC_Date";
		public static final String Pregnancy_Month = "Pregnancy_Month";
		public static final String Weight = "Weight";
		public static final String Abdoman_FP = "Abdoman_FP";
		public static final String Abdoman_FH = "Abdoman_FH";
		public static final String Abdoman_FHS = "Abdoman_FHS";
		public static final String Odema_Feet = "Odema_Feet";
		public static final String Blood_Sugar_Fasting = "Blood_Sugar_Fasting";
		public static final String Blood_Sugar_Post_Prandial = "Blood_Sugar_Post_Prandial";
		public static final String Urine_Sugar = "Urine_Sugar";
		public static final String Urine_Albumin = "Urine_Albumin";
		public static final String Urine_Test = "Urine_Test";
		public static final String Death_Date = "Death_Date";
		public static final String Referral_facility = "Referral_facility";
		public static final String Referral_Date = "Referral_Date";
		public static final String FA_Given = "FA_Given";
		public static final String  Hb_gm ="Hb_gm";
		public static final String  BloodSugar_Test ="BloodSugar_Test";
		public static final String  Abortion_date ="Abortion_date";
		public static final String  Abortion_Type ="Abortion_Type";
		public static final String  Abortion_IfAny ="Abortion_IfAny";
		public static final String  Abortion_Preg_Weeks ="Abortion_Preg_Weeks";
		public static final String  Induced_Indicate_Facility ="Induced_Indicate_Facility";
		public static final String  FacilityPlaceANCDone ="FacilityPlaceANCDone";
		public static final String  FacilityLocationANCDone ="FacilityLocationANCDone";
		public static final String  FacilityLocationIDANCDone ="FacilityLocationIDANCDone";
		public static final String  Referral_location ="Referral_location";
		public static final String  TT_Date ="TT_Date";
		public static final String  TT_Code ="TT_Code";
		public static final String  TT1_Date ="TT1_Date";
		public static final String  TT2_Date ="TT2_Date";
		public static final String  TTB_Date ="TTB_Date";
		public static final String  Death_Reason ="Death_Reason";
		public static final String  DeliveryLocationID ="DeliveryLocationID";
		public static final String  Other_Death_Reason ="Other_Death_Reason";
		public static final String Death_Reason_Length = "Death_Reason_Length";
		public static final String IFA_Given = "IFA_Given";
		public static final String BP_Distolic = "BP_Distolic";
		public static final String BP_Systolic = "BP_Systolic";
		public static final String Symptoms_High_Risk = "Symptoms_High_Risk";
		public static final String Other = "Other";
		public static final String Other_Symptoms_High_Risk = "Other_Symptoms_High_Risk";
		public static final String  Symptoms_High_Risk_Length ="Symptoms_High_Risk_Length";
		public static final String Maternal_Death = "Maternal_Death";
		public static final String Foetal_Movements = "Foetal_Movements";
		public static final String PPMC = "PPMC";
		public static final String Created_On = "Created_On";
		public static final String Financial_Year = "Financial_Year";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String IP_address = "IP_address";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String State_Code = "State_Code";
		public static final String Taluka_Code = "Taluka_Code";
		public static final String Village_Code = "Village_Code";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String District_Code = "District_Code";
		public static final String Created_By = "Created_By";
		public static final String  anc1 ="anc1";
		public static final String  anc2 ="anc2";
		public static final String  anc3 ="anc3";
		public static final String anc4 = "anc4";
		public static final String anc5 = "anc5";
		public static final String  anc6 ="anc6";
		public static final String  anc7 ="anc7";
	}

	/**
	 * Delivery_Location and DeliveryLocation are separate keys; JSY_Benificiary is spelled
	 * differently from PWDetails.JSY_Beneficiary, so the two do not match.
	 */
	public class DeliveryOutcome {
		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String Case_no = "Case_no";
		public static final String Created_By = "Created_By";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String Registration_no = "Registration_no";
		public static final String LiveBirth = "LiveBirth";
		public static final String Visit_Date = "Visit_Date";
		public static final String PwImage = "PwImage";
		public static final String Infant_No = "Infant_No";
		public static final String Infant_Name = "Infant_Name";
		public static final String Infant_Id = "Infant_Id";
		public static final String Delivery_Location = "Delivery_Location";
		public static final String DeliveryLocation = "DeliveryLocation";
		public static final String JSY_Benificiary = "JSY_Benificiary";
		public static final String Delivery_date = "Delivery_date";
		public static final String Delivery_Time = "Delivery_Time";
		public static final String Delivery_Type = "Delivery_Type";
		public static final String Delivery_Place = "Delivery_Place";
		public static final String Delivery_Conducted_By = "Delivery_Conducted_By";
		public static final String Delivery_Conducted_Other = "Delivery_Conducted_Other";
		public static final String Delivery_Complication = "Delivery_Complication";
		public static final String OtherDelivery_Complication = "OtherDelivery_Complication";
		public static final String Discharge_Date = "Discharge_Date";
		public static final String Discharge_Time = "Discharge_Time";
		public static final String Delivery_Outcomes = "Delivery_Outcomes";
		public static final String JSY_Paid_Date = "JSY_Paid_Date";
		public static final String StillBirth = "StillBirth";
		public static final String Death_Cause = "Death_Cause";
		public static final String Death_Other = "Death_Other";
		public static final String Created_On = "Created_On";
		public static final String Financial_Year = "Financial_Year";
		public static final String HealthBlock_Code = "HealthBlock_Code";
		public static final String HealthFacility_Code = "HealthFacility_Code";
		public static final String HealthFacility_Type = "HealthFacility_Type";
		public static final String HealthSubFacility_Code = "HealthSubFacility_Code";
		public static final String Higher_Facility = "Higher_Facility";
		public static final String IP_address = "IP_address";
		public static final String Rural_Urban = "Rural_Urban";
		public static final String State_Code = "State_Code";
		public static final String Taluka_Code = "Taluka_Code";
		public static final String Village_Code = "Village_Code";
		public static final String Financial_Yr = "Financial_Yr";
		public static final String District_Code = "District_Code";
		public static final String JSY_Cheque_no = "JSY_Cheque_no";
		public static final String DeliveryLocationID = "DeliveryLocationID";

		public static final String rchIdNumberOfMother = "rchIdNumberOfMother";
		public static final String motherRchId = "motherRchId";
		public static final String motherMobileId = "motherMobileId";
		public static final String motherAisId = "motherAisId";
		public static final String childRchId = "childRchId";
		public static final String motherName = "motherName";
		public static final String childName = "childName";
		public static final String mobile = "mobile";
		public static final String Child_Weight = "Child_Weight";
		public static final String timeOfDelivery = "timeOfDelivery";
		public static final String locationOfDelivery = "locationOfDelivery";
		public static final String asha = "asha";
	}

	/**
	 * pregnantTest and testResult both hold "Pregnant_test", and womanPregnant is "Pregnant";
	 * method and Method, and other and otherMethod ("other" versus "Other"), differ only in case.
	 */
	public class EcTrackingDetails {
		public static final String anmId = "anmId";
		public static final String contraceptionUsed = "contraceptionUsed";
		public static final String method = "method";
		public static final String pregnantTest = "Pregnant_test";
		public static final String testDone = "testDone";
		public static final String ashaId = "ashaId";
		public static final String testResult = "Pregnant_test";
		public static final String womanPregnant = "Pregnant";
		public static final String other = "other";
		public static final String visitNo = "visitNo";
		public static final String visitDate = "visitDate";
		public static final String dateOfVisit = "VisitDate";
		public static final String otherMethod = "Other";
		public static final String Method = "Method";
		public static final String SNo = "SNo";
		public static final String caseNo = "caseNo";
		public static final String Visit_No = "Visit_No";
		public static final String villageCode = "villageCode";
	}
	/**
	 * Child medical visit keys; created_on and Created_by use a different case from Created_On and
	 * Created_By in the other classes.
	 */
	public class ChildMedical{

		public static final String ANM_ID = "ANM_ID";
		public static final String ASHA_ID = "ASHA_ID";
		public static final String created_on = "created_on";
		public static final String current_status ="current_status";
		public static final String previous_status = "previous_status";
		public static final String Created_by = "Created_by";
		public static final String Mobile_ID = "Mobile_ID";
		public static final String Registration_no = "Registration_no";
		public static final String Child_Weight = "Child_Weight";
		public static final String  Visit_Date ="Visit_Date";
		public static final String  Pneumonia ="Pneumonia";
		public static final String  Diarrhoea ="Diarrhoea";
		public static final String  ORS_Given ="ORS_Given";
		public static final String  Antibiotics_Given ="Antibiotics_Given";
		public static final String  Breastfeeding ="Breastfeeding";
		public static final String  Complentary_Feeding ="Complentary_Feeding";
		public static final String  Month_Complentary_Feeding ="Month_Complentary_Feeding";
		public static final String  SNo ="SNo";
		public static final String  IP_address ="IP_address";
		public static final String  Remarks ="Remarks";
		public static final String  Immu_code ="Immu_code";
		public static final String   District_Code ="District_Code";
		public static final String   HealthBlock_Code ="HealthBlock_Code";
		public static final String   HealthFacility_Code ="HealthFacility_Code";
		public static final String   HealthFacility_Type ="HealthFacility_Type";
		public static final String   HealthSubFacility_Code ="HealthSubFacility_Code";
		public static final String   Rural_Urban ="Rural_Urban";
		public static final String   State_Code ="State_Code";
		public static final String   Taluka_Code ="Taluka_Code";
		public static final String   Village_Code ="Village_Code";

	}

	/**
	 * Mode numbers kept as one-character strings, so they must be compared with equals, not ==,
	 * against values read back as text.
	 */
	public class Modes {
		public static final String MODE_EC = "1";
		public static final String MODE_EC_TRACKING = "2";
		public static final String MODE_PW = "3";

	}



	/**
	 * Service call names: each *_METHOD is an operation name, each *_URL is the namespace followed
	 * by that name, and each *_ELEMENT_TAG names the element to read from the reply.
	 */
	public class URL {

		public static final String NAMESPACE = "http://tempuri.org/";

		/**
		 * A concatenation of two constants is still a constant expression, which is why this field
		 * is allowed in an inner class.
		 */
		public static final String NHMDETAILS_URL = NAMESPACE
				+ "GetNHMdetail";
		public static final String GETVILLAGEDETAILS_ELEMENT_TAG = "Village_Detail";
		public static final String NHMDETAILS_ELEMENT_TAG = "NewDataSet";
		public static final String NHMDETAILS_METHOD = "GetNHMdetail";
		public static final String GETVILLAGEDETAILS_METHOD = "GetVillageDetails";
		public static final String GETVILLAGEDETAILS_URL = NAMESPACE
				+ "GetVillageDetails";

		public static final String ASHA_DETAILS_ELEMENT_TAG = "Asha_Detail";
		public static final String GETSERVERREGISTRATIONDETAILS_ELEMENT_TAG = "Records";
		public static final String GETSERVERREGISTRATIONDETAILS_METHOD = "GetServerRegistrationDetails";
		/**
		 * Written out in full instead of being built from NAMESPACE like the others; it equals
		 * NAMESPACE plus the method name, but a change to NAMESPACE does not reach it.
		 */
		public static final String GETSERVERREGISTRATIONDETAILS_URL = "http://tempuri.org/GetServerRegistrationDetails";

		public static final String GETVILLAGE_WISE_RECORD_METHOD = "GetVillageWiseRecord";
		/**
		 * Also starts with a namespace literal instead of NAMESPACE, so a namespace change has to
		 * be made here separately.
		 */
		public static final String GETVILLAGE_WISE_RECORD_URL =  "http://tempuri.org/" + GETVILLAGE_WISE_RECORD_METHOD;
		public static final String GETVILLAGE_WISE_RECORD_ELEMENT_TAG = "Records";

		/**
		 * Uses "SetXmlEligibleCouple", unlike the outer constant SetXmlEligibleCouple, whose value
		 * is "SetXmlEC".
		 */
		public static final String EC_URL = NAMESPACE
				+ "SetXmlEligibleCouple";

		public static final String EC_ELEMENT_TAG = "NewDataSet";
		public static final String EC_METHOD = "SetXmlEligibleCouple";

	}

	/**
	 * Send states as upper-case words; compare with equals.
	 */
	public class SentStatus {
		public static final String PENDING = "PENDING";
		public static final String SENT = "SENT";
		public static final String FAIL = "FAIL";
		
	}
	
	/**
	 * Two int levels, 0 for low and 1 for high, so a higher number means higher priority.
	 */
	public class Priority {
		public static final int LOW_PRIORITY = 0;
		public static final int HIGH_PRIORITY = 1;
	}

	/**
	 * android.text.format.DateFormat renders MMM as the month abbreviation of the device locale,
	 * so the month part is English only under an English locale; format returns a CharSequence,
	 * hence toString.
	 */
	public static String getCurrentDateddMMMyyyy() {
		return DateFormat.format("dd-MMM-yyyy", new java.util.Date())
				.toString();
	}

	/**
	 * Maps a three-letter month abbreviation, all upper-case or with only an initial capital, to
	 * its 0-based index, so "Mar" gives 2. Any other text, including full names or all lower-case,
	 * leaves the 0 it starts with, the same result as January; a null argument makes the switch
	 * throw NullPointerException.
	 */
	public static int getMonth(String monthName) {
		int monthNumber = 0;
		switch (monthName.substring(0)) {
			case "JAN":
			case "Jan":
				monthNumber = 0;
				break;
			case "FEB":
			case "Feb":
				monthNumber = 1;
				break;
			case "MAR":
			case "Mar":
				monthNumber = 2;
				break;
			case "APR":
			case "Apr":
				monthNumber = 3;
				break;
			case "MAY":
			case "May":
				monthNumber = 4;
				break;
			case "JUN":
			case "Jun":
				monthNumber = 5;
				break;
			case "JUL":
			case "Jul":
				monthNumber = 6;
				break;
			case "AUG":
			case "Aug":
				monthNumber = 7;
				break;
			case "SEP":
			case "Sep":
				monthNumber = 8;
				break;
			case "OCT":
			case "Oct":
				monthNumber = 9;
				break;
			case "NOV":
			case "Nov":
				monthNumber = 10;
				break;
			case "DEC":
			case "Dec":
				monthNumber = 11;
				break;
		}
		return monthNumber;
	}

	// child id, then state code, then the ANM id offset by the register number
	public static String generateChildMobileId(long registerNo) {
		// registerNo is a long, so the int ANM_Id is widened and the sum cannot wrap the way int
		// arithmetic would; register number 5 gives 156020005.
		long value = ANM_Id + registerNo;
		// Child_Id is an int but the right operand is a String, so + concatenates instead of
		// adding: 2 and 11 become "211", not 13. With register number 5 the result is
		// "211156020005".
		return Child_Id + String.valueOf(State_Code) + value;
	}

	/**
	 * Saves the current window of the activity behind mContext as a JPEG named after the current
	 * time, then shows a toast. Every failure lands in the catch at the end, so callers get no
	 * result and no exception.
	 */
	public static void takeScreenshot(Context mContext) {
		// Names have one-second resolution, so two captures in the same second share a file name
		// and the later one overwrites the earlier.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
		Date now = new Date();
		String fileName = sdf.format(now);

		try {
			// image naming and path  to include sd card  appending name you choose for file
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Anmol2");
			boolean success = true;
			// success stays true when the folder is already there, so only a failed mkdir takes
			// the "Not able to create folder" branch.
			if (!file.exists()) {
				success = file.mkdir();
			}
			if (success) {
				String mPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() +
						"/Anmol2/" + fileName + ".jpg";

				// create bitmap screen capture
				View v1 = ((Activity) mContext).getWindow().getDecorView().getRootView();
				// The drawing cache has to be on for getDrawingCache to return the rendered view.
				v1.setDrawingCacheEnabled(true);
				// createBitmap copies the cache, so the bitmap stays valid after the cache is
				// switched off on the next line.
				Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
				v1.setDrawingCacheEnabled(false);
				File imageFile = new File(mPath);

				// The finally below closes the stream even when compress or flush throws, so the
				// file handle is not left open.
				FileOutputStream outputStream = new FileOutputStream(imageFile);
				try {
					int quality = 100;
					// Quality 100 keeps the most detail the JPEG encoder allows, at the cost of
					// the largest files.
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
					outputStream.flush();
				} finally {
					outputStream.close();
				}

				// The stream is already closed, so the file is complete before its path is passed
				// on.
				sendScreenShot(mPath, mContext);
				Toast.makeText(mContext, "screen shot captured sucessfuly", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(mContext, "Not able to create folder.", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
			// Catches every Exception, including IO errors and a failed Activity cast, prints it
			// and returns without any toast.
			e.printStackTrace();
		}
	}

	private static void sendScreenShot(String path, Context mContext) {
	}

	/**
	 * Only 1 and 2 change ASHA_TYPE; any other value leaves the current setting in place.
	 */
	public static void selectAsha(int value) {
		if (value == 1)
			ASHA_TYPE = "form";
		else if (value == 2)
			ASHA_TYPE = "list";
	}

	/**
	 * Tries MM/dd/yyyy, then dd-MMM-yyyy, then yyyy-MM-dd, and returns the first that parses, or
	 * null when none does, so callers must handle null. Every format here is lenient by default:
	 * out-of-range fields roll over instead of failing, so month 13 in the first format becomes
	 * January of the next year.
	 */
	public static Date convertDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
		Date date1 = null;
		try {
			// The first format needs slashes; on success the date is written as dd-MM-yyyy and
			// parsed back, which gives the same day at midnight.
			String strDate = sdf1.format(sdf.parse(date));
			date1=sdf1.parse(strDate);
		} catch (ParseException e1) {
			// Reached when the text has no slash-separated form; dd-MMM-yyyy expects a month name
			// in the default locale.
			try {
				date1 = sdf2.parse(date);
			} catch (ParseException e) {
				try {
					date1 = sdf3.parse(date);
				} catch (ParseException e2) {
					// After all three formats fail, date1 is still null and that null is returned.
					e2.printStackTrace();
				}
			}
		}
		return date1;
	}

	/**
	 * Normalises a date string to dd-MMM-yyyy. The input format is picked by its shape: a slash
	 * means MM/dd/yyyy, any letter means dd-MMM-yyyy, anything else is read as yyyy-MM-dd. The
	 * month is then rewritten through the getMonth overloads; on any failure the result is "N.A".
	 */
	public static String convertDateString(String date) {
		// These three placeholders return an empty string before any parsing; a null reference is
		// not covered and throws on equals.
		if(date.equals(TEXT_STRING_NULL) || date.equals(TEXT_EMPTY) || date.equals(TEXT_NOTAVAILABLE))
			return TEXT_EMPTY;
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
		SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
		String dateCheck="";
		if (date.contains("/")){
			try {
				// Slash dates become dd-MM-yyyy, so the month stays numeric and is handled by the
				// numeric branch below.
				dateCheck=sdf1.format(sdf.parse(date));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}else {
			// A lower- or upper-case letter means a month name; both branches parse and format
			// with the same pattern, which normalises the text, for example a one-digit day gains
			// a leading zero.
			if (date.matches(".*[a-z].*")) {
				try {
					dateCheck=sdf2.format(sdf2.parse(date));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (date.matches(".*[A-Z].*")) {
				try {
					dateCheck=sdf2.format(sdf2.parse(date));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					// Text without slashes or letters is read as yyyy-MM-dd and written as
					// dd-MMM-yyyy, turning the numeric month into a name.
					dateCheck=sdf2.format(sdf3.parse(date));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// If every parse above failed, dateCheck is still empty, split yields a single element,
		// and d[1] throws; the catch then leads to "N.A".
		try {
			String d[] = (dateCheck).split("-");
			// Only the slash path leaves a numeric month. Worked example: MM/dd/yyyy with month 03
			// and day 07 becomes "07-03-yyyy", month 3 becomes index 2, and the result reads
			// "07-Mar-yyyy" under an English locale.
			if (d[1].matches("[0-9]+")){
				// numeric month is 1-based, month names are indexed from 0
				int month = Integer.parseInt(d[1]);
				month--;
				return d[0] + "-" + getMonth(month) + "-" + d[2];
			}else{
				// A month name is turned into its index and back into a name, so the output comes
				// from DateFormatSymbols; getMonth(String) knows only English abbreviations, and
				// any other name becomes index 0, January.
				int month = getMonth(d[1]);
				return d[0] + "-" + getMonth(month) + "-" + d[2];
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		// Reached only through the catch above; this failure text differs from TEXT_NOT_AVAILABLE
		// and TEXT_NOTAVAILABLE.
		return "N.A";
	}

	/**
	 * Takes a 0-based index and returns the first three letters of that month's full name in the
	 * default locale, so 2 gives "Mar" under English. getMonths has a thirteenth, empty entry, so
	 * index 12 fails on substring, and indexes below 0 or above 12 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getMonth(int month) {
		return new DateFormatSymbols().getMonths()[month].substring(0, 3);
	}

	/**
	 * Converts dd-MMM-yyyy to yyyy-MM-dd, for example "07-Mar-yyyy" to "yyyy-03-07"; the month
	 * name must be in the default locale. An empty input skips parsing, and an unparseable one is
	 * logged; both return an empty string.
	 */
	public static String convertDateForServer(String date) {
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

		String strDate = "";
		if (!date.equals("")) {
			try {
				strDate = sdf2.format(sdf1.parse(date));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return strDate;

	}

	/**
	 * Returns true when the death falls strictly more than 365 days after birth. A death exactly
	 * 365 days after birth gives false, and 366 days gives true; across a leap day, 365 days ends
	 * one calendar day short of the birthday. Both strings must parse through convertDate, which
	 * returns null on failure.
	 */
	public static boolean getInfantOrChildDeath(String birth_date, String death) {
		Date birthDate = AllConstants.convertDate(birth_date);
		Date deathDate = AllConstants.convertDate(death);
		Calendar birthSystem = Calendar.getInstance();
		birthSystem.setTime(birthDate);
		// Adds 365 days rather than one calendar year, so the boundary does not follow the
		// birthday across leap years.
		birthSystem.add(Calendar.DATE, 365);
		long expiryDateTime = birthSystem.getTime().getTime();
		long deathDateTime = deathDate.getTime();
		return expiryDateTime < deathDateTime;
	}

	public static void safeCheckActivityIntent(Context context, Intent intent)
	{
		// resolveActivity returns null when no installed activity can handle the intent; checking
		// first avoids the ActivityNotFoundException that startActivity would otherwise throw, and
		// shows a message instead.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		} else {
			Toast.makeText(context, context.getString(R.string.app_not_avaliable), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Gives the financial year, taken to start in April, for a 0-based month index as used by
	 * Calendar.MONTH, with a two-digit, zero-padded suffix. Month 1 of 2025 gives "2024-25"; month
	 * 5 of 2008 gives "2008-09"; month 5 of 2099 gives "2099-00".
	 */
	public static String getFinancialYear(int month, int year) {
		String float_year = "";
		// month + 1 <= 3 selects indexes 0 to 2, January to March, which belong to the financial
		// year that began in the previous calendar year.
		if (month + 1 <= 3) {
			int currentYear = year % 100;
			// A single-digit remainder gets a leading zero, for example 2005 gives 5 and then
			// "2004-05".
			if(String.valueOf(currentYear).length() == 1){
				float_year = String.valueOf(year - 1) + "-0" + String.valueOf(currentYear);
			}else {
				float_year = String.valueOf(year - 1) + "-" + String.valueOf(currentYear);
			}
		} else {
			// The suffix is the next year's last two digits, padded the same way; 2008 leads to 9
			// and then "2008-09".
			if(String.valueOf((year + 1) % 100).length() == 1) {
				float_year = String.valueOf(year) + "-0" + String.valueOf((year + 1) % 100);
			}else {
				float_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
			}
		}

		return float_year;
	}

	/**
	 * Accepts only dd-MMM-yyyy with a month name in the default locale, and returns null when
	 * parsing fails, with no fallback formats.
	 */
	public static Date convertDateForChild(String date) {
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
		Date date1 = null;
		try {
			date1 = sdf2.parse(date);
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		return date1;
	}

	/**
	 * Builds year-month-day from Calendar without zero padding, so the 5th of March gives year
	 * then "3" then "5"; Calendar.MONTH is 0-based, hence the +1. getCurrentDate returns the
	 * padded form.
	 */
	public static String currentDate() {
		Calendar calendar=Calendar.getInstance();
		String date=calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
		return date;
	}

	/**
	 * Public entry to the private version joiner; the same three-part versionName rule applies.
	 */
	public static String getAppVersionForMobileId(Context context){
		return getCurrentVersionMobileId(context);
	}

	/**
	 * Returns this package's versionName straight from the PackageInfo, without the empty-string
	 * default that getCurrentVersion provides.
	 */
	public static String getCurrentAppVersion(Context mContext){
		PackageManager manager = mContext.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info.versionName;
	}

	/**
	 * Returns the int versionCode field as decimal text, with no version name;
	 * getCurrentVersionCode returns the name together with the long code instead. The result stays
	 * empty when the package lookup fails.
	 */
	public static String getCurrentAppVersionCode(Context mContext){
		String versionCode = "";
		PackageManager manager = mContext.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(mContext.getPackageName(), 0);
			versionCode = String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Zero-padded yyyy-MM-dd, the same shape convertDateForServer produces, so the two can be
	 * compared as text.
	 */
	public static String getCurrentDate(){
		return DateFormat.format("yyyy-MM-dd", new Date()).toString();
	}

}
