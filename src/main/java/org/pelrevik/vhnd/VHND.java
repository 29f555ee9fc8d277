/*
 * Drives the VHND session screen. A Today tab shows the next pending session with its mother and
 * child counts and a per-vaccine supply table. A Manage tab lists upcoming, completed and
 * cancelled sessions, and a form creates new sessions. onCreate loads villages and immunisation
 * codes from the local database, hides vaccine rows whose codes are absent, then calls
 * setNextComingSession, which passes the session's comma-joined village names to
 * setLogisticRequired. Saving a session runs onClick validation, then gettingCountsFromDB in the
 * background, then getMotherAndChildDueCounts, which counts due records and inserts the row.
 * Fields such as immuCodeList, strDueDate, nextSessionDueDate and villageSelected carry state
 * between these steps, so call order matters.
 */
package org.pelrevik.vhnd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.VillagePojo;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.Logistic;
import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * The type Vhnd.
 */
public class VHND extends AppCompatActivity implements View.OnClickListener {

    /**
     * df, m_calender and formattedDate are set only in captureScreen, where formattedDate becomes
     * the HHmmss part of the ticket id.
     */
    SimpleDateFormat df;
    Calendar m_calender;
    String formattedDate;
    private Calendar session_Calender;
    /**
     * Sub-tab buttons of the Manage view. setUpcomingList recolours them so the chosen list's
     * button is green with white text and the other two are the reverse.
     */
    private Button btnUpcomingSession, btnCompletedSession, btnCanceledSession;
    Button btnTabToday, btnTabManage;
    /**
     * Date parts shared by both date pickers. setCurrentDateOnView seeds them with today,
     * onCreateDialog opens pickers at them, and each OnDateSetListener overwrites them with the
     * picked date. month is zero-based, as Calendar gives it.
     */
    private int day, month, year;
    // date dialog setup
    static final int DATE_DIALOG_ID = 0;
    /**
     * Adapters for the three Manage lists; setUpcomingList builds a new one each time its list is
     * shown.
     */
    private CompletedAdapter adapterCompleted;
    private CanceledAdapter adapterCanceled;
    private UpcomingAdapter adapterUpdate;
    /**
     * Per-vaccine due counts filled by setLogisticRequired. In each group the first query assigns
     * the count and later queries of that group add to it. The totals then drive the syringe and
     * vial figures.
     */
    int bcgReqCount = 0, opvReqCount = 0, dptReqCount = 0, hepbReqCount = 0, meaReqCount = 0, ttReqCount = 0, jeReqCount = 0,
            pentaReqCount = 0, vitAReqCount = 0, vitKReqCount = 0;
    private TextView textNoRecordAvailable;
    /**
     * Id of the second picker, wired to datePickerListener; DATE_DIALOG_ID (0) is the one
     * editDueDate opens, wired to datePickerListener1.
     */
    static final int DATE_DIALOG_IDS = 1;
    /**
     * Database helper, fetched again through DBAdapter.getInstance by several methods before they
     * use it.
     */
    private DBAdapter mydb;
    Cursor cursor;
    public ArrayList arraylist;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    /**
     * Create-session form inputs. spinnerSiteName is an EditText used as the trigger for the
     * multi-choice village dialog. It holds either the literal "Select" or the chosen names joined
     * by commas, and the submit check compares against that literal.
     */
    private EditText editDueDate, editSession, spinnerSiteName;
    /**
     * Today-tab labels: session header values and, per vaccine, the due count (…req), vials,
     * syringes and, for three of them, a reconstitution figure.
     */
    TextView textTitle, textSession, textSiteName, textDueDate, textNoItemSession, textMotherCount, textChildCount, motherDueTV, childDueTV,
            bcgreq, opvreq, dptreq, hepbreq, meareq, ttreq, jereq, pentareq, vitareq, vitkreq,
            bcgvials, opvvials, dptvials, hepbvials, meavials, ttvials, jevials, pentavials, vitavials, vitkvials,
            bcgsyringereq, opvsyringereq, dptsyringereq, hepbsyringereq, measyringereq, ttsyringereq, jesyringereq, pentasyringereq, vitasyringereq, vitksyringereq,
            bcgreconstitution, jereconstitution, meareconstitution;
    /**
     * Guards the due-date picker. 1 means a touch may open it and 2 means it is already open. The
     * touch listener sets 2, and both setting a date and cancelling set it back to 1.
     */
    int sessionDatePickerFlag = 1;
    /**
     * Vaccine rows and their separator views on the Today tab, shown or hidden as pairs in
     * onCreate from immuCodeList. Vitamin K has a row but no separator.
     */
    View bcgView, opvView, dptView, hepbView, measlesView, jeView, pentavalentView, vitaminAView;
    LinearLayout bcgLL, opvLL, dptLL, hepbLL, measlesLL, jeLL, pentavalentLL, vitaminALL, vitaminKLL;
    /**
     * Due date of the session being created, kept as yyyy-MM-dd so SQLite's julianday() can read
     * it in the due-count queries. It is set only when the picked date has no session yet.
     */
    private String strDueDate = "";
    /**
     * danger_sign_length grows by the number of checked items on each toggle in the village dialog
     * and is zeroed when the dialog opens. str_site_names is cleared on open and after a save.
     */
    int danger_sign_length = 0;
    String str_site_names = "";
    /**
     * Manage-tab lists, looked up again inside setUpcomingList on each call.
     */
    ListView listUpcoming, listCompleted, listCanceled;
    /*
     * This site names are group for Site Name and Site Id mapping
     */
    private LinkedHashMap<String, String> siteNameHashMaster;
    /**
     * Village names in the order they sit in siteNameHashMaster; dialog item positions and the
     * selected array index this list.
     */
    private ArrayList<String> arrayListSiteNames;
    private AlertDialog alertDialog;
    /**
     * Checked state of each village dialog item, the same length and order as arrayListSiteNames.
     */
    boolean[] selected;
    /**
     * True while the village dialog is showing, so repeated clicks on spinnerSiteName do not stack
     * dialogs. Only the dialog's Ok button resets it.
     */
    boolean isDialogOpened = false;
    /**
     * Comma-joined positions of the checked villages, for example "0,2". Used to re-check items
     * when the dialog reopens, and cleared when nothing is checked or on back press.
     */
    String villageSelected = "";
    /**
     * Counts computed by getMotherAndChildDueCounts as decimal strings and stored with the new
     * session row.
     */
    String motherCount = "0", childCount = "0";

    /**
     * Comma-separated village names of the next session, taken from its session_place. Passed to
     * the due list and start-session screens.
     */
    String selectedVillageNames = "";
    /**
     * Id and status of the next session. An empty session_id makes btnStartSession do nothing. A
     * null, "null" or empty status is read as "Pending".
     */
    String session_status = "", session_id = "";
    /**
     * Due date of the next session as stored in the database. It is spliced into julianday()
     * throughout setLogisticRequired and passed on to the follow-on screens.
     */
    String nextSessionDueDate = "";
    private String motherQueryVillageCondition = "";

    /*
     * This is for capture screen code
     */
    Bitmap bitmap = null;
    /**
     * Request code that onActivityResult accepts for an image picked from the media store.
     */
    private static final int SELECT_PHOTO = 100;
    /**
     * Path of the last stored screenshot; file holds the same screenshot and is handed to
     * shareScreenshot.
     */
    String filePath = null;
    File file;
    /**
     * Filled in captureScreen from preferences and the village details row to build the mail
     * subject, body and ticket id. Token_ID is _anmId followed by the HHmmss time.
     */
    String _name = "", _stateCode = "";
    String _anmId = "";
    String Token_ID = "", List_Token = "";
    /**
     * Village names and codes loaded once in onCreate. getAllVillageListBySubCenterCode converts
     * this list for the site map, so it must be set before findIdsAndSetListeners runs.
     */
    private ArrayList<InitialMasterPojo> locationListVillageWise;

    /**
     * Toggle used only as a connectivity icon; onCreate and onResume swap its background. radio_on
     * is static, so the last check is shared by every instance of this class.
     */
    ToggleButton internet_status;
    static boolean radio_on;
    LinearLayout linearLayout_upcomming_main;
    /**
     * Location and user context read from the intent extras in onCreate and forwarded as extras to
     * the due list and start-session screens.
     */
    String asha_id, village1, anm_id, chc1, block1, distt1, subcenter1, language, HealthFacility_Type;
    String state_code, state_Name, district_code, district_Name, healthblock_code, healthblock_Name, healthfacility_code, healthfacility_Name,
            healthsubfacility_code, healthsubfacility_Name, taluka_code, taluka_Name, village_code, rural_urban;

    /*Mother and child counts of the upcoming session, passed on to the due list*/
    String childCountCS, motherCountCS;
    /**
     * Codes of every immunisation in the master table, filled in onCreate. Each due query in this
     * class runs, or adds its condition, only when its code is in this list.
     */
    ArrayList<Integer> immuCodeList = new ArrayList<Integer>();
    /**
     * Fixed code groups: opv 2–6, dpt 7–11, hepb 12–15, pentavalent 16–18, measles 19–20, je
     * 21–22, vitamin A 23–31. A vaccine row on the Today tab is shown only when immuCodeList
     * contains the whole group.
     */
    ArrayList<Integer> opvCodeList = new ArrayList<Integer>();
    ArrayList<Integer> dptCodeList = new ArrayList<Integer>();
    ArrayList<Integer> hepbCodeList = new ArrayList<Integer>();
    ArrayList<Integer> pentavalentCodeList = new ArrayList<Integer>();
    ArrayList<Integer> measlesCodeList = new ArrayList<Integer>();
    ArrayList<Integer> jeCodeList = new ArrayList<Integer>();
    ArrayList<Integer> vitaminACodeList = new ArrayList<Integer>();

    /**
     * Date picker for session VHND Date and due date
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar calender = Calendar.getInstance();
            calender.set(selectedYear, selectedMonth, selectedDay);
            // The picked values replace the shared date fields, so the next picker opens on this
            // date.
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            // Publishes the date through UpcomingAdapter's static dateSet and on the current
            // adapter. The month is written as the picker gives it, so month 2 and day 5 yield
            // ".../2/5". Any exception here is swallowed.
            try {
                if (adapterUpdate != null) {
                    UpcomingAdapter.dateSet = String.valueOf(year) + "/"
                            + String.valueOf(month) + "/" + String.valueOf(day);
                    adapterUpdate.setDateSet(UpcomingAdapter.dateSet);
                }
            } catch (Exception eee) {

            }
        }
    };

    /**
     * Date picker for VHND
     */
    private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            Calendar calender = Calendar.getInstance();
            calender.set(selectedYear, selectedMonth, selectedDay);
            // Stores the picked date in the shared fields before it is checked, so even a rejected
            // date becomes the picker's next starting point.
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            getMonth(month);

