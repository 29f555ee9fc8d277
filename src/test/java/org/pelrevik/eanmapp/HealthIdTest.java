/*
 * Robolectric tests that drive the health id screens end to end. Each test seeds the app's SQLite
 * database through DBAdapter, builds activities, clicks their views, and checks the rows written,
 * the intents started, the dialogs shown and what RestStandIns or RchSoapService recorded. Most
 * flows start on the MapHealthIdWithRchId list: a chip on its first row records an intent, and
 * openFromList rebuilds that intent as the next activity. Server calls finish off the main thread,
 * so waitFor alternates idling the main looper with short sleeps until a view or row condition
 * holds. setUp restarts the stub servers and resets both services before it seeds anything, so
 * recorded links and uploads never carry over between tests.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.eanmapp.hiu.ConsentList;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.MapHealthIdWithRchId;
import org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity;
import org.pelrevik.eanmapp.rest.ApiClient;
import org.pelrevik.poshan.PoshanActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import okio.Buffer;

import stubs.server.RchSoapService;
import stubs.server.RestStandIns;
import stubs.server.StubServers;

/** Health id (ABHA) jobs against the stand-in servers: the screens as the health id list opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HealthIdTest {

    /**
     * Registration number shared by the seeded ecs, health_id and preg_reg rows. Assertions on
     * rch_id, RestStandIns.linkedBenefits and the Poshan seed all meet on this one key.
     */
    private static final String RCH = "100000000001";
    /**
     * Singleton DBAdapter of the test application, fetched again in every setUp. All seeding and
     * every count query run on its raw database.
     */
    private DBAdapter db;

    @Before
    public void setUp() {
        StubServers.start();
        RestStandIns.reset();
        RchSoapService.reset();
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, unlike apply(), so the value is in place before any
        // activity is built.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "5001").commit();
        db = DBAdapter.getInstance(app);
        db.getDB().execSQL("INSERT INTO asha_dets_nic (State_Code, District_Code, HealthBlock_Code, HealthFacilityCode,"
                + " HealthSubFacility_Code, Taluka_Code, District_MDDSCode, user_name, pwd)"
                + " VALUES ('11', '601', '3101', '11001', '21001', '6001', '143', 'rchws', 'rchws123')");
    }

    /**
     * Inserts one ecs row with id and ec_no both 'EC1' and rch_id set to RCH. The bound array
     * fills the three placeholders in order: RCH, name, dob. linksAnEcWhoseAgeIsNotRecorded passes
     * an empty dob to model a missing value.
     */
    private void eligibleCouple(String name, String dob) {
        db.getDB().execSQL("INSERT INTO ecs (id, ec_no, rch_id, name, hname, age, Wife_DOB, address, mobile, survey_date)"
                + " VALUES ('EC1', 'EC1', ?, ?, 'Ramesh', '29', ?, 'Rampur', '9876543210', '2024-01-10')",
                new Object[]{RCH, name, dob});
    }

    /** The EC's ABHA as the link screens store it. */
    private void linkedAbha() {
        // Seeds the EC first, so the health_id row below has an ecs row with the same 'EC1' keys.
        eligibleCouple("Rekha Kumari", "1998-02-03");
        // Stores the dashed 14-digit number and a healthId address for RCH with linkStatus '0'.
        // Tests type the undashed digits but compare against this dashed form.
        db.getDB().execSQL("INSERT INTO health_id (mobile_id, ec_no, rch_id, HealthIdNumber, healthId, linkStatus, status)"
                + " VALUES ('EC1', 'EC1', ?, '91-4455-6677-8899', 'rekha.kumari@sbx', '0', 'Pending')", new Object[]{RCH});
    }

    /**
     * Polls at most 500 rounds and stops as soon as the condition holds. At 10 ms of sleep per
     * round, the condition gets about 500 × 10 ms = 5 s of wall time plus idle time. If it is
     * still false after that, the final assertTrue fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Idling before each sleep lets callbacks that background work posted to the main
            // thread run, so UI changes made from results can appear.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the loop runs anything posted during the last sleep before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks a chip of the first row of the health id list. */
    private MapHealthIdWithRchId clickInList(int chip) throws InterruptedException {
        // setup() drives the activity to resumed. The adapter may not be set right away, so the
        // helper waits for it before touching rows.
        MapHealthIdWithRchId list = Robolectric.buildActivity(MapHealthIdWithRchId.class).setup().get();
        ListView ecList = list.findViewById(R.id.ecList);
        waitFor(() -> ecList.getAdapter() != null);
        // getView with a null convertView binds a fresh row view for position 0 instead of using a
        // laid-out child. The idle that follows runs whatever the chip's click posts.
        ecList.getAdapter().getView(0, null, ecList).findViewById(chip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Clicks a chip of the first row of the health id list and gives the screen it opens. */
    private <T extends Activity> T openFromList(int chip, Class<T> screen) throws InterruptedException {
        MapHealthIdWithRchId list = clickInList(chip);
        // getNextStartedActivity takes the recorded intent off the shadow's queue. Checking its
        // component before building makes a wrong chip fail here rather than later.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building the new screen from the list's intent hands it the extras the list put on it.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Meant for single-column aggregates. A COUNT(*) query always returns exactly one row, so
     * moveToFirst needs no check. The cursor is closed each time so that polling inside waitFor
     * does not pile up open cursors.
     */
    private int count(String sql, String... args) {
        Cursor c = db.getDB().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /**
     * Casts the view found by id to EditText. A wrong id or a view of another type fails with a
     * null or cast error.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Reads android.R.id.message of the most recent dialog of any kind. Callers first check that
     * the dialog is an AlertDialog, because other dialogs may have no such view.
     */
    private static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The create screen of the EC, after the Aadhaar OTP was sent and the OTP typed. */
    private CreateHealthIdActivity aadhaarOtpTyped(String otp) throws InterruptedException {
        // Leaves the create screen with the OTP section visible and the OTP typed but not yet
        // submitted, so each test decides when to press Get Data. Consent is ticked before Send
        // OTP is clicked.
        eligibleCouple("Sunita Devi", "1995-06-15");
        CreateHealthIdActivity create = openFromList(R.id.create_chip, CreateHealthIdActivity.class);
        type(create, R.id.et_aadhar, "234567890124");
        ((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);
        create.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        type(create, R.id.etOTP, otp);
        return create;
    }

    @Test
    public void createsAbhaWithAadhaarOtpAndLinksItToTheEc() throws InterruptedException {
        // This test uses OTP 123456 and expects success; wrongOtpIsRefused uses 111111 and expects
        // a refusal.
        CreateHealthIdActivity create = aadhaarOtpTyped("123456");
        create.findViewById(R.id.tvGetData).performClick();
        // Both the link action and the details block must be visible before Link is clicked.
        waitFor(() -> create.findViewById(R.id.tvLinkRchId).getVisibility() == View.VISIBLE
                && create.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        create.findViewById(R.id.tvLinkRchId).performClick();
        // Waits for the local health_id row. Then it reads the number RestStandIns recorded for
        // RCH and requires exactly one unsent (sent = 0) UpdateUHID message in pend_web_nic that
        // contains that same number. This ties the server-side link to the queued upload.
        waitFor(() -> count("SELECT COUNT(*) FROM health_id WHERE rch_id = ?", RCH) == 1);

        String number = RestStandIns.linkedBenefits().get(RCH);
        assertNotNull(number);
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlUHID_National/UpdateUHID'"
                + " AND rch_id = ? AND msg LIKE ? AND sent = 0", RCH, "%" + number + "%"));
    }

    @Test
    public void wrongOtpIsRefused() throws InterruptedException {
        CreateHealthIdActivity create = aadhaarOtpTyped("111111");
        create.findViewById(R.id.tvGetData).performClick();
        // The type is checked before the message is read, so a progress dialog that is still
        // showing cannot break the cast. startsWith allows extra text after the fixed prefix.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && latestDialogMessage().startsWith("Please enter a valid OTP"));
        // On refusal nothing may be linked: details stay hidden, RestStandIns holds no link and
        // health_id stays empty.
        assertEquals(View.GONE, create.findViewById(R.id.llDetails).getVisibility());
        assertTrue(RestStandIns.linkedBenefits().isEmpty());
        assertEquals(0, count("SELECT COUNT(*) FROM health_id"));
    }

    @Test
    public void linksAnExistingAbhaNumberToTheEc() throws InterruptedException {
        eligibleCouple("Rekha Kumari", "1998-02-03");
        LinkHealthIdActivity link = openFromList(R.id.link_chip, LinkHealthIdActivity.class);
        // The radio button switches the form to number entry. The typed value is 14 plain digits;
        // the asserts below expect it stored and linked in the dashed 2-4-4-4 form.
        link.findViewById(R.id.health_id_number_RB).performClick();
        type(link, R.id.etHealthId, "91445566778899");
        link.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> link.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        type(link, R.id.etOTP, "123456");
        link.findViewById(R.id.tvGetData).performClick();
        waitFor(() -> link.findViewById(R.id.tvLinkRchId).getVisibility() == View.VISIBLE
                && link.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        ((CheckBox) link.findViewById(R.id.checkbox_consent)).setChecked(true);
        // Consent is ticked only after the fetched details show, just before Link is clicked.
        link.findViewById(R.id.tvLinkRchId).performClick();
        waitFor(() -> count("SELECT COUNT(*) FROM health_id WHERE HealthIdNumber = '91-4455-6677-8899'") == 1);

        assertEquals("91-4455-6677-8899", RestStandIns.linkedBenefits().get(RCH));
        // Besides the link, the test expects four side records, each exactly once. They are a
        // server_response row for Get_UHID_Details whose response contains "No Records Found", and
        // an UpdateUHID row in pend_web_nic with rtype 61 carrying the dashed number in both
        // message parts. The other two are an ABHA_Logs row with WebService_Id '6' and an
        // NDHM_Aadhar_Exists row for RCH.
        assertEquals(1, count("SELECT COUNT(*) FROM server_response WHERE soap_action = 'Get_UHID_Details'"
                + " AND response LIKE '%No Records Found%'"));
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlUHID_National/UpdateUHID' AND rtype = 61"
                + " AND msg LIKE '%<healthnumber>91-4455-6677-8899</healthnumber>%' AND msg1 LIKE '%<SetXmlUHID_Update>%'"));
        assertEquals(1, count("SELECT COUNT(*) FROM ABHA_Logs WHERE WebService_Id = '6' AND Registration_No = ?", RCH));
        assertEquals(1, count("SELECT COUNT(*) FROM NDHM_Aadhar_Exists WHERE Registration_No = ?", RCH));
    }

    @Test
    public void newBeneficiaryTakesTheDetailsOfAnAbha() throws InterruptedException {
        // Started from an explicit intent with no extras and no seeded ecs row. The outcome
        // checked is the activity's own result, not a database row.
        LinkNewBenificiaryFromHealthIdActivity link = Robolectric.buildActivity(LinkNewBenificiaryFromHealthIdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkNewBenificiaryFromHealthIdActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        link.findViewById(R.id.health_id_number_RB).performClick();
        type(link, R.id.etHealthId, "91223344556677");
        link.findViewById(R.id.btSendOtp).performClick();
        waitFor(() -> link.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        type(link, R.id.etOTP, "123456");
        link.findViewById(R.id.btGetData).performClick();
        // llUpdateData appears only once the fetched details are shown, and only then is
        // updateBeneficiary clicked.
        waitFor(() -> link.findViewById(R.id.llUpdateData).getVisibility() == View.VISIBLE);
        link.findViewById(R.id.updateBeneficiary).performClick();

        // The screen must be finishing with RESULT_OK and a result intent whose name, dob and
        // healthId extras carry the fetched details.
        assertTrue(link.isFinishing());
        Intent result = shadowOf(link).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(link).getResultCode());
        assertEquals("Meena Sharma", result.getStringExtra("name"));
        assertEquals("1993-11-21", result.getStringExtra("dob"));
        assertEquals("meena.sharma@sbx", result.getStringExtra("healthId"));
    }

    @Test
    public void viewsTheAbhaCardAsPdf() throws Exception {
        linkedAbha();
        // The view chip only applies to a linked row, hence the linkedAbha call first.
        ViewHealthIdActivity view = openFromList(R.id.view_chip, ViewHealthIdActivity.class);
        // MediaStore places the card in the shared Documents folder
        File card = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS + "/91445566778899.pdf");
        // The Documents folder must exist before the FileOutputStream below is opened; otherwise
        // the constructor throws FileNotFoundException.
        card.getParentFile().mkdirs();
        // Registers that stream for the content Uri, so anything the screen writes to that Uri
        // through its resolver lands in the card file.
        shadowOf(view.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/file/1"), new FileOutputStream(card));

        view.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> view.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        type(view, R.id.etOTP, "123456");
        view.findViewById(R.id.tvGetData).performClick();
        // peekNextStartedActivity leaves the intent queued, so it can be taken and checked below.
        waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);

        Intent viewer = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // A non-empty file shows that bytes reached the registered stream before the viewer intent
        // was started.
        assertTrue(card.length() > 0);
    }

    @Test
    public void unlinksTheAbhaFromTheEc() throws InterruptedException {
        linkedAbha();
        // The unlink chip shows a DialogFragment tagged "removemember" instead of starting an
        // activity. Its tvHealthId must show the dashed number of the linked row.
        MapHealthIdWithRchId list = clickInList(R.id.unlink_chip);
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("removemember");
        assertEquals("91-4455-6677-8899", ((TextView) dialog.getDialog().findViewById(R.id.tvHealthId)).getText().toString());
        dialog.getDialog().findViewById(R.id.tvUnlink).performClick();

        // Checked right after the click with no wait, so the delete must happen within the click
        // itself. Only the list's mapped-beneficiary count is polled.
        assertEquals(0, count("SELECT COUNT(*) FROM health_id"));
        waitFor(() -> "0".contentEquals(((TextView) list.findViewById(R.id.tvMappedBeneficiary)).getText()));
    }

    @Test
    public void unlinkSheetStillUnlinksAfterTheScreenIsRecreated() throws InterruptedException {
        linkedAbha();
        // The ActivityController is kept so the activity can be recreated. unMapHealthId is called
        // directly to show the sheet.
        ActivityController<MapHealthIdWithRchId> list = Robolectric.buildActivity(MapHealthIdWithRchId.class).setup();
        list.get().unMapHealthId("Rekha Kumari", RCH, "9876543210", "91-4455-6677-8899");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity. The fragment is looked up through
        // list.get() again because the old instance is gone. Clicking unlink on the restored
        // dialog must still delete the row.
        list.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) list.get().getSupportFragmentManager().findFragmentByTag("removemember");
        dialog.getDialog().findViewById(R.id.tvUnlink).performClick();
        assertEquals(0, count("SELECT COUNT(*) FROM health_id"));
    }

    @Test
    public void searchWithATokenPostsTheHealthIdAsABodyMap() throws Exception {
        // Builds the call without running it. request() gives the OkHttp request, and its body is
        // written into an okio Buffer so the JSON can be compared as text. A map with one entry
        // must serialize to exactly one object with that key.
        HashMap<String, String> search = new HashMap<>();
        search.put("healthId", "rekha.kumari@sbx");
        Buffer body = new Buffer();
        ApiClient.getNDHMAuthClient(RuntimeEnvironment.getApplication()).create(NDHMApiInterface.class)
                .searchHealthId("Bearer t", search).request().body().writeTo(body);
        assertEquals("{\"healthId\":\"rekha.kumari@sbx\"}", body.readUtf8());
    }

    @Test
    public void mapsAScannedQrCardToTheMothersRchId() throws InterruptedException {
        ((GlobalVariable) RuntimeEnvironment.getApplication()).setWebserviceId("rchws");
        ((GlobalVariable) RuntimeEnvironment.getApplication()).setWebservicePwd("rchws123");
        // A mother row whose mcts_id is RCH and whose qr_code is not set.
        db.getDB().execSQL("INSERT INTO preg_reg (_id, ec_no, case_no, mcts_id, name, hname, mobile)"
                + " VALUES ('EC11', 'EC1', 1, ?, 'Sunita Devi', 'Ramesh', '9876543210')", new Object[]{RCH});
        MapQRCodeWithRchId screen = Robolectric.buildActivity(MapQRCodeWithRchId.class).setup().get();
        Intent scan = scanOfFirstMother(screen);
        // Delivers RESULT_OK with QRVALUE "QR-1001" back to the screen, as if the scanner had
        // finished. Then the positive button of the alert that follows is clicked.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("QRVALUE", "QR-1001"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until preg_reg holds the code for RCH. The first UpdateMotherQRCode upload
        // RchSoapService recorded must carry it in its Qrcode field.
        waitFor(() -> count("SELECT COUNT(*) FROM preg_reg WHERE mcts_id = ? AND qr_code = 'QR-1001'", RCH) == 1);

        assertEquals("QR-1001", RchSoapService.uploads("UpdateMotherQRCode").get(0).get("Qrcode"));
    }

    @Test
    public void poshanShowsTheTrackerDataOfALinkedAbha() throws InterruptedException {
        // The seeded SetXmlUHID_National reply maps RCH to a dashed health number, and the search
        // types the same digits without dashes. The result must show the pregnant-woman panel with
        // the name and RCH.
        RchSoapService.seed("SetXmlUHID_National", "<MRXml><SetXmlUHID_National><registration_no>" + RCH
                + "</registration_no><healthnumber>91-4455-6677-8899</healthnumber></SetXmlUHID_National></MRXml>");
        PoshanActivity poshan = Robolectric.buildActivity(PoshanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(poshan, R.id.enterAbhaIdET, "91445566778899");
        poshan.findViewById(R.id.searchButton).performClick();
        waitFor(() -> poshan.findViewById(R.id.pregnantWomanDetailLL).getVisibility() == View.VISIBLE);

        assertEquals("Rekha Kumari", ((TextView) poshan.findViewById(R.id.beneficiaryNameTV)).getText().toString());
        assertEquals(RCH, ((TextView) poshan.findViewById(R.id.beneficiaryRchIdTV)).getText().toString());

        // a lactating mother: her delivery date is shown
        RchSoapService.seed("SetXmlUHID_National", "<MRXml><SetXmlUHID_National><registration_no>100000000002"
                + "</registration_no><healthnumber>91-2233-4455-6677</healthnumber></SetXmlUHID_National></MRXml>");
        // A second search on the same activity, after seeding a mapping to another registration
        // number. It must show the lactating-mother panel and its delivery date text.
        type(poshan, R.id.enterAbhaIdET, "91223344556677");
        poshan.findViewById(R.id.searchButton).performClick();
        waitFor(() -> poshan.findViewById(R.id.lactatingMotherDetailLL).getVisibility() == View.VISIBLE);
        assertEquals("10-SEP-2026", ((TextView) poshan.findViewById(R.id.deliveryDateTV)).getText().toString());
    }

    // A Poshan record that lacks the tracker's keys shows the no-data message, not its defaults.
    @Test
    public void poshanRecordWithoutItsKeysShowsNoPanels() throws InterruptedException {
        // Seeds a mapping to RCH under a health number of its own. The test waits for an
        // AlertDialog whose message equals poshan_data_not_available, and the pregnant-woman panel
        // must stay GONE.
        RchSoapService.seed("SetXmlUHID_National", "<MRXml><SetXmlUHID_National><registration_no>" + RCH
                + "</registration_no><healthnumber>91-5566-7788-9900</healthnumber></SetXmlUHID_National></MRXml>");
        PoshanActivity poshan = Robolectric.buildActivity(PoshanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(poshan, R.id.enterAbhaIdET, "91556677889900");
        poshan.findViewById(R.id.searchButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && latestDialogMessage().equals(poshan.getString(R.string.poshan_data_not_available)));
        assertEquals(View.GONE, poshan.findViewById(R.id.pregnantWomanDetailLL).getVisibility());
    }

    @Test
    public void consentListShowsTheConsentsScreen() {
        // With no consents seeded, the header text must equal lb_mnact_hiu and the recycler must
        // have no child views.
        ConsentList consents = Robolectric.buildActivity(ConsentList.class).setup().get();
        assertEquals(consents.getString(R.string.lb_mnact_hiu),
                ((TextView) consents.findViewById(R.id.hiu_header).findViewById(R.id.tvheading)).getText().toString());
        assertEquals(0, ((RecyclerView) consents.findViewById(R.id.recycler_consent_list)).getChildCount());
    }

    @Test
    public void opensTheScannerForAMotherWhoseRchIdIsAwaited() throws InterruptedException {
        // The mother row has no mcts_id. The only check is scanOfFirstMother's assertion that the
        // QR button starts the scanner.
        db.getDB().execSQL("INSERT INTO preg_reg (_id, ec_no, case_no, name, hname, mobile)"
                + " VALUES ('EC11', 'EC1', 1, 'Sunita Devi', 'Ramesh', '9876543210')");
        scanOfFirstMother(Robolectric.buildActivity(MapQRCodeWithRchId.class).setup().get());
    }

    /** Taps the QR button of the screen's first mother; the scanner is what it opens. */
    private static Intent scanOfFirstMother(MapQRCodeWithRchId screen) throws InterruptedException {
        // Waits for the adapter, then clicks the QR button on a freshly bound row 0. The scanner
        // must be started for a result, so the intent is taken from
        // getNextStartedActivityForResult. The returned intent is what callers pass to
        // receiveResult.
        ListView ecList = screen.findViewById(R.id.ecList);
        waitFor(() -> ecList.getAdapter() != null);
        ecList.getAdapter().getView(0, null, ecList).findViewById(R.id.llQRScanner).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ZxingScannerActivity.class.getName(), scan.getComponent().getClassName());
        return scan;
    }

    @Test
    public void linksAnAbhaToAnEcWhoseRchIdIsAwaited() throws InterruptedException {
        // The ecs row leaves rch_id unset. The link chip must still start LinkHealthIdActivity
        // with mobile_id 'EC1'.
        db.getDB().execSQL("INSERT INTO ecs (id, ec_no, name, hname, age, Wife_DOB, address, mobile, survey_date)"
                + " VALUES ('EC1', 'EC1', 'Rekha Kumari', 'Ramesh', '29', '1998-02-03', 'Rampur', '9876543210', '2024-01-10')");
        MapHealthIdWithRchId list = clickInList(R.id.link_chip);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LinkHealthIdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EC1", next.getStringExtra("mobile_id"));
    }

    @Test
    public void viewChipOfARowReachedByScrollingOpensThatRowsAbha() throws InterruptedException {
        linkedAbha();
        // A second EC and its link, so the list has two rows with different numbers and ids.
        db.getDB().execSQL("INSERT INTO ecs (id, ec_no, rch_id, name, hname, age, Wife_DOB, address, mobile, survey_date)"
                + " VALUES ('EC2', 'EC2', '100000000002', 'Sunita Devi', 'Mohan', '30', '1995-06-15', 'Rampur', '9876543211', '2024-01-10')");
        db.getDB().execSQL("INSERT INTO health_id (mobile_id, ec_no, rch_id, HealthIdNumber, healthId, linkStatus, status)"
                + " VALUES ('EC2', 'EC2', '100000000002', '91-2233-4455-6677', 'sunita.devi@sbx', '0', 'Pending')");
        MapHealthIdWithRchId list = Robolectric.buildActivity(MapHealthIdWithRchId.class).setup().get();
        ListView ecList = list.findViewById(R.id.ecList);
        waitFor(() -> ecList.getAdapter() != null);
        // the list lays out its first row; scrolling binds it again before the second one
        assertEquals(1, ecList.getChildCount());
        // Row 0 is bound once more before row 1. The view chip of row 1 must still carry row 1's
        // own healthId_num and mobile_id, 'EC2' and its dashed number, not values left from row 0.
        ecList.getAdapter().getView(0, null, ecList);
        ecList.getAdapter().getView(1, null, ecList).findViewById(R.id.view_chip).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("91-2233-4455-6677", next.getStringExtra("healthId_num"));
        assertEquals("EC2", next.getStringExtra("mobile_id"));
    }

    @Test
    public void linksAnEcWhoseAgeIsNotRecorded() throws InterruptedException {
        // The empty dob plus the UPDATE that blanks age on every ecs row leave the EC with neither
        // value. The link must still start and pass an empty motherDob extra.
        eligibleCouple("Rekha Kumari", "");
        db.getDB().execSQL("UPDATE ecs SET age = ''");
        Intent next = shadowOf(clickInList(R.id.link_chip)).getNextStartedActivity();
        assertEquals(LinkHealthIdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("motherDob"));
    }

    @Test
    public void returningToTheChildTabKeepsTheChildCounts() throws InterruptedException {
        eligibleCouple("Rekha Kumari", "1998-02-03");
        org.robolectric.android.controller.ActivityController<MapHealthIdWithRchId> screen =
                Robolectric.buildActivity(MapHealthIdWithRchId.class).setup();
        MapHealthIdWithRchId list = screen.get();
        TextView label = list.findViewById(R.id.tvTotalBeneficiaryLabel);
        // Switches to the child tab and waits until the total label reads total_cben_rgd.
        list.findViewById(R.id.layout_child).performClick();
        waitFor(() -> list.getString(R.string.total_cben_rgd).contentEquals(label.getText()));

        // pause().resume() runs the resume path again.
        screen.pause().resume();
        // Takes the latest dialog right after resume. Waiting for it to stop showing makes sure
        // the reload finished before the label is compared.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(list.getString(R.string.total_cben_rgd), label.getText().toString());
    }

    @Test
    public void qrChildTabCountsOnlyLiveChildrenAsActive() throws InterruptedException {
        // Two child rows that differ in cstate, '0' on the first and '1' on the second. The child
        // tab must show 2 in total and 1 active.
        db.getDB().execSQL("INSERT INTO preg_reg (_id, ec_no, case_no, name, hname, mobile, dob, infant_no, cname, csex, cstate)"
                + " VALUES ('EC11', 'EC1', 1, 'Sunita Devi', 'Ramesh', '9876543210', '2024-05-01', '1', 'Baby One', 'M', '0'),"
                + " ('EC21', 'EC2', 1, 'Rekha Kumari', 'Mohan', '9876543211', '2024-06-01', '1', 'Baby Two', 'F', '1')");
        MapQRCodeDataWithRchId screen = Robolectric.buildActivity(MapQRCodeDataWithRchId.class).setup().get();
        TextView label = screen.findViewById(R.id.tvTotalBeneficiaryLabel);
        screen.findViewById(R.id.layout_child).performClick();
        waitFor(() -> screen.getString(R.string.total_cben_rgd).contentEquals(label.getText()));

        assertEquals("2", ((TextView) screen.findViewById(R.id.tvTotalBeneficiary)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tvActiveBeneficiary)).getText().toString());
    }

    @Test
    public void linkChipOfAChildPassesNoAge() throws InterruptedException {
        // A child row with crch_id and a dob, under a mother whose mcts_id is RCH.
        db.getDB().execSQL("INSERT INTO preg_reg (_id, ec_no, case_no, mcts_id, name, hname, mobile, dob, infant_no, crch_id, cname, csex)"
                + " VALUES ('EC11', 'EC1', 1, ?, 'Sunita Devi', 'Ramesh', '9876543210', '2024-05-01', '1', '200000000001', 'Baby One', 'M')",
                new Object[]{RCH});
        MapHealthIdWithRchId list = Robolectric.buildActivity(MapHealthIdWithRchId.class).setup().get();
        list.findViewById(R.id.layout_child).performClick();
        ListView childList = list.findViewById(R.id.childList);
        waitFor(() -> childList.getAdapter() != null);
        // Uses the child list after switching tabs, not ecList.
        childList.getAdapter().getView(0, null, childList).findViewById(R.id.link_chip).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LinkHealthIdActivity.class.getName(), next.getComponent().getClassName());
        // For a child the age extra must be empty, and motherDob must carry the child row's dob.
        assertEquals("", next.getStringExtra("age"));
        assertEquals("2024-05-01", next.getStringExtra("motherDob"));
    }

    @Test
    public void createAndLinkKeepsTheAuthOptionsWhenSendIsTappedWithoutAadhaar() {
        // Built with no extras and no Aadhaar typed. Send OTP must show enter_aadhaar_number_first
        // and leave demographicAuthRB enabled.
        CreateLinkHealthIdForEcActivity create = Robolectric.buildActivity(CreateLinkHealthIdForEcActivity.class).setup().get();
        create.findViewById(R.id.btSendOtp).performClick();

        assertEquals(create.getString(R.string.enter_aadhaar_number_first), latestDialogMessage());
        assertTrue(create.findViewById(R.id.demographicAuthRB).isEnabled());
    }

    @Test
    public void createAndLinkShowsTheDemographicResultAfterAnOtpAttempt() throws InterruptedException {
        linkedAbha();
        CreateLinkHealthIdForEcActivity create = Robolectric.buildActivity(CreateLinkHealthIdForEcActivity.class).setup().get();
        // Rekha's ABHA is linked already, so the OTP attempt ends on the "exists" card
        type(create, R.id.etAadhar, "345678901235");
        // First run in OTP mode with the Aadhaar typed above. It must end with
        // healthIdNumberExistCV visible.
        create.findViewById(R.id.btSendOtp).performClick();
        waitFor(() -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        type(create, R.id.etOTP, "123456");
        create.findViewById(R.id.btGetData).performClick();
        waitFor(() -> create.findViewById(R.id.healthIdNumberExistCV).getVisibility() == View.VISIBLE);

        // Switches to demographic mode on the same screen, then types another Aadhaar and a name
        // and picks a dob.
        create.findViewById(R.id.demographicAuthRB).performClick();
        type(create, R.id.etAadhar, "234567890124");
        type(create, R.id.nameAadhaarET, "Sunita Devi");
        create.findViewById(R.id.dobAadhaarIV).performClick();
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month passed to updateDate is zero-based, so 5 selects the sixth month. The positive
        // button confirms the pick.
        dob.updateDate(1995, 5, 15);
        dob.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback run before Send is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.btSendOtp).performClick();
        // The demographic result must show llUpdateData with the typed name in textView_name.
        waitFor(() -> create.findViewById(R.id.llUpdateData).getVisibility() == View.VISIBLE);

        assertEquals("Sunita Devi", ((TextView) create.findViewById(R.id.textView_name)).getText().toString());
    }

    @Test
    public void sendWithoutAadhaarLeavesTheModeButtonsOn() throws InterruptedException {
        eligibleCouple("Sunita Devi", "1995-06-15");
        CreateHealthIdActivity create = openFromList(R.id.create_chip, CreateHealthIdActivity.class);
        ((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);
        // No Aadhaar is typed, and the asserts run right after the click with no wait. Both mode
        // buttons must still be enabled.
        create.findViewById(R.id.tvSendOtp).performClick();
        assertTrue(create.findViewById(R.id.aadhaarAuthRB).isEnabled());
        assertTrue(create.findViewById(R.id.demographicAuthRB).isEnabled());
    }

    @Test
    public void demographicCheckAfterAnUnmatchedOtpRunShowsItsOwnResult() throws InterruptedException {
        eligibleCouple("Rekha Kumari", "1998-02-03");
        CreateHealthIdActivity create = openFromList(R.id.create_chip, CreateHealthIdActivity.class);
        type(create, R.id.et_aadhar, "234567890124");
        ((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);
        create.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        type(create, R.id.etOTP, "123456");
        create.findViewById(R.id.tvGetData).performClick();
        // The OTP route with the first Aadhaar shows details, but tvLinkRchId must stay GONE.
        waitFor(() -> create.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, create.findViewById(R.id.tvLinkRchId).getVisibility());

        // Then demographic mode with another Aadhaar, a name and a dob. The new result must
        // replace the old one: ndhmName must show the typed name and the link action must be
        // visible.
        create.findViewById(R.id.demographicAuthRB).performClick();
        type(create, R.id.et_aadhar, "345678901235");
        type(create, R.id.nameAadhaarET, "Rekha Kumari");
        create.findViewById(R.id.dobAadhaarIV).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Zero-based month again, so 1 selects the second month.
        picker.updateDate(1998, 1, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picker's callback write the date before Send is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> create.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        assertEquals("Rekha Kumari", ((TextView) create.findViewById(R.id.ndhmName)).getText().toString());
        assertEquals(View.VISIBLE, create.findViewById(R.id.tvLinkRchId).getVisibility());
    }
}
