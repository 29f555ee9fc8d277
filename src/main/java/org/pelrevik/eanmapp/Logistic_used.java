/*
 * Android screen for recording logistics used. It reads the ASHA, area and language values from
 * the launching intent and fills three spinners from DBAdapter queries: sub-centre, village and
 * ASHA. It also keeps a due date chosen through a date dialog. Picking a sub-centre reloads the
 * village spinner for that sub-centre, and picking a village updates village_code. Tapping either
 * of two layouts forwards the carried values to WorkPlan_menu_vhsn or Logistic and closes this
 * screen. The shared cursor field is reassigned by each query and closed before the next one runs.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;

public class Logistic_used extends ParentActivity {
	/**
	 * Passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	/**
	 * year, month and day hold the date shown in due_date and seed the picker; month is zero-based
	 * as in Calendar.
	 */
	private int year;
	private int month;
	private int day;

	EditText due_date;
	ImageButton due_date_button;
	/**
	 * Copied from the intent extras in onCreate; all stay null when the intent carries no extras.
	 */
	String asha_id, village1, chc1, subcenter1, block1,
			distt1, anm_id, language, state_code,
			district_code, healthblock_code, taluka_code,
			healthfacility_code, healthsubfacility_code,
			village_code;

	String cdate;
	Date dtdue_date, dtcdate;
	/**
	 * Static, so every instance shares one flag; it is refreshed only in onCreate.
	 */
	static boolean radio_on = false;
	Locale myLocale;
	MyTextView tvheading;
	ToggleButton internet_status;
	/**
	 * Shared by the listeners and both list helpers; each query overwrites it, so every use closes
	 * it before the next query.
	 */
	Cursor cursor;
	Spinner asha, village, subcenter;
	private DBAdapter mydb;
	int rep_ind = -1;
	/**
	 * Month is parsed without padding, matching the month + 1 string built in onDateSet.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, otherwise Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logistic_used);

		String lang = "";
		// Applies the language stored in GlobalVariable before any string resource is read below.
		setLocale(lang);

		internet_status = (ToggleButton) findViewById(R.id.internet_status);

		// Connectivity is checked once here; the toggle background does not follow later network
		// changes.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		LinearLayout llRow2 = (LinearLayout) findViewById(R.id.llRow2);
		llRow2.setVisibility(View.GONE);
		final GlobalVariable gvariable = ((GlobalVariable) getApplicationContext());

		mydb = DBAdapter.getInstance(getApplicationContext());

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			asha_id = extras.getString("asha_id");
			village1 = extras.getString("village");
			chc1 = extras.getString("chc");
			subcenter1 = extras.getString("subcenter");
			block1 = extras.getString("block");
			distt1 = extras.getString("distt");
			anm_id = extras.getString("anm_id");
			language = extras.getString("language");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			village_code = extras.getString("village_code");
			taluka_code = extras.getString("taluka_code");
		}

		tvheading = (MyTextView) findViewById(R.id.tvheading);
		String st = getResources().getString(R.string.lb_lu_lu);
		tvheading.setText(st);

		due_date=(EditText)findViewById(R.id.due_date);

		this.subcenter = ((Spinner) findViewById(R.id.subcenter));
		// The spinner fires onItemSelected for its first item once laid out, so the village list
		// is reloaded even without a user tap.
		List<String> subcenterList = this.mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> subcenterSpinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subcenterList);
		subcenterSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.subcenter.setAdapter(subcenterSpinnerAdapter);

		subcenter
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Two lookups run in turn; when the second returns a row, its first column
						// replaces both the sub-centre code and the text used to query villages.
						String subText = parent.getItemAtPosition(position).toString();
						cursor = mydb.getSubcenterCode(subText);
						if (cursor.moveToFirst()) {
							healthsubfacility_code = cursor
									.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
						}
						cursor.close();

						cursor = mydb.getSubcenterCodeVillageDets(subText);
						if (cursor.moveToFirst())
						{
							subText = cursor.getString(0);
							healthsubfacility_code = cursor
									.getString(0);
						}
						else{
							// The "all" marker makes getAllVillageList return the single entry
							// "All" instead of querying.
							subText = "all";

						}
						cursor.close();

						List<String> list = null;
						list = getAllVillageList(subText);

						ArrayAdapter<String> villageSpinnerAdapter = new ArrayAdapter<String>(
								Logistic_used.this,
								android.R.layout.simple_spinner_item, list);
						villageSpinnerAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						// Replacing the adapter drops whatever village was selected before,
						// including the one restored from GlobalVariable.
						village.setAdapter(villageSpinnerAdapter);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		village = ((Spinner) findViewById(R.id.village));
		// Spinner Drop down elements

		List<String> list = null;
		// An empty string is not "all", so this queries villages with an empty sub-centre value
		// until the sub-centre listener reloads the list.
		list = getAllVillageList("");

		// Creating adapter for spinner
		ArrayAdapter<String> villageSpinnerAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, list);

		// Drop down layout style - list view with radio button
		villageSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		village.setAdapter(villageSpinnerAdapter);
		village.setSelection(((ArrayAdapter<String>) village.getAdapter())
				.getPosition(gvariable.getVillage()));
		
		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String villg = parent.getItemAtPosition(position).toString();
				// When the name matches no row, village_code keeps its previous value from the
				// extras or an earlier selection.
				cursor = mydb.getVillageCode(villg);
				if (cursor.moveToFirst()) {
					village_code = cursor.getString(cursor
							.getColumnIndex("village_code"));
				}
				cursor.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		asha = ((Spinner) findViewById(R.id.asha));
		// Spinner Drop down elements

		List<String> ashalist = null;
		ashalist = getAllAshaList();

		// Creating adapter for spinner
		ArrayAdapter<String> ashaSpinnerAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, ashalist);

		// Drop down layout style - list view with radio button
		ashaSpinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		asha.setAdapter(ashaSpinnerAdapter);
		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String ashanm = parent.getItemAtPosition(position).toString();
				cursor = mydb.getAshaCode(ashanm);
				if (cursor.moveToFirst()) {
					cursor.getString(cursor
							.getColumnIndex("asha_code"));
				}
				cursor.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// get the current date
		setCurrentDateOnView();
		// Wires the calendar button to the date dialog, using the year, month and day just set.
		addListenerOnButton();
		
		LinearLayout LLnrLayout = (LinearLayout) this.findViewById(R.id.LLnrLayout);
		LLnrLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try
				{
					
					// Forwards every carried value plus arep_id 1; finish removes this screen so
					// Back does not return to it.
					Intent nextScreen = new Intent(getApplicationContext(),
							WorkPlan_menu_vhsn.class);
					nextScreen.putExtra("arep_id", 1);
					nextScreen.putExtra("asha_id", asha_id);
					nextScreen.putExtra("village", village1);
					nextScreen.putExtra("chc", chc1);
					nextScreen.putExtra("subcenter", subcenter1);
					nextScreen.putExtra("block", block1);
					nextScreen.putExtra("distt", distt1);
					nextScreen.putExtra("anm_id", anm_id);
					nextScreen.putExtra("language", language);
					nextScreen.putExtra("state_code", state_code);
					nextScreen.putExtra("district_code", district_code);
					nextScreen.putExtra("healthblock_code",
							healthblock_code);
					nextScreen.putExtra("healthfacility_code",
							healthfacility_code);
					nextScreen.putExtra("healthsubfacility_code",
							healthsubfacility_code);
					nextScreen.putExtra("village_code", village_code);
					nextScreen.putExtra("taluka_code", taluka_code);
					startActivity(nextScreen);
					
					finish();
					
				}catch(Exception e)
				{
					
				}
			}
		});
		
		LinearLayout RnrLayout = (LinearLayout) this.findViewById(R.id.RnrLayout);
		RnrLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try
				{
					
					// Forwards the same values except village; calling asha_id.toString() throws
					// when it is null, and the catch then skips the navigation.
					Intent nextScreen = new Intent(getApplicationContext(),
							Logistic.class);
					nextScreen.putExtra("asha_id", asha_id.toString());
					nextScreen.putExtra("chc", chc1);
					nextScreen.putExtra("subcenter", subcenter1);
					nextScreen.putExtra("block", block1);
					nextScreen.putExtra("distt", distt1);
					nextScreen.putExtra("anm_id", anm_id);
					nextScreen.putExtra("state_code", state_code);
					nextScreen.putExtra("district_code", district_code);
					nextScreen.putExtra("healthblock_code",
							healthblock_code);
					nextScreen.putExtra("healthfacility_code",
							healthfacility_code);
					nextScreen.putExtra("healthsubfacility_code",
							healthsubfacility_code);
					nextScreen.putExtra("village_code", village_code);
					nextScreen.putExtra("taluka_code", taluka_code);

					// Change Language

					nextScreen.putExtra("language", language);
					// Reapplies the stored locale before the next screen is started.
					setLocale(language);

					startActivity(nextScreen);
					
					
					finish();
					
				}catch(Exception e)
				{
					
				}
			}
		});

	}

	// display current date
	public void setCurrentDateOnView() {

		// Calendar.MONTH is zero-based and used directly as the index into DBAdapter.hmstr, so day
		// 5 with month index 2 shows "5-" + hmstr[2] + "-" + year.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		// set current date into textview
		due_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
		
	}

	public void addListenerOnButton() {

		due_date_button = (ImageButton) findViewById(R.id.due_date_button);
		due_date_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Activity-managed dialogs are built once per id and then reused, so later opens
				// keep the picker's own last state.
				showDialog(DATE_DIALOG_ID);

			}

		});

	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar  c = Calendar.getInstance();
			c.set(selectedYear, selectedMonth, selectedDay);
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			try {

				// month + 1 turns the picker's zero-based month into 1 to 12, so selectedMonth 0
				// builds "year-1-day"; on a parse failure dtdue_date keeps its old value and only
				// a stack trace is printed.
				dtdue_date = formatter.parse(year + "-" + (month + 1) + "-"
						+ day);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Same day-name-year text as setCurrentDateOnView, so both paths display dates alike.
			String date = String.format("%d-%s-%d", day,
					DBAdapter.hmstr[month], year);
			due_date.setText(date);

		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			
			// set date picker as current date
			DatePickerDialog d = new DatePickerDialog(this,R.style.DialogTheme,
					datePickerListener, year, month, day);
			// Cancel handling comes from GlobalVariable.clearDateField, built for the due_date
			// field.
			d.setOnCancelListener(((GlobalVariable)getApplication()).clearDateField(due_date));
			return d;
		}
		// Any id other than DATE_DIALOG_ID gets no dialog.
		return null;
	}

	@Override
	public void Pback(View v) {
		// Closes this activity
		finish();
	}

	@Override
	public void Phome(View v) { // added for the onscreen Home button
		// CLEAR_TOP with SINGLE_TOP brings an existing Home to the front, removes the activities
		// above it, and delivers the finish_all extra to it.
		Intent nextScreen = new Intent(getApplicationContext(), Home.class);
		nextScreen.putExtra("finish_all", true);
		nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(nextScreen);
	}

	@Override
	public void onResume() {
		// Reapplying the locale on resume picks up a language changed on another screen while this
		// one was paused.
		super.onResume();
		String lang = "";
		setLocale(lang);
	}

	// Applies the application's current locale; the argument is not used
	@Override
	public void setLocale(String lang)

	{
		GlobalVariable gv = ((GlobalVariable) getApplication());
        String curr_Lang = gv.getLocale();
        // The stored language code alone builds the locale, with no country part.
        Locale newLocale = new Locale(curr_Lang);
        
		Resources res = getResources();
		
		DisplayMetrics dm = res.getDisplayMetrics();
		
		Configuration conf = res.getConfiguration();
		conf.locale = newLocale;
		// Changes the process-wide resources, so only strings loaded after this call use the new
		// language.
		res.updateConfiguration(conf, dm);
	}

	// Get All Villages Dets from Data Base Based on Sub Center
	public List<String> getAllVillageList(String subText) {

		List<String> vlglist = new ArrayList<String>();

		// The check ignores case, so both "all" and "All" give the one-item list.
		if(!subText.equalsIgnoreCase("all")){
			cursor = mydb.getSelectVillageNewVillageDets(subText);
			if (cursor.moveToFirst()) {
				do {
					// Names come in the order the query returns them; a query with no rows gives
					// an empty list and an empty spinner.
					vlglist.add(cursor.getString(cursor
							.getColumnIndex("village_name")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}else
		{
			vlglist.add("All");
		}

		return vlglist;
	}

	// Get All ASHA Dets from Data Base
	public List<String> getAllAshaList() {

		List<String> ashalist = new ArrayList<String>();
		// Every row of getSelectAsha becomes one spinner entry, with no filter by sub-centre or
		// village.
		cursor = mydb.getSelectAsha();

		if (cursor.moveToFirst()) {
			do {
				ashalist.add(cursor.getString(cursor
						.getColumnIndex("asha_name")));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return ashalist;
	}
}
