package org.pelrevik.eanmapp;

import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.Date;

/*
 * View wiring and the resume-time refresh of sync status counts and the last sync time.
 */
public class SyncAll extends ParentActivity implements View.OnClickListener {

    TextView totalInfor, remain, sent;
    private DBAdapter mydb;
    Button sync_last;

    Button updateBeneficiary, updateLocationMaster;

    SharedPreferences preferences;

    /**
     * Holds the text last shown in sync_last. It is empty until the first onResume replaces it.
     */
    String lastSync = "";
    TextView tv_ec_entered;
    TextView tv_ec_synced;
    TextView tv_ec_pending;
    TextView tv_ec_error;
    TextView tv_ec_tracking_entered;
    TextView tv_ec_tracking_synced;
    TextView tv_ec_tracking_pending;
    TextView tv_ec_tracking_error;
    TextView tv_pw_entered;
    TextView tv_pw_synced;
    TextView tv_pw_pending;
    TextView tv_pw_error;
    TextView tv_pw_medical_entered;
    TextView tv_pw_medical_synced;
    TextView tv_pw_medical_pending;
    TextView tv_pw_medical_error;
    TextView tv_anc_entered;
    TextView tv_anc_synced;
    TextView tv_anc_pending;
    TextView tv_anc_error;
    TextView tv_delivery_entered;
    TextView tv_delivery_synced;
    TextView tv_delivery_pending;
    TextView tv_delivery_error;
    TextView tv_mother_pnc_entered;
    TextView tv_mother_pnc_synced;
    TextView tv_mother_pnc_pending;
    TextView tv_mother_pnc_error;
    TextView tv_infant_entered;
    TextView tv_infant_synced;
    TextView tv_infant_pending;
    TextView tv_infant_error;
    TextView tv_infant_pnc_entered;
    TextView tv_infant_pnc_synced;
    TextView tv_infant_pnc_pending;
    TextView tv_infant_pnc_error;
    TextView tv_child_registration_entered;
    TextView tv_child_registration_synced;
    TextView tv_child_registration_pending;
    TextView tv_child_registration_error;
    TextView tv_child_tracking_entered;
    TextView tv_child_tracking_synced;
    TextView tv_child_tracking_pending;
    TextView tv_child_tracking_error;
    TextView tv_child_medical_entered;
    TextView tv_child_medical_synced;
    TextView tv_child_medical_pending;
    TextView tv_child_medical_error;
    TextView tv_abha_entered;
    TextView tv_abha_synced;
    TextView tv_abha_pending;
    TextView tv_abha_error;
    /**
     * One layout per record section. There is no layout field for the abha counts, unlike the
     * other sections.
     */
    LinearLayout linearLayout_ec_registration;
    LinearLayout linearLayout_ec_tracking;
    LinearLayout linearLayout_pw;
    LinearLayout linearLayout_pw_medical;
    LinearLayout linearLayout_anc;
    LinearLayout linearLayout_delivery;
    LinearLayout linearLayout_mother_pnc;
    LinearLayout linearLayout_infant_detail;
    LinearLayout linearLayout_infant_pnc;
    LinearLayout linearLayout_child_registration;
    LinearLayout linearLayout_child_tracking;
    LinearLayout linearLayout_child_medical;

