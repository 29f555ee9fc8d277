/*
 * Shows one child's full record from the local database on a single screen and lets the user page
 * through the whole child list. onCreation reads the stored user id, sets up the header and the
 * connectivity indicator, and counts the child list. It passes that count to scrollViews from the
 * superclass, then loads the child named in the launching intent. A later page choice reaches
 * loadInfotoViews as a 1-based number, which is turned into a child id by indexing the same list
 * and handed to loadInfotoViewss. That method fills the views from the profile query, then, for
 * each profile row, from the birth registration, tracking and medical queries. All of these share
 * the DBAdapter in myDb, which onCreation must set before any page is loaded.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.pelrevik.control.MyTextView;

/**
 * Each child in getAllChildList is one page. The views are overwritten in place rather than
 * rebuilt, so the screen shows whatever the last loaded page wrote into them.
 */
public class ListChildDetailActivity extends SuperActivity {

    /**
     * Set in onCreation and fetched again on each page load. loadInfotoViews reads it before
     * loadInfotoViewss fetches it again, so it must not be used before onCreation has run.
     */
    DBAdapter myDb;
    /**
     * str_child_id is the childID extra and picks the first child shown. anm_id is the stored user
     * id shown in the header.
     */
    String str_child_id, anm_id;
    /**
     * position is the 0-based list index taken from the pageNo extra and only sets the first page
     * label. The field pageNo is fixed at 0 here and is what scrollViews receives.
     */
    int position, pageNo;
    String villageCode;
    String type;
    /**
     * Row count of getAllChildList taken at creation. It bounds the button ids reset on every load
     * and is passed to scrollViews.
     */
    int size;
    HorizontalScrollView hs_layout;
    LinearLayout ll_pages, ll_left_pages;
    /**
     * Static, so its value is shared by every instance of this class. It is refreshed only when
     * onCreation runs, so the indicator does not follow later connectivity changes.
     */
    static boolean radio_on;
    ToggleButton internet_status;

