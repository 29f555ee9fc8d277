/*
 * Shows a two-column grid of e-book entries parsed from a JSON array kept in the default shared
 * preferences, and lets the user mail a screenshot of the screen to a help address. onCreate sets
 * the connectivity toggle, wires the capture button, then calls initViews before registerReceiver
 * and before building the DataAdapterEBook, since the receiver and the adapter setup both use the
 * views initViews looks up. Download progress arrives as local broadcasts with the
 * MESSAGE_PROGRESS action, and the receiver drives the progress bar and list state from them. The
 * receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as
 * the activity.
 */
package org.pelrevik.eanmapp;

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
import android.net.Uri;
import android.os.Bundle;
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
import java.io.InputStream;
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
import org.pelrevik.counsling.DataAdapterEBook;
import org.pelrevik.counsling.Download;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

public class Ebook extends ParentActivity {
    private DataAdapterEBook adapter;
    String state_code = "";
    int arep_id;
    String anm_id;
    ToggleButton internet_status;
    /**
     * Static, so the value is shared by every instance; it is rewritten in onCreate and again in
     * onResume.
     */
    static boolean radio_on;
    private RecyclerView recyclerView;
    TextView tv_another_attach_file_name, tv_attach_file_name;
    MyTextView tvheading;
    Bitmap screenshot = null;
    String filePath = null;
    private DBAdapter mydb;
    /**
     * Filled by the capture click handler; the empty defaults remain in the mail subject and body
     * if the village cursor returns no rows.
     */
    String _name = "", _stateCode = "", _anmId = "";
    Calendar m_calender;
    SimpleDateFormat df;
    String formattedDate;
    /**
     * Token_ID is the sub id followed by the HHmmss time of the click, e.g. sub id "A12" at
     * 14:05:09 gives "A12140509".
     */
    String Token_ID = "", List_Token = "";
    /**
     * Request code matched by onActivityResult.
     */
    private static final int SELECT_PHOTO = 100;
    LinearLayout ll_add_attachment, ll_another_attachment, ll_attachment;
    ProgressDialog progressdialog;
    /**
     * Dialog id handled by onCreateDialog.
     */
    public static final int Progress_Dialog_Progress = 0;

