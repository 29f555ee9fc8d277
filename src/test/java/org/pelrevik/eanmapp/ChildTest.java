/*
 * Robolectric tests that drive the child-care screens by building each activity, tapping its views
 * and then reading the database. The screens covered are child-tracking doses, medical follow-up,
 * infant details at birth, child registration and edit, register serial numbers, infant PNC and
 * the work-plan PNC list. child() and masters() seed tables directly through the DBAdapter
 * obtained in setUp, and queue() reads back what a save placed in pend_web_nic. Each next screen
 * is built from the intent taken off the previous activity's shadow, with the main looper idled so
 * posted work runs before the next step.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.workplan.WorkPlanStartSession;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Runs on Robolectric's simulated Android at API level 35, so activities, dialogs, SQLite and
 * shared preferences work on the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChildTest {

    /**
     * The mother's preg_reg _id, 11 digits long; the tests expect the child's mobile id to be this
     * plus the infant number, e.g. MOTHER + "1".
     */
    private static final String MOTHER = "98765432101";
    /**
     * The child's RCH id, seeded as crch_id; the tests expect it back in the rch_id column of the
     * queued rows.
     */
    private static final String CHILD_RCH = "211000000001";
    private DBAdapter db;

    @Before
    public void setUp() {
        // Every helper and assertion goes through this instance, so rows seeded here are the ones
        // the screens read and write.
        db = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns today minus the given number of days as yyyy-MM-dd, the format the tests compare
     * against the stored and queued dates.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so daysAgo(45) is correct even when
        // that date falls in an earlier month.
        c.add(Calendar.DATE, -days);
        // Locale.US keeps the digits ASCII whatever the device locale, so the comparisons still
        // hold under the German and French locales used below.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A delivered mother's first infant; details entered and registered when crchId is given. */
    private void child(String dob, String sex, String crchId) {
        ContentValues v = new ContentValues();
        // One preg_reg row stands for both the mother and her infant number 1.
        v.put("_id", MOTHER);
        v.put("ec_no", "9876543210");
        v.put("case_no", 1);
        v.put("mcts_id", "111000000001");
        v.put("name", "Sita");
        v.put("hname", "Ram");
        v.put("mobile", "9876543210");
        // This is the child's birth date, and each test picks it to fit its screen: 3 days old for
        // third-day PNC, 300 days for medical follow-up, 100 days for the work-plan PNC list.
        v.put("dob", dob);
        v.put("infant_no", 1);
        // Passing null for sex and RCH id leaves the child with no details entered and not
        // registered, which is how the infant-list tests get their row.
        v.put("csex", sex);
        v.put("crch_id", crchId);
        // These codes match the ones masters() inserts, so the child falls in village 100001 of
        // sub-centre 21001 with ASHA 7001.
        v.put("state_code", "11");
        v.put("district_code", "601");
        v.put("healthblock_code", "3101");
        v.put("taluka_code", "6001");
        v.put("healthfacility_code", "11001");
        v.put("healthsubfacility_code", "21001");
        v.put("village_code", "100001");
        v.put("HealthFacility_Type", "1");
        v.put("asha_id", "7001");
        v.put("Deleted_From_Server", "0");
        // Writes straight to the SQLiteDatabase rather than through any of the app's save screens.
        db.getDB().insert("preg_reg", null, v);
    }

    private Cursor queue(String url) {
        // Each save under test queues a row whose url names the web service; callers use getCount
        // or moveToFirst to tell whether anything was queued at all.
        return db.rawQuery("SELECT * FROM pend_web_nic WHERE url = '" + url + "'");
    }

    /** Logged in, Home's child-tracking tile, then the child's row of the list. */
    private Imnci_visit trackingVisit() throws Exception {
        // The child is born 50 days ago and registered, so it can be the first row of the tracking
        // list tapped below.
        child(daysAgo(50), "M", CHILD_RCH);
        Home home = HomeTest.loggedInHome();
        home.findViewById(R.id.linearLayout_ChildTrackingDue).performClick();
        // Robolectric records the started intent instead of launching it, so the list is built
        // from that same intent to keep Home's extras.
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(Imnci_List.class.getName(), toList.getComponent().getClassName());
        Imnci_List list = Robolectric.buildActivity(Imnci_List.class, toList).setup().get();
        // Lets whatever the list posted to the main thread, such as loading its rows, finish
        // before the first row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list.getListView()).performItemClick(0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Imnci_visit.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views are ready to
        // be clicked.
        return Robolectric.buildActivity(Imnci_visit.class, next).setup().get();
    }

    /** The ANM's hierarchy, one village and its ASHA (7001), as the login and download store them. */
    private void masters() {
        // The ANM's hierarchy row; its codes are the same ones child() writes, so the seeded child
        // belongs to it.
        db.getDB().execSQL("INSERT INTO asha_dets_nic (State_Code, District_Code, HealthBlock_Code, HealthFacilityCode,"
                + " HealthSubFacility_Code, Village_Code, Taluka_Code, HealthFacility_Type, Name) VALUES"
                + " ('11', '601', '3101', '11001', '21001', '100001', '6001', '1', 'Sita Devi')");
        // Maps village 100001 to sub-centre 21001 named "Demo Sub Centre", the name firstRowOf
        // passes as the subcenter extra.
        db.getDB().execSQL("INSERT INTO village_dets (village_code, village_name, sub_center_code, sub_center_name,"
                + " Facility_Name, HealthFacilty_Code) VALUES ('100001', 'Amarpur', '21001', 'Demo Sub Centre', 'Demo PHC', '11001')");
        // The ASHA that the ASHA spinners offer as "Geeta"; one test deletes it to leave the
        // village without an ASHA.
        db.getDB().execSQL("INSERT INTO asha (asha_code, asha_name, village_code, sub_center_code) VALUES ('7001', 'Geeta', '100001', '21001')");
        // commit() writes synchronously, so the value is stored before any screen built afterwards
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "5001").commit();
    }

    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matches on a prefix of the item's text and takes the first hit, so "3" would also
            // match an earlier item such as "30".
            if (String.valueOf(spinner.getItemAtPosition(i)).startsWith(item)) {
                spinner.setSelection(i);
                // A selection change is delivered through the main looper, so idling lets the
                // screen's selection listener react before the caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test and names the missing item, rather than leaving the spinner on its
        // default.
        throw new AssertionError(item + " not in spinner");
    }

    /** Starts a list screen as Home does, taps its first row and starts the screen that opens. */
    private static <T extends android.app.Activity> T firstRowOf(Class<? extends android.app.ListActivity> list, Class<T> screen) {
        // Extras as Home sends them: English, the seeded sub-centre's name, and not opened from
        // the work plan.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), list).putExtra("language", "en")
                .putExtra("subcenter", "Demo Sub Centre").putExtra("isFromWorkPlan", false);
        android.app.ListActivity shown = Robolectric.buildActivity(list, fromHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(shown.getListView()).performItemClick(0);
        // Robolectric removes the intent it returns here, so each call sees only the next activity
        // started.
        Intent next = shadowOf(shown).getNextStartedActivity();
        // Checks the row opened the expected screen before building it, so a wrong destination
        // fails here and not inside the next screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Picks the date in the latest date picker. */
    private static void pickLatest(int daysAgo) {
        // Casts whatever dialog opened last, so the click just before must have opened a date
        // picker or this throws ClassCastException.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        // Calendar.MONTH and DatePickerDialog both count months from 0, so the value passes
        // straight across.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button is what delivers the date to the screen's date-set
        // listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the date in the picker that the date button opens. */
    private static void pick(Imnci_visit visit, int buttonId, int daysAgo) {
        visit.findViewById(buttonId).performClick();
        pickLatest(daysAgo);
    }

    // Child tracking: the doses of the visit are stored and queued, the birth dose apart.
    @Test
    public void trackingVisitStoresAndQueuesItsDoses() throws Exception {
        Imnci_visit visit = trackingVisit();
        // BCG is dated 45 days ago and OPV-1 yesterday, so the two doses can be told apart by date
        // in every assertion below.
        pick(visit, R.id.date_bcg, 45);
        pick(visit, R.id.date_poliyo1, 1);
        visit.findViewById(R.id.save).performClick();

        Cursor doses = db.rawQuery("SELECT immu_code FROM child_tracking WHERE mobile_id = '" + MOTHER + "' ORDER BY immu_code");
        // Both doses are stored as child_tracking rows even though only one of them goes into the
        // tracking message.
        assertEquals(2, doses.getCount());
        Cursor row = db.getImnciVisit(MOTHER, "1");
        assertTrue(row.moveToFirst());
        // The same visit is also kept as one row with a column per dose, opv1 and bcg0 among them.
        assertEquals(daysAgo(1), row.getString(row.getColumnIndex("opv1")));
        assertEquals(daysAgo(45), row.getString(row.getColumnIndex("bcg0")));

        Cursor tracking = queue("SetXmlChildren_tracking_new");
        assertTrue(tracking.moveToFirst());
        assertEquals(CHILD_RCH, tracking.getString(tracking.getColumnIndex("rch_id")));
        String xml = tracking.getString(tracking.getColumnIndex("msg1"));
        // OPV-1 is queued with Immu_code 3 and its date, while BCG under code 1 is absent from
        // this message.
        assertTrue(xml.contains("<Immu_code>3</Immu_code><Immu_date>" + daysAgo(1) + "</Immu_date>"));
        assertTrue(!xml.contains("<Immu_code>1</Immu_code>"));
        // BCG goes out in its own Update_BirthDoes message carrying the 45-days-ago date.
        Cursor birth = queue("Update_BirthDoes");
        assertTrue(birth.moveToFirst());
        assertTrue(birth.getString(birth.getColumnIndex("msg1")).contains(daysAgo(45)));
        // Closing the screen is the sign that the save was accepted.
        assertTrue(visit.isFinishing());
    }

    // A meeting date picked for a child with a dose on record leaves the birth date the dose windows start from.
    @Test
    public void trackingMeetingDateKeepsTheBirthDateOfTheDoseWindows() throws Exception {
        Imnci_visit visit = trackingVisit();
        // Puts a dose with code 3 on record 10 days ago, before the meeting date is picked.
        db.getDB().execSQL("INSERT INTO child_tracking (mobile_id, immu_code, immu_date) VALUES (?, '3', ?)", new Object[]{MOTHER, daysAgo(10)});
        pick(visit, R.id.meeting_date, 0);
        pick(visit, R.id.date_bcg, 45);
        // strbcg is read straight from the activity: the BCG date picked after the meeting date is
        // still accepted as 45 days ago.
        assertEquals(daysAgo(45), visit.strbcg);
    }

    // A visit with no dose and no closure is refused.
    @Test
    public void trackingVisitWithoutAnyDoseIsRefused() throws Exception {
        Imnci_visit visit = trackingVisit();
        visit.findViewById(R.id.save).performClick();
        // No tracking message is queued, and below the screen stays open.
        assertEquals(0, queue("SetXmlChildren_tracking_new").getCount());
        assertTrue(!visit.isFinishing());
    }

    /** The child's medical follow-up opened from its tracking list, as Child_medical is started. */
    private Child_medical medicalFollowUp() {
        // A girl born 300 days ago, old enough for the feeding-age question.
        child(daysAgo(300), "F", CHILD_RCH);
        // Extras as the tracking list sends them; mobile_id is the mother's _id plus infant number
        // 1, and the meeting is today.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Child_medical.class)
                .putExtra("_id", MOTHER).putExtra("infant_no", "1").putExtra("asha_id", "7001")
                .putExtra("rchSrNO", "5").putExtra("state_code", "11").putExtra("case_no", "1")
                .putExtra("mobile_id", MOTHER + "1").putExtra("ChildRchId", CHILD_RCH).putExtra("immu_medical", "19")
                .putExtra("meeting", daysAgo(0)).putExtra("dob", daysAgo(300)).putExtra("village_code", "100001")
                .putExtra("healthsubfacility_code", "21001").putExtra("mobile", "9876543210");
        Child_medical medical = Robolectric.buildActivity(Child_medical.class, intent).setup().get();
        return medical;
    }

    // Medical follow-up: the weight and feeding answers are queued; the graph opens from it.
    @Test
    public void medicalFollowUpIsQueuedAndOpensTheWeightGraph() {
        Child_medical medical = medicalFollowUp();
        ((org.pelrevik.control.NumberPickerWeightCTracking) medical.findViewById(R.id.cweight)).setValue(8.0);
        ((Spinner) medical.findViewById(R.id.breast_feed_age)).setSelection(4);
        // Weight 8.0 and the feeding spinner at position 4 are set just above, before the save.
        medical.findViewById(R.id.save).performClick();

        Cursor row = queue("SetXmlChildren_tracking_Medical");
        assertTrue(row.moveToFirst());
        assertEquals(CHILD_RCH, row.getString(row.getColumnIndex("rch_id")));
        String xml = row.getString(row.getColumnIndex("msg1"));
        // The weight is queued as set, with one decimal place.
        assertTrue(xml.contains("<Child_Weight>8.0</Child_Weight>"));
        // Spinner position 4 is expected to be queued as 6 months of complementary feeding.
        assertTrue(xml.contains("<Month_Complentary_Feeding>6</Month_Complentary_Feeding>"));

        medical.findViewById(R.id.graph).performClick();
        Intent next = shadowOf(medical).getNextStartedActivity();
        assertEquals(Graph.class.getName(), next.getComponent().getClassName());
        // Building the graph from the intent the button started shows that Graph can open with the
        // extras it is given.
        assertNotNull(Robolectric.buildActivity(Graph.class, next).setup().get());
    }

    // On a device whose locale writes a decimal comma, a fractional weight is still queued as shown.
    @Test
    public void medicalFollowUpQueuesAFractionalWeightUnderACommaLocale() {
        // The default locale is JVM-wide, so it is saved here and restored in the finally block
        // for later tests.
        Locale before = Locale.getDefault();
        // The German locale writes 8.5 as "8,5", and the assertion below needs the dot form in the
        // XML.
        Locale.setDefault(Locale.GERMANY);
        try {
            Child_medical medical = medicalFollowUp();
            ((org.pelrevik.control.NumberPickerWeightCTracking) medical.findViewById(R.id.cweight)).setValue(8.5);
            ((Spinner) medical.findViewById(R.id.breast_feed_age)).setSelection(4);
            medical.findViewById(R.id.save).performClick();

            Cursor row = queue("SetXmlChildren_tracking_Medical");
            assertTrue(row.moveToFirst());
            assertTrue(row.getString(row.getColumnIndex("msg1")).contains("<Child_Weight>8.5</Child_Weight>"));
        } finally {
            Locale.setDefault(before);
        }
    }

    // ORS answered yes, the save refused, then diarrhoea answered no: no ORS is sent.
    @Test
    public void medicalFollowUpSendsNoOrsAfterDiarrhoeaIsAnsweredNo() {
        Child_medical medical = medicalFollowUp();
        ((Spinner) medical.findViewById(R.id.breast_feed_age)).setSelection(4);
        // Answers diarrhoea yes and ORS yes before any weight is given.
        medical.findViewById(R.id.diarraheay).performClick();
        medical.findViewById(R.id.orsy).performClick();
        medical.findViewById(R.id.save).performClick(); // refused: no weight yet
        assertEquals(0, queue("SetXmlChildren_tracking_Medical").getCount());
        // Changing diarrhoea to no must also clear the ORS answer given earlier.
        medical.findViewById(R.id.diarrahean).performClick();
        ((org.pelrevik.control.NumberPickerWeightCTracking) medical.findViewById(R.id.cweight)).setValue(8.0);
        // Runs main-thread work posted with a delay of up to a second, so the weight change and
        // the new answer settle before the second save.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        medical.findViewById(R.id.save).performClick();

        Cursor row = queue("SetXmlChildren_tracking_Medical");
        assertTrue(row.moveToFirst());
        // Diarrhoea is queued as 2 for no, and ORS_Given as 0.
        assertTrue(row.getString(row.getColumnIndex("msg1")).contains("<Diarrhoea>2</Diarrhoea><ORS_Given>0</ORS_Given>"));
    }

    /** A girl born yesterday, her details opened from the infant list: ASHA, sex and feeding answered. */
    private InfantVisit newbornGirlFed() {
        masters();
        // Born yesterday with no sex and no RCH id, so the infant list offers her row for details.
        child(daysAgo(1), null, null);
        InfantVisit infant = firstRowOf(Infant_List.class, InfantVisit.class);
        select((Spinner) infant.findViewById(R.id.asha), "Geeta");
        infant.findViewById(R.id.girl).performClick();
        // Answers yes to feeding immediately after birth.
        infant.findViewById(R.id.feed_immey).performClick();
        return infant;
    }

    // Infant details at birth: the sex, weight and feeding of a newborn are stored and queued.
    @Test
    public void infantDetailsAtBirthAreStoredAndQueued() {
        InfantVisit infant = newbornGirlFed();
        ((org.pelrevik.control.NumberPickerChildWeight) infant.findViewById(R.id.bweight)).setValue(2.9);
        infant.findViewById(R.id.save).performClick();

        Cursor details = db.rawQuery("SELECT sex, weight, breast_feeding FROM infant_details WHERE mobile_id = '" + MOTHER + "'");
        assertTrue(details.moveToFirst());
        // The sex is stored as "F", the weight as the text "2.9", and the feeding answer as the
        // text "true".
        assertEquals("F", details.getString(0));
        assertEquals("2.9", details.getString(1));
        assertEquals("true", details.getString(2));
        Cursor child = db.rawQuery("SELECT csex FROM preg_reg WHERE _id = '" + MOTHER + "' AND infant_no = 1");
        assertTrue(child.moveToFirst());
        // The child's sex is copied into her preg_reg row as well.
        assertEquals("F", child.getString(0));
        Cursor row = queue("SetXmlMother_infant_new");
        assertTrue(row.moveToFirst());
        // The queued mobile id is the mother's 11-digit _id followed by infant number 1, 12
        // characters in all.
        assertEquals(MOTHER + "1", row.getString(row.getColumnIndex("mobile_id")));
    }

    // On a device whose language writes a decimal comma, a weight stepped up with plus is stored.
    @Test
    @Config(qualifiers = "fr")
    public void infantWeightSteppedUnderADecimalCommaIsStored() {
        InfantVisit infant = newbornGirlFed();
        org.pelrevik.control.NumberPickerChildWeight weight = infant.findViewById(R.id.bweight);
        weight.setValue(2.9);
        // One step up from 2.9 is expected to give 3.0, a step of 0.1.
        weight.increment();
        infant.findViewById(R.id.save).performClick();

        Cursor details = db.rawQuery("SELECT weight FROM infant_details WHERE mobile_id = '" + MOTHER + "'");
        assertTrue(details.moveToFirst());
        // Under French the number would print as "3,0"; the stored text must still be "3.0".
        assertEquals("3.0", details.getString(0));
    }

    // Child registration: a child registered directly from Home is stored and queued, its address escaped.
    @Test
    public void childRegistrationIsStoredAndQueued() {
        masters();
        // Extras as Home sends them for a new child, with codes matching masters() and rep_ind 0.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), Child_reg.class)
                .putExtra("asha_id", "7001").putExtra("subcenter", "Demo Sub Centre").putExtra("anm_id", "5001")
                .putExtra("arep_id", "0").putExtra("language", "en").putExtra("state_code", "11")
                .putExtra("district_code", "601").putExtra("healthblock_code", "3101").putExtra("healthfacility_code", "11001")
                .putExtra("healthsubfacility_code", "21001").putExtra("village_code", "100001").putExtra("taluka_code", "6001")
                .putExtra("HealthFacility_Type", "1").putExtra("rep_ind", 0).putExtra("case_no", "1");
        Child_reg reg = Robolectric.buildActivity(Child_reg.class, fromHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        select((Spinner) reg.findViewById(R.id.asha), "Geeta");
        ((android.widget.EditText) reg.findViewById(R.id.cname)).setText("Mohan");
        ((android.widget.EditText) reg.findViewById(R.id.name)).setText("Sita");
        ((android.widget.EditText) reg.findViewById(R.id.mobile)).setText("9876543210");
        ((android.widget.EditText) reg.findViewById(R.id.address)).setText("Main road & market");
        reg.findViewById(R.id.date_dob).performClick();
        // Birth date 10 days ago, then the meeting date today.
        pickLatest(10);
        reg.findViewById(R.id.date_meeting).performClick();
        pickLatest(0);
        reg.findViewById(R.id.boy).performClick();
        ((org.pelrevik.control.NumberPickerChildWeight) reg.findViewById(R.id.cweight)).setValue(3.2);
        select((Spinner) reg.findViewById(R.id.dplace), "Home");
        ((android.widget.EditText) reg.findViewById(R.id.dlocation)).setText("Own house");
        // next1 saves the registration on this screen.
        reg.findViewById(R.id.next1).performClick();

        Cursor child = db.rawQuery("SELECT _id, infant_no, csex FROM preg_reg WHERE cname = 'Mohan'");
        assertTrue(child.moveToFirst());
        assertEquals("M", child.getString(2));
        Cursor row = queue("SetXmlChild_registration");
        assertTrue(row.moveToFirst());
        String xml = row.getString(row.getColumnIndex("msg1"));
        // Name, gender and birth date are queued next to each other, with the gender as "M" for
        // the boy button.
        assertTrue(xml.contains("<Name_Child>Mohan</Name_Child><Gender>M</Gender><Birth_Date>" + daysAgo(10) + "</Birth_Date>"));
        // The ampersand in the address is escaped as &amp; so the XML stays well formed.
        assertTrue(xml.contains("<Address>Main road &amp; market</Address>"));
    }

    // Editing a child whose mobile id is the mother's 11-digit id plus the infant number is saved and queued.
    @Test
    public void editedChildWithALongMobileIdIsQueued() {
        masters();
        // An unregistered boy born 10 days ago, whose details the edit screen starts from.
        child(daysAgo(10), "M", null);
        // isEdit "1" opens the existing child; infant_no goes as an int extra while case_no goes
        // as text.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), Child_reg.class).putExtra("isEdit", "1")
                .putExtra("_id", MOTHER).putExtra("infant_no", 1).putExtra("asha_id", "7001").putExtra("language", "en")
                .putExtra("subcenter", "Demo Sub Centre").putExtra("healthsubfacility_code", "21001").putExtra("village_code", "100001")
                .putExtra("name", "Sita").putExtra("mobile", "9876543210").putExtra("dob", daysAgo(10)).putExtra("csex", "M")
                .putExtra("case_no", "1");
        Child_reg reg = Robolectric.buildActivity(Child_reg.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        select((Spinner) reg.findViewById(R.id.asha), "Geeta");
        ((android.widget.EditText) reg.findViewById(R.id.cname)).setText("Mohan");
        ((android.widget.EditText) reg.findViewById(R.id.address)).setText("Main road");
        reg.findViewById(R.id.date_meeting).performClick();
        pickLatest(0);
        ((org.pelrevik.control.NumberPickerChildWeight) reg.findViewById(R.id.cweight)).setValue(3.2);
        select((Spinner) reg.findViewById(R.id.dplace), "Home");
        ((android.widget.EditText) reg.findViewById(R.id.dlocation)).setText("Own house");
        reg.findViewById(R.id.next1).performClick();

        Cursor row = queue("SetXmlChild_registration");
        assertTrue(row.moveToFirst());
        // The queued mobile id is MOTHER + "1", twelve characters.
        assertEquals(MOTHER + "1", row.getString(row.getColumnIndex("mobile_id")));
    }

    // Serial-number update: a registered child without a register serial number gets one, queued again.
    @Test
    public void serialNumberUpdateIsStoredAndQueued() {
        masters();
        // A registered child, later given a financial year and a name.
        child(daysAgo(30), "M", CHILD_RCH);
        db.getDB().execSQL("UPDATE preg_reg SET financial_year = '2025-26', cname = 'Mohan' WHERE _id = ?", new Object[]{MOTHER});
        ContentValues birth = new ContentValues();
        birth.put("mobile_id", MOTHER + "1");
        birth.put("crch_id", CHILD_RCH);
        birth.put("mname", "Sita");
        // ex1 holds extra birth details as JSON, here only the delivery location.
        birth.put("ex1", "{\"deliveryLocation\":\"Own house\"}");
        db.getDB().insert("birth_reg", null, birth);
        Intent fromRegistration = new Intent(RuntimeEnvironment.getApplication(), SrNoUpdateActivity.class)
                .putExtra("state_code", "11").putExtra("district_code", "601").putExtra("healthblock_code", "3101")
                .putExtra("healthfacility_code", "11001").putExtra("healthsubfacility_code", "21001").putExtra("village_code", "100001")
                .putExtra("taluka_code", "6001").putExtra("anm_id", "5001").putExtra("language", "en")
                .putExtra("subcenter", "Demo Sub Centre").putExtra("HealthFacility_Type", "1");
        SrNoUpdateActivity update = Robolectric.buildActivity(SrNoUpdateActivity.class, fromRegistration).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the child's row opens the serial-number dialog read just below.
        shadowOf(update.getListView()).performItemClick(0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_sr_no)).setText("12");
        dialog.findViewById(R.id.bt_submit).performClick();

        Cursor child = db.rawQuery("SELECT rchSrNo FROM preg_reg WHERE crch_id = '" + CHILD_RCH + "'");
        assertTrue(child.moveToFirst());
        // The serial number is stored on the child's preg_reg row.
        assertEquals("12", child.getString(0));
        Cursor row = queue("SetXmlChild_registration");
        assertTrue(row.moveToFirst());
        assertEquals(CHILD_RCH, row.getString(row.getColumnIndex("rch_id")));
        // The serial number is queued in the msg column, not msg1, under the registration service.
        assertTrue(row.getString(row.getColumnIndex("msg")).contains("<Register_srno>12</Register_srno>"));
    }

    /** The third-day PNC visit of a girl born three days ago, opened from the list: ASHA, day, date and weight given. */
    private ChildPnc thirdDayPncWeighed() {
        masters();
        // A registered girl born three days ago, so she is due the third-day PNC.
        child(daysAgo(3), "F", CHILD_RCH);
        ChildPnc pnc = firstRowOf(ChildPnc_List.class, ChildPnc.class);
        select((Spinner) pnc.findViewById(R.id.asha), "Geeta");
        // Picks the first PNC-day item whose text starts with "3".
        select((Spinner) pnc.findViewById(R.id.pnc), "3");
        pnc.findViewById(R.id.date_pnc).performClick();
        pickLatest(0);
        ((org.pelrevik.control.NumberPickerChildWeight) pnc.findViewById(R.id.bweight)).setValue(2.8);
        return pnc;
    }

    // Infant PNC: the first visit of a child born yesterday is stored and queued.
    @Test
    public void infantPncVisitIsStoredAndQueued() {
        ChildPnc pnc = thirdDayPncWeighed();
        // Infant death answered no before saving.
        pnc.findViewById(R.id.infant_deathn).performClick();
        pnc.findViewById(R.id.save).performClick();

        Cursor row = queue("SetXmlChildren_pnc");
        assertTrue(row.moveToFirst());
        assertEquals(CHILD_RCH, row.getString(row.getColumnIndex("rch_id")));
        // PNC day 3 is queued as PNC_Type 2, dated today.
        assertTrue(row.getString(row.getColumnIndex("msg1")).contains("<PNC_Type>2</PNC_Type><PNC_Date>" + daysAgo(0) + "</PNC_Date>"));
        assertTrue(pnc.isFinishing());
        // the saved visit's row opens the visit list with the day chosen
        ChildPnc again = firstRowOf(ChildPnc_List.class, ChildPnc.class);
        // The first row of the visit list shows the day of the visit just saved.
        ListView visits = again.findViewById(R.id.infant_lv_visits);
        View first = visits.getAdapter().getView(0, null, visits);
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_item_visit_no)).getText().toString());
    }

    // Infant death answered yes with a date and place, then changed to no: no death date or place is sent.
    @Test
    public void infantPncVisitSendsNoDeathDetailsAfterDeathIsAnsweredNo() {
        ChildPnc pnc = thirdDayPncWeighed();
        // Death yes, a death date yesterday and hospital as the place, all before the answer is
        // changed back to no.
        pnc.findViewById(R.id.infant_deathy).performClick();
        pnc.findViewById(R.id.date_death).performClick();
        pickLatest(1);
        pnc.findViewById(R.id.hospital).performClick();
        pnc.findViewById(R.id.infant_deathn).performClick();
        pnc.findViewById(R.id.save).performClick();

        Cursor row = queue("SetXmlChildren_pnc");
        assertTrue(row.moveToFirst());
        // All three death fields go out cleared: false, place 0 and an empty date.
        assertTrue(row.getString(row.getColumnIndex("msg1")).contains(
                "<Infant_Death>false</Infant_Death><Place_of_death>0</Place_of_death><Infant_Death_Date></Infant_Death_Date>"));
    }

    // A child the work plan lists as due infant PNC (past the 42 days of the plain list) is listed again on return from her visit.
    @Test
    public void workPlanInfantPncListKeepsItsChildOnReturn() {
        masters();
        // A girl 100 days old, past the 42-day window of the plain PNC list.
        child(daysAgo(100), "F", CHILD_RCH);
        // Sets dstate to '1' on every preg_reg row, here the one child.
        db.getDB().execSQL("UPDATE preg_reg SET dstate = '1'");
        // Built with an empty intent, so the session screen starts without extras.
        WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        plan.findViewById(R.id.linearLayout_ChildPnc).performClick();
        ActivityController<ChildPnc_List> list = Robolectric.buildActivity(ChildPnc_List.class,
                shadowOf(plan).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The work-plan list shows the child despite her age.
        assertEquals(1, list.get().getListAdapter().getCount());
        shadowOf(list.get().getListView()).performItemClick(0);
        // Only the intent is checked; ChildPnc is not built here.
        assertEquals(ChildPnc.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
        // Takes the list to the background and back, as when the visit screen closes.
        list.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The child is still listed after the return.
        assertEquals(1, list.get().getListAdapter().getCount());
    }

    /** The infant list opened for registration (rep_ind 1), another sub-centre chosen, A-Z, the infant's row tapped. */
    private Intent registrationFromInfantRow() {
        masters();
        // A second village in sub-centre 21002, "Other Sub Centre", for the list filter to choose.
        db.getDB().execSQL("INSERT INTO village_dets (village_code, village_name, sub_center_code, sub_center_name)"
                + " VALUES ('100002', 'Bhimpur', '21002', 'Other Sub Centre')");
        child(daysAgo(1), null, null);
        // rep_ind 1 opens the list for registration rather than infant details.
        Infant_List list = Robolectric.buildActivity(Infant_List.class, new Intent(RuntimeEnvironment.getApplication(),
                Infant_List.class).putExtra("rep_ind", 1).putExtra("language", "en")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        select((Spinner) list.findViewById(R.id.subcenter), "Other Sub Centre");
        list.findViewById(R.id.atozsort).performClick();
        // The tap on row 0 relies on the seeded child still being listed after the filter and
        // sort.
        shadowOf(list.getListView()).performItemClick(0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(Child_reg.class.getName(), next.getComponent().getClassName());
        return next;
    }

    // The registration opened from an infant's row gets the row's own sub-centre, not the list's filter.
    @Test
    public void infantRowOpensRegistrationWithItsOwnSubCentre() {
        // The extra carries the row's own sub-centre, "Demo Sub Centre", not the "Other Sub
        // Centre" chosen in the filter.
        assertEquals("Demo Sub Centre", registrationFromInfantRow().getStringExtra("subcenter"));
    }

    // The registration opened from an infant's row gets the mother's _id as the text Child_reg reads.
    @Test
    public void infantRowOpensRegistrationWithTheMothersId() {
        // getStringExtra returns null for an extra put as another type, so this also checks that
        // _id was sent as text.
        assertEquals(MOTHER, registrationFromInfantRow().getStringExtra("_id"));
    }

    // In a village with no ASHA on record, Save asks for the ASHA instead of closing the screen.
    @Test
    public void infantDetailsInAVillageWithoutAnAshaAskForTheAsha() {
        masters();
        // With no ASHA row, the ASHA spinner has nothing to offer.
        db.getDB().execSQL("DELETE FROM asha");
        child(daysAgo(1), null, null);
        InfantVisit infant = firstRowOf(Infant_List.class, InfantVisit.class);
        infant.findViewById(R.id.girl).performClick();
        // Save is tapped with the girl's sex given but no ASHA chosen.
        infant.findViewById(R.id.save).performClick();

        // The alert shows the ashanew message instead of saving and closing the screen.
        assertEquals(infant.getString(R.string.ashanew), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Nothing is queued for the infant.
        assertFalse(queue("SetXmlMother_infant_new").moveToFirst());
    }

    // A child registered without a financial year gets its serial number queued as well.
    @Test
    public void serialNumberOfAChildWithoutFinancialYearIsQueued() {
        masters();
        child(daysAgo(30), "M", CHILD_RCH);
        // The birth row carries no ex1, and preg_reg has no financial year for this child.
        db.getDB().execSQL("INSERT INTO birth_reg (mobile_id, crch_id, mname) VALUES (?, ?, 'Sita')", new Object[]{MOTHER + "1", CHILD_RCH});
        SrNoUpdateActivity update = Robolectric.buildActivity(SrNoUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SrNoUpdateActivity.class).putExtra("language", "en")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(update.getListView()).performItemClick(0);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_sr_no)).setText("7");
        dialog.findViewById(R.id.bt_submit).performClick();

        Cursor row = queue("SetXmlChild_registration");
        assertTrue(row.moveToFirst());
        // The number is still queued under the registration service.
        assertTrue(row.getString(row.getColumnIndex("msg")).contains("<Register_srno>7</Register_srno>"));
    }
}
