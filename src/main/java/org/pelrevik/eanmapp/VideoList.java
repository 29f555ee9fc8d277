/*
 * Shows a two-column grid of counselling videos. The list is parsed from JSON cached in the
 * default shared preferences and filtered by the app locale, each video's file tag and the
 * category id from the launching intent. A local-broadcast receiver follows download progress: it
 * shows a progress bar and disables the grid until a download reports 100, then refreshes the
 * adapter. A header button captures the screen, stores it as a JPEG, builds a ticket id, opens an
 * email compose intent with the image attached and records the ticket in the database. onCreate
 * must run initViews before registering the receiver and building the adapter, because both use
 * recyclerView and the progress views; the receiver is unregistered in onDestroy.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.pelrevik.control.MyTextView;
import org.pelrevik.counsling.CounsellingVideosApi;
import org.pelrevik.counsling.DataAdapterVideo;
import org.pelrevik.counsling.Download;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * Category id 6 selects e-tutorials, 0 to 5 select counselling video groups, and any other id
 * gives headings only from the else branch.
 */
public class VideoList extends ParentActivity {
    /**
     * Request code matched in onActivityResult; it is the only result code this activity handles.
     */
    private static final int SELECT_PHOTO = 100;
    /**
     * Static, so every instance shares it; it is refreshed in onCreate and again in each onResume.
     */
    static boolean radio_on;
    Gson gson;
    private ProgressBar progressBar;
    private TextView progressTextView;
    int rep_ind = -1;
    /**
     * Stays -1 when the intent has no extras; -1 matches no tag branch, so the counselling list is
     * built empty and counsellingHeading keeps its layout text.
     */
    int arep_id = -1;
    /**
     * Compared with "28" to decide whether "te" language videos are accepted alongside the locale.
     */
    String state_code = "";
    MyTextView tvheading;
    File file;
    MyTextView counsellingHeading;
    Bitmap screenshotBitmap = null;
    String filePath =null;
    SimpleDateFormat df;
    String formattedDate;
    /**
     * Filled by the screenshot handler from the last row of the village cursor and the subid
     * preference.
     */
    String _name = "", _stateCode = "", _anmId = "";
    String anm_id;
    Calendar m_calender;
    LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;
    TextView tv_another_attach_file_name, tv_attach_file_name;
    ImageView imageview;

    ProgressDialog progressdialog;
    URL url;
    /**
     * Token_ID is subid followed by the HHmmss capture time; it goes into the mail subject and the
     * ticket table.
     */
    String Token_ID = "", List_Token = "";
    ToggleButton internet_status;

    /**
     * Action that the progress receiver filters on; a sender must broadcast this exact string
     * through LocalBroadcastManager to reach it.
     */
    public static final String MESSAGE_PROGRESS = "video_progress";
    private DataAdapterVideo adapter;
    private RecyclerView recyclerView;
    private DBAdapter mydb;
    /**
     * Dialog id that onCreateDialog answers with the horizontal download dialog.
     */
    public static final int Progress_Dialog_Progress = 0;

