/*
 * Shows a two-column grid of audio items for one health category and lets the user send feedback
 * with a screenshot. In onCreate, the JSON list saved in default shared preferences is parsed with
 * Gson and filtered by app locale and the arep_id extra, and the result goes to DataAdapterAudio.
 * A local broadcast receiver tracks download progress, showing a progress bar and disabling the
 * list until a download reaches 100. The capture button grabs the window as a JPEG, stores it,
 * builds a ticket id from the stored subid and the time, opens an email compose screen with the
 * image attached, and records the ticket through DBAdapter. initViews must run before
 * registerReceiver because the receiver writes to the views it finds, and onDestroy unregisters
 * the receiver.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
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
import android.media.MediaPlayer;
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
import org.pelrevik.counsling.DataAdapterAudio;
import org.pelrevik.counsling.Download;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

public class AudioList extends ParentActivity {
    TextView tv_another_attach_file_name;
    TextView tv_attach_file_name;
    /**
     * Action name the receiver filters on; a sender must use it and put a Download parcelable
     * under the extra key "download".
     */
    public static final String MESSAGE_PROGRESS = "audio_progress";
    /**
     * Static, so it is shared by every instance of this activity; this class only ever sets it
     * back to 0, from the back button and from onBackPressed.
     */
    public static int oneTimeOnly = 0;
    /**
     * Request code matched in onActivityResult.
     */
    private static final int SELECT_PHOTO = 100;
    /**
     * Set from the connectivity check in onCreate; it picks btn_internet2 when connected and
     * btn_internet1 otherwise.
     */
    static boolean radio_on;
    LinearLayout ll_another_attachment;
    ImageView close;
    ToggleButton internet_status;
    /**
     * Chooses the category filter in onCreate: 0, 1, 2 or 3. At -1 no item matches and the grid
     * stays empty. If some extras are present but "arep_id" is not, Bundle.getInt returns 0 and
     * Maternal Health is shown.
     */
    int rep_ind = -1;
    int arep_id = -1;
    Gson gson;
    LinearLayout ll_attachment;
    LinearLayout ll_add_attachment;
    ProgressDialog progressdialog;
    URL url;
    String state_code = "";
    String Message = "";
    TextView tvheading;
    TextView counsellingHeading;
    private RecyclerView recyclerView;
    private DataAdapterAudio adapter;
    Bitmap screenshot = null;
    File file;
    ImageView tvback;
    Calendar m_calender;
    SimpleDateFormat df;
    String formattedDate;
    private DBAdapter mydb;
    String _name = "";
    String _stateCode = "";
    String _anmId = "";
    String Token_ID = "";
    String List_Token = "";
    String anm_id;
    private ProgressBar progressBar;
    private MediaPlayer mediaPlayer;
    private TextView progressTextView;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled; other actions on the same receiver are ignored.
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {
                Download download = intent.getParcelableExtra("download");
                progressBar.setProgress(download.getProgress());
                // At 100 the bar and label are hidden, the list is re-enabled and the adapter is
                // refreshed so items reflect the finished file.
                if (download.getProgress() == 100) {
                    progressTextView.setText("File Download Complete");
                    recyclerView.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // With a current size of 3 and a total of 12 the label reads "Downloading
                    // (3/12) MB".
                    progressTextView.setText(String.format("Downloading (%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
                    // The list stays disabled for as long as progress is below 100.
                    recyclerView.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; after it, this call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.audio_list);

        Bundle extras = getIntent().getExtras();
        // Without extras, arep_id keeps -1 and state_code stays "".
        if (extras != null) {
            arep_id = extras.getInt("arep_id");
            state_code = extras.getString("state_code");
        }
        try {

            // Falls back to "" when no subid has been saved.
            SharedPreferences MyPrefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anm_id = MyPrefs.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionCode = AppUtils.getVersion(this.getApplicationContext());
        // For a subid "X1" and version "5", the label shows "X1 | 5".
        String idWithVersion = anm_id + " | " + versionCode;
        MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
        anmIdTV.setText(idWithVersion);
        gson = new Gson();
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);

        }

        tvheading = (TextView) findViewById(R.id.tvheading);
        counsellingHeading = (TextView) findViewById(R.id.counsellingHeading);
        tvback = (ImageView) findViewById(R.id.tvback);

        // Goes back first, then resets the shared counter.
        tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                onBackPressed();
                oneTimeOnly = 0;

            }
        });

        ImageView thome = (ImageView) findViewById(R.id.home_screen_capture);
        thome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                m_calender = Calendar.getInstance();

                // "HHmmss" turns 14:05:09 into "140509", which becomes the suffix of the ticket
                // id.
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());


                mydb = DBAdapter.getInstance(getApplicationContext());

                SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                _anmId = pref.getString("subid", "");
                // Capture, mail and ticket insert all happen only when online; otherwise an alert
                // is shown and nothing is stored.
                if (AppUtils.isOnline(getApplicationContext())) {
                    // createBitmap copies the cached bitmap, so the screenshot stays usable after
                    // the cache is switched off.
                    View rootView = getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG at quality 50, written to an in-memory stream.
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    stream.toByteArray();


                    if (screenshot != null) {

                        // generating unique name from date and time

                        String fileName = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                        // The file name follows the yyyy-MM-dd_HH_mm_ss pattern plus ".jpg", so
                        // two captures in the same second get the same name.
                        File dir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(screenshot, fileName + ".jpg", dir);
                        // Kept in the field filePath, which the local array in onActivityResult
                        // shadows.
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    // The loop keeps only the last row's Name and State_Code. With no rows, the
                    // fields keep their earlier values, "" at first.
                    Cursor c2 = mydb.getVillageDetails1();
                    while (c2.moveToNext()) {
                        _name = c2.getString(c2.getColumnIndex("Name"));
                        _stateCode = c2.getString(c2.getColumnIndex("State_Code"));
                    }
                    c2.close();
                    // Subid "X1" captured at 14:05:09 gives "X1140509". This id goes into the
                    // subject and is passed to InsertTicket.
                    Token_ID = _anmId + formattedDate;
                    String mailto = "feedback@support.example";

                    // Splits on commas with any surrounding spaces; a single address gives a
                    // one-element list, which is only logged.
                    List<String> to = Arrays.asList(mailto.split("\\s*,\\s*"));
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + String.valueOf(to));


                    final String emailSubject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    final String emailBody = "Dear Sir/Mam" + "\n\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;
                    // The ticket is inserted after the compose screen is launched, whether or not
                    // the user actually sends the mail.
                    shareScreenshot(mailto, emailSubject, emailBody, file);
                    mydb.InsertTicket(Token_ID);
                } else {
                    String msg = getString(R.string.internet_not_avbl);
                    AppUtils.showAlertDialog(getApplicationContext(), msg);
                }

            }
        });

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        // The stored text is read from the default preferences, not from "MyPrefs". It is "" when
        // the key is absent.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String thumbnailsNamesSP = sp.getString(ConstantsUrls.AUDIO_SHARED_PREFERENCE_NAME, "");

        // Views are bound before the receiver is registered, because onReceive writes to
        // progressBar, progressTextView and recyclerView.
        initViews();
        registerReceiver();
        try {

            thumbnailsNamesSP.replace("\n", "");
            // If the stored text is not a JSON array, this throws, and the catch below leaves the
            // adapter unset.
            JSONArray audioJsonArray = new JSONArray(thumbnailsNamesSP);

            // The array is turned back into a string and read by Gson as a list of
            // CounsellingVideosApi through a TypeToken.
            ArrayList<CounsellingVideosApi> audioArrayList = gson.fromJson(audioJsonArray.toString(), new TypeToken<List<CounsellingVideosApi>>() {
            }.getType());
            ArrayList<CounsellingVideosApi> audioMediaVideosArray = new ArrayList<CounsellingVideosApi>();
            for (CounsellingVideosApi item : audioArrayList) {
                String mediaLanguage = item.getMedia_language();
                String fileTag = item.getFile_tag();
                // Items whose media language differs from the app locale, ignoring case, are
                // skipped.
                if (((GlobalVariable) getApplication()).getLocale().equalsIgnoreCase(mediaLanguage)) {
                    // Category map: 0 is Maternal Health, 1 is Child Health or Child Related, 2 is
                    // Family Planning, 3 is Immunization. The headings are set again on each
                    // match, always to the same string.
                    if (fileTag.equalsIgnoreCase("Maternal Health") && arep_id == 0) {
                        tvheading.setText(getString(R.string.lb_am_mh));
                        counsellingHeading.setText(getString(R.string.lb_am_mh));
                        audioMediaVideosArray.add(item);
                    } else if ((fileTag.equalsIgnoreCase("Child Health") ||fileTag.equalsIgnoreCase("Child Related")) && arep_id == 1) {
                        tvheading.setText(getString(R.string.lb_am_ch));
                        counsellingHeading.setText(getString(R.string.lb_am_ch));
                        audioMediaVideosArray.add(item);
                    } else if (fileTag.equalsIgnoreCase("Family Planning") && arep_id == 2) {
                        tvheading.setText(getString(R.string.lb_am_fp));
                        counsellingHeading.setText(getString(R.string.lb_am_fp));
                        audioMediaVideosArray.add(item);
                    } else if (fileTag.equalsIgnoreCase("Immunization") && arep_id == 3) {
                        tvheading.setText(getString(R.string.lb_am_im));
                        counsellingHeading.setText(getString(R.string.lb_am_im));
                        audioMediaVideosArray.add(item);
                    }
                }
            }

            // The adapter gets only the filtered items, so an unmatched category yields an empty
            // grid.
            adapter = new DataAdapterAudio(audioMediaVideosArray, this);

            recyclerView.setAdapter(adapter);

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        progressBar = findViewById(R.id.progressBar);
        progressTextView = findViewById(R.id.progressTextView);
        // The span count of 2 here must match the 2 passed to GridSpacingItemDecoration, or the
        // spacing is worked out for the wrong number of columns.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new VideoList.GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both stay hidden until the first progress broadcast arrives.
        progressBar.setVisibility(View.GONE);
        progressTextView.setVisibility(View.GONE);
    }

    /**
     * LocalBroadcastManager delivers only intents sent within this process.
     */
    private void registerReceiver() {
        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Stops the activity's own player if it is playing, then after super calls stop and release on
     * DataAdapterAudio.mp.
     */
    @Override
    public void onBackPressed() {

        if (mediaPlayer != null) {

            if (mediaPlayer.isPlaying()) {

                mediaPlayer.stop();
            }
        }
        mediaPlayer = null;

        super.onBackPressed();

        oneTimeOnly = 0;
        DataAdapterAudio.mp.stop();
        DataAdapterAudio.mp.release();

    }


    /**
     * The player is released and cleared only when it is playing at stop time; a paused player is
     * left as is.
     */
    @Override
    protected void onStop() {

        super.onStop();

        if (mediaPlayer != null) {

            if (mediaPlayer.isPlaying()) {

                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    /**
     * Pairs with registerReceiver so the receiver does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }


    /**
     * The OK listener is empty; the button press only dismisses the dialog.
     */
    @Override
    public void showAlert(String message) {
        new AlertDialog.Builder(AudioList.this)
                .setTitle(getResources().getString(R.string.lb_al_alert))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_als_ok), new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void Pback(View view) {
        finish();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and removes the activities
     * above it, passing finish_all=true.
     */
    @Override
    public void Phome(View view) {
        Intent intent = new Intent(getApplicationContext(), org.pelrevik.eanmapp.Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Converts with the display density: 10 dp at density 2.0 gives 20 px, rounded.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * The provider authority is built from the package name plus ".provider"; the viewer app
     * receives a content URI.
     */
    private void openScreenshot(String imagePath) {
        File imageFile = new File(imagePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(AudioList.this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * First tries the mail app's compose activity, named by package and class. If starting it
     * throws, for example because that app is missing, it falls back to a generic ACTION_SEND
     * intent with the same fields.
     */
    private void shareScreenshot(String mailto, String subject, String body, File imageFile) {
        Intent emailIntent;
        Context context = getApplicationContext();
        Objects.requireNonNull(context);
        // This authority is a fixed string and must match the FileProvider declared for the app,
        // or getUriForFile throws before the try block.
        Uri u = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", imageFile);
        try {
            // Open the Gmail compose screen directly
            emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
            emailIntent.setType("image/*");
            emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mailto});
            if (subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (u != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, u);
                // ClipData plus the read-grant flag let the receiving app open the content URI.
                emailIntent.setClipData(ClipData.newRawUri("", u));
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(emailIntent);

        } catch (Exception e) {
            // The fallback sets no ClipData and no grant flag, unlike the first attempt.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailto});
            if (subject != null) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (u != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, u);
            }

            // Starts only if some activity can handle the intent; otherwise the share silently
            // does nothing.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(shareIntent);
            }
        }
    }
    /**
     * Holds the path of the last stored screenshot.
     */
    String filePath = null;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            // Handles only SELECT_PHOTO, and only when the result is RESULT_OK.
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {

                        Uri chosenImageUri = imageReturnedIntent.getData();

                        // This local array shadows the field filePath; the field is not touched
                        // here.
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        // The DATA column of the chosen image gives its file path, which is shown
                        // in the attachment row and in a toast.
                        Cursor c = getContentResolver().query(chosenImageUri, filePath, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        String picturePath = c.getString(columnIndex);
                        c.close();


                        BitmapFactory.decodeFile(picturePath);

                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(picturePath);


                        Toast.makeText(this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

    }


}