    URL url;
    InputStream inputstream;
    private ProgressBar progressBar;
    private TextView progressTextView;
    File file;
    Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ebook_list);
        gson = new Gson();
        internet_status = findViewById(R.id.internet_status);
        // Connectivity is sampled only here and in onResume: btn_internet2 marks online,
        // btn_internet1 offline.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        TextView heading = findViewById(R.id.tvheading);

        TextView counsellingHeading = findViewById(R.id.counsellingHeading);
        heading.setText(getString(R.string.lb_com_ebook));
        counsellingHeading.setText(getString(R.string.lb_com_ebook));

        // If reading the preferences throws, anm_id keeps its null default and the label below
        // shows "null | " followed by the version.
        try {
            SharedPreferences myPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = myPrefs.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());
        String txt = anm_id + " | " + version;
        MyTextView anmIdTV = findViewById(R.id.anmIdTV);
        anmIdTV.setText(txt);

        ImageView home_screen_capture = findViewById(R.id.home_screen_capture);
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh calendar on each click, so the token's time part is the moment of that
                // click.
                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());
                mydb = DBAdapter.getInstance(getApplicationContext());
                SharedPreferences myPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                _anmId = myPrefs.getString("subid", "");
                // The whole capture-and-mail path runs only when online; offline the user gets an
                // alert and nothing is stored.
                if (AppUtils.isOnline(getApplicationContext())) {
                    // The bitmap is copied out of the drawing cache before the cache is disabled,
                    // because disabling it destroys the cached bitmap.
                    View rootView = getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 50, bs);
                    bs.toByteArray();
                    if (screenshot != null) {
                        // The file name is the current timestamp plus ".jpg", so captures taken in
                        // different seconds do not overwrite each other.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                        String dateString = sdf.format(new Date());
                        File mediaStorageDir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(screenshot, dateString + ".jpg", mediaStorageDir);
                        // The file field keeps the latest stored screenshot; it is the attachment
                        // passed to shareScreenshot below.
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }
                    // Each row overwrites the previous one, so the values from the last row win.
                    Cursor villageDetails = mydb.getVillageDetails1();
                    while (villageDetails.moveToNext()) {
                        _name = villageDetails.getString(villageDetails.getColumnIndex("Name"));
                        _stateCode = villageDetails.getString(villageDetails.getColumnIndex("State_Code"));
                    }
                    villageDetails.close();
                    Token_ID = _anmId + formattedDate;
                    // Splits on commas with optional surrounding spaces; a single address yields a
                    // one-element list, used here only for logging.
                    List<String> toList = Arrays.asList("helpdesk@mail.example".split("\\s*,\\s*"));
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + toList);
                    String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    StringBuilder body = new StringBuilder();
                    body.append("Dear Sir/Mam\n\n\n\n\n\nRegards\n\n").append(_name).append("\nId: ").append(_anmId).append("\n State ID: ").append(_stateCode);
                    // The token is stored right after the mail intent is launched; in the fallback
                    // branch it is stored even when no app could be started.
                    shareScreenshot("helpdesk@mail.example", subject, body.toString(), file);
                    mydb.InsertTicket(Token_ID);
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });

        // Extras are optional; without them arep_id stays 0 and state_code stays "".
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            arep_id = bd.getInt("arep_id");
            state_code = bd.getString("state_code");
        }
        initViews();
        registerReceiver();
        // A missing key yields "", which JSONArray rejects; the exception is caught and the grid
        // is left without an adapter.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String datJSONString = preferences.getString(ConstantsUrls.EBOOK_SHARED_PREFERENCE_NAME, "");
            datJSONString.replace("\n", "");
            JSONArray dataJSONArr = new JSONArray(datJSONString);

            // The array is turned back into a string so Gson can map it, with the TypeToken
            // supplying the generic List type erased at runtime.
            List<CounsellingVideosApi> classList = gson.fromJson(dataJSONArr.toString(), new TypeToken<List<CounsellingVideosApi>>() {
            }.getType());
            // The cast holds because Gson builds an ArrayList for a List target.
            adapter = new DataAdapterEBook((ArrayList<CounsellingVideosApi>) classList, Ebook.this);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        progressBar = findViewById(R.id.progressBar);
        progressTextView = findViewById(R.id.progressTextView);

        // The grid's two columns must match spanCount passed to the spacing decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        int spanCount = 2;
        // Spacing is 10dp converted to pixels for the current screen density.
        int spacing = dpToPx(10);
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new VideoList.GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Progress views stay hidden until the first progress broadcast arrives.
        progressBar.setVisibility(View.GONE);
        progressTextView.setVisibility(View.GONE);
    }

    /**
     * Senders must broadcast through LocalBroadcastManager with this exact action, or the receiver
     * never sees them.
     */
    public static final String MESSAGE_PROGRESS = "ebook_progress";

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A progress of exactly 100 counts as done: the list is re-enabled, progress views
            // hidden and the adapter refreshed; any other value shows progress and disables the
            // list.
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
                progressBar.setProgress(download.getProgress());
                if (download.getProgress() == 100) {
                    progressTextView.setText("File Download Complete");
                    recyclerView.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // %d requires integral values from the Download size getters, otherwise
                    // String.format throws IllegalFormatConversionException.
                    progressTextView.setText(String.format("Downloading (%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
                    recyclerView.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Builds the dialog for the legacy showDialog mechanism; it calls show itself before
     * returning, and any unknown id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case Progress_Dialog_Progress:
                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Downloading PDF file From Server...");
                progressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressdialog.setCancelable(false);
                progressdialog.show();
                return progressdialog;
            default:
                return null;

        }

    }

    @Override
    protected void onResume() {
        // Re-checked on each resume so the toggle's background reflects connectivity whenever the
        // activity comes back to the front.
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
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Converts dp to pixels and rounds, e.g. 10dp at density 2.0 gives 20px and at density 1.5
     * gives 15px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void showAlert(String msg) {

        // The OK listener is empty; the button still closes the dialog because dialog buttons
        // dismiss by default.
        new AlertDialog.Builder(Ebook.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * The authority is the package name plus ".provider"; FileProvider throws
     * IllegalArgumentException if the file lies outside the provider's configured paths.
     */
    private void openScreenshot(String file) {
        File imageFile = new File(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Opens a mail composer with the address, optional subject and body, and the screenshot as a
     * content Uri from FileProvider.
     */
    private void shareScreenshot(String mailto, String subject, String body, File attachment) {
        Context context = getApplicationContext();
        Objects.requireNonNull(context);
        // This authority is fixed, while openScreenshot builds it from the package name; both
        // match the manifest provider only while the package is org.pelrevik.eanmapp.
        Uri uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", attachment);
        // If the explicitly named compose activity is not installed, startActivity throws
        // ActivityNotFoundException and the catch falls back to a generic send intent.
        try {
            // Try composing directly in Gmail first
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");
            intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
            if (subject != null)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (body != null)
                intent.putExtra(Intent.EXTRA_TEXT, body);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The ClipData together with FLAG_GRANT_READ_URI_PERMISSION grants the receiving
                // app temporary read access to the content Uri.
                intent.setClipData(ClipData.newRawUri("", uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
        } catch (Exception e) {
            Intent Email = new Intent(Intent.ACTION_SEND);
            Email.setType("image/*");
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
            if (subject != null)
                Email.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (body != null)
                Email.putExtra(Intent.EXTRA_TEXT, body);
            if (uri != null)
                Email.putExtra(Intent.EXTRA_STREAM, uri);
            // If no installed app can handle the send intent, nothing is started and the user gets
            // no message.
            if (Email.resolveActivity(getPackageManager()) != null) {
                startActivity(Email);
            }
        }
    }

    /**
     * Only the SELECT_PHOTO result with RESULT_OK is handled; the chosen image's file path is read
     * from the MediaStore DATA column, and any exception is caught and printed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        final Uri imageUri = imageReturnedIntent.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                        // Uses the first row only, since a single picked image yields at most one
                        // row.
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumn[0]);
                        String selectedPath = c.getString(columnIndex);
                        c.close();
                        BitmapFactory.decodeFile(selectedPath);
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(selectedPath);
                        Toast.makeText(this, "-=------" + selectedPath, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