    /**
     * Reads the Download parcel from each progress broadcast. At exactly 100 it hides the bar and
     * text, re-enables the grid and re-binds the items; any other value shows the bar, disables
     * the grid and writes sizes, e.g. current 3 of total 7 gives "Downloading (3/7) MB".
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(MESSAGE_PROGRESS)) {

                Download download = intent.getParcelableExtra("download");
                progressBar.setProgress(download.getProgress());
                if(download.getProgress() == 100){

                    progressTextView.setText("File Download Complete");
                    recyclerView.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.GONE);

                    // Makes the grid re-bind every item once a download finishes.
                    adapter.notifyDataSetChanged();

                } else {

                    progressTextView.setText(String.format("Downloading (%d/%d) MB",download.getCurrentFileSize(),download.getTotalFileSize()));
                    recyclerView.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Builds the screen: reads the extras and subid, shows the id and version, ensures the
     * Downloads folder exists, wires the screenshot button, sets the connectivity icon, then fills
     * the grid from cached JSON for the chosen category.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_list);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without "arep_id" select the
            // all-videos group.
            arep_id = extras.getInt("arep_id");
            state_code = extras.getString("state_code");
        }

        try {
            SharedPreferences prefs_id = getSharedPreferences("MyPrefs",
                    MODE_PRIVATE);
            anm_id = prefs_id.getString("subid", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String version = AppUtils.getVersion(getApplicationContext());

        // Shown as "<subid> | <version>"; subid is "" if the preference was never written.
        String anmID = anm_id + " | " + version;
        MyTextView mtextview = findViewById(R.id.anmIdTV);
        mtextview.setText(anmID);

        File folder = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS);

        // Creates the public Downloads folder only when it is absent or is not a directory.
        if (!folder.exists() || !folder.isDirectory()) {

            File pdfdirfile = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS);
            pdfdirfile.mkdirs();
        }

        gson = new Gson();
        ImageView screen = findViewById(R.id.home_screen_capture);
        // Capture flow, run only when AppUtils.isOnline is true: snapshot the window, store it,
        // read the village details, build the ticket id and mail text, start the compose intent,
        // then insert the ticket.
        screen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                // At 14:05:09 this gives "140509", so a subid of "A12" yields Token_ID
                // "A12140509".
                formattedDate = df.format(m_calender.getTime());
                mydb = DBAdapter.getInstance(getApplicationContext());
                SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                _anmId = prefs.getString("subid", "");

                if (AppUtils.isOnline(getApplicationContext()) == true) {

                    View rootView = getWindow().getDecorView().getRootView();

                    // The drawing cache is copied with createBitmap before caching is turned off,
                    // so the screenshot keeps its pixels after the cache is released.
                    rootView.setDrawingCacheEnabled(true);

                    screenshotBitmap = Bitmap.createBitmap(rootView.getDrawingCache());

                    rootView.setDrawingCacheEnabled(false);

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    byte[] data = bytes.toByteArray();
                    if(screenshotBitmap!=null) {
                        // The file name is the capture time as year-month-day_hour_minute_second
                        // plus ".jpg", so captures a second apart do not share a name.
                        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                        File FilePath = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(screenshotBitmap, timeStamp + ".jpg", FilePath);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    // Each row overwrites _name and _stateCode, so the last row wins; an empty
                    // cursor leaves the earlier values, initially "".
                    Cursor villageCursor = mydb.getVillageDetails1();
                    while (villageCursor.moveToNext()) {
                        _name = villageCursor.getString(villageCursor
                                .getColumnIndex("Name"));
                        _stateCode = villageCursor.getString(villageCursor
                                .getColumnIndex("State_Code"));
                    }
                    villageCursor.close();

                    Token_ID = _anmId + formattedDate;

                    // Splits on commas and any spaces around them; a single address gives a
                    // one-element array.
                    String[] To = "helpdesk@support.example".split("\\s*,\\s*");

                    PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(To));

                    String Subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    String body = "Dear Sir/Mam\n\n\n\n\n\n" +
                            "Regards\n\n" + _name + "\n" + "Id: " + _anmId + "\n State ID: " + _stateCode;

                    // The ticket is stored right after the compose screen is started, whether or
                    // not the mail is later sent.
                    shareScreenshot("helpdesk@support.example", Subject, body, file);
                    mydb.InsertTicket(Token_ID);

                }else{

                    AppUtils.showAlertDialog(getApplicationContext(),getString(R.string.internet_not_avbl));
                }
            }
        });

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Sets the initial icon: btn_internet2 when connected, btn_internet1 otherwise.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        tvheading = findViewById(R.id.tvheading);
        counsellingHeading = findViewById(R.id.counsellingHeading);


        // Must run before registerReceiver and before any adapter is set, because the receiver and
        // the list code use the views found here.
        initViews();
        registerReceiver();

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        // E-tutorials use their own preference key and are filtered only by locale, with no
        // file-tag check.
        if (arep_id == 6) {
            counsellingHeading.setText(getString(R.string.lb_com_etutorials));
            tvheading.setText(getString(R.string.lb_com_etutorials));
            String etuttorials_s = sharedPreferences.getString(ConstantsUrls.ETUTORIALS_SHARED_PREFERENCE_NAME, "");
            try {
                etuttorials_s.replace("\n", "");
                // Parsing into JSONArray first makes text that is not a JSON array fail here; the
                // catch then only prints it, and no adapter is set.
                JSONArray etuttorialsJSONArray = new JSONArray(etuttorials_s);
                ArrayList<CounsellingVideosApi> videoCounsellingVideosApis1 = gson.fromJson(etuttorialsJSONArray.toString(),
                        new TypeToken<List<CounsellingVideosApi>>() {
                        }.getType());
                ArrayList<CounsellingVideosApi> videoCounsellingVideosApis = new ArrayList<>();
                for (CounsellingVideosApi counsellingVideos : videoCounsellingVideosApis1) {
                    // Case-insensitive match between the app locale and each item's media
                    // language.
                    if (((GlobalVariable) getApplication()).getLocale().equalsIgnoreCase(counsellingVideos.getMedia_language())) {
                        videoCounsellingVideosApis.add(counsellingVideos);
                    }
                }
                adapter = new DataAdapterVideo(videoCounsellingVideosApis, this, arep_id);
                recyclerView.setAdapter(adapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            tvheading.setText(getString(R.string.video_list_label));
            // Ids 0 to 5 each pick a heading string; other ids leave counsellingHeading as the
            // layout set it.
            if (arep_id == 0)
                counsellingHeading.setText(getString(R.string.lb_vidmenu_av));
            else if (arep_id == 1)
                counsellingHeading.setText(getString(R.string.lb_vidmenu_ar));
            else if (arep_id == 2)
                counsellingHeading.setText(getString(R.string.lb_vidmenu_dr));
            else if (arep_id == 3)
                counsellingHeading.setText(getString(R.string.lb_vidmenu_pc));
            else if (arep_id == 4)
                counsellingHeading.setText(getString(R.string.lb_vidmenu_cr));
            else if (arep_id == 5)
                counsellingHeading.setText(getString(R.string.lb_vidmenu_fp));

            try {
                ArrayList<CounsellingVideosApi> videoCounsellingVideosApis1 = null;

                String videos1 = sharedPreferences.getString(ConstantsUrls.VIDEO_SHARED_PREFERENCE_NAME, "");
                videos1.replace("\n", "");
                videos1.replace("\r\n", "");
                videos1.replace("\r", "");

                JSONArray videosJSONArray = new JSONArray(videos1);
                videoCounsellingVideosApis1 = gson.fromJson(videosJSONArray.toString(),
                        new TypeToken<List<CounsellingVideosApi>>() {
                        }.getType());
                ArrayList<CounsellingVideosApi> videoCounsellingVideosApis = new ArrayList<>();
                // Language filter first: with state_code "28" a video passes if its language
                // equals the locale or is "te", otherwise only the locale. Tag filter second: 1
                // ANC Related, 2 PNC Care, 3 Delivery Related, 4 Child Health or Child Related, 5
                // Family Planning, 0 every video. For example, arep_id 3 keeps a locale video
                // tagged " Delivery Related " because the tag is trimmed.
                for (CounsellingVideosApi counsellingVideos : videoCounsellingVideosApis1) {
                    if (state_code.equals("28")) {
                        if (((GlobalVariable) getApplication()).getLocale().equalsIgnoreCase(counsellingVideos.getMedia_language())
                                || counsellingVideos.getMedia_language().equalsIgnoreCase("te")) {
                            // locale videos plus "te" language videos
                            //to get counselling videos
                            if (counsellingVideos.getFile_tag().trim().equalsIgnoreCase("ANC Related") && arep_id == 1) { //anc

                                videoCounsellingVideosApis.add(counsellingVideos);
                            } else if (counsellingVideos.getFile_tag().trim().equalsIgnoreCase("Delivery Related") && arep_id == 3) {    //delivery

                                videoCounsellingVideosApis.add(counsellingVideos);
                            } else if (counsellingVideos.getFile_tag().trim().equalsIgnoreCase("PNC Care") && arep_id == 2) {   //pnc
                                videoCounsellingVideosApis.add(counsellingVideos);
                            } else if ((counsellingVideos.getFile_tag().trim().equalsIgnoreCase("Child Health") || counsellingVideos.getFile_tag().equalsIgnoreCase("Child Related")) && arep_id == 4) {    //child
                                videoCounsellingVideosApis.add(counsellingVideos);
                            } else if (counsellingVideos.getFile_tag().trim().equalsIgnoreCase("Family Planning") && arep_id == 5) {  //fp
                                videoCounsellingVideosApis.add(counsellingVideos);
                            } else {
                                // Every tag branch above needs arep_id 1 to 5, so with 0 every
                                // language-matching video falls through to here and is added.
                                if (arep_id == 0) //all
                                    videoCounsellingVideosApis.add(counsellingVideos);
                            }
                        }
                    } else {
                        if (((GlobalVariable) getApplication()).getLocale().equalsIgnoreCase(counsellingVideos.getMedia_language())) {
                            //to get counselling videos
                            if (counsellingVideos.getFile_tag().trim().equalsIgnoreCase("ANC Related") && arep_id == 1)
                                videoCounsellingVideosApis.add(counsellingVideos);
                            else if (counsellingVideos.getFile_tag().trim().equalsIgnoreCase("Delivery Related") && arep_id == 3)
                                videoCounsellingVideosApis.add(counsellingVideos);
                            else if (counsellingVideos.getFile_tag().trim().equalsIgnoreCase("PNC Care") && arep_id == 2)
                                videoCounsellingVideosApis.add(counsellingVideos);
                            else if ((counsellingVideos.getFile_tag().trim().equalsIgnoreCase("Child Health") || counsellingVideos.getFile_tag().equalsIgnoreCase("Child Related")) && arep_id == 4)
                                videoCounsellingVideosApis.add(counsellingVideos);
                            else if (counsellingVideos.getFile_tag().trim().equalsIgnoreCase("Family Planning") && arep_id == 5)
                                videoCounsellingVideosApis.add(counsellingVideos);
                            else {
                                // Same all-videos fallback as the state "28" branch, after the
                                // locale-only language check.
                                if (arep_id == 0) //all
                                    videoCounsellingVideosApis.add(counsellingVideos);
                            }
                        }
                    }
                }

                // The adapter also receives arep_id along with the filtered list.
                adapter = new DataAdapterVideo(videoCounsellingVideosApis, this, arep_id);
                recyclerView.setAdapter(adapter);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Looks up the grid and progress views and sets a two-column grid with 10dp spacing that
     * includes the outer edges. The progress views start hidden until the first broadcast arrives.
     */
    private void initViews() {

        recyclerView = findViewById(R.id.card_recycler_view);
        progressBar = findViewById(R.id.progressBar);
        progressTextView = findViewById(R.id.progressTextView);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        progressBar.setVisibility(View.GONE);
        progressTextView.setVisibility(View.GONE);
    }

