/*
 * Drives the download, search and update screens against a seeded SOAP service and checks what
 * ends up in the app database. setUp stores the logged-in ANM's profile, one village and a
 * sub-centre id. It then seeds one woman with ANC, delivery, infant, PNC, health-id and
 * immunisation records, all under the same area codes. Each test clicks through the activities and
 * calls settle() to drain the main looper, where the screens' task results wait. It then reads the
 * tables back through value() and rows(), or checks the last dialog's text with assertAlert().
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.time.Duration;

import stubs.server.RchSoapService;
import stubs.server.StubServers;

/** A beneficiary known to the RCH stand-in comes back into a fresh app database. */
@RunWith(RobolectricTestRunner.class)
public class SearchDownloadTest {

    private Context app;
    /**
     * Same adapter the screens use; seeds the ANM and village rows and runs every check query.
     */
    private DBAdapter db;
    /**
     * Registration number returned by seed() for the woman; each upload() ties its record to it.
     */
    private String womanRch;
    /**
     * The child's registration number, generated by the service once the infant record is
     * uploaded.
     */
    private String childRch;

    @Before
    public void setUp() {
        StubServers.start();
        // the screens' tasks run their background part at once; their results wait on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RchSoapService.reset();
        app = RuntimeEnvironment.getApplication();
        db = DBAdapter.getInstance(app);
        // the ANM logged in: her hierarchy and villages, as LoginScreen stores them
        db.insertAnmDetails(new ANMProfile("11", "Demo State", "601", "Demo District", "3101", "Demo Block", "11001",
                "Demo PHC", "21001", "Demo Sub Centre", "100001", "Amarpur", "Sita Devi", "6001", "Demo Taluka",
                "9876543210", "", "", "", "R", "PHC", "rchws", "rchws123", ""));
        // Village, sub-centre and facility codes match the profile and area(), so every seeded
        // record falls inside the ANM's own area.
        db.insertVillageDetails(new VillageObject("100001", "Amarpur", "21001", "Demo Sub Centre", "Demo PHC", "11001"));
        // apply() updates the in-memory preferences at once, so activities built later in the test
        // already see this value.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "5001").apply();

        // Seeded with Registration_no 0; the id used from here on is the one seed() returns. Dates
        // are relative to today: registration 200 days back, LMP 300 days back.
        womanRch = RchSoapService.seed("SetXmlPWDirectData_Entry_New", record(area()
                + "<Registration_no>0</Registration_no><Mobile_ID>99011</Mobile_ID><Name_wife>Sunita</Name_wife>"
                + "<Name_PW>Sunita</Name_PW><Name_husband>Ramesh</Name_husband><Name_H>Ramesh</Name_H>"
                + "<Mobile_no>9000000001</Mobile_no><Wife_current_age>24</Wife_current_age><Pregnant>Y</Pregnant>"
                + "<Date_regis>" + daysAgo(200) + "T00:00:00</Date_regis><Birth_Date>2000-01-01T00:00:00</Birth_Date>"
                + "<LMP_Date>" + daysAgo(300) + "T00:00:00</LMP_Date><Blood_Group>3</Blood_Group>"));
        // The ANC visit, 250 days back, falls between the LMP (300) and the delivery (20).
        upload("SetXmlMother_ANC_new", "<ANC_No>1</ANC_No><ANC_Date>" + daysAgo(250) + "T00:00:00</ANC_Date><Weight>52</Weight>");
        upload("SetXmlMother_delivery", "<Delivery_date>" + daysAgo(20) + "T00:00:00</Delivery_date>"
                + "<Delivery_Outcomes>1</Delivery_Outcomes><LiveBirth>1</LiveBirth><StillBirth>0</StillBirth>");
        upload("SetXmlMother_infant_new", "<Infant_No>1</Infant_No><Infant_Name>Baby Sunita</Infant_Name>"
                + "<Gender_Infant>F</Gender_Infant><Weight>2.8</Weight>");
        upload("SetXmlMother_pnc", "<PNC_No>1</PNC_No><PNC_Type>1</PNC_Type><PNC_Date>" + daysAgo(19) + "T00:00:00</PNC_Date>");
        upload("SetXmlUHID_National", "<HealthIdNumber>91-1111-2222-3333</HealthIdNumber><HealthId>sunita@abdm</HealthId>");
        // Read only after the infant upload; the first record of kind 9 for the woman gives the
        // child's id, which the tracking record below needs.
        childRch = RchSoapService.records(9, womanRch).get(0).get("Registration_no");
        // Immunisation code 1, dated 19 days back, is the dose the tests later expect in the
        // child's bcg0 column.
        RchSoapService.seed("SetXmlChildren_tracking_new", record(area() + "<Registration_no>" + childRch
                + "</Registration_no><Immu_code>1</Immu_code><Immu_date>" + daysAgo(19) + "T00:00:00</Immu_date>"));
    }

