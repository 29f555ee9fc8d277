package org.pelrevik.eanmapp;
import android.app.Dialog;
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

/**
 * The activity is its own listener for view clicks, spinner selections and dialog buttons, so each
 * handler has to branch on the source it is given.
 */
public class Home extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {

    /**
     * These public keys and file names are shared with other classes. Renaming one loses whatever
     * was stored under the old name.
     */
    public static final String LOGIN_CHECK = "LoginCheck";
    public static final String LOGIN_PREFERENCES = "Prefs";
    public static final String LastTime = "ltime";
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MyPREFERENCES1 = "lastsync";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    /**
     * Request codes must differ from one another so that each result can be matched to the request
     * that produced it.
     */
    private static final int PERMISSION_REQUEST_CODE_READ_PHONE_STATE = 503;
    private static final int SELECT_PHOTO = 100;
    /**
     * Holds the same value as NAMESPACE1.
     */
    private static final String SOAP_ACTION = "https://tempuri.org/";
    private static final String TAG = "Home";
    private static final int TAKE_PICTURE = 0;
    public static final String TIMESTAMPMS = "utime";
    /**
     * Static, so one value is shared by every instance and outlives a recreated activity for as
     * long as the process lives.
     */
    static boolean radio_on = false;

    private String errorMsg = "No Response";
    private ExpandableListView expListView;
    private ArrayList<Item> listDataHeader;
    private ExpandableListAdapter1 listAdapter;
    private HashMap<Item, List<Item>> listDataChild;
    public int hierarchy_change;
    HashMap<String, String> admin;
    TextView anmMobile, anmName;
    String healthfacility_code, healthfacility_Name, healthsubfacility_code, healthsubfacility_Name, district_code, district_Name;
    String healthblock_code, healthblock_Name, taluka_code, taluka_Name, village_code, village_Name, state_code, state_Name;
    RelativeLayout btnUpdate;
    MyTextView rchID;
    private DBAdapter mydb;
    Intent i;
    public ImageLoader imageLoader;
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
    String ANMID, PASS, OLD_PASS, NEW_PASS, CNEW_PASS, anm_log_id, asha_id, contact_no, subId, error, resultString;
    String webserviceId, webservicePwd;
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

    private String[] vhnd_name_array;
    private String[] counsling_name_array;
    private String[] rch_name_array;
    private String[] work_name_array;
    private String[] data_name_array;
    private int[] vhnd_array = new int[]{
            R.drawable.menu_vhnd_duelist_image,
            R.drawable.menu_vhnd_logisticplanning_image,
            R.drawable.menu_vhnd_logistic_used_image
    };
    private int[] counsling_array = new int[]{
            R.drawable.counsel_video, R.drawable.counsel_audio, R.drawable.counsel_ebook,
            R.drawable.counsel_etutorial, R.drawable.counsel_usermanual, R.drawable.counsel_benificiary_wise
    };
    /**
     * The last two entries share one icon.
     */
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

    boolean send_sms = false;
    boolean isBound = false;
    /**
     * Starts false. onDestroy turns mobile data off only when this is true.
     */
    boolean gprs_enabled_fromapp = false;
    String SelectedItem = "";
    String anmNameCurrent = "";
    String TimeStamp = "01-01-2013";
    Context cont = null;

    /**
     * This is a single space, not an empty string.
     */
    String LANGUAGE = " ";
    String lang = "en";
    String Login_Type = "";
    TextView tv_attach_file_name, tv_another_attach_file_name;
    AndroidPermissions androidContactPermissions;
    LinearLayout ll_another_attachment, ll_attachment, ll_add_attachment;
    ImageView imageView_newChild, imageView_newEc, imageView_newPw;

    private String prefName = "report";
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
    ArrayList<Integer> allVillageHealthFacilityCode = new ArrayList<>();
    /**
     * Starts with a no-response message under each of the National and State keys.
     */
    String responseMsgABHA = "{\"National\":\"National No Response\",\"State\":\"State No Response\"}";
    Bitmap b = null;
    String filePath = null;
    String _name = "";
    String _stateCode = "";
    String Token_ID = "";
    String List_Token = "";
    String versionMessage = "";

    @Override
    public void onDestroy() {
        // Base teardown runs first and outside the try, so an exception from it is not caught
        // here.
        super.onDestroy();
        // One try covers every step. An exception in any step skips the steps after it and is
        // discarded, so nothing below is thrown out of onDestroy.
        try {
            // Cancels all queued and running work tagged SYNCJOB, so no sync from this screen
            // starts once it is gone.
            WorkManager.getInstance(this).cancelAllWorkByTag("SYNCJOB");
            // Turn mobile data back off if this app switched it on
            if (gprs_enabled_fromapp) {
                Connectivity.setMobileDataEnabled(getApplicationContext(), false);
            }
            // The database is closed last. If mydb was never assigned, the resulting exception is
            // swallowed by the catch below.
            mydb.myclose();
        } catch (Exception e) {}
    }
}
