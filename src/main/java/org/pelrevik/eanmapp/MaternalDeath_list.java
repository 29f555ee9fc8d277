/*
 * Shows a list of maternal death records that can be narrowed by subcenter, village and financial
 * year, sorted alphabetically, or searched by text. Each change queries DBAdapter for a fresh
 * cursor, wraps it in a new LazyCursorAdapterMDeath bound to the same three columns, and rewrites
 * the record count label. The village and year listeners share the village_code and financial_year
 * fields, so each of their queries combines the latest value of both. Picking a subcenter refills
 * the village spinner and moves the year back to All. onResume repeats the filtered query so the
 * list is reloaded whenever the screen returns.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import java.util.Set;

import org.pelrevik.control.MyTextView;

public class MaternalDeath_list extends SuperListActivity  {

	private DBAdapter mydb;
	/**
	 * Last connectivity result, refreshed in onCreate and onResume to pick the internet status
	 * icon.
	 */
	static boolean radio_on = false;
	ToggleButton internet_status;
	String state_code, district_code, healthblock_code,
			healthfacility_code, healthsubfacility_code, taluka_code;
	/**
	 * Holds whichever lookup cursor was opened most recently by a listener or list builder; each
	 * new query replaces the reference, and onDestroy closes only the one held last.
	 */
	Cursor cursor;
	int asha_id = -1;
	int rep_ind = -1;
	ListView lst;
	Spinner subcenter, village, year, asha;
	TextView total_record;
	ImageView atozsort;
	ImageView Search_image;
	EditText search;
	String subcenter1;
	ArrayList<String> lables8;
	/**
	 * An empty string means no year filter; the year spinner sets it, and a subcenter change
	 * resets it.
	 */
	String financial_year="";
	String anm_id, arep_id, HealthFacility_Type;
	/**
	 * Stays null until the village spinner first reports a selection; choosing All sets it to an
	 * empty string.
	 */
	String village_code;
	String asha_id1;
	ArrayAdapter<String> yearAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);

		mydb = DBAdapter.getInstance(getApplicationContext());
		Bundle bun = getIntent().getExtras();
		if (bun != null) {
			arep_id = bun.getString("arep_id");
			state_code = bun.getString("state_code");
			district_code = bun.getString("district_code");
			healthblock_code = bun.getString("healthblock_code");
			healthfacility_code = bun.getString("healthfacility_code");
			healthsubfacility_code = bun.getString("healthsubfacility_code");
			taluka_code = bun.getString("taluka_code");
			anm_id = bun.getString("anm_id");
			subcenter1 = bun.getString("subcenter");
			HealthFacility_Type = bun.getString("HealthFacility_Type");

		}
		try {
			// The stored value replaces any anm_id passed in the extras, and it becomes an empty
			// string when the key is absent.
			SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id = preferences.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		String sub_id = anm_id + " " + "|" + " " + version;

		MyTextView anmId = (MyTextView) findViewById(R.id.anmIdTV);

		anmId.setText(sub_id);
		
		Search_image = (ImageView) findViewById(R.id.search_button);
		search = (EditText) findViewById(R.id.search);
        search.setHint(getResources().getString(R.string.lb_al_search));

        TextView subcenter_label = (TextView) findViewById(R.id.subcenter_label);
        subcenter_label.setText(getResources().getString(R.string.lb_sbhdr_sc));
        TextView village_label = (TextView) findViewById(R.id.village_label);
        village_label.setText(getResources().getString(R.string.lb_sbhdr_vl));
        TextView reg_year_label = (TextView) findViewById(R.id.reg_year_label);
        reg_year_label.setText(getResources().getString(R.string.lb_sbhdr_year));

		subcenter = (Spinner) findViewById(R.id.subcenter);

		// Selecting the first subcenter at layout time fires the listener below, which rebuilds
		// the village list.
		List<String> lables7 = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables7);

		dataAdapter7
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		subcenter.setAdapter(dataAdapter7);

		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String label = arg0.getItemAtPosition(arg2).toString();
				cursor = mydb.getSubcenterCode(label);
				if (cursor.moveToFirst()) {

					healthsubfacility_code = cursor.getString(cursor
							.getColumnIndex("HealthSubFacility_Code"));
					subcenter1 = label;
				}
				// Defaults to "all" so that when the village lookup returns no row,
				// getAllVillageList yields only the single All entry.
				String SubCodeVillage = "all";
				// When this lookup returns a row, its first column replaces the code found by the
				// previous query.
				cursor = mydb.getSubcenterCodeVillageDets(label);
				if (cursor.moveToFirst()) {
					SubCodeVillage = cursor.getString(0);
					healthsubfacility_code = cursor.getString(0);
					subcenter1 = label;
				}

				List<String> lables9 = getAllVillageList(SubCodeVillage);

				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(
						MaternalDeath_list.this,
						android.R.layout.simple_spinner_item, lables9);

				dataAdapter1
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				village.setAdapter(dataAdapter1);
				// Spinner callbacks run after onCreate has returned, so year and yearAdapter are
				// assigned by now; the year filter is cleared and its spinner moved to All.
				financial_year="";
				year.setSelection(yearAdapter.getPosition("All"));

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		village = (Spinner) findViewById(R.id.village);

		// The empty code is not "all", so this initial list comes from a database query rather
		// than the single All entry.
		List<String> lables12 = getAllVillageList("");
		ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables12);

		dataAdapter5
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter5);

		village.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String label = arg0.getItemAtPosition(arg2).toString();

				cursor = mydb.getVillageCode(label);

				// All clears the village filter, and the lookup cursor is ignored; otherwise the
				// code is read only when the lookup returns a row.
				if(label.equalsIgnoreCase("All"))
				{
					village_code = "";
				}
				else if (cursor.moveToFirst()) {

					village_code = cursor.getString(cursor
							.getColumnIndex("village_code"));
					// The facility code is looked up from the chosen village together with the
					// current subfacility code.
					healthfacility_code = mydb.getHealthFacilityCode(
							village_code, healthsubfacility_code);
				}
				
				Cursor villageCursor = mydb.getMaternalDeathList1(village_code,financial_year);

				String[] from5 = new String[] {
						"hname", "name", "_id" };
				int[] to5 = new int[] { R.id.name_entry, R.id.edd_entry,
						R.id.slno };
						
				LazyCursorAdapterMDeath mAdapter5 = new LazyCursorAdapterMDeath(
						MaternalDeath_list.this, R.layout.list_rowmdeath,
						villageCursor, from5, to5);

				setListAdapter(mAdapter5);

				// The count appears twice; with 7 rows the label reads total text, 7, "of" text,
				// 7, records text.
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)
						+ villageCursor.getCount() + getResources().getString(R.string.lb_cpncl_of)
						+ villageCursor.getCount() + getResources().getString(R.string.lb_cpncl_records));

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		asha = (Spinner) findViewById(R.id.asha);

		List<String> lables1 = getAllAshaList();

		// drop duplicate names while keeping their order
		Set<String> hs = new LinkedHashSet<String>();
		hs.addAll(lables1);
		lables1.clear();

		// For names ["A", "B", "A"] the set keeps first-seen order, giving ["A", "B"].
		lables1 = new ArrayList<String>(hs);

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables1);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		asha.setAdapter(dataAdapter);

		asha.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String label = arg0.getItemAtPosition(arg2).toString();

				cursor = mydb.getAshaCode(label);

				// asha_id1 changes only when the name matches a row; otherwise the previous code
				// is kept.
				if (cursor.moveToFirst()) {

					asha_id1 = cursor.getString(cursor
							.getColumnIndex("asha_code"));
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		internet_status = (ToggleButton) findViewById(R.id.internet_status);

		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		TextView tvheading = (TextView) findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.lb_mdl_md));

		total_record = (TextView) findViewById(R.id.total_record);

		mydb = DBAdapter.getInstance(getApplicationContext());

		// Runs before any spinner callback, so village_code is still null and financial_year is
		// empty.
		Cursor listCursor = mydb.getMaternalDeathList1(village_code, financial_year);

		String[] from = new String[] { "hname", "name",
				"_id" };
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

		LazyCursorAdapterMDeath mAdapter = new LazyCursorAdapterMDeath(this,
				R.layout.list_rowmdeath, listCursor, from, to);
		setListAdapter(mAdapter);

		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// No arguments are passed, so the sorted list ignores the current village and year
				// filters.
				Cursor alphaCursor = mydb.getMaternalDeathListAlpha();
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)
						+ alphaCursor.getCount() + getResources().getString(R.string.lb_cpncl_of)
						+ alphaCursor.getCount() + getResources().getString(R.string.lb_cpncl_records));
				LazyCursorAdapterMDeath mAdapter = new LazyCursorAdapterMDeath(
						MaternalDeath_list.this, R.layout.list_rowmdeath,
						alphaCursor, from, to);
				setListAdapter(mAdapter);

			}

		});

		Search_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Only the typed text is passed; the village and year filters are not applied to
				// the search.
				Cursor searchCursor = mydb.getMaternalDeathListCustom(search.getText()
						.toString());
				total_record.setText(getResources().getString(R.string.lb_cpncl_total)
						+ searchCursor.getCount() + getResources().getString(R.string.lb_cpncl_of)
						+ searchCursor.getCount() + getResources().getString(R.string.lb_cpncl_records));
				LazyCursorAdapterMDeath mAdapter = new LazyCursorAdapterMDeath(
						MaternalDeath_list.this, R.layout.list_rowmdeath,
						searchCursor, from, to);
				setListAdapter(mAdapter);

			}

		});

		lst = (ListView) findViewById(android.R.id.list);

		year = (Spinner) findViewById(R.id.year);

		// The subcenter listener looks up the "All" entry in this list through yearAdapter.
		List<String> items = AppUtils.getFinancialYearList();
		
		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);

		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		year.setAdapter(yearAdapter);
		year.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				String label = arg0.getItemAtPosition(arg2).toString();
				// A case-insensitive match on All clears the year filter; any other label is
				// passed to the query as is.
				if(label.equalsIgnoreCase("All"))
				{
					financial_year = "";
				}
				else
					financial_year = label;
				
				Cursor yearCursor = mydb.getMaternalDeathList1(village_code, financial_year);

				total_record.setText(getResources().getString(R.string.lb_ab_total)
						+ yearCursor.getCount() + getResources().getString(R.string.lb_ab_of)
						+ yearCursor.getCount() + getResources().getString(R.string.lb_ab_records));
				
				LazyCursorAdapterMDeath mAdapter5 = new LazyCursorAdapterMDeath(
						MaternalDeath_list.this, R.layout.list_rowmdeath,
						yearCursor, from, to);

				setListAdapter(mAdapter5);

			
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	@Override
	public void onDestroy() {

		// Only the cursor held in the field is closed here, and then the shared database is closed
		// before the activity is torn down.
		if (cursor != null) {
			cursor.close();
		}

		mydb.close();
		super.onDestroy();
	}

	
	@Override
	protected void onResume() {
		// The ASHA index is reset to -1 each time the screen comes back.
		asha_id = -1;
		super.onResume();
		radio_on = Connectivity
				.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		mydb = DBAdapter.getInstance(getApplicationContext());

		// The current village and year filters are reused, so returning from another screen shows
		// refreshed rows with the same filtering.
		Cursor listCursor = mydb.getMaternalDeathList1(village_code, financial_year);

		String[] from = new String[] { "hname", "name",
				"_id" };
		
		total_record.setText(getResources().getString(R.string.lb_cpncl_total)
				+ listCursor.getCount() + getResources().getString(R.string.lb_cpncl_of)
				+ listCursor.getCount() + getResources().getString(R.string.lb_cpncl_records));
		
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

		LazyCursorAdapterMDeath mAdapter = new LazyCursorAdapterMDeath(this,
				R.layout.list_rowmdeath, listCursor, from, to);
		setListAdapter(mAdapter);
	}

	/**
	 * Returns village names for a subfacility code; the code "all", matched case-insensitively,
	 * yields just ["All"], and a query with no rows yields an empty list.
	 */
	public List<String> getAllVillageList(String healthsubfacility_code1) {
		List<String> villagelist = new ArrayList<String>();

		if (healthsubfacility_code1.equalsIgnoreCase("all")) {
			villagelist.add("All");
		} else {
			cursor = mydb.getSelectVillageNewVillageDets(healthsubfacility_code1);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					villagelist
							.add(cursor.getString(cursor
									.getColumnIndex("village_name")));
				} while (cursor.moveToNext());
			}
		}

		return villagelist;
	}

	/**
	 * Returns every asha_name in query order, duplicates included; onCreate removes the repeats
	 * before filling the spinner.
	 */
	public List<String> getAllAshaList() {
		List<String> ashalist = new ArrayList<String>();

		cursor = mydb.getSelectAsha();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ashalist.add(cursor.getString(cursor
						.getColumnIndex("asha_name")));
			} while (cursor.moveToNext());
		}

		return ashalist;
	}

	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		// CLEAR_TOP removes activities above an existing Home, and SINGLE_TOP lets that instance
		// receive the intent instead of a new copy being created.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

}
