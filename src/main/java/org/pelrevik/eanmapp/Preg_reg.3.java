package org.pelrevik.eanmapp;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerFeet;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerInch;
import org.pelrevik.control.NumberPickerPreg;
import org.pelrevik.control.NumberPickerWeight;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;

// Pregnancy registration screen.
public class Preg_reg extends SuperActivity {
	private int year;
	private int month;
	private int day;
	private int monthmc;
	private int daymc;

	Bundle extras;

	String healthblock_code, healthfacility_code,
			healthsubfacility_code, district_code,
			HealthFacility_Type;
	String name1, hname1, mobile1, adhar1, address1, ecs1,
			hadhar1, rchSrNo, ecs_id, anm_id, rch_id, mobile_name;
	private DBAdapter mydb;
	Cursor c;

	Spinner bank_name, asha, delivery_loc, delivery_planned, blood_group;

	RadioGroup hiv_result, blood_test, hiv, past_health,
			preg_comp, bpl, jsy, first_preg, caste, preg_comp2;
	EditText hiv_date, acc_no, adhar, account_no, branch_name,
			ifsc_code, hname, mobile, address, name, bmi, edd, last_lmp,
			rchID, rchSr_no, preg_dob, dplannedOther, reg12week;
	TextView last_visit_date;
	LinearLayout lay17, lay_branch, lay_acc, lay_ifsc, LinearLayout1,
			LinearLayout2,ll_qrCodeScanner, lay_blood_group, lay_tpreg_comp1, lay_tpreg_comp, lay_plannedOther, lay_delivery_loc,hbsagMainLL,	lay1, lay2, lay3, lay4, lay5, lay6, lay39, lay40, lay41, lay42, lay43, lay44, lay_hage,
			lay45, lay_age, lay_preg_dob, ll_baadhaar,llRow2,
			lay_illother, lay_lcompother, lay_compother, lay14, lay13, lay33,lay_tpast_health;

	EditText et_qrCode,et_financial_year;
	RadioButton hivp, hivne, first_pregn, first_pregy,
			 hivy, blood_testy, abnormal, normal, preg_comp_yes, preg_comp1_yes, other1, bply, bpln, bplnk;

	String preg_comp1;
	TextView btn_height;
	public ImageLoader imageLoader;

	private static int TAKE_PICTURE;

	Date dtcdate, dtreg_date;
	NumberPickerAge age;
	NumberPickerHage hage;
	ToggleButton internet_status,internet_status1;
	static boolean radio_on;
	ImageButton date_vdrl, date_hiv, date_last_lmp, date_reg, buttonPreg_dob;
	Button back2,next1,next2,cont;
	NumberPickerFeet feet;
	ImageView bimage;
	NumberPickerInch inch;
	NumberPickerPreg live_birth;
	NumberPickerPreg miscarriage_no;
	NumberPickerPreg death_birth;
	Integer caste11, bpl11;
	String asha_id, bank_name1;
	String msg, height;
	String label, label1, label2, _id, arep_id, cdate, ifsc_code1, branch_name1, acc_no1;
	private String Wife_DOB;
	private String ec_reg_date;
	EditText compother, lcompother, illother;

	List<String> lables,lables2,lables3;
	List<String> lastPregnancyOutcome,lastToLastPregnancyOutcome;

