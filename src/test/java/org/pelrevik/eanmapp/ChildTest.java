package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChildTest {

    private static final String MOTHER = "98765432101";
    private static final String CHILD_RCH = "211000000001";
    private DBAdapter db;

    @Before
    public void setUp() {
        db = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A delivered mother's first infant; details entered and registered when crchId is given. */
    private void child(String dob, String sex, String crchId) {
        ContentValues v = new ContentValues();
        v.put("_id", MOTHER);
        v.put("ec_no", "9876543210");
        v.put("case_no", 1);
        v.put("mcts_id", "111000000001");
        v.put("name", "Sita");
        v.put("hname", "Ram");
        v.put("mobile", "9876543210");
        v.put("dob", dob);
        v.put("infant_no", 1);
        v.put("csex", sex);
        v.put("crch_id", crchId);
        v.put("state_code", "11");
        v.put("district_code", "601");
        v.put("healthblock_code", "3101");
        v.put("taluka_code", "6001");
        v.put("healthfacility_code", "11001");
        v.put("healthsubfacility_code", "21001");
        v.put("village_code", "100001");
        v.put("HealthFacility_Type", "1");
        v.put("asha_id", "7001");
        db.getDB().insert("preg_reg", null, v);
    }

    private Cursor queue(String url) {
        return db.rawQuery("SELECT * FROM pend_web_nic WHERE url = '" + url + "'");
    }

    private Imnci_visit trackingVisit() {
        child(daysAgo(50), "M", CHILD_RCH);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Imnci_visit.class)
                .putExtra("_id", MOTHER).putExtra("infant_no", "1").putExtra("asha_id", "7001")
                .putExtra("village_code", "100001").putExtra("healthsubfacility_code", "21001")
                .putExtra("healthfacility_code", "11001");
        return Robolectric.buildActivity(Imnci_visit.class, intent).setup().get();
    }

    /** Picks the date in the picker that the date button opens. */
    private static void pick(Imnci_visit visit, int buttonId, int daysAgo) {
        visit.findViewById(buttonId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 18. Child tracking: the doses of the visit are stored and queued, the birth dose apart.
    @Test
    public void trackingVisitStoresAndQueuesItsDoses() {
        Imnci_visit visit = trackingVisit();
        pick(visit, R.id.date_bcg, 45);
        pick(visit, R.id.date_poliyo1, 1);
        visit.findViewById(R.id.save).performClick();

        Cursor doses = db.rawQuery("SELECT immu_code FROM child_tracking WHERE mobile_id = '" + MOTHER + "' ORDER BY immu_code");
        assertEquals(2, doses.getCount());
        Cursor row = db.getImnciVisit(MOTHER, "1");
        assertTrue(row.moveToFirst());
        assertEquals(daysAgo(1), row.getString(row.getColumnIndex("opv1")));
        assertEquals(daysAgo(45), row.getString(row.getColumnIndex("bcg0")));

        Cursor tracking = queue("SetXmlChildren_tracking_new");
        assertTrue(tracking.moveToFirst());
        assertEquals(CHILD_RCH, tracking.getString(tracking.getColumnIndex("rch_id")));
        String xml = tracking.getString(tracking.getColumnIndex("msg1"));
        assertTrue(xml.contains("<Immu_code>3</Immu_code><Immu_date>" + daysAgo(1) + "</Immu_date>"));
        assertTrue(!xml.contains("<Immu_code>1</Immu_code>"));
        Cursor birth = queue("Update_BirthDoes");
        assertTrue(birth.moveToFirst());
        assertTrue(birth.getString(birth.getColumnIndex("msg1")).contains(daysAgo(45)));
        assertTrue(visit.isFinishing());
    }

    // 18. A visit with no dose and no closure is refused.
    @Test
    public void trackingVisitWithoutAnyDoseIsRefused() {
        Imnci_visit visit = trackingVisit();
        visit.findViewById(R.id.save).performClick();
        assertEquals(0, queue("SetXmlChildren_tracking_new").getCount());
        assertTrue(!visit.isFinishing());
    }

    // 19. Medical follow-up: the weight and feeding answers are queued; the graph opens from it.
    @Test
    public void medicalFollowUpIsQueuedAndOpensTheWeightGraph() {
        child(daysAgo(300), "F", CHILD_RCH);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Child_medical.class)
                .putExtra("_id", MOTHER).putExtra("infant_no", "1").putExtra("asha_id", "7001")
                .putExtra("rchSrNO", "5").putExtra("state_code", "11").putExtra("case_no", "1")
                .putExtra("mobile_id", MOTHER + "1").putExtra("ChildRchId", CHILD_RCH).putExtra("immu_medical", "19")
                .putExtra("meeting", daysAgo(0)).putExtra("dob", daysAgo(300)).putExtra("village_code", "100001")
                .putExtra("healthsubfacility_code", "21001").putExtra("mobile", "9876543210");
        Child_medical medical = Robolectric.buildActivity(Child_medical.class, intent).setup().get();
        ((org.pelrevik.control.NumberPickerWeightCTracking) medical.findViewById(R.id.cweight)).setValue(8.0);
        ((Spinner) medical.findViewById(R.id.breast_feed_age)).setSelection(4);
        medical.findViewById(R.id.save).performClick();

        Cursor row = queue("SetXmlChildren_tracking_Medical");
        assertTrue(row.moveToFirst());
        assertEquals(CHILD_RCH, row.getString(row.getColumnIndex("rch_id")));
        String xml = row.getString(row.getColumnIndex("msg1"));
        assertTrue(xml.contains("<Child_Weight>8.0</Child_Weight>"));
        assertTrue(xml.contains("<Month_Complentary_Feeding>6</Month_Complentary_Feeding>"));

        medical.findViewById(R.id.graph).performClick();
        Intent next = shadowOf(medical).getNextStartedActivity();
        assertEquals(Graph.class.getName(), next.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(Graph.class, next).setup().get());
    }
}