    /** One woman downloaded by RCH id fills every table of her records. */
    @Test
    public void downloadByRchIdFillsEveryTable() {
        // Search then full update through the real screen, so every table is filled as the app
        // would fill it.
        download(womanRch);

        assertEquals("Sunita", value("SELECT name FROM ecs WHERE rch_id = ?", womanRch));
        // One pregnancy row must carry ANC date, LMP and birth date together and count a single
        // infant.
        assertEquals("1", value("SELECT infant_no FROM preg_reg WHERE mcts_id = ? AND anc1_date IS NOT NULL"
                + " AND lmp IS NOT NULL AND dob IS NOT NULL", womanRch));
        // The child lives in preg_reg too, found by crch_id instead of the mother's mcts_id.
        assertEquals("Baby Sunita", value("SELECT cname FROM preg_reg WHERE crch_id = ?", childRch));
        assertEquals(1, rows("pw_registration", "rch_id", womanRch));
        assertEquals(1, rows("anc", "rch_id", womanRch));
        assertEquals(1, rows("delivery", "rch_id", womanRch));
        assertEquals(1, rows("infant_details", "crch_id", childRch));
        assertEquals(1, rows("mother_pnc", "rch_id", womanRch));
        assertEquals(1, rows("child_tracking", "crch_id", childRch));
        // Immunisation code 1 appears as a filled bcg0 on the child's row.
        assertEquals("1", value("SELECT COUNT(*) FROM preg_reg WHERE crch_id = ? AND bcg0 IS NOT NULL", childRch));
        assertEquals("91-1111-2222-3333", value("SELECT HealthIdNumber FROM health_id WHERE rch_id = ?", womanRch));
    }

    /** Unknown RCH id: neither the area nor the state search finds it, and the screen says so. */
    @Test
    public void unknownRchIdIsReportedAsNotFound() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the clicks.
        DownloadNewBeneficiary screen = Robolectric.buildActivity(DownloadNewBeneficiary.class).setup().get();
        ((EditText) screen.findViewById(R.id.rch_reg_edit)).setText("111000000999");
        screen.findViewById(R.id.rch_reg_submit).performClick();

