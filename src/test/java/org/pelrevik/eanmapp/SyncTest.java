package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.RchSoapService;
import stubs.server.StubServers;

/** The upload queue goes to the RCH stand-in from the sync screen and from the background worker. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private static final String AREA = "<State_Code>11</State_Code><District_Code>601</District_Code>"
            + "<HealthBlock_Code>3101</HealthBlock_Code><HealthFacility_Code>11001</HealthFacility_Code>"
            + "<HealthSubFacility_Code>21001</HealthSubFacility_Code><Village_Code>100001</Village_Code>";

    private Context app;
    private DBAdapter db;

    @Before
    public void setUp() {
        StubServers.start();
        RchSoapService.reset();
        // the sync task runs its background part at once; its result waits on the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        db = DBAdapter.getInstance(app);
        // the ANM logged in: her hierarchy row (with the state's web-service login) and, as Home does,
        // the login in GlobalVariable
        db.insertAnmDetails(new ANMProfile("11", "Demo State", "601", "Demo District", "3101", "Demo Block", "11001",
                "Demo PHC", "21001", "Demo Sub Centre", "100001", "Amarpur", "Sita Devi", "6001", "Demo Taluka",
                "9876543210", "", "", "", "R", "PHC", "rchws", "rchws123", ""));
        ((GlobalVariable) app).setWebserviceId("rchws");
        ((GlobalVariable) app).setWebservicePwd("rchws123");
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "5001").apply();
    }

    /** "Sync all" sends the queued EC; it comes back with its RCH number and counts as synced. */
    @Test
    public void queuedEcGoesUpAndIsMarkedSyncedWithItsRchNumber() {
        queueEc("EC1", "Sunita");
        SyncAll screen = Robolectric.buildActivity(SyncAll.class).setup().get();
        assertEquals("1", text(screen, R.id.tv_ec_pending));

        screen.findViewById(R.id.sync_syncall1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String rch = RchSoapService.uploads("SetXmlEC").get(0).get("Registration_no");
        assertEquals(12, rch.length());
        assertEquals(rch, value("SELECT rch_id FROM ecs WHERE ec_no = 'EC1'"));
        assertEquals("1", value("SELECT sent FROM pend_web_nic WHERE mobile_id = 'EC1'"));
        assertEquals(rch, value("SELECT rch_id FROM pend_web_nic WHERE mobile_id = 'EC1'"));
        assertEquals("1", text(screen, R.id.tv_ec_synced));
        assertEquals("0", text(screen, R.id.tv_ec_pending));
    }

    /**
     * An ANC of a woman the server does not know (no RCH number yet) is answered Message 0 each
     * time; once it was tried more than five times the code keeps it as an error.
     */
    @Test
    public void aReplyTreatedAsAnErrorCountsAsOne() {
        db.sendGPRSNICreg_new("<ANCXml><SetXmlMother_ANC_new>" + AREA + "<Mobile_ID>EC11</Mobile_ID><Registration_no>",
                "</Registration_no><Case_no>1</Case_no><ANC_No>1</ANC_No></SetXmlMother_ANC_new></ANCXml>",
                0, "EC11", "0", "SetXmlMother_ANC_new", "5", "11", 1);
        SyncAll screen = Robolectric.buildActivity(SyncAll.class).setup().get();

        for (int tap = 0; tap < 3; tap++) {
            screen.findViewById(R.id.sync_syncall1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("1", text(screen, R.id.tv_anc_error));
        assertEquals("1", text(screen, R.id.tv_anc_pending));
        assertEquals("0", value("SELECT message FROM pend_web_nic WHERE mobile_id = 'EC11'"));
    }

    /** The worker, run by WorkManager, empties the queue: the EC first, then its tracking with the EC's number. */
    @Test
    public void workerEmptiesTheQueue() throws Exception {
        queueEc("EC2", "Kamla");
        db.sendGPRSNICreg_new("<ECTXml><SetXmlEligibleCouple_tracking_new>" + AREA + "<Mobile_ID>EC2T</Mobile_ID><Registration_no>",
                "</Registration_no><Case_no>1</Case_no><Visit_No>1</Visit_No></SetXmlEligibleCouple_tracking_new></ECTXml>",
                0, "EC2", "0", "SetXmlEligibleCouple_tracking_new", "2", "11", 1);

        runWorker(OneTimeWorkRequest.from(UploadDataWorker.class));

        assertEquals("0", db.getTotalPendingCount());
        String rch = value("SELECT rch_id FROM ecs WHERE ec_no = 'EC2'");
        assertEquals(rch, RchSoapService.uploads("SetXmlEligibleCouple_tracking_new").get(0).get("Registration_no"));
    }

    /** A health-id row whose national side kept an error from an earlier run completes once the calls succeed. */
    @Test
    public void workerCompletesAHealthIdRowThatFailedBefore() throws Exception {
        db.sendGPRSNICreg_new("<MRXml><SetXmlUHID_National><Registration_no>111000000009</Registration_no>"
                        + "<HealthIdNumber>91-7000-0000-0009</HealthIdNumber></SetXmlUHID_National></MRXml>",
                "<MRXml><SetXmlUHID_Update><Registration_no>111000000009</Registration_no></SetXmlUHID_Update></MRXml>",
                0, "EC9", "0", "SetXmlUHID_National/UpdateUHID", "61", "11", 1);
        db.getDB().execSQL("UPDATE pend_web_nic SET message = ? WHERE mobile_id = 'EC9'",
                new Object[]{"{\"National\":\"0\",\"State\":\"State No Response\"}"});

        runWorker(OneTimeWorkRequest.from(UploadDataWorker.class));

        assertEquals(1, RchSoapService.uploads("UpdateUHID").size());
        assertEquals("1", value("SELECT sent FROM pend_web_nic WHERE mobile_id = 'EC9'"));
    }

    /** The weekly worker refreshes the location masters of the ANM's sub-centre, then the immunisation master. */
    @Test
    public void weeklyWorkerRefreshesTheMasters() throws Exception {
        db.insertVillageDetails(new VillageObject("100001", "Amarpur", "21001", "Demo Sub Centre", "Demo PHC", "11001"));

        runWorker(OneTimeWorkRequest.from(UploadFacilityDataWorker.class));
        // the worker hands the downloads to a chain of tasks, each started when the one before ends
        for (int wait = 0; wait < 600 && count("immu_master") == 0; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals("Bhimnagar", value("SELECT name_e FROM master_village WHERE vcode = '100002'"));
        assertEquals("Demo Sub Centre", value("SELECT name_e FROM master_subcenter WHERE sid = '21001'"));
        assertEquals("Demo PHC", value("SELECT name_e FROM master_facility WHERE pid = '11001'"));
        assertEquals("3101", value("SELECT block_code FROM master_block"));
        assertEquals("BCG", value("SELECT ImmuName FROM immu_master WHERE ImmuCode = 1"));
    }

    /** A child's sync writes each stored dose into its column; a dose code without a column (32) writes none. */
    @Test
    public void childSyncWritesNoDoseForACodeWithoutColumn() {
        db.getDB().execSQL("INSERT INTO preg_reg (_id, crch_id) VALUES ('C1', '211000000001'), ('C2', '211000000002')");
        db.getDB().execSQL("INSERT INTO child_tracking (crch_id, immu_code, immu_date) VALUES"
                + " ('211000000001', '1', '2024-01-10'), ('211000000002', '32', '2024-02-20')");
        db.getDB().execSQL("INSERT INTO pend_web_nic (url, rch_id, mobile_id, sent, message, download_status)"
                + " VALUES ('SetXmlChild_registration', '211000000002', 'C2', 1, '', '0')");
        Intent open = new Intent(app, BeneficiarySync.class).putExtra("position", "1").putExtra("name", "Baby")
                .putExtra("mobile", "9876543210").putExtra("mobile_id", "C2").putExtra("rch_id", "211000000002").putExtra("ec_no", "EC1");
        BeneficiarySync screen = Robolectric.buildActivity(BeneficiarySync.class, open).setup().get();

        screen.findViewById(R.id.linearLayoutSync).performClick();
        for (int step = 0; step < 50 && value("SELECT bcg0 FROM preg_reg WHERE _id = 'C1'") == null; step++) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("2024-01-10", value("SELECT bcg0 FROM preg_reg WHERE _id = 'C1'"));
        assertNull(value("SELECT bcg0 FROM preg_reg WHERE _id = 'C2'"));
    }

    private void queueEc(String ecNo, String name) {
        db.getDB().execSQL("INSERT INTO ecs (id, ec_no, rch_id, name, state_code) VALUES (?, ?, '0', ?, '11')",
                new Object[]{ecNo, ecNo, name});
        db.sendGPRSNICreg_new("<ECXml><SetXmlEC>" + AREA + "<Mobile_ID>" + ecNo + "</Mobile_ID><Registration_no>",
                "</Registration_no><Name_wife>" + name + "</Name_wife><Case_no>1</Case_no></SetXmlEC></ECXml>",
                0, ecNo, "0", "SetXmlEC", "1", "11", 1);
    }

    /** Runs one request through WorkManager and waits until it has finished successfully. */
    private void runWorker(OneTimeWorkRequest request) throws Exception {
        HomeTest.ownWorkManager(app);
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request).getResult().get();
        // the worker starts from the main thread and runs on WorkManager's threads
        for (int wait = 0; wait < 600 && !workManager.getWorkInfoById(request.getId()).get().getState().isFinished(); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
    }

    private int count(String table) {
        return Integer.parseInt(value("SELECT COUNT(*) FROM " + table));
    }

    private static String text(SyncAll screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String value(String sql) {
        Cursor c = db.getDB().rawQuery(sql, null);
        try {
            assertTrue(c.moveToFirst());
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    /** Birth doses of a child the server does not know yet (Message 0) stay queued for a later run. */
    @Test
    public void workerKeepsBirthDosesTheServerRefused() throws Exception {
        db.sendGPRSNICreg_new("{\"state_code\":\"11\",\"Mother_Regd_no\":\"111000000001\"}",
                "{\"BCG_Date\":\"2024-01-10\",\"OPV_Date\":\"\",\"HEP_B_Date\":\"\"}", 0, "C3", "0", "Update_BirthDoes", "11", "11", 1);

        runWorker(OneTimeWorkRequest.from(UploadDataWorker.class));

        assertEquals("0", value("SELECT sent FROM pend_web_nic WHERE mobile_id = 'C3'"));
    }

    /** A health-id row whose national call succeeds but whose state call is refused stays queued. */
    @Test
    public void workerKeepsAHealthIdRowWhoseStateCallWasRefused() throws Exception {
        db.sendGPRSNICreg_new("<MRXml><SetXmlUHID_National><Registration_no>111000000008</Registration_no>"
                        + "<HealthIdNumber>91-7000-0000-0008</HealthIdNumber></SetXmlUHID_National></MRXml>",
                "<MRXml><SetXmlUHID_Update><Registration_no>0</Registration_no></SetXmlUHID_Update></MRXml>",
                0, "EC8", "0", "SetXmlUHID_National/UpdateUHID", "61", "11", 1);

        runWorker(OneTimeWorkRequest.from(UploadDataWorker.class));

        assertEquals("0", value("SELECT sent FROM pend_web_nic WHERE mobile_id = 'EC8'"));
    }
}
