/*
 * Records one postnatal-care visit for an infant. onCreate loads the infant's stored row, the
 * earlier visits and every spinner's choices from DBAdapter. The user then picks a visit period, a
 * date inside that period's day window, a weight, danger signs, a referral and any death details.
 * The save button checks all of it, writes the visit locally and queues an XML record for sending.
 * Shared state lives in mutable fields rather than parameters: spinner listeners write codes such
 * as village_code, asha_id, referral_facility1 and death_reason1, the date listeners write
 * pnc_date1, financial_year and dtpnc, and the save handler reads them all at click time.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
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
import org.pelrevik.control.NumberPickerChildWeight;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.utils.PrintLogClass;

public class ChildPnc extends SuperActivity {
	/**
	 * Date last chosen in the death date picker. setCurrentDateOnView seeds it with today and
	 * onCreateDialog uses it as the picker's starting value.
	 */
	private int day, month, year;
	/**
	 * Each numbered triple belongs to one visit-period picker, DATE_DIALOG_ID1 through
	 * DATE_DIALOG_ID7. Only that picker's listener writes it, just before formatting it into
	 * pnc_date1.
	 */
	private int day1, month1, year1;
	private int day2, month2, year2;
	private int day3, month3, year3;
	private int day4, month4, year4;
	private int day5, month5, year5;
	private int day6, month6, year6;
	private int day7, month7, year7;

	/**
	 * Today's date, taken once in onCreate. It builds cdate and dtcdate, and dtcdate is the upper
	 * limit for every date picked on this screen.
	 */
	private int daymc, monthmc, yearmc;
	/**
	 * Managed dialog ids handled by onCreateDialog. 0 opens the death date picker; 1 to 7 open the
	 * picker for the matching position in the pnc period spinner.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID1 = 1;
	static final int DATE_DIALOG_ID2 = 2;
	static final int DATE_DIALOG_ID3 = 3;
	static final int DATE_DIALOG_ID4 = 4;
	static final int DATE_DIALOG_ID5 = 5;
	static final int DATE_DIALOG_ID6 = 6;
	static final int DATE_DIALOG_ID7 = 7;

	String anm_id, arep_id, asha_id, label1, language;
	/**
	 * financial_year starts empty and is only filled by a period date listener when it accepts a
	 * date. death_date1 stays null until the death picker accepts a date.
	 */
	String financial_year = "", death_date1, referral_facility1, subcenter1, dplace1;
	String healthsubfacility_code, village_code;
	String healthblock_code, taluka_code, healthfacility_code;
	String district_code, HealthFacility_Type, death_reason1 = "";
	/**
	 * infant_death1 holds 0 or 1, and infant_death2 the matching false or true text used in the
	 * XML; both stay null until the save handler reads a death answer. danger_sign1 holds letter
	 * codes from the danger sign dialog, or Y when no is answered.
	 */
	String infant_death2, infant_death1, danger_sign1 = "";
	/**
	 * Location id of the chosen referral place, written by the refer_loc listener. It stays 0
	 * until a place is resolved.
	 */
	String referral_loc1 = "0", strdob, state_code;
	String case_no = "1", rch_id;
	/**
	 * crch_id and child_mcts from the intent select the infant row. ChildRchId is read from that
	 * row and read again from the infant record just before sending.
	 */
	String ChildRchId, crch_id = "", _id, child_mcts = "";
	/**
	 * pnc_type is the pnc spinner position: 0 for the placeholder and 1 to 7 for the seven
	 * periods. infantNo comes from the intent; it chooses the name prefix and forms part of the
	 * record key.
	 */
	int pnc_type, infantNo, visit_no;

	String Fin_Y = "", cdate;
	/**
	 * Marker meaning no earlier visit. onCreate replaces it with the latest stored visit date; if
	 * it is still unchanged afterwards, the date of birth is used as the last visit date instead.
	 */
	String last_visit = "1990-01-01";

	MyTextView mobile, bname, age, dob, rch_srno, infant_no, infantno, rchID;

	ArrayAdapter<String> asha_adapter;
	ToggleButton internet_status;
	Button save;
	/**
	 * Static, so the connection state read in onCreate is shared by every instance of this screen.
	 */
	static boolean radio_on;

	RadioGroup danger_sign, infant_death, death_place;
	EditText reason_other, remark, death_date, pnc_date, referother, place_other, et_financial_year;
	ImageButton date_death, date_pnc;
	ListView visit_list;

	private DBAdapter mydb;
	Spinner village, pnc, refer_loc, asha, death_reason, referral_facility, subcenter;
	/**
	 * Cursor shared by onCreate, the spinner listeners and the list helpers. Every user closes the
	 * previous cursor before assigning a new one. Helpers such as getAllreferList leave it open,
	 * and onCreate closes it before its next use.
	 */
	Cursor c;
	Dialog myDialog;
	/**
	 * Spinner position of the chosen period, kept as text. The save handler parses it back into an
	 * index into the period labels.
	 */
	String Period_Item = "";
	/**
	 * Never assigned in this class, so it stays 0. The camera request and onActivityResult both
	 * compare against this value.
	 */
	static private int TAKE_PICTURE;
	/**
	 * Visits already stored for this infant, filled at the end of onCreate. The save handler
	 * searches it for a visit with the same number before writing.
	 */
	ArrayList<PNCVisitTrack> pncVisitTracks;
	Date dtLastImmunizationDate;

	ImageView bimage;
	public ImageLoader imageLoader;
	MyTextView referText, tvheading;
	LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, referral_loc;
	Locale myLocale;

	NumberPickerChildWeight bweight;

	RadioButton radiobutton;
	String pnc_date1, death_place1 = "0";
	/**
	 * Count of earlier visits, read from the ex_text1 column. The visit being entered is numbered
	 * pnc_visit + 1 in the header and in the XML.
	 */
	Integer pnc_visit = 0;
	/**
	 * Dates compared by the pickers: dtcdate is today, dtdob the birth date, dtpnc the chosen
	 * visit date, dtlast_visit the latest stored visit (or the birth date), and dtdeath the chosen
	 * death date.
	 */
	Date dtcdate, dtdob, dtpnc, dtlast_visit, dtdeath;
	long week;
	String title = "";
	/**
	 * The single M accepts a month with or without a leading zero. The same formatter therefore
	 * reads both the unpadded strings built from Calendar fields and zero-padded strings such as
	 * pnc_date1.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	DataSetter ds = new DataSetter();

	String msg = "eAnmapp";
	MyTextView tv_place_other;
	/**
	 * Period labels of stored visits, such as 7 or 14. They are used to reject a period that
	 * already has a visit and to stop entry once seven visits are stored.
	 */
	private ArrayList<String> array_list;
	/**
	 * Labels of the ASHA spinner in the form name(code). They are rebuilt each time a village is
	 * selected.
	 */
	List<String> Asha_lables = new ArrayList<String>();
	String GetAsha_Name = "";
	String mobileNumber = "";
	AndroidPermissions androidContactPermissions;

	/**
	 * Builds the form in a fixed order: views and intent extras, spinners and their listeners, the
	 * infant's stored row, today's date, the date buttons, the photo, the save handler, and last
	 * the list of earlier visits. Both the save handler and the death picker depend on that last
	 * list, and neither can run before onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infant_pnc);

		array_list = new ArrayList<String>();
		setLocale("");
		final GlobalVariable globalVariable = (GlobalVariable) getApplicationContext();
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// Only picks the toggle's background at start. The connection state is not checked again
		// while this screen stays open.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		et_financial_year = (EditText) findViewById(R.id.et_financial_year);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			asha_id = extras.getString("asha_id");
			// The record id arrives as a long and is kept as text, because it is concatenated into
			// a query, the photo file name and the record key.
			_id = String.valueOf(extras.getLong("_id"));
			infantNo = extras.getInt("infant_no");
			arep_id = extras.getString("arep_id");
			subcenter1 = extras.getString("subcenter");
			language = extras.getString("language");
			crch_id = extras.getString("crch_id");
			child_mcts = extras.getString("child_mcts");

			if(extras.containsKey("healthfacility_code"))
				healthfacility_code = extras.getString("healthfacility_code");
			if(extras.containsKey("village_code"))
				village_code = extras.getString("village_code");
			if(extras.containsKey("healthsubfacility_code"))
				healthsubfacility_code = extras.getString("healthsubfacility_code");

			try {
				// A missing visit_no leaves 0. A non-numeric value is caught and also leaves the
				// field at its default of 0.
				if (extras.getString("visit_no") == null) {
					visit_no = 0;
				} else {
					visit_no = Integer.parseInt(extras.getString("visit_no"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Falls back to en because getAllcauseInfant reads the column cause_ plus this code,
			// for example cause_en. An empty or missing value would otherwise name a column that
			// does not exist.
			if (language == null || language.isEmpty()
					|| language.equals("null")) {
				language = "en";
			}

		}
		mydb = DBAdapter.getInstance(getApplicationContext());
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		// The optional sections start hidden. lay1 and lay6 are shown by the danger sign dialog,
		// lay7 by the referral choices, lay4 by cause Z, and lay2 to lay5 together when the infant
		// is marked as dead.
		lay1.setVisibility(View.GONE);

		lay2 = (LinearLayout) findViewById(R.id.lay2);
		lay3 = (LinearLayout) findViewById(R.id.lay3);
		lay4 = (LinearLayout) findViewById(R.id.lay4);
		lay5 = (LinearLayout) findViewById(R.id.lay5);
		lay6 = (LinearLayout) findViewById(R.id.lay6);
		lay6.setVisibility(View.GONE);

		lay7 = (LinearLayout) findViewById(R.id.lay7);
		lay7.setVisibility(View.GONE);

		lay2.setVisibility(View.GONE);
		lay3.setVisibility(View.GONE);
		lay5.setVisibility(View.GONE);
		lay4.setVisibility(View.GONE);

		visit_list = (ListView) findViewById(R.id.infant_lv_visits);

		bname = (MyTextView) findViewById(R.id.bname);
		tvheading = (MyTextView) findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.lb_cpnc_ipnc));
		try {
			// anm_id is read here for the header. The infant row later overwrites it with its own
			// anm_id column, and the save handler reads the preference again so the saved value
			// comes from preferences.
			SharedPreferences sp = getSharedPreferences("MyPrefs",
					Context.MODE_PRIVATE);
			anm_id = sp.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String androidId = AppUtils.getVersion(getApplicationContext());
		String anm = anm_id + " | " + androidId;

		MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
		anmIdTV.setText(anm);

		dob = (MyTextView) findViewById(R.id.dob);
		age = (MyTextView) findViewById(R.id.age);
		mobile = (MyTextView) findViewById(R.id.mobile);
		rch_srno = (MyTextView) findViewById(R.id.rch_srno);
		infant_no = (MyTextView) findViewById(R.id.infant_no);
		death_date = (EditText) findViewById(R.id.death_date);
		bweight = (NumberPickerChildWeight) findViewById(R.id.bweight);
		referText = (MyTextView) findViewById(R.id.referText);
		tv_place_other = (MyTextView) findViewById(R.id.tv_place_other);
		pnc_date = (EditText) findViewById(R.id.pnc_date);
		rchID = (MyTextView) findViewById(R.id.rchID);
		date_pnc = (ImageButton) findViewById(R.id.date_pnc);

		danger_sign = (RadioGroup) findViewById(R.id.danger_sign);
		infant_death = (RadioGroup) findViewById(R.id.infant_death);
		death_place = (RadioGroup) findViewById(R.id.death_place);
		referother = (EditText) findViewById(R.id.referother);
		place_other = (EditText) findViewById(R.id.place_other);
		reason_other = (EditText) findViewById(R.id.reasonother);
		date_death = (ImageButton) findViewById(R.id.date_death);
		remark = (EditText) findViewById(R.id.remark);
		// Starts below the 1.0 to 9.9 range accepted at save, so a weight must be chosen before
		// the visit can be saved.
		bweight.setValue(0.4);
		LinearLayout llRow2 = (LinearLayout) findViewById(R.id.llRow2);
		llRow2.setVisibility(View.GONE);

		ImageView phone = (ImageView) findViewById(R.id.phone);
		phone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				try {
					// ACTION_DIAL only fills the dialer with mobileNumber, which is set later from
					// the infant row, so no call permission is needed. If no activity handles the
					// intent, both a toast and an alert report no_sim.
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse("tel:"
							+ Uri.encode(mobileNumber).trim()));
					callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(callIntent);
				} catch (ActivityNotFoundException activityException) {
					Toasty.normal(getApplicationContext(), R.string.no_sim,
							Toast.LENGTH_LONG).show();
					GlobalVariable.showAlert(ChildPnc.this, R.string.no_sim);
				}
			}
		});

		ImageView message = (ImageView) findViewById(R.id.message);
		message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// Opens a share chooser with fixed subject and detail prefixes. Nothing from the
				// record is attached.
				Intent email = new Intent(Intent.ACTION_SEND);
				email.setType("text/plain");

				email.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
				email.putExtra(Intent.EXTRA_TEXT, "Detail : ");
				startActivity(Intent.createChooser(email, getResources().getString(R.string.app_name)));
			}
		});

		subcenter = (Spinner) findViewById(R.id.subcenter);
		List<String> subcenter_code = mydb.getAllSubCentersVillageDets();
		ArrayAdapter<String> subcenter_code_adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, subcenter_code);
		subcenter_code_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(subcenter_code_adapter);
		// If subcenter1 from the intent is not in the list, indexOf gives -1. The try keeps any
		// failure of that selection from stopping onCreate.
		try {
			subcenter.setSelection(subcenter_code.indexOf(subcenter1));
		} catch (Exception e) {
			e.printStackTrace();
		}
		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Resolves the chosen subcentre name to healthsubfacility_code with two lookups; the
			// second overrides the first when it finds a row. It then rebuilds the village spinner
			// for that code and reselects the village matching village_code. If the second lookup
			// finds nothing, subfcode stays all and the village list holds only All. Spinners also
			// report their initial selection after layout, so this runs once without a user
			// action.
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				String subcenter_code = parentView.getItemAtPosition(position)
						.toString();
				subcenter1 = subcenter_code;
				if (c != null)
					c.close();
				c = mydb.getSubcenterCode(subcenter_code);

				if (c.moveToFirst()) {
					healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
				}

				if (c != null)
					c.close();
				c = mydb.getSubcenterCodeVillageDets(subcenter_code);
				String subfcode = "all";
				if (c.moveToFirst()) {
					subfcode = c.getString(0);

					healthsubfacility_code = c.getString(0);
				}
				c.close();

				List<String> villageList = getAllVillageList(subfcode);

				ArrayAdapter<String> village_code_adapter = new ArrayAdapter<String>(
						ChildPnc.this, android.R.layout.simple_spinner_item,
						villageList);
				village_code_adapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(village_code_adapter);

				try {
					String selected_village = mydb
							.getVillageNameFromVillageCodeAndSubCenter(
									village_code, healthsubfacility_code);
					if (selected_village != null) {
						if (selected_village.length() > 0) {
							village.setSelection(villageList.indexOf(selected_village));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		pnc = (Spinner) findViewById(R.id.pnc);
		final List<String> pnc_period = new ArrayList<String>();
		pnc_period.add(getString(R.string.select_label));
		pnc_period.add("1");
		pnc_period.add("3");
		pnc_period.add("7");
		pnc_period.add("14");
		pnc_period.add("21");
		pnc_period.add("28");
		pnc_period.add("42");
		ArrayAdapter<String> pnc_period_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, pnc_period);
		pnc_period_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		pnc.setAdapter(pnc_period_adapter);
		pnc.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Stores the position as the visit type and clears any chosen date. Each type has its
			// own date window, so an earlier date may not fit the new one.
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				pnc_type = pnc.getSelectedItemPosition();
				Period_Item = String.valueOf(pnc_type);
				pnc_date.setText(null);
				pnc_date1 = null;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		mydb = DBAdapter.getInstance(getApplicationContext());

		referral_loc = (LinearLayout) findViewById(R.id.referral_loc);

		refer_loc = (Spinner) findViewById(R.id.refer_loc);

		referral_facility = (Spinner) findViewById(R.id.referral_facility);
		List<String> labels2 = getAllreferList();
		ArrayAdapter<String> spinner_adapter_village = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, labels2);
		spinner_adapter_village
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		referral_facility.setAdapter(spinner_adapter_village);

		if (c != null)
			c.close();
		c = mydb.getReferCode(label1);
		referral_loc.setVisibility(View.GONE);
		lay7.setVisibility(View.GONE);
		referral_facility
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					// Maps the facility label to its id in referral_facility1; ids 99 and 21 show
					// the free-text place section lay7. For any other id except 0, getPHCCode
					// lists places for the label. Rows fill refer_loc behind a leading Select and
					// hide lay7. An empty result hides both sections and shows lb_cp_cal. A null
					// cursor shows lay7 instead. The free-text place is cleared on every change,
					// so it is not saved with a different facility.
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						String label = parentView.getItemAtPosition(position)
								.toString();
						if (c != null)
							c.close();
						c = mydb.getReferralPNCCode(label);
						place_other.getText().clear();
						if (c.moveToFirst()) {
							referral_facility1 = c.getString(c.getColumnIndex("id"));
						}
						if (c != null)
							c.close();
						if (referral_facility1.equalsIgnoreCase("99")) {
							lay7.setVisibility(View.VISIBLE);
						} else if (referral_facility1.equalsIgnoreCase("21")) {
							lay7.setVisibility(View.VISIBLE);
						} else {
							lay7.setVisibility(View.GONE);
						}
						List<String> labels = new ArrayList<String>();
						labels.clear();
						if (!referral_facility1.equalsIgnoreCase("0")
								&& label.trim().length() != 0) {
							Cursor c1 = getPHCCode(label);
							if (c1 != null) {
								if (c1.getCount() != 0) {
									referral_loc.setVisibility(View.VISIBLE);
									lay7.setVisibility(View.GONE);
									if (labels.size() == 0) {
										labels.add("Select");
									}
									while (c1.moveToNext()) {
										labels.add(c1.getString(c1
												.getColumnIndex("name_e")));
									}

									ArrayAdapter<String> spinner_adapter_facility_code = new ArrayAdapter<String>(
											ChildPnc.this,
											android.R.layout.simple_spinner_item,
											labels);
									spinner_adapter_facility_code
											.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
									refer_loc
											.setAdapter(spinner_adapter_facility_code);
								} else {
									referral_loc.setVisibility(View.GONE);
									lay7.setVisibility(View.GONE);
									Toasty.normal(
											ChildPnc.this,
											getResources().getString(
													R.string.lb_cp_cal),
											Toast.LENGTH_SHORT).show();
								}
							} else {
								referral_loc.setVisibility(View.GONE);
								lay7.setVisibility(View.VISIBLE);
							}
							if (c1 != null)
								c1.close();
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		refer_loc.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Turns the chosen place name back into its id according to the facility type: village
			// reads vcode, subcentre reads sid, and any other type reads pid. Each loop keeps the
			// last matching row, so duplicate names resolve to the last one. With no match, as for
			// the Select entry, referral_loc1 keeps its previous value.
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				String facility = referral_facility.getSelectedItem()
						.toString();
				String label = refer_loc.getSelectedItem().toString();
				switch (facility.toLowerCase()) {
				case "village":
					Cursor c2 = mydb.getVillageCodebasedName(label);
					while (c2.moveToNext()) {
						referral_loc1 = c2.getString(c2.getColumnIndex("vcode"));
					}
					c2.close();
					break;
				case "subcentre":
					Cursor c1 = mydb.getSubCodebasedName(label);
					while (c1.moveToNext()) {
						referral_loc1 = c1.getString(c1.getColumnIndex("sid"));
					}
					c1.close();
					break;
				default:
					Cursor c = mydb.getPID(label);
					while (c.moveToNext()) {
						referral_loc1 = c.getString(c.getColumnIndex("pid"));
					}
					c.close();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		death_reason = (Spinner) findViewById(R.id.death_reason);
		if (c != null)
			c.close();
		List<String> labels1 = getAllcauseInfant();
		ArrayAdapter<String> spinner_adapter_village1 = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, labels1);
		spinner_adapter_village1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		death_reason.setAdapter(spinner_adapter_village1);
		if (c != null)
			c.close();
		c = mydb.getReferCode(label1);

		death_reason.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Maps the cause label to its id in death_reason1 and shows the other-cause field lay4
			// only for Z. The other-cause text is cleared on every change. When no row matches,
			// death_reason1 keeps its last value.
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				String label = parentView.getItemAtPosition(position)
						.toString();
				if (c != null)
					c.close();
				c = mydb.getCauseInfantCodepnc(label);

				reason_other.getText().clear();
				if (c.moveToFirst()) {
					death_reason1 = c.getString(c.getColumnIndex("id"));
				}
				if (c != null)
					c.close();
				if (death_reason1.equalsIgnoreCase("Z")) {
					lay4.setVisibility(View.VISIBLE);
				} else {
					lay4.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		if (c != null)
			c.close();
		// At this point healthsubfacility_code holds only the intent value, so a missing one gives
		// the single entry All. The subcentre listener replaces this list once it fires.
		List<String> labels11 = getAllVillageList(healthsubfacility_code);
		ArrayAdapter<String> spinner_adapter_village11 = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, labels11);
		spinner_adapter_village11
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(spinner_adapter_village11);
		try {
			String selected_village = mydb
					.getVillageNameFromVillageCodeAndSubCenter(village_code,
							healthsubfacility_code);
			if (selected_village != null) {
				if (selected_village.length() > 0) {
					village.setSelection(labels11.indexOf(selected_village));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		village.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Resolves the village name to village_code and its health facility. It then fills the
			// ASHA spinner with name(code) labels for that village, behind a leading Select. The
			// current asha_id is preselected by looking up its name; when the name is empty, the
			// label ASHA Not Available(asha_id) is searched instead. If the village has no ASHA
			// rows, the spinner keeps its previous adapter.
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {

				String label = parentView.getItemAtPosition(position)
						.toString();
				if (c != null)
					c.close();
				c = mydb.getVillageCode(label);
				Asha_lables.clear();
				if (c.moveToFirst()) {
					village_code = c.getString(c.getColumnIndex("village_code"));
					healthfacility_code = mydb.getHealthFacilityCode(
							village_code, healthsubfacility_code);
				}
				if (c != null)
					c.close();
				c = mydb.getSelectAsha1(village_code);
				try {
					final Cursor ashaNameCursor = mydb.getSelectedAshaName(asha_id);
					if (ashaNameCursor != null) {
						if (ashaNameCursor.moveToFirst()) {
							GetAsha_Name = ashaNameCursor.getString(ashaNameCursor.getColumnIndex("asha_name"));
							String TAG = GetAsha_Name;
							PrintLogClass.printLogE(TAG, TAG);
						}
					}
					if (ashaNameCursor != null) {
						ashaNameCursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (c.moveToFirst()) {
					do {

						if (Asha_lables.size() == 0) {
							Asha_lables.add("Select");
						}
						String label1 = c.getString(c.getColumnIndex("asha_name")) + "("
								+ c.getString(c.getColumnIndex("asha_code")) + ")";
						Asha_lables.add(label1);
					} while (c.moveToNext());
					ArrayAdapter<String> spinner_adapter_asha = new ArrayAdapter<String>(ChildPnc.this, android.R.layout.simple_spinner_item, Asha_lables);
					spinner_adapter_asha.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_adapter_asha.notifyDataSetChanged();
					asha.setAdapter(spinner_adapter_asha);
					if (GetAsha_Name.equalsIgnoreCase(""))
						asha.setSelection(spinner_adapter_asha.getPosition("ASHA Not Available(" + asha_id + ")"));
					else
						asha.setSelection(spinner_adapter_asha.getPosition(GetAsha_Name + "(" + asha_id + ")"));

				}
				if (c != null)
					c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				// Clearing the adapter makes asha.getSelectedItem() null, which the save checks
				// reject with lb_cpnc_psa.
				asha.setAdapter(null);
			}
		});

		asha.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Takes the code after the last opening parenthesis as asha_id: Name(123) splits into
			// Name and 123), and removing the closing parenthesis leaves 123. Select has no
			// parenthesis, so choosing it makes asha_id Select until a real entry is chosen.
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				String label = parentView.getItemAtPosition(position).toString();
				if (c != null)
					c.close();
				String[] split = label.split("\\(");
				int i = split.length;
				String arepID = split[i - 1].replace(")", "");
				asha_id = arepID;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		if (c != null)
			c.close();

		// Loads the infant's stored row. Everything that reads the row sits inside moveToFirst, so
		// with no row the header stays empty, dtdob stays null and the visit count stays 0.
		c = mydb.getInfantPncVisit(crch_id, child_mcts);
		if (c.moveToFirst()) {
			try {
				mobileNumber = c.getString(c.getColumnIndex("mobile")) ;
				mobile.setText(getResources().getString(R.string.lb_cpnc_mob)
						+ c.getString(c.getColumnIndex("mobile")));
				bname.setText(getResources().getString(R.string.lb_cpnc_baby) +" " +
						c.getString(c.getColumnIndex("name")));

				// infantNo values 0 to 6 each swap in their own name prefix; any other value keeps
				// the generic baby prefix set just above.
				if (infantNo == 1) {
					bname.setText(getResources().getString(R.string.lb_lcai_fbo)
							+ " " + c.getString(c.getColumnIndex("name")));
				} else if (infantNo == 2) {
					bname.setText(getResources().getString(R.string.lb_lcai_sbo)
							+ " " + c.getString(c.getColumnIndex("name")));
				} else if (infantNo == 3) {
					bname.setText(getResources().getString(R.string.lb_lcai_tbo)
							+ " " + c.getString(c.getColumnIndex("name")));
				}
				else if (infantNo == 4)
				{
					bname.setText(getResources().getString(R.string.lb_lcai_fobo)
							+ " " + c.getString(c.getColumnIndex("name")));
				}else if (infantNo == 5)
				{
					bname.setText(getResources().getString(R.string.lb_lcai_fibo)
							+ " " + c.getString(c.getColumnIndex("name")));
				}
				else if (infantNo == 6)
				{
					bname.setText(getResources().getString(R.string.lb_lcai_sibo)
							+ " " + c.getString(c.getColumnIndex("name")));
				}else if (infantNo == 0)
				{
					bname.setText(getResources().getString(R.string.lb_iv_babyof)
							+ " " + c.getString(c.getColumnIndex("name")));
				}
				dob.setText(getResources().getString(R.string.lb_cpnc_dob) + " "
						+ DBAdapter.strtodate(c.getString(c.getColumnIndex("dob"))));
				strdob = c.getString(c.getColumnIndex("dob"));

				age.setText(getResources().getString(R.string.mother_age) + " "
						+ c.getString(c.getColumnIndex("age")));
				// These codes are only a starting point. The save handler reloads state, district,
				// block, facility type, facility and taluka codes from the village tables.
				arep_id = c.getString(c.getColumnIndex("asha_anm"));
				anm_id = c.getString(c.getColumnIndex("anm_id"));

				state_code = c.getString(c.getColumnIndex("state_code"));
				district_code = c.getString(c.getColumnIndex("district_code"));
				healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
				healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
				healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));

				village_code = c.getString(c.getColumnIndex("village_code"));
				taluka_code = c.getString(c.getColumnIndex("taluka_code"));
				HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));

				rch_id = c.getString(c.getColumnIndex("mcts_id"));
				ChildRchId = c.getString(c.getColumnIndex("crch_id"));

				// Local copy of crch_id used for the header; when it is empty, id_awaited is shown
				// instead.
				String ChildRchId =  c.getString(c.getColumnIndex("crch_id"));
				rchID.setText("RCH ID : " + (TextUtils.isEmpty(ChildRchId) ? getResources().getString(R.string.id_awaited) : ChildRchId));

				// A failure anywhere in this try, such as an unparsable last immunization date,
				// skips the rest of the try. case_no, the visit count and dtdob below are still
				// read.
				dtLastImmunizationDate = formatter.parse(mydb.getLastImmunizationDate(this.ChildRchId));

			} catch (ParseException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			case_no = (c.getString(c.getColumnIndex("case_no")));
			pnc_visit = (c.getInt(c.getColumnIndex("ex_text1")));
			// Local variable that hides the field. With ex_text1 at 2 the header shows visit 3,
			// while the field visit_no keeps the intent value that the save handler increments.
			int visit_no = pnc_visit + 1;
			infant_no.setText(getResources().getString(R.string.lb_vlhl_vno) + "- " + visit_no);
			rch_srno.setText(getResources().getString(R.string.tvRCH) + " " + c.getString(c.getColumnIndex("rchSrNo")));

			try {
				// dtdob stays null when dob is missing or unparsable. The death picker then
				// rejects every date with dateAlert.
				if (c.getString(c.getColumnIndex("dob")) != null) {
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
					dtdob = formatter.parse(c.getString(c.getColumnIndex("dob")));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (c != null)
			c.close();

		final Calendar calendar = Calendar.getInstance();
		yearmc = calendar.get(Calendar.YEAR);
		monthmc = calendar.get(Calendar.MONTH);
		daymc = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar months are zero-based, so one is added, and the result is unpadded: month index
		// 2 and day 7 give the parts 3 and 7. Parsing the same text gives midnight today, so a
		// date picked for today is not after dtcdate.
		cdate = yearmc + "-" + (monthmc + 1) + "-" + daymc;
		try {
			dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" + daymc);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// setCurrentDateOnView seeds the death picker with today. The two addListener calls wire
		// the date icons to showDialog.
		setCurrentDateOnView();
		addListenerOnButton();
		setCurrentDateOnView1();
		addListenerOnButton1();

		mydb = DBAdapter.getInstance(getApplicationContext());

		bimage = (ImageView) findViewById(R.id.bimage);

		imageLoader = new ImageLoader(ChildPnc.this);

		// The infant photo lives in the public Downloads folder, named by the record id, for
		// example 15.jpg. Long press, tap and onActivityResult all build this same path.
		final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
				+ Environment.DIRECTORY_DOWNLOADS + "/";
		String DownloadsPath = externalStoragePath + _id + ".jpg";
		imageLoader.DisplayThumbnail(DownloadsPath, bimage);

		bimage.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View arg0) {
				// Permissions are requested and the camera is launched in the same step, without
				// waiting for the permission result.
				allPermission();
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File outputMediaFile = new File(externalStoragePath + _id + ".jpg");
				// An existing file only triggers the lb_cr_op toast; the capture still goes ahead
				// and writes to the same file.
				if(outputMediaFile.exists())
				{
					Toasty.normal(arg0.getContext(), getResources()
							.getString(R.string.lb_cr_op), Toast.LENGTH_SHORT)
							.show();
				}

				Uri fileUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
						FileProvider.getUriForFile(ChildPnc.this, "org.pelrevik.eanmapp.provider", outputMediaFile)
						: Uri.fromFile(outputMediaFile);
				i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
				startActivityForResult(i, TAKE_PICTURE);
				return true;
			}
		});
		bimage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Decodes the stored photo into a throwaway ImageView only to hand its drawable to
				// loadPhoto. Without a readable file, decodeFile returns null and the dialog shows
				// no image.
				ImageView image = new ImageView(getApplicationContext());

				Bitmap myBitmap = BitmapFactory
						.decodeFile(externalStoragePath + _id + ".jpg");

				image.setImageBitmap(myBitmap);
				loadPhoto(image, 100, 100);

			}
		});
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
		@Override
			public void onClick(View v) {
				// Runs the whole save. It refreshes anm_id and the location codes, converts the
				// radio answers to codes, and checks the fields in a fixed order, showing only the
				// first failing message. It then rejects a visit type already stored, and finally
				// writes the visit locally and queues the XML record before closing the screen.
				SharedPreferences sp = getSharedPreferences("MyPrefs",
						Context.MODE_PRIVATE);
				anm_id = sp.getString("subid", "");

				// State, district, block and facility type come from the first village details
				// row. Facility and taluka codes come from the row for the chosen subcentre and
				// village; when no row is found they keep their earlier values.
				Cursor cur = mydb.getVillageDetails1();
				if (cur.moveToFirst()) {
					state_code = cur.getString(cur.getColumnIndex("State_Code"));
					district_code = cur.getString(cur.getColumnIndex("District_Code"));
					healthblock_code = cur.getString(cur.getColumnIndex("HealthBlock_Code"));
					HealthFacility_Type = cur.getString(cur.getColumnIndex("HealthFacility_Type"));
				}
				cur.close();
				cur = mydb.getVillageDetails(healthsubfacility_code, village_code);
				if (cur != null) {
					if (cur.moveToFirst()) {
						healthfacility_code = cur.getString(cur.getColumnIndex("HealthFacilty_Code"));
						taluka_code = cur.getString(cur.getColumnIndex("Taluka_Code"));
					}
				}
				if (cur != null) {
					cur.close();
				}

				// Only a no answer is converted here, to Y, which replaces any letters left from
				// the dialog. A yes answer keeps the dialog's letters. No answer at all keeps
				// whatever danger_sign1 already held.
				int selectedRadioButton = danger_sign.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(selectedRadioButton);
				if (selectedRadioButton == R.id.danger_signn) {
					danger_sign1 = "Y";
				}
				int selectedRadioButton4 = infant_death
						.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(selectedRadioButton4);
				// With neither death answer checked, infant_death1 stays null, which the checks
				// below report with lb_cpnc_peid.
				switch (selectedRadioButton4) {
				case R.id.infant_deathn:
					infant_death1 = "0";
					infant_death2 = "false";
					break;
				case R.id.infant_deathy:
					infant_death1 = "1";
					infant_death2 = "true";
					break;

				default:
					break;
				}
				int selectedRadioButton5 = death_place.getCheckedRadioButtonId();
				radiobutton = (RadioButton) findViewById(selectedRadioButton5);
				// death_place1 stays 0 unless a place is checked, and 0 fails the place check for
				// a dead infant. The codes are 1 for hospital, 2 for home and 3 for transit.
				switch (selectedRadioButton5) {
				case R.id.home:
					death_place1 = "2";
					break;
				case R.id.hospital:
					death_place1 = "1";
					break;
				case R.id.transit:
					death_place1 = "3";
					break;

				default:
					break;
				}
				// Seven stored periods match the seven choices in the pnc spinner, so no period is
				// left to record.
				if (array_list.size() == 7) {

					showAlert(getResources().getString(R.string.lb_prg_peop_type_4));
				} else {
					// Period_Item is the spinner position, so position 3 picks the label 7 from
					// pnc_period. An unparsable value falls back to 0, the Select label, which is
					// never stored as a period.
					int position;
					try{
						position =  Integer.parseInt(Period_Item);
					}
					catch (Exception e){
						e.printStackTrace();
						position = 0;
					}
					if (array_list.contains(pnc_period.get(position))) {
						showAlert(getResources().getString(R.string.lb_prg_peop_type_3));
					} else if ((asha.getSelectedItem() == null)
							|| (asha.getSelectedItem() != null) && (asha.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
						showAlert(getResources().getString(R.string.lb_cpnc_psa));
					} else if (pnc.getSelectedItem() == getString(R.string.select_label)) {
						showAlert(getResources().getString(R.string.lb_cpnc_pepncv));
					} else if (pnc_date1 == null) {
						showAlert(getResources().getString(R.string.lb_cpnc_pepncd));
					} else if ((float) bweight.getValue() < 1.0 || (float) bweight.getValue() > 9.9) {
						// Weights outside 1.0 to 9.9 are rejected, including the starting value of
						// 0.4.
						showAlert(getResources().getString(R.string.lb_cpnc_pecw));
					} else if (danger_sign1.contains("Z") && referother.getText().toString().equalsIgnoreCase("")) {
						// Z among the danger signs requires the other-sign text in referother.
						showAlert(getResources().getString(R.string.lb_cpnc_peods));
					} else if (referral_facility1.equalsIgnoreCase("99") && place_other.getText().toString().equalsIgnoreCase("")) {
						// Facility ids 99 and 21 require the free-text place; the same message is
						// used for both.
						showAlert(getResources().getString(R.string.lb_cpnc_peorf));
					} else if (referral_facility1.equalsIgnoreCase("21") && place_other.getText().toString().equalsIgnoreCase("")) {
						showAlert(getResources().getString(R.string.lb_cpnc_peorf));
					} else if (!referral_facility1.equalsIgnoreCase("0") && referral_loc.getVisibility() == View.VISIBLE && refer_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
						// When the place list is shown, its leading Select entry does not count as
						// a choice.
						showAlert(getResources().getString(R.string.lb_cpnc_perfl));

					} else if ((!referral_facility1.equalsIgnoreCase("0")) && (lay7.getVisibility() == View.VISIBLE)
							&& (place_other.getText().toString().trim().length() == 0)) {
						showAlert(getResources().getString(R.string.lb_cpnc_peorfl));
					} else if (!referral_facility1.equalsIgnoreCase("0") && referral_loc.getVisibility() != View.VISIBLE && lay7.getVisibility() != View.VISIBLE) {

						// A referral whose facility left both the place list and the free-text
						// section hidden is rejected.
						showAlert(getResources().getString(R.string.lb_cpnc_pecl));
					} else if (infant_death1 == null) {

						showAlert(getResources().getString(R.string.lb_cpnc_peid));
					} else if (infant_death1.equalsIgnoreCase("1")
							&& death_date1 == null) {

						// A dead infant needs a death date. The date and place checks only apply
						// once infant_death1 is 1.
						showAlert(getResources().getString(R.string.lb_cpnc_peidd));
					} else if (infant_death1.equalsIgnoreCase("1")
							&& death_place1.equalsIgnoreCase("0")) {

						showAlert(getResources().getString(R.string.lb_cpnc_pepid));
					} else if (infant_death1.equalsIgnoreCase("1")
							&& death_reason1.equalsIgnoreCase("F")) {

						// Cause F is not accepted for a dead infant, and the place must not be 0.
						showAlert(getResources().getString(R.string.lb_cpnc_pecd));
					} else if (death_reason1.equalsIgnoreCase("Z")
							&& reason_other.getText().toString()
									.equalsIgnoreCase("")) {
						// Cause Z requires the other-cause text, whether or not the infant is
						// marked dead.
						showAlert(getResources().getString(R.string.lb_cpnc_peocd));
					} else {

						// Compares each stored visit's pnc_visit value with the spinner position.
						// A match means this visit type is already recorded, so the chosen date is
						// cleared before the alert.
						boolean isPresent = false;
						for (PNCVisitTrack pncVisitTrack : pncVisitTracks) {
							if (pncVisitTrack.getVisitNo().equals(
									String.valueOf(pnc_type))) {
								isPresent = true;
							}

						}

						if (isPresent) {
							pnc_date.setText(null);
							pnc_date1 = null;
							showAlert(getResources().getString(R.string.choose_another_pnc));
						} else {
							// Reads the mobile number stored in preg_reg for this record id; it is
							// passed to updateIPncVisit and stays empty when no row is found.
							Cursor cur1 = mydb
									.rawQuery("SELECT mobile from preg_reg where _id="
											+ _id);
							String mobile = "";
							if (cur1 != null) {
								if (cur1.moveToFirst()) {
									mobile = cur1.getString(0);
								}
							}

							cur1.close();

							// The key is the record id followed by the infant number: record 15
							// with infant 2 gives 152, the same text later sent as Mobile_ID. A
							// record marked as failed blocks the save and shows sync_failed_msg.
							if (!mydb.isRecordFailed(_id + infantNo)) {
								// The visit count is written as the intent's visit_no plus one.
								// The XML below instead numbers the visit from the row's ex_text1
								// count.
								mydb.updateIPncVisit(asha_id, _id, strdob, infant_death1, visit_no + 1, infantNo, mobile);
								mydb.updateInsertPncInfant(asha_id, _id,
										village_code, anm_id, rch_id,
										ChildRchId, pnc.getSelectedItem().toString(),
										String.valueOf(pnc_type), pnc_date1,
										String.valueOf(bweight.getValue()),
										danger_sign1, referother.getText().toString(),
										referral_facility1, place_other.getText().toString(), infant_death2, death_date1,
										death_reason1, reason_other.getText().toString(), death_place1, remark.getText().toString(), ((infantNo) + ""));

								// The child registration number is placed between the two parts
								String sordername = "<NewDataSet><Records><State_Code>" + state_code
										+ "</State_Code><District_Code>" + district_code
										+ "</District_Code><Rural_Urban>R</Rural_Urban><HealthBlock_Code>" + healthblock_code
										+ "</HealthBlock_Code><Taluka_Code>" + taluka_code
										+ "</Taluka_Code><HealthFacility_Type>" + HealthFacility_Type
										+ "</HealthFacility_Type><HealthFacility_Code>" + healthfacility_code
										+ "</HealthFacility_Code><HealthSubFacility_Code>" + healthsubfacility_code
										+ "</HealthSubFacility_Code><Village_Code>" + village_code
										+ "</Village_Code><Financial_Yr>" + financial_year
										+ "</Financial_Yr><Financial_Year>" + financial_year.substring(0, 4)
										+ "</Financial_Year><Registration_no>" + rch_id
										+ "</Registration_no><InfantRegistration>";
								// Second half of the record. A death visit is sent with type 0 and
								// the date 1990-01-01 instead of the chosen type and date.
								// DangerSign_Infant_length is the number of letters in
								// danger_sign1, so AB gives 2. Free-text fields pass through
								// htmlEncode so characters such as < and & stay valid XML. The
								// first half sends financial_year and its first four characters,
								// 2023-24 giving 2023; that needs a picked date, which the
								// pnc_date1 check ensures.
								String sordername1 = "</InfantRegistration><PNC_No>" + String.valueOf(pnc_visit + 1)
										+ "</PNC_No><PNC_Type>" + (infant_death1.equals("1") ? 0 : pnc_type)
										+ "</PNC_Type><PNC_Date>" + (infant_death1.equals("1") ? "1990-01-01" : pnc_date1)
										+ "</PNC_Date><Infant_Weight>" + String.valueOf(bweight.getValue())
										+ "</Infant_Weight><DangerSign_Infant>" + danger_sign1
										+ "</DangerSign_Infant><DangerSign_Infant_Other>" + TextUtils.htmlEncode(referother.getText().toString())
										+ "</DangerSign_Infant_Other><DangerSign_Infant_length>"
										+ String.valueOf(danger_sign1 == "" ? 0 : danger_sign1.length())
										+ "</DangerSign_Infant_length><ReferralFacility_Infant>" + referral_facility1
										+ "</ReferralFacility_Infant><ReferralFacilityID_Infant>" + referral_loc1
										+ "</ReferralFacilityID_Infant><ReferralLoationOther_Infant>" + TextUtils.htmlEncode(place_other.getText().toString())
										+ "</ReferralLoationOther_Infant><Infant_Death>" + infant_death2
										+ "</Infant_Death><Place_of_death>" + death_place1
										+ "</Place_of_death><Infant_Death_Date>" + death_date1
										+ "</Infant_Death_Date><Infant_Death_Reason>" + death_reason1
										+ "</Infant_Death_Reason><Infant_Death_Reason_Other>" + TextUtils.htmlEncode(reason_other.getText().toString())
										+ "</Infant_Death_Reason_Other><Infant_Death_Reason_length>"
										+ (infant_death1.equals("1") ? "1" : "0")
										+ "</Infant_Death_Reason_length><ANM_ID>" + anm_id
										+ "</ANM_ID><ASHA_ID>" + asha_id
										+ "</ASHA_ID><Case_no>" + case_no
										+ "</Case_no><IP_address>0</IP_address><Created_By>" + anm_id
										+ "</Created_By><Created_On>" + cdate
										+ "</Created_On><Mobile_ID>" + _id + infantNo
										+ "</Mobile_ID></Records></NewDataSet>";

								// Removes every occurrence of the text null, so a field that was
								// null when concatenated becomes an empty element.
								sordername = sordername.replace("null", "");
								sordername1 = sordername1.replace("null", "");
								// Reloads the child id from the infant record by record id and
								// infant number, replacing the value from onCreate when a row is
								// found.
								Cursor cRchId = mydb.getCRchId(_id, String.valueOf(infantNo));
								if (cRchId != null) {
									if (cRchId.moveToFirst()) {
										ChildRchId = cRchId.getString(0);
									}
								}
								if (cRchId != null) {
									cRchId.close();
								}
								// Hands both halves, the child ids, the method name
								// SetXmlChildren_pnc and the case number to DBAdapter. case_no
								// must be numeric here, or parseInt throws before anything is
								// queued.
								mydb.sendGPRSNICreg_new(sordername, sordername1,
										0, child_mcts, ChildRchId,
										"SetXmlChildren_pnc", "9", state_code,
										Integer.parseInt(case_no));
								// The form closes only after this path. Every rejected or blocked
								// save leaves it open with its entries.
								finish();
							} else {
								showAlert(getString(R.string.sync_failed_msg));
							}


						}
					}
				}

			}
		});
		ClickGuard.guard(save);

		// Builds the earlier-visit list last, because the save handler and the death picker both
		// read what it produces.
		Cursor mandatory = mydb.getAllInfantPNCDetails2(crch_id,_id,String.valueOf(infantNo));
		pncVisitTracks = new ArrayList<PNCVisitTrack>();
		while (mandatory.moveToNext()) {
			pncVisitTracks.add(new PNCVisitTrack(getValueFromCursor("pnc_visit", mandatory), getValueFromCursor("pnc_date", mandatory),
					getPPC(getValueFromCursor("crch_id", mandatory)), getValueFromCursor("weight_infant", mandatory),
					getDangerSignChild(getValueFromCursor("danger_sign", mandatory)), ""));

			// Keeps the latest pnc_date seen so far, starting from the marker date. Rows whose
			// date cannot be parsed are left out of this comparison.
			try {
				if (formatter.parse(last_visit).before(formatter.parse(getValueFromCursor("pnc_date", mandatory)))) {
					last_visit = getValueFromCursor("pnc_date", mandatory);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		visit_list.setAdapter(new PNCVisitsBaseAdapter(this, pncVisitTracks, true));

		// Rewinds the same cursor for a second pass that collects each visit's pnc_period.
		if (mandatory.moveToFirst()) {
			do {
				String period = mandatory.getString(mandatory.getColumnIndex("pnc_period"));
				array_list.add(period);

			} while (mandatory.moveToNext());

		}
		mandatory.close();

		// Without any stored visit, the last visit date falls back to the birth date, so a death
		// date is then limited only by birth, today and any chosen visit date.
		if (!last_visit.equalsIgnoreCase("1990-01-01")) {
			try {

				dtlast_visit = formatter.parse(last_visit);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			dtlast_visit = dtdob;
		}

	}

	/**
	 * Handles clicks from the danger sign and infant death radio buttons. Each case acts only when
	 * its button has just become checked.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();
		switch (view.getId()) {
		case R.id.danger_signn:
			if (checked) {

				// Choosing no hides the other-sign text and the sign summary; the save handler
				// later replaces danger_sign1 with Y.
				referother.getText().clear();
				lay1.setVisibility(View.GONE);
				lay6.setVisibility(View.GONE);
			}
			break;

		case R.id.danger_signy:

			if (checked) {
				// Opens a checklist that cannot be cancelled, so its ok button is the only way out
				// and always writes the result back.
				myDialog = new Dialog(ChildPnc.this);
				myDialog.setContentView(R.layout.infant_dangersign);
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

				// Re-ticks the boxes whose letters are already in danger_sign1, so reopening the
				// dialog shows the earlier choice.
				if (danger_sign1.contains("A")) {
					check1.setChecked(true);
				}
				if (danger_sign1.contains("B")) {
					check2.setChecked(true);
				}
				if (danger_sign1.contains("C")) {
					check3.setChecked(true);
				}
				if (danger_sign1.contains("D")) {
					check4.setChecked(true);
				}
				if (danger_sign1.contains("E")) {
					check5.setChecked(true);
				}
				if (danger_sign1.contains("F")) {
					check6.setChecked(true);
				}
				if (danger_sign1.contains("G")) {
					check7.setChecked(true);
				}
				if (danger_sign1.contains("H")) {
					check8.setChecked(true);
				}
				if (danger_sign1.contains("Z")) {
					check9.setChecked(true);
				}
				// Ticking the ninth box clears the other eight. Ticking another box afterwards
				// does not untick the ninth, so Z can be saved together with other letters.
				check9.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {

							check1.setChecked(false);
							check2.setChecked(false);
							check3.setChecked(false);
							check4.setChecked(false);
							check5.setChecked(false);
							check6.setChecked(false);
							check7.setChecked(false);
							check8.setChecked(false);

						}
					}

				});

				Button button = (Button) myDialog.findViewById(R.id.ok);
				button.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						// sb collects one letter per ticked box in fixed order, A to H and then Z;
						// boxes 1 and 4 give AD. sb1 collects the matching label texts for the
						// summary in referText.
						StringBuffer sb = new StringBuffer();
						StringBuffer sb1 = new StringBuffer();
						if (check1.isChecked()) {
							sb.append("A");
							sb1.append(getResources().getString(
									R.string.lb_infds_jaundice));
						}
						if (check2.isChecked()) {
							sb.append("B");
							sb1.append(getResources().getString(
									R.string.lb_infds_diarrohea));
						}
						if (check3.isChecked()) {
							sb.append("C");
							sb1.append(getResources().getString(
									R.string.lb_infds_vomiting));
						}
						if (check4.isChecked()) {
							sb.append("D");
							sb1.append(getResources().getString(
									R.string.lb_infds_fever));
						}
						if (check5.isChecked()) {
							sb.append("E");
							sb1.append(getResources().getString(
									R.string.lb_infds_hypocb));
						}
						if (check6.isChecked()) {
							sb.append("F");
							sb1.append(getResources().getString(
									R.string.lb_infds_convulsions));
						}
						if (check7.isChecked()) {
							sb.append("G");
							sb1.append(getResources().getString(
									R.string.lb_infds_chest_indfb));
						}
						if (check8.isChecked()) {
							sb.append("H");
							sb1.append(getResources().getString(
									R.string.lb_infds_chest_dfusdm));
						}
						if (check9.isChecked()) {
							sb.append("Z");
							sb1.append(getResources().getString(
									R.string.lb_infds_chest_ao));
							// Z opens the other-sign text. Without Z the text is cleared and
							// hidden, so it is never saved on its own.
							lay1.setVisibility(View.VISIBLE);
						}
						if (!check9.isChecked()) {
							referother.getText().clear();
							lay1.setVisibility(View.GONE);
						}
						danger_sign1 = sb.toString();
						lay6.setVisibility(View.VISIBLE);
						// Drops the last character of the joined label text before it is shown.
						if (sb1.length() > 0) {
							sb1.setLength(sb1.length() - 1);
						}
						// With nothing ticked, the summary is hidden and the yes button is
						// unchecked, leaving neither answer selected.
						if (sb.toString().equals("")) {
							lay6.setVisibility(View.GONE);
							danger_sign.clearCheck();

						}
						referText.setText(sb1.toString());
						myDialog.dismiss();
					}
				});
				myDialog.show();
			}
			break;

		// Answering no clears the death date, the death place and the other-reason text, resets
		// the cause to its first entry, and hides the death sections.
		case R.id.infant_deathn:
			if (checked) {
				reason_other.getText().clear();
				death_date.getText().clear();
				death_date1 = null;
				dtdeath = null;
				death_place.clearCheck();
				death_place1 = "0";
				death_reason.setSelection(0);
				lay2.setVisibility(View.GONE);
				lay3.setVisibility(View.GONE);
				lay5.setVisibility(View.GONE);
				lay4.setVisibility(View.GONE);
			}
			break;

		// Yes shows the death date, place and cause sections; their values are only checked at
		// save.
		case R.id.infant_deathy:
			if (checked) {
				lay2.setVisibility(View.VISIBLE);
				lay3.setVisibility(View.VISIBLE);
				lay5.setVisibility(View.VISIBLE);
				lay4.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Shows the given text view inside an alert, using the K010 font from assets and allowing the
	 * text to scroll. The OK button only closes it.
	 */
	public void Dialog(TextView dialog_message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		dialog_message.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/K010.ttf"));

		LinearLayout ll = new LinearLayout(this);
		ll.addView(dialog_message);
		dialog_message.setMovementMethod(new ScrollingMovementMethod());

		builder.setView(ll);

		builder.setTitle(msg)
				.setPositiveButton(
						getResources().getString(R.string.lb_cpnc_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}

						});

		builder.show();

	}

	/**
	 * Every validation message on this screen goes through this dialog, and its OK button only
	 * closes it.
	 */
	@Override
	public void showAlert(String message) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(message)
				.setPositiveButton(
						getResources().getString(R.string.lb_cpnc_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).show();
	}

	/**
	 * Seeds the death picker's starting values with today's year, zero-based month and day.
	 */
	public void setCurrentDateOnView() {
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Uses the managed showDialog: the first call for an id runs onCreateDialog, and later calls
	 * reuse that dialog, so its limits are fixed from dtdob at the first opening.
	 */
	public void addListenerOnButton() {
		date_death = (ImageButton) findViewById(R.id.date_death);
		date_death.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {

				showDialog(DATE_DIALOG_ID);
			}

		});

	}

	/**
	 * Accepts a death date only if it is not after today, not before birth, not before the last
	 * visit, and not after a chosen visit date. Any other date shows dateAlert and leaves
	 * death_date1 unchanged. Without a birth date every date is rejected.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar cal = Calendar.getInstance();
			cal.set(selectedYear, selectedMonth, selectedDay);

			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			try {
				dtdeath = formatter.parse(year + "-" + (month + 1) + "-" + day);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			if (dtdob != null) {

				if (dtdob != null) {
					if (dtdeath.after(dtcdate)) {
						Toasty.normal(getBaseContext(), getResources()
								.getString(R.string.dateAlert),
								Toast.LENGTH_SHORT).show();
					} else if (dtdeath.before(dtdob)) {
						Toasty.normal(getBaseContext(), getResources()
								.getString(R.string.dateAlert),
								Toast.LENGTH_SHORT).show();
					} else if (dtdeath.before(dtlast_visit)) {
						Toasty.normal(getBaseContext(), getResources()
								.getString(R.string.dateAlert),
								Toast.LENGTH_SHORT).show();
					} else if (dtpnc != null && dtdeath.after(dtpnc)) {
						Toasty.normal(getBaseContext(), getResources()
								.getString(R.string.dateAlert),
								Toast.LENGTH_SHORT).show();
					} else {
						// The display form takes the month text from DBAdapter.hmstr by zero-based
						// month. The stored form is zero-padded, so month index 2 and day 7 become
						// 03 and 07.
						death_date.setText(String.format("%d-%s-%d",
								day, DBAdapter.hmstr[month],
								year));
						death_date1 = String.format("%04d-%02d-%02d",
								year, month + 1,
								day);

					}

				}
			} else {
				Toasty.normal(getBaseContext(), getResources().getString(
						R.string.dateAlert), Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * Creates each date picker once and fixes its limits from dtdob. The death picker may not go
	 * past 42 days after birth. Each period picker may not go before its window start: 1, 3, 4,
	 * 11, 18, 25 and 39 days. Those starts pair with the ends of 1, 3, 10, 17, 24, 31 and 45 days
	 * checked in the listeners, so the period 7 picker allows days 4 to 10. dtdob must be set,
	 * since setTime reads it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		final DatePickerDialog dp;
		switch (id) {
		case DATE_DIALOG_ID:
			dp = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener, year, month, day);
			Calendar mcal = Calendar.getInstance();
			mcal.setTime(dtdob);
			mcal.add(Calendar.DATE, 42);
			dp.getDatePicker().setMaxDate(mcal.getTimeInMillis());
			return dp;
		case DATE_DIALOG_ID1:
			dp = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener1, year1, month1, day1);
			Calendar mcal1 = Calendar.getInstance();
			mcal1.setTime(dtdob);
			mcal1.add(Calendar.DATE, 1);
			dp.getDatePicker().setMinDate(mcal1.getTimeInMillis());
			return dp;
		case DATE_DIALOG_ID2:
			dp = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener2, year2, month2, day2);
			Calendar mcal2 = Calendar.getInstance();
			mcal2.setTime(dtdob);
			mcal2.add(Calendar.DATE, 3);
			dp.getDatePicker().setMinDate(mcal2.getTimeInMillis());
			return dp;
		case DATE_DIALOG_ID3:
			dp = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener3, year3, month3, day3);
			Calendar mcal3 = Calendar.getInstance();
			mcal3.setTime(dtdob);
			mcal3.add(Calendar.DATE, 4);
			dp.getDatePicker().setMinDate(mcal3.getTimeInMillis());
			return dp;
		case DATE_DIALOG_ID4:
			dp = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener4, year4, month4, day4);
			Calendar mcal4 = Calendar.getInstance();
			mcal4.setTime(dtdob);
			mcal4.add(Calendar.DATE, 11);
			dp.getDatePicker().setMinDate(mcal4.getTimeInMillis());
			return dp;
		case DATE_DIALOG_ID5:
			dp = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener5, year5, month5, day5);
			Calendar mcal5 = Calendar.getInstance();
			mcal5.setTime(dtdob);
			mcal5.add(Calendar.DATE, 18);
			dp.getDatePicker().setMinDate(mcal5.getTimeInMillis());
			return dp;
		case DATE_DIALOG_ID6:
			dp = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener6, year6, month6, day6);
			Calendar mcal6 = Calendar.getInstance();
			mcal6.setTime(dtdob);
			mcal6.add(Calendar.DATE, 25);
			dp.getDatePicker().setMinDate(mcal6.getTimeInMillis());
			return dp;
		case DATE_DIALOG_ID7:
			dp = new DatePickerDialog(this, R.style.DialogTheme,
					datePickerListener7, year7, month7, day7);
			Calendar mcal7 = Calendar.getInstance();
			mcal7.setTime(dtdob);
			mcal7.add(Calendar.DATE, 39);
			dp.getDatePicker().setMinDate(mcal7.getTimeInMillis());
			return dp;

		default:
			return null;
		}
	}

	/**
	 * Creates a Calendar without keeping it, so this call changes none of the picker fields.
	 */
	public void setCurrentDateOnView1() {

		Calendar.getInstance();
	}

	/**
	 * Opens the picker for the current period position: position 1 opens DATE_DIALOG_ID1, and so
	 * on up to 7. The placeholder position asks for a period first.
	 */
	public void addListenerOnButton1() {
		date_pnc = (ImageButton) findViewById(R.id.date_pnc);
		date_pnc.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				if (pnc.getSelectedItem() == getString(R.string.select_label)) {

					showAlert(getResources().getString(R.string.lb_cpnc_pepncn));
				} else {
					if (pnc_type == 1) {
						showDialog(DATE_DIALOG_ID1);
					}
					if (pnc_type == 2) {
						showDialog(DATE_DIALOG_ID2);
					}
					if (pnc_type == 3) {
						showDialog(DATE_DIALOG_ID3);
					}
					if (pnc_type == 4) {
						showDialog(DATE_DIALOG_ID4);
					}
					if (pnc_type == 5) {
						showDialog(DATE_DIALOG_ID5);
					}
					if (pnc_type == 6) {
						showDialog(DATE_DIALOG_ID6);
					}
					if (pnc_type == 7) {
						showDialog(DATE_DIALOG_ID7);
					}
				}
			}
		});

	}

	/**
	 * Checks a date for period position 1. The date must not be after today, must not be after the
	 * window end (birth plus 1 day here), and must not be before a chosen death date. diffDays is
	 * the whole-day distance from birth, so a visit 3 days after birth gives 3. A date that passes
	 * is shown, stored as pnc_date1 and turned into a financial year. Any failure shows dateAlert
	 * and keeps the previous date.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar cal1 = Calendar.getInstance();
			cal1.set(selectedYear, selectedMonth, selectedDay);

			year1 = selectedYear;
			month1 = selectedMonth;
			day1 = selectedDay;
			try {
				dtpnc = formatter.parse(year1 + "-" + (month1 + 1) + "-" + day1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Both dates are parsed at midnight, so dividing by the 86,400,000 milliseconds of a
			// day gives whole days; a visit 10 days after birth gives 10.
			long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
			long diffDays = diff / (24 * 60 * 60 * 1000);

			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dtdob);
			cal2.add(Calendar.DAY_OF_MONTH, 1);
			Date ddate;
			try {
				ddate = formatter.parse(cal2.get(Calendar.YEAR) + "-"
						+ (cal2.get(Calendar.MONTH) + 1) + "-"
						+ cal2.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
				ddate = new Date();
			}

			// The window end is rebuilt at midnight from the birth date plus the period's days, so
			// a date exactly on the end still passes !after.
			if (!dtpnc.after(dtcdate) && !dtpnc.after(ddate)
					&& (dtdeath == null || !dtpnc.before(dtdeath))) {

				if (pnc_type == 1 && diffDays > 1) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 2 && diffDays > 3) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 3 && diffDays > 10) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 4 && diffDays > 17) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 5 && diffDays > 24) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 6 && diffDays > 31) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 7 && diffDays > 45) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else {
					pnc_date.setText(String.format("%d-%s-%d", day1,
							DBAdapter.hmstr[month1], year1));
					pnc_date1 = String.format("%04d-%02d-%02d", year1,
							month1 + 1, day1);

					Fin_Y = String.valueOf(year1);

					// Financial years start in month 4. Month index 1 of 2024 gives 2023-24, and
					// month index 5 of 2024 gives 2024-25; the second part is the year modulo 100.
					if ((month1 + 1) <= 3) {
						financial_year = String.valueOf(year1 - 1) + "-"
								+ String.valueOf(year1 % 100);
					} else
						financial_year = String.valueOf(year1) + "-"
								+ String.valueOf((year1 + 1) % 100);
					et_financial_year.setText(financial_year);

				}

			} else {
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert),
						Toast.LENGTH_SHORT).show();
			}

		}
	};
	/**
	 * Same checks as the period 1 listener, with the window ending 3 days after birth. Together
	 * with the picker's start of 3 days, only the third day after birth passes.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar cal1 = Calendar.getInstance();
			cal1.set(selectedYear, selectedMonth, selectedDay);

			year2 = selectedYear;
			month2 = selectedMonth;
			day2 = selectedDay;
			try {
				dtpnc = formatter.parse(year2 + "-" + (month2 + 1) + "-" + day2);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
			long diffDays = diff / (24 * 60 * 60 * 1000);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dtdob);
			cal2.add(Calendar.DAY_OF_MONTH, 3);
			Date ddate;
			try {
				ddate = formatter.parse(cal2.get(Calendar.YEAR) + "-"
						+ (cal2.get(Calendar.MONTH) + 1) + "-"
						+ cal2.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
				ddate = new Date();
			}

			if (!dtpnc.after(dtcdate) && !dtpnc.after(ddate)
					&& (dtdeath == null || !dtpnc.before(dtdeath))) {

				if (pnc_type == 1 && diffDays > 1) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 2 && diffDays > 3) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 3 && diffDays > 10) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 4 && diffDays > 17) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 5 && diffDays > 24) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 6 && diffDays > 31) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 7 && diffDays > 45) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else {
					pnc_date.setText(String.format("%d-%s-%d", day2,
							DBAdapter.hmstr[month2], year2));
					pnc_date1 = String.format("%04d-%02d-%02d", year2,
							month2 + 1, day2);
					Fin_Y = String.valueOf(year2);

					if ((month2 + 1) <= 3) {
						financial_year = String.valueOf(year2 - 1) + "-"
								+ String.valueOf(year2 % 100);
					} else
						financial_year = String.valueOf(year2) + "-"
								+ String.valueOf((year2 + 1) % 100);
					et_financial_year.setText(financial_year);

				}

			} else {
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert),
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * Same checks, with the window ending 10 days after birth. With the picker's start of 4 days,
	 * only days 4 to 10 after birth pass.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar cal1 = Calendar.getInstance();
			cal1.set(selectedYear, selectedMonth, selectedDay);

			year3 = selectedYear;
			month3 = selectedMonth;
			day3 = selectedDay;
			try {
				dtpnc = formatter.parse(year3 + "-" + (month3 + 1) + "-" + day3);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
			long diffDays = diff / (24 * 60 * 60 * 1000);

			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dtdob);
			cal2.add(Calendar.DAY_OF_MONTH, 10);
			Date ddate;
			try {
				ddate = formatter.parse(cal2.get(Calendar.YEAR) + "-"
						+ (cal2.get(Calendar.MONTH) + 1) + "-"
						+ cal2.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
				ddate = new Date();
			}

			if (!dtpnc.after(dtcdate) && !dtpnc.after(ddate)
					&& (dtdeath == null || !dtpnc.before(dtdeath))) {

				if (pnc_type == 1 && diffDays > 1) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 2 && diffDays > 3) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 3 && diffDays > 10) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 4 && diffDays > 17) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 5 && diffDays > 24) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 6 && diffDays > 31) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 7 && diffDays > 45) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else {

					pnc_date.setText(String.format("%d-%s-%d", day3,
							DBAdapter.hmstr[month3], year3));
					pnc_date1 = String.format("%04d-%02d-%02d", year3,
							month3 + 1, day3);
					Fin_Y = String.valueOf(year3);

					if ((month3 + 1) <= 3) {
						financial_year = String.valueOf(year3 - 1) + "-"
								+ String.valueOf(year3 % 100);
					} else
						financial_year = String.valueOf(year3) + "-"
								+ String.valueOf((year3 + 1) % 100);
					et_financial_year.setText(financial_year);

				}

			} else {
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert),
						Toast.LENGTH_SHORT).show();
			}

		}

	};
	/**
	 * Same checks, with the window ending 17 days after birth. With the picker's start of 11 days,
	 * only days 11 to 17 after birth pass.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar cal1 = Calendar.getInstance();
			cal1.set(selectedYear, selectedMonth, selectedDay);

			year4 = selectedYear;
			month4 = selectedMonth;
			day4 = selectedDay;
			try {
				dtpnc = formatter.parse(year4 + "-" + (month4 + 1) + "-" + day4);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
			long diffDays = diff / (24 * 60 * 60 * 1000);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dtdob);
			cal2.add(Calendar.DAY_OF_MONTH, 17);
			Date ddate;
			try {
				ddate = formatter.parse(cal2.get(Calendar.YEAR) + "-"
						+ (cal2.get(Calendar.MONTH) + 1) + "-"
						+ cal2.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
				ddate = new Date();
			}

			if (!dtpnc.after(dtcdate) && !dtpnc.after(ddate)
					&& (dtdeath == null || !dtpnc.before(dtdeath))) {

				if (pnc_type == 1 && diffDays > 1) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 2 && diffDays > 3) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 3 && diffDays > 10) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 4 && diffDays > 17) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 5 && diffDays > 24) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 6 && diffDays > 31) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 7 && diffDays > 45) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else {

					pnc_date.setText(String.format("%d-%s-%d", day4,
							DBAdapter.hmstr[month4], year4));
					pnc_date1 = String.format("%04d-%02d-%02d", year4,
							month4 + 1, day4);
					Fin_Y = String.valueOf(year4);

					if ((month4 + 1) <= 3) {
						financial_year = String.valueOf(year4 - 1) + "-"
								+ String.valueOf(year4 % 100);
					} else
						financial_year = String.valueOf(year4) + "-"
								+ String.valueOf((year4 + 1) % 100);
					et_financial_year.setText(financial_year);

				}

			} else {
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert),
						Toast.LENGTH_SHORT).show();
			}

		}
	};
	/**
	 * Same checks, with the window ending 24 days after birth. With the picker's start of 18 days,
	 * only days 18 to 24 after birth pass.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener5 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar cal1 = Calendar.getInstance();
			cal1.set(selectedYear, selectedMonth, selectedDay);

			year5 = selectedYear;
			month5 = selectedMonth;
			day5 = selectedDay;
			try {
				dtpnc = formatter.parse(year5 + "-" + (month5 + 1) + "-" + day5);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
			long diffDays = diff / (24 * 60 * 60 * 1000);

			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dtdob);
			cal2.add(Calendar.DAY_OF_MONTH, 24);
			Date ddate;
			try {
				ddate = formatter.parse(cal2.get(Calendar.YEAR) + "-"
						+ (cal2.get(Calendar.MONTH) + 1) + "-"
						+ cal2.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
				ddate = new Date();
			}

			if (!dtpnc.after(dtcdate) && !dtpnc.after(ddate)
					&& (dtdeath == null || !dtpnc.before(dtdeath))) {

				if (pnc_type == 1 && diffDays > 1) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 2 && diffDays > 3) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 3 && diffDays > 10) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 4 && diffDays > 17) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 5 && diffDays > 24) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 6 && diffDays > 31) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 7 && diffDays > 45) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else {

					pnc_date.setText(String.format("%d-%s-%d", day5,
							DBAdapter.hmstr[month5], year5));
					pnc_date1 = String.format("%04d-%02d-%02d", year5,
							month5 + 1, day5);
					Fin_Y = String.valueOf(year5);

					if ((month5 + 1) <= 3) {
						financial_year = String.valueOf(year5 - 1) + "-"
								+ String.valueOf(year5 % 100);
					} else
						financial_year = String.valueOf(year5) + "-"
								+ String.valueOf((year5 + 1) % 100);
					et_financial_year.setText(financial_year);

				}

			} else {
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert),
						Toast.LENGTH_SHORT).show();
			}
		}

	};

	/**
	 * Same checks, with the window ending 31 days after birth. With the picker's start of 25 days,
	 * only days 25 to 31 after birth pass.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener6 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar cal1 = Calendar.getInstance();
			cal1.set(selectedYear, selectedMonth, selectedDay);

			year6 = selectedYear;
			month6 = selectedMonth;
			day6 = selectedDay;
			try {
				dtpnc = formatter.parse(year6 + "-" + (month6 + 1) + "-" + day6);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
			long diffDays = diff / (24 * 60 * 60 * 1000);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dtdob);
			cal2.add(Calendar.DAY_OF_MONTH, 31);
			Date ddate;
			try {
				ddate = formatter.parse(cal2.get(Calendar.YEAR) + "-"
						+ (cal2.get(Calendar.MONTH) + 1) + "-"
						+ cal2.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
				ddate = new Date();
			}

			if (!dtpnc.after(dtcdate) && !dtpnc.after(ddate)
					&& (dtdeath == null || !dtpnc.before(dtdeath))) {

				if (pnc_type == 1 && diffDays > 1) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 2 && diffDays > 3) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 3 && diffDays > 10) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 4 && diffDays > 17) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 5 && diffDays > 24) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 6 && diffDays > 31) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 7 && diffDays > 45) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else {

					pnc_date.setText(String.format("%d-%s-%d", day6,
							DBAdapter.hmstr[month6], year6));
					pnc_date1 = String.format("%04d-%02d-%02d", year6,
							month6 + 1, day6);
					Fin_Y = String.valueOf(year6);

					if ((month6 + 1) <= 3) {
						financial_year = String.valueOf(year6 - 1) + "-"
								+ String.valueOf(year6 % 100);
					} else
						financial_year = String.valueOf(year6) + "-"
								+ String.valueOf((year6 + 1) % 100);
					et_financial_year.setText(financial_year);

				}

			} else {
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert),
						Toast.LENGTH_SHORT).show();
			}
		}

	};

	/**
	 * Same checks, with the window ending 45 days after birth. With the picker's start of 39 days,
	 * only days 39 to 45 pass. Here diffDays is computed after the window end, with the same
	 * result.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener7 = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			Calendar cal1 = Calendar.getInstance();
			cal1.set(selectedYear, selectedMonth, selectedDay);

			year7 = selectedYear;
			month7 = selectedMonth;
			day7 = selectedDay;
			try {
				dtpnc = formatter.parse(year7 + "-" + (month7 + 1) + "-" + day7);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dtdob);
			cal2.add(Calendar.DAY_OF_MONTH, 45);
			Date ddate;
			try {
				ddate = formatter.parse(cal2.get(Calendar.YEAR) + "-"
						+ (cal2.get(Calendar.MONTH) + 1) + "-"
						+ cal2.get(Calendar.DAY_OF_MONTH));
			} catch (ParseException e) {
				e.printStackTrace();
				ddate = new Date();
			}

			long diff = Math.abs(dtdob.getTime() - dtpnc.getTime());
			long diffDays = diff / (24 * 60 * 60 * 1000);
			if (!dtpnc.after(dtcdate) && !dtpnc.after(ddate)
					&& (dtdeath == null || !dtpnc.before(dtdeath))) {

				if (pnc_type == 1 && diffDays > 1) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 2 && diffDays > 3) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 3 && diffDays > 10) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 4 && diffDays > 17) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 5 && diffDays > 24) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 6 && diffDays > 31) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else if (pnc_type == 7 && diffDays > 45) {
					Toasty.normal(
							getBaseContext(),
							getResources().getString(R.string.dateAlert),
							Toast.LENGTH_SHORT).show();
				} else {

					pnc_date.setText(String.format("%d-%s-%d", day7,
							DBAdapter.hmstr[month7], year7));
					pnc_date1 = String.format("%04d-%02d-%02d", year7,
							month7 + 1, day7);
					Fin_Y = String.valueOf(year7);

					if ((month7 + 1) <= 3) {
						financial_year = String.valueOf(year7 - 1) + "-"
								+ String.valueOf(year7 % 100);
					} else
						financial_year = String.valueOf(year7) + "-"
								+ String.valueOf((year7 + 1) % 100);
					et_financial_year.setText(financial_year);

				}

			} else {
				Toasty.normal(getBaseContext(),
						getResources().getString(R.string.dateAlert),
						Toast.LENGTH_SHORT).show();
			}
		}

	};

	/**
	 * Shows the given view's drawable in an alert built from custom_fullimage_dialog. The width
	 * and height arguments are not read.
	 */
	private void loadPhoto(ImageView imageView, int width, int height) {
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(ChildPnc.this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
		image.setImageDrawable(imageView.getDrawable());
		imageDialog.setView(layout);
		imageDialog
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});

		imageDialog.create();
		imageDialog.show();
	}

	/**
	 * Back asks for confirmation and finishes only on yes, so a single press does not discard the
	 * entries.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ChildPnc.this.finish();
							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Shows the captured photo only when the camera reported success and the file now exists
		// at the shared Downloads path.
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {

			final String DownloadsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment
					.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
			File imgFile = new File(DownloadsPath);

			if (imgFile.exists()) {
				Bitmap photo = BitmapFactory.decodeFile(DownloadsPath);
				bimage.setImageBitmap(photo);
			}

		}
	}

	/**
	 * Returns the facility labels in query order and leaves the cursor c open for the caller to
	 * close.
	 */
	public List<String> getAllreferList() {
		List<String> labels1 = new ArrayList<String>();
		c = mydb.getSelectReferralPNC();
		if (c.moveToFirst()) {
			do {
				labels1.add(c.getString(c.getColumnIndex("facility")));

			} while (c.moveToNext());
		}

		return labels1;
	}

	/**
	 * Reads the cause column for the current language, such as cause_en, so language must be set
	 * before this runs. It leaves c open.
	 */
	public List<String> getAllcauseInfant() {
		List<String> labels1 = new ArrayList<String>();
		c = mydb.getSelectCauseInfantpnc();
		if (c.moveToFirst()) {
			do {
				labels1.add(c.getString(c.getColumnIndex("cause_" + language)));

			} while (c.moveToNext());
		}
		return labels1;
	}

	/**
	 * A null code or all gives only All. Any other code gives the village names for that
	 * subcentre, which may be an empty list. It leaves c open.
	 */
	public List<String> getAllVillageList(String s) {
		List<String> villageCodeList = new ArrayList<String>();
		if (s == null || s.equalsIgnoreCase("all")) {
			villageCodeList.add("All");
		} else {
			c = mydb.getSelectVillageNewVillageDets(s);
			if (c.moveToFirst()) {
				do {
					villageCodeList.add(c.getString(c
							.getColumnIndex("village_name")));
				} while (c.moveToNext());
			}
		}
		return villageCodeList;
	}

	/**
	 * Returns plain ASHA names without their codes and leaves c open.
	 */
	public List<String> getAllAshaList() {
		List<String> labels1 = new ArrayList<String>();
		c = mydb.getSelectAsha();
		if (c.moveToFirst()) {
			do {
				labels1.add(c.getString(c.getColumnIndex("asha_name")));

			} while (c.moveToNext());
		}
		return labels1;
	}

	/**
	 * Applies the stored locale again each time the screen returns, so its resources resolve in
	 * that language.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setLocale("");
	}

	/**
	 * Ignores lang and applies the locale stored in GlobalVariable to this activity's resources,
	 * through the configuration's locale field and updateConfiguration.
	 */
	@Override
	public void setLocale(String lang) {

		GlobalVariable instance = (GlobalVariable) getApplication();
		String languagePref = instance.getLocale();
		Locale locale = new Locale(languagePref);
		Resources resources = getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();

		configuration.locale = locale;
		resources.updateConfiguration(configuration, displayMetrics);
	}

	/**
	 * Same confirmation as the back key, then finishes this screen.
	 */
	@Override
	public void Pback(View v) {
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ChildPnc.this.finish();

							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();

	}

	/**
	 * Empty override; this screen loads its data in onCreate.
	 */
	@Override
	protected void loadInfoViews(String Query) {
	}

	/**
	 * On yes, returns to Home with finish_all set. CLEAR_TOP removes the activities above an
	 * existing Home, this one included, and SINGLE_TOP delivers the intent to that Home instead of
	 * creating a new one.
	 */
	@Override
	public void Phome(View v) {
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(getApplicationContext(), Home.class);
								intent.putExtra("finish_all", true);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
							}
						})
				.setNegativeButton(getResources().getString(R.string.no), null)
				.show();

	}

	/**
	 * Empty override; list positions are not used on this screen.
	 */
	@Override
	protected void loadInfotoViews(String transCode, int position) {
	}

	/**
	 * Empty override; setup happens in onCreate.
	 */
	@Override
	protected void onCreation() {
	}

	/**
	 * Creates the permission helper that onRequestPermissionsResult later reads, then asks for
	 * camera and gallery access.
	 */
	private void allPermission(){
		androidContactPermissions = new AndroidPermissions(this);
		androidContactPermissions.requestCameraAndGalleryPermission();
	}

	/**
	 * Shows permission_message when any requested permission was refused. The camera intent has
	 * already been started by then.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
			Toasty.normal(this,R.string.permission_message,Toast.LENGTH_SHORT).show();
		}
	}
}
