/*
 * Lists registered pregnant women from the local database and lets the user narrow the list by
 * subcenter, village and financial year, search it, or sort it. A subcenter choice rebuilds the
 * village spinner and resets the year; village and year choices rebuild the list from the shared
 * village_code and financial_year fields. Lookups share the single cursor field c, which each step
 * closes before reuse. Tapping a row checks that the record is neither deleted on the server nor
 * failed in sync, then passes its columns to Preg_reg.
 */
package org.pelrevik.eanmapp;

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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;

public class Preg_List extends SuperListActivity {
	private DBAdapter mydb;
	/**
	 * Shared lookup cursor used by the spinner listeners and both list builders; whoever reassigns
	 * it closes the previous one first, and onDestroy closes the last one.
	 */
	Cursor c;
	ArrayList<String> lables8;
	/**
	 * Static, so the last connectivity result is shared by every instance of this activity; it is
	 * refreshed in onCreate and onResume.
	 */
	static boolean radio_on = false;
	ToggleButton internet_status;
	
	String state_code ;
	String district_code ;
	String healthblock_code ;
	String healthfacility_code ;
	String healthsubfacility_code ;
	/**
	 * Empty means no village filter, as set when "All" is chosen; it stays null until the village
	 * spinner reports a selection.
	 */
	String village_code ;
	String taluka_code ;
	String anm_id ;
	String asha_id;
	String arep_id;
	/**
	 * Name of the chosen subcenter, first taken from the extras and then overwritten whenever a
	 * subcenter lookup finds a row.
	 */
	String subcenter1;
	ImageView atozsort, search_button;
	ListView lst;
	EditText search ;
	Locale myLocale;
	
