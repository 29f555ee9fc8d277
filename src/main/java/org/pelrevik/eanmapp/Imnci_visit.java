/*
 * Records one child immunisation visit: the screen loads the child's birth date and the vaccine
 * dates already stored, lets the worker pick new dose dates in date picker dialogs, and saves them
 * to the local database and to an upload queue. onCreate reads the child row, fills in each stored
 * dose through given(), and wires every remaining date button to onShowDateDialog, which bounds
 * the picker from dtdob, today and earlier dose dates. Each OnDateSetListener checks the picked
 * date again; on success it fills the field and sets that dose's paired date string and code
 * fields, and it may offer checkboxes that copy the same date to doses with an overlapping age
 * window. saveVisit turns every dose whose code and date are both set into local rows and queued
 * messages. Picking khasra, mr1 or dbooster1 swaps the save button for cont, which saves and then
 * opens Child_medical.
 */
package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerBirth;
import org.pelrevik.control.NumberPickerWeightCTracking;
import android.app.DatePickerDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.DatePicker;
import android.widget.Toast;
import es.dmoral.toasty.Toasty;
import java.text.SimpleDateFormat;
import java.util.List;
import android.view.View;
import java.text.ParseException;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import org.pelrevik.utils.PrintLogClass;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import android.os.Bundle;
import android.text.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AdapterView.OnItemSelectedListener callbacks this activity implements have empty bodies, so
 * spinner choices are never tracked as they change; saveVisit reads each spinner's selected
 * position only when the visit is saved.
 */
