/*
 * Shows, for each of thirteen record categories, how many records are entered, synced, pending and
 * in error in the local DBAdapter database, and lets the user push pending work to the SOAP web
 * services at RCH_BASE_URL. The sync button runs PregregSatus, which makes two passes over the
 * pending queue, the ABHA log table and the Aadhaar-exists table, rewriting each row's status from
 * the server reply; its onPostExecute then refreshes the counters. The failed-records button calls
 * updateFailedRecords before starting the same task. The location-master button chains five
 * AsyncTasks, MasterVillage, MasterSubcenter, MasterFacility, MasterBlock and ImmuMaster, each
 * starting the next only when it recorded no error. Tapping a count opens BeneficiarySyncPending
 * with filter extras, the header camera icon mails a screenshot, and the fields mydb, preferences
 * (key lastsync), errorMsg, resultString and responseMsgABHA are shared between the UI thread and
 * these tasks.
 */
package org.pelrevik.eanmapp;
import android.content.ClipData;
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
import android.content.Intent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ProgressBar;
import androidx.core.content.FileProvider;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import javax.net.ssl.HttpsURLConnection;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.pojo.ImmuMasterPojo;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import android.annotation.SuppressLint;
import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParserException;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementing View.OnClickListener lets initViews register the activity itself on all 52 count
 * views and on the two update buttons; onClick then dispatches on the view id. The sync,
 * retry-failed and screenshot controls use their own anonymous listeners set in onCreate instead.
 */
public class SyncAll extends ParentActivity implements View.OnClickListener {

    /**
     * Serves both as the SharedPreferences file name and as the key inside it. The value is the
     * last sync time as text in dd-MM-yyyy hh:mm:ss form. onCreate writes it on first start and
     * PregregSatus after each record it handles other than birth-dose updates; it is read for the
     * sync_last label.
     */
    public static final String MyPREFERENCES = "lastsync";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String NAMESPACE_New = "https://tempuri.org/";
    private static final String SOAP_ACTION = "https://tempuri.org/";
    /**
     * Request code matched in onActivityResult; a result with any other code, or one that is not
     * RESULT_OK, is ignored there.
     */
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
    /**
     * Filled in onCreate from the launch extras in a fixed order: anm_id, state_code,
     * district_code, healthblock_code, taluka_code, HealthFacility_Type, healthfacility_code. A
     * missing key adds null at its position, so the indexes stay aligned.
     */
    List<String> requiredInfo = new ArrayList<>();
    String lastSync = "";
    /**
     * state_code comes from the launch extras and is sent by the master tasks and by ImmuMaster.
     * anm_id is read from the extras but then replaced by the subid preference, and that value is
     * what pushErrorDataToOurServer reports. resultString holds the raw SOAP reply of the latest
     * call made by any task.
     */
    String state_code, anm_id, village_name, vill_name, resultString, mobile_id;
    /**
     * These location codes start empty and are filled only when updateLocationMaster is clicked,
     * from the first row of getVillageDetails1. districtCode and healthFacilityCode then feed the
     * master requests, so those tasks depend on that click having read them first.
     */
    String districtCode = "";
    String healthBlockCode = "";
    String stateCode = "";
    String healthFacilityCode = "";
    String healthSubFacilityCode = "";
    String healthFacilityType = "";
    String talukaCode = "";
    /**
     * allSubCenterCodeListWithZero is cleared and refilled by getAllVillageList in the same row
     * order as the village codes it returns, so entry i of each list comes from the same database
     * row.
     */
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
    /**
     * Status of a record's two ABHA calls as JSON with the keys National and State. Each side
     * starts with a placeholder text, which later replies replace with an error code via
     * String.replace or overwrite with Success. PregregSatus resets it to this default before
     * every ABHA record.
     */
    String responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
    private DBAdapter mydb;
    TextView textView_time, textView_service_count;
    Bitmap b = null;
    String filePath = null;
    /**
     * Screenshot ticket data: _name and _stateCode come from the last row of getVillageDetails1,
     * _anmId from the subid preference, and Token_ID is _anmId followed by the HHmmss capture
     * time.
     */
    String _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";
    SimpleDateFormat df;
    String formattedDate;
    Calendar m_calender;
    /**
     * Shared by postDeliveryData and PregregSatus. PregregSatus sets it to null before each
     * record, so a Message parsed for an earlier record is not applied to the next one.
     */
    private String errorMsg = "No Response";
    /**
     * Static, so its value is shared by every instance of the activity; each click handler
     * recomputes it from Connectivity before deciding whether to go online.
     */
    static boolean radio_on;

