/*
 * Records one new follow-up visit for an existing record. onCreate reads the record from the
 * intent extras, fills the header, loads the earlier visits into a list, and wires linked
 * subcenter, village and ASHA spinners, the method spinner and the radio groups. The visit-date
 * dialog limits the date by the registration date or the last visit date, then sets strMeeting and
 * financial_year; the service-date dialog fills method_service_date. Save and Continue turn the
 * radio choices into letter codes, validate them, write locally and pass an XML record to
 * sendGPRSNICreg_new; Continue then opens Preg_reg. Most state lives in fields that the listeners
 * share.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.utils.PrintLogClass;

/**
 * The fields below are written both by onCreate and by listeners, so their value at save time
 * depends on what the user touched last. The cursor field c in particular is reassigned by several
 * handlers.
 */
public class Ec_tracking extends SuperActivity {
    /**
     * Only DATE_DIALOG_ID has a branch in showDatePickerDialog, so any other id opens nothing.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    private static final String TAG = "Ec_tracking";
    /**
     * Never assigned in this class, so it holds 0. The capture request and onActivityResult both
     * read it, which keeps the two request codes equal.
     */
    private static int TAKE_PICTURE;
    /**
     * Holds the service date being picked. It starts at the time of creation and keeps the last
     * pick, so the service dialog reopens on that day.
     */
    final Calendar myCalendar = Calendar.getInstance();
    AndroidPermissions androidContactPermissions;
    String language = "";
    String GetAsha_Name = "";
    /**
     * Method code of the current spinner entry. It stays "Z" until a getMethodCode lookup returns
     * a row, and it keeps its old value whenever a lookup returns nothing.
     */
    String fplanning1 = "Z";
    /**
     * Code stored as both the test and the result value. It is set by the radio mapping in Save
     * and Continue, where later groups overwrite earlier ones.
     */
    String test_result1 = "";
    String pregnancy_test1 = "";
    String whose_mobile;
    String adhar, hadhar;
    /**
     * Spinner position of the chosen method. Save treats position 0 together with the Yes method
     * button as no method chosen.
     */
    int label111ID;
    String hage;
    private int total_birth;
    /**
     * The default "1" is replaced by the extra whenever extras exist, and becomes null if that key
     * is absent. Save later passes it to Integer.parseInt, so it must hold digits by then.
     */
    String case_no = "1";
    MyTextView check_up;
    /**
     * Single-letter month pattern. When parsing, it accepts both padded and unpadded values, so
     * "2024-03-05" and "2024-3-5" give the same Date.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    DataSetter ds = new DataSetter();
    String anm_id, mobile1;
    ToggleButton internet_status;
    MyTextView rchID;
    /**
     * c is one shared cursor field. The subcenter, village, method, ASHA and save handlers close
     * it and/or reassign it, so it holds a meaningful cursor only inside the handler that just
     * queried it.
     */
    Cursor c, trackingsCursor;
    String subcenter1;
    Spinner asha, village;
    ArrayAdapter<String> asha_adapter;
    String asha_id, arep_id;
    /**
     * Method code sent with the visit. Save maps the No button to an empty string, Continue maps
     * it to "H", and Yes copies fplanning1 in both.
     */
    String res, resources2, method1 = "Z", hname1;
    ImageButton date_service, date_meeting;
    String village_code;
    String when;
    String financial_year;
    Spinner fplanning;
    EditText edt_service_date;
    /**
     * Earlier visits in cursor order. The last element is treated as the latest visit when the
     * header and survey_date are set.
     */
    ArrayList<Visit> trackingList;
    String _id;
    ListView lv_visits;
    MyTextView dob, age, mobile, rch_SrNo, bname, anmIdTV, healthIDNumberTV;
    String ec_no1, name1, age1;
    LinearLayout linearLayout_service_date_checkup, healthIDNumberLL;
    EditText et_financial_year;
    /**
     * Count of earlier visits taken from the extras (0 if absent). The new visit is written and
     * sent as visit_no + 1.
     */
    int visit_no;
    MyTextView tvheading;
    ImageView message, bimage, tvback, tvhome;
    RadioGroup method, pregnancy_test, pregnant, test_result;
    String mcts_id1, rch_id, address, family_planning1;
    LinearLayout lay1, lay_pregnancy_test, lay_test_result, lay2, lay3;
    Dialog myDialog;
    RadioButton methody_con, pregnanty, pregnancy_testy, test_resulty, test_resultn, pregnantn, pregnancy_testn, methodn_con, pregnantna;
    ImageView phone;
    EditText meeting_date, methodother;
    /**
     * pregnant1 goes to the tracking row and the XML. pregnant2 goes to updateEcs, and a
     * test-result button can override it. For example, "pregnant" plus a negative result gives
     * pregnant1 "Y" but pregnant2 "N".
     */
    String pregnant1, method_service_date, pregnant2;

    Spinner subcenter;
    /**
     * Connectivity state taken once in onCreate, used only to choose the indicator background.
     */
    static boolean radio_on;
    EditText sys, dia;
    RadioButton radiobutton;
    private DBAdapter mydb;
    private Context context;
    private int year;
    private int month;
    private int day;
    Integer religion, caste, bpl;
    LinearLayout llRow2;
    Button save, cont;
    /**
     * strMeeting holds the visit date as "yyyy-M-d" without padding. It is null until a date is
     * accepted and empty after the dialog is cancelled. survey_date starts as the registration
     * date and becomes the latest visit date once the list loads.
     */
    String strMeeting, strStart, healthfacility_code, rchSrNo, wife_date,
            state_code, district_code, healthblock_code, healthsubfacility_code, reg_date, reg_date_get, taluka_code, survey_date, HealthFacility_Type;
    public ImageLoader imageLoader;
    Locale myLocale;
    /**
     * Rebuilt on every village selection, with a "Select" entry placed first and ASHA entries
     * after it as name(code).
     */
    List<String> Asha_lables = new ArrayList<String>();
    String label1 = "";
    String label111 = "";
    /**
     * Checks the picked visit date against today and a lower bound. Only an accepted date updates
     * strMeeting, the visible field and the financial year.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            Calendar cal = Calendar.getInstance();

            cal.set(selectedYear, selectedMonth, selectedDay);

            // These fields are stored even when the date is rejected below, so the next dialog
            // opens on the rejected date.
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            Calendar today = Calendar.getInstance();
            Date d1 = null;
            Date survey_date_date = null;
            Date lmp_date = null;


            try {

                // One is added to the month because Calendar months start at 0. Picking 5 March
                // 2024 builds "2024-3-5".
                d1 = new SimpleDateFormat("yyyy-M-dd").parse(year + "-" + (month + 1) + "-" + day);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                // The header shows the last-visit label only when earlier visits exist;
                // survey_date is then the latest visit and the bound is that date plus 29 days.
                // Otherwise survey_date is the registration date and is used as is.
                if ((survey_date != null) && (dob.getText().toString().contains(getResources().getString(R.string.lb_ecsup_lvisit)))) {
                    lmp_date = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);
                } else {
                    if (survey_date != null) {
                        survey_date_date = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            Calendar cal1 = Calendar.getInstance();
            Date date = null;
            if (lmp_date != null) {
                cal1.setTime(lmp_date);
                // Example: a last visit of 2024-1-1 makes 2024-1-30 the earliest allowed visit
                // date.
                cal1.add(Calendar.DATE, 29);
                date = new Date(cal1.getTimeInMillis());
            } else if (survey_date_date != null) {
                cal1.setTime(survey_date_date);
                cal1.add(Calendar.DATE, 0);
                date = new Date(cal1.getTimeInMillis());
            }


            // today carries the current time and d1 is midnight, so today's date passes. A date
            // before the bound, or any later day, shows the date alert and changes nothing else.
            if ((d1.after(today.getTime())) || (d1.before(date))) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                // Unpadded format: 5 March 2024 becomes "2024-3-5". Save compares this string with
                // survey_date and sends it as VisitDate.
                strMeeting = year + "-" + (month + 1) + "-" + day;

                meeting_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));

                // Financial year runs April to March. February 2024 gives "2023-24"; July 2024
                // gives "2024-25".
                if ((month + 1) <= 3) {
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);

                } else {
                    financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);

                }
                et_financial_year.setText(financial_year);
            }
            // This runs on both branches. Any new pick, accepted or not, discards the service
            // date, because the service date's allowed range depends on the visit date.
            method_service_date = "";
            edt_service_date.setText("");

        }
    };


    /**
     * These three hooks have empty bodies. All setup for this screen happens in onCreate.
     */
    protected void onCreation() {
    }