public class Imnci_visit extends ParentActivity implements
        AdapterView.OnItemSelectedListener {

    /**
     * Dose dates picked on this visit, each a zero-padded yyyy-MM-dd string written by its date
     * listener or copy checkbox. Each stays null until then, and saveVisit skips any dose whose
     * string is null. strdob is different: it holds the stored birth date that onCreate reads from
     * the child row.
     */
    String strbcg, strpoliyo1, strdpt1, strhepb1, strvitamina, stripv1,
            strpentavalent1, strMr, strRota1,strpoliyo2, strdpt2, strhepb2,
            strpentavalent2, strRota2,strpoliyo3, strdpt3, strhepb3, strpentavalent3, strRota3,
            strdbooster1, strpbooster1, strtt10,
            strdbooster2, strpbooster2, strtt16, strexdate, stripv2, stripv3,
            strPcv1, strPcv2, strPcvB, strdob;
    /**
     * More dose date strings of the same form. strmeeting is the visit date: setCurrentDateOnView1
     * seeds it with today, and the meeting, khasra, mr1 and dbooster1 pickers replace it.
     */
    String strvitamina2, strvitamina3, strvitamina4,
            strvitamina5, strvitamina6, strvitamina7, strvitamina8,
            strvitamina9, strkhasra, strkhasra2,strmeeting;
    static boolean radio_on;
    public static String cough1, cough2, cough3, dehydration01, dehydration02,
            dehydration03, dehydration04, dehydration05, dehydration06,
            dehydration07, dehydration08, dehydration09, mainutrition1,
            mainutrition2, mainutrition3;
    /**
     * Immunisation codes for the doses picked on this visit. Each listener or checkbox sets its
     * code to a fixed numeric string (immbcg "1", immdpt1 "7", immpentavalent1 "16" and so on),
     * and the code goes back to null when the dose is unchecked or replaced. saveVisit pairs each
     * code with its date string and writes the dose only when both are set.
     */
    String immbcg, immpoliyo1, immdpt1, immhepb1, immIpv1, immpentavalent1,
            immMr, immRota1,immpoliyo2, immdpt2, immhepb2, immIpv2, immpentavalent2, immRota2,
            immpoliyo3, immdpt3, immhepb3, immIpv3, immpentavalent3, immRota3,immdbooster1, immpbooster1,
            immtt10,immdbooster2, immpbooster2, immtt16, immvitamina, immvitamina2,
            immvitamina3, immvitamina4, immvitamina5, immvitamina6,
            immvitamina7, immvitamina8, immvitamina9, immkhasra, immkhasra2,
            immhepb0, immopv0, immttMr1, immttMr2, immttPcv1, immttPcv2, immttPcvB, immvitk;
    String mname1, csex1, cname, gps, subcenter1;
    /**
     * Comes from the "last_visit_date" extra. The meeting and death listeners use it as a lower
     * bound for their dates.
     */
    private String lastVisitDate;
    public static float f_weight;
    private Context context;
    /**
     * The shared database helper, taken from DBAdapter.getInstance in onCreate and used for every
     * read and write on this screen.
     */
    private DBAdapter mydb;
    /**
     * saveVisit sets these from whether strbcg, opv01 and hepb01 hold dates. Together they decide
     * whether the birth-dose JSON message is queued.
     */
    private boolean isBBdoseUpdated,isOBdoseUpdated,isHBdoseUpdated;
    /**
     * Holds the date of birth plus five years while the vitamina9 listener runs.
     */
    private Calendar c9;


    /**
     * Year, zero-based month and day for each numbered picker. setCurrentDateOnViewN seeds them
     * with today, and the last pick overwrites them, so reopening a picker starts from the date
     * chosen before. The month is zero-based as DatePicker reports it, which is why every listener
     * adds 1 before formatting.
     */
    private int month, day, year, monthmc, daymc, yearmc,month1, day1,
            year1, monthmr1, daymr1, yearmr1, month2, day2, year2, month3,
            day3, year3, month4, day4, year4, month5, day5, year5, month6,
            day6, year6, month7, day7, year7, month8, day8, year8, month9, day9,
            year9, month10, day10, year10, month11, day11, year11, month12,
            day12, year12,month13, day13, year13,month14, day14, year14,month15, day15, year15,
            month16, day16, year16,month17, day17, year17,month18, day18, year18,month19, day19, year19,
            month20, day20, year20,month21, day21, year21,month22, day22, year22,month23, day23, year23,
            month24, day24, year24,month25, day25, year25,month26, day26, year26,month27, day27, year27,
            month28, day28, year28,month29, day29, year29,month30, day30, year30,month31, day31, year31,
            month32, day32, year32,month33, day33, year33;

    private int month34, day34, year34,month35, day35, year35,month36, day36, year36,month37, day37, year37;
    private int monthIpv1, dayIpv1, yearIpv1, monthMr, dayMr, yearMr,monthRota1, dayRota1,
            yearRota1,monthRota2, dayRota2, yearRota2,monthRota3, dayRota3, yearRota3,monthPcv1, dayPcv1,
            yearPcv1,monthIpv2, dayIpv2, yearIpv2,monthIpv3, dayIpv3, yearIpv3,monthPcv2, dayPcv2,
            yearPcv2,monthPcvB, dayPcvB, yearPcvB,monthMr2, dayMr2, yearMr2;
    /**
     * Dialog ids passed to onShowDateDialog. The switch there matches the older pickers by the
     * literal numbers 1 to 37 and the later ones by these named constants from 117 upward, so
     * every id must stay distinct across both ranges.
     */
    static final int DATE_DIALOG_ID = 0;
    static final int DATE_DIALOG_ID1 = 1;
    static final int DATE_DIALOG_ID2 = 2;
    static final int DATE_DIALOG_ID3 = 3;
    static final int DATE_DIALOG_ID4 = 4;
    static final int DATE_DIALOG_ID5 = 5;
    static final int DATE_DIALOG_ID6 = 6;
    static final int DATE_DIALOG_ID7 = 7;
    static final int DATE_DIALOG_ID8 = 8;
    static final int DATE_DIALOG_ID9 = 9;
    static final int DATE_DIALOG_ID10 = 10;
    static final int DATE_DIALOG_ID11 = 11;
    static final int DATE_DIALOG_ID12 = 12;
    static final int DATE_DIALOG_ID13 = 13;
    static final int DATE_DIALOG_ID14 = 14;
    static final int DATE_DIALOG_ID15 = 15;

    static final int DATE_DIALOG_ID16 = 16;
    static final int DATE_DIALOG_ID17 = 17;
    static final int DATE_DIALOG_ID18 = 18;
    static final int DATE_DIALOG_ID19 = 19;
    static final int DATE_DIALOG_ID20 = 20;
    static final int DATE_DIALOG_ID21 = 21;
    static final int DATE_DIALOG_ID22 = 22;
    static final int DATE_DIALOG_ID23 = 23;
    static final int DATE_DIALOG_ID24 = 24;
    static final int DATE_DIALOG_ID25 = 25;
    static final int DATE_DIALOG_ID26 = 26;
    static final int DATE_DIALOG_ID27 = 27;
    static final int DATE_DIALOG_ID28 = 28;
    static final int DATE_DIALOG_ID29 = 29;
    static final int DATE_DIALOG_ID30 = 30;
    static final int DATE_DIALOG_ID31 = 31;
    static final int DATE_DIALOG_ID32 = 32;
    static final int DATE_DIALOG_ID33 = 33;

    static final int DATE_DIALOG_ID34 = 34;
    static final int DATE_DIALOG_ID35 = 35;
    static final int DATE_DIALOG_ID36 = 36;
    static final int DATE_DIALOG_ID37 = 37;
    static final int DATE_DIALOG_ID_IPV1 = 121;
    static final int DATE_DIALOG_ID_MR = 117;
    static final int DATE_DIALOG_IDMR1 = 123;
    static final int DATE_DIALOG_ID_ROTA1 = 118;
    static final int DATE_DIALOG_ID_ROTA2 = 119;
    static final int DATE_DIALOG_ID_ROTA3 = 120;
    static final int DATE_DIALOG_ID_IPV2 = 122;
    static final int DATE_DIALOG_ID_PCV1 = 125;
    static final int DATE_DIALOG_ID_IPV3 = 128;
    static final int DATE_DIALOG_ID_PCV2 = 126;
    static final int DATE_DIALOG_ID_PCVB = 127;
    static final int DATE_DIALOG_ID_MR2 = 124;
    /**
     * The request code onActivityResult must see before it reads the weight picker.
     */
    private int mRequestCode = 100;
    /**
     * Identifiers and closure values sent with the visit. death_cause1, clouser_reason1 and
     * place_death1 start as "0" and death_date1 as empty, so a visit without a case closure is
     * written with those values. immu_medical starts as "19", and the cont button passes it to
     * Child_medical.
     */
    String anm_id, asha_id, rchID, pid, healthfacility_code, ndate,
            cdate, mobile_id, rchSrNO1, case_no,healthsubfacility_code,
            death_cause1 = "0", death_date1 = "", district_code,
            taluka_code, mobile1, clouser_reason1 = "0", place_death1 = "0",
            visitDate, village_code, child_mcts,infant_no, immu_medical = "19",
            healthblock_code, _id, ChildRchId;
    Spinner village, subcenter,death_cause, asha, vreason;
    ArrayAdapter<String> asha_adapter;
    RadioGroup place_death, clouser_reason, adverse, adverse_sign, rb1, rb2, rb3;
    /**
     * AEFI answer written by saveVisit. saveVisit recomputes it from the adverse group as "1" for
     * serious, "2" for non-serious and "3" otherwise, so "3" here is only the starting value.
     */
    String adverse1 = "3", adverse_sign1;
    Long days, week, month_no;
    /**
     * Parsed dose and reference dates. given() sets the stored doses in onCreate and the listeners
     * set newly picked ones; a field stays null when neither happened. Later-dose pickers and
     * listeners read the earlier dose's Date (dtdpt1 for dpt2, dtRota1 for rota2, and so on), so
     * that earlier date must be set before the later picker is used.
     */
    Date dtdob, dtdpt1, dtmr1, dtmr2, dtpoliyo1, dtkhasra2,dtpoliyo2,dtpoliyo3, dtopv0, dthepb0, dtmeeting,
            dtcdate, dtkhasra, nineMonthsDate_val,dt15daysdate,
            dtvitk, dtvitamina2, dt5yeardate, dtRota1,dtRota2, dtRota3, dtbcg, dtvitamina, dtvitamina3,
            dtdpt2, dtdpt3, dtpbooster1, dttt10, dtdbooster1, dttt16, dtdbooster2, dtpbooster2, dtpentavalent1,dt6weekfromdob,
            dtpentavalent2,dtpentavalent3, dtvitamina4, dtvitamina5, dtvitamina6, dtvitamina7, dtvitamina8, dtvitamina9,
            dtdeath, dtcdob, dthepb1, dthepb2,birthhDosedate,dt18monthsdate,dt1daysdate,dt1yeardate,dt2yeardate,dt7yeardate,
            dthepb3,month9fromdob, dtIpv1, dtIpv2, dtIpv3, dtLastImmunizationDate, dtMrVaccine,
            dtpcv1, dtpcv2, dtpcvB, sixweeksDate;
    private Date bDoseDate1, bDoseDate;
    ArrayList<PNCVisitTrack> child_trackvisit;
    /**
     * birthhdosedate, sixweeksdate and nineMonthsDate_var hold the last date picked in the birth,
     * six-week and nine-month groups; the copy checkboxes in each group read them to give other
     * doses the same date. opv01, hepb01 and vitk1 are the birth-dose date strings that saveVisit
     * reads.
     */
    String state_code, strMr1, strMr2, sixweeksdate, birthhdosedate, nineMonthsDate_var,
            bcg01, hepb01, opv01, vitk1;

     /**
      * Written back into ttPcvB_text when a pcv2 pick is rejected or cancelled, replacing the
      * booster window text shown there.
      */
     public String nineMonthsDate="";

    TextView tv0, tv01, tv02, tv03, tv1, tv2, tv22, tv3, bcg_text, opv0_text, hepb0_text,
            poliyo1_text,poliyo2_text,poliyo3_text, dpt1_text,dpt2_text,dpt3_text, vitamina_text, vitamina2_text, vitamina3_text,
            vitamina4_text, vitamina5_text, vitamina6_text, vitamina7_text, vitamina8_text, vitamina9_text,
            tt10_text, dbooster1_text, pbooster1_text, dbooster2_text, pentavalent1_text, pentavalent2_text,
            tt16_text, pbooster2_text, vitk_text, pentavalent3_text, tv_mr1,
            hepb1_text,hepb2_text,hepb3_text,ttPcv1_text,ttMr2_text,ttPcv2_text,ttPcvB_text,
            khasra_text,khasra2_text, text_ipv1, text_ipv2, text_ipv3, text_mr,
            text_rota1, text_rota2, text_rota3;
    /**
     * A display field shows a picked date as the day, a month text from DBAdapter.hmstr and the
     * year, or "-" once its dose is cleared. The pcv2 and mr2 pickers test for that "-" marker, or
     * for the text length, to tell whether the earlier dose is present.
     */
    EditText bcg, dpt1, vitamina, vitamina2, vitamina3, vitamina4, vitamina5, vitamina6, vitamina7, vitamina8,
            vitamina9, tt10, dbooster1, pbooster1, dbooster2, pbooster2, tt16,ttMr2,ttPcv1,ttPcv2,ttPcvB, vitk, opv0, dpt2, dpt3,poliyo2,
             pentavalent1, pentavalent2, pentavalent3, meeting, remark, editText_ipv1, editText_ipv2,
            editText_ipv3, editText_rota1, editText_rota2, editText_rota3, khasra,
            vbatch, vname, vdetail, khasra2, editText_mr, et_mr1, otherreason,poliyo1,poliyo3;

    EditText hepb0, hepb1,hepb2,hepb3, death_cother, nonserious_reason;

    MyTextView mobile, exdate, dob, mname, gender, death_date, bname;
    Button save, cont;
    RadioButton radiobutton, radio_serious, radio_nonserious;
    /**
     * Copy checkboxes. Ticking one gives its dose the date just picked for another dose in the
     * same age group; the checkbox helpers show or hide them after each pick.
     */
    CheckBox case_clouser, check1_Pcv1, check1_PcvB, check1_bcg, check1_dpt1, check1_hep0, check1_hepb1,
            check1_ipv1, check1_khasra, check1_mr1, check1_opv0, check1_opv1, check1_pentavalent1,
            check1_rota1, check1_tt10, check1_vitamina, check1_vitk;
    /**
     * Date buttons. given() hides the button of each dose already stored, and the checkbox helpers
     * offer a copy checkbox only while the matching button is still visible, so a stored dose is
     * never offered again.
     */
    ImageButton date_bcg, opv0_date, hepb0_date, date_poliyo1, date_dpt1,date_dpt2,date_dpt3,date_poliyo2,date_poliyo3,
            date_vitamina, date_vitamina2, date_vitamina3, date_vitamina4, date_vitamina5, date_vitamina6, date_vitamina7,
            date_vitamina8, date_vitamina9, date_hepb1, date_hepb2,date_hepb3, date_dbooster1,
            date_pbooster1, date_ipv1, date_dbooster2, date_pbooster2, date_ipv2, date_pentavalent1,
            date_pentavalent2,date_pentavalent3, date_mr, vitk_date, date_tt10, date_tt16,
            meeting_date, date_khasra, date_ex, date_ipv3, date_rota1, date_rota2,date_rota3, date_death, date_khasra2, date_mr1,date_ttPcv1,
            date_ttPcvB,date_ttMr2,date_ttPcv2;
    /**
     * allPermission creates this and onRequestPermissionsResult reads it, so allPermission must
     * run before any permission result arrives.
     */
    AndroidPermissions androidContactPermissions;
    NumberPickerBirth cHeight;
    NumberPickerWeightCTracking cweight;
    ToggleButton internet_status;
    ImageButton button7, button2;
    ImageButton child_height_graph, graph, cscale;
    ImageView phone, message;
    MyTextView tvheading, rchID1, rchSrNO;
    String HealthFacility_Type;
    ListView child_lv_visits;
    Dialog myDialog;
    LinearLayout lay1, lay2, lay3, lay4, lay5, lay6,
            lay7, lay8, lay9, lay10, lay11, lay12,
            lay13, lay14,lay15,lay16,lay17,lay18,lay19,lay20,lay21,lay22,lay23,lay24,lay25,
            lay26,lay27,lay28,lay29,lay30,lay31,lay32,lay33,
            lay_cause_other, layRota1, layRota2,layRota3,layMr2,
            linearLayout_previous_visit_date, lay_mr, lay_death_date, lay_otherreason, lay_place,
            lay_death_cause, lay_clouser_reason, lay_nonserious_reason,lay_remark,
            layIpv1, layIpv2, layIpv3, layPcv1, layPcv2,layMROne,layPcvB, lay_adverse, lay_vname, lay_vdetails, lay_vbatch, lay_vreason, lay_exdate;



    /**
     * Shared cursor field that onCreate and the spinner loaders reuse; each assignment replaces
     * the previous reference.
     */
    Cursor c, stateCodeCursor;
    DataSetter ds = new DataSetter();
    private static int TAKE_PICTURE;
    ImageView bimage;

    /**
     * Suffix of the spinner master columns. onCreate replaces it with the "language" extra, or
     * with "en" when that extra is missing, blank or the text "null".
     */
    String language = " ";
    Locale myLocale;
    String i__id = null, i_asha_id = null, i_village_id = null, i_mobile_id = null, i_rch_id = null,
            i_crch_id = null, i_sr_no = null, i_reg_date = null, i_cname = null, i_sex = null, i_mname = null,
            i_fname = null, i_address = null, i_whose_mobile = null, i_mobile = null, i_aadhar_no = null,
            i_dob = null, i_weight_birth = null, i_birth_place = null, i_birth_name = null, i_religion = null,
            i_caste = null;
    public ImageLoader imageLoader;

	String i_infant_no = null, i_birth_reg_ex1 = null, i_birth_reg_ex2 = null;
	
	/**
	 * Defaults used when the matching control is left alone. vreason1 stays "0" unless the
	 * serious-reason spinner is visible at save time, and case_clouser1 follows the closure
	 * checkbox as "true" or "false".
	 */
	String vreason1 = "0", case_clouser1 = "false";
	/**
	 * Parses the unpadded strings the listeners build, such as "2024-3-5", and also the
	 * zero-padded stored form "2024-03-05", because a single M still reads a two-digit month when
	 * parsing.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	/**
	 * Reads back the text shown in ttPcv2 inside the pcv2 listener; if that parse fails, the
	 * booster window falls back to the nine-month rule.
	 */
	SimpleDateFormat formatter_new = new SimpleDateFormat("dd-MMM-yyyy");
	SimpleDateFormat formatter_new1 = new SimpleDateFormat("yyyy-MM-dd");
	List<String> Asha_lables = new ArrayList<String>();
	/**
	 * Formats dates zero-padded. The checkbox helpers format their window limits with it and parse
	 * them back with formatter, which gives midnight dates that compare cleanly with the dose
	 * dates.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * ram ends up as an integer from 0 to 99, because Math.random() returns a fraction below 1.
	 */
	double randomFraction = Math.random();
	int ram = (int) (randomFraction * 100);

	/**
	 * Character sets tested by filter1 and filter2: blockCharacterSet1 also lists the digits 0 to
	 * 9, and blockCharacterSet2 leaves out the parentheses.
	 */
	private String blockCharacterSet = "~#^|$%&*!_@%-+():;?,/>='<-\"";
	private String blockCharacterSet1 = "~#^|$%&*!_@%-+():;?,/>0123456789='<-\"";
	private String blockCharacterSet2 = "~#^|$%&*!_@%+:;?,/>='<-\"";

	// Rejects input made of characters from blockCharacterSet1 (symbols and digits)
	private InputFilter filter1 = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// The typed text is looked up as a substring of the set, so a single blocked character
			// matches. Returning "" drops the insertion; returning null accepts it unchanged.
			if (source != null && blockCharacterSet1.contains("" + source)) {
				return "";
			}
			return null;
		}
	};
	// Rejects input made of characters from blockCharacterSet2
	private InputFilter filter2 = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Same test against blockCharacterSet2: "" drops the typed text and null keeps it.
			if (source != null && blockCharacterSet2.contains("" + source)) {
				return "";
			}
			return null;
		}
	};

	String GetAsha_Name = "";
	String strDOB = "";
	/**
	 * Parts of the birth date, split in onCreate. dobMonthNumeric is already zero-based, so case 1
	 * of onShowDateDialog can pass it straight to Calendar.set.
	 */
	String dobDate = "";
	String dobMonth = "";
	String dobMonthNumeric = "";
	String dobYear = "";
	ArrayList<Integer> immuCodeList = new ArrayList<Integer>();

	/**
	 * Meeting (visit) date picker. The date must not fall before the oldest stored immu_date (or
	 * the birth date), after today, or before the last visit date. A date that passes becomes the
	 * shown meeting date, strmeeting and visitDate.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar = Calendar.getInstance();

			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year1 = selectedYear;
			month1 = selectedMonth;
			day1 = selectedDay;
			Date dt1 = new Date();
			List<String> STR = new ArrayList<String>();
			String str_month = "";
			if ((month1 + 1) < 10) {
				str_month = "0" + (month1 + 1);
			} else {
				str_month = "" + (month1 + 1);
			}

			String str_date = "" + day1 + "-" + str_month + "-" + year1;
			String str_today_date;
			// Today's date is rebuilt without zero padding, for example "2024-6-1", and parsed to
			// midnight, so picking today itself passes the "after today" test.
			str_today_date = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH);
			Date dt = new Date();
			try {
				// The picked date is built unpadded as well: picking 5 March 2024 gives month 2,
				// so the text "2024-3-5" is parsed.
				dtmeeting = formatter.parse(year1 + "-" + (month1 + 1) + "-" + day1);
				dt = formatter.parse(str_today_date);
				try {
					// dt1 is replaced only when lastVisitDate itself parses with formatter;
					// otherwise it keeps the value it was given at its declaration.
					String[] str1 = DBAdapter.strtodate(lastVisitDate).split(":");
					String str_date1 = str1[(str1.length - 1)];
					dt1 = formatter.parse(lastVisitDate.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				String load_data = "";	
				// Rows come newest first, so after the loop dtLastImmunizationDate holds the oldest
				// immu_date for this child, or the date of birth when there is none.
				load_data = "SELECT immu_date, * from child_tracking where mobile_id= '" + _id
						+ "'  ORDER BY immu_date DESC";
				Cursor c = mydb.rawQuery(load_data);
				// The birth date is the starting value, so a child with no child_tracking rows is
				// measured against dtdob.
				dtLastImmunizationDate = dtdob;
				while (c.moveToNext()) {
					STR.add(c.getString(c.getColumnIndex("immu_date")));
					try {
						dtLastImmunizationDate = formatter.parse(c.getString(c.getColumnIndex("immu_date")));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The checks run in this order, and any failure shows the same dateAlert toast while
			// leaving the meeting field and strmeeting unchanged.
			if (dtmeeting.before(dtLastImmunizationDate)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else if (dtmeeting.after(dt)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else if (dtmeeting.before(dt1)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				// The display indexes DBAdapter.hmstr with the zero-based month. The stored form
				// is zero-padded, so picking 5 March 2024 stores "2024-03-05" in both strmeeting
				// and visitDate.
				meeting.setText(String.format("%d-%s-%d", day1, DBAdapter.hmstr[month1], year1));
				strmeeting = String.format("%04d-%02d-%02d", year1, month1 + 1, day1);
				visitDate = String.format("%04d-%02d-%02d", year1, month1 + 1, day1);
			}
		}
	};
	/**
	 * BCG date picker. The date must lie between the birth date and today.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener2 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year2 = selectedYear;
			month2 = selectedMonth;
			day2 = selectedDay;

			try {
				// As in every listener, the date is parsed from the unpadded text, and a parse
				// failure only prints the stack trace.
				dtbcg = formatter.parse(year2 + "-" + (month2 + 1) + "-" + day2);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// dtcdate is today's midnight, set in onCreate, so today itself is accepted and
			// tomorrow is not.
			if (dtbcg.after(dtcdate) || dtbcg.before(dtdob)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				bcg.setText(String.format("%d-%s-%d", day2, DBAdapter.hmstr[month2], year2));
				strbcg = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
				visitDate = String.format("%04d-%02d-%02d", year2, month2 + 1, day2);
				// Code "1". The BCG date also becomes the shared birth-dose date: the helper ticks
				// BCG's box and offers the copy checkboxes of the other birth doses whose window
				// covers that date.
				immbcg = "1";	
				birthhdosedate = strbcg;
				birthdosecheckboxvisiblitty(birthhdosedate, check1_bcg);
			}
		}
	};
	/**
	 * dpt1 picker. The date must be at least 42 days after birth and not after today.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year3 = selectedYear;
			month3 = selectedMonth;
			day3 = selectedDay;
			try {
				dtdpt1 = formatter.parse(year3 + "-" + (month3 + 1) + "-" + day3);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		
			// 42 days after birth: for a birth on 2024-01-01 the earliest accepted date is
			// 2024-02-12.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dtdob);
			calendar.add(Calendar.DATE, 42);
			Date dt_42date = new Date(calendar.getTimeInMillis());

			if (dtdpt1.after(dtcdate) || dtdpt1.before(dt_42date)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				dpt1.setText(String.format("%d-%s-%d", day3, DBAdapter.hmstr[month3], year3));
				strdpt1 = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);
				visitDate = String.format("%04d-%02d-%02d", year3, month3 + 1, day3);
				// Code "7". dpt1 and pentavalent1 exclude each other, so accepting dpt1 clears the
				// pentavalent1 code, date and field; the pentavalent1 listener clears dpt1 and
				// hepb1 the same way.
				immdpt1 = "7";
				immpentavalent1 = null;
				strpentavalent1 = null;
				pentavalent1.setText("");
				// The dpt1 date becomes the shared six-week date, and the helper offers copy
				// checkboxes for the other six-week doses whose windows cover it.
				sixweeksdate = strdpt1;
				sixweekdosecheckboxvisiblitty(sixweeksdate, check1_dpt1);
			}
		}
	};
	/**
	 * poliyo1 picker, with the same 42-day lower bound and today as the upper bound.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener4 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year4 = selectedYear;
			month4 = selectedMonth;
			day4 = selectedDay;
			try {
				dtpoliyo1 = formatter.parse(year4 + "-" + (month4 + 1) + "-" + day4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dtdob);
			calendar.add(Calendar.DATE, 42);
			Date dt_42date = new Date(calendar.getTimeInMillis());

			if (dtpoliyo1.after(dtcdate) || dtpoliyo1.before(dt_42date)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				poliyo1.setText(String.format("%d-%s-%d", day4, DBAdapter.hmstr[month4], year4));
				strpoliyo1 = String.format("%04d-%02d-%02d", year4, month4 + 1, day4);
				visitDate = String.format("%04d-%02d-%02d", year4, month4 + 1, day4);
				// Code "3". The poliyo1 date becomes the shared six-week date and ticks
				// check1_opv1.
				immpoliyo1 = "3";
				sixweeksdate = strpoliyo1;
				sixweekdosecheckboxvisiblitty(sixweeksdate, check1_opv1);	
			}
		}
	};
	/**
	 * hepb1 picker. The date must fall between 42 and 365 days after birth and not after today.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener5 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar calendar1 = Calendar.getInstance();
			calendar1.set(selectedYear, selectedMonth, selectedDay);
			year5 = selectedYear;
			month5 = selectedMonth;
			day5 = selectedDay;
			
			// The upper limit, 365 days after birth, is checked only once the 42-day and today
			// tests have passed.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dtdob);
			calendar.add(Calendar.DATE, 365);
			
			try {
				dthepb1 = formatter.parse(year5 + "-" + (month5 + 1) + "-" + day5);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Calendar calendar42 = Calendar.getInstance();
			calendar42.setTime(dtdob);
			calendar42.add(Calendar.DATE, 42);
			Date dt_42date = new Date(calendar42.getTimeInMillis());

			if (dthepb1.after(dtcdate) || dthepb1.before(dt_42date)) {
				Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
			} else {
				if (dthepb1.getTime() > calendar.getTimeInMillis()) {
					Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
				} else {
					hepb1.setText(String.format("%d-%s-%d", day5, DBAdapter.hmstr[month5], year5));
					strhepb1 = String.format("%04d-%02d-%02d", year5, month5 + 1, day5);
					visitDate = String.format("%04d-%02d-%02d", year5, month5 + 1, day5);
					// Code "13". Like dpt1, hepb1 clears the pentavalent1 entry, keeping
					// pentavalent1 apart from dpt1 and hepb1.
					immhepb1 = "13";
					sixweeksdate = strhepb1;
					immpentavalent1 = null;
					strpentavalent1 = null;
					pentavalent1.setText("");
					sixweekdosecheckboxvisiblitty(sixweeksdate, check1_hepb1);	
				}
			}
		}
	};


    // Pentavalent 1
    private DatePickerDialog.OnDateSetListener datePickerListener6 = new DatePickerDialog.OnDateSetListener(){
        // pentavalent1 picker. The date must fall between 42 days and 18 months after birth and
        // not after today.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year6 = selectedYear;
            month6 = selectedMonth;
            day6 = selectedDay;
            Calendar c_allowed = Calendar.getInstance();
            c_allowed.setTime(dtdob);
            // 18 months after birth: for a birth on 2024-01-15 the latest accepted date is
            // 2025-07-15.
            c_allowed.add(Calendar.MONTH, 18);

            try {
                dtpentavalent1 = formatter.parse(year6 + "-" + (month6 + 1)+ "-" + day6);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtdob);
            cal1.add(Calendar.DATE, 42);
            Date sixthweek = new Date(cal1.getTimeInMillis());

            if (dtpentavalent1.after(dtcdate) || dtpentavalent1.before(sixthweek)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtpentavalent1.getTime() > c_allowed.getTimeInMillis()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                pentavalent1.setText(String.format("%d-%s-%d", day6, DBAdapter.hmstr[month6],year6));
                strpentavalent1 = String.format("%04d-%02d-%02d", year6, month6+1,day6);

                visitDate = String.format("%04d-%02d-%02d", year6, month6+1,day6);

                immpentavalent1 = "16";

                // Accepting pentavalent1 clears dpt1 and hepb1 in the display, the date and the
                // code, so saveVisit sends only the pentavalent dose for that slot.
                dpt1.setText("");
                hepb1.setText("");
                strhepb1 = null;
                immhepb1 = null;

                strdpt1 = null;
                immdpt1 = null;

                // The pentavalent1 date becomes the shared six-week date for the copy checkboxes.
                sixweeksdate=strpentavalent1;

                sixweekdosecheckboxvisiblitty(sixweeksdate, check1_pentavalent1);

            }

        }
    };


    // DPT 2
    private DatePickerDialog.OnDateSetListener datePickerListener7 = new DatePickerDialog.OnDateSetListener()
    {
        // dpt2 picker. The date must be at least 28 whole days from dtdpt1 and not after today, so
        // dpt1 must already be set.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {

            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year7 = selectedYear;
            month7 = selectedMonth;
            day7 = selectedDay;

            try {
                dtdpt2 = formatter.parse(year7 + "-" + (month7 + 1) + "-" + day7);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The gap is counted in whole days from the millisecond difference. dpt1 on 2024-02-12
            // and dpt2 on 2024-03-01 give 18 days, which is below 28, so the date is rejected.
            long diff = Math.abs(dtdpt2.getTime() - dtdpt1.getTime());
            long days = diff / (24 * 60 * 60 * 1000);


            if (dtdpt2.after(dtcdate) || days < 28) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else
            {


                dpt2.setText(String.format("%d-%s-%d", day7, DBAdapter.hmstr[month7], year7));
                strdpt2 = String.format("%04d-%02d-%02d", year7, month7+1, day7);

                visitDate = String.format("%04d-%02d-%02d", year7, month7+1,day7);

                // Code "8". Unlike dpt1, dpt2 offers no copy checkboxes.
                immdpt2 = "8";

            }


        }
    };

    // OPV 2
    private DatePickerDialog.OnDateSetListener datePickerListener8 = new DatePickerDialog.OnDateSetListener(){
        // poliyo2 picker. The date must be at least 28 days from poliyo1, not after today and no
        // later than two years after birth.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year8 = selectedYear;
            month8 = selectedMonth;
            day8 = selectedDay;

            Calendar c_allowed = Calendar.getInstance();
            c_allowed.setTime(dtdob);
            // Two years after birth, for example 2026-01-01 for a birth on 2024-01-01.
            c_allowed.add(Calendar.YEAR, 2);
            Date twoYearsDate = new Date(c_allowed.getTimeInMillis());
            try {
                dtpoliyo2 = formatter.parse(year8 + "-" + (month8 + 1) + "-" + day8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long differences = Math.abs(dtpoliyo2.getTime() - dtpoliyo1.getTime());
            long day = differences / (24 * 60 * 60 * 1000);

            if (dtpoliyo2.after(dtcdate) || day < 28 || dtpoliyo2.after(twoYearsDate))
            {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else if (dtpoliyo2.getTime() > c_allowed.getTimeInMillis())
            {

                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else
            {

                poliyo2.setText(String.format("%d-%s-%d", day8, DBAdapter.hmstr[month8],year8));
                strpoliyo2 = String.format("%04d-%02d-%02d", year8, month8+1,day8);
                visitDate = String.format("%04d-%02d-%02d", year8, month8+1,day8);
                // Code "4".
                immpoliyo2 = "4";

            }

        }
    };

    // HEP b # 2
    private DatePickerDialog.OnDateSetListener datePickerListener9 = new DatePickerDialog.OnDateSetListener()
    {
        // hepb2 picker. The date must be at least 28 days from hepb1, not after today and no later
        // than 365 days after birth.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year9 = selectedYear;
            month9 = selectedMonth;
            day9 = selectedDay;

            Calendar c_allowed = Calendar.getInstance();
            c_allowed.setTime(dtdob);
            c_allowed.add(Calendar.DAY_OF_MONTH,365);

            try {
                dthepb2 = formatter.parse(year9 + "-" + (month9 + 1) + "-" + day9);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long diff = Math.abs(dthepb2.getTime() - dthepb1.getTime());
            long days = diff / (24 * 60 * 60 * 1000);

            if (dthepb2.after(dtcdate) || days < 28) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }

            else if (dthepb2.getTime() > c_allowed.getTimeInMillis())
            {

                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }

            else {

                hepb2.setText(String.format("%d-%s-%d", day9, DBAdapter.hmstr[month9], year9));
                strhepb2 = String.format("%04d-%02d-%02d", year9, month9+1, day9);

                visitDate = String.format("%04d-%02d-%02d", year9, month9+1,day9);

                // Code "14".
                immhepb2 = "14";

            }

        }
    };


    // Pentavalent 2
    private DatePickerDialog.OnDateSetListener datePickerListener10 = new DatePickerDialog.OnDateSetListener(){
        // pentavalent2 picker. The date must be at least 28 days from pentavalent1, not after
        // today and no later than 18 months after birth.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year10 = selectedYear;
            month10 = selectedMonth;
            day10 = selectedDay;

            Calendar c_allowed = Calendar.getInstance();
            c_allowed.setTime(dtdob);
            c_allowed.add(Calendar.MONTH, 18);

            try {
                dtpentavalent2 = formatter.parse(year10 + "-" + (month10 + 1) + "-" + day10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long diff = Math.abs(dtpentavalent2.getTime() - dtpentavalent1.getTime());
            long days = diff / (24 * 60 * 60 * 1000);

            if (dtpentavalent2.after(dtcdate) || days < 28)
            {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else if (dtpentavalent2.getTime() > c_allowed.getTimeInMillis())
            {

                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            }
            else
            {

                pentavalent2.setText(String.format("%d-%s-%d", day10, DBAdapter.hmstr[month10],year10));
                strpentavalent2 = String.format("%04d-%02d-%02d", year10, month10+1,day10);
                visitDate = String.format("%04d-%02d-%02d", year10, month10+1,day10);

                // Code "17".
                immpentavalent2 = "17";


            }

        }
    };


    // DPT 3
    private DatePickerDialog.OnDateSetListener datePickerListener11 = new DatePickerDialog.OnDateSetListener()
    {
        // dpt3 picker. The date must not be after today and not before dpt2 plus 28 days, compared
        // as dates.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year11 = selectedYear;
            month11 = selectedMonth;
            day11 = selectedDay;
            try {
                dtdpt3 = formatter.parse(year11 + "-" + (month11 + 1) + "-" + day11);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Earliest dpt3 date: dpt2 on 2024-03-12 gives 2024-04-09.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtdpt2);
            cal1.add(Calendar.DATE, 28);
            Date fromDPTDate =new Date(cal1.getTimeInMillis());

            if (dtdpt3.after(dtcdate) || dtdpt3.before(fromDPTDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {


                dpt3.setText(String.format("%d-%s-%d", day11, DBAdapter.hmstr[month11],year11));
                strdpt3 = String.format("%04d-%02d-%02d", year11, month11+1,day11);
                visitDate = String.format("%04d-%02d-%02d", year11, month11+1,day11);

                // Code "9".
                immdpt3 = "9";

            }

        }
    };


    // OPV 3
    private DatePickerDialog.OnDateSetListener datePickerListener12 = new DatePickerDialog.OnDateSetListener(){
        // poliyo3 picker. The date must not be after today and not before poliyo2 plus 28 days.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);

            year12 = selectedYear;
            month12 = selectedMonth;
            day12 = selectedDay;

            try {
                dtpoliyo3 = formatter.parse(year12 + "-" + (month12 + 1) + "-" + day12);
            } catch (Exception e) {
                e.printStackTrace();

            }

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(dtpoliyo2);
            cal1.add(Calendar.DATE, 28);
            Date fromOPVDate = new Date(cal1.getTimeInMillis());

            if (dtpoliyo3.after(dtcdate) || dtpoliyo3.before(fromOPVDate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();

            } else {

                poliyo3.setText(String.format("%d-%s-%d", day12, DBAdapter.hmstr[month12],year12));
                strpoliyo3 = String.format("%04d-%02d-%02d", year12, month12+1,day12);
                visitDate = String.format("%04d-%02d-%02d", year12, month12+1,day12);


                // Code "5".
                immpoliyo3 = "5";

            }

        }
    };

    /**
     * pentavalent3 picker. dtpentavalent2 must be set, because the 28-day limit is counted from
     * it.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener13 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year13 = selectedYear;
            month13 = selectedMonth;
            day13 = selectedDay;
            try {
                dtpentavalent3 = formatter.parse(year13 + "-" + (month13 + 1) + "-" + day13);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // third dose must be at least 28 days after the second one
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtpentavalent2);
            calendar.add(Calendar.DAY_OF_MONTH, 28);
            Date d1 = new Date(calendar.getTimeInMillis());

            if (dtpentavalent3.after(dtcdate) || dtpentavalent3.before(d1)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pentavalent3.setText(String.format("%d-%s-%d", day13, DBAdapter.hmstr[month13], year13));
                strpentavalent3 = String.format("%04d-%02d-%02d", year13, month13 + 1, day13);
                visitDate = String.format("%04d-%02d-%02d", year13, month13 + 1, day13);

                // Code "18".
                immpentavalent3 = "18";
            }

        }
    };

    /**
     * khasra picker. A date that passes also becomes the visit date, hides the mr1 entry, marks
     * the visit for the medical follow-up and offers the nine-month copy checkboxes.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener14 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year14 = selectedYear;
            month14 = selectedMonth;
            day14 = selectedDay;
            // allowed window: from 9 months to 5 years after birth
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            calendar.add(Calendar.MONTH, 9);
            Date d2 = new Date(calendar.getTimeInMillis());


            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            calendar2.add(Calendar.YEAR, 5);
            Date d1 = new Date(calendar2.getTimeInMillis());

            try {
                dtkhasra = formatter.parse(year14 + "-" + (month14 + 1) + "-" + day14);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A rejected date leaves khasra showing "-" and shows the mr1 date button again, so
            // the worker can enter mr1 instead.
            if (dtkhasra.after(dtcdate) || dtkhasra.after(d1) || dtkhasra.before(d2)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                date_mr1.setVisibility(View.VISIBLE);
                khasra.setText("-");
            } else {
                khasra.setText(String.format("%d-%s-%d", day14, DBAdapter.hmstr[month14], year14));
                strkhasra = String.format("%04d-%02d-%02d", year14, month14 + 1, day14);

                // Code "19" goes into both immkhasra and immu_medical. cont replaces save so the
                // visit continues to Child_medical, and et_mr1 gets "-" because khasra and mr1 are
                // treated as alternatives.
                immkhasra = "19";
                cont.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);
                immu_medical = "19";
                strmeeting = String.format("%04d-%02d-%02d", year14, month14 + 1, day14);
                visitDate = String.format("%04d-%02d-%02d", year14, month14 + 1, day14);
                date_mr1.setVisibility(View.GONE);
                check1_mr1.setVisibility(View.GONE);
                et_mr1.setText("-");
                ninemonthdosecheckboxvisiblitty(nineMonthsDate_var = strkhasra);
            }

        }
    };

    /**
     * vitamina picker. The date must not be after today and not before nine months after birth.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener15 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year15 = selectedYear;
            month15 = selectedMonth;
            day15 = selectedDay;
            try {
                dtvitamina = formatter.parse(year15 + "-" + (month15 + 1) + "-" + day15);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            calendar.add(Calendar.MONTH, 9);
            Date d2 = new Date(calendar.getTimeInMillis());

            if (dtvitamina.after(dtcdate) || dtvitamina.before(dtdob) || dtvitamina.before(d2)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                vitamina.setText(String.format("%d-%s-%d", day15, DBAdapter.hmstr[month15], year15));
                strvitamina = String.format("%04d-%02d-%02d", year15, month15 + 1, day15);
                visitDate = String.format("%04d-%02d-%02d", year15, month15 + 1, day15);

                // Code "23". The vitamina date becomes the shared nine-month date.
                immvitamina = "23";

                ninemonthdosecheckboxvisiblitty(nineMonthsDate_var = strvitamina);
            }

        }
    };

    /**
     * khasra2 picker. Only "not after today" is checked here; the picker's own minimum keeps the
     * date at least 16 months after birth.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener16 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year16 = selectedYear;
            month16 = selectedMonth;
            day16 = selectedDay;
            try {
                dtkhasra2 = formatter.parse(year16 + "-" + (month16 + 1) + "-" + day16);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dtkhasra2.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                khasra2.setText(String.format("%d-%s-%d", day16, DBAdapter.hmstr[month16], year16));
                strkhasra2 = String.format("%04d-%02d-%02d", year16, month16 + 1, day16);
                visitDate = String.format("%04d-%02d-%02d", year16, month16 + 1, day16);

                // Code "20". Accepting khasra2 hides the mr2 date button, so only one of the two
                // second doses stays open.
                immkhasra2 = "20";
                date_ttMr2.setVisibility(View.GONE);
            }

        }
    };

    /**
     * pbooster1 picker. The date must not be after today and not before dtpoliyo3, so poliyo3 must
     * already be set.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener17 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            year17 = selectedYear;
            month17 = selectedMonth;
            day17 = selectedDay;
            try {
                dtpbooster1 = formatter.parse(year17 + "-" + (month17 + 1) + "-" + day17);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dtpbooster1.after(dtcdate) || dtpbooster1.before(dtpoliyo3)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                pbooster1.setText(String.format("%d-%s-%d", day17, DBAdapter.hmstr[month17], year17));
                strpbooster1 = String.format("%04d-%02d-%02d", year17, month17 + 1, day17);
                visitDate = String.format("%04d-%02d-%02d", year17, month17 + 1, day17);

                // Code "6".
                immpbooster1 = "6";
            }

        }
    };

    /**
     * rota1 picker. The 42-day and today checks run first and the 365-day limit second; both show
     * the same toast.
     */
    private DatePickerDialog.OnDateSetListener datePickerListenerRota1 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            yearRota1 = selectedYear;
            monthRota1 = selectedMonth;
            dayRota1 = selectedDay;
            // latest allowed date: 365 days after birth
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            calendar.add(Calendar.DAY_OF_MONTH, 365);
            try {
                dtRota1 = formatter.parse(yearRota1 + "-" + (monthRota1 + 1) + "-" + dayRota1);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // earliest allowed date: 42 days after birth
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            calendar2.add(Calendar.DAY_OF_MONTH, 42);
            Date d2 = new Date(calendar2.getTimeInMillis());


            if (dtRota1.after(dtcdate) || dtRota1.before(d2)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtRota1.getTime() > calendar.getTimeInMillis()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                editText_rota1.setText(String.format("%d-%s-%d", dayRota1, DBAdapter.hmstr[monthRota1], yearRota1));
                strRota1 = String.format("%04d-%02d-%02d", yearRota1, monthRota1 + 1, dayRota1);
                visitDate = String.format("%04d-%02d-%02d", yearRota1, monthRota1 + 1, dayRota1);

                // Code "35". The rota1 date also becomes the shared six-week date for the copy
                // checkboxes.
                immRota1 = "35";

                sixweekdosecheckboxvisiblitty(sixweeksdate = strRota1, check1_rota1);
            }

        }
    };

    /**
     * rota2 picker. The date must be at least 28 days from rota1, not after today and no later
     * than 365 days after birth.
     */
    private DatePickerDialog.OnDateSetListener datePickerListenerRota2 = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {


            yearRota2 = selectedYear;
            monthRota2 = selectedMonth;
            dayRota2 = selectedDay;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            calendar.add(Calendar.DAY_OF_MONTH, 365);
            try {
                dtRota2 = formatter.parse(yearRota2 + "-" + (monthRota2 + 1) + "-" + dayRota2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // days between the first and second dose
            long diff = Math.abs(dtRota2.getTime() - dtRota1.getTime());
            long diffDays = diff / (24 * 60 * 60 * 1000);

            if (dtRota2.after(dtcdate) || diffDays < 28) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtRota2.getTime() > calendar.getTimeInMillis()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {

                editText_rota2.setText(String.format("%d-%s-%d", dayRota2, DBAdapter.hmstr[monthRota2], yearRota2));
                strRota2 = String.format("%04d-%02d-%02d", yearRota2, monthRota2 + 1, dayRota2);
                visitDate = String.format("%04d-%02d-%02d", yearRota2, monthRota2 + 1, dayRota2);

                // Code "37".
                immRota2 = "37";
            }

        }
    };

    // Creating DatePicker dialog for rotavaccine
    private DatePickerDialog.OnDateSetListener datePickerListenerRota3
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // rota3 picker. The date must not be after today, not earlier than rota2 plus 28 days
            // and no later than 365 days after birth.
            yearRota3 = selectedYear;
            monthRota3 = selectedMonth;
            dayRota3 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            // Adding 365 to DAY_OF_YEAR moves the date forward 365 days across the year boundary,
            // the same as the DATE additions elsewhere.
            cal.add(Calendar.DAY_OF_YEAR, 365);
            Date dtUptoRota3 = new Date(cal.getTimeInMillis());
            try {
                dtRota3 = formatter.parse(yearRota3 + "-" + (monthRota3 + 1) + "-" + dayRota3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Impossible Adm date : Rota3 not earlier than 28 days after Rota2
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtRota2);
            cal2.add(Calendar.DAY_OF_YEAR, 28);
            Date dtUptoRota2 = new Date(cal2.getTimeInMillis());

            if (dtRota3.after(dtcdate) || dtRota3.before(dtUptoRota2)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else if (dtRota3.after(dtUptoRota3)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_rota3.setText(String.format("%d-%s-%d", dayRota3,
                        DBAdapter.hmstr[monthRota3], yearRota3));
                strRota3 = String.format("%04d-%02d-%02d", yearRota3, monthRota3 + 1, dayRota3);
                visitDate =  String.format("%04d-%02d-%02d", yearRota3, monthRota3 + 1, dayRota3);
                // Code "38".
                immRota3 = "38";
            }


        }
    };


    // Creating DatePicker dialog for ipv1
    private DatePickerDialog.OnDateSetListener datePickerListenerIpv1
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // ipv1 picker. The date must fall between 42 and 365 days after birth and not after
            // today.
            yearIpv1 = selectedYear;
            monthIpv1 = selectedMonth;
            dayIpv1 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_YEAR, 365);
            try {
                dtIpv1 = formatter.parse(yearIpv1 + "-" + (monthIpv1 + 1) + "-" + dayIpv1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Impossible Adm date : IPV1 not earlier than 6 weeks after birth
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtdob);
            cal2.add(Calendar.DAY_OF_YEAR, 6*7);
            // Despite its name, dtUptoIpv2 here holds the lower bound, 42 days after birth.
            Date dtUptoIpv2 = new Date(cal2.getTimeInMillis());
            if (dtIpv1.after(dtcdate) || dtIpv1.before(dtUptoIpv2)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else if (dtIpv1.getTime() > cal.getTimeInMillis()) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_ipv1.setText(String.format("%d-%s-%d", dayIpv1,
                        DBAdapter.hmstr[monthIpv1], yearIpv1));
                stripv1 = String.format("%04d-%02d-%02d", yearIpv1, monthIpv1 + 1, dayIpv1);
                visitDate = String.format("%04d-%02d-%02d", yearIpv1, monthIpv1 + 1, dayIpv1);
                // Code "39". The ipv1 date also becomes the shared six-week date and ticks ipv1's
                // copy checkbox.
                immIpv1 = "39";
                sixweekdosecheckboxvisiblitty(sixweeksdate = stripv1, check1_ipv1);
            }


        }
    };

    // Creating DatePicker dialog for Ipv2
    private DatePickerDialog.OnDateSetListener datePickerListenerIpv2
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // ipv2 picker. The date must be at least 56 days after ipv1, not after today and no
            // later than 365 days after birth.
            yearIpv2 = selectedYear;
            monthIpv2 = selectedMonth;
            dayIpv2 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.DAY_OF_YEAR, 365);
            Date dtUptoIpv2 = new Date(cal.getTimeInMillis());
            try {
                dtIpv2 = formatter.parse(yearIpv2 + "-" + (monthIpv2 + 1) + "-" + dayIpv2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Impossible Adm date : IPV2 not earlier than 8 weeks (56 days) after IPV1
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtIpv1);
            cal2.add(Calendar.DAY_OF_YEAR, 8 * 7);
            // Here the names run the other way round: dtUptoIpv1 is the lower bound, ipv1 plus 56
            // days, and dtUptoIpv2 is the upper bound, 365 days after birth.
            Date dtUptoIpv1 = new Date(cal2.getTimeInMillis());

            if (dtIpv2.after(dtcdate) || dtIpv2.before(dtUptoIpv1)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else if (dtIpv2.after(dtUptoIpv2)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_ipv2.setText(String.format("%d-%s-%d", dayIpv2,
                        DBAdapter.hmstr[monthIpv2], yearIpv2));
                stripv2 = String.format("%04d-%02d-%02d", yearIpv2, monthIpv2 + 1, dayIpv2);
                visitDate = String.format("%04d-%02d-%02d", yearIpv2, monthIpv2 + 1, dayIpv2);
                // Code "40".
                immIpv2 = "40";
            }


        }
    };
    // Creating DatePicker dialog for Ipv3
    private DatePickerDialog.OnDateSetListener datePickerListenerIpv3
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // ipv3 picker. The date must be at least 56 days after ipv2, not after today and no
            // later than two years after birth.
            yearIpv3 = selectedYear;
            monthIpv3 = selectedMonth;
            dayIpv3 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.YEAR, 2);
            Date dtUpto2yrs = new Date(cal.getTimeInMillis());
            try {
                dtIpv3 = formatter.parse(yearIpv3 + "-" + (monthIpv3 + 1) + "-" + dayIpv3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //latest allowed date (at 2 years)
            //Impossible Adm date : IPV3 not earlier than 8 weeks (56 days) after IPV2
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtIpv2);
            cal2.add(Calendar.DAY_OF_YEAR, 8 * 7);
            Date dtUptoIpv2 = new Date(cal2.getTimeInMillis());


            if (dtIpv3.after(dtcdate) || dtIpv3.before(dtUptoIpv2)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else if (dtIpv3.after(dtUpto2yrs)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_ipv3.setText(String.format("%d-%s-%d", dayIpv3,
                        DBAdapter.hmstr[monthIpv3], yearIpv3));
                stripv3 = String.format("%04d-%02d-%02d", yearIpv3, monthIpv3 + 1, dayIpv3);
                visitDate = String.format("%04d-%02d-%02d", yearIpv3, monthIpv3 + 1, dayIpv3);
                // Code "45".
                immIpv3 = "45";
            }


        }
    };
    // Creating DatePicker dialog for mr
    private DatePickerDialog.OnDateSetListener datePickerListenerMr
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // Picker for the mr field. The date must be at least 180 days from the khasra date,
            // not after today and no later than five years after birth, so dtkhasra must be set.
            yearMr = selectedYear;
            monthMr = selectedMonth;
            dayMr = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);
            cal.add(Calendar.YEAR, 5);
            try {
                dtMrVaccine = formatter.parse(yearMr + "-" + (monthMr + 1) + "-" + dayMr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Whole days between the two doses: khasra on 2024-10-01 and mr on 2025-03-01 give 151
            // days, which is rejected.
            long diff = Math.abs(dtMrVaccine.getTime() - dtkhasra.getTime());
            long days = diff / (1000*60*60*24);
            //latest allowed date (at 5 years)
            //Impossible Adm date : at least 180 days (6 months) between measles and mr vaccine
            if (dtMrVaccine.after(dtcdate) || days < 180) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();


            } else if (dtMrVaccine.getTime() > cal.getTimeInMillis()) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                editText_mr.setText(String.format("%d-%s-%d", dayMr,
                        DBAdapter.hmstr[monthMr], yearMr));
                strMr = String.format("%04d-%02d-%02d", yearMr, monthMr + 1, dayMr);
                visitDate = String.format("%04d-%02d-%02d", yearMr, monthMr + 1, dayMr);
                immMr = "33";
            }


        }
    };
    // Creating DatePicker dialog for 18m booster
    private DatePickerDialog.OnDateSetListener datePickerListener18
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // dbooster1 picker. Only "not after today" is checked here; the picker's minimum keeps
            // the date at least 16 months after birth.
            year18 = selectedYear;
            month18 = selectedMonth;
            day18 = selectedDay;
            try {
                dtdbooster1 = formatter.parse(year18 + "-" + (month18 + 1) + "-" + day18);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dtdbooster1.after(dtcdate)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {

                dbooster1.setText(String.format("%d-%s-%d", day18,
                        DBAdapter.hmstr[month18], year18));

                strdbooster1 = String.format("%04d-%02d-%02d", year18, month18 + 1, day18);
                // Code "10" goes into both immdbooster1 and immu_medical, the date becomes the
                // visit date, and cont replaces save so saving leads on to Child_medical.
                immdbooster1 = "10";
                cont.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);
                immu_medical = "10";
                strmeeting = String.format("%04d-%02d-%02d", year18, month18 + 1, day18);
                visitDate = String.format("%04d-%02d-%02d", year18, month18 + 1, day18);
            }


        }
    };
    // Creating DatePicker dialog for 19m booster
    private DatePickerDialog.OnDateSetListener datePickerListener19
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed,Date setDate
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // pbooster2 picker. The only test is that the date is not after today.
            year19 = selectedYear;
            month19 = selectedMonth;
            day19 = selectedDay;
            try {
                dtpbooster2 = formatter.parse(year19 + "-" + (month19 + 1) + "-" + day19);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dtpbooster2.after(dtcdate)) {
                Toasty.normal(Imnci_visit.this.getBaseContext(),
                        getResources().getString(R.string.dateAlert),
                        Toast.LENGTH_SHORT).show();
            } else {
                pbooster2.setText(String.format("%d-%s-%d", day19,
                        DBAdapter.hmstr[month19], year19));
                strpbooster2 = String.format("%04d-%02d-%02d", year19, month19 + 1, day19);
                visitDate = String.format("%04d-%02d-%02d", year19, month19 + 1, day19);
                immpbooster2 = "11";
            }


        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener20 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // dbooster2 picker. The only test here is "not after today"; the picker's minimum is
            // five years after birth.
            year20 = selectedYear;
            month20 = selectedMonth;
            day20 = selectedDay;

            try {
                dtdbooster2 = formatter.parse(year20 + "-"
                        + (month20 + 1) + "-" + day20);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dtdbooster2.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                dbooster2.setText(String.format("%d-%s-%d", day20, DBAdapter.hmstr[month20], year20));
                strdbooster2 = String.format("%04d-%02d-%02d", year20, month20 + 1, day20);
                visitDate = String.format("%04d-%02d-%02d", year20, month20 + 1, day20);
                immdbooster2 = "11";
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener21 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // hepb3 picker. The date must be at least 28 days after hepb2, not after today and no
            // later than 365 days after birth.
            year21 = selectedYear;
            month21 = selectedMonth;
            day21 = selectedDay;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dtdob);
            calendar.add(Calendar.DAY_OF_MONTH, 365);
            try {
                dthepb3 = formatter.parse(year21 + "-"
                        + (month21 + 1) + "-" + day21);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(dthepb2);
            // Four weeks, so hepb2 on 2024-04-01 allows hepb3 from 2024-04-29.
            calendar1.add(Calendar.DAY_OF_MONTH, 4*7);
            Date date11 = new Date(calendar1.getTimeInMillis());
            if (dthepb3.after(dtcdate) || (dthepb3.before(date11))) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();

            } else {
                if (dthepb3.getTime() > calendar.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    hepb3.setText(String.format("%d-%s-%d", day21, DBAdapter.hmstr[month21], year21));
                    strhepb3 = String.format("%04d-%02d-%02d", year21, month21 + 1, day21);
                    visitDate = String.format("%04d-%02d-%02d", year21, month21 + 1, day21);

                    // Code "15".
                    immhepb3 = "15";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener23 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // vitamina2 picker. The date must not be after today, must be at least 16 months after
            // birth and at least 270 days after vitamina.
            year23 = selectedYear;
            month23 = selectedMonth;
            day23 = selectedDay;

            Calendar calendar16 = Calendar.getInstance();
            calendar16.setTime(dtdob);
            calendar16.add(Calendar.MONTH, 16);
            try {
                dtvitamina2 = formatter.parse(year23 + "-"
                        + (month23 + 1) + "-" + day23);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Whole days between the two doses: vitamina on 2024-10-01 needs vitamina2 on or after
            // about 2025-06-28.
            long diffDays = Math.abs(dtvitamina2.getTime() - dtvitamina.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina2.after(dtcdate) ||  (dtvitamina2.getTime() < calendar16.getTimeInMillis()) || (diffDays<270)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();



            } else {
                vitamina2.setText(String.format("%d-%s-%d", day23, DBAdapter.hmstr[month23], year23));
                strvitamina2 = String.format("%04d-%02d-%02d", year23, month23 + 1, day23);
                visitDate = String.format("%04d-%02d-%02d", year23, month23 + 1, day23);

                // Code "24".
                immvitamina2 = "24";

            }


        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener24 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // vitamina3 picker. The date must be at least 180 days after vitamina2, at least two
            // years after birth and not after today. Like the later vitamina doses, it leaves
            // visitDate unchanged.
            year24 = selectedYear;
            month24 = selectedMonth;
            day24 = selectedDay;

            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(dtdob);
            calendar3.add(Calendar.YEAR, 2);
            try {
                dtvitamina3 = formatter.parse(year24 + "-"
                        + (month24 + 1) + "-" + day24);

            } catch (Exception e) {
                e.printStackTrace();
            }

            long diffDays = Math.abs(dtvitamina3.getTime() - dtvitamina2.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina3.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                if (dtvitamina3.getTime() < calendar3.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina3.setText(String.format("%d-%s-%d", day24, DBAdapter.hmstr[month24], year24));
                    strvitamina3 = String.format("%04d-%02d-%02d", year24, month24 + 1, day24);

                    // Code "25".
                    immvitamina3 = "25";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener25 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // vitamina4 picker. The date must be at least 180 days after vitamina3 and at least 30
            // months after birth.
            year25 = selectedYear;
            month25 = selectedMonth;
            day25 = selectedDay;

            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(dtdob);
            calendar3.add(Calendar.MONTH, 30);
            try {
                dtvitamina4 = formatter.parse(year25 + "-"
                        + (month25 + 1) + "-" + day25);

            } catch (Exception e) {
                e.printStackTrace();
            }

            long diffDays = Math.abs(dtvitamina4.getTime() - dtvitamina3.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina4.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                if (dtvitamina4.getTime() < calendar3.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina4.setText(String.format("%d-%s-%d", day25, DBAdapter.hmstr[month25], year25));
                    strvitamina4 = String.format("%04d-%02d-%02d", year25, month25 + 1, day25);

                    // Code "26".
                    immvitamina4 = "26";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener26 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // vitamina5 picker. The date must be at least 180 days after vitamina4 and at least
            // three years after birth.
            year26 = selectedYear;
            month26 = selectedMonth;
            day26 = selectedDay;

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            calendar2.add(Calendar.YEAR, 3);
            try {
                dtvitamina5 = formatter.parse(year26 + "-"
                        + (month26 + 1) + "-" + day26);

            } catch (Exception e) {
                e.printStackTrace();
            }

            long diffDays = Math.abs(dtvitamina5.getTime() - dtvitamina4.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina5.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                if (dtvitamina5.getTime() < calendar2.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina5.setText(String.format("%d-%s-%d", day26, DBAdapter.hmstr[month26], year26));
                    strvitamina5 = String.format("%04d-%02d-%02d", year26, month26 + 1, day26);

                    // Code "27".
                    immvitamina5 = "27";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener27 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // vitamina6 picker. The date must be at least 180 days after vitamina5 and at least 42
            // months after birth.
            year27 = selectedYear;
            month27 = selectedMonth;
            day27 = selectedDay;

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            calendar2.add(Calendar.MONTH, 42);
            try {
                dtvitamina6 = formatter.parse(year27 + "-"
                        + (month27 + 1) + "-" + day27);

            } catch (Exception e) {
                e.printStackTrace();
            }

            long diffDays = Math.abs(dtvitamina6.getTime() - dtvitamina5.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina6.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                if (dtvitamina6.getTime() < calendar2.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina6.setText(String.format("%d-%s-%d", day27, DBAdapter.hmstr[month27], year27));
                    strvitamina6 = String.format("%04d-%02d-%02d", year27, month27 + 1, day27);

                    // Code "28".
                    immvitamina6 = "28";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener28 = new DatePickerDialog.OnDateSetListener() {

        // when a date is picked, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // vitamina7 picker. The date must be at least 180 days after vitamina6 and at least
            // four years after birth.
            year28 = selectedYear;
            month28 = selectedMonth;
            day28 = selectedDay;

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(dtdob);
            calendar2.add(Calendar.YEAR, 4);
            try {
                dtvitamina7 = formatter.parse(year28 + "-"
                        + (month28 + 1) + "-" + day28);

            } catch (Exception e) {
                e.printStackTrace();
            }

            long diffDays = Math.abs(dtvitamina7.getTime() - dtvitamina6.getTime()) / (24 * 60 * 60 * 1000);

            if (dtvitamina7.after(dtcdate) || (diffDays<180)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();


            } else {
                if (dtvitamina7.getTime() < calendar2.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {

                    vitamina7.setText(String.format("%d-%s-%d", day28, DBAdapter.hmstr[month28], year28));
                    strvitamina7 = String.format("%04d-%02d-%02d", year28, month28 + 1, day28);

                    // Code "29".
                    immvitamina7 = "29";

                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener29
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // vitamina8 picker. The date must be at least 180 days after vitamina7 and at least 54
            // months after birth.
            year29 = selectedYear;
            month29 = selectedMonth;
            day29 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            cal.add(Calendar.MONTH, 54);

            long minDay = cal.getTimeInMillis();

            try {
                dtvitamina8 = formatter.parse(year29 + "-" + (month29 + 1) + "-" + day29);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long milisec = Math.abs(dtvitamina8.getTime() - dtvitamina7.getTime());
            long days = milisec / (24 * 60 * 60 * 1000);

            if (dtvitamina8.after(dtcdate) || days < 180) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                if (dtvitamina8.getTime() < minDay) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {
                    vitamina8.setText(String.format("%d-%s-%d", day29, DBAdapter.hmstr[month29], year29));

                    strvitamina8 = String.format("%04d-%02d-%02d", year29, (month29 + 1), day29);
                    // Code "30".
                    immvitamina8 = "30";
                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener30
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // vitamina9 picker. The date must be at least 180 days after vitamina8 and at least
            // five years after birth, the limit kept in the c9 field.
            year30 = selectedYear;
            month30 = selectedMonth;
            day30 = selectedDay;

            c9 = Calendar.getInstance();
            c9.setTime(dtdob);
            c9.add(Calendar.YEAR, 5);

            try {
                dtvitamina9 = formatter.parse(year30 + "-" + (month30 + 1) + "-" + day30);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long milisec = Math.abs(dtvitamina9.getTime() - dtvitamina8.getTime());
            long days = milisec / (24 * 60 * 60 * 1000);

            if (dtvitamina9.after(dtcdate) || days < 180) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {


                if (dtvitamina9.getTime() < c9.getTimeInMillis()) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {
                    vitamina9.setText(String.format("%d-%s-%d", day30, DBAdapter.hmstr[month30], year30));

                    strvitamina9 = String.format("%04d-%02d-%02d", year30, (month30 + 1), day30);
                    // Code "31".
                    immvitamina9 = "31";
                }
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListenerPcv1
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // pcv1 picker. The date must not be after today and no later than 365 days after
            // birth; the picker's minimum is 42 days after birth.
            yearPcv1 = selectedYear;
            monthPcv1 = selectedMonth;
            dayPcv1 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            cal.add(Calendar.DATE, 365);
            long maxDay = cal.getTimeInMillis();

            try {
                dtpcv1 = formatter.parse(yearPcv1 + "-" + (monthPcv1 + 1) + "-" + dayPcv1);
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
            if (dtpcv1.after(dtcdate)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                if (dtpcv1.getTime() > maxDay) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {
                    ttPcv1.setText(String.format("%d-%s-%d", dayPcv1, DBAdapter.hmstr[monthPcv1], yearPcv1));

                    strPcv1 = String.format("%04d-%02d-%02d", yearPcv1, (monthPcv1 + 1), dayPcv1);

                    // Code "41". The pcv1 date becomes the shared six-week date, ticks pcv1's box
                    // and offers the other six-week copy checkboxes.
                    immttPcv1 = "41";

                    sixweeksdate = strPcv1;
                    sixweekdosecheckboxvisiblitty(sixweeksdate, check1_Pcv1);
                }
            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener31
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // tt10 picker. The date must fall between nine months and 365 days after birth and not
            // after today.
            year31 = selectedYear;
            month31 = selectedMonth;
            day31 = selectedDay;


            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            cal.add(Calendar.DATE, 365);
            long maxDate = cal.getTimeInMillis();

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtdob);
            cal2.add(Calendar.MONTH, 9);
            long minDate = cal2.getTimeInMillis();

            try {
                dttt10 = formatter.parse(year31 + "-" + (month31 + 1) + "-" + day31);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dttt10.after(dtcdate) || dttt10.after(new Date(maxDate)) || dttt10.before(new Date(minDate))) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                tt10.setText(String.format("%d-%s-%d", day31, DBAdapter.hmstr[month31], year31));

                strtt10 = String.format("%04d-%02d-%02d", year31, (month31 + 1), day31);
                // Code "21". The tt10 date becomes the shared nine-month date.
                immtt10 = "21";

                nineMonthsDate_var = strtt10;
                ninemonthdosecheckboxvisiblitty(nineMonthsDate_var);
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListenerMr1
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // mr1 picker. The date must fall between nine months and five years after birth and
            // not after today.
            yearmr1 = selectedYear;
            monthmr1 = selectedMonth;
            daymr1 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            cal.add(Calendar.YEAR, 5);
            long maxDate = cal.getTimeInMillis();

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(dtdob);
            cal2.add(Calendar.MONTH, 9);
            long minDate = cal2.getTimeInMillis();

            try {
                dtmr1 = formatter.parse(yearmr1 + "-" + (monthmr1 + 1) + "-" + daymr1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A rejected date offers the khasra entry again by showing its date button, its
            // checkbox and the khasra2 button.
            if (dtmr1.after(dtcdate) || dtmr1.after(new Date(maxDate)) || dtmr1.before(new Date(minDate))) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                date_khasra.setVisibility(View.VISIBLE);
                check1_khasra.setVisibility(View.VISIBLE);
                date_khasra2.setVisibility(View.VISIBLE);
                et_mr1.setText("-");
            } else {
                // Accepting mr1 puts "-" in khasra and khasra2, sets code "44" in immttMr1 and
                // immu_medical, makes the date the visit date, swaps save for cont, and hides the
                // khasra button and checkbox.
                et_mr1.setText(String.format("%d-%s-%d", daymr1, DBAdapter.hmstr[monthmr1], yearmr1));
                khasra.setText("-");
                khasra2.setText("-");

                strMr1 = String.format("%04d-%02d-%02d", yearmr1, (monthmr1 + 1), daymr1);
                immttMr1 = "44";
                immu_medical = "44";

                strmeeting = String.format("%04d-%02d-%02d", yearmr1, (monthmr1 + 1), daymr1);
                visitDate = String.format("%04d-%02d-%02d", yearmr1, (monthmr1 + 1), daymr1);

                cont.setVisibility(View.VISIBLE);
                save.setVisibility(View.GONE);

                date_khasra.setVisibility(View.GONE);
                check1_khasra.setVisibility(View.GONE);
                nineMonthsDate_var = strMr1;
                ninemonthdosecheckboxvisiblitty(nineMonthsDate_var);
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListenerMr2
            = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // mr2 picker. The date must not be after today and no later than five years after
            // birth.
            yearMr2 = selectedYear;
            monthMr2 = selectedMonth;
            dayMr2 = selectedDay;

            Calendar cal = Calendar.getInstance();
            cal.setTime(dtdob);

            cal.add(Calendar.YEAR, 5);
            long maxDate = cal.getTimeInMillis();

            try {
                dtmr2 = formatter.parse(yearMr2 + "-" + (monthMr2 + 1) + "-" + dayMr2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dtmr2.after(dtcdate) || dtmr2.getTime() > maxDate) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                ttMr2.setText(String.format("%d-%s-%d", dayMr2, DBAdapter.hmstr[monthMr2], yearMr2));

                strMr2 = String.format("%04d-%02d-%02d", yearMr2, (monthMr2 + 1), dayMr2);
                immttMr2 = "33";

                // Code "33". Accepting mr2 hides the khasra2 date button, the counterpart of the
                // khasra2 listener hiding mr2.
                date_khasra2.setVisibility(View.GONE);

            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListenerPcv2 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // pcv2 picker. The date must not be after today, must be within 365 days of pcv1 and
            // no later than 365 days after birth. On success it also writes the booster window
            // into ttPcvB_text.
            yearPcv2 = selectedYear;
            monthPcv2 = selectedMonth;
            dayPcv2 = selectedDay;

            // 365 days after pcv1, so dtpcv1 must be set.
            Calendar c3 = Calendar.getInstance();
            c3.setTime(dtpcv1);
            c3.add(Calendar.DATE, 365);

            Date periodTwoLater = new Date(c3.getTimeInMillis());

            Calendar c11 = Calendar.getInstance();
            c11.setTime(dtdob);
            c11.add(Calendar.DATE, 365);
            Date oneYearAfterBirth = new Date(c11.getTimeInMillis());

            try {
                dtpcv2 = formatter.parse(String.valueOf(yearPcv2 + "-" + (monthPcv2 + 1) + "-" + dayPcv2));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (dtpcv2.after(dtcdate) || dtpcv2.after(periodTwoLater)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                ttPcvB_text.setText(nineMonthsDate);
            } else if (dtpcv2.after(oneYearAfterBirth)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                ttPcvB_text.setText(nineMonthsDate);
            } else {
                ttPcv2.setText(String.format("%d-%s-%d", dayPcv2, DBAdapter.hmstr[monthPcv2], yearPcv2));
                strPcv2 = String.format("%04d-%02d-%02d", yearPcv2, monthPcv2 + 1, dayPcv2);
                // Code "42".
                immttPcv2 = "42";
                Calendar c2 = Calendar.getInstance();

                // The booster window starts six months after pcv2, read back from the text just
                // written to ttPcv2 with the dd-MMM-yyyy pattern. If that text does not parse, the
                // start falls back to nine months after birth.
                if (ttPcv2.getText().toString() != null && !ttPcv2.getText().toString().equalsIgnoreCase("") && !ttPcv2.getText().toString().equalsIgnoreCase("-")) {
                    try {
                        Date pcv2Date = formatter_new.parse(ttPcv2.getText().toString());
                        c2.setTime(pcv2Date);
                        c2.add(Calendar.MONTH, 6);

                    } catch (ParseException e) {
                        e.printStackTrace();
                        c2.setTime(dtdob);
                        c2.add(Calendar.MONTH, 9);
                    }
                } else {
                    c2.setTime(dtdob);
                    c2.add(Calendar.MONTH, 9);
                }


                // The window start and its end, 365 days after birth, are formatted zero-padded
                // for DBAdapter.strtodate. For a child born 2024-01-01 with pcv2 on 2024-03-10,
                // the window runs from 2024-09-10 to 2024-12-31.
                String ninePcvDate = sdf.format(c2.getTime());
                Calendar c3n = Calendar.getInstance();
                c3n.setTime(dtdob);
                c3n.add(Calendar.DATE, 365);

                String nineMonths = sdf.format(c3n.getTime());

                ttPcvB_text.setText(DBAdapter.strtodate(ninePcvDate) + "  -  " + DBAdapter.strtodate(nineMonths));

            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListenerPcvB = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // pcv booster picker. The date must not be after today and no later than 365 days
            // after birth. It must not be before six months after pcv2, or nine months after birth
            // when pcv2 is absent.
            yearPcvB = selectedYear;
            monthPcvB = selectedMonth;
            dayPcvB = selectedDay;
            Calendar c = Calendar.getInstance();
            c.setTime(dtdob);
            c.add(Calendar.DATE, 365);

            Date dtpcv29monthLater;

            Calendar c11 = Calendar.getInstance();
            c11.setTime(dtdob);
            c11.add(Calendar.DATE, 365);

            try {
                dtpcvB = formatter.parse(String.valueOf(yearPcvB + "-" + (monthPcvB + 1) + "-" + dayPcvB));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // pcv2 counts as present only when its field is not empty and dtpcv2 is set. A "-" in
            // the field passes the text test, so dtpcv2 decides.
            if (!ttPcv2.getText().toString().equalsIgnoreCase("") && dtpcv2 != null) {
                Calendar c2 = Calendar.getInstance();
                c2.setTime(dtpcv2);
                c2.add(Calendar.MONTH, 6);

                dtpcv29monthLater = new Date(c2.getTimeInMillis());
            } else {
                Calendar c2 = Calendar.getInstance();
                c2.setTime(dtdob);
                c2.add(Calendar.MONTH, 9);

                dtpcv29monthLater = new Date(c2.getTimeInMillis());
            }

            if (dtpcvB.after(dtcdate) || dtpcvB.getTime() > c.getTimeInMillis() || dtpcvB.before(dtpcv29monthLater)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtpcvB.getTime() > c11.getTimeInMillis()) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                ttPcvB.setText(String.format("%d-%s-%d", dayPcvB, DBAdapter.hmstr[monthPcvB], yearPcvB));
                strPcvB = String.format("%04d-%02d-%02d", yearPcvB, monthPcvB + 1, dayPcvB);
                // Code "43".
                immttPcvB = "43";
            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener32 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // tt16 picker. The date must not be after today and at least 16 months after birth.
            year32 = selectedYear;
            month32 = selectedMonth;
            day32 = selectedDay;

            Calendar c1 = Calendar.getInstance();
            c1.setTime(dtdob);
            c1.add(Calendar.MONTH, 16);
            Date dtimmtt162 = new Date(c1.getTimeInMillis());


            try {
                dttt16 = formatter.parse(String.valueOf(year32 + "-" + (month32 + 1) + "-" + day32));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            // Any exception in the comparison, such as one from a null date, is caught and
            // ignored, leaving the field unchanged.
            try {
                if (dttt16.after(dtcdate) || dttt16.before(dtimmtt162)) {
                    Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
                } else {
                    tt16.setText(String.format("%d-%s-%d", day32, DBAdapter.hmstr[month32], year32));
                    strtt16 = String.format("%04d-%02d-%02d", year32, month32 + 1, day32);
                    // Code "22".
                    immtt16 = "22";
                }
            }catch (Exception ex){

            }

        }
    };
    private DatePickerDialog.OnDateSetListener datePickerListener33 = new DatePickerDialog.OnDateSetListener() {

        // Death date picker. The date must not be before the birth date or the last visit date,
        // and not after today.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();
            Calendar toCalendar = Calendar.getInstance();
            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year33 = selectedYear;
            month33 = selectedMonth;
            day33 = selectedDay;

            // Despite its name, periodNineMonthsLater is set below to today's midnight and serves
            // as the upper bound.
            Date periodNineMonthsLater = new Date();


            try {
                dtdeath = formatter.parse(String.valueOf(year33 + "-" + (month33 + 1) + "-" + day33));
                periodNineMonthsLater = (formatter.parse(toCalendar.get(Calendar.YEAR) + "-" + (toCalendar.get(Calendar.MONTH) + 1) + "-" + toCalendar.get(Calendar.DAY_OF_MONTH)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // falls back to the date of birth when the last visit date cannot be read
            Date lastVisitDt = dtdob;
            try {
                // The last visit text is expected to end in a day, a month abbreviation and a year
                // separated by "-", after an optional prefix ending in ":".
                String lastVisitText = DBAdapter.strtodate(lastVisitDate);
                String[] regDate1 = lastVisitText.split(":");
                int lastIndex = regDate1.length - 1;

                lastVisitText = DBAdapter.strtodate(lastVisitDate);
                regDate1 = lastVisitText.split(":");
                String[] regDate2 = regDate1[lastIndex].split("-");


                // The parts are rebuilt in year-month-day order, with the month from
                // getIntMonthFromString plus one, so a last visit shown as "05-MAR-2024" becomes
                // "2024-3-05".
                String changedFormat = regDate2[2] + "-" + (Integer.parseInt(getIntMonthFromString(regDate2[1])) + 1) + "-" + regDate2[0];
                lastVisitDt = formatter.parse(changedFormat);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A date that passes fills the death date field and death_date1, which saveVisit sends
            // with the closure.
            if (dtdeath.before(dtdob) || dtdeath.before(lastVisitDt)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else if (dtdeath.after(periodNineMonthsLater)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                death_date.setText(String.format("%d-%s-%d", day33, DBAdapter.hmstr[month33], year33));
                death_date1 = String.format("%04d-%02d-%02d", year33, month33 + 1, day33);
            }

        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener34 = new DatePickerDialog.OnDateSetListener() {

        // hepb0 picker. The only check here is "not before birth"; the picker itself limits the
        // date to at most one day after birth.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();

            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year34 = selectedYear;
            month34 = selectedMonth;
            day34 = selectedDay;


            try {
                dthepb0 = formatter.parse(String.valueOf(year34 + "-" + (month34 + 1) + "-" + day34));

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            if (dthepb0.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                hepb0.setText(String.format("%d-%s-%d", day34, DBAdapter.hmstr[month34], year34));
                hepb01 = String.format("%04d-%02d-%02d", year34, month34 + 1, day34);

                // Code "12". The date becomes the shared birth-dose date and ticks hepb0's box.
                immhepb0 = "12";
                birthhdosedate = hepb01;
                birthdosecheckboxvisiblitty(birthhdosedate, check1_hep0);
            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener35 = new DatePickerDialog.OnDateSetListener() {

        // opv0 picker. Only "not before birth" is checked here; the picker limits the date to 15
        // days after birth and to today.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();

            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year35 = selectedYear;
            month35 = selectedMonth;
            day35 = selectedDay;


            try {
                dtopv0 = formatter.parse(String.valueOf(year35 + "-" + (month35 + 1) + "-" + day35));

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            if (dtopv0.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                opv0.setText(String.format("%d-%s-%d", day35, DBAdapter.hmstr[month35], year35));
                opv01 = String.format("%04d-%02d-%02d", year35, month35 + 1, day35);

                // Code "2". The opv0 date becomes the shared birth-dose date.
                immopv0 = "2";
                birthhdosedate = opv01;
                birthdosecheckboxvisiblitty(birthhdosedate, check1_opv0);
            }
        }
    };

    private DatePickerDialog.OnDateSetListener datePickerListener36 = new DatePickerDialog.OnDateSetListener() {

        // vitk picker. Only "not before birth" is checked here; the picker limits the date to one
        // day after birth and to today.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();

            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year36 = selectedYear;
            month36 = selectedMonth;
            day36 = selectedDay;


            try {
                dtvitk = formatter.parse(String.valueOf(year36 + "-" + (month36 + 1) + "-" + day36));

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            if (dtvitk.before(dtdob)) {
                Toasty.normal(getBaseContext(), getResources().getString(R.string.dateAlert), Toast.LENGTH_SHORT).show();
            } else {
                vitk.setText(String.format("%d-%s-%d", day36, DBAdapter.hmstr[month36], year36));
                vitk1 = String.format("%04d-%02d-%02d", year36, month36 + 1, day36);

                // Code "36". The vitk date becomes the shared birth-dose date.
                immvitk = "36";
                birthhdosedate = vitk1;
                birthdosecheckboxvisiblitty(birthhdosedate, check1_vitk);
            }
        }
    };


    private DatePickerDialog.OnDateSetListener datePickerListener37 = new DatePickerDialog.OnDateSetListener() {

        // Expiry date of the vaccine reported with an adverse event. No check runs beyond the
        // picker's maximum of today.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar fromCalendar = Calendar.getInstance();

            fromCalendar.set(selectedYear, selectedMonth, selectedDay);
            year37 = selectedYear;
            month37 = selectedMonth;
            day37 = selectedDay;

            exdate.setText(String.format("%d-%s-%d", day37, DBAdapter.hmstr[month37], year37));
            strexdate = String.format("%04d-%02d-%02d", year37, month37 + 1, day37);
        }
    };
    /**
     * Reads the immunisation master and returns its ImmuCode values in cursor order, logging each
     * row. A null or empty cursor gives an empty list, and a non-null cursor is closed either way.
     */
    private ArrayList<Integer> getAllImmunisations() {
        Cursor c = mydb.getAllImmuMasterData();

        ArrayList<Integer> immuList = new ArrayList<Integer>();
        immuList.clear();
        if (c != null && c.moveToFirst()) {
            // The loop runs getCount times and steps with moveToNext, starting from the first row
            // that moveToFirst selected.
            for (int i = 0; i < c.getCount(); i++) {
                int ImmuId = c.getInt(c.getColumnIndex("ImmuCode"));
                String ImmuName = c.getString(c.getColumnIndex("ImmuName"));
                int ImmuOrder = c.getInt(c.getColumnIndex("ImmuOrder"));
                int Flag = c.getInt(c.getColumnIndex("Flag"));
                PrintLogClass.printLogD("Immu", ImmuId + " - " + ImmuName + " - " + ImmuOrder + " - " + Flag);
                immuList.add(ImmuId);
                c.moveToNext();
            }
        }

        if (c != null)
            c.close();

        return immuList;
    }
    /**
     * Each pair seeds a picker's stored year, month and day with today and binds its date button
     * to onShowDateDialog. The buttons looked up here are the ones given() hides later, and
     * setCurrentDateOnView1 seeds strmeeting, which onCreate displays next.
     */
    private void initlizeAllCalendarButtons() {
        setCurrentDateOnView1();
        addListenerOnButton1();
        setCurrentDateOnView2();
        addListenerOnButton2();
        setCurrentDateOnView3();
        addListenerOnButton3();
        setCurrentDateOnView4();
        addListenerOnButton4();
        setCurrentDateOnView5();
        addListenerOnButton5();
        setCurrentDateOnView6();
        addListenerOnButton6();
        setCurrentDateOnView7();
        addListenerOnButton7();
        setCurrentDateOnView8();
        addListenerOnButton8();
        setCurrentDateOnView9();
        addListenerOnButton9();
        setCurrentDateOnView10();
        addListenerOnButton10();
        setCurrentDateOnView11();
        addListenerOnButton11();
        setCurrentDateOnView12();
        addListenerOnButton12();
        setCurrentDateOnView13();
        addListenerOnButton13();
        setCurrentDateOnView14();
        addListenerOnButton14();
        setCurrentDateOnView15();
        addListenerOnButton15();
        setCurrentDateOnView16();
        addListenerOnButton16();
        setCurrentDateOnView17();
        addListenerOnButton17();
        setCurrentDateOnView18();
        addListenerOnButton18();
        setCurrentDateOnView19();
        addListenerOnButton19();
        setCurrentDateOnView20();
        addListenerOnButton20();
        setCurrentDateOnView21();
        addListenerOnButton21();
        setCurrentDateOnView32();
        addListenerOnButton32();
        setCurrentDateOnView31();
        addListenerOnButton31();
        setCurrentDateOnView30();
        addListenerOnButton30();
        setCurrentDateOnView23();
        addListenerOnButton23();
        setCurrentDateOnView24();
        addListenerOnButton24();
        setCurrentDateOnView25();
        addListenerOnButton25();
        setCurrentDateOnView26();
        addListenerOnButton26();
        setCurrentDateOnView27();
        addListenerOnButton27();
        setCurrentDateOnView28();
        addListenerOnButton28();
        setCurrentDateOnView29();
        addListenerOnButton29();
        setCurrentDateOnView33();
        addListenerOnButton33();
        setCurrentDateOnView34();
        addListenerOnButton34();
        setCurrentDateOnView35();
        addListenerOnButton35();
        setCurrentDateOnView36();
        addListenerOnButton36();
        setCurrentDateOnViewMr();
        addListenerOnButtonMr();
        setCurrentDateOnViewRota1();
        addListenerOnButtonRota1();
        setCurrentDateOnViewRota2();
        addListenerOnButtonRota2();
        setCurrentDateOnViewRota3();
        addListenerOnButtonRota3();
        setCurrentDateOnViewIpv1();
        addListenerOnButtonIpv1();
        setCurrentDateOnViewIpv2();
        addListenerOnButtonIpv2();

        setCurrentDateOnView37();
        addListenerOnButton37();
        setCurrentDateOnViewmr1();
        addListenerOnButtonmr1();
        setCurrentDateOnViewMr2();
        addListenerOnButtonMr2();
        setCurrentDateOnViewPcv1();
        addListenerOnButtonPcv1();
        setCurrentDateOnViewPcv2();
        addListenerOnButtonPcv2();
        setCurrentDateOnViewPcvB();
        addListenerOnButtonPcvB();
        setCurrentDateOnViewIpv3();
        addListenerOnButtonIpv3();
    }
    /**
     * Looks up every copy checkbox and binds its toggle. This must run before any listener calls
     * the checkbox helpers, because they read these fields.
     */
    private void initlizeAllCheckboxlistner() {
        sethep_hep0checkboxlistner();
        sethep_opv0checkboxlistner();
        sethep_vitkcheckboxlistner();
        sethep_bcgcheckboxlistner();

        set_opv1checkboxlistner();
        set_dpt1checkboxlistner();
        set_hepb1checkboxlistner();
        set_pentavalent_checkboxlistner();

        set_rota1_checkboxlistner();
        sethep_ipv1checkboxlistner();
        set_Pcv1checkboxlistner();
        set_measels1checkboxlistner();

        set_mr1checkboxlistner();
        set_vitamina1checkboxlistner();
        set_jecheckboxlistner();
    }

    /**
     * Handles clicks on the AEFI and closure radio buttons. Each choice clears the inputs that
     * depend on it and shows only the sections that apply.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // "Yes" for adverse signs shows the AEFI group; the detail fields appear once serious
            // or non-serious is chosen.
            case R.id.adverse_signy:
                if (checked)
                    lay_adverse.setVisibility(View.VISIBLE);
                break;
            // "No" for adverse signs clears the AEFI group and every vaccine detail input, then
            // hides all of them.
            case R.id.adverse_signn:
                if (checked) {
                    adverse.clearCheck() ;
                    vreason.setSelection(0);
                    vname.getText().clear();
                    vbatch.getText().clear();
                    nonserious_reason.getText().clear();
                    exdate.setText("");
                    vdetail.getText().clear();

                    lay_vdetails.setVisibility(View.GONE);
                    lay_vreason.setVisibility(View.GONE);
                    lay_vbatch.setVisibility(View.GONE);
                    lay_vname.setVisibility(View.GONE);
                    lay_exdate.setVisibility(View.GONE);
                    lay_nonserious_reason.setVisibility(View.GONE);
                    lay_adverse.setVisibility(View.GONE);
                }
                break;
            // Non-serious shows the vaccine name, batch, manufacturer, expiry and reason fields
            // and hides the serious-reason spinner.
            case R.id.nonserious:
                if (checked) {
                    vreason.setSelection(0);
                    vname.getText().clear();
                    vbatch.getText().clear();
                    nonserious_reason.getText().clear();
                    exdate.setText("");
                    vdetail.getText().clear();
                    lay_vdetails.setVisibility(View.VISIBLE);
                    lay_vreason.setVisibility(View.GONE);
                    lay_vbatch.setVisibility(View.VISIBLE);
                    lay_vname.setVisibility(View.VISIBLE);
                    lay_exdate.setVisibility(View.VISIBLE);
                    lay_nonserious_reason.setVisibility(View.VISIBLE);
                }
                break;
            // Serious clears all detail inputs, shows the serious-reason spinner and hides the
            // non-serious reason.
            case R.id.serious:
                if (checked) {
                    vreason.setSelection(0);
                    vname.getText().clear();
                    vbatch.getText().clear();
                    nonserious_reason.getText().clear();
                    exdate.setText("");
                    vdetail.getText().clear();
                    lay_vdetails.setVisibility(View.VISIBLE);
                    lay_vreason.setVisibility(View.VISIBLE);
                    lay_vbatch.setVisibility(View.VISIBLE);
                    lay_vname.setVisibility(View.VISIBLE);
                    lay_exdate.setVisibility(View.VISIBLE);
                    lay_nonserious_reason.setVisibility(View.GONE);
                }
                break;
            // Death clears any earlier death entries and shows the date, place and cause, with the
            // other-reason boxes hidden.
            case R.id.death:
                if (checked){
                    death_date.setText("");
                    death_cause.setSelection(0);
                    place_death.clearCheck();
                    death_cother.getText().clear();
                    otherreason.getText().clear();
                    lay_death_date.setVisibility(View.VISIBLE);
                    lay_place.setVisibility(View.VISIBLE);
                    lay_death_cause.setVisibility(View.VISIBLE);
                    lay_otherreason.setVisibility(View.GONE);
                    lay_cause_other.setVisibility(View.GONE);
                }
                break;
            // Other hides the death inputs and shows only the other-reason box.
            case R.id.other:
                if (checked){
                    death_date.setText("");
                    death_cause.setSelection(0);
                    place_death.clearCheck();
                    lay_death_date.setVisibility(View.GONE);
                    lay_place.setVisibility(View.GONE);
                    lay_death_cause.setVisibility(View.GONE);
                    lay_otherreason.setVisibility(View.VISIBLE);
                    lay_cause_other.setVisibility(View.GONE);
                }
                break;
            // Migrated clears and hides every closure detail.
            case R.id.migrated:
                if (checked){
                    death_date.setText("");
                    death_cause.setSelection(0);
                    place_death.clearCheck();
                    death_cother.getText().clear();
                    otherreason.getText().clear();
                    lay_death_date.setVisibility(View.GONE);
                    lay_place.setVisibility(View.GONE);
                    lay_death_cause.setVisibility(View.GONE);
                    lay_otherreason.setVisibility(View.GONE);
                    lay_cause_other.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * Shows the given TextView, set in a font from the app's assets and made scrollable, inside a
     * dialog whose OK button only closes it.
     */
    public void Dialog(TextView tv) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Kruti Dev 714 Normal.ttf");
        tv.setTypeface(font);
        LinearLayout layout = new LinearLayout(this);
        layout.addView(tv);
        tv.setMovementMethod(new ScrollingMovementMethod());

        builder1.setView(layout);

        builder1.setTitle(getResources().getString(R.string.app_name)).setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog1 = builder1.create();
        dialog1.show();
    }
    /**
     * Plain message dialog titled with the app name; OK closes it.
     */
    @Override
    public void showAlert(String AlertMessage) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(getResources().getString(R.string.app_name)).setMessage(AlertMessage).setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        );

        AlertDialog dialog = builder1.create();
        dialog.show();
    }

    /**
     * Shows the date picker for the given field; allowed ranges depend on the date of birth and earlier doses.
     **/
    private void onShowDateDialog(int id) {
        // Each case builds the DatePickerDialog for one field with its listener and last-picked
        // date, installs a cancel action, sets the picker's minimum and maximum dates and shows
        // it. The bounds only narrow the choice; the listener repeats the checks.
        switch (id) {
            case 1:
                // Meeting picker. Back and outside taps are blocked, so the dialog is left through
                // its buttons, and its Cancel button runs the cancel listener.
                DatePickerDialog dialog1 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener1, year1, month1, day1);

                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(false);
                DatePicker dp1 = dialog1.getDatePicker();
                dialog1.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(meeting));

                Calendar fromCalendar1 = Calendar.getInstance();

                int year = 0;
                int month = 0;
                int date = 0;

                // Birth parts from onCreate; if they fail to parse, year, month and date stay 0.
                try {
                    year = Integer.parseInt(dobYear);
                    month = Integer.parseInt(dobMonthNumeric);
                    date = Integer.parseInt(dobDate);
                } catch (Exception e) {
                    System.out.println("Could not parse " + e);
                }

                fromCalendar1.set(year, month, date);
                // The minimum is the birth day at the current time of day, plus 10 seconds. For a
                // birth on 2024-03-05, dobMonthNumeric "2" selects March.
                dp1.setMinDate(fromCalendar1.getTimeInMillis() + 10000);

                Calendar.getInstance();

                dialog1.show();
                break;


            case 2:
                // BCG picker, bounded from birth to 365 days after birth or today, whichever is
                // earlier.
                DatePickerDialog dialog2 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListener2, year2, month2, day2);

                dialog2.setCanceledOnTouchOutside(false);
                dialog2.setCancelable(false);
                DatePicker dp2 = dialog2.getDatePicker();
                dialog2.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(bcg));

                Calendar fromCalendar2 = Calendar.getInstance();
                Calendar checkupDate = Calendar.getInstance();
                checkupDate.setTime(dtdob);
                dp2.setMinDate(checkupDate.getTimeInMillis() + 1000);

                checkupDate.add(Calendar.DATE, 365);

                // Example: for a child born 2024-01-10 with the picker opened on 2024-06-01, the
                // 365-day limit is later than now, so the maximum is now plus one second.
                if (checkupDate.getTimeInMillis() > (fromCalendar2.getTimeInMillis())) {

                    dp2.setMaxDate(fromCalendar2.getTimeInMillis() + 1000);
                } else {
                    dp2.setMaxDate(checkupDate.getTimeInMillis() + 1000);
                }

                dialog2.show();
                break;

            case 3:  // for dpt-1 date picker

                DatePickerDialog dialog3 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListener3, year3, month3, day3);

                dialog3.setCanceledOnTouchOutside(false);
                dialog3.setCancelable(false);
                DatePicker dp3 = dialog3.getDatePicker();
                dialog3.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dpt1));

                // dpt1 picker, opened with the last dpt1 date.
                Calendar maxCalendar3dpt1 = Calendar.getInstance();
                maxCalendar3dpt1.setTime(dtdob);
                maxCalendar3dpt1.add(Calendar.YEAR, 7);

                // The second setMaxDate replaces the first, so the picker's upper bound is seven
                // years after birth; the listener still rejects dates after today.
                dp3.setMaxDate(System.currentTimeMillis());
                dp3.setMaxDate(maxCalendar3dpt1.getTimeInMillis() + 1000);


                Calendar minCalendar3 = Calendar.getInstance();
                minCalendar3.setTime(dtdob);
                minCalendar3.add(Calendar.DATE, 42);
                dp3.setMinDate(minCalendar3.getTimeInMillis() + 1000);

                dialog3.show();
                break;

            case 4:  // for polio-1 date picker

                try {

                    // poliyo1 picker. The try block catches any failure while building it, such as
                    // one from a null dtdob, and then no dialog is shown.
                    DatePickerDialog dialog4 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListener4, year4, month4, day4);

                    dialog4.setCanceledOnTouchOutside(false);
                    dialog4.setCancelable(false);
                    DatePicker dp4 = dialog4.getDatePicker();
                    dialog4.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(poliyo1));

                    Calendar maxCalendar3poliyo1 = Calendar.getInstance();
                    maxCalendar3poliyo1.setTime(dtdob);
                    maxCalendar3poliyo1.add(Calendar.YEAR, 2);

                    // As for dpt1, the later setMaxDate wins, giving two years after birth.
                    dp4.setMaxDate(System.currentTimeMillis());
                    dp4.setMaxDate(maxCalendar3poliyo1.getTimeInMillis() + 1000);

                    Calendar minCalendar4 = Calendar.getInstance();
                    minCalendar4.setTime(dtdob);
                    minCalendar4.add(Calendar.DATE, 42);
                    dp4.setMinDate(minCalendar4.getTimeInMillis() + 1000);

                    dialog4.show();


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            // hepb1 picker. Only the 42-day minimum is set; the 365-day and today limits are left
            // to the listener.
            case 5:
                DatePickerDialog dialog5 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener5, year5, month5, day5);

                dialog5.setCanceledOnTouchOutside(false);
                dialog5.setCancelable(false);
                DatePicker dp5 = dialog5.getDatePicker();
                dialog5.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hepb1));

                //hepb-1 can't be entered before 6 weeks (42 days) after child birth
                Calendar c5Min = Calendar.getInstance();
                c5Min.setTime(dtdob);
                c5Min.add(Calendar.DATE, 42);
                dp5.setMinDate(c5Min.getTimeInMillis() + 1000);

                dialog5.show();
                break;

            // pentavalent1 picker with a minimum of 42 days after birth; the 18-month limit is
            // checked in the listener.
            case 6:
                DatePickerDialog dialog6 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener6, year6, month6, day6);

                dialog6.setCanceledOnTouchOutside(false);
                dialog6.setCancelable(false);
                DatePicker dp6 = dialog6.getDatePicker();
                dialog6.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pentavalent1));

                Calendar c6Min = Calendar.getInstance();
                c6Min.setTime(dtdob);
                c6Min.add(Calendar.DATE, 42);

                dp6.setMinDate(c6Min.getTimeInMillis());
                dialog6.show();
                break;

            // dpt2 picker, starting 28 days after dtdpt1, which must be set before this button is
            // tapped.
            case 7:

                DatePickerDialog dialog7 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener7, year7, month7, day7);

                dialog7.setCanceledOnTouchOutside(false);
                dialog7.setCancelable(false);
                DatePicker dp7 = dialog7.getDatePicker();
                dialog7.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dpt2));

                Calendar c7Min = Calendar.getInstance();
                c7Min.setTime(dtdpt1);
                c7Min.add(Calendar.DATE, 28);
                dp7.setMinDate(c7Min.getTimeInMillis());
                dialog7.show();
                break;

            // poliyo2 picker, starting 28 days after dtpoliyo1.
            case 8:

                DatePickerDialog dialog8 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener8, year8, month8, day8);

                dialog8.setCanceledOnTouchOutside(false);
                dialog8.setCancelable(false);
                DatePicker dp8 = dialog8.getDatePicker();
                dialog8.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(poliyo2));

                Calendar c8Min = Calendar.getInstance();
                c8Min.setTime(dtpoliyo1);
                c8Min.add(Calendar.DATE, 28);
                dp8.setMinDate(c8Min.getTimeInMillis());
                dialog8.show();
                break;

            // hepb2 picker, starting 28 days after dthepb1.
            case 9:

                DatePickerDialog dialog9 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener9, year9, month9, day9);

                dialog9.setCanceledOnTouchOutside(false);
                dialog9.setCancelable(false);
                DatePicker dp9 = dialog9.getDatePicker();
                dialog9.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hepb2));

                Calendar c9Min = Calendar.getInstance();
                c9Min.setTime(dthepb1);
                c9Min.add(Calendar.DATE, 28);
                dp9.setMinDate(c9Min.getTimeInMillis());


                dialog9.show();
                break;

            // pentavalent2 picker, starting 28 days after dtpentavalent1.
            case 10:

                DatePickerDialog dialog10 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener10, year10, month10, day10);

                dialog10.setCanceledOnTouchOutside(false);
                dialog10.setCancelable(false);
                DatePicker dp10 = dialog10.getDatePicker();
                dialog10.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pentavalent2));

                Calendar c10Min = Calendar.getInstance();
                c10Min.setTime(dtpentavalent1);
                c10Min.add(Calendar.DATE, 28);
                dp10.setMinDate(c10Min.getTimeInMillis());
                dialog10.show();
                break;

            // dpt3 picker, starting 28 days after dtdpt2.
            case 11:

                DatePickerDialog dialog11 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener11, year11, month11, day11);

                dialog11.setCanceledOnTouchOutside(false);
                dialog11.setCancelable(false);
                DatePicker dp11 = dialog11.getDatePicker();
                dialog11.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dpt3));

                Calendar c11Min = Calendar.getInstance();
                c11Min.setTime(dtdpt2);
                c11Min.add(Calendar.DATE, 28);
                dp11.setMinDate(c11Min.getTimeInMillis());
                dialog11.show();
                break;

            // poliyo3 picker, starting 28 days after dtpoliyo2.
            case 12:

                DatePickerDialog dialog12 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener12, year12, month12, day12);

                dialog12.setCanceledOnTouchOutside(false);
                dialog12.setCancelable(false);
                DatePicker dp12 = dialog12.getDatePicker();
                dialog12.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(poliyo3));

                Calendar c12Min = Calendar.getInstance();
                c12Min.setTime(dtpoliyo2);
                c12Min.add(Calendar.DATE, 28);
                dp12.setMinDate(c12Min.getTimeInMillis());
                dialog12.show();
                break;

            // pentavalent3 picker, starting 28 days after dtpentavalent2.
            case 13:

                DatePickerDialog dialog13 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener13, year13, month13, day13);

                dialog13.setCanceledOnTouchOutside(false);
                dialog13.setCancelable(false);
                DatePicker dp13 = dialog13.getDatePicker();
                dialog13.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pentavalent3));

                Calendar c13Min = Calendar.getInstance();
                c13Min.setTime(dtpentavalent2);
                c13Min.add(Calendar.DATE, 28);
                dp13.setMinDate(c13Min.getTimeInMillis());
                dialog13.show();
                break;

            // khasra picker. Cancelling puts "-" in the khasra, khasra2, mr1 and vitamina fields,
            // shows the mr1 button again and hides the khasra and vitamina checkboxes.
            case 14:

                DatePickerDialog dialog14 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener14, year14, month14, day14);

                dialog14.setCanceledOnTouchOutside(false);
                dialog14.setCancelable(false);
                DatePicker dp14 = dialog14.getDatePicker();
                dialog14.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialogInterface) {
                        et_mr1.setText("-");
                        khasra.setText("-");
                        khasra2.setText("-");
                        vitamina.setText("-");
                        date_mr1.setVisibility(View.VISIBLE);
                        check1_khasra.setVisibility(View.GONE);
                        check1_vitamina.setVisibility(View.GONE);
                    }
                });

                // Minimum of nine months after birth; the five-year and today limits are checked
                // in the listener.
                Calendar c14Min = Calendar.getInstance();
                c14Min.setTime(dtdob);
                c14Min.add(Calendar.MONTH, 9);
                dp14.setMinDate(c14Min.getTimeInMillis());

                dialog14.show();
                break;

            // vitamina picker, opened with its last date.
            case 15:

                DatePickerDialog dialog15 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener15, year15, month15, day15);

                dialog15.setCanceledOnTouchOutside(false);
                dialog15.setCancelable(false);
                DatePicker dp15 = dialog15.getDatePicker();
                dialog15.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina));

                // minimum date is 9 months after birth
                Calendar c15Min = Calendar.getInstance();
                c15Min.setTime(dtdob);
                c15Min.add(Calendar.MONTH, 9);
                dp15.setMinDate(c15Min.getTimeInMillis());

                dialog15.show();
                break;

            // khasra2 picker; its cancel action is the shared clearDateField listener for khasra2.
            case 16:

                DatePickerDialog dialog16 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener16, year16, month16, day16);

                dialog16.setCanceledOnTouchOutside(false);
                dialog16.setCancelable(false);
                DatePicker dp16 = dialog16.getDatePicker();
                dialog16.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(khasra2));

                // khasra2 can't be entered before 16 months after birth
                Calendar c16Min = Calendar.getInstance();
                c16Min.setTime(dtdob);
                c16Min.add(Calendar.MONTH, 16);
                dp16.setMinDate(c16Min.getTimeInMillis());

                // Set maximum date to five years from today
                Calendar maxCalendar16 = Calendar.getInstance();
                maxCalendar16.add(Calendar.YEAR, 5);
                dp16.setMaxDate(maxCalendar16.getTimeInMillis());

                dialog16.show();
                break;

            // pbooster1 picker. The listener also needs dtpoliyo3 to be set.
            case 17:

                DatePickerDialog dialog17 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener17, year17, month17, day17);

                dialog17.setCanceledOnTouchOutside(false);
                dialog17.setCancelable(false);
                DatePicker dp17 = dialog17.getDatePicker();
                dialog17.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pbooster1));

                //pbooster-1 can't be entered before 16 months
                Calendar c17Min = Calendar.getInstance();
                c17Min.setTime(dtdob);
                c17Min.add(Calendar.MONTH, 16);
                dp17.setMinDate(c17Min.getTimeInMillis());

                dialog17.show();
                break;

            // dbooster1 picker.
            case 18:

                DatePickerDialog dialog18 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener18, year18, month18, day18);

                dialog18.setCanceledOnTouchOutside(false);
                dialog18.setCancelable(false);
                DatePicker dp18 = dialog18.getDatePicker();
                dialog18.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dbooster1));

                //dbooster-1 can't be entered before 16 months
                Calendar c18Min = Calendar.getInstance();
                c18Min.setTime(dtdob);
                c18Min.add(Calendar.MONTH, 16);
                dp18.setMinDate(c18Min.getTimeInMillis());

                dialog18.show();
                break;

            // pbooster2 picker.
            case 19:

                DatePickerDialog dialog19 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener19, year19, month19, day19);

                dialog19.setCanceledOnTouchOutside(false);
                dialog19.setCancelable(false);
                DatePicker dp19 = dialog19.getDatePicker();
                dialog19.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(pbooster2));

                //pbooster-2 can't be entered after currentdate
                dp19.setMaxDate(Calendar.getInstance().getTimeInMillis());
                dialog19.show();
                break;

            // dbooster2 picker.
            case 20:

                DatePickerDialog dialog20 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener20, year20, month20, day20);

                dialog20.setCanceledOnTouchOutside(false);
                dialog20.setCancelable(false);
                DatePicker dp20 = dialog20.getDatePicker();
                dialog20.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(dbooster2));

                //dbooster-2 can't be entered before 5 years
                Calendar c20Min = Calendar.getInstance();
                c20Min.setTime(dtdob);
                c20Min.add(Calendar.YEAR, 5);
                dp20.setMinDate(c20Min.getTimeInMillis());

                dialog20.show();
                break;

            // hepb3 picker, starting 28 days after dthepb2.
            case 21:

                DatePickerDialog dialog21 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener21, year21, month21, day21);

                dialog21.setCanceledOnTouchOutside(false);
                dialog21.setCancelable(false);
                DatePicker dp21 = dialog21.getDatePicker();
                dialog21.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hepb3));

                Calendar c21Min = Calendar.getInstance();
                c21Min.setTime(dthepb2);
                c21Min.add(Calendar.DATE, 28);
                dp21.setMinDate(c21Min.getTimeInMillis());
                dialog21.show();
                break;


            // The vitamina2 to vitamina8 pickers only cap the date at now; their age and gap
            // limits are enforced in the listeners.
            case 23:
                DatePickerDialog dialog23 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener23, year23, month23, day23);

                dialog23.setCanceledOnTouchOutside(false);
                dialog23.setCancelable(false);
                DatePicker dp23 = dialog23.getDatePicker();
                dialog23.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina2));

