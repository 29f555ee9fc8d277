/*
 * Shows one registered pregnant woman's full record on a single read-only screen. onCreation
 * inflates the layout, sets the look of the connectivity toggle, reads the record id from the
 * launching intent and calls loadInfotoViews. That method queries the woman's row, then uses its
 * mobile_id to query her couple profile, pregnancy, delivery, four antenatal visits, up to four
 * infants and seven postnatal visit days for the mother and for each infant. Rows are copied into
 * TextViews, mostly through inherited helpers that turn stored codes into labels. Visit and infant
 * blocks reuse the same field ids inside separate included views, and infant sections are revealed
 * only when a row exists.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Extends SuperActivity and fills in its onCreation, Pback, Phome, loadInfotoViews and
 * loadInfoViews hooks. The view fields below are resolved once in onCreation, so loadInfotoViews
 * can search inside a single included section instead of the whole window.
 */
public class SearchPWDetailActivity extends SuperActivity {
    /**
     * Connectivity flag written in onCreation from Connectivity.isConnectingToInternet. Because it
     * is static, every instance shares it, and a read sees whatever value the most recently
     * created instance wrote.
     */
    static boolean radio_on;
    Cursor cursor;
    /**
     * Header toggle whose background shows btn_internet2 when a connection was detected and
     * btn_internet1 when none was. This class sets only its background and registers no click
     * handling on it.
     */
    ToggleButton internet_status;
    /**
     * Shared database handle from DBAdapter.getInstance. Every query in loadInfotoViews goes
     * through it, so it must be assigned before that method runs, as onCreation does.
     */
    DBAdapter myDb;
    int pageNo;
    int size;
    /**
     * Record id taken from the intent extra "id". It stays unassigned when the activity starts
     * without extras, and it is passed unchanged to getPWInfo.
     */
    String str_id;
    String type;
    String villageCode;
    /**
     * Wrapper layouts for the birth-detail sections of infants one to four. loadInfotoViews sets a
     * wrapper to VISIBLE only when getInfantDetailInfo returns a row for that infant number.
     * Otherwise the wrapper keeps the visibility the layout gives it.
     */
    LinearLayout ll_rch_pw_infant_child_info_1;
    LinearLayout ll_rch_pw_infant_child_info_2;
    LinearLayout ll_rch_pw_infant_child_info_3;
    LinearLayout ll_rch_pw_infant_child_info_4;

    /**
     * Wrapper layouts for the service sections of infants one to four. A wrapper becomes visible
     * as soon as any of the seven visit days returns a row for that infant.
     */
    LinearLayout ll_rch_pw_infant_child_service_1;
    LinearLayout ll_rch_pw_infant_child_service_2;
    LinearLayout ll_rch_pw_infant_child_service_3;
    LinearLayout ll_rch_pw_infant_child_service_4;
    /**
     * Included views that hold each infant's birth-detail fields. All four contain the same
     * tv_baby1_* ids, so loadChildInfoViews must search inside the correct one rather than through
     * the whole activity.
     */
    View rchPwInfantChildInfo1;
    View rchPwInfantChildInfo2;
    View rchPwInfantChildInfo3;
    View rchPwInfantChildInfo4;
    /**
     * Included views that hold each infant's visit-day service fields, with ids ending in the day
     * number: _1, _3, _7, _14, _21, _28 and _42. loadChildServiceViews searches only inside the
     * view it is given.
     */
    View rchPwInfantService1;
    View rchPwInfantService2;
    View rchPwInfantService3;
    View rchPwInfantService4;

    /**
     * Root of the antenatal visit section. The four ANC blocks look up their tv_first_, tv_sec_,
     * tv_third_ and tv_fourth_ fields inside it.
     */
    View rchPwServiceSecIII;
    /**
     * Root of the mother's postnatal section. The seven PNC blocks search it for ids that start
     * with tv_1_ through tv_42_.
     */
    View rchPwServiceSecIV;

    final String anc = "anc";
    final String delivery = "pnc";

