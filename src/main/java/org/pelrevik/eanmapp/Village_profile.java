/*
 * Shows a village profile screen. Choosing a sub centre reloads the village spinner, choosing a
 * village fills the population and contact fields and the ASHA spinner from the local database,
 * and choosing an ASHA records its code. The spinner listeners and the list helpers all share the
 * one cursor field c, so each step closes the previous cursor before reusing it. Header labels
 * come from a single getVillageDetails1 row, and a thumbnail is loaded from the Downloads folder,
 * named after the anm_id extra.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.pelrevik.control.MyTextView;

public class Village_profile extends ParentActivity {

	Spinner village, asha, subcenter;
	private DBAdapter mydb;
	EditText estimated_ec, estimated_pw, estimated_infant, aww_name,
			aww_mobile, mpw_name, mpw_mobile, phc_name, phc_mobile,
			phc_address, fru_name, fru_mobile, fru_address, trans_mobile,
			trans_ll, fru_ll, population;
	String subId;
	MyTextView bname, state, district, block, chc, mobile;
	/**
	 * Shared cursor reused by onCreate, all spinner listeners and the list helpers; code that
	 * reassigns it closes the old one first, as the village listener does.
	 */
	Cursor c;
	ArrayAdapter<String> asha_adapter;
	/**
	 * village1 holds the selected village's code and feeds the profile and ASHA queries; asha_id
	 * holds the code parsed from the selected ASHA label; healthsubfacility_code is set by the sub
	 * centre listener.
	 */
	String village1, asha_id, healthsubfacility_code;
	/**
	 * One list instance reused across village selections: it is cleared and refilled each time,
	 * then wrapped in a new adapter.
	 */
	List<String> Asha_lables = new ArrayList<String>();
	public ImageLoader imageLoader;
	/**
	 * Static and shared by every instance, refreshed from a connectivity check in onCreate.
	 */
	static boolean radio_on;
	ToggleButton internet_status;
	String anm_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_village);

		GlobalVariable gv = (GlobalVariable) getApplicationContext();
		mydb = DBAdapter.getInstance(getApplicationContext());
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet1);
		}
		TextView title = (TextView) findViewById(R.id.tvheading);
		title.setText(getResources().getString(R.string.village_profile_index));
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// subId names the thumbnail file loaded at the end of onCreate.
			subId = extras.getString("anm_id");
		}
		try {
			// Mode 0 is MODE_PRIVATE, the same mode Video_menu passes by name for this file.
			SharedPreferences sp = getSharedPreferences("MyPrefs",
					0);
			anm_id = sp.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		String no = anm_id + " | " + version;
		MyTextView et = (MyTextView) findViewById(R.id.anmIdTV);
		et.setText(no);
		LinearLayout action2 = (LinearLayout) findViewById(R.id.llRow2);
		// Hides the second action row.
		action2.setVisibility(View.GONE);

		population = (EditText) findViewById(R.id.population);
		estimated_ec = (EditText) findViewById(R.id.estimated_ec);
		estimated_pw = (EditText) findViewById(R.id.estimated_pw);
		estimated_infant = (EditText) findViewById(R.id.estimated_infant);
		aww_name = (EditText) findViewById(R.id.aww_name);
		aww_mobile = (EditText) findViewById(R.id.aww_mobile);
		mpw_name = (EditText) findViewById(R.id.mpw_name);
		mpw_mobile = (EditText) findViewById(R.id.mpw_mobile);

		phc_name = (EditText) findViewById(R.id.phc_name);
		phc_mobile = (EditText) findViewById(R.id.phc_mobile);
		phc_address = (EditText) findViewById(R.id.phc_address);

		fru_name = (EditText) findViewById(R.id.fru_name);
		fru_mobile = (EditText) findViewById(R.id.fru_mobile);
		fru_address = (EditText) findViewById(R.id.fru_address);

		trans_mobile = (EditText) findViewById(R.id.trans_mobile);
		trans_ll = (EditText) findViewById(R.id.trans_ll);
		fru_ll = (EditText) findViewById(R.id.fru_ll);

		bname = (MyTextView) findViewById(R.id.bname);
		state = (MyTextView) findViewById(R.id.state);
		district = (MyTextView) findViewById(R.id.district);
		block = (MyTextView) findViewById(R.id.block);
		chc = (MyTextView) findViewById(R.id.chc);
		mobile = (MyTextView) findViewById(R.id.mobile);
		subcenter = (Spinner) findViewById(R.id.subcenter);
		// Fills the sub centre spinner; once laid out, Android reports the first entry as
		// selected, which runs the listener below and replaces the village list.
		List<String> lables = mydb.getAllSubCentersVillageDets();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		subcenter.setAdapter(dataAdapter);

		subcenter
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {

						String subcentreName = arg0.getItemAtPosition(position)
								.toString();
						// This lookup sets healthsubfacility_code from the named column, but the
						// second query below overwrites it whenever it returns a row, so the
						// second result wins.
						c = mydb.getSubcenterCode(subcentreName);
						if (c.moveToFirst()) {

							healthsubfacility_code = c.getString(c
									.getColumnIndex("HealthSubFacility_Code"));

						}
						c.close();
						c = mydb.getSubcenterCodeVillageDets(subcentreName);
						// Defaults to "all" so that, when the sub centre has no row in the village
						// details, getAllVillageList returns the single entry "All" instead of
						// querying.
						String subCodeGps = "all";
						if (c.moveToFirst()) {
							subCodeGps = c.getString(0);
							healthsubfacility_code = c.getString(0);

						}
						c.close();
						// getAllVillageList leaves its cursor in c open; the village listener
						// closes it before reuse.
						List<String> thisVillage = getAllVillageList(subCodeGps);
						ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(
								Village_profile.this,
								android.R.layout.simple_spinner_item,
								thisVillage);

						villageAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						village.setAdapter(villageAdapter);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);

		// An empty code is not "all", so this queries villages with an empty sub centre code
		// rather than returning the placeholder.
		List<String> labels = getAllVillageList("");
		ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels);

		villageAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		village.setAdapter(villageAdapter);

		// Preselects the village held in the application-wide GlobalVariable, matched by its
		// display name in the adapter.
		String selectedVillage = gv.getVillage();
		village.setSelection(villageAdapter.getPosition(selectedVillage));

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {

				// Cleared first so labels from the previous village never mix with the new ones.
				Asha_lables.clear();
				String villageName = arg0.getItemAtPosition(position).toString();
				if (c != null) {
					c.close();

				}
				// Maps the display name back to its code; with no match, village1 keeps the
				// previous selection's code, or null on the first pass.
				c = mydb.getVillageCode(villageName);
				if (c.moveToFirst()) {

					village1 = c.getString(c.getColumnIndex("village_code"));

				}

				if (c != null) {
					c.close();
				}

				// Fills each profile field from the first matching row; with no row, the else
				// branch blanks the same fields so values from the prior village do not stay on
				// screen.
				c = mydb.getVillagePro(village1);
				if (c.moveToFirst()) {
					population.setText(c.getString(c
							.getColumnIndex("vilage_population")));
					estimated_ec.setText(c.getString(c
							.getColumnIndex("eligible_couple")));
					estimated_pw.setText(c.getString(c
							.getColumnIndex("estimated_pw")));

					estimated_infant.setText(c.getString(c
							.getColumnIndex("estimated_infant")));

					phc_name.setText(c.getString(c.getColumnIndex("phc_name")));
					phc_mobile.setText(c.getString(c
							.getColumnIndex("phc_mob")));
					phc_address.setText(c.getString(c
							.getColumnIndex("phc_address")));

					fru_name.setText(c.getString(c.getColumnIndex("fru_name")));
					fru_mobile.setText(c
							.getString(c.getColumnIndex("fru_mob")));
					fru_address.setText(c.getString(c
							.getColumnIndex("fru_address")));

					trans_mobile.setText(c.getString(c
							.getColumnIndex("transport_mob")));

					fru_ll.setText(c.getString(c.getColumnIndex("fru_landline")));
					trans_ll.setText(c.getString(c
							.getColumnIndex("transport_landline")));

				} else {
					population.setText("");
					estimated_ec.setText("");
					estimated_pw.setText("");
					estimated_infant.setText("");
					phc_name.setText("");
					phc_mobile.setText("");
					phc_address.setText("");
					fru_name.setText("");
					fru_mobile.setText("");
					fru_address.setText("");
					trans_mobile.setText("");
					fru_ll.setText("");
					trans_ll.setText("");
				}

				if (c != null) {
					c.close();

				}
				// asha
				c = mydb.getSelectAsha1(village1);
				// With no ASHA rows the spinner's adapter is removed, since its backing list was
				// cleared above.
				if (c.moveToFirst()) {
					do {
						String asha_name = c.getString(c
								.getColumnIndex("asha_name"));
						String asha_code = c.getString(c
								.getColumnIndex("asha_code"));

						// Labels take the form name(code), for example Name(42); the ASHA listener
						// parses the code back out of this shape.
						String asha_full = asha_name + "(" + asha_code + ")";
						Asha_lables.add(asha_full);
					} while (c.moveToNext());
					ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(
							Village_profile.this,
							android.R.layout.simple_spinner_item, Asha_lables);
					ashaAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					ashaAdapter.notifyDataSetChanged();
					asha.setAdapter(ashaAdapter);

				} else {
					asha.setAdapter(null);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// Removes the ASHA choices whenever the village spinner loses its selection.
				asha.setAdapter(null);

			}
		});

		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				String asha_1 = arg0.getItemAtPosition(position).toString();
				// Splitting on the opening parenthesis and taking the last piece yields the
				// trailing code even if the name holds parentheses: Name(42) gives [Name, 42)],
				// and stripping the closing parenthesis leaves 42.
				String[] parts = asha_1.split("\\(");
				asha_id = parts[parts.length - 1].replace(")", "");

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Closes the cursor most recently stored in c before the field is reused for the header
		// query.
		c.close();
		// Only the first row is used; each header label is a string resource prefix followed by
		// the column value.
		c = mydb.getVillageDetails1();
		if (c.moveToFirst()) {
			block.setText(getResources().getString(R.string.lb_vp_bk)
					+ c.getString(c.getColumnIndex("Block_Name")));
			bname.setText(c.getString(c.getColumnIndex("Name")));
			state.setText(getResources().getString(R.string.lb_vp_st)
					+ c.getString(c.getColumnIndex("StateName")));
			district.setText(getResources().getString(R.string.lb_vp_dt)
					+ c.getString(c.getColumnIndex("Dist_Name")));
			chc.setText(getResources().getString(R.string.lb_vp_ch)
					+ c.getString(c.getColumnIndex("Phc_Name")));
			mobile.setText(getResources().getString(R.string.lb_vp_mb)
					+ c.getString(c.getColumnIndex("Contact_no")));
		}
		c.close();

		ImageView bImage = (ImageView) findViewById(R.id.bimage);
		imageLoader = new ImageLoader(this);
		// The thumbnail path is Downloads/subId.jpg on external storage, the same folder
		// Video_menu creates.
		String fpath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg";
		imageLoader.DisplayThumbnail(fpath, bImage);

	}

	@Override
	public void Pback(View v) {
		finish();

	}

	@Override
	public void Phome(View v) {
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);

	}

	/**
	 * Returns village names for the given sub centre code, or the single placeholder "All" when
	 * the code equals "all" in any letter case; an empty result gives an empty list, and the query
	 * cursor is left open in c for a later caller to close.
	 */
	public List<String> getAllVillageList(String subCode) {
		List<String> labels = new ArrayList<String>();
		if (!subCode.equalsIgnoreCase("all")) {
			c = mydb.getSelectVillageNewVillageDets(subCode);
			if (c.moveToFirst()) {
				do {
					String label = c.getString(c.getColumnIndex("village_name"));
					labels.add(label);
				} while (c.moveToNext());
			}

		} else {
			labels.add("All");
		}
		return labels;
	}

	/**
	 * Like getAllVillageList but collects only ASHA names, without the name(code) form the spinner
	 * uses; it also leaves its cursor open in c.
	 */
	public List<String> getAllAshaList(String village) {
		List<String> labels = new ArrayList<String>();
		c = mydb.getSelectAsha1(village);
		if (c.moveToFirst()) {
			do {
				String label = c.getString(c.getColumnIndex("asha_name"));
				labels.add(label);
			} while (c.moveToNext());
		}
		return labels;
	}

}