//               Maximum date = currentdate
                dp23.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog23.show();
                break;

            case 24:
                DatePickerDialog dialog24 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener24, year24, month24, day24);

                dialog24.setCanceledOnTouchOutside(false);
                dialog24.setCancelable(false);
                DatePicker dp24 = dialog24.getDatePicker();
                dialog24.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina3));

//               Maximum date = currentdate
                dp24.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog24.show();


                break;

            case 25:
                DatePickerDialog dialog25 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener25, year25, month25, day25);

                dialog25.setCanceledOnTouchOutside(false);
                dialog25.setCancelable(false);
                DatePicker dp25 = dialog25.getDatePicker();
                dialog25.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina4));

//               Maximum date = currentdate
                dp25.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog25.show();

                break;

            case 26:
                DatePickerDialog dialog26 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener26, year26, month26, day26);

                dialog26.setCanceledOnTouchOutside(false);
                dialog26.setCancelable(false);
                DatePicker dp26 = dialog26.getDatePicker();
                dialog26.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina5));

//               Maximum date = currentdate
                dp26.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog26.show();

                break;

            case 27:
                DatePickerDialog dialog27 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener27, year27, month27, day27);

                dialog27.setCanceledOnTouchOutside(false);
                dialog27.setCancelable(false);
                DatePicker dp27 = dialog27.getDatePicker();
                dialog27.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina6));

