/*
 * Landing activity for a field health worker. onCreate reads the worker's location hierarchy and
 * web-service credentials from the local database into fields, fills the header and dashboard
 * counters (computed off the UI thread by loadCounts), and wires the tiles and an expandable side
 * drawer, which open other screens with a shared bundle of hierarchy extras. It schedules periodic
 * WorkManager upload jobs and refreshes record totals every 30 seconds through a HandlerThread.
 * When started with h_change set to 1, PregregSatus pushes queued records, ABHA updates and logs
 * to a SOAP service, then offers only a logout. Backup, restore and export copy the database into
 * the Downloads folder.
 */
package org.pelrevik.eanmapp;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.WorkManager;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.pelrevik.control.MyTextView;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import android.text.format.DateFormat;
import java.text.ParseException;
import org.pelrevik.dashboard.DashboardAct;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.eanmapp.ndhm.mapping.view.MapHealthIdWithRchId;
import org.pelrevik.poshan.PoshanActivity;
import org.pelrevik.vhnd.VHND;
import org.pelrevik.workplan.WorkPlanStartSession;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.Manifest.permission;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.core.app.ActivityCompat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import androidx.annotation.NonNull;
import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.NetworkInterface;
import java.nio.channels.FileChannel;
import java.util.Collections;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.text.TextUtils;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.CommonUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import java.util.Map;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;
import androidx.annotation.RequiresApi;
import org.pelrevik.eanmapp.hiu.ConsentList;

/**
 * The activity is its own click listener for tiles and for dialogs, and its own item-selected
 * listener. onClick(View) routes tile and header clicks, onClick(DialogInterface, int) handles a
 * dialog's positive button by opening location settings, and onItemSelected reloads the hierarchy
 * for a chosen village. Most other handlers are anonymous classes created in onCreate and
 * oncreateview, and they read the same hierarchy fields. So those fields must be filled before any
 * click can reach them, which onCreate does before it returns.
 */
public class Home extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {

    /**
     * Preference file and key names. The code below writes the literals "MyPrefs", "Prefs",
     * "utime" and "ltime" directly rather than through these constants, so a constant and the
     * literal it matches must be changed together to keep pointing at the same stored value.
     */
    public static final String LOGIN_CHECK = "LoginCheck";
    public static final String LOGIN_PREFERENCES = "Prefs";
    public static final String LastTime = "ltime";
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MyPREFERENCES1 = "lastsync";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    /**
     * Request code passed when getImeiNumberSim1 asks for phone-state permission.
     * onRequestPermissionsResult does not look at the request code, so this result takes the same
     * path as every other permission result, including the CSV import.
     */
    private static final int PERMISSION_REQUEST_CODE_READ_PHONE_STATE = 503;
    /**
     * Request codes for onActivityResult. TAKE_PICTURE is used when the camera is started from the
     * profile thumbnail. SELECT_PHOTO selects the branch that reads a picked image's path from the
     * media store.
     */
    private static final int SELECT_PHOTO = 100;
    private static final String SOAP_ACTION = "https://tempuri.org/";
    private static final String TAG = "Home";
    private static final int TAKE_PICTURE = 0;
    public static final String TIMESTAMPMS = "utime";
    /**
     * Static, so it is shared by every Home instance in the process. It is recomputed in onCreate,
     * in onResume and before the hierarchy-change upload. The 30-second refresh only reads it, so
     * the internet icon shows the state seen at the last of those checks, not the current one.
     */
    static boolean radio_on = false;

    /**
     * Holds the text of the last Message node parsed from a server reply. PregregSatus sets it to
     * null before each queued row, so a message from an earlier row cannot decide what happens to
     * the next one.
     */
    private String errorMsg = "No Response";
    private ExpandableListView expListView;
    private ArrayList<Item> listDataHeader;
    private ExpandableListAdapter1 listAdapter;
    private HashMap<Item, List<Item>> listDataChild;
    /**
     * Set from the "h_change" intent extra. The value 1 makes onCreate start PregregSatus, which
     * uploads pending data and then offers only a logout. Any other value, or a missing extra,
     * leaves it at 0 and skips that path.
     */
    public int hierarchy_change;
    HashMap<String, String> admin;
    TextView anmMobile, anmName;
    /**
     * Hierarchy codes and names for the current worker. onCreate fills them from the first row of
     * getVillageDetails1, and onItemSelected refills them from the chosen village. They go into
     * nearly every intent started from this screen, so if no row is found, every launched screen
     * gets null for these extras.
     */
    String healthfacility_code, healthfacility_Name, healthsubfacility_code, healthsubfacility_Name, district_code, district_Name;
    String healthblock_code, healthblock_Name, taluka_code, taluka_Name, village_code, village_Name, state_code, state_Name;
    RelativeLayout btnUpdate;
    MyTextView rchID;
    private DBAdapter mydb;
    Intent i;
    public ImageLoader imageLoader;
    /**
     * Record totals from onCreate. record_updated is the total record count minus the pending
     * count, so with 40 records and 12 pending it holds "28".
     */
    String previous_record, record_updated, record_entered, cdate;
    SimpleDateFormat df;
    ToggleButton internet_status;

    String pending_records, language, label;
    String formattedDate, anmId_AppVersion, rural_urban;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor pwHiEditor;
    private SharedPreferences pwHiSP;
    private SharedPreferences prefs;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Locale myLocale, myLocale1;

    Calendar m_calender;
    Date DateMs;
    long timeInMilliseconds;

    SessionManager session;
    AdminSession ad_session;
    GlobalVariable globalVariableApplication;
    ListView mlistview;
    String HealthFacility_Type;
    /**
     * Login values and the fields typed into the change-password dialog. PASS and ANMID are read
     * from the session map in onCreate, and OLD_PASS, NEW_PASS and CNEW_PASS are overwritten each
     * time the dialog's set button is pressed.
     */
    String ANMID, PASS, OLD_PASS, NEW_PASS, CNEW_PASS, anm_log_id, asha_id, contact_no, subId, error, resultString;
    /**
     * Web-service id and password read from asha_dets_nic in onCreate. Only PregRegHI sends these
     * fields. The other SOAP calls take credentials from GlobalVariable, from string resources, or
     * from the hierarchy row.
     */
    String webserviceId, webservicePwd;
    /**
     * String results of loadCounts. doInBackground fills them and onPostExecute copies them to the
     * counter views. The total-children counter parses childTrackingCount and imnciCount as
     * integers and adds them.
     */
    String ancCount, childPncCount, childTrackingCount, deliveryCount, ecCount, ecReRegCount, ecTrackingCount,
            imnciCount, infantCount, pncCount, pregCount;
    ImageView bimage, changeImg, menuIcon, menuPic;
    MyTextView bname, sent, village, subcenter, remain;
    MyTextView block, mobile, totalInfor;
    private DrawerLayout mDrawerLayout;
    ImageView imageView;
    MyTextView menuBtn;
    LinearLayout anm_dashBoard, data_entry, linear_search, linear_ndhm, dss, update, lnrmenu, video, linearLayout_ReRegistrationDue, linear_missed_out,
            linearLayout_TrackingDue, hiu, rch, vhsnd, workplan, poshanLL, linearLayout_MotherPncDue, linearLayout_ChildTrackingDue,
            linearLayout_ChildRegistrationDue, linearLayout_DeliveryOutcomeDue, linearLayout_AncDue, linearLayout_InfantDetail,
            linearLayout_InfantPnc, linearLayout_FullEc, linearLayout_FullPw, linearLayout_FullChild;
    /** ALL LINEAR LAYOUT AND TEXT VIEWS OBJECT ARE ADDED HERE */
    TextView text_val_reRegistrationDue, text_val_trackingDue, text_val_motherPnc, text_val_childTrackingDue,
            text_val_childRegistrationDue, text_val_DeliveryOutcome, text_val_ancDue, text_val_totalEcRegistered,
            text_val_totalPwRegistered, text_val_totalChildRegistered, text_val_infantDetail, text_val_infantPnc;
    Button anm_edit;
    ImageView home_screen_capture;
    Cursor c;
    Dialog dialog;
    File file;
    ArrayAdapter<String> lang_adapter;

    TextView id;

    /**
     * Menu captions loaded from string arrays in onCreate. AdminprepareListData pairs each one by
     * index with the icon array of the same group, looping over the icon array's length. Each
     * caption array therefore needs at least as many entries as its icon array, or building the
     * drawer throws.
     */
    private String[] vhnd_name_array;
    private String[] counsling_name_array;
    private String[] rch_name_array;
    private String[] work_name_array;
    private String[] data_name_array;
    /**
     * Icon arrays for the drawer's child rows, one array per expandable group. Their lengths set
     * how many children each group shows: 3 for VHND, 6 for counselling, 9 for RCH registers, 8
     * for work plan and 3 for data entry.
     */
    private int[] vhnd_array = new int[]{
            R.drawable.menu_vhnd_duelist_image,
            R.drawable.menu_vhnd_logisticplanning_image,
            R.drawable.menu_vhnd_logistic_used_image
    };
    private int[] counsling_array = new int[]{
            R.drawable.counsel_video, R.drawable.counsel_audio, R.drawable.counsel_ebook,
            R.drawable.counsel_etutorial, R.drawable.counsel_usermanual, R.drawable.counsel_benificiary_wise
    };
    private int[] rch_array = new int[]{
            R.drawable.rch_1, R.drawable.rch_reg_image, R.drawable.menu_preg_women,
            R.drawable.rch_ancreg_image, R.drawable.rch_deliveryreg_image, R.drawable.workplan_highrisk_image,
            R.drawable.rch_childreg_image, R.drawable.workplan_lbw_image, R.drawable.workplan_lbw_image
    };
    private int[] work_array = new int[]{
            R.drawable.workplan_subcentre_image, R.drawable.workplan_village_image,
            R.drawable.workplan_service_image, R.drawable.workplan_anm_image, R.drawable.workplan_asha_image,
            R.drawable.counsel_benificiary_wise, R.drawable.workplan_highrisk_image, R.drawable.workplan_lbw_image
    };
    private int[] data_array = new int[]{
            R.drawable.menu_eligible_couple, R.drawable.menu_preg_women, R.drawable.menu_child_care
    };

    /**
     * send_sms mirrors the "gprs_sync" default preference (true when absent). When it is true and
     * there is no connection at start, onCreate switches mobile data on and sets
     * gprs_enabled_fromapp, so that onDestroy switches it off again only in that case.
     */
    boolean send_sms = false;
    boolean isBound = false;
    boolean gprs_enabled_fromapp = false;
    String SelectedItem = "";
    String anmNameCurrent = "";
    /**
     * Last update date in the form parsed by the update tile ("dd-M-yyyy"). It starts from this
     * built-in default and is replaced by the stored "ltime" value only when "utime" also exists
     * in MyPrefs. The update click writes both keys together.
     */
    String TimeStamp = "01-01-2013";
    Context cont = null;

    String LANGUAGE = " ";
    String lang = "en";
    /**
     * Login mode from the "login" intent extra. Backup and restore are offered only when it equals
     * "2", ignoring case. null or any other value shows a notice instead.
     */
    String Login_Type = "";
    TextView tv_attach_file_name, tv_another_attach_file_name;
    AndroidPermissions androidContactPermissions;
    LinearLayout ll_another_attachment, ll_attachment, ll_add_attachment;
    ImageView imageView_newChild, imageView_newEc, imageView_newPw;

    /**
     * Name of the preference file that stores the chosen language's display name under "name". The
     * language dialog reads and writes it through the shared editor field.
     */
    private String prefName = "report";
    /**
     * Three lists that getAllVillageList fills in step, one entry per village row, so the same
     * index refers to the same village in all three. PregRegHI reads the village code, sub-centre
     * code and facility code at a shared index for each request.
     */
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
    ArrayList<Integer> allVillageHealthFacilityCode = new ArrayList<>();
    /**
     * Starts with a no-response message under each of the National and State keys.
     * The placeholder texts "National No Response" and "State No Response" must match the replace()
     * targets in the ABHA branch character for character. A side's status only changes while its
     * placeholder is still in the JSON.
     */
    String responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
    /**
     * Screenshot state for the feedback button. The bitmap is copied from the window's drawing
     * cache, and filePath keeps the stored file's path. Token_ID is subId followed by the HHmmss
     * time taken when onCreate ran.
     */
    Bitmap screenshot = null;
    String filePath = null;
    String _name = "";
    String _stateCode = "";
    String Token_ID = "";
    String List_Token = "";
    String versionMessage = "";
    /**
     * Background looper for the 30-second counter refresh. onDestroy quits it, which stops the
     * self-reposting runnable.
     */
    private HandlerThread handlerThread;