        settle();
        // The not-found message is the last alert, the result panel stays hidden and no couple row
        // is written.
        assertAlert(app.getString(R.string.lb_aspw_nbe));
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayout_bottom).getVisibility());
        assertEquals(0, rows("ecs", "rch_id", "111000000999"));
    }

    /** Not on the device, so the search goes to the server; once downloaded it opens its form. */
    @Test
    public void searchFindsTheWomanOnTheServerThenOpensHerForm() {
        // This search looks only at the device database first.
        SearchFunctionality search = Robolectric.buildActivity(SearchFunctionality.class).setup().get();
        ListView ecList = search.findViewById(R.id.searchedEcTrackingList);
        searchFor(search, womanRch);
        // The woman is not stored yet, so the local search finds nothing.
        assertEquals(0, ecList.getAdapter().getCount());

        // Advanced search starts DownloadNewBeneficiary; that Intent builds the next activity so
        // any extras reach it.
        search.findViewById(R.id.advance_search).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(DownloadNewBeneficiary.class.getName(), next.getComponent().getClassName());
        DownloadNewBeneficiary server = Robolectric.buildActivity(DownloadNewBeneficiary.class, next).setup().get();
        ((EditText) server.findViewById(R.id.rch_reg_edit)).setText(womanRch);
        server.findViewById(R.id.rch_reg_submit).performClick();
        settle();
        // Before the update only the found record is shown, with the update button offered.
        assertEquals("Sunita", ((TextView) server.findViewById(R.id.textView_name)).getText().toString());
        assertEquals(View.VISIBLE, server.findViewById(R.id.updateBeneficiary).getVisibility());
        // Stores her; the same search activity is reused, so the next search runs against the
        // now-filled database.
        runToEnd(server);

        // A name prefix now matches one row, whose click opens Ec_tracking with her id as the
        // rch_id extra.
        searchFor(search, "Suni");
        assertEquals(1, ecList.getAdapter().getCount());
        shadowOf(ecList).performItemClick(0);
        Intent form = shadowOf(search).getNextStartedActivity();
        assertEquals(Ec_tracking.class.getName(), form.getComponent().getClassName());
        assertEquals(womanRch, form.getStringExtra("rch_id"));
    }

    /** The village's changes since the last update come down, then one row is refreshed. */
    @Test
    public void updateBringsTheVillagesChangesAndRefreshesOneRow() {
        download(womanRch);
        // A second couple, registered a day back, is seeded after the first download, so only the
        // village update can bring it down.
        String secondRch = RchSoapService.seed("SetXmlEC", record(area() + "<Registration_no>0</Registration_no>"
                + "<Mobile_ID>99022</Mobile_ID><Name_wife>Kamla</Name_wife><Name_husband>Mohan</Name_husband>"
                + "<Pregnant>N</Pregnant><Date_regis>" + daysAgo(1) + "T00:00:00</Date_regis>"));
        // Last update time set three days back; the couple's registration one day back lies after
        // it.
        app.getSharedPreferences("ftdreport", Context.MODE_PRIVATE).edit()
                .putString("ftd_end_time", daysAgo(3) + "T10:00:00+0530").apply();

        UpdateBeneficiaryDataFromRch update = Robolectric.buildActivity(UpdateBeneficiaryDataFromRch.class).setup().get();
        ListView ecList = update.findViewById(R.id.ecList);
        settle();
        // Rows loaded after setup have no child views until a layout pass runs.
        layOut(ecList);
        update.findViewById(R.id.updateLast7DaysDataButton).performClick();
        settle();
        assertEquals("Kamla", value("SELECT name FROM ecs WHERE rch_id = ?", secondRch));

        // the server's copy of the woman changed: her row's update button brings it down
        upload("SetXmlEligibleCouple_tracking_new", "<Visit_No>1</Visit_No><VisitDate>" + daysAgo(1)
                + "T00:00:00</VisitDate><Method>3</Method><Pregnant>N</Pregnant>");
        settle();
        layOut(ecList);
        // Row 0 must be the woman's, checked before her update button is clicked.
        View row = ecList.getChildAt(0);
        assertEquals(womanRch, ((TextView) row.findViewById(R.id.rch_id)).getText().toString());
        row.findViewById(R.id.update).performClick();
        settle();
        // One tracking row shows the eligible-couple visit came down with that row's update.
        assertEquals(1, rows("ecs_tracking", "rch_id", womanRch));
    }

    /**
     * Search for the id, wait for the result, then run every download step; fails through runToEnd
     * if the success alert never shows.
     */
    private void download(String rch) {
        DownloadNewBeneficiary screen = Robolectric.buildActivity(DownloadNewBeneficiary.class).setup().get();
        ((EditText) screen.findViewById(R.id.rch_reg_edit)).setText(rch);
        screen.findViewById(R.id.rch_reg_submit).performClick();
        settle();
        runToEnd(screen);
    }

    /** Update on the download screen runs every download step; the last one says so. */
    private void runToEnd(DownloadNewBeneficiary screen) {
        screen.findViewById(R.id.updateBeneficiary).performClick();
        settle();
        assertAlert(app.getString(R.string.data_download_successfully));
    }

    private void searchFor(SearchFunctionality search, String text) {
        ((EditText) search.findViewById(R.id.rch_reg_edit)).setText(text);
        search.findViewById(R.id.rch_reg_submit).performClick();
        settle();
    }

    /**
     * Forces a fixed 480x800 measure and layout, so the ListView creates its visible rows and
     * getChildAt returns them.
     */
    private static void layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static void assertAlert(String message) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // A missing dialog compares as null, so the assertion fails showing the expected message
        // instead of throwing a NullPointerException.
        assertEquals(message, alert == null ? null : shadowOf(alert).getMessage().toString());
    }

    /** Runs everything posted to the main looper, delayed dialogs included. */
    private static void settle() {
        // idleFor moves the paused looper's clock 5 s ahead and runs what falls due. Repeating
        // until isIdle also runs work posted by that work, such as a dialog shown after a delayed
        // post.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    private void upload(String method, String fields) {
        // Every upload goes under the woman's id with Case_no 1 and the shared area codes.
        RchSoapService.seed(method, record(area() + "<Registration_no>" + womanRch + "</Registration_no><Case_no>1</Case_no>"
                + fields));
    }

    /**
     * The same codes as the profile and village stored in setUp.
     */
    private static String area() {
        return "<State_Code>11</State_Code><District_Code>601</District_Code><HealthBlock_Code>3101</HealthBlock_Code>"
                + "<Taluka_Code>6001</Taluka_Code><HealthFacility_Code>11001</HealthFacility_Code>"
                + "<HealthSubFacility_Code>21001</HealthSubFacility_Code><Village_Code>100001</Village_Code>";
    }

    /**
     * Wraps the fields as the single Records row of a NewDataSet, the shape every seed() call
     * receives.
     */
    private static String record(String fields) {
        return "<NewDataSet><Records>" + fields + "</Records></NewDataSet>";
    }

    /**
     * Local date as yyyy-MM-dd; adding a negative DAY_OF_YEAR rolls over month and year, so
     * daysAgo(20) early in January gives a December date.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /**
     * First column of the first row, or null when nothing matches; the cursor is closed even if
     * reading throws.
     */
    private String value(String sql, String arg) {
        Cursor c = db.getDB().rawQuery(sql, new String[]{arg});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    private int rows(String table, String column, String value) {
        // Table and column are pasted into the SQL, and only the value is bound. COUNT(*) always
        // returns one row, so parseInt gets a number.
        return Integer.parseInt(value("SELECT COUNT(*) FROM " + table + " WHERE " + column + " = ?", value));
    }

    /** A downloaded dose whose code has no column (32) changes none of the child's other doses. */
    @Test
    public void downloadedDoseWithoutAColumnLeavesTheOtherDoses() {
        // Added next to the code-1 dose already seeded, five days back.
        RchSoapService.seed("SetXmlChildren_tracking_new", record(area() + "<Registration_no>" + childRch
                + "</Registration_no><Immu_code>32</Immu_code><Immu_date>" + daysAgo(5) + "T00:00:00</Immu_date>"));

        download(womanRch);

        // bcg0 still holds the code-1 date from 19 days back.
        assertEquals(daysAgo(19), value("SELECT bcg0 FROM preg_reg WHERE crch_id = ?", childRch));
    }

    /** With no couple stored yet, the update still brings the village's new couple down. */
    @Test
    public void updateWithAnEmptyListBringsTheVillagesChanges() {
        // Seeded without any download first, so the update list starts empty.
        String rch = RchSoapService.seed("SetXmlEC", record(area() + "<Registration_no>0</Registration_no>"
                + "<Mobile_ID>99022</Mobile_ID><Name_wife>Kamla</Name_wife><Name_husband>Mohan</Name_husband>"
                + "<Pregnant>N</Pregnant><Date_regis>" + daysAgo(1) + "T00:00:00</Date_regis>"));
        app.getSharedPreferences("ftdreport", Context.MODE_PRIVATE).edit()
                .putString("ftd_end_time", daysAgo(3) + "T10:00:00+0530").apply();

        UpdateBeneficiaryDataFromRch update = Robolectric.buildActivity(UpdateBeneficiaryDataFromRch.class).setup().get();
        // No row is clicked here, so the list needs no layout pass.
        settle();
        update.findViewById(R.id.updateLast7DaysDataButton).performClick();
        settle();
        assertEquals("Kamla", value("SELECT name FROM ecs WHERE rch_id = ?", rch));
    }

    /** A row's update stores each dose in its own column; a dose code with no column changes none. */
    @Test
    public void rowUpdateLeavesTheDosesOfACodeWithoutAColumn() {
        download(womanRch);
        RchSoapService.seed("SetXmlChildren_tracking_new", record(area() + "<Registration_no>" + childRch
                + "</Registration_no><Immu_code>32</Immu_code><Immu_date>" + daysAgo(5) + "T00:00:00</Immu_date>"));

        UpdateBeneficiaryDataFromRch update = Robolectric.buildActivity(UpdateBeneficiaryDataFromRch.class).setup().get();
        ListView ecList = update.findViewById(R.id.ecList);
        settle();
        layOut(ecList);
        // The only row is the woman downloaded above.
        ecList.getChildAt(0).findViewById(R.id.update).performClick();
        settle();
        // The row update leaves bcg0 at the code-1 date.
        assertEquals(daysAgo(19), value("SELECT bcg0 FROM preg_reg WHERE crch_id = ?", childRch));
    }

    /** The woman found on the server is shown with the name of her own village, looked up by its code. */
    @Test
    public void searchedWomanIsShownWithHerVillagesName() {
        DownloadNewBeneficiary screen = Robolectric.buildActivity(DownloadNewBeneficiary.class).setup().get();
        ((EditText) screen.findViewById(R.id.rch_reg_edit)).setText(womanRch);
        screen.findViewById(R.id.rch_reg_submit).performClick();
        settle();
        // The name comes from the village stored in setUp, matched through the record's
        // Village_Code.
        assertEquals("Amarpur", ((TextView) screen.findViewById(R.id.textView_village)).getText().toString());
    }
}
