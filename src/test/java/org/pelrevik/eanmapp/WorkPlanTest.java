package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.vhnd.MyConstant;
import org.pelrevik.vhnd.VHND;
import org.pelrevik.vhnd.VhndDueList;
import org.pelrevik.vhnd.VhndStartSession;
import org.pelrevik.workplan.WorkPlanStartSession;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WorkPlanTest {

    private DBAdapter db;

    @Before
    public void setUp() {
        db = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
        db.getDB().execSQL("INSERT INTO village_dets (village_code, village_name, sub_center_code, sub_center_name)"
                + " VALUES ('100001', 'Village A', '21001', 'Sub Centre A')");
        // The immunisation master as the sync downloads it.
        for (int code = 1; code <= 41; code++) {
            db.getDB().execSQL("INSERT INTO immu_master (ImmuCode, ImmuName, ImmuOrder, Flag) VALUES (" + code + ", 'Dose', 1, 1)");
        }
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A running pregnancy of Village A, lmp days ago; sys is her blood pressure (or null). */
    private void pregnancy(int lmpDaysAgo, String sys) {
        ContentValues v = new ContentValues();
        v.put("_id", "PW1");
        v.put("mcts_id", "111000000001");
        v.put("name", "Sita");
        v.put("hname", "Ram");
        v.put("mobile", "9876543210");
        v.put("lmp", daysAgo(lmpDaysAgo));
        v.put("edd", daysAgo(0));
        v.put("village_code", "100001");
        v.put("asha_id", "70001");
        v.put("sys", sys);
        db.getDB().insert("preg_reg", null, v);
        if (sys != null) { // the high-risk lists read the latest ANC visit
            db.getDB().execSQL("INSERT INTO anc (mobile_id, anc_period, sys) VALUES ('PW1', '0', ?)", new Object[]{sys});
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (AsyncTasks run on real threads). */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    private static Intent next(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    // Work plan: the day's due services are counted and open their due list; the EDD
    // calendar lists the women due on a day.
    @Test
    public void workPlanCountsDueServicesAndCalendarListsTheDay() throws Exception {
        pregnancy(50, null);
        final WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        idle();
        assertEquals("1", ((TextView) plan.findViewById(R.id.text_val_anc_1)).getText().toString());
        assertEquals("0", ((TextView) plan.findViewById(R.id.text_val_anc_2)).getText().toString());

        plan.findViewById(R.id.linearLayout_Anc1).performClick();
        assertTrue(next(plan, Anc_List.class).getBooleanExtra("isFromWorkPlan", false));
        assertEquals(1, db.executeQuery(MyConstant.workPlanQuery).getCount());

        plan.findViewById(R.id.btnTabEDD).performClick();
        final View day = plan.findViewById(R.id.myCalendar);
        idleUntil(() -> org.pelrevik.eanmapp.eddCalender.AppConstants.eventList.size() == 1
                && !ShadowDialog.getLatestDialog().isShowing());
        day.findViewWithTag(daysAgo(0)).performClick();
        RecyclerView list = plan.findViewById(R.id.recycler_list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // The ANC list opened from the work plan keeps showing the women due when a year is picked.
    @Test
    public void ancListFromTheWorkPlanKeepsTheWomenDueOnAYearPick() {
        pregnancy(50, null);
        WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        idle();
        plan.findViewById(R.id.linearLayout_Anc1).performClick();
        Anc_List list = Robolectric.buildActivity(Anc_List.class, next(plan, Anc_List.class)).setup().get();
        idle();
        ((Spinner) list.findViewById(R.id.year)).setSelection(1);
        idle();
        assertEquals(1, list.getListAdapter().getCount());
    }

    // High risk: the work plan counts a woman of high blood pressure and opens the list;
    // the beneficiary-wise work plan lists her due ANC.
    @Test
    public void highRiskAndBeneficiaryWorkPlan() {
        pregnancy(50, "150");
        db.getDB().execSQL("INSERT INTO preg_reg (_id, name, dob, infant_no, csex, cweight, village_code)"
                + " VALUES ('PW2', 'Gita', ?, 1, 'F', '2.1', '100001')", new Object[]{daysAgo(10)});
        WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        idle();
        assertEquals("1", ((TextView) plan.findViewById(R.id.text_val_high_bp)).getText().toString());
        plan.findViewById(R.id.linearLayout_HighBp).performClick();
        assertEquals(1, next(plan, HighRisk_list.class).getIntExtra("arep_id", -1));
        // the low-birth-weight list shows the child's weight
        plan.findViewById(R.id.linearLayout_Lbw).performClick();
        HighRisk_list lbw = Robolectric.buildActivity(HighRisk_list.class, next(plan, HighRisk_list.class)).setup().get();
        assertEquals("2.1", ((TextView) lbw.getListAdapter().getView(0, null, lbw.getListView()).findViewById(R.id.slno)).getText().toString());

        // Home's drawer: the work plan group opened and its beneficiary-wise item clicked
        HomeTest.ownWorkManager(RuntimeEnvironment.getApplication()); // Home schedules its workers
        Home home = Robolectric.buildActivity(Home.class, new Intent().putExtra("login", "1")).setup().get();
        HomeTest.clickDrawerGroup(home, R.string.lb_mnact_workplan);
        next(home, WorkPlanStartSession.class);
        ExpandableListView drawer = home.findViewById(R.id.list_slidermenu);
        String beneficiaryWise = home.getResources().getStringArray(R.array.array_wp)[5];
        for (int row = 0; row < drawer.getCount(); row++) {
            if (((Item) drawer.getItemAtPosition(row)).getItemName().equals(beneficiaryWise)) {
                drawer.performItemClick(new View(home), row, row);
            }
        }
        WorkPlan_list workPlans = Robolectric.buildActivity(WorkPlan_list.class, next(home, WorkPlan_list.class)).setup().get();
        workPlans.findViewById(R.id.btnbeneficiary).performClick();
        Intent menuIntent = next(workPlans, WorkPlan_menu.class);
        assertEquals(5, menuIntent.getIntExtra("arep_id", -1));

        WorkPlan_menu menu = Robolectric.buildActivity(WorkPlan_menu.class, menuIntent).setup().get();
        ListView services = menu.findViewById(R.id.lv_workplan_services);
        assertEquals("1", ((org.pelrevik.vhnd.ServiceNameCountPojo) services.getItemAtPosition(1)).getCount());
        services.performItemClick(null, 1, 1);
        Intent dueIntent = next(menu, BeneficiaryWorkPlan.class);
        assertEquals(12, dueIntent.getIntExtra("rep_ind", -1));

        BeneficiaryWorkPlan due = Robolectric.buildActivity(BeneficiaryWorkPlan.class, dueIntent).setup().get();
        assertEquals(1, due.getListAdapter().getCount());
    }

    private VHND vhnd() {
        return Robolectric.buildActivity(VHND.class, new Intent()).setup().get();
    }

    private static void pickToday(VHND vhnd) {
        long now = SystemClock.uptimeMillis();
        vhnd.findViewById(R.id.editDueDate).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // VHND: a session for a site and date is saved with its due mothers, listed as upcoming,
    // and once completed listed as completed.
    @Test
    public void vhndSessionCreatedAndListed() throws Exception {
        pregnancy(100, null);
        db.getDB().execSQL("INSERT INTO anc (mobile_id, anc_period) VALUES ('PW1', '1')");
        final VHND vhnd = vhnd();
        ((EditText) vhnd.findViewById(R.id.editSession)).setText("Session 1");
        vhnd.findViewById(R.id.spinnerSiteName).performClick();
        AlertDialog sites = (AlertDialog) ShadowDialog.getLatestDialog();
        sites.getListView().performItemClick(null, 0, 0);
        sites.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickToday(vhnd);
        vhnd.findViewById(R.id.btnSubmitNewSession).performClick();
        idleUntil(() -> ((TextView) vhnd.findViewById(R.id.textSession)).getText().toString().equals("Session 1"));

        Cursor session = db.getSessionList("1");
        assertTrue(session.moveToFirst());
        assertEquals("Village A", session.getString(session.getColumnIndex("session_place")));
        assertEquals(daysAgo(0), session.getString(session.getColumnIndex("session_due_date")));
        assertEquals("1", session.getString(session.getColumnIndex("mother_count")));

        vhnd.findViewById(R.id.btnTabManage).performClick();
        ListView upcoming = vhnd.findViewById(R.id.listUpcoming);
        assertEquals(1, upcoming.getAdapter().getCount());
        View row = upcoming.getAdapter().getView(0, null, upcoming);
        row.findViewById(R.id.imageEdit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCompletedSession).performClick();
        vhnd.findViewById(R.id.btnCompletedSession).performClick();
        assertEquals(1, ((ListView) vhnd.findViewById(R.id.listCompleted)).getAdapter().getCount());
        assertEquals(0, db.getSessionList("1").getCount());
    }

    // A session without a site is refused.
    @Test
    public void sessionWithoutSiteIsRefused() {
        VHND vhnd = vhnd();
        ((EditText) vhnd.findViewById(R.id.editSession)).setText("Session 1");
        vhnd.findViewById(R.id.btnSubmitNewSession).performClick();
        assertEquals(vhnd.getString(R.string.Please_select_site_name), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getSessionList("1").getCount());
    }

    // VHND: the next session is started and opens its ANC due list and the due list screen.
    @Test
    public void vhndSessionStartedOpensDueLists() {
        pregnancy(100, null);
        db.getDB().execSQL("INSERT INTO anc (mobile_id, anc_period) VALUES ('PW1', '1')");
        db.insertVhndSession("Session 1", "Village A", daysAgo(0), "1", "1", "0", "Pending");
        VHND vhnd = vhnd();
        vhnd.findViewById(R.id.btnStartSession).performClick();
        Intent startIntent = next(vhnd, VhndStartSession.class);
        Cursor session = db.getNextComingSession("1");
        assertTrue(session.moveToFirst());
        assertEquals("Started", session.getString(session.getColumnIndex("session_status")));

        VhndStartSession start = Robolectric.buildActivity(VhndStartSession.class, startIntent).setup().get();
        assertEquals("1", ((TextView) start.findViewById(R.id.anc_2_count)).getText().toString());
        start.findViewById(R.id.cardViewAnc2).performClick();
        assertTrue(next(start, Anc_List.class).getBooleanExtra("isFromVHND", false));
        assertEquals("anc2", MyConstant.vhndAncDueSection);

        vhnd.findViewById(R.id.btnDueList).performClick();
        VhndDueList dueList = Robolectric.buildActivity(VhndDueList.class, next(vhnd, VhndDueList.class)).setup().get();
        assertEquals(1, ((ListView) dueList.findViewById(R.id.lv_pw_records)).getAdapter().getCount());
    }

    // Logistics: the vaccines needed for the children due are planned for the date; the used
    // logistics screen opens from there and leads back.
    @Test
    public void logisticsPlannedAndUsed() {
        ContentValues child = new ContentValues();
        child.put("_id", "PW2");
        child.put("name", "Gita");
        child.put("dob", daysAgo(50)); // due for BCG and pentavalent 1
        child.put("infant_no", 1);
        child.put("csex", "F");
        db.getDB().insert("preg_reg", null, child);

        VHND vhnd = vhnd();
        vhnd.findViewById(R.id.btnLogistic).performClick();
        Logistic planned = Robolectric.buildActivity(Logistic.class, next(vhnd, Logistic.class)).setup().get();
        planned.findViewById(R.id.due_date_button).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2", ((TextView) planned.findViewById(R.id.bcgreq)).getText().toString());
        assertEquals("1", ((TextView) planned.findViewById(R.id.bcgvials)).getText().toString());
        assertEquals("2", ((TextView) planned.findViewById(R.id.pentareq)).getText().toString());

        planned.findViewById(R.id.logistic_used_layout).performClick();
        Logistic_used used = Robolectric.buildActivity(Logistic_used.class, next(planned, Logistic_used.class)).setup().get();
        used.findViewById(R.id.RnrLayout).performClick();
        next(used, Logistic.class);
    }

    // The beneficiary-wise work plan dials the number of the row whose call button is tapped,
    // after the list has bound the rows below it.
    @Test
    public void beneficiaryWorkPlanDialsTheTappedRowsNumber() {
        pregnancy(50, null);
        db.getDB().execSQL("INSERT INTO preg_reg (_id, name, hname, mobile, lmp, edd, village_code, asha_id)"
                + " SELECT 'PW2', 'Tara', hname, '9123456780', lmp, edd, village_code, asha_id FROM preg_reg WHERE _id = 'PW1'");
        Intent dueIntent = new Intent(RuntimeEnvironment.getApplication(), BeneficiaryWorkPlan.class)
                .putExtra("rep_ind", 12).putExtra("arep_id", 1).putExtra("cdate", daysAgo(0));
        BeneficiaryWorkPlan due = Robolectric.buildActivity(BeneficiaryWorkPlan.class, dueIntent).setup().get();
        View sita = due.getListAdapter().getView(0, null, due.getListView());
        due.getListAdapter().getView(1, null, due.getListView());
        sita.findViewById(R.id.image_phone).performClick();
        assertEquals("tel:9876543210", shadowOf(due).getNextStartedActivity().getDataString());
    }

    // The high-risk list narrowed to one ASHA shows only her women.
    @Test
    public void highRiskListFollowsTheAshaPicked() {
        pregnancy(50, "150");
        db.getDB().execSQL("INSERT INTO preg_reg (_id, mcts_id, name, lmp, village_code, asha_id)"
                + " VALUES ('PW3', '111000000003', 'Gita', ?, '100001', '70002')", new Object[]{daysAgo(50)});
        db.getDB().execSQL("INSERT INTO anc (mobile_id, anc_period, sys) VALUES ('PW3', '0', '150')");
        HighRisk_menu menu = Robolectric.buildActivity(HighRisk_menu.class).setup().get();
        menu.findViewById(R.id.btnhighBP).performClick();
        HighRisk_list list = Robolectric.buildActivity(HighRisk_list.class, next(menu, HighRisk_list.class)).setup().get();
        idle();
        assertEquals(2, list.getListAdapter().getCount());

        Spinner asha = list.findViewById(R.id.asha);
        for (int i = 0; i < asha.getCount(); i++) {
            if ("Radha Kumari".equals(asha.getItemAtPosition(i))) {
                asha.setSelection(i);
            }
        }
        idle();
        assertEquals(1, list.getListAdapter().getCount());
        assertEquals("PW3", ((Cursor) list.getListAdapter().getItem(0)).getString(((Cursor) list.getListAdapter().getItem(0)).getColumnIndex("_id")));
    }

    // A high-risk woman still awaiting her RCH id is listed as awaited.
    @Test
    public void highRiskListShowsAWomanAwaitingHerRchId() {
        pregnancy(50, "150");
        db.getDB().execSQL("UPDATE preg_reg SET mcts_id = NULL WHERE _id = 'PW1'");
        HighRisk_menu menu = Robolectric.buildActivity(HighRisk_menu.class).setup().get();
        menu.findViewById(R.id.btnhighBP).performClick();
        HighRisk_list list = Robolectric.buildActivity(HighRisk_list.class, next(menu, HighRisk_list.class)).setup().get();
        idle();
        View row = list.getListAdapter().getView(0, null, list.getListView());
        assertEquals(list.getString(R.string.lb_av_rchid) + list.getString(R.string.id_awaited),
                ((TextView) row.findViewById(R.id.dob_entry)).getText().toString());
    }

    // The mother PNC list opened from the work plan keeps showing the mothers due when a year is picked.
    @Test
    public void pncListFromTheWorkPlanKeepsTheMothersDue() {
        db.getDB().execSQL("INSERT INTO preg_reg (_id, mcts_id, name, hname, dob, dstate, pnc_checkup, village_code, asha_id)"
                + " VALUES ('PW1', '111000000001', 'Sita', 'Ram', ?, 1, 0, '100001', '70001')", new Object[]{daysAgo(100)});
        WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        idle();
        plan.findViewById(R.id.linearLayout_MotherPnc).performClick();
        PncVisit_List list = Robolectric.buildActivity(PncVisit_List.class, next(plan, PncVisit_List.class)).setup().get();
        idle();
        ((Spinner) list.findViewById(R.id.year)).setSelection(1);
        idle();
        assertEquals(1, list.getListAdapter().getCount());
    }

    // The work plan by date counts a child due for the first DPT booster, and not yet for the
    // second, in the DPT booster 1 row.
    @Test
    public void workPlanByDateCountsTheFirstDptBooster() {
        db.getDB().execSQL("INSERT INTO preg_reg (_id, name, dob, infant_no, csex, village_code)"
                + " VALUES ('PW2', 'Gita', ?, 1, 'F', '100001')", new Object[]{daysAgo(600)});
        WorkPlan_menu_vhsn plan = Robolectric.buildActivity(WorkPlan_menu_vhsn.class,
                new Intent().putExtra("arep_id", 1)).setup().get();
        assertEquals("1", ((TextView) plan.findViewById(R.id.dptb1_count)).getText().toString());
    }

    /** Opens the work plan's EDD tab and, once the calendar holds the given women, today's list. */
    private RecyclerView eddListOfToday(int women) throws Exception {
        WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        idle();
        plan.findViewById(R.id.btnTabEDD).performClick();
        View day = plan.findViewById(R.id.myCalendar);
        idleUntil(() -> org.pelrevik.eanmapp.eddCalender.AppConstants.eventList.size() == women
                && !ShadowDialog.getLatestDialog().isShowing());
        day.findViewWithTag(daysAgo(0)).performClick();
        return plan.findViewById(R.id.recycler_list);
    }

    // An EDD list row that showed a high-risk woman and is bound again to a woman without a
    // risk no longer shows the high-risk badge.
    @Test
    public void eddRowBoundAgainToAWomanWithoutRiskHidesTheBadge() throws Exception {
        pregnancy(50, null);
        db.getDB().execSQL("UPDATE preg_reg SET _id = 'PW2', mcts_id = '111000000002', age = '25'");
        pregnancy(50, "150");
        RecyclerView list = eddListOfToday(2);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        View badge = row.itemView.findViewById(R.id.tv_high_risk);
        assertEquals(View.VISIBLE, badge.getVisibility());
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.GONE, badge.getVisibility());
    }

    // A normal foetal position (code 1) is no risk: the day is green and the EDD row shows no
    // high-risk badge.
    @Test
    public void eddRowOfANormalFoetalPositionShowsNoRisk() throws Exception {
        pregnancy(50, null);
        db.getDB().execSQL("UPDATE preg_reg SET age = '25', foetal_position = '1'");
        RecyclerView list = eddListOfToday(1);
        assertEquals("green", org.pelrevik.eanmapp.eddCalender.AppConstants.eventList.get(0).getBackGroundColor());
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_high_risk).getVisibility());
    }

    // VHND: a session updated without picking a date keeps its own due date, not the one
    // picked before for another session.
    @Test
    public void upcomingSessionUpdateKeepsItsDueDate() {
        db.insertVhndSession("Session A", "Village A", daysAgo(-1), "1", "0", "0", "Pending");
        db.insertVhndSession("Session B", "Village A", daysAgo(-2), "1", "0", "0", "Pending");
        VHND vhnd = vhnd();
        vhnd.findViewById(R.id.btnTabManage).performClick();
        ListView upcoming = vhnd.findViewById(R.id.listUpcoming);
        View rowA = upcoming.getAdapter().getView(0, null, upcoming);
        View rowB = upcoming.getAdapter().getView(1, null, upcoming);
        rowA.findViewById(R.id.imageEdit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.editDueDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelSession).performClick();
        rowB.findViewById(R.id.imageEdit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateSession).performClick();
        Cursor b = db.getDB().rawQuery("SELECT session_due_date FROM Session WHERE session_name = 'Session B'", null);
        assertTrue(b.moveToFirst());
        assertEquals(daysAgo(-2), b.getString(0));
    }

    // VHND: the site picker of a session opens even when a stored site is no longer among the
    // villages.
    @Test
    public void upcomingSessionSitePickerOpensForAnUnknownSite() {
        db.insertVhndSession("Session 1", "Village Z", daysAgo(-1), "1", "0", "0", "Pending");
        VHND vhnd = vhnd();
        vhnd.findViewById(R.id.btnTabManage).performClick();
        ListView upcoming = vhnd.findViewById(R.id.listUpcoming);
        upcoming.getAdapter().getView(0, null, upcoming).findViewById(R.id.imageEdit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.spinnerSiteName).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    // VHND: the logistics of the next session count the women due TT and the children due JE,
    // and the DPT count stays the same when Today is opened again.
    @Test
    public void vhndLogisticsCountTtAndJeAndKeepDptOnRefresh() {
        pregnancy(100, null);
        db.getDB().execSQL("INSERT INTO preg_reg (_id, name, dob, infant_no, csex, dpt1, village_code)"
                + " VALUES ('PW2', 'Gita', ?, 1, 'F', ?, '100001')", new Object[]{daysAgo(300), daysAgo(100)});
        db.insertVhndSession("Session 1", "Village A", daysAgo(0), "1", "1", "1", "Pending");
        VHND vhnd = vhnd();
        assertEquals("1", ((TextView) vhnd.findViewById(R.id.ttreq)).getText().toString());
        assertEquals("1", ((TextView) vhnd.findViewById(R.id.jereq)).getText().toString());
        vhnd.findViewById(R.id.btnTabToday).performClick();
        assertEquals("1", ((TextView) vhnd.findViewById(R.id.dptreq)).getText().toString());
    }

    private static VhndStartSession startSession() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VhndStartSession.class)
                .putExtra("VillageNames", "Village A").putExtra("nextSessionDueDate", daysAgo(0));
        return Robolectric.buildActivity(VhndStartSession.class, start).setup().get();
    }

    // A woman with no ANC visit yet, her miscarriage never recorded (NULL), is due for ANC1.
    @Test
    public void vhndStartSessionCountsAWomanWithoutAncVisitsDueForAnc1() {
        pregnancy(50, null);
        db.getDB().execSQL("UPDATE preg_reg SET miscarriage = NULL WHERE _id = 'PW1'");
        assertEquals("1", ((TextView) startSession().findViewById(R.id.anc_1_count)).getText().toString());
    }

    // Before the first sync the immunisation master is empty; the session still starts.
    @Test
    public void vhndStartSessionOpensWithAnEmptyImmunisationMaster() {
        db.getDB().execSQL("DELETE FROM immu_master");
        assertEquals("0", ((TextView) startSession().findViewById(R.id.birth_dose_count)).getText().toString());
    }

    // Before the first sync the immunisation master is empty; the work plan still counts the
    // high-risk women, and the 6-week due list it opens can be read.
    @Test
    public void workPlanCountsWithAnEmptyImmunisationMaster() {
        db.getDB().execSQL("DELETE FROM immu_master");
        pregnancy(50, "150");
        WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        idle();
        assertEquals("1", ((TextView) plan.findViewById(R.id.text_val_high_bp)).getText().toString());
        plan.findViewById(R.id.linearLayout_6Weeks).performClick();
        next(plan, Imnci_List.class);
        assertEquals(0, db.executeQuery(MyConstant.workPlanQuery).getCount());
    }

    // With no village stored on the device the work plan opens and counts every village.
    @Test
    public void workPlanOpensWithNoVillagesStored() {
        db.getDB().execSQL("DELETE FROM village_dets");
        pregnancy(50, null);
        WorkPlanStartSession plan = Robolectric.buildActivity(WorkPlanStartSession.class, new Intent()).setup().get();
        idle();
        assertEquals("1", ((TextView) plan.findViewById(R.id.text_val_anc_1)).getText().toString());
    }
}
