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

/**
 * Pregnancy registration form: holds the form's state and the date-picker
 * listener that fills in the last menstrual period, the gestational age and
 * the expected delivery date.
 */
public class Preg_reg extends SuperActivity {

    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID8 = 8;
    static final int DATE_DIALOG_ID9 = 9;
    static final int DATE_DIALOG_ID10 = 10;
    static final int DATE_DIALOG_ID11 = 11;

    public static final int Request_code_editQRCode = 5010;
    private static int TAKE_PICTURE;
    static boolean radio_on;
    Button back2, next1, next2, cont;
    LinearLayout lay1,lay2,lay5,lay33, lay44, lay43, lay42, lay17, lay39, lay41, lay40, lay14, lay13;
    LinearLayout lay3,lay4,lay6,lay45,lay_illother, lay_compother, lay_lcompother, lay_delivery_loc, lay_plannedOther, lay_acc, lay_ifsc, lay_branch, lay_age, lay_hage,lay_blood_group, lay_tpast_health, lay_tpreg_comp, lay_tpreg_comp1, lay_preg_dob;
    EditText et_qrCode, reg_date, adhar, weekReg, reg12week, acc_no, compother, lcompother, illother, mobile, rchID, hiv_date, vdrl_date, edd,account_no, address, bmi, ifsc_code, dplannedOther;
    EditText branch_name, et_financial_year, hname, preg_dob;
    RadioGroup blood_test, past_health, bpl, preg_comp, preg_comp2, caste, jsy, first_preg, hiv, vdrl, mis_type, hiv_result, vdrl_result;
    RadioButton vdrly, vdrlne, vdrlp, hivy, hivne, hivp, abnormal, normal, st, sc, other1, blood_testy, sagey, sagen, first_pregy, first_pregn, preg_comp_yes, preg_comp1_yes, bpln, bplnk, bply;
    String taluka_code, district_code, village_code, state_code, anm_id, arep_id, strlmp, strvdrl_date = "", bank_name1, ifsc_code1, stredd, mobile1, label1, preg_comp1,hname1,age1 = "", hage1 = "", hadhar1, adhar1;
    String past_health1 = "", blood_test1 = "0", religion1 = "0", strvdrl = "false", strhiv = "false", caste1 = "0", bpl1 = "0", jsy1 = "S",hiv_result1 = "0",  vdrl_result1 = "0", delivery_place1 = "0", ltol_health1 = "";
    String result_preg2 = "0", result_preg3 = "0";
    String whose_mobile1 = "O", blood_group1 = "0", msg, subcenter1;
    private String all_ex_delivery_loction;
    Spinner asha, subcenter, total_preg, village, religion, blood_group, whose_mobile, delivery_loc, result_preg, result_preg1, delivery_planned, bank_name;
    String total_preg1 = "0", strhiv_date = "", strpreg_dob = "", ex_delivery_loc = "0";
    Integer bpl11, caste11, religion11;
    Integer total_born;
    Integer bank_code = 0;
    TextView last_visit_date, tv1, gps;
    RadioGroup sage;
    int spinnerPosition;
    String survey_date;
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
    private String reg_date_col ;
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
    private int year;
    private int month;
    private int day;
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
    private boolean is_preg_reg_completed;
    String healthblock_code;
    String healthsubfacility_code;
    String healthfacility_code;
    String financial_year;
    String financial_year1;
    String healthIdNumber="";
    private String ec_reg_date;
    private int mRequestCode = 100;
    List<String> Asha_lables = new ArrayList<String>();
    ArrayAdapter<String> asha_adapter;
    List<String> lables3;
    ArrayAdapter<String> dataAdapter11;
    ArrayAdapter<String> dataAdapter2;
    String GetAsha_Name = "";
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    Date dtlmp, dtreg_date, dthiv_date, dtvdrl_date, dtedd, dtminDob, dtcdate, dtreg_date1;
    String rch_id;
    Integer anc_visit;
    String cdate;
    List<String> lables, lables2;
    List<String> lastPregnancyOutcome;
    List<String> lastToLastPregnancyOutcome;
    String reg_12week;
    Cursor c;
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
    String case_no = "1";
    TextView btn_height, tpast_health,tpreg_comp,tpreg_comp1;
    ArrayAdapter myAdap;
    boolean isImageSelected = false;