//               Maximum date = currentdate
                dp27.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog27.show();

                break;

            case 28:
                DatePickerDialog dialog28 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener28, year28, month28, day28);

                dialog28.setCanceledOnTouchOutside(false);
                dialog28.setCancelable(false);
                DatePicker dp28 = dialog28.getDatePicker();
                dialog28.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina7));

//               Maximum date = currentdate
                dp28.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog28.show();

                break;

            case 29:
                DatePickerDialog dialog29 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener29, year29, month29, day29);

                dialog29.setCanceledOnTouchOutside(false);
                dialog29.setCancelable(false);
                DatePicker dp29 = dialog29.getDatePicker();
                dialog29.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina8));

                //               Maximum date = currentdate
                dp29.setMaxDate(Calendar.getInstance().getTimeInMillis());

                dialog29.show();

                break;

            // Cases 30 to 37 do not call setCancelable(false), so the back key also cancels them
            // and runs the cancel listener.
            case 30:
                DatePickerDialog dialog30 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener30, year30, month30, day30);
                DatePicker dp30 = dialog30.getDatePicker();
                dialog30.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitamina9));
                //  Maximum date = currentdate
                dp30.setMaxDate(Calendar.getInstance().getTimeInMillis());
                dialog30.show();
                break;

            // tt10 picker with a minimum of nine months after birth.
            case 31:
                DatePickerDialog dialog31 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener31, year31, month31, day31);
                DatePicker dp31 = dialog31.getDatePicker();
                dialog31.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(tt10));
                // tt10 can't be entered before 9 months after birth
                Calendar c31Min = Calendar.getInstance();
                c31Min.setTime(dtdob);
                c31Min.add(Calendar.MONTH, 9);
                dp31.setMinDate(c31Min.getTimeInMillis());
                dialog31.show();
                break;

            // tt16 picker.
            case 32:
                DatePickerDialog dialog32 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener32, year32, month32, day32);
                DatePicker dp32 = dialog32.getDatePicker();
                dialog32.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(tt16));
                // tt16 can't be entered before 16 months after birth
                Calendar c32Min = Calendar.getInstance();
                c32Min.setTime(dtdob);
                c32Min.add(Calendar.MONTH, 16);
                dp32.setMinDate(c32Min.getTimeInMillis());
                dialog32.show();
                break;

            // Death date picker. Its minimum is the birth date; the listener adds the last-visit
            // and today limits.
            case 33:
                DatePickerDialog dialog33 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener33, year33, month33, day33);
                DatePicker dp33 = dialog33.getDatePicker();
                dialog33.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(death_date));
                // Date of death can't be before date of birth
                Calendar.getInstance();
                dp33.setMinDate(dtdob.getTime());
                dialog33.show();
                break;

            // hepb0 picker. For a child born 2024-05-01 with the picker opened on 2024-05-08, one
            // day after birth (2024-05-02) is earlier than now, so it becomes the maximum.
            case 34:  // for hepb0 date picker

                DatePickerDialog dialog34 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener34, year34, month34, day34);
                DatePicker dp34 = dialog34.getDatePicker();
                dialog34.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(hepb0));
                // Between date of birth and one day after it, but not after the current date
                Calendar maxCalendar34hepb = Calendar.getInstance();
                Calendar minCalendar34hepb = Calendar.getInstance();
                minCalendar34hepb.setTime(dtdob);
                dp34.setMinDate(minCalendar34hepb.getTimeInMillis() + 1000);
                minCalendar34hepb.add(Calendar.DATE, 1);
                // The earlier of one day after birth and now becomes the maximum, each plus one
                // second.
                if ((minCalendar34hepb.getTimeInMillis()) > (maxCalendar34hepb.getTimeInMillis())) {

                    dp34.setMaxDate(maxCalendar34hepb.getTimeInMillis() + 1000);
                } else {
                    dp34.setMaxDate(minCalendar34hepb.getTimeInMillis() + 1000);
                }
                dialog34.show();
                break;

            // opv0 picker. For a child born 2024-05-01 with the picker opened on 2024-05-08, 15
            // days after birth is 2024-05-16, later than now, so now is the maximum.
            case 35:  // for opv0 date picker

                DatePickerDialog dialog35 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener35, year35, month35, day35);
                DatePicker dp35 = dialog35.getDatePicker();
                dialog35.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(opv0));
                // Between date of birth and 15 days after it, but not after the current date
                Calendar maxCalendar35opv = Calendar.getInstance();
                Calendar minCalendar35opv = Calendar.getInstance();
                minCalendar35opv.setTime(dtdob);
                dp35.setMinDate(minCalendar35opv.getTimeInMillis() + 1000);
                minCalendar35opv.add(Calendar.DATE, 15);
                if ((minCalendar35opv.getTimeInMillis()) > (maxCalendar35opv.getTimeInMillis())) {

                    dp35.setMaxDate(maxCalendar35opv.getTimeInMillis() + 1000);
                } else {
                    dp35.setMaxDate(minCalendar35opv.getTimeInMillis() + 1000);
                }
                dialog35.show();
                break;

            // vitk picker. Going by the code, maxDate36bcg holds now and currentDate36bcg holds
            // one day after birth; the earlier of the two becomes the maximum.
            case 36:
                DatePickerDialog dialog36 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener36, year36, month36, day36);

                DatePicker dp36 = dialog36.getDatePicker();
                dialog36.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(vitk));
                Calendar maxCalendar36bcg = Calendar.getInstance();
                Calendar minCalendar36bcg = Calendar.getInstance();
                minCalendar36bcg.setTime(dtdob);

                dp36.setMinDate(minCalendar36bcg.getTimeInMillis() + 1000);
                minCalendar36bcg.add(Calendar.DATE, 1);
                Date maxDate36bcg = new Date(maxCalendar36bcg.getTimeInMillis());
                Date currentDate36bcg = new Date(minCalendar36bcg.getTimeInMillis());

                if (currentDate36bcg.after(maxDate36bcg)) {

                    dp36.setMaxDate(maxDate36bcg.getTime() + 1000);
                } else {
                    dp36.setMaxDate(currentDate36bcg.getTime() + 1000);
                }
                dialog36.show();
                break;


            // Expiry date picker, capped at today.
            case 37:
                DatePickerDialog dialog37 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener37, year37, month37, day37);

                DatePicker dp37 = dialog37.getDatePicker();

                dialog37.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(exdate));

                // Maximum date = currentdate
                dp37.setMaxDate(Calendar.getInstance().getTimeInMillis());
                dialog37.show();
                break;


            // Picker for the mr field. It opens at the pbooster1 picker's stored date (year17
            // fields), and its minimum is 180 days after dtkhasra, which must be set.
            case DATE_DIALOG_ID_MR:
                DatePickerDialog dialog117 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerMr, year17, month17, day17);

                dialog117.setCanceledOnTouchOutside(false);
                dialog117.setCancelable(false);
                DatePicker dp117 = dialog117.getDatePicker();
                dialog117.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_mr));

                Calendar minCalendar117 = Calendar.getInstance();
                minCalendar117.setTime(dtkhasra);
                minCalendar117.add(Calendar.DATE, 180);
                dp117.setMinDate(minCalendar117.getTimeInMillis());

                dialog117.show();
                break;

            // rota1 picker. It opens at the dpt1 picker's stored date (year3 fields), with a
            // minimum of 42 days after birth.
            case DATE_DIALOG_ID_ROTA1:

                DatePickerDialog dialog118 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerRota1, year3, month3, day3);

                dialog118.setCanceledOnTouchOutside(false);
                dialog118.setCancelable(false);
                DatePicker dp118 = dialog118.getDatePicker();
                dialog118.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_rota1));

                Calendar minCalendar118 = Calendar.getInstance();
                minCalendar118.setTime(dtdob);
                minCalendar118.add(Calendar.DATE, 42);
                dp118.setMinDate(minCalendar118.getTimeInMillis() + 1000);

                dialog118.show();
                break;

            // rota2 picker. It opens at the pentavalent2 picker's stored date (year10 fields),
            // with a minimum of 28 days after dtRota1.
            case DATE_DIALOG_ID_ROTA2:

                DatePickerDialog dialog119 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerRota2, year10, month10, day10);

                dialog119.setCanceledOnTouchOutside(false);
                dialog119.setCancelable(false);
                DatePicker dp119 = dialog119.getDatePicker();
                dialog119.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_rota2));

                Calendar minCalendar119 = Calendar.getInstance();
                minCalendar119.setTime(dtRota1);
                minCalendar119.add(Calendar.DATE, 28);
                dp119.setMinDate(minCalendar119.getTimeInMillis());

                dialog119.show();
                break;

            // rota3 picker, also opened at the year10 fields, with a minimum of 28 days after
            // dtRota2.
            case DATE_DIALOG_ID_ROTA3:

                DatePickerDialog dialog120 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerRota3, year10, month10, day10);

                dialog120.setCanceledOnTouchOutside(false);
                dialog120.setCancelable(false);
                DatePicker dp120 = dialog120.getDatePicker();
                dialog120.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_rota3));

                Calendar minCalendar120 = Calendar.getInstance();
                minCalendar120.setTime(dtRota2);
                minCalendar120.add(Calendar.DATE, 28);
                dp120.setMinDate(minCalendar120.getTimeInMillis());

                dialog120.show();
                break;


            // ipv1 picker, opened at the year3 fields, with a minimum of 42 days after birth.
            case DATE_DIALOG_ID_IPV1:

                DatePickerDialog dialog121 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerIpv1, year3, month3, day3);

                dialog121.setCanceledOnTouchOutside(false);
                dialog121.setCancelable(false);
                DatePicker dp121 = dialog121.getDatePicker();
                dialog121.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_ipv1));

                Calendar minCalendar121 = Calendar.getInstance();
                minCalendar121.setTime(dtdob);
                minCalendar121.add(Calendar.DATE, 42);
                dp121.setMinDate(minCalendar121.getTimeInMillis() + 1000);

                dialog121.show();
                break;

            // ipv2 picker, with a minimum of 56 days after dtIpv1.
            case DATE_DIALOG_ID_IPV2:

                DatePickerDialog dialog122 = new DatePickerDialog(Imnci_visit.this, R.style.DialogTheme, datePickerListenerIpv2, year10, month10, day10);

                dialog122.setCanceledOnTouchOutside(false);
                dialog122.setCancelable(false);
                DatePicker dp122 = dialog122.getDatePicker();
                dialog122.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(editText_ipv2));

                Calendar minCalendar122 = Calendar.getInstance();
                minCalendar122.setTime(dtIpv1);
                minCalendar122.add(Calendar.DATE, 56);
                dp122.setMinDate(minCalendar122.getTimeInMillis());

                dialog122.show();
                break;


            // mr1 picker. Cancelling resets khasra, khasra2 and mr1 to "-" and offers the khasra
            // entry again. The bounds run from nine months to five years after birth.
            case DATE_DIALOG_IDMR1:

                DatePickerDialog dialog123 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerMr1, yearmr1, monthmr1, daymr1);

                DatePicker dp123 = dialog123.getDatePicker();
                dialog123.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialogInterface) {
                        khasra.setText("-");
                        khasra2.setText("-");
                        et_mr1.setText("-");
                        date_khasra.setVisibility(View.VISIBLE);
                        check1_khasra.setVisibility(View.VISIBLE);
                        date_khasra2.setVisibility(View.VISIBLE);
                    }
                });
                Calendar c123Min = Calendar.getInstance();
                c123Min.setTime(dtdob);
                c123Min.add(Calendar.MONTH, 9);

                dp123.setMinDate(c123Min.getTimeInMillis());
                Calendar maxCalendar123 = Calendar.getInstance();
                maxCalendar123.setTime(dtdob);
                maxCalendar123.add(Calendar.YEAR, 5);
                dp123.setMaxDate(maxCalendar123.getTimeInMillis());

                dialog123.show();

                break;


            // mr2 picker. A dialog keeps only one cancel listener, so of these three calls only
            // the last one, for khasra2, is in effect when the dialog is cancelled.
            case DATE_DIALOG_ID_MR2:
                DatePickerDialog dialog124 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerMr2, yearMr2, monthMr2, dayMr2);
                DatePicker dp124 = dialog124.getDatePicker();

                dialog124.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(ttMr2));
                dialog124.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(khasra));
                dialog124.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(khasra2));


                // Not before 16 months after birth, or 30 days after mr-1 when it is set
                Calendar minCalendar124 = Calendar.getInstance();
                minCalendar124.setTime(dtdob);
                minCalendar124.add(Calendar.MONTH, 16);

                // et_mr1 counts as set when its text is longer than five characters, which the "-"
                // marker never is. The minimum is then mr1 plus 30 days, so dtmr1 must be set.
                if (!et_mr1.getText().toString().equalsIgnoreCase("") && et_mr1.getText().toString().length() > 5) {

                    Calendar minCalendar124MR2_new = Calendar.getInstance();
                    minCalendar124MR2_new.setTime(dtmr1);
                    minCalendar124MR2_new.add(Calendar.DATE, 30);

                    dp124.setMinDate((minCalendar124MR2_new.getTime()).getTime());

                } else {
                    dp124.setMinDate(minCalendar124.getTimeInMillis());
                }

                // Set maximum date for mr-2 to 5 years
                Calendar maxCalendar124 = Calendar.getInstance();
                maxCalendar124.setTime(dtdob);
                maxCalendar124.add(Calendar.YEAR, 5);
                dp124.setMaxDate(maxCalendar124.getTimeInMillis());

                dialog124.show();
                break;


            // pcv1 picker, from 42 days after birth to one year after birth, each plus one second.
            case DATE_DIALOG_ID_PCV1:

                DatePickerDialog dialog125 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerPcv1, yearPcv1, monthPcv1, dayPcv1);
                DatePicker dp125 = dialog125.getDatePicker();
                dialog125.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(ttPcv1));
                dialog125.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(ttPcv1));


                Calendar minCalendar125 = Calendar.getInstance();
                minCalendar125.setTime(dtdob);
                minCalendar125.add(Calendar.DATE, 42);
                dp125.setMinDate(minCalendar125.getTimeInMillis()+1000);

                Calendar maxCalendar125 = Calendar.getInstance();
                maxCalendar125.setTime(dtdob);
                maxCalendar125.add(Calendar.YEAR, 1);
                dp125.setMaxDate(maxCalendar125.getTimeInMillis()+1000);

                dialog125.show();
                break;
            // pcv2 picker. Cancelling restores the booster text and puts "-" in the pcv2 field.
            case DATE_DIALOG_ID_PCV2:
                DatePickerDialog dialog126 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerPcv2, yearPcv2, monthPcv2, dayPcv2);
                dialog126.setCanceledOnTouchOutside(false);
                DatePicker dp126 = dialog126.getDatePicker();
                dialog126.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialogInterface) {
                        ttPcvB_text.setText(nineMonthsDate);
                        ttPcv2.setText("-");
                    }
                });

                // Both branches use pcv1 plus 56 days as the minimum, so dtpcv1 must be set. Only
                // when ttPcv1 shows "-" is a maximum also set, 365 days after birth.
                Calendar minCalendar126 = Calendar.getInstance();
                minCalendar126.setTime(dtpcv1);
                minCalendar126.add(Calendar.DATE, 56);

                if (!ttPcv1.getText().toString().equalsIgnoreCase("-")) {

                    Calendar minCalendar126_new = Calendar.getInstance();
                    minCalendar126_new.setTime(dtpcv1);
                    minCalendar126_new.add(Calendar.DATE, 56);

                    dp126.setMinDate((minCalendar126_new.getTime()).getTime());

                } else {
                    dp126.setMinDate(minCalendar126.getTimeInMillis());
                    Calendar maxCalendar126 = Calendar.getInstance();
                    maxCalendar126.setTime(dtdob);
                    maxCalendar126.add(Calendar.DATE, 365);
                    dp126.setMaxDate(maxCalendar126.getTimeInMillis());
                }
                dialog126.show();

                break;

            // pcv booster picker.
            case DATE_DIALOG_ID_PCVB:
                DatePickerDialog dialog127 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerPcvB, yearPcvB, monthPcvB, dayPcvB);
                DatePicker dp127 = dialog127.getDatePicker();
                dialog127.setOnCancelListener(((GlobalVariable) getApplication()).clearDateField(ttPcvB));

                Calendar minCalendar127 = Calendar.getInstance();
                minCalendar127.setTime(dtdob);
                minCalendar127.add(Calendar.MONTH, 9);

                // With pcv2 present, the minimum is six months after it and no maximum is set;
                // otherwise the range is nine months to one year after birth.
                if (!ttPcv2.getText().toString().equalsIgnoreCase("") && dtpcv2 != null) {
                    Calendar minCalendar127_new = Calendar.getInstance();
                    minCalendar127_new.setTime(dtpcv2);
                    minCalendar127_new.add(Calendar.MONTH, 6);
                    dp127.setMinDate((minCalendar127_new.getTime()).getTime());
                } else {

                    dp127.setMinDate(minCalendar127.getTimeInMillis());
                    Calendar minCalendar127bstr = Calendar.getInstance();
                    minCalendar127bstr.setTime(dtdob);
                    minCalendar127bstr.add(Calendar.YEAR, 1);
                    dp127.setMaxDate(minCalendar127bstr.getTimeInMillis());
                }
                dialog127.show();
                break;

            // ipv3 picker. Cancelling clears the ipv3 field, resets khasra and mr1 to "-" and
            // offers the khasra entry again. The bounds run from nine months to two years after
            // birth; the listener also needs dtIpv2.
            case DATE_DIALOG_ID_IPV3:
                DatePickerDialog dialog128 = new DatePickerDialog(this, R.style.DialogTheme, datePickerListenerIpv3, yearIpv3, monthIpv3, dayIpv3);
                DatePicker dp128 = dialog128.getDatePicker();
                dialog128.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialogInterface){
                        editText_ipv3.setText("");
                        khasra.setText("-");
                        khasra2.setText("-");
                        et_mr1.setText("-");
                        date_khasra.setVisibility(View.VISIBLE);
                        check1_khasra.setVisibility(View.VISIBLE);
                        date_khasra2.setVisibility(View.VISIBLE);
                    }});

                Calendar minCalendar128 = Calendar.getInstance();
                minCalendar128.setTime(dtdob);
                minCalendar128.add(Calendar.MONTH, 9);
                dp128.setMinDate(minCalendar128.getTimeInMillis());

                Calendar maxCalendar128 = Calendar.getInstance();
                maxCalendar128.setTime(dtdob);
                maxCalendar128.add(Calendar.YEAR, 2);
                dp128.setMaxDate(maxCalendar128.getTimeInMillis());

                dialog128.show();
                break;

            default:
                break;
        }
    }

