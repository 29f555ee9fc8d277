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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.MapHealthIdWithRchId;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    @Test
    public void createsAbhaWithAadhaarOtpAndLinksItToTheEc() throws InterruptedException {
        eligibleCouple("Sunita Devi", "1995-06-15");
        CreateHealthIdActivity create = openFromList(R.id.create_chip, CreateHealthIdActivity.class);
        ((EditText) create.findViewById(R.id.et_aadhar)).setText("234567890124");
        ((CheckBox) create.findViewById(R.id.checkbox_consent)).setChecked(true);
        create.findViewById(R.id.tvSendOtp).performClick();
        waitFor(() -> create.findViewById(R.id.llOtpData).getVisibility() == View.VISIBLE);

        ((EditText) create.findViewById(R.id.etOTP)).setText("123456");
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
}
