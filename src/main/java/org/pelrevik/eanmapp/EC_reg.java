package org.pelrevik.eanmapp;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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

/**
 * This is the registration form. Each date picker keeps two copies of the chosen date: readable
 * text in its field, and a "yyyy-MM-dd" string used for storage and for age and financial-year
 * calculations.
 */
public class EC_reg extends SuperActivity {

    NumberPickerAge wage, wmage;
    NumberPickerHage hage;
    EditText wife_name, hname, hbranch_name, ifsc_code, hifsc_code, branch_name, acc_no, mobile, adhar, mcts_id, hmage, hadhar, hacc_no, address;
    AutoCompleteTextView actv, actv1;
    String subcenter1, bpl1, acc_details1, stateCode, whose_mobile1, healthfacility_code;
    String hen_time1, en_time1, hen_date1, en_date1, healthsubfacility_code, healthblock_code;
    RadioButton hna1;
    String hacc_details1, strdelivery_date, state_code, bank_name1 = "0", chc1, delivery1, cdeath1, _id, refer1 = "0", hbank_name1 = "0", village1 = "0";
    NumberPickerMonth amonth;
    NumberPickerYear ayear;
    Spinner resources, refer, refer_loc, daughter_born, subcenter, son_born, asha, village, delivery_place, religion;
    EditText en_time, hen_time, en_date, hen_date, survey, referother;
    String webserviceId, webservicePwd, HealthFacility_Type;
    RadioGroup en, hen, bpl, anc_checkup, caste, sterile, csex, acc_details, hacc_details;
    NumberPickerChildrenBorn son, daughter;

    Button next1, next2;
    LinearLayout lay_sterile, lay_refer, lay_refer_loc, lay_referother;

    private static final String TAG = "EC_reg";
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    static final int DATE_DIALOG_ID2 = 2;
    static final int DATE_DIALOG_ID3 = 3;
    static final int DATE_DIALOG_ID4 = 4;
    static final int DATE_DIALOG_ID5 = 5;
    static final int DATE_DIALOG_ID6 = 6;

    private DBAdapter mydb;
    Cursor c;
    Calendar m_calender;
    DatePicker datePicker;

    private int year;
    private int month;
    private int day;

    private int year2;
    private int month2;
    private int day2;

    private int year3;
    private int month3;
    private int day3;

    private int year4;
    private int month4;
    private int day4;

    private int year5;
    private int month5;
    private int day5;

    private int year6;
    private int month6;
    private int day6;

    ImageButton date_survey, time_en, date_en, htime_en, hdate_en;
    RadioButton na, enroll, henroll;
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8, lay9,
            lay10, lay11, lay12, lay13, lay14, lay15, lay16, lay17, lay18, lay19, lay20, lay21, lay22, lay23, lay24, lay25,
            lay26, lay27, lay28;
    LinearLayout LinearLayout1, LinearLayout2;
    EditText en_number, hen_number;
    String strsurvey, strlmp, ecDob, ec_no;
    TextView when, delivery_date;
    String strwhen, healthIdNumber = "", district_code, districtCode, taluka_code,
            village_code, language, currentDate;
    ImageView tvhome, tvback, bimage, dateEcDobIB;
    LinearLayout llRegistration, llHealthId, llFamilyId, ll_add_attachment, ll_attachment, ll_another_attachment;

    String cdate, distt1, block1;
    TextView bt_CreateHealthId, bt_LinkHealthId, bt_familyId;
    String formattedDate, eidt = "", heidt = "";
    SimpleDateFormat df;
    Button cont;
    DataSetter ds = new DataSetter();
    ToggleButton internet_status, internet_status1;
    EditText etHealthId, et_financial_year, ecDobET;
    Button back2;
    RadioButton acc_detailsy, acc_detailsn,
            hacc_detailsy, hacc_detailsn;
    RadioButton adhar_no, hadhar_no, steriley;

    RadioButton boy, girl;
    RadioButton radiobutton;
    static boolean radio_on;
    public ImageLoader imageLoader;

