/*
 * Drives the eligible-couple screens under Robolectric, starting from the tiles that open them:
 * registration, tracking visits, re-registration after a pregnancy, and the read-only lists.
 * Before each test, seedAnmArea writes the subid preference, one ANM hierarchy row and one
 * village. fromRegistration repeats those same codes as intent extras, so any screen can be opened
 * as Registration would open it. The helpers click, pick dates in the DatePickerDialog, and drain
 * the main looper. The assertions then read the ecs, ecs_tracking and pend_web_nic tables
 * directly. The re-registration test also starts StubServers and runs AsyncTask work inline, so
 * the screen's server call finishes inside settle.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.control.NumberPickerHage;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import stubs.server.RchSoapService;
import stubs.server.StubServers;

/** Register, track and re-register an eligible couple; the read-only lists. */
@RunWith(RobolectricTestRunner.class)
public class EligibleCoupleTest {

    /**
     * The application context; the shared preferences and the DBAdapter singleton are both reached
     * through it.
     */
    private Context context;
    /**
     * Raw SQL through getDB() both seeds data and reads back what the screens saved.
     */
    private DBAdapter db;

    /**
     * Runs before every test, so each test finds the same ANM and village.
     */
    @Before
    public void seedAnmArea() {
        context = RuntimeEnvironment.getApplication();
        // commit() writes the preference synchronously, so the subid is already stored when the
        // first screen is built.
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "5001").commit();
        db = DBAdapter.getInstance(context);
        // The ANM's hierarchy and village as the login stores them (the stand-in server's area).
        db.getDB().execSQL("INSERT INTO asha_dets_nic (State_Code, District_Code, HealthBlock_Code, HealthFacilityCode,"
                + " HealthSubFacility_Code, SubPhc_Name, Village_Code, Taluka_Code, HealthFacility_Type, Name, user_name, pwd) VALUES"
                + " ('11', '601', '3101', '11001', '21001', 'Demo Sub Centre', '100001', '6001', '3', 'Sita Devi', 'rchws', 'rchws123')");
        // The village code 100001 matches the village_code extra in fromRegistration and the
        // village of registeredCouple.
        db.getDB().execSQL("INSERT INTO village_dets (village_code, village_name, sub_center_code, sub_center_name,"
                + " Facility_Name, HealthFacilty_Code) VALUES ('100001', 'Amarpur', '21001', 'Demo Sub Centre', 'Demo PHC', '11001')");
    }

    /** The extras Registration gives the EC screens. */
    private Intent fromRegistration(Class<?> screen) {
        // Each code repeats the seeded asha_dets_nic and village_dets values, so lookups by these
        // extras find the seeded rows.
        return new Intent(context, screen).putExtra("anm_id", "5001").putExtra("state_code", "11")
                .putExtra("district_code", "601").putExtra("healthblock_code", "3101").putExtra("healthfacility_code", "11001")
                .putExtra("healthsubfacility_code", "21001").putExtra("village_code", "100001").putExtra("taluka_code", "6001")
                .putExtra("HealthFacility_Type", "3").putExtra("subcenter", "Demo Sub Centre").putExtra("language", "en");
    }

    /** Picks a date in the date picker dialog the click opened. */
    private static void pickDate(int yearsAgo) {
        // Idling first lets the click's posted work show the dialog, because getLatestDialog
        // returns only the newest dialog shown.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        // The date goes back yearsAgo years and then one more day: 0 gives yesterday, and 25 gives
        // 25 years and a day before today.
        date.add(Calendar.YEAR, -yearsAgo);
        date.add(Calendar.DAY_OF_MONTH, -1);
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The positive button delivers the date to the form's listener, and the idle after it runs
        // whatever that listener posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home's data-entry tile, eligible couple, then the registration tile of that section. */
    private Intent ecFormFromDataEntryTile() {
        // setup() takes the activity through create, start and resume, so its views and click
        // handlers are in place.
        RegistrationDataEntry entry = Robolectric.buildActivity(RegistrationDataEntry.class,
                fromRegistration(RegistrationDataEntry.class)).setup().get();
        entry.findViewById(R.id.btnEcEntry).performClick();
        Intent section = shadowOf(entry).getNextStartedActivity();
        // The EC tile is expected to start the section screen with arep_id 0; -1 is returned only
        // when the extra is missing.
        assertEquals(0, section.getIntExtra("arep_id", -1));
        Registration registration = Robolectric.buildActivity(Registration.class, section).setup().get();
        registration.findViewById(R.id.btnecsreg).performClick();
        // The intent is returned, not launched, so each caller builds the form from exactly what
        // Registration started.
        return shadowOf(registration).getNextStartedActivity();
    }

    /**
     * Fills only the first page plus the husband name; an empty wifeName lets a test check that
     * the form refuses it.
     */
    private EC_reg fillEcForm(Intent intent, String wifeName) {
        EC_reg form = Robolectric.buildActivity(EC_reg.class, intent).setup().get();
        // The survey date is yesterday, and the wife's date of birth is 25 years and one day back.
        form.findViewById(R.id.date_survey).performClick();
        pickDate(0);
        form.findViewById(R.id.dateEcDobIB).performClick();
        pickDate(25);
        ((EditText) form.findViewById(R.id.wife_name)).setText(wifeName);
        ((EditText) form.findViewById(R.id.hname)).setText("Ramesh");
        ((EditText) form.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.address)).setText("House 1, Village one");
        ((Spinner) form.findViewById(R.id.asha)).setSelection(1);
        ((Spinner) form.findViewById(R.id.whose_mobile)).setSelection(0);
        ((Spinner) form.findViewById(R.id.refer)).setSelection(1);
        ((RadioButton) form.findViewById(R.id.bpln)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.sc)).setChecked(true);
        // Idling lets the spinner selection callbacks run before the caller presses next1.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void registeringACoupleSavesItAndQueuesSetXmlEC() {
        // Goes through the tiles, so the intent's extras are the ones the app itself passes.
        EC_reg form = fillEcForm(ecFormFromDataEntryTile(), "Sunita");
        form.findViewById(R.id.code_reader).performClick(); // the Aadhaar QR scan starts a declared scanner
        // A non-null resolveActivity shows the started intent matches an activity declared in the
        // manifest.
        assertNotNull(context.getPackageManager().resolveActivity(shadowOf(form).getNextStartedActivity(), 0));
        // next1 moves to the second page; the husband's age set there is needed before next2
        // saves.
        form.findViewById(R.id.next1).performClick();
        ((NumberPickerHage) form.findViewById(R.id.hage)).setValue(30);
        form.findViewById(R.id.next2).performClick();

        // The wife name typed as "Sunita" is expected to be stored upper-cased as "SUNITA".
        Cursor ec = db.getDB().rawQuery("SELECT ec_no, name, rch_id FROM ecs", null);
        assertTrue(ec.moveToFirst());
        assertEquals("SUNITA", ec.getString(1));
        // The queued upload is matched to the couple through mobile_id, which holds the couple's
        // ec_no.
        Cursor queue = db.getDB().rawQuery("SELECT msg, msg1, rch_id FROM pend_web_nic WHERE url = 'SetXmlEC' AND mobile_id = ?",
                new String[]{ec.getString(0)});
        assertTrue(queue.moveToFirst());
        assertTrue(queue.getString(0).contains("<Name_wife>SUNITA</Name_wife>"));
        // A first registration puts Case_no 1 in msg1, the tail of the queued XML.
        assertTrue(queue.getString(1).contains("<Case_no>1</Case_no>"));
        // A finishing activity shows the form closed itself after saving.
        assertTrue(form.isFinishing());
    }

    /** Scans an Aadhaar card's QR code with the form's scan button; returns the fields the scan fills. */
    private static String[] scanCard(EC_reg form, String uid, String name, String husband, String place, String pin) {
        form.findViewById(R.id.code_reader).performClick();
        String card = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"" + uid + "\" name=\"" + name
                + "\" gender=\"F\" yob=\"1999\" co=\"W/O " + husband + "\" house=\"" + pin.substring(3) + "\" street=\"" + place
                + " Road\" lm=\"" + place + " Temple\" loc=\"" + place + "\" vtc=\"" + place + "\" po=\"" + place + "\" dist=\""
                + place + " District\" subdist=\"" + place + " Block\" state=\"" + place + " State\" pc=\"" + pin + "\"/>";
        // receiveResult delivers the card under SCAN_RESULT as though the scanner started by the
        // click had returned it.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", card));
        // These are the four fields a scan is expected to fill; their text is read back in the
        // same order.
        int[] filled = {R.id.adhar, R.id.wife_name, R.id.hname, R.id.address};
        String[] values = new String[filled.length];
        for (int i = 0; i < filled.length; i++) {
            values[i] = ((EditText) form.findViewById(filled[i])).getText().toString();
        }
        return values;
    }

    @Test
    public void aSecondCardScannedFillsTheFormWithItsOwnPerson() {
        // Built straight from fromRegistration without filling, so only the scans put values into
        // these fields.
        EC_reg form = Robolectric.buildActivity(EC_reg.class, fromRegistration(EC_reg.class)).setup().get();
        String[] first = scanCard(form, "111122223333", "Sunita Devi", "Ramesh", "Amarpur", "110001");
        String[] second = scanCard(form, "444455556666", "Kamla Bai", "Suresh", "Belpur", "220002");

        // The JVM's DOM lists a tag's attributes by name, Android's in the card's order, so the scans are compared.
        for (int i = 0; i < first.length; i++) {
            // Each of the four fields has to differ, so a value carried over from the first card
            // fails the test.
            assertNotEquals(first[i], second[i]);
        }
    }

    @Test
    public void theHusbandsBankDoesNotReplaceTheWifes() {
        // The wife's bank and account are typed on the first page; the husband's are entered after
        // next1.
        EC_reg form = fillEcForm(fromRegistration(EC_reg.class), "Sunita");
        ((EditText) form.findViewById(R.id.autoCompleteTextView1)).setText("State Bank");
        ((EditText) form.findViewById(R.id.acc_no)).setText("987654321");
        form.findViewById(R.id.next1).performClick();
        ((NumberPickerHage) form.findViewById(R.id.hage)).setValue(30);
        AutoCompleteTextView husbandBank = form.findViewById(R.id.autoCompleteTextView2);
        husbandBank.setText("Rural Bank"); // picked from the drop-down
        // Calling the listener directly with position 0 stands for picking the first drop-down
        // entry.
        husbandBank.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((EditText) form.findViewById(R.id.hacc_no)).setText("123456789");
        form.findViewById(R.id.next2).performClick();

        Cursor ec = db.getDB().rawQuery("SELECT bank_code, hbank_name FROM ecs", null);
        assertTrue(ec.moveToFirst());
        // The wife's bank_code is expected to stay 1 even after the husband's bank is picked, and
        // the husband's choice lands in hbank_name as 2.
        assertEquals("1", ec.getString(0));
        assertEquals("2", ec.getString(1));
        Cursor queue = db.getDB().rawQuery("SELECT msg1 FROM pend_web_nic WHERE url = 'SetXmlEC'", null);
        assertTrue(queue.moveToFirst());
        // The queued SetXmlEC XML also carries the wife's bank id, not the husband's.
        assertTrue(queue.getString(0).contains("<PW_BankID>1</PW_BankID>"));
    }

    @Test
    public void aCoupleWithoutTheWifesNameIsRefused() {
        // The empty wife name is what next1 must refuse.
        EC_reg form = fillEcForm(fromRegistration(EC_reg.class), "");
        form.findViewById(R.id.next1).performClick();

        // The refusal is shown as an alert dialog whose message is the EnterName string.
        assertEquals(form.getString(R.string.EnterName), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The form stays on its first page, so there is nothing to save.
        assertEquals(View.GONE, form.findViewById(R.id.LinearLayout2).getVisibility());
        // The ecs table stays empty because saving is reachable only from the second page.
        assertEquals(0, db.getDB().rawQuery("SELECT * FROM ecs", null).getCount());
    }

    @Test
    public void aVillageWithoutAnAshaAsksForOneInsteadOfCrashing() {
        // This second village has no ASHA, so choosing it cannot fill the ASHA spinner.
        db.getDB().execSQL("INSERT INTO village_dets (village_code, village_name, sub_center_code, sub_center_name,"
                + " Facility_Name, HealthFacilty_Code) VALUES ('100009', 'Navgaon', '21001', 'Demo Sub Centre', 'Demo PHC', '11001')");
        EC_reg form = fillEcForm(fromRegistration(EC_reg.class), "Sunita");
        Spinner village = form.findViewById(R.id.village);
        // Index 1 selects the newly inserted village; the idle after it lets the form react to the
        // selection.
        village.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Navgaon", village.getSelectedItem());
        form.findViewById(R.id.next1).performClick();

        // Instead of crashing, next1 shows an alert with the lb_ancv_psa string and stays on the
        // first page.
        assertEquals(form.getString(R.string.lb_ancv_psa), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(View.GONE, form.findViewById(R.id.LinearLayout2).getVisibility());
    }

    @Test
    public void theFormAsksOnePageAtATimeAndSaysWhatEachLineIs() {
        // The name starts empty so the test can check the hint and then type the name itself.
        EC_reg form = fillEcForm(ecFormFromDataEntryTile(), "");
        EditText wifeName = form.findViewById(R.id.wife_name);
        View save = form.findViewById(R.id.next2);
        assertTrue(wifeName.isShown());
        assertEquals(form.getString(R.string.hint_ecreg_wife_name), String.valueOf(wifeName.getHint()));
        // The save button is on the second page, so it is hidden until next1 passes.
        assertFalse(save.isShown());

        wifeName.setText("Sunita");
        form.findViewById(R.id.next1).performClick();
        assertTrue(save.isShown());
        // The two pages are shown one at a time, never together.
        assertFalse(wifeName.isShown());

        form.findViewById(R.id.back2).performClick();
        assertTrue(wifeName.isShown());
        assertFalse(save.isShown());
        // The husband's details are asked on the second page, under "Husband's details not available".
        form.findViewById(R.id.next1).performClick();
        View husbandName = form.findViewById(R.id.hname);
        assertTrue(husbandName.isShown());
        // Checking hna hides the husband fields it covers.
        form.findViewById(R.id.hna).performClick();
        assertFalse(husbandName.isShown());
    }

    /** A couple registered and given its RCH id, as the upload's reply leaves it. */
    private void registeredCouple(String rchId, String pregnant) {
        // Inserts a single ecs row whose id and ec_no are the same value; the RCH id and the
        // pregnant flag are bound as parameters, so each test picks them.
        db.getDB().execSQL("INSERT INTO ecs (id, ec_no, rch_id, case_no, rchSrNo, name, hname, age, hage, mobile, address,"
                + " whose_mobile, caste, religion, bpl, village, village_code, subcenter, HealthSubFacility_Code, asha_id,"
                + " survey_date, ex_text2, financial_year, Deleted_From_Server, visit_no, pregnant, Wife_DOB,"
                + " children_born_male, childern_born_female, alive_son, alive_daughter, ex_text5, resources) VALUES ('1115001100',"
                + " '1115001100', ?, 1, '1', 'SUNITA', 'RAMESH', '25.0', '30.0', '9876543210', 'House 1', 'W', '1', '1', '1',"
                + " '100001', '100001', 'Demo Sub Centre', '21001', '70001', '2024-05-01', '2024-05-01', '2024-25', '0', '0',"
                + " ?, '1999-05-01', '1', '0', '1.0', '0.0', '2024-05-01', '0')", new Object[]{rchId, pregnant});
    }

    /** EcList opens the couple's tracking form with the extras of its row. */
    private Ec_tracking trackingOfFirstCouple() {
        // EcList lists the couple from registeredCouple; row 0 is that couple.
        EcList list = Robolectric.buildActivity(EcList.class, fromRegistration(EcList.class)).setup().get();
        ListView rows = list.getListView();
        // The row view comes from the adapter because performItemClick needs a view, a position
        // and an item id.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getAdapter().getItemId(0));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Ec_tracking.class.getName(), opened.getComponent().getClassName());
        Ec_tracking form = Robolectric.buildActivity(Ec_tracking.class, opened).setup().get();
        ((Spinner) form.findViewById(R.id.asha)).setSelection(1);
        form.findViewById(R.id.date_meeting).performClick();
        pickDate(0);
        return form;
    }

    @Test
    public void aTrackingVisitIsStoredAndQueued() {
        // An RCH id is needed because the queued tracking row is expected to carry it.
        registeredCouple("111000000001", "N");
        Ec_tracking form = trackingOfFirstCouple();
        ((RadioButton) form.findViewById(R.id.pregnantn)).performClick();
        ((RadioButton) form.findViewById(R.id.methodn)).performClick();
        form.findViewById(R.id.save).performClick();

        // The visit row is found through ecs_id, which holds the couple's ecs id.
        Cursor visit = db.getDB().rawQuery("SELECT pregnant, visit_no FROM ecs_tracking WHERE ecs_id = '1115001100'", null);
        assertTrue(visit.moveToFirst());
        assertEquals("N", visit.getString(0));
        Cursor queue = db.getDB().rawQuery("SELECT rch_id, msg1 FROM pend_web_nic WHERE url = 'SetXmlEligibleCouple_tracking_new'", null);
        assertTrue(queue.moveToFirst());
        assertEquals("111000000001", queue.getString(0));
        // visit_no was 0 in ecs, and the queued visit is expected to be number 1.
        assertTrue(queue.getString(1).contains("<Visit_No>1</Visit_No>"));
    }

    @Test
    public void aMethodTakenBackIsNotStoredWithTheCouple() {
        registeredCouple("111000000001", "N");
        Ec_tracking form = trackingOfFirstCouple();
        ((RadioButton) form.findViewById(R.id.pregnantn)).performClick();
        ((RadioButton) form.findViewById(R.id.methody)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) form.findViewById(R.id.fplanning)).setSelection(5); // male sterilisation, with its service date
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.date_service).performClick();
        pickDate(0);
        ((RadioButton) form.findViewById(R.id.methodn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.save).performClick();

        Cursor ec = db.getDB().rawQuery("SELECT resources FROM ecs WHERE id = '1115001100'", null);
        assertTrue(ec.moveToFirst());
        // The couple's resources is expected to become "Z", and the visit stores an empty method
        // and date.
        assertEquals("Z", ec.getString(0));
        Cursor visit = db.getDB().rawQuery("SELECT method, method_date FROM ecs_tracking WHERE ecs_id = '1115001100'", null);
        assertTrue(visit.moveToFirst());
        assertEquals("", visit.getString(0));
        assertEquals("", visit.getString(1));
    }

    @Test
    public void aCoupleFoundPregnantGoesOnToPregnancyRegistration() {
        registeredCouple("111000000001", "N");
        Ec_tracking form = trackingOfFirstCouple();
        ((RadioButton) form.findViewById(R.id.pregnanty)).performClick();
        ((RadioButton) form.findViewById(R.id.pregnancy_testy)).performClick();
        ((RadioButton) form.findViewById(R.id.test_resulty)).performClick();
        // The cont button is pressed instead of save, which goes on to pregnancy registration.
        form.findViewById(R.id.cont).performClick();

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(Preg_reg.class.getName(), next.getComponent().getClassName());
        // The couple's RCH id is handed on as the rch_id extra.
        assertEquals("111000000001", next.getStringExtra("rch_id"));
        Cursor ec = db.getDB().rawQuery("SELECT pregnant FROM ecs WHERE id = '1115001100'", null);
        assertTrue(ec.moveToFirst());
        // The couple's ecs row now has pregnant set to Y.
        assertEquals("Y", ec.getString(0));
    }

    /** Runs everything posted to the main looper, the screens' server calls and their dialogs included. */
    private static void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        } while (!shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static String daysAgo(int days) {
        // Dates use yyyy-MM-dd with Locale.US, the format the seeded date columns use.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    @Test
    public void aCoupleWhosePregnancyEndedIsReRegisteredForANewCase() {
        // Starts the stub server so the list's server call gets an answer; reset() then clears
        // records left by earlier tests.
        StubServers.start();
        // Runnable::run makes AsyncTask work run on the calling thread, so settle() covers it too.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RchSoapService.reset();
        // RCH knows her pregnancy, its LMP 330 days back: she may be registered again.
        String rch = RchSoapService.seed("SetXmlPWDirectData_Entry_New", "<NewDataSet><Records><State_Code>11</State_Code>"
                + "<District_Code>601</District_Code><HealthBlock_Code>3101</HealthBlock_Code><Taluka_Code>6001</Taluka_Code>"
                + "<HealthSubFacility_Code>21001</HealthSubFacility_Code><Village_Code>100001</Village_Code>"
                + "<Registration_no>0</Registration_no><Mobile_ID>1115001100</Mobile_ID><Name_wife>SUNITA</Name_wife>"
                + "<Name_PW>SUNITA</Name_PW><Name_husband>RAMESH</Name_husband><Name_H>RAMESH</Name_H><Case_no>1</Case_no>"
                + "<Mobile_no>9876543210</Mobile_no><Wife_current_age>25</Wife_current_age>"
                + "<Date_regis>" + daysAgo(340) + "T00:00:00</Date_regis><Registration_Date>" + daysAgo(300)
                + "T00:00:00</Registration_Date><LMP_Date>" + daysAgo(330) + "T00:00:00</LMP_Date></Records></NewDataSet>");
        // The seed's returned RCH id becomes the couple's rch_id, and its pregnant flag is S.
        registeredCouple(rch, "S");
        // downloaded from RCH without the children counts
        db.getDB().execSQL("UPDATE ecs SET alive_son = NULL, alive_daughter = NULL");

        // The list is expected to show this couple because the pregnancy the server returns has an
        // LMP 330 days back.
        ECReReg_list list = Robolectric.buildActivity(ECReReg_list.class, fromRegistration(ECReReg_list.class)).setup().get();
        ListView rows = list.getListView();
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getAdapter().getItemId(0));
        // Drains the server call and any dialog before the started activity is read.
        settle();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(EcReRegistrationActivity.class.getName(), opened.getComponent().getClassName());
        // The re-registration form receives the couple's RCH id as EC_RCH_ID.
        assertEquals(rch, opened.getStringExtra("EC_RCH_ID"));

        EcReRegistrationActivity form = Robolectric.buildActivity(EcReRegistrationActivity.class, opened).setup().get();
        form.findViewById(R.id.reRegDate).performClick();
        pickDate(0);
        form.findViewById(R.id.save).performClick();

        Cursor ec = db.getDB().rawQuery("SELECT case_no, pregnant FROM ecs WHERE rch_id = ?", new String[]{rch});
        assertTrue(ec.moveToFirst());
        // Re-registration raises case_no from 1 to 2 and resets pregnant to N.
        assertEquals(2, ec.getInt(0));
        assertEquals("N", ec.getString(1));
        Cursor queue = db.getDB().rawQuery("SELECT msg1 FROM pend_web_nic WHERE url = 'SetXmlEC' AND rch_id = ?", new String[]{rch});
        assertTrue(queue.moveToFirst());
        assertTrue(queue.getString(0).contains("<Case_no>2</Case_no>"));
        // Male_child_live is expected to be 0 even though alive_son was NULL.
        assertTrue(queue.getString(0).contains("<Male_child_live>0</Male_child_live>"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void theReadOnlyListsShowTheirRecords() {
        registeredCouple("111000000002", "N");
        // Marks the couple as deleted on the server, for the list of deleted couples.
        db.getDB().execSQL("UPDATE ecs SET Deleted_From_Server = '1'");
        // The shared insert for preg_reg rows; the bound values are the id, mcts_id, lmp, dob,
        // miscarriage, mstate, infant_no, cname, crch_id, cstate, cdeath_date and
        // Deleted_From_Server.
        String woman = "INSERT INTO preg_reg (_id, ec_no, case_no, mcts_id, name, hname, mobile, village_code, financial_year,"
                + " lmp, dob, miscarriage, mstate, infant_no, cname, crch_id, cstate, cdeath_date, Deleted_From_Server) VALUES"
                + " (?, '1115001100', 1, ?, 'SUNITA', 'RAMESH', '9876543210', '100001', '2024-25', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // The first two rows have no delivery and differ only in miscarriage and mstate.
        db.getDB().execSQL(woman, new Object[]{"PW1", "111000000011", daysAgo(100), null, "1", "0", null, null, null, null, null, "0"});
        db.getDB().execSQL(woman, new Object[]{"PW2", "111000000012", daysAgo(200), null, "0", "1", null, null, null, null, null, "0"});
        // The next three each have one child: two with a death date, one at 50 days and one at 10
        // days, on births 100 and 800 days back, and the last with the deleted flag.
        db.getDB().execSQL(woman, new Object[]{"PW3", "111000000013", daysAgo(400), daysAgo(100), "0", "0", 1, "BABY ONE",
                "211000000001", "1", daysAgo(50), "0"});
        db.getDB().execSQL(woman, new Object[]{"PW4", "111000000014", daysAgo(1100), daysAgo(800), "0", "0", 1, "BABY TWO",
                "211000000002", "1", daysAgo(10), "0"});
        db.getDB().execSQL(woman, new Object[]{"PW5", "111000000015", daysAgo(600), daysAgo(300), "0", "0", 1, "BABY THREE",
                "211000000003", "0", null, "1"});

        Class<?>[] lists = {ECDeleted_list.class, Abortion_list.class, MaternalDeath_list.class, InfantDeath_list.class,
                ChildDeath.class, CHDeleted_list.class};
        // Each screen is cast through asSubclass so buildActivity accepts it as a ListActivity.
        for (Class<?> screen : lists) {
            ListActivity list = (ListActivity) Robolectric.buildActivity(screen.asSubclass(ListActivity.class),
                    fromRegistration(screen)).setup().get();
            // The screen's simple name is the assertion message, so a failure names the list; each
            // list is expected to show exactly one row.
            assertEquals(screen.getSimpleName(), 1, list.getListView().getAdapter().getCount());
            // The row view is built through the adapter and must be visible, not hidden.
            assertEquals(screen.getSimpleName(), View.VISIBLE, list.getListView().getAdapter().getView(0, null, list.getListView()).getVisibility());
        }
    }

    @Test
    public void aPhotoTakenOnTheTrackingFormIsShownThere() throws Exception {
        registeredCouple("111000000001", "N");
        Ec_tracking form = trackingOfFirstCouple();
        // Grants the camera permission first so the long click goes on to start the camera.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageView photo = form.findViewById(R.id.bimage);
        Drawable before = photo.getDrawable();
        // FileProvider keeps its roots per authority for the JVM, while each test has its own storage.
        Field providerRoots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field of FileProvider, read here through reflection.
        providerRoots.setAccessible(true);
        ((Map<?, ?>) providerRoots.get(null)).clear();
        // The cache is cleared again in finally so later tests build their roots afresh.
        try {
            photo.performLongClick();
        } finally {
            ((Map<?, ?>) providerRoots.get(null)).clear();
        }
        Intent camera = shadowOf(form).getNextStartedActivity();
        // The long click is expected to start an image-capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera saves its picture under the name the form asked for.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture goes into the Downloads folder of external storage, under the last path
        // segment of the output URI.
        File picture = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS), output.getLastPathSegment());
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap compressed as JPEG at quality 90 is enough for the form to decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null because the camera writes its picture to the output file.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);

        // A different drawable object shows the form replaced its image after the result came
        // back.
        assertNotSame(before, photo.getDrawable());
    }
}