    /**
     * Teardown runs in a fixed order. Quitting the looper stops the refresh, the periodic upload
     * job tagged SYNCJOB is cancelled, mobile data is turned off only if this activity turned it
     * on, and the database is closed. Every failure is swallowed, so one failing step skips the
     * steps after it without stopping destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (handlerThread != null) {
                handlerThread.quit();
            }
            // Only the SYNCJOB tag is cancelled here. The weekly SYNCJOBFACILITY job keeps running
            // after this activity is destroyed; only the logout task cancels both tags.
            WorkManager.getInstance(this).cancelAllWorkByTag("SYNCJOB");
            // Turn mobile data back off if this app switched it on
            if (gprs_enabled_fromapp) {
                Connectivity.setMobileDataEnabled(getApplicationContext(), false);
            }
            mydb.myclose();
        } catch (Exception e) {}
    }
    /**
     * Builds the whole screen in order. It loads locale-dependent string arrays before the drawer
     * reads them, opens the database before any count or hierarchy query, binds views before they
     * are filled, then loads the hierarchy, registers listeners, schedules workers, starts the
     * refresh loop and, when the hierarchy changed, starts the upload.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the platform rejects window feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_new);
        globalVariableApplication = (GlobalVariable) getApplication();
        // The update reminder is considered only while the static flag is 0. Its OK button sets
        // the flag to 1, so after one acknowledgement the check is skipped for the rest of the
        // process's life. Logout and exit paths kill the process, which resets the flag.
        if (AppUtils.UPDATE_DIALOG_FLAG == 0) {
            updateAllBeneficiariesData();
        }

        // Applies the locale stored in the application object; the argument is ignored. It runs
        // before the string arrays are read below, so the drawer captions come out in the current
        // language.
        setLocale("");
        // These arrays have to be loaded before oncreateview, because AdminprepareListData indexes
        // them while building the drawer groups.
        data_name_array = getResources().getStringArray(R.array.array_de);
        vhnd_name_array = getResources().getStringArray(R.array.array_vhnd);
        counsling_name_array = getResources().getStringArray(R.array.array_counselling);
        rch_name_array = getResources().getStringArray(R.array.array_rr);
        work_name_array = getResources().getStringArray(R.array.array_wp);

        session = new SessionManager(getApplicationContext());
        ad_session = new AdminSession(getApplicationContext());

        // Reads the stored login pair. PASS takes the value under "name" and ANMID the value under
        // "pass". The change-password dialog compares the typed old password with PASS and later
        // calls createLoginSession with the new password first and ANMID second, keeping the same
        // pairing.
        HashMap<String, String> user = session.getUserDetails();

        PASS = user.get("name");
        ANMID = user.get("pass");

        admin = ad_session.getUserDetails();

        // prefs is the "report" file used by the language dialog, and editor is its shared editor.
        // preferences is the "lastsync" file, where PregregSatus writes the last attempt time
        // under the key "MyPrefs".
        prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        preferences = this.getSharedPreferences("lastsync", MODE_PRIVATE);
        // The drawer is built first, then the dashboard counter views are bound. Neither step
        // queries the database while running. Only their listeners use mydb later, so it is fine
        // that mydb is assigned further down.
        oncreateview();
        initWidgets();

        m_calender = Calendar.getInstance();
        // Formats only the time of day as HHmmss. The screenshot handler appends it to subId to
        // make Token_ID, so with subId "1234" and a start time of 09:05:07 the token is
        // "1234090507". Every screenshot sent from the same activity instance shares it.
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());

        // Without extras, subId, cdate, language and Login_Type stay null here. onResume then sets
        // subId from the "subid" value in MyPrefs, so anything built in onCreate from subId
        // (version label, photo path) can differ from what later clicks send.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");
            Login_Type = extras.getString("login");

            if (extras.containsKey("h_change"))//-------to check whether the user has changed the hierarchy -----
            {
                hierarchy_change = extras.getInt("h_change");
            }

        }

        // All database access in this class goes through this shared adapter. findIds reads a
        // count from it, so it must be assigned before findIds runs.
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Runs before any village or hierarchy query below, so those queries see the table after
        // this cleanup.
        mydb.deleteVillageCodeZero();

        try {

            // Takes the state code from the first asha_dets_nic row, finds that state's row and
            // copies its fourth and fifth columns (positions 3 and 4) back into asha_dets_nic. The
            // copy depends on the column order of the state table, so adding or moving a column
            // there changes which values are copied.
            Cursor cursor = mydb.rawQuery("select State_Code from asha_dets_nic"); //select state_code

            if (cursor != null && cursor.moveToFirst()) {

                String state_code = cursor.getString(0);

                // web service id and password of the state
                Cursor cursor_Webservice = mydb.rawQuery("SELECT * from state WHERE code='" + state_code + "'");

                // If no state row matches, asha_dets_nic keeps the credentials it had, and the
                // re-read below returns those.
                if (cursor_Webservice != null && cursor_Webservice.moveToFirst()) {
                    String user_na = cursor_Webservice.getString(3);
                    String pwd_p = cursor_Webservice.getString(4);
                    mydb.updateAshaDetsNicIdPwd(state_code, user_na, pwd_p);
                }

                if (cursor_Webservice != null)
                    cursor_Webservice.close();

            }

            if (cursor != null)
                cursor.close();

            // Re-reads the credentials after the update above so webserviceId and webservicePwd
            // hold the refreshed pair. Any exception in this block is only printed, and both
            // fields then stay null.
            cursor = mydb.rawQuery("select user_name, pwd, State_Code from asha_dets_nic"); //select user_name and Pwd
            if (cursor != null && cursor.moveToFirst()) {
                webserviceId = cursor.getString(0);
                webservicePwd = cursor.getString(1);

            }

            if (cursor != null)
                cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The location screen receives the current block and worker-name text. Those views are
        // filled later in onCreate, and the click can only arrive after onCreate has returned.
        changeImg = (ImageView) findViewById(R.id.changeImg);

        changeImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                Intent intent = new Intent(Home.this, ANM_Location.class);
                intent.putExtra("block", block.getText().toString());
                intent.putExtra("name", bname.getText().toString());
                intent.putExtra("subId", subId);
                intent.putExtra("cdate", cdate);
                intent.putExtra("language", language);
                startActivity(intent);

            }
        });

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // btn_internet2 is the connected background and btn_internet1 the disconnected one.
        // onResume and the 30-second refresh use the same mapping.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {

            internet_status.setBackgroundResource(R.drawable.btn_internet2);

        } else {

            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        // The counts come back as strings and are parsed. A non-numeric value throws
        // NumberFormatException, which is caught, leaving record_updated and error unset.
        try {

            record_entered = mydb.getTotalRecordCount();

            int remaining_records = Integer.parseInt(mydb.getTotalPendingCount());

            int sentRecords = Integer.parseInt(mydb.getTotalRecordCount()) - remaining_records;

            record_updated = String.valueOf(sentRecords);
            error = mydb.getTotalErrorRecordCount();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Binds the header and tile views and sets the total count. It calls mydb, so it must run
        // after mydb is assigned.
        findIds();
        // Counters fill in asynchronously. Until loadCounts finishes, the counter views show their
        // layout text.
        callAllCountsForLandingPage();

        AllConstants.getAppVersionForMobileId(this);

        // remain is bound here rather than in findIds, and must be bound before the pending count
        // is written to it below.
        remain = (MyTextView) findViewById(R.id.remain);


        try {

            // Sent equals total minus pending: 50 records with 8 pending shows 28 sent. A parse
            // failure is caught and leaves the sent view unchanged.
            int total = Integer.parseInt(mydb.getTotalRecordCount());
            int totalPending = Integer.parseInt(mydb.getTotalPendingCount());
            int totalSuccess = total - totalPending;

            sent.setText("" + totalSuccess);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // This write is outside any try, so an exception from the pending-count query propagates
        // out of onCreate.
        remain.setText(mydb.getTotalPendingCount());

        update = (LinearLayout) findViewById(R.id.update);
        hiu = (LinearLayout) findViewById(R.id.hiu);
        imageView = (ImageView) findViewById(R.id.btnNotify);
        // Opens notifications with the full hierarchy bundle plus cdate, language and login "1".
        // The values are read when the click happens, so they reflect the latest hierarchy in the
        // fields.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(Home.this, NotificationsActivity.class);

                intent.putExtra("asha_id", asha_id);
                intent.putExtra("chc", healthfacility_Name);
                intent.putExtra("subcenter", healthsubfacility_Name);
                intent.putExtra("block", healthblock_Name);
                intent.putExtra("distt", district_Name);
                intent.putExtra("subId", subId);
                intent.putExtra("arep_id", 0);

                intent.putExtra("state_code", state_code);
                intent.putExtra("district_code", district_code);
                intent.putExtra("healthblock_code", healthblock_code);
                intent.putExtra("healthfacility_code", healthfacility_code);
                intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                intent.putExtra("village_code", village_code);
                intent.putExtra("taluka_code", taluka_code);
                intent.putExtra("language", language);
                intent.putExtra("cdate", cdate);
                intent.putExtra("login", "1");
                startActivity(intent);
            }
        });

        String versionName = AppUtils.getVersion(getApplicationContext());
        // Shown in the header as subId, a " | " separator and the version name returned by
        // AppUtils.getVersion.
        anmId_AppVersion = subId + " | " + versionName;

        // Only the first village row is used. Its name goes to the header and to the application
        // object, where onResume reads it back.
        c = mydb.getSelectVillagenew();
        if (c.moveToFirst()) {
            village.setText(c
                    .getString(c.getColumnIndex("village_name")));

            globalVariableApplication.setVillage(c
                    .getString(c.getColumnIndex("village_name")));

        }

        // The first hierarchy row fills the header views, the code and name fields used by every
        // launch, and the application object's web-service id and password, which the PregregSatus
        // upload sends. If no row exists, none of these are set.
        c = mydb.getVillageDetails1();//---This cursor is used for getting the whole hierarchy-----

        if (c.moveToFirst()) {
            block.setText(c.getString(c.getColumnIndex("Block_Name")));
            subcenter.setText(c.getString(c.getColumnIndex("SubPhc_Name")));

            globalVariableApplication.setSubcenter(c.getString(c.getColumnIndex("SubPhc_Name")));

            bname.setText(c.getString(c.getColumnIndex("Name")));
            mobile.setText(getResources().getString(R.string.lb_av_mobile) + " " + c.getString(c.getColumnIndex("Contact_no")));
            contact_no = c.getString(c.getColumnIndex("Contact_no"));
            rchID.setText(anmId_AppVersion);
            anmNameCurrent = c.getString(c.getColumnIndex("Name"));
            anmName.setText(c.getString(c.getColumnIndex("Name")));
            anmMobile.setText(getResources().getString(R.string.mob) + c.getString(c.getColumnIndex("Contact_no")));
            id.setText(getResources().getString(R.string.anm_id) + subId);

            state_code = c.getString(c.getColumnIndex("State_Code"));
            district_code = c.getString(c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
            healthfacility_code = c.getString(c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
            village_code = c.getString(c.getColumnIndex("Village_Code"));
            taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));
            asha_id = c.getString(c.getColumnIndex("asha_id"));

            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));

            state_Name = c.getString(c.getColumnIndex("StateName"));
            district_Name = c.getString(c.getColumnIndex("Dist_Name"));
            healthblock_Name = c.getString(c.getColumnIndex("Block_Name"));
            healthfacility_Name = c.getString(c.getColumnIndex("Phc_Name"));
            healthsubfacility_Name = c.getString(c.getColumnIndex("SubPhc_Name"));
            taluka_Name = c.getString(c.getColumnIndex("Taluka_Name"));
            asha_id = c.getString(c.getColumnIndex("asha_id"));

            globalVariableApplication.setWebserviceId(c.getString(c.getColumnIndex("user_name")));
            globalVariableApplication.setWebservicePwd(c.getString(c.getColumnIndex("pwd")));



        }
        c.close();

        // Feedback capture runs only when online. It copies the window to a bitmap, stores it as a
        // timestamped JPEG, builds the subject and body from the worker's name, state and subId,
        // opens a mail compose screen with the image attached, and records Token_ID in the
        // database.
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                if (AppUtils.isOnline(getApplicationContext())) {
                    final View rootView = getWindow().getDecorView().getRootView();

                    // The drawing cache is switched on just long enough to read it. createBitmap
                    // copies the pixels because disabling the cache releases its bitmap.
                    rootView.setDrawingCacheEnabled(true);
                    screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);

                    //Convert to byte array
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    stream.toByteArray();

                    if (screenshot != null) {
                        // File names come from the capture time in the pattern
                        // yyyy-MM-dd_HH_mm_ss, so two captures within the same second get the same
                        // name.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                        String currentDateandTime = simpleDateFormat.format(new Date());
                        // store image
                        final File mainDirectoryName = ScreenshotUtils.getMainDirectoryName(getApplicationContext());

                        file = ScreenshotUtils.store(screenshot, currentDateandTime + ".jpg",
                                mainDirectoryName);

                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.screen_captured), Toast.LENGTH_SHORT).show();


                    } else
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.screenshot_take_failed), Toast.LENGTH_SHORT).show();

                    // The loop runs to the last row, so _name and _stateCode hold that row's
                    // values. The header is filled from the first row, so the two can differ when
                    // getVillageDetails1 returns several rows.
                    Cursor cv = mydb.getVillageDetails1();

                    while (cv.moveToNext()) {
                        _name = cv.getString(cv.getColumnIndex("Name"));
                        _stateCode = cv.getString(cv.getColumnIndex("State_Code"));
                    }
                    cv.close();

                    Token_ID = subId + formattedDate;

                    PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList("support@mail.example".split("\\s*,\\s*")));

                    String subject = "Feedback from " + _name +
                            " Ticket No.: " + Token_ID;
                    String body = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + subId + "\n State ID: " + _stateCode;

                    // The stored file is attached through shareScreenshot, which turns it into a
                    // content URI.
                    shareScreenshot(
                            "support@mail.example",
                            subject, body, file);

                    mydb.InsertTicket(Token_ID);



                } else {

                    // Offline clicks only show a notice; nothing is captured or stored.
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });
        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Both keys are written together by the update tile, so checking "utime" decides whether a
        // stored "ltime" exists. Without them TimeStamp keeps its built-in default.
        if (sharedpreferences.contains("utime")) {
            TimeStamp = sharedpreferences.getString("ltime", "");
        }
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        send_sms = defaultPrefs.getBoolean("gprs_sync", true);

        // Mobile data is switched on only when the preference allows it and no connection exists.
        // The flag records that this activity did it, so onDestroy undoes only its own change.
        if (send_sms && !Connectivity.isConnectingToInternet(getApplicationContext())) {
            Connectivity.setMobileDataEnabled(getApplicationContext(), true);
            gprs_enabled_fromapp = true;
        }


        // Every 15 minutes (the shortest periodic interval WorkManager allows) UploadDataWorker
        // runs while a network is connected. The tag lets onDestroy and logout cancel it.
        WorkRequest syncWorker = new PeriodicWorkRequest.Builder(UploadDataWorker.class, 15, TimeUnit.MINUTES)
                .addTag("SYNCJOB")
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();


        // KEEP leaves an already scheduled SYNCJOB in place, so recreating Home does not restart
        // the 15-minute period.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("SYNCJOB", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) syncWorker);


        //FACILITY SYNC

        WorkRequest syncFacilityWorker = new PeriodicWorkRequest.Builder(UploadFacilityDataWorker.class, 7, TimeUnit.DAYS)
                .addTag("SYNCJOBFACILITY")
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();



        // The facility upload repeats every 7 days under its own unique name, and KEEP again
        // leaves an existing schedule as it is.
        WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("SYNCJOBFACILITY", ExistingPeriodicWorkPolicy.KEEP, (PeriodicWorkRequest) syncFacilityWorker);


        // to show thumbnail of image
        bimage = (ImageView) findViewById(R.id.bimage);
        imageLoader = new ImageLoader(this);
        // The profile photo lives at Downloads/<subId>.jpg. The thumbnail, the long-press preview,
        // the camera output and onActivityResult all build this same path, so changing it means
        // changing every one of them.
        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg";
        imageLoader.DisplayThumbnail(imgPath, bimage);
        // A long press decodes the full file and shows it in a dialog through loadPhoto. Returning
        // true consumes the press, so the ordinary click (camera) does not fire as well.
        bimage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ImageView image = new ImageView(getApplicationContext());

                image.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg"));
                loadPhoto(image, 100, 100);

                return true;
            }
        });

        // to show thumbnail of Menupic

        menuPic = (ImageView) findViewById(R.id.menuPic);
        imageLoader = new ImageLoader(this);
        imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg";
        imageLoader.DisplayThumbnail(imgPath, menuPic);

        anm_edit = (Button) findViewById(R.id.anm_edit);  //EditPencil
        imageLoader = new ImageLoader(this);
        imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + subId + ".jpg";
        // The third loader repeats the thumbnail load for both views.
        imageLoader.DisplayThumbnail(imgPath, bimage);
        imageLoader.DisplayThumbnail(imgPath, menuPic);

        anm_edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            }
        });

        menuPic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }

        });


        //----- to capture the image  when user clicks on thumbnail image----
        bimage.setOnClickListener(new View.OnClickListener() {
            // The camera starts only if permission is already granted when the click is handled.
            // The permission request just before it does not delay this check.
            public void onClick(View v) {
                allPermission();

                if (ContextCompat.checkSelfPermission(Home.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(
                            Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + File.separator
                                    + Environment.DIRECTORY_DOWNLOADS + "/" + subId
                                    + ".jpg");
                    // An existing photo at the path triggers a notice, and the camera then writes
                    // over the same file.
                    if (file.exists()) {
                        Toast toast = Toast.makeText(v.getContext(),
                                getResources().getString(R.string.lb_cr_op),
                                Toast.LENGTH_SHORT);
                        toast.show();
                    }


                    Uri outputFileUri;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        outputFileUri = FileProvider.getUriForFile(Home.this, "org.pelrevik.eanmapp.provider", file);
                    } else {
                        outputFileUri = Uri.fromFile(file);
                    }

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            outputFileUri);
                    // The camera returns no image data; onActivityResult reloads the file written
                    // to EXTRA_OUTPUT.
                    startActivityForResult(cameraIntent, TAKE_PICTURE);
                }

            }

        });
        // These views are bound here, after findIds. They are needed by the listener registrations
        // below and are used nowhere before this point.
        linear_ndhm = (LinearLayout) findViewById(R.id.linear_ndhm);
        dss = (LinearLayout) findViewById(R.id.dss);
        poshanLL = (LinearLayout) findViewById(R.id.poshanLL);

        // All these views share the activity's onClick(View). Tiles whose ids appear in its switch
        // use the putIntentValues helpers; the others are matched by identity after the switch.
        rch.setOnClickListener(this);
        data_entry.setOnClickListener(this);
        video.setOnClickListener(this);
        workplan.setOnClickListener(this);
        vhsnd.setOnClickListener(this);
        update.setOnClickListener(this);
        hiu.setOnClickListener(this);
        linear_search.setOnClickListener(this);
        linear_missed_out.setOnClickListener(this);
        anm_dashBoard.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        linear_ndhm.setOnClickListener(this);
        dss.setOnClickListener(this);
        poshanLL.setOnClickListener(this);


		/* Refresh record counts and internet status every 30 seconds */
        handlerThread = new HandlerThread("HandlerThread");
        // The handler runs on this background looper, but each tick hands the work to the UI
        // thread. The database reads for the counts therefore run on the main thread too.
        handlerThread.start();
        final Handler handler = new Handler(handlerThread.getLooper());
        // The first tick comes 30 seconds after onCreate. Each tick posts itself again for 30
        // seconds later, so it repeats until onDestroy quits the looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mydb = DBAdapter.getInstance(getApplicationContext());

                        totalInfor.setText(mydb.getTotalRecordCount());