    /**
     * Looks up every per-section count cell and section layout, then routes their clicks, and the
     * two update buttons' clicks, to this activity's onClick. The content view must already hold
     * all these ids. findViewById returns null for a missing id, and the following
     * setOnClickListener call then throws NullPointerException.
     */
    private void initViews() {
        tv_ec_entered = (TextView) findViewById(R.id.tv_ec_entered);
        tv_ec_synced = (TextView) findViewById(R.id.tv_ec_synced);
        tv_ec_pending = (TextView) findViewById(R.id.tv_ec_pending);
        tv_ec_error = (TextView) findViewById(R.id.tv_ec_error);
        tv_ec_tracking_entered = (TextView) findViewById(R.id.tv_ec_tracking_entered);
        tv_ec_tracking_synced = (TextView) findViewById(R.id.tv_ec_tracking_synced);
        tv_ec_tracking_pending = (TextView) findViewById(R.id.tv_ec_tracking_pending);
        tv_ec_tracking_error = (TextView) findViewById(R.id.tv_ec_tracking_error);
        tv_pw_entered = (TextView) findViewById(R.id.tv_pw_entered);
        tv_pw_synced = (TextView) findViewById(R.id.tv_pw_synced);
        tv_pw_pending = (TextView) findViewById(R.id.tv_pw_pending);
        tv_pw_error = (TextView) findViewById(R.id.tv_pw_error);
        tv_pw_medical_entered = (TextView) findViewById(R.id.tv_pw_medical_entered);
        tv_pw_medical_synced = (TextView) findViewById(R.id.tv_pw_medical_synced);
        tv_pw_medical_pending = (TextView) findViewById(R.id.tv_pw_medical_pending);
        tv_pw_medical_error = (TextView) findViewById(R.id.tv_pw_medical_error);
        tv_anc_entered = (TextView) findViewById(R.id.tv_anc_entered);
        tv_anc_synced = (TextView) findViewById(R.id.tv_anc_synced);
        tv_anc_pending = (TextView) findViewById(R.id.tv_anc_pending);
        tv_anc_error = (TextView) findViewById(R.id.tv_anc_error);
        tv_delivery_entered = (TextView) findViewById(R.id.tv_delivery_entered);
        tv_delivery_synced = (TextView) findViewById(R.id.tv_delivery_synced);
        tv_delivery_pending = (TextView) findViewById(R.id.tv_delivery_pending);
        tv_delivery_error = (TextView) findViewById(R.id.tv_delivery_error);
        tv_mother_pnc_entered = (TextView) findViewById(R.id.tv_mother_pnc_entered);
        tv_mother_pnc_synced = (TextView) findViewById(R.id.tv_mother_pnc_synced);
        tv_mother_pnc_pending = (TextView) findViewById(R.id.tv_mother_pnc_pending);
        tv_mother_pnc_error = (TextView) findViewById(R.id.tv_mother_pnc_error);
        tv_infant_entered = (TextView) findViewById(R.id.tv_infant_entered);
        tv_infant_synced = (TextView) findViewById(R.id.tv_infant_synced);
        tv_infant_pending = (TextView) findViewById(R.id.tv_infant_pending);
        tv_infant_error = (TextView) findViewById(R.id.tv_infant_error);
        tv_infant_pnc_entered = (TextView) findViewById(R.id.tv_infant_pnc_entered);
        tv_infant_pnc_synced = (TextView) findViewById(R.id.tv_infant_pnc_synced);
        tv_infant_pnc_pending = (TextView) findViewById(R.id.tv_infant_pnc_pending);
        tv_infant_pnc_error = (TextView) findViewById(R.id.tv_infant_pnc_error);
        tv_child_registration_entered = (TextView) findViewById(R.id.tv_child_registration_entered);
        tv_child_registration_synced = (TextView) findViewById(R.id.tv_child_registration_synced);
        tv_child_registration_pending = (TextView) findViewById(R.id.tv_child_registration_pending);
        tv_child_registration_error = (TextView) findViewById(R.id.tv_child_registration_error);
        tv_child_tracking_entered = (TextView) findViewById(R.id.tv_child_tracking_entered);
        tv_child_tracking_synced = (TextView) findViewById(R.id.tv_child_tracking_synced);
        tv_child_tracking_pending = (TextView) findViewById(R.id.tv_child_tracking_pending);
        tv_child_tracking_error = (TextView) findViewById(R.id.tv_child_tracking_error);
        tv_child_medical_entered = (TextView) findViewById(R.id.tv_child_medical_entered);
        tv_child_medical_synced = (TextView) findViewById(R.id.tv_child_medical_synced);
        tv_child_medical_pending = (TextView) findViewById(R.id.tv_child_medical_pending);
        tv_child_medical_error = (TextView) findViewById(R.id.tv_child_medical_error);
        tv_abha_entered = (TextView) findViewById(R.id.tv_abha_entered);
        tv_abha_synced = (TextView) findViewById(R.id.tv_abha_synced);
        tv_abha_pending = (TextView) findViewById(R.id.tv_abha_pending);
        tv_abha_error = (TextView) findViewById(R.id.tv_abha_error);
        linearLayout_ec_registration = (LinearLayout) findViewById(R.id.linearLayout_ec_registration);
        linearLayout_ec_tracking = (LinearLayout) findViewById(R.id.linearLayout_ec_tracking);
        linearLayout_pw = (LinearLayout) findViewById(R.id.linearLayout_pw);
        linearLayout_pw_medical = (LinearLayout) findViewById(R.id.linearLayout_pw_medical);
        linearLayout_anc = (LinearLayout) findViewById(R.id.linearLayout_anc);
        linearLayout_delivery = (LinearLayout) findViewById(R.id.linearLayout_delivery);
        linearLayout_mother_pnc = (LinearLayout) findViewById(R.id.linearLayout_mother_pnc);
        linearLayout_infant_detail = (LinearLayout) findViewById(R.id.linearLayout_infant_detail);
        linearLayout_infant_pnc = (LinearLayout) findViewById(R.id.linearLayout_infant_pnc);
        linearLayout_child_registration = (LinearLayout) findViewById(R.id.linearLayout_child_registration);
        linearLayout_child_tracking = (LinearLayout) findViewById(R.id.linearLayout_child_tracking);
        linearLayout_child_medical = (LinearLayout) findViewById(R.id.linearLayout_child_medical);
        // All 52 count cells share this one listener, so onClick must tell them apart by view id.
        tv_ec_entered.setOnClickListener(this);
        tv_ec_synced.setOnClickListener(this);
        tv_ec_pending.setOnClickListener(this);
        tv_ec_error.setOnClickListener(this);
        tv_ec_tracking_entered.setOnClickListener(this);
        tv_ec_tracking_synced.setOnClickListener(this);
        tv_ec_tracking_pending.setOnClickListener(this);
        tv_ec_tracking_error.setOnClickListener(this);
        tv_pw_entered.setOnClickListener(this);
        tv_pw_synced.setOnClickListener(this);
        tv_pw_pending.setOnClickListener(this);
        tv_pw_error.setOnClickListener(this);
        tv_pw_medical_entered.setOnClickListener(this);
        tv_pw_medical_synced.setOnClickListener(this);
        tv_pw_medical_pending.setOnClickListener(this);
        tv_pw_medical_error.setOnClickListener(this);
        tv_anc_entered.setOnClickListener(this);
        tv_anc_synced.setOnClickListener(this);
        tv_anc_pending.setOnClickListener(this);
        tv_anc_error.setOnClickListener(this);
        tv_delivery_entered.setOnClickListener(this);
        tv_delivery_synced.setOnClickListener(this);
        tv_delivery_pending.setOnClickListener(this);
        tv_delivery_error.setOnClickListener(this);
        tv_mother_pnc_entered.setOnClickListener(this);
        tv_mother_pnc_synced.setOnClickListener(this);
        tv_mother_pnc_pending.setOnClickListener(this);
        tv_mother_pnc_error.setOnClickListener(this);
        tv_infant_entered.setOnClickListener(this);
        tv_infant_synced.setOnClickListener(this);
        tv_infant_pending.setOnClickListener(this);
        tv_infant_error.setOnClickListener(this);
        tv_infant_pnc_entered.setOnClickListener(this);
        tv_infant_pnc_synced.setOnClickListener(this);
        tv_infant_pnc_pending.setOnClickListener(this);
        tv_infant_pnc_error.setOnClickListener(this);
        tv_child_registration_entered.setOnClickListener(this);
        tv_child_registration_synced.setOnClickListener(this);
        tv_child_registration_pending.setOnClickListener(this);
        tv_child_registration_error.setOnClickListener(this);
        tv_child_tracking_entered.setOnClickListener(this);
        tv_child_tracking_synced.setOnClickListener(this);
        tv_child_tracking_pending.setOnClickListener(this);
        tv_child_tracking_error.setOnClickListener(this);
        tv_child_medical_entered.setOnClickListener(this);
        tv_child_medical_synced.setOnClickListener(this);
        tv_child_medical_pending.setOnClickListener(this);
        tv_child_medical_error.setOnClickListener(this);
        tv_abha_entered.setOnClickListener(this);
        tv_abha_synced.setOnClickListener(this);
        tv_abha_pending.setOnClickListener(this);
        tv_abha_error.setOnClickListener(this);
        updateBeneficiary = (Button) findViewById(R.id.updateBeneficiary);
        updateLocationMaster = (Button) findViewById(R.id.updateLocationMaster);
        updateBeneficiary.setOnClickListener(this);
        updateLocationMaster.setOnClickListener(this);
    }

