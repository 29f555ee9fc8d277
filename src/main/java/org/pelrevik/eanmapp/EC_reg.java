/*
 * Drives a two-page registration form for an eligible couple. onCreate binds the views, fills
 * spinners and autocompletes from the local DBAdapter tables, and attaches listeners that show or
 * hide layout rows as answers change. The next1 button checks the wife's details and reveals the
 * second page. The next2 button runs saveData, which checks the husband, child and referral
 * answers, inserts the couple row, queues the couple XML in two halves and, when a health ID was
 * obtained, also queues the health ID XMLs. Health ID data arrives from two launched activities
 * through ActivityResult callbacks, which set hi_type, responseData and txnId for saveData to
 * read, while listeners keep chosen codes in string fields such as bank_name1, refer1,
 * whose_mobile1, village1 and asha_id; phrAddressReceived, reached from the getPhrAddress network
 * callback, is a second save path that writes the same couple record.
 */
package org.pelrevik.eanmapp;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import es.dmoral.toasty.Toasty;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerChildrenBorn;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerMonth;
import org.pelrevik.control.NumberPickerYear;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.demoauth.DemoAuthResponseWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import com.google.zxing.integration.android.IntentIntegrator;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import android.annotation.SuppressLint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.regex.Pattern;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import com.google.zxing.integration.android.IntentResult;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.pelrevik.TimePicker.MyTimePickerDialog;
import org.pelrevik.TimePicker.TimePicker;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import java.util.HashMap;
import okhttp3.Request;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.rest.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.net.Uri;
import androidx.core.content.FileProvider;
import java.util.Objects;

/*
 * Registration form for an eligible couple. Holds the view and data fields of the form
 * and the activity result launchers for the health ID creation flow and the family ID
 * linking flow.
 */
public class EC_reg extends SuperActivity {

    /**
     * Wife's age pickers. wage is her current age, which next1 accepts only from 10 to 49; it is
     * set from the date of birth, from a health ID result or from a scanned QR code. wmage is her
     * age at marriage, where 0 means not given; any other value must also lie between 10 and 49
     * and must not exceed wage.
     */
    NumberPickerAge wage, wmage;
    /**
     * Husband's current age. saveData requires a nonzero value unless the no-husband box hna is
     * checked, and refuses a nonzero value outside 10 to 99. The click handler of hmage reads it
     * to derive his age at marriage.
     */
    NumberPickerHage hage;
    /**
     * Text fields of both pages; the h-prefixed ones belong to the husband. ifsc_code and
     * hifsc_code are limited to 11 characters and pass through filter1. rchID only accepts 1 to
     * 999 through InputFilterMinMax. hmage is filled by its own click handler from the three ages.
     */
    EditText wife_name, hname, hbranch_name, ifsc_code, hifsc_code, branch_name, acc_no, mobile, adhar, mcts_id, hmage, hadhar, hacc_no, address;
    /**
     * Bank name autocompletes for the wife (actv) and the husband (actv1). Picking a suggestion
     * looks up the bank code in mydb, and the typed text is looked up again when each page is
     * submitted, so the stored code follows what is finally in the box.
     */
    AutoCompleteTextView actv, actv1;
    String subcenter1, bpl1, acc_details1, stateCode, whose_mobile1, healthfacility_code;
    String hen_time1, en_time1, hen_date1, en_date1, healthsubfacility_code, healthblock_code;
    RadioButton hna1;
    /**
     * Code strings sent with the record. bank_name1 and hbank_name1 use "0" for no matching bank,
     * which the checks treat as missing. refer1 "0" means no infertility referral chosen. village1
     * is the code of the chosen village and becomes Village_Code in the couple XML. chc1 comes
     * from the launching intent.
     */
    String hacc_details1, strdelivery_date, state_code, bank_name1 = "0", chc1, delivery1, cdeath1, _id, refer1 = "0", hbank_name1 = "0", village1 = "0";
    NumberPickerMonth amonth;
    NumberPickerYear ayear;
    /**
     * Selection widgets whose listeners turn a visible label into a stored code through mydb.
     * son_born and daughter_born offer 0 to 15 and decide which youngest-child rows are shown.
     */
    Spinner resources, refer, refer_loc, daughter_born, subcenter, son_born, asha, village, delivery_place, religion;
    EditText en_time, hen_time, en_date, hen_date, survey, referother;
    /**
     * webserviceId and webservicePwd come from the village details row in onCreate.
     * HealthFacility_Type is first taken from the extras and read again from the database inside
     * saveData before it goes into the XML.
     */
    String webserviceId, webservicePwd, HealthFacility_Type;
    /**
     * Radio groups whose checked ids are mapped to codes: bpl to 1, 2 or 99, caste to 1, 2, 3 or
     * 99, sterile and both account groups to Y or N, and csex to M or F.
     */
    RadioGroup en, hen, bpl, anc_checkup, caste, sterile, csex, acc_details, hacc_details;
    /**
     * Live sons and daughters. saveData refuses a live count above the matching born count, and a
     * sum of live children above the sum of children born.
     */
    NumberPickerChildrenBorn son, daughter;

    /**
     * next1 checks page one and reveals page two; next2 runs saveData.
     */
    Button next1, next2;
    /**
     * Referral rows: lay_refer holds the refer spinner shown after a sterility yes, lay_refer_loc
     * the location spinner shown when the chosen referral has locations, and lay_referother a free
     * text field used when it has none.
     */
    LinearLayout lay_sterile, lay_refer, lay_refer_loc, lay_referother;

    private static final String TAG = "EC_reg";
    /**
     * Dialog numbers; showDateDialog is called with the same values as literals: 0 for the
     * registration date, 4 and 5 for the wife's and husband's enrollment dates, 6 for the wife's
     * date of birth.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    static final int DATE_DIALOG_ID2 = 2;
    static final int DATE_DIALOG_ID3 = 3;
    static final int DATE_DIALOG_ID4 = 4;
    static final int DATE_DIALOG_ID5 = 5;
    static final int DATE_DIALOG_ID6 = 6;

    /**
     * Database access object, taken from DBAdapter.getInstance in onCreate and again in several
     * handlers; the lookups and inserts of this form go through it.
     */
    private DBAdapter mydb;
    /**
     * Cursor field shared by many lookups. Spinner listeners, the getAll list builders and the
     * page checks each overwrite it, so it holds only the latest query. The ASHA listener closes
     * whatever it holds at that moment.
     */
    Cursor c;
    Calendar m_calender;
    /**
     * Picker of the date dialog built last; showDateDialog sets its minimum and maximum dates on
     * it.
     */
    DatePicker datePicker;

    /**
     * Last date chosen in the registration date dialog. The month is zero-based as in Calendar.
     * setCurrentDateOnView seeds it with today, and the dialog reopens on it.
     */
    private int year;
    private int month;
    private int day;

    /**
     * State of dialog 2, updated by datePickerListener2.
     */
    private int year2;
    private int month2;
    private int day2;

    /**
     * State of dialog 3, updated by datePickerListener3 together with strwhen.
     */
    private int year3;
    private int month3;
    private int day3;

    /**
     * State of dialog 4, the wife's enrollment date, seeded with today by setCurrentDateOnView4.
     */
    private int year4;
    private int month4;
    private int day4;

    /**
     * State of dialog 5, the husband's enrollment date, seeded with today by
     * setCurrentDateOnView5.
     */
    private int year5;
    private int month5;
    private int day5;

    /**
     * State of dialog 6, the wife's date of birth, seeded with today by setCurrentDateOnView6. The
     * minimum and maximum set in showDateDialog still limit the choice.
     */
    private int year6;
    private int month6;
    private int day6;

    ImageButton date_survey, time_en, date_en, htime_en, hdate_en;
    RadioButton na, enroll, henroll;
    /**
     * Rows shown and hidden by the listeners. From their use here: lay1 to lay8 and lay16 are
     * husband rows hidden by hna. lay4 holds his Aadhaar field, lay13 to lay15 his enrollment
     * fields and lay5 to lay8 his bank fields. lay9 is the wife's Aadhaar row, lay10 to lay12 her
     * enrollment rows and lay17 to lay20 her bank rows. lay22 to lay28 are the youngest-child
     * rows.
     */
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8, lay9,
            lay10, lay11, lay12, lay13, lay14, lay15, lay16, lay17, lay18, lay19, lay20, lay21, lay22, lay23, lay24, lay25,
            lay26, lay27, lay28;
    /**
     * LinearLayout1 is page one and LinearLayout2 is page two. onCreate shows page one, next1
     * swaps to page two and back2 swaps back, so one page is visible at a time.
     */
    LinearLayout LinearLayout1, LinearLayout2;
    EditText en_number, hen_number;
    /**
     * strsurvey is the registration date as yyyy-MM-dd; it stays null until a date is accepted,
     * and next1 refuses to continue while it is null. ecDob is the wife's birth date in the same
     * form. ec_no is the record id built in saveData; phrAddressReceived and the service log reuse
     * it.
     */
    String strsurvey, strlmp, ecDob, ec_no;
    TextView when, delivery_date;
    /**
     * healthIdNumber is the number returned by a health ID activity. language is the suffix of the
     * localized label columns and falls back to en when the bundle gives no usable value.
     * currentDate is today as yyyy-MM-dd, set by getCurrentDate.
     */
    String strwhen, healthIdNumber = "", district_code, districtCode, taluka_code,
            village_code, language, currentDate;
    ImageView tvhome, tvback, bimage, dateEcDobIB;
    LinearLayout llRegistration, llHealthId, llFamilyId, ll_add_attachment, ll_attachment, ll_another_attachment;

    /**
     * cdate is today as y-M-d without padding. distt1 and block1 come from the launching intent
     * and are stored with the couple row.
     */
    String cdate, distt1, block1;
    TextView bt_CreateHealthId, bt_LinkHealthId, bt_familyId;
    /**
     * eidt and heidt join an enrollment date and time as yyyy-MM-dd HH:mm:ss for EIDT and
     * Husband_EIDT. They are cleared when the matching ID choice moves away from enrollment.
     */
    String formattedDate, eidt = "", heidt = "";
    SimpleDateFormat df;
    Button cont;
    /**
     * Its getters fill the delivery, ANC and family-planning columns passed to insertEcs; this
     * form calls no setter on it.
     */
    DataSetter ds = new DataSetter();
    ToggleButton internet_status, internet_status1;
    EditText etHealthId, et_financial_year, ecDobET;
    Button back2;
    RadioButton acc_detailsy, acc_detailsn,
            hacc_detailsy, hacc_detailsn;
    RadioButton adhar_no, hadhar_no, steriley;

    RadioButton boy, girl;
    RadioButton radiobutton;
    /**
     * Connectivity flag, static and so shared by every instance of the form; refreshed in onCreate
     * and onResume to pick the indicator background.
     */
    static boolean radio_on;
    public ImageLoader imageLoader;

    /**
     * Values sent when a question is left unanswered. infertilty_dh stays "0" until a referral
     * location resolves. csex1 stays empty until a youngest-child gender is chosen. sterile1,
     * caste1 and religion1 keep these defaults until chosen, and pregnant1 and fplanning1 are not
     * reassigned in this form.
     */
    String infertilty_dh = "0", csex1 = "", pregnant1 = "N", sterile1 = "N", fplanning1 = "H", caste1 = "0", religion1 = "0";

    EditText rchID;
    /**
     * The chained assignment sets both counts to 0. The son_born and daughter_born listeners
     * replace them with the chosen number, and saveData compares the live counts against them.
     */
    Integer son_born1, daughter_born1 = son_born1 = 0;

    Button code_reader;

    String asha_id;

    String anm_id;
    String healthId = "";
    /**
     * Health ID flow that filled the form: 0 for none, or 1, 2 or 3 as set by the launched
     * activity. saveData parses responseData into the response type matching it, and the
     * registration date listener keeps the birth date locked while it is not 0.
     */
    int hi_type = 0;
    String phrAddress = "";
    String womanDob = "";
    /**
     * ipAddress comes from CommonUtils.networkDetect, anmId from the subid preference, and txnId
     * and addressGetAbha from a health ID activity. They end up in XML or in the service log.
     */
    String ipAddress = "", anmId = "", txnId = "", addressGetAbha = "";
    /**
     * Today's date, read once in onCreate to build cdate and dtcdate.
     */
    private int daymc;
    private int monthmc;
    private int yearmc;
    /**
     * Last captured screenshot and the path it was saved under.
     */
    Bitmap b = null;
    String filePath = null;
    /**
     * Values for the feedback mail: _name and _stateCode from the village details table, _anmId
     * from preferences, and Token_ID made of the ANM id followed by the time as HHmmss.
     */
    String _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";

    TextView tv_attach_file_name, tv_another_attach_file_name;

    Dialog myDialog;

    Spinner whose_mobile;

    CheckBox hna;
    private static final int SELECT_PHOTO = 100;
    File file;
    String accountNoPart1 = "", accountNoPart2 = "", financial_year;

    /**
     * ASHA labels for the current village. Each village selection rebuilds it with Select first,
     * followed by name(code) entries.
     */
    List<String> Asha_lables = new ArrayList<String>();
    ArrayAdapter<String> dataAdapter2, asha_adapter;
    Locale myLocale;
    String label, label1;
    List<String> lables1;
    ArrayAdapter<String> dataAdapter11;

    /**
     * Characters that filter1 refuses in the IFSC fields.
     */
    private String blockCharacterSet1 = "~#^|$%&*!_@%+():.;?/>='<\"";
    String ashaName = null;

    /**
     * Health ID responses parsed from responseData in saveData, one type for each nonzero hi_type.
     */
    ResponseLinkProfile responseLinkProfile;
    ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar;
    DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar;

    /**
     * Raw JSON returned by a health ID activity under responseData_LHI or responseData_CLHI;
     * saveData parses it with Gson.
     */
    String responseData;

    LinearLayout ll_badhar;

    /**
     * Parser for date strings built here without padding. The numeric fields are separated by
     * dashes, so SimpleDateFormat accepts 2024-6-5 as well as 2024-06-05.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    /**
     * dtsurvey is the chosen registration date; it also sets the latest birth date allowed in
     * dialog 6. dtNewValidation is the earliest registration date accepted, and dtcdate is today.
     */
    Date dtsurvey, dtminDob, dtcdate, dtNewValidation;

