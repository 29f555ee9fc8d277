package org.pelrevik.eanmapp;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.google.zxing.integration.android.IntentIntegrator;

import es.dmoral.toasty.Toasty;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerChildrenBorn;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerMonth;
import org.pelrevik.control.NumberPickerYear;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * Eligible couple registration screen. LinearLayout1 holds the first page and LinearLayout2 the
 * second; next1 moves forward only after validation, and back2 goes back.
 */
public class EC_reg extends SuperActivity {

    ImageButton date_en, date_survey, hdate_en, time_en, htime_en;
    NumberPickerAge wage, wmage;
    NumberPickerHage hage;
    NumberPickerYear ayear;
    NumberPickerMonth amonth;
    NumberPickerChildrenBorn son, daughter;
    RadioButton radiobutton, enroll, henroll, boy, girl, acc_detailsy, acc_detailsn, hacc_detailsy,
            na, hna1, hacc_detailsn, steriley, adhar_no, hadhar_no;
    EditText acc_no, rchID, mobile, wife_name, hname, address, referother, branch_name,
            en_number, en_date, en_time, hbranch_name, hen_number,
            hen_time, hen_date, adhar, hadhar, survey, et_financial_year, ifsc_code, hifsc_code,
            hacc_no, mcts_id, hmage;
    CheckBox hna;
    Spinner son_born, daughter_born, refer, whose_mobile, asha, village,
            religion, subcenter, refer_loc;
    LinearLayout LinearLayout1, LinearLayout2, lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8,
            lay9, lay10, lay11, lay12, lay13, lay14, lay15, lay16, lay17, lay18, lay_sterile, lay19, lay20,
            lay_refer, lay21, lay22, lay23, lay24, lay25, lay26, lay27, lay28, ll_badhar, lay_referother, lay_refer_loc,
            llRegistration, llFamilyId, llHealthId;
    TextView bt_CreateHealthId, bt_familyId, bt_LinkHealthId;
    Button code_reader;
    AutoCompleteTextView actv, actv1;

    private int yearmc;
    private int monthmc;
    private int daymc;
    Button next1, back2, next2, cont;
    RadioGroup acc_details, hacc_details, csex, caste, bpl, en, hen, sterile;
    EditText ecDobET;
    String cdate, strsurvey;
    Calendar m_calender;
    Date dtcdate;
    SimpleDateFormat df;
    String formattedDate;
    ImageView tvback, tvhome, dateEcDobIB;
    String anm_id, subcenter1, chc1, distt1, block1;
    File file;
    Cursor c;
    String csex1 = "", infertilty_dh = "0", refer1 = "0";
    ToggleButton internet_status, internet_status1;
    final Activity activity = this;
    private DBAdapter mydb;
    String village1 = "0";
    String acc_details1, asha_id;
    ArrayAdapter<String> dataAdapter11;
    List<String> lables1;
    ArrayAdapter<String> dataAdapter2;
    String whose_mobile1, label, label1, bank_name1 = "0",
            hbank_name1 = "0", religion1 = "0",
            state_code, district_code, healthblock_code, taluka_code, healthfacility_code, HealthFacility_Type, village_code,
            healthsubfacility_code;
    String stateCode, districtCode, webserviceId, webservicePwd;
    static boolean radio_on;
    String language;

    EditText etHealthId;