/**
 * Seeds the meeting picker with today and makes today the default visit date, so a visit saved
 * without opening the meeting picker is dated today.
 */
public void setCurrentDateOnView1() {
           final Calendar c = Calendar.getInstance();
              year1 = c.get(Calendar.YEAR);
              month1 = c.get(Calendar.MONTH);
              day1 = c.get(Calendar.DAY_OF_MONTH);

              strmeeting = String.format("%04d-%02d-%02d", year1, (month1+1), day1);
              visitDate = String.format("%04d-%02d-%02d", year1, (month1+1), day1);
        }
/**
 * The meeting button opens case 1 of onShowDateDialog.
 */
public void addListenerOnButton1() {
              meeting_date = (ImageButton) findViewById(R.id.meeting_date);
            meeting_date.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          onShowDateDialog(1);
                      }
                  });
        }


public void setCurrentDateOnView2() {
             final Calendar c = Calendar.getInstance();
             year2 = c.get(Calendar.YEAR);
             month2 = c.get(Calendar.MONTH);
             day2 = c.get(Calendar.DAY_OF_MONTH);
        }
/**
 * date_bcg opens case 2, the BCG picker.
 */
public void addListenerOnButton2() {
            date_bcg = (ImageButton) findViewById(R.id.date_bcg);
        date_bcg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowDateDialog(2);
                }
            });
        }