    /**
     * LocalBroadcastManager delivers only within this process; this registration is paired with
     * the unregister call in onDestroy.
     */
    private void registerReceiver(){

        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Answers showDialog for id 0 with a non-cancelable horizontal progress dialog, showing it
     * before returning; other ids get null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case Progress_Dialog_Progress: // we set this to 0
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage(getString(R.string.download_video));
                progressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressdialog.setCancelable(false);
                progressdialog.show();
                return progressdialog;
            default:
                return null;
        }
    }

    @Override
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        // Re-checks connectivity each time the activity returns to the foreground, so the icon
        // follows changes made while it was away.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before destruction so later progress broadcasts do not reach this activity's
        // views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Converts dp to whole pixels by display density; at density 2.0, 10dp gives 20px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Splits the spacing across columns so that every cell gets the same total horizontal offset.
     * Example with spanCount 2, spacing 20 and edges on: column 0 gets left 20, right 10; column 1
     * gets left 10, right 20. Outer edges stay 20 and the gap between cells is 10+10=20. Integer
     * division can move one pixel: with spacing 15, column 0 gets right 7 and column 1 gets left
     * 8.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges included, only the first row gets top spacing, and every row gets
                // bottom spacing, so vertical gaps equal spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with spanCount 2 and spacing 20: column 0 gets left 0, right 10;
                // column 1 gets left 10, right 0. Rows after the first get top spacing only.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Opens a stored image in a viewer through a FileProvider content URI with the authority
     * packageName + ".provider".
     */
    private void openScreenshot(String path) {
        File file = new File(path);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(VideoList.this, getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Tries an explicitly named mail compose activity first. If starting it throws, for example
     * when that app is missing, it falls back to a generic ACTION_SEND with the same recipient,
     * subject, body and attachment; null subject or body is simply left out.
     */
    private void shareScreenshot(String emailid, String subject, String body, File file) {

        final Intent intent;
        // getUriForFile throws IllegalArgumentException if this authority is not a declared
        // provider or the file lies outside its configured paths. This literal equals the
        // packageName + ".provider" form used in openScreenshot only while the package name is
        // org.pelrevik.eanmapp.
        Uri fileUri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "org.pelrevik.eanmapp.provider", file);

        try { /* try GMail first */
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");

            intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            // Add the recipients
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailid});

            if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (body != null) intent.putExtra(Intent.EXTRA_TEXT, body);
            if (fileUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // The clip data plus FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read
                // the content URI.
                intent.setClipData(ClipData.newRawUri("", fileUri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivity(intent);

        } catch (Exception e) {
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.setType("image/*");
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{emailid});

            if (subject != null) Email.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (body != null) Email.putExtra(Intent.EXTRA_TEXT, body);
            if (fileUri != null) Email.putExtra(Intent.EXTRA_STREAM, fileUri);

            // The fallback starts only when some activity resolves the intent; otherwise nothing
            // happens and no message is shown.
            if (Email.resolveActivity(getPackageManager()) != null) {
                startActivity(Email);
            }
        }
    }

    /**
     * For a successful SELECT_PHOTO result it reads the picked image's file path from the
     * MediaStore DATA column and shows that path in the attachment views and a toast. Any
     * exception in these steps is printed and otherwise ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            try {
                Uri selectedImage = imageReturnedIntent.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imagePath = cursor.getString(columnIndex);
                cursor.close();
                BitmapFactory.decodeFile(imagePath);

                ll_add_attachment.setVisibility(View.GONE);
                ll_another_attachment.setVisibility(View.VISIBLE);
                tv_another_attach_file_name.setText(imagePath);

                Toast.makeText(this, "-=------" + imagePath, Toast.LENGTH_SHORT).show();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
