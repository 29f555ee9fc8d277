/*
 * Exercises the app's register screens and dashboards end to end under Robolectric. Each test
 * seeds rows straight into the SQLite tables through DBAdapter, drives the real activities and
 * dialog fragments with clicks, and then checks the counts, list rows, detail pages and exported
 * PDFs they produce. setUp stores one sub-centre with two villages (Rampur 100001 and Sitapur
 * 100002) and the sub-centre name on the application, and the pregnancy, infant and couple helpers
 * add preg_reg and ecs rows for the current financial year. The next helper follows the intent
 * that an activity started, and pdfText flattens a written PDF into whitespace-free text for
 * matching. Tests idle the main looper before asserting so that posted work and list fills have
 * run.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.dashboard.CriticalIndicatorDialog;
import org.pelrevik.dashboard.DashboardAct;
import org.pelrevik.dashboard.IndicatorSubListDialog;
import org.pelrevik.dashboard.PdfValueConstants;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Runs on Robolectric's simulated Android framework at SDK level 35, so activities, fragments,
 * dialogs, toasts and external storage all live in the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegistersDashboardTest {

    /**
     * Handle to the app database, fetched in setUp from the current test's application; every
     * helper inserts through db.getDB().
     */
    private DBAdapter db;

    /**
     * Seeds the rows that the screens under test look up before showing anything: one
     * asha_dets_nic row for sub-facility 21001 ("Demo SC") and the two villages attached to that
     * sub-centre.
     */
    @Before
    public void setUp() {
        db = DBAdapter.getInstance(RuntimeEnvironment.getApplication());
        ContentValues anm = new ContentValues();
        anm.put("State_Code", "11");
        anm.put("Block_Name", "Demo Block");
        anm.put("HealthSubFacility_Code", "21001");
        anm.put("SubPhc_Name", "Demo SC");
        db.getDB().insert("asha_dets_nic", null, anm);
        // Each pair is {village_code, village_name}. Both villages share sub_center_code 21001,
        // which matches the HealthSubFacility_Code stored above.
        for (String[] village : new String[][]{{"100001", "Rampur"}, {"100002", "Sitapur"}}) {
            ContentValues v = new ContentValues();
            v.put("village_code", village[0]);
            v.put("village_name", village[1]);
            v.put("sub_center_code", "21001");
            v.put("sub_center_name", "Demo SC");
            db.getDB().insert("village_dets", null, v);
        }
        // as Home keeps it after the login
        ((GlobalVariable) RuntimeEnvironment.getApplication()).setSubcenter("Demo SC");
    }

    /**
     * Returns the date a given number of days before today as yyyy-MM-dd, the text form these
     * tests write into date columns. Calendar.add rolls across month and year ends. Locale.US
     * keeps the digits ASCII whatever the JVM's default locale is.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A woman's pregnancy (one preg_reg row); delivered when dob is given. */
    private void pregnancy(String id, String rchId, String name, String village, String dob, String hb) {
        // The row is keyed by the given _id. The later UPDATE and INSERT statements in the tests
        // find it by that key.
        ContentValues v = new ContentValues();
        v.put("_id", id);
        // ec_no is the id without its last character, so "1000000021" gives "100000002".
        v.put("ec_no", id.substring(0, id.length() - 1));
        v.put("mcts_id", rchId);
        v.put("name", name);
        v.put("hname", "H/o " + name);
        // The mobile is "98765" plus the id's last five digits, so "1000000021" gives
        // "9876500021". Each woman therefore gets a distinct ten-digit number.
        v.put("mobile", "98765" + id.substring(id.length() - 5));
        v.put("village_code", village);
        v.put("financial_year", AppUtils.getCurrentFinancialYear());
        // The registration and LMP dates sit 100 and 120 days back, which places every pregnancy
        // inside the current financial year and well into its term.
        v.put("reg_date", daysAgo(100));
        v.put("lmp", daysAgo(120));
        // dob stays null for a running pregnancy. A date here marks the woman as delivered, and
        // the PW register test expects such a woman to be left out.
        v.put("dob", dob);
        v.put("hb", hb);
        db.getDB().insert("preg_reg", null, v);
    }

    /** A mother's delivered child (a child row of preg_reg) with its birth weight. */
    private void infant(String id, String mother, String child, String village, String weight) {
        // Infants are stored in preg_reg too: name and hname hold the mother, and cname, csex,
        // cweight and infant_no describe the child.
        ContentValues v = new ContentValues();
        v.put("_id", id);
        // The child's RCH id is "14" followed by the row id, so "4000000011" gives "144000000011".
        v.put("mcts_id", "14" + id);
        v.put("name", mother);
        v.put("hname", "H/o " + mother);
        v.put("village_code", village);
        v.put("financial_year", AppUtils.getCurrentFinancialYear());
        // Every child is 20 days old, which keeps each one inside the current year's counts.
        v.put("dob", daysAgo(20));
        v.put("infant_no", 1);
        v.put("csex", "F");
        v.put("cname", child);
        // Weight is stored as text. The low-birth-weight tests use "2.1" for a child that should
        // be counted and "3.0" for one that should not.
        v.put("cweight", weight);
        db.getDB().insert("preg_reg", null, v);
    }

    /**
     * Adds one eligible couple to ecs. Its id doubles as ec_no, which is the key that ecs_tracking
     * visits and the couple page look up.
     */
    private void couple(String id, String rchId, String name, String village) {
        ContentValues v = new ContentValues();
        v.put("id", id);
        v.put("ec_no", id);
        v.put("rch_id", rchId);
        v.put("name", name);
        v.put("hname", "H/o " + name);
        v.put("village_code", village);
        v.put("financial_year", AppUtils.getCurrentFinancialYear());
        // The couple reports one son and no daughters born. The column name childern_born_female
        // is spelt as the table has it.
        v.put("children_born_male", "1");
        v.put("childern_born_female", "0");
        db.getDB().insert("ecs", null, v);
    }

    /**
     * Reads the intent that from last started, asserts that it targets type, then builds and sets
     * up that activity with the same intent so its extras reach onCreate. If from started nothing,
     * the intent is null and the test fails there.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start, post-create, resume and visible, so its
        // views are laid out and ready for clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Extracts the text of every page of a PDF with OpenPDF/iText's reader. Pages are numbered
     * from 1, so the loop runs through getNumberOfPages inclusive.
     */
    private static String pdfText(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page));
        }
        // The reader is closed before returning so that the file handle is released.
        reader.close();
        // table cells wrap inside their columns
        return text.toString().replaceAll("\\s", "");
    }

    // RCH registers: the PW tracking register lists the running pregnancies, exports them as a
    // PDF and opens a woman's register page.
    @Test
    public void pwRegisterListsRunningPregnanciesExportsThemAndOpensAWoman() throws Exception {
        // Sita's 11-character id is the one the pw_registration row below points to through
        // mobile_id.
        pregnancy("11150011001", "110000000011", "Sita", "100001", null, "11"); // an id as the app makes it
        pregnancy("1000000021", "110000000021", "Gita", "100002", null, "11");
        // Rita delivered three days ago, so the register should count only Sita and Gita, which
        // gives "2" below.
        pregnancy("1000000031", "110000000031", "Rita", "100001", daysAgo(3), "11");
        // The register page takes its serial number "17" and religion code "2" from this
        // pw_registration row. The page is expected to show that code as "Muslim".
        ContentValues registration = new ContentValues();
        registration.put("mobile_id", "11150011001");
        registration.put("Srno", "17");
        registration.put("name", "Sita");
        registration.put("religion", "2");
        db.getDB().insert("pw_registration", null, registration);

        Rch_register menu = Robolectric.buildActivity(Rch_register.class).setup().get();
        menu.findViewById(R.id.btnpwtracking).performClick();
        PwRegisterListActivity register = next(menu, PwRegisterListActivity.class);
        // Idling lets the register fill its list and count before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) register.findViewById(R.id.tv_index_pw_count)).getText().toString());

        register.findViewById(R.id.btnDownload).performClick();
        // The export is expected at Downloads/MOH PDF/RCH_PW_Register.pdf on Robolectric's
        // simulated external storage.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MOH PDF/RCH_PW_Register.pdf");
        String text = pdfText(pdf);
        // The checks match on whitespace-free text: Sita by her RCH id, Gita by name, and
        // delivered Rita must be absent. The text is passed as the failure message so a mismatch
        // shows the whole extracted PDF.
        assertTrue(text, text.contains("110000000011") && text.contains("Gita") && !text.contains("Rita"));
        assertTrue(text, text.contains("TYPE:PWTRACKING"));

        // populateItems makes the ListView create its row views so that performItemClick can act
        // on them. Row 1 is expected to be Sita.
        ListView list = register.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(1);
        ListPWDetailActivity page = next(register, ListPWDetailActivity.class);
        assertEquals("17", ((TextView) page.findViewById(R.id.tv_sno)).getText().toString());
        // her name under its caption, her registration above the first ANC visit, no infant section
        TextView name = page.findViewById(R.id.tv_wife_name);
        // The caption is taken as the sibling just before the name view in the same parent, so the
        // label and the value must stay adjacent in the layout.
        ViewGroup section = (ViewGroup) name.getParent();
        TextView caption = (TextView) section.getChildAt(section.indexOfChild(name) - 1);
        assertEquals(page.getString(R.string.hint_ecreg_wife_name), caption.getText().toString());
        assertEquals("Sita", name.getText().toString());
        assertEquals("Muslim", ((TextView) page.findViewById(R.id.tv_religion)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Screen positions are read after idling so layout has run. The registration section must
        // have some height and must end at or above the top of the ANC care section.
        int[] regAt = new int[2], ancAt = new int[2];
        section.getLocationOnScreen(regAt);
        page.findViewById(R.id.rch_pw_service_care_sec_iii).getLocationOnScreen(ancAt);
        assertTrue(regAt[1] + section.getHeight() <= ancAt[1] && section.getHeight() > 0);
        // Sita has not delivered, so the first infant/child block must not be VISIBLE. Either GONE
        // or INVISIBLE passes.
        assertNotEquals(View.VISIBLE, page.findViewById(R.id.ll_rch_pw_infant_child_info_1).getVisibility());
    }

    // The EC register lists the couples of the first village and opens a couple's page with
    // its tracking visits.
    @Test
    public void ecRegisterOpensTheCouplePage() {
        // Asha lives in Rampur and Usha in Sitapur. The register is expected to count only
        // Rampur's couple, which gives "1".
        couple("2000000001", "120000000001", "Asha", "100001");
        couple("2000000002", "120000000002", "Usha", "100002");
        ContentValues religion = new ContentValues();
        religion.put("religion", "2");
        // The religion code is set on Asha's row afterwards, matched by its id.
        db.getDB().update("ecs", religion, "id = ?", new String[] {"2000000001"});
        // One tracking visit for Asha, linked through ec_no, which should make the couple page's
        // visit list hold exactly one row.
        ContentValues visit = new ContentValues();
        visit.put("ec_no", "2000000001");
        visit.put("visit_date", daysAgo(10));
        visit.put("method", "A");
        db.getDB().insert("ecs_tracking", null, visit);

        Rch_register menu = Robolectric.buildActivity(Rch_register.class).setup().get();
        menu.findViewById(R.id.btnecreg).performClick();
        EcRegisterListActivity register = next(menu, EcRegisterListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) register.findViewById(R.id.tv_index_ec_count)).getText().toString());

        ListView list = register.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        ListEcDetailActivity page = next(register, ListEcDetailActivity.class);
        assertEquals("Asha", ((TextView) page.findViewById(R.id.tv_wife_name)).getText().toString());
        assertEquals("Muslim", ((TextView) page.findViewById(R.id.tv_religion)).getText().toString());
        assertEquals(1, ((ListView) page.findViewById(R.id.lv_visits)).getAdapter().getCount());
    }

    // The child tracking register: a search that finds no child leaves the list on screen, and
    // its rows still open the child's page.
    @Test
    public void childRegisterRowOpensAfterASearchFindsNoChild() {
        // A single child in Rampur, so the register count should be "1" before the search.
        infant("4000000011", "Meena", "Baby Meena", "100001", "2.1");

        Rch_register menu = Robolectric.buildActivity(Rch_register.class).setup().get();
        menu.findViewById(R.id.btnchildtracking).performClick();
        ChildRegisterListActivity register = next(menu, ChildRegisterListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) register.findViewById(R.id.tv_index_child_count)).getText().toString());
        ((android.widget.EditText) register.findViewById(R.id.rch_childreg_edit)).setText("Nobody");
        register.findViewById(R.id.rch_childreg_submit).performClick();

        ListView list = register.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        // The started intent is read directly rather than through next, because only its childID
        // extra is checked.
        Intent page = shadowOf(register).getNextStartedActivity();
        assertEquals("4000000011", page.getStringExtra("childID"));
    }

    /** Runs the main looper until the background task has shown its result. */
    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls the condition at most 200 times, sleeping 20 ms and then draining the main looper
        // each time. That gives background work about four seconds. The loop returns quietly on
        // timeout and leaves the failure to the next assertion.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Dashboard: the critical indicator tab counts the high-risk pregnancies; its card opens
    // the village-wise counts, a count opens the women behind it, and their list goes to a PDF.
    @Test
    public void dashboardCountsHighRiskWomenAndExportsThem() throws Exception {
        // Kamla (hb "6") and Nirmala (hb "8") have village code "0", and Vimla (hb "8") is in
        // Rampur. The assertions expect only Kamla to be counted high risk.
        pregnancy("3000000011", "130000000011", "Kamla", "0", null, "6");
        pregnancy("3000000021", "130000000021", "Vimla", "100001", null, "8");
        pregnancy("3000000031", "130000000031", "Nirmala", "0", null, "8");

        DashboardAct dashboard = Robolectric.buildActivity(DashboardAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment in the manager is taken as the tab the dashboard opens on, the
        // critical indicator tab.
        Fragment tab = dashboard.getSupportFragmentManager().getFragments().get(0);
        View highRisk = tab.getView();
        assertEquals("1", ((TextView) highRisk.findViewById(R.id.textView_total_found)).getText().toString());
        // One high-risk woman out of three pregnancies shows as 1/3 = 33.3%, displayed "33%".
        assertEquals("33%", ((TextView) highRisk.findViewById(R.id.textView_total_found_percentage)).getText().toString());

        highRisk.findViewById(R.id.card_view_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog exposes its village list through a static field, which the test reads after
        // the card click has shown it.
        ListView villages = CriticalIndicatorDialog.lv_villages;
        shadowOf(villages).populateItems();
        // The last row of the village-wise list should be labelled "Direct Entry" and hold Kamla's
        // count of 1, since both village-"0" women fall there and only she is high risk.
        View directEntry = villages.getChildAt(villages.getAdapter().getCount() - 1);
        assertEquals("Direct Entry", ((TextView) directEntry.findViewById(R.id.tv_item_2)).getText().toString());
        assertEquals("1", ((TextView) directEntry.findViewById(R.id.tv_item_4)).getText().toString());

        directEntry.findViewById(R.id.tv_item_4).performClick();
        // Clicking the count starts loading the women in the background, so the test polls until
        // the sub-list dialog has set its static list.
        idleUntil(() -> IndicatorSubListDialog.lv_villages != null);
        assertEquals(1, IndicatorSubListDialog.lv_villages.getAdapter().getCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDownload).performClick();
        // The PDF name comes from PdfValueConstants.pdfTitleSaved, trimmed, under Download on
        // external storage.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/" + PdfValueConstants.pdfTitleSaved.trim() + ".pdf");
        String text = pdfText(pdf);
        // Kamla appears by RCH id and name, while Nirmala, who shares her village but not her
        // high-risk status, must not.
        assertTrue(text, text.contains("130000000011") && text.contains("Kamla") && !text.contains("Nirmala"));
    }

    // Rotating the dashboard while a critical indicator's village list is open restores the tabs and the sheet.
    @Test
    public void criticalIndicatorSheetSurvivesRotation() {
        org.robolectric.android.controller.ActivityController<DashboardAct> host = Robolectric.buildActivity(DashboardAct.class).setup();
        // The sheet is built directly and given its parameters through initParam rather than
        // opened through the card, so only its recreation is tested.
        CriticalIndicatorDialog sheet = new CriticalIndicatorDialog();
        sheet.initParam(host.get(), db, new java.util.ArrayList<>(), "Demo SC", "", "", AppUtils.getCurrentFinancialYear(), 27, "preg_reg", " *",
                org.pelrevik.dashboard.FilterQuery.highRiskPwAtPresent, "preg_reg", " *", org.pelrevik.dashboard.FilterQuery.activePw, "High Risk", "PW");
        assertSheetSurvivesRecreation(host, sheet);
    }

    // Rotating the screen while a beneficiary sub-list is open restores the sheet.
    @Test
    public void subListSheetSurvivesRotation() {
        org.robolectric.android.controller.ActivityController<Dashboard_menu> host = Robolectric.buildActivity(Dashboard_menu.class).setup();
        IndicatorSubListDialog sheet = new IndicatorSubListDialog();
        // The sub-list sheet is given an empty list of records, so this test only checks that the
        // sheet comes back after recreation.
        sheet.initParam(host.get(), db, "Demo SC", "100001", "", AppUtils.getCurrentFinancialYear(), new java.util.ArrayList<>(), 1, 1, "High Risk Women");
        assertSheetSurvivesRecreation(host, sheet);
    }

    /** Shows the sheet on the host, recreates the host as a rotation does, and checks the sheet is showing again. */
    private static void assertSheetSurvivesRecreation(org.robolectric.android.controller.ActivityController<? extends androidx.appcompat.app.AppCompatActivity> host,
                                                      androidx.fragment.app.DialogFragment sheet) {
        // show commits a fragment transaction, and the looper idle that follows runs it so the
        // dialog is actually on screen before the host is recreated.
        sheet.show(host.get().getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and builds a new one from its saved state, as a
        // configuration change does. The fragment manager then restores the DialogFragment, which
        // shows a fresh dialog.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog is the most recently shown dialog, so the assertion passes only if the
        // restored fragment put a dialog on screen again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // The month-wise sheet counts only the children of the financial year it is given.
    @Test
    public void monthWiseSheetCountsTheGivenYearOnly() {
        // Two children, one for the current financial year and one for "2019-20". The sheet is
        // given the current year, so its first row should count "1".
        for (String[] child : new String[][] {{"4000000011", AppUtils.getCurrentFinancialYear()}, {"4000000021", "2019-20"}}) {
            infant(child[0], "Meena", "Baby", "100001", "3.0");
            // child_mcts becomes "2" followed by the row's _id ("24000000011" for the first
            // child), and the child's year is written into the bamashah column of the same row.
            db.getDB().execSQL("UPDATE preg_reg SET child_mcts = '2' || _id, bamashah = ? WHERE _id = ?", new Object[] {child[1], child[0]});
        }
        Dashboard_menu host = Robolectric.buildActivity(Dashboard_menu.class).setup().get();
        org.pelrevik.dashboard.MonthWiseDailog sheet = new org.pelrevik.dashboard.MonthWiseDailog();
        String registered = org.pelrevik.dashboard.FilterQuery.totalRegisteredChild;
        sheet.initParam(host, db, new java.util.ArrayList<>(), "Demo SC", "", "", AppUtils.getCurrentFinancialYear(), "", "", 1,
                "preg_reg", " *", registered, "preg_reg", " *", registered, "Children");
        sheet.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first adapter item's sec count is read from the sheet's static list, after idling
        // has let the sheet load.
        assertEquals("1", ((org.pelrevik.dashboard.RecordsListItem) org.pelrevik.dashboard.MonthWiseDailog.lv_villages.getAdapter().getItem(0)).getSec_count());
    }

    // Rotating the screen while the month-wise sheet is open restores the sheet with its villages' counts.
    @Test
    public void monthWiseSheetKeepsItsCountsAfterRotation() {
        // A single child of the current year, stored the same way as in the test above.
        infant("4000000011", "Meena", "Baby", "100001", "3.0");
        db.getDB().execSQL("UPDATE preg_reg SET child_mcts = '2' || _id, bamashah = ? WHERE _id = '4000000011'", new Object[] {AppUtils.getCurrentFinancialYear()});
        org.robolectric.android.controller.ActivityController<Dashboard_menu> host = Robolectric.buildActivity(Dashboard_menu.class).setup();
        org.pelrevik.dashboard.MonthWiseDailog sheet = new org.pelrevik.dashboard.MonthWiseDailog();
        String registered = org.pelrevik.dashboard.FilterQuery.totalRegisteredChild;
        sheet.initParam(host.get(), db, new java.util.ArrayList<>(), "Demo SC", "", "", AppUtils.getCurrentFinancialYear(), "", "", 1,
                "preg_reg", " *", registered, "preg_reg", " *", registered, "Children");
        assertSheetSurvivesRecreation(host, sheet);
        android.widget.Adapter villages = org.pelrevik.dashboard.MonthWiseDailog.lv_villages.getAdapter();
        // After recreation the restored sheet's adapter is expected to hold three rows, with the
        // first still counting the one child.
        assertEquals(3, villages.getCount());
        assertEquals("1", ((org.pelrevik.dashboard.RecordsListItem) villages.getItem(0)).getSec_count());
    }

    // The high-risk card counts a woman by her blood pressure read as numbers (140/90 or more),
    // not a woman whose readings are normal.
    @Test
    public void dashboardHighRiskCountsReadingsAsNumbers() {
        // Both women have hb "11", so only the blood pressure readings set below distinguish them.
        pregnancy("3000000011", "130000000011", "Kamla", "100001", null, "11");
        pregnancy("3000000021", "130000000021", "Vimla", "100001", null, "11");
        ContentValues bp = new ContentValues();
        // The readings are stored as text. Kamla's 120/80 stays below 140/90 and Vimla's 150/95 is
        // above, so the card should show exactly one.
        bp.put("sys", "120");
        bp.put("dia", "80");
        db.getDB().update("preg_reg", bp, "_id = ?", new String[] {"3000000011"});
        bp.put("sys", "150");
        bp.put("dia", "95");
        db.getDB().update("preg_reg", bp, "_id = ?", new String[] {"3000000021"});

        DashboardAct dashboard = Robolectric.buildActivity(DashboardAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View highRisk = dashboard.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("1", ((TextView) highRisk.findViewById(R.id.textView_total_found)).getText().toString());
    }

    // The dashboard opens before any village or sub-center is stored.
    @Test
    public void dashboardOpensBeforeAnyVillageIsStored() {
        // Both lookup tables are emptied after setUp filled them. The dashboard must still create
        // its first tab's view.
        db.getDB().delete("village_dets", null, null);
        db.getDB().delete("asha_dets_nic", null, null);
        DashboardAct dashboard = Robolectric.buildActivity(DashboardAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().getFragments().get(0).getView() != null);
    }

    // KPI fact sheet: the KPI tab shows the registration counts and writes them to a PDF.
    @Test
    public void kpiFactSheetCountsRegistrationsIntoAPdf() throws Exception {
        couple("2000000001", "120000000001", "Asha", "100001");
        pregnancy("3000000011", "130000000011", "Kamla", "100001", null, "6");
        pregnancy("3000000021", "130000000021", "Vimla", "100002", null, "11");

        // The tab_position extra of 7 is expected to open the dashboard on the KPI fact sheet tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardAct.class).putExtra("tab_position", 7);
        DashboardAct dashboard = Robolectric.buildActivity(DashboardAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View kpi = null;
        // Fragments for several tabs can be attached at once, so the KPI tab is found as the
        // fragment whose fact-sheet layout has children. If none matches, kpi stays null and the
        // assertions below fail.
        for (Fragment tab : dashboard.getSupportFragmentManager().getFragments()) {
            if (((android.view.ViewGroup) tab.getView().findViewById(R.id.linearLayout_kpi_fact_sheet_main)).getChildCount() > 0) {
                kpi = tab.getView();
            }
        }
        assertEquals("2", ((TextView) kpi.findViewById(R.id.tv_pw_registered)).getText().toString());
        // Two women are registered, and only Kamla, with hb "6", is expected to count as high
        // risk.
        assertEquals("1", ((TextView) kpi.findViewById(R.id.tv_pw_high_risk_registered)).getText().toString());

        kpi.findViewById(R.id.linearLayout_kpi_fact_sheet_main).findViewById(R.id.ibPdfDownload).performClick();
        // The file name begins with "KPI Factsheet_" and its remainder is not fixed, so the
        // Download folder is filtered by that prefix. Exactly one such file must exist.
        File[] sheets = new File(Environment.getExternalStorageDirectory(), "Download").listFiles((dir, name) -> name.startsWith("KPI Factsheet_"));
        assertEquals(1, sheets.length);
        String text = pdfText(sheets[0]);
        // the current year's registrations: 1 couple, 2 women, 0 children; 1 of the women at high risk
        assertTrue(text, text.contains("FY(" + AppUtils.getCurrentFinancialYear() + ")Registration120"));
        assertTrue(text, text.contains("HighRiskPWRegistered1"));
    }

    // The KPI fact sheet's child estimate is the sum of the villages' estimated infants (the
    // seeded profiles of both villages: 28 + 20), not of their estimated PW (30 + 22).
    @Test
    public void kpiFactSheetEstimatesChildrenFromInfants() {
        // No rows are added here, so the estimates come only from village profile data the
        // database already holds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardAct.class).putExtra("tab_position", 7);
        DashboardAct dashboard = Robolectric.buildActivity(DashboardAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View kpi = null;
        for (Fragment tab : dashboard.getSupportFragmentManager().getFragments()) {
            if (((ViewGroup) tab.getView().findViewById(R.id.linearLayout_kpi_fact_sheet_main)).getChildCount() > 0) {
                kpi = tab.getView();
            }
        }
        // The expected child estimate is 28 + 20 = 48. Summing the estimated PW instead would give
        // 30 + 22 = 52.
        assertEquals("48", ((TextView) kpi.findViewById(R.id.tv_pw_estimated_child)).getText().toString());
    }

    // Older dashboard: the registration table counts each village's couples; a count lists the
    // couples and a name opens the couple's page.
    @Test
    public void olderDashboardCountsCouplesPerVillageAndOpensOne() {
        // Two couples in Rampur and one in Sitapur give the per-village counts 2 and 1 below.
        couple("2000000001", "120000000001", "Asha", "100001");
        couple("2000000002", "120000000002", "Usha", "100001");
        couple("2000000003", "120000000003", "Nisha", "100002");

        Dashboard_menu menu = Robolectric.buildActivity(Dashboard_menu.class).setup().get();
        menu.findViewById(R.id.btnreg).performClick();
        Dashboard dashboard = next(menu, Dashboard.class);
        // The registration table's EC column is clicked, which fills the five-column count list
        // with one row per village.
        dashboard.findViewById(R.id.ll_reg_ec).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView villages = dashboard.findViewById(R.id.layout_5_count).findViewById(R.id.lv_villages);
        shadowOf(villages).populateItems();
        assertEquals("Rampur", ((TextView) villages.getChildAt(0).findViewById(R.id.tv_item_2)).getText().toString());
        assertEquals("2", ((TextView) villages.getChildAt(0).findViewById(R.id.tv_item_4)).getText().toString());
        assertEquals("1", ((TextView) villages.getChildAt(1).findViewById(R.id.tv_item_4)).getText().toString());

        // Clicking Rampur's count reuses the same ListView to list that village's couples, so the
        // adapter now holds the two Rampur couples.
        villages.getChildAt(0).findViewById(R.id.tv_item_4).performClick();
        shadowOf(villages).populateItems();
        assertEquals(2, villages.getAdapter().getCount());
        // Row 1 of the couple list is expected to be Usha, and clicking her name opens her couple
        // page.
        villages.getChildAt(1).findViewById(R.id.tv_item_2).performClick();
        DashEcDetailActivity couple = next(dashboard, DashEcDetailActivity.class);
        assertEquals("Usha", ((TextView) couple.findViewById(R.id.tv_wife_name)).getText().toString());
    }

    // Two beneficiary sub-lists open at once: the first one's download prints its own column
    // heads, and it still lists its rows once the second is closed.
    @Test
    public void subListDownloadKeepsItsOwnHeadsWhileAnotherIsOpen() throws Exception {
        DashboardAct dashboard = Robolectric.buildActivity(DashboardAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String year = AppUtils.getCurrentFinancialYear();
        // One woman and one child record are built in memory and given straight to two dialogs, so
        // no database rows are needed.
        java.util.ArrayList<org.pelrevik.dashboard.RecordsListItem> women = new java.util.ArrayList<>(), children = new java.util.ArrayList<>();
        women.add(new org.pelrevik.dashboard.RecordsListItem("100001", "Kamla", "130000000011", "H/o Kamla", "9876500011", "", year, "", "", "21001", "100001", ""));
        children.add(new org.pelrevik.dashboard.RecordsListItem("100001", "Baby Meena", "144000000011", "Meena", "9876500021", "", year, "", "", "21001", "100001", ""));
        // IndicatorSubListDialog exposes lv_villages as a static field that every instance shares.
        // This test therefore keeps two sheets open at once and checks that each keeps its own
        // column heads and rows.
        IndicatorSubListDialog first = new IndicatorSubListDialog(), second = new IndicatorSubListDialog();
        first.initParam(dashboard, db, "Demo SC", "100001", "", year, women, 1, 1, "High Risk Women");
        first.show(dashboard.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first dialog and its list are captured before the second sheet opens, because
        // getLatestDialog will point to the second sheet afterwards.
        android.app.Dialog firstDialog = ShadowDialog.getLatestDialog();
        ListView firstList = firstDialog.findViewById(R.id.lv_villages);
        shadowOf(firstList).populateItems();
        // The second sheet gets the child records and a different type argument (5 rather than 1),
        // so its column heads differ from the first's.
        second.initParam(dashboard, db, "Demo SC", "100001", "", year, children, 5, 1, "Low Birth Weight");
        second.show(dashboard.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_villages)).populateItems();

        firstDialog.findViewById(R.id.btnDownload).performClick();
        String text = pdfText(new File(Environment.getExternalStorageDirectory(), "Download/High Risk Women.pdf"));
        // The first sheet's PDF must carry the women's "Husband Name" head and not the children's
        // "Child name" head, compared with spaces removed.
        assertTrue(text, text.contains("HusbandName") && !text.contains("Childname"));

        second.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // After the second sheet closes, the first list's rows are rebuilt and must still show
        // Kamla.
        shadowOf(firstList).populateItems();
        assertEquals("Kamla", ((TextView) firstList.getChildAt(0).findViewById(R.id.tv_item_2)).getText().toString());
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Older dashboard registration: the children's share is taken of the villages' estimated
    // infants (28 + 20), not of their estimated PW (30 + 22): 2 children of 48 is 4%. With
    // Rampur chosen, its one child is counted against its own 28: 3%.
    @Test
    public void olderDashboardChildShareIsOfEstimatedInfants() {
        // One child in each village gives 2 children against 28 + 20 = 48 estimated infants, which
        // is 4.17%, displayed "4%".
        infant("4000000011", "Meena", "Baby Meena", "100001", "2.1");
        infant("4000000021", "Leela", "Baby Leela", "100002", "3.0");
        Dashboard_menu menu = Robolectric.buildActivity(Dashboard_menu.class).setup().get();
        menu.findViewById(R.id.btnreg).performClick();
        Dashboard dashboard = next(menu, Dashboard.class);
        TextView childShare = dashboard.findViewById(R.id.dash_reg).findViewById(R.id.tv_reg_head_child_percent);
        assertEquals("4%", childShare.getText().toString());

        ((android.widget.Spinner) dashboard.findViewById(R.id.sp_village)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.dash_registration).performClick();
        // Rampur's one child against its 28 estimated infants is 3.57%, and the expected "3%"
        // shows the share is cut down to a whole number rather than rounded.
        assertEquals("3%", childShare.getText().toString());
    }

    // Older dashboard ANC services with all villages (no ASHA to choose): the download writes
    // the PDF.
    @Test
    public void olderDashboardAncDownloadWithAllVillages() {
        // No rows are seeded. The ANC screen opens with every village and no ASHA filter, and its
        // download should end with the lb_dashboard_pgs toast.
        Dashboard_menu menu = Robolectric.buildActivity(Dashboard_menu.class).setup().get();
        menu.findViewById(R.id.btnanc).performClick();
        Dashboard dashboard = next(menu, Dashboard.class);
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.iv_dash_list_download).performClick();
        assertEquals(dashboard.getString(R.string.lb_dashboard_pgs), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // Older dashboard started without a report id: the download makes no PDF, reports no
    // success and does not crash.
    @Test
    public void olderDashboardDownloadWithoutReportIdMakesNothing() {
        // The intent carries only the "dash" extra and no report id. After the click, no toast at
        // all may have been shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dashboard.class).putExtra("dash", "1");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, intent).setup().get();
        dashboard.findViewById(R.id.iv_dash_list_download).performClick();
        org.junit.Assert.assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // Older dashboard, six columns: a village's low-birth-weight count lists the mothers and a
    // name opens the child's page.
    @Test
    public void olderDashboardLowBirthWeightCountOpensTheChild() {
        // Two Rampur children weighing 2.1 and 3.0. Only the 2.1 child should be counted, which
        // gives Rampur a low-birth-weight count of "1".
        infant("4000000011", "Meena", "Baby Meena", "100001", "2.1");
        infant("4000000021", "Leela", "Baby Leela", "100001", "3.0");

        Dashboard_menu menu = Robolectric.buildActivity(Dashboard_menu.class).setup().get();
        menu.findViewById(R.id.btnimmu).performClick();
        Dashboard dashboard = next(menu, Dashboard.class);
        dashboard.findViewById(R.id.ll_im_lbw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The immunization screen fills the six-column layout's list, not the five-column one used
        // for registrations.
        ListView villages = dashboard.findViewById(R.id.layout_6_count).findViewById(R.id.lv_villages);
        shadowOf(villages).populateItems();
        assertEquals("Rampur", ((TextView) villages.getChildAt(0).findViewById(R.id.tv_item_2)).getText().toString());
        assertEquals("1", ((TextView) villages.getChildAt(0).findViewById(R.id.tv_item_4)).getText().toString());

        // Clicking the count replaces the village rows with that village's matching mothers, so
        // the same ListView now holds one row.
        villages.getChildAt(0).findViewById(R.id.tv_item_4).performClick();
        shadowOf(villages).populateItems();
        assertEquals(1, villages.getAdapter().getCount());
        villages.getChildAt(0).findViewById(R.id.tv_item_2).performClick();
        DashChildDetailActivity child = next(dashboard, DashChildDetailActivity.class);
        assertEquals("Baby Meena", ((TextView) child.findViewById(R.id.tv_child_name)).getText().toString());
    }

    // Older dashboard, full immunization within one year: the counts are gathered in the
    // background (run here once the empty table is shown), and then the table lists each village.
    @Test
    public void olderDashboardOneYearImmunizationListsEachVillage() {
        // The override collects the runnables that AsyncTask would execute instead of running
        // them. The screen can then be checked with its empty table first, and the background work
        // is run by hand.
        java.util.List<Runnable> background = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(background::add);
        Dashboard_menu menu = Robolectric.buildActivity(Dashboard_menu.class).setup().get();
        menu.findViewById(R.id.btnimmu).performClick();
        Dashboard dashboard = next(menu, Dashboard.class);
        dashboard.findViewById(R.id.ll_im_full_immunization_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The queued background work runs here on the test thread, and the next idle delivers its
        // results to the main looper.
        background.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        ListView villages = dashboard.findViewById(R.id.layout_6_count).findViewById(R.id.lv_villages);
        // Both setUp villages must be listed even though no children were seeded. Row 1 is
        // expected to be Sitapur.
        assertEquals(2, villages.getCount());
        shadowOf(villages).populateItems();
        assertEquals("Sitapur", ((TextView) villages.getChildAt(1).findViewById(R.id.tv_item_2)).getText().toString());
    }

    // Older dashboard ANC services before any village is stored: the download writes the PDF
    // with an empty village line and does not crash.
    @Test
    public void olderDashboardAncDownloadBeforeAnyVillageIsStored() throws Exception {
        // Only the villages are removed. The sub-centre row from setUp stays in place.
        db.getDB().delete("village_dets", null, null);
        Dashboard_menu menu = Robolectric.buildActivity(Dashboard_menu.class).setup().get();
        menu.findViewById(R.id.btnanc).performClick();
        Dashboard dashboard = next(menu, Dashboard.class);
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.iv_dash_list_download).performClick();
        assertEquals(dashboard.getString(R.string.lb_dashboard_pgs), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The PDF name is expected to be built from the screen and the ANC1 services section,
        // under MOH PDF on external storage.
        String text = pdfText(new File(Environment.getExternalStorageDirectory(), "MOH PDF/Dashboard_ANCServices_ANC1 Services.pdf"));
        // The village line's label text, with whitespace removed, must still appear in the PDF
        // although no village name follows it.
        assertTrue(text, text.contains(dashboard.getString(R.string.lb_dashboard_42).replaceAll("\\s", "")));
    }

    // The older dashboard's couple page: the husband's age at marriage and the sons and daughters
    // born are the couple's own, not the wife's age or the living children.
    @Test
    public void olderDashboardCouplePageShowsHusbandsAgeAtMarriageAndChildrenBorn() {
        couple("2000000001", "120000000001", "Asha", "100001");
        ContentValues v = new ContentValues();
        // The wife's and the husband's ages at marriage differ, and alive_son and alive_daughter
        // differ from the children-born columns, so each assertion can tell which column the page
        // reads.
        v.put("age_at_marriage", "19");
        v.put("hage_at_marriage", "24");
        v.put("alive_son", "0");
        v.put("childern_born_female", "2");
        v.put("alive_daughter", "1");
        db.getDB().update("ecs", v, "id = ?", new String[]{"2000000001"});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashEcDetailActivity.class).putExtra("ecId", "2000000001");
        DashEcDetailActivity couple = Robolectric.buildActivity(DashEcDetailActivity.class, intent).setup().get();
        assertEquals("24", ((TextView) couple.findViewById(R.id.tv_husband_age_at_marriage)).getText().toString());
        // The male count "1" comes from children_born_male, which the couple helper set, and not
        // from alive_son "0".
        assertEquals("1", ((TextView) couple.findViewById(R.id.tv_male_children)).getText().toString());
        // The female count "2" comes from childern_born_female and not from alive_daughter "1".
        assertEquals("2", ((TextView) couple.findViewById(R.id.tv_female_children)).getText().toString());
    }

    /** Rch_register -> the child register -> the first row's page. */
    private ListChildDetailActivity firstChildRegisterPage() {
        // Opens the RCH register menu, follows the child tracking button to the list, fills its
        // rows and clicks the first one, then returns the page that row started.
        Rch_register menu = Robolectric.buildActivity(Rch_register.class).setup().get();
        menu.findViewById(R.id.btnchildtracking).performClick();
        ChildRegisterListActivity register = next(menu, ChildRegisterListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = register.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        ListChildDetailActivity page = next(register, ListChildDetailActivity.class);
        return page;
    }

    // The child register page: paging from one child with a medical visit to another shows the
    // new child's first visit as her 9-12 month visit, and no 16-24 month visit.
    @Test
    public void childRegisterPageShowsTheNextChildsOwnFirstVisit() {
        // Both children live in Rampur. The register's first row is expected to be Leela, with
        // Meena on page 2.
        infant("4000000011", "Meena", "Baby Meena", "100001", "2.1");
        infant("4000000021", "Leela", "Baby Leela", "100001", "3.0");
        // Each child has one medical visit keyed by its _id and infant number 1: Meena's 30 days
        // ago and Leela's 10 days ago.
        db.getDB().execSQL("INSERT INTO child_medical (mobile_id, infant_no, visit_date) VALUES ('4000000011', 1, ?)", new Object[] {daysAgo(30)});
        db.getDB().execSQL("INSERT INTO child_medical (mobile_id, infant_no, visit_date) VALUES ('4000000021', 1, ?)", new Object[] {daysAgo(10)});

        ListChildDetailActivity page = firstChildRegisterPage();
        assertEquals("Baby Leela", ((TextView) page.findViewById(R.id.tv_child_name)).getText().toString());
        // The page button is looked up by the numeric view id 1.
        page.findViewById(1).performClick(); // the page button "2"
        assertEquals("Baby Meena", ((TextView) page.findViewById(R.id.tv_child_name)).getText().toString());
        // After paging, the 9–12 month visit must be Meena's own visit date from 30 days back,
        // shown as DBAdapter.strtodate formats it, and the 16–24 month field must be left empty.
        assertEquals(DBAdapter.strtodate(daysAgo(30)), ((TextView) page.findViewById(R.id.tv_date_of_visit_9_to_12)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_date_of_visit_16_to_24)).getText().toString());
    }

    // The child register page: paging from a child with a birth register entry and a tracking
    // visit to one with neither shows none of the first child's entries.
    @Test
    public void childRegisterPageShowsNoEntriesOfTheChildBefore() {
        infant("4000000011", "Meena", "Baby Meena", "100001", "2.1");
        infant("4000000021", "Leela", "Baby Leela", "100001", "3.0");
        // The birth register entry is keyed by Leela's _id with a "1" appended, while her tracking
        // visit below uses the bare _id. Both should show on her page, which is opened first.
        db.getDB().execSQL("INSERT INTO birth_reg (mobile_id, infant_no, sr_no) VALUES ('40000000211', 1, '17')");
        db.getDB().execSQL("INSERT INTO child_tracking (mobile_id, infant_no, vaccine_name) VALUES ('4000000021', 1, 'BCG')");

        ListChildDetailActivity page = firstChildRegisterPage();
        assertEquals("17", ((TextView) page.findViewById(R.id.tv_sno)).getText().toString());
        assertEquals("BCG", ((TextView) page.findViewById(R.id.tv_vaccine_name)).getText().toString());
        page.findViewById(1).performClick(); // the page button "2"
        // After paging to Meena, who has neither entry, the serial number and vaccine fields must
        // be cleared rather than keep Leela's values.
        assertEquals("Baby Meena", ((TextView) page.findViewById(R.id.tv_child_name)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_sno)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_vaccine_name)).getText().toString());
    }

    // The PW register: a search that finds no woman leaves the list on screen, and its rows
    // still open the woman's page.
    @Test
    public void pwRegisterRowOpensAfterASearchFindsNoWoman() {
        pregnancy("1000000021", "110000000021", "Gita", "100001", null, "11");

        Rch_register menu = Robolectric.buildActivity(Rch_register.class).setup().get();
        menu.findViewById(R.id.btnpwtracking).performClick();
        PwRegisterListActivity register = next(menu, PwRegisterListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) register.findViewById(R.id.rch_pwreg_edit)).setText("Nobody");
        register.findViewById(R.id.rch_pwreg_submit).performClick();

        ListView list = register.findViewById(R.id.lv_records);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        assertEquals("1000000021", shadowOf(register).getNextStartedActivity().getStringExtra("pwID"));
    }

    // The integrated register: a search that finds pregnant women counts the women found.
    @Test
    public void integratedRegisterCountsTheWomenASearchFinds() {
        // Two running pregnancies in Rampur. A search for "Sita" should count one woman in the PW
        // index.
        pregnancy("5000000011", "150000000011", "Sita", "100001", null, "11");
        pregnancy("5000000021", "150000000021", "Gita", "100001", null, "11");

        Rch_register menu = Robolectric.buildActivity(Rch_register.class).setup().get();
        menu.findViewById(R.id.btnrch).performClick();
        Integrated_Rch_Register register = next(menu, Integrated_Rch_Register.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) register.findViewById(R.id.rch_reg_edit)).setText("Sita");
        register.findViewById(R.id.rch_reg_submit).performClick();

        // The count is read inside the included PW index block, since the same id can appear in
        // other index blocks of this screen.
        View pwIndex = register.findViewById(R.id.layout_index_pw_reg);
        assertEquals("1", ((TextView) pwIndex.findViewById(R.id.tv_index_pw_count)).getText().toString());
    }

    // The village profile: a village with no stored profile and no ASHA, chosen after one that has both,
    // shows no details and no ASHA of the village before.
    @Test
    public void villageProfileShowsNothingOfTheVillageBeforeForANewVillage() {
        // Adds a third village, Naya Gaon, to the sub-centre. It has no stored profile and no
        // ASHA.
        ContentValues v = new ContentValues();
        v.put("village_code", "100009");
        v.put("village_name", "Naya Gaon");
        v.put("sub_center_code", "21001");
        v.put("sub_center_name", "Demo SC");
        db.getDB().insert("village_dets", null, v);
        Village_profile profile = Robolectric.buildActivity(Village_profile.class).setup().get();
        android.widget.Spinner village = profile.findViewById(R.id.village);
        shadowOf(Looper.getMainLooper()).idle();
        // The first village's population, "1200", comes from profile data the database already
        // holds and shows that a profile was loaded before switching.
        assertEquals("1200", ((TextView) profile.findViewById(R.id.population)).getText().toString());

        // Spinner position 2 is expected to be the new village. Idling lets the selection listener
        // reload the profile.
        village.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", ((TextView) profile.findViewById(R.id.population)).getText().toString());
        // With no ASHA for the new village, the ASHA spinner must have no selected view, which
        // means no leftover entry from the previous village.
        org.junit.Assert.assertNull(((android.widget.Spinner) profile.findViewById(R.id.asha)).getSelectedView());
    }
}
