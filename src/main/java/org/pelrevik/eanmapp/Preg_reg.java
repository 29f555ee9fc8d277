/*
 * Collects and saves one pregnancy registration over two pages. onCreate binds the views, reads
 * the calling screen's extras and fills the lookup spinners from DBAdapter. It also attaches
 * listeners that turn each choice into a stored code, such as religion1, delivery_place1 or
 * asha_id. The date pickers feed one another through shared fields: the registration date anchors
 * the age and the LMP window, the LMP gives the gestational weeks, EDD and financial_year1, and
 * the EDD bounds the VDRL and HIV dates. next1 validates the first page and swaps LinearLayout1
 * for LinearLayout2. saveData validates the second page, updates or inserts the local rows and
 * queues XML payloads with sendGPRSNICreg_new.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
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

import es.dmoral.toasty.Toasty;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerFeet;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerInch;
import org.pelrevik.control.NumberPickerPreg;
import org.pelrevik.control.NumberPickerWeight;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import java.io.File;
import java.time.LocalDate;
import java.time.Period;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.utils.PrintLogClass;

/**
 * Pregnancy registration form: holds the form's state and the date-picker
 * listener that fills in the last menstrual period, the gestational age and
 * the expected delivery date.
 */
public class Preg_reg extends SuperActivity {

    /**
     * These hold the same numbers as the cases in showDateDialog, which switches on the literals
     * 0, 8, 9, 10 and 11 directly: 0 is the LMP dialog, 8 the registration date, 9 the date of
     * birth, 10 the VDRL date and 11 the HIV date.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID8 = 8;
    static final int DATE_DIALOG_ID9 = 9;
    static final int DATE_DIALOG_ID10 = 10;
    static final int DATE_DIALOG_ID11 = 11;

    /**
     * Request code for the QR scanner screen started by QrCodeOnClick. onActivityResult checks it
     * before the weight and photo codes and then reads the QRVALUE extra.
     */
    public static final int Request_code_editQRCode = 5010;
    /**
     * Nothing in this class assigns it, so it keeps the int default 0. Both camera buttons start
     * the capture with this request code, and onActivityResult compares against the same value to
     * load the new photo.
     */
    private static int TAKE_PICTURE;
    /**
     * Connectivity at creation time, read once in onCreate. It only chooses the background
     * drawable of the two internet status toggles.
     */
    static boolean radio_on;
    Button back2, next1, next2, cont;
    LinearLayout lay1,lay2,lay5,lay33, lay44, lay43, lay42, lay17, lay39, lay41, lay40, lay14, lay13;
    LinearLayout lay3,lay4,lay6,lay45,lay_illother, lay_compother, lay_lcompother, lay_delivery_loc, lay_plannedOther, lay_acc, lay_ifsc, lay_branch, lay_age, lay_hage,lay_blood_group, lay_tpast_health, lay_tpreg_comp, lay_tpreg_comp1, lay_preg_dob;
    EditText et_qrCode, reg_date, adhar, weekReg, reg12week, acc_no, compother, lcompother, illother, mobile, rchID, hiv_date, vdrl_date, edd,account_no, address, bmi, ifsc_code, dplannedOther;
    EditText branch_name, et_financial_year, hname, preg_dob;
    RadioGroup blood_test, past_health, bpl, preg_comp, preg_comp2, caste, jsy, first_preg, hiv, vdrl, mis_type, hiv_result, vdrl_result;
    RadioButton vdrly, vdrlne, vdrlp, hivy, hivne, hivp, abnormal, normal, st, sc, other1, blood_testy, sagey, sagen, first_pregy, first_pregn, preg_comp_yes, preg_comp1_yes, bpln, bplnk, bply;
    /**
     * The str-prefixed dates hold yyyy-MM-dd text that is stored and sent, while the matching
     * EditTexts show day-monthname-year text built from DBAdapter.hmstr. age1 starts empty so
     * onCreate can tell whether an age extra was supplied.
     */
    String taluka_code, district_code, village_code, state_code, anm_id, arep_id, strlmp, strvdrl_date = "", bank_name1, ifsc_code1, stredd, mobile1, label1, preg_comp1,hname1,age1 = "", hage1 = "", hadhar1, adhar1;
    /**
     * Code fields start at "0" where the form treats 0 as nothing chosen. saveData rejects a
     * delivery_place1 of "0", and for earlier pregnancies a result_preg2 or result_preg3 of "0".
     * strvdrl and strhiv start as "false" and are overwritten from the test radio groups in
     * saveData.
     */
    String past_health1 = "", blood_test1 = "0", religion1 = "0", strvdrl = "false", strhiv = "false", caste1 = "0", bpl1 = "0", jsy1 = "S",hiv_result1 = "0",  vdrl_result1 = "0", delivery_place1 = "0", ltol_health1 = "";
    /**
     * Outcome codes of the last and the last-to-last pregnancy, looked up with getOutcomeCode from
     * the two outcome spinners.
     */
    String result_preg2 = "0", result_preg3 = "0";
    /**
     * whose_mobile1 carries the whose_mobile_code from the extra or from getMobileCode, and next1
     * blocks the page while it equals "0". msg receives alert texts in the pregnancy count, weight
     * and height handlers.
     */
    String whose_mobile1 = "O", blood_group1 = "0", msg, subcenter1;
    /**
     * Name of the chosen delivery location from delivery_loc. It is replaced by the typed place
     * name when delivery_place1 is 22, and is passed as the last argument of the insert and update
     * calls.
     */
    private String all_ex_delivery_loction;
    Spinner asha, subcenter, total_preg, village, religion, blood_group, whose_mobile, delivery_loc, result_preg, result_preg1, delivery_planned, bank_name;
    /**
     * strhiv_date and strpreg_dob start empty; saveData treats an empty HIV date as not entered
     * when the HIV test is marked yes. ex_delivery_loc is the location code sent as
     * DeliveryLocationID.
     */
    String total_preg1 = "0", strhiv_date = "", strpreg_dob = "", ex_delivery_loc = "0";
    /**
     * Filled with getInt from the extras. onCreate unboxes bpl11, caste11 and total_born in plain
     * int comparisons, so the calling screen is expected to supply the bpl, caste and total_birth
     * keys.
     */
    Integer bpl11, caste11, religion11;
    Integer total_born;
    /**
     * Serves both as a bank code and as a position in the bank spinner's list, since onCreate
     * passes it straight to setSelection. It stays 0 when the extra is absent.
     */
    Integer bank_code = 0;
    TextView last_visit_date, tv1, gps;
    RadioGroup sage;
    int spinnerPosition;
    String survey_date;
    /**
     * Created again on each camera tap by allPermission. onRequestPermissionsResult reads it, so
     * results are checked with the instance made last.
     */
    AndroidPermissions androidContactPermissions;

    public ImageLoader imageLoader;
    String ecs1, strreg_date;
    String asha_id, branch_name1, first_preg1, gps1, height, name1, religion_name;
    private String Wife_DOB;
    LinearLayout LinearLayout1, LinearLayout2, llRow2, ll_qrCodeScanner, ll_baadhaar, hbsagMainLL;
    RadioButton radiobutton;
    RelativeLayout takephoto;
    ImageView bimage;
    Bundle extras;
    String ecs_id;
    View view_1,view_2,view_3,view_4,view_5,view_6,view_7,view_8,view_9;
    /**
     * Registration date stored with an already saved record, read from isPregRegCompleted. For
     * such a record the LMP dialog takes its window from this value rather than from the picked
     * registration date.
     */
    private String reg_date_col ;
    /**
     * Each numbered triple seeds the DatePickerDialog with the same number in showDateDialog and
     * is overwritten by that dialog's listener. A reopened dialog therefore starts on the last
     * picked day. The setCurrentDateOnView methods first set each triple to today.
     */
    private int year8;
    private int month8;
    private int day8;
    private int year9;
    private int month9;
    private int day9;
    private int year10;
    private int month10;
    private int day10;
    private int year11;
    private int month11;
    private int day11;
    /**
     * Start date of the LMP dialog. next1 and saveData reset it to today, and the LMP listener
     * stores the picked day here before checking it.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Today's date, refreshed by the registration and DOB listeners and by onCreate, where it also
     * builds cdate and dtcdate.
     */
    private int yearmc;
    private int monthmc;
    private int daymc;
    private String blockCharacterSet1 = "~#^|$%&*!_@%-+():;?./>='<-,";
    NumberPickerAge age;
    NumberPickerHage hage;
    NumberPickerFeet feet;
    NumberPickerInch inch;
    NumberPickerWeight weight_reg;
    EditText name,last_lmp;
    EditText rchSr_no;
    String rchSrNo;
    NumberPickerPreg total_delivery, live_birth, death_birth, miscarriage_no;
    String HealthFacility_Type;
    private DBAdapter mydb;
    String _id;
    String acc_no1,address1,mobile_name;
    /**
     * True when isPregRegCompleted reports a non-zero count. onCreate then opens on the second
     * page, and saveData updates the existing rows and queues only the medical payload instead of
     * inserting.
     */
    private boolean is_preg_reg_completed;
    String healthblock_code;
    String healthsubfacility_code;
    String healthfacility_code;
    String financial_year;
    String financial_year1;
    /**
     * Health ID number found for ecs1. When it is non-empty the name, the age picker and the
     * date-of-birth field are disabled.
     */
    String healthIdNumber="";
    private String ec_reg_date;
    /**
     * Request code for the Weight screen. onActivityResult reads that screen's weight extra into
     * weight_reg.
     */
    private int mRequestCode = 100;
    /**
     * Labels for the ASHA spinner. The list is cleared and refilled on each village selection,
     * with "Select" placed first.
     */
    List<String> Asha_lables = new ArrayList<String>();
    ArrayAdapter<String> asha_adapter;
    List<String> lables3;
    ArrayAdapter<String> dataAdapter11;
    ArrayAdapter<String> dataAdapter2;
    String GetAsha_Name = "";
    /**
     * Parsing with a single M accepts padded and unpadded numbers alike, so "2024-3-5" and
     * "2024-03-05" give the same date. cdate is built without padding and parsed with this
     * formatter.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    /**
     * dtreg_date is the picked registration date and the reference for the age and the LMP window.
     * dtedd comes from the LMP and bounds the VDRL and HIV dates. dtcdate is today at midnight.
     */
    Date dtlmp, dtreg_date, dthiv_date, dtvdrl_date, dtedd, dtminDob, dtcdate, dtreg_date1;
    String rch_id;
    Integer anc_visit;
    String cdate;
    List<String> lables, lables2;
    List<String> lastPregnancyOutcome;
    List<String> lastToLastPregnancyOutcome;
    String reg_12week;
    /**
     * Cursor shared by onCreate, the spinner listeners and the getAll lookup methods. Most of them
     * close it before assigning a new query to it.
     */
    Cursor c;
    /**
     * Whole 30-day months between the LMP and the registration date, set by the LMP listener
     * through integer division, so 84 days give 2.
     */
    Long preg_month;
    DatePickerDialog dpDialog;
    DatePicker datePicker;
    String language;
    Dialog myDialog;
    Locale myLocale;
    String label, label2;
    ToggleButton  internet_status, internet_status1;
    ImageButton date_last_lmp, date_reg, date_vdrl, date_hiv, buttonPreg_dob, scale;
    DataSetter ds = new DataSetter();
    ArrayAdapter<String> dataAdapter111;
    /**
     * Appended to ecs_id to form the record id _id, and parsed to an int for sendGPRSNICreg_new,
     * so it must hold digits. It defaults to "1" when the extra is absent.
     */
    String case_no = "1";
    TextView btn_height, tpast_health,tpreg_comp,tpreg_comp1;
    ArrayAdapter myAdap;
    /**
     * Set when the camera returns and the photo file exists at the _id path.
     */
    boolean isImageSelected = false;

    /**
     * Integer form of the pregnancy count spinner, 0 for "Select". saveData uses totalPreg > 1 to
     * require the last-to-last pregnancy answers.
     */
    int totalPreg;