            // A session already on this date rejects the pick: strDueDate and editDueDate keep
            // their earlier values and a toast is shown. If the lookup throws, sessionExists stays
            // false and the date is accepted.
            boolean sessionExists = false;
            try {
                // Zero-padded yyyy-MM-dd with month + 1. For example, picker month 2 and day 5 in
                // year Y give "Y-03-05", the same form strDueDate uses.
                String selectedDate = String.format("%04d-%02d-%02d", year, (month + 1), day);
                sessionExists = mydb.isSessionExistsOnThisDate(selectedDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sessionExists) {
                Toast.makeText(VHND.this, getResources().getString(R.string.session_already_exists), Toast.LENGTH_SHORT).show();
            } else {
                strDueDate = String.format("%04d-%02d-%02d", year, (month + 1), day);
                // Displays day-name-year using DBAdapter.hmstr indexed by the zero-based month.
                // strDueDate keeps the numeric form for the queries.
                editDueDate.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
            }

            // Re-arms the touch listener so editDueDate can open the picker again, whichever
            // branch ran above.
            sessionDatePickerFlag = 1;
        }
    };

    /**
     * Set to 1 when the Manage tab or the create form is opened. onBackPressed then returns to the
     * Today tab instead of closing the screen, and resets it to 0.
     */
    int otherButtonsCalled = 0;
    /**
     * Method is used to gets called when screen or dailog called,
     * If any parameter passed using intent it get
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vhnd_main_session);

        // Internet button
        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        // Stores the connectivity result in the static radio_on and picks the connected or
        // not-connected icon.
        if ((radio_on = Connectivity.isConnectingToInternet(getApplicationContext()))) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }


        TextView tvheading = (TextView) findViewById(R.id.tvheading);
        tvheading.setText(R.string.vhnd);
        Bundle extras = getIntent().getExtras();

        // Extras are optional; without them these fields stay null and are forwarded as null to
        // later screens.
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            village1 = extras.getString("village");
            chc1 = extras.getString("chc");
            subcenter1 = extras.getString("subcenter");
            block1 = extras.getString("block");
            distt1 = extras.getString("distt");
            anm_id = extras.getString("anm_id");
            language = extras.getString("language");

            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
        }

        // Whatever anm_id came in the intent is replaced by the stored "subid" preference, which
        // defaults to an empty string.
        try {
            SharedPreferences settings = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = settings.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // current application version
        String version = AppUtils.getVersion(getApplicationContext());
        // The header shows the id and the app version joined by " | ".
        String anmIdText = anm_id + " | " + version;
        MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
        anmIdTV.setText(anmIdText);
        // initialize database object
        mydb = DBAdapter.getInstance(this);

        /*
         * To get All village names
         */
        locationListVillageWise = new ArrayList<InitialMasterPojo>();
        // mydb must already be set, because getAllVillageList queries it. An empty code is passed,
        // which is not "all", so the database branch runs.
        locationListVillageWise = getAllVillageList("");


        // get current date
        setCurrentDateOnView();

        // calling find IDs and Listeners
        findIdsAndSetListeners();

        // findIdsAndSetListeners must run first, because the checks below toggle the views it
        // binds. getAllImmunisations returns a new list that replaces this one.
        immuCodeList.clear();
        immuCodeList = getAllImmunisations();

        // Groups are cleared, then filled. These codes decide row visibility here, and the single
        // codes inside them decide which queries setLogisticRequired runs.
        opvCodeList.clear();
        opvCodeList.add(2);
        opvCodeList.add(3);
        opvCodeList.add(4);
        opvCodeList.add(5);
        opvCodeList.add(6);

        dptCodeList.clear();
        dptCodeList.add(7);
        dptCodeList.add(8);
        dptCodeList.add(9);
        dptCodeList.add(10);
        dptCodeList.add(11);

        hepbCodeList.clear();
        hepbCodeList.add(12);
        hepbCodeList.add(13);
        hepbCodeList.add(14);
        hepbCodeList.add(15);

        pentavalentCodeList.clear();
        pentavalentCodeList.add(16);
        pentavalentCodeList.add(17);
        pentavalentCodeList.add(18);

        measlesCodeList.clear();
        measlesCodeList.add(19);
        measlesCodeList.add(20);

        jeCodeList.clear();
        jeCodeList.add(21);
        jeCodeList.add(22);

        vitaminACodeList.clear();
        vitaminACodeList.add(23);
        vitaminACodeList.add(24);
        vitaminACodeList.add(25);
        vitaminACodeList.add(26);
        vitaminACodeList.add(27);
        vitaminACodeList.add(28);
        vitaminACodeList.add(29);
        vitaminACodeList.add(30);
        vitaminACodeList.add(31);

        // Code 1 alone controls the BCG row. With an empty immuCodeList, every row below is
        // hidden.
        if (immuCodeList.contains(1)) {
            bcgLL.setVisibility(View.VISIBLE);
            bcgView.setVisibility(View.VISIBLE);
        } else {
            bcgLL.setVisibility(View.GONE);
            bcgView.setVisibility(View.GONE);
        }

        // containsAll needs every code of the group. A table with codes 2 to 5 but not 6 hides the
        // OPV row, yet setLogisticRequired still counts doses for codes 2 to 5.
        if (immuCodeList.containsAll(opvCodeList)) {
            opvLL.setVisibility(View.VISIBLE);
            opvView.setVisibility(View.VISIBLE);
        } else {
            opvLL.setVisibility(View.GONE);
            opvView.setVisibility(View.GONE);

        }

        if (immuCodeList.containsAll(dptCodeList)) {
            dptLL.setVisibility(View.VISIBLE);
            dptView.setVisibility(View.VISIBLE);
        } else {
            dptLL.setVisibility(View.GONE);
            dptView.setVisibility(View.GONE);
        }

        if (immuCodeList.containsAll(hepbCodeList)) {
            hepbLL.setVisibility(View.VISIBLE);
            hepbView.setVisibility(View.VISIBLE);
        } else {
            hepbLL.setVisibility(View.GONE);
            hepbView.setVisibility(View.GONE);
        }

        if (immuCodeList.containsAll(measlesCodeList)) {
            measlesLL.setVisibility(View.VISIBLE);
            measlesView.setVisibility(View.VISIBLE);
        } else {
            measlesLL.setVisibility(View.GONE);
            measlesView.setVisibility(View.GONE);
        }

        if (immuCodeList.containsAll(jeCodeList)) {
            jeLL.setVisibility(View.VISIBLE);
            jeView.setVisibility(View.VISIBLE);
        } else {
            jeLL.setVisibility(View.GONE);
            jeView.setVisibility(View.GONE);
        }

        if (immuCodeList.containsAll(pentavalentCodeList)) {
            pentavalentLL.setVisibility(View.VISIBLE);
            pentavalentView.setVisibility(View.VISIBLE);
        } else {
            pentavalentLL.setVisibility(View.GONE);
            pentavalentView.setVisibility(View.GONE);
        }

        if (immuCodeList.containsAll(vitaminACodeList)) {
            vitaminALL.setVisibility(View.VISIBLE);
            vitaminAView.setVisibility(View.VISIBLE);
        } else {
            vitaminALL.setVisibility(View.GONE);
            vitaminAView.setVisibility(View.GONE);
        }

        // Vitamin K depends on code 36 alone and toggles only its row, since it has no separator
        // view.
        if (immuCodeList.contains(36)) {
            vitaminKLL.setVisibility(View.VISIBLE);
        } else {
            vitaminKLL.setVisibility(View.GONE);
        }
        // getting next coming session
        setNextComingSession();
    }

    /**
     * Reads every row of the immunisation master table and returns its ImmuCode values in cursor
     * order. A null or empty cursor yields an empty list. Name, order and flag are read only for
     * the debug log, and the cursor is closed before returning.
     */
    private ArrayList<Integer> getAllImmunisations() {
        Cursor immuCursor = mydb.getAllImmuMasterData();

        ArrayList<Integer> getImmuCodeList = new ArrayList<>();
        getImmuCodeList.clear();
        if ((immuCursor != null) && immuCursor.moveToFirst()) {
            // After moveToFirst, the loop runs getCount() times, stepping with moveToNext, so each
            // row is read once.
            for (int i = 0; i < immuCursor.getCount(); i++) {
                int immuCode = immuCursor.getInt(immuCursor.getColumnIndex("ImmuCode"));

                String immuName = immuCursor.getString(immuCursor.getColumnIndex("ImmuName"));
                int immuOrder = immuCursor.getInt(immuCursor.getColumnIndex("ImmuOrder"));
                int flag = immuCursor.getInt(immuCursor.getColumnIndex("Flag"));

                PrintLogClass.printLogD("Immu", immuCode + " - " + immuName + " - " + immuOrder + " - " + flag);

                getImmuCodeList.add(immuCode);

                immuCursor.moveToNext();
            }
        }
        if (immuCursor != null) {
            immuCursor.close();
        }
        return getImmuCodeList;
    }

    /**
     * Method is used to pick up the
     * upcoming coming sessin and display on first screen
     */

    private void setNextComingSession() {
        // Shows the first row from getNextComingSession("1") on the Today tab, or the no-session
        // text when there is none. The cursor is used without a null check, so DBAdapter must
        // return one. Its session_place, a comma-joined village list, becomes selectedVillageNames
        // and feeds setLogisticRequired.
        mydb = DBAdapter.getInstance(this);
        Cursor nextSessionCursor = mydb.getNextComingSession("1");
        nextSessionCursor.moveToFirst();
        // moveToFirst comes before the count check; with zero rows it only returns false, and the
        // else branch runs.
        if (nextSessionCursor.getCount() > 0) {
            textNoItemSession.setVisibility(View.GONE);
            linearLayout_upcomming_main.setVisibility(View.VISIBLE);
            textSession.setText(nextSessionCursor.getString(nextSessionCursor.getColumnIndex("session_name")));
            textSiteName.setText(nextSessionCursor.getString(nextSessionCursor.getColumnIndex("session_place")));
            // Raw stored date. DBAdapter.strtodate formats it for display only, while the raw form
            // goes into the logistic queries.
            nextSessionDueDate = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("session_due_date"));
            textDueDate.setText(DBAdapter.strtodate(nextSessionDueDate));
            selectedVillageNames = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("session_place"));

            // Counts come from the session row as stored, not from a fresh query.
            textMotherCount.setText(nextSessionCursor.getString(nextSessionCursor.getColumnIndex("mother_count")));
            textChildCount.setText(nextSessionCursor.getString(nextSessionCursor.getColumnIndex("child_count")));

            // Kept as strings so btnDueList can forward them to the due list screen.
            motherCountCS = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("mother_count"));
            childCountCS = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("child_count"));
            // If a column is missing or another exception occurs, session_id and session_status
            // keep their values from the previous call.
            try
            {
                session_id = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("ID"));
                session_status = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("session_status"));
                if (session_status == null)
                {
                    session_status = "Pending";
                }
                else if (session_status.equalsIgnoreCase("null") || session_status.equalsIgnoreCase(""))
                {
                    session_status = "Pending";
                }
            } catch (Exception e) {}
            // Copies the session's due date, name and place into the static AllConstants fields
            // pdfSubCenterName, pdfBlockName and pdfVillageName, in that order, for use outside
            // this screen.
            AllConstants.pdfSubCenterName = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("session_due_date"));
            AllConstants.pdfBlockName = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("session_name"));
            AllConstants.pdfVillageName = nextSessionCursor.getString(nextSessionCursor.getColumnIndex("session_place"));
            // Must come after nextSessionDueDate is set above, because the logistic queries read
            // it.
            setLogisticRequired(selectedVillageNames);

        } else {
            // With no upcoming session, the shared fields are emptied so no earlier session's
            // values remain in them.
            AllConstants.pdfSubCenterName = "";
            AllConstants.pdfBlockName = "";
            AllConstants.pdfVillageName = "";
            textNoItemSession.setVisibility(View.VISIBLE);
            linearLayout_upcomming_main.setVisibility(View.GONE);
        }
        nextSessionCursor.close();
    }


    /**
     * Method is used to fill all 3
     * adapter(upcoming,completed,cancelled) with details
     * where session is saved (pending,started,completed,cancelled)
     *
     * @param context
     * @param getCase
     */
    public void setUpcomingList(Activity context, int getCase) {
        // getCase 1, 2 and 3 select the upcoming, completed and cancelled lists. Views are looked
        // up on the passed activity, and the database is reached through it too.
        mydb = DBAdapter.getInstance(context);
        // Views are looked up on the passed activity on every call, so this works with whichever
        // activity hosts these ids.
        textNoRecordAvailable = (TextView) context.findViewById(R.id.textNoRecordAvailable);
        listUpcoming = (ListView) context.findViewById(R.id.listUpcoming);
        listCompleted = (ListView) context.findViewById(R.id.listCompleted);
        listCanceled = (ListView) context.findViewById(R.id.listCanceled);
        btnUpcomingSession = (Button) context.findViewById(R.id.btnUpcomingSession);
        btnCompletedSession = (Button) context.findViewById(R.id.btnCompletedSession);
        btnCanceledSession = (Button) context.findViewById(R.id.btnCanceledSession);

        switch (getCase) {
            // upcoming session list
            case 1:
                // Status "1" selects upcoming sessions; "2" and "3" below select completed and
                // cancelled.
                Cursor upcomingSessionListCursor = mydb.getSessionList("1");

                // The old adapter's dialog is dismissed before that adapter is replaced.
                if (adapterUpdate != null) {
                    adapterUpdate.dismissDialog();
                }
                // A new adapter is built even for an empty cursor, but it is set on the list only
                // when there are rows. With none, the list is hidden and the no-record text shown.
                adapterUpdate = new UpcomingAdapter(context, R.layout.vhnd_list_item, upcomingSessionListCursor, new String[]{}, new int[]{}, 0);
                if (upcomingSessionListCursor.getCount() > 0) {
                    listUpcoming.setAdapter(adapterUpdate);
                    listUpcoming.setVisibility(View.VISIBLE);
                    textNoRecordAvailable.setVisibility(View.GONE);
                } else {
                    textNoRecordAvailable.setVisibility(View.VISIBLE);
                    listUpcoming.setVisibility(View.GONE);
                }
                if (adapterUpdate != null) {

                    adapterUpdate.notifyDataSetChanged();
                }
                // Highlights the chosen sub-tab: green background with white text for it, the
                // reverse for the other two.
                btnUpcomingSession.setBackgroundColor(context.getResources().getColor(R.color.green_800));
                btnUpcomingSession.setTextColor(context.getResources().getColor(R.color.whiteColor));

                btnCompletedSession.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
                btnCompletedSession.setTextColor(context.getResources().getColor(R.color.green_800));

                btnCanceledSession.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
                btnCanceledSession.setTextColor(context.getResources().getColor(R.color.green_800));

                // Only the upcoming list stays visible in this case.
                listCompleted.setVisibility(View.GONE);
                listCanceled.setVisibility(View.GONE);

                if (adapterUpdate != null) {
                    adapterUpdate.dismissDialog();
                }

                break;

            // Completed session list
            case 2:
                // With an empty result this case only shows the no-record text; listCompleted is
                // still made visible below.
                Cursor cursor = mydb.getSessionList("2");
                adapterCompleted = new CompletedAdapter(context, R.layout.vhnd_list_item, cursor, new String[]{}, new int[]{}, 0);
                if (cursor.getCount() > 0) {
                    listCompleted.setAdapter(adapterCompleted);
                    textNoRecordAvailable.setVisibility(View.GONE);
                } else {
                    textNoRecordAvailable.setVisibility(View.VISIBLE);
                }
                if (adapterCompleted != null) {
                    adapterCompleted.notifyDataSetChanged();
                }
                btnCompletedSession.setBackgroundColor(context.getResources().getColor(R.color.green_800));
                btnCompletedSession.setTextColor(context.getResources().getColor(R.color.whiteColor));

                btnUpcomingSession.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
                btnUpcomingSession.setTextColor(context.getResources().getColor(R.color.green_800));

                btnCanceledSession.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
                btnCanceledSession.setTextColor(context.getResources().getColor(R.color.green_800));

                listUpcoming.setVisibility(View.GONE);
                listCompleted.setVisibility(View.VISIBLE);
                listCanceled.setVisibility(View.GONE);
                break;

           // Cancelled sessions
            case 3:
                // Same pattern as the completed case: an empty result shows the no-record text and
                // listCanceled is still made visible.
                Cursor canceledSessionCursor = mydb.getSessionList("3");
                adapterCanceled = new CanceledAdapter(context, R.layout.vhnd_list_item, canceledSessionCursor, new String[]{}, new int[]{}, 0);
                if (canceledSessionCursor.getCount() > 0) {
                    listCanceled.setAdapter(adapterCanceled);
                    textNoRecordAvailable.setVisibility(View.GONE);
                } else {
                    textNoRecordAvailable.setVisibility(View.VISIBLE);
                }
                if (adapterCanceled != null) {
                    adapterCanceled.notifyDataSetChanged();
                }
                btnCanceledSession.setBackgroundColor(context.getResources().getColor(R.color.green_800));
                btnCanceledSession.setTextColor(context.getResources().getColor(R.color.whiteColor));

                btnCompletedSession.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
                btnCompletedSession.setTextColor(context.getResources().getColor(R.color.green_800));

                btnUpcomingSession.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
                btnUpcomingSession.setTextColor(context.getResources().getColor(R.color.green_800));

                listUpcoming.setVisibility(View.GONE);
                listCompleted.setVisibility(View.GONE);
                listCanceled.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * method id used to find ids and set listerners set here
     */
    private void findIdsAndSetListeners() {
        // Binds all views and makes this activity the click listener. It reads
        // locationListVillageWise, so onCreate must load that list first. The due-date field opens
        // its picker on touch rather than on click.
        editDueDate = (EditText) findViewById(R.id.editDueDate);
        editDueDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN reacts, so one tap opens one picker. Returning false lets the
                // EditText handle the event as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // showDialog(DATE_DIALOG_ID) reaches onCreateDialog on first use. The flag
                    // blocks a second open until the picker sets a date or is cancelled.
                    if (sessionDatePickerFlag != 2) {
                        // here to display dialog
                        showDialog(DATE_DIALOG_ID);

                    }
                    sessionDatePickerFlag = 2;
                }
                return false;
            }
        });

        editSession = (EditText) findViewById(R.id.editSession);
        spinnerSiteName = (EditText) findViewById(R.id.spinnerSiteName);
        textNoRecordAvailable = (TextView) findViewById(R.id.textNoRecordAvailable);

        // Maps village name to code in load order. A repeated name keeps its first position but
        // takes the last code seen.
        siteNameHashMaster = new LinkedHashMap<>();


        // Fills the site map from locationListVillageWise; the village dialog refills it each time
        // it opens.
        for (VillagePojo villagePojo : getAllVillageListBySubCenterCode("")) {
            siteNameHashMaster.put(villagePojo.getVillageName(), villagePojo.getVillageCode());
        }

        // The literal "Select" marks no choice. Both the submit check and the background save
        // compare against it.
        spinnerSiteName.setText("Select");
        /*
         * Home screen first time view
         */
        linearLayout_upcomming_main = (LinearLayout) findViewById(R.id.linearLayout_upcomming_main);
        textTitle = (TextView) findViewById(R.id.textTitle);
        textSession = (TextView) findViewById(R.id.textSession);
        textSiteName = (TextView) findViewById(R.id.textSiteName);
        textDueDate = (TextView) findViewById(R.id.textDueDate);
        textMotherCount = (TextView) findViewById(R.id.textMotherCount);
        textChildCount = (TextView) findViewById(R.id.textChildCount);
        motherDueTV = (TextView) findViewById(R.id.motherDueTV);
        childDueTV = (TextView) findViewById(R.id.childDueTV);
        motherDueTV.setText(R.string.mother_due_services);
        childDueTV.setText(R.string.child_due_services);
        // Underlines the title by OR-ing the flag into the existing paint flags.
        textTitle.setPaintFlags(textTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        textNoItemSession = (TextView) findViewById(R.id.textNoItemSession);
        /*
         * List View Adapters
         * Completed, Canceled ListView
         */

        listUpcoming = (ListView) findViewById(R.id.listUpcoming);
        listCompleted = (ListView) findViewById(R.id.listCompleted);
        listCanceled = (ListView) findViewById(R.id.listCanceled);
        // Tab buttons are kept in fields because onClick and onBackPressed recolour them. The form
        // buttons only need listeners, so they stay local.
        btnTabToday = (Button) findViewById(R.id.btnTabToday);
        btnTabManage = (Button) findViewById(R.id.btnTabManage);
        Button btnDueList = (Button) findViewById(R.id.btnDueList);
        Button btnStartSession = (Button) findViewById(R.id.btnStartSession);
        Button btnLogistic = (Button) findViewById(R.id.btnLogistic);
        Button btnCreateNewSession = (Button) findViewById(R.id.btnCreateSession);
        Button btnSubmitNewSession = (Button) findViewById(R.id.btnSubmitNewSession);
        Button btnCancelNewSession = (Button) findViewById(R.id.btnCancelNewSession);
        btnUpcomingSession = (Button) findViewById(R.id.btnUpcomingSession);
        btnCompletedSession = (Button) findViewById(R.id.btnCompletedSession);
        btnCanceledSession = (Button) findViewById(R.id.btnCanceledSession);
        bcgreq = (TextView) findViewById(R.id.bcgreq);
        opvreq = (TextView) findViewById(R.id.opvreq);
        dptreq = (TextView) findViewById(R.id.dptreq);
        hepbreq = (TextView) findViewById(R.id.hepbreq);
        meareq = (TextView) findViewById(R.id.meareq);
        ttreq = (TextView) findViewById(R.id.ttreq);
        jereq = (TextView) findViewById(R.id.jereq);
        pentareq = (TextView) findViewById(R.id.pentareq);
        vitareq = (TextView) findViewById(R.id.vitareq);
        vitkreq = (TextView) findViewById(R.id.vitkreq);
        bcgvials = (TextView) findViewById(R.id.bcgvials);
        opvvials = (TextView) findViewById(R.id.opvvials);
        dptvials = (TextView) findViewById(R.id.dptvials);
        hepbvials = (TextView) findViewById(R.id.hepbvials);
        meavials = (TextView) findViewById(R.id.meavials);
        ttvials = (TextView) findViewById(R.id.ttvials);
        jevials = (TextView) findViewById(R.id.jevials);
        pentavials = (TextView) findViewById(R.id.pentavials);
        vitavials = (TextView) findViewById(R.id.vitavials);
        vitkvials = (TextView) findViewById(R.id.vitkvials);
        bcgsyringereq = (TextView) findViewById(R.id.bcgsyringereq);
        opvsyringereq = (TextView) findViewById(R.id.opvsyringereq);
        dptsyringereq = (TextView) findViewById(R.id.dptsyringereq);
        hepbsyringereq = (TextView) findViewById(R.id.hepbsyringereq);
        measyringereq = (TextView) findViewById(R.id.measyringereq);
        ttsyringereq = (TextView) findViewById(R.id.ttsyringereq);
        jesyringereq = (TextView) findViewById(R.id.jesyringereq);
        pentasyringereq = (TextView) findViewById(R.id.pentasyringereq);
        vitasyringereq = (TextView) findViewById(R.id.vitasyringereq);
        vitksyringereq = (TextView) findViewById(R.id.vitksyringereq);
        bcgreconstitution = (TextView) findViewById(R.id.bcgreconstitution);
        jereconstitution = (TextView) findViewById(R.id.jereconstitution);
        meareconstitution = (TextView) findViewById(R.id.meareconstitution);
        // Every one of these clicks goes to onClick, which dispatches on the view id.
        spinnerSiteName.setOnClickListener(this);
        btnTabToday.setOnClickListener(this);
        btnTabManage.setOnClickListener(this);
        btnDueList.setOnClickListener(this);
        btnStartSession.setOnClickListener(this);
        btnLogistic.setOnClickListener(this);
        btnCreateNewSession.setOnClickListener(this);
        btnSubmitNewSession.setOnClickListener(this);
        btnCancelNewSession.setOnClickListener(this);
        btnUpcomingSession.setOnClickListener(this);
        btnCompletedSession.setOnClickListener(this);
        btnCanceledSession.setOnClickListener(this);

        // onCreate shows or hides these rows and separators right after this method returns.
        bcgLL = (LinearLayout) findViewById(R.id.bcgLL);
        opvLL = (LinearLayout) findViewById(R.id.opvLL);
        dptLL = (LinearLayout) findViewById(R.id.dptLL);
        hepbLL = (LinearLayout) findViewById(R.id.hepbLL);
        measlesLL = (LinearLayout) findViewById(R.id.measlesLL);
        jeLL = (LinearLayout) findViewById(R.id.jeLL);
        pentavalentLL = (LinearLayout) findViewById(R.id.pentavalentLL);
        vitaminALL = (LinearLayout) findViewById(R.id.vitaminALL);
        vitaminKLL = (LinearLayout) findViewById(R.id.vitaminKLL);

        bcgView = (View) findViewById(R.id.bcgView);
        opvView = (View) findViewById(R.id.opvView);
        dptView = (View) findViewById(R.id.dptView);
        hepbView = (View) findViewById(R.id.hepbView);
        measlesView = (View) findViewById(R.id.measlesView);
        jeView = (View) findViewById(R.id.jeView);
        pentavalentView = (View) findViewById(R.id.pentavalentView);
        vitaminAView = (View) findViewById(R.id.vitaminAView);
    }

    /**
     * @param villageNames
     * This where finding the logistic
     * Due list required count for view
     */
    private void setLogisticRequired(String villageNames) {

        // Turns the comma-joined village names into a comma-joined code list for the SQL IN
        // clauses. For example, "A,B" with codes 11 and 12 gives "11, 12". A single empty name
        // leaves the list empty.
        String villageCodes = "", villagesName[] = villageNames.split(",");
        if (villagesName.length == 1) {
            if (!villagesName[0].equals("")) {
                villageCodes += getVillageCode(villagesName[0]);
            }
        } else {

            for (int i = 0; i < villagesName.length; i++) {
                String villageCode = getVillageCode(villagesName[i]);

                if (villageCodes.equals("")) {
                    villageCodes += villageCode;
                } else {
                    villageCodes += ", " + villageCode;
                }
            }
        }

        // Each due count is the row count of a preg_reg query, run only when its code is in
        // immuCodeList. Child queries need dob and csex set, village_code in villageCodes, dob
        // under 1828 days before now, and cstate empty, null, 0 or 'false'. GROUP BY infant_no,
        // _id makes each count a number of distinct pairs.
        if (immuCodeList.contains(1)) {
            String queryBCG = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and bcg0 is null and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("bcg", queryBCG);
            Cursor cursorBCG = mydb.executeQuery(queryBCG);
            bcgReqCount = cursorBCG.getCount();
            bcgreq.setText(bcgReqCount + "");
            cursorBCG.close();
        }

        // The OPV count is assigned by the code 2 query, and codes 3 to 6 add to it.
        if (immuCodeList.contains(2)) {
            String queryOPV0 = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and opv0 is null and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("opv0", queryOPV0);
            Cursor cursorOpvZero = mydb.executeQuery(queryOPV0);
            opvReqCount = cursorOpvZero.getCount();
            cursorOpvZero.close();
        }

        if (immuCodeList.contains(3)) {
            // From here on, dose queries measure gaps to nextSessionDueDate rather than today.
            // Here dob must be more than 42 days before it, so a child born 40 days before the
            // session is not counted.
            String queryOPV1 = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and opv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("opv1", queryOPV1);
            Cursor cursorOpvOne = mydb.executeQuery(queryOPV1);
            opvReqCount += cursorOpvOne.getCount();
            cursorOpvOne.close();
        }

        if (immuCodeList.contains(4)) {
            // A second dose needs the first recorded and more than 28 days between that first dose
            // and nextSessionDueDate.
            String queryOPV2 = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and opv2 is NULL and opv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv1) > 28 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("opv2", queryOPV2);
            Cursor cursorOpvTwo = mydb.executeQuery(queryOPV2);
            opvReqCount += cursorOpvTwo.getCount();
            cursorOpvTwo.close();
        }
        if (immuCodeList.contains(5)) {
            String queryOPV3 = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and opv3 is NULL and opv2 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv2) > 28 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("opv3", queryOPV3);
            Cursor cursorOpvThree = mydb.executeQuery(queryOPV3);
            opvReqCount += cursorOpvThree.getCount();
            cursorOpvThree.close();
        }

        if (immuCodeList.contains(6)) {
            // Booster query: pbooster1 is missing and dob is more than 487 days before the due
            // date.
            String queryOPVBooster = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and pbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("opv booster", queryOPVBooster);
            Cursor cursorOPVBooster = mydb.executeQuery(queryOPVBooster);
            opvReqCount += cursorOPVBooster.getCount();
            cursorOPVBooster.close();
        }

        opvreq.setText(opvReqCount + "");

        // Zeroed first because each DPT query below adds to the count.
        dptReqCount = 0;
        if (immuCodeList.contains(8)) {
            // DPT doses count only children with no pentavelent1 date, while the pentavalent dose
            // 2 query below needs dpt1 empty. A child therefore falls into at most one of the two
            // dose 2 counts.
            String queryDpttwo = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and dpt2 is null and dpt1 is not null  and pentavelent1 is null and julianday('" + nextSessionDueDate + "')-julianday(dpt1) > 28 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("dpt2", queryDpttwo);

            Cursor cursorDPTTwo = mydb.executeQuery(queryDpttwo);
            dptReqCount += cursorDPTTwo.getCount();

            cursorDPTTwo.close();
        }
        if (immuCodeList.contains(9)) {
            String queryDptthree = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and dpt3 is null and dpt2 is not null  and pentavelent1 is null and julianday('" + nextSessionDueDate + "')-julianday(dpt2) > 28 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("dpt3", queryDptthree);
            Cursor cursorDPTThree = mydb.executeQuery(queryDptthree);
            dptReqCount += cursorDPTThree.getCount();

            cursorDPTThree.close();
        }

        if (immuCodeList.contains(10)) {
            String queryDPTBooster = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and dbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("dpt booster", queryDPTBooster);
            Cursor cursorDPTBooster = mydb.executeQuery(queryDPTBooster);
            dptReqCount += cursorDPTBooster.getCount();
            cursorDPTBooster.close();
        }
        dptreq.setText(dptReqCount + "");

        // Hepatitis B: the birth-dose query assigns the count. The second and third doses add to
        // it, each needing more than 28 days since the previous dose at the due date.
        if (immuCodeList.contains(12)) {
            String queryHepbzero = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and hepb0 is null and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("hepb0", queryHepbzero);
            Cursor cursorHepbAttr = mydb.executeQuery(queryHepbzero);
            hepbReqCount = cursorHepbAttr.getCount();
            cursorHepbAttr.close();
        }

        if (immuCodeList.contains(14)) {
            String queryHepbtwo = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and hepb2 is null and hepb1 is not null and julianday('" + nextSessionDueDate + "')-julianday(hepb1) > 28 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("hepb2", queryHepbtwo);
            Cursor cursorHepbAttr = mydb.executeQuery(queryHepbtwo);
            hepbReqCount += cursorHepbAttr.getCount();
            cursorHepbAttr.close();
        }

        if (immuCodeList.contains(15)) {
            String queryHepbthree = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and hepb3 is null and hepb2 is not null and julianday('" + nextSessionDueDate + "')-julianday(hepb2) > 28 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("hepb3", queryHepbthree);
            Cursor cursorHepbThreeAttr = mydb.executeQuery(queryHepbthree);
            hepbReqCount += cursorHepbThreeAttr.getCount();
            cursorHepbThreeAttr.close();
        }
        hepbreq.setText(hepbReqCount + "");

        // Measles count: the first dose needs dob more than 274 days before the due date, the
        // second more than 213 days after the first.
        if (immuCodeList.contains(19)) {
            String queryKhasraOne = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and khasra is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("khasra", queryKhasraOne);
            Cursor cursorKhasraOne = mydb.executeQuery(queryKhasraOne);
            meaReqCount = cursorKhasraOne.getCount();
            cursorKhasraOne.close();
        }

        if (immuCodeList.contains(20)) {
            String queryKhasraTwo = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and khasra2 is null and khasra is not null and julianday('" + nextSessionDueDate + "')-julianday(khasra) > 213 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("khasra", queryKhasraTwo);
            Cursor cursorKhasraTwo = mydb.executeQuery(queryKhasraTwo);
            meaReqCount += cursorKhasraTwo.getCount();
            cursorKhasraTwo.close();
        }
        meareq.setText(meaReqCount + "");


        // TT queries run whatever immuCodeList holds. They look at records with no dob, with
        // mstate false, 0 or null. The first needs no tt1_date and no booster; the second needs
        // tt1_date but no tt2_date and no booster.
        String queryTTone = "SELECT * from preg_reg WHERE dob is null and tt1_date is null and tt_booster is null and village_code in (" + villageCodes + ") and (mstate='false' or mstate='0' or mstate is null) GROUP BY infant_no, _id ";
        PrintLogClass.printLogD("tt", queryTTone);
        Cursor cursorTTOne = mydb.executeQuery(queryTTone);
        ttReqCount = cursorTTOne.getCount();
        cursorTTOne.close();


        String queryTTtwo = "SELECT * from preg_reg WHERE dob is null and tt2_date is null and tt1_date is not null and tt_booster is null and village_code in (" + villageCodes + ") and (mstate='false' or mstate='0' or mstate is null) GROUP BY infant_no, _id ";
        PrintLogClass.printLogD("tt", queryTTtwo);
        Cursor cursorTTTwo = mydb.executeQuery(queryTTtwo);
        ttReqCount += cursorTTTwo.getCount();
        ttreq.setText(ttReqCount + "");
        cursorTTTwo.close();

        // Pentavalent: dose 1 needs dob more than 42 days before the due date. Doses 2 and 3 need
        // the previous dose more than 28 days earlier and dpt1 empty.
        if (immuCodeList.contains(16)) {
            String queryPentaOne = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and pentavelent1 is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 42 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("penta1", queryPentaOne);
            Cursor cursorPentaOne = mydb.executeQuery(queryPentaOne);
            pentaReqCount = cursorPentaOne.getCount();
            cursorPentaOne.close();
        }

        if (immuCodeList.contains(17)) {
            String queryPentaTwo = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and pentavalent2 is null and pentavelent1 is not null  and dpt1 is null and julianday('" + nextSessionDueDate + "')-julianday(pentavelent1) > 28 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("penta2", queryPentaTwo);
            Cursor cursorPentaTwo = mydb.executeQuery(queryPentaTwo);
            pentaReqCount += cursorPentaTwo.getCount();
            cursorPentaTwo.close();
        }

        if (immuCodeList.contains(18)) {
            String queryPentaThree = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and pentavalent3 is null and pentavalent2 is not null  and dpt1 is null and julianday('" + nextSessionDueDate + "')-julianday(pentavalent2) > 28 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("penta3", queryPentaThree);
            Cursor cursorPentaThree = mydb.executeQuery(queryPentaThree);
            pentaReqCount += cursorPentaThree.getCount();
            cursorPentaThree.close();
        }
        pentareq.setText(pentaReqCount + "");

        // JE counts use the tt10 and tt16 columns. The second query measures the gap from
        // pentavalent2 at the due date.
        if (immuCodeList.contains(21)) {
            String queryJEOne = "SELECT * from preg_reg WHERE dob is not null and tt10 is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("je1", queryJEOne);
            Cursor cursorJEOne = mydb.executeQuery(queryJEOne);
            jeReqCount = cursorJEOne.getCount();
            cursorJEOne.close();
        }

        if (immuCodeList.contains(22)) {
            String queryJETwo = "SELECT * from preg_reg WHERE dob is not null and tt16 is null and julianday('" + nextSessionDueDate + "')-julianday(pentavalent2) > 487 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("je2", queryJETwo);
            Cursor cursorJETwo = mydb.executeQuery(queryJETwo);
            jeReqCount += cursorJETwo.getCount();
            cursorJETwo.close();
        }
        jereq.setText(jeReqCount + "");

        // Vitamin A: the first dose needs dob more than 274 days before the due date, the second
        // more than 274 days after the first. Each later dose needs more than 182 days after the
        // one before.
        if (immuCodeList.contains(23)) {
            String queryVitOne = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 274 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina1", queryVitOne);
            Cursor cursorVitOne = mydb.executeQuery(queryVitOne);
            vitAReqCount = cursorVitOne.getCount();
            cursorVitOne.close();
        }

        if (immuCodeList.contains(24)) {
            String queryVitTwo = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina2 is null and vitamina is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina) > 274 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina2", queryVitTwo);
            Cursor cursorVitTwo = mydb.executeQuery(queryVitTwo);
            vitAReqCount += cursorVitTwo.getCount();
            cursorVitTwo.close();
        }

        if (immuCodeList.contains(25)) {
            String queryVitThree = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina3 is null and vitamina2 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina2) > 182 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina3", queryVitThree);
            Cursor cursorVitThree = mydb.executeQuery(queryVitThree);
            vitAReqCount += cursorVitThree.getCount();
            cursorVitThree.close();
        }

        if (immuCodeList.contains(26)) {
            String queryVitFour = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina4 is null and vitamina3 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina3) > 182 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina4", queryVitFour);
            Cursor cursorVitFour = mydb.executeQuery(queryVitFour);
            vitAReqCount += cursorVitFour.getCount();
            cursorVitFour.close();
        }

        if (immuCodeList.contains(27)) {
            String queryVitFive = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina5 is null and vitamina4 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina4) > 182 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina5", queryVitFive);
            Cursor cursorVitFive = mydb.executeQuery(queryVitFive);
            vitAReqCount += cursorVitFive.getCount();
            cursorVitFive.close();
        }

        if (immuCodeList.contains(28)) {
            String queryVitSix = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina6 is null and vitamina5 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina5) > 182 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina6", queryVitSix);
            Cursor cursorVitSix = mydb.executeQuery(queryVitSix);
            vitAReqCount += cursorVitSix.getCount();
            cursorVitSix.close();
        }

        if (immuCodeList.contains(29)) {
            String queryVitSeven = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina7 is null and vitamina6 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina6) > 182 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina7", queryVitSeven);
            Cursor cursorVitSeven = mydb.executeQuery(queryVitSeven);
            vitAReqCount += cursorVitSeven.getCount();
            cursorVitSeven.close();
        }

        if (immuCodeList.contains(30)) {
            String queryVitEight = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina8 is null and vitamina7 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina7) > 182 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina8", queryVitEight);
            Cursor cursorVitEight = mydb.executeQuery(queryVitEight);
            vitAReqCount += cursorVitEight.getCount();
            cursorVitEight.close();
        }

        if (immuCodeList.contains(31)) {
            String queryVitNine = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitamina9 is null and vitamina8 is not null and julianday('" + nextSessionDueDate + "') - julianday(vitamina8) > 182 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitamina9", queryVitNine);
            Cursor cursorVitNine = mydb.executeQuery(queryVitNine);
            vitAReqCount += cursorVitNine.getCount();
            cursorVitNine.close();
        }
        vitareq.setText(vitAReqCount + "");

        // Vitamin K uses code 36 and only the common filters. Its label is set only when the code
        // is present.
        if (immuCodeList.contains(36)) {
            String queryVITK = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitk is null and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
            PrintLogClass.printLogD("vitk", queryVITK);
            Cursor cursorVITK = mydb.executeQuery(queryVITK);
            vitKReqCount = cursorVITK.getCount();
            vitkreq.setText(vitKReqCount + "");
            cursorVITK.close();
        }

        // Supply figures: syringes are ceil(count × 1.1) and vials are ceil(ceil(count × 1.33) /
        // 10). For a count of 5: 5.5 rounds up to 6 syringes, and 6.65 rounds up to 7, then 0.7
        // rounds up to 1 vial. A count of 0 gives 0 of each. Reconstitution shows the raw count
        // for BCG, measles and JE.
        bcgsyringereq.setText(Math.round(Math.ceil(bcgReqCount * 1.1)) + "");
        bcgreconstitution.setText(bcgReqCount + "");
        bcgvials.setText((int) Math.round(Math.ceil(Math.ceil(bcgReqCount * 1.33) / 10.0)) + "");

        opvsyringereq.setText(Math.round(Math.ceil(opvReqCount * 1.1)) + "");
        opvvials.setText((int) Math.round(Math.ceil(Math.ceil(opvReqCount * 1.33) / 10.0)) + "");

        dptsyringereq.setText(Math.round(Math.ceil(dptReqCount * 1.1)) + "");
        dptvials.setText((int) Math.round(Math.ceil(Math.ceil(dptReqCount * 1.33) / 10.0)) + "");


        hepbsyringereq.setText(Math.round(Math.ceil(hepbReqCount * 1.1)) + "");
        hepbvials.setText((int) Math.round(Math.ceil(Math.ceil(hepbReqCount * 1.33) / 10.0)) + "");

        measyringereq.setText(Math.round(Math.ceil(meaReqCount * 1.1)) + "");
        meareconstitution.setText(meaReqCount + "");
        meavials.setText((int) Math.round(Math.ceil(Math.ceil(meaReqCount * 1.33) / 10.0)) + "");

        ttsyringereq.setText(Math.round(Math.ceil(ttReqCount * 1.1)) + "");
        ttvials.setText((int) Math.round(Math.ceil(Math.ceil(ttReqCount * 1.33) / 10.0)) + "");

        jesyringereq.setText(Math.round(Math.ceil(jeReqCount * 1.1)) + "");
        jereconstitution.setText(jeReqCount + "");
        jevials.setText((int) Math.round(Math.ceil(Math.ceil(jeReqCount * 1.33) / 10.0)) + "");

        pentasyringereq.setText(Math.round(Math.ceil(pentaReqCount * 1.1)) + "");
        pentavials.setText((int) Math.round(Math.ceil(Math.ceil(pentaReqCount * 1.33) / 10.0)) + "");

        vitasyringereq.setText(Math.round(Math.ceil(vitAReqCount * 1.1)) + "");
        vitavials.setText((int) Math.round(Math.ceil(Math.ceil(vitAReqCount * 1.33) / 10.0)) + "");

        vitksyringereq.setText(Math.round(Math.ceil(vitKReqCount * 1.1)) + "");
        vitkvials.setText((int) Math.round(Math.ceil(Math.ceil(vitKReqCount * 1.33) / 10.0)) + "");
    }

    /**
     * @param villageName Method is used to get village codes of selected villges names
     * @return
     */
    private String getVillageCode(String villageName) {
        // Returns village_code from the first row matching the name, or "" when nothing matches;
        // the cursor is closed in both cases.
        String villageCode = "";
        Cursor cursor = mydb.getVillageCode(villageName);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
        }
        cursor.close();
        return villageCode;
    }

    /**
     * method is used world onClick events with view ids
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Layouts are looked up on each click. The Today, Manage and create panels share the
        // screen, and each case decides which one is visible.
        LinearLayout linearLayoutToday = (LinearLayout) findViewById(R.id.linearLayoutToday);
        // linear layout manage
        RelativeLayout linearLayoutManage = (RelativeLayout) findViewById(R.id.linearLayoutManage);
        // btn tab today view
        View btnTabTodayView = (View) findViewById(R.id.btnTabTodayBar);
        // btn tab manage view (Bar)
        View btnTabManageView = (View) findViewById(R.id.btnTabManagerBar);

        //linear layout create new session
        LinearLayout linearLayoutCreateNewSession = (LinearLayout) findViewById(R.id.linearLayoutCreateNewSession);

        switch (view.getId()) {
            case R.id.btnTabToday:
                linearLayoutToday.setVisibility(View.VISIBLE);
                linearLayoutManage.setVisibility(View.GONE);
                btnTabToday.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                btnTabTodayView.setBackgroundColor(getResources().getColor(R.color.text_black_100));
                btnTabToday.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                btnTabManage.setBackgroundColor(getResources().getColor(R.color.green));
                btnTabManageView.setBackgroundColor(getResources().getColor(R.color.green));
                btnTabManage.setTextColor(getResources().getColor(R.color.white_color));

                // Reloads the next session, so a session created or started since the last load
                // appears.
                setNextComingSession();
                break;

            case R.id.btnTabManage:
                otherButtonsCalled = 1; //required tis screen for back pressed
                linearLayoutToday.setVisibility(View.GONE);
                linearLayoutManage.setVisibility(View.VISIBLE);

                btnTabManage.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                btnTabManageView.setBackgroundColor(getResources().getColor(R.color.text_black_100));
                btnTabManage.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                btnTabToday.setBackgroundColor(getResources().getColor(R.color.green));
                btnTabTodayView.setBackgroundColor(getResources().getColor(R.color.green));
                btnTabToday.setTextColor(getResources().getColor(R.color.white_color));

                // Opening Manage shows the upcoming list first.
                setUpcomingList(this, 1);
                break;

            case R.id.btnUpcomingSession:
                setUpcomingList(this, 1);
                break;

            case R.id.btnCompletedSession:
                setUpcomingList(this, 2);
                break;

            case R.id.btnCanceledSession:
                setUpcomingList(this, 3);
                break;

            case R.id.btnDueList:
                // The no-session text is visible exactly when setNextComingSession found no row,
                // so this guard blocks the due list when no session exists.
                if (textNoItemSession.getVisibility() != View.VISIBLE) {
                    Intent intent = new Intent(this, VhndDueList.class);
                    // Extras match those given to the start screen, plus the session's mother and
                    // child counts.
                    intent.putExtra("VillageNames", selectedVillageNames);
                    intent.putExtra("nextSessionDueDate", nextSessionDueDate);
                    intent.putExtra("asha_id", asha_id);
                    intent.putExtra("chc", healthfacility_Name);
                    intent.putExtra("subcenter", healthsubfacility_Name);
                    intent.putExtra("block", healthblock_Name);
                    intent.putExtra("distt", district_Name);
                    intent.putExtra("anm_id", anm_id);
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
                    intent.putExtra("motherCountCS", motherCountCS);
                    intent.putExtra("childCountCS", childCountCS);

                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(R.string.please_create_session), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btnStartSession:
                if (textNoItemSession.getVisibility() != View.VISIBLE) {

                    // The status update must succeed before the start screen opens. With an empty
                    // session id, nothing happens and no message is shown.
                    if (!session_id.equalsIgnoreCase("")) {
                        mydb = DBAdapter.getInstance(this);
                        boolean isStarted = mydb.updateStartedSessionStatus(session_id, "Started");

                        if (isStarted) {
                            Toast.makeText(this, R.string.session_started, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(this, VhndStartSession.class);
                            intent.putExtra("VillageNames", selectedVillageNames);
                            intent.putExtra("nextSessionDueDate", nextSessionDueDate);
                            intent.putExtra("asha_id", asha_id);
                            intent.putExtra("chc", healthfacility_Name);
                            intent.putExtra("subcenter", healthsubfacility_Name);
                            intent.putExtra("block", healthblock_Name);
                            intent.putExtra("distt", district_Name);
                            intent.putExtra("anm_id", anm_id);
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
                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.please_create_session), Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.btnLogistic:
                // Logistic is opened with every location extra set to an empty string.
                Intent intentLogistic = new Intent(this, Logistic.class);
                intentLogistic.putExtra("asha_id", "");
                intentLogistic.putExtra("chc", "");
                intentLogistic.putExtra("subcenter", "");
                intentLogistic.putExtra("block", "");
                intentLogistic.putExtra("distt", "");
                intentLogistic.putExtra("anm_id", "");
                intentLogistic.putExtra("state_code", "");
                intentLogistic.putExtra("district_code", "");
                intentLogistic.putExtra("healthblock_code", "");
                intentLogistic.putExtra("healthfacility_code", "");
                intentLogistic.putExtra("healthsubfacility_code", "");
                intentLogistic.putExtra("village_code", "");
                intentLogistic.putExtra("taluka_code", "");
                intentLogistic.putExtra("language", "");

                startActivity(intentLogistic);
                break;

            case R.id.btnCreateSession:
                otherButtonsCalled = 1; //required tis screen for back pressed
                // Clears the date field before showing the form; the session name and site text
                // are cleared by a save or by back.
                editDueDate.setText("");
                linearLayoutCreateNewSession.setVisibility(View.VISIBLE);
                linearLayoutToday.setVisibility(View.GONE);
                linearLayoutManage.setVisibility(View.GONE);
                break;

            case R.id.spinnerSiteName:
                // isDialogOpened stops a second village dialog while one is showing.
                if (isDialogOpened == false) {
                    showDialogForSessionVillage();
                }
                break;

            case R.id.btnSubmitNewSession:

                // Checks run in order: name, then site, then date. The first failure shows its
                // toast and nothing is saved.
                if (editSession.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.Please_fill_session_name), Toast.LENGTH_LONG).show();
                } else if (spinnerSiteName.getText().toString().equals("Select")) {
                    Toast.makeText(this, getResources().getString(R.string.Please_select_site_name), Toast.LENGTH_LONG).show();
                } else if (editDueDate.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.Please_select_date_for_session), Toast.LENGTH_LONG).show();
                } else
                    gettingCountsFromDB(linearLayoutCreateNewSession, linearLayoutToday, linearLayoutManage);

                break;

            case R.id.btnCancelNewSession:
                // Cancel hides the form without clearing its fields.
                linearLayoutCreateNewSession.setVisibility(View.GONE);
                linearLayoutToday.setVisibility(View.VISIBLE);
                linearLayoutManage.setVisibility(View.GONE);
                break;
        }
    }

    //DatePicker dialog for calculating due date and VHND date
    @Override
    protected Dialog onCreateDialog(int id) {
        // Called by the framework for showDialog ids. Dialogs created this way are kept and
        // reused, so each picker opens on the year, month and day current when it was first built.
        switch (id) {
            case DATE_DIALOG_ID:

                // Opens at the shared date fields with datePickerListener1, which checks the date
                // for clashes and fills the due date.
                DatePickerDialog pickerDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener1, year, month, day);
                DatePicker dp = pickerDialog.getDatePicker();

                // Cancelling clears the field and re-arms the touch listener, the same reset a
                // successful pick does.
                pickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        editDueDate.setText(null);
                        sessionDatePickerFlag = 1;
                    }

                });

                // Allowed range runs from one hour before now to six months after that point.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.HOUR, -1);
                dp.setMinDate(cal.getTimeInMillis());

                cal.add(Calendar.MONTH, 6);
                dp.setMaxDate(cal.getTimeInMillis());

                return pickerDialog;

            case DATE_DIALOG_IDS:
                // Second picker with the same range; its result reaches the upcoming adapter
                // through datePickerListener.
                DatePickerDialog sPickerDialog = new DatePickerDialog(this, R.style.DialogTheme,
                        datePickerListener, year, month, day);
                DatePicker sdp = sPickerDialog.getDatePicker();

                sPickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });

                Calendar scal = Calendar.getInstance();
                scal.add(Calendar.HOUR, -1);
                sdp.setMinDate(scal.getTimeInMillis());

                scal.add(Calendar.MONTH, 6);
                sdp.setMaxDate(scal.getTimeInMillis());
                return sPickerDialog;
        }
        // Any other id has no dialog.
        return null;
    }

    /**
     * Returns the first three letters of the month name for a zero-based index in the default
     * locale, for example 0 gives "Jan" in English. Valid only for indexes 0 to 11; others throw.
     */
    public static String getMonth(int i) {
        return new DateFormatSymbols().getMonths()[i].substring(0, 3);
    }

    // Here set the current date
    public void setCurrentDateOnView() {

        // get a calendar instance, which defaults to "now"
        Calendar calendar = Calendar.getInstance();
        // get current year,month and day
        year = calendar.get(Calendar.YEAR);
        // month is zero-based, which is what DatePickerDialog expects.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    //Here creating multi-choice items Dialog to show site names
    private void showDialogForSessionVillage() {

        // Builds a non-cancelable multi-choice dialog of all village names and restores earlier
        // checks from villageSelected. It writes the current choice into spinnerSiteName as items
        // are toggled, and only Ok closes it.
        isDialogOpened = true;
        danger_sign_length = 0;
        str_site_names = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Site Name");
        builder.setCancelable(false);

        // Refills the map from the loaded village list. Existing keys keep their order, so
        // positions saved in villageSelected stay valid while that list is unchanged.
        for(VillagePojo villagePojo : getAllVillageListBySubCenterCode("")) {
            siteNameHashMaster.put(villagePojo.getVillageName(), villagePojo.getVillageCode());
        }

        arrayListSiteNames = new ArrayList<>();
        for (String villageName : siteNameHashMaster.keySet()) {
            arrayListSiteNames.add(villageName);
        }

        // A fresh false-filled array each time; restored checks are set below.
        selected = new boolean[arrayListSiteNames.size()];

        // restore the previously selected positions
        if(!villageSelected.equalsIgnoreCase("")) {
            // Marks each position named in villageSelected, so "0,2" checks items 0 and 2. A
            // position beyond the list size is ignored.
            String[] selPos = villageSelected.split(",");

            for (int h = 0; h < arrayListSiteNames.size(); h++) {
                for (int i = 0; i < selPos.length; i++) {
                    if (selPos[i].equalsIgnoreCase(String.valueOf(h))) {
                        selected[h] = true;
                    }
                }
            }
        } else {
            selected = new boolean[arrayListSiteNames.size()];
        }

        // The dialog is given the same selected array and updates it as items are toggled, before
        // calling this listener. The handler below therefore reads the new state.
        builder.setMultiChoiceItems(arrayListSiteNames.toArray(new String[arrayListSiteNames.size()]), selected, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Update the current focused item's checked status
                setOtnerComplications(which, isChecked);
            }

            // Rebuilds the display from the whole selected array on every toggle. For items A, B,
            // C with 0 and 2 checked, villageName becomes "A,C" and villageSelected "0,2".
            // villageCode joins codes with no separator and appears only in the log.
            private void setOtnerComplications(int which, boolean isChecked) {
                String villageCode = "";
                String villageName = "";

                for (int i = 0; i < selected.length; i++) {
                    if (selected[i] == true) {
                        danger_sign_length++;
                        if (villageName.equals("")) {
                            villageCode = siteNameHashMaster.get(arrayListSiteNames.get(i));
                            villageName = arrayListSiteNames.get(i);
                            villageSelected = String.valueOf(i);
                        } else {
                            villageCode += siteNameHashMaster.get(arrayListSiteNames.get(i));
                            villageName += "," + arrayListSiteNames.get(i);
                            villageSelected += "," + String.valueOf(i);
                        }
                    }
                    PrintLogClass.printLogE("Site Names Codes", villageName + " - " +villageCode);
                    // Runs inside the loop, so the text is updated after each position and the
                    // last pass decides. With nothing checked, the field shows "Select" and
                    // villageSelected is empty.
                    if (villageName.equals("")) {
                        spinnerSiteName.setText("Select");
                        villageSelected = "";
                        villageCode = "";
                    } else {
                        spinnerSiteName.setText(villageName);
                    }
                }
            }
        });

        // Set the positive/yes button click listener
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ok is the only way to close it, since the dialog is not cancelable. Resetting
                // the flag lets spinnerSiteName open it again.
                alertDialog.dismiss();
                isDialogOpened = false;
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    public List<VillagePojo> getAllVillageListBySubCenterCode(String healthSubFacilityCode) {
        // Copies every entry of locationListVillageWise into a new VillagePojo with the same name
        // and code, in the same order. locationListVillageWise must already be loaded.
        List<VillagePojo> list = new ArrayList<VillagePojo>();
        for (int i = 0; i < locationListVillageWise.size(); i++) {
            VillagePojo villagePojo = new VillagePojo();
            villagePojo.setVillageCode(locationListVillageWise.get(i).getVillage_Code());
            villagePojo.setVillageName(locationListVillageWise.get(i).getVillage_Name());
            list.add(villagePojo);
        }
        return list;
    }

    public ArrayList<InitialMasterPojo> getAllVillageList(String subPhcCode) {
        // For "all", in any case, returns one entry named and coded "All". Otherwise returns every
        // row from getSelectVillageNewVillageDets2 for the given code, in cursor order. The cursor
        // is kept in the cursor field and closed after reading.
        ArrayList<InitialMasterPojo> getVillagegDetailArrayList = new ArrayList<InitialMasterPojo>();
        InitialMasterPojo villagePojo = new InitialMasterPojo();
        if (!subPhcCode.equalsIgnoreCase("all")) {

            this.cursor = mydb.getSelectVillageNewVillageDets2(subPhcCode);

            if (cursor.moveToFirst()) {
                do {
                    villagePojo = new InitialMasterPojo();
                    villagePojo.setVillage_Name(cursor.getString(cursor.getColumnIndex("village_name")));
                    villagePojo.setVillage_Code(cursor.getString(cursor.getColumnIndex("village_code")));
                    getVillagegDetailArrayList.add(villagePojo);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            villagePojo = new InitialMasterPojo();
            villagePojo.setVillage_Name("All");
            villagePojo.setVillage_Code("All");
            getVillagegDetailArrayList.add(villagePojo);
        }
        return getVillagegDetailArrayList;
    }

    /**
     * Home Screen
     *
     * @param v
     */

    public void Phome(View v) {
        // Returns to Home with CLEAR_TOP and SINGLE_TOP, so an existing Home instance gets the
        // intent and the screens above it are removed. finish_all is sent as true.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /*
     * Pack Back Condition
     */

    public void Pback(View view) {
        finish();
    }


    /**
     * Take Screenshot of current screen
     * and Share to that developer mail
     *
     * @param v
     */

    public void captureScreen(View v) {
        // Works only when online. It renders the window's decor view to a bitmap, stores it as a
        // timestamped JPEG, opens a mail compose screen with it attached and records the ticket
        // id. Offline, it only shows an alert.
        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        // HHmmss time; 14:25:30 gives "142530", which is appended to the id to form Token_ID.
        formattedDate = df.format(m_calender.getTime());

        mydb = DBAdapter.getInstance(getApplicationContext());
        SharedPreferences settings = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        _anmId = settings.getString("subid", "");


        if (AppUtils.isOnline(getApplicationContext())) {
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is on only long enough to copy its bitmap. createBitmap makes a
            // copy, so turning the cache off afterwards leaves that bitmap intact.
            v1.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            stream.toByteArray();

            if (bitmap != null) {
                // The file name is the current time as yyyy-MM-dd_HH_mm_ss plus ".jpg", stored in
                // the folder ScreenshotUtils provides.
                String currnttimei = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                File m = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                file = ScreenshotUtils.store(bitmap, currnttimei + ".jpg", m);
                String finalImagePath = file.toString();
                filePath = finalImagePath;

                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }

            Cursor cursor1 = mydb.getVillageDetails1();
            // Loops over all rows, so the last row's Name and State_Code are the ones used.
            while (cursor1.moveToNext()) {
                _name = cursor1.getString(cursor1
                        .getColumnIndex("Name"));
                _stateCode = cursor1.getString(cursor1
                        .getColumnIndex("State_Code"));
            }
            cursor1.close();
            // For id "123" at 14:25:30, Token_ID is "123142530". It names both the mail subject
            // and the stored ticket.
            Token_ID = _anmId + formattedDate;

            // Splits the recipient string on commas and surrounding spaces, for the log line only.
            String[] toArr = "helpdesk@support.example".split("\\s*,\\s*");

            PrintLogClass.printLogI("SendMailActivity", "To List: " + String.valueOf(Arrays.asList(toArr)));
            shareScreenshot("helpdesk@support.example","Feedback from " + _name + " Ticket No.: " + Token_ID, "Dear Sir/Mam" + "\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode, file);

            // The ticket is recorded once the share intent has been started, whether or not the
            // mail is actually sent.
            mydb.InsertTicket(Token_ID);

        } else {
            // Internet connection is not present
            AppUtils.showAlertDialog(getApplicationContext(),
                    getString(R.string.internet_not_avbl));
        }
    }

    /**
     * @param createSessionLL session creation linear layout
     * @param todayLL today linear layout
     * @param manageLL manage layout
     */

    @SuppressLint("StaticFieldLeak")
    public void gettingCountsFromDB(final LinearLayout createSessionLL, final LinearLayout todayLL, final RelativeLayout manageLL) {
        // Saves a new session off the UI thread. onPreExecute reads the form and shows a blocking
        // progress dialog, doInBackground computes counts and inserts the row, and onPostExecute
        // refreshes the views and resets the form. The three layouts are passed in so the result
        // can switch back to the Today panel.
        new AsyncTask<Void, Void, Void>() {

            ProgressDialog dl;
            String strvilnam = "Select";
            String sessionNames = "";
            boolean saveFailed = false;

            @Override
            protected void onPreExecute() {
                // Form values are read here, on the UI thread, before the background work starts.
                strvilnam = spinnerSiteName.getText().toString();
                sessionNames = editSession.getText().toString();

                // A non-cancelable progress dialog blocks input until onPostExecute dismisses it.
                dl = new ProgressDialog(VHND.this);
                dl.setTitle(getString(R.string.new_vhnd_creation));
                dl.setMessage(getString(R.string.saving_vhnd_please_wait));
                dl.setCancelable(false);
                dl.show();

                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Skips the work when no site is chosen; onClick's validation already blocks
                    // that case before this task starts.
                    if (!strvilnam.equalsIgnoreCase("Select")) {
                        getMotherAndChildDueCounts(strvilnam);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception marks the save as failed, so onPostExecute shows an error and
                    // leaves the form as it is.
                    saveFailed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (dl != null) {
                    if (dl.isShowing()) {
                        dl.dismiss();
                    }
                }
                if (saveFailed) {
                    Toast.makeText(VHND.this, R.string.some_error_occurred, Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(VHND.this, R.string.vhnd_submitted_successfully, Toast.LENGTH_LONG).show();
                // Refreshes the Today tab's next session, then the upcoming list, so both show the
                // new row.
                setNextComingSession();
                setUpcomingList(VHND.this, 1);

                // Resets the form and switches back to the Today panel.
                editSession.setText("");
                spinnerSiteName.setText("Select");
                editDueDate.setText("");
                str_site_names = "";

                createSessionLL.setVisibility(View.GONE);
                todayLL.setVisibility(View.VISIBLE);
                manageLL.setVisibility(View.GONE);
            }
        }.execute();
    }

    /**
     * @param villageName This is used to find the mother due list and child due list for
     * this session created and showed on TODAY screen
     */
    private void getMotherAndChildDueCounts(String villageName) {
        // Counts mothers and children due on the new session's date (strDueDate) in the chosen
        // villages, then inserts the session as "Pending" with "1" and those counts. Village codes
        // are built the same way as in setLogisticRequired.
        String villageCodes = "", villagesName[] = villageName.split(",");
        Cursor anc2Preg = null, anc3Preg = null, anc4Preg = null;
        if (villagesName.length == 1) {
            if (!villagesName[0].equals("")) {
                villageCodes += getVillageCode(villagesName[0]);
            }
        } else {

            for (int i = 0; i < villagesName.length; i++) {
                String villageCode = getVillageCode(villagesName[i]);

                if (villageCodes.equals("")) {
                    villageCodes += villageCode;
                } else {
                    villageCodes += ", " + villageCode;
                }
            }
        }

        // Four ANC queries, one per period. Each keeps pregnancies whose lmp is a set number of
        // days before strDueDate and which have no anc row for that period: over 35 up to 84, over
        // 84 up to 182, over 182 up to 238, and over 238 up to 280. An lmp 100 days before the due
        // date falls only in the second window.
        Cursor anc1Preg = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+strDueDate+"') - julianday(lmp) > 35) AND (julianday('"+strDueDate+"') - julianday(p.lmp) <= 84) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '1') and p.dob is null and p.village_code in ("+villageCodes+") and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) GROUP BY p._id, a.mobile_id");
        anc2Preg = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+strDueDate+"') - julianday(lmp) > 84) AND (julianday('"+strDueDate+"') - julianday(p.lmp) <= 182) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '2') and p.dob is null and p.village_code in ("+villageCodes+") and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) GROUP BY p._id, a.mobile_id");
        anc3Preg = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+strDueDate+"') - julianday(lmp) > 182) AND (julianday('"+strDueDate+"') - julianday(p.lmp) <= 238) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '3') and p.dob is null and p.village_code in ("+villageCodes+") and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) GROUP BY p._id, a.mobile_id");
        anc4Preg = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+strDueDate+"') - julianday(lmp) > 238) AND (julianday('"+strDueDate+"') - julianday(p.lmp) <= 280) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '4') and p.dob is null and p.village_code in ("+villageCodes+") and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) GROUP BY p._id, a.mobile_id");

        // motherCount is the sum of the four row counts; all four ANC queries also need no dob,
        // lmp under 323 days before now, dstate 0, and mstate and miscarriage unset or false.
        motherCount = String.valueOf(anc1Preg.getCount() + anc2Preg.getCount() + anc3Preg.getCount() + anc4Preg.getCount());
        anc1Preg.close();
        anc2Preg.close();
        anc3Preg.close();
        anc4Preg.close();

        // tempChildId gathers each distinct _id seen across the child queries below.
        ArrayList<String> tempChildId = new ArrayList<>();
        String condition = "";
        // Each child query ORs together the missing-dose tests for the codes present in
        // immuCodeList. This first one covers codes 1, 2, 36 and 12, with no age floor.
        if (immuCodeList.contains(1)) {
            if (TextUtils.isEmpty(condition)) {
                condition = " bcg0 is null ";
            } else {
                condition += " OR bcg0 is null ";
            }
        }
        if (immuCodeList.contains(2)) {
            if (TextUtils.isEmpty(condition)) {
                condition = " opv0 is null ";
            } else {
                condition += " OR opv0 is null ";
            }
        }
        if (immuCodeList.contains(36)) {
            if (TextUtils.isEmpty(condition)) {
                condition = " vitk is null ";
            } else {
                condition += " OR vitk is null ";
            }
        }
        if (immuCodeList.contains(12)) {
            if (TextUtils.isEmpty(condition)) {
                condition = " hepb0 is null ";
            } else {
                condition += " OR hepb0 is null ";
            }
        }
        String queryRegisteration = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and (" + condition + ") and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
        Cursor registerationCursor = mydb.executeQuery(queryRegisteration);
        int registerationCount = 0;
        registerationCount += registerationCursor.getCount();
        // Each matched _id is added to tempChildId once; the same pattern follows every child
        // query below.
        if (registerationCursor.getCount() > 0) {
            registerationCursor.moveToFirst();
            do {
                String motherID = registerationCursor.getString(registerationCursor.getColumnIndex("_id"));
                if (!tempChildId.contains(motherID)) {
                    tempChildId.add(motherID);
                }
            } while (registerationCursor.moveToNext());
        }
        registerationCursor.close();


        String conditionOPV1 = "";
        if (immuCodeList.contains(3)) {
            if (TextUtils.isEmpty(conditionOPV1)) {
                conditionOPV1 = " opv1 is null ";
            } else {
                conditionOPV1 += " OR opv1 is null ";
            }
        }
        if (immuCodeList.contains(16)) {
            if (TextUtils.isEmpty(conditionOPV1)) {
                conditionOPV1 = " pentavelent1 is null ";
            } else {
                conditionOPV1 += " OR pentavelent1 is null ";
            }
        }
        if (immuCodeList.contains(35)) {
            if (TextUtils.isEmpty(conditionOPV1)) {
                conditionOPV1 = " rota1 is null ";
            } else {
                conditionOPV1 += " OR rota1 is null ";
            }
        }
        if (immuCodeList.contains(39)) {
            if (TextUtils.isEmpty(conditionOPV1)) {
                conditionOPV1 = " ipv1 is null ";
            } else {
                conditionOPV1 += " OR ipv1 is null ";
            }
        }
        // Doses due more than 42 days after birth: opv1, pentavelent1, rota1 and ipv1, for codes
        // 3, 16, 35 and 39.
        String queryImmunizationOne = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + conditionOPV1 + ") and julianday('" + strDueDate + "') - julianday(dob) > 42 and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
        Cursor immuOneCursor = mydb.executeQuery(queryImmunizationOne);
        int immuOneCount = 0;
        immuOneCount += immuOneCursor.getCount();

        if (immuOneCursor.getCount() > 0) {
            immuOneCursor.moveToFirst();
            do {
                String motherID = immuOneCursor.getString(immuOneCursor.getColumnIndex("_id"));
                if (!tempChildId.contains(motherID)) {
                    tempChildId.add(motherID);
                }
            } while (immuOneCursor.moveToNext());
        }
        immuOneCursor.close();

        String conditionOPV2 = "";
        if (immuCodeList.contains(4)) {
            if (TextUtils.isEmpty(conditionOPV2)) {
                conditionOPV2 = " (opv2 is NULL and opv1 is not null) ";
            } else {
                conditionOPV2 += " OR (opv2 is NULL and opv1 is not null) ";
            }
        }
        if (immuCodeList.contains(8)) {
            if (TextUtils.isEmpty(conditionOPV2)) {
                conditionOPV2 = " (dpt2 is NULL and dpt1 is not null and pentavelent1 is null) ";
            } else {
                conditionOPV2 += " OR (dpt2 is NULL and dpt1 is not null and pentavelent1 is null) ";
            }
        }
        if (immuCodeList.contains(14)) {
            if (TextUtils.isEmpty(conditionOPV2)) {
                conditionOPV2 = " (hepb2 is NULL and hepb1 is not null and pentavelent1 is null) ";
            } else {
                conditionOPV2 += " OR (hepb2 is NULL and hepb1 is not null and pentavelent1 is null) ";
            }
        }
        if (immuCodeList.contains(17)) {
            if (TextUtils.isEmpty(conditionOPV2)) {
                conditionOPV2 = " (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null) ";
            } else {
                conditionOPV2 += " OR (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null) ";
            }
        }
        if (immuCodeList.contains(37)) {
            if (TextUtils.isEmpty(conditionOPV2)) {
                conditionOPV2 = " (rota2 is NULL and rota1 is not null) ";
            } else {
                conditionOPV2 += " OR (rota2 is NULL and rota1 is not null) ";
            }
        }
        // Second-dose tests for codes 4, 8, 14, 17 and 37. The whole query also needs more than 28
        // days between opv1 and strDueDate.
        String queryImmunizationTwo = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + conditionOPV2 + ") and (julianday('" + strDueDate + "') - julianday(opv1) > 28) and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
        Cursor immuTwoCursor = mydb.executeQuery(queryImmunizationTwo);
        int immuTwoCount = 0;
        immuTwoCount += immuTwoCursor.getCount();

        if (immuTwoCursor.getCount() > 0) {
            immuTwoCursor.moveToFirst();
            do {
                String motherID = immuTwoCursor.getString(immuTwoCursor.getColumnIndex("_id"));
                if (!tempChildId.contains(motherID)) {
                    tempChildId.add(motherID);
                }
            } while (immuTwoCursor.moveToNext());
        }
        immuTwoCursor.close();

        String conditionOPV3 = "";
        if (immuCodeList.contains(5)) {
            if (TextUtils.isEmpty(conditionOPV3)) {
                conditionOPV3 = " (opv3 is NULL and opv2 is not null) ";
            } else {
                conditionOPV3 += " OR (opv3 is NULL and opv2 is not null) ";
            }
        }
        if (immuCodeList.contains(9)) {
            if (TextUtils.isEmpty(conditionOPV3)) {
                conditionOPV3 = " (dpt3 is NULL and dpt2 is not null and pentavelent1 is null) ";
            } else {
                conditionOPV3 += " OR (dpt3 is NULL and dpt2 is not null and pentavelent1 is null) ";
            }
        }
        if (immuCodeList.contains(15)) {
            if (TextUtils.isEmpty(conditionOPV3)) {
                conditionOPV3 = " (hepb3 is NULL and hepb2 is not null and pentavelent1 is null) ";
            } else {
                conditionOPV3 += " OR (hepb3 is NULL and hepb2 is not null and pentavelent1 is null) ";
            }
        }
        if (immuCodeList.contains(18)) {
            if (TextUtils.isEmpty(conditionOPV3)) {
                conditionOPV3 = " (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null) ";
            } else {
                conditionOPV3 += " OR (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null) ";
            }
        }
        if (immuCodeList.contains(38)) {
            if (TextUtils.isEmpty(conditionOPV3)) {
                conditionOPV3 = " (rota3 is NULL and rota2 is not null) ";
            } else {
                conditionOPV3 += " OR (rota3 is NULL and rota2 is not null) ";
            }
        }
        if (immuCodeList.contains(40)) {
            if (TextUtils.isEmpty(conditionOPV3)) {
                conditionOPV3 = " (ipv2 is NULL and ipv1 is not null) ";
            } else {
                conditionOPV3 += " OR (ipv2 is NULL and ipv1 is not null) ";
            }
        }
        // Third-dose tests for codes 5, 9, 15, 18, 38 and 40, with more than 28 days between opv2
        // and strDueDate.
        String queryImmunizationThree = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + conditionOPV3 + ") and (julianday('" + strDueDate + "') - julianday(opv2) > 28) and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
        Cursor immuThreeCursor = mydb.executeQuery(queryImmunizationThree);
        int immuThreeCount = 0;
        immuThreeCount += immuThreeCursor.getCount();

        if (immuThreeCursor.getCount() > 0) {
            immuThreeCursor.moveToFirst();
            do {
                String motherID = immuThreeCursor.getString(immuThreeCursor.getColumnIndex("_id"));
                if (!tempChildId.contains(motherID)) {
                    tempChildId.add(motherID);
                }
            } while (immuThreeCursor.moveToNext());
        }
        immuThreeCursor.close();

        String conditionKhasra = "";
        if (immuCodeList.contains(19)) {
            if (TextUtils.isEmpty(conditionKhasra)) {
                conditionKhasra = " khasra is null ";
            } else {
                conditionKhasra += " OR khasra is null ";
            }
        }
        if (immuCodeList.contains(23)) {
            if (TextUtils.isEmpty(conditionKhasra)) {
                conditionKhasra = " vitamina is null ";
            } else {
                conditionKhasra += " OR vitamina is null ";
            }
        }
        if (immuCodeList.contains(21)) {
            if (TextUtils.isEmpty(conditionKhasra)) {
                conditionKhasra = " tt10 is null ";
            } else {
                conditionKhasra += " OR tt10 is null ";
            }
        }
        // Codes 19, 23 and 21: khasra, vitamina or tt10 missing, with dob more than 274 days
        // before strDueDate.
        String queryTOneJETOneVitOne = "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (" + conditionKhasra + ") and (julianday('" + strDueDate + "')-julianday(dob) > 274) and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
        Cursor kkCursor = mydb.executeQuery(queryTOneJETOneVitOne);
        int kkreq = kkCursor.getCount();

        if (kkCursor.getCount() > 0) {
            kkCursor.moveToFirst();
            do {
                String motherID = kkCursor.getString(kkCursor.getColumnIndex("_id"));
                if (!tempChildId.contains(motherID)) {
                    tempChildId.add(motherID);
                }
            } while (kkCursor.moveToNext());
        }
        kkCursor.close();

        String conditionTOneJETTwoVitTwo = "";
        // mr is tested if either code 33 or 44 is present. Together with the tests for codes 6,
        // 10, 20 and 22, this query needs dob more than 487 days before strDueDate.
        if (immuCodeList.contains(33) || immuCodeList.contains(44)) {
            if (TextUtils.isEmpty(conditionTOneJETTwoVitTwo)) {
                conditionTOneJETTwoVitTwo = " mr is NULL ";
            } else {
                conditionTOneJETTwoVitTwo += " OR mr is NULL ";
            }
        }
        if (immuCodeList.contains(6)) {
            if (TextUtils.isEmpty(conditionTOneJETTwoVitTwo)) {
                conditionTOneJETTwoVitTwo = " pbooster1 is NULL ";
            } else {
                conditionTOneJETTwoVitTwo += " OR pbooster1 is NULL ";
            }
        }
        if (immuCodeList.contains(10)) {
            if (TextUtils.isEmpty(conditionTOneJETTwoVitTwo)) {
                conditionTOneJETTwoVitTwo = " dbooster1 is NULL ";
            } else {
                conditionTOneJETTwoVitTwo += " OR dbooster1 is NULL ";
            }
        }
        if (immuCodeList.contains(20)) {
            if (TextUtils.isEmpty(conditionTOneJETTwoVitTwo)) {
                conditionTOneJETTwoVitTwo = " khasra2 is NULL ";
            } else {
                conditionTOneJETTwoVitTwo += " OR khasra2 is NULL ";
            }
        }
        if (immuCodeList.contains(22)) {
            if (TextUtils.isEmpty(conditionTOneJETTwoVitTwo)) {
                conditionTOneJETTwoVitTwo = " (tt16 is NULL and tt10 is not null) ";
            } else {
                conditionTOneJETTwoVitTwo += " OR (tt16 is NULL and tt10 is not null) ";
            }
        }
        String queryTOneJETTwoVitTwo = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + conditionTOneJETTwoVitTwo + ") and (julianday('" + strDueDate + "') - julianday(dob) > 487) and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
        Cursor fourCursor = mydb.executeQuery(queryTOneJETTwoVitTwo);
        int fourReq = fourCursor.getCount();

        if (fourCursor.getCount() > 0) {
            fourCursor.moveToFirst();
            do {
                String motherID = fourCursor.getString(fourCursor.getColumnIndex("_id"));
                if (!tempChildId.contains(motherID)) {
                    tempChildId.add(motherID);
                }
            } while (fourCursor.moveToNext());
        }
        fourCursor.close();

        String conditionVitThree = "";
        if (immuCodeList.contains(24)) {
            if (TextUtils.isEmpty(conditionVitThree)) {
                conditionVitThree = " (vitamina2 is null and vitamina is not null) ";
            } else {
                conditionVitThree += " OR (vitamina2 is null and vitamina is not null) ";
            }
        }
        if (immuCodeList.contains(25)) {
            if (TextUtils.isEmpty(conditionVitThree)) {
                conditionVitThree = " (vitamina3 is null and vitamina2 is not null) ";
            } else {
                conditionVitThree += " OR (vitamina3 is null and vitamina2 is not null) ";
            }
        }
        if (immuCodeList.contains(26)) {
            if (TextUtils.isEmpty(conditionVitThree)) {
                conditionVitThree = " (vitamina4 is null and vitamina3 is not null) ";
            } else {
                conditionVitThree += " OR (vitamina4 is null and vitamina3 is not null) ";
            }
        }
        if (immuCodeList.contains(27)) {
            if (TextUtils.isEmpty(conditionVitThree)) {
                conditionVitThree = " (vitamina5 is null and vitamina4 is not null) ";
            } else {
                conditionVitThree += " OR (vitamina5 is null and vitamina4 is not null) ";
            }
        }
        if (immuCodeList.contains(28)) {
            if (TextUtils.isEmpty(conditionVitThree)) {
                conditionVitThree = " (vitamina6 is null and vitamina5 is not null) ";
            } else {
                conditionVitThree += " OR (vitamina6 is null and vitamina5 is not null) ";
            }
        }
        if (immuCodeList.contains(29)) {
            if (TextUtils.isEmpty(conditionVitThree)) {
                conditionVitThree = " (vitamina7 is null and vitamina6 is not null) ";
            } else {
                conditionVitThree += " OR (vitamina7 is null and vitamina6 is not null) ";
            }
        }
        if (immuCodeList.contains(30)) {
            if (TextUtils.isEmpty(conditionVitThree)) {
                conditionVitThree = " (vitamina8 is null and vitamina7 is not null) ";
            } else {
                conditionVitThree += " OR (vitamina8 is null and vitamina7 is not null) ";
            }
        }
        if (immuCodeList.contains(31)) {
            if (TextUtils.isEmpty(conditionVitThree)) {
                conditionVitThree = " (vitamina9 is null and vitamina8 is not null) ";
            } else {
                conditionVitThree += " OR (vitamina9 is null and vitamina8 is not null) ";
            }
        }
        // Later vitamin A doses, codes 24 to 31. This query measures from today rather than
        // strDueDate and needs more than 274 days since the vitamina date.
        String queryVitThree = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + conditionVitThree + ") and (julianday('now') - julianday(vitamina) > 274) and village_code in (" + villageCodes + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
        Cursor fiveCursor = mydb.executeQuery(queryVitThree);
        int fiveReq = 0;
        fiveReq += fiveCursor.getCount();

        if (fiveCursor.getCount() > 0) {
            fiveCursor.moveToFirst();
            do {
                String motherID = fiveCursor.getString(fiveCursor.getColumnIndex("_id"));
                if (!tempChildId.contains(motherID)) {
                    tempChildId.add(motherID);
                }
            } while (fiveCursor.moveToNext());
        }
        fiveCursor.close();

        // childCount sums the seven per-query row counts, so a record matched by two queries is
        // counted twice.
        childCount = String.valueOf(registerationCount + immuOneCount + immuTwoCount + immuThreeCount + kkreq + fourReq + fiveReq);

        PrintLogClass.printLogD("childCount = ", childCount);

        PrintLogClass.printLogD("motherCount = ", motherCount);

        // The session name and site names are read from the form fields at insert time.
        mydb.insertVhndSession(editSession.getText().toString(), spinnerSiteName.getText().toString(), strDueDate, "1", motherCount, childCount, "Pending");
    }

    @Override
    public void onBackPressed() {
        // From the Manage tab or the create form, back returns to the Today tab and refreshes it.
        // From the Today tab it falls through to the default, which closes the screen. Either way,
        // the form's session name and site selection are cleared afterwards.
        LinearLayout linearLayoutToday = (LinearLayout) findViewById(R.id.linearLayoutToday);
        // linear layout manage
        RelativeLayout linearLayoutManage = (RelativeLayout) findViewById(R.id.linearLayoutManage);
        // btn tab today view
        View btnTabTodayView = (View) findViewById(R.id.btnTabTodayBar);
        // btn tab manage view (Bar)
        View btnTabManageView = (View) findViewById(R.id.btnTabManagerBar);
        //linear layout create new session
        LinearLayout linearLayoutCreateNewSession = (LinearLayout) findViewById(R.id.linearLayoutCreateNewSession);

        if (otherButtonsCalled == 1) {
            linearLayoutToday.setVisibility(View.VISIBLE);
            linearLayoutManage.setVisibility(View.GONE);
            btnTabToday.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
            btnTabTodayView.setBackgroundColor(getResources().getColor(R.color.text_black_100));
            btnTabToday.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

            btnTabManage.setBackgroundColor(getResources().getColor(R.color.green));
            btnTabManageView.setBackgroundColor(getResources().getColor(R.color.green));
            btnTabManage.setTextColor(getResources().getColor(R.color.white_color));

            setNextComingSession();

            linearLayoutCreateNewSession.setVisibility(View.GONE);
            linearLayoutToday.setVisibility(View.VISIBLE);
            linearLayoutManage.setVisibility(View.GONE);
            otherButtonsCalled = 0;
        } else {
            super.onBackPressed();
        }

        // Also runs after super.onBackPressed; the null checks cover a back press that comes
        // before the views are bound.
        if (editSession != null) {
            editSession.setText("");
        }

        if (spinnerSiteName != null) {
            spinnerSiteName.setText("Select");
            villageSelected = "";
        }
    }

    @Override
    protected void onResume() {

        /*
         * This is used to place the icon based on network is available or not
         */
        if ((radio_on = Connectivity.isConnectingToInternet(getApplicationContext()))) {
            // if connected
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            // not connected
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        super.onResume();
    }

    /**
     * @param alert Method is used to show the any alert message
     *              Passing small argument within the method
     */

    public void showAlert(String alert) {
        // Shows a dialog titled with the app name whose only button closes it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder
                .setMessage(alert)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // show alert
        alertDialogBuilder.show();
    }

    /**
     * @param filePath2
     * method is used to open the image which captured previously
     *                  on TICKET screen
     */
    private void openScreenshot(String filePath2) {
        // Opens an image file in a viewer through a content URI from the FileProvider whose
        // authority is the package name plus ".provider". getUriForFile throws if that provider
        // does not cover the file's folder.
        File imageFile = new File(filePath2);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(VHND.this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }


    /**
     * @param recipientEmail must have selected recipient email id
     * @param subject is used for subject
     * @param body is used as body part
     * @param imageFile is used for capture screen image
     */

    private void shareScreenshot(String recipientEmail, String subject, String body, File imageFile) {
        // Attaches the screenshot through a FileProvider URI with a fixed authority and first
        // targets one mail app's compose activity. If starting it throws, for example because that
        // app is absent, a generic ACTION_SEND is started, but only if some app can handle it. The
        // toast appears on both paths.
        Context context = getApplicationContext();
        Uri uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", imageFile);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");
            // setClassName makes the intent explicit. startActivity throws when that activity is
            // not installed, which sends control to the catch block.
            intent.setClassName(
                    "com.google.android.gm",
                    "com.google.android.gm.ComposeActivityGmail");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // ClipData plus the read flag give the receiving app access to the content URI.
                intent.setClipData(ClipData.newRawUri("", uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_fb_tfyf), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }

            if (body != null) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }

            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // resolveActivity avoids an ActivityNotFoundException when no app accepts ACTION_SEND
            // for images.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_fb_tfyf), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Attachment views that onActivityResult updates when a picked image comes back.
     */
    LinearLayout ll_add_attachment;
    LinearLayout ll_another_attachment, ll_attachment;

    TextView tv_another_attach_file_name, tv_attach_file_name;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only SELECT_PHOTO with RESULT_OK. It looks up the picked image's file path in
        // the media store and shows it in the attachment views and a toast. Any exception in these
        // steps is printed and ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            try {
                Uri selectedImage = data.getData();
                // The MediaStore DATA column holds the file path for the picked content URI.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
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
                Toast.makeText(this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
