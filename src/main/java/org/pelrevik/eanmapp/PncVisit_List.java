/*
 * Shows post-natal visit records from the local database in a list that the user narrows by
 * subcenter, village, financial year, typed search text or a scanned QR value, and opens the visit
 * form for a tapped row. Choosing a subcenter rebuilds the village spinner and resets the year to
 * "All". The village and year choices then requery using the shared fields village_code and
 * financial_year, which onResume also reads. When started with the isFromWorkPlan extra, the lists
 * instead come from MyConstant.workPlanQuery plus a GROUP BY clause. A single Cursor field c is
 * reused for every lookup and closed before each reassignment and again in onDestroy.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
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
import org.pelrevik.dashboard.FilterQuery;
import org.pelrevik.vhnd.MyConstant;

public class PncVisit_List extends SuperListActivity {
	/**
	 * Codes picked through the spinners; village_code is "" when "All" is chosen, and
	 * healthsubfacility_code changes only when the chosen subcenter name matches a database row.
	 */
	String healthsubfacility_code, village_code, asha_id1, healthfacility_code;
	TextView total_record;
	/**
	 * Shared lookup cursor: every helper and listener that reuses it closes the previous cursor
	 * first, so a value must be read out of it before the next lookup replaces it.
	 */
	Cursor c;
	ImageView atozsort, search_button, qrCode_search;
	ToggleButton internet_status;
	/**
	 * Refreshed from Connectivity in onCreate and onResume and used only to pick the background of
	 * the internet toggle.
	 */
	static boolean radio_on;
	String subcenter1;
	Spinner subcenter, village, asha, year;
	EditText search;
	private DBAdapter mydb;
	ListView lst;
	Locale myLocale;
	ArrayList<String> lables8;
	/**
	 * asha_id is reset to -1 on every resume.
	 */
	int asha_id = -1, rep_ind = -1;
	String anm_id;
	/**
	 * Empty means no year filter; set by the year spinner and cleared whenever a subcenter is
	 * chosen.
	 */
	String financial_year = "";
	ArrayAdapter<String> yearAdapter;
	private boolean isQRCodeSearched = false;
	String language;
	/**
	 * isFromWorkPlan comes from the launching intent and switches the list, sort, search and QR
	 * queries to MyConstant.workPlanQuery.
	 */
	boolean isFromVHND = false;
	boolean isFromWorkPlan = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		// The argument is ignored, because setLocale always takes the locale from GlobalVariable.
		setLocale("");
		// Extras are optional; without them isFromWorkPlan stays false and language and subcenter1
		// stay null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isFromWorkPlan = extras.getBoolean("isFromWorkPlan");
			language = extras.getString("language");
			subcenter1 = extras.getString("subcenter");
		}
		mydb = DBAdapter.getInstance(getApplicationContext());

		/* code starts for subcenter ang village spinner */
		subcenter = (Spinner) findViewById(R.id.subcenter);
		List<String> subcenterList = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, subcenterList);
		dataAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		search = (EditText) findViewById(R.id.search);
		search.setHint(getResources().getString(R.string.lb_al_search));
		/* code start for labels in desired language */
		TextView na = (TextView) findViewById(R.id.subcenter_label);
		na.setText(getResources().getString(R.string.lb_sbhdr_sc));

		TextView IPD = (TextView) findViewById(R.id.village_label);
		IPD.setText(getResources().getString(R.string.lb_sbhdr_vl));

		TextView con_date = (TextView) findViewById(R.id.reg_year_label);
		con_date.setText(getResources().getString(R.string.lb_sbhdr_year));
		subcenter.setAdapter(dataAdapter2);

		/******************************************************************************************************************
		 * QR Code implementation
		 *****************************************************************************************************************/

		qrCode_search = (ImageView) findViewById(R.id.qrCode_search);
		// The scan is started with request code 2015, which is the only code onActivityResult
		// handles.
		qrCode_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent qrIntent = new Intent(PncVisit_List.this,
						ZxingScannerActivity.class);
				startActivityForResult(qrIntent, 2015);
			}
		});

		subcenter
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int pos, long id) {
						String name1 = parent.getItemAtPosition(pos).toString();
						if (c != null) {
							c.close();
						}
						// The selected name is looked up to find its subcenter code in the first
						// column.
						c = mydb.getSubcenterCodeVillageDets(name1);
						// If the name matches no subcenter row, the code stays "all" and the
						// village spinner gets a single "All" entry. Only a match updates
						// subcenter1 to the selected name and healthsubfacility_code to the matched
						// code.
						String code = "all";
						if (c.moveToFirst()) {
							code = c.getString(0);
							subcenter1 = name1;
							healthsubfacility_code = code;
						}
						// The code is copied out of c before this call, because getAllVillageList
						// closes c and reassigns it.
						List<String> labels8 = getAllVillageList(code);

						ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(
								PncVisit_List.this,
								android.R.layout.simple_spinner_item, labels8);
						dataAdapter8
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						village.setAdapter(dataAdapter8);
						// Clearing the year and moving the year spinner back to "All" means a
						// subcenter change never keeps the previous year filter.
						financial_year = "";
						year.setSelection(yearAdapter.getPosition("All"));
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		/* code starts for village spinner value */
		village = (Spinner) findViewById(R.id.village);
		// An empty code is not "all", so this first fill queries villages for code "" rather than
		// giving the single "All" entry.
		List<String> labels8 = getAllVillageList("");
		ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels8);
		dataAdapter8
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter8);

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int pos, long id) {
				String name1 = parent.getItemAtPosition(pos).toString();
				if (c != null) {
					c.close();
				}
				// "All" clears village_code so the list is not filtered by village; for any other
				// name, the first matching row supplies the code. If nothing matches, village_code
				// keeps its previous value.
				c = mydb.getVillageCode(name1);
				if (name1.equalsIgnoreCase("All")) {
					village_code = "";
				} else {

					if (c.moveToFirst()) {
						village_code = c.getString(c
								.getColumnIndex("village_code"));
						// The facility code is resolved from the village together with the
						// currently selected subcenter code.
						healthfacility_code = mydb.getHealthFacilityCode(
								village_code, healthsubfacility_code);
					}
				}

				Cursor cursor = null;
				String[] from;
				int[] to;
				if (isFromWorkPlan) {
					// A blank village is passed as "All". The built query is stored in
					// MyConstant.workPlanQuery so that sorting, searching, resuming and QR search
					// can append their own clauses to it.
					MyConstant.workPlanQuery = mydb.getQueryFromFilter("All",
							village_code.equals("")?"All": village_code, "Select", "All",
							" preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ", " p.sent,e.* ",
							FilterQuery.workPlanPwPnc,"PW");
					// Grouping by e._id and mcts_id folds the extra rows that the left outer join
					// with pend_web_nic gives when one preg_reg row matches several pending rows.
					cursor = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id, mcts_id ");
					// the desired columns to be bound
					from = new String[]{"hname", "name", "_id"};
					// Layout (R Id) of Views to which data must be bound
					to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
					// Both counts come from the same cursor, so 12 matching rows show as total 12
					// of 12 records.
					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ cursor.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ cursor.getCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
					LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
							PncVisit_List.this, R.layout.list_row, cursor, from,
							to);
					setListAdapter(adapter);
				} else {
					// Outside work-plan mode, the list is filtered by the current village_code and
					// financial_year; "" for either means no filter on it.
					cursor = mydb.getAllPncVisitListVillageWiseNew(
							village_code, financial_year);

					// the desired columns to be bound
					from = new String[]{"hname", "name", "_id"};

					// Layout (R Id) of Views to which data must be bound
					to = new int[]{R.id.name_entry, R.id.edd_entry,
							R.id.slno};
					// set the total records

					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ cursor.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ cursor.getCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
					LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
							PncVisit_List.this, R.layout.list_row, cursor, from,
							to);
					setListAdapter(adapter);

				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		/* code starts for Asha spinner value */
		asha = (Spinner) findViewById(R.id.asha);
		List<String> labels7 = getAllAshaList();
		// Creating adapter for spinner

		ArrayList<String> listWithoutDuplicates = new ArrayList<String>(
				new LinkedHashSet<String>(labels7));

		ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listWithoutDuplicates);
		dataAdapter7
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter7);
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int pos, long id) {
				String name = parent.getItemAtPosition(pos).toString();
				if (c != null) {
					c.close();
				}
				// If the name has no ASHA row, asha_id1 keeps its previous value.
				c = mydb.getAshaCode(name);
				if (c.moveToFirst()) {
					asha_id1 = c.getString(c.getColumnIndex("asha_code"));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		/* code starts for internet status */
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		/* code starts for header labels */

		TextView tv = (TextView) findViewById(R.id.tvheading);
		tv.setText(getResources().getString(R.string.lb_pvl_pncvisitlist));
		SharedPreferences pre = null;
		try {
			// The ANM id is read from the "subid" preference and defaults to ""; a failure here
			// only logs and leaves anm_id null.
			pre = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			anm_id = pre.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String version1 = AppUtils.getVersion(getApplicationContext());
		// The header shows the id and the app version joined by " | ".
		String name1 = anm_id + " | " + version1;
		MyTextView tvUname1 = (MyTextView) findViewById(R.id.anmIdTV);
		tvUname1.setText(name1);


		/* code starts for showing cursor update */

		total_record = (TextView) findViewById(R.id.total_record);
		mydb.getAllPncVisitList();
		if (isFromWorkPlan) {
			mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id, mcts_id ");
		} else {
			mydb.getAllPncVisitList();
		}
		// the desired columns to be bound
		final String[] from1 = new String[]{"hname", "name", "_id"};

		// Layout (R Id) of Views to which data must be bound
		final int[] to1 = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

		/* code starts for sorting AtoZ */
		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Cursor cursor;
				if (isFromWorkPlan) {
					// In work-plan mode the sort appends ORDER BY e.name after the GROUP BY
					// clause, so rows are grouped first and then ordered by name.
					cursor = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id, mcts_id  ORDER BY e.name ");
					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ cursor.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ cursor.getCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
					LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
							PncVisit_List.this, R.layout.list_row, cursor, from1,
							to1);
					setListAdapter(adapter);
				} else {
					cursor = mydb.getAllPncVisitListAlpha();
					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ cursor.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ cursor.getCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
					LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
							PncVisit_List.this, R.layout.list_row, cursor, from1,
							to1);
					setListAdapter(adapter);
				}
			}
		});

		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Cursor cursor;
				if (isFromWorkPlan) {
					// quotes are doubled so the text stays inside the SQL literal
					String search_txt = search.getText().toString().replace("'", "''");
					// The conditions are appended with "and", so they join the WHERE clause
					// already in workPlanQuery and must come before the GROUP BY clause.
					cursor = mydb.executeQuery(
							MyConstant.workPlanQuery
									+ " and ((name like '%" + search_txt
									+ "%') OR (e.crch_id like '%" + search_txt
									+ "%') OR (e.mobile like '%" + search_txt
									+ "%') OR (cname like '%" + search_txt
									+ "%'))  GROUP BY e._id, mcts_id "
					);
					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ cursor.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ cursor.getCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
					LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
							PncVisit_List.this, R.layout.list_row, cursor, from1,
							to1);
					setListAdapter(adapter);
				} else {
					// Outside work-plan mode, the count compares the matches with the whole list,
					// for example 3 matches out of 40 records show as total 3 of 40 records.
					cursor = mydb.getAllPncVisitListCustom(search.getText()
							.toString());
					Cursor cursor1;
					cursor1 = mydb.getAllPncVisitList();
					total_record.setText(getResources().getString(
							R.string.lb_cpncl_total)
							+ cursor.getCount()
							+ getResources().getString(R.string.lb_cpncl_of)
							+ cursor1.getCount()
							+ getResources().getString(
							R.string.lb_cpncl_records));
					LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
							PncVisit_List.this, R.layout.list_row, cursor, from1,
							to1);
					setListAdapter(adapter);
				}
			}
		});

		lst = (ListView) findViewById(android.R.id.list);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				String subcenter_code = "";
				// Get the cursor, positioned to the corresponding row in the
				// result set
				Cursor cursor = (Cursor) parent.getItemAtPosition(position);
				// Checks run in order: a record deleted on the server, then a record whose sync
				// failed, then a missing date of birth. Each check shows a message and stops
				// before the form opens.
				if (cursor
						.getString(
								cursor.getColumnIndex("Deleted_From_Server"))
						.equalsIgnoreCase("1")) {
					AppUtils.showAlertDialog(PncVisit_List.this, getString(R.string.record_deleted_from_Server));
					return;
				}

                String cboy = cursor.getString(cursor.getColumnIndex("dob"));

				String villageCode = "";
				String subfacilityCode = "";
				String facilityCode = "";
				String subcenter = "";
				// If any of these lookups throws, the remaining codes stay "" and the form is
				// still opened with them.
				try {
					villageCode = cursor.getString(cursor
							.getColumnIndex("village_code"));
					subfacilityCode = cursor
							.getString(cursor
									.getColumnIndex("healthsubfacility_code"));
					facilityCode = mydb.getHealthFacilityCode(villageCode,
							subfacilityCode);
					subcenter = mydb.getSubCenterNameFromSubFacilityCode(subfacilityCode, villageCode);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (mydb.isRecordFailed(cursor.getString(cursor
						.getColumnIndex("_id")))) {
					AppUtils.showAlertDialog(PncVisit_List.this, getString(R.string.sync_failed_msg));
					return;
				}
				if (cboy == null) {
					showAlert(getString(R.string.dob_null));
					return;
				}

				Intent myintent = new Intent(getApplicationContext(),
						PncVisit.class);
				// Get the value from the column.
				long rowId = cursor.getLong(cursor
						.getColumnIndex("_id"));
				long ec_id = cursor.getLong(cursor
						.getColumnIndex("ec_no"));
				String asha_id = cursor.getString(cursor
						.getColumnIndex("asha_id"));
				myintent.putExtra("asha_id", asha_id);
				myintent.putExtra("_id", rowId);
				myintent.putExtra("language", language);
				myintent.putExtra("subcenter", subcenter);
				myintent.putExtra("healthfacility_code",
						facilityCode);
				myintent.putExtra("healthsubfacility_code",
						subfacilityCode);
				myintent.putExtra("village_code", villageCode);
				// Start the new activity.
				setLocale(language);
				startActivity(myintent);

			}
		});

		/* code for set financial year dropdown */

		year = (Spinner) findViewById(R.id.year);
		// The subcenter listener resets this spinner by finding "All" by position, so that reset
		// depends on this list containing an "All" entry.
		List<String> labels = AppUtils.getFinancialYearList();

		// Creating adapter for spinner
		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels);

		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		year.setAdapter(yearAdapter);
		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String item = parent.getItemAtPosition(position).toString();

				// "All" maps to the empty filter, and any other entry is passed on unchanged as
				// the year.
				if (item.equalsIgnoreCase("All")) {
					financial_year = "";
				} else {
					financial_year = item;
				}
				// In work-plan mode the year is still stored, but the list is not requeried, since
				// the work-plan query does not take a year.
				if (isFromWorkPlan) {
					return;
				}
				/* to set adapter as per selected financial year */
				Cursor cursor = mydb.getAllPncVisitListVillageWiseNew(
						village_code, financial_year);
				TextView total_record1 = (TextView) findViewById(R.id.total_record);
				// This count uses the lb_ab_* strings, while the other list refreshes use
				// lb_cpncl_*.
				total_record1.setText(getResources().getString(
						R.string.lb_ab_total)
						+ cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of)
						+ cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
						PncVisit_List.this, R.layout.list_row, cursor, from1,
						to1);
				setListAdapter(adapter);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public void onDestroy() {
		// The last lookup cursor is closed before the database adapter is closed.
		if (c != null) {
			c.close();
		}

		mydb.close();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// On every return to the screen the list is rebuilt. Work-plan mode reruns the stored
		// query; otherwise, if the search box is empty, the list uses the village and year
		// filters, and if not, it uses the search text, so a search survives a trip to the visit
		// form.
		asha_id = -1;
		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		setLocale("");
		// The database adapter is fetched again here, after onCreate has already fetched it once.
		mydb = DBAdapter.getInstance(getApplicationContext());
		Cursor cursor = mydb.getAllPncVisitListVillageWiseNew(village_code,
				financial_year);
		cursor.moveToFirst();
		if (isFromWorkPlan) {
			cursor = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id, mcts_id ");
		} else {
			if (TextUtils.isEmpty(search.getText()))
				cursor = mydb.getAllPncVisitListVillageWiseNew(village_code, financial_year);
			else
				cursor = mydb.getAllPncVisitListCustom(search.getText().toString());

		}

		// the desired columns to be bound
		final String[] from1 = new String[]{"hname", "name", "_id"};

		// Layout (R Id) of Views to which data must be bound
		final int[] to1 = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

		total_record.setText(getResources().getString(R.string.lb_cpncl_total)
				+ cursor.getCount()
				+ getResources().getString(R.string.lb_cpncl_of)
				+ cursor.getCount()
				+ getResources().getString(R.string.lb_cpncl_records));
		LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(this,
				R.layout.list_row, cursor, from1, to1);
		setListAdapter(adapter);
	}

	/**
	 * The lang parameter is overwritten with GlobalVariable's locale, then the app resources'
	 * configuration is updated in place so later getString calls use that language.
	 */
	public void setLocale(String lang) {
		GlobalVariable glb = (GlobalVariable) getApplication();
		lang = glb.getLocale();
		Locale locale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);

	}

	/**
	 * Gives the village names for a subcenter code. "all", in any letter case, yields just
	 * ["All"]; any other code queries villages through c, and a code with no villages yields an
	 * empty list.
	 */
	public List<String> getAllVillageList(String code) {
		List<String> labels = new ArrayList<String>();
		if (!code.equalsIgnoreCase("all")) {
			if (c != null) {
				c.close();
			}
			c = mydb.getSelectVillageNewVillageDets(code);
			if (c.moveToFirst()) {
				do {
					labels.add(c.getString(c
							.getColumnIndex("village_name")));
				} while (c.moveToNext());
			}
		} else {
			labels.add("All");
		}
		return labels;
	}

	/**
	 * Returns every ASHA name in query order, including repeats, which onCreate removes before
	 * filling the spinner; c is replaced in the process.
	 */
	public List<String> getAllAshaList() {
		List<String> ashalabels = new ArrayList<String>();
		if (c != null) {
			c.close();
		}
		c = mydb.getSelectAsha();
		if (c.moveToFirst()) {
			do {
				ashalabels.add(c.getString(c
						.getColumnIndex("asha_name")));
			} while (c.moveToNext());
		}
		return ashalabels;
	}

	// ///// Navigation
	@Override
	public void Pback(View v) {
		// Back simply finishes this screen.
		finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and removes the
		// activities above it; the finish_all extra is passed along to Home.
		Intent dashboardIntent = new Intent(getApplicationContext(), Home.class);
		dashboardIntent.putExtra("finish_all", true);
		dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(dashboardIntent);
	}

	/******************************************************************************************************************
	 * alert msg
	 *****************************************************************************************************************/
	@Override
	public void showAlert(String message) {
		// The dialog has a single OK button that only dismisses it.
		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.app_name))
				.setMessage(message)
				.setPositiveButton(
						getResources().getString(R.string.lb_anmloc_oak),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// do nothing
							}
						}).show();

	}

	/****************************************************************************
	 * this method will call when any activity remove from memory and result
	 * come back
	 **************************************************************************/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A cancelled or backed-out scan is ignored before the request
		// code is checked.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
				case 2015:
					// Only a successful result for request 2015 is acted on; any other code or
					// result falls through.
					switch (resultCode) {
						case Activity.RESULT_OK:
							// A null intent is skipped; otherwise the scanned QRVALUE is put into
							// the search box, so the same text drives this query and later
							// onResume refreshes.
							if (intent != null) {
								try {
									String scanResult = intent
											.getStringExtra("QRVALUE");
									search.setText(scanResult);

									isQRCodeSearched = true;
									// the desired columns to be bound
									String[] from1 = new String[]{"hname",
											"name", "_id"};

									// Layout (R Id) of Views to which data must
									// be
									// bound
									int[] to1 = new int[]{R.id.name_entry,
											R.id.edd_entry, R.id.slno};
									Cursor cursor = null;
									// This repeats the search button's logic: a LIKE match on the
									// work-plan query, or in normal mode the custom search, with
									// its count compared to the full list.
									if (isFromWorkPlan) {
										// quotes are doubled so the text stays inside the SQL literal
										String search_txt = search.getText().toString().replace("'", "''");
										cursor = mydb.executeQuery(
												MyConstant.workPlanQuery
														+ " and ((name like '%" + search_txt
														+ "%') OR (e.crch_id like '%" + search_txt
														+ "%') OR (e.mobile like '%" + search_txt
														+ "%') OR (cname like '%" + search_txt
														+ "%'))  GROUP BY e._id, mcts_id "
										);
										total_record.setText(getResources().getString(
												R.string.lb_cpncl_total)
												+ cursor.getCount()
												+ getResources().getString(R.string.lb_cpncl_of)
												+ cursor.getCount()
												+ getResources().getString(
												R.string.lb_cpncl_records));
										LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
												PncVisit_List.this, R.layout.list_row, cursor, from1,
												to1);
										setListAdapter(adapter);
									} else {
										cursor = mydb.getAllPncVisitListCustom(search
												.getText().toString());
										Cursor cursor1;
										cursor1 = mydb.getAllPncVisitList();
										total_record.setText(getResources().getString(
												R.string.lb_cpncl_total)
												+ cursor.getCount()
												+ getResources().getString(R.string.lb_cpncl_of)
												+ cursor1.getCount()
												+ getResources().getString(
												R.string.lb_cpncl_records));
										LazyCursorAdapterDelivery adapter = new LazyCursorAdapterDelivery(
												PncVisit_List.this, R.layout.list_row, cursor, from1,
												to1);
										setListAdapter(adapter);
									}

								} catch (Exception e) {
									// Any failure while applying the scan is only logged, and the
									// list keeps what it showed before.
									e.printStackTrace();
								}
							}

							break;
					}
					break;
			}
		}
	}

}
