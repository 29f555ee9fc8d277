/*
 * Shows a filterable list of records from DBAdapter and opens the tapped record in Ec_tracking.
 * The subcenter spinner refills the village spinner and resets the year to "All". The village and
 * year spinners set the shared village_code and financial_year fields and reload the list from
 * getAllEcsList1; onResume reloads it again with the same two fields. The search button and the
 * A-to-Z button replace the list from their own queries, which ignore those filters. A row tap
 * refuses records flagged as deleted on the server or as failed to sync; otherwise it copies the
 * row's columns into the Intent extras.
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
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import org.pelrevik.utils.PrintLogClass;

public class EcList extends SuperListActivity {

	private static final String TAG = EcList.class.getSimpleName();

	int ec_no = -1;
	private DBAdapter mydb;

	Spinner subcenter, village, year;
	/**
	 * One cursor field shared by the spinner listeners and getAllVillageList; each use replaces
	 * it, and onDestroy closes whatever it last held.
	 */
	android.database.Cursor cursor;

	EditText search;

	String state_code, district_code, healthblock_code, healthfacility_code,
			healthsubfacility_code, village_code, taluka_code, anm_id,
			financial_year, arep_id, asha_id, HealthFacility_Type,
			subcenter1, village_name;

	 ToggleButton internet_status;
	ListView lst;
	static boolean radio_on;
	Spinner asha;
	Integer workplan = 0;
	List<String> Asha_lables = new ArrayList<>();
	String language;
	Locale myLocale;
	ArrayAdapter<String> yearAdapter;
	ArrayList<String> lables8;

	ImageView search_button, atozsort;

	TextView total_record;
	/**
	 * Column names paired by position with the view ids in to: name goes to name_entry, child to
	 * edd_entry, _id to slno and resources to dob_entry.
	 */
	final String[] from = new String[] { "name", "child", "_id", "resources" };

    // Identifiers for the UI Elements
	final int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno,
			R.id.dob_entry };

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);

		// The argument has no effect on the result, because setLocale always takes the language
		// from the application object.
		setLocale("");

		mydb = DBAdapter.getInstance(getApplicationContext());

		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			arep_id = extras.getString("arep_id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			village_code = extras.getString("village_code");
			taluka_code = extras.getString("taluka_code");
			anm_id = extras.getString("anm_id");
			language = extras.getString("language");
			subcenter1 = extras.getString("subcenter");
			HealthFacility_Type = extras.getString("HealthFacility_Type");
			village_name = extras.getString("village");
			workplan = extras.getInt("workplan");
		}
		// A missing extra, an empty string or the literal text "null" all fall back to "en"; this
		// value is only forwarded to Ec_tracking.
		if (language == null || language.isEmpty() || language.equals("null")) {
			language = "en";

		}
		ImageView qrCode_search = (ImageView) findViewById(R.id.qrCode_search);
		qrCode_search.setVisibility(View.GONE);
		search = (EditText) findViewById(R.id.search);
		search.setHint(getResources().getString(R.string.lb_al_search));
		((TextView) findViewById(R.id.subcenter_label)).setText(getResources()
				.getString(R.string.lb_sbhdr_sc));
		((TextView) findViewById(R.id.village_label)).setText(getResources()
				.getString(R.string.lb_sbhdr_vl));
		((TextView) findViewById(R.id.reg_year_label)).setText(getResources()
				.getString(R.string.lb_sbhdr_year));

		subcenter = (Spinner) findViewById(R.id.subcenter);
		// Subcenter names for the first spinner; picking one drives the village spinner through
		// the listener below.
		List<String> subcenters = mydb.getAllSubCentersVillageDetsAll();

		ArrayAdapter<String> sc_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, subcenters);

		sc_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(sc_adapter);

		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String selected_subcenter = parent.getItemAtPosition(position)
						.toString();
				// Closes the cursor left by an earlier lookup or by getAllVillageList before the
				// field is reused.
				if (cursor != null) {
					cursor.close();
				}
				cursor = mydb.getSubcenterCode(selected_subcenter);
				if (cursor.moveToFirst()) {
					healthsubfacility_code = cursor.getString(cursor
                            .getColumnIndex("HealthSubFacility_Code"));
					subcenter1 = selected_subcenter;
				}
				cursor.close();
				// A second lookup; when it finds a row, its first column overwrites the code found
				// above. When it finds nothing, the code from the first lookup, if any, is kept,
				// but the village list collapses to the single entry "All".
				cursor = mydb.getSubcenterCodeVillageDets(selected_subcenter);
				String subcenter_code;
				if (cursor.moveToFirst()) {
					subcenter_code = cursor.getString(0);
					healthsubfacility_code = cursor.getString(0);
					subcenter1 = selected_subcenter;
				}else {
					subcenter_code = "all";
				}
				cursor.close();
				List<String> villages = getAllVillageList(subcenter_code);

				ArrayAdapter<String> vl_adapter = new ArrayAdapter<String>(
						EcList.this, android.R.layout.simple_spinner_item,
						villages);

				vl_adapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(vl_adapter);

				// Changing subcenter clears the year filter and moves the year spinner back to
				// "All". yearAdapter is only assigned further down, so it must exist before this
				// listener runs.
				financial_year = "";
				year.setSelection(yearAdapter.getPosition("All"));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		lables8 = new ArrayList<>();

		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		year = (Spinner) findViewById(R.id.year);
		List<String> villages = getAllVillageList("");

		ArrayAdapter<String> vl_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, villages);

		vl_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(vl_adapter);
		// Coming from a work plan (workplan 1), the village named in the "village" extra is
		// preselected. If the name is not in the list, getPosition gives -1.
		if (workplan == 1) {

			village.setSelection(((ArrayAdapter<String>) village.getAdapter())
					.getPosition(village_name));
		}
		village.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String selected_subcenter = parent.getItemAtPosition(position)
						.toString();
				// "All" in any letter case clears the village filter and leaves the ASHA spinner
				// as it was.
				if (selected_subcenter.equalsIgnoreCase("All")) {
					village_code = "";
				} else {
					if (cursor != null) {
						cursor.close();
					}
					cursor = mydb.getVillageCode(selected_subcenter);
					// If no row matches the village name, village_code keeps its previous value
					// and the ASHA lookup below uses that value.
					if (cursor.moveToFirst()) {
						village_code = cursor.getString(cursor
								.getColumnIndex("village_code"));

						healthfacility_code = mydb.getHealthFacilityCode(
								village_code, healthsubfacility_code);
					}
					cursor.close();
					cursor = mydb.getSelectAsha1(village_code);
					Asha_lables.clear();
					// The ASHA spinner adapter is replaced when at least one ASHA row exists for
					// the village, and removed otherwise.
					if (cursor.moveToFirst()) {
						do {

							String asha_name = cursor.getString(cursor
									.getColumnIndex("asha_name"));
							Asha_lables.add(asha_name);

						} while (cursor.moveToNext());
						ArrayAdapter<String> spnr_asha_adapter = new ArrayAdapter<>(
								EcList.this,
								android.R.layout.simple_spinner_item,
								Asha_lables);

						spnr_asha_adapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spnr_asha_adapter.notifyDataSetChanged();
						asha.setAdapter(spnr_asha_adapter);
					} else {
						asha.setAdapter(null);
					}
					cursor.close();
				}
				// Rebuilds the list with the current village and year filters. The count is
				// inserted twice between the lb_ab_total, lb_ab_of and lb_ab_records strings, e.g.
				// 12 rows gives total+"12"+of+"12"+records. total_record is only assigned later in
				// onCreate, so it must be set before this runs.
				Cursor ecs_cursor = mydb.getAllEcsList1(village_code, financial_year);
				LazyCursorAdapterEcs adapter = new LazyCursorAdapterEcs(
						EcList.this, R.layout.list_row, ecs_cursor, from, to, mydb);

				setListAdapter(adapter);
				total_record.setText(getResources().getString(
						R.string.lb_ab_total)
						+ ecs_cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of)
						+ ecs_cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		List<String> labels3 = AppUtils.getFinancialYearList();

		yearAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels3);
		yearAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);

		year.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String str1 = parent.getItemAtPosition(position).toString();

				// "All" becomes an empty financial_year; any other entry is passed to
				// getAllEcsList1 as the year text itself.
				if (str1.equalsIgnoreCase("All")) {
					financial_year = "";
				} else {
					financial_year = str1;
				}

				// Only the year filter changes here; village_code stays as the village listener
				// last set it, and the ASHA spinner is not touched.
				Cursor ecs_cursor = mydb.getAllEcsList1(village_code, financial_year);
				// The count is taken from ecs_cursor.
				total_record.setText(getResources().getString(
						R.string.lb_ab_total)
						+ ecs_cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of)
						+ ecs_cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));
				LazyCursorAdapterEcs adapter = new LazyCursorAdapterEcs(
						EcList.this, R.layout.list_row, ecs_cursor, from, to, mydb);

				setListAdapter(adapter);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		asha.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the chosen ASHA's code in the asha_id field. The row-tap handler sends
				// the asha_id column of the tapped row, not this field.
				String select_asha = parent.getItemAtPosition(position).toString();
				cursor = mydb.getAshaCode(select_asha);
				if (cursor.moveToFirst()) {
					asha_id = cursor.getString(cursor
							.getColumnIndex("asha_code"));

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// The toggle's background shows connectivity at creation: btn_internet2 when connected,
		// btn_internet1 otherwise. onResume repeats the check.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

		if (radio_on) {

			internet_status.setBackgroundResource(R.drawable.btn_internet2);

		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);

		}
		((TextView) findViewById(R.id.tvheading)).setText(getResources()
				.getString(R.string.ec_list));
		try {
			SharedPreferences getPrefs = getSharedPreferences("MyPrefs",
					Context.MODE_PRIVATE);
			// The "subid" preference replaces any anm_id from the extras; if it is missing, anm_id
			// becomes "" and the header shows " | " followed by the version.
			String subid = getPrefs.getString("subid", "");
			anm_id = subid;
		} catch (Exception e) {
			e.printStackTrace();
		}
		String ver1 = AppUtils.getVersion(getApplicationContext());

		String ver2 = anm_id + " | " + ver1;
		((MyTextView) findViewById(R.id.anmIdTV)).setText(ver2);
		total_record = (TextView) findViewById(R.id.total_record);
		mydb = DBAdapter.getInstance(getApplicationContext());

		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The alphabetical query takes no arguments, so the village and year filters are
				// ignored until a spinner reloads the list.
				Cursor alpha_cursor = mydb.getAllEcsListAlpha();
				total_record.setText(getResources().getString(
						R.string.lb_ab_total)
						+ alpha_cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of)
						+ alpha_cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));

				LazyCursorAdapterEcs adapter = new LazyCursorAdapterEcs(
						EcList.this, R.layout.list_row, alpha_cursor, from, to, mydb);

				setListAdapter(adapter);

			}
		});

		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The count comes from getEccCountCustom, called twice with the same text, not
				// from search_cursor itself.
				Cursor search_cursor = mydb.getAllEcsListCustom(search.getText().toString());

				total_record.setText(getResources().getString(
						R.string.lb_ab_total)
						+ mydb.getEccCountCustom(search.getText()
								.toString())
						+ getResources().getString(R.string.lb_ab_of)
						+ mydb.getEccCountCustom(search.getText()
								.toString())
						+ getResources().getString(R.string.lb_ab_records));

				LazyCursorAdapterEcs adapter = new LazyCursorAdapterEcs(
						EcList.this, R.layout.list_row, search_cursor, from, to,
						mydb);

				setListAdapter(adapter);

			}
		});

		lst = (ListView) findViewById(android.R.id.list);
		lst.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
									int position, long id) {

				// The item is the adapter's cursor already positioned on the tapped row, so every
				// read below takes that row's columns.
				android.database.Cursor cursor1 = (android.database.Cursor) myAdapter
						.getItemAtPosition(position);

				// A "1" in Deleted_From_Server, in any letter case, blocks the record with an
				// alert; any other value moves on to the sync check.
				String dataModified = cursor1
						.getString(cursor1.getColumnIndex("Deleted_From_Server"));
				// records deleted on the server cannot be opened
				if (dataModified.equalsIgnoreCase("1")) {

					AppUtils.showAlertDialog(EcList.this,
							getString(R.string.record_deleted_from_Server));
				} else {
					// records whose sync failed cannot be opened
					if (mydb.isRecordFailed(cursor1.getString(cursor1
							.getColumnIndex("_id")))) {
						AppUtils.showAlertDialog(EcList.this,
								getString(R.string.sync_failed_msg));
					} else {

						Intent myIntent = new Intent(getApplicationContext(),
								Ec_tracking.class);

						final String ec_no = cursor1
								.getString(cursor1
										.getColumnIndex("_id"));
						final String name = cursor1.getString(cursor1
								.getColumnIndex("name"));
						final String hname = cursor1.getString(cursor1
								.getColumnIndex("hname"));
						final String mcts_id = cursor1.getString(cursor1
								.getColumnIndex("mcts_id"));
						final String mobile = cursor1.getString(cursor1
								.getColumnIndex("mobile"));
						final String when = cursor1.getString(cursor1
								.getColumnIndex("when_"));
						final String family_planning = cursor1
								.getString(cursor1
										.getColumnIndex("family_planning"));
						final String resources = cursor1.getString(cursor1
								.getColumnIndex("resources"));
						final String id_ = cursor1.getString(cursor1
								.getColumnIndex("id"));

						final String age = cursor1.getString(cursor1
								.getColumnIndex("age"));
						final String survey_date = cursor1.getString(cursor1
								.getColumnIndex("survey_date"));
						final String reg_date = cursor1.getString(cursor1
								.getColumnIndex("ex_text2"));
						final int visit_no = cursor1.getInt(cursor1
								.getColumnIndex("visit_no"));

						final String rch_id = cursor1.getString(cursor1
								.getColumnIndex("rch_id"));
						final String rchSrNo = cursor1.getString(cursor1
								.getColumnIndex("rchSrNo"));
						final String asha_id = cursor1.getString(cursor1
								.getColumnIndex("asha_id"));
						final String case_no = cursor1.getString(cursor1
								.getColumnIndex("case_no"));
						String financial_year = "";
						financial_year = cursor1.getString(cursor1
								.getColumnIndex("financial_year"));

						final String address = cursor1.getString(cursor1
								.getColumnIndex("address"));
						final String hage = cursor1.getString(cursor1
								.getColumnIndex("hage"));
						final String adhar = cursor1.getString(cursor1
								.getColumnIndex("adhar"));
						final String hadhar = cursor1.getString(cursor1
								.getColumnIndex("hadhar"));

						final Integer religion = cursor1.getInt(cursor1
								.getColumnIndex("religion"));
						final Integer caste = cursor1.getInt(cursor1
								.getColumnIndex("caste"));
						final Integer bpl = cursor1.getInt(cursor1
								.getColumnIndex("bpl"));
						final String whose_mobile = cursor1.getString(cursor1
								.getColumnIndex("whose_mobile"));
						// Total births add the male and female columns, e.g. 2 male + 1 female
						// gives 3; the second column name is read as spelled,
						// "childern_born_female".
						Integer totsbirth = cursor1
								.getInt(cursor1
										.getColumnIndex("children_born_male"))
								+ cursor1
										.getInt(cursor1
												.getColumnIndex("childern_born_female"));
						myIntent.putExtra("total_birth", totsbirth);
						// These four start as "" so that, if anything in the try block throws, the
						// values read so far, or "" for the rest, are still sent.
						String village_ = "", subfacilitycode = "", facilitycode = "", subcentername = "";
						try {
							village_ = cursor1.getString(cursor1
									.getColumnIndex("village"));
							subfacilitycode = cursor1.getString(cursor1
									.getColumnIndex("HealthSubFacility_Code"));
							// The facility code is looked up from the row's village and
							// sub-facility, not taken from the healthfacility_code field set by
							// the village spinner.
							facilitycode = mydb.getHealthFacilityCode(village_,
									subfacilitycode);
							subcentername = cursor1.getString(cursor1
									.getColumnIndex("subcenter"));
							// If the row has a null or empty subcenter, the name is looked up from
							// the sub-facility code and village instead.
							if (subcentername == null
									|| subcentername.length() <= 0) {
								subcentername = mydb
										.getSubCenterNameFromSubFacilityCode(
												subfacilitycode, village_);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						myIntent.putExtra("ec_no", ec_no);
						myIntent.putExtra("name", name);
						myIntent.putExtra("hname", hname);
						myIntent.putExtra("mcts_id", mcts_id);
						myIntent.putExtra("mobile", mobile);
						myIntent.putExtra("when", when);

						myIntent.putExtra("family_planning", family_planning);
						myIntent.putExtra("resources", resources);
						myIntent.putExtra("id", id_);
						myIntent.putExtra("visit_no", visit_no);
						myIntent.putExtra("rch_id", rch_id);
						// A null or blank survey_date, e.g. "  ", is replaced by reg_date, which
						// comes from the ex_text2 column.
						if (survey_date != null && survey_date.trim().length() != 0) {
							myIntent.putExtra("survey_date",
									survey_date);
						} else {
							myIntent.putExtra("survey_date", reg_date);
						}
						myIntent.putExtra("age", age);
						myIntent.putExtra("rchSrNo", rchSrNo);
						myIntent.putExtra("asha_id", asha_id);
						// State, district, block, taluka and HealthFacility_Type come from this
						// activity's extras; the facility, sub-facility, village and subcenter
						// values come from the tapped row.
						myIntent.putExtra("state_code", EcList.this.state_code);
						myIntent.putExtra("district_code", district_code);
						myIntent.putExtra("healthblock_code", healthblock_code);
						myIntent.putExtra("healthfacility_code", facilitycode);
						myIntent.putExtra("healthsubfacility_code",
								subfacilitycode);
						// The village_code extra carries the row's "village" column.
						myIntent.putExtra("village_code", village_);
						myIntent.putExtra("taluka_code", taluka_code);
						myIntent.putExtra("anm_id", anm_id);
						myIntent.putExtra("case_no", case_no);
						myIntent.putExtra("language", language);
						myIntent.putExtra("subcenter", subcentername);
						myIntent.putExtra("HealthFacility_Type",
								HealthFacility_Type);

						myIntent.putExtra("financial_year", financial_year);
						myIntent.putExtra("address", address);
						myIntent.putExtra("hage", hage);
						myIntent.putExtra("adhar", adhar);
						myIntent.putExtra("hadhar", hadhar);
						myIntent.putExtra("religion", religion);
						myIntent.putExtra("caste", caste);
						myIntent.putExtra("bpl", bpl);
						myIntent.putExtra("whose_mobile", whose_mobile);
						myIntent.putExtra("reg_date", reg_date);

						EcList.this.setLocale(language);
						PrintLogClass.printLogD("ec_no In tracking", ec_no);
						EcList.this.startActivity(myIntent);

					}

				}

			}
		});
	}

	@Override
	public void onDestroy() {
		// Releases the shared cursor and the database adapter before the superclass tears down the
		// activity.
		if (cursor != null) {
			cursor.close();
		}
		mydb.close();
		super.onDestroy();

	}

	@Override
	protected void onResume() {

		// Every return to this screen resets ec_no to -1, refreshes the connectivity icon and
		// reapplies the app locale.
		ec_no = -1;

		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

		if (radio_on) {

			internet_status.setBackgroundResource(R.drawable.btn_internet2);

		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);

		}
		setLocale("");

		mydb = DBAdapter.getInstance(getApplicationContext());

		// Reloads the list with the current village_code and financial_year, so changes made in
		// Ec_tracking show under the same filters. The total_record text is not updated here.
		Cursor ecs_cursor = mydb.getAllEcsList1(village_code, financial_year);
		String[] from = new String[] { "name", "child", "_id", "resources" };
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno,
				R.id.dob_entry };
		LazyCursorAdapterEcs adapter = new LazyCursorAdapterEcs(this,
				R.layout.list_row, ecs_cursor, from, to, mydb);
		setListAdapter(adapter);

	}

	/**
	 * "all", in any letter case, returns just ["All"] without a query. Any other value, ""
	 * included, queries the villages for that subcenter and collects village_name from every row;
	 * an empty result gives an empty list.
	 */
	public List<String> getAllVillageList(String subcenter_) {
		List<String> follist = new ArrayList<String>();

		// The query result stays in the shared cursor field; the spinner listeners close that
		// field before they reuse it.
		if (!subcenter_.equalsIgnoreCase("all")) {

			cursor = mydb.getSelectVillageNewVillageDets(subcenter_);
			if (cursor.moveToFirst()) {
				do {

					follist.add(cursor.getString(cursor
							.getColumnIndex("village_name")));

				} while (cursor.moveToNext());
			}
		} else {
			follist.add("All");
		}
		return follist;
	}

	/**
	 * Collects asha_name from every row of getSelectAsha, in cursor order, into a new list; an
	 * empty cursor gives an empty list.
	 */
	public List<String> getAllAshaList() {
		List<String> follist = new ArrayList<String>();

		cursor = mydb.getSelectAsha();
		if (cursor.moveToFirst()) {
			do {

				follist.add(cursor.getString(cursor
						.getColumnIndex("asha_name")));

			} while (cursor.moveToNext());
		}
		return follist;
	}

	@Override
	public void Pback(View v) {
		this.finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP with SINGLE_TOP removes the activities above an existing Home and delivers
		// this intent to that Home instead of creating a new one; finish_all goes with it.
		Intent myIntent = new Intent(getApplicationContext(), Home.class);
		myIntent.putExtra("finish_all", true);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(myIntent);
	}

	@Override
	public void showAlert(String message) {
		// A message dialog titled with the app name; its OK button only dismisses the dialog.
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(message)
				.setPositiveButton(
						getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						})

				.show();

	}

	public void setLocale(String lang) {

		// The language comes from the application object, becomes a Locale and is written into the
		// shared Resources configuration, so later getString calls resolve in that language.
		String language = ((GlobalVariable) getApplication()).getLocale();
		Locale locale = new Locale(language);

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);

	}

}