public void setCurrentDateOnView3() {
              final Calendar c = Calendar.getInstance();
              year3 = c.get(Calendar.YEAR);
              month3 = c.get(Calendar.MONTH);
              day3 = c.get(Calendar.DAY_OF_MONTH);
          }
/**
 * date_dpt1 opens case 3, the dpt1 picker.
 */
public void addListenerOnButton3() {
              date_dpt1 = (ImageButton) findViewById(R.id.date_dpt1);
            date_dpt1.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(3);
                }});
        }
public void setCurrentDateOnView4() {
             final Calendar c = Calendar.getInstance();
              year4 = c.get(Calendar.YEAR);
              month4 = c.get(Calendar.MONTH);
              day4 = c.get(Calendar.DAY_OF_MONTH);
          }
/**
 * date_poliyo1 opens case 4, the poliyo1 picker.
 */
public void addListenerOnButton4() {
              date_poliyo1 = (ImageButton) findViewById(R.id.date_poliyo1);
            date_poliyo1.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(4);
                }});
        }
        public void setCurrentDateOnView5() {
             final Calendar c = Calendar.getInstance();
              year5 = c.get(Calendar.YEAR);
              month5 = c.get(Calendar.MONTH);
              day5 = c.get(Calendar.DAY_OF_MONTH);
          }
/**
 * date_hepb1 opens case 5, the hepb1 picker.
 */
public void addListenerOnButton5() {
            date_hepb1 = (ImageButton) findViewById(R.id.date_hepb1);
            date_hepb1.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(5);
                }});
        }


public void setCurrentDateOnView6() {
           final Calendar c = Calendar.getInstance();
              year6 = c.get(Calendar.YEAR);
              month6 = c.get(Calendar.MONTH);
              day6 = c.get(Calendar.DAY_OF_MONTH);
          }
/**
 * date_pentavalent1 opens case 6, the pentavalent1 picker.
 */
public void addListenerOnButton6() {
            date_pentavalent1 = (ImageButton) findViewById(R.id.date_pentavalent1);
            date_pentavalent1.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(6);
                }});
        }

public void setCurrentDateOnView7() {
              final Calendar c = Calendar.getInstance();
              year7 = c.get(Calendar.YEAR);
              month7 = c.get(Calendar.MONTH);
              day7 = c.get(Calendar.DAY_OF_MONTH);
          }
    /**
     * date_dpt2 opens case 7, which needs dtdpt1.
     */
    public void addListenerOnButton7() {
              date_dpt2 = (ImageButton) findViewById(R.id.date_dpt2);
              date_dpt2.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(7);
                }});
        }
public void setCurrentDateOnView8() {
             final Calendar c = Calendar.getInstance();
              year8 = c.get(Calendar.YEAR);
              month8 = c.get(Calendar.MONTH);
              day8 = c.get(Calendar.DAY_OF_MONTH);
          }
    /**
     * date_poliyo2 opens case 8, which needs dtpoliyo1.
     */
    public void addListenerOnButton8() {
              date_poliyo2 = (ImageButton) findViewById(R.id.date_poliyo2);
              date_poliyo2.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(8);
                }});
        }

public void setCurrentDateOnView9() {
             final Calendar c = Calendar.getInstance();
              year9 = c.get(Calendar.YEAR);
              month9 = c.get(Calendar.MONTH);
              day9 = c.get(Calendar.DAY_OF_MONTH);
          }
/**
 * date_hepb2 opens case 9, which needs dthepb1.
 */
public void addListenerOnButton9() {
            date_hepb2 = (ImageButton) findViewById(R.id.date_hepb2);
            date_hepb2.setOnClickListener(new View.OnClickListener() {

                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(9);
                }});
        }
public void setCurrentDateOnView10() {
             final Calendar c = Calendar.getInstance();
              year10 = c.get(Calendar.YEAR);
              month10 = c.get(Calendar.MONTH);
              day10 = c.get(Calendar.DAY_OF_MONTH);
          }
/**
 * date_pentavalent2 opens case 10, which needs dtpentavalent1.
 */
public void addListenerOnButton10() {
            date_pentavalent2 = (ImageButton) findViewById(R.id.date_pentavalent2);
            date_pentavalent2.setOnClickListener(new View.OnClickListener() {
                    @Override
                      public void onClick(View v) {
                          onShowDateDialog(10);
                }});
        }
public void setCurrentDateOnView11() {
              final Calendar c = Calendar.getInstance();
               year11 = c.get(Calendar.YEAR);
                month11 = c.get(Calendar.MONTH);
                day11 = c.get(Calendar.DAY_OF_MONTH);
          }


/**
 * date_dpt3 opens case 11, which needs dtdpt2.
 */
public void addListenerOnButton11() {
              date_dpt3 = (ImageButton) findViewById(R.id.date_dpt3);
              date_dpt3.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(11);
                }});
        }
 public void setCurrentDateOnView12() {
             final Calendar c = Calendar.getInstance();
               year12 = c.get(Calendar.YEAR);
                month12 = c.get(Calendar.MONTH);
                day12 = c.get(Calendar.DAY_OF_MONTH);
          }

/**
 * date_poliyo3 opens case 12, which needs dtpoliyo2.
 */
public void addListenerOnButton12() {
              date_poliyo3 = (ImageButton) findViewById(R.id.date_poliyo3);
              date_poliyo3.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(12);
                }});
        }
    public void setCurrentDateOnView13() {
             final Calendar c = Calendar.getInstance();
               year13 = c.get(Calendar.YEAR);
                month13 = c.get(Calendar.MONTH);
                day13 = c.get(Calendar.DAY_OF_MONTH);
          }

/**
 * date_pentavalent3 opens case 13, which needs dtpentavalent2.
 */
public void addListenerOnButton13() {
            date_pentavalent3 = (ImageButton) findViewById(R.id.date_pentavalent3);
            date_pentavalent3.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(13);
                }});
          }
public void setCurrentDateOnView14() {
             final Calendar c = Calendar.getInstance();
               year14 = c.get(Calendar.YEAR);
                month14 = c.get(Calendar.MONTH);
                day14= c.get(Calendar.DAY_OF_MONTH);
          }

    /**
     * date_khasra opens case 14, the khasra picker.
     */
    public void addListenerOnButton14() {
            date_khasra = (ImageButton) findViewById(R.id.date_khasra);
            date_khasra.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          onShowDateDialog(14);
                }});
          }

    public void setCurrentDateOnView15() {
           final Calendar c = Calendar.getInstance();
              year15= c.get(Calendar.YEAR);
              month15= c.get(Calendar.MONTH);
              day15= c.get(Calendar.DAY_OF_MONTH);
        }
/**
 * date_vitamina opens case 15.
 */
public void addListenerOnButton15() {
            date_vitamina = (ImageButton) findViewById(R.id.date_vitamina);
            date_vitamina.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(15);
                }});
        }

    public void setCurrentDateOnView16() {
              final Calendar c = Calendar.getInstance();
               year16 = c.get(Calendar.YEAR);
                month16= c.get(Calendar.MONTH);
                day16= c.get(Calendar.DAY_OF_MONTH);
        }
    /**
     * date_khasra2 opens case 16.
     */
    public void addListenerOnButton16() {
            date_khasra2 = (ImageButton) findViewById(R.id.date_khasra2);
             date_khasra2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(16);
                }});

        }



    public void setCurrentDateOnView17() {
             final Calendar c = Calendar.getInstance();
               year17= c.get(Calendar.YEAR);
                month17= c.get(Calendar.MONTH);
                day17= c.get(Calendar.DAY_OF_MONTH);
        }

/**
 * date_pbooster1 opens case 17.
 */
public void addListenerOnButton17() {
            date_pbooster1 = (ImageButton) findViewById(R.id.date_pbooster1);
          date_pbooster1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(17);
                }});

        }

             /* rota */
    public void setCurrentDateOnViewRota1() {
           final Calendar c = Calendar.getInstance();
              yearRota1= c.get(Calendar.YEAR);
              monthRota1= c.get(Calendar.MONTH);
              dayRota1= c.get(Calendar.DAY_OF_MONTH);
        }
/**
 * date_rota1 opens the rota1 picker through DATE_DIALOG_ID_ROTA1.
 */
public void addListenerOnButtonRota1() {
            date_rota1 = (ImageButton) findViewById(R.id.date_rota1);
            date_rota1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(DATE_DIALOG_ID_ROTA1);
                }});
        }
    public void setCurrentDateOnViewRota2() {
              final Calendar c = Calendar.getInstance();
               yearRota2 = c.get(Calendar.YEAR);
                monthRota2= c.get(Calendar.MONTH);
                dayRota2= c.get(Calendar.DAY_OF_MONTH);
        }
    /**
     * date_rota2 opens the rota2 picker, which needs dtRota1.
     */
    public void addListenerOnButtonRota2() {
            date_rota2 = (ImageButton) findViewById(R.id.date_rota2);
             date_rota2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(DATE_DIALOG_ID_ROTA2);
                }});

        }



    public void setCurrentDateOnViewRota3() {
             final Calendar c = Calendar.getInstance();
               yearRota3= c.get(Calendar.YEAR);
               monthRota3= c.get(Calendar.MONTH);
              dayRota3= c.get(Calendar.DAY_OF_MONTH);
        }

/**
 * date_rota3 opens the rota3 picker, which needs dtRota2.
 */
public void addListenerOnButtonRota3() {
            date_rota3 = (ImageButton) findViewById(R.id.date_rota3);
          date_rota3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(DATE_DIALOG_ID_ROTA3);
                }});

        }

            /* ipv */
    public void setCurrentDateOnViewIpv1() {
           final Calendar c = Calendar.getInstance();
              yearIpv1= c.get(Calendar.YEAR);
              monthIpv1= c.get(Calendar.MONTH);
              dayIpv1= c.get(Calendar.DAY_OF_MONTH);
        }
/**
 * date_ipv1 opens the ipv1 picker.
 */
public void addListenerOnButtonIpv1() {
            date_ipv1 = (ImageButton) findViewById(R.id.date_ipv1);
            date_ipv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(DATE_DIALOG_ID_IPV1);
                }});
        }
    public void setCurrentDateOnViewIpv2() {
              final Calendar c = Calendar.getInstance();
               yearIpv2 = c.get(Calendar.YEAR);
                monthIpv2= c.get(Calendar.MONTH);
                dayIpv2= c.get(Calendar.DAY_OF_MONTH);
        }
    /**
     * date_ipv2 opens the ipv2 picker, which needs dtIpv1.
     */
    public void addListenerOnButtonIpv2() {
            date_ipv2 = (ImageButton) findViewById(R.id.date_ipv2);
             date_ipv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(DATE_DIALOG_ID_IPV2);
                }});

        }
    public void setCurrentDateOnViewIpv3() {
             final Calendar c = Calendar.getInstance();
              yearIpv3= c.get(Calendar.YEAR);
               monthIpv3= c.get(Calendar.MONTH);
               dayIpv3= c.get(Calendar.DAY_OF_MONTH);
        }

/**
 * date_ipv3 opens the ipv3 picker, whose listener needs dtIpv2.
 */
public void addListenerOnButtonIpv3() {
            date_ipv3 = (ImageButton) findViewById(R.id.date_ipv3);
          date_ipv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(DATE_DIALOG_ID_IPV3);
                }});

        }

    public void setCurrentDateOnViewMr() {
           final Calendar c = Calendar.getInstance();
             yearMr= c.get(Calendar.YEAR);
              monthMr= c.get(Calendar.MONTH);
             dayMr= c.get(Calendar.DAY_OF_MONTH);
        }
public void addListenerOnButtonMr() {
            date_mr = (ImageButton) findViewById(R.id.date_mr);


        }





    public void setCurrentDateOnView18() {
            final Calendar c = Calendar.getInstance();
              year18= c.get(Calendar.YEAR);
               month18= c.get(Calendar.MONTH);
                day18= c.get(Calendar.DAY_OF_MONTH);
        }

    /**
     * date_dbooster1 opens case 18.
     */
    public void addListenerOnButton18() {
          date_dbooster1 = (ImageButton) findViewById(R.id.date_dbooster1);
            date_dbooster1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(18);
                }});
        }

    public void setCurrentDateOnView19() {
              final Calendar c = Calendar.getInstance();
               year19= c.get(Calendar.YEAR);
                month19= c.get(Calendar.MONTH);
                day19= c.get(Calendar.DAY_OF_MONTH);

        }
/**
 * date_pbooster2 opens case 19.
 */
public void addListenerOnButton19() {
            date_pbooster2 = (ImageButton) findViewById(R.id.date_pbooster2);
          date_pbooster2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(19);
                }});
        }

    public void setCurrentDateOnView20() {
              final Calendar c = Calendar.getInstance();
               year20= c.get(Calendar.YEAR);
                month20= c.get(Calendar.MONTH);
                day20 = c.get(Calendar.DAY_OF_MONTH);
        }
/**
 * date_dbooster2 opens case 20.
 */
public void addListenerOnButton20() {
            date_dbooster2 = (ImageButton) findViewById(R.id.date_dbooster2);
             date_dbooster2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(20);
                }});
        }
    public void setCurrentDateOnView21() {
             final Calendar c = Calendar.getInstance();
               year21= c.get(Calendar.YEAR);
                month21= c.get(Calendar.MONTH);
                day21= c.get(Calendar.DAY_OF_MONTH);
        }
/**
 * date_hepb3 opens case 21, which needs dthepb2.
 */