    /**
     * Order matters here. setContentView must run before initViews and every findViewById, and
     * mydb must be assigned before setCountData, which is why the counters are filled only after
     * DBAdapter.getInstance. Extras, preferences and connectivity are read once; onResume
     * refreshes the same views later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws an
        // AndroidRuntimeException if it is called after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.syncall);

        preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        Bundle bundle = getIntent().getExtras();

        // Without extras the four fields stay null, and the master tasks and ImmuMaster then pass
        // a null state_code.
        if (bundle != null) {
            state_code = bundle.getString("state_code");
            anm_id = bundle.getString("anm_id");
            village_name = bundle.getString("village_name");
            bname = bundle.getString("bname");
        }
        try {

            // The subid preference overrides any anm_id from the extras; if the key is absent the
            // field becomes an empty string, not null.
            SharedPreferences shared = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = shared.getString("subid", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header text is the id, a " | " separator and the version string from
        // AppUtils.getVersion.
        String version = AppUtils.getVersion(getApplicationContext());
        String anmIdNameVersion = anm_id + " | " + version;
        MyTextView anmIdTV = findViewById(R.id.anmIdTV);
        anmIdTV.setText(anmIdNameVersion);

        internet_status = findViewById(R.id.internet_status);

        initViews();
        sync_last = findViewById(R.id.sync_last);

        // Connectivity is sampled once here to colour the toggle; each click handler samples it
        // again before doing network work.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext()) ? true : false;

        try {

            // On first start the key is missing, so the current time is stored. commit writes
            // synchronously, so the read just below finds the value and the label is never blank.
            // The pattern uses hh, a 12-hour field with no AM/PM marker, so 13:05:09 is stored as
            // 01:05:09.
            lastSync = preferences.getString("lastsync", null);

            if (lastSync == null) {
                CharSequence now = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date());
                preferences.edit().putString("lastsync", now.toString()).commit();

            }
            // After the seeding above the key exists, so the current-time default here only
            // applies if that commit did not persist.
            lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());

            sync_last.setText(lastSync);

            // btn_internet2 marks the online state and btn_internet1 the offline one; onResume
            // repeats this choice every time the screen returns.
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
        // The ABHA row is forced visible here; setCountData fills its four count views like those
        // of the other categories.
        sync_syncall1faild = findViewById(R.id.sync_syncall1faild);
        linearLayout_abha = findViewById(R.id.linearLayout_abha);
        linearLayout_abha.setVisibility(View.VISIBLE);
        // Second read of the same extras; if there are none, requiredInfo stays empty rather than
        // holding nulls.
        Bundle bundle1 = getIntent().getExtras();

        if (bundle1 != null) {
            requiredInfo.add(bundle1.getString("anm_id"));
            requiredInfo.add(bundle1.getString("state_code"));
            requiredInfo.add(bundle1.getString("district_code"));
            requiredInfo.add(bundle1.getString("healthblock_code"));
            requiredInfo.add(bundle1.getString("taluka_code"));
            requiredInfo.add(bundle1.getString("HealthFacility_Type"));
            requiredInfo.add(bundle1.getString("healthfacility_code"));
        }
        // DBAdapter is a shared instance. It must be set before setCountData below and before any
        // listener or task reads counts.
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Screen-capture handler, which acts only when AppUtils.isOnline reports a connection. It
        // captures the whole window, saves it through ScreenshotUtils, hands the file to
        // shareScreenshot as a mail attachment and records the ticket id.
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // formattedDate holds the 24-hour capture time, so 14:03:07 gives "140307"; it
                // becomes the tail of the ticket id.
                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());
                mydb = DBAdapter.getInstance(getApplicationContext());
                SharedPreferences shared = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                _anmId = (shared.getString("subid", ""));

                if (AppUtils.isOnline(SyncAll.this.getApplicationContext())) {
                    // The drawing cache is enabled just long enough to copy it.
                    // Bitmap.createBitmap makes a separate bitmap, so turning the cache off
                    // afterwards does not clear the copy kept in b.
                    View v1 = getWindow().getDecorView().getRootView();
                    v1.setDrawingCacheEnabled(true);
                    b = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    b.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    baos.toByteArray();
                    if (b != null) {
                        // The file name follows the capture time in the pattern
                        // yyyy-MM-dd_HH_mm_ss plus ".jpg", inside the folder from
                        // getMainDirectoryName; filePath keeps the saved path as text.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                        String date = sdf.format(new Date());
                        File folderName = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(b, date + ".jpg", folderName);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), org.pelrevik.eanmapp.R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), org.pelrevik.eanmapp.R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    // Loops over every row but keeps only the last row's Name and State_Code; with
                    // no rows, the earlier values (empty strings at first) remain.
                    Cursor cursorSub = mydb.getVillageDetails1();
                    while (cursorSub.moveToNext()) {
                        _name = cursorSub.getString(cursorSub.getColumnIndex("Name"));
                        _stateCode = cursorSub.getString(cursorSub.getColumnIndex("State_Code"));
                    }
                    cursorSub.close();
                    // The ticket id is the subid followed by the six-digit time, so subid A12 at
                    // 14:03:07 gives A12140307. The same id goes into the subject and into
                    // InsertTicket.
                    Token_ID = _anmId + (formattedDate);
                    {
                        PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList("support@mail.example".split("\\s*,\\s*")));

                        // Subject and body carry the name, id and state code read above; the body
                        // leaves blank lines between greeting and regards for the user to type
                        // into.
                        String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                        String message = "Dear Sir/Mam\n" + "\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;

                        // The file comes from this click's capture. shareScreenshot only starts
                        // the mail screen and returns, so InsertTicket stores the id whether or
                        // not the user sends the mail.
                        shareScreenshot("support@mail.example", subject, message, file);
                        mydb.InsertTicket(Token_ID);

                    }
                } else {
                    // Offline, only the dialog is shown: no capture, no file and no ticket.
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });

        // Sync button. It samples connectivity again and, when online, starts a new PregregSatus;
        // that task opens its progress dialog while being constructed, so it must be built on the
        // UI thread, as here. Offline it shows the lb_wst_pcyi alert instead.
        Button sync_alls1 = findViewById(R.id.sync_syncall1);
        sync_alls1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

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
        // The per-category counts are filled before the three totals. The totals sit in a try, so
        // a non-numeric count skips only the remaining totals instead of crashing onCreate.
        setCountData();
        totalInfor = findViewById(R.id.totalInfor);
        sent = findViewById(R.id.sent);
        remain = findViewById(R.id.remain);
        try {
            totalInfor.setText(mydb.getTotalRecordCount());
            remain.setText(mydb.getTotalPendingCount());
            // sent is computed rather than read: total minus pending, so total "40" and pending
            // "12" give "28". Both strings must parse as integers, or the catch leaves sent
            // unchanged.
            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Retry-failed button. It acts only when getAllErrorCount is above zero, and it calls
        // updateFailedRecords before creating the task, so whatever row changes that call makes
        // are in place before PregregSatus queries the tables. The count is parsed outside any
        // try, so it must be numeric text.
        sync_syncall1faild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(mydb.getAllErrorCount()) > 0) {

                    radio_on = Connectivity.isConnectingToInternet(getApplicationContext()) ? true : false;

                    if (radio_on) {
                        try {
                            mydb.updateFailedRecords();
                            // Started through AppUtils.executeAsyncTask here, while the sync
                            // button calls execute directly; both run the same PregregSatus work.
                            AppUtils.executeAsyncTask(new PregregSatus());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // Offline, the message here is a Toasty toast rather than the alert dialog
                        // that the sync button uses.
                        Toasty.normal(SyncAll.this, R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // With no error rows the dialog says so and nothing is sent.
                    AppUtils.showAlertDialog(SyncAll.this, getString(R.string.no_error_records));
                }
            }
        });
    }

    /**
     * Fills the four views of each of the thirteen categories with the entered, synced, pending
     * and error counts from mydb. Callers are onCreate, onResume and PregregSatus.onPostExecute,
     * all on the UI thread and all after initViews has bound the views; the getters' results are
     * shown as returned.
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


    /**
     * Binds the 52 count TextViews and 12 category rows, then registers this activity as click
     * listener on each count view and on the two update buttons, so onClick can route by id. It
     * must run after setContentView and before setCountData, which writes into these fields.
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
        // Every count view, not only the pending and error ones, opens a filtered list in onClick.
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
        // Both buttons need a connection; onClick checks for one before starting their work.
        updateBeneficiary = (Button) findViewById(R.id.updateBeneficiary);
        updateLocationMaster = (Button) findViewById(R.id.updateLocationMaster);
        updateBeneficiary.setOnClickListener(this);
        updateLocationMaster.setOnClickListener(this);
    }

    /**
     * Whenever the screen returns, for example after BeneficiarySyncPending closes, this re-checks
     * connectivity for the toggle colour, reloads the last-sync label and refreshes every counter.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ToggleButton toggle_button = (ToggleButton) findViewById(R.id.internet_status);

        boolean net = Connectivity.isConnectingToInternet(
                getApplicationContext());
        if(net) {
            toggle_button.setBackgroundResource(R.drawable.btn_internet2);

        }
        else {
            toggle_button.setBackgroundResource(R.drawable.btn_internet1);

        }

        // Both branches show the stored lastsync time. The condition still evaluates four counts
        // through Integer.parseInt outside any try, so each must be numeric text.
        if (Integer.parseInt(mydb.getTotalPendingCount()) == 0  && Integer.parseInt(mydb.getChildpendCount()) == 0 && Integer.parseInt(mydb.getECpendCount()) == 0 && Integer.parseInt(mydb.getRecordFailedSyncCount()) == 0) {
            try {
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

        try {
            // Same totals arithmetic as in onCreate, repeated here so that changes made on other
            // screens show up.
            totalInfor.setText(mydb.getTotalRecordCount());

            remain.setText(mydb.getTotalPendingCount());
            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Routes each count tap to BeneficiarySyncPending with four extras. isSent is "2" for the
     * entered count, "0" for pending, and "1" for both synced and error. isError is "error" only
     * for the error count. whichService names the record type. whichSection is "child" for
     * ChildRegistration, ChildTracking, ChildMedical and InfantPNC and "woman" for all the others.
     * The two update buttons are handled at the end.
     */
    @Override
    public void onClick(View typeOfClick) {
        Intent intent;
        switch (typeOfClick.getId()) {
            // The entered count uses isSent "2" with an empty isError, which selects the full PW
            // list rather than one sync state.
            case R.id.tv_pw_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PW");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            // Pending PW records are requested with isSent "0".
            case R.id.tv_pw_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PW");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            // Synced PW records use isSent "1" with an empty isError.
            case R.id.tv_pw_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PW");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            // The error list reuses isSent "1"; only isError "error" tells it apart from the
            // synced list, so both extras have to be passed together.
            case R.id.tv_pw_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "PW");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            // The EC cases follow the same isSent and isError pattern as PW, with whichService
            // "EC".
            case R.id.tv_ec_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "EC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "EC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "EC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "EC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            // PWMedical uses the woman section, like PW.
            case R.id.tv_pw_medical_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PWMedical");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_medical_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PWMedical");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_medical_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "PWMedical");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_pw_medical_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "PWMedical");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            // ANC, and Delivery and MotherPNC below, keep the same four-way pattern in the woman
            // section.
            case R.id.tv_anc_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ANC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_anc_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ANC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_anc_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ANC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_anc_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ANC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;

            case R.id.tv_delivery_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "Delivery");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_delivery_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "Delivery");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_delivery_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "Delivery");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_delivery_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "Delivery");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;

            case R.id.tv_mother_pnc_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "MotherPNC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_mother_pnc_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "MotherPNC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_mother_pnc_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "MotherPNC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_mother_pnc_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "MotherPNC");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            // ECTracking is a separate service key from EC, though it is in the same woman
            // section.
            case R.id.tv_ec_tracking_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ECTracking");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_tracking_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ECTracking");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_tracking_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ECTracking");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_ec_tracking_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ECTracking");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;

            // Infant details are listed under whichService "InfantNew" in the woman section, while
            // infant PNC further down uses the child section.
            case R.id.tv_infant_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantNew");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_infant_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantNew");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_infant_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantNew");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_infant_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "InfantNew");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;

            // The child services switch whichSection to "child".
            case R.id.tv_child_registration_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildRegistration");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_registration_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildRegistration");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_registration_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildRegistration");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_registration_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ChildRegistration");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_tracking_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildTracking");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_tracking_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildTracking");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_tracking_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildTracking");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_tracking_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ChildTracking");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_medical_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildMedical");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_medical_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildMedical");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_child_medical_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ChildMedical");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            // The extras are put in a different order here, which has no effect because Intent
            // extras are looked up by key.
            case R.id.tv_child_medical_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("whichSection", "child");
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ChildMedical");
                startActivity(intent);
                break;
            // ABHA is grouped with the woman section.
            case R.id.tv_abha_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ABHA");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_abha_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ABHA");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_abha_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "ABHA");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            case R.id.tv_abha_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "ABHA");
                intent.putExtra("whichSection", "woman");
                startActivity(intent);
                break;
            // InfantPNC uses the child section, unlike InfantNew.
            case R.id.tv_infant_pnc_entered:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "2");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantPNC");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_infant_pnc_pending:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "0");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantPNC");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_infant_pnc_synced:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "");
                intent.putExtra("whichService", "InfantPNC");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            case R.id.tv_infant_pnc_error:
                intent = new Intent(this, BeneficiarySyncPending.class);
                intent.putExtra("isSent", "1");
                intent.putExtra("isError", "error");
                intent.putExtra("whichService", "InfantPNC");
                intent.putExtra("whichSection", "child");
                startActivity(intent);
                break;
            // Opens UpdateBeneficiaryDataFromRch only when online; otherwise the lb_ma_pcyi alert
            // is shown.
            case R.id.updateBeneficiary:
                if (Connectivity.isConnectingToInternet(getApplicationContext())) {
                    intent = new Intent(this, UpdateBeneficiaryDataFromRch.class);
                    startActivity(intent);
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }

                break;
            // Copies the location codes from the first getVillageDetails1 row into the activity
            // fields, then starts MasterVillage, the first of the five chained master tasks. If
            // there is no row the fields keep their earlier values, empty strings on first use,
            // and those are what gets sent.
            case R.id.updateLocationMaster:
                if (Connectivity.isConnectingToInternet(getApplicationContext())) {
                    Cursor cursor = mydb.getVillageDetails1();
                    if (cursor.moveToFirst()) {
                        stateCode = cursor.getString(cursor.getColumnIndex("State_Code"));
                        districtCode = cursor.getString(cursor.getColumnIndex("District_Code"));
                        healthBlockCode = cursor.getString(cursor.getColumnIndex("HealthBlock_Code"));
                        healthFacilityCode = cursor.getString(cursor.getColumnIndex("HealthFacilityCode"));
                        healthSubFacilityCode = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
                        talukaCode = cursor.getString(cursor.getColumnIndex("Taluka_Code"));
                        healthFacilityType = cursor.getString(cursor.getColumnIndex("HealthFacility_Type"));
                    }
                    cursor.close();
                    new MasterVillage().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_pcyi));
                }
                break;
        }
    }

    // Reports a failed record, together with the ANM's location codes, to the error-collection server.
    public void pushErrorDataToOurServer(String errorCode, String healthIdThing, String xml1, String xmlRequestForHidThing, String serviceName) {
        // Only the first village-details row supplies the location codes; with no row they stay
        // empty strings.
        Cursor cVillageMaster = mydb.getVillageDetails1();
        String HealthState_Code = "", District_Code = "", Taluka_Code = "", HealthBlock_Code = "", HealthFacility_Code = "", HealthSubFacility_Code = "", HealthFacility_Type = "";
        if (cVillageMaster.moveToFirst()) {
            HealthState_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("State_Code"));
            District_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("District_Code"));
            HealthBlock_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("HealthBlock_Code"));
            HealthFacility_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("HealthFacilityCode"));
            HealthSubFacility_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("HealthSubFacility_Code"));
            Taluka_Code = cVillageMaster.getString(cVillageMaster.getColumnIndex("Taluka_Code"));
            HealthFacility_Type = cVillageMaster.getString(cVillageMaster.getColumnIndex("HealthFacility_Type"));
        }
        cVillageMaster.close();
        // The timestamp comes from the lastsyncSSP preferences file, not from lastsync, and
        // defaults to now. It is parsed with hh and rewritten with HH; hh without an AM/PM field
        // parses as AM, so a stored 12:30:00 becomes 00:30:00 while 01:05:09 stays 01:05:09. If
        // parsing fails, updatedDate stays empty.
        String syncTime = DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
        SharedPreferences preferences = getSharedPreferences("lastsyncSSP", MODE_PRIVATE);
        String encryptLastSyncTime = preferences.getString("lastSyncSSP", syncTime);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        Date date = null;
        String updatedDate = "";
        try {
            date = dateFormat.parse(encryptLastSyncTime);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            updatedDate = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each count is read in its own try, so one failing query leaves only that field empty.
        // Synced is total minus pending, so 40 total and 12 pending give "28".
        String TotalCountRecordEveryTime = "";
        try {
            TotalCountRecordEveryTime = mydb.getTotalRecordCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String Synced_RecordsCount = "";
        try {
            int totalNoOfRecds = Integer.parseInt(mydb.getTotalRecordCount());

            int pendingRecords = Integer.parseInt(mydb.getTotalPendingCount());
            Synced_RecordsCount = String.valueOf(totalNoOfRecds - pendingRecords);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String PendingRecordCount = "";
        try {
            PendingRecordCount = mydb.getTotalPendingCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null id and error code become empty strings. JSONObject.put with a null value removes
        // the key, so this keeps both keys in the body; xml1, xmlRequestForHidThing and
        // serviceName are not converted, and a null in any of them omits that key.
        if(healthIdThing==null)
        {
            healthIdThing="";
        }
        if(errorCode==null)
        {
            errorCode="";
        }

        String jsonString = "";
        HttpURLConnection conn = null;
        // Every network step below runs on the calling thread, so this method must not be called
        // on the main thread, where Android rejects network I/O with NetworkOnMainThreadException.
        try {

            // The body has the shape {"DataEntry":{...}}, with the location codes, the record
            // timestamp and the error fields side by side.
            JSONObject JSONDATA = new JSONObject();
            JSONObject DataEntry = new JSONObject();
            DataEntry.put("ANMID", anm_id);
            DataEntry.put("StateCode", HealthState_Code);
            DataEntry.put("DistrictCode", District_Code);
            DataEntry.put("TalukaCode", Taluka_Code);
            DataEntry.put("BlockCode", HealthBlock_Code);
            DataEntry.put("HealthFacilityCode", HealthFacility_Code);
            DataEntry.put("HealthFacilityType", HealthFacility_Type);
            DataEntry.put("HealthSubFacilityCode", HealthSubFacility_Code);
            DataEntry.put("RecordEnteredTimeStamp", updatedDate);

            DataEntry.put("errorCode", errorCode);
            DataEntry.put("serviceName", serviceName);
            DataEntry.put("xml", xml1);
            DataEntry.put("rchId", healthIdThing);
            DataEntry.put("xml2", xmlRequestForHidThing);
            JSONDATA.put("DataEntry", DataEntry);
            jsonString = JSONDATA.toString();

            PrintLogClass.printLogD("request", jsonString);
            // The body is a single form field, userfile, whose value is the URL-encoded JSON text.
            String finalData = "userfile="+ URLEncoder.encode(jsonString, "UTF-8");
            // StandardCharsets exists only from API level 19. On older devices the reference fails
            // with NoClassDefFoundError, and the charset-name overload then yields the same bytes.
            byte[] postData;
            try {
                postData = finalData.getBytes(StandardCharsets.UTF_8);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
                postData = finalData.getBytes("UTF-8");
            }
            // Content-Length is the byte count of the body; after URL encoding the body is all
            // ASCII, so its byte and character counts match.
            int postDataLength = postData.length;


            String request = "https://errors.example/prof_data.php";
            URL url = new URL(request);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            // Redirects are not followed, so a 3xx reply is read as it stands.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("charset", "utf-8");
            conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
            conn.setUseCaches(false);
            // try-with-resources closes the output stream, which ends the body, before the
            // response code is requested.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(postData);
            }

            // getResponseCode sends the request and waits for the reply. For a status of 400 or
            // above, getInputStream below throws; the catch only logs it, and the method returns
            // normally in every case.
            PrintLogClass.printLogD("statusCode = ", String.valueOf(conn.getResponseCode()));


            InputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
                result.append('\n');
            }
            PrintLogClass.printLogD("response = ", result.toString());
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // disconnect releases the connection whether the call succeeded or threw.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }


	/**
	 * Sends one record as a SOAP call named serviceName, with xmlData built as msgHead + msgMid +
	 * msgTail. It then reads the NewDataSet reply and, through deleteWeb and setError on
	 * deliveryRecordId, either removes the queued record or stores an error on it.
	 */
	private void postDeliveryData(String deliveryRecordId, String msgHead,
			String msgTail, String serviceName, String msgMid, String action) {

		PrintLogClass.printLogD("URL", serviceName);
		PrintLogClass.printLogD("Msg", msgHead + msgMid + msgTail);
		new HashMap<String, String>();
		try {

			SoapObject request = new SoapObject("https://tempuri.org/",
					serviceName);

			// The credentials come from the GlobalVariable application object on every call.
			request.addProperty("id",
					((GlobalVariable) getApplication()).getWebserviceId());
			request.addProperty("pwd",
					((GlobalVariable) getApplication()).getWebservicePwd());
			request.addProperty("xmlData", msgHead + msgMid + msgTail);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			// dotNet is the ksoap2 flag for .NET-style services. The SOAP action passed to call
			// below is the namespace joined to the method name.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					getApplicationContext().getResources().getString(
							R.string.RCH_BASE_URL));
			// debug must stay true: responseDump, which everything below parses, is filled only
			// when it is set.
			androidHttpTransport.debug = true;
			androidHttpTransport.call("https://tempuri.org/" + serviceName,
					envelope);

			resultString = androidHttpTransport.responseDump;

			PrintLogClass.printLogD("Response", resultString);

			XMLParser xmlpsrser = new XMLParser();

			// getDomElement parses the raw reply; only NewDataSet elements are examined, one loop
			// pass per element.
			NodeList nl = xmlpsrser.getDomElement(resultString).getElementsByTagName("NewDataSet");

			if (nl.getLength() > 0) {
				for (int i = 0; i < nl.getLength(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					Element e = (Element) nl.item(i);

					map.put("Success",
							xmlpsrser.getValue(e, "Success"));

					// mobile_id carries the Success text, and a non-blank value is taken as
					// acceptance of the record.
					mobile_id = xmlpsrser.getValue(e, "Success");

					errorMsg = xmlpsrser.getValue(e, "Message");

					PrintLogClass.printLogD("Test Mobile ID", mobile_id);
					PrintLogClass.printLogD("Test Success",
							xmlpsrser.getValue(e, "Message"));
					// For an accepted record, deleteWeb runs first. An error is still stored
					// unless the Message is one of the eleven listed codes, and with a listed code
					// deleteWeb simply runs again. So an accepted record whose Message is 116 is
					// deleted and also has error 116 stored.
					if (mobile_id != null && !mobile_id.equals("")
							&& mobile_id.trim().length() > 0) {
						String message = xmlpsrser.getValue(e, "Message");
						mydb.deleteWeb(deliveryRecordId, 0);
						if (!errorMsg.equals("25") && !errorMsg.equals("35")
								&& !errorMsg.equals("45")
								&& !errorMsg.equals("55")
								&& !errorMsg.equals("65")
								&& !errorMsg.equals("75")
								&& !errorMsg.equals("85")
								&& !errorMsg.equals("95")
								&& !errorMsg.equals("105")
								&& !errorMsg.equals("115")
								&& !errorMsg.equals("125")) {

							mydb.setError(deliveryRecordId,
									xmlpsrser.getValue(e, "Message"));
							if (xmlpsrser.getValue(e, "Message") != null) {
								if (xmlpsrser.getValue(e, "Message").toString()
										.length() > 0) {

								}
							}
							PrintLogClass.printLogD("RCH Test", "Arun"
									+ mobile_id);
						} else {
							mydb.deleteWeb(deliveryRecordId, 0);
						}

					} else {
						// For a record that was not accepted, a listed Message code deletes the
						// record. Any other Message is stored as the error, with a blank one
						// replaced by "No Response".
						try {
							PrintLogClass.printLogD("errorMsg", errorMsg);
							if (errorMsg.equals("25") || errorMsg.equals("35")
									|| errorMsg.equals("45")
									|| errorMsg.equals("55")
									|| errorMsg.equals("65")
									|| errorMsg.equals("75")
									|| errorMsg.equals("85")
									|| errorMsg.equals("95")
									|| errorMsg.equals("105")
									|| errorMsg.equals("115")
									|| errorMsg.equals("125")) {
								mydb.deleteWeb(deliveryRecordId, 0);
							} else {
								if (errorMsg.trim().length() == 0)
									errorMsg = "No Response";

								mydb.setError(deliveryRecordId, errorMsg);
								if (errorMsg != null) {
									if (errorMsg.toString().length() > 0) {

									}
								}
								mydb.setError(deliveryRecordId, errorMsg);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}

				}
			} else {

				// With no NewDataSet in the reply, the stored error is whatever errorMsg already
				// holds, since nothing was parsed in this call; on a first call that is the
				// initial "No Response".
				mydb.setError(deliveryRecordId, errorMsg);
				if (errorMsg != null) {
					if (errorMsg.toString().length() > 0) {
					}
				}
			}
		} catch (Exception e) {
			// Any exception, from the network or the parsing, is only logged and the record keeps
			// its state.
			e.printStackTrace();
		}
	}

	/**
	 * Overrides the ParentActivity version with a dialog titled app_name and a single OK button.
	 * The empty listener is enough, because clicking a button dismisses an AlertDialog by itself.
	 */
	@Override
	public void showAlert(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(SyncAll.this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(message);
		alertDialog.setButton(
				getResources().getString(R.string.lb_wst_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		alertDialog.show();
	}

	/**
	 * @return the IMEI number of the sim 1.
	 */
	private String getImeiNumberSim1() {
		// "0" is returned when TelephonyInfo gives null or throws, so callers never get null.
		String imeiNumber = "0";

		try {
			TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);
			String imeiSIM1 = telephonyInfo.getImeiSIM1();
			if (imeiSIM1 != null) {
				imeiNumber = imeiSIM1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imeiNumber;
	}

	/**
	 * @return the IMEI number of the sim 2.
	 */
	private String getImeiNumberSim2() {
		// Same fallback to "0" as for sim 1.
		String imeiNumber = "0";

		try {
			TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);
			String imeiSIM2 = telephonyInfo.getImeiSIM2();
			if (imeiSIM2 != null) {
				imeiNumber = imeiSIM2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imeiNumber;
	}

	/**
	 * @return the MAC address.
	 */
	private String getMacAddress() {
		// Scans the network interfaces for the one named wlan0, ignoring case, and formats its
		// hardware address.
		String macAddress = "";
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				// Every other interface is skipped; the first wlan0 found decides the result.
				if (!nif.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}

				byte[] macBytes = nif.getHardwareAddress();

				// A wlan0 with no hardware address ends the search with an empty string.
				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();

				// Each byte is masked to 0..255 and printed in hex without zero padding, so the
				// bytes 0x0A and -1 give "a:ff" once the trailing colon is dropped below.
				for (byte b : macBytes) {
					res1.append(Integer.toHexString(b & 0xFF) + ":");
				}

				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}

				return res1.toString();
			}
		} catch (Exception ex) {
		}

		// Reached when no wlan0 exists or when listing the interfaces threw, since the catch above
		// swallows it; either way the result is empty.
		return macAddress;
	}

	/**
	 * Returns the village_code of every getSelectVillage row in query order. As a side effect it
	 * clears allSubCenterCodeListWithZero and refills it with each row's sub_center_code at the
	 * same index. An empty result gives an empty list and an emptied subcentre list.
	 */
	public ArrayList<String> getAllVillageList() {
		ArrayList<String> allVillageArrayList = new ArrayList<String>();
		Cursor allVillageDBCursor = mydb.getSelectVillage();
		allSubCenterCodeListWithZero.clear();
		if (allVillageDBCursor.moveToFirst()) {
			do {
				allVillageArrayList
						.add(allVillageDBCursor.getString(allVillageDBCursor
								.getColumnIndex("village_code"))

				);
				allSubCenterCodeListWithZero
						.add(allVillageDBCursor.getString(allVillageDBCursor
								.getColumnIndex("sub_center_code"))

				);

			} while (allVillageDBCursor.moveToNext());
		}
		allVillageDBCursor.close();
		return allVillageArrayList;
	}

	/**
	 * Opens a saved screenshot in an image viewer. The FileProvider authority is the package name
	 * plus ".provider", which must match a provider declared for the app, or getUriForFile throws
	 * IllegalArgumentException.
	 */
	private void openScreenshot(String filePath) {
		File file = new File(filePath);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext()
				.getPackageName() + ".provider", file);
		intent.setDataAndType(photoURI, "image/*");
		startActivity(intent);
	}

	/**
	 * Builds a mail with the screenshot attached. The first attempt targets one specific mail
	 * app's compose activity by class name. If that activity is absent, startActivity throws and
	 * the catch falls back to a generic ACTION_SEND intent, which is started only when some app
	 * can handle it.
	 */
	private void shareScreenshot(String to, String subject, String msg,
			File file) {
		Context context = getApplicationContext();
		// requireNonNull makes a missing context fail here, before FileProvider is used.
		Objects.requireNonNull(context);
		// This authority is fixed rather than derived, so it matches openScreenshot's only while
		// the package name is org.pelrevik.eanmapp.
		Uri photoURI = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", file);

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("image/*");
			intent.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
			if (subject != null) {
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (msg != null) {
				intent.putExtra(Intent.EXTRA_TEXT, msg);
			}
			if (photoURI != null) {
				intent.putExtra(Intent.EXTRA_STREAM, photoURI);
				// ClipData together with FLAG_GRANT_READ_URI_PERMISSION gives the receiving app
				// temporary read access to the content URI, so it can open the attachment.
				intent.setClipData(ClipData.newRawUri("", photoURI));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			startActivity(intent);
		} catch (Exception e) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[]{to});
			if (subject != null) {
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			}
			if (msg != null) {
				intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
			}
			if (photoURI != null) {
				intent.putExtra(Intent.EXTRA_STREAM, photoURI);
			}
			// resolveActivity avoids an ActivityNotFoundException; when nothing matches, nothing
			// is started and no message is shown.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the SELECT_PHOTO request with RESULT_OK is handled. The picked image's file path is
		// read from the MediaStore DATA column and shown in the attachment views.
		if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
			try {

				Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};

				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				// moveToFirst assumes a row exists; an empty cursor or a null query result throws
				// inside the try and is only logged.
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();

				// Convert file path into bitmap image using below line.
				Bitmap yourSelectedImage = BitmapFactory
						.decodeFile(picturePath);

				// Swaps the add-attachment row for the attachment row and shows the chosen path in
				// it.
				ll_add_attachment.setVisibility(View.GONE);
				ll_another_attachment.setVisibility(View.VISIBLE);

				tv_another_attach_file_name.setText(picturePath);

				Toast.makeText(this, "-=------"+picturePath, Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fifth and last master step, started by MasterBlock. It posts JSON credentials and the state
	 * code to GET_IMMU_MASTER_DATA, logs the reply with insertServerResonse, and replaces the
	 * immunization master rows when the Gson-parsed reply has status true. errorMessage stays
	 * empty on success and chooses the toast in onPostExecute.
	 */
	class ImmuMaster extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		String errorMessage;
		/**
		 * The dialog is shown from the field initializer, so this task must be created on the UI
		 * thread; onPreExecute then swaps in the custom layout.
		 */
		ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			// setContentView replaces the dialog's default content. textView_time and
			// textView_service_count are activity fields shared by all master tasks, so they
			// always point at the latest task's dialog.
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_txtView = (TextView) dl
					.findViewById(R.id.pro_textView1);

			tv_villageName = (TextView) dl
					.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) dl
					.findViewById(R.id.textView_time);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			// Step label: the five master tasks show 1 / 5 to 5 / 5 in chain order, and this one
			// is 5 / 5.
			textView_service_count.setText("5" + " / " + "5");

			progressBar.setMax(100);
			progressBar.setProgress(0);

			pro_txtView.setText(R.string.loading_immu_master_data);

			dl.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			HttpsURLConnection connection = null;
			try {

				final String URL = getResources().getString(R.string.GET_IMMU_MASTER_DATA);
				URL obj = new URL(URL);
				// The URL resource has to be https. A plain http URL yields a connection that is
				// not an HttpsURLConnection, so the cast throws and the catch reports server_down.
				connection = (HttpsURLConnection) obj.openConnection();
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestMethod("POST");
				// Output and the request method must be set before connect, which fixes the
				// request settings; writing to getOutputStream after connect is then allowed.
				connection.setDoOutput(true);
				// post connection
				connection.connect();

				// The JSON body carries id and pwd from the NationalWebservice string resources,
				// unlike the SOAP calls, which take their credentials from GlobalVariable.
				JSONObject mJsonObject = new JSONObject();
				mJsonObject.put("id", getApplicationContext().getResources().getString(R.string.NationalWebserviceId));
				mJsonObject.put("pwd",  getApplicationContext().getResources().getString(R.string.NationalWebservicePwd));
				mJsonObject.put("state_code", state_code);

				OutputStreamWriter os = new OutputStreamWriter(connection.getOutputStream());
				os.write(mJsonObject.toString());
				os.close();

				int responseCode = connection.getResponseCode();
				String responseMessage = connection.getResponseMessage();
				System.out.println("responseCode: " + responseCode);
				System.out.println("responseMessage: " + responseMessage);

				// Any status other than 200 counts as failure, and the body is not read.
				if (responseCode != HttpURLConnection.HTTP_OK) {
					errorMessage = getResources().getString(R.string.server_down);
				} else {

					BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
					InputStreamReader isr = new InputStreamReader(bufferedInputStream);
					BufferedReader reader = new BufferedReader(isr);
					StringBuilder builder  = new StringBuilder();
					String line = null;
					while( (line = reader.readLine()) !=null)
					{
						builder.append(line);
					}
					reader.close();
					String apiResponse  = builder.toString();
					System.out.println("apiResponse: " + apiResponse);
					try
					{
						// The reply is logged with its status code, plus the body when that is
						// non-empty; a logging failure does not stop the parsing below.
						if(!TextUtils.isEmpty(apiResponse))
						{

							mydb.insertServerResonse(URL, "ImmuMaster",
									getApplicationContext().getResources().getString(R.string.NationalWebserviceId),
									getApplicationContext().getResources().getString(R.string.NationalWebservicePwd),
									mJsonObject.toString(), "" + responseCode + "\n" + apiResponse);
						}else{
							mydb.insertServerResonse(URL, "ImmuMaster",
									getApplicationContext().getResources().getString(R.string.NationalWebserviceId),
									getApplicationContext().getResources().getString(R.string.NationalWebservicePwd),
									mJsonObject.toString(), "" + responseCode);
						}
					}catch (Exception e)
					{
						e.printStackTrace();
					}

					if(!TextUtils.isEmpty(apiResponse))
					{
						Gson gson = new GsonBuilder().serializeNulls().create();
						// The anonymous subclass captures ImmuMasterPojo as a Type. Gson accepts
						// any java.lang.reflect.Type, so Guava's TypeToken works here.
						Type type = new TypeToken<ImmuMasterPojo>()
						{

						}.getType();
						ImmuMasterPojo response = gson.fromJson(apiResponse, type);
						// A parse failure, or a null result from fromJson, ends in the outer
						// catch, which reports server_down.
						boolean status = response.isStatus();
						int statusCode = response.getStatus_code();
						String message = response.getMessage();
						if(status)
						{
							ArrayList<ImmuMasterPojo.Immunization> data = response.getImmunizations();

							// The old rows are deleted before beginTransaction, so the delete is
							// not part of the insert transaction.
							mydb.deleteImmuMasterData();

							// transation
							mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
							try
							{
								for(ImmuMasterPojo.Immunization item :data)
								{
									int immu_code = item.getImmu_code();
									String immu_name = item.getImmu_name();
									int immu_order = item.getImmu_order();
									int flag = item.getFlag();

									mydb.insertImmuMasterData(immu_code, immu_name, immu_order, flag);
								}


							}
							catch(Exception e) {
								e.printStackTrace();
							}
							finally {
								// successFullTransaction sits in finally, so the transaction is
								// marked successful even when an insert threw. Rows inserted
								// before the failure are kept, and errorMessage stays empty.
								mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
								mydb.endTransaction(mydb.getSQLiteDataBaseObject());
							}

						}else{
							// When status is false, the server's message becomes errorMessage and
							// the existing rows stay untouched.
							errorMessage = message;
						}

					}else{
						errorMessage = getResources().getString(R.string.server_down);
					}

				}

			}catch (ProtocolException e) {
				// Every failure path returns before the progress update, with errorMessage set to
				// server_down.
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.server_down);
				return null;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.server_down);
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.server_down);
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = getResources().getString(R.string.server_down);
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}

			// Fills the bar only when the work finished without an exception; the checks skip it
			// if the dialog or the activity is already gone.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (dl != null && dl.isShowing()) {
						if (!isFinishing() && !isDestroyed()) {
							progressBar.setProgress(totalCount);
						}
					}
				}
			});

			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			// Dialog and toast are both skipped if the activity is finishing or destroyed, so the
			// result is silent in that case.
			if (dl != null && dl.isShowing()) {
				if (!isFinishing() && !isDestroyed()) {
					dl.dismiss();

					// Success reuses the location_master_updated message because this task is the
					// last step of the location-master chain.
					if (TextUtils.isEmpty(errorMessage)) {
						Toast.makeText(SyncAll.this, R.string.location_master_updated,
								Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(SyncAll.this, R.string.lb_ma_more1,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}



    /*
     * Sends the pending records, the ABHA logs and the Aadhaar-exists records to the
     * web services, stores the responses and then refreshes the counters on screen.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("LongLogTag")
    class PregregSatus extends AsyncTask<Void, Void, Void> {

        /**
         * Created together with the task object, so constructing PregregSatus shows the dialog at
         * once, before execute; the task must therefore be built on the UI thread.
         */
        ProgressDialog d1 = ProgressDialog.show(SyncAll.this, "", "");

        @Override
        protected Void doInBackground(Void... params) {
            // The whole three-phase pass (pending queue, ABHA logs, Aadhaar-exists records) runs
            // nCount times, so a row set back to pending in the first pass gets a second attempt
            // in the same sync.
            int nCount = 2;

            // retry and rtype are copied from the current queue row before each send.
            int retry = 0, rtype = 0;

            for (int k = 0; k < nCount; k++) {
                String id = "";
                String rch_id = "";


                // CD only counts iterations. Each step re-queries getPdataList and handles the
                // first row it returns, so a row deleted or moved out of the query by the previous
                // step is not met again, while CD.moveToNext caps the steps at the initial row
                // count. With three rows that all succeed, the three steps handle them in turn; a
                // row that is still first after its step is sent again in the next one.
                Cursor CD = mydb.getPdataList();
                if (CD != null && CD.moveToFirst()) {
                    while (true) {
                        Cursor C = mydb.getPdataList();
                        if (C == null || !C.moveToFirst()) {
                            if (C != null) {
                                C.close();
                            }
                            break;
                        }
                        // Reset for each record, so a Message left from an earlier record is not
                        // applied to this one.
                        errorMsg = null;
                        int case_no = 0;

                        // Each queue row holds the target method in url, the request text split
                        // into msg and msg1 (joined around rch_id for most services), the
                        // mobile_id that RCH updates are keyed on, and in message the stored ABHA
                        // status JSON.
                        id = C.getString(C.getColumnIndex("id"));
                        String Msg = C.getString(C.getColumnIndex("msg"));
                        String Msg1 = C.getString(C.getColumnIndex("msg1"));
                        String url = C.getString(C.getColumnIndex("url"));
                        rch_id = C.getString(C.getColumnIndex("rch_id"));
                        String mobileId = C.getString(C.getColumnIndex("mobile_id"));
                        String response = C.getString(C.getColumnIndex("message"));
                        C.getString(C.getColumnIndex("state_code"));
                        case_no = C.getInt(C.getColumnIndex("case_no"));
                        rtype = C.getInt(C.getColumnIndex("rtype"));
                        retry = C.getInt(C.getColumnIndex("retry"));

                        PrintLogClass.printLogD("URL", url);
                        PrintLogClass.printLogD("Msg", Msg + rch_id + Msg1);

                        // Birth-dose updates are sent as named SOAP parameters rather than one
                        // xmlData string. msg holds JSON with state_code and Mother_Regd_no, msg1
                        // holds JSON with BCG_Date, OPV_Date and HEP_B_Date, and rch_id is sent as
                        // Child_Regd_no. A missing JSON key throws, and that is only logged.
                        if (url.equalsIgnoreCase("Update_BirthDoes")) {
                            try {
                                JSONObject js = new JSONObject(Msg);
                                JSONObject json_data = null;

                                String state_code = js.getString("state_code");
                                String Mother_Regd_no = js.getString("Mother_Regd_no");

                                JSONObject ary = new JSONObject(Msg1);
                                json_data = ary;
                                String bcg_date = json_data.getString("BCG_Date");
                                String opv_date = json_data.getString("OPV_Date");
                                String hepb_date = json_data.getString("HEP_B_Date");

                                HashMap<String, String> hm = new HashMap<String, String>();

                                final String NAMESPACE = "https://tempuri.org/";
                                SoapObject request = new SoapObject(NAMESPACE, url);
                                request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
                                request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
                                request.addProperty("state_code", state_code);
                                request.addProperty("Mother_Regd_no", Mother_Regd_no);
                                request.addProperty("Child_Regd_no", rch_id);
                                request.addProperty("OPV_Date", opv_date);
                                request.addProperty("BCG_Date", bcg_date);
                                request.addProperty("HEP_B_Date", hepb_date);

                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(request);

                                final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                                androidHttpTransport.debug = true;
                                androidHttpTransport.call("https://tempuri.org/" + url, envelope);
                                String result = androidHttpTransport.responseDump;
                                resultString = result;
                                PrintLogClass.printLogD("Update_BirthDoes_Response", resultString);
                                try {
                                    // Every reply is logged with insertServerResonse before it is
                                    // judged; a logging failure does not stop the handling.
                                    mydb.insertServerResonse(url, NAMESPACE, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), Msg + rch_id + Msg1, resultString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (resultString != null) {

                                    // This text means the credentials or URL were refused. The
                                    // alert is shown and the break ends this pass over the queue,
                                    // skipping its remaining rows; CD is closed right after the
                                    // loop.
                                    if (resultString.contains("Please check your URL or Security Code")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showAlert(getString(R.string.server_down));
                                            }
                                        });
                                        C.close();
                                        break;
                                    }
                                    // For Update_BirthDoes, a non-empty response counts as
                                    // delivered unless it carries a Message without a Success.
                                    if (resultString.length() > 0 && new XMLParser().isDelivered(resultString)) {

                                        // Only a delivered reply removes the row. Otherwise
                                        // nothing changes, so the row is sent again if it is still
                                        // first in getPdataList. For this service the lastsync
                                        // time is not written.
                                        mydb.deleteWeb(id, rtype);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                HashMap<String, String> hm = new HashMap<String, String>();

                                // ABHA rows carry a combined url naming both services. The stored
                                // status JSON in message decides which sides still need calling: a
                                // side not equal to Success is queued, and with no stored status
                                // both are. For example, {"National":"Success","State":"116"}
                                // queues only UpdateUhidAPI.
                                if (url.equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI)) {

                                    ArrayList<String> arrUrlName = new ArrayList<>();
                                    if (response != null && !response.equalsIgnoreCase("")) {
                                        JSONObject js = new JSONObject(response);
                                        if (!js.getString("National").equalsIgnoreCase("Success")) {
                                            arrUrlName.add(AppUtils.SetXmlUhidNationalAPI);
                                        }
                                        if (!js.getString("State").equalsIgnoreCase("Success")) {
                                            arrUrlName.add(AppUtils.UpdateUhidAPI);
                                        }
                                    } else {
                                        arrUrlName.add(AppUtils.SetXmlUhidNationalAPI);
                                        arrUrlName.add(AppUtils.UpdateUhidAPI);
                                    }

                                    // Starts from the default placeholders when no status is
                                    // stored, and from the stored JSON otherwise, so the replies
                                    // below edit the status of this record only.
                                    responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
                                    if (!TextUtils.isEmpty(response)) {
                                        responseMsgABHA = response;
                                    }
                                    // retryCount starts at the row's retry value and grows by one
                                    // for each side whose reply has a NewDataSet, so a record that
                                    // calls both sides in one step gains two.
                                    int retryCount = retry;
                                    String successMsg = null;
                                    for (int l = 0; l < arrUrlName.size(); l++) {

                                        JSONObject js1 = new JSONObject(responseMsgABHA);
                                        // the state API is only called once the national one has succeeded
                                        if (!js1.getString("National").equalsIgnoreCase("Success") && arrUrlName.get(l).equalsIgnoreCase(AppUtils.UpdateUhidAPI)) {
                                            break;
                                        }
                                        successMsg = null;
                                        errorMsg = null;

                                        String method_name = arrUrlName.get(l);
                                        final String NAMESPACE = "https://tempuri.org/";
                                        SoapObject request = new SoapObject(NAMESPACE, method_name);
                                        // The national call uses the Abha credentials from string
                                        // resources and sends msg; the state call uses the
                                        // GlobalVariable credentials and sends msg1.
                                        if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                            request.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                                            request.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                                            request.addProperty("xmlData", Msg);
                                        } else {
                                            request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
                                            request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
                                            request.addProperty("xmlData", Msg1);
                                        }
                                        String SOAP_ACTION = "" + arrUrlName.get(l).toString();
                                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                                SoapEnvelope.VER11);
                                        envelope.dotNet = true;
                                        envelope.setOutputSoapObject(request);
                                        final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

                                        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                                        androidHttpTransport.debug = true;
                                        // The SOAP action is the namespace joined to the method
                                        // name, for example NAMESPACE + SetXmlUhidNationalAPI.
                                        androidHttpTransport.call(NAMESPACE + SOAP_ACTION, envelope);
                                        String result = androidHttpTransport.responseDump;
                                        resultString = result;
                                        PrintLogClass.printLogD("Response", resultString);
                                        Document doc2 = new XMLParser().getDomElement(resultString);

                                        try {
                                            if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                mydb.insertServerResonse(arrUrlName.get(l), NAMESPACE, getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), Msg, resultString);
                                            } else {
                                                mydb.insertServerResonse(arrUrlName.get(l), NAMESPACE, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), Msg1, resultString);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Refused credentials produce an alert only, with no
                                        // status change. The loop still moves on to the next side,
                                        // where the check at the top stops the state call unless
                                        // National already reads Success.
                                        if (resultString != null && resultString.contains("Please check your URL or Security Code")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isFinishing() && !isDestroyed()) {
                                                        showAlert(getString(R.string.server_down));
                                                    }
                                                }
                                            });
                                        } else if (resultString != null && resultString.length() > 0) {

                                            NodeList servers = doc2.getElementsByTagName("NewDataSet");
                                            if (servers.getLength() > 0) {

                                                // The retry count and time are stored once per reply
                                                // that has a NewDataSet, before the elements are
                                                // examined.
                                                retryCount++;
                                                mydb.updateRetryCount(id, retryCount, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());

                                                for (int i = 0; i < servers.getLength(); i++) {
                                                    if (servers.item(i) == null) {

                                                    } else {
                                                        Element e = (Element) servers.item(i);
                                                        NodeList key = e.getElementsByTagName("Success");
                                                        if (key.getLength() > 0) {
                                                            successMsg = key.item(0).getTextContent();
                                                        }

                                                        NodeList key1 = e.getElementsByTagName("Message");
                                                        if (key1.getLength() > 0) {
                                                            errorMsg = key1.item(0).getTextContent();
                                                        }

                                                        // successMsg is cleared before each call, not per
                                                        // element. Once an element has set it, later elements
                                                        // keep taking this branch even without a Success tag.
                                                        if (successMsg != null) {

                                                            if (successMsg.equals("101")) {

                                                                if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                    // The side is set to Success whatever it held
                                                                    // before, including an error code from an earlier run.
                                                                    responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                    mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                } else {
                                                                    responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                    mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                }

                                                                JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                    mydb.deleteWebABHA(id, responseMsgABHA);
                                                                }
                                                            }
                                                        } else if (errorMsg != null) {

                                                            // An empty Message fills the side's placeholder with
                                                            // an empty string, stores the JSON with errorWebABHA
                                                            // and stamps the sync date. String.replace acts only
                                                            // while the placeholder text is still there: if the
                                                            // stored status already holds an earlier code, such
                                                            // as "National":"116", that code is kept.
                                                            if (errorMsg.equals("") && errorMsg.length() <= 0) {
                                                                if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                    responseMsgABHA = responseMsgABHA.replace("National No Response", errorMsg);
                                                                } else {
                                                                    responseMsgABHA = responseMsgABHA.replace("State No Response", errorMsg);
                                                                }

                                                                mydb.errorWebABHA(id, responseMsgABHA);
                                                                mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                            } else if (errorMsg.equals("101")) {
                                                                if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                    responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                    mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                } else {
                                                                    responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                    mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                }

                                                                JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                    mydb.deleteWebABHA(id, responseMsgABHA);
                                                                }
                                                            } else if (errorMsg != null && (errorMsg.length() > 0)) {
                                                                // The refused-credentials text is written only into
                                                                // the in-memory JSON, not stored, and the break
                                                                // leaves the element loop for this side.
                                                                if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "Please check your URL or Security Code");
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "Please check your URL or Security Code");
                                                                    }
                                                                    break;
                                                                } else if (errorMsg.equalsIgnoreCase("0")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "0");
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "0");
                                                                    }
                                                                } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") ||
                                                                        errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") ||
                                                                        errorMsg.equals("125") || errorMsg.contains("ABHA number already created or linked with the other RCH ID number.")) {
                                                                    // The eleven listed codes and the already-linked
                                                                    // text count as success for this side, exactly like
                                                                    // a 101.
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                        mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                    } else {
                                                                        responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                        mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                    }

                                                                    JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                    if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                        mydb.deleteWebABHA(id, responseMsgABHA);
                                                                    }
                                                                } else if (errorMsg.equalsIgnoreCase("15") && rch_id.length() == 12) {
                                                                    // Codes 15 and 90 count as success only when rch_id
                                                                    // has 12 characters; with a shorter id they fall
                                                                    // through to the generic branch at the end.
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                        mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                    } else {
                                                                        responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                        mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                    }

                                                                    JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                    if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                        mydb.deleteWebABHA(id, responseMsgABHA);
                                                                    }
                                                                } else if (errorMsg.equalsIgnoreCase("90") && rch_id.length() == 12) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                        mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                    } else {
                                                                        responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                        mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                    }

                                                                    JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                    if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                        mydb.deleteWebABHA(id, responseMsgABHA);
                                                                    }
                                                                } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && url.equalsIgnoreCase("SetXmlEC")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();
                                                                        mydb.deleteMsgWebABHA(id, responseMsgABHA);
                                                                    } else {
                                                                        responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();
                                                                        mydb.deleteMsg1WebABHA(id, responseMsgABHA);
                                                                    }

                                                                    JSONObject json1 = new JSONObject(responseMsgABHA);
                                                                    if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                                                        mydb.deleteWebABHA(id, responseMsgABHA);
                                                                    }
                                                                } else if (errorMsg.equalsIgnoreCase("501")) {
                                                                    // Code 501 is stored as the side's error, and the
                                                                    // sync date is stamped.
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "501");
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "501");
                                                                    }

                                                                    mydb.errorWebABHA(id, responseMsgABHA);
                                                                    mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                                } else if (errorMsg.equalsIgnoreCase("116")) {
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", "116");
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", "116");
                                                                    }
                                                                    mydb.errorWebABHA(id, responseMsgABHA);
                                                                } else if (errorMsg.equalsIgnoreCase("505")) {
                                                                    // Code 505 closes the progress dialog, shows
                                                                    // anmol_not_live and leaves the element loop. The
                                                                    // task keeps running, and onPostExecute later finds
                                                                    // the dialog already closed.
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            if (d1 != null && d1.isShowing()) {
                                                                                if (!isFinishing() && !isDestroyed()) {
                                                                                    d1.dismiss();
                                                                                    showAlert(getResources().getString(R.string.anmol_not_live));
                                                                                }
                                                                            }
                                                                        }
                                                                    });
                                                                    break;
                                                                } else {
                                                                    // Any other Message text becomes the side's error
                                                                    // and is stored with the sync date.
                                                                    if (arrUrlName.get(l).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                        responseMsgABHA = responseMsgABHA.replace("National No Response", errorMsg);
                                                                    } else {
                                                                        responseMsgABHA = responseMsgABHA.replace("State No Response", errorMsg);
                                                                    }

                                                                    mydb.errorWebABHA(id, responseMsgABHA);
                                                                    mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                                }
                                                            }
                                                        } else {
                                                            // An element with neither Success nor Message
                                                            // returns the row to unsent with
                                                            // updateSentAsZeroAsPerId and stamps the sync date.
                                                            mydb.updateSentAsZeroAsPerId(id);
                                                            mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A reply with no NewDataSet sets the row's sent
                                                // flag back to 0 and stamps the sync date.
                                                mydb.UpdateSentStatusByRowId(id, 0);
                                                mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                            }
                                        }

                                        // Checked after each side. Once both sides read Success,
                                        // the stored messages are cleared with
                                        // deleteMessageOnSuccessWebABHA and updateTNDHMStatus is
                                        // called for the rch_id.
                                        JSONObject json1 = new JSONObject(responseMsgABHA);
                                        if (json1.getString("National").equalsIgnoreCase("Success") && json1.getString("State").equalsIgnoreCase("Success")) {
                                            mydb.deleteMessageOnSuccessWebABHA(id);
                                            mydb.updateTNDHMStatus(rch_id);
                                        }
                                    }
                                } else {
                                    // All other services use one SOAP call named after url, with
                                    // xmlData built by putting rch_id between msg and msg1. For
                                    // example, msg "<x><id>", rch_id "0" and msg1 "</id></x>" give
                                    // "<x><id>0</id></x>".
                                    String method_name = url;
                                    final String NAMESPACE = "https://tempuri.org/";
                                    SoapObject request = new SoapObject(NAMESPACE, method_name);

                                    request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
                                    request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
                                    request.addProperty("xmlData", Msg + rch_id + Msg1);

                                    String SOAP_ACTION = "" + url.toString();
                                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                            SoapEnvelope.VER11);
                                    envelope.dotNet = true;
                                    envelope.setOutputSoapObject(request);
                                    final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                                    androidHttpTransport.debug = true;
                                    androidHttpTransport.call(NAMESPACE + SOAP_ACTION, envelope);
                                    String result = androidHttpTransport.responseDump;

                                    resultString = result;
                                    PrintLogClass.printLogD("Response", resultString);
                                    Document doc2 = new XMLParser().getDomElement(resultString);
                                    try {
                                        mydb.insertServerResonse(url, NAMESPACE, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), Msg + rch_id + Msg1, resultString);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (resultString != null) {

                                        // Refused credentials produce only an alert, and the row's
                                        // state is left as it was.
                                        if (resultString.contains("Please check your URL or Security Code")) {

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isFinishing() && !isDestroyed()) {
                                                        showAlert(getString(R.string.server_down));
                                                    }
                                                }
                                            });
                                        } else if (resultString.length() > 0) {

                                            NodeList servers = doc2.getElementsByTagName("NewDataSet");
                                            if (servers.getLength() > 0) {

                                                // Stored before the elements are examined, so
                                                // retryCount below reflects this attempt; a row on
                                                // its first send has retry 0 and reaches 1.
                                                int retryCount = retry + 1;
                                                mydb.updateRetryCount(id, retryCount, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());

                                                String successMsg = null;
                                                for (int i = 0; i < servers.getLength(); i++) {
                                                    if (servers.item(i) == null) {

                                                    } else {
                                                        Element element = (Element) servers.item(i);
                                                        NodeList key = element.getElementsByTagName("Success");
                                                        if (key.getLength() > 0) {
                                                            successMsg = key.item(0).getTextContent();
                                                        }

                                                        NodeList key1 = element.getElementsByTagName("Message");
                                                        if (key1.getLength() > 0) {
                                                            errorMsg = key1.item(0).getTextContent();
                                                        }

                                                        if (successMsg != null) {

                                                            // Replies for EC and direct PW registration carry
                                                            // the new RCH number as the fourth
                                                            // whitespace-separated word of Success, so "a b c
                                                            // 123456789012" yields 123456789012. Fewer than four
                                                            // words throw an index error, and the catch below
                                                            // sets the row's sent status back to 0.
                                                            if (url.equalsIgnoreCase("SetXmlEC") || url.equalsIgnoreCase("SetXmlPWDirectData_Entry_New")) {

                                                                String[] RCHNo = successMsg.split("\\s+");
                                                                String rch = RCHNo[3];

                                                                // An RCH number whose length is not 12 returns the
                                                                // record to unsent by mobileId and leaves the
                                                                // element loop.
                                                                if (rch.length() != 12) {

                                                                    mydb.updateSentAsZero(mobileId);
                                                                    break;
                                                                } else {

                                                                    // A 12-character RCH number removes the queue row
                                                                    // and is then passed with mobileId to eight
                                                                    // DBAdapter insert and update calls, covering the
                                                                    // RCH tables, the stored national and update-UHID
                                                                    // XML, the TNDHM services and the mother record.
                                                                    mydb.deleteWeb(id, rtype);
                                                                    mydb.InsertRCH(rch, mobileId);
                                                                    mydb.UpdateRCHNumberNationalXml(rch, mobileId);       //update rch number in national xml file
                                                                    mydb.UpdateRCHNumberUpdateUHIDXml(rch, mobileId);     //update rch number in update uhid xml file
                                                                    mydb.UpdateRCHNumberTNDHMServices(rch, mobileId);     //update rch number in tndhm services
                                                                    mydb.updateMotherRCHId(rch, mobileId);
                                                                    mydb.InsertRCH1(rch, mobileId);
                                                                    mydb.InsertRCH2(rch, mobileId);
                                                                    mydb.InsertRCHSync(rch, mobileId);
                                                                }

                                                            } else if (url.equalsIgnoreCase("SetXmlChild_registration") && rch_id.length() < 3) {
                                                                // Child registration is parsed the same way only
                                                                // while rch_id is shorter than three characters.
                                                                // With a longer rch_id the reply falls through to
                                                                // the plain delete branch.
                                                                String[] RCHNo = successMsg.split("\\s+");
                                                                String rch = RCHNo[3];
                                                                if (rch.length() != 12) {
                                                                    mydb.updateSentAsZero(mobileId);
                                                                    break;
                                                                } else {
                                                                    mydb.InsertInfantRCH(mobileId, rch);
                                                                    mydb.InsertInfantRCH1(mobileId, rch);
                                                                    mydb.InsertInfantRCHSync(mobileId, rch);
                                                                    mydb.updateChildRCHIdBirthReg(rch, mobileId);
                                                                    mydb.deleteWeb(id, rtype);
                                                                }
                                                            } else if (url.equalsIgnoreCase("SetXmlMother_infant_new")) {
                                                                // Infant replies are split differently. The second
                                                                // word is the infant's mobile id, and the third is a
                                                                // key:value pair whose value is the RCH number, so
                                                                // "a 77 RCH:123456789012" gives mobile id 77 and
                                                                // number 123456789012. A short reply or a missing
                                                                // colon throws an index error, caught below.
                                                                String infantMobileID = "";
                                                                String InfantRCHNo = "";

                                                                String[] infantIdNo = successMsg.split("\\s+");
                                                                infantMobileID = infantIdNo[1];

                                                                String[] RCHNo = infantIdNo[2].split(":");
                                                                InfantRCHNo = RCHNo[1];
                                                                PrintLogClass.printLogD("Infant id", InfantRCHNo);
                                                                PrintLogClass.printLogD("Infant Mobile", mobileId);
                                                                if (InfantRCHNo.length() != 12) {
                                                                    mydb.updateSentAsZero(mobileId);
                                                                    break;
                                                                } else {
                                                                    mydb.InsertInfantRCH(infantMobileID, InfantRCHNo);
                                                                    mydb.InsertInfantRCH1(infantMobileID, InfantRCHNo);
                                                                    mydb.InsertInfantRCHSync(infantMobileID, InfantRCHNo);
                                                                    mydb.deleteWeb(id, rtype);
                                                                }
                                                            } else {
                                                                // For every other service, a Success of any value
                                                                // deletes the row.
                                                                mydb.deleteWeb(id, rtype);
                                                            }
                                                        } else {
                                                            if (errorMsg != null) {

                                                                // Rows past five attempts get setIncrementalError
                                                                // whatever the code, while the branches below log
                                                                // only when retryCount is five or less, so a logged
                                                                // error is written once per attempt. Branches that
                                                                // make no call of their own, such as the listed
                                                                // codes, 15 and 90, log only past five attempts.
                                                                if (retryCount > 5) {
                                                                    mydb.setIncrementalError(mobileId, id, errorMsg, case_no, url);
                                                                }

                                                                // The condition reduces to errorMsg being non-empty;
                                                                // an empty Message takes no further action here.
                                                                if ((errorMsg.equals("") || errorMsg.length() > 0) && errorMsg != null && (errorMsg.length() > 0)) {
                                                                    // Refused credentials leave the element loop without
                                                                    // touching the row.
                                                                    if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
                                                                        break;
                                                                    } else if (errorMsg.equalsIgnoreCase("0")) {
                                                                    } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") ||
                                                                            errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") ||
                                                                            errorMsg.equals("125")) {

                                                                        // The eleven listed codes delete the row as
                                                                        // finished.
                                                                        mydb.deleteWeb(id, rtype);

                                                                    } else if (errorMsg.equalsIgnoreCase("15") && rch_id.length() == 12) {
                                                                        // Codes 15 and 90 with a 12-character rch_id go to
                                                                        // UpdateSyncInCaseDuplicate; with a shorter rch_id
                                                                        // they reach the generic error branch.
                                                                        mydb.UpdateSyncInCaseDuplicate(id);
                                                                    } else if (errorMsg.equalsIgnoreCase("90") && rch_id.length() == 12) {
                                                                        mydb.UpdateSyncInCaseDuplicate(id);
                                                                    } else if (errorMsg.equalsIgnoreCase("501")) {
                                                                        // Code 501 sets the delete status to "1" in the EC
                                                                        // and PW tables for the seven listed mother and
                                                                        // EC-tracking services, and in the child table for
                                                                        // the two child services. Each call has its own try,
                                                                        // so a failure in one table does not skip the other.
                                                                        // The error is then logged and the sync date
                                                                        // stamped.
                                                                        if (url.equalsIgnoreCase("SetXmlEligibleCouple_tracking_new")
                                                                                || url.equalsIgnoreCase("SetXmlMother_medical_new") || url.equalsIgnoreCase("SetXmlMother_registration_new")
                                                                                || url.equalsIgnoreCase("SetXmlMother_ANC_new") || url.equalsIgnoreCase("SetXmlMother_pnc") || url.equalsIgnoreCase("SetXmlMother_delivery")
                                                                                || url.equalsIgnoreCase("SetXmlMother_infant_new")) {
                                                                            try {
                                                                                mydb.updateDeleteStatus_ECS("1", mobileId);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                            try {
                                                                                mydb.updateDeleteStatus_PW("1", mobileId);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                        if (url.equalsIgnoreCase("SetXmlChild_registration")
                                                                                || url.equalsIgnoreCase("SetXmlChildren_tracking_new")) {
                                                                            try {
                                                                                mydb.updateDeleteStatus_CR("1", mobileId);
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                        if (retryCount <= 5) {
                                                                            mydb.setIncrementalError(mobileId, id, errorMsg, case_no, url);
                                                                        }
                                                                        mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                                    } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && url.equalsIgnoreCase("SetXmlEC")) {
                                                                        // This text from SetXmlEC is handled as a duplicate,
                                                                        // like codes 15 and 90.
                                                                        mydb.UpdateSyncInCaseDuplicate(id);
                                                                    } else if (errorMsg.equalsIgnoreCase("116")) {
                                                                        // Code 116 is logged without a sync date.
                                                                        if (retryCount <= 5) {
                                                                            mydb.setIncrementalError(mobileId, id, errorMsg, case_no, url);
                                                                        }
                                                                    } else if (errorMsg.equalsIgnoreCase("505")) {
                                                                        // Code 505 closes the dialog, shows anmol_not_live
                                                                        // and leaves the element loop; the task goes on with
                                                                        // the later rows.
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                if (d1 != null && d1.isShowing()) {
                                                                                    if (!isFinishing() && !isDestroyed()) {
                                                                                        d1.dismiss();
                                                                                        showAlert(getResources().getString(R.string.anmol_not_live));
                                                                                    }
                                                                                }
                                                                            }
                                                                        });
                                                                        break;
                                                                    } else {
                                                                        // Any other Message is logged and stamped with the
                                                                        // sync date.
                                                                        if (retryCount <= 5) {
                                                                            mydb.setIncrementalError(mobileId, id, errorMsg, case_no, url);
                                                                        }
                                                                        mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                                    }
                                                                }
                                                            } else {
                                                                // With neither Success nor Message, the row goes
                                                                // back to unsent.
                                                                mydb.updateSentAsZeroAsPerId(id);
                                                                mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // With no NewDataSet in the reply, the row's sent
                                                // flag is set to 0.
                                                mydb.UpdateSentStatusByRowId(id, 0);
                                                mydb.updateSyncDate(id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception from the call or the parsing, including index
                                // errors from short Success texts, sets the row's sent status back
                                // to 0 with UpdateSentStatusByRowId.
                                e.printStackTrace();
                                mydb.UpdateSentStatusByRowId(id, 0);
                            }

                            // Written after every row other than birth-dose updates, whatever the
                            // outcome, so lastsync holds the time of the latest attempt rather
                            // than the latest success. commit writes synchronously on this
                            // background thread.
                            preferences.edit().putString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString()).commit();
                        }

                        // C is closed at every step. When CD has no more rows the loop ends, which
                        // also bounds the steps when a row keeps matching.
                        C.close();
                        if (CD.moveToNext()) {
                        } else {
                            break;
                        }

                    }
                    CD.close();
                }

                // ABHA logs

                Cursor CD1 = mydb.getPABHALogsList();
                // ABHA log phase. It uses the same re-query scheme as the queue: CD1 counts the
                // steps, and each step sends the first row of getPABHALogsList to SetXmlUHID_Log.
                if (CD1 != null && CD1.moveToFirst()) {
                    do {
                        Cursor C1 = mydb.getPABHALogsList();
                        if (C1 == null || !C1.moveToFirst()) {
                        } else {

                            errorMsg = null;
                            String rowId = C1.getString(C1.getColumnIndex("ID"));
                            // Column values are concatenated between the tags, the two message
                            // columns XML-escaped, so a null column appears as the text null.
                            String Msg = "<MRXml><SetXmlUHID_Log>" +

                                    "<webservice_id>" + C1.getString(C1.getColumnIndex("WebService_Id")) + "</webservice_id>" +
                                    "<state_code>" + C1.getString(C1.getColumnIndex("State_Code")) + "</state_code>" +
                                    "<registration_no>" + C1.getString(C1.getColumnIndex("Registration_No")) + "</registration_no>" +
                                    "<pre_registration_id>" + C1.getString(C1.getColumnIndex("Pre_Registration_ID")) + "</pre_registration_id>" +
                                    "<healthidnumber>" + C1.getString(C1.getColumnIndex("HealthIdNumber")) + "</healthidnumber>" +
                                    "<ws_call_datetime>" + C1.getString(C1.getColumnIndex("WS_Call_Datetime")) + "</ws_call_datetime>" +
                                    "<ws_responsecode>" + C1.getString(C1.getColumnIndex("WS_Call_ResponseCode")) + "</ws_responsecode>" +
                                    "<ws_response_time_ms>" + C1.getString(C1.getColumnIndex("WS_Response_time_ms")) + "</ws_response_time_ms>" +
                                    "<ws_request_message>" + TextUtils.htmlEncode(String.valueOf(C1.getString(C1.getColumnIndex("WS_Request_Message")))) + "</ws_request_message>" +
                                    "<ws_response_message>" + TextUtils.htmlEncode(String.valueOf(C1.getString(C1.getColumnIndex("WS_Response_Message")))) + "</ws_response_message>" +
                                    "<created_by>" + C1.getString(C1.getColumnIndex("Created_By")) + "</created_by>" +
                                    "<ip_address>" + C1.getString(C1.getColumnIndex("IP_address")) + "</ip_address>" +
                                    "<xforward_ip>" + C1.getString(C1.getColumnIndex("Xforward_IP")) + "</xforward_ip>" +
                                    "<created_existing>" + C1.getString(C1.getColumnIndex("Created_Existing")) + "</created_existing>" +
                                    "<aadhar_existing>" + C1.getString(C1.getColumnIndex("Aadhaar_Existing")) + "</aadhar_existing>" +
                                    "<token_id>" + C1.getString(C1.getColumnIndex("Token_ID")) + "</token_id>" +
                                    "<aadhar_demo_auth>" + C1.getString(C1.getColumnIndex("aadhar_demo_auth")) + "</aadhar_demo_auth>" +

                                    "</SetXmlUHID_Log></MRXml>";

                            // This call uses the Abha credentials from string resources.
                            final String NAMESPACE = "https://tempuri.org/";
                            SoapObject request = new SoapObject(NAMESPACE, "SetXmlUHID_Log");
                            request.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                            request.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                            request.addProperty("xmlData", Msg);
                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request);
                            String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

                            // The second argument is the timeout in milliseconds; 180000 ms is
                            // three minutes.
                            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 180000);
                            androidHttpTransport.debug = true;
                            try {
                                androidHttpTransport.call(NAMESPACE + "SetXmlUHID_Log", envelope);
                                String result = androidHttpTransport.responseDump;
                                resultString = result;
                                PrintLogClass.printLogD("Response", resultString);
                                Document doc2 = new XMLParser().getDomElement(resultString);
                                try {
                                    mydb.insertServerResonse("SetXmlUHID_Log", NAMESPACE, getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), Msg, resultString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (resultString != null) {

                                    if (resultString.contains("Please check your URL or Security Code")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isFinishing() && !isDestroyed()) {
                                                    showAlert(getString(R.string.server_down));
                                                }
                                            }
                                        });
                                    } else {
                                        if (resultString.length() > 0) {

                                            NodeList servers = doc2.getElementsByTagName("NewDataSet");
                                            if (servers.getLength() > 0) {

                                                String successMsg = null;
                                                // All NewDataSet elements are read first, and when
                                                // several carry Success or Message, the last one
                                                // wins.
                                                for (int i = 0; i < servers.getLength(); i++) {
                                                    if (servers.item(i) == null) {

                                                    } else {
                                                        Element node = (Element) servers.item(i);
                                                        NodeList Name = node.getElementsByTagName("Success");
                                                        if (Name.getLength() > 0) {
                                                            successMsg = Name.item(0).getTextContent();
                                                        }

                                                        NodeList key1 = node.getElementsByTagName("Message");
                                                        if (key1.getLength() > 0) {
                                                            errorMsg = key1.item(0).getTextContent();
                                                        }
                                                    }
                                                }

                                                // Success and Message are judged separately, so both
                                                // can act on the same row: a Success of 101 with a
                                                // Message of "x" calls deleteABHALog and then
                                                // rejectABHALog. Any value other than 101 rejects
                                                // the log.
                                                if (successMsg != null) {
                                                    if (successMsg.equals("101")) {

                                                        mydb.deleteABHALog(rowId);

                                                    } else {
                                                        mydb.rejectABHALog(rowId);
                                                    }
                                                }

                                                if (errorMsg != null) {
                                                    if (errorMsg.equals("101")) {
                                                        mydb.deleteABHALog(rowId);
                                                    } else {
                                                        mydb.rejectABHALog(rowId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions leave the log row unchanged, so the next step may
                                // pick the same row again.
                                e.printStackTrace();
                            }
                        }
                        if (C1 != null) {
                            C1.close();
                        }
                    } while (CD1.moveToNext());
                    CD1.close();
                }

                // NDHM Aadhaar-exists records

                Cursor Cpabha12 = mydb.getNdhmAadharExistsList();
                // Aadhaar-exists phase. It uses the same scheme over getNdhmAadharExistsList,
                // sending each row to SetXmlUhidAadharExistsAPI with the Abha credentials and a
                // three-minute timeout.
                if (Cpabha12 != null && Cpabha12.moveToFirst()) {
                    do {
                        Cursor C1 = mydb.getNdhmAadharExistsList();
                        if (C1 == null || !C1.moveToFirst()) {
                        } else {
                            errorMsg = null;
                            String rowId = C1.getString(C1.getColumnIndex("ID"));
                            // Column values are joined between the tags as read, and a null column
                            // appears as the text null.
                            String Msg = "<UHIDXml><SetXmlUHID_Aadhar_Exists>" +
                                    "<state_code>" + C1.getString(C1.getColumnIndex("State_Code")) + "</state_code>" +
                                    "<registration_no>" + C1.getString(C1.getColumnIndex("Registration_No")) + "</registration_no>" +
                                    "<healthidnumber>" + C1.getString(C1.getColumnIndex("HealthIdNumber")) + "</healthidnumber>" +
                                    "<aadhar_existing>" + C1.getString(C1.getColumnIndex("Aadhar_Existing")) + "</aadhar_existing>" +
                                    "<ip_address>" + C1.getString(C1.getColumnIndex("IP_Address")) + "</ip_address>" +
                                    "<district_code>" + C1.getString(C1.getColumnIndex("District_code")) + "</district_code>" +
                                    "<healthblock_code>" + C1.getString(C1.getColumnIndex("HealthBlock_Code")) + "</healthblock_code>" +
                                    "<taluka_code>" + C1.getString(C1.getColumnIndex("Taluka_Code")) + "</taluka_code>" +
                                    "<healthfacility_code>" + C1.getString(C1.getColumnIndex("HealthFacility_Code")) + "</healthfacility_code>" +
                                    "<healthsubfacility_code>" + C1.getString(C1.getColumnIndex("HealthSubFacility_Code")) + "</healthsubfacility_code>" +
                                    "<village_code>" + C1.getString(C1.getColumnIndex("Village_Code")) + "</village_code>" +
                                    "<aadhar_demo_auth>" + C1.getString(C1.getColumnIndex("aadhar_demo_auth")) + "</aadhar_demo_auth>" +
                                    "</SetXmlUHID_Aadhar_Exists></UHIDXml>";


                            final String NAMESPACE = "https://tempuri.org/";

                            SoapObject request = new SoapObject(NAMESPACE, AppUtils.SetXmlUhidAadharExistsAPI);

                            request.addProperty("id", getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                            request.addProperty("pwd", getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                            request.addProperty("xmlData", Msg);


                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                    SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(request);
                            String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

                            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 180000);
                            androidHttpTransport.debug = true;
                            try {
                                androidHttpTransport.call(NAMESPACE + AppUtils.SetXmlUhidAadharExistsAPI, envelope);
                                String result = androidHttpTransport.responseDump;
                                resultString = result;
                                PrintLogClass.printLogD("Response", resultString);
                                Document doc2 = new XMLParser().getDomElement(resultString);
                                try {
                                    mydb.insertServerResonse(AppUtils.SetXmlUhidAadharExistsAPI, NAMESPACE, getApplicationContext().getResources().getString(R.string.AbhaWebserviceId), getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd), Msg, resultString);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (resultString != null) {

                                    if (resultString.contains("Please check your URL or Security Code")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isFinishing() && !isDestroyed()) {
                                                    showAlert(getString(R.string.server_down));
                                                }
                                            }
                                        });
                                    } else if (resultString.length() > 0) {

                                        NodeList servers = doc2.getElementsByTagName("NewDataSet");
                                        if (servers.getLength() > 0) {

                                            String successMsg = null;
                                            for (int i = 0; i < servers.getLength(); i++) {
                                                if (servers.item(i) == null) {

                                                } else {
                                                    Element e = (Element) servers.item(i);
                                                    NodeList key = e.getElementsByTagName("Success");
                                                    if (key.getLength() > 0) {
                                                        successMsg = key.item(0).getTextContent();
                                                    }

                                                    NodeList key1 = e.getElementsByTagName("Message");
                                                    if (key1.getLength() > 0) {
                                                        errorMsg = key1.item(0).getTextContent();
                                                    }
                                                }
                                            }

                                            // Status 1 is set when Success or Message reads either
                                            // of the two saved texts, and 2 for any other value.
                                            // If both tags are present, the Message verdict is
                                            // written last and stands.
                                            if (successMsg != null) {
                                                if (successMsg.equals("NDHM Record Saved Successfully") || successMsg.equals("NDHM Record Already Exists")) {
                                                    mydb.updateNdhmAadharExistsRecord(rowId, 1);
                                                } else {
                                                    mydb.updateNdhmAadharExistsRecord(rowId, 2); // Fail
                                                }
                                            }
                                            if (errorMsg != null) {
                                                if (errorMsg.equals("NDHM Record Saved Successfully") || errorMsg.equals("NDHM Record Already Exists")) {
                                                    mydb.updateNdhmAadharExistsRecord(rowId, 1);
                                                } else {
                                                    mydb.updateNdhmAadharExistsRecord(rowId, 2); // Fail
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                // Network, parse and other failures are only logged, leaving the
                                // row's status unchanged.
                                e.printStackTrace();
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        if (C1 != null) {
                            C1.close();
                        }
                    } while (Cpabha12.moveToNext());

                    Cpabha12.close();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after all passes. It closes the dialog if it is still showing,
         * refreshes every counter and, when nothing is pending or failed, shows a finished toast
         * and reloads the lastsync label.
         */
        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(Void result) {
            if (d1 != null && d1.isShowing()) {
                if (!isFinishing() && !isDestroyed()) {
                    d1.dismiss();
                }
            }
            setCountData();
            try {
                totalInfor.setText(mydb.getTotalRecordCount());
                remain.setText(mydb.getTotalPendingCount());
                sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - (Integer.parseInt(mydb.getTotalPendingCount()))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // All four pending and failed counts must be zero for the finished toast; if any are
            // left, only the refreshed counters show the outcome.
            if (Integer.parseInt(mydb.getTotalPendingCount()) == 0 && Integer.parseInt(mydb.getChildpendCount()) == 0 && Integer.parseInt(mydb.getECpendCount()) == 0 && Integer.parseInt(mydb.getRecordFailedSyncCount()) == 0) {
                if (d1 != null && !isFinishing() && !isDestroyed()) {
                    d1.dismiss();
                    Toast.makeText(getApplication(), getResources().getString(R.string.lb_sa_ss), Toast.LENGTH_SHORT).show();
                } else if (d1 != null && d1.isShowing()) {
                    if (!isFinishing() && !isDestroyed()) {
                        d1.dismiss();
                        Toast.makeText(SyncAll.this, getResources().getString(R.string.lb_sa_sa), Toast.LENGTH_SHORT).show();
                    }
                }
                lastSync = preferences.getString("lastsync", DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString());
                sync_last.setText(lastSync);
            }
        }
    }


	
	/**
	 * Fourth master step. It asks WSmaster_HealthBlock for every block of the state and district,
	 * sending 0 for block and taluka, and replaces the master block rows with the Table1 elements
	 * of the reply. On success it starts ImmuMaster.
	 */
	class MasterBlock extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl;
		int totalCount=100;
		ProgressBar progressBar;
		TextView tv_villageName;
		
		String masterBlockError=null;

		/**
		 * The dialog is shown in the constructor, so the task must be created on the UI thread, as
		 * MasterFacility.onPostExecute does.
		 */
		public MasterBlock() {

			this.dl = ProgressDialog.show(SyncAll.this, "",
					"");

		}

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView)dl.findViewById(R.id.pro_textView1);
			
			tv_villageName    = (TextView)dl.findViewById(R.id.pro_textView2);
			
			progressBar =(ProgressBar) dl.findViewById(R.id.progressBar1);
			
			textView_time      =  (TextView) dl.findViewById(R.id.textView_time);
			
			textView_service_count      =  (TextView) dl.findViewById(R.id.textView_service_count);
			
			// Step 4 / 5 of the master chain.
			textView_service_count.setText("4"+" / "+"5");
			
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_lb_rd_vlgstatus.setText(R.string.loading_master_data);

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				
				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"WSmaster_HealthBlock");
				
				request.addProperty("id",
						((GlobalVariable) getApplication()).getWebserviceId());
				request.addProperty("pwd",
						((GlobalVariable) getApplication())
								.getWebservicePwd());

				request.addProperty("State_code",
						state_code);

				request.addProperty("District_code", districtCode);
				
				request.addProperty("HealthBlock_Code", "0");

				request.addProperty("Taluka_code", "0");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

				transport.debug = true;

				transport.call(
						"https://tempuri.org/WSmaster_HealthBlock",
								envelope);

				String result = transport.responseDump;

				PrintLogClass.printLogD("result block = ", result);

				XMLParser xml = new XMLParser();

				Document doc = xml.getDomElement(result);

				NodeList nl = doc.getElementsByTagName("Table1");
				try  
				{

					// The delete and the inserts share one transaction. successFullTransaction is
					// reached only when every insert returned, and endTransaction runs in finally
					// either way. The delete runs only when the reply has rows, so an empty reply
					// keeps the old blocks.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					if(nl.getLength()>0) {
						mydb.deleteMasterBlock();
					}

					for (int i = 0; i < nl.getLength(); i++) {

						HashMap<String, String> map = new HashMap<String, String>();

						Element e = (Element) nl.item(i);

						// The district code stored with each block is the activity's districtCode,
						// not a value from the reply.
						mydb.InsertMasterBlock(xml.getValue(e, "HealthBlockID"), 
								xml.getValue(e, "HealthBlockName"),districtCode, 
								xml.getValue(e, "TalukaID"), 
								xml.getValue(e, "MDDSCode"));

						}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					masterBlockError="error";
					e.printStackTrace();

				} finally {

					mydb.endTransaction(mydb.getSQLiteDataBaseObject());

				}

				// The bar is filled even after an insert error; only masterBlockError decides what
				// onPostExecute does.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						progressBar.setProgress(totalCount);
					}
				});
				
				
			} // try
			
			catch (Exception e) 
			{
				e.printStackTrace();
				masterBlockError="error";
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing())
				dl.dismiss();
			
			// Only an error-free run continues the chain; otherwise lb_ma_more1 is shown and the
			// chain stops here.
			if(masterBlockError==null)
				new ImmuMaster().execute();
			else
			{
				Toast.makeText(SyncAll.this,
						R.string.lb_ma_more1, Toast.LENGTH_LONG)
						.show();
			}

		}
	}
	
	
	
	/**
	 * Third master step. It calls WSmaster_HealthFacility for the state and district with 0 for
	 * block, taluka and facility type, and the Table1 rows replace the master facility table in
	 * one transaction. Success starts MasterBlock.
	 */
	class MasterFacility extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl;
		int totalCount=100;
		ProgressBar progressBar;
		TextView tv_villageName;
		
		String masterFacilityError=null;

		public MasterFacility() {

			this.dl = ProgressDialog.show(SyncAll.this, "",
					"");

		}

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView)dl.findViewById(R.id.pro_textView1);

			
			tv_villageName    = (TextView)dl.findViewById(R.id.pro_textView2);
			
			progressBar =(ProgressBar) dl.findViewById(R.id.progressBar1);
			
			textView_time      =  (TextView) dl.findViewById(R.id.textView_time);
			
			textView_service_count      =  (TextView) dl.findViewById(R.id.textView_service_count);
			
			// Step 3 / 5 of the master chain.
			textView_service_count.setText("3"+" / "+"5");
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_lb_rd_vlgstatus.setText(R.string.loading_master_data);

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			
			try {

				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"WSmaster_HealthFacility");
				
				request.addProperty("id",
						((GlobalVariable) getApplication()).getWebserviceId());
				request.addProperty("pwd",
						((GlobalVariable) getApplication())
								.getWebservicePwd());

				request.addProperty("State_code",
						state_code);

				request.addProperty("District_code", districtCode);
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_code", "0");

				request.addProperty("HealthFacility_Type", "0");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

				transport.debug = true;

				transport.call(
						"https://tempuri.org/WSmaster_HealthFacility",
								envelope);

				String result = transport.responseDump;

				PrintLogClass.printLogD("result facility = ", result);

				XMLParser xml = new XMLParser();

				Document doc = xml.getDomElement(result);

				NodeList nl = doc.getElementsByTagName("Table1");
				try  
				{

					// As in MasterBlock, the old rows are deleted only when the reply has rows,
					// and inside the same transaction as the inserts.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					if(nl.getLength()>0) {
						mydb.deleteMasterFacility();
					}

					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);

						// Each facility row takes its ids, taluka, block and type from the reply,
						// and its district from the activity's districtCode.
						mydb.InsertMasterFacility(xml.getValue(e, "HealtfacilityID"), 
								xml.getValue(e, "HealtfacilityName"),
								districtCode, 
								xml.getValue(e, "TalukaID"), 
								xml.getValue(e, "HealthBlockID"), 
								xml.getValue(e, "HealtfacilityType"));
					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					masterFacilityError="error";
					e.printStackTrace();

				} finally {

					mydb.endTransaction(mydb.getSQLiteDataBaseObject());

				}
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						progressBar.setProgress(totalCount);
					}
				});
				

			} // try

			catch (Exception e) 
			{			masterFacilityError="error";
			e.printStackTrace();
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing())
				dl.dismiss();
			
			// Success moves the chain on to MasterBlock; an error stops it with lb_ma_more1.
			if(masterFacilityError==null)
				new MasterBlock().execute();
			else
			{
				Toast.makeText(SyncAll.this,
						R.string.lb_ma_more1, Toast.LENGTH_LONG)
						.show();
			}

		}
	}
	
	
	/**
	 * Second master step. It calls WSmaster_HealthSubfacility for the state, the district and the
	 * healthFacilityCode read by updateLocationMaster, with 0 for taluka and subcentre. The reply
	 * replaces the master subcentre rows, and success starts MasterFacility.
	 */
	class MasterSubcenter extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl;
		int totalCount=100;
		ProgressBar progressBar;
		TextView tv_villageName;
		
		String masterSubCenterError=null;

		public MasterSubcenter() {

			this.dl = ProgressDialog.show(SyncAll.this, "",
					"");

		}

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView)dl.findViewById(R.id.pro_textView1);

			
			tv_villageName    = (TextView)dl.findViewById(R.id.pro_textView2);
			
			progressBar =(ProgressBar) dl.findViewById(R.id.progressBar1);
			
			textView_time      =  (TextView) dl.findViewById(R.id.textView_time);
			
			textView_service_count      =  (TextView) dl.findViewById(R.id.textView_service_count);
			
			// Step 2 / 5 of the master chain.
			textView_service_count.setText("2"+" / "+"5");
			
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tv_lb_rd_vlgstatus.setText(R.string.loading_master_data);

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			
			try {

				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"WSmaster_HealthSubfacility");
				
				request.addProperty("id",
						((GlobalVariable) getApplication()).getWebserviceId());
				request.addProperty("pwd",
						((GlobalVariable) getApplication())
								.getWebservicePwd());

				request.addProperty("State_code",
						state_code);

				request.addProperty("District_code", districtCode);

				request.addProperty("HealthFacility_code", healthFacilityCode);

				request.addProperty("Taluka_code", "0");

				request.addProperty("HealthSubCentre_code", "0");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

				transport.debug = true;

				transport.call(
						"https://tempuri.org/WSmaster_HealthSubfacility",
								envelope);

				String result = transport.responseDump;

				PrintLogClass.printLogD("result subcenter = ", result);

				XMLParser xml = new XMLParser();

				Document doc = xml.getDomElement(result);

				NodeList nl = doc.getElementsByTagName("Table1");
				try  
				{

					// The same transaction rule applies as in the other master steps: the delete
					// runs only when the reply has rows, and it is inside the insert transaction.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					if(nl.getLength()>0) {
						mydb.deleteMasterSubcenter();
					}

					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);

						mydb.InsertMasterSubcenter(xml.getValue(e, "HealtSubfacilityID"), 
								
								xml.getValue(e, "HealthSubCentreName"), 
								
								xml.getValue(e, "HealtfacilityID"), 
								
								xml.getValue(e, "TalukaID"), 
								
								xml.getValue(e, "DistrictID"));
					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					masterSubCenterError="error";
					e.printStackTrace();

				} finally {

					mydb.endTransaction(mydb.getSQLiteDataBaseObject());

				}
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						progressBar.setProgress(totalCount);
					}
				});
				

			} // try

			catch (Exception e) 
			{
				masterSubCenterError="error";
				e.printStackTrace();
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing())
				dl.dismiss();
			
			// Success moves the chain on to MasterFacility; an error stops it with lb_ma_more1.
			if(masterSubCenterError==null)
				new MasterFacility().execute();
			else
			{
				Toast.makeText(SyncAll.this,
						R.string.lb_ma_more1, Toast.LENGTH_LONG)
						.show();
			}

		}
	}

	
	/**
	 * First master step. For each entry of getAllSubcentersCodeList it calls
	 * WSmaster_HealthVillage, sending the key as the subcentre code and the value as the facility
	 * code. It logs request and reply and inserts the Table1 villages in one transaction per
	 * entry. Success starts MasterSubcenter.
	 */
	class MasterVillage extends AsyncTask<Void, Void, Void> {
		
		String masterVillageError=null;
		
		/**
		 * Shown from the field initializer, so the task has to be created on the UI thread, which
		 * onClick does.
		 */
		ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");
		int totalCount=100;
		ProgressBar progressBar;
		TextView tv_villageName;
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView)dl.findViewById(R.id.pro_textView1);
			
			tv_villageName    = (TextView)dl.findViewById(R.id.pro_textView2);
			
			progressBar =(ProgressBar) dl.findViewById(R.id.progressBar1);
			
			textView_time      =  (TextView) dl.findViewById(R.id.textView_time);
			
			textView_service_count  =  (TextView) dl.findViewById(R.id.textView_service_count);
			
			// Step 1 / 5 of the master chain.
			textView_service_count.setText("1"+" / "+"5");
			
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_lb_rd_vlgstatus.setText(R.string.loading_master_data);

			dl.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			
			try {
				// the old village list is cleared only once, on the first response with data
				int count =0;
				
				// One SOAP call per subcentre entry; an empty map sends nothing and leaves the
				// village table as it was. A network or parse exception ends the whole loop
				// through the outer catch, while a database error affects only its own entry and
				// sets masterVillageError.
				for (Iterator<Map.Entry<String, String>> iterator = mydb.getAllSubcentersCodeList().entrySet().iterator(); iterator.hasNext();) {
					Map.Entry<String, String> mapEntry = iterator
							.next();

					SoapObject request = new SoapObject(
							"https://tempuri.org/",
							"WSmaster_HealthVillage");
					
					request.addProperty("id",
							((GlobalVariable) getApplication()).getWebserviceId());
					request.addProperty("pwd",
							((GlobalVariable) getApplication())
									.getWebservicePwd());

					request.addProperty("State_code",
							state_code);

					request.addProperty("District_code", districtCode);

					request.addProperty("HealthFacility_code",
							mapEntry.getValue());
					
					request.addProperty("Taluka_code", "0");

					request.addProperty("HealthSubCentre_code",
							mapEntry.getKey());
					
					request.addProperty("Village_code", "0");
					
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);

					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					HttpTransportSE transport = new HttpTransportSE(
							getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

					transport.debug = true;

					transport.call(
							"https://tempuri.org/WSmaster_HealthVillage",
							envelope);

					String result = transport.responseDump;
					
					// Insert request xml and response xml in DB
					try{
						// The request is logged through SoapObject.toString, not as the XML
						// envelope that was sent.
						mydb.insertServerResonse(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL),
								"https://tempuri.org/WSmaster_HealthVillage",
								((GlobalVariable) getApplication()).getWebserviceId(),
								((GlobalVariable) getApplication())
								.getWebservicePwd(), request.toString(), result);
						}
					catch(Exception e){
						e.printStackTrace();
					}
					PrintLogClass.printLogE("result Village master", result);

					XMLParser xml = new XMLParser();

					Document doc = xml.getDomElement(result);

					NodeList nl = doc.getElementsByTagName("Table1");

					try  
					{

						mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

						// The guard lets the first reply with rows clear the table, inside that
						// reply's transaction; later replies only add rows.
						if(count == 0 && nl.getLength()>0) {
							mydb.deleteMasterVillage();
							++count;
						}

						for (int i = 0; i < nl.getLength(); i++) {

							Element e = (Element) nl.item(i);

							mydb.InsertMasterVillage(xml.getValue(e, "DistrictID"), 
									xml.getValue(e, "TalukaID"), 
									xml.getValue(e, "HealtfacilityID"), 
									xml.getValue(e, "HealtSubfacilityID"), 
									xml.getValue(e, "VillageID"), 
									xml.getValue(e, "VillageName"));
						}

						mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
					} catch (Exception e) {
						masterVillageError="error";
						e.printStackTrace();

					} finally {

						mydb.endTransaction(mydb.getSQLiteDataBaseObject());

					}
				}
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						// The progress update is skipped once the dialog or the activity is gone.
						if( dl != null && dl.isShowing() && !SyncAll.this.isFinishing() && !SyncAll.this.isDestroyed() ){
							progressBar.setProgress(totalCount);
						}
						
					}
				});
				

			} // try

			catch (Exception e) 
			{
				e.printStackTrace();
				masterVillageError="error";
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing())
				dl.dismiss();
			
			// Success moves the chain on to MasterSubcenter; an error stops it with lb_ma_more1.
			if(masterVillageError==null)
				new MasterSubcenter().execute();
			else
			{
				Toast.makeText(SyncAll.this,
						R.string.lb_ma_more1, Toast.LENGTH_LONG)
						.show();
			}

		}
	}
}
