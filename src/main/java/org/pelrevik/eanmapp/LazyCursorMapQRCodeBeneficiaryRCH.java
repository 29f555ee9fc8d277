/*
 * Binds a cursor of beneficiaries into list rows that show a name, an RCH ID, a mobile number and
 * a QR code cell, and passes a tapped row's ID and name to the host activity's QR scanner. The
 * constructor picks column indices for one of two row shapes, section 1 or section 12, and the
 * binding code reads those indices for each row. updateDataFromRCH loads location codes and web
 * service credentials, then starts a chain of AsyncTasks. Each task makes one SOAP call, or two in
 * PregReg, and on success starts the next. The last download step writes every stored response
 * into DBAdapter through updateAllDataOfBeneficiary or updateAllDataOfChild. Responses and failure
 * flags live in paired fields shared by all tasks; a flag set to "Exception" stops the chain with
 * an alert and is then cleared.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Cursor adapter that lists mother and child beneficiaries and lets the user
 * map a QR code to a beneficiary's RCH ID.
 */
public class LazyCursorMapQRCodeBeneficiaryRCH extends SimpleCursorAdapter
{
	public ImageLoader imageLoader;
	/**
	 * Used for resources, for building dialogs and progress dialogs, and cast to Activity or
	 * MapQRCodeDataWithRchId. It must therefore be the hosting activity, not an application
	 * context.
	 */
	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Row layout resource that newView inflates for every new row.
	 */
	private int layout;

	/**
	 * Either 1 or 12 selects both the column set read in the constructor and the branch taken in
	 * bindDataInTabularView. Any other value leaves all column fields at 0 and binds no text,
	 * though the click listener is still attached.
	 */
	int whichSection=1;
	/**
	 * Every database read and write in the download and store steps goes through this adapter.
	 */
	DBAdapter mydb;
	/**
	 * Shared cursor that the store methods and tasks reassign for each lookup and close once read.
	 * The constructor's parameter of the same name shadows it, so the constructor never touches
	 * this field.
	 */
	Cursor c;
	/**
	 * Column indices taken from the constructor's cursor. getColumnIndex gives -1 for a column the
	 * cursor lacks, and the fields that belong to the other section stay 0.
	 */
	int regDateCol;
	int crch_idcol;
	int dobCol;
	int childQRCodeCol;
	int motherQRCodeCol;
	int visitCol;
	int nameCol;
	int hnamecol;
	int cnameCol;
	int resourceCol;
	int ecsCol;
	int childCol;
	int infantCol;
	int slCol;
	int ID;
	int mobileCol;
	int rchId;
	int infant_noCol;

	/**
	 * Local key of the beneficiary that the current server record belongs to. The lookups in the
	 * store loops set it, and inserts later in the same record read it. Because it is a field, a
	 * record whose lookup finds no row keeps the value from the record before it.
	 */
	String _id;
	/**
	 * Set by updateDataFromRCH. rchID is the Registration_no sent by every section 1 task and by
	 * ChildPnc, and it scopes the local deletes that run before rows are written again.
	 */
	String rchID="";
	/**
	 * Sent by ChildReg and ChildTracking, and used to scope the child PNC, birth registration and
	 * tracking deletes.
	 */
	String crchID="";
	/**
	 * Reset to null for each row in ChildTracking1 before the code-to-name mapping runs.
	 */
	String immu_name=null;
	/**
	 * Filled by the getChildId lookups in the child registration block and passed to
	 * InsertImnciUpdate in the child tracking block that follows it.
	 */
	String infant_no;
	int survey_date,mcts_id;
	int case_no1=1;
	/**
	 * Set by whichever lookup ran last. The preg reg block reads it from the "id" column, while
	 * the delivery, PNC, infant and child PNC blocks read it from "ec_no".
	 */
	String ec_id;
	/**
	 * Filled from the first row of getVillageDetails1. webserviceId and webservicePwd go out as
	 * "id" and "pwd" in every request, and state_code is the only location code sent. The other
	 * codes are passed to insertTwins.
	 */
	String state_code, district_code, healthblock_code, taluka_code, healthfacility_code, 
	healthsubfacility_code, webserviceId, webservicePwd;

	// For ABHA
	String messageABHA,resultStringABHA;

	// for ANC
	String messageANC,resultStringAnc;

	//For Medical Beneficiary
	String messageMedical,resultStringMotherMedical;

	//for PNC
	String messagePnc,resultStringPnc;
	/**
	 * Each message field stays null until its task's SOAP call throws, when it becomes
	 * "Exception". Each result field holds that call's raw response XML. The store methods parse
	 * only the result fields that are non-null.
	 */
	String messageInfantPnc,resultStringEC;

	//for ECTracking
	String messageECTracking,resultStringECTacking;

	//for PNCTracking
	String messageChildTrack2012,resultStringChildPnc;	

	//for infant Track
	String messageChild,resultStringChildTracking;
	
	//for preg reg api updation for new registration
	String messagePregReg,resultStringPregReg;	
	/**
	 * Registration numbers collected while storing records whose Delete_Mother or Delete_mother
	 * value is "1". The PW list is applied in MaternalDeathcases.onPostExecute. Entries are only
	 * ever added, so they stay for the adapter's lifetime.
	 */
	ArrayList<String> deleted_PWBeneficiaryList= new ArrayList<String>();
	ArrayList<String> deleted_CHBeneficiaryList= new ArrayList<String>();
	
	//for infant reg api updation for new registration
	String messageInfant,resultStringInfantReg;	
	int anc_checkup,pnc_date,lmp, eddCol, rchCol, anc1, anc2, anc3,anc4;
	/**
	 * Set from the "case_no" column by the preg reg lookup.
	 */
	String case_no;
	
	//for child reg api updation for new registration
	String messageDelivery,resultStringChildReg;
	
	//for EC reg api updation for new registration
	String messageEC,resultStringDelivery;
	
	/**
	 * Each task's onPreExecute points this at its own dialog's counter view and writes that task's
	 * step label, such as "1 / 9" or "2 / 4".
	 */
	TextView textView_service_count;

	/**
	 * The tasks write this method name, action and namespace out again as literals when they build
	 * their requests.
	 */
	private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
	private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
	private static final String NAMESPACE1 = "https://tempuri.org/";
	private static final String TAG = "LazyCursorAdapterUpdate";

	/**
	 * Inflates without attaching, because the list view attaches each row itself. bindView fills
	 * the row afterwards.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);
		return view;
	}

	/**
	 * from and to go to the superclass, but bindView is overridden and never calls super. Every
	 * field is therefore set by bindDataInTabularView instead of by SimpleCursorAdapter's own
	 * mapping.
	 */
	public LazyCursorMapQRCodeBeneficiaryRCH(Context context, int layout, Cursor c, String[] from, int[] to, int whichSection, 
			DBAdapter mydb) {
		// Flags 0 means the adapter does not register a content observer, so the list changes only
		// when a new cursor is supplied.
		super(context, layout, c, from, to, 0);

		this.whichSection = whichSection;
		this.context = context;
		this.layout = layout;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		this.mydb = mydb;

		// Section 1 rows show name, hname and mobile. The RCH ID comes from the mcts_id column and
		// the QR code from qr_code.
		if(this.whichSection ==  1)
		{
			this.nameCol = c.getColumnIndex("name");
			this.hnamecol = c.getColumnIndex("hname");
			this.ecsCol = c.getColumnIndex("_id");
			this.childCol = c.getColumnIndex("child");
			this.resourceCol = c.getColumnIndex("resources");
			this.visitCol = c.getColumnIndex("visit_no");
			this.mobileCol = c.getColumnIndex("mobile");
			this.rchId = c.getColumnIndex("mcts_id");
			this.regDateCol = c.getColumnIndex("reg_date");
			this.motherQRCodeCol = c.getColumnIndex("qr_code");
			this.ID = c.getColumnIndex("id");			
		}	
		else if(this.whichSection ==  12)
		{
			this.nameCol = c.getColumnIndex("name");
			this.dobCol = c.getColumnIndex("dob");
			this.slCol = c.getColumnIndex("_id");
			this.infantCol = c.getColumnIndex("infant_no");
			this.mobileCol = c.getColumnIndex("mobile");
			this.rchId = c.getColumnIndex("mcts_id");
			this.crch_idcol = c.getColumnIndex("crch_id");
			this.infant_noCol = c.getColumnIndex("infant_no");
			this.childQRCodeCol = c.getColumnIndex("c_qr_code");
			this.cnameCol = c.getColumnIndex("cname");
		}
	}


	/**
	 * Every row, new or recycled, is filled by the tabular binder.
	 */
	@Override
	public void bindView(View row, Context context, Cursor cursor) {
		bindDataInTabularView(row, context, cursor);
	}