                        try {

                            // Sent is recomputed as total minus pending. A parse failure skips
                            // only this view, and the pending count is still written below.
                            int recordEntered = Integer.parseInt(mydb.getTotalRecordCount());
                            int pendingRecord = Integer.parseInt(mydb.getTotalPendingCount());
                            int SentRecords = recordEntered - pendingRecord;

                            sent.setText("" + SentRecords);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        remain.setText(mydb.getTotalPendingCount());

                        // radio_on is not recomputed here, so the icon shows the last connectivity
                        // result from onCreate, onResume or the hierarchy check.
                        if (radio_on) {
                            internet_status.setBackgroundResource(R.drawable.btn_internet2);

                        } else {
                            internet_status.setBackgroundResource(R.drawable.btn_internet1);

                        }

                    }

                });
                handler.postDelayed(this, 30 * 1000);
            }
        }, 30 * 1000);



		/*   checking hierarchy change   */
        if (hierarchy_change == 1) {

            try {

                radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

                if (radio_on) {

                    try {

                        // The task's progress dialog is created as a field, so building the task
                        // here on the UI thread shows the dialog right away.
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

        // Permission request at the end of setup. It also creates androidContactPermissions, which
        // onRequestPermissionsResult uses to judge the grant results.
        allPermission();

        // The "PwHi" preference file where PregRegHI records, under "isPwHiUpdated", whether the
        // last village download committed.
        pwHiSP = getSharedPreferences("PwHi", MODE_PRIVATE);

        pwHiEditor = pwHiSP.edit();
    }

	/**
	 * Binds the header texts, menu tiles and record-count views. totalInfor is filled from the
	 * database as soon as it is bound, so this method needs mydb to be set already.
	 */
	private void findIds() {
		bname = (MyTextView) findViewById(R.id.bname);
		mobile = (MyTextView) findViewById(R.id.mobile);
		rchID = (MyTextView) findViewById(R.id.rchID);

		anmName = (TextView) findViewById(R.id.anmName);
		anmMobile = (TextView) findViewById(R.id.anmMobile);

		id = (TextView) findViewById(R.id.id);
		subcenter = (MyTextView) findViewById(R.id.subcenter);
		village = (MyTextView) findViewById(R.id.village);

		block = (MyTextView) findViewById(R.id.block);

		workplan = (LinearLayout) findViewById(R.id.workplan);
		vhsnd = (LinearLayout) findViewById(R.id.vhsnd);
		rch = (LinearLayout) findViewById(R.id.rch);
		data_entry = (LinearLayout) findViewById(R.id.data_entry);

		btnUpdate = (RelativeLayout) findViewById(R.id.btnUpdate);
		linear_search = (LinearLayout) findViewById(R.id.linear_search);
		linear_missed_out = (LinearLayout) findViewById(R.id.linear_missed_out);
		anm_dashBoard = (LinearLayout) findViewById(R.id.anm_dashBoard);
		video = (LinearLayout) findViewById(R.id.video);
		totalInfor = (MyTextView) findViewById(R.id.totalInfor);
		totalInfor.setText(mydb.getTotalRecordCount());

		sent = (MyTextView) findViewById(R.id.sent);
		home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);
		LinearLayout blockClick = (LinearLayout) findViewById(R.id.blockClick);

	}

	/**
	 * Binds the twelve dashboard counter views and the tiles around them, and gives the tiles and
	 * the three "new" images this activity as click listener, so clicks go to the switch in
	 * onClick(View).
	 */
	private void initWidgets() {
		// text view objects are initialized
		text_val_totalEcRegistered = (TextView) findViewById(R.id.text_val_totalEcRegistered);
		text_val_trackingDue = (TextView) findViewById(R.id.text_val_trackingDue);
		text_val_reRegistrationDue = (TextView) findViewById(R.id.text_val_reRegistrationDue);

		text_val_totalPwRegistered = (TextView) findViewById(R.id.text_val_totalPwRegistered);
		text_val_ancDue = (TextView) findViewById(R.id.text_val_ancDue);
		text_val_DeliveryOutcome = (TextView) findViewById(R.id.text_val_DeliveryOutcome);
		text_val_motherPnc = (TextView) findViewById(R.id.text_val_motherPnc);

		text_val_infantDetail = (TextView) findViewById(R.id.text_val_infantDetail);
		text_val_infantPnc = (TextView) findViewById(R.id.text_val_infantPnc);

		text_val_totalChildRegistered = (TextView) findViewById(R.id.text_val_totalChildRegistered);
		text_val_childRegistrationDue = (TextView) findViewById(R.id.text_val_childRegistrationDue);
		text_val_childTrackingDue = (TextView) findViewById(R.id.text_val_childTrackingDue);

		// Image view and linear layout objects are initialized
		imageView_newEc = (ImageView) findViewById(R.id.imageView_newEc);
		imageView_newPw = (ImageView) findViewById(R.id.imageView_newPw);
		imageView_newChild = (ImageView) findViewById(R.id.imageView_newChild);

		linearLayout_TrackingDue = (LinearLayout) findViewById(R.id.linearLayout_TrackingDue);
		linearLayout_ReRegistrationDue = (LinearLayout) findViewById(R.id.linearLayout_ReRegistrationDue);

		linearLayout_AncDue = (LinearLayout) findViewById(R.id.linearLayout_AncDue);
		linearLayout_DeliveryOutcomeDue = (LinearLayout) findViewById(R.id.linearLayout_DeliveryOutcomeDue);
		linearLayout_MotherPncDue = (LinearLayout) findViewById(R.id.linearLayout_MotherPncDue);
		linearLayout_InfantDetail = (LinearLayout) findViewById(R.id.linearLayout_InfantDetail);
		linearLayout_InfantPnc = (LinearLayout) findViewById(R.id.linearLayout_InfantPnc);

		linearLayout_ChildRegistrationDue = (LinearLayout) findViewById(R.id.linearLayout_ChildRegistrationDue);
		linearLayout_ChildTrackingDue = (LinearLayout) findViewById(R.id.linearLayout_ChildTrackingDue);

		linearLayout_FullEc = (LinearLayout) findViewById(R.id.linearLayout_FullEc);
		linearLayout_FullPw = (LinearLayout) findViewById(R.id.linearLayout_FullPw);
		linearLayout_FullChild = (LinearLayout) findViewById(R.id.linearLayout_FullChild);

		// Click Listener is initialized
		imageView_newEc.setOnClickListener(this);

		linearLayout_TrackingDue.setOnClickListener(this);
		linearLayout_ReRegistrationDue.setOnClickListener(this);

		imageView_newPw.setOnClickListener(this);

		linearLayout_AncDue.setOnClickListener(this);
		linearLayout_DeliveryOutcomeDue.setOnClickListener(this);
		linearLayout_MotherPncDue.setOnClickListener(this);
		linearLayout_InfantDetail.setOnClickListener(this);
		linearLayout_InfantPnc.setOnClickListener(this);

		imageView_newChild.setOnClickListener(this);

		linearLayout_ChildRegistrationDue.setOnClickListener(this);
		linearLayout_ChildTrackingDue.setOnClickListener(this);

		linearLayout_FullEc.setOnClickListener(this);
		linearLayout_FullPw.setOnClickListener(this);
		linearLayout_FullChild.setOnClickListener(this);

		// Each view listed here is passed to ClickGuard.guard. linearLayout_ChildTrackingDue has a
		// click listener above but does not appear in this list.
		ClickGuard.guard(imageView_newEc);
		ClickGuard.guard(linearLayout_TrackingDue);
		ClickGuard.guard(linearLayout_ReRegistrationDue);
		ClickGuard.guard(linearLayout_AncDue);
		ClickGuard.guard(linearLayout_DeliveryOutcomeDue);
		ClickGuard.guard(linearLayout_MotherPncDue);
		ClickGuard.guard(linearLayout_InfantDetail);
		ClickGuard.guard(linearLayout_InfantPnc);
		ClickGuard.guard(imageView_newChild);
		ClickGuard.guard(linearLayout_ChildRegistrationDue);
		ClickGuard.guard(linearLayout_FullEc);
		ClickGuard.guard(linearLayout_FullPw);
		ClickGuard.guard(linearLayout_FullChild);
	}

	/**
	 * Starts a fresh loadCounts task. It runs from onCreate and on every onResume, so the counters
	 * refresh whenever the user comes back from a launched screen.
	 */
	private void callAllCountsForLandingPage() {
		AppUtils.executeAsyncTask(new loadCounts());
	}

	/**
	 * A new AndroidPermissions helper is made on every call and stored in the field.
	 * onRequestPermissionsResult uses the latest one, so a permission result needs this method to
	 * have run at least once first (onCreate makes sure of that).
	 */
	private void allPermission() {
		// camera permission
		androidContactPermissions = new AndroidPermissions(
				Home.this);
		androidContactPermissions.requestCameraAndGalleryPermission();
	}

	/**
	 * Two dispatch stages. The switch handles tiles by id, mostly through putIntentValues, where
	 * the second argument becomes the "arep_id" string. The identity checks after it handle the
	 * menu tiles with hand-built bundles. The offline returns in the NDHM and Poshan cases skip
	 * the second stage; those views would not match there anyway.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// The new-EC image and the full EC tile both open EC_reg with arep_id "0".
		case R.id.imageView_newEc:
			putIntentValues(new Intent(getApplicationContext(), EC_reg.class),
					0);
			break;
		case R.id.linearLayout_FullEc:
			putIntentValues(new Intent(getApplicationContext(), EC_reg.class),
					0);
			break;
		case R.id.linearLayout_TrackingDue:
			putIntentValues(new Intent(getApplicationContext(), EcList.class), 0);
			break;
		case R.id.linearLayout_ReRegistrationDue:
			putIntentValues(
					new Intent(getApplicationContext(), ECReReg_list.class), 0);
			break;

		// Both pregnant-woman entries open Preg_List. The new-PW image passes 0 and the full tile
		// passes 1, so "arep_id" arrives as "0" or "1".
		case R.id.imageView_newPw:
			putIntentValues(new Intent(getApplicationContext(), Preg_List.class), 0);
			break;
		case R.id.linearLayout_FullPw:
			putIntentValues(new Intent(getApplicationContext(), Preg_List.class), 1);
			break;
		case R.id.linearLayout_AncDue:
			putIntentValues(new Intent(getApplicationContext(), Anc_List.class), 0);
			break;
		case R.id.linearLayout_DeliveryOutcomeDue:
			putIntentValues(new Intent(getApplicationContext(), Delivery_List.class), 0);
			break;
		case R.id.linearLayout_MotherPncDue:
			putIntentValues(new Intent(getApplicationContext(), PncVisit_List.class), 0);
			break;
		case R.id.linearLayout_InfantDetail:
			// Infant detail uses the variant that sets rep_ind to 0 instead of 1.
			putIntentValuesINfantList(new Intent(getApplicationContext(), Infant_List.class), 0);
			break;
		case R.id.linearLayout_InfantPnc:
			putIntentValues(new Intent(getApplicationContext(), ChildPnc_List.class), 0);
			break;
		case R.id.dss:
			Toast.makeText(this, "DSS module is in development phase.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.imageView_newChild:
			// Direct child registration also sends case_no "1" and rep_ind 0.
			putIntentValuesDirectChildRegistration(new Intent(getApplicationContext(), Child_reg.class),0);
			break;
		// The full child tile opens Imnci_List with arep_id "2"; the child tracking-due tile opens
		// the same screen with "0".
		case R.id.linearLayout_FullChild:
			putIntentValues(new Intent(getApplicationContext(), Imnci_List.class), 2);
			break;
		case R.id.linearLayout_ChildRegistrationDue:
			putIntentValues(new Intent(getApplicationContext(), ChildReg_List.class), 0);
			break;

		case R.id.linearLayout_ChildTrackingDue:
			putIntentValues(new Intent(getApplicationContext(), Imnci_List.class), 0);
			break;
		// The NDHM mapping screen needs a connection; offline, a notice is shown and the launch is
		// skipped.
		case R.id.linear_ndhm:
			if(AppUtils.isOnline(this))
				putIntentValues(new Intent(getApplicationContext(), MapHealthIdWithRchId.class), 0);
			else {
				AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
				return;
			}
			break;
		// Poshan also requires a connection and passes arep_id "2".
		case R.id.poshanLL:
			if(AppUtils.isOnline(this))
				putIntentValues(new Intent(getApplicationContext(), PoshanActivity.class), 2);
			else {
				AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
				return;
			}
			break;
		case R.id.hiu:
			putIntentValues(new Intent(getApplicationContext(), ConsentList.class), 0);
			break;

		}

		// The RCH register gets the hierarchy codes, subId as "anm_id", arep_id as the string "1",
		// and the sub-centre and village names taken from the header views.
		if (view == rch) {
			Intent in = new Intent(getApplicationContext(), Rch_register.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("arep_id", "1");
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			in.putExtra("anm_id", subId);
			in.putExtra("language", language);
			in.putExtra("subcenter_name", "" + (subcenter.getText().toString()));
			in.putExtra("village_name", "" + (village.getText().toString()));
			in.putExtra("language", language);
			// setLocale ignores its argument and re-applies the locale held by the application
			// object before the next screen starts. The same holds for every setLocale(language)
			// call in this class.
			setLocale(language);
			startActivity(in);
		}
		// The dashboard tile sends the hierarchy codes with arep_id "1".
		if (view == anm_dashBoard) {
			Intent in = new Intent(getApplicationContext(), DashboardAct.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("arep_id", "1");
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			in.putExtra("anm_id", subId);
			in.putExtra("language", language);
			setLocale(language);
			startActivity(in);
		}
		if (view == video) {
			Intent in = new Intent(getApplicationContext(),
					CounsellingMenu.class);
			in.putExtra("state_code", state_code);
			in.putExtra("language", language);
			setLocale(language);
			startActivity(in);
		}
		// VHND, data entry, search, missed-out and work plan all send the same bundle of names and
		// codes. Only arep_id differs: search passes the integer 1 and the others pass 0. The
		// missed-out and work-plan tiles open the same screen with identical extras.
		if (view == vhsnd) {
			Intent in = new Intent(getApplicationContext(), VHND.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("language", language);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 0);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			setLocale(language);
			startActivity(in);
		}
		if (view == data_entry) {
			Intent in = new Intent(getApplicationContext(),
					RegistrationDataEntry.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 0);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);
			in.putExtra("language", language);

			setLocale(language);
			startActivity(in);
		}
		if (view == linear_search) {
			Intent in = new Intent(getApplicationContext(), SearchFunctionality.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 1);
			in.putExtra("language", language);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);
			setLocale(language);
			startActivity(in);
		}
		if (view == linear_missed_out) {
			Intent in = new Intent(getApplicationContext(),
					WorkPlanStartSession.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("language", language);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 0);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			setLocale(language);
			startActivity(in);
		}
		if (view == workplan) {
			Intent in = new Intent(getApplicationContext(),
					WorkPlanStartSession.class);
			in.putExtra("asha_id", asha_id);
			in.putExtra("language", language);
			in.putExtra("chc", healthfacility_Name);
			in.putExtra("subcenter", healthsubfacility_Name);
			in.putExtra("block", healthblock_Name);
			in.putExtra("distt", district_Name);
			in.putExtra("anm_id", subId);
			in.putExtra("arep_id", 0);
			in.putExtra("state_code", state_code);
			in.putExtra("district_code", district_code);
			in.putExtra("healthblock_code", healthblock_code);
			in.putExtra("healthfacility_code", healthfacility_code);
			in.putExtra("healthsubfacility_code", healthsubfacility_code);
			in.putExtra("HealthFacility_Type", HealthFacility_Type);
			in.putExtra("village_code", village_code);
			in.putExtra("taluka_code", taluka_code);

			setLocale(language);
			startActivity(in);
		}

		// The update tile parses the previous TimeStamp with "dd-M-yyyy", then stores today's date
		// as "ltime" and as "Update(<date>)" under "utime", and opens SyncAll. A value that fails
		// to parse only prints the error, and today's date is stored anyway.
		if (view == update) {

			SimpleDateFormat format = new SimpleDateFormat("dd-M-yyyy");
			try {
				DateMs = format.parse(TimeStamp);
				timeInMilliseconds = DateMs.getTime();

			} catch (ParseException e) {
				e.printStackTrace();
			}

			// The new date is written as "dd-MM-yyyy"; the parser above also accepts this
			// two-digit month.
			String date = DateFormat.format("dd-MM-yyyy",
					new Date()).toString();

			TimeStamp = date;

			SharedPreferences.Editor editor = sharedpreferences.edit();

			editor.putString("utime", "Update(" + TimeStamp + ")");
			editor.putString("ltime", TimeStamp);
			// commit writes synchronously, so both keys are on disk before SyncAll starts.
			editor.commit();

			// SyncAll gets subId, the state code, and the village and worker name text taken from
			// the header views.
			Intent in = new Intent(getApplicationContext(), SyncAll.class);
			in.putExtra("anm_id", subId);
			in.putExtra("anm_id", subId);
			in.putExtra("state_code", state_code);

			in.putExtra("village_name", "" + village.getText().toString());
			in.putExtra("bname", "" + bname.getText().toString());
			in.putExtra("language", language);

			startActivity(in);

		}
	}

	/**
	 * Shared launch helper. It puts the worker and hierarchy names and codes, subId as "anm_id",
	 * the caller's number as the "arep_id" string, both "isFrom" flags false and rep_ind 1, then
	 * re-applies the locale and starts the intent. Called with 2 it sends arep_id "2".
	 */
	private void putIntentValues(Intent intent, int from) {
		intent.putExtra("asha_id", asha_id);
		intent.putExtra("chc", healthfacility_Name);
		intent.putExtra("subcenter", healthsubfacility_Name);
		intent.putExtra("block", healthblock_Name);
		intent.putExtra("distt", district_Name);
		intent.putExtra("anm_id", subId);
		intent.putExtra("arep_id", String.valueOf(from));

		intent.putExtra("language", language);
		intent.putExtra("state_code", state_code);
		intent.putExtra("district_code", district_code);
		intent.putExtra("healthblock_code", healthblock_code);
		intent.putExtra("healthfacility_code", healthfacility_code);
		intent.putExtra("healthsubfacility_code", healthsubfacility_code);

		intent.putExtra("village_code", village_code);
		intent.putExtra("taluka_code", taluka_code);
		intent.putExtra("HealthFacility_Type", HealthFacility_Type);
		intent.putExtra("language", language);
		intent.putExtra("isFromVHND", false);
		intent.putExtra("isFromWorkPlan", false);
		intent.putExtra("rep_ind", 1);

		
		setLocale(language);
		startActivity(intent);
	}
	
	/**
	 * Same bundle as putIntentValues, except rep_ind is 0 and case_no "1" is added for direct
	 * child registration.
	 */
	private void putIntentValuesDirectChildRegistration(Intent intent, int from) {
		intent.putExtra("asha_id", asha_id);
		intent.putExtra("chc", healthfacility_Name);
		intent.putExtra("subcenter", healthsubfacility_Name);
		intent.putExtra("block", healthblock_Name);
		intent.putExtra("distt", district_Name);
		intent.putExtra("anm_id", subId);
		intent.putExtra("arep_id", String.valueOf(from));

		intent.putExtra("language", language);
		intent.putExtra("state_code", state_code);
		intent.putExtra("district_code", district_code);
		intent.putExtra("healthblock_code", healthblock_code);
		intent.putExtra("healthfacility_code", healthfacility_code);
		intent.putExtra("healthsubfacility_code", healthsubfacility_code);

		intent.putExtra("village_code", village_code);
		intent.putExtra("taluka_code", taluka_code);
		intent.putExtra("HealthFacility_Type", HealthFacility_Type);
		intent.putExtra("language", language);
		intent.putExtra("isFromVHND", false);
		intent.putExtra("isFromWorkPlan", false);
		intent.putExtra("rep_ind", 0);
		intent.putExtra("case_no", "1");

		setLocale(language);
		startActivity(intent);
	}

	/**
	 * Same bundle as putIntentValues, with rep_ind 0 and no case_no.
	 */
	private void putIntentValuesINfantList(Intent intent, int from) {
		intent.putExtra("asha_id", asha_id);
		intent.putExtra("chc", healthfacility_Name);
		intent.putExtra("subcenter", healthsubfacility_Name);
		intent.putExtra("block", healthblock_Name);
		intent.putExtra("distt", district_Name);
		intent.putExtra("anm_id", subId);
		intent.putExtra("arep_id", String.valueOf(from));

		intent.putExtra("language", language);
		intent.putExtra("state_code", state_code);
		intent.putExtra("district_code", district_code);
		intent.putExtra("healthblock_code", healthblock_code);
		intent.putExtra("healthfacility_code", healthfacility_code);
		intent.putExtra("healthsubfacility_code", healthsubfacility_code);

		intent.putExtra("village_code", village_code);
		intent.putExtra("taluka_code", taluka_code);
		intent.putExtra("HealthFacility_Type", HealthFacility_Type);
		intent.putExtra("language", language);
		intent.putExtra("isFromVHND", false);
		intent.putExtra("isFromWorkPlan", false);
		intent.putExtra("rep_ind", 0);

		setLocale(language);
		startActivity(intent);
	}

	/**
	 * Plain titled alert. The OK handler is empty because the dialog closes itself when a button
	 * is pressed.
	 */
	@Override
	public void showAlert(String msg) {
		new AlertDialog.Builder(Home.this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).show();

	}

	/**
	 * Logout confirmation that cannot be cancelled. Its button clears both sessions, the database
	 * and MyPrefs, then restarts MainActivity.
	 */
	public void showLogOutDialog(String msg) {
		new AlertDialog.Builder(Home.this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.lb_mnact_logout),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								ad_session.logoutUser();
								session.logoutUser();
								mydb.delete();
								SharedPreferences settings = getSharedPreferences(
										"MyPrefs", MODE_PRIVATE);
								SharedPreferences.Editor editor = settings.edit();
								editor.clear();
								editor.commit();
								Intent intent = new Intent(Home.this,
										MainActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								finish();
								// Exiting the process after finish also resets static values such
								// as radio_on and the update-dialog flag for the next start.
								System.exit(0);
							}
						}).show();

	}

	/**
	 * The database is backed up on every back press, before the exit question, so the backup runs
	 * even when the user answers No.
	 */
	@Override
	public void onBackPressed() {
		backUpDB();
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// On Yes, the worker log row is updated. session = current total
								// minus previous_record, and mod_pending = pending_records +
								// session minus current pending. Example: total 50, previous 40
								// gives session 10; with stored pending 5 and current pending 3,
								// mod_pending is 5 + 10 - 3 = 12.
								try {
									c = mydb.getAnmLog();
									if (c.moveToFirst()) {
										anm_log_id = c.getString(c
												.getColumnIndex("id"));
										pending_records = c
												.getString(c
														.getColumnIndex("pending_records"));
										previous_record = c
												.getString(c
														.getColumnIndex("previous_record"));
									}
									// If getAnmLog has no row, previous_record and pending_records
									// keep whatever they held before. A null there makes parseInt
									// throw, and the catch skips the log update; the exit
									// continues.
									String session = String.valueOf(Integer
											.parseInt(mydb
													.getTotalRecordCount())
											- Integer
													.parseInt(previous_record));
									String mod_pending = String
											.valueOf((Integer
													.parseInt(pending_records)
													+ Integer.parseInt(session) - Integer
														.parseInt(mydb
																.getTotalPendingCount())));
									mydb.updateAnmLog(
											anm_log_id,
											session,
											mod_pending,
											DateFormat
													.format("dd-MM-yyyy hh:mm:ss",
															new Date())
													.toString());

								} catch (Exception e) {
									e.printStackTrace();
								}
								// MainActivity receives "finish_all", and the clear-task flags
								// remove Home and any screens under it from the back stack.
								Intent homeReturn = new Intent(Home.this,
										MainActivity.class);
								homeReturn.putExtra("finish_all", true);
								homeReturn.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								homeReturn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(homeReturn);
								finish();
							}
						}).setNegativeButton(getResources().getString(R.string.no), null).show();

	}

	/**
	 * Reloads the hierarchy fields and header from the selected village's row. Block and
	 * sub-centre texts get label prefixes here, unlike the bare names written in onCreate.
	 * Launches after a selection carry the new codes.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		String villageId = parent.getItemAtPosition(position).toString();
		c = mydb.getVillageDetails(villageId);
		if (c.moveToFirst()) {
			block.setText(getResources().getString(R.string.lb_vp_bk) + c.getString(c
					.getColumnIndex("Block_Name")));
			subcenter.setText(getResources().getString(R.string.subcenter)
					+ c.getString(c
							.getColumnIndex("SubPhc_Name")));
			bname.setText(c.getString(c.getColumnIndex("Name")));
			mobile.setText(getResources().getString(R.string.lb_av_mobile)
					+ c.getString(c
							.getColumnIndex("Contact_no")));
			contact_no = c.getString(c.getColumnIndex("Contact_no"));

			rchID.setText(anmId_AppVersion);
			state_code = c.getString(c
					.getColumnIndex("State_Code"));
			district_code = c.getString(c
					.getColumnIndex("District_Code"));
			healthblock_code = c.getString(c
					.getColumnIndex("HealthBlock_Code"));
			healthfacility_code = c.getString(c
					.getColumnIndex("HealthFacilityCode"));
			healthsubfacility_code = c.getString(c
					.getColumnIndex("HealthSubFacility_Code"));
			village_code = c.getString(c
					.getColumnIndex("Village_Code"));
			taluka_code = c.getString(c
					.getColumnIndex("Taluka_Code"));
			asha_id = c.getString(c.getColumnIndex("asha_id"));
			HealthFacility_Type = c.getString(c
					.getColumnIndex("HealthFacility_Type"));

			state_Name = c.getString(c.getColumnIndex("StateName"));
			district_Name = c
					.getString(c.getColumnIndex("Dist_Name"));
			healthblock_Name = c.getString(c
					.getColumnIndex("Block_Name"));
			healthfacility_Name = c.getString(c
					.getColumnIndex("Phc_Name"));
			healthsubfacility_Name = c.getString(c
					.getColumnIndex("SubPhc_Name"));
			taluka_Name = c
					.getString(c.getColumnIndex("Taluka_Name"));
			asha_id = c.getString(c.getColumnIndex("asha_id"));

		}
	}

	/**
	 * Copies the drawable of the given view into the full-image dialog layout and shows it with an
	 * OK button that dismisses it.
	 */
	private void loadPhoto(ImageView bimage, int height, int width) {
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(Home.this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
		image.setImageDrawable(bimage.getDrawable());
		imageDialog.setView(layout);
		imageDialog.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});

		imageDialog.create();
		imageDialog.show();

	}

	/**
	 * TAKE_PICTURE reloads the thumbnail from the fixed photo path, and only if the camera left a
	 * file there. SELECT_PHOTO looks up the picked image's file path through the media store DATA
	 * column and shows it in the attachment views. A non-OK result does nothing in either case.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {
		case TAKE_PICTURE:
			if (resultCode == RESULT_OK) {
				String file_path = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ Environment.DIRECTORY_DOWNLOADS
						+ "/"
						+ subId + ".jpg";
				File file = new File(file_path);
				if (file.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(file_path);
					bimage.setImageBitmap(myBitmap);
				}
			}
			break;
		case SELECT_PHOTO:
			if (resultCode == RESULT_OK) {
				try {
					// Any failure in the path lookup, including a null result intent, is caught
					// and only printed.
					Uri selectedImage = imageReturnedIntent.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					BitmapFactory.decodeFile(picturePath);
					ll_add_attachment.setVisibility(View.GONE);
					ll_another_attachment.setVisibility(View.VISIBLE);
					tv_another_attach_file_name.setText(picturePath);

					Toast.makeText(Home.this, "-=------" + picturePath,
							Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		}
	}

	/**
	 * Used where this activity is the listener of a dialog: the positive button opens the system
	 * location settings, and the negative button does nothing.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Intent i1 = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(i1);

			break;

		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}

	/**
	 * The parameter is not used. The locale always comes from the application object, and it is
	 * applied by changing the shared resource configuration, without recreating the activity, so
	 * only strings read after the call change.
	 */
	@Override
	public void setLocale(String lang) {
		String language = ((GlobalVariable) getApplication()).getLocale();
		Locale myLocale = new Locale(language);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Applies the given language code, then starts a new Home carrying subId and the current
	 * language field. The current instance is not finished, so it stays below the new one in the
	 * back stack.
	 */
	public void setLocale1(String lang) {
		myLocale1 = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale1;
		res.updateConfiguration(conf, dm);
		Intent refresh = new Intent(Home.this, Home.class);
		refresh.putExtra("subId", subId);
		refresh.putExtra("language", language);
		startActivity(refresh);
	}

	/**
	 * Runs after onCreate and on every return. It takes subId from MyPrefs, updates the internet
	 * icon, re-applies the locale, restores the sub-centre and village text saved in the
	 * application object, and refreshes all counts. Each count sits in its own try, so one failing
	 * query does not stop the others.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		
		
		SharedPreferences prefeditor = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		// The stored "subid" (empty when absent) replaces any subId that arrived as an extra, and
		// every later launch and path from this activity uses it.
		subId = prefeditor.getString("subid", "");

		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet1);
		}

		setLocale("");
		GlobalVariable global = (GlobalVariable) getApplicationContext();
		if (global.getSubcenter() != null) {
			subcenter.setText(global.getSubcenter());
			village.setText(global.getVillage());
		}
		mydb = DBAdapter.getInstance(getApplicationContext());
		try {
			totalInfor
					.setText(mydb.getTotalRecordCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			sent.setText(String.valueOf(Integer.parseInt(mydb
					.getTotalRecordCount())
					- Integer.parseInt(mydb.getTotalPendingCount())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			remain.setText(mydb
					.getTotalPendingCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			callAllCountsForLandingPage();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
    public void oncreateview() {
        // Sets up the navigation drawer and its two-level menu. The touch listener stops the
        // drawer's parent from taking the touch stream, so the list can scroll inside it;
        // returning false lets the list handle the event as usual.
        expListView = findViewById(R.id.list_slidermenu);
        expListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of
                // child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mDrawerLayout = findViewById(R.id.drawer_layout);
        menuIcon = findViewById(R.id.menuIcon);
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // List data has to exist before the adapter is built, since the adapter receives the
        // header list and the child map.
        AdminprepareListData();
        listAdapter = new ExpandableListAdapter1(this, listDataHeader, listDataChild);

        setGroupIndicatorToRight();
        expListView.setAdapter(listAdapter);

        ImageView menuColse = findViewById(R.id.menuColse);
        menuColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        });

        // Child rows are matched on their visible caption against localized strings, so which
        // screen opens depends on the language in use. The checks are separate ifs, not else-ifs,
        // so a caption that matches several tests starts several screens. Returning true marks the
        // click as handled.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View view,
                                        int groupPosition, int childPosition, long id) {

                Item selectedItem = listDataChild
                        .get(listDataHeader.get(groupPosition)).get(
                                childPosition);

                String selectedItemName = selectedItem.ItemName;


                if (selectedItemName.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_profile))) {
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                }


                // Compared with a fixed English caption, not a string resource.
                if (selectedItemName.equalsIgnoreCase("Village 2")){
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                }

                // The eligible-couple, pregnant-woman and child entries all open Registration and
                // differ only in arep_id, sent here as the integers 0, 1 and 2.
                if (selectedItemName.equalsIgnoreCase(getString(R.string.eligible_couple))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);
                    intent.putExtra("asha_id",asha_id);
                   intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);
                }
                if (selectedItemName.equalsIgnoreCase(getString(R.string.lb_adi_pw))) {
                    Intent intent = new Intent(getApplicationContext(), Registration.class);
                    intent.putExtra("asha_id",asha_id);
                   intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",1);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);

                }


                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_adi_child))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Registration.class);
                    intent.putExtra("asha_id",asha_id);
                   intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",2);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                   setLocale(language);

                    startActivity(intent);

                }

                // The high-risk and low-birth-weight work-plan entries open their screens without
                // hierarchy extras. The LBW list gets arep_id 4 and "calledFrom" "Home".
                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.high_risk_work_paln_label))) {
                    Intent intent = new Intent(getApplicationContext(),
                            HighRisk_menu.class);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lbw_child_workPlan_label))) {
                    Intent intent = new Intent(getApplicationContext(),
                            HighRisk_list.class);
                    intent.putExtra("arep_id",4);
                    intent.putExtra("calledFrom","Home");
                    startActivity(intent);

                }

                // The work plan group's first six items are the six choices of WorkPlan_list.
                if (Arrays.asList(work_name_array).subList(0, 6).contains(selectedItemName)) {
                    // The contains check is case-sensitive, unlike the other caption checks here,
                    // and subList(0, 6) throws if the work-plan caption array has fewer than six
                    // entries.
                    putIntentValues(new Intent(getApplicationContext(), WorkPlan_list.class), 0);
                }

                // Register entries open list screens chosen by the "type" extra: "pwTracking",
                // "anc", "pnc", "highrisk", "childTracking", "lbw" or "severeanemic".
                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_rchmenu_irr))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Integrated_Rch_Register.class);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_rchmenu_ecr))) {
                    Intent intent = new Intent(getApplicationContext(),
                            EcRegisterListActivity.class);
                    startActivity(intent);

                }


				if
				(selectedItemName.equalsIgnoreCase(getString(R.string.preg_woman_register_label))) {
					Intent intent = new Intent(getApplicationContext(),PwRegisterListActivity.class);
					intent.putExtra("type", "pwTracking");
					startActivity(intent);

				}

                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.lb_rchmenu_ar))) {
					Intent intent = new Intent(getApplicationContext(),PwRegisterListActivity.class);
					intent.putExtra("type", "anc");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.delivery_register_label))) {
					Intent intent = new Intent(getApplicationContext(),PwRegisterListActivity.class);
					intent.putExtra("type", "pnc");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.lb_av_hr1))) {
					Intent intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
					intent.putExtra("type", "highrisk");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.lb_cregisterl_ctr))) {
					Intent intent = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
					intent.putExtra("type", "childTracking");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.lb_rchmenu_lbwc))) {
					Intent intent = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
					intent.putExtra("type", "lbw");
					startActivity(intent);
				}
                if
				(selectedItemName.equalsIgnoreCase(getString(R.string.sevre_anima_register_label))) {
					Intent intent = new Intent(getApplicationContext(),PwRegisterListActivity.class);
					intent.putExtra("type", "severeanemic");
					startActivity(intent);
				}
                // Counselling entries open the video, audio, e-book (arep_id 1) and tutorial
                // (arep_id 6) screens. The user-manual entry only shows an alert.
                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_com_video))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Video_menu.class);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_com_audio))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Audio_menu.class);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_com_ebook))) {
                    Intent intent = new Intent(getApplicationContext(),
                            Ebook.class);
                    intent.putExtra("arep_id",1);
                    startActivity(intent);

                }

                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.lb_com_etutorials))) {
                    Intent intent = new Intent(getApplicationContext(),
                            VideoList.class);
                    intent.putExtra("arep_id",6);
                    startActivity(intent);

                }


                if (selectedItemName
                        .equalsIgnoreCase(getString(R.string.user_manual_label))) {

                    showAlert(getResources().getString(R.string.shortly_available_msg));
                }

                // Group index 5 is the counselling group in the order built by
                // AdminprepareListData. The work-plan group also uses the beneficiary-wise icon,
                // and this check keeps the HighRisk_menu launch limited to counselling.
                if (groupPosition == 5) {

                    if (selectedItemName
                            .equalsIgnoreCase(getString(R.string.benificery_wise_label))) {
                        Intent intent = new Intent(getApplicationContext(),
                            HighRisk_menu.class);
                        startActivity(intent);

                    }
                }
                return true;
            }
        });

        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group so that expanding another group collapses it; only
            // one group stays open at a time.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
        // Header rows are matched on caption against localized strings. Returning false lets the
        // list still expand or collapse the group after the action runs.
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                SelectedItem = listDataHeader.get(groupPosition)
                        .getItemName();

                if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_alert))) {
                    showAlert(getResources().getString(R.string.shortly_available_msg));

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_logout))) {
                    // Logout dialog. When offline, its message shows how many records are still
                    // pending.
                    final Dialog logout_dialog = new Dialog(Home.this,
                            R.style.CustomDialog);
                    logout_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    logout_dialog.setContentView(R.layout.logout);
                    logout_dialog.show();

                    TextView reg_count = logout_dialog.findViewById(R.id.log_msg1);
                    Button cancel_log =  logout_dialog.findViewById(R.id.log_cancel);
                    Button logout_yes =  logout_dialog.findViewById(R.id.log_out);

                    try {
                        if (!isNetworkAvailable()) {
                            reg_count.setText(getString(R.string.home_offline_label1)
                                    + mydb.getTotalPendingCount()
                                    + getString(R.string.home_offline_label2));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    cancel_log.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logout_dialog.dismiss();
                        }
                    });

                    logout_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // Logout proceeds only when no record is pending. Otherwise the
                                // dialog stays open and shows a wait message when online, or the
                                // pending count when offline.
                                if (Integer.parseInt(mydb.getTotalPendingCount()) == 0) {
                                    logout_dialog.dismiss();

                                    SharedPreferences pref = getSharedPreferences(
                                            "MyPrefs", MODE_PRIVATE);

                                    String event_id = "", user_id = "";
                                    try {
                                        // The event id is the stored "subid", read only when an
                                        // "anm_id" key exists. The user type comes from "type_id".
                                        // Both stay empty when their key is missing.
                                        if (pref.contains("anm_id")) {
                                            event_id = pref.getString("subid", "");
                                        }
                                        if (pref.contains("type_id")) {
                                            user_id = pref.getString("type_id", "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    SharedPreferences loginPref = getSharedPreferences("Prefs", MODE_PRIVATE);
                                    String login_date_time = "", logout_date_time = "", send_date = "";
                                    // Logout time and send date are only filled in once the login time was read
                                    try {
                                        if (loginPref.contains("plogin")) {
                                            String date = loginPref.getString("plogin", "");

                                            // Reorders a stored login time shaped DD?MM?YYYY?rest
                                            // into YYYY-MM-DD rest by character position:
                                            // "DD-MM-YYYY hh:mm:ss" becomes "YYYY-MM-DD hh:mm:ss".
                                            // A shorter string throws here, and the catch then
                                            // leaves the logout time and send date empty as well.
                                            login_date_time = date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2) + " " + date.substring(11);

                                        }
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        logout_date_time = df.format(c.getTime());
                                        // A fixed send date is sent with every logout report.
                                        send_date = "1900-01-01 12:01:01";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {

                                        // The arguments are, in order, event id, user type, login
                                        // time, logout time and send date, matching params[0] to
                                        // params[4] in doInBackground. The task's onPostExecute
                                        // does the actual sign-out and process exit.
                                        new SetXmlAnmLogin(Home.this).execute(event_id,
                                                user_id, login_date_time, logout_date_time,
                                                send_date);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // MyPrefs is cleared here without waiting for the task. The
                                    // task reads only from the database and system services, and
                                    // its onPostExecute clears MyPrefs again.
                                    pref = getSharedPreferences("MyPrefs",
                                            MODE_PRIVATE);
                                    SharedPreferences.Editor ed = pref.edit();
                                    ed.clear();
                                    ed.commit();

                                } else {
                                    try {
                                        if (isNetworkAvailable()) {
                                            reg_count
                                                    .setText(R.string.manual_or_wait);
                                        } else {
                                            reg_count.setText(getString(R.string.home_offline_label1)
                                                    + mydb.getTotalPendingCount()
                                                    + getString(R.string.home_offline_label2));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
						}
					});

                } else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_vhnd))) {

                    // The VHND and work-plan headers open the same screens as the matching home
                    // tiles, with the same extras.
                    Intent intent = new Intent(getApplicationContext(), VHND.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("language", language);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);

                    setLocale(language);

                    startActivity(intent);

                }else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_workplan))) {

                    Intent intent = new Intent(getApplicationContext(), WorkPlanStartSession.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("language", language);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);

                    setLocale(language);

                    startActivity(intent);

                }else if (SelectedItem.equalsIgnoreCase(getResources().getString(R.string.lb_mnact_chngpwd))) {

                    // Change-password dialog. The checkbox switches all three fields between
                    // masked and plain text. The set button checks, in order, that old, new and
                    // confirm are filled and that new equals confirm. It then compares the old
                    // password with PASS and, on a match, recreates the login session with the new
                    // password.
                    final Dialog changepass_dialog = new Dialog(Home.this);
                    changepass_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    changepass_dialog
                            .setContentView(R.layout.changepassword);
                    changepass_dialog.show();

                    final EditText change_oldpass =  changepass_dialog.findViewById(R.id.change_oldpass);

                    final EditText change_newpass =  changepass_dialog.findViewById(R.id.change_newpass);

                    final EditText change_confirmnewpass =  changepass_dialog.findViewById(R.id.change_confirmnewpass);
                    Button setup =  changepass_dialog
                            .findViewById(R.id.change_setup);
                    Button cancel =  changepass_dialog
                            .findViewById(R.id.change_cancel);

                    final CheckBox show_pass =  changepass_dialog.findViewById(R.id.set_def_show);

                    show_pass
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(
                                        CompoundButton buttonView,
                                        boolean isChecked) {

                                    if (!isChecked) {
                                        show_pass.setText("SHOW");
                                        change_oldpass
                                                .setTransformationMethod(PasswordTransformationMethod
                                                        .getInstance());
                                        change_newpass
                                                .setTransformationMethod(PasswordTransformationMethod
                                                        .getInstance());
                                        change_confirmnewpass
                                                .setTransformationMethod(PasswordTransformationMethod
                                                        .getInstance());
                                    } else {
                                        show_pass.setText("HIDE");
                                        change_oldpass
                                                .setTransformationMethod(HideReturnsTransformationMethod
                                                        .getInstance());
                                        change_newpass
                                                .setTransformationMethod(HideReturnsTransformationMethod
                                                        .getInstance());
                                        change_confirmnewpass
                                                .setTransformationMethod(HideReturnsTransformationMethod
                                                        .getInstance());
                                    }

                                }

                            });

                    setup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            OLD_PASS = change_oldpass.getText().toString()
                                    .trim();
                            if (OLD_PASS.length() == 0) {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass1), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            NEW_PASS = change_newpass.getText().toString()
                                    .trim();
                            if (NEW_PASS.length() == 0) {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass2), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            CNEW_PASS = change_confirmnewpass.getText()
                                    .toString().trim();
                            if (CNEW_PASS.length() == 0) {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass3),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return;
                            }
                            if (!NEW_PASS.equals(CNEW_PASS)) {
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass7), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                            } else {
                                // This notice appears whenever new and confirm match, before the
                                // old password is checked.
                                Toast toast = Toast.makeText(
                                        getApplicationContext(),
                                        getResources().getString(R.string.pass4), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();

                                if (PASS.equals(OLD_PASS)) {
                                    session.logoutUser();
                                    changepass_dialog.dismiss();
                                    // The new session is created with the confirmed password and
                                    // ANMID, in the same order in which onCreate read them back.
                                    session.createLoginSession(
                                            CNEW_PASS, ANMID);

                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.pass5), Toast.LENGTH_SHORT).show();


                                } else {
                                    Toast toast1 = Toast.makeText(
                                            getApplicationContext(),
                                            getResources().getString(R.string.pass6), Toast.LENGTH_SHORT);
                                    toast1.setGravity(Gravity.CENTER, 0, 0);
                                    toast1.show();

                                }

                            }
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            changepass_dialog.dismiss();
                        }

                    });

                }
                else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_about))) {
                    Intent intent = new Intent(Home.this, About.class);
                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_syncstatus))) {
                    Intent intent = new Intent(Home.this, SyncAll.class);
                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_backupdata))) {

                    // Backup is offered only when Login_Type is "2". Confirming closes the dialog
                    // and runs backUpDB.
                    if (Login_Type != null && Login_Type.equalsIgnoreCase("2")) {
                        final Dialog logout_dialog = new Dialog(Home.this,
                                R.style.CustomDialog);
                        logout_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        logout_dialog.setContentView(R.layout.backup);
                        logout_dialog.show();

                        Button cancel_log =  logout_dialog
                                .findViewById(R.id.backup_cancel);
                        Button logout_yes =  logout_dialog
                                .findViewById(R.id.backup_out);

                        cancel_log.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                logout_dialog.dismiss();
                            }
                        });

                        logout_yes.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                logout_dialog.dismiss();
                                backUpDB();
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.pass8), Toast.LENGTH_SHORT).show();

                            }
                        });
                    } else {
                        showAlert(getString(R.string.data_backup_anm));
                    }

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_feedback))) {
                    // Feedback receives the header worker name, subId, village_Name and the
                    // contact number.
                    Intent intent = new Intent(Home.this, FeedBack.class);
                    intent.putExtra("name", bname.getText().toString());
                    intent.putExtra("anm_id", subId);
                    intent.putExtra("village", village_Name);
                    intent.putExtra("mobile", contact_no);
                    intent.putExtra("flag", false);
                    startActivity(intent);
                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_reportError))) {

                    allPermission();
                    // Permissions are requested when none of them has been granted, and below API 33
                    // (where storage is still a runtime permission) while storage access is missing
                    if (ContextCompat.checkSelfPermission(Home.this,
                            permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Home.this,
                            permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Home.this,
                            permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Home.this,
                            permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(Home.this,
                            permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                            && (ContextCompat.checkSelfPermission(Home.this,
                            permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(Home.this,
                            permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        // Request code 1. onRequestPermissionsResult does not check the code, so a
                        // full grant here also starts the CSV import.
                        ActivityCompat
                                .requestPermissions(
                                        Home.this,
                                        new String[]{
                                                permission.READ_EXTERNAL_STORAGE,
                                                permission.WRITE_EXTERNAL_STORAGE,
                                                permission.CAMERA,
                                                permission.READ_PHONE_STATE,
                                                permission.ACCESS_FINE_LOCATION},
                                        1);

                    } else {
                        // Reached when at least one of the five permissions is granted, below API 33
                        // both storage permissions among them.
                        exportDBToSDcard();
                    }

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_dashboard))) {
                    Intent intent = new Intent(getApplicationContext(),
                            DashboardAct.class);
                    intent.putExtra("asha_id",asha_id);
                   intent.putExtra("arep_id","1");
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);

                }	else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_profile))) {
                    Intent intent = new Intent(getApplicationContext(), Village_profile.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("anm_id",subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);

                    setLocale(language);

                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_help))) {
                    Intent intent = new Intent(Home.this, Help_MainActivity.class);
                    intent.putExtra("subId", subId);
                    intent.putExtra("cdate",cdate);
                    intent.putExtra("language", language);
                    intent.putExtra("login", "1");
                    // Sets the static Cont.Login_Type to "1" before opening help; notifications
                    // does the same.
                    Cont.Login_Type = "1";
                    setLocale(language);

                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_notifications))) {
                    Intent intent = new Intent(Home.this, NotificationsActivity.class);
                    intent.putExtra("asha_id",asha_id);
                    intent.putExtra("chc",healthfacility_Name);
                    intent.putExtra("subcenter",healthsubfacility_Name);
                    intent.putExtra("block",healthblock_Name);
                    intent.putExtra("distt",district_Name);
                    intent.putExtra("subId", subId);
                    intent.putExtra("arep_id",0);
                    intent.putExtra("state_code",state_code);
                    intent.putExtra("district_code",district_code);
                    intent.putExtra("healthblock_code",healthblock_code);
                    intent.putExtra("healthfacility_code",healthfacility_code);
                    intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                    intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                    intent.putExtra("village_code",village_code);
                    intent.putExtra("taluka_code",taluka_code);
                    intent.putExtra("language", language);
                    intent.putExtra("cdate",cdate);
                    intent.putExtra("login", "1");
                    setLocale(language);
                    Cont.Login_Type = "1";
                    setLocale(language);
                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_restore))) {
					// Restore is offered only when Login_Type is "2". Any other value, null
					// included, just shows a notice.
					if (Login_Type != null && Login_Type.equalsIgnoreCase("2")) {
						final Dialog restore_dialog = new Dialog(Home.this,
								R.style.CustomDialog);
						restore_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

						restore_dialog.setContentView(R.layout.restore);
						restore_dialog.show();

                        Button cancel_log =  restore_dialog
                                .findViewById(R.id.restore_cancel);
                        Button logout_yes =  restore_dialog
                                .findViewById(R.id.restore_out);

						cancel_log.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								restore_dialog.dismiss();
							}
						});

						logout_yes.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								restore_dialog.dismiss();
								restoreDb();
							}
						});
					} else {
						showAlert(getString(R.string.pass9));
					}

				} else if (SelectedItem
                    .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_home))) {

                    // The home header only closes the drawer.
                    if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                    }
                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_location))) {
                    Intent intent = new Intent(Home.this, ANM_Location.class);
                    intent.putExtra("block", block.getText().toString());
                    intent.putExtra("name", bname.getText().toString());
                    intent.putExtra("subId", subId);
                    intent.putExtra("cdate",cdate);
                    intent.putExtra("language", language);
                    startActivity(intent);

                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_advsearch))) {


                        // Unlike the other launches, "block" and "distt" carry codes here, not
                        // names, and "village" carries the village code. The flags reuse an
                        // existing instance of the target screen if one is on top.
                        Intent intent = new Intent(Home.this, DownloadNewBeneficiary.class);
                        intent.putExtra("asha_id",asha_id);
                        intent.putExtra("village",village_code);

                        intent.putExtra("chc",healthfacility_Name);
                        intent.putExtra("subcenter",healthsubfacility_Name);
                        intent.putExtra("block",healthblock_code);
                        intent.putExtra("distt",district_code);
                        intent.putExtra("anm_id",subId);

                        intent.putExtra("language", language);
                        intent.putExtra("state_code",state_code);
                        intent.putExtra("district_code",district_code);
                        intent.putExtra("healthblock_code",healthblock_code);
                        intent.putExtra("healthfacility_code",healthfacility_code);
                        intent.putExtra("healthsubfacility_code",healthsubfacility_code);
                        intent.putExtra("village_code",village_code);
                        intent.putExtra("taluka_code",taluka_code);
                        intent.putExtra("HealthFacility_Type",HealthFacility_Type);
                        intent.putExtra("language", language);

                        intent.putExtra("finish_all", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        setLocale(language);
                        startActivity(intent);
                        PrintLogClass.printLogE("state_code",state_code);
                        PrintLogClass.printLogE("anm_id",subId);
                } else if (SelectedItem
                        .equalsIgnoreCase(getResources().getString(R.string.lb_mnact_chooselang))) {



                    // Language picker. List positions 0 to 3 must stay in the same order as the
                    // setItemChecked checks and the click branches. The stored display name,
                    // "English" when absent, preselects an entry.
                    final Dialog sd_dialog = new Dialog(Home.this);
                    sd_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    sd_dialog.setContentView(R.layout.lang_dialog);
                    LinearLayout cancel_sd = sd_dialog
                            .findViewById(R.id.change_cancel);
                    mlistview = sd_dialog.findViewById(R.id.dummy_listView);

                    List<String> list = new ArrayList<String>();
                    list.add("English");
                    list.add("हिंदी");
                    list.add("ಕನ್ನಡ");
                    list.add("తెలుగు");
                    lang_adapter = new ArrayAdapter<String>(Home.this, android.R.layout.select_dialog_singlechoice,
                            list);

                    lang_adapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    mlistview.setAdapter(lang_adapter);

                    prefs = getSharedPreferences(prefName, MODE_PRIVATE);
                    LANGUAGE = prefs.getString("name",
                            "English");
                    if (LANGUAGE.equalsIgnoreCase("English")) {
                        mlistview.setItemChecked(0, true);

                    } else if (LANGUAGE.equalsIgnoreCase("हिंदी")) {
                        mlistview.setItemChecked(1, true);

                    } else if (LANGUAGE.equalsIgnoreCase("ಕನ್ನಡ")) {

                        mlistview.setItemChecked(2, true);
                    } else if (LANGUAGE.equalsIgnoreCase("తెలుగు")) {

                        mlistview.setItemChecked(3, true);
                    }

                    mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            sd_dialog.dismiss();
                            String langueage = parent.getItemAtPosition(position).toString();
                            PrintLogClass.printLogV("Selected Item", langueage + "");

                            // Each choice stores its display name in "report", sets the language
                            // field to a two-letter code and calls setLocale1, which starts a
                            // fresh Home. A name outside the four does nothing but close the
                            // dialog.
                            if (langueage.equalsIgnoreCase("हिंदी")) {
                                editor.putString("name", langueage);
                                editor.commit();
                                language = "hi";
                                setLocale1("hi");
                            } else if (langueage
                                    .equalsIgnoreCase("English")) {
                                language = "en";
                                setLocale1("en");
                                editor.putString("name", langueage);
                                editor.commit();
                            }else if (langueage.equalsIgnoreCase("ಕನ್ನಡ")) {
                                editor.putString("name", langueage);
                                editor.commit();
                                language = "kn";
                                setLocale1("kn");
                            } else if (langueage
                                    .equalsIgnoreCase("తెలుగు")) {
                                editor.putString("name", langueage);
                                editor.commit();
                                language = "te";
                                setLocale1("te");
                            }

                        }
                    });


                    cancel_sd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sd_dialog.dismiss();
                        }
                    });

                    sd_dialog.show();


                }

                // Returning false leaves expand and collapse handling to the list for every
                // header.
                return false;
            }
        });

    }


    /**
     * Builds 22 header items in a fixed order and maps each to its child list by index 0 to 21.
     * Only data entry (3), RCH (4), counselling (5), work plan (6) and VHND (7) get children.
     * Reordering headers means changing the put calls below and the group index 5 test in the
     * child click handler.
     */
    public void AdminprepareListData() {
        listDataHeader = new ArrayList<Item>();
        listDataChild = new HashMap<Item, List<Item>>();

        // Adding parent data

        //!------------------HOME------------------------------

        Item item1 = new Item();
        item1.setImgId(R.drawable.menu_home);
        item1.setItemName(getResources().getString(R.string.lb_mnact_home));
        listDataHeader.add(item1);

        //!-------------------LOCATION----------------------------

        Item item2 = new Item();
        item2.setImgId(R.drawable.menu_location);
        item2.setItemName(getResources().getString(R.string.lb_mnact_location));
        listDataHeader.add(item2);

        //!-------------------PROFILE---------------------------------

        Item item3 = new Item();
        item3.setImgId(R.drawable.villageprofile);
        item3.setItemName(getResources().getString(R.string.lb_mnact_profile));
        listDataHeader.add(item3);

        //!----------------------DATA ENTRY-------------------------------

        Item item4 = new Item();
        item4.setImgId(R.drawable.menu_data);
        item4.setItemName(getResources().getString(R.string.lb_mnact_dataentry));
        listDataHeader.add(item4);

        //!----------------------RCH-REGISTERS------------------------------

        Item item5 = new Item();
        item5.setImgId(R.drawable.rch_1);
        item5.setItemName(getResources().getString(R.string.lb_mnact_rchregister));
        listDataHeader.add(item5);

        //!-------------------COUNSELLING-----------------------------

        Item item6 = new Item();
        item6.setImgId(R.drawable.counsel_1);
        item6.setItemName(getResources().getString(R.string.lb_mnact_counselling));
        listDataHeader.add(item6);

        //!-------------------Work PLAN------------------------------

        Item item7 = new Item();
        item7.setImgId(R.drawable.work_1);
        item7.setItemName(getResources().getString(R.string.lb_mnact_workplan));
        listDataHeader.add(item7);

        //!-----------------------VHND-----------------------------

        Item item8 = new Item();
        item8.setImgId(R.drawable.vhnd_1);
        item8.setItemName(getResources().getString(R.string.lb_mnact_vhnd));
        listDataHeader.add(item8);

        //!-----------------------Dashboard---------------------------------

        Item item9 = new Item();
        item9.setImgId(R.drawable.menu_dashboard_1);
        item9.setItemName(getResources().getString(R.string.lb_mnact_dashboard));
        listDataHeader.add(item9);

        //!-------------------CHOOSE-LANGUAGE----------------------------

        Item item10 = new Item();
        item10.setImgId(R.drawable.ic_menu_choose_language);
        item10.setItemName(getResources().getString(R.string.lb_mnact_chooselang));
        listDataHeader.add(item10);

        //!----------------ADVANCE SEARCH-----------------

        Item item12 = new Item();
        item12.setImgId(R.drawable.ic_menu_advance_search);
        item12.setItemName(getResources().getString(R.string.lb_mnact_advsearch));
        listDataHeader.add(item12);

        //!-----------------FEEDBACK-------------------------

        Item item13 = new Item();
        item13.setImgId(R.drawable.menu_feedback);
        item13.setItemName(getResources().getString(R.string.lb_mnact_feedback));
        listDataHeader.add(item13);

        //!---------------ReportBug-------------------------------

        Item item14 = new Item();
        item14.setImgId(R.drawable.menu_feedback);
        item14.setItemName(getResources().getString(R.string.lb_mnact_reportError));
        listDataHeader.add(item14);

        //!------------------HELP--------------------

        Item item15 = new Item();
        item15.setImgId(R.drawable.menu_help);
        item15.setItemName(getResources().getString(R.string.lb_mnact_help));
        listDataHeader.add(item15);

        //!----------------------ALERT-------------------------

        Item item18 = new Item();
        item18.setImgId(R.drawable.ic_menu_alert);
        item18.setItemName(getResources().getString(R.string.lb_mnact_alert));
        listDataHeader.add(item18);

        //!------------------NOTIFICATIONS-----------------------------

        Item item19 = new Item();
        item19.setImgId(R.drawable.ic_menu_notification);
        item19.setItemName(getResources().getString(R.string.lb_mnact_notifications));
        listDataHeader.add(item19);

        //!----------------RESTORE-----------------------

        Item item20 = new Item();
        item20.setImgId(R.drawable.ic_menu_restore);
        item20.setItemName(getResources().getString(R.string.lb_mnact_restore));
        listDataHeader.add(item20);


        //!---------------BACKUP DATA---------------------

        Item item21 = new Item();
        item21.setImgId(R.drawable.menu_backup);
        item21.setItemName(getResources().getString(R.string.lb_mnact_backupdata));
        listDataHeader.add(item21);

        //! ---------------SYNC STATUS--------------------------

        Item item22 = new Item();
        item22.setImgId(R.drawable.menu_sync);
        item22.setItemName(getResources().getString(R.string.lb_mnact_syncstatus));
        listDataHeader.add(item22);

        //!--------------------ABOUT---------------------------

        Item item23 = new Item();
        item23.setImgId(R.drawable.ic_menu_about);
        item23.setItemName(getResources().getString(R.string.lb_mnact_about));
        listDataHeader.add(item23);

        //!-------------CHANGE_PASSWORD-----------------------------

        Item item24 = new Item();
        item24.setImgId(R.drawable.ic_menu_change_password);
        item24.setItemName(getResources().getString(R.string.lb_mnact_chngpwd));
        listDataHeader.add(item24);

        //! ------------LOGOUT----------------------------------------

        Item item25 = new Item();
        item25.setImgId(R.drawable.menu_logout);
        item25.setItemName(getResources().getString(R.string.lb_mnact_logout));
        listDataHeader.add(item25);


        ArrayList<Item> Admin_home = new ArrayList<>();

        ArrayList<Item> Admin_location = new ArrayList<>();

        ArrayList<Item> Admin_profile = new ArrayList<>();

        // Adding child data

        List<Item> Admin_entry_data = new ArrayList<Item>();
        // Icon and caption are paired by index, and the loop runs over the icon array's length, so
        // a shorter caption array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data_array.length; i++) {

            Item item = new Item();
            item.setImgId(data_array[i]);
            item.setItemName(data_name_array[i]);
            Admin_entry_data.add(item);

        }

        List<Item> Admin_work_plan = new ArrayList<Item>();
        for (int i = 0; i < work_array.length; i++) {

            Item item = new Item();
            item.setItemName(work_name_array[i]);
            item.setImgId(work_array[i]);
            Admin_work_plan.add(item);

        }
        List<Item> Admin_RCH_data = new ArrayList<Item>();
        for (int i = 0; i < rch_array.length; i++) {

            Item item = new Item();
            item.setItemName(rch_name_array[i]);
            item.setImgId(rch_array[i]);
            Admin_RCH_data.add(item);

        }

        List<Item> Admin_vhnd_data = new ArrayList<Item>();
        for (int i = 0; i < vhnd_array.length; i++) {

            Item item = new Item();
            item.setItemName(vhnd_name_array[i]);
            item.setImgId(vhnd_array[i]);
            Admin_vhnd_data.add(item);

        }

        List<Item> Admin_mcts = new ArrayList<Item>();

        List<Item> Admin_conselling = new ArrayList<Item>();
        for (int i = 0; i < counsling_array.length; i++) {

            Item item = new Item();
            item.setItemName(counsling_name_array[i]);

            item.setImgId(counsling_array[i]);
            Admin_conselling.add(item);


        }

        ArrayList<Item> Admin_language = new ArrayList<>();

        ArrayList<Item> Admin_advancesearch = new ArrayList<>();

        ArrayList<Item> Admin_feedback = new ArrayList<>();

        ArrayList<Item> Admin_reportError = new ArrayList<>();

        ArrayList<Item> Admin_help = new ArrayList<>();

        ArrayList<Item> Admin_alert = new ArrayList<>();

        ArrayList<Item> Admin_notification = new ArrayList<>();

        ArrayList<Item> Admin_restore = new ArrayList<>();

        ArrayList<Item> Admin_backup = new ArrayList<>();


        ArrayList<Item> Admin_sync_status = new ArrayList<Item>();


        ArrayList<Item> Admin_about = new ArrayList<Item>();

        ArrayList<Item> Admin_change_pass = new ArrayList<Item>();

        ArrayList<Item> Admin_logout = new ArrayList<Item>();

        ArrayList<Item> Admin_dashboard = new ArrayList<Item>();


        // The map keys are the same Item objects held in listDataHeader, so the adapter can look
        // up each group's children using its header.
        listDataChild.put(listDataHeader.get(0), Admin_home); // Header, Child data

        listDataChild.put(listDataHeader.get(1), Admin_location);
        listDataChild.put(listDataHeader.get(2), Admin_profile);
        listDataChild.put(listDataHeader.get(3), Admin_entry_data);
        listDataChild.put(listDataHeader.get(4), Admin_RCH_data);
        listDataChild.put(listDataHeader.get(5), Admin_conselling);
        listDataChild.put(listDataHeader.get(6), Admin_work_plan);
        listDataChild.put(listDataHeader.get(7), Admin_vhnd_data);
        listDataChild.put(listDataHeader.get(8), Admin_dashboard);
        listDataChild.put(listDataHeader.get(9), Admin_language);
        listDataChild.put(listDataHeader.get(10), Admin_advancesearch);

        listDataChild.put(listDataHeader.get(11), Admin_feedback);
        listDataChild.put(listDataHeader.get(12), Admin_reportError);
        listDataChild.put(listDataHeader.get(13), Admin_help);
        listDataChild.put(listDataHeader.get(14), Admin_alert);
        listDataChild.put(listDataHeader.get(15), Admin_notification);
        listDataChild.put(listDataHeader.get(16), Admin_restore);
        listDataChild.put(listDataHeader.get(17), Admin_backup);
        listDataChild.put(listDataHeader.get(18), Admin_sync_status);
        listDataChild.put(listDataHeader.get(19), Admin_about);
        listDataChild.put(listDataHeader.get(20), Admin_change_pass);
        listDataChild.put(listDataHeader.get(21), Admin_logout);

    }


    /**
     * Places the group arrow near the right edge of an assumed 240 dp wide list: from 205 dp to
     * 235 dp, both converted to pixels. At density 2.0 that is 480 minus 70, so 410 px, up to 480
     * minus 10, so 470 px.
     */
    @SuppressLint("NewApi")
    public void setGroupIndicatorToRight() {
        /* Get the display metrics */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        expListView.setIndicatorBoundsRelative(getDipsFromPixel(240) - getDipsFromPixel(35), getDipsFromPixel(240) - getDipsFromPixel(5));

    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, which rounds half up for
     * non-negative input: 35 at density 1.5 gives 52.5 + 0.5 = 53.
     */
    public int getDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * True only when an active network exists and reports it is connected. A missing active
     * network returns false rather than throwing.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Restores only when Downloads is writable and <subId>_anmol.db exists; otherwise it returns
     * without any message. After the user confirms, the backup's bytes are written over appnic.db
     * and the backup file is deleted. The channel named src is the one writing to the live
     * database.
     */
    public void restoreDb() {
        File sd = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        if (sd.canWrite()) {
            String currentDBPath = getDatabasePath("appnic.db").getParentFile().toString();
            File currentDB = new File(currentDBPath, "appnic.db");
            File backUpDB = new File(sd, subId + "_anmol.db");
            if (backUpDB.exists()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Do you want to restore ?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // the open connection is closed first; the next query opens the restored file
                                    mydb.close();
                                    // Opening FileOutputStream on the live file empties it first,
                                    // so a failed transfer leaves a partly written database.
                                    FileChannel src = new FileOutputStream(currentDB).getChannel();
                                    FileChannel dst = new FileInputStream(backUpDB).getChannel();
                                    src.transferFrom(dst, 0, dst.size());
                                    dst.close();
                                    src.close();
                                    backUpDB.delete();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton("No", null).show();

            }
        }
    }


    /**
     * Copies appnic.db to Downloads/<subId>_anmol.db, runs exportDB to write the QR-code CSV, then
     * copies the default shared-preferences XML to Downloads/prefs.xml. It needs a writable
     * Downloads folder. Any exception stops the remaining steps and is logged with its full stack
     * trace.
     */
    private void backUpDB() {
        try {

            String packName = getApplicationContext().getPackageName();
            File sd;

            sd = Environment.getExternalStorageDirectory();
            String pathtertiary = sd.getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
            sd = new File(pathtertiary);
            if (sd.canWrite()) {

                String currentDBPath = getDatabasePath("appnic.db").getParentFile().toString();
                File currentDB = new File(currentDBPath, "appnic.db");
                PrintLogClass.printLogD("Home", "backUpDB: " + currentDB.getAbsolutePath());

                String backupDBPath = subId + "_anmol.db";
                File backUpDB = new File(sd, backupDBPath);

                File pathCheck = new File(pathtertiary + backupDBPath);
                if (pathCheck.exists()) {
                    pathCheck.delete();
                    PrintLogClass.printLogE("Delete", "Delete");
                }
                if (currentDB.exists()) {


                    FileChannel src = new FileInputStream(currentDB).getChannel();

                    // FileOutputStream truncates the target, so each backup replaces the previous
                    // file of the same name.
                    FileChannel dst = new FileOutputStream(backUpDB).getChannel();

                    dst.transferFrom(src, 0, src.size());

                    src.close();

                    dst.close();

                }


                exportDB();

                // Reaches the shared_prefs folder by going one level up from the files folder. A
                // missing <package>_preferences.xml throws here, after the database copy and CSV
                // export have already finished.
                File wd = new File(getFilesDir(), "../shared_prefs/");
                File pref = new File(wd, packName + "_preferences.xml");
                File prefBackup = new File(sd, "prefs.xml");
                FileChannel src = new FileInputStream(pref).getChannel();

                FileChannel dst = new FileOutputStream(prefBackup).getChannel();

                dst.transferFrom(src, 0, src.size());

                src.close();

                dst.close();

            }

        } catch (Exception e) {

            e.printStackTrace();

            StringWriter sw = new StringWriter();

            e.printStackTrace(new PrintWriter(sw));

            String exceptionAsString = sw.toString();

            PrintLogClass.printLogD("Backup DB", exceptionAsString);

        }
    }


    /**
     * Reads one byte at a time through a buffer and decodes the collected bytes with the platform
     * default charset.
     */
    private static String streamToString(InputStream is) throws IOException {
        BufferedInputStream i = new BufferedInputStream(is);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int c;

        while ((c = i.read()) != -1) {
            baos.write((byte) c);
        }

        return baos.toString();

    }


    /**
     * Requests phone-state permission when missing but does not wait for the answer. From API 29
     * it returns ANDROID_ID. Below that it returns the telephony device id, falling back to
     * ANDROID_ID when that id is null or the fixed zero string.
     */
    private String getImeiNumberSim1() {

        // check for READ_PHONE_STATE
        if (ContextCompat.checkSelfPermission(Home.this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Home.this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST_CODE_READ_PHONE_STATE);
        }
        String imeiNumber1 = "";
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            imeiNumber1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        } else {

            if (telephonyManager.getDeviceId() == null || telephonyManager.getDeviceId().equals("000000000000000")) {

                imeiNumber1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                imeiNumber1 = telephonyManager.getDeviceId();
            }
        }


        return imeiNumber1;


    }

    private String getImeiNumberSim2() {
        // Starts as "0" and is replaced only by a non-null second-SIM value from TelephonyInfo;
        // any exception keeps "0".
        String imeiNumber2 = "0";
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imeiSim2 = TelephonyInfo.getInstance(this).getImeiSIM2();
            if (imeiSim2 != null) {
                imeiNumber2 = imeiSim2;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return imeiNumber2;
    }


    /**
     * Returns the hardware address of the interface named "wlan0" as lowercase hex bytes joined by
     * colons, without zero padding: bytes 0x02 and 0x0A give "2:a". It returns an empty string
     * when that interface has no address, is absent, or listing throws.
     */
    private String getMacAddress() {
        String macaddress = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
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
        return macaddress;
    }

    /**
     * Any fully granted request re-imports QR codes from Downloads/<subId>_anmol.csv, the file
     * exportDB writes. The header row is skipped and each later row's first four columns update
     * one record. A missing file or a short row throws and is caught, which ends the import.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Uses the helper made by allPermission; this callback depends on that method having run
        // earlier.
        if (androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
            try {
                String pathTertiary = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
                String sdCard2 = pathTertiary + File.separator + subId + "_anmol.csv";
                File photo = new File(sdCard2);
                CSVReader reader = new CSVReader(new FileReader(photo.getAbsolutePath()));
                String[] nextLine;
                String mctsId = "";
                String crchId = "";
                String qrCodeMother = "";
                String qrCodeChild = "";

                // The first row holds the column names.
                reader.readNext();
                while ((nextLine = reader.readNext()) != null) {

                    mctsId = nextLine[0];
                    crchId = nextLine[1];
                    qrCodeMother = nextLine[2];
                    qrCodeChild = nextLine[3];

                    mydb.updateQRCodeAgainstRchId(mctsId, crchId, qrCodeMother, qrCodeChild);


                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {

            Toast.makeText(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes every preg_reg row that has a mother or a child QR code to
     * Downloads/<subId>_anmol.csv, with column names as the first row. The column order mcts_id,
     * crch_id, qr_code, c_qr_code is the order the import in onRequestPermissionsResult reads
     * back.
     */
    private void exportDB() {
        String pathTertiary = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        File exportDir = new File(pathTertiary, "");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        File file = new File(exportDir, subId + "_anmol.csv");
        try {
            // Deleting and recreating the file means each export replaces the previous CSV
            // completely.
            if (file.exists()) file.delete();
            file.createNewFile();
            CSVWriter csvWrite = new CSVWriter(new FileWriter(file));
            Cursor curCSV = mydb.rawQuery("SELECT mcts_id,crch_id,qr_code,c_qr_code FROM preg_reg where (qr_code NOT NULL OR c_qr_code NOT NULL)");
            csvWrite.writeNext(curCSV.getColumnNames());
            while (curCSV.moveToNext()) {
                String arrStr[] = {curCSV.getString(0), curCSV.getString(1), curCSV.getString(2), curCSV.getString(3)};
                csvWrite.writeNext(arrStr);
            }
            csvWrite.close();

            curCSV.close();
        } catch (Exception sqlEx) {
            Log.e("MainActivity", sqlEx.getMessage(), sqlEx);
        }
    }


		/**
		 * Copies the database to a new Downloads file named subId_anmol_<millis>.db, so each
		 * export creates a separate file. It then opens a mail chooser with the file attached as a
		 * content URI. Returns true whether or not the folder was writable, and false only when an
		 * exception occurs.
		 */
		public boolean exportDBToSDcard() {

			try {
				File path = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

				File directory = new File(path.getAbsolutePath());

				if (directory.canWrite()) {
					File currentDB = new File(getDatabasePath("appnic.db").getParentFile(), "appnic.db");

					PrintLogClass.printLogD("Home", "backUpDB: " + currentDB.getAbsolutePath());

					String fileName=subId +"_anmol_"+ System.currentTimeMillis() +".db";

					String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ Environment.DIRECTORY_DOWNLOADS;

					File dir = new File(dbPath);
					if(!dir.exists()){
						dir.mkdirs();
					}

					File file = new File(dir, fileName);

					if(!file.exists()){
						file.createNewFile();
					}
					if (currentDB.exists()) {

						FileChannel src = new FileInputStream(currentDB)
								.getChannel();
						FileChannel dst = new FileOutputStream(file)
								.getChannel();

						dst.transferFrom(src, 0, src.size());
						src.close();
						dst.close();

					}

					// Installs a VM policy built with no checks, which replaces any policy set
					// earlier for the rest of the process.
					StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
					StrictMode.setVmPolicy(builder.build());

					Intent email = new Intent(Intent.ACTION_SEND);
					email.setType("application/pdf");


					File file1 = new File(dbPath, fileName);

					email.putExtra(Intent.EXTRA_EMAIL,new String[]{"support@mail.example"});
					email.putExtra(Intent.EXTRA_SUBJECT, state_Name+"::"+subId);
					email.putExtra(Intent.EXTRA_TEXT, "Dear Sir, Please find the attached error data");

					email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					// The authority is the package name plus ".provider". It must match the
					// manifest provider, and the file must sit in a path that provider exposes,
					// otherwise getUriForFile throws and the method returns false.
					Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider",file1);
					email.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(email, "Pick an Email provider"));

					return true;
				}
				return true;

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

		}

		/**
		 * Returns the village codes and, at the same indexes, refills the sub-centre and
		 * health-facility lists. Both fields are cleared first so that the three lists stay
		 * aligned. An empty cursor gives three empty lists.
		 */
		public ArrayList<String> getAllVillageList() {

			ArrayList<String> allVillages = new ArrayList<String>();

			Cursor VillageListCursor = mydb.getSelectVillage();

			allSubCenterCodeListWithZero.clear();
			allVillageHealthFacilityCode.clear();

			if (VillageListCursor != null) {
				if (VillageListCursor.moveToFirst()) {
					do {
						String villageCode = VillageListCursor.getString(VillageListCursor.getColumnIndex("village_code"));
						allVillages.add(villageCode);

						String subCenterCode = VillageListCursor.getString(VillageListCursor.getColumnIndex("sub_center_code"));
						allSubCenterCodeListWithZero.add(subCenterCode);

						int healthFacilityCode = VillageListCursor.getInt(VillageListCursor.getColumnIndex("HealthFacilty_Code"));
						allVillageHealthFacilityCode.add(healthFacilityCode);

					} while (VillageListCursor.moveToNext());
				}
			}
			VillageListCursor.close();
			return allVillages;
		}


		/**
		 * Opens the given file in an image viewer through the package-name provider authority.
		 */
		private void openScreenshot(String screenshotFile){
			File file =new File(screenshotFile);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);

			Uri screenshotUri = FileProvider.getUriForFile(
					Home.this,
					getApplicationContext().getPackageName() + ".provider",
					file);


			intent.setDataAndType(screenshotUri, "image/*");
			startActivity(intent);
		}


		// Opens Gmail's compose screen with the screenshot attached; falls back to any ACTION_SEND handler.
		private void shareScreenshot(String to, String subject, String message,File screenshotFile) {

			// The URI is built before the try, so a failure here (for example a null file or a
			// path the provider does not expose) is not caught by the fallback below.
			Uri screenshotUri = FileProvider.getUriForFile(
					getApplicationContext(),
					"org.pelrevik.eanmapp.provider",
					screenshotFile);

			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setType("image/*");
				// Targets one fixed compose activity. If it is not installed, startActivity throws
				// and the catch sends a general ACTION_SEND instead.
				intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

				if (subject != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (message != null) {
					intent.putExtra(Intent.EXTRA_TEXT, message);
				}
				if (screenshotUri != null) {
					intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
					// The ClipData carries the URI so that the read-permission flag covers it;
					// URIs placed only in extras are not covered by the grant.
					intent.setClipData(ClipData.newRawUri("", screenshotUri));
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}
				startActivity(intent);

			} catch (Exception e) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
				if (subject != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (message != null) {
					intent.putExtra(Intent.EXTRA_TEXT, message);
				}
				if (screenshotUri != null) {
					intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				}
				// The fallback starts only when some app can handle it, so with no mail app
				// nothing happens and no error is shown.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}

			}
		}

		private void shareScreenshotMultipleAttachments(String to, String subject, String message, List<String> screenshotFile) {

			ArrayList<Uri> screenshotUri = new ArrayList<>();

			File file;
			for( String attach : screenshotFile){
				file = new File(attach);
				screenshotUri.add(Uri.fromFile(file));
			}



			try {
				Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intent.setType("image/*");
				intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

				if (subject != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (message != null) {
					intent.putExtra(Intent.EXTRA_TEXT, message);
				}

				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(intent);
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_fb_tfyf), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
				if (subject != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (message != null) {
					intent.putExtra(Intent.EXTRA_TEXT, message);
				}

				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, screenshotUri);
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_fb_tfyf), Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Shows a reminder when the stored end date ("ftd_end_time", first ten characters, year
		 * first) lies exactly 3 or 6 whole days from today. The difference is taken as an absolute
		 * value, so both past and future dates count. Example: ten midnight-to-midnight days give
		 * 864000000 ms, divided by 86400000 that is 10, so no dialog.
		 */
		private void updateAllBeneficiariesData() {
			String fdtEndTime = "";
			SimpleDateFormat updatedDateFormat = new SimpleDateFormat("yyyy-M-dd");

			try {
				SharedPreferences settings = getSharedPreferences("ftdreport", Context.MODE_PRIVATE);

				if (settings.contains("ftd_end_time")) {
					fdtEndTime = settings.getString("ftd_end_time", "");
					fdtEndTime = fdtEndTime.substring(0, 10);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);

			// Calendar months count from 0, so one is added before formatting today as yyyy-MM-dd.
			month = month + 1;
			String currentDate = String.format("%04d-%02d-%02d", year, month, day);

			try {
				if (!TextUtils.isEmpty(fdtEndTime) && !TextUtils.isEmpty(currentDate)) {

					Date currentDate1 = updatedDateFormat.parse(currentDate);
					Date fdtEndDate = updatedDateFormat.parse(fdtEndTime);

					long diff = Math.abs(currentDate1.getTime() - fdtEndDate.getTime());
					long diffDays = diff / (24 * 60 * 60 * 1000);

					if (diffDays == 3 || diffDays == 6) {

						String fdtEndTimeData[] = fdtEndTime.split("-");

						// Rebuilds the date for display as day, month name and year. The month
						// number minus one indexes DBAdapter.hmstr, so month 03 reads hmstr[2].
						fdtEndTime = fdtEndTimeData[2] + "-" + DBAdapter.hmstr[(Integer.parseInt(fdtEndTimeData[1]) - 1)] + "-" + fdtEndTimeData[0];

						String message = "";
						message = getResources().getString(R.string.last_update_date) + " "
								+ fdtEndTime + ".\n"
								+ getResources().getString(R.string.update_all_beneficiaries_data);

						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(getResources().getString(R.string.app_name))
								.setMessage(message)
								.setCancelable(false)
								.setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										// Setting the static flag stops onCreate from checking
										// again for the rest of the process.
										AppUtils.UPDATE_DIALOG_FLAG = 1;
									}
								}).show();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onCreation() {

		}

		@Override
		protected void loadInfoViews(String value) {

		}

		@Override
		protected void loadInfotoViews(String value, int postion) {

		}


		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}


		/**
		 * Sends a logout report to the SOAP service and then fully signs the user out, whatever
		 * the reply. The five string parameters must come in the order used by the logout dialog.
		 */
		class SetXmlAnmLogin extends AsyncTask<String, Void, Void> {
			String resultString;
			String messageSetXmlFTD;
			String errorNode;
			String successNode;
			Context context;

			public SetXmlAnmLogin(Context context) {
				this.context = context;
			}

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Void doInBackground(String... params) {
				// Gathers the device id, MAC address, IP address and app version (with its first
				// character dropped), then reads the first hierarchy row. Every null column from
				// that row becomes "0".
				try {
					String imei = getImeiNumberSim1();
					String mac_address = CommonUtils.getMacAddr();
					String ip_address = ipAddressUtils.getIPAddress(true);
					String apk_version = AppUtils.getVersion(context).substring(1);

					String HealthProviderId = params[0];
					String HealthProviderType = params[1];
					String logindate = params[2];
					String logoutdate = params[3];
					String apkversionupdatedate = params[4];

					String state_Code = "";
					String District_Code = "";
					String Taluka_Code = "";
					String HealthBlock_Code = "";
					String HealthFacilityCode = "";
					String HealthSubFacility_Code = "";
					String Village_Code = "";
					String pwd = "";
					String userName = "";
					String mobile_no = "";


					Cursor mCursor = mydb.getVillageDetails1();
					if (mCursor != null) {

						if (mCursor.moveToFirst()) {

							state_Code = mCursor.getString(mCursor.getColumnIndex("State_Code"));
							if (state_Code == null) {
								state_Code = "0";
							} else {
								state_Code = mCursor.getString(mCursor.getColumnIndex("State_Code"));
							}

							District_Code = mCursor.getString(mCursor.getColumnIndex("District_Code"));
							if (District_Code == null) {
								District_Code = "0";
							} else {
								District_Code = mCursor.getString(mCursor.getColumnIndex("District_Code"));
							}

							Taluka_Code = mCursor.getString(mCursor.getColumnIndex("Taluka_Code"));
							if (Taluka_Code == null) {
								Taluka_Code = "0";
							} else {
								Taluka_Code = mCursor.getString(mCursor.getColumnIndex("Taluka_Code"));
							}

							HealthBlock_Code = mCursor.getString(mCursor.getColumnIndex("HealthBlock_Code"));
							if (HealthBlock_Code == null) {
								HealthBlock_Code = "0";
							} else {
								HealthBlock_Code = mCursor
										.getString(mCursor
												.getColumnIndex("HealthBlock_Code"));
							}

							HealthFacilityCode = mCursor.getString(mCursor.getColumnIndex("HealthFacilityCode"));
							if (HealthFacilityCode == null) {
								HealthFacilityCode = "0";
							} else {
								HealthFacilityCode = mCursor.getString(mCursor.getColumnIndex("HealthFacilityCode"));
							}

							HealthSubFacility_Code = mCursor.getString(mCursor.getColumnIndex("HealthSubFacility_Code"));
							if (HealthSubFacility_Code == null) {
								HealthSubFacility_Code = "0";
							} else {
								HealthSubFacility_Code = mCursor.getString(mCursor.getColumnIndex("HealthSubFacility_Code"));
							}

							Village_Code = mCursor.getString(mCursor.getColumnIndex("Village_Code"));
							if (Village_Code == null) {
								Village_Code = "0";
							} else {
								Village_Code = mCursor.getString(mCursor.getColumnIndex("Village_Code"));
							}

							mobile_no = mCursor.getString(mCursor.getColumnIndex("Contact_no"));
							if (mobile_no == null) {
								mobile_no = "0";
							} else {
								mobile_no = mCursor.getString(mCursor.getColumnIndex("Contact_no"));
							}

							userName = mCursor.getString(mCursor.getColumnIndex("user_name"));
							if (userName == null) {
								userName = "0";
							} else {
								userName = mCursor.getString(mCursor.getColumnIndex("user_name"));
							}

							pwd = mCursor.getString(mCursor.getColumnIndex("pwd"));
							if (pwd == null) {
								pwd = "0";
							} else {
								pwd = mCursor.getString(mCursor.getColumnIndex("pwd"));
							}

						}

					}
					if (mCursor != null)
						mCursor.close();

					// The request XML is built by concatenation; values are placed between tags
					// without escaping.
					StringBuilder stringbuffer = new StringBuilder();
					stringbuffer.append("<SetXmlanmLogin>");
					stringbuffer.append("<healthproviderid>" + HealthProviderId + "</healthproviderid>").
							append("<healthprovidertype>" + HealthProviderType + "</healthprovidertype>");

					stringbuffer.append("<mobile_no>" + mobile_no + "</mobile_no>");
					stringbuffer.append("<state_code>" + state_Code + "</state_code>");
					stringbuffer.append("<district_code>" + District_Code + "</district_code>");
					stringbuffer.append("<taluka_code>" + Taluka_Code + "</taluka_code>");
					stringbuffer.append("<healthblock_code>" + HealthBlock_Code + "</healthblock_code>");
					stringbuffer.append("<healthfacility_code>" + HealthFacilityCode + "</healthfacility_code>");
					stringbuffer.append("<healthsubfacility_code>" + HealthSubFacility_Code + "</healthsubfacility_code>");
					stringbuffer.append("<village_code>" + Village_Code + "</village_code>");

					stringbuffer.append("<imeiCode>" + imei + "</imeiCode>");
					stringbuffer.append("<macaddress>" + mac_address + "</macaddress>");
					stringbuffer.append("<ip_address>" + ip_address + "</ip_address>");
					stringbuffer.append("<apkversion>" + apk_version + "</apkversion>");
					stringbuffer.append("<logindate>" + logindate + "</logindate>");
					stringbuffer.append("<logoutdate>" + logoutdate + "</logoutdate>");
					stringbuffer.append("<apkversionupdatedate>" + apkversionupdatedate + "</apkversionupdatedate>");

					stringbuffer.append("</SetXmlanmLogin>");

					String SetXmlPregRegStrinngRequest = stringbuffer.toString();
					// Removes every "null" substring from the whole request. A null value
					// concatenated above, such as a missing IP, turns
					// "<ip_address>null</ip_address>" into an empty element. The same substring
					// inside a real value would be removed too.
					SetXmlPregRegStrinngRequest = SetXmlPregRegStrinngRequest.replace("null", "");

					SoapObject request = new SoapObject("https://tempuri.org/", "SetXmlHealthProviderLogin");

					// This call authenticates with the user_name and pwd columns of the hierarchy
					// row, not with the GlobalVariable credentials.
					request.addProperty("id", userName);
					request.addProperty("pwd", pwd);
					request.addProperty("xmlData", SetXmlPregRegStrinngRequest);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					String url = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

					// Timeout of 180000 ms (three minutes) for this call.
					HttpTransportSE transportSE = new HttpTransportSE(url, 180000);

					transportSE.debug = true;
					transportSE.call("https://tempuri.org/SetXmlHealthProviderLogin", envelope);

					resultString = transportSE.responseDump;


					PrintLogClass.printLogD("SetXmlHealthProviderLogin Request", SetXmlPregRegStrinngRequest);
					PrintLogClass.printLogD("SetXmlHealthProviderLogin Response", resultString);

					// Every request and reply is stored through insertServerResonse. A failure
					// there is only printed and does not stop the parsing below.
					String url1 = url + "/SetXmlHealthProviderLogin";
					try {
						mydb.insertServerResonse(url1,"SetXmlHealthProviderLogin",userName,pwd,SetXmlPregRegStrinngRequest,resultString);
					}catch (Exception e){
						e.printStackTrace();
					}

					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(resultString);
					NodeList nl = doc.getElementsByTagName("NewDataSet");
					// A Success of "101" or any Message is only logged; the result does not change
					// what onPostExecute does.
					for (int k = 0; k < nl.getLength(); k++) {
						Element e = (Element) nl.item(k);

						NodeList number = e.getElementsByTagName("Success");
						if (number.getLength() > 0) {
							successNode = number.item(0).getTextContent();
						}

						NodeList name = e.getElementsByTagName("Message");
						if (name.getLength() > 0) {
							errorNode = name.item(0).getTextContent();
						}

						if (successNode != null) {
							if (successNode.equals("101")){
								PrintLogClass.printLogD("SetXmlFTD Success", "Successful");
							}
						}

						if (errorNode != null) {
							PrintLogClass.printLogD("SetXmlFTD Error", errorNode);
						}

					}



				} catch (Exception e) {
					e.printStackTrace();
					messageSetXmlFTD = "Exception";
				}
				return null;
			}

			/**
			 * Always runs after the report attempt. It clears MyPrefs, Prefs and ftdreport, logs
			 * out both sessions, deletes the database, cancels both periodic job tags, restarts
			 * MainActivity and ends the process. Any exception stops the remaining steps at that
			 * point.
			 */
			@Override
			protected void onPostExecute(Void result) {
				try {
					SharedPreferences preferences2 = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor preferencesEditor = preferences2.edit();
					preferencesEditor.clear();
					preferencesEditor.apply();


					SharedPreferences prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = prefs.edit(); // get editor
					edit.clear();  // delete all data
					edit.apply();  // apply changes

					SharedPreferences ftdPrefs = getSharedPreferences("ftdreport", MODE_PRIVATE);
					SharedPreferences.Editor ftdEditor = ftdPrefs.edit();
					ftdEditor.clear();
					ftdEditor.apply();

					ad_session.logoutUser();
					session.logoutUser();

					mydb.delete();
					WorkManager.getInstance(Home.this).cancelAllWorkByTag("SYNCJOB");
					WorkManager.getInstance(Home.this).cancelAllWorkByTag("SYNCJOBFACILITY");

					Intent intent = new Intent(Home.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
					System.exit(0);

				} catch (Exception e) {
					e.printStackTrace();

				}

			}

		}

	/**
	 * Uploads queued data after a hierarchy change, then forces a logout prompt. Each of the two
	 * passes runs three stages: pending record rows, ABHA log rows and Aadhaar-exists rows. The
	 * progress dialog is created when the task object is built, so it shows before execute runs
	 * onPreExecute.
	 */
	class PregregSatus extends AsyncTask<Void, Void, Void> {
		ProgressDialog d1 = ProgressDialog.show(Home.this, "", "");

			@Override
			protected void onPreExecute() {
				d1.setContentView(R.layout.progress_dialog);
				TextView tv1 = (TextView) d1.findViewById(R.id.pro_textView1);
				tv1.setText(getResources().getString(R.string.lb_wst_lr));
				d1.show();

			}

		@SuppressLint("LongLogTag")
		@Override
		protected Void doInBackground(Void... arg0) {
            // The whole upload runs twice, so rows that failed or were reset to unsent in the
            // first pass get one more attempt.
            for(int i=0;i<2;i++) {
                // The outer cursor only limits how many times the loop runs: once per row pending
                // at the start. Because each step re-reads the first pending row, a row that stays
                // pending (for example after code "0" or "505") is sent again on each step, and
                // rows behind it wait.
                Cursor c = mydb.getPdataList();
                if (c != null&&c.moveToFirst()) {
                    do {
                        // The pending list is read again for every row, since processed rows leave it
                        Cursor c1 = mydb.getPdataList();
                        if (c1 == null || !c1.moveToFirst()) {
                            if (c1 != null) {
                                c1.close();
                            }
                            break;
                        }
                        errorMsg = null;
                        String Id = c1.getString(c1.getColumnIndex("id"));
                        String message = c1.getString(c1.getColumnIndex("msg"));
                        String xmlMessage_DELIVERY = c1.getString(c1.getColumnIndex("msg1"));
                        String Url = c1.getString(c1.getColumnIndex("url"));
                        String rchid = c1.getString(c1.getColumnIndex("rch_id"));
                        String mobileid = c1.getString(c1.getColumnIndex("mobile_id"));
                        String msgAbhaResponse = c1.getString(c1.getColumnIndex("message"));
                        String state_code = c1.getString(c1.getColumnIndex("state_code"));
                        int case_num = c1.getInt(c1.getColumnIndex("case_no"));
                        int rtype = c1.getInt(c1.getColumnIndex("rtype"));
                        int retryCount = c1.getInt(c1.getColumnIndex("retry"));
                        PrintLogClass.printLogD("URL", Url);
                        PrintLogClass.printLogD("Msg", message + rchid + xmlMessage_DELIVERY);
                        // Birth-dose updates send individual SOAP properties built from two JSON
                        // blobs, the "msg" column for the state and mother number and the "msg1"
                        // column for the dates, with the row's rch_id as the child number.
                        if (Url.equalsIgnoreCase("Update_BirthDoes")) {
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                String state_Code = jsonObject.getString("state_code");
                                String motherRegdNo = jsonObject.getString("Mother_Regd_no");
                                JSONObject data = new JSONObject(xmlMessage_DELIVERY);
                                String BCG_Date = data.getString("BCG_Date");
                                String OPV_Date1 = data.getString("OPV_Date");
                                String HEP_B_Date = data.getString("HEP_B_Date");
                                Map<String, String> params = new HashMap<String, String>();
                                SoapObject Request = new SoapObject(
                                        "https://tempuri.org/", Url);
                                Request.addProperty("id",
                                        ((GlobalVariable) Home.this.getApplication())
                                                .getWebserviceId());
                                Request.addProperty("pwd",
                                        ((GlobalVariable) Home.this.getApplication())
                                                .getWebservicePwd());
                                Request.addProperty("state_code", state_Code);
                                Request.addProperty("Mother_Regd_no", motherRegdNo);
                                Request.addProperty("Child_Regd_no", rchid);
                                Request.addProperty("OPV_Date", OPV_Date1);
                                Request.addProperty("BCG_Date", BCG_Date);
                                Request.addProperty("HEP_B_Date", HEP_B_Date);
                                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                        SoapEnvelope.VER11);
                                envelope.dotNet = true;
                                envelope.setOutputSoapObject(Request);
                                String BASE_URL = Home.this.getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                                        BASE_URL);
                                androidHttpTransport.debug = true;
                                androidHttpTransport.call("https://tempuri.org/" + Url,
                                        envelope);
                                resultString = androidHttpTransport.responseDump;
                                PrintLogClass.printLogD("Update_BirthDoes_Response", resultString);
                                try {
                                    mydb.insertServerResonse(
                                            Url,
                                            "https://tempuri.org/",
                                            ((GlobalVariable) Home.this
                                                    .getApplication())
                                                    .getWebserviceId(),
                                            ((GlobalVariable) Home.this
                                                    .getApplication())
                                                    .getWebservicePwd(),
                                            message + rchid + xmlMessage_DELIVERY,
                                            resultString);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The server-down text shows an alert and leaves the row loop at
                                // once, ending this pass's record stage; the next pass starts
                                // again.
                                if (resultString != null
                                        && resultString
                                        .contains("Please check your URL or Security Code")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showAlert(Home.this.getString(R.string.server_down));
                                        }
                                    });

                                    c1.close();
                                    break;
                                } else if (resultString != null
                                        && resultString.length() > 0) {

                                    // For Update_BirthDoes a non-empty reply counts as delivered
                                    // unless it carries a Message without a Success.
                                    if (new XMLParser().isDelivered(resultString))
                                        mydb.deleteWeb(Id, rtype);


                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }else {
                            // Every other row type sends "msg", rch_id and "msg1" joined into one
                            // xmlData string, except the combined ABHA URL, which goes through the
                            // two-call branch further down.
                            Map<String, String> params = new HashMap<String, String>();
                            try {
                                if (!Url.equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI)) {
                                    SoapObject xmlrequest = new SoapObject("https://tempuri.org/", Url);
                                    xmlrequest.addProperty("id",
                                            ((GlobalVariable) Home.this.getApplication())
                                                    .getWebserviceId());
                                    xmlrequest.addProperty("pwd",
                                            ((GlobalVariable) Home.this.getApplication())
                                                    .getWebservicePwd());
                                    xmlrequest.addProperty("xmlData", message + rchid + xmlMessage_DELIVERY);
                                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                            SoapEnvelope.VER11);
                                    envelope.dotNet = true;
                                    envelope.setOutputSoapObject(xmlrequest);
                                    String BASE_URL = Home.this.getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                    HttpTransportSE androidHttpTransport = new HttpTransportSE(
                                            BASE_URL);
                                    androidHttpTransport.debug = true;
                                    androidHttpTransport.call("https://tempuri.org/" + Url,
                                            envelope);
                                    resultString = androidHttpTransport.responseDump;
                                    PrintLogClass.printLogD("Response", resultString);
                                    XMLParser parser = new XMLParser();
                                    Document doc = parser
                                            .getDomElement(resultString); // getting DOM element
                                    try {
                                        mydb.insertServerResonse(
                                                Url,
                                                "https://tempuri.org/",
                                                ((GlobalVariable) Home.this
                                                        .getApplication())
                                                        .getWebserviceId(),
                                                ((GlobalVariable) Home.this
                                                        .getApplication())
                                                        .getWebservicePwd(),
                                                message + rchid + xmlMessage_DELIVERY,
                                                resultString);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // On the server-down text only an alert is shown; the row is
                                    // left as it is and the loop moves on.
                                    if (resultString != null
                                            && resultString
                                            .contains("Please check your URL or Security Code")) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!Home.this.isFinishing() && !Home.this.isDestroyed()) {
                                                    showAlert(Home.this.getString(R.string.server_down));
                                                }
                                            }
                                        });

                                    } else if (resultString != null
                                            && resultString.length() > 0) {

                                        NodeList nl = doc
                                                .getElementsByTagName("NewDataSet");
                                        // A reply containing NewDataSet increases the retry count
                                        // and sets its date before any status is read.
                                        if (nl.getLength() > 0) {

                                            mydb.updateRetryCount(Id, ++retryCount, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                            String logBackId = null;
                                            for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                                if (nl.item(i1) == null) {
                                                    continue;
                                                }
                                                Element e = (Element) nl.item(i1);
                                                NodeList nl_success = e
                                                        .getElementsByTagName("Success");
                                                if (nl_success.getLength() > 0) {
                                                    logBackId = nl_success.item(0)
                                                            .getTextContent();
                                                }
                                                NodeList nl_msg = e
                                                        .getElementsByTagName("Message");
                                                if (nl_msg.getLength() > 0) {
                                                    errorMsg = nl_msg.item(0)
                                                            .getTextContent();
                                                }
                                                if (logBackId != null) {

                                                    // For EC and direct pregnancy entries, the Success
                                                    // text is split on whitespace and its fourth token
                                                    // taken as the new registration number. For "w0 w1
                                                    // w2 N" the number is N. Exactly 12 characters
                                                    // removes the queued row and writes the number to
                                                    // every related table by mobile id; any other length
                                                    // marks the row unsent. Fewer than four tokens
                                                    // throws, and the row is reset to unsent.
                                                    if (Url.equalsIgnoreCase("SetXmlEC") || Url.equalsIgnoreCase("SetXmlPWDirectData_Entry_New")) {
                                                        String[] Registration_No = logBackId.split("\\s+");
                                                        String RegNum = Registration_No[3];

                                                        if (RegNum.length() != 12) {
                                                            mydb.updateSentAsZero(mobileid);
                                                            break;
                                                        } else {
                                                            mydb.deleteWeb(Id, rtype);
                                                            mydb.InsertRCH(RegNum, mobileid);
                                                            mydb.UpdateRCHNumberNationalXml(RegNum, mobileid);
                                                            mydb.UpdateRCHNumberUpdateUHIDXml(RegNum, mobileid);
                                                            mydb.UpdateRCHNumberTNDHMServices(RegNum, mobileid);
                                                            mydb.updateMotherRCHId(RegNum, mobileid);
                                                            mydb.InsertRCH1(RegNum, mobileid);
                                                            mydb.InsertRCH2(RegNum, mobileid);
                                                            mydb.InsertRCHSync(RegNum, mobileid);
                                                        }
                                                    } else if (Url.equalsIgnoreCase("SetXmlChild_registration") && rchid.length() < 3) {


                                                        // Only child registrations whose rch_id is shorter
                                                        // than 3 characters, meaning no full id yet, take
                                                        // their new 12-character id from the fourth Success
                                                        // token. Longer ids fall through to the plain delete
                                                        // below.
                                                        String[] data = logBackId.split("\\s+");
                                                        String islId = data[3];
                                                        if (islId.length() != 12) {
                                                            mydb.updateSentAsZero(mobileid);
                                                            break;
                                                        } else {
                                                            mydb.InsertInfantRCH(mobileid, islId);
                                                            mydb.InsertInfantRCH1(mobileid, islId);
                                                            mydb.InsertInfantRCHSync(mobileid, islId);
                                                            mydb.updateChildRCHIdBirthReg(islId, mobileid);
                                                            mydb.deleteWeb(Id, rtype);
                                                        }
                                                    } else if (Url.equalsIgnoreCase("SetXmlMother_infant_new")) {


                                                        // For mother-infant rows, the second token is the
                                                        // mother's number and the third token's text after
                                                        // ":" is the infant's: "w0 P x:N" gives P and N. N
                                                        // must be 12 characters to be recorded.
                                                        String[] split1_PW = logBackId.split("\\s+");
                                                        String pwReg = split1_PW[1];
                                                        String text = split1_PW[2];
                                                        String[] Registration_No = text.split(":");
                                                        String regdNo = Registration_No[1];
                                                        PrintLogClass.printLogD("Infant id", regdNo);
                                                        PrintLogClass.printLogD("Infant Mobile", mobileid);
                                                        if (regdNo.length() != 12) {
                                                            mydb.updateSentAsZero(mobileid);
                                                            break;
                                                        } else {
                                                            mydb.InsertInfantRCH(pwReg, regdNo);
                                                            mydb.InsertInfantRCH1(pwReg, regdNo);
                                                            mydb.InsertInfantRCHSync(pwReg, regdNo);
                                                            mydb.deleteWeb(Id, rtype);
                                                        }
                                                    } else {
                                                        // Any other Success reply counts as delivered and
                                                        // only removes the queued row.
                                                        mydb.deleteWeb(Id, rtype);
                                                    }
                                                } else {
                                                    // The nested checks pass only for a non-empty
                                                    // Message; an empty Message leaves the row
                                                    // unchanged.
                                                    if (errorMsg != null) {
                                                        if (!errorMsg.equals("") || errorMsg.length() > 0) {
                                                            if (errorMsg == null || errorMsg.length() > 0) {
                                                                if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {

                                                                    break;
                                                                } else if (errorMsg.equalsIgnoreCase("0")) {
                                                                    // code 0 leaves the record as it is

                                                                } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65") || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105") || errorMsg.equals("115") || errorMsg.equals("125")) {
                                                                    // These listed codes remove the queued row as if
                                                                    // delivered.
                                                                    mydb.deleteWeb(Id, rtype);
                                                                } else if (errorMsg.equalsIgnoreCase("15") && rchid.length() == 12) {
                                                                    // Codes "15" and "90" count as duplicates only when
                                                                    // the row already carries a 12-character rch_id.
                                                                    // With a shorter id they fall through to the general
                                                                    // error handling below.
                                                                    mydb.UpdateSyncInCaseDuplicate(Id);

                                                                } else if (errorMsg.equalsIgnoreCase("90") && rchid.length() == 12) {
                                                                    mydb.UpdateSyncInCaseDuplicate(Id);


                                                                } else if (errorMsg.equalsIgnoreCase("501")) {


                                                                    // Code "501" marks the matching EC and pregnancy
                                                                    // records, or the child records for child URLs, with
                                                                    // delete status "1". It then records the error and
                                                                    // the sync date.
                                                                    if (Url.equalsIgnoreCase("SetXmlEligibleCouple_tracking_new") || Url.equalsIgnoreCase("SetXmlMother_medical_new") || Url.equalsIgnoreCase("SetXmlMother_registration_new") || Url.equalsIgnoreCase("SetXmlMother_ANC_new") || Url.equalsIgnoreCase("SetXmlMother_pnc") || Url.equalsIgnoreCase("SetXmlMother_delivery") || Url.equalsIgnoreCase("SetXmlMother_infant_new")) {
                                                                        try {
                                                                            mydb.updateDeleteStatus_ECS("1", mobileid);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }
                                                                        try {
                                                                            mydb.updateDeleteStatus_PW("1", mobileid);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }


                                                                    } else if (Url.equalsIgnoreCase("SetXmlChild_registration") || Url.equalsIgnoreCase("SetXmlChildren_tracking_new")) {
                                                                        try {
                                                                            mydb.updateDeleteStatus_CR("1", mobileid);
                                                                        } catch (Exception ex) {
                                                                            ex.printStackTrace();
                                                                        }

                                                                    }

                                                                    mydb.setIncrementalError(mobileid, Id, errorMsg, case_num, Url);
                                                                    mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                                } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && Url.equalsIgnoreCase("SetXmlEC")) {


                                                                    mydb.UpdateSyncInCaseDuplicate(Id);


                                                                } else if (errorMsg.equalsIgnoreCase("116")) {


                                                                    // Code "116" records the error but not a sync date.
                                                                    mydb.setIncrementalError(mobileid, Id, errorMsg, case_num, Url);
                                                                } else if (errorMsg.equalsIgnoreCase("505")) {
                                                                    // code 505 leaves the record as it is


                                                                } else {
                                                                    mydb.setIncrementalError(mobileid, Id, errorMsg, case_num, Url);
                                                                    mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());


                                                                }


                                                            }
                                                        }


                                                    } else {
                                                        // A NewDataSet reply with neither Success nor
                                                        // Message resets the row to unsent and stamps the
                                                        // date.
                                                        mydb.updateSentAsZeroAsPerId(Id);
                                                        mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                    }

                                                }

                                            }

                                        } else {
                                            // A reply without NewDataSet also resets the row to
                                            // unsent, so it is retried on a later pass or run.
                                            mydb.UpdateSentStatusByRowId(Id, 0);
                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                        }
                                    }
                                } else {

                                    // Chooses which of the two ABHA calls are still needed from
                                    // the row's stored status JSON. An empty status means both.
                                    // Otherwise each side not yet "Success" is sent. Example:
                                    // {"National":"Success","State":"State No Response"} leaves
                                    // only the state update.
                                    ArrayList<String> abhaSetXml = new ArrayList<>();
                                    if (msgAbhaResponse == null || msgAbhaResponse.equalsIgnoreCase("")) {
                                        abhaSetXml.add(AppUtils.SetXmlUhidNationalAPI);
                                        abhaSetXml.add(AppUtils.UpdateUhidAPI);

                                    } else {
                                        JSONObject abhaResponseJson = new JSONObject(msgAbhaResponse);
                                        if (!abhaResponseJson.getString("National").equalsIgnoreCase("Success")) {
                                            abhaSetXml.add(AppUtils.SetXmlUhidNationalAPI);
                                        }
                                        if (!abhaResponseJson.getString("State").equalsIgnoreCase("Success")) {
                                            abhaSetXml.add(AppUtils.UpdateUhidAPI);

                                        }

                                    }
                                    // Reset for every row so that one row's status never carries
                                    // over into the next. A stored status replaces the
                                    // placeholders.
                                    responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
                                    if (!TextUtils.isEmpty(msgAbhaResponse)) {
                                        responseMsgABHA = msgAbhaResponse;
                                    }
                                    String logBackId = null;
                                    for (int j = 0; j < abhaSetXml.size(); j++) {
                                        String xmlMsgData = responseMsgABHA;
                                        // The status is parsed again on each iteration, so a
                                        // national success in the first call lets the state call
                                        // in the same pass go ahead.
                                        JSONObject data = new JSONObject(xmlMsgData);
                                        if (!data.getString("National").equalsIgnoreCase("Success")) {
                                            // the state update is only sent after the national one succeeded
                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.UpdateUhidAPI)) {
                                                break;
                                            }
                                        }
                                        logBackId = null;
                                        errorMsg = null;

                                        SoapObject xmlrequest = new SoapObject("https://tempuri.org/", abhaSetXml.get(j));
                                        // The national call uses the ABHA credentials from string
                                        // resources and sends the "msg" column. The state call
                                        // uses the GlobalVariable credentials and sends "msg1".
                                        if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                            xmlrequest.addProperty("id",
                                                    Home.this.getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                                            xmlrequest.addProperty("pwd",
                                                    Home.this.getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));

                                            xmlrequest.addProperty("xmlData", message);

                                        } else {
                                            xmlrequest.addProperty("id",
                                                    ((GlobalVariable) Home.this.getApplication())
                                                            .getWebserviceId());
                                            xmlrequest.addProperty("pwd",
                                                    ((GlobalVariable) Home.this.getApplication())
                                                            .getWebservicePwd());

                                            xmlrequest.addProperty("xmlData", xmlMessage_DELIVERY);
                                        }
                                        String insertedId = abhaSetXml.get(j).toString();
                                        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                                SoapEnvelope.VER11);
                                        envelope.dotNet = true;
                                        envelope.setOutputSoapObject(xmlrequest);
                                        String BASE_URL = Home.this.getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                                        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                                                BASE_URL);
                                        androidHttpTransport.debug = true;
                                        androidHttpTransport.call("https://tempuri.org/" + insertedId,
                                                envelope);
                                        resultString = androidHttpTransport.responseDump;
                                        PrintLogClass.printLogD("Response", resultString);
                                        XMLParser parser = new XMLParser();
                                        Document doc = parser
                                                .getDomElement(resultString); // getting DOM element
                                        // The logged request body matches the call: "msg" with the
                                        // ABHA credentials for national, "msg1" with the stored
                                        // ones for state.
                                        try {
                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                mydb.insertServerResonse(
                                                        abhaSetXml.get(j),
                                                        "https://tempuri.org/",
                                                        Home.this.getApplicationContext().getResources().getString(R.string.AbhaWebserviceId),
                                                        Home.this.getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd),
                                                        message,
                                                        resultString);
                                            } else {
                                                mydb.insertServerResonse(
                                                        abhaSetXml.get(j),
                                                        "https://tempuri.org/",
                                                        ((GlobalVariable) Home.this
                                                                .getApplication())
                                                                .getWebserviceId(),
                                                        ((GlobalVariable) Home.this
                                                                .getApplication())
                                                                .getWebservicePwd(),
                                                        xmlMessage_DELIVERY,
                                                        resultString);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (resultString != null
                                                && resultString
                                                .contains("Please check your URL or Security Code")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!Home.this.isFinishing() && !Home.this.isDestroyed()) {
                                                        showAlert(Home.this.getString(R.string.server_down));
                                                    }
                                                }
                                            });

                                        } else if (resultString != null
                                                && resultString.length() > 0) {

                                            NodeList nl = doc
                                                    .getElementsByTagName("NewDataSet");
                                            if (nl.getLength() > 0) {

                                                // As in the record branch, the retry count increases
                                                // whenever the reply has a NewDataSet.
                                                mydb.updateRetryCount(Id, ++retryCount, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());

                                                for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                                    if (nl.item(i1) == null) {
                                                        continue;
                                                    }
                                                    Element e = (Element) nl.item(i1);
                                                    NodeList nl_success = e
                                                            .getElementsByTagName("Success");
                                                    if (nl_success.getLength() > 0) {
                                                        logBackId = nl_success.item(0)
                                                                .getTextContent();
                                                    }
                                                    NodeList nl_msg = e
                                                            .getElementsByTagName("Message");
                                                    if (nl_msg.getLength() > 0) {
                                                        errorMsg = nl_msg.item(0)
                                                                .getTextContent();
                                                    }
                                                    if (logBackId != null) {


                                                        // Only a Success of exactly "101" changes the
                                                        // status; any other Success text leaves it as it is.
                                                        if (logBackId.equals("101")) {


                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                // The side is set to Success whatever it held
                                                                // before, including an error code from an earlier run.
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            // The whole queued row is removed only once both
                                                            // sides read "Success".
                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }


                                                        }
                                                    } else {
                                                        // A reply with neither Success nor Message resets
                                                        // the row to unsent and moves to the next NewDataSet
                                                        // entry.
                                                        if (errorMsg == null) {
                                                            mydb.updateSentAsZeroAsPerId(Id);
                                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());

                                                            continue;
                                                        }
                                                        // True only for an empty Message. The empty text
                                                        // replaces the side's placeholder, the status is
                                                        // saved and the date stamped.
                                                        if (errorMsg.equals("") && errorMsg.length() <= 0) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", errorMsg);
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", errorMsg);
                                                            }

                                                            mydb.errorWebABHA(Id, responseMsgABHA);


                                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                        } else if (errorMsg.equals("101")) {


                                                            // A Message of "101" counts as success for the side
                                                            // just called, the same as a Success node.
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }


                                                        } else if (errorMsg == null || errorMsg.length() <= 0) {
                                                            continue;
                                                        } else if (errorMsg.equalsIgnoreCase("Please check your URL or Security Code")) {
                                                            // The server-down text is written into the side's
                                                            // status in memory and ends parsing of this reply;
                                                            // nothing is saved to the database in this case.
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "Please check your URL or Security Code");

                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "Please check your URL or Security Code");

                                                            }

                                                            break;
                                                        } else if (errorMsg.equalsIgnoreCase("0")) {
                                                            // Code "0" replaces the placeholder only in memory.
                                                            // The status saved earlier stays unchanged, so the
                                                            // side is sent again on the next run.
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "0");

                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "0");

                                                            }

                                                        } else if (errorMsg.equals("25") || errorMsg.equals("35") || errorMsg.equals("45") || errorMsg.equals("55") || errorMsg.equals("65")
                                                                || errorMsg.equals("75") || errorMsg.equals("85") || errorMsg.equals("95") || errorMsg.equals("105")
                                                                || errorMsg.equals("115") || errorMsg.equals("125") || errorMsg.contains("ABHA number already created or linked with the other RCH ID number.")) {
                                                            // These codes, and the already-linked ABHA message,
                                                            // are treated as success for that side.
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }


                                                        } else if (errorMsg.equalsIgnoreCase("15") && rchid.length() == 12) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }

                                                        } else if (errorMsg.equalsIgnoreCase("90") && rchid.length() == 12) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }


                                                        } else if (errorMsg.equalsIgnoreCase("501")) {
                                                            // Code "501" saves the code in place of the side's
                                                            // placeholder and stamps the sync date; code "116"
                                                            // saves without a date.
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "501");
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "501");

                                                            }

                                                            mydb.errorWebABHA(Id, responseMsgABHA);


                                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());

                                                        } else if (errorMsg.equalsIgnoreCase("Registration_no should be 0") && Url.equalsIgnoreCase("SetXmlEC")) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("National", "Success").toString();

                                                                mydb.deleteMsgWebABHA(Id, responseMsgABHA);
                                                            } else {
                                                                responseMsgABHA = new JSONObject(responseMsgABHA).put("State", "Success").toString();

                                                                mydb.deleteMsg1WebABHA(Id, responseMsgABHA);

                                                            }

                                                            JSONObject abhaResponseData = new JSONObject(responseMsgABHA);
                                                            if (abhaResponseData.getString("National").equalsIgnoreCase("Success") && abhaResponseData.getString("State").equalsIgnoreCase("Success")) {

                                                                mydb.deleteWebABHA(Id, responseMsgABHA);
                                                            }
                                                        } else if (errorMsg.equalsIgnoreCase("116")) {
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", "116");
                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", "116");

                                                            }

                                                            mydb.errorWebABHA(Id, responseMsgABHA);

                                                        } else if (errorMsg.equalsIgnoreCase("505")) {
                                                            // code 505 leaves the record as it is

                                                        } else {
                                                            // Any other message text is saved in place of the
                                                            // placeholder and the date stamped.
                                                            if (abhaSetXml.get(j).equalsIgnoreCase(AppUtils.SetXmlUhidNationalAPI)) {
                                                                responseMsgABHA = responseMsgABHA.replace("National No Response", errorMsg);

                                                            } else {
                                                                responseMsgABHA = responseMsgABHA.replace("State No Response", errorMsg);

                                                            }

                                                            mydb.errorWebABHA(Id, responseMsgABHA);


                                                            mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                                        }

                                                    }

                                                }

                                            } else {
                                                // A reply without NewDataSet resets the row to
                                                // unsent and stamps the date.
                                                mydb.UpdateSentStatusByRowId(Id, 0);
                                                mydb.updateSyncDate(Id, DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString());
                                            }
                                        }

                                        // Checked after every call: once both sides are "Success",
                                        // the record is marked in the TNDHM status for its rch_id.
                                        JSONObject abhaStatus = new JSONObject(responseMsgABHA);
                                        if (abhaStatus.getString("National").equalsIgnoreCase("Success") && abhaStatus.getString("State").equalsIgnoreCase("Success")) {
                                            mydb.updateTNDHMStatus(rchid);
                                        }
                                    }

                                }
                            } catch (Exception ex) {
                                // Any exception in either branch, including JSON or parse errors,
                                // resets the row to unsent.
                                ex.printStackTrace();
                                mydb.UpdateSentStatusByRowId(Id, 0);
                            }
                            // Stores the time of this attempt in "lastsync" under the key
                            // "MyPrefs", after every row except birth-dose rows, whether or not it
                            // succeeded. The "hh" pattern is the 12-hour clock.
                            Home.this.preferences.edit()
                                    .putString("MyPrefs", DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString()).commit();
                        }
                        c1.close();

                    } while (c.moveToNext());
                    c.close();
                }

                // Sends each pending ABHA log row as an MRXml SetXmlUHID_Log document with the
                // ABHA credentials. As above, the outer cursor is only a counter and each step
                // re-reads the first pending log row.
                Cursor cursorLogs = mydb.getPABHALogsList();
                if (cursorLogs != null && cursorLogs.moveToFirst()) {
                    do {
                        Cursor cursorLog = mydb.getPABHALogsList();
                        if (cursorLog != null && cursorLog.moveToFirst()) {
                            errorMsg = null;
                            String id = cursorLog.getString(cursorLog.getColumnIndex("ID"));
                            StringBuilder data = new StringBuilder();
                            // Column values are appended as they are; StringBuilder writes a null
                            // column as the text "null".
                            data.append("<MRXml><SetXmlUHID_Log><webservice_id>")
                                    .append(cursorLog.getString(cursorLog.getColumnIndex("WebService_Id"))).append("</webservice_id>")
                                    .append("<state_code>").append(cursorLog.getString(cursorLog.getColumnIndex("State_Code"))).append("</state_code>")
                                    .append("<registration_no>").append(cursorLog.getString(cursorLog.getColumnIndex("Registration_No"))).append("</registration_no>")
                                    .append("<pre_registration_id>").append(cursorLog.getString(cursorLog.getColumnIndex("Pre_Registration_ID"))).append("</pre_registration_id>")
                                    .append("<healthidnumber>").append(cursorLog.getString(cursorLog.getColumnIndex("HealthIdNumber"))).append("</healthidnumber>")
                                    .append("<ws_call_datetime>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Call_Datetime"))).append("</ws_call_datetime>")
                                    .append("<ws_responsecode>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Call_ResponseCode"))).append("</ws_responsecode>")
                                    .append("<ws_response_time_ms>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Response_time_ms"))).append("</ws_response_time_ms>")
                                    .append("<ws_request_message>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Request_Message"))).append("</ws_request_message>")
                                    .append("<ws_response_message>").append(cursorLog.getString(cursorLog.getColumnIndex("WS_Response_Message"))).append("</ws_response_message>")
                                    .append("<created_by>").append(cursorLog.getString(cursorLog.getColumnIndex("Created_By"))).append("</created_by>")
                                    .append("<ip_address>").append(cursorLog.getString(cursorLog.getColumnIndex("IP_address"))).append("</ip_address>")
                                    .append("<xforward_ip>").append(cursorLog.getString(cursorLog.getColumnIndex("Xforward_IP"))).append("</xforward_ip>")
                                    .append("<created_existing>").append(cursorLog.getString(cursorLog.getColumnIndex("Created_Existing"))).append("</created_existing>")
                                    .append("<aadhar_existing>").append(cursorLog.getString(cursorLog.getColumnIndex("Aadhaar_Existing"))).append("</aadhar_existing>")
                                    .append("<token_id>").append(cursorLog.getString(cursorLog.getColumnIndex("Token_ID"))).append("</token_id>")
                                    .append("<aadhar_demo_auth>").append(cursorLog.getString(cursorLog.getColumnIndex("aadhar_demo_auth"))).append("</aadhar_demo_auth>")
                                    .append("</SetXmlUHID_Log></MRXml>");

                            SoapObject xmlrequest = new SoapObject("https://tempuri.org/", "SetXmlUHID_Log");
                            xmlrequest.addProperty("id",getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                            xmlrequest.addProperty("pwd",getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                            xmlrequest.addProperty("xmlData", data.toString());

                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                    SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(xmlrequest);
                            String BASE_URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                            HttpTransportSE androidHttpTransport = new HttpTransportSE(BASE_URL , 180000);
                            androidHttpTransport.debug = true;
                            try {
                                androidHttpTransport.call("https://tempuri.org/"+"SetXmlUHID_Log", envelope);
                                resultString = androidHttpTransport.responseDump;
                                PrintLogClass.printLogD("Response", resultString);
                                XMLParser parser = new XMLParser();
                                Document doc = parser
                                        .getDomElement(resultString); // getting DOM element
                                try{
                                    mydb.insertServerResonse("SetXmlUHID_Log",
                                            "https://tempuri.org/",
                                            getApplicationContext().getResources().getString(R.string.AbhaWebserviceId),
                                            getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd),
                                            data.toString(),
                                            resultString);

                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                if (resultString != null
                                        && resultString
                                        .contains("Please check your URL or Security Code")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!Home.this.isFinishing() && !Home.this.isDestroyed()) {
                                                showAlert(Home.this.getString(R.string.server_down));
                                            }
                                        }
                                    });


                                } else if (resultString != null
                                        && resultString.length() > 0) {

                                    NodeList nl = doc
                                            .getElementsByTagName("NewDataSet");
                                    if (nl.getLength() > 0) {
                                        String logBackId = null;
                                        // Only the values from the last NewDataSet entry with
                                        // Success or Message survive this loop.
                                        for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                            if (nl.item(i1) == null) {
                                                continue;
                                            }
                                            Element e = (Element) nl.item(i1);
                                            NodeList nl_success = e
                                                    .getElementsByTagName("Success");
                                            if (nl_success.getLength() > 0) {
                                                logBackId = nl_success.item(0)
                                                        .getTextContent();
                                            }
                                            NodeList nl_msg = e
                                                    .getElementsByTagName("Message");
                                            if (nl_msg.getLength() > 0) {
                                                errorMsg = nl_msg.item(0)
                                                        .getTextContent();
                                            }
                                        }

                                        // Success "101" deletes the log row and any other Success
                                        // rejects it. The Message check then runs as well, so a
                                        // reply with Success "101" and a non-"101" Message deletes
                                        // the row and then rejects it.
                                        if (logBackId != null) {


                                            if(logBackId.equals("101")) {
                                                mydb.deleteABHALog(id);
                                            }else{
                                                mydb.rejectABHALog(id);
                                            }


                                        }
                                        if(errorMsg != null) {
                                            if (errorMsg.equals("101")) {
                                                mydb.deleteABHALog(id);

                                            } else {
                                                mydb.rejectABHALog(id);
                                            }
                                        }

                                    }
                                }
                            } catch (IOException e) {
                                // Network and parse exceptions leave the log row pending, so the
                                // next step sends it again.
                                e.printStackTrace();
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }while(cursorLogs.moveToNext());
                    cursorLogs.close();
                }
                // Aadhaar-exists rows follow the same pattern, with the ABHA credentials and a
                // 180000 ms timeout. A reply of "101" sets the row's status to 1 and anything else
                // sets it to 2. These replies are not stored through insertServerResonse.
                Cursor cursorAadharExists=mydb.getNdhmAadharExistsList();
                if (cursorAadharExists!=null&&cursorAadharExists.moveToFirst()){
                    do{
                        Cursor c1=mydb.getNdhmAadharExistsList();
                        if (c1!=null&&c1.moveToFirst()){
                            errorMsg=null;
                            String id=c1.getString(c1.getColumnIndex("ID"));
                            StringBuilder sb=new StringBuilder();
                            sb.append("<UHIDXml><SetXmlUHID_Aadhar_Exists>");
                            sb.append("<state_code>").append(c1.getString(c1.getColumnIndex("State_Code"))).append("</state_code>");
                            sb.append("<registration_no>").append(c1.getString(c1.getColumnIndex("Registration_No"))).append("</registration_no>");
                            sb.append("<healthidnumber>").append(c1.getString(c1.getColumnIndex("HealthIdNumber"))).append("</healthidnumber>");
                            sb.append("<aadhar_existing>").append(c1.getString(c1.getColumnIndex("Aadhar_Existing"))).append("</aadhar_existing>");
                            sb.append("<ip_address>").append(c1.getString(c1.getColumnIndex("IP_Address"))).append("</ip_address>");
                            sb.append("<district_code>").append(c1.getString(c1.getColumnIndex("District_code"))).append("</district_code>");
                            sb.append("<healthblock_code>").append(c1.getString(c1.getColumnIndex("HealthBlock_Code"))).append("</healthblock_code>");
                            sb.append("<taluka_code>").append(c1.getString(c1.getColumnIndex("Taluka_Code"))).append("</taluka_code>");
                            sb.append("<healthfacility_code>").append(c1.getString(c1.getColumnIndex("HealthFacility_Code"))).append("</healthfacility_code>");
                            sb.append("<healthsubfacility_code>").append(c1.getString(c1.getColumnIndex("HealthSubFacility_Code"))).append("</healthsubfacility_code>");
                            sb.append("<village_code>").append(c1.getString(c1.getColumnIndex("Village_Code"))).append("</village_code>");
                            sb.append("<aadhar_demo_auth>").append(c1.getString(c1.getColumnIndex("aadhar_demo_auth"))).append("</aadhar_demo_auth>");
                            sb.append("</SetXmlUHID_Aadhar_Exists>");
                            sb.append("</UHIDXml>");
                            String insertedId = AppUtils.SetXmlUhidAadharExistsAPI;
                            SoapObject xmlrequest = new SoapObject("https://tempuri.org/", insertedId);
                            xmlrequest.addProperty("id",getApplicationContext().getResources().getString(R.string.AbhaWebserviceId));
                            xmlrequest.addProperty("pwd",getApplicationContext().getResources().getString(R.string.AbhaWebservicePwd));
                            xmlrequest.addProperty("xmlData", sb.toString());
                            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                                    SoapEnvelope.VER11);
                            envelope.dotNet = true;
                            envelope.setOutputSoapObject(xmlrequest);
                            String BASE_URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                                    BASE_URL, 180000);
                            androidHttpTransport.debug = true;
                            try {
                                androidHttpTransport.call("https://tempuri.org/" + AppUtils.SetXmlUhidAadharExistsAPI,
                                        envelope);
                                resultString = androidHttpTransport.responseDump;
                                PrintLogClass.printLogD("Response", resultString);
                                XMLParser parser = new XMLParser();
                                Document doc = parser
                                        .getDomElement(resultString); // getting DOM element
                                if (resultString != null
                                        && resultString
                                        .contains("Please check your URL or Security Code")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!Home.this.isFinishing() && !Home.this.isDestroyed()) {
                                                showAlert(Home.this.getString(R.string.server_down));
                                            }
                                        }
                                    });

                                } else if (resultString != null
                                        && resultString.length() > 0) {

                                    NodeList nl = doc
                                            .getElementsByTagName("NewDataSet");
                                    if (nl.getLength() > 0) {
                                        String logBackId = null;
                                        for (int i1 = 0; i1 < nl.getLength(); i1++) {
                                            if (nl.item(i1) == null) {
                                                continue;
                                            }
                                            Element e = (Element) nl.item(i1);
                                            NodeList nl_success = e
                                                    .getElementsByTagName("Success");
                                            if (nl_success.getLength() > 0) {
                                                logBackId = nl_success.item(0)
                                                        .getTextContent();
                                            }
                                            NodeList nl_msg = e
                                                    .getElementsByTagName("Message");
                                            if (nl_msg.getLength() > 0) {
                                                errorMsg = nl_msg.item(0)
                                                        .getTextContent();
                                            }
                                        }

                                        if (logBackId != null) {


                                            if (logBackId.equals("101")) {
                                                mydb.updateNdhmAadharExistsRecord(id,1);
                                            } else {
                                                mydb.updateNdhmAadharExistsRecord(id,2);
                                            }


                                        }
                                        if (errorMsg != null) {
                                            if (errorMsg.equals("101")) {
                                                mydb.updateNdhmAadharExistsRecord(id,1);

                                            } else {
                                                mydb.updateNdhmAadharExistsRecord(id,2);
                                            }
                                        }

                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }while (cursorAadharExists.moveToNext());
                    cursorAadharExists.close();
                }
            }
			return null;

		}


		/**
		 * Closes the progress dialog only while the activity is alive, then always shows a logout
		 * prompt that cannot be dismissed. Its single button clears both sessions, the database
		 * and MyPrefs, restarts MainActivity and ends the process, whatever the upload results
		 * were.
		 */
		@Override
		protected void onPostExecute(Void result) {
			if (d1 != null) {
				if (d1.isShowing() && !Home.this.isFinishing()
						&& !Home.this.isDestroyed()) {
					d1.dismiss();
				}

			}

			new AlertDialog.Builder(Home.this)
					.setTitle(getResources().getString(R.string.app_name))
					.setMessage(getString(R.string.logOut_login))
					.setCancelable(false)
					.setPositiveButton(
							getResources().getString(R.string.lb_mnact_logout),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									ad_session.logoutUser();
									session.logoutUser();
									mydb.delete();
									SharedPreferences settings = getSharedPreferences(
											"MyPrefs", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = settings.edit();
									editor.clear();
									editor.commit();
									Intent i = new Intent(Home.this,
											MainActivity.class);
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(i);
									finish();
									System.exit(0);

								}
							}).show();

		}
	}

	/**
	 * Downloads registration details village by village with the stored web-service credentials.
	 * The three parallel village lists are refreshed on the UI thread before the background loop
	 * starts.
	 */
	@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
	class PregRegHI extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			allVillageCodeListWithZero = getAllVillageList();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Resumes at the village code returned by getResumeVillageCodeForPwReg. A code not in
			// the list gives -1, which starts from the first village.
			int startIndex = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForPwReg( allVillageCodeListWithZero));
			startIndex = startIndex == -1 ? 0 : startIndex;
			for (int i = startIndex; i < allVillageCodeListWithZero.size(); i++) {
				try {
					String NAMESPACE = "https://tempuri.org/";
					String METHOD_NAME = "GetServerRegistrationDetails";

					SoapObject soap = new SoapObject(NAMESPACE, METHOD_NAME);
					soap.addProperty("id", webserviceId);
					soap.addProperty("pwd", webservicePwd);
					soap.addProperty("ANM_ID", subId);
					soap.addProperty("State_Code", state_code);
					soap.addProperty("District_Code", district_code);
					soap.addProperty("Rural_Urban", "R");
					soap.addProperty("HealthBlock_Code", healthblock_code);
					soap.addProperty("Taluka_Code", taluka_code);
					soap.addProperty("HealthFacility_Code", allVillageHealthFacilityCode.get(i));
					soap.addProperty("HealthSubFacility_Code", allSubCenterCodeListWithZero.get(i));
					soap.addProperty("Village_Code", allVillageCodeListWithZero.get(i));
					// Fixed request values: rural area "R", mode "3", financial year "0" and
					// source "1", with each village's own facility and sub-centre codes from the
					// parallel lists.
					soap.addProperty("Mode", "3");
					soap.addProperty("Financial_Year", "0");
					soap.addProperty("SourceID", "1");

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(soap);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(
							getApplicationContext().getResources().getString(R.string.RCH_BASE_URL),
							180000);
					//init debug web service
					androidHttpTransport.debug = true;
					androidHttpTransport.setReadTimeout(180000);
					PrintLogClass.printLogD("Home", "Request Called");
					androidHttpTransport.call(
							"https://tempuri.org/GetServerRegistrationDetails",
							envelope);
					String myresult2 = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg = ", myresult2);
					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(myresult2); // getting DOM element
					NodeList PregRegLeyNodes = doc
							.getElementsByTagName("Records");

					// Each village's records are read inside one transaction. A successful pass
					// sets "isPwHiUpdated" true and marks the transaction successful.
					try {
						mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
						for (int K = 0; K < PregRegLeyNodes.getLength(); K++) {

							Element e = (Element) PregRegLeyNodes.item(K);
							String REG_NO = parser.getValue(e,
									"Registration_no");
							Cursor cEC = mydb.getEcId(REG_NO);
							if (cEC.moveToFirst()) {
								String case_no = cEC.getString(cEC
										.getColumnIndex("case_no"));
								String ec_no = cEC.getString(cEC
										.getColumnIndex("ec_no"));
								String id = cEC.getString(cEC
										.getColumnIndex("id"));

								String updated_case_no = parser.getValue(e,
										"Case_no");

								cEC.close();

							} else
								cEC.close();
						}

						pwHiEditor.putBoolean("isPwHiUpdated", true).commit();
						mydb.successFullTransaction(mydb
								.getSQLiteDataBaseObject());

						// The finally block still runs on continue and break, so endTransaction
						// closes the transaction for every village.
						continue;

					} catch (Exception e) {
						e.printStackTrace();
						pwHiEditor.putBoolean("isPwHiUpdated", false).commit();
						// An error while processing records sets the flag false and stops the
						// remaining villages.
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					pwHiEditor.putBoolean("isPwHiUpdated", false).commit();
					// A network or parse error before the transaction sets the flag false and
					// moves to the next village.
					continue;
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());

				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}


	/**
	 * Reads the twelve dashboard values on a background thread and writes them to the views in
	 * onPostExecute. Cursor-based counts go through countAndClose; the others come from count
	 * methods.
	 */
	private class loadCounts extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			ecCount = countAndClose(mydb.getTotalRegisteredEC()) + "";

			ecTrackingCount = countAndClose(mydb.getAllEcsListAlpha())+"";

			ecReRegCount = mydb.getECRecount() + "";

			// The pregnancy count is parsed as an integer and turned back into a string, so a
			// non-numeric result throws in the background thread.
			pregCount = Integer.parseInt(mydb.getPregCount())+"";

			ancCount = mydb.getAncCountNew() + "";

			deliveryCount = mydb.getDeliveryCount() + "";

			pncCount = mydb.getPncCountNew() + "";

			infantCount = countAndClose(mydb.getAllInfantListAlpha())+"";

			childPncCount = mydb.getChildPncCountNew() + "";

			childTrackingCount = mydb.getInfantTrackingCount() + "";

			imnciCount = mydb.getImnciCount() + "";

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			text_val_totalEcRegistered.setText(ecCount);
			text_val_trackingDue.setText(ecTrackingCount);
			text_val_reRegistrationDue.setText(ecReRegCount);
			text_val_totalPwRegistered.setText(pregCount);
			text_val_ancDue.setText(ancCount);
			text_val_DeliveryOutcome.setText(deliveryCount);
			text_val_motherPnc.setText(pncCount);
			text_val_infantDetail.setText(infantCount);
			text_val_infantPnc.setText(childPncCount);
			// The total-children counter is the sum of the tracking and IMNCI counts: "7" and "5"
			// give 12.
			text_val_totalChildRegistered.setText( Integer.parseInt(childTrackingCount) + Integer.parseInt(imnciCount) +"");
			// The child registration-due view shows childTrackingCount, and the child tracking-due
			// view shows imnciCount.
			text_val_childRegistrationDue.setText(String.valueOf(childTrackingCount));
			text_val_childTrackingDue.setText(String.valueOf(imnciCount));

		}
	}}