    /**
     * Runs on every return to the screen, so the connectivity icon, last-sync label and counts
     * reflect the state at that moment. mydb, preferences, sync_last, totalInfor, remain and sent
     * must all be non-null by now, since each is used here without a check.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Looked up on each resume rather than kept in a field.
        ToggleButton toggle_button = (ToggleButton) findViewById(R.id.internet_status);

        boolean net = Connectivity.isConnectingToInternet(
                getApplicationContext());
        // Picks one of two backgrounds for the internet toggle from the connectivity check made
        // just above. Its checked state is left as it is.
        if(net) {
            toggle_button.setBackgroundResource(R.drawable.btn_internet2);

        }
        else {
            toggle_button.setBackgroundResource(R.drawable.btn_internet1);

        }

        // Each count is a decimal string that Integer.parseInt must accept. A null or non-numeric
        // value throws NumberFormatException here, outside any try, so onResume stops before the
        // labels are set. The last-sync label is set the same way in both branches. The only
        // difference is that when nothing is pending or failed, an exception from that read is
        // logged instead of thrown.
        if (Integer.parseInt(mydb.getTotalPendingCount()) == 0  && Integer.parseInt(mydb.getChildpendCount()) == 0 && Integer.parseInt(mydb.getECpendCount()) == 0 && Integer.parseInt(mydb.getRecordFailedSyncCount()) == 0) {
            try {
                // If no "lastsync" value is stored yet, the current time is shown instead. The
                // "hh" pattern is a 12-hour clock with no AM/PM marker, so 14:05:09 and 02:05:09
                // both show as 02:05:09.
                lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                sync_last.setText(lastSync);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
            sync_last.setText(lastSync);
        }
        setCountData();

        // A failure in this block is only logged. Any label set before the failing call keeps its
        // new text, and the later ones keep whatever they showed before.
        try {
            // getTotalRecordCount yields a String, which is shown as-is. The same value is parsed
            // as a number below.
            totalInfor.setText(mydb.getTotalRecordCount());

            remain.setText(mydb.getTotalPendingCount());
            // Sent is derived as total minus pending, for example 120 entered and 15 pending shows
            // 105. Both counts are queried again here rather than reused from the lines above, so
            // a change to the database in between can make the three labels disagree.
            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
