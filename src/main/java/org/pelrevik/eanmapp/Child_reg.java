/*
 * Registers or edits one infant's birth record. It fills a long form from intent extras and the
 * local DBAdapter tables, then lets the user pick dates, location, ASHA, delivery place, photo and
 * ID or QR data. On the next button it validates the form, writes the record to two local tables
 * and queues an XML record for upload. The spinners are chained: subcentre rebuilds the village
 * list, village rebuilds the ASHA list, and delivery place decides which location input is shown.
 * Most lookups share one cursor field, and the date pickers leave yyyy-MM-dd strings that the
 * submit handler reads back.
 */
package org.pelrevik.eanmapp;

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
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import es.dmoral.toasty.Toasty;

import java.io.ByteArrayInputStream;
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
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.TimePicker.MyTimePickerDialog;
import org.pelrevik.TimePicker.TimePicker;
import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerChildWeight;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class Child_reg extends SuperActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog: 0 builds the birth date
     * picker, 1 the registration date picker and 4 the enrollment date picker; any other id gives
     * no dialog.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    static final int DATE_DIALOG_ID4 = 4;
    /**
     * Request code for ZxingScannerActivity, started when et_qrCode is tapped; onActivityResult
     * only fills et_qrCode with the returned QRVALUE when no child already holds that code.
     */
    public static final int Request_code_editQRCode = 5010;
    /**
     * Holds 100, the same value as mRequestCode, so a result with request code 100 goes through
     * both the weight step and the gallery branch of onActivityResult.
     */
    private static final int SELECT_PHOTO = 100;
    /**
     * Never assigned in this class, so it stays 0; both camera intents start with request code 0,
     * and onActivityResult matches 0 to refresh the photo.
     */
    private static int TAKE_PICTURE;
    /**
     * Static, so the last connectivity result from any instance is shared; onCreate sets it once
     * and chooses the internet status icon from it.
     */
    static boolean radio_on;
    String HealthFacility_Type;
    String _id;
    EditText address;
    EditText adhar;
    RadioButton adhar_no;
    AndroidPermissions androidContactPermissions;
    String anm_id;
    String arep_id;
    Spinner asha;
    ArrayAdapter<String> asha_adapter;
    String asha_id;
    ImageView bimage;
    EditText birth_cert;
    /**
     * One cursor reused by nearly every lookup, listener and list builder; each user closes
     * whatever the field still holds before assigning a new cursor, and closes it again when done,
     * so a reader must not keep it across calls.
     */
    Cursor cursor;
    RadioGroup caste;
    Integer caste11;
    String cdate;
    /**
     * Enrollment date and time joined by a space, such as 2024-03-07 09:05:03, or empty when no
     * enrollment number is entered; stored in the JSON extras and the XML tail.
     */
    String child_eidt;
    EditText child_mcts;
    /**
     * Names the photo file in Downloads as <value>.jpg; the submit handler replaces it with the id
     * read back through getChildMctsFromPregRegId.
     */
    String child_mcts_Get;
    EditText cname;
    String cnameGet;
    /**
     * Child RCH id from the extras; a null or empty value becomes "0", and the submit handler may
     * look it up again by _id and infant_no before queuing.
     */
    String crch_id;
    String csex;
    String csex1;
    Date current;
    NumberPickerChildWeight cweight;
    String cweight1;
    ImageButton date_dob;
    ImageButton date_en;
    ImageButton date_meeting;
    private int day;
    private int day1;
    private int day4;
    private int daymc;
    String delivery_location;
    SimpleDateFormat df;
    String district_code;
    EditText dlocation;
    /**
     * Display only: its text comes from strdob, the birth date picker or a scanned QR, and
     * onCreate disables the field itself.
     */
    EditText dob;
    String dob_status;
    Spinner dplace;
    Date dtcdate;
    Date dtdob;
    Date dtmeeting;
    Date dtminDob;
    String ec_no;
    EditText en_date;
    String en_date1;
    EditText en_number;
    EditText en_time;
    String en_time1;
    RadioButton enroll;
    EditText et_financial_year;
    private EditText et_qrCode;
    File file;
    /**
     * Set only by the registration date picker, in the form 2024-25; the XML head also reads its
     * first four characters, so a registration date must be picked before saving.
     */
    String financial_year;
    String formattedDate;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    EditText hname;
    String hname1;
    public ImageLoader imageLoader;
    /**
     * Infant index from the extras; 0 together with a null isEdit selects the new-record path,
     * which sets it to 1 before inserting.
     */
    int infant_no;
    ToggleButton internet_status;
    /**
     * Null for a new registration; any value sends the submit handler to the update calls for both
     * local tables.
     */
    private String isEdit;
    String label;
    String language;
    LinearLayout lay10;
    LinearLayout lay11;
    LinearLayout lay12;
    LinearLayout lay9;
    LinearLayout lay_dlocation;
    LinearLayout lay_dplace_loc;
    LinearLayout linearLayout_aadhar_main;
    LinearLayout ll_add_attachment;
    LinearLayout ll_another_attachment;
    LinearLayout ll_attachment;
    LinearLayout ll_baadhaar;
    LinearLayout ll_qrCodeScanner;
    Calendar m_calender;
    EditText mcts_id;
    EditText meeting;
    EditText mobile;
    String mobile1;
    String mother_mcts;
    private int month;
    private int month1;
    private int month4;
    private int monthmc;
    Dialog myDialog;
    Locale myLocale;
    private DBAdapter mydb;
    RadioButton na;
    EditText name;
    String name1;
    Date newDate;
    Button next1;
    RadioButton other1;
    RadioButton radiobutton;
    EditText rchSrNo;
    Spinner religion;
    Integer religion11;
    String religion_name;
    RadioButton sc;
    RadioGroup sex;
    Spinner sp_dplace_loc;
    RadioButton st;
    String state_code;
    /**
     * Birth date as yyyy-MM-dd; it comes from the extras, the birth date picker or a scanned QR,
     * and the submit handler refuses to save while it is null.
     */
    String strdob;
    /**
     * Registration date as yyyy-MM-dd, set only by the registration date picker; saving is refused
     * while it is null.
     */
    String strmeeting;
    Spinner subcenter;
    String subcenter1;
    RelativeLayout takephotochild;
    String taluka_code;
    TextView textView_mother_photo_label;
    ImageButton time_en;
    TextView tv_another_attach_file_name;
    TextView tv_attach_file_name;
    EditText tv_sex;
    Spinner village;
    String village_code;
    Long week;
    Spinner whose_mobile;
    String whose_mobile1;
    private int year;
    private int year1;
    private int year4;
    private int yearmc;
    DataSetter ds = new DataSetter();
    /**
     * Religion and caste codes default to 99 until a religion selection or the caste radio group
     * maps them to other codes.
     */
    String religion1 = "99";
    String caste1 = "99";
    /**
     * Empty until the delivery place listener reads a DeliveryReffID; an empty value passes the
     * "0" check at submit but then fails the check that one location input is visible.
     */
    String dplace1 = "";
    /**
     * Stays "0" until a row in the delivery location spinner maps to a pid, vcode or sid.
     */
    String delivery_location_id = "0";
    /**
     * Replaced from the extras when a bundle is present; the submit handler parses it as an int
     * for the upload queue and also writes it into the XML tail.
     */
    String case_no = "1";
    List<String> Asha_lables = new ArrayList();
    String i__id = null;
    String i_asha_id = null;
    String i_mobile_id = null;
    String i_whose_mobile = null;
    /**
     * Request code whose result carries a "weight" extra that is loaded into cweight.
     */
    private int mRequestCode = 100;
    /**
     * Overwritten with the picked year each time the registration date listener runs, even when
     * that date is then refused.
     */
    String Final_Year = "";
    /**
     * Parses the unpadded dates this class builds, such as 2024-3-7, and also padded ones such as
     * 2024-03-07.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    /**
     * Fixed for the life of this instance, from 0 to 99; appended to the mobile number to form
     * _id, so 9000000000 with 42 gives 900000000042.
     */
    double randomValue = Math.random();
    int ram = (int) (this.randomValue * 100.0d);
    /**
     * Characters blocked in the birth certificate field through filter1.
     */
    private String blockCharacterSet1 = "~#^|$%&*!_@%-+():.;?,/>='<-\"";
    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
            // The inserted chunk is tested as one substring of the set. A single blocked character
            // such as # is dropped, and a pasted run is dropped only if it appears in the set
            // exactly as typed. A deletion has an empty source, which also returns empty and so
            // still lets the deletion through.
            if (source == null || !Child_reg.this.blockCharacterSet1.contains("" + source)) {
                return null;
            }
            return "";
        }
    };
    /**
     * Name found for asha_id in the village listener; it is used to preselect the "name(id)" entry
     * in the ASHA spinner.
     */
    String GetAsha_Name = "";
    /**
     * Copy of the extras' birth date; onCreateDialog splits it on "-" to set the earliest date of
     * the registration picker.
     */
    String sDOB = "";
    String dobDate = "";
    String dobMonth = "";
    String dobMonthNumeric = "";
    String dobYear = "";
    /**
     * location_delivery from the mother's delivery record. The delivery place listener shows it as
     * free text, or uses it as a facility or subfacility code to preselect a location.
     */
    String delivery_place_other = "";
    Bitmap screenshot = null;
    String filePath = null;
    String _name = "";
    String _stateCode = "";
    String _anmId = "";
    /**
     * ANM id from preferences followed by the HHmmss time of the screenshot; used as the ticket
     * number in the mail subject and stored through InsertTicket.
     */
    String Token_ID = "";
    String List_Token = "";
    /**
     * Birth date listener; it stores the picked parts first and only then validates them.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(selectedYear, selectedMonth, selectedDay);
            Child_reg.this.year = selectedYear;
            Child_reg.this.month = selectedMonth;
            Child_reg.this.day = selectedDay;
            try {
                // The parts are joined unpadded, such as 2024-3-7, which formatter reads; month is
                // zero-based, hence the plus one.
                Child_reg.this.dtdob = Child_reg.this.formatter.parse(Child_reg.this.year + "-" + (Child_reg.this.month + 1) + "-" + Child_reg.this.day);
                Child_reg.this.dtminDob = Child_reg.this.formatter.parse("2010-" + (Child_reg.this.month + 1) + "-" + Child_reg.this.day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Accepted only when the date is not before newDate (five years before today) and not
            // after a registration date already chosen. For example, on 7 Mar 2024 a pick of 6 Mar
            // 2019 is refused with dateAlert, while 7 Mar 2019 is kept.
            if (Child_reg.this.newDate == null || !Child_reg.this.dtdob.before(Child_reg.this.newDate)) {
                if (Child_reg.this.dtmeeting == null || !Child_reg.this.dtdob.after(Child_reg.this.dtmeeting)) {
                    // The display text uses DBAdapter.hmstr indexed by the zero-based month, while
                    // strdob keeps the zero-padded yyyy-MM-dd form the submit handler sends.
                    Child_reg.this.dob.setText(String.format("%d-%s-%d", Integer.valueOf(Child_reg.this.day), DBAdapter.hmstr[Child_reg.this.month], Integer.valueOf(Child_reg.this.year)));
                    Child_reg.this.strdob = String.format("%04d-%02d-%02d", Integer.valueOf(Child_reg.this.year), Integer.valueOf(Child_reg.this.month + 1), Integer.valueOf(Child_reg.this.day));
                    return;
                }
            }
            Toasty.normal(Child_reg.this.getBaseContext(), Child_reg.this.getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Attribute values from the last barcode scan, in the order the DOM attribute maps return
     * them; onActivityResult reads them by position.
     */
    ArrayList<String> QR_List = new ArrayList<>();
    /**
     * Registration date listener. year1, month1, day1, Final_Year and dtmeeting take the picked
     * values before any check, so they keep them even when the pick is refused.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(selectedYear, selectedMonth, selectedDay);
            Child_reg.this.year1 = selectedYear;
            Child_reg.this.month1 = selectedMonth;
            Child_reg.this.day1 = selectedDay;
            Child_reg.this.Final_Year = String.valueOf(Child_reg.this.year1);
            try {
                Child_reg.this.dtmeeting = Child_reg.this.formatter.parse(Child_reg.this.year1 + "-" + (Child_reg.this.month1 + 1) + "-" + Child_reg.this.day1);
                // dtminDob is the same month and day in 2010, so any year before 2010 is refused.
                // For example, 5 Jun 2009 is compared with 5 Jun 2010 and shows dateAlert.
                Child_reg.this.dtminDob = Child_reg.this.formatter.parse("2010-" + (Child_reg.this.month1 + 1) + "-" + Child_reg.this.day1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The birth-date comparison is skipped while no birth date is known; otherwise a
            // registration date earlier than the birth date is refused.
            if (Child_reg.this.strdob == null || Child_reg.this.dtdob == null || Child_reg.this.dtmeeting == null || !Child_reg.this.dtmeeting.before(Child_reg.this.dtdob)) {
                if (!Child_reg.this.dtmeeting.before(Child_reg.this.dtminDob)) {
                    // Even a valid registration date is not kept until the birth date field shows
                    // a value; the user is told to enter the birth date first.
                    if (Child_reg.this.dob.getText() == null || Child_reg.this.dob.getText().toString().length() == 0) {
                        Child_reg.this.showAlert(Child_reg.this.getString(R.string.dob_first));
                        return;
                    }
                    Child_reg.this.meeting.setText(String.format("%d-%s-%d", Integer.valueOf(Child_reg.this.day1), DBAdapter.hmstr[Child_reg.this.month1], Integer.valueOf(Child_reg.this.year1)));
                    Child_reg.this.strmeeting = String.format("%04d-%02d-%02d", Integer.valueOf(Child_reg.this.year1), Integer.valueOf(Child_reg.this.month1 + 1), Integer.valueOf(Child_reg.this.day1));
                    PrintLogClass.printLogE("strmeeting", Child_reg.this.strmeeting);
                    // The financial year starts in April. For example, 15 Feb 2024 gives 2023-24
                    // and 10 Apr 2024 gives 2024-25; the second part is the following year modulo
                    // 100.
                    if (Child_reg.this.month1 + 1 <= 3) {
                        Child_reg.this.financial_year = String.valueOf(Child_reg.this.year1 - 1) + "-" + String.valueOf(Child_reg.this.year1 % 100);
                        PrintLogClass.printLogE("financial_year1", Child_reg.this.financial_year);
                    } else {
                        Child_reg.this.financial_year = String.valueOf(Child_reg.this.year1) + "-" + String.valueOf((Child_reg.this.year1 + 1) % 100);
                        PrintLogClass.printLogE("financial_year2", Child_reg.this.financial_year);
                    }
                    Child_reg.this.et_financial_year.setText(Child_reg.this.financial_year);
                    return;
                }
            }
            Toasty.normal(Child_reg.this.getBaseContext(), Child_reg.this.getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Enrollment date listener: it takes the pick without further checks, because the dialog
     * itself limits it to 1 Jan 2009 through today.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(selectedYear, selectedMonth, selectedDay);
            Child_reg.this.year4 = selectedYear;
            Child_reg.this.month4 = selectedMonth;
            Child_reg.this.day4 = selectedDay;
            Child_reg.this.en_date.setText(String.format("%d-%s-%d", Integer.valueOf(Child_reg.this.day4), DBAdapter.hmstr[Child_reg.this.month4], Integer.valueOf(Child_reg.this.year4)));
            Child_reg.this.en_date1 = String.format("%04d-%02d-%02d", Integer.valueOf(Child_reg.this.year4), Integer.valueOf(Child_reg.this.month4 + 1), Integer.valueOf(Child_reg.this.day4));
        }
    };

    /**
     * Input filter that accepts an edit only when the whole resulting text is an integer within
     * two bounds; onCreate uses it to keep rchSrNo between 1 and 999.
     */
    public class InputFilterMinMax implements InputFilter {
        private int max;
        private int min;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * The bounds are parsed here, so a non-numeric bound throws at construction rather than
         * while typing.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the text with the edited range replaced by the new text.
                // For example, "99" plus "9" at the end gives 999, which is kept, and "999" plus
                // "9" gives 9999, which is dropped. Non-numeric input and empty results parse as
                // errors and are dropped.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(this.min, this.max, input)) {
                    return null;
                }
                return "";
            } catch (NumberFormatException e) {
                return "";
            }
        }

        /**
         * The bounds may come in either order: isInRange(999, 1, 500) and isInRange(1, 999, 500)
         * are both true, and both ends are included.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Left empty: this activity does all of its setup in onCreate instead of the SuperActivity
     * hooks.
     */
    @Override
    protected void onCreation() {
    }

    @Override
    protected void loadInfoViews(String element) {
    }

    @Override
    protected void loadInfotoViews(String element, int seqno) {
    }

    /**
     * Builds the whole form in order: window and layout, extras, spinners with their chained
     * listeners, prefill from existing records, pickers, photo handling and the submit handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.birth_reg);
        // Applies the locale held by GlobalVariable; the argument is not read.
        setLocale("");
        this.current = new Date();
        // Earliest birth date the birth date picker listener accepts.
        this.newDate = fiveYearsBefore(this.current);
        this.linearLayout_aadhar_main = (LinearLayout) findViewById(R.id.linearLayout_aadhar_main);
        this.ll_baadhaar = (LinearLayout) findViewById(R.id.ll_baadhaar);
        this.ll_qrCodeScanner = (LinearLayout) findViewById(R.id.ll_qrCodeScanner);
        // The aadhaar detail row and the QR scanner row start hidden.
        this.ll_baadhaar.setVisibility(View.GONE);
        this.ll_qrCodeScanner.setVisibility(View.GONE);
        this.internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The toggle only shows the state found here; it is not refreshed later.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            this.internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            this.internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        ((LinearLayout) findViewById(R.id.llRow2)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_br_br));
        // Radio buttons for the child's ID choice; onRadioButtonClicked shows or hides the
        // enrollment rows to match.
        this.adhar_no = (RadioButton) findViewById(R.id.adhar_no);
        this.enroll = (RadioButton) findViewById(R.id.enroll);
        this.na = (RadioButton) findViewById(R.id.na);
        this.et_qrCode = (EditText) findViewById(R.id.et_qrCode);
        QrCodeOnClick();
        // The no-ID option starts checked, which matches the enrollment rows hidden further down.
        this.na.setChecked(true);
        this.et_financial_year = (EditText) findViewById(R.id.et_financial_year);
        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Screenshot feedback handler: it captures the screen, saves it as a JPEG, mails
                // it with a ticket number and records the ticket.
                Child_reg.this.m_calender = Calendar.getInstance();
                Child_reg.this.df = new SimpleDateFormat("HHmmss");
                // HHmmss time of the tap, e.g. 14:30:05 gives 143005, later appended to the ANM id
                // to form Token_ID.
                Child_reg.this.formattedDate = Child_reg.this.df.format(Child_reg.this.m_calender.getTime());
                Child_reg.this.mydb = DBAdapter.getInstance(Child_reg.this.getApplicationContext());
                Child_reg.this._anmId = Child_reg.this.getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("subid", "");
                // Capture and mail happen only when online; offline, the handler shows
                // internet_not_avbl and does nothing else.
                if (AppUtils.isOnline(Child_reg.this.getApplicationContext())) {
                    View rootView = Child_reg.this.getWindow().getDecorView().getRootView();
                    // createBitmap copies the drawing cache, so the screenshot survives the cache
                    // being disabled on the next line.
                    rootView.setDrawingCacheEnabled(true);
                    Child_reg.this.screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Child_reg.this.screenshot.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                    byteArrayOutputStream.toByteArray();
                    if (Child_reg.this.screenshot != null) {
                        // File name from the current time, e.g. 2024-03-07_14_30_05.jpg, in the
                        // directory ScreenshotUtils provides.
                        String destFile = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                        File scrnDir = ScreenshotUtils.getMainDirectoryName(Child_reg.this.getApplicationContext());
                        Child_reg.this.file = ScreenshotUtils.store(Child_reg.this.screenshot, destFile + ".jpg", scrnDir);
                        Child_reg.this.filePath = Child_reg.this.file.toString();
                        Toast.makeText(Child_reg.this.getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Child_reg.this.getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }
                    // Every row is read, so the last row's Name and State_Code end up in the mail
                    // text.
                    Cursor c = Child_reg.this.mydb.getVillageDetails1();
                    while (c.moveToNext()) {
                        Child_reg.this._name = c.getString(c.getColumnIndex("Name"));
                        Child_reg.this._stateCode = c.getString(c.getColumnIndex("State_Code"));
                    }
                    c.close();
                    // Built here and used in both the mail subject and InsertTicket, so both carry
                    // the same ticket number.
                    Child_reg.this.Token_ID = Child_reg.this._anmId + Child_reg.this.formattedDate;
                    List<String> to_list = Arrays.asList("helpdesk@support.example".split("\\s*,\\s*"));
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + String.valueOf(to_list));
                    String subject = "Feedback from " + Child_reg.this._name + " Ticket No.: " + Child_reg.this.Token_ID;
                    String message = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + Child_reg.this._name + "\nId: " + Child_reg.this._anmId + "\n State ID: " + Child_reg.this._stateCode;
                    // The mail goes out before the ticket is stored; a failure inside
                    // shareScreenshot is handled there and does not stop InsertTicket.
                    Child_reg.this.shareScreenshot("helpdesk@support.example", subject, message, Child_reg.this.file);
                    Child_reg.this.mydb.InsertTicket(Child_reg.this.Token_ID);
                    return;
                }
                AppUtils.showAlertDialog(Child_reg.this.getApplicationContext(), Child_reg.this.getString(R.string.internet_not_avbl));
            }
        });
        // Without extras, every value read here stays null and the form starts empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.asha_id = bundle.getString("asha_id");
            this.anm_id = bundle.getString("anm_id");
            this.state_code = bundle.getString("state_code");
            this.district_code = bundle.getString("district_code");
            this.healthblock_code = bundle.getString("healthblock_code");
            this.healthfacility_code = bundle.getString("healthfacility_code");
            this.healthsubfacility_code = bundle.getString("healthsubfacility_code");
            this.village_code = bundle.getString("village_code");
            this.taluka_code = bundle.getString("taluka_code");
            this.HealthFacility_Type = bundle.getString("HealthFacility_Type");
            this.language = bundle.getString("language");
            this.name1 = bundle.getString("name");
            this.hname1 = bundle.getString("hname");
            this.mobile1 = bundle.getString("mobile");
            this.strdob = bundle.getString("dob");
            this.sDOB = this.strdob;
            this.ec_no = bundle.getString("ec");
            this._id = bundle.getString("_id");
            this.cweight1 = bundle.getString("cweight");
            this.subcenter1 = bundle.getString("subcenter");
            this.cnameGet = bundle.getString("cname");
            this.crch_id = bundle.getString("crch_id");
            this.csex = bundle.getString("csex");
            this.i_whose_mobile = bundle.getString("whose_mobile");
            this.infant_no = bundle.getInt("infant_no");
            this.mother_mcts = bundle.getString("rch_id_mother");
            this.isEdit = bundle.getString("isEdit");
            this.case_no = bundle.getString("case_no");
            this.child_mcts_Get = bundle.getString("child_mcts");
            this.date_dob = (ImageButton) findViewById(R.id.date_dob);
            // A real child RCH id locks the birth date button and hides the aadhaar section; a
            // null, empty or "null" id keeps the button enabled.
            if (this.crch_id == null || this.crch_id.isEmpty() || this.crch_id.equals("null")) {
                this.date_dob.setEnabled(true);
            } else {
                this.date_dob.setEnabled(false);
                this.linearLayout_aadhar_main.setVisibility(View.GONE);
            }
            // Only null or empty become "0" here; the text "null" is left as it is.
            if (this.crch_id == null || this.crch_id.isEmpty()) {
                this.crch_id = "0";
            }
            // Language selects column names later, such as Name_en and whose_mobile_name_en, so en
            // is the fallback when none is passed.
            if (this.language == null || this.language.isEmpty() || this.language.equals("null")) {
                this.language = "en";
            }
        }
        try {
            // The preference value replaces any anm_id from the extras; if reading preferences
            // throws, the extras' value stays.
            this.anm_id = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String anmIdWithVersion = this.anm_id + " | " + AppUtils.getVersion(getApplicationContext());
        ((MyTextView) findViewById(R.id.anmIdTV)).setText(anmIdWithVersion);
        this.sex = (RadioGroup) findViewById(R.id.sex);
        // M or m checks the boy button; any other non-null value checks the girl button; null
        // leaves the group unchecked.
        if (this.csex != null) {
            if (this.csex.equalsIgnoreCase("M")) {
                this.sex.check(R.id.boy);
            } else {
                this.sex.check(R.id.girl);
            }
        }
        Calendar c1 = Calendar.getInstance();
        this.yearmc = c1.get(Calendar.YEAR);
        this.monthmc = c1.get(Calendar.MONTH);
        this.daymc = c1.get(Calendar.DAY_OF_MONTH);
        // cdate is unpadded, e.g. 2024-3-7, and is passed to the local birth record calls as the
        // current date.
        this.cdate = this.yearmc + "-" + (this.monthmc + 1) + "-" + this.daymc;
        try {
            this.dtcdate = this.formatter.parse(this.yearmc + "-" + (this.monthmc + 1) + "-" + this.daymc);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        this.subcenter = (Spinner) findViewById(R.id.subcenter);
        // This listener is replaced a few lines below; a spinner keeps only the last listener set.
        this.subcenter.setOnItemSelectedListener(this);
        List<String> lables = this.mydb.getAllSubCentersVillageDets();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lables);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.subcenter.setAdapter(dataAdapter);
        try {
            // Preselects the subcentre from the extras; the try keeps setup going if the lookup or
            // selection fails.
            this.subcenter.setSelection(lables.indexOf(this.subcenter1));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Runs whenever a subcentre is chosen, including the spinner's first show of its initial
        // item. It resolves the subcentre code and then rebuilds the village list for it.
        this.subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                String label = arg0.getItemAtPosition(position).toString();
                Child_reg.this.subcenter1 = label;
                // Two lookups run one after the other: the first sets the code from
                // HealthSubFacility_Code, and the second, when it finds a row, overwrites it with
                // column 0 of the village-details lookup.
                Child_reg.this.cursor = Child_reg.this.mydb.getSubcenterCode(label);
                if (Child_reg.this.cursor.moveToFirst()) {
                    Child_reg.this.healthsubfacility_code = Child_reg.this.cursor.getString(Child_reg.this.cursor.getColumnIndex("HealthSubFacility_Code"));
                }
                Child_reg.this.cursor.close();
                Child_reg.this.cursor = Child_reg.this.mydb.getSubcenterCodeVillageDets(label);
                // Local "all" is kept when the second lookup finds nothing, and getAllVillageList
                // turns it into the single entry All; the field keeps the first lookup's code.
                String healthsubfacility_code = "all";
                if (Child_reg.this.cursor.moveToFirst()) {
                    healthsubfacility_code = Child_reg.this.cursor.getString(0);
                    Child_reg.this.healthsubfacility_code = Child_reg.this.cursor.getString(0);
                }
                List<String> lables = Child_reg.this.getAllVillageList(healthsubfacility_code);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Child_reg.this, android.R.layout.simple_spinner_item, lables);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                Child_reg.this.village.setAdapter(dataAdapter);
                try {
                    // Restores the village from village_code within the chosen subcentre; when the
                    // name is not found, the new list's default selection stays.
                    String villageName = Child_reg.this.mydb.getVillageNameFromVillageCodeAndSubCenter(Child_reg.this.village_code, Child_reg.this.healthsubfacility_code);
                    if (villageName != null && villageName.length() > 0) {
                        Child_reg.this.village.setSelection(lables.indexOf(villageName));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        this.bimage = (ImageView) findViewById(R.id.bimage);
        this.takephotochild = (RelativeLayout) findViewById(R.id.takephotochild);
        this.textView_mother_photo_label = (TextView) findViewById(R.id.textView_mother_photo_label);
        // The photo file is Downloads/<child_mcts_Get>.jpg, built by concatenation, so a null id
        // names it null.jpg; an existing photo hides the "take photo" label.
        if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + this.child_mcts_Get + ".jpg").exists()) {
            this.textView_mother_photo_label.setVisibility(View.GONE);
        }
        this.lay9 = (LinearLayout) findViewById(R.id.lay9);
        this.lay10 = (LinearLayout) findViewById(R.id.lay10);
        this.lay11 = (LinearLayout) findViewById(R.id.lay11);
        this.lay12 = (LinearLayout) findViewById(R.id.lay12);
        // lay9 to lay12 are the enrollment rows; lay9 stays hidden in every path, and the others
        // follow the ID radio choice.
        this.lay9.setVisibility(View.GONE);
        this.lay_dlocation = (LinearLayout) findViewById(R.id.lay_dlocation);
        this.lay_dplace_loc = (LinearLayout) findViewById(R.id.lay_dplace_loc);
        // Both delivery location inputs start hidden; the delivery place listener shows the one
        // that fits.
        this.lay_dlocation.setVisibility(View.GONE);
        this.lay_dplace_loc.setVisibility(View.GONE);
        this.sp_dplace_loc = (Spinner) findViewById(R.id.sp_dplace_loc);
        this.mobile = (EditText) findViewById(R.id.mobile);
        this.mobile.setText(this.mobile1);
        this.mcts_id = (EditText) findViewById(R.id.mcts_id);
        this.mcts_id.setText(this.mother_mcts);
        this.child_mcts = (EditText) findViewById(R.id.child_RCH);
        // The child RCH field is filled only for a real id, so the placeholder "0" never appears
        // in it.
        if (this.crch_id != null && this.crch_id.length() > 0 && !this.crch_id.equals("0")) {
            this.child_mcts.setText(this.crch_id);
        }
        this.name = (EditText) findViewById(R.id.name);
        this.name.setText(this.name1);
        this.hname = (EditText) findViewById(R.id.hname);
        this.hname.setText(this.hname1);
        this.cname = (EditText) findViewById(R.id.cname);
        this.address = (EditText) findViewById(R.id.address);
        this.birth_cert = (EditText) findViewById(R.id.birth_cert);
        // Birth certificate input goes through filter1, and the serial number is limited to 1-999
        // by InputFilterMinMax.
        this.birth_cert.setFilters(new InputFilter[]{this.filter1});
        this.dlocation = (EditText) findViewById(R.id.dlocation);
        this.rchSrNo = (EditText) findViewById(R.id.rchSrNo);
        this.en_number = (EditText) findViewById(R.id.en_number);
        this.adhar = (EditText) findViewById(R.id.adhar);
        this.rchSrNo.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999")});
        this.dob = (EditText) findViewById(R.id.dob);
        this.tv_sex = (EditText) findViewById(R.id.tv_sex);
        // Shows the extras' yyyy-MM-dd birth date in display form through DBAdapter.strtodate.
        this.dob.setText(DBAdapter.strtodate(this.strdob));
        this.meeting = (EditText) findViewById(R.id.meeting);
        this.en_date = (EditText) findViewById(R.id.en_date);
        this.en_time = (EditText) findViewById(R.id.en_time);
        this.date_en = (ImageButton) findViewById(R.id.date_en);
        this.time_en = (ImageButton) findViewById(R.id.time_en);
        this.lay9.setVisibility(View.GONE);
        this.lay10.setVisibility(View.GONE);
        this.lay11.setVisibility(View.GONE);
        this.lay12.setVisibility(View.GONE);
        this.sc = (RadioButton) findViewById(R.id.sc);
        this.st = (RadioButton) findViewById(R.id.st);
        this.other1 = (RadioButton) findViewById(R.id.other1);
        this.date_meeting = (ImageButton) findViewById(R.id.date_meeting);
        this.cweight = (NumberPickerChildWeight) findViewById(R.id.cweight);
        // Weight defaults to 0 when none is passed, which the submit check then refuses, because
        // it requires 0.5 to 7.0.
        String weightText = this.cweight1;
        if (weightText == null) {
            weightText = "0";
        }
        this.cweight.setValue(Float.parseFloat(weightText));
        // Lets the number picker's text be tapped and typed into, not only stepped.
        this.cweight.valueText.setClickable(true);
        this.cweight.valueText.setFocusable(true);
        this.cweight.valueText.setFocusableInTouchMode(true);
        this.sex = (RadioGroup) findViewById(R.id.sex);
        this.caste = (RadioGroup) findViewById(R.id.caste);
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        this.religion = (Spinner) findViewById(R.id.religion);
        // Replaced below by a listener that maps the chosen name to religion1.
        this.religion.setOnItemSelectedListener(this);
        List<String> r_lables = getAllReligion();
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, r_lables);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.religion.setAdapter(dataAdapter2);
        // With a mother RCH id, preselects the religion stored for her. Only the en, hi and kn
        // columns are read; for any other language nothing is preselected.
        if (this.mother_mcts != null && this.mother_mcts.length() > 0) {
            int childReligion = this.mydb.getChildReligionFromEcs(this.mother_mcts);
            Cursor res = this.mydb.getReligionName(childReligion);
            if (res.getCount() > 0) {
                String religion_name2 = null;
                res.moveToFirst();
                if (this.language.equals("en")) {
                    religion_name2 = res.getString(res.getColumnIndex("Name_en"));
                } else if (this.language.equals("hi")) {
                    religion_name2 = res.getString(res.getColumnIndex("Name_hi"));
                } else if (this.language.equals("kn")) {
                    religion_name2 = res.getString(res.getColumnIndex("Name_kn"));
                }
                if (religion_name2 != null) {
                    this.religion.setSelection(r_lables.indexOf(religion_name2));
                }
            }
            res.close();
            // The mother's pregnancy QR code is copied only for the first infant, where infant_no
            // is 0 or 1, and the field is then locked.
            if (this.infant_no <= 1) {
                // Quotes in the RCH id are doubled so the id stays inside the SQL string literal;
                // the case number is only written into the query as a whole number
                String caseNoValue = this.case_no != null && this.case_no.trim().matches("-?\\d+") ? this.case_no.trim() : "null";
                Cursor cursorID = this.mydb.rawQuery("select qr_code from preg_reg where mcts_id= '" + this.mother_mcts.replace("'", "''") + "' AND case_no=" + caseNoValue);
                if (cursorID != null && cursorID.getCount() > 0) {
                    cursorID.moveToFirst();
                    String qr_code = cursorID.getString(0);
                    this.et_qrCode.setText(qr_code);
                    this.et_qrCode.setEnabled(false);
                }
                if (cursorID != null) {
                    cursorID.close();
                }
            }
        }
        // Maps the chosen religion name to its id in religion1; without a matching row, religion1
        // keeps its previous value, which starts as 99.
        this.religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                String label = arg0.getItemAtPosition(position).toString();
                if (Child_reg.this.cursor != null) {
                    Child_reg.this.cursor.close();
                }
                Child_reg.this.cursor = Child_reg.this.mydb.getReligionCode(label);
                if (Child_reg.this.cursor.moveToFirst()) {
                    Child_reg.this.religion1 = Child_reg.this.cursor.getString(Child_reg.this.cursor.getColumnIndex("id"));
                }
                if (Child_reg.this.cursor != null) {
                    Child_reg.this.cursor.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Delivery place spinner; its `this` listener is replaced below by the one that switches
        // the location inputs.
        this.dplace = (Spinner) findViewById(R.id.dplace);
        this.dplace.setOnItemSelectedListener(this);
        List<String> d_lables = getAllAplace();
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, d_lables);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.dplace.setAdapter(dataAdapter3);
        if (this.mother_mcts != null && this.mother_mcts.length() > 0) {
            // Preselects the delivery place from the mother's delivery record and keeps
            // location_delivery in delivery_place_other for the listener below.
            Cursor postPartum = this.mydb.getDeliveryDataFromRCHID(this.mother_mcts);
            if (postPartum.getCount() > 0) {
                postPartum.moveToFirst();
                String delivery_place2 = postPartum.getString(postPartum.getColumnIndex("delivery_place"));
                this.delivery_place_other = postPartum.getString(postPartum.getColumnIndex("location_delivery"));
                String deliveryPlaceName = this.mydb.getDeliveryPlaceNameFromCode(delivery_place2);
                if (deliveryPlaceName != null) {
                    this.dplace.setSelection(d_lables.indexOf(deliveryPlaceName));
                }
            }
            postPartum.close();
        }
        // Runs on each delivery place choice, including the first show. It sets dplace1 and then
        // decides between a location spinner, a free-text location or neither.
        this.dplace.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                String label = arg0.getItemAtPosition(position).toString();
                if (Child_reg.this.cursor != null) {
                    Child_reg.this.cursor.close();
                }
                Child_reg.this.cursor = Child_reg.this.mydb.getApalceCode(label);
                // Clears the free-text location on every change, so only the 9, 12 and 10 branch
                // and the no-cursor branch refill it from delivery_place_other.
                Child_reg.this.dlocation.getText().clear();
                if (Child_reg.this.cursor.moveToFirst()) {
                    // Without a matching row, dplace1 keeps the code from the previous choice.
                    Child_reg.this.dplace1 = Child_reg.this.cursor.getString(Child_reg.this.cursor.getColumnIndex("DeliveryReffID"));
                }
                if (Child_reg.this.cursor != null) {
                    Child_reg.this.cursor.close();
                }
                // Codes 9, 12 and 10 show the free-text location prefilled from the delivery
                // record; the spinner branch below may hide it again.
                if (Child_reg.this.dplace1.equalsIgnoreCase("9") || Child_reg.this.dplace1.equalsIgnoreCase("12") || Child_reg.this.dplace1.equalsIgnoreCase("10")) {
                    Child_reg.this.lay_dlocation.setVisibility(View.VISIBLE);
                    Child_reg.this.dlocation.setText(Child_reg.this.delivery_place_other);
                } else {
                    Child_reg.this.lay_dlocation.setVisibility(View.GONE);
                }
                List<String> deliveryplacelists = new ArrayList<>();
                deliveryplacelists.clear();
                // Code "0" or a blank label skips the location lookup entirely, leaving the
                // layouts as set above.
                if (!Child_reg.this.dplace1.equalsIgnoreCase("0") && label.trim().length() != 0) {
                    Cursor pIDData = Child_reg.this.getPHCCode(label);
                    if (pIDData != null) {
                        // With rows, the location spinner replaces the free text and lists
                        // "Select" first, then each name_e.
                        if (pIDData.getCount() != 0) {
                            Child_reg.this.lay_dplace_loc.setVisibility(View.VISIBLE);
                            Child_reg.this.lay_dlocation.setVisibility(View.GONE);
                            while (pIDData.moveToNext()) {
                                if (deliveryplacelists.size() == 0) {
                                    deliveryplacelists.add("Select");
                                }
                                deliveryplacelists.add(pIDData.getString(pIDData.getColumnIndex("name_e")));
                            }
                        } else {
                            Child_reg.this.lay_dplace_loc.setVisibility(View.GONE);
                            Child_reg.this.lay_dlocation.setVisibility(View.GONE);
                            Toasty.normal(Child_reg.this, Child_reg.this.getResources().getString(R.string.lb_cr_cal), Toast.LENGTH_SHORT).show();
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(Child_reg.this, android.R.layout.simple_spinner_item, deliveryplacelists);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Child_reg.this.sp_dplace_loc.setAdapter(dataAdapter);
                        if (Child_reg.this.lay_dplace_loc.getVisibility() == View.VISIBLE) {
                            String label2 = label.toLowerCase();
                            // Subcentre and village labels resolve delivery_place_other as a
                            // subfacility code, and every other label as a facility code; the
                            // match is preselected in the spinner.
                            String nameAs = !label2.equals("subcentre") && !label2.equals("village")
                                    ? Child_reg.this.mydb.getHealthFacilitiesNameFromCode(Child_reg.this.delivery_place_other)
                                    : Child_reg.this.mydb.getHealthSubFacilitiesNameFromCode(Child_reg.this.delivery_place_other);
                            Child_reg.this.sp_dplace_loc.setSelection(deliveryplacelists.indexOf(nameAs));
                        }
                    } else {
                        Child_reg.this.lay_dplace_loc.setVisibility(View.GONE);
                        Child_reg.this.lay_dlocation.setVisibility(View.VISIBLE);
                        Child_reg.this.dlocation.setText(Child_reg.this.delivery_place_other);
                    }
                    if (pIDData != null) {
                        pIDData.close();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Turns the chosen location name into delivery_location_id, using the pid, vcode or sid
        // column according to the delivery place label; when several rows match, the last one
        // wins.
        this.sp_dplace_loc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                String dplaceStr = Child_reg.this.dplace.getSelectedItem().toString();
                String selectedItem = Child_reg.this.sp_dplace_loc.getSelectedItem().toString();
                String dplaceLower = dplaceStr.toLowerCase();
                if (!dplaceLower.equals("subcentre")) {
                    if (!dplaceLower.equals("village")) {
                        // Runs for "Select" as well, so delivery_location_id keeps its old value
                        // when that text matches no row.
                        Cursor pIDData = Child_reg.this.mydb.getPID(selectedItem);
                        while (pIDData.moveToNext()) {
                            Child_reg.this.delivery_location_id = pIDData.getString(pIDData.getColumnIndex("pid"));
                        }
                        pIDData.close();
                    } else {
                        Cursor pIDData3 = Child_reg.this.mydb.getVillageCodebasedName(selectedItem);
                        while (pIDData3.moveToNext()) {
                            Child_reg.this.delivery_location_id = pIDData3.getString(pIDData3.getColumnIndex("vcode"));
                        }
                        pIDData3.close();
                    }
                } else {
                    Cursor pIDData2 = Child_reg.this.mydb.getSubCodebasedName(selectedItem);
                    while (pIDData2.moveToNext()) {
                        Child_reg.this.delivery_location_id = pIDData2.getString(pIDData2.getColumnIndex("sid"));
                    }
                    pIDData2.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        ((Button) findViewById(R.id.code_reader)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Barcode scan through IntentIntegrator, allowing every format; the result comes
                // back through parseActivityResult in onActivityResult.
                IntentIntegrator scanIntegrator = new IntentIntegrator(Child_reg.this);
                scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                scanIntegrator.setPrompt("Scan");
                scanIntegrator.setCameraId(0);
                scanIntegrator.setBeepEnabled(true);
                scanIntegrator.setBarcodeImageEnabled(false);
                scanIntegrator.initiateScan();
            }
        });
        // A birth date in the extras marks an existing record: names, address, caste and religion
        // are prefilled and some fields are locked.
        if (this.strdob != null) {
            this.cname.setText(this.cnameGet);
            // A mother name made only of Latin letters, dot, question mark and space stays locked;
            // anything else is cleared and made editable, together with the child name.
            if (!this.name.getText().toString().matches("[a-zA-Z.? ]*")) {
                this.name.setFocusable(true);
                this.name.setFocusableInTouchMode(true);
                this.name.setClickable(true);
                this.name.setText("");
                this.cname.setText("");
            } else {
                this.name.setFocusable(false);
                this.name.setFocusableInTouchMode(false);
                this.name.setClickable(false);
            }
            // Same rule for the father name field, which is cleared and unlocked when it holds any
            // other character.
            if (!this.hname.getText().toString().matches("[a-zA-Z.? ]*")) {
                this.hname.setFocusable(true);
                this.hname.setFocusableInTouchMode(true);
                this.hname.setClickable(true);
                this.hname.setText("");
            } else {
                this.hname.setFocusable(false);
                this.hname.setFocusableInTouchMode(false);
                this.hname.setClickable(false);
            }
            // The mother RCH id is always locked for an existing record.
            this.mcts_id.setFocusable(false);
            this.mcts_id.setFocusableInTouchMode(false);
            this.mcts_id.setClickable(false);
            // Sets the child name again after the clearing above, so it ends as the extras' value
            // in both cases.
            this.cname.setText(this.cnameGet);
            this.dob_status = this.strdob;
            if (this.cursor != null) {
                this.cursor.close();
            }
            // Infant details are found by the ec value from the extras; without a row, address,
            // caste and religion keep their defaults.
            this.cursor = this.mydb.getInfantDetails(this.ec_no);
            if (this.cursor.moveToFirst()) {
                this.address.setText(this.cursor.getString(this.cursor.getColumnIndex("address")));
                // Address with characters other than Latin letters, digits, dot, question mark and
                // space is cleared for re-entry.
                if (!this.address.getText().toString().matches("[a-zA-Z0-9.? ]*")) {
                    this.address.setFocusable(true);
                    this.address.setFocusableInTouchMode(true);
                    this.address.setClickable(true);
                    this.address.setText("");
                }
                this.caste11 = Integer.valueOf(this.cursor.getInt(this.cursor.getColumnIndex("caste")));
                this.religion11 = Integer.valueOf(this.cursor.getInt(this.cursor.getColumnIndex("religion")));
                // Caste 0 or 99 checks other1, 1 checks sc and 2 checks st; any other value leaves
                // the group as it was.
                if (this.caste11 == null || this.caste11.intValue() == 0 || this.caste11.intValue() == 99) {
                    this.other1.setChecked(true);
                } else if (this.caste11.intValue() == 1) {
                    this.sc.setChecked(true);
                } else if (this.caste11.intValue() == 2) {
                    this.st.setChecked(true);
                }
                try {
                    this.dtdob = this.formatter.parse(this.strdob);
                } catch (ParseException e4) {
                    e4.printStackTrace();
                }
            }
            if (this.cursor != null) {
                this.cursor.close();
            }
            if (this.religion11 != null) {
                this.cursor = this.mydb.getReligionName(this.religion11.intValue());
                if (this.cursor.moveToFirst()) {
                    this.religion_name = this.cursor.getString(this.cursor.getColumnIndex("Name_" + this.language));
                }
                if (this.cursor != null) {
                    this.cursor.close();
                }
                // Selects the religion by its localised name; a name not in the adapter gives
                // position -1.
                this.religion.setSelection(((ArrayAdapter) this.religion.getAdapter()).getPosition(this.religion_name));
            }
        }
        // The three pickers open on today until the user picks something.
        setCurrentDateOnView();
        addListenerOnButton();
        setCurrentDateOnView1();
        addListenerOnButton1();
        setCurrentDateOnView4();
        addListenerOnButton4();
        // The birth date can only change through the picker, and with a mother RCH id the picker
        // button is disabled too.
        this.dob.setFocusable(false);
        this.dob.setEnabled(false);
        this.dob.setClickable(false);
        if (this.mother_mcts != null) {
            this.date_dob.setFocusable(false);
            this.date_dob.setEnabled(false);
            this.date_dob.setClickable(false);
        }
        this.mydb = DBAdapter.getInstance(getApplicationContext());
        this.whose_mobile = (Spinner) findViewById(R.id.whose_mobile);
        // The only spinner that keeps this activity as its listener; onItemSelected below maps the
        // label to whose_mobile1.
        this.whose_mobile.setOnItemSelectedListener(this);
        List<String> m_lables = getAllwhoseMobile();
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, m_lables);
        dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.whose_mobile.setAdapter(dataAdapter4);
        this.cursor = this.mydb.getMobileCode(this.label);
        this.asha = (Spinner) findViewById(R.id.asha);
        this.asha.setOnItemSelectedListener(this);
        this.village = (Spinner) findViewById(R.id.village);
        this.village.setOnItemSelectedListener(this);
        // First village list, from the subcentre code in the extras; the subcentre listener
        // rebuilds it when it runs.
        List<String> v_lables = getAllVillageList(this.healthsubfacility_code);
        ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, v_lables);
        dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.village.setAdapter(dataAdapter5);
        try {
            String villageName = this.mydb.getVillageNameFromVillageCodeAndSubCenter(this.village_code, this.healthsubfacility_code);
            if (villageName != null && villageName.length() > 0) {
                this.village.setSelection(v_lables.indexOf(villageName));
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        // Runs on each village choice. It sets village_code and healthfacility_code, rebuilds the
        // ASHA list for the village and preselects the ASHA from asha_id.
        this.village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
                String label = arg0.getItemAtPosition(position).toString();
                if (Child_reg.this.cursor != null) {
                    Child_reg.this.cursor.close();
                }
                Child_reg.this.cursor = Child_reg.this.mydb.getVillageCode(label);
                // The list is cleared first so entries from the previous village do not remain.
                Child_reg.this.Asha_lables.clear();
                if (Child_reg.this.cursor.moveToFirst()) {
                    Child_reg.this.village_code = Child_reg.this.cursor.getString(Child_reg.this.cursor.getColumnIndex("village_code"));
                    Child_reg.this.healthfacility_code = Child_reg.this.mydb.getHealthFacilityCode(Child_reg.this.village_code, Child_reg.this.healthsubfacility_code);
                }
                if (Child_reg.this.cursor != null) {
                    Child_reg.this.cursor.close();
                }
                Child_reg.this.cursor = Child_reg.this.mydb.getSelectAsha1(Child_reg.this.village_code);
                Child_reg.this.healthfacility_code = Child_reg.this.mydb.getHealthFacilityCode(Child_reg.this.village_code, Child_reg.this.healthsubfacility_code);
                try {
                    // When no name is found, GetAsha_Name keeps its previous value, which starts
                    // empty and selects the "ASHA Not Available(id)" entry.
                    Cursor selectasha = Child_reg.this.mydb.getSelectedAshaName(Child_reg.this.asha_id);
                    if (selectasha != null && selectasha.moveToFirst()) {
                        Child_reg.this.GetAsha_Name = selectasha.getString(selectasha.getColumnIndex("asha_name"));
                    }
                    if (selectasha != null) {
                        selectasha.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Entries read "name(code)" with "Select" first; when the village has no ASHA
                // rows, the spinner keeps its previous adapter.
                if (Child_reg.this.cursor.moveToFirst()) {
                    do {
                        if (Child_reg.this.Asha_lables.size() == 0) {
                            Child_reg.this.Asha_lables.add("Select");
                        }
                        Child_reg.this.Asha_lables.add(Child_reg.this.cursor.getString(Child_reg.this.cursor.getColumnIndex("asha_name")) + "(" + Child_reg.this.cursor.getString(Child_reg.this.cursor.getColumnIndex("asha_code")) + ")");
                    } while (Child_reg.this.cursor.moveToNext());
                    ArrayAdapter<String> ashaAdapter = new ArrayAdapter<>(Child_reg.this, android.R.layout.simple_spinner_item, Child_reg.this.Asha_lables);
                    ashaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    ashaAdapter.notifyDataSetChanged();
                    Child_reg.this.asha.setAdapter(ashaAdapter);
                    if (Child_reg.this.asha_id != null) {
                        if (Child_reg.this.GetAsha_Name.equalsIgnoreCase("")) {
                            Child_reg.this.asha.setSelection(ashaAdapter.getPosition("ASHA Not Available(" + Child_reg.this.asha_id + ")"));
                        } else {
                            Child_reg.this.asha.setSelection(ashaAdapter.getPosition(Child_reg.this.GetAsha_Name + "(" + Child_reg.this.asha_id + ")"));
                        }
                    }
                }
                if (Child_reg.this.cursor != null) {
                    Child_reg.this.cursor.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // With nothing selected, the ASHA spinner is emptied.
                Child_reg.this.asha.setAdapter(null);
            }
        });
        this.asha = (Spinner) findViewById(R.id.asha);
        this.asha.setOnItemSelectedListener(this);
        this.asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int arg2, long arg3) {
                String label = arg0.getItemAtPosition(arg2).toString();
                if (Child_reg.this.cursor != null) {
                    Child_reg.this.cursor.close();
                }
                // Takes the text after the last "(" and drops ")", e.g. Name(1234) gives 1234; the
                // "Select" entry gives Select, which the submit check refuses.
                String[] labelParts = label.split("\\(");
                Child_reg.this.asha_id = labelParts[labelParts.length - 1].replace(")", "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        this.bimage = (ImageView) findViewById(R.id.bimage);
        // Shows any photo already saved for this child id, and the label visibility follows
        // whether the file exists.
        this.imageLoader = new ImageLoader(this);
        String downloadsPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        this.imageLoader.DisplayThumbnail(downloadsPath + "/" + this.child_mcts_Get + ".jpg", this.bimage);
        if (new File(downloadsPath + "/" + this.child_mcts_Get + ".jpg").exists()) {
            this.textView_mother_photo_label.setVisibility(View.GONE);
        } else {
            this.textView_mother_photo_label.setVisibility(View.VISIBLE);
        }
        this.bimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking a photo needs a 10-character mobile number starting with 6, 7, 8 or 9,
                // because the number seeds _id.
                if (!Child_reg.this.mobile.getText().toString().startsWith("6") && !Child_reg.this.mobile.getText().toString().startsWith("7") && !Child_reg.this.mobile.getText().toString().startsWith("8") && !Child_reg.this.mobile.getText().toString().startsWith("9")) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else if (Child_reg.this.mobile.getText().toString().length() != 10) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else {
                    // A new _id is the mobile number plus ram; on a clash, up to 10 fresh 0-99
                    // suffixes are tried, and after ten clashes the last candidate is kept.
                    if (Child_reg.this._id == null || Child_reg.this._id.equalsIgnoreCase("0")) {
                        Child_reg.this._id = Child_reg.this.mobile.getText().toString() + Child_reg.this.ram;
                        int i = 0;
                        while (true) {
                            if (i >= 10) {
                                break;
                            } else if (Child_reg.this.mydb.isIdExist(Child_reg.this._id)) {
                                int num = (int) (Math.random() * 100.0d);
                                Child_reg.this._id = Child_reg.this.mobile.getText().toString() + num;
                                i++;
                            } else {
                                break;
                            }
                        }
                    }
                    // Permission is requested and then checked at once; if it is not yet granted,
                    // this tap does nothing more and the user must tap again.
                    Child_reg.this.allPermission();
                    if (ContextCompat.checkSelfPermission(Child_reg.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + Child_reg.this.child_mcts_Get + ".jpg");
                        // From Android N a FileProvider content URI is used, because file URIs can
                        // no longer be handed to other apps there; older versions pass the file
                        // URI.
                        cameraIntent.putExtra("output", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(Child_reg.this, "org.pelrevik.eanmapp.provider", file) : Uri.fromFile(file));
                        Child_reg.this.startActivityForResult(cameraIntent, Child_reg.TAKE_PICTURE);
                    }
                }
            }
        });
        this.takephotochild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Child_reg.this.allPermission();
                if (ContextCompat.checkSelfPermission(Child_reg.this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + Child_reg.this.child_mcts_Get + ".jpg");
                    // An existing photo only triggers the lb_cr_op notice; the capture still
                    // writes to the same path.
                    if (file.exists()) {
                        Toasty.normal(arg0.getContext(), Child_reg.this.getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
                    }
                    i.putExtra("output", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(Child_reg.this, "org.pelrevik.eanmapp.provider", file) : Uri.fromFile(file));
                    Child_reg.this.startActivityForResult(i, Child_reg.TAKE_PICTURE);
                }
            }
        });
        // Codes W, H, N, R and O select positions 1 to 5, which assumes that order in the
        // whose-mobile list; whose_mobile1 is set directly as well.
        if (this.i_whose_mobile != null) {
            if (this.i_whose_mobile.equals("W")) {
                this.whose_mobile.setSelection(1);
                this.whose_mobile1 = "W";
            } else if (this.i_whose_mobile.equals("H")) {
                this.whose_mobile.setSelection(2);
                this.whose_mobile1 = "H";
            } else if (this.i_whose_mobile.equals("N")) {
                this.whose_mobile.setSelection(3);
                this.whose_mobile1 = "N";
            } else if (this.i_whose_mobile.equals("R")) {
                this.whose_mobile.setSelection(4);
                this.whose_mobile1 = "R";
            } else if (this.i_whose_mobile.equals("O")) {
                this.whose_mobile.setSelection(5);
                this.whose_mobile1 = "O";
            }
        }
        this.next1 = (Button) findViewById(R.id.next1);
        this.next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit handler: it reloads the location codes, checks the form in a fixed order,
                // then saves locally and queues the XML record.
                SharedPreferences sharedPreferences = Child_reg.this.getSharedPreferences("MyPrefs", MODE_PRIVATE);
                Child_reg.this.anm_id = sharedPreferences.getString("subid", "");
                Cursor villageDetails1 = Child_reg.this.mydb.getVillageDetails1();
                if (villageDetails1.moveToFirst()) {
                    // Location codes are taken from the first village-details row, replacing any
                    // values from the extras.
                    Child_reg.this.state_code = villageDetails1.getString(villageDetails1.getColumnIndex("State_Code"));
                    Child_reg.this.district_code = villageDetails1.getString(villageDetails1.getColumnIndex("District_Code"));
                    Child_reg.this.healthblock_code = villageDetails1.getString(villageDetails1.getColumnIndex("HealthBlock_Code"));
                    Child_reg.this.HealthFacility_Type = villageDetails1.getString(villageDetails1.getColumnIndex("HealthFacility_Type"));
                }
                villageDetails1.close();
                // Facility and taluka codes come from the chosen subcentre and village; without a
                // row, they keep their current values.
                Cursor villageDetails = Child_reg.this.mydb.getVillageDetails(Child_reg.this.healthsubfacility_code, Child_reg.this.village_code);
                if (villageDetails != null && villageDetails.moveToFirst()) {
                    Child_reg.this.healthfacility_code = villageDetails.getString(villageDetails.getColumnIndex("HealthFacilty_Code"));
                    Child_reg.this.taluka_code = villageDetails.getString(villageDetails.getColumnIndex("Taluka_Code"));
                }
                if (villageDetails != null) {
                    villageDetails.close();
                }
                String aadhaar = Child_reg.this.adhar.getText().toString();
                String aadhaarFirstHalf;
                String aadhaarSecondHalf;
                // Splits the ID into halves to refuse repeated halves. 123456123456 gives equal
                // halves and is refused; 7 to 11 digits give an empty second half; 1 to 6 digits
                // give two empty halves and are also refused.
                if (aadhaar.length() > 0) {
                    aadhaarFirstHalf = "";
                    try {
                        aadhaarFirstHalf = aadhaar.length() > 6 ? aadhaar.substring(0, 6) : "";
                        if (aadhaar.length() == 12) {
                            aadhaarSecondHalf = aadhaar.substring(6, 12);
                        } else {
                            aadhaarSecondHalf = "";
                        }
                    } catch (Exception e) {
                        aadhaarSecondHalf = "";
                    }
                } else {
                    aadhaarSecondHalf = "";
                    aadhaarFirstHalf = "";
                }
                // Falls back to mobile plus ram when no photo tap produced an _id.
                if (Child_reg.this._id == null || Child_reg.this._id.equalsIgnoreCase("0")) {
                    Child_reg.this._id = Child_reg.this.mobile.getText().toString() + Child_reg.this.ram;
                }
                int checkedSexId = Child_reg.this.sex.getCheckedRadioButtonId();
                Child_reg.this.radiobutton = (RadioButton) Child_reg.this.findViewById(checkedSexId);
                // With neither button checked, csex1 stays null and the checks below stop at
                // lb_crg_pecs.
                if (checkedSexId == R.id.boy) {
                    Child_reg.this.csex1 = "M";
                } else if (checkedSexId == R.id.girl) {
                    Child_reg.this.csex1 = "F";
                }
                // 0 when a mother RCH id is entered but is not 12 digits starting with 1
                int motherRchIdValid = Child_reg.this.mcts_id.getText().toString().length() > 0
                        && (!Child_reg.this.mcts_id.getText().toString().startsWith("1")
                        || Child_reg.this.mcts_id.getText().toString().length() != 12) ? 0 : 1;
                // A typed child RCH id that is already registered stops the save before any other
                // check.
                if (!TextUtils.isEmpty(Child_reg.this.child_mcts.getText()) && Child_reg.this.mydb.isChildAlreadyRegistered(Child_reg.this.child_mcts.getText().toString().trim())) {
                    AppUtils.showAlertDialog(Child_reg.this, "Child RCHID already registered.");
                    return;
                }
                if (TextUtils.isEmpty(Child_reg.this.rchSrNo.getText())) {
                    // An empty serial number becomes the registered child count plus one, e.g. 41
                    // gives 42, and stays in the field even if a later check fails.
                    Child_reg.this.rchSrNo.setText("" + (Integer.parseInt(Child_reg.this.mydb.getTotalChildRegisteredCount()) + 1));
                }
                String trimmedAddress = Child_reg.this.address.getText().toString().trim();
                String mobileText = Child_reg.this.mobile.getText().toString();
                // Each branch shows one message and stops; the first failing check wins, so the
                // order sets which error the user sees first.
                if (!Child_reg.this.adhar.getText().toString().matches("") && aadhaarFirstHalf.equals(aadhaarSecondHalf)) {
                    Toasty.normal(Child_reg.this, Child_reg.this.getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
                    Child_reg.this.adhar.requestFocus();
                } else if (Child_reg.this.asha.getSelectedItem() == null || Child_reg.this.asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_psa));
                } else if (Child_reg.this.cname.getText().toString().equalsIgnoreCase("")) {
                    Child_reg.this.cname.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.EnterName) + "</font>"));
                    Child_reg.this.cname.requestFocus();
                } else if (Child_reg.this.strdob == null) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgDOBDate));
                } else if (Child_reg.this.rchSrNo.getText().toString().equalsIgnoreCase("")) {
                    Child_reg.this.rchSrNo.setError(Html.fromHtml("<font color='white'>RCH Sr. No</font>"));
                    Child_reg.this.rchSrNo.requestFocus();
                } else if (Child_reg.this.strmeeting == null) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgRegDate));
                } else if (!mobileText.startsWith("6") && !mobileText.startsWith("7") && !mobileText.startsWith("8") && !mobileText.startsWith("9")) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else if (mobileText.length() != 10) {
                    Child_reg.this.mobile.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.MobileMsg) + "</font>"));
                    Child_reg.this.mobile.requestFocus();
                } else if (mobileText.equalsIgnoreCase("6666666666") || mobileText.equalsIgnoreCase("7777777777")
                        || mobileText.equalsIgnoreCase("8888888888") || mobileText.equalsIgnoreCase("9999999999")) {
                    // Reached for numbers made of one repeated digit, such as 7777777777, which
                    // pass the prefix and length checks.
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecmn));
                } else if (Child_reg.this.name.getText().toString().equalsIgnoreCase("")) {
                    Child_reg.this.name.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.EnterName) + "</font>"));
                    Child_reg.this.name.requestFocus();
                } else if (Child_reg.this.address.getText().toString().equalsIgnoreCase("")) {
                    Child_reg.this.address.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.EnterAddress) + "</font>"));
                    Child_reg.this.address.requestFocus();
                } else if (trimmedAddress.startsWith(".") || trimmedAddress.startsWith(",") || trimmedAddress.startsWith("/") || trimmedAddress.startsWith("-")) {
                    Child_reg.this.address.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.properEnterAddress) + "</font>"));
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.properEnterAddress));
                    Child_reg.this.address.requestFocus();
                } else if (Child_reg.this.csex1 == null) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecs));
                } else if (motherRchIdValid == 0) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.correct_rch_mother));
                } else if ((float) Child_reg.this.cweight.getValue() < 0.5) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.rChildWeightMsg));
                } else if ((float) Child_reg.this.cweight.getValue() > 7.0) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.rChildWeightMsg));
                } else if (Child_reg.this.dplace1.equalsIgnoreCase("0")) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pebp));
                } else if ((Child_reg.this.dplace1.equalsIgnoreCase("9") || Child_reg.this.dplace1.equalsIgnoreCase("12") || Child_reg.this.dplace1.equalsIgnoreCase("10"))
                        && Child_reg.this.dlocation.getText().toString().equalsIgnoreCase("")) {
                    // Codes 9, 12 and 10 need a free-text location.
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgoutdlocation));
                } else if (!Child_reg.this.dplace1.equalsIgnoreCase("0") && Child_reg.this.lay_dplace_loc.getVisibility() == View.VISIBLE
                        && Child_reg.this.sp_dplace_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    // When the location spinner is visible, its "Select" entry is refused.
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pebp));
                } else if (!Child_reg.this.dplace1.equalsIgnoreCase("0") && Child_reg.this.lay_dlocation.getVisibility() == View.VISIBLE
                        && Child_reg.this.dlocation.getText().toString().trim().length() == 0) {
                    // A visible free-text location must not be blank.
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pebpl));
                } else if (!Child_reg.this.dplace1.equalsIgnoreCase("0") && Child_reg.this.lay_dplace_loc.getVisibility() != View.VISIBLE
                        && Child_reg.this.lay_dlocation.getVisibility() != View.VISIBLE) {
                    // With a place chosen but neither location input visible, for example after a
                    // lookup with no rows, saving is refused.
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.lb_crg_pecl));
                } else if (Child_reg.this.adhar_no.isChecked() && Child_reg.this.adhar.getText().toString().startsWith("0")) {
                    Child_reg.this.adhar.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.msgAdhar) + "</font>"));
                    Child_reg.this.adhar.requestFocus();
                    Child_reg.this.adhar.setSelection(0);
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgAdhar));
                } else if (Child_reg.this.adhar_no.isChecked() && Child_reg.this.adhar.getText().toString().length() != 12) {
                    Child_reg.this.adhar.requestFocus();
                    Child_reg.this.adhar.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.msgAdhar) + "</font>"));
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgAdhar));
                } else if (Child_reg.this.enroll.isChecked() && Child_reg.this.en_number.getText().toString().length() != 14) {
                    Child_reg.this.en_number.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.msgenroll) + "</font>"));
                    Child_reg.this.en_number.requestFocus();
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgenroll));
                } else if (Child_reg.this.enroll.isChecked() && Child_reg.this.en_number.getText().toString().length() > 0
                        && Long.parseLong(Child_reg.this.en_number.getText().toString().trim()) == 0L) {
                    Child_reg.this.en_number.setError(Html.fromHtml("<font color='white'>" + Child_reg.this.getResources().getString(R.string.msgenroll) + "</font>"));
                    Child_reg.this.en_number.requestFocus();
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.msgenroll));
                } else if (Child_reg.this.enroll.isChecked() && (Child_reg.this.en_date.getText().toString().trim().length() == 0
                        || Child_reg.this.en_time.getText().toString().trim().length() == 0)) {
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.enrollment_no_detail));
                } else if (Child_reg.this.child_mcts.getText().toString().equals("") && Child_reg.this.mcts_id.getText().toString().equals("")
                        && Child_reg.this.mydb.isDirectRegDuplicate(Child_reg.this.cname.getText().toString(), Child_reg.this.name.getText().toString(),
                        Child_reg.this.mobile.getText().toString(), Child_reg.this.strdob)) {
                    // Reached when neither RCH id is filled and the same child name, mother name,
                    // mobile and birth date already exist.
                    Child_reg.this.showAlert(Child_reg.this.getResources().getString(R.string.record_al_exist));
                } else {
                    // A missing child id stays "0" for a first infant; otherwise it is read by _id
                    // and infant_no, falling back to "0".
                    if (Child_reg.this.crch_id == null || Child_reg.this.crch_id.equalsIgnoreCase("0")) {
                        if (Child_reg.this.infant_no == 0) {
                            Child_reg.this.crch_id = "0";
                        } else {
                            Child_reg.this.crch_id = null;
                            Cursor cRchId = Child_reg.this.mydb.getCRchId(Child_reg.this._id, String.valueOf(Child_reg.this.infant_no));
                            if (cRchId != null && cRchId.moveToFirst()) {
                                Child_reg.this.crch_id = cRchId.getString(0);
                            }
                            if (cRchId != null) {
                                cRchId.close();
                            }
                            if (TextUtils.isEmpty(Child_reg.this.crch_id)) {
                                Child_reg.this.crch_id = "0";
                            }
                        }
                    }
                    Child_reg.this.delivery_location = Child_reg.this.dlocation.getText().toString();
                    // Uses en_date1 and en_time1 as set by their pickers; both other branches give
                    // an empty string.
                    if (!Child_reg.this.en_number.getText().toString().equalsIgnoreCase("")) {
                        Child_reg.this.child_eidt = Child_reg.this.en_date1 + " " + Child_reg.this.en_time1;
                    } else if (Child_reg.this.en_time1 == null) {
                        Child_reg.this.child_eidt = "";
                    } else {
                        Child_reg.this.child_eidt = "";
                    }
                    // Checked caste ids map to codes: obc 3, other1 99, sc 1, st 2; with nothing
                    // checked, caste1 keeps its value.
                    int checkedCasteId = Child_reg.this.caste.getCheckedRadioButtonId();
                    Child_reg.this.radiobutton = (RadioButton) Child_reg.this.findViewById(checkedCasteId);
                    switch (checkedCasteId) {
                        case R.id.obc:
                            Child_reg.this.caste1 = "3";
                            break;
                        case R.id.other1:
                            Child_reg.this.caste1 = "99";
                            break;
                        case R.id.sc:
                            Child_reg.this.caste1 = "1";
                            break;
                        case R.id.st:
                            Child_reg.this.caste1 = "2";
                            break;
                        default:
                            break;
                    }
                    // Reassigned before the branches, so the update paths use the id stored for
                    // _id and infant_no.
                    Child_reg.this.child_mcts_Get = Child_reg.this.mydb.getChildMctsFromPregRegId(Child_reg.this._id, Child_reg.this.infant_no);
                    String mobileId;
                    // A new child with no typed RCH id, or one not yet in the table, is inserted
                    // as infant 1; a typed id already in the table, or any edit, updates the row
                    // found by child_mcts_Get.
                    if (Child_reg.this.isEdit == null && Child_reg.this.infant_no == 0) {
                        if (!Child_reg.this.child_mcts.getText().toString().equals("")) {
                            if (Child_reg.this.mydb.childExist(Child_reg.this.child_mcts.getText().toString())) {
                                mobileId = Child_reg.this.child_mcts_Get;
                                Child_reg.this.mydb.updateBirtreg(Child_reg.this.asha_id, mobileId, Child_reg.this.strmeeting,
                                        Child_reg.this.cname.getText().toString(), Child_reg.this.name.getText().toString(),
                                        Child_reg.this.hname.getText().toString(), Child_reg.this.ec_no,
                                        Child_reg.this.mobile.getText().toString(), Child_reg.this.strdob,
                                        Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(),
                                        Child_reg.this.cdate, Child_reg.this.csex1, Child_reg.this.anm_id, Child_reg.this.state_code,
                                        Child_reg.this.district_code, Child_reg.this.healthblock_code, Child_reg.this.healthfacility_code,
                                        Child_reg.this.healthsubfacility_code, Child_reg.this.village_code, Child_reg.this.taluka_code,
                                        Child_reg.this.HealthFacility_Type, Child_reg.this.infant_no, Child_reg.this.financial_year,
                                        Child_reg.this.rchSrNo.getText().toString(), String.valueOf(Child_reg.this.cweight.getValue()),
                                        Child_reg.this.et_qrCode.getText().toString(), "4");
                            } else {
                                Child_reg.this.infant_no = 1;
                                // New mobile id is _id with the infant number appended, e.g.
                                // 900000000042 gives 9000000000421.
                                mobileId = Child_reg.this._id + Child_reg.this.infant_no;
                                Child_reg.this.mydb.insertBirtreg(Child_reg.this.asha_id, mobileId, Child_reg.this.strmeeting,
                                        Child_reg.this.cname.getText().toString(), Child_reg.this.name.getText().toString(),
                                        Child_reg.this.hname.getText().toString(), Child_reg.this.ec_no,
                                        Child_reg.this.mobile.getText().toString(), Child_reg.this.strdob,
                                        Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(),
                                        Child_reg.this.cdate, Child_reg.this.csex1, Child_reg.this.anm_id, Child_reg.this.state_code,
                                        Child_reg.this.district_code, Child_reg.this.healthblock_code, Child_reg.this.healthfacility_code,
                                        Child_reg.this.healthsubfacility_code, Child_reg.this.village_code, Child_reg.this.taluka_code,
                                        Child_reg.this.HealthFacility_Type, 1, Child_reg.this.financial_year,
                                        Child_reg.this.rchSrNo.getText().toString(), String.valueOf(Child_reg.this.cweight.getValue()),
                                        Child_reg.this.et_qrCode.getText().toString(), "4");
                            }
                        } else {
                            Child_reg.this.infant_no = 1;
                            mobileId = Child_reg.this._id + Child_reg.this.infant_no;
                            Child_reg.this.mydb.insertBirtreg(Child_reg.this.asha_id, mobileId, Child_reg.this.strmeeting,
                                    Child_reg.this.cname.getText().toString(), Child_reg.this.name.getText().toString(),
                                    Child_reg.this.hname.getText().toString(), Child_reg.this.ec_no,
                                    Child_reg.this.mobile.getText().toString(), Child_reg.this.strdob,
                                    Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(),
                                    Child_reg.this.cdate, Child_reg.this.csex1, Child_reg.this.anm_id, Child_reg.this.state_code,
                                    Child_reg.this.district_code, Child_reg.this.healthblock_code, Child_reg.this.healthfacility_code,
                                    Child_reg.this.healthsubfacility_code, Child_reg.this.village_code, Child_reg.this.taluka_code,
                                    Child_reg.this.HealthFacility_Type, 1, Child_reg.this.financial_year,
                                    Child_reg.this.rchSrNo.getText().toString(), String.valueOf(Child_reg.this.cweight.getValue()),
                                    Child_reg.this.et_qrCode.getText().toString(), "4");
                        }
                    } else {
                        mobileId = Child_reg.this.child_mcts_Get;
                        Child_reg.this.mydb.updateBirtreg(Child_reg.this.asha_id, mobileId, Child_reg.this.strmeeting,
                                Child_reg.this.cname.getText().toString(), Child_reg.this.name.getText().toString(),
                                Child_reg.this.hname.getText().toString(), Child_reg.this.ec_no,
                                Child_reg.this.mobile.getText().toString(), Child_reg.this.strdob,
                                Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(),
                                Child_reg.this.cdate, Child_reg.this.csex1, Child_reg.this.anm_id, Child_reg.this.state_code,
                                Child_reg.this.district_code, Child_reg.this.healthblock_code, Child_reg.this.healthfacility_code,
                                Child_reg.this.healthsubfacility_code, Child_reg.this.village_code, Child_reg.this.taluka_code,
                                Child_reg.this.HealthFacility_Type, Child_reg.this.infant_no, Child_reg.this.financial_year,
                                Child_reg.this.rchSrNo.getText().toString(), String.valueOf(Child_reg.this.cweight.getValue()),
                                Child_reg.this.et_qrCode.getText().toString(), "4");
                    }
                    // Extra fields go to the second table as JSON; an empty enrollment number is
                    // stored as 0.
                    JSONObject extraDetails = new JSONObject();
                    try {
                        extraDetails.put("deliveryLocationId", Child_reg.this.delivery_location_id);
                        extraDetails.put("deliveryLocation", Child_reg.this.delivery_location);
                        extraDetails.put("childEidt", Child_reg.this.child_eidt);
                        extraDetails.put("birthCert", Child_reg.this.birth_cert.getText().toString());
                        extraDetails.put("enNumber", Long.parseLong(Child_reg.this.en_number.getText().toString().equalsIgnoreCase("") ? "0"
                                : Child_reg.this.en_number.getText().toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new registration inserts into the second table; an edit updates the row
                    // for mobileId.
                    if (Child_reg.this.isEdit == null) {
                        Child_reg.this.mydb.insertBirtregUpdate(Child_reg.this.asha_id, Child_reg.this.village_code, mobileId,
                                Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(),
                                Child_reg.this.rchSrNo.getText().toString(), Child_reg.this.strmeeting,
                                Child_reg.this.cname.getText().toString(), Child_reg.this.csex1,
                                Child_reg.this.name.getText().toString(), Child_reg.this.hname.getText().toString(),
                                Child_reg.this.address.getText().toString(), Child_reg.this.whose_mobile1,
                                Child_reg.this.mobile.getText().toString(), Child_reg.this.adhar.getText().toString(),
                                Child_reg.this.strdob, String.valueOf(Child_reg.this.cweight.getValue()),
                                Child_reg.this.dplace1, Child_reg.this.religion1, Child_reg.this.caste1,
                                String.valueOf(Child_reg.this.infant_no).equalsIgnoreCase("") ? "0" : String.valueOf(Child_reg.this.infant_no),
                                Child_reg.this.rchSrNo.getText().toString(), extraDetails.toString(),
                                Child_reg.this.et_qrCode.getText().toString());
                    } else {
                        // The edit path parses mobileId as a long, as it is a phone number plus a
                        // suffix; the update finds the row by mobileId itself, not by this number.
                        Child_reg.this.mydb.updateinsertBirtregUpdateAAA(Long.parseLong(mobileId), Child_reg.this.asha_id,
                                Child_reg.this.village_code, mobileId,
                                Child_reg.this.mcts_id.getText().toString(), Child_reg.this.child_mcts.getText().toString(),
                                Child_reg.this.rchSrNo.getText().toString(), Child_reg.this.strmeeting,
                                Child_reg.this.cname.getText().toString(), Child_reg.this.csex1,
                                Child_reg.this.name.getText().toString(), Child_reg.this.hname.getText().toString(),
                                Child_reg.this.address.getText().toString(), Child_reg.this.whose_mobile1,
                                Child_reg.this.mobile.getText().toString(), Child_reg.this.adhar.getText().toString(),
                                Child_reg.this.strdob, String.valueOf(Child_reg.this.cweight.getValue()),
                                Child_reg.this.dplace1, Child_reg.this.religion1, Child_reg.this.caste1,
                                String.valueOf(Child_reg.this.infant_no).equalsIgnoreCase("") ? "0" : String.valueOf(Child_reg.this.infant_no),
                                Child_reg.this.rchSrNo.getText().toString(),
                                Child_reg.this.et_qrCode.getText().toString());
                    }
                    // Without a child name, the record uses "Baby of " plus the mother name from
                    // the extras, not the edited field.
                    String childName = !TextUtils.isEmpty(Child_reg.this.cname.getText())
                            ? Child_reg.this.cname.getText().toString()
                            : "Baby of " + Child_reg.this.name1;
                    // XML head with the location and register fields; it ends with an open
                    // Registration_no element, and the tail opens by closing it, so both parts go
                    // separately to sendGPRSNICreg_new together with crch_id.
                    String recordHead = "<NewDataSet><Records><SNo>"
                            + Child_reg.this.rchSrNo.getText().toString() + "</SNo><State_Code>"
                            + Child_reg.this.state_code + "</State_Code><District_Code>"
                            + Child_reg.this.district_code
                            + "</District_Code><Rural_Urban>R</Rural_Urban><HealthBlock_Code>"
                            + Child_reg.this.healthblock_code + "</HealthBlock_Code><Taluka_Code>"
                            + Child_reg.this.taluka_code + "</Taluka_Code><HealthFacility_Type>"
                            + Child_reg.this.HealthFacility_Type
                            + "</HealthFacility_Type><HealthFacility_Code>"
                            + Child_reg.this.healthfacility_code
                            + "</HealthFacility_Code><HealthSubFacility_Code>"
                            + Child_reg.this.healthsubfacility_code
                            + "</HealthSubFacility_Code><Village_Code>"
                            + Child_reg.this.village_code + "</Village_Code><Financial_Yr>"
                            + Child_reg.this.financial_year + "</Financial_Yr><Financial_Year>"
                            + Child_reg.this.financial_year.substring(0, 4)
                            + "</Financial_Year><Register_srno>"
                            + Child_reg.this.rchSrNo.getText().toString()
                            + "</Register_srno><Registration_no>";
                    // XML tail. Free-text values (child, mother and father names, address,
                    // delivery location) are HTML-encoded; empty mother id, enrollment and aadhaar
                    // numbers become 0.
                    String recordTail = new StringBuilder().append("</Registration_no><Registration_Date>")
                            .append(Child_reg.this.strmeeting)
                            .append("</Registration_Date><Name_Child>").append(TextUtils.htmlEncode(childName))
                            .append("</Name_Child><Gender>").append(Child_reg.this.csex1)
                            .append("</Gender><Birth_Date>").append(Child_reg.this.strdob)
                            .append("</Birth_Date><Birth_place>").append(Child_reg.this.dplace1)
                            .append("</Birth_place><Mother_Reg_no>")
                            .append(String.valueOf(Long.parseLong(Child_reg.this.mcts_id.getText().toString().equalsIgnoreCase("") ? "0"
                                    : Child_reg.this.mcts_id.getText().toString())))
                            .append("</Mother_Reg_no><Name_Mother>")
                            .append(TextUtils.htmlEncode(Child_reg.this.name.getText().toString()))
                            .append("</Name_Mother><Landline_no></Landline_no><Mobile_no>")
                            .append(Child_reg.this.mobile.getText().toString())
                            .append("</Mobile_no><Address>")
                            .append(TextUtils.htmlEncode(Child_reg.this.address.getText().toString()))
                            .append("</Address><Religion_code>").append(Child_reg.this.religion1)
                            .append("</Religion_code><Caste>").append(Child_reg.this.caste1)
                            .append("</Caste><Identity_type>0</Identity_type><Identity_number></Identity_number><ANM_ID>")
                            .append(Child_reg.this.anm_id).append("</ANM_ID><ASHA_ID>")
                            .append(Child_reg.this.asha_id)
                            .append("</ASHA_ID><IP_address>0</IP_address><Created_By>")
                            .append(Child_reg.this.anm_id).append("</Created_By><Name_Father>")
                            .append(TextUtils.htmlEncode(Child_reg.this.hname.getText().toString()))
                            .append("</Name_Father><Mobile_Relates_To>")
                            .append(Child_reg.this.whose_mobile1)
                            .append("</Mobile_Relates_To><Weight>")
                            .append(String.valueOf(Child_reg.this.cweight.getValue()))
                            .append("</Weight><DeliveryLocationID>")
                            .append(Child_reg.this.delivery_location_id)
                            .append("</DeliveryLocationID><Mobile_ID>").append(mobileId)
                            .append("</Mobile_ID><Delivery_Location>")
                            .append(TextUtils.htmlEncode(Child_reg.this.delivery_location))
                            .append("</Delivery_Location><Child_EID>")
                            .append(Long.parseLong(Child_reg.this.en_number.getText().toString().equalsIgnoreCase("") ? "0"
                                    : Child_reg.this.en_number.getText().toString()))
                            .append("</Child_EID><Child_EIDT>").append(Child_reg.this.child_eidt)
                            .append("</Child_EIDT><Child_Aadhar_No>")
                            .append(Long.parseLong(Child_reg.this.adhar.getText().toString().equalsIgnoreCase("") ? "0"
                                    : Child_reg.this.adhar.getText().toString()))
                            .append("</Child_Aadhar_No><Birth_Certificate_No>")
                            .append(Child_reg.this.birth_cert.getText().toString())
                            .append("</Birth_Certificate_No><Case_no>")
                            .append(Child_reg.this.case_no)
                            .append("</Case_no><Status>4</Status></Records></NewDataSet>")
                            .toString();
                    // Only the head is cleaned: each occurrence of the text null, such as a
                    // missing code joined into the string, is removed.
                    String cleanedHead = recordHead.replace("null", "");
                    PrintLogClass.printLogE("childReg", cleanedHead);
                    PrintLogClass.printLogE("childReg1", recordTail);
                    // A mobile id with a failed earlier sync gets sync_failed_msg and is not
                    // queued again.
                    if (!Child_reg.this.mydb.isRecordFailed(mobileId)) {
                        if (TextUtils.isEmpty(Child_reg.this.crch_id)) {
                            Child_reg.this.crch_id = "0";
                        }
                        // Queues head and tail with the mobile id, child id, service name, the
                        // value 10, state code and parsed case number, then closes the form.
                        Child_reg.this.mydb.sendGPRSNICreg_new(cleanedHead, recordTail, 0, mobileId, Child_reg.this.crch_id,
                                "SetXmlChild_registration", "10", Child_reg.this.state_code,
                                Integer.parseInt(Child_reg.this.case_no));
                        Toasty.normal(Child_reg.this.getApplicationContext(),
                                Child_reg.this.getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();
                        Child_reg.this.finish();
                    } else {
                        Child_reg.this.showAlert(Child_reg.this.getString(R.string.sync_failed_msg));
                    }
                }
            }
        });
        ClickGuard.guard(this.next1);
        // Each time the mother RCH id reaches 12 characters, the existing registrations for that
        // mother are checked.
        this.mcts_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Child_reg.this.mcts_id.getText() != null && Child_reg.this.mcts_id.getText().toString().length() == 12) {
                    Child_reg.this.alert_msg_for_pedreg(Child_reg.this.mcts_id.getText().toString());
                }
            }
        });
    }

    /**
     * Looks up a mother's children and pending registrations and shows a blocking dialog that
     * closes the form.
     */
    private void alert_msg_for_pedreg(String motherrchid) {
        Cursor pedImageID = this.mydb.getChildformother(motherrchid);
        Cursor generalCursor = this.mydb.getChildforec(motherrchid);
        // No dialog is shown when both lookups are empty.
        if (pedImageID.getCount() > 0 || generalCursor.getCount() > 0) {
            int pedCounts = this.mydb.childregcountpending(motherrchid);
            // Rows minus pending entries: with 2 rows and 0 pending it gives 2; with 2 rows and 1
            // pending it gives 1.
            int generalCount = pedImageID.getCount() - pedCounts;
            // Nothing pending and nothing left, for example no rows in the first lookup but some
            // in the second, counts as delivery not done.
            if (pedCounts <= 0 && generalCount <= 0) {
                alertregistrationdone("Delivery not Done", "Delivery not Done for this Mother RCHID");
            } else if (pedImageID.getCount() == generalCount) {
                alertregistrationdone(getResources().getString(R.string.infant_reg_label), "Infant Registration is done for this Mother RCHID");
            } else {
                alertregistrationdone(getResources().getString(R.string.infant_reg_label), getResources().getString(R.string.lbl_infant_reg));
            }
        }
        pedImageID.close();
        if (generalCursor != null) {
            generalCursor.close();
        }
    }

    /**
     * Dialog that cannot be dismissed by back or outside taps; its only button closes the
     * activity.
     */
    private void alertregistrationdone(String reason, String msg) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setCancelable(false);
        adb.setTitle(reason);
        adb.setMessage(msg);
        adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int whichButton) {
                Child_reg.this.finish();
            }
        });
        adb.show();
    }

    /**
     * Click handler for the three ID radio buttons: it shows the matching rows and clears values
     * that belong to the other options.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            // The aadhaar option hides the enrollment rows and clears their date, number and time.
            case R.id.adhar_no:
                if (checked) {
                    this.lay9.setVisibility(View.GONE);
                    this.lay10.setVisibility(View.GONE);
                    this.lay11.setVisibility(View.GONE);
                    this.lay12.setVisibility(View.GONE);
                    this.en_date.setText("");
                    this.en_number.setText("");
                    this.en_time.setText("");
                    return;
                }
                return;
            // The enrollment option shows lay10 to lay12 and clears the aadhaar number.
            case R.id.enroll:
                if (checked) {
                    this.lay9.setVisibility(View.GONE);
                    this.lay10.setVisibility(View.VISIBLE);
                    this.lay11.setVisibility(View.VISIBLE);
                    this.lay12.setVisibility(View.VISIBLE);
                    this.adhar.setText("");
                    return;
                }
                return;
            // The no-ID option hides every row and clears both the aadhaar and the enrollment
            // fields.
            case R.id.na:
                if (checked) {
                    this.lay9.setVisibility(View.GONE);
                    this.lay10.setVisibility(View.GONE);
                    this.lay11.setVisibility(View.GONE);
                    this.lay12.setVisibility(View.GONE);
                    this.adhar.setText("");
                    this.en_date.setText("");
                    this.en_number.setText("");
                    this.en_time.setText("");
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Shows the given text view in a dialog with a font from the app's assets and scrolling; the
     * button only dismisses it.
     */
    public void Dialog(TextView v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        v.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 714 Normal.ttf"));
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.addView(v);
        v.setMovementMethod(new ScrollingMovementMethod());
        alertDialog.setView(linearLayout);
        alertDialog.setTitle(getResources().getString(R.string.app_name)).setPositiveButton(getResources().getString(R.string.lb_crg_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        alertDialog.show();
    }

    @Override
    public void showAlert(String msg) {
        // Alert titled lb_crg_alert with one button that only dismisses it; the checks use it to
        // stop a save.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.lb_crg_alert)).setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_crg_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }
        }).show();
    }

    /**
     * Starts the birth date picker on today.
     */
    public void setCurrentDateOnView() {
        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton() {
        this.date_dob = (ImageButton) findViewById(R.id.date_dob);
        this.date_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activity.showDialog builds the dialog for this id once and reuses it on later
                // taps.
                Child_reg.this.showDialog(DATE_DIALOG_ID);
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Birth date picker: its latest date is today, and the five-year lower limit is checked in
        // datePickerListener.
        if (id == DATE_DIALOG_ID) {
            DatePickerDialog dp = new DatePickerDialog(this, R.style.DialogTheme, this.datePickerListener, this.year, this.month, this.day);
            // Cancelling runs the listener that GlobalVariable.clearDateField builds for this
            // field.
            dp.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(this.dob));
            dp.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            return dp;
        } else if (id == DATE_DIALOG_ID1) {
            // Registration date picker: its earliest date comes from sDOB and its latest is today.
            DatePickerDialog dp2 = new DatePickerDialog(this, R.style.DialogTheme, this.datePickerListener1, this.year1, this.month1, this.day1);
            dp2.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(this.meeting));
            Calendar calendar = Calendar.getInstance();
            try {
                // sDOB is split as year-month-day; a null sDOB throws here, is caught, and leaves
                // the parts as they were.
                String[] dobData = this.sDOB.split("-");
                this.dobDate = dobData[2];
                this.dobMonth = dobData[1];
                this.dobYear = dobData[0];
                // Three-letter month names map to zero-based month numbers.
                if (this.dobMonth.equals("JAN")) {
                    this.dobMonthNumeric = "0";
                } else if (this.dobMonth.equals("FEB")) {
                    this.dobMonthNumeric = "1";
                } else if (this.dobMonth.equals("MAR")) {
                    this.dobMonthNumeric = "2";
                } else if (this.dobMonth.equals("APR")) {
                    this.dobMonthNumeric = "3";
                } else if (this.dobMonth.equals("MAY")) {
                    this.dobMonthNumeric = "4";
                } else if (this.dobMonth.equals("JUN")) {
                    this.dobMonthNumeric = "5";
                } else if (this.dobMonth.equals("JUL")) {
                    this.dobMonthNumeric = "6";
                } else if (this.dobMonth.equals("AUG")) {
                    this.dobMonthNumeric = "7";
                } else if (this.dobMonth.equals("SEP")) {
                    this.dobMonthNumeric = "8";
                } else if (this.dobMonth.equals("OCT")) {
                    this.dobMonthNumeric = "9";
                } else if (this.dobMonth.equals("NOV")) {
                    this.dobMonthNumeric = "10";
                } else if (this.dobMonth.equals("DEC")) {
                    this.dobMonthNumeric = "11";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A numeric month is turned zero-based, e.g. 05 gives 4; an empty month stays empty.
            if (this.dobMonthNumeric.equals("")) {
                this.dobMonthNumeric = this.dobMonth.equals("") ? "" : String.valueOf(Integer.parseInt(this.dobMonth) - 1);
            }
            int day5 = 0;
            int month5 = 0;
            int year5 = 0;
            // A part that fails to parse is caught, and every part parsed after it stays 0.
            try {
                day5 = Integer.parseInt(this.dobDate);
                year5 = Integer.parseInt(this.dobYear);
                month5 = Integer.parseInt(this.dobMonthNumeric);
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
            }
            // Day and month are set on today's calendar, so the time of day is kept.
            calendar.set(year5, month5, day5);
            // The earliest date is that moment less one second.
            dp2.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
            dp2.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            return dp2;
        } else if (id != DATE_DIALOG_ID4) {
            return null;
        } else {
            // Enrollment date picker, limited from 1 Jan 2009 to today.
            DatePickerDialog dp4 = new DatePickerDialog(this, R.style.DialogTheme, this.datePickerListener4, this.year4, this.month4, this.day4);
            dp4.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(this.en_date));
            dp4.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            Calendar c = Calendar.getInstance();
            c.set(2009, 0, 1, 0, 0);
            dp4.getDatePicker().setMinDate(c.getTimeInMillis());
            return dp4;
        }
    }

    /**
     * Subtracts five years from the given date.
     * For example, 7 Mar 2024 becomes 7 Mar 2019.
     */
    public static Date fiveYearsBefore(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add clamps the day, so 29 Feb 2024 becomes 28 Feb 2019.
        cal.add(Calendar.YEAR, -5);
        return cal.getTime();
    }

    /**
     * Dispatches results by request code: weight, edited QR code, gallery image, camera photo and
     * barcode scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Weight comes back as text in the "weight" extra and is parsed as a float.
        if (requestCode == this.mRequestCode && resultCode == RESULT_OK) {
            this.cweight.setValue(Float.parseFloat(data.getStringExtra("weight")));
        }
        if (requestCode == Request_code_editQRCode) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    String message = data.getStringExtra("QRVALUE");
                    PrintLogClass.printLogI("QRVALUE", "" + message);
                    // A QR code already held by another child is refused with qralreadyexist, and
                    // the field is left unchanged.
                    if (this.mydb.getChildQrCode(message) > 0) {
                        showAlert(getResources().getString(R.string.qralreadyexist));
                    } else {
                        this.et_qrCode.setText("" + message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == SELECT_PHOTO) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {"_data"};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    String imagePath2 = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    cursor.close();
                    BitmapFactory.decodeFile(imagePath2);
                    this.ll_add_attachment.setVisibility(View.GONE);
                    this.ll_another_attachment.setVisibility(View.VISIBLE);
                    this.tv_another_attach_file_name.setText(imagePath2);
                    Toast.makeText(this, "-=------" + imagePath2, Toast.LENGTH_SHORT).show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            String file = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + this.child_mcts_Get + ".jpg";
            if (new File(file).exists()) {
                this.textView_mother_photo_label.setVisibility(View.GONE);
                this.bimage.setImageBitmap(BitmapFactory.decodeFile(file));
            }
        }
        // IntentIntegrator returns a result only for its own scan request code; every other code
        // reaches super.onActivityResult below.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                Toast.makeText(this, getResources().getString(R.string.lb_ecreg_cancelled), Toast.LENGTH_LONG).show();
            } else {
                String qrcode = scanningResult.getContents();
                PrintLogClass.printLogD("sssssssssssssssss", qrcode);
                // Removes any XML declaration before parsing the scanned text.
                String xmlString = new String(qrcode.replaceAll("\\<\\?xml(.+?)\\?\\>", "").trim());
                try {
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    dbf.setValidating(false);
                    // Scanned content is untrusted: no DTDs or entity expansion
                    try {
                        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException e) {
                        dbf.setExpandEntityReferences(false);
                    }
                    // Collects every attribute value of every PrintLetterBarcodeData element into
                    // QR_List, which is cleared first.
                    NodeList nl = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xmlString.getBytes("utf-8"))).getElementsByTagName("PrintLetterBarcodeData");
                    int len = nl.getLength();
                    this.QR_List.clear();
                    for (int s = 0; s < len; s++) {
                        NamedNodeMap attrs = ((Element) nl.item(s)).getAttributes();
                        int attrNum = attrs.getLength();
                        for (int i = 0; i < attrNum; i++) {
                            Attr attr = (Attr) attrs.item(i);
                            attr.getNodeName();
                            String nodeValue = attr.getNodeValue();
                            this.QR_List.add(nodeValue);
                        }
                    }
                    for (String value : this.QR_List) {
                        PrintLogClass.printLogD("aaaaaaaaaaaa", value);
                    }
                    // Reads by position: 0 is the ID number, 1 the child name, 5 to 9 are joined
                    // by commas into the address, and 13 is the birth date. With only 10 values,
                    // for example, ID, name and address are set, and reading 13 throws and is
                    // caught, so the birth date is not set.
                    this.adhar.setText(this.QR_List.get(0));
                    this.cname.setText(this.QR_List.get(1));
                    this.address.setText(this.QR_List.get(5) + "," + this.QR_List.get(6) + "," + this.QR_List.get(7) + "," + this.QR_List.get(8) + "," + this.QR_List.get(9));
                    this.dob.setText(DBAdapter.strtodate(this.QR_List.get(13)));
                    // Stores the birth date padded, e.g. 2023-3-7 becomes 2023-03-07.
                    this.strdob = new SimpleDateFormat("yyyy-MM-dd").format(this.formatter.parse(this.QR_List.get(13)));
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the registration date picker on today.
     */
    public void setCurrentDateOnView1() {
        Calendar c = Calendar.getInstance();
        this.year1 = c.get(Calendar.YEAR);
        this.month1 = c.get(Calendar.MONTH);
        this.day1 = c.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton1() {
        this.date_meeting = (ImageButton) findViewById(R.id.date_meeting);
        this.date_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Child_reg.this.showDialog(DATE_DIALOG_ID1);
            }
        });
    }

    /**
     * Starts the enrollment date picker on today.
     */
    public void setCurrentDateOnView4() {
        Calendar c = Calendar.getInstance();
        this.year4 = c.get(Calendar.YEAR);
        this.month4 = c.get(Calendar.MONTH);
        this.day4 = c.get(Calendar.DAY_OF_MONTH);
    }

    public void addListenerOnButton4() {
        this.date_en = (ImageButton) findViewById(R.id.date_en);
        this.date_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Child_reg.this.showDialog(DATE_DIALOG_ID4);
            }
        });
    }

    /**
     * Pads to two digits: 7 gives 07 and 12 gives 12.
     */
    private static String pad(int c) {
        if (c >= 10) {
            return String.valueOf(c);
        }
        return "0" + String.valueOf(c);
    }

    /**
     * Asks before leaving; on yes it deletes the photo taken for this child and closes.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + Child_reg.this.child_mcts_Get + ".jpg");
                Child_reg.this.deleteFiles(dir);
                Child_reg.this.finish();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Deletes the file only when it exists; an exception is logged, not thrown.
     */
    public void deleteFiles(File path) {
        try {
            if (path.exists()) {
                path.delete();
            }
        } catch (Exception e) {
            PrintLogClass.printLogE("App", "Exception while deleting file " + e.getMessage());
            PrintLogClass.printLogE("App", "Exception while deleting file " + e.getMessage());
        }
    }

    /**
     * Builds the whose-mobile labels from the column for the current language, e.g.
     * whose_mobile_name_en; the list order decides the positions used for preselection.
     */
    public List<String> getAllwhoseMobile() {
        List<String> labels = new ArrayList<>();
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = this.mydb.getSelectMobileChild();
        if (this.cursor.moveToFirst()) {
            do {
                labels.add(this.cursor.getString(this.cursor.getColumnIndex("whose_mobile_name_" + this.language)));
            } while (this.cursor.moveToNext());
        }
        if (this.cursor != null) {
            this.cursor.close();
        }
        return labels;
    }

    /**
     * Serves the whose-mobile spinner: maps the chosen label to whose_mobile1 through
     * whose_mobile_code, and keeps the old value when nothing matches.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {
        String label2 = arg0.getItemAtPosition(position).toString();
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = this.mydb.getMobileCodeChild(label2);
        if (this.cursor.moveToFirst()) {
            this.whose_mobile1 = this.cursor.getString(this.cursor.getColumnIndex("whose_mobile_code"));
        }
        if (this.cursor != null) {
            this.cursor.close();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Religion names from the Name_<language> column, in cursor order.
     */
    public List<String> getAllReligion() {
        List<String> labels = new ArrayList<>();
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = this.mydb.getSelectReligion();
        if (this.cursor.moveToFirst()) {
            do {
                labels.add(this.cursor.getString(this.cursor.getColumnIndex("Name_" + this.language)));
            } while (this.cursor.moveToNext());
        }
        if (this.cursor != null) {
            this.cursor.close();
        }
        return labels;
    }

    /**
     * Delivery place names from the place column; the delivery place listener maps a name back to
     * its code.
     */
    public List<String> getAllAplace() {
        List<String> labels = new ArrayList<>();
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = this.mydb.getSelectDPlace();
        if (this.cursor.moveToFirst()) {
            do {
                labels.add(this.cursor.getString(this.cursor.getColumnIndex("place")));
            } while (this.cursor.moveToNext());
        }
        if (this.cursor != null) {
            this.cursor.close();
        }
        return labels;
    }

    public List<String> getAllVillageList(String healthsubfacility_code2) {
        List<String> labels = new ArrayList<>();
        // "all" gives the single entry All without a query; any other code lists that subcentre's
        // village names.
        if (!healthsubfacility_code2.equalsIgnoreCase("all")) {
            if (this.cursor != null) {
                this.cursor.close();
            }
            this.cursor = this.mydb.getSelectVillageNewVillageDets(healthsubfacility_code2);
            if (this.cursor.moveToFirst()) {
                do {
                    labels.add(this.cursor.getString(this.cursor.getColumnIndex("village_name")));
                } while (this.cursor.moveToNext());
            }
            if (this.cursor != null) {
                this.cursor.close();
            }
        } else {
            labels.add("All");
        }
        return labels;
    }

    /**
     * Plain ASHA names from getSelectAsha, without the "(code)" suffix that the village listener
     * adds.
     */
    public List<String> getAllAshaList() {
        List<String> labels = new ArrayList<>();
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = this.mydb.getSelectAsha();
        if (this.cursor.moveToFirst()) {
            do {
                labels.add(this.cursor.getString(this.cursor.getColumnIndex("asha_name")));
            } while (this.cursor.moveToNext());
        }
        if (this.cursor != null) {
            this.cursor.close();
        }
        return labels;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the app locale again on each resume.
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {
        // Uses GlobalVariable's locale rather than the argument, and updates this activity's
        // resources with it.
        Locale myLocale2 = new Locale(((GlobalVariable) getApplication()).getLocale());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale2;
        res.updateConfiguration(conf, dm);
    }

    public void showPicker(View v) {
        Calendar mcurrentTime = Calendar.getInstance();
        new MyTimePickerDialog(this, new MyTimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute, int selectedSecond) {
                // Sets both fields to 24-hour HH:mm:ss, e.g. 9, 5, 3 gives 09:05:03, and shows the
                // time in an alert.
                Child_reg.this.en_time.setText(String.format("%02d", Integer.valueOf(selectedHour)) + ":" + String.format("%02d", Integer.valueOf(selectedMinute)) + ":" + String.format("%02d", Integer.valueOf(selectedSecond)));
                Child_reg.this.en_time1 = String.format("%02d", Integer.valueOf(selectedHour)) + ":" + String.format("%02d", Integer.valueOf(selectedMinute)) + ":" + String.format("%02d", Integer.valueOf(selectedSecond));
                Child_reg.this.showAlert(Child_reg.this.en_time1);
            }
        }, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), mcurrentTime.get(Calendar.SECOND), true).show();
    }

    @Override
    public void Pback(View v) {
        // Asks before leaving; on yes it closes without deleting the photo.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Child_reg.this.finish();
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void Phome(View v) {
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + Child_reg.this.child_mcts_Get + ".jpg");
                Child_reg.this.deleteFiles(dir);
                Intent i = new Intent(Child_reg.this.getApplicationContext(), Home.class);
                i.putExtra("finish_all", true);
                // Returns to Home with finish_all, reusing an existing Home and clearing the
                // activities above it; the photo is deleted first.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Child_reg.this.startActivity(i);
            }
        }).setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Requests camera and gallery permissions; callers check the grant straight away rather than
     * waiting for the result.
     */
    private void allPermission() {
        this.androidContactPermissions = new AndroidPermissions(this);
        this.androidContactPermissions.requestCameraAndGalleryPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows permission_message when any requested permission was refused.
        if (!this.androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tapping the QR field opens the in-app scanner; the result returns under
     * Request_code_editQRCode.
     */
    private void QrCodeOnClick() {
        this.et_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent scanActivity = new Intent(Child_reg.this, ZxingScannerActivity.class);
                Child_reg.this.startActivityForResult(scanActivity, Child_reg.Request_code_editQRCode);
            }
        });
    }

    /**
     * Opens an image through a FileProvider URI whose authority is the package name plus
     * .provider.
     */
    private void openScreenshot(String imagePath) {
        File imageFile = new File(imagePath);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile), "image/*");
        startActivity(intent);
    }

    /**
     * Sends the screenshot by mail, first through an explicit mail app, and otherwise through any
     * app that handles a send intent.
     */
    private void shareScreenshot(String to, String subject, String message, File file) {
        Context applicationContext = getApplicationContext();
        Objects.requireNonNull(applicationContext);
        // The provider authority here is fixed, while openScreenshot builds it from the package
        // name.
        Uri uri = FileProvider.getUriForFile(applicationContext, "org.pelrevik.eanmapp.provider", file);
        try {
            Intent emailIntent = new Intent("android.intent.action.VIEW");
            emailIntent.setType("image/*");
            // The explicit class name targets one mail app's compose screen; if that app is
            // missing, startActivity throws and the fallback below runs.
            emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{to});
            if (subject != null) {
                emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            }
            if (message != null) {
                emailIntent.putExtra("android.intent.extra.TEXT", message);
            }
            if (uri != null) {
                emailIntent.putExtra("android.intent.extra.STREAM", uri);
                // Clip data plus the read flag give the mail app read access to the content URI.
                emailIntent.setClipData(ClipData.newRawUri("", uri));
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(emailIntent);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_fb_tfyf), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Intent emailIntent2 = new Intent("android.intent.action.SEND");
            emailIntent2.setType("image/*");
            emailIntent2.putExtra("android.intent.extra.EMAIL", new String[]{to});
            if (subject != null) {
                emailIntent2.putExtra("android.intent.extra.SUBJECT", subject);
            }
            if (message != null) {
                emailIntent2.putExtra("android.intent.extra.TEXT", message);
            }
            if (uri != null) {
                emailIntent2.putExtra("android.intent.extra.STREAM", uri);
            }
            // The fallback starts only when some app resolves it, but the thank-you toast appears
            // either way.
            if (emailIntent2.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent2);
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_fb_tfyf), Toast.LENGTH_SHORT).show();
        }
    }
}
