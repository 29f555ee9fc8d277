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

/**
 * This screen holds the form state for a child visit. It implements OnItemSelectedListener so that
 * spinner selection callbacks can be delivered to this instance.
 */
public class Imnci_visit extends ParentActivity implements
        AdapterView.OnItemSelectedListener {

    String strbcg, strpoliyo1, strdpt1, strhepb1, strvitamina, stripv1,
            strpentavalent1, strMr, strRota1,strpoliyo2, strdpt2, strhepb2,
            strpentavalent2, strRota2,strpoliyo3, strdpt3, strhepb3, strpentavalent3, strRota3,
            strdbooster1, strpbooster1, strtt10,
            strdbooster2, strpbooster2, strtt16, strexdate, stripv2, stripv3,
            strPcv1, strPcv2, strPcvB, strdob;
    String strvitamina2, strvitamina3, strvitamina4,
            strvitamina5, strvitamina6, strvitamina7, strvitamina8,
            strvitamina9, strkhasra, strkhasra2,strmeeting;
    /**
     * This field is static, so its value is shared by every instance of this screen. It keeps
     * whatever the last instance left in it unless something resets it.
     */
    static boolean radio_on;
    /**
     * These public static strings outlive any single instance and can be read or written from
     * other classes. A new visit can see the previous visit's values until they are overwritten.
     */
    public static String cough1, cough2, cough3, dehydration01, dehydration02,
            dehydration03, dehydration04, dehydration05, dehydration06,
            dehydration07, dehydration08, dehydration09, mainutrition1,
            mainutrition2, mainutrition3;
    String immbcg, immpoliyo1, immdpt1, immhepb1, immIpv1, immpentavalent1,
            immMr, immRota1,immpoliyo2, immdpt2, immhepb2, immIpv2, immpentavalent2, immRota2,
            immpoliyo3, immdpt3, immhepb3, immIpv3, immpentavalent3, immRota3,immdbooster1, immpbooster1,
            immtt10,immdbooster2, immpbooster2, immtt16, immvitamina, immvitamina2,
            immvitamina3, immvitamina4, immvitamina5, immvitamina6,
            immvitamina7, immvitamina8, immvitamina9, immkhasra, immkhasra2,
            immhepb0, immopv0, immttMr1, immttMr2, immttPcv1, immttPcv2, immttPcvB, immvitk;
    String mname1, csex1, cname, gps, subcenter1;
    private String lastVisitDate;
    /**
     * Because this is static, the weight persists across instances. It is 0.0f until first
     * assigned.
     */
    public static float f_weight;
    private Context context;
    private DBAdapter mydb;
    /**
     * These flags start false for each new instance and carry nothing over between instances.
     */
    private boolean isBBdoseUpdated,isOBdoseUpdated,isHBdoseUpdated;
    private Calendar c9;


    /**
     * These date parts are all 0 until assigned, so any date built from them before then has day 0
     * and month 0.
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
     * From here through DATE_DIALOG_ID37, each constant's value equals its suffix, for example
     * DATE_DIALOG_ID12 = 12.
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
    /**
     * The named-vaccine dialog IDs use 117 to 128, declared out of numeric order, while the
     * numbered IDs use 0 to 37. Every ID must stay distinct, so a new one must avoid both ranges.
     */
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
     * This field is an instance field and not final, so it can change per instance. It starts at
     * 100, which lies outside both dialog ID ranges.
     */
    private int mRequestCode = 100;
    /**
     * Only these fields have starting values: death_cause1, clouser_reason1 and place_death1 are
     * "0", immu_medical is "19", and death_date1 is "". They hold those values until user input
     * replaces them. Every other string here starts as null.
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
     * adverse1 starts as "3" and keeps it until changed, while adverse_sign1 starts as null.
     */
    String adverse1 = "3", adverse_sign1;
    /**
     * These are boxed Long values and start as null. Unboxing one before it is assigned throws a
     * NullPointerException.
     */
    Long days, week, month_no;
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
    String state_code, strMr1, strMr2, sixweeksdate, birthhdosedate, nineMonthsDate_var,
            bcg01, hepb01, opv01, vitk1;

     /**
      * Unlike nineMonthsDate_var, this starts non-null, so string methods called on it before
      * assignment do not throw.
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
    EditText bcg, dpt1, vitamina, vitamina2, vitamina3, vitamina4, vitamina5, vitamina6, vitamina7, vitamina8,
            vitamina9, tt10, dbooster1, pbooster1, dbooster2, pbooster2, tt16,ttMr2,ttPcv1,ttPcv2,ttPcvB, vitk, opv0, dpt2, dpt3,poliyo2,
             pentavalent1, pentavalent2, pentavalent3, meeting, remark, editText_ipv1, editText_ipv2,
            editText_ipv3, editText_rota1, editText_rota2, editText_rota3, khasra,
            vbatch, vname, vdetail, khasra2, editText_mr, et_mr1, otherreason,poliyo1,poliyo3;

    EditText hepb0, hepb1,hepb2,hepb3, death_cother, nonserious_reason;

    MyTextView mobile, exdate, dob, mname, gender, death_date, bname;
    Button save, cont;
    RadioButton radiobutton, radio_serious, radio_nonserious;
    CheckBox case_clouser, check1_Pcv1, check1_PcvB, check1_bcg, check1_dpt1, check1_hep0, check1_hepb1,
            check1_ipv1, check1_khasra, check1_mr1, check1_opv0, check1_opv1, check1_pentavalent1,
            check1_rota1, check1_tt10, check1_vitamina, check1_vitk;
    ImageButton date_bcg, opv0_date, hepb0_date, date_poliyo1, date_dpt1,date_dpt2,date_dpt3,date_poliyo2,date_poliyo3,
            date_vitamina, date_vitamina2, date_vitamina3, date_vitamina4, date_vitamina5, date_vitamina6, date_vitamina7,
            date_vitamina8, date_vitamina9, date_hepb1, date_hepb2,date_hepb3, date_dbooster1,
            date_pbooster1, date_ipv1, date_dbooster2, date_pbooster2, date_ipv2, date_pentavalent1,
            date_pentavalent2,date_pentavalent3, date_mr, vitk_date, date_tt10, date_tt16,
            meeting_date, date_khasra, date_ex, date_ipv3, date_rota1, date_rota2,date_rota3, date_death, date_khasra2, date_mr1,date_ttPcv1,
            date_ttPcvB,date_ttMr2,date_ttPcv2;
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



    Cursor c, stateCodeCursor;
    /**
     * A new DataSetter is created for every instance of this screen, when the instance's fields
     * are initialised.
     */
    DataSetter ds = new DataSetter();
    /**
     * This field is static and not final. It is 0 until assigned, and the value is shared by every
     * instance.
     */
    private static int TAKE_PICTURE;
    ImageView bimage;

    /**
     * This starts as a single space, not as empty, so an isEmpty() check reports it as set before
     * any language is chosen.
     */
    String language = " ";
    Locale myLocale;
    /**
     * All of these start as null, so each needs a null check before use if it can be read before
     * it is filled.
     */
    String i__id = null, i_asha_id = null, i_village_id = null, i_mobile_id = null, i_rch_id = null,
            i_crch_id = null, i_sr_no = null, i_reg_date = null, i_cname = null, i_sex = null, i_mname = null,
            i_fname = null, i_address = null, i_whose_mobile = null, i_mobile = null, i_aadhar_no = null,
            i_dob = null, i_weight_birth = null, i_birth_place = null, i_birth_name = null, i_religion = null,
            i_caste = null;
    public ImageLoader imageLoader;

}