    // Rejects input that matches one of the blocked characters
    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // source is the whole inserted text, so a single typed blocked character such as #
            // matches. An empty source from a deletion is also contained in the set, and returning
            // empty text then leaves the deletion in effect.
            if (source != null && blockCharacterSet1.contains("" + source)) {
                return "";
            }
            // null keeps the inserted text as typed.
            return null;
        }
    };

    /**
     * Attribute values from the last scanned QR code, in the order they were read;
     * onActivityResult reads fixed positions from it.
     */
    ArrayList<String> QR_List = new ArrayList<String>();

    /**
     * Handles the registration date. Dates before 2010-01-01 are refused with a toast. Otherwise
     * the date is shown, stored in strsurvey and turned into a financial year. Then the wife's age
     * and birth date are reset or recomputed according to hi_type.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar.getInstance().set(selectedYear, selectedMonth, selectedDay);

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            try {
                // month is zero-based, so one is added before parsing. The formatter accepts the
                // unpadded result, for example 2024-6-5.
                dtsurvey = formatter.parse(year + "-" + (month + 1) + "-" + day);
                dtminDob = formatter.parse(2010 + "-" + 1 + "-" + 1);
                dtNewValidation = formatter.parse("2010" + "-" + "1" + "-" + "1");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // On refusal, strsurvey and the financial year keep their earlier values; the hi_type
            // block below still runs.
            if (dtsurvey.before(dtNewValidation)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                // The display form is day, month name from DBAdapter.hmstr, and year. strsurvey is
                // the padded yyyy-MM-dd that is stored and sent.
                survey.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
                strsurvey = String.format("%04d-%02d-%02d", year, month + 1, day);

                // Financial years run April to March: a date in February 2024 gives 2023-24, one
                // in May 2024 gives 2024-25.
                if ((month + 1) <= 3) {
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {
                    financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
            // Without a health ID, the birth date and age are cleared so they are picked again
            // against the new date. With one, the birth date stays locked and the age is
            // recomputed from it.
            if (hi_type == 0) {
                ecDobET.setText("");
                wage.setValue(0.0);
                ecDobET.setEnabled(false);
                dateEcDobIB.setEnabled(true);
                wage.setEnabled(false);
            } else {
                ecDobET.setEnabled(false);
                dateEcDobIB.setEnabled(false);
                wage.setEnabled(false);
                try {
                    Date cd = formatter.parse(strsurvey);
                    Date dobd = formatter.parse(ecDob);
                    long diff1 = cd.getTime() - dobd.getTime();
                    // whole years between date of birth and survey date
                    long days = diff1 / (365 * 24 * 60 * 60 * 1000L);
                    // Integer division of milliseconds by a 365-day year. Survey 2024-06-15 and
                    // birth 2000-06-15 are 8766 days apart, and 8766 / 365 gives 24. A parse
                    // failure, such as a null ecDob, is caught and leaves the age unchanged.
                    wage.setValue(Double.parseDouble(String.valueOf(days))
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stores the delivery date for display and as yyyy-MM-dd in strdelivery_date.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear2,
                              int selectedMonth2, int selectedDay2) {
            Calendar.getInstance().set(selectedYear2, selectedMonth2, selectedDay2);

            year2 = selectedYear2;
            month2 = selectedMonth2;
            day2 = selectedDay2;

            delivery_date.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
            strdelivery_date = String.format("%04d-%02d-%02d", year2,
                    month2 + 1, day2);

        }
    };

    /**
     * Stores the date of the when field, shown and kept as yyyy-MM-dd in strwhen.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear3,
                              int selectedMonth3, int selectedDay3) {
            Calendar.getInstance().set(selectedYear3, selectedMonth3, selectedDay3);

            year3 = selectedYear3;
            month3 = selectedMonth3;
            day3 = selectedDay3;

            when.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));
            strwhen = String.format("%04d-%02d-%02d", year3,
                    month3 + 1, day3);

        }
    };

    /**
     * Stores the wife's enrollment date. saveData joins en_date1 with en_time1 into eidt.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear4,
                              int selectedMonth4, int selectedDay4) {
            Calendar.getInstance().set(selectedYear4, selectedMonth4, selectedDay4);

            year4 = selectedYear4;
            month4 = selectedMonth4;
            day4 = selectedDay4;

            en_date.setText(String.format("%d-%s-%d", day4, DBAdapter.hmstr[month4], year4));
            en_date1 = String.format("%04d-%02d-%02d", year4,
                    month4 + 1, day4);

        }
    };

    /**
     * Stores the husband's enrollment date. saveData joins hen_date1 with hen_time1 into heidt.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener5 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear5,
                              int selectedMonth5, int selectedDay5) {
            Calendar.getInstance().set(selectedYear5, selectedMonth5, selectedDay5);

            year5 = selectedYear5;
            month5 = selectedMonth5;
            day5 = selectedDay5;

            hen_date.setText(String.format("%d-%s-%d", day5, DBAdapter.hmstr[month5], year5));
            hen_date1 = String.format("%04d-%02d-%02d", year5,
                    month5 + 1, day5);

        }
    };

    /**
     * Stores the wife's birth date and derives wage from it and the registration date.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener6 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear6,
                              int selectedMonth6, int selectedDay6) {
            Calendar.getInstance().set(selectedYear6, selectedMonth6, selectedDay6);

            year6 = selectedYear6;
            month6 = selectedMonth6;
            day6 = selectedDay6;

            ecDobET.setText(String.format("%d-%s-%d", day6, DBAdapter.hmstr[month6], year6));
            ecDob = String.format("%04d-%02d-%02d", year6,
                    month6 + 1, day6);

            // strsurvey is set before this dialog can open, because addListenerOnButton6 refuses
            // while the registration date field is empty. The age is then whole years by the same
            // 365-day division as in datePickerListener.
            try {
                Date cd = formatter.parse(strsurvey);
                Date dobd = formatter.parse(ecDob);
                long diff1 = cd.getTime() - dobd.getTime();
                // whole years between date of birth and survey date
                long days = diff1 / (365 * 24 * 60 * 60 * 1000L);
                wage.setValue(Double.parseDouble(String.valueOf(days)));

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    /**
     * Receives the result of the link health ID activity. Each extra that is present is copied
     * into the form. Name, age and birth date are shown and locked. The husband's name is locked
     * only when non-empty. Mobile and address stay editable. The health ID fields, raw response,
     * hi_type and txnId are kept for saveData.
     */
    ActivityResultLauncher<Intent> linkHealthIdActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();

                if (data != null) {
                    if (data.hasExtra("name")) {
                        String womanName = data.getStringExtra("name");
                        // A missing or empty name becomes an empty string.
                        womanName = TextUtils.isEmpty(womanName) ? "" : womanName;

                        wife_name.setText(womanName);
                        wife_name.setEnabled(false);
                    }
                    if (data.hasExtra("age")) {
                        // age must be numeric text; parseDouble throws on anything else.
                        wage.setValue(Double.parseDouble(data.getStringExtra("age")));
                        wage.setEnabled(false);
                    }

                    if (data.hasExtra("dob")) {
                        womanDob = data.getStringExtra("dob");

                        // dob is split by position as yyyy-MM-dd. 1995-03-07 gives day 7, month 03
                        // and year 1995; it is shown as 7, hmstr[2], 1995 and stored as
                        // 1995-03-07.
                        String dobDay = womanDob.substring(8);
                        String dobMonth = womanDob.substring(5, 7);
                        String dobYear = womanDob.substring(0, 4);

                        ecDobET.setText(String.format("%d-%s-%d", Integer.parseInt(dobDay), DBAdapter.hmstr[Integer.parseInt(dobMonth) - 1], Integer.parseInt(dobYear)));
                        ecDob = String.format("%04d-%02d-%02d", Integer.parseInt(dobYear),
                                Integer.parseInt(dobMonth), Integer.parseInt(dobDay));

                        // The field and the picker button are both disabled, so a birth date taken
                        // from the health ID cannot be edited.
                        ecDobET.setEnabled(false);
                        dateEcDobIB.setEnabled(false);
                    }
                    if (data.hasExtra("hname")) {
                        if (!data.getStringExtra("hname").equals("") && data.getStringExtra("hname") != null) {
                            hname.setText(data.getStringExtra("hname"));
                            hname.setEnabled(false);

                        } else {
                            hname.setEnabled(true);
                        }

                    }
                    if (data.hasExtra("mobile")) {
                        if (!data.getStringExtra("mobile").equals("") && data.getStringExtra("mobile") != null) {
                            mobile.setText(data.getStringExtra("mobile"));
                            mobile.setEnabled(true);


                        } else {
                            mobile.setEnabled(true);
                        }

                    }
                    if (data.hasExtra("address")) {
                        if (!data.getStringExtra("address").equals("") && data.getStringExtra("address") != null) {
                            address.setText(data.getStringExtra("address"));
                            address.setEnabled(true);
                        } else {
                            address.setEnabled(true);
                        }

                    }
                    // healthId and healthIdNumber go into the health ID XMLs and records; the
                    // number is also shown in etHealthId.
                    if (data.hasExtra("healthId")) {
                        healthId = data.getStringExtra("healthId");
                    }
                    if (data.hasExtra("healthIdNumber")) {
                        etHealthId.setText(data.getStringExtra("healthIdNumber"));
                        healthIdNumber = data.getStringExtra("healthIdNumber");
                    }
                    if (data.hasExtra("responseData_LHI")) {
                        responseData = data.getStringExtra("responseData_LHI");
                    }
                    if (data.hasExtra("addressGetAbha")) {
                        addressGetAbha = data.getStringExtra("addressGetAbha");
                    }
                    // Decides which response type saveData parses; when the extra is absent the
                    // earlier value is kept.
                    if (data.hasExtra("hi_type")) {
                        hi_type = data.getIntExtra("hi_type", 0);
                    }
                    if (data.hasExtra("txnId")) {
                        txnId = data.getStringExtra("txnId");
                    }

                    // Once a health ID is obtained, the family ID section is hidden and the health
                    // ID section shown.
                    llFamilyId.setVisibility(View.GONE);
                    llHealthId.setVisibility(View.VISIBLE);
                }

            }
        }
    });

    /**
     * Receives the result of the create health ID activity. The copying is the same as in
     * linkHealthIdActivityResultLauncher, except that the raw response comes under
     * responseData_CLHI, each string is checked for null before it is checked for empty, and
     * etHealthId is disabled afterwards.
     */
    ActivityResultLauncher<Intent> createHealthIdActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            if (data.hasExtra("name")) {
                                String name = data.getStringExtra("name");
                                if (TextUtils.isEmpty(name)) {
                                    name = "";
                                }
                                wife_name.setText(name);
                                wife_name.setEnabled(false);
                            }
                            if (data.hasExtra("age")) {
                                wage.setValue(Double.parseDouble(data.getStringExtra("age")));
                                wage.setEnabled(false);
                            }

                            if (data.hasExtra("dob")) {
                                // dob arrives as yyyy-MM-dd
                                String
                                        dobLocal = data.getStringExtra("dob"),
                                        dd,
                                        smm,
                                        yyyy;
                                womanDob = dobLocal;
                                // Split by position: 2001-11-23 gives dd 23, smm 11 and yyyy 2001.
                                // smm minus one indexes DBAdapter.hmstr for the shown month name.
                                dd = womanDob.substring(8);
                                smm = womanDob.substring(5, 7);
                                yyyy = womanDob.substring(0, 4);
                                ecDobET.setText(String.format("%d-%s-%d",
                                        Integer.parseInt(dd), DBAdapter.hmstr[Integer.parseInt(smm) - 1],
                                        Integer.parseInt(yyyy)));
                                ecDob = String.format("%04d-%02d-%02d",
                                        Integer.parseInt(yyyy), Integer.parseInt(smm),
                                        Integer.parseInt(dd));
                                ecDobET.setEnabled(false);
                                dateEcDobIB.setEnabled(false);
                            }

                            if (data.hasExtra("hname")) {
                                if (data.getStringExtra("hname") != null && !data.getStringExtra("hname").equals("")) {
                                    hname.setText(data.getStringExtra("hname"));
                                    hname.setEnabled(false);
                                } else {
                                    hname.setEnabled(true);
                                }
                            }

                            if (data.hasExtra("mobile")) {
                                if (data.getStringExtra("mobile") != null && !data.getStringExtra("mobile").equals("")) {
                                    mobile.setText(data.getStringExtra("mobile"));
                                    mobile.setEnabled(true);
                                } else {
                                    mobile.setEnabled(true);
                                }
                            }

                            if (data.hasExtra("address")) {
                                if (data.getStringExtra("address") != null && !data.getStringExtra("address").equals("")) {
                                    address.setText(data.getStringExtra("address"));
                                    address.setEnabled(true);
                                } else {
                                    address.setEnabled(true);
                                }
                            }

                            if (data.hasExtra("healthId")) {
                                healthId = data.getStringExtra("healthId");
                            }
                            if (data.hasExtra("healthIdNumber")) {
                                etHealthId.setText(data.getStringExtra("healthIdNumber"));
                                healthIdNumber = data.getStringExtra("healthIdNumber");
                            }

                            if (data.hasExtra("responseData_CLHI")) {
                                responseData = data.getStringExtra("responseData_CLHI");
                            }

                            if (data.hasExtra("addressGetAbha")) {
                                addressGetAbha = data.getStringExtra("addressGetAbha");
                            }
                            if (data.hasExtra("hi_type")) {
                                hi_type = data.getIntExtra("hi_type", 0);
                            }
                            if (data.hasExtra("txnId")) {
                                txnId = data.getStringExtra("txnId");
                            }
                            // Locks the shown health ID number.
                            etHealthId.setEnabled(false);
                            llFamilyId.setVisibility(View.GONE);
                            llHealthId.setVisibility(View.VISIBLE);

                        }
                    }
                }
            });

    ActivityResultLauncher<Intent> linkFamilyIdActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        result.getData();
                    }
                }
            });

    /**
     * Builds the form. It reads the launching extras and the village details row, binds the views,
     * fills spinners from mydb and attaches the listeners that keep codes and row visibility in
     * step with the answers. Page one is shown first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ec_reg);
        // setLocale ignores its argument and applies the locale kept in GlobalVariable.
        setLocale("");
        GlobalVariable applicationContext = (GlobalVariable) getApplicationContext();
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);
        // The indicator shows connectivity: btn_internet2 when connected, btn_internet1 otherwise.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
            internet_status1.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
            internet_status1.setBackgroundResource(R.drawable.btn_internet1);
        }

        // Extras from the launching screen give the facility hierarchy and the language. Several
        // of these codes are overwritten below by the village details row.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chc1 = extras.getString("chc");
            subcenter1 = extras.getString("subcenter");
            block1 = extras.getString("block");
            distt1 = extras.getString("distt");
            anm_id = extras.getString("anm_id");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras
                    .getString("healthblock_code");
            healthfacility_code = extras
                    .getString("healthfacility_code");
            healthsubfacility_code = extras
                    .getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            HealthFacility_Type = extras
                    .getString("HealthFacility_Type");
            language = extras.getString("language");
            // language is used as a column suffix, so an empty value or the literal text null
            // falls back to en.
            if (language == null || language.isEmpty()
                    || language.equals("null"))
                language = "en";
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        try {
            // A failure to detect the network address is logged and leaves ipAddress empty.
            ipAddress = CommonUtils.networkDetect(this);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // subid in MyPrefs is the logged-in ANM id. It is shown in the header with the app
            // version and is later parsed as an integer for the service log.
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anmId = sharedPreferences.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appVersion = AppUtils.getVersion(getApplicationContext());
        // Header text joins the id and the version with a bar.
        String anmIdH = anmId + " | " + appVersion;

        TextView tvheading = (MyTextView) findViewById(R.id.tvheading);
        TextView tvheading1 = (MyTextView) findViewById(R.id.tvheading1);
        TextView tvanmid = (MyTextView) findViewById(R.id.anmIdTV);
        TextView tvanmid1 = (MyTextView) findViewById(R.id.anmIdTV1);
        tvheading.setText(getResources().getString(R.string.lb_header_ecreg));
        tvheading1.setText(getResources().getString(R.string.lb_header_ecreg));

        tvanmid.setText(anmIdH);
        tvanmid1.setText(anmIdH);
        // Sets currentDate, which the health ID records and service logs use.
        getCurrentDate();

        // The first row of village details supplies the web service login and the location codes.
        // These assignments run after the extras were read, so database values win whenever a row
        // exists.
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
        // Closed here; later reads open a new cursor.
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

        // The weight sum is set to two while the link and create buttons are visible and the
        // family ID button is gone.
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

        // The husband's Aadhaar option starts checked. As long as it stays checked and hna is not,
        // saveData requires a 12-character husband Aadhaar.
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
        // Optional rows start hidden: enrollment, husband ID, youngest child, referral and
        // ll_badhar rows appear only when the related answer calls for them.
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
        // hna1 and na start checked, matching the hidden ID rows.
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
        // The register serial number must be 1 to 999. InputFilterMinMax refuses any keystroke
        // that would leave a number outside that range, so the field cannot start with 0 and
        // cannot grow past three digits.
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
        // Screenshot feedback. When online, it captures the window and saves it as a JPEG named
        // after the current date and time. It then builds a mail whose ticket number is the ANM id
        // followed by HHmmss, hands it to shareScreenshot and records the ticket in mydb. Offline,
        // only an alert is shown.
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
                    // The drawing cache must be enabled for getDrawingCache to return the rendered
                    // window. createBitmap copies it before the cache is disabled again.
                    b = Bitmap.createBitmap(view.getDrawingCache());
                    view.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    bytes.toByteArray();
                    if (b != null) {
                        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss")
                                .format(new Date());
                        File f = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(b, currentDateandTime + ".jpg", f);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    Cursor crGetAllData = mydb.getVillageDetails1();
                    // Walks every row, so the name and state code of the last row are used.
                    while (crGetAllData.moveToNext()) {
                        _name = crGetAllData.getString(crGetAllData
                                .getColumnIndex("Name"));
                        _stateCode = crGetAllData.getString(crGetAllData
                                .getColumnIndex("State_Code"));
                    }
                    crGetAllData.close();
                    // For example, ANM id 1234 at 14:05:09 gives ticket 1234140509.
                    Token_ID = _anmId + formattedDate;
                    final String[] EMAILS = {"helpdesk@support.example"};
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(EMAILS));
                    final String SUBJECT = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    final String MESSAGE = "Dear Sir/Mam" + "\n\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\nId: " + _anmId
                            + "\n State ID: " + _stateCode;

                    // file is the screenshot stored just above.
                    shareScreenshot(EMAILS[0], SUBJECT, MESSAGE, file);
                    mydb.InsertTicket(Token_ID);

                } else
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
            }
        });
        // Same screenshot feedback for the capture icon of the second header.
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
                        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss")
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
                    crGetAllData.close();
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
        // Labels for the whose-mobile spinner, in the current language.
        lables1 = getAllwhoseMobile();
        // Checking the no-husband box hides the husband rows, sets his name to NA, zeroes his age,
        // clears his ID, enrollment and bank fields and drops Husband from the mobile owner list.
        // Unchecking shows the rows again, clears the name and reloads the owner list into the
        // spinner.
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
                    // lables1 is the list behind the spinner adapter set in onCreate, so removing
                    // Husband changes that adapter's items.
                    lables1.remove("Husband");
                    dataAdapter2 = new ArrayAdapter<String>(
                            EC_reg.this, android.R.layout.simple_spinner_item,
                            lables1);
                }
                if (!ch.isChecked()) {
                    lay1.setVisibility(View.VISIBLE);
                    lay2.setVisibility(View.VISIBLE);
                    lay3.setVisibility(View.VISIBLE);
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

                    // Clears the old list and reloads it from mydb, so Husband returns, then
                    // attaches a fresh adapter.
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

        // Today's date as parts, then as text in cdate and as a Date in dtcdate.
        yearmc = calendar.get(Calendar.YEAR);
        monthmc = calendar.get(Calendar.MONTH);
        daymc = calendar.get(Calendar.DAY_OF_MONTH);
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
        // The age picker cannot be used by hand; its value comes from the birth date, a health ID
        // or a QR scan.
        wage.setNumberPickerClickable(false);
        wage.setBackground(R.drawable.border_spinner_2_rchid);
        // Starting values: wife 10, wife at marriage 0, husband 10. Ten is the lowest current age
        // that next1 and saveData accept.
        wage.setValue(10.0);
        wmage.setValue(0.0);
        hage.setValue(10.0);
        // Forces the wife's name to upper case while it is typed.
        wife_name.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String newText = wife_name.getText().toString();

                if (!newText.equals(newText.toUpperCase())) {
                    newText = newText.toUpperCase();
                    // setText calls this watcher again, but the text is then already upper case,
                    // so the second pass changes nothing and the recursion stops.
                    wife_name.setText(newText);

                }

            }

            public void beforeTextChanged(CharSequence pCharSequence,
                                          int pI, int pI1, int pI2) {
            }

            public void onTextChanged(CharSequence pCharSequence, int pI,
                                      int pI1, int pI2) {
                // Keeps the cursor at the end after the upper-case setText replaces the text.
                wife_name.setSelection(wife_name.length());

            }
        });
        address.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Typing in the address clears the error that saveData set on it.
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

        // Choices 0 to 15 for sons born; daughters born use the same range.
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
        // Records the number of sons born and updates the youngest-child rows. When both counts
        // are zero, every child value and the gender are reset. With sons and no daughters, lay23
        // and the boy option show and lay24 and the girl option hide. With both, every child row
        // and both options show.
        son_born.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();

                // The items are the digit strings added above, so parseInt does not fail.
                son_born1 = Integer.parseInt(item);

                if (son_born1 == 0) {
                    son.setValue(0.0);
                }

                // No children at all: live counts, youngest-child age and gender are cleared, so
                // the child checks in saveData do not act on stale values.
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
                // Visibility by the pair of counts (sons, daughters): (0,0) hides lay22 to lay28;
                // (0,>0) shows all except lay23 with only the girl option; (>0,0) shows all except
                // lay24 with only the boy option; (>0,>0) shows all with both options.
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

        // Mirror of the son_born listener for daughters born. It resets the same values when both
        // counts are zero and applies the same visibility table to the same pair of counts.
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

        // Religion labels in the current language; picking one stores its id in religion1.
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
                // The label is looked up to get its id.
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
        // Stores the code of whose mobile number it is; saveData refuses the code 0.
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

        // Seeds the registration, enrollment and birth date dialogs with today and binds the
        // buttons and fields that open them.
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

        c = mydb.getReferCode(label1);

        // On a referral choice, stores its code in refer1. For a nonzero code, getPHCCode gives
        // the locations of that type. With no locations, code 99 shows the free-text row, while
        // any other code hides both rows, clears the text and shows a toast. With locations, their
        // name_e values fill refer_loc. A null cursor shows the free-text row.
        refer.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item12 = parent.getItemAtPosition(position).toString();
                c = mydb.getReferCode(item12);
                List<String> campNo = new ArrayList<String>();
                campNo.clear();
                // refer1 keeps its earlier value when the label has no code row.
                if (c.moveToFirst()) {
                    refer1 = (c.getString(c.getColumnIndex("code")));
                }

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
                                Toasty.normal(EC_reg.this, getResources().getString(R.string.lb_ecreg_cal), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            lay_refer_loc.setVisibility(View.VISIBLE);
                            lay_referother.setVisibility(View.GONE);

                            // cd has not moved since the query, so moveToNext starts at the first
                            // row.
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

                    // Earlier free text is cleared whenever the referral changes to a nonzero
                    // code.
                    referother.setText("");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Turns the chosen location into a code in infertilty_dh according to the referral label:
        // village gives vcode, subcentre gives sid, and anything else the facility pid. The last
        // matching row wins, and with no row the earlier value stays.
        refer_loc.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String refer1 = refer.getSelectedItem().toString();
                String referloc = refer_loc.getSelectedItem().toString();
                // Labels are compared in lower case, so Village and VILLAGE both match.
                switch (refer1.toLowerCase()) {
                    case "village":
                        Cursor villageCursor = mydb.getVillageCodebasedName(referloc);
                        while (villageCursor.moveToNext()) {
                            infertilty_dh = villageCursor.getString(villageCursor.getColumnIndex("vcode"));
                        }
                        break;
                    case "subcentre":
                        Cursor subcentreCursor = mydb.getSubCodebasedName(referloc);
                        while (subcentreCursor.moveToNext()) {
                            infertilty_dh = subcentreCursor.getString(subcentreCursor.getColumnIndex("sid"));
                        }
                        break;
                    default:
                        Cursor facilityCursor = mydb.getPID(referloc);
                        while (facilityCursor.moveToNext()) {
                            infertilty_dh = facilityCursor.getString(facilityCursor.getColumnIndex("pid"));
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        mydb = DBAdapter.getInstance(getApplicationContext());

        // Bank names for both autocompletes; picking a suggestion looks up its code.
        List<String> bankNames = getAllBankList();
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(
                EC_reg.this, android.R.layout.select_dialog_item,
                bankNames);
        actv = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView1);
        // Suggestions appear from the first typed character.
        actv.setThreshold(1);// will start working from first character
        actv.setAdapter(adapter5);
        actv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {


                // The chosen text is the bank name, and its bank_code becomes bank_name1. next1
                // repeats the lookup on the typed text, so a name typed without picking still
                // resolves when getBankCode finds it.
                String selection = actv.getText().toString();
                c = mydb.getBankCode(selection);
                if (c.moveToFirst()) {
                    bank_name1 = (c.getString(c.getColumnIndex("bank_code")));
                }

            }
        });

        mydb = DBAdapter.getInstance(getApplicationContext());

        actv1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView2);
        List<String> husbandBankNames = getAllBankList();
        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(
                this, android.R.layout.select_dialog_item,
                husbandBankNames);
        actv1.setThreshold(1);// will start working from first character
        actv1.setAdapter(adapter6);
        actv1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {


                String selection = actv1.getText().toString();
                c = mydb.getBankCode(selection);

                if (c.moveToFirst()) {
                    // Husband's bank code; saveData looks it up again from the typed text.
                    hbank_name1 = (c.getString(c.getColumnIndex("bank_code")));
                }

            }
        });


        // Sub-centre list, preselected with the name from the extras.
        subcenter = (Spinner) findViewById(R.id.subcenter);
        List<String> lables9 = mydb.getAllSubCentersVillageDets();

        ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables9);
        subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenterAdapter);
        try {

            // indexOf gives -1 when the name is not in the list; the try catches a failure of that
            // selection.
            int spinnerPosition = lables9.indexOf(subcenter1);
            subcenter.setSelection(spinnerPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // On a sub-centre choice, resolves its code; the second lookup overrides the first when it
        // finds a row. Then it reloads the village spinner for that code and tries to reselect the
        // current village.
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                c = mydb.getSubcenterCode(item);
                if (c.moveToFirst())
                {
                    healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));


                    subcenter1 = item;
                }
                c = mydb.getSubcenterCodeVillageDets(item);
                // all is kept when the sub-centre has no code row, and getAllVillageList then
                // returns the single entry All.
                String sub_code = "all";
                if (c.moveToFirst()) {

                    sub_code = c.getString(0);

                    healthsubfacility_code = c.getString(0);

                    subcenter1 = item;
                }

                // village is assigned later in onCreate. This works because spinner selection
                // callbacks are delivered after onCreate returns and the layout runs.
                List<String> lables10 = getAllVillageList(sub_code);

                ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(EC_reg.this,
                        android.R.layout.simple_spinner_item, lables10);

                // Drop down layout style - list view with radio button
                villageAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                village.setAdapter(villageAdapter);
                try {

                    // Reselects the village matching village_code in the new sub-centre, if that
                    // village is listed there.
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
        // Initial villages for the sub-centre code from the extras or the village details row.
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


        // On a village choice, stores its code in village1 and village_code, resolves the health
        // facility for the village and sub-centre, and rebuilds the ASHA list for the village.
        // When the village has no ASHA rows, the ASHA spinner loses its adapter.
        village.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Asha_lables.clear();
                String item = parent.getItemAtPosition(position).toString();


                c = mydb.getVillageCode(item);

                if (c.moveToFirst()) {
                    village1 = (c.getString(c.getColumnIndex("village_code")));
                    village_code = village1;
                    healthfacility_code = dbAdapter.getHealthFacilityCode(village1, healthsubfacility_code);


                }
                // c now holds the ASHA rows of the village and is read below to build the labels.
                c = mydb.getSelectAsha1(village1);
                try {
                    // Looks up the name of the ASHA chosen earlier. This lookup has its own cursor
                    // and closes it, so c, which holds the ASHA rows, stays open.
                    Cursor selectedAshaName = mydb.getSelectedAshaName(asha_id);


                    if (selectedAshaName != null && selectedAshaName.moveToFirst())
                        ashaName = selectedAshaName.getString(selectedAshaName.getColumnIndex("asha_name"));
                    selectedAshaName.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (c.moveToFirst()) {
                    do {
                        // Select is added first, but only once at least one ASHA row exists.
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


                } else {
                    // Without rows the spinner has no adapter, so next1 sees a null selection and
                    // asks for an ASHA.
                    asha.setAdapter(null);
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
                // Closes the shared cursor, which at this point holds the village's ASHA rows once
                // the village listener has run.
                if (c != null) {
                    c.close();
                }
                // the ASHA code is the text inside the last parentheses
                // The ASHA code is taken from the text after the last "(", so "Name(B)(77)" gives
                // "77" and a name containing brackets still works. The "Select" placeholder has no
                // "(", so asha_id becomes "Select" itself.
                String[] parts = item.split("\\(");
                int last = parts.length;
                asha_id = parts[last - 1];
                asha_id = asha_id.replace(")", "");

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // Bank name comes first. Focusing the branch, account or IFSC field while the bank name is
        // blank shows a toast and moves focus back to the bank name.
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


        // The IFSC field also requires the account number. When both are blank, focus ends on the
        // account number, the last request made.
        ifsc_code.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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


        // The husband's account and IFSC fields follow the same bank-name-first rule with actv1
        // and hacc_no.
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


        // Checks page one. The checks run in order, and the first failure shows its message and
        // stops: repeated account or Aadhaar halves, missing ASHA, missing or dot-leading name,
        // missing registration date, Aadhaar form and duplicates, name length, enrollment number,
        // date and time, age ranges, serial number and bank details. When all pass, page two is
        // shown.
        next1 = (Button) findViewById(R.id.next1);
        next1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // first and second halves of the Aadhaar number
                String pAdhar = "";
                String sAdhar = "";

                // Splits the wife's Aadhaar into its first and last six digits: 123456789012 gives
                // 123456 and 789012. A length up to 6 gives two empty halves, and lengths 7 to 11
                // give an empty second half.
                if (adhar.getText().toString().length() > 0) {

                    pAdhar = adhar.getText().toString();

                    try {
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
                    // The account number is split into two parts so that an account whose parts
                    // are the same number can be refused below.
                    String pAcc = acc_no.getText().toString();
                    if (pAcc.length() > 0) {
                        try {
                            // The first ten characters form the first part.
                            if (pAcc.length() > 10) {
                                accountNoPart1 = pAcc.substring(0, 10);
                            } else {
                                accountNoPart1 = pAcc.substring(0, pAcc.length() - 1);
                            }
                            // The second part of the account number is taken only for lengths 12
                            // to 20. For other lengths accountNoPart2 keeps whatever value it already had.
                            if (pAcc.length() > 11 && pAcc.length() < 21) {
                                accountNoPart2 = pAcc.substring(10, 20);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A bank name with no account number stops here with a message.
                        Toasty.normal(EC_reg.this, getString(R.string.lb_asp_pecacn), Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                // Maps the wife's account choice to Y or N; with neither checked, acc_details1
                // keeps its value.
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


                // Numeric values of the two account parts, 0 for an empty part. A non-numeric part
                // leaves 0 after the exception is logged.
                long chld_aadhar1 = 0, chld_aadhar2 = 0;
                try {
                    if (!accountNoPart1.matches("")) {
                        chld_aadhar1 = Long.parseLong(accountNoPart1);
                    }
                    if (!accountNoPart2.matches("")) {
                        chld_aadhar2 = Long.parseLong(accountNoPart2);
                    }
                } catch (Exception ae) {
                    ae.printStackTrace();
                }

                // Resolves the typed bank name; an unknown or empty name gives "0".
                c = mydb.getBankCode(actv.getText().toString());

                if (c.moveToFirst()) {
                    bank_name1 =
                            (c.getString(c.getColumnIndex("bank_code")));
                } else {
                    bank_name1 = "0";
                }

                // A blank serial number is filled with the EC count plus one, so 41 stored couples
                // give 42.
                if (rchID.getText().toString().equalsIgnoreCase("")) {
                    rchID.setText((Integer.parseInt(mydb.getTotalECCount()) + 1) + "");
                }

                // Ages are cut to whole years before comparison.
                int wageVal = (int) wage.getValue();

                int wmageVal = (int) wmage.getValue();


                // Equal parts are refused: 12345678901234567890 splits into 1234567890 and
                // 1234567890.
                if (!acc_no.getText().toString().matches("") &&
                        chld_aadhar1 == chld_aadhar2) {

                    Toasty.normal(EC_reg.this, getString(R.string.lb_asp_pecacn), Toast.LENGTH_LONG).show();
                    acc_no.requestFocus();
                } else if (!adhar.getText().toString().matches("") && pAdhar.equals(sAdhar)) {

                    // Equal Aadhaar halves, such as in 123456123456, are refused.
                    Toasty.normal(EC_reg.this, getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
                    adhar.requestFocus();
                } else if (asha.getSelectedItem() == null || asha.getSelectedItem().toString()
                        .equalsIgnoreCase("Select")) {

                    // Either the ASHA spinner has no list or its Select entry is still chosen.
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
                    // A name that is a dot or starts with one is refused.
                    wife_name.setError(Html
                            .fromHtml("<font color='white'>"
                                    + getResources().getString(
                                    R.string.EnterName)
                                    + "</font>"));

                    wife_name.requestFocus();

                    showAlert(getResources().getString(
                            R.string.EnterName));

                } else if (strsurvey == null) {
                    // strsurvey stays null until a registration date is accepted.
                    showAlert(getResources().getString(
                            R.string.msgRegDate));
                } else if (adhar_no.isChecked()
                        && adhar.getText().toString().startsWith("0")) {


                    // An Aadhaar starting with 0 is refused, and the cursor is moved to the first
                    // digit.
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

                    // An Aadhaar already stored for another couple is refused.
                    showAlert(getResources().getString(
                            R.string.lb_dpw_bae));

                } else if (wife_name.getText().toString().length() > 100) {
                    showAlert(getResources().getString(R.string.namegreater));
                } else if (enroll.isChecked()
                        && en_number.getText().toString().length() != 14) {
                    // An enrollment number must be exactly 14 characters; the next check refuses
                    // one that parses to zero.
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
                    // For example, 00000000000000 parses to 0.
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

                    // Enrollment needs both its date and its time.
                    showAlert(getResources().getString(
                            R.string.enrollment_no_detail));

                } else if (wageVal < 10 || wageVal > 49) {
                    // The wife's age must be 10 to 49; 50 is refused.
                    showAlert(getResources().getString(
                            R.string.msgAgeError));
                } else if (wmageVal != 0 && (wmageVal < 10 || wmageVal > 49)) {
                    // An age at marriage of 0 means unknown and skips the range check.
                    showAlert(getResources().getString(
                            R.string.msgMagError));
                } else if (wageVal < wmageVal) {
                    // The age at marriage cannot exceed the current age.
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

                    // With the account option yes, bank code, branch and account number are
                    // required.
                    showAlert(getResources().getString(
                            R.string.EnterBank));

                } else if (actv.getText().toString().trim().length() != 0
                        && bank_name1.equalsIgnoreCase("0")) {

                    // A typed bank name that did not resolve to a code is refused.
                    showAlert(getResources().getString(
                            R.string.EnterBank));
                }

                else if (actv.getText().toString().trim().length() != 0
                        && bank_name1.equalsIgnoreCase("0")) {

                    showAlert(getResources().getString(
                            R.string.EnterBank));

                } else {

                    // Switches to page two; nothing is saved yet.
                    LinearLayout1.setVisibility(View.GONE);
                    LinearLayout2.setVisibility(View.VISIBLE);
                }

            }
        });

        back2 = (Button) findViewById(R.id.back2);
        // Returns to page one and keeps everything entered.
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
        // Starts a barcode scan of any format with camera id 0, beeping on success; the result
        // arrives in onActivityResult.
        code_reader.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentIntegrator qrScan = new IntentIntegrator(EC_reg.this);
                qrScan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                qrScan.setPrompt("Scan");
                qrScan.setCameraId(0);
                qrScan.setBeepEnabled(true);
                qrScan.setBarcodeImageEnabled(false);
                qrScan.initiateScan();
            }
        });

        // Fills the husband's age at marriage from the years since the wife married. Wife 30,
        // married at 20, husband 35 gives 35 - (30 - 20) = 25, and a negative result is shown as
        // 0. Nothing happens while the wife's age at marriage is 0, and a husband age under 10
        // shows an alert.
        hmage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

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
        // Submit button of the second page.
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
     * True when the text holds at least one digit and one Latin letter. SBIN0001234 passes and
     * ABCDEFGHIJK fails; saveData applies it to non-empty IFSC fields.
     */
    public boolean isValid(String s) {
        return (s.matches(".*[0-9].*") && s.matches(".*[a-zA-Z].*"));
    }

	/**
	 * Checks page two, then writes the couple row and queues the couple XML. When a health ID was
	 * obtained, it also queues the health ID XMLs and records, then closes the form. Each failed
	 * check shows a message and returns before anything is written.
	 */
	@SuppressLint("NewApi")
	private void saveData(boolean flag) {
		SharedPreferences preferences = getSharedPreferences("MyPrefs",
				MODE_PRIVATE);

		// anm_id and the location codes are read again here, so the saved record uses the current
		// login and village details rather than the extras.
		anm_id = preferences.getString("subid", "");

		Cursor cur1 = mydb.getVillageDetails1();

		if (cur1.moveToFirst()) {

			state_code = cur1.getString(cur1.getColumnIndex("State_Code"));
			district_code = cur1.getString(cur1.getColumnIndex("District_Code"));
			healthblock_code = cur1.getString(cur1.getColumnIndex("HealthBlock_Code"));
			HealthFacility_Type = cur1.getString(cur1.getColumnIndex("HealthFacility_Type"));

			}
		cur1.close();

		// Facility and taluka codes for the chosen sub-centre and village replace the earlier
		// values when a row exists.
		Cursor cur2 = mydb.getVillageDetails(healthsubfacility_code, village_code);

		if (cur2 != null && cur2.moveToFirst()) {
			healthfacility_code = cur2.getString(cur2.getColumnIndex("HealthFacilty_Code"));
			taluka_code = cur2.getString(cur2.getColumnIndex("Taluka_Code"));
			
		}
		if (cur2 != null) {
			cur2.close();
		}
		// Wife and husband cannot share an Aadhaar number.
		if (!hadhar.getText().toString().matches("")
				&& !adhar.getText().toString().matches("")) {
			if (hadhar.getText().toString()
					.equals(adhar.getText().toString())) {
				Toasty.normal(this,
						getString(R.string.type_nsame), Toast.LENGTH_LONG)
						.show();
				hadhar.requestFocus();
				return;
			}
		}
		// First and last six digits of the husband's Aadhaar number
		String husbandAadhaar = hadhar.getText().toString();
		String adhar1;
		String adhar2;
		// Same six-digit split as in next1, applied to the husband's Aadhaar: 987654987654 gives
		// two equal halves and is refused further down.
		if (husbandAadhaar.length() > 0) {
			adhar1 = "";
			try {
				if (husbandAadhaar.length() > 6) {
					adhar1 = husbandAadhaar.substring(0, 6);
				} else
					adhar1 = "";
				if (husbandAadhaar.length() == 12) {
					adhar2 = husbandAadhaar.substring(6, 12);
				} else
					adhar2 = "";
			} catch (Exception ee) {
				adhar2 = "";
			}
		} else {
			adhar2 = "";
			adhar1 = "";
		}

		// If a husband's bank name is typed without an account number, the save stops. If the name
		// is not found, the user is warned and hbank_name1 becomes "0", which the check below rejects.
		if (!actv1.getText().toString().matches("")) {
			if (hacc_no.getText().toString().length() > 0) {
				cur2 = mydb.getBankCode(actv1.getText().toString());
				if (cur2.moveToFirst()) {
					hbank_name1 = cur2.getString(cur2.getColumnIndex("bank_code"));
				} else {
					hbank_name1 = "0";
					showAlert( getString(R.string.lb_asp_pecacn));

				}


			} else {
				showAlert(getString(R.string.lb_asp_pecacn));
				return;


			}
		}
		// cur2 is closed here whichever branch ran; it may hold the village cursor or the bank
		// cursor.
		if (cur2 != null) {
			cur2.close();
		}

		// Enrollment date and time, such as 2023-04-01 and 10:15:00, join into 2023-04-01
		// 10:15:00. A missing part appears as the text null, which is stripped from the XML later.
		if (!en_number.getText().toString().equalsIgnoreCase("")) {
			eidt = en_date1 + " " + en_time1;

		}

		if (!hen_number.getText().toString().equalsIgnoreCase("")) {
			heidt = hen_date1 + " " + hen_time1;

		}
		wife_name.getText().toString();
		// BPL choice: bpln gives 1, bply 2 and bplnk 99. With none checked, bpl1 stays null and
		// the check further down refuses the save.
		int selectedId = bpl.getCheckedRadioButtonId();

		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {
			case R.id.bpln:
				bpl1 = "1";
				break;
			case R.id.bplnk:
				bpl1 = "99";
				break;
			case R.id.bply:
				bpl1 = "2";
				break;
		}
		selectedId = hacc_details.getCheckedRadioButtonId();

		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {

			case R.id.hacc_detailsy:
				hacc_details1 = "Y";
				break;
			case R.id.hacc_detailsn:
				hacc_details1 = "N";
				break;
		}



		// Youngest child gender: boy gives M and girl F. With none checked, csex1 keeps its value.
		selectedId = csex.getCheckedRadioButtonId();
		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {
			case R.id.boy:
				csex1 = "M";
				break;
			case R.id.girl:
				csex1 = "F";
				break;
		}
		// Sterility answer Y or N; N by default.
		selectedId = sterile.getCheckedRadioButtonId();
		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {
			case R.id.steriley:
				sterile1 = "Y";
				break;
			case R.id.sterilen:
				sterile1 = "N";
				break;

		}

		final Pattern sPattern = Pattern.compile("^[0-9a-zA-Z]+$");
		String addressText= address.getText().toString();
		addressText = addressText.trim();

		// A husband Aadhaar whose two six-character halves match is refused.
		if (!hadhar.getText().toString().matches("")) {
			if (adhar1.equals(adhar2)) {
				Toasty.normal(this, getString(R.string.msgAdhar), Toast.LENGTH_LONG).show();
				this.hadhar.requestFocus();
				return;
			}
		}
		// With a husband and his account option yes, bank code, branch and account number are
		// required.
		if (!hna.isChecked() && hacc_detailsy.isChecked()) {
			if (hbank_name1.equalsIgnoreCase("0")
					|| hbranch_name.getText().toString()
					.equalsIgnoreCase("")
					|| hacc_no.getText().toString()
					.equalsIgnoreCase("")) {
				showAlert(getResources().getString(R.string.EnterBank));

				return;
			}
		}
		if (!hna.isChecked()
				&& hname.getText().toString().trim().equalsIgnoreCase("")) {
			String text2 = "<font color='white'>"
					+ getResources().getString(
							R.string.EnterName)
					+ "</font>";
			hname.setError(Html.fromHtml(text2));

			hname.requestFocus();
			showAlert(getResources().getString(
					R.string.EnterName));
			return;
		}
		
		

		// A husband must have a nonzero age.
		if (!hna.isChecked() && hage.getValue() == 0) {
			showAlert(getResources().getString(R.string.husage));

			return;
		}
		// A sterility yes needs a referral choice.
		if ((sterile1.equalsIgnoreCase("Y") && refer1
				.equalsIgnoreCase("0"))) {
			showAlert(getResources().getString(
					R.string.ref_facility));

			return;
		}
		// Referral codes 1 and 99 need text while the free-text row is visible.
		if ((refer1.equalsIgnoreCase("1") || refer1
				.equalsIgnoreCase("99"))
				&& lay_referother.getVisibility() == View.VISIBLE) {

			if (referother.getText().toString().

					trim().length() == 0) {
				showAlert(getResources().getString(R.string.ref_location));
				return;
			}
		}
		// Code 5 with no resolved location needs free text while its row is visible.
		if ((refer1.equalsIgnoreCase("5") && infertilty_dh
				.equalsIgnoreCase("0")
				&& lay_referother.getVisibility() == View.VISIBLE)) {

			if (referother.getText().toString().trim().length() == 0) {
				showAlert(getResources().getString(R.string.lb_dpw_psrl));
				return;
			}
		}

		// The address is required after trimming, and it cannot start with a dot, comma, slash or
		// dash.
		if (addressText.equalsIgnoreCase("")) {
			String text = "<font color='white'>"
					+ getResources().getString(
							R.string.EnterAddress)
					+ "</font>";
			address.setError(Html.fromHtml(text));

			showAlert(getResources().getString(
					R.string.EnterAddress));
			address.requestFocus();
			return;
		}

		if ((addressText.startsWith("."))|| (addressText.startsWith(","))
				||(addressText.startsWith("/"))||(addressText.startsWith("-"))) {
			String text = "<font color='white'>"
					+ getResources().getString(
							R.string.properEnterAddress)
					+ "</font>";
			address.setError(Html.fromHtml(text));
			showAlert(getResources().getString(
					R.string.properEnterAddress));
			address.requestFocus();
			
			return;
		}

		// The owner code 0 is refused.
		if (whose_mobile1.equalsIgnoreCase("0")) {
			showAlert(getResources().getString(R.string.msgWhoseMo));
			return;
		}
		// Mobile numbers must start with 6, 7, 8 or 9 and have exactly 10 characters after
		// trimming.
		if (!this.mobile
				.getText().toString().startsWith("6")
				&& !this.mobile
				.getText().toString().startsWith("7")
				&& !this.mobile
				.getText().toString().startsWith("8")
				&& !this.mobile
				.getText().toString().startsWith("9")) {
			this.mobile.requestFocus();
			String text4 = "<font color='white'>"
					+ getResources().getString(
							R.string.MobileMsg)
					+ "</font>";
			this.mobile.setError(Html
					.fromHtml(text4));

			showAlert(getResources().getString(
					R.string.MobileMsg));
			return;
		}

		if (this.mobile.getText().toString()
				.trim().length() != 10) {

			this.mobile.requestFocus();
			String text2 = "<font color='white'>"
					+ getResources().getString(
							R.string.MobileMsg)
					+ "</font>";
			this.mobile.setError(Html
					.fromHtml(text2));

			showAlert(getResources().getString(
					R.string.MobileMsg));
			return;
		}
		// Numbers made of one repeated digit, 6666666666 to 9999999999, are refused.
		if (this.mobile.getText().toString()
				.equalsIgnoreCase("7777777777")) {
			showAlert(getResources().getString(R.string.lb_crg_pecmn));
			return;
		}
		if (this.mobile.getText().toString()
				.equalsIgnoreCase("8888888888")) {
			showAlert(getResources().getString(R.string.lb_crg_pecmn));
			return;
		}
		if (this.mobile.getText().toString()
				.equalsIgnoreCase("9999999999")) {
			showAlert(getResources().getString(R.string.lb_crg_pecmn));
			return;
		}
		if (this.mobile.getText().toString()
				.equalsIgnoreCase("6666666666")) {
			showAlert(getResources().getString(R.string.lb_crg_pecmn));
			return;
		}

		// With a husband and the Aadhaar option chosen, his Aadhaar must have 12 characters.
		if (!hna.isChecked()
				&& hadhar_no.isChecked()) {

			if (hadhar.getText().toString()
					.length() != 12) {
				String text2 = "<font color='white'>"
						+ getResources().getString(
								R.string.msgAdhar)
						+ "</font>";
				hadhar.setError(Html.fromHtml(text2));
				hadhar.requestFocus();
				showAlert(getResources().getString(
						R.string.msgAdhar));
				return;
			}
		}
		 // Husband enrollment needs 14 characters, a nonzero first ten, and a date and time.
		 if (henroll
				.isChecked() && hen_number.getText().toString().length() != 14) {
			 String text = "<font color='white'>"
						+ getResources().getString(
								R.string.msgenroll)
						+ "</font>";
			 hen_number.setError(Html
						.fromHtml(text));
			 
			 hen_number.requestFocus();
			 showAlert(getResources().getString(
						R.string.msgenroll));
			return;

		}
		 if(henroll
				.isChecked()&& hen_number.getText().toString().length() == 14)
		{
			// For example, 00000000001234 is refused because its first ten characters parse to 0.
			if (hen_number.getText().toString().length() > 0 && Long.parseLong(hen_number.getText().toString().trim().substring(0, 10))==0)
			{
				String text = "<font color='white'>"
						+ getResources().getString(
								R.string.msgenroll)
						+ "</font>";
				hen_number.setError(Html
						.fromHtml(text));
				hen_number.requestFocus();
				showAlert(getResources().getString(
						R.string.msgenroll));
			return;	
			}
		}
		 
		if( henroll
				.isChecked()
				&& (hen_date.getText().toString().trim().length()==0 ||  hen_time.getText().toString().trim().length()==0) )
		{
			
			showAlert(getResources().getString(
					R.string.enrollment_no_detail));
			return;
		}

		// No BPL option chosen.
		if (bpl1 == null) {
			showAlert(getResources().getString(
					R.string.msgBPL));
			return;
		}
		// Live sons plus daughters cannot exceed those born: with 2 sons and 1 daughter born, 3
		// sons and 1 daughter alive is refused because 4 > 3.
		if (((float) son.getValue() + (float) daughter
				.getValue()) > (son_born1 + daughter_born1)) {
			showAlert(getResources().getString(
					R.string.msgChlildcal));
			return;
		}
		// Any live child requires the youngest child's gender.
		if ((son.getValue() > 0 || daughter
				.getValue() > 0)
				&& csex1.equalsIgnoreCase("")) {
			showAlert(getResources().getString(
					R.string.lb_dpw_peycs));
			return;
		}
		// Any live child requires an age for the youngest, in months or in years.
		if (((float) son.getValue() > 0 || (float) daughter
				.getValue() > 0)
				&& ((float) amonth.getValue() == 0
						&& (float) ayear.getValue() == 0)) {
			showAlert(getResources().getString(R.string.child_young_age));
			return;
		}
		// An age for the youngest child without any live child is refused.
		if ((float) son.getValue() == 0
				&& (float) daughter.getValue() == 0
				&& ((float) amonth.getValue() > 0 || (float) ayear
						.getValue() > 0)) {
			showAlert(getResources().getString(R.string.live_childnew));
			return;
		}
		
		// The gender must match a nonzero live count, so M with no live sons or F with no live
		// daughters is refused.
		if ((float) son.getValue() == 0
				&& csex1.equalsIgnoreCase("M")) {
			showAlert(getResources().getString(
					R.string.lb_dpw_pecycs));
			return;
		}
		if ((float) daughter.getValue() == 0
				&& csex1.equalsIgnoreCase("F")) {
			showAlert(getResources().getString(
					R.string.lb_dpw_pecycs));
			return;
		}
		
		
		// The youngest child's age in years cannot exceed the wife's age minus 10; a wife of 25
		// allows up to 15.
		if ((float) ayear.getValue() != 0
				&& (float) ayear.getValue() > ((float) wage
						.getValue() - 10)) {
			showAlert(getResources().getString(R.string.gap));
			return;
		}
		// A nonzero husband age must be 10 to 99.
		if ((float) hage.getValue() != 0
				&& ((float) hage.getValue() > 99 || (float) hage
						.getValue() < 10)) {
			showAlert(getResources().getString(
					R.string.bet_age_husband));
			return;
		}
		// A typed husband bank name must resolve to a code.
		if (actv1.getText().toString().trim().length() != 0) {
			if (hbank_name1.equalsIgnoreCase("0")) {
				showAlert(getResources()
						.getString(R.string.EnterBank));
				return;
			}
		}
		
		
		// Live counts by sex cannot exceed the born counts.
		if (((float) son.getValue() > son_born1)) {
			showAlert(getResources().getString(
					R.string.no_live_child));
			return;
		}
		if (((float) daughter.getValue() > daughter_born1)) {
			showAlert(getResources().getString(
					R.string.no_live_child));
			return;
		}


		
		// With sterility yes and a location list shown, Select is not accepted as the location.
		if (steriley.isChecked()
				&& !refer1.equalsIgnoreCase("0")
				&& lay_refer_loc.getVisibility() == View.VISIBLE) {
			if (refer_loc.getSelectedItem().toString()
					.equalsIgnoreCase("Select")) {
				showAlert(getResources().getString(
						R.string.ex_ref));
				return;

			}
		}
		
		// A non-empty IFSC must mix letters and digits.
		if (ifsc_code.getText().toString().trim()
				.length() > 0) {
			if (!isValid(ifsc_code.getText().toString()
					.trim())) {
				showAlert(getResources().getString(
								R.string.ex_ifsc_code));
				return;

			}
		}
		if (hifsc_code.getText().toString().trim()
				.length() > 0) {
			if (!isValid(hifsc_code.getText().toString()
							.trim())) {
				showAlert(getResources().getString(
								R.string.ex_ifsc_code));
				return;

			}
		}
		// Disabled so a second tap does nothing while the duplicate check and save run. It is
		// enabled again only when a duplicate is found; otherwise the form finishes.
		next2.setClickable(false);
		// A couple with the same wife name, husband name, mobile and registration date is refused.
		if (mydb.isECRecordExist(wife_name.getText().toString().trim(), hname.getText().toString().trim(),
				this.mobile.getText().toString(), strsurvey)) {
			next2.setClickable(true);
			AppUtils.showAlertDialog(this, getString(R.string.ec_record_exist));
			return;
		}
		// Caste: sc gives 1, st 2, obc 3 and other1 99; 0 when nothing is chosen.
		selectedId = caste.getCheckedRadioButtonId();

		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {

			case R.id.sc:
				caste1 = "1";
				break;
			case R.id.st:
				caste1 = "2";
				break;
			case R.id.obc:
				caste1 = "3";
				break;
			case R.id.other1:
				caste1 = "99";
				break;

		}

		// ec_no joins the value from AllConstants.getAppVersionForMobileId, the state code, the
		// ANM id and the next EC count. State 09, ANM 1234 and 41 stored couples give that value
		// followed by 09123442.
		int totalECCount = Integer.parseInt(mydb.getTotalECCount()) + 1;
		ec_no = AllConstants.getAppVersionForMobileId(this) + state_code + anm_id + totalECCount;

		// Stores the couple locally before anything is queued; ages and counts are stored as float
		// text such as 25.0.
		mydb.insertEcs(
				ec_no,
				distt1,
				block1,
				chc1,
				subcenter1,
				village1,
				strsurvey,
				wife_name.getText()
						.toString().trim(),
				Float.toString((float) wage.getValue()),
				hname.getText()
						.toString().trim(),
				Float.toString((float) hage.getValue()),
				address.getText()
						.toString().trim(),
				mobile.getText()
						.toString(), caste1, religion1, "0",
				bpl1,
				Float.toString((float) son
						.getValue()),
				Float.toString((float) daughter
						.getValue()),
				Float.toString((float) ayear
						.getValue()),
				Float.toString((float) amonth
						.getValue()), delivery1,
				ds.getDelivery_date(),
				ds
						.getDelivery_place(),
				ds
						.getDelivery_man(),
				ds
						.getAnc_checkup(),
				ds.getJssy(),
				ds
						.getDelivery_result(),
				cdeath1, csex1,
				pregnant1,
				ds.getBaby(),
				ds.getWhen(),
				ds
						.getFamily_planning(),
				fplanning1,
				ds.getWhy(),
				ds
						.getFuture_family_planning(),
				strlmp, mcts_id
						.getText()
						.toString(),
				adhar.getText()
						.toString(),
				hadhar.getText()
						.toString(), asha_id,
				_id, rchID.getText()
						.toString(), bank_name1,
				branch_name.getText()
						.toString(), acc_no
						.getText().toString(),
				ifsc_code.getText()
						.toString(),
				whose_mobile1,
				financial_year, hbank_name1,
				hbranch_name.getText()
						.toString(), hacc_no
						.getText().toString(),
				hmage.getText()
						.toString(), (String) son_born
						.getSelectedItem(),
				(String) daughter_born
						.getSelectedItem(), Float
						.toString((float) wmage
								.getValue()),
				hifsc_code.getText()
						.toString(), "0", healthsubfacility_code, "4", ecDob);


		// The couple XML is sent in two parts, split at the registration number
		String data = "<ecxml><coupleEntryList><Whose_mobile>"
				+ whose_mobile1
				+ "</Whose_mobile><Taluka_Code>" + taluka_code + "</Taluka_Code><Rural_Urban>"
				+ "R"
				+ "</Rural_Urban>"
				+ "<Address>"
				+ xmlText(address.getText()
						.toString().trim())
				+ "</Address><Pregnant_test></Pregnant_test><Pregnant>N</Pregnant>"
				+ "<PW_IFSCCode>"
				+ xmlText(ifsc_code.getText()
						.toString())
				+ "</PW_IFSCCode><PW_BranchName>"
				+ xmlText(branch_name.getText()
						.toString())
				+ "</PW_BranchName>"
				+ "<Date_regis>"
				+ strsurvey
				+ "</Date_regis><PW_AccNo>"
				+ xmlText(acc_no
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: acc_no.getText()
								.toString())
				+ "</PW_AccNo>" + "<EID>"
				+ Long.parseLong(en_number
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: en_number.getText()
								.toString())
				+ "</EID>" + "<EIDT>"
				+ eidt
				+ "</EIDT>"
				+ "<PW_AadhaarLinked>"
				+ "</PW_AadhaarLinked><Name_wife>"
				+ xmlText(wife_name.getText()
						.toString())
				+ "</Name_wife><Name_husband>"
				+ xmlText(hname.getText()
						.toString().trim())
				+ "</Name_husband>"
				+ "<Financial_Yr>" + financial_year
				+ "</Financial_Yr><Flag>false</Flag>" + "<Mobile_no>"
				+ xmlText(mobile.getText()
						.toString())
				+ "</Mobile_no><Landline_no>" + ""
				+ "</Landline_no>"
				+ "<Infertility_refer>"
				+ xmlText(referother.getText()
						.toString())
				+ "</Infertility_refer><Identity_number></Identity_number>"
				+ "<ID_No>"
				+ "</ID_No>" + "<Husband_IFSCCode>"
				+ xmlText(hifsc_code.getText()
						.toString())
				+ "</Husband_IFSCCode>"
				+ "<Husband_AadhaarLinked>"
				+ "</Husband_AadhaarLinked><Husband_AccNo>"
				+ xmlText(hacc_no
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: hacc_no.getText()
								.toString())
				+ "</Husband_AccNo>"
				+ "<Husband_BranchName>"
				+ xmlText(hbranch_name.getText()
						.toString())
				+ "</Husband_BranchName>" + "<Aadhar_No>"
				+ Long.parseLong(adhar
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: adhar.getText()
								.toString())
				+ "</Aadhar_No>" + "<HusbandAadhaar_no>"
				+ Long.parseLong(hadhar
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: hadhar.getText()
								.toString())
				+ "</HusbandAadhaar_no>"
				+ "<Registration_no>";

		// Second half of the couple XML, opening by closing the Registration_no element that data
		// leaves open; both halves go to sendGPRSNICreg_new in one call. Financial_Year carries
		// the first four characters of financial_year, so 2024-25 gives 2024.
		String dataTail = "</Registration_no>"
				+ "<Register_srno>"
				+ xmlText(rchID.getText()
						.toString())
				+ "</Register_srno>"
                + "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>"
                + "<Identity_type>" + "0" + "</Identity_type>"
				+ "<InfertilityOption>" + refer1
				+ "</InfertilityOption>"+
				"<InfertilityReferDH>"+infertilty_dh+"</InfertilityReferDH>"
				+ "<HealthFacility_Type>"+HealthFacility_Type+"</HealthFacility_Type>"
				+ "<Infertility_status>" + sterile1
				+ "</Infertility_status>"

				+ "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>"
				+ "<Male_child_born>"
                + String.valueOf(son_born1)
				+ "</Male_child_born>"
				+ "<Male_child_live>" + String
                .valueOf(Math.round(son
						.getValue()))
				+ "</Male_child_live>"
				+ "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>"
                + "<Financial_Year>" + financial_year.substring(0, 4) + "</Financial_Year>"
                + "<Female_child_live>" + String
				.valueOf(Math.round(daughter
						.getValue()))
				+ "</Female_child_live>"
				+ "<Female_child_born>" + String
                .valueOf(daughter_born1)
				+ "</Female_child_born>"
                + "<District_Code>" + district_code + "</District_Code>"
                + "<PW_BankID>" + bank_name1
				+ "</PW_BankID>"
                + "<Created_By>" + anm_id + "</Created_By>"
				+ "<Caste>" + caste1 + "</Caste>" + "<Case_no>"
                + "1"
                + "</Case_no>" + "<BPL_APL>" + bpl1
				+ "</BPL_APL>"
				+ "<Hus_current_age>"
				+ String.valueOf(Math
						.round(hage.getValue()))
				+ "</Hus_current_age>"
				+ "<Hus_marry_age>"
				+ Long.parseLong(hmage
                .getText().toString()
                .equalsIgnoreCase("") ? "0"
						: hmage.getText()
								.toString())
				+ "</Hus_marry_age>"
				+ "<Religion_Code>" + religion1 + "</Religion_Code><Husband_BankID>" + hbank_name1
				+ "</Husband_BankID>" + "<Mobile_ID>" + ec_no
				+ "</Mobile_ID><State_Code>" + state_code
				+ "</State_Code><ASHA_ID>" + asha_id
				+ "</ASHA_ID><Village_Code>"
                + village1
                + "</Village_Code><ANM_ID>" + anm_id
				+ "</ANM_ID><Wife_current_age>"
				+ String.valueOf(Math
						.round(wage.getValue()))
				+ "</Wife_current_age><Wife_marry_age>"
				+ String
                .valueOf(Math.round(wmage
						.getValue()))
				+ "</Wife_marry_age><Young_child_age_month>"
				+ String.valueOf(Math
                .round(amonth.getValue()))
				+ "</Young_child_age_month><Young_child_age_year>"
				+ String.valueOf(Math
                .round(ayear.getValue()))
				+ "</Young_child_age_year>"
                + "<Young_child_gender>" + csex1
				+ "</Young_child_gender>" + "<Husband_EID>"
				+ Long.parseLong(hen_number
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: hen_number.getText()
								.toString())
				+ "</Husband_EID>"
				+ " <Husband_EIDT>" + heidt + "</Husband_EIDT>"
                + " <Mode>" + "1" + "</Mode>"
                + "<Wife_DOB>" + ecDob + "</Wife_DOB>"
                + "  " +
				"</coupleEntryList> </ecxml>";



		// Every occurrence of the text null is removed, so unset values such as a null code, or a
		// null returned by xmlText, become empty elements.
		String temp1 = data;
		temp1 = temp1.replace("null", "");
		data = temp1;

		temp1 = dataTail;
		temp1 = temp1.replace("null", "");
		dataTail = temp1;

		Toasty.normal(getApplicationContext(),
				getResources().getString(R.string.regAlert),
				Toast.LENGTH_SHORT).show();

		// Queues the couple XML under SetXmlEC with the new ec_no.
		mydb.sendGPRSNICreg_new(data, dataTail, 0, ec_no, "0",
				"SetXmlEC", "1", state_code, 1);

		// Health ID part. A failure here, such as unparseable JSON or a missing birth field, is
		// logged, and the couple record already queued stays.
		try {


			Gson gson = new Gson();

			// Health ID created with Aadhaar
			if (hi_type==1){

				// hi_type 1: the response of the create health ID flow.
				responseHealthIdWithAadhaar = gson.fromJson(responseData, new TypeToken<ResponseHealthIdWithAadhaar>() {
				}.getType());

				// The birth date is padded to yyyy-MM-dd: year 1995, month 3 and day 7 give
				// 1995-03-07.
				String dirtyString = responseHealthIdWithAadhaar.getYearOfBirth()+
						"-" +String.format("%02d",Integer.parseInt(responseHealthIdWithAadhaar.getMonthOfBirth()))+
						"-" + String.format("%02d",Integer.parseInt(responseHealthIdWithAadhaar.getDayOfBirth()));

				// aadhar_existing is 1 for a new health ID and 0 otherwise.
				String registration_existing = "1";
				if (!responseHealthIdWithAadhaar.isNewl()){

					registration_existing = "0";
				}
				String mobile = "";
				if (responseHealthIdWithAadhaar.getMobile()!=null && !responseHealthIdWithAadhaar.getMobile().equals("")){

					mobile =  responseHealthIdWithAadhaar.getMobile();
				}


				String first_name = "";
				if (responseHealthIdWithAadhaar.getFirstName()!=null && !responseHealthIdWithAadhaar.getFirstName().equals("")) {
					first_name = responseHealthIdWithAadhaar.getFirstName();
				}


				String middle_name = "";
				if (responseHealthIdWithAadhaar.getMiddleName()!=null && !responseHealthIdWithAadhaar.getMiddleName().equals("")) {
					middle_name = responseHealthIdWithAadhaar.getMiddleName();
				}


				String lastname = "";
				if (responseHealthIdWithAadhaar.getLastName()!=null && !responseHealthIdWithAadhaar.getLastName().equals("")) {
					lastname = responseHealthIdWithAadhaar.getLastName();
				}


				// District code 0 when the response has none.
				String mdds_district_code = "0";
				if (responseHealthIdWithAadhaar.getDistrictCode()!=null && !responseHealthIdWithAadhaar.getDistrictCode().equals("")){

					mdds_district_code = responseHealthIdWithAadhaar.getDistrictCode();
				}



				// Registration XML for the national health ID service, marked C for created. It
				// carries the token and a match score of 100, and its text fields pass through
				// xmlText.
				String xml_registration = "<MRXml><SetXmlUHID_National><state_code>" + responseHealthIdWithAadhaar.getStateCode()+
						"</state_code><mdds_district_code>" + mdds_district_code +
						"</mdds_district_code><registration_no>############"+
						"</registration_no><pre_registration_id>0</pre_registration_id>"+
						"<healthnumber>" +responseHealthIdWithAadhaar.getHealthIdNumber()+
						"</healthnumber><healthid>"+ healthId +
						"</healthid><name_pw>"+ xmlText(responseHealthIdWithAadhaar.getName()) +
						"</name_pw><firstname>"+ xmlText(first_name) +  "</firstname>"+
						"<middlename>"+ xmlText(middle_name) +"</middlename><lastname>"+ xmlText(lastname) +"</lastname>"+
						"<birth_date>"+ dirtyString +"</birth_date><gender>"+ responseHealthIdWithAadhaar.getGender() +"</gender>"+
						"<mobile_no>"+ mobile +
						"</mobile_no><pin_code>"+ responseHealthIdWithAadhaar.getPincode() +
						"</pin_code><address>" + xmlText(addressGetAbha) +
						"</address><ip_address>"+ ipAddressUtils.getIPAddress(true)+
						"</ip_address><created_existing>C</created_existing>" +
						"<token_id>"+txnId +
						"</token_id>"+"<name_match_score>"+ "100" +
						"</name_match_score>"+"<aadhar_existing>"+registration_existing +
						"</aadhar_existing>"+
						"<name_pw_rch>"+ xmlText(wife_name.getText().toString().trim()) +
						"</name_pw_rch><birth_date_rch>"+ womanDob +
						"</birth_date_rch><address_rch>" +
						xmlText(address.getText().toString().trim()) +
						"</address_rch>" +
						"<consent></consent>"+
						"<consent_userid></consent_userid>" +
						"<state_code_rch>"+ state_code +
						"</state_code_rch><district_code_rch>"+ district_code +
						"</district_code_rch><healthblock_code_rch>"+ healthblock_code +
						"</healthblock_code_rch><healthfacility_code_rch>"+healthfacility_code +
						"</healthfacility_code_rch><healthsubfacility_code_rch>"+ healthsubfacility_code+
						"</healthsubfacility_code_rch><village_code_rch>"+ village_code +
						"</village_code_rch><aadhar_demo_auth>0</aadhar_demo_auth>"+
						"</SetXmlUHID_National></MRXml>";

				// Update XML with the name as entered in this form and the birth date from the
				// health ID.
				String xml_update = "<MRXml><SetXmlUHID_Update><state_code>"+ state_code +
						"</state_code><district_code>"+ district_code +
						"</district_code><registration_no>############" +
						"</registration_no><healthnumber>"+ responseHealthIdWithAadhaar.getHealthIdNumber()+
						"</healthnumber><healthid>"+healthId+
						"</healthid><ip_address>"+ ipAddressUtils.getIPAddress(true) +
						"</ip_address>"+
						"<name_as_abha>"+ xmlText(wife_name.getText().toString().trim())+
						"</name_as_abha><dob_as_abha>"+ dirtyString+
						"</dob_as_abha><mobile_no_as_abha>"+mobile+
						"</mobile_no_as_abha><name_match_score_as_abha>"+"100"+
						"</name_match_score_as_abha>"+
						"</SetXmlUHID_Update></MRXml>";

				// Both XMLs are queued together, with the two endpoint names joined by a slash.
				mydb.sendGPRSNICreg_new(
						xml_registration,
						xml_update,
						0,
						ec_no,
						"0",
						AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI, "61",state_code,1);

				// Local health ID record, marked Pending and tied to ec_no.
				mydb.insertHealthIdData(responseHealthIdWithAadhaar,
						null,null,
						"0",ec_no,
						true,
						currentDate,
						currentDate,
						100.0,
						ec_no,
						"0","Pending",
						healthId,
						healthIdNumber,
						wife_name.getText().toString(),
						address.getText().toString().trim(),
						womanDob,
						ipAddressUtils.getIPAddress(true),state_code,district_code,
						healthblock_code,healthfacility_code,healthsubfacility_code,
						village_code,"0");

				// In this branch only an existing Aadhaar-based ID is logged here; the other two
				// branches log every case.
				if (registration_existing.equals("0")){


					mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode,
							"0",healthIdNumber, Integer.parseInt(registration_existing),
							currentDate, ipAddress, 3,
							healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,village_code,
							"0");
				}

				// Writes mobile, address and birth date onto the stored couple row.
				mydb.insertEcsTableDataByEcNo(ec_no,this.mobile.getText().toString(),address.getText().toString(),womanDob);

			}

			// Linked existing health ID profile
			else if (hi_type == 2){

				// hi_type 2: a linked existing profile. Its XMLs match those of hi_type 1 except
				// for created_existing E and the response type.
				responseLinkProfile = gson.fromJson(responseData, new TypeToken<ResponseLinkProfile>() {
				}.getType());


				// The same padded birth date as in the first branch: 1988, 12 and 1 give
				// 1988-12-01.
				String dirtyString = responseLinkProfile.getYearOfBirth()+
						"-" +String.format("%02d",Integer.parseInt(responseLinkProfile.getMonthOfBirth()))+"-" + String.format("%02d",Integer.parseInt(responseLinkProfile.getDayOfBirth()));


				String registration_existing = "1";
				// isNewId decides aadhar_existing here, as isNewl does in the other branches.
				if (!responseLinkProfile.isNewId()){

					registration_existing = "0";
				}

				String mobile = "";
				if (responseLinkProfile.getMobile()!=null && !responseLinkProfile.getMobile().equals("")){

					mobile =  responseLinkProfile.getMobile();
				}

				String first_name = "";
				if (responseLinkProfile.getFirstName()!=null && !responseLinkProfile.getFirstName().equals("")) {
					first_name = responseLinkProfile.getFirstName();
				}

				String middle_name = "";
				if (responseLinkProfile.getMiddleName()!=null && !responseLinkProfile.getMiddleName().equals("")) {
					middle_name = responseLinkProfile.getMiddleName();
				}


				String lastname = "";
				if (responseLinkProfile.getLastName()!=null && !responseLinkProfile.getLastName().equals("")) {
					lastname = responseLinkProfile.getLastName();
				}


				String mdds_district_code = "0";
				if (responseLinkProfile.getDistrictCode()!=null && !responseLinkProfile.getDistrictCode().equals("")){

					mdds_district_code = responseLinkProfile.getDistrictCode();
				}


				String xml_registration = "<MRXml><SetXmlUHID_National><state_code>" + responseLinkProfile.getStateCode()+
						"</state_code><mdds_district_code>" + mdds_district_code +
						"</mdds_district_code><registration_no>############"+
						"</registration_no><pre_registration_id>0</pre_registration_id>"+
						"<healthnumber>" +responseLinkProfile.getHealthIdNumber()+
						"</healthnumber><healthid>"+ healthId +
						"</healthid><name_pw>"+ xmlText(responseLinkProfile.getName()) +
						"</name_pw><firstname>"+ xmlText(first_name) +  "</firstname>"+
						"<middlename>"+ xmlText(middle_name) +"</middlename><lastname>"+ xmlText(lastname) +"</lastname>"+
						"<birth_date>"+ dirtyString +"</birth_date><gender>"+ responseLinkProfile.getGender() +"</gender>"+
						"<mobile_no>"+ mobile +
						"</mobile_no><pin_code>"+ responseLinkProfile.getPincode() +
						"</pin_code><address>" + xmlText(addressGetAbha) +
						"</address><ip_address>"+ ipAddressUtils.getIPAddress(true)+
						"</ip_address><created_existing>E</created_existing>" +
						"<token_id>"+txnId +
						"</token_id>"+"<name_match_score>"+ "100" +
						"</name_match_score>"+"<aadhar_existing>"+registration_existing +
						"</aadhar_existing>"+
						"<name_pw_rch>"+ xmlText(wife_name.getText().toString().trim()) +
						"</name_pw_rch><birth_date_rch>"+ womanDob +
						"</birth_date_rch><address_rch>" +
						xmlText(address.getText().toString().trim()) +
						"</address_rch>" +
						"<consent></consent>"+
						"<consent_userid></consent_userid>" +
						"<state_code_rch>"+ state_code +
						"</state_code_rch><district_code_rch>"+ district_code +
						"</district_code_rch><healthblock_code_rch>"+ healthblock_code +
						"</healthblock_code_rch><healthfacility_code_rch>"+healthfacility_code +
						"</healthfacility_code_rch><healthsubfacility_code_rch>"+ healthsubfacility_code+
						"</healthsubfacility_code_rch><village_code_rch>"+ village_code +
						"</village_code_rch><aadhar_demo_auth>0</aadhar_demo_auth>"+
						"</SetXmlUHID_National></MRXml>";

				String xml_update = "<MRXml><SetXmlUHID_Update><state_code>"+ state_code+
						"</state_code><district_code>"+ district_code +
						"</district_code><registration_no>############" +
						"</registration_no><healthnumber>"+ responseLinkProfile.getHealthIdNumber()+
						"</healthnumber><healthid>"+healthId+
						"</healthid><ip_address>"+ ipAddressUtils.getIPAddress(true) +
						"</ip_address>"+
						"<name_as_abha>"+ xmlText(wife_name.getText().toString().trim())+
						"</name_as_abha><dob_as_abha>"+ dirtyString+
						"</dob_as_abha><mobile_no_as_abha>"+mobile+
						"</mobile_no_as_abha><name_match_score_as_abha>"+"100"+
						"</name_match_score_as_abha>"+
						"</SetXmlUHID_Update></MRXml>";

				// Queued under the same pair of endpoint names as the first branch.
				mydb.sendGPRSNICreg_new(
						xml_registration,
						xml_update,
						0,
						ec_no,
						"0",
						AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI, "61",state_code,1);

				// The linked profile goes in the second slot of insertHealthIdData, with the other
				// two response slots null.
				mydb.insertHealthIdData(null,
						responseLinkProfile,null,
						"0",ec_no,
						true,
						currentDate,
						currentDate,
						100.0,
						ec_no,
						"0","Pending",
						healthId,
						healthIdNumber,
						wife_name.getText().toString(),
						address.getText().toString().trim(),
						womanDob,
						ipAddressUtils.getIPAddress(true),state_code,district_code,
						healthblock_code,healthfacility_code,healthsubfacility_code,
						village_code,"0");

				// Logged whether the ID is new or existing.
				mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode,
						"0",healthIdNumber, Integer.parseInt(registration_existing),
						currentDate, ipAddress, 3,
						healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,village_code,
						"0");

				// Same update of the stored couple row as in the first branch.
				mydb.insertEcsTableDataByEcNo(ec_no,this.mobile.getText().toString(),address.getText().toString(),womanDob);
			}
			// Health ID through demographic authentication with Aadhaar
			else if (hi_type==3){


				// hi_type 3: demographic authentication. token_id is empty and aadhar_demo_auth is
				// 1, and the local record and the log pass 1 as their last argument.
				demoAuthResponseWithAadhaar = gson.fromJson(responseData, new TypeToken<DemoAuthResponseWithAadhaar>() {
				}.getType());


				// Birth date padded the same way as in the other branches.
				String dirtyString = demoAuthResponseWithAadhaar.getYearOfBirth()+
						"-" +String.format("%02d",Integer.parseInt(demoAuthResponseWithAadhaar.getMonthOfBirth()))+
						"-" + String.format("%02d",Integer.parseInt(demoAuthResponseWithAadhaar.getDayOfBirth()));

				String registration_existing = "1";
				if (!demoAuthResponseWithAadhaar.isNewl()){

					registration_existing = "0";
				}


				String mobile = "";
				if (demoAuthResponseWithAadhaar.getMobile()!=null && !demoAuthResponseWithAadhaar.getMobile().equals("")){

					mobile =  demoAuthResponseWithAadhaar.getMobile();
				}


				String first_name = "";
				if (demoAuthResponseWithAadhaar.getFirstName()!=null && !demoAuthResponseWithAadhaar.getFirstName().equals("")) {
					first_name = demoAuthResponseWithAadhaar.getFirstName();
				}


				String middle_name = "";
				if (demoAuthResponseWithAadhaar.getMiddleName()!=null && !demoAuthResponseWithAadhaar.getMiddleName().equals("")) {
					middle_name = demoAuthResponseWithAadhaar.getMiddleName();
				}


				String lastname = "";
				if (demoAuthResponseWithAadhaar.getLastName()!=null && !demoAuthResponseWithAadhaar.getLastName().equals("")) {
					lastname = demoAuthResponseWithAadhaar.getLastName();
				}


				String mdds_district_code = "0";
				if (demoAuthResponseWithAadhaar.getDistrictCode()!=null && !demoAuthResponseWithAadhaar.getDistrictCode().equals("")){

					mdds_district_code = demoAuthResponseWithAadhaar.getDistrictCode();
				}


				// Marked E like the linked branch, with aadhar_demo_auth 1 instead of 0.
				String xml_registration = "<MRXml><SetXmlUHID_National><state_code>" + demoAuthResponseWithAadhaar.getStateCode()+
						"</state_code><mdds_district_code>" + mdds_district_code +
						"</mdds_district_code><registration_no>############"+
						"</registration_no><pre_registration_id>0</pre_registration_id>"+
						"<healthnumber>" +demoAuthResponseWithAadhaar.getHealthIdNumber()+
						"</healthnumber><healthid>"+ healthId +
						"</healthid><name_pw>"+ xmlText(demoAuthResponseWithAadhaar.getName()) +
						"</name_pw><firstname>"+ xmlText(first_name) +  "</firstname>"+
						"<middlename>"+ xmlText(middle_name) +"</middlename><lastname>"+ xmlText(lastname) +"</lastname>"+
						"<birth_date>"+ dirtyString +"</birth_date><gender>"+ demoAuthResponseWithAadhaar.getGender() +"</gender>"+
						"<mobile_no>"+ mobile +
						"</mobile_no><pin_code>"+ demoAuthResponseWithAadhaar.getPincode() +
						"</pin_code><address>" + xmlText(addressGetAbha) +
						"</address><ip_address>"+ ipAddressUtils.getIPAddress(true)+
						"</ip_address><created_existing>E</created_existing>" +
						"<token_id></token_id>"+"<name_match_score>"+ "100" +
						"</name_match_score>"+"<aadhar_existing>"+registration_existing +
						"</aadhar_existing>"+
						"<name_pw_rch>"+ xmlText(wife_name.getText().toString().trim()) +
						"</name_pw_rch><birth_date_rch>"+ womanDob +
						"</birth_date_rch><address_rch>" +
						xmlText(address.getText().toString().trim()) +
						"</address_rch>" +
						"<consent></consent>"+
						"<consent_userid></consent_userid>" +
						"<state_code_rch>"+ state_code +
						"</state_code_rch><district_code_rch>"+ district_code +
						"</district_code_rch><healthblock_code_rch>"+ healthblock_code +
						"</healthblock_code_rch><healthfacility_code_rch>"+healthfacility_code +
						"</healthfacility_code_rch><healthsubfacility_code_rch>"+ healthsubfacility_code+
						"</healthsubfacility_code_rch><village_code_rch>"+ village_code +
						"</village_code_rch><aadhar_demo_auth>1</aadhar_demo_auth>"+
						"</SetXmlUHID_National></MRXml>";

				String xml_update = "<MRXml><SetXmlUHID_Update><state_code>"+ state_code +
						"</state_code><district_code>"+ district_code +
						"</district_code><registration_no>############" +
						"</registration_no><healthnumber>"+ demoAuthResponseWithAadhaar.getHealthIdNumber()+
						"</healthnumber><healthid>"+healthId+
						"</healthid><ip_address>"+ ipAddressUtils.getIPAddress(true) +
						"</ip_address>"+
						"<name_as_abha>"+ xmlText(wife_name.getText().toString().trim())+
						"</name_as_abha><dob_as_abha>"+ dirtyString+
						"</dob_as_abha><mobile_no_as_abha>"+mobile+
						"</mobile_no_as_abha><name_match_score_as_abha>"+"100"+
						"</name_match_score_as_abha>"+
						"</SetXmlUHID_Update></MRXml>";

				// Same queueing as the other branches.
				mydb.sendGPRSNICreg_new(
						xml_registration,
						xml_update,
						0,
						ec_no,
						"0",
						AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI, "61",state_code,1);

				mydb.insertHealthIdData(null,
						null,demoAuthResponseWithAadhaar,
						"0",ec_no,
						true,
						currentDate,
						currentDate,
						100.0,
						ec_no,
						"0","Pending",
						healthId,
						healthIdNumber,
						wife_name.getText().toString(),
						address.getText().toString().trim(),
						womanDob,
						ipAddressUtils.getIPAddress(true),state_code,district_code,
						healthblock_code,healthfacility_code,healthsubfacility_code,
						village_code,"1");

				mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode,
						"0",healthIdNumber, Integer.parseInt(registration_existing),
						currentDate, ipAddress, 3,
						healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,village_code,
						"1");

				// Same update of the stored couple row as in the other branches.
				mydb.insertEcsTableDataByEcNo(ec_no,this.mobile.getText().toString(),address.getText().toString(),womanDob);

			}

			}
		catch (Exception e){
			e.printStackTrace();
		}

		// Closes the form after a save, whether or not the health ID part succeeded.
		finish();

	}

	/**
	 * HTML-escapes text for the XML, so A&B becomes A&amp;B. null stays null, and string
	 * concatenation then turns it into the text null.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

    /**
     * Handles the radio buttons. Each choice shows the rows it needs, hides the others, and clears
     * fields and joined date-times that no longer apply.
     */
    public void onRadioButtonClicked(View v) {
        boolean checked = ((RadioButton) v).isChecked();
        switch (v.getId()) {
            case R.id.acc_detailsn:
                if (checked) {
                    lay17.setVisibility(View.GONE);
                    lay18.setVisibility(View.GONE);
                    lay19.setVisibility(View.GONE);
                    lay20.setVisibility(View.GONE);
                    actv.setText("");
                    branch_name.setText("");
                    acc_no.setText("");
                    ifsc_code.setText("");
                }
                break;
            case R.id.acc_detailsy:
                if (checked) {
                    lay17.setVisibility(View.VISIBLE);
                    lay18.setVisibility(View.VISIBLE);
                    lay19.setVisibility(View.VISIBLE);
                    lay20.setVisibility(View.VISIBLE);
                }
                break;
            // Wife's Aadhaar chosen: hides her enrollment rows and clears the enrollment values
            // and eidt.
            case R.id.adhar_no:
                if (checked) {
                    lay9.setVisibility(View.VISIBLE);
                    lay10.setVisibility(View.GONE);
                    lay11.setVisibility(View.GONE);
                    lay12.setVisibility(View.GONE);
                    en_number.setText("");
                    en_date.setText("");
                    en_time.setText("");
                    eidt = "";
                }
                break;
            case R.id.enroll:
                if (checked) {
                    lay9.setVisibility(View.GONE);
                    lay10.setVisibility(View.VISIBLE);
                    lay11.setVisibility(View.VISIBLE);
                    lay12.setVisibility(View.VISIBLE);
                    adhar.setText("");
                }
                break;
            // Wife's no-ID choice clears both of her ID forms. The husband Aadhaar row is then
            // shown or hidden to match his current option.
            case R.id.na:
                if (checked) {
                    lay9.setVisibility(View.GONE);
                    lay10.setVisibility(View.GONE);
                    lay11.setVisibility(View.GONE);
                    lay12.setVisibility(View.GONE);
                    en_number.setText("");
                    adhar.setText("");
                    en_date.setText("");
                    en_time.setText("");
                    eidt = "";
                }
                if (hadhar_no.isChecked()) {
                    lay4.setVisibility(View.VISIBLE);
                } else {
                    lay4.setVisibility(View.GONE);
                }

                break;
            // Husband's Aadhaar chosen: shows lay4 and clears his enrollment values and heidt.
            case R.id.hadhar_no:
                if (checked) {
                    lay4.setVisibility(View.VISIBLE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    heidt = "";
                } else {
                    lay4.setVisibility(View.GONE);
                }

                break;
            case R.id.hacc_detailsn:
                if (checked) {
                    lay5.setVisibility(View.GONE);
                    lay6.setVisibility(View.GONE);
                    lay7.setVisibility(View.GONE);
                    lay8.setVisibility(View.GONE);
                    actv1.setText("");
                    hbranch_name.setText("");
                    hacc_no.setText("");
                    hifsc_code.setText("");
                }
                break;
            case R.id.hacc_detailsy:
                if (checked) {
                    lay5.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.VISIBLE);
                    lay7.setVisibility(View.VISIBLE);
                    lay8.setVisibility(View.VISIBLE);
                }
                break;
            // Husband's no-ID choice hides and clears his Aadhaar and enrollment fields.
            case R.id.hna1:
                if (checked) {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.GONE);
                    lay14.setVisibility(View.GONE);
                    lay15.setVisibility(View.GONE);
                    hadhar.setText("");
                    hen_number.setText("");
                    hen_date.setText("");
                    hen_time.setText("");
                    heidt = "";

                }
                break;
            // Husband enrollment chosen: shows its rows and clears his Aadhaar.
            case R.id.henroll:
                if (checked) {
                    lay4.setVisibility(View.GONE);
                    lay13.setVisibility(View.VISIBLE);
                    lay14.setVisibility(View.VISIBLE);
                    lay15.setVisibility(View.VISIBLE);
                    hadhar.setText("");
                }
                break;
            // Sterility no hides the referral rows and resets the referral to its first entry and
            // refer1 to 0, so the referral checks in saveData pass.
            case R.id.sterilen:
                if (checked) {
                    lay_refer.setVisibility(View.GONE);
                    lay_referother.setVisibility(View.GONE);
                    lay_refer_loc.setVisibility(View.GONE);
                    refer.setSelection(0);
                    referother.setText("");
                    refer1 = "0";
                }
                break;
            // Sterility yes shows the referral spinner; the free-text row waits for a referral
            // choice.
            case R.id.steriley:
                if (checked) {
                    lay_refer.setVisibility(View.VISIBLE);
                    lay_referother.setVisibility(View.GONE);

                }
                break;
        }
    }

    /**
     * Shows the given TextView in a scrollable dialog with the font file from assets; OK only
     * closes it.
     */
    public void Dialog(TextView tmp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 714 Normal.ttf");
        tmp.setTypeface(type);
        LinearLayout container = new LinearLayout(this);
        container.addView(tmp);
        tmp.setMovementMethod(new ScrollingMovementMethod());
        builder.setView(container);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.app_name))
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }

    /**
     * Modal alert with the app name and an OK button; back does not dismiss it.
     */
    @Override
    public void showAlert(String alert) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(alert)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                }).show();
    }

    /**
     * Seeds the registration date dialog with today.
     */
    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The calendar button and the date field both open dialog 0.
     */
    public void addListenerOnButton() {

        date_survey = (ImageButton) findViewById(R.id.date_survey);
        date_survey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(0);

            }

        });
        survey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(0);

            }

        });

    }

    public void setCurrentDateOnView6() {

        final Calendar c6 = Calendar.getInstance();
        year6 = c6.get(Calendar.YEAR);
        month6 = c6.get(Calendar.MONTH);
        day6 = c6.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The birth date dialog opens only after a registration date, since its latest allowed date is
     * derived from that date.
     */
    public void addListenerOnButton6() {

        dateEcDobIB = (ImageView) findViewById(R.id.dateEcDobIB);
        dateEcDobIB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(survey.getText().toString())) {
                    AppUtils.showAlertDialog(EC_reg.this, getString(R.string.ec_reg_date));
                } else {
                    showDateDialog(6);
                }
            }

        });

    }

    /**
     * Builds and shows one of the date dialogs by number. Each dialog cannot be dismissed by
     * touching outside or pressing back, and its Cancel button clears the related field through
     * its cancel listener.
     */
    @SuppressWarnings("deprecation")
    private void showDateDialog(int num) {
        DatePickerDialog dpDialog = null;
        Calendar now;
        switch (num) {
            case 0:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener, year, month, day);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        // Cancelling the registration date clears it and the age; without a health
                        // ID the birth date is cleared too.
                        if (hi_type == 0) {
                            survey.setText("");
                            ecDobET.setText("");
                            wage.setValue(0);
                        } else {
                            survey.setText("");
                            wage.setValue(0);
                        }

                    }
                });
                // Registration dates lie between three years before today and today.
                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -3);
                datePicker.setMinDate(calendar.getTimeInMillis());
                break;
            case 2:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener2, year2, month2, day2);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(delivery_date));

                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());
                break;
            case 3:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener3, year3, month3, day3);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(when));

                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());
                break;
            case 4:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener4, year4, month4, day4);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(en_date));

                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());
                // Enrollment dates lie between 1 January 2009 and today.
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(2009,0,1,0,0);
                datePicker.setMinDate(calendar2.getTimeInMillis());
                break;
            case 5:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener5, year5, month5, day5);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hen_date));

                now = Calendar.getInstance();
                datePicker.setMaxDate(now.getTimeInMillis());

                Calendar calendar3 = Calendar.getInstance();
                calendar3.set(2009,0,1,0,0);
                datePicker.setMinDate(calendar3.getTimeInMillis());
                break;
            case 6:
                dpDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener6, year6, month6, day6);
                dpDialog.setCanceledOnTouchOutside(false);
                dpDialog.setCancelable(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface arg0) {
                        ecDobET.setText("");
                        wage.setValue(0);
                    }
                });

                // Birth date: at most 49 years ago, at least 10 years before the survey date
                try {
                    // The earliest birth date is 49 years before today. The latest is ten years
                    // before the registration date, so a registration on 2024-06-15 gives
                    // 2014-06-15.
                    Calendar minCal = Calendar.getInstance();
                    minCal.add(Calendar.YEAR, -49);
                    datePicker.setMinDate(minCal.getTimeInMillis());

                    Calendar maxCal = Calendar.getInstance();
                    maxCal.setTime(dtsurvey);
                    maxCal.add(Calendar.YEAR, -10);
                    datePicker.setMaxDate(maxCal.getTimeInMillis());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
        dpDialog.show();
    }

    public void setCurrentDateOnView4() {

        final Calendar c4 = Calendar.getInstance();
        year4 = c4.get(Calendar.YEAR);
        month4 = c4.get(Calendar.MONTH);
        day4 = c4.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The button and the field both open dialog 4.
     */
    public void addListenerOnButton4() {

        date_en = (ImageButton) findViewById(R.id.date_en);
        date_en.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(4);

            }

        });
        en_date = (EditText) findViewById(R.id.en_date);
        en_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(4);

            }

        });

    }

    public void setCurrentDateOnView5() {

        final Calendar c5 = Calendar.getInstance();
        year5 = c5.get(Calendar.YEAR);
        month5 = c5.get(Calendar.MONTH);
        day5 = c5.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The button and the field both open dialog 5.
     */
    public void addListenerOnButton5() {

        // This is for popup date pick
        hdate_en = (ImageButton) findViewById(R.id.hdate_en);
        hdate_en.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(5);

            }

        });
        hen_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(5);

            }

        });

    }

    /**
     * Back asks for confirmation before closing; no keeps the form open.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    @Override
    public void Pback(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Home asks for confirmation, then brings Home to the top with finish_all, clearing the
     * activities above it.
     */
    @Override
    public void Phome(View v) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), Home.class);
                        intent.putExtra("finish_all", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    /**
     * Mobile owner labels from the whose_mobile_name_<language> column, for example
     * whose_mobile_name_en.
     */
    public List<String> getAllwhoseMobile() {
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectMobile();

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("whose_mobile_name_" + language)));
            } while (c.moveToNext());
        }
        return labels;
    }

    /**
     * Religion labels from the Name_<language> column.
     */
    public List<String> getAllReligion() {
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectReligion();

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("Name_" + language)));
            } while (c.moveToNext());
        }
        return labels;
    }

    /**
     * Referral labels from the Infertility_refer_<language> column.
     */
    public List<String> getAllreferList() {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectRefer();

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("Infertility_refer_" + language)));
            }
            while (c.moveToNext());
        }
        return labels;
    }

    /**
     * Village names for a sub-centre code; the code all gives the single entry All.
     */
    public List<String> getAllVillageList(String s) {
        List<String> labels = new ArrayList<String>();
        if (!s.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(s);
            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
        } else {
            labels.add("All");
        }
        return labels;
    }

    /**
     * ASHA names for a village.
     */
    public List<String> getAllAshaList(String s) {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectAsha1(s);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            }
            while (c.moveToNext());
        }

        return labels;
    }

    /**
     * Bank names for the autocompletes.
     */
    public List<String> getAllBankList() {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectBank();
        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("bank_name")));
            }
            while (c.moveToNext());
        }
        return labels;
    }

    /**
     * Picks the husband's enrollment time with seconds on a 24-hour clock, starting from now. The
     * HH:mm:ss result goes to hen_time and hen_time1.
     */
    public void showPicker(View v) {
        final Calendar currentTime = Calendar.getInstance();
        MyTimePickerDialog mTimePicker = new MyTimePickerDialog(this,
                new MyTimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hr, int min,
                                           int sec) {
                        hen_time.setText(String.format("%02d", hr) + ":" + String.format("%02d", min)
                                + ":" + String.format("%02d", sec));
                        hen_time1 = String.format("%02d", hr) + ":" + String.format("%02d", min)
                                + ":" + String.format("%02d", sec);

                    }
                }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime
                .get(Calendar.MINUTE), currentTime.get(Calendar.SECOND), true);
        mTimePicker.show();
    }

    /**
     * Same picker for the wife's enrollment time, writing en_time and en_time1.
     */
    public void showPicker1(View v) {
        final Calendar currentTime = Calendar.getInstance();
        MyTimePickerDialog mTimePicker = new MyTimePickerDialog(this,
                new MyTimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hr, int min,
                                           int sec) {
                        en_time.setText(String.format("%02d", hr) + ":" + String.format("%02d", min)
                                + ":" + String.format("%02d", sec));
                        en_time1 = String.format("%02d", hr) + ":" + String.format("%02d", min)
                                + ":" + String.format("%02d", sec);

                    }
                }, currentTime.get(Calendar.HOUR_OF_DAY), currentTime
                .get(Calendar.MINUTE), currentTime.get(Calendar.SECOND), true);
        mTimePicker.show();
    }

    /**
     * Handles the barcode scan result. It strips the XML declaration, parses the text, collects
     * the attributes of PrintLetterBarcodeData and fills Aadhaar, name, husband name, address and
     * age from fixed positions. Results not from the scanner go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            if (scanResult.getContents() == null) {
                PrintLogClass.printLogD("MainActivity", "Cancelled scan");
                Toasty.normal(EC_reg.this, getResources().getString(R.string.lb_ecreg_cancelled), Toast.LENGTH_LONG).show();
            } else {
                PrintLogClass.printLogD("MainActivity", "Scanned");
                // Removes a leading <?xml ... ?> declaration so the parser receives the element
                // alone.
                String validXML = scanResult.getContents().replaceAll("\\<\\?xml(.+?)\\?\\>", "").trim();
                String xmlRecords = new String(validXML);
                DocumentBuilderFactory dbf = null;
                DocumentBuilder db;
                Document doc = null;
                try {
                    dbf = DocumentBuilderFactory.newInstance();
                    // Validation and entity expansion are turned off.
                    dbf.setValidating(false);
                    dbf.setExpandEntityReferences(false);
                    db = dbf.newDocumentBuilder();
                    InputStream is = new ByteArrayInputStream(xmlRecords.getBytes("utf-8"));
                    doc = db.parse(is);
                    // Collect the attribute values of the scanned QR data in document order
                    NodeList nodes = doc.getElementsByTagName("PrintLetterBarcodeData");
                    QR_List.clear();
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Element element = (Element) nodes.item(i);
                        NamedNodeMap attrs = element.getAttributes();
                        for (int j = 0; j < attrs.getLength(); j++) {
                            Attr attribute = (Attr) attrs.item(j);
                            attribute.getNodeName();
                            String attVal = attribute.getNodeValue();
                            QR_List.add(attVal);
                        }
                    }
                    // Positions read: 0 Aadhaar, 1 name, 3 birth year, 4 husband with W/O removed,
                    // and 5 to 9 address parts joined with commas. A missing position throws and
                    // leaves the fields set so far.
                    adhar.setText(QR_List.get(0));

                    wife_name.setText(QR_List.get(1));
                    String modifyName = QR_List.get(4).replace("W/O", "");
                    hname.setText(modifyName);

                    address.setText(QR_List.get(5) + "," + QR_List.get(6) + "," + QR_List.get(7) + "," + QR_List.get(8) + "," + QR_List.get(9));

                    DateFormat englishFormat = new SimpleDateFormat("yyyy");
                    String dateString = englishFormat.format(new Date());
                    // The age is this year minus the birth year, so 2024 - 1990 gives 34.
                    int aadharYear = Integer.parseInt(dateString);
                    int bdYear = Integer.parseInt(QR_List.get(3));

                    int age = aadharYear - bdYear;
                    wage.setValue(age);

                } catch (Exception excp) {
                    excp.printStackTrace();
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLocale("");

        // Refreshes the indicator of the first header only.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * Applies the locale from GlobalVariable to the resources, ignoring lang.
     */
    @Override
    public void setLocale(String lang) {
        String lang1 = ((GlobalVariable) this.getApplication()).getLocale();
        Locale myLocale = new Locale(lang1);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Opens the link health ID activity when online; its result comes back through
     * linkHealthIdActivityResultLauncher.
     */
    public void onLinkHealthIdClick() {
        if (AppUtils.isOnline(this)) {
            Intent intent = new Intent(this, LinkNewBenificiaryFromHealthIdActivity.class);
            linkHealthIdActivityResultLauncher.launch(intent);
        } else {
            AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
        }
    }

    /**
     * Opens the create health ID activity when online; its result comes back through
     * createHealthIdActivityResultLauncher.
     */
    public void onCreateLinkHealthIdClick() {
        if (AppUtils.isOnline(this)) {
            Intent intent = new Intent(this, CreateLinkHealthIdForEcActivity.class);
            createHealthIdActivityResultLauncher.launch(intent);
        } else {
            AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
        }
    }

    /**
     * Today as zero-padded yyyy-MM-dd, for example 2024-03-05; it is also kept in currentDate.
     */
    public String getCurrentDate() {

        final Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR);

        int mMonth = c.get(Calendar.MONTH);

        int mDay = c.get(Calendar.DAY_OF_MONTH);

        currentDate = mYear + "-" + String.format("%02d", (mMonth + 1)) + "-" + String.format("%02d", mDay);

        return currentDate;
    }

    /**
     * Asks the health ID service for the PHR address of a health ID number and logs the call. On
     * success it passes the address to phrAddressReceived, which saves the form. On errors it
     * shows the service's message or a generic one.
     */
    public void getPhrAddress(String healthId, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar, ResponseLinkProfile responseLinkProfile) {

        androidx.appcompat.app.AlertDialog progressDialog = new CustomProgressDialog().setProgressDialog(this, getString(R.string.please_wait));

        NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient(this).create(NDHMApiInterface.class);
        HashMap<String, String> hashMapData = new HashMap<>();
        hashMapData.put("healthIdNumber", healthId);

        Call<String> call = apiInterface.getPhrAddress(hashMapData);
        call.enqueue(new Callback<String>() {
            // Call time, taken when the callback object is created just before enqueue, so the
            // logged duration covers the request.
            final String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                call.request().url().toString();
                Request request = call.request();
                String wsResponseDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                // Seconds between the call and the response.
                long timeDiffInSecond = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            String stateCode = "";
                            String phrMapped = response.body();

                            String kycVerified;
                            // State code and KYC flag come from whichever response was given. An
                            // empty state code becomes 0 before parseInt.
                            if (responseHealthIdWithAadhaar != null) {
                                stateCode = responseHealthIdWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCode)) {
                                    stateCode = "0";
                                }
                                if (responseHealthIdWithAadhaar.isNewl()) {
                                    kycVerified = "1";
                                } else {
                                    kycVerified = "0";
                                }
                            } else if (responseLinkProfile != null) {
                                stateCode = responseLinkProfile.getStateCode();
                                if (TextUtils.isEmpty(stateCode)) {
                                    stateCode = "0";
                                }
                                if (responseLinkProfile.isNewId()) {
                                    kycVerified = "1";
                                } else {
                                    kycVerified = "0";
                                }
                            } else {
                                kycVerified = "0";
                            }
                            // Service log with the response body. anmId is parsed as an integer,
                            // and any failure in this block is only logged.
                            mydb.insertNdhmServiceLog(14, Integer.parseInt(stateCode), "0", "", phrMapped,
                                    healthId, wsCallDateTime, response.code(),
                                    String.valueOf(timeDiffInSecond), AppUtils.bodyToString(request),
                                    response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress,
                                    ipAddress, "E", kycVerified, "", 3, 0, 0,
                                    response.body().toString(), "", ec_no, "0");
                        } else {
                            // Without a body, the HTTP status code is logged in place of the body.
                            mydb.insertNdhmServiceLog(14, 0, "0", "", "",
                                    "", wsCallDateTime, response.code(),
                                    String.valueOf(timeDiffInSecond), AppUtils.bodyToString(request),
                                    String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress,
                                    ipAddress, "E", "0", "", 3, 0, 0,
                                    String.valueOf(response.code()), "", ec_no, "0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (response.isSuccessful()) {
                    String phrAddress = response.body();
                    phrAddressReceived(phrAddress, healthId, responseHealthIdWithAadhaar, responseLinkProfile);
                } else {
                    try {
                        // The error body is parsed as NDHMErrorPojo, and its first detail message
                        // is logged and shown.
                        String errorBody = response.errorBody().string();
                        Gson gson = new Gson();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (ndhmErrorPojo != null) {
                            mydb.insertNdhmServiceLog(14, 0, "0", "", "",
                                    "", wsCallDateTime, response.code(),
                                    String.valueOf(timeDiffInSecond), AppUtils.bodyToString(request),
                                    String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress,
                                    ipAddress, "E", "0", "", 3, 0, 0,
                                    ndhmErrorPojo.getDetails().get(0).getMessage(), "", ec_no, "0");
                            AppUtils.showAlertDialog(EC_reg.this, ndhmErrorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(EC_reg.this, getString(R.string.some_error_occurred));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(EC_reg.this, getString(R.string.some_error_occurred));

                    }
                }
            }

            // Network failure: the progress dialog is closed and the error message shown.
            @Override
            public void onFailure(Call<String> call, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                AppUtils.showAlertDialog(EC_reg.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }

    //get healthid
    String pendingRegistrationXml = "";

    @Override
    protected void loadInfoViews(String motherInfo) {

    }

    @Override
    protected void loadInfotoViews(String event, int type) {

    }

    @Override
    protected void onCreation() {

    }

    public void onLinkFamilyIdClick() {

    }

    /**
     * Saves the form once a PHR address arrives. It writes the same couple row and couple XML as
     * saveData, then the health ID XMLs and record for whichever response is non-null, using the
     * PHR address when the response has no health ID. ec_no must already hold the record id, since
     * nothing here sets it.
     */
    public void phrAddressReceived(String phrAddress, String receivedTxnId,
                                   ResponseHealthIdWithAadhaar aadhaarData,
                                   ResponseLinkProfile responseLinkProfile) {
        this.phrAddress = phrAddress;
        mydb.insertEcs(ec_no,distt1,block1,chc1,subcenter1,village1,strsurvey,
                wife_name.getText().toString().trim(),Float.toString((float) wage.getValue()),hname.getText().toString().trim(),Float.toString((float) hage.getValue()),address.getText().toString().trim(),mobile.getText().toString(),
                caste1,religion1,"0",bpl1,
                Float.toString( ((float) son.getValue())),Float.toString( ((float) daughter.getValue())),Float.toString( ((float) ayear.getValue())),Float.toString( ((float) amonth.getValue())),delivery1,ds.getDelivery_date(),ds.getDelivery_place() ,ds.getDelivery_man() ,ds.getAnc_checkup() ,ds.getJssy(),
                ds.getDelivery_result() ,cdeath1 ,csex1 ,pregnant1 ,
                ds.getBaby() ,ds.getWhen() ,ds.getFamily_planning() , fplanning1,ds.getWhy() ,
                ds.getFuture_family_planning(), strlmp ,mcts_id.getText().toString() ,adhar.getText().toString() ,hadhar.getText().toString(), asha_id ,_id,rchID.getText().toString(),
                bank_name1,branch_name.getText().toString(),acc_no.getText().toString(),ifsc_code.getText().toString(),whose_mobile1,financial_year,hbank_name1,hbranch_name.getText().toString(),hacc_no.getText().toString(),
                hmage.getText().toString(),(String) son_born.getSelectedItem(),(String) daughter_born.getSelectedItem(),Float.toString( ((float) wmage.getValue())),hifsc_code.getText().toString(),"0",healthsubfacility_code,"4",ecDob);


        // ms1 and ms2 are the two halves of the couple XML, split at Registration_no like data and
        // dataTail in saveData.
        String ms1,ms2="";
        ms1="<ecxml><coupleEntryList><Whose_mobile>"+whose_mobile1+"</Whose_mobile>";
        ms1+="<Taluka_Code>"+taluka_code+"</Taluka_Code>";
        ms1+="<Rural_Urban>R</Rural_Urban>";
        ms1+="<Address>"+xmlText(address.getText().toString().trim())+"</Address>";
        ms1+="<Pregnant_test></Pregnant_test><Pregnant>N</Pregnant>";
        ms1+="<PW_IFSCCode>"+xmlText(ifsc_code.getText().toString())+"</PW_IFSCCode>";
        ms1+="<PW_BranchName>"+xmlText(branch_name.getText().toString())+"</PW_BranchName>";
        ms1+="<Date_regis>"+strsurvey+"</Date_regis>";
        ms1+="<PW_AccNo>"+(acc_no.getText().toString().equalsIgnoreCase("") ? "0":xmlText(acc_no.getText().toString()))+"</PW_AccNo>";

        ms1+="<EID>"+(Long.parseLong(en_number.getText().toString().equalsIgnoreCase("") ? "0":en_number.getText().toString())) + "</EID>";
        ms1+="<EIDT>"+eidt +"</EIDT>";

        ms1+="<PW_AadhaarLinked></PW_AadhaarLinked>";
        ms1+="<Name_wife>"+xmlText(wife_name.getText().toString())+"</Name_wife>";
        ms1+="<Name_husband>"+xmlText(hname.getText().toString().trim())+"</Name_husband>";
        ms1+="<Financial_Yr>"+financial_year+"</Financial_Yr>";
        ms1+="<Flag>false</Flag>";

        ms1+="<Mobile_no>"+xmlText(mobile.getText().toString())+"</Mobile_no>";
        ms1+="<Landline_no></Landline_no>";
        ms1+="<Infertility_refer>"+xmlText(referother.getText().toString())+"</Infertility_refer>";
        ms1+="<Identity_number></Identity_number><ID_No></ID_No>";

        ms1+="<Husband_IFSCCode>"+xmlText(hifsc_code.getText().toString())+"</Husband_IFSCCode>";
        ms1+="<Husband_AadhaarLinked></Husband_AadhaarLinked>";
        ms1+="<Husband_AccNo>"+(hacc_no.getText().toString().equalsIgnoreCase("") ? "0":xmlText(hacc_no.getText().toString()))+"</Husband_AccNo>";
        ms1+="<Husband_BranchName>"+xmlText(hbranch_name.getText().toString())+"</Husband_BranchName>";
        ms1 +="<Aadhar_No>" + Long.parseLong(adhar.getText().toString().equalsIgnoreCase("") ? "0":adhar.getText().toString()) + "</Aadhar_No>";
        ms1 +="<HusbandAadhaar_no>" + Long.parseLong(hadhar.getText().toString().equalsIgnoreCase("") ? "0":hadhar.getText().toString()) + "</HusbandAadhaar_no>";
        ms1+="<Registration_no>";

        ms2="</Registration_no>";
        ms2+="<Register_srno>"+xmlText(rchID.getText().toString())+"</Register_srno>";
        ms2+="<HealthSubFacility_Code>"+healthsubfacility_code+"</HealthSubFacility_Code>";
        ms2+="<Identity_type>0</Identity_type>";
        ms2+="<InfertilityOption>"+refer1+"</InfertilityOption>";
        ms2+="<InfertilityReferDH>"+infertilty_dh+"</InfertilityReferDH>";
        ms2+="<HealthFacility_Type>"+HealthFacility_Type+"</HealthFacility_Type>";
        ms2+="<Infertility_status>"+sterile1+"</Infertility_status>";
        ms2+="<HealthFacility_Code>"+healthfacility_code+"</HealthFacility_Code>";
        ms2+="<Male_child_born>"+String.valueOf(son_born1)+"</Male_child_born>";

        ms2+="<Male_child_live>"+String.valueOf(Math.round(son.getValue()))+"</Male_child_live>";
        ms2+="<HealthBlock_Code>"+healthblock_code+"</HealthBlock_Code>";
        ms2+="<Financial_Year>"+financial_year.substring(0,4)+"</Financial_Year>";
        ms2+="<Female_child_live>"+String.valueOf(Math.round(daughter.getValue()))+"</Female_child_live>";
        ms2+="<Female_child_born>"+String.valueOf(daughter_born1)+"</Female_child_born>";
        ms2+="<District_Code>"+district_code+"</District_Code>";
        ms2+="<PW_BankID>"+bank_name1+"</PW_BankID>";
        ms2+="<Created_By>"+anm_id+"</Created_By>";
        ms2+="<Caste>"+caste1+"</Caste><Case_no>1</Case_no>";
        ms2+="<BPL_APL>"+bpl1+"</BPL_APL>";
        ms2+="<Hus_current_age>"+String.valueOf(Math.round(hage.getValue()))+"</Hus_current_age>";
        ms2+="<Hus_marry_age>"+ Long.parseLong(hmage.getText().toString().equalsIgnoreCase("") ? "0":hmage.getText().toString())+"</Hus_marry_age>";

        ms2+="<Religion_Code>"+religion1+"</Religion_Code>";
        ms2+="<Husband_BankID>"+hbank_name1+"</Husband_BankID><Mobile_ID>"+ec_no+"</Mobile_ID>";
        ms2+="<State_Code>"+state_code+"</State_Code>";
        ms2+="<ASHA_ID>"+asha_id+"</ASHA_ID>";
        ms2+="<Village_Code>"+village1+"</Village_Code><ANM_ID>"+anm_id+"</ANM_ID>";
        ms2+="<Wife_current_age>"+String.valueOf(Math.round(wage.getValue()))+"</Wife_current_age>";
        ms2+="<Wife_marry_age>"+String.valueOf(Math.round(wmage.getValue()))+"</Wife_marry_age>";
        ms2+="<Young_child_age_month>"+String.valueOf(Math.round(amonth.getValue()))+"</Young_child_age_month>";
        ms2+="<Young_child_age_year>"+String.valueOf(Math.round(ayear.getValue()))+"</Young_child_age_year>";
        ms2+="<Young_child_gender>"+csex1+"</Young_child_gender>";
        ms2+="<Husband_EID>"+(Long.parseLong(hen_number.getText().toString().equalsIgnoreCase("") ? "0":hen_number.getText().toString())) +"</Husband_EID> " + "<Husband_EIDT>"+heidt+"</Husband_EIDT> ";
        ms2+="<Mode>1</Mode>";
        ms2+="<Wife_DOB>"+ ecDob +"</Wife_DOB> ";
        ms2+=" </coupleEntryList> </ecxml>";
        // unset values are sent as empty elements
        String replacedStr1 = ms1.replace("null", "");
        String replacedStr2 = ms2.replace("null", "");

        Toasty.normal(getApplicationContext(),getResources().getString(R.string.regAlert),Toast.LENGTH_SHORT).show();
        // Queued under SetXmlEC as in saveData.
        mydb.sendGPRSNICreg_new(replacedStr1,replacedStr2,0,ec_no,"0","SetXmlEC","1",state_code,1);

        // Created-ID branch, marked C; aadhar_existing is 1 for a new ID.
        if (aadhaarData != null) { //if aadhaar get abha

            String heidt = aadhaarData.getHealthId();
            String healthidno = aadhaarData.getHealthIdNumber();
            // Padded birth date such as 1995-03-07 from 1995, 3 and 7.
            String birthdate = aadhaarData.getYearOfBirth() + "-" +
                    String.format("%02d", Integer.parseInt(aadhaarData.getMonthOfBirth())) + "-" +
                    String.format("%02d", Integer.parseInt(aadhaarData.getDayOfBirth()));

            String is_new = "0";
            if (aadhaarData.isNewl()) {
                is_new = "1";
            }
            // Falls back to the PHR address when the response has no health ID.
            if (heidt == null || heidt.equals("")) {
                heidt = phrAddress;
            }
            String mobilenum = "";
            if(aadhaarData.getMobile()!=null && !aadhaarData.getMobile().equals("")){
                mobilenum = aadhaarData.getMobile()!=null && !aadhaarData.getMobile().equals("") ? aadhaarData.getMobile() : "";
            }
            String APifirstName = aadhaarData.getFirstName()!=null && !aadhaarData.getFirstName().equals("") ? aadhaarData.getFirstName() : "";
            String APimiddleName = aadhaarData.getMiddleName()!=null && !aadhaarData.getMiddleName().equals("") ? aadhaarData.getMiddleName() : "";
            String APilastName = aadhaarData.getLastName()!=null && !aadhaarData.getLastName().equals("") ? aadhaarData.getLastName() : "";
            String disCode = aadhaarData.getDistrictCode() !=null && !aadhaarData.getDistrictCode().equals("")? aadhaarData.getDistrictCode() : "0";
            // Here name_pw and the name parts are written without xmlText, and no aadhar_demo_auth
            // element is sent.
            String nationalxml = "<MRXml><SetXmlUHID_National>" +
                    "<state_code>" + aadhaarData.getStateCode() + "</state_code>" +
                    "<mdds_district_code>" + disCode + "</mdds_district_code>" +
                    "<registration_no>############</registration_no>" +
                    "<pre_registration_id>0</pre_registration_id>" +
                    "<healthnumber>" + aadhaarData.getHealthIdNumber() + "</healthnumber>" +
                    "<healthid>" + heidt + "</healthid>" +
                    "<name_pw>" + aadhaarData.getName() + "</name_pw>" +
                    "<firstname>"+APifirstName+"</firstname>"+
                    "<middlename>"+APimiddleName+"</middlename>"+
                    "<lastname>"+APilastName+"</lastname>"+
                    "<birth_date>" + birthdate + "</birth_date>" +
                    "<gender>" + aadhaarData.getGender() + "</gender>" +
                    "<mobile_no>" + mobilenum + "</mobile_no>" +
                    "<pin_code>" + aadhaarData.getPincode() + "</pin_code>" +
                    "<address>" + xmlText(addressGetAbha) + "</address>" +
                    "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                    "<created_existing>C</created_existing>" +
                    "<token_id>" + txnId + "</token_id>" +
                    "<name_match_score>100</name_match_score>" +
                    "<aadhar_existing>" + is_new + "</aadhar_existing>" +
                    "<name_pw_rch>" + xmlText(wife_name.getText().toString().trim()) + "</name_pw_rch>" +
                    "<birth_date_rch>" + womanDob + "</birth_date_rch>" +
                    "<address_rch>" + xmlText(address.getText().toString().trim()) + "</address_rch>" +
                    "<consent></consent><consent_userid></consent_userid>" +
                    "<state_code_rch>" + state_code + "</state_code_rch>" +
                    "<district_code_rch>" + district_code + "</district_code_rch>" +
                    "<healthblock_code_rch>" + healthblock_code + "</healthblock_code_rch>" +
                    "<healthfacility_code_rch>" + healthfacility_code + "</healthfacility_code_rch>" +
                    "<healthsubfacility_code_rch>" + healthsubfacility_code + "</healthsubfacility_code_rch>" +
                    "<village_code_rch>" + village_code + "</village_code_rch>" +
                    "</SetXmlUHID_National></MRXml>";

            String xmlString = "<MRXml><SetXmlUHID_Update>" +
                    "<state_code>" + state_code + "</state_code>" +
                    "<district_code>" + district_code + "</district_code>" +
                    "<registration_no>############</registration_no>" +
                    "<healthnumber>" + aadhaarData.getHealthIdNumber() + "</healthnumber>" +
                    "<healthid>" + heidt + "</healthid>" +
                    "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                    "<name_as_abha>" + xmlText(wife_name.getText().toString().trim()) + "</name_as_abha>" +
                    "<dob_as_abha>" + birthdate + "</dob_as_abha>" +
                    "<mobile_no_as_abha>" + mobilenum + "</mobile_no_as_abha>" +
                    "<name_match_score_as_abha>100</name_match_score_as_abha>" +
                    "</SetXmlUHID_Update></MRXml>";

            // Queued together, with the endpoint names joined by a slash.
            mydb.sendGPRSNICreg_new(nationalxml, xmlString, 0, ec_no, "0", AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI,"61",state_code,1);

            // Local record marked Pending, with the health ID or PHR address chosen above.
            mydb.insertHealthIdData(aadhaarData, null, null,
                    "0", ec_no, true, currentDate, currentDate, 100.0, ec_no, "0", "Pending",
                    heidt, healthidno, wife_name.getText().toString() , address.getText().toString().trim(), womanDob,
                    ipAddressUtils.getIPAddress(true), state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
                    village_code,
                    "0");

        } else if (responseLinkProfile != null) { // if ABDM get abha

            // Linked-profile branch, marked E.
            String heidt = responseLinkProfile.getHealthId();
            String healthidno = responseLinkProfile.getHealthIdNumber();
            String birthdate = responseLinkProfile.getYearOfBirth() + "-" +
                    String.format("%02d", Integer.parseInt(responseLinkProfile.getMonthOfBirth())) + "-" +
                    String.format("%02d", Integer.parseInt(responseLinkProfile.getDayOfBirth()));

            String is_new = "0";
            if (responseLinkProfile.isNewId()) {
                is_new = "1";
            }
            // Same fallback to the PHR address as in the first branch.
            if(heidt == null || heidt.equals("")){
                heidt = phrAddress;
            }
            String mobilenum = "";
            if(responseLinkProfile.getMobile()!=null && !responseLinkProfile.getMobile().equals("")){
                mobilenum = responseLinkProfile.getMobile()!=null && !responseLinkProfile.getMobile().equals("") ? responseLinkProfile.getMobile() : "";
            }
            String APifirstName = responseLinkProfile.getFirstName()!=null && !responseLinkProfile.getFirstName().equals("") ? responseLinkProfile.getFirstName() : "";
            String APimiddleName = responseLinkProfile.getMiddleName()!=null && !responseLinkProfile.getMiddleName().equals("") ? responseLinkProfile.getMiddleName() : "";
            String APilastName = responseLinkProfile.getLastName()!=null && !responseLinkProfile.getLastName().equals("") ? responseLinkProfile.getLastName() : "";
            String disCode = responseLinkProfile.getDistrictCode() !=null && !responseLinkProfile.getDistrictCode().equals("")? responseLinkProfile.getDistrictCode() : "0";
            String nationalxml = "<MRXml><SetXmlUHID_National>" +
                    "<state_code>" + responseLinkProfile.getStateCode() + "</state_code>" +
                    "<mdds_district_code>" + disCode + "</mdds_district_code>" +
                    "<registration_no>############</registration_no>" +
                    "<pre_registration_id>0</pre_registration_id>" +
                    "<healthnumber>" + responseLinkProfile.getHealthIdNumber() + "</healthnumber>" +
                    "<healthid>" + heidt + "</healthid>" +
                    "<name_pw>" + responseLinkProfile.getName() + "</name_pw>" +
                    "<firstname>"+APifirstName+"</firstname>"+
                    "<middlename>"+APimiddleName+"</middlename>"+
                    "<lastname>"+APilastName+"</lastname>"+
                    "<birth_date>" + birthdate + "</birth_date>" +
                    "<gender>" + responseLinkProfile.getGender() + "</gender>" +
                    "<mobile_no>" + mobilenum + "</mobile_no>" +
                    "<pin_code>" + responseLinkProfile.getPincode() + "</pin_code>" +
                    "<address>" + xmlText(addressGetAbha) + "</address>" +
                    "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                    "<created_existing>E</created_existing>" +
                    "<token_id>" + txnId + "</token_id>" +
                    "<name_match_score>100</name_match_score>" +
                    "<aadhar_existing>" + is_new + "</aadhar_existing>" +
                    "<name_pw_rch>" + xmlText(wife_name.getText().toString().trim()) + "</name_pw_rch>" +
                    "<birth_date_rch>" + womanDob + "</birth_date_rch>" +
                    "<address_rch>" + xmlText(address.getText().toString().trim()) + "</address_rch>" +
                    "<consent></consent><consent_userid></consent_userid>" +
                    "<state_code_rch>" + state_code + "</state_code_rch>" +
                    "<district_code_rch>" + district_code + "</district_code_rch>" +
                    "<healthblock_code_rch>" + healthblock_code + "</healthblock_code_rch>" +
                    "<healthfacility_code_rch>" + healthfacility_code + "</healthfacility_code_rch>" +
                    "<healthsubfacility_code_rch>" + healthsubfacility_code + "</healthsubfacility_code_rch>" +
                    "<village_code_rch>" + village_code + "</village_code_rch>" +
                    "</SetXmlUHID_National></MRXml>";

            String xmlString = "<MRXml><SetXmlUHID_Update>" +
                    "<state_code>" + state_code + "</state_code>" +
                    "<district_code>" + district_code + "</district_code>" +
                    "<registration_no>############</registration_no>" +
                    "<healthnumber>" + responseLinkProfile.getHealthIdNumber() + "</healthnumber>" +
                    "<healthid>" + heidt + "</healthid>" +
                    "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                    "<name_as_abha>" + xmlText(wife_name.getText().toString().trim()) + "</name_as_abha>" +
                    "<dob_as_abha>" + birthdate + "</dob_as_abha>" +
                    "<mobile_no_as_abha>" + mobilenum + "</mobile_no_as_abha>" +
                    "<name_match_score_as_abha>100</name_match_score_as_abha>" +
                    "</SetXmlUHID_Update></MRXml>";

            // Same queueing as the first branch.
            mydb.sendGPRSNICreg_new(nationalxml, xmlString, 0, ec_no, "0", AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI,"61",state_code,1);

            mydb.insertHealthIdData(null, responseLinkProfile, null,
                    "0", ec_no, true, currentDate, currentDate, 100.0, ec_no, "0", "Pending",
                    heidt, healthidno, wife_name.getText().toString() , address.getText().toString().trim(), womanDob,
                    ipAddressUtils.getIPAddress(true), state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
                    village_code,
                    "0");

        }
        // Closes the form once the records are queued.
        finish();
    }

    /**
     * Opens a saved image through this app's FileProvider authority, the package name followed by
     * .provider.
     */
    private void openScreenshot(String filePath) {
        File imageFile = new File(filePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",  imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Shares a screenshot by mail. It first tries a direct compose intent aimed at one mail app's
     * activity. If starting that throws, it builds a generic send intent and starts it only when
     * some app can handle it.
     */
    private void shareScreenshot(String emailIds, String subject, String message, File screenshotFile) {
        Context mContext = getApplicationContext();
        Objects.requireNonNull(mContext);
        // Content uri under the fixed provider authority, so the receiving app can read the file.
        Uri imageUri = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.provider", screenshotFile);
        // Strategy : Start the activity with intent and check if it fails. If it fails, user doesn't have gmail so use other sharing options
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
            emailIntent.setType("image/*");
            emailIntent.setClassName("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailIds});
            if (subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (imageUri != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // ClipData together with the read grant flag lets the mail app open the attached
                // uri.
                emailIntent.setClipData(ClipData.newRawUri("", imageUri));
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(emailIntent);

        } catch (Exception e) {
            // Fallback send intent with the same recipient, subject, text and image.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailIds});
            /* Fill it with Data */
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                intent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            // Verify that the intent will resolve to an activity
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

        }

    }

    /**
     * Input filter that accepts an edit only when the resulting text is an integer within the
     * bounds.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;


        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Bounds given as text, for example 1 and 999; non-numeric text throws.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Builds the text the edit would produce: with 12 in the field and 3 typed at the
                // end, the candidate is 123.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            // Refuses the edit. An empty candidate, as when the last digit is deleted, fails to
            // parse and returns empty; the deletion still goes through because its source was
            // already empty.
            return "";
        }

        // bounds may be given in either order
        private boolean isInRange(int bound1, int bound2, int value) {
            // Bounds may come in either order, so (1, 999) and (999, 1) accept the same values.
            return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
        }

    }}
