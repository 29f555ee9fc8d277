/*
 * Lists infant records from a local database, filtered by village and financial year, and opens a
 * tapped record in a registration or a visit screen. onCreate fills the sub-centre, village, asha
 * and year spinners and wires their listeners. Choosing a sub-centre rebuilds the village list and
 * resets the year to All. Choosing a village or a year reloads the list through getAllInfantList1
 * from the shared village_code and financial_year fields. The sort button, the search button and a
 * QR scan result swap in other queries, and onResume reloads from the search text if there is any,
 * else from the two filter fields.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;

public class Infant_List extends SuperListActivity {
	EditText search;

	ImageView atozsort;
	ImageView search_button;

	Cursor cursor;
	/**
	 * Holds the asha_code of the last asha spinner choice that matched a row; a choice with no
	 * match leaves the earlier value.
	 */
	String asha_id1;
	/**
	 * Set back to -1 on every onResume.
	 */
	int asha_id = -1;
	/**
	 * Chooses the tap target: 1 opens Child_reg, anything else opens InfantVisit. It stays -1 when
	 * the intent has no extras.
	 */
	int rep_ind = -1;

	TextView total_record;

	String village_code;
	String healthsubfacility_code,healthfacility_code;

	/**
	 * Empty while the year spinner shows All, otherwise the chosen year label.
	 */
	String financial_year = "";

	private DBAdapter mydb;
	ListView lst;

	/**
	 * Static, so it is shared by every instance of this activity and refreshed in onCreate and
	 * onResume.
	 */
	static boolean radio_on;
	ToggleButton internet_status;
	ImageView qrCode_search;
	Spinner year;

	Spinner village, asha, subcenter;
	String anm_id, subcenter1, language;
	List<String> lables8;
	ArrayAdapter<String> yearAdapter;
	private boolean isQRCodeSearched = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anc_list);
		mydb = DBAdapter.getInstance(getApplicationContext());
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		TextView tvheading = (TextView) findViewById(R.id.tvheading);
		tvheading.setText (getResources().getString(R.string.infant_info));

		try {
			// If reading the preference throws, anm_id stays null and the label below shows the
			// text null before the version.
			SharedPreferences sp = getSharedPreferences("MyPrefs",
					getApplicationContext().MODE_PRIVATE);
			anm_id = sp.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String  appVersion = AppUtils.getVersion(getApplicationContext());

		String anmIdDisplay = anm_id + " | " + appVersion;
		MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
		anmIdTV.setText(anmIdDisplay);


		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt gives 0 when the key is absent, so such an intent also leads to
			// InfantVisit on tap.
			rep_ind = bundle.getInt("rep_ind");

			subcenter1=bundle.getString("subcenter");
			language=bundle.getString("language");
		}

		search = (EditText) findViewById(R.id.search);
		search.setHint (getResources().getString(R.string.lb_al_search));
		TextView subcenter_label = (TextView) findViewById(R.id.subcenter_label);
		subcenter_label.setText (getResources().getString(R.string.lb_sbhdr_sc));
		TextView village_label = (TextView) findViewById(R.id.village_label);
		village_label.setText (getResources().getString(R.string.lb_sbhdr_vl));

		TextView reg_year_label = (TextView) findViewById(R.id.reg_year_label);
		reg_year_label.setText (getResources().getString(R.string.lb_sbhdr_year));


		subcenter = (Spinner) findViewById(R.id.subcenter);
		List<String> lables6 = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter6 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables6);
		dataAdapter6
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter6);


		qrCode_search = (ImageView) findViewById(R.id.qrCode_search);
		qrCode_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Infant_List.this, ZxingScannerActivity.class);
				// Request code 2015 is matched in onActivityResult to take the scanned value.
				startActivityForResult(intent, 2015);
			}
		});

		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				String selState = arg0.getItemAtPosition(arg2).toString();
				subcenter1=selState;
				// The sub-centre code comes from the first row; with no row it stays all, which
				// gives a village list holding just All.
				cursor =mydb.getSubcenterCodeVillageDets(subcenter1);
				String healthsubfacility_code="all";
				if (cursor.moveToFirst()) {
					healthsubfacility_code = cursor.getString(0);
					subcenter1=selState;
				}

				List<String> lables6 = getAllVillageList(healthsubfacility_code);
				ArrayAdapter<String> dataAdapter6 = new ArrayAdapter<String>(
						Infant_List.this, android.R.layout.simple_spinner_item,
						lables6);
				dataAdapter6
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter6);
				// Choosing a sub-centre clears the year filter and puts the year spinner back on
				// All. The year field is assigned later in onCreate, so this listener relies on it
				// being set before it first runs.
				financial_year = "";
				year.setSelection(yearAdapter.getPosition("All"));

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		village = (Spinner) findViewById(R.id.village);
		List<String> villageLabels = getAllVillageList("");
		ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, villageLabels);

		dataAdapter8
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter8);

		asha = (Spinner) findViewById(R.id.asha);
		List<String> lables14 = getAllAshaList();
		// A LinkedHashSet drops repeated names but keeps first-seen order; for example A, B, A
		// becomes A, B.
		ArrayList<String> listWithoutDuplicates = new ArrayList<>(new LinkedHashSet<>(lables14));
		ArrayAdapter<String> dataAdapter14 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listWithoutDuplicates);
		dataAdapter14
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataAdapter14);

		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				String asha_names = arg0.getItemAtPosition(arg2).toString();

				cursor = mydb.getAshaCode(asha_names);
				if (cursor.moveToFirst()) {
					asha_id1 = cursor.getString(cursor
							.getColumnIndex("asha_code"));
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int arg2, long arg3) {
				String village = arg0.getItemAtPosition(arg2).toString();
				cursor = mydb.getVillageCode(village);
				// The name All clears village_code. Any other name takes the code from the first
				// matching row and keeps the previous code when nothing matches.
				if (village.equalsIgnoreCase("All")) {
					village_code = "";
				} else {

					if (cursor.moveToFirst()) {
						village_code = cursor.getString(cursor
								.getColumnIndex("village_code"));
					}

				}

				// This local cursor shadows the field, which still points at the village-code
				// lookup.
				Cursor cursor = mydb.getAllInfantList1(village_code, financial_year);


				String[] from = new String[] { "hname", "name", "_id" };


				int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

				LazyCursorAdapterInfantReg ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
				setListAdapter(ca);

				// The same count fills both places in the label.
				total_record.setText(getResources().getString (R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString (R.string.lb_cpncl_of ) +
						cursor.getCount() + getResources().getString (R.string.lb_cpncl_records));

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// total_record is looked up after the village listener that writes to it is registered, so
		// that listener relies on it being set before it first runs.
		total_record = (TextView) findViewById(R.id.total_record);

		mydb = DBAdapter.getInstance(getApplicationContext());
		// First load of the list, using the village_code and financial_year values as they stand
		// at this point.
		Cursor cursor = mydb.getAllInfantList1(village_code, financial_year);

		// These two arrays are captured by the sort, search and year listeners below; each maps a
		// cursor column to a row view in order.
		String[] from = new String[] { "hname", "name", "_id" };
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };

		LazyCursorAdapterInfantReg ca = new LazyCursorAdapterInfantReg(
				this, R.layout.list_row, cursor, from, to);
		setListAdapter(ca);

		atozsort = (ImageView) findViewById(R.id.atozsort);
		atozsort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This query takes no arguments, so it ignores the village and year filters.
				Cursor cursor = mydb.getAllInfantListAlpha();
				total_record.setText(getResources().getString (R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString (R.string.lb_cpncl_of)
						+ cursor.getCount() + getResources().getString (R.string.lb_cpncl_records));

				LazyCursorAdapterInfantReg ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
				setListAdapter(ca);

			}
		});

		search_button = (ImageView) findViewById(R.id.search_button);
		search_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Queries by the raw search box text; the filter fields are not used.
				Cursor cursor = mydb.getAllInfantListCustom(search.getText().toString());
				total_record.setText(getResources().getString (R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString (R.string.lb_cpncl_of)
						+ cursor.getCount() + getResources().getString (R.string.lb_cpncl_records));

				LazyCursorAdapterInfantReg ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
				setListAdapter(ca);

			}
		});

		lst = (ListView) findViewById(android.R.id.list);
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3)
			{
				// For a cursor-backed list, the item is the adapter's cursor moved to the tapped
				// row.
				Cursor itemCursor = (Cursor) arg0.getItemAtPosition(arg2);
				String delete_from_server_ind = itemCursor.getString(itemCursor
						.getColumnIndex("Deleted_From_Server"));
				// Only the value 1, in any case, blocks opening. A null or other value goes on.
				if (delete_from_server_ind != null) {
					if (delete_from_server_ind.equalsIgnoreCase("1")) {
						AppUtils.showAlertDialog(Infant_List.this, getString(R.string.record_deleted_from_Server));
						return;
					}
				} 
				if (rep_ind == 1) {
					Intent i = new Intent(getApplicationContext(),
							Child_reg.class);

					String name;
					String hname;
					String mobile;
					String case_no;
					String mcts_id;
					String dob;

					// Child_reg receives _id as a String, while the InfantVisit branch below sends
					// it as a long.
					long key_id = itemCursor.getLong(itemCursor
							.getColumnIndex("_id"));

					String row_id = itemCursor.getString(itemCursor
							.getColumnIndex("row_id"));
					String ec = itemCursor.getString(itemCursor
							.getColumnIndex("ec_no"));

					String asha_id = itemCursor.getString(itemCursor
							.getColumnIndex("asha_id"));

					name = itemCursor.getString(itemCursor
							.getColumnIndex("name"));
					hname = itemCursor.getString(itemCursor
							.getColumnIndex("hname"));
					mobile = itemCursor.getString(itemCursor
							.getColumnIndex("mobile"));

					dob = itemCursor.getString(itemCursor
							.getColumnIndex("dob"));

					case_no = itemCursor.getString(itemCursor
							.getColumnIndex("case_no"));

					Integer infant_no = itemCursor.getInt(itemCursor
							.getColumnIndex("infant_no"));

					mcts_id = itemCursor.getString(itemCursor
							.getColumnIndex("mcts_id"));

					Toast.makeText(getApplicationContext(), ec + " " + hname,
							Toast.LENGTH_SHORT).show();

					i.putExtra("row_id", row_id);
					i.putExtra("asha_id", asha_id);
					i.putExtra("_id", String.valueOf(key_id));
					i.putExtra("infant_no", infant_no);
					i.putExtra("name", name);
					i.putExtra("hname", hname);
					i.putExtra("dob", dob);
					i.putExtra("mobile", mobile);
					i.putExtra("ec", ec);

					try {
						// Unlike the other branch, this writes the activity fields. After
						// returning, onResume reloads with the tapped row's village_code, and the
						// subcenter1 value from the spinner is replaced. If a lookup throws, the
						// fields set before it keep their new values.
						village_code = itemCursor.getString(itemCursor
								.getColumnIndex("village_code"));

						healthsubfacility_code	=itemCursor.getString(itemCursor
								.getColumnIndex("healthsubfacility_code"));

						healthfacility_code=mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
						// The sub-centre name is the row's own, so that it goes with the row's codes.
						subcenter1=mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code,village_code);
					} catch (Exception e) {
						e.printStackTrace();
					}

					i.putExtra("subcenter",subcenter1);
					i.putExtra("healthfacility_code",healthfacility_code);
					i.putExtra("healthsubfacility_code",healthsubfacility_code);
					i.putExtra("village_code", village_code);
					i.putExtra("rch_id_mother", mcts_id);
					i.putExtra("case_no", case_no);
					// The child identifier is looked up from the record key and the infant number.
					i.putExtra("child_mcts", mydb.getChildMctsFromPregRegId(String.valueOf(key_id), infant_no));
					startActivity(i);

				} else {

					Intent i = new Intent(getApplicationContext(),
							InfantVisit.class);

					long ec_no;
					String asha_id;
					Integer infant_no;
					long key_id = itemCursor.getLong(itemCursor
							.getColumnIndex("_id"));

					String row_id = itemCursor.getString(itemCursor
							.getColumnIndex("row_id"));
					ec_no = itemCursor.getLong(itemCursor
							.getColumnIndex("ec_no"));

					asha_id = itemCursor.getString(itemCursor
							.getColumnIndex("asha_id"));

					infant_no = itemCursor.getInt(itemCursor
							.getColumnIndex("infant_no"));

					i.putExtra("row_id", row_id);
					i.putExtra("asha_id", asha_id);
					i.putExtra("_id", key_id);
					i.putExtra("infant_no", infant_no);
					i.putExtra("language", language);

					// Local variables shadow the fields here, so opening a visit leaves the list
					// filters unchanged.
					String village_code="";
					String healthfacility_code="";
					String healthsubfacility_code="";
					String  subcentre = "";
					try {
						village_code = itemCursor.getString(itemCursor.getColumnIndex("village_code"));
						healthsubfacility_code = itemCursor.getString(itemCursor.getColumnIndex("healthsubfacility_code"));
						healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
						subcentre = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code, village_code);

					}catch (Exception e){
						e.printStackTrace();
					}
					i.putExtra("subcenter", subcentre);
					i.putExtra("healthfacility_code", healthfacility_code);
					i.putExtra("healthsubfacility_code", healthsubfacility_code);
					i.putExtra("village_code",  village_code);

					PrintLogClass.printLogE("infant_no", "" + infant_no);
					PrintLogClass.printLogE("key_id", "" + key_id);

					startActivity(i);

				}

			}

		});
		year = (Spinner) findViewById(R.id.year);

		List<String> financialYearList = AppUtils.getFinancialYearList();
		yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYearList);
		yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		year.setAdapter(yearAdapter);

		year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Uses the label text: All clears financial_year, and any other label is passed on
				// unchanged. The village filter stays as it is.
				String year = arg0.getItemAtPosition(arg2).toString();

				if (year.equalsIgnoreCase("All")) {
					financial_year = "";
				}else {
					financial_year = year;
				}
				Cursor cursor = mydb.getAllInfantList1(village_code, financial_year);

				total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of)
						+ cursor.getCount() + getResources().getString(R.string.lb_cpncl_records));

				LazyCursorAdapterInfantReg ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
				setListAdapter(ca);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void onDestroy() {
		// Only the cursor last stored in the field is closed here.
		if (this.cursor != null) {
			cursor.close();
		}
		// Closes the database handle, which other screens may obtain through the same getInstance
		// call.
		mydb.close();
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		asha_id = -1;
		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {

			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		mydb = DBAdapter.getInstance(getApplicationContext());
		// A search text left in the box, typed or scanned, wins over the spinner filters when the
		// list reloads on return.
		if (TextUtils.isEmpty(search.getText())) {
			cursor = mydb.getAllInfantList1(village_code, financial_year);
		} else {
			cursor = mydb.getAllInfantListCustom(search.getText().toString());
		}
		total_record.setText(getResources().getString (R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString (R.string.lb_cpncl_of)
				+ cursor.getCount() + getResources().getString (R.string.lb_cpncl_records));

		String[] from = new String[] { "hname", "name", "_id" };
		int[] to = new int[] { R.id.name_entry, R.id.edd_entry, R.id.slno };
		LazyCursorAdapterInfantReg ca = new LazyCursorAdapterInfantReg(
				this, R.layout.list_row, cursor, from, to);
		setListAdapter(ca);

	}

	/**
	 * Returns village names for a sub-centre code in row order. The code all, matched in any case,
	 * skips the query and returns just All. The lookup cursor is stored in the cursor field, so
	 * onDestroy later closes it if nothing has replaced it.
	 */
	public List<String> getAllVillageList(String healthsubfacility_code) {
		List<String> labels = new ArrayList<String>();

		if (!healthsubfacility_code.equalsIgnoreCase("all")) {
			cursor = mydb.getSelectVillageNewVillageDets(healthsubfacility_code);
			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					labels.add(cursor.getString(cursor
							.getColumnIndex("village_name")));
				} while (cursor.moveToNext());
			}
		} else {

			labels.add("All");

		}

		return labels;
	}

	/**
	 * Returns every asha_name from getSelectAsha in row order, with duplicates kept, or an empty
	 * list when there are no rows. The cursor is stored in the cursor field.
	 */
	public List<String> getAllAshaList() {
		List<String> labels = new ArrayList<String>();

		cursor = mydb.getSelectAsha();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				labels.add(cursor.getString(cursor.getColumnIndex("asha_name")));
			} while (cursor.moveToNext());
		}

		return labels;
	}

	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and ends the activities
		// above it. The finish_all extra goes along for Home to read.
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled scan is ignored. This unbraced if guards the whole
		// block below.
		if (resultCode != RESULT_CANCELED)
		if (requestCode == 2015) {  // QRScanCode
			if (resultCode == Activity.RESULT_OK) {
				if (intent == null) {
					return;
				} else {
					try {
						String qrCodeValue = intent.getStringExtra("QRVALUE");
						search.setText(qrCodeValue);
						// The scanned value stays in the search box, so onResume also reloads it
						// through getAllInfantListCustom.
						isQRCodeSearched = true;
						String[] from = new String[] { "hname", "name", "_id" };
						int[] to = new int[] { R.id.name_entry, R.id.edd_entry,
								R.id.slno };
						Cursor cursor = mydb.getAllInfantListCustom(search.getText().toString());

						// Unlike the other reloads, this label puts the full count from
						// getAllInfantListAlpha after the matching count.
						total_record.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_of) + mydb.getAllInfantListAlpha().getCount()
								+ getResources().getString(R.string.lb_ab_records));

						LazyCursorAdapterInfantReg ca = new LazyCursorAdapterInfantReg(Infant_List.this, R.layout.list_row, cursor, from, to);
						setListAdapter(ca);
					}catch (Exception ex){
						ex.printStackTrace();
					}
				}
			}
		}
	}

}
