/*
 * Shows a date-filtered work plan of counts read from DBAdapter, lets the user expand and collapse
 * grouped rows, and opens a list screen for a tapped row. onCreate reads location and user codes
 * from the launching intent, fills three spinners and the subcenter label from the database, sets
 * the starting visibilities and sends row taps to onClick. The due date picker writes year, month
 * and day, and fetchFilterData turns them into the cdate string and re-queries the date-based
 * counts. onClick either flips a group's visibility or builds an intent carrying cdate and the
 * shared code fields, so the next screen gets whatever the spinners, dialogs and lookups last
 * wrote into those fields.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;

/**
 * The activity is the click listener for the row layouts registered with this, so taps on them
 * arrive in onClick, which tells them apart by comparing the view with the fields. It is also
 * passed as the item-selected listener of the three spinners. Each spinner then gets an anonymous
 * listener that replaces it, so the empty onItemSelected and onNothingSelected below receive no
 * spinner events.
 */
public class WorkPlan_menu_vhsn extends ParentActivity implements OnClickListener, OnItemSelectedListener{

	/**
	 * Count labels beside the immunization rows. These and the other date-based count TextViews
	 * are written from DBAdapter getters for the current cdate, first in onCreate and again by
	 * fetchFilterData whenever the due date is picked.
	 */
	TextView week6__count,week10_count,week14_count,measles1_count,vitamina_count,je1_count;
	/**
	 * year, month and day hold the date last chosen for due_date, with month zero-based as
	 * Calendar reports it. fetchFilterData builds cdate and the due_date text from them, and
	 * onCreateDialog seeds the first picker from them. yearmc, monthmc and daymc keep the date
	 * read when onCreate ran and are used only to build the first cdate.
	 */
	private int year;
	private int month;
	private int day,yearmc,monthmc,daymc;

	/**
	 * Date for the due_date_from field and its own picker. It is shown in that field but plays no
	 * part in cdate, so changing it leaves every count as it was.
	 */
	private int year1;
	private int month1;
	private int day1;

	/**
	 * Date string passed to each DBAdapter count getter and sent as the cdate extra. onCreate
	 * first builds it without padding, so month index 2 and day 5 give year-3-5. fetchFilterData
	 * later rebuilds it zero-padded as year-03-05. Because setCurrentDateOnView calls
	 * fetchFilterData at the end of onCreate, the padded form is what the shown counts and the
	 * launched screens get.
	 */
	String cdate;
	ImageButton due_date_button,due_date_from_button,changeSubcenter,changeVillage,changeAsha;
	EditText due_date,due_date_from;
	/**
	 * Parsed Date forms of cdate and the two picker dates, produced through formatter. A
	 * ParseException leaves the earlier value in place and only prints a stack trace.
	 */
	Date dtdue_date,dtdue_date_from,dtcdate;
	TextView workplanImmuCount,workplanImmuCountChild;
	TextView workplanANCCount,ANC1Count,ANC2Count,ANC3Count,ANC4Count;
	RelativeLayout ANC1,ANC2,ANC3,ANC4;
	RelativeLayout birth_dose,birth_diseMin,bcg,week6_dose,week6_Min,selectSubcenter,workplanImmuMax,workplanImmu;
	RelativeLayout opv0,opv1,dpt1,hepb,hepb1,penta1;
	RelativeLayout vitk, month9_dose, month9_Min,measles1, vitamina,je1,month16_dose,month16_Min,opvb, je2, measles2, vitamina2, dptb1;
	RelativeLayout vitamina3, vitamina4, vitamina5, vitamina6, vitamina7, vitamina8, vitamina9, vitamina_dose, vitamina_Min,workplanImmuChildMax,workplanImmuChild;
	RelativeLayout opv2,dpt2,hepb2,penta2,week10_dose,week10_Min;
	RelativeLayout opv3,dpt3,hepb3,penta3,week14_dose,week14_Min;

	TextView opv0_count,opv1_count,opv2_count,opv3_count;
	TextView dpt1_count,dpt2_count,dpt3_count;
	TextView hepb1_count,hepb2_count,hepb3_count,hepb_count;
	TextView penta1_count,penta2_count,penta3_count;
	TextView bcg_count, birth_count,month_count, month16_count, dptb1_count, opvb_count,je2_count, measles2_count,vitamina2_count,vitamina3_count,vitamina4_count,vitamina5_count,vitamina6_count,vitamina7_count,vitamina8_count,vitamina9_count, workplanECCount, workplanDeliveryCount, workplanPNCCount, vitk_Count;
	MyTextView tvheading;
	/**
	 * subName shows the current subcenter name, or the village or asha name picked in a change
	 * dialog. subLabel is relabelled for arep_id 3 and 4 so the label matches what subName holds.
	 */
	TextView subName,subLabel;
	ImageView imagemonth,imagetoday,imageweek;
	View linemonth,linetoday,lineweek;
	/**
	 * ANCMin and ANCMax form the collapsed and expanded header pair of the ANC group. workplanEC,
	 * workplanDelivery and workplanPNC are single rows that open their list screens directly when
	 * tapped.
	 */
	RelativeLayout ANCMin,ANCMax,workplanEC,workplanDelivery,workplanPNC;
	/**
	 * Shared cursor slot. The spinner callbacks, the subcenter lookup in onCreate,
	 * getAllVillageList and getAllAshaList each assign it, read it and close it before returning,
	 * so no cursor stays open between calls. Inside onCreate a local Calendar also named c hides
	 * this field, which is why the lookup near the end of onCreate writes this.c.
	 */
	Cursor c;

	/**
	 * Holds the most recently opened change dialog. The item and cancel handlers dismiss through
	 * this field, so they act on whichever dialog is current when the tap happens.
	 */
	Dialog dialog;

	/**
	 * arep_id comes from the intent extras and picks the heading, which change buttons show, and,
	 * when it is 5, the activity that a row tap opens. It stays -1 when the intent has no extras
	 * at all, and Bundle.getInt yields 0 when extras exist but lack the key.
	 */
	int rep_ind=-1,arep_id=-1;
	/**
	 * asha_id, anm_id and the village, chc, subcenter, block and distt values come from the
	 * launching intent and are forwarded unchanged to the screens this activity starts. The two
	 * logistics screens receive them all except the village name.
	 */
	String asha_id,anm_id;
	String village1,chc1,subcenter1,block1,distt1;
	Spinner village_spinner,asha_spinner,subcenter_spinner;

	/**
	 * healthsubfacility_code has several writers: the intent extras, the subcenter lookup at the
	 * end of onCreate and the subcenter spinner callback. Whichever wrote last before a tap
	 * decides the value forwarded to the next screen.
	 */
	String subcenter_name,healthsubfacility_code;
	/**
	 * Database access object taken from DBAdapter.getInstance; it serves every count, list and
	 * code lookup on this screen.
	 */
	private DBAdapter mydb;
	
	Locale myLocale;
	
	/**
	 * These codes arrive as intent extras and are forwarded in every list launch. village_code is
	 * also rewritten by the village spinner and the village dialog, so it can differ from the
	 * value the intent carried.
	 */
	String language,state_code,district_code,healthblock_code,healthfacility_code,village_code,taluka_code;
	/**
	 * Pattern used to parse cdate and the picker dates. When parsing, SimpleDateFormat does not
	 * enforce the digit count of numeric fields separated by dashes, so year-3-5 and year-03-05
	 * both parse to the same day.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	ToggleButton internet_status;
	/**
	 * Connectivity result taken in onCreate to choose the internet_status background. Being
	 * static, it is shared by every instance of this activity, and onResume does not refresh it.
	 */
	static boolean radio_on;