public void addListenerOnButton21() {
            date_hepb3 = (ImageButton) findViewById(R.id.date_hepb3);
          date_hepb3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(21);
                }});
        }
    public void setCurrentDateOnView23() {
              final Calendar c = Calendar.getInstance();
               year23= c.get(Calendar.YEAR);
                month23= c.get(Calendar.MONTH);
                day23 = c.get(Calendar.DAY_OF_MONTH);
        }

    /**
     * date_vitamina2 opens case 23; there is no case 22.
     */
    public void addListenerOnButton23() {
          date_vitamina2 = (ImageButton) findViewById(R.id.date_vitamina2);
            date_vitamina2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(23);
                }});
        }
    public void setCurrentDateOnView24() {
              final Calendar c = Calendar.getInstance();
               year24= c.get(Calendar.YEAR);
                month24= c.get(Calendar.MONTH);
                day24 = c.get(Calendar.DAY_OF_MONTH);
        }

    /**
     * date_vitamina3 opens case 24.
     */
    public void addListenerOnButton24() {
          date_vitamina3 = (ImageButton) findViewById(R.id.date_vitamina3);
            date_vitamina3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(24);
                }});
        }
    public void setCurrentDateOnView25() {
           final Calendar c = Calendar.getInstance();
              year25= c.get(Calendar.YEAR);
              month25= c.get(Calendar.MONTH);
              day25 = c.get(Calendar.DAY_OF_MONTH);
        }

    /**
     * date_vitamina4 opens case 25.
     */
    public void addListenerOnButton25() {
          date_vitamina4 = (ImageButton) findViewById(R.id.date_vitamina4);
            date_vitamina4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(25);
                }});
        }
    public void setCurrentDateOnView26() {
        final Calendar c = Calendar.getInstance();
        year26= c.get(Calendar.YEAR);
        month26= c.get(Calendar.MONTH);
        day26 = c.get(Calendar.DAY_OF_MONTH);
        }


    /**
     * date_vitamina5 opens case 26.
     */
    public void addListenerOnButton26() {
          date_vitamina5= (ImageButton) findViewById(R.id.date_vitamina5);
            date_vitamina5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(26);
                }});
        }
    public void setCurrentDateOnView27() {
        final Calendar c = Calendar.getInstance();
        year27= c.get(Calendar.YEAR);
        month27= c.get(Calendar.MONTH);
        day27 = c.get(Calendar.DAY_OF_MONTH);
        }


    /**
     * date_vitamina6 opens case 27.
     */
    public void addListenerOnButton27() {
          date_vitamina6= (ImageButton) findViewById(R.id.date_vitamina6);
            date_vitamina6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(27);
                }});
        }
    public void setCurrentDateOnView28() {
        final Calendar c = Calendar.getInstance();
        year28= c.get(Calendar.YEAR);
        month28= c.get(Calendar.MONTH);
        day28 = c.get(Calendar.DAY_OF_MONTH);
        }


    /**
     * date_vitamina7 opens case 28.
     */
    public void addListenerOnButton28() {
          date_vitamina7= (ImageButton) findViewById(R.id.date_vitamina7);
            date_vitamina7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(28);
                }});
        }
    public void setCurrentDateOnView29() {
        final Calendar c = Calendar.getInstance();
        year29= c.get(Calendar.YEAR);
        month29= c.get(Calendar.MONTH);
        day29 = c.get(Calendar.DAY_OF_MONTH);
        }


    /**
     * date_vitamina8 opens case 29.
     */
    public void addListenerOnButton29() {
          date_vitamina8= (ImageButton) findViewById(R.id.date_vitamina8);
            date_vitamina8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(29);
                }});
        }
    public void setCurrentDateOnView30() {
        final Calendar c = Calendar.getInstance();
        year30= c.get(Calendar.YEAR);
        month30= c.get(Calendar.MONTH);
        day30 = c.get(Calendar.DAY_OF_MONTH);
        }


    /**
     * date_vitamina9 opens case 30.
     */
    public void addListenerOnButton30() {
          date_vitamina9= (ImageButton) findViewById(R.id.date_vitamina9);
            date_vitamina9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onShowDateDialog(30);
                }});
        }
	
	 public void setCurrentDateOnView31() {
		 
			final Calendar c = Calendar.getInstance();
			year31 = c.get(Calendar.YEAR);
			month31 = c.get(Calendar.MONTH);
			day31 = c.get(Calendar.DAY_OF_MONTH);
		
	 }
		
		/**
		 * date_tt10 opens case 31.
		 */
		public void addListenerOnButton31() {

			date_tt10 = (ImageButton) findViewById(R.id.date_tt10);

			date_tt10.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					onShowDateDialog(31);
				}

			});

		}
		
		
		// mr1
		
	 public void setCurrentDateOnViewmr1() {
		 
			final Calendar c = Calendar.getInstance();
			yearmr1 = c.get(Calendar.YEAR);
			monthmr1 = c.get(Calendar.MONTH);
			daymr1 = c.get(Calendar.DAY_OF_MONTH);

		
	 }
		
		/**
		 * date_mr1 opens the mr1 picker through DATE_DIALOG_IDMR1.
		 */
		public void addListenerOnButtonmr1() {

			date_mr1 = (ImageButton) findViewById(R.id.date_mr1);

			date_mr1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					
					onShowDateDialog(DATE_DIALOG_IDMR1);
				}

			});

		}	
			
			
			////MR2
			
  public void setCurrentDateOnViewMr2() {
				 
					final Calendar c = Calendar.getInstance();
					yearMr2 = c.get(Calendar.YEAR);
					monthMr2 = c.get(Calendar.MONTH);
					dayMr2 = c.get(Calendar.DAY_OF_MONTH);

				
			 }
				
		/**
		 * date_ttMr2 opens the mr2 picker through DATE_DIALOG_ID_MR2.
		 */
		public void addListenerOnButtonMr2() {

					date_ttMr2 = (ImageButton) findViewById(R.id.date_ttMr2);

					date_ttMr2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							
							onShowDateDialog(DATE_DIALOG_ID_MR2);
						}

					});

				}	
		
					////Pcv1
					
		public void setCurrentDateOnViewPcv1() {
							 
								final Calendar c = Calendar.getInstance();
								yearPcv1 = c.get(Calendar.YEAR);
								monthPcv1 = c.get(Calendar.MONTH);
								dayPcv1 = c.get(Calendar.DAY_OF_MONTH);

							
						 }
							
					/**
					 * date_ttPcv1 opens the pcv1 picker.
					 */
					public void addListenerOnButtonPcv1() {

								date_ttPcv1 = (ImageButton) findViewById(R.id.date_Pcv1);

								date_ttPcv1.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										
										onShowDateDialog(DATE_DIALOG_ID_PCV1);
									}

								});

							}		
					
					
								////pcv2
								
					public void setCurrentDateOnViewPcv2() {
										 
											final Calendar c = Calendar.getInstance();
											yearPcv2 = c.get(Calendar.YEAR);
											monthPcv2 = c.get(Calendar.MONTH);
											dayPcv2 = c.get(Calendar.DAY_OF_MONTH);

										
									 }
										
								/**
								 * date_ttPcv2 opens the pcv2 picker, which needs dtpcv1.
								 */
								public void addListenerOnButtonPcv2() {

											date_ttPcv2 = (ImageButton) findViewById(R.id.date_Pcv2);

											date_ttPcv2.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View v) {

													
													onShowDateDialog(DATE_DIALOG_ID_PCV2);
												}

											});

										}									
								
								 ////pcvB
					public void setCurrentDateOnViewPcvB() {
													 
														final Calendar c = Calendar.getInstance();
														yearPcvB = c.get(Calendar.YEAR);
														monthPcvB = c.get(Calendar.MONTH);
														dayPcvB = c.get(Calendar.DAY_OF_MONTH);

													
												 }
													
										/**
										 * date_ttPcvB opens the pcv booster picker.
										 */
										public void addListenerOnButtonPcvB() {

														date_ttPcvB = (ImageButton) findViewById(R.id.date_PcvB);

														date_ttPcvB.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(View v) {

																
																onShowDateDialog(DATE_DIALOG_ID_PCVB);
															}

														});

													}										
								
			
			public void setCurrentDateOnView32() {
				 
				
					final Calendar c = Calendar.getInstance();
					year32 = c.get(Calendar.YEAR);
					month32 = c.get(Calendar.MONTH);
					day32 = c.get(Calendar.DAY_OF_MONTH);

				
			 }
				
				/**
				 * date_tt16 opens case 32.
				 */
				public void addListenerOnButton32() {

					date_tt16 = (ImageButton) findViewById(R.id.date_tt16);

					date_tt16.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							
							onShowDateDialog(32);
						}

					});

				}

			

			public void setCurrentDateOnView33() {
				 
				
					final Calendar c = Calendar.getInstance();
					year33 = c.get(Calendar.YEAR);
					month33 = c.get(Calendar.MONTH);
					day33 = c.get(Calendar.DAY_OF_MONTH);

				
			 }
				
				/**
				 * date_death opens case 33, the death date picker.
				 */
				public void addListenerOnButton33() {

					date_death = (ImageButton) findViewById(R.id.date_death);

					date_death.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							
							onShowDateDialog(33);
						}

					});

				}	
				
				
		/**
		 * Ticking copies the shared birth-dose date into hepb0 with code "12"; unticking shows "-"
		 * and clears the code and date, so saveVisit skips hepb0.
		 */
		public void sethep_hep0checkboxlistner(){
			check1_hep0=(CheckBox)findViewById(R.id.check1_hep0 );
			check1_hep0.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_hep0.isChecked()){
							
							hepb0.setText(DBAdapter.strtodate(birthhdosedate));
							immhepb0="12";
							hepb01=birthhdosedate;
						}
						else{
							hepb0.setText("-");
							immhepb0=null;
							hepb01=null;
							
						}
				}
			});		
		}
		
		/**
		 * The same copy toggle for opv0, with code "2".
		 */
		public void sethep_opv0checkboxlistner(){
			check1_opv0=(CheckBox)findViewById(R.id.check1_opv0 );
			check1_opv0.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_opv0.isChecked()){
							
							opv0.setText(DBAdapter.strtodate(birthhdosedate));
							opv01=birthhdosedate;
							immopv0="2";
						}
						else{
							
							
							opv0.setText("-");
							opv01 = null;
							
							immopv0=null;
							
						}
				}
			});		
		}
		
		/**
		 * The same copy toggle for vitk, with code "36".
		 */
		public void sethep_vitkcheckboxlistner(){
			check1_vitk=(CheckBox)findViewById(R.id.check1_vitk );
			check1_vitk.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_vitk.isChecked()){
							
							vitk.setText(DBAdapter.strtodate(birthhdosedate));
							vitk1=birthhdosedate;
							
							immvitk="36";
						}
						else{
							
							
							vitk.setText("-");
							vitk1 = null;
							
							immvitk=null;
							
						}
				}
			});		
		}
		
		/**
		 * The same copy toggle for BCG, with code "1".
		 */
		public void sethep_bcgcheckboxlistner(){
			check1_bcg=(CheckBox)findViewById(R.id.check1_bcg );
			check1_bcg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_bcg.isChecked()){
							
							bcg.setText(DBAdapter.strtodate(birthhdosedate));
							strbcg=birthhdosedate;
							
							immbcg="1";
						}
						else{
							
							
							bcg.setText("-");
							strbcg = null;
							
							immbcg=null;
							
						}
				}
			});		
		}
		
		
		/**
		 * Ticking copies the shared six-week date into poliyo1 with code "3"; unticking clears
		 * both.
		 */
		public void set_opv1checkboxlistner(){
			check1_opv1=(CheckBox)findViewById(R.id.check1_opv1 );		
			check1_opv1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_opv1.isChecked()){
							
							poliyo1.setText(DBAdapter.strtodate(sixweeksdate));
							
							immpoliyo1="3";
							
							strpoliyo1=sixweeksdate;
						}
						else{
							
							
							poliyo1.setText("-");
							immpoliyo1 = null;
							strpoliyo1 = null;
							
							
						}
				}
			});		
		}
		
		
		
		/**
		 * Ticking copies the six-week date into dpt1 with code "7" and clears pentavalent1;
		 * unticking clears only dpt1 and leaves pentavalent1 as it is.
		 */
		public void set_dpt1checkboxlistner(){
			check1_dpt1=(CheckBox)findViewById(R.id.check1_dpt1 );		
			check1_dpt1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_dpt1.isChecked()){
							
							dpt1.setText(DBAdapter.strtodate(sixweeksdate));
							
							strdpt1=sixweeksdate;
							
							
							immdpt1="7";
							
							immpentavalent1 = null;
							strpentavalent1 = null;
							pentavalent1.setText("");
							
						}
						else{
							
							
							dpt1.setText("-");
							
							strdpt1 = null;
							
							
							immdpt1=null;
							
						}
				}
			});		
		}
		
		
		/**
		 * Ticking copies the six-week date into hepb1 with code "13" and clears pentavalent1, as
		 * the hepb1 picker does.
		 */
		public void set_hepb1checkboxlistner(){
			check1_hepb1=(CheckBox)findViewById(R.id.check1_hepb1 );		
			check1_hepb1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_hepb1.isChecked()){
							
							hepb1.setText(DBAdapter.strtodate(sixweeksdate));
							
							
							immhepb1="13";
							
							strhepb1=sixweeksdate;
							
							immpentavalent1 = null;
							strpentavalent1 = null;
							pentavalent1.setText("");
							
						}
						else{
							
							
							hepb1.setText("-");
							
							
							immhepb1=null;
							strhepb1 = null;
							
							
						}
				}
			});		
		}
		
		
		/**
		 * Ticking copies the six-week date into pentavalent1 with code "16" and clears dpt1 and
		 * hepb1 in the display, the date and the code.
		 */
		public void set_pentavalent_checkboxlistner(){
			check1_pentavalent1=(CheckBox)findViewById(R.id.check1_pentavalent1 );		
			check1_pentavalent1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_pentavalent1.isChecked()){
							
							pentavalent1.setText(DBAdapter.strtodate(sixweeksdate));							
							
							immpentavalent1="16";
							
							// Pentavalent replaces the separate DPT1 and HepB1 doses
							dpt1.setText("");
							hepb1.setText("");
							strhepb1 = null;
							immhepb1 = null;
							strdpt1=null;
							immdpt1=null;
							
							strpentavalent1=sixweeksdate;
						}
						else{
							
							
							pentavalent1.setText("-");
							immpentavalent1=null;
							strpentavalent1=null;
							
							
						}
				}
			});		
		}
		
		
		/**
		 * Copy toggle for rota1 with code "35", using the shared six-week date.
		 */
		public void set_rota1_checkboxlistner(){
			check1_rota1=(CheckBox)findViewById(R.id.check1_rota1 );
			check1_rota1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
						if(check1_rota1.isChecked()){
							
							editText_rota1.setText(DBAdapter.strtodate(sixweeksdate));
							
							immRota1="35";
							strRota1=sixweeksdate;
						}
						else{
							
							
							editText_rota1.setText("-");
							
							immRota1=null;
							
							strRota1 = null;
						}
				}
			});		
		}

			
	
	
	/**
	 * Copy toggle for ipv1 with code "39", using the shared six-week date.
	 */
	public void sethep_ipv1checkboxlistner(){
		check1_ipv1=(CheckBox)findViewById(R.id.check1_ipv1);
		check1_ipv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_ipv1.isChecked()){
						
						editText_ipv1.setText(DBAdapter.strtodate(sixweeksdate));
						
						
						immIpv1="39";
						
						stripv1=sixweeksdate;
					}
					else{
						
						
						editText_ipv1.setText("-");
						
						immIpv1=null;
						stripv1= null;
						
					}
			}
		});		
	}
				
	/**
	 * Copy toggle for pcv1 with code "41", using the shared six-week date.
	 */
	public void set_Pcv1checkboxlistner(){
		check1_Pcv1=(CheckBox)findViewById(R.id.check1_Pcv1 );
		check1_Pcv1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
									
				if(check1_Pcv1.isChecked()){
						
						ttPcv1.setText(DBAdapter.strtodate(sixweeksdate));							
						
						immttPcv1="41";		
						
						strPcv1=sixweeksdate;
					}
					else{
						
						ttPcv1.setText("-");								
						
						immttPcv1=null;	
						strPcv1=null;
						
					}
			}
		});		
	}
	
	

	/**
	 * Ticking keeps the khasra text as it is. Unticking clears immkhasra so saveVisit skips
	 * khasra, swaps cont back to save, clears immu_medical and offers the mr1 entry again.
	 */
	public void set_measels1checkboxlistner(){
									
		check1_khasra=(CheckBox)findViewById(R.id.check1_khasra );
		check1_khasra.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_khasra.isChecked()){
						
						khasra.setText(""+khasra.getText().toString());
															
						
					}
					
					else{
						
						khasra.setText("-");
						immkhasra=null;
						
						cont.setVisibility(View.GONE);
						save.setVisibility(View.VISIBLE);
						
						immu_medical=null;
						
						date_mr1.setVisibility(View.VISIBLE);
						check1_mr1.setVisibility(View.VISIBLE);
						
					}
			}
		});		
	}
	
	/**
	 * Ticking copies the text shown in khasra into et_mr1; unticking puts "-" there.
	 */
	public void set_mr1checkboxlistner(){									
		check1_mr1=(CheckBox)findViewById(R.id.check1_mr1 );
		check1_mr1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_mr1.isChecked()){
						
						et_mr1.setText(""+khasra.getText().toString());
													
					}

					else{
						et_mr1.setText("-");
					}
			}
		});		
	}
	
	
	/**
	 * Copy toggle for vitamina with code "23", using the shared nine-month date.
	 */
	public void set_vitamina1checkboxlistner(){
		check1_vitamina=(CheckBox)findViewById(R.id.check1_vitamina );
		check1_vitamina.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_vitamina.isChecked()){
						
						vitamina.setText(DBAdapter.strtodate(nineMonthsDate_var));
						immvitamina="23";
						strvitamina=nineMonthsDate_var;
						
					}
					else{
						
						
						immvitamina=null;
						strvitamina= null;
						vitamina.setText("-");
					}
			}
		});		
	}
	
	/**
	 * Copy toggle for tt10 with code "21", using the shared nine-month date.
	 */
	public void set_jecheckboxlistner(){
		check1_tt10=(CheckBox)findViewById(R.id.check1_tt10 );
		check1_tt10.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
					if(check1_tt10.isChecked()){
						
						tt10.setText(DBAdapter.strtodate(nineMonthsDate_var));
						immtt10="21";
						strtt10=nineMonthsDate_var;
						
					}
					else{
						
						
						tt10.setText("-");
						immtt10=null;
						strtt10= null;
					}
			}
		});		
	}
    private static final int RC_additionalInfo = 100;


    /**
     * Maps an upper-case three-letter month abbreviation to its zero-based number as text, so
     * "MAR" gives "2". Any other text, including lower-case, gives "0". The death listener adds 1
     * before building the date for formatter.
     */
    private String getIntMonthFromString(String month) {

        if (month.equals("JAN")) {
            month = "0";
        } else if (month.equals("FEB")) {
            month = "1";
        } else if (month.equals("MAR")) {
            month = "2";
        } else if (month.equals("APR")) {
            month = "3";
        } else if (month.equals("MAY")) {
            month = "4";
        } else if (month.equals("JUN")) {
            month = "5";
        } else if (month.equals("JUL")) {
            month = "6";
        } else if (month.equals("AUG")) {
            month = "7";
        } else if (month.equals("SEP")) {
            month = "8";
        } else if (month.equals("OCT")) {
            month = "9";
        } else if (month.equals("NOV")) {
            month = "10";
        } else if (month.equals("DEC")) {
            month = "11";
        } else {
            // if no month matched use January
            month = "0";
        }

        return month;
    }

    // keep the current date
    public void setCurrentDateOnView34() {

        final Calendar c = Calendar.getInstance();
        year34 = c.get(Calendar.YEAR);
        month34 = c.get(Calendar.MONTH);
        day34 = c.get(Calendar.DAY_OF_MONTH);


    }


    // show the date dialog when the button is clicked
    public void addListenerOnButton34() {

        hepb0_date = (ImageButton) findViewById(R.id.hepb0_date);

        hepb0_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDateDialog(34);
            }
        });

    }

    // keep the current date
    public void setCurrentDateOnView35() {

        final Calendar c = Calendar.getInstance();
        year35 = c.get(Calendar.YEAR);

        month35 = c.get(Calendar.MONTH);
        day35 = c.get(Calendar.DAY_OF_MONTH);


    }


    // show the date dialog when the button is clicked
    public void addListenerOnButton35() {

        opv0_date = (ImageButton) findViewById(R.id.opv0_date);

        opv0_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDateDialog(35);
            }
        });

    }

    // keep the current date
    public void setCurrentDateOnView36() {

        final Calendar c = Calendar.getInstance();

        year36 = c.get(Calendar.YEAR);

        month36 = c.get(Calendar.MONTH);
        day36 = c.get(Calendar.DAY_OF_MONTH);


    }


    // show the date dialog when the button is clicked
    public void addListenerOnButton36() {

        vitk_date = (ImageButton) findViewById(R.id.vitk_date);

        vitk_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDateDialog(36);
            }
        });

    }

    // keep the current date
    public void setCurrentDateOnView37() {

        final Calendar c = Calendar.getInstance();

        year37 = c.get(Calendar.YEAR);

        month37 = c.get(Calendar.MONTH);
        day37 = c.get(Calendar.DAY_OF_MONTH);


    }


    // show the date dialog when the button is clicked
    public void addListenerOnButton37() {

        date_ex = (ImageButton) findViewById(R.id.date_ex);

        date_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDateDialog(37);
            }
        });

    }


    /**
     * On an OK result for request code 100, reads the weight picker's value into the static
     * f_weight and writes it back to the picker.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            f_weight = (float)cweight.getValue();
            cweight.setValue(f_weight);
        }
    }


    /**
     * Asks before leaving. Yes finishes the activity without saving; No keeps it open.
     */
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();

    }


    // add items into cause spinner dynamically

    public List<String> getAllcauseInfant() {
        // Death cause labels from the column "cause_" plus language, for example "cause_en"; no
        // rows give an empty list. The spinner position plus one becomes death_cause1, so the
        // order of these rows sets the codes that are saved.
        List<String> labels1 = new ArrayList<String>();
        c = mydb.getSelectCauseInfant();
        if (c.moveToFirst()) {
            do {
                labels1.add(c.getString(c.getColumnIndex("cause_" + language)));


            } while (c.moveToNext());
        }
        return labels1;
    }
    // add items into spinner dynamically

    public List<String> getAllVreason() {
        // Serious-reason labels from the column "value_" plus language. The position plus one
        // becomes vreason1.
        List<String> labels1 = new ArrayList<String>();
        c = mydb.getSelectvreason();
        if (c.moveToFirst()) {
            do {
                labels1.add(c.getString(c.getColumnIndex("value_" + language)));
            } while (c.moveToNext());
        }
        return labels1;
    }


    // add items into village spinner dynamically

    public List<String> getAllVillageList(String asha_cdisc_id) {
        // Village names for an ASHA id. "all" in any letter case gives the single label "All"
        // without a query.
        List<String> labels = new ArrayList<String>();

        if (!asha_cdisc_id.equalsIgnoreCase("all")) {
            c = mydb.getSelectVillageNewVillageDets(asha_cdisc_id);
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


    // add items into asha spinner dynamically

    public List<String> getAllAshaList() {
        // ASHA names in cursor order; no rows give an empty list.
        List<String> labels = new ArrayList<String>();

        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labels.add(c.getString(c.getColumnIndex("asha_name")));


            } while (c.moveToNext());
        }
        return labels;
    }


    /**
     * Reapplies the application's locale each time the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();

        setLocale("");

    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }


    // for language selection
    @Override
    public void setLocale(String lang) {
        // Get locale
        String languageToLoad = "";
        // The language comes from GlobalVariable.getLocale() and is written into the resources
        // configuration, so later getResources().getString calls use it.
        languageToLoad = ((GlobalVariable) Imnci_visit.this.getApplication()).getLocale();

        Locale locale = new Locale(languageToLoad);
        // Take the current configuration
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        // Update configuration
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }


    /**
     * Shows the drawable of the given ImageView enlarged, in a dialog inflated from
     * custom_fullimage_dialog; OK dismisses it.
     */
    private void loadPhoto(ImageView imageView, int ID, int ohsID) {
        AlertDialog.Builder m_alertDialog = new AlertDialog.Builder(this);
        LayoutInflater factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialoglayout = factory.inflate(R.layout.custom_fullimage_dialog,
                (ViewGroup) this.findViewById(R.id.layout_root));

        ImageView pop_fullImage = (ImageView) dialoglayout.findViewById(R.id.fullimage);
        pop_fullImage.setImageDrawable(imageView.getDrawable());
        m_alertDialog.setView(dialoglayout);
        m_alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        m_alertDialog.show();
    }


    /**
     * Back button in the layout, with the same confirmation as the system back key.
     */
    public void Pback(View v) {
        new AlertDialog.Builder(this)
                .setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();


    }


    // Event Listener for Home button
    public void Phome(View v) {
        // Home button. After confirmation it starts Home with the "finish_all" extra; CLEAR_TOP
        // with SINGLE_TOP brings an existing Home forward and finishes the activities above it,
        // this one included.
        new AlertDialog.Builder(this)
                .setMessage(
                        getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                Intent i = new Intent(getApplicationContext(),
                                        Home.class);
                                i.putExtra("finish_all", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no),
                        null).show();


    }




    /**
     * Asks for camera and gallery permissions; the answer arrives in onRequestPermissionsResult.
     */
    private void allPermission() {
        androidContactPermissions = new AndroidPermissions(Imnci_visit.this);
        androidContactPermissions.requestCameraAndGalleryPermission();
    }

    /**
     * Ticks the box of the birth dose just picked and decides which birth-dose copy checkboxes to
     * show for that date: opv0 up to 15 days after birth, hepb0 and vitk up to one day, BCG up to
     * 365 days, none before birth. Each box appears only while its dose's date button is visible,
     * that is, while the dose is not yet stored.
     */
    private void birthdosecheckboxvisiblitty(String doseDate, CheckBox checkbox) {

        checkbox.setChecked(true);

        // The limits are formatted with sdf and parsed back with formatter, giving midnight dates
        // that compare cleanly with the dose date.
        Calendar cal15days = Calendar.getInstance();
        cal15days.setTime(dtdob);
        cal15days.add(Calendar.DATE, 15);
        String app15daysdate = sdf.format(cal15days.getTime());

        Calendar cal1day = Calendar.getInstance();
        cal1day.setTime(dtdob);
        cal1day.add(Calendar.DATE, 1);
        String app1daysdate = sdf.format(cal1day.getTime());

        Calendar cal1year = Calendar.getInstance();
        cal1year.setTime(dtdob);
        cal1year.add(Calendar.DATE, 365);
        String app1yearstdate = sdf.format(cal1year.getTime());

        try {
            // strdob is the stored birth date. If any parse fails, the fields keep their earlier
            // values and the tests below use those.
            dtcdob = formatter.parse(strdob);// to dob
            dt1daysdate = formatter.parse(app1daysdate);
            dt15daysdate = formatter.parse(app15daysdate);
            dt1yeardate = formatter.parse(app1yearstdate);
            birthhDosedate = formatter.parse(doseDate);// to this dose

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Example: for a child born 2024-01-01 with BCG picked on 2024-01-05, the date is within
        // 15 days, so check1_opv0 appears if opv0 is still open; hepb0 and vitk, limited to
        // 2024-01-02, are hidden.
        if (birthhDosedate != null && (birthhDosedate.equals(dt15daysdate) || birthhDosedate.before(dt15daysdate))
                && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))) {

            if (opv0_date.getVisibility() == View.VISIBLE)
                check1_opv0.setVisibility(View.VISIBLE);


        } else

            check1_opv0.setVisibility(View.GONE);


        if (birthhDosedate != null && (birthhDosedate.equals(dt1daysdate) || birthhDosedate.before(dt1daysdate))
                && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))) {

            if (hepb0_date.getVisibility() == View.VISIBLE)
                check1_hep0.setVisibility(View.VISIBLE);

        } else
            check1_hep0.setVisibility(View.GONE);


        if (birthhDosedate != null && (birthhDosedate.equals(dt1daysdate) || birthhDosedate.before(dt1daysdate))
                && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))) {

            if (vitk_date.getVisibility() == View.VISIBLE)
                check1_vitk.setVisibility(View.VISIBLE);

        } else
            check1_vitk.setVisibility(View.GONE);


        if (birthhDosedate != null && (birthhDosedate.equals(dt1yeardate) || birthhDosedate.before(dt1yeardate))
                && (birthhDosedate.equals(dtcdob) || birthhDosedate.after(dtcdob))) {

            if (date_bcg.getVisibility() == View.VISIBLE)
                check1_bcg.setVisibility(View.VISIBLE);

        } else
            check1_bcg.setVisibility(View.GONE);


    }


    /**
     * The same scheme for doses given from 42 days after birth. The date just picked decides which
     * six-week copy checkboxes appear, each window running from 42 days after birth to its own
     * upper limit, and each box appearing only while its dose's date button is visible.
     */
    private void sixweekdosecheckboxvisiblitty(String doseDate, CheckBox checkbox) {
        checkbox.setChecked(true);

        Calendar cal6Week = Calendar.getInstance();
        cal6Week.setTime(dtdob);
        cal6Week.add(Calendar.DATE, 42);
        String formattedate6Week = sdf.format(cal6Week.getTime());

        Calendar cal1year = Calendar.getInstance();
        cal1year.setTime(dtdob);
        cal1year.add(Calendar.DATE, 365);
        String formattedat1year = sdf.format(cal1year.getTime());

        Calendar cal2year = Calendar.getInstance();
        cal2year.setTime(dtdob);
        cal2year.add(Calendar.YEAR, 2);
        String formattedat2year = sdf.format(cal2year.getTime());

        Calendar cal7year = Calendar.getInstance();
        cal7year.setTime(dtdob);
        cal7year.add(Calendar.YEAR, 7);
        String formattedat7year = sdf.format(cal7year.getTime());

        Calendar cal18month = Calendar.getInstance();
        cal18month.setTime(dtdob);
        cal18month.add(Calendar.MONTH, 18);
        String formattedat18months = sdf.format(cal18month.getTime());

        try {

            dt6weekfromdob = formatter.parse(formattedate6Week);
            dt1yeardate = formatter.parse(formattedat1year);
            dt2yeardate = formatter.parse(formattedat2year);
            dt7yeardate = formatter.parse(formattedat7year);
            dt18monthsdate = formatter.parse(formattedat18months);

            sixweeksDate = formatter.parse(doseDate);// to this dose

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // poliyo1 is offered up to two years after birth.
        if (sixweeksDate != null && (sixweeksDate.equals(dt2yeardate) || sixweeksDate.before(dt2yeardate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_poliyo1.getVisibility() == View.VISIBLE)
                check1_opv1.setVisibility(View.VISIBLE);

        } else
            check1_opv1.setVisibility(View.GONE);


        // check1_dpt1 is set twice; the seven-year test below runs last, so it decides dpt1's
        // final visibility.
        if (sixweeksDate != null && (sixweeksDate.equals(dt1yeardate) || sixweeksDate.before(dt1yeardate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_poliyo1.getVisibility() == View.VISIBLE)
                check1_dpt1.setVisibility(View.VISIBLE);

        } else
            check1_dpt1.setVisibility(View.GONE);


        if (sixweeksDate != null && (sixweeksDate.equals(dt7yeardate) || sixweeksDate.before(dt7yeardate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_dpt1.getVisibility() == View.VISIBLE)
                check1_dpt1.setVisibility(View.VISIBLE);

        } else
            check1_dpt1.setVisibility(View.GONE);


        // hepb1, rota1, ipv1 and pcv1 share the one-year limit. For a child born 2024-01-01 with a
        // dose on 2024-02-20, all four can appear.
        if (sixweeksDate != null && (sixweeksDate.equals(dt1yeardate) || sixweeksDate.before(dt1yeardate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_hepb1.getVisibility() == View.VISIBLE)
                check1_hepb1.setVisibility(View.VISIBLE);
            if (date_rota1.getVisibility() == View.VISIBLE)
                check1_rota1.setVisibility(View.VISIBLE);
            if (date_ipv1.getVisibility() == View.VISIBLE)
                check1_ipv1.setVisibility(View.VISIBLE);
            if (date_ttPcv1.getVisibility() == View.VISIBLE)
                check1_Pcv1.setVisibility(View.VISIBLE);

        } else {

            check1_hepb1.setVisibility(View.GONE);

            check1_rota1.setVisibility(View.GONE);

            check1_ipv1.setVisibility(View.GONE);

            check1_Pcv1.setVisibility(View.GONE);
        }


        // pentavalent1 is offered up to 18 months after birth.
        if (sixweeksDate != null && (sixweeksDate.equals(dt18monthsdate) || sixweeksDate.before(dt18monthsdate))
                && (sixweeksDate.equals(dt6weekfromdob) || sixweeksDate.after(dt6weekfromdob))) {

            if (date_pentavalent1.getVisibility() == View.VISIBLE)
                check1_pentavalent1.setVisibility(View.VISIBLE);

        } else {
            check1_pentavalent1.setVisibility(View.GONE);
            check1_pentavalent1.setVisibility(View.GONE);
        }


    }


    /**
     * Nine-month group. The mr1 and tt10 boxes appear for dates from nine months to 365 days after
     * birth, and the khasra and vitamina boxes for dates up to five years after birth. Unlike the
     * other helpers, this one ticks no box itself.
     */
    private void ninemonthdosecheckboxvisiblitty(String doseDate) {

        Calendar cal9months = Calendar.getInstance();
        cal9months.setTime(dtdob);
        cal9months.add(Calendar.MONTH, 9);
        String formattedate9Month = sdf.format(cal9months.getTime());

        Calendar cal1year = Calendar.getInstance();
        cal1year.setTime(dtdob);
        cal1year.add(Calendar.DATE, 365);
        String formattedat1year = sdf.format(cal1year.getTime());

        Calendar cal5year = Calendar.getInstance();
        cal5year.setTime(dtdob);
        cal5year.add(Calendar.YEAR, 5);
        String formattedat5year = sdf.format(cal5year.getTime());

        try {

            month9fromdob = formatter.parse(formattedate9Month);
            dt1yeardate = formatter.parse(formattedat1year);
            dt5yeardate = formatter.parse(formattedat5year);


            nineMonthsDate_val = formatter.parse(doseDate);// to this dose

        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // For a child born 2024-01-01 with khasra on 2024-10-15, both windows contain the date, so
        // every open box in the group can appear.
        if (nineMonthsDate_val != null && (nineMonthsDate_val.equals(dt1yeardate) || nineMonthsDate_val.before(dt1yeardate))
                && (nineMonthsDate_val.equals(month9fromdob) || nineMonthsDate_val.after(month9fromdob))) {

            if (date_mr1.getVisibility() == View.VISIBLE)
                check1_mr1.setVisibility(View.VISIBLE);
            if (date_tt10.getVisibility() == View.VISIBLE)
                check1_tt10.setVisibility(View.VISIBLE);

        } else {
            check1_mr1.setVisibility(View.GONE);
            check1_tt10.setVisibility(View.GONE);
        }


        if (nineMonthsDate_val != null && (nineMonthsDate_val.equals(dt5yeardate) || nineMonthsDate_val.before(dt5yeardate))
                && (nineMonthsDate_val.equals(month9fromdob) || nineMonthsDate_val.after(month9fromdob))) {

            if (date_khasra.getVisibility() == View.VISIBLE)
                check1_khasra.setVisibility(View.VISIBLE);
            // The vitamina box is shown whether or not its date button is still visible.
            check1_vitamina.setVisibility(View.VISIBLE);

        } else {
            check1_khasra.setVisibility(View.GONE);
            check1_vitamina.setVisibility(View.GONE);
        }

    }


    /**
     * Shows a toast when any requested permission was refused; androidContactPermissions must have
     * been created by allPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults))
            Toasty.normal(Imnci_visit.this, R.string.permission_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the visit screen: reads the extras and the child row, fills in the stored doses, and
     * binds save and cont to saveVisit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imnci_visit);
        context = this;
        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        // Without extras these identifiers stay null, and the child query below receives null.
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            _id = extras.getString("_id");
            lastVisitDate = extras.getString("last_visit_date");
            infant_no = extras.getString("infant_no");
            child_mcts = extras.getString("child_mcts");
            language = extras.getString("language");
            subcenter1 = extras.getString("subcenter");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
        }
        // language names the column of the spinner masters, e.g. "value_en".
        if (language == null || language.trim().isEmpty() || language.equals("null")) {
            language = "en";
        }
        // ANM id from the "subid" entry of MyPrefs, or empty when that entry is absent.
        anm_id = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subid", "");
        // The child's queue key, as the infant details and PNC screens build it.
        mobile_id = _id + infant_no;

        tvheading = (MyTextView) findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.child_tracking));
        bname = (MyTextView) findViewById(R.id.bname);
        dob = (MyTextView) findViewById(R.id.dob);
        rchID1 = (MyTextView) findViewById(R.id.rchID);
        meeting = (EditText) findViewById(R.id.meeting);
        bcg = (EditText) findViewById(R.id.bcg);
        opv0 = (EditText) findViewById(R.id.opv0);
        hepb0 = (EditText) findViewById(R.id.hepb0);
        vitk = (EditText) findViewById(R.id.vitk);
        poliyo1 = (EditText) findViewById(R.id.poliyo1);
        poliyo2 = (EditText) findViewById(R.id.poliyo2);
        poliyo3 = (EditText) findViewById(R.id.poliyo3);
        dpt1 = (EditText) findViewById(R.id.dpt1);
        dpt2 = (EditText) findViewById(R.id.dpt2);
        dpt3 = (EditText) findViewById(R.id.dpt3);
        hepb1 = (EditText) findViewById(R.id.hepb1);
        hepb2 = (EditText) findViewById(R.id.hepb2);
        hepb3 = (EditText) findViewById(R.id.hepb3);
        pentavalent1 = (EditText) findViewById(R.id.pentavalent1);
        pentavalent2 = (EditText) findViewById(R.id.pentavalent2);
        pentavalent3 = (EditText) findViewById(R.id.pentavalent3);
        editText_rota1 = (EditText) findViewById(R.id.editText_rota1);
        editText_rota2 = (EditText) findViewById(R.id.editText_rota2);
        editText_rota3 = (EditText) findViewById(R.id.editText_rota3);
        editText_ipv1 = (EditText) findViewById(R.id.editText_ipv1);
        editText_ipv2 = (EditText) findViewById(R.id.editText_ipv2);
        editText_ipv3 = (EditText) findViewById(R.id.editText_ipv3);
        editText_mr = (EditText) findViewById(R.id.editText_mr);
        ttPcv1 = (EditText) findViewById(R.id.ttPcv1);
        ttPcv2 = (EditText) findViewById(R.id.ttPcv2);
        ttPcvB = (EditText) findViewById(R.id.ttPcvB);
        ttPcvB_text = (TextView) findViewById(R.id.ttPcvB_text);
        khasra = (EditText) findViewById(R.id.khasra);
        khasra2 = (EditText) findViewById(R.id.khasra2);
        et_mr1 = (EditText) findViewById(R.id.et_mr1);
        ttMr2 = (EditText) findViewById(R.id.ttMr2);
        tt10 = (EditText) findViewById(R.id.tt10);
        tt16 = (EditText) findViewById(R.id.tt16);
        vitamina = (EditText) findViewById(R.id.vitamina);
        vitamina2 = (EditText) findViewById(R.id.vitamina2);
        vitamina3 = (EditText) findViewById(R.id.vitamina3);
        vitamina4 = (EditText) findViewById(R.id.vitamina4);
        vitamina5 = (EditText) findViewById(R.id.vitamina5);
        vitamina6 = (EditText) findViewById(R.id.vitamina6);
        vitamina7 = (EditText) findViewById(R.id.vitamina7);
        vitamina8 = (EditText) findViewById(R.id.vitamina8);
        vitamina9 = (EditText) findViewById(R.id.vitamina9);
        pbooster1 = (EditText) findViewById(R.id.pbooster1);
        pbooster2 = (EditText) findViewById(R.id.pbooster2);
        dbooster1 = (EditText) findViewById(R.id.dbooster1);
        dbooster2 = (EditText) findViewById(R.id.dbooster2);
        vname = (EditText) findViewById(R.id.vname);
        vbatch = (EditText) findViewById(R.id.vbatch);
        vdetail = (EditText) findViewById(R.id.vdetail);
        exdate = (MyTextView) findViewById(R.id.exdate);
        nonserious_reason = (EditText) findViewById(R.id.nonserious_reason);
        death_date = (MyTextView) findViewById(R.id.death_date);
        death_cother = (EditText) findViewById(R.id.death_cother);
        otherreason = (EditText) findViewById(R.id.otherreason);
        remark = (EditText) findViewById(R.id.remark);
        adverse_sign = (RadioGroup) findViewById(R.id.adverse_sign);
        adverse = (RadioGroup) findViewById(R.id.adverse);
        clouser_reason = (RadioGroup) findViewById(R.id.clouser_reason);
        place_death = (RadioGroup) findViewById(R.id.place_death);
        case_clouser = (CheckBox) findViewById(R.id.case_clouser);
        lay_adverse = (LinearLayout) findViewById(R.id.lay_adverse);
        lay_vreason = (LinearLayout) findViewById(R.id.lay_vreason);
        lay_vname = (LinearLayout) findViewById(R.id.lay_vname);
        lay_vbatch = (LinearLayout) findViewById(R.id.lay_vbatch);
        lay_vdetails = (LinearLayout) findViewById(R.id.lay_vdetails);
        lay_exdate = (LinearLayout) findViewById(R.id.lay_exdate);
        lay_nonserious_reason = (LinearLayout) findViewById(R.id.lay_nonserious_reason);
        lay_clouser_reason = (LinearLayout) findViewById(R.id.lay_clouser_reason);
        lay_death_date = (LinearLayout) findViewById(R.id.lay_death_date);
        lay_place = (LinearLayout) findViewById(R.id.lay_place);
        lay_death_cause = (LinearLayout) findViewById(R.id.lay_death_cause);
        lay_cause_other = (LinearLayout) findViewById(R.id.lay_cause_other);
        lay_otherreason = (LinearLayout) findViewById(R.id.lay_otherreason);
        save = (Button) findViewById(R.id.save);
        cont = (Button) findViewById(R.id.cont);

        vreason = (Spinner) findViewById(R.id.vreason);
        // Spinner contents come from the database in the current language, and their positions map
        // to the codes that saveVisit writes.
        vreason.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getAllVreason()));
        death_cause = (Spinner) findViewById(R.id.death_cause);
        death_cause.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getAllcauseInfant()));
        // The closure checkbox shows or hides the reason group and mirrors its state into
        // case_clouser1 as "true" or "false".
        case_clouser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                case_clouser1 = String.valueOf(case_clouser.isChecked());
                lay_clouser_reason.setVisibility(case_clouser.isChecked() ? View.VISIBLE : View.GONE);
            }
        });

        // The date buttons and checkboxes are looked up here; the child's doses below hide them.
        initlizeAllCalendarButtons();
        initlizeAllCheckboxlistner();

        // cdate is today in zero-padded form and is sent as Created_On; dtcdate is its midnight
        // parse, the "not after today" limit of every listener.
        final Calendar today = Calendar.getInstance();
        cdate = String.format("%04d-%02d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        try {
            dtcdate = formatter.parse(cdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // setCurrentDateOnView1 seeded strmeeting with today during initlizeAllCalendarButtons, so
        // the meeting field starts at today.
        meeting.setText(DBAdapter.strtodate(strmeeting));

        // One row for the child, looked up by _id and infant_no. With no row, the fields stay null
        // and no dose is filled in.
        c = mydb.getImnciVisit(_id, infant_no);
        if (c.moveToFirst()) {
            cname = c.getString(c.getColumnIndex("cname"));
            mname1 = c.getString(c.getColumnIndex("name"));
            csex1 = c.getString(c.getColumnIndex("csex"));
            mobile1 = c.getString(c.getColumnIndex("mobile"));
            strdob = c.getString(c.getColumnIndex("dob"));
            ChildRchId = c.getString(c.getColumnIndex("crch_id"));
            rchID = c.getString(c.getColumnIndex("mcts_id"));
            rchSrNO1 = c.getString(c.getColumnIndex("rchSrNo"));
            case_no = c.getString(c.getColumnIndex("case_no"));
            state_code = c.getString(c.getColumnIndex("state_code"));
            district_code = c.getString(c.getColumnIndex("district_code"));
            healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
            taluka_code = c.getString(c.getColumnIndex("taluka_code"));
            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));
            try {
                // dtdob is the base of every age window; if parsing fails it stays null.
                dtdob = formatter.parse(strdob);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The meeting picker's lower bound reads these: year, zero-based month and day.
            String[] dobParts = strdob.split("-");
            // Example: "2024-03-05" gives dobYear "2024", dobMonthNumeric "2" and dobDate "05".
            dobYear = dobParts[0];
            dobMonthNumeric = String.valueOf(Integer.parseInt(dobParts[1]) - 1);
            dobDate = dobParts[2];

            // Doses already given show their date and lose their date button.
            dtbcg = given(c, "bcg0", bcg, date_bcg);
            dtopv0 = given(c, "opv0", opv0, opv0_date);
            dthepb0 = given(c, "hepb0", hepb0, hepb0_date);
            dtvitk = given(c, "vitk", vitk, vitk_date);
            dtpoliyo1 = given(c, "opv1", poliyo1, date_poliyo1);
            dtpoliyo2 = given(c, "opv2", poliyo2, date_poliyo2);
            dtpoliyo3 = given(c, "opv3", poliyo3, date_poliyo3);
            dtdpt1 = given(c, "dpt1", dpt1, date_dpt1);
            dtdpt2 = given(c, "dpt2", dpt2, date_dpt2);
            dtdpt3 = given(c, "dpt3", dpt3, date_dpt3);
            dthepb1 = given(c, "hepb1", hepb1, date_hepb1);
            dthepb2 = given(c, "hepb2", hepb2, date_hepb2);
            dthepb3 = given(c, "hepb3", hepb3, date_hepb3);
            // The column names passed here match the third entries of saveVisit's doses table,
            // which writes new dates to the same columns, so the two lists must change together.
            dtpentavalent1 = given(c, "pentavelent1", pentavalent1, date_pentavalent1);
            dtpentavalent2 = given(c, "pentavalent2", pentavalent2, date_pentavalent2);
            dtpentavalent3 = given(c, "pentavalent3", pentavalent3, date_pentavalent3);
            dtRota1 = given(c, "rota1", editText_rota1, date_rota1);
            dtRota2 = given(c, "rota2", editText_rota2, date_rota2);
            dtRota3 = given(c, "rota3", editText_rota3, date_rota3);
            dtIpv1 = given(c, "ipv1", editText_ipv1, date_ipv1);
            dtIpv2 = given(c, "ipv2", editText_ipv2, date_ipv2);
            dtIpv3 = given(c, "ipv3", editText_ipv3, date_ipv3);
            dtpcv1 = given(c, "pcv1", ttPcv1, date_ttPcv1);
            dtpcv2 = given(c, "pcv2", ttPcv2, date_ttPcv2);
            dtpcvB = given(c, "pcv_booster", ttPcvB, date_ttPcvB);
            dtkhasra = given(c, "khasra", khasra, date_khasra);
            dtkhasra2 = given(c, "khasra2", khasra2, date_khasra2);
            dtmr1 = given(c, "mr1", et_mr1, date_mr1);
            dtmr2 = given(c, "mr2", ttMr2, date_ttMr2);
            dttt10 = given(c, "tt10", tt10, date_tt10);
            dttt16 = given(c, "tt16", tt16, date_tt16);
            dtvitamina = given(c, "vitamina", vitamina, date_vitamina);
            dtvitamina2 = given(c, "vitamina2", vitamina2, date_vitamina2);
            dtvitamina3 = given(c, "vitamina3", vitamina3, date_vitamina3);
            dtvitamina4 = given(c, "vitamina4", vitamina4, date_vitamina4);
            dtvitamina5 = given(c, "vitamina5", vitamina5, date_vitamina5);
            dtvitamina6 = given(c, "vitamina6", vitamina6, date_vitamina6);
            dtvitamina7 = given(c, "vitamina7", vitamina7, date_vitamina7);
            dtvitamina8 = given(c, "vitamina8", vitamina8, date_vitamina8);
            dtvitamina9 = given(c, "vitamina9", vitamina9, date_vitamina9);
            dtpbooster1 = given(c, "pbooster1", pbooster1, date_pbooster1);
            dtdbooster1 = given(c, "dbooster1", dbooster1, date_dbooster1);
            dtdbooster2 = given(c, "dbooster2", dbooster2, date_dbooster2);
        }
        // Closed once the child's values have been copied out.
        c.close();
        bname.setText(cname);
        dob.setText(DBAdapter.strtodate(strdob));
        // Shows the id-awaited text when the child has no RCH id yet.
        rchID1.setText("RCH ID : " + (TextUtils.isEmpty(ChildRchId) ? getResources().getString(R.string.id_awaited) : ChildRchId));

        // Save keeps the screen open when saveVisit refuses the visit; otherwise the activity
        // finishes.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saveVisit()) {
                    finish();
                }
            }
        });
        // After the 9 or 16 month doses the visit goes on to the medical follow-up.
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the child's identifiers, strmeeting as "meeting" and immu_medical to
                // Child_medical, then finishes, so back does not return here.
                if (saveVisit()) {
                    Intent i = new Intent(getApplicationContext(), Child_medical.class);
                    i.putExtra("asha_id", asha_id);
                    i.putExtra("_id", _id);
                    i.putExtra("rchSrNO", rchSrNO1);
                    i.putExtra("state_code", state_code);
                    i.putExtra("district_code", district_code);
                    i.putExtra("healthblock_code", healthblock_code);
                    i.putExtra("healthfacility_code", healthfacility_code);
                    i.putExtra("healthsubfacility_code", healthsubfacility_code);
                    i.putExtra("village_code", village_code);
                    i.putExtra("taluka_code", taluka_code);
                    i.putExtra("anm_id", anm_id);
                    i.putExtra("language", language);
                    i.putExtra("cname", cname);
                    i.putExtra("mname", mname1);
                    i.putExtra("mobile", mobile1);
                    i.putExtra("meeting", strmeeting);
                    i.putExtra("csex1", csex1);
                    i.putExtra("infant_no", infant_no);
                    i.putExtra("dob", strdob);
                    i.putExtra("ChildRchId", ChildRchId);
                    i.putExtra("rchID", rchID);
                    i.putExtra("immu_medical", immu_medical);
                    i.putExtra("case_no", case_no);
                    i.putExtra("mobile_id", mobile_id);
                    startActivity(i);
                    finish();
                }
            }
        });
    }

    // Shows a dose stored for the child and hides its date button; returns the dose date.
    private Date given(Cursor c, String column, EditText field, ImageButton button) {
        // An empty or null column means the dose is not stored: null is returned and the field and
        // button are left untouched.
        String date = c.getString(c.getColumnIndex(column));
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        field.setText(DBAdapter.strtodate(date));
        // The button is hidden even when the stored text later fails to parse; in that case the
        // date shows but null is returned.
        button.setVisibility(View.GONE);
        try {
            return formatter.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    // The index of the checked button from 1, or 0 when none is checked.
    private String checkedCode(RadioGroup group) {
        // Example: with the third child of the group checked, the index is 2 and the code "3".
        // Every child view counts, so adding non-button children to the group would shift the
        // codes.
        return String.valueOf(group.indexOfChild(findViewById(group.getCheckedRadioButtonId())) + 1);
    }

    /**
     * Stores the doses picked on this visit in child_tracking and preg_reg and queues them: the
     * birth doses BCG, OPV-0 and Hepatitis B-0 as Update_BirthDoes, the others as
     * SetXmlChildren_tracking_new. Refuses a visit with neither a dose nor a case closure.
     */
    private boolean saveVisit() {
        // immu code, date, preg_reg column
        String[][] doses = {{immbcg, strbcg, "bcg0"}, {immopv0, opv01, "opv0"}, {immhepb0, hepb01, "hepb0"},
                {immvitk, vitk1, "vitk"}, {immpoliyo1, strpoliyo1, "opv1"}, {immpoliyo2, strpoliyo2, "opv2"},
                {immpoliyo3, strpoliyo3, "opv3"}, {immdpt1, strdpt1, "dpt1"}, {immdpt2, strdpt2, "dpt2"},
                {immdpt3, strdpt3, "dpt3"}, {immhepb1, strhepb1, "hepb1"}, {immhepb2, strhepb2, "hepb2"},
                {immhepb3, strhepb3, "hepb3"}, {immpentavalent1, strpentavalent1, "pentavelent1"},
                {immpentavalent2, strpentavalent2, "pentavalent2"}, {immpentavalent3, strpentavalent3, "pentavalent3"},
                {immRota1, strRota1, "rota1"}, {immRota2, strRota2, "rota2"}, {immRota3, strRota3, "rota3"},
                {immIpv1, stripv1, "ipv1"}, {immIpv2, stripv2, "ipv2"}, {immIpv3, stripv3, "ipv3"},
                {immttPcv1, strPcv1, "pcv1"}, {immttPcv2, strPcv2, "pcv2"}, {immttPcvB, strPcvB, "pcv_booster"},
                {immkhasra, strkhasra, "khasra"}, {immkhasra2, strkhasra2, "khasra2"}, {immMr, strMr, "mr2"},
                {immttMr1, strMr1, "mr1"}, {immttMr2, strMr2, "mr2"}, {immtt10, strtt10, "tt10"},
                {immtt16, strtt16, "tt16"}, {immvitamina, strvitamina, "vitamina"},
                {immvitamina2, strvitamina2, "vitamina2"}, {immvitamina3, strvitamina3, "vitamina3"},
                {immvitamina4, strvitamina4, "vitamina4"}, {immvitamina5, strvitamina5, "vitamina5"},
                {immvitamina6, strvitamina6, "vitamina6"}, {immvitamina7, strvitamina7, "vitamina7"},
                {immvitamina8, strvitamina8, "vitamina8"}, {immvitamina9, strvitamina9, "vitamina9"},
                {immpbooster1, strpbooster1, "pbooster1"}, {immdbooster1, strdbooster1, "dbooster1"},
                {immpbooster2, strpbooster2, "dbooster2"}, {immdbooster2, strdbooster2, "dbooster2"}};
        // AEFI code from the adverse group: serious gives "1", non-serious "2", and nothing
        // checked "3".
        int adverseId = adverse.getCheckedRadioButtonId();
        adverse1 = adverseId == R.id.serious ? "1" : adverseId == R.id.nonserious ? "2" : "3";
        // The serious reason is read only while its spinner is visible; otherwise vreason1 keeps
        // its last value, "0" at the start.
        if (lay_vreason.getVisibility() == View.VISIBLE) {
            vreason1 = String.valueOf(vreason.getSelectedItemPosition() + 1);
        }
        // Closure codes are the 1-based positions of the checked buttons, or 0 when none is
        // checked; the death cause is read only while its spinner is visible.
        if (case_clouser.isChecked()) {
            clouser_reason1 = checkedCode(clouser_reason);
            place_death1 = checkedCode(place_death);
            if (lay_death_cause.getVisibility() == View.VISIBLE) {
                death_cause1 = String.valueOf(death_cause.getSelectedItemPosition() + 1);
            }
        }
        // Birth-dose flags for the JSON message at the end of this method.
        isBBdoseUpdated = strbcg != null;
        isOBdoseUpdated = opv01 != null;
        isHBdoseUpdated = hepb01 != null;

        StringBuilder immunisations = new StringBuilder();
        int count = 0;
        // Each dose with both a code and a date becomes one InsertImnciUpdate row carrying the
        // visit's shared AEFI and closure values, and its date is also written to the child's own
        // column.
        for (String[] dose : doses) {
            if (dose[0] == null || dose[1] == null) {
                continue;
            }
            count++;
            mydb.InsertImnciUpdate(asha_id, _id, adverse1, vreason1, vname.getText().toString(),
                    vbatch.getText().toString(), strexdate, vdetail.getText().toString(), clouser_reason1,
                    death_date1, death_cause1, infant_no, anm_id, village_code, ChildRchId, dose[0], dose[1]);
            mydb.updateImnciVisit(_id, infant_no, dose[2], dose[1]);
            // Codes "1", "2" and "12" are the ones set for bcg, opv0 and hepb0. Those doses stay
            // out of the XML and go in the JSON message instead, while vitk with "36" does go into
            // the XML.
            if (!(dose[0].equals("1") || dose[0].equals("2") || dose[0].equals("12"))) {
                immunisations.append("<Immunization><Immu_code>").append(dose[0]).append("</Immu_code><Immu_date>")
                        .append(dose[1]).append("</Immu_date></Immunization>");
            }
        }
        // Nothing has been written yet at this point, so a refused visit leaves the database
        // unchanged.
        if (count == 0 && !case_clouser.isChecked()) {
            showAlert(getResources().getString(R.string.select_vaccine));
            return false;
        }
        // The XML message is queued when there is at least one non-birth dose or a case closure; a
        // closure alone sends it with no Immunization elements.
        if (immunisations.length() > 0 || case_clouser.isChecked()) {
            // The message is built as two halves split at the Registration_no element. In this
            // first half every "null" text is removed, so a null code becomes an empty element.
            String msg = "<NewDataSet><Records>"
                    + "<SNo>" + (TextUtils.isEmpty(rchSrNO1) ? 0 : rchSrNO1) + "</SNo>"
                    + "<State_Code>" + state_code + "</State_Code>"
                    + "<District_Code>" + district_code + "</District_Code>"
                    + "<Rural_Urban>R</Rural_Urban>"
                    + "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>"
                    + "<Taluka_Code>" + taluka_code + "</Taluka_Code>"
                    + "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>"
                    + "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>"
                    + "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>"
                    + "<Village_Code>" + village_code + "</Village_Code>"
                    + "<Registration_no>";
            // In the second half only whole ">null<" values are emptied, so user text containing
            // "null" survives; the free-text fields are escaped with TextUtils.htmlEncode.
            String msg1 = "</Registration_no>"
                    + "<Case_no>" + case_no + "</Case_no>"
                    + "<Mother_Reg_no>" + rchID + "</Mother_Reg_no>"
                    + "<AEFI_Serious>" + adverse1 + "</AEFI_Serious>"
                    + "<Serious_Reason>" + vreason1 + "</Serious_Reason>"
                    + "<Vac_Name>" + TextUtils.htmlEncode(vname.getText().toString()) + "</Vac_Name>"
                    + "<Vac_batch>" + TextUtils.htmlEncode(vbatch.getText().toString()) + "</Vac_batch>"
                    + "<Vac_exp_date>" + strexdate + "</Vac_exp_date>"
                    + "<Vac_manuf>" + TextUtils.htmlEncode(vdetail.getText().toString()) + "</Vac_manuf>"
                    + "<Reason_closure>" + clouser_reason1 + "</Reason_closure>"
                    + "<DeathDate>" + death_date1 + "</DeathDate>"
                    + "<Death_reason>" + death_cause1 + "</Death_reason>"
                    + "<Death_Place>" + place_death1 + "</Death_Place>"
                    + "<Remarks>" + TextUtils.htmlEncode(remark.getText().toString()) + "</Remarks>"
                    + "<ANM_ID>" + anm_id + "</ANM_ID>"
                    + "<ASHA_ID>" + asha_id + "</ASHA_ID>"
                    + "<Created_By>" + anm_id + "</Created_By>"
                    + "<Mobile_ID>" + mobile_id + "</Mobile_ID>"
                    + "<Created_On>" + cdate + "</Created_On>"
                    + immunisations + "</Records></NewDataSet>";
            // Integer.parseInt throws on a null or non-numeric case_no, and by then the dose rows
            // have already been written.
            mydb.sendGPRSNICreg_new(msg.replace("null", ""), msg1.replace(">null<", "><"), 0, mobile_id, ChildRchId,
                    "SetXmlChildren_tracking_new", "11", state_code, Integer.parseInt(case_no));
        }
        // The birth-dose JSON message is queued when BCG, opv0 or hepb0 was picked. Dates not
        // picked are sent as empty strings, so BCG alone gives BCG_Date with its date and empty
        // OPV_Date and HEP_B_Date.
        if (isBBdoseUpdated || isOBdoseUpdated || isHBdoseUpdated) {
            try {
                JSONObject mother = new JSONObject();
                mother.put("state_code", state_code);
                mother.put("Mother_Regd_no", rchID == null ? "" : rchID);
                JSONObject birthDoses = new JSONObject();
                birthDoses.put("BCG_Date", isBBdoseUpdated ? strbcg : "");
                birthDoses.put("OPV_Date", isOBdoseUpdated ? opv01 : "");
                birthDoses.put("HEP_B_Date", isHBdoseUpdated ? hepb01 : "");
                mydb.sendGPRSNICreg_new(mother.toString(), birthDoses.toString(), 0, mobile_id, ChildRchId,
                        "Update_BirthDoes", "11", state_code, Integer.parseInt(case_no));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // true lets the save or cont handler finish the screen.
        return true;
    }

}