	ArrayAdapter myAdap;
	String language;
	ArrayAdapter<String> dataAdapter2;
	ArrayAdapter<String> dataAdapter11;
	ArrayAdapter<String> dataAdapter111;
	private String all_ex_delivery_loction;
	private boolean is_preg_reg_completed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preg_reg);
		setLocale("");

		GlobalVariable globalVariable = (GlobalVariable) getApplicationContext();
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);

		// Connectivity is read only once here, so the icons show the state at screen creation.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
			internet_status1.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
			internet_status1.setBackgroundResource(R.drawable.btn_internet1);
		}

		ds.setAlbumin("");
		ds.setSugar("");

		et_financial_year =(EditText) findViewById(R.id.et_financial_year);

		llRow2 =(LinearLayout)findViewById(R.id.llRow2) ;
		llRow2.setVisibility(View.GONE);

			hbsagMainLL=(LinearLayout)findViewById(R.id.hbsagMainLL);
	    hbsagMainLL.setVisibility(View.GONE);


		lay17 = (LinearLayout) findViewById(R.id.lay17);
		lay_branch = (LinearLayout) findViewById(R.id.lay_branch);
		lay_acc = (LinearLayout) findViewById(R.id.lay_acc);
		lay_ifsc = (LinearLayout) findViewById(R.id.lay_ifsc);
		LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
		LinearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
		lay_blood_group = (LinearLayout) findViewById(R.id.lay_blood_group);
		lay13 = (LinearLayout) findViewById(R.id.lay13);
		lay14 = (LinearLayout) findViewById(R.id.lay14);
		lay33 = (LinearLayout) findViewById(R.id.lay33);
		lay_tpreg_comp1 = (LinearLayout) findViewById(R.id.lay_tpreg_comp1);
		lay_tpreg_comp = (LinearLayout) findViewById(R.id.lay_tpreg_comp);
		lay_plannedOther = (LinearLayout) findViewById(R.id.lay_plannedOther);
		lay_delivery_loc = (LinearLayout) findViewById(R.id.lay_delivery_loc);
		et_qrCode = (EditText) findViewById(R.id.et_qrCode);
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay2 = (LinearLayout) findViewById(R.id.lay2);
		lay3 = (LinearLayout) findViewById(R.id.lay3);
		lay4 = (LinearLayout) findViewById(R.id.lay4);
		lay5 = (LinearLayout) findViewById(R.id.lay5);
		lay6 = (LinearLayout) findViewById(R.id.lay6);
		lay39 = (LinearLayout) findViewById(R.id.lay39);
		lay40 = (LinearLayout) findViewById(R.id.lay40);
		lay41 = (LinearLayout) findViewById(R.id.lay41);
		lay42 = (LinearLayout) findViewById(R.id.lay42);
		lay43 = (LinearLayout) findViewById(R.id.lay43);
		lay44 = (LinearLayout) findViewById(R.id.lay44);
		lay_hage = (LinearLayout) findViewById(R.id.lay_hage);
		lay45 = (LinearLayout) findViewById(R.id.lay45);
		lay_age = (LinearLayout) findViewById(R.id.lay_age);

		lay_preg_dob = (LinearLayout) findViewById(R.id.lay_preg_dob);
		lay_illother = (LinearLayout) findViewById(R.id.lay_illother);

		ll_baadhaar = (LinearLayout) findViewById(R.id.ll_baadhaar);
		ll_qrCodeScanner = (LinearLayout) findViewById(R.id.ll_qrCodeScanner);
		view_1 = (View) findViewById(R.id.view_1);
		view_2 = (View) findViewById(R.id.view_2);
		view_3 = (View) findViewById(R.id.view_3);
		view_4 = (View) findViewById(R.id.view_4);
		view_5 = (View) findViewById(R.id.view_5);
		view_6 = (View) findViewById(R.id.view_6);
		view_7 = (View) findViewById(R.id.view_7);
		view_8 = (View) findViewById(R.id.view_8);
		view_9 = (View) findViewById(R.id.view_9);
		view_1.setVisibility(View.GONE);
		view_2.setVisibility(View.GONE);
		view_3.setVisibility(View.GONE);
		view_4.setVisibility(View.GONE);
		view_5.setVisibility(View.GONE);
		view_6.setVisibility(View.GONE);
		view_7.setVisibility(View.GONE);
		view_8.setVisibility(View.GONE);
		view_9.setVisibility(View.GONE);
		ll_baadhaar.setVisibility(View.GONE);
		ll_qrCodeScanner.setVisibility(View.GONE);

		QrCodeOnClick();
		lay_lcompother = (LinearLayout) findViewById(R.id.lay_lcompother);
		lay_compother = (LinearLayout) findViewById(R.id.lay_compother);
		lay_tpast_health = (LinearLayout) findViewById(R.id.lay_tpast_health);
		lay45 = (LinearLayout) findViewById(R.id.lay45);
		vdrlp = (RadioButton) findViewById(R.id.vdrlp);
		vdrlne = (RadioButton) findViewById(R.id.vdrlne);
		hivp = (RadioButton) findViewById(R.id.hivp);
		hivne = (RadioButton) findViewById(R.id.hivne);
		blood_testy = (RadioButton) findViewById(R.id.blood_testy);

		last_lmp = (EditText) findViewById(R.id.last_lmp);
		last_visit_date = (TextView) findViewById(R.id.last_visit_date);
		edd = (EditText) findViewById(R.id.edd);
		weekReg = (EditText) findViewById(R.id.weekReg);

		tpreg_comp = (TextView) findViewById(R.id.tpreg_comp);
		tpreg_comp1 = (TextView) findViewById(R.id.tpreg_comp1);
		tpast_health = (TextView) findViewById(R.id.tpast_health);

		sage = (RadioGroup) findViewById(R.id.sage);
		sagey = (RadioButton) findViewById(R.id.sagey);
		sagen = (RadioButton) findViewById(R.id.sagen);

		abnormal = (RadioButton) findViewById(R.id.abnormal);
		normal = (RadioButton) findViewById(R.id.normal);

		preg_comp_yes = (RadioButton) findViewById(R.id.preg_comp_yes);
		preg_comp1_yes = (RadioButton) findViewById(R.id.preg_comp1_yes);

		vdrly = (RadioButton) findViewById(R.id.vdrly);
		hivy = (RadioButton) findViewById(R.id.hivy);
		first_pregn = (RadioButton)findViewById(R.id.first_pregn);
		first_pregy = (RadioButton)findViewById(R.id.first_pregy);
		reg_date = (EditText) findViewById(R.id.reg_date);
		reg12week = (EditText)findViewById(R.id.reg12week);
		bmi = (EditText) findViewById(R.id.bmi);
		preg_dob = (EditText) findViewById(R.id.preg_dob);
		vdrl_date = (EditText) findViewById(R.id.vdrl_date);
		hiv_date = (EditText) findViewById(R.id.hiv_date);
		feet = (NumberPickerFeet) findViewById(R.id.feet);
		inch = (NumberPickerInch) findViewById(R.id.inch);
		caste = (RadioGroup) findViewById(R.id.caste);
		bpl = (RadioGroup) findViewById(R.id.bpl);
		bply = (RadioButton) findViewById(R.id.bply);
		bpln = (RadioButton) findViewById(R.id.bpln);
		bplnk = (RadioButton) findViewById(R.id.bplnk);
		sc = (RadioButton) findViewById(R.id.sc);
		st = (RadioButton) findViewById(R.id.st);
		other1 = (RadioButton) findViewById(R.id.other1);
		jsy = (RadioGroup) findViewById(R.id.jsy);
		first_preg = (RadioGroup) findViewById(R.id.first_preg);
		preg_comp = (RadioGroup) findViewById(R.id.preg_comp);
		preg_comp2 = (RadioGroup) findViewById(R.id.preg_comp1);
		blood_test = (RadioGroup) findViewById(R.id.blood_test);
		vdrl = (RadioGroup) findViewById(R.id.vdrl);
		hiv = (RadioGroup) findViewById(R.id.hiv);
		past_health = (RadioGroup) findViewById(R.id.past_health);
		hiv_result = (RadioGroup) findViewById(R.id.hiv_result);
		vdrl_result = (RadioGroup) findViewById(R.id.vdrl_result);
		weight_reg = (NumberPickerWeight) findViewById(R.id.weight_reg);
		age = (NumberPickerAge) findViewById(R.id.age);
		hage = (NumberPickerHage) findViewById(R.id.hage);
		total_delivery = (NumberPickerPreg) findViewById(R.id.total_delivery);
		live_birth = (NumberPickerPreg) findViewById(R.id.live_birth);
		miscarriage_no = (NumberPickerPreg) findViewById(R.id.miscarriage_no);
		death_birth = (NumberPickerPreg) findViewById(R.id.death_birth);
		date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);


		btn_height = (TextView) findViewById(R.id.btn_height);
		date_reg = (ImageButton) findViewById(R.id.date_reg);
		buttonPreg_dob = (ImageButton) findViewById(R.id.buttonPreg_dob);
		date_vdrl = (ImageButton) findViewById(R.id.date_vdrl);
		date_hiv = (ImageButton) findViewById(R.id.date_hiv);

		rchID = (EditText) findViewById(R.id.rchID);
		rchSr_no = (EditText) findViewById(R.id.rchSr_no);
		dplannedOther = (EditText) findViewById(R.id.et_dplannedOther);

		delivery_loc = (Spinner) findViewById(R.id.delivery_loc);
		name = (EditText) findViewById(R.id.name);
		illother = (EditText) findViewById(R.id.illother);
		lcompother = (EditText) findViewById(R.id.lcompother);
		compother = (EditText) findViewById(R.id.compother);
		address = (EditText) findViewById(R.id.address);
		address.setFilters(new InputFilter[]{filterAddress});

		hname = (EditText) findViewById(R.id.hname);
		mobile = (EditText) findViewById(R.id.mobile);
		adhar = (EditText) findViewById(R.id.adhar);

		account_no = (EditText) findViewById(R.id.acc_no);
		branch_name = (EditText) findViewById(R.id.branch_name);
		ifsc_code = (EditText) findViewById(R.id.ifsc_code);

		total_preg = (Spinner) findViewById(R.id.total_preg);
		religion = (Spinner) findViewById(R.id.religion);
		whose_mobile = (Spinner) findViewById(R.id.whose_mobile);
		blood_group = (Spinner) findViewById(R.id.blood_group);
		delivery_planned = (Spinner) findViewById(R.id.delivery_planned);
		result_preg = (Spinner) findViewById(R.id.result_preg);
		result_preg1 = (Spinner) findViewById(R.id.result_preg1);
		bank_name = (Spinner) findViewById(R.id.bank_name);
		subcenter = (Spinner) findViewById(R.id.subcenter);
		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		next1 = (Button) findViewById(R.id.next1);
		back2 = (Button) findViewById(R.id.back2);
		bimage = (ImageView) findViewById(R.id.bimage);
		takephoto = (RelativeLayout) findViewById(R.id.takephoto);
		scale = (ImageButton) findViewById(R.id.scale);
		next2 = (Button) findViewById(R.id.next2);
		cont = (Button) findViewById(R.id.cont);

		// default age and weight
		age.setValue(10);
		hage.setValue(10);
		weight_reg.setValue(29);

		// get data from the calling screen
		Bundle extras = getIntent().getExtras();
		this.extras = extras;
		if (extras != null) {
			if (extras.containsKey("asha_id")) {
				asha_id = extras.getString("asha_id");
			}
			if (extras.containsKey("cdate")) {
				this.cdate = extras.getString("cdate");
			}
			if (extras.containsKey("arep_id")) {
				arep_id = extras.getString("arep_id");
			}
			if (extras.containsKey("name")) {
				this.name1 = extras.getString("name");
			}
			if (extras.containsKey("hname")) {
				this.hname1 = extras.getString("hname");
			}
			if (extras.containsKey("mobile")) {
				this.mobile1 = extras.getString("mobile");
			}
			if (extras.containsKey("ecs")) {
				this.ecs1 = extras.getString("ecs");
			}
			if (extras.containsKey("adhar")) {
				this.adhar1 = extras.getString("adhar");
			}
			if (extras.containsKey("hadhar")) {
				this.hadhar1 = extras.getString("hadhar");
			}
			if (extras.containsKey("address")) {
				this.address1 = extras.getString("address");
			}
			if (extras.containsKey("age")) {
				this.age1 = extras.getString("age");
			}
			if (extras.containsKey("hage")) {
				this.hage1 = extras.getString("hage");

			}

			if (extras.containsKey("rchSrNo")) {
				this.rchSrNo = extras.getString("rchSrNo");
			}
			if (extras.containsKey("id")) {
				this.ecs_id = extras.getString("id");
			}
			if (extras.containsKey("state_code")) {
				this.state_code = extras.getString("state_code");
			}
			if (extras.containsKey("district_code")) {
				this.district_code = extras.getString("district_code");
			}
			if (extras.containsKey("healthblock_code")) {
				this.healthblock_code = extras.getString("healthblock_code");
			}
			if (extras.containsKey("healthfacility_code")) {
				this.healthfacility_code = extras.getString("healthfacility_code");
			}
			if (extras.containsKey("healthsubfacility_code")) {
				this.healthsubfacility_code = extras.getString("healthsubfacility_code");
			}
			if (extras.containsKey("village_code")) {
				this.village_code = extras.getString("village_code");
			}
			if (extras.containsKey("taluka_code")) {
				this.taluka_code = extras.getString("taluka_code");
			}
			if (extras.containsKey("HealthFacility_Type")) {
				this.HealthFacility_Type = extras.getString("HealthFacility_Type");
			}
			if (extras.containsKey("anm_id")) {
				this.anm_id = extras.getString("anm_id");
			}
			if (extras.containsKey("rch_id")) {
				this.rch_id = extras.getString("rch_id");
			}
			if (extras.containsKey("survey_date")) {
				this.survey_date = extras.getString("survey_date");
			}
			if (extras.containsKey("religion")) {
				this.religion11 = extras.getInt("religion");
			}
			if (extras.containsKey("caste")) {
				this.caste11 = extras.getInt("caste");
			}
			if (extras.containsKey("total_birth")) {
				this.total_born = extras.getInt("total_birth");
			}
			if (extras.containsKey("bpl")) {
				this.bpl11 = extras.getInt("bpl");
			}
			if (extras.containsKey("acc_no")) {
				this.acc_no1 = extras.getString("acc_no");
			}
			if (extras.containsKey("ifsc_code")) {
				this.ifsc_code1 = extras.getString("ifsc_code");
			}
			if (extras.containsKey("branch_name")) {
				this.branch_name1 = extras.getString("branch_name");
			}
			if (extras.containsKey("case_no")) {
				this.case_no = extras.getString("case_no");
			}
			if (extras.containsKey("bank_code")) {
				this.bank_code = extras.getInt("bank_code");
				this.bank_name1 = String.valueOf(extras.getInt("bank_code"));
			}
			if (extras.containsKey("subcenter")) {
				this.subcenter1 = extras.getString("subcenter");
			}
			if (extras.containsKey("whose_mobile")) {
				this.whose_mobile1 = extras.getString("whose_mobile");
			}
			if (extras.containsKey("reg_date")) {
				this.ec_reg_date = extras.getString("reg_date");
			}
			if (extras.containsKey("language")) {
				language = extras.getString("language");
			}

			if (extras.containsKey("Wife_DOB")) {
				this.Wife_DOB = extras.getString("Wife_DOB");
			}

			// An empty, null or literal "null" language falls back to "en". The value is used as a
			// suffix for column names such as "Name_" and "whose_mobile_name_".
			if (language == null || language.isEmpty() || language.equals("null")) {
				this.language = "en";
			}
		}
		preg_dob.setText(DBAdapter.strtodate(Wife_DOB));

		try {
			SharedPreferences sp = this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id = sp.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String versionName = AppUtils.getVersion(getApplicationContext());
		String anmidversion = anm_id + " | " + versionName;
		TextView heading = (MyTextView) findViewById(R.id.tvheading);
		TextView heading1 = (MyTextView) findViewById(R.id.tvheading1);
		TextView anmId = (MyTextView) findViewById(R.id.anmIdTV);
		TextView anmId1 = (MyTextView) findViewById(R.id.anmIdTV1);

		heading.setText(getResources().getString(R.string.lb_pr_pwr));
		heading1.setText(getResources().getString(R.string.lb_pr_pwr));
		anmId.setText(anmidversion);
		anmId1.setText(anmidversion);


		lay_lcompother.setVisibility(View.GONE);
		lay_compother.setVisibility(View.GONE);
		lay_age.setVisibility(View.GONE);
		lay_tpreg_comp1.setVisibility(View.GONE);
		lay_tpreg_comp.setVisibility(View.GONE);
		lay_plannedOther.setVisibility(View.GONE);
		lay_delivery_loc.setVisibility(View.GONE);
		lay1.setVisibility(View.GONE);
		lay2.setVisibility(View.GONE);
		lay3.setVisibility(View.GONE);
		lay4.setVisibility(View.GONE);
		lay5.setVisibility(View.GONE);
		lay6.setVisibility(View.GONE);
		lay39.setVisibility(View.GONE);
		lay40.setVisibility(View.GONE);
		lay41.setVisibility(View.GONE);


		ds.setPreg_comp("");
		ds.setPreg_comp1("");
		ds.setPast_illness("");
		lay_tpast_health.setVisibility(View.GONE);
		lay_illother.setVisibility(View.GONE);

		lay_blood_group.setVisibility(View.GONE);
		lay_delivery_loc.setVisibility(View.GONE);
		lay42.setVisibility(View.GONE);
		lay43.setVisibility(View.GONE);
		lay44.setVisibility(View.GONE);
		lay45.setVisibility(View.GONE);
		mydb = DBAdapter.getInstance(getApplicationContext());

		lables2 = getAllDplace();

		dataAdapter2 = new ArrayAdapter<String>(Preg_reg.this,
				android.R.layout.simple_spinner_item, lables2);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		delivery_planned.setAdapter(dataAdapter2);

		c = mydb.getReferCode(label2);
		c = mydb.getReligionName(this.religion11);

		last_visit_date.setText(DBAdapter.strtodate(survey_date));


		if (c.moveToFirst()) {
			// The religion is matched by its name in the current language, and that name is then
			// used to find the spinner position.
			religion_name = c.getString(c.getColumnIndex("Name_" + language));
		}

		c.close();



		lables = getAllReligion();
		dataAdapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
		dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		religion.setAdapter(dataAdapter11);
		myAdap = (ArrayAdapter) religion.getAdapter(); //cast to an ArrayAdapter
		spinnerPosition = myAdap.getPosition(religion_name);
		religion.setSelection(spinnerPosition);

		religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,int position, long arg3) {
				String religion2 = parent.getItemAtPosition(position).toString();
				c = mydb.getReligionCode(religion2);
				if (c.moveToFirst()) {
					religion1 = c.getString(c.getColumnIndex("id"));

				}

				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		lables3 = getAllBloodGroup();

		dataAdapter111 = new ArrayAdapter<String>(Preg_reg.this,
				android.R.layout.simple_spinner_item, lables3);
		dataAdapter111
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		blood_group.setAdapter(dataAdapter111);

		if (c != null)
			c.close();
		c = mydb.getReferCode(label1);
		final Calendar c1 = Calendar.getInstance();
		yearmc = c1.get(Calendar.YEAR);
		monthmc = c1.get(Calendar.MONTH);
		daymc = c1.get(Calendar.DAY_OF_MONTH);
		// Current system date
		cdate = yearmc + "-" + (monthmc + 1) + "-" + daymc;

		try {
			dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-"
					+ daymc);
		} catch (ParseException err) {
			err.printStackTrace();
		}

		// Stored BPL codes map to the buttons as 1 = bpln, 2 = bply and 99 = bplnk. Any other
		// value leaves all three unchanged.
		if (bpl11 == 1) {
			bpln.setChecked(true);
			bply.setChecked(false);
			bplnk.setChecked(false);

		} else if (bpl11 == 2) {
			bply.setChecked(true);
			bpln.setChecked(false);
			bplnk.setChecked(false);
		} else if (bpl11 == 99) {
			bply.setChecked(false);
			bpln.setChecked(false);
			bplnk.setChecked(true);
		}

		if (total_born > 0) {
			first_pregn.setChecked(true);
			total_preg.setSelection(total_born);
			lay1.setVisibility(View.VISIBLE);
			lay6.setVisibility(View.VISIBLE);
			lay39.setVisibility(View.VISIBLE);
			lay40.setVisibility(View.VISIBLE);
			lay41.setVisibility(View.VISIBLE);

		}



		// Caste codes 0 and 99 both select other1, 1 selects sc and 2 selects st.
		if (caste11 == 0 || caste11 == 99) {
			other1.setChecked(true);
		} else {
			if (caste11 == 1) {
				sc.setChecked(true);
			} else if (caste11 == 2) {
				st.setChecked(true);
			}
		}

		if (!TextUtils.isEmpty(age1)) {
			age.setValue(Float.parseFloat(age1));
		}
		if (hage1 != null) {
			hage.setValue(Float.parseFloat(hage1));

		}

		rchID.setText(rch_id);
		rchSr_no.setFilters(new InputFilter[] { new InputFilterMinMax("1","999")});

		try {
			Cursor cursor = mydb.getAllHealthIdRecordsByMobileId(ecs1);
			if (cursor != null) {
				cursor.moveToFirst();
				healthIdNumber = cursor.getString(cursor.getColumnIndex("HealthIdNumber"));
				cursor.close();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(name1)) {
			name.setEnabled(true);
		} else {
			name.setText(name1);
			name.setEnabled(true);
		}
		// The name stays editable only when no health ID number was found for this record.
		if (TextUtils.isEmpty(healthIdNumber)) {
			name.setEnabled(true);
			age.disableNumberPicker(true);
		}else{
			name.setEnabled(false);
			age.disableNumberPicker(false);
		}

		Pattern pattern;
		Matcher matcher;
		// A pre-filled name with any character other than letters, dots, question marks or spaces
		// is cleared so it must be retyped. The address check below also allows digits.
		pattern = Pattern.compile("[^a-z.? ]", Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(name.getText().toString());
		if (matcher.find()) {
			name.setFocusable(true);
			name.setFocusableInTouchMode(true);
			name.setClickable(true);
			name.setText("");
		}

		address.setFilters(new InputFilter[]{filterAddress});
		address.setText(address1);
		pattern = Pattern.compile("[^a-z0-9.? ]", Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(address.getText().toString());
		if (matcher.find()) {
			address.setFocusable(true);
			address.setFocusableInTouchMode(true);
			address.setClickable(true);
			address.setText("");
		}
		if (hname1 != null) {
			if (hname1.equalsIgnoreCase("NA")) {
				hname.setFocusable(true);
				hname.setFocusableInTouchMode(true);
				hname.setClickable(true);
				lay_hage.setVisibility(View.GONE);

			}
			hname.setText(hname1);
		}
		pattern = Pattern.compile("[^a-z.? ]", Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(hname.getText().toString());
		if (matcher.find()) {
			hname.setFocusable(true);
			hname.setFocusableInTouchMode(true);
			hname.setClickable(true);
			hname.setText("");
		}

		mobile.setText(mobile1);
		account_no.setText(acc_no1);
		branch_name.setText(branch_name1);
		ifsc_code.setText(ifsc_code1);
		ifsc_code.setFilters(new InputFilter[] { filter1, new InputFilter.LengthFilter(11)});

		List<String> parity = new ArrayList<String>();
		parity.add("Select");
		parity.add("1");
		parity.add("2");
		parity.add("3");
		parity.add("4");
		parity.add("5");
		parity.add("6");
		parity.add("7");
		parity.add("8");
		parity.add("9");
		parity.add("10");
		parity.add("11");
		parity.add("12");
		parity.add("13");
		parity.add("14");
		parity.add("15");

		ArrayAdapter<String> dataAdapter_ = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, parity);
		dataAdapter_.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		total_preg.setAdapter(dataAdapter_);

		// Counts 1–15 select the matching index. Any other count leaves the spinner on "Select".
		if (total_born == 1) {
			total_preg.setSelection(1);
			view_6.setVisibility(View.VISIBLE);

		} else if (total_born == 2) {
			total_preg.setSelection(2);
		} else if (total_born == 3) {
			total_preg.setSelection(3);
		} else if (total_born == 4) {
			total_preg.setSelection(4);
		} else if (total_born == 5) {
			total_preg.setSelection(5);
		}else if (total_born == 6) {
			total_preg.setSelection(6);
		}else if (total_born == 7) {
			total_preg.setSelection(7);
		}else if (total_born == 8) {
			total_preg.setSelection(8);
		}else if (total_born == 9) {
			total_preg.setSelection(9);
		}else if (total_born == 10) {
			total_preg.setSelection(10);
		}else if (total_born == 11) {
			total_preg.setSelection(11);
		}else if (total_born == 12) {
			total_preg.setSelection(12);
		}else if (total_born == 13) {
			total_preg.setSelection(13);
		}else if (total_born == 14) {
			total_preg.setSelection(14);
		}else if (total_born == 15) {
			total_preg.setSelection(15);
		}

		total_preg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
									   int position, long arg3) {
				// Index 0 "Select" counts as 0 pregnancies. From 1 up, the spinner index equals
				// the count, which is why total_born can be used as a position.
				String spinner_value = parent.getItemAtPosition(position).toString();
				if (spinner_value.equals("Select")) {
					spinner_value = "0";
				}
				total_preg1 = spinner_value;
				totalPreg = Integer.parseInt(spinner_value);
				if (spinner_value.equalsIgnoreCase("0")) {
					lay6.setVisibility(View.GONE);
					lay39.setVisibility(View.GONE);
					lay40.setVisibility(View.GONE);
					lay41.setVisibility(View.GONE);

					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);

					lay_tpreg_comp.setVisibility(View.GONE);

					lay_tpreg_comp1.setVisibility(View.GONE);

				} else if (spinner_value.equalsIgnoreCase("1")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.GONE);
					lay41.setVisibility(View.GONE);

					view_5.setVisibility(View.VISIBLE);
					view_6.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					// Any change of count clears the complication answers, the "other" texts and
					// the outcome choices. This keeps answers from rows that are now hidden from
					// being carried along.
					preg_comp.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();

					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg.setSelection(0);
				} else if (spinner_value.equalsIgnoreCase("2")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);

					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();

					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
				} else if (spinner_value.equalsIgnoreCase("3")
						|| spinner_value.equalsIgnoreCase("4")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);

					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();

					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
					tv1.setText(getResources().getString(R.string.totalpregAlert));
					tv1.setTextColor(Color.parseColor("#FFFF00"));
					tv1.setTextSize(25);
					// A View can have only one parent. tv1 is detached here so it can be attached
					// again wherever the alert is shown.
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null) {
						parent1.removeView(tv1);
					}
					// Three or four pregnancies set the alert text in yellow. Five or more use the
					// red text and colour below.
					msg = getResources().getString(R.string.lb_prg_alert);
				} else if (spinner_value.equalsIgnoreCase("5")
						|| spinner_value.equalsIgnoreCase("6")
						|| spinner_value.equalsIgnoreCase("7")
						|| spinner_value.equalsIgnoreCase("8")
						|| spinner_value.equalsIgnoreCase("9")
						|| spinner_value.equalsIgnoreCase("10")
						|| spinner_value.equalsIgnoreCase("11")
						|| spinner_value.equalsIgnoreCase("12")
						|| spinner_value.equalsIgnoreCase("13")
						|| spinner_value.equalsIgnoreCase("14")
						|| spinner_value.equalsIgnoreCase("15")) {
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.VISIBLE);
					lay41.setVisibility(View.VISIBLE);

					view_5.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					view_9.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					result_preg.setSelection(0);
					preg_comp2.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();

					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg1.setSelection(0);
					tv1.setText(getResources().getString(R.string.totalpregAlert1));
					tv1.setTextColor(Color.parseColor("#DF013A"));
					tv1.setTextSize(25);
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null) {
						parent1.removeView(tv1);
					}
					msg = getResources().getString(R.string.lb_prg_alert);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});



		if (c != null)
			c.close();

		c = mydb.getMobileName(whose_mobile1);
		if (c.moveToFirst()) {
			mobile_name = c.getString(c.getColumnIndex("whose_mobile_name_" + language));
		}

		c.close();

		List<String> arraySpinner1 = getAllwhoseMobile();
		ArrayAdapter<String> dataAdapter_Mobile = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, arraySpinner1);
		dataAdapter_Mobile.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		whose_mobile.setAdapter(dataAdapter_Mobile);

		c = mydb.getMobileCode(label);

		int mobilePosition = ((ArrayAdapter) whose_mobile.getAdapter()).getPosition(mobile_name);
		whose_mobile.setSelection(mobilePosition);

		lastPregnancyOutcome = getAllOutcomes();
		ArrayAdapter<String> outcomelabels = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lastPregnancyOutcome);
		outcomelabels
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		result_preg.setAdapter(outcomelabels);

		lastToLastPregnancyOutcome = getAllOutcomes();
		ArrayAdapter<String> outcomelabels2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, lastToLastPregnancyOutcome);
		outcomelabels2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		result_preg1.setAdapter(outcomelabels2);

		whose_mobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
									   int position, long arg3) {
				String spinner_value = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();

				c = mydb.getMobileCode(spinner_value);

				if (c.moveToFirst()) {
					whose_mobile1 = c.getString(c.getColumnIndex("whose_mobile_code"));
				}

				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		blood_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
									   int position, long arg3) {
				String spinner_value = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();

				c = mydb.getBgroupCode(spinner_value);

				if (c.moveToFirst()) {
					blood_group1 = c.getString(c.getColumnIndex("code"));
				}

				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		result_preg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,int position, long arg3) {
				String outcome1 = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();

				c = mydb.getOutcomeCode(outcome1);
				if (c.moveToFirst()) {
					result_preg2 = c.getString(c.getColumnIndex("code"));
					if (result_preg2.equals("2") || result_preg2.equals("3")) {
						showAlert(getResources().getString(R.string.outcome_of_last_pregnancy_msg));
					}
				}
				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		result_preg1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,int position, long arg3) {
				String outcome1 = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();

				c = mydb.getOutcomeCode(outcome1);
				if (c.moveToFirst()) {
					result_preg3 = c.getString(c.getColumnIndex("code"));
				}
				c.close();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		delivery_planned.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
									   int position, long arg3) {
				List<String> dlabels = new ArrayList<String>();
				String spinner_value = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();

				c = mydb.getDpalceCode(spinner_value);
				dplannedOther.getText().clear();
				if (c.moveToFirst()) {
					delivery_place1 = c.getString(c.getColumnIndex("id"));
				}

				c.close();
				// Place codes 21, 26, 27 and 99 show the free-text field for the planned delivery
				// place. All other codes hide it.
				if (delivery_place1.equalsIgnoreCase("26")|| delivery_place1.equalsIgnoreCase("27") || delivery_place1.equalsIgnoreCase("99") || delivery_place1.equalsIgnoreCase("21")) {
					lay_plannedOther.setVisibility(View.VISIBLE);
				} else {
					lay_plannedOther.setVisibility(View.GONE);
				}

				dlabels.clear();
				// For code "0" or a blank choice, no location list is loaded and the location row
				// keeps its previous visibility.
				if (delivery_place1.equalsIgnoreCase("0")|| spinner_value.trim().length() == 0) {
					// do nothing
				} else {
					Cursor cursorsdp = null;
					cursorsdp = getPHCCode(spinner_value);

					if (cursorsdp != null) {

						// No matching facilities hides the location row and shows a toast. A null
						// cursor instead falls back to the free-text field.
						if(cursorsdp.getCount()==0) {

							lay_delivery_loc.setVisibility(View.GONE);
							lay_plannedOther.setVisibility(View.GONE);
							Toasty.normal(Preg_reg.this, getResources().getString(R.string.lb_pr_cal), Toast.LENGTH_SHORT).show();

						}
						else {
							lay_delivery_loc.setVisibility(View.VISIBLE);
							lay_plannedOther.setVisibility(View.GONE);
							if (dlabels.size() == 0)
								dlabels.add("Select");
							// The cursor is fresh and positioned before the first row, so
							// moveToNext reads every row starting with the first. The list always
							// starts with "Select".
							while (cursorsdp.moveToNext()) {
								dlabels.add(cursorsdp.getString(cursorsdp.getColumnIndex("name_e")));
							}
							ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Preg_reg.this, android.R.layout.simple_spinner_item, dlabels);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							delivery_loc.setAdapter(dataAdapter);
						}
					} else {
						lay_delivery_loc.setVisibility(View.GONE);
						lay_plannedOther.setVisibility(View.VISIBLE);
					}

					if (cursorsdp != null)
						cursorsdp.close();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		delivery_loc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				try {
					String spinner_value2 = delivery_planned.getSelectedItem().toString();
					String spinner_value22 = delivery_loc.getSelectedItem().toString();
					all_ex_delivery_loction = spinner_value22;

					// The code column depends on the planned place: "village" reads vcode,
					// "subcentre" reads sid, and every other type reads pid. With several matches
					// the last row wins. If the lookup throws, the previous code is kept.
					switch (spinner_value2.toLowerCase()) {
						case "village":
							Cursor cs_ex1 = mydb.getVillageCodebasedName(spinner_value22);
							while (cs_ex1.moveToNext()) {
								ex_delivery_loc = cs_ex1.getString(cs_ex1.getColumnIndex("vcode"));
							}
							break;
						case "subcentre":
							Cursor cs_ex2 = mydb.getSubCodebasedName(spinner_value22);
							while (cs_ex2.moveToNext()) {
								ex_delivery_loc = cs_ex2.getString(cs_ex2.getColumnIndex("sid"));
							}
							break;

						default:
							Cursor cs_ex3 = mydb.getPID(spinner_value22);
							while (cs_ex3.moveToNext()) {
								ex_delivery_loc = cs_ex3.getString(cs_ex3.getColumnIndex("pid"));
							}
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		List<String> labels12 = getAllBankList();
		ArrayAdapter<String> dataAdapter12 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, labels12);
		dataAdapter12.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bank_name.setAdapter(dataAdapter12);
		// The stored bank code is used directly as a list position, so getAllBankList must return
		// banks in code order starting at position 0.
		bank_name.setSelection(bank_code);
		bank_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
													@Override
													public void onItemSelected(AdapterView<?> parent, View arg1,int position, long arg3) {
														String spinner_value = parent.getItemAtPosition(position).toString();
														c = mydb.getBankCode(spinner_value);
														if (c.moveToFirst()) {
															bank_name1 = c.getString(c.getColumnIndex("bank_code"));
														}
													}

													@Override
													public void onNothingSelected(AdapterView<?> arg0) {
													}
												}

		);
		List<String> labels = mydb.getAllSubCentersVillageDets();
		// Creating adapter for spinner
		final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Preg_reg.this, android.R.layout.simple_spinner_item, labels);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter);
		try {
			int spinnerPosition = labels.indexOf(subcenter1);
			subcenter.setSelection(spinnerPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}

		subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
									   int position, long arg3) {
				String spinner_value = parent.getItemAtPosition(position)
						.toString();

				c = mydb.getSubcenterCode(spinner_value);
				String userOri = "all";
				if (c.moveToFirst()) {
					healthsubfacility_code = c.getString(c
							.getColumnIndex("HealthSubFacility_Code"));
					subcenter1 = spinner_value;
				}

				// The second lookup overrides the code from the first when it finds a row. When
				// neither finds one, "all" is passed to the village list.
				c = mydb.getSubcenterCodeVillageDets(spinner_value);

				if (c.moveToFirst()) {
					userOri = c.getString(0);
					healthsubfacility_code = c.getString(0);
					subcenter1 = spinner_value;
				}

				// Fill village data into spinner
				List<String> labels = getAllVillageList(userOri);
				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						Preg_reg.this, android.R.layout.simple_spinner_item,
						labels);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter);

				// After the village list is rebuilt for the new subcentre, the saved village is
				// selected again if its name is in the list.
				try{
					String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
					if(villageName!=null && villageName.length()>0){
						int spinnerPosition = labels.indexOf(villageName);
						village.setSelection(spinnerPosition);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		List<String> labels_ga = getAllVillageList(healthsubfacility_code);
		ArrayAdapter<String> dataAdapter_ga = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, labels_ga);
		dataAdapter_ga.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter_ga);
		try{
			String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
			if(villageName!=null && villageName.length()>0){
				int spinnerPosition = labels_ga.indexOf(villageName);
				village.setSelection(spinnerPosition);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

		village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
									   int position, long arg3) {
				String village1 = parent.getItemAtPosition(position)
						.toString();
				if (c != null)
					c.close();
				c = mydb.getVillageCode(village1);

				Asha_lables.clear();
				if (c.moveToFirst()) {
					village_code = c.getString(c
							.getColumnIndex("village_code"));
				}
				c.close();

				c = mydb.getSelectAsha1(village_code);
				// The facility code is re-derived from the village and subcentre, so changing the
				// village also changes the facility.
				healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);

				try {
					Cursor cursorName = mydb.getSelectedAshaName(asha_id);
					if (cursorName != null && cursorName.moveToFirst()) {
						GetAsha_Name = cursorName.getString(cursorName.getColumnIndex("asha_name"));
					}

					cursorName.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (c.moveToFirst()) {
					do {

						if (Asha_lables.size() == 0)
							Asha_lables.add("Select");

						String ashaName = c.getString(c
								.getColumnIndex("asha_name"))
								+ "("
								+ c.getString(c
								.getColumnIndex("asha_code")) + ")";
						Asha_lables.add(ashaName);

					} while (c.moveToNext());

					// The label here must match the "name(code)" format that the asha listener
					// splits. The selection below builds the same format to find the saved ASHA,
					// and getPosition returns -1 when nothing matches.
					ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(Preg_reg.this, android.R.layout.simple_spinner_item, Asha_lables);
					ashaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					ashaAdapter.notifyDataSetChanged();
					asha.setAdapter(ashaAdapter);

					// An empty stored ASHA name is looked up under the fixed "ASHA Not
					// Available(code)" label instead of the name.
					if (GetAsha_Name.equalsIgnoreCase("")) {
						asha.setSelection(ashaAdapter.getPosition("ASHA Not Available(" + asha_id + ")"));
					} else {
						asha.setSelection(ashaAdapter.getPosition(GetAsha_Name + "(" + asha_id + ")"));
					}
				}

				if (c != null)
					c.close();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				asha.setAdapter(null);
			}

		});

		asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
									   int position, long arg3) {
				String intermtntEvent = parent.getItemAtPosition(position).toString();
				if (c != null)
					c.close();
				// the ASHA code is the text inside the last parentheses
				String[] ashaCode = intermtntEvent.split("\\(");
				int ln = ashaCode.length;
				asha_id = ashaCode[ln-1].replace(")","");
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		setCurrentDateOnView();
		addListenerOnButton();
		setCurrentDateOnView8();
		addListenerOnButton8();
		setCurrentDateOnView9();
		addListenerOnButton9();
		setCurrentDateOnView10();
		addListenerOnButton10();

		setCurrentDateOnView11();
		addListenerOnButton11();

		String occ_tmp = null;
		try {
			Cursor cursor;
			cursor = mydb.isPregRegCompleted(ecs_id, rch_id, case_no);
			cursor.moveToFirst();
			occ_tmp = cursor.getString(cursor.getColumnIndex("cnt"));
			reg_date_col = cursor.getString(cursor.getColumnIndex("reg_date"));
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A count of "0" means this case has no pregnancy registration yet, and the form starts on
		// page one. Otherwise it opens on page two with Back hidden, and _id is set the same way
		// next1 would set it.
		if (occ_tmp.equalsIgnoreCase("0")) {
			is_preg_reg_completed = false;
		} else {
			is_preg_reg_completed = true;
		}
		if (is_preg_reg_completed) {
			this._id = ecs_id + case_no;
			LinearLayout1.setVisibility(View.GONE);
			LinearLayout2.setVisibility(View.VISIBLE);
			back2.setVisibility(View.GONE);
		} else {
			LinearLayout1.setVisibility(View.VISIBLE);
			LinearLayout2.setVisibility(View.GONE);
			back2.setVisibility(View.VISIBLE);
		}
		mydb = DBAdapter.getInstance(getApplicationContext());

		next1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
				anm_id =  sp.getString("subid", "") ;
				Cursor cursor = mydb.getVillageDetails(healthsubfacility_code, village_code);
				if (cursor != null && cursor.moveToFirst()) {
					// The village record overrides the facility and taluka codes just before
					// validation, so the saved codes always come from the current subcentre and
					// village.
					healthfacility_code = cursor.getString(cursor.getColumnIndex("HealthFacilty_Code"));
					taluka_code = cursor.getString(cursor.getColumnIndex("Taluka_Code"));
				}

				if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
					// The default serial is a string join, not a sum: a count of 42 gives "421".
					// The field's 1–999 filter was installed on the view before this text is set.
					int totalPregWomen = Integer.parseInt(mydb.getTotalPregWomanCount()) ;
					rchSr_no.setText(totalPregWomen + "1");
				}

				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);

				// age stays 0 unless one of the two age modes sets it. A 0 fails the 10–49 check
				// below, so the form cannot pass without an age.
				double age = 0;
				if (sagey.isChecked()) {
					try {

						Date dt_dob = null;
						String sdt_dob = strpreg_dob;
						SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd");
						dt_dob = format.parse(sdt_dob);

						int diffYears = getDiffYears(dtreg_date, dt_dob);
						age = diffYears;
						age1 = String.valueOf(diffYears);

						Preg_reg.this.age.setValue(Double.parseDouble(age1));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (sagen.isChecked()) {
					age = (float) Preg_reg.this.age.getValue();
				}

				String address1 = address.getText().toString().trim();
				String pregDob = TextUtils.isEmpty(preg_dob.getText().toString()) ? "0" : preg_dob.getText().toString();

				// A date-of-birth text shorter than 5 characters is treated as missing, and the
				// empty field is turned into "0" above. Forcing age to 0 then routes the user to
				// the DOB message when the DOB mode is on, or to the age message otherwise.
				int dobLen = pregDob.length();
				if (dobLen < 5) {
					preg_dob.requestFocus();
					// without a date of birth the age is not trusted
					age = 0;
				}

				// The checks run in this order and only the first failure is reported. The form
				// moves to the second page only when every check passes.
				if (asha.getSelectedItem() == null || asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
					showAlert(getResources().getString(R.string.lb_ancv_psa));

				}  else if (whose_mobile1.equalsIgnoreCase("0")) {
					showAlert(getResources().getString(R.string.msgWhoseMo));
				}  else if (!(mobile.getText().toString().startsWith("6") || mobile.getText().toString().startsWith("7")
						|| mobile.getText().toString().startsWith("8") || mobile.getText().toString().startsWith("9"))) {
					// The error text is wrapped in white font markup so it stays readable on the
					// error popup.
					mobile.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
					mobile.requestFocus();
				} else if (mobile.getText().toString().length() != 10) {
					mobile.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
					mobile.requestFocus();
				}  else if (name.getText().toString().equalsIgnoreCase("")) {
					name.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterName) + "</font>"));
					name.requestFocus();
				}  else if (hname.getText().toString().equalsIgnoreCase("")) {
					hname.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterName) + "</font>"));
					hname.requestFocus();
				} else if (address.getText().toString().equalsIgnoreCase("")) {
					address.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterAddress) + "</font>"));
					address.requestFocus();
				} else if (address1.startsWith(".") || address1.startsWith(",") || address1.startsWith("/") || address1.startsWith("-")) {
					address.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.properEnterAddress) + "</font>"));
					showAlert(getResources().getString(R.string.properEnterAddress));
					address.requestFocus();
				} else if (strreg_date == null) {
					showAlert(getResources().getString(R.string.msgRegDate));

				} else if (age > 49 || age < 10) {

					if (sagey.isChecked()) {
						if (dobLen < 5) {
							showAlert(getResources().getString(R.string.msgDOB));
						} else {
							showAlert(getResources().getString(R.string.msgAgeError));
						}

					} else if (sagen.isChecked()) {
						showAlert(getResources().getString(R.string.msgAgeError));
					}

				} else if (lay_hage.getVisibility() == View.VISIBLE && ((float) hage.getValue() > 99 || (float) hage.getValue() < 10)) {
					showAlert(getResources().getString(R.string.bet_age_husband));

				} else if (adhar.getText().toString().length() < 12 && adhar.getText().toString().length() > 0) {
					showAlert(getResources().getString(R.string.msgAdhar));
				} else if (jsy.getCheckedRadioButtonId() == -1) {
					showAlert(getResources().getString(R.string.msgJSY));

				} else if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
					rchSr_no.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterRCH) + "</font>"));
					showAlert(getResources().getString(R.string.EnterRCH));
				} else {
					// _id combines ecs_id and case_no and names the photo file. The camera
					// handlers read it when tapped, so the file follows this value.
					_id = ecs_id + case_no;

					LinearLayout1.setVisibility(View.GONE);
					LinearLayout2.setVisibility(View.VISIBLE);
				}
			}
		});

		back2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout1.setVisibility(View.VISIBLE);
				LinearLayout2.setVisibility(View.GONE);
			}
		});

		imageLoader = new ImageLoader(this);
		String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + this._id + ".jpg";
		imageLoader.DisplayThumbnail(img_path, bimage);

		bimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the camera permission is not yet granted, the tap does nothing beyond the
				// request. The user must tap again after granting it.
				allPermission();
				if (ContextCompat.checkSelfPermission(Preg_reg.this, Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");

					// An existing photo only triggers a notice; the camera output then replaces
					// the same file.
					if (file.exists()) {
						Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
					}

					intent.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
									? FileProvider.getUriForFile(Preg_reg.this, "org.pelrevik.eanmapp.provider", file)
									: Uri.fromFile(file));

					startActivityForResult(intent, TAKE_PICTURE);
				}
			}
		});
		takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				allPermission();
				if (ContextCompat.checkSelfPermission(Preg_reg.this, Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");

					if (file.exists()) {
						Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
					}

					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
									? FileProvider.getUriForFile(Preg_reg.this, "org.pelrevik.eanmapp.provider", file)
									: Uri.fromFile(file));

					startActivityForResult(intent, TAKE_PICTURE);
				}
			}
		});

		scale.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A weight of 0 opens the Weight screen. Any other value is only range-checked,
				// with 40 or less, or more than 60, flagged. The picker starts at 29, so the
				// Weight screen opens only after the value is set to 0.
				if ((float) weight_reg.getValue() != 0) {
					if (((float) weight_reg.getValue() <= 40)
							|| ((float) weight_reg.getValue() > 60)) {
						tv1.setText(getResources().getString(R.string.weightAlert));
						tv1.setTextColor(Color.parseColor("#DF013A"));
						tv1.setTextSize(25);
						ViewGroup parent1 = (ViewGroup) tv1.getParent();
						if (parent1 != null) {
							parent1.removeView(tv1);
						}
						msg = getResources().getString(R.string.lb_prg_weightalert);
						lay14.setBackgroundColor(Color.parseColor("#DF013A"));
					} else {
						lay14.setBackgroundColor(Color.TRANSPARENT);
					}

				} else {
					Intent intent = new Intent(getApplicationContext(), Weight.class);

					startActivityForResult(intent, mRequestCode);
				}
			}

		});

		btn_height.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The height is rounded to a whole number before the comparison. Values below 144
				// flag the row in red, and otherwise the highlight is cleared.
				height = Long.toString(Math.round(feet.getValue()));
				if (Float.valueOf(Float.parseFloat((height
						.equalsIgnoreCase("") ? "-1" : height))) < 144) {
					tv1.setText("");
					tv1.setText(getResources().getString(R.string.heightAlert));
					tv1.setTextColor(Color.parseColor("#DF013A"));
					tv1.setTextSize(25);
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null) {
						parent1.removeView(tv1);
					}
					msg = getResources().getString(R.string.lb_prg_heightalert);
					lay13.setBackgroundColor(Color.parseColor("#DF013A"));
				} else {
					lay13.setBackgroundColor(Color.TRANSPARENT);
				}

				// BMI comes from the picker value read in centimetres. For 150 and a weight of 50:
				// 150 / 2.54 = 59.06, squared 3487.5, and 50 × 1548.9 / 3487.5 ≈ 22.2. Values at
				// or below 18.5 or above 28 flag the row.
				double inch = (float) feet.getValue() / 2.54;
				double totalinch1 = inch * inch;
				double calbmi = ((float) weight_reg.getValue()) * 1548.9
						/ totalinch1;
				bmi.setText(Float.toString((float) calbmi));
				if ((calbmi <= 18.5) || (calbmi > 28)) {
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null) {
						parent1.removeView(tv1);
					}
					msg = getResources().getString(R.string.lb_prg_bmialert);
					lay13.setBackgroundColor(Color.parseColor("#DF013A"));
				} else {
					lay13.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		});
		// tv1 must exist before any listener that writes to it runs. The spinner selection
		// callbacks are delivered after layout, so they run only after onCreate returns and this
		// assignment has happened.
		tv1 = new TextView(Preg_reg.this);

		next2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveData(false);
			}
		});

		cont.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveData(true);
			}
		});

		ClickGuard.guard(next2);
		ClickGuard.guard(cont);
	}
}