    int totalPreg;

    private InputFilter filter1 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Blocks only when the whole inserted text appears as one run inside
            // blockCharacterSet1, so a single typed character from the set is dropped, but a paste
            // is kept unless it matches a contiguous piece of the set; returning null keeps the
            // input as typed.
            if (source != null && blockCharacterSet1.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };
    private InputFilter filterAddress = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // contains() tests this text literally, not as a regular expression, so any single
            // typed character found anywhere in this string, brackets and backslash included, is
            // dropped.
            String blockCharacterSetAddress = "^[^\\\\~!@$%^&*{}\\[\\]]*$";
            if (source != null && blockCharacterSetAddress.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            final Calendar cal = Calendar.getInstance();
            cal.set(selectedYear, selectedMonth, selectedDay);
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            try {
                // The month from the picker is zero-based (0–11), hence month + 1; on a parse
                // failure dtlmp keeps its previous value.
                dtlmp = sdf.parse(String.format("%04d-%02d-%02d", year, month + 1, day));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                 // dtreg_date must be set before this listener runs; if it or dtlmp is null, the
                 // exception is caught below and no field is filled.
                 if (dtlmp.getTime()>dtreg_date.getTime()){
                     Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();

                 }else {
                     // hmstr is indexed with the zero-based month.
                     last_lmp.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
                     strlmp = String.format("%04d-%02d-%02d", year, month + 1, day);
                     // Financial year runs April to March: an LMP of 2023-02-10 gives "2022-23"
                     // and 2023-05-10 gives "2023-24". The suffix is not padded, so 2008-05-01
                     // gives "2008-9".
                     if (month + 1 <= 3) {

                         financial_year1 = String.valueOf(year - 1) + "-" + String.valueOf(year % 100);
                     } else {

                         financial_year1 = String.valueOf(year) + "-" + String.valueOf((year + 1) % 100);
                     }
                     // Milliseconds per day, 86,400,000, which still fits in int arithmetic.
                     long divisor = 1000 * 60 * 60 * 24;
                     // LMP after the registration date is rejected above, so the difference is
                     // never negative here; equal dates give 0.
                     long millis = Math.abs(dtlmp.getTime() - dtreg_date.getTime());
                     // Whole days, truncated; a gap that crosses a daylight-saving change can lose
                     // a day.
                     long days = millis / divisor;
                     preg_month = days / 30;
                     // Whole weeks, truncated: 90 days gives 12 weeks (registered within 12
                     // weeks), 91 days gives 13.
                     Long preg_week = days /7;
                     weekReg.setText(String.valueOf(preg_week));

                     if (preg_week <= 12) {
                         reg12week.setText(getResources().getString(R.string.lb_malnutrition_yes));
                         reg_12week = "true";
                     } else {
                         reg12week.setText(getResources().getString(R.string.lb_malnutrition_no));
                         reg_12week = "false";
                     }
                     // Expected delivery date: 280 days after the last menstrual period
                     SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                     // cal still holds the picked LMP date (with the current time of day); adding
                     // 280 days crosses month and leap-year boundaries, e.g. 2024-01-01 becomes
                     // 2024-10-07.
                     cal.add(Calendar.DATE, 280);
                     dtedd = cal.getTime();
                     String s = sdf1.format(cal.getTime());
                     edd.setText(s);

                     edd.setText(DBAdapter.strtodate(s));
                     // stredd keeps the yyyy-MM-dd form, while the field shows the converted text.
                     stredd = s;

                 }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


}
