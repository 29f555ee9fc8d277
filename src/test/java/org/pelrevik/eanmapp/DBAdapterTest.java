/*
 * Tests the DBAdapter singleton in Robolectric on two fronts: the queue of records waiting for
 * upload, and the count of pregnancies with an ANC visit due. The first test queues two rows and
 * checks the order in which getPdataList returns them, both before and after a retry. It then
 * deletes one row and checks that InsertRCHSync writes the RCH id into the row still waiting. The
 * second test seeds a pregnancy directly with SQL and checks how recording an ANC visit changes
 * getAncCountNew.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DBAdapterTest {

    /**
     * Fetched again in each setUp from the application context, so the tests share whatever
     * database the singleton holds.
     */
    private DBAdapter db;

    @Before
    public void setUp() {
        db = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A queued record waits until the server takes it; the sender splices the RCH id in. */
    @Test
    public void queueRowCarriesWhatTheSenderReadsUntilTheServerTakesIt() {
        db.sendGPRSNICreg_new("<MRXml><Registration_no>", "</Registration_no></MRXml>", 0, "EC1", "0",
                "SetXmlEC", "1", "11", 1);
        db.sendGPRSNICreg_new("<T><Registration_no>", "</Registration_no></T>", 0, "EC1", "0",
                "SetXmlEligibleCouple_tracking_new", "2", "11", 1);
        // The count comes back as a String, and it covers both rows because neither has been sent
        // or deleted.
        assertEquals("2", db.getTotalPendingCount());

        // While both rows still have a retry of 0, the first row queued comes first.
        Cursor first = db.getPdataList();
        assertTrue(first.moveToFirst());
        String id = first.getString(first.getColumnIndex("id"));
        assertEquals("SetXmlEC", first.getString(first.getColumnIndex("url")));
        assertEquals(1, first.getInt(first.getColumnIndex("rtype")));
        assertEquals(1, first.getInt(first.getColumnIndex("case_no")));
        assertEquals(0, first.getInt(first.getColumnIndex("retry")));
        first.close();

        // a tried row moves behind the untried one
        db.updateRetryCount(id, 1, "01-01-2024 10:00:00");
        // After updateRetryCount sets retry to 1 on the first row, the untried tracking row moves
        // ahead of it.
        Cursor next = db.getPdataList();
        next.moveToFirst();
        assertEquals("SetXmlEligibleCouple_tracking_new", next.getString(next.getColumnIndex("url")));
        next.close();

        // the EC got its RCH id: the waiting tracking row now sends it
        db.deleteWeb(id, 1);
        // The RCH id is matched to the queued row by the EC number "EC1", the same key both queued
        // rows were given.
        db.InsertRCHSync("123456789012", "EC1");
        Cursor rest = db.getPdataList();
        assertEquals(1, rest.getCount());
        rest.moveToFirst();
        assertEquals("123456789012", rest.getString(rest.getColumnIndex("rch_id")));
        rest.close();
        // After the delete, only one row is still pending, but getTotalRecordCount still reports
        // 2.
        assertEquals("1", db.getTotalPendingCount());
        assertEquals("2", db.getTotalRecordCount());
    }

    /** ANC n is due while the pregnancy is in its window and ANC n is not recorded. */
    @Test
    public void ancIsDueInItsWindowUntilRecorded() {
        // An LMP 100 days ago puts the pregnancy past ANC 1, and the test expects ANC 2 to count
        // as due.
        Calendar lmp = Calendar.getInstance();
        lmp.add(Calendar.DAY_OF_YEAR, -100);
        String lmpDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(lmp.getTime());
        db.getDB().execSQL("INSERT INTO preg_reg (_id, ec_no, name, lmp, village_code) VALUES ('EC11', 'EC1', 'Asha', ?, '101')",
                new Object[]{lmpDate});
        db.getDB().execSQL("INSERT INTO anc (mobile_id, anc_period) VALUES ('EC11', '1')");
        // Only ANC period 1 is recorded for mobile id EC11, so the count is 1.
        assertEquals("1", db.getAncCountNew());

        db.getDB().execSQL("INSERT INTO anc (mobile_id, anc_period) VALUES ('EC11', '2')");
        // Once ANC period 2 is recorded, the count drops to 0, and at 100 days no delivery is
        // counted either.
        assertEquals("0", db.getAncCountNew());
        assertEquals("0", db.getDeliveryCount());
    }
}