	String language;
	Spinner subcenter, village, asha;
	TextView total_record;
	Spinner year;
	String HealthFacility_Type;
	/**
	 * Empty string means every year; otherwise it holds the label chosen in the year spinner,
	 * passed unchanged to getAllPregList1.
	 */
	String financial_year = "";
	/**
	 * Kept as a field so the subcenter listener can find the position of "All" and reset the year
	 * spinner.
	 */
	ArrayAdapter<String> yearAdapter;
	/**
	 * Reset to -1 on every onResume.
	 */
	int ec_no = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);

		// The application locale is applied before any label string is read, so the getString
		// calls below return text in that language.
		setLocale("");

		mydb = DBAdapter.getInstance(getApplicationContext());

		// Without extras, every code field stays null except those set later by listeners or
		// preferences.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			arep_id = extras.getString("arep_id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			taluka_code = extras.getString("taluka_code");
			anm_id = extras.getString("anm_id");
			language = extras.getString("language");
			subcenter1 = extras.getString("subcenter");
			HealthFacility_Type = extras.getString("HealthFacility_Type");
		}
		search = (EditText) findViewById(R.id.search);
		search.setHint(getResources().getString(R.string.lb_al_search));
		TextView subcenter_label = (TextView) findViewById(R.id.subcenter_label);
		subcenter_label.setText(getResources().getString(R.string.lb_sbhdr_sc));
		TextView village_label = (TextView) findViewById(R.id.village_label);
		village_label.setText(getResources().getString(R.string.lb_sbhdr_vl));
		TextView reg_year = (TextView) findViewById(R.id.reg_year_label);
		reg_year.setText(getResources().getString(R.string.lb_sbhdr_year));
		subcenter = (Spinner) findViewById(R.id.subcenter);
		
		// Subcenter names come straight from the database; the first selection event after layout
		// runs the listener below and fills the village spinner.
		List<String> labels8 = mydb.getAllSubCentersVillageDetsAll();
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels8);
		// Drop down layout style - list view with radio button
		dataAdapter8
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		subcenter.setAdapter(dataAdapter8);
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The chosen label is used as the lookup key, so two subcenters with the same name
				// resolve to whichever row the query returns first.
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) c.close();
				c = mydb.getSubcenterCode(item);
				// If getSubcenterCode finds no row, healthsubfacility_code and subcenter1 keep
				// their earlier values.
				if (c.moveToFirst()) {
					healthsubfacility_code = c.getString(c
							.getColumnIndex("HealthSubFacility_Code"));
					subcenter1 = item;
				}
				if (c != null) c.close();
				// This second lookup overrides the first one whenever it returns a row, and its
				// first column becomes both the village-list key and healthsubfacility_code.
				c = mydb.getSubcenterCodeVillageDets(item);
				// Stays "all" when no row matches, so getAllVillageList returns just the single
				// entry "All".
				String sc_code = "all";
				if (c.moveToFirst()) {
					sc_code = c.getString(0);
					healthsubfacility_code = c.getString(0);
					subcenter1 = item;
				}

				// getAllVillageList closes c again before its own query, so c here must not be
				// read after this call.
				List<String> labels9 = getAllVillageList(sc_code);
				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(
						Preg_List.this, android.R.layout.simple_spinner_item,
						labels9);
				// Drop down layout style - list view with radio button
				dataAdapter9
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// attaching data adapter to spinner
				village.setAdapter(dataAdapter9);
				
				// Changing the subcenter clears the year filter; this depends on year and
				// yearAdapter, which are assigned further down in onCreate, before any selection
				// is reported.
				financial_year = "";
				year.setSelection(yearAdapter.getPosition("All"));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		village = (Spinner) findViewById(R.id.village);
		// An empty code does not equal "all", so the first fill runs the village query with an
		// empty subcenter code rather than showing only "All".
		List<String> labels9 = getAllVillageList("");
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels9);
		// Drop down layout style - list view with radio button
		dataAdapter9
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		village.setAdapter(dataAdapter9);
		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) c.close();
				// The cursor is fetched even for "All", but it is read only in the else branch.
				c = mydb.getVillageCode(item);
				if (item.equalsIgnoreCase("All")) {
					village_code = "";
				} else {
					// If the named village has no row, village_code keeps its previous value and
					// the list stays filtered by that village.
					if (c.moveToFirst()) {
						village_code = c.getString(c
								.getColumnIndex("village_code"));
					}
				}
				// The list is rebuilt from the current village and year filters, so this listener
				// and the year listener always combine both.
				Cursor pregList = mydb.getAllPregList1(village_code, financial_year);
				// healthfacility_code is resolved again for every village choice, using the
				// subcenter code that the subcenter listener set.
				healthfacility_code = mydb.getHealthFacilityCode(village_code,
						healthsubfacility_code);
				
				// Each column in from is shown in the view at the same index in to: name to
				// name_entry, child to edd_entry, _id to slno, resources to dob_entry.
				String[] from = new String[] { "name", "child", "_id", "resources" };
				int[] to = new int[] { R.id.name_entry, R.id.edd_entry,
						R.id.slno, R.id.dob_entry };
				LazyCursorAdapterPreg dataAdapter = new LazyCursorAdapterPreg(
						Preg_List.this, R.layout.list_row, pregList, from, to);
				setListAdapter(dataAdapter);
				replaceListCursor(pregList);

				// The same row count fills both numbers, so 12 matching rows read as the total
				// label, 12, the "of" label, 12, then the records label.
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)+pregList.getCount()+getResources().getString(R.string.lb_cpncl_of)+pregList.getCount()+getResources().getString(R.string.lb_cpncl_records));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		asha = (Spinner) findViewById(R.id.asha);
		// Names arrive in query order with possible repeats; the set below turns A, B, A into A,
		// B.
		List<String> labels10 = getAllAshaList();
		
		// drop duplicate names while keeping their order
		List<String> labels11 = new ArrayList<String>(new LinkedHashSet<String>(labels10));
		
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter10 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels11);
		// Drop down layout style - list view with radio button
		dataAdapter10
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		asha.setAdapter(dataAdapter10);
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				if (c != null) c.close();
				// Sets only the asha_id field; the row click sends the row's own asha_id column
				// instead.
				c = mydb.getAshaCode(item);
				if (c.moveToFirst()) {
					asha_id = c.getString(c.getColumnIndex("asha_code"));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// btn_internet2 marks a connection and btn_internet1 marks none; onResume repeats this
		// check.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet1);
		}
		TextView tv = (TextView) findViewById(R.id.tvheading);
		tv.setText(getResources().getString(R.string.pregnant_woman));
		
		try {
			SharedPreferences settings = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			// The stored "subid" replaces any anm_id received in the extras, and becomes empty if
			// the preference is absent.
			anm_id = settings.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		// The header shows the ANM id and the app version joined by a vertical bar, for example
		// 1234 | 2.1.
		String displayMessage = anm_id + " | " + version;
		((MyTextView)findViewById(R.id.anmIdTV)).setText(displayMessage);

		// total_record must be set here before any spinner listener fires, because every listener
		// writes to it.
		total_record = (TextView)findViewById(R.id.total_record);
		mydb = DBAdapter.getInstance(getApplicationContext());
		 // At this point no village has been chosen and financial_year is empty, so the query runs
		 // with an unset village filter.
		 Cursor pregList = mydb.getAllPregList1(village_code, financial_year);
			String[] from = new String[] {"name", "child","_id","resources"};
			int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno,R.id.dob_entry};
			LazyCursorAdapterPreg dataAdapter = new LazyCursorAdapterPreg(Preg_List.this,R.layout.list_row, pregList, from, to);
			setListAdapter(dataAdapter);
			replaceListCursor(pregList);
		 
		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// This ignores the village and year filters and lists every record from
					// getAllPregListAlpha.
					Cursor alphaList = mydb.getAllPregListAlpha();
					// The first number comes from getPregCount and the second from
					// getPregCountCustom with an empty term.
					total_record.setText(getResources().getString(R.string.lb_cpncl_total)+mydb.getPregCount()+getResources().getString(R.string.lb_cpncl_of)
							+ mydb.getPregCountCustom("")
							+ getResources().getString(R.string.lb_cpncl_records));
					String[] from = new String[] {"name", "child","_id","resources"};
					int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno,R.id.dob_entry};
					LazyCursorAdapterPreg dataAdapter = new LazyCursorAdapterPreg(Preg_List.this,R.layout.list_row, alphaList, from, to);
					setListAdapter(dataAdapter);
					replaceListCursor(alphaList);
			}
		});
		
		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The search text is read when the button is pressed, so an empty box passes
					// an empty term to the query.
					Cursor customList = mydb.getAllPregListCustom(search.getText().toString());
					// Shows matches against the unfiltered count; for example, 3 hits out of 40
					// records read as total, 3, of, 40, records.
					total_record.setText(getResources().getString(R.string.lb_cpncl_total)+mydb.getPregCountCustom(search.getText().toString())+getResources().getString(R.string.lb_cpncl_of)
							+ mydb.getPregCountCustom("")
							+ getResources().getString(R.string.lb_cpncl_records));
					String[] from = new String[] {"name", "child","_id","resources"};
					int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno,R.id.dob_entry};
					LazyCursorAdapterPreg dataAdapter = new LazyCursorAdapterPreg(Preg_List.this,R.layout.list_row, customList, from, to);
					setListAdapter(dataAdapter);
					replaceListCursor(customList);
			}
		});

		

		//year List of finanancial years
		year = (Spinner) findViewById(R.id.year);
		// The year list comes from AppUtils; an entry labelled "All" (any case) maps to an empty
		// financial_year below.
		List<String> labels12 = AppUtils.getFinancialYearList();	
		// Creating adapter for spinner
		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels12);
		// Drop down layout style - list view with radio button
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		year.setAdapter(yearAdapter);
		// Spinner click listener
		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String item = parent.getItemAtPosition(position).toString();

				if (item.equalsIgnoreCase("All"))
					financial_year = "";
				else
					financial_year = item;

				Cursor yearList = mydb.getAllPregList1(village_code, financial_year);
				// This uses the lb_ab_* strings, while the other handlers use lb_cpncl_*, and both
				// numbers are the size of yearList.
				total_record.setText(getResources().getString(R.string.lb_ab_total)+yearList.getCount()+getResources().getString(R.string.lb_ab_of)+yearList.getCount()+getResources().getString(R.string.lb_ab_records));
				String[] from = new String[] { "name", "child", "_id",
						"resources" };
				int[] to = new int[] { R.id.name_entry, R.id.edd_entry,
						R.id.slno, R.id.dob_entry };
				LazyCursorAdapterPreg dataAdapter = new LazyCursorAdapterPreg(
						Preg_List.this, R.layout.list_row, yearList, from, to);

				setListAdapter(dataAdapter);
				replaceListCursor(yearList);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		lst = (ListView) findViewById(android.R.id.list);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,int myItemInt, long mylng) {
				// The adapter item is the list cursor already moved to the tapped row, so the
				// getString calls below read that row.
				Cursor selectedFromList = (Cursor)(myAdapter.getItemAtPosition(myItemInt));
                
               
                // Records flagged "1" in Deleted_From_Server only show an alert and never open the
                // form.
                if(selectedFromList.getString(selectedFromList.getColumnIndex("Deleted_From_Server")).equalsIgnoreCase("1"))
               {
					AppUtils.showAlertDialog(Preg_List.this,getString(R.string.record_deleted_from_Server));
					return;
    
    	 	}

				 // A record whose _id is in the failed-sync store is blocked the same way, after
				 // the deletion check.
				 boolean isExistsInFailedDatabase=mydb.isRecordFailed(selectedFromList.getString(selectedFromList.getColumnIndex("_id")));
				 if(isExistsInFailedDatabase)
				 {
					AppUtils.showAlertDialog(Preg_List.this,getString(R.string.sync_failed_msg));
					return;

				 }
				
				Intent i = new Intent(getApplicationContext(),Preg_reg.class);
				String ecs = selectedFromList.getString(selectedFromList.getColumnIndex("_id"));
				String reg_date = selectedFromList.getString(selectedFromList.getColumnIndex("ex_text2"));
				String name = selectedFromList.getString(selectedFromList.getColumnIndex("name"));
				String hname = selectedFromList.getString(selectedFromList.getColumnIndex("hname"));
				String mcts_id = selectedFromList.getString(selectedFromList.getColumnIndex("mcts_id"));
				String mobile = selectedFromList.getString(selectedFromList.getColumnIndex("mobile"));
				String address = selectedFromList.getString(selectedFromList.getColumnIndex("address"));
				String adhar = selectedFromList.getString(selectedFromList.getColumnIndex("adhar"));
				String hadhar = selectedFromList.getString(selectedFromList.getColumnIndex("hadhar"));
				String age = selectedFromList.getString(selectedFromList.getColumnIndex("age"));
				String hage = selectedFromList.getString(selectedFromList.getColumnIndex("hage"));
				String asha_id = selectedFromList.getString(selectedFromList.getColumnIndex("asha_id"));
				String id = selectedFromList.getString(selectedFromList.getColumnIndex("id"));
				String rchSrNo = selectedFromList.getString(selectedFromList.getColumnIndex("rchSrNo"));
				Integer religion = selectedFromList.getInt(selectedFromList.getColumnIndex("religion"));
				Integer caste = selectedFromList.getInt(selectedFromList.getColumnIndex("caste"));
				Integer bpl = selectedFromList.getInt(selectedFromList.getColumnIndex("bpl"));
				String account_no = selectedFromList.getString(selectedFromList.getColumnIndex("acc_no"));
				String branch_name = selectedFromList.getString(selectedFromList.getColumnIndex("branch_name"));
				String ifsc_code = selectedFromList.getString(selectedFromList.getColumnIndex("ifsc_code"));
				String rch_id = selectedFromList.getString(selectedFromList.getColumnIndex("rch_id"));
				String case_no = selectedFromList.getString(selectedFromList.getColumnIndex("case_no"));
				String surveyDate = selectedFromList.getString(selectedFromList.getColumnIndex("survey_date"));
				String woman_dob = selectedFromList.getString(selectedFromList.getColumnIndex("Wife_DOB"));
				String whosemobile = selectedFromList.getString(selectedFromList.getColumnIndex("whose_mobile"));
				Integer bank_code = selectedFromList.getInt(selectedFromList.getColumnIndex("bank_code"));
				// Total births is the male count plus the female count, for example 2 + 1 gives 3.
				Integer tbirth = selectedFromList.getInt(selectedFromList.getColumnIndex("children_born_male"))+selectedFromList.getInt(selectedFromList.getColumnIndex("childern_born_female"));
				// These locals shadow the fields of the same name, so Preg_reg receives the row's
				// own location codes rather than the spinner selections.
				String village_code = "";
				String healthsubfacility_code = "";
				String healthfacility_code = "";
				String subcenter = "";
                // If any lookup here throws, the values not yet read stay as empty strings and the
                // form still opens.
                try
                {
                	village_code = selectedFromList.getString(selectedFromList.getColumnIndex("village"));
					healthsubfacility_code = selectedFromList.getString(selectedFromList.getColumnIndex("HealthSubFacility_Code"));
					healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
                	
					subcenter = selectedFromList.getString(selectedFromList.getColumnIndex("subcenter"));
					// A null or empty subcenter column is filled by looking up the name from the
					// subfacility and village codes.
					if(subcenter == null || subcenter.length()<=0)
						subcenter = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code,village_code);
					
                }
                catch(Exception e)
                {
                	e.printStackTrace();
                }
				
				i.putExtra("ecs",ecs);
				i.putExtra("reg_date",reg_date);
				i.putExtra("name",name);
				i.putExtra("hname",hname);
				i.putExtra("mcts_id",mcts_id);
				i.putExtra("mobile",mobile);
				i.putExtra("address",address);
				i.putExtra("adhar",adhar);
				i.putExtra("hadhar",hadhar);
				i.putExtra("age",age);
				i.putExtra("hage",hage);
				i.putExtra("arep_id",arep_id);
				// This is the row's local asha_id, not the field set by the ASHA spinner.
				i.putExtra("asha_id",asha_id);
				i.putExtra("id",id);
				i.putExtra("state_code",state_code);
				i.putExtra("district_code",district_code);
				i.putExtra("healthblock_code",healthblock_code);
				i.putExtra("healthfacility_code",healthfacility_code);
				i.putExtra("healthsubfacility_code",healthsubfacility_code);
				i.putExtra("village_code",village_code);
				i.putExtra("taluka_code",taluka_code);
				i.putExtra("HealthFacility_Type",HealthFacility_Type);
				i.putExtra("anm_id",anm_id);
				i.putExtra("rchSrNo",rchSrNo);
				i.putExtra("religion",religion);
				i.putExtra("caste",caste);
				i.putExtra("bpl",bpl);
				i.putExtra("acc_no",account_no);
				i.putExtra("ifsc_code",ifsc_code);
				i.putExtra("bank_code",bank_code);
				i.putExtra("branch_name",branch_name);
				i.putExtra("rch_id",rch_id);
				i.putExtra("case_no",case_no);
				i.putExtra("language",language);
				i.putExtra("survey_date",surveyDate);
				i.putExtra("total_birth",tbirth);
				i.putExtra("subcenter",subcenter);
				i.putExtra("whose_mobile",whosemobile);
				i.putExtra("Wife_DOB",woman_dob);
				// Reapplies the application locale just before the next screen starts.
				setLocale(language);
				startActivity(i);
			}
		});

	}
	/**
	 * The list cursor is released before mydb.close(), so no open cursor outlives the database
	 * connection.
	 */
	@Override
	public void onDestroy() {
		// The cursor last stored in c and the list's current cursor are closed here.
		if(c!=null)
			c.close();
		replaceListCursor(null);
		mydb.close();
			super.onDestroy();
	}
	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so on first start the list below is built a
		// second time.
		ec_no=-1;

		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet1);
		}
		// The locale and database handle are taken again on every return, then the list is rebuilt
		// with the current filters so changes made in Preg_reg appear.
		setLocale("");
		mydb = DBAdapter.getInstance(getApplicationContext());
		 Cursor pregList = mydb.getAllPregList1(village_code, financial_year);
		 	// Both numbers come from getPregCount, whatever the village and year filters are.
		 	total_record.setText(getResources().getString(R.string.lb_cpncl_total)+mydb.getPregCount()+getResources().getString(R.string.lb_cpncl_of)+mydb.getPregCount()+getResources().getString(R.string.lb_cpncl_records));
			String[] from = new String[] {"name", "child","_id","resources"};
			int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno,R.id.dob_entry};
			LazyCursorAdapterPreg dataAdapter = new LazyCursorAdapterPreg(Preg_List.this,R.layout.list_row, pregList, from, to);
			setListAdapter(dataAdapter);
			replaceListCursor(pregList);

	}
	/**
	 * Updates the configuration on the activity's Resources, so only strings read after this call
	 * use the new locale.
	 */
	public void setLocale(String lang) {
		// the locale comes from the application, not from the argument
		String appLocale = ((GlobalVariable) this.getApplication()).getLocale();
		Locale locale = new Locale(appLocale);

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);

	}
	/**
	 * Returns village names for a subcenter code; "all" in any case gives just ["All"], and a code
	 * with no villages gives an empty list.
	 */
	public List<String> getAllVillageList(String subcode) {
		List<String> villageslist = new ArrayList<String>();
		if (subcode.equalsIgnoreCase("all")) {
			villageslist.add("All");
		} else {
			// Reassigns the shared cursor c, closing whatever lookup cursor it held before.
			if (c != null) c.close();
			c = mydb.getSelectVillageNewVillageDets(subcode);

			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					villageslist.add(c
							.getString(c.getColumnIndex("village_name")));
				} while (c.moveToNext());
			}

		}
		// returning lables
		return villageslist;
	}

	/**
	 * Returns every ASHA name in cursor order, repeats included, and leaves c open on the ASHA
	 * query.
	 */
	public List<String> getAllAshaList() {
		List<String> labels = new ArrayList<String>();

		if (c != null) c.close();
		c = mydb.getSelectAsha();

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				labels.add(c.getString(c.getColumnIndex("asha_name")));
			} while (c.moveToNext());

		}
		// returning lables
		return labels;

	}


	/**
	 * Closes this screen and returns to the previous one on the back stack.
	 */
	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		// finish_all is sent as true so Home can act on it; clear-top removes activities above an
		// existing Home, and single-top reuses that instance instead of creating a new one.
		Intent done = new Intent(getApplicationContext(), Home.class);
		done.putExtra("finish_all", true);
		done.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(done);
	}
}