    String infertilty_dh = "0", csex1 = "", pregnant1 = "N", sterile1 = "N", fplanning1 = "H", caste1 = "0", religion1 = "0";

    EditText rchID;
    /**
     * Only daughter_born1 has an initializer, but that initializer assigns 0 to son_born1 as well,
     * so both start at 0 rather than null.
     */
    Integer son_born1, daughter_born1 = son_born1 = 0;

    Button code_reader;

    String asha_id;

    String anm_id;
    String healthId = "";
    int hi_type = 0;
    String phrAddress = "";
    String womanDob = "";
    String ipAddress = "", anmId = "", txnId = "", addressGetAbha = "";
    private int daymc;
    private int monthmc;
    private int yearmc;
    Bitmap b = null;
    String filePath = null;
    String _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";

    TextView tv_attach_file_name, tv_another_attach_file_name;

    Dialog myDialog;
    final Activity activity = this;

    Spinner whose_mobile;

    CheckBox hna;
    private static final int SELECT_PHOTO = 100;
    File file;
    String s11 = "", s21 = "", financial_year;

    List<String> Asha_lables = new ArrayList<String>();
    ArrayAdapter<String> dataAdapter2, asha_adapter;
    Locale myLocale;
    String label, label1;
    List<String> lables1;
    ArrayAdapter<String> dataAdapter11;

    private String blockCharacterSet1 = "~#^|$%&*!_@%+():.;?/>='<\"";
    String ashaName = null;

    ResponseLinkProfile responseLinkProfile;
    ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar;
    DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar;

    String responseData;

    LinearLayout ll_badhar;

    /**
     * The single "M" lets the same formatter parse both the unpadded month built in the listeners
     * and the zero-padded "yyyy-MM-dd" strings stored in strsurvey and ecDob.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    Date dtsurvey, dtminDob, dtcdate, dtNewValidation;

    // Rejects input that matches one of the blocked characters
    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Input is blocked only when the whole inserted chunk appears as one run inside
            // blockCharacterSet1. A single typed "#" is dropped, but a pasted "a#" passes because
            // "a#" is not a substring. Returning null keeps the input unchanged.
            if (source != null && blockCharacterSet1.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    ArrayList<String> QR_List = new ArrayList<String>();

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar.getInstance().set(selectedYear, selectedMonth, selectedDay);

            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            try {
                dtsurvey = formatter.parse(year + "-" + (month + 1) + "-" + day);
                dtminDob = formatter.parse(2010 + "-" + 1 + "-" + 1);
                dtNewValidation = formatter.parse("2010" + "-" + "1" + "-" + "1");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Survey dates before 1 Jan 2010 are refused. The picked year, month and day are still
            // kept in the fields, but survey and strsurvey stay as they were.
            if (dtsurvey.before(dtNewValidation)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                // DatePicker months are 0-based. That value indexes hmstr for the display text,
                // while the stored "yyyy-MM-dd" string uses month + 1.
                survey.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
                strsurvey = String.format("%04d-%02d-%02d", year, month + 1, day);

                // The financial year runs April to March. For example, 15 Feb 2024 gives "2023-24"
                // and 10 May 2024 gives "2024-25". Because dates before 2010 are rejected above,
                // year % 100 stays two digits until 2099.
                if ((month + 1) <= 3) {
                    financial_year = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                } else {
                    financial_year = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                }
                et_financial_year.setText(financial_year);
            }
            // This block runs whether or not the survey date was accepted. With hi_type 0 (no
            // linked health id), the date of birth and age are cleared so they must be re-entered
            // against the new survey date. Otherwise the linked date of birth stays locked and
            // only the age is recomputed.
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
                    // Both dates are parsed again from their strings so the age uses the same
                    // day-level values that are stored.
                    Date cd = formatter.parse(strsurvey);
                    Date dobd = formatter.parse(ecDob);
                    long diff1 = cd.getTime() - dobd.getTime();
                    // whole years between date of birth and survey date
                    long days = diff1 / (365 * 24 * 60 * 60 * 1000L);
                    wage.setValue(Double.parseDouble(String.valueOf(days))
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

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

    private DatePickerDialog.OnDateSetListener datePickerListener6 = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear6,
                              int selectedMonth6, int selectedDay6) {
            Calendar.getInstance().set(selectedYear6, selectedMonth6, selectedDay6);

            year6 = selectedYear6;
            month6 = selectedMonth6;
            day6 = selectedDay6;

            // The display text is d-Mon-yyyy. ecDob gets the zero-padded form that formatter
            // parses for the age calculation below.
            ecDobET.setText(String.format("%d-%s-%d", day6, DBAdapter.hmstr[month6], year6));
            ecDob = String.format("%04d-%02d-%02d", year6,
                    month6 + 1, day6);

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
     * The launcher is created as a field initializer because AndroidX requires result launchers to
     * be registered before the activity reaches STARTED. Registering it later, for example in a
     * click handler, throws.
     */
    ActivityResultLauncher<Intent> linkHealthIdActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();