    Integer son_born1 = 0, daughter_born1 = 0;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    String s11 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ec_reg);
        setLocale("");
        GlobalVariable applicationContext = (GlobalVariable) getApplicationContext();
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            internet_status1.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            internet_status1.setBackgroundResource(R.drawable.btn_internet1);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chc1 = (String) extras.getString("chc");
            subcenter1 = (String) extras.getString("subcenter");
            block1 = (String) extras.getString("block");
            distt1 = (String) extras.getString("distt");
            anm_id = (String) extras.getString("anm_id");
            state_code = (String) extras.getString("state_code");
            district_code = (String) extras.getString("district_code");
            healthblock_code = (String) extras
                    .getString("healthblock_code");
            healthfacility_code = (String) extras
                    .getString("healthfacility_code");
            healthsubfacility_code = (String) extras
                    .getString("healthsubfacility_code");
            village_code = (String) extras.getString("village_code");
            taluka_code = (String) extras.getString("taluka_code");
            HealthFacility_Type = (String) extras
                    .getString("HealthFacility_Type");
            language = (String) extras.getString("language");
            // A missing or empty language, or the literal text "null", falls back to "en".
            if (language == null || language.isEmpty()
                    || language.equals("null"))
                language = "en";
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        try {
            ipAddress = CommonUtils.networkDetect(this);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anmId = sharedPreferences.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appVersion = AppUtils.getVersion(getApplicationContext());
        String anmIdH = anmId + " | " + appVersion;

        TextView tvheading = (MyTextView) findViewById(R.id.tvheading);
        TextView tvheading1 = (MyTextView) findViewById(R.id.tvheading1);
        TextView tvanmid = (MyTextView) findViewById(R.id.anmIdTV);
        TextView tvanmid1 = (MyTextView) findViewById(R.id.anmIdTV1);
        tvheading.setText(getResources().getString(R.string.lb_header_ecreg));
        tvheading1.setText(getResources().getString(R.string.lb_header_ecreg));

        tvanmid.setText(anmIdH);
        tvanmid1.setText(anmIdH);
        getCurrentDate();

        // When a village details row exists, its location codes replace the ones passed in the
        // extras. The web service login and stateCode/districtCode come only from this row.
        Cursor crGetAllData = mydb.getVillageDetails1();
        if (crGetAllData.moveToFirst()) {
            webserviceId = crGetAllData
                    .getString(crGetAllData.getColumnIndex("user_name"));
            webservicePwd = crGetAllData
                    .getString(crGetAllData.getColumnIndex("pwd"));
            stateCode = crGetAllData.getString(crGetAllData
                    .getColumnIndex("State_Code"));
            districtCode = crGetAllData.getString(crGetAllData
                    .getColumnIndex("District_Code"));

            healthblock_code = crGetAllData.getString(crGetAllData
                    .getColumnIndex("HealthBlock_Code"));
            taluka_code = crGetAllData.getString(crGetAllData
                    .getColumnIndex("Taluka_Code"));
            healthfacility_code = crGetAllData.getString(crGetAllData
                    .getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = crGetAllData.getString(crGetAllData.getColumnIndex("HealthSubFacility_Code"));
            village_code = crGetAllData.getString(crGetAllData
                    .getColumnIndex("Village_Code"));
        }
        crGetAllData.close();
        llRegistration = (LinearLayout) findViewById(R.id.llRegistration);
        llFamilyId = (LinearLayout) findViewById(R.id.llFamilyId);
        llHealthId = (LinearLayout) findViewById(R.id.llHealthId);

        bt_LinkHealthId = (TextView) findViewById(R.id.bt_LinkHealthId);
        bt_CreateHealthId = (TextView) findViewById(R.id.bt_CreateHealthId);
        bt_familyId = (TextView) findViewById(R.id.bt_familyId);
        etHealthId = findViewById(R.id.etHealthId);
        bt_LinkHealthId.setVisibility(View.VISIBLE);
        bt_CreateHealthId.setVisibility(View.VISIBLE);
        bt_familyId.setVisibility(View.GONE);

        // Link and create Health ID share the row while the family ID button stays hidden.
        llRegistration.setWeightSum(2);
        bt_LinkHealthId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLinkHealthIdClick();
            }
        });

        bt_CreateHealthId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCreateLinkHealthIdClick();
            }
        });

        bt_familyId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLinkFamilyIdClick();
            }
        });

        LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
        LinearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
        lay_sterile = (LinearLayout) findViewById(R.id.lay_sterile);
        lay_refer = (LinearLayout) findViewById(R.id.lay_refer);
        lay_referother = (LinearLayout) findViewById(R.id.lay_referother);
        enroll = (RadioButton) findViewById(R.id.enroll);
        adhar_no = (RadioButton) findViewById(R.id.adhar_no);
        henroll = (RadioButton) findViewById(R.id.henroll);
        hadhar_no = (RadioButton) findViewById(R.id.hadhar_no);

        // The husband Aadhaar option, hna1 and na start checked, which keeps the Aadhaar and
        // enrolment sections hidden at first.
        hadhar_no.setChecked(true);

        hna1 = (RadioButton) findViewById(R.id.hna1);
        na = (RadioButton) findViewById(R.id.na);
        boy = (RadioButton) findViewById(R.id.boy);
        girl = (RadioButton) findViewById(R.id.girl);
        hacc_detailsy = (RadioButton) findViewById(R.id.hacc_detailsy);
        hacc_detailsn = (RadioButton) findViewById(R.id.hacc_detailsn);
        acc_detailsy = (RadioButton) findViewById(R.id.acc_detailsy);
        acc_detailsn = (RadioButton) findViewById(R.id.acc_detailsn);
        steriley = (RadioButton) findViewById(R.id.steriley);

        lay1 = (LinearLayout) findViewById(R.id.lay1);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);
        lay4 = (LinearLayout) findViewById(R.id.lay4);
        lay5 = (LinearLayout) findViewById(R.id.lay5);
        lay6 = (LinearLayout) findViewById(R.id.lay6);
        lay7 = (LinearLayout) findViewById(R.id.lay7);
        lay8 = (LinearLayout) findViewById(R.id.lay8);
        lay11 = (LinearLayout) findViewById(R.id.lay11);
        lay12 = (LinearLayout) findViewById(R.id.lay12);
        lay13 = (LinearLayout) findViewById(R.id.lay13);
        lay14 = (LinearLayout) findViewById(R.id.lay14);
        lay15 = (LinearLayout) findViewById(R.id.lay15);
        lay16 = (LinearLayout) findViewById(R.id.lay16);
        lay10 = (LinearLayout) findViewById(R.id.lay10);
        lay9 = (LinearLayout) findViewById(R.id.lay9);
        lay7 = (LinearLayout) findViewById(R.id.lay7);
        lay8 = (LinearLayout) findViewById(R.id.lay8);
        lay20 = (LinearLayout) findViewById(R.id.lay20);
        lay19 = (LinearLayout) findViewById(R.id.lay19);
        lay17 = (LinearLayout) findViewById(R.id.lay17);
        lay18 = (LinearLayout) findViewById(R.id.lay18);
        lay21 = (LinearLayout) findViewById(R.id.lay21);
        lay22 = (LinearLayout) findViewById(R.id.lay22);
        lay23 = (LinearLayout) findViewById(R.id.lay23);
        lay24 = (LinearLayout) findViewById(R.id.lay24);
        lay25 = (LinearLayout) findViewById(R.id.lay25);
        lay26 = (LinearLayout) findViewById(R.id.lay26);
        lay27 = (LinearLayout) findViewById(R.id.lay27);
        lay28 = (LinearLayout) findViewById(R.id.lay28);
        lay_refer_loc = (LinearLayout) findViewById(R.id.lay_refer_loc);
        ll_badhar = (LinearLayout) findViewById(R.id.ll_badhar);
        lay10.setVisibility(View.GONE);
        lay11.setVisibility(View.GONE);
        lay12.setVisibility(View.GONE);
        lay13.setVisibility(View.GONE);
        lay14.setVisibility(View.GONE);
        lay15.setVisibility(View.GONE);
        lay15.setVisibility(View.GONE);
        lay22.setVisibility(View.GONE);
        lay23.setVisibility(View.GONE);
        lay24.setVisibility(View.GONE);
        lay25.setVisibility(View.GONE);
        lay26.setVisibility(View.GONE);
        lay27.setVisibility(View.GONE);
        lay28.setVisibility(View.GONE);
        hna1.setChecked(true);
        na.setChecked(true);
        lay9.setVisibility(View.GONE);
        lay10.setVisibility(View.GONE);
        lay21.setVisibility(View.GONE);
        lay4.setVisibility(View.GONE);
        lay13.setVisibility(View.GONE);
        lay14.setVisibility(View.GONE);
        lay15.setVisibility(View.GONE);
        ll_badhar.setVisibility(View.GONE);
        lay_refer.setVisibility(View.GONE);

        acc_details = (RadioGroup) findViewById(R.id.acc_details);
        hacc_details = (RadioGroup) findViewById(R.id.hacc_details);

        tvback = (ImageView) findViewById(R.id.tvback);
        tvhome = (ImageView) findViewById(R.id.tvhome);

        rchID = (EditText) findViewById(R.id.rchID);
        InputFilter edtFilter[] = new InputFilter[1];
        // Typed RCH IDs are held to 1–999 by InputFilterMinMax.
        edtFilter[0] = new InputFilterMinMax("1", "999");
        rchID.setFilters(edtFilter);

        en_number = (EditText) findViewById(R.id.en_number);
        en_date = (EditText) findViewById(R.id.en_date);
        en_time = (EditText) findViewById(R.id.en_time);
        date_en = (ImageButton) findViewById(R.id.date_en);
        time_en = (ImageButton) findViewById(R.id.time_en);

        hen_number = (EditText) findViewById(R.id.hen_number);
        hen_date = (EditText) findViewById(R.id.hen_date);
        hen_time = (EditText) findViewById(R.id.hen_time);
        hdate_en = (ImageButton) findViewById(R.id.hdate_en);
        htime_en = (ImageButton) findViewById(R.id.htime_en);
        cont = (Button) findViewById(R.id.cont);
        hna = (CheckBox) findViewById(R.id.hna);
        mydb = DBAdapter.getInstance(getApplicationContext());
        whose_mobile = (Spinner) findViewById(R.id.whose_mobile);
        ImageView home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);
        home_screen_capture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());
                mydb = DBAdapter.getInstance(getApplicationContext());
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                _anmId = sharedPreferences.getString("subid", "");
                if (AppUtils.isOnline(getApplicationContext())) {
                    View view = getWindow().getDecorView().getRootView();
                    view.setDrawingCacheEnabled(true);
                    b = Bitmap.createBitmap(view.getDrawingCache());
                    view.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    bytes.toByteArray();
                    if (b != null) {
                        // The screenshot file is named with 12-hour "hh", so the same clock time
                        // in the morning and the afternoon gives the same name.
                        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss")
                                .format(new Date());
                        File f = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(b, currentDateandTime + ".jpg", f);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    Cursor crGetAllData = mydb.getVillageDetails1();
                    // If there are several village rows, the name and state in the message come
                    // from the last one.
                    while (crGetAllData.moveToNext()) {
                        _name = crGetAllData.getString(crGetAllData
                                .getColumnIndex("Name"));
                        _stateCode = crGetAllData.getString(crGetAllData
                                .getColumnIndex("State_Code"));
                    }
                    // The ticket number is the sub ID followed by the HHmmss time. Sub ID "101" at
                    // 14:25:30 gives "101142530".
                    Token_ID = _anmId + formattedDate;
                    final String[] EMAILS = {"helpdesk@support.example"};
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(EMAILS));
                    final String SUBJECT = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    final String MESSAGE = "Dear Sir/Mam" + "\n\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\nId: " + _anmId
                            + "\n State ID: " + _stateCode;

                    // The ticket is stored only after the share intent is started, and only when
                    // the device is online.
                    shareScreenshot(EMAILS[0], SUBJECT, MESSAGE, file);
                    mydb.InsertTicket(Token_ID);

                } else
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
            }
        });
        // This second capture button does exactly what the first one does.
        ImageView home_screen_capture1 = (ImageView) findViewById(R.id.home_screen_capture1);
        home_screen_capture1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());
                mydb = DBAdapter.getInstance(getApplicationContext());
                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                _anmId = sharedPreferences.getString("subid", "");
                if (AppUtils.isOnline(getApplicationContext())) {
                    View view = getWindow().getDecorView().getRootView();
                    view.setDrawingCacheEnabled(true);
                    b = Bitmap.createBitmap(view.getDrawingCache());
                    view.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    bytes.toByteArray();
                    if (b != null) {
                        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss")
                                .format(new Date());
                        File f = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(b, currentDateandTime + ".jpg", f);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    Cursor crGetAllData = mydb.getVillageDetails1();
                    while (crGetAllData.moveToNext()) {
                        _name = crGetAllData.getString(crGetAllData
                                .getColumnIndex("Name"));
                        _stateCode = crGetAllData.getString(crGetAllData
                                .getColumnIndex("State_Code"));
                    }
                    Token_ID = _anmId + formattedDate;
                    final String[] EMAILS = {"helpdesk@support.example"};
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(EMAILS));
                    final String SUBJECT = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    final String MESSAGE = "Dear Sir/Mam" + "\n\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\nId: " + _anmId
                            + "\n State ID: " + _stateCode;

                    shareScreenshot(EMAILS[0], SUBJECT, MESSAGE, file);
                    mydb.InsertTicket(Token_ID);

                } else
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
            }
        });
        lables1 = getAllwhoseMobile();
        hna.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox ch = (CheckBox) v;

                if (ch.isChecked()) {
                    lay1.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    lay3.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay7.setVisibility(View.GONE);
                    lay8.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    lay16.setVisibility(View.GONE);
                    lay21.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    hname.setText("NA");
                    hage.setValue(Float.parseFloat("0"));
                    hmage.setText("");
                    hadhar.setText("");
                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    actv1.setText("");
                    hbranch_name.setText("");
                    hacc_no.setText("");
                    hifsc_code.setText("");
                    // Marking the husband as NA clears every husband field, sets the name to "NA"
                    // and takes "Husband" out of the whose-mobile list.
                    lables1.remove("Husband");
                    dataAdapter2 = new ArrayAdapter<String>(
                            EC_reg.this, android.R.layout.simple_spinner_item,
                            lables1);
                }
                if (!ch.isChecked()) {
                    lay1.setVisibility(View.VISIBLE);
                    lay2.setVisibility(View.VISIBLE);
                    lay3.setVisibility(View.VISIBLE);
                    // Whatever the Aadhaar choice, lay4 and lay13–15 are hidden again just below.
                    if (hadhar_no.isChecked()) {
                        lay4.setVisibility(View.GONE);
                        lay13.setVisibility(View.GONE);
                        lay14.setVisibility(View.GONE);
                        lay15.setVisibility(View.GONE);
                    }

                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);
                    lay8.setVisibility(View.VISIBLE);
                    lay16.setVisibility(View.VISIBLE);
                    lay21.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    hname.setText("");

                    // Unticking reloads the whose-mobile list from the database because "Husband"
                    // was removed from it in place, and attaches a new adapter.
                    lables1.clear();
                    lables1 = getAllwhoseMobile();
                    dataAdapter2 = new ArrayAdapter<String>(
                            EC_reg.this, android.R.layout.simple_spinner_item,
                            lables1);
                    // Drop down layout style - list view with radio button
                    dataAdapter2
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // attaching data adapter to spinner
                    whose_mobile.setAdapter(dataAdapter2);
                }

            }

        });

        en = (RadioGroup) findViewById(R.id.en);
        hen = (RadioGroup) findViewById(R.id.hen);

        // Current date of the device
        final Calendar calendar = Calendar.getInstance();

        yearmc = calendar.get(Calendar.YEAR);
        monthmc = calendar.get(Calendar.MONTH);
        daymc = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so 1 is added. January becomes "1", which the "yyyy-M-dd"
        // formatter accepts without a leading zero.
        cdate = yearmc + "-" + (monthmc + 1) + "-" + daymc;
        try {
            dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-"
                    + daymc);
        } catch (ParseException e) {

            e.printStackTrace();
        }
        mobile = (EditText) findViewById(R.id.mobile);
        wife_name = (EditText) findViewById(R.id.wife_name);
        hname = (EditText) findViewById(R.id.hname);
        address = (EditText) findViewById(R.id.address);
        ayear = (NumberPickerYear) findViewById(R.id.ayear);
        acc_no =  findViewById(R.id.acc_no);
        branch_name =  findViewById(R.id.branch_name);
        hbranch_name = (EditText) findViewById(R.id.hbranch_name);

        referother = (EditText) findViewById(R.id.referother);
        amonth = (NumberPickerMonth) findViewById(R.id.amonth);
        survey = (EditText) findViewById(R.id.survey);
        et_financial_year = (EditText) findViewById(R.id.et_financial_year);

        mcts_id = (EditText) findViewById(R.id.mcts_id);
        date_survey = (ImageButton) findViewById(R.id.date_survey);
        adhar = (EditText) findViewById(R.id.adhar);
        hadhar = (EditText) findViewById(R.id.hadhar);
        ifsc_code = (EditText) findViewById(R.id.ifsc_code);
        // IFSC input is limited to 11 characters, and filter1 is applied as well.
        ifsc_code.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});
        hifsc_code = (EditText) findViewById(R.id.hifsc_code);
        hifsc_code.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});
        hacc_no = (EditText) findViewById(R.id.hacc_no);
        hage = (NumberPickerHage) findViewById(R.id.hage);
        wage = (NumberPickerAge) findViewById(R.id.wage);
        hmage = (EditText) findViewById(R.id.hmage);
        wmage = (NumberPickerAge) findViewById(R.id.wmage);
        son = (NumberPickerChildrenBorn) findViewById(R.id.son);
        daughter = (NumberPickerChildrenBorn) findViewById(R.id.daughter);
        son_born = (Spinner) findViewById(R.id.son_born);
        ecDobET = (EditText) findViewById(R.id.ecDobET);
        dateEcDobIB = (ImageView) findViewById(R.id.dateEcDobIB);
        wage.disableNumberPickerClick(false);
        wage.setBackground(R.drawable.border_spinner_2_rchid);
        // The woman's age starts at 10, the lowest age next1 accepts, and a marriage age of 0
        // means "not entered".
        wage.setValue(10.0);
        wmage.setValue(0.0);
        hage.setValue(10.0);
        wife_name.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String newText = wife_name.getText().toString();

                // setText runs this watcher again. The equality check stops the loop once the text
                // is already upper case.
                if (!newText.equals(newText.toUpperCase())) {
                    newText = newText.toUpperCase();
                    wife_name.setText(newText);

                }

            }

            public void beforeTextChanged(CharSequence pCharSequence,
                                          int pI, int pI1, int pI2) {
            }

            public void onTextChanged(CharSequence pCharSequence, int pI,
                                      int pI1, int pI2) {
                // Moves the cursor to the end after each change so the upper-case rewrite does not
                // leave it at the start.
                wife_name.setSelection(wife_name.length());

            }
        });
        address.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                address.setError(null);
            }

            public void beforeTextChanged(CharSequence pCharSequence,
                                          int pI, int pI1, int pI2) {
            }

            public void onTextChanged(CharSequence pCharSequence, int pI,
                                      int pI1, int pI2) {
                address.setError(null);

            }
        });

        List<String> son_born3 = new ArrayList<>();

        son_born3.add("0");
        son_born3.add("1");
        son_born3.add("2");
        son_born3.add("3");
        son_born3.add("4");
        son_born3.add("5");
        son_born3.add("6");
        son_born3.add("7");
        son_born3.add("8");
        son_born3.add("9");
        son_born3.add("10");
        son_born3.add("11");
        son_born3.add("12");
        son_born3.add("13");
        son_born3.add("14");
        son_born3.add("15");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, son_born3);

        // Drop down layout style - list view with radio button
        dataAdapter3
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        son_born.setAdapter(dataAdapter3);
        // The count lists run from 0 to 15. This listener fires on a later layout pass, after csex
        // is assigned further down in onCreate.
        son_born.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();

                son_born1 = Integer.parseInt(item);

                if (son_born1 == 0) {
                    son.setValue(0.0);
                }

                // When both counts are 0, the son, daughter and last-child pickers are reset and
                // the child sex choice is cleared.
                if (son_born1 == 0 && daughter_born1 == 0) {

                    son.setValue(0.0);
                    daughter.setValue(0.0);
                    ayear.setValue(0.0);
                    amonth.setValue(0.0);
                    csex1 = "";
                    csex.clearCheck();

                }
                try {
                    if (son.getValue() == 0) {

                        son.setValue(0.0);

                    }
                    if (ayear.getValue() == 0) {

                        ayear.setValue(0.0);

                    }
                    if (amonth.getValue() == 0) {

                        amonth.setValue(0.0);

                    }
                    if (csex1.equals(null) && csex1.isEmpty()) {

                        csex.clearCheck();

                    }
                } catch (Exception e) {
                }
                // Layouts shared by both sexes (22, 25–28) show when either count is above 0.
                // lay23 and the boy option depend on sons, and lay24 and the girl option depend on
                // daughters.
                if (son_born1 > 0) {

                    if (daughter_born1 == 0) {

                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.VISIBLE);
                        lay24.setVisibility(View.GONE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.GONE);
                        boy.setVisibility(View.VISIBLE);

                    } else {

                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.VISIBLE);
                        lay24.setVisibility(View.VISIBLE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.VISIBLE);
                        boy.setVisibility(View.VISIBLE);

                    }

                } else if (son_born1 == 0) {

                    if (daughter_born1 == 0) {

                        lay22.setVisibility(View.GONE);
                        lay23.setVisibility(View.GONE);

                        lay24.setVisibility(View.GONE);

                        lay25.setVisibility(View.GONE);
                        lay26.setVisibility(View.GONE);
                        lay27.setVisibility(View.GONE);
                        lay28.setVisibility(View.GONE);

                    } else {

                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.GONE);

                        lay24.setVisibility(View.VISIBLE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.VISIBLE);
                        boy.setVisibility(View.GONE);
                    }

                } else if (son_born1 > 0 && daughter_born1 == 0) {

                    lay22.setVisibility(View.VISIBLE);
                    lay23.setVisibility(View.VISIBLE);
                    lay24.setVisibility(View.GONE);
                    lay25.setVisibility(View.VISIBLE);
                    lay26.setVisibility(View.VISIBLE);
                    lay27.setVisibility(View.VISIBLE);
                    lay28.setVisibility(View.VISIBLE);
                    girl.setVisibility(View.GONE);
                    boy.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        daughter_born = (Spinner) findViewById(R.id.daughter_born);

        List<String> daughter_born3 = new ArrayList<>();
        daughter_born3.add("0");
        daughter_born3.add("1");
        daughter_born3.add("2");
        daughter_born3.add("3");
        daughter_born3.add("4");
        daughter_born3.add("5");
        daughter_born3.add("6");
        daughter_born3.add("7");
        daughter_born3.add("8");
        daughter_born3.add("9");
        daughter_born3.add("10");

        daughter_born3.add("11");
        daughter_born3.add("12");
        daughter_born3.add("13");
        daughter_born3.add("14");
        daughter_born3.add("15");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, daughter_born3);

        // Drop down layout style - list view with radio button
        dataAdapter4
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        daughter_born.setAdapter(dataAdapter4);

        daughter_born.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                daughter_born1 = Integer.parseInt(item);


                if (daughter_born1 == 0) {
                    daughter.setValue(0.0);
                }

                if (son_born1 == 0 && daughter_born1 == 0) {

                    son.setValue(0.0);
                    daughter.setValue(0.0);
                    ayear.setValue(0.0);
                    amonth.setValue(0.0);
                    csex1 = "";
                    csex.clearCheck();

                }
                try {
                    if (daughter.getValue() == 0) {

                        daughter.setValue(0.0);

                    }
                    if (ayear.getValue() == 0) {

                        ayear.setValue(0.0);

                    }
                    if (amonth.getValue() == 0) {

                        amonth.setValue(0.0);

                    }
                    if (csex1.equals(null) && csex1.isEmpty()) {

                        csex.clearCheck();

                    }
                } catch (Exception e) {
                }
                // This mirrors the son listener, so the layout comes out the same whichever
                // spinner changed last.
                if (daughter_born1 > 0) {

                    if (son_born1 == 0) {

                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.GONE);
                        lay24.setVisibility(View.VISIBLE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.VISIBLE);
                        boy.setVisibility(View.GONE);

                    } else {

                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.VISIBLE);
                        lay24.setVisibility(View.VISIBLE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.VISIBLE);
                        boy.setVisibility(View.VISIBLE);

                    }

                } else if (daughter_born1 == 0) {

                    if (son_born1 == 0) {

                        lay22.setVisibility(View.GONE);
                        lay23.setVisibility(View.GONE);

                        lay24.setVisibility(View.GONE);

                        lay25.setVisibility(View.GONE);
                        lay26.setVisibility(View.GONE);
                        lay27.setVisibility(View.GONE);
                        lay28.setVisibility(View.GONE);

                    } else {

                        lay22.setVisibility(View.VISIBLE);
                        lay23.setVisibility(View.VISIBLE);

                        lay24.setVisibility(View.GONE);
                        lay25.setVisibility(View.VISIBLE);
                        lay26.setVisibility(View.VISIBLE);
                        lay27.setVisibility(View.VISIBLE);
                        lay28.setVisibility(View.VISIBLE);
                        girl.setVisibility(View.GONE);
                        boy.setVisibility(View.VISIBLE);
                    }

                } else if (son_born1 == 0 && daughter_born1 > 0) {

                    lay22.setVisibility(View.VISIBLE);
                    lay23.setVisibility(View.GONE);
                    lay24.setVisibility(View.VISIBLE);
                    lay25.setVisibility(View.VISIBLE);
                    lay26.setVisibility(View.VISIBLE);
                    lay27.setVisibility(View.VISIBLE);
                    lay28.setVisibility(View.VISIBLE);
                    girl.setVisibility(View.VISIBLE);
                    boy.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        sterile = (RadioGroup) findViewById(R.id.sterile);
        bpl = (RadioGroup) findViewById(R.id.bpl);
        csex = (RadioGroup) findViewById(R.id.csex);
        caste = (RadioGroup) findViewById(R.id.caste);

        religion = (Spinner) findViewById(R.id.religion);
        List<String> lables12 = getAllReligion();

        // Creating adapter for spinner
        dataAdapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables12);

        // Drop down layout style - list view with radio button
        dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        religion.setAdapter(dataAdapter11);
        c = mydb.getMobileCode(label);
        religion.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getItemAtPosition(position).toString();
                c = mydb.getReligionCode(item);
                if (c.moveToFirst()) {
                    religion1 = (c.getString(c.getColumnIndex("id")));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        LinearLayout1.setVisibility(View.VISIBLE);
        LinearLayout2.setVisibility(View.GONE);

        dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables1);

        // Drop down layout style - list view with radio button
        dataAdapter2
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        whose_mobile.setAdapter(dataAdapter2);
        c = mydb.getMobileCode(label);
        whose_mobile.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                c = mydb.getMobileCode(item);

                if (c.moveToFirst()) {
                    whose_mobile1 = (c.getString(c
                            .getColumnIndex("whose_mobile_code")));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        setCurrentDateOnView();
        addListenerOnButton();

        setCurrentDateOnView4();
        addListenerOnButton4();

        setCurrentDateOnView5();
        addListenerOnButton5();

        setCurrentDateOnView6();
        addListenerOnButton6();

        mydb = DBAdapter.getInstance(getApplicationContext());

        refer_loc = (Spinner) findViewById(R.id.refer_loc);
        refer = (Spinner) findViewById(R.id.refer);

        List<String> lables14 = getAllreferList();

        ArrayAdapter<String> referAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables14);

        // Drop down layout style - list view with radio button
        referAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        refer.setAdapter(referAdapter);

        // label1 is not set at this point. The refer listener replaces c with a lookup on the
        // selected item.
        c = mydb.getReferCode(label1);

        refer.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item12 = parent.getItemAtPosition(position).toString();
                c = mydb.getReferCode(item12);
                List<String> campNo = new ArrayList<String>();
                campNo.clear();
                if (c.moveToFirst()) {
                    refer1 = (c.getString(c.getColumnIndex("code")));
                }

                // A refer code of "0" or a blank label skips all of this. For other codes the
                // place list decides the layout: no rows with code "99" shows the free-text field,
                // no rows with any other code hides both and shows a toast, and rows show the
                // place spinner filled from "name_e". A null cursor shows the free-text field.
                if (!refer1.equalsIgnoreCase("0") && item12.trim().length() != 0) {
                    Cursor cd = getPHCCode(item12);
                    if (cd != null) {
                        if (cd.getCount() == 0) {
                            if (refer1.equalsIgnoreCase("99")) {
                                lay_refer_loc.setVisibility(View.GONE);
                                lay_referother.setVisibility(View.VISIBLE);
                            } else {
                                lay_refer_loc.setVisibility(View.GONE);
                                lay_referother.setVisibility(View.GONE);
                                referother.getText().clear();
                                Toasty.normal(activity, getResources().getString(R.string.lb_ecreg_cal), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            lay_refer_loc.setVisibility(View.VISIBLE);
                            lay_referother.setVisibility(View.GONE);

                            while (cd.moveToNext()) {
                                campNo.add(cd.getString(cd
                                        .getColumnIndex("name_e")));
                            }


                            ArrayAdapter<String> referLocAdapter = new ArrayAdapter<String>(
                                    EC_reg.this,
                                    android.R.layout.simple_spinner_item,
                                    campNo);

                            // Drop down layout style - list view with radio
                            // button
                            referLocAdapter
                                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            // attaching data adapter to spinner
                            refer_loc.setAdapter(referLocAdapter);

                        }
                    } else {
                        lay_refer_loc.setVisibility(View.GONE);
                        lay_referother.setVisibility(View.VISIBLE);
                    }

                    // Any earlier free-text referral is cleared whenever a new non-zero referral
                    // type is chosen.
                    referother.setText("");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        refer_loc.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This local refer1 is the label text and hides the code held in the refer1 field.
                String refer1 = refer.getSelectedItem().toString();
                String referloc = refer_loc.getSelectedItem().toString();
                // The place code column depends on the referral type's label: "village" reads
                // vcode, "subcentre" reads sid, and any other label reads pid. If several rows
                // match the name, the last one wins.
                switch (refer1.toLowerCase()) {
                    case "village":
                        Cursor abc = mydb.getVillageCodebasedName(referloc);
                        while (abc.moveToNext()) {
                            infertilty_dh = abc.getString(abc.getColumnIndex("vcode"));
                        }
                        break;
                    case "subcentre":
                        Cursor abc2 = mydb.getSubCodebasedName(referloc);
                        while (abc2.moveToNext()) {
                            infertilty_dh = abc2.getString(abc2.getColumnIndex("sid"));
                        }
                        break;
                    default:
                        Cursor abc3 = mydb.getPID(referloc);
                        while (abc3.moveToNext()) {
                            infertilty_dh = abc3.getString(abc3.getColumnIndex("pid"));
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        mydb = DBAdapter.getInstance(getApplicationContext());

        List<String> abc5 = getAllBankList();
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(
                EC_reg.this, android.R.layout.select_dialog_item,
                abc5);
        actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        actv.setThreshold(1);// will start working from first character
        actv.setAdapter(adapter5);
        // Records the code of the bank picked from the dropdown. next1 looks the code up again
        // from the typed text in any case.
        actv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {


                String selection = actv.getText().toString();
                c = mydb.getBankCode(selection);
                if (c.moveToFirst()) {
                    bank_name1 = (c.getString(c.getColumnIndex("bank_code")));
                }

            }
        });

        mydb = DBAdapter.getInstance(getApplicationContext());

        actv1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        List<String> abc6 = getAllBankList();
        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(
                this, android.R.layout.select_dialog_item,
                abc6);
        actv1.setThreshold(1);// will start working from first character
        actv1.setAdapter(adapter6);
        // Does the same for the husband's bank and writes hbank_name1.
        actv1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {


                String selection = actv1.getText().toString();
                c = mydb.getBankCode(selection);

                if (c.moveToFirst()) {
                    hbank_name1 = (c.getString(c.getColumnIndex("bank_code")));
                }

            }
        });


        subcenter = (Spinner) findViewById(R.id.subcenter);
        List<String> lables9 = mydb.getAllSubCentersVillageDets();

        ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables9);
        subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenterAdapter);
        try {

            // indexOf gives -1 when the sub-centre passed in the extras is not in the list. The
            // try keeps a failing setSelection from stopping onCreate.
            int spinnerPosition = lables9.indexOf(subcenter1);
            subcenter.setSelection(spinnerPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }

        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                // Two lookups set the sub-facility code. When the second one finds a row it
                // overwrites the first, and its first column also becomes the village filter.
                c = mydb.getSubcenterCode(item);
                if (c.moveToFirst())
                {
                    healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));


                    subcenter1 = item;
                }
                c = mydb.getSubcenterCodeVillageDets(item);
                // When the sub-centre has no row in the village details table, "all" is passed as
                // the village filter.
                String sub_code = "all";
                if (c.moveToFirst()) {

                    sub_code = c.getString(0);

                    healthsubfacility_code = c.getString(0);

                    subcenter1 = item;
                }

                List<String> lables10 = getAllVillageList(sub_code);

                ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(EC_reg.this,
                        android.R.layout.simple_spinner_item, lables10);

                // Drop down layout style - list view with radio button
                villageAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                village.setAdapter(villageAdapter);
                try {

                    // Selects the saved village again after the village list is rebuilt for a new
                    // sub-centre. If the name is not in the new list, indexOf gives -1 and the
                    // catch below handles any failure.
                    String village_name = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);

                    if (village_name != null && village_name.length() > 0) {
                        int spinnerPosition = lables10
                                .indexOf(village_name);

                        village.setSelection(spinnerPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        asha = (Spinner) findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);
        // This is the first fill of the village list, using the sub-facility code from the extras
        // or the database row. The subcenter listener rebuilds the list later when its selection
        // fires.
        List<String> lables10 = getAllVillageList(healthsubfacility_code);


        ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables10);
        villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(villageAdapter);

        try {

            String village_name = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);

            if (village_name != null && village_name.length() > 0) {
                int spinnerPosition = lables10.indexOf(village_name);

                village.setSelection(spinnerPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        village.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The ASHA list is emptied on every village change so names from the last village
                // do not remain.
                Asha_lables.clear();
                String item = parent.getItemAtPosition(position).toString();


                c = mydb.getVillageCode(item);

                if (c.moveToFirst()) {
                    village1 = (c.getString(c.getColumnIndex("village_code")));
                    // Picking a village also updates village_code and works out the health
                    // facility again from the village and the current sub-facility.
                    village_code = village1;
                    healthfacility_code = dbAdapter.getHealthFacilityCode(village1, healthsubfacility_code);


                }
                // This cursor goes into the shared field c. The asha listener closes it after a
                // choice is made.
                c = mydb.getSelectAsha1(village1);
                try {
                    Cursor selectedAshaName = mydb.getSelectedAshaName(asha_id);


                    if (selectedAshaName != null && selectedAshaName.moveToFirst())
                        ashaName = selectedAshaName.getString(selectedAshaName.getColumnIndex("asha_name"));
                    selectedAshaName.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (c.moveToFirst()) {
                    do {
                        // The "Select" placeholder is added only once there is at least one ASHA
                        // row. next1 refuses to go on while it is still selected.
                        if (Asha_lables.size() == 0) {
                            Asha_lables.add("Select");
                        }

                        String Asha_lables1 = (c.getString(
                                c.getColumnIndex("asha_name")) +
                                "(" + c.getString(c.getColumnIndex("asha_code")) + ")");
                        Asha_lables.add(Asha_lables1);
                    } while (c.moveToNext());


                    ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(
                            EC_reg.this,
                            android.R.layout.simple_spinner_item,
                            Asha_lables);

                    // Drop down layout style - list view with radio button
                    ashaAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ashaAdapter.notifyDataSetChanged();
                    // attaching data adapter to spinner
                    asha.setAdapter(ashaAdapter);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                asha.setAdapter(null);
            }
        });


        asha.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                String item = parent.getItemAtPosition(position).toString();
                // Closes whichever cursor was last stored in the shared field c, which is usually
                // the ASHA list cursor.
                if (c != null) {
                    c.close();
                }
                // the ASHA code is the text inside the last parentheses
                String strAshaText = item;
                // The ASHA code is taken from the text after the last "(", so "Name(B)(77)" gives
                // "77" and a name containing brackets still works. The "Select" placeholder has no
                // "(", so asha_id becomes "Select" itself.
                String[] parts = strAshaText.split("\\(");
                int last = parts.length;
                asha_id = parts[last - 1];
                asha_id = asha_id.replace(")", "");

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Entering the branch, account number or IFSC before a bank name sends focus back to the
        // bank name field.
        branch_name.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && actv.getText().toString().trim().length() == 0) {
                    Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                    actv.requestFocus();
                }
            }
        });


        acc_no.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && actv.getText().toString().trim().length() == 0) {
                    Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                    actv.requestFocus();
                }
            }
        });


        ifsc_code.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Both checks can fire together. The account-number check runs second, so its
                // requestFocus wins.
                if (hasFocus) {
                    if (actv.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                        actv.requestFocus();
                    }

                    if (acc_no.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_account_no, Toast.LENGTH_SHORT).show();
                        acc_no.requestFocus();
                    }
                }

            }
        });


        hbranch_name.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus && hna.isChecked()
                        && actv1.getText().toString().trim().length() == 0) {
                    Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                    actv1.requestFocus();
                }

            }
        });


        hacc_no.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && actv1.getText().toString().trim().length() == 0) {
                    Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                    actv1.requestFocus();
                }

            }
        });


        hifsc_code.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (actv1.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_bank_name, Toast.LENGTH_SHORT).show();
                        actv1.requestFocus();
                    }

                    if (hacc_no.getText().toString().trim().length() == 0) {
                        Toasty.normal(EC_reg.this, R.string.blank_account_no, Toast.LENGTH_SHORT).show();
                        hacc_no.requestFocus();
                    }
                }

            }
        });


        next1 = (Button) findViewById(R.id.next1);
        next1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // first and second halves of the Aadhaar number
                String pAdhar = "";
                String sAdhar = "";

                // The Aadhaar entry is split into two six-character halves so next1 can reject a
                // number whose halves repeat, such as "123456123456". Text of six characters or
                // fewer leaves both halves empty, which also counts as equal and is rejected. Text
                // of 7 to 11 characters gives an empty second half and passes this check; the
                // length checks further down catch it.
                if (adhar.getText().toString().length() > 0) {

                    pAdhar = adhar.getText().toString();

                    try {
                        // Only text longer than six characters gets a first half. At exactly six
                        // characters pAdhar is cleared, like sAdhar.
                        if (pAdhar.length() > 6) {
                            pAdhar = pAdhar.substring(0, 6);
                        } else {
                            pAdhar = "";
                        }
                        if (adhar.getText().toString().length() == 12) {
                            sAdhar = adhar.getText().toString().substring(6, 12);
                        } else {
                            sAdhar = "";
                        }

                    } catch (Exception e) {
                        sAdhar = "";
                    }
                } else {
                    sAdhar = "";
                    pAdhar = "";
                }


                // first and second parts of the account number
                if (!actv.getText().toString().matches("")) {
                    String pAcc = acc_no.getText().toString();
                    if (pAcc.length() > 0) {
                        try {
                            if (pAcc.length() > 10) {
                                s11 = pAcc.substring(0, 10);
                            } else {
                                s11 = pAcc.substring(0, pAcc.length() - 1);
                            }
                            // The second part of the account number is taken only for lengths 12
                            // to 20. For other lengths s21 keeps whatever value it already had.
                            if (pAcc.length() > 11 && pAcc.length() < 21) {
                                s21 = pAcc.substring(10, 20);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toasty.normal(EC_reg.this, getString(R.string.lb_asp_pecacn), Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // acc_details1 changes only when one of the two account buttons is checked.
                // Otherwise it keeps its earlier value.
                int selectedId = acc_details.getCheckedRadioButtonId();

                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);
                switch (selectedId) {
                    case R.id.acc_detailsn:
                        acc_details1 = "N";
                        break;
                    case R.id.acc_detailsy:
                        acc_details1 = "Y";
                        break;
                }


                // Both parts default to 0. An empty part is skipped, and a part that does not
                // parse is left at 0 after the stack trace is printed, so the equality check below
                // compares zeros.
                long chld_aadhar1 = 0, chld_aadhar2 = 0;
                try {
                    if (!s11.matches("")) {
                        chld_aadhar1 = Long.parseLong(s11);
                    }
                    if (!s21.matches("")) {
                        chld_aadhar2 = Long.parseLong(s21);
                    }
                } catch (Exception ae) {
                    ae.printStackTrace();
                }

                // The bank code is looked up again from the typed text, not from the last dropdown
                // pick. A name typed by hand that matches a database row still resolves, and any
                // other text leaves bank_name1 at "0", which the checks below reject.
                c = mydb.getBankCode(actv.getText().toString());

                if (c.moveToFirst()) {
                    bank_name1 =
                            (c.getString(c.getColumnIndex("bank_code")));
                } else {
                    bank_name1 = "0";
                }

                // An empty RCH ID is filled with the stored EC count plus one before validation,
                // so a count of 41 gives 42. Because this runs first, the empty-ID branch further
                // down only sees a field this line could not fill.
                if (rchID.getText().toString().equalsIgnoreCase("")) {
                    rchID.setText((Integer.parseInt(mydb.getTotalECCount()) + 1) + "");
                }

                int wageVal = (int) wage.getValue();

                int wmageVal = (int) wmage.getValue();


                // The checks run in this order and only the first failing one shows a message. The
                // form moves to the second page only when every check passes.
                if (!acc_no.getText().toString().matches("") &&
                        chld_aadhar1 == chld_aadhar2) {

                    Toasty.normal(EC_reg.this, getString(R.string.lb_asp_pecacn), Toast.LENGTH_LONG).show();
                    acc_no.requestFocus();
                } else if (!adhar.getText().toString().matches("") && pAdhar.equals(sAdhar)) {

                    Toasty.normal(EC_reg.this, getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
                    adhar.requestFocus();
                } else if (asha.getSelectedItem().toString()
                        .equalsIgnoreCase("Select")) {

                    showAlert(getResources().getString(
                            R.string.lb_ancv_psa));

                } else if (wife_name.getText().toString().trim()
                        .equalsIgnoreCase("")) {
                    wife_name.setError(Html
                            .fromHtml("<font color='white'>"
                                    + getResources().getString(
                                    R.string.EnterName)
                                    + "</font>"));
                    wife_name.requestFocus();
                    showAlert(getResources().getString(
                            R.string.EnterName));

                } else if (wife_name.getText().toString().trim()
                        .equalsIgnoreCase(".")
                        || wife_name.getText().toString().trim()
                        .substring(0, 1).equalsIgnoreCase(".")) {
                    wife_name.setError(Html
                            .fromHtml("<font color='white'>"
                                    + getResources().getString(
                                    R.string.EnterName)
                                    + "</font>"));

                    wife_name.requestFocus();

                    showAlert(getResources().getString(
                            R.string.EnterName));

                } else if (strsurvey == null) {
                    showAlert(getResources().getString(
                            R.string.msgRegDate));
                } else if (adhar_no.isChecked()
                        && adhar.getText().toString().startsWith("0")) {


                    adhar.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.msgAdhar) + "</font>"));
                    adhar.requestFocus();
                    adhar.setSelection(0);
                    showAlert(getResources().getString(
                            R.string.msgAdhar));

                } else if (adhar_no.isChecked()
                        && adhar.getText().toString().length() != 12) {
                    adhar.requestFocus();
                    adhar.setError(Html
                            .fromHtml("<font color='white'>"
                                    + getResources().getString(
                                    R.string.msgAdhar)
                                    + "</font>"));

                    showAlert(getResources().getString(
                            R.string.msgAdhar));
                } else if (adhar_no.isChecked()
                        && adhar.getText().toString().length() == 12
                        && mydb.isAadharExist(adhar.getText().toString().trim())) {

                    showAlert(getResources().getString(
                            R.string.lb_dpw_bae));

                } else if (wife_name.getText().toString().length() > 100) {
                    showAlert(getResources().getString(R.string.namegreater));
                } else if (enroll.isChecked()
                        && en_number.getText().toString().length() != 14) {
                    en_number.setError(Html
                            .fromHtml("<font color='white'>"
                                    + getResources().getString(
                                    R.string.msgenroll)
                                    + "</font>"));
                    en_number.requestFocus();

                    showAlert(getResources().getString(
                            R.string.msgenroll));
                } else if (enroll.isChecked()
                        && en_number.getText().toString().length() > 0
                        && (Long.parseLong(en_number.getText().toString()
                        .trim()) == 0)) {
                    en_number.setError(Html
                            .fromHtml("<font color='white'>"
                                    + getResources().getString(
                                    R.string.msgenroll)
                                    + "</font>"));
                    en_number.requestFocus();

                    showAlert(getResources().getString(
                            R.string.msgenroll));
                } else if (enroll.isChecked()
                        && (en_date.getText().toString().trim().length() == 0 || en_time
                        .getText().toString().trim().length() == 0)) {

                    showAlert(getResources().getString(
                            R.string.enrollment_no_detail));

                } else if (wageVal < 10 || wageVal > 49) {
                    showAlert(getResources().getString(
                            R.string.msgAgeError));
                } else if (wmageVal != 0 && (wmageVal < 10 || wmageVal > 49)) {
                    showAlert(getResources().getString(
                            R.string.msgMagError));
                } else if (wageVal < wmageVal) {
                    showAlert(getResources().getString(
                            R.string.msgAgeDiffError));
                } else if (rchID.getText().toString().equalsIgnoreCase("")) {
                    rchID.setError(Html.fromHtml("<font color='white'>"
                            + getResources().getString(
                            R.string.lb_dpw_pes)
                            + "</font>"));
                    rchID.requestFocus();
                    showAlert(getResources().getString(
                            R.string.lb_dpw_pes));
                } else if (acc_detailsy.isChecked()
                        && (bank_name1.equalsIgnoreCase("0")
                        || branch_name.getText().toString()
                        .equalsIgnoreCase("") || acc_no
                        .getText().toString().equalsIgnoreCase(""))) {

                    showAlert(getResources().getString(
                            R.string.EnterBank));

                } else if (actv.getText().toString().trim().length() != 0
                        && bank_name1.equalsIgnoreCase("0")) {

                    showAlert(getResources().getString(
                            R.string.EnterBank));
                }

                else if (actv.getText().toString().trim().length() != 0
                        && bank_name1.equalsIgnoreCase("0")) {

                    showAlert(getResources().getString(
                            R.string.EnterBank));

                } else {

                    LinearLayout1.setVisibility(View.GONE);
                    LinearLayout2.setVisibility(View.VISIBLE);
                }

            }
        });

        back2 = (Button) findViewById(R.id.back2);
        back2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LinearLayout1.setVisibility(View.VISIBLE);
                LinearLayout2.setVisibility(View.GONE);

            }
        });
        tvback = (ImageView) findViewById(R.id.tvback);
        tvhome = (ImageView) findViewById(R.id.tvhome);

        code_reader = (Button) findViewById(R.id.code_reader);
        code_reader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts a scan that accepts any barcode type on camera 0. The result comes back
                // through this activity's onActivityResult.
                IntentIntegrator qrScan = new IntentIntegrator(activity);
                qrScan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                qrScan.setPrompt("Scan");
                qrScan.setCameraId(0);
                qrScan.setBeepEnabled(true);
                qrScan.setBarcodeImageEnabled(false);
                qrScan.initiateScan();
            }
        });

        hmage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The husband's marriage age is worked out from the couple's age gap, and only
                // when the wife's marriage age was entered. For example, wife 30, married at 20,
                // husband 35 gives 35 - (30 - 20) = 25. A negative result is shown as 0, and a
                // husband age under 10 brings up an alert instead.
                if ((int) wmage.getValue() != 0) {
                    int age_diff = ((int) wage.getValue() -
                            (int) wmage.getValue());
                    if ((int) hage.getValue() < 10) {
                        showAlert(getResources().getString(R.string.lb_dpw_peca));
                    } else {
                        if (((int) hage.getValue() - age_diff) < 0) {
                            hmage.setText("0");
                        } else {
                            hmage.setText(String.valueOf(((int) hage
                                    .getValue()) - age_diff));
                        }
                    }
                }

            }


        });

        next2 = (Button) findViewById(R.id.next2);
        next2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                saveData(false);

            }
        });

        cont = (Button) findViewById(R.id.cont);

        cont.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });

    }

    /**
     * Returns true only when the text has at least one digit and at least one ASCII letter, so
     * "ab1" passes and "123" or "abc" do not.
     */
    public boolean isValid(String s) {
        return (s.matches(".*[0-9].*") && s.matches(".*[a-zA-Z].*"));
    }
}
