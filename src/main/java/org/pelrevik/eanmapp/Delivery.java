/*
 * Records a delivery outcome against a mother record, either as a new entry or, when the
 * comingfrom extra is set, as an edit of a stored delivery found by RCH id. onCreate reads the
 * intent extras, loads the mother's profile and any stored delivery from DBAdapter, fills the
 * lookup spinners, and wires listeners that turn each selection into a code field (dplace1,
 * dtype1, delivery_man1, death_cause1, delivery_comp1) and show or hide the dependent layouts. The
 * date and time pickers write both display text and storage strings (strdob, strDischarge,
 * jsy_payment, dob_time1, discharge_time1), and the discharge and JSY payment pickers open only
 * once a delivery date exists. The save button checks the fields in a fixed order, then writes the
 * delivery, the child rows and the mother's status through DBAdapter, queues an XML request, and
 * finishes the activity. Most listeners share these fields, including one cursor field that each
 * of them replaces and closes.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerDelivery;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.utils.PrintLogClass;

/**
 * Overrides showAlert, setLocale, Pback and Phome from SuperActivity, and leaves its onCreation,
 * loadInfoViews and loadInfotoViews overrides empty.
 */
public class Delivery extends SuperActivity {
	/**
	 * Request ids passed to showDateDialog: 0 is the delivery date, 13 the discharge date, 15 the
	 * JSY payment date, and 51 and 52 the birth and discharge times. Only 51 and 52 skip the final
	 * dpDialog.show().
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID13 = 13;
	static final int DATE_DIALOG_ID15 = 15;
	static final int TIME_DIALOG_ID51 = 51;
	static final int TIME_DIALOG_ID52 = 52;
	/**
	 * Year, 0-based month and day last chosen in the delivery-date picker, which also uses them as
	 * its start values. The save handler overwrites them with today's date.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Today's date, captured once in onCreate. cdate and dtcdate are built from it, and dtcdate is
	 * the upper bound that the delivery-date listener checks.
	 */
	private int yearmc;
	private int monthmc;
	private int daymc;
	EditText et_financial_year, discharge_date, discharge_time;
	DatePicker datePicker;
	ImageButton date_discharge, time_discharge, date_jsy_payment, time_dob;
	LinearLayout lay_discharge_date, lay_discharge_time, lay_referral_loc, lay_cheque_no;
	LinearLayout lay_delivery_comp,lay_dlocation,lay2,lay_tpreg_comp,lay1,lay3,lay4,lay_jsy_payment,lay_jsy,lay_payment_date;
	RadioGroup jsy_received,jsy,comp;
	ImageButton date_dob;
	MyTextView tvheading,tpreg_comp;
	/**
	 * Receives the complication letters chosen in the dialog. onCreate resets its delivery_comp
	 * value to empty.
	 */
	DataSetter ds=new DataSetter();
	EditText dob, comp_other, death_cother,cheque_no,jsy_payment_date,dlocation,dob_time,dother;
	RadioButton jsyy,jsyn;
	MyTextView bname, age, edd,lmp_date, mobile, rchID, rch_SrNo;
	/**
	 * Parsed delivery date. It is set by the delivery-date picker or restored in edit mode, and it
	 * is the lower bound for the discharge and JSY payment dates.
	 */
	Date dtdob;
	/**
	 * JSY received flag as the text true or false. Save reads it from the jsy_received radio group
	 * and sends it as JSY_Benificiary.
	 */
	String jsy3 = "false";
	/**
	 * mstate1 is 1 only while complication code G is in force and 0 otherwise. death_cause1 stays
	 * 0 until a cause is picked. comp1 is null until save reads the complication radio group, and
	 * a null comp1 blocks the save.
	 */
	String mstate1 = "0",death_cause1 = "0", comp1;
	LinearLayout LinearLayout1;
	/**
	 * jsy2 mirrors the jsy value loaded from the mother row. jsy_payment holds the payment date as
	 * yyyy-MM-dd, stays empty until the payment picker accepts a date, and is required on save
	 * when JSY received is true.
	 */
	String jsy2 = "false",jsy_payment="";
	/**
	 * Holds the letters picked in the complication dialog (for example AC), the single code G or
	 * H, or J when No is chosen at save. The G and H checks on this value decide which follow-up
	 * rows appear.
	 */
	String delivery_comp1 = "";
	ArrayAdapter<String> asha_adapter;
	Spinner dplace,asha;
	Spinner dtype, delivery_comp, death_cause, delivery_loc,
			delivery_man;
	Cursor cursor;
	Spinner subcenter, village;
	ImageView delivery_chat,delivery_call;
	private DBAdapter mydb;
	Button save, v1, v4;
	ToggleButton internet_status;
	/**
	 * Connectivity found when the screen is created. It only picks one of two backgrounds for the
	 * internet toggle, and being static it is shared across instances.
	 */
	static boolean radio_on;
	/**
	 * cdate is today's date as unpadded yyyy-M-d text. It is sent as Created_On and passed as the
	 * creation date of the child rows.
	 */
	String cdate, sdate_discharge,sprobable_cause,sother_cause;
	private RadioButton radioButtonCompl;
	RadioButton radiobutton,compn,compy;
	/**
	 * Values of the stored delivery read in edit mode. The restore block at the end of onCreate
	 * copies them into the views.
	 */
	String sdob = "",stob = "",sdelivery_place = "",slocation_delivery = "",swho_conduct_delivery = "",swho_other = "",
			stype_of_delivery = "",scomp_during_delivery = "",sother_comp,smetarnal_death,sdischarge_time ,mobile1;
	DatePickerDialog dpDialog;
	Locale myLocale;
	String language, s_id="",svillage_code = "";

	private Context context;
	public ImageLoader imageLoader;
	ImageView bimage;
	/**
	 * Request code for the camera intent. Nothing in this class assigns it, so both
	 * startActivityForResult and onActivityResult use the int default 0.
	 */
	private static int TAKE_PICTURE;
	/**
	 * Header values passed in as extras in edit mode. When they are present they replace the texts
	 * taken from the mother's row.
	 */
	String _id, rch_id, sname = "", sage = "", smobile = "", slmp = "", sedd = "", srchSrNo = "", srch_id = "",
			arep_id,sdateofdelivery = "", jsy1;
	String asha_id, scomingfrom = "", mobileNumber = "";
	String sdelivery_outcomes = "", slive_birth = "", sstill_birth = "";
	/**
	 * Codes chosen in the spinners. dtype1 starts at 1 and the other two start at 0, and save
	 * refuses 0 for each. dplace1 has no value until the place listener sets it.
	 */
	String dplace1, dtype1 = "1", delivery_man1 = "0", delivery_loc1 = "0";
	/**
	 * Birth and discharge times as hh:mm:AM/PM text, and strDischarge as yyyy-MM-dd.
	 * financial_year has the form 2024-25 and is built by the delivery-date listener or read from
	 * the mother row.
	 */
	String dob_time1 = "", discharge_time1 = "", strDischarge = "", financial_year = "";
	String name1, hname1, sex1, feed_imme1, msg;
	Integer anc_visit;
	long age_days;
	Dialog myDialog;

	/**
	 * Backs the ASHA spinner. It is cleared and rebuilt as name(code) entries each time a village
	 * is chosen.
	 */
	List<String> Asha_lables = new ArrayList<String>();
	/**
	 * Set to 1 when getPncVisit returns a row in onCreate.
	 */
	int pncflag = 0;
	/**
	 * ASHA name found for the current asha_id, used to preselect the matching name(asha_id) entry.
	 */
	String GetAsha_Name = "";

	// >>for handling spinner events
	int iValue = 0;

	/**
	 * Text of the checked complication radio button, captured each time the complication spinner
	 * fires. When it is Yes and the spinner position in iValue is 0, save stops with a toast
	 * before any other check.
	 */
	String strRBC = "";

	// variables for date and time
	Date dtcdate;
	Date dtlmp;
	/**
	 * Shared parser for date strings. A single M parses both 5 and 05, so the unpadded text built
	 * from month+1 and the padded yyyy-MM-dd storage strings both parse.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

	// mother variables//

	String case_no = "1";
	String ec_no;

	String religion1 = "0";
	String caste1 = "0";

	// JSY
	String strdob = "";

	/**
	 * Sent as the Mode element of the request: 0 for a new delivery, and 1 once a stored delivery
	 * date has been restored from the extras.
	 */
	int mode = 0;

	/**
	 * Delivery-date callback. It rejects a date after today; otherwise it shows and stores the
	 * date, derives the financial year and the day count, and clears the discharge date so that it
	 * is picked again against the new birth date.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar calendarobj = Calendar.getInstance();
			calendarobj.set(selectedYear, selectedMonth, selectedDay);
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			try {
				// Builds the unpadded yyyy-M-d text that formatter reads. The month is 0-based, so
				// 1 is added.
				dtdob = formatter.parse(year + "-" + (month + 1) + "-" + day);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			// Both dates are parsed at midnight, so today is not after dtcdate and is accepted;
			// only tomorrow or later shows the alert.
			if (dtdob.after(dtcdate)) {
				Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert),Toast.LENGTH_SHORT).show();
			} else {
				// The display form puts the month name from DBAdapter.hmstr, indexed by the
				// 0-based month, between the day and the year.
				dob.setText(new StringBuilder().append(day).append("-")
						.append(DBAdapter.hmstr[month]).append("-").append(year));
				// The storage form is zero-padded: day 5 of month index 4 in 2024 gives
				// 2024-05-05.
				strdob = String.format("%04d-%02d-%02d", year, month + 1, day);

				// April starts the financial year, so January to March belong to the year that
				// began the previous April. A February 2024 date gives 2023-24 and a May 2024 date
				// gives 2024-25.
				if (month + 1 <= 3) {
					financial_year = String.valueOf(year - 1) + "-"
							+ String.valueOf(year % 100);
				} else {
					financial_year = String.valueOf(year) + "-"
							+ String.valueOf((year + 1) % 100);

				}

				et_financial_year.setText(financial_year);
				// The milliseconds between the delivery date and today, divided by 86,400,000,
				// give whole days. Ten days back gives age_days 10.
				long difference = Math.abs(dtdob.getTime() - dtcdate.getTime());
				age_days = difference / (24 * 60 * 60 * 1000);
				// The discharge date may not fall before the birth date, so choosing a new birth
				// date clears any discharge date picked earlier.
				strDischarge = "";
				discharge_date.setText("");

			}

		}


	};
	/**
	 * Discharge date parts. They start at today and serve as the picker's start values.
	 */
	private int year13;
	private int month13;
	private int day13;
	/**
	 * Parsed discharge date, set by the discharge picker or restored in edit mode.
	 */
	Date dtdischarge_date = null;
	private DatePickerDialog.OnDateSetListener datePickerListener13 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar calendarobj = Calendar.getInstance();
			calendarobj.set(selectedYear, selectedMonth, selectedDay);
			year13 = selectedYear;
			month13 = selectedMonth;
			day13 = selectedDay;