    /**
     * Drops an insertion when the whole inserted text occurs inside blockCharacterSet1. Typing "@"
     * returns "" and nothing is added, while typing "A" returns null and the text is kept as
     * typed. Used on the IFSC field.
     */
    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && blockCharacterSet1.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };
    private InputFilter filterAddress = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String blockCharacterSetAddress = "^[^\\\\~!@$%^&*{}\\[\\]]*$";
            if (source != null && blockCharacterSetAddress.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };
    /**
     * LMP listener. It rejects a date after the registration date; otherwise it fills the LMP
     * text, financial_year1, weeks since the LMP, the 12-week flag and the EDD. It reads
     * dtreg_date, so the registration date must be picked first.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            final Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {
                // DatePicker months are zero-based, so month + 1 goes into the text. The padded
                // string parses back into dtlmp at midnight.
                dtlmp = sdf.parse(String.format("%04d-%02d-%02d", year, month + 1, day));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                 // With no registration date picked, dtreg_date is null and this comparison
                 // throws. The outer catch then leaves every field unchanged.
                 if (dtlmp.getTime()>dtreg_date.getTime()){
                     Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();

                 }else {
                     // DBAdapter.hmstr is indexed by the zero-based month, so month 0 gives its
                     // first entry.
                     last_lmp.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
                     strlmp = String.format("%04d-%02d-%02d", year, month + 1, day);
                     // The financial year runs April to March: an LMP of 2024-02-10 gives
                     // "2023-24", while 2024-05-10 gives "2024-25". saveData later sends its first
                     // four characters as the start year.
                     if (month + 1 <= 3) {

                         financial_year1 = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                     } else {

                         financial_year1 = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                     }
                     long divisor = 1000 * 60 * 60 * 24;
                     // Both dates are midnights, so the gap divides into whole days. With the LMP
                     // 84 days before registration, days is 84, preg_week 12 and preg_month 2.
                     long millis = Math.abs(dtlmp.getTime() - dtreg_date.getTime());
                     long days = millis / divisor;
                     preg_month = days / 30;
                     Long preg_week = days /7;
                     weekReg.setText(String.valueOf(preg_week));

                     // The limit is inclusive: 84 to 90 days still give week 12 and count as
                     // registration within 12 weeks, while 91 days give week 13 and count as
                     // later.
                     if (preg_week <= 12) {
                         reg12week.setText(getResources().getString(R.string.lb_malnutrition_yes));
                         reg_12week = "true";
                     } else {
                         reg12week.setText(getResources().getString(R.string.lb_malnutrition_no));
                         reg_12week = "false";
                     }
                     // Expected delivery date: 280 days after the last menstrual period
                     SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                     // cal still holds the picked LMP, so an LMP of 2024-01-01 gives an EDD of
                     // 2024-10-07, counting the leap day.
                     cal.add(Calendar.DATE, 280);
                     dtedd = cal.getTime();
                     String s = sdf1.format(cal.getTime());
                     edd.setText(s);

                     // The display form from strtodate replaces the raw text set just above.
                     // stredd keeps the yyyy-MM-dd value that is stored and sent.
                     edd.setText(DBAdapter.strtodate(s));
                     stredd = s;

                 }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /** Callback received when the user "picks" a date in the dialog */
    private DatePickerDialog.OnDateSetListener datePickerListener8 = new DatePickerDialog.OnDateSetListener() {
        // Registration date listener. It accepts a day from the EC registration date up to now,
        // then sets strreg_date and financial_year. It recomputes the age from the date of birth
        // and clears every LMP-derived field, since the LMP window depends on this date.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // store the values selected into a Calendar instance
            final Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year8 = selectedYear;
            month8 = selectedMonth;
            day8 = selectedDay;

            final Calendar calmc = Calendar.getInstance();
            yearmc = calmc.get(Calendar.YEAR);
            monthmc = calmc.get(Calendar.MONTH);
            daymc = calmc.get(Calendar.DAY_OF_MONTH);


            String
                    dateTxt =
                    String.format("%04d-%02d-%02d", year8, month8 + 1, day8);

            Date sDate = null;
            try {
                // ec_reg_date comes from the reg_date extra. If it is missing or cannot be parsed,
                // the exception is caught, sDate stays null and the picked date is rejected below.
                sDate = new SimpleDateFormat("yyyy-M-dd").parse(ec_reg_date);
                dtreg_date =
                        new SimpleDateFormat("yyyy-M-dd").parse(dateTxt);
                dtreg_date1 =
                        new SimpleDateFormat("yyyy-M-dd").parse(dateTxt);
                dtminDob = formatter.parse(2013 + "-" + 12 + "-" + 31);


            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dtreg_date != null && dtreg_date1 != null && sDate != null) {

                // The range is inclusive, from the EC registration date to the current moment.
                // With an EC date of 2024-01-15, picking 2024-01-15 or today passes, while
                // 2024-01-14 fails.
                if (dtreg_date1.getTime() >= sDate.getTime() && dtreg_date1.getTime() <= new Date().getTime()) {
                    reg_date.setText(String.format("%d-%s-%d", day8, DBAdapter.hmstr[month8], year8));
                    strreg_date = String.format("%04d-%02d-%02d", year8, month8 + 1, day8);
                    // Same April-to-March rule as for the LMP: 2024-03-31 gives "2023-24" and
                    // 2024-04-01 gives "2024-25". This value is shown in et_financial_year and
                    // sent with the registration payload.
                    if(month8+1<=3){
                        financial_year = String.valueOf(year8-1)+"-"+String.valueOf(year8 % 100);
                    }else{
                        financial_year = String.valueOf(year8)+"-"+String.valueOf((year8+1) % 100);
                    }

                    et_financial_year.setText(financial_year);
                    try {
                        // Recomputes age1 and the age picker from strpreg_dob against the new
                        // dtreg_date, now that strreg_date is set.
                        setCurrentDateOnView9();

                    } catch (Exception e1) {
                        try {
                            e1.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    try {
                        // A previously picked LMP may fall outside the window of the new
                        // registration date. So the LMP, weeks, 12-week flag and EDD are cleared
                        // and must be picked again.
                        last_lmp.setText("");
                        strlmp = "";
                        weekReg.setText("");
                        reg_12week = "";
                        edd.setText("");
                        stredd = "";
                        try{
                            Calendar calendar1 = Calendar.getInstance();
                            calendar1.setTime(dtreg_date);
                            calendar1.add(Calendar.DATE,-35);

                            Calendar calendar2 = Calendar.getInstance();
                            calendar2.setTime(dtreg_date);
                            calendar2.add(Calendar.DATE,-322);
                            view.setMaxDate(calendar1.getTimeInMillis());
                            view.setMinDate(calendar2.getTimeInMillis());

                        }catch (Exception e){
                            e.printStackTrace();
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A rejected date clears the field and sets strreg_date to null, which next1
                    // reports with msgRegDate.
                    reg_date.setText("");
                    strreg_date = null;
                    Toasty.normal(getBaseContext(),
                            getResources().getString(R.string.dateAlert)
                            , Toast.LENGTH_SHORT).show();

                }
            } else {
                reg_date.setText("");
                strreg_date = null;
                Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.dateAlert)
                        , Toast.LENGTH_SHORT).show();
            }

        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener9 = new DatePickerDialog.OnDateSetListener() {
        // Date-of-birth listener. It rejects future days; otherwise it stores the DOB and sets the
        // age picker to the whole years between the DOB and the registration date.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // store the values selected into a Calendar instance
            Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year9 = selectedYear;
            month9 = selectedMonth;
            day9 = selectedDay;

            final Calendar calmc = Calendar.getInstance();
            yearmc = calmc.get(Calendar.YEAR);
            monthmc = calmc.get(Calendar.MONTH);
            daymc = calmc.get(Calendar.DAY_OF_MONTH);

            // cal took its time of day before calmc did, so picking today is not after calmc and
            // passes, while tomorrow fails.
            if (cal.after(calmc)) {

                Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.dateAlert)
                        , Toast.LENGTH_SHORT).show();

            } else {

                preg_dob.setText(String.format("%d-%s-%d", day9, DBAdapter.hmstr[month9], year9));
                strpreg_dob = String.format("%04d-%02d-%02d", year9, month9 + 1, day9);

                try{
                    // With a registration date of 2024-06-01, a DOB of 2000-06-02 gives 23 whole
                    // years and 2000-06-01 gives 24. If dtreg_date is still null the call throws
                    // and the age is left as it was.
                    Date d2 = new SimpleDateFormat("yyyy-M-dd").parse(strpreg_dob);
                    int idiff = getDiffYears(dtreg_date,d2);
                    age1 = String.valueOf(idiff);
                    age.setValue(Double.parseDouble(age1));
                }catch (Exception e){
                    e.printStackTrace();
                }

                // A known health ID locks the DOB field again after each pick.
                if (TextUtils.isEmpty(healthIdNumber)) {
                    preg_dob.setEnabled(true);
                } else {
                    preg_dob.setEnabled(false);
                }

            }

        }
    };

    /** Callback received when the user "picks" a date in the dialog */
    private DatePickerDialog.OnDateSetListener datePickerListener10 = new DatePickerDialog.OnDateSetListener() {
        // VDRL date listener. It accepts only days from the registration date to the EDD, both
        // inclusive. Before an LMP has produced dtedd, it shows the LMP prompt instead.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // store the values selected into a Calendar instance
            final Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year10 = selectedYear;
            month10 = selectedMonth;
            day10 = selectedDay;
            try {

                // The single-letter pattern accepts unpadded month and day. On a parse failure the
                // current moment is used instead.
                dtvdrl_date = new SimpleDateFormat("yyyy-M-dd").parse(year10 + "-" + (month10 + 1) + "-" + day10);


            } catch (ParseException e) {
                e.printStackTrace();
                dtvdrl_date = new Date();
            }

            if (dtedd != null) {
                // With a registration date of 2024-06-01 and an EDD of 2025-01-10, 2024-06-01 is
                // accepted and 2024-05-31 rejected. The dialog also caps the pick at today.
                if (dtvdrl_date.getTime() >= dtreg_date.getTime() && dtvdrl_date.getTime() <= dtedd.getTime()) {
                    vdrl_date.setText(String.format("%d-%s-%d", day10, DBAdapter.hmstr[month10], year10));
                    strvdrl_date = String.format("%04d-%02d-%02d", year10, month10 + 1, day10);
                } else {
                    Toasty.normal(getBaseContext(),
                            getResources().getString(R.string.dateAlert)
                            , Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.lb_prg_pelmpd)
                        , Toast.LENGTH_SHORT).show();
            }

        }
    };

    /** Callback received when the user "picks" a date in the dialog */
    private DatePickerDialog.OnDateSetListener datePickerListener11 = new DatePickerDialog.OnDateSetListener() {
        // HIV date listener with the same rule as the VDRL one: registration date to EDD
        // inclusive, and the LMP prompt while dtedd is null.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // store the values selected into a Calendar instance
            final Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year11 = selectedYear;
            month11 = selectedMonth;
            day11 = selectedDay;
            try {
                dthiv_date = new SimpleDateFormat("yyyy-M-dd").parse(year11 + "-" + (month11 + 1) + "-" + day11);


            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dtedd != null) {
                if (dthiv_date.getTime() >= dtreg_date.getTime() && dthiv_date.getTime() <= dtedd.getTime()) {
                    hiv_date.setText(String.format("%d-%s-%d", day11, DBAdapter.hmstr[month11], year11));
                    strhiv_date = String.format("%04d-%02d-%02d", year11, month11 + 1, day11);
                } else {
                    Toasty.normal(getBaseContext(),
                            getResources().getString(R.string.dateAlert)
                            , Toast.LENGTH_SHORT).show();
                }
            } else {
                Toasty.normal(getBaseContext(),
                        getResources().getString(R.string.lb_prg_pelmpd)
                        , Toast.LENGTH_SHORT).show();
            }

        }
    };

    // Pregnancy registration screen.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the form in a fixed order: views, extras, lookup spinners with their listeners,
		// the date dialogs, the completed-record check that chooses the first page, then the
		// buttons. requestWindowFeature runs before setContentView because Android rejects it once
		// content is set.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preg_reg);
		// setLocale ignores its argument and applies the locale kept in GlobalVariable to the
		// resources before any text is read.
		setLocale("");

		GlobalVariable globalVariable = (GlobalVariable) getApplicationContext();
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		internet_status1 = (ToggleButton) findViewById(R.id.internet_status1);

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

		// Rows not used by this form start hidden. The spinner and radio handlers below show the
		// sections that apply.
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
		// Divider views start hidden. The pregnancy count spinner and the first-pregnancy radios
		// show the ones that apply.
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

		// Runs after et_qrCode is bound above, since it attaches the scanner click listener to
		// that field.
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
		// address gets filterAddress here and again just before its text is set from the extras.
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
		// Start values of 10 years and 29 kg. The age and husband's age are replaced below when
		// the extras carry them.
		hage.setValue(10);
		weight_reg.setValue(29);

		// get data from the calling screen
		Bundle extras = getIntent().getExtras();
		// Each value is copied only when its key is present, so absent keys keep the field
		// defaults, such as case_no "1" and bank_code 0.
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
				// religion, caste, total_birth and bpl arrive as ints. bank_code fills both the
				// spinner position and the string bank_name1 that is stored.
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
			// The EC registration date becomes the lower bound in the registration date listener
			// and the anchor of the DOB picker's range.
			if (extras.containsKey("reg_date")) {
				this.ec_reg_date = extras.getString("reg_date");
			}
			if (extras.containsKey("language")) {
				language = extras.getString("language");
			}

			if (extras.containsKey("Wife_DOB")) {
				this.Wife_DOB = extras.getString("Wife_DOB");
			}

			// language picks the database column suffix, as in Name_en, so a missing, empty or
			// "null" value falls back to en. This fallback runs only when extras exist.
			if (language == null || language.isEmpty() || language.equals("null")) {
				this.language = "en";
			}
		}
		// Shows the date of birth from the extra in display form. strpreg_dob is filled from
		// Wife_DOB later, by setCurrentDateOnView9.
		preg_dob.setText(DBAdapter.strtodate(Wife_DOB));

		try {
			// The saved subid replaces any anm_id extra; next1 and saveData read it again before
			// use.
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


		// The complication and illness letter strings start empty, so the contains checks in
		// saveData and in the checkbox dialogs read empty text rather than null.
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

		// delivery_planned lists the places from getSelectDplace, and its listener maps the chosen
		// name back to delivery_place1.
		lables2 = getAllDplace();

		dataAdapter2 = new ArrayAdapter<String>(Preg_reg.this,
				android.R.layout.simple_spinner_item, lables2);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		delivery_planned.setAdapter(dataAdapter2);

		c = mydb.getReferCode(label2);
		if (c != null)
			c.close();
		// Looks up the display name of the religion extra in the language column, such as Name_en,
		// so the religion spinner can be preselected.
		c = mydb.getReligionName(this.religion11);

		last_visit_date.setText(DBAdapter.strtodate(survey_date));


		if (c.moveToFirst()) {
			religion_name = c.getString(c.getColumnIndex("Name_" + language));
		}

		c.close();



		lables = getAllReligion();
		dataAdapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
		dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		religion.setAdapter(dataAdapter11);
		myAdap = (ArrayAdapter) religion.getAdapter(); //cast to an ArrayAdapter
		// getPosition matches the name from the lookup against the freshly loaded labels.
		spinnerPosition = myAdap.getPosition(religion_name);
		religion.setSelection(spinnerPosition);

		// Turns the chosen religion name back into its id. When the lookup finds no row, religion1
		// keeps its previous value.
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
		// cdate is today without zero padding, such as "2024-6-5", and is stored and sent as the
		// creation date.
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

		// Maps the bpl extra onto the radios: 1 checks No, 2 checks Yes and 99 checks Not known,
		// the same codes saveData writes back. Other values leave the group unchecked.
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

		// A count of earlier births above zero marks this as not the first pregnancy and shows the
		// history rows.
		if (total_born > 0) {
			first_pregn.setChecked(true);
			total_preg.setSelection(total_born);
			lay1.setVisibility(View.VISIBLE);
			lay6.setVisibility(View.VISIBLE);
			lay39.setVisibility(View.VISIBLE);
			lay40.setVisibility(View.VISIBLE);
			lay41.setVisibility(View.VISIBLE);

		}



		// Caste 0 and 99 both check Other, 1 checks SC and 2 checks ST. Since saveData stores
		// Other as 99, a 0 from the extra is saved as 99.
		if (caste11 == 0 || caste11 == 99) {
			other1.setChecked(true);
		} else {
			if (caste11 == 1) {
				sc.setChecked(true);
			} else if (caste11 == 2) {
				st.setChecked(true);
			}
		}

		// Float.parseFloat needs numeric text, so an age extra such as "24" sets the picker, while
		// an empty one is skipped.
		if (!TextUtils.isEmpty(age1)) {
			age.setValue(Float.parseFloat(age1));
		}
		if (hage1 != null) {
			hage.setValue(Float.parseFloat(hage1));

		}

		rchID.setText(rch_id);
		// Limits the serial to whole numbers from 1 to 999. Typing "0" into the empty field gives
		// 0 and is dropped, and a fourth digit after "999" is dropped too.
		rchSr_no.setFilters(new InputFilter[] { new InputFilterMinMax("1","999")});

		try {
			// Finds the health ID number linked to ecs1. A failed query leaves healthIdNumber
			// empty and the fields editable.
			Cursor cursor = mydb.getAllHealthIdRecordsByMobileId(ecs1);
			if (cursor != null) {
				if (cursor.moveToFirst())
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
		// A known health ID locks the name and age, which then come from the extras.
		if (TextUtils.isEmpty(healthIdNumber)) {
			name.setEnabled(true);
			age.setNumberPickerEnabled(true);
		}else{
			name.setEnabled(false);
			age.setNumberPickerEnabled(false);
		}

		Pattern pattern;
		Matcher matcher;
		// A name with any character other than letters, dot, question mark or space is cleared and
		// must be retyped: "Asha K." is kept, "Asha2" is cleared.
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
		// The address test also allows digits, so "House 12" is kept while "12/B" is cleared.
		pattern = Pattern.compile("[^a-z0-9.? ]", Pattern.CASE_INSENSITIVE);
		matcher = pattern.matcher(address.getText().toString());
		if (matcher.find()) {
			address.setFocusable(true);
			address.setFocusableInTouchMode(true);
			address.setClickable(true);
			address.setText("");
		}
		// A husband's name of "NA" hides the husband's age row, and with it the husband-age check
		// in next1.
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
		// IFSC input passes through filter1 and is cut at 11 characters.
		ifsc_code.setFilters(new InputFilter[] { filter1, new InputFilter.LengthFilter(11)});

		// A position in this list equals its count, since "Select" sits at 0 and the counts 1 to
		// 15 follow.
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

		// Selects position total_born for counts from 1 to 15; a count of 1 also shows view_6.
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
				// Each pick recomputes total_preg1 and totalPreg, then shows the rows for that
				// count. It also clears the complication answers and outcome spinners, so earlier
				// answers do not stay behind under a changed count.
				String spinner_value = parent.getItemAtPosition(position).toString();
				if (spinner_value.equals("Select")) {
					spinner_value = "0";
				}
				total_preg1 = spinner_value;
				// parseInt succeeds for every entry because "Select" was mapped to "0" just above.
				totalPreg = Integer.parseInt(spinner_value);
				// A count of 0 hides every history and complication row.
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
					// One earlier pregnancy shows only the last-pregnancy rows, lay6 and lay39.
					lay6.setVisibility(View.VISIBLE);
					lay39.setVisibility(View.VISIBLE);
					lay40.setVisibility(View.GONE);
					lay41.setVisibility(View.GONE);

					view_5.setVisibility(View.VISIBLE);
					view_6.setVisibility(View.VISIBLE);
					view_8.setVisibility(View.VISIBLE);
					preg_comp.clearCheck();
					compother.getText().clear();
					lcompother.getText().clear();

					lay_lcompother.setVisibility(View.GONE);
					lay_compother.setVisibility(View.GONE);
					lay_tpreg_comp.setVisibility(View.GONE);
					lay_tpreg_comp1.setVisibility(View.GONE);
					result_preg.setSelection(0);
				} else if (spinner_value.equalsIgnoreCase("2")) {
					// Two or more earlier pregnancies also show the last-to-last pregnancy rows,
					// lay40 and lay41.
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
					// Three or four earlier pregnancies prepare a yellow warning in tv1 and put
					// lb_prg_alert in msg. Five to fifteen, below, use the red variant.
					tv1.setText(getResources().getString(R.string.totalpregAlert));
					tv1.setTextColor(Color.parseColor("#FFFF00"));
					tv1.setTextSize(25);
					ViewGroup parent1 = (ViewGroup) tv1.getParent();
					if (parent1 != null) {
						parent1.removeView(tv1);
					}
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

		// Finds the display name of whose_mobile1 in the language column so the spinner can be
		// preselected.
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

		// Two separate lists back the two outcome spinners. The last-pregnancy list is also
		// searched for the stillbirth label by the complication dialog.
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
				// Maps the chosen text to whose_mobile_code. With no matching row, whose_mobile1
				// keeps its earlier value.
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
				// Maps the chosen blood group to its code. Choosing No for the blood test resets
				// blood_group1 to "0" separately.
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

				// Outcome codes 2 and 3 for the last pregnancy raise the
				// outcome_of_last_pregnancy_msg alert.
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

				// Maps the place name to delivery_place1 and clears any typed other place. Codes
				// 26, 27, 99 and 21 show the free-text row.
				c = mydb.getDpalceCode(spinner_value);
				dplannedOther.getText().clear();
				if (c.moveToFirst()) {
					delivery_place1 = c.getString(c.getColumnIndex("id"));
				}

				c.close();
				if (delivery_place1.equalsIgnoreCase("26")|| delivery_place1.equalsIgnoreCase("27") || delivery_place1.equalsIgnoreCase("99") || delivery_place1.equalsIgnoreCase("21")) {
					lay_plannedOther.setVisibility(View.VISIBLE);
				} else {
					lay_plannedOther.setVisibility(View.GONE);
				}

				dlabels.clear();
				// For a real place, the facility lookup decides the follow-up row. No rows hides
				// both rows with a toast; rows fill delivery_loc with "Select" plus each name_e; a
				// null cursor shows the free-text row.
				if (delivery_place1.equalsIgnoreCase("0")|| spinner_value.trim().length() == 0) {
					// do nothing
				} else {
					Cursor cursorsdp = null;
					cursorsdp = getPHCCode(spinner_value);

					if (cursorsdp != null) {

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
							// moveToNext from the cursor's starting position reads the rows in
							// turn into dlabels, after the "Select" entry.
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
					// Resolves the chosen location to a code by place type: "village" gives vcode,
					// "subcentre" gives sid, and any other type gives pid. When several rows
					// match, the last one read is kept.
					String spinner_value2 = delivery_planned.getSelectedItem().toString();
					String spinner_value22 = delivery_loc.getSelectedItem().toString();
					all_ex_delivery_loction = spinner_value22;

					// Lowercasing lets "Village" and "village" reach the same case.
					switch (spinner_value2.toLowerCase()) {
						case "village":
							Cursor villageCursor = mydb.getVillageCodebasedName(spinner_value22);
							while (villageCursor.moveToNext()) {
								ex_delivery_loc = villageCursor.getString(villageCursor.getColumnIndex("vcode"));
							}
							villageCursor.close();
							break;
						case "subcentre":
							Cursor subcentreCursor = mydb.getSubCodebasedName(spinner_value22);
							while (subcentreCursor.moveToNext()) {
								ex_delivery_loc = subcentreCursor.getString(subcentreCursor.getColumnIndex("sid"));
							}
							subcentreCursor.close();
							break;

						default:
							Cursor facilityCursor = mydb.getPID(spinner_value22);
							while (facilityCursor.moveToNext()) {
								ex_delivery_loc = facilityCursor.getString(facilityCursor.getColumnIndex("pid"));
							}
							facilityCursor.close();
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
		// bank_code is used as a list position, so a code from the extra selects the entry at that
		// index in getSelectBank's order.
		bank_name.setSelection(bank_code);
		bank_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
													@Override
													public void onItemSelected(AdapterView<?> parent, View arg1,int position, long arg3) {
														String spinner_value = parent.getItemAtPosition(position).toString();
														if (c != null)
															c.close();
														c = mydb.getBankCode(spinner_value);
														if (c.moveToFirst()) {
															bank_name1 = c.getString(c.getColumnIndex("bank_code"));
														}
														c.close();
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
			// Preselects the subcenter named by the extra; a failure here is caught and the
			// spinner stays as loaded.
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

				// Two lookups run in turn. The second, from the village details, overrides
				// healthsubfacility_code with its first column and supplies userOri. With no row
				// there, userOri stays "all" and the village list holds only "All".
				c = mydb.getSubcenterCode(spinner_value);
				String userOri = "all";
				if (c.moveToFirst()) {
					healthsubfacility_code = c.getString(c
							.getColumnIndex("HealthSubFacility_Code"));
					subcenter1 = spinner_value;
				}
				c.close();

				c = mydb.getSubcenterCodeVillageDets(spinner_value);

				if (c.moveToFirst()) {
					userOri = c.getString(0);
					healthsubfacility_code = c.getString(0);
					subcenter1 = spinner_value;
				}
				c.close();

				// Fill village data into spinner
				List<String> labels = getAllVillageList(userOri);
				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						Preg_reg.this, android.R.layout.simple_spinner_item,
						labels);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter);

				try{
					// Keeps the village from the extra selected after the list is rebuilt, when
					// that village is found for the chosen subcenter.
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

		// Initial village list, built from the subcenter code passed in, shown before the
		// subcenter listener first fires.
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
				// Selecting a village refreshes village_code, healthfacility_code and the ASHA
				// list for that village.
				c = mydb.getVillageCode(village1);

				Asha_lables.clear();
				if (c.moveToFirst()) {
					village_code = c.getString(c
							.getColumnIndex("village_code"));
				}
				c.close();

				c = mydb.getSelectAsha1(village_code);
				// Facility code for this village and subcenter; next1 and saveData refresh it
				// again from the village details.
				healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);

				try {
					// Looks up the name of the ASHA passed in, so the rebuilt list can preselect
					// her. A failed lookup is caught and GetAsha_Name keeps its value.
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

						// Labels take the form name(code), for example "Sita(1024)", which the
						// ASHA listener splits apart again.
						String ashaName = c.getString(c
								.getColumnIndex("asha_name"))
								+ "("
								+ c.getString(c
								.getColumnIndex("asha_code")) + ")";
						Asha_lables.add(ashaName);

					} while (c.moveToNext());

					ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(Preg_reg.this, android.R.layout.simple_spinner_item, Asha_lables);
					ashaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					ashaAdapter.notifyDataSetChanged();
					asha.setAdapter(ashaAdapter);

					// An empty name selects the entry "ASHA Not Available(" plus asha_id plus ")".
					// getPosition gives -1 when no label matches.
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
				// For "Sita(1024)" the split gives "Sita" and "1024)", and the last part without
				// ")" is "1024". "Select" has no parenthesis and yields "Select", which next1
				// blocks by checking the selected text.
				int ln = ashaCode.length;
				asha_id = ashaCode[ln-1].replace(")","");
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Date setup runs after the extras and the health ID lookup. strreg_date is still null
		// here, so setCurrentDateOnView9 copies Wife_DOB into strpreg_dob instead of computing an
		// age. addListenerOnButton9 locks the DOB when a health ID was found.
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
			// cnt tells whether a registration for this EC id, RCH id and case already exists.
			// reg_date is kept for the LMP window of that record.
			cursor = mydb.isPregRegCompleted(ecs_id, rch_id, case_no);
			cursor.moveToFirst();
			occ_tmp = cursor.getString(cursor.getColumnIndex("cnt"));
			reg_date_col = cursor.getString(cursor.getColumnIndex("reg_date"));
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A count of "0" means no registration has been saved yet.
		if (occ_tmp.equalsIgnoreCase("0")) {
			is_preg_reg_completed = false;
		} else {
			is_preg_reg_completed = true;
		}
		// An existing record opens on the second page, with its id set and without the Back
		// button.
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

				// First-page check. It refreshes anm_id, the facility and taluka codes, fills a
				// default serial and works out the age, then runs the checks in order and stops at
				// the first failure. Only when all pass does it set _id and show the second page.
				SharedPreferences sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
				anm_id =  sp.getString("subid", "") ;
				Cursor cursor = mydb.getVillageDetails(healthsubfacility_code, village_code);
				if (cursor != null && cursor.moveToFirst()) {
					healthfacility_code = cursor.getString(cursor.getColumnIndex("HealthFacilty_Code"));
					taluka_code = cursor.getString(cursor.getColumnIndex("Taluka_Code"));
				}
				if (cursor != null)
					cursor.close();

				if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
					int totalPregWomen = Integer.parseInt(mydb.getTotalPregWomanCount()) ;
					// The default serial is the woman count with "1" appended, so a count of 42
					// gives "421".
					rchSr_no.setText(totalPregWomen + "1");
				}

				Calendar calendar = Calendar.getInstance();
				// Moves the LMP dialog's start day back to today; its min and max dates still
				// bound the pick.
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DAY_OF_MONTH);

				double age = 0;
				// In DOB mode the age is the whole years from strpreg_dob to the registration
				// date. A failed parse leaves age at 0, which fails the 10-to-49 check below.
				if (sagey.isChecked()) {
					try {

						Date dt_dob = null;
						SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd");
						dt_dob = format.parse(strpreg_dob);

						int diffYears = getDiffYears(dtreg_date, dt_dob);
						age = diffYears;
						age1 = String.valueOf(diffYears);

						Preg_reg.this.age.setValue(Double.parseDouble(age1));

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (sagen.isChecked()) {
					// In age mode the value typed into the age picker is used as is.
					age = (float) Preg_reg.this.age.getValue();
				}

				String address1 = address.getText().toString().trim();
				String pregDob = TextUtils.isEmpty(preg_dob.getText().toString()) ? "0" : preg_dob.getText().toString();

				// A date-of-birth text shorter than 5 characters is treated as missing, and the
				// empty field is turned into "0" above. In the DOB mode, forcing age to 0 then
				// routes the user to the DOB message.
				int dobLen = pregDob.length();
				if (dobLen < 5 && sagey.isChecked()) {
					preg_dob.requestFocus();
					// without a date of birth the age is not trusted
					age = 0;
				}

				// Checks run top to bottom and stop at the first failure: ASHA, whose mobile,
				// mobile number, names, address, registration date, age, husband's age, Aadhaar,
				// JSY and serial number.
				if (asha.getSelectedItem() == null || asha.getSelectedItem().toString().equalsIgnoreCase("Select")) {
					showAlert(getResources().getString(R.string.lb_ancv_psa));

				}  else if (whose_mobile1.equalsIgnoreCase("0")) {
					showAlert(getResources().getString(R.string.msgWhoseMo));
				}  else if (!(mobile.getText().toString().startsWith("6") || mobile.getText().toString().startsWith("7")
						|| mobile.getText().toString().startsWith("8") || mobile.getText().toString().startsWith("9"))) {
					// The mobile must start with 6 to 9 and have 10 characters. "9876543210"
					// passes, "5876543210" fails this prefix test, and "987654321" fails the
					// length test next.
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
					// An address starting with a dot, comma, slash or hyphen is refused with both
					// a field error and an alert.
					address.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.properEnterAddress) + "</font>"));
					showAlert(getResources().getString(R.string.properEnterAddress));
					address.requestFocus();
				} else if (strreg_date == null) {
					showAlert(getResources().getString(R.string.msgRegDate));

				} else if (age > 49 || age < 10) {

					// The age range is 10 to 49 inclusive, so 49 passes and 50 fails. In DOB mode
					// a short DOB text selects msgDOB, otherwise msgAgeError.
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
					// The husband's age, 10 to 99, is checked only while its row is shown.
					showAlert(getResources().getString(R.string.bet_age_husband));

				} else if (adhar.getText().toString().length() < 12 && adhar.getText().toString().length() > 0) {
					// An empty Aadhaar passes, but 1 to 11 characters fail, so 11 digits are
					// refused and 12 accepted.
					showAlert(getResources().getString(R.string.msgAdhar));
				} else if (jsy.getCheckedRadioButtonId() == -1) {
					showAlert(getResources().getString(R.string.msgJSY));

				} else if (rchSr_no.getText().toString().equalsIgnoreCase("")) {
					rchSr_no.setError(Html.fromHtml("<font color='white'>" + getResources().getString(R.string.EnterRCH) + "</font>"));
					showAlert(getResources().getString(R.string.EnterRCH));
				} else {
					// The record id joins the EC id and the case number, so ecs_id "5678" with
					// case_no "1" gives "56781". This id also names the photo file.
					_id = ecs_id + case_no;

					LinearLayout1.setVisibility(View.GONE);
					LinearLayout2.setVisibility(View.VISIBLE);
				}
			}
		});

		// Returns to the first page without clearing anything.
		back2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout1.setVisibility(View.VISIBLE);
				LinearLayout2.setVisibility(View.GONE);
			}
		});

		imageLoader = new ImageLoader(this);
		// The photo lives in the public Downloads folder as the _id followed by .jpg. The camera
		// buttons, onActivityResult and the exit handlers build the same path.
		String img_path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + this._id + ".jpg";
		imageLoader.DisplayThumbnail(img_path, bimage);

		bimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Permission requests run first. The capture starts only when camera permission is
				// already granted at that moment, so a tap that raises the request does nothing
				// more.
				allPermission();
				if (ContextCompat.checkSelfPermission(Preg_reg.this, Manifest.permission.CAMERA)
						== PackageManager.PERMISSION_GRANTED) {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);

					File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
							+ File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");

					// An existing photo only triggers a toast; the new capture is written to the
					// same file.
					if (file.exists()) {
						Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
					}

					// From Android N, a file URI passed to another app throws, so a FileProvider
					// content URI is used there; older versions receive the plain file URI.
					intent.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
									? FileProvider.getUriForFile(Preg_reg.this, "org.pelrevik.eanmapp.provider", file)
									: Uri.fromFile(file));

					startActivityForResult(intent, TAKE_PICTURE);
				}
			}
		});
		// Same capture flow as tapping the photo itself.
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

				// A weight of 0 means not measured yet and opens the Weight screen. Otherwise 40
				// kg or less, or above 60 kg, marks lay14 red and puts lb_prg_weightalert in msg.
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

				// The feet picker value is handled as centimetres here. Below 144 marks lay13 red,
				// so 140 is flagged and 150 is not.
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

				// BMI from centimetres and kilograms: the height becomes inches, and 1548.9 is
				// close to the 1550 square inches in a square metre. For 150 cm and 50 kg, the
				// inches are 59.06, their square 3487.5 and calbmi 22.2. A value of 18.5 or below,
				// or above 28, marks lay13 red.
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
		// tv1 is created only here, after the listeners above are attached. The pregnancy count,
		// weight and height handlers reuse this one TextView.
		tv1 = new TextView(Preg_reg.this);

		next2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// next2 saves and closes the screen, while cont saves and then opens the ANC visit
				// screen.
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

    //Register Pregnancy and Medical
    private void saveData(boolean goTo) {
        //////  PregReg ////////
        Cursor spdataAnm, healthf;

        // Second-page check and save. It refreshes the location codes and the RCH id and turns the
        // radio choices into codes. It then validates in order with one alert for the first
        // failure, writes the local rows and queues the XML payloads. The screen closes after a
        // save and stays open when a check fails or the record has a failed sync.
        SharedPreferences prefs = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        anm_id = prefs.getString("subid", "");

        // State, district, block and facility type come from the first village details row,
        // replacing the extras.
        spdataAnm = mydb.getVillageDetails1();
        if (spdataAnm.moveToFirst()) {
            state_code = spdataAnm.getString(spdataAnm.getColumnIndex("State_Code"));
            district_code = spdataAnm.getString(spdataAnm.getColumnIndex("District_Code"));
            healthblock_code = spdataAnm.getString(spdataAnm.getColumnIndex("HealthBlock_Code"));
            HealthFacility_Type = spdataAnm.getString(spdataAnm.getColumnIndex("HealthFacility_Type"));
        }
        spdataAnm.close();

        // Facility and taluka codes for the chosen subcenter and village; a null cursor or an
        // empty result leaves the old values.
        healthf = mydb.getVillageDetails(healthsubfacility_code, village_code);
        if (healthf != null) {
            if (healthf.moveToFirst()) {
                healthfacility_code = healthf.getString(healthf.getColumnIndex("HealthFacilty_Code"));
                taluka_code = healthf.getString(healthf.getColumnIndex("Taluka_Code"));
            }
        }

        if (healthf != null) {
            healthf.close();
        }

        // Refreshes rch_id from the EC record; with no row, the value from the extra stays.
        c = mydb.getRchId(ecs_id);
        if (c.moveToFirst()) {
            rch_id = c.getString(c.getColumnIndex("rch_id"));
        }
        c.close();

        //Current DATE TIME
        final Calendar calendar = Calendar.getInstance();
        // Today's date goes into the LMP dialog's start triple.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        ///VDRL
        int selectedId2 = vdrl.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId2);
        // Radio ids become the stored codes. With nothing checked, no case matches and the field
        // keeps its earlier value, such as the "false" default.
        switch (selectedId2) {
            case R.id.vdrln:
                strvdrl = "FALSE";
                break;
            case R.id.vdrly:
                strvdrl = "TRUE";
                break;
        }
        int selectedId22 = vdrl_result.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId22);
        // VDRL results become P or N and HIV results R or N; "0" stays when no result is chosen.
        switch (selectedId22) {
            case R.id.vdrlp:
                vdrl_result1 = "P";
                break;
            case R.id.vdrlne:
                vdrl_result1 = "N";
                break;
        }
        ///HIV
        int selectedId3 = hiv.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId3);
        switch (selectedId3) {
            case R.id.hivn:
                strhiv = "False";
                break;
            case R.id.hivy:
                strhiv = "True";
                break;
        }
        int selectedId33 = hiv_result.getCheckedRadioButtonId();
        radiobutton = (RadioButton) findViewById(selectedId33);
        switch (selectedId33) {
            case R.id.hivp:
                hiv_result1 = "R";
                break;
            case R.id.hivne:
                hiv_result1 = "N";
                break;
        }
        // An empty LMP field stops the save before any other check runs.
        if ((last_lmp.getText().toString().trim().length()) == 0) {
            showAlert(getResources().getString(R.string.lb_prg_pelmpd));

        } else if (edd.getText() != null && edd.getText().toString() != null && (!edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY"))) {

            // The checks from here run in order, each one ending the chain with its alert.
            // Abnormal history that includes Z needs the text for the other illness.
            if (abnormal.isChecked() && ds.getPast_illness().contains("Z")
                    && (illother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.lb_prg_peopi));

            } else if ((blood_testy.isChecked()) && (blood_group.getSelectedItem() == null
                    || blood_group.getSelectedItem().toString().contains("Select"))) {
                showAlert(getResources().getString(R.string.select_blood_group));

            } else if (((first_pregn.isChecked()) && (total_preg1 == "1"))
                    && (preg_comp_yes.isChecked()) && (ds.getPreg_comp().contains("Z"))
                    && (compother.getText().toString().equalsIgnoreCase(""))) {
                // Reached for exactly one earlier pregnancy when the last-pregnancy complications
                // include Z and the other-complication text is empty. first_pregn checked means
                // earlier pregnancies exist.
                showAlert(getResources().getString(R.string.CompMsg));

            }   else if (first_pregn.isChecked() && (total_preg1 == "1") && (preg_comp.getCheckedRadioButtonId() == -1)) {
                showAlert(getResources().getString(R.string.select_comp_option_during_last_preq));

            }
            else if (first_pregn.isChecked() && totalPreg>1 && (preg_comp2.getCheckedRadioButtonId() == -1)) {
                // With two or more earlier pregnancies, the last-to-last complication radio must
                // also be answered.
                showAlert(getResources().getString(R.string.select_comp_option_during_last_to_last_preq));
            }
            else if (first_pregn.isChecked() && (total_preg1 == "1") && (result_preg2.equalsIgnoreCase("0"))) {
                showAlert(getResources().getString(R.string.LastOutcomeMsg));

            } else if (first_pregn.isChecked() && totalPreg > 1 && (preg_comp_yes.isChecked()) &&  (ds.getPreg_comp().contains("Z"))
                    && (compother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.CompMsg));

            }  else if (first_pregn.isChecked() && totalPreg > 1 && (result_preg2.equalsIgnoreCase("0"))) {
                showAlert(getResources().getString(R.string.LastOutcomeMsg));

            }  else if (first_pregn.isChecked() && totalPreg > 1 && (preg_comp_yes.isChecked()) &&  (ds.getPreg_comp().contains("Z"))
                    && (compother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.CompMsg));

            } else if (first_pregn.isChecked() && totalPreg > 1 && (result_preg2.equalsIgnoreCase("0"))) {
                showAlert(getResources().getString(R.string.LastOutcomeMsg));

            }  else if (first_pregn.isChecked() && totalPreg > 1 && (preg_comp1_yes.isChecked()) &&  (ds.getPreg_comp1().contains("Z"))
                    && (lcompother.getText().toString().equalsIgnoreCase(""))) {
                showAlert(getResources().getString(R.string.LtLCompMsg));

            } else if (first_pregn.isChecked() && totalPreg > 1 && (result_preg3.equalsIgnoreCase("0"))) {
                // The last-to-last outcome must be chosen when more than one earlier pregnancy
                // exists.
                showAlert(getResources().getString(R.string.LtLOutComeMsg));

            }
            else if(delivery_place1.equalsIgnoreCase("0")) {
                // An expected delivery place is required. The next checks then require a location
                // from delivery_loc or a typed place, whichever row is shown, and raise
                // lb_ancv_pecl when neither row is shown.
                showAlert(getResources().getString(R.string.DeliveryPlaceMsg));

            }
            else if(!delivery_place1.equalsIgnoreCase("0") && lay_delivery_loc.getVisibility() == View.VISIBLE &&
                    delivery_loc.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                showAlert(getResources().getString(R.string.lb_pv_peedl));

            } else if(!delivery_place1.equalsIgnoreCase("0") && lay_plannedOther.getVisibility() == View.VISIBLE &&
                    dplannedOther.getText().toString().trim().length() == 0 ){
                showAlert(getResources().getString(R.string.lb_pv_peeodl));

            } else if(!delivery_place1.equalsIgnoreCase("0") && lay_plannedOther.getVisibility() != View.VISIBLE
                    && lay_delivery_loc.getVisibility() != View.VISIBLE ) {
                showAlert(getResources().getString(R.string.lb_ancv_pecl));

            }else if ((vdrly.isChecked()) && (strvdrl_date.equals(""))) {
                // A VDRL test marked yes needs its date; the HIV test is checked the same way
                // next.
                showAlert(getResources().getString(R.string.VDRLMsg));

            } else if ((hivy.isChecked()) && (strhiv_date.equals(""))) {
                showAlert(getResources().getString(R.string.HIVMsg));

            } else if ((float) weight_reg.getValue() == 0.0) {
                showAlert(getResources().getString(R.string.WeightMsg));


            } else if (vdrly.isChecked() && vdrl_result.getCheckedRadioButtonId() == -1) {
                // A test marked yes also needs its result.
                showAlert(getResources().getString(R.string.VDRL_result_Msg));

            } else if (hivy.isChecked() && hiv_result.getCheckedRadioButtonId() == -1) {
                showAlert(getResources().getString(R.string.HIV_result_Msg));

            }
            else if ((float) weight_reg.getValue() == 0.0) {
                showAlert(getResources().getString(R.string.WeightMsg));


            } else if ((float) weight_reg.getValue() < 30 || (float) weight_reg.getValue() > 200) {
                // Weight must lie from 30 to 200 kg inclusive.
                showAlert(getResources().getString(R.string.rWeightMsg1));

            }
            else if ((Math.round(feet.getValue()) > 0 && (Math.round(feet.getValue()) < 50)) || Math.round(feet.getValue()) > 200) {
                // A height of 0 passes as not entered. Values from 1 to 49 and anything above 200
                // are refused, so 150 passes.
                showAlert(getResources().getString(R.string.rHeightMsg1));

            }  else if ((vdrly.isChecked()) && ((strvdrl == null))) {
                showAlert(getResources().getString(R.string.VDRLTestMsg));

            } else if ((hivy.isChecked()) && ((strhiv == null))) {
                showAlert(getResources().getString(R.string.HIVTestMsg));

            } else if (strlmp == null) {
                showAlert(getResources().getString(R.string.lb_prg_pelmpd));
            }
            else{
                try {
                    SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("DD/MM/YYYY");
                    Date ss1 = dateFormat.parse(strlmp);

                    Date d1 = null;
                    Date d2 = null;
                    d1 = ss1;
                    d2 = dtcdate;

                    //in milliseconds
                    long diff = Math.abs(d1.getTime() - d2.getTime());

                    long days = diff / (24 * 60 * 60 * 1000);
                    long wk = days / 7;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ///Caste
                int selectedId9 = caste.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId9);
                // Caste radios map to 1 for SC, 2 for ST, 3 for OBC and 99 for Other.
                switch (selectedId9) {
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

                ///BPL
                int selectedId17 = bpl.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId17);
                // BPL radios map to 2 for Yes, 1 for No and 99 for Not known, matching the
                // preselection in onCreate.
                switch (selectedId17) {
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

                //PAYMENT Section
                int selectedId1 = jsy.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId1);
                // The JSY answer becomes Y or N; next1 has already required a choice.
                switch (selectedId1) {
                    case R.id.jsyy:
                        jsy1 = "Y";
                        break;
                    case R.id.jsyn:
                        jsy1 = "N";
                        break;
                }

                ///First Preg
                int selectedId12 = first_preg.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId12);
                switch (selectedId12) {
                    case R.id.first_pregn:
                        first_preg1 = "N";
                        break;
                    case R.id.first_pregy:
                        first_preg1 = "Y";
                        break;
                }

                //// Complication_1
                int selectedId4 = preg_comp.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId4);
                // Yes stores the letter string from the complication dialog, such as "AZ", while
                // No stores "L".
                switch (selectedId4) {
                    case R.id.preg_comp_yes:
                        preg_comp1 = ds.getPreg_comp();
                        break;
                    case R.id.preg_comp_no:
                        preg_comp1 = "L";
                        break;
                }

                //// Complication_2
                int selectedId24 = preg_comp2.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId24);
                // Only No is mapped here, to "L". Yes keeps the letters that the last-to-last
                // dialog wrote straight into ltol_health1.
                switch (selectedId24) {
                    case R.id.preg_comp1_no:
                        ltol_health1 = "L";
                        break;
                }

                //Blood Test
                int selectedId10 = blood_test.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId10);
                // The blood grouping test becomes 1 for yes and 2 for no.
                switch (selectedId10) {
                    case R.id.blood_testy:
                        blood_test1 = "1";
                        break;
                    case R.id.blood_testn:
                        blood_test1 = "2";
                        break;
                }

                //Chronic Health Problem
                int selectedId11 = past_health.getCheckedRadioButtonId();
                radiobutton = (RadioButton) findViewById(selectedId11);
                // Past illness is "N" for normal, or the letter string from the illness dialog.
                switch (selectedId11) {
                    case R.id.normal:
                        past_health1 = "N";
                        break;
                    case R.id.abnormal:
                        past_health1 = ds.getPast_illness();
                        break;
                }

                // A record whose earlier sync failed is neither written nor queued. Only the alert
                // is shown and the screen stays open.
                if (mydb.isRecordFailed(_id)) {
                    showAlert(getString(R.string.sync_failed_msg));
                    return;
                } else {

                    // The height picker value is rounded to a whole number before it is stored and
                    // sent.
                    String dheight = Long.toString(Math.round(feet.getValue()));
                    height = dheight;
                    ///==================Insert Code =======//
                    if (delivery_place1.equalsIgnoreCase("22")){
                        all_ex_delivery_loction = dplannedOther.getText().toString();
                    }

                    // Existing record: updates both local tables, links the EC entry to _id and
                    // refreshes the woman's status. Only the medical payload is queued, with type
                    // "4".
                    if (is_preg_reg_completed) {
                        mydb.updatePregregMedicalInsert(asha_id, _id, name.getText().toString(), Float.toString((float) age.getValue()),
                                ecs_id, hname.getText().toString(), Float.toString((float) hage.getValue()), mobile.getText().toString(), preg_comp1, strlmp, "0", height,
                                Float.toString(((float) weight_reg.getValue())), stredd, cdate, gps1, anm_id, state_code, district_code,healthblock_code,
                                healthfacility_code,healthsubfacility_code, village_code, taluka_code,rchSr_no.getText().toString().trim(), jsy1, rch_id, case_no, HealthFacility_Type, financial_year, strreg_date, et_qrCode.getText().toString(), whose_mobile1, "4");
                        mydb.updatePregMedicalInsert(asha_id, _id,  rch_id,  strreg_date,  rchSr_no.getText().toString().trim(),  name.getText().toString(), 
                        		Float.toString((float) age.getValue()),  strpreg_dob,  address.getText().toString(),  hname.getText().toString(),  
                        		Float.toString((float) hage.getValue()), religion1, caste1, whose_mobile1, mobile.getText().toString(), adhar1, bank_name1, 
                        		branch_name1,  account_no.getText().toString(), ifsc_code.getText().toString(), strlmp, reg_12week,
                                weekReg.getText().toString().trim(), stredd, past_health1, illother.getText().toString(), blood_group1, total_preg1, preg_comp1, 
                                result_preg3, compother.getText().toString(), ltol_health1, lcompother.getText().toString(), result_preg2,delivery_place1, 
                                strvdrl_date, vdrl_result1, strhiv_date, hiv_result1, height, Float.toString(((float) weight_reg.getValue())), anm_id,
                                village_code, bpl1, whose_mobile1, "", "4", all_ex_delivery_loction);
                        mydb.ecUpdateEcs(ecs_id, _id);
                        mydb.ecUpdatepend(ecs1, _id);
                        mydb.pregRegStatus(ecs_id, name.getText().toString().trim(), Float.toString((float) age.getValue()), hname.getText().toString().trim(),
                                Float.toString((float) hage.getValue()), address.getText().toString().trim(), whose_mobile1, mobile.getText().toString().trim(),
                                religion1, caste1, bpl1);


                        // The payload is passed as the parts before and after the Registration_no value
                        String xml2 = "<MMXml><motherMedical><ANM_ID>" + anm_id +
                                "</ANM_ID><ASHA_ID>" + asha_id +
                                "</ASHA_ID><Village_Code>" + village_code +
                                "</Village_Code><VDRL_Test>" + strvdrl +
                                "</VDRL_Test><VDRL_Date>" + strvdrl_date +
                                "</VDRL_Date><Created_On>" + cdate +
                                "</Created_On><Registration_no>";
                        // substring(0, 4) takes the start year, so "2024-25" gives "2024". The LMP
                        // check above needs a picked LMP, and the LMP listener sets
                        // financial_year1 whenever it fills that field. The length fields count
                        // letters, so "ACZ" gives 3 and a null value gives 0.
                        String xml2Tail = "</Registration_no><EDD_Date>" + stredd +
                                "</EDD_Date><Reg_12Weeks>" + reg_12week +
                                "</Reg_12Weeks><Financial_Year>" + financial_year1.substring(0, 4) +
                                "</Financial_Year><Financial_Yr>" + financial_year1 +
                                "</Financial_Yr><HIV_Date>" + strhiv_date +
                                "</HIV_Date><Place_name>" + TextUtils.htmlEncode(dplannedOther.getText().toString()) +
                                "</Place_name><HIV_Test>" + strhiv +
                                "</HIV_Test><IP_address>" + ipAddressUtils.getIPAddress(true) +
                                "</IP_address><L2L_Preg_Complication>" + ltol_health1 +
                                "</L2L_Preg_Complication><Past_Illness>" + past_health1 +
                                "</Past_Illness><LMP_Date>" + strlmp +
                                "</LMP_Date><Last_Preg_Complication>" + preg_comp1 +
                                "</Last_Preg_Complication><Outcome_L2L_Preg>" + result_preg3 +
                                "</Outcome_L2L_Preg><Other_Last_Complication>" + TextUtils.htmlEncode(compother.getText().toString()) +
                                "</Other_Last_Complication><Other_L2L_Complication>" + TextUtils.htmlEncode(lcompother.getText().toString()) +
                                "</Other_L2L_Complication><OtherPast_Illness>" + TextUtils.htmlEncode(illother.getText().toString()) +
                                "</OtherPast_Illness><No_Of_Pregnancy>" + total_preg1 +
                                "</No_Of_Pregnancy><Last_Preg_Complication_Length>" + (preg_comp1 == null ? 0 : preg_comp1.length()) +
                                "</Last_Preg_Complication_Length><Outcome_Last_Preg>" + result_preg2 +
                                "</Outcome_Last_Preg><L2L_Preg_Complication_Length>" + (ltol_health1 == null ? 0 : ltol_health1.length()) +
                                "</L2L_Preg_Complication_Length><Past_Illness_Length>" + (past_health1 == null ? 0 : past_health1.length()) +
                                "</Past_Illness_Length><HIV_Result>" + hiv_result1 +
                                "</HIV_Result><Expected_delivery_place>" + delivery_place1 +
                                "</Expected_delivery_place><DeliveryLocationID>" + ex_delivery_loc +
                                "</DeliveryLocationID><Mobile_ID>" + _id +
                                "</Mobile_ID><Created_By>" + anm_id +
                                "</Created_By><VDRL_Result>" + vdrl_result1 +
                                "</VDRL_Result><Case_no>" + case_no +
                                "</Case_no><Blood_Group>" + blood_group1 +
                                "</Blood_Group><BloodGroup_Test>" + blood_test1 +
                                "</BloodGroup_Test></motherMedical><NHMdetailBean><District_Code>" + district_code +
                                "</District_Code><HealthBlock_Code>" + healthblock_code +
                                "</HealthBlock_Code><HealthFacility_Type>" + HealthFacility_Type +
                                "</HealthFacility_Type><HealthFacility_Code>" + healthfacility_code +
                                "</HealthFacility_Code><HealthSubFacility_Code>" + healthsubfacility_code +
                                "</HealthSubFacility_Code><Rural_Urban>R</Rural_Urban><State_Code>" + state_code +
                                "</State_Code><Taluka_Code>" + taluka_code +
                                "</Taluka_Code></NHMdetailBean></MMXml>";
                        // Every occurrence of the text null is removed, so unset fields go out as
                        // empty elements. The same happens to that text inside any typed value.
                        String xml22 = xml2.replace("null", "");
                        String xml22Tail = xml2Tail.replace("null", "");
                        // case_no must hold digits here, or parseInt throws.
                        int case1 = Integer.parseInt(case_no);
                        mydb.sendGPRSNICreg_new(xml22, xml22Tail, 0, _id, rch_id, "SetXmlMother_medical_new", "4", state_code, case1);
						
						
                    }
					else{
						
					
                    // New record: inserts the pregnancy and registration rows, links the EC entry,
                    // refreshes the woman's status, then queues both payloads.
                    mydb.insertPreg(asha_id, _id, name.getText().toString(), Float.toString((float) age.getValue()),
                            ecs_id, hname.getText().toString(), Float.toString((float) hage.getValue()), mobile.getText().toString(), preg_comp1, strlmp, "0", height,
                            Float.toString(((float) weight_reg.getValue())), stredd, cdate, gps1, anm_id, state_code, district_code,healthblock_code,
                            healthfacility_code,healthsubfacility_code, village_code, taluka_code, rchSr_no.getText().toString().trim(), jsy1, rch_id, case_no, HealthFacility_Type, financial_year, strreg_date, et_qrCode.getText().toString(), whose_mobile1, "4");
                    mydb.insertPregReg(asha_id, _id,  rch_id,  strreg_date,  rchSr_no.getText().toString().trim(),  name.getText().toString(), 
                    		Float.toString((float) age.getValue()),  strpreg_dob,  address.getText().toString(),  hname.getText().toString(),  
                    		Float.toString((float) hage.getValue()), religion1, caste1, whose_mobile1, mobile.getText().toString(), adhar1, bank_name1, 
                    		branch_name1,  account_no.getText().toString(), ifsc_code.getText().toString(), strlmp, reg_12week,
                            weekReg.getText().toString().trim(), stredd, past_health1, illother.getText().toString(), blood_group1, total_preg1, preg_comp1, 
                            result_preg3, compother.getText().toString(), ltol_health1, lcompother.getText().toString(), result_preg2,delivery_place1, 
                            strvdrl_date, vdrl_result1, strhiv_date, hiv_result1, height, Float.toString(((float) weight_reg.getValue())), anm_id,
                            village_code, bpl1, whose_mobile1, "", "4", all_ex_delivery_loction);
                    mydb.ecUpdateEcs(ecs_id, _id);
                    mydb.ecUpdatepend(ecs1, _id);

                    mydb.pregRegStatus(ecs_id, name.getText().toString().trim(), Float.toString((float) age.getValue()), hname.getText().toString().trim(),
                            Float.toString((float) hage.getValue()), address.getText().toString().trim(),whose_mobile1, mobile.getText().toString().trim(), religion1,
                            caste1, bpl1);

                    // Confirms the local save before the payloads are queued.
                    Toasty.normal(getApplicationContext(),getResources().getString(R.string.regAlert), Toast.LENGTH_SHORT).show();


                    ////// Sending Pregnancy Registration to NIC through GPRS
                    // Each payload is passed as the parts before and after the Registration_no value
                    String xml1 = "<MRXml>" +
                            "<motherRegistration>" +
                            "<Taluka_Code>" + taluka_code + "</Taluka_Code>" +
                            "<Rural_Urban>" + "R" + "</Rural_Urban>" +
                            "<Address>" + TextUtils.htmlEncode(address.getText().toString()) + "</Address>" +
                            "<Registration_Date>" + strreg_date + "</Registration_Date>" +
                            "<Name_PW>" + TextUtils.htmlEncode(name.getText().toString()) + "</Name_PW>" +
                            "<Birth_Date>" + strpreg_dob + "</Birth_Date>" +
                            "<Name_H>" + TextUtils.htmlEncode(hname.getText().toString()) + "</Name_H>" +
                            "<Mobile_Relates_To>" + whose_mobile1 + "</Mobile_Relates_To>" +
                            "<Mobile_No>" + TextUtils.htmlEncode(mobile.getText().toString()) + "</Mobile_No>" +
                            "<Created_On>" + cdate + "</Created_On>" +
                            "<JSY_Payment_Received>" + "S" + "</JSY_Payment_Received>" +
                            "<JSY_Beneficiary>" + jsy1 + "</JSY_Beneficiary>" +
                            "<Financial_Yr>" + financial_year + "</Financial_Yr>" +
                            "<IP_address>" + ipAddressUtils.getIPAddress(true) + "</IP_address>" +
                            "<Registration_no>";
                    // Typed text in both parts passes through htmlEncode, so characters such as &
                    // and < keep the XML well formed, while codes go in as they are.
                    // Financial_Year is the start year of financial_year, so "2024-25" gives
                    // "2024". Age is rounded, so 24.0 is sent as 24.
                    String xml1Tail = "</Registration_no>" +
                            "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>" +
                            "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>" +
                            "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>" +
                            "<Financial_Year>" + financial_year.substring(0, 4) + "</Financial_Year>" +
                            "<District_Code>" + district_code + "</District_Code>" +
                            "<Delete_Mother>" + "0" + "</Delete_Mother>" +
                            "<Created_By>" + anm_id + "</Created_By>" +
                            "<Caste>" + caste1 + "</Caste>" +
                            "<Case_no>" + case_no + "</Case_no>" +
                            "<BPL_APL>" + bpl1 + "</BPL_APL>" +
                            "<Register_srno>" + TextUtils.htmlEncode(rchSr_no.getText().toString().trim()) + "</Register_srno>" +
                            "<Age>" + String.valueOf(Math.round(age.getValue())) + "</Age>" +
                            "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>" +
                            "<Religion_Code>" + religion1 + "</Religion_Code>" +
                            "<ASHA_ID>" + asha_id + "</ASHA_ID>" +
                            "<Mobile_ID>" + _id + "</Mobile_ID>" +
                            "<State_Code>" + state_code + "</State_Code>" +
                            "<ANM_ID>" + anm_id + "</ANM_ID>" +
                            "<Village_Code>" + village_code + "</Village_Code>" +
                            "<Weight>" + String.valueOf(weight_reg.getValue()) + "</Weight>" +
                            "</motherRegistration>" +
                            "</MRXml>";


                    // Medical payload with the same fields and order as the one built in the
                    // update path.
                    String xml2 = "<MMXml>" +
                            "<motherMedical>" +
                            "<ANM_ID>" + anm_id + "</ANM_ID>" +
                            "<ASHA_ID>" + asha_id + "</ASHA_ID>" +
                            "<Village_Code>" + village_code + "</Village_Code>" +
                            "<VDRL_Test>" + strvdrl + "</VDRL_Test>" +
                            "<VDRL_Date>" + strvdrl_date + "</VDRL_Date>" +
                            "<Created_On>" + cdate + "</Created_On>" +
                            "<Registration_no>";
                    // Financial_Year and Financial_Yr here come from the LMP's financial year,
                    // while the registration payload uses the registration date's.
                    String xml2Tail = "</Registration_no>" +
                            "<EDD_Date>" + stredd + "</EDD_Date>" +
                            "<Reg_12Weeks>" + reg_12week + "</Reg_12Weeks>" +
                            "<Financial_Year>" + financial_year1.substring(0, 4) + "</Financial_Year>" +
                            "<Financial_Yr>" + financial_year1 + "</Financial_Yr>" +
                            "<HIV_Date>" + strhiv_date + "</HIV_Date>" +
                            "<Place_name>" + TextUtils.htmlEncode(dplannedOther.getText().toString()) + "</Place_name>" +
                            "<HIV_Test>" + strhiv + "</HIV_Test>" +
                            "<IP_address>" + ipAddressUtils.getIPAddress(true) + "</IP_address>" +
                            "<L2L_Preg_Complication>" + ltol_health1 + "</L2L_Preg_Complication>" +
                            "<Past_Illness>" + past_health1 + "</Past_Illness>" +
                            "<LMP_Date>" + strlmp + "</LMP_Date>" +
                            "<Last_Preg_Complication>" + preg_comp1 + "</Last_Preg_Complication>" +
                            "<Outcome_L2L_Preg>" + result_preg3 + "</Outcome_L2L_Preg>" +
                            "<Other_Last_Complication>" + TextUtils.htmlEncode(compother.getText().toString()) + "</Other_Last_Complication>" +
                            "<Other_L2L_Complication>" + TextUtils.htmlEncode(lcompother.getText().toString()) + "</Other_L2L_Complication>" +
                            "<OtherPast_Illness>" + TextUtils.htmlEncode(illother.getText().toString()) + "</OtherPast_Illness>" +
                            "<No_Of_Pregnancy>" + total_preg1 + "</No_Of_Pregnancy>" +
                            "<Last_Preg_Complication_Length>" + (preg_comp1 == null ? 0 : preg_comp1.length()) + "</Last_Preg_Complication_Length>" +
                            "<Outcome_Last_Preg>" + result_preg2 + "</Outcome_Last_Preg>" +
                            "<L2L_Preg_Complication_Length>" + (ltol_health1 == null ? 0 : ltol_health1.length()) + "</L2L_Preg_Complication_Length>" +
                            "<Past_Illness_Length>" + (past_health1 == null ? 0 : past_health1.length()) + "</Past_Illness_Length>" +
                            "<HIV_Result>" + hiv_result1 + "</HIV_Result>" +
                            "<Expected_delivery_place>" + delivery_place1 + "</Expected_delivery_place>" +
                            "<DeliveryLocationID>" + ex_delivery_loc + "</DeliveryLocationID>" +
                            "<Mobile_ID>" + _id + "</Mobile_ID>" +
                            "<Created_By>" + anm_id + "</Created_By>" +
                            "<VDRL_Result>" + vdrl_result1 + "</VDRL_Result>" +
                            "<Case_no>" + case_no + "</Case_no>" +
                            "<Blood_Group>" + blood_group1 + "</Blood_Group>" +
                            "<BloodGroup_Test>" + blood_test1 + "</BloodGroup_Test>" +
                            "</motherMedical>" +
                            "<NHMdetailBean>" +
                            "<District_Code>" + district_code + "</District_Code>" +
                            "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>" +
                            "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>" +
                            "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>" +
                            "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>" +
                            "<Rural_Urban>R</Rural_Urban>" +
                            "<State_Code>" + state_code + "</State_Code>" +
                            "<Taluka_Code>" + taluka_code + "</Taluka_Code>" +
                            "</NHMdetailBean>" +
                            "</MMXml>";


                    // Strips the text null from all four parts, as the update path does.
                    xml1 = xml1.replace("null", "");
                    xml2 = xml2.replace("null", "");
                    xml1Tail = xml1Tail.replace("null", "");
                    xml2Tail = xml2Tail.replace("null", "");

                    int case1 = Integer.parseInt(case_no);
                    // Registration goes out as type "3" and the medical record as type "4", queued
                    // in that order under the same _id and case.
                    mydb.sendGPRSNICreg_new(xml1, xml1Tail, 0, _id, rch_id, "SetXmlMother_registration_new", "3", state_code, case1);
                    mydb.sendGPRSNICreg_new(xml2, xml2Tail, 0, _id, rch_id, "SetXmlMother_medical_new", "4", state_code, case1);
                }

                    // goTo is true only when called from cont; it opens the ANC visit screen with
                    // this record's ids.
                    if(goTo == true) {
                        Intent intent = new Intent(getApplicationContext(), Anc_visit.class);
                        intent.putExtra("asha_id", asha_id);
                        intent.putExtra("_id", _id);
                        intent.putExtra("ec", ecs1);
                        intent.putExtra("subcenter", subcenter1);
                        intent.putExtra("healthfacility_code", healthfacility_code);
                        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                        intent.putExtra("village_code", village_code);
                        startActivity(intent);
                    }
					// Runs on every path past validation except the failed-sync alert path.
					finish();
                }
            }
        } else {
            // Reached when the EDD field still shows the DD/MM/YYYY placeholder.
            showAlert(getResources().getString(R.string.lb_prg_pelmpd));
        }
    }

    /**
     * Handles the form's radio buttons by view id. Each case acts only when its button is now
     * checked.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {

            // Abnormal history opens a dialog that Back cannot dismiss. Its checkboxes are
            // prechecked from the stored letters, and OK rebuilds the letters and the summary
            // text.
            case R.id.abnormal:
                if (checked) {
                    myDialog = new Dialog(this);
                    myDialog.setContentView(R.layout.past_illness);
                    myDialog.setCancelable(false);
                    CheckBox check1 = myDialog.findViewById(R.id.check1);
                    CheckBox check2 = myDialog.findViewById(R.id.check2);
                    CheckBox check3 = myDialog.findViewById(R.id.check3);
                    CheckBox check4 = myDialog.findViewById(R.id.check4);
                    CheckBox check5 = myDialog.findViewById(R.id.check5);
                    CheckBox check6 = myDialog.findViewById(R.id.check6);
                    CheckBox check7 = myDialog.findViewById(R.id.check7);
                    CheckBox check8 = myDialog.findViewById(R.id.check8);
                    CheckBox check9 = myDialog.findViewById(R.id.check9);
                    CheckBox check10 = myDialog.findViewById(R.id.check10);

                    if (ds.getPast_illness().contains("A"))
                        check1.setChecked(true);
                    if (ds.getPast_illness().contains("B"))
                        check2.setChecked(true);
                    if (ds.getPast_illness().contains("C"))
                        check3.setChecked(true);
                    if (ds.getPast_illness().contains("D"))
                        check4.setChecked(true);
                    if (ds.getPast_illness().contains("E"))
                        check5.setChecked(true);
                    if (ds.getPast_illness().contains("F"))
                        check6.setChecked(true);
                    if (ds.getPast_illness().contains("G"))
                        check7.setChecked(true);
                    if (ds.getPast_illness().contains("H"))
                        check8.setChecked(true);
                    if (ds.getPast_illness().contains("I"))
                        check9.setChecked(true);
                    if (ds.getPast_illness().contains("Z"))
                        check10.setChecked(true);

                    Button button = myDialog.findViewById(R.id.ok);

                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            StringBuffer str = new StringBuffer("");
                            StringBuffer Message = new StringBuffer("");
                            if (check1.isChecked()) {
                                str.append("A");
                                Message.append(" " + getResources().getString(R.string.lb_pi_tb) + ",");
                            }
                            if (check2.isChecked()) {
                                str.append("B");
                                Message.append(" " + getResources().getString(R.string.lb_pi_db) + ",");
                            }
                            if (check3.isChecked()) {
                                str.append("C");
                                Message.append(" " + getResources().getString(R.string.lb_pi_hp) + ",");
                            }
                            if (check4.isChecked()) {
                                str.append("D");
                                Message.append(" " + getResources().getString(R.string.lb_pi_hd) + ",");
                            }
                            if (check5.isChecked()) {
                                str.append("E");
                                Message.append(" " + getResources().getString(R.string.lb_pi_ep) + ",");
                            }
                            if (check6.isChecked()) {
                                str.append("F");
                                Message.append(" " + getResources().getString(R.string.lb_pi_sr) + ",");
                            }
                            if (check7.isChecked()) {
                                str.append("G");
                                Message.append(" " + getResources().getString(R.string.lb_pi_hv) + ",");
                            }
                            if (check8.isChecked()) {
                                str.append("H");
                                Message.append(" " + getResources().getString(R.string.lb_pi_hb) + ",");
                            }
                            if (check9.isChecked()) {
                                str.append("I");
                                Message.append(" " + getResources().getString(R.string.lb_pi_as) + ",");
                            }

                            // Z also shows the free-text row for another illness, which saveData
                            // then requires.
                            if (check10.isChecked()) {
                                str.append("Z");
                                Message.append(" " + getResources().getString(R.string.lb_pi_ao));
                                lay_illother.setVisibility(View.VISIBLE);
                            }

                            if (!check10.isChecked()) {
                                lay_illother.setVisibility(View.GONE);
                            }

                            ds.setPast_illness(str.toString());
                            lay_tpast_health.setVisibility(View.VISIBLE);
                            tpast_health.setText(Message.toString());
                            // Choosing nothing clears the Abnormal radio and hides the summary and
                            // free-text rows.
                            if (str.toString().equals("")) {
                                past_health.clearCheck();
                                lay_tpast_health.setVisibility(View.GONE);
                                lay_illother.setVisibility(View.GONE);
                            }
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
                break;

            // Normal hides the illness rows and clears the stored letters, so a later Abnormal
            // dialog opens with nothing ticked.
            case R.id.normal:
                if (checked) {
                    lay_tpast_health.setVisibility(View.GONE);
                    lay_illother.setVisibility(View.GONE);
                    if (ds.getPast_illness().contains(" ")) {
                    }
                    tpast_health.setText("");
                    past_health1 = "N";
                    ds.setPast_illness("");
                }
                break;

            // Not the first pregnancy: shows the count row and resets the count to "Select". When
            // this changes the count, its listener hides the history rows for 0.
            case R.id.first_pregn:
                if (checked) {
                    lay1.setVisibility(View.VISIBLE);
                    lay6.setVisibility(View.GONE);
                    lay39.setVisibility(View.GONE);
                    lay40.setVisibility(View.GONE);
                    lay41.setVisibility(View.GONE);
                    view_2.setVisibility(View.VISIBLE);
                    total_preg.setSelection(0);
                    preg_comp.clearCheck();
                }
                break;

            // First pregnancy hides the history rows, their dividers and the complication rows.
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

                    view_1.setVisibility(View.GONE);
                    view_2.setVisibility(View.GONE);
                    view_3.setVisibility(View.GONE);
                    view_4.setVisibility(View.GONE);
                    view_5.setVisibility(View.GONE);
                    view_6.setVisibility(View.GONE);
                    view_7.setVisibility(View.GONE);
                    view_8.setVisibility(View.GONE);

                    lay_lcompother.setVisibility(View.GONE);
                    lay_compother.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);

                    lay_tpreg_comp1.setVisibility(View.GONE);

                }
                break;

            // Last-pregnancy complications dialog. check7 stands for Z and check8 to check12 for G
            // to K, so checkbox numbers and letters do not run in step.
            case R.id.preg_comp_yes:
                if (checked) {
                    myDialog = new Dialog(this);
                    myDialog.setContentView(R.layout.preg_comp);
                    myDialog.setCancelable(false);
                    CheckBox check1 = myDialog.findViewById(R.id.check1);
                    CheckBox check2 = myDialog.findViewById(R.id.check2);
                    CheckBox check3 = myDialog.findViewById(R.id.check3);
                    CheckBox check4 = myDialog.findViewById(R.id.check4);
                    CheckBox check5 = myDialog.findViewById(R.id.check5);
                    CheckBox check6 = myDialog.findViewById(R.id.check6);
                    CheckBox check7 = myDialog.findViewById(R.id.check7);
                    CheckBox check8 = myDialog.findViewById(R.id.check8);
                    CheckBox check9 = myDialog.findViewById(R.id.check9);
                    CheckBox check10 = myDialog.findViewById(R.id.check10);
                    CheckBox check12 = myDialog.findViewById(R.id.check12);
                    CheckBox check11 = myDialog.findViewById(R.id.check11);

                    if (ds.getPreg_comp().contains("A"))
                        check1.setChecked(true);
                    if (ds.getPreg_comp().contains("B"))
                        check2.setChecked(true);
                    if (ds.getPreg_comp().contains("C"))
                        check3.setChecked(true);
                    if (ds.getPreg_comp().contains("D"))
                        check4.setChecked(true);
                    if (ds.getPreg_comp().contains("E"))
                        check5.setChecked(true);
                    if (ds.getPreg_comp().contains("F"))
                        check6.setChecked(true);
                    if (ds.getPreg_comp().contains("G"))
                        check8.setChecked(true);
                    if (ds.getPreg_comp().contains("H"))
                        check9.setChecked(true);
                    if (ds.getPreg_comp().contains("I"))
                        check10.setChecked(true);
                    if (ds.getPreg_comp().contains("J"))
                        check11.setChecked(true);
                    if (ds.getPreg_comp().contains("K"))
                        check12.setChecked(true);
                    if (ds.getPreg_comp().contains("Z"))
                        check7.setChecked(true);

                    Button button = myDialog.findViewById(R.id.ok);

                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            // Letters follow the fixed order A to K and then Z, so the string does
                            // not depend on the order of ticking.
                            StringBuffer str = new StringBuffer("");
                            StringBuffer Message = new StringBuffer("");
                            if (check1.isChecked()) {
                                str.append("A");
                                Message.append(" " + getResources().getString(R.string.lb_pc_con) + ",");
                            }
                            if (check2.isChecked()) {
                                str.append("B");
                                Message.append(" " + getResources().getString(R.string.lb_pc_aph) + ",");
                            }
                            if (check3.isChecked()) {
                                str.append("C");
                                Message.append(" " + getResources().getString(R.string.lb_pc_pih) + ",");
                            }
                            if (check4.isChecked()) {
                                str.append("D");
                                Message.append(" " + getResources().getString(R.string.lb_pc_rpa) + ",");
                            }
                            if (check5.isChecked()) {
                                str.append("E");
                                Message.append(" " + getResources().getString(R.string.lb_pc_stb) + ",");
                            }
                            if (check6.isChecked()) {
                                str.append("F");
                                Message.append(" " + getResources().getString(R.string.lb_pc_cna) + ",");
                            }
                            if (check8.isChecked()) {
                                str.append("G");
                                Message.append(" " + getResources().getString(R.string.lb_pc_cas) + ",");
                            }
                            if (check9.isChecked()) {
                                str.append("H");
                                Message.append(" " + getResources().getString(R.string.lb_pc_blt) + ",");
                            }
                            if (check10.isChecked()) {
                                str.append("I");
                                Message.append(" " + getResources().getString(R.string.lb_pc_tns) + ",");
                            }
                            if (check11.isChecked()) {
                                str.append("J");
                                Message.append(" " + getResources().getString(R.string.lb_pc_obl) + ",");
                            }
                            if (check12.isChecked()) {
                                str.append("K");
                                Message.append(" " + getResources().getString(R.string.lb_pc_pph) + ",");
                            }
                            if (check7.isChecked()) {
                                str.append("Z");
                                lay_compother.setVisibility(View.VISIBLE);
                                Message.append(getResources().getString(R.string.lb_pc_ano));
                            }
                            if (!check7.isChecked()) {
                                lay_compother.setVisibility(View.GONE);
                            }


                            ds.setPreg_comp(str.toString());
                            lay_tpreg_comp.setVisibility(View.VISIBLE);
                            try {
                                myDialog.dismiss();
                                // The Z label is added last without a trailing comma, so the comma
                                // is cut only when Z is absent. Two labels X and Y give " X, Y,"
                                // before the cut and " X, Y" after it.
                                String complicationText = Message.toString();
                                // drop the trailing comma of the last listed complication
                                if (!str.toString().contains("Z") && complicationText.length() > 0) {
                                    complicationText = complicationText.substring(0, complicationText.length() - 1);
                                }

                                tpreg_comp.setText(complicationText);
                                // Ticking nothing unchecks Yes and hides the summary.
                                if (str.toString().equals("")) {
                                    preg_comp_yes.setChecked(false);
                                    lay_tpreg_comp.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String messageLastPregnancy = "";
                            if (Message.length() == 0) {
                                lay_tpreg_comp.setVisibility(View.GONE);
                            }

                            // A stillbirth complication preselects the stillbirth outcome for the
                            // last pregnancy; any other choice resets that spinner to its first
                            // entry.
                            if (Message.toString().contains(getResources().getString(R.string.lb_pc_stb))) {
                                result_preg.setSelection(lastPregnancyOutcome.indexOf(getResources().getString(R.string.stillbirth)));
                            } else {
                                result_preg.setSelection(0);
                            }

                            // At most one alert is shown. The first group of complications takes
                            // priority over the second message, which takes priority over the
                            // third.
                            if (Message.toString().contains(getResources().getString(R.string.lb_pc_rpa)) || Message.toString().contains(getResources().getString(R.string.lb_pc_stb)) ||
                                    Message.toString().contains(getResources().getString(R.string.lb_pc_cna)) || Message.toString().contains(getResources().getString(R.string.lb_pc_cas)) ||
                                    Message.toString().contains(getResources().getString(R.string.lb_pc_obl))) {
                                messageLastPregnancy = getString(R.string.complication_last_pregnancy_selected_alert_msg_first);

                                showAlert(messageLastPregnancy);

                            } else if (Message.toString().contains(getResources().getString(R.string.lb_pc_aph))) {
                                messageLastPregnancy = getString(R.string.complication_last_pregnancy_selected_alert_msg_second);

                                showAlert(messageLastPregnancy);
                            } else if (Message.toString().contains(getResources().getString(R.string.lb_pc_pih))) {
                                messageLastPregnancy = getString(R.string.complication_last_pregnancy_selected_alert_msg_third);

                                showAlert(messageLastPregnancy);
                            }

                        }
                    });
                    myDialog.show();
                }
                break;

            // No clears the typed other complication and hides its rows. The stored letters stay
            // in ds until the dialog runs again, and saveData stores "L" for No.
            case R.id.preg_comp_no:
                if (checked) {
                    compother.getText().clear();
                    lay_compother.setVisibility(View.GONE);
                    lay_tpreg_comp.setVisibility(View.GONE);
                }
                break;

            // Last-to-last complications dialog, with the same layout and letter mapping. It
            // writes the letters both to ds and straight to ltol_health1.
            case R.id.preg_comp1_yes:
                if (checked) {
                    myDialog = new Dialog(this);
                    myDialog.setContentView(R.layout.preg_comp);
                    myDialog.setCancelable(false);
                    CheckBox check1 = myDialog.findViewById(R.id.check1);
                    CheckBox check2 = myDialog.findViewById(R.id.check2);
                    CheckBox check3 = myDialog.findViewById(R.id.check3);
                    CheckBox check4 = myDialog.findViewById(R.id.check4);
                    CheckBox check5 = myDialog.findViewById(R.id.check5);
                    CheckBox check6 = myDialog.findViewById(R.id.check6);
                    CheckBox check7 = myDialog.findViewById(R.id.check7);
                    CheckBox check8 = myDialog.findViewById(R.id.check8);
                    CheckBox check9 = myDialog.findViewById(R.id.check9);
                    CheckBox check10 = myDialog.findViewById(R.id.check10);
                    CheckBox check12 = myDialog.findViewById(R.id.check12);
                    CheckBox check11 = myDialog.findViewById(R.id.check11);


                    if (ds.getPreg_comp1().contains("A"))
                        check1.setChecked(true);
                    if (ds.getPreg_comp1().contains("B"))
                        check2.setChecked(true);
                    if (ds.getPreg_comp1().contains("C"))
                        check3.setChecked(true);
                    if (ds.getPreg_comp1().contains("D"))
                        check4.setChecked(true);
                    if (ds.getPreg_comp1().contains("E"))
                        check5.setChecked(true);
                    if (ds.getPreg_comp1().contains("F"))
                        check6.setChecked(true);
                    if (ds.getPreg_comp1().contains("G"))
                        check8.setChecked(true);
                    if (ds.getPreg_comp1().contains("H"))
                        check9.setChecked(true);
                    if (ds.getPreg_comp1().contains("I"))
                        check10.setChecked(true);
                    if (ds.getPreg_comp1().contains("J"))
                        check11.setChecked(true);
                    if (ds.getPreg_comp1().contains("K"))
                        check12.setChecked(true);
                    if (ds.getPreg_comp1().contains("Z"))
                        check7.setChecked(true);

                    Button button = myDialog.findViewById(R.id.ok);

                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            StringBuffer str = new StringBuffer("");
                            StringBuffer Message = new StringBuffer("");
                            if (check1.isChecked()) {
                                str.append("A");
                                Message.append(" " + getResources().getString(R.string.lb_pc_con) + ",");
                            }
                            if (check2.isChecked()) {
                                str.append("B");
                                Message.append(" " + getResources().getString(R.string.lb_pc_aph) + ",");
                            }
                            if (check3.isChecked()) {
                                str.append("C");
                                Message.append(" " + getResources().getString(R.string.lb_pc_pih) + ",");
                            }
                            if (check4.isChecked()) {
                                str.append("D");
                                Message.append(" " + getResources().getString(R.string.lb_pc_rpa) + ",");
                            }
                            if (check5.isChecked()) {
                                str.append("E");
                                Message.append(" " + getResources().getString(R.string.lb_pc_stb) + ",");
                            }
                            if (check6.isChecked()) {
                                str.append("F");
                                Message.append(" " + getResources().getString(R.string.lb_pc_cna) + ",");
                            }
                            if (check8.isChecked()) {
                                str.append("G");
                                Message.append(" " + getResources().getString(R.string.lb_pc_cas) + ",");
                            }
                            if (check9.isChecked()) {
                                str.append("H");
                                Message.append(" " + getResources().getString(R.string.lb_pc_blt) + ",");
                            }
                            if (check10.isChecked()) {
                                str.append("I");
                                Message.append(" " + getResources().getString(R.string.lb_pc_tns) + ",");
                            }
                            if (check11.isChecked()) {
                                str.append("J");
                                Message.append(" " + getResources().getString(R.string.lb_pc_obl) + ",");
                            }
                            if (check12.isChecked()) {
                                str.append("K");
                                Message.append(" " + getResources().getString(R.string.lb_pc_pph) + ",");
                            }
                            if (check7.isChecked()) {
                                str.append("Z");
                                Message.append(" " + getResources().getString(R.string.lb_pc_ano));
                                lay_lcompother.setVisibility(View.VISIBLE);
                            }

                            if (!check7.isChecked()) {
                                lay_lcompother.setVisibility(View.GONE);
                            }


                            ds.setPreg_comp1(str.toString());

                            ltol_health1 = str.toString();
                            lay_tpreg_comp1.setVisibility(View.VISIBLE);


                            if (Message.length() == 0) {
                                lay_tpreg_comp1.setVisibility(View.GONE);
                            }
                            // Here the Z label carries a leading space and no comma, so the cut
                            // applies only without Z, as in the last-pregnancy dialog.
                            String complicationText = Message.toString();
                            // drop the trailing comma of the last listed complication
                            if (!str.toString().contains("Z") && complicationText.length() > 0) {
                                complicationText = complicationText.substring(0, complicationText.length() - 1);
                            }
                            tpreg_comp1.setText(complicationText);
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

            // Yes shows the blood group row and resets its spinner; saveData then requires a real
            // group.
            case R.id.blood_testy:
                if (checked) {
                    lay_blood_group.setVisibility(View.VISIBLE);
                    blood_group.setSelection(0);
                }
                break;

            // No also resets blood_group1 to "0".
            case R.id.blood_testn:
                if (checked) {
                    lay_blood_group.setVisibility(View.GONE);
                    blood_group.setSelection(0);
                    blood_group1 = "0";
                }
                break;

            // Yes shows the HIV date and result rows.
            case R.id.hivy:
                if (checked) {
                    lay44.setVisibility(View.VISIBLE);
                    lay45.setVisibility(View.VISIBLE);
                }
                break;

            // No clears the HIV date, the result radios and their stored values, so none of them
            // is saved.
            case R.id.hivn:
                if (checked) {
                    lay45.setVisibility(View.GONE);
                    lay44.setVisibility(View.GONE);
                    hiv_date.setText("");
                    hivp.setChecked(false);
                    hivne.setChecked(false);
                    hiv_result1 = "0";
                    strhiv_date = "";
                    hiv_result.clearCheck();
                }
                break;

            // Yes shows the VDRL date and result rows.
            case R.id.vdrly:
                if (checked) {
                    lay42.setVisibility(View.VISIBLE);
                    lay43.setVisibility(View.VISIBLE);
                }
                break;

            // No clears the VDRL date and result the same way.
            case R.id.vdrln:
                if (checked) {
                    lay42.setVisibility(View.GONE);
                    lay43.setVisibility(View.GONE);
                    vdrl_date.setText("");
                    vdrlp.setChecked(false);
                    vdrlne.setChecked(false);
                    strvdrl_date = "";
                    vdrl_result1 = "0";
                    vdrl_result.clearCheck();
                }
                break;

            // DOB mode shows the DOB row. When the age picker still equals age1 and a registration
            // date exists, the age is recomputed from strpreg_dob; otherwise strpreg_dob falls
            // back to the Wife_DOB extra. The health ID then decides whether the DOB stays
            // editable.
            case R.id.sagey:
                if (checked) {
                    try {
                        lay_preg_dob.setVisibility(View.VISIBLE);
                        lay_age.setVisibility(View.GONE);
                        int age2 = (int) age.getValue();
                        String st = String.valueOf(age2);
                        // The picker value is cut to an int first, so 24.0 matches an age1 of
                        // "24".
                        if (age1.equalsIgnoreCase(st)) {
                            if (!TextUtils.isEmpty(strreg_date)) {
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
                                    Date DOBDate = sdf.parse(strpreg_dob);
                                    int CurrentAge = getDiffYears(dtreg_date, DOBDate);
                                    age1 = String.valueOf(CurrentAge);
                                    age.setValue(Double.parseDouble(age1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else
                                strpreg_dob = Wife_DOB;
                        }
                        else {
                            strpreg_dob = Wife_DOB;
                        }
                        if(TextUtils.isEmpty(healthIdNumber)) {
                            preg_dob.setEnabled(true);
                        }
                        else {
                            preg_dob.setEnabled(false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                break;
            // Age mode hides the DOB row and shows the age picker.
            case R.id.sagen:
                if (checked) {
                    lay_preg_dob.setVisibility(View.GONE);
                    lay_age.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void showAlert(String message) {
        // A single OK button with no action; the dialog only informs.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_prg_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * Sets the first start day of the LMP dialog to today.
     */
    public void setCurrentDateOnView(){

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

    }
    /**
     * Both the calendar icon and the LMP text field open dialog 0.
     */
    public void addListenerOnButton() {

        date_last_lmp = (ImageButton) findViewById(R.id.date_last_lmp);

        date_last_lmp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDateDialog(0);

            }
        });

        last_lmp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showDateDialog(0);

            }
        });
    }

    /**
     * Builds the picker for one of the five ids, attaches its listener and bounds, then shows it.
     * Back and outside touches are ignored, while the Cancel button runs the listener from
     * GlobalVariable.clearDateField for the matching field.
     */
    private void showDateDialog(int viewId) {
        Date selectedDate = null;

        switch (viewId) {
            case 0:

                // For a saved record, the stored registration date also replaces dtreg_date, so
                // the LMP listener compares against it.
                if(is_preg_reg_completed){
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");

                        Date regDate = sdf.parse(reg_date_col);
                        selectedDate = regDate;
                        dtreg_date = regDate;
                    } catch (ParseException e) {
                        e.printStackTrace();

                    }
                }else {
                    selectedDate = dtreg_date;
                }

                dpDialog = new DatePickerDialog(Preg_reg.this, R.style.DialogTheme,datePickerListener, year, month, day);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(last_lmp));

                // LMP must lie between 322 and 35 days before the registration date
                try {
                    // With a registration date of 2024-06-01, the latest pick is 2024-04-27 and
                    // the earliest 2023-07-15. Without a registration date, setTime throws, the
                    // catch skips the bounds and the picker opens without them.
                    final Calendar newDate_max = Calendar.getInstance();
                    newDate_max.setTime(selectedDate);
                    newDate_max.add(Calendar.DAY_OF_MONTH, -35);

                    final Calendar newDate_min = Calendar.getInstance();
                    newDate_min.setTime(selectedDate);
                    newDate_min.add(Calendar.DAY_OF_MONTH, -322);
                    datePicker.setMaxDate(newDate_max.getTimeInMillis());
                    datePicker.setMinDate(newDate_min.getTimeInMillis());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 8:

                // Registration dialog: the latest day is today, and the earliest is one second
                // after the survey date when one is given. The listener separately checks the EC
                // registration date.
                dpDialog = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener8, year8, month8, day8);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);
                try {
                    datePicker = dpDialog.getDatePicker();
                    dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(reg_date));

                    Calendar newDate_max = Calendar.getInstance();
                    datePicker.setMaxDate(newDate_max.getTimeInMillis());

                    if (survey_date != null && survey_date.length() > 0){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
                        Date survey_dateObj = sdf.parse(survey_date);
                        datePicker.setMinDate(survey_dateObj.getTime()+1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 9:
                // DOB dialog. Picks are bounded relative to the EC registration date, while the
                // listener measures the age at the pregnancy registration date.
                dpDialog = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener9, year9, month9, day9);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);
                try {
                    datePicker = dpDialog.getDatePicker();
                    dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(preg_dob));


                    // Date of birth must give an age between 10 and 49 years at EC registration
                    if (ec_reg_date != null && ec_reg_date.length() > 0) {

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-dd");
                        Date userProvidedDate = df.parse(ec_reg_date);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                        final Calendar newDate_min = Calendar.getInstance();
                        // With an EC registration date of 2020-03-15, the earliest DOB is
                        // 1971-03-15 and the latest 2010-03-15. The padded string is parsed back,
                        // so each bound falls at midnight.
                        newDate_min.setTime(userProvidedDate);
                        newDate_min.add(Calendar.YEAR, -49);
                        try {
                            Date targetDate = sdf.parse(String.format("%04d-%02d-%02d", newDate_min.get(Calendar.YEAR), newDate_min.get(Calendar.MONTH) + 1, newDate_min.get(Calendar.DAY_OF_MONTH)));
                            datePicker.setMinDate(targetDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        final Calendar newDate_max = Calendar.getInstance();
                        newDate_max.setTime(userProvidedDate);
                        newDate_max.add(Calendar.YEAR, -10);
                        try {
                            Date targetDate = sdf.parse(String.format("%04d-%02d-%02d", newDate_max.get(Calendar.YEAR), newDate_max.get(Calendar.MONTH) + 1, newDate_max.get(Calendar.DAY_OF_MONTH)));
                            datePicker.setMaxDate(targetDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // The VDRL dialog is capped at today; its listener adds the
                // registration-date-to-EDD range.
                dpDialog = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener10, year10, month10, day10);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);

                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vdrl_date));

                try{
                    Calendar.getInstance();
                    final Calendar newDate_max = Calendar.getInstance();
                    datePicker.setMaxDate(newDate_max.getTimeInMillis());
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 11:
                // The HIV dialog is capped at today, like the VDRL one.
                dpDialog = new DatePickerDialog(this,R.style.DialogTheme, datePickerListener11, year11, month11, day11);
                dpDialog.setCancelable(false);
                dpDialog.setCanceledOnTouchOutside(false);
                datePicker = dpDialog.getDatePicker();
                dpDialog.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hiv_date));
                try{
                    final Calendar newDate_max = Calendar.getInstance();
                    datePicker.setMaxDate(newDate_max.getTimeInMillis());
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;


        }

        // Callers in this class pass only the five handled ids, so dpDialog holds the dialog just
        // built.
        dpDialog.show();

    }


    /**
     * Rebinds reg_date and starts dialog 8 on today.
     */
    public void setCurrentDateOnView8() {

        reg_date = findViewById(R.id.reg_date);

        final Calendar c = Calendar.getInstance();
        year8 = c.get(Calendar.YEAR);
        month8 = c.get(Calendar.MONTH);
        day8 = c.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Both the calendar icon and the registration date field open dialog 8.
     */
    public void addListenerOnButton8() {
        date_reg = (ImageButton) findViewById(R.id.date_reg);
        date_reg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(8);

            }
        });

        reg_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialog(8);

            }
        });
    }

    /**
     * Whole years between two dates, in either order. Period counts full years, so 2000-06-02 to
     * 2024-06-01 gives 23, and with the arguments swapped Math.abs turns -23 into 23. A null date
     * makes getCalendar throw.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        return Math.abs(Period.between(LocalDate.of(a.get(Calendar.YEAR), a.get(Calendar.MONTH) + 1, a.get(Calendar.DAY_OF_MONTH)),
                LocalDate.of(b.get(Calendar.YEAR), b.get(Calendar.MONTH) + 1, b.get(Calendar.DAY_OF_MONTH))).getYears());

    }

    public static Calendar getCalendar(Date date) {
        // A Gregorian calendar in the US locale splits the date into year, month and day.
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    /**
     * Calendar months from c1 to c2, ignoring days: Jan 31 to Feb 1 gives 1, and Feb 1 to Jan 31
     * gives -1. A null argument gives 0.
     */
    private static Integer differenceInMonths(Calendar c1, Calendar c2) {
        if (c1 != null && c2 != null) {
            int m1 = c1.get(Calendar.YEAR) * 12 + c1.get(Calendar.MONTH);
            int m2 = c2.get(Calendar.YEAR) * 12 + c2.get(Calendar.MONTH);
            return m2 - m1;
        } else {
            return 0;
        }
    }

    /**
     * Once a registration date exists, recomputes age1 and the age picker from strpreg_dob against
     * dtreg_date; before that, it copies Wife_DOB into strpreg_dob. It also applies the health ID
     * lock to the DOB field.
     */
    public void setCurrentDateOnView9() {
        preg_dob = (EditText) findViewById(R.id.preg_dob);
        if (age1 != null)
            try {

                if (!TextUtils.isEmpty(strreg_date)) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
                        Date dtdob = sdf.parse(strpreg_dob);
                        age1 = getDiffYears(dtreg_date, dtdob) + "";
                        age.setValue(Double.parseDouble(age1));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    strpreg_dob = Wife_DOB;
                }

                if(TextUtils.isEmpty(healthIdNumber)){
                    preg_dob.setEnabled(true);
                }else {
                    preg_dob.setEnabled(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Without a health ID, both the icon and the field open dialog 9, but only after a
     * registration date is shown, since the age is measured against it. With a health ID both stay
     * disabled and no listener is attached.
     */
    public void addListenerOnButton9() {
        buttonPreg_dob = (ImageButton) findViewById(R.id.buttonPreg_dob);
        if(TextUtils.isEmpty(healthIdNumber)) {
            buttonPreg_dob.setEnabled(true);
            preg_dob.setEnabled(true);

            buttonPreg_dob.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String str = reg_date.getText().toString();
                    if(TextUtils.isEmpty(str)){
                        AppUtils.showAlertDialog(Preg_reg.this, getString(R.string.preg_reg_date));
                    }else {
                        showDateDialog(9);
                    }

                }
            });

            preg_dob.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String str = reg_date.getText().toString();
                    if(TextUtils.isEmpty(str)){
                        AppUtils.showAlertDialog(Preg_reg.this, getString(R.string.preg_reg_date));
                    }else {
                        showDateDialog(9);
                    }

                }
            });
        }else{
            buttonPreg_dob.setEnabled(false);
            preg_dob.setEnabled(false);
        }
    }

    /**
     * Asks for camera, gallery and location permissions, and keeps the helper for
     * onRequestPermissionsResult.
     */
    private void allPermission() {
        {
            androidContactPermissions = new AndroidPermissions(this);
            androidContactPermissions.requestCameraAndGalleryPermission();
            androidContactPermissions.requestLocationPermission();
        }
    }

    /**
     * Deletes the file if present; a failure is logged and not rethrown.
     */
    public void deleteFiles(File file) {

        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            PrintLogClass.printLogE("App", "Exception while deleting file " + e.getMessage());
        }

    }

    /**
     * Rebinds vdrl_date and starts dialog 10 on today.
     */
    public void setCurrentDateOnView10() {

        vdrl_date = (EditText) findViewById(R.id.vdrl_date);

        final Calendar c = Calendar.getInstance();
        year10 = c.get(Calendar.YEAR);
        month10 = c.get(Calendar.MONTH);
        day10 = c.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * The VDRL date opens only after the EDD field has a real value; otherwise the LMP prompt is
     * shown.
     */
    public void addListenerOnButton10() {
        date_vdrl = (ImageButton) findViewById(R.id.date_vdrl);
        date_vdrl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edd.getText() != null && edd.getText().toString() != null && edd.getText().toString().length() != 0 && !edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY"))
                    showDateDialog(10);
                else
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));

            }
        });

        vdrl_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (edd.getText() != null && edd.getText().toString() != null && edd.getText().toString().length() != 0 && !edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY"))
                    showDateDialog(10);
                else
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));

            }
        });
    }

    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String WRA_id) {

    }

    @Override
    protected void loadInfotoViews(String ID, int PregID) {


    }
    /**
     * Rebinds hiv_date and starts dialog 11 on today.
     */
    public void setCurrentDateOnView11() {
        hiv_date = (EditText) findViewById(R.id.hiv_date);
        final Calendar c = Calendar.getInstance();
        year11 = c.get(Calendar.YEAR);
        month11 = c.get(Calendar.MONTH);
        day11 = c.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * The HIV date opens only after the EDD field has a real value, as with VDRL.
     */
    public void addListenerOnButton11() {
        date_hiv = (ImageButton) findViewById(R.id.date_hiv);
        date_hiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (edd.getText() != null && edd.getText().toString() != null && edd.getText().toString().length() != 0 && !edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY") ) {
                   showDateDialog(11);
               }else{
                   showAlert(getResources().getString(R.string.lb_prg_pelmpd));
               }

            }
        });

        hiv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edd.getText() != null && edd.getText().toString() != null && edd.getText().toString().length() != 0 && !edd.getText().toString().equalsIgnoreCase("DD/MM/YYYY")) {
                    showDateDialog(11);
                } else {
                    showAlert(getResources().getString(R.string.lb_prg_pelmpd));
                }
            }
        });

    }

    /**
     * Back asks for confirmation. Yes closes the screen and deletes the photo saved under the
     * current _id.
     */
    @Override
    public void onBackPressed() {
        new android.app.AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Preg_reg.this.finish();
                                File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
                                deleteFiles(imgFile);
                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.no),
                        null).show();
    }

    /**
     * Reads the labels from the language column, such as whose_mobile_name_en.
     */
    public List<String> getAllwhoseMobile() {
        List<String> labels = new ArrayList<String>();
        c = mydb.getSelectMobile();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("whose_mobile_name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    /**
     * Closes whatever query c held, then reads the blood group labels in query order.
     */
    public List<String> getAllBloodGroup() {
        List<String> labels = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectBloodGroup();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("blood_group")));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    /**
     * Delivery place names for the planned delivery spinner, in query order.
     */
    public List<String> getAllDplace() {
        List<String> labels = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDplace();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("place")));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    /**
     * Outcome labels from the current language column, such as outcome_en. Each outcome spinner
     * gets its own list from here.
     */
    public List<String> getAllOutcomes() {
        List<String> labels = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectDOutcome();

        if (c.moveToFirst()) {

            do {

                labels.add(c.getString(c.getColumnIndex("outcome_" + language)));

            } while (c.moveToNext());
        }

        c.close();

        return labels;
    }


    /**
     * Religion names from the language column. Their order decides the positions the religion
     * spinner preselects.
     */
    public List<String> getAllReligion() {
        List<String> labels = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectReligion();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("Name_" + language)));
            } while (c.moveToNext());
        }
        c.close();
        return labels;
    }

    /**
     * Bank names in query order; this order decides which bank bank_code selects by position.
     */
    public List<String> getAllBankList() {

        List<String> labels = new ArrayList<String>();

        if (c != null) {

            c.close();
        }

        c = mydb.getSelectBank();

        if (c.moveToFirst()) {

            do {

                labels.add(c.getString(c.getColumnIndex("bank_name")));

            } while (c.moveToNext());
        }

        c.close();

        return labels;
    }

    /**
     * The argument holds a subcenter code: callers pass userOri or healthsubfacility_code. A null
     * value or "all" gives the single entry "All".
     */
    public List<String> getAllVillageList(String ashaid) {

        List<String> labels = new ArrayList<String>();

        if (ashaid != null && !ashaid.equalsIgnoreCase("all")) {

            if (c != null) {

                c.close();
            }

            c = mydb.getSelectVillageNewVillageDets(ashaid);

            if (c.moveToFirst()) {

                do {

                    labels.add(c.getString(c.getColumnIndex("village_name")));

                } while (c.moveToNext());
            }

            c.close();

        } else {
            labels.add("All");
        }

        return labels;

    }

    /**
     * ASHA names from getSelectAsha, after closing whatever c held.
     */
    public List<String> getAllAshaList() {

        List<String> labels = new ArrayList<String>();

        if (c != null) {

            c.close();
        }

        c = mydb.getSelectAsha();

        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();

        return labels;
    }

    /**
     * Reapplies the stored locale whenever the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }

    /**
     * The lang argument is not read; the locale comes from GlobalVariable.
     */
    @Override
    public void setLocale(String lang) {

        String language = ((GlobalVariable) this.getApplication()).getLocale();
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }


    /**
     * Header back button: asks for confirmation, then closes. The photo file is kept.
     */
    @Override
    public void Pback(View v) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.no),
                        null).show();
    }

    /**
     * Home button: asks for confirmation, deletes the photo and brings back Home with the
     * finish_all extra.
     */
    @Override
    public void Phome(View v) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
                                deleteFiles(imgFile);
                                Intent intent = new Intent(getApplicationContext(), Home.class);
                                intent.putExtra("finish_all", true);
                                // CLEAR_TOP with SINGLE_TOP closes the screens above Home and
                                // hands the intent to the running Home instead of starting a new
                                // one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(
                        getResources().getString(R.string.no),
                        null).show();
    }

    /**
     * Shows a toast when any requested permission was denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        /*if a permission is denied, show a message*/
        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the QR code scanner when the QR code field is tapped
     */

    private void QrCodeOnClick() {
        // Tapping the QR field opens the scanner; the result arrives in onActivityResult.
        et_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Preg_reg.this, ZxingScannerActivity.class);
                startActivityForResult(intent, Request_code_editQRCode);
            }
        });
    }

    /**
     * Dispatches results by request code: the QR scan first, then the weight reading, then the
     * camera photo.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Request_code_editQRCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        // A code is refused when it is longer than 20 characters or matches the
                        // pattern, which needs at least two characters including a listed
                        // punctuation mark. "AB12CD" passes and "AB#12" is refused. A passing code
                        // whose getpwqrcode count is above 0 raises qralreadyexist instead of
                        // being set.
                        String result = data.getStringExtra("QRVALUE");
                        PrintLogClass.printLogI("QRVALUE", "" + result);
                        String regex = "^(?=.*[$&+,:;=?@#|{}'<>.^*()%!/])(?=.*[[\\W]]).{2,}$";
                        Pattern p = Pattern.compile(regex);
                        Matcher m = p.matcher(result.trim());
                        int i = mydb.getpwqrcode(result);
                        if (result.length() > 20 || m.matches()) {
                            showAlert("Invalid QR code");
                        } else {
                            if (i > 0)
                                showAlert(getResources().getString(R.string.qralreadyexist));
                            else
                                et_qrCode.setText("" + result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == mRequestCode && resultCode == RESULT_OK && data != null && data.hasExtra("weight")) {
            // The Weight screen returns the scale's reading in kg as text.
            weight_reg.setValue(Double.parseDouble(data.getStringExtra("weight")));
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {

            // The camera wrote to the file given in EXTRA_OUTPUT, so the photo is read back from
            // that same path.
            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
            File imgFile = new File(filepath);
            if (imgFile.exists()) {
                isImageSelected = true;
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                bimage.setImageBitmap(myBitmap);
            }
        }
    }


    /**
     * Returns null to accept an edit when the resulting text parses to an int within min and max,
     * and "" otherwise. For a deletion, "" is what the edit inserts anyway, so deleting still
     * works.
     */
    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * The string form is used by onCreate with "1" and "999"; non-numeric text makes
         * Integer.parseInt throw here.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate is the current text with the edited range replaced by the typed
                // characters. With min 1 and max 45, typing "5" after "4" gives 45 and is accepted,
                // while "6" gives 46 and is rejected.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * The range is inclusive and works in either order, so (1, 999) and (999, 1) both accept 1
         * and 999.
         */
        private boolean isInRange(int a, int b, int c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
