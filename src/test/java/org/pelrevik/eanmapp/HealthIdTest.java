package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.MapHealthIdWithRchId;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.RchSoapService;
import stubs.server.RestStandIns;
import stubs.server.StubServers;

/** Health id (ABHA) jobs against the stand-in servers: the screens as the health id list opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HealthIdTest {

    private static final String RCH = "100000000001";
    private DBAdapter db;

    @Before
    public void setUp() {
        StubServers.start();
        RestStandIns.reset();
        RchSoapService.reset();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPrefs", 0).edit().putString("subid", "5001").commit();
        db = DBAdapter.getInstance(app);
        db.getDB().execSQL("INSERT INTO asha_dets_nic (State_Code, District_Code, HealthBlock_Code, HealthFacilityCode,"
                + " HealthSubFacility_Code, Taluka_Code, District_MDDSCode, user_name, pwd)"
                + " VALUES ('11', '601', '3101', '11001', '21001', '6001', '143', 'rchws', 'rchws123')");
    }

    private void eligibleCouple(String name, String dob) {
        db.getDB().execSQL("INSERT INTO ecs (id, ec_no, rch_id, name, hname, age, Wife_DOB, address, mobile, survey_date)"
                + " VALUES ('EC1', 'EC1', ?, ?, 'Ramesh', '29', ?, 'Rampur', '9876543210', '2024-01-10')",
                new Object[]{RCH, name, dob});
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks a chip of the first row of the health id list and gives the screen it opens. */
    private <T extends Activity> T openFromList(int chip, Class<T> screen) throws InterruptedException {
        MapHealthIdWithRchId list = Robolectric.buildActivity(MapHealthIdWithRchId.class).setup().get();
        ListView ecList = list.findViewById(R.id.ecList);
        waitFor(() -> ecList.getAdapter() != null);
        View row = ecList.getAdapter().getView(0, null, ecList);
        row.findViewById(chip).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private int count(String sql, String... args) {
        Cursor c = db.getDB().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The create screen of the EC, after the Aadhaar OTP was sent and the OTP typed. */
    private CreateHealthIdActivity aadhaarOtpTyped(String otp) throws InterruptedException {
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
        CreateHealthIdActivity create = aadhaarOtpTyped("123456");
        create.findViewById(R.id.tvGetData).performClick();
        waitFor(() -> create.findViewById(R.id.tvLinkRchId).getVisibility() == View.VISIBLE
                && create.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        create.findViewById(R.id.tvLinkRchId).performClick();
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
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && latestDialogMessage().startsWith("Please enter a valid OTP"));
        assertEquals(View.GONE, create.findViewById(R.id.llDetails).getVisibility());
        assertTrue(RestStandIns.linkedBenefits().isEmpty());
        assertEquals(0, count("SELECT COUNT(*) FROM health_id"));
    }

    @Test
    public void linksAnExistingAbhaNumberToTheEc() throws InterruptedException {
        eligibleCouple("Rekha Kumari", "1998-02-03");
        LinkHealthIdActivity link = openFromList(R.id.link_chip, LinkHealthIdActivity.class);
        link.findViewById(R.id.health_id_number_RB).performClick();
        type(link, R.id.etHealthId, "91445566778899");
        link.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> link.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);
        type(link, R.id.etOTP, "123456");
        link.findViewById(R.id.tvGetData).performClick();
        waitFor(() -> link.findViewById(R.id.tvLinkRchId).getVisibility() == View.VISIBLE
                && link.findViewById(R.id.llDetails).getVisibility() == View.VISIBLE);
        ((CheckBox) link.findViewById(R.id.checkbox_consent)).setChecked(true);
        link.findViewById(R.id.tvLinkRchId).performClick();
        waitFor(() -> count("SELECT COUNT(*) FROM health_id WHERE HealthIdNumber = '91-4455-6677-8899'") == 1);

        assertEquals("91-4455-6677-8899", RestStandIns.linkedBenefits().get(RCH));
        assertEquals(1, count("SELECT COUNT(*) FROM server_response WHERE soap_action = 'Get_UHID_Details'"
                + " AND response LIKE '%No Records Found%'"));
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web_nic WHERE url = 'SetXmlUHID_National/UpdateUHID' AND rtype = 61"
                + " AND msg LIKE '%<healthnumber>91-4455-6677-8899</healthnumber>%' AND msg1 LIKE '%<SetXmlUHID_Update>%'"));
        assertEquals(1, count("SELECT COUNT(*) FROM ABHA_Logs WHERE WebService_Id = '6' AND Registration_No = ?", RCH));
        assertEquals(1, count("SELECT COUNT(*) FROM NDHM_Aadhar_Exists WHERE Registration_No = ?", RCH));
    }
}
