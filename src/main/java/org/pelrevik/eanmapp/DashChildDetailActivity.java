/*
 * Shows one child's record on a read-only detail screen. onCreation inflates the layout, paints
 * the internet indicator from a one-time connectivity check, reads the child id from the launching
 * intent and hands it to loadInfoViews. That method walks the child profile cursor. For each
 * profile row it queries birth registration, tracking and medical rows by that row's local id and
 * infant number. Every value is written straight into the layout's text views, so later writes
 * replace earlier ones. The back and home handlers leave the screen.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * The overridden hooks and helpers such as getValueFromCursor, closeCursors, getChildSex and
 * adjustToCenter are inherited rather than defined here; this class only fills and leaves a single
 * child's detail view.
 */
public class DashChildDetailActivity extends SuperActivity {

    int pageNo;
    int size;
    HorizontalScrollView hs_layout;
    LinearLayout ll_left_pages;
    /**
     * Static, so the value is shared by every instance of this screen and reflects only the check
     * made in the latest onCreation; nothing in this class refreshes it when connectivity changes
     * later.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    String child_tracking = "childTracking";
    String lbw = "lbw";
    /**
     * View id of a button to center in hs_layout once the window gains focus; zero means there is
     * none to center.
     */
    int indexVal;


    DBAdapter myDb;
    /**
     * Key of the child being shown, taken from the "childID" extra; it stays null when the intent
     * carries no extras and is then passed to the profile query as is.
     */
    String str_child_id;
    LinearLayout ll_pages;
    String type;

