package org.pelrevik.eanmapp;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import es.dmoral.toasty.Toasty;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * Sync status screen: shows entered, synced, pending and error counts per record type, starts a
 * full sync, retries failed records, and mails a screenshot of the screen.
 */
public class SyncAll extends ParentActivity implements View.OnClickListener {

    public static final String MyPREFERENCES = "lastsync";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String NAMESPACE_New = "https://tempuri.org/";
    private static final String SOAP_ACTION = "https://tempuri.org/";
    private static final int SELECT_PHOTO = 100;
    String bname;
    Cursor c;
    File file;
    Button sync_last, sync_syncall1faild;
    LinearLayout ll_another_attachment;
    LinearLayout ll_attachment, ll_add_attachment;
    SharedPreferences preferences;
    TextView sync_label, totalInfor, remain, sent, tv_another_attach_file_name, tv_attach_file_name;
    View mview;
    Button updateLocationMaster;
    Button updateBeneficiary;
    ImageView home_screen_capture;
    ToggleButton internet_status;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    List<String> requiredInfo = new ArrayList<>();
    String lastSync = "";
    String state_code, anm_id, village_name, vill_name, resultString, mobile_id;
    String districtCode = "";
    String healthBlockCode = "";
    String stateCode = "";
    String healthFacilityCode = "";
    String healthSubFacilityCode = "";
    String healthFacilityType = "";
    String talukaCode = "";
    ArrayList<String> allVillageCodeList = new ArrayList<>();
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
    LinearLayout linearLayout_ec_registration, linearLayout_ec_tracking, linearLayout_pw, linearLayout_abha, linearLayout_pw_medical, linearLayout_anc, linearLayout_delivery,
            linearLayout_mother_pnc, linearLayout_infant_detail, linearLayout_infant_pnc, linearLayout_child_registration, linearLayout_child_tracking, linearLayout_child_medical;
    TextView tv_ec_entered, tv_ec_synced, tv_ec_pending, tv_ec_error, tv_ec_tracking_entered,
            tv_ec_tracking_synced, tv_ec_tracking_pending, tv_ec_tracking_error,
            tv_pw_entered, tv_pw_synced, tv_pw_pending, tv_pw_error, tv_pw_medical_entered, tv_pw_medical_synced, tv_pw_medical_pending, tv_pw_medical_error, tv_anc_entered,
            tv_anc_synced, tv_anc_pending, tv_anc_error, tv_delivery_entered, tv_delivery_synced, tv_delivery_pending, tv_delivery_error,
            tv_mother_pnc_entered, tv_mother_pnc_synced, tv_mother_pnc_pending, tv_mother_pnc_error, tv_infant_entered, tv_infant_synced, tv_infant_pending,
            tv_infant_error, tv_infant_pnc_entered, tv_infant_pnc_synced, tv_infant_pnc_pending, tv_infant_pnc_error, tv_child_registration_entered, tv_child_registration_synced, tv_child_registration_pending, tv_child_registration_error,
            tv_child_tracking_entered, tv_child_tracking_synced, tv_child_tracking_pending, tv_child_tracking_error, tv_child_medical_entered, tv_child_medical_synced, tv_child_medical_pending, tv_child_medical_error,
            tv_abha_entered, tv_abha_synced, tv_abha_pending, tv_abha_error;
    String responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
    private DBAdapter mydb;
    TextView textView_time, textView_service_count;
    Bitmap b = null;
    String filePath = null;
    String _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";
    SimpleDateFormat df;
    String formattedDate;
    Calendar m_calender;
    private String errorMsg = "No Response";
    static boolean radio_on;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syncall);

        // The "lastsync" file holds only the last-sync time. The user id is read from the separate
        // "MyPrefs" file.
        preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            state_code = bundle.getString("state_code");
            anm_id = bundle.getString("anm_id");
            village_name = bundle.getString("village_name");
            bname = bundle.getString("bname");
        }
        // The "subid" value from MyPrefs replaces any anm_id passed in the extras. A missing key
        // gives "", so the header then shows " | " plus the version.
        try {

            SharedPreferences shared = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = shared.getString("subid", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());
        String anmIdNameVersion = anm_id + " | " + version;
        MyTextView anmIdTV = findViewById(R.id.anmIdTV);
        anmIdTV.setText(anmIdNameVersion);

        internet_status = findViewById(R.id.internet_status);

        initViews();
        sync_last = findViewById(R.id.sync_last);

        // Static, so it is shared across instances. The click handlers re-check connectivity
        // rather than trusting this value from creation time.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext()) ? true : false;

        try {

            lastSync = preferences.getString("lastsync", null);

            // On first open the current time is stored, so the label shows a time even before any
            // sync. Later opens keep the stored value unchanged.
            if (lastSync == null) {
                CharSequence now = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date());
                preferences.edit().putString("lastsync", now.toString()).commit();

            }
            lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());

            sync_last.setText(lastSync);

            if (radio_on) {
                internet_status.setBackgroundResource(R.drawable.btn_internet2);
            } else {
                internet_status.setBackgroundResource(R.drawable.btn_internet1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mview = findViewById(R.id.sync_header);
        sync_label = mview.findViewById(R.id.tvheading);
        sync_label.setText(getResources().getString(R.string.lb_mnact_syncstatus));
        home_screen_capture = mview.findViewById(R.id.home_screen_capture);
        sync_syncall1faild = findViewById(R.id.sync_syncall1faild);
        linearLayout_abha = findViewById(R.id.linearLayout_abha);
        // Forced visible here whatever the layout declares.
        linearLayout_abha.setVisibility(View.VISIBLE);
        Bundle bundle1 = getIntent().getExtras();

        // The list is positional: anm, state, district, block, taluka, facility type, facility
        // code. A missing extra adds null, so the positions still hold.
        if (bundle1 != null) {
            requiredInfo.add(bundle1.getString("anm_id"));
            requiredInfo.add(bundle1.getString("state_code"));
            requiredInfo.add(bundle1.getString("district_code"));
            requiredInfo.add(bundle1.getString("healthblock_code"));
            requiredInfo.add(bundle1.getString("taluka_code"));
            requiredInfo.add(bundle1.getString("HealthFacility_Type"));
            requiredInfo.add(bundle1.getString("healthfacility_code"));
        }
        mydb = DBAdapter.getInstance(getApplicationContext());

        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The send id is the sub id followed by the time as HHmmss. For example, sub id
                // "A12" at 14:05:09 gives "A12140509".
                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());
                mydb = DBAdapter.getInstance(getApplicationContext());
                SharedPreferences shared = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                _anmId = (shared.getString("subid", ""));

                if (AppUtils.isOnline(SyncAll.this.getApplicationContext())) {
                    // The drawing cache is switched on only long enough to copy the window into a
                    // bitmap, and the copy is taken before it is switched off.
                    View v1 = getWindow().getDecorView().getRootView();
                    v1.setDrawingCacheEnabled(true);
                    b = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    baos.toByteArray();
                    if (b != null) {
                        // The file name comes from the current time in 12-hour form, so captures
                        // one second apart get distinct names.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss");
                        String date = sdf.format(new Date());
                        File folderName = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(b, date + ".jpg", folderName);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), org.pelrevik.eanmapp.R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), org.pelrevik.eanmapp.R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    // Only the last row's Name and State_Code are kept. With no rows, the previous
                    // values, initially "", go into the mail.
                    Cursor cursorSub = mydb.getVillageDetails1();
                    while (cursorSub.moveToNext()) {
                        _name = cursorSub.getString(cursorSub.getColumnIndex("Name"));
                        _stateCode = cursorSub.getString(cursorSub.getColumnIndex("State_Code"));
                    }
                    Token_ID = _anmId + (formattedDate);
                    {
                        PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList("support@mail.example".split("\\s*,\\s*")));

                        String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                        String message = "Dear Sir/Mam\n" + "\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;

                        // The screenshot is handed to the mail step first, then the id is recorded
                        // locally.
                        shareScreenshot("support@mail.example", subject, message, file);
                        mydb.InsertTicket(Token_ID);

                    }
                } else {
                    // When offline, no screenshot is taken and nothing is recorded.
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });

        Button sync_alls1 = findViewById(R.id.sync_syncall1);
        sync_alls1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Re-checked on every tap, because connectivity can change while the screen is
                    // open.
                    radio_on = Connectivity.isConnectingToInternet(getApplicationContext()) ? true : false;

                    if (radio_on) {
                        try {
                            new PregregSatus().execute();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
        // The tv_ fields used there must already be bound, or the first setText throws.
        setCountData();
        totalInfor = findViewById(R.id.totalInfor);
        sent = findViewById(R.id.sent);
        remain = findViewById(R.id.remain);
        try {
            totalInfor.setText(mydb.getTotalRecordCount());
            remain.setText(mydb.getTotalPendingCount());
            // Sent is total minus pending. For example, total "40" and pending "12" show "28".
            // Non-numeric text throws here; the catch then leaves the total and remaining already
            // shown.
            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        sync_syncall1faild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry runs only when at least one record is in error. Otherwise a dialog
                // explains that there is nothing to retry.
                if (Integer.parseInt(mydb.getAllErrorCount()) > 0) {

                    radio_on = Connectivity.isConnectingToInternet(getApplicationContext()) ? true : false;

                    if (radio_on) {
                        try {
                            // Failed records are updated before the task starts, so the task sees
                            // their new state.
                            mydb.updateFailedRecords();
                            AppUtils.executeAsyncTask(new PregregSatus());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        Toasty.normal(SyncAll.this, R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                    }
                } else {
                    AppUtils.showAlertDialog(SyncAll.this, getString(R.string.no_error_records));
                }
            }
        });
    }

    /**
     * Fills four counts (entered, synced, pending, error) for each of the thirteen record types.
     * The getters return text; an int passed to setText would be taken as a resource id instead.
     */
    private void setCountData() {
        tv_ec_entered.setText(mydb.getEligibleCoupleTotalCount());
        tv_ec_synced.setText(mydb.getEligibleCoupleSyncedCount());
        tv_ec_pending.setText(mydb.getEligibleCouplePendingCount());
        tv_ec_error.setText(mydb.getEligibleCoupleErrorCount());

        tv_ec_tracking_entered.setText(mydb.getEligibleCoupleTrackingTotalCount());
        tv_ec_tracking_synced.setText(mydb.getEligibleCoupleTrackingSyncedCount());
        tv_ec_tracking_pending.setText(mydb.getEligibleCoupleTrackingPendingCount());
        tv_ec_tracking_error.setText(mydb.getEligibleCoupleTrackingErrorCount());

        tv_pw_entered.setText(mydb.getPWTotalCount());
        tv_pw_synced.setText(mydb.getPWSyncedCount());
        tv_pw_pending.setText(mydb.getPWPendingCount());
        tv_pw_error.setText(mydb.getPWErrorCount());

        tv_pw_medical_entered.setText(mydb.getPWMedicalTotalCount());
        tv_pw_medical_synced.setText(mydb.getPWMedicalSyncedCount());
        tv_pw_medical_pending.setText(mydb.getPWMedicalPendingCount());
        tv_pw_medical_error.setText(mydb.getPWMedicalErrorCount());

        tv_anc_entered.setText(mydb.getAncTotalCount());
        tv_anc_synced.setText(mydb.getAncSyncedCount());
        tv_anc_pending.setText(mydb.getAncPendingCount());
        tv_anc_error.setText(mydb.getAncErrorCount());

        tv_delivery_entered.setText(mydb.getDeliveryTotalCount());
        tv_delivery_synced.setText(mydb.getDeliverySyncedCount());
        tv_delivery_pending.setText(mydb.getDeliveryPendingCount());
        tv_delivery_error.setText(mydb.getDeliveryErrorCount());

        tv_mother_pnc_entered.setText(mydb.getMotherPncTotalCount());
        tv_mother_pnc_synced.setText(mydb.getMotherPncSyncedCount());
        tv_mother_pnc_pending.setText(mydb.getMotherPncPendingCount());
        tv_mother_pnc_error.setText(mydb.getMotherPncErrorCount());

        tv_infant_entered.setText(mydb.getInfantDetailTotalCount());
        tv_infant_synced.setText(mydb.getInfantDetailSyncedCount());
        tv_infant_pending.setText(mydb.getInfantDetailPendingCount());
        tv_infant_error.setText(mydb.getInfantDetailErrorCount());

        tv_infant_pnc_entered.setText(mydb.getInfantPncTotalCount());
        tv_infant_pnc_synced.setText(mydb.getInfantPncSyncedCount());
        tv_infant_pnc_pending.setText(mydb.getInfantPncPendingCount());
        tv_infant_pnc_error.setText(mydb.getInfantPncErrorCount());

        tv_child_registration_entered.setText(mydb.getChildRegistrationTotalCount());
        tv_child_registration_synced.setText(mydb.getChildRegistrationSyncedCount());
        tv_child_registration_pending.setText(mydb.getChildRegistrationPendingCount());
        tv_child_registration_error.setText(mydb.getChildRegistrationErrorCount());

        tv_child_tracking_entered.setText(mydb.getChildTrackingTotalCount());
        tv_child_tracking_synced.setText(mydb.getChildTrackingSyncedCount());
        tv_child_tracking_pending.setText(mydb.getChildTrackingPendingCount());
        tv_child_tracking_error.setText(mydb.getChildTrackingErrorCount());

        tv_child_medical_entered.setText(mydb.getChildMedicalTotalCount());
        tv_child_medical_synced.setText(mydb.getChildMedicalSyncedCount());
        tv_child_medical_pending.setText(mydb.getChildMedicalPendingCount());
        tv_child_medical_error.setText(mydb.getChildMedicalErrorCount());

        tv_abha_entered.setText(mydb.getABHATotalCount());
        tv_abha_synced.setText(mydb.getABHASyncedCount());
        tv_abha_pending.setText(mydb.getABHAPendingCount());
        tv_abha_error.setText(mydb.getABHAErrorCount());
    }

}
