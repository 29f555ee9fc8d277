/*
 * Robolectric tests that drive the app's pregnancy screens end to end: ANC visits, registration,
 * delivery, PNC, high-risk lists, local and server search, direct registration and the Bluetooth
 * scale. Each test seeds the local SQLite database through DBAdapter. It then builds a screen with
 * the intent its caller would send, presses its views, and checks rows in the app tables and in
 * the pend_web_nic upload queue. setUp seeds an area hierarchy, a village and an ASHA, and every
 * helper's codes are chosen to match it. Work the screens post is only run when the main looper is
 * idled, so each UI step is followed by idle() before anything is asserted. Tests that reach the
 * server poll with await, because the screens' AsyncTasks finish on other threads.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornenex.bluetoothauotpair.BluetoolUtil;
import com.dornenex.bluetoothauotpair.BluetoothChatService;
import com.dornenex.bluetoothauotpair.ScaneBluetoothService;
import com.dornenex.bluetoothauotpair.TimeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.control.NumberPickerDelivery;
import org.pelrevik.control.NumberPickerWeight;
import org.pelrevik.workplan.WorkPlanStartSession;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import stubs.server.RchSoapService;
import stubs.server.StubServers;

/** The pregnancy jobs, each started with its screen's intent. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyTest {

    /**
     * Assigned in setUp before every test; helpers and assertions read and write the app database
     * through it.
     */
    private DBAdapter db;

    /**
     * Runs before each test and seeds the rows that the intents from fromHome and the pregnancy
     * helpers point at.
     */
    @Before
    public void setUp() {
        // Takes the adapter from the Robolectric application, the same context the screens under
        // test are built with.
        db = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
        // The ANM's hierarchy, as the login stores it (the stand-in server's area), and one ASHA.
        db.getDB().execSQL("INSERT INTO asha_dets_nic (State_Code, District_Code, HealthBlock_Code, HealthFacilityCode,"
                + " HealthSubFacility_Code, Village_Code, Taluka_Code, HealthFacility_Type, Name) VALUES"
                + " ('11', '601', '3101', '11001', '21001', '100001', '6001', '3', 'Sita Devi')");
        // Village code 100001 and sub-centre 21001 equal the hierarchy row and the codes in
        // fromHome, so screens filtering by village or sub-centre find this village.
        db.getDB().execSQL("INSERT INTO village_dets (village_code, village_name, sub_center_code, sub_center_name,"
                + " Facility_Name, HealthFacilty_Code) VALUES ('100001', 'Amarpur', '21001', 'Demo Sub Centre', 'Demo PHC', '11001')");
        // ASHA code 7 lives in the seeded village; pregnancy(), insertANC and ServerECreg all pass
        // "7", and the spinner helpers look this row up by name.
        db.getDB().execSQL("INSERT INTO asha (asha_code, asha_name, village_code, sub_center_code) VALUES ('7', 'Geeta', '100001', '21001')");
        // The value 5001 equals anm_id in fromHome and the ANM field each helper stores; commit
        // writes synchronously, so a screen built right after reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "5001").commit();
    }

    /** The extras Home gives the list screens. */
    private static Intent fromHome(Class<?> screen) {
        // Every code repeats a setUp row (area hierarchy, village 100001, sub-centre 21001), so
        // list queries filtered on these extras return the seeded people.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("anm_id", "5001").putExtra("arep_id", "0")
                .putExtra("state_code", "11").putExtra("district_code", "601").putExtra("healthblock_code", "3101")
                .putExtra("healthfacility_code", "11001").putExtra("healthsubfacility_code", "21001")
                .putExtra("village_code", "100001").putExtra("taluka_code", "6001").putExtra("HealthFacility_Type", "3")
                .putExtra("subcenter", "Demo Sub Centre").putExtra("language", "en")
                .putExtra("isFromVHND", false).putExtra("isFromWorkPlan", false).putExtra("rep_ind", 1);
    }

    /**
     * Today minus the given days; a negative count gives a future date, e.g. before(-3) is three
     * days ahead.
     */
    private static Calendar before(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return c;
    }

    /**
     * Formats as yyyy-MM-dd, the form the tests store and compare in SQL, e.g. daysAgo(0) is
     * today's date in that pattern.
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(before(days).getTime());
    }

    /** A registered pregnancy with its RCH id, LMP days ago. */
    private void pregnancy(String id, int lmpDaysAgo) {
        // The date daysAgo(lmpDaysAgo - 280) lies 280 days after the LMP; with lmpDaysAgo 100 it
        // is daysAgo(-180), 180 days ahead. Registration is 20 days back, and every pregnancy made
        // here carries RCH id 111000000001.
        db.insertPreg("7", id, "Sita", "24", "5001001", "Ram", "27", "9876543210", "L", daysAgo(lmpDaysAgo), "0", "150",
                "50", daysAgo(lmpDaysAgo - 280), daysAgo(20), "", "5001", "11", "601", "3101", "11001", "21001", "100001",
                "6001", "12", "Y", "111000000001", "1", "3", "2024-25", daysAgo(20), "", "W", "4");
    }

    /**
     * Binds args to the query's ? placeholders and reads column 0 of the first row. A COUNT(*)
     * query always returns exactly one row, so moveToFirst succeeds; the cursor is closed before
     * returning.
     */
    private int count(String sql, String... args) {
        Cursor c = db.getDB().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /**
     * Runs every main-looper task that is due now without moving the clock; delayed tasks need
     * idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a list screen with Home's extras, taps its first row and gives the intent of the screen that opens. */
    private static Intent firstRowOf(Class<? extends android.app.ListActivity> screen) {
        // setup() takes the screen through create, start and resume, and idle() then runs the
        // loading work it posted. Only then does the list hold rows.
        android.app.ListActivity list = Robolectric.buildActivity(screen, fromHome(screen)).setup().get();
        idle();
        // Position 0 is tapped; each test seeds just one matching person, so the first row is that
        // person.
        shadowOf(list.getListView()).performItemClick(0);
        // Consumes the recorded start intent; it is null if the tap opened nothing.
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Expects the last dialog shown to be a DatePickerDialog opened by the preceding performClick;
     * otherwise the cast fails.
     */
    private static void pickDate(Calendar date) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same base DatePickerDialog.updateDate takes, so no
        // offset is needed.
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button fires the screen's date listener, and idle() lets any work
        // it posts run.
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Anc_List -> Anc_visit: the visit is stored, counted on the pregnancy, queued, and feeds the high-risk lists. */
    @Test
    public void ancVisitIsStoredAndQueued() {
        // LMP 100 days back; a visit dated today must be stored as anc_period 2 while still queued
        // as ANC_No 1.
        pregnancy("50010011", 100);
        // Anc_visit gets the intent that tapping the first row of Anc_List produced, so it opens
        // on this pregnancy.
        Anc_visit visit = Robolectric.buildActivity(Anc_visit.class, firstRowOf(Anc_List.class)).setup().get();
        // Tapping the date field opens the picker that pickDate drives.
        visit.findViewById(R.id.date_anc).performClick();
        pickDate(Calendar.getInstance());
        ((EditText) visit.findViewById(R.id.anc_weight)).setText("52");
        ((EditText) visit.findViewById(R.id.anc_sys)).setText("150");
        ((EditText) visit.findViewById(R.id.anc_dia)).setText("95");
        ((EditText) visit.findViewById(R.id.anc_hb)).setText("10.5");
        // All fields must be filled before save, because the assertions below look for the entered
        // systolic value in both the table and the queued XML.
        visit.findViewById(R.id.anc_save).performClick();

        // Exactly one visit row, with period 2 and the entered systolic reading.
        assertEquals(1, count("SELECT COUNT(*) FROM anc WHERE mobile_id = '50010011' AND anc_period = '2' AND sys = '150'"));
        // Saving also updates the pregnancy row: its ANC count becomes 1 and a first-visit date is
        // set.
        assertEquals(1, count("SELECT COUNT(*) FROM preg_reg WHERE _id = '50010011' AND anc_checkup = 1 AND anc1_date IS NOT NULL"));
        // The queue row is keyed by the RCH id that pregnancy() stored, and its XML carries the
        // visit number before the systolic reading.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlMother_ANC_new' AND rch_id = '111000000001'"
                + " AND msg1 LIKE '%<ANC_No>1</ANC_No>%<BP_Systolic>150</BP_Systolic>%'"));
        // Empty filters pass every pregnancy, so the count shows that the 150/95 reading placed
        // this one on the high-BP list.
        assertEquals(1, db.getHighBPList_New("", "", "", "").getCount());
    }

    /** Anc_visit lists an earlier visit whose high risk, Hb and IFA were never filled in. */
    @Test
    public void ancVisitListsAVisitWithoutHbOrIfa() {
        // The earlier visit sets only mobile_id, period and date, so its high-risk, Hb and IFA
        // columns stay NULL.
        pregnancy("50010011", 100);
        db.getDB().execSQL("INSERT INTO anc (mobile_id, anc_period, anc_date) VALUES ('50010011', '1', ?)", new Object[]{daysAgo(40)});
        Anc_visit visit = Robolectric.buildActivity(Anc_visit.class, firstRowOf(Anc_List.class)).setup().get();
        // Lets the visit list fill from the rows queried at start.
        idle();
        ListView visits = visit.findViewById(R.id.lv_anc_visits);
        // One laid-out child means the row with NULL columns was rendered, not skipped.
        assertEquals(1, visits.getChildCount());
    }

    /** A couple found pregnant (EC tracking), registered a month ago, not yet registered as a pregnancy. */
    private void pregnantCouple(String ecId) {
        // Stores an eligible couple under the given EC id, registered 30 days back, in the seeded
        // area and with ASHA 7, so Preg_List and the local searches find it.
        db.ServerECreg("11", "601", "R", "3101", "6001", "3", "11001", "21001", "100001", "", "2024-25", "2024", "", "Sita",
                "Ram", "W", "9876543210", "24", "19", "27", "22", "Main road", "1", "1", "0", "0", "0", "0", "", "", "", "",
                "", "Y", "", "5001", "7", "", "1", "", daysAgo(30), ecId, "1", "0", "1", "");
    }

    /**
     * Matches by prefix on each item's text, so a label with a suffix after the name still
     * matches; pick() needs the exact label.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).startsWith(item)) {
                // setSelection followed by idle() lets the spinner's selection listener run before
                // the caller continues.
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // Fails the test at once rather than leaving the previous choice selected.
        throw new AssertionError(item + " not in spinner");
    }

    /** Preg_List -> Preg_reg for a pregnant couple, with the ASHA and today's registration date picked. */
    private Preg_reg pregRegOfAPregnantCouple() {
        // The saved registration is later found as preg_reg _id 50010011, the id the screen
        // derives for this couple.
        pregnantCouple("5001001");
        Preg_reg reg = Robolectric.buildActivity(Preg_reg.class, firstRowOf(Preg_List.class)).setup().get();
        idle();

        // The ASHA is chosen before the date, the order the form is filled in by hand.
        select((Spinner) reg.findViewById(R.id.asha), "Geeta");
        reg.findViewById(R.id.date_reg).performClick();
        pickDate(Calendar.getInstance());
        return reg;
    }

    /** Preg_List -> Preg_reg: both pages filled, the weight read by the scale; Continue saves and opens Anc_visit. */
    @Test
    public void pregnancyRegistrationWithMedicalHistoryIsStoredAndQueued() {
        Preg_reg reg = pregRegOfAPregnantCouple();
        ((RadioButton) reg.findViewById(R.id.sagey)).performClick();
        reg.findViewById(R.id.buttonPreg_dob).performClick();
        // 24 × 366 = 8784 days back, a little over 24 years, so the age computed from this birth
        // date is 24.
        pickDate(before(24 * 366));
        ((RadioButton) reg.findViewById(R.id.jsyy)).setChecked(true);
        // Moves to the second page, where the LMP, delivery plan and weight fields live.
        reg.findViewById(R.id.next1).performClick();

        // Continue without the LMP is refused in plain words.
        reg.findViewById(R.id.cont).performClick();
        // The exact text is checked, so a changed message string breaks this test.
        assertEquals("Please enter the LMP date", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Advances the looper clock so the next Continue tap is accepted, not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Continue takes one tap a second

        reg.findViewById(R.id.date_last_lmp).performClick();
        // An LMP 100 days back, checked later against preg_reg.lmp.
        pickDate(before(100));
        // The Home choice is expected to be stored as code 22 in pw_registration and in the queued
        // medical XML.
        select((Spinner) reg.findViewById(R.id.delivery_planned), "Home");
        ((EditText) reg.findViewById(R.id.et_dplannedOther)).setText("Own house");
        // The scale: Weight answers the scale button with the reading.
        ((NumberPickerWeight) reg.findViewById(R.id.weight_reg)).setValue(0);
        // Setting the picker to 0 first means a stored weight of 52.5 can only have come from the
        // scale's result; the button starts Weight for a result.
        reg.findViewById(R.id.scale).performClick();
        // Consumes the started-for-result record, whose intent is then checked and answered.
        Intent toScale = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(Weight.class.getName(), toScale.getComponent().getClassName());
        // Delivers RESULT_OK with a "weight" extra to the screen, as Weight does when its send
        // button is pressed.
        shadowOf(reg).receiveResult(toScale, Activity.RESULT_OK, new Intent().putExtra("weight", "52.5"));
        // Continue now passes the LMP check, saves, and moves on.
        reg.findViewById(R.id.cont).performClick();

        // The weight from the scale result and the picked LMP both reach the pregnancy row.
        assertEquals(1, count("SELECT COUNT(*) FROM preg_reg WHERE _id = '50010011' AND weight = '52.5' AND lmp = ?",
                daysAgo(100)));
        // The medical-history page is stored in its own table, with Home as facility code 22.
        assertEquals(1, count("SELECT COUNT(*) FROM pw_registration WHERE mobile_id = '50010011' AND expected_facility = '22'"));
        // Registration and medical history are queued as two separate uploads.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = '50010011' AND url = 'SetXmlMother_registration_new'"));
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = '50010011' AND url = 'SetXmlMother_medical_new'"
                + " AND msg1 LIKE '%<Expected_delivery_place>22</Expected_delivery_place>%'"));
        // After saving, the screen goes on to record the first ANC visit.
        assertEquals(Anc_visit.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    }

    /** Delivery_List -> Delivery: twins at home; the mother's row takes the first child, a second row the twin. */
    @Test
    public void deliveryOfTwinsIsStoredAndQueued() {
        // An LMP 270 days back, so the pregnancy is near its end when Delivery_List is opened.
        pregnancy("50010011", 270);
        Delivery delivery = Robolectric.buildActivity(Delivery.class, firstRowOf(Delivery_List.class)).setup().get();
        idle();

        select((Spinner) delivery.findViewById(R.id.asha), "Geeta");
        delivery.findViewById(R.id.date_dob).performClick();
        // A delivery date two days back.
        pickDate(before(2));
        select((Spinner) delivery.findViewById(R.id.dplace), "Home");
        ((EditText) delivery.findViewById(R.id.dlocation)).setText("Own house");
        select((Spinner) delivery.findViewById(R.id.delivery_man), "ANM");
        select((Spinner) delivery.findViewById(R.id.dtype), "Normal");
        // Toggles the complication control once.
        delivery.findViewById(R.id.compn).performClick();
        ((NumberPickerDelivery) delivery.findViewById(R.id.total_birth)).setValue(2);
        ((NumberPickerDelivery) delivery.findViewById(R.id.live_birth)).setValue(2);
        // Two total and two live births make the screen store a second child row.
        delivery.findViewById(R.id.save).performClick();

        // One delivery record for the mother, holding both live births.
        assertEquals(1, count("SELECT COUNT(*) FROM delivery WHERE mobile_id = '50010011' AND live_birth = '2'"));
        // Two preg_reg rows share _id 50010011; infant_no 1 and 2 tell them apart, and both get
        // the birth date.
        assertEquals(2, count("SELECT COUNT(*) FROM preg_reg WHERE _id = '50010011' AND dob IS NOT NULL AND infant_no IN (1, 2)"));
        // One delivery upload is queued for the pair, not one per child.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = '50010011' AND url = 'SetXmlMother_delivery'"));
    }

    /** Delivery: a long press on plus that the scrolling form takes over (a cancel, not a release) stops stepping. */
    @Test
    public void cancelledLongPressStopsTheBirthCount() {
        pregnancy("50010011", 270);
        Delivery delivery = Robolectric.buildActivity(Delivery.class, firstRowOf(Delivery_List.class)).setup().get();
        idle();
        // The live-birth counter, whose value is read back at the end.
        NumberPickerDelivery live = delivery.findViewById(R.id.live_birth);
        // The third child of the picker is taken as its plus button.
        View plus = live.getChildAt(2);
        // Both events share this down time, so the cancel belongs to the same gesture.
        long down = SystemClock.uptimeMillis();
        // Touch at (5, 5), inside the button, with no meta state.
        plus.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holds the press for the long-press timeout, so repeated stepping starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        // ACTION_CANCEL is what a scrolling parent sends when it takes over a gesture; no
        // ACTION_UP follows.
        plus.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // A further second on the clock; any stepping still running would raise the value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Delta 0 makes the comparison exact.
        assertEquals(1, live.getValue(), 0);
    }

    /** PncVisit_List -> PncVisit for a mother delivered the given days ago, with the ASHA picked. */
    private PncVisit pncVisitOfADeliveryDaysAgo(int days) {
        // LMP 280 days back, so the delivery recorded next falls at term.
        pregnancy("50010011", 280);
        // Records a delivery dated the given number of days back on the pregnancy; PncVisit_List
        // lists her only after this.
        db.updatePnc1("7", "50010011", daysAgo(days), "0", "22", "1", daysAgo(days), "1", 0, "", "2024-25");
        PncVisit pnc = Robolectric.buildActivity(PncVisit.class, firstRowOf(PncVisit_List.class)).setup().get();
        idle();
        select((Spinner) pnc.findViewById(R.id.asha), "Geeta");
        return pnc;
    }

    /** PncVisit_List -> PncVisit: the mother's first PNC visit is stored, counted and queued. */
    @Test
    public void motherPncVisitIsStoredAndQueued() {
        PncVisit pnc = pncVisitOfADeliveryDaysAgo(3);
        // Chooses the spinner item whose label starts with "3".
        select((Spinner) pnc.findViewById(R.id.pnc), "3");
        pnc.findViewById(R.id.date_pnc).performClick();
        // A visit dated today, three days after the delivery.
        pickDate(Calendar.getInstance());
        pnc.findViewById(R.id.save).performClick();

        // One PNC row for the mother.
        assertEquals(1, count("SELECT COUNT(*) FROM mother_pnc WHERE mobile_id = '50010011'"));
        // The pregnancy row gets its PNC count set to 1 and a first PNC date.
        assertEquals(1, count("SELECT COUNT(*) FROM preg_reg WHERE _id = '50010011' AND pnc_checkup = 1 AND pnc1_date IS NOT NULL"));
        // The visit is queued for upload under the mother's id.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = '50010011' AND url = 'SetXmlMother_pnc'"));
    }

    /** HighRisk_menu counts the women whose latest ANC visit is high risk and opens HighRisk_list with them. */
    @Test
    public void highRiskListsShowTheLatestAncValues() {
        // Two pregnancies, each with an LMP 150 days back.
        pregnancy("50010011", 150);
        pregnancy("50010021", 150);
        // The two visits differ only in the readings after the weight field; the menu's counts
        // must then show one high-BP woman, one Hb case and no low-BP case.
        db.insertANC("7", "50010011", "111000000001", "100001", "5001", "", daysAgo(10), "2", "", "2", "", "", "", "",
                "55", "100", "160", "11", "", "", "", "", "", "", "", "", "30", "", "", "", "", "", "", "", "", "", "", "");
        db.insertANC("7", "50010021", "111000000002", "100001", "5001", "", daysAgo(10), "2", "", "2", "", "", "", "",
                "55", "80", "120", "6.5", "", "", "", "", "", "", "", "", "30", "", "", "", "", "", "", "", "", "", "", "");
        // Built with no intent; the menu computes its counts from the tables alone.
        HighRisk_menu menu = Robolectric.buildActivity(HighRisk_menu.class).setup().get();
        assertEquals("1", ((TextView) menu.findViewById(R.id.highBPCount)).getText().toString());
        assertEquals("1", ((TextView) menu.findViewById(R.id.hbcount)).getText().toString());
        assertEquals("0", ((TextView) menu.findViewById(R.id.lowBPCount)).getText().toString());

        // The high-BP button starts HighRisk_list, and that intent is replayed to build it.
        menu.findViewById(R.id.btnhighBP).performClick();
        HighRisk_list list = Robolectric.buildActivity(HighRisk_list.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        idle();
        ListView rows = list.findViewById(android.R.id.list);
        // Only the woman counted as high BP is listed.
        assertEquals(1, rows.getAdapter().getCount());
        // The adapter's item is its Cursor, moved to that row, so _id is read directly from it.
        Cursor row = (Cursor) rows.getAdapter().getItem(0);
        assertEquals("50010011", row.getString(row.getColumnIndex("_id")));
    }

    /** The work plan's high-BP tile, with a village picked, opens HighRisk_list with that village's women only. */
    @Test
    public void highRiskListFromTheWorkPlanKeepsItsVillage() {
        pregnancy("50010011", 150);
        pregnancy("50010021", 150);
        // Moves the second woman to village 100002, which no village_dets row names.
        db.getDB().execSQL("UPDATE preg_reg SET village_code = '100002' WHERE _id = '50010021'");
        // Both women get the same high-risk readings, so only the village can keep one of them off
        // the list.
        for (String id : new String[]{"50010011", "50010021"}) {
            db.insertANC("7", id, "111000000001", "100001", "5001", "", daysAgo(10), "2", "", "2", "", "", "", "",
                    "55", "100", "160", "11", "", "", "", "", "", "", "", "", "30", "", "", "", "", "", "", "", "", "", "", "");
        }
        // Built with an empty intent; the village comes from the spinner instead of extras.
        WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        idle();
        // Chooses the village seeded in setUp, code 100001.
        select((Spinner) plan.findViewById(R.id.spin_village), "Amarpur");
        // The tile's intent must carry the chosen village to HighRisk_list.
        plan.findViewById(R.id.linearLayout_HighBp).performClick();
        HighRisk_list list = Robolectric.buildActivity(HighRisk_list.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        idle();
        // Only the woman in the chosen village is listed.
        assertEquals(1, list.getListAdapter().getCount());
        Cursor row = (Cursor) list.getListAdapter().getItem(0);
        assertEquals("50010011", row.getString(row.getColumnIndex("_id")));
    }

    /** Runs the main looper until the condition holds (the screens' AsyncTasks call the stand-in server). */
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of idle plus a 50 ms sleep, roughly 10 seconds in all. The sleep gives
        // background threads time to post their results, and the condition is called again each
        // round, so it must have no side effects.
        for (int i = 0; i < 200 && !done.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.call());
    }

    /** Advance_search_pw's local search: the row found names the woman and her mobile, each after its caption. */
    @Test
    public void localSearchShowsTheCoupleFound() {
        // A couple with EC id 5001002 and matching names and mobile.
        pregnantCouple("5001002");
        Advance_search_pw search = Robolectric.buildActivity(Advance_search_pw.class, fromHome(Advance_search_pw.class)).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.wife_name)).setText("Sita");
        ((EditText) search.findViewById(R.id.husband_name)).setText("Ram");
        ((EditText) search.findViewById(R.id.mobile)).setText("9876543210");
        // The local search shows its results in a dialog.
        search.findViewById(R.id.ad_search_save).performClick();
        idle();

        // The latest dialog is the one the search just opened.
        ListView found = ShadowDialog.getLatestDialog().findViewById(R.id.pw_direct_list);
        // Inflates a fresh row for position 0, with no view to recycle.
        View row = found.getAdapter().getView(0, null, found);
        TextView name = row.findViewById(R.id.advanced_single_name);
        // The caption is the sibling placed just before the name in the same parent.
        ViewGroup line = (ViewGroup) name.getParent();
        assertEquals("Sita", name.getText().toString());
        // The caption must be the string resource for "name", which shows caption and value were
        // not swapped.
        assertEquals(search.getString(R.string.name), ((TextView) line.getChildAt(line.indexOfChild(name) - 1)).getText().toString());
        assertEquals("9876543210", ((TextView) row.findViewById(R.id.advanced_single_mobileno)).getText().toString());
    }

    /** A local search by names and mobile, no RCH id typed, on the given screen: the screen its one row's tap opens. */
    private static Intent tapTheOnlyLocalResult(Activity search) {
        ((EditText) search.findViewById(R.id.wife_name)).setText("Sita");
        ((EditText) search.findViewById(R.id.husband_name)).setText("Ram");
        ((EditText) search.findViewById(R.id.mobile)).setText("9876543210");
        // Typing only names and mobile leaves the RCH id field empty, the case these callers test.
        search.findViewById(R.id.ad_search_save).performClick();
        idle();
        // Taps the one result in the dialog's list.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pw_direct_list)).performItemClick(0);
        // The started intent is consumed, so each call sees only its own tap.
        return shadowOf(search).getNextStartedActivity();
    }

    /** Advance_search_pw's local search without an RCH id typed: the row tapped opens by its own RCH id. */
    @Test
    public void localSearchOpensTheRowTapped() {
        // The same couple the other local searches use.
        pregnantCouple("5001002");
        // The statement has no WHERE clause; it gives every ecs row, here just one, an RCH id.
        db.getDB().execSQL("UPDATE ecs SET rch_id = '111000000009'");
        Intent opened = tapTheOnlyLocalResult(Robolectric.buildActivity(Advance_search_pw.class, fromHome(Advance_search_pw.class)).setup().get());
        // Even with an RCH id set, the row opens the EC detail screen.
        assertEquals(SearchEcDetailedActivity.class.getName(), opened.getComponent().getClassName());
        // The "id" extra carries the couple's EC id 5001002, not the RCH id.
        assertEquals("5001002", opened.getStringExtra("id"));
    }

    /** Advance_search_Portal's local search without an RCH id typed: the row tapped opens by its own RCH id. */
    @Test
    public void portalLocalSearchOpensTheRowTapped() {
        // Same setup as the Advance_search_pw test, run on Advance_search_Portal.
        pregnantCouple("5001002");
        // Gives the only ecs row an RCH id.
        db.getDB().execSQL("UPDATE ecs SET rch_id = '111000000009'");
        // The shared helper runs the same name-and-mobile search on this screen.
        Intent opened = tapTheOnlyLocalResult(Robolectric.buildActivity(Advance_search_Portal.class, fromHome(Advance_search_Portal.class)).setup().get());
        assertEquals(SearchEcDetailedActivity.class.getName(), opened.getComponent().getClassName());
        // The row opens by the couple's EC id.
        assertEquals("5001002", opened.getStringExtra("id"));
    }

    /** Advance_search_Portal's local search: a couple not yet synced, with no RCH id, opens her own EC record. */
    @Test
    public void portalLocalSearchOpensAnUnsyncedCouple() {
        // The couple as stored locally before any sync.
        pregnantCouple("5001002");
        // With rch_id NULL, the row must still open by its EC id.
        db.getDB().execSQL("UPDATE ecs SET rch_id = NULL");
        Intent opened = tapTheOnlyLocalResult(Robolectric.buildActivity(Advance_search_Portal.class, fromHome(Advance_search_Portal.class)).setup().get());
        assertEquals(SearchEcDetailedActivity.class.getName(), opened.getComponent().getClassName());
        // The "id" extra is the EC id, as in the synced case.
        assertEquals("5001002", opened.getStringExtra("id"));
    }

    /** BeneficiaryWorkPlan's ANC-1 due list shows the woman's photo, kept as Download/<her _id>.jpg. */
    @Test
    public void workPlanDueListShowsTheWomansPhoto() throws Exception {
        // Pregnancy id 5001001 names the photo file below.
        pregnancy("5001001", 50);
        // The file sits in external storage's Downloads folder, named after the woman's id with
        // .jpg.
        File photo = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), "5001001.jpg");
        // Creates the Downloads folder, which may not exist in the test's file system.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 10×10 ARGB bitmap saved as JPEG at quality 90; the try block closes the stream
            // before the screen reads the file.
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Opened with rep_ind 12, arep_id as an int, and today as cdate, so the due list built
        // from these extras holds the pregnancy seeded above.
        BeneficiaryWorkPlan due = Robolectric.buildActivity(BeneficiaryWorkPlan.class, new Intent(RuntimeEnvironment.getApplication(),
                BeneficiaryWorkPlan.class).putExtra("rep_ind", 12).putExtra("arep_id", 1).putExtra("cdate", daysAgo(0))).setup().get();
        // Row 0 is inflated directly from the list adapter to reach its image view.
        ImageView image = due.getListAdapter().getView(0, null, due.getListView()).findViewById(R.id.list_image);
        // A drawable built from a resource id reports that id; -1 shows it was decoded from the
        // file.
        assertEquals(-1, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** The stand-in server holds Radha (wife of Mohan, 9123456780), and the app has the RCH login; her RCH id. */
    private static String radhaOnTheServer() {
        // Starts the servers empty and sets the login before seeding.
        loggedInToTheServer();
        // Seeds one direct-entry record whose codes match the setUp hierarchy, registered 40 days
        // back with an LMP 120 days back. The value returned is the RCH id assigned to it.
        String rch = RchSoapService.seed("SetXmlPWDirectData_Entry_New", "<PWXml><PWDirectData>"
                + "<State_Code>11</State_Code><District_Code>601</District_Code><HealthBlock_Code>3101</HealthBlock_Code>"
                + "<Taluka_Code>6001</Taluka_Code><HealthFacility_Code>11001</HealthFacility_Code>"
                + "<HealthSubFacility_Code>21001</HealthSubFacility_Code><Village_Code>100001</Village_Code>"
                + "<Registration_no>0</Registration_no><Case_no>1</Case_no><Name_wife>Radha</Name_wife><Name_PW>Radha</Name_PW>"
                + "<Name_husband>Mohan</Name_husband><Name_H>Mohan</Name_H><Mobile_no>9123456780</Mobile_no>"
                + "<Registration_Date>" + daysAgo(40) + "</Registration_Date><LMP_Date>" + daysAgo(120) + "</LMP_Date>"
                + "<ANM_ID>5001</ANM_ID><ASHA_ID>7</ASHA_ID></PWDirectData></PWXml>");
        return rch;
    }

    /** The stand-in server started empty, and the app has the RCH login. */
    private static void loggedInToTheServer() {
        // Brings the SOAP servers up for the screens to call.
        StubServers.start();
        // Drops records seeded by earlier tests, so each test starts with an empty server.
        RchSoapService.reset();
        // The cast requires the application class to be GlobalVariable, where the screens read
        // their web-service login.
        GlobalVariable app = (GlobalVariable) RuntimeEnvironment.getApplication();
        app.setWebserviceId("rchws");
        app.setWebservicePwd("rchws123");
    }

    /** Searches online and taps the only woman found; the screen the app opens for her. */
    private static Intent openTheOnlyServerResult(Advance_search_Portal search) throws Exception {
        // The online search runs in an AsyncTask, so its result dialog appears only after polling.
        search.findViewById(R.id.search_online).performClick();
        // Waits until the latest dialog has the result list and that list holds exactly one row.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.searchpw_direct_list) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.searchpw_direct_list)).getCount() == 1);
        // Tapping the row starts the download of the woman before any screen opens.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.searchpw_direct_list)).performItemClick(0);
        // peekNextStartedActivity leaves the intent in place, and getNextStartedActivity then
        // consumes it.
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        return shadowOf(search).getNextStartedActivity();
    }

    /** Searches online, finds no one, and goes on to register the woman directly. */
    private static DirectPWReg directRegistrationAfterAnEmptySearch(Advance_search_Portal search) throws Exception {
        // An empty server gives an empty result, and the dialog offers direct registration.
        search.findViewById(R.id.search_online).performClick();
        // Waits for the dialog that has the direct-registration button.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ad_searchitem_directpw) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_searchitem_directpw).performClick();
        // DirectPWReg is built with the intent the button started, so it gets the search's typed
        // values and area.
        return Robolectric.buildActivity(DirectPWReg.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    /** Advance_search_Portal -> GetAdvanceSearchMother; the woman found is downloaded and opened in SearchPWDetailActivity. */
    @Test
    public void serverSearchDownloadsAndOpensTheWoman() throws Exception {
        // The server holds one woman, and her RCH id is typed into the search.
        String rch = radhaOnTheServer();

        Advance_search_Portal search = Robolectric.buildActivity(Advance_search_Portal.class, fromHome(Advance_search_Portal.class)).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.mcts_id)).setText(rch);
        // Searching online by RCH id returns her alone.
        Intent opened = openTheOnlyServerResult(search);
        // The tapped woman opens in the pregnant-woman detail screen.
        assertEquals(SearchPWDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The download creates her couple record under the RCH id.
        assertEquals(1, count("SELECT COUNT(*) FROM ecs WHERE rch_id = ? AND name = 'Radha'", rch));
        // The pregnancy row stores the RCH id in mcts_id, and its _id is the id the detail screen
        // is opened with.
        assertEquals(1, count("SELECT COUNT(*) FROM preg_reg WHERE mcts_id = ? AND _id = ?", rch, opened.getStringExtra("id")));
        // Building the detail screen from that intent must not throw.
        SearchPWDetailActivity detail = Robolectric.buildActivity(SearchPWDetailActivity.class, opened).setup().get();
        assertNotNull(detail);
    }

    /** Advance_search_Portal searched by names and mobile, no RCH id typed: the row tapped is downloaded by its own RCH id. */
    @Test
    public void serverSearchByNamesOpensTheRowTapped() throws Exception {
        // Same server record; this time she is found by names and mobile.
        String rch = radhaOnTheServer();

        Advance_search_Portal search = Robolectric.buildActivity(Advance_search_Portal.class, fromHome(Advance_search_Portal.class)).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.wife_name)).setText("Radha");
        ((EditText) search.findViewById(R.id.husband_name)).setText("Mohan");
        ((EditText) search.findViewById(R.id.mobile)).setText("9123456780");
        // Without an RCH id typed, the row's own RCH id must be used for the download.
        Intent opened = openTheOnlyServerResult(search);
        assertEquals(SearchPWDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The downloaded pregnancy carries her RCH id and is opened by its _id.
        assertEquals(1, count("SELECT COUNT(*) FROM preg_reg WHERE mcts_id = ? AND _id = ?", rch, opened.getStringExtra("id")));
    }

    /** A woman the server does not know: from the empty search result straight to DirectPWReg, which queues her registration. */
    @Test
    public void womanNotOnTheServerIsRegisteredDirectly() throws Exception {
        // The server starts empty, so the search finds no one.
        loggedInToTheServer();
        Advance_search_Portal search = Robolectric.buildActivity(Advance_search_Portal.class, fromHome(Advance_search_Portal.class)).setup().get();
        idle();
        ((EditText) search.findViewById(R.id.wife_name)).setText("Kamla");
        ((EditText) search.findViewById(R.id.husband_name)).setText("Shyam");
        ((EditText) search.findViewById(R.id.mobile)).setText("9988776655");
        // DirectPWReg is opened from the empty result.
        DirectPWReg reg = directRegistrationAfterAnEmptySearch(search);
        ((EditText) reg.findViewById(R.id.name)).setText("Kamla");
        ((EditText) reg.findViewById(R.id.hname)).setText("Shyam");
        ((EditText) reg.findViewById(R.id.age)).setText("23");
        ((EditText) reg.findViewById(R.id.mobile)).setText("9988776655");
        reg.findViewById(R.id.date_last_lmp).performClick();
        // An LMP 90 days back, checked in the pregnancy row.
        pickDate(before(90));
        // Save stores the couple and the pregnancy and queues the direct entry.
        reg.findViewById(R.id.save).performClick();

        // The couple row is marked pregnant.
        assertEquals(1, count("SELECT COUNT(*) FROM ecs WHERE name = 'Kamla' AND pregnant = 'Y'"));
        // The subquery needs a single ecs row; the pregnancy must link to that couple through
        // ec_no.
        assertEquals(1, count("SELECT COUNT(*) FROM preg_reg WHERE name = 'Kamla' AND ec_no = (SELECT id FROM ecs) AND lmp = ?",
                daysAgo(90)));
        // The queued direct entry belongs to the new pregnancy row and names her in Name_PW.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlPWDirectData_Entry_New'"
                + " AND mobile_id = (SELECT _id FROM preg_reg) AND msg1 LIKE '%<Name_PW>Kamla</Name_PW>%'"));
    }

    /** Advance_search_Portal: after a village with an ASHA picked, a village without ASHAs registers the woman with no ASHA. */
    @Test
    public void villageWithoutAshaRegistersWithoutTheFormerAsha() throws Exception {
        // A second village under the same sub-centre, with no ASHA rows.
        db.getDB().execSQL("INSERT INTO village_dets (village_code, village_name, sub_center_code, sub_center_name,"
                + " Facility_Name, HealthFacilty_Code) VALUES ('100009', 'Bhimpur', '21001', 'Demo Sub Centre', 'Demo PHC', '11001')");
        loggedInToTheServer();
        Advance_search_Portal search = Robolectric.buildActivity(Advance_search_Portal.class, fromHome(Advance_search_Portal.class)).setup().get();
        idle();
        // The sub-centre is chosen first so the village list fills for it.
        pick(search, R.id.subcenter, "Demo Sub Centre");
        pick(search, R.id.village, "Amarpur");
        // The ASHA label joins the name with the code in brackets; pick() needs this exact text.
        pick(search, R.id.asha, "Geeta(7)");
        // Switching to the village with no ASHA must drop the ASHA chosen before.
        pick(search, R.id.village, "Bhimpur");
        ((EditText) search.findViewById(R.id.wife_name)).setText("Kamla");
        ((EditText) search.findViewById(R.id.husband_name)).setText("Shyam");
        ((EditText) search.findViewById(R.id.mobile)).setText("9988776655");
        // The typed names go on to direct registration after the empty search.
        DirectPWReg reg = directRegistrationAfterAnEmptySearch(search);
        ((EditText) reg.findViewById(R.id.name)).setText("Kamla");
        ((EditText) reg.findViewById(R.id.hname)).setText("Shyam");
        reg.findViewById(R.id.date_last_lmp).performClick();
        pickDate(before(90));
        // Saving queues the entry without an ASHA.
        reg.findViewById(R.id.save).performClick();

        // The queued XML carries an empty ASHA_ID element.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlPWDirectData_Entry_New'"
                + " AND msg1 LIKE '%<ASHA_ID></ASHA_ID>%'"));
    }

    /**
     * Chooses by the exact label's position in the spinner's ArrayAdapter and then idles, so its
     * listener runs.
     */
    private static void pick(Activity screen, int spinner, String item) {
        Spinner list = screen.findViewById(spinner);
        // The unchecked cast expects the spinner to be backed by an ArrayAdapter of strings.
        list.setSelection(((ArrayAdapter<String>) list.getAdapter()).getPosition(item));
        idle();
    }

    /**
     * Weight: the scan service finds the scale ("Electronic Scale"), the chat service connects to it,
     * the scale sends a frame and Weight shows the kilograms and returns them.
     */
    @Test
    public void scaleReadingReachesWeightAndIsReturned() throws Exception {
        // The application that receives the services, alarms and broadcasts below.
        Application app = RuntimeEnvironment.getApplication();
        // Grants the two Bluetooth permissions the scan and connection need.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        // The services find an enabled default adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Weight starts the listener service and sets the alarm when it is created.
        Weight weight = Robolectric.buildActivity(Weight.class).setup().get();
        // The system runs the services Weight asked for: the listener, then the scan the alarm starts.
        Robolectric.buildService(TimeService.class, shadowOf(app).getNextStartedService()).create();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The saved intent of the pending intent in the first scheduled alarm is the one that
        // starts the scan service.
        Intent scan = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        // Creates the scan service and delivers one start command, with flags 0 and start id 1.
        Robolectric.buildService(ScaneBluetoothService.class, scan).create().startCommand(0, 1);

        // A device with a fixed address for the scan to find.
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // The name the scan service checks for.
        shadowOf(scale).setName("Electronic Scale");
        // Announces the device as a discovery result, as the system does during a scan.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, scale));
        // The chat service is reached through a static field on BluetoolUtil; the test waits until
        // it reports connected.
        await(() -> BluetoolUtil.mChatService.getState() == BluetoothChatService.STATE_CONNECTED);

        // A frame of the scale: bytes 4 and 5 hold the weight in tenths of a kilogram (0x020D = 52.5 kg).
        BluetoothSocket link = scale.createRfcommSocketToServiceRecord(
                BluetoothChatService.SPP_UUID);
        // Eight bytes are fed into the socket's input, and the chat service reads them as one
        // frame.
        shadowOf(link).getInputStreamFeeder().write(new byte[]{(byte) 0xcf, 0, 0, 0, 0x02, 0x0d, 0, 0});
        // The field where Weight shows the reading.
        EditText shown = weight.findViewById(R.id.clientChatEditText);
        // Waits until the reading decoded from the frame is shown.
        await(() -> shown.getText().toString().equals("52.5"));

        // The send button sets Weight's result.
        weight.findViewById(R.id.clientSendMsgBtn).performClick();
        // The result carries the reading as the text "52.5".
        assertEquals("52.5", shadowOf(weight).getResultIntent().getStringExtra("weight"));
        // The result code is RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(weight).getResultCode());
    }

    /** An ANC visit dated before the LMP is refused: the date stays empty and nothing is stored or queued. */
    @Test
    public void ancVisitBeforeTheLmpIsRefused() {
        // The LMP is 100 days back.
        pregnancy("50010011", 100);
        // Opened straight from an intent holding only _id, not from the list.
        Anc_visit visit = Robolectric.buildActivity(Anc_visit.class,
                new Intent(RuntimeEnvironment.getApplication(), Anc_visit.class).putExtra("_id", "50010011")).setup().get();
        visit.findViewById(R.id.date_anc).performClick();
        // 120 days back is 20 days before the LMP.
        pickDate(before(120));
        // The refused date is never written into the date field.
        assertEquals("", ((EditText) visit.findViewById(R.id.anc_date)).getText().toString());
        // Saving with no date shows the screen's warning.
        visit.findViewById(R.id.anc_save).performClick();

        // The warning must be the lb_ancv_peavd string.
        assertEquals(visit.getString(R.string.lb_ancv_peavd),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Nothing is stored in the visit table.
        assertEquals(0, count("SELECT COUNT(*) FROM anc"));
        // Nothing is queued for upload.
        assertEquals(0, count("SELECT COUNT(*) FROM pend_web_nic"));
    }

    /** A searched woman's page shows an ANC visit's blood pressure as systolic/diastolic. */
    @Test
    public void searchedWomansPageShowsSystolicOverDiastolic() {
        pregnancy("50010011", 100);
        // The detail screen needs a registration row for the woman.
        db.getDB().execSQL("INSERT INTO pw_registration (mobile_id, name) VALUES ('50010011', 'Sita')");
        // A first-period visit with systolic 120 and diastolic 80.
        db.getDB().execSQL("INSERT INTO anc (mobile_id, anc_period, sys, dia) VALUES ('50010011', '1', '120', '80')");
        // Opened with "id" set to the pregnancy's _id.
        SearchPWDetailActivity page = Robolectric.buildActivity(SearchPWDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchPWDetailActivity.class).putExtra("id", "50010011")).setup().get();
        // The first-visit BP view in the care section shows systolic, a slash, then diastolic.
        assertEquals("120/80", ((TextView) page.findViewById(R.id.rch_pw_service_care_sec_iii).findViewById(R.id.tv_first_bp)).getText().toString());
    }

    /** Delivery opened again on her stored delivery of twins: no third child row, and the stored complication is sent again. */
    @Test
    public void editedDeliveryKeepsItsTwinsAndComplication() {
        // LMP 270 days back, as in the other delivery tests.
        pregnancy("50010011", 270);
        // The intent is taken from the list before any delivery rows exist, and then marked as an
        // edit of a delivery two days back.
        Intent edit = firstRowOf(Delivery_List.class).putExtra("comingfrom", "syncform").putExtra("dateofdelivery", daysAgo(2));
        // The stored delivery has complication C and two total and two live births.
        db.insertDelivery("7", "50010011", "111000000001", "100001", "5001", daysAgo(2), "", "22", "Own house", "6", "", "1",
                "C", "", "0", "0", "2", "2", "0", "", "", "false", "", "", "", "21001");
        // The mother's row gets the delivery.
        db.updatePnc1("7", "50010011", daysAgo(2), "0", "22", "1", daysAgo(2), "2", 0, "", "2024-25");
        // Adds the twin's row, so two rows share _id 50010011 before the edit.
        db.insertTwins("7", "50010011", "Sita", "Ram", "9876543210", daysAgo(2), "0", "22", "1", daysAgo(2), "2", 0,
                "111000000001", "", "", "5001001", "11", "601", "3101", "6001", "11001", "21001", "3", "5001", "100001", "1",
                "2024-25", "", "4");
        // Delivery opens on the stored twins.
        Delivery delivery = Robolectric.buildActivity(Delivery.class, edit).setup().get();
        idle();

        // The ASHA must still be chosen before save.
        select((Spinner) delivery.findViewById(R.id.asha), "Geeta");
        // Saving the edit must not add a third child row.
        delivery.findViewById(R.id.save).performClick();

        // Still two rows under the mother's _id.
        assertEquals(2, count("SELECT COUNT(*) FROM preg_reg WHERE _id = '50010011'"));
        // The resent delivery XML keeps the stored complication C.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlMother_delivery'"
                + " AND msg1 LIKE '%<Delivery_Complication>C</Delivery_Complication>%'"));
    }

    /** Delivery of a woman whose village has no ASHA: save asks for the ASHA instead of closing the app. */
    @Test
    public void deliveryInAVillageWithoutAshaAsksForTheAsha() {
        // A village with no ASHA rows.
        db.getDB().execSQL("INSERT INTO village_dets (village_code, village_name, sub_center_code, sub_center_name,"
                + " Facility_Name, HealthFacilty_Code) VALUES ('100009', 'Bhimpur', '21001', 'Demo Sub Centre', 'Demo PHC', '11001')");
        pregnancy("50010011", 270);
        // The statement has no WHERE clause; it moves every pregnancy, here just one, into the
        // village with no ASHA.
        db.getDB().execSQL("UPDATE preg_reg SET village_code = '100009'");
        Delivery delivery = Robolectric.buildActivity(Delivery.class, firstRowOf(Delivery_List.class)).setup().get();
        idle();

        // Saves with no ASHA available to choose.
        delivery.findViewById(R.id.save).performClick();
        // The screen asks for the ASHA with the lb_ancv_psa message.
        assertEquals(delivery.getString(R.string.lb_ancv_psa), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No delivery is stored.
        assertEquals(0, count("SELECT COUNT(*) FROM delivery"));
    }

    /** Preg_reg: a woman whose date of birth is not known is registered by her age. */
    @Test
    public void pregnancyIsRegisteredByAgeWithoutADateOfBirth() {
        // Shares the Preg_List setup with the ASHA and today's registration date chosen.
        Preg_reg reg = pregRegOfAPregnantCouple();
        ((RadioButton) reg.findViewById(R.id.sagen)).performClick();
        ((RadioButton) reg.findViewById(R.id.jsyy)).setChecked(true);
        // Moves on after answering no to the date-of-birth question.
        reg.findViewById(R.id.next1).performClick();

        // The age answer leads to a visible LinearLayout2 on the next step.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.LinearLayout2).getVisibility());
    }

    /** PncVisit: for a delivery of today, tomorrow is refused as the first period's visit date; nothing is saved. */
    @Test
    public void motherPncVisitRefusesTomorrowForADeliveryOfToday() {
        // A delivery dated today.
        PncVisit pnc = pncVisitOfADeliveryDaysAgo(0);
        ((Spinner) pnc.findViewById(R.id.pnc)).setSelection(1);
        idle();
        pnc.findViewById(R.id.date_pnc).performClick();
        Calendar tomorrow = Calendar.getInstance();
        // One day past today.
        tomorrow.add(Calendar.DATE, 1);
        pickDate(tomorrow);
        // Saving with the refused date stores nothing.
        pnc.findViewById(R.id.save).performClick();

        // No PNC row exists for the mother.
        assertEquals(0, count("SELECT COUNT(*) FROM mother_pnc WHERE mobile_id = '50010011'"));
    }
}
