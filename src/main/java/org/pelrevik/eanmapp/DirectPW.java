/*
 * Runs a two-panel form that registers a pregnant woman directly. The first panel takes identity,
 * contact, area and ASHA details, and the second takes obstetric history, test results, height,
 * weight and the planned delivery place. Spinners are filled from DBAdapter lookup tables, and
 * their listeners copy the matching codes into fields such as religion1, whose_mobile1,
 * village_code and asha_id, which saveData reads at the end. Date pickers opened through
 * showDialog derive the LMP-based values (weeks at registration, the 12-week flag, expected
 * delivery date, financial year) and refuse dates in the wrong order. next1 validates the first
 * panel and builds _id before the second panel appears; cont and next2 both end in saveData, which
 * revalidates, writes local rows, queues a registration XML and a medical XML through sendGPRSNIC
 * and closes the screen.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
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
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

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
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerFeet;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerInch;
import org.pelrevik.control.NumberPickerPreg;
import org.pelrevik.control.NumberPickerWeight;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * Screen state lives almost entirely in instance fields: views are bound once in onCreate, spinner
 * and radio listeners copy the user's choices into code strings, and saveData builds the stored
 * rows and XML from those strings. A field set in one listener is therefore the only channel by
 * which that answer reaches the save step. Listeners fire after onCreate returns, so any field
 * they read, such as tv1 or result_preg, only has to be bound somewhere in onCreate, even late.
 */
public class DirectPW extends SuperActivity {

    /**
     * Ids handed to showDialog. onCreateDialog matches 0 through DATE_DIALOG_ID but 8 to 11 as
     * literal cases, and the add-listener methods also pass literals, so a changed value here must
     * also be changed in those places.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID8 = 8;
    static final int DATE_DIALOG_ID9 = 9;
    static final int DATE_DIALOG_ID10 = 10;
    static final int DATE_DIALOG_ID11 = 11;
    /**
     * SELECT_PHOTO has the same value as mRequestCode, and onActivityResult handles both the
     * weight reply and a picked image under that one case, telling them apart only by the presence
     * of a "weight" extra.
     */
    private static final int SELECT_PHOTO = 100;
    /**
     * Request code for both camera intents; onActivityResult reads the photo back from the fixed
     * Downloads path built from _id, not from the returned intent.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Set in onCreate from the connectivity check at the same moment both status toggles get their
     * online or offline background; being static, it keeps the last value across instances of this
     * screen.
     */
    static boolean radio_on;

