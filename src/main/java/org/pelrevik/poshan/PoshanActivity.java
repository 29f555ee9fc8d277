/*
 * Looks up a beneficiary's nutrition record from a typed ABHA number and shows it, with side tools
 * for screenshots and PDF export. A lookup first turns the typed digits into the dashed
 * 17-character form. It may resolve the number through an NDHM call, then runs GetUHIDDetailsTask
 * to fetch an RCH id over SOAP. On a usable reply that task chains into SearchAbhaID, which posts
 * to the Poshan endpoint and parses pregnant-woman and lactating-mother entries. Results pass
 * through many String fields of the activity: background code writes them and onPostExecute
 * renders them, so each search clears them first. Save-and-share copies the shown texts, writes a
 * PDF into a Downloads subfolder and opens it in a viewer.
 */
package org.pelrevik.poshan;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.XMLParser;
import org.pelrevik.eanmapp.databinding.ActivityPoshanBinding;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.rest.ApiClient;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity behind the Poshan lookup screen. Its fields are also the hand-off between the
 * background tasks and the UI thread: SearchAbhaID and GetUHIDDetailsTask write results straight
 * into them and the UI code reads them afterwards.
 */
public class PoshanActivity extends AppCompatActivity {
    /**
     * View binding for the whole screen. Every view access goes through it, so it must be set in
     * onCreate before any listener or task touches a view.
     */
    ActivityPoshanBinding mBinding;
    Context mContext;
    /**
     * Folder for generated PDFs, set in onCreate to a MOH PDF subfolder of the public Downloads
     * directory; savePdf and saveAndSharePDF both write into it.
     */
    String dir;
    /**
     * bmp is the full logo decoded in onCreate, and scaledbmp is its 40 by 40 copy that the PDF
     * builders draw at the top of a page.
     */
    Bitmap bmp, scaledbmp;
    /**
     * Client id followed directly by client secret, rebuilt on each Poshan search and used as the
     * input of the request signature; being static, it is shared by every instance of the
     * activity.
     */
    public static String CLIENT_DATA;
    /**
     * HHmmss time of the last screenshot, appended to the ANM id to form Token_ID.
     */
    String formattedDate;
    /**
     * _name and _stateCode come from the last village-details row read in captureScreen, and
     * _anmId from the subid preference read there; they feed the mail subject and body.
     */
    String _name = "";
    String _stateCode = "";
    String _anmId = "";

    Calendar m_calender;
    SimpleDateFormat df;
    private static final int SELECT_PHOTO = 100;
    /**
     * Last screenshot bitmap; captureScreen replaces it on each capture.
     */
    Bitmap b = null;
    /**
     * file is where ScreenshotUtils stored the last screenshot, and filePath is its string form;
     * shareScreenshot builds its content URI from file.
     */
    String filePath = null;
    File file;
    /**
     * Probe for an existing PDF at the target path, reused by savePdf and saveAndSharePDF before
     * they write.
     */
    File checkExists;

    /**
     * Feedback identifier made of the ANM id plus HHmmss. For example, id 42 at 09:05:07 gives
     * 42090507. It goes into the mail subject and is stored in the local database.
     */
    String Token_ID = "";
    String List_Token= "";

    /**
     * Page size for generatePDF in PDF points: 792 wide by 1120 high, so the horizontal center is
     * x 396.
     */
    int pageHeight = 1120;
    int pagewidth = 792;

    /**
     * iText objects used only by savePdf: the document, the output file and a paragraph.
     */
    Document document;
    File filePdf;
    Paragraph paragraph;
    /**
     * Connectivity result from the last onResume; static, so every instance of the activity shares
     * it.
     */
    static boolean radio_on;

    /**
     * Local database adapter, taken from DBAdapter.getInstance in onCreate and again in
     * captureScreen. It receives server-response rows, NDHM log rows and stored tokens.
     */
    DBAdapter mydb;
    /**
     * Web service credentials and stateCode come from the first village-details row. The other
     * codes arrive as intent extras. abhaIdNumber holds the normalized dashed ABHA number of the
     * current search, which SearchAbhaID sends.
     */
    String webserviceId, webservicePwd, stateCode, anm_id, block, subcenter, abhaIdNumber, district_code, state_code;
    /**
     * Read from the subid preference; shown in the header and parsed as an int for the NDHM log
     * rows, where an empty or non-numeric value makes parseInt throw inside the guarded block.
     */
    String anmId = "";
    String chc, distt, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, taluka_code, asha_id, arep_id, HealthFacility_Type, language, districtCode;
    Boolean isFromVHND, isFromWorkPlan;
    int rep_ind;

    /**
     * Results of a lookup. The *_PW_Get and *_LM_get fields hold raw strings from the
     * pregnant-woman and lactating-mother entries. beneficiaryRchId holds the id cut from the SOAP
     * reply. The camel-case fields hold the displayed texts copied when the user taps save.
     */
    String still_birth_PW_Get, aadhar_number_PW_Get, beneficiaryAbhaId, beneficiaryDeceasedPW, beneficiaryRchId, decease_LM_get, firstPregnancyPW, health_id_PW_Get, iron_PW_Get, height_capture_date_PW_Get, healthId, hb_PW_Get,weight_capture_date_PW_Get, vitamins_PW_Get, weightAndCaptureDateLM,
            infant_gender_LM_get, height_capture_date_LM_get, calcium_LM_get, menstrual_cycle_PW_Get, delivery_time_breast_fed_LM_get, decease_PW_Get, stunted_PW_Get, exclusively_breast_fed_LM_get, hemoglobinAndTestDatePW, name_LM_get, abortion_within_20_weeks_PW_Get, stillBirthPW,
            folic_acid_PW_Get, health_status_PW_Get,pregnancy_month_PW_Get, dob_LM_get, husband_name_LM_get, delivery_date_LM_get, height_PW_Get, stuntedPW, calcium_PW_Get, underweightPW, abortion_after_20_weeks_PW_Get, vitamins_LM_get, deliveryDateLM,weight_capture_date_LM_get,
            weight_LM_get, aadhar_number_LM_get, hb_LM_get, dob_PW_Get, mobile_PW_Get, lmp_PW_Get, weight_PW_Get, beneficiary_type, miscarriage_PW_Get, folic_acid_LM_get,
            beneficiaryDeceasedLM, hb_test_date_LM_get, underweight_LM_get, folicAcidPW, weightAndCaptureDatePW, iron_LM_get, health_id_LM_get,
            health_service_allopath_PW_Get, first_pregnancy_PW_Get, ironPW, heightAndCaptureDatePW, hemoglobinTV, stunted_LM_get, folicAcidLM, mobile_LM_get, beneficiaryName, hb_test_date_PW_Get,
            health_service_homeopath_PW_Get, underweight_PW_Get, miscarried_before_PW_Get, health_service_ayush_PW_Get, hemoglobinTestDateTV, health_service_allopath_LM_get,
            delivery_date_PW_Get, husband_name_PW_Get, health_service_homeopath_LM_get,
            ironLM, vitaminsLM, calciumLM, underweightLM, stuntedLM, height_LM_get, infant_birth_height_LM_get, infant_birth_weight_LM_get,
            health_service_ayush_LM_get, provided_thr_days_PW_Get, provided_thr_days_LM_get, health_status_LM_get,
            abha_address_PW_Get, provided_thr_LM_get, abha_address_LM_get,
            provided_thr_PW_Get, name_PW_Get, vitaminsPW, calciumPW, heightAndCaptureDateLM, menstrual_cycle_LM_get;

    PdfPTable pdfPTable;

    /**
     * Fill color, ring color and ring width for the corner circle in generatePDF; the inner
     * circle's radius is 27 minus strokeWidth, so the ring shows as a border of that width.
     */
    int solidColor;
    int strokeColor;
    private float strokeWidth;

    /**
     * Poshan endpoint and client credentials, loaded from string resources each time SearchAbhaID
     * runs and kept in static fields.
     */
    public static String POSHAN_URL, CLIENT_ID, CLIENT_SECRET;

    int keyDel;
    /**
     * Network address from CommonUtils.networkDetect, written twice into every NDHM service log
     * row; it stays empty if detection throws.
     */
    String ipAddress = "";
    /**
     * yyyy-MM-dd date set by getCurrentDate during onCreate and written into the NDHM log rows.
     */
    String currentDate;