	/*Bind Data in tabular format*/
	private void bindDataInTabularView(View row, Context context, Cursor cursor) 
	{
		cursor.getPosition();

		TextView tvSLNo = (TextView) row.findViewById(R.id.serial_no);
		// The serial number view is hidden, yet the section branches below still write a counter
		// value into it.
		tvSLNo.setVisibility(View.GONE);
		
		TextView tvName = (TextView) row.findViewById(R.id.beneficiary_name);
		TextView tvID = (TextView) row.findViewById(R.id.rch_id);
		TextView tvMobile = (TextView) row.findViewById(R.id.mobile);
		// Only one of these two views is visible at a time: the scan button when no QR code is
		// stored, or the stored code as text when one is.
		ImageButton ibQrCode = (ImageButton)row.findViewById(R.id.ibQrCode);
		TextView tvQrCode = (TextView) row.findViewById(R.id.tvQrCode);
		
		int mobCol, idCol;

		if(this.whichSection == 1)
		{
			mobCol = this.mobileCol;
			idCol = this.rchId;
			// The counter is static in SearchFunctionality and advances on every bind of a section
			// 1 row, including rebinds of recycled rows.
			tvSLNo.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
			// String concatenation turns a null name or hname into the text "null".
			tvName.setText(cursor.getString(this.nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(this.hnamecol));
			// This text is always replaced by one of the three branches below.
			tvID.setText(context.getResources().getString(R.string.lb_av_rchid)+cursor.getString(idCol));
			tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob)+cursor.getString(mobCol));
			
			// A code counts as stored only when it is non-null and non-empty. For example, qr_code
			// "" shows the scan button, and any non-empty value shows as text.
			if(cursor.getString(this.motherQRCodeCol)!=null && cursor.getString(this.motherQRCodeCol).length()>0){
				tvQrCode.setText(cursor.getString(this.motherQRCodeCol));
				ibQrCode.setVisibility(View.GONE);
				tvQrCode.setVisibility(View.VISIBLE);
			}else{
				ibQrCode.setVisibility(View.VISIBLE);
				tvQrCode.setVisibility(View.GONE);
			}

			// A null ID or exactly "0" shows the awaited label with the lb_av_rchid prefix. Any
			// other value, including "" or "00", shows with the lb_cml_rchid prefix.
			if(cursor.getString(idCol)==null){

				tvID.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));

			}else if(cursor.getString(idCol).equalsIgnoreCase("0"))	{

				tvID.setText(context.getResources().getString(R.string.lb_av_rchid)+ context.getResources().getString(R.string.id_awaited));
				
			}else {
				tvID.setText(context.getResources().getString(R.string.lb_cml_rchid)+ cursor.getString(idCol));
			}	
			
			// The row's ID and display name are kept as tags on the button, keyed by resource ids.
			// The shared click listener can then read the values of whichever row the recycled
			// view currently shows.
			ibQrCode.setTag(R.string.rch_id, cursor.getString(idCol));
			ibQrCode.setTag(R.string.name, cursor.getString(this.nameCol) + context.getResources().getString(R.string.lb_lc_wo)+cursor.getString(this.hnamecol) );				
		}		
		else if (this.whichSection == 12) {

			tvSLNo.setText(String.valueOf(++SearchFunctionality.childSerialNumber));

			tvID.setText(context.getResources().getString(R.string.lb_pv_rchid)+cursor.getString(this.crch_idcol));				

			String rchId = cursor.getString(this.crch_idcol);
			tvID.setText(context.getResources().getString(R.string.lb_pv_rchid)+ cursor.getString(this.crch_idcol));

			if(rchId == null){
				tvID.setText(context.getResources().getString(R.string.lb_pv_rchid) +context.getResources().getString(R.string.id_awaited));
			}
			else if(rchId.equals("0") || rchId.equals("")){
				tvID.setText(context.getResources().getString(R.string.lb_pv_rchid) +context.getResources().getString(R.string.id_awaited));
			}
		else
		{
			tvID.setText(context.getResources().getString(R.string.lb_pv_rchid) + rchId);
		}	
		
		ibQrCode.setTag(R.string.rch_id, cursor.getString(this.crch_idcol));
		// The " c/o " joiner here is a literal, while section 1 takes its joiner from a string
		// resource.
		ibQrCode.setTag(R.string.name, cursor.getString(this.cnameCol) +" c/o "+cursor.getString(this.nameCol));
		
		// Same visibility rule as section 1, applied to the c_qr_code column.
		if(cursor.getString(this.childQRCodeCol)!=null && cursor.getString(this.childQRCodeCol).length()>0){
			tvQrCode.setText(cursor.getString(this.childQRCodeCol));
			ibQrCode.setVisibility(View.GONE);
			tvQrCode.setVisibility(View.VISIBLE);
		}else{
			ibQrCode.setVisibility(View.VISIBLE);
			tvQrCode.setVisibility(View.GONE);
		}	
				
		tvName.setText(cursor.getString(this.cnameCol) +" c/o "+cursor.getString(this.nameCol));
		tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob)+cursor.getString(this.mobileCol));
	}
	
	// Attached on every bind, whatever the section. On click it reads the tags set above, which
	// are null if no section branch ran, and hands them to openQRCodeScanner. This cast throws
	// ClassCastException if context is not a MapQRCodeDataWithRchId.
	ibQrCode.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				String rchid = (String) v.getTag(R.string.rch_id);
				String name = (String) v.getTag(R.string.name); 		
				((MapQRCodeDataWithRchId)context).openQRCodeScanner(rchid, name);				
			}
		});
	}

	/*********** Update the mobile data based on the RCH ID ********************/			
	private void updateDataFromRCH(String rchID, String crchID, int section){
		this.rchID = rchID;
		this.crchID = crchID;
				
		// Only the first row is read. If the query returns no rows, the location and credential
		// fields keep their earlier values, which are null on the first run, and the requests send
		// those values.
		Cursor cmwd = mydb.getVillageDetails1();
		if(cmwd.moveToFirst()){
			state_code = cmwd.getString(cmwd.getColumnIndex("State_Code"));
			district_code = cmwd.getString(cmwd.getColumnIndex("District_Code"));
			healthblock_code = cmwd.getString(cmwd.getColumnIndex("HealthBlock_Code"));
			taluka_code = cmwd.getString(cmwd.getColumnIndex("Taluka_Code"));
			healthfacility_code = cmwd.getString(cmwd.getColumnIndex("HealthFacilityCode"));
			healthsubfacility_code = cmwd.getString(cmwd.getColumnIndex("HealthSubFacility_Code"));
			webserviceId = cmwd.getString(cmwd.getColumnIndex("user_name"));
			webservicePwd = cmwd.getString(cmwd.getColumnIndex("pwd"));	
		}
		cmwd.close();
		
		// Section 1 order: ECReg, ECTracking, PregReg, ANC, Delivery, Infant, PNC and ABHA, then
		// updateAllDataOfBeneficiary, PregregSatus and MaternalDeathcases.
		if(section == 1) {
			new ECReg().execute();
		}else if(section == 12){
			new ChildPnc().execute();
		}		
	}	
	

    /**
     * Stores the beneficiary records returned by the server in the local database when none of
     * the message fields is set, then starts the PregregSatus task.
     */
    private void updateAllDataOfBeneficiary() {
        // Reached from ABHA.onPostExecute. Each earlier task starts the next one only while its
        // own flag is null, so on this path the check passes.
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null
                && messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null
                && messageABHA == null) {

            // Every block in this method parses its stored response into a DOM and walks the
            // "Records" elements. A failure inside a record's try is logged and the loop moves on
            // to the next record.
            if (resultStringEC != null) {
                XMLParser parser = new XMLParser();

                NodeList nl = parser.getDomElement(resultStringEC).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element obj = (Element) nl.item(i);
                    // An empty or missing husband age is stored as "0".
                    String age = parser.getValue(obj, "Hus_current_age");
                    if (age == null || age.equalsIgnoreCase("")) {
                        age = "0";
                    }
                    // Kept in its own try so that a failure here does not stop the record from
                    // being stored.
                    try {
                        mydb.updateErrorRecordsAfterSync(parser.getValue(obj, "Registration_no"));
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    // Splitting on "T" keeps only the date part. For example,
                    // "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD". A value with no "T" is kept
                    // whole as element 0.
                    String[] dtValue = parser.getValue(obj, "Date_regis").split("T");
                    String[] dobValue = parser.getValue(obj, "Birth_Date").split("T");
                    String reReg = parser.getValue(obj, "ReRegDone");
                    try {

                        // The local case number for this Registration_no decides the path. "0"
                        // sends the record to ServerUpdateECreg, and any other value goes through
                        // the case number comparison below.
                        String ecCasNo = mydb.getCaseNoFromEcs(parser.getValue(obj, "Registration_no"));

                        if (ecCasNo.equalsIgnoreCase("0")) {

                            // When ReRegDone is "0", "S" is stored in place of the server's
                            // Pregnant value. Only the date parts of the registration and birth
                            // dates are passed.
                            mydb.ServerUpdateECreg(parser.getValue(obj, "State_Code"),
                                    parser.getValue(obj, "District_Code"),
                                    parser.getValue(obj, "Rural_Urban"),
                                    parser.getValue(obj, "HealthBlock_Code"),
                                    parser.getValue(obj, "Taluka_Code"),
                                    parser.getValue(obj, "HealthFacility_Type"),
                                    parser.getValue(obj, "HealthFacilty_Code"),
                                    parser.getValue(obj, "HealthSubFacility_Code"),
                                    parser.getValue(obj, "Village_Code"),
                                    parser.getValue(obj, "Registration_no"),
                                    parser.getValue(obj, "Financial_Yr"),
                                    parser.getValue(obj, "Financial_Year"),
                                    parser.getValue(obj, "Register_srno"),
                                    parser.getValue(obj, "Name_wife"),
                                    parser.getValue(obj, "Name_husband"),
                                    parser.getValue(obj, "Whose_mobile"),
                                    parser.getValue(obj, "Mobile_no"),
                                    parser.getValue(obj, "Wife_current_age"),
                                    parser.getValue(obj, "Wife_marry_age"),
                                    age,
                                    parser.getValue(obj, "Hus_marry_age"),
                                    parser.getValue(obj, "Address"),
                                    parser.getValue(obj, "Religion_Code"),
                                    parser.getValue(obj, "Caste"),
                                    parser.getValue(obj, "Male_child_born"),
                                    parser.getValue(obj, "Female_child_born"),
                                    parser.getValue(obj, "Male_child_live"),
                                    parser.getValue(obj, "Female_child_live"),
                                    parser.getValue(obj, "Young_child_gender"),
                                    parser.getValue(obj, "Young_child_age_month"),
                                    parser.getValue(obj, "Young_child_age_year"),
                                    parser.getValue(obj, "Infertility_status"),
                                    parser.getValue(obj, "Infertility_refer"),
                                    reReg.equalsIgnoreCase("0") ? "S" : parser.getValue(obj, "Pregnant"),
                                    parser.getValue(obj, "Pregnant_test"),
                                    parser.getValue(obj, "ANM_ID"),
                                    parser.getValue(obj, "ASHA_ID"), parser.getValue(obj, "Aadhar_No"), parser.getValue(obj, "BPL_APL"),
                                    parser.getValue(obj, "HusbandAadhaar_no"),
                                    dtValue[0], "", parser.getValue(obj, "Case_no"), parser.getValue(obj, "Delete_Mother"), parser.getValue(obj, "Entry_Type"), dobValue[0]
                            );
                        } else {
                            try {
                                // Both numbers are trimmed and parsed, and a non-numeric value
                                // throws into the catch below, which skips only this record. For
                                // example, a local " 2" against a server "3" gives 3 >= 2, so
                                // UpdateECreg runs. A server "1" leaves the local record as it is.
                                int caseNo = Integer.parseInt(ecCasNo.trim());
                                int serverCaseNo = Integer.parseInt(parser.getValue(obj, "Case_no").trim());
                                // only a server case number that is not older than the local one is applied
                                if (serverCaseNo >= caseNo) {
                                    mydb.UpdateECreg(parser.getValue(obj, "State_Code"),
                                            parser.getValue(obj, "District_Code"),
                                            parser.getValue(obj, "Rural_Urban"),
                                            parser.getValue(obj, "HealthBlock_Code"),
                                            parser.getValue(obj, "Taluka_Code"),
                                            parser.getValue(obj, "HealthFacility_Type"),
                                            parser.getValue(obj, "HealthFacilty_Code"),
                                            parser.getValue(obj, "HealthSubFacility_Code"),
                                            parser.getValue(obj, "Village_Code"),
                                            parser.getValue(obj, "Registration_no"),
                                            parser.getValue(obj, "Financial_Yr"),
                                            parser.getValue(obj, "Financial_Year"),
                                            parser.getValue(obj, "Register_srno"),
                                            parser.getValue(obj, "Name_wife"),
                                            parser.getValue(obj, "Name_husband"),
                                            parser.getValue(obj, "Whose_mobile"),
                                            parser.getValue(obj, "Mobile_no"),
                                            parser.getValue(obj, "Wife_current_age"),
                                            parser.getValue(obj, "Wife_marry_age"),
                                            age,
                                            parser.getValue(obj, "Hus_marry_age"),
                                            parser.getValue(obj, "Address"),
                                            parser.getValue(obj, "Religion_Code"),
                                            parser.getValue(obj, "Caste"),
                                            parser.getValue(obj, "Male_child_born"),
                                            parser.getValue(obj, "Female_child_born"),
                                            parser.getValue(obj, "Male_child_live"),
                                            parser.getValue(obj, "Female_child_live"),
                                            parser.getValue(obj, "Young_child_gender"),
                                            parser.getValue(obj, "Young_child_age_month"),
                                            parser.getValue(obj, "Young_child_age_year"),
                                            parser.getValue(obj, "Infertility_status"),
                                            parser.getValue(obj, "Infertility_refer"),
                                            reReg.equalsIgnoreCase("0") ? "S" : parser.getValue(obj, "Pregnant"),
                                            parser.getValue(obj, "Pregnant_test"),
                                            parser.getValue(obj, "ANM_ID"),
                                            parser.getValue(obj, "ASHA_ID"), parser.getValue(obj, "Aadhar_No"), parser.getValue(obj, "BPL_APL"),
                                            parser.getValue(obj, "HusbandAadhaar_no"),
                                            dtValue[0], "", parser.getValue(obj, "Case_no"), parser.getValue(obj, "Delete_Mother"), parser.getValue(obj, "Entry_Type"), dobValue[0]
                                    );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // All local tracking rows for rchID are deleted first, so the loop rebuilds them
            // entirely from the server records.
            if (resultStringECTacking != null) {
                XMLParser parser = new XMLParser();
                mydb.deleteEcsTracking(rchID);
                NodeList nl = parser.getDomElement(resultStringECTacking).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element obj = (Element) nl.item(i);

                    String[] ancDate = parser.getValue(obj, "VisitDate").split("T");
                    String ecNo = null;
                    String ecId = null;
                    // preg starts as the server's Pregnant value and is replaced by the local
                    // row's pregnant value when getEcId finds a row. ecNo and ecId stay null when
                    // no row is found.
                    String preg = parser.getValue(obj, "Pregnant");
                    try {

                        c = mydb.getEcId(parser.getValue(obj, "Registration_no"));

                        if (c.moveToFirst()) {
                            ecNo = c.getString(c.getColumnIndex("ec_no"));
                            ecId = c.getString(c.getColumnIndex("id"));
                            preg = c.getString(c.getColumnIndex("pregnant"));
                        }
                        c.close();

                        // With a local "S" the server tracking row gets that "S". Otherwise it
                        // gets the server's Pregnant value. InsertEcsTracking receives the same
                        // arguments in both branches.
                        if (preg.equalsIgnoreCase("S")) {

                            mydb.ServerECTracking(parser.getValue(obj, "State_Code"),
                                    parser.getValue(obj, "District_Code"), parser.getValue(obj, "Rural_Urban"),
                                    parser.getValue(obj, "HealthBlock_Code"),
                                    parser.getValue(obj, "Taluka_Code"),
                                    parser.getValue(obj, "HealthFacility_Type"),
                                    parser.getValue(obj, "HealthFacilty_Code"),
                                    parser.getValue(obj, "HealthSubFacility_Code"),
                                    parser.getValue(obj, "Village_Code"),
                                    parser.getValue(obj, "Registration_no"),
                                    parser.getValue(obj, "Financial_Yr"),
                                    parser.getValue(obj, "Financial_Year"),
                                    parser.getValue(obj, "Register_srno"), ancDate[0],
                                    parser.getValue(obj, "Visit_No"),
                                    parser.getValue(obj, "Method"),
                                    parser.getValue(obj, "Other"),
                                    preg,
                                    parser.getValue(obj, "Mobile_ID"), parser.getValue(obj, "Case_no"), parser.getValue(obj, "Pregnant_test"));
                            mydb.InsertEcsTracking(ecNo, parser.getValue(obj, "Registration_no"), parser.getValue(obj, "Case_no"), ecId,
                                    ancDate[0], parser.getValue(obj, "Pregnant"), parser.getValue(obj, "Pregnant_test"), parser.getValue(obj, "Method"),
                                    parser.getValue(obj, "Other"),
                                    parser.getValue(obj, "Visit_No"), parser.getValue(obj, "ASHA_ID"),
                                    parser.getValue(obj, "ANM_ID"), parser.getValue(obj, "Village_Code"), parser.getValue(obj, "Pregnant_test"),
                                    parser.getValue(obj, "Method_Recd_Date"));

                        } else {
                            mydb.ServerECTracking(parser.getValue(obj, "State_Code"),
                                    parser.getValue(obj, "District_Code"), parser.getValue(obj, "Rural_Urban"),
                                    parser.getValue(obj, "HealthBlock_Code"),
                                    parser.getValue(obj, "Taluka_Code"),
                                    parser.getValue(obj, "HealthFacility_Type"),
                                    parser.getValue(obj, "HealthFacilty_Code"),
                                    parser.getValue(obj, "HealthSubFacility_Code"),
                                    parser.getValue(obj, "Village_Code"),
                                    parser.getValue(obj, "Registration_no"),
                                    parser.getValue(obj, "Financial_Yr"),
                                    parser.getValue(obj, "Financial_Year"),
                                    parser.getValue(obj, "Register_srno"), ancDate[0],
                                    parser.getValue(obj, "Visit_No"),
                                    parser.getValue(obj, "Method"),
                                    parser.getValue(obj, "Other"),
                                    parser.getValue(obj, "Pregnant"),
                                    parser.getValue(obj, "Mobile_ID"), parser.getValue(obj, "Case_no"), parser.getValue(obj, "Pregnant_test"));
                            mydb.InsertEcsTracking(ecNo, parser.getValue(obj, "Registration_no"), parser.getValue(obj, "Case_no"), ecId,
                                    ancDate[0], parser.getValue(obj, "Pregnant"), parser.getValue(obj, "Pregnant_test"), parser.getValue(obj, "Method"),
                                    parser.getValue(obj, "Other"),
                                    parser.getValue(obj, "Visit_No"), parser.getValue(obj, "ASHA_ID"),
                                    parser.getValue(obj, "ANM_ID"), parser.getValue(obj, "Village_Code"), parser.getValue(obj, "Pregnant_test"),
                                    parser.getValue(obj, "Method_Recd_Date"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }


            // Registration records whose Registration_Date is the placeholder value are skipped by
            // the check below.
            if (resultStringPregReg != null) {
                XMLParser parser = new XMLParser();

                NodeList nl = parser.getDomElement(resultStringPregReg).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    // The local key is built by concatenating strings, not by adding numbers. For
                    // example, ec_id "14" and Case_no "2" give "142". With no matching row,
                    // case_no, ec_id and _id keep the previous record's values.
                    c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                    if (c.moveToFirst()) {
                        case_no = c.getString(c.getColumnIndex("case_no"));
                        ec_id = c.getString(c.getColumnIndex("id"));
                        _id = ec_id + parser.getValue(e, "Case_no");
                    }
                    c.close();
                    // records carrying the placeholder registration date are skipped
                    if (!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {

                        String[] dt_reg = parser.getValue(e, "Registration_Date").split("T");
                        String[] dobValue = parser.getValue(e, "Birth_Date").split("T");
                        // Only the exact value "1" marks the record. The list is applied once the
                        // whole chain finishes.
                        if (parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1")) {
                            deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                        }
                        // The server copy is written with the generated _id, the ec_id and the
                        // QRcode value.
                        mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"),
                                parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"),
                                parser.getValue(e, "Address"), dt_reg[0],
                                parser.getValue(e, "Mobile_No"), parser.getValue(e, "Mobile_Relates_To"),
                                parser.getValue(e, "Religion_Code"),
                                parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"), dobValue[0],
                                parser.getValue(e, "Age"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                parser.getValue(e, "JSY_Beneficiary"), parser.getValue(e, "Mobile_ID"),
                                _id, ec_id, parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"),
                                parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));


                        // The local row for this Registration_no is deleted and written again, so
                        // repeated downloads replace the row instead of adding to it.
                        mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                        mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                dt_reg[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"),
                                parser.getValue(e, "Age"), dobValue[0], parser.getValue(e, "Address"), parser.getValue(e, "Name_H"), parser.getValue(e, "Religion_code"),
                                parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Mobile_No"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type")
                        );
                    }

                }


            }


            // Unlike the ANC, PNC and infant blocks, nothing is deleted before this loop. Each
            // record is written through NewServerMedical and insertPregReg2.
            if (resultStringMotherMedical != null) {

                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringMotherMedical).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    // Only the date parts of the LMP, EDD, HIV and VDRL dates are kept. The raw
                    // VDRL and HIV values are also passed further on.
                    String[] dt_reg = parser.getValue(e, "LMP_Date").split("T");
                    String[] dt_regto = parser.getValue(e, "EDD_Date").split("T");

                    String[] dt_regtoo = parser.getValue(e, "HIV_Date").split("T");

                    String[] dt_reg1 = parser.getValue(e, "VDRL_Date").split("T");

                    mydb.NewServerMedical(parser.getValue(e, "SNo"),
                            parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                            parser.getValue(e, "Rural_Urban"),
                            parser.getValue(e, "HealthBlock_Code"),
                            parser.getValue(e, "Taluka_Code"),
                            parser.getValue(e, "HealthFacility_Type"),
                            parser.getValue(e, "HealthFacilty_Code"),
                            parser.getValue(e, "HealthSubFacility_Code"),
                            parser.getValue(e, "Village_Code"),
                            parser.getValue(e, "Registration_no"),
                            parser.getValue(e, "Financial_Yr"),
                            parser.getValue(e, "Financial_Year"), dt_reg[0],
                            parser.getValue(e, "Reg_12Weeks"), dt_regto[0],
                            parser.getValue(e, "Blood_Group"), parser.getValue(e, "Past_Illness"),
                            parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "No_Of_Pregnancy"),
                            parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Other_Last_Complication"),
                            parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "L2L_Preg_Complication"),
                            parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"),
                            parser.getValue(e, "Place_name"), dt_reg1[0], parser.getValue(e, "VDRL_Date"),
                            parser.getValue(e, "VDRL_Result"),
                            parser.getValue(e, "HIV_Test"), dt_regtoo[0], parser.getValue(e, "ANM_ID"),
                            parser.getValue(e, "ASHA_ID"), parser.getValue(e, "HIV_Result"),
                            parser.getValue(e, "Mobile_ID"), parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no")
                    );

                    mydb.insertPregReg2(parser.getValue(e, "Registration_no"), dt_reg[0],
                            parser.getValue(e, "Reg_12Weeks"),
                            dt_regto[0], parser.getValue(e, "Past_Illness"),
                            parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "Blood_Group"),
                            parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"),
                            parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "Other_Last_Complication"),
                            parser.getValue(e, "L2L_Preg_Complication"), parser.getValue(e, "Other_L2L_Complication"),
                            parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"),
                            parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"),
                            parser.getValue(e, "HIV_Date"),
                            parser.getValue(e, "HIV_Result"), parser.getValue(e, "ANM_ID"),
                            parser.getValue(e, "Village_Code"));
                    // A Case_no that does not parse skips only this status update. The two writes
                    // above it have already run.
                    try {
                        mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }


            // All local ANC rows for rchID are removed first, and the loop rebuilds them from the
            // server records.
            if (resultStringAnc != null) {
                XMLParser parser = new XMLParser();
                mydb.deleteANC(rchID);
                NodeList nl = parser.getDomElement(resultStringAnc).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);


                    try {

                        String[] ancDate = parser.getValue(e, "ANC_Date").split("T");

                        // A TT date goes into exactly one slot, chosen by TT_Code: "13" fills
                        // tettList, "14" fills tt1List, and "17" fills tt2List. For example, code
                        // "14" leaves tettList[0] and tt2List[0] null. Any other code leaves all
                        // three null. A null TT_Code throws in the switch, and the record is
                        // skipped.
                        String[] tettList = {null, null};
                        String[] tt1List = {null, null};
                        String[] tt2List = {null, null};

                        switch (parser.getValue(e, "TT_Code")) {
                            case "13":
                                tettList = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "14":
                                tt1List = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "17":
                                tt2List = parser.getValue(e, "TT_Date").split("T");
                                break;
                            default:
                                break;
                        }
                        if (tettList[0] == null) {
                            tettList[0] = null;
                        }
                        if (tt1List[0] == null) {
                            tt1List[0] = null;
                        }
                        if (tt2List[0] == null) {
                            tt2List[0] = null;
                        }
                        String[] deathDate = parser.getValue(e, "Maternal_Death").split("T");
                        String[] aborDt = parser.getValue(e, "Abortion_date").split("T");
                        String ashaid = parser.getValue(e, "ASHA_ID");
                        String anm_visit;
                        int visitNumber = 0;
                        int anc_visit;

                        // No matching local row gives _id "". That empty key still reaches
                        // deleteANCWITHMOBILEID and the count query, but it skips insertANC.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            _id = c.getString(c.getColumnIndex("_id"));
                            visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                        } else {
                            _id = "";
                        }
                        c.close();
                        mydb.deleteANCWITHMOBILEID(_id);
                        // An empty ANC_No counts as 0. A non-numeric value throws
                        // NumberFormatException, and the record is skipped.
                        anc_visit = Integer.parseInt(parser.getValue(e, "ANC_No").equalsIgnoreCase("") ? "0"
                                : parser.getValue(e, "ANC_No"));
                        PrintLogClass.printLogD("***** visitNumber", "" + visitNumber);
                        PrintLogClass.printLogD("***** anc_visit", "" + anc_visit);
                        PrintLogClass.printLogD("***** condition", "" + (visitNumber < anc_visit));
                        // visitNumber becomes the larger of the local anc_checkup and the server
                        // ANC_No. For example, local 3 and server 5 give 5. The count query below
                        // may replace it.
                        visitNumber = visitNumber < anc_visit ? anc_visit : visitNumber;

                        // The remainder of the visit number modulo 7 picks the date column. 2 to 6
                        // map to anc2_date to anc6_date and 0 maps to anc7_date, so ANC_No 9 gives
                        // anc2_date and ANC_No 7 gives anc7_date. Remainder 1 (visits 1, 8 or 15)
                        // maps to anc1_date.
                        if (anc_visit % 7 == 6) {
                            anm_visit = "anc6_date";
                        } else if (anc_visit % 7 == 2) {
                            anm_visit = "anc2_date";
                        } else if (anc_visit % 7 == 3) {
                            anm_visit = "anc3_date";
                        } else if (anc_visit % 7 == 4) {
                            anm_visit = "anc4_date";
                        } else if (anc_visit % 7 == 5) {
                            anm_visit = "anc5_date";
                        } else if (anc_visit % 7 == 0) {
                            anm_visit = "anc7_date";
                        } else if (anc_visit % 7 == 1) {

                            // A visit with remainder 1 also rewrites the first-visit row. Blood
                            // pressure is stored as systolic "/" diastolic, so 120 and 80 become
                            // "120/80".
                            mydb.deleteAncVisit1(_id);

                            mydb.insertAncVisit1(ashaid, _id,
                                    parser.getValue(e, "Weight"),
                                    parser.getValue(e, "BP_Systolic") + "/"
                                            + parser.getValue(e, "BP_Distolic"),
                                    parser.getValue(e, "Hb_gm"),
                                    (parser.getValue(e, "Urine_Test")),
                                    (parser.getValue(e, "IFA_Given")));
                            anm_visit = "anc1_date";

                        } else {
                            anm_visit = "anc1_date";
                        }

                        if (!_id.equals("")) {
                            mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id,
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "FacilityPlaceANCDone"),
                                    ancDate[0], parser.getValue(e, "ANC_No"),
                                    "", parser.getValue(e, "ANC_Type"), parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"),
                                    parser.getValue(e, "Induced_Indicate_Facility"), aborDt[0], parser.getValue(e, "Weight"),
                                    parser.getValue(e, "BP_Distolic"),
                                    parser.getValue(e, "BP_Systolic"),
                                    parser.getValue(e, "Hb_gm"),
                                    parser.getValue(e, "Urine_Sugar"),
                                    parser.getValue(e, "Urine_Albumin"),
                                    parser.getValue(e, "Blood_Sugar_Fasting"),
                                    parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                    tettList[0],
                                    tt1List[0],
                                    tt2List[0],
                                    parser.getValue(e, "FA_Given"),
                                    parser.getValue(e, "IFA_Given"),
                                    parser.getValue(e, "Abdoman_FH"),
                                    parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"),
                                    "", parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"),
                                    parser.getValue(e, "Maternal_Death"), parser.getValue(e, "Death_Reason"),
                                    deathDate[0]
                            );
                        }
                        // the visit number sent on is the count of ANC rows stored for this beneficiary
                        Cursor cursor = mydb
                                .rawQuery("select COUNT(mobile_id) from anc where mobile_id="
                                        + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        // When the count query returns no row, visitNumber keeps the value worked
                        // out above. Three stored ANC rows for this _id send "3".
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            visitNumber = cursor.getInt(0);
                        }
                        if (cursor != null)
                            cursor.close();
                        // The server row gets the counted visit number, the date column chosen
                        // from ANC_No and the case number.
                        mydb.ServerANC(parser.getValue(e, "SNo"),
                                parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"), String.valueOf(visitNumber),
                                parser.getValue(e, "ANC_Type"),
                                ancDate[0], parser.getValue(e, "Pregnancy_Month"),
                                parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"),
                                parser.getValue(e, "Abortion_Preg_Weeks"), parser.getValue(e, "Weight"),
                                parser.getValue(e, "BP_Systolic"),
                                parser.getValue(e, "BP_Distolic"),
                                parser.getValue(e, "Odema_Feet"),
                                parser.getValue(e, "Hb_gm"),
                                parser.getValue(e, "Urine_Albumin"),
                                parser.getValue(e, "Urine_Sugar"),
                                parser.getValue(e, "Blood_Sugar_Fasting"),
                                parser.getValue(e, "Blood_Sugar_Post_Prandial"), tettList[0],
                                tt1List[0],
                                tt2List[0],
                                parser.getValue(e, "FA_Given"),
                                parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"),
                                parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"),
                                parser.getValue(e, "Referral_Date"),
                                parser.getValue(e, "Referral_facility"),
                                parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"),
                                deathDate[0],
                                parser.getValue(e, "Death_Reason"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), aborDt[0], parser.getValue(e, "Urine_Test"),
                                parser.getValue(e, "BloodSugar_Test"), parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code"),
                                parser.getValue(e, "PPMC"), parser.getValue(e, "Other"), parser.getValue(e, "Mobile_ID"),
                                anm_visit, parser.getValue(e, "Case_no")
                        );
                        // equals is case-sensitive, so only the exact text "true" triggers the
                        // status update.
                        if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


            // Nothing is deleted before the loop. Instead each record deletes and rewrites its own
            // delivery and child rows.
            if (resultStringDelivery != null) {

                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringDelivery).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element element = (Element) nl.item(i);
                    // ec_id is read from "ec_no" here. With no matching row, the three fields keep
                    // the previous record's values.
                    c = mydb.getBeneficiaryIdANC(parser.getValue(element, "Registration_no"),
                            parser.getValue(element, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();
                    try {
                        String[] deliverydate = parser.getValue(element, "Delivery_date").split("T");
                        String[] dischargedate = parser.getValue(element, "Discharge_Date").split("T");
                        String[] jsypaidDate = parser.getValue(element, "JSY_Paid_Date").split("T");
                        // ReRegDone "0" updates the re-registration status before the delivery
                        // rows are written.
                        if (parser.getValue(element, "ReRegDone").equalsIgnoreCase("0")) {
                            mydb.updateReRegStatus(parser.getValue(element, "Registration_no"), parser.getValue(element, "Case_no"));
                        }

                        // The outcome count defaults to 0. "2" parses to 2, while "" or a
                        // non-numeric value leaves 0, which means no extra child rows are added
                        // below.
                        int outCome = 0;
                        try {
                            if (parser.getValue(element, "Delivery_Outcomes") != null && parser.getValue(element, "Delivery_Outcomes").length() > 0) {
                                outCome = Integer.parseInt(parser.getValue(element, "Delivery_Outcomes"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The server copy receives the raw Discharge_Date and JSY_Paid_Date
                        // values. The local insert below receives only their date parts.
                        mydb.ServerDelivery(
                                parser.getValue(element, "SNo"),
                                parser.getValue(element, "State_Code"),
                                parser.getValue(element, "District_Code"),
                                parser.getValue(element, "Rural_Urban"),
                                parser.getValue(element, "HealthBlock_Code"),
                                parser.getValue(element, "Taluka_Code"),
                                parser.getValue(element, "HealthFacility_Type"),
                                parser.getValue(element, "HealthFacilty_Code"),
                                parser.getValue(element, "HealthSubFacility_Code"),
                                parser.getValue(element, "Village_Code"),
                                parser.getValue(element, "Registration_no"),
                                deliverydate[0],
                                parser.getValue(element, "Delivery_Place"),
                                parser.getValue(element, "Delivery_Location"),
                                parser.getValue(element, "Delivery_Conducted_By"),
                                parser.getValue(element, "Delivery_Conducted_Other"),
                                parser.getValue(element, "Delivery_Type"),
                                parser.getValue(element, "Delivery_Comp1"),
                                parser.getValue(element, "Delivery_Comp2"),
                                parser.getValue(element, "Delivery_Comp3"),
                                parser.getValue(element, "Delivery_Comp4"),
                                parser.getValue(element, "Death_Cause"),
                                parser.getValue(element, "Death_Other"),
                                parser.getValue(element, "Delivery_Outcomes"),
                                parser.getValue(element, "Discharge_Date"),
                                parser.getValue(element, "JSY_Benificiary"),
                                parser.getValue(element, "JSY_Paid_Date"),
                                parser.getValue(element, "JSY_Cheque_no"),
                                parser.getValue(element, "ANM_ID"),
                                parser.getValue(element, "ASHA_ID"),
                                parser.getValue(element, "Delivery_Time"),
                                parser.getValue(element, "Discharge_Time"),
                                parser.getValue(element, "LiveBirth"),
                                parser.getValue(element, "StillBirth"),
                                parser.getValue(element, "Delivery_Complication"), parser.getValue(element, "Mobile_ID"),
                                parser.getValue(element, "Case_no"), parser.getValue(element, "Financial_Yr"));


                        // The old delivery row and the child rows for this case are removed before
                        // insertDelivery, so the extra child rows below are counted from a cleared
                        // state.
                        mydb.deleteDelivery(parser.getValue(element, "Registration_no"));
                        mydb.deleteKids(rchID, parser.getValue(element, "Case_no"));
                        mydb.insertDelivery(parser.getValue(element, "ASHA_ID"), _id,
                                parser.getValue(element, "Registration_no"), parser.getValue(element, "Village_Code"),
                                parser.getValue(element, "ANM_ID"), deliverydate[0], parser.getValue(element, "Delivery_Time"),
                                parser.getValue(element, "Delivery_Place"),
                                (parser.getValue(element, "Delivery_Location")), parser.getValue(element, "Delivery_Conducted_By"),
                                parser.getValue(element, "Delivery_Conducted_Other"),
                                parser.getValue(element, "Delivery_Type"),
                                parser.getValue(element, "Delivery_Complication"), "", "0",
                                parser.getValue(element, "Death_Cause"),
                                parser.getValue(element, "Delivery_Outcomes"),
                                parser.getValue(element, "LiveBirth"),
                                parser.getValue(element, "StillBirth"), dischargedate[0], parser.getValue(element, "Discharge_Time"),
                                parser.getValue(element, "JSY_Benificiary"), jsypaidDate[0],
                                parser.getValue(element, "JSY_Cheque_no"), parser.getValue(element, "DeliveryLocationID"),
                                parser.getValue(element, "HealthSubFacility_Code"));
                        int totalKids = 0;


                        // rows for the further live-born children that are not yet stored
                        if (outCome > 1) {
                            // For each k from 1 to outCome - 1 with k below LiveBirth, the stored
                            // row count is read again and one row is inserted while the count is
                            // at most k. For example, with outCome 3 and LiveBirth 3: a count of 1
                            // at k=1 inserts a row, and at k=2 a fresh count of 2 inserts another.
                            // A LiveBirth that does not parse throws, and the rest of the record
                            // is skipped.
                            for (int k = 1; k < outCome; k++) {
                                if (k < Integer.parseInt(parser.getValue(element, "LiveBirth"))) {
                                    totalKids = mydb.getMotherRowRecords(parser.getValue(element, "Registration_no"),
                                            parser.getValue(element, "Case_no"));
                                    if (totalKids <= k) {
                                        PrintLogClass.printLogD("LazyCursorAdapterUpdate", "doInBackground: "
                                                + k + "--" + parser.getValue(element, "Registration_no"));
                                        // Six entries, 0 to 5, are read from the parent details. A
                                        // shorter list throws, which also skips the status update
                                        // at the end of this record.
                                        ArrayList<String> arrMother = mydb.getParentDetails(parser.getValue(element, "Registration_no"));
                                        mydb.insertTwins(
                                                parser.getValue(element, "ASHA_ID"), _id,
                                                arrMother.get(0),
                                                arrMother.get(1),
                                                arrMother.get(2),
                                                arrMother.get(3),
                                                arrMother.get(4),
                                                parser.getValue(element, "Delivery_Place"),
                                                parser.getValue(element, "Delivery_Type"),
                                                deliverydate[0],
                                                parser.getValue(element, "LiveBirth"),
                                                0,
                                                parser.getValue(element, "Registration_no"),
                                                "0",
                                                "0",
                                                arrMother.get(5),
                                                state_code,
                                                district_code,
                                                healthblock_code,
                                                taluka_code,
                                                healthfacility_code,
                                                healthsubfacility_code,
                                                parser.getValue(element, "HealthFacility_Type"),
                                                parser.getValue(element, "ANM_ID"),
                                                parser.getValue(element, "Village_Code"), parser.getValue(element, "Case_no"),
                                                parser.getValue(element, "Financial_Yr"), "", "4");
                                    }
                                }
                            }
                        }


                        // The status update runs only when the delivery date part is non-empty.
                        if (!TextUtils.isEmpty(deliverydate[0])) {
                            mydb.updatePancstatusUpdate(parser.getValue(element, "Registration_no"), Integer.parseInt(parser.getValue(element, "Case_no")));

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            }


            // Local PNC rows for rchID are cleared, then rebuilt from the server records.
            if (resultStringPnc != null) {
                XMLParser parser = new XMLParser();
                mydb.deletePnc(rchID);
                NodeList nl = parser.getDomElement(resultStringPnc).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    int pnctype;
                    try {
                        // An empty PNC_No counts as 0. A non-numeric value skips the record
                        // through continue.
                        pnctype = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0"
                                : parser.getValue(e, "PNC_No"));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                        continue;
                    }
                    String pnc_visit = "";

                    // The remainder of the PNC number modulo 5 picks the column. 1 to 4 map to
                    // pnc1_date to pnc4_date and 0 maps to pnc5_date, so PNC_No 7 gives pnc2_date
                    // and 5, 10 or 0 give pnc5_date. Negative numbers fall to pnc1_date.
                    if (pnctype % 5 == 1) {
                        pnc_visit = "pnc1_date";
                    } else if (pnctype % 5 == 2) {
                        pnc_visit = "pnc2_date";
                    } else if (pnctype % 5 == 3) {
                        pnc_visit = "pnc3_date";
                    } else if (pnctype % 5 == 4) {
                        pnc_visit = "pnc4_date";
                    } else if (pnctype % 5 == 0) {
                        pnc_visit = "pnc5_date";
                    } else
                        pnc_visit = "pnc1_date";


                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();
                    try {
                        String[] dt_reg = parser.getValue(e, "PNC_Date").split("T");
                        String[] dtPasidate = parser.getValue(e, "Mother_Death_Date").split("T");
                        String pncId = _id;

                        // The local visit row is added only when no visit of this PNC_Type already
                        // exists for the beneficiary. The server copy below is written either way.
                        if (pncId != null) {
                            boolean ismotherpnc = mydb.ismotherpncvisitexist(pncId, parser.getValue(e, "PNC_Type"));
                            if (!ismotherpnc) {

                                mydb.updateInsertPnc(
                                        parser.getValue(e, "ASHA_ID"),
                                        _id,
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "Registration_no"), "",
                                        parser.getValue(e, "PNC_Type"),
                                        parser.getValue(e, "PNC_No"),
                                        dt_reg[0],
                                        parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                        parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"),
                                        parser.getValue(e, "DangerSign_Mother"),
                                        parser.getValue(e, "DangerSign_Mother_Other"),
                                        parser.getValue(e, "ReferralFacility_Mother"),
                                        parser.getValue(e, "ReferralLoationOther_Mother"),
                                        parser.getValue(e, "Mother_Death"),
                                        dtPasidate[0], parser.getValue(e, "Mother_Death_Reason"),
                                        parser.getValue(e, "Mother_Death_Reason_Other"),
                                        parser.getValue(e, "Place_of_death"), ""
                                );
                            }
                        }


                        // the visit number sent on is the count of PNC rows stored for this beneficiary
                        int pncCount;
                        Cursor cursor = mydb
                                .rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id="
                                        + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        // When no row comes back, 0 is sent as the visit count.
                        pncCount = cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ? cursor.getInt(0) : 0;
                        if (cursor != null)
                            cursor.close();
                        mydb.ServerPNC(parser.getValue(e, "SNo"),
                                parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(pncCount), pnc_visit,
                                parser.getValue(e, "PNC_Type"), dt_reg[0],
                                parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                parser.getValue(e, "DangerSign_Mother"),
                                parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"),
                                parser.getValue(e, "PPC"),
                                parser.getValue(e, "OtherPPC_Method"),
                                parser.getValue(e, "Mother_Death"),
                                parser.getValue(e, "Place_of_death"),
                                dtPasidate[0], parser.getValue(e, "Mother_Death_Reason"),
                                parser.getValue(e, "Mother_Death_Reason_Other"), "", "", "", "", "", parser.getValue(e, "Remarks"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"),
                                parser.getValue(e, "Case_no")
                        );


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }

            // Local infant rows for rchID are cleared, then rebuilt from the server records.
            if (resultStringInfantReg != null) {
                XMLParser parser = new XMLParser();
                mydb.deleteInfantDetails(rchID);
                NodeList nl = parser.getDomElement(resultStringInfantReg).getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element element = (Element) nl.item(i);
                    try {
                        String[] opvdate = parser.getValue(element, "OPV_Date").split("T");
                        String[] bcgdate = parser.getValue(element, "BCG_Date").split("T");
                        String[] heldate = parser.getValue(element, "HEP_B_Date").split("T");
                        String[] vitkdate = parser.getValue(element, "Vit_K_Date").split("T");
                        // An empty date part becomes null, so a missing date is stored as null
                        // instead of "".
                        if (opvdate[0].equalsIgnoreCase("")) {
                            opvdate[0] = null;
                        }
                        if (bcgdate[0].equalsIgnoreCase("")) {
                            bcgdate[0] = null;
                        }
                        if (heldate[0].equalsIgnoreCase("")) {
                            heldate[0] = null;
                        }
                        if (vitkdate[0].equalsIgnoreCase("")) {
                            vitkdate[0] = null;
                        }
                        c = mydb.getBeneficiaryIdANC(parser.getValue(element, "Registration_no"),
                                parser.getValue(element, "Case_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        // The mobile value is quoted through sqlEscapeString. When no row is
                        // found, mobile_id stays "".
                        String query = "SELECT mobile from preg_reg where _id="
                                + DatabaseUtils.sqlEscapeString(String.valueOf(_id));

                        Cursor cursor = mydb.rawQuery(query);
                        String mobile_id = "";
                        if (cursor != null && cursor.moveToFirst()) {
                            mobile_id = cursor.getString(0);
                        }
                        cursor.close();

                        // The second-to-last argument concatenates _id, the mobile value and
                        // Infant_No. For example, "35", "" and "2" give "352".
                        mydb.ServerInfant(parser.getValue(element, "SNo"),
                                parser.getValue(element, "State_Code"),
                                parser.getValue(element, "District_Code"),
                                parser.getValue(element, "Rural_Urban"),
                                parser.getValue(element, "HealthBlock_Code"),
                                parser.getValue(element, "Taluka_Code"),
                                parser.getValue(element, "HealthFacility_Type"),
                                parser.getValue(element, "HealthFacilty_Code"),
                                parser.getValue(element, "HealthSubFacility_Code"),
                                parser.getValue(element, "Village_Code"),
                                parser.getValue(element, "Registration_no"),
                                parser.getValue(element, "Financial_Yr"), parser.getValue(element, "Financial_Year"),
                                parser.getValue(element, "Infant_No"),
                                parser.getValue(element, "Infant_Id"),
                                parser.getValue(element, "Infant_Name"),
                                parser.getValue(element, "Infant_Term"),
                                parser.getValue(element, "Baby_Cried_Immediately_At_Birth"),
                                parser.getValue(element, "Resucitation_Done"),
                                parser.getValue(element, "Any_Defect_Seen_At_Birth"),
                                parser.getValue(element, "Gender_Infant"),
                                parser.getValue(element, "Weight"),
                                parser.getValue(element, "Breast_Feeding"), opvdate[0],
                                bcgdate[0],
                                heldate[0],
                                vitkdate[0], parser.getValue(element, "ANM_ID"),
                                parser.getValue(element, "ASHA_ID"),
                                parser.getValue(element, "Inj_Corticosteriods_Given"),
                                parser.getValue(element, "Mobile_ID"),
                                _id + mobile_id + parser.getValue(element, "Infant_No"),
                                parser.getValue(element, "Case_no"));


                        mydb.insertInfantDetails(parser.getValue(element, "ASHA_ID"),
                                _id,
                                parser.getValue(element, "Registration_no"),
                                parser.getValue(element, "Infant_Id"),
                                parser.getValue(element, "Village_Code"),
                                parser.getValue(element, "ANM_ID"),
                                parser.getValue(element, "Infant_Term"),
                                parser.getValue(element, "Inj_Corticosteriods_Given"),
                                parser.getValue(element, "Gender_Infant"),
                                parser.getValue(element, "Baby_Cried_Immediately_At_Birth"), parser.getValue(element, "Resucitation_Done"),
                                parser.getValue(element, "Higher_Facility"),
                                parser.getValue(element, "Any_Defect_Seen_At_Birth"),
                                "", parser.getValue(element, "Weight"), parser.getValue(element, "Breast_Feeding"),
                                opvdate[0], bcgdate[0], heldate[0], vitkdate[0],
                                parser.getValue(element, "Infant_Name"),
                                parser.getValue(element, "Infant_No")
                        );
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }


            // Local ABHA rows for rchID are cleared first. Each field below is read inside its own
            // try, so a failed read leaves that variable null and the other reads still run.
            if (resultStringABHA != null) {

                XMLParser parser = new XMLParser();
                mydb.deleteAbhaDetails(rchID);

                NodeList nl = parser.getDomElement(resultStringABHA).getElementsByTagName("Records");
                for (int indexReport = 0; indexReport < nl.getLength(); indexReport++) {
                    Element element = (Element) nl.item(indexReport);
                    try {
                        parser.getValue(element, "State_Code");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "District_Code");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String registrationNumber = null;
                    try {
                        registrationNumber = parser.getValue(element, "Registration_no");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "Case_no");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String healthID = null;
                    try {
                        healthID = parser.getValue(element, "HealthId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String healthIDNumber = null;
                    try {
                        healthIDNumber = parser.getValue(element, "HealthIdNumber");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String nameBeneficiary = null;
                    try {
                        nameBeneficiary = parser.getValue(element, "Name_PW");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String dob = null;
                    try {
                        // Only the first ten characters are kept, for example "YYYY-MM-DD" out of
                        // "YYYY-MM-DDThh:mm:ss". A shorter value makes substring throw, and the
                        // full value is kept. A null value stays null.
                        dob = parser.getValue(element, "Birth_Date");
                        dob = dob.substring(0, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String address = null;
                    try {
                        address = parser.getValue(element, "Address");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        parser.getValue(element, "Registration_Date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "IP_address");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        parser.getValue(element, "Created_By");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String createdOn = null;
                    try {
                        // The same ten-character cut as the birth date, with the same fallbacks
                        // for short or null values.
                        createdOn = parser.getValue(element, "Created_On");
                        createdOn = createdOn.substring(0, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String isConsentGiven = null;
                    try {
                        isConsentGiven = parser.getValue(element, "Is_Consent_given");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "HID_linked_date");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "Name_as_ABHA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "DOB_as_ABHA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        parser.getValue(element, "Mobile_no_as_ABHA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String nameMatchASABHA = null;
                    try {
                        nameMatchASABHA = parser.getValue(element, "Name_match_score_as_ABHA");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "Approved_ABHA_Logic");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        parser.getValue(element, "Approved_ABHA_Logic1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        parser.getValue(element, "SourceID");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String stateCode = null;
                    try {
                        stateCode = parser.getValue(element, "State_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String districtCode = null;
                    try {
                        districtCode = parser.getValue(element, "District_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String blockCode = null;
                    try {
                        blockCode = parser.getValue(element, "HealthBlock_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String facilityCode = null;
                    try {
                        facilityCode = parser.getValue(element, "HealthFacility_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String subFacilityCode = null;
                    try {
                        subFacilityCode = parser.getValue(element, "HealthSubFacility_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String villageCode = null;
                    try {
                        villageCode = parser.getValue(element, "Village_Code");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        String ecId = null;

                        // A null registration number is passed to getEcId unchanged. ecNo and ecId
                        // stay null when no row is found.
                        c = mydb.getEcId(registrationNumber);

                        String ecNo = null;
                        if (c.moveToFirst()) {
                            ecNo = c.getString(c.getColumnIndex("ec_no"));
                            ecId = c.getString(c.getColumnIndex("id"));
                        }
                        c.close();

                        // The registration number and the created-on date are each passed twice,
                        // along with the fixed values "1" and "Success".
                        mydb.insertHealthIdFTDData("", "", healthIDNumber, "", "", "", healthID, "", "", registrationNumber, registrationNumber, ecNo, createdOn, createdOn, nameMatchASABHA, ecId, "1", "Success", isConsentGiven, nameBeneficiary, address, dob, stateCode, districtCode, blockCode, facilityCode, subFacilityCode, villageCode
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
            // Starts the two status steps that close the section 1 chain. It runs once all nine
            // blocks above have run, whether or not each result field was set.
            new PregregSatus().execute();
        }
    }

	/**
	 * Stores the three child responses in a fixed order: PNC, registration, tracking. The tracking
	 * block depends on this order because it reads the _id and infant_no left by the last
	 * registration record. It then starts ChildTracking1.
	 */
	private void updateAllDataOfChild(){
			// Reached from ChildTracking.onPostExecute. The two earlier child tasks each start the
			// next only while their own flag is null.
			if (messageInfantPnc == null && messageChild == null
					&& messageChildTrack2012 == null) {
				if (resultStringChildPnc != null) {// child pnc
					// Local child PNC rows are removed by the child ID before the loop writes them
					// again.
					mydb.deletePncInfantByCrchId(crchID);
					XMLParser parserPnc = new XMLParser();
					String xmltestPnc = resultStringChildPnc;
					Document docPnc = parserPnc.getDomElement(xmltestPnc);
					NodeList nlPnc = docPnc.getElementsByTagName("Records");
					for (int i = 0; i < nlPnc.getLength(); i++) {
						Element e = (Element) nlPnc.item(i);
						try {
							// case_id defaults to "0" and is replaced by the matched row's
							// infant_no. It is passed as the last argument of
							// updateInsertPncInfant.
							String case_id = "0";
							c = mydb.getBeneficiaryIdANC(
									parserPnc.getValue(e, "Registration_no"),
									parserPnc.getValue(e, "Case_no"));
							if (c.moveToFirst()) {
								case_no1 = c.getInt(c.getColumnIndex("case_no"));
								_id = c.getString(c.getColumnIndex("_id"));
								ec_id = c.getString(c.getColumnIndex("ec_no"));
								case_id = c
										.getString(c.getColumnIndex("infant_no"));
							}
							c.close();

							String str1Pncdate = parserPnc
									.getValue(e, "PNC_Date");
							// Only the PNC date part is kept. The death date goes through unsplit.
							String[] val1 = str1Pncdate.split("T");

							mydb.ServerChildPnc(
									parserPnc.getValue(e, "SNo"),
									parserPnc.getValue(e, "State_Code"),
									parserPnc.getValue(e, "District_Code"),
									parserPnc.getValue(e, "Rural_Urban"),
									parserPnc.getValue(e, "HealthBlock_Code"),
									parserPnc.getValue(e, "Taluka_Code"),
									parserPnc.getValue(e, "HealthFacility_Type"),
									parserPnc.getValue(e, "HealthFacilty_Code"),
									parserPnc.getValue(e,
											"HealthSubFacility_Code"),
									parserPnc.getValue(e, "Village_Code"),
									parserPnc.getValue(e, "Registration_no"),
									parserPnc.getValue(e, "Financial_Yr"),
									parserPnc.getValue(e, "Financial_Year"),
									parserPnc.getValue(e, "InfantRegistration"),
									parserPnc.getValue(e, "PNC_No"),
									parserPnc.getValue(e, "PNC_Type"),
									val1[0],
									parserPnc.getValue(e, "Infant_Weight"),
									parserPnc.getValue(e, "DangerSign_Infant"),
									parserPnc.getValue(e,
											"DangerSign_Infant_Other"),
									parserPnc.getValue(e,
											"ReferralFacility_Infant"),
									parserPnc.getValue(e,
											"ReferralLoationOther_Infant"),
									parserPnc.getValue(e, "Infant_Death"),
									parserPnc.getValue(e, "Place_of_death"),
									parserPnc.getValue(e, "Infant_Death_Date"),
									parserPnc.getValue(e,
											"Infant_Death_Reason"),
									parserPnc.getValue(e,
											"Infant_Death_Reason_Other"),
									parserPnc.getValue(e, "Remarks"),
									parserPnc.getValue(e, "ANM_ID"),
									parserPnc.getValue(e, "ASHA_ID"),
									parserPnc.getValue(e, "Mobile_ID"));

							mydb.updateInsertPncInfant(
									parserPnc.getValue(e, "ASHA_ID"), _id,
									parserPnc.getValue(e, "Village_Code"),
									parserPnc.getValue(e, "ANM_ID"),
									parserPnc.getValue(e, "Registration_no"),
									parserPnc
											.getValue(e, "InfantRegistration"),
									parserPnc.getValue(e, "PNC_Type"),
									parserPnc.getValue(e, "PNC_No"), val1[0],
									parserPnc.getValue(e, "Infant_Weight"),
									parserPnc.getValue(e, "DangerSign_Infant"),
									parserPnc.getValue(e,
											"DangerSign_Infant_Other"),
									parserPnc.getValue(e,
											"ReferralFacility_Infant"),
									parserPnc.getValue(e,
											"ReferralLoationOther_Infant"),
									parserPnc.getValue(e, "Infant_Death"),
									parserPnc.getValue(e,
											"Infant_Death_Date"),
									parserPnc.getValue(e,
											"Infant_Death_Reason"),
									parserPnc.getValue(e,
											"Infant_Death_Reason_Other"),
									parserPnc.getValue(e, "Place_of_death"),
									parserPnc.getValue(e, "Remarks"),
									case_id);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}

				if (resultStringChildReg != null) {// child registration
					// Birth registration rows for this rchID and crchID pair are removed before
					// the loop.
					mydb.deleteBirtreg(rchID, crchID);
					XMLParser parserReg = new XMLParser();
					String xmltestReg = resultStringChildReg;
					Document docReg = parserReg.getDomElement(xmltestReg);
					NodeList nlReg = docReg.getElementsByTagName("Records");
					for (int i = 0; i < nlReg.getLength(); i++) {
						Element e = (Element) nlReg.item(i);
						try {
							String str1BirthDetail = parserReg.getValue(e,
									"Birth_Date");
							String[] val1 = str1BirthDetail.split("T");
							String str1BirthReg = parserReg.getValue(e,
									"Registration_Date");
							String[] val2 = str1BirthReg.split("T");
							String str1BirthCreatedOn = parserReg.getValue(e,
									"Created_On");
							String[] val3 = str1BirthCreatedOn.split("T");

							// A first column greater than 0 from getCheckChild sends the record to
							// ServerBirthReg. Otherwise it goes to ServerInsertBirthReg.
							boolean isDataPresent = false;
							c = mydb.getCheckChild(parserReg.getValue(e,
									"Registration_no"));
							if (c.moveToFirst()) {
								if (Integer.valueOf(c.getInt(0)) > 0) {
									isDataPresent = true;
								}
							}
							c.close();

							c = mydb.getChildId(parserReg.getValue(e,
									"Registration_no"));
							if (c.moveToFirst()) {
								case_no1 = c.getInt(c.getColumnIndex("case_no"));
								_id = c.getString(c.getColumnIndex("_id"));
								infant_no = c.getString(c
										.getColumnIndex("infant_no"));
							}
							c.close();

							// The lower-case "Delete_mother" tag is read here, while the PW list
							// uses "Delete_Mother".
							if (parserReg.getValue(e, "Delete_mother")
									.equalsIgnoreCase("1"))
								deleted_CHBeneficiaryList.add(parserReg
										.getValue(e, "Registration_no"));

							if (!isDataPresent) {

								// The insert path also passes the Registration_no a second time, a
								// fixed "4" and the Case_no. The update path omits these.
								mydb.ServerInsertBirthReg(parserReg.getValue(e,
										"Register_srno"), parserReg.getValue(e,
										"State_Code"), parserReg.getValue(e,
										"District_Code"), parserReg.getValue(e,
										"Rural_Urban"), parserReg.getValue(e,
										"HealthBlock_Code"), parserReg.getValue(e,
										"Taluka_Code"), parserReg.getValue(e,
										"HealthFacility_Type"), parserReg.getValue(
										e, "HealthFacility_Code"), parserReg.getValue(
										e, "HealthSubFacility_Code"), parserReg
										.getValue(e, "Village_Code"),
										parserReg.getValue(e, "Registration_no"), parserReg
												.getValue(e, "Financial_Yr"),
										parserReg.getValue(e, "Financial_Year"), parserReg
												.getValue(e, "Register_srno"),
										val2[0], parserReg.getValue(e,
												"Name_Child"), parserReg.getValue(e,
												"Gender"), parserReg.getValue(e,
												"Mother_Reg_no"), parserReg
												.getValue(e, "Mother_ID_No"),
										parserReg.getValue(e, "ID_No"),
										parserReg.getValue(e, "Name_Mother"),
										parserReg.getValue(e, "Mobile_no"),
										parserReg.getValue(e, "Address"),
										parserReg.getValue(e, "Religion_code"),
										parserReg.getValue(e, "Caste"),
										parserReg.getValue(e, "ANM_ID"),
										parserReg.getValue(e, "ASHA_ID"),
										parserReg.getValue(e, "Name_Father"),
										parserReg.getValue(e,
												"Mobile_Relates_To"),
										parserReg.getValue(e, "Weight"),
										parserReg.getValue(e, "Mobile_ID"),
										parserReg.getValue(e, "Child_Aadhar_No"),
										parserReg.getValue(e, "Birth_CertificateNo"),
										val1[0], parserReg.getValue(e,
												"Birth_Place"), val3[0],
										parserReg.getValue(e, "Registration_no"),
										parserReg.getValue(e, "Delete_mother"), "4",
										parserReg.getValue(e, "Case_no"));
								
							} else {
								PrintLogClass.printLogE("Child id Present", "Child id Presnet");
								mydb.ServerBirthReg(
										parserReg.getValue(e, "Register_srno"),
										parserReg.getValue(e, "State_Code"),
										parserReg.getValue(e, "District_Code"),
										parserReg.getValue(e, "Rural_Urban"),
										parserReg.getValue(e, "HealthBlock_Code"),
										parserReg.getValue(e, "Taluka_Code"),
										parserReg.getValue(e, "HealthFacility_Type"),
										parserReg.getValue(e, "HealthFacility_Code"),
										parserReg.getValue(e, "HealthSubFacility_Code"),
										parserReg.getValue(e, "Village_Code"),
										parserReg.getValue(e, "Registration_no"),
										parserReg.getValue(e, "Financial_Yr"),
										parserReg.getValue(e, "Financial_Year"),
										parserReg.getValue(e, "Register_srno"),
										val2[0],
										parserReg.getValue(e, "Name_Child"),
										parserReg.getValue(e, "Gender"),
										parserReg.getValue(e, "Mother_Reg_no"),
										parserReg.getValue(e, "Mother_ID_No"),
										parserReg.getValue(e, "ID_No"),
										parserReg.getValue(e, "Name_Mother"),
										parserReg.getValue(e, "Mobile_no"),
										parserReg.getValue(e, "Address"),
										parserReg.getValue(e, "Religion_code"),
										parserReg.getValue(e, "Caste"),
										parserReg.getValue(e, "ANM_ID"),
										parserReg.getValue(e, "ASHA_ID"),
										parserReg.getValue(e, "Name_Father"),
										parserReg.getValue(e, "Mobile_Relates_To"),
										parserReg.getValue(e, "Weight"),
										parserReg.getValue(e, "Mobile_ID"),
										parserReg.getValue(e, "Child_Aadhar_No"),
										parserReg.getValue(e, "Birth_CertificateNo"),
										val1[0],
										parserReg.getValue(e, "Birth_Place"),
										val3[0],
										parserReg.getValue(e, "Delete_mother"));
							}

							// The lookup runs again after the write so that _id and infant_no
							// point at the row that now exists. This matters when the record was
							// only just inserted.
							c = mydb.getChildId(parserReg.getValue(e,
									"Registration_no"));
							if (c.moveToFirst()) {
								case_no1 = c.getInt(c.getColumnIndex("case_no"));
								_id = c.getString(c.getColumnIndex("_id"));
								infant_no = c.getString(c
										.getColumnIndex("infant_no"));
							}
							c.close();

							// Five delivery and identity values are packed into one JSON string.
							// If a put throws, the keys added before it are still stored.
							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put("deliveryLocationId", parserReg
										.getValue(e, "DeliveryLocationID"));
								jsonObject.put("deliveryLocation", parserReg.getValue(
										e, "Delivery_Location"));

								jsonObject.put("childEidt", parserReg.getValue(e,
										"Child_EIDT"));
								jsonObject.put("birthCert", parserReg.getValue(e,
										"Birth_Certificate_No"));
								jsonObject.put("enNumber", parserReg.getValue(e,
										"Child_EID"));
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							mydb.insertBirtregUpdate(
									parserReg.getValue(e, "ASHA_ID"), parserReg.getValue(
											e, "Village_Code"), _id, parserReg.getValue(
											e, "Mother_Reg_no"), parserReg.getValue(e,
											"Registration_no"), parserReg.getValue(e,
											"Register_srno"), val2[0], parserReg
											.getValue(e, "Name_Child"), parserReg.getValue(e,
											"Gender"), parserReg.getValue(e, "Name_Mother"),
									parserReg.getValue(e, "Name_Father"), parserReg
											.getValue(e, "Address"), parserReg.getValue(e,
											"Mobile_Relates_To"), parserReg.getValue(e,
											"Mobile_no"), parserReg.getValue(e,
											"Child_Aadhar_No"), val1[0], parserReg
											.getValue(e, "Weight"), parserReg.getValue(e,
											"Birth_Place"), parserReg.getValue(e,
											"Religion_code"),
									parserReg.getValue(e, "Caste"), "1",
									parserReg.getValue(e, "SNo"),
									jsonObject.toString(), "");
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}

				if (resultStringChildTracking != null) {// child tracking
					// Tracking rows are removed by the child ID, then written inside one
					// transaction.
					mydb.deleteImnci(crchID);
					XMLParser parser = new XMLParser();
					String xml = resultStringChildTracking;
					Document doc = parser.getDomElement(xml);

					NodeList nl = doc.getElementsByTagName("Records");

					// successFullTransaction runs only when the whole loop finishes without
					// throwing. endTransaction runs in finally either way.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					try {
						for (int i = 0; i < nl.getLength(); i++) {
							Element e = (Element) nl.item(i);

							String str1Immupdate = parser.getValue(e,
									"Immu_date");
							String[] val1 = str1Immupdate.split("T");
							String Delupdate_Date = "";
							try {
								Delupdate_Date = parser.getValue(e,
										"Del_Update_date");
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							// Only records whose Del_Update_date is empty, missing or the text
							// "null" are inserted. Records that carry a real update date are left
							// out.
							if (TextUtils.isEmpty(Delupdate_Date)
									|| Delupdate_Date.equals("null")) {

								// _id and infant_no come from the last child registration record
								// handled above, or from earlier lookups if no registration
								// response was stored.
								mydb.InsertImnciUpdate(
										parser.getValue(e, "ASHA_ID"), _id,
										parser.getValue(e, "AEFI_Serious"),
										parser.getValue(e, "Serious_Reason"),
										parser.getValue(e, "Vac_Name"),
										parser.getValue(e, "Vac_batch"),
										parser.getValue(e, "Vac_exp_date"),
										parser.getValue(e, "Vac_manuf"),
										parser.getValue(e, "Reason_closure"),
										parser.getValue(e, "DeathDate"),
										parser.getValue(e, "Death_reason"),
										infant_no,
										parser.getValue(e, "ANM_ID"), "",
										parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Immu_code"),
										val1[0]);
							}
						}

						mydb.successFullTransaction(mydb
								.getSQLiteDataBaseObject());
					} catch (Exception e1) {
						e1.printStackTrace();
					} finally {
						mydb.endTransaction(mydb.getSQLiteDataBaseObject());
					}
				}

				// Runs after the three blocks whether or not each result field was set, and ends
				// the section 12 chain.
				new ChildTracking1().execute();
			}
		
	}

	/**
	 * Shows a dialog titled with the app name. Its OK button has an empty listener, so tapping it
	 * only closes the dialog. It is called from onPostExecute methods, which run on the UI thread.
	 */
	public void showAlert(String msg) {

		new AlertDialog.Builder(context)
				.setTitle(
						context.getResources().getString(
								R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(
						context.getResources().getString(
								R.string.lb_wst_ok),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

    class ChildTracking1 extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is shown as soon as the task object is built, before execute. onPreExecute
         * then replaces its content with the progress layout.
         */
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        /**
         * Fixed at 100 because progress jumps straight to full once the work is done.
         */
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView1 = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);

            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 4");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            textView1.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Every row returned by getImmuDetails is sent to Serverimmu inside one transaction.
            // The call takes no child ID.
            c = mydb.getImmuDetails();
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            try {
                if (c.moveToFirst()) {
                    do {
                        Integer immu_code = c.getInt(c.getColumnIndex("immu_code"));
                        String immu_date = c.getString(c.getColumnIndex("immu_date"));
                        String CRCH_ID = c.getString(c.getColumnIndex("crch_id"));
                        String clouser_reason = c.getString(c.getColumnIndex("clouser_reason"));


                        // Codes are matched by exact value, so the branches for 33, 44 and 41 to
                        // 43 being out of numeric order does not change the result. A code with
                        // no branch (32, 34) leaves immu_name null, and the row is not stored.
                        immu_name = null;
                        if (immu_code == 1) {
                            immu_name = "bcg0";
                        } else if (immu_code == 2) {
                            immu_name = "opv0";
                        } else if (immu_code == 3) {
                            immu_name = "opv1";
                        } else if (immu_code == 4) {
                            immu_name = "opv2";
                        } else if (immu_code == 5) {
                            immu_name = "opv3";
                        } else if (immu_code == 6) {
                            immu_name = "pbooster1";
                        } else if (immu_code == 7) {
                            immu_name = "dpt1";
                        } else if (immu_code == 8) {
                            immu_name = "dpt2";
                        } else if (immu_code == 9) {
                            immu_name = "dpt3";
                        } else if (immu_code == 10) {
                            immu_name = "dbooster1";
                        } else if (immu_code == 11) {
                            immu_name = "dbooster2";
                        } else if (immu_code == 12) {
                            immu_name = "hepb0";
                        } else if (immu_code == 13) {
                            immu_name = "hepb1";
                        } else if (immu_code == 14) {
                            immu_name = "hepb2";
                        } else if (immu_code == 15) {
                            immu_name = "hepb3";
                        } else if (immu_code == 16) {
                            immu_name = "pentavelent1";
                        } else if (immu_code == 17) {
                            immu_name = "pentavalent2";
                        } else if (immu_code == 18) {
                            immu_name = "pentavalent3";
                        } else if (immu_code == 19) {
                            immu_name = "khasra";
                        } else if (immu_code == 20) {
                            immu_name = "khasra2";
                        } else if (immu_code == 21) {
                            immu_name = "tt10";
                        } else if (immu_code == 22) {
                            immu_name = "tt16";
                        } else if (immu_code == 23) {
                            immu_name = "vitamina";
                        } else if (immu_code == 24) {
                            immu_name = "vitamina2";
                        } else if (immu_code == 25) {
                            immu_name = "vitamina3";
                        } else if (immu_code == 26) {
                            immu_name = "vitamina4";
                        } else if (immu_code == 27) {
                            immu_name = "vitamina5";
                        } else if (immu_code == 28) {
                            immu_name = "vitamina6";
                        } else if (immu_code == 29) {
                            immu_name = "vitamina7";
                        } else if (immu_code == 30) {
                            immu_name = "vitamina8";
                        } else if (immu_code == 31) {
                            immu_name = "vitamina9";
                        } else if (immu_code == 35) {
                            immu_name = "rota1";
                        } else if (immu_code == 36) {
                            immu_name = "vitk";
                        } else if (immu_code == 37) {
                            immu_name = "rota2";
                        } else if (immu_code == 38) {
                            immu_name = "rota3";
                        } else if (immu_code == 39) {
                            immu_name = "ipv1";
                        } else if (immu_code == 40) {
                            immu_name = "ipv2";
                        } else if (immu_code == 33) {
                            immu_name = "mr2";
                        } else if (immu_code == 44) {
                            immu_name = "mr1";
                        } else if (immu_code == 41) {
                            immu_name = "pcv1";
                        } else if (immu_code == 42) {
                            immu_name = "pcv2";
                        } else if (immu_code == 43) {
                            immu_name = "pcv_b";
                        } else if (immu_code == 45) {
                            immu_name = "ipv3";
                        }
                        if (immu_name != null)
                            mydb.Serverimmu(CRCH_ID, immu_name, immu_date, clouser_reason);
                    }
                    while (c.moveToNext());
                }
                // The cursor is closed inside the try, so it stays open if the loop throws.
                c.close();
                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed only while the activity is alive. The success alert is shown
            // outside that check.
            if (dl != null && dl.isShowing()) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    {
                        dl.dismiss();
                    }
                }
            }
            showAlert(context.getString(R.string.update_beneficiary_successfully_label));
        }
    }


    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView1 = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            // The bar's maximum is a local vaccination count. The shown code never advances the
            // bar.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView1.setText(context.getResources().getString(R.string.lb_ma_lct));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";

                // Requests Mode 10 for crchID. Every location code except the state is sent as
                // "0".
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "10");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", crchID);
                request.addProperty("SourceID", "1");
                // ksoap2 builds a SOAP 1.1 envelope with .NET-style encoding.
                SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                env.dotNet = true;
                env.setOutputSoapObject(request);
                HttpTransportSE ht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                // ksoap2 fills responseDump only when debug is on, and the raw XML kept here is
                // what the store step parses.
                ht.debug = true;
                ht.call(SOAP_ACTION, env);
                resultStringChildTracking = ht.responseDump;

                PrintLogClass.printLogD("result c track 12 = ", resultStringChildTracking);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, network or parsing, sets the flag that stops the chain.
                messageChildTrack2012 = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the dialog is gone or the activity is closing, neither branch runs and the chain
            // ends here.
            if (dl != null && dl.isShowing()) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dl.dismiss();
                    if (messageChildTrack2012 == null) {
                        updateAllDataOfChild();
                    } else {
                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        messageChildTrack2012 = null;
                    }
                }
            }
        }
    }

    /**
     * Second step of the section 12 chain. It requests Mode 9 for crchID and keeps the raw
     * response for the child registration block.
     */
    class ChildReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;
        TextView tv, tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 4");
            totalCount = mydb.getAllChildRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(context.getResources().getString(R.string.lb_ma_lcrd));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                String METHOD_NAME, NAMESPACE = "https://tempuri.org/";

                METHOD_NAME = "GetServerRegistrationDetails_Test";

                SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
                soapObject.addProperty("id", webserviceId);
                soapObject.addProperty("pwd", webservicePwd);
                soapObject.addProperty("ANM_ID", "0");
                soapObject.addProperty("State_Code", state_code);
                soapObject.addProperty("District_Code", "0");
                soapObject.addProperty("Rural_Urban", "0");
                soapObject.addProperty("HealthBlock_Code", "0");
                soapObject.addProperty("Taluka_Code", "0");
                soapObject.addProperty("HealthFacility_Code", "0");
                soapObject.addProperty("HealthSubFacility_Code", "0");
                soapObject.addProperty("Village_Code", "0");
                soapObject.addProperty("Mode", "9");
                soapObject.addProperty("Financial_Year", "0");
                soapObject.addProperty("Registration_no", crchID);
                soapObject.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                // The action is built from the namespace plus the method name, which gives the
                // same action string the other tasks write out in full.
                androidHttpTransport.call(NAMESPACE + "GetServerRegistrationDetails_Test", envelope);
                resultStringChildReg = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child reg = ", resultStringChildReg);

            } catch (Exception e) {
                e.printStackTrace();
                messageChild = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (dl != null) {
                if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                    dl.dismiss();

                    // On success continue with child tracking, otherwise report the failure
                    if (messageChild == null) {
                        new ChildTracking().execute();
                    } else {

                        showAlert(context.getResources().getString(R.string.lb_ma_more1));

                        messageChild = null;

                    }
                }
            }

        }
    }


    /**
     * First step of the section 12 chain. It requests Mode 12 with rchID, not crchID, and keeps
     * the raw response for the child PNC block.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;
        TextView tv, tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 4");
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(context.getResources().getString(R.string.lb_ma_lcpd));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                String METHOD_NAME, NAMESPACE = "https://tempuri.org/";

                METHOD_NAME = "GetServerRegistrationDetails_Test";

                SoapObject soapObject = new SoapObject(NAMESPACE, METHOD_NAME);
                soapObject.addProperty("id", webserviceId);
                soapObject.addProperty("pwd", webservicePwd);
                soapObject.addProperty("ANM_ID", "0");
                soapObject.addProperty("State_Code", state_code);
                soapObject.addProperty("District_Code", "0");
                soapObject.addProperty("Rural_Urban", "0");
                soapObject.addProperty("HealthBlock_Code", "0");
                soapObject.addProperty("Taluka_Code", "0");
                soapObject.addProperty("HealthFacility_Code", "0");
                soapObject.addProperty("HealthSubFacility_Code", "0");
                soapObject.addProperty("Village_Code", "0");
                soapObject.addProperty("Mode", "12");
                soapObject.addProperty("Financial_Year", "0");
                soapObject.addProperty("Registration_no", rchID);
                soapObject.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;

                envelope.setOutputSoapObject(soapObject);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                androidHttpTransport.call(NAMESPACE + "GetServerRegistrationDetails_Test", envelope);
                resultStringChildPnc = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child pnc = ", resultStringChildPnc);

            } catch (Exception e) {
                e.printStackTrace();
                // On failure, onPostExecute shows the alert, clears this flag and does not start
                // ChildReg.
                messageInfantPnc = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (dl != null) {
                if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                    dl.dismiss();

                    // On success continue with child registration, otherwise report the failure
                    if (messageInfantPnc == null) {
                        new ChildReg().execute();
                    } else {

                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        messageInfantPnc = null;
                    }
                }
            }

        }
    }


    /**
     * Runs after the section 1 responses are stored. For each row from
     * getRecordPregRegToUpdateStatus it calls pregRegStatus1 with the row's mcts_id and case_no,
     * then starts MaternalDeathcases.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv, tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(context.getResources().getString(R.string.lb_ma_lrcs));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Unlike ChildTracking1, no transaction wraps these per-row updates.
            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                do {
                    String ANNumber = c.getString(c.getColumnIndex("mcts_id"));
                    String CaseNo = c.getString(c.getColumnIndex("case_no"));
                    mydb.pregRegStatus1(ANNumber, CaseNo);
                } while (c.moveToNext());
            }
            c.close();

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dl != null) {
                        if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            progressBar.setProgress(totalCount);
                        }
                    }
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            // MaternalDeathcases starts only if the dialog is still showing and the activity is
            // alive. Otherwise the chain ends without the success alert.
            if (dl != null) {
                if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                    dl.dismiss();
                    new MaternalDeathcases().execute();

                }
            }

        }
    }

    /**
     * Last step of the section 1 chain. For each row from getMaternalDeathList it calls
     * ECMaternalDeathStatus with the row's mcts_id, then applies the deletion lists and reports
     * success.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv, tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(context.getResources().getString(R.string.lb_ma_lrcs));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // The cursor is read and closed on the worker thread, so no UI state is touched here.
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {
                    String ANNumber = c.getString(c.getColumnIndex("mcts_id"));
                    mydb.ECMaternalDeathStatus(ANNumber);
                } while (c.moveToNext());
            }
            c.close();


            return null;
        }


        @Override
        protected void onPostExecute(final Void unused) {
            // Only the dismiss and the success alert are gated here. The deletion updates below run
            // even if the activity is finishing.
            if (dl != null) {
                if (dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                    dl.dismiss();

                }
            }

            // Mark the beneficiaries collected during the sync as deleted
            for (String PW_Benef_id : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(PW_Benef_id);
            }

            for (String CH_Benef_id : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(CH_Benef_id);
            }

            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                showAlert(context.getString(R.string.update_beneficiary_successfully_label));
            }

        }
    }

	/**
	 * Last download step of the section 1 chain. It requests Mode 13 for rchID, and on success
	 * hands every stored response to updateAllDataOfBeneficiary.
	 */
	class ABHA extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dl_ma_msg = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("9 / 9");
			// The bar's maximum is taken from getAllPncCount. The shown code never advances the
			// bar.
			totalCount = mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dl_ma_msg.setText(context.getResources().getString(R.string.loading_abha_details));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "13");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport  = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));

				httpTransport.debug = true;
				httpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultStringABHA = httpTransport.responseDump;
				PrintLogClass.printLogD("result ABHA = ", resultStringABHA);

			} catch (Exception e) {
				e.printStackTrace();
				messageABHA = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();
					if (messageABHA == null) {
						// This is the only call site of updateAllDataOfBeneficiary shown, so the
						// store step runs only after all section 1 downloads have succeeded.
						updateAllDataOfBeneficiary();
					} else {
						// show dialog
						showAlert(context.getResources().
								getString(R.string.lb_ma_more1));
						messageABHA = null;
					}
				}
			}
		}
	}





	/**
	 * Requests Mode 8 for rchID and keeps the raw response for the PNC block. On success it starts
	 * ABHA.
	 */
	class PNC extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dl_ma_msg = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			// The label reads "6 / 9" although this task runs after Infant, whose label reads "7 /
			// 9".
			textView_service_count.setText("6 / 9");
			totalCount = mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dl_ma_msg.setText(context.getResources().getString(R.string.lb_ma_lpd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "8");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport  = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));

				httpTransport.debug = true;
				httpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultStringPnc = httpTransport.responseDump;
				PrintLogClass.printLogD("result pnc = ", resultStringPnc);

			} catch (Exception e) {
				e.printStackTrace();
				messagePnc = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();
					if (messagePnc == null) {
						new ABHA().execute();
					} else {
						// show dialog
						showAlert(context.getResources().
								getString(R.string.lb_ma_more1));
						messagePnc = null;
					}
				}
			}
		}
	}

	/**
	 * Requests Mode 7 for rchID and keeps the raw response for the infant block. On success it
	 * starts PNC.
	 */
	class Infant extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dl_ma_msg = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("7 / 9");
			totalCount = mydb.getAllInfantCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dl_ma_msg.setText(context.getResources().getString(R.string.lb_ma_lid));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "7");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport  = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));

				httpTransport.debug = true;
				httpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultStringInfantReg = httpTransport.responseDump;
				PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

			} catch (Exception e) {
				e.printStackTrace();
				messageInfant = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();
					// A failure clears messageInfant after the alert, so a later run of the chain
					// starts with a clean flag.
					if (messageInfant == null) {
						new PNC().execute();
					} else {
						// show dialog
						showAlert(context.getResources().
								getString(R.string.lb_ma_more1));
						messageInfant = null;
					}
				}
			}
		}
	}


	/**
	 * Requests Mode 6 for rchID and keeps the raw response for the delivery block. On success it
	 * starts Infant.
	 */
	class Delivery extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dl_ma_msg = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("5 / 9");
			totalCount = mydb.getAllDeliveryCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dl_ma_msg.setText(context.getResources().getString(R.string.lb_ma_ldd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "6");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport  = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));

				httpTransport.debug = true;
				httpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultStringDelivery = httpTransport.responseDump;
				PrintLogClass.printLogD("result delivery = ", resultStringDelivery);

			} catch (Exception e) {
				e.printStackTrace();
				messageDelivery = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();
					// A failure shows the alert, clears the flag, and ends the chain before
					// Infant.
					if (messageDelivery == null) {
						new Infant().execute();
					} else {
						// show dialog
						showAlert(context.getResources().
								getString(R.string.lb_ma_more1));
						messageDelivery = null;
					}
				}
			}
		}
	}

	/**
	 * Requests Mode 5 for rchID and keeps the raw response for the ANC block. On success it starts
	 * Delivery.
	 */
	class ANC extends AsyncTask<Void, Void, Void>{

		ProgressDialog dl = ProgressDialog.show(context, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("4 / 9");

			// The bar's maximum is taken from getAllAncCount. The shown code never advances the
			// bar.
			totalCount = mydb.getAllAncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(context.getResources().getString(R.string.lb_ma_lancd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "5");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringAnc =  aht.responseDump;
				PrintLogClass.printLogD("result anc = ", resultStringAnc);
			  
			} catch (Exception e) {
				e.printStackTrace();
				messageANC = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The chain continues only while this dialog is still showing and the activity is
			// alive. Otherwise it stops silently. Delivery starts only when messageANC is null.
			if (dl != null && (dl.isShowing()) && !(((Activity) context).isFinishing()) && !(((Activity) context).isDestroyed())) {
				dl.dismiss();
				if (messageANC == null) {
					new Delivery().execute();
				} else {
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageANC = null;
				}
			}

		}
	}

	/**
	 * Makes two calls in one background run. Mode 3 fills resultStringPregReg and Mode 4 fills
	 * resultStringMotherMedical.
	 */
	class PregReg extends AsyncTask<Void, Void, Void>{

		ProgressDialog dl = ProgressDialog.show(context, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		String villageName = "";

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 9");

			totalCount = mydb.getAllPWRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(context.getResources().getString(R.string.lb_ma_lprd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "3");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringPregReg =  aht.responseDump;
				PrintLogClass.printLogD("result preg reg = ", resultStringPregReg);
			} catch (Exception e) {
				e.printStackTrace();
				messagePregReg = "Exception";
			}

			// The second call has its own try, so it still runs when the first one fails. Each
			// failure sets only its own flag.
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "4");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringMotherMedical =  aht.responseDump;
				PrintLogClass.printLogD("result preg reg2 = ", resultStringMotherMedical);
			} catch (Exception e) {
				e.printStackTrace();
				messageMedical = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && (dl.isShowing()) && !(((Activity) context).isFinishing()) && !(((Activity) context).isDestroyed())) {
				dl.dismiss();

				// ANC starts only when both calls succeeded. If either failed, both flags are
				// cleared after the alert.
				if(messageMedical == null && messagePregReg == null){
					new ANC().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageMedical = null;
					messagePregReg = null;
				}

			}
		}
	}

	/**
	 * Requests Mode 2 for rchID and keeps the raw response for the tracking block. On success it
	 * starts PregReg.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void>{

		ProgressDialog dl = ProgressDialog.show(context, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 9");

			totalCount = mydb.getAllECTrackingCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(context.getResources().getString(R.string.lb_ma_lectd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "2");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringECTacking =  aht.responseDump;
				PrintLogClass.printLogD("result ec tracking = ", resultStringECTacking);
			} catch (Exception e) {
				e.printStackTrace();
				messageECTracking = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && (dl.isShowing()) && !(((Activity) context).isFinishing()) && !(((Activity) context).isDestroyed())) {
				dl.dismiss();

				// A failure shows the alert and clears the flag, so PregReg never runs in that
				// pass.
				if(messageECTracking == null){
					new PregReg().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageECTracking = null;
				}

			}
		}
	}

	/**
	 * First step of the section 1 chain. It requests Mode 1 for rchID and keeps the raw response
	 * for the EC block.
	 */
	class ECReg extends AsyncTask<Void, Void, Void>{

		ProgressDialog dl = ProgressDialog.show(context, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 9");

			totalCount = mydb.getAllECRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(context.getResources().getString(R.string.lb_ma_lecd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "1");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringEC =  aht.responseDump;
				PrintLogClass.printLogD("result ec reg = ", resultStringEC);
			} catch (Exception e) {
				e.printStackTrace();
				messageEC = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Unlike the later steps, only the dialog's showing state is checked here, not whether
			// the activity is finishing.
			if (dl != null && (dl.isShowing())) {
				dl.dismiss();

				if(messageEC == null){
					// The download status for rchID is updated locally before ECTracking starts,
					// once this first download has succeeded.
					mydb.updateDownloadStatusPendWeb(rchID);
					new ECTracking().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageEC = null;
				}
			}
		}
	}
}
