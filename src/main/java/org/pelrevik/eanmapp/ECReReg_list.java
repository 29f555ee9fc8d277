/*
 * Lists re-registration records filtered by sub-centre, village, year or search text, and for a
 * tapped record with an RCH id and no pending local changes, downloads that beneficiary's server
 * data and then checks whether re-registration can start. Downloads run as a chain of AsyncTasks,
 * each started from the previous task's onPostExecute: ECReg through ABHA fill the resultString
 * fields, updateAllDataOfBeneficiary writes them to the local database, and PregregSatus,
 * MaternalDeathcases, ChildPnc, ChildReg, ChildTracking and ChildTracking1 follow. A failed
 * download sets its message field, shows a retry alert and ends the chain. The tasks share
 * activity fields such as rchID, caseNo, childRCHIDList and the cursor c, so their order matters.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.pelrevik.control.MyTextView;
import android.text.TextUtils;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a chain of sync tasks. PregregSatus starts MaternalDeathcases, which starts ChildPnc, which
 * starts ChildReg. Each task starts the next from onPostExecute, so only one task uses the shared
 * cursor field c at a time.
 */
// Chained background tasks that fetch registration details from the server for ANC, delivery,
// infant, PNC and ABHA records, each handing over to the next task or to the data update step.
/*
 * Background tasks that download registration details from the server in sequence
 * (EC registration, then EC tracking, then pregnancy registration), each starting
 * the next one when it finishes without error.
 */