    @Override
    protected void onCreation() {
        // A window feature has to be requested before content is added, so this call must stay
        // ahead of setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rch_child_detail);
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The indicator shows btn_internet2 when a connection is reported and btn_internet1
        // otherwise.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }


        try {


            // If reading the preference throws, the stack trace is printed and anm_id keeps its
            // current value, so the header is still built.
            SharedPreferences prefs = getSharedPreferences(
                    "MyPrefs", MODE_PRIVATE);
            anm_id = prefs.getString("subid", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String version = AppUtils.getVersion(getApplicationContext());
        // The header joins the user id and the app version with a vertical bar that has a space on
        // each side.
        String anmLabel = anm_id + " | " + version;
        ((MyTextView) findViewById(R.id.anmIdTV)).setText(anmLabel);

        ((TextView) findViewById(R.id.tvheading)).setText(getResources().getString(R.string.lb_cda_ctr));

        // Without extras, str_child_id stays null and position stays 0, so the first label is "1".
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            str_child_id = bundle.getString("childID");
            // pageNo is reset to 0 on every creation, while the extra of the same name goes into
            // position. The two are used separately below.
            pageNo = 0;
            position = bundle.getInt("pageNo");
        }

        myDb = DBAdapter.getInstance(this);
        // The list is queried only for its size, and the cursor is closed right away.
        Cursor obj = myDb.getAllChildList();
        size = obj.getCount();
        obj.close();

        ll_pages = (LinearLayout) findViewById(R.id.ll_pages);
        ll_left_pages = (LinearLayout) findViewById(R.id.ll_left_pages);
        hs_layout = (HorizontalScrollView) findViewById(R.id.hs_layout);
        // scrollViews belongs to the superclass and receives the count, the page container, the
        // scroll view and pageNo.
        scrollViews(size, ll_pages, hs_layout, pageNo);

        // The label is 1-based. A pageNo extra of 4 gives position 4 and the label "5".
        String pageLabel = "" + (position + 1);
        loadInfotoViewss(str_child_id, size, pageLabel);
    }

    /**
     * Left empty; page loads on this screen go through loadInfotoViews instead.
     */
    @Override
    protected void loadInfoViews(String str_page_no) {
    }


    /**
     * Maps a 1-based page number to a child id by row position, then loads that child. For
     * example, "3" moves to row index 2 and takes that row's _id. The text must parse as an
     * integer, and the page must lie between 1 and the row count, or parseInt or the cursor read
     * throws. Paging depends on getAllChildList returning rows in the same order as when size was
     * counted.
     */
    @Override
    protected void loadInfotoViews(String str_page_no, int size) {

        Cursor obj = myDb.getAllChildList();

        int pageno = Integer.parseInt(str_page_no);

        obj.moveToPosition(pageno - 1);
        String childId = obj.getString(obj.getColumnIndex("_id"));
        obj.close();

        loadInfotoViewss(childId, size, "" + pageno);
    }

    /**
     * Loads the child whose _id is val into the detail views. Before that, the views with ids 0 to
     * size-1 get red text on a white background. Each of those ids must resolve to a Button in the
     * current layout, or the cast or the call fails.
     */
    protected void loadInfotoViewss(String val, int size, String str) {

        // Reset the style of every page button
        for (int i = 0; i < size; i++) {

            Button btn = (Button) findViewById(i);

            btn.setTextColor(Color.RED);
            btn.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        myDb = DBAdapter.getInstance(this);

        // Everything in the loop below runs once per profile row. Each nested cursor is closed
        // before the next row is read.
        Cursor childObj = myDb.getChildProfile(val);

        // Views other than the birth registration, tracking and medical fields are filled in place
        // and never cleared here. If a child has no profile row, the screen keeps whatever it
        // showed before. If there are several rows, the last one wins for each field.
        while (childObj.moveToNext()) {


            String ashaid = getValueFromCursor("asha_id", childObj);
            String ashanames = getAshaName(ashaid);

            // The ASHA block is hidden when the name is blank after trimming and shown otherwise.
            // The name text is still set either way.
            if (ashanames.trim().length() == 0) {
                ((LinearLayout) findViewById(R.id.ll_ashaInfo)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) findViewById(R.id.ll_ashaInfo)).setVisibility(View.VISIBLE);
            }
            ((TextView) findViewById(R.id.tv_child_asha_name)).setText(ashanames);
            // The _id and infant_no read from the profile row, not val, key the later queries. The
            // birth query uses only the id, while tracking and medical use both the id and the
            // infant number.
            String childId = childObj.getString(childObj.getColumnIndex("_id"));

            String infantno = childObj.getString(childObj.getColumnIndex("infant_no"));

            String crchid = getValueFromCursor("crch_id", childObj);
            ((TextView) findViewById(R.id.tv_rch_id)).setText(crchid);

            String date = getValueFromCursor("reg_date", childObj);
            ((TextView) findViewById(R.id.tv_date_of_reg)).setText(date);

            String child_name = getValueFromCursor("cname", childObj);
            ((TextView) findViewById(R.id.tv_child_name)).setText(child_name);

            String mother_name = getValueFromCursor("name", childObj);
            ((TextView) findViewById(R.id.tv_child_mother_name)).setText(mother_name);

            String mobileno = getValueFromCursor("mobile", childObj);
            ((TextView) findViewById(R.id.tv_mobile_no)).setText(mobileno);

            // Sex and whose-mobile are codes turned into text by getChildSex and
            // getWhoseMobileOfChild. Names, ids and the mobile number are shown as stored.
            String sex = getValueFromCursor("csex", childObj);
            ((TextView) findViewById(R.id.tv_child_sex)).setText(getChildSex(sex));


            String father_name = getValueFromCursor("hname", childObj);
            ((TextView) findViewById(R.id.tv_child_father_name)).setText(father_name);

            String whose_mobilecNo = getValueFromCursor("whose_mobile", childObj);
            ((TextView) findViewById(R.id.tv_whose_mobile_no)).setText(getWhoseMobileOfChild(whose_mobilecNo));

            String mother_rch_id = getValueFromCursor("mcts_id", childObj);
            ((TextView) findViewById(R.id.tv_mother_rch_id)).setText(mother_rch_id);


            // The birth date and the vaccine dates below pass through DBAdapter.strtodate before
            // they are shown.
            String dob = getValueFromCursor("dob", childObj);
            ((TextView) findViewById(R.id.tv_child_dob)).setText(DBAdapter.strtodate(dob));

            String bcg = getValueFromCursor("bcg0", childObj);
            ((TextView) findViewById(R.id.tv_bcg)).setText(DBAdapter.strtodate(bcg));


            String hep_b = getValueFromCursor("hepb0", childObj);
            ((TextView) findViewById(R.id.tv_hep_b)).setText(DBAdapter.strtodate(hep_b));

            String opv = getValueFromCursor("opv0", childObj);
            ((TextView) findViewById(R.id.tv_opv_0)).setText(DBAdapter.strtodate(opv));

            String vitamin_k = getValueFromCursor("vitk", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_k)).setText(DBAdapter.strtodate(vitamin_k));


            String opv_1 = getValueFromCursor("opv1", childObj);
            ((TextView) findViewById(R.id.tv_opv_1)).setText(DBAdapter.strtodate(opv_1));

            String dpt_1 = getValueFromCursor("dpt1", childObj);
            ((TextView) findViewById(R.id.tv_dpt_1)).setText(DBAdapter.strtodate(dpt_1));

            String hepb1 = getValueFromCursor("hepb1", childObj);
            ((TextView) findViewById(R.id.tv_hep_b_1)).setText(DBAdapter.strtodate(hepb1));

            String pentavalent_1 = getValueFromCursor("pentavelent1", childObj);
            ((TextView) findViewById(R.id.tv_pent_1)).setText(DBAdapter.strtodate(pentavalent_1));

            String opv_2 = getValueFromCursor("opv2", childObj);
            ((TextView) findViewById(R.id.tv_opv_2)).setText(DBAdapter.strtodate(opv_2));

            String dpt_2 = getValueFromCursor("dpt2", childObj);
            ((TextView) findViewById(R.id.tv_dpt_2)).setText(DBAdapter.strtodate(dpt_2));

            String hepb2 = getValueFromCursor("hepb2", childObj);
            ((TextView) findViewById(R.id.tv_hep_b_2)).setText(DBAdapter.strtodate(hepb2));

            String pentavalent_2 = getValueFromCursor("pentavalent2", childObj);
            ((TextView) findViewById(R.id.tv_pent_2)).setText(DBAdapter.strtodate(pentavalent_2));

            String opv_3 = getValueFromCursor("opv3", childObj);
            ((TextView) findViewById(R.id.tv_opv_3)).setText(DBAdapter.strtodate(opv_3));

            String dpt_3 = getValueFromCursor("dpt3", childObj);
            ((TextView) findViewById(R.id.tv_dpt_3)).setText(DBAdapter.strtodate(dpt_3));

            String hepb3 = getValueFromCursor("hepb3", childObj);
            ((TextView) findViewById(R.id.tv_hep_b_3)).setText(DBAdapter.strtodate(hepb3));

            String pentavalent_3 = getValueFromCursor("pentavalent3", childObj);
            ((TextView) findViewById(R.id.tv_pent_3)).setText(DBAdapter.strtodate(pentavalent_3));

            // Column names do not all match the views. The measles views read khasra and khasra2,
            // and the JE views read tt10 and tt16, so keep this mapping if the schema changes.
            String measles_1 = getValueFromCursor("khasra", childObj);
            ((TextView) findViewById(R.id.tv_measles_1)).setText(DBAdapter.strtodate(measles_1));

            String vitamin_a_1st_dose = getValueFromCursor("vitamina", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_1st_dose)).setText(DBAdapter.strtodate(vitamin_a_1st_dose));

            String je_1 = getValueFromCursor("tt10", childObj);
            ((TextView) findViewById(R.id.tv_je_1)).setText(DBAdapter.strtodate(je_1));

            String measles_2 = getValueFromCursor("khasra2", childObj);
            ((TextView) findViewById(R.id.tv_measles_2)).setText(DBAdapter.strtodate(measles_2));

            String vitamin_a_2nd_dose = getValueFromCursor("vitamina2", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_2nd_dose)).setText(DBAdapter.strtodate(vitamin_a_2nd_dose));

