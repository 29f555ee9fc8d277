/*
 * Builds a start-of-session summary that counts pregnant women due for each of four antenatal
 * visits and children due for each immunisation group. The counts are limited to the villages
 * named in the launch extras and measured against the next session's due date. onCreate does all
 * the work in one pass: it resolves village names to codes, loads the enabled immunisation codes,
 * builds one SQL query per card and writes each query's row count into that card's TextView.
 * Tapping a card stores a section key, the village condition and the due date in MyConstant, then
 * opens a list screen with the location extras copied across. captureScreen saves a screenshot,
 * starts a feedback mail with it attached and records a token through the database adapter.
 */
package org.pelrevik.vhnd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.FilterQuery;
import org.pelrevik.eanmapp.Anc_List;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.Imnci_List;
import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * Acts as its own click and touch listener, so every card and both tab buttons registered with
 * setOnClickListener(this) are dispatched by view id inside onClick.
 */
public class VhndStartSession extends Activity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Set in captureScreen to the HHmmss pattern; its output becomes formattedDate, the time part
     * of Token_ID.
     */
    SimpleDateFormat df;
    /**
     * Screenshot file written by captureScreen and passed to shareScreenshot as the mail
     * attachment; it holds the last capture made by this instance.
     */
    File file;
    /************ TODO: AttachmentT code start *********************/
    LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    /**
     * Request code matched in onActivityResult; only a result returned for this code is handled
     * there.
     */
    private static final int SELECT_PHOTO = 100;
    /************ TODO: AttachmentT code End *********************/
    String anm_id;
    /**
     * Static, so the latest connectivity check is shared by every instance of this class; it is
     * refreshed in onCreate and again in onResume.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    /**
     * Location codes taken from the launch extras and forwarded unchanged by callAncView and
     * callChildTrackingView, so both list screens receive the same location context.
     */
    String formattedDate, district_code, state_code, healthblock_code, healthfacility_code, healthsubfacility_code,
            village_code, taluka_code, HealthFacility_Type;
    String language;

    TextView motherDueTV, childDueTV;

    TextView anc_1_count, anc_2_count, anc_3_count, anc_4_count, birth_dose_count, weeks_6_dose_count, weeks_10_dose_count, weeks_14_dose_count, month_9_dose_count, month_16_dose_count, vitamin_a_dose_count;
    /**
     * ImmuCode values read from the immunisation master table; each dose condition in onCreate is
     * added to its query only when its code appears in this list.
     */
    ArrayList<Integer> immuCodeList;

    CardView cardViewAnc1, cardViewAnc2, cardViewAnc3, cardViewAnc4;
    CardView cardViewChild1, cardViewChild2, cardViewChild3, cardViewChild4, cardViewChild5, cardViewChild6, cardViewChild7;
    TextView textSiteName, textSession, textDueDate, textMotherCount, textChildCount;
    Button btnTabPW, btnTabChild;
    ListView lv_start_session_pw, lv_start_session_child;
    /**
     * Comma-separated village names and the session due date from the launch extras; both stay
     * empty when the activity is started without extras.
     */
    String selectedVillageNames = "", nextSessionDueDate = "";
    /**
     * Comma-separated village codes built in onCreate and placed inside "village_code in (...)" in
     * every count query, so codes 101 and 205 give "101, 205". It stays empty when no village name
     * is supplied.
     */
    String motherQueryVillageCondition = "";

    TextView tv_title;
    MyTextView anmIdTV;

    /**
     * Per-group counters start at zero and are incremented once each in onCreate, so each one ends
     * up holding a single query's row count.
     */
    int birthDoseCount = 0;
    int sixWeeksDoseCount = 0;
    int tenWeeksDoseCount = 0;
    int fourteenWeeksDoseCount = 0;
    int nineMonthsDoseCount = 0;
    int sixteenMonthsDoseCount = 0;
    int vitADoseCount = 0;
    /**
     * Bitmap of the whole window from the latest capture, and the string form of the stored
     * screenshot file.
     */
    Bitmap screenshot = null;
    String filePath = null;

    /**
     * Sender details for the feedback mail, filled in captureScreen; _name and _stateCode keep the
     * values of the last row returned by getVillageDetails1.
     */
    String _name = "", _stateCode = "";
    String _anmId = "";
    /**
     * Set by captureScreen to the stored subid followed by the HHmmss time, then used in the mail
     * subject and saved through InsertTicket.
     */
    String Token_ID = "";
    /**
     * Location names from the launch extras, passed through to the list screens under the keys
     * they were read from.
     */
    String asha_id, village1, chc1, subcenter1, block1, distt1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; the platform rejects
        // window features requested after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vhnd_start_session);
        // Every query below goes through mydb, so it must be assigned before any cursor is opened.
        mydb = DBAdapter.getInstance(this);
        //Check Internet
        internet_status = findViewById(R.id.internet_status);
        // The toggle's background reflects whether a connection is available: btn_internet2 when
        // connected, btn_internet1 when not.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        // Each getString returns null for a key that is absent, so a missing extra leaves its
        // field null rather than empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedVillageNames = extras.getString("VillageNames");
            nextSessionDueDate = extras.getString("nextSessionDueDate");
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

        // The stored subid overwrites any anm_id from the extras; with no stored value anm_id
        // becomes an empty string, which then goes into the header and the forwarded extras.
        try {
            SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = preferences.getString("subid", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //VersionName
        String versionName = AppUtils.getVersion(getApplicationContext());

        //Show user id and version on header
        anmIdTV = findViewById(R.id.anmIdTV);
        // Header text takes the form "subid | version".
        anmIdTV.setText(anm_id + " | " + versionName);

        // Defaults stay empty, so the session header shows blanks when no upcoming session row
        // exists or the lookup throws.
        String session_name = "", session_place = "", session_due_date = "", mother_count = "", child_count = "", status = "", session_status = "";
        try {

            // Only the first row of the upcoming-session cursor is read.
            Cursor cur = mydb.getNextComingSession("1");

            cur.moveToFirst();
            // The count check guards against reading columns from an empty cursor after
            // moveToFirst has returned false.
            if (cur.getCount() > 0) {
                session_name = cur.getString(cur.getColumnIndex("session_name"));
                session_place = cur.getString(cur.getColumnIndex("session_place"));
                session_due_date = cur.getString(cur.getColumnIndex("session_due_date"));
                mother_count = cur.getString(cur.getColumnIndex("mother_count"));
                child_count = cur.getString(cur.getColumnIndex("child_count"));
                status = cur.getString(cur.getColumnIndex("status"));
                session_status = cur.getString(cur.getColumnIndex("session_status"));
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        textSiteName = findViewById(R.id.textSiteName);
        textSession = findViewById(R.id.textSession);
        textDueDate = findViewById(R.id.textDueDate);
        textMotherCount = findViewById(R.id.textMotherCount);
        textChildCount = findViewById(R.id.textChildCount);

        motherDueTV = findViewById(R.id.motherDueTV);
        childDueTV = findViewById(R.id.childDueTV);


        motherDueTV.setText(R.string.mother_due_services);
        childDueTV.setText(R.string.child_due_services);

        textSiteName.setText(session_place);
        textSession.setText(session_name);
        textDueDate.setText(session_due_date);
        textMotherCount.setText(mother_count);
        textChildCount.setText(child_count);

        // Splitting an empty string yields one empty element, so a blank selection takes the
        // single-element branch, skips the lookup and leaves the condition empty.
        String[] villageNamesArray = selectedVillageNames.split(",");

        if (villageNamesArray.length == 1) {
            // A single non-empty name gives exactly one code, and that code becomes the whole
            // condition with no separator.
            if (!villageNamesArray[0].equals("")) {
                String villageCode = getVillageCode(villageNamesArray[0]);
                motherQueryVillageCondition += villageCode;
            }
        } else {
            // Codes are joined with ", ", and only the first code goes in without a prefix. For
            // example, "A,B" resolving to 101 and 205 gives "101, 205".
            for (int i = 0; i < villageNamesArray.length; i++) {
                String villageCode = getVillageCode(villageNamesArray[i]);

                if (motherQueryVillageCondition.equals("")) {
                    motherQueryVillageCondition += villageCode;
                } else {
                    motherQueryVillageCondition += ", " + villageCode;
                }
            }
        }

        tv_title = findViewById(R.id.tvheading);

        tv_title.setText(R.string.start_session);


        // The empty list is replaced outright by the list that getAllImmunisations builds.
        immuCodeList = new ArrayList<>();
        immuCodeList.clear();
        immuCodeList = getAllImmunisations();

        anc_1_count = findViewById(R.id.anc_1_count);
        anc_2_count = findViewById(R.id.anc_2_count);
        anc_3_count = findViewById(R.id.anc_3_count);
        anc_4_count = findViewById(R.id.anc_4_count);
        birth_dose_count = findViewById(R.id.birth_dose_count);
        weeks_6_dose_count = findViewById(R.id.weeks_6_dose_count);
        weeks_10_dose_count = findViewById(R.id.weeks_10_dose_count);
        weeks_14_dose_count = findViewById(R.id.weeks_14_dose_count);
        month_9_dose_count = findViewById(R.id.month_9_dose_count);
        month_16_dose_count = findViewById(R.id.month_16_dose_count);
        vitamin_a_dose_count = findViewById(R.id.vitamin_a_dose_count);

        // sqlEscapeString wraps the due date in single quotes and doubles any quotes inside it, so
        // the value enters julianday(...) as a literal. A null due date becomes the text null,
        // which julianday cannot parse, so every due-date comparison yields NULL and matches no
        // rows.
        String dueDateLiteral = DatabaseUtils.sqlEscapeString(String.valueOf(nextSessionDueDate));

        /////// 1st ANC
        String queryAnc1 = "select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where " +
                "(julianday(" + dueDateLiteral + ") - julianday(p.lmp) > 35) AND (julianday(" + dueDateLiteral + ") - julianday(p.lmp) <= 84) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '1') " +
                "and p.dob is null and p.village_code in (" + motherQueryVillageCondition + ") and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(p.lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) " +
                "GROUP BY p._id, a.mobile_id";
        // Counts registrations whose lmp is more than 35 and at most 84 days before the due date,
        // with no anc row for period 1 and no dob. They must also be in the selected villages,
        // carry no mstate or miscarriage flag, have an lmp under 323 days before today and dstate
        // 0. The left join gives one row per matching anc record, and grouping on p._id and
        // a.mobile_id folds these back to one row per registration, so a woman with three anc rows
        // counts once.
        Cursor cursorAnc1 = mydb.executeQuery(queryAnc1);
        ////// 2nd ANC
        String queryAnc2 = "select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where " +
                "(julianday(" + dueDateLiteral + ") - julianday(p.lmp) > 84) AND (julianday(" + dueDateLiteral + ") - julianday(p.lmp) <= 182) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '2') " +
                "and p.dob is null and p.village_code in (" + motherQueryVillageCondition + ") and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(p.lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) " +
                "GROUP BY p._id, a.mobile_id";
        // The second window runs from more than 84 to at most 182 days. A gap of exactly 84 days
        // falls in the first window, not this one, because the upper bounds are inclusive and the
        // lower bounds exclusive.
        Cursor cursorAnc2 = mydb.executeQuery(queryAnc2);
        //// 3rd ANC
        String queryAnc3 = "select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where " +
                "(julianday(" + dueDateLiteral + ") - julianday(p.lmp) > 182) AND (julianday(" + dueDateLiteral + ") - julianday(p.lmp) <= 238) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '3') " +
                "and p.dob is null and p.village_code in (" + motherQueryVillageCondition + ") and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(p.lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) " +
                "GROUP BY p._id, a.mobile_id";
        // The third window runs from more than 182 to at most 238 days. A gap of 200 days counts
        // here only if no anc row with period 3 exists for that registration.
        Cursor cursorAnc3 = mydb.executeQuery(queryAnc3);

        ///// 4th ANC
        String queryAnc4 = "select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where " +
                "(julianday(" + dueDateLiteral + ") - julianday(p.lmp) > 238) AND (julianday(" + dueDateLiteral + ") - julianday(p.lmp) <= 280) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '4') " +
                "and p.dob is null and p.village_code in (" + motherQueryVillageCondition + ") and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(p.lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) " +
                "GROUP BY p._id, a.mobile_id";
        // The fourth window runs from more than 238 to at most 280 days. The four windows do not
        // overlap, so a registration can appear in at most one ANC count, and a gap over 280 days
        // appears in none.
        Cursor cursorAnc4 = mydb.executeQuery(queryAnc4);


        // Only the row counts are needed, so each cursor is closed as soon as its count has been
        // written.
        anc_1_count.setText("" + cursorAnc1.getCount());
        anc_2_count.setText("" + cursorAnc2.getCount());
        anc_3_count.setText("" + cursorAnc3.getCount());
        anc_4_count.setText("" + cursorAnc4.getCount());
        cursorAnc1.close();
        cursorAnc2.close();
        cursorAnc3.close();
        cursorAnc4.close();

        // The clause starts empty, and each enabled birth-dose code adds a "column is null" test,
        // joined with OR after the first.
        String birthDoseWhereClause = "";
        if (immuCodeList.contains(1)) {//BCG
            birthDoseWhereClause = " bcg0 is null";
        }

        if (immuCodeList.contains(2)) {//OPV
            if (TextUtils.isEmpty(birthDoseWhereClause)) {
                birthDoseWhereClause += " opv0 is null";
            } else {
                birthDoseWhereClause += " OR opv0 is null";
            }
        }

        if (immuCodeList.contains(36)) {//Vitamin K
            if (TextUtils.isEmpty(birthDoseWhereClause)) {
                birthDoseWhereClause += " vitk is null";
            } else {
                birthDoseWhereClause += " OR vitk is null";
            }
        }

        if (immuCodeList.contains(12)) {//Hepatitis B
            if (TextUtils.isEmpty(birthDoseWhereClause)) {
                birthDoseWhereClause += " hepb0 is null";
            } else {
                birthDoseWhereClause += " OR hepb0 is null";
            }
        }

        // With no birth-dose code enabled the clause becomes "0", which SQLite treats as false, so
        // the count is 0. With codes 1 and 2 enabled it becomes "( bcg0 is null OR opv0 is null)",
        // and a child missing either dose counts once. Every child query also requires dob and
        // csex, a dob under 1828 days before today and a cstate of '', NULL, 0 or 'false', and
        // groups on infant_no and _id to give one row per pair.
        String queryBirthDose = "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and (" + (TextUtils.isEmpty(birthDoseWhereClause) ? "0" : birthDoseWhereClause) + ") and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";

        PrintLogClass.printLogD("birth_dose", queryBirthDose);
        Cursor cursorBirthDose = mydb.executeQuery(queryBirthDose);
        birthDoseCount = cursorBirthDose.getCount();
        birth_dose_count.setText("" + birthDoseCount);
        cursorBirthDose.close();


        // Each builder follows the same pattern: the first enabled code replaces the empty
        // builder, and later codes append with " OR ", so the result is always a chain of
        // alternatives.
        StringBuilder sixWeekCondition = new StringBuilder();
        if (immuCodeList.contains(3)) {//OPV
            // A six-week branch matches a child with more than 42 days between dob and the session
            // due date whose dose column is still empty.
            sixWeekCondition = new StringBuilder(" (opv1 is null and julianday(" + dueDateLiteral + ") - julianday(dob) > 42)");
        }

        if (immuCodeList.contains(16)) {//Pentavalent-1
            if (TextUtils.isEmpty(sixWeekCondition)) {
                sixWeekCondition.append(" (pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 42)");
            } else {
                sixWeekCondition.append(" OR (pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 42)");
            }
        }
        if (immuCodeList.contains(35)) {//Rota1
            if (TextUtils.isEmpty(sixWeekCondition)) {
                sixWeekCondition.append(" (rota1 is null and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 42)");
            } else {
                sixWeekCondition.append(" OR (rota1 is null and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 42)");
            }
        }
        if (immuCodeList.contains(39)) {
            TextUtils.isEmpty(sixWeekCondition);
        }

        // the six weeks count uses the shared work plan filter
        String query6Weeks = "SELECT * FROM preg_reg WHERE (" + FilterQuery.workPlan6Weeks + ") and village_code in (" + motherQueryVillageCondition + ") GROUP BY infant_no, _id ";

        PrintLogClass.printLogD("six weeks dose", query6Weeks);
        Cursor cursor6Weeks = mydb.executeQuery(query6Weeks);
        sixWeeksDoseCount += cursor6Weeks.getCount();
        weeks_6_dose_count.setText("" + sixWeeksDoseCount);
        cursor6Weeks.close();

        // Each ten-week branch needs the previous dose recorded and more than 28 days between that
        // dose and the due date. If opv1 was given 30 days before the due date and opv2 is empty,
        // the child matches; at exactly 28 days the child does not.
        StringBuilder tenWeeksCondition = new StringBuilder();
        if (immuCodeList.contains(4)) {//OPV
            tenWeeksCondition = new StringBuilder(" (opv2 is NULL and opv1 is not null and julianday(" + dueDateLiteral + ") - julianday(opv1) > 28)");
        }
        if (immuCodeList.contains(8)) {//DPT
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                // The DPT and hepatitis B branches require pentavelent1 to be empty, while the
                // pentavalent branch requires dpt1 to be empty. A child is therefore checked
                // against one series or the other, depending on which first dose is on record.
                tenWeeksCondition.append(" (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(dpt1) > 28)");
            } else {
                tenWeeksCondition.append(" OR (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(dpt1) > 28)");
            }
        }

        if (immuCodeList.contains(14)) {//Hepatitis B
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                tenWeeksCondition.append(" (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(hepb1) > 28)");
            } else {
                tenWeeksCondition.append(" OR (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(hepb1) > 28)");
            }
        }

        if (immuCodeList.contains(17)) {//Pentavalent-2
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                tenWeeksCondition.append(" (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday(").append(dueDateLiteral).append(") - julianday(pentavelent1) > 28)");
            } else {
                tenWeeksCondition.append(" OR (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday(").append(dueDateLiteral).append(") - julianday(pentavelent1) > 28)");
            }
        }

        if (immuCodeList.contains(37)) {//Rota2
            if (TextUtils.isEmpty(tenWeeksCondition)) {
                tenWeeksCondition.append(" (rota2 is NULL and rota1 is not null and julianday(").append(dueDateLiteral).append(") - julianday(rota1) > 28)");
            } else {
                tenWeeksCondition.append(" OR (rota2 is NULL and rota1 is not null and julianday(").append(dueDateLiteral).append(") - julianday(rota1) > 28)");
            }
        }

        // Uses the same child filter, "0" fallback and grouping as the birth-dose query, so a
        // child matching several branches still counts once.
        String queryTenWeeks = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + (TextUtils.isEmpty(tenWeeksCondition) ? "0" : tenWeeksCondition.toString()) + ") and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";

        PrintLogClass.printLogD("ten weeks dose", queryTenWeeks);
        Cursor cursorTenWeeks = mydb.executeQuery(queryTenWeeks);
        tenWeeksDoseCount += cursorTenWeeks.getCount();
        weeks_10_dose_count.setText("" + tenWeeksDoseCount);
        cursorTenWeeks.close();


        // The fourteen-week branches repeat the ten-week pattern one dose later: each needs the
        // second dose recorded and more than 28 days since it.
        StringBuilder fourteenWeeksCondition = new StringBuilder();
        if (immuCodeList.contains(5)) { //OPV
            fourteenWeeksCondition = new StringBuilder(" (opv3 is NULL and opv2 is not null and julianday(" + dueDateLiteral + ") - julianday(opv2) > 28)");
        }

        if (immuCodeList.contains(9)) { //DPT
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition.append(" (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(dpt2) > 28)");
            } else {
                fourteenWeeksCondition.append(" OR (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(dpt2) > 28)");
            }
        }

        if (immuCodeList.contains(15)) { //Hepatitis B
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition.append(" (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(hepb2) > 28)");
            } else {
                fourteenWeeksCondition.append(" OR (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday(").append(dueDateLiteral).append(") - julianday(hepb2) > 28)");
            }
        }

        if (immuCodeList.contains(18)) { //Pentavalent-3
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                // The third pentavalent dose keys on pentavalent2 and excludes children with dpt1
                // recorded, matching the split used in the ten-week query.
                fourteenWeeksCondition.append(" (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday(").append(dueDateLiteral).append(") - julianday(pentavalent2) > 28)");
            } else {
                fourteenWeeksCondition.append(" OR (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday(").append(dueDateLiteral).append(") - julianday(pentavalent2) > 28)");
            }
        }

        if (immuCodeList.contains(38)) { //Rota3
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                fourteenWeeksCondition.append(" (rota3 is NULL and rota2 is not null and julianday(").append(dueDateLiteral).append(") - julianday(rota2) > 28)");
            } else {
                fourteenWeeksCondition.append(" OR (rota3 is NULL and rota2 is not null and julianday(").append(dueDateLiteral).append(") - julianday(rota2) > 28)");
            }
        }

        if (immuCodeList.contains(40)) { //IPV-2
            if (TextUtils.isEmpty(fourteenWeeksCondition)) {
                // The IPV branch looks back to ipv1 with the same 28-day gap.
                fourteenWeeksCondition.append(" (ipv2 is NULL and ipv1 is not null and julianday(").append(dueDateLiteral).append(") - julianday(ipv1) > 28)");
            } else {
                fourteenWeeksCondition.append(" OR (ipv2 is NULL and ipv1 is not null and julianday(").append(dueDateLiteral).append(") - julianday(ipv1) > 28)");
            }
        }

        String queryFourteenWeeks = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + (TextUtils.isEmpty(fourteenWeeksCondition) ? "0" : fourteenWeeksCondition.toString()) + ") and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";
        PrintLogClass.printLogD("fourteen weeks dose", queryFourteenWeeks);
        Cursor cursorFourteenWeeks = mydb.executeQuery(queryFourteenWeeks);
        fourteenWeeksDoseCount += cursorFourteenWeeks.getCount();
        weeks_14_dose_count.setText("" + fourteenWeeksDoseCount);
        cursorFourteenWeeks.close();

        StringBuilder nineMonthsCondition = new StringBuilder();
        if (immuCodeList.contains(19)) { //Measles
            // Nine-month branches need more than 274 days between dob and the due date, each with
            // its own dose column still empty.
            nineMonthsCondition = new StringBuilder(" (khasra is null and julianday(" + dueDateLiteral + ")-julianday(dob) > 274 )");
        }

        if (immuCodeList.contains(23)) { //Vitamin A
            if (TextUtils.isEmpty(nineMonthsCondition)) {
                nineMonthsCondition.append(" (vitamina is null and julianday(").append(dueDateLiteral).append(")-julianday(dob) > 274 )");
            } else {
                nineMonthsCondition.append(" OR (vitamina is null and julianday(").append(dueDateLiteral).append(")-julianday(dob) > 274 )");
            }
        }

        if (immuCodeList.contains(21)) {
            if (TextUtils.isEmpty(nineMonthsCondition)) {
                nineMonthsCondition.append(" (tt10 is null and julianday(").append(dueDateLiteral).append(")-julianday(dob) > 274 )");
            } else {
                nineMonthsCondition.append(" OR (tt10 is null and julianday(").append(dueDateLiteral).append(")-julianday(dob) > 274 )");
            }
        }

        // Naming khasra, vitamina and tt10 before * only adds columns to the result; only the row
        // count is read.
        String queryNineMonths = "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (" + (TextUtils.isEmpty(nineMonthsCondition) ? "0" : nineMonthsCondition.toString()) + ") and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";

        PrintLogClass.printLogD("nine month dose", queryNineMonths);
        Cursor nineMonthsCursor = mydb.executeQuery(queryNineMonths);
        nineMonthsDoseCount += nineMonthsCursor.getCount();
        month_9_dose_count.setText("" + nineMonthsDoseCount);
        nineMonthsCursor.close();

        StringBuilder sixteenMonthsCondition = new StringBuilder();
        // Either code 33 or code 44 enables the MR branch, which needs both mr and khasra to be
        // empty. Every sixteen-month branch needs more than 487 days between dob and the due date.
        if (immuCodeList.contains(33) || immuCodeList.contains(44)) { //MR - 1
            sixteenMonthsCondition = new StringBuilder(" (mr is NULL and khasra is NULL and julianday(" + dueDateLiteral + ") - julianday(dob) > 487)");
        }

        if (immuCodeList.contains(6)) {
            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                sixteenMonthsCondition.append(" (pbooster1 is NULL and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 487)");
            } else {
                sixteenMonthsCondition.append(" OR (pbooster1 is NULL and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 487)");
            }
        }

        if (immuCodeList.contains(10)) {
            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                sixteenMonthsCondition.append(" (dbooster1 is NULL and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 487)");
            } else {
                sixteenMonthsCondition.append(" OR (dbooster1 is NULL and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 487)");
            }
        }

        if (immuCodeList.contains(20)) { //MR - 2
            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                sixteenMonthsCondition.append(" (khasra2 is NULL and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 487)");
            } else {
                sixteenMonthsCondition.append(" OR (khasra2 is NULL and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 487)");
            }
        }

        if (immuCodeList.contains(22)) {
            if (TextUtils.isEmpty(sixteenMonthsCondition)) {
                // This branch also needs tt10 recorded, so a child without tt10 is not counted for
                // tt16.
                sixteenMonthsCondition.append(" (tt16 is NULL and tt10 is not null and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 487)");
            } else {
                sixteenMonthsCondition.append(" OR (tt16 is NULL and tt10 is not null and julianday(").append(dueDateLiteral).append(") - julianday(dob) > 487)");
            }
        }

        String querySixteenMonths = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + (TextUtils.isEmpty(sixteenMonthsCondition) ? "0" : sixteenMonthsCondition.toString()) + ") and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";

        PrintLogClass.printLogD("sixteen month dose", querySixteenMonths);
        Cursor sixteenMonthsCursor = mydb.executeQuery(querySixteenMonths);
        sixteenMonthsDoseCount += sixteenMonthsCursor.getCount();
        month_16_dose_count.setText("" + sixteenMonthsDoseCount);
        sixteenMonthsCursor.close();

        StringBuilder vitADoseCondition = new StringBuilder();
        // Vitamin A dose 2 needs more than 274 days since dose 1, and doses 3 to 9 each need more
        // than 182 days since the dose before. For example, vitamina2 recorded 200 days before the
        // due date with vitamina3 empty matches.
        if (immuCodeList.contains(24)) { //Vitamin A- 2
            vitADoseCondition = new StringBuilder(" (vitamina2 is null and vitamina is not null and julianday(" + dueDateLiteral + ") - julianday(vitamina) > 274)");
        }

        if (immuCodeList.contains(25)) { //Vitamin A- 3
            if (TextUtils.isEmpty(vitADoseCondition)) {
                vitADoseCondition.append(" (vitamina3 is null and vitamina2 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina2) > 182)");
            } else {
                vitADoseCondition.append(" OR (vitamina3 is null and vitamina2 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina2) > 182)");
            }
        }

        if (immuCodeList.contains(26)) { //Vitamin A- 4
            if (TextUtils.isEmpty(vitADoseCondition)) {
                vitADoseCondition.append(" (vitamina4 is null and vitamina3 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina3) > 182)");
            } else {
                vitADoseCondition.append(" OR (vitamina4 is null and vitamina3 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina3) > 182)");
            }
        }


        if (immuCodeList.contains(27)) { //Vitamin A- 5
            if (TextUtils.isEmpty(vitADoseCondition)) {
                vitADoseCondition.append(" (vitamina5 is null and vitamina4 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina4) > 182)");
            } else {
                vitADoseCondition.append(" OR (vitamina5 is null and vitamina4 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina4) > 182)");
            }
        }


        if (immuCodeList.contains(28)) { //Vitamin A- 6
            if (TextUtils.isEmpty(vitADoseCondition)) {
                vitADoseCondition.append(" (vitamina6 is null and vitamina5 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina5) > 182)");
            } else {
                vitADoseCondition.append(" OR (vitamina6 is null and vitamina5 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina5) > 182)");
            }
        }


        if (immuCodeList.contains(29)) { //Vitamin A- 7
            if (TextUtils.isEmpty(vitADoseCondition)) {
                vitADoseCondition.append(" (vitamina7 is null and vitamina6 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina6) > 182)");
            } else {
                vitADoseCondition.append(" OR (vitamina7 is null and vitamina6 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina6) > 182)");
            }
        }


        if (immuCodeList.contains(30)) { //Vitamin A- 8
            if (TextUtils.isEmpty(vitADoseCondition)) {
                vitADoseCondition.append(" (vitamina8 is null and vitamina7 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina7) > 182)");
            } else {
                vitADoseCondition.append(" OR (vitamina8 is null and vitamina7 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina7) > 182)");
            }
        }


        if (immuCodeList.contains(31)) { //Vitamin A- 9
            if (TextUtils.isEmpty(vitADoseCondition)) {
                vitADoseCondition.append(" (vitamina9 is null and vitamina8 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina8) > 182)");
            } else {
                vitADoseCondition.append(" OR (vitamina9 is null and vitamina8 is not null and julianday(").append(dueDateLiteral).append(") - julianday(vitamina8) > 182)");
            }
        }

        // A child matches when any enabled branch holds and is counted once per infant_no and _id
        // pair.
        String queryVitaminADose = "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (" + (TextUtils.isEmpty(vitADoseCondition) ? "0" : vitADoseCondition.toString()) + ") and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id ";

        PrintLogClass.printLogD("vitamin A dose", queryVitaminADose);
        Cursor vitADoseCursor = mydb.executeQuery(queryVitaminADose);
        vitADoseCount += vitADoseCursor.getCount();
        vitamin_a_dose_count.setText("" + vitADoseCount);
        vitADoseCursor.close();

        cardViewAnc1 = findViewById(R.id.cardViewAnc1);
        cardViewAnc2 = findViewById(R.id.cardViewAnc2);
        cardViewAnc3 = findViewById(R.id.cardViewAnc3);
        cardViewAnc4 = findViewById(R.id.cardViewAnc4);
        cardViewChild1 = findViewById(R.id.cardViewChild1);
        cardViewChild2 = findViewById(R.id.cardViewChild2);
        cardViewChild3 = findViewById(R.id.cardViewChild3);
        cardViewChild4 = findViewById(R.id.cardViewChild4);
        cardViewChild5 = findViewById(R.id.cardViewChild5);
        cardViewChild6 = findViewById(R.id.cardViewChild6);
        cardViewChild7 = findViewById(R.id.cardViewChild7);


        // All eleven cards share this activity as listener; onClick tells them apart by view id.
        cardViewAnc1.setOnClickListener(this);
        cardViewAnc2.setOnClickListener(this);
        cardViewAnc3.setOnClickListener(this);
        cardViewAnc4.setOnClickListener(this);

        cardViewChild1.setOnClickListener(this);
        cardViewChild2.setOnClickListener(this);
        cardViewChild3.setOnClickListener(this);
        cardViewChild4.setOnClickListener(this);
        cardViewChild5.setOnClickListener(this);
        cardViewChild6.setOnClickListener(this);
        cardViewChild7.setOnClickListener(this);

        btnTabPW = findViewById(R.id.btnTabPW);
        btnTabChild = findViewById(R.id.btnTabChild);

        btnTabPW.setOnClickListener(this);
        btnTabChild.setOnClickListener(this);

        lv_start_session_pw = findViewById(R.id.lv_start_session_pw);
        lv_start_session_child = findViewById(R.id.lv_start_session_child);

        // Triggers the btnTabPW case so the screen opens with the pregnant-women list shown and
        // the tab colours set, without waiting for a tap.
        btnTabPW.callOnClick();
    }


    /**
     * Walks the master cursor from its first row for getCount rows, collecting ImmuCode.
     * ImmuOrder, Flag and ImmuName are read only for the log line. A null or empty cursor gives an
     * empty list, which makes every dose condition fall back to "0".
     */
    private ArrayList<Integer> getAllImmunisations() {
        Cursor cursor = mydb.getAllImmuMasterData();
        ArrayList<Integer> arrImmuCodeList = new ArrayList<>();
        arrImmuCodeList.clear();
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                int immuCodeInt = cursor.getInt(cursor.getColumnIndex("ImmuCode"));
                int immuOrderInt = cursor.getInt(cursor.getColumnIndex("ImmuOrder"));
                int flag = cursor.getInt(cursor.getColumnIndex("Flag"));
                String immu_name = cursor.getString(cursor.getColumnIndex("ImmuName"));

                PrintLogClass.printLogD("Immu", immuCodeInt + " - " + immu_name + " - " + immuOrderInt + " - " + flag);
                //let's add the element
                arrImmuCodeList.add(immuCodeInt);

                cursor.moveToNext();
            }

        }
        if (null != cursor)
            cursor.close();

        return arrImmuCodeList;
    }

    @Override
    public void onClick(View v) {
        // Each case writes the values the next screen needs before starting it, so they are
        // already in place when that screen opens.
        switch (v.getId()) {

            case R.id.cardViewAnc1:
            case R.id.cardViewAnc2:
            case R.id.cardViewAnc3:
            case R.id.cardViewAnc4:

                // The ANC cards map to the section keys anc1 to anc4. Each branch also stores the
                // village condition and due date that were used for the counts shown on this
                // screen.
                if (v.getId() == R.id.cardViewAnc1) {
                    MyConstant.vhndAncDueSection = "anc1";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callAncView();
                } else if (v.getId() == R.id.cardViewAnc2) {
                    MyConstant.vhndAncDueSection = "anc2";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callAncView();
                } else if (v.getId() == R.id.cardViewAnc3) {
                    MyConstant.vhndAncDueSection = "anc3";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callAncView();
                } else if (v.getId() == R.id.cardViewAnc4) {
                    MyConstant.vhndAncDueSection = "anc4";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callAncView();
                }

                break;

            case R.id.cardViewChild1:
            case R.id.cardViewChild2:
            case R.id.cardViewChild3:
            case R.id.cardViewChild4:
            case R.id.cardViewChild5:
            case R.id.cardViewChild6:
            case R.id.cardViewChild7:

                // The child cards map, in order, to the keys birth, 6weeks, 10weeks, 14weeks,
                // 9months, 16months and vitamin, each paired with the same village condition and
                // due date.
                if (v.getId() == R.id.cardViewChild1) {
                    MyConstant.vhndImmunizationDueSection = "birth";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callChildTrackingView();
                } else if (v.getId() == R.id.cardViewChild2) {
                    MyConstant.vhndImmunizationDueSection = "6weeks";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callChildTrackingView();
                } else if (v.getId() == R.id.cardViewChild3) {
                    MyConstant.vhndImmunizationDueSection = "10weeks";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callChildTrackingView();
                } else if (v.getId() == R.id.cardViewChild4) {
                    MyConstant.vhndImmunizationDueSection = "14weeks";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callChildTrackingView();
                } else if (v.getId() == R.id.cardViewChild5) {
                    MyConstant.vhndImmunizationDueSection = "9months";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callChildTrackingView();
                } else if (v.getId() == R.id.cardViewChild6) {
                    MyConstant.vhndImmunizationDueSection = "16months";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callChildTrackingView();
                } else if (v.getId() == R.id.cardViewChild7) {
                    MyConstant.vhndImmunizationDueSection = "vitamin";
                    MyConstant.motherQueryVillageCondition = motherQueryVillageCondition;
                    MyConstant.nextSessionDueDate = nextSessionDueDate;
                    callChildTrackingView();
                }

                break;

            // The selected tab takes the pressed background with primary text and the other tab
            // the reverse; exactly one of the two lists is VISIBLE and the other GONE.
            case R.id.btnTabPW:
                btnTabPW.setBackgroundColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));
                btnTabPW.setTextColor(getResources().getColor(R.color.colorPrimary));

                btnTabChild.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnTabChild.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                lv_start_session_pw.setVisibility(View.VISIBLE);
                lv_start_session_child.setVisibility(View.GONE);
                break;

            case R.id.btnTabChild:
                btnTabChild.setBackgroundColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));
                btnTabChild.setTextColor(getResources().getColor(R.color.colorPrimary));

                btnTabPW.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnTabPW.setTextColor(getResources().getColor(R.color.group_button_dialog_pressed_holo_light));

                lv_start_session_pw.setVisibility(View.GONE);
                lv_start_session_child.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens Imnci_List with the stored location extras and isFromVHND set to true, so the list
     * screen can tell it was reached from this summary.
     */
    private void callChildTrackingView() {
        Intent l_intent = new Intent(getApplicationContext(), Imnci_List.class);
        l_intent.putExtra("asha_id", asha_id);
        l_intent.putExtra("village", village1);
        l_intent.putExtra("chc", chc1);
        l_intent.putExtra("subcenter", subcenter1);
        l_intent.putExtra("block", block1);
        l_intent.putExtra("distt", distt1);
        l_intent.putExtra("anm_id", anm_id);
        l_intent.putExtra("language", language);
        l_intent.putExtra("state_code", state_code);
        l_intent.putExtra("district_code", district_code);
        l_intent.putExtra("healthblock_code", healthblock_code);
        l_intent.putExtra("healthfacility_code", healthfacility_code);
        l_intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        l_intent.putExtra("village_code", village_code);
        l_intent.putExtra("taluka_code", taluka_code);
        l_intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        l_intent.putExtra("language", language);
        l_intent.putExtra("isFromVHND", true);
        startActivity(l_intent);
    }

    /**
     * Opens Anc_List with the same location extras and isFromVHND flag as the child list.
     */
    private void callAncView() {
        Intent l_intent = new Intent(getApplicationContext(), Anc_List.class);
        l_intent.putExtra("asha_id", asha_id);
        l_intent.putExtra("village", village1);
        l_intent.putExtra("chc", chc1);
        l_intent.putExtra("subcenter", subcenter1);
        l_intent.putExtra("block", block1);
        l_intent.putExtra("distt", distt1);
        l_intent.putExtra("anm_id", anm_id);
        l_intent.putExtra("state_code", state_code);
        l_intent.putExtra("district_code", district_code);
        l_intent.putExtra("healthblock_code", healthblock_code);
        l_intent.putExtra("healthfacility_code", healthfacility_code);
        l_intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        l_intent.putExtra("village_code", village_code);
        l_intent.putExtra("taluka_code", taluka_code);
        l_intent.putExtra("HealthFacility_Type", HealthFacility_Type);
        l_intent.putExtra("language", language);
        l_intent.putExtra("isFromVHND", true);
        startActivity(l_intent);
    }

    /**
     * Returns the village_code of the first row matching the name, or an empty string when nothing
     * matches; the cursor is closed in both cases.
     */
    private String getVillageCode(String villageName) {
        String villageCode = "";
        Cursor cur = mydb.getVillageCode(villageName);
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            villageCode = cur.getString(cur.getColumnIndex("village_code"));
        }
        cur.close();
        return villageCode;
    }

    @Override
    public void onResume() {
        // Re-checks connectivity each time the screen returns to the foreground, since the
        // connection can change while it is paused.
        super.onResume();
        // Check Internet
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Asks the parent not to intercept the rest of this gesture, so a scrolling child keeps
        // the touch. Returning false lets the view's own touch handling run as well.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /// Back Method
    public void Pback(View v) {
        // Closes only this screen and returns to whatever started it.
        finish();
    }

    public void Phome(View v) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing Home instance, delivering the intent
        // through onNewIntent, and removes every activity above it, including this one. The
        // finish_all extra is passed along for Home to read.
        final Intent l_intent = new Intent(getApplicationContext(), Home.class);
        l_intent.putExtra("finish_all", true);
        l_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(l_intent);
    }


    /**
     * Fresh Calendar taken on each capture so the token time is current.
     */
    Calendar m_calender;
    /**
     * Database adapter used by every query; onCreate assigns it from the activity and
     * captureScreen reassigns it from the application context.
     */
    private DBAdapter mydb;

    /**
     * Takes a View so it can act as a click handler. Runs in order: time stamp, stored subid,
     * online check, capture, store, mail and token. When offline it only shows an alert, and
     * nothing is captured, stored or recorded.
     */
    public void captureScreen(View v) {
        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        // Produces the time as six digits, for example 093015 for 09:30:15, which later forms the
        // tail of Token_ID.
        formattedDate = df.format(m_calender.getTime());
        mydb = DBAdapter.getInstance(getApplicationContext());
        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        _anmId = preferences.getString("subid", "");

        if (AppUtils.isOnline(getApplicationContext())) {

            //Create Screenshot
            View root = getWindow().getDecorView().getRootView();
            // Drawing cache is switched on only for the copy. createBitmap copies it, so turning
            // the cache off afterwards does not affect screenshot.
            root.setDrawingCacheEnabled(true);
            screenshot = Bitmap.createBitmap(root.getDrawingCache());
            root.setDrawingCacheEnabled(false);


            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            screenshot.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            stream.toByteArray();

            if (screenshot != null) {

                //generate a filename;
                String date = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());

                //get the screenshot directory
                File pictureFileDir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                String picName = date + ".jpg";

                //create the screenshot
                file = ScreenshotUtils.store(screenshot, picName, pictureFileDir);
                // filePath keeps the stored file's path as text for later use.
                filePath = file.toString();
                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }


            Cursor villageDetails = mydb.getVillageDetails1();
            // Every row overwrites the previous values, so the mail uses the last row's Name and
            // State_Code.
            while (villageDetails.moveToNext()) {
                _name = villageDetails.getString(villageDetails.getColumnIndex("Name"));
                _stateCode = villageDetails.getString(villageDetails.getColumnIndex("State_Code"));
            }
            villageDetails.close();

            // Concatenates without a separator: subid A12 with time 093015 gives A12093015.
            Token_ID = _anmId + formattedDate;
            String to = "helpdesk@example.com";//Here we can give multiple email as list with the help of string.split() function


            // Splits the recipient text on commas with any surrounding whitespace; Arrays.asList
            // then prints as a bracketed list, and that list is used only for the log line.
            String List_Token = String.valueOf(Arrays.asList(to.split("\\s*,\\s*")));
            PrintLogClass.printLogI("SendMailActivity", "To List: " + List_Token);
            // The subject joins the sender name with Token_ID, and the body ends with the name,
            // subid and state code, so a reply can be matched to this token.
            String subject = "Feedback from " + _name + " " + "Ticket No.: " + Token_ID;
            String message = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;


            // The token is saved after the mail intent has been started, whichever path
            // shareScreenshot took.
            shareScreenshot(to, subject, message, file);

            mydb.InsertTicket(Token_ID);
        } else {
            // The alert is shown with the application context rather than the activity.
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }
    }


    /**
     * Shows a simple dialog titled with the app name. The OK listener is empty because AlertDialog
     * dismisses itself when its button is tapped.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();
    }


    /**
     * Wraps the file in a FileProvider content URI under the authority formed from the package
     * name plus ".provider", then asks the system to show it as an image. getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths.
     */
    private void openScreenshot(String imagePath) {
        File imageFile = new File(imagePath);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }


    /**
     * Attaches the file to a mail addressed to "to", trying one fixed compose activity first and
     * falling back to a generic send.
     */
    private void shareScreenshot(String to, String subject, String message, File file) {
        Context appContext = getApplicationContext();
        // The content URI lets the receiving app read the file through the provider instead of
        // through a raw file path.
        Uri uri = FileProvider.getUriForFile(appContext, "org.pelrevik.eanmapp.provider", file);

        try {
            // Try the Gmail composer first
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");
            // setClassName makes this an explicit intent for one mail app's compose screen. If
            // that app is missing, startActivity throws ActivityNotFoundException, which sends
            // control to the fallback below.
            intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                intent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The ClipData together with FLAG_GRANT_READ_URI_PERMISSION gives the receiving
                // app temporary read access to the attached URI.
                intent.setClipData(ClipData.newRawUri("", uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
        } catch (Exception ex) {

            // Fall back to any app that can send
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                intent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // When no app can handle the send, resolveActivity returns null and nothing is
            // started.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }


    /************ TODO: AttachmentT code start *********************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picture-selection result; other request codes fall through the switch
        // unhandled.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SELECT_PHOTO:
                // A cancelled pick returns a result other than RESULT_OK and leaves the screen
                // unchanged.
                if (resultCode == RESULT_OK) {
                    try {
                        final Uri imageUri = data.getData();
                        // The MediaStore DATA column holds the file-system path of the chosen
                        // image, so querying the returned URI for it turns the URI into a path.
                        final String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();

                        BitmapFactory.decodeFile(picturePath);
                        // Hides the add-attachment row, shows the second attachment row and writes
                        // the chosen path into it.
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(picturePath);

                        Toast.makeText(this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        // Any failure, for example null result data or a null cursor, is printed.
                        // A failure before the visibility changes leaves the attachment rows as
                        // they were.
                        e.printStackTrace();
                    }
                }
        }
    }
    /************ TODO: AttachmentT code end *********************/


}