			try {
				dtdischarge_date = formatter.parse(year13 + "-" + (month13 + 1)+ "-" + day13);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// A discharge date earlier than the delivery date shows the alert and leaves both the
			// field and strDischarge unchanged.
			if (dtdischarge_date.before(dtdob)) {
				Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert),Toast.LENGTH_SHORT).show();
			} else {
				discharge_date.setText(new StringBuilder().append(day13)
						.append("-").append(DBAdapter.hmstr[month13]).append("-")
						.append(year13));
				// strDischarge is the value that save checks and sends as Discharge_Date.
				strDischarge = String.format("%04d-%02d-%02d", year13,
						month13 + 1, day13);

			}

		}

	};

	/**
	 * JSY payment date parts, starting at today.
	 */
	private int year15;
	private int month15;
	private int day15;
	private DatePickerDialog.OnDateSetListener datePickerListener15 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar calendarobj = Calendar.getInstance();
			calendarobj.set(selectedYear, selectedMonth, selectedDay);
			year15 = selectedYear;
			month15 = selectedMonth;
			day15 = selectedDay;

			Date result = null;
			try {
				result = formatter.parse(year15 + "-" + (month15 + 1)+ "-" + day15);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// A payment date before the delivery date is refused. The picker's maximum of today
			// stops later dates, so an accepted date lies between the delivery and today.
			if (result.before(dtdob)) {
				Toasty.normal(getBaseContext(),getResources().getString(R.string.dateAlert),Toast.LENGTH_SHORT).show();
			} else {
				jsy_payment_date.setText(new StringBuilder().append(day15)
						.append("-").append(DBAdapter.hmstr[month15]).append("-")
						.append(year15));
				// jsy_payment is sent as JSY_Paid_Date.
				jsy_payment = String.format("%04d-%02d-%02d", year15,
						month15 + 1, day15);

			}
		}
	};

    String subcenter1;
	String anm_id;
	String state_code;
	String district_code;
	String healthblock_code;
	String village_code;
	String taluka_code;
	String HealthFacility_Type;
	String healthfacility_code;
	String healthsubfacility_code;
	/**
	 * Last picked birth time in 24-hour form, so reopening the dialog starts from it.
	 */
	private int hour1;
	private int minute1;

	// the callback received when the user "sets" the time in the dialog
	private TimePickerDialog.OnTimeSetListener timePickerListener51 = new TimePickerDialog.OnTimeSetListener() {
		// Turns the 24-hour hour into 12-hour text: 14:05 becomes 02:05:PM, and 09:30 stays
		// 09:30:AM. Midnight gives 00:00:AM, which save later blanks out.
		public void onTimeSet(TimePicker view, int hour, int minute) {
			hour1 = hour;
			minute1 = minute;
			String sAMPM = "AM";
			if (hour < 12) {
				sAMPM = "AM";
			} else {
				hour -= 12;
				sAMPM = "PM";
			}
			// dob_time1 is what save stores and sends as Delivery_Time; the field text is only for
			// display.
			dob_time1 = String.format("%02d:%02d:%s", hour, minute,sAMPM);
			dob_time.setText(String.format("%02d:%02d:%s", hour, minute, sAMPM));
		}
	};
	/**
	 * Last picked discharge time in 24-hour form.
	 */
	private int hour2;
	private int minute2;
	// the callback received when the user "sets" the time in the dialog
	private TimePickerDialog.OnTimeSetListener timePickerListener52 = new TimePickerDialog.OnTimeSetListener() {
		// Uses the same 12-hour conversion as the birth time. discharge_time1 is what save stores
		// and sends as Discharge_Time.
		public void onTimeSet(TimePicker view, int hour, int minute) {
			hour2 = hour;
			minute2 = minute;
			String sAMPM = "AM";

			if (hour < 12) {
				sAMPM = "AM";
			} else {
				hour -= 12;
				sAMPM = "PM";
			}
			discharge_time.setText(String.format("%02d:%02d:%s", hour, minute, sAMPM));
			discharge_time1 = String.format("%02d:%02d:%s", hour, minute, sAMPM);
		}
	};

	/**
	 * Builds the whole screen. Order matters: listeners set up here read fields that are filled
	 * further down, and the restore block at the end replaces values that the spinners and pickers
	 * set first.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.delivery);
		// setLocale reads the language from GlobalVariable before the extras are read, and a
		// language extra may then replace it. The final value picks the column names the list
		// loaders read; en, for example, selects comp_en.
		setLocale("");
		calendar = Calendar.getInstance();
		final GlobalVariable gv_global=(GlobalVariable)getApplicationContext();


		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		mydb = DBAdapter.getInstance(getApplicationContext());
		// Every extra is optional. A missing key leaves its field unset, and later lookups from
		// the mother row or the village tables fill many of them.
		Bundle b = getIntent().getExtras();

		if (b != null) {
			if (b.containsKey("asha_id")) {
				asha_id = String.valueOf(b.getLong("asha_id"));
			}
			if (b.containsKey("_id")) {
				_id = String.valueOf(b.getLong("_id"));
			}
			// An s_id extra also replaces _id, so when both extras are present the record id comes
			// from s_id.
			if (b.containsKey("s_id")) {
				_id = s_id = String.valueOf(b.getLong("s_id"));
			}
			if (b.containsKey("subcenter")) {
				subcenter1 = b.getString("subcenter");
			}
			if (b.containsKey("anm_id")) {
				anm_id = b.getString("anm_id");
			}
			if (b.containsKey("state_code")) {
				state_code = b.getString("state_code");
			}
			if (b.containsKey("district_code")) {
				district_code = b.getString("district_code");
			}
			if (b.containsKey("healthblock_code")) {
				healthblock_code = b.getString("healthblock_code");
			}
			if (b.containsKey("healthfacility_code")) {
				healthfacility_code = b.getString("healthfacility_code");
			}
			if (b.containsKey("healthsubfacility_code")) {
				healthsubfacility_code = b.getString("healthsubfacility_code");
			}
			if (b.containsKey("village_code")) {
				village_code = b.getString("village_code");
			}
			if (b.containsKey("taluka_code")) {
				taluka_code = b.getString("taluka_code");
			}
			if (b.containsKey("HealthFacility_Type")) {
				HealthFacility_Type = b.getString("HealthFacility_Type");
			}
			if (b.containsKey("language")) {
				language = b.getString("language");
			}
			// A missing language, or the text null, falls back to en, so that column names such as
			// dtype_en can be built from it.
			if (language == null || language.isEmpty() || language.equals("null")) {
				language = "en";
			}

			if (b.containsKey("comingfrom")) {
				scomingfrom = b.getString("comingfrom");
			}
			// A non-empty comingfrom extra switches to edit mode. The stored delivery row for the
			// rch_id extra is read into the s-prefixed fields, and the restore block at the end of
			// onCreate applies them.
			if (!(scomingfrom == null || scomingfrom.isEmpty() || scomingfrom.equals("null"))) {

				rch_id = b.getString("rch_id");
				Cursor deliveryCursor = mydb.getDeliveryDataFromRCHID(rch_id);
				// The header extras are copied only when a stored row matches the RCH id.
				if (deliveryCursor.moveToFirst()) {
					arep_id = b.getString("arep_id");
					subcenter1 = b.getString("subcenter");
					language = b.getString("language");
					anm_id = deliveryCursor.getString(deliveryCursor.getColumnIndex("anm_id"));
					srch_id = deliveryCursor.getString(deliveryCursor.getColumnIndex("rch_id"));
					sname = b.getString("name");
					sage = b.getString("age");
					smobile = b.getString("mobile");
					slmp = b.getString("lmp");
					sedd = b.getString("edd");
					srchSrNo = b.getString("rchSrNo");
					sdateofdelivery = b.getString("dateofdelivery");
					sdob = deliveryCursor.getString(deliveryCursor.getColumnIndex("dob"));
					stob = deliveryCursor.getString(deliveryCursor.getColumnIndex("tob"));
					sdelivery_place = deliveryCursor.getString(deliveryCursor.getColumnIndex("delivery_place"));
					slocation_delivery = deliveryCursor.getString(deliveryCursor.getColumnIndex("location_delivery"));
					swho_conduct_delivery = deliveryCursor.getString(deliveryCursor.getColumnIndex("who_conduct_delivery"));
					swho_other = deliveryCursor.getString(deliveryCursor.getColumnIndex("who_other"));
					stype_of_delivery = deliveryCursor.getString(deliveryCursor.getColumnIndex("type_of_delivery"));
					scomp_during_delivery = deliveryCursor.getString(deliveryCursor.getColumnIndex("comp_during_delivery"));
					sother_comp = deliveryCursor.getString(deliveryCursor.getColumnIndex("other_comp"));
					smetarnal_death = deliveryCursor.getString(deliveryCursor.getColumnIndex("metarnal_death"));
					sprobable_cause = deliveryCursor.getString(deliveryCursor.getColumnIndex("probable_cause"));
					sother_cause = deliveryCursor.getString(deliveryCursor.getColumnIndex("other_cause"));
					sdate_discharge = deliveryCursor.getString(deliveryCursor.getColumnIndex("date_discharge"));
					sdischarge_time = deliveryCursor.getString(deliveryCursor.getColumnIndex("discharge_time"));
					sdelivery_outcomes = deliveryCursor.getString(deliveryCursor.getColumnIndex("delivery_outcomes"));
					slive_birth = deliveryCursor.getString(deliveryCursor.getColumnIndex("live_birth"));
					sstill_birth = deliveryCursor.getString(deliveryCursor.getColumnIndex("still_birth"));
					sdelivery_outcomes = deliveryCursor.getString(deliveryCursor.getColumnIndex("delivery_outcomes"));
					slive_birth = deliveryCursor.getString(deliveryCursor.getColumnIndex("live_birth"));
					sstill_birth = deliveryCursor.getString(deliveryCursor.getColumnIndex("still_birth"));
				}
				deliveryCursor.close();
			}

			lay_tpreg_comp=(LinearLayout)findViewById(R.id.lay_tpreg_comp);

			if (language == null || language.isEmpty() || language.equals("null")) {
				language = "en";
			}
		}
		MyTextView out_label = (MyTextView) findViewById(R.id.textView_outcome_label);
		String title = getResources().getString(R.string.delivery_outcomes);
		out_label.setText(title);
		ds.setDelivery_comp("");

		tvheading = (MyTextView) findViewById(R.id.tvheading);
		tpreg_comp=(MyTextView)findViewById(R.id.tpreg_comp);
		String sTitle = getResources().getString(R.string.lb_av_delivery);
		tvheading.setText(sTitle);
		// The subid preference replaces any anm_id from the extras, and it is shown with the app
		// version in the header.
		SharedPreferences pref = null;
		String id = "";
		try {
			pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id = (pref.getString("subid", ""));

		} catch (Exception e) {
			e.printStackTrace();
		}
		String version_name = AppUtils.getVersion(getApplicationContext());
		id= anm_id+" | " + version_name;

		MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
		anmIdTV.setText(id);
		
		LinearLayout llRow2 = (LinearLayout) findViewById(R.id.llRow2);            	
        llRow2.setVisibility(View.GONE);

		et_financial_year = (EditText) findViewById(R.id.et_financial_year);			
		LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
		lay_delivery_comp = (LinearLayout) findViewById(R.id.lay_delivery_comp);
		lay_discharge_date = (LinearLayout) findViewById(R.id.lay_discharge_date);
		lay_discharge_time = (LinearLayout) findViewById(R.id.lay_discharge_time);
		// Every optional section starts hidden. The spinner listeners and the JSY and complication
		// choices reveal each one.
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay1.setVisibility(View.GONE);
		lay2 = (LinearLayout) findViewById(R.id.lay2);
		lay2.setVisibility(View.GONE);
		lay3 = (LinearLayout) findViewById(R.id.lay3);
		lay3.setVisibility(View.GONE);
		lay4 = (LinearLayout) findViewById(R.id.lay4);
		lay4.setVisibility(View.GONE);
		lay_dlocation = (LinearLayout) findViewById(R.id.lay_dlocation);		
		lay_referral_loc = (LinearLayout) findViewById(R.id.lay_referral_loc);
		lay_jsy_payment= (LinearLayout) findViewById(R.id.lay_jsy_payment);
		lay_jsy= (LinearLayout) findViewById(R.id.lay_jsy);
		lay_payment_date=(LinearLayout) findViewById(R.id.lay_payment_date);
		lay_cheque_no=(LinearLayout) findViewById(R.id.lay_cheque_no);		
		lay_jsy.setVisibility(View.GONE);
		lay_cheque_no.setVisibility(View.GONE);
		lay_jsy_payment.setVisibility(View.GONE);
		lay_payment_date.setVisibility(View.GONE);
		lay_dlocation.setVisibility(View.GONE);
		lay_referral_loc.setVisibility(View.GONE);
		lay_delivery_comp.setVisibility(View.GONE);
		lay_discharge_date.setVisibility(View.GONE);
		lay_discharge_time.setVisibility(View.GONE);

		mobile = (MyTextView) findViewById(R.id.mobile);
		delivery_loc = (Spinner) findViewById(R.id.delivery_loc);
		jsyy = (RadioButton) findViewById(R.id.jsyy);
		jsyn = (RadioButton) findViewById(R.id.jsyn);
		death_cother = (EditText) findViewById(R.id.death_cother);
		comp_other = (EditText) findViewById(R.id.compother);
		dother = (EditText) findViewById(R.id.dother);
		bname = (MyTextView) findViewById(R.id.bname);
		age = (MyTextView) findViewById(R.id.age);
		edd = (MyTextView) findViewById(R.id.edd);
		lmp_date = (MyTextView) findViewById(R.id.lmp);
		mobile = (MyTextView) findViewById(R.id.mobile);
		rchID = (MyTextView) findViewById(R.id.rchID);
		rch_SrNo = (MyTextView) findViewById(R.id.rch_SrNo); 
		dlocation=(EditText)findViewById(R.id.dlocation);

		cheque_no=(EditText)findViewById(R.id.cheque_no);

		total_birth = (NumberPickerDelivery) findViewById(R.id.total_birth);
		still_birth = (NumberPickerDelivery) findViewById(R.id.stillbirth);
		live_birth	= (NumberPickerDelivery) findViewById(R.id.live_birth);
		
		dob = (EditText) findViewById(R.id.dob);
		
		jsy_payment_date = (EditText) findViewById(R.id.jsy_payment_date);

		dob_time = (EditText) findViewById(R.id.dob_time);
		discharge_time = (EditText) findViewById(R.id.discharge_time);

		date_jsy_payment = (ImageButton) findViewById(R.id.date_jsy_payment);
		time_dob = (ImageButton) findViewById(R.id.time_dob);
        time_discharge = (ImageButton) findViewById(R.id.time_discharge);
        jsy = (RadioGroup) findViewById(R.id.jsy);
		jsy_received= (RadioGroup) findViewById(R.id.jsy_received);
		comp = (RadioGroup) findViewById(R.id.comp);
		discharge_date = (EditText) findViewById(R.id.discharge_date);
		date_discharge=(ImageButton) findViewById(R.id.date_discharge);
		delivery_call = (ImageView) findViewById(R.id.delivery_call);
		delivery_chat = (ImageView) findViewById(R.id.delivery_chat);
	    compy = (RadioButton) findViewById(R.id.compy);
		compn = (RadioButton) findViewById(R.id.compn);
		// mobileNumber is read when the button is clicked, so the number loaded from the mother
		// row further down in onCreate is the one dialed.
		delivery_call.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				try {
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:"+ Uri.encode(mobileNumber).trim()));
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(callIntent);
				} catch (ActivityNotFoundException activityException) {
                        Toasty.normal(getApplicationContext(), R.string.no_sim, Toast.LENGTH_LONG).show();
                        GlobalVariable.showAlert(Delivery.this,
			     				R.string.no_sim);
				}

			}

		});

		// Opens a share chooser titled with the app name, with fixed Subject and Detail labels as
		// the text.
		delivery_chat.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");

				intent.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
				intent.putExtra(Intent.EXTRA_TEXT, "Detail : ");
				//To open chooser dialog
				startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
			}

		});
		/* <<<<<<<<< associate data in spinner Facility Name >>>>>>>>>>>>> */
		mydb = DBAdapter.getInstance(getApplicationContext());
		subcenter = (Spinner) findViewById(R.id.subcenter);
		// Sub-centre names come from the village details table. The initial selection uses the
		// subcenter extra, and indexOf gives -1 when that name is absent or null.
		List lables = mydb.getAllSubCentersVillageDets();
		ArrayAdapter<String> subcenter1111 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables);
		subcenter1111
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(subcenter1111);
		try
		{
			subcenter.setSelection(lables.indexOf(subcenter1 ));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Each sub-centre choice re-derives healthsubfacility_code and rebuilds the village list.
		// When getSubcenterCodeVillageDets finds no row, the list is just All.
		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String label = parent.getItemAtPosition(position).toString();

				cursor = mydb.getSubcenterCode(label);
				if (cursor.moveToFirst()) {
					healthsubfacility_code = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
					subcenter1=label;
				}
				cursor.close();
				// When getSubcenterCodeVillageDets returns a row, its first column overwrites the
				// code taken from getSubcenterCode.
				cursor =mydb.getSubcenterCodeVillageDets(label);
				String healthsubfacilitycode="all";
				if (cursor.moveToFirst()) {
					healthsubfacilitycode = cursor.getString(0);
					healthsubfacility_code=cursor.getString(0);
					subcenter1=label;
				}
				cursor.close();
				List lables = getAllVillageList(healthsubfacilitycode);
				ArrayAdapter<String> village222 = new ArrayAdapter<String>(
						Delivery.this, android.R.layout.simple_spinner_item,
						lables);

				village222
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				village.setAdapter(village222);

				// Reselects the village held in village_code if it belongs to the new sub-centre,
				// so the chosen village survives a reload of the list.
				try {
					String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);

					if (villageName != null && villageName.length() > 0) {
						village.setSelection(lables.indexOf(villageName));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		/*
		 * <<<<<<<<< associate data in spinner Delivery Type >>>>>>>>>>>>>
		 */

		dtype = (Spinner) findViewById(R.id.dtype);
		// Delivery type labels in the current language. The chosen label is turned back into its
		// code for dtype1.
		dtype = (Spinner) findViewById(R.id.dtype);
		List lables2 = getAllDeliveryType();
		ArrayAdapter<String> dtype111 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables2);
		dtype111
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dtype.setAdapter(dtype111);
		dtype.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				String label = parent.getItemAtPosition(position).toString();
				cursor = mydb.getDeliveryType(label);
				if (cursor.moveToFirst()) {
					dtype1 = cursor.getString(cursor.getColumnIndex("code"));
				}
				cursor.close();
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		/* Delivery Complication<<<<<<<<<<<<<<<<<<<<<<*/
		delivery_comp = (Spinner) findViewById(R.id.delivery_comp);
		List lables3 = getAllDeliveryComp();
		ArrayAdapter<String> delivery_comp11 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables3);
		delivery_comp11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		delivery_comp.setAdapter(delivery_comp11);
		// Stores the spinner position in iValue, the checked radio's text in strRBC and the row id
		// in delivery_comp1. It then shows lay2 for H, shows lay4 and sets mstate1 to 1 for G, and
		// hides both for any other id.
		delivery_comp.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String label = parent.getItemAtPosition(position).toString();
				iValue = position;
				int selectedIdCompl = comp.getCheckedRadioButtonId();
				radioButtonCompl = (RadioButton) findViewById(selectedIdCompl);
				strRBC = radioButtonCompl.getText().toString();
				cursor = mydb.getDeliveryCompCode(label);
				if (cursor.moveToFirst()) {
					delivery_comp1 = cursor.getString(cursor.getColumnIndex("id"));
				}
				cursor.close();
				if(delivery_comp1.equalsIgnoreCase("H")){
					lay2.setVisibility(View.VISIBLE);
					lay4.setVisibility(View.GONE);
					lay3.setVisibility(View.GONE);
					mstate1="0";
				}
				else if(delivery_comp1.equalsIgnoreCase("G")){
					lay2.setVisibility(View.GONE);
					lay4.setVisibility(View.VISIBLE);
					lay3.setVisibility(View.GONE);
					mstate1="1";
				}
				else{
					lay2.setVisibility(View.GONE);
					lay4.setVisibility(View.GONE);
					lay3.setVisibility(View.GONE);
					mstate1="0";
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		/* Delivery place<<<<<<<<<<<<<<<<<<<<<< */

		dplace = (Spinner) findViewById(R.id.dplace);
		List lables4 = getAllDeliveryPlace();
		ArrayAdapter<String> dplace11 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables4);
		dplace11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dplace.setAdapter(dplace11);
		// The DeliveryReffID code of the chosen place decides which location input and discharge
		// rows show. A lookup on the place label may then swap in the referral spinner.
		dplace.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String label = parent.getItemAtPosition(position).toString();
				cursor = mydb.getDPlaceCode(label);
				if (cursor.moveToFirst()) {
					dplace1 = cursor.getString(cursor.getColumnIndex("DeliveryReffID"));
				}
				cursor.close();
				// Codes 26 and 21 ask for a typed location, and 22 hides the discharge rows so
				// that save skips the discharge check. Any other code shows the discharge rows.
				if (dplace1.equalsIgnoreCase("26") || dplace1.equalsIgnoreCase("21"))
				{
					lay_dlocation.setVisibility(View.VISIBLE);
					dlocation.setText("");
				}
				else if (dplace1.equalsIgnoreCase("22"))
				{
					lay_dlocation.setVisibility(View.GONE);
					lay_discharge_date.setVisibility(View.GONE);
					lay_discharge_time.setVisibility(View.GONE);
				}
				else {
					lay_dlocation.setVisibility(View.GONE);
					lay_discharge_date.setVisibility(View.VISIBLE);
					lay_discharge_time.setVisibility(View.VISIBLE);
				}
				 
				 List<String> labels = new ArrayList<String>();    
                 labels.clear();
			      // Code 0 or a blank label skips the lookup and keeps the visibility chosen
			      // above.
			      if(! dplace1.equalsIgnoreCase("0") && !(label.trim().length() == 0)){
					   Cursor phcCursor=getPHCCode(label);

					   // getPHCCode has three outcomes. A null cursor shows the typed location and
					   // restores any stored location. An empty cursor hides both inputs and shows
					   // a toast, after which save stops with lab3. Rows fill delivery_loc with
					   // Select followed by each name_e.
					   if(phcCursor!=null){
						  if(phcCursor.getCount()!=0){ 		   
			    		  lay_referral_loc.setVisibility(View.VISIBLE);
			    		  lay_dlocation.setVisibility(View.GONE);
			 				// labels has just been created empty, so Select is always the first
			 				// entry, and save refuses it while it is selected.
			 				if (labels.size() == 0) {
								labels.add("Select");
							}					
							// A new cursor starts before the first row, so moveToNext visits every
							// row from the first on.
							while (phcCursor.moveToNext()) {
								labels.add(phcCursor.getString(phcCursor.getColumnIndex("name_e")));
							}

							ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Delivery.this, android.R.layout.simple_spinner_item, labels);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							delivery_loc.setAdapter(dataAdapter);
						  }else{
							 lay_referral_loc.setVisibility(View.GONE);
                             lay_dlocation.setVisibility(View.GONE);
                             Toasty.normal(Delivery.this, getResources().getString(R.string.lb_delivery_cal), Toast.LENGTH_SHORT).show();
						  }
					   }else{

					 	lay_referral_loc.setVisibility(View.GONE);
						lay_dlocation.setVisibility(View.VISIBLE);
						dlocation.setText("");
                        if(!(slocation_delivery==null || slocation_delivery.isEmpty() || slocation_delivery.equals("null")) ){
                            dlocation.setText(slocation_delivery);
                        }
					   }
					   if(phcCursor!=null){ phcCursor.close();}
			      }
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		
		// Turns the chosen location name into a code in delivery_loc1, picking the table from the
		// place label: village, subcentre, or the PHC table for any other place.
		delivery_loc.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				String dPlace=dplace.getSelectedItem().toString();
				String delivery = delivery_loc.getSelectedItem().toString();
				
				try {
					// Lowercasing lets Village or SUBCENTRE match too. Each loop keeps the code of
					// the last matching row.
					switch(dPlace.toLowerCase()){
					case "village":
						Cursor cursor = mydb.getVillageCodebasedName(delivery);
						while (cursor.moveToNext()) {
								delivery_loc1=cursor.getString(cursor.getColumnIndex("vcode"));
						}
						cursor.close();
						break;
					case "subcentre":
						Cursor cursorSub = mydb.getSubCodebasedName(delivery);
						while (cursorSub.moveToNext()) {
								delivery_loc1=cursorSub.getString(cursorSub.getColumnIndex("sid"));
						}
						cursorSub.close();
						break;
					default:
						Cursor cursorPHC = mydb.getPID(delivery);
						while (cursorPHC.moveToNext()) {
							 delivery_loc1 = cursorPHC.getString(cursorPHC.getColumnIndex("pid"));
						}
						cursorPHC.close();
					}
					
				}catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// Shows the place label and the resolved code every time a location is chosen.
				Toasty.normal(Delivery.this, dPlace+"----"+ delivery_loc1, Toast.LENGTH_SHORT).show();
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});

		/*  Delivery conducted by<<<<<<<<<<<<<<<<<<<<<< */

		delivery_man = (Spinner) findViewById(R.id.delivery_man);
		List lables5 = getSelectDConducted();
		ArrayAdapter<String> delivery_man11 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables5);
		delivery_man11
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		delivery_man.setAdapter(delivery_man11);

		// Code 99 shows lay1 with the dother text field, which save then requires.
		delivery_man.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String label = parent.getItemAtPosition(position).toString();
				// Closes any cursor still held in the shared field before replacing it.
				if (cursor != null) {
					cursor.close();
				}
				cursor = mydb.getDConductedCode(label);
				if (cursor.moveToFirst()) {
					delivery_man1 = cursor.getString(cursor.getColumnIndex("id"));
				}
				cursor.close();
				if(delivery_man1.equalsIgnoreCase("99")){
					lay1.setVisibility(View.VISIBLE);
				}
				else{
					lay1.setVisibility(View.GONE);
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
	
		/*  death cause arr<<<<<<<<<<<<<<<<<<<<<< */

		death_cause = (Spinner) findViewById(R.id.death_cause);
		List lables7 = getDeathcause();
		ArrayAdapter<String> death_cause11 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables7);
		death_cause11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		death_cause.setAdapter(death_cause11);
		// Code 99 shows lay3 with death_cother, which save requires when complication G is set.
		death_cause.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String label = parent.getItemAtPosition(position).toString();
				cursor = mydb.getDeathCodeDelivery(label);
				if (cursor.moveToFirst()) {
					death_cause1 = cursor.getString(cursor.getColumnIndex("id"));
				}
				cursor.close();
				if(death_cause1.equalsIgnoreCase("99"))
				{
					lay3.setVisibility(View.VISIBLE);
				}
				else
				{
					lay3.setVisibility(View.GONE);
				}
				

			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		/*  ASHA NAME<<<<<<<<<<<<<<<<<<<<<< */
		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		// Initial village list for the sub-centre code from the extras. A null code gives the
		// single All entry.
		List lables72 = getAllVillageList(healthsubfacility_code);
		ArrayAdapter<String> village2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lables72);
		village2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(village2);

		try {
			String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
			if (villageName != null && villageName.length() > 0) {
				village.setSelection(lables72.indexOf(villageName));
			}

		}
		catch (Exception e) {
			e.printStackTrace();

		}
		// Resolves village_code and healthfacility_code for the chosen village, then rebuilds the
		// ASHA list for that village with Select first and preselects the current asha_id.
		village.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String label = parent.getItemAtPosition(position).toString();

				if (cursor != null) {
					cursor.close();
				}
				cursor = mydb.getVillageCode(label);
				Asha_lables.clear();
				if (cursor.moveToFirst()) {
					village_code = cursor.getString(cursor.getColumnIndex("village_code"));
					healthfacility_code=mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
				}
				cursor.close();
				cursor = mydb.getSelectAsha1(village_code);
				try {
					// Looks up the name for the current asha_id so that the entry name(asha_id)
					// can be selected.
					Cursor innercursor=mydb.getSelectedAshaName(asha_id);					
					if (innercursor != null) {
						if (innercursor.moveToFirst()) {
							GetAsha_Name = innercursor.getString(innercursor.getColumnIndex("asha_name"));
						}
					}
					innercursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// When the village has no ASHA rows, the spinner is not given a new adapter.
				if (cursor.moveToFirst()) {
					do {

						if (Asha_lables.size() == 0) {
							Asha_lables.add("Select");// adding label to the spinner
						}
						String label1 = cursor.getString(cursor.getColumnIndex("asha_name"))
								+ "("
								+ cursor.getString(cursor.getColumnIndex("asha_code"))
								+ ")";
						Asha_lables.add(label1);// adding label to the spinner

					} while (cursor.moveToNext());
					ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(
							Delivery.this, android.R.layout.simple_spinner_item,
							Asha_lables);
					// setting drop down layout to the spinner
					dataAdapter1
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					dataAdapter1.notifyDataSetChanged();
					// attach the data to the spinner
					asha.setAdapter(dataAdapter1);

					// With no name found, the entry ASHA Not Available(asha_id) is tried instead.
					// getPosition returns -1 when the entry is absent.
					if (GetAsha_Name.equalsIgnoreCase("")) {
						asha.setSelection(dataAdapter1
								.getPosition("ASHA Not Available" + "(" + asha_id
										+ ")"));
					} else {
						asha.setSelection(dataAdapter1.getPosition(GetAsha_Name
								+ "(" + asha_id + ")"));
					}
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
				asha.setAdapter(null);
			}

		});
		// Takes the text after the last ( and drops the ): Name(123) gives 123, and A(B)(7) gives
		// 7. Select has no (, so asha_id becomes Select, which save refuses through the spinner
		// check.
		asha.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String label1 = parent.getItemAtPosition(position).toString();
				if (cursor != null) {
					cursor.close();
				}
				String[] ops_values = label1.split("\\(");					
				int positn = ops_values.length;
				asha_id = ops_values[positn - 1].replace(")", "");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Today at midnight, the upper bound for the delivery-date check.
		Calendar calendarobj1 = Calendar.getInstance();
		yearmc = calendarobj1.get(Calendar.YEAR);
		monthmc = calendarobj1.get(Calendar.MONTH);
		daymc = calendarobj1.get(Calendar.DAY_OF_MONTH);
		cdate = yearmc+"-"+ (monthmc+1) +"-"+daymc;

		try {
			dtcdate = formatter.parse(yearmc+"-"+(monthmc+1)+"-"+daymc);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		this.context = this;

		if (cursor != null) {
			cursor.close();
		}

		// Loads the mother's PNC row for this ASHA and record id. It fills the header, the
		// location codes, the mother details copied into child rows, and the stored financial
		// year.
		cursor = mydb.getPncVisit(asha_id, _id);

		if (cursor != null && cursor.moveToFirst()) {
			pncflag = 1;
			mobileNumber = cursor.getString(cursor.getColumnIndex("mobile"));
			bname.setText(cursor.getString(cursor.getColumnIndex("name")) + " W/o "
					+ cursor.getString(cursor.getColumnIndex("hname")));
			edd.setText(getResources().getString(R.string.lb_lc_edd)
					+ DBAdapter.strtodate(cursor.getString(cursor
							.getColumnIndex("edd"))));
			lmp_date.setText(getResources().getString(R.string.lmp)
					+ DBAdapter.strtodate(cursor.getString(cursor
							.getColumnIndex("lmp"))));
			age.setText(getResources().getString(R.string.tvAge)
					+ cursor.getString(cursor.getColumnIndex("age")) + " Yrs");
			mobile.setText(getResources().getString(R.string.tvMobile)
					+ cursor.getString(cursor.getColumnIndex("mobile")));
			rch_SrNo.setText(getResources().getString(R.string.tvRCH)
					+ cursor.getString(cursor.getColumnIndex("rchSrNo")));
			arep_id = cursor.getString(cursor.getColumnIndex("asha_anm"));
			anm_id = cursor.getString(cursor.getColumnIndex("anm_id"));
			state_code = cursor.getString(cursor.getColumnIndex("state_code"));
			district_code = cursor.getString(cursor.getColumnIndex("district_code"));
			healthblock_code = cursor.getString(cursor.getColumnIndex("healthblock_code"));
			healthfacility_code = cursor.getString(cursor.getColumnIndex("healthfacility_code"));
			healthsubfacility_code = cursor.getString(cursor.getColumnIndex("healthsubfacility_code"));
			village_code = cursor.getString(cursor.getColumnIndex("village_code"));
			taluka_code = cursor.getString(cursor.getColumnIndex("taluka_code"));
			HealthFacility_Type = cursor.getString(cursor.getColumnIndex("HealthFacility_Type"));
			name1 = cursor.getString(cursor.getColumnIndex("name"));
			hname1 = cursor.getString(cursor.getColumnIndex("hname"));
			mobile1 = cursor.getString(cursor.getColumnIndex("mobile"));
			jsy1 = cursor.getString(cursor.getColumnIndex("jsy"));
			financial_year = cursor.getString(cursor.getColumnIndex("financial_year"));

			rchID.setText(getResources().getString(R.string.lb_av_rchid)
					+ cursor.getString(cursor.getColumnIndex("mcts_id")));
			// An mcts_id that is null or 0 shows the id-awaited text instead of an id.
			if (cursor.getString(cursor.getColumnIndex("mcts_id")) == null) {
				rchID.setText(getResources().getString(R.string.lb_av_rchid)
						+ getResources().getString(R.string.id_awaited));
			}
			else if (cursor.getString(cursor.getColumnIndex("mcts_id"))
					.equalsIgnoreCase("0")) {
				rchID.setText(getResources().getString(R.string.lb_av_rchid)
						+ getResources().getString(R.string.id_awaited));
			} else {
				rchID.setText(getResources().getString(R.string.lb_av_rchid)
						+ cursor.getString(cursor.getColumnIndex("mcts_id")));
			}
			rch_id = cursor.getString(cursor.getColumnIndex("mcts_id"));
			case_no = cursor.getString(cursor.getColumnIndex("case_no"));
			ec_no = cursor.getString(cursor.getColumnIndex("ec_no"));

			jsyn.setChecked(false);
			jsyy.setChecked(false);
			// jsy1 Y checks Yes and shows both JSY sections, and N checks No and hides them. Both
			// buttons are cleared first, so any other value leaves them unchecked.
			if (jsy1 != null) {
				if (jsy1.equalsIgnoreCase("N")) {
				jsyn.setChecked(true);
				jsy2 = "false";
				lay_jsy.setVisibility(View.GONE);
				lay_jsy_payment.setVisibility(View.GONE);
			}

				else if (jsy1.equalsIgnoreCase("Y")) {
				 jsyy.setChecked(true);
				 jsy2 = "true";
					lay_jsy.setVisibility(View.VISIBLE);
					lay_jsy_payment.setVisibility(View.VISIBLE);
			}
			}
			// dtlmp sets the range of the delivery-date picker. It stays unset if the LMP text
			// does not parse.
			try {
				dtlmp = formatter.parse(cursor.getString(cursor.getColumnIndex("lmp")));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		cursor.close();

		// Each pair sets a picker's start value to now and binds its button.
		setCurrentDateOnView();
		addListenerOnButton();		

		setCurrentDateOnView15();
		addListenerOnButton15();

		setCurrentDateOnView13();
		addListenerOnButton13();
		
		setCurrentTimeOnView51();
		addListenerOnButton51();

		setCurrentTimeOnView52();
		addListenerOnButton52();

		LinearLayout1.setVisibility(View.VISIBLE);
		mydb = DBAdapter.getInstance(getApplicationContext());
		bimage = (ImageView) findViewById(R.id.bimage);
		imageLoader = new ImageLoader(context);
		// The photo lives at Downloads/<_id>.jpg on external storage; capture, preview and reload
		// all use this same path.
		String img_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ Environment.DIRECTORY_DOWNLOADS+ "/"+_id+".jpg";
		imageLoader.DisplayThumbnail(img_path, bimage);
		// A long press requests camera and gallery permissions, then, if the camera permission is
		// already granted, starts a capture that writes to the record's photo file.
		bimage.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {

				allPermission();
				int haspermission = ContextCompat.checkSelfPermission(Delivery.this,android.Manifest.permission.CAMERA);
				if (haspermission == PackageManager.PERMISSION_GRANTED) {
					Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File photo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
					// An existing photo only triggers a message; the capture still starts with the
					// same output file.
					if (photo.exists()) {
						Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
					}
					Uri photoURI;
					// From Android N on, a file URI may not be passed to another app, so the
					// org.pelrevik.eanmapp.provider FileProvider supplies a content URI. Older
					// versions use the plain file URI.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						photoURI = FileProvider.getUriForFile(Delivery.this, "org.pelrevik.eanmapp.provider", photo);
					} else {
						photoURI = Uri.fromFile(photo);
					}
					callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
					startActivityForResult(callCameraApplicationIntent, TAKE_PICTURE);
				}
				return true;
			}

		});

		// A tap, with read permission granted, decodes the photo and shows it enlarged through
		// loadPhoto.
		bimage.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				int haspermission = ContextCompat.checkSelfPermission(Delivery.this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
				if(haspermission == PackageManager.PERMISSION_GRANTED)
				{
					ImageView imgview = new ImageView(getApplicationContext());
					Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + Environment.DIRECTORY_DOWNLOADS+ "/" + _id + ".jpg");
					imgview.setImageBitmap(bm);
					loadPhoto(imgview, 100, 100);
				}
			}
		});
		save = (Button) findViewById(R.id.save);
		// Refreshes the ids and location codes, maps the radio groups, validates the form, then
		// writes the delivery and queues the request.
		save.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				SharedPreferences pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);

				anm_id = (pref.getString("subid", ""));

				// State, district, block and facility type come from the first village-details
				// row, replacing any values from the extras or the PNC row.
				Cursor cur_firstrow = mydb.getVillageDetails1();
				if (cur_firstrow.moveToFirst()) {
					state_code = cur_firstrow.getString(cur_firstrow.getColumnIndex("State_Code"));
					district_code = cur_firstrow.getString(cur_firstrow.getColumnIndex("District_Code"));
					healthblock_code = cur_firstrow.getString(cur_firstrow.getColumnIndex("HealthBlock_Code"));
					HealthFacility_Type = cur_firstrow.getString(cur_firstrow.getColumnIndex("HealthFacility_Type"));
				}
				cur_firstrow.close();

				// Facility and taluka codes come from the chosen sub-centre and village, so they
				// follow the spinner choices.
				Cursor cursorMotherTC = mydb.getVillageDetails(healthsubfacility_code, village_code);
				if (cursorMotherTC != null && cursorMotherTC.moveToFirst()) {
					healthfacility_code = cursorMotherTC.getString(cursorMotherTC.getColumnIndex("HealthFacilty_Code"));
					taluka_code = cursorMotherTC.getString(cursorMotherTC.getColumnIndex("Taluka_Code"));
				}

				if(cursorMotherTC!=null) {
					cursorMotherTC.close();
				}

				// rch_id is read again from the stored record for _id.
				Cursor cursor = mydb.getRchIdPW(_id);
				if (cursor.moveToFirst()) {
					rch_id = cursor.getString(cursor.getColumnIndex("mcts_id"));
				}
				cursor.close();

				// compn fixes the complication to J with mstate1 0, and compy copies the letters
				// from the dialog. With neither checked comp1 keeps its earlier value, which is
				// null on a first save, and the check below then refuses the save.
				int selectedId = comp.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(selectedId);
				switch (selectedId) {
					case R.id.compn:
						comp1 = "J";
						delivery_comp1 = "J";
						mstate1 ="0";
						break;
					case R.id.compy:
						comp1 = delivery_comp1;
						break;
					default:
						break;
				}
				// jsy3 stays false unless Yes is checked in jsy_received.
				int selectedId1 = jsy_received.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(selectedId1);
				switch (selectedId1) {
					case R.id.jsy_receivedn:
						jsy3 = "false";
						break;
					case R.id.jsy_receivedy:
						jsy3 = "true";
						break;
					default:
						break;
				}

			// Runs before the alert chain. When Yes was recorded from the complication spinner and
			// its position is still 0, a toast is shown and nothing else is checked.
			if (strRBC.matches("Yes"))

					{

						if (iValue == 0)

						{
							Toasty.normal(Delivery.this,getString(R.string.deliverycmpl),Toast.LENGTH_LONG).show();
							return;
				
			}

		}

				// Each failing check shows one alert and stops; only when every check passes does
				// the last branch save. The order decides which message the user sees first.
				if (asha.getSelectedItem() == null || asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
					showAlert(getResources().getString(R.string.lb_ancv_psa));
				}

				else if (jsy3.equals("true") && jsy_payment.equalsIgnoreCase("")) {

					showAlert(getResources().getString(
							R.string.jsynew));
				}

				else if (strdob.equalsIgnoreCase("")) {
					showAlert(getResources().getString(R.string.msgDOB));
				}

				else if (dplace1.equalsIgnoreCase("0")) {
					showAlert(getResources().getString(R.string.msgDplace));
				}

				else if (!(dplace1.equalsIgnoreCase("0")) && (lay_referral_loc.getVisibility()==View.VISIBLE) &&  ((delivery_loc.getSelectedItem().toString().equalsIgnoreCase("Select")))) {
					showAlert(getResources().getString(R.string.lab1));
				}
				
				else if (!(dplace1.equalsIgnoreCase("0")) && (lay_dlocation.getVisibility()==View.VISIBLE) && ((dlocation.getText().toString().trim().length() == 0))) {
					showAlert(getResources().getString(R.string.lab2));
				}
				
				else if (!(dplace1.equalsIgnoreCase("0")) && lay_referral_loc.getVisibility()!=View.VISIBLE && lay_dlocation.getVisibility()!=View.VISIBLE ) {
					showAlert(getResources().getString(R.string.lab3));
				}

				else if ((dplace1.equalsIgnoreCase("26") || dplace1.equalsIgnoreCase("21")) && (dlocation.getText().toString().equalsIgnoreCase(""))) {
					showAlert(getResources().getString(R.string.msgoutdlocation));
				}

				else if (delivery_man1.equalsIgnoreCase("0")) {
					showAlert(getResources().getString(R.string.msgDman));
				}

				else if ((delivery_man1.equalsIgnoreCase("99")&&(dother.getText().toString().trim().equalsIgnoreCase("")))||dother.getText().toString().trim().equalsIgnoreCase(".")) {
					showAlert(getResources().getString(R.string.msgDmanOther));
				}

				else if (dtype1.equalsIgnoreCase("0")) {
					showAlert(getResources().getString(R.string.msgDtype));
				}



				else if (comp1 == null ) {
					showAlert(getResources().getString(R.string.msgPregComp));

				}

				else if ((delivery_comp1.equalsIgnoreCase("H"))&&(comp_other.getText().toString().equalsIgnoreCase(""))) {
					showAlert(getResources().getString(
							R.string.msgCompOther));

				}

				else if (delivery_comp1.equalsIgnoreCase("G") && death_cause1.equalsIgnoreCase("0")){
						showAlert(getResources().getString(R.string.msgDeathReason));
					}

				else if (death_cause1.equalsIgnoreCase("99") && delivery_comp1.equalsIgnoreCase("G") && (death_cother.getText().toString().trim().length() == 0)){
						showAlert(getResources().getString(R.string.msgDeathOther));
				}

				else if(total_birth.getValue() == 0)
				{
					showAlert(getResources().getString(R.string.msgTotalBirth));
				}

				else if(total_birth.getValue()!=live_birth.getValue()+ still_birth.getValue()){
					showAlert(getResources().getString(R.string.msgoutcomeTotal));
				}

				else if (!(dplace1.equalsIgnoreCase("22")) && (strDischarge.equalsIgnoreCase(""))) {
					showAlert(getResources().getString(R.string.lab4));
				}

				else {

					// Resets year, month and day to today. cdate, as yyyy-M-d, becomes the
					// creation date for the child rows and the request.
					Calendar calendarobj = Calendar.getInstance();
					year = calendarobj.get(Calendar.YEAR);
					month = calendarobj.get(Calendar.MONTH);
					day = calendarobj.get(Calendar.DAY_OF_MONTH);
					cdate = year+"-"+ (month+1) +"-"+day;

					Date result = null;
					Date result2 = null;
					try {
						result2 = new SimpleDateFormat("yyyy-M-dd").parse(year + "-"
								+ (month + 1) + "-" + day);
						result = new SimpleDateFormat("yyyy-M-dd").parse(strdob);

					} catch (ParseException e) {
						e.printStackTrace();
					}
					// A null or 0 anm_id falls back to the anm_id preference when that key exists.
					if (anm_id == null) {
						SharedPreferences pref1 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
						if (pref1.contains("anm_id")) {
							anm_id = (pref1.getString("anm_id", ""));
						}
					} else {
						if (anm_id.equalsIgnoreCase("0")) {
							SharedPreferences pref1 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
							if (pref1.contains("anm_id")) {
								anm_id = (pref1.getString("anm_id", ""));
							}
						}
					}

					// A record whose earlier sync failed is not saved again: the alert is shown
					// and the screen stays open.
					if(mydb.isRecordFailed(_id)){
						showAlert(getString(R.string.sync_failed_msg));
					} else {

					// Edit mode updates only the delivery date and the three counts of the stored
					// delivery, while a new delivery stores every field. For the location, the
					// typed text is saved when that field is visible; otherwise the code from
					// delivery_loc1 is saved.
					if (!(scomingfrom == null || scomingfrom.isEmpty() || scomingfrom.equals("null"))) {
						Toasty.normal(Delivery.this, getString(R.string.update)+" "+s_id,Toast.LENGTH_SHORT).show();
						mydb.updateDDelivery(rch_id,s_id,strdob, String.valueOf(Math.round(total_birth.getValue())), String.valueOf(Math.round(live_birth.getValue())),String.valueOf(Math.round(still_birth.getValue())));
					} else {
						mydb.insertDelivery(asha_id, _id, rch_id, village_code,anm_id, strdob, dob_time1, dplace1,lay_dlocation.getVisibility()==View.VISIBLE ? dlocation.getText().toString():delivery_loc1, delivery_man1, dother.getText().toString(),
								dtype1, comp1, comp_other.getText().toString(),mstate1, death_cause1,String.valueOf(Math.round(total_birth.getValue())),
								String.valueOf(Math.round(live_birth.getValue())),
								String.valueOf(Math.round(still_birth.getValue())),strDischarge, discharge_time1,jsy1,jsy_payment,cheque_no.getText().toString(),delivery_loc1,healthsubfacility_code		);
					}

					// Counts whole days from the delivery date to today, then whole weeks: 20 days
					// gives week 2.
					long diff = Math.abs(result.getTime()-result2.getTime());
					long days1 = diff / (24 * 60 * 60 *1000);
					week= days1/7;
					// updateedd receives _id with its last character removed, and so does
					// updateMotherStatus below.
					mydb.updateedd(removeLastChar(_id),strdob);
					
					String qr_item = mydb.getmotherqrcode(_id);
					
					
					// Each live birth after the first adds one insertTwins call after the single
					// updatePnc1 call. A count of 2 makes 1 extra call, 3 makes 2, and so on up to
					// 6, which makes 5. A count of 0 or 1 only runs the update. A count above 6
					// matches no branch, so neither call runs. In edit mode the children's rows
					// already stored are not counted again, so an edit adds only the missing ones.
					double births = live_birth.getValue();
					// Worked example: an edit with 3 live births and 2 stored rows gives 3 - (2 -
					// 1) = 2, so one extra insertTwins runs.
					if (!(scomingfrom == null || scomingfrom.isEmpty() || scomingfrom.equals("null"))) {
						Cursor rows = mydb.getPncVisit(asha_id, _id);
						births -= rows.getCount() - 1;
						rows.close();
					}
					if(births==1){
						mydb.updatePnc1(asha_id, _id,strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()) ,0,qr_item,financial_year);
					}
					else if(births<=0){
						mydb.updatePnc1(asha_id, _id,strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()) ,0,qr_item,financial_year);
						}
					else if(births==2){
						// Every extra child row gets the same mother, location and case values as
						// the first, plus the fixed last argument 4.
						mydb.updatePnc1(asha_id, _id,strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()) ,0,qr_item,financial_year);

						mydb.insertTwins(asha_id, _id, name1,hname1,mobile1, strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()),0,rch_id,religion1,caste1,ec_no,state_code,district_code,
								healthblock_code, taluka_code,healthfacility_code, healthsubfacility_code, HealthFacility_Type,
								anm_id, village_code, case_no, financial_year, qr_item, "4" );
					}
					else if(births==3){
						mydb.updatePnc1(asha_id, _id,strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()) ,0,qr_item,financial_year);

						mydb.insertTwins(asha_id, _id, name1,hname1,mobile1, strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()),0,rch_id,religion1,caste1, ec_no,state_code,district_code,
								healthblock_code, taluka_code,healthfacility_code, healthsubfacility_code, HealthFacility_Type,
								anm_id, village_code, case_no, financial_year, qr_item, "4"  );

						mydb.insertTwins(asha_id, _id, name1,hname1,mobile1, strdob,mstate1 ,dplace1,dtype1, cdate, String.valueOf(live_birth.getValue()), 0,rch_id,
								religion1,caste1,ec_no,state_code,district_code, healthblock_code, taluka_code,healthfacility_code, healthsubfacility_code,
								HealthFacility_Type, anm_id, village_code, case_no, financial_year, qr_item, "4"  );

					}
					
                    else if(births==4){
                        mydb.updatePnc1(asha_id, _id,strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()) ,0,qr_item,financial_year);

                        mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
                                religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,HealthFacility_Type,
                                anm_id,village_code,case_no, financial_year,qr_item, "4" );

                        mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
                                religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,HealthFacility_Type,
                                anm_id,village_code,case_no, financial_year,qr_item, "4"  );

                        mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
                                religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,HealthFacility_Type,
                                anm_id,village_code,case_no, financial_year,qr_item, "4" );

                    }

                    else if(births==5){
						mydb.updatePnc1(asha_id, _id,strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()) ,0,qr_item,financial_year);

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code,healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no, financial_year,qr_item, "4"  );

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code, healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no, financial_year,qr_item, "4" );

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code, healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no, financial_year,qr_item, "4" );

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code,healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no,financial_year,qr_item, "4" );

					}
					else if(births==6){
						mydb.updatePnc1(asha_id, _id,strdob,mstate1 ,dplace1,dtype1,cdate, String.valueOf(live_birth.getValue()) ,0,qr_item,financial_year);

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code, healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no,financial_year,qr_item, "4"  );

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code, healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no,financial_year,qr_item, "4" );

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code, healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no,financial_year,qr_item, "4" );

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code, healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no,financial_year,qr_item, "4" );

						mydb.insertTwins(asha_id,_id,name1,hname1,mobile1,strdob,mstate1,dplace1,dtype1,cdate,String.valueOf(live_birth.getValue()),0,rch_id,
								religion1,caste1,ec_no,state_code,district_code,healthblock_code,taluka_code, healthfacility_code, healthsubfacility_code,HealthFacility_Type,
								anm_id,village_code,case_no,financial_year,qr_item, "4"  );
					}

					// Complication code G also updates the mother's status.
					if(delivery_comp1.equalsIgnoreCase("G"))
					{
						mydb.updateMotherStatus(removeLastChar(_id));
                    }
					// The financial year is written to the record on every save, whether or not
					// the date changed.
					mydb.Updatefinancial_year(_id, financial_year);
					Toasty.normal(getApplicationContext(), getResources().getString(R.string.regAlert),Toast.LENGTH_SHORT).show();
					// A birth time of midnight, in either stored form, is blanked before the
					// request is built. The database writes above have already used the unblanked
					// value.
					if(dob_time1.equalsIgnoreCase("00:00:AM") || dob_time1.equalsIgnoreCase("00:00 AM"))
					{
						dob_time1 = "";
					}
					// the request is kept in two parts, split around the Registration_no value
					String SetXmlMotherDetails = "<MDXml>"+
							"<motherDelivery><Mode>"+ mode +"</Mode><ANM_ID>"+anm_id+"</ANM_ID><ASHA_ID>"+asha_id+"</ASHA_ID><Village_Code>"+village_code+"</Village_Code>"+
							"<Registration_no>";

					// Typed fields pass through TextUtils.htmlEncode so that characters such as <
					// and & do not break the XML, while codes and dates go in as they are.
					// financial_year.substring(0,4) sends the start year, for example 2024 from
					// 2024-25.
					String SetXmlMotherDetails1 =
							"</Registration_no><Created_On>"+cdate+"</Created_On><JSY_Paid_Date>"+jsy_payment+"</JSY_Paid_Date>"+
							"<Death_Other>"+TextUtils.htmlEncode(death_cother.getText().toString())+"</Death_Other><DeliveryLocationID>"+delivery_loc1+"</DeliveryLocationID><DeliveryLocation>"+dplace1+"</DeliveryLocation>"+
							"<Delivery_Complication>"+comp1+"</Delivery_Complication><JSY_Cheque_no>"+TextUtils.htmlEncode(cheque_no.getText().toString())+"</JSY_Cheque_no>"+
							"<Delivery_Conducted_Other>"+TextUtils.htmlEncode(dother.getText().toString())+"</Delivery_Conducted_Other><Delivery_Location>"+TextUtils.htmlEncode(dlocation.getText().toString())+"</Delivery_Location>"+
							"<Higher_Facility></Higher_Facility><Delivery_Time>"+dob_time1 +"</Delivery_Time><Delivery_date>"+ strdob +"</Delivery_date>"+
							"<Discharge_Date>"+strDischarge+"</Discharge_Date><Discharge_Time>"+discharge_time1+"</Discharge_Time>" +
							"<Financial_Year>"+financial_year.substring(0,4)+"</Financial_Year><Financial_Yr>"+financial_year+"</Financial_Yr><Delivery_Type>"+dtype1+"</Delivery_Type>"+
							"<Delivery_Place>"+dplace1+"</Delivery_Place><Delivery_Outcomes>"+String.valueOf(Math.round(total_birth.getValue()))+"</Delivery_Outcomes>"+
							"<IP_address></IP_address><JSY_Benificiary>"+jsy3+"</JSY_Benificiary><Delivery_Conducted_By>"+delivery_man1+"</Delivery_Conducted_By>"+
							"<Death_Cause>"+death_cause1+"</Death_Cause><LiveBirth>"+String.valueOf(Math.round(live_birth.getValue()))+"</LiveBirth>"+
							"<Created_By>"+anm_id+"</Created_By><Mobile_ID>"+_id +"</Mobile_ID>"+
							"<OtherDelivery_Complication>"+TextUtils.htmlEncode(comp_other.getText().toString())+"</OtherDelivery_Complication><StillBirth>"+
							String.valueOf(Math.round(still_birth.getValue()))+"</StillBirth><Case_no>"+case_no+"</Case_no></motherDelivery>"+
							"<NHMdetailBean><District_Code>"+ district_code +"</District_Code><HealthBlock_Code>"+healthblock_code+
							"</HealthBlock_Code><HealthFacility_Type>"+HealthFacility_Type+"</HealthFacility_Type><HealthFacility_Code>"+
							healthfacility_code+"</HealthFacility_Code><HealthSubFacility_Code>"+healthsubfacility_code+
							"</HealthSubFacility_Code><Rural_Urban>R</Rural_Urban><State_Code>"+state_code+
							"</State_Code><Taluka_Code>"+taluka_code+"</Taluka_Code></NHMdetailBean></MDXml>";

					// Removes every occurrence of the text null, whether it came from a null field
					// joined into the string or from typed text.
					String headerValue = SetXmlMotherDetails.replace("null", "");
					String headerValue1 = SetXmlMotherDetails1.replace("null", "");

					// Queues both halves with the record id and rch_id. case_no must be numeric
					// text, or Integer.parseInt throws.
					mydb.sendGPRSNICreg_new(headerValue, headerValue1, 0,_id, rch_id, "SetXmlMother_delivery", "6", state_code, Integer.parseInt(case_no));

					PrintLogClass.printLogE("motherDelivery1",headerValue1);

					finish();

				}
			}}

		});
		ClickGuard.guard(save);
		if (!(svillage_code == null || svillage_code.isEmpty() || svillage_code.equals("null"))) {

		}
		// Edit mode: the header extras replace the texts set from the PNC row.
		if (!(srch_id == null || srch_id.isEmpty() || srch_id.equals("null"))) {
			rchID.setText(getResources().getString(R.string.lb_av_rchid)+srch_id);
		}
		if (!(sname == null || sname.isEmpty() || sname.equals("null"))) {
			bname.setText(sname+" W/o");
		}
		if (!(sage == null || sage.isEmpty() || sage.equals("null"))) {
			age.setText(getResources().getString(R.string.tvAge)+sage+ " Yrs");
		}
		if (!(smobile == null || smobile.isEmpty() || smobile.equals("null"))) {
			mobile.setText(getResources().getString(R.string.tvMobile) + smobile);
		}
		// LMP and EDD extras are read as yyyy-M-dd and shown as dd-MMM-yyyy in the default locale,
		// so 2024-3-05 shows as 05-Mar-2024 in English. The LMP also becomes dtlmp, which sets the
		// delivery-date picker's range.
		if (!(slmp == null || slmp.isEmpty() || slmp.equals("null"))) {
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy-M-dd");
			Date date1 = null;
			String outputPattern1 = "dd-MMM-yyyy";
			SimpleDateFormat outputFormat1 = new SimpleDateFormat(outputPattern1);
			try {
				date1 = df2.parse(slmp);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String output = outputFormat1.format(date1);
			PrintLogClass.printLogD("survey_new", output);
			dtlmp=date1;
			lmp_date.setText(getResources().getString(R.string.lmp)+output);
		}
		if (!(sedd == null || sedd.isEmpty() || sedd.equals("null"))) {
			SimpleDateFormat df2 = new SimpleDateFormat("yyyy-M-dd");
			Date date1 = null;
			String outputPattern1 = "dd-MMM-yyyy";
			SimpleDateFormat outputFormat1 = new SimpleDateFormat(outputPattern1);
			try {
				date1 = df2.parse(sedd);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			String output = outputFormat1.format(date1);
			PrintLogClass.printLogD("survey_new", output);
			edd.setText(getResources().getString(R.string.lb_lc_edd)+ output);
		}
		if (!(srchSrNo == null || srchSrNo.isEmpty() || srchSrNo.equals("null"))) {
			rch_SrNo.setText(getResources().getString(R.string.rchSrNonew) + srchSrNo);
		}
		// A stored delivery date becomes strdob and dtdob, so the discharge and JSY payment
		// pickers open with the right bounds, and mode becomes 1 in the request.
		if (!(sdateofdelivery == null || sdateofdelivery.isEmpty() || sdateofdelivery.equals("null"))) {

				strdob = sdateofdelivery;
				et_financial_year.setText(financial_year);
				SimpleDateFormat df2 = new SimpleDateFormat("yyyy-M-dd");
				dtdob = null;
				String outputPattern1 = "dd-MMM-yyyy";
				try {
						dtdob = df2.parse(strdob);
				} catch (ParseException e1) {
						e1.printStackTrace();
				}
				SimpleDateFormat outputFormat1 = new SimpleDateFormat(outputPattern1);
				String output = outputFormat1.format(dtdob);
				PrintLogClass.printLogD("survey_new", output);
				dob.setText(output);
				mode = 1;
		}

		// The discharge date is restored only when a discharge time was also stored. strDischarge
		// takes the stored date, so save's discharge check passes.
		if (!(sdischarge_time == null || sdischarge_time.isEmpty() || sdischarge_time.equals("null"))) {
		try
		{
			strDischarge=sdate_discharge;
				SimpleDateFormat df30 = new SimpleDateFormat("yyyy-M-dd");
				dtdischarge_date = null;
				try {
					dtdischarge_date = df30.parse(strDischarge);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			
					String outputPattern31 = "dd-MMM-yyyy";
					SimpleDateFormat outputFormat31 = new SimpleDateFormat(outputPattern31);
					String output31 = "";
				try {
					output31 = outputFormat31.format(dtdischarge_date);
					discharge_date.setText(output31);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		}
		// Counts are stored as text and parsed to doubles for the pickers.
		if (!(sdelivery_outcomes == null || sdelivery_outcomes.isEmpty() || sdelivery_outcomes.equals("null"))) {
			total_birth.setValue(Double.parseDouble(sdelivery_outcomes));
		}
		if (!(slive_birth == null || slive_birth.isEmpty() || slive_birth.equals("null"))) {
			live_birth.setValue(Double.parseDouble(slive_birth));
		}
		if (!(sstill_birth == null || sstill_birth.isEmpty() || sstill_birth.equals("null"))) {
			still_birth.setValue(Double.parseDouble(sstill_birth));
		}
		if (!(sdelivery_outcomes == null || sdelivery_outcomes.isEmpty() || sdelivery_outcomes.equals("null"))) {
			total_birth.setValue(Double.parseDouble(sdelivery_outcomes));
		}
		if (!(slive_birth == null || slive_birth.isEmpty() || slive_birth.equals("null"))) {
			live_birth.setValue(Double.parseDouble(slive_birth));
		}
		if (!(sstill_birth == null || sstill_birth.isEmpty() || sstill_birth.equals("null"))) {
			still_birth.setValue(Double.parseDouble(sstill_birth));
		}

		if (!(sother_cause == null || sother_cause.isEmpty() || sother_cause.equals("null"))) {
			death_cother.setText(sother_cause);
		}
		if (!(sother_comp == null || sother_comp.isEmpty() || sother_comp.equals("null"))) {
			comp_other.setText(sother_comp);
		}
		if (!(swho_other == null || swho_other.isEmpty() || swho_other.equals("null"))) {
			dother.setText(swho_other);
		}
		// These setText calls run after the formatted ones above, so the raw stored delivery and
		// discharge dates are what finally show.
		if (!(sdob == null || sdob.isEmpty() || sdob.equals("null"))) {
			dob.setText(sdob);
		}
		if (!(stob == null || stob.isEmpty() || stob.equals("null"))) {
			dob_time1=stob;
			dob_time.setText(stob);
		}
		if (!(sdate_discharge == null || sdate_discharge.isEmpty() || sdate_discharge.equals("null"))) {
				discharge_date.setText(sdate_discharge);
		}
		if (!(sdischarge_time == null || sdischarge_time.isEmpty() || sdischarge_time.equals("null"))) {
			discharge_time.setText(sdischarge_time);
		}
		// Each spinner is restored by turning the stored code back into its label and selecting
		// that label's index in the list. Only the type and conductor lookups take the language.
		if (!(sdelivery_place == null || sdelivery_place.isEmpty() || sdelivery_place.equals("null"))) {
			dplace.setSelection(lables4.indexOf(mydb.getDPlaceNameFromCode(sdelivery_place)));
		}
		if (!(slocation_delivery == null || slocation_delivery.isEmpty() || slocation_delivery.equals("null"))) {
			dlocation.setText(slocation_delivery);
		}
		if (!(stype_of_delivery == null || stype_of_delivery.isEmpty() || stype_of_delivery.equals("null"))) {
			dtype.setSelection(lables2.indexOf(mydb.getDeliveryTypeLabelFromCode(stype_of_delivery, language)));
		}
		if (!(swho_conduct_delivery == null || swho_conduct_delivery.isEmpty() || swho_conduct_delivery.equals("null"))) {
			delivery_man.setSelection(lables5.indexOf(mydb.getSelectDConductedLabel(swho_conduct_delivery, language)));
		}
		
		// A stored complication other than J checks Yes and keeps its letters. J, an empty value
		// or a missing value checks No.
		if (!(scomp_during_delivery == null) && (!scomp_during_delivery.isEmpty() && !scomp_during_delivery.equals("null"))) {
			if(!(scomp_during_delivery).equalsIgnoreCase("J") && !scomp_during_delivery.equals("")){
				if (!scomp_during_delivery.equals("")) {
					compy.setChecked(true);
					delivery_comp1=scomp_during_delivery;
				}
			}
			else {
				compn.setChecked(true);
				delivery_comp1=scomp_during_delivery;
			}
		}
		
		else {
			compn.setChecked(true);
			delivery_comp1=scomp_during_delivery;
		}

	}

	/**
	 * Handles clicks on the JSY, complication and JSY-received radio buttons; a button changes
	 * something only when it is now checked.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked
		switch (view.getId()) {


		// jsyy and jsyn toggle only the payment section; lay_jsy keeps the visibility set in
		// onCreate.
		case R.id.jsyy:
			if (checked) {
				lay_jsy_payment.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.jsyn:
			if (checked) {
				lay_jsy_payment.setVisibility(View.GONE);
			}

			break;

		// Yes opens a non-cancellable checkbox dialog pre-ticked from the current letters, so
		// reopening it shows the earlier choices.
		case R.id.compy:

			if (checked) {
				myDialog = new Dialog(this);
				myDialog.setContentView(R.layout.dialog_delivery_comp);
				myDialog.setCancelable(false);
				final CheckBox check1 = (CheckBox) myDialog
						.findViewById(R.id.check1);
				final CheckBox check2 = (CheckBox) myDialog
						.findViewById(R.id.check2);
				final CheckBox check3 = (CheckBox) myDialog
						.findViewById(R.id.check3);
				final CheckBox check4 = (CheckBox) myDialog
						.findViewById(R.id.check4);
				final CheckBox check5 = (CheckBox) myDialog
						.findViewById(R.id.check5);
				final CheckBox check6 = (CheckBox) myDialog
						.findViewById(R.id.check6);
				final CheckBox check7 = (CheckBox) myDialog
						.findViewById(R.id.check7);
				final CheckBox check8 = (CheckBox) myDialog
						.findViewById(R.id.check8);
				final CheckBox check9 = (CheckBox) myDialog
						.findViewById(R.id.check9);

				// A Z in the letters ticks check10 and unticks check1 to check9.
				CheckBox ck1 = (CheckBox) myDialog.findViewById(R.id.check10);
				if (delivery_comp1.contains("A")) {
					check1.setChecked(true);
				}
				if (delivery_comp1.contains("B")) {
					check2.setChecked(true);
				}
				if (delivery_comp1.contains("C")) {
					check3.setChecked(true);
				}
				if (delivery_comp1.contains("D")) {
					check4.setChecked(true);
				}
				if (delivery_comp1.contains("E")) {
					check5.setChecked(true);
				}
				if (delivery_comp1.contains("F")) {
					check6.setChecked(true);
				}
				if (delivery_comp1.contains("G")) {
					check7.setChecked(true);
				}
				if (delivery_comp1.contains("H")) {
					check8.setChecked(true);
				}
				if (delivery_comp1.contains("Z")) {
					ck1.setChecked(true);
					check1.setChecked(false);
					check2.setChecked(false);
					check3.setChecked(false);
					check4.setChecked(false);
					check5.setChecked(false);
					check6.setChecked(false);
					check8.setChecked(false);
					check9.setChecked(false);
					check7.setChecked(false);
				}
				Button save1 = (Button) myDialog.findViewById(R.id.ok);
				// OK builds the letter code in b (A to H for check1 to check8, Z for check9) and a
				// list of labels, each followed by a comma, in c, then sets the layouts and
				// mstate1 from the code.
				save1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						StringBuffer b = new StringBuffer("");
						StringBuffer c = new StringBuffer();
						myDialog.dismiss();

						lay_tpreg_comp.setVisibility(View.GONE);
						lay4.setVisibility(View.GONE);
						lay2.setVisibility(View.GONE);

						if (check1.isChecked()) {
							b.append("A");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfac1) + ",");
						}
						if (check2.isChecked()) {
							b.append("B");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfac2) + ",");
						}
						if (check3.isChecked()) {
							b.append("C");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfa3) + ",");
						}
						if (check4.isChecked()) {
							b.append("D");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfa4) + ",");

						}
						if (check5.isChecked()) {
							b.append("E");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfa5) + ",");
						}
						if (check6.isChecked()) {
							b.append("F");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfa6) + ",");
						}
						if (check7.isChecked()) {
							b.append("G");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfa7) + ",");
						}
						if (check8.isChecked()) {
							b.append("H");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfa8) + ",");
						}if (check9.isChecked()) {
							b.append("Z");
							c.append(" "
									+ getResources().getString(
											R.string.lb_pv_rfa9));
							lay2.setVisibility(View.GONE);
							myDialog.dismiss();

						}
						ds.setPreg_comp(b.toString());

						String delcompany = b.toString(); 
						
						{  if(delcompany.contains("G")){
								delivery_comp1 = "G";
								lay_tpreg_comp.setVisibility(View.GONE);
								lay2.setVisibility(View.GONE);
								lay4.setVisibility(View.VISIBLE);
								myDialog.dismiss();
								mstate1="1";
								List lables7888 = getDeathcause();
								ArrayAdapter<String> adapter = new ArrayAdapter<String>(Delivery.this,android.R.layout.simple_spinner_item, lables7888);
								adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								death_cause.setAdapter(adapter);
							}
							else if(delcompany.contains("H")){
								delivery_comp1 = "H";
								lay_tpreg_comp.setVisibility(View.GONE);
								lay4.setVisibility(View.GONE);
								lay2.setVisibility(View.VISIBLE);
								myDialog.dismiss();
								mstate1="0";
							}
							else{
								delivery_comp1=delcompany;
								lay4.setVisibility(View.GONE);
								mstate1="0";
							}
							// After the branch the summary row is shown with lay4 hidden, and the
							// label list loses its trailing comma.
							lay_tpreg_comp.setVisibility(View.VISIBLE);
							lay4.setVisibility(View.GONE);
							try {
								String msgPreg = c.toString();
								if (msgPreg.endsWith(",")) {
									String trimmedString = msgPreg.substring(0, msgPreg.length() - 1);
									tpreg_comp.setText(trimmedString);
									myDialog.dismiss();
								} else {
									tpreg_comp.setText(c.toString());
									myDialog.dismiss();
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						   // These checks run last, so with both H and G ticked, lay2 and lay4
						   // both end visible and mstate1 ends at 1. A ticked H or G also hides
						   // the summary row again.
						   if (check8.isChecked()) {
								b.append("H");
								lay2.setVisibility(View.VISIBLE);
								lay_tpreg_comp.setVisibility(View.GONE);
								myDialog.dismiss();
								mstate1="0";
							}
							
							if(check7.isChecked()){
								b.append("G");
								lay4.setVisibility(View.VISIBLE);
								lay_tpreg_comp.setVisibility(View.GONE);
								myDialog.dismiss();
								mstate1="1";
							}
							    

						
							// With nothing ticked the code is empty: every follow-up row is hidden
							// and the Yes/No choice is cleared.
							if(b.toString().equals("")){
								lay_tpreg_comp.setVisibility(View.GONE);
								lay4.setVisibility(View.GONE);
								lay2.setVisibility(View.GONE);
								comp.clearCheck();
							}
						}
					}
				});
				myDialog.show();
			}
			break;

		// No clears the letters and hides the follow-up rows; save then sends J.
		case R.id.compn:
			if (checked) {
				lay_delivery_comp.setVisibility(View.GONE);
				delivery_comp1.contains(" ");
				delivery_comp1 ="";
				lay2.setVisibility(View.GONE);
				lay_tpreg_comp.setVisibility(View.GONE);
				lay4.setVisibility(View.GONE);
			}
			break;
		// JSY received Yes shows the payment date and cheque number. No hides them but keeps any
		// values already entered, and save still sends them.
		case R.id.jsy_receivedy:
			if (checked) {			
				lay_payment_date.setVisibility(View.VISIBLE);
				lay_cheque_no.setVisibility(View.VISIBLE);
			}
			break;
			
		case R.id.jsy_receivedn:
			if (checked) {			
				lay_payment_date.setVisibility(View.GONE);
				lay_cheque_no.setVisibility(View.GONE);
			}
			break;


		}
	}

	/**
	 * Pickers for the total, still and live births. Their double values are rounded for storage
	 * and for the request.
	 */
	NumberPickerDelivery total_birth, still_birth, live_birth;

	/**
	 * Shows a scrollable text view in an alert titled with msg, using the fonts/K010.ttf asset.
	 */
	public void Dialog(TextView Tvw) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		Tvw.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/K010.ttf"));
		LinearLayout layout = new LinearLayout(this);
		layout.addView(Tvw);
		Tvw.setMovementMethod(new ScrollingMovementMethod());
		builder.setView(layout);
		builder.setTitle(msg).setPositiveButton(
				getResources().getString(R.string.lb_bw_ok),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
					}
				});

		builder.show();
	}

	/**
	 * Single-button alert titled with the app name; every validation failure in save reports
	 * through it.
	 */
	@Override
	public void showAlert(String errorMessage) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(errorMessage)
				.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();

	}

	/**
	 * Calendar created in onCreate; the delivery-date dialog moves it to compute its upper bound.
	 */
	Calendar calendar;
	/**
	 * Whole weeks from the delivery date to today, computed on save.
	 */
	Long week;

	/**
	 * Starts the delivery-date picker at today.
	 */
	public void setCurrentDateOnView() {
		final Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

	}

	/**
	 * Date dialogs are built here with their range and shown at the end, while time dialogs are
	 * shown directly.
	 */
	@SuppressWarnings("deprecation")
	private void showDateDialog(int id) {
		switch (id) {
			case DATE_DIALOG_ID:
				datePicker = (dpDialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener, year, month, day)).getDatePicker();
				// setOnCancelListener keeps only one listener, so the handler set next is the one
				// that runs: cancelling clears the delivery date, the financial year and the
				// discharge date.
				dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dob));
				dpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						strdob = "";
						dob.setText("");
						et_financial_year.setText("");
						strDischarge = "";
						discharge_date.setText("");

					}
				});
									// The delivery date must lie from 147 to 305 days after dtlmp,
									// so dtlmp must already be set from the PNC row or the LMP
									// extra.
									calendar.setTime(dtlmp);
									calendar.add(Calendar.DATE, 305);
									datePicker.setMaxDate(calendar.getTimeInMillis());

									Calendar calendar1 = Calendar.getInstance();
									calendar1.setTime(dtlmp);
									calendar1.add(Calendar.DATE, 147);
									datePicker.setMinDate(calendar1.getTimeInMillis());
				break;

			case DATE_DIALOG_ID13:
				datePicker = (dpDialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener13, year13, month13, day13)).getDatePicker();
				dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(discharge_date));
				// The discharge range runs from the delivery date to 30 days after it; the button
				// opens this dialog only once strdob is set.
				Calendar calendar2 = Calendar.getInstance();
				calendar2.setTime(dtdob);
				datePicker.setMinDate(calendar2.getTimeInMillis());
				Calendar calendar22 = Calendar.getInstance();
				calendar22.setTime(dtdob);
				calendar22.add(Calendar.DATE, 30);
				datePicker.setMaxDate(calendar22.getTimeInMillis());

				break;

			case DATE_DIALOG_ID15:
				datePicker = (dpDialog = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener15, year15, month15, day15)).getDatePicker();
				dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(jsy_payment_date));
				final Calendar calendar3 = Calendar.getInstance();
				// The payment date can be no later than now, and its listener refuses dates before
				// the delivery.
				datePicker.setMaxDate(calendar3.getTimeInMillis());
				break;

			case TIME_DIALOG_ID51:
				new TimePickerDialog(Delivery.this, R.style.DialogTheme,
						timePickerListener51, hour1, minute1, false).show();
				break;

			case TIME_DIALOG_ID52:
				new TimePickerDialog(Delivery.this, R.style.DialogTheme,
						timePickerListener52, hour2, minute2, false).show();
				break;

		}
		// Only the date ids have just built a dpDialog here, so the two time ids are excluded from
		// the show call.
		if (id != TIME_DIALOG_ID51 && id != TIME_DIALOG_ID52) {
			dpDialog.show();
		
		}

	}
	/**
	 * Binds the delivery-date button to the date dialog.
	 */
	public void addListenerOnButton() {
		date_dob = (ImageButton) findViewById(R.id.date_dob);
		date_dob.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				showDateDialog(DATE_DIALOG_ID);
			}
		});
	}
		public void setCurrentDateOnView13() {
			final Calendar calendar13 = Calendar.getInstance();
			year13 = calendar13.get(Calendar.YEAR);
			month13 = calendar13.get(Calendar.MONTH);
			day13 = calendar13.get(Calendar.DAY_OF_MONTH);

		}
		/**
		 * The discharge date needs a delivery date first; without one an alert is shown.
		 */
		public void addListenerOnButton13() {

			date_discharge = (ImageButton) findViewById(R.id.date_discharge);
			date_discharge.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				public void onClick(View v) {
					if (strdob.equalsIgnoreCase("")) {
						showAlert(getResources().getString(R.string.edob));
					} else {
						showDateDialog(DATE_DIALOG_ID13);
					}
				}
			});
		}
	