    TextView last_visit_date;
    String gps1;
    LinearLayout lay17, lay_branch, lay_acc, lay_ifsc;
    public ImageLoader imageLoader;
    EditText acc_no;
    EditText branch_name;
    EditText ifsc_code;
    EditText account_no;
    Integer bank_code;
    Spinner bank_name;
    String bank_name1;
    String branch_name1, arep_id;
    Button back2;
    private Context context;
    EditText adhar;
    String adhar1;
    EditText hname;
    Spinner religion;
    String religion_name;
    EditText edd;
    String stredd;
    EditText weekReg;
    RadioGroup sage;
    Dialog myDialog;
    NumberPickerAge age;
    NumberPickerHage hage;
    Spinner delivery_planned;
    Spinner blood_group;
    RadioGroup bpl;
    RadioGroup caste;
    Locale myLocale;
    RadioGroup first_preg;
    String first_preg1;
    EditText compother;
    EditText lcompother;
    RadioGroup preg_comp;
    RadioGroup preg_comp2;
    String preg_comp1;
    NumberPickerPreg total_delivery;
    NumberPickerPreg live_birth;
    NumberPickerPreg miscarriage_no;
    NumberPickerPreg death_birth;
    RadioButton sc, st, other1;
    RadioGroup hiv;
    RadioGroup hiv_result;
    Spinner result_preg1;
    Spinner result_preg;
    EditText last_lmp;
    RadioButton first_pregy, first_pregn;
    RadioButton abnormal;
    RadioGroup past_health;
    RadioGroup jsy;
    RadioButton bpln, bplnk, bply;
    RadioGroup vdrl;
    TextView tpast_health;
    RadioGroup blood_test;
    EditText reg12week;
    EditText reg_date;
    String strreg_date;
    RadioGroup vdrl_result;
    /**
     * Holds the letter-code strings for last-pregnancy complications, the pregnancy before that,
     * and past illness. onCreate sets all three to empty strings before any dialog can open,
     * because the dialogs and the save-time checks call contains() on them and would fail on null.
     */
    DataSetter dataSetter = new DataSetter();
    EditText illother;
    Long preg_month;
    String taluka_code;
    Date dtlmp;
    NumberPickerFeet feet;
    private int year;
    private int month;
    private int day;
    private int year8, year9, year10, year11;
    private int month8, month9, month10, month11;
    private int day8, day9, day10, day11;
    private int daymc, monthmc, yearmc;
    /**
     * Defaults kept when the test radios are never read; once saveData or cont reads a checked
     * radio the values become "True"/"False" for HIV and "TRUE"/"FALSE" for VDRL, and both are
     * written into the medical XML with that casing.
     */
    String strhiv = "false";
    String strvdrl = "false";
    RadioButton vdrlp, vdrlne, vdrly;
    NumberPickerInch inch;
    RadioButton hivne, hivp, hivy;
    EditText rchID;
    EditText rchSr_no;
    String rchSrNo;
    LinearLayout LinearLayout2;
    LinearLayout LinearLayout1;
    TextView tv1;
    ImageButton date_last_lmp, date_reg, date_vdrl, buttonPreg_dob, date_hiv;
    EditText preg_dob;
    String strpreg_dob = "";
    EditText vdrl_date;
    EditText hiv_date;
    String strhiv_date;
    String strvdrl_date;
    String strsurvey;
    Date dtsurvey;
    String strlmp;
    EditText bmi;
    /**
     * Sections toggled by the radio and spinner handlers; onCreate hides most of them so the form
     * opens with only the questions that always apply, and each handler reveals the ones its
     * answer needs.
     */
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay33, lay13, lay14, lay39, lay40, lay42, lay43, lay45, lay44, lay41, lay_illother, lay_tpast_health, lay_age, lay_lcompother, lay_compother, lay_tpreg_comp, lay_tpreg_comp1, lay_plannedOther, lay_delivery_loc, lay_hage, lay_preg_dob, lay_blood_group;
    Button cont;
    Button next1, next2;
    int totalPreg;
    Spinner subcenter;
    Integer anc_visit;
    NumberPickerWeight weight_reg;
    String mobile_name;
    ToggleButton internet_status, internet_status1;
    Spinner total_preg, asha, village, whose_mobile;
    /**
     * Replaced by the "case_no" extra when the caller supplies one; next1 appends it to ecs_id to
     * build _id, the key used for the local rows, the XML Mobile_ID and the photo file name.
     */
    String case_no = "1";
    String cdate;
    Cursor cursor;
    List<String> Asha_lables = new ArrayList<String>();
    ArrayAdapter<String> asha_adapter;
    RadioButton preg_comp1_yes, preg_comp_yes;
    /**
     * past_health1 becomes "J" for the normal answer or the dialog letters for abnormal;
     * blood_test1 becomes "1" or "2" at save time and stays "0" while the blood test question is
     * unanswered.
     */
    String past_health1 = "", blood_test1 = "0";
    String reg_12week;
    String state_code;
    String HealthFacility_Type;
    String subcenter1;
    TextView tpreg_comp, tpreg_comp1;
    MyTextView title;
    /**
     * jsy1 stays "S" unless a JSY radio is checked when saveData reads it, which turns it into "Y"
     * or "N"; the registration XML sends it as JSY_Beneficiary.
     */
    String asha_id, language, anm_id, jsy1 = "S";
    /**
     * whose_mobile1 starts as "O" and is used in onCreate to look up which label to preselect in
     * the whose-mobile spinner; after that the spinner listener replaces it with the chosen
     * whose_mobile_code. caste1 keeps "0" until a caste radio is read at save time.
     */
    String caste1 = "0", whose_mobile1 = "O", label1, label2, label, label3;
    SimpleDateFormat timeFormat;
    /**
     * Text of the selected pregnancy count; saveData sends it as No_Of_Pregnancy, while the parsed
     * int totalPreg drives the numeric checks.
     */
    String total_preg1 = "0";
    String ecs_id, _id, rch_id, financial_year, healthfacility_code, healthblock_code,
            district_code, healthsubfacility_code;
    String village_code;
    File file;
    String religion1 = "0";
    String bpl1 = "0";
    String ecs1;
    Bitmap screenshotBitmap = null;
    String filePath = null;
    /**
     * Filled only by the screenshot button: the area name and state code from the village-details
     * rows, the user id from preferences, and Token_ID built from that id plus the capture time.
     */
    String _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";
    Calendar m_calender;
    String formattedDate;
    /**
     * Single M so it parses the unpadded strings this class builds, such as year + "-" + 3 + "-" +
     * 5. onCreate and the registration listener share this instance; the VDRL and HIV listeners
     * build their own with the same pattern.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    LinearLayout visit;
    EditText mobile;
    EditText name;
    String name1;
    EditText address;
    String address1;
    String financial_year1;
    Spinner delivery_loc;
    TextView gps;
    String blood_group1 = "0";
    String result_preg2 = "0";
    String ltol_health1 = "";
    EditText dplannedOther;
    String result_preg3 = "0";
    String delivery_place1 = "0";
    String hiv_result1 = "0";
    String vdrl_result1 = "0";
    LinearLayout ll_add_attachment, ll_another_attachment, ll_attachment;
    TextView tv_another_attach_file_name, tv_attach_file_name;
    /**
     * Id of the concrete delivery location picked in delivery_loc, written by that spinner's
     * listener from the sid, vcode or pid column; stays "0" while no location list has been shown
     * and chosen.
     */
    String ex_delivery_loc = "0";
    RelativeLayout takephoto;
    ImageButton scale;
    TextView btn_height;
    String height;
    RadioButton radiobutton;
    ImageView bimage;
    private DBAdapter mydb;
    /**
     * Characters the IFSC field refuses; filter1 tests each inserted text against this string.
     */
    private String blockCharacterSet1 = "~#^|$%&*!_@%-+():;?./>='<-,";
    /**
     * Returning "" discards the inserted text and null keeps it. The test is whether the whole
     * inserted text occurs inside blockCharacterSet1, so a single typed "@" or "-" is dropped
     * while letters and digits pass.
     */
    private InputFilter filter1 = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (source != null && blockCharacterSet1.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    String Regs_date = "";
    /**
     * Same accept-or-drop contract as filter1, but the test string is the literal shown here, used
     * with contains; a typed character that appears in that literal, such as "$", "[" or "~", is
     * dropped from the address while ordinary letters pass.
     */
    private InputFilter filterAddress = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && "^[^\\\\~!@$%^&*{}\\[\\]]*$".contains("" + source)) {
                return "";
            }
            return null;
        }
    };
    Date dtcdate;
    String msg;
    /**
     * Registration date listener. It writes year, month and day, the same fields the LMP picker is
     * seeded from, parses the pick into dtsurvey and refuses a date after dtcdate, today as parsed
     * in onCreate. An accepted date sets strsurvey and financial_year, which runs April to March.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener8 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            try {
                dtsurvey = formatter.parse(year + "-" + (month + 1) + "-"
                        + day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtsurvey.after(dtcdate)) {

                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();

            } else {

                reg_date.setText("20/05/2016");

                // Zero-padded form of the pick: year 2024, month index 2, day 5 becomes
                // "2024-03-05"; month is zero-based, hence the + 1.
                strsurvey = String.format("%04d-%02d-%02d", year, month + 1, day);

                if ((month + 1) <= 3) {

                    // Months 1 to 3 belong to the year that began the previous April: with year
                    // 2024, month 3 gives "2023-24" and month 4 gives "2024-25". year % 100 is
                    // printed without padding, so a year ending in 09 would give a one-digit tail.
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {

                    financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                }
            }
        }

    };
    /**
     * Birth-date listener. It refuses a date later than now; otherwise it shows the date as
     * day-monthname-year using DBAdapter.hmstr indexed by the zero-based month, stores the padded
     * form in strpreg_dob and sets the age picker to year8 minus the birth year. year8 is the
     * current year from setCurrentDateOnView8, so with year8 2024 and birth year 1998 the age
     * becomes 26 whatever the month and day.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener9 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);
            year9 = selectedYear;
            month9 = selectedMonth;
            day9 = selectedDay;

            final Calendar cMc = Calendar.getInstance();
            yearmc = cMc.get(Calendar.YEAR);
            monthmc = cMc.get(Calendar.MONTH);
            daymc = cMc.get(Calendar.DAY_OF_MONTH);

            // c keeps the current time of day after set() and was created just before cMc, so
            // picking today compares as not after cMc and is accepted.
            if (c.after(cMc)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                preg_dob.setText(String.format("%d-%s-%d",
                        day9, DBAdapter.hmstr[month9], year9));
                strpreg_dob = String.format("%04d-%02d-%02d", year9, month9 + 1, day9);
                int ageEc = year8 - year9;
                age.setValue(ageEc);
            }
        }

    };
    /**
     * VDRL test date listener: parses the pick into dtvdrl_date and refuses any date before
     * dtreg_date. An accepted date is shown in day-monthname-year form and stored padded in
     * strvdrl_date, which saveData requires when the VDRL radio is yes. The upper limit of today
     * comes from the picker itself in onCreateDialog.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener10 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);
            year10 = selectedYear;
            month10 = selectedMonth;
            day10 = selectedDay;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
            try {
                dtvdrl_date = formatter.parse(year10 + "-" + (month10 + 1) + "-"
                        + day10);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtvdrl_date.getTime() < dtreg_date.getTime()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                vdrl_date.setText(String.format("%d-%s-%d",
                        day10, DBAdapter.hmstr[month10], year10));


                strvdrl_date = String.format("%04d-%02d-%02d", year10, month10 + 1, day10);
            }
        }

    };
    /**
     * HIV test date listener on the same pattern as the VDRL one: the date must not be earlier
     * than dtreg_date, and strhiv_date becomes the padded value sent in the HIV_Date tag and the
     * registration row.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener11 = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);
            year11 = selectedYear;
            month11 = selectedMonth;
            day11 = selectedDay;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
            try {

                dthiv_date = formatter.parse(year11 + "-" + (month11 + 1) + "-"
                        + day11);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dthiv_date.getTime() < dtreg_date.getTime()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                hiv_date.setText(String.format("%d-%s-%d",
                        day11, DBAdapter.hmstr[month11], year11));
                strhiv_date = String.format("%04d-%02d-%02d", year11, month11 + 1, day11);
            }
        }

    };
    /**
     * dtreg_date is the lower bound for the VDRL and HIV dates and the anchor for the LMP range
     * and week count; the listeners call getTime() on it, so it must hold a Date before any of
     * those pickers is confirmed.
     */
    Date dtreg_date;
    Date dthiv_date;
    Date dtvdrl_date;
    /**
     * Used through MyLocationListener, which removes its own updates from locManager after the
     * first fix it receives.
     */
    private LocationManager locManager;
    private LocationListener locListener = new MyLocationListener();
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    Date dtedd;
    /**
     * Set by allPermission before each camera attempt and read in onRequestPermissionsResult,
     * which therefore expects allPermission to have run first.
     */
    AndroidPermissions androidContactPermissions;
    /**
     * Request code for the Weight screen; equal to SELECT_PHOTO, so onActivityResult separates the
     * two by checking for a "weight" extra.
     */
    private int mRequestCode = 100;

    /**
     * Hooks required by SuperActivity; this screen does all of its setup in onCreate, so they are
     * left empty.
     */
    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String s) {

    }

    @Override
    protected void loadInfotoViews(String s, int i) {

    }

    /**
     * Builds the whole form in one pass: read extras, fix today's date, bind views, hide dependent
     * sections, fill spinners from DBAdapter and attach their listeners, seed and wire the date
     * pickers, then wire the panel, photo, scale, height and save buttons. Spinner listeners first
     * run after this method returns, when each adapter reports its initial selection, so those
     * first callbacks already see every field bound here, including tv1 created near the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform refuses window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.preg_reg);

        // The argument is ignored and setLocale reads the language from GlobalVariable; applying
        // it before the resource lookups below makes the title and messages use that language.
        setLocale("");


        GlobalVariable GV = (GlobalVariable) getApplicationContext();
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);
        title = findViewById(R.id.tvheading);
        title.setText(getResources().getString(R.string.lb_dirpw_dpwr));

        visit = (LinearLayout) findViewById(R.id.visit);
        visit.setVisibility(View.GONE);


        // The assignment inside the condition stores the connectivity result in radio_on and uses
        // it at once to choose the online or offline drawable for both toggles.
        if (radio_on = Connectivity.isConnectingToInternet(getApplicationContext())) {

            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            internet_status1.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            internet_status1.setBackgroundResource(R.drawable.btn_internet1);
        }




        dataSetter.setAlbumin("");
        dataSetter.setSugar("");

        ImageView home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);
        // Screenshot feedback. Only when online it captures the window, saves it as a timestamped
        // JPEG, builds a ticket token from the user id and the time, opens a mail compose intent
        // with the image attached and records the token through InsertTicket. Offline it only
        // shows the no-internet alert.
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_calender = Calendar.getInstance();
                timeFormat = new SimpleDateFormat("HHmmss");
                formattedDate = timeFormat.format(m_calender.getTime());
                mydb = DBAdapter.getInstance(DirectPW.this.getApplicationContext());

                SharedPreferences sp = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                _anmId = sp.getString("subid", "");
                if (AppUtils.isOnline(getApplicationContext())) {
                    View rootView = getWindow().getDecorView().getRootView();
                    // The drawing cache is enabled only around the capture and turned off again
                    // straight after the bitmap is created from it.
                    rootView.setDrawingCacheEnabled(true);
                    screenshotBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                    out.toByteArray();

                    if (screenshotBitmap != null) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "yyyy-MM-dd_HH_mm_ss");
                        Date now = new Date();
                        String date = dateFormat.format(now);
                        File dir = ScreenshotUtils
                                .getMainDirectoryName(getApplicationContext());
                        // The file name is the capture time in yyyy-MM-dd_HH_mm_ss form plus
                        // ".jpg" inside the directory ScreenshotUtils returns; file and filePath
                        // keep the result for the mail step.
                        file = ScreenshotUtils.store(screenshotBitmap, date + ".jpg", dir);

                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                R.string.screenshot_take_failed,
                                Toast.LENGTH_SHORT).show();
                    }

                    // Every row is visited and each overwrites _name and _stateCode, so the values
                    // of the last row end up in the mail text.
                    Cursor villageCursor = mydb.getVillageDetails1();
                    while (villageCursor.moveToNext()) {
                        _name = villageCursor.getString(villageCursor.getColumnIndex("Name"));
                        _stateCode = villageCursor.getString(villageCursor.getColumnIndex("State_Code"));


                    }
                    villageCursor.close();
                    // Ticket token: the user id followed by the HHmmss time taken when the button
                    // was pressed, so id "A1" at 14:30:05 gives "A1143005".
                    Token_ID = _anmId + formattedDate;

                    String recipients = "helpdesk@support.example";
                    // Splitting on commas with surrounding spaces allows several recipients in one
                    // string; the list is only logged, and shareScreenshot receives the original
                    // string.
                    List<String> emailSet = Arrays.asList(recipients.split("\\s*,\\s*"));

                    PrintLogClass.printLogI("SendMailActivity", "To List: " + emailSet);

                    String sub = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    String msg = "Dear Sir/Mam\n\n" + "\n" + "\n" + "\n" + "\n" + "Regards"
                            + "\n" + "\n" + _name + "\n" + "Id: " + _anmId + "\n" + " State ID: " + _stateCode;
                    // The token is stored right after the mail intent is launched, whether or not
                    // the user then sends the mail.
                    shareScreenshot(recipients, sub, msg, file);
                    mydb.InsertTicket(Token_ID);
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });


        // Extras from the calling screen. getInt returns 0 when "bank_code" is absent, which keeps
        // the bank section hidden below. Several area codes read here are replaced later from
        // getVillageDetails1 by next1, cont and saveData.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            asha_id = extras.getString("asha_id");
            cdate = extras.getString("cdate");
            ecs_id = extras.getString("id");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            language = extras.getString("language");
            anm_id = extras.getString("anm_id");
            case_no = extras.getString("case_no");
            bank_code = extras.getInt("bank_code");
            subcenter1 = extras.getString("subcenter");
            // language picks the lookup columns, e.g. "whose_mobile_name_en" and "outcome_en"; an
            // empty value or the text "null" falls back to "en" so those column names exist.
            if (language == null || language.isEmpty() || language.equals("null")) {
                language = "en";
            }
        }

        // Today's date, taken once: cdate replaces any "cdate" extra with the unpadded form such
        // as "2024-3-5", and dtcdate becomes the upper limit for the registration date.
        Calendar cMc = Calendar.getInstance();
        yearmc = cMc.get(Calendar.YEAR);
        monthmc = cMc.get(Calendar.MONTH);
        daymc = cMc.get(Calendar.DAY_OF_MONTH);
        cdate = yearmc + "-" + (monthmc + 1) + "-" + daymc;
        try {
            dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-"
                    + daymc);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        lay17 = (LinearLayout) findViewById(R.id.lay17);
        lay_branch = (LinearLayout) findViewById(R.id.lay_branch);
        lay_acc = (LinearLayout) findViewById(R.id.lay_acc);
        lay_ifsc = (LinearLayout) findViewById(R.id.lay_ifsc);

        // Bank fields appear only for a non-zero bank_code; the same code later preselects the
        // bank spinner by position.
        if (bank_code != 0) {
            lay17.setVisibility(View.VISIBLE);
            lay_branch.setVisibility(View.VISIBLE);
            lay_acc.setVisibility(View.VISIBLE);
            lay_ifsc.setVisibility(View.VISIBLE);
        }

        // LinearLayout1 and LinearLayout2 are the two panels; next1 moves forward after validation
        // and back2 returns without clearing anything.
        LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
        LinearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
        lay_blood_group = (LinearLayout) findViewById(R.id.lay_blood_group);
        lay_blood_group.setVisibility(View.GONE);
        lay13 = (LinearLayout) findViewById(R.id.lay13);
        lay14 = (LinearLayout) findViewById(R.id.lay14);
        lay33 = (LinearLayout) findViewById(R.id.lay33);
        lay_tpreg_comp1 = (LinearLayout) findViewById(R.id.lay_tpreg_comp1);
        lay_tpreg_comp = (LinearLayout) findViewById(R.id.lay_tpreg_comp);
        lay_tpreg_comp1.setVisibility(View.GONE);
        lay_tpreg_comp.setVisibility(View.GONE);
        lay_plannedOther = (LinearLayout) findViewById(R.id.lay_plannedOther);
        lay_plannedOther.setVisibility(View.GONE);
        lay_delivery_loc = (LinearLayout) findViewById(R.id.lay_delivery_loc);
        lay_delivery_loc.setVisibility(View.GONE);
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
        lay_illother.setVisibility(View.GONE);

        lay_lcompother = (LinearLayout) findViewById(R.id.lay_lcompother);
        lay_lcompother.setVisibility(View.GONE);

        lay_compother = (LinearLayout) findViewById(R.id.lay_compother);
        lay_tpast_health = (LinearLayout) findViewById(R.id.lay_tpast_health);
        lay_tpast_health.setVisibility(View.GONE);


        lay_compother.setVisibility(View.GONE);
        lay_age.setVisibility(View.GONE);
        lay45 = (LinearLayout) findViewById(R.id.lay45);

        // Sections 1 to 6 and 39 to 45 stay hidden until the first-pregnancy, pregnancy-count,
        // VDRL and HIV answers reveal them in the count listener and onRadioButtonClicked.
        lay1.setVisibility(View.GONE);
        lay2.setVisibility(View.GONE);
        lay3.setVisibility(View.GONE);
        lay4.setVisibility(View.GONE);
        lay5.setVisibility(View.GONE);
        lay6.setVisibility(View.GONE);
        lay39.setVisibility(View.GONE);
        lay40.setVisibility(View.GONE);
        lay41.setVisibility(View.GONE);
        lay42.setVisibility(View.GONE);
        lay43.setVisibility(View.GONE);
        lay44.setVisibility(View.GONE);
        lay45.setVisibility(View.GONE);
        dataSetter.setPreg_comp("");
        dataSetter.setPreg_comp1("");
        dataSetter.setPast_illness("");
        vdrlp = (RadioButton) findViewById(R.id.vdrlp);
        vdrlne = (RadioButton) findViewById(R.id.vdrlne);
        hivp = (RadioButton) findViewById(R.id.hivp);
        hivne = (RadioButton) findViewById(R.id.hivne);
        last_lmp = (EditText) findViewById(R.id.last_lmp);
        last_visit_date = (TextView) findViewById(R.id.last_visit_date);
        edd = (EditText) findViewById(R.id.edd);
        weekReg = (EditText) findViewById(R.id.weekReg);
        tpreg_comp = (TextView) findViewById(R.id.tpreg_comp);
        tpreg_comp1 = (TextView) findViewById(R.id.tpreg_comp1);
        tpast_health = (TextView) findViewById(R.id.tpast_health);

        sage = (RadioGroup) findViewById(R.id.sage);
        abnormal = (RadioButton) findViewById(R.id.abnormal);
        preg_comp_yes = (RadioButton) findViewById(R.id.preg_comp_yes);
        preg_comp1_yes = (RadioButton) findViewById(R.id.preg_comp1_yes);
        vdrly = (RadioButton) findViewById(R.id.vdrly);
        hivy = (RadioButton) findViewById(R.id.hivy);
        first_pregn = (RadioButton) findViewById(R.id.first_pregn);
        first_pregy = (RadioButton) findViewById(R.id.first_pregy);
        reg_date = (EditText) findViewById(R.id.reg_date);
        reg12week = (EditText) findViewById(R.id.reg12week);
        bmi = (EditText) findViewById(R.id.bmi);
        preg_dob = (EditText) findViewById(R.id.preg_dob);
        vdrl_date = (EditText) findViewById(R.id.vdrl_date);
        hiv_date = (EditText) findViewById(R.id.hiv_date);
        feet = (NumberPickerFeet) findViewById(R.id.feet);
        inch = (NumberPickerInch) findViewById(R.id.inch);
        // Regs_date starts as whatever reg_date shows at this point; the LMP listener later
        // replaces it, and that later value is what next1 checks and saveData stores.
        Regs_date = reg_date.getText().toString().trim();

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
        // Starting picker values. The scale button treats a weight of 0 as not measured, so the 29
        // default goes straight to its range check and raises the weight warning instead of
        // opening the Weight screen.
        age.setValue(9.0);
        hage.setValue(9.0);
        weight_reg.setValue(29.0);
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
        rchID.setText(rch_id);
        rchSr_no = (EditText) findViewById(R.id.rchSr_no);
        // Limits the register serial number to 1..200 while typing; InputFilterMinMax judges the
        // whole text that the edit would produce.
        rchSr_no.setFilters(new InputFilter[]{new InputFilterMinMax("1", "200")});
        dplannedOther = (EditText) findViewById(R.id.et_dplannedOther);
        delivery_loc = (Spinner) findViewById(R.id.delivery_loc);
        name = (EditText) findViewById(R.id.name);
        illother = (EditText) findViewById(R.id.illother);
        name.setText(name1);
        lcompother = (EditText) findViewById(R.id.lcompother);
        compother = (EditText) findViewById(R.id.compother);
        address = (EditText) findViewById(R.id.address);
        address.setFilters(new InputFilter[]{filterAddress});
        address.setText(address1);
        hname = (EditText) findViewById(R.id.hname);
        mobile = (EditText) findViewById(R.id.mobile);
        adhar = (EditText) findViewById(R.id.adhar);
        account_no = (EditText) findViewById(R.id.acc_no);
        branch_name = (EditText) findViewById(R.id.branch_name);
        ifsc_code = (EditText) findViewById(R.id.ifsc_code);
        // IFSC input refuses the punctuation in blockCharacterSet1 and is capped at 11 characters;
        // both filters apply to every edit, typed or pasted.
        ifsc_code.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});

        // Counts 0 to 5 offered as previous pregnancies; the listener below maps each count to the
        // sections it needs.
        total_preg = (Spinner) findViewById(R.id.total_preg);
        List<String> total_preg_mothers = new ArrayList<String>();
        total_preg_mothers.add("0");
        total_preg_mothers.add("1");
        total_preg_mothers.add("2");
        total_preg_mothers.add("3");
        total_preg_mothers.add("4");
        total_preg_mothers.add("5");
        ArrayAdapter<String> total_preg_mothers_adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, total_preg_mothers);
        total_preg_mothers_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        total_preg.setAdapter(total_preg_mothers_adapter);

        // Each new count hides or shows the history sections and clears complication radios,
        // other-complication text and outcome choices, so answers given under an earlier count do
        // not carry over. For 1 only the last-pregnancy block is shown, so result_preg1 is left
        // alone. Counts 3 and 4 add a yellow warning dialog, 5 a red one.
        total_preg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                total_preg1 = selected;

                // totalPreg is the numeric count the save checks compare with 1; parseInt cannot
                // fail here because every item in the list is a digit string.
                totalPreg = Integer.parseInt(selected);



                if (selected.equalsIgnoreCase("0")) {
                    lay6.setVisibility(View.GONE);
                    lay39.setVisibility(View.GONE);
                    lay40.setVisibility(View.GONE);
                    lay41.setVisibility(View.GONE);
                    lay_lcompother.setVisibility(View.GONE);
                    lay_compother.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);
                    lay_tpreg_comp1.setVisibility(View.GONE);
                } else if (selected.equalsIgnoreCase("1")) {
                    lay6.setVisibility(View.VISIBLE);
                    lay39.setVisibility(View.VISIBLE);
                    lay40.setVisibility(View.GONE);
                    lay41.setVisibility(View.GONE);
                    preg_comp.clearCheck();
                    compother.getText().clear();
                    lcompother.getText().clear();
                    lay_lcompother.setVisibility(View.GONE);
                    lay_compother.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);
                    lay_tpreg_comp1.setVisibility(View.GONE);
                    result_preg.setSelection(0);
                } else if (selected.equalsIgnoreCase("2")) {
                    lay6.setVisibility(View.VISIBLE);
                    lay39.setVisibility(View.VISIBLE);
                    lay40.setVisibility(View.VISIBLE);
                    lay41.setVisibility(View.VISIBLE);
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
                } else if (selected.equalsIgnoreCase("3") || selected.equalsIgnoreCase("4")) {
                    lay6.setVisibility(View.VISIBLE);
                    lay39.setVisibility(View.VISIBLE);
                    lay40.setVisibility(View.VISIBLE);
                    lay41.setVisibility(View.VISIBLE);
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
                    // A view may have only one parent, and devDialog adds tv1 to a new layout, so
                    // it is detached from the previous dialog's layout before reuse; the same step
                    // precedes every devDialog call in this class.
                    ViewGroup parentViewGroup = (ViewGroup) tv1.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(tv1);
                    }

                    // devDialog takes its title from the msg field, so msg must be set before the
                    // call.
                    msg = "Alert";
                    devDialog(tv1);


                } else if (selected.equalsIgnoreCase("5")) {
                    lay6.setVisibility(View.VISIBLE);
                    lay39.setVisibility(View.VISIBLE);
                    lay40.setVisibility(View.VISIBLE);
                    lay41.setVisibility(View.VISIBLE);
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
                    ViewGroup parentViewGroup = (ViewGroup) tv1.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(tv1);
                    }

                    msg = "Alert";
                    devDialog(tv1);

                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        mydb = DBAdapter.getInstance(getApplicationContext());
        religion = (Spinner) findViewById(R.id.religion);
        List religion_names = getAllReligion();
        ArrayAdapter religionAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, religion_names);
        religionAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        religion.setAdapter(religionAdapter);
        int religionPosition = ((ArrayAdapter<String>) religion.getAdapter()).getPosition(religion_name);
        religion.setSelection(religionPosition);


        // Maps the religion name back to its id through getReligionCode; religion1 keeps its
        // previous value, initially "0", when the lookup returns no row.
        religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getReligionCode(selected);
                if (cursor.moveToFirst()) {

                    religion1 = (cursor.getString(cursor.getColumnIndex("id")));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Looks up the label for the starting whose_mobile1 code in the current language so the
        // spinner can be opened on that entry below.
        cursor = mydb.getMobileName(whose_mobile1);
        if (cursor.moveToFirst()) {

            mobile_name = cursor.getString(cursor
                    .getColumnIndex("whose_mobile_name_" + language));
        }

        whose_mobile = (Spinner) findViewById(R.id.whose_mobile);
        List whose_mobile_names = getAllwhoseMobile();
        ArrayAdapter whose_mobileAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, whose_mobile_names);
        whose_mobileAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        whose_mobile.setAdapter(whose_mobileAdapter);

        cursor = mydb.getMobileCode(label);
        int MobileNamePosition = ((ArrayAdapter<String>) whose_mobile.getAdapter()).getPosition(mobile_name);
        whose_mobile.setSelection(MobileNamePosition);
        blood_group = (Spinner) findViewById(R.id.blood_group);
        List blood_group_names = getAllBloodGroup();
        ArrayAdapter blood_group_Adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, blood_group_names);
        blood_group_Adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        blood_group.setAdapter(blood_group_Adapter);

        cursor = mydb.getReferCode(label1);
        delivery_planned = (Spinner) findViewById(R.id.delivery_planned);
        List dplanned_names = getAllDplace();
        ArrayAdapter delivery_planned_name = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, dplanned_names);
        delivery_planned_name
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        delivery_planned.setAdapter(delivery_planned_name);

        cursor = mydb.getReferCode(label2);
        result_preg = (Spinner) findViewById(R.id.result_preg);
        List outcomes = getAllOutcomes();
        ArrayAdapter result_pregAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, outcomes);
        result_pregAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        result_preg.setAdapter(result_pregAdapter);

        result_preg1 = (Spinner) findViewById(R.id.result_preg1);
        // A second list from the same lookup, so the two outcome spinners have separate adapters
        // and independent selections.
        List outcomes1 = getAllOutcomes();
        ArrayAdapter result_preg_Adapter1 = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, outcomes1);
        result_preg_Adapter1
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        result_preg1.setAdapter(result_preg_Adapter1);

        // Stores the chosen whose_mobile_code; next1 refuses to move on while this code is "0".
        whose_mobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getMobileCode(selected);
                if (cursor.moveToFirst()) {

                    whose_mobile1 = (cursor.getString(cursor
                            .getColumnIndex("whose_mobile_code")));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // blood_group1 keeps the selected code; choosing no blood test resets it to "0" in
        // onRadioButtonClicked.
        blood_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getBgroupCode(selected);
                if (cursor.moveToFirst()) {

                    blood_group1 = (cursor.getString(cursor
                            .getColumnIndex("code")));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // result_preg2 is the outcome of the last pregnancy, sent as Outcome_Last_Preg; the save
        // checks treat "0" as not yet chosen.
        result_preg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getOutcomeCode(selected);
                if (cursor.moveToFirst()) {

                    result_preg2 = (cursor
                            .getString(cursor.getColumnIndex("code")));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // result_preg3 is the outcome of the pregnancy before the last, sent as Outcome_L2L_Preg
        // and required by the save checks when the count is above 1.
        result_preg1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getOutcomeCode(selected);
                if (cursor.moveToFirst()) {
                    result_preg3 = (cursor
                            .getString(cursor.getColumnIndex("code")));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Turns the planned place into delivery_place1 and decides which follow-up field to show.
        // Codes 19, 20, 21 and 99 first show the free-text place field; then, for any code but "0"
        // with a non-blank label, getPHCCode decides: a null cursor shows the free-text field, an
        // empty cursor hides both fields and toasts, and rows fill delivery_loc with "Select"
        // followed by each name_e value. The free-text field is cleared on every change.
        delivery_planned.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String subcentre = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getDpalceCode(subcentre);
                dplannedOther.getText().clear();
                if (cursor.moveToFirst()) {
                    delivery_place1 = (cursor
                            .getString(cursor.getColumnIndex("id")));
                }
                if ((delivery_place1.equalsIgnoreCase("19") || delivery_place1.equalsIgnoreCase("20") || delivery_place1.equalsIgnoreCase("99")) || delivery_place1.equalsIgnoreCase("21")) {
                    lay_plannedOther.setVisibility(View.VISIBLE);
                } else {
                    lay_plannedOther.setVisibility(View.GONE);
                }
                // The list is rebuilt on every selection, so "Select" is always the first entry
                // and saveData can refuse it while the location section is visible.
                List<String> delivery_loc_labels1 = new ArrayList<String>();
                delivery_loc_labels1.clear();
                if (!delivery_place1.equalsIgnoreCase("0") && subcentre.trim().length() != 0) {
                    Cursor phcCursor = getPHCCode(subcentre);
                    if (phcCursor != null) {
                        if (phcCursor.getCount() != 0) {
                            lay_delivery_loc.setVisibility(View.VISIBLE);
                            lay_plannedOther.setVisibility(View.GONE);
                            if (delivery_loc_labels1.size() == 0) {
                                delivery_loc_labels1.add("Select");
                            }
                            while (phcCursor.moveToNext()) {

                                delivery_loc_labels1.add(phcCursor.getString(phcCursor.getColumnIndex("name_e")));
                            }

                            ArrayAdapter<String> delivery_locAdapter = new ArrayAdapter<String>(DirectPW.this, android.R.layout.simple_spinner_item,
                                    delivery_loc_labels1);

                            delivery_locAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            delivery_loc.setAdapter(delivery_locAdapter);

                        } else {
                            lay_delivery_loc.setVisibility(View.GONE);
                            lay_plannedOther.setVisibility(View.GONE);
                            Toast.makeText(DirectPW.this, getResources().getString(R.string.lb_dpw_cal), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        lay_delivery_loc.setVisibility(View.GONE);
                        lay_plannedOther.setVisibility(View.VISIBLE);
                    }
                }


            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Resolves the chosen location to an id, choosing the lookup by the lower-cased
        // planned-place label: "subcentre" reads sid, "village" reads vcode, any other label reads
        // pid. Each loop keeps the last matching row, and with no row ex_delivery_loc keeps its
        // earlier value.
        delivery_loc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> delvoery, View arg1,
                                       int arg2, long arg3) {
                String dplanced = delivery_planned.getSelectedItem().toString();
                String dloc = delivery_loc.getSelectedItem().toString();
                Cursor pid;

                switch (dplanced.toLowerCase()) {
                    case ("subcentre"):
                        pid = mydb.getSubCodebasedName(dloc);
                        while (pid.moveToNext()) {
                            ex_delivery_loc = pid.getString(pid.getColumnIndex("sid"));
                        }
                        break;
                    case ("village"):
                        pid = mydb.getVillageCodebasedName(dloc);
                        while (pid.moveToNext()) {
                            ex_delivery_loc = pid.getString(pid.getColumnIndex("vcode"));
                        }
                        break;
                    default:
                        pid = mydb.getPID(dloc);
                        while (pid.moveToNext()) {
                            ex_delivery_loc = pid.getString(pid.getColumnIndex("pid"));
                        }
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        bank_name = (Spinner) findViewById(R.id.bank_name);
        List bname = getAllBankList();


        ArrayAdapter bankAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, bname);
        bankAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bank_name.setAdapter(bankAdapter);


        // bank_code is used as a list position, so it lands on the intended bank only when the
        // bank lookup returns its rows with that bank at that index.
        bank_name.setSelection(bank_code);
        // bank_name1 holds the bank_code column of the chosen bank and goes to insertPregReg; with
        // no matching row it keeps its earlier value.
        bank_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getBankCode(selected);
                if (cursor.moveToFirst()) {

                    bank_name1 = (cursor
                            .getString(cursor.getColumnIndex("bank_code")));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        subcenter = (Spinner) findViewById(R.id.subcenter);


        List sublist_labels_1 = mydb.getAllSubCentersVillageDets();

        ArrayAdapter subcenter_labelsAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, sublist_labels_1);
        subcenter_labelsAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenter_labelsAdapter);

        // Two lookups per choice. getSubcenterCode sets the sub-facility code and remembers the
        // name; then getSubcenterCodeVillageDets, when it returns a row, supplies the id used to
        // list that sub-facility's villages. Without that row the village list becomes the single
        // entry "All".
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getSubcenterCode(selected);
                if (cursor.moveToFirst()) {
                    healthsubfacility_code = (cursor
                            .getString(cursor
                                    .getColumnIndex("HealthSubFacility_Code")));
                    subcenter1 = selected;
                }
                // without a matching sub-centre, all villages are listed
                String subFacilityIds = "all";
                cursor = mydb
                        .getSubcenterCodeVillageDets(selected);
                if (cursor.moveToFirst()) {


                    // Column 0 of the village-details row replaces the code from the first lookup,
                    // so the village list, the facility lookup and the saved rows all use this
                    // value.
                    subFacilityIds = cursor.getString(0);
                    healthsubfacility_code = (cursor
                            .getString(0));
                    subcenter1 = selected;
                    List<String> village_labels_2 = getAllVillageList(subFacilityIds);

                    ArrayAdapter adapter = new ArrayAdapter(DirectPW.this,
                            android.R.layout.simple_spinner_item, village_labels_2);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    village.setAdapter(adapter);

                } else {
                    List<String> village_labels_2 = getAllVillageList(subFacilityIds);
                    ArrayAdapter adapter = new ArrayAdapter(DirectPW.this,
                            android.R.layout.simple_spinner_item, village_labels_2);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    village.setAdapter(adapter);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        asha = (Spinner) findViewById(R.id.asha);


        village = (Spinner) findViewById(R.id.village);
        // getAllVillageList calls equalsIgnoreCase on its argument, so healthsubfacility_code must
        // already hold a value here, which only the "healthsubfacility_code" extra provides at
        // this point.
        List village_labels = getAllVillageList(healthsubfacility_code);

        ArrayAdapter village_labelsAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, village_labels);
        village_labelsAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(village_labelsAdapter);

        // Preselects the village remembered in GlobalVariable.
        village.setSelection(((ArrayAdapter<String>) village.getAdapter()).getPosition(GV.getVillage()));

        // Each village choice sets village_code and asks DBAdapter for the matching health
        // facility code, then rebuilds the ASHA list with "Select" as its first entry. When the
        // village has no ASHA rows no new adapter is set and the ASHA spinner keeps the adapter it
        // had. With nothing selected the ASHA spinner is emptied.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getVillageCode(selected);
                Asha_lables.clear();
                if (cursor.moveToFirst()) {
                    village_code = (cursor
                            .getString(cursor.getColumnIndex("village_code")));
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                }

                cursor = mydb.getSelectAsha1(village_code);
                if (cursor.moveToFirst()) {
                    do {

                        if (Asha_lables.size() == 0) {
                            Asha_lables.add(("Select"));
                        }
                        Asha_lables.add((cursor.getString(cursor
                                .getColumnIndex("asha_name"))));

                    } while (cursor.moveToNext());


                    ArrayAdapter<String> Asha_labelsAdapter = new ArrayAdapter<String>(DirectPW.this,
                            android.R.layout.simple_spinner_item, Asha_lables);
                    Asha_labelsAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Asha_labelsAdapter.notifyDataSetChanged();
                    asha.setAdapter(Asha_labelsAdapter);
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
                asha.setAdapter(null);
            }
        });

        // asha_id becomes the code of the chosen name. Choosing "Select" finds no row, so asha_id
        // keeps its earlier value; next1 blocks that case by checking the label itself.
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                cursor = mydb.getAshaCode(selected);
                if (cursor.moveToFirst()) {
                    asha_id = (cursor.getString(cursor
                            .getColumnIndex("asha_code")));
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Seeds the starting dates of the LMP, registration, VDRL and HIV pickers and attaches
        // their click handlers. The birth-date picker has no seeding call, so year9, month9 and
        // day9 stay 0 until the birth-date radio or a pick fills them.
        setCurrentDateOnView();
        addListenerOnButton();
        setCurrentDateOnView8();
        addListenerOnButton8();

        addListenerOnButton9();
        setCurrentDateOnView10();
        addListenerOnButton10();
        setCurrentDateOnView11();
        addListenerOnButton11();
        LinearLayout1.setVisibility(View.VISIBLE);

        LinearLayout2.setVisibility(View.GONE);

        mydb = DBAdapter.getInstance(getApplicationContext());
        next1 = (Button) findViewById(R.id.next1);


        // First-panel gate. It refreshes the area codes from the first getVillageDetails1 row,
        // then checks in order: ASHA chosen, whose-mobile chosen, mobile starting with 6 to 9,
        // mobile exactly 10 characters, both names, address, registration date, register serial.
        // The first failure shows a message or an inline error and stops. Passing builds _id and
        // opens the second panel, so the photo path and saveData both depend on this step having
        // run.
        next1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                anm_id = pref.getString("subid", "");
                Cursor cursor = mydb.getVillageDetails1();
                if (cursor.moveToFirst()) {

                    state_code = cursor.getString(cursor
                            .getColumnIndex("State_Code"));
                    district_code = cursor.getString(cursor
                            .getColumnIndex("District_Code"));

                    healthblock_code = cursor.getString(cursor
                            .getColumnIndex("HealthBlock_Code"));
                    taluka_code = cursor.getString(cursor
                            .getColumnIndex("Taluka_Code"));
                    HealthFacility_Type = cursor.getString(cursor
                            .getColumnIndex("HealthFacility_Type"));

                }
                cursor.close();
                if (asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    showAlert(getResources().getString(R.string.lb_ancv_psa));

                } else if (whose_mobile1.equalsIgnoreCase("0")) {
                    showAlert(getResources().getString(R.string.msgWhoseMo));
                } else if (!(mobile.getText().toString().startsWith("6") || mobile.getText().toString().startsWith("7") ||
                        mobile.getText().toString().startsWith("8") || mobile.getText().toString().startsWith("9"))) {
                    // Example: "9876543210" passes both mobile checks, "5876543210" fails this
                    // first-digit check, and "987654321" passes it but fails the length check
                    // next.
                    mobile.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
                    mobile.requestFocus();
                } else if (mobile.getText().toString().length() != 10) {
                    mobile.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.MobileMsg) + "</font>"));
                    mobile.requestFocus();
                } else if (name.getText().toString().equalsIgnoreCase("")) {
                    name.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterName) + "</font>"));
                    name.requestFocus();
                } else if (hname.getText().toString().equalsIgnoreCase("")) {
                    hname.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterName) + "</font>"));
                    hname.requestFocus();
                } else if (address.getText().toString().equalsIgnoreCase("")) {
                    address.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterAddress) + "</font>"));
                    address.requestFocus();
                } else if (Regs_date == null) {
                    showAlert(getResources().getString(R.string.msgRegDate));
                } else if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
                    rchSr_no.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterRCH) + "</font>"));
                    rchSr_no.requestFocus();
                } else {

                    // _id joins ecs_id and case_no as text, so "EC5" and "1" give "EC51"; the same
                    // key names the photo file, both local rows and the queued XML.
                    _id = ecs_id + case_no;
                    LinearLayout1.setVisibility(View.GONE);
                    LinearLayout2.setVisibility(View.VISIBLE);

                }

            }
        });
        back2 = (Button) findViewById(R.id.back2);
        // Only switches the panels back; every value entered on the second panel stays in its
        // widgets and fields.
        back2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinearLayout1.setVisibility(View.VISIBLE);
                LinearLayout2.setVisibility(View.GONE);
            }

        });





        bimage = (ImageView) findViewById(R.id.bimage);

        imageLoader = new ImageLoader(context);
        String baseStr = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
        imageLoader.DisplayThumbnail(baseStr, bimage);
        // Camera capture into a fixed file named after _id in the public Downloads directory.
        // allPermission only starts the permission request, which does not wait for an answer, so
        // the check below sees only permissions already granted and the camera opens on a later
        // tap once the user has allowed it.
        bimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                //call for permission
                allPermission();

                if (ContextCompat.checkSelfPermission(DirectPW.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
                    // An existing file for this _id only triggers a notice; the camera is then
                    // pointed at the same path.
                    if (photo.exists()) {
                        Toast.makeText(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri tempUri = FileProvider.getUriForFile(DirectPW.this, "org.pelrevik.eanmapp.provider", photo);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    } else {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    }
                    startActivityForResult(cameraIntent, TAKE_PICTURE);
                }

            }
        });

        takephoto = (RelativeLayout) findViewById(R.id.takephoto);
        // Same capture flow as tapping the image, started from the take-photo area.
        takephoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //call for permission
                allPermission();

                if (ContextCompat.checkSelfPermission(DirectPW.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photo = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
                    if (photo.exists()) {
                        Toast.makeText(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri tempUri = FileProvider.getUriForFile(DirectPW.this, "org.pelrevik.eanmapp.provider", photo);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                    } else {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                    }
                    startActivityForResult(cameraIntent, TAKE_PICTURE);
                }
            }
        });

        scale = (ImageButton) findViewById(R.id.scale);

        // A weight of 0 opens the Weight screen, whose reply onActivityResult writes into
        // weight_reg. Any other weight is checked against the range above 40 up to 60: 40 or 62
        // shows the red weight dialog and colours section 14, while 55 clears the colour. The
        // wider 30 to 200 limit is enforced only when saving.
        scale.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (weight_reg.getValue() != 0) {

                    if ((weight_reg.getValue() <= 40) || weight_reg.getValue() > 60) {
                        tv1.setText(getResources().getString(R.string.weightAlert));
                        tv1.setTextColor(Color.parseColor("#DF013A"));
                        tv1.setTextSize(25);
                        ViewGroup parentViewGroup = (ViewGroup) tv1.getParent();
                        if (parentViewGroup != null) {
                            parentViewGroup.removeView(tv1);
                        }

                        msg = getResources().getString(R.string.lb_prg_weightalert);



                        devDialog(tv1);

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


        // Rounds the feet picker value and raises the height warning below 144, colouring section
        // 13. It then computes the BMI shown in the bmi field and warns again when it is 18.5 or
        // less or above 28.
        btn_height.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Long ft = Math.round(feet.getValue());
                height = Long.toString(ft);
                Float ftl = Float
                        .valueOf(Float
                                .parseFloat(height.equalsIgnoreCase("") ? "-1"
                                        : height));
                if (ftl < 144) {
                    tv1.setText("");
                    tv1.setText(getResources().getString(R.string.heightAlert));
                    tv1.setTextColor(Color.parseColor("#DF013A"));
                    tv1.setTextSize(25);

                    ViewGroup parentViewGroup = (ViewGroup) tv1.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(tv1);
                    }
                    msg = getResources().getString(R.string.lb_prg_heightalert);
                    devDialog(tv1);

                    lay13.setBackgroundColor(Color.parseColor("#DF013A"));

                } else {
                    lay13.setBackgroundColor(Color.TRANSPARENT);
                }
                double meter = (float) feet.getValue() / 2.54;
                double height_meter = meter * meter;
                // Traced: picker value 160 gives 160 / 2.54 = 62.99, squared 3968.0; with weight
                // 55 the result is 1548.9 * 55 / 3968.0, about 21.47, inside the range, so section
                // 13's colour is cleared.
                double bmi1 = ((1548.9 * (float) weight_reg.getValue()) / height_meter);
                bmi.setText(Float.toString((float) bmi1));
                if (bmi1 <= 18.5 || bmi1 > 28) {
                    tv1.setText(getResources().getString(R.string.bmiAlert));
                    tv1.setTextColor(Color.parseColor("#DF013A"));
                    tv1.setTextSize(25);
                    ViewGroup parentViewGroup = (ViewGroup) tv1.getParent();
                    if (parentViewGroup != null) {
                        parentViewGroup.removeView(tv1);
                    }
                    msg = getResources().getString(R.string.lb_prg_bmialert);
                    devDialog(tv1);
                    lay13.setBackgroundColor(Color.parseColor("#DF013A"));
                } else {
                    lay13.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
        // The single TextView reused as the body of every warning dialog; each warning sets its
        // text, colour and size, then detaches it before calling devDialog.
        tv1 = new TextView(this);
        next2 = (Button) findViewById(R.id.next2);
        // Saves through the same checks as cont but does not open the visit screen; saveData still
        // finishes this activity after a successful write.
        next2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveData(false);
            }
        });

        cont = (Button) findViewById(R.id.cont);
        // Reads the radio answers into their codes, runs the second-panel checks and calls
        // saveData(true), which repeats the same reads and checks, so a rule changed here must
        // also be changed in saveData. An unchecked group gives id -1, which matches no case and
        // keeps the earlier code.
        cont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                anm_id = pref.getString("subid", "");
                Cursor villageCursor = mydb.getVillageDetails1();
                if (villageCursor.moveToFirst()) {

                    state_code = villageCursor.getString(villageCursor
                            .getColumnIndex("State_Code"));
                    district_code = villageCursor.getString(villageCursor
                            .getColumnIndex("District_Code"));

                    healthblock_code = villageCursor.getString(villageCursor
                            .getColumnIndex("HealthBlock_Code"));
                    taluka_code = villageCursor.getString(villageCursor
                            .getColumnIndex("Taluka_Code"));
                    HealthFacility_Type = villageCursor.getString(villageCursor
                            .getColumnIndex("HealthFacility_Type"));

                }
                villageCursor.close();
                // rch_id is refreshed from the row stored for ecs_id before the checks.
                cursor = mydb.getRchId(ecs_id);
                if (cursor.moveToFirst()) {
                    rch_id = (cursor.getString(cursor.getColumnIndex("rch_id")));
                }
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                int selectedId = vdrl.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.vdrln:
                        strvdrl = "FALSE";
                        break;
                    case R.id.vdrly:
                        strvdrl = "TRUE";
                        break;
                }

                selectedId = vdrl_result.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {

                    case R.id.vdrlne:
                        vdrl_result1 = "N";
                        break;
                    case R.id.vdrlp:
                        vdrl_result1 = "P";
                        break;
                }

                selectedId = hiv.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {
                    case R.id.hivn:
                        strhiv = "False";
                        break;
                    case R.id.hivy:
                        strhiv = "True";
                        break;
                }
                selectedId = hiv_result.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId);

                switch (selectedId) {

                    case R.id.hivne:
                        hiv_result1 = "N";
                        break;
                    case R.id.hivp:
                        hiv_result1 = "R";
                        break;
                }

                // The EDD field still showing its "DD/MM/YYYY" placeholder means no LMP was
                // accepted, since only the LMP listener writes that field.
                if (edd.getText().toString() == null || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lmp_date));

                } else if (abnormal.isChecked() && dataSetter.getPast_illness().contains("Z") && illother.getText().toString().equalsIgnoreCase("")) {
                    showAlert(getResources().getString(R.string.opi));

                } else if ((total_preg1 == "1") && preg_comp_yes.isChecked() && dataSetter.getPreg_comp().contains("Z") && compother.getText().toString().equalsIgnoreCase("")) {

                    showAlert(getResources().getString(R.string.CompMsg));
                } else if ((total_preg1 == "1") && result_preg2.equalsIgnoreCase("0")) {

                    showAlert(getResources().getString(R.string.LastOutcomeMsg));
                } else if (totalPreg > 1 && preg_comp_yes.isChecked() && dataSetter.getPreg_comp().contains("Z") && compother.getText().toString().equalsIgnoreCase("")) {

                    showAlert(getResources().getString(R.string.CompMsg));
                } else if (totalPreg > 1 && result_preg2.equalsIgnoreCase("0")) {

                    showAlert(getResources().getString(R.string.LastOutcomeMsg));
                } else if (totalPreg > 1 && preg_comp1_yes.isChecked() && dataSetter.getPreg_comp1().contains("Z") && lcompother.getText().toString().equalsIgnoreCase("")) {

                    showAlert(getResources().getString(R.string.LtLCompMsg));
                } else if (totalPreg > 1 && result_preg3.equalsIgnoreCase("0")) {

                    showAlert(getResources().getString(R.string.LtLOutComeMsg));
                } else if (delivery_place1.equalsIgnoreCase("0")) {

                    showAlert(getResources().getString(R.string.DeliveryPlaceMsg));

                } else if (!delivery_place1.equalsIgnoreCase("0") && lay_delivery_loc.getVisibility() == View.VISIBLE && delivery_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {

                    showAlert(getResources().getString(R.string.el1));
                } else if (!delivery_place1.equalsIgnoreCase("0") && lay_plannedOther.getVisibility() == View.VISIBLE && dplannedOther.getText().toString().trim().length() == 0) {
                    showAlert(getResources().getString(R.string.el2));
                } else if (!delivery_place1.equalsIgnoreCase("0") && (lay_plannedOther.getVisibility() != View.VISIBLE && (lay_delivery_loc.getVisibility() != View.VISIBLE))) {
                    // Both follow-up fields hidden while a place is chosen happens, for example,
                    // when the location lookup came back empty; saving is refused in that state.
                    showAlert(getResources().getString(R.string.el3));
                } else if (vdrly.isChecked() && strvdrl_date == null) {
                    showAlert(getResources().getString(R.string.VDRLMsg));
                } else if (hivy.isChecked() && strhiv_date == null) {
                    showAlert(getResources().getString(R.string.HIVMsg));
                } else if (vdrly.isChecked() && strvdrl == null) {
                    showAlert(getResources().getString(R.string.VDRLTestMsg));
                } else if (hivy.isChecked() && strhiv == null) {
                    showAlert(getResources().getString(R.string.HIVTestMsg));
                } else if (weight_reg.getValue() == 0) {
                    showAlert(getResources().getString(R.string.WeightMsg));
                } else if (weight_reg.getValue() < 30 || weight_reg.getValue() > 200) {
                    // Accepts weights from 30 to 200 inclusive, so 29.5 or 200.5 is refused with
                    // this message.
                    showAlert(getResources().getString(R.string.rWeightMsg));
                } else {
                    saveData(true);
                }

            }


        });

    }

    /**
     * Validates the second panel, maps the radio answers to codes and, when DBAdapter reports no
     * failed record for _id, writes the pregnancy rows, updates the related records, queues two
     * XML messages and closes the screen, opening Anc_visit first when moveToNextScreen is true.
     * Any failed check shows one message and returns with nothing written.
     */
    private void saveData(boolean moveToNextScreen) {

        SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        anm_id = pref.getString("subid", "");
        // Area codes come from the first row of getVillageDetails1, overriding whatever onCreate
        // took from the extras.
        Cursor villageCursor = mydb.getVillageDetails1();

        if (villageCursor.moveToFirst()) {

            state_code = villageCursor.getString(villageCursor
                    .getColumnIndex("State_Code"));
            district_code = villageCursor.getString(villageCursor
                    .getColumnIndex("District_Code"));

            healthblock_code = villageCursor.getString(villageCursor
                    .getColumnIndex("HealthBlock_Code"));
            taluka_code = villageCursor.getString(villageCursor
                    .getColumnIndex("Taluka_Code"));
            HealthFacility_Type = villageCursor.getString(villageCursor
                    .getColumnIndex("HealthFacility_Type"));

        }
        villageCursor.close();
        cursor = mydb.getRchId(ecs_id);
        if (cursor.moveToFirst()) {
            rch_id = (cursor.getString(cursor.getColumnIndex("rch_id")));
        }
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        int selectedId = vdrl.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);

        switch (selectedId) {
            case R.id.vdrln:
                strvdrl = "FALSE";
                break;
            case R.id.vdrly:
                strvdrl = "TRUE";
                break;
        }

        selectedId = vdrl_result.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);

        switch (selectedId) {

            case R.id.vdrlne:
                vdrl_result1 = "N";
                break;
            case R.id.vdrlp:
                vdrl_result1 = "P";
                break;
        }

        selectedId = hiv.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);

        switch (selectedId) {
            case R.id.hivn:
                strhiv = "False";
                break;
            case R.id.hivy:
                strhiv = "True";
                break;
        }
        selectedId = hiv_result.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId);

        switch (selectedId) {

            case R.id.hivne:
                hiv_result1 = "N";
                break;
            case R.id.hivp:
                hiv_result1 = "R";
                break;
        }

        if (edd.getText().toString() == null || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
            showAlert(getResources().getString(R.string.lmp_date));

        } else if (abnormal.isChecked() && dataSetter.getPast_illness().contains("Z") && illother.getText().toString().equalsIgnoreCase("")) {
            showAlert(getResources().getString(R.string.opi));

        } else if ((total_preg1 == "1") && preg_comp_yes.isChecked() && dataSetter.getPreg_comp().contains("Z") && compother.getText().toString().equalsIgnoreCase("")) {

            showAlert(getResources().getString(R.string.CompMsg));
        } else if ((total_preg1 == "1") && result_preg2.equalsIgnoreCase("0")) {

            showAlert(getResources().getString(R.string.LastOutcomeMsg));
        } else if (totalPreg > 1 && preg_comp_yes.isChecked() && dataSetter.getPreg_comp().contains("Z") && compother.getText().toString().equalsIgnoreCase("")) {

            showAlert(getResources().getString(R.string.CompMsg));
        } else if (totalPreg > 1 && result_preg2.equalsIgnoreCase("0")) {

            showAlert(getResources().getString(R.string.LastOutcomeMsg));
        } else if (totalPreg > 1 && preg_comp1_yes.isChecked() && dataSetter.getPreg_comp1().contains("Z") && lcompother.getText().toString().equalsIgnoreCase("")) {

            showAlert(getResources().getString(R.string.LtLCompMsg));
        } else if (totalPreg > 1 && result_preg3.equalsIgnoreCase("0")) {

            showAlert(getResources().getString(R.string.LtLOutComeMsg));
        } else if (delivery_place1.equalsIgnoreCase("0")) {

            showAlert(getResources().getString(R.string.DeliveryPlaceMsg));

        } else if (!delivery_place1.equalsIgnoreCase("0") && lay_delivery_loc.getVisibility() == View.VISIBLE && delivery_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {

            showAlert(getResources().getString(R.string.el1));
        } else if (!delivery_place1.equalsIgnoreCase("0") && lay_plannedOther.getVisibility() == View.VISIBLE && dplannedOther.getText().toString().trim().length() == 0) {
            showAlert(getResources().getString(R.string.el2));
        } else if (!delivery_place1.equalsIgnoreCase("0") && (lay_plannedOther.getVisibility() != View.VISIBLE && (lay_delivery_loc.getVisibility() != View.VISIBLE))) {
            showAlert(getResources().getString(R.string.el3));
        } else if (vdrly.isChecked() && strvdrl_date == null) {
            showAlert(getResources().getString(R.string.VDRLMsg));
        } else if (hivy.isChecked() && strhiv_date == null) {
            showAlert(getResources().getString(R.string.HIVMsg));
        } else if (weight_reg.getValue() == 0) {
            showAlert(getResources().getString(R.string.WeightMsg));
        } else if (weight_reg.getValue() < 30 || weight_reg.getValue() > 200) {
            showAlert(getResources().getString(R.string.rWeightMsg));
        } else if (vdrly.isChecked() && strvdrl == null) {
            showAlert(getResources().getString(R.string.VDRLTestMsg));
        } else if (hivy.isChecked() && strhiv == null) {
            showAlert(getResources().getString(R.string.HIVTestMsg));
        } else {
            // strlmp holds the LMP in padded yyyy-MM-dd form; the single-M pattern still parses it
            // because a padded month is read as a number.
            Date lmpDate = null;
            try {
                lmpDate = new SimpleDateFormat("yyyy-M-dd").parse(strlmp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diff = Math.abs(lmpDate.getTime() - dtcdate.getTime());
            long diffWeeks = diff / (1000 * 60 * 60 * 24) / 7;
            // Caste codes by radio id: sc gives "1", st "2", obc "3", other1 "99"; with nothing
            // checked caste1 keeps "0".
            int selectedId1 = caste.getCheckedRadioButtonId();
            radiobutton = (RadioButton) findViewById(selectedId1);

            switch (selectedId1) {
                case R.id.obc:
                    caste1 = "3";
                    break;
                case R.id.other1:
                    caste1 = "99";
                    break;
                case R.id.sc:
                    caste1 = "1";
                    break;
                case R.id.st:
                    caste1 = "2";
                    break;
            }

            // bply gives "2", bpln "1", bplnk "99"; with nothing checked bpl1 keeps "0".
            selectedId1 = bpl.getCheckedRadioButtonId();
            radiobutton = (RadioButton) findViewById(selectedId1);

            switch (selectedId1) {
                case R.id.bply:
                    bpl1 = "2";
                    break;
                case R.id.bpln:
                    bpl1 = "1";
                    break;
                case R.id.bplnk:
                    bpl1 = "99";
                    break;

            }
            // jsyn gives "N" and jsyy "Y"; with nothing checked jsy1 keeps "S".
            selectedId1 = jsy.getCheckedRadioButtonId();
            radiobutton = (RadioButton) findViewById(selectedId1);
            switch (selectedId1) {
                case R.id.jsyn:
                    jsy1 = "N";
                    break;
                case R.id.jsyy:
                    jsy1 = "Y";
                    break;
            }

            selectedId1 = first_preg.getCheckedRadioButtonId();
            radiobutton = (RadioButton) findViewById(selectedId1);
            switch (selectedId1) {
                case R.id.first_pregn:
                    first_preg1 = "N";
                    break;
                case R.id.first_pregy:
                    first_preg1 = "Y";
                    break;
            }

            // Last-pregnancy complications: no gives "L", yes takes the letters stored by the
            // dialog, such as "AC" or "Z". Unanswered keeps the previous value, null at first,
            // which the XML step turns into an empty element.
            selectedId1 = preg_comp.getCheckedRadioButtonId();
            radiobutton = (RadioButton) findViewById(selectedId1);
            switch (selectedId1) {
                case R.id.preg_comp_no:
                    preg_comp1 = "L";
                    break;
                case R.id.preg_comp_yes:
                    preg_comp1 = dataSetter.getPreg_comp();
                    break;
            }
            // Only the no answer is mapped here; a yes answer was already written into
            // ltol_health1 by the complication dialog when it was confirmed.
            selectedId1 = preg_comp2.getCheckedRadioButtonId();
            radiobutton = (RadioButton) findViewById(selectedId1);
            switch (selectedId1) {
                case R.id.preg_comp1_no:
                    ltol_health1 = "L";
                    break;
            }

            // blood_testy gives "1" and blood_testn "2"; unanswered keeps "0".
            selectedId1 = blood_test.getCheckedRadioButtonId();
            radiobutton = (RadioButton) findViewById(selectedId1);
            switch (selectedId1) {

                case R.id.blood_testy:
                    blood_test1 = "1";
                    break;
                case R.id.blood_testn:
                    blood_test1 = "2";
                    break;

            }
            // abnormal takes the illness letters from the dialog and normal gives "J"; unanswered
            // keeps the earlier value.
            selectedId1 = past_health.getCheckedRadioButtonId();
            radiobutton = (RadioButton) findViewById(selectedId1);
            switch (selectedId1) {
                case R.id.abnormal:
                    past_health1 = dataSetter.getPast_illness();
                    break;
                case R.id.normal:
                    past_health1 = "J";
                    break;

            }

            // isRecordFailed guards the whole write; when it reports a failed record for _id
            // nothing is stored or queued and the sync-failure message is shown instead.
            if (!mydb.isRecordFailed(_id)) {
                // Summary pregnancy row. Age, husband age and weight are stored as float text such
                // as "25.0"; cdate is today's unpadded date and gps1 is the "longitude latitude"
                // text from MyLocationListener, still null when no fix has arrived.
                mydb.insertPreg(asha_id,
                        _id, name.getText().toString(), Float
                                .toString((float) age.getValue()),
                        ecs_id, hname.getText().toString(), Float
                                .toString((float) hage.getValue()),
                        mobile.getText().toString(), preg_comp1, strlmp, "0",
                        height, Float.toString((float) weight_reg
                                .getValue()), stredd,
                        cdate, gps1, anm_id, state_code, district_code,
                        healthblock_code, healthfacility_code, healthsubfacility_code,
                        village_code, taluka_code, rchSr_no.getText().toString(), jsy1, rch_id,
                        case_no, HealthFacility_Type, financial_year, Regs_date, "",
                        whose_mobile1, "4");

                // Detailed registration row carrying every answer, including the codes chosen in
                // the spinners, the padded LMP and EDD, both test dates and results, and the bank
                // fields.
                mydb.insertPregReg(asha_id,
                        _id, rch_id, Regs_date, rchSr_no.getText().toString(),
                        name.getText().toString(), Float
                                .toString((float) age.getValue()),
                        strpreg_dob, address.getText().toString(),
                        hname.getText().toString(), Float
                                .toString((float) hage.getValue()),
                        religion1, caste1, whose_mobile1, mobile.getText()
                                .toString(), adhar1, bank_name1, branch_name1,
                        account_no.getText().toString(), ifsc_code.getText().toString(), strlmp,
                        reg_12week, weekReg.getText().toString()
                                .trim(), stredd, past_health1,
                        illother.getText().toString(), blood_group1,
                        total_preg1, preg_comp1, result_preg3,
                        compother.getText().toString(), ltol_health1,
                        lcompother.getText().toString(), result_preg2,
                        delivery_place1, strvdrl_date,
                        vdrl_result1,
                        strhiv_date,
                        hiv_result1,
                        height,
                        Float.toString((float) weight_reg
                                .getValue()), anm_id, village_code,
                        bpl1, "", whose_mobile1, "4");

                mydb.ecUpdateEcs(ecs_id, _id);

                mydb.ecUpdatepend(ecs1, _id);
                mydb.pregRegStatus(ecs_id,
                        name.getText().toString().trim(), Float
                                .toString((float) age.getValue()),
                        hname.getText().toString().trim(), Float
                                .toString((float) hage.getValue()),
                        address.getText().toString().trim(),
                        whose_mobile1,
                        mobile.getText().toString().trim(), religion1,
                        caste1, bpl1

                );
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();
                String head;
                // Each XML message is built as two strings. head ends with the opening
                // Registration_no tag and head1 starts with its closing tag, so the pair goes to
                // sendGPRSNIC as separate halves and the element's value is whatever is put
                // between them. The medical message is split the same way into head2 and head3 +
                // strhiv + head4. Field values are inserted exactly as typed.
                head = "<MRXml><motherRegistration>" + "<Taluka_Code>" + taluka_code + "</Taluka_Code>";
                head += "<Rural_Urban>R</Rural_Urban>";
                head += "<Address>"
                        + address.getText().toString() + "</Address>";

                head += "<Registration_Date>"
                        + Regs_date + "</Registration_Date>";

                head += "<Name_PW>"
                        + name.getText().toString() + "</Name_PW>";
                head += "<Birth_Date>"
                        + strpreg_dob + "</Birth_Date>";

                head += "<Name_H>"
                        + hname.getText().toString() + "</Name_H>";

                head += "<Mobile_Relates_To>"
                        + whose_mobile1 + "</Mobile_Relates_To>";
                head += "<Mobile_No>"
                        + mobile.getText().toString() + "</Mobile_No>";
                head += "<Created_On>"
                        + cdate + "</Created_On>";


                head += "<JSY_Payment_Received>S</JSY_Payment_Received>";

                head += "<JSY_Beneficiary>"
                        + jsy1 + "</JSY_Beneficiary>";

                head += "<Financial_Yr>"
                        + financial_year + "</Financial_Yr>";
                head += "<IP_address></IP_address>";
                head += "<Registration_no>";


                String head1;
                head1 = "</Registration_no>";



                head1 += "<HealthFacility_Type>"
                        + HealthFacility_Type + "</HealthFacility_Type>";

                head1 += "<HealthSubFacility_Code>"
                        + healthsubfacility_code + "</HealthSubFacility_Code>";

                head1 += "<HealthBlock_Code>"
                        + healthblock_code + "</HealthBlock_Code>";
                head1 += "<Financial_Year>";
                // Only the four-digit start year is sent here, so "2024-25" becomes "2024";
                // Financial_Yr in head carries the full text.
                head1 += financial_year != null ? financial_year.substring(0, 4) : "";
                head1 += "</Financial_Year>";
                head1 += "<District_Code>"
                        + district_code + "</District_Code>";

                head1 += "<Delete_Mother>0</Delete_Mother>";

                head1 += "<Created_By>"
                        + anm_id + "</Created_By>";

                head1 += "<Caste>"
                        + caste1 + "</Caste>";

                head1 += "<Case_no>"
                        + case_no + "</Case_no>";

                head1 += "<BPL_APL>"
                        + bpl1 + "</BPL_APL>";

                head1 += "<Register_srno>"
                        + rchSr_no.getText().toString() + "</Register_srno>";

                // Age is rounded to a whole number for the XML, so 25.6 becomes 26, while the
                // local rows keep the float text.
                head1 += "<Age>"
                        + String.valueOf(Math.round(age.getValue())) + "</Age>";

                head1 += "<HealthFacility_Code>"
                        + healthfacility_code + "</HealthFacility_Code>";

                head1 += "<Religion_Code>"
                        + religion1 + "</Religion_Code>";

                head1 += "<ASHA_ID>"
                        + asha_id + "</ASHA_ID>";

                head1 += "<Mobile_ID>"
                        + _id + "</Mobile_ID>";

                head1 += "<State_Code>"
                        + state_code + "</State_Code>";


                head1 += "<ANM_ID>"
                        + anm_id + "</ANM_ID>";


                head1 += "<Village_Code>"
                        + village_code + "</Village_Code>";



                // Weight is sent as the picker's double text, for example "55.0".
                head1 += "<Weight>"
                        + String.valueOf(weight_reg.getValue()) + "</Weight></motherRegistration></MRXml>";

                String head2 = "<MMXml><motherMedical>" + "<ANM_ID>"
                        + anm_id + "</ANM_ID>";
                head2 += "<ASHA_ID>"
                        + asha_id + "</ASHA_ID>";

                head2 += "<Village_Code>"
                        + village_code + "</Village_Code>";
                head2 += "<VDRL_Test>"
                        + strvdrl + "</VDRL_Test>";
                head2 += "<VDRL_Date>"
                        + strvdrl_date + "</VDRL_Date>";

                head2 += "<Created_On>"
                        + cdate + "</Created_On>";


                head2 += "<Registration_no>";


                String head3;
                // The EDD, the 12-week flag and both financial-year fields of the medical message
                // come from the LMP listener; financial_year1 is derived from the LMP date, unlike
                // financial_year in the registration message, which comes from the registration
                // picker.
                head3 = "</Registration_no><EDD_Date>"
                        + stredd + "</EDD_Date><Reg_12Weeks>"
                        + reg_12week + "</Reg_12Weeks><Financial_Year>";
                head3 += financial_year1 != null ? financial_year1.substring(0, 4) : "";
                head3 += "</Financial_Year><Financial_Yr>" + financial_year1 + "</Financial_Yr><HIV_Date>"
                        + strhiv_date;

                // Place_name carries the free-text delivery place, which is cleared whenever the
                // planned place changes.
                head3 += "</HIV_Date><Place_name>"
                        + dplannedOther.getText().toString() + "</Place_name><HIV_Test>";

                // head3 ends with the opening HIV_Test tag and head4 starts with its closing tag;
                // strhiv is placed between them when the halves are joined below.
                String head4;
                head4 = "</HIV_Test>"
                        + "<IP_address></IP_address>"
                        + "<L2L_Preg_Complication>"
                        + ltol_health1 + "</L2L_Preg_Complication><Past_Illness>"
                        + past_health1 + "</Past_Illness>";

                head4 += "<LMP_Date>"
                        + strlmp + "</LMP_Date><Last_Preg_Complication>"
                        + preg_comp1 + "</Last_Preg_Complication>";

                head4 += "<Outcome_L2L_Preg>"
                        + result_preg3 + "</Outcome_L2L_Preg>";
                head4 += "<Other_Last_Complication>"
                        + compother.getText().toString() + "</Other_Last_Complication>";

                head4 += "<Other_L2L_Complication>"
                        + lcompother.getText().toString() + "</Other_L2L_Complication>";

                head4 += "<OtherPast_Illness>"
                        + illother.getText().toString() + "</OtherPast_Illness>";

                head4 += "<No_Of_Pregnancy>"
                        + total_preg1 + "</No_Of_Pregnancy>";

                // Length elements count the letter codes: "ACK" gives 3, "L" gives 1 and a null
                // value 0.
                head4 += "<Last_Preg_Complication_Length>"
                        + (preg_comp1 == null ? 0 : preg_comp1.length()) + "</Last_Preg_Complication_Length>";

                head4 += "<Outcome_Last_Preg>"
                        + result_preg2 + "</Outcome_Last_Preg>";

                head4 += "<L2L_Preg_Complication_Length>"
                        + (ltol_health1 == null ? 0 : ltol_health1.length()) + "</L2L_Preg_Complication_Length>";
                head4 += "<Past_Illness_Length>";
                head4 += (past_health1 == null ? 0 : past_health1.length());
                head4 += "</Past_Illness_Length>" + "<HIV_Result>" + hiv_result1
                        + "</HIV_Result>" + "<Expected_delivery_place>" + delivery_place1
                        + "</Expected_delivery_place><DeliveryLocationID>"
                        + ex_delivery_loc + "</DeliveryLocationID><Mobile_ID>" + _id + "</Mobile_ID>"
                        + "<Created_By>" + anm_id + "</Created_By>" + "<VDRL_Result>"
                        + vdrl_result1 + "</VDRL_Result>" + "<Case_no>" + case_no
                        + "</Case_no>" + "<Blood_Group>"
                        + blood_group1 + "</Blood_Group><BloodGroup_Test>" + blood_test1
                        + "</BloodGroup_Test></motherMedical><NHMdetailBean>"
                        + "<District_Code>" + district_code + "</District_Code>"
                        + "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>"
                        + "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>"
                        + "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>"
                        + "<HealthSubFacility_Code>" + healthsubfacility_code
                        + "</HealthSubFacility_Code>" + "<Rural_Urban>R</Rural_Urban>"
                        + "<State_Code>" + state_code + "</State_Code>"
                        + "<Taluka_Code>" + taluka_code + "</Taluka_Code></NHMdetailBean>"
                        + "</MMXml>";

                // Every null field was concatenated as the text "null"; replacing it empties those
                // elements, so "<VDRL_Date>null</VDRL_Date>" becomes "<VDRL_Date></VDRL_Date>".
                String finalXml = head.replace("null", "");
                String finalXml1 = head2.replace("null", "");
                String finalXml2 = head1.replace("null", "");
                String finalXml3 = (head3 + strhiv + head4).replace("null", "");

                // Queues the registration halves under SetXmlMother_registration_new with "3" as
                // the last argument, then the medical halves under SetXmlMother_medical_new with
                // "4", both keyed by _id and rch_id.
                mydb.sendGPRSNIC(finalXml, finalXml2, 0, _id, rch_id, "SetXmlMother_registration_new", "3");

                mydb.sendGPRSNIC(finalXml1, finalXml3, 0, _id, rch_id, "SetXmlMother_medical_new", "4");
                // Anc_visit receives the ASHA code, _id, ecs1 and the sub-centre name; the screen
                // finishes in either case, so next2 also ends here.
                if (moveToNextScreen) {
                    Intent intent = new Intent(getApplicationContext(), Anc_visit.class);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("_id", _id);
                    intent.putExtra("ec", ecs1);
                    intent.putExtra("subcenter", subcenter1);
                    startActivity(intent);
                }

                finish();
            } else {
                showAlert(getString(R.string.sync_failed_msg));
            }
        }
    }

    /**
     * Single click handler for the form's radio buttons, dispatching on the view id. Each branch
     * acts only when the button became checked: it shows or hides the dependent sections, clears
     * answers that no longer apply, or opens a checkbox dialog whose result is stored as a letter
     * code.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            // Not a first pregnancy: shows section 1, hides the history blocks, resets the count
            // spinner to its first entry "0" and clears the last-complication radio.
            case R.id.first_pregn:
                if (checked) {
                    lay1.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.GONE);
                    lay39.setVisibility(View.GONE);
                    lay40.setVisibility(View.GONE);
                    lay41.setVisibility(View.GONE);
                    total_preg.setSelection(0);
                    preg_comp.clearCheck();
                }
                break;
            // First pregnancy: hides every count, history and complication section.
            case R.id.first_pregy:
                if (checked) {
                    lay1.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    lay3.setVisibility(View.GONE);
                    lay4.setVisibility(View.GONE);
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay39.setVisibility(View.GONE);
                    lay40.setVisibility(View.GONE);
                    lay41.setVisibility(View.GONE);
                    lay_lcompother.setVisibility(View.GONE);
                    lay_compother.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);
                    lay_tpreg_comp1.setVisibility(View.GONE);

                }
                break;
            // VDRL not done: hides the date and result sections, unchecks both result radios and
            // resets strvdrl_date to "" and vdrl_result1 to "0".
            case R.id.vdrln:
                if (checked) {
                    lay42.setVisibility(View.GONE);
                    lay43.setVisibility(View.GONE);
                    vdrl_date.setText("");
                    vdrlp.setChecked(false);
                    vdrlne.setChecked(false);
                    strvdrl_date = "";
                    vdrl_result1 = "0";
                }
                break;
            // VDRL done: shows the date and result sections; the save checks then ask for a date.
            case R.id.vdrly:
                if (checked) {
                    lay42.setVisibility(View.VISIBLE);
                    lay43.setVisibility(View.VISIBLE);


                }
                break;
            // HIV done: shows the date and result sections.
            case R.id.hivy:
                if (checked) {
                    lay44.setVisibility(View.VISIBLE);
                    lay45.setVisibility(View.VISIBLE);
                }
                break;
            // HIV not done: hides both sections, unchecks the result radios and resets strhiv_date
            // to "" and hiv_result1 to "0".
            case R.id.hivn:
                if (checked) {
                    lay45.setVisibility(View.GONE);
                    lay44.setVisibility(View.GONE);
                    hiv_date.setText("");
                    hivp.setChecked(false);
                    hivne.setChecked(false);
                    hiv_result1 = "0";
                    strhiv_date = "";
                }
                break;
            case R.id.preg_comp_yes:
                if (checked) {
                    myDialog = new Dialog(DirectPW.this);
                    myDialog.setContentView(R.layout.preg_comp);
                    myDialog.setCancelable(true);
                    final CheckBox check1 = (CheckBox) myDialog.findViewById(R.id.check1);
                    final CheckBox check2 = (CheckBox) myDialog.findViewById(R.id.check2);
                    final CheckBox check3 = (CheckBox) myDialog.findViewById(R.id.check3);
                    final CheckBox check4 = (CheckBox) myDialog.findViewById(R.id.check4);
                    final CheckBox check5 = (CheckBox) myDialog.findViewById(R.id.check5);
                    final CheckBox check6 = (CheckBox) myDialog.findViewById(R.id.check6);
                    final CheckBox check7 = (CheckBox) myDialog.findViewById(R.id.check7);
                    final CheckBox check8 = (CheckBox) myDialog.findViewById(R.id.check8);
                    final CheckBox check9 = (CheckBox) myDialog.findViewById(R.id.check9);
                    final CheckBox check10 = (CheckBox) myDialog.findViewById(R.id.check10);
                    final CheckBox check12 = (CheckBox) myDialog.findViewById(R.id.check12);
                    final CheckBox check11 = (CheckBox) myDialog.findViewById(R.id.check11);

                    if (dataSetter.getPreg_comp().contains("A")) {
                        check1.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("B")) {
                        check2.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("C")) {
                        check3.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("D")) {
                        check4.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("E")) {
                        check5.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("F")) {
                        check6.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("G")) {
                        check8.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("H")) {
                        check9.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("I")) {
                        check10.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("J")) {
                        check11.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp().contains("K")) {
                        check12.setChecked(true);
                    }
                    // Tested last, so a stored "Z" wins over any other letters and leaves only
                    // check7 ticked when the dialog reopens.
                    if (dataSetter.getPreg_comp().contains("Z")) {
                        check7.setChecked(true);
                        check1.setChecked(false);
                        check2.setChecked(false);
                        check3.setChecked(false);
                        check4.setChecked(false);
                        check5.setChecked(false);
                        check6.setChecked(false);
                        check8.setChecked(false);
                        check9.setChecked(false);
                        check10.setChecked(false);
                        check11.setChecked(false);
                        check12.setChecked(false);
                    }


                    Button dialogButton = (Button) myDialog
                            .findViewById(R.id.ok);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            StringBuffer sb = new StringBuffer();
                            StringBuffer cmp = new StringBuffer();
                            if (check1.isChecked()) {
                                sb.append("A");
                                cmp.append(getResources().getString(R.string.lb_hr_conv));
                            }
                            if (check2.isChecked()) {
                                sb.append("B");
                                cmp.append(getResources().getString(R.string.lb_dpw_p1));
                            }
                            if (check3.isChecked()) {
                                sb.append("C");
                                cmp.append(getResources().getString(R.string.lb_dpw_p2));
                            }
                            if (check4.isChecked()) {
                                sb.append("D");
                                cmp.append(getResources().getString(R.string.lb_dpw_p3));
                            }
                            if (check5.isChecked()) {
                                sb.append("E");
                                cmp.append(getResources().getString(R.string.lb_dpw_p4));
                            }
                            if (check6.isChecked()) {
                                sb.append("F");
                                cmp.append(getResources().getString(R.string.lb_dpw_p5));
                            }
                            if (check8.isChecked()) {
                                sb.append("G");
                                cmp.append(getResources().getString(R.string.lb_dpw_p6));
                            }
                            if (check9.isChecked()) {
                                sb.append("H");
                                cmp.append(getResources().getString(R.string.lb_dpw_p7));
                            }
                            if (check10.isChecked()) {
                                sb.append("I");
                                cmp.append(getResources().getString(R.string.lb_dpw_p8));
                            }

                            if (check11.isChecked()) {
                                cmp.append(getResources().getString(R.string.lb_dpw_p9));
                            }
                            if (check12.isChecked()) {
                                sb.append("K");
                                cmp.append(getResources().getString(R.string.lb_dpw_p10));

                            }
                            // Applied after every other box, so check7 overrides them; the
                            // other-complication field is shown only in this case and hidden
                            // otherwise.
                            if (check7.isChecked()) {
                                sb.delete(0, sb.length());
                                cmp.delete(0, cmp.length());
                                sb.append("Z");
                                lay_compother.setVisibility(View.VISIBLE);
                                cmp.append(getResources().getString(R.string.lb_dpw_p11));
                            }
                            if (!check7.isChecked()) {
                                lay_compother.setVisibility(View.GONE);

                            }

                            // The letters go to dataSetter for saveData, and the joined labels to
                            // tpreg_comp, whose line is shown even when no box was ticked.
                            dataSetter.setPreg_comp(sb.toString());
                            lay_tpreg_comp.setVisibility(View.VISIBLE);
                            tpreg_comp.setText(cmp.toString());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
                break;
            // No complication: clears and hides the other text and the label line; dataSetter
            // keeps its letters, but saveData maps this radio to "L".
            case R.id.preg_comp_no:
                if (checked) {
                    compother.getText().clear();
                    lay_compother.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);
                }
                break;
            // Dialog for the pregnancy before the last, with the same letter scheme; the result
            // goes both to dataSetter and directly into ltol_health1, and check7 reveals the
            // lcompother field.
            case R.id.preg_comp1_yes:
                if (checked) {


                    myDialog = new Dialog(DirectPW.this);
                    myDialog.setContentView(R.layout.preg_comp);
                    myDialog.setCancelable(true);
                    final CheckBox check1 = (CheckBox) myDialog.findViewById(R.id.check1);
                    final CheckBox check2 = (CheckBox) myDialog.findViewById(R.id.check2);
                    final CheckBox check3 = (CheckBox) myDialog.findViewById(R.id.check3);
                    final CheckBox check4 = (CheckBox) myDialog.findViewById(R.id.check4);
                    final CheckBox check5 = (CheckBox) myDialog.findViewById(R.id.check5);
                    final CheckBox check6 = (CheckBox) myDialog.findViewById(R.id.check6);
                    final CheckBox check7 = (CheckBox) myDialog.findViewById(R.id.check7);
                    final CheckBox check8 = (CheckBox) myDialog.findViewById(R.id.check8);
                    final CheckBox check9 = (CheckBox) myDialog.findViewById(R.id.check9);
                    final CheckBox check10 = (CheckBox) myDialog.findViewById(R.id.check10);
                    final CheckBox check12 = (CheckBox) myDialog.findViewById(R.id.check12);
                    final CheckBox check11 = (CheckBox) myDialog.findViewById(R.id.check11);

                    if (dataSetter.getPreg_comp1().contains("A")) {
                        check1.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("B")) {
                        check2.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("C")) {
                        check3.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("D")) {
                        check4.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("E")) {
                        check5.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("F")) {
                        check6.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("G")) {
                        check8.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("H")) {
                        check9.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("I")) {
                        check10.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("J")) {
                        check11.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("K")) {
                        check12.setChecked(true);
                    }
                    if (dataSetter.getPreg_comp1().contains("Z")) {
                        check7.setChecked(true);
                        check1.setChecked(false);
                        check2.setChecked(false);
                        check3.setChecked(false);
                        check4.setChecked(false);
                        check5.setChecked(false);
                        check6.setChecked(false);
                        check8.setChecked(false);
                        check9.setChecked(false);
                        check10.setChecked(false);
                        check11.setChecked(false);
                        check12.setChecked(false);
                    }


                    Button dialogButton = (Button) myDialog
                            .findViewById(R.id.ok);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            StringBuffer sb = new StringBuffer();
                            StringBuffer cmp = new StringBuffer();
                            if (check1.isChecked()) {
                                sb.append("A");
                                cmp.append(getResources().getString(R.string.lb_hr_conv));
                            }
                            if (check2.isChecked()) {
                                sb.append("B");
                                cmp.append(getResources().getString(R.string.lb_dpw_p1));
                            }
                            if (check3.isChecked()) {
                                sb.append("C");
                                cmp.append(getResources().getString(R.string.lb_dpw_p2));
                            }
                            if (check4.isChecked()) {
                                sb.append("D");
                                cmp.append(getResources().getString(R.string.lb_dpw_p3));
                            }
                            if (check5.isChecked()) {
                                sb.append("E");
                                cmp.append(getResources().getString(R.string.lb_dpw_p4));
                            }
                            if (check6.isChecked()) {
                                sb.append("F");
                                cmp.append(getResources().getString(R.string.lb_dpw_p5));
                            }
                            if (check8.isChecked()) {
                                sb.append("G");
                                cmp.append(getResources().getString(R.string.lb_dpw_p6));
                            }
                            if (check9.isChecked()) {
                                sb.append("H");
                                cmp.append(getResources().getString(R.string.lb_dpw_p7));
                            }
                            if (check10.isChecked()) {
                                sb.append("I");
                                cmp.append(getResources().getString(R.string.lb_dpw_p8));
                            }

                            if (check11.isChecked()) {
                                cmp.append(getResources().getString(R.string.lb_dpw_p9));
                            }
                            if (check12.isChecked()) {
                                sb.append("K");
                                cmp.append(getResources().getString(R.string.lb_dpw_p10));

                            }
                            if (check7.isChecked()) {
                                sb.delete(0, sb.length());
                                cmp.delete(0, cmp.length());
                                sb.append("Z");
                                lay_lcompother.setVisibility(View.VISIBLE);
                                cmp.append(getResources().getString(R.string.lb_pi_ao));
                            }
                            if (!check7.isChecked()) {
                                lay_lcompother.setVisibility(View.GONE);

                            }

                            dataSetter.setPreg_comp1(sb.toString());
                            ltol_health1 = sb.toString();
                            lay_tpreg_comp1.setVisibility(View.VISIBLE);
                            tpreg_comp1.setText(cmp.toString());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
                break;

            case R.id.preg_comp1_no:
                if (checked) {
                    lcompother.getText().clear();
                    lay_lcompother.setVisibility(View.GONE);
                    lay_tpreg_comp1.setVisibility(View.GONE);
                }
                break;


            // Blood test done: shows the group spinner and resets it to its first entry.
            case R.id.blood_testy:
                if (checked) {
                    lay_blood_group.setVisibility(View.VISIBLE);
                    blood_group.setSelection(0);

                }
                break;
            // Not done: hides the spinner, resets it and sets blood_group1 back to "0".
            case R.id.blood_testn:
                if (checked) {
                    lay_blood_group.setVisibility(View.GONE);
                    blood_group.setSelection(0);
                    blood_group1 = "0";
                }
                break;
            case R.id.abnormal:
                if (checked) {
                    myDialog = new Dialog(DirectPW.this);
                    myDialog.setContentView(R.layout.past_illness);
                    myDialog.setCancelable(true);
                    final CheckBox check1 = (CheckBox) myDialog.findViewById(R.id.check1);
                    final CheckBox check2 = (CheckBox) myDialog.findViewById(R.id.check2);
                    final CheckBox check3 = (CheckBox) myDialog.findViewById(R.id.check3);
                    final CheckBox check4 = (CheckBox) myDialog.findViewById(R.id.check4);
                    final CheckBox check5 = (CheckBox) myDialog.findViewById(R.id.check5);
                    final CheckBox check6 = (CheckBox) myDialog.findViewById(R.id.check6);
                    final CheckBox check7 = (CheckBox) myDialog.findViewById(R.id.check7);

                    final CheckBox check8 = (CheckBox) myDialog.findViewById(R.id.check8);
                    final CheckBox check9 = (CheckBox) myDialog.findViewById(R.id.check9);
                    final CheckBox check10 = (CheckBox) myDialog.findViewById(R.id.check10);
                    if (dataSetter.getPast_illness().contains("A")) {
                        check1.setChecked(true);
                    }
                    if (dataSetter.getPast_illness().contains("B")) {
                        check2.setChecked(true);
                    }
                    if (dataSetter.getPast_illness().contains("C")) {
                        check3.setChecked(true);
                    }
                    if (dataSetter.getPast_illness().contains("D")) {
                        check4.setChecked(true);
                    }
                    if (dataSetter.getPast_illness().contains("E")) {
                        check5.setChecked(true);
                    }
                    if (dataSetter.getPast_illness().contains("F")) {
                        check6.setChecked(true);
                    }
                    if (dataSetter.getPast_illness().contains("G")) {
                        check8.setChecked(true);
                    }
                    if (dataSetter.getPast_illness().contains("H")) {
                        check9.setChecked(true);
                    }
                    if (dataSetter.getPast_illness().contains("Z")) {
                        check10.setChecked(true);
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


                    Button dialogButton = (Button) myDialog
                            .findViewById(R.id.ok);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            StringBuffer sb = new StringBuffer();
                            StringBuffer cmp = new StringBuffer();
                            if (check1.isChecked()) {
                                sb.append("A");
                                cmp.append(getResources().getString(R.string.lb_pi_tb));
                            }
                            if (check2.isChecked()) {
                                sb.append("B");
                                cmp.append(getResources().getString(R.string.lb_pi_db));
                            }
                            if (check3.isChecked()) {
                                sb.append("C");
                                cmp.append(getResources().getString(R.string.lb_pi_hp));
                            }
                            if (check4.isChecked()) {
                                sb.append("D");
                                cmp.append(getResources().getString(R.string.lb_pi_hd));
                            }
                            if (check5.isChecked()) {
                                sb.append("E");
                                cmp.append(getResources().getString(R.string.lb_pi_ep));
                            }
                            if (check6.isChecked()) {
                                sb.append("F");
                                cmp.append(getResources().getString(R.string.lb_pi_sr));
                            }
                            if (check7.isChecked()) {
                                sb.append("G");
                                cmp.append(getResources().getString(R.string.lb_pi_hv));
                            }
                            if (check8.isChecked()) {
                                sb.append("H");
                                cmp.append(getResources().getString(R.string.lb_pi_hb));
                            }
                            if (check9.isChecked()) {
                                sb.append("I");
                                cmp.append(getResources().getString(R.string.lb_pi_as));
                            }
                            // illother is emptied each time other is confirmed, so the text must
                            // be typed again; the save checks refuse an abnormal answer with "Z"
                            // and empty text.
                            if (check10.isChecked()) {
                                illother.getText().clear();
                                sb.delete(0, sb.length());
                                cmp.delete(0, cmp.length());
                                sb.append("Z");
                                cmp.append(getResources().getString(R.string.lb_pi_ao));
                                lay_illother.setVisibility(View.VISIBLE);
                            }
                            if (!check10.isChecked()) {
                                lay_illother.setVisibility(View.GONE);

                            }

                            dataSetter.setPast_illness(sb.toString());
                            lay_tpast_health.setVisibility(View.VISIBLE);
                            tpast_health.setText(cmp.toString());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
                break;

            // Normal past health: hides the summary and other fields, stores "J" and empties the
            // stored letters so a later abnormal pick opens with no boxes ticked.
            case R.id.normal:
                if (checked) {
                    lay_tpast_health.setVisibility(View.GONE);
                    lay_illother.setVisibility(View.GONE);
                    tpast_health.setText("");
                    past_health1 = "J";
                    dataSetter.setPast_illness("");
                }
                break;

            // Age known: shows the age picker and hides the birth-date row.
            case R.id.sagen:
                if (checked) {
                    lay_preg_dob.setVisibility(View.GONE);
                    lay_age.setVisibility(View.VISIBLE);

                }
                break;
            // Birth-date row shown: a date is derived from the age by going back round(age) whole
            // years from today, so an age of 25.4 gives today's day and month 25 years earlier;
            // the picker fields and strpreg_dob take that date.
            case R.id.sagey:
                if (checked) {

                    lay_preg_dob.setVisibility(View.VISIBLE);
                    lay_age.setVisibility(View.GONE);
                    final Calendar c = Calendar.getInstance();
                    int myYear = (int) -Math.round(age.getValue());
                    c.add(Calendar.YEAR, myYear);
                    year9 = c.get(Calendar.YEAR);
                    month9 = c.get(Calendar.MONTH);
                    day9 = c.get(Calendar.DAY_OF_MONTH);
                    preg_dob.setText(String.format("%d-%s-%d",
                            day9, DBAdapter.hmstr[month9], year9));
                    strpreg_dob = String.format("%04d-%02d-%02d", year9, month9 + 1, day9);

                }
                break;
        }
    }

    /**
     * Shows view inside a fresh LinearLayout as the body of an alert titled with msg. Callers set
     * msg first and detach view from any earlier parent, since addView refuses a view that already
     * has one. The OK button only closes the dialog.
     */
    public void devDialog(TextView view) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);


        LinearLayout linearlayout = new LinearLayout(this);

        linearlayout.addView(view);
        view.setMovementMethod(new ScrollingMovementMethod());


        builder.setView(linearlayout);
        builder.setTitle(msg)
                .setPositiveButton(getResources().getString(R.string.lb_pi_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.show();
    }

    /**
     * Plain alert with the app name as title and one OK button that only closes it; every
     * validation message in this class goes through it.
     */
    @Override
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_pi_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    // LMP date picker

    public void setCurrentDateOnView() {
        // Seeds year, month and day with today for the first opening of the LMP dialog; the
        // registration and LMP listeners also write these fields.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Both the calendar icon and the LMP text field open the LMP dialog.
     */
    public void addListenerOnButton() {
        date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);
        date_last_lmp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);

            }

        });
        last_lmp.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }

        });
    }

    /**
     * Builds each date dialog the first time showDialog asks for its id. Dialogs created this way
     * are kept by the activity and reused, so the starting date and the limits set here are fixed
     * at the first opening and not recomputed on later taps.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                DatePickerDialog lmpdate = new DatePickerDialog(DirectPW.this, R.style.DialogTheme,
                        datePickerListener, year, month, day);
                final DatePicker picker = lmpdate.getDatePicker();

                // The cancel listener for last_lmp comes from GlobalVariable.clearDateField.
                lmpdate.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(last_lmp));
                // Any exception while setting the limits is swallowed and the picker then opens
                // without them. Worked offsets: the latest LMP allowed is 35 days before
                // registration, so one 34 days before cannot be picked, nor one 323 days before.
                try {
                    // LMP must lie between 322 and 35 days before the registration date
                    Calendar calenderMax = Calendar.getInstance();
                    calenderMax.setTime(dtreg_date);
                    calenderMax.add(Calendar.DAY_OF_MONTH, -35);

                    Calendar calenderMin = Calendar.getInstance();
                    calenderMin.setTime(dtreg_date);
                    calenderMin.add(Calendar.DAY_OF_MONTH, -322);

                    picker.setMaxDate(calenderMax.getTimeInMillis());
                    picker.setMinDate(calenderMin.getTimeInMillis());
                } catch (Exception e) {

                }
                return lmpdate;
            // The registration date may not be after the moment this dialog is first built.
            case 8:
                DatePickerDialog regdate = new DatePickerDialog(DirectPW.this, R.style.DialogTheme,
                        datePickerListener8, year8, month8, day8);

                try {
                    final DatePicker datePicker = regdate.getDatePicker();
                    regdate.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(reg_date));
                    datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
                } catch (Exception e) {

                }
                return regdate;
            // The birth date must lie at least ten years before the moment this dialog is first
            // built.
            case 9:
                DatePickerDialog pregdate = new DatePickerDialog(DirectPW.this, R.style.DialogTheme,
                        datePickerListener9, year9, month9, day9);
                try {

                    final DatePicker datePicker1 = pregdate.getDatePicker();
                    pregdate.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(preg_dob));

                    final Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.YEAR, -10);
                    long tenYearsBack = calendar.getTimeInMillis();
                    datePicker1.setMaxDate(tenYearsBack);
                } catch (Exception e) {

                }
                return pregdate;

            // Only an upper limit of today is set; the registration-date lower limit is checked in
            // the listener, and both routes to this dialog require an LMP first.
            case 10:
                DatePickerDialog vdrldate = new DatePickerDialog(DirectPW.this, R.style.DialogTheme,
                        datePickerListener10, year10, month10, day10);
                final DatePicker datePicker2 = vdrldate.getDatePicker();

                vdrldate.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vdrl_date));

                try {

                    Calendar.getInstance();
                    datePicker2.setMaxDate(Calendar.getInstance().getTimeInMillis());
                } catch (Exception e) {

                }
                return vdrldate;

            case 11:
                DatePickerDialog hivdate = new DatePickerDialog(DirectPW.this, R.style.DialogTheme,
                        datePickerListener11, year11, month11, day11);
                try {
                    final DatePicker datePicker3 = hivdate.getDatePicker();
                    hivdate.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hiv_date));

                    datePicker3.setMaxDate(Calendar.getInstance().getTimeInMillis());
                } catch (Exception e) {

                }
                return hivdate;
        }
        return null;
    }

    /**
     * LMP listener. It refuses an LMP after dtreg_date; otherwise it fills the LMP text, strlmp,
     * financial_year1, the weeks from LMP to registration, the 12-week flag and the expected
     * delivery date. Weeks are whole days divided by 7: 84 or 85 days give 12 and "true", 91 days
     * gives 13 and "false".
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

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {

                dtlmp = formatter.parse(String.format("%04d-%02d-%02d", year, month + 1, day));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dtlmp.getTime() > dtreg_date.getTime()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                // Regs_date takes the LMP in day-monthname-year form; this is the value next1
                // checks and saveData stores and sends as the registration date.
                Regs_date = (String.format("%d-%s-%d",
                        day, DBAdapter.hmstr[month], year));
                last_lmp.setText(String.format("%d-%s-%d",
                        day, DBAdapter.hmstr[month], year));
                strlmp = String.format("%04d-%02d-%02d", year, month + 1, day);


                if ((month + 1) <= 3) {

                    financial_year1 = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {

                    financial_year1 = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                }
                // Only LMPs not after registration get here, so the absolute difference is the
                // days from LMP to registration, with partial days dropped; preg_month is that
                // count divided by 30, so 100 days gives 3.
                long diff = Math.abs(dtlmp.getTime() - dtreg_date.getTime());
                long diffDays = diff / (1000 * 60 * 60 * 24);
                preg_month = (diffDays / 30);
                long diffweek = (diffDays / 7);
                weekReg.setText(String.valueOf(diffweek));
                if (diffweek <= 12) {
                    reg12week.setText(getResources().getString(R.string.yes));
                    reg_12week = "true";
                } else {
                    reg12week.setText(getResources().getString(R.string.no));
                    reg_12week = "false";
                }


                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");

                // expected delivery date is 280 days after the LMP
                c.add(Calendar.DATE, 280);
                dtedd = c.getTime();
                String output = formatter1.format(c.getTime());
                // edd first shows the raw yyyy-MM-dd text and is then overwritten by
                // DBAdapter.strtodate's form, while stredd keeps the raw text for the rows and
                // XML.
                edd.setText(output);
                edd.setText(DBAdapter.strtodate(output));
                stredd = output;

            }

        }

    };

    // registration date picker
    public void setCurrentDateOnView8() {
        // Rebinds reg_date and seeds year8, month8 and day8 with today; year8 is also the current
        // year used by the birth-date listener's age calculation.
        reg_date = (EditText) findViewById(R.id.reg_date);
        final Calendar cMc = Calendar.getInstance();
        year8 = cMc.get(Calendar.YEAR);
        month8 = cMc.get(Calendar.MONTH);
        day8 = cMc.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Icon and field both open the registration date dialog, id 8.
     */
    public void addListenerOnButton8() {
        date_reg = (ImageButton) findViewById(R.id.date_reg);
        date_reg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(8);
            }

        });
        reg_date.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(8);
            }

        });
    }


    // date of birth picker

    public void addListenerOnButton9() {


        // Icon and field both open the birth-date dialog, id 9, whose start date is year9, month9
        // and day9 as they are at its first opening.
        buttonPreg_dob = (ImageButton) findViewById(R.id.buttonPreg_dob);
        buttonPreg_dob.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showDialog(9);

            }

        });
        preg_dob.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showDialog(9);

            }

        });


    }


    // VDRL test date picker
    public void setCurrentDateOnView10() {
        // Rebinds vdrl_date and seeds the VDRL picker with today.
        vdrl_date = (EditText) findViewById(R.id.vdrl_date);
        final Calendar c = Calendar.getInstance();
        year10 = c.get(Calendar.YEAR);
        month10 = c.get(Calendar.MONTH);
        day10 = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Both routes refuse to open the VDRL picker until an LMP has replaced the EDD placeholder.
     */
    public void addListenerOnButton10() {
        date_vdrl = (ImageButton) findViewById(R.id.date_vdrl);
        date_vdrl.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (edd.getText().toString() == null || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showAlert(getResources().getString(R.string.lmp_date));
                } else {
                    showDialog(10);
                }

            }

        });
        vdrl_date.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (edd.getText().toString() == null || edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {

                    showAlert(getResources().getString(R.string.lmp_date));

                } else {
                    showDialog(10);
                }

            }

        });
    }

    // HIV test date picker
    public void setCurrentDateOnView11() {
        // Rebinds hiv_date and seeds the HIV picker with today.
        hiv_date = (EditText) findViewById(R.id.hiv_date);
        final Calendar c = Calendar.getInstance();
        year11 = c.get(Calendar.YEAR);
        month11 = c.get(Calendar.MONTH);
        day11 = c.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Unlike the VDRL picker, the HIV picker opens without checking for an LMP first.
     */
    public void addListenerOnButton11() {
        date_hiv = (ImageButton) findViewById(R.id.date_hiv);
        date_hiv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showDialog(11);

            }

        });
        hiv_date.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showDialog(11);

            }

        });
    }

    /**
     * Back asks for confirmation and finishes only on yes; the no button just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    /**
     * Whose-mobile labels from the column named with the language suffix; an empty table gives an
     * empty list.
     */
    public List<String> getAllwhoseMobile() {
        List<String> lables = new ArrayList<String>();
        cursor = mydb.getSelectMobile();
        if (cursor.moveToFirst()) {
            do {
                lables.add(cursor.getString(cursor
                        .getColumnIndex("whose_mobile_name_" + language)));

            } while (cursor.moveToNext());
        }


        return lables;
    }

    /**
     * Blood group names in table order, used to fill the spinner and, through getBgroupCode, to
     * find the code again.
     */
    public List<String> getAllBloodGroup() {
        List<String> lables = new ArrayList<String>();
        cursor = mydb.getSelectBloodGroup();
        if (cursor.moveToFirst()) {
            do {
                lables.add(cursor.getString(cursor
                        .getColumnIndex("blood_group")));

            } while (cursor.moveToNext());
        }


        return lables;
    }

    /**
     * Planned delivery place names from the place column, in the order the lookup returns them.
     */
    public List<String> getAllDplace() {
        List<String> lables = new ArrayList<String>();
        cursor = mydb.getSelectDplace();
        if (cursor.moveToFirst()) {
            do {
                lables.add(cursor.getString(cursor
                        .getColumnIndex("place")));

            } while (cursor.moveToNext());
        }


        return lables;
    }

    /**
     * Outcome labels from the column for the current language; called twice so each outcome
     * spinner gets its own list.
     */
    public List<String> getAllOutcomes() {
        List<String> lables = new ArrayList<String>();
        cursor = mydb.getSelectDOutcome();
        if (cursor.moveToFirst()) {
            do {
                lables.add(cursor.getString(cursor
                        .getColumnIndex("outcome_" + language)));

            } while (cursor.moveToNext());
        }


        return lables;
    }

    /**
     * Religion names from the Name column; the religion listener maps a chosen name back to its
     * id.
     */
    public List<String> getAllReligion() {
        List<String> lables = new ArrayList<String>();
        cursor = mydb.getSelectReligion();
        if (cursor.moveToFirst()) {
            do {
                lables.add(cursor.getString(cursor.getColumnIndex("Name")));

            } while (cursor.moveToNext());
        }


        return lables;
    }

    /**
     * Bank names in table order; onCreate selects by bank_code as an index into this list.
     */
    public List<String> getAllBankList() {
        List<String> lables = new ArrayList<String>();
        cursor = mydb.getSelectBank();
        if (cursor.moveToFirst()) {
            do {
                lables.add(cursor.getString(cursor.getColumnIndex("bank_name")));

            } while (cursor.moveToNext());
        }


        return lables;
    }

    /**
     * "all" in any letter case returns the single entry "All"; any other code returns that
     * sub-facility's village names, possibly none.
     */
    public List<String> getAllVillageList(String subfacilitycode) {
        List<String> lables = new ArrayList<String>();

        if (!subfacilitycode.equalsIgnoreCase("all")) {
            cursor = mydb.getSelectVillageNewVillageDets(subfacilitycode);
            if (cursor.moveToFirst()) {

                do {

                    lables.add((cursor.getString(cursor.getColumnIndex("village_name"))));

                } while (cursor.moveToNext());
            }
        } else {
            lables.add("All");
        }

        return lables;
    }

    /**
     * Every ASHA name from getSelectAsha regardless of village; the village listener builds its
     * own filtered list instead.
     */
    public List<String> getAllAshaList() {
        List<String> lables = new ArrayList<String>();
        cursor = mydb.getSelectAsha();
        if (cursor.moveToFirst()) {
            do {
                lables.add(cursor.getString(cursor.getColumnIndex("asha_name")));

            } while (cursor.moveToNext());
        }


        return lables;
    }

    /**
     * Reapplies the saved language each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }


    /**
     * Ignores lang and applies GlobalVariable's locale to this activity's Resources by updating
     * their configuration in place.
     */
    @Override
    public void setLocale(String lang) {
        GlobalVariable GV = (GlobalVariable) getApplication();
        String lang1 = GV.getLocale();
        Locale myLocale = new Locale(lang1);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Layout back button: the same confirmation as the system back.
     */
    @Override
    public void Pback(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    // go to home screen
    @Override
    public void Phome(View v) {
        // After confirmation, returns to Home with "finish_all" set; CLEAR_TOP with SINGLE_TOP
        // reuses an existing Home instance and removes the activities above it.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent in = new Intent(getApplicationContext(),
                                Home.class);
                        in.putExtra("finish_all", true);
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(in);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();
    }

    // request camera and gallery permissions
    private void allPermission() {
        // A new AndroidPermissions helper per call, kept in the field so
        // onRequestPermissionsResult can judge the answer.
        androidContactPermissions = new AndroidPermissions(this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Shows a notice when any required permission was refused; the camera taps then keep
        // skipping the capture.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toast.makeText(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens an image file in a viewer through the FileProvider authority built from the package
     * name plus ".provider".
     */
    private void openScreenshot(String action) {
        File file = new File(action);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri1 = FileProvider.getUriForFile(DirectPW.this, getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(uri1, "image/*");
        DirectPW.this.startActivity(intent);
    }

    /**
     * Tries an explicitly named mail compose activity with the screenshot attached and read access
     * granted; if starting it throws, for example because that app is not installed, falls back to
     * a generic ACTION_SEND that starts only when some app can handle it.
     */
    private void shareScreenshot(String recipients, String subject, String text, File filePath2) {
        Context context = this.getApplicationContext();
        Uri uri1 = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", filePath2);
        try {
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setType("image/*");
            emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipients});
            if (subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (text != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (uri1 != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri1);
                emailIntent.setClipData(ClipData.newRawUri("", uri1));
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(emailIntent);
        } catch (Exception ex) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("image/*");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipients});
            if (subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (text != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (uri1 != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, uri1);
            }
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }
        }

    }

    /**
     * Keeps an edit only when the text it would produce parses as an integer between min and max.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The value tested is the text with the edited range replaced by the new input.
                // Anything that does not parse is rejected. With "20" entered, typing "0" at the
                // end tests 200 and is kept, while typing "1" tests 201 and is dropped.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * Accepts the bounds in either order: (1, 200, 150) and (200, 1, 150) are both in range,
         * (1, 200, 0) is not.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Routes two kinds of results: code 100 carries either the Weight screen's reading or a picked
     * image, and TAKE_PICTURE signals that the camera has written the photo file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100:
                // The Weight screen answers on the same request code with the scale's reading.
                if (resultCode == RESULT_OK && data != null && data.hasExtra("weight")) {
                    // The reading comes as a string extra and is parsed into the weight picker.
                    weight_reg.setValue(Double.parseDouble(data.getStringExtra("weight")));
                } else if (resultCode == RESULT_OK) {
                    // Otherwise the result is treated as a picked image: its file path is read
                    // from the DATA column and shown in the attachment views; any exception on
                    // this path is only printed.
                    try {
                        final Uri imageUri = data.getData();
                        String selectedImagePath = "";
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(imageUri, filePath, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        String picturePath = c.getString(columnIndex);
                        c.close();
                        BitmapFactory.decodeFile(picturePath);


                        selectedImagePath = picturePath;


                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(selectedImagePath);
                        Toast.makeText(DirectPW.this, "-=------" + selectedImagePath, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The camera was told to write to this same _id-based path, so the photo is
                    // read back from disk and shown in bimage when the file exists.
                    String selectedImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
                    File f = new File(selectedImagePath);
                    if (f.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath);
                        bimage.setImageBitmap(bitmap);
                    }

                }
                break;
        }
    }

    /**
     * Takes a single fix: the first non-null location removes the listener, shows the labelled
     * longitude, latitude, altitude, accuracy and time in gps, and stores "longitude latitude" in
     * gps1 for insertPreg. The provider callbacks do nothing.
     */
    class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                locManager.removeUpdates(locListener);
                String longitude = getResources().getString(R.string.lb_dpw_lng) + location.getLongitude();
                String latitude = getResources().getString(R.string.lb_dpw_lat) + location.getLatitude();
                String altitude = getResources().getString(R.string.lb_dpw_alt) + location.getAltitude();
                String accuracy = getResources().getString(R.string.lb_dpw_acr) + location.getAccuracy();
                String time = getResources().getString(R.string.lb_dpw_tim) + location.getTime();
                gps.setText(longitude + "\n" + latitude + "\n" + altitude + "\n" + accuracy + "\n" + time);
                gps1 = location.getLongitude() + " " + location.getLatitude();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
}