    /**
     * Wires the screen: loads web service credentials, prepares the PDF folder and hides the
     * result panels until a search succeeds. It then reads the caller's extras and the ANM id, and
     * registers the header, input and save handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPoshanBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);
        // Exposes this activity to the layout's binding expressions under the name presenter.
        mBinding.setPresenter(this);

        mContext = PoshanActivity.this;
        mydb = DBAdapter.getInstance(this);
        // Only the first row is used: moveToFirst positions on it and the break leaves after one
        // pass. With no rows the loop never runs and the four fields stay null.
        Cursor c = mydb.getVillageDetails1();
        while (c.moveToFirst()) {
            webserviceId = c.getString(c.getColumnIndex("user_name"));
            webservicePwd = c.getString(c.getColumnIndex("pwd"));
            stateCode = c.getString(c.getColumnIndex("State_Code"));
            districtCode = c.getString(c.getColumnIndex("District_Code"));
            break;
        }
        c.close();

        // Public Downloads path plus a MOH PDF subfolder. mkdirs creates missing parents and does
        // nothing if the folder already exists.
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath()) + File.separator + "MOH PDF";
        File directory = new File(dir);
        directory.mkdirs();

        mBinding.header.tvheading.setText(getString(R.string.poshan_tracker));
        // Result panels and the save button stay hidden until SearchAbhaID shows them after a
        // successful reply.
        mBinding.poshanDataLL.setVisibility(View.GONE);
        mBinding.beneficiaryDetailLL.setVisibility(View.GONE);
        mBinding.pregnantWomanDetailLL.setVisibility(View.GONE);
        mBinding.lactatingMotherDetailLL.setVisibility(View.GONE);
        mBinding.saveAndShareLL.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        // Extras are optional; without them every code field stays null, and the boolean and int
        // extras default to false and 0 when a key is absent.
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            chc = extras.getString("chc");
            subcenter = extras.getString("subcenter");
            block = extras.getString("block");
            distt = extras.getString("distt");
            anm_id = extras.getString("anm_id");
            arep_id = extras.getString("arep_id");
            language = extras.getString("language");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("asha_id");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            isFromVHND = extras.getBoolean("isFromVHND");
            isFromWorkPlan = extras.getBoolean("isFromWorkPlan");
            rep_ind = extras.getInt("rep_ind");
        }
        // A failure to detect the address is only printed, leaving ipAddress as the empty string
        // it was initialized with.
        try {
            ipAddress = CommonUtils.networkDetect(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The subid key of MyPrefs holds the ANM id; a missing key yields an empty string,
            // which the header then shows before the version.
            SharedPreferences prefs = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anmId = prefs.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String appVersion = AppUtils.getVersion(getApplicationContext());
        mBinding.header.anmIdTV.setText(anmId + " | " + appVersion);

        // Sets currentDate now, so the NDHM logging in getPhrAddress already has a date when a
        // reply arrives.
        getCurrentDate();

        mBinding.header.tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pback(view);
            }
        });
        mBinding.header.homeScreenCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureScreen(view);
            }
        });
        mBinding.header.tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Phome(view);
            }
        });

        //hint color
        mBinding.enterAbhaIdET.setHintTextColor(Color.BLACK);

        mBinding.enterAbhaIdET.setFilters(new InputFilter[]{abhaIdNumberFilter});
        mBinding.enterAbhaIdET.addTextChangedListener(dashTextWatcher);

        //enter abha id number
        mBinding.enterAbhaIdET.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(14)
        });
        // Numeric keyboard only. Together with the 14-character limit the user types the bare
        // digits, and the lookup methods insert the dashes.
        mBinding.enterAbhaIdET.setInputType(InputType.TYPE_CLASS_NUMBER);

        //Logo for the generated PDF
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.poshan);
        // Scaled to 40 by 40 without filtering; both PDF builders draw this scaled copy, never the
        // full bitmap.
        scaledbmp = Bitmap.createScaledBitmap(bmp, 40, 40, false);

        mBinding.saveAndShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the texts shown on screen at click time, so the PDF step works from what
                // the user sees rather than from the raw reply fields, which hold the text null
                // for missing values.
                beneficiaryName = mBinding.beneficiaryNameTV.getText().toString();
                beneficiaryRchId = mBinding.beneficiaryRchIdTV.getText().toString();
                beneficiaryAbhaId = mBinding.beneficiaryAbhaIdTV.getText().toString();
                firstPregnancyPW = mBinding.firstPregnancyTV.getText().toString();
                heightAndCaptureDatePW = mBinding.heightAndCaptureDateTV.getText().toString();
                weightAndCaptureDatePW = mBinding.weightAndCaptureDateTV.getText().toString();
                hemoglobinAndTestDatePW = mBinding.hemoglobinAndTestDateTV.getText().toString();
                beneficiaryDeceasedPW = mBinding.beneficiaryDeceasedTV.getText().toString();
                stillBirthPW = mBinding.stillBirthTV.getText().toString();
                folicAcidPW = mBinding.folicAcidTV.getText().toString();
                ironPW = mBinding.ironTV.getText().toString();
                vitaminsPW = mBinding.vitaminsTV.getText().toString();
                calciumPW = mBinding.calciumTV.getText().toString();
                underweightPW = mBinding.underweightTV.getText().toString();
                stuntedPW = mBinding.stuntedTV.getText().toString();
                deliveryDateLM = mBinding.deliveryDateTV.getText().toString();
                beneficiaryDeceasedLM = mBinding.beneficiaryDeceasedTV2.getText().toString();
                heightAndCaptureDateLM = mBinding.heightAndCaptureDateTV2.getText().toString();
                weightAndCaptureDateLM = mBinding.weightAndCaptureDateTV2.getText().toString();
                hemoglobinTV = mBinding.hemoglobinTV.getText().toString();
                hemoglobinTestDateTV = mBinding.hemoglobinTestDateTV.getText().toString();
                folicAcidLM = mBinding.folicAcidTV2.getText().toString();
                ironLM = mBinding.ironTV2.getText().toString();
                vitaminsLM = mBinding.vitaminsTV2.getText().toString();
                calciumLM = mBinding.calciumTV2.getText().toString();
                underweightLM = mBinding.underweightTV2.getText().toString();
                stuntedLM = mBinding.stuntedTV2.getText().toString();

                // Builds, writes and opens the PDF synchronously on the UI thread.
                saveAndSharePDF();
            }
        });

    }

    /**
     * True only when both external storage write and read are granted; a denial of either gives
     * false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // Both permissions go in one request, write first and read second, which
        // onRequestPermissionsResult relies on when it reads index 0 and 1.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * An empty result array, as after a cancelled request, changes nothing. Otherwise a grant of
     * both shows a toast, and a denial of either closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean StoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Index 1 is the read permission, the second entry requested in
                    // requestPermission.
                    boolean ReadPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (StoragePermission && ReadPermission) {
                        Toast.makeText(this, "Permission Granted..", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Refreshes the header's connectivity icon each time the screen returns to the foreground, and
     * stores the result in the static radio_on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {

            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }


    }

    /**
     * Header back button: finishes this activity and returns to whatever started it.
     */
    public void Pback(View v) {
        finish();
    }

    /**
     * Returns to Home with CLEAR_TOP and SINGLE_TOP, so an existing Home instance is brought
     * forward and the activities above it are finished; finish_all is passed as true.
     */
    public void Phome(View v) {

        Intent ii = new Intent(getApplicationContext(), Home.class);
        ii.putExtra("finish_all", true);
        ii.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(ii);
    }

    /**
     * Takes a screenshot of the window, stores it as a JPEG, and opens a mail compose screen with
     * it attached and a feedback subject that carries Token_ID. Offline, it only shows an alert
     * and stores nothing.
     */
    public void captureScreen(View view) {
        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());

        // Re-fetches the adapter and the ANM id here, so the capture works from the current
        // preference value even if it changed since onCreate.
        mydb = DBAdapter.getInstance(getApplicationContext());
        SharedPreferences prefs3 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        _anmId = prefs3.getString("subid", "");

        if (AppUtils.isOnline(getApplicationContext())) {
            //Get your root view
            View v = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled just long enough to copy it into a new bitmap; the copy
            // stays valid after the cache is disabled on the next step.
            v.setDrawingCacheEnabled(true);

            //Get bitmap of this view
            Bitmap bm = Bitmap.createBitmap(v.getDrawingCache());

            //Disable the cache for new drawing to create
            v.setDrawingCacheEnabled(false);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            //Compress bitmap image at 50% quality
            b = bm;
            // JPEG at quality 50 into an in-memory stream; the saved file is written separately by
            // ScreenshotUtils below.
            b.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] byteArray = stream.toByteArray();