public void setCurrentDateOnView15() {
			final Calendar calendar15 = Calendar.getInstance();
			year15 = calendar15.get(Calendar.YEAR);
			month15 = calendar15.get(Calendar.MONTH);
			day15 = calendar15.get(Calendar.DAY_OF_MONTH);

		}

		/**
		 * The JSY payment date also needs a delivery date first.
		 */
		public void addListenerOnButton15() {

			date_jsy_payment = (ImageButton) findViewById(R.id.date_jsy_payment);
			date_jsy_payment.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				public void onClick(View v) {
                    if (strdob.equalsIgnoreCase("")) {
                        showAlert(getResources().getString(R.string.edob));
                    } else {
                        showDateDialog(DATE_DIALOG_ID15);
                    }
				}
			});
		}
		/**
		 * Starts the birth-time dialog at the current hour and minute.
		 */
		public void setCurrentTimeOnView51() {

			final Calendar c51 = Calendar.getInstance();
			hour1 = c51.get(Calendar.HOUR_OF_DAY);
			minute1 = c51.get(Calendar.MINUTE);

		}
		public void addListenerOnButton51() {

			time_dob = (ImageButton) findViewById(R.id.time_dob);
			time_dob.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					showDateDialog(TIME_DIALOG_ID51);

				}

			});

		}
		/**
		 * Starts the discharge-time dialog at the current hour and minute.
		 */
		public void setCurrentTimeOnView52() {

			final Calendar c52 = Calendar.getInstance();
			hour2 = c52.get(Calendar.HOUR_OF_DAY);
			minute2 = c52.get(Calendar.MINUTE);

		}
		public void addListenerOnButton52() {

			time_discharge = (ImageButton) findViewById(R.id.time_discharge);
			time_discharge.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {

					showDateDialog(TIME_DIALOG_ID52);

				}

			});

		}

	/**
	 * Shows the image view's drawable in the full-image layout with an OK button; the caller
	 * decodes the file first.
	 */
	private void loadPhoto(ImageView imageView, int w, int h) {
		 
		final AlertDialog.Builder popDialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_fullimage_dialog,(ViewGroup) findViewById(R.id.layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
		image.setImageDrawable(imageView.getDrawable());
		popDialog.setView(layout);
		// Button OK
		popDialog.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// Display Popup
		popDialog.create();
		popDialog.show();
	}

	/**
	 * Returns complication labels from the comp_<language> column in cursor order, or an empty
	 * list for an empty table. Each loader reuses the shared cursor field and closes it.
	 */
	public List<String> getAllDeliveryComp() {
		List<String> labels = new ArrayList<String>();
		cursor = mydb.getSelectComp();
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(cursor.getColumnIndex("comp_"+language)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return labels;
	}

	/**
	 * Delivery type labels from the dtype_<language> column.
	 */
	public List<String> getAllDeliveryType() {
		List<String> labels = new ArrayList<String>();
		cursor = mydb.getSelectdtype();
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(cursor.getColumnIndex("dtype_"+language)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return labels;
	}

	/**
	 * Place labels from the place column, the same in every language; the place listener maps them
	 * back to codes.
	 */
	public List<String> getAllDeliveryPlace() {
		List<String> labels = new ArrayList<String>();
		cursor = mydb.getSelectDPlace();
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(cursor.getColumnIndex("place")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return labels;
	}

	/**
	 * Conductor labels from the name_<language> column.
	 */
	public List<String> getSelectDConducted() {
		List<String> labels = new ArrayList<String>();
		cursor = mydb.getSelectDConducted();
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(cursor.getColumnIndex("name_"+ language)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return labels;
	}

	/**
	 * Death-cause labels from the cause_<language> column; the complication dialog also reloads
	 * this list when G is chosen.
	 */
	public List<String> getDeathcause() {
		List<String> labels = new ArrayList<String>();
		cursor = mydb.getSelectDeathCauseDelivery();
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				labels.add(cursor.getString(cursor.getColumnIndex("cause_"+language)));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return labels;
	}

	/**
	 * Back asks for confirmation before finishing; No just closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(Delivery.this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();

	}
	/**
	 * After a successful capture, reloads the photo from the fixed path if the camera app wrote
	 * the file.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + Environment.DIRECTORY_DOWNLOADS+ "/" + _id + ".jpg";
			File imgFile = new File(path);
			if (imgFile.exists()) {
				Bitmap myBitmap = BitmapFactory.decodeFile(path);
				bimage.setImageBitmap(myBitmap);
			}
		}

	}
	/**
	 * Returns the village names for a sub-centre code; a null code or all in any case gives just
	 * All.
	 */
	public List<String> getAllVillageList(String hsc) {
		List<String> labels = new ArrayList<String>();
		if ((hsc != null) && !hsc.equalsIgnoreCase("all")) {
			cursor = mydb.getSelectVillageNewVillageDets(hsc);
			// looping through all rows and adding to list

			if (cursor.moveToFirst()) {
				do {
					labels.add(cursor.getString(cursor.getColumnIndex("village_name")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			labels.add("All");

		}
		return labels;
	}
	/**
	 * Returns the names from getSelectAsha in cursor order.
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
		cursor.close();
		return labels;
	}

	/**
	 * Reapplies the app language each time the screen comes back.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setLocale("");
	}

	/**
	 * The lang argument is not read. The language comes from GlobalVariable, is stored in
	 * language, and is applied to the resources' configuration.
	 */
	@Override
	public void setLocale(String lang) {
		language = ((GlobalVariable) getApplication()).getLocale();
		Locale locale = new Locale(language);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Same confirmation as onBackPressed, for a view click.
	 */
	@Override
	public void Pback(View view) {
		new AlertDialog.Builder(Delivery.this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();

	}

	/**
	 * Goes to Home with finish_all set. CLEAR_TOP with SINGLE_TOP removes the screens above an
	 * existing Home and delivers the intent to it instead of creating a new one.
	 */
	@Override
	public void Phome(View view) {
		new AlertDialog.Builder(Delivery.this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent parentActivityIntent = new Intent(
										getApplicationContext(),
										Home.class);
								parentActivityIntent.putExtra("finish_all", true);
								parentActivityIntent
										.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
												| Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(parentActivityIntent);
							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();

	}
	/**
	 * Drops the last character. s must be non-empty, or substring throws.
	 */
	private static String removeLastChar(String s) {
		return s.substring(0, s.length() - 1);
	}

	AndroidPermissions androidContactPermissions;
	/**
	 * Creates the helper that onRequestPermissionsResult reads, then asks for camera and gallery
	 * access.
	 */
	private void allPermission() {
		androidContactPermissions = new AndroidPermissions(this);
		androidContactPermissions.requestCameraAndGalleryPermission();
	}

	/**
	 * Shows a toast when any requested permission was refused.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(!androidContactPermissions.areAllRequiredPermissionsGranted (grantResults)) {
			Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }

	}

	/**
	 * Overrides from SuperActivity with empty bodies on this screen.
	 */
	@Override
	protected void onCreation() {

	}

	@Override
	protected void loadInfoViews(String TAG) {

	}

	@Override
	protected void loadInfotoViews(String TAG, int age) {

	}
}
