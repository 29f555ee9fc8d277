/*
 * Shows an immunisation logistics screen: for a date, it reads per-vaccine counts from the local
 * database and turns them into required doses, vials, syringes and reconstitution figures, using
 * fixed multipliers and vial sizes. onCreate sets up the header, the subcenter, village and asha
 * spinners, and the date picker, then fills the figures for today. Confirming a date in the dialog
 * recomputes the figures for that date through datePickerListener. Selecting a subcenter rebuilds
 * the village list, and the village selection updates village_code. That code, with the location
 * codes received as intent extras, is forwarded when the user moves to the work-plan or
 * used-logistics screens. The fields year, month and day carry the picker's date between
 * setCurrentDateOnView, onCreateDialog and onDateSet, and one shared cursor field holds whichever
 * query ran last.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

public class Logistic extends ParentActivity {
	/**
	 * Latest computed totals per vaccine. bcgdose1 holds an already rounded whole value despite
	 * its double type, while the others are sums of integer counts.
	 */
	double bcgdose1;
	int dptdose1;
	int opvdose1;
	int pentadose1;
	int meadose1;

	MyTextView bcgreq, bcgsyringereq, bcgvials,bcgreconstitution;
	MyTextView dptreq, dptsyringereq, dptvials,dptreconstitution;
	MyTextView meareq, measyringereq, meavials,meareconstitution;
	MyTextView pentareq, pentasyringereq, pentavials,pentareconstitution;
	MyTextView opvreq, opvsyringereq, opvvials,opvreconstitution;
	MyTextView ttreq, ttsyringereq, ttvials,ttreconstitution;
	MyTextView tvheading;
	Spinner subcenter, village, asha;
	ToggleButton internet_status;
	/**
	 * Connectivity state sampled once in onCreate. Being static, it is shared by every instance of
	 * this activity, and here it only chooses the indicator background.
	 */
	static boolean radio_on;
	Locale myLocale;
	String language;
	LinearLayout LLnrLayout, logistic_used_layout;
	EditText due_date;
	ImageButton due_date_button;
	/**
	 * Date held for the picker, with month zero-based as Calendar gives it. setCurrentDateOnView
	 * sets it to today, onDateSet overwrites it, and onCreateDialog reads it to seed the dialog.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Today's date parts, taken in onCreate to build the initial cdate.
	 */
	private int yearmc;
	private int monthmc;
	private int daymc;
	private DBAdapter mydb;
	Intent intent;
	Date dtcdate, dtdue_date;
	/**
	 * Context values copied from the launching intent's extras and forwarded unchanged when
	 * navigating on. Each stays null if the extras lack it.
	 */
	String asha_id, village1, chc1, subcenter1, block1, distt1;

	/**
	 * The empty default survives only when no extras arrive at all, because getString yields null
	 * for a missing key.
	 */
	String anm_id = "";
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Date string passed to every count query. onCreate builds it without zero padding on month
	 * and day, while onDateSet pads both to two digits.
	 */
	String cdate;
	/**
	 * When parsing, the pattern's letter counts do not force padding, so single-digit months and
	 * days in the built strings are accepted.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

	/**
	 * Shared by every lookup in this class. Each query replaces the previous cursor, so a value
	 * must be read before the next query runs.
	 */
	Cursor cursor;

	/**
	 * Location codes from the extras. The spinner listeners later overwrite healthsubfacility_code
	 * and village_code, so the forwarded values follow the user's selection.
	 */
	String state_code, district_code, healthblock_code, healthfacility_code,
			healthsubfacility_code, village_code, taluka_code;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// The title feature must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logistic);
		// Applies the application's locale; setLocale ignores the argument.
		setLocale("");

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			// do if internet network is on
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			// do if internet network is off
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		LinearLayout llRow2 = (LinearLayout) findViewById(R.id.llRow2);
		llRow2.setVisibility(View.GONE);
		// ------- Initialize database connection ---------//
		mydb = DBAdapter.getInstance(getApplicationContext());

		final GlobalVariable g = (GlobalVariable) getApplicationContext();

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

		// ---------Subcenter Details------------//

		subcenter = (Spinner) findViewById(R.id.subcenter);
		// Subcenter names in database order; their positions in the adapter are what the listener
		// receives.
		List<String> lables = mydb.getAllSubCentersVillageDetsAll();

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		subcenter.setAdapter(dataAdapter);

		// Each subcenter selection looks up the subcenter code and replaces the village adapter,
		// so the village list follows the chosen subcenter. This includes the selection the
		// spinner reports after its first layout.
		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
				// ---Subcenterdets Code------//

				cursor = mydb.getSubcenterCode(item);
				if (cursor.moveToFirst()) {

					healthsubfacility_code = cursor.getString(cursor
							.getColumnIndex("HealthSubFacility_Code"));

				}

				// ---------Villagedets Code------//

				cursor = mydb.getSubcenterCodeVillageDets(item);
				// If the second lookup finds no row, the code stays "all" and the village list
				// collapses to the single entry All.
				String subcenterCode = "all";
				if (cursor.moveToFirst()) {

					subcenterCode = cursor.getString(0);
					// Whenever both lookups return a row, the code from the village-details table
					// overrides the one read just above.
					healthsubfacility_code = cursor.getString(0);

				}

				// village is assigned further down in onCreate. This callback runs later, when the
				// spinner reports a selection, and uses whatever the field then holds.
				List<String> list = getAllVillageList(subcenterCode);

				ArrayAdapter<String> village_dataAdapter = new ArrayAdapter<String>(
						Logistic.this, android.R.layout.simple_spinner_item,
						list);

				// Drop down layout style - list view with radio button
				village_dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				// attaching data adapter to spinner
				village.setAdapter(village_dataAdapter);

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// ---------Village Details------------//

		village = (Spinner) findViewById(R.id.village);
		// An empty code is not "all", so the initial list comes from the village query with an
		// empty subcenter code. The preselection below uses getPosition, which returns -1 when the
		// global village name is absent. A later subcenter selection replaces this adapter.
		List<String> lable = getAllVillageList("");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lable);

		// Drop down layout style - list view with radio button
		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		village.setAdapter(dataAdapter1);

		// Using global variable for village preselection

		village.setSelection(((ArrayAdapter<String>) village.getAdapter())
				.getPosition(g.getVillage()));

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String item = parent.getItemAtPosition(position).toString();

				// Resolves the selected name to village_code, which is used only in the navigation
				// extras. With no matching row, the previous code is kept.
				cursor = mydb.getVillageCode(item);
				if (cursor.moveToFirst()) {

					village_code = cursor.getString(cursor
							.getColumnIndex("village_code"));

				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// ---------Village Details------------//

		// ---------Asha Details------------//

		asha = (Spinner) findViewById(R.id.asha);
		// Names of all ashas, independent of the subcenter and village choices.
		List<String> asha_list = getAllAshaList();

		// Creating adapter for spinner
		ArrayAdapter<String> asha_dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, asha_list);

		// Drop down layout style - list view with radio button
		asha_dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		asha.setAdapter(asha_dataAdapter);

		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String item = parent.getItemAtPosition(position).toString();

				cursor = mydb.getAshaCode(item);
				if (cursor.moveToFirst()) {
					cursor.getString(cursor
							.getColumnIndex("asha_code"));

				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// ---------Asha Details------------//

		due_date = (EditText) findViewById(R.id.due_date);
		due_date_button = (ImageButton) findViewById(R.id.due_date_button);
		// Today's date, formatted as year-month-day with a one-based month, becomes the initial
		// cdate. A parse failure only prints a stack trace and leaves dtcdate unchanged.
		final Calendar c = Calendar.getInstance();
		yearmc = c.get(Calendar.YEAR);
		monthmc = c.get(Calendar.MONTH);
		daymc = c.get(Calendar.DAY_OF_MONTH);
		cdate = yearmc + "-" + (monthmc + 1) + "-" + daymc;
		try {
			dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-"
					+ daymc);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// ---------Dialog to input on Dob------------//
		setCurrentDateOnView();
		addListenerOnButton();

		// Tapping this row opens the work-plan menu with the same context extras plus arep_id 1,
		// then closes this screen.
		LLnrLayout = (LinearLayout) findViewById(R.id.LLnrLayout);
		LLnrLayout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				Intent intent1 = new Intent(getApplicationContext(),
						WorkPlan_menu_vhsn.class);
				intent1.putExtra("arep_id", 1);
				intent1.putExtra("asha_id", asha_id);
				intent1.putExtra("village", village1);
				intent1.putExtra("chc", chc1);
				intent1.putExtra("subcenter", subcenter1);
				intent1.putExtra("block", block1);
				intent1.putExtra("distt", distt1);
				intent1.putExtra("anm_id", anm_id);
				intent1.putExtra("language", language);
				intent1.putExtra("state_code", state_code);
				intent1.putExtra("district_code", district_code);
				intent1.putExtra("healthblock_code", healthblock_code);
				intent1.putExtra("healthfacility_code", healthfacility_code);
				intent1.putExtra("healthsubfacility_code", healthsubfacility_code);
				intent1.putExtra("village_code", village_code);
				intent1.putExtra("taluka_code", taluka_code);

				startActivity(intent1);
				finish();
			}

		});

		// Opens the used-logistics screen. Unlike the work-plan launch, it sends no village name
		// extra, and its setLocale call reapplies the application locale whatever argument is
		// passed.
		logistic_used_layout = (LinearLayout) findViewById(R.id.logistic_used_layout);
		logistic_used_layout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				Intent intent1 = new Intent(getApplicationContext(),
						Logistic_used.class);
				intent1.putExtra("asha_id", asha_id);
				intent1.putExtra("arep_id", 1);
				intent1.putExtra("chc", chc1);
				intent1.putExtra("subcenter", subcenter1);
				intent1.putExtra("block", block1);
				intent1.putExtra("distt", distt1);
				intent1.putExtra("anm_id", anm_id);
				intent1.putExtra("state_code", state_code);
				intent1.putExtra("district_code", district_code);
				intent1.putExtra("healthblock_code", healthblock_code);
				intent1.putExtra("healthfacility_code", healthfacility_code);
				intent1.putExtra("healthsubfacility_code", healthsubfacility_code);
				intent1.putExtra("village_code", village_code);
				intent1.putExtra("taluka_code", taluka_code);
				intent1.putExtra("language", language);
				setLocale(language);
				startActivity(intent1);
				finish();

			}

		});
		
		tvheading=(MyTextView)findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.lb_logistic_lr));

		// Each vaccine has four figure views: required doses, vials, syringes and reconstitution;
		// they are filled in the computation below.
		bcgreq = (MyTextView) findViewById(R.id.bcgreq);
		bcgvials = (MyTextView) findViewById(R.id.bcgvials);
		bcgsyringereq = (MyTextView) findViewById(R.id.bcgsyringereq);
		bcgreconstitution=(MyTextView) findViewById(R.id.bcgreconstitution);
		
		pentareq = (MyTextView) findViewById(R.id.pentareq);
		pentavials = (MyTextView) findViewById(R.id.pentavials);
		pentasyringereq = (MyTextView) findViewById(R.id.pentasyringereq);
		pentareconstitution=(MyTextView) findViewById(R.id.pentareconstitution);


		meareq = (MyTextView) findViewById(R.id.meareq);
		meavials = (MyTextView) findViewById(R.id.meavials);
		measyringereq = (MyTextView) findViewById(R.id.measyringereq);
		meareconstitution=(MyTextView) findViewById(R.id.meareconstitution);
		
		dptreq = (MyTextView) findViewById(R.id.dptreq);
		dptvials = (MyTextView) findViewById(R.id.dptvials);
		dptsyringereq = (MyTextView) findViewById(R.id.dptsyringereq);
		dptreconstitution=(MyTextView) findViewById(R.id.dptreconstitution);
		
		ttreq = (MyTextView) findViewById(R.id.ttreq);
		ttvials = (MyTextView) findViewById(R.id.ttvials);
		ttsyringereq = (MyTextView) findViewById(R.id.ttsyringereq);
		ttreconstitution=(MyTextView) findViewById(R.id.ttreconstitution);
	
		opvreq = (MyTextView) findViewById(R.id.opvreq);
		opvvials = (MyTextView) findViewById(R.id.opvvials);
		opvsyringereq = (MyTextView) findViewById(R.id.opvsyringereq);
		opvreconstitution=(MyTextView) findViewById(R.id.opvreconstitution);


		// The date is rebuilt from a fresh Calendar right before the counts are queried, so cdate
		// is today's unpadded date string.
		Calendar c1 = Calendar.getInstance();
		
		yearmc = c1.get(Calendar.YEAR);
		monthmc = c1.get(Calendar.MONTH);
		daymc = c1.get(Calendar.DAY_OF_MONTH);
		cdate = yearmc + "-" + (monthmc + 1) + "-" + daymc;
		try {
			dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-"
					+ daymc);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		mydb = DBAdapter.getInstance(getApplicationContext());
		// ----------BCG-----------//
		double bcgcount = Integer
				.parseInt((mydb.getBCG(cdate)).equalsIgnoreCase("") ? "-1"
						: mydb.getBCG(cdate));
		// An empty query result counts as -1, and a non-numeric one makes parseInt throw, with
		// nothing catching it. Required doses are ceil(count × 1.33): for example, 20 gives 26.6,
		// so 27, and the vial line below gives ceil(27 / 10.0) = 3. With the -1 fallback, the
		// figures show -1 doses and 0 vials.
		bcgdose1 = Math.round(Math.ceil(bcgcount * 1.33));
		// Syringes apply the smaller factor 1.1 to the raw count, not to bcgdose1.
		bcgsyringereq.setText(""+Math.round(Math.ceil(bcgcount * 1.1)));
		bcgreq.setText(""+Math.round(bcgdose1));
		bcgvials.setText((int)Math.round(Math.ceil((Math.ceil(bcgdose1 ) / 10.0))) + "");
		// One reconstitution per vial, so the text is copied from the vial view, which must be set
		// first.
		bcgreconstitution.setText(bcgvials.getText().toString());
		// ----------PENTAVALENT-----------//
		pentadose1 = (Integer.parseInt(((mydb.getPentavalent1(cdate))
				.equalsIgnoreCase("") ? "-1" : mydb.getPentavalent1(cdate)))
				+ Integer.parseInt((mydb.getPentavalent2(cdate))
						.equalsIgnoreCase("") ? "-1" : mydb
						.getPentavalent2(cdate)) + Integer.parseInt((mydb
				.getPentavalent3(cdate)).equalsIgnoreCase("") ? "-1" : mydb
				.getPentavalent3(cdate)));
		// pentadose1 sums three dose counts, each empty part adding -1. Requirement and syringes
		// are both ceil(sum × 1.11), and a vial holds 10. For example, 30 gives 33.3, so 34 doses
		// and syringes and ceil(3.4) = 4 vials.
		pentareq.setText((int) Math.ceil(pentadose1 * 1.11) + "");
		pentavials.setText(Math.round(Math.ceil(((Math.ceil(pentadose1 * 1.11)) / 10.0))) + "");
		pentasyringereq.setText(""+Math.round(Math.ceil(pentadose1 * 1.11)));
		// ----------PENTAVALENT-----------//

		// ----------MEASEALS-----------//
		meadose1 = (Integer.parseInt(((mydb.getMeasles2(cdate))
				.equalsIgnoreCase("") ? "-1" : mydb.getMeasles2(cdate))) + Integer
				.parseInt((mydb.getMeaseals(cdate)).equalsIgnoreCase("") ? "-1"
						: mydb.getMeaseals(cdate)));

		// meadose1 sums two counts. Doses use factor 1.33 and a vial holds 5, while syringes use
		// 1.11 on the raw sum. For example, 10 gives ceil(13.3) = 14 doses, ceil(14 / 5.0) = 3
		// vials and ceil(11.1) = 12 syringes.
		meareq.setText(""+ Math.round(Math.ceil(meadose1*1.33)));
		meavials.setText(Math.round(Math.ceil(Math.ceil(meadose1*1.33)/5.0))+"");
		measyringereq.setText(""+ Math.round(Math.ceil(meadose1*1.11)));
		meareconstitution.setText(meavials.getText().toString());

		// ----------MEASEALS-----------//

		// ----------DPT-----------//
		dptdose1 = (Integer.parseInt(((mydb.getDPT1(cdate)).equalsIgnoreCase(
				"") ? "-1" : mydb.getDPT1(cdate)))
				+ Integer.parseInt(((mydb.getDPT2(cdate)).equalsIgnoreCase("") ? "-1"
						: mydb.getDPT2(cdate))) + Integer
				.parseInt(((mydb.getDPT3(cdate)).equalsIgnoreCase("") ? "-1"
						: mydb.getDPT3(cdate))));
		// DPT uses the pentavalent rule: three counts summed, factor 1.11, 10 doses per vial. Only
		// requirement, vials and syringes are shown.
		dptreq.setText(Math.round(Math.ceil((dptdose1 * 1.11)))+"");
		dptvials.setText(Math.round(Math.ceil(Math.ceil(dptdose1* 1.11)/10.0))+"");
		dptsyringereq.setText(Math.round(Math.ceil((dptdose1 * 1.11)))+"");

		// ----------DPT-----------//

		// ----------OPV-----------//
		opvdose1 = (Integer.parseInt(mydb.getOpv1(cdate).equalsIgnoreCase("") ? "-1"
				: mydb.getOpv1(cdate)))
				+ Integer.parseInt(((mydb.getOpv0(cdate)).equalsIgnoreCase("") ? "-1"
						: mydb.getOpv0(cdate))) + Integer
				.parseInt(((mydb.getOpv2(cdate)).equalsIgnoreCase("") ? "-1"
						: mydb.getOpv2(cdate)))
				+ Integer.parseInt(((mydb.getOpv3(cdate)).equalsIgnoreCase("") ? "-1"
						: mydb.getOpv3(cdate)));

		// Four counts are summed and a vial holds 20. For example, 40 gives ceil(44.4) = 45 doses
		// and syringes and ceil(45 / 20.0) = 3 vials.
		opvreq.setText((int) Math.ceil((opvdose1* 1.11)) + "");
		opvvials.setText(Math.round(Math.ceil(Math.ceil(opvdose1* 1.11)/20.0))+"");
		opvsyringereq.setText(Math.round(Math.ceil(opvdose1* 1.11)) + "");
		
	}

	// ------------Date------------------//

	public void setCurrentDateOnView() {

		// Seeds the picker state with today and shows it as day, the hmstr entry for the
		// zero-based month, and year. hmstr therefore needs an entry for each index from 0 to 11.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		// set current date into textview
		due_date.setText(String.format("%d-%s-%d", day,DBAdapter.hmstr[month],year));

	}

	public void addListenerOnButton() {

		// showDialog builds the dialog through onCreateDialog on first use only and reuses it
		// afterwards for this activity.
		due_date_button = (ImageButton) findViewById(R.id.due_date_button);

		due_date_button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				showDialog(DATE_DIALOG_ID);
			}

		});

	}

	/**
	 * Runs when the user confirms a date. It stores the date in year, month and day, shows it in
	 * due_date, and repeats onCreate's whole logistics computation for that date.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			Calendar c = Calendar.getInstance();
			c.set(selectedYear, selectedMonth, selectedDay);
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			try {
				// The month is made one-based before parsing. A parse failure is only printed, and
				// dtdue_date keeps its earlier value.
				dtdue_date = formatter.parse(year + "-" + (month + 1) + "-"
						+ (day));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			due_date.setText(String.format("%d-%s-%d", day,DBAdapter.hmstr[month],year));
			// ----------BCG-----------//
			cdate = String.format("%04d-%02d-%02d", year,month + 1,day );
			
			// cdate has just been rebuilt with zero padding; for example, month index 2 and day 5
			// end in -03-05. The figures below repeat onCreate's formulas, so a change to a factor
			// or vial size has to be made in both places.
			double bcgcount = Integer
					.parseInt((mydb.getBCG(cdate)).equalsIgnoreCase("") ? "-1"
							: mydb.getBCG(cdate));

			bcgdose1 = Math.round(Math.ceil(bcgcount * 1.33));
			bcgsyringereq.setText(""+Math.round(Math.ceil(bcgcount * 1.1)));
			bcgreq.setText(""+Math.round(bcgdose1));
			bcgvials.setText((int)Math.round(Math.ceil((Math.ceil(bcgdose1 ) / 10.0))) + "");
			bcgreconstitution.setText(bcgvials.getText().toString());
			
			// ----------BCG-----------//

			// ----------PENTAVALENT-----------//

			pentadose1 = (Integer
					.parseInt(((mydb.getPentavalent1(cdate))
							.equalsIgnoreCase("") ? "-1" : mydb
							.getPentavalent1(cdate)))
					+ Integer
							.parseInt((mydb.getPentavalent2(cdate))
									.equalsIgnoreCase("") ? "-1" : mydb
									.getPentavalent2(cdate)) + Integer
					.parseInt(((mydb.getPentavalent3(cdate))
							.equalsIgnoreCase("") ? "-1" : mydb
							.getPentavalent3(cdate))));
			
			pentareq.setText((int) Math.ceil(pentadose1 * 1.11) + "");
			pentavials.setText(Math.round(Math.ceil(((Math.ceil(pentadose1 * 1.11)) / 10.0)))+"");
			pentasyringereq.setText(Math.round(Math.ceil(pentadose1 * 1.11)) + "");
			// ----------PENTAVALENT-----------//

			// ----------MEASEALS-----------//
			meadose1 = (Integer.parseInt(((mydb.getMeasles2(cdate))
					.equalsIgnoreCase("") ? "-1" : mydb.getMeasles2(cdate))) + Integer
					.parseInt((mydb.getMeaseals(cdate)).equalsIgnoreCase("") ? "-1"
							: mydb.getMeaseals(cdate)));

			meareq.setText(""+ Math.round(Math.ceil(meadose1*1.33)));
			meavials.setText(Math.round(Math.ceil(Math.ceil(meadose1*1.33)/5.0))+"");
			measyringereq.setText(""+ Math.round(Math.ceil(meadose1*1.11)));
			meareconstitution.setText(meavials.getText().toString());

			// ----------MEASEALS-----------//

			// ----------DPT-----------//
			dptdose1 = (Integer.parseInt(((mydb.getDPT1(cdate))
					.equalsIgnoreCase("") ? "-1" : mydb.getDPT1(cdate)))
					+ Integer.parseInt(((mydb.getDPT2(cdate)).equalsIgnoreCase("") ? "-1"
							: mydb.getDPT2(cdate))) + Integer
					.parseInt(((mydb.getDPT3(cdate)).equalsIgnoreCase("") ? "-1"
							: mydb.getDPT3(cdate))));

			dptreq.setText(Math.round(Math.ceil((dptdose1 * 1.11)))+"");
			dptvials.setText((int)Math.round(Math.ceil((Math.ceil(dptdose1 * 1.11)/10.0)))+"");
			dptsyringereq.setText(Math.round(Math.ceil(dptdose1 * 1.11))+"");
			// ----------DPT-----------//

			// ----------OPV-----------//
			opvdose1 = (Integer
					.parseInt((mydb.getOpv1(cdate)).equalsIgnoreCase("") ? "-1"
							: mydb.getOpv1(cdate)))
					+ Integer.parseInt(((mydb.getOpv0(cdate)).equalsIgnoreCase("") ? "-1"
							: mydb.getOpv0(cdate)))
					+ Integer
							.parseInt(((mydb.getOpv2(cdate)).equalsIgnoreCase("") ? "-1"
									: mydb.getOpv2(cdate)))
					+ Integer.parseInt(((mydb.getOpv3(cdate)).equalsIgnoreCase("") ? "-1"
							: mydb.getOpv3(cdate)));
			
			opvreq.setText((int) Math.ceil((opvdose1 * 1.11)) + "");
			opvvials.setText((Math.round(Math.ceil(Math.ceil(opvdose1* 1.11)/20.0))+ ""));
			opvsyringereq.setText(Math.round(Math.ceil((opvdose1* 1.11))) + "");

		}
	};

	// ------------Date------------------//

	@Override
	protected Dialog onCreateDialog(int id) {

		// Only DATE_DIALOG_ID builds a dialog; any other id returns null.
		switch (id) {
		case DATE_DIALOG_ID:
			// The dialog takes its starting date from the year, month and day fields at creation
			// time. Its cancel listener is obtained from the application object for due_date.
			DatePickerDialog dateDialog = new DatePickerDialog(this,
					datePickerListener, year, month, day);
			final GlobalVariable g1 = (GlobalVariable) getApplication();
			dateDialog
					.setOnCancelListener(g1.clearDateField(due_date));
			return dateDialog;

		}

		return null;
	}

	// To show alert
	@Override
	public void showAlert(String message) {
		// Replaces the parent's alert with a localized title and a single OK button; like any
		// AlertDialog button, it closes the dialog when pressed.
		AlertDialog alertDialog = new AlertDialog.Builder(Logistic.this)
				.create();
		alertDialog.setTitle(getResources().getString(R.string.lb_logistic_al));
		alertDialog.setMessage(message);

		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getResources().getString(R.string.lb_logistic_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.show();

	}

	@Override
	public void onResume() {
		// Reapplies the application locale whenever the screen returns to the foreground, so
		// resources loaded afterwards use the current setting.
		super.onResume();
		setLocale("");
	}

	@Override
	public void setLocale(String lang) {
		// The locale always comes from the application, not from the argument
		GlobalVariable g = (GlobalVariable) getApplication();
		lang = g.getLocale();

		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		// Updates the shared Resources configuration in place. Views already inflated keep their
		// text until it is set again.
		res.updateConfiguration(conf, dm);
	}

	@Override
	public void Pback(View view) {

		// Back only closes this screen.
		finish();

	}

	@Override
	public void Phome(View view) {

		// Returns to Home with CLEAR_TOP and SINGLE_TOP. If Home is already in the task, the
		// activities above it are finished and the existing instance receives the intent with
		// finish_all set.
		Intent myIntent = new Intent(getApplicationContext(), Home.class);
		myIntent.putExtra("finish_all", true);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(myIntent);

	}

		/**
		 * Returns village names for a subcenter code in cursor order and replaces the shared
		 * cursor field. The code "all", in any letter case, yields just the entry All, and a query
		 * with no rows gives an empty list.
		 */
		public List<String> getAllVillageList(String subcenterCode){

	        List<String> lables = new ArrayList<String>();
          if(!subcenterCode.equalsIgnoreCase("all")){
          cursor=mydb.getSelectVillageNewVillageDets(subcenterCode);
	        // looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	                lables.add(cursor.getString(cursor.getColumnIndex("village_name")));
	            } while (cursor.moveToNext());
	        }
          }
          else{
              lables.add("All");
          }

	 
	        return lables;
	    }
		
		/**
		 * Returns every asha name from the asha query in cursor order, or an empty list when the
		 * query has no rows.
		 */
		public List<String> getAllAshaList(){

	        List<String> lables = new ArrayList<String>();
	       cursor = mydb.getSelectAsha();
	        
	        // looping through all rows and adding to list
	        
	        if (cursor.moveToFirst()) {
	            do {
	                lables.add(cursor.getString(cursor.getColumnIndex("asha_name")));
	            } while (cursor.moveToNext());
	        }
	 
	        return lables;
	    }

	}
