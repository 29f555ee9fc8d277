/*
 * Shows abortion records from the local database as a list, filtered by village and financial
 * year, with extra views for alphabetical order and a name search. The filter state lives in
 * village_code, financial_year and healthsubfacility_code, which the spinner listeners update.
 * Choosing a subcenter rebuilds the village spinner and sets the year back to "All". Each village
 * or year selection runs the query again, replaces the list adapter and rewrites the total-count
 * label. onResume reloads the list with whatever filters are current.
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

public class Abortion_list extends SuperListActivity{
	/**
	 * Every query in this screen goes through this DBAdapter, taken from getInstance; onDestroy
	 * closes it.
	 */
	private DBAdapter mydb;
	/**
	 * Shared scratch cursor reused by the listeners and the list helpers; each user closes it
	 * after reading, and onDestroy closes whatever it last held.
	 */
	Cursor cursor;
	ListView lst;
	TextView total_record;
	EditText search;
	String arep_id, state_code, district_code,	healthblock_code, healthfacility_code, healthsubfacility_code, taluka_code,
			anm_id, subcenter1, HealthFacility_Type;
	/**
	 * Both start at -1, and onResume puts asha_id back to -1 on every resume.
	 */
	int asha_id = -1, rep_ind = -1;
	ImageView atozsort, Search_image;
	Spinner subcenter, village, year;
	/**
	 * Null until the village spinner makes a choice; "All" sets it to "", which the list query
	 * receives as the village filter.
	 */
	String village_code;
	ArrayList<String> lables8;
	String asha_id1;
	ArrayAdapter<String> yearAdapter;
	/**
	 * An empty string means no year filter; the year listener sets it, and a subcenter change
	 * clears it.
	 */
	String financial_year = "";
	Spinner asha;
	ToggleButton internet_status;
	/**
	 * Static, so the last connectivity check is shared by all instances; onCreate and onResume
	 * refresh it.
	 */
	static boolean radio_on;

	//*********** Function to handle action of Activity Being Created either for 1st Time or Re-Created **********//
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);

		mydb = DBAdapter.getInstance(getApplicationContext());
		// Without extras the location fields stay null until the spinner listeners fill in what
		// they set.
		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			arep_id = extras.getString("arep_id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			taluka_code = extras.getString("taluka_code");
			anm_id = extras.getString("anm_id");
			subcenter1 = extras.getString("subcenter");
			HealthFacility_Type = extras.getString("HealthFacility_Type");
			
		}


       // Any anm_id from the extras is overwritten here by the "subid" preference, which falls
       // back to "" when the key is missing.
       try {
   		SharedPreferences pref_ANM = getSharedPreferences("MyPrefs",
   				MODE_PRIVATE);
   		anm_id = pref_ANM.getString("subid", "");
   		} catch (Exception e) {
   			e.printStackTrace();
       }
       String versionName=AppUtils.getVersion(getApplicationContext());
       // Header text joins the id and the version with " | ", for example id "A12" and version
       // "2.1" give "A12 | 2.1".
       String anm_ver=anm_id+" | "+versionName;
	   ((MyTextView) findViewById(R.id.anmIdTV)).setText(anm_ver);

		search = (EditText) findViewById(R.id.search);
		search.setHint(getResources().getString(R.string.lb_al_search));
		
		((TextView) findViewById(R.id.subcenter_label))
		.setText(getResources().getString(R.string.lb_sbhdr_sc));
		((TextView) findViewById(R.id.village_label))
		.setText(getResources().getString(R.string.lb_sbhdr_vl));
		((TextView) findViewById(R.id.reg_year_label))
		.setText(getResources().getString(R.string.lb_sbhdr_year));
		
		Search_image = (ImageView) findViewById(R.id.search_button);
		//*********** Spinner Subcenter **********//
		subcenter = (Spinner) findViewById(R.id.subcenter);

		// Spinner Drop down elements
		List<String> subcenters = mydb.getAllSubCentersVillageDetsAll();

		// Subcenter names come from getAllSubCentersVillageDetsAll and are shown in the order the
		// query returns them.
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, subcenters);

		dataAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		subcenter.setAdapter(dataAdapter2);
		subcenter
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Two lookups run in turn: the first reads the HealthSubFacility_Code
						// column, and the second, when it returns a row, overrides that code with
						// its first column.
						String sel = parent.getItemAtPosition(position)
								.toString();
						cursor = mydb.getSubcenterCode(sel);
						if (cursor.moveToFirst()) {
							healthsubfacility_code = cursor.getString(cursor
									.getColumnIndex("HealthSubFacility_Code"));
							subcenter1 = sel;
						}
						// Closed before the field is reassigned, so the first lookup's cursor is
						// not left open.
						cursor.close();
						
						cursor = mydb.getSubcenterCodeVillageDets(sel);
						// If the second lookup finds no row, "all" stays, and getAllVillageList
						// then offers only the single entry "All".
						String Subcentercod = "all";
						if (cursor.moveToFirst()) {
							Subcentercod = cursor.getString(0);
							healthsubfacility_code = cursor.getString(0);
							subcenter1 = sel;
						}
						cursor.close();
						
						   List<String> villages = getAllVillageList(Subcentercod);
						   ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(
									Abortion_list.this,
									android.R.layout.simple_spinner_item, villages);
							dataAdapter3
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							village.setAdapter(dataAdapter3);
				 			// Clears the year filter and moves the year spinner to "All", so the
				 			// new subcenter's villages start from all years.
				 			financial_year = "";
							year.setSelection(yearAdapter.getPosition("All"));	
						}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
	    
		village =  (Spinner) findViewById(R.id.village);
		lables8 = new ArrayList<String>();
		// An empty code is not "all", so this first fill queries villages for an empty subcenter
		// code rather than returning just "All".
		List<String> villages = getAllVillageList("");
		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, villages);
		dataAdapter3
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter3);
		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				String sel = parent.getItemAtPosition(position).toString();
				cursor = mydb.getVillageCode(sel);
				
				// "All" clears village_code whatever the lookup found; for any other name with no
				// matching row, village_code keeps its previous value.
				if (sel.equalsIgnoreCase("All")) {
					village_code = "";

				} else if (cursor.moveToFirst()) {
					village_code = cursor.getString(cursor.getColumnIndex("village_code"));
				}
				cursor.close();
				
				Cursor crs = mydb.getAbortionList1(village_code, financial_year);
				// healthfacility_code is worked out again from the chosen village and the current
				// subfacility code.
				healthfacility_code = mydb.getHealthFacilityCode( village_code, healthsubfacility_code);
				
				final String[] from = new String[] { "hname", "name", "_id" };
				int[] to = new int[] { R.id.name_entry, R.id.edd_entry,
						R.id.slno };
				// The adapter binds the columns hname, name and _id to name_entry, edd_entry and
				// slno in list_row.
				LazyCursorAdapterAbortion adapter = new LazyCursorAdapterAbortion(
						Abortion_list.this, R.layout.list_row, crs, from, to,
						mydb);

				setListAdapter(adapter);
				// The same count appears twice, for example 12 rows gives the total label, 12, the
				// "of" label, 12, then the records label.
				total_record.setText(getResources().getString(R.string.lb_ab_total) + crs.getCount() + getResources().getString(R.string.lb_ab_of) + crs.getCount() + getResources().getString(R.string.lb_ab_records));
				
	      }
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		asha = (Spinner) findViewById(R.id.asha);
		List<String> asha_degit = getAllAshaList();
		// LinkedHashSet drops repeated names and keeps first-seen order, for example [A, B, A]
		// becomes [A, B].
		ArrayList<String> listWithoutDuplicates = new ArrayList<>(new LinkedHashSet<>(
				asha_degit));
		ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,
				listWithoutDuplicates);

		dataAdapter5
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter5);

		// Spinner item selection Listener
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String sel = parent.getItemAtPosition(position).toString();
				// asha_id1 keeps its previous code when no row matches the chosen name.
				cursor = mydb.getAshaCode(sel);
				if (cursor.moveToFirst()) {
					asha_id1 = cursor.getString(cursor.getColumnIndex("asha_code"));

				}
				cursor.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// The toggle background shows btn_internet1 when offline and btn_internet2 when a
		// connection is reported.
		radio_on = Connectivity
				.isConnectingToInternet(getApplicationContext());
		if (!radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);

		}

		((TextView) findViewById(R.id.tvheading)).setText(getResources().getString(R.string.lb_ab_al));

		total_record = (TextView) findViewById(R.id.total_record);
		
		
		mydb = DBAdapter.getInstance(getApplicationContext());
		// At this point village_code is still null and financial_year is "" unless a listener has
		// already run.
		final Cursor crs = mydb.getAbortionList1(village_code, financial_year);
		final String[] from = new String[] {"hname", "name", "_id"};
		final int[] to = new int[] { R.id.name_entry,  R.id.edd_entry, R.id.slno };
		LazyCursorAdapterAbortion adapter = new LazyCursorAdapterAbortion(this,
				R.layout.list_row, crs,from,to,mydb);

		setListAdapter(adapter);
		
		atozsort = (ImageView) findViewById(R.id.atozsort);
			
		atozsort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The alphabetical view ignores the village and year filters, but those stay in
				// their fields, so the next spinner change brings back the filtered list.
				Cursor crs = mydb.getAbortionListAlpha();
				total_record.setText(getResources().getString(R.string.lb_ab_total) + crs.getCount() + getResources().getString(R.string.lb_ab_of) + crs.getCount() + getResources().getString(R.string.lb_ab_records));
				final String[] from = new String[] { "hname", "name", "_id" };
				int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno};

				LazyCursorAdapterAbortion adapter = new LazyCursorAdapterAbortion(
						Abortion_list.this, R.layout.list_row, crs, from, to,
						mydb);

				setListAdapter(adapter);
				
			}
		});
		
		
		
		Search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String searchname = search.getText().toString();
				// The search text is passed as typed, so an empty box passes "" to
				// getAbortionListCustom.
				Cursor crs = mydb.getAbortionListCustom(searchname);
				total_record.setText(getResources().getString(R.string.lb_ab_total) + crs.getCount() + getResources().getString(R.string.lb_ab_of) + crs.getCount() + getResources().getString(R.string.lb_ab_records));
				final String[] from = new String[] { "hname", "name", "_id" };
				int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno};

				LazyCursorAdapterAbortion adapter = new LazyCursorAdapterAbortion(
						Abortion_list.this, R.layout.list_row, crs, from, to,
						mydb);

				setListAdapter(adapter);
				
			}
		});
		lst = (ListView) findViewById(android.R.id.list);
		

		year = (Spinner) findViewById(R.id.year);
		// Spinner Drop down elements
		List<String> financialYearList = AppUtils.getFinancialYearList();

		yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYearList);
		 
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);
		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String sel = parent.getItemAtPosition(position).toString();
				// "All" maps to "", meaning no year filter; any other entry is passed on as the
				// year string.
				if (sel.equalsIgnoreCase("All")) {
					financial_year = "";

				} else {
					financial_year = sel;
				}
				
				Cursor crs = mydb.getAbortionList1(village_code, financial_year);
				
				total_record.setText(getResources().getString(R.string.lb_ab_total) + crs.getCount() + getResources().getString(R.string.lb_ab_of) + crs.getCount() + getResources().getString(R.string.lb_ab_records));
				
				final String[] from = new String[] { "hname", "name", "_id" };
				int[] to = new int[] { R.id.name_entry, R.id.edd_entry,
						R.id.slno };
				LazyCursorAdapterAbortion adapter = new LazyCursorAdapterAbortion(
						Abortion_list.this, R.layout.list_row, crs, from, to,
						mydb);

				setListAdapter(adapter);
	      }
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

			
		});
	}

	@Override
	public void onDestroy() {
		// The null check guards the shared cursor before its final close.
		if(cursor != null)
			cursor.close();
		
		// Closes the shared database adapter as the activity ends.
		mydb.close();


		super.onDestroy();
	}
	
	//****** Functions for Back Btn and Home Btn ***********//	
	@Override
	public void Pback(View v) {
		
		finish();
	}

	@Override
	public void Phome(View v) {
		// Sends Home the flag finish_all; CLEAR_TOP removes activities above an existing Home, and
		// SINGLE_TOP reuses that instance instead of creating a new one.
		final Intent intn = new Intent(
				getApplicationContext(), Home.class);
		intn.putExtra("finish_all", true);
		intn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intn);
	}

	@Override
	protected void onResume() {
		// asha_id is reset before super.onResume runs.
		asha_id = -1;
		super.onResume();
		radio_on = Connectivity
				.isConnectingToInternet(getApplicationContext());
		if (!radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);

		}
		mydb = DBAdapter.getInstance(getApplicationContext());
		// Reloads with the current filters, so records changed on other screens show up on return.
		final Cursor crs = mydb.getAbortionList1(village_code, financial_year);
		final String[] from = new String[] { "hname", "name", "_id" };
		int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno };

		LazyCursorAdapterAbortion adapter = new LazyCursorAdapterAbortion(this,
				R.layout.list_row, crs, from, to,mydb);

		setListAdapter(adapter);

	}

	public List<String> getAllVillageList(String subcentercod) {
		List<String> labels4 = new ArrayList<String>();
		// The check ignores case, so "all" or "ALL" yields ["All"]; any other code, "" included,
		// is queried, and a query with no rows yields an empty list.
		if (!subcentercod.equalsIgnoreCase("all")) {
			cursor=mydb.getSelectVillageNewVillageDets(subcentercod);
			if (cursor.moveToFirst()) {
				do {
					labels4.add(cursor.getString(cursor
							.getColumnIndex("village_name")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			labels4.add("All");
		}

		return labels4;
	}
	
	public List<String> getAllAshaList() {
		List<String> list = new ArrayList<String>();
		// Names are added in query order with duplicates kept; onCreate removes the duplicates
		// before filling the spinner.
		cursor=mydb.getSelectAsha();
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(cursor
						.getColumnIndex("asha_name")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

}
