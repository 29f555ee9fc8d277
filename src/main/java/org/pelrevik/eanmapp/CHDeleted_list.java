/*
 * Shows the list of deleted child records and lets the user narrow it by subcenter, village and
 * financial year, sort it alphabetically or search it by text. onCreate reads location codes from
 * the intent, then wires four spinners and two image buttons. A subcenter choice rebuilds the
 * village spinner and resets the year to "All". Village and year choices re-run
 * getAllDeletedChildList1 with the current village_code and financial_year and rebind the list.
 * One shared cursor field serves every lookup and is closed before each reuse and in onDestroy.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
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

import org.pelrevik.control.MyTextView;

public class CHDeleted_list extends SuperListActivity {
	private DBAdapter mydb;
	EditText search;
	ImageView Search_image;
	ImageView atozsort;
	ListView lst;
	
	/**
	 * These codes start as intent extras; the subcenter and village listeners later overwrite
	 * healthsubfacility_code, healthfacility_code and village_code.
	 */
	String arep_id,state_code,district_code,healthblock_code,healthfacility_code,healthsubfacility_code,taluka_code,village_code,asha_id1,anm_id,HealthFacility_Type;
	/**
	 * Shared by the spinner listeners and both list helpers; each closes the previous cursor
	 * before assigning a new one, so only one stays open at a time.
	 */
	Cursor cursor;
	int asha_id=-1,rep_ind=-1;
	Spinner  subcenter,village,asha,year;
	String subcenter1;
	ArrayList<String> lables8;
	/**
	 * An empty string means no year filter; the year spinner maps "All" to "".
	 */
	String financial_year="";
	TextView total_record;
	ToggleButton internet_status;
	/**
	 * Static, so it is shared across instances; refreshed in both onCreate and onResume.
	 */
	static boolean radio_on;
	ArrayAdapter<String> yearAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		mydb = DBAdapter.getInstance(getApplicationContext());
		Bundle extras = getIntent().getExtras();
		// Without extras every code field stays null.
		if (extras != null) {
			arep_id= extras.getString("arep_id");
			state_code= extras.getString("state_code");
			district_code= extras.getString("district_code");
			healthblock_code= extras.getString("healthblock_code");
			healthfacility_code= extras.getString("healthfacility_code");
			healthsubfacility_code= extras.getString("healthsubfacility_code");
			taluka_code= extras.getString("taluka_code");
			anm_id= extras.getString("anm_id");
			subcenter1= extras.getString("subcenter");
			village_code= extras.getString("village_code");
			HealthFacility_Type= extras.getString("HealthFacility_Type");}
		
		try {
				// The "subid" preference replaces anm_id even when the intent supplied one, and
				// falls back to "" when the preference is absent.
				SharedPreferences settings = getSharedPreferences("MyPrefs", MODE_PRIVATE);
				anm_id = settings.getString("subid","");
		} catch (Exception e) {
				e.printStackTrace();
		}
		String verCode = AppUtils.getVersion(getApplicationContext());
		// Header text is the id and app version joined by " | ", for example "A12 | 2.1".
		String anmIdText=anm_id+" | "+verCode;
		((MyTextView) findViewById(R.id.anmIdTV)).setText(anmIdText);
		
		
		
		Search_image=(ImageView)findViewById(R.id.search_button);
		
		
		search=(EditText)findViewById(R.id.search);
		search.setHint(getResources().getString(R.string.lb_al_search));
		
		((TextView)findViewById(R.id.subcenter_label)).setText(getResources().getString(R.string.lb_sbhdr_sc));
		((TextView)findViewById(R.id.village_label)).setText(getResources().getString(R.string.lb_sbhdr_vl));
		((TextView)findViewById(R.id.reg_year_label)).setText(getResources().getString(R.string.lb_sbhdr_year));
		
		subcenter = (Spinner)findViewById(R.id.subcenter);
		List<String> subcenterList = null;
		subcenterList = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, subcenterList);
		subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(subcenterAdapter);
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?>  arg0, View arg1,
					int arg2, long arg3) {
				String SubName = arg0.getItemAtPosition(arg2).toString();
	
				if (cursor != null) cursor.close();
				// First lookup sets the subfacility code from its named column when the subcenter
				// name matches.
				cursor = mydb.getSubcenterCode(SubName);
				
				if (cursor.moveToFirst()) {
					healthsubfacility_code = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
					subcenter1=SubName;}
				
				// Stays "all" when the second lookup finds no row, which makes the village spinner
				// show only "All".
				String Subcentercode="all";
				cursor.close();
				// When this lookup returns a row, its first column overwrites the code from the
				// first lookup.
				cursor = mydb.getSubcenterCodeVillageDets(SubName);
				
				if (cursor.moveToFirst()) {
					Subcentercode = cursor.getString(0);
					healthsubfacility_code = cursor.getString(0);
				subcenter1=SubName;}
				
		        List<String> villageList = getAllVillageList(Subcentercode);
		        ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(CHDeleted_list.this,
						android.R.layout.simple_spinner_item, villageList);
				dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter8);
				// Changing subcenter clears the year filter, and the year spinner is moved back to
				// "All" to match.
				financial_year="";
				year.setSelection(yearAdapter.getPosition("All"));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	
	
		village = (Spinner)findViewById(R.id.village);
		lables8 = new ArrayList<String>();
		// An empty code is not "all", so this queries villages for "" rather than returning the
		// single "All" entry.
		List<String> villageList = getAllVillageList("");
        ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(CHDeleted_list.this,
				android.R.layout.simple_spinner_item, villageList);
		dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter8);
		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?>  arg0, View arg1,
					int arg2, long arg3) {
				String SubName = arg0.getItemAtPosition(arg2).toString();
				if (cursor != null) cursor.close();
				cursor = mydb.getVillageCode(SubName);
				// "All" clears the village filter; otherwise, if no row matches, village_code
				// keeps its previous value.
				if (SubName.equalsIgnoreCase("All")) {
					
					village_code= "";
				}
				else {
				if (cursor.moveToFirst()) {
					village_code = cursor.getString(cursor.getColumnIndex("village_code"));
				}
				
				
				}
				
				// Applies the village and year filters together; an empty value for either means
				// no filter on that field.
				net.sqlcipher.Cursor result2 = mydb.getAllDeletedChildList1(village_code,financial_year); 
				// Recomputes the facility code from the newly chosen village and the current
				// subfacility code.
				healthfacility_code=mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
				String[] from = new String[] { "hname","name", "_id"  };
				int[] to = new int[] {R.id.name_entry,R.id.edd_entry,R.id.slno};
				LazyCursorAdapterChildDeleted notes = new LazyCursorAdapterChildDeleted(CHDeleted_list.this,
	                R.layout.list_row_imnci, result2, from, to);
				setListAdapter(notes);
				// The same row count fills both slots, so 12 rows read as total 12 of 12 records.
				total_record.setText(getResources().getString(R.string.lb_ab_total)+result2.getCount()+getResources().getString(R.string.lb_ab_of)+result2.getCount()+getResources().getString(R.string.lb_ab_records));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		
		
		asha = (Spinner)findViewById(R.id.asha);
		List<String> ashaList = null;
		ashaList = getAllAshaList();
		// LinkedHashSet drops repeated ASHA names but keeps first-seen order, so [A, B, A] becomes
		// [A, B].
		ArrayList<String>  _listAshaWithoutDuplicates = new ArrayList<String>( new LinkedHashSet<String>( ashaList ) );
		ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(CHDeleted_list.this,
				android.R.layout.simple_spinner_item, _listAshaWithoutDuplicates);
		dataAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter7);
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?>  arg0, View arg1,
					int arg2, long arg3) {
				String AshaName = arg0.getItemAtPosition(arg2).toString();
				if (cursor != null) cursor.close();
				cursor = mydb.getAshaCode(AshaName);
				if (cursor.moveToFirst()) {
					// asha_id1 changes only when the name matches a row; otherwise it keeps its
					// last value.
					asha_id1 = cursor.getString(cursor.getColumnIndex("asha_code"));
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	
		
		
		internet_status=(ToggleButton)findViewById(R.id.internet_status);
		// The toggle background shows the current connectivity state: btn_internet2 when
		// connected, btn_internet1 when not.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if(radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1); }
		
		((TextView)findViewById(R.id.tvheading)).setText(getResources().getString(R.string.lb_ch_deleted));
		
		total_record=(TextView)findViewById(R.id.total_record);
		
         mydb = DBAdapter.getInstance(getApplicationContext());
         // The first list is unfiltered; the total count label is not set here and is filled by
         // later filter actions.
         net.sqlcipher.Cursor result = mydb.getAllDeletedChildList(); 
         
         String[] from = new String[] {"hname" ,"name", "_id"  };
         int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

         LazyCursorAdapterChildDeleted notes = new LazyCursorAdapterChildDeleted(this,
                 R.layout.list_row_imnci, result, from, to);
         setListAdapter(notes);

		 
		atozsort=(ImageView)findViewById(R.id.atozsort);
			atozsort.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View arg0) {
					// deleted children sorted alphabetically
					Cursor result = mydb.getAllDeletedChildListAlpha(); 
					total_record.setText(getResources().getString(R.string.lb_ab_total)+result.getCount()+getResources().getString(R.string.lb_ab_of)+result.getCount()+getResources().getString(R.string.lb_ab_records));
					LazyCursorAdapterChildDeleted dataAdapter = new LazyCursorAdapterChildDeleted(CHDeleted_list.this,
			                R.layout.list_row_imnci, result, from, to);
					setListAdapter(dataAdapter);
				}
			});
		

		Search_image.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
							
								// The search text is the only criterion; village and year filters
								// are not passed.
								Cursor result = mydb.getAllDeletedChildListCustom(search.getText().toString()); 
									total_record.setText(getResources().getString(R.string.lb_ab_total)+result.getCount()+getResources().getString(R.string.lb_ab_of)+result.getCount()+getResources().getString(R.string.lb_ab_records));
									LazyCursorAdapterChildDeleted notes = new LazyCursorAdapterChildDeleted(CHDeleted_list.this,
							                R.layout.list_row_imnci, result, from, to);
									setListAdapter(notes);
									
							}
					});
		
		
		
		
		
		lst = (ListView)findViewById(android.R.id.list);
		year = (Spinner)findViewById(R.id.year);
		List<String> yearList = null;
		yearList = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(CHDeleted_list.this,
				android.R.layout.simple_spinner_item, yearList);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?>  arg0, View arg1,
					int arg2, long arg3) {
				String yearNo = arg0.getItemAtPosition(arg2).toString();
				// "All" in any letter case maps to an empty filter; any other entry is passed on
				// as the year text.
				if (yearNo.equalsIgnoreCase("All")) {
					
					financial_year= "";
				}
				else {
				
					financial_year=yearNo;
				
				}
				
				net.sqlcipher.Cursor result2 = mydb.getAllDeletedChildList1(village_code,financial_year); 
				// The count is taken from fresh queries with the same arguments as result2, so it
				// matches result2's row count.
				total_record.setText(getResources().getString(R.string.lb_ab_total)+mydb.getAllDeletedChildList1(village_code,financial_year).getCount()+getResources().getString(R.string.lb_ab_of)+mydb.getAllDeletedChildList1(village_code,financial_year).getCount()+getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterChildDeleted notes = new LazyCursorAdapterChildDeleted(CHDeleted_list.this,
		                R.layout.list_row_imnci, result2, from, to);
				setListAdapter(notes);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public void onDestroy() {
		// Closes the shared cursor before closing the database so no open cursor outlives it.
		if(cursor!=null)
			cursor.close();
		mydb.close();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		// Clears any ASHA selection each time the screen comes back to the foreground.
		asha_id = -1;
		super.onResume();
		// Re-checks connectivity, since it may have changed while the screen was in the
		// background.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if(radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1); }
		
		
		
	
	mydb = DBAdapter.getInstance(getApplicationContext());
	
      // Rebinds with the current village and year filters, so returning from another screen keeps
      // the user's filtering.
      net.sqlcipher.Cursor result = mydb.getAllDeletedChildList1(village_code,financial_year); 
      
      String[] from = new String[] {"hname" ,"name", "_id"  };
      int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

      LazyCursorAdapterChildDeleted notes = new LazyCursorAdapterChildDeleted(this,
              R.layout.list_row_imnci, result, from, to);
      setListAdapter(notes);
}
	
	/**
	 * Returns a single "All" entry without querying when the code is "all" in any letter case;
	 * otherwise returns village names in query order, or an empty list if none match.
	 */
	public List<String> getAllVillageList(String code){
		List<String> labels = new ArrayList<String>();
		
		if (code.equalsIgnoreCase("all")) {
			labels.add("All");
		}
		else {
		// Reuses the shared cursor field, so calling this invalidates any cursor a listener opened
		// earlier.
		if (cursor != null) cursor.close();
		cursor = mydb.getSelectVillageNewVillageDets(code);
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(cursor.getColumnIndex("village_name")));
			} while (cursor.moveToNext());}}
		return labels;}
	
	/**
	 * Collects every ASHA name from getSelectAsha in query order; duplicates are kept and removed
	 * by the caller.
	 */
	public List<String> getAllAshaList(){
		List<String> labels = new ArrayList<String>();
		if (cursor != null) cursor.close();
		cursor = mydb.getSelectAsha();
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(cursor.getColumnIndex("asha_name")));
			} while (cursor.moveToNext());}
		return labels;
	}

	
	@Override
	public void Pback(View view) {
		// Back closes only this screen.
		finish();
	}

	@Override
	public void Phome(View view) {
		// CLEAR_TOP with SINGLE_TOP reuses an existing Home instance and closes the activities
		// above it; the finish_all extra is passed along to Home.
		Intent in = new Intent(getApplicationContext(), Home.class);in.putExtra("finish_all", true);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);startActivity(in);
	}
}