                if (data != null) {
                    if (data.hasExtra("name")) {
                        String womanName = data.getStringExtra("name");
                        womanName = TextUtils.isEmpty(womanName) ? "" : womanName;

                        wife_name.setText(womanName);
                        wife_name.setEnabled(false);
                    }
                    if (data.hasExtra("age")) {
                        // A non-numeric age extra throws NumberFormatException. The age set here
                        // is not recomputed from dob in this callback.
                        wage.setValue(Double.parseDouble(data.getStringExtra("age")));
                        wage.setEnabled(false);
                    }

                    if (data.hasExtra("dob")) {
                        womanDob = data.getStringExtra("dob");

                        // The dob extra is read as "yyyy-MM-dd": characters 0-4 are the year, 5-7
                        // the month and 8 onward the day. For example, "1995-07-23" shows as "23-"
                        // + hmstr[6] + "-1995". A shorter or non-numeric value throws here, and
                        // nothing catches it.
                        String da = womanDob.substring(8);
                        String d = womanDob.substring(5, 7);
                        String yea = womanDob.substring(0, 4);

                        // The incoming month is 1-based, so 1 is subtracted to index hmstr. ecDob
                        // keeps the 1-based month.
                        ecDobET.setText(String.format("%d-%s-%d", Integer.parseInt(da), DBAdapter.hmstr[Integer.parseInt(d) - 1], Integer.parseInt(yea)));
                        ecDob = String.format("%04d-%02d-%02d", Integer.parseInt(yea),
                                Integer.parseInt(d), Integer.parseInt(da));

                        ecDobET.setEnabled(false);
                        dateEcDobIB.setEnabled(false);
                    }
                    if (data.hasExtra("hname")) {
                        // A non-empty husband name is filled in and locked. An empty one leaves
                        // the field editable.
                        if (!data.getStringExtra("hname").equals("") && data.getStringExtra("hname") != null) {
                            hname.setText(data.getStringExtra("hname"));
                            hname.setEnabled(false);

                        } else {
                            hname.setEnabled(true);
                        }

                    }
                    if (data.hasExtra("mobile")) {
                        // Mobile and address are only prefilled and stay editable in both
                        // branches.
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
                    // hi_type decides how a later survey-date pick treats the date of birth. A
                    // non-zero value keeps it locked and derives the age from ecDob.
                    if (data.hasExtra("hi_type")) {
                        hi_type = data.getIntExtra("hi_type", 0);
                    }
                    if (data.hasExtra("txnId")) {
                        txnId = data.getStringExtra("txnId");
                    }

                    // After a linked result the family-id section is hidden and the health-id
                    // section is shown. This happens even when no extras were present.
                    llFamilyId.setVisibility(View.GONE);
                    llHealthId.setVisibility(View.VISIBLE);
                }

            }
        }
    });
}