    @Override
    protected void onCreation() {
        // Android requires window features to be requested before setContentView and throws if the
        // order is reversed, so these two calls must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rch_child_detail);
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Connectivity is sampled once here; the toggle shows btn_internet2 when connected and
        // btn_internet1 otherwise, and nothing below updates it afterwards.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        TextView heading = (TextView) findViewById(R.id.tvheading);
        heading.setText(getResources().getString(R.string.child_det));

        // getExtras returns null when the launching intent has no extras, so the guard avoids a
        // NullPointerException and leaves the child id null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            str_child_id = extras.getString("childID");
        }
        // Runs after setContentView, so every findViewById inside loadInfoViews finds its view in
        // the inflated layout.
        loadInfoViews(str_child_id);
    }

    /**
     * Left with an empty body: a call with a child id and position changes nothing on this screen.
     */
    @Override
    protected void loadInfotoViews(String childID, int posi) {

    }

    /**
     * Fills every detail field for the child whose key is textViewValue. Any exception from the
     * queries or view lookups is caught and printed, leaving whatever fields were already written
     * on screen. The finally block hands all five cursors to closeCursors whether the method
     * completes or not.
     */
    @Override
    protected void loadInfoViews(String textViewValue) {
        // Declared null outside the try so the finally block can reach whichever of them were
        // opened before a failure; a cursor still null means its query never ran.
        Cursor valCursor = null, valCursor2 = null, birthValCursor = null, childTrackingCursor = null, childCursor = null;
        try {
            // The adapter is kept in myDb for the lookups inside the loop, such as
            // getMobileNameUseCode turning a stored code into a display name.
            myDb = DBAdapter.getInstance(this);

            valCursor = myDb.getChildProfile(textViewValue);
            valCursor2 = myDb.getAllChildList();
            // One pass per profile row. If several rows match the key, each pass rewrites the same
            // views and the last row's values remain. With no rows nothing is filled and the
            // layout's defaults stay.
            while (valCursor.moveToNext()) {

                // _id and infant_no from this row key the three follow-up queries below, so they
                // are read before any view is written.
                String local_child_id = valCursor.getString(valCursor.getColumnIndex("_id"));
                String str_infant_no = valCursor.getString(valCursor.getColumnIndex("infant_no"));
                String mcts_no = valCursor.getString(valCursor.getColumnIndex("mcts_id"));
                ((TextView) findViewById(R.id.tv_sno)).setText(textViewValue);
                ((TextView) findViewById(R.id.tv_rch_id)).setText(getValueFromCursor("crch_id", valCursor));
                ((TextView) findViewById(R.id.tv_child_weight_at_birth)).setText(getValueFromCursor("cweight", valCursor));
                ((TextView) findViewById(R.id.tv_child_name)).setText(getValueFromCursor("cname", valCursor));
                ((TextView) findViewById(R.id.tv_child_mother_name)).setText(getValueFromCursor("name", valCursor));
                ((TextView) findViewById(R.id.tv_mobile_no)).setText(getValueFromCursor("mobile", valCursor));

                ((TextView) findViewById(R.id.tv_child_sex)).setText(getChildSex(getValueFromCursor("csex", valCursor)));
                ((TextView) findViewById(R.id.tv_child_father_name)).setText(getValueFromCursor("hname", valCursor));
                ((TextView) findViewById(R.id.tv_whose_mobile_no)).setText(myDb.getMobileNameUseCode(getValueFromCursor("whose_mobile", valCursor)));
                ((TextView) findViewById(R.id.tv_mother_rch_id)).setText(getValueFromCursor("mcts_id", valCursor));

                ((TextView) findViewById(R.id.tv_child_dob)).setText(DBAdapter.strtodate(getValueFromCursor("dob", valCursor)));
                ((TextView) findViewById(R.id.tv_child_weight_at_birth)).setText(getValueFromCursor("cweight", valCursor));
                ((TextView) findViewById(R.id.tv_bcg)).setText(DBAdapter.strtodate(getValueFromCursor("bcg0", valCursor)));
                ((TextView) findViewById(R.id.tv_hep_b)).setText(DBAdapter.strtodate(getValueFromCursor("hepb0", valCursor)));
                ((TextView) findViewById(R.id.tv_opv_0)).setText(DBAdapter.strtodate(getValueFromCursor("opv0", valCursor)));
                ((TextView) findViewById(R.id.tv_vitamin_k)).setText(DBAdapter.strtodate(getValueFromCursor("vitk", valCursor)));
                ((TextView) findViewById(R.id.tv_opv_1)).setText(DBAdapter.strtodate(getValueFromCursor("opv1", valCursor)));
                ((TextView) findViewById(R.id.tv_dpt_1)).setText(DBAdapter.strtodate(getValueFromCursor("dpt1", valCursor)));
                ((TextView) findViewById(R.id.tv_hep_b_1)).setText(DBAdapter.strtodate(getValueFromCursor("hepb1", valCursor)));
                ((TextView) findViewById(R.id.tv_pent_1)).setText(DBAdapter.strtodate(getValueFromCursor("pentavelent1", valCursor)));
                ((TextView) findViewById(R.id.tv_opv_2)).setText(DBAdapter.strtodate(getValueFromCursor("opv2", valCursor)));

                ((TextView) findViewById(R.id.tv_dpt_2)).setText(DBAdapter.strtodate(getValueFromCursor("dpt2", valCursor)));
                ((TextView) findViewById(R.id.tv_hep_b_2)).setText(DBAdapter.strtodate(getValueFromCursor("hepb2", valCursor)));
                ((TextView) findViewById(R.id.tv_pent_2)).setText(DBAdapter.strtodate(getValueFromCursor("pentavalent2", valCursor)));
                ((TextView) findViewById(R.id.tv_opv_3)).setText(DBAdapter.strtodate(getValueFromCursor("opv3", valCursor)));
                ((TextView) findViewById(R.id.tv_dpt_3)).setText(DBAdapter.strtodate(getValueFromCursor("dpt3", valCursor)));
                ((TextView) findViewById(R.id.tv_hep_b_3)).setText(DBAdapter.strtodate(getValueFromCursor("hepb3", valCursor)));
                ((TextView) findViewById(R.id.tv_pent_3)).setText(DBAdapter.strtodate(getValueFromCursor("pentavalent3", valCursor)));

                 ((TextView) findViewById(R.id.tv_measles_1)).setText(DBAdapter.strtodate(getValueFromCursor("khasra", valCursor)));
                 ((TextView) findViewById(R.id.tv_vitamin_a_1st_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina", valCursor)));
                 ((TextView) findViewById(R.id.tv_je_1)).setText(DBAdapter.strtodate(getValueFromCursor("tt10", valCursor)));
                ((TextView) findViewById(R.id.tv_measles_2)).setText(DBAdapter.strtodate(getValueFromCursor("khasra2", valCursor)));
                ((TextView) findViewById(R.id.tv_vitamin_a_2nd_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina2", valCursor)));
                ((TextView) findViewById(R.id.tv_je_2)).setText(DBAdapter.strtodate(getValueFromCursor("tt16", valCursor)));
                ((TextView) findViewById(R.id.tv_opv_booster)).setText(DBAdapter.strtodate(getValueFromCursor("", valCursor)));
                ((TextView) findViewById(R.id.tv_immunized_within_12_months)).setText(getValueFromCursor("", valCursor));
                ((TextView) findViewById(R.id.tv_vitamin_a_3rd_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina3", valCursor)));
                ((TextView) findViewById(R.id.tv_vitamin_a_4th_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina4", valCursor)));
                ((TextView) findViewById(R.id.tv_vitamin_a_5th_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina5", valCursor)));
                ((TextView) findViewById(R.id.tv_vitamin_a_6th_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina6", valCursor)));
                ((TextView) findViewById(R.id.tv_vitamin_a_7th_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina7", valCursor)));
                ((TextView) findViewById(R.id.tv_vitamin_a_8th_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina8", valCursor)));
                ((TextView) findViewById(R.id.tv_vitamin_a_9th_dose)).setText(DBAdapter.strtodate(getValueFromCursor("vitamina9", valCursor)));
                ((TextView) findViewById(R.id.tv_date_of_reg)).setText(DBAdapter.strtodate(getValueFromCursor("reg_date", valCursor)));
                ((TextView) findViewById(R.id.tv_whose_mobile_no)).setText(myDb.getMobileNameUseCode(getValueFromCursor("whose_mobile", valCursor)));

                ((TextView) findViewById(R.id.tv_date_of_reg)).setText(DBAdapter.strtodate(getValueFromCursor("reg_date", valCursor)));

                // Birth registration values overwrite the whose-mobile and registration-date
                // fields set from the profile just above, so when a birth row exists its values
                // are the ones shown. Place of birth, address and caste come only from here,
                // decoded through getDeliveryPlace and getCaste.
                birthValCursor = myDb.getBithRegInfo(local_child_id);
                while (birthValCursor.moveToNext()) {
                    ((TextView) findViewById(R.id.tv_whose_mobile_no)).setText(myDb.getMobileNameUseCode(getValueFromCursor("whose_mobile", birthValCursor)));
                    ((TextView) findViewById(R.id.tv_child_place_of_birth)).setText(getDeliveryPlace(getValueFromCursor("birth_place", birthValCursor)));
                    ((TextView) findViewById(R.id.tv_date_of_reg)).setText(DBAdapter.strtodate(getValueFromCursor("reg_date", birthValCursor)));
                    ((TextView) findViewById(R.id.tv_address)).setText(getValueFromCursor("address", birthValCursor));
                    ((TextView) findViewById(R.id.tv_caste)).setText(getCaste(getValueFromCursor("caste", birthValCursor)));

                }
                // Closed inside the loop because the variable is reassigned on the next profile
                // row; only the latest cursor is still referenced when the finally block runs.
                birthValCursor.close();
                childTrackingCursor = myDb.getChildTrackingInfo(local_child_id, str_infant_no);
                // Tracking fields are plain overwrites. If several tracking rows come back, the
                // last row read decides what is shown, and a field that is empty in that row
                // blanks an earlier row's value.
                while (childTrackingCursor.moveToNext()) {

                    ((TextView) findViewById(R.id.tv_adverse_events)).setText(getValueFromCursor("aefi_result", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_non_serious_reason)).setText(getValueFromCursor("non_serious_reason", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_serious_reason)).setText(getValueFromCursor("serious_reason", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_vaccine_name)).setText(getValueFromCursor("vaccine_name", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_vaccine_batch)).setText(getValueFromCursor("vaccine_batch", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_vaccine_expiry)).setText(getValueFromCursor("vaccine_exp_date", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_vaccine_manfacturer)).setText(getValueFromCursor("vaccine_manu", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_probable_cause_of_death)).setText(getValueFromCursor("probable_cause", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_date_of_death)).setText(getValueFromCursor("death_of_death", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_place_of_death)).setText(getValueFromCursor("place_of_death", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_other_reason)).setText(getValueFromCursor("other_reason", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_reason_for_closure)).setText(getValueFromCursor("clouser_reason", childTrackingCursor));
                    ((TextView) findViewById(R.id.tv_remarks)).setText(getValueFromCursor("remarks", childTrackingCursor));

                }
                childTrackingCursor.close();

                childCursor = myDb.getChildMedicalInfo(local_child_id, str_infant_no);

                // Medical rows fill the feeding fields and remarks by overwrite. Each
                // visit-specific field instead picks its slot by whether its 9-12 month view is
                // still blank.
                while (childCursor.moveToNext()) {

                    ((TextView) findViewById(R.id.tv_only_breast_feeding_6_months)).setText(getValueFromCursor("breastfeeding", childCursor));
                    ((TextView) findViewById(R.id.tv_comp_feeding_after_6_months)).setText(getValueFromCursor("complentary_feeding", childCursor));
                    ((TextView) findViewById(R.id.tv_comp_feeding_age)).setText(getValueFromCursor("month_complentary_feeding", childCursor));

                    // The first visit fills the 9-12 month fields, a later one the 16-24 month fields
                    if (((TextView) findViewById(R.id.tv_date_of_visit_9_to_12)).getText().toString().trim().length() == 0) {
                        ((TextView) findViewById(R.id.tv_date_of_visit_9_to_12)).setText(DBAdapter.strtodate(getValueFromCursor("visit_date", childCursor)));
                    } else {
                        ((TextView) findViewById(R.id.tv_date_of_visit_16_to_24)).setText(DBAdapter.strtodate(getValueFromCursor("visit_date", childCursor)));
                    }
                    // Each of these checks looks only at its own view, so the slots can drift
                    // apart. If the first row leaves the diarrhoea view blank, the second row's
                    // diarrhoea lands in 9-12 while its visit date goes to 16-24. With rows A, B,
                    // C and all values present, 9-12 shows A and 16-24 shows C, since C overwrites
                    // B.
                    if (((TextView) findViewById(R.id.tv_diarrhoea_9_to_12)).getText().toString().trim().length() == 0) {
                        ((TextView) findViewById(R.id.tv_diarrhoea_9_to_12)).setText(getValueFromCursor("duarrhoea", childCursor));
                    } else {
                        ((TextView) findViewById(R.id.tv_diarrhoea_16_to_24)).setText(getValueFromCursor("duarrhoea", childCursor));
                    }
                    if (((TextView) findViewById(R.id.tv_pneumonia_9_to_12)).getText().toString().trim().length() == 0) {
                        ((TextView) findViewById(R.id.tv_pneumonia_9_to_12)).setText(getValueFromCursor("pneumonia", childCursor));
                    } else {
                        ((TextView) findViewById(R.id.tv_pneumonia_16_to_24)).setText(getValueFromCursor("pneumonia", childCursor));
                    }
                    if (((TextView) findViewById(R.id.tv_weight_of_child_9_to_12)).getText().toString().trim().length() == 0) {
                        ((TextView) findViewById(R.id.tv_weight_of_child_9_to_12)).setText(getValueFromCursor("child_weight", childCursor));
                    } else {
                        ((TextView) findViewById(R.id.tv_weight_of_child_16_to_24)).setText(getValueFromCursor("child_weight", childCursor));
                    }
                    if (((TextView) findViewById(R.id.tv_ors_9_to_12)).getText().toString().trim().length() == 0) {
                        ((TextView) findViewById(R.id.tv_ors_9_to_12)).setText(getValueFromCursor("ors_given", childCursor));
                    } else {
                        ((TextView) findViewById(R.id.tv_ors_16_to_24)).setText(getValueFromCursor("ors_given", childCursor));
                    }
                    if (((TextView) findViewById(R.id.tv_antibiotics_9_to_12)).getText().toString().trim().length() == 0) {
                        ((TextView) findViewById(R.id.tv_antibiotics_9_to_12)).setText(getValueFromCursor("antibiotic_given", childCursor));
                    } else {
                        ((TextView) findViewById(R.id.tv_antibiotics_16_to_24)).setText(getValueFromCursor("antibiotic_given", childCursor));
                    }
                    ((TextView) findViewById(R.id.tv_medical_remarks)).setText(getValueFromCursor("remarks", childCursor));
                }
                // Closed for the same reason as the birth cursor: the next profile row opens a new
                // one into this variable.
                childCursor.close();

            }
        } catch (Exception e) {

            // Failures are only logged; the user sees a partially filled screen with no message.
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike; valCursor2, opened on the full child list, is
            // released here together with the others.
            closeCursors(valCursor, valCursor2, birthValCursor, childTrackingCursor, childCursor);
        }
    }

    /**
     * Centers a remembered button in the horizontal scroll strip when the window gains focus, by
     * which point the views have been laid out. The guard avoids findViewById(0) and a null scroll
     * view. When either one is unset, nothing happens.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            if (indexVal != 0 && hs_layout != null) {
                Button tv = (Button) findViewById(indexVal);
                adjustToCenter(tv, hs_layout);
            }
        }
    }

    /**
     * Closes only this screen and returns to whichever activity launched it.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP brings an existing Home instance forward and finishes the
        // activities above it, this one included. The intent is delivered to that Home through
        // onNewIntent instead of creating a new Home. The finish_all extra travels with it for
        // Home to read.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

}