            if (b != null) {
                // File name from the current time down to seconds, with underscores in place of
                // colons so it is a valid file name; two captures within the same second produce
                // the same name.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                String capitulated = sdf.format(new Date());
                final String fileName = capitulated + ".jpg";
                // ScreenshotUtils chooses the directory and writes the image. file must be set
                // before shareScreenshot builds a content URI from it.
                File dir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                file = ScreenshotUtils.store(b, fileName, dir);
                filePath = file.toString();
                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {

                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }


            // Every row is visited, so _name and _stateCode end up holding the values of the last
            // row.
            final Cursor c = mydb.getVillageDetails1();
            while (c.moveToNext()) {
                _name = c.getString(c.getColumnIndex("Name"));
                _stateCode = c.getString(c.getColumnIndex("State_Code"));

            }
            c.close();
            // ANM id followed by the HHmmss time, e.g. id 42 at 14:30:05 gives 42143005.
            Token_ID = _anmId + formattedDate;
            String to = "helpdesk@support.example";
            // Splits a comma-separated recipient string, trimming spaces around each comma; the
            // resulting list is logged, while shareScreenshot receives the single original string.
            List<String> items = Arrays.asList(to.split("\\s*,\\s*"));
            PrintLogClass.printLogI("SendMailActivity", "To List: " + items);
            String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;

            // Body with blank lines for the user's text, then the name, ANM id and state code as a
            // signature.
            String message = "Dear Sir/Mam\n\n\n\n\n\n" + "Regards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;

                // The compose screen is opened before the token is stored, so the token is
                // recorded whether or not the user actually sends the mail.
                shareScreenshot(to, subject, message, file);
                mydb.InsertTicket(Token_ID);

        } else {
            // Offline: only an alert, no screenshot file and no stored token.
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }


    }

    /**
     * Opens a mail compose screen with recipient, subject, text and the image attached through a
     * content URI. It first targets one specific compose activity by package and class name. If
     * starting it throws, as when that app is not installed, it falls back to a generic
     * ACTION_SEND that starts only if some app can handle it.
     */
    private void shareScreenshot(final String emailId, final String subject, final String emailText, final File filePath) {
        // FileProvider turns the file into a content URI under this app's provider authority,
        // which must match the provider declared in the manifest; requireNonNull guards only the
        // context.
        Uri uri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), "org.pelrevik.eanmapp.provider", filePath);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");
            intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
            // Null subject or text is simply left out of the intent.
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (emailText != null) {
                intent.putExtra(Intent.EXTRA_TEXT, emailText);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The URI is also set as ClipData so that FLAG_GRANT_READ_URI_PERMISSION applies
                // to it and the receiving app can read the image.
                intent.setClipData(ClipData.newRawUri("", uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
        } catch (Exception e) {
            // Fallback path: a generic share intent with the same extras, used when the targeted
            // compose activity cannot be started.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (emailText != null) {
                intent.putExtra(Intent.EXTRA_TEXT, emailText);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // resolveActivity returns null when no installed app handles the intent; then nothing
            // is started and no message is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }


    /**
     * Validates the typed ABHA number, clears the previous results and starts GetUHIDDetailsTask,
     * which on success chains into SearchAbhaID. Offline, empty input and a wrong length each end
     * in an alert without any network call.
     */
    public void getUHIDDetails() {

        if (AppUtils.isOnline(this)) {
            if (TextUtils.isEmpty(mBinding.enterAbhaIdET.getText().toString())) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_abha_id_first));
            } else {
                String abhaIdNumberText = mBinding.enterAbhaIdET.getText().toString();
                PrintLogClass.printLogI("abhaIdNumberText", abhaIdNumberText);

                // A bare 14-digit entry gets dashes after the 2nd, 6th and 10th digit:
                // 12345678901234 becomes 12-3456-7890-1234, which is 17 characters.
                if (abhaIdNumberText.length() == 14 && !abhaIdNumberText.contains("-")) {
                    abhaIdNumberText = abhaIdNumberText.substring(0, 2) + "-" + abhaIdNumberText.substring(2, 6) + "-" + abhaIdNumberText.substring(6, 10) + "-" + abhaIdNumberText.substring(10, 14);
                }

                // Only the dashed 17-character form goes on. An entry that already contains dashes
                // passes unchanged if it is 17 long, and any other length gets the wrong-number
                // alert.
                if (abhaIdNumberText.length() == 17) {
                    abhaIdNumber = abhaIdNumberText;
                    PrintLogClass.printLogI("abhaIdNumber", abhaIdNumberText);
                    try {
                        // Hides the panels and blanks every view and result field, so values from
                        // an earlier search cannot show if this lookup fills only some of them.
                        mBinding.poshanDataLL.setVisibility(View.GONE);
                        mBinding.beneficiaryDetailLL.setVisibility(View.GONE);
                        mBinding.pregnantWomanDetailLL.setVisibility(View.GONE);
                        mBinding.lactatingMotherDetailLL.setVisibility(View.GONE);
                        mBinding.saveAndShareLL.setVisibility(View.GONE);

                        mBinding.beneficiaryNameTV.setText("");
                        mBinding.beneficiaryRchIdTV.setText("");
                        mBinding.beneficiaryAbhaIdTV.setText("");
                        mBinding.firstPregnancyTV.setText("");
                        mBinding.heightAndCaptureDateTV.setText("");
                        mBinding.weightAndCaptureDateTV.setText("");
                        mBinding.hemoglobinAndTestDateTV.setText("");
                        mBinding.beneficiaryDeceasedTV.setText("");
                        mBinding.stillBirthTV.setText("");
                        mBinding.folicAcidTV.setText("");
                        mBinding.ironTV.setText("");
                        mBinding.vitaminsTV.setText("");
                        mBinding.calciumTV.setText("");
                        mBinding.underweightTV.setText("");
                        mBinding.stuntedTV.setText("");
                        mBinding.deliveryDateTV.setText("");
                        mBinding.beneficiaryDeceasedTV2.setText("");
                        mBinding.heightAndCaptureDateTV2.setText("");
                        mBinding.weightAndCaptureDateTV2.setText("");
                        mBinding.hemoglobinTV.setText("");
                        mBinding.hemoglobinTestDateTV.setText("");
                        mBinding.folicAcidTV2.setText("");
                        mBinding.ironTV2.setText("");
                        mBinding.vitaminsTV2.setText("");
                        mBinding.calciumTV2.setText("");
                        mBinding.underweightTV2.setText("");
                        mBinding.stuntedTV2.setText("");

                        // Reset to empty strings; the display code treats empty, null and the text
                        // null alike as a missing value.
                        beneficiaryRchId ="";
                        name_PW_Get ="" ;
                        husband_name_PW_Get ="" ;
                        aadhar_number_PW_Get ="";
                        health_id_PW_Get ="" ;
                        dob_PW_Get ="";
                        mobile_PW_Get="" ;
                        pregnancy_month_PW_Get="" ;
                        first_pregnancy_PW_Get="" ;
                        miscarried_before_PW_Get="";
                        lmp_PW_Get ="";
                        decease_PW_Get ="";
                        abortion_within_20_weeks_PW_Get ="";
                        abortion_after_20_weeks_PW_Get="";
                        still_birth_PW_Get ="";
                        miscarriage_PW_Get ="";
                        delivery_date_PW_Get ="";
                        height_PW_Get ="";
                        weight_PW_Get ="";
                        weight_capture_date_PW_Get ="";
                        height_capture_date_PW_Get="" ;
                        hb_PW_Get="" ;
                        hb_test_date_PW_Get="" ;
                        menstrual_cycle_PW_Get ="";
                        folic_acid_PW_Get="";
                        iron_PW_Get="";
                        vitamins_PW_Get="" ;
                        calcium_PW_Get ="";
                        provided_thr_PW_Get ="";
                        provided_thr_days_PW_Get="";
                        health_service_allopath_PW_Get ="";
                        health_service_homeopath_PW_Get="";
                        health_service_ayush_PW_Get ="";
                        health_status_PW_Get ="";
                        abha_address_PW_Get ="";
                        stunted_PW_Get ="" ;
                        underweight_PW_Get ="";

                        //LM
                        name_LM_get ="";
                        husband_name_LM_get="" ;
                        aadhar_number_LM_get ="";
                        health_id_LM_get ="" ;
                        dob_LM_get="" ;
                        mobile_LM_get ="";
                        delivery_date_LM_get ="";
                        infant_gender_LM_get ="" ;
                        decease_LM_get ="";
                        infant_birth_height_LM_get="" ;
                        infant_birth_weight_LM_get ="";
                        delivery_time_breast_fed_LM_get ="";
                        exclusively_breast_fed_LM_get ="" ;
                        height_LM_get="" ;
                        weight_LM_get ="";
                        weight_capture_date_LM_get="" ;
                        height_capture_date_LM_get ="";
                        hb_LM_get ="" ;
                        hb_test_date_LM_get ="";
                        menstrual_cycle_LM_get="" ;
                        folic_acid_LM_get="" ;
                        iron_LM_get ="";
                        vitamins_LM_get="" ;
                        calcium_LM_get ="" ;
                        provided_thr_LM_get ="";
                        provided_thr_days_LM_get="";
                        health_service_allopath_LM_get ="";
                        health_service_homeopath_LM_get="";
                        health_service_ayush_LM_get ="";
                        health_status_LM_get ="";
                        abha_address_LM_get="" ;
                        stunted_LM_get ="";
                        underweight_LM_get ="";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Credentials and state code come from the village-details row read in
                    // onCreate; the task keeps only a weak reference to this activity.
                    new GetUHIDDetailsTask(PoshanActivity.this, webserviceId, webservicePwd, stateCode, abhaIdNumber)
                            .execute();

                } else {
                    AppUtils.showAlertDialog(mContext, getResources().getString(R.string.wrong_health_id_number));
                }

            }


        } else {
            AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
        }
    }

    /**
     * Posts the ABHA number to the NDHM PHR-address service with Retrofit, logs the exchange in
     * the local NDHM service log, and on success hands the returned body to phrAddressReceived. A
     * progress dialog is shown at once and dismissed in both callbacks.
     */
    public void getPhrAddress(final String abhaIdNum) {
        // A one-element array, so the anonymous callback can reach and dismiss the dialog.
        final AlertDialog[] alertDialog = {new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait))};
        Call<String> call;

        // Request time in the same format as the response time taken in onResponse, so
        // CommonUtils.findDifference can compare the two.
        final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

        NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("healthIdNumber", abhaIdNum);

        call = apiInterface.getPhrAddress(postMap);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so both may touch views and dialogs.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (alertDialog[0] != null)
                    alertDialog[0].dismiss();

                final String requestUrl = call.request().url().toString();
                Request request = call.request();

                final String respDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date
                        ()).toString();
                final long responseTime = CommonUtils.findDifference(wsCallDateTime, respDateTime);

                try {
                    // Logs the exchange with service code 14: the body when present, otherwise the
                    // HTTP code as the response text. A failure here, including parseInt on an
                    // empty anmId, is only printed and does not stop the handling below.
                    if (response != null) {
                        if (response.body() != null) {
                            mydb.insertNdhmServiceLog(14, 0, "", "", response.body(), abhaIdNum, wsCallDateTime, response.code(), String.valueOf(responseTime), AppUtils.bodyToString(request), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", "", "0");
                        } else {
                            mydb.insertNdhmServiceLog(14, 0, "", "", "", abhaIdNum, wsCallDateTime, response.code(), String.valueOf(responseTime), AppUtils.bodyToString(request), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", "", "0");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // isSuccessful means an HTTP code from 200 to 299; other codes go to the
                // error-body parsing.
                if (response.isSuccessful()) {
                    phrAddressReceived(response.body() , abhaIdNum);
                } else {
                    try {
                        Gson gson = new Gson();
                        // string() consumes the error body, so it is read once here and the same
                        // text is reused for the log row below.
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(errorBody,
                                new TypeToken<NDHMErrorPojo>() {
                                }.getType());

                        // Logs and shows the first detail message. An empty or missing details
                        // list makes this line throw, which falls through to the generic error
                        // alert.
                        if (errorResponse != null) {
                            mydb.insertNdhmServiceLog(14, 0, "", "", "", abhaIdNum, wsCallDateTime, response.code(), String.valueOf(responseTime), AppUtils.bodyToString(request), errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, errorResponse.getDetails().get(0).getMessage(), "", "", "0");
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (alertDialog[0] != null)
                    alertDialog[0].dismiss();
                // Transport failures such as no connection or a timeout show the exception text;
                // nothing is written to the log in this case.
                AppUtils.showAlertDialog(PoshanActivity.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Keeps the returned PHR address in healthId and starts the SOAP lookup with the original ABHA
     * number. The first parameter is the service reply and the second the number that was sent.
     */
    public void phrAddressReceived(String abhaIdNum, String abhaNum) {
        this.healthId = abhaIdNum;
        new GetUHIDDetailsTask(PoshanActivity.this, webserviceId, webservicePwd, stateCode, abhaNum)
                .execute();
    }

    /**
     * Modal alert that only its OK button closes; the button does nothing else.
     */
    public void showAlert(String message) {
        //Alert Popup
        new AlertDialog.Builder(this).setTitle("Alert!!!")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    /**
     * Accepts an insertion whose first character is a digit or a dash and drops it otherwise. Only
     * the first character of the inserted text is examined, and an empty source, as on deletion,
     * is passed through.
     */
    private InputFilter abhaIdNumberFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // equals compares by content only when source is itself a String. An empty source of
            // another CharSequence type reaches charAt(0), which throws, and the catch then
            // returns empty text, which for a deletion has the same effect.
            if (source.equals("")) { // for backspace
                return source;
            }
            try {
                Character ch = source.charAt(0);
                if (Character.isDigit(ch) || ch.toString().equals("-")) {
                    return source;
                } else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    };

    /**
     * On each text change it installs a key listener that returns false, so key events are never
     * consumed and reach the field's default handling.
     */
    TextWatcher dashTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBinding.enterAbhaIdET.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return false;
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    /**
     * Posts the normalized ABHA number to the Poshan endpoint with signed headers, parses the
     * reply into the activity's result fields on a background thread, then shows or hides the
     * panels in onPostExecute. errorMessage and responseCode carry the outcome from the background
     * step to the UI step, and responseCode stays 0 if no reply arrived.
     */
    class SearchAbhaID extends AsyncTask<Void, Void, Void> {
        String errorMessage;
        int responseCode;
        String responseMessage;

        /**
         * ProgressDialog.show already displays the dialog when the task object is built on the UI
         * thread; onPreExecute shows the same dialog again.
         */
        ProgressDialog dl = ProgressDialog.show(PoshanActivity.this,getString( R.string.poshan_tracker),
                getString(R.string.please_wait));


        @Override
        protected void onPreExecute() {
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {


                // Endpoint and credentials are read from string resources on every run and stored
                // in the static fields.
                POSHAN_URL = getResources().getString(R.string.POSHAN_URL);

                CLIENT_ID = getResources().getString(R.string.CLIENT_ID);
                CLIENT_SECRET = getResources().getString(R.string.CLIENT_SECRET);
                CLIENT_DATA = CLIENT_ID + CLIENT_SECRET;

                // Unix time in whole seconds; the same value is signed and sent in the ts header.
                String ts = String.valueOf(System.currentTimeMillis() / 1000);

                // Authorization header value, computed by AppUtils.generateHashWithHmac256 from
                // the client data and the timestamp.
                String Authorization = AppUtils.generateHashWithHmac256(CLIENT_DATA, ts);

                JSONObject object = new JSONObject();

                // The body is a single JSON field, e.g. {"health_id":"12-3456-7890-1234"}.
                object.put("health_id", abhaIdNumber);
                String postBody = object.toString();

                HttpsURLConnection conn = null;
                URL url = new URL(POSHAN_URL);

                // The cast needs an https URL: for a plain http URL it throws, the catch sets no
                // message because responseCode is still 0, and onPostExecute shows the no-record
                // alert.
                conn = (HttpsURLConnection) url.openConnection();
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("clientid", CLIENT_ID);
                conn.setRequestProperty("client_secret", CLIENT_SECRET);
                conn.setRequestProperty("Authorization", Authorization);
                conn.setRequestProperty("ts", ts);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.connect();
                // The body is written after connect; closing the writer flushes it before the
                // response is requested.
                OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
                out.write(postBody);
                out.close();


                // getResponseCode waits for the reply. Any code other than 200, including other
                // 2xx codes, leads to the server-down message.
                responseCode = conn.getResponseCode();
                responseMessage = conn.getResponseMessage();

                System.out.println("responseCode: " + responseCode);
                System.out.println("responseMessage: " + responseMessage);

                if (responseCode == HttpsURLConnection.HTTP_OK) {

                    BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
                    InputStreamReader isw = new InputStreamReader(in);
                    BufferedReader reader = new BufferedReader(isw);

                    //StringBuilder sb collects the response lines
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Lines are joined without separators, which JSON parsing does not need.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    conn.disconnect();
                    String apiResponse = sb.toString();
                    System.out.println("apiResponse: " + apiResponse);
                    try {

                        if (!TextUtils.isEmpty(apiResponse)) {
                            // Stores the request and reply in the local server-response table,
                            // with the code and a newline before the body; a failed insert is only
                            // printed and parsing goes on.
                            mydb.insertServerResonse(POSHAN_URL, "POSHAN", "", "", object.toString(), responseCode + "\n" + apiResponse);

                        } else {
                            mydb.insertServerResonse(POSHAN_URL, "POSHAN", "", "", object.toString(), responseCode + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty 200 body sets errorMessage, so onPostExecute hides the panels.
                    if (!TextUtils.isEmpty(apiResponse)) {
                        JSONObject jsObject = new JSONObject(apiResponse);

                        // getString throws JSONException if status or response is missing. The
                        // outer catch then ends parsing and sets errorMessage, and the 200 path
                        // hides the panels.
                        String status = jsObject.getString("status");
                        String response = jsObject.getString("response");

                        System.out.println("status: " + status);
                        System.out.println("response: " + response);

                        // The same rule applies to every key read below: a missing key throws, and
                        // onPostExecute shows the message instead of the fields read so far.
                        // org.json's getString turns a JSON null into the text "null", which is
                        // why the display code tests for "null".
                        JSONArray jsonArray = jsObject.getJSONArray("data");

                        // Each entry overwrites the fields of its own type, so with two entries of
                        // the same type the last one wins. An entry of any other type sets
                        // errorMessage, which hides every panel even if other entries parsed.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            beneficiary_type = jsonArray.getJSONObject(i).getString("beneficiary_type");
                            System.out.println("beneficiary_type: " + beneficiary_type);


                            if (beneficiary_type.equalsIgnoreCase("pregnant_woman")) {
                                name_PW_Get = jsonArray.getJSONObject(i).getString("name");
                                husband_name_PW_Get = jsonArray.getJSONObject(i).getString("husband_name");
                                aadhar_number_PW_Get = jsonArray.getJSONObject(i).getString("aadhar_number");
                                health_id_PW_Get = jsonArray.getJSONObject(i).getString("health_id");
                                dob_PW_Get = jsonArray.getJSONObject(i).getString("dob");
                                mobile_PW_Get = jsonArray.getJSONObject(i).getString("mobile");
                                pregnancy_month_PW_Get = jsonArray.getJSONObject(i).getString("pregnancy_month");
                                first_pregnancy_PW_Get = jsonArray.getJSONObject(i).getString("first_pregnancy");
                                miscarried_before_PW_Get = jsonArray.getJSONObject(i).getString("miscarried_before");
                                lmp_PW_Get = jsonArray.getJSONObject(i).getString("lmp");
                                decease_PW_Get = jsonArray.getJSONObject(i).getString("decease");
                                abortion_within_20_weeks_PW_Get = jsonArray.getJSONObject(i).getString("abortion_within_20_weeks");
                                abortion_after_20_weeks_PW_Get = jsonArray.getJSONObject(i).getString("abortion_after_20_weeks");
                                still_birth_PW_Get = jsonArray.getJSONObject(i).getString("still_birth");
                                miscarriage_PW_Get = jsonArray.getJSONObject(i).getString("miscarriage");
                                delivery_date_PW_Get = jsonArray.getJSONObject(i).getString("delivery_date");
                                height_PW_Get = jsonArray.getJSONObject(i).getString("height");
                                weight_PW_Get = jsonArray.getJSONObject(i).getString("weight");
                                weight_capture_date_PW_Get = jsonArray.getJSONObject(i).getString("weight_capture_date");
                                height_capture_date_PW_Get = jsonArray.getJSONObject(i).getString("height_capture_date");
                                hb_PW_Get = jsonArray.getJSONObject(i).getString("hb");
                                hb_test_date_PW_Get = jsonArray.getJSONObject(i).getString("hb_test_date");
                                menstrual_cycle_PW_Get = jsonArray.getJSONObject(i).getString("menstrual_cycle");
                                folic_acid_PW_Get = jsonArray.getJSONObject(i).getString("folic_acid");
                                iron_PW_Get = jsonArray.getJSONObject(i).getString("iron");
                                vitamins_PW_Get = jsonArray.getJSONObject(i).getString("vitamins");
                                calcium_PW_Get = jsonArray.getJSONObject(i).getString("calcium");
                                provided_thr_PW_Get = jsonArray.getJSONObject(i).getString("provided_thr");
                                provided_thr_days_PW_Get = jsonArray.getJSONObject(i).getString("provided_thr_days");
                                health_service_allopath_PW_Get = jsonArray.getJSONObject(i).getString("health_service_allopath");
                                health_service_homeopath_PW_Get = jsonArray.getJSONObject(i).getString("health_service_homeopath");
                                health_service_ayush_PW_Get = jsonArray.getJSONObject(i).getString("health_service_ayush");
                                health_status_PW_Get = jsonArray.getJSONObject(i).getString("health_status");
                                abha_address_PW_Get = jsonArray.getJSONObject(i).getString("abha_address");
                                stunted_PW_Get = jsonArray.getJSONObject(i).getString("stunted");
                                underweight_PW_Get = jsonArray.getJSONObject(i).getString("underweight");

                            } else if (beneficiary_type.equalsIgnoreCase("lactating_mother")) {
                                name_LM_get = jsonArray.getJSONObject(i).getString("name");
                                husband_name_LM_get = jsonArray.getJSONObject(i).getString("husband_name");
                                aadhar_number_LM_get = jsonArray.getJSONObject(i).getString("aadhar_number");
                                health_id_LM_get = jsonArray.getJSONObject(i).getString("health_id");
                                dob_LM_get = jsonArray.getJSONObject(i).getString("dob");
                                mobile_LM_get = jsonArray.getJSONObject(i).getString("mobile");
                                delivery_date_LM_get = jsonArray.getJSONObject(i).getString("delivery_date");
                                infant_gender_LM_get = jsonArray.getJSONObject(i).getString("infant_gender");
                                decease_LM_get = jsonArray.getJSONObject(i).getString("decease");
                                infant_birth_height_LM_get = jsonArray.getJSONObject(i).getString("infant_birth_height");
                                infant_birth_weight_LM_get = jsonArray.getJSONObject(i).getString("infant_birth_weight");
                                delivery_time_breast_fed_LM_get = jsonArray.getJSONObject(i).getString("delivery_time_breast_fed");
                                exclusively_breast_fed_LM_get = jsonArray.getJSONObject(i).getString("exclusively_breast_fed");
                                height_LM_get = jsonArray.getJSONObject(i).getString("height");
                                weight_LM_get = jsonArray.getJSONObject(i).getString("weight");
                                weight_capture_date_LM_get = jsonArray.getJSONObject(i).getString("weight_capture_date");
                                height_capture_date_LM_get = jsonArray.getJSONObject(i).getString("height_capture_date");
                                hb_LM_get = jsonArray.getJSONObject(i).getString("hb");
                                hb_test_date_LM_get = jsonArray.getJSONObject(i).getString("hb_test_date");
                                menstrual_cycle_LM_get = jsonArray.getJSONObject(i).getString("menstrual_cycle");
                                folic_acid_LM_get = jsonArray.getJSONObject(i).getString("folic_acid");
                                iron_LM_get = jsonArray.getJSONObject(i).getString("iron");
                                vitamins_LM_get = jsonArray.getJSONObject(i).getString("vitamins");
                                calcium_LM_get = jsonArray.getJSONObject(i).getString("calcium");
                                provided_thr_LM_get = jsonArray.getJSONObject(i).getString("provided_thr");
                                provided_thr_days_LM_get = jsonArray.getJSONObject(i).getString("provided_thr_days");
                                health_service_allopath_LM_get = jsonArray.getJSONObject(i).getString("health_service_allopath");
                                health_service_homeopath_LM_get = jsonArray.getJSONObject(i).getString("health_service_homeopath");
                                health_service_ayush_LM_get = jsonArray.getJSONObject(i).getString("health_service_ayush");
                                health_status_LM_get = jsonArray.getJSONObject(i).getString("health_status");
                                abha_address_LM_get = jsonArray.getJSONObject(i).getString("abha_address");
                                stunted_LM_get = jsonArray.getJSONObject(i).getString("stunted");
                                underweight_LM_get = jsonArray.getJSONObject(i).getString("underweight");

                            } else {
                                errorMessage = getResources().getString(R.string.poshan_data_not_available);
                            }

                        }


                    } else {
                        errorMessage = getResources().getString(R.string.poshan_data_not_available);
                    }

                } else {
                    // Non-200 codes skip parsing entirely and end with the server-down message.
                    errorMessage = getResources().getString(R.string.server_down);
                }

            } catch (Exception e) {
                // A 200 reply that is not the expected JSON shows no panels, but the message.
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    errorMessage = getResources().getString(R.string.poshan_data_not_available);
                }
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dismiss is skipped once the activity is finishing or destroyed, when its window
            // is gone.
            if (dl != null && dl.isShowing()) {
                if (!isDestroyed()) {
                    if (!isFinishing()) {
                        dl.dismiss();
                    }
                }
            }

            try {

                // The panels show only for a 200 reply that was read whole and in which no entry
                // had an unknown type.
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    if (TextUtils.isEmpty(errorMessage)) {
                        mBinding.poshanDataLL.setVisibility(View.VISIBLE);
                        mBinding.beneficiaryDetailLL.setVisibility(View.VISIBLE);
                        mBinding.pregnantWomanDetailLL.setVisibility(View.VISIBLE);
                        mBinding.lactatingMotherDetailLL.setVisibility(View.VISIBLE);
                        mBinding.saveAndShareLL.setVisibility(View.GONE);


                        // Name comes from the pregnant-woman entry first, then from the
                        // lactating-mother entry, and shows -- when neither has one.
                        if (TextUtils.isEmpty(name_PW_Get) || name_PW_Get.equalsIgnoreCase("null")) {
                            if (TextUtils.isEmpty(name_LM_get)||name_LM_get.equalsIgnoreCase("null")) {
                                mBinding.beneficiaryNameTV.setText("--");
                            } else {
                                mBinding.beneficiaryNameTV.setText(name_LM_get);
                            }
                        } else {
                            mBinding.beneficiaryNameTV.setText(name_PW_Get);
                        }
                        // beneficiaryRchId is the 12-character tail set by GetUHIDDetailsTask;
                        // after a direct searchAbhaId it is empty and shows --.
                        if (TextUtils.isEmpty(beneficiaryRchId)||beneficiaryRchId.equalsIgnoreCase("null")) {
                            mBinding.beneficiaryRchIdTV.setText("--");
                        } else {
                            mBinding.beneficiaryRchIdTV.setText(beneficiaryRchId);
                        }
                        // ABHA id follows the same order as the name: pregnant-woman entry, then
                        // lactating-mother entry, then --.
                        if (TextUtils.isEmpty(health_id_PW_Get)||health_id_PW_Get.equalsIgnoreCase("null")) {
                            if (TextUtils.isEmpty(health_id_LM_get)||health_id_LM_get.equalsIgnoreCase("null")) {
                                mBinding.beneficiaryAbhaIdTV.setText("--");
                            } else {
                                mBinding.beneficiaryAbhaIdTV.setText(health_id_LM_get);
                            }
                        } else {
                            mBinding.beneficiaryAbhaIdTV.setText(health_id_PW_Get);
                        }
                        // Yes/no flags: empty or the text null shows no, 0 shows no, and any other
                        // value, e.g. 1, shows yes.
                        if (TextUtils.isEmpty(first_pregnancy_PW_Get)||first_pregnancy_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.firstPregnancyTV.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.firstPregnancyTV.setText(first_pregnancy_PW_Get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        // Shows value / (date), with -- in place of a missing value and (--) in
                        // place of a missing or shorter-than-10 date. Otherwise the date is
                        // rearranged as characters 8 onward, then DBAdapter.hmstr at the month
                        // index, then the first four characters; a month part of 04 uses hmstr[3].
                        if (TextUtils.isEmpty(height_PW_Get)||height_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.heightAndCaptureDateTV.setText("-- / (--)");
                        } else {
                            if (TextUtils.isEmpty(height_capture_date_PW_Get)||height_capture_date_PW_Get.equalsIgnoreCase("null")) {
                                String heightAndCaptureDate = height_PW_Get + " / (--)";
                                mBinding.heightAndCaptureDateTV.setText(heightAndCaptureDate);
                            }
                            if (height_capture_date_PW_Get.length() < 10) {
                                String heightAndCaptureDate = height_PW_Get + " / (--)";
                                mBinding.heightAndCaptureDateTV.setText(heightAndCaptureDate);
                            } else {
                                // Month digits at positions 5 and 6 of a yyyy-MM-dd value, minus 1
                                // for a zero-based index. Non-numeric digits or a month outside
                                // the table throw, and the outer catch then hides all panels.
                                int no_of_month = Integer.parseInt(height_capture_date_PW_Get.substring(5, 7)) - 1;
                                String b = height_capture_date_PW_Get.substring(8) + "-" + DBAdapter.hmstr[no_of_month] + "-" + height_capture_date_PW_Get.substring(0, 4);
                                String heightAndCaptureDate = height_PW_Get + " / (" + b + ")";
                                mBinding.heightAndCaptureDateTV.setText(heightAndCaptureDate);
                            }
                        }
                        // Weight and its capture date use the same value / (date) rule as height.
                        if (TextUtils.isEmpty(weight_PW_Get)||weight_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.weightAndCaptureDateTV.setText("-- / (--)");
                        } else {
                            if (TextUtils.isEmpty(weight_capture_date_PW_Get)||weight_capture_date_PW_Get.equalsIgnoreCase("null")) {
                                String weightAndCaptureDate = weight_PW_Get + " / (--)";
                                mBinding.weightAndCaptureDateTV.setText(weightAndCaptureDate);
                            }
                            if (weight_capture_date_PW_Get.length() < 10) {
                                String weightAndCaptureDate = weight_PW_Get + " / (--)";
                                mBinding.weightAndCaptureDateTV.setText(weightAndCaptureDate);
                            } else {
                                int no_of_month = Integer.parseInt(weight_capture_date_PW_Get.substring(5, 7)) - 1;
                                String b = weight_capture_date_PW_Get.substring(8) + "-" + DBAdapter.hmstr[no_of_month] + "-" + weight_capture_date_PW_Get.substring(0, 4);
                                String weightAndCaptureDate = weight_PW_Get + " / (" + b + ")";
                                mBinding.weightAndCaptureDateTV.setText(weightAndCaptureDate);
                            }
                        }
                        // Hemoglobin and its test date for the pregnant woman use the same value /
                        // (date) rule.
                        if (TextUtils.isEmpty(hb_PW_Get)||hb_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.hemoglobinAndTestDateTV.setText("-- / (--)");
                        } else {
                            if (TextUtils.isEmpty(hb_test_date_PW_Get)||hb_test_date_PW_Get.equalsIgnoreCase("null")) {
                                String hemoglobinAndTestDate = hb_PW_Get + " / (--)";
                                mBinding.hemoglobinAndTestDateTV.setText(hemoglobinAndTestDate);
                            }
                            if (hb_test_date_PW_Get.length() < 10) {
                                String hemoglobinAndTestDate = hb_PW_Get + " / (--)";
                                mBinding.hemoglobinAndTestDateTV.setText(hemoglobinAndTestDate);
                            } else {
                                int no_of_month = Integer.parseInt(hb_test_date_PW_Get.substring(5, 7)) - 1;
                                String b = hb_test_date_PW_Get.substring(8) + "-" + DBAdapter.hmstr[no_of_month] + "-" + hb_test_date_PW_Get.substring(0, 4);
                                String hemoglobinAndTestDate = hb_PW_Get + " / (" + b + ")";
                                mBinding.hemoglobinAndTestDateTV.setText(hemoglobinAndTestDate);
                            }
                        }
                        if (TextUtils.isEmpty(decease_PW_Get)||decease_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.beneficiaryDeceasedTV.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.beneficiaryDeceasedTV.setText(decease_PW_Get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        // Still birth, underweight and stunted show the raw value rather than yes
                        // or no.
                        if (TextUtils.isEmpty(still_birth_PW_Get)||still_birth_PW_Get.equalsIgnoreCase("null")){
                            mBinding.stillBirthTV.setText("--");
                        }else{
                            mBinding.stillBirthTV.setText(still_birth_PW_Get);
                        }
                        if (TextUtils.isEmpty(folic_acid_PW_Get)||folic_acid_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.folicAcidTV.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.folicAcidTV.setText(folic_acid_PW_Get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        if (TextUtils.isEmpty(iron_PW_Get)||iron_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.ironTV.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.ironTV.setText(iron_PW_Get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        if (TextUtils.isEmpty(vitamins_PW_Get)||vitamins_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.vitaminsTV.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.vitaminsTV.setText(vitamins_PW_Get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        if (TextUtils.isEmpty(calcium_PW_Get)||calcium_PW_Get.equalsIgnoreCase("null")) {
                            mBinding.calciumTV.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.calciumTV.setText(calcium_PW_Get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        if (TextUtils.isEmpty(underweight_PW_Get)||underweight_PW_Get.equalsIgnoreCase("null")){
                            mBinding.underweightTV.setText("--");
                        }else{
                            mBinding.underweightTV.setText(underweight_PW_Get);
                        }
                        if (TextUtils.isEmpty(stunted_PW_Get)||stunted_PW_Get.equalsIgnoreCase("null")){
                            mBinding.stuntedTV.setText("--");
                        }else{
                            mBinding.stuntedTV.setText(stunted_PW_Get);
                        }


                        // Delivery date shows only the rearranged date, with -- for a missing or
                        // shorter-than-10 value.
                        if (TextUtils.isEmpty(delivery_date_LM_get)||delivery_date_LM_get.equalsIgnoreCase("null")){
                            mBinding.deliveryDateTV.setText("--");
                        }else{
                            if (delivery_date_LM_get.length()<10){
                                mBinding.deliveryDateTV.setText("--");
                            }else{
                                int no_of_month = Integer.parseInt(delivery_date_LM_get.substring(5, 7)) - 1;
                                String sd = delivery_date_LM_get.substring(8) + "-" + DBAdapter.hmstr[no_of_month] + "-" + delivery_date_LM_get.substring(0, 4);
                                mBinding.deliveryDateTV.setText(sd);
                            }
                        }
                        if (TextUtils.isEmpty(decease_LM_get)||decease_LM_get.equalsIgnoreCase("null")) {
                            mBinding.beneficiaryDeceasedTV2.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.beneficiaryDeceasedTV2.setText(decease_LM_get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        // Lactating-mother height and weight use the same value / (date) rule as
                        // the pregnant-woman views.
                        if (TextUtils.isEmpty(height_LM_get)||height_LM_get.equalsIgnoreCase("null")) {
                            mBinding.heightAndCaptureDateTV2.setText("-- / (--)");
                        } else {
                            if (TextUtils.isEmpty(height_capture_date_LM_get)||height_capture_date_LM_get.equalsIgnoreCase("null")) {
                                String heightAndCaptureDate = height_LM_get + " / (--)";
                                mBinding.heightAndCaptureDateTV2.setText(heightAndCaptureDate);
                            }
                            if (height_capture_date_LM_get.length() < 10) {
                                String heightAndCaptureDate = height_LM_get + " / (--)";
                                mBinding.heightAndCaptureDateTV2.setText(heightAndCaptureDate);
                            } else {
                                int no_of_month = Integer.parseInt(height_capture_date_LM_get.substring(5, 7)) - 1;
                                String b = height_capture_date_LM_get.substring(8) + "-" + DBAdapter.hmstr[no_of_month] + "-" + height_capture_date_LM_get.substring(0, 4);
                                String heightAndCaptureDate = height_LM_get+ " / (" + b + ")";
                                mBinding.heightAndCaptureDateTV2.setText(heightAndCaptureDate);
                            }
                        }
                        if (TextUtils.isEmpty(weight_LM_get)||weight_LM_get.equalsIgnoreCase("null")) {
                            mBinding.weightAndCaptureDateTV2.setText("-- / (--)");
                        } else {
                            if (TextUtils.isEmpty(weight_capture_date_LM_get)||weight_capture_date_LM_get.equalsIgnoreCase("null")) {
                                String weightAndCaptureDate = weight_LM_get + " / (--)";
                                mBinding.weightAndCaptureDateTV2.setText(weightAndCaptureDate);
                            }
                            if (weight_capture_date_LM_get.length() < 10) {
                                String weightAndCaptureDate = weight_LM_get + " / (--)";
                                mBinding.weightAndCaptureDateTV2.setText(weightAndCaptureDate);
                            } else {
                                int no_of_month = Integer.parseInt(weight_capture_date_LM_get.substring(5, 7)) - 1;
                                String b = weight_capture_date_LM_get.substring(8) + "-" + DBAdapter.hmstr[no_of_month] + "-" + weight_capture_date_LM_get.substring(0, 4);
                                String weightAndCaptureDate = weight_LM_get + " / (" + b + ")";
                                mBinding.weightAndCaptureDateTV2.setText(weightAndCaptureDate);
                            }
                        }

                        // Lactating-mother hemoglobin and its test date go to two separate views,
                        // each with -- when missing; the date is rearranged as above.
                        if (TextUtils.isEmpty(hb_LM_get)||hb_LM_get.equalsIgnoreCase("null")) {
                            mBinding.hemoglobinTV.setText("--");
                            mBinding.hemoglobinTestDateTV.setText("--");
                        } else {
                            mBinding.hemoglobinTV.setText(hb_LM_get);
                            if (TextUtils.isEmpty(hb_test_date_LM_get)||hb_test_date_LM_get.equalsIgnoreCase("null")) {
                                mBinding.hemoglobinTestDateTV.setText("--");
                            } else {
                                if (hb_test_date_LM_get.length() < 10) {
                                    mBinding.hemoglobinTestDateTV.setText("--");
                                } else {
                                    int no_of_month = Integer.parseInt(hb_test_date_LM_get.substring(5, 7)) - 1;
                                    String b = hb_test_date_LM_get.substring(8) + "-" + DBAdapter.hmstr[no_of_month] + "-" + hb_test_date_LM_get.substring(0, 4);
                                    mBinding.hemoglobinTestDateTV.setText(b);
                                }
                            }
                        }

                        // Lactating-mother yes/no flags follow the same 0-or-other rule as the
                        // pregnant-woman flags.
                        if (TextUtils.isEmpty(folic_acid_LM_get)||folic_acid_LM_get.equalsIgnoreCase("null")) {
                            mBinding.folicAcidTV2.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.folicAcidTV2.setText(folic_acid_LM_get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        if (TextUtils.isEmpty(iron_LM_get)||iron_LM_get.equalsIgnoreCase("null")) {
                            mBinding.ironTV2.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.ironTV2.setText(iron_LM_get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        if (TextUtils.isEmpty(vitamins_LM_get)||vitamins_LM_get.equalsIgnoreCase("null")) {
                            mBinding.vitaminsTV2.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.vitaminsTV2.setText(vitamins_LM_get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        if (TextUtils.isEmpty(calcium_LM_get)||calcium_LM_get.equalsIgnoreCase("null")) {
                            mBinding.calciumTV2.setText(getResources().getString(R.string.no));
                        } else {
                            mBinding.calciumTV2.setText(calcium_LM_get.equals("0")?getResources().getString(R.string.no):getResources().getString(R.string.yes));
                        }
                        if (TextUtils.isEmpty(underweight_LM_get)||underweight_LM_get.equalsIgnoreCase("null")){
                            mBinding.underweightTV2.setText("--");
                        }else{
                            mBinding.underweightTV2.setText(underweight_LM_get);
                        }
                        if (TextUtils.isEmpty(stunted_LM_get)||stunted_LM_get.equalsIgnoreCase("null")){
                            mBinding.stuntedTV2.setText("--");
                        }else{
                            mBinding.stuntedTV2.setText(stunted_LM_get);
                        }

                    } else {
                        // A 200 reply with an error message: panels hidden and the message shown.
                        mBinding.poshanDataLL.setVisibility(View.GONE);
                        mBinding.beneficiaryDetailLL.setVisibility(View.GONE);
                        mBinding.pregnantWomanDetailLL.setVisibility(View.GONE);
                        mBinding.lactatingMotherDetailLL.setVisibility(View.GONE);
                        mBinding.saveAndShareLL.setVisibility(View.GONE);

                        if (TextUtils.isEmpty(errorMessage)) {
                            AppUtils.showAlertDialog(mContext,getResources().getString(R.string.No_record_available));
                        } else {
                            AppUtils.showAlertDialog(mContext,errorMessage);
                        }
                    }
                } else {
                    // Any other outcome: responseCode 0 when no reply arrived, or a non-200 code
                    // with the server-down message.
                    mBinding.poshanDataLL.setVisibility(View.GONE);
                    mBinding.beneficiaryDetailLL.setVisibility(View.GONE);
                    mBinding.pregnantWomanDetailLL.setVisibility(View.GONE);
                    mBinding.lactatingMotherDetailLL.setVisibility(View.GONE);
                    mBinding.saveAndShareLL.setVisibility(View.GONE);

                    if (TextUtils.isEmpty(errorMessage)) {
                        AppUtils.showAlertDialog(mContext,getResources().getString(R.string.No_record_available));
                    } else {
                        AppUtils.showAlertDialog(mContext,errorMessage);
                    }
                }
            } catch (Exception e) {
                // A failure while rendering, such as a malformed date, hides everything without an
                // alert.
                mBinding.poshanDataLL.setVisibility(View.GONE);
                mBinding.beneficiaryDetailLL.setVisibility(View.GONE);
                mBinding.pregnantWomanDetailLL.setVisibility(View.GONE);
                mBinding.lactatingMotherDetailLL.setVisibility(View.GONE);
                mBinding.saveAndShareLL.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the SOAP Get_UHID_Details operation with fixed service credentials, the state code and
     * the ABHA number, stores the raw reply, and returns the Message text of the NewDataSet
     * element. Being static and holding the activity through a WeakReference, it does not keep a
     * closed screen alive. onPostExecute decides from the returned text whether to go on to
     * SearchAbhaID.
     */
    private static class GetUHIDDetailsTask extends AsyncTask<Void, Void, String> {
        /**
         * Static, so each new task replaces it and all tasks share the adapter from the latest
         * construction.
         */
        static DBAdapter mydb;
        /**
         * Values copied at construction, so later changes to the activity's fields do not affect a
         * running task.
         */
        String webserviceId, webservicePwd, stateCode, abhaIdNumber;

        private final WeakReference<PoshanActivity> activityReference;
        AlertDialog alertDialog;

        public GetUHIDDetailsTask(PoshanActivity context, String webserviceId, String webservicePwd,
                                  String stateCode, String abhaIdNumber) {
            activityReference = new WeakReference<>(context);
            this.webserviceId = webserviceId;
            this.webservicePwd = webservicePwd;
            this.stateCode = stateCode;
            this.abhaIdNumber = abhaIdNumber;
            mydb = new DBAdapter(context);
        }

        @Override
        protected void onPreExecute() {
            PoshanActivity activity = activityReference.get();
            // No dialog is created for a finishing or collected activity; onPostExecute then finds
            // alertDialog null and skips the dismiss.
            if (activity == null || activity.isFinishing()) return;
            alertDialog = new CustomProgressDialog()
                    .setProgressDialog(activity, activity.getString(R.string.verifying_abha));
        }

        @Override
        protected String doInBackground(Void... voids) {
            String message = "";
            // May be null if the activity was collected; the first resource lookup then throws
            // inside the try, and the empty message is returned.
            PoshanActivity activity = activityReference.get();

            try {
                // Namespace and method name must match the SOAP action passed to call below.
                SoapObject Request = new SoapObject("https://tempuri.org/", "Get_UHID_Details");

                Request.addProperty("id", activity.getResources().getString(R.string.AbhaWebserviceId));
                Request.addProperty("pwd", activity.getResources().getString(R.string.AbhaWebservicePwd));
                Request.addProperty("state_code", stateCode);
                Request.addProperty("health_id", abhaIdNumber);

                // dotNet makes ksoap2 encode the parameters
                // the way .NET services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the parameters the way .NET services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);

                HttpTransportSE httpTransport = new HttpTransportSE(activity.getResources().getString(R.string.RCH_BASE_URL));
                // debug mode keeps responseDump filled
                httpTransport.debug = true;
                // Blocking call on the background thread. With debug on, responseDump holds the
                // raw reply XML, which is parsed below instead of the envelope's deserialized
                // result.
                httpTransport.call("https://tempuri.org/Get_UHID_Details", envelope);

                String responseBody = httpTransport.responseDump;
                PrintLogClass.printLogD("xml1", responseBody);

                // Logs the request and raw reply before parsing, so the row is written even if
                // parsing fails.
                mydb.insertServerResonse("https://tempuri.org/Get_UHID_Details",
                        "Get_UHID_Details", activity.getResources().getString(R.string.AbhaWebserviceId),
                        activity.getResources().getString(R.string.AbhaWebservicePwd),
                        Request.toString(), responseBody);

                XMLParser parser = new XMLParser();
                NodeList nl = parser.getDomElement(responseBody).getElementsByTagName("NewDataSet");

                try {
                    // With several NewDataSet elements, the last one sets both message and the RCH
                    // id.
                    for (int i = 0; i < nl.getLength(); i++) {

                        Element e = (Element) nl.item(i);

                        message = parser.getValue(e, "Message");
                        PrintLogClass.printLogD("message", message);
                        // The RCH id is the last 12 characters of the Message text. A shorter
                        // message makes substring throw, the inner catch prints it, and message
                        // keeps the text already read.
                        activity.beneficiaryRchId = message.substring(message.length() - 12);
                        PrintLogClass.printLogD("beneficiaryRchId", activity.beneficiaryRchId);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return message;
        }

        /**
         * An empty message shows a busy alert, and the two known texts end the flow with an alert.
         * Any other text is taken as success and starts SearchAbhaID. The dialog is dismissed
         * before the activity check, so it closes even if the screen is gone.
         */
        @Override
        protected void onPostExecute(String timerStatus) {
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
            PoshanActivity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            if (!timerStatus.equals("")) {
                // Matching ignores case and accepts the text with or without the final period.
                if (timerStatus.equalsIgnoreCase("No Records Found.") || timerStatus.equalsIgnoreCase("No Records Found")) {
                    activity.showAlert(activity.getString(R.string.no_records_found));
                } else if (timerStatus.equalsIgnoreCase("Please check your URL or Security Code")) {
                    activity.showAlert(timerStatus);
                } else {
                    // activity.new is required because SearchAbhaID is an inner class bound to an
                    // activity instance.
                    activity.new SearchAbhaID().execute();
                }
            } else {
                activity.showAlert("Server is busy, please try again later.");
            }
        }
    }

    /**
     * Same validation and clearing as getUHIDDetails, but it starts SearchAbhaID directly, with no
     * SOAP step and no online check, so beneficiaryRchId stays empty and the RCH id shows --.
     * Views and fields are cleared even when the input then fails validation, and panel visibility
     * is left as is until onPostExecute sets it.
     */
    public void searchAbhaId() {
        try {
            mBinding.beneficiaryNameTV.setText("");
            mBinding.beneficiaryRchIdTV.setText("");
            mBinding.beneficiaryAbhaIdTV.setText("");
            mBinding.firstPregnancyTV.setText("");
            mBinding.heightAndCaptureDateTV.setText("");
            mBinding.weightAndCaptureDateTV.setText("");
            mBinding.hemoglobinAndTestDateTV.setText("");
            mBinding.beneficiaryDeceasedTV.setText("");
            mBinding.stillBirthTV.setText("");
            mBinding.folicAcidTV.setText("");
            mBinding.ironTV.setText("");
            mBinding.vitaminsTV.setText("");
            mBinding.calciumTV.setText("");
            mBinding.underweightTV.setText("");
            mBinding.stuntedTV.setText("");
            mBinding.deliveryDateTV.setText("");
            mBinding.beneficiaryDeceasedTV2.setText("");
            mBinding.heightAndCaptureDateTV2.setText("");
            mBinding.weightAndCaptureDateTV2.setText("");
            mBinding.hemoglobinTV.setText("");
            mBinding.hemoglobinTestDateTV.setText("");
            mBinding.folicAcidTV2.setText("");
            mBinding.ironTV2.setText("");
            mBinding.vitaminsTV2.setText("");
            mBinding.calciumTV2.setText("");
            mBinding.underweightTV2.setText("");
            mBinding.stuntedTV2.setText("");

            beneficiaryRchId ="";
            name_PW_Get ="" ;
            husband_name_PW_Get ="" ;
            aadhar_number_PW_Get ="";
            health_id_PW_Get ="" ;
            dob_PW_Get ="";
            mobile_PW_Get="" ;
            pregnancy_month_PW_Get="" ;
            first_pregnancy_PW_Get="" ;
            miscarried_before_PW_Get="";
            lmp_PW_Get ="";
            decease_PW_Get ="";
            abortion_within_20_weeks_PW_Get ="";
            abortion_after_20_weeks_PW_Get="";
            still_birth_PW_Get ="";
            miscarriage_PW_Get ="";
            delivery_date_PW_Get ="";
            height_PW_Get ="";
            weight_PW_Get ="";
            weight_capture_date_PW_Get ="";
            height_capture_date_PW_Get="" ;
            hb_PW_Get="" ;
            hb_test_date_PW_Get="" ;
            menstrual_cycle_PW_Get ="";
            folic_acid_PW_Get="";
            iron_PW_Get="";
            vitamins_PW_Get="" ;
            calcium_PW_Get ="";
            provided_thr_PW_Get ="";
            provided_thr_days_PW_Get="";
            health_service_allopath_PW_Get ="";
            health_service_homeopath_PW_Get="";
            health_service_ayush_PW_Get ="";
            health_status_PW_Get ="";
            abha_address_PW_Get ="";
            stunted_PW_Get ="" ;
            underweight_PW_Get ="";

            //LM
            name_LM_get ="";
            husband_name_LM_get="" ;
            aadhar_number_LM_get ="";
            health_id_LM_get ="" ;
            dob_LM_get="" ;
            mobile_LM_get ="";
            delivery_date_LM_get ="";
            infant_gender_LM_get ="" ;
            decease_LM_get ="";
            infant_birth_height_LM_get="" ;
            infant_birth_weight_LM_get ="";
            delivery_time_breast_fed_LM_get ="";
            exclusively_breast_fed_LM_get ="" ;
            height_LM_get="" ;
            weight_LM_get ="";
            weight_capture_date_LM_get="" ;
            height_capture_date_LM_get ="";
            hb_LM_get ="" ;
            hb_test_date_LM_get ="";
            menstrual_cycle_LM_get="" ;
            folic_acid_LM_get="" ;
            iron_LM_get ="";
            vitamins_LM_get="" ;
            calcium_LM_get ="" ;
            provided_thr_LM_get ="";
            provided_thr_days_LM_get="";
            health_service_allopath_LM_get ="";
            health_service_homeopath_LM_get="";
            health_service_ayush_LM_get ="";
            health_status_LM_get ="";
            abha_address_LM_get="" ;
            stunted_LM_get ="";
            underweight_LM_get ="";


        }catch (Exception e){
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(mBinding.enterAbhaIdET.getText().toString())) {
            AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_abha_id_first));
        } else {
            String abhaIdNumberText = mBinding.enterAbhaIdET.getText().toString();
            PrintLogClass.printLogI("abhaIdNumberText", abhaIdNumberText);

            // Same 2-4-4-4 dashing of a bare 14-digit entry as in getUHIDDetails.
            if (abhaIdNumberText.length() == 14 && !abhaIdNumberText.contains("-")) {
                abhaIdNumberText = abhaIdNumberText.substring(0, 2) + "-" + abhaIdNumberText.substring(2, 6) + "-" + abhaIdNumberText.substring(6, 10) + "-" + abhaIdNumberText.substring(10, 14);
            }

            if (abhaIdNumberText.length() == 17) {
                abhaIdNumber = abhaIdNumberText;
                PrintLogClass.printLogI("abhaIdNumber", abhaIdNumberText);

                SearchAbhaID asyncTask = new SearchAbhaID();
                asyncTask.execute();


            } else {
                // A wrong length shows the enter_correct_abha_id message here rather than
                // wrong_health_id_number.
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_correct_abha_id));
            }


        }
    }

    /**
     * Draws one 792 by 1120 page with the scaled logo, some text, a ring-shaped circle and a
     * translucent tint, and writes it as Poshan.pdf in the external storage root. An IOException
     * on writing is only printed; the document is closed afterwards either way.
     */
    private void generatePDF() {

        // creating an object variable
        // for our PDF document.
        PdfDocument pdfDocument = new PdfDocument();

        // two variables for paint "paint" is used
        // for drawing shapes and we will use "title"
        // for adding text in our PDF file.
        Paint paint = new Paint();
        // One Paint is reconfigured between texts: each setTypeface, setTextSize and setColor
        // carries over to every later drawText until it is changed again.
        Paint title = new Paint();

        // we are adding page info to our PDF file
        // in which we will be passing our pageWidth,
        // pageHeight and number of pages and after that
        // we are calling it to create our PDF.
        PdfDocument.PageInfo mypageInfo = new PdfDocument.PageInfo.Builder(pagewidth, pageHeight, 1).create();

        // below line is used for setting
        // start page for our PDF file.
        PdfDocument.Page myPage = pdfDocument.startPage(mypageInfo);

        // creating a variable for canvas
        // from our page of PDF.
        Canvas canvas = myPage.getCanvas();

        // below line is used to draw our image on our PDF file.
        // the first parameter of our drawbitmap method is
        // our bitmap
        // second parameter is position from left
        // third parameter is position from top and last
        // one is our variable for paint.
        canvas.drawBitmap(scaledbmp, 56, 40, paint);

        // below line is used for adding typeface for
        // our text which we will be adding in our PDF file.
        title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        // below line is used for setting text size
        // which we will be displaying in our PDF file.
        title.setTextSize(15);

        // below line is used for setting color
        // of our text inside our PDF file.
        title.setColor(ContextCompat.getColor(this, R.color.purple));

        // below line is used to draw text in our PDF file.
        // the first parameter is our text, second parameter
        // is position from start, third parameter is position from top
        // and then we are passing our variable of paint which is title.
        canvas.drawText("A portal for IT professionals.", 209, 100, title);
        canvas.drawText("Geeks for Geeks", 209, 80, title);

        // heading text in bold italic
        title.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
        title.setTextSize(50);

        title.setColor(ContextCompat.getColor(this, R.color.blue));
        canvas.drawText("Poshan Data", 56, 150, title);

        // drawARGB fills the whole page with alpha 10 of 255 over what is already drawn, giving a
        // faint tint.
        canvas.drawARGB(10, 150, 95, 205);

       //circle

        Paint col = new Paint();
        col.setColor(solidColor);
        col.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint borderColor = new Paint();
        borderColor.setColor(strokeColor);
        borderColor.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Two circles with the same center at 27,27: the outer in strokeColor with radius 27, and
        // the inner in solidColor with radius 27 minus strokeWidth, leaving a ring of that width.
        canvas.drawCircle( 27, 27, 27, borderColor);
        canvas.drawCircle(27 , 27, 27 - strokeWidth, col);


        title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        title.setColor(ContextCompat.getColor(this, R.color.purple));
        title.setTextSize(15);

        // below line is used for setting
        // our text to center of PDF.
        title.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment, x 396 is half of the 792-point width, so the line is centered
        // horizontally at y 560.
        canvas.drawText("This is sample document which we have created.", 396, 560, title);

        // after adding all attributes to our
        // PDF file we will be finishing our page.
        pdfDocument.finishPage(myPage);

        // below line is used to set the name of
        // our PDF file and its path.
        File file = new File(Environment.getExternalStorageDirectory(), "Poshan.pdf");

        try {
            // after creating a file name we will
            // write our PDF file to that location.
            pdfDocument.writeTo(new FileOutputStream(file));

            // below line is to print toast message
            // on completion of PDF generation.
            Toast.makeText(this, "PDF file generated successfully.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // below line is used
            // to handle error
            e.printStackTrace();
        }
        // after storing our pdf to that
        // location we are closing our PDF file.
        pdfDocument.close();
    }

    /**
     * Writes PoshanTracker.pdf in dir with iText, holding an empty paragraph and a title, after
     * deleting any earlier file of that name. The failure of each step is only printed.
     */
    public  void savePdf() {

        checkExists = new File(dir,"PoshanTracker.pdf");
        PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));

        // Both branches give the same path; the delete removes the old file before the new one is
        // written.
        if (checkExists.exists()) {
            checkExists.delete();
            filePdf = new File(dir, "PoshanTracker.pdf");
        } else {
            filePdf = new File(dir, "PoshanTracker.pdf");
        }
        document = new Document();
        //Start writing the pdf file from here or you can say initiate the PdfWriter
        try {
            PdfWriter.getInstance(document, new FileOutputStream(filePdf));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // open must come before any add; close at the end writes the content to the file.
        document.open();
        paragraph = new Paragraph();
        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        document.addCreationDate();

        //Add Title
        try {
            document.add(new Paragraph("Poshan Tracker"));
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        document.close();
    }

    /**
     * Builds a two-page 300 by 600 PDF with the given title, writes it as test-2.pdf in a mypdf
     * folder on external storage, and opens it in a PDF viewer through a FileProvider URI.
     */
    private void createPdf(String presentTitle)
    {
        //MAIN PDF CREATION PART
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300, 600, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();

        //RED CIRCLE
        paint.setColor(Color.RED);
        canvas.drawCircle(50, 50, 30, paint);

        //TEXT
        paint.setColor(Color.BLACK);
        paint.setTextSize(50f);
        canvas.drawText(presentTitle, 80, 50, paint);

        //LINE
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Line from x 50 to the right edge at 300, at y 120, below the title text.
        canvas.drawLine(50, 120, 300, 120, paint);

        //CIRCLE
        document.finishPage(page);
        // The first page is finished before the second is started, since PdfDocument allows only
        // one open page at a time.
        pageInfo = new PdfDocument.PageInfo.Builder(300, 600, 2).create();
        page = document.startPage(pageInfo);

        canvas = page.getCanvas();
        paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawCircle(100, 100, 100, paint);

        document.finishPage(page);

        //END OF MAIN PART

        //SAVING THE PDF DOCUMENT AFTER FINISHING
        String targetPdf = Environment.getExternalStorageDirectory().getPath() + "/mypdf/";
        File filePath;

        final String fileName = "test-2.pdf";
        //create storage directories, if they don't exist
        File f = new File(targetPdf);
        // mkdirs creates the folder and any missing parents when they are absent.
        if(!f.exists()){
            f.mkdirs();
        }

        filePath = new File(targetPdf+fileName);

        try {
            document.writeTo(new FileOutputStream(filePath));
            Toast.makeText(this,"Done", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e("main", "error "+e.toString());
            Toast.makeText(this,"Something wrong: " + e.toString(),  Toast.LENGTH_LONG).show();
        }
        // close the document
        document.close();

        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("plain/text");
            sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved );
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "");
            // The URI is built from the same folder and file name the PDF was written to; the
            // provider authority must match the manifest.
            Uri uri = FileProvider.getUriForFile(this, "org.pelrevik.eanmapp.provider", new File(targetPdf, "test-2.pdf"));
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            // ACTION_VIEW with NO_HISTORY keeps the viewer out of the back stack, and the read
            // grant lets it open the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

        } catch (Exception e) {
            // Any failure here, such as no app able to show a PDF, is only printed.
            e.printStackTrace();
        }

    }

    /**
     * Writes PoshanData.pdf in dir with a header page and a second page, then opens it in a PDF
     * viewer. The write uses try-with-resources, so the stream closes even on error, and the
     * viewer is launched even after a failed write.
     */
    public void saveAndSharePDF() {

        checkExists = new File(dir,"PoshanData.pdf");
        PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));

        if (checkExists.exists()) {
            checkExists.delete();
            filePdf = new File(dir, "PoshanData.pdf");
        } else {
            filePdf = new File(dir, "PoshanData.pdf");
        }


        PdfDocument pdfDocument = new PdfDocument();

        // A 300 by 600 page; every x position below is fixed for this width.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300, 600, 1).create();
        PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);

        Canvas canvas = myPage.getCanvas();
        Paint paint = new Paint();

        // Logo at the top-left corner, 10 points in from each edge.
        canvas.drawBitmap(scaledbmp, 10, 10, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment, xPos is 150 on the 300-wide page, which centers the title; y 30
        // is its baseline.
        int xPos = (canvas.getWidth() / 2);
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2)) ;

        paint.setColor(Color.BLACK);
        paint.setTextSize(15);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawText(getString(R.string.poshan_data),xPos,30, paint);



        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Short rule under the title from x 100 to 200 at y 40.
        canvas.drawLine(100, 40, canvas.getWidth() - 100, 40, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Box around the pregnant-woman section. Its top edge runs from x 10 to 30, the label is
        // centered at 90, and the edge resumes from 150 to 290. The gap leaves room for the label.
        // The sides are at x 10 and 290 down to y 300, and the bottom edge is at y 300.
        canvas.drawLine(10, 60, 30, 60, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(10);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawText(getString(R.string.pregnant_woman_detail),90,63, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine(150, 60, canvas.getWidth() - 10, 60, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine(10, 60, 10, 300, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine((canvas.getWidth()-10), 60, (canvas.getWidth()-10), 300, paint);

        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawLine(10, 300, (canvas.getWidth()-10), 300, paint);

        // The first page is finished before the second is started; only one page may be open at a
        // time.
        pdfDocument.finishPage(myPage);

        pageInfo = new PdfDocument.PageInfo.Builder(300, 600, 2).create();
        myPage = pdfDocument.startPage(pageInfo);

        canvas = myPage.getCanvas();
        paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawCircle(100, 100, 100, paint);

        pdfDocument.finishPage(myPage);

        try {
            try (FileOutputStream fos = new FileOutputStream(filePdf)) {
                pdfDocument.writeTo(fos);
            }

            // below line is to print toast message on completion of PDF generation.
            Toast.makeText(this, "Done", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // below line is used to handle error
            Log.e("main", "error " + e.toString());
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }

        // close releases the document after the write; it cannot be used afterwards.
        pdfDocument.close();


        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("plain/text");
            sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved );
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "");
            // URI for the same dir and file name written above.
            Uri uri = FileProvider.getUriForFile(this, "org.pelrevik.eanmapp.provider",new File(dir, "PoshanData.pdf"));
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Opens the PDF in a viewer without keeping it in the back stack, with read access
            // granted to the content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns today's date as yyyy-MM-dd in the device's time zone and stores it in currentDate.
     */
    public String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, so 1 is added: month index 3 gives 04. Month and day are
        // padded to two digits.
        currentDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", day);
        return currentDate;
    }


}
