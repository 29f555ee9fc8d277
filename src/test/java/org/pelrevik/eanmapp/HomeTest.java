/*
 * Robolectric tests of the app's first screens: the launcher taking an ANM id, LoginScreen and
 * AdminLoginScreen with their password set-up dialogs, and Home's drawer actions such as backup,
 * restore, language, location and logout. Static helpers chain the flow: firstRun returns
 * LoginScreen's intent, login types a password, and nextStarted polls for whatever activity starts
 * next. loggedInHome runs the whole chain on a fresh HomeTest for other callers. setUp must run
 * before any helper, because it resets RchSoapService, grants READ_PHONE_STATE, installs a
 * WorkManager and clears notifyMe.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.server.RchSoapService;
import stubs.server.StubServers;

/** The start of the app against the stand-in RCH server: launcher, login, admin login, logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** The ANM of the stand-in's data file and her mobile number, the default first password. */
    static final String ANM = "5001", MOBILE = "9876543210";
    /**
     * The Robolectric application, set in setUp. Preferences, DBAdapter and sessions are all
     * reached through it.
     */
    Application app;

    @Before
    public void setUp() {
        StubServers.start();
        RchSoapService.reset();
        app = RuntimeEnvironment.getApplication();
        // granted on the device, so the login log reads the device id without asking
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Home schedules its workers: each test gets a WorkManager of its own application
        ownWorkManager(app);
        // notifyMe is a static field, so it would otherwise keep its value from an earlier test in
        // the same process.
        ConstantsUrls.notifyMe = 0;
    }

    /** Runs the main looper until the activity starts another one (AsyncTasks run on real threads). */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Up to 200 rounds of idle, check and a 25 ms sleep, about 200 × 25 ms = 5 s in all.
        // Returns the first intent started, which is taken off the queue, or null after the full
        // wait. That null lets tests assert that nothing was started.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /** First run: the launcher asks for the ANM id and stores her hierarchy; returns LoginScreen's intent. */
    Intent firstRun() throws InterruptedException {
        // Uses the package's launch intent, so MainActivity is reached through the manifest's
        // launcher entry. The ANM id is typed before submit.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ((EditText) main.findViewById(R.id.main_anmid)).setText(ANM);
        main.findViewById(R.id.main_submit).performClick();
        return nextStarted(main);
    }

    /** LoginScreen with the id and password typed in and Login pressed. */
    static LoginScreen login(Intent intent, String password) {
        // Types only the password; the intent supplies subId. Returns without waiting, so callers
        // pass the screen to nextStarted.
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_pass)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        return login;
    }

    /** Robolectric does not run the manifest's WorkManager initializer: a WorkManager with the default configuration, as it would make it. */
    static void ownWorkManager(Context context) {
        // Configuration.Builder().build() gives the defaults. setDelegate replaces the
        // process-wide instance, so work scheduled in a test runs on a manager bound to that
        // test's context.
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    /** First run, login with her password, and Home as the login opens it. */
    static Home loggedInHome() throws Exception {
        // JUnit does not run @Before for this manually built instance, so setUp is called by hand.
        // createLoginSession stores "secret1" for ANM before login types that password, as
        // wrongPasswordIsRefused also does.
        HomeTest start = new HomeTest();
        start.setUp();
        Intent toLogin = start.firstRun();
        new SessionManager(start.app).createLoginSession("secret1", ANM);
        return Robolectric.buildActivity(Home.class, nextStarted(login(toLogin, "secret1"))).setup().get();
    }

    /** The drawer group of Home with this label, clicked. */
    static void clickDrawerGroup(Home home, int label) {
        // Matches each group's Item label against the string resource, so the match follows the
        // current locale. The click passes a new empty View with position i as both position and
        // id. Throws an AssertionError that names the label when no group matches.
        ExpandableListView drawer = home.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < drawer.getExpandableListAdapter().getGroupCount(); i++) {
            if (((Item) drawer.getExpandableListAdapter().getGroup(i)).getItemName().equals(home.getString(label))) {
                drawer.performItemClick(new View(home), i, i);
                return;
            }
        }
        throw new AssertionError("no drawer group " + home.getString(label));
    }

    @Test
    public void launcherFromTheManifestAsksForTheAnmIdAndStoresHerHierarchy() throws Exception {
        Intent toLogin = firstRun();
        assertEquals(LoginScreen.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(ANM, toLogin.getStringExtra("subId"));
        assertEquals(ANM, app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subid", ""));
        // The ANM row must hold MOBILE as Contact_no, and getSelectVillage must return three rows.
        Cursor anm = DBAdapter.getInstance(app).getVillageDetails1();
        assertTrue(anm.moveToFirst());
        assertEquals(MOBILE, anm.getString(anm.getColumnIndex("Contact_no")));
        anm.close();
        assertEquals(3, DBAdapter.getInstance(app).getSelectVillage().getCount());
    }

    @Test
    public void launcherRefusesAnAnmIdTheServerDoesNotKnow() throws Exception {
        // Built without firstRun, using an id the server does not know. nextStarted must return
        // null after its full wait, the alert must show lb_ls_invalid_anm, and subid must stay
        // empty.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.main_anmid)).setText("9999");
        main.findViewById(R.id.main_submit).performClick();
        assertNull(nextStarted(main));
        assertEquals(main.getString(R.string.lb_ls_invalid_anm),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subid", "").isEmpty());
    }

    @Test
    public void passwordSetUpThenLoginChecksTheHierarchyAndOpensHome() throws Exception {
        Intent toLogin = firstRun();
        // first LoginScreen: no password yet, so the set-up dialog with the mobile as default password
        LoginScreen first = Robolectric.buildActivity(LoginScreen.class, toLogin).setup().get();
        // The set-up dialog takes the default password (MOBILE), a new password and its
        // confirmation. After set-up the screen must start MainActivity, not Home.
        Dialog setup = ShadowDialog.getLatestDialog();
        ((EditText) setup.findViewById(R.id.login_default)).setText(MOBILE);
        ((EditText) setup.findViewById(R.id.login_newpass)).setText("secret1");
        ((EditText) setup.findViewById(R.id.login_confirmnewpass)).setText("secret1");
        setup.findViewById(R.id.set_setup).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(first).getComponent().getClassName());

        // A second LoginScreen from the same intent. Home's intent must carry h_change 0 and login
        // "1".
        Intent toHome = nextStarted(login(toLogin, "secret1"));
        assertEquals(Home.class.getName(), toHome.getComponent().getClassName());
        assertEquals(0, toHome.getIntExtra("h_change", -1));
        assertEquals("1", toHome.getStringExtra("login"));
        // the set-up reported the login to the server
        for (int i = 0; i < 80 && RchSoapService.uploads("SetXmlHealthProviderLogin").isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(ANM, RchSoapService.uploads("SetXmlHealthProviderLogin").get(0).get("healthproviderid"));
        // Home as drawn after the login: the drawer's menu icon and every tile show, each with its word
        Home home = Robolectric.buildActivity(Home.class, toHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View menu = home.findViewById(R.id.menuIcon);
        // Every tile must have a nonzero size and a first child that is a TextView with text, and
        // the menu icon must be sized too. The resource entry name is the failure message, so a
        // bad tile is named.
        for (int id : new int[]{R.id.update, R.id.hiu, R.id.linear_ndhm, R.id.dss, R.id.poshanLL, R.id.workplan,
                R.id.vhsnd, R.id.rch, R.id.data_entry, R.id.linear_search, R.id.linear_missed_out, R.id.anm_dashBoard,
                R.id.video, R.id.linearLayout_FullEc, R.id.linearLayout_TrackingDue, R.id.linearLayout_ReRegistrationDue,
                R.id.linearLayout_FullPw, R.id.linearLayout_AncDue, R.id.linearLayout_DeliveryOutcomeDue,
                R.id.linearLayout_MotherPncDue, R.id.linearLayout_InfantDetail, R.id.linearLayout_InfantPnc,
                R.id.linearLayout_FullChild, R.id.linearLayout_ChildRegistrationDue, R.id.linearLayout_ChildTrackingDue}) {
            ViewGroup tile = home.findViewById(id);
            assertTrue(home.getResources().getResourceEntryName(id), menu.getWidth() > 0 && menu.getHeight() > 0
                    && tile.getWidth() > 0 && tile.getHeight() > 0 && ((TextView) tile.getChildAt(0)).getText().length() > 0);
        }
    }

    @Test
    public void anmPhotoTapAsksForTheCamera() throws Exception {
        Home home = loggedInHome();
        // Taps the ANM photo, then button1 of the dialog it shows. The last permission request
        // must include CAMERA.
        home.findViewById(R.id.bimage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        // camera and location are runtime permissions on API 33 and above too
        assertTrue(java.util.Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Intent toLogin = firstRun();
        new SessionManager(app).createLoginSession("secret1", ANM);
        // With "secret1" stored, "wrong" must start nothing and set the tooltip to lb_ls_ecp.
        LoginScreen login = login(toLogin, "wrong");
        assertNull(nextStarted(login));
        assertEquals(login.getString(R.string.lb_ls_ecp), ((TextView) login.findViewById(R.id.tooltip)).getText().toString());
    }

    @Test
    public void adminBacksUpAndRestoresTheDatabase() throws Exception {
        firstRun();
        Intent intent = new Intent(app, AdminLoginScreen.class).putExtra("subId", ANM);
        // first admin login: the admin password is set from the default one
        AdminLoginScreen first = Robolectric.buildActivity(AdminLoginScreen.class, intent).setup().get();
        Dialog setup = ShadowDialog.getLatestDialog();
        ((EditText) setup.findViewById(R.id.set_default)).setText(first.getString(R.string.adminDefultPass));
        ((EditText) setup.findViewById(R.id.set_newpass)).setText("admin1");
        ((EditText) setup.findViewById(R.id.set_confirmnewpass)).setText("admin1");
        setup.findViewById(R.id.set_setup).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(first).getComponent().getClassName());

        AdminLoginScreen admin = Robolectric.buildActivity(AdminLoginScreen.class, intent).setup().get();
        ((EditText) admin.findViewById(R.id.login_pass)).setText("admin1");
        admin.findViewById(R.id.login_submit).performClick();
        Intent toHome = nextStarted(admin);
        // An admin login must open Home with login "2", unlike the "1" of an ANM login.
        assertEquals("2", toHome.getStringExtra("login"));

        Home home = Robolectric.buildActivity(Home.class, toHome).setup().get();
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs(); // as on a device
        // Backs up, then sets Contact_no to '0', then restores and confirms. Getting MOBILE back
        // shows that the restore replaced the changed row with the backed-up one.
        clickDrawerGroup(home, R.string.lb_mnact_backupdata);
        ShadowDialog.getLatestDialog().findViewById(R.id.backup_out).performClick();
        // the ANM's mobile changed after the backup, then the backup restored
        DBAdapter.getInstance(app).getDB().execSQL("UPDATE asha_dets_nic SET Contact_no = '0'");
        clickDrawerGroup(home, R.string.lb_mnact_restore);
        ShadowDialog.getLatestDialog().findViewById(R.id.restore_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the restore finish before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        Cursor anm = DBAdapter.getInstance(app).getVillageDetails1();
        assertTrue(anm.moveToFirst());
        assertEquals(MOBILE, anm.getString(anm.getColumnIndex("Contact_no")));
    }

    /** AdminLoginScreen's forgot-password dialog resets the admin password from the default one. */
    @Test
    public void adminResetsAForgottenPasswordWithTheDefaultOne() throws Exception {
        firstRun();
        // An admin password already exists, so the forgot dialog is what resets it. The new value
        // must be read back from AdminSession under KEY_PASS.
        new AdminSession(app).createLoginSession(ANM, "admin1");
        AdminLoginScreen admin = Robolectric.buildActivity(AdminLoginScreen.class,
                new Intent(app, AdminLoginScreen.class).putExtra("subId", ANM)).setup().get();
        admin.findViewById(R.id.login_forget).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.login_default)).setText(admin.getString(R.string.adminDefultPass));
        ((EditText) reset.findViewById(R.id.login_newpass)).setText("admin2");
        ((EditText) reset.findViewById(R.id.login_confirmnewpass)).setText("admin2");
        reset.findViewById(R.id.set_setup).performClick();
        assertEquals("admin2", new AdminSession(app).getUserDetails().get(AdminSession.KEY_PASS));
    }

    /** Picks the language at index in Home's language dialog and opens the Home it starts. */
    private Home homeInLanguage(Home home, int index) throws Exception {
        // Opens the language dialog and clicks the row at index. getChildAt(index) needs that row
        // laid out. Returns the Home built from the intent the change starts.
        clickDrawerGroup(home, R.string.lb_mnact_chooselang);
        ListView languages = ShadowDialog.getLatestDialog().findViewById(R.id.dummy_listView);
        languages.performItemClick(languages.getChildAt(index), index, index);
        return Robolectric.buildActivity(Home.class, nextStarted(home)).setup().get();
    }

    @Test
    public void choosingHindiShowsHomeInHindi() throws Exception {
        // Index 1 of the language list; the data_entry tile's first TextView must show the
        // expected text.
        Home hindi = homeInLanguage(loggedInHome(), 1);
        assertEquals("डेटा प्रविष्टि", ((TextView) ((ViewGroup) hindi.findViewById(R.id.data_entry)).getChildAt(0)).getText().toString());
    }

    @Test
    public void logoutWithRecordsPendingIsRefused() throws Exception {
        Intent toLogin = firstRun();
        // Queues one pending record before Home opens. Home's intent copies toLogin's extras and
        // adds login "1".
        DBAdapter.getInstance(app).sendGPRSNICreg_new("<x>", "</x>", 0, "EC1", "0", "SetXmlEC", "1", "11", 1);
        Intent intent = new Intent(app, Home.class).putExtras(toLogin).putExtra("login", "1");
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        clickDrawerGroup(home, R.string.lb_mnact_logout);
        Dialog logout = ShadowDialog.getLatestDialog();
        ((Button) logout.findViewById(R.id.log_out)).performClick();
        // Logout must be refused: the dialog stays open with manual_or_wait, nothing starts, and
        // subid is kept.
        assertTrue(logout.isShowing());
        assertEquals(home.getString(R.string.manual_or_wait), ((TextView) logout.findViewById(R.id.log_msg1)).getText().toString());
        assertNull(nextStarted(home));
        assertFalse(app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subid", "").isEmpty());
    }

    @Test
    public void locationScreenShowsAndKeepsTheSavedVillage() throws Exception {
        Home home = loggedInHome();
        ((GlobalVariable) app).setVillage("Bhimnagar");
        clickDrawerGroup(home, R.string.lb_mnact_location);
        ANM_Location location = Robolectric.buildActivity(ANM_Location.class, nextStarted(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bhimnagar", ((Spinner) location.findViewById(R.id.village)).getSelectedItem());
        assertEquals("Bhimnagar", ((GlobalVariable) app).getVillage());
    }

    @Test
    public void restoreOnTheHomeOfALanguageChangeShowsTheAdminNotice() throws Exception {
        // the new Home is opened with the ANM id and the language only, no login type
        Home english = homeInLanguage(loggedInHome(), 0);
        // This Home comes from a language change. Restore must show the pass9 alert.
        clickDrawerGroup(english, R.string.lb_mnact_restore);
        assertEquals(english.getString(R.string.pass9), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