    /**
     * Builds the screen and fills it in one pass. The steps run in the order Android requires:
     * window feature first, then the layout, then the view lookups, then the data load that writes
     * into those views.
     */
    @Override
    protected void onCreation() {
        // Android accepts requestWindowFeature only before content is set. This call must stay
        // above setContentView, or it throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rch_pw_detail);
        // findViewById can find these views only after setContentView has inflated rch_pw_detail.
        // Every lookup below depends on that order.
        this.internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Connectivity is checked once, at creation. The toggle shows this snapshot, and this
        // method does not update it if the connection changes later.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        // True selects the btn_internet2 background and false selects btn_internet1, so the
        // toggle's look reflects the flag just read.
        if (radio_on) {
            this.internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            this.internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        ((TextView) findViewById(R.id.tvheading)).setText(getResources().getString(R.string.lb_prla_pwr));
        // myDb is obtained here, before the loadInfotoViews call at the end of this method,
        // because that method uses it on its first line.
        this.myDb = DBAdapter.getInstance(this);
        // getExtras returns null when the launching intent carried no extras. The check below
        // keeps getString from being called on null.
        Bundle extras = getIntent().getExtras();
        // With no extras, str_id keeps its prior value, and that value goes to the query as is.
        if (extras != null) {
            this.str_id = extras.getString("id");
        }

        // The eight wrapper layouts are looked up now so that loadInfotoViews can switch them to
        // VISIBLE as it finds rows.
        ll_rch_pw_infant_child_info_1 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_info_1);
        ll_rch_pw_infant_child_info_2 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_info_2);
        ll_rch_pw_infant_child_info_3 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_info_3);
        ll_rch_pw_infant_child_info_4 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_info_4);

        // These service wrappers pair by number with rchPwInfantService1 to rchPwInfantService4
        // below. The loader relies on each pair matching.
        ll_rch_pw_infant_child_service_1 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_service_1);
        ll_rch_pw_infant_child_service_2 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_service_2);
        ll_rch_pw_infant_child_service_3 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_service_3);
        ll_rch_pw_infant_child_service_4 = (LinearLayout) findViewById(R.id.ll_rch_pw_infant_child_service_4);

        // Section roots for the mother's antenatal and postnatal data. Later lookups go through
        // these, so each field id resolves inside its own section.
        rchPwServiceSecIII = (View) findViewById(R.id.rch_pw_service_care_sec_iii);
        rchPwServiceSecIV = (View) findViewById(R.id.rch_pw_pnc_services_sec_iv);

        // Service roots for infants one to four. The same day-suffixed ids repeat inside each, so
        // each root must be kept as its own reference.
        rchPwInfantService1 = (View) findViewById(R.id.rch_pw_infant_service_1);
        rchPwInfantService2 = (View) findViewById(R.id.rch_pw_infant_service_2);
        rchPwInfantService3 = (View) findViewById(R.id.rch_pw_infant_service_3);
        rchPwInfantService4 = (View) findViewById(R.id.rch_pw_infant_service_4);

        // Birth-detail roots for infants one to four. The first id has no numeric suffix, while
        // the others end in _2, _3 and _4.
        rchPwInfantChildInfo1 = (View) findViewById(R.id.rch_pw_infant_child_info);
        rchPwInfantChildInfo2 = (View) findViewById(R.id.rch_pw_infant_child_info_2);
        rchPwInfantChildInfo3 = (View) findViewById(R.id.rch_pw_infant_child_info_3);
        rchPwInfantChildInfo4 = (View) findViewById(R.id.rch_pw_infant_child_info_4);

        // Fills every section for the record named by str_id. This call comes last, so all view
        // fields above are already set when it writes into them.
        loadInfotoViews(this.str_id, this.size);
    }

    /**
     * Back handler: finish closes this activity, and Android returns to the one beneath it in the
     * task.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    /**
     * Home handler: brings Home to the front of the task and returns there, instead of adding a
     * new copy on top of this screen.
     */
    @Override
    public void Phome(View v) {
        // An application context is enough here, because the Intent needs a context only to
        // resolve the Home class.
        Intent i = new Intent(getApplicationContext(), Home.class);
        // Passes finish_all as true in Home's extras. This class sets the flag but never reads it.
        i.putExtra("finish_all", true);
        // CLEAR_TOP removes every activity above an existing Home in the task, including this one.
        // SINGLE_TOP lets that Home receive the intent through onNewIntent instead of being
        // recreated. If no Home exists in the task, a new one starts.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Reads the woman's row and copies it into the views, along with every linked record found by
     * its mobile_id. Each pw_info row repeats the whole pass, so when there are several rows, the
     * last row's values remain on screen. Secondary cursors are opened for each row and handed to
     * closeCursors at the end of that row. pw_info itself is closed after the loop. Each visit or
     * infant block has its own try/catch, so an error stops only that block.
     */
    @Override
    public void loadInfotoViews(String id, int sizeDropdown) {
        // Main query, keyed by the given id. An id with no matching row skips the loop body and
        // leaves every field as the layout inflated it.
        Cursor pw_info = this.myDb.getPWInfo(id);
        // moveToNext returns false once the rows run out, so an empty result needs no separate
        // check.
        while (pw_info.moveToNext()) {
            ((TextView) findViewById(R.id.tv_sno)).setText(getValueFromCursor("Srno", pw_info));
            ((TextView) findViewById(R.id.tv_asha_name)).setText(getAshaName(getValueFromCursor("asha_id", pw_info)));
            // The couple profile is fetched by this row's mobile_id, the key used for every linked
            // query below. Bank names are stored as integer codes. Code 0 shows "NA", and any
            // other code shows the name getBankName returns for it. For example, hbank_name 0
            // shows NA, while 5 shows the name returned for 5.
            Cursor ec_profile = this.myDb.getECProfileECNO(getValueFromCursor("mobile_id", pw_info));
            // If several profile rows come back, each one overwrites the same views, so the last
            // row returned is the one displayed. survey_date fills the last-visit field after
            // conversion through DBAdapter.strtodate.
            while (ec_profile.moveToNext()) {
                ((TextView) findViewById(R.id.tv_last_visit_date)).setText(DBAdapter.strtodate(getValueFromCursor("survey_date", ec_profile)));
                ((TextView) findViewById(R.id.tv_husband_aadhaar_no)).setText(getValueFromCursor("hadhar", ec_profile));
                ((TextView) findViewById(R.id.tv_husband_bank_acc_no)).setText(getValueFromCursor("hbank_acc", ec_profile));

                ((TextView) findViewById(R.id.tv_husband_bank_name)).setText(ec_profile.getInt(ec_profile.getColumnIndex("hbank_name")) != 0 ? myDb.getBankName(ec_profile.getInt(ec_profile.getColumnIndex("hbank_name"))) : "NA");

                ((TextView) findViewById(R.id.tv_husband_current_age)).setText(getValueFromCursor("hage", ec_profile));
                ((TextView) findViewById(R.id.tv_husband_age_at_marriage)).setText(getValueFromCursor("marriage_year", ec_profile));

                ((TextView) findViewById(R.id.tv_wife_bank_name)).setText(ec_profile.getInt(ec_profile.getColumnIndex("bank_code")) != 0 ? myDb.getBankName(ec_profile.getInt(ec_profile.getColumnIndex("bank_code"))) : "NA");

                ((TextView) findViewById(R.id.tv_husband_bank_branch)).setText(getValueFromCursor("hbank_branch", ec_profile));
                ((TextView) findViewById(R.id.tv_wife_bank_branch)).setText(getValueFromCursor("branch_name", ec_profile));
                ((TextView) findViewById(R.id.tv_wife_ifsc_code)).setText(getValueFromCursor("ifsc_code", ec_profile));
                ((TextView) findViewById(R.id.tv_wife_bank_acc_no)).setText(getValueFromCursor("acc_no", ec_profile));
                ((TextView) findViewById(R.id.tv_husband_ifsc_code)).setText(getValueFromCursor("ex_text1", ec_profile));
            }

            // The pregnancy query supplies only the jsy value. As with the profile, the last row
            // returned wins.
            Cursor pregInfo = this.myDb.getPregInfo(getValueFromCursor("mobile_id", pw_info));
            while (pregInfo.moveToNext()) {
                ((TextView) findViewById(R.id.tv_jsy)).setText(getValueFromCursor("jsy", pregInfo));
            }
            // lmpDate is kept in a local because the four ANC blocks below need it again to work
            // out weeks at abortion.
            String lmpDate = getValueFromCursor("lmp_date", pw_info);
            // Weeks pregnant at registration come from getNoOfWeeks, given the LMP and
            // registration dates. The Long result is shown through string concatenation with "".
            Long noOfWeekPregAtReg = getNoOfWeeks(lmpDate, getValueFromCursor("reg_date", pw_info));
            ((TextView) findViewById(R.id.tv_rch_id)).setText(getValueFromCursor("rch_id", pw_info));
            ((TextView) findViewById(R.id.tv_date_of_reg)).setText(DBAdapter.strtodate(getValueFromCursor("reg_date", pw_info)));
            ((TextView) findViewById(R.id.tv_wife_name)).setText(getValueFromCursor("name", pw_info));
            ((TextView) findViewById(R.id.tv_wife_aadhaar_no)).setText(getValueFromCursor("aadhar_no", pw_info));
            ((TextView) findViewById(R.id.tv_wife_age_current)).setText(getValueFromCursor("age", pw_info));

            ((TextView) findViewById(R.id.tv_dob)).setText(DBAdapter.strtodate(getValueFromCursor("dob", pw_info)));

            ((TextView) findViewById(R.id.tv_whose_mobile_no)).setText(this.myDb.getMobileNameUseCode(getValueFromCursor("whose_mobile", pw_info)));
            ((TextView) findViewById(R.id.tv_mobile_no)).setText(getValueFromCursor("mobile", pw_info));
            ((TextView) findViewById(R.id.tv_husband_name)).setText(getValueFromCursor("hname", pw_info));
            ((TextView) findViewById(R.id.tv_address)).setText(getValueFromCursor("address", pw_info));
            ((TextView) findViewById(R.id.tv_lmp_date)).setText(DBAdapter.strtodate(getValueFromCursor("lmp_date", pw_info)));
            ((TextView) findViewById(R.id.tv_edd)).setText(DBAdapter.strtodate(getValueFromCursor("edd_date", pw_info)));
            ((TextView) findViewById(R.id.tv_caste)).setText(getCaste(getValueFromCursor("caste", pw_info)));
            ((TextView) findViewById(R.id.tv_bpl)).setText(getEconomic(getValueFromCursor("bpl", pw_info)));
            ((TextView) findViewById(R.id.tv_no_of_weeks_preg_at_reg)).setText("" + noOfWeekPregAtReg);
            ((TextView) findViewById(R.id.tv_reg_within_12_weeks)).setText(getValueFromCursor("reg_12weeks", pw_info));
            ((TextView) findViewById(R.id.tv_weight_of_pw)).setText(getValueFromCursor("weight", pw_info));
            // Religion is stored as an integer code. Code 0 means none, so no query runs,
            // religionCursor stays null and tv_religion keeps its inflated text.
            Cursor religionCursor;
            // The code is read twice, once for the test and once as the query argument. Both reads
            // come from the same current row.
            if (pw_info.getInt(pw_info.getColumnIndex("religion")) != 0) {
                religionCursor = this.myDb.getReligionName(pw_info.getInt(pw_info.getColumnIndex("religion")));
            } else {
                religionCursor = null;
            }
            // The null check is needed because a cursor exists only when the code is non-zero.
            // Name_en from the last row found is shown. On the next lines, the blood-group-test
            // field shows "No" when getBloodGroup returns "-" and "Yes" otherwise.
            if (religionCursor != null) {
                while (religionCursor.moveToNext()) {
                    ((TextView) findViewById(R.id.tv_religion)).setText(religionCursor.getString(religionCursor.getColumnIndex("Name_en")));
                }
            }
            ((TextView) findViewById(R.id.tv_blood_group_test)).setText(getBloodGroup(getValueFromCursor("blood_group", pw_info)).equalsIgnoreCase("-") ? "No" : "Yes");
            ((TextView) findViewById(R.id.tv_blood_group_of_pw)).setText(getBloodGroup(getValueFromCursor("blood_group", pw_info)));

            ((TextView) findViewById(R.id.tv_past_ho_illness)).setText(getPastIllness(getValueFromCursor("past_illness", pw_info), getValueFromCursor("other_past", pw_info)));
            ((TextView) findViewById(R.id.tv_last_complications)).setText(getComplicationName(getValueFromCursor("last_preg_comp", pw_info)));
            ((TextView) findViewById(R.id.tv_last_outcome_pregnancy)).setText(this.myDb.getOutcome(getValueFromCursor("outcome_lastpreg", pw_info)));
            ((TextView) findViewById(R.id.tv_last_to_last_complications)).setText(getComplicationName( getValueFromCursor("last_to_last_preg_comp", pw_info)));
            ((TextView) findViewById(R.id.tv_last_to_last_outcome_pregnancy)).setText(this.myDb.getOutcome(getValueFromCursor("outcome_last_to_last", pw_info)));
            // placeName1 becomes "," plus place_name, unless place_name equals "NA" in any letter
            // case, and it is appended to the facility label. For example, facility label "F" with
            // place "P" shows "F,P", while place "na" shows only "F". The same suffix rule recurs
            // for every facility field below.
            String placeName1 = "";
            if (!getValueFromCursor("place_name", pw_info).equalsIgnoreCase("NA")) {
                placeName1 = "," + getValueFromCursor("place_name", pw_info);
            }
            ((TextView) findViewById(R.id.tv_date_type_name_of_ref_facility)).setText(getFacilityName(getValueFromCursor("expected_facility", pw_info)) + placeName1);
            ((TextView) findViewById(R.id.tv_total_no_of_preg)).setText(getValueFromCursor("total_preg", pw_info));
            ((TextView) findViewById(R.id.tv_vdrl_test)).setText(getValueFromCursor("vdrl_test_date", pw_info).equalsIgnoreCase("NA") ? "Not Done" : "Done");
            ((TextView) findViewById(R.id.tv_drl_test_done_date)).setText(DBAdapter.strtodate(getValueFromCursor("vdrl_test_date", pw_info)));
            ((TextView) findViewById(R.id.tv_vdrl_test_result)).setText(getVRDL(getValueFromCursor("vdrl_test_result", pw_info)));
            ((TextView) findViewById(R.id.tv_hiv_screening_test_status)).setText(getValueFromCursor("hiv_test_date", pw_info).equalsIgnoreCase("NA") ? "Not Done" : "Done");
            ((TextView) findViewById(R.id.tv_hiv_screening_test_result)).setText(getHIV(getValueFromCursor("hiv_test_result", pw_info)));
            ((TextView) findViewById(R.id.tv_hiv_screening_test_date)).setText(DBAdapter.strtodate(getValueFromCursor("hiv_test_date", pw_info)));
            // Delivery details use the same rule as the VDRL and HIV lines above, which show "Not
            // Done" when the test date is "NA". Here, payment status is "No" when payment_date is
            // "NA" in any case and "Yes" for any other value. Place, conductor, type and
            // complication codes go through their own label helpers.
            Cursor deliveryInfo = this.myDb.getDeliveryInfo(getValueFromCursor("mobile_id", pw_info));
            // Each delivery row overwrites the same views, so only the last row's values stay
            // shown.
            while (deliveryInfo.moveToNext()) {
                ((TextView) findViewById(R.id.tv_payment_status)).setText(getValueFromCursor("payment_date", deliveryInfo).equalsIgnoreCase("NA") ? "No" : "Yes");
                ((TextView) findViewById(R.id.tv_date_of_delivery)).setText(DBAdapter.strtodate(getValueFromCursor("dob", deliveryInfo)));
                ((TextView) findViewById(R.id.tv_time_of_delivery)).setText(getValueFromCursor("tob", deliveryInfo));
                ((TextView) findViewById(R.id.tv_place_of_delivery)).setText(getDeliveryPlace(getValueFromCursor("delivery_place", deliveryInfo)));
                ((TextView) findViewById(R.id.tv_who_conduct_delivery)).setText(getDelevieryConducted(getValueFromCursor("who_conduct_delivery", deliveryInfo)));
                ((TextView) findViewById(R.id.tv_type_of_delivery)).setText(getDeliveryType(getValueFromCursor("type_of_delivery", deliveryInfo)));
                ((TextView) findViewById(R.id.tv_complication_during_delivery)).setText(getDeliveryComplication(getValueFromCursor("comp_during_delivery", deliveryInfo)));
                ((TextView) findViewById(R.id.tv_location_of_delivery)).setText(getValueFromCursor("location_delivery", deliveryInfo));
                ((TextView) findViewById(R.id.tv_no_of_live_birth)).setText(getValueFromCursor("live_birth", deliveryInfo));
                ((TextView) findViewById(R.id.tv_no_of_still_birth)).setText(getValueFromCursor("still_birth", deliveryInfo));
                ((TextView) findViewById(R.id.tv_discharage_date)).setText(DBAdapter.strtodate(getValueFromCursor("date_discharge", deliveryInfo)));
                ((TextView) findViewById(R.id.tv_discharge_time)).setText(getValueFromCursor("discharge_time", deliveryInfo));
            }

            // ANC visit 1. The visit number is passed as the string "1", and its fields are the
            // tv_first_* views, found inside rchPwServiceSecIII.
            Cursor ancFirstCursor = this.myDb.getANCInfo(getValueFromCursor("mobile_id", pw_info), "1");
            // If visit 1 has no row, the loop does nothing and its fields keep their inflated
            // text.
            while (ancFirstCursor.moveToNext()) {
                // The try stops a failure in one visit's fields from aborting the rest of the
                // record. Fields set before the failing call keep their new values, and later
                // fields for this visit are skipped.
                try {
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_visit_date)).setText(DBAdapter.strtodate(getValueFromCursor("anc_date", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_weeks_of_preg)).setText(getValueFromCursor("anc_weeks", ancFirstCursor));
                    // The ANC facility is the getDeliveryPlace label for anc_place, plus "," and
                    // place_name when that is not "NA". A few lines on, blood pressure joins sys
                    // and dia with a slash, so 120 and 80 show "120/80".
                    String placeName2 = "";
                    if (!getValueFromCursor("place_name", ancFirstCursor).equalsIgnoreCase("NA")) {
                        placeName2 = "," + getValueFromCursor("place_name", ancFirstCursor);
                    }
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_facility_of_anc)).setText(getDeliveryPlace(getValueFromCursor("anc_place", ancFirstCursor)) + placeName2);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_weight)).setText(getValueFromCursor("weight", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_bp)).setText(getValueFromCursor("sys", ancFirstCursor) + "/" + getValueFromCursor("dia", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_hb)).setText(getValueFromCursor("hb", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_urine_test_status)).setText(getTestStatus(getValueFromCursor("urine_albumin", ancFirstCursor), getValueFromCursor("urine_sugar", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_blood_sugar_test)).setText(getTestStatus(getValueFromCursor("fasting", ancFirstCursor), getValueFromCursor("post_prandial", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_urine_test)).setText(getUrine(getValueFromCursor("urine_albumin", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_urine_test_sugar)).setText(getUrine(getValueFromCursor("urine_sugar", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_blood_sugar_test_fasting)).setText(getValueFromCursor("fasting", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_blood_sugar_test_post_prandial)).setText(getValueFromCursor("post_prandial", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_tt1_dose)).setText(DBAdapter.strtodate(getValueFromCursor("tt1_date", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_tt2_dose)).setText(DBAdapter.strtodate(getValueFromCursor("tt2_date", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_no_of_folic_acid)).setText(getValueFromCursor("fa_tabs", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_no_of_ifa)).setText(getValueFromCursor("ifa_tabs", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_fundal_height)).setText(getValueFromCursor("fundal_height", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_fetal)).setText(getValueFromCursor("foetal_heart_rate", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_abortion)).setText(getValueFromCursor("abortion", ancFirstCursor).equalsIgnoreCase("false") ? "No" : "Yes");
                    // Weeks at abortion are computed from this visit's abortion_date and the
                    // lmpDate read before this block. The abortion flag just above shows "No" only
                    // for the text "false" in any case, and "Yes" for any other value.
                    Long w = getNoOfWeeks(getValueFromCursor("abortion_date", ancFirstCursor), lmpDate);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_abortion_weeks_of_preg)).setText("" + w);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_induced_abortion)).setText(getAbortionType(getValueFromCursor("abortion_type", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_induced_abortion_place)).setText(getAbortionInducedType(getValueFromCursor("abortion_facility", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_fetal_movements)).setText(getFoetalMoment(getValueFromCursor("foetal_movements", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_fetal_presentation)).setText(getFetalPosition(getValueFromCursor("foetal_position", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_any_symptom_high_risk)).setText(getHighRisk(getValueFromCursor("high_risk_symptoms", ancFirstCursor)));
                    // The referral facility label comes from getFacilityName, with "," and
                    // place_refferal appended unless that value is "NA".
                    String placeName31 = "";
                    if (!getValueFromCursor("place_refferal", ancFirstCursor).equalsIgnoreCase("NA")) {
                        placeName31 = "," + getValueFromCursor("place_refferal", ancFirstCursor);
                    }
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_date_type_ref_facility)).setText(getFacilityName(getValueFromCursor("referral_facility", ancFirstCursor)) + placeName31);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_contraceptive_method)).setText(getValueFromCursor("", ancFirstCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_maternal_death)).setText(getMotherDeath(getValueFromCursor("maternal_death", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_maternal_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("death_date", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_maternal_death_place)).setText(getDeathPlaceMotherName(getValueFromCursor("place_refferal", ancFirstCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_first_maternal_probable_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", ancFirstCursor)));
                } catch (Exception e) {
                    // The error is only printed to the log. Nothing is shown to the user, and the
                    // loop continues with the next row.
                    e.printStackTrace();
                }
            }

            // ANC visit 2 uses the same column-to-view mapping as visit 1, written into the
            // tv_sec_* views of the same section.
            Cursor ancSecondCursor = this.myDb.getANCInfo(getValueFromCursor("mobile_id", pw_info), "2");
            while (ancSecondCursor.moveToNext()) {
                // Guarded like visit 1, so an error here still lets visits 3 and 4 and every later
                // section load.
                try {
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_visit_date)).setText(DBAdapter.strtodate(getValueFromCursor("anc_date", ancSecondCursor)));
                    // The ",place" suffix, or an empty string when place_name is "NA".
                    String placeSuffix = "";
                    if (!getValueFromCursor("place_name", ancSecondCursor).equalsIgnoreCase("NA")) {
                        placeSuffix = "," + getValueFromCursor("place_name", ancSecondCursor);
                    }
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_facility_of_anc)).setText(getDeliveryPlace(getValueFromCursor("anc_place", ancSecondCursor)) + placeSuffix);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_weeks_of_preg)).setText(getValueFromCursor("anc_weeks", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_weight)).setText(getValueFromCursor("weight", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_bp)).setText(getValueFromCursor("sys", ancSecondCursor) + "/" + getValueFromCursor("dia", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_hb)).setText(getValueFromCursor("hb", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_urine_test_status)).setText(getTestStatus(getValueFromCursor("urine_albumin", ancSecondCursor), getValueFromCursor("urine_sugar", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_blood_sugar_test)).setText(getTestStatus(getValueFromCursor("fasting", ancSecondCursor), getValueFromCursor("post_prandial", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_urine_test)).setText(getUrine(getValueFromCursor("urine_albumin", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_urine_test_sugar)).setText(getUrine(getValueFromCursor("urine_sugar", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_blood_sugar_test_fasting)).setText(getValueFromCursor("fasting", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_blood_sugar_test_post_prandial)).setText(getValueFromCursor("post_prandial", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_tt1_dose)).setText(DBAdapter.strtodate(getValueFromCursor("tt1_date", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_tt2_dose)).setText(DBAdapter.strtodate(getValueFromCursor("tt2_date", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_no_of_folic_acid)).setText(getValueFromCursor("fa_tabs", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_no_of_ifa)).setText(getValueFromCursor("ifa_tabs", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_fundal_height)).setText(getValueFromCursor("fundal_height", ancSecondCursor));
                    // w2 uses the same inputs as visit 1: this visit's abortion_date and the
                    // shared lmpDate. It is computed before the abortion flag is written, but
                    // neither value depends on the other.
                    Long w2 = getNoOfWeeks(getValueFromCursor("abortion_date", ancSecondCursor), lmpDate);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_abortion)).setText(getValueFromCursor("abortion", ancSecondCursor).equalsIgnoreCase("false") ? "No" : "Yes");
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_abortion_weeks_of_preg)).setText("" + w2);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_induced_abortion)).setText(getAbortionType(getValueFromCursor("abortion_type", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_induced_abortion_place)).setText(getAbortionInducedType(getValueFromCursor("abortion_facility", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_fetal)).setText(getValueFromCursor("foetal_heart_rate", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_fetal_movements)).setText(getFoetalMoment(getValueFromCursor("foetal_movements", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_fetal_presentation)).setText(getFetalPosition(getValueFromCursor("foetal_position", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_any_symptom_high_risk)).setText(getHighRisk(getValueFromCursor("high_risk_symptoms", ancSecondCursor)));
                    // isNA1 is either empty or "," plus place_refferal, and it is appended to the
                    // referral facility label just below.
                    String isNA1 = "";
                    if (!getValueFromCursor("place_refferal", ancSecondCursor).equalsIgnoreCase("NA")) {
                        isNA1 = "," + getValueFromCursor("place_refferal", ancSecondCursor);
                    }
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_date_type_ref_facility)).setText(getFacilityName(getValueFromCursor("referral_facility", ancSecondCursor)) + isNA1);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_contraceptive_method)).setText(getValueFromCursor("", ancSecondCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_maternal_death)).setText(getMotherDeath(getValueFromCursor("maternal_death", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_maternal_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("death_date", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_maternal_death_place)).setText(getDeathPlaceMotherName(getValueFromCursor("place_refferal", ancSecondCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_sec_maternal_probable_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", ancSecondCursor)));
                } catch (Exception e2) {
                    // Logged only. The view fields for visit 2 that were already written before
                    // the failure stay as written.
                    e2.printStackTrace();
                }
            }

            // ANC visit 3 writes into the tv_third_* views. It covers the same fields as visit 1
            // in a different call order, which only affects which fields are already written if a
            // later call throws.
            Cursor ancThirdCursor = this.myDb.getANCInfo(getValueFromCursor("mobile_id", pw_info), "3");
            // With no visit-3 row, none of the tv_third_* fields change.
            while (ancThirdCursor.moveToNext()) {
                try {
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_weeks_of_preg)).setText(getValueFromCursor("anc_weeks", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_visit_date)).setText(DBAdapter.strtodate(getValueFromCursor("anc_date", ancThirdCursor)));
                    // isNA2 is the facility-of-ANC suffix for visit 3, built from place_name in
                    // the same way as in visits 1 and 2.
                    String isNA2 = "";
                    if (!getValueFromCursor("place_name", ancThirdCursor).equalsIgnoreCase("NA")) {
                        isNA2 = "," + getValueFromCursor("place_name", ancThirdCursor);
                    }
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_facility_of_anc)).setText(getDeliveryPlace(getValueFromCursor("anc_place", ancThirdCursor)) + isNA2);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_weight)).setText(getValueFromCursor("weight", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_bp)).setText(getValueFromCursor("sys", ancThirdCursor) + "/" + getValueFromCursor("dia", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_hb)).setText(getValueFromCursor("hb", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_urine_test_status)).setText(getTestStatus(getValueFromCursor("urine_albumin", ancThirdCursor), getValueFromCursor("urine_sugar", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_blood_sugar_test)).setText(getTestStatus(getValueFromCursor("fasting", ancThirdCursor), getValueFromCursor("post_prandial", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_urine_test)).setText(getUrine(getValueFromCursor("urine_albumin", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_urine_test_sugar)).setText(getUrine(getValueFromCursor("urine_sugar", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_blood_sugar_test_fasting)).setText(getValueFromCursor("fasting", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_blood_sugar_test_post_prandial)).setText(getValueFromCursor("post_prandial", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_tt1_dose)).setText(DBAdapter.strtodate(getValueFromCursor("tt1_date", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_tt2_dose)).setText(DBAdapter.strtodate(getValueFromCursor("tt2_date", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_no_of_folic_acid)).setText(getValueFromCursor("fa_tabs", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_no_of_ifa)).setText(getValueFromCursor("ifa_tabs", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_abortion)).setText(getValueFromCursor("abortion", ancThirdCursor).equalsIgnoreCase("false") ? "No" : "Yes");
                    // Weeks at abortion for visit 3, computed from this visit's abortion_date and
                    // the shared lmpDate and shown through concatenation with "".
                    Long w3 = getNoOfWeeks(getValueFromCursor("abortion_date", ancThirdCursor), lmpDate);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_abortion_weeks_of_preg)).setText("" + w3);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_induced_abortion)).setText(getAbortionType(getValueFromCursor("abortion_type", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_induced_abortion_place)).setText(getAbortionInducedType(getValueFromCursor("abortion_facility", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_fundal_height)).setText(getValueFromCursor("fundal_height", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_fetal)).setText(getValueFromCursor("foetal_heart_rate", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_fetal_movements)).setText(getFoetalMoment(getValueFromCursor("foetal_movements", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_any_symptom_high_risk)).setText(getHighRisk(getValueFromCursor("high_risk_symptoms", ancThirdCursor)));
                    // isNA3 is the referral suffix from place_refferal for visit 3. It is empty
                    // when that value is "NA".
                    String isNA3 = "";
                    if (!getValueFromCursor("place_refferal", ancThirdCursor).equalsIgnoreCase("NA")) {
                        isNA3 = "," + getValueFromCursor("place_refferal", ancThirdCursor);
                    }
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_date_type_ref_facility)).setText(getFacilityName(getValueFromCursor("referral_facility", ancThirdCursor)) + isNA3);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_contraceptive_method)).setText(getValueFromCursor("", ancThirdCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_maternal_death)).setText(getMotherDeath(getValueFromCursor("maternal_death", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_maternal_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("death_date", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_maternal_death_place)).setText(getDeathPlaceMotherName(getValueFromCursor("place_refferal", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_maternal_probable_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", ancThirdCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_third_fetal_presentation)).setText(getFetalPosition(getValueFromCursor("foetal_position", ancThirdCursor)));
                } catch (Exception e3) {
                    // Logged, so that the infant and postnatal sections below still run.
                    e3.printStackTrace();
                }
            }

            // ANC visit 4 repeats the mapping once more, into the tv_fourth_* views of
            // rchPwServiceSecIII.
            Cursor ancForthCursor = this.myDb.getANCInfo(getValueFromCursor("mobile_id", pw_info), "4");
            while (ancForthCursor.moveToNext()) {
                try {
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_weeks_of_preg)).setText(getValueFromCursor("anc_weeks", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_visit_date)).setText(DBAdapter.strtodate(getValueFromCursor("anc_date", ancForthCursor)));
                    // isNA4 holds the visit-4 facility suffix taken from place_name.
                    String isNA4 = "";
                    if (!getValueFromCursor("place_name", ancForthCursor).equalsIgnoreCase("NA")) {
                        isNA4 = "," + getValueFromCursor("place_name", ancForthCursor);
                    }
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_facility_of_anc)).setText(getDeliveryPlace(getValueFromCursor("anc_place", ancForthCursor)) + isNA4);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_weight)).setText(getValueFromCursor("weight", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_bp)).setText(getValueFromCursor("sys", ancForthCursor) + "/" + getValueFromCursor("dia", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_hb)).setText(getValueFromCursor("hb", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_urine_test_status)).setText(getTestStatus(getValueFromCursor("urine_albumin", ancForthCursor), getValueFromCursor("urine_sugar", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_blood_sugar_test)).setText(getTestStatus(getValueFromCursor("fasting", ancForthCursor), getValueFromCursor("post_prandial", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_urine_test)).setText(getUrine(getValueFromCursor("urine_albumin", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_urine_test_sugar)).setText(getUrine(getValueFromCursor("urine_sugar", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_blood_sugar_test_fasting)).setText(getValueFromCursor("fasting", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_blood_sugar_test_post_prandial)).setText(getValueFromCursor("post_prandial", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_tt1_dose)).setText(DBAdapter.strtodate(getValueFromCursor("tt1_date", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_tt2_dose)).setText(DBAdapter.strtodate(getValueFromCursor("tt2_date", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_no_of_folic_acid)).setText(getValueFromCursor("fa_tabs", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_no_of_ifa)).setText(getValueFromCursor("ifa_tabs", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_abortion)).setText(getValueFromCursor("abortion", ancForthCursor).equalsIgnoreCase("false") ? "No" : "Yes");
                    // Weeks at abortion for visit 4, computed from its abortion_date and the
                    // lmpDate read from the main record.
                    Long w4 = getNoOfWeeks(getValueFromCursor("abortion_date", ancForthCursor), lmpDate);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_abortion_weeks_of_preg)).setText("" + w4);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_induced_abortion)).setText(getAbortionType(getValueFromCursor("abortion_type", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_induced_abortion_place)).setText(getAbortionInducedType(getValueFromCursor("abortion_facility", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_fundal_height)).setText(getValueFromCursor("fundal_height", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_fetal)).setText(getValueFromCursor("foetal_heart_rate", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_fetal_movements)).setText(getFoetalMoment(getValueFromCursor("foetal_movements", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_any_symptom_high_risk)).setText(getHighRisk(getValueFromCursor("high_risk_symptoms", ancForthCursor)));
                    // isNA5 holds the visit-4 referral suffix taken from place_refferal.
                    String isNA5 = "";
                    if (!getValueFromCursor("place_refferal", ancForthCursor).equalsIgnoreCase("NA")) {
                        isNA5 = "," + getValueFromCursor("place_refferal", ancForthCursor);
                    }
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_date_type_ref_facility)).setText(getFacilityName(getValueFromCursor("referral_facility", ancForthCursor)) + isNA5);
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_contraceptive_method)).setText(getValueFromCursor("", ancForthCursor));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_maternal_death)).setText(getMotherDeath(getValueFromCursor("maternal_death", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_maternal_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("death_date", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_maternal_death_place)).setText(getDeathPlaceMotherName(getValueFromCursor("place_refferal", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_maternal_probable_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", ancForthCursor)));
                    ((TextView) rchPwServiceSecIII.findViewById(R.id.tv_fourth_fetal_presentation)).setText(getFetalPosition(getValueFromCursor("foetal_position", ancForthCursor)));

                } catch (Exception e4) {
                    // Logged like the other visits. Any visit-4 fields already written keep their
                    // values.
                    e4.printStackTrace();
                }
            }

            // Infant 1 birth details. The second argument selects the infant number. A found row
            // first reveals the wrapper and then fills the included view, so the wrapper stays
            // visible even if filling stops partway.
            Cursor infantDetailCursor = myDb.getInfantDetailInfo(getValueFromCursor("mobile_id", pw_info), "1");
            // With no row, the wrapper for infant 1 keeps its inflated visibility and its fields
            // are not touched.
            while (infantDetailCursor.moveToNext()) {
                ll_rch_pw_infant_child_info_1.setVisibility(View.VISIBLE);
                try {
                   loadChildInfoViews(rchPwInfantChildInfo1, infantDetailCursor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Infant 2 is written into rchPwInfantChildInfo2 and revealed through
            // ll_rch_pw_infant_child_info_2. Cursor, wrapper and view must match across the four
            // blocks, or data lands in another infant's section.
            Cursor infantDetailCursor1 = this.myDb.getInfantDetailInfo(getValueFromCursor("mobile_id", pw_info), "2");
            while (infantDetailCursor1.moveToNext()) {
                ll_rch_pw_infant_child_info_2.setVisibility(View.VISIBLE);
                try {
                    loadChildInfoViews(rchPwInfantChildInfo2, infantDetailCursor1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Infant 3 follows the same pattern, with its own wrapper and included view.
            Cursor infantDetailCursor2 = this.myDb.getInfantDetailInfo(getValueFromCursor("mobile_id", pw_info),"3");
            while (infantDetailCursor2.moveToNext()) {
                ll_rch_pw_infant_child_info_3.setVisibility(View.VISIBLE);
                try {
                    loadChildInfoViews(rchPwInfantChildInfo3, infantDetailCursor2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Infant 4 follows the same pattern. It is the last birth-detail block before the
            // mother's postnatal visits.
            Cursor infantDetailCursor3 = this.myDb.getInfantDetailInfo(getValueFromCursor("mobile_id", pw_info),"4");
            while (infantDetailCursor3.moveToNext()) {
                ll_rch_pw_infant_child_info_4.setVisibility(View.VISIBLE);
                try {
                    loadChildInfoViews(rchPwInfantChildInfo4, infantDetailCursor3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Mother's postnatal visit for day 1. The day is passed as a string and selects the
            // tv_1_* views inside rchPwServiceSecIV. Seven blocks cover days 1, 3, 7, 14, 21, 28
            // and 42.
            Cursor pncDetailCursor = this.myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", pw_info), "1");
            // Several rows for the same day overwrite one another, and the last one stays shown.
            while (pncDetailCursor.moveToNext()) {
                try {

                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_date_of_pnc_visit)).setText(DBAdapter.strtodate(getValueFromCursor("pnc_date", pncDetailCursor)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_ifa_tablets)).setText(getValueFromCursor("ifa", pncDetailCursor));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_post_partum_contraception)).setText(getPPC(getValueFromCursor("ppc", pncDetailCursor)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_indicate_danger_signs)).setText(getDangerSignMother(getValueFromCursor("danger_sign", pncDetailCursor)));
                    // The referral place is the getDeliveryPlace label for refferal_facility, plus
                    // "," and place_name unless that is "NA". Danger signs and postpartum
                    // contraception go through getDangerSignMother and getPPC.
                    String isNA6 = "";
                    if (!getValueFromCursor("place_name", pncDetailCursor).equalsIgnoreCase("NA")) {
                        isNA6 = "," + getValueFromCursor("place_name", pncDetailCursor);
                    }
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_indicate_referral_place)).setText(getDeliveryPlace(getValueFromCursor("refferal_facility", pncDetailCursor)) + isNA6);
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_mother_death)).setText(getMotherDeath(getValueFromCursor("mother_death", pncDetailCursor)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_mother_death_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", pncDetailCursor)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_mother_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", pncDetailCursor)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_place_of_death)).setText(getDeathPlaceMotherName(getValueFromCursor("place_of_death", pncDetailCursor)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_1_remarks)).setText(getValueFromCursor("remaks", pncDetailCursor));
                } catch (Exception e) {
                    // Logged, so a bad day-1 row does not stop days 3 to 42.
                    e.printStackTrace();
                }
            }

            // Day 3 postnatal visit, with the same columns as day 1, written into the tv_3_*
            // views.
            Cursor pncDetailCursor3 = this.myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", pw_info), "3");
            while (pncDetailCursor3.moveToNext()) {
                try {
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_date_of_pnc_visit)).setText(DBAdapter.strtodate(getValueFromCursor("pnc_date", pncDetailCursor3)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_ifa_tablets)).setText(getValueFromCursor("ifa", pncDetailCursor3));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_post_partum_contraception)).setText(getPPC(getValueFromCursor("ppc", pncDetailCursor3)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_indicate_danger_signs)).setText(getDangerSignMother(getValueFromCursor("danger_sign", pncDetailCursor3)));
                    String isNA7 = "";
                    if (!getValueFromCursor("place_name", pncDetailCursor3).equalsIgnoreCase("NA")) {
                        isNA7 = "," + getValueFromCursor("place_name", pncDetailCursor3);
                    }
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_indicate_referral_place)).setText(getDeliveryPlace(getValueFromCursor("refferal_facility", pncDetailCursor3)) + isNA7);
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_mother_death)).setText(getMotherDeath(getValueFromCursor("mother_death", pncDetailCursor3)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_mother_death_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", pncDetailCursor3)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_mother_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", pncDetailCursor3)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_place_of_death)).setText(getDeathPlaceMotherName(getValueFromCursor("place_of_death", pncDetailCursor3)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_3_remarks)).setText(getValueFromCursor("remaks", pncDetailCursor3));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Day 7 postnatal visit, written into the tv_7_* views.
            Cursor pncDetailCursor7 = this.myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", pw_info), "7");
            while (pncDetailCursor7.moveToNext()) {
                try {
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_date_of_pnc_visit)).setText(DBAdapter.strtodate(getValueFromCursor("pnc_date", pncDetailCursor7)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_ifa_tablets)).setText(getValueFromCursor("ifa", pncDetailCursor7));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_post_partum_contraception)).setText(getPPC(getValueFromCursor("ppc", pncDetailCursor7)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_indicate_danger_signs)).setText(getDangerSignMother(getValueFromCursor("danger_sign", pncDetailCursor7)));
                    String isNA8 = "";
                    if (!getValueFromCursor("place_name", pncDetailCursor7).equalsIgnoreCase("NA")) {
                        // StringBuilder produces the same text as the "," + value concatenation
                        // used in the earlier blocks.
                        isNA8 = new StringBuilder().append(",").append(getValueFromCursor("place_name", pncDetailCursor7)).toString();
                    }
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_indicate_referral_place)).setText(getDeliveryPlace(getValueFromCursor("refferal_facility", pncDetailCursor7)) + isNA8);
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_mother_death)).setText(getMotherDeath(getValueFromCursor("mother_death", pncDetailCursor7)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_mother_death_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", pncDetailCursor7)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_mother_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", pncDetailCursor7)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_place_of_death)).setText(getDeathPlaceMotherName(getValueFromCursor("place_of_death", pncDetailCursor7)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_7_remarks)).setText(getValueFromCursor("remaks", pncDetailCursor7));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Day 14 postnatal visit, written into the tv_14_* views.
            Cursor pncDetailCursor14 = this.myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", pw_info), "14");
            while (pncDetailCursor14.moveToNext()) {
                try {
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_date_of_pnc_visit)).setText(DBAdapter.strtodate(getValueFromCursor("pnc_date", pncDetailCursor14)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_ifa_tablets)).setText(getValueFromCursor("ifa", pncDetailCursor14));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_post_partum_contraception)).setText(getPPC(getValueFromCursor("ppc", pncDetailCursor14)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_indicate_danger_signs)).setText(getDangerSignMother(getValueFromCursor("danger_sign", pncDetailCursor14)));
                    String isNA9 = "";
                    if (!getValueFromCursor("place_name", pncDetailCursor14).equalsIgnoreCase("NA")) {
                        isNA9 = new StringBuilder().append(",").append(getValueFromCursor("place_name", pncDetailCursor14)).toString();
                    }
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_indicate_referral_place)).setText(getDeliveryPlace(getValueFromCursor("refferal_facility", pncDetailCursor14)) + isNA9);
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_mother_death)).setText(getMotherDeath(getValueFromCursor("mother_death", pncDetailCursor14)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_mother_death_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", pncDetailCursor14)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_mother_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", pncDetailCursor14)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_place_of_death)).setText(getDeathPlaceMotherName(getValueFromCursor("place_of_death", pncDetailCursor14)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_14_remarks)).setText(getValueFromCursor("remaks", pncDetailCursor14));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Day 21 postnatal visit, written into the tv_21_* views.
            Cursor pncDetailCursor21 = this.myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", pw_info), "21");
            while (pncDetailCursor21.moveToNext()) {
                try {
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_date_of_pnc_visit)).setText(DBAdapter.strtodate(getValueFromCursor("pnc_date", pncDetailCursor21)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_ifa_tablets)).setText(getValueFromCursor("ifa", pncDetailCursor21));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_post_partum_contraception)).setText(getPPC(getValueFromCursor("ppc", pncDetailCursor21)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_indicate_danger_signs)).setText(getDangerSignMother(getValueFromCursor("danger_sign", pncDetailCursor21)));
                    String isNA10 = "";
                    if (!getValueFromCursor("place_name", pncDetailCursor21).equalsIgnoreCase("NA")) {
                        isNA10 = new StringBuilder().append(",").append(getValueFromCursor("place_name", pncDetailCursor21)).toString();
                    }
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_indicate_referral_place)).setText(getDeliveryPlace(getValueFromCursor("refferal_facility", pncDetailCursor21)) + isNA10);
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_mother_death)).setText(getMotherDeath(getValueFromCursor("mother_death", pncDetailCursor21)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_mother_death_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", pncDetailCursor21)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_mother_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", pncDetailCursor21)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_place_of_death)).setText(getDeathPlaceMotherName(getValueFromCursor("place_of_death", pncDetailCursor21)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_21_remarks)).setText(getValueFromCursor("remaks", pncDetailCursor21));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Day 28 postnatal visit, written into the tv_28_* views.
            Cursor pncDetailCursor28 = this.myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", pw_info), "28");
            while (pncDetailCursor28.moveToNext()) {
                try {
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_date_of_pnc_visit)).setText(DBAdapter.strtodate(getValueFromCursor("pnc_date", pncDetailCursor28)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_ifa_tablets)).setText(getValueFromCursor("ifa", pncDetailCursor28));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_post_partum_contraception)).setText(getPPC(getValueFromCursor("ppc", pncDetailCursor28)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_indicate_danger_signs)).setText(getDangerSignMother(getValueFromCursor("danger_sign", pncDetailCursor28)));
                    String isNA11 = "";
                    if (!getValueFromCursor("place_name", pncDetailCursor28).equalsIgnoreCase("NA")) {
                        isNA11 = new StringBuilder().append(",").append(getValueFromCursor("place_name", pncDetailCursor28)).toString();
                    }
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_indicate_referral_place)).setText(getDeliveryPlace(getValueFromCursor("refferal_facility", pncDetailCursor28)) + isNA11);
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_mother_death)).setText(getMotherDeath(getValueFromCursor("mother_death", pncDetailCursor28)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_mother_death_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", pncDetailCursor28)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_mother_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", pncDetailCursor28)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_place_of_death)).setText(getDeathPlaceMotherName(getValueFromCursor("place_of_death", pncDetailCursor28)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_28_remarks)).setText(getValueFromCursor("remaks", pncDetailCursor28));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Day 42 postnatal visit, written into the tv_42_* views. This is the last of the
            // mother's visits before the infant service section.
            Cursor pncDetailCursor42 = this.myDb.getPNCDetailInfo(getValueFromCursor("mobile_id", pw_info), "42");
            while (pncDetailCursor42.moveToNext()) {
                try {
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_date_of_pnc_visit)).setText(DBAdapter.strtodate(getValueFromCursor("pnc_date", pncDetailCursor42)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_ifa_tablets)).setText(getValueFromCursor("ifa", pncDetailCursor42));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_post_partum_contraception)).setText(getPPC(getValueFromCursor("ppc", pncDetailCursor42)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_indicate_danger_signs)).setText(getDangerSignMother(getValueFromCursor("danger_sign", pncDetailCursor42)));
                    String isNA12 = "";
                    if (!getValueFromCursor("place_name", pncDetailCursor42).equalsIgnoreCase("NA")) {
                        isNA12 = new StringBuilder().append(",").append(getValueFromCursor("place_name", pncDetailCursor42)).toString();
                    }
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_indicate_referral_place)).setText(getDeliveryPlace(getValueFromCursor("refferal_facility", pncDetailCursor42)) + isNA12);
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_mother_death)).setText(getMotherDeath(getValueFromCursor("mother_death", pncDetailCursor42)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_mother_death_cause)).setText(getMotherDeathCause(getValueFromCursor("probable_cause", pncDetailCursor42)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_mother_death_date)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", pncDetailCursor42)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_place_of_death)).setText(getDeathPlaceMotherName(getValueFromCursor("place_of_death", pncDetailCursor42)));
                    ((TextView) rchPwServiceSecIV.findViewById(R.id.tv_42_remarks)).setText(getValueFromCursor("remaks", pncDetailCursor42));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /****************************Section V :Services Provide to Child Service***********************************/

            Cursor cursorService_child_1_1 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"1","1");
            // Infant 1, day 1. getInfantServiceInfo takes the infant number and then the day, both
            // as strings. The int passed to loadChildServiceViews must equal that day, so that the
            // _1 views are chosen.
            while (cursorService_child_1_1.moveToNext()){
                // Any row reveals the wrapper. Later days for the same infant set it to VISIBLE
                // again, which changes nothing further.
                ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService1,cursorService_child_1_1,1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Infant 2, day 1, written into rchPwInfantService2. Each block pairs one wrapper with
            // its matching service view.
            Cursor cursorService_child_2_1 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"2","1");
            while (cursorService_child_2_1.moveToNext()){
                ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService2,cursorService_child_2_1,1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Infant 3, day 1, written into rchPwInfantService3.
            Cursor cursorService_child_3_1 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"3","1");
            while (cursorService_child_3_1.moveToNext()){
                ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService3,cursorService_child_3_1,1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Infant 4, day 1, written into rchPwInfantService4.
            Cursor cursorService_child_4_1 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"4","1");
            while (cursorService_child_4_1.moveToNext()){
                ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService4,cursorService_child_4_1,1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Day 3 for infants 1 to 4 follows. Each block passes "3" to the query and 3 to the
            // loader, so the two must be changed together.
            Cursor cursorService_child_1_3 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"1","3");
            while (cursorService_child_1_3.moveToNext()){
                ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService1,cursorService_child_1_3,3);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_2_3 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"2","3");
            while (cursorService_child_2_3.moveToNext()){
                ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService2,cursorService_child_2_3,3);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_3_3 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"3","3");
            while (cursorService_child_3_3.moveToNext()){
                ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService3,cursorService_child_3_3,3);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_4_3 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"4","3");
            while (cursorService_child_4_3.moveToNext()){
                ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService4,cursorService_child_4_3,3);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Day 7 for infants 1 to 4. A mismatch between the day string and the int would write
            // one day's row into another day's views.
            Cursor cursorService_child_1_7 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"1","7");
            while (cursorService_child_1_7.moveToNext()){
                ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService1,cursorService_child_1_7,7);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_2_7 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"2","7");
            while (cursorService_child_2_7.moveToNext()){
                ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService2,cursorService_child_2_7,7);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_3_7 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"3","7");
            while (cursorService_child_3_7.moveToNext()){
                ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService3,cursorService_child_3_7,7);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_4_7 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"4","7");
            while (cursorService_child_4_7.moveToNext()){
                ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService4,cursorService_child_4_7,7);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Day 14 for infants 1 to 4, written into the _14 views of each infant's section.
            Cursor cursorService_child_1_14 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"1","14");
            while (cursorService_child_1_14.moveToNext()){
                ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService1,cursorService_child_1_14,14);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_2_14 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"2","14");
            while (cursorService_child_2_14.moveToNext()){
                ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService2,cursorService_child_2_14,14);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_3_14 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"3","14");
            while (cursorService_child_3_14.moveToNext()){
                ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService3,cursorService_child_3_14,14);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            Cursor cursorService_child_4_14 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"4","14");
            while (cursorService_child_4_14.moveToNext()){
                ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService4,cursorService_child_4_14,14);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Day 21 for infants 1 to 4, written into the _21 views.
            Cursor cursorService_child_1_21 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"1","21");
            while (cursorService_child_1_21.moveToNext()){
                ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService1,cursorService_child_1_21,21);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            Cursor cursorService_child_2_21 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"2","21");
            while (cursorService_child_2_21.moveToNext()){
                ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService2,cursorService_child_2_21,21);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_3_21 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"3","21");
            while (cursorService_child_3_21.moveToNext()){
                ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService3,cursorService_child_3_21,21);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_4_21 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"4","21");
            while (cursorService_child_4_21.moveToNext()){
                ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService4,cursorService_child_4_21,21);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Day 28 for infants 1 to 4, written into the _28 views.
            Cursor cursorService_child_1_28 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"1","28");
            while (cursorService_child_1_28.moveToNext()){
                ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService1,cursorService_child_1_28,28);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_2_28 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"2","28");
            while (cursorService_child_2_28.moveToNext()){
                ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService2,cursorService_child_2_28,28);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_3_28 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"3","28");
            while (cursorService_child_3_28.moveToNext()){
                ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService3,cursorService_child_3_28,28);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_4_28 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"4","28");
            while (cursorService_child_4_28.moveToNext()){
                ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService4,cursorService_child_4_28,28);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Day 42 for infants 1 to 4, written into the _42 views.
            Cursor cursorService_child_1_42 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"1","42");
            while (cursorService_child_1_42.moveToNext()){
                ll_rch_pw_infant_child_service_1.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService1,cursorService_child_1_42,42);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_2_42 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"2","42");
            while (cursorService_child_2_42.moveToNext()){
                ll_rch_pw_infant_child_service_2.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService2,cursorService_child_2_42,42);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            Cursor cursorService_child_3_42 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"3","42");
            while (cursorService_child_3_42.moveToNext()){
                ll_rch_pw_infant_child_service_3.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService3,cursorService_child_3_42,42);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Infant 4, day 42, is the last query made for this row before the cursors are closed.
            Cursor cursorService_child_4_42 = myDb.getInfantServiceInfo(getValueFromCursor("mobile_id", pw_info),"4","42");
            while (cursorService_child_4_42.moveToNext()){
                ll_rch_pw_infant_child_service_4.setVisibility(View.VISIBLE);
                try{
                    loadChildServiceViews(rchPwInfantService4,cursorService_child_4_42,42);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // All linked cursors from this row are closed together once every section is filled. A
            // cursor added above must also be added to this call, or it stays open.
            closeCursors(ec_profile, pregInfo, religionCursor, deliveryInfo,
                    ancFirstCursor, ancSecondCursor, ancThirdCursor, ancForthCursor,
                    infantDetailCursor, infantDetailCursor1, infantDetailCursor2, infantDetailCursor3,
                    pncDetailCursor, pncDetailCursor3, pncDetailCursor7, pncDetailCursor14,
                    pncDetailCursor21, pncDetailCursor28, pncDetailCursor42,
                    cursorService_child_1_1, cursorService_child_2_1, cursorService_child_3_1, cursorService_child_4_1,
                    cursorService_child_1_3, cursorService_child_2_3, cursorService_child_3_3, cursorService_child_4_3,
                    cursorService_child_1_7, cursorService_child_2_7, cursorService_child_3_7, cursorService_child_4_7,
                    cursorService_child_1_14, cursorService_child_2_14, cursorService_child_3_14, cursorService_child_4_14,
                    cursorService_child_1_21, cursorService_child_2_21, cursorService_child_3_21, cursorService_child_4_21,
                    cursorService_child_1_28, cursorService_child_2_28, cursorService_child_3_28, cursorService_child_4_28,
                    cursorService_child_1_42, cursorService_child_2_42, cursorService_child_3_42, cursorService_child_4_42);
        }
        // The main cursor is closed only after the loop, because moveToNext reads from it until
        // then.
        pw_info.close();
    }

    /**
     * Fills one infant's service fields for a single visit day. visitDay picks the id suffix: 1,
     * 3, 7, 14, 21, 28 or 42. Any other value matches no case and writes nothing. Every case reads
     * the same columns and differs only in the views it targets. For example, visitDay 7 writes
     * weight_infant into tv_baby_weight_of_infant_7 inside childServiceInfo.
     */
    private void loadChildServiceViews(View childServiceInfo,Cursor cursorService,int visitDay){
        // isNA9 is the referral place suffix shared by every case. Each case resets it to empty
        // before testing place_name.
        String isNA9;

        // The switch is on the int argument. Callers pass it alongside the matching day string
        // they gave the query.
        switch (visitDay){
            // Day 1. Danger signs go through getDangerSignChild, infant death through
            // getDeathType, cause through getInfantDeathCause and place through
            // getDeathPlaceChildName. The referral field is the getFacilityName label plus "," and
            // place_name unless that is "NA".
            case 1:
                try {
                    isNA9 = "";
                    if (!getValueFromCursor("place_name", cursorService).equalsIgnoreCase("NA")) {
                        isNA9 = "," + getValueFromCursor("place_name", cursorService);
                    }

                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_danger_signs_1)).setText(getDangerSignChild(getValueFromCursor("danger_sign", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_weight_of_infant_1)).setText(getValueFromCursor("weight_infant", cursorService));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_referral_place_1)).setText(getFacilityName(getValueFromCursor("referral_facility", cursorService)) + isNA9);
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_1)).setText(getDeathType(getValueFromCursor("infant_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_cause_1)).setText(getInfantDeathCause(getValueFromCursor("probable_cause", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_date_1)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_place_1)).setText(getDeathPlaceChildName(getValueFromCursor("place_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_remarks_1)).setText(getValueFromCursor("remarks", cursorService));



                } catch (Exception e) {
                    // Logged. The method then reaches break, and other days and infants are
                    // unaffected.
                    e.printStackTrace();
                }

                // Without break, case 1 would fall through and also write this row into the day-3
                // views.
                break;
            // Day 3 writes the same columns into the _3 views.
            case 3:
                try {
                    isNA9 = "";
                    if (!getValueFromCursor("place_name", cursorService).equalsIgnoreCase("NA")) {
                        isNA9 = "," + getValueFromCursor("place_name", cursorService);
                    }

                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_danger_signs_3)).setText(getDangerSignChild(getValueFromCursor("danger_sign", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_weight_of_infant_3)).setText(getValueFromCursor("weight_infant", cursorService));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_referral_place_3)).setText(getFacilityName(getValueFromCursor("referral_facility", cursorService)) + isNA9);
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_3)).setText(getDeathType(getValueFromCursor("infant_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_cause_3)).setText(getInfantDeathCause(getValueFromCursor("probable_cause", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_date_3)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_place_3)).setText(getDeathPlaceChildName(getValueFromCursor("place_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_remarks_3)).setText(getValueFromCursor("remarks", cursorService));



                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Day 7 writes the same columns into the _7 views.
            case 7:
                try {
                    isNA9 = "";
                    if (!getValueFromCursor("place_name", cursorService).equalsIgnoreCase("NA")) {
                        isNA9 = "," + getValueFromCursor("place_name", cursorService);
                    }

                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_danger_signs_7)).setText(getDangerSignChild(getValueFromCursor("danger_sign", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_weight_of_infant_7)).setText(getValueFromCursor("weight_infant", cursorService));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_referral_place_7)).setText(getFacilityName(getValueFromCursor("referral_facility", cursorService)) + isNA9);
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_7)).setText(getDeathType(getValueFromCursor("infant_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_cause_7)).setText(getInfantDeathCause(getValueFromCursor("probable_cause", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_date_7)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_place_7)).setText(getDeathPlaceChildName(getValueFromCursor("place_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_remarks_7)).setText(getValueFromCursor("remarks", cursorService));



                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Day 14 writes the same columns into the _14 views.
            case 14:
                try {
                    isNA9 = "";
                    if (!getValueFromCursor("place_name", cursorService).equalsIgnoreCase("NA")) {
                        isNA9 = "," + getValueFromCursor("place_name", cursorService);
                    }

                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_danger_signs_14)).setText(getDangerSignChild(getValueFromCursor("danger_sign", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_weight_of_infant_14)).setText(getValueFromCursor("weight_infant", cursorService));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_referral_place_14)).setText(getFacilityName(getValueFromCursor("referral_facility", cursorService)) + isNA9);
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_14)).setText(getDeathType(getValueFromCursor("infant_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_cause_14)).setText(getInfantDeathCause(getValueFromCursor("probable_cause", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_date_14)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_place_14)).setText(getDeathPlaceChildName(getValueFromCursor("place_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_remarks_14)).setText(getValueFromCursor("remarks", cursorService));



                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Day 21 writes the same columns into the _21 views.
            case 21:
                try {
                    isNA9 = "";
                    if (!getValueFromCursor("place_name", cursorService).equalsIgnoreCase("NA")) {
                        isNA9 = "," + getValueFromCursor("place_name", cursorService);
                    }

                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_danger_signs_21)).setText(getDangerSignChild(getValueFromCursor("danger_sign", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_weight_of_infant_21)).setText(getValueFromCursor("weight_infant", cursorService));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_referral_place_21)).setText(getFacilityName(getValueFromCursor("referral_facility", cursorService)) + isNA9);
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_21)).setText(getDeathType(getValueFromCursor("infant_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_cause_21)).setText(getInfantDeathCause(getValueFromCursor("probable_cause", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_date_21)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_place_21)).setText(getDeathPlaceChildName(getValueFromCursor("place_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_remarks_21)).setText(getValueFromCursor("remarks", cursorService));



                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Day 28 writes the same columns into the _28 views.
            case 28:
                try {
                    isNA9 = "";
                    if (!getValueFromCursor("place_name", cursorService).equalsIgnoreCase("NA")) {
                        isNA9 = "," + getValueFromCursor("place_name", cursorService);
                    }

                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_danger_signs_28)).setText(getDangerSignChild(getValueFromCursor("danger_sign", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_weight_of_infant_28)).setText(getValueFromCursor("weight_infant", cursorService));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_referral_place_28)).setText(getFacilityName(getValueFromCursor("referral_facility", cursorService)) + isNA9);
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_28)).setText(getDeathType(getValueFromCursor("infant_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_cause_28)).setText(getInfantDeathCause(getValueFromCursor("probable_cause", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_date_28)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_place_28)).setText(getDeathPlaceChildName(getValueFromCursor("place_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_remarks_28)).setText(getValueFromCursor("remarks", cursorService));



                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Day 42 writes the same columns into the _42 views. This is the last case.
            case 42:
                try {
                    isNA9 = "";
                    if (!getValueFromCursor("place_name", cursorService).equalsIgnoreCase("NA")) {
                        isNA9 = "," + getValueFromCursor("place_name", cursorService);
                    }

                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_danger_signs_42)).setText(getDangerSignChild(getValueFromCursor("danger_sign", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_weight_of_infant_42)).setText(getValueFromCursor("weight_infant", cursorService));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_indicate_referral_place_42)).setText(getFacilityName(getValueFromCursor("referral_facility", cursorService)) + isNA9);
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_42)).setText(getDeathType(getValueFromCursor("infant_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_cause_42)).setText(getInfantDeathCause(getValueFromCursor("probable_cause", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_date_42)).setText(DBAdapter.strtodate(getValueFromCursor("date_of_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_infant_death_place_42)).setText(getDeathPlaceChildName(getValueFromCursor("place_death", cursorService)));
                    ((TextView) childServiceInfo.findViewById(R.id.tv_baby_remarks_42)).setText(getValueFromCursor("remarks", cursorService));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Fills one infant's birth details from the cursor's current row into childInfo. Every
     * included section reuses the tv_baby1_* ids, so lookups must go through childInfo. Searching
     * the whole activity could not tell the four infant sections apart.
     */
    private void loadChildInfoViews( View childInfo,Cursor cursor){
        // breast_feeding shows "Yes" only for "true" in any case, and "No" otherwise. The opv0,
        // hepb0, bcg and vitk dates go through DBAdapter.strtodate like the other dates. Term,
        // sex, cry, and defect codes use their own label helpers.
        try {
            ((TextView) childInfo.findViewById(R.id.tv_baby1_term_type)).setText(getInfantTerm(getValueFromCursor("infant_term", cursor)));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_preterm_corticosteriods)).setText(getValueFromCursor("corticosteroid", cursor));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_sex)).setText(getChildSex(getValueFromCursor("sex", cursor)));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_cried_immediate)).setText(getBabyCriedstatus(getValueFromCursor("baby_cried", cursor)));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_refer_to_higher)).setText(getValueFromCursor("higher_facility", cursor));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_defect)).setText(getInfantDefectSeen(getValueFromCursor("birth_defect", cursor)));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_weight)).setText(getValueFromCursor("weight", cursor));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_breast_feading)).setText(getValueFromCursor("breast_feeding", cursor).equalsIgnoreCase("true") ? "Yes" : "No");
            ((TextView) childInfo.findViewById(R.id.tv_baby1_opv_date)).setText(DBAdapter.strtodate(getValueFromCursor("opv0", cursor)));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_hep_b_dose)).setText(DBAdapter.strtodate(getValueFromCursor("hepb0", cursor)));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_bcg_date)).setText(DBAdapter.strtodate(getValueFromCursor("bcg", cursor)));
            ((TextView) childInfo.findViewById(R.id.tv_baby1_vit_k_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitk", cursor)));
        } catch (Exception e) {
            // A failure skips this infant's remaining fields. The caller then goes on to the next
            // infant.
            e.printStackTrace();
        }
    }

    /**
     * Overrides the base hook with an empty body. This screen loads its data through
     * loadInfotoViews, which onCreation calls.
     */
    @Override
    protected void loadInfoViews(String parameter_id) {
    }
}