    protected void loadInfoViews(String message) {
    }


    protected void loadInfotoViews(String ecNo, int simID) {
    }


    /**
     * Order matters here. Extras must be read before the header, queries and date limits that use
     * them. The visit list must load before any date pick or save, because it rewrites survey_date
     * and the header label that the date checks look for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ecs_update);
        // setLocale does not read its argument; the locale always comes from the application
        // object's getLocale.
        setLocale("");

        GlobalVariable gv = (GlobalVariable) getApplicationContext();
        /* Initialize the  variables */
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Checked only once here; later changes in connectivity do not update the indicator.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        /* End initialize*/

        et_financial_year = (EditText) findViewById(R.id.et_financial_year);
        tvheading = (MyTextView) findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.lb_ecreg_ectracking));
        methodn_con = (RadioButton) findViewById(R.id.methodn);
        methody_con = (RadioButton) findViewById(R.id.methody);
        message = (ImageView) findViewById(R.id.message);
        message.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Opens a share chooser with fixed subject and detail text. No record data is
                // attached.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject : ");
                intent.putExtra(Intent.EXTRA_TEXT, "Detail : ");
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
            }

        });


        // For a key that is absent, getString gives null and getInt gives 0. Without extras, every
        // field keeps its initial value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ec_no1 = extras.getString("ec_no");
            name1 = extras.getString("name");
            hname1 = extras.getString("hname");
            mobile1 = extras.getString("mobile");
            mcts_id1 = extras.getString("mcts_id");
            resources2 = extras.getString("resources");
            when = extras.getString("when");
            family_planning1 = extras.getString("family_planning");
            _id = extras.getString("id");
            rch_id = extras.getString("rch_id");
            visit_no = extras.getInt("visit_no");
            age1 = extras.getString("age");
            survey_date = extras.getString("survey_date");
            rchSrNo = extras.getString("rchSrNo");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            anm_id = extras.getString("anm_id");
            asha_id = extras.getString("asha_id");
            case_no = extras.getString("case_no");
            language = extras.getString("language");
            subcenter1 = extras.getString("subcenter");
            financial_year = extras.getString("financial_year");
            hage = extras.getString("hage");
            adhar = extras.getString("adhar");
            hadhar = extras.getString("hadhar");
            religion = extras.getInt("religion");
            caste = extras.getInt("caste");
            bpl = extras.getInt("bpl");
            address = extras.getString("address");
            whose_mobile = extras.getString("whose_mobile");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            total_birth = extras.getInt("total_birth");
            reg_date_get = extras.getString("reg_date");

            // language forms the column name "method_" + language for method labels, so null or
            // "null" would ask for a nonexistent column. It falls back to "en".
            if (language == null || language.isEmpty() || language.equals("null")) {
                language = "en";
            }
        }
        // This overrides any anm_id from the extras with the stored "subid" preference, or with ""
        // if that preference is unset.
        try {
            SharedPreferences prefs1 = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anm_id = prefs1.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String version = AppUtils.getVersion(getApplicationContext());
        anmIdTV = findViewById(R.id.anmIdTV);
        String subString = anm_id + " | " + version;
        anmIdTV.setText(subString);
        context = this;
        mydb = DBAdapter.getInstance(this.getApplicationContext());

        // Display form of the registration date produced by DBAdapter.strtodate. It is shown until
        // the visit list replaces the header.
        reg_date = DBAdapter.strtodate(survey_date);

        pregnantna = (RadioButton) findViewById(R.id.pregnantna);
        lay2 = (LinearLayout) findViewById(R.id.lay2);
        lay3 = (LinearLayout) findViewById(R.id.lay3);
        lay2.setVisibility(LinearLayout.GONE);
        methodother = (EditText) findViewById(R.id.methodother);
        bname = (MyTextView) findViewById(R.id.bname);
        bname.setText(name1 + getResources().getString(R.string.wo) + hname1);
        dob = (MyTextView) findViewById(R.id.dob);
        dob.setText(getResources().getString(R.string.lb_lcae_rd) + " " + reg_date);
        age = (MyTextView) findViewById(R.id.age);
        age.setText(getResources().getString(R.string.tvAge) + " " + age1 + " " + getResources().getString(R.string.yrs));

        String mobileStr = getResources().getString(R.string.tvMobile) + mobile1;
        mobile = (MyTextView) findViewById(R.id.mobile);
        mobile.setText(mobileStr);
        rch_SrNo = (MyTextView) findViewById(R.id.rch_SrNo);
        String rchNoStr = getResources().getString(R.string.tvRCH) + rchSrNo;
        rch_SrNo.setText(rchNoStr);
        check_up = (MyTextView) findViewById(R.id.check_up);
        rchID = (MyTextView) findViewById(R.id.rchID);
        linearLayout_service_date_checkup = (LinearLayout) findViewById(R.id.linearLayout_service_date_checkup);
        edt_service_date = (EditText) findViewById(R.id.edt_service_date);


        // An rch_id of null or "0" both show the awaited text instead of an id.
        if (rch_id != null) {
            if (rch_id.equalsIgnoreCase("0")) {
                rchID.setText(context.getResources().getString(R.string.lb_av_rchid) + getResources().getString(R.string.id_awaited));
            } else {
                rchID.setText(getResources().getString(R.string.lb_av_rchid) + rch_id);
            }

        } else {
            rchID.setText(getResources().getString(R.string.lb_av_rchid) + getResources().getString(R.string.id_awaited));
        }

        // Shows the number of the visit being entered: visit_no 2 displays check-up 3.
        String check_upStr = getResources().getString(R.string.tvCheckUpNo) + " " + (visit_no + 1);
        check_up.setText(check_upStr);

        healthIDNumberLL = (LinearLayout) findViewById(R.id.healthIDNumberLL);
        healthIDNumberTV = (MyTextView) findViewById(R.id.healthIDNumberTV);

        String idValue = "";
        try {
            // When the cursor is empty, reading a column throws. The catch then leaves idValue
            // empty, and the row below is hidden.
            Cursor healthIdRecord = mydb.getAllHealthIdRecordsByMobileId(ec_no1);

            if (healthIdRecord != null) {
                healthIdRecord.moveToFirst();
                idValue = healthIdRecord.getString(healthIdRecord.getColumnIndex("HealthIdNumber"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(idValue)) {
            healthIDNumberLL.setVisibility(View.GONE);
            healthIDNumberTV.setText(R.string.abha_number_not_available);
        } else {
            healthIDNumberLL.setVisibility(View.VISIBLE);

            String idAvailable = getResources().getString(R.string.abha_number_available) + " " + idValue;
            healthIDNumberTV.setText(idAvailable);
        }

        lv_visits = (ListView) findViewById(R.id.lv_visits);

        // This first value of c is closed by the first subcenter or village selection before c is
        // reassigned.
        c = mydb.getMethodName(resources2);


        lay_pregnancy_test = (LinearLayout) findViewById(R.id.lay_pregnancy_test);
        lay_test_result = (LinearLayout) findViewById(R.id.lay_test_result);

        lay1 = (LinearLayout) findViewById(R.id.lay1);
        // These sections start hidden. onRadioButtonClicked and the method spinner listener reveal
        // them based on the answers.
        lay1.setVisibility(LinearLayout.GONE);
        lay_pregnancy_test.setVisibility(LinearLayout.GONE);
        lay_test_result.setVisibility(LinearLayout.GONE);

        meeting_date = (EditText) findViewById(R.id.meeting_date);
        pregnant = (RadioGroup) findViewById(R.id.pregnant);

        test_result = (RadioGroup) findViewById(R.id.test_result);
        method = (RadioGroup) findViewById(R.id.method);
        pregnancy_test = (RadioGroup) findViewById(R.id.pregnancy_test);
        pregnanty = (RadioButton) findViewById(R.id.pregnanty);
        pregnantn = (RadioButton) findViewById(R.id.pregnantn);
        pregnancy_testy = (RadioButton) findViewById(R.id.pregnancy_testy);
        pregnancy_testn = (RadioButton) findViewById(R.id.pregnancy_testn);
        test_resulty = (RadioButton) findViewById(R.id.test_resulty);
        test_resultn = (RadioButton) findViewById(R.id.test_resultn);

        save = (Button) findViewById(R.id.save);
        cont = (Button) findViewById(R.id.cont);
        // Continue stays hidden until onRadioButtonClicked sees a pregnant-and-positive
        // combination.
        cont.setVisibility(View.GONE);
        subcenter = (Spinner) findViewById(R.id.subcenter);
        fplanning = (Spinner) findViewById(R.id.fplanning);

        phone = (ImageView) findViewById(R.id.phone);

        asha = (Spinner) findViewById(R.id.asha);

        village = (Spinner) findViewById(R.id.village);

        llRow2 = (LinearLayout) findViewById(R.id.llRow2);


        llRow2.setVisibility(View.GONE);
        bimage = (ImageView) findViewById(R.id.bimage);
        date_meeting = (ImageButton) findViewById(R.id.date_meeting);
        save = (Button) findViewById(R.id.save);
        cont = (Button) findViewById(R.id.cont);

        // Spinner Drop down elements
        List<String> Subcenter = mydb.getAllSubCentersVillageDets();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Subcenter);

        // Drop down layout style - list view with radio button
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        subcenter.setAdapter(dataAdapter1);
        // indexOf gives -1 when the saved subcenter name is missing from the list. The try keeps
        // any failure here from stopping onCreate.
        try {
            subcenter.setSelection(Subcenter.indexOf(subcenter1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Service-date listener: it stores the pick in myCalendar, and updateServiceDate formats
        // it into method_service_date.
        DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateServiceDate();

            }


        };

        date_service = (ImageButton) findViewById(R.id.date_service);
        date_service.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A visit date is required first because it sets the maximum service date. An
                // empty strMeeting after a cancelled visit dialog also blocks this.
                if (TextUtils.isEmpty(strMeeting)) {
                    AppUtils.showAlertDialog(Ec_tracking.this, getString(R.string.select_visit_date));
                } else {

                    try {
                        DatePickerDialog dpdialog = new DatePickerDialog(Ec_tracking.this,
                                R.style.DialogTheme, date1, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));


                        Date dateFromString3 = null;
                        Date dateFromString2 = null;


                        // The parse, reformat and parse round trip yields midnight of the visit
                        // day, which becomes the latest allowed service date.
                        dateFromString3 = new SimpleDateFormat("yyyy-M-dd").parse(strMeeting);


                        Calendar cal3 = Calendar.getInstance();
                        cal3.setTime(dateFromString3);
                        try {
                            dateFromString2 = formatter.parse(String.format("%04d-%02d-%02d", cal3.get(Calendar.YEAR), cal3.get(Calendar.MONTH) + 1, cal3.get(Calendar.DAY_OF_MONTH)));
                            dpdialog.getDatePicker().setMaxDate(dateFromString2.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        Date dateFromString1 = null;
                        // The minimum is survey_date, which is the latest visit or the
                        // registration date, plus one day when earlier visits exist. Example:
                        // survey_date "2024-1-10" with visit_no 1 allows 11 January up to the
                        // visit date.
                        dateFromString1 = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);

                        Calendar cal2 = Calendar.getInstance();
                        cal2.setTime(dateFromString1);
                        if (visit_no != 0) {
                            cal2.add(Calendar.DATE, 1);
                        }
                        try {
                            dateFromString2 = formatter.parse(String.format("%04d-%02d-%02d", cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH) + 1, cal2.get(Calendar.DAY_OF_MONTH)));
                            dpdialog.getDatePicker().setMinDate(dateFromString2.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        dpdialog.show();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }


            }
        });

        // Spinners report their initial selection once laid out, so this also runs after onCreate
        // and rebuilds the village list for the preselected subcenter.
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sub_center_name = parent.getItemAtPosition(position).toString();
                if (c != null) {
                    c.close();
                }
                // The subfacility code and name change only when this lookup returns a row.
                c = mydb.getSubcenterCode(sub_center_name);
                if (c.moveToFirst()) {
                    healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
                    subcenter1 = sub_center_name;
                }
                c.close();

                String sub_center_code;

                // The second lookup overrides the first when it returns a row. With no row, the
                // code becomes "all" and the village list shrinks to the single entry "All".
                c = mydb.getSubcenterCodeVillageDets(sub_center_name);
                if (c.moveToFirst()) {
                    sub_center_code = c.getString(0);
                    healthsubfacility_code = c.getString(0);
                    subcenter1 = sub_center_name;
                } else {
                    sub_center_code = "all";
                }

                // getAllVillageList closes and reassigns c again while building the list.
                List<String> Village1 = getAllVillageList(sub_center_code);


                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(Ec_tracking.this,
                        android.R.layout.simple_spinner_item, Village1);

                // Drop down layout style - list view with radio button
                dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                village.setAdapter(dataAdapter1);

                try {
                    // Tries to keep the record's village selected under the newly chosen
                    // subcenter. Selection is skipped when no name matches the code pair.
                    String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
                    if ((villageName != null) && (villageName.length() > 0)) {
                        village.setSelection(Village1.indexOf(villageName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Creating adapter for spinner
        List<String> Method1 = getAllMethodList();

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Method1);

        // Drop down layout style - list view with radio button
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        phone.setOnClickListener(new OnClickListener()

                                 {
                                     public void onClick(View v) {
                                         try {
                                             Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                             // Uri.encode escapes characters such as '+' and '#'
                                             // inside the tel: URI. ACTION_DIAL only opens the
                                             // dialer with the number and does not place the call.
                                             callIntent.setData(Uri.parse("tel:" + Uri.encode(mobile1.trim())));
                                             callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                             startActivity(callIntent);


                                         } catch (ActivityNotFoundException activityException) {
                                             // With no dialer app, the user gets both a toast and
                                             // an alert dialog.
                                             Toasty.normal(getApplicationContext(), R.string.no_sim, Toast.LENGTH_LONG).show();
                                             GlobalVariable.showAlert(Ec_tracking.this,R.string.no_sim);
                                         }
                                     }

                                 }

        );

        // attaching data adapter to spinner
        fplanning.setAdapter(dataAdapter2);

        fplanning.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();

                // label111ID records the position so Save can detect the first entry.
                label111 = item;
                label111ID = position;
                c = mydb.getMethodCode(label111);
                if (c.moveToFirst()) {
                    fplanning1 = c.getString(c.getColumnIndex("method_code"));
                }
                // Code "I" shows the free-text method field and drops any service date. Codes D,
                // C, F, E and M require a service date. Every other code hides both and clears
                // their values.
                if (fplanning1.equalsIgnoreCase("I")) {
                    lay1.setVisibility(LinearLayout.VISIBLE);
                    linearLayout_service_date_checkup.setVisibility(LinearLayout.GONE);
                    edt_service_date.getText().clear();
                    method_service_date = "";
                } else if (fplanning1.equalsIgnoreCase("D") || fplanning1.equalsIgnoreCase("C") || fplanning1.equalsIgnoreCase("F")
                        || fplanning1.equalsIgnoreCase("E") || fplanning1.equalsIgnoreCase("M")) {
                    linearLayout_service_date_checkup.setVisibility(LinearLayout.VISIBLE);
                    lay1.setVisibility(LinearLayout.GONE);
                    methodother.getText().clear();
                } else {
                    linearLayout_service_date_checkup.setVisibility(LinearLayout.GONE);
                    lay1.setVisibility(LinearLayout.GONE);
                    methodother.getText().clear();
                    edt_service_date.getText().clear();
                    method_service_date = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Initial village list, built from the subfacility code in the extras, before any
        // subcenter selection runs.
        List<String> Village = getAllVillageList(healthsubfacility_code);


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Village);

        // Drop down layout style - list view with radio button
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        village.setAdapter(dataAdapter3);


        try {
            String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
            if ((villageName != null) && (villageName.length() > 0)) {
                village.setSelection(Village.indexOf(villageName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resolves village_code from the chosen name, then rebuilds the ASHA choices for that
        // village and looks up the facility code for the pair.
        village.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getItemAtPosition(position).toString();

                if (c != null) {
                    c.close();
                }

                // village_code changes only when the name lookup returns a row. Otherwise the ASHA
                // query below uses the previous code.
                c = mydb.getVillageCode(item);

                Asha_lables.clear();

                if (c.moveToFirst()) {
                    village_code = c.getString(c.getColumnIndex("village_code"));
                }
                c.close();

                c = mydb.getSelectAsha1(village_code);

                Cursor fetchSelectedAshaName = null;
                try {
                    // Name of the record's current ASHA, used below to preselect it. Errors leave
                    // GetAsha_Name at its earlier value.
                    fetchSelectedAshaName = mydb.getSelectedAshaName(asha_id);
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                    if ((fetchSelectedAshaName != null) && (fetchSelectedAshaName.moveToFirst())) {
                        GetAsha_Name = fetchSelectedAshaName.getString(fetchSelectedAshaName.getColumnIndex("asha_name"));
                    }
                    fetchSelectedAshaName.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // "Select" is added once, before the first ASHA row. When the village has no ASHA
                // rows, the asha spinner keeps whatever adapter it had before.
                if (c.moveToFirst()) {
                    do {
                        if (Asha_lables.size() == 0) {
                            Asha_lables.add("Select");
                        }
                        String asha_name = c.getString(c.getColumnIndex("asha_name"));
                        String asha_code = c.getString(c.getColumnIndex("asha_code"));
                        String showName = asha_name + "(" + asha_code + ")";
                        Asha_lables.add(showName);
                    } while (c.moveToNext());


                    ArrayAdapter<String> asha_adapter = new ArrayAdapter<String>(Ec_tracking.this,
                            android.R.layout.simple_spinner_item, Asha_lables);
                    asha_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    asha_adapter.notifyDataSetChanged();
                    asha.setAdapter(asha_adapter);
                    // getPosition gives -1 when the composed label is not in the list. An empty
                    // name falls back to the "ASHA Not Available" label with the same id.
                    if (GetAsha_Name.equalsIgnoreCase("")) {
                        asha.setSelection(asha_adapter.getPosition("ASHA Not Available" + "(" + asha_id + ")"));
                    } else {
                        asha.setSelection(asha_adapter.getPosition(GetAsha_Name + "(" + asha_id + ")"));
                    }

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing the adapter leaves no ASHA selection, so Save's "Select" check is
                // skipped.
                asha.setAdapter(null);

            }
        });


        // The village selection is repeated now that the listener is attached, since the
        // listener's ASHA list depends on the village chosen here.
        try {

            String villageName = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);

            if ((villageName != null) && (villageName.length() > 0)) {
                village.setSelection(Village.indexOf(villageName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        asha.setOnItemSelectedListener(new OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String asha_name_id = parent.getItemAtPosition(position).toString();
                if (c != null) {
                    c.close();
                }

                // entries are shown as name(code); keep the code
                String strAry[] = asha_name_id.split("\\(");
                // Example: "Name(1234)" splits into "Name" and "1234)", giving "1234". Because the
                // last piece is used, a name containing "(" still yields the code. The "Select"
                // entry has no parenthesis, so it sets asha_id to "Select", which Save's
                // validation rejects.
                asha_id = strAry[strAry.length - 1].replace(")", "");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            if (asha_id != null) {
                // Gives GetAsha_Name a starting value before any village selection supplies one.
                c = mydb.getAshaName(asha_id);
                if (c.moveToFirst()) {
                    GetAsha_Name = c.getString(c.getColumnIndex("asha_name"));
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        /* To insert the images */
        imageLoader = new ImageLoader(context);
        // Downloads/<ec_no1>.jpg is the single photo path used by the thumbnail, the camera
        // capture, the viewer and onActivityResult.
        String imgfile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + ec_no1 + ".jpg";
        imageLoader.DisplayThumbnail(imgfile, bimage);

        bimage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View viewv) {
                // The permission request is answered asynchronously, so the check below sees the
                // state from before the user answers. A first long press may only raise the
                // request.
                allPermission();

                if (ContextCompat.checkSelfPermission(Ec_tracking.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + ec_no1 + ".jpg");
                    // Only informs the user; the capture still writes to the same file.
                    if (imgFile.exists()) {
                        Toasty.normal(viewv.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }

                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(Ec_tracking.this, "org.pelrevik.eanmapp.provider", imgFile);
                    } else {
                        uri = Uri.fromFile(imgFile);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // The photo is written to the EXTRA_OUTPUT file, so onActivityResult reads
                    // that file rather than the returned intent.
                    startActivityForResult(takePictureIntent, TAKE_PICTURE);

                }
                return true;
            }
        });

        bimage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Viewing is gated on the camera permission. Without it, a tap does nothing.
                if (ContextCompat.checkSelfPermission(Ec_tracking.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    ImageView view = new ImageView(getApplicationContext());

                    String imgfile = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + ec_no1 + ".jpg";

                    PrintLogClass.printLogD("imgfile", imgfile);
                    // decodeFile returns null when the file is missing or cannot be decoded, which
                    // leads to the no-image alert.
                    Bitmap imgBitmap = BitmapFactory.decodeFile(imgfile);
                    if (imgBitmap!= null)
                    {
                        view.setImageBitmap(imgBitmap);
                        loadPhoto(view,100, 100);
                     }
                    else
                    {
                        Ec_tracking.this.showAlert(getString(R.string.no_image)) ;
                    }

                }
            }
        });


        String TrackName, preg = null, test_preg = null, test_preg_result = null, tv_date;

        // Earlier visits for this record id and case number. Each row becomes one Visit with its
        // method code replaced by a label.
        trackingsCursor = mydb.getEcTrackingList_new(_id, case_no);
        trackingList = new ArrayList<Visit>();

        while (trackingsCursor.moveToNext()) {

            tv_date = getValueFromCursor("visit_date", trackingsCursor);
            TrackName = getValueFromCursor("method", trackingsCursor);

            // Converts the stored method code to the label in the current language. If several
            // rows match, the last one wins; if none match, TrackName stays null.
            Cursor chosenname = mydb.getMethodName(TrackName);
            TrackName = null;
            while (chosenname.moveToNext()) {

                TrackName = (chosenname.getString(chosenname.getColumnIndex("method_" + language)));
            }
            chosenname.close();
            preg = getValueFromCursor("pregnant", trackingsCursor);
            test_preg = getValueFromCursor("pregnant_test", trackingsCursor);
            test_preg_result = getValueFromCursor("preg_result", trackingsCursor);


            Visit visitObj = new Visit(tv_date, TrackName, preg, test_preg, test_preg_result);
            trackingList.add(visitObj);
        }
        trackingsCursor.close();

        VisitsBaseAdapter visitsBaseAdapter = new VisitsBaseAdapter(this, trackingList);
        lv_visits.setAdapter(visitsBaseAdapter);
        lv_visits.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Stops the enclosing scroll container from taking the gesture, so the list can
                // scroll inside it. Returning false lets the list handle the event normally.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });


        // Sets today as the visit dialog's first date and wires the visit-date field and icon.
        setCurrentDateOnView();
        addListenerOnButton();
        // With earlier visits, the header switches to the last-visit label. survey_date becomes
        // the latest visit date, which both date checks and the duplicate-date check then use.
        if (trackingList.size() > 0)

        {
            String displayDate = getResources().getString(R.string.lb_ecsup_lvisit) + " " + DBAdapter.strtodate(trackingList.get((trackingList.size()) - 1).getVisitDate());
            dob.setText(displayDate);
            survey_date = trackingList.get((trackingList.size()) - 1).getVisitDate();
        } else

        {
            dob.setText(getResources().getString(R.string.lb_lcae_rd) + " " + reg_date);
        }


        // Save: refreshes location codes, turns the radio groups into codes, validates in a fixed
        // order, and then writes locally and queues the XML record.
        save.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                SharedPreferences globalVariable = getSharedPreferences("MyPrefs", MODE_PRIVATE);

                // Re-read on every press, so a changed "subid" preference is picked up.
                anm_id = globalVariable.getString("subid", "");
                Cursor village1 = mydb.getVillageDetails1();
                if (village1.moveToFirst()) {
                    // State, district, block and facility type come from the first row of
                    // getVillageDetails1. They stay unchanged if that cursor is empty.
                    state_code = village1.getString(village1.getColumnIndex("State_Code"));
                    district_code = village1.getString(village1.getColumnIndex("District_Code"));
                    healthblock_code = village1.getString(village1.getColumnIndex("HealthBlock_Code"));
                    HealthFacility_Type = village1.getString(village1.getColumnIndex("HealthFacility_Type"));
                }
                village1.close();

                Cursor village_details = mydb.getVillageDetails(healthsubfacility_code, village_code);
                if ((village_details != null) && (village_details.moveToFirst())) {
                    // Facility and taluka codes for the current subcenter and village pair. They
                    // keep their previous values when no row matches.
                    healthfacility_code = village_details.getString(village_details.getColumnIndex("HealthFacilty_Code"));
                    taluka_code = village_details.getString(village_details.getColumnIndex("Taluka_Code"));
                }
                if (village_details != null) {
                    village_details.close();
                }

                if (_id != null) {
                    c = mydb.getRchId(_id);
                }

                if (c.moveToFirst()) {
                    // Refreshes rch_id from the stored record for this id, in case it was assigned
                    // after the screen opened.
                    rch_id = c.getString(c.getColumnIndex("rch_id"));

                }
                c.close();

                // get selected radio button from radioGroup
                int selectedId = pregnant.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);

                // The groups are read in this order, and later groups overwrite test_result1 and
                // pregnant2. A group with no checked button leaves its fields at the values from
                // an earlier press.
                switch (selectedId) {
                    case R.id.pregnantn:
                        pregnant1 = "N";
                        pregnant2 = "N";
                        break;


                    case R.id.pregnanty:
                        pregnant1 = "Y";
                        pregnant2 = "Y";
                        // "D" is the starting test code when pregnant is Yes; the test and result
                        // groups below replace it when they are answered.
                        test_result1 = "D";
                        break;
                    case R.id.pregnantna:
                        pregnant1 = "D";
                        pregnant2 = "D";
                        break;
                    default:
                        break;
                }
                selectedId = method.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);

                // Save sends an empty method for No. Continue sends "H" for the same button.
                switch (selectedId) {
                    case R.id.methodn:
                        method1 = "";
                        break;
                    case R.id.methody:
                        method1 = fplanning1;
                        break;
                    default:
                        break;
                }

                selectedId = pregnancy_test.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.pregnancy_testy:
                        pregnancy_test1 = "Y";
                        test_result1 = "P";
                        break;
                    case R.id.pregnancy_testn:
                        pregnancy_test1 = "N";
                        test_result1 = "D";
                        break;
                    default:
                        break;
                }


                selectedId = test_result.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);

                // Example: pregnant Yes, test Yes, result negative gives pregnant1 "Y", pregnant2
                // "N", test_result1 "N". Pregnant Yes with test No gives "Y", "Y" and "D".
                switch (selectedId) {
                    case R.id.test_resulty:
                        test_result1 = "P";
                        pregnant2 = "Y";
                        break;
                    case R.id.test_resultn:
                        test_result1 = "N";
                        pregnant2 = "N";
                        break;
                    default:
                        break;
                }

                // Checks run top to bottom; the first failing one shows its alert, and nothing is
                // written. A Yes method with the first spinner entry is rejected before anything
                // else.
                if (methody_con.isChecked() && label111ID == 0) {
                    showAlert(getResources().getString(R.string.type_contr));
                } else {
                    if (asha.getSelectedItem() != null && asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                        showAlert(getResources().getString(R.string.lb_ancv_psa));
                    } else if (strMeeting == null) {
                        showAlert(getResources().getString(R.string.msgVisit));
                    } else if (pregnant1 == null) {
                        showAlert(getResources().getString(R.string.msgPreg));
                    } else if (pregnanty.isChecked() && pregnancy_test.getCheckedRadioButtonId() == -1) {
                        showAlert(getResources().getString(R.string.msgPregTest));
                    } else if (pregnanty.isChecked() && (lay_test_result.getVisibility() == LinearLayout.VISIBLE) && test_result.getCheckedRadioButtonId() == -1) {
                        showAlert(getResources().getString(R.string.msgPregTestResult));
                    } else if (pregnantna.isChecked() && pregnancy_test.getCheckedRadioButtonId() == -1) {
                        showAlert(getResources().getString(R.string.msgPregTest));
                    } else if (pregnantna.isChecked() && pregnancy_testy.isChecked() && test_result.getCheckedRadioButtonId() == -1) {
                        showAlert(getResources().getString(R.string.msgPregTestResult));
                    } else if (pregnantn.isChecked() && method.getCheckedRadioButtonId() == -1) {
                        showAlert(getResources().getString(R.string.msgFplanning));
                    } else if (pregnantn.isChecked() && method1 == null) {
                        showAlert(getResources().getString(R.string.msgFplanning));
                    } else if (methody_con.isChecked() && methodother.getText().toString().equalsIgnoreCase("-- Select--")) {
                        showAlert(getResources().getString(R.string.msgFplanning));
                    } else if (methody_con.isChecked() && fplanning1.equalsIgnoreCase("I") && methodother.getText().toString().equalsIgnoreCase("")) {
                        showAlert(getResources().getString(R.string.msgOtherFP));
                    } else if (methody_con.isChecked() && fplanning1.equalsIgnoreCase("I") && methodother.getText().toString().trim().length() == 0) {
                        showAlert(getResources().getString(R.string.msgOtherFP));
                    } else if (linearLayout_service_date_checkup.getVisibility() == LinearLayout.VISIBLE && TextUtils.isEmpty(method_service_date)) {
                        showAlert(getResources().getString(R.string.select_service_date));
                    } else {


                        boolean isValidDate;
                        // With earlier visits, a visit date string equal to the latest visit date
                        // is refused as a duplicate.
                        if (trackingList.size() > 0 && (strMeeting.equals(survey_date))) {
                            isValidDate = false;
                        } else {
                            isValidDate = true;
                        }
                        if (!isValidDate) {
                            Toasty.normal(Ec_tracking.this, R.string.enter_correct_date, Toast.LENGTH_LONG).show();

                        } else {

                            // When isRecordFailed reports true, nothing is updated or queued, and
                            // only the sync-failed alert appears.
                            if (!mydb.isRecordFailed(ec_no1)) {

                                String visit_no1 = String.valueOf(visit_no + 1);

                                // updateEcs gets fplanning1 and pregnant2 whichever method button
                                // is checked. The tracking row below gets method1 and pregnant1.
                                mydb.updateEcs(ec_no1, fplanning1, pregnant2,
                                        strMeeting,
                                        strStart, visit_no + 1, _id, "0");

                                mydb.InsertEcsTracking(ec_no1, rch_id, case_no, _id, strMeeting,
                                        pregnant1, test_result1, method1, methodother.getText().toString(), visit_no1, asha_id, anm_id, village_code, test_result1, method_service_date);

                                // financial_year must have at least four characters here; it comes
                                // from the extras or from an accepted visit date. "2023-24" sends
                                // Financial_Year "2023".
                                String recordHead =
                                        "<NewDataSet>" +
                                                "<Records>" +
                                                "<SNo>" + rchSrNo + "</SNo>" +
                                                "<State_Code>" + state_code + "</State_Code>" +
                                                "<District_Code>" + district_code + "</District_Code>" +
                                                "<Rural_Urban>R</Rural_Urban>" +
                                                "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>" +
                                                "<Taluka_Code>" + taluka_code + "</Taluka_Code>" +
                                                "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>" +
                                                "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>" +
                                                "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>" +
                                                "<Village_Code>" + village_code + "</Village_Code>" +
                                                "<Financial_Yr>" + financial_year + "</Financial_Yr>" +
                                                "<Financial_Year>" + financial_year.substring(0, 4) + "</Financial_Year>" +
                                                "<Registration_no>";

                                // Only the typed method text is escaped, so characters such as '<'
                                // and '&' in it cannot break the XML.
                                String recordTail = "</Registration_no>" +
                                        "<ID_No></ID_No>" +
                                        "<VisitDate>" + strMeeting + "</VisitDate>" +
                                        "<Visit_No>" + String.valueOf(visit_no + 1) + "</Visit_No>" +
                                        "<Method>" + method1 + "</Method>" +
                                        "<Other>" + TextUtils.htmlEncode(methodother.getText().toString()) + "</Other>" +
                                        "<ANM_ID>" + anm_id + "</ANM_ID>" +
                                        "<ASHA_ID>" + asha_id + "</ASHA_ID>" +
                                        "<Case_no>" + case_no + "</Case_no>" +
                                        "<IP_address></IP_address>" +
                                        "<Created_By>" + anm_id + "</Created_By>" +
                                        "<Created_On>" + strMeeting + "</Created_On>" +
                                        "<Pregnant>" + pregnant1 + "</Pregnant>" +
                                        "<Pregnant_test>" + test_result1 + "</Pregnant_test>" +
                                        "<Mobile_ID>" + _id + "</Mobile_ID>" +
                                        "<Method_Recd_Date>" + method_service_date + "</Method_Recd_Date>" +
                                        "</Records>" +
                                        "</NewDataSet>";
                                // Fields that were null are concatenated as the text "null". Every
                                // occurrence of those four letters, including inside typed text,
                                // is removed, so "<Taluka_Code>null</Taluka_Code>" becomes
                                // "<Taluka_Code></Taluka_Code>".
                                String cleanedHead = recordHead.replace("null", "");

                                String cleanedTail = recordTail.replace("null", "");
                                // The record is split at the Registration_no element, and head and
                                // tail are passed separately with the record ids.
                                mydb.sendGPRSNICreg_new(cleanedHead, cleanedTail, 0, ec_no1, rch_id, "SetXmlEligibleCouple_tracking_new", "2", state_code, Integer.parseInt(case_no));
                                Toasty.normal(getApplicationContext(),
                                        getResources().getString(R.string.serverAlert), Toast.LENGTH_SHORT).show();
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

        // Continue: same flow as Save, but it also reads Wife_DOB, maps method No to "H", runs a
        // shorter validation, and then opens Preg_reg instead of only finishing.
        cont.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                SharedPreferences globalVariable = getSharedPreferences("MyPrefs", MODE_PRIVATE);

                anm_id = globalVariable.getString("subid", "");
                Cursor village1 = mydb.getVillageDetails1();
                if (village1.moveToFirst()) {
                    state_code = village1.getString(village1.getColumnIndex("State_Code"));
                    district_code = village1.getString(village1.getColumnIndex("District_Code"));
                    healthblock_code = village1.getString(village1.getColumnIndex("HealthBlock_Code"));
                    HealthFacility_Type = village1.getString(village1.getColumnIndex("HealthFacility_Type"));
                }
                village1.close();

                Cursor village_details = mydb.getVillageDetails(healthsubfacility_code, village_code);
                if ((village_details != null) && (village_details.moveToFirst())) {
                    healthfacility_code = village_details.getString(village_details.getColumnIndex("HealthFacilty_Code"));
                    taluka_code = village_details.getString(village_details.getColumnIndex("Taluka_Code"));
                }
                if (village_details != null) {
                    village_details.close();
                }


                if (_id != null) {
                    c = mydb.getRchId(_id);
                }

                if (c.moveToFirst()) {
                    rch_id = c.getString(c.getColumnIndex("rch_id"));
                    // Stored so Preg_reg receives it as "Wife_DOB".
                    wife_date = c.getString(c.getColumnIndex("Wife_DOB"));

                }
                c.close();

                // get selected radio button from radioGroup
                int selectedId = pregnant.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.pregnantn:
                        pregnant1 = "N";
                        pregnant2 = "N";
                        break;


                    case R.id.pregnanty:
                        pregnant1 = "Y";
                        pregnant2 = "Y";
                        test_result1 = "D";
                        break;
                    case R.id.pregnantna:
                        pregnant1 = "D";
                        pregnant2 = "D";
                        break;
                    default:
                        break;
                }
                selectedId = method.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.methodn:
                        method1 = "H";
                        break;
                    case R.id.methody:
                        method1 = fplanning1;
                        break;
                    default:
                        break;
                }

                selectedId = pregnancy_test.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.pregnancy_testy:
                        pregnancy_test1 = "Y";
                        test_result1 = "P";
                        break;
                    case R.id.pregnancy_testn:
                        pregnancy_test1 = "N";
                        test_result1 = "D";
                        break;
                    default:
                        break;
                }


                selectedId = test_result.getCheckedRadioButtonId();
                // find the radiobutton by returned id
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.test_resulty:
                        test_result1 = "P";
                        pregnant2 = "Y";
                        break;
                    case R.id.test_resultn:
                        test_result1 = "N";
                        pregnant2 = "N";
                        break;
                    default:
                        break;
                }

                // Unlike Save, there is no ASHA "Select" check and no check on the first spinner
                // entry.
                if (strMeeting == null) {
                    showAlert(getResources().getString(R.string.msgVisit));
                } else if (pregnant1 == null) {
                    showAlert(getResources().getString(R.string.msgPreg));
                } else if (pregnanty.isChecked() && pregnancy_test1 == null) {
                    showAlert(getResources().getString(R.string.msgPregTest));
                } else if (pregnantn.isChecked() && method1 == null) {
                    showAlert(getResources().getString(R.string.msgFplanning));
                } else if (fplanning1.equalsIgnoreCase("I") && methodother.getText().toString().equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.msgOtherFP));

                } else if (linearLayout_service_date_checkup.getVisibility() == LinearLayout.VISIBLE && TextUtils.isEmpty(method_service_date)) {
                    showAlert(getResources().getString(R.string.select_service_date));
                } else {


                    boolean isValidDate;
                    // Same duplicate rule as Save: a date equal to the latest visit is refused.
                    if (trackingList.size() > 0 && (strMeeting.equals(survey_date))) {
                        isValidDate = false;
                    } else {
                        isValidDate = true;
                    }
                    if (!isValidDate) {
                        Toasty.normal(Ec_tracking.this, R.string.enter_correct_date, Toast.LENGTH_LONG).show();

                    } else {

                        if (!mydb.isRecordFailed(ec_no1)) {

                            String visit_no1 = String.valueOf(visit_no + 1);

                            mydb.updateEcs(ec_no1, fplanning1, pregnant2,
                                    strMeeting,
                                    strStart, visit_no + 1, _id, "0");

                            mydb.InsertEcsTracking(ec_no1, rch_id, case_no, _id, strMeeting,
                                    pregnant1, test_result1, method1, methodother.getText().toString(), visit_no1, asha_id, anm_id, village_code, test_result1, method_service_date);

                            String recordHead =
                                    "<NewDataSet>" +
                                            "<Records>" +
                                            "<SNo>" + rchSrNo + "</SNo>" +
                                            "<State_Code>" + state_code + "</State_Code>" +
                                            "<District_Code>" + district_code + "</District_Code>" +
                                            "<Rural_Urban>R</Rural_Urban>" +
                                            "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>" +
                                            "<Taluka_Code>" + taluka_code + "</Taluka_Code>" +
                                            "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>" +
                                            "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>" +
                                            "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>" +
                                            "<Village_Code>" + village_code + "</Village_Code>" +
                                            "<Financial_Yr>" + financial_year + "</Financial_Yr>" +
                                            "<Financial_Year>" + financial_year.substring(0, 4) + "</Financial_Year>" +
                                            "<Registration_no>";

                            String recordTail = "</Registration_no>" +
                                    "<ID_No></ID_No>" +
                                    "<VisitDate>" + strMeeting + "</VisitDate>" +
                                    "<Visit_No>" + String.valueOf(visit_no + 1) + "</Visit_No>" +
                                    "<Method>" + method1 + "</Method>" +
                                    "<Other>" + TextUtils.htmlEncode(methodother.getText().toString()) + "</Other>" +
                                    "<ANM_ID>" + anm_id + "</ANM_ID>" +
                                    "<ASHA_ID>" + asha_id + "</ASHA_ID>" +
                                    "<Case_no>" + case_no + "</Case_no>" +
                                    "<IP_address></IP_address>" +
                                    "<Created_By>" + anm_id + "</Created_By>" +
                                    "<Created_On>" + strMeeting + "</Created_On>" +
                                    "<Pregnant>" + pregnant1 + "</Pregnant>" +
                                    "<Pregnant_test>" + test_result1 + "</Pregnant_test>" +
                                    "<Mobile_ID>" + _id + "</Mobile_ID>" +
                                    "<Method_Recd_Date>" + method_service_date + "</Method_Recd_Date>" +
                                    "</Records>" +
                                    "</NewDataSet>";
                            String cleanedHead = recordHead.replace("null", "");

                            String cleanedTail = recordTail.replace("null", "");
                            mydb.sendGPRSNICreg_new(cleanedHead, cleanedTail, 0, ec_no1, rch_id, "SetXmlEligibleCouple_tracking_new", "2", state_code, Integer.parseInt(case_no));
                            Toasty.normal(getApplicationContext(),
                                    getResources().getString(R.string.serverAlert), Toast.LENGTH_SHORT).show();
                            // Preg_reg receives the record plus the new visit date as
                            // "survey_date".
                            Intent intent = new Intent(getApplicationContext(), Preg_reg.class);
                            intent.putExtra("ecs", ec_no1);
                            intent.putExtra("reg_date", reg_date_get);
                            intent.putExtra("name", name1);
                            intent.putExtra("hname", hname1);
                            intent.putExtra("mcts_id", rch_id);
                            intent.putExtra("mobile", mobile1);
                            intent.putExtra("address", address);
                            intent.putExtra("adhar", adhar);
                            intent.putExtra("hadhar", hadhar);
                            intent.putExtra("age", age1);
                            intent.putExtra("hage", hage);
                            intent.putExtra("asha_id", asha_id);
                            intent.putExtra("id", _id);
                            intent.putExtra("state_code", state_code);
                            intent.putExtra("district_code", district_code);
                            intent.putExtra("healthblock_code", healthblock_code);
                            intent.putExtra("healthfacility_code", healthfacility_code);
                            intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                            intent.putExtra("village_code", village_code);
                            intent.putExtra("taluka_code", taluka_code);
                            intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                            intent.putExtra("anm_id", anm_id);
                            intent.putExtra("asha_id", asha_id);
                            intent.putExtra("rchSrNo", rchSrNo);
                            intent.putExtra("religion", religion);
                            intent.putExtra("caste", caste);
                            intent.putExtra("bpl", bpl);
                            intent.putExtra("rch_id", rch_id);
                            intent.putExtra("case_no", case_no);
                            intent.putExtra("survey_date", strMeeting);
                            intent.putExtra("language", language);
                            intent.putExtra("subcenter", subcenter1);
                            // A key put twice keeps the later value, so total_birth ends up as the
                            // incoming count, not 0.
                            intent.putExtra("total_birth", 0);
                            intent.putExtra("subcenter", subcenter1);
                            intent.putExtra("whose_mobile", whose_mobile);
                            intent.putExtra("total_birth", total_birth);
                            intent.putExtra("Wife_DOB", wife_date);
                            // The argument is ignored; this re-applies the application locale
                            // before the next screen starts.
                            setLocale(language);
                            startActivity(intent);
                            finish();
                        } else {
                            showAlert(getString(R.string.sync_failed_msg));

                        }


                    }
                }

            }


        });

        ClickGuard.guard(cont);
    }

    /**
     * The OK handler is empty; the dialog button still dismisses the dialog.
     */
    public void showAlert(String Message) {
        new AlertDialog.Builder(Ec_tracking.this)

                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(Message)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })

                .show();
    }


    /**
     * Handles clicks on the radio buttons by showing, hiding and clearing sections. The letter
     * codes are not set here; Save and Continue derive them from the checked buttons.
     */
    public void onRadioButtonClicked(View view) { // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {

            // Pregnant Yes hides the method sections and shows the test sections. It also clears
            // the method group and the test group and resets the method spinner.
            case R.id.pregnanty:
                if (checked) {
                    lay1.setVisibility(LinearLayout.GONE);
                    lay2.setVisibility(LinearLayout.GONE);
                    lay3.setVisibility(LinearLayout.GONE);
                    lay_pregnancy_test.setVisibility(LinearLayout.VISIBLE);
                    lay_test_result.setVisibility(LinearLayout.VISIBLE);
                    method.clearCheck();
                    fplanning.setSelection(0);
                    pregnancy_test.clearCheck();

                    if (pregnancy_testy.isChecked() && test_resulty.isChecked()) {
                        cont.setVisibility(View.VISIBLE);
                    } else if (pregnancy_testn.isChecked()) {
                        cont.setVisibility(View.VISIBLE);
                    }

                    linearLayout_service_date_checkup.setVisibility(LinearLayout.GONE);
                }
                break;

            // Pregnant No shows the method choice in lay3, hides Continue, and clears both test
            // groups.
            case R.id.pregnantn:
                if (checked) {
                    lay_pregnancy_test.setVisibility(LinearLayout.GONE);
                    lay_test_result.setVisibility(LinearLayout.GONE);
                    lay3.setVisibility(LinearLayout.VISIBLE);
                    cont.setVisibility(View.GONE);
                    pregnancy_test.clearCheck();
                    test_result.clearCheck();
                    method.clearCheck();
                    fplanning.setSelection(0);
                    linearLayout_service_date_checkup.setVisibility(LinearLayout.GONE);
                }
                break;


            // "Not known" is treated like Yes for the layout, but it also clears the result group
            // and the typed method text.
            case R.id.pregnantna:
                if (checked) {
                    lay1.setVisibility(LinearLayout.GONE);
                    lay2.setVisibility(LinearLayout.GONE);
                    lay3.setVisibility(LinearLayout.GONE);
                    lay_pregnancy_test.setVisibility(LinearLayout.VISIBLE);
                    lay_test_result.setVisibility(LinearLayout.VISIBLE);
                    pregnancy_test.clearCheck();
                    test_result.clearCheck();
                    method.clearCheck();
                    methodother.getText().clear();
                    fplanning.setSelection(0);
                    if (pregnancy_testy.isChecked() && test_resulty.isChecked()) {
                        cont.setVisibility(View.VISIBLE);
                    }
                    linearLayout_service_date_checkup.setVisibility(LinearLayout.GONE);
                }
                break;
            // A No test hides the result section and Continue, and clears any result already
            // chosen.
            case R.id.pregnancy_testn:
                if (checked) {
                    cont.setVisibility(View.GONE);
                    lay_test_result.setVisibility(LinearLayout.GONE);
                    test_result.clearCheck();
                }
                break;
            case R.id.pregnancy_testy:
                if (checked) {

                    lay_test_result.setVisibility(LinearLayout.VISIBLE);

                    // Continue needs pregnant Yes, test Yes and a positive result all checked; the
                    // same rule is applied from the result button below.
                    if (pregnanty.isChecked() && test_resulty.isChecked()) {
                        cont.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.test_resulty:
                if (checked) {

            if(pregnanty.isChecked() && pregnancy_testy.isChecked())
            {
                cont.setVisibility(View.VISIBLE);
            }

                }

                break;
            case R.id.test_resultn:
                if (checked) {

                     // A negative result hides Continue, leaving Save as the only way to store the
                     // visit.
                     cont.setVisibility(View.GONE);

                }

                break;

            // Method No hides the spinner row and the free-text row, resets the spinner, and drops
            // the service-date row.
            case R.id.methodn:
                if (checked) {
                    lay2.setVisibility(LinearLayout.GONE);
                    lay1.setVisibility(LinearLayout.GONE);
                    fplanning.setSelection(0);

                    linearLayout_service_date_checkup.setVisibility(LinearLayout.GONE);

                }
                break;

            case R.id.methody:
                if (checked) {
                    lay2.setVisibility(LinearLayout.VISIBLE);
                    // Moving the spinner to its first entry fires the spinner listener when the
                    // position changes, resetting fplanning1 to the first row's code.
                    fplanning.setSelection(0);
                    linearLayout_service_date_checkup.setVisibility(LinearLayout.GONE);
                }
                break;
        }
    }


    public void setCurrentDateOnView() {
        // This local Calendar named c hides the cursor field c inside this method.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

    }

    public void addListenerOnButton() {
        // The icon and the date field open the same visit-date dialog.
        date_meeting = (ImageButton) findViewById(R.id.date_meeting);
        date_meeting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(DATE_DIALOG_ID);
            }
        });
        meeting_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(DATE_DIALOG_ID);

            }


        });
    }

    @SuppressWarnings("deprecation")
    private void showDatePickerDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                Date dateFromString = null;
                Date dateFromString2 = null;

                try {
                    // Picks the same lower bound as datePickerListener: the latest visit date when
                    // the last-visit label is shown, otherwise the registration date.
                    if ((survey_date != null) && (dob.getText().toString().contains(getResources().getString(R.string.lb_ecsup_lvisit)))) {
                        dateFromString = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);
                    } else {
                        if (survey_date != null) {
                            dateFromString2 = new SimpleDateFormat("yyyy-M-dd").parse(survey_date);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                DatePickerDialog dlog = new DatePickerDialog(this,
                        R.style.DialogTheme, datePickerListener, year, month, day);
                // The dialog cannot be closed by Back or an outside tap. Its Cancel button still
                // cancels it and triggers the listener below.
                dlog.setCanceledOnTouchOutside(false);
                dlog.setCancelable(false);


                DatePicker datePicker = dlog.getDatePicker();

                dlog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancel clears both dates; strMeeting becomes empty rather than null.
                        meeting_date.setText("");
                        strMeeting = "";
                        method_service_date = "";
                        edt_service_date.setText("");
                    }
                });
                Calendar cal1 = Calendar.getInstance();
                Date date = new Date(cal1.getTimeInMillis());
                // No visit date after now can be picked.
                datePicker.setMaxDate(System.currentTimeMillis());

                // The minimum is set only when the bound lies before now. With a last visit 10
                // days ago, the bound is 19 days ahead, so no minimum is set and
                // datePickerListener rejects every date.
                if (dateFromString != null) {
                    cal1.setTime(dateFromString);
                    cal1.add(Calendar.DATE, 29);
                    Date minDate = new Date(cal1.getTimeInMillis());
                    if (minDate.before(date)) {
                        // The extra 1000 ms moves the minimum just past the bound's midnight.
                        datePicker.setMinDate((cal1.getTimeInMillis() + 1000));
                    }
                } else if (dateFromString2 != null) {
                    cal1.setTime(dateFromString2);
                    cal1.add(Calendar.DATE, 0);

                    Date minDate = new Date(cal1.getTimeInMillis());
                    if (minDate.before(date)) {
                        datePicker.setMinDate((cal1.getTimeInMillis() + 1000));
                    }
                }

                dlog.show();
        }
    }

    public List<String> getAllMethodList() {
        // Uses the shared cursor c; the spinner listeners later close or replace it.
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectMethod();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("method_" + language)));
            } while (c.moveToNext());
        }
        return labels;
    }


    private void loadPhoto(ImageView imageView, int width, int height) {

        AlertDialog.Builder alert = new AlertDialog.Builder(Ec_tracking.this);


        LayoutInflater flater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = flater.inflate(R.layout.custom_fullimage_dialog, (ViewGroup) findViewById(R.id.layout_root));

        ImageView image = (ImageView) view.findViewById(R.id.fullimage);

        TextView imageName = (TextView) view.findViewById(R.id.custom_fullimage_placename);

        // The dialog shows the same drawable as the given view, with an empty caption.
        image.setImageDrawable(imageView.getDrawable());
        imageName.setText("");
        alert.setView(view);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.create();
        alert.show();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture with the matching request code reloads the thumbnail, and only
        // if the file exists.
        if (requestCode == (TAKE_PICTURE) && resultCode == RESULT_OK) {

            String imgfile = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + ec_no1 + ".jpg";
            File file = new File(imgfile);
            if (file.exists()) {
                Bitmap imgBitmap = BitmapFactory.decodeFile(imgfile);
                bimage.setImageBitmap(imgBitmap);
            }
        }
    }

    public List<String> getAllVillageList(String subcenter_nameVillage) {

        List<String> labels1 = new ArrayList<String>();

        // A null code or "all" yields the single entry "All" without a query. Otherwise village
        // names come in cursor order.
        if ((subcenter_nameVillage != null && !subcenter_nameVillage.equalsIgnoreCase("all"))) {
            if (c != null) {
                c.close();
            }
            c = mydb.getSelectVillageNewVillageDets(subcenter_nameVillage);

            if (c.moveToFirst()) {
                do {
                    labels1.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }

        } else {
            labels1.add("All");
        }

        return labels1;
    }

    public void onResume() {
        super.onResume();
        // Re-applies the application locale each time the screen returns to the front.
        setLocale("");
    }

    public void setLocale(String lang) {
        GlobalVariable gv = (GlobalVariable) getApplication();
        String appLanguage = gv.getLocale();

        // updateConfiguration changes only later resource lookups; text already set on views keeps
        // its language.
        Locale locale = new Locale(appLanguage);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    public void Pback(View v) {
        // Asks for confirmation and closes this screen without saving.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false).setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }
                }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    public void Phome(View v) {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false).setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(getApplicationContext(), Home.class);

                        i.putExtra("finish_all", true);

                        // If Home is already in the back stack, CLEAR_TOP removes the screens
                        // above it, and SINGLE_TOP hands the intent to that existing Home.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);

                    }
                }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }


    private void allPermission() {
        // A new helper is made on every call; onRequestPermissionsResult relies on this field
        // having been set here first.
        androidContactPermissions = new AndroidPermissions(Ec_tracking.this);

        androidContactPermissions.requestCameraAndGalleryPermission();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Only shows a notice when a permission was refused. Long-pressing again after granting
        // starts the camera.
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            // Permission Denied
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void updateServiceDate() {

        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps ASCII digits in the stored value whatever the app locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);


        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);

        // Stored padded, unlike strMeeting: 5 March 2024 becomes "2024-03-05". The field shows
        // day, DBAdapter.hmstr entry for the zero-based month, and year.
        method_service_date = sdf.format(myCalendar.getTime());

        edt_service_date.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));


    }
}
