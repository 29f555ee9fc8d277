/*
 * Shows the counselling menu. It reads the caller's state code and language and the stored
 * subscriber id, and marks connectivity on a toggle. When online at creation, it downloads four
 * counselling JSON catalogues in the background into the default shared preferences. Six buttons
 * route through onClick to child screens, passing the state code or a fixed arep_id. A capture
 * icon grabs the window as a JPEG and saves it, builds a ticket id from the stored subid plus the
 * current HHmmss time, hands the screenshot to a mail composer through shareScreenshot and records
 * the ticket through DBAdapter.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

public class CounsellingMenu extends ParentActivity implements
        View.OnClickListener {
    /**
     * Menu buttons; each is wired to this activity's onClick at the end of onCreate, which
     * dispatches by view id.
     */
    LinearLayout btnvideo, btnaudio, btnetutorials,
            btnebook, btnusermanual, btnbeneficery;
    String anm_id;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;
    int rep_ind = -1;
    int arep_id = -1;
    String state_code = "", language = "";
    /**
     * Static, so the last connectivity result is shared across all instances of this activity; it
     * is refreshed in onCreate and onResume.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    // for snapshot capture
    Bitmap screenshotBitmap = null;
    /**
     * Last stored screenshot file; the capture handler sets it and passes it to shareScreenshot in
     * the same click.
     */
    File file;
    String filePath = null;
    Calendar m_calender;
    private DBAdapter mydb;
    SimpleDateFormat df;
    String formattedDate;
    String _name = "", _stateCode = "", _anmId = "";
    /**
     * Token_ID is the subid followed by the HHmmss time, e.g. subid A12 at 14:05:09 gives
     * A12140509.
     */
    String Token_ID = "", List_Token = "";
    /**
     * Request code matched in onActivityResult to recognise a returning image picker result.
     */
    private static final int SELECT_PHOTO = 100;

    @SuppressLint("StaticFieldLeak")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.counselling_menu);

        // Extras are optional; without a bundle state_code and language stay empty strings, while
        // a bundle lacking a key sets that field to null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            state_code = bundle.getString("state_code");
            language = bundle.getString("language");
        }

        TextView heading_tv = findViewById(R.id.tvheading);
        heading_tv.setText(getString(R.string.councelling));

        try {
            // subid defaults to an empty string, in which case the id label shows only the
            // separator and the version.
            SharedPreferences shared = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anm_id = shared.getString("subid", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());
        String txtId = anm_id + " | " + version;
        MyTextView anmMyTextView = this.findViewById(R.id.anmIdTV);
        anmMyTextView.setText(txtId);

        internet_status = this.findViewById(R.id.internet_status);

        // btn_internet2 marks online and btn_internet1 offline; onResume repeats the same choice.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on)
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        else
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        PrintLogClass.printLogD("Network", String.valueOf(radio_on));

        // Downloads run only when a connection was detected at creation; offline, catalogues
        // stored earlier are left as they were.
        if (radio_on) {
            try {
                AppUtils.executeAsyncTask(new AsyncTask<Void, Void, Void>() {
                    // The dialog is created and shown when the task object is built on the UI
                    // thread, before onPreExecute swaps in the custom progress layout.
                    ProgressDialog progressDialog = ProgressDialog.show(CounsellingMenu.this, "",
                            "");

                    @Override
                    protected void onPreExecute() {
                        progressDialog.setContentView(R.layout.progress_dialog);
                        TextView pro_textView = progressDialog.findViewById(R.id.pro_textView1);
                        pro_textView.setText(getResources().
                                getString(R.string.counselling_data_loading));
                        progressDialog.show();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The four catalogue fetches run one after another on the worker thread;
                        // the helper catches each failure itself, so one bad download does not
                        // stop the rest.
                        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL,
                                ConstantsUrls.VIDEO_JSON_FILE_NAME,
                                ConstantsUrls.VIDEO_SHARED_PREFERENCE_NAME);

                        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL,
                                ConstantsUrls.AUDIO_JSON_FILE_NAME,
                                ConstantsUrls.AUDIO_SHARED_PREFERENCE_NAME);

                        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL,
                                ConstantsUrls.EBOOK_JSON_FILE_NAME,
                                ConstantsUrls.EBOOK_SHARED_PREFERENCE_NAME);

                        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL,
                                ConstantsUrls.ETUTORIALS_JSON_FILE_NAME,
                                ConstantsUrls.ETUTORIALS_SHARED_PREFERENCE_NAME);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Avoids dismissing after the activity was closed during the download,
                        // when its window is no longer attached.
                        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        btnvideo = findViewById(R.id.btnvideo);
        btnaudio = findViewById(R.id.btnaudio);
        btnetutorials = findViewById(R.id.btnetutorials);
        btnebook = findViewById(R.id.btnebook);
        btnusermanual = findViewById(R.id.btnusermanual);
        btnbeneficery = findViewById(R.id.btnbeneficery);

        ImageView btnscreen = findViewById(R.id.home_screen_capture);
        btnscreen.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // The HHmmss stamp is taken once per click and becomes the suffix of the ticket
                // id.
                m_calender = Calendar.getInstance();
                df = new SimpleDateFormat("HHmmss");
                formattedDate = df.format(m_calender.getTime());
                mydb = DBAdapter.getInstance(getApplicationContext());

                SharedPreferences shared = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                // Re-read on each click so the ticket uses the subid stored at that moment.
                _anmId = (shared.getString("subid", ""));

                // Capture and sharing proceed only when online; otherwise an alert reports the
                // missing connection.
                if (AppUtils.isOnline(getApplicationContext())) {
                    View rootView = getWindow().getDecorView().getRootView();
                    // The drawing cache is enabled only long enough to copy it; createBitmap takes
                    // a copy, so the cache can be released right after.
                    rootView.setDrawingCacheEnabled(true);
                    screenshotBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    if (screenshotBitmap != null) {
                        String mPath;
                        // The file name is the date and time to the second plus .jpg, so two
                        // captures within the same second get the same name.
                        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                        File mainDir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());

                        String fileName = timeStamp + ".jpg";
                        file = ScreenshotUtils.store(screenshotBitmap, fileName, mainDir);

                        mPath = file.toString();
                        filePath = mPath;
                        Toast.makeText(getApplicationContext(), R.string.screen_captured,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed,
                                Toast.LENGTH_SHORT).show();
                    }

                    String tempDestEmail = "support@mail.example";
                    // The loop keeps the last row's Name and State_Code; with no rows, the values
                    // from an earlier click, or empty strings, remain in the fields.
                    Cursor userCursor = mydb.getVillageDetails1();

                    while (userCursor.moveToNext()) {
                        int index = userCursor.getColumnIndex("Name");
                        _name = userCursor.getString(index);
                        int index1 = userCursor.getColumnIndex("State_Code");
                        _stateCode = userCursor.getString(index1);
                    }
                    userCursor.close();

                    Token_ID = _anmId + formattedDate;
                    // Splits the destination on commas with optional surrounding spaces; the list
                    // is only logged, and the whole string goes to shareScreenshot.
                    List<String> toEmailList = Arrays.asList(tempDestEmail.
                            split("\\s*,\\s*"));
                    PrintLogClass.printLogI("SendMailActivity", "To List: "
                            + toEmailList);

                    String emailSubject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    String emailBody = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n"
                            + _name + "\nId: "
                            + _anmId + "\n State ID: "
                            + _stateCode;

                    shareScreenshot(tempDestEmail, emailSubject, emailBody, file);

                    // The ticket is stored once the composer has been launched, whether or not the
                    // mail is actually sent.
                    mydb.InsertTicket(Token_ID);

                } else {
                    AppUtils.showAlertDialog(getApplicationContext(),
                            getString(R.string.internet_not_avbl));
                }
            }
        });

        btnvideo.setOnClickListener(this);
        btnaudio.setOnClickListener(this);
        btnetutorials.setOnClickListener(this);
        btnebook.setOnClickListener(this);
        btnusermanual.setOnClickListener(this);
        btnbeneficery.setOnClickListener(this);

    }

    /**
     * Fetches counsellingUrl plus jsonFileName with two-minute connect, read and write timeouts.
     * On any 2xx status with a non-blank body, it stores the raw text in the default shared
     * preferences under sharedPreferenceName. Other statuses attempt a toast. Every exception is
     * caught and printed, so callers never see a failure and the previously stored value stays.
     */
    private void loadAndStoreAllCounsellingJSONAPI(String counsellingUrl,
                                                   String jsonFileName,
                                                   String sharedPreferenceName) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // The URL object only feeds the log line; the request below is built from the same
            // concatenated string.
            URL url = new URL(counsellingUrl + jsonFileName);
            PrintLogClass.printLogI("getUserDetail Url :", url.toString());

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES).build();
            Request request = new Request.Builder().url(counsellingUrl + jsonFileName).build();
            Response response = client.newCall(request).execute();

            int httpResponse = response.code();
            PrintLogClass.printLogD("RESPONSE CODE: ", httpResponse + "");

            // Integer division keeps only the status class: 200 and 204 give 2, while 304 gives 3
            // and is treated as a failure.
            if (httpResponse / 100 == 2 && response.body() != null) {
                try {
                    String responseData = response.body().string();

                    // Blank bodies are skipped so that an earlier catalogue is not overwritten
                    // with nothing.
                    if (responseData.trim().length() > 0) {
                        PrintLogClass.printLogD("responseData", responseData);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(sharedPreferenceName, responseData);
                        editor.apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Toast.makeText(CounsellingMenu.this, R.string.not_able_to_fetch_counslling_data,
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream one byte at a time until -1, then decodes the collected bytes with the
     * platform default charset.
     */
    private static String streamToString(InputStream is) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int result = bis.read(); result != -1; result = bis.read()) {
            buf.write((byte) result);
        }
        return buf.toString();
    }

    /**
     * Takes the locale code from the GlobalVariable application object and writes it into the
     * resource configuration, so later string lookups through these resources use that locale.
     */
    public void setLocale(String lang) {
        GlobalVariable globalVariable = (GlobalVariable) getApplication();

        String LocaleSetval = globalVariable.getLocale();
        Locale myLocale = new Locale(LocaleSetval);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    @Override
    public void onClick(View v) {
        Intent i;
        // Video, audio and ebook screens receive the state code; e-tutorials and ebook receive a
        // fixed arep_id; the user manual button only shows a notice; the beneficiary button opens
        // its menu with no extras.
        switch (v.getId()) {
            case R.id.btnvideo:
                i = new Intent(getApplicationContext(), Video_menu.class);
                i.putExtra("state_code", state_code);
                startActivity(i);
                break;
            case R.id.btnaudio:
                i = new Intent(getApplicationContext(), Audio_menu.class);
                i.putExtra("state_code", state_code);
                startActivity(i);
                break;
            case R.id.btnetutorials:
                i = new Intent(getApplicationContext(), VideoList.class);
                i.putExtra("arep_id", 6);
                startActivity(i);
                break;
            case R.id.btnebook:
                i = new Intent(getApplicationContext(), Ebook.class);
                i.putExtra("state_code", state_code);
                i.putExtra("arep_id", 1);
                startActivity(i);
                break;
            case R.id.btnusermanual:
                showAlert(getResources().getString(R.string.shortly_available_msg));
                break;
            case R.id.btnbeneficery:
                i = new Intent(getApplicationContext(), HighRisk_menu.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Informational dialog titled with the app name; the OK handler is empty, so pressing it only
     * closes the dialog.
     */
    public void showAlert(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                CounsellingMenu.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        alertDialogBuilder.setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Closes this screen and returns to whatever screen started it.
     */
    public void Pback(View v) {
        finish();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing Home instance and closes the activities above
     * it, with finish_all passed along for Home to read.
     */
    public void Phome(View v) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Refreshes the indicator each time the screen comes back, since connectivity may have changed
     * while another screen was on top.
     */
    protected void onResume() {
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on)
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        else
            internet_status.setBackgroundResource(R.drawable.btn_internet1);

        super.onResume();
    }

    /**
     * Opens a stored image in a viewer through a content URI from the FileProvider whose authority
     * is the package name plus .provider.
     */
    private void openScreenshot(String filePathName) {
        File photoPath = new File(filePathName);
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri photoUri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider",
                photoPath);
        intent.setDataAndType(photoUri, "image/*");
        startActivity(intent);
    }

    /**
     * First tries an explicit compose activity of a named mail app. If starting it throws, for
     * example because that app is absent, it falls back to a generic ACTION_SEND intent, which is
     * started only when some app resolves it.
     */
    private void shareScreenshot(String toEmail, String subject, String body, File file) {
        // The authority is written out here, while openScreenshot derives it from the package
        // name; both reach the same provider only while the package name stays
        // org.pelrevik.eanmapp.
        Uri uri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                "org.pelrevik.eanmapp.provider", file);

        try {
            // Create intent to open Gmail app
            Intent gmailIntent = new Intent(Intent.ACTION_VIEW);
            gmailIntent.setType("image/*"); // Handle image files

            // Specify the Gmail app explicitly
            gmailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");

            gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ toEmail });

            // Add subject and body if provided
            if (subject != null) {
                gmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                gmailIntent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (uri != null) {
                gmailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The ClipData carries the URI so that the read-permission flag covers it as well
                // as EXTRA_STREAM.
                gmailIntent.setClipData(ClipData.newRawUri("", uri));
                gmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivity(gmailIntent);

        } catch (Exception e) {
            // If Gmail is not available, launch the default email composer
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*"); // Handle image files

            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ toEmail });

            // Add subject and body if provided
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // When no app resolves the intent, the fallback does nothing and the user sees no
            // message.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Handles the image picker result. It resolves the returned content URI to a file path through
     * the MediaStore DATA column, then switches the attachment rows to show that path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            try {
                Uri selectedImage = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                // A missing row, null data or null views raise exceptions that the catch below
                // only prints.
                c.moveToFirst();
                String path = c.getString(c.getColumnIndex(filePath[0]));
                c.close();
                Bitmap yourBitmap = BitmapFactory.decodeFile(path);
                ll_add_attachment.setVisibility(View.GONE);
                ll_another_attachment.setVisibility(View.VISIBLE);
                tv_another_attach_file_name.setText(path);
                Toast.makeText(this, "-=------" + path, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
