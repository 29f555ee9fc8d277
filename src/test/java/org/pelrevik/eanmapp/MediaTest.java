/*
 * Robolectric tests that drive the counselling media screens, the download services, feedback
 * tickets, push notifications and the Aadhaar/bank update against stub servers. Each test checks
 * its outcome through started intents, files under the public Downloads "uploadFiles" folder,
 * shared preferences and SQLite row counts. setUp runs before every test and resets the shared
 * state: the FileProvider root cache, the storage root, the stub servers, inline AsyncTask
 * execution and the subscriber id "5001" that ticket assertions look for. Started services are
 * never run by Robolectric itself, so each download test takes the recorded service intent and
 * runs it by hand with buildIntentService(...).handleIntent().
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rtoshiro.view.video.FullscreenVideoLayout;
import com.github.rtoshiro.view.video.FullscreenVideoView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrevik.counsling.DataAdapterAudio;
import org.pelrevik.counsling.DownloadServiceEBook;
import org.pelrevik.counsling.DownloadServiceVideo;
import org.pelrevik.counsling.VideoPlayerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import stubs.server.StubServers;

/** Counselling media, feedback tickets, push notifications and the Aadhaar/bank update. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MediaTest {

    private Application app;
    private DBAdapter db;
    /**
     * Download services write into this folder, so tests check that a file's length is above zero
     * to show data arrived. Instance fields are initialised before setUp runs.
     */
    private final File uploads = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles");

    @Before
    public void setUp() throws ReflectiveOperationException {
        // FileProvider keeps its roots per authority for the JVM; each test has its own storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it must be made accessible and is then read with a
        // null receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // one shared storage root, as on a device (Robolectric gives the public folders another one)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The catalogue and file requests made by the screens and download services are answered
        // by these stubs. A path the stub lacks, such as "/uploadFiles/missing.mp4", drives the
        // failure case.
        StubServers.start();
        // Work handed to an AsyncTask now runs on the calling thread and finishes before the call
        // that started it returns. The audio test relies on this when it checks the file straight
        // after the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is stored before any activity reads it.
        // "5001" reappears as the ticket number in the subject and in the pend_web rows.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("subid", "5001").commit();
        // This handle is shared by count() and by the tests that insert rows directly.
        db = DBAdapter.getInstance(app);
    }

    /** Opens CounsellingMenu, which stores the four catalogues of the counselling server. */
    private void fetchCatalogues() {
        // setup() takes the activity through create, start and resume, which is where the
        // catalogue fetch is started.
        Robolectric.buildActivity(CounsellingMenu.class).setup();
        // Draining the main looper delivers the fetched results, so the catalogues are stored
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a media list, laid out. */
    private View row(RecyclerView list, int position) {
        // Pending adapter updates posted to the main thread are applied first, so the row shows
        // the current state, for example the watch icon after a download.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric does not lay out views on its own. findViewHolderForAdapterPosition returns
        // null for rows that were never laid out, so the list is measured at a fixed 480x2000 px,
        // enough for the one or two rows these lists hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Tests call row() again after each change rather than reuse a view. A view held across a
        // refresh can show stale state.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns column 0 of the first row, which suits the COUNT(*) queries used here because they
     * always return exactly one row. Any args bind to "?" placeholders, although callers here
     * embed literals in the SQL.
     */
    private int count(String sql, String... args) {
        Cursor c = db.getDB().rawQuery(sql, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void counsellingMenuStoresTheCataloguesAndOpensTheVideoMenu() {
        CounsellingMenu menu = Robolectric.buildActivity(CounsellingMenu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The "" default means a missing catalogue fails the contains check instead of throwing.
        String videos = PreferenceManager.getDefaultSharedPreferences(app).getString(ConstantsUrls.VIDEO_SHARED_PREFERENCE_NAME, "");
        assertTrue(videos.contains("/uploadFiles/anc_care.mp4"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getString(ConstantsUrls.EBOOK_SHARED_PREFERENCE_NAME, "").contains("mcp_card.pdf"));

        menu.findViewById(R.id.btnvideo).performClick();
        // The click only records the start request, so the target class is read from the next
        // started intent.
        assertEquals(Video_menu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ancVideoIsListedDownloadedAndPlayed() {
        fetchCatalogues();
        // With arep_id 1 and state_code "11" the stored catalogue yields exactly one video, the
        // ANC care one.
        VideoList list = Robolectric.buildActivity(VideoList.class,
                new Intent(app, VideoList.class).putExtra("arep_id", 1).putExtra("state_code", "11")).setup().get();
        RecyclerView recycler = list.findViewById(R.id.card_recycler_view);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("Care during pregnancy", ((TextView) row(recycler, 0).findViewById(R.id.tv_name)).getText().toString());

        row(recycler, 0).findViewById(R.id.downloadImageView).performClick();
        // The tap starts DownloadServiceVideo instead of downloading in place. The recorded intent
        // is taken here and run by hand on the next line.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(DownloadServiceVideo.class, service).create().handleIntent();
        assertTrue(new File(uploads, "anc_care.mp4").length() > 0);
        // The row is laid out again, so the watch icon reflects the finished download.
        assertEquals(View.VISIBLE, row(recycler, 0).findViewById(R.id.watchImageView).getVisibility());

        row(recycler, 0).findViewById(R.id.watchImageView).performClick();
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals("/uploadFiles/anc_care.mp4", player.getStringExtra("videoUrl"));
        // ShadowMediaPlayer accepts a data source only when media info is registered for it.
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(uploads, "anc_care.mp4").getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoPlayerActivity playerScreen = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the file is taken; PREPARED waits for a display surface, which Robolectric does not make
        assertEquals(FullscreenVideoView.State.PREPARING,
                ((FullscreenVideoLayout) playerScreen.findViewById(R.id.videoview)).getCurrentState());
    }

    @Test
    public void maternalHealthAudioIsDownloadedAndPlayed() {
        fetchCatalogues();
        // Unlike video, this audio download finishes inside the click, which relies on the inline
        // executor from setUp, so no service intent is run.
        AudioList list = Robolectric.buildActivity(AudioList.class,
                new Intent(app, AudioList.class).putExtra("arep_id", 0)).setup().get();
        RecyclerView recycler = list.findViewById(R.id.card_recycler_view);
        assertEquals(1, recycler.getAdapter().getItemCount());

        row(recycler, 0).findViewById(R.id.downloadImageView).performClick();
        File audio = new File(uploads, "ifa.mp3");
        assertTrue(audio.length() > 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(recycler, 0).findViewById(R.id.watchImageView).performClick();
        // The player is the static mp field of DataAdapterAudio, shared by all rows.
        assertTrue(DataAdapterAudio.mp.isPlaying());
    }

    @Test
    public void ebookIsDownloadedAndOpenedAsPdf() {
        fetchCatalogues();
        Ebook list = Robolectric.buildActivity(Ebook.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.card_recycler_view);
        // The e-book catalogue yields two items. Row 0 is the MCP card, the one checked below.
        assertEquals(2, recycler.getAdapter().getItemCount());

        row(recycler, 0).findViewById(R.id.downloadImageView).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadServiceEBook.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadServiceEBook.class, service).create().handleIntent();
        assertTrue(new File(uploads, "mcp_card.pdf").length() > 0);

        row(recycler, 0).findViewById(R.id.watchImageView).performClick();
        // The started activity is a chooser, and the actual view intent is wrapped in its
        // EXTRA_INTENT extra.
        Intent view = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().getPath().endsWith("uploadFiles/mcp_card.pdf"));
    }

    @Test
    public void downloadedEbookIsOpenedThroughTheProviderAndSharedAsPdf() throws Exception {
        fetchCatalogues();
        uploads.mkdirs();
        // A bare PDF header is written directly, so the row counts as downloaded without running
        // the service.
        java.nio.file.Files.write(new File(uploads, "mcp_card.pdf").toPath(), "%PDF-1.4".getBytes());
        Ebook list = Robolectric.buildActivity(Ebook.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.card_recycler_view);

        row(recycler, 0).findViewById(R.id.watchImageView).performClick();
        Intent view = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // a file:// URI throws FileUriExposedException on the target SDK
        assertEquals("content", view.getData().getScheme());

        // Sharing is also wrapped in a chooser, with the inner intent typed as PDF.
        row(recycler, 0).findViewById(R.id.shareImageView).performClick();
        Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
    }

    @Test
    public void ebookTappedWhileAnotherDownloadsIsTheOneDownloadedNext() throws ReflectiveOperationException {
        fetchCatalogues();
        Ebook list = Robolectric.buildActivity(Ebook.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.card_recycler_view);
        // Row 0's download button is captured before any refresh, so the later tap goes to this
        // pre-refresh view.
        View secondBook = row(recycler, 0).findViewById(R.id.downloadImageView);
        row(recycler, 1).findViewById(R.id.downloadImageView).performClick();
        Intent first = shadowOf(app).getNextStartedService();
        // the service's own thread: its completion reaches the list after the second tap, and refreshes it
        Method onHandleIntent = android.app.IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        // onHandleIntent is invoked through reflection on a created service, not through
        // handleIntent(). This makes the first download's completion arrive at the list only after
        // the tap on the held view.
        onHandleIntent.invoke(Robolectric.buildIntentService(DownloadServiceEBook.class, first).create().get(), first);
        // This tap on the stale row-0 view must still queue row 0's book, mcp_card.pdf, and not
        // the book from row 1.
        secondBook.performClick();
        Intent second = shadowOf(app).getNextStartedService();
        // Laying out again applies the refresh posted by the first download before the second
        // service runs.
        row(recycler, 0);
        Robolectric.buildIntentService(DownloadServiceEBook.class, second).create().handleIntent();
        assertTrue(new File(uploads, "mcp_card.pdf").length() > 0);
    }

    @Test
    public void twoVideosTappedBeforeTheFirstDownloadStartsAreBothFetched() {
        fetchCatalogues();
        // arep_id 0 with state_code "11" yields at least two videos, anc_care and safe_delivery.
        VideoList list = Robolectric.buildActivity(VideoList.class,
                new Intent(app, VideoList.class).putExtra("arep_id", 0).putExtra("state_code", "11")).setup().get();
        RecyclerView recycler = list.findViewById(R.id.card_recycler_view);
        row(recycler, 0).findViewById(R.id.downloadImageView).performClick();
        row(recycler, 1).findViewById(R.id.downloadImageView).performClick();
        // Both start requests are recorded before either runs, so both intents must carry their
        // own file names for both files to appear.
        Intent first = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(DownloadServiceVideo.class, first).create().handleIntent();
        Robolectric.buildIntentService(DownloadServiceVideo.class, second).create().handleIntent();
        assertTrue(new File(uploads, "anc_care.mp4").length() > 0);
        assertTrue(new File(uploads, "safe_delivery.mp4").length() > 0);
    }

    @Test
    public void downloadOfAFileTheServerDoesNotHaveIsReported() {
        // The intent carries only strFileName, and the stub server has no such file.
        Robolectric.buildIntentService(DownloadServiceVideo.class, new Intent(app, DownloadServiceVideo.class)
                .putExtra("strFileName", "/uploadFiles/missing.mp4")).create().handleIntent();
        assertEquals(app.getString(R.string.unable_to_download), ShadowToast.getTextOfLatestToast());
        // A failed download leaves no partial file behind.
        assertFalse(new File(uploads, "missing.mp4").exists());
    }

    @Test
    public void screenshotTicketIsMailedAndListedInFeedback() {
        CounsellingMenu menu = Robolectric.buildActivity(CounsellingMenu.class).setup().get();
        // The capture button starts a mail intent carrying the screenshot. The subject holds the
        // ticket number taken from "subid".
        menu.findViewById(R.id.home_screen_capture).performClick();
        Intent mail = shadowOf(menu).getNextStartedActivity();
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Ticket No.: 5001"));
        assertTrue(mail.hasExtra(Intent.EXTRA_STREAM));
        // Mailing also stores a pending row whose msg starts with the ticket number.
        assertEquals(1, count("SELECT COUNT(*) FROM pend_web WHERE msg LIKE '5001%'"));

        FeedBack feedBack = Robolectric.buildActivity(FeedBack.class).setup().get();
        ListView tickets = feedBack.findViewById(R.id.feedback_list);
        // Stored tickets appear in the feedback list, found through the adapter's string form of
        // the item.
        assertTrue(tickets.getAdapter().getItem(0).toString().contains("5001"));
        ((EditText) feedBack.findViewById(R.id.feed_back)).setText("The list does not refresh");
        feedBack.findViewById(R.id.feed_send).performClick();
        // Sending feedback adds a second pending row to the one left by the screenshot.
        assertEquals(2, count("SELECT COUNT(*) FROM pend_web"));
        assertTrue(shadowOf(feedBack).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("The list does not refresh"));
    }

    @Test
    public void audioScreensMailTheScreenshotWithAReadGrant() {
        // Both screens are built without extras. The checks need only the capture button.
        for (Class<? extends Activity> screen : Arrays.asList(Audio_menu.class, AudioList.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.home_screen_capture).performClick();
            Intent mail = shadowOf(activity).getNextStartedActivity();
            assertTrue(mail.hasExtra(Intent.EXTRA_STREAM));
            // The mail app can read the attached screenshot only through this grant.
            assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void pushMessageIsStoredNotifiedAndListed() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Message data is read from the "title" and "message" keys.
        service.onMessageReceived(new RemoteMessage.Builder("anm@fcm.example")
                .addData("title", "VHND on Friday").addData("message", "Bring the due list").build());
        // The message is stored before it is notified, so the list screen below can show it.
        assertEquals(1, count("SELECT COUNT(*) FROM notifications WHERE title = 'VHND on Friday' AND push_message = 'Bring the due list'"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());

        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.notification_list);
        // getView(0, null, list) builds row 0 directly from the adapter without laying out the
        // ListView.
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("VHND on Friday", ((TextView) item.findViewById(R.id.tv_item_notification_heading)).getText().toString());
    }

    @Test
    public void tappedNotificationIsShownAsRead() {
        // The row is inserted directly, bypassing the messaging service.
        db.insertNotifications("VHND on Friday", "Bring the due list", "", "2024-05-03");
        ListView list = Robolectric.buildActivity(NotificationsActivity.class).setup().get().findViewById(R.id.notification_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        // The row is built again after the click, so its status text is read fresh from the stored
        // state.
        View item = list.getAdapter().getView(0, null, list);
        assertEquals(app.getString(R.string.read), ((TextView) item.findViewById(R.id.read_or_unread)).getText().toString());
    }

    @Test
    public void bankDetailsOfAnEcAreUpdated() {
        // village_code matches the extra below, so this EC is the single row listed.
        db.getDB().execSQL("INSERT INTO ecs (id, ec_no, rch_id, name, hname, age, mobile, village_code)"
                + " VALUES ('EC1', 'EC1', '100000000001', 'Sunita Devi', 'Ramesh', '29', '9876543210', '100001')");
        Update_Aadhar_Bank list = Robolectric.buildActivity(Update_Aadhar_Bank.class,
                new Intent(app, Update_Aadhar_Bank.class).putExtra("village_code", "100001")).setup().get();
        ListView rows = list.getListView();
        assertEquals(1, rows.getAdapter().getCount());
        // Tapping the RCH id opens the update dialog activity through an intent, which is run
        // next.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_rch_id).performClick();

        UpdateDetailsDialogActivity details = Robolectric.buildActivity(UpdateDetailsDialogActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        AutoCompleteTextView bank = details.findViewById(R.id.act_bank_name);
        bank.setText("State Bank");
        // This simulates picking the first suggestion with a null parent and view. That pick is
        // what sets bank_code '1' checked below.
        bank.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((EditText) details.findViewById(R.id.et_branch_name)).setText("Amarpur");
        ((EditText) details.findViewById(R.id.et_acc_no)).setText("30012345678");
        ((EditText) details.findViewById(R.id.et_ifsc_code)).setText("SBIN0001234");
        details.findViewById(R.id.bt_submit).performClick();

        // A successful submit finishes the dialog activity.
        assertTrue(details.isFinishing());
        assertEquals(1, count("SELECT COUNT(*) FROM ecs WHERE rch_id = '100000000001' AND bank_code = '1'"
                + " AND bank_name = 'State Bank' AND acc_no = '30012345678' AND ifsc_code = 'SBIN0001234' AND branch_name = 'Amarpur'"));
        // After the update the village has no EC left among the pending Aadhaar records.
        assertEquals(0, db.getECAadharPendingRecords("100001").getCount());
    }

    /** The push notification is posted on a channel the app registered; Android 8 and later drop it otherwise. */
    @Test
    public void pushNotificationIsPostedOnARegisteredChannel() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("anm@fcm.example")
                .addData("title", "VHND on Friday").addData("message", "Bring the due list").build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getAllNotifications() returns the notifications that were posted. Index 0 is the single
        // one from this message.
        String channel = shadowOf(manager).getAllNotifications().get(0).getChannelId();
        assertTrue(channel != null && manager.getNotificationChannel(channel) != null);
    }

    @Test
    public void bankOfAnEcStaysWhenOnlyTheAccountNumberIsGiven() {
        // The EC starts with bank code '2' and "Rural Bank", so the test can show these survive an
        // update.
        db.getDB().execSQL("INSERT INTO ecs (id, ec_no, rch_id, name, hname, age, mobile, village_code, bank_code, bank_name)"
                + " VALUES ('EC1', 'EC1', '100000000001', 'Sunita Devi', 'Ramesh', '29', '9876543210', '100001', '2', 'Rural Bank')");
        Update_Aadhar_Bank list = Robolectric.buildActivity(Update_Aadhar_Bank.class,
                new Intent(app, Update_Aadhar_Bank.class).putExtra("village_code", "100001")).setup().get();
        ListView rows = list.getListView();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_rch_id).performClick();

        UpdateDetailsDialogActivity details = Robolectric.buildActivity(UpdateDetailsDialogActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The dialog is prefilled with the stored bank name.
        assertEquals("Rural Bank", ((AutoCompleteTextView) details.findViewById(R.id.act_bank_name)).getText().toString());
        ((EditText) details.findViewById(R.id.et_acc_no)).setText("30012345678");
        // Only the account number changes, so the submit must keep the stored bank code and name.
        details.findViewById(R.id.bt_submit).performClick();

        assertEquals(1, count("SELECT COUNT(*) FROM ecs WHERE rch_id = '100000000001' AND bank_code = '2'"
                + " AND bank_name = 'Rural Bank' AND acc_no = '30012345678'"));
    }
}