            String je_2 = getValueFromCursor("tt16", childObj);
            ((TextView) findViewById(R.id.tv_je_2)).setText(DBAdapter.strtodate(je_2));

            String opv_booster = getValueFromCursor("", childObj);
            ((TextView) findViewById(R.id.tv_opv_booster)).setText(DBAdapter.strtodate(opv_booster));

            String immunized_within_12_months = getValueFromCursor("", childObj);
            ((TextView) findViewById(R.id.tv_immunized_within_12_months)).setText(immunized_within_12_months);

            String vitamin_a_3rd_dose = getValueFromCursor("vitamina3", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_3rd_dose)).setText(DBAdapter.strtodate(vitamin_a_3rd_dose));

            String vitamin_a_4th_dose = getValueFromCursor("vitamina4", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_4th_dose)).setText(DBAdapter.strtodate(vitamin_a_4th_dose));

            String vitamin_a_5th_dose = getValueFromCursor("vitamina5", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_5th_dose)).setText(DBAdapter.strtodate(vitamin_a_5th_dose));

            String vitamin_a_6th_dose = getValueFromCursor("vitamina6", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_6th_dose)).setText(DBAdapter.strtodate(vitamin_a_6th_dose));

            String vitamin_a_7th_dose = getValueFromCursor("vitamina7", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_7th_dose)).setText(DBAdapter.strtodate(vitamin_a_7th_dose));

            String vitamin_a_8th_dose = getValueFromCursor("vitamina8", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_8th_dose)).setText(DBAdapter.strtodate(vitamin_a_8th_dose));

            String vitamin_a_9th_dose = getValueFromCursor("vitamina9", childObj);
            ((TextView) findViewById(R.id.tv_vitamin_a_9th_dose)).setText(DBAdapter.strtodate(vitamin_a_9th_dose));

            // The birth registration and tracking fields start blank for each child, so a child
            // without such rows shows none of the child before.
            int[] rowViews = {R.id.tv_sno, R.id.tv_child_place_of_birth, R.id.tv_religion,
                    R.id.tv_child_weight_at_birth, R.id.tv_child_aadhar, R.id.tv_child_place_name,
                    R.id.tv_address, R.id.tv_caste, R.id.tv_adverse_events, R.id.tv_non_serious_reason,
                    R.id.tv_serious_reason, R.id.tv_vaccine_name, R.id.tv_vaccine_batch,
                    R.id.tv_vaccine_expiry, R.id.tv_vaccine_manfacturer, R.id.tv_probable_cause_of_death,
                    R.id.tv_date_of_death, R.id.tv_place_of_death, R.id.tv_other_reason,
                    R.id.tv_reason_for_closure, R.id.tv_remarks};
            for (int id : rowViews) {
                ((TextView) findViewById(id)).setText("");
            }

            // This query can override two profile values. tv_whose_mobile_no and tv_date_of_reg
            // are not in the reset list above, so they keep the profile values when no birth row
            // exists and take the birth row's values when one does. With several birth rows, the
            // last row wins for each view.
            Cursor cbirthobj = myDb.getBithRegInfo(childId);

            while (cbirthobj.moveToNext()) {


                ((TextView) findViewById(R.id.tv_sno)).
                        setText(getValueFromCursor("sr_no", cbirthobj));

                String wmobileNo = getValueFromCursor("whose_mobile", cbirthobj);
                ((TextView) findViewById(R.id.tv_whose_mobile_no)).setText(getWhoseMobileOfChild(wmobileNo));

                String deliveyplace = getValueFromCursor("birth_place", cbirthobj);
                ((TextView) findViewById(R.id.tv_child_place_of_birth)).setText(getDeliveryPlace(deliveyplace));

                ((TextView) findViewById(R.id.tv_date_of_reg))
                        .setText(DBAdapter.strtodate(getValueFromCursor("reg_date", cbirthobj)));

                // When the religion lookup runs, the Name_en of its last row is shown, and the
                // lookup cursor is closed straight after.
                Cursor cursor = null;
                // A religion id of 0 skips the lookup, and tv_religion stays blank.
                if (cbirthobj.getInt(cbirthobj.getColumnIndex("religion")) != 0) {
                    cursor = myDb.getReligionName(cbirthobj.getInt(cbirthobj.getColumnIndex("religion")));
                }
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        ((TextView) findViewById(R.id.tv_religion))
                                .setText(cursor.getString(cursor.getColumnIndex("Name_en")));
                    }
                    cursor.close();
                }


                ((TextView) findViewById(R.id.tv_child_weight_at_birth))
                        .setText(getValueFromCursor("weight_birth", cbirthobj) + " Kg");

                ((TextView) findViewById(R.id.tv_child_aadhar))
                        .setText(getValueFromCursor("aadhar_no", cbirthobj));

                ((TextView) findViewById(R.id.tv_child_place_name))
                        .setText(getValueFromCursor("place_name", cbirthobj));

                ((TextView) findViewById(R.id.tv_address))
                        .setText(getValueFromCursor("address", cbirthobj));

                ((TextView) findViewById(R.id.tv_caste))
                        .setText(getCaste(getValueFromCursor("caste", cbirthobj)));
            }
            cbirthobj.close();

            // Tracking rows match on both the child id and the infant number. With several rows,
            // the last one fills each view, and the views reset above stay blank when there are
            // none.
            Cursor ctrackingobj = myDb.getChildTrackingInfo(childId, infantno);

            while (ctrackingobj.moveToNext()) {

                // Coded tracking values go through getAEFI, getAEFISeriousReason and getClosure
                // before display. The rest are shown as stored; the vaccine expiry and the date of
                // death do not pass through strtodate.
                String aefi1 = getValueFromCursor("aefi_result", ctrackingobj);
                ((TextView) findViewById(R.id.tv_adverse_events)).setText(getAEFI(aefi1));

                String non_serious_reason1 = getValueFromCursor("non_serious_reason", ctrackingobj);
                ((TextView) findViewById(R.id.tv_non_serious_reason)).setText(non_serious_reason1);

                String serious_reason1 = getValueFromCursor("serious_reason", ctrackingobj);
                ((TextView) findViewById(R.id.tv_serious_reason)).setText(getAEFISeriousReason(serious_reason1));

                String vaccine_name = getValueFromCursor("vaccine_name", ctrackingobj);
                ((TextView) findViewById(R.id.tv_vaccine_name)).setText(vaccine_name);

                String vaccine_batch = getValueFromCursor("vaccine_batch", ctrackingobj);
                ((TextView) findViewById(R.id.tv_vaccine_batch)).setText(vaccine_batch);

                String vaccine_expiry = getValueFromCursor("vaccine_exp_date", ctrackingobj);
                ((TextView) findViewById(R.id.tv_vaccine_expiry)).setText(vaccine_expiry);

                String vaccine_manufacturer = getValueFromCursor("vaccine_manu", ctrackingobj);
                ((TextView) findViewById(R.id.tv_vaccine_manfacturer)).setText(vaccine_manufacturer);

                String seriousdeath = getValueFromCursor("probable_cause", ctrackingobj);
                ((TextView) findViewById(R.id.tv_probable_cause_of_death)).setText(seriousdeath);

                String date_of_death = getValueFromCursor("death_of_death", ctrackingobj);
                ((TextView) findViewById(R.id.tv_date_of_death)).setText(date_of_death);

                String place_of_death = getValueFromCursor("place_of_death", ctrackingobj);
                ((TextView) findViewById(R.id.tv_place_of_death)).setText(place_of_death);

                String otherreason = getValueFromCursor("other_reason", ctrackingobj);
                ((TextView) findViewById(R.id.tv_other_reason)).setText(otherreason);

                String reasonclousur = getValueFromCursor("clouser_reason", ctrackingobj);
                ((TextView) findViewById(R.id.tv_reason_for_closure)).setText(getClosure(reasonclousur));

                String remarks = getValueFromCursor("remarks", ctrackingobj);
                ((TextView) findViewById(R.id.tv_remarks)).setText(remarks);

            }
            ctrackingobj.close();

            // The medical fields start blank for each child.
            int[] visitViews = {R.id.tv_only_breast_feeding_6_months, R.id.tv_comp_feeding_after_6_months,
                    R.id.tv_comp_feeding_age, R.id.tv_medical_remarks,
                    R.id.tv_date_of_visit_9_to_12, R.id.tv_date_of_visit_16_to_24,
                    R.id.tv_diarrhoea_9_to_12, R.id.tv_diarrhoea_16_to_24,
                    R.id.tv_pneumonia_9_to_12, R.id.tv_pneumonia_16_to_24,
                    R.id.tv_weight_of_child_9_to_12, R.id.tv_weight_of_child_16_to_24,
                    R.id.tv_ors_9_to_12, R.id.tv_ors_16_to_24,
                    R.id.tv_antibiotics_9_to_12, R.id.tv_antibiotics_16_to_24};
            for (int id : visitViews) {
                ((TextView) findViewById(id)).setText("");
            }


            // Medical rows also match on the child id and infant number. Each slot check below
            // looks only at its own 9-12 view, so the six pairs fill independently of one another.
            Cursor cmedicalobj = myDb.getChildMedicalInfo(childId, infantno);
            while (cmedicalobj.moveToNext()) {

                String breastfeeding6months = getValueFromCursor("breastfeeding", cmedicalobj);
                ((TextView) findViewById(R.id.tv_only_breast_feeding_6_months)).setText(breastfeeding6months);

                String complementary_feeding_aften_6_months = getValueFromCursor("complentary_feeding", cmedicalobj);
                ((TextView) findViewById(R.id.tv_comp_feeding_after_6_months)).setText(complementary_feeding_aften_6_months);

                String month_complentary_feeding = getValueFromCursor("month_complentary_feeding", cmedicalobj);
                ((TextView) findViewById(R.id.tv_comp_feeding_age)).setText(month_complentary_feeding);

                // The first visit fills the 9-12 month fields, later visits the 16-24 month fields
                if (((TextView) findViewById(R.id.tv_date_of_visit_9_to_12)).
                        getText().toString().trim().length() == 0) {
                    ((TextView) findViewById(R.id.tv_date_of_visit_9_to_12)).
                            setText(DBAdapter.strtodate(getValueFromCursor("visit_date", cmedicalobj)));
                } else {
                    ((TextView) findViewById(R.id.tv_date_of_visit_16_to_24)).
                            setText(DBAdapter.strtodate(getValueFromCursor("visit_date", cmedicalobj)));
                }
                // Example: if the first visit's duarrhoea value is blank and the second visit's is
                // Yes, then Yes lands in the 9-12 diarrhoea view, while the second visit's date
                // goes to the 16-24 date view. The check trims, so a value of only spaces also
                // counts as blank.
                if (((TextView) findViewById(R.id.tv_diarrhoea_9_to_12)).
                        getText().toString().trim().length() == 0) {
                    ((TextView) findViewById(R.id.tv_diarrhoea_9_to_12)).
                            setText(getValueFromCursor("duarrhoea", cmedicalobj));
                } else {
                    ((TextView) findViewById(R.id.tv_diarrhoea_16_to_24)).
                            setText(getValueFromCursor("duarrhoea", cmedicalobj));
                }
                if (((TextView) findViewById(R.id.tv_pneumonia_9_to_12)).
                        getText().toString().trim().length() == 0) {
                    ((TextView) findViewById(R.id.tv_pneumonia_9_to_12)).
                            setText(getValueFromCursor("pneumonia", cmedicalobj));
                } else {
                    ((TextView) findViewById(R.id.tv_pneumonia_16_to_24)).
                            setText(getValueFromCursor("pneumonia", cmedicalobj));
                }
                // With three visits whose values are all non-blank, the first visit fills the 9-12
                // view, the second fills the 16-24 view and the third overwrites the 16-24 view.
                // The third visit therefore replaces the second.
                if (((TextView) findViewById(R.id.tv_weight_of_child_9_to_12)).
                        getText().toString().trim().length() == 0) {
                    ((TextView) findViewById(R.id.tv_weight_of_child_9_to_12)).
                            setText(getValueFromCursor("child_weight", cmedicalobj));
                } else {
                    ((TextView) findViewById(R.id.tv_weight_of_child_16_to_24)).
                            setText(getValueFromCursor("child_weight", cmedicalobj));
                }
                if (((TextView) findViewById(R.id.tv_ors_9_to_12)).
                        getText().toString().trim().length() == 0) {
                    ((TextView) findViewById(R.id.tv_ors_9_to_12)).
                            setText(getValueFromCursor("ors_given", cmedicalobj));
                } else {
                    ((TextView) findViewById(R.id.tv_ors_16_to_24)).
                            setText(getValueFromCursor("ors_given", cmedicalobj));
                }
                if (((TextView) findViewById(R.id.tv_antibiotics_9_to_12)).
                        getText().toString().trim().length() == 0) {
                    ((TextView) findViewById(R.id.tv_antibiotics_9_to_12)).
                            setText(getValueFromCursor("antibiotic_given", cmedicalobj));
                } else {
                    ((TextView) findViewById(R.id.tv_antibiotics_16_to_24)).
                            setText(getValueFromCursor("antibiotic_given", cmedicalobj));
                }

                // Breastfeeding, complementary feeding and remarks are not split by age, so the
                // last medical row's values remain.
                String remarks = getValueFromCursor("remarks", cmedicalobj);
                ((TextView) findViewById(R.id.tv_medical_remarks)).setText(remarks);

            }
            cmedicalobj.close();

        }
        childObj.close();
    }


    @Override
    public void Pback(View v) {
        // Closes this screen, which returns the user to the activity below it on the back stack.
        finish();
    }

    @Override
    public void Phome(View v) {
        // The intent carries finish_all set to true. With CLEAR_TOP and SINGLE_TOP together, if a
        // Home instance is already in the task, every activity above it, this one included, is
        // finished. That instance then gets the intent through onNewIntent instead of being
        // recreated. If no Home instance is in the task, a new one starts and this screen stays
        // beneath it.
        Intent inte = new Intent(this.getApplicationContext(), Home.class);
        inte.putExtra("finish_all", true);
        inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(inte);
    }

}
