package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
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

/**
 * Lists eligible-couple records for re-registration. The sub-centre, village and year spinners
 * filter the list, and tapping a row pulls that record from RCH.
 */
public class ECReReg_list extends SuperListActivity {
	int ec_no =- 1; 
	private DBAdapter mydb;
	Integer workplan=0;
	Cursor c;
	Spinner village, subcenter, asha, year;
	List<String> Asha_lables = new ArrayList<String>();
	TextView textView_service_count, total_record;
	private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
	private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
	private static final String NAMESPACE1 = "https://tempuri.org/";
	ListView lst;
	Locale myLocale;
	ArrayList<String> lables8;
	String messagePregReg,messagePnc,messageDelivery,messageABHA,messageEC,messageMedical,messageChild, messageInfant, messageECTracking, messageANC, messageChildTrack2012, messageInfantPnc; 
	String asha_id,case_no,arep_id,state_code,district_code,healthblock_code,healthfacility_code,healthsubfacility_code,village_code,village_name,anm_id,taluka_code,language,resultStringPnc,resultStringECTacking,resultStringAnc,resultStringMotherMedical,currentDate,ec_id,HealthFacility_Type;
	String _id;
	String resultStringPregReg,resultStringDelivery,resultStringABHA,resultStringEC,resultStringChildReg,resultStringChildTracking,resultStringChildPnc,resultStringInfantReg;
	final String[] from = new String[] { "name", "child", "_id","resources" };
	final int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno, R.id.dob_entry};
	EditText search;
	ImageView search_button,atozsort;
	ToggleButton internet_status;
	ArrayAdapter<String> yearAdapter;
	String financial_year = "";
	static boolean radio_on;
	String rchID = "";
	String crchID = "";
	String caseNo="";
	int case_no1=1;
	String immu_name=null;
	String subcenter1,infant_no,webserviceId,webservicePwd;
	ArrayList<String> childRCHIDList = new ArrayList<String>();
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

    @SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; calling it afterwards throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		setLocale("");
		mydb = DBAdapter.getInstance(this.getApplicationContext());
		 
		Bundle b = getIntent().getExtras();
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
		
		List<String> lables5 = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, lables5);
		dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter5);
		
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	        	String subcenter_name = parent.getItemAtPosition(position).toString();
	        	
	        	c = mydb.getSubcenterCode(subcenter_name);
				if (c.moveToFirst()) {
					subcenter1=subcenter_name;
					healthsubfacility_code=c.getString(c.getColumnIndex("HealthSubFacility_Code"));
				}
				
				// This runs after getSubcenterCode, so when both queries find a row the
				// village-details code wins and replaces healthsubfacility_code.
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
	        	
				// A real code gives that sub-centre's village names, and "all" gives the single
				// entry "All". Installing a new adapter changes the village selection.
				List<String> lables = getAllVillageList(sub_code);
				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(ECReReg_list.this, android.R.layout.simple_spinner_item, lables);
				dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter1);
				
				 // Clear the year filter before resetting the spinner, so that financial_year is
				 // empty even when the spinner already shows "All".
				 financial_year = "";
				year.setSelection(yearAdapter.getPosition("All"));
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {

	        }
	    });
		
		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		
		
		// An empty code is not "all", so the first load queries village details with an empty
		// sub-centre code rather than showing "All".
		List<String> lables = getAllVillageList("");
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, lables);
		dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter1);
		
		if (workplan == 1) {
			// The village handed over by the work plan is preselected by its display name, so it
			// must match an entry in the village list exactly.
			village.setSelection(((ArrayAdapter)village.getAdapter()).getPosition(village_name));
		}
		
		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	        	String village_name = parent.getItemAtPosition(position).toString();
	        	// "All" maps to an empty village_code, which getAllEcReList then receives as its
	        	// village argument.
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
					
					c = mydb.getSelectAsha1(village_code);
					// The result depends on healthsubfacility_code, which the sub-centre listener
					// sets, so the sub-centre choice has to come before the village choice.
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
					}
					total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getAllEcReList(village_code,financial_year).getCount()+getResources().getString(R.string.lb_ab_of)+mydb.getAllEcReList(village_code,financial_year).getCount()+getResources().getString(R.string.lb_ab_records));
					Cursor crs = mydb.getAllEcReList(village_code,financial_year);
					LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, crs, from, to);
					setListAdapter(adapter);
					
	        	}
	        
	        
	        }
	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	       }
	    });
		
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	        	String asha_name = parent.getItemAtPosition(position).toString();
	        	// asha_id keeps its previous value when the name has no matching code.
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
		List<String> fy = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, fy);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		
	    year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,
	                int position, long id) {
	        	String year = parent.getItemAtPosition(position).toString();
	        	// "All" becomes an empty financial_year, and any other entry is passed to
	        	// getAllEcReList as it is.
	        	if(year.equalsIgnoreCase("All"))
	        	{
	        		financial_year = "";
	        	}
	        	else
	        	{
	        		financial_year = year;
	        	}
	        	Cursor crs = mydb.getAllEcReList(village_code,financial_year);
				total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getAllEcReList(village_code,financial_year).getCount()+getResources().getString(R.string.lb_ab_of)+mydb.getAllEcReList(village_code,financial_year).getCount()+getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, crs, from, to);
				setListAdapter(adapter);		

	        }
	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {
	       }
	    });
		
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on=Connectivity.isConnectingToInternet(getApplicationContext());
		
		TextView t = (TextView) findViewById(R.id.tvheading);
		t.setText(getResources().getString(R.string.rereg));			
		String xyz = "";
		try{
		SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// The anm_id from the intent extras is replaced here by the stored "subid" preference. It
		// becomes "" when that key is absent.
		anm_id=sharedpreferences.getString("subid", xyz);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		String anmId = anm_id + " | " + version;
		MyTextView t_anmid = (MyTextView) findViewById(R.id.anmIdTV);
		t_anmid.setText(anmId);
		
		total_record = (TextView) findViewById(R.id.total_record);
		
		// The first load is unfiltered, so both numbers show the same full count.
		total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_of)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_records));
		Cursor crs = mydb.getAllEcReList();
				 
		LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(this, R.layout.list_row, crs, from, to);
		setListAdapter(adapter);
		mydb = DBAdapter.getInstance(this.getApplicationContext());
		
		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Cursor crs2 = mydb.getAllEcReListAlpha();
				// The A-to-Z view is unfiltered, so it shows the full count twice and ignores the
				// current village and year filters.
				total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_of)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterReEcs adapter2 = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, crs2, from, to);
					setListAdapter(adapter2);
					
				 
			}
		});
		
		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Cursor crs = mydb.getAllEcReListCustom(search.getText().toString());
				// Search totals read as matches out of all records, for example "5 of 120".
				total_record.setText(getResources().getString(R.string.lb_ab_total)+crs.getCount() +getResources().getString(R.string.lb_ab_of)+mydb.getECRecount() +getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, crs, from, to);
				setListAdapter(adapter);

		     }
        });
		
		lst = (ListView)findViewById(android.R.id.list);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				Cursor c1 = (Cursor) arg0.getItemAtPosition(position);
				// only records with an RCH id and no pending local changes can be refreshed from RCH
				if(c1.getString(c1.getColumnIndex("rch_id"))!=null&&!(c1.getString(c1.getColumnIndex("rch_id"))).equalsIgnoreCase("0") && mydb.pendingResordCountByID(c1.getString(c1.getColumnIndex("_id")))==0){
				String rch_id = c1.getString(c1.getColumnIndex("rch_id"));
				String case_no_pw = c1.getString(c1.getColumnIndex("case_no"));
				
				// With no connection, show the alert and leave the record unchanged.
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
	@Override	public void onDestroy(){
		// Only the cursor last stored in c is closed here. Cursors handed to list adapters are not
		// tracked by this field.
		if(c!=null)
			c.close();
		mydb.close();
		super.onDestroy();
		
	}
	
	@Override
	protected void onResume()
	{
		// Clear any previously chosen record each time the screen returns.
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
		// Rebuild the list with the current village and year filters so that edits made on other
		// screens appear on return.
		total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getAllEcReList(village_code,financial_year).getCount() +getResources().getString(R.string.lb_ab_of)+mydb.getAllEcReList(village_code,financial_year).getCount() +getResources().getString(R.string.lb_ab_records));
		Cursor crs = mydb.getAllEcReList(village_code,financial_year);
		LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(this, R.layout.list_row, crs, from, to);
		setListAdapter(adapter);
		// setLocale runs again because another screen may have changed the shared resource
		// configuration.
		setLocale("");
	}
	/**
	 * The lang argument is never read. The locale always comes from GlobalVariable.getLocale(),
	 * and this updates the shared Resources configuration.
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
	 * Returns village names for a sub-centre code, or the single entry "All" when the code is
	 * "all" in any case. The list is empty when the sub-centre has no villages.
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
	 * Returns every ASHA name from getSelectAsha, in cursor order. The list is empty when there
	 * are none.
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
	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v){
		Intent myintent= new Intent(getApplicationContext(),org.pelrevik.eanmapp.Home.class);
		myintent.putExtra("finish_all", true);
		// CLEAR_TOP with SINGLE_TOP reuses a running Home instance and finishes every activity
		// above it, this one included. It does not start a second Home.
		myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(myintent);
	}
	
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

}