	/**
	 * Request codes for showDialog. onCreateDialog maps DATE_DIALOG_ID to the due_date picker and
	 * DATE_DIALOG_ID1 to the due_date_from picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID1=1;

	/**
	 * Builds the screen in a fixed order: window feature and content view, spinners, intent
	 * extras, logistics links, count views, starting visibilities, heading, change dialogs, the
	 * subcenter lookup, click registration and finally the two date setups. setCurrentDateOnView
	 * has to stay after mydb and the count TextViews are assigned, because it calls
	 * fetchFilterData, which queries through mydb and writes into those views.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workplan_vhsn);
		// setLocale ignores its argument and applies the locale stored in GlobalVariable, so the
		// string passed here changes nothing by itself.
		setLocale("");
		// The application context is cast to GlobalVariable, so the app's Application class has to
		// be GlobalVariable or this throws ClassCastException. It supplies the village name
		// preselected in the village spinner.
		GlobalVariable global_var = (GlobalVariable)getApplicationContext();
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// Connectivity is sampled once here; the toggle background shows the state at creation
		// time and is not updated afterwards.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if(radio_on){
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}else{
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		LinearLayout llRow2 = (LinearLayout) findViewById(R.id.llRow2);
		llRow2.setVisibility(View.GONE);
		mydb = DBAdapter.getInstance(getApplicationContext());
		/* start village spinner */
		village_spinner = (Spinner)findViewById(R.id.village);
		// setOnItemSelectedListener keeps a single listener, so this registration is replaced by
		// the anonymous listener set a few lines below.
		village_spinner.setOnItemSelectedListener(this);
		// An empty code is not equal to "all", so getAllVillageList runs the village query with it
		// instead of returning the single All entry; which names come back is decided by that
		// DBAdapter query.
		List<String> village_list = getAllVillageList("");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, village_list);
		dataAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village_spinner.setAdapter(dataAdapter);
		// ArrayAdapter.getPosition returns -1 when the global village name is not in the list, so
		// the preselection matches a listed village only when the names agree exactly.
		int spinnerPosition = dataAdapter.getPosition(global_var.getVillage());
		village_spinner.setSelection(spinnerPosition);

		// Once laid out, a Spinner reports its starting selection to its listener, so this
		// callback can run after onCreate returns and replace the village_code taken from the
		// intent extras with the code of the selected village.
		village_spinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0,	View arg1, int arg2, long arg3) {
				String item = arg0.getItemAtPosition(arg2).toString();
				c = mydb.getVillageCode(item);
				// When the name has no row, village_code keeps its previous value; the cursor is
				// closed in either case.
				if (c.moveToFirst()) {
					village_code = c.getString(c.getColumnIndex("village_code"));
				}
				c.close();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		/* end village spinner */
		/* start asha spinner */
		asha_spinner = (Spinner)findViewById(R.id.asha);
		asha_spinner.setOnItemSelectedListener(this);
		List<String> asha_list = getAllAshaList();
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, asha_list);
		dataAdapter1
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha_spinner.setAdapter(dataAdapter1);
		asha_spinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0,	View arg1, int arg2, long arg3) {
				String item = arg0.getItemAtPosition(arg2).toString();
				c = mydb.getAshaCode(item);
				if (c.moveToFirst()) {
					c.getString(c.getColumnIndex("asha_code"));
				}
				c.close();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		/* end asha spinner */
		/* start subcenter spinner */
		subcenter_spinner = (Spinner)findViewById(R.id.subcenter);
		subcenter_spinner.setOnItemSelectedListener(this);
		// Subcenter names come from getAllSubCentersVillageDetsAll; picking one resolves its code
		// and refills the village spinner with that subcenter's villages.
		List<String> subcenter_list = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, subcenter_list);
		dataAdapter2
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter_spinner.setAdapter(dataAdapter2);
		subcenter_spinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> arg0,	View arg1, int arg2, long arg3) {
				String item = arg0.getItemAtPosition(arg2).toString();
				// Two lookups run in sequence. The first sets healthsubfacility_code from the
				// HealthSubFacility_Code column; the second, when it finds a row, overwrites it
				// with column 0 of getSubcenterCodeVillageDets and also uses that value to choose
				// the village list.
				c = mydb.getSubcenterCode(item);
				if (c.moveToFirst()) {
					healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
				}
				c.close();
				c = mydb.getSubcenterCodeVillageDets(item);
				String selected_code = "";
				if (c.moveToFirst()) {
					selected_code = c.getString(0);
					healthsubfacility_code = c.getString(0);
				}else{
					// When the second lookup finds nothing, selected_code becomes "all",
					// getAllVillageList returns the single entry All, and the village spinner
					// offers just that one choice.
					selected_code = "all";
				}
				c.close();
				List<String> village_list = getAllVillageList(selected_code);

				ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(WorkPlan_menu_vhsn.this,
						android.R.layout.simple_spinner_item, village_list);
				dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				// Setting a new adapter resets the village spinner's selection to its first entry,
				// which can fire the village listener again and reset village_code from the new
				// list.
				village_spinner.setAdapter(dataAdapter1);

			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		/* end subcenter spinner */
		tvheading = (MyTextView)findViewById(R.id.tvheading);
		// Default heading; the arep_id checks further down replace it for values 2 to 5.
		tvheading.setText(getResources().getString(R.string.lb_wpmv_vdl));
		/* null intent handling */
		Bundle extra = getIntent().getExtras();
		// Without extras every field read here stays null and arep_id stays -1, so the list
		// screens would receive null codes unless later lookups fill them.
		if(extra!=null){
			arep_id = extra.getInt("arep_id");
			asha_id = extra.getString("asha_id");
			village1 = extra.getString("village");
			chc1 = extra.getString("chc");
			subcenter1 = extra.getString("subcenter");
			block1 = extra.getString("block");
			distt1 = extra.getString("distt");
			anm_id = extra.getString("anm_id");
			language = extra.getString("language");
			state_code = extra.getString("state_code");
			district_code = extra.getString("district_code");
			healthblock_code = extra.getString("healthblock_code");
			healthfacility_code = extra.getString("healthfacility_code");
			// This subcenter code can be replaced by the lookup at the end of onCreate and later
			// by the subcenter spinner.
			healthsubfacility_code = extra.getString("healthsubfacility_code");
			village_code = extra.getString("village_code");
			taluka_code = extra.getString("taluka_code");
		}
		/* end null intent handling */
		LinearLayout logistic_used_layout = (LinearLayout)findViewById(R.id.logistic_used_layout);
		// Opens Logistic_used with the shared codes and then finishes this activity, taking it off
		// the back stack; neither cdate nor the village name is sent.
		logistic_used_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/* start intent */
				Intent logistic_used=new Intent(getApplicationContext(),Logistic_used.class);
				logistic_used.putExtra("asha_id",asha_id);
				logistic_used.putExtra("chc", chc1);
				logistic_used.putExtra("subcenter", subcenter1);
				logistic_used.putExtra("block", block1);
				logistic_used.putExtra("distt", distt1);
				logistic_used.putExtra("anm_id", anm_id);
				logistic_used.putExtra("state_code", state_code);
				logistic_used.putExtra("district_code", district_code);
				logistic_used.putExtra("healthblock_code", healthblock_code);
				logistic_used.putExtra("healthfacility_code", healthfacility_code);
				logistic_used.putExtra("healthsubfacility_code", healthsubfacility_code);
				logistic_used.putExtra("village_code", village_code);
				logistic_used.putExtra("taluka_code", taluka_code);
				logistic_used.putExtra("language", language);
				// Reapplies the GlobalVariable locale before starting; the language value reaches
				// the next screen only as an extra.
				setLocale(language);
				startActivity(logistic_used);		
				finish();
				/* end intent */
			}
		});
		LinearLayout RnrLayout = (LinearLayout)findViewById(R.id.RnrLayout);
		// Same hand-off as the logistics link above, but to Logistic; this activity also finishes,
		// so Back from there does not return here.
		RnrLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/* start intent */
				Intent logistic=new Intent(getApplicationContext(),Logistic.class);
				logistic.putExtra("asha_id",asha_id);
				logistic.putExtra("chc", chc1);
				logistic.putExtra("subcenter", subcenter1);
				logistic.putExtra("block", block1);
				logistic.putExtra("distt", distt1);
				logistic.putExtra("anm_id", anm_id);
				logistic.putExtra("state_code", state_code);
				logistic.putExtra("district_code", district_code);
				logistic.putExtra("healthblock_code", healthblock_code);
				logistic.putExtra("healthfacility_code", healthfacility_code);
				logistic.putExtra("healthsubfacility_code", healthsubfacility_code);
				logistic.putExtra("village_code", village_code);
				logistic.putExtra("taluka_code", taluka_code);
				logistic.putExtra("language", language);
				setLocale(language);
				startActivity(logistic);		
				finish();
				/* end intent */
			}
		});
		due_date =(EditText)findViewById(R.id.due_date);
		due_date_button =(ImageButton)findViewById(R.id.due_date_button);
		due_date_from =(EditText)findViewById(R.id.due_date_from);
		due_date_from_button =(ImageButton)findViewById(R.id.due_date_from_button);
		// This local Calendar hides the cursor field c for the rest of onCreate.
		final Calendar c = Calendar.getInstance();
		yearmc  = c.get(Calendar.YEAR);
		monthmc = c.get(Calendar.MONTH);
		daymc    = c.get(Calendar.DAY_OF_MONTH);
		// Built from today's date with the month index plus one and no padding; the counts filled
		// below use this form until setCurrentDateOnView rebuilds cdate in padded form.
		cdate =yearmc+"-"+(monthmc+1)+"-"+daymc;
		try {
			dtcdate =formatter.parse(yearmc+"-"+(monthmc+1)+"-"+daymc);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		mydb = DBAdapter.getInstance(getApplicationContext());
		workplanImmuCount = (TextView) findViewById(R.id.workplanImmuCount);
		workplanANCCount = (TextView) findViewById(R.id.workplanANCCount);
		subName = (TextView) findViewById(R.id.subName);
		subLabel = (TextView) findViewById(R.id.subLabel);
		ANC1Count = (TextView) findViewById(R.id.ANC1Count);
		ANC2Count = (TextView) findViewById(R.id.ANC2Count);
		ANC3Count = (TextView) findViewById(R.id.ANC3Count);
		ANC4Count = (TextView) findViewById(R.id.ANC4Count);
		// These counts are for today's unpadded cdate. setCurrentDateOnView at the end of onCreate
		// queries them again with the padded form and overwrites the text.
		workplanImmuCount.setText(mydb.getImmucount(cdate));
		workplanANCCount.setText(mydb.getANCcount(cdate));
		ANC1Count.setText(mydb.getAnc1(cdate));
		ANC2Count.setText(mydb.getAnc2(cdate));
		ANC3Count.setText(mydb.getAnc3(cdate));
		ANC4Count.setText(mydb.getAnc4(cdate));
		birth_count = (TextView) findViewById(R.id.birth_dose_Count);
		bcg_count = (TextView) findViewById(R.id.bcg_count);
		opv0_count = (TextView) findViewById(R.id.opv0_Count);
		hepb_count = (TextView) findViewById(R.id.hepb_Count);
		week6__count=(TextView) findViewById(R.id.week6_Count);
		opv1_count=(TextView) findViewById(R.id.opv1_count);
		dpt1_count=(TextView) findViewById(R.id.dpt1_Count);
		hepb1_count=(TextView) findViewById(R.id.hepb1_Count);
		penta1_count=(TextView) findViewById(R.id.penta1_Count);
		workplanImmuCountChild=(TextView) findViewById(R.id.workplanImmuCountChild);
		opv2_count=(TextView) findViewById(R.id.opv2_count);
		dpt2_count=(TextView) findViewById(R.id.dpt2_Count);
		hepb2_count=(TextView) findViewById(R.id.hepb2_Count);
		penta2_count=(TextView) findViewById(R.id.penta2_Count);
		opv3_count=(TextView) findViewById(R.id.opv3_count);
		dpt3_count=(TextView) findViewById(R.id.dpt3_Count);
		hepb3_count=(TextView) findViewById(R.id.hepb3_Count);
		penta3_count=(TextView) findViewById(R.id.penta3_Count);
		week10_count=(TextView) findViewById(R.id.week10_Count);
		week14_count=(TextView) findViewById(R.id.week14_Count);
		measles1_count=(TextView) findViewById(R.id.measles1_count);
		vitamina_count=(TextView) findViewById(R.id.vitamina_count);
		je1_count=(TextView) findViewById(R.id.je1_Count);
		month16_count=(TextView) findViewById(R.id.month16_count);
		dptb1_count=(TextView) findViewById(R.id.dptb1_count);
		opvb_count=(TextView) findViewById(R.id.opvb_count);
		je2_count=(TextView) findViewById(R.id.je2_count);
		vitamina2_count=(TextView) findViewById(R.id.vitamina2_count);
		measles2_count=(TextView) findViewById(R.id.measles2_count);
		vitamina3_count=(TextView) findViewById(R.id.vitamina3_count);
		vitamina4_count=(TextView) findViewById(R.id.vitamina4_count);
		vitamina5_count=(TextView) findViewById(R.id.vitamina5_count);
		vitamina6_count=(TextView) findViewById(R.id.vitamina6_count);
		vitamina7_count=(TextView) findViewById(R.id.vitamina7_count);
		vitamina8_count=(TextView) findViewById(R.id.vitamina8_count);
		vitamina9_count=(TextView) findViewById(R.id.vitamina9_count);
		vitk_Count = (TextView)findViewById(R.id.vitk_Count);
		// Immunization counts follow the same two-pass pattern as the ANC counts above, each
		// getter taking the current cdate.
		bcg_count.setText(mydb.getBCG(cdate));
		dpt1_count.setText(mydb.getDPT1(cdate));
		dpt2_count.setText(mydb.getDPT2(cdate));
		dpt3_count.setText(mydb.getDPT3(cdate));
		hepb_count.setText(mydb.getHepb0(cdate));
		hepb1_count.setText(mydb.getHepb1(cdate));
		hepb2_count.setText(mydb.getHepb2(cdate));
		hepb3_count.setText(mydb.getHepb3(cdate));
		measles1_count.setText(mydb.getMeaseals(cdate));
		vitamina_count.setText(mydb.getVitamina(cdate));
		opv1_count.setText(mydb.getOpv1(cdate));
		opv2_count.setText(mydb.getOpv2(cdate));
		opv3_count.setText(mydb.getOpv3(cdate));
		opv0_count.setText(mydb.getOpv0(cdate));
		opvb_count.setText(mydb.getOpvBooster(cdate));
		measles2_count.setText(mydb.getMeasles2(cdate));
		dptb1_count.setText(mydb.getdptBooster1(cdate));
		penta1_count.setText(mydb.getPentavalent1(cdate));
		penta2_count.setText(mydb.getPentavalent2(cdate));
		penta3_count.setText(mydb.getPentavalent3(cdate));
		je1_count.setText(mydb.getje1(cdate));
		je2_count.setText(mydb.getje2(cdate));
		vitk_Count.setText(mydb.getvitk(cdate));
		vitamina2_count.setText(mydb.getvitamina2(cdate));
		vitamina3_count.setText(mydb.getvitamina3(cdate));
		vitamina4_count.setText(mydb.getvitamina4(cdate));
		vitamina5_count.setText(mydb.getvitamina5(cdate));
		vitamina6_count.setText(mydb.getvitamina6(cdate));
		vitamina7_count.setText(mydb.getvitamina7(cdate));
		vitamina8_count.setText(mydb.getvitamina8(cdate));
		vitamina9_count.setText(mydb.getvitamina9(cdate));
		selectSubcenter = (RelativeLayout) findViewById(R.id.selectSubcenter);
		changeSubcenter = (ImageButton) findViewById(R.id.changeSubcenter);
		changeVillage = (ImageButton) findViewById(R.id.changeVillage);
		changeAsha = (ImageButton) findViewById(R.id.changeAsha);
		ANCMin = (RelativeLayout) findViewById(R.id.ANCMin);
		ANC1 = (RelativeLayout) findViewById(R.id.ANC1);
		ANC2 = (RelativeLayout) findViewById(R.id.ANC2);
		ANC3 = (RelativeLayout) findViewById(R.id.ANC3);
		ANC4 = (RelativeLayout) findViewById(R.id.ANC4);
		ANCMax = (RelativeLayout) findViewById(R.id.ANCMax);
		// The ANC group starts collapsed with only ANCMin showing; tapping it in onClick reveals
		// ANC1 to ANC4 together with ANCMax.
		ANCMin.setVisibility(View.VISIBLE);
		ANC1.setVisibility(View.GONE);
		ANC2.setVisibility(View.GONE);
		ANC3.setVisibility(View.GONE);
		ANC4.setVisibility(View.GONE);
		ANCMax.setVisibility(View.GONE);
		// Immunization headers and rows start hidden. Tapping workplanImmu in onClick shows the
		// group headers birth_dose, week6_dose, week10_dose, week14_dose and month9_dose, and each
		// header opens its own rows.
		birth_dose = (RelativeLayout) findViewById(R.id.birth_dose);
		birth_diseMin=(RelativeLayout) findViewById(R.id.birth_diseMin);
		bcg=(RelativeLayout) findViewById(R.id.bcg);
		opv0=(RelativeLayout) findViewById(R.id.opv0);
		hepb=(RelativeLayout) findViewById(R.id.hepb);
		vitk=(RelativeLayout) findViewById(R.id.vitk);
		birth_dose.setVisibility(View.GONE);
		birth_diseMin.setVisibility(View.GONE);
		bcg.setVisibility(View.GONE);
		opv0.setVisibility(View.GONE);
		hepb.setVisibility(View.GONE);
		vitk.setVisibility(View.GONE);
		week6_dose = (RelativeLayout) findViewById(R.id.week6_dose);
		week6_Min=(RelativeLayout) findViewById(R.id.week6_Min);
		opv1=(RelativeLayout) findViewById(R.id.opv1);
		dpt1=(RelativeLayout) findViewById(R.id.dpt1);
		hepb1=(RelativeLayout) findViewById(R.id.hepb1);
		penta1=(RelativeLayout) findViewById(R.id.penta1);
		week6_dose.setVisibility(View.GONE);
		week6_Min.setVisibility(View.GONE);
		opv1.setVisibility(View.GONE);
		dpt1.setVisibility(View.GONE);
		hepb1.setVisibility(View.GONE);
		penta1.setVisibility(View.GONE);
		week10_dose = (RelativeLayout) findViewById(R.id.week10_dose);
		week10_Min=(RelativeLayout) findViewById(R.id.week10_Min);
		opv2=(RelativeLayout) findViewById(R.id.opv2);
		dpt2=(RelativeLayout) findViewById(R.id.dpt2);
		hepb2=(RelativeLayout) findViewById(R.id.hepb2);
		penta2=(RelativeLayout) findViewById(R.id.penta2);
		week10_dose.setVisibility(View.GONE);
		week10_Min.setVisibility(View.GONE);
		opv2.setVisibility(View.GONE);
		dpt2.setVisibility(View.GONE);
		hepb2.setVisibility(View.GONE);
		penta2.setVisibility(View.GONE);
		week14_dose = (RelativeLayout) findViewById(R.id.week14_dose);
		week14_Min=(RelativeLayout) findViewById(R.id.week14_Min);
		opv3=(RelativeLayout) findViewById(R.id.opv3);
		dpt3=(RelativeLayout) findViewById(R.id.dpt3);
		hepb3=(RelativeLayout) findViewById(R.id.hepb3);
		penta3=(RelativeLayout) findViewById(R.id.penta3);
		week14_dose.setVisibility(View.GONE);
		week14_Min.setVisibility(View.GONE);
		opv3.setVisibility(View.GONE);
		dpt3.setVisibility(View.GONE);
		hepb3.setVisibility(View.GONE);
		penta3.setVisibility(View.GONE);
		month9_dose = (RelativeLayout) findViewById(R.id.month9_dose);
		month9_Min=(RelativeLayout) findViewById(R.id.month9_Min);
		measles1=(RelativeLayout) findViewById(R.id.measles1);
		vitamina=(RelativeLayout) findViewById(R.id.vitamina);
		je1=(RelativeLayout) findViewById(R.id.je1);
		month9_dose.setVisibility(View.GONE);
		month9_Min.setVisibility(View.GONE);
		measles1.setVisibility(View.GONE);
		vitamina.setVisibility(View.GONE);
		je1.setVisibility(View.GONE);
		// The child group starts collapsed, with workplanImmuChild shown and workplanImmuChildMax
		// hidden; the sub-groups under month16_dose and vitamina_dose start hidden too.
		workplanImmuChildMax = (RelativeLayout) findViewById(R.id.workplanImmuChildMax);
		workplanImmuChild=(RelativeLayout) findViewById(R.id.workplanImmuChild);
		month16_dose = (RelativeLayout) findViewById(R.id.month16_dose);
		month16_Min=(RelativeLayout) findViewById(R.id.month16_Min);
		opvb=(RelativeLayout) findViewById(R.id.opvb);
		je2=(RelativeLayout) findViewById(R.id.je2);
		measles2=(RelativeLayout) findViewById(R.id.measles2);
		vitamina2=(RelativeLayout) findViewById(R.id.vitamina2);
		dptb1=(RelativeLayout) findViewById(R.id.dptb1);
		workplanImmuChildMax.setVisibility(View.GONE);
		workplanImmuChild.setVisibility(View.VISIBLE);
		month16_dose.setVisibility(View.GONE);
		month16_Min.setVisibility(View.GONE);
		opvb.setVisibility(View.GONE);
		je2.setVisibility(View.GONE);
		measles2.setVisibility(View.GONE);
		vitamina2.setVisibility(View.GONE);
		dptb1.setVisibility(View.GONE);
		vitamina3=(RelativeLayout) findViewById(R.id.vitamina3);
		vitamina4=(RelativeLayout) findViewById(R.id.vitamina4);
		vitamina5=(RelativeLayout) findViewById(R.id.vitamina5);
		vitamina6=(RelativeLayout) findViewById(R.id.vitamina6);
		vitamina7=(RelativeLayout) findViewById(R.id.vitamina7);
		vitamina8=(RelativeLayout) findViewById(R.id.vitamina8);
		vitamina9=(RelativeLayout) findViewById(R.id.vitamina9);
		vitamina_dose=(RelativeLayout) findViewById(R.id.vitamina_dose);
		vitamina_Min=(RelativeLayout) findViewById(R.id.vitamina_Min);
		vitamina3.setVisibility(View.GONE);
		vitamina4.setVisibility(View.GONE);
		vitamina5.setVisibility(View.GONE);
		vitamina6.setVisibility(View.GONE);
		vitamina7.setVisibility(View.GONE);
		vitamina8.setVisibility(View.GONE);
		vitamina9.setVisibility(View.GONE);
		vitamina_dose.setVisibility(View.GONE);
		vitamina_Min.setVisibility(View.GONE);

		tvheading = (MyTextView) findViewById(R.id.tvheading);

		// Heading and controls follow arep_id. Value 1 hides selectSubcenter; 2 shows it with the
		// change buttons as the layout declares them; 3 shows changeVillage alone and relabels
		// subLabel; 4 shows changeAsha alone. Other values, including -1 from missing extras, keep
		// the earlier heading and the layout's visibilities.
		if (arep_id == 1) {
			tvheading.setText(getResources().getString(R.string.lb_wpmv_vdl));
			selectSubcenter.setVisibility(View.GONE);
		} else if (arep_id == 2) {
			tvheading.setText(getResources().getString(R.string.lb_wp_sww));
			selectSubcenter.setVisibility(View.VISIBLE);
		} else if (arep_id == 3) {
			tvheading.setText(getResources().getString(R.string.lb_wp_vww));
			changeVillage.setVisibility(View.VISIBLE);
			changeSubcenter.setVisibility(View.GONE);
			changeAsha.setVisibility(View.GONE);
			selectSubcenter.setVisibility(View.VISIBLE);
			subLabel.setText(getResources().getString(R.string.lb_wp_vil));
		} else if (arep_id == 4) {
			tvheading.setText(getResources().getString(R.string.lb_wp_asww));
			changeVillage.setVisibility(View.GONE);
			changeSubcenter.setVisibility(View.GONE);
			changeAsha.setVisibility(View.VISIBLE);
			selectSubcenter.setVisibility(View.VISIBLE);
			subLabel.setText(getResources().getString(R.string.lb_wp_asha));
		}

		// A separate if, but the value cannot also match the chain above, so this runs just for 5
		// and hides selectSubcenter as value 1 does.
		if (arep_id == 5) 
		{
			tvheading.setText(getResources().getString(R.string.lb_wp_bww));
			selectSubcenter.setVisibility(View.GONE);
		}
		// Subcenter dialog. It lists subcenters as single-choice rows; a tap shows the name in a
		// toast and dismisses, without changing subName or any code field.
		changeSubcenter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = new Dialog(WorkPlan_menu_vhsn.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dummy_dialog);

				MyTextView cancel = (MyTextView) dialog
						.findViewById(R.id.change_cancel);

				ListView dummy_listview = (ListView) (dialog
						.findViewById(R.id.dummy_listView));

				List<String> subcentersList = mydb
						.getAllSubCentersVillageDetsAll();
				// With a null list no adapter is set and the dialog opens with an empty list.
				if (subcentersList != null) {
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							WorkPlan_menu_vhsn.this,
							android.R.layout.select_dialog_singlechoice,
							subcentersList);
					dummy_listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
					dummy_listview.setAdapter(adapter);
				}

				dummy_listview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String flag = parent.getItemAtPosition(position).toString();
						Toast.makeText(getApplicationContext(),
								flag, Toast.LENGTH_SHORT).show();
						dialog.dismiss();

					}

				});

				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				dialog.show();

			}
		});

		// The village dialog uses lang_dialog, whose cancel control is a LinearLayout, while
		// dummy_dialog's is a MyTextView; each cast has to match the layout its dialog inflates.
		changeVillage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = new Dialog(WorkPlan_menu_vhsn.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.lang_dialog);

				LinearLayout cancel = (LinearLayout) dialog
						.findViewById(R.id.change_cancel);
				MyTextView dialogSubLabel = (MyTextView) dialog
						.findViewById(R.id.subLabel);
				dialogSubLabel.setText(getResources().getString(
						R.string.lb_wp_svl));
				ListView dummy_listview = (ListView) (dialog
						.findViewById(R.id.dummy_listView));

				// Runs the same empty-code query as the spinner setup, so the dialog's list does
				// not narrow to a subcenter chosen in the spinner.
				List<String> villageList = getAllVillageList("");

				ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(
						WorkPlan_menu_vhsn.this,
						android.R.layout.select_dialog_singlechoice, villageList
						);
				dataAdapter3
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				dummy_listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

				dummy_listview.setAdapter(dataAdapter3);

				dummy_listview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String flag = parent.getItemAtPosition(position).toString();
						Toast.makeText(getApplicationContext(),
								flag , Toast.LENGTH_SHORT).show();
						// The label and village_code follow the pick; the other codes sent to list
						// screens stay as they were.
						subName.setText(flag);
						// A local cursor is used here, leaving the shared field c untouched; if no
						// row matches, village_code keeps its earlier value.
						Cursor vc = mydb.getVillageCode(flag);
						if (vc.moveToFirst()) {
							village_code = vc.getString(vc.getColumnIndex("village_code"));
						}
						vc.close();
						dialog.dismiss();

					}

				});
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
				dialog.show();

			}
		});

		// Asha dialog in the dummy_dialog layout, with its list filled from getAllAshaList.
		changeAsha.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog = new Dialog(WorkPlan_menu_vhsn.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dummy_dialog);

				MyTextView cancel = (MyTextView) dialog
						.findViewById(R.id.change_cancel);
				MyTextView dialogSubLabel = (MyTextView) dialog
						.findViewById(R.id.subLabel);
				dialogSubLabel.setText(getResources().getString(
						R.string.lb_wp_sas));
				ListView dummy_listview = (ListView) (dialog
						.findViewById(R.id.dummy_listView));

				List<String> ashaList = getAllAshaList();

				ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(
						WorkPlan_menu_vhsn.this,
						android.R.layout.select_dialog_singlechoice, ashaList);

				dummy_listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

				dummy_listview.setAdapter(dataAdapter3);

				dummy_listview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String flag = parent.getItemAtPosition(position).toString();
						Toast.makeText(getApplicationContext(),
								flag, Toast.LENGTH_SHORT).show();
						// Only the label text is updated.
						subName.setText(flag);
						dialog.dismiss();

					}

				});

				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

				dialog.show();

			}

		});
		// Uses this.c because the Calendar named c hides the field here. The first row of
		// getVillageDetails1 supplies the subcenter code and name shown in subName, overriding the
		// code from the extras; with no row, both keep their earlier values.
		this.c = mydb.getVillageDetails1();
		if (this.c.moveToFirst()) {
			healthsubfacility_code = this.c.getString(this.c.getColumnIndex("HealthSubFacility_Code"));
			subcenter_name = this.c.getString(this.c.getColumnIndex("SubPhc_Name"));
			subName.setText(subcenter_name);
		}
		this.c.close();
		workplanECCount = (TextView) findViewById(R.id.workplanECCount);
		// EC, delivery and PNC counts take no date argument, so they are set once here and
		// fetchFilterData does not refresh them.
		workplanECCount.setText(mydb.getECcount());

		workplanDeliveryCount = (TextView) findViewById(R.id.workplanDeliveryCount);
		workplanDeliveryCount.setText(mydb.getDeliveryCount());

		workplanPNCCount = (TextView) findViewById(R.id.workplanPNCCount);
		workplanPNCCount.setText(mydb.getPncCount());

		workplanEC = (RelativeLayout) findViewById(R.id.workplanEC);
		workplanDelivery = (RelativeLayout) findViewById(R.id.workplanDelivery);
		workplanPNC = (RelativeLayout) findViewById(R.id.workplanPNC);
		workplanImmu = (RelativeLayout) findViewById(R.id.workplanImmu);
		workplanImmuMax=(RelativeLayout) findViewById(R.id.workplanImmuMax);
		// The expanded header starts hidden so that the collapsed workplanImmu row is the one
		// showing.
		workplanImmuMax.setVisibility(View.GONE);

		// These rows route their taps to onClick. Where a row is registered a second time below it
		// still has one listener, since setOnClickListener replaces rather than adds.
		workplanPNC.setOnClickListener(this);
		workplanEC.setOnClickListener(this);
		workplanDelivery.setOnClickListener(this);
		ANCMin.setOnClickListener(this);
		ANCMax.setOnClickListener(this);
		ANC1.setOnClickListener(this);
		ANC2.setOnClickListener(this);
		ANC3.setOnClickListener(this);
		ANC4.setOnClickListener(this);
		birth_diseMin.setOnClickListener(this);
		week6_dose.setOnClickListener(this);
		week6_Min.setOnClickListener(this);
		week10_dose.setOnClickListener(this);
		week10_Min.setOnClickListener(this);
		week14_dose.setOnClickListener(this);
		week14_Min.setOnClickListener(this);
		month9_dose.setOnClickListener(this);
		month9_Min.setOnClickListener(this);
		birth_dose.setOnClickListener(this);
		workplanImmuMax.setOnClickListener(this);
		workplanImmu.setOnClickListener(this);
		workplanImmuChildMax.setOnClickListener(this);
		workplanImmuChild.setOnClickListener(this);
		month16_Min.setOnClickListener(this);
		month16_dose.setOnClickListener(this);
		vitamina_dose.setOnClickListener(this);
		vitamina_Min.setOnClickListener(this);
		birth_dose.setOnClickListener(this);
		bcg.setOnClickListener(this);
		vitk.setOnClickListener(this);
		opv0.setOnClickListener(this);
		hepb.setOnClickListener(this);
		opv1.setOnClickListener(this);
		dpt1.setOnClickListener(this);
		hepb1.setOnClickListener(this);
		penta1.setOnClickListener(this);
		opv1.setOnClickListener(this);
		dpt1.setOnClickListener(this);
		hepb1.setOnClickListener(this);
		penta1.setOnClickListener(this);
		opv2.setOnClickListener(this);
		dpt2.setOnClickListener(this);
		hepb2.setOnClickListener(this);
		penta2.setOnClickListener(this);
		week10_dose.setOnClickListener(this);
		week10_Min.setOnClickListener(this);
		opv2.setOnClickListener(this);
		dpt2.setOnClickListener(this);
		hepb2.setOnClickListener(this);
		penta2.setOnClickListener(this);
		opv3.setOnClickListener(this);
		dpt3.setOnClickListener(this);
		hepb3.setOnClickListener(this);
		penta3.setOnClickListener(this);
		opv3.setOnClickListener(this);
		dpt3.setOnClickListener(this);
		hepb3.setOnClickListener(this);
		penta3.setOnClickListener(this);
		measles1.setOnClickListener(this);
		vitamina.setOnClickListener(this);
		je1.setOnClickListener(this);
		opvb.setOnClickListener(this);
		je2.setOnClickListener(this);
		measles2.setOnClickListener(this);
		vitamina2.setOnClickListener(this);
		dptb1.setOnClickListener(this);
		vitamina3.setOnClickListener(this);
		vitamina4.setOnClickListener(this);
		vitamina5.setOnClickListener(this);
		vitamina6.setOnClickListener(this);
		vitamina7.setOnClickListener(this);
		vitamina8.setOnClickListener(this);
		vitamina9.setOnClickListener(this);
		vitamina_dose.setOnClickListener(this);
		vitamina_Min.setOnClickListener(this);
		// setCurrentDateOnView resets year, month and day to today and calls fetchFilterData,
		// which needs mydb and the count views assigned above. The button setups then attach the
		// two picker dialogs, and setCurrentDateOnView1 fills due_date_from with today.
		setCurrentDateOnView();
		addListenerOnButton();
		setCurrentDateOnView1();
		addListenerOnButton1();


	}

	/**
	 * Compares v with the row fields by reference. Toggle branches swap a header pair and show or
	 * hide the rows under it; launch branches build an intent with cdate, a fixed rep_ind and the
	 * shared codes, then start it. A row with no branch here does nothing when tapped.
	 */
	@Override
	public void onClick(View v) {
		// Collapsing the child group hides both sub-group headers and all their rows, so reopening
		// starts with the sub-groups collapsed.
		if(v==workplanImmuChildMax){
			workplanImmuChildMax.setVisibility(View.GONE);
			workplanImmuChild.setVisibility(View.VISIBLE);
			month16_dose.setVisibility(View.GONE);
			month16_Min.setVisibility(View.GONE);
			opvb.setVisibility(View.GONE);
			je2.setVisibility(View.GONE);
			measles2.setVisibility(View.GONE);
			vitamina2.setVisibility(View.GONE);
			month16_dose.setVisibility(View.GONE);
			month16_Min.setVisibility(View.GONE);
			opvb.setVisibility(View.GONE);
			je2.setVisibility(View.GONE);
			measles2.setVisibility(View.GONE);
			vitamina2.setVisibility(View.GONE);
			vitamina3.setVisibility(View.GONE);
			vitamina4.setVisibility(View.GONE);
			vitamina5.setVisibility(View.GONE);
			vitamina6.setVisibility(View.GONE);
			vitamina7.setVisibility(View.GONE);
			vitamina8.setVisibility(View.GONE);
			vitamina9.setVisibility(View.GONE);
			vitamina_dose.setVisibility(View.GONE);
			vitamina_Min.setVisibility(View.GONE);
		}
		// Expanding shows the month16_dose and vitamina_dose headers with their rows hidden,
		// whatever was open before the group was last collapsed.
		if(v==workplanImmuChild){
			workplanImmuChildMax.setVisibility(View.VISIBLE);
			workplanImmuChild.setVisibility(View.GONE);
			month16_dose.setVisibility(View.VISIBLE);
			month16_Min.setVisibility(View.GONE);
			opvb.setVisibility(View.GONE);
			je2.setVisibility(View.GONE);
			measles2.setVisibility(View.GONE);
			vitamina2.setVisibility(View.GONE);
			opvb.setVisibility(View.GONE);
			vitamina3.setVisibility(View.GONE);
			vitamina4.setVisibility(View.GONE);
			vitamina5.setVisibility(View.GONE);
			vitamina6.setVisibility(View.GONE);
			vitamina7.setVisibility(View.GONE);
			vitamina8.setVisibility(View.GONE);
			vitamina9.setVisibility(View.GONE);
			vitamina_dose.setVisibility(View.VISIBLE);
			vitamina_Min.setVisibility(View.GONE);
		}
		// month16_dose opens opvb, je2, measles2 and vitamina2 and hands the header role to
		// month16_Min; month16_Min reverses it.
		if(v==month16_dose){
			month16_dose.setVisibility(View.GONE);
			month16_Min.setVisibility(View.VISIBLE);
			opvb.setVisibility(View.VISIBLE);
			je2.setVisibility(View.VISIBLE);
			measles2.setVisibility(View.VISIBLE);
			vitamina2.setVisibility(View.VISIBLE);
		}
		if(v==month16_Min){
			month16_dose.setVisibility(View.VISIBLE);
			month16_Min.setVisibility(View.GONE);
			opvb.setVisibility(View.GONE);
			je2.setVisibility(View.GONE);
			measles2.setVisibility(View.GONE);
			vitamina2.setVisibility(View.GONE);
		}
		// The vitamina header pair controls seven rows, vitamina3 through vitamina9.
		if(v==vitamina_dose){
			vitamina3.setVisibility(View.VISIBLE);
			vitamina4.setVisibility(View.VISIBLE);
			vitamina5.setVisibility(View.VISIBLE);
			vitamina6.setVisibility(View.VISIBLE);
			vitamina7.setVisibility(View.VISIBLE);
			vitamina8.setVisibility(View.VISIBLE);
			vitamina9.setVisibility(View.VISIBLE);
			vitamina_dose.setVisibility(View.GONE);
			vitamina_Min.setVisibility(View.VISIBLE);
		}
		if(v==vitamina_Min){
			vitamina3.setVisibility(View.GONE);
			vitamina4.setVisibility(View.GONE);
			vitamina5.setVisibility(View.GONE);
			vitamina6.setVisibility(View.GONE);
			vitamina7.setVisibility(View.GONE);
			vitamina8.setVisibility(View.GONE);
			vitamina9.setVisibility(View.GONE);
			vitamina_dose.setVisibility(View.VISIBLE);
			vitamina_Min.setVisibility(View.GONE);
		}

		// Expanding the immunization group shows its five group headers and hides every row under
		// them, so each group starts collapsed.
		if(v==workplanImmu){
			workplanImmu.setVisibility(View.GONE);
			workplanImmuMax.setVisibility(View.VISIBLE);
			birth_dose.setVisibility(View.VISIBLE);
			birth_diseMin.setVisibility(View.GONE);
			bcg.setVisibility(View.GONE);
			vitk.setVisibility(View.GONE);
			opv0.setVisibility(View.GONE);
			hepb.setVisibility(View.GONE);
			week6_dose.setVisibility(View.VISIBLE);
			week6_Min.setVisibility(View.GONE);
			opv1.setVisibility(View.GONE);
			dpt1.setVisibility(View.GONE);
			hepb1.setVisibility(View.GONE);
			penta1.setVisibility(View.GONE);
			week10_dose.setVisibility(View.VISIBLE);
			week10_Min.setVisibility(View.GONE);
			opv2.setVisibility(View.GONE);
			dpt2.setVisibility(View.GONE);
			hepb2.setVisibility(View.GONE);
			penta2.setVisibility(View.GONE);
			week14_dose.setVisibility(View.VISIBLE);
			week14_Min.setVisibility(View.GONE);
			opv3.setVisibility(View.GONE);
			dpt3.setVisibility(View.GONE);
			hepb3.setVisibility(View.GONE);
			penta3.setVisibility(View.GONE);
			month9_dose.setVisibility(View.VISIBLE);
			month9_Min.setVisibility(View.GONE);
			measles1.setVisibility(View.GONE);
			vitamina.setVisibility(View.GONE);
			je1.setVisibility(View.GONE);
		}
		// Collapsing hides headers and rows together, leaving only workplanImmu visible from this
		// group.
		if(v==workplanImmuMax){
			workplanImmu.setVisibility(View.VISIBLE);
			workplanImmuMax.setVisibility(View.GONE);	
			birth_dose.setVisibility(View.GONE);
			birth_diseMin.setVisibility(View.GONE);
			bcg.setVisibility(View.GONE);
			vitk.setVisibility(View.GONE);
			opv0.setVisibility(View.GONE);
			hepb.setVisibility(View.GONE);
			week6_dose.setVisibility(View.GONE);
			week6_Min.setVisibility(View.GONE);
			opv1.setVisibility(View.GONE);
			dpt1.setVisibility(View.GONE);
			hepb1.setVisibility(View.GONE);
			penta1.setVisibility(View.GONE);
			week10_dose.setVisibility(View.GONE);
			week10_Min.setVisibility(View.GONE);
			opv2.setVisibility(View.GONE);
			dpt2.setVisibility(View.GONE);
			hepb2.setVisibility(View.GONE);
			penta2.setVisibility(View.GONE);
			week14_dose.setVisibility(View.GONE);
			week14_Min.setVisibility(View.GONE);
			opv3.setVisibility(View.GONE);
			dpt3.setVisibility(View.GONE);
			hepb3.setVisibility(View.GONE);
			penta3.setVisibility(View.GONE);
			month9_dose.setVisibility(View.GONE);
			month9_Min.setVisibility(View.GONE);
			measles1.setVisibility(View.GONE);
			vitamina.setVisibility(View.GONE);
			je1.setVisibility(View.GONE);
		}
		// week6_dose opens opv1, dpt1, hepb1 and penta1 and hands the header role to week6_Min;
		// week6_Min reverses it.
		if(v==week6_dose){
			week6_dose.setVisibility(View.GONE);
			week6_Min.setVisibility(View.VISIBLE);
			opv1.setVisibility(View.VISIBLE);
			dpt1.setVisibility(View.VISIBLE);
			hepb1.setVisibility(View.VISIBLE);
			penta1.setVisibility(View.VISIBLE);
		}
		if(v==week6_Min){
			week6_dose.setVisibility(View.VISIBLE);
			week6_Min.setVisibility(View.GONE);
			opv1.setVisibility(View.GONE);
			dpt1.setVisibility(View.GONE);
			hepb1.setVisibility(View.GONE);
			penta1.setVisibility(View.GONE);
		}
		// birth_dose opens bcg, vitk, opv0 and hepb under birth_diseMin, which closes them again.
		if(v==birth_dose){
			birth_dose.setVisibility(View.GONE);
			birth_diseMin.setVisibility(View.VISIBLE);
			bcg.setVisibility(View.VISIBLE);
			vitk.setVisibility(View.VISIBLE);
			opv0.setVisibility(View.VISIBLE);
			hepb.setVisibility(View.VISIBLE);

		}
		if(v==birth_diseMin){
			birth_dose.setVisibility(View.VISIBLE);
			birth_diseMin.setVisibility(View.GONE);
			bcg.setVisibility(View.GONE);
			vitk.setVisibility(View.GONE);
			opv0.setVisibility(View.GONE);
			hepb.setVisibility(View.GONE);
		}
		// The week10 and week14 pairs work the same way for opv2, dpt2, hepb2, penta2 and for
		// opv3, dpt3, hepb3, penta3.
		if(v==week10_dose){
			week10_dose.setVisibility(View.GONE);
			week10_Min.setVisibility(View.VISIBLE);
			opv2.setVisibility(View.VISIBLE);
			dpt2.setVisibility(View.VISIBLE);
			hepb2.setVisibility(View.VISIBLE);
			penta2.setVisibility(View.VISIBLE);
		}
		if(v==week10_Min){
			week10_dose.setVisibility(View.VISIBLE);
			week10_Min.setVisibility(View.GONE);
			opv2.setVisibility(View.GONE);
			dpt2.setVisibility(View.GONE);
			hepb2.setVisibility(View.GONE);
			penta2.setVisibility(View.GONE);
		} if(v==week14_dose){
			week14_dose.setVisibility(View.GONE);
			week14_Min.setVisibility(View.VISIBLE);
			opv3.setVisibility(View.VISIBLE);
			dpt3.setVisibility(View.VISIBLE);
			hepb3.setVisibility(View.VISIBLE);
			penta3.setVisibility(View.VISIBLE);
		}
		if(v==week14_Min){
			week14_dose.setVisibility(View.VISIBLE);
			week14_Min.setVisibility(View.GONE);
			opv3.setVisibility(View.GONE);
			dpt3.setVisibility(View.GONE);
			hepb3.setVisibility(View.GONE);
			penta3.setVisibility(View.GONE);
		}
		// month9_dose opens measles1, vitamina and je1; month9_Min closes them.
		if(v==month9_dose){
			month9_dose.setVisibility(View.GONE);
			month9_Min.setVisibility(View.VISIBLE);
			measles1.setVisibility(View.VISIBLE);
			vitamina.setVisibility(View.VISIBLE);
			je1.setVisibility(View.VISIBLE);
		}
		if(v==month9_Min){
			month9_dose.setVisibility(View.VISIBLE);
			month9_Min.setVisibility(View.GONE);
			measles1.setVisibility(View.GONE);
			vitamina.setVisibility(View.GONE);
			je1.setVisibility(View.GONE);
		}



		// Here the Min view is the collapsed header and the Max view the expanded one, the reverse
		// of the immunization pairs.
		if(v==ANCMin){
			ANCMin.setVisibility(View.GONE);
			ANC1.setVisibility(View.VISIBLE);
			ANC2.setVisibility(View.VISIBLE);
			ANC3.setVisibility(View.VISIBLE);
			ANC4.setVisibility(View.VISIBLE);
			ANCMax.setVisibility(View.VISIBLE);
		}
		if(v==ANCMax){
			ANCMin.setVisibility(View.VISIBLE);
			ANC1.setVisibility(View.GONE);
			ANC2.setVisibility(View.GONE);
			ANC3.setVisibility(View.GONE);
			ANC4.setVisibility(View.GONE);
			ANCMax.setVisibility(View.GONE);
		}



		// With arep_id 5 the EC row opens BeneficiaryWorkPlan with rep_ind 26, arep_id 1 and
		// cdate; otherwise it opens EcList with the codes alone, without rep_ind or cdate.
		if (v == workplanEC) {

			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",26);
				// The arep_id extra is fixed at 1 here and in the row launches below, not copied
				// from this screen's arep_id.
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent ECList = new Intent(getApplicationContext(), EcList.class);
				ECList.putExtra("asha_id", asha_id);
				ECList.putExtra("village", village1);
				ECList.putExtra("chc", chc1);
				ECList.putExtra("subcenter", subcenter1);
				ECList.putExtra("block", block1);
				ECList.putExtra("distt", distt1);
				ECList.putExtra("anm_id", anm_id);
				ECList.putExtra("state_code", state_code);
				ECList.putExtra("district_code", district_code);
				ECList.putExtra("healthblock_code", healthblock_code);
				ECList.putExtra("healthfacility_code", healthfacility_code);
				ECList.putExtra("healthsubfacility_code", healthsubfacility_code);
				ECList.putExtra("village_code", village_code);
				ECList.putExtra("taluka_code", taluka_code);
				ECList.putExtra("language", language);
				setLocale(language);
				startActivity(ECList);

			}
		}

		// Delivery and PNC rows open their list screens for any arep_id and send neither cdate nor
		// rep_ind.
		if (v == workplanDelivery) {
			Intent DeliveryList = new Intent(getApplicationContext(), Delivery_List.class);
			DeliveryList.putExtra("asha_id", asha_id);
			DeliveryList.putExtra("village", village1);
			DeliveryList.putExtra("chc", chc1);
			DeliveryList.putExtra("subcenter", subcenter1);
			DeliveryList.putExtra("block", block1);
			DeliveryList.putExtra("distt", distt1);
			DeliveryList.putExtra("anm_id", anm_id);
			DeliveryList.putExtra("language", language);
			DeliveryList.putExtra("state_code", state_code);
			DeliveryList.putExtra("district_code", district_code);
			DeliveryList.putExtra("healthblock_code", healthblock_code);
			DeliveryList.putExtra("healthfacility_code", healthfacility_code);
			DeliveryList.putExtra("healthsubfacility_code", healthsubfacility_code);
			DeliveryList.putExtra("village_code", village_code);
			DeliveryList.putExtra("taluka_code", taluka_code);
			setLocale(language);
			startActivity(DeliveryList);
		}
		if (v == workplanPNC) {
			Intent PNCList = new Intent(getApplicationContext(), PncVisit_List.class);
			PNCList.putExtra("asha_id", asha_id);
			PNCList.putExtra("village", village1);
			PNCList.putExtra("chc", chc1);
			PNCList.putExtra("subcenter", subcenter1);
			PNCList.putExtra("block", block1);
			PNCList.putExtra("distt", distt1);
			PNCList.putExtra("anm_id", anm_id);
			PNCList.putExtra("language", language);
			PNCList.putExtra("state_code", state_code);
			PNCList.putExtra("district_code", district_code);
			PNCList.putExtra("healthblock_code", healthblock_code);
			PNCList.putExtra("healthfacility_code", healthfacility_code);
			PNCList.putExtra("healthsubfacility_code", healthsubfacility_code);
			PNCList.putExtra("village_code", village_code);
			PNCList.putExtra("taluka_code", taluka_code);
			setLocale(language);
			startActivity(PNCList);
		}

		// ANC1 opens BeneficiaryWorkPlan with arep_id 5 and Blist otherwise.
		if (v == ANC1) {

			Intent Blist = new Intent(getApplicationContext(), arep_id == 5 ? BeneficiaryWorkPlan.class : Blist.class);
			// rep_ind 12 marks the ANC1 row; ANC2, ANC3 and ANC4 send 13, 14 and 15.
			Blist.putExtra("rep_ind", 12);
			Blist.putExtra("arep_id", 1);
			Blist.putExtra("cdate", cdate);
			Blist.putExtra("asha_id", asha_id);
			Blist.putExtra("village", village1);
			Blist.putExtra("chc", chc1);
			Blist.putExtra("subcenter", subcenter1);
			Blist.putExtra("block", block1);
			Blist.putExtra("distt", distt1);
			Blist.putExtra("anm_id", anm_id);
			Blist.putExtra("language", language);
			Blist.putExtra("state_code", state_code);
			Blist.putExtra("district_code", district_code);
			Blist.putExtra("healthblock_code", healthblock_code);
			Blist.putExtra("healthfacility_code", healthfacility_code);
			Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
			Blist.putExtra("village_code", village_code);
			Blist.putExtra("taluka_code", taluka_code);
			setLocale(language);
			startActivity(Blist);

		}
		if (v == ANC2) 
		{

			// ANC2 sends the same extras in both branches; only the target class depends on
			// arep_id, as in the row branches that follow.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind", 13);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind", 13);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}

		if (v == ANC3) 
		{

			// ANC3 sends rep_ind 14 to BeneficiaryWorkPlan when arep_id is 5, otherwise to Blist.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind", 14);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind", 14);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}

		}
		if (v == ANC4) {
			// ANC4 sends rep_ind 15 with the same branch on arep_id.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind", 15);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind", 15);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == bcg) {
			// bcg sends rep_ind 0. The immunization rows use 0 to 11, then 16 to 19 and 21 to 23,
			// each value fixed per row.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",0);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind", 0);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}

		if (v == dpt1) {
			// dpt1 sends rep_ind 1; the dpt2 and dpt3 branches below send 2 and 3.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",1);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind", 1);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == dpt2) 
		{

			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",2);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind", 2);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == dpt3) 
		{


			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",3);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind", 3);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == hepb1) {

			// hepb1 sends rep_ind 4; hepb2 and hepb3 below send 5 and 6.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",4);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",4);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == hepb2) {

			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",5);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",5);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == hepb3) {


			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",6);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);

				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",6);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		
		
		if (v == measles1) {


			// measles1 sends rep_ind 7 and vitamina, below, sends 8.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",7);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",7);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == vitamina) {


			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",8);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",8);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == opv1) {


			// opv1 sends rep_ind 9; opv2 and opv3 below send 10 and 11.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",9);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",9);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == opv2) 
		{	
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",10);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",10);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == opv3) 
		{

			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",11);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",11);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == opv0) {


			// opv0 sends rep_ind 16, following the ANC values rather than the other opv rows.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",16);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",16);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == opvb) {


			// opvb sends rep_ind 17 and measles2, below, sends 18.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",17);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",17);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == measles2) {


			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",18);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",18);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == dptb1) 
		{


			// dptb1 sends rep_ind 19 with the same pair of targets.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",19);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",19);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		
		if (v == penta1) 
		{
			// penta1 sends rep_ind 21; penta2 and penta3 below send 22 and 23.
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",21);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind", 21);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == penta2) {


			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",22);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",22);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
		if (v == penta3) 
		{
			
			if (arep_id == 5) 
			{
				Intent Blist = new Intent(getApplicationContext(), BeneficiaryWorkPlan.class);
				Blist.putExtra("rep_ind",23);
				Blist.putExtra("arep_id",1);
				Blist.putExtra("cdate",cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}	
			else
			{
				Intent Blist = new Intent(getApplicationContext(), Blist.class);
				Blist.putExtra("rep_ind",23);
				Blist.putExtra("arep_id", 1);
				Blist.putExtra("cdate", cdate);
				Blist.putExtra("asha_id", asha_id);
				Blist.putExtra("village", village1);
				Blist.putExtra("chc", chc1);
				Blist.putExtra("subcenter", subcenter1);
				Blist.putExtra("block", block1);
				Blist.putExtra("distt", distt1);
				Blist.putExtra("anm_id", anm_id);
				Blist.putExtra("language", language);
				Blist.putExtra("state_code", state_code);
				Blist.putExtra("district_code", district_code);
				Blist.putExtra("healthblock_code", healthblock_code);
				Blist.putExtra("healthfacility_code", healthfacility_code);
				Blist.putExtra("healthsubfacility_code", healthsubfacility_code);
				Blist.putExtra("village_code", village_code);
				Blist.putExtra("taluka_code", taluka_code);
				setLocale(language);
				startActivity(Blist);
			}
		}
	}
	
	
	/**
	 * Resets the due date to today and refreshes the counts through fetchFilterData.
	 */
	public void setCurrentDateOnView() {

		final Calendar c = Calendar.getInstance();
		year  = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day   = c.get(Calendar.DAY_OF_MONTH);

		// set current date into textview
		due_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
		// fetchFilterData writes the same due_date text again and rebuilds cdate in padded form,
		// replacing the unpadded value from onCreate.
		fetchFilterData();
	}

	/**
	 * Attaches the first date picker to due_date_button, looking the button up again by id.
	 */
	public void addListenerOnButton() {

		due_date_button = (ImageButton) findViewById(R.id.due_date_button);

		due_date_button.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// showDialog uses managed dialogs: onCreateDialog runs on the first show for an id
				// and that dialog is reused afterwards, so year, month and day seed the picker
				// only the first time and later opens keep the picker's own last state.
				showDialog(DATE_DIALOG_ID);

			}

		});

	}
	/**
	 * Creates the picker for each request code. Each picker starts at its stored date, gets a
	 * cancel listener from GlobalVariable.clearDateField for its text field, and reports picks to
	 * its own listener. Ids other than the two constants get no dialog.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			final DatePickerDialog datePickerDialog =
			new DatePickerDialog(this,datePickerListener, year, month,
					day);
			// The cancel listener comes from GlobalVariable for due_date; year, month and day
			// change only through datePickerListener, so cancelling leaves cdate and the counts as
			// they were.
			datePickerDialog.setOnCancelListener((((GlobalVariable)(WorkPlan_menu_vhsn.this.getApplication())).clearDateField(due_date)));
			datePickerDialog.getDatePicker();
			Calendar.getInstance();

			return datePickerDialog;
		case DATE_DIALOG_ID1:
			final DatePickerDialog datePickerDialog1 =
			new DatePickerDialog(this,datePickerListener1, year1, month1,
					day1);
			datePickerDialog1.setOnCancelListener((((GlobalVariable)(WorkPlan_menu_vhsn.this.getApplication())).clearDateField(due_date_from)));
			datePickerDialog1.getDatePicker();
			Calendar.getInstance();

			return datePickerDialog1;
		}
		return null;
	}

	/**
	 * Copies the picked date into year, month and day, parses it into dtdue_date and calls
	 * fetchFilterData. Picking month index 11, day 31 gives cdate year-12-31 and a fresh set of
	 * counts for that day.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selYear, int selMonth,
				int selDay) {
			Calendar.getInstance().set(selYear, selMonth, selDay);
			WorkPlan_menu_vhsn.this.year = selYear;
			WorkPlan_menu_vhsn.this.month = selMonth;
			WorkPlan_menu_vhsn.this.day = selDay;
			try {
				dtdue_date =formatter.parse(year+"-"+(month+1)+"-"+day);
			} catch (ParseException e) {

				e.printStackTrace();
			}
			fetchFilterData();

		}
	};

	/**
	 * Copies the picked date into year1, month1 and day1, parses it into dtdue_date_from and
	 * rewrites the due_date_from text; it does not call fetchFilterData, so the counts stay on the
	 * due date.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int selYear, int selMonth,
				int selDay) {
			Calendar.getInstance().set(selYear, selMonth, selDay);
			WorkPlan_menu_vhsn.this.year1 = selYear;
			WorkPlan_menu_vhsn.this.month1 = selMonth;
			WorkPlan_menu_vhsn.this.day1 = selDay;
			try {
				dtdue_date_from =formatter.parse(year1+"-"+(month1+1)+"-"+day1);
			} catch (ParseException e) {

				e.printStackTrace();
			}
			// set selected date into textview
			due_date_from.setText(String.format("%d-%s-%d", day1, DBAdapter.hmstr[month1], year1));

		}
	};

	/**
	 * Rebuilds the due_date text and cdate from year, month and day, then re-queries each
	 * date-based count. It assumes mydb and the count views are already assigned, which is why
	 * onCreate reaches it last.
	 */
	private void fetchFilterData() {
		// The label takes the month text from DBAdapter.hmstr at the zero-based month index, with
		// day and year unpadded.
		due_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
		// %04d pads the year to four digits and %02d pads month and day, with month shifted from
		// zero-based; month index 0 and day 7 give year-01-07.
		cdate = String.format("%04d-%02d-%02d", year,month+1,day);
		PrintLogClass.printLogE("WorkPlan_menu_vhsn.java","cdate :-> "+cdate);
		workplanImmuCount.setText(mydb.getImmucount(cdate));
		workplanANCCount.setText(mydb.getANCcount(cdate));
		ANC1Count.setText(mydb.getAnc1(cdate));
		ANC2Count.setText(mydb.getAnc2(cdate));
		ANC3Count.setText(mydb.getAnc3(cdate));
		ANC4Count.setText(mydb.getAnc4(cdate));
		bcg_count.setText(mydb.getBCG(cdate));
		dpt1_count.setText(mydb.getDPT1(cdate));
		dpt2_count.setText(mydb.getDPT2(cdate));
		dpt3_count.setText(mydb.getDPT3(cdate));
		hepb_count.setText(mydb.getHepb0(cdate));
		hepb1_count.setText(mydb.getHepb1(cdate));
		hepb2_count.setText(mydb.getHepb2(cdate));
		hepb3_count.setText(mydb.getHepb3(cdate));
		measles1_count.setText(mydb.getMeaseals(cdate));
		vitamina_count.setText(mydb.getVitamina(cdate));
		opv1_count.setText(mydb.getOpv1(cdate));
		opv2_count.setText(mydb.getOpv2(cdate));
		opv3_count.setText(mydb.getOpv3(cdate));
		opv0_count.setText(mydb.getOpv0(cdate));
		opvb_count.setText(mydb.getOpvBooster(cdate));
		measles2_count.setText(mydb.getMeasles2(cdate));
		dptb1_count.setText(mydb.getdptBooster1(cdate));
		penta1_count.setText(mydb.getPentavalent1(cdate));
		penta2_count.setText(mydb.getPentavalent2(cdate));
		penta3_count.setText(mydb.getPentavalent3(cdate));
		je1_count.setText(mydb.getje1(cdate));
		je2_count.setText(mydb.getje2(cdate));
		vitk_Count.setText(mydb.getvitk(cdate));
		vitamina2_count.setText(mydb.getvitamina2(cdate));
		vitamina3_count.setText(mydb.getvitamina3(cdate));
		vitamina4_count.setText(mydb.getvitamina4(cdate));
		vitamina5_count.setText(mydb.getvitamina5(cdate));
		vitamina6_count.setText(mydb.getvitamina6(cdate));
		vitamina7_count.setText(mydb.getvitamina7(cdate));
		vitamina8_count.setText(mydb.getvitamina8(cdate));
		vitamina9_count.setText(mydb.getvitamina9(cdate));
	}
	
	/**
	 * Sets year1, month1 and day1 to today and shows them in due_date_from; unlike
	 * setCurrentDateOnView it does not touch cdate.
	 */
	public void setCurrentDateOnView1() {

		final Calendar c = Calendar.getInstance();
		year1  = c.get(Calendar.YEAR);
		month1 = c.get(Calendar.MONTH);
		day1   = c.get(Calendar.DAY_OF_MONTH);

		// set current date into textview
		due_date_from.setText(String.format("%d-%s-%d", day1, DBAdapter.hmstr[month1], year1));
	}

	/**
	 * Attaches the second picker to due_date_from_button; the managed-dialog reuse described for
	 * the first picker applies here too.
	 */
	public void addListenerOnButton1() {

		due_date_from_button = (ImageButton) findViewById(R.id.due_date_from_button);

		due_date_from_button.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID1);

			}

		});

	}

	/**
	 * Receives no spinner events, because each spinner's listener is replaced by an anonymous one
	 * in onCreate.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	/**
	 * Reapplies the GlobalVariable locale on each resume; updateConfiguration affects later
	 * resource lookups, while text already set on views stays until it is set again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.setLocale("");                    
	}
	
	/**
	 * Ignores lang and reads the locale from GlobalVariable, then writes it into the resources'
	 * configuration through updateConfiguration so that later getString calls resolve in that
	 * language.
	 */
	@Override
	public void setLocale(String lang) {
	
		String language=((GlobalVariable)getApplication()).getLocale();
		Locale newLocale = new Locale(language);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = newLocale;
		res.updateConfiguration(conf, dm);
	}
	
	
	/**
	 * Alert with a localized title and OK button; the button handler is empty and the dialog
	 * closes by the default button behaviour.
	 */
	@Override
	public void showAlert(String message) {
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.lb_wst_alert))
		.setMessage(message)
		.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	
	/**
	 * Returns village names for a subcenter code. The code "all", in any case, yields the single
	 * entry All without a query; any other code runs getSelectVillageNewVillageDets and collects
	 * village_name in cursor order, giving an empty list when there are no rows. A null code
	 * throws NullPointerException at equalsIgnoreCase.
	 */
	public List<String> getAllVillageList(String healthsubfacility_code) {
		List<String> VillageNames = new ArrayList<String>();
		if(!healthsubfacility_code.equalsIgnoreCase("all")){
			c = mydb.getSelectVillageNewVillageDets(healthsubfacility_code);
			if (c.moveToFirst()) {
				do {
					VillageNames.add(c.getString(c.getColumnIndex("village_name")));

				} while (c.moveToNext());
			}
			c.close();
		}else{
			VillageNames.add("All");
		}
		return VillageNames;
	}
	/**
	 * Collects asha_name from each row of getSelectAsha in cursor order, using and closing the
	 * shared cursor; with no rows the list is empty.
	 */
	public List<String> getAllAshaList() {
		List<String> AshaNames = new ArrayList<String>();
		c = mydb.getSelectAsha();
		if (c.moveToFirst()) {
			do {
				AshaNames.add(c.getString(c.getColumnIndex("asha_name")));
			} while (c.moveToNext());
		}
		c.close();
		return AshaNames;
	}
	@Override
	public void Pback(View v) {
		// Ends this activity and returns to whatever screen is below it on the back stack.
		finish();
	}
	/**
	 * Starts Home with finish_all set. With CLEAR_TOP and SINGLE_TOP, an existing Home in the task
	 * has the activities above it cleared, this one included, and receives the intent through
	 * onNewIntent instead of being recreated.
	 */
	@Override
	public void Phome(View v) {
		Intent home = new Intent(getApplicationContext(), Home.class);
		home.putExtra("finish_all", true);
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(home);
	}

}