public class ECReReg_list extends SuperListActivity {
	/**
	 * Set to -1 here and again at the start of onResume. Nothing else in the class reads this
	 * field. The ec_no names inside updateAllDataOfBeneficiary are local strings that shadow it.
	 */
	int ec_no =- 1; 
	/**
	 * Shared database helper from DBAdapter.getInstance. Every list query, sync write and lookup
	 * in the background tasks goes through it, and onDestroy closes it when the screen is torn
	 * down.
	 */
	private DBAdapter mydb;
	/**
	 * Read from the launch extras with getInt, so it is 0 when the extra is missing. Only the
	 * value 1 makes onCreate preselect the village named in the extras.
	 */
	Integer workplan=0;
	/**
	 * A single cursor field reused by the spinner listeners, the village and ASHA list helpers,
	 * updateAllDataOfBeneficiary and most background tasks. Each assignment replaces the previous
	 * reference, and onDestroy closes only the cursor held last. Code that must keep a cursor
	 * across calls should use its own local variable, as the ANC, PNC and infant sections do with
	 * pc and a local c.
	 */
	Cursor c;
	/**
	 * The sub-centre listener fills village, and the village listener fills asha. The village and
	 * year selections set village_code and financial_year, which filter every list refresh done by
	 * the listeners, onResume and showAlertNew.
	 */
	Spinner village, subcenter, asha, year;
	/**
	 * Cleared and refilled on each village selection other than All, then wrapped in a new adapter
	 * for the asha spinner.
	 */
	List<String> Asha_lables = new ArrayList<String>();
	/**
	 * textView_service_count points at the step label of whichever task dialog was built last,
	 * because each task reassigns it in onPreExecute. total_record shows the total-of-records line
	 * above the list.
	 */
	TextView textView_service_count, total_record;
	/**
	 * The background tasks repeat these action, method and namespace strings as locals instead of
	 * reading these fields.
	 */
	private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
	private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
	private static final String NAMESPACE1 = "https://tempuri.org/";
	ListView lst;
	Locale myLocale;
	ArrayList<String> lables8;
	/**
	 * Error flags for the download tasks. Null means success, and a task stores "Exception" when
	 * its request throws. Each task's onPostExecute checks its own flag, shows the retry alert and
	 * resets the flag to null, so a later tap starts with clear flags. updateAllDataOfBeneficiary
	 * writes data only when all nine flags it tests are null.
	 */
	String messagePregReg,messagePnc,messageDelivery,messageABHA,messageEC,messageMedical,messageChild, messageInfant, messageECTracking, messageANC, messageChildTrack2012, messageInfantPnc; 
	/**
	 * Location codes and names come first from the launch extras, and updateDataFromRCH overwrites
	 * the codes from the local village details before a sync. anm_id is replaced by the "subid"
	 * preference in onCreate. currentDate is the yyyy-MM-dd string that the eligibility check
	 * measures day counts against.
	 */
	String asha_id,case_no,arep_id,state_code,district_code,healthblock_code,healthfacility_code,healthsubfacility_code,village_code,village_name,anm_id,taluka_code,language,resultStringPnc,resultStringECTacking,resultStringAnc,resultStringMotherMedical,currentDate,ec_id,HealthFacility_Type;
	/**
	 * A scratch beneficiary key overwritten while records are processed. ChildReg's lookups leave
	 * behind the value that ChildTracking later passes to InsertImnciUpdate, so that task relies
	 * on ChildReg running first.
	 */
	String _id;
	/**
	 * Raw SOAP response text from each download. The responses are kept in fields so that
	 * updateAllDataOfBeneficiary, which runs after the last download, can parse them all. A null
	 * value makes the matching section of that method skip entirely.
	 */
	String resultStringPregReg,resultStringDelivery,resultStringABHA,resultStringEC,resultStringChildReg,resultStringChildTracking,resultStringChildPnc,resultStringInfantReg;
	/**
	 * from and to are handed together to every LazyCursorAdapterReEcs built here, and they pair up
	 * by index. The name column goes to name_entry, child to edd_entry, _id to slno and resources
	 * to dob_entry, so both arrays must keep the same length and order.
	 */
	final String[] from = new String[] { "name", "child", "_id","resources" };
	final int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno, R.id.dob_entry};
	EditText search;
	ImageView search_button,atozsort;
	ToggleButton internet_status;
	ArrayAdapter<String> yearAdapter;
	String financial_year = "";
	/**
	 * Static, so it is shared by every instance of this screen. It is refreshed from Connectivity
	 * in onCreate and onResume, and onResume uses it only to choose the internet_status
	 * background.
	 */
	static boolean radio_on;
	/**
	 * rchID and caseNo are set by updateDataFromRCH from the tapped row. Every sync task and the
	 * eligibility check in ChildTracking1 then read them from here instead of taking them as
	 * parameters.
	 */
	String rchID = "";
	String crchID = "";
	String caseNo="";
	/**
	 * A scratch case number written by the beneficiary lookups in the delivery, PNC, infant and
	 * child sections. Each lookup that finds a row overwrites it.
	 */
	int case_no1=1;
	/**
	 * The vaccine column name chosen for each immunisation row in ChildTracking1. It is reset to
	 * null for every row before the code mapping.
	 */
	String immu_name=null;
	/**
	 * subcenter1 tracks the chosen sub-centre name and is passed on to EcReRegistrationActivity.
	 * infant_no is the last infant number read by ChildReg's lookup. webserviceId and
	 * webservicePwd are the login sent as id and pwd in every SOAP request, and only
	 * updateDataFromRCH sets them.
	 */
	String subcenter1,infant_no,webserviceId,webservicePwd;
	/**
	 * Infant ids collected from the infant response in updateAllDataOfBeneficiary. ChildPnc,
	 * ChildReg, ChildTracking and ChildTracking1 each loop over this list, so it must be filled
	 * before ChildPnc runs.
	 */
	ArrayList<String> childRCHIDList = new ArrayList<String>();
	/**
	 * Registration numbers of pregnancy records, and of child records in the next list, whose
	 * delete flag is "1". MaternalDeathcases.onPostExecute passes each entry to the matching
	 * updateDeleteBeneficiaryState method. Entries stay in the lists across syncs, because nothing
	 * in the class removes them.
	 */
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

    /**
     * Builds the screen. It reads the launch extras, fills the sub-centre, village and year
     * spinners, wires their listeners to re-query the list, shows the full record list, and hooks
     * up the sort, search and row-tap actions. The listeners affect each other only through the
     * shared fields village_code, financial_year and healthsubfacility_code.
     */
    @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		// setLocale does not read its argument. The locale always comes from the application's
		// GlobalVariable, and it is applied here before any string resource is loaded below, so
		// labels and hints appear in that language.
		setLocale("");
		// Fetched before the spinners are filled, because every adapter below is built from a mydb
		// query.
		mydb = DBAdapter.getInstance(this.getApplicationContext());
		 
		Bundle b = getIntent().getExtras();
		// Without extras, every code field stays null until a spinner listener or
		// updateDataFromRCH fills it.
		if(b != null)
		{
			arep_id = b.getString("arep_id");
			state_code= b.getString("state_code");
			district_code= b.getString("district_code");
			healthblock_code= b.getString("healthblock_code");
			healthfacility_code= b.getString("healthfacility_code");
			healthsubfacility_code= b.getString("healthsubfacility_code");
			village_code = b.getString("village_code");
			taluka_code= b.getString("taluka_code");
			anm_id = b.getString("anm_id");
			language = b.getString("language");
			subcenter1 = b.getString("subcenter");
			HealthFacility_Type =b.getString("HealthFacility_Type");
			village_name=b.getString("village");
			workplan=b.getInt("workplan");
		} 
		
		// Computed once at creation. The eligibility check compares against this value, so a
		// screen left open past midnight still counts days from the day it was opened.
		currentDate = getCurrentDate();
		
		search = (EditText) findViewById(org.pelrevik.eanmapp.R.id.search);
		search.setHint(getResources().getString(R.string.lb_al_search));
		TextView subcenterlable = (TextView) findViewById(R.id.subcenter_label);
		subcenterlable.setText (getResources().getString(R.string.lb_sbhdr_sc));
		TextView villagelable = (TextView) findViewById(R.id.village_label);
		villagelable.setText (getResources().getString(R.string.lb_sbhdr_vl));
		TextView yearlable = (TextView) findViewById(R.id.reg_year_label);
		yearlable.setText(getResources().getString(R.string.lb_sbhdr_year));
		
		subcenter = (Spinner) findViewById(R.id.subcenter);
		
		// getAllSubCentersVillageDetsAll supplies the sub-centre names. Setting the adapter leads
		// to the first selection event handled by the listener below.
		List<String> lables5 = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, lables5);
		dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter5);
		
		// Spinners report their first selection after layout, so this runs once after onCreate
		// returns, when village and year are already assigned, and again on each user choice. It
		// resolves the sub-centre code, rebuilds the village list and resets the year filter to
		// All.
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	        	String subcenter_name = parent.getItemAtPosition(position).toString();
	        	
	        	// The first lookup takes HealthSubFacility_Code from the sub-centre table. The
	        	// second lookup below can override it.
	        	c = mydb.getSubcenterCode(subcenter_name);
				if (c.moveToFirst()) {
					subcenter1=subcenter_name;
					healthsubfacility_code=c.getString(c.getColumnIndex("HealthSubFacility_Code"));
				}
				
				// The second lookup, in the village details, overrides the code with column 0 when
				// it finds a row. Its result also decides which village list is built: a found
				// code lists that code's villages, and no row lists only All.
				c = mydb.getSubcenterCodeVillageDets(subcenter_name);
				String sub_code;
				if (c.moveToFirst()) {
					sub_code=c.getString(0);
					healthsubfacility_code=c.getString(0);
					subcenter1=subcenter_name;
				}
				else
				{
					// no village details for this sub-centre: the village list only offers "All"
					sub_code="all";
				}
	        	
				// With sub_code "all" this list is just ["All"]. Otherwise it holds the
				// village_name values for that code, and it may be empty.
				List<String> lables = getAllVillageList(sub_code);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ECReReg_list.this, android.R.layout.simple_spinner_item, lables);
				dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter1);
				
				 // Clearing financial_year and moving the year spinner to All keeps the year
				 // filter consistent with the new village list. When the selection actually
				 // changes, the year listener then re-queries the list.
				 financial_year = "";
				year.setSelection(yearAdapter.getPosition("All"));
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {

	        }
	    });
		
		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		
		
		// An empty code is not "all", so the first village list comes from
		// getSelectVillageNewVillageDets("") rather than from the single All entry.
		List<String> lables = getAllVillageList("");
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, lables);
		dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter1);
		
		// When opened from a work plan (workplan 1), the village passed in the extras is
		// preselected. getPosition returns -1 when that name is not in the list.
		if (workplan == 1) {
			village.setSelection(((ArrayAdapter)village.getAdapter()).getPosition(village_name));
		}
		
		// Choosing All only clears village_code, and the list is not re-queried in that branch.
		// Any other village resolves its code, reloads the ASHA spinner, recomputes
		// healthfacility_code from the village and the current sub-centre code, and rebuilds the
		// list filtered by village and year.
		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	        	String village_name = parent.getItemAtPosition(position).toString();
	        	if(village_name.equalsIgnoreCase("All"))
	        	{
	        		village_code = "";
	        	}
	        	else
	        	{
		        	c = mydb.getVillageCode(village_name);
					if (c.moveToFirst()) {
						village_code = c.getString(c.getColumnIndex("village_code"));
					}
					
					// getSelectAsha1 is queried with the code just resolved. If getVillageCode
					// found no row, village_code keeps its previous value and the ASHA list
					// reflects that older village.
					c = mydb.getSelectAsha1(village_code);
					Asha_lables.clear();
					// healthfacility_code depends on the sub-centre code set by the sub-centre
					// listener, so changing the sub-centre first changes the result for the same
					// village.
					healthfacility_code=mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
					if (c.moveToFirst()) {
						do{
							String asha_name = c.getString(c.getColumnIndex("asha_name"));
							Asha_lables.add(asha_name);
						
						} while(c.moveToNext());
						
						ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ECReReg_list.this, android.R.layout.simple_spinner_item, Asha_lables);
						dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						dataAdapter1.notifyDataSetChanged();
						asha.setAdapter(dataAdapter1);
					} else {
						// When the village has no ASHA, the spinner adapter is removed, so no ASHA
						// selection event follows and asha_id keeps whatever value it had.
						asha.setAdapter(null);
					}
					// The list query combines village_code with financial_year, so a year chosen
					// earlier still applies after the village changes.
					Cursor crs = mydb.getAllEcReList(village_code,financial_year);
					total_record.setText(getResources().getString(R.string.lb_ab_total)+crs.getCount()+getResources().getString(R.string.lb_ab_of)+crs.getCount()+getResources().getString(R.string.lb_ab_records));
					LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, crs, from, to);
					setListAdapter(adapter);
					
	        	}
	        
	        
	        }
	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	       }
	    });
		
		// Only resolves asha_id from the chosen name. The value travels to
		// EcReRegistrationActivity when the eligibility check passes.
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	        	String asha_name = parent.getItemAtPosition(position).toString();
	        	c = mydb.getAshaCode(asha_name);
				if (c.moveToFirst()) {
					asha_id = c.getString(c.getColumnIndex("asha_code"));
				}

	        }
	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	       }
	    });
		year = (Spinner) findViewById(R.id.year);
		// AppUtils.getFinancialYearList supplies the year entries. The sub-centre listener looks
		// up "All" in this adapter, so the list needs that entry for the reset to select it.
		List<String> fy = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, fy);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		
	    // Maps All to an empty financial_year and any other entry to itself, then rebuilds the
	    // list with the current village_code, which is "" after All was chosen as the village.
	    // Like the other spinners, it also fires once for the first selection.
	    year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	        	String year = parent.getItemAtPosition(position).toString();
	        	if(year.equalsIgnoreCase("All"))
	        	{
	        		financial_year = "";
	        	}
	        	else
	        	{
	        		financial_year = year;
	        	}
	        	Cursor crs = mydb.getAllEcReList(village_code,financial_year);
				total_record.setText(getResources().getString(R.string.lb_ab_total)+crs.getCount()+getResources().getString(R.string.lb_ab_of)+crs.getCount()+getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, crs, from, to);
				setListAdapter(adapter);		

	        }
	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	       }
	    });
		
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// Stored in the static radio_on. onResume refreshes the value before using it to pick the
		// toggle background.
		radio_on=Connectivity.isConnectingToInternet(getApplicationContext());
		
		TextView t = (TextView) findViewById(R.id.tvheading);
		t.setText(getResources().getString(R.string.rereg));			
		// The "subid" preference replaces the anm_id taken from the extras, and it becomes the
		// empty string when the key is missing. An exception here leaves the extras value in
		// place.
		try{
		SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		anm_id=sharedpreferences.getString("subid", "");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		// The header shows the ANM id and the app version separated by " | ".
		String anmId = anm_id + " | " + version;
		MyTextView t_anmid = (MyTextView) findViewById(R.id.anmIdTV);
		t_anmid.setText(anmId);
		
		total_record = (TextView) findViewById(R.id.total_record);
		
		// The first label uses getECRecount for both numbers, while the list below comes from the
		// unfiltered getAllEcReList().
		total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_of)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_records));
		Cursor crs = mydb.getAllEcReList();
				 
		LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(this, R.layout.list_row, crs, from, to);
		setListAdapter(adapter);
		mydb = DBAdapter.getInstance(this.getApplicationContext());
		
		// Sorting ignores the village and year filters. getAllEcReListAlpha is called without
		// them, and the label shows the full getECRecount twice.
		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Cursor crs2 = mydb.getAllEcReListAlpha();
				total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_of)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterReEcs adapter2 = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, crs2, from, to);
					setListAdapter(adapter2);
					
				 
			}
		});
		
		search_button = (ImageView) findViewById(R.id.search_button);
		// Search also ignores the village and year filters. The label shows the match count
		// against the full record count, so 3 matches among 40 records read as total 3 of 40.
		search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Cursor crs = mydb.getAllEcReListCustom(search.getText().toString());
				total_record.setText(getResources().getString(R.string.lb_ab_total)+crs.getCount() +getResources().getString(R.string.lb_ab_of)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, crs, from, to);
				setListAdapter(adapter);

		     }
        });
		
		lst = (ListView)findViewById(android.R.id.list);
		// The clicked item is the list cursor positioned at the tapped row, so column reads here
		// refer to that row. Rows failing the check below, including rows whose rch_id is "0", all
		// show the same pending_records alert.
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				Cursor c1 = (Cursor) arg0.getItemAtPosition(position);
				// only records with an RCH id and no pending local changes can be refreshed from RCH
				if(c1.getString(c1.getColumnIndex("rch_id"))!=null&&!(c1.getString(c1.getColumnIndex("rch_id"))).equalsIgnoreCase("0") && mydb.pendingResordCountByID(c1.getString(c1.getColumnIndex("_id")))==0){
				// case_no travels with the RCH id, so the eligibility check at the end of the
				// chain reads the status row for that case only.
				String rch_id = c1.getString(c1.getColumnIndex("rch_id"));
				String case_no_pw = c1.getString(c1.getColumnIndex("case_no"));
				
				// Offline taps stop here with an alert, so no task is created and no progress
				// dialog appears.
				if (!AppUtils.isOnline(ECReReg_list.this)) {
					AppUtils.showAlertDialog(ECReReg_list.this, ECReReg_list.this.getString(R.string.internet_not_avbl));
					return;
				}else{
					updateDataFromRCH(rch_id, 1, case_no_pw);
				}
		 }
				else
				{
					showAlert(getResources().getString(R.string.pending_records));				
				}
		}
		});
		
	}	
	/**
	 * Closes the cursor last stored in c and then the database helper before the superclass
	 * teardown. Cursors handed to list adapters or held in task locals are not closed here.
	 */
	@Override	public void onDestroy(){
		if(c!=null)
			c.close();
		mydb.close();
		super.onDestroy();
		
	}
	
	/**
	 * Runs after onCreate and again on every return to the screen, for example after
	 * EcReRegistrationActivity finishes. Each time, the list and totals are rebuilt from the
	 * current village_code and financial_year, the connectivity icon is refreshed and the locale
	 * is reapplied.
	 */
	@Override
	protected void onResume()
	{
		// ec_no is reset before the superclass call. No other step in onResume depends on it.
		ec_no = -1;
		super.onResume();
		radio_on=Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on)
		{
			
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}
		else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		
		total_record = (TextView) findViewById(R.id.total_record);
		Cursor crs = mydb.getAllEcReList(village_code,financial_year);
		total_record.setText(getResources().getString(R.string.lb_ab_total)+crs.getCount() +getResources().getString(R.string.lb_ab_of)+crs.getCount() +getResources().getString(R.string.lb_ab_records));
		LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(this, R.layout.list_row, crs, from, to);
		setListAdapter(adapter);
		setLocale("");
	}
	/**
	 * Applies the application's saved locale to this activity's resources by updating the shared
	 * Configuration in place. The lang parameter is not read, so calls with "" and with language
	 * behave the same.
	 */
	public void setLocale(String lang) {
		String lang1 = ((GlobalVariable) getApplication()).getLocale();
		Locale locale = new Locale(lang1);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
	}
	
	/**
	 * Returns village names for a sub-centre code. The value "all", in any letter case, yields the
	 * single entry All without a query. Any other value, including the empty string, queries the
	 * village details and returns an empty list when none match. The query's cursor is left in the
	 * shared field c.
	 */
	public List<String> getAllVillageList(String sub_code)
	{
		List<String> lables = new ArrayList<String>();
		if(!sub_code.equalsIgnoreCase("all"))
		{
			c = mydb.getSelectVillageNewVillageDets(sub_code);
	    if (c.moveToFirst()) {
	            do {
	            	lables.add(c.getString(c.getColumnIndex("village_name")));
	            } while (c.moveToNext());
	      }
		}
		else
		{
			lables.add("All");
		}
		return lables;
	}
	/**
	 * Returns every ASHA name from getSelectAsha in cursor order, or an empty list when there are
	 * none. Like getAllVillageList, it leaves its cursor in c.
	 */
	public List<String> getAllAshaList()
	{
		List<String> lables = new ArrayList<String>();
	 
		c = mydb.getSelectAsha();
			if (c.moveToFirst()) {
				do {
					lables.add(c.getString(c.getColumnIndex("asha_name")));
				} while (c.moveToNext());
		}
		return lables;
	}
	/**
	 * Closes this screen and returns to whatever activity launched it.
	 */
	@Override
	public void Pback(View v) {
		finish();
	}

	/**
	 * CLEAR_TOP together with SINGLE_TOP brings an existing Home instance to the front and
	 * finishes the activities above it, and finish_all arrives at Home as an extra.
	 */
	@Override
	public void Phome(View v){
		Intent myintent= new Intent(getApplicationContext(),org.pelrevik.eanmapp.Home.class);
		myintent.putExtra("finish_all", true);
		myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(myintent);
	}
	
	/**
	 * A plain message dialog with the app name as its title, where the OK button only closes it.
	 * Every download task uses it for the retry message lb_ma_more1 after a failure.
	 */
	@Override
	public void showAlert(String msg) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ECReReg_list.this);
		dialogBuilder.setTitle(getResources().getString(R.string.app_name));
		dialogBuilder.setMessage(msg);
		dialogBuilder.setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int whichButton) {
			}
		});
		dialogBuilder.show();
	}

	/*
	 * shows the message and, once confirmed, refreshes the record totals and
	 * the list
	 */
	public void showAlertNew(String msg) {
		// ChildTracking1 uses this for its eligibility outcomes, so once the user confirms, the
		// list shows what the sync chain has just written.
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(
						getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								total_record = (TextView) findViewById(R.id.total_record);
								// getAllEcReList's result is held as an SQLCipher cursor here,
								// filtered by the current village_code and financial_year like the
								// other refreshes.
								net.sqlcipher.Cursor c = mydb.getAllEcReList(village_code,
										financial_year);
								// Both counts come from the list's cursor, so the label always
								// reads N of N.
								total_record
										.setText(getResources().getString(
												R.string.lb_ab_total)
												+ c.getCount()
												+ getResources().getString(
														R.string.lb_ab_of)
												+ c.getCount()
												+ getResources().getString(
														R.string.lb_ab_records));
								LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(
										ECReReg_list.this, R.layout.list_row, c,
										from, to);

								setListAdapter(adapter);
							}
						}).show();
	}

	/*
	 * loads the location codes and web service login from the local db and,
	 * when sync is 1, starts the re-registration task
	 */
	private void updateDataFromRCH(String rchID, int sync, String caseNo) {
		// Stored in fields because each task runs later on its own thread and reads rchID and
		// caseNo from here.
		this.rchID = rchID;
		this.caseNo = caseNo;
		// Location codes and the web service login come from the first row of the village details.
		// With no row, the fields keep their earlier values, and webserviceId and webservicePwd
		// stay null if no earlier call set them.
		Cursor villageCode = mydb.getVillageDetails1();
		if (villageCode.moveToFirst()) {
			state_code = villageCode.getString(villageCode
					.getColumnIndex("State_Code"));

			district_code = villageCode.getString(villageCode
					.getColumnIndex("District_Code"));

			healthblock_code = villageCode.getString(villageCode
					.getColumnIndex("HealthBlock_Code"));

			taluka_code = villageCode.getString(villageCode
					.getColumnIndex("Taluka_Code"));

			healthfacility_code = villageCode.getString(villageCode
					.getColumnIndex("HealthFacilityCode"));

			healthsubfacility_code = villageCode.getString(villageCode
					.getColumnIndex("HealthSubFacility_Code"));

			webserviceId = villageCode.getString(villageCode
			        .getColumnIndex("user_name"));

			webservicePwd = villageCode.getString(villageCode
			        .getColumnIndex("pwd"));

		}
		// This cursor is local, unlike the shared c, so it is closed as soon as its values are
		// copied.
		villageCode.close();

		// Any sync value other than 1 only loads the fields. ECReg is the first task of the chain,
		// and every later task is started from the previous task's onPostExecute.
		if (sync == 1) {

			new ECReg().execute();

		}

	}

    // Writes the records returned by the server to the local database when none of the
    // message fields is set, then starts PregregSatus.
    private void updateAllDataOfBeneficiary() {
        // Each of the nine sections below runs only when its response field is non-null, and each
        // walks the Records elements of that XML. The sections run in a fixed order: EC, EC
        // tracking, pregnancy registration, medical, ANC, delivery, PNC, infant, ABHA. Later
        // sections look up rows written by earlier ones, such as the EC id used to build the
        // pregnancy _id.
        if(messageEC==null &&
                messageECTracking==null &&
                messagePregReg==null &&
                messageMedical==null &&
                messageANC==null &&
                messageDelivery==null &&
                messagePnc==null &&
                messageInfant==null &&
                messageABHA==null){
            // For each EC record, error flags for that registration are cleared first. The record
            // then either goes to ServerUpdateECreg when getCaseNoFromEcs returns "0", or goes to
            // UpdateECreg only when the server case number is not older than the local one.
            if (resultStringEC != null) {
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringEC).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    int visitNumber;
                    Element e = (Element) nl.item(i);
                    String hus_current_age;
                    // A missing or empty husband age is sent as "0" to both update calls.
                    hus_current_age =
                            (parser.getValue(e, "Hus_current_age") == null || parser.getValue(e, "Hus_current_age").equalsIgnoreCase(""))
                                    ? "0"
                                    : parser.getValue(e, "Hus_current_age");
                     // Runs for every record before the case check. A failure is only logged and
                     // does not skip the record.
                     try {
                         mydb.updateErrorRecordsAfterSync(parser.getValue(e, "Registration_no"));
                     } catch (Exception e1) {
                         e1.printStackTrace();
                     }

                    // split("T")[0] keeps the date part of values such as yyyy-MM-ddTHH:mm:ss, and
                    // a value with no T passes through whole. These two lines sit outside the
                    // per-record try, so a null value here ends the whole method.
                    String[] datereg = parser.getValue(e, "Date_regis").split("T");
                    String[] birthdate = parser.getValue(e, "Birth_Date").split("T");

                    // ReRegDone "0" makes both update calls below store "S" as the pregnant value
                    // instead of the server's Pregnant field.
                    String u_deifiniteplacevalue = parser.getValue(e, "ReRegDone");
                    try {
                        String ecNumber = mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
                        // "0" from getCaseNoFromEcs sends the record to ServerUpdateECreg, and
                        // continue then skips the case-number comparison, which needs a local
                        // number.
                        if(ecNumber.equalsIgnoreCase("0")){
                            mydb.ServerUpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"),
                                    parser.getValue(e, "Whose_mobile"),
                                    parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), hus_current_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"),
                                    parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"),
                                    parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"),
                                    parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"), (u_deifiniteplacevalue.equalsIgnoreCase("0")) ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), datereg[0], "", parser.getValue(e, "Case_no"),
                                    parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), birthdate[0]);
                            continue;
                        }
                        // Example: local case 2 with server Case_no 3 or 2 updates the row, while
                        // server Case_no 1 leaves it untouched. Non-numeric values throw
                        // NumberFormatException, which the catch below logs before the next
                        // record.
                        visitNumber = Integer.parseInt(ecNumber.trim());

                        int lastcase_no = Integer.parseInt(parser.getValue(e, "Case_no").trim());
                        if (lastcase_no >= visitNumber) {
                            mydb.UpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"),
                                    parser.getValue(e, "Whose_mobile"),
                                    parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), hus_current_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"),
                                    parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"),
                                    parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"),
                                    parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"), (u_deifiniteplacevalue.equalsIgnoreCase("0")) ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), datereg[0], "", parser.getValue(e, "Case_no"),
                                    parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), birthdate[0]);
                        }
                    }catch (Exception e1){
                        try {
                            e1.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }

            // deleteEcsTracking runs once for the tapped rchID before the loop, even when the
            // response holds no Records. Each record's pregnant value starts as the server's value
            // and is replaced by the local row's value when getEcId finds a row.
            if (resultStringECTacking != null) {
                mydb.deleteEcsTracking(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringECTacking).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String[] visitdate = parser.getValue(e, "VisitDate").split("T");
                    String u_deifiniteplacevalue =parser.getValue(e, "Pregnant");
                    try {
                        String ec_no = null;
                        String beneficiary_id = null;
                        c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            u_deifiniteplacevalue=c.getString(c.getColumnIndex("pregnant"));
                            beneficiary_id = c.getString(c.getColumnIndex("id"));
                            ec_no = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();
                        // The branches differ only in the pregnant argument to ServerECTracking: a
                        // local "S" is passed on, otherwise the server's Pregnant field is used.
                        // InsertEcsTracking always receives the server value, and it gets null
                        // ec_no and beneficiary_id when no local row exists.
                        if(u_deifiniteplacevalue.equalsIgnoreCase("S")) {
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), visitdate[0], parser.getValue(e, "Visit_No"), parser.getValue(e, "Method"),
                                    parser.getValue(e, "Other"), u_deifiniteplacevalue, parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"),parser.getValue(e, "Pregnant_test"));

                            mydb.InsertEcsTracking(ec_no, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), beneficiary_id, visitdate[0], parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),parser.getValue(e, "Pregnant_test"),parser.getValue(e, "Method_Recd_Date"));
                        }else{
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), visitdate[0], parser.getValue(e, "Visit_No"), parser.getValue(e, "Method"),
                                    parser.getValue(e, "Other"), parser.getValue(e, "Pregnant"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"),parser.getValue(e, "Pregnant_test"));

                            mydb.InsertEcsTracking(ec_no, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), beneficiary_id, visitdate[0], parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // Each record is matched to its local EC row. _id is built by joining the EC id and
            // the server Case_no as strings, so EC id 15 with case 2 gives "152".
            if (resultStringPregReg != null) {
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringPregReg).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                    if (c.moveToFirst()) {
                        ec_id = c.getString(c.getColumnIndex("id"));
                        case_no = c.getString(c.getColumnIndex("case_no"));
                        c.getString(c.getColumnIndex("ec_no"));
                        _id = ec_id + parser.getValue(e, "Case_no");
                    }
                    c.close();
                     // Records whose Registration_Date equals this exact literal are skipped. Any
                     // other text, including the same date with a different suffix, is processed.
                     if(!parser.getValue(e,"Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
                         String[] created_on_date = parser.getValue(e, "Registration_Date").split("T");
                         String[] birthdate = parser.getValue(e, "Birth_Date").split("T");
                         // Delete_Mother "1" queues the registration for the deletion pass in
                         // MaternalDeathcases.onPostExecute.
                         if(parser.getValue(e,"Delete_Mother").equalsIgnoreCase("1"))
                             deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                         mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"),
                                 parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                 parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                 parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"),
                                 parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                 parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                 parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"), parser.getValue(e, "Address"),
                                 created_on_date[0], parser.getValue(e, "Mobile_No"), parser.getValue(e, "Mobile_Relates_To"),
                                 parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"), birthdate[0],
                                 parser.getValue(e, "Age"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                 parser.getValue(e, "JSY_Beneficiary"),
                                 parser.getValue(e, "Mobile_ID"), _id, ec_id, parser.getValue(e, "Case_no"),
                                 parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));
                         // The server copy is stored first. The local pregnancy row for the
                         // registration is then deleted and reinserted with the same _id, and the
                         // EC birth date is updated, so the reinsert uses the values just
                         // received.
                         mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                         mydb.updateEcDOB(parser.getValue(e, "Registration_no"), birthdate[0]);
                         mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), created_on_date[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Age"),
                                 birthdate[0], parser.getValue(e, "Address"), parser.getValue(e, "Name_H"),
                                 parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));
                     }
                }
            }


            // Each medical record fills the server medical copy and the second part of the local
            // pregnancy record. It then marks pregnancy registration in the EC row for its numeric
            // case.
            if (resultStringMotherMedical != null) {
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringMotherMedical).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    // The date fields are cut to their date part, but VDRL_Date is also passed
                    // uncut right after vdrl_date[0].
                    String[] lmp_date = parser.getValue(e, "LMP_Date").split("T");
                    String[] edd = parser.getValue(e, "EDD_Date").split("T");
                    String[] hiv_date = parser.getValue(e, "HIV_Date").split("T");
                    String[] vdrl_date = parser.getValue(e, "VDRL_Date").split("T");

                    mydb.NewServerMedical(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                            parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), lmp_date[0], parser.getValue(e, "Reg_12Weeks"), edd[0], parser.getValue(e, "Blood_Group"), parser.getValue(e, "Past_Illness"),
                            parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Other_Last_Complication"), parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "L2L_Preg_Complication"),
                            parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "Place_name"), vdrl_date[0], parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"),
                            parser.getValue(e, "HIV_Test"), hiv_date[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no"));

                    mydb.insertPregReg2(parser.getValue(e, "Registration_no"), lmp_date[0], parser.getValue(e, "Reg_12Weeks"), edd[0], parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"),
                            parser.getValue(e, "Blood_Group"), parser.getValue(e, "No_Of_Pregnancy"), parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "Other_Last_Complication"),
                            parser.getValue(e, "L2L_Preg_Complication"), parser.getValue(e, "Other_L2L_Complication"), parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "VDRL_Date"), parser.getValue(e, "VDRL_Result"),
                            parser.getValue(e, "HIV_Date"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"));

                    // A non-numeric Case_no only skips this status update. The two writes above
                    // have already happened.
                    try{
                        mydb.updatePregRegStatusInEC(parser.getValue(e,"Registration_no"), Integer.parseInt(parser.getValue(e,"Case_no")));
                    }catch (Exception e2){
                        e2.printStackTrace();
                    }
                }
            }

            // deleteANC runs once for the tapped rchID. Each record then finds its pregnancy row
            // by registration and case, removes rows for that mobile id, and writes the visit into
            // both the local and the server ANC tables.
            if (resultStringAnc != null) {
                mydb.deleteANC(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringAnc).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    String[] tt1, tt2, tt5;
                    int anc_checkup, visitNumber;
                    Element e = (Element) nl.item(i);
                    try {

                        String[] anc_date = parser.getValue(e, "ANC_Date").split("T");

                        String u_ttcode = parser.getValue(e, "TT_Code");

                        tt1 = new String[2];
                    tt2 = new String[2];
                    tt5 = new String[2];

                    // TT_Code picks the TT date slot that receives TT_Date: 13 fills tt5, 14 fills
                    // tt1 and 17 fills tt2. Any other code leaves all three as new two-element
                    // arrays, so index 0 of each passes null.
                    switch (u_ttcode) {
                        case "13":

                            tt5 = parser.getValue(e, "TT_Date").split("T");
                            break;
                        case "14":

                            tt1 = parser.getValue(e, "TT_Date").split("T");
                            break;

                        case "17":

                            tt2 = parser.getValue(e, "TT_Date").split("T");
                            break;

                    }

                    if (tt1[0] == null) {
                        tt1[0] = null;
                    }
                    if (tt2[0] == null) {
                        tt2[0] = null;
                    }
                    if (tt5[0] == null) {
                        tt5[0] = null;
                    }


                    // An empty maternal death or abortion date still yields an array whose index 0
                    // is the empty string.
                    String[] maternal_death = parser.getValue(e, "Maternal_Death").split("T");
                    String[] abortion_date = parser.getValue(e, "Abortion_date").split("T");

                    // getting beneficiary id and ANC checkup count from the database
                    String ec_beneficiaryid = parser.getValue(e, "ASHA_ID");
                    // Without a matching pregnancy row, _id is "" and anc_checkup stays 0.
                    // insertANC is then skipped, but deleteANCWITHMOBILEID and ServerANC still run
                    // with the empty id.
                    anc_checkup = 0;
                    c = mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"), parser.getValue(e,"Case_no"));
                    if (c.moveToFirst()) {
                        _id = c.getString(c.getColumnIndex("_id"));
                        anc_checkup = c.getInt(c.getColumnIndex("anc_checkup"));
                    } else {
                        _id = "";
                    }
                    c.close();
                    mydb.deleteANCWITHMOBILEID(_id);
                    // An empty ANC_No counts as visit 0.
                    visitNumber = Integer.parseInt(parser.getValue(e, "ANC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "ANC_No"));
                    PrintLogClass.printLogD("***** visitNumber", "" + anc_checkup);
                    PrintLogClass.printLogD("***** anc_visit", "" + visitNumber);
                    PrintLogClass.printLogD("***** condition", "" + (anc_checkup < visitNumber));
                    // anc_checkup becomes the larger of the stored count and this visit number. A
                    // stored 2 with ANC_No 4 gives 4, and a stored 5 with ANC_No 3 keeps 5.
                    anc_checkup = (anc_checkup < visitNumber) ? visitNumber : anc_checkup;

                    // Visit numbers wrap every seven visits. 1 to 6 map to anc1_date to anc6_date,
                    // and multiples of 7, including 0, map to anc7_date, so visit 8 maps to
                    // anc1_date. The final anc1_date is reached only for negative numbers.
                    String nextVisit = visitNumber%7 ==1 ? "anc1_date": visitNumber % 7 == 2 ? "anc2_date" : visitNumber % 7 == 3 ? "anc3_date" : visitNumber % 7 == 4 ? "anc4_date" : visitNumber % 7 == 5 ? "anc5_date" : visitNumber % 7 == 6 ? "anc6_date" : visitNumber % 7 == 0 ? "anc7_date":"anc1_date";
                    // The first visit of each seven-visit round also replaces the ANC visit 1
                    // summary. Blood pressure is joined as systolic/diastolic, giving text such as
                    // "120/80".
                    if (visitNumber%7 ==1) {
                        mydb.deleteAncVisit1(_id);
                        mydb.insertAncVisit1(ec_beneficiaryid, _id, parser.getValue(e, "Weight"),
                                parser.getValue(e, "BP_Systolic") + "/" + parser.getValue(e, "BP_Distolic"),
                                parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Test"), parser.getValue(e, "IFA_Given"));
                    }
                    if(!_id.equals("")) {
                        mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "FacilityPlaceANCDone"), anc_date[0], parser.getValue(e, "ANC_No"), "", parser.getValue(e, "ANC_Type"),
                                parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Induced_Indicate_Facility"), abortion_date[0], parser.getValue(e, "Weight"), parser.getValue(e, "BP_Distolic"),
                                parser.getValue(e, "BP_Systolic"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Urine_Albumin"), parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"), tt5[0], tt1[0], tt2[0],
                                parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"),
                                parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"),
                                "", parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"), parser.getValue(e, "Death_Reason"), maternal_death[0]);

                    }

                    // The count of local anc rows for this mobile id replaces anc_checkup whenever
                    // the query returns a row, so ServerANC receives the number of stored visits.
                    // anc_checkup is used only when the cursor is null or empty.
                    Cursor pc = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" +_id+"'");
                    int visitCount = anc_checkup;
                    if (pc != null && pc.getCount() > 0 && pc.moveToFirst()) {
                        visitCount = pc.getInt(0);

                    }
                    if(pc!=null)
                    pc.close();

                    mydb.ServerANC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                            parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(visitCount), parser.getValue(e, "ANC_Type"), anc_date[0],
                            parser.getValue(e, "Pregnancy_Month"), parser.getValue(e, "Abortion_IfAny"), parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Abortion_Preg_Weeks"), parser.getValue(e, "Weight"),
                            parser.getValue(e, "BP_Systolic"), parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Odema_Feet"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Albumin"), parser.getValue(e, "Urine_Sugar"),
                            parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"), tt5[0], tt1[0], tt2[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"),
                            parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"), parser.getValue(e, "Referral_Date"), parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"),
                            parser.getValue(e, "Maternal_Death"), maternal_death[0], parser.getValue(e, "Death_Reason"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), abortion_date[0], parser.getValue(e, "Urine_Test"),
                            parser.getValue(e, "BloodSugar_Test"), parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code"), parser.getValue(e, "PPMC"), parser.getValue(e, "Other"), parser.getValue(e, "Mobile_ID"), nextVisit,parser.getValue(e, "Case_no"));

                    // Only the exact lowercase string "true" in Abortion_IfAny triggers the status
                    // update for the numeric case.
                    if((parser.getValue(e, "Abortion_IfAny").equals("true"))){
                        mydb.updatePancstatusUpdate(parser.getValue(e,"Registration_no"),Integer.parseInt(parser.getValue(e,"Case_no")));

                    }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // Each delivery record is linked to its pregnancy row. _id is null when no row is
            // found, which skips the local delivery insert and the child loop while the server
            // copy is still stored.
            if (resultStringDelivery != null) {
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringDelivery).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    c=mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"), parser.getValue(e,"Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    } else {
                        _id = null;
                    }
                    c.close();
                    try {

                        String[] delivery_date = parser.getValue(e, "Delivery_date").split("T");
                        String[] discharge_date = parser.getValue(e, "Discharge_Date").split("T");
                        String[] jsy_paid_date = parser.getValue(e, "JSY_Paid_Date").split("T");

                        // ReRegDone "0" updates the re-registration status for this registration
                        // and case before anything else is written.
                        if (parser.getValue(e, "ReRegDone").equalsIgnoreCase("0")) {

                            mydb.updateReRegStatus(parser.getValue(e,"Registration_no"),parser.getValue(e,"Case_no"));
                        }


                        // A missing, empty or non-numeric Delivery_Outcomes leaves
                        // delivery_outcome at 0, so the child loop below adds no rows.
                        int delivery_outcome = 0;
                        try {
                            if (parser.getValue(e, "Delivery_Outcomes") != null && parser.getValue(e, "Delivery_Outcomes").length() > 0) {
                                delivery_outcome = Integer.parseInt(parser.getValue(e, "Delivery_Outcomes"));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        mydb.ServerDelivery(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), delivery_date[0], parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"), parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"),
                                parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Comp1"), parser.getValue(e, "Delivery_Comp2"), parser.getValue(e, "Delivery_Comp3"), parser.getValue(e, "Delivery_Comp4"),
                                parser.getValue(e, "Death_Cause"), parser.getValue(e, "Death_Other"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "Discharge_Date"), parser.getValue(e, "JSY_Benificiary"), parser.getValue(e, "JSY_Paid_Date"),
                                parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Discharge_Time"),parser.getValue(e, "LiveBirth"),
                                parser.getValue(e, "StillBirth"), parser.getValue(e, "Delivery_Complication"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"),parser.getValue(e, "Financial_Yr"));

                        // deleteDelivery and deleteKids run before the insert, even when _id is
                        // null. deleteKids is scoped by the tapped rchID and this record's case.
                        mydb.deleteDelivery(parser.getValue(e, "Registration_no"));
                        mydb.deleteKids(rchID, parser.getValue(e, "Case_no"));

                        if (_id != null)
                        mydb.insertDelivery(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), delivery_date[0],
                                parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"), parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"), parser.getValue(e, "Delivery_Type"),
                                parser.getValue(e, "Delivery_Complication"), "", "0", parser.getValue(e, "Death_Cause"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "LiveBirth"), parser.getValue(e, "StillBirth"),
                                discharge_date[0], parser.getValue(e, "Discharge_Time"), parser.getValue(e, "JSY_Benificiary"), jsy_paid_date[0], parser.getValue(e, "JSY_Cheque_no"),parser.getValue(e, "DeliveryLocationID"),parser.getValue(e, "HealthSubFacility_Code"));

                        // Child numbers run from 1 up to delivery_outcome minus one. A twin row is
                        // added for child n only when n is below LiveBirth and getMotherRowRecords
                        // is at most n. For example, outcome 3 with LiveBirth 3 considers children
                        // 1 and 2, and outcome 1 runs no iterations at all.
                        for (int child = 1; _id != null && child < delivery_outcome; child++) {
                            if(  child<Integer.parseInt(parser.getValue(e, "LiveBirth")) && ( mydb.getMotherRowRecords(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no") ) <= child) ) {
                                PrintLogClass.printLogD("ContentValues", "doInBackground: " + child+"--"+parser.getValue(e, "Registration_no"));
                                // Indexes 0 to 5 of getParentDetails are used. A shorter list
                                // throws IndexOutOfBoundsException, which the record's catch logs.
                                ArrayList<String> kidsData = mydb.getParentDetails(parser.getValue(e, "Registration_no"));
                                mydb.insertTwins(parser.getValue(e, "ASHA_ID"), _id, kidsData.get(0), kidsData.get(1),
                                        kidsData.get(2), kidsData.get(3), kidsData.get(4), parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Type"),
                                        delivery_date[0], parser.getValue(e, "LiveBirth"), 0, parser.getValue(e, "Registration_no"), "0", "0",
                                        kidsData.get(5), state_code, district_code, healthblock_code,taluka_code,healthfacility_code,
                                        healthsubfacility_code, parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"),"","4");
                            }

                        }

                        // An empty delivery date, which split leaves as "", skips the status
                        // update.
                        if (!TextUtils.isEmpty(delivery_date[0])) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        }


                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // deletePnc clears rows for the tapped rchID before the loop. A local mother PNC row
            // is inserted only when the pregnancy row exists and ismotherpncvisitexist reports no
            // visit of that PNC_Type, while ServerPNC is written for every record.
            if (resultStringPnc != null) {
                mydb.deletePnc(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringPnc).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    try {
                    // An empty PNC_No counts as 0. This parse and the cursor lookup below run
                    // inside the try, so a non-numeric PNC_No skips only this record.
                    Integer anc_visit = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));
                    // PNC numbers wrap every five. 1 to 4 map to pnc1_date to pnc4_date, and 0 or
                    // multiples of 5 map to pnc5_date, so PNC_No 6 maps to pnc1_date and an empty
                    // value maps to pnc5_date.
                    String pncNumber = anc_visit%5 ==1? "pnc1_date": anc_visit % 5 == 2 ? "pnc2_date" : anc_visit % 5 == 3 ? "pnc3_date" : anc_visit % 5 == 4 ? "pnc4_date" : anc_visit % 5 == 0 ? "pnc5_date" : "pnc1_date";
                    c=mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"), parser.getValue(e,"Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));

                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    } else {
                        _id = null;
                    }
                    c.close();
                        String anmId = parser.getValue(e, "ANM_ID");
                        String ashaId = parser.getValue(e, "ASHA_ID");
                        String[] pnc_date = parser.getValue(e, "PNC_Date").split("T");
                        String[] mother_death_date = parser.getValue(e, "Mother_Death_Date").split("T");

                        if(_id!=null){
                            boolean isMotherExist = mydb.ismotherpncvisitexist(_id,parser.getValue(e, "PNC_Type"));
                            if(!isMotherExist)
                            mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"), "",parser.getValue(e, "PNC_Type"),parser.getValue(e, "PNC_No"), pnc_date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "PPC"),
                                    parser.getValue(e, "OtherPPC_Method"),parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"),parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "ReferralLoationOther_Mother"),parser.getValue(e, "Mother_Death"),
                                    mother_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), parser.getValue(e, "Place_of_death"),"");
                        }
                        // With a null _id, string joining puts the text null into the query, so
                        // the count is taken for mobile_id 'null'.
                        Cursor pc = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" +_id+"'");
                        int visitCount = 0;
                        if (pc != null && pc.getCount() > 0 && pc.moveToFirst()) {
                            visitCount = pc.getInt(0);
                        }
                        if(pc!=null)
                        pc.close();

                        mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(visitCount),pncNumber, parser.getValue(e, "PNC_Type"),
                                pnc_date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"),
                                parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "Mother_Death"), parser.getValue(e, "Place_of_death"),
                                mother_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), "", "", "", "", "",
                                parser.getValue(e, "Remarks"), anmId, ashaId,parser.getValue(e, "Mobile_ID"),parser.getValue(e, "Case_no"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // The infant response also rebuilds childRCHIDList. The old list is cleared and
            // replaced, and each record's Infant_Id is added before any lookup, so an id is kept
            // even when the later writes for that record fail.
            if (resultStringInfantReg != null) {
                mydb.deleteInfantDetails(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringInfantReg).getElementsByTagName("Records");
                if(childRCHIDList !=null && childRCHIDList.size()>0)
                    childRCHIDList.clear();
                childRCHIDList = new ArrayList<>();
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    try {
                        String[] opv_date = parser.getValue(e, "OPV_Date").split("T");
                        String[] bcg_date = parser.getValue(e, "BCG_Date").split("T");
                        String[] hepb_date = parser.getValue(e, "HEP_B_Date").split("T");
                        String[] vitk_date = parser.getValue(e, "Vit_K_Date").split("T");

                        // Empty date parts become null before they are stored.
                        if (opv_date[0].equalsIgnoreCase("") || opv_date[0] == null) {
                            opv_date[0] = null;
                        }
                        if (bcg_date[0].equalsIgnoreCase("") || bcg_date[0] == null) {
                            bcg_date[0] = null;
                        }
                        if (hepb_date[0].equalsIgnoreCase("") || hepb_date[0] == null) {
                            hepb_date[0] = null;
                        }
                        if (vitk_date[0].equalsIgnoreCase("") || vitk_date[0] == null) {
                            vitk_date[0] = null;
                        }

                        childRCHIDList.add(parser.getValue(e,"Infant_Id"));
                        // Without a pregnancy row, _id is "" rather than null, so the steps below
                        // still run for the record.
                        c=mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"), parser.getValue(e,"Case_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        } else {
                            _id = "";
                        }
                        c.close();

                        String anmId = parser.getValue(e, "ANM_ID");
                        String ashaId = parser.getValue(e, "ASHA_ID");
                        // This local Cursor c shadows the field from here on, so the close below
                        // and the field c refer to different cursors. The _id is escaped with
                        // sqlEscapeString before it enters the SQL.
                        Cursor c = mydb.rawQuery("SELECT mobile from preg_reg where _id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        String mobileNo = "";
                        if (c != null && c.moveToFirst()) {
                            mobileNo = c.getString(0);
                        }
                        c.close();

                        // ServerInfant's id argument joins _id, the mother's mobile number and
                        // Infant_No as text. For example, _id "152", an empty mobile and Infant_No
                        // "1" give "1521".
                        mydb.ServerInfant(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Infant_No"),
                                parser.getValue(e, "Infant_Id"), parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"),
                                parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Weight"),
                                parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hepb_date[0], vitk_date[0],
                                anmId, ashaId, parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID"),_id+mobileNo+parser.getValue(e, "Infant_No"),parser.getValue(e, "Case_no"));

                        mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Inj_Corticosteriods_Given"),
                                parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Higher_Facility"),
                                parser.getValue(e, "Any_Defect_Seen_At_Birth"), "", parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0],
                                hepb_date[0], vitk_date[0], parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_No"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            //Prepare data for abha
            if (resultStringABHA != null) {
                // deleteAbhaDetails runs once for rchID. Every field is read in its own try, so
                // one failing read leaves that value null while the rest still load. Several reads
                // call getValue without keeping the result.
                mydb.deleteAbhaDetails(rchID);
                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(resultStringABHA).getElementsByTagName("Records");
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    try {
                        String registration_no = null;
                        String u_hid = null;
                        String u_hidn = null;
                        String u_healthname = null;
                        String u_dob = null;
                        String u_address = null;

                        try {
                            parser.getValue(e, "State_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "District_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            registration_no = parser.getValue(e, "Registration_no");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Case_no");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_hid = parser.getValue(e, "HealthId");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_hidn = parser.getValue(e, "HealthIdNumber");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_healthname = parser.getValue(e, "Name_PW");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            // u_dob keeps the first ten characters, the yyyy-MM-dd part. If the
                            // value is shorter, substring throws after the full value was
                            // assigned, so u_dob keeps the whole string.
                            u_dob = parser.getValue(e, "Birth_Date");
                            u_dob = u_dob.substring(0, 10);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            u_address = parser.getValue(e, "Address");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        String u_date = null;

                        try {
                            parser.getValue(e, "Registration_Date");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "IP_address");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Created_By");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            // Same rule as u_dob: Created_On is cut to ten characters, and a
                            // shorter value stays whole.
                            u_date = parser.getValue(e, "Created_On");
                            u_date = u_date.substring(0, 10);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // From the consent and ABHA-match fields, only u_consent and
                        // text_match_score_as_abha are kept. The other reads in that group are
                        // discarded.
                        String u_consent = null;
                        String text_match_score_as_abha = null;
                        String centre_code = null;
                        String state = null;
                        String district = null;
                        String org_id = null;
                        String block_code = null;
                        String village_code = null;

                        try {
                            u_consent = parser.getValue(e, "Is_Consent_given");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "HID_linked_date");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Name_as_ABHA");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "DOB_as_ABHA");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Mobile_no_as_ABHA");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            text_match_score_as_abha = parser.getValue(e, "Name_match_score_as_ABHA");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Approved_ABHA_Logic");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Approved_ABHA_Logic1");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "SourceID");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // The location codes are read again into separate locals for
                        // insertHealthIdFTDData. The local village_code here shadows the field of
                        // the same name, so the list filter is not changed.
                        try {
                            state = parser.getValue(e, "State_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            district = parser.getValue(e, "District_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            block_code = parser.getValue(e, "HealthBlock_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            centre_code = parser.getValue(e, "HealthFacility_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            org_id = parser.getValue(e, "HealthSubFacility_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            village_code = parser.getValue(e, "Village_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        String ec_no = null;
                        String beneficiary_id = null;
                        // The local EC row supplies beneficiary_id and ec_no, and both stay null
                        // when getEcId finds nothing.
                        c = mydb.getEcId(registration_no);
                        if (c.moveToFirst()) {
                            beneficiary_id = c.getString(c.getColumnIndex("id"));
                            ec_no = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        // u_date fills two arguments and registration_no fills two, and the fixed
                        // "1" and "Success" are stored with every record.
                        mydb.insertHealthIdFTDData("", "", u_hidn, "", "",
                                "", u_hid, "", "", registration_no,
                                registration_no, ec_no, u_date, u_date, text_match_score_as_abha,
                                beneficiary_id, "1", "Success", u_consent, u_healthname,
                                u_address, u_dob, state, district, block_code, centre_code, org_id, village_code);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // This runs only after every section has finished. Failures caught inside a per-record
            // try do not stop it, but an exception from an unguarded loop (pregnancy, medical)
            // does.
            new PregregSatus().execute();
        }

    }

    /**
     * Returns today as yyyy-MM-dd and also stores it in currentDate. Calendar.MONTH counts from
     * zero, hence the + 1, so the fifth day of the first month gives month "01" and day "05" after
     * the year.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        currentDate=year+"-"+String.format("%02d",(month + 1))+"-"+String.format("%02d",day);
        return currentDate;
    }

    /**
     * The last step of the chain. In the background it turns each child's stored immunisation rows
     * into Serverimmu calls, with one transaction per child id. Afterwards, on the UI thread, it
     * reads the tapped beneficiary's status rows and either opens EcReRegistrationActivity or
     * shows why re-registration is not allowed.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog exists as soon as this task object is constructed, which happens in
         * ChildTracking's onPostExecute on the UI thread.
         */
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "",
                "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            TextView pro_textView1 = (TextView) dl
                    .findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl
                    .findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl
                    .findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            // The child-data steps count 1 to 4 on their own, and this is step 4.
            textView_service_count.setText("4 / 4");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            pro_textView1.setText(getResources().getString(R.string.lb_ma_lrcs));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... arg0) {
            // The shared cursor field c is reused for each child id.
            for (int i = 0; i < childRCHIDList.size(); i++) {
                c = mydb.getImmuDetails(childRCHIDList.get(i));

                // Each child's rows are committed together. successFullTransaction is reached only
                // when the loop and the close finish without an exception, and endTransaction
                // always runs in finally.
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                try {
                    if (c.moveToFirst()) {
                        do {
                            Integer immuCode = c.getInt(c.getColumnIndex("immu_code"));
                            String immuDate = c.getString(c.getColumnIndex("immu_date"));
                            String cRchid = c.getString(c.getColumnIndex("crch_id"));
                            String closerReason = c.getString(c.getColumnIndex("clouser_reason"));
                            // No branch exists for codes 32 or 34 or for codes above 45. Such a
                            // row leaves immu_name null, and Serverimmu is not called for it.
                            immu_name = null;
                            // Codes map one to one onto local column names. The checks are not in
                            // numeric order, since 33, 44, 41 to 43 and 45 come last, so keep each
                            // code in a single branch when adding entries.
                            if (immuCode == 1) {
                                immu_name = "bcg0";
                            } else if (immuCode == 2) {
                                immu_name = "opv0";
                            } else if (immuCode == 3) {
                                immu_name = "opv1";
                            } else if (immuCode == 4) {
                                immu_name = "opv2";
                            } else if (immuCode == 5) {
                                immu_name = "opv3";
                            } else if (immuCode == 6) {
                                immu_name = "pbooster1";
                            } else if (immuCode == 7) {
                                immu_name = "dpt1";
                            } else if (immuCode == 8) {
                                immu_name = "dpt2";
                            } else if (immuCode == 9) {
                                immu_name = "dpt3";
                            } else if (immuCode == 10) {
                                immu_name = "dbooster1";
                            } else if (immuCode == 11) {
                                immu_name = "dbooster2";
                            } else if (immuCode == 12) {
                                immu_name = "hepb0";
                            } else if (immuCode == 13) {
                                immu_name = "hepb1";
                            } else if (immuCode == 14) {
                                immu_name = "hepb2";
                            } else if (immuCode == 15) {
                                immu_name = "hepb3";
                            } else if (immuCode == 16) {
                                immu_name = "pentavelent1";
                            } else if (immuCode == 17) {
                                immu_name = "pentavalent2";
                            } else if (immuCode == 18) {
                                immu_name = "pentavalent3";
                            } else if (immuCode == 19) {
                                immu_name = "khasra";
                            } else if (immuCode == 20) {
                                immu_name = "khasra2";
                            } else if (immuCode == 21) {
                                immu_name = "tt10";
                            } else if (immuCode == 22) {
                                immu_name = "tt16";
                            } else if (immuCode == 23) {
                                immu_name = "vitamina";
                            } else if (immuCode == 24) {
                                immu_name = "vitamina2";
                            } else if (immuCode == 25) {
                                immu_name = "vitamina3";
                            } else if (immuCode == 26) {
                                immu_name = "vitamina4";
                            } else if (immuCode == 27) {
                                immu_name = "vitamina5";
                            } else if (immuCode == 28) {
                                immu_name = "vitamina6";
                            } else if (immuCode == 29) {
                                immu_name = "vitamina7";
                            } else if (immuCode == 30) {
                                immu_name = "vitamina8";
                            } else if (immuCode == 31) {
                                immu_name = "vitamina9";
                            } else if (immuCode == 35) {
                                immu_name = "rota1";
                            } else if (immuCode == 36) {
                                immu_name = "vitk";
                            } else if (immuCode == 37) {
                                immu_name = "rota2";
                            } else if (immuCode == 38) {
                                immu_name = "rota3";
                            } else if (immuCode == 39) {
                                immu_name = "ipv1";
                            } else if (immuCode == 40) {
                                immu_name = "ipv2";
                            } else if (immuCode == 33) {
                                immu_name = "mr2";
                            } else if (immuCode == 44) {
                                immu_name = "mr1";
                            } else if (immuCode == 41) {
                                immu_name = "pcv1";
                            } else if (immuCode == 42) {
                                immu_name = "pcv2";
                            } else if (immuCode == 43) {
                                immu_name = "pcv_b";
                            } else if (immuCode == 45) {
                                immu_name = "ipv3";
                            }
                            if (immu_name != null)
                                mydb.Serverimmu(cRchid, immu_name, immuDate, closerReason);

                        } while (c.moveToNext());
                    }
                    c.close();
                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }
            }

            // The progress bar belongs to the UI, so its final value is posted with runOnUiThread.
            // totalCount is the fixed 100 that onPreExecute set as the maximum.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });

            return null;
        }


        /**
         * Runs on the UI thread after all immunisation writes, so the eligibility check below sees
         * the fully synced data.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                }
            }

            // getBeneficiaryActiveStatus returns the rows for the tapped rchID and caseNo. With no
            // rows, nothing is shown and the screen stays as it was, and each row produces its own
            // alert or activity start.
            Cursor cr = mydb.getBeneficiaryActiveStatus(rchID, caseNo);
            if (cr != null && cr.moveToFirst()) {
                do {
                    String abortionDate = cr.getString(cr.getColumnIndex("abortion_date"));
                    String deliveyDate = cr.getString(cr.getColumnIndex("delivery_date"));
                    String lmpDate = cr.getString(cr.getColumnIndex("lmp"));
                    cr.getString(cr.getColumnIndex("mcts_id"));
                    cr.getString(cr.getColumnIndex("reg_date"));
                    cr.getString(cr.getColumnIndex("_id"));
                    String entryType = cr.getString(cr.getColumnIndex("Entry_Type"));

                    // An empty Entry_Type shows not_eligible_for_re_reg, Entry_Type "1" shows
                    // beneficiary_marked_as_dead, and any other value goes on to the day checks.
                    if (!TextUtils.isEmpty(entryType)) {
                        if (!entryType.equalsIgnoreCase("1")) {

                            long diffAb, diffDev, bdiff = 0;

                            try {


                                // Each difference counts days from the stored date to currentDate,
                                // and a missing date counts as 0. A date not in yyyy-MM-dd form
                                // throws DateTimeParseException, which the catch below logs, so
                                // neither the activity nor an alert follows for that row.
                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(abortionDate)) {
                                    LocalDate date1 = LocalDate.parse(currentDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    LocalDate date2 = LocalDate.parse(abortionDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    diffAb = ChronoUnit.DAYS.between(date2, date1);
                                } else {
                                    diffAb = 0;
                                }

                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(deliveyDate)) {
                                    LocalDate date1 = LocalDate.parse(currentDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    LocalDate date2 = LocalDate.parse(deliveyDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    diffDev = ChronoUnit.DAYS.between(date2, date1);
                                } else {
                                    diffDev = 0;
                                }

                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(lmpDate)) {
                                    LocalDate date1 = LocalDate.parse(currentDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    LocalDate date2 = LocalDate.parse(lmpDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                                    bdiff = ChronoUnit.DAYS.between(date2, date1);
                                } else {
                                    bdiff = 0;
                                }

                                //condition for re registration.

                                if (diffAb > 15 || diffDev > 42 || bdiff > 323) {

                                    // Meeting any one limit is enough. An abortion 16 days ago, a
                                    // delivery 43 days ago or an LMP 324 days ago qualifies, while
                                    // exactly 15, 42 and 323 days do not. The extras carry the
                                    // tapped rchID and caseNo along with the current location
                                    // codes and names.
                                    Intent i = new Intent(ECReReg_list.this, EcReRegistrationActivity.class);
                                    i.putExtra("EC_RCH_ID", rchID);
                                    i.putExtra("asha_id", asha_id);
                                    i.putExtra("village", village_name);
                                    i.putExtra("subcenter", subcenter1);
                                    i.putExtra("anm_id", anm_id);
                                    i.putExtra("language", language);
                                    i.putExtra("state_code", state_code);
                                    i.putExtra("district_code", district_code);
                                    i.putExtra("healthblock_code", healthblock_code);
                                    i.putExtra("healthfacility_code", healthfacility_code);
                                    i.putExtra("healthsubfacility_code", healthsubfacility_code);
                                    i.putExtra("village_code", village_code);
                                    i.putExtra("taluka_code", taluka_code);
                                    i.putExtra("HealthFacility_Type", HealthFacility_Type);
                                    i.putExtra("language", language);
                                    i.putExtra("caseNo", caseNo);
                                    // setLocale ignores its argument, so this reapplies the saved
                                    // application locale before the next screen starts.
                                    setLocale(language);
                                    startActivity(i);
                                } else {
                                    showAlertNew(getString(R.string.not_eligible_for_re_reg));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            showAlertNew(getString(R.string.beneficiary_marked_as_dead));
                        }

                    } else {
                        showAlertNew(getString(R.string.not_eligible_for_re_reg));
                    }
                } while (cr.moveToNext());
            }
            if (cr != null)
                cr.close();
        }
    }


    /**
     * Step 3 of the child steps. It calls the service with Mode 10 once per child id, replaces
     * that child's stored immunisation rows with the server's rows, and on success starts
     * ChildTracking1.
     */
    class ChildTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "",
                "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            TextView pro_textView1 = (TextView) dl
                    .findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl
                    .findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl
                    .findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            // getAllVaccinationCount sets the bar maximum for this step.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1.setText(getResources().getString(R.string.lb_ma_lct));

            dl.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";

                // One request is made per child id. An exception outside the inner try, such as a
                // network failure, leaves the loop, sets messageChildTrack2012, and leaves the
                // later children unprocessed.
                for (int i = 0; i < childRCHIDList.size(); i++) {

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
                    // Mode 10 is sent with the child's Infant_Id as Registration_no, and
                    // State_Code is the only location filter, while the other codes are "0".
                    request.addProperty("Registration_no", childRCHIDList.get(i));
                    request.addProperty("SourceID", "1");

                    SoapSerializationEnvelope envlope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER11);
                    envlope.dotNet = true;
                    envlope.setOutputSoapObject(request);
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

                    // debug is needed so that responseDump gets filled
                    androidHttpTransport.debug = true;

                    androidHttpTransport.call(SOAP_ACTION, envlope);

                    resultStringChildTracking = androidHttpTransport.responseDump;
                    PrintLogClass.printLogD("result c track 12 = ", resultStringChildTracking);
                    try {
                        // Logging the exchange through insertServerResonse has its own try, so a
                        // logging failure does not count as a failed download.
                        mydb.insertServerResonse(METHOD_NAME,
                                NAMESPACE, webserviceId,
                                webservicePwd, request.toString(),
                                resultStringChildTracking);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (resultStringChildTracking != null) {
                        // deleteImnci runs before parsing, once per child id that returned a
                        // response.
                        mydb.deleteImnci(childRCHIDList.get(i));
                        XMLParser parser = new XMLParser();
                        org.w3c.dom.Document doc = parser
                                .getDomElement(resultStringChildTracking);

                        NodeList nl = doc
                                .getElementsByTagName("Records");

                        // All rows of one response are written inside one transaction. An
                        // exception leaves successFullTransaction uncalled for that child, and the
                        // loop moves on to the next child id.
                        mydb.beginTransaction(mydb
                                .getSQLiteDataBaseObject());
                        try {

                            for (int k = 0; k < nl.getLength(); k++) {
                                Element e = (Element) nl
                                        .item(k);
                                String del_update_date = "";


                                String insertImniSQL = parser.getValue(e,
                                        "Immu_date");
                                String _ImniSQL[] = insertImniSQL
                                        .split("T");

                                try {
                                    del_update_date = parser
                                            .getValue(e, "Del_Update_date");
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                // Only rows with an empty or literal "null" Del_Update_date are
                                // stored. The beneficiary id and infant number come from the _id
                                // and infant_no fields last set by ChildReg, not from this record.
                                if (TextUtils.isEmpty(del_update_date) || del_update_date.equals("null") ) {
                                    mydb.InsertImnciUpdate(parser.getValue(e, "ASHA_ID"),
                                            _id,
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
                                            parser.getValue(e, "ANM_ID"),
                                            "",
                                            parser.getValue(e, "Registration_no"),
                                            parser.getValue(e, "Immu_code"),
                                            _ImniSQL[0]);
                                }
                            }

                            mydb.successFullTransaction(mydb
                                    .getSQLiteDataBaseObject());

                        } catch (Exception e) {
                            e.printStackTrace();

                        } finally {
                            mydb.endTransaction(mydb
                                    .getSQLiteDataBaseObject());
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                messageChildTrack2012 = "Exception";
            }


            return null;
        }

        /**
         * ChildTracking1 starts only when the dialog is still showing and the activity is alive.
         * Otherwise the chain ends without any message.
         */
        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if (messageChildTrack2012 == null) {
                        new ChildTracking1().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageChildTrack2012 = null;
                    }
                }

            }

        }
    }


    /**
     * Step 2 of the child steps. It sends one Mode 9 request per child id, and each returned birth
     * record updates or inserts the child registration. It then writes a local birth record with
     * the extra delivery and id details packed as JSON.
     */
    class ChildReg extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this,
                "", "");

        int villageCount = 0;

        int villageCountTemp = 0;
        int totalCount = 0;

        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_progressHeader = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2" + " / " + "4");

            totalCount = mydb.getAllChildRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(villageCount);


            tv_progressHeader.setText(getResources().getString(R.string.lb_ma_lcrd));
            dl.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                for (int i = 0; i < childRCHIDList.size(); i++) {
                    SoapObject request = new SoapObject("https://tempuri.org/",
                            "GetServerRegistrationDetails_Test");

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
                    request.addProperty("Mode", "9");
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("Registration_no", childRCHIDList.get(i));
                    request.addProperty("SourceID", "1");


                    // dotNet = true makes ksoap2 serialise
                    // parameters the way .NET ASMX services expect.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                    androidHttpTransport.debug = true;
                    androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
                    resultStringChildReg = androidHttpTransport.responseDump;

                    PrintLogClass.printLogD("result child reg = ", resultStringChildReg);

                    try {
                        mydb.insertServerResonse("GetServerRegistrationDetails_Test", "https://tempuri.org/", webserviceId, webservicePwd, request.toString(), resultStringChildReg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (resultStringChildReg != null) {
                        // Stored birth rows for this child id under the tapped rchID are removed
                        // before the response is parsed.
                        mydb.deleteBirtreg(rchID, childRCHIDList.get(i));

                        XMLParser parser = new XMLParser();
                        org.w3c.dom.Document doc = parser.getDomElement(resultStringChildReg);
                        NodeList nl = doc.getElementsByTagName("Records");

                        // A failure in one record is logged and the next record is processed
                        for (int j = 0; j < nl.getLength(); j++) {
                            boolean rec_id_present = false;
                            Element e = (Element) nl.item(j);
                            try {
                                String[] dobarr = parser.getValue(e, "Birth_Date").split("T");
                                String[] regarr = parser.getValue(e, "Registration_Date").split("T");
                                String[] createdON = parser.getValue(e, "Created_On").split("T");


                                try {

                                    // getCheckChild returns a count in column 0. A count above 0
                                    // means the child is already stored and ServerBirthReg updates
                                    // it; otherwise ServerInsertBirthReg adds it with entry type
                                    // "4" and the case number.
                                    c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
                                    if (c.moveToFirst()) {
                                        if (Integer.valueOf(c.getInt(0)) > 0) {
                                            rec_id_present = true;
                                        } else {
                                            rec_id_present = false;
                                        }
                                    }
                                    c.close();

                                    c = mydb.getChildId(parser.getValue(e, "Registration_no"));
                                    if (c.moveToFirst()) {
                                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                        _id = c.getString(c.getColumnIndex("_id"));
                                        infant_no = c.getString(c.getColumnIndex("infant_no"));
                                    }
                                    c.close();

                                    // Delete_mother "1" queues the child id for the deletion pass
                                    // in MaternalDeathcases.onPostExecute, which runs earlier than
                                    // ChildReg in this chain.
                                    if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {
                                        deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                                    }


                                    if (rec_id_present == true) {
                                        PrintLogClass.printLogE("Child id Present", "Child id Presnet");
                                        mydb.ServerBirthReg(parser.getValue(e, "Register_srno"), parser
                                                        .getValue(e, "State_Code"),
                                                parser.getValue(e, "District_Code"), parser
                                                        .getValue(e, "Rural_Urban"), parser
                                                        .getValue(e, "HealthBlock_Code"),
                                                parser.getValue(e, "Taluka_Code"), parser
                                                        .getValue(e, "HealthFacility_Type"),
                                                parser.getValue(e, "HealthFacility_Code"), parser
                                                        .getValue(e, "HealthSubFacility_Code"),
                                                parser.getValue(e, "Village_Code"), parser
                                                        .getValue(e,
                                                                "Registration_no"),
                                                parser.getValue(e, "Financial_Yr"),
                                                parser.getValue(e, "Financial_Year"), parser
                                                        .getValue(e, "Register_srno"),
                                                regarr[0], parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"), parser.getValue(e, "Mother_Reg_no"),
                                                parser.getValue(e, "Mother_ID_No"), parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"), parser.getValue(e, "Mobile_no"), parser
                                                        .getValue(e, "Address"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID")
                                                , parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Weight"), parser
                                                        .getValue(e, "Mobile_ID"), parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"),
                                                dobarr[0], parser.getValue(e, "Birth_Place"), createdON[0], parser.getValue(e, "Delete_mother"));

                                    } else {
                                        mydb.ServerInsertBirthReg(parser.getValue(e, "Register_srno"), parser
                                                        .getValue(e, "State_Code"),
                                                parser.getValue(e, "District_Code"), parser
                                                        .getValue(e, "Rural_Urban"), parser
                                                        .getValue(e, "HealthBlock_Code"),
                                                parser.getValue(e, "Taluka_Code"), parser
                                                        .getValue(e, "HealthFacility_Type"),
                                                parser.getValue(e, "HealthFacility_Code"), parser
                                                        .getValue(e, "HealthSubFacility_Code"),
                                                parser.getValue(e, "Village_Code"), parser
                                                        .getValue(e,
                                                                "Registration_no"),
                                                parser.getValue(e, "Financial_Yr"),
                                                parser.getValue(e, "Financial_Year"), parser
                                                        .getValue(e, "Register_srno"),
                                                regarr[0], parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"), parser.getValue(e, "Mother_Reg_no"),
                                                parser.getValue(e, "Mother_ID_No"), parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"), parser.getValue(e, "Mobile_no"), parser
                                                        .getValue(e, "Address"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID")
                                                , parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Weight"), parser
                                                        .getValue(e, "Mobile_ID"), parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"),
                                                dobarr[0], parser.getValue(e, "Birth_Place"), createdON[0], parser.getValue(e, "Registration_no"),
                                                parser.getValue(e, "Delete_mother"), "4", parser.getValue(e, "Case_no"));

                                    }

                                    // The child id is looked up again after the write, so an id
                                    // created by ServerInsertBirthReg is the one passed to
                                    // insertBirtregUpdate.
                                    c = mydb.getChildId(parser.getValue(e, "Registration_no"));
                                    if (c.moveToFirst()) {
                                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                        _id = c.getString(c.getColumnIndex("_id"));
                                        infant_no = c.getString(c.getColumnIndex("infant_no"));
                                    }
                                    c.close();


                                    // A JSONException leaves the object holding whichever keys
                                    // were already added, and its toString is stored either way.
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));
                                        object.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));
                                        object.put("childEidt", parser.getValue(e, "Child_EIDT"));
                                        object.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));
                                        object.put("enNumber", parser.getValue(e, "Child_EID"));

                                    } catch (JSONException e11) {
                                        e11.printStackTrace();
                                    }


                                    mydb.insertBirtregUpdate(parser.getValue(e, "ASHA_ID"),
                                            parser.getValue(e, "Village_Code"), _id, parser.getValue(e, "Mother_Reg_no"),
                                            parser.getValue(e, "Registration_no"),
                                            parser.getValue(e, "Register_srno"),
                                            regarr[0], parser.getValue(e, "Name_Child"),
                                            parser.getValue(e, "Gender"),
                                            parser.getValue(e, "Name_Mother"),
                                            parser.getValue(e, "Name_Father"),
                                            parser.getValue(e, "Address"),
                                            parser.getValue(e, "Mobile_Relates_To"),
                                            parser.getValue(e, "Mobile_no"),
                                            parser.getValue(e, "Child_Aadhar_No"),
                                            dobarr[0], parser.getValue(e, "Weight"),
                                            parser.getValue(e, "Birth_Place"),
                                            parser.getValue(e, "Religion_code"),
                                            parser.getValue(e, "Caste"), "1", parser.getValue(e, "SNo"), object.toString(), "");


                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }

                        }


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageChild = "Exception";
            }


            return null;

        }

        /**
         * On success, every child id is marked with updateDownloadStatusPendWeb before
         * ChildTracking starts. A failure shows the retry alert and clears messageChild.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
                dl.dismiss();

                if (messageChild == null) {
                    for (int i = 0; i < childRCHIDList.size(); i++) {
                        mydb.updateDownloadStatusPendWeb(childRCHIDList.get(i));

                    }

                    new ChildTracking().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageChild = null;

                }
            }
        }
    }

    /**
     * Runs ECMaternalDeathStatus for each mcts_id from getMaternalDeathList. Then, on the UI
     * thread, it applies the queued pregnancy and child deletions and starts ChildPnc.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // Shares the "8 / 9" label with PregregSatus, which runs just before it.
            textView_service_count.setText("8" + " / " + "9");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                // The loop calls moveToNext after each row and breaks when that returns false, the
                // same as a do-while over the cursor. With no rows, only the close runs.
                while (true) {
                    String mId = c.getString(c.getColumnIndex("mcts_id"));
                    mydb.ECMaternalDeathStatus(mId);
                    if (!c.moveToNext()) {
                        break;
                    }
                }
            }

            c.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void args1) {

            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                }

            }

            // The deletions run and ChildPnc starts whether or not the dialog was still showing.
            // The other tasks start their next task only inside that check.
            for (String d : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(d);
            }
            for (String d : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(d);
            }

            new ChildPnc().execute();
        }

    }

    /**
     * The first task after the data writes. It calls pregRegStatus1 for every mcts_id and case_no
     * from getRecordPregRegToUpdateStatus, fills the progress bar, and then starts
     * MaternalDeathcases.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int totalCount = 100;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8" + " / " + "9");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                while (true) {
                    String mId = c.getString(c.getColumnIndex("mcts_id"));

                    // This local case_no1 shadows the field of the same name, so the field keeps
                    // its value from the lookups.
                    String case_no1 = c.getString(c.getColumnIndex("case_no"));
                    mydb.pregRegStatus1(mId, case_no1);

                    if (!c.moveToNext()) {
                        break;
                    }
                }
            }

            c.close();

            // The progress update is posted to the UI thread and is applied only while the dialog
            // shows and the activity is alive.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dl != null && dl.isShowing()) {
                        if (!isFinishing() && !isDestroyed()) {
                            progressBar.setProgress(totalCount);
                        }

                    }

                }
            });


            return null;
        }

        /**
         * MaternalDeathcases starts only inside both checks, so closing the screen during this
         * step ends the chain here.
         */
        @Override
        protected void onPostExecute(Void args1) {

            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    new MaternalDeathcases().execute();
                }

            }

        }

    }

    /**
     * Step 1 of the child steps, made as a single Mode 12 request for the tapped rchID. It removes
     * the stored infant PNC rows for every child id in childRCHIDList, then writes each returned
     * record into the server and local infant PNC tables.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1" + " / " + "4");
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lcpd));

            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                SoapObject request = new SoapObject("https://tempuri.org/",
                        "GetServerRegistrationDetails_Test");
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
                request.addProperty("Mode", "12");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        getApplicationContext()
                                .getResources()
                                .getString(R.string.RCH_BASE_URL)
                );
                androidHttpTransport.debug = true;
                androidHttpTransport.call(
                        "https://tempuri.org/GetServerRegistrationDetails_Test",
                        envelope);
                resultStringChildPnc = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result child pnc = ", resultStringChildPnc);
                try {
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", "https://tempuri.org/",
                            webserviceId, webservicePwd, request.toString(), resultStringChildPnc);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Old rows are removed only when a response arrived. A failure in one deletion
                // stops the remaining deletions, but parsing still goes ahead.
                if (resultStringChildPnc != null) {
                    try {
                        for (int i = 0; i < childRCHIDList.size(); i++) {
                            mydb.deletePncInfantByCrchId(childRCHIDList.get(i));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    XMLParser parser = new XMLParser();
                    org.w3c.dom.Document doc = parser.getDomElement(resultStringChildPnc);
                    NodeList nl = doc.getElementsByTagName("Records");
                    for (int i = 0; i < nl.getLength(); i++) {
                        try {
                            Element e = (Element) nl.item(i);

                            // Infant_No defaults to "0" when the registration and case have no
                            // matching row. It is passed to updateInsertPncInfant as the last
                            // argument.
                            Cursor aCursor = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                            c = aCursor;
                            String Infant_No = "0";
                            if (c.moveToFirst()) {

                                case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                _id = c.getString(c.getColumnIndex("_id"));
                                ec_id = c.getString(c.getColumnIndex("ec_no"));
                                Infant_No = c.getString(c.getColumnIndex("infant_no"));
                            }

                            c.close();

                            // PNC_Date is cut to its date part for both writes, while
                            // Infant_Death_Date is passed exactly as received.
                            String PNC_Date = parser.getValue(e, "PNC_Date");
                            String pnc_date[] = PNC_Date.split("T");

                            mydb.ServerChildPnc(parser.getValue(e, "SNo"),
                                    parser.getValue(e, "State_Code"),
                                    parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"),
                                    parser.getValue(e, "Taluka_Code"),
                                    parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"),
                                    parser.getValue(e, "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"),
                                    parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "InfantRegistration"),
                                    parser.getValue(e, "PNC_No"),
                                    parser.getValue(e, "PNC_Type"),
                                    pnc_date[0],
                                    parser.getValue(e, "Infant_Weight"),
                                    parser.getValue(e, "DangerSign_Infant"),
                                    parser.getValue(e, "DangerSign_Infant_Other"),
                                    parser.getValue(e, "ReferralFacility_Infant"),
                                    parser.getValue(e, "ReferralLoationOther_Infant"),
                                    parser.getValue(e, "Infant_Death"),
                                    parser.getValue(e, "Place_of_death"),
                                    parser.getValue(e, "Infant_Death_Date"),
                                    parser.getValue(e, "Infant_Death_Reason"),
                                    parser.getValue(e, "Infant_Death_Reason_Other"),
                                    parser.getValue(e, "Remarks"),
                                    parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "Mobile_ID")
                            );


                            mydb.updateInsertPncInfant(parser.getValue(e, "ASHA_ID"),
                                    _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "InfantRegistration"),
                                    parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), pnc_date[0],
                                    parser.getValue(e, "Infant_Weight"), parser.getValue(e, "DangerSign_Infant"),
                                    parser.getValue(e, "DangerSign_Infant_Other"), parser.getValue(e, "ReferralFacility_Infant"),
                                    parser.getValue(e, "ReferralLoationOther_Infant"), parser.getValue(e, "Infant_Death"),
                                    parser.getValue(e, "Infant_Death_Date"), parser.getValue(e, "Infant_Death_Reason"),
                                    parser.getValue(e, "Infant_Death_Reason_Other"), parser.getValue(e, "Place_of_death"),
                                    parser.getValue(e, "Remarks"), Infant_No);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e1) {
                e1.printStackTrace();
                messageInfantPnc = "Exception";
            }

            return null;
        }

        /**
         * On success ChildReg starts. On failure the retry alert shows and messageInfantPnc is
         * cleared, so the next tap can run again.
         */
        @Override
        protected void onPostExecute(Void args1) {

            if (dl != null && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();

                    if (messageInfantPnc == null) {
                        new ChildReg().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageInfantPnc = null;
                    }
                }

            }

        }

    }

    /**
     * Labelled 9 / 9 and run after PNC. It sends a Mode 13 request for the tapped rchID, and on
     * success calls updateAllDataOfBeneficiary, which parses every stored response and continues
     * the chain with PregregSatus.
     */
    class ABHA extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            textView_service_count.setText(("9 / 9"));
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.loading_abha_details));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For ABHA Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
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

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The raw response stays in resultStringABHA for the ABHA section of
                // updateAllDataOfBeneficiary.
                resultStringABHA = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result ABHA = ", resultStringABHA);
                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringABHA);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageABHA = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    // updateAllDataOfBeneficiary runs inside onPostExecute, so all of its database
                    // writes happen on the UI thread before PregregSatus starts.
                    if(messageABHA == null){//go to download other data
                        updateAllDataOfBeneficiary();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageABHA = null;
                    }
                }
            }
        }
    }

    /**
     * Labelled 6 / 9 but run after Infant. It sends a Mode 8 request for rchID, and the response
     * is kept in resultStringPnc for the PNC section of updateAllDataOfBeneficiary. Success starts
     * ABHA.
     */
    class PNC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            textView_service_count.setText(("6 / 9"));
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lpd));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For PNC Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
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

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Each download only stores its response. No parsing happens until every download
                // has succeeded.
                resultStringPnc = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result pnc = ", resultStringPnc);

                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringPnc);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if(messagePnc == null){//go to download other data
                        new ABHA().execute();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messagePnc = null;
                    }
                }
            }
        }
    }

    /**
     * Labelled 7 / 9 and run after Delivery. It sends a Mode 7 request, and resultStringInfantReg
     * later becomes the infant rows and also supplies childRCHIDList for the child steps. Success
     * starts PNC.
     */
    class Infant extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            textView_service_count.setText(("7 / 9"));
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lid));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For Infant Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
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

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Kept until updateAllDataOfBeneficiary runs, which is also when childRCHIDList
                // gets rebuilt from it.
                resultStringInfantReg = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringInfantReg);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageInfant = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if(messageInfant == null){//go to download other data
                        new PNC().execute();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageInfant = null;
                    }
                }
            }
        }
    }

    /**
     * Labelled 5 / 9. It sends a Mode 6 request, and resultStringDelivery feeds the delivery
     * section, including the extra twin rows. Success starts Infant.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            textView_service_count.setText(("5 / 9"));
            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_ldd));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For Delivery Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");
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

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The delivery section later reads Delivery_Outcomes and LiveBirth from this text
                // to decide how many twin rows to add.
                resultStringDelivery = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result delivery = ", resultStringDelivery);

                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringDelivery);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageDelivery = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if(messageDelivery == null){//go to download other data
                        new Infant().execute();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageDelivery = null;
                    }
                }
            }
        }
    }

    /**
     * Labelled 4 / 9. It sends a Mode 5 request, and resultStringAnc feeds the ANC section with
     * its seven-visit wrap. Success starts Delivery.
     */
    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl
                    .findViewById(R.id.textView_service_count);
            textView_service_count.setText(("4 / 9"));
            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lancd));
            this.dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
                String NAMESPACE = "https://tempuri.org/";
                //For ANC Data
                SoapObject request = new SoapObject(NAMESPACE, "GetServerRegistrationDetails_Test");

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
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;

                //response
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // Parsed later by the ANC section, which first clears the stored ANC rows for
                // rchID.
                resultStringAnc = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result anc = ", resultStringAnc);

                try{
                    mydb.insertServerResonse("GetServerRegistrationDetails_Test", NAMESPACE,
                            webserviceId, webservicePwd, request.toString(),
                            resultStringAnc);

                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageANC = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    dl.dismiss();
                    if(messageANC == null){//go to download other data
                        new Delivery().execute();
                    }
                    else {//in case some exception occure Try Again
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageANC = null;
                    }
                }
            }
        }
    }
	
	/**
	 * Labelled 2 / 9. It sends a Mode 2 request for rchID into resultStringECTacking, and success
	 * starts PregReg.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void> {
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		
		@Override
		protected void onPreExecute() {

			
			dl.setContentView(R.layout.village_wise_progress_dialog);
			
			TextView pro_tv1=(TextView)dl.findViewById(R.id.pro_textView1);
			tv_villageName=(TextView)dl.findViewById(R.id.pro_textView2);
			progressBar=(ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count=(TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2"+" / 9");
			// getAllECTrackingCount sets the bar maximum, and each download task picks its own
			// count in the same way.
			totalCount = mydb.getAllECTrackingCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			pro_tv1.setText(getResources().getString(R.string.lb_ma_lectd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			
			

				try {
					final String NAMESPACE = "https://tempuri.org/";
					final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
					final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
					final String METHOD_NAME = "GetServerRegistrationDetails_Test";
				
					
					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
					
					request.addProperty("id", webserviceId );
					request.addProperty("pwd", webservicePwd );
					request.addProperty("ANM_ID", "0" );
					request.addProperty("State_Code", state_code );
					
					request.addProperty("District_Code", "0" );
					request.addProperty("Rural_Urban", "0" );
					request.addProperty("HealthBlock_Code", "0" );
					request.addProperty("Taluka_Code", "0" );
					request.addProperty("HealthFacility_Code", "0" );
					request.addProperty("HealthSubFacility_Code", "0" );
					request.addProperty("Village_Code", "0" );
					request.addProperty("Mode", "2" );
					request.addProperty("Financial_Year", "0" );
					request.addProperty("Registration_no", rchID );
					request.addProperty("SourceID", "1" );
					
					
					// dotNet switches the envelope to
					// the element style a .NET service expects.
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					androidHttpTransport.debug = true;
						androidHttpTransport.call(SOAP_ACTION, envelope);
						resultStringECTacking = androidHttpTransport.responseDump;
						PrintLogClass.printLogD("result ec tracking = ", resultStringECTacking);
						try {
							mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd,
									request.toString(), resultStringECTacking);
						} catch (Exception e) {
							e.printStackTrace();
						}
					
				} catch (Exception e) {
					e.printStackTrace();
					
					messageECTracking="Exception";
				}
			
			return null;
		}

		/**
		 * PregReg starts only when the dialog still shows and the activity is alive, and a failure
		 * clears messageECTracking after the alert.
		 */
		@Override
		protected void onPostExecute(Void result) {

			if (dl != null && dl.isShowing()) {
				 if (!isFinishing() && !isDestroyed()) {
				dl.dismiss();
				 if(messageECTracking==null){
				new PregReg().execute();
				 } else {
	                 showAlert(getResources().getString(R.string.lb_ma_more1));
	                 messageECTracking=null;
	                 }
				 }
			
			}

		}

	}
	
	
	/**
	 * Labelled 3 / 9, it makes two requests in sequence: Mode 3 fills resultStringPregReg and Mode
	 * 4 fills resultStringMotherMedical. Each has its own try, so the second runs even when the
	 * first fails, and ANC starts only when both flags stay null.
	 */
	class PregReg extends AsyncTask<Void, Void, Void> {
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		String villageName = "";
		
		@Override
		protected void onPreExecute() {

			
			dl.setContentView(R.layout.village_wise_progress_dialog);
			
			TextView pro_tv1=(TextView)dl.findViewById(R.id.pro_textView1);
			tv_villageName=(TextView)dl.findViewById(R.id.pro_textView2);
			progressBar=(ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count=(TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3"+" / 9");
			totalCount = mydb.getAllPWRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			pro_tv1.setText(getResources().getString(R.string.lb_ma_lprd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				final String NAMESPACE = "https://tempuri.org/";
				final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
				final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			
				
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				request.addProperty("id", webserviceId );
				request.addProperty("pwd", webservicePwd );
				request.addProperty("ANM_ID", "0" );
				request.addProperty("State_Code", state_code );
				
				request.addProperty("District_Code", "0" );
				request.addProperty("Rural_Urban", "0" );
				request.addProperty("HealthBlock_Code", "0" );
				request.addProperty("Taluka_Code", "0" );
				request.addProperty("HealthFacility_Code", "0" );
				request.addProperty("HealthSubFacility_Code", "0" );
				request.addProperty("Village_Code", "0" );
				request.addProperty("Mode", "3" );
				request.addProperty("Financial_Year", "0" );
				request.addProperty("Registration_no", rchID );
				request.addProperty("SourceID", "1" );
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.debug = true;
					androidHttpTransport.call(SOAP_ACTION, envelope);
					resultStringPregReg = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg = ", resultStringPregReg);
					try {
						mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd,
								request.toString(), resultStringPregReg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				
				messagePregReg="Exception";
			}
			
			
			// The second request in the same background run. Its catch sets messageMedical
			// independently of messagePregReg.
			try {
				final String NAMESPACE = "https://tempuri.org/";
				final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
				final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			
				
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				request.addProperty("id", webserviceId );
				request.addProperty("pwd", webservicePwd );
				request.addProperty("ANM_ID", "0" );
				request.addProperty("State_Code", state_code );
				
				request.addProperty("District_Code", "0" );
				request.addProperty("Rural_Urban", "0" );
				request.addProperty("HealthBlock_Code", "0" );
				request.addProperty("Taluka_Code", "0" );
				request.addProperty("HealthFacility_Code", "0" );
				request.addProperty("HealthSubFacility_Code", "0" );
				request.addProperty("Village_Code", "0" );
				request.addProperty("Mode", "4" );
				request.addProperty("Financial_Year", "0" );
				request.addProperty("Registration_no", rchID );
				request.addProperty("SourceID", "1" );
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.debug = true;
					androidHttpTransport.call(SOAP_ACTION, envelope);
					resultStringMotherMedical = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg2 = ", resultStringMotherMedical);
					try {
						mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd,
								request.toString(), resultStringMotherMedical);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				
				messageMedical="Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl != null && dl.isShowing()) {
				 if (!isFinishing() && !isDestroyed()) {
				dl.dismiss();
				 // Both flags must be null to continue. On failure both are cleared, including the
				 // one that did not fail.
				 if(messageMedical==null && messagePregReg==null){
				new ANC().execute();
				 } else {
	                 showAlert(getResources().getString(R.string.lb_ma_more1));
	                 messageMedical=null;
	                 messagePregReg=null;
	                 }
				 }
			
			}

		}

	}
	
	/**
	 * Labelled 1 / 9. It sends a Mode 1 request for the tapped rchID into resultStringEC, and on
	 * success marks the registration with updateDownloadStatusPendWeb and starts ECTracking.
	 */
	class ECReg extends AsyncTask<Void, Void, Void> {
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		/**
		 * ProgressDialog.show creates and displays the dialog as soon as the task object is
		 * constructed on the UI thread. onPreExecute then swaps in the custom progress layout, and
		 * every task in the chain does the same.
		 */
		ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		
		/**
		 * onPreExecute runs on the UI thread before doInBackground, so the dialog views and
		 * textView_service_count are set up here.
		 */
		@Override
		protected void onPreExecute() {

			
			dl.setContentView(R.layout.village_wise_progress_dialog);
			
			TextView pro_tv1=(TextView)dl.findViewById(R.id.pro_textView1);
		
			tv_villageName=(TextView)dl.findViewById(R.id.pro_textView2);
			progressBar=(ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count=(TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1"+" / 9");
			totalCount = mydb.getAllECRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			pro_tv1.setText(getResources().getString(R.string.lb_ma_lecd));
			dl.show();

		}

		/**
		 * Runs off the UI thread. An exception from building the request, the call or reading the
		 * response lands in the outer catch and sets messageEC, which stops the chain in
		 * onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				final String NAMESPACE = "https://tempuri.org/";
				final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
				final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			
				
				// Every download sends the same fields: the login as id and pwd, State_Code from
				// the location codes, "0" for ANM_ID and the other location filters, Mode to pick
				// the data set, the registration number, and SourceID "1".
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
				request.addProperty("Mode", "1");
				request.addProperty("Financial_Year", "0" );
				request.addProperty("Registration_no", rchID );
				request.addProperty("SourceID", "1" );
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.debug = true;
					androidHttpTransport.call(SOAP_ACTION, envelope);
					// responseDump is the raw response text, which the EC section later parses as
					// XML for its Records elements.
					resultStringEC = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result ec reg = ", resultStringEC);
					try {
						mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd,
								request.toString(), resultStringEC);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				
				messageEC="Exception";
			}
			
			
			return null;
		}

		/**
		 * The step count resets here: messageEC is cleared after a failure, so tapping the row
		 * again repeats the whole chain from ECReg.
		 */
		@Override
		protected void onPostExecute(Void result) {

			if (dl != null && dl.isShowing()) {
				dl.dismiss();
				 if(messageEC==null){
			    	  mydb.updateDownloadStatusPendWeb(rchID);
			    	  
				new ECTracking().execute();
				 } else {
	                 showAlert(getResources().getString(R.string.lb_ma_more1));
	                 messageEC=null;
	                 }
			
			}

		}

	}}
