/*
 * Takes a person known by the RCH id and details passed in the intent through finding or creating
 * an ABHA record from an Aadhaar number, checking it against those details and linking the two.
 * Two modes share one screen: in mode 0, sendOtp requests an OTP and getData trades it for a
 * ResponseHealthIdWithAadhaar; in mode 1, sendOtp posts name and birth date and keeps a
 * DemoAuthResponseWithAadhaar. Either result reaches getUHIDDetails, directly or through
 * getPhrAddress, and its SOAP task calls updateDate only when the server answers "No Records
 * Found". updateDate scores name, gender and birth date, fills accesstoken and the cleaned name
 * and address, and shows the link and download actions on a full match. linkHealthIdWithRchId and
 * downloadHealthId then read those fields, so they depend on that order of calls, and Retrofit
 * responses are written to a local service log through insertNdhmServiceLog.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

import okhttp3.Request;

import org.json.JSONException;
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
import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBinding;
import org.pelrevik.eanmapp.ipAddressUtils;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.create.RequestHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.demoauth.DemoAuthRequestPojo;
import org.pelrevik.eanmapp.ndhm.pojo.demoauth.DemoAuthResponseWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.LinkRCHIDRequestPojo;
import org.pelrevik.eanmapp.rest.ApiClient;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.CryptLib;
import org.pelrevik.utils.MatchUtility;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Nearly all state lives in instance fields that the Retrofit callbacks, the date listener and the
 * background task read and overwrite, so a method's result often depends on which earlier step ran
 * last. On Android, Retrofit's enqueue delivers callbacks on the main thread, and AsyncTask runs
 * onPreExecute and onPostExecute there too, which is why the callbacks touch mBinding views
 * directly.
 */
public class CreateHealthIdActivity extends AppCompatActivity {

    private static final String TAG = "CreateHealthIdActivity";
    /**
     * Used both as the namespace of the SoapObject built in GetUHIDDetailsTask and as the prefix
     * of its SOAP action; it ends with a slash, so appending "Get_UHID_Details" gives the full
     * action string with no separator added.
     */
    private static final String SOAP_ACTION = "https://tempuri.org/";
    /**
     * Generated binding for this screen's layout; every view in the class is reached through it,
     * and onCreate hands it this activity through setPresenter.
     */
    ActivityCreateHealthIdBinding mBinding;
    /**
     * Shared flow state. txnId comes from the generateOtp response and is sent again by getData;
     * accesstoken is copied from the current response's token in updateDate and later sent by
     * downloadHealthId and linkHealthIdWithRchId; healthId and healthIdNumber are set in
     * getUHIDDetails; nameAbha and addressGetAbha start empty and are filled, after filtering,
     * only in updateDate. anmId goes through Integer.parseInt in every log call, so an empty or
     * non-numeric preference value makes those calls throw, and the surrounding try blocks then
     * skip the log row.
     */
    String accesstoken, healthId, healthIdNumber, nameAbha = "", addressGetAbha = "", linkStatus, linkMessage, _id,
            state_code, name, rchId, mobile, phrAddress = "", ipAddress = "", gender, dobAadhaarYMD, dobAadhaarDMY,
            anmId = "", address, anm_id, District_MDDSCode, mobile_id, motherDob,
            decryptedString, encryptedString, age, webserviceId, webservicePwd,
            healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code, stateCode, districtCode,
            currentDate, CRYPTO_KEY, adharStar = "", adharValue = "", txnId, responseData;
    /**
     * Name score from MatchUtility, treated as a percentage: updateDate compares it with 80 and
     * prints it with a percent sign, and the link step writes it, cast to int, into both XML
     * payloads. It stays 0 until updateDate runs.
     */
    double similarity = 0;
    /**
     * m_calender and df are replaced on every capture and serve only to build formattedDate.
     */
    Calendar m_calender;
    SimpleDateFormat df;
    int keyDel = 0;
    String plainText = "";
    /**
     * Created in onCreate; if the constructor throws, this stays null and the encryption steps in
     * sendOtp fail inside their try block, so the Aadhaar value never reaches the request.
     */
    CryptLib cryptLib;
    /**
     * Set by the date picker listener from the chosen date; the requests and the clearing on
     * cancel work with the string forms dobAadhaarYMD and dobAadhaarDMY instead.
     */
    Date dtDobAadhaar;

    /**
     * Result of the OTP path: assigned in getData from the createHealthId body and read by
     * updateDate, linkHealthIdWithRchId and downloadHealthId when authFlag is 0. It stays null
     * until a getData response with a body has been parsed.
     */
    ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar;

    /**
     * Request code that onActivityResult matches; results with any other code are ignored there.
     */
    private static final int SELECT_PHOTO = 100;
    /**
     * screenshot and file hold the latest capture; file is what shareScreenshot attaches.
     */
    Bitmap screenshot = null;
    File file;
    SimpleDateFormat formatter;
    /**
     * Set to this activity in onCreate and used for dialogs and API clients, so callbacks that
     * arrive later can use it.
     */
    Context mContext;
    /**
     * DBAdapter from getInstance in onCreate; captureScreen fetches it again with the application
     * context.
     */
    DBAdapter mydb;
    /**
     * Static, so the latest value is visible to every instance of this activity; onResume
     * refreshes it each time the screen comes back to the foreground.
     */
    static boolean radio_on;
    /**
     * Result of the demographic path, assigned in sendOtp's demoAuth callback and read by
     * updateDate, linkHealthIdWithRchId, downloadHealthId and getPhrAddress when authFlag is 1.
     */
    DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar;
    /**
     * Working values for captureScreen: formattedDate holds the HHmmss time, _name and _stateCode
     * come from the village table, _anmId from preferences, Token_ID joins id and time, and
     * filePath keeps the stored screenshot's path.
     */
    String formattedDate, _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "", filePath = null;
    LinearLayout ll_attachment, ll_another_attachment, ll_add_attachment;
    /**
     * 0 selects the OTP path and 1 the demographic path. It is set from the checked radio button
     * in onCreate and onRadioButtonClicked, picks the branch in sendOtp, linkHealthIdWithRchId and
     * downloadHealthId, and decides whether the log rows written by those branches end with "0" or
     * "1".
     */
    public int authFlag = 0;
    /**
     * Id of the radio button checked when onCreate ran; updateDate reads the checked id afresh
     * into a local of the same name.
     */
    int authOption;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    /**
     * Picker inside the date dialog, kept so that its lower and upper date limits can be set.
     */
    DatePicker datePicker;
    /**
     * Picker state, with month zero-based as in Calendar: seeded with today by
     * setCurrentDateOnView, replaced by each pick, and passed back into showDateDialog so the
     * dialog opens on the last choice.
     */
    private int year;
    private int month;
    private int day;
    /**
     * The only id that showDateDialog's switch handles.
     */
    static final int DATE_DIALOG_ID = 0;

    /**
     * Reads the intent extras, loads local codes and credentials, wires the header and consent
     * listeners, and shows the sections for whichever mode radio the layout starts with checked.
     * Nothing goes to the network here; the flow starts when sendOtp is invoked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityCreateHealthIdBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.setPresenter(this);

        // The single M accepts padded and unpadded months when parsing, so the picker's "y-3-5"
        // form and a "y-03-05" string read back as the same date; updateDate reuses it to compare
        // birth dates in the demographic branch.
        formatter = new SimpleDateFormat("yyyy-M-dd");

        // Every extra is optional and a missing key leaves its field null. Later steps rely on
        // several of them: updateDate takes substring(0, 4) of motherDob and compares gender, and
        // rchId goes into every request and payload, so this screen needs those extras in
        // practice.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            if (mBundle.containsKey("name")) {
                name = mBundle.getString("name");
            }
            if (mBundle.containsKey("rch_id")) {
                // rchId is the benefit id in getData and linkHealthIdWithRchId and the
                // registration number in the link payloads and local table updates.
                rchId = mBundle.getString("rch_id");
            }
            if (mBundle.containsKey("mobile")) {
                // mobile is sent in the createHealthId request built by getData.
                mobile = mBundle.getString("mobile");
            }
            if (mBundle.containsKey("age")) {
                age = mBundle.getString("age");
            }
            if (mBundle.containsKey("gender")) {
                gender = mBundle.getString("gender");
            }
            if (mBundle.containsKey("address")) {
                address = mBundle.getString("address");
            }
            if (mBundle.containsKey("mobile_id")) {
                // mobile_id goes into the log rows of the OTP, create, link, download and address
                // calls.
                mobile_id = mBundle.getString("mobile_id");
            }
            if (mBundle.containsKey("_id")) {
                // _id is passed twice to insertHealthIdData and once to sendGPRSNICreg_new after a
                // link.
                _id = mBundle.getString("_id");
            }
            if (mBundle.containsKey("linkStatus")) {
                linkStatus = mBundle.getString("linkStatus");
            }
            if (mBundle.containsKey("linkMessage")) {
                linkMessage = mBundle.getString("linkMessage");
            }

            // motherDob is the RCH date of birth: updateDate reads its first four characters as a
            // year and, with the demographic radio, parses it with formatter.
            if (mBundle.containsKey("motherDob")) {
                motherDob = mBundle.getString("motherDob");
            }
            // These hierarchy codes travel unchanged into NDHM_Aadhar_Exists rows,
            // insertHealthIdData and the link payloads.
            if (mBundle.containsKey("healthblock_code")) {
                healthblock_code = mBundle.getString("healthblock_code");
            }
            if (mBundle.containsKey("taluka_code")) {
                taluka_code = mBundle.getString("taluka_code");
            }
            if (mBundle.containsKey("healthfacility_code")) {
                healthfacility_code = mBundle.getString("healthfacility_code");
            }
            if (mBundle.containsKey("healthsubfacility_code")) {
                healthsubfacility_code = mBundle.getString("healthsubfacility_code");
            }
            if (mBundle.containsKey("village_code")) {
                village_code = mBundle.getString("village_code");
            }
        }

        // Key given to CryptLib for the encrypt and decrypt calls in sendOtp; it is loaded from
        // string resources.
        CRYPTO_KEY = getResources().getString(R.string.CRYPTO_KEY);
        // Every mode-dependent section starts hidden; the authOption check further down reveals
        // the ones for the starting mode.
        mBinding.llConsent.setVisibility(View.GONE);
        mBinding.llIndividualConsent.setVisibility(View.GONE);
        mBinding.view1.setVisibility(View.GONE);
        mBinding.aadhaarLL.setVisibility(View.GONE);
        mBinding.nameAadhaarLL.setVisibility(View.GONE);
        mBinding.dobAadhaarLL.setVisibility(View.GONE);
        mBinding.llSendOtp.setVisibility(View.GONE);
        mBinding.llOtpData.setVisibility(View.GONE);
        mBinding.llDetails.setVisibility(View.GONE);

        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // ipAddress stays empty if detection throws; it fills two columns of every service log row
        // and one argument of the NDHM_Aadhar_Exists inserts.
        try {
            ipAddress = CommonUtils.networkDetect(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // anmId is the value later parsed to an int for the log rows; a missing preference gives
        // the empty default.
        try {
            SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anmId = preferences.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // currentDate is yyyy-MM-dd with zero padding, the format linkHealthIdWithRchId parses
        // with LocalDate when it computes the age.
        currentDate = getCurrentDate();
        mContext = this;
        // The header rows show the name and RCH id taken from the extras.
        mBinding.tvName.setText(name);
        mBinding.tvRchId.setText(rchId);

        mydb = DBAdapter.getInstance(mContext);
        // Appending an empty string turns the stored code into text; this is the state code sent
        // in the link request, separate from stateCode read from the village table below.
        state_code = mydb.getStateCode() + "";

        // Only the first row is read. With an empty table the credentials and codes stay null, and
        // string concatenation later writes them into the XML payloads as "null".
        Cursor mCursor = mydb.getVillageDetails1();
        if (mCursor.moveToFirst()) {
            webserviceId = mCursor.getString(mCursor.getColumnIndex("user_name"));
            webservicePwd = mCursor.getString(mCursor.getColumnIndex("pwd"));
            stateCode = mCursor.getString(mCursor.getColumnIndex("State_Code"));
            districtCode = mCursor.getString(mCursor.getColumnIndex("District_Code"));
            District_MDDSCode = mCursor.getString(mCursor.getColumnIndex("District_MDDSCode"));
        }
        mCursor.close();

        mBinding.header.tvheading.setText(getResources().getString(R.string.create_and_link_abha));
        // anm_id and the app version make the header label, so an id "123" and version "4.2" show
        // "123 | 4.2".
        try {
            SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = preferences.getString("subid", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());
        String val = anm_id + " | " + version;
        mBinding.header.anmIdTV.setText(val);

        // Only ever clears the field's error, when the text is exactly 12 characters long or the
        // sequence is null. sendOtp stops while an error is set, so this is what lets a corrected
        // number through.
        mBinding.etAadhar.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s == null) {
                    mBinding.etAadhar.setError(null);
                    return;
                }

                if (s.toString().length() == 12) {
                    mBinding.etAadhar.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Consent gates both action buttons: checking enables Send OTP and Link with the round
        // background, unchecking disables them and greys them out. linkHealthIdWithRchId checks
        // the box once more before it sends anything.
        mBinding.checkboxConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.tvSendOtp.setBackground(getResources().getDrawable(R.drawable.button_round_1));
                    mBinding.tvSendOtp.setEnabled(true);

                    mBinding.tvLinkRchId.setBackground(getResources().getDrawable(R.drawable.button_round_1));
                    mBinding.tvLinkRchId.setEnabled(true);
                } else {
                    mBinding.tvLinkRchId.setBackground(getResources().getDrawable(R.drawable.button_round_grey));
                    mBinding.tvLinkRchId.setEnabled(false);

                    mBinding.tvSendOtp.setBackground(getResources().getDrawable(R.drawable.button_round_grey));
                    mBinding.tvSendOtp.setEnabled(false);
                }
            }
        });

        // Header back finishes this screen; home and the capture icon are wired below.
        mBinding.header.tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pback(v);
            }
        });

        mBinding.header.homeScreenCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureScreen(v);
            }
        });

        // Home goes through Phone with the stack above Home cleared.
        mBinding.header.tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Phome(v);
            }
        });

        // Applies the layout's starting mode once, with the same visibility and enable rules that
        // onRadioButtonClicked applies later. If neither mode radio is checked, authFlag keeps 0
        // and every section stays hidden.
        authOption = mBinding.authOptionsRG.getCheckedRadioButtonId();
        if (authOption == R.id.aadhaarAuthRB) {
            authFlag = 0;
            mBinding.llConsent.setVisibility(View.VISIBLE);
            mBinding.llIndividualConsent.setVisibility(View.VISIBLE);
            mBinding.view1.setVisibility(View.VISIBLE);
            mBinding.aadhaarLL.setVisibility(View.VISIBLE);
            mBinding.nameAadhaarLL.setVisibility(View.GONE);
            mBinding.dobAadhaarLL.setVisibility(View.GONE);
            mBinding.llSendOtp.setVisibility(View.VISIBLE);
            mBinding.llOtpData.setVisibility(View.GONE);
            mBinding.llDetails.setVisibility(View.GONE);
            // In OTP mode the single action button reads Send OTP; the demographic branch relabels
            // it Verify Data, and sendOtp branches on authFlag.
            mBinding.tvSendOtp.setText(getResources().getString(R.string.send_otp));

            mBinding.etAadhar.setEnabled(true);
            mBinding.nameAadhaarET.setEnabled(false);
            mBinding.dobAadhaarET.setEnabled(false);
            // The calendar icon stays disabled in OTP mode, so no birth date can be picked there.
            mBinding.dobAadhaarIV.setEnabled(false);
        } else if (authOption == R.id.demographicAuthRB) {
            authFlag = 1;
            mBinding.llConsent.setVisibility(View.VISIBLE);
            mBinding.llIndividualConsent.setVisibility(View.VISIBLE);
            mBinding.view1.setVisibility(View.VISIBLE);
            mBinding.aadhaarLL.setVisibility(View.VISIBLE);
            mBinding.nameAadhaarLL.setVisibility(View.VISIBLE);
            mBinding.dobAadhaarLL.setVisibility(View.VISIBLE);
            mBinding.llSendOtp.setVisibility(View.VISIBLE);
            mBinding.llOtpData.setVisibility(View.GONE);
            mBinding.llDetails.setVisibility(View.GONE);
            mBinding.tvSendOtp.setText(getResources().getString(R.string.verify_data));

            mBinding.etAadhar.setEnabled(true);
            mBinding.nameAadhaarET.setEnabled(true);
            mBinding.dobAadhaarET.setEnabled(true);
            mBinding.dobAadhaarIV.setEnabled(true);
        }

        // Seeds year, month and day with today, so the first dialog has a starting date before any
        // pick.
        setCurrentDateOnView();
        mBinding.dobAadhaarIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(DATE_DIALOG_ID);
            }
        });

    }

    /**
     * Stores the pick in three forms. For day 5, month index 2 and year y: dtDobAadhaar parses
     * "y-3-5", the field shows "5-" + hmstr[2] + "-y", dobAadhaarYMD becomes "y-03-05" and
     * dobAadhaarDMY "05-03-y"; the last is the date of birth sendOtp sends in demographic mode.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            try {
                // A parse failure only prints the trace and leaves dtDobAadhaar at its earlier
                // value; the string forms below are still updated.
                dtDobAadhaar = formatter.parse(year + "-" + (month + 1) + "-" + day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // hmstr is indexed with the zero-based month, so it must hold an entry for each of the
            // twelve month indexes 0 to 11.
            mBinding.dobAadhaarET.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));

            dobAadhaarYMD = String.format("%04d-%02d-%02d", year, (month + 1), day);
            dobAadhaarDMY = String.format("%02d-%02d-%04d", day, (month + 1), year);

        }
    };

    /**
     * Switching modes resets the screen to the chosen mode's starting point: authFlag flips, the
     * name and date inputs are shown or hidden, the action button is relabelled, and the typed
     * name, date and whole comparison table are blanked so results from the other mode cannot
     * linger. Events for a radio being unchecked do nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.aadhaarAuthRB:
                if (checked) {
                    authFlag = 0;
                    mBinding.llConsent.setVisibility(View.VISIBLE);
                    mBinding.llIndividualConsent.setVisibility(View.VISIBLE);
                    mBinding.view1.setVisibility(View.VISIBLE);
                    mBinding.aadhaarLL.setVisibility(View.VISIBLE);
                    mBinding.nameAadhaarLL.setVisibility(View.GONE);
                    mBinding.dobAadhaarLL.setVisibility(View.GONE);
                    mBinding.llSendOtp.setVisibility(View.VISIBLE);
                    mBinding.llOtpData.setVisibility(View.GONE);
                    mBinding.llDetails.setVisibility(View.GONE);
                    mBinding.tvSendOtp.setText(getResources().getString(R.string.send_otp));

                    mBinding.nameAadhaarET.setText("");
                    mBinding.dobAadhaarET.setText("");

                    mBinding.etAadhar.setEnabled(true);
                    mBinding.nameAadhaarET.setEnabled(false);
                    mBinding.dobAadhaarET.setEnabled(false);
                    mBinding.dobAadhaarIV.setEnabled(false);

                    // Clearing every comparison cell keeps an earlier match verdict from staying
                    // on screen after the mode changes.
                    mBinding.rchId.setText("");
                    mBinding.healthId.setText("");
                    mBinding.rchName.setText("");
                    mBinding.ndhmName.setText("");
                    mBinding.nameScore.setText("");
                    mBinding.rchGender.setText("");
                    mBinding.ndhmGender.setText("");
                    mBinding.genderScore.setText("");
                    mBinding.rchBirthYear.setText("");
                    mBinding.ndhmBirthYear.setText("");
                    mBinding.birthYearScore.setText("");
                    mBinding.rchAddress.setText("");
                    mBinding.ndhmAddress.setText("");
                    mBinding.addressScore.setText("");
                    mBinding.txtMatched.setText("");
                }
                break;

            case R.id.demographicAuthRB:
                if (checked) {
                    authFlag = 1;
                    mBinding.llConsent.setVisibility(View.VISIBLE);
                    mBinding.llIndividualConsent.setVisibility(View.VISIBLE);
                    mBinding.view1.setVisibility(View.VISIBLE);
                    mBinding.aadhaarLL.setVisibility(View.VISIBLE);
                    mBinding.nameAadhaarLL.setVisibility(View.VISIBLE);
                    mBinding.dobAadhaarLL.setVisibility(View.VISIBLE);
                    mBinding.llSendOtp.setVisibility(View.VISIBLE);
                    mBinding.llOtpData.setVisibility(View.GONE);
                    mBinding.llDetails.setVisibility(View.GONE);
                    mBinding.tvSendOtp.setText(getResources().getString(R.string.verify_data));

                    mBinding.nameAadhaarET.setText("");
                    mBinding.dobAadhaarET.setText("");

                    mBinding.etAadhar.setEnabled(true);
                    mBinding.nameAadhaarET.setEnabled(true);
                    mBinding.dobAadhaarET.setEnabled(true);
                    mBinding.dobAadhaarIV.setEnabled(true);

                    mBinding.rchId.setText("");
                    mBinding.healthId.setText("");
                    mBinding.rchName.setText("");
                    mBinding.ndhmName.setText("");
                    mBinding.nameScore.setText("");
                    mBinding.rchGender.setText("");
                    mBinding.ndhmGender.setText("");
                    mBinding.genderScore.setText("");
                    mBinding.rchBirthYear.setText("");
                    mBinding.ndhmBirthYear.setText("");
                    mBinding.birthYearScore.setText("");
                    mBinding.rchAddress.setText("");
                    mBinding.ndhmAddress.setText("");
                    mBinding.addressScore.setText("");
                    mBinding.txtMatched.setText("");
                }
                break;
        }
    }


    /**
     * Calendar months are zero-based, the same convention DatePickerDialog expects for its month
     * argument.
     */
    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Builds the birth date picker for DATE_DIALOG_ID. Tapping outside or pressing back does not
     * close it, so the user either sets a date or cancels through the dialog's own button.
     */
    private void showDateDialog(int id) {

        Dialog dateDialog = null;
        switch (id) {
            case DATE_DIALOG_ID:

                // datePickerListener receives the pick; year, month and day give the date the
                // dialog opens on.
                dateDialog = new DatePickerDialog(this, R.style.DialogThemeCalendarButton, datePickerListener, year,
                        month, day);

                dateDialog.setCanceledOnTouchOutside(false);
                dateDialog.setCancelable(false);

                datePicker = ((DatePickerDialog) dateDialog).getDatePicker();
                // Cancelling wipes the shown date and dobAadhaarYMD and restores the hint;
                // dobAadhaarDMY and the picker fields keep their earlier values.
                dateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        mBinding.dobAadhaarET.setText("");
                        mBinding.dobAadhaarET.setHint(getResources().getString(R.string.lb_ecs2_dformat));
                        dobAadhaarYMD = "";
                    }
                });

                // Of the three setMaxDate calls, the last one stands, so the selectable range runs
                // from 60 years before today up to 10 years before today; the minimum comes from
                // the first calendar after subtracting 60 years.
                Calendar tenYearFromNow = Calendar.getInstance();
                datePicker.setMaxDate(tenYearFromNow.getTimeInMillis());

                tenYearFromNow.add(Calendar.YEAR, -60);
                datePicker.setMinDate(tenYearFromNow.getTimeInMillis());

                Calendar cal = Calendar.getInstance();
                datePicker.setMaxDate(cal.getTimeInMillis());

                cal.add(Calendar.YEAR, -10);
                datePicker.setMaxDate(cal.getTimeInMillis());

                break;
        }

        dateDialog.show();

    }


    /**
     * Re-checks connectivity on every return to the screen and swaps the header indicator between
     * its online and offline drawables.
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


    public void Pback(View v) {
        finish();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing Home to the front, removing the activities
     * above it, this one included, and delivers the intent with its finish_all extra to it.
     */
    public void Phome(View v) {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Feedback capture: when online, snapshots the window, stores it as a JPEG, opens a mail
     * composer with the image attached and records a ticket id in the local database; offline it
     * only shows an alert.
     */
    public void captureScreen(View v) {


        // HHmmss gives the time part of the ticket id; 14:23:05 becomes "142305".
        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());

        mydb = DBAdapter.getInstance(getApplicationContext());
        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        _anmId = preferences.getString("subid", "");

        // AppUtils.isOnline guards the whole capture, so no screenshot or ticket is made offline.
        boolean isOnline = AppUtils.isOnline(getApplicationContext());
        if (isOnline) {

            // The drawing cache of the root decor view is copied into a new bitmap before the
            // cache is switched off, so the screenshot keeps its pixels after the cache is
            // released.
            View rootview1 = getWindow().getDecorView().getRootView();
            rootview1.setDrawingCacheEnabled(true);
            screenshot = Bitmap.createBitmap(rootview1.getDrawingCache());
            rootview1.setDrawingCacheEnabled(false);
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            screenshot.compress(Bitmap.CompressFormat.JPEG, 50, blob);
            blob.toByteArray();

            if (null != screenshot) {

                // The file name carries date and time to the second, so captures made in different
                // seconds get distinct names.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                String dateNow = df.format(new Date());
                File directory = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                file = ScreenshotUtils.store(screenshot, dateNow + ".jpg", directory);
                filePath = file.toString();
                Toast.makeText(getApplicationContext(), R.string.screen_captured,
                        Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed,
                        Toast.LENGTH_SHORT).show();
            }

            // Walks every row, so the last row's Name and State_Code are the ones used.
            Cursor cur = mydb.getVillageDetails1();
            while (cur.moveToNext()) {
                _name = cur.getString(cur.getColumnIndex("Name"));
                _stateCode = cur.getString(cur.getColumnIndex("State_Code"));
            }
            cur.close();
            // The ticket id is the user id followed by HHmmss: "123" and "142305" give
            // "123142305". The same value goes into the subject and into InsertTicket.
            Token_ID = _anmId + formattedDate;
            String TOLISTNEW = "feedback@support.example";
            // Splits on commas with any whitespace around them; the resulting list is logged,
            // while the unsplit string is what shareScreenshot receives.
            List<String> toList = Arrays.asList(TOLISTNEW.split("\\s*,\\s*"));
            PrintLogClass.printLogI("SendMailActivity", "To List: " + toList);
            String emailto = TOLISTNEW;
            // The subject carries the user's name and the ticket id; the body is a fixed greeting
            // followed by name, id and state code.
            String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
            String textmsg = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;
            // The composer is started before the ticket row is written; shareScreenshot catches
            // its own failures, so the row is inserted either way.
            shareScreenshot(emailto, subject, textmsg, file);
            mydb.InsertTicket(Token_ID);

        } else {
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }
    }

    public void closeScreen() {
        finish();
    }

    /**
     * Fetches the card image with accesstoken, which updateDate copies from the current mode's
     * response, so a token exists only after a successful match step. The body is treated as
     * Base64 image data, wrapped into a one-page PDF named from the number shown in the healthId
     * view, saved under Documents and opened in a PDF viewer.
     */
    public void downloadHealthId() {
        // The card client used here differs from the auth client that the OTP, create, link and
        // address calls use.
        NDHMApiInterface service = ApiClient.getNDHMCardClient(mContext).create(NDHMApiInterface.class);
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        final AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, "Downloading ABHA...");
        Call<String> stringCall = service.downloadHealthId(accesstoken);

        stringCall.enqueue(new Callback<String>() {

            // Initialised when the callback object is built, just before enqueue, so it marks the
            // request start; onResponse compares it with the arrival time to get the duration
            // logged as diff.
            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Request request = call.request();
                String url = call.request().url().toString();

                String nowWsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
                long diff = CommonUtils.findDifference(wsCallDateTime, nowWsCallDateTime);

                // Logging has its own try, so a failure such as Integer.parseInt on a non-numeric
                // state code or anmId drops only the log row and the file handling below still
                // runs.
                if (response != null) {
                    try {
                        // Mode 0 logs with the OTP response and txnId and ends with "0"; mode 1
                        // uses the demographic response, leaves the txn column empty and ends with
                        // "1". Empty state code, health id or number become "0".
                        if (authFlag == 0) {
                            if (response.body() != null) {
                                String stateCodeStr = responseHealthIdWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCodeStr)) {
                                    stateCodeStr = "0";
                                }
                                String healthIdStr = responseHealthIdWithAadhaar.getHealthId();
                                if (TextUtils.isEmpty(healthIdStr)) {
                                    healthIdStr = "0";
                                }
                                String healthIdNumberStr = responseHealthIdWithAadhaar.getHealthIdNumber();
                                if (TextUtils.isEmpty(healthIdNumberStr)) {
                                    healthIdNumberStr = "0";
                                }

                                // The first argument is the service code: 10 here, 7 for
                                // generateOtp, 15 for demoAuth, 8 for createHealthId, 6 for the
                                // link and 14 for the address lookup. The letter after the IP
                                // columns is "P" here, "C" for the OTP, demographic and create
                                // calls, and "E" for the link and address lookup.
                                mydb.insertNdhmServiceLog(10, Integer.parseInt(stateCodeStr), rchId, "", healthIdStr, healthIdNumberStr, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                            } else {
                                mydb.insertNdhmServiceLog(10, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                            }
                        } else if (authFlag == 1) {
                            if (response.body() != null) {
                                String stateCodeStr = demoAuthResponseWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCodeStr)) {
                                    stateCodeStr = "0";
                                }
                                String healthIdStr = demoAuthResponseWithAadhaar.getHealthId();
                                if (TextUtils.isEmpty(healthIdStr)) {
                                    healthIdStr = "0";
                                }
                                String healthIdNumberStr = demoAuthResponseWithAadhaar.getHealthIdNumber();
                                if (TextUtils.isEmpty(healthIdNumberStr)) {
                                    healthIdNumberStr = "0";
                                }

                                mydb.insertNdhmServiceLog(10, Integer.parseInt(stateCodeStr), rchId, "", healthIdStr, healthIdNumberStr, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", "", 3, 0, 0, response.body().toString(), "", mobile_id, "1");
                            } else {
                                mydb.insertNdhmServiceLog(10, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", "", 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "1");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    String s = response.body();
                    // Hyphens are stripped from the number shown in the result table, so "12-3456"
                    // would give "123456". That text is the MediaStore display name and, with
                    // ".pdf" added, the file checked for afterwards.
                    String fileName = mBinding.healthId.getText().toString().replaceAll("-","");
                    // From API level Q (Android 10) the PDF goes through MediaStore; earlier
                    // versions write the file directly into the shared Documents folder.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;

                        // mkdirs creates Documents if needed; a failure to create it is not
                        // reported, and the later existence check decides the outcome.
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        ContentValues valuesvideos;
                        valuesvideos = new ContentValues();
                        valuesvideos.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
                        valuesvideos.put(MediaStore.Video.Media.MIME_TYPE, "application/pdf");
                        valuesvideos.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                        // Any earlier PDF with the same name is removed first, so the existence
                        // check on path2 below reflects this write rather than an old file.
                        File oldFile = new File(dir, fileName + ".pdf");
                        if (oldFile.exists()) {
                            oldFile.delete();
                        }
                        ContentResolver resolver = getContentResolver();
                        // The entry goes into the external Files collection under Documents; a
                        // null Uri skips the write, and the existence check below then decides
                        // which message appears.
                        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), valuesvideos);
                        if (uri != null) {
                            OutputStream outputStream = null;
                            try {
                                outputStream = resolver.openOutputStream(uri);
                                // iText's document.close also closes the PdfWriter and the stream
                                // it was given, so the success path needs no explicit close of
                                // outputStream.
                                com.itextpdf.text.Document document = new Document();
                                PdfWriter.getInstance(document, outputStream);
                                document.open();
                                // The Base64 text becomes bytes and then a Bitmap; undecodable
                                // bytes make decodeByteArray return null, addImage then throws,
                                // and the catch below handles it.
                                byte[] decodedString = Base64.decode(s, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                addImage(document, decodedByte);
                                document.close();
                            } catch (Exception e) {
                                // On any failure the stream is closed and the half-written
                                // MediaStore entry is deleted, so no broken PDF stays visible.
                                e.printStackTrace();
                                AppUtils.closeStream(outputStream);
                                resolver.delete(uri, null, null);
                            }
                        }

                        File path2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                                Environment.DIRECTORY_DOCUMENTS + "/" + fileName + ".pdf");
                        // Success is judged by the file existing at its plain Documents path,
                        // which relies on the MediaStore entry landing there under exactly
                        // fileName plus ".pdf".
                        if (path2.exists()) {
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            String[] recipients = {PdfValueConstants.userEmail};
                            emailIntent.setType("plain/text");
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                            // The authority string must match the FileProvider this app declares,
                            // otherwise getUriForFile throws instead of returning a Uri.
                            Uri photoURI = FileProvider.getUriForFile(mContext,
                                    "org.pelrevik.eanmapp.provider",
                                    path2);
                            emailIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // ACTION_VIEW with the FileProvider Uri and a read grant lets a PDF
                            // viewer open the file; NO_HISTORY keeps that viewer out of the back
                            // stack once the user leaves it.
                            Intent target = new Intent(Intent.ACTION_VIEW);
                            target.setDataAndType(photoURI, "application/pdf");
                            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(target);

                        } else {
                            AppUtils.showAlertDialog(mContext, "File Could not be downloaded.");
                        }

                    } else {
                        // Pre-Q path: same naming and replacement rules, written through a
                        // FileOutputStream instead of a MediaStore Uri.
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, fileName + ".pdf");
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fileOutputStream = null;
                        try {
                            Document document = new Document();
                            fileOutputStream = new FileOutputStream(file);
                            PdfWriter.getInstance(document, fileOutputStream);
                            document.open();
                            byte[] decodedString = Base64.decode(s, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            addImage(document, decodedByte);
                            document.close();
                        } catch (Exception e) {
                            // A failed write closes the stream and deletes the partial file, so
                            // the existence check below reports the failure.
                            e.printStackTrace();
                            AppUtils.closeStream(fileOutputStream);
                            file.delete();
                        }

                        File path2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                                Environment.DIRECTORY_DOCUMENTS + "/" + fileName + ".pdf");
                        if (path2.exists()) {
                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                            String[] recipients = {PdfValueConstants.userEmail};
                            emailIntent.setType("plain/text");
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                            Uri photoURI = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.provider", path2);
                            emailIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent target = new Intent(Intent.ACTION_VIEW);
                            target.setDataAndType(photoURI, "application/pdf");
                            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(target);

                        } else {
                            AppUtils.showAlertDialog(mContext, "File Could not be downloaded.");
                        }
                    }
                } else {
                    // Error bodies are parsed as NDHMErrorPojo and the first detail message is
                    // logged and shown. An empty details list or an unreadable body throws, which
                    // shows the generic error and writes no log row.
                    try {
                        Gson gson = new Gson();
                        String errorResponse = response.errorBody().string();
                        NDHMErrorPojo errorPojo = gson.fromJson(errorResponse, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorPojo != null) {
                            if (authFlag == 0) {
                                mydb.insertNdhmServiceLog(10, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), errorResponse,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", mobile_id, "0");
                            } else if (authFlag == 1) {
                                mydb.insertNdhmServiceLog(10, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), errorResponse,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", "", 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", mobile_id, "1");
                            }

                            AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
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
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // A network failure only dismisses the progress dialog; no message is shown and no
                // log row is written.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }


    /**
     * Re-encodes the bitmap as lossless PNG, frees its pixels with recycle once the bytes exist,
     * and adds it to the document stretched to 450 by 250 points whatever its own ratio. If
     * Image.getInstance fails, img stays null and scaleAbsolute throws a NullPointerException to
     * the caller's catch.
     */
    private static void addImage(Document document, Bitmap image) {

        Image img = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            // After recycle the bitmap can no longer be drawn, so callers must not reuse the
            // Bitmap they passed in.
            image.recycle();
            img = Image.getInstance(byteArray);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 450 by 250 is a 9:5 ratio, so images with a different shape are distorted to fit it.
        img.scaleAbsolute(450f, 250f);
        try {
            // A DocumentException while adding is only printed, leaving the page empty; the caller
            // still closes the document.
            document.add(img);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the Aadhaar entry and starts the chosen path: OTP generation for authFlag 0,
     * demographic authentication for authFlag 1. The mode buttons are disabled once the input
     * passes validation. The error and failure callbacks below turn them back on.
     */
    public void sendOtp() {
        // Checks run in order, an empty field first and then any error still set on it; either one
        // stops the method before a progress dialog or request exists.
        if (TextUtils.isEmpty(mBinding.etAadhar.getText())) {
            AppUtils.showAlertDialog(mContext, getString(R.string.enter_aadhaar_number_first));
            return;
        } else if (!TextUtils.isEmpty(mBinding.etAadhar.getError())) {
            AppUtils.showAlertDialog(mContext, getString(R.string.invalid_aadhaar_number));
            return;
        }


        if (authFlag == 0) {
            // Clearing txnId first means getData cannot reuse an id from an earlier request if
            // this one brings no new one.
            txnId = null;
            mBinding.aadhaarAuthRB.setEnabled(false);
            mBinding.demographicAuthRB.setEnabled(false);
            CustomProgressDialog customProgressDialog = new CustomProgressDialog();
            // The progress dialog is shown before the request is built and dismissed at the start
            // of both callbacks.
            final AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));
            HashMap<String, String> aadharMap = new HashMap<>();

            try {
                // The typed Aadhaar value is encrypted with a random IV and decrypted again, and
                // decryptedString is what goes into the map under "aadhaar". If either step
                // throws, the map stays empty and the request is still sent.
                plainText = mBinding.etAadhar.getText().toString();
                CommonUtils.maskString(plainText, 0, 8, '*');
                mBinding.etAadhar.setText(plainText);
                encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, CRYPTO_KEY);
                decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, CRYPTO_KEY);
                aadharMap.put("aadhaar", decryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The response arrives as a generic Object; Gson turns it back into JSON text so
            // org.json can pick out single fields.
            final NDHMApiInterface service = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
            Call<Object> call = service.generateOtp(aadharMap);
            call.enqueue(new Callback<Object>() {

                final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull retrofit2.Response<Object> response) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    String url = call.request().url().toString();
                    // The request body is logged only after maskString runs over positions 12 to
                    // 20; if masking throws, an empty string is logged in place of the body.
                    String maskedRequest = AppUtils.bodyToString(call.request());
                    try {
                        maskedRequest = CommonUtils.maskString(maskedRequest, 12, 20, '*');
                    } catch (Exception e) {
                        e.printStackTrace();
                        maskedRequest = "";
                    }

                    String nowWsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
                    long diff = CommonUtils.findDifference(wsCallDateTime, nowWsCallDateTime);
                    if (response != null) {
                        try {
                            // txnId is read here already for the log row; a body without txnId
                            // makes getString throw, and the catch skips only the log row.
                            if (response.body() != null) {
                                Gson gson = new Gson();
                                String bodyStr = gson.toJson(response.body());
                                JSONObject object = new JSONObject(bodyStr);
                                txnId = object.getString("txnId");
                                mydb.insertNdhmServiceLog(7, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), maskedRequest, response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                            } else {
                                mydb.insertNdhmServiceLog(7, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), maskedRequest, String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", "", 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Success parses the body again, shows the response's mobile number in the OTP
                    // prompt or an empty one when the key is absent, then swaps the send section
                    // for the OTP section and locks the Aadhaar field, so the number cannot change
                    // between OTP request and verification.
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            String bodyStr = gson.toJson(response.body());
                            JSONObject object = new JSONObject(bodyStr);
                            txnId = object.getString("txnId");
                            if (object.has("mobileNumber")) {
                                String mobileNumber = object.getString("mobileNumber");
                                if (mobileNumber != null) {
                                    mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobileNumber));
                                }
                            } else {
                                mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), ""));
                            }
                            if (txnId != null) {
                                mBinding.llOtpData.setVisibility(View.VISIBLE);
                                mBinding.llSendOtp.setVisibility(View.GONE);
                                mBinding.etAadhar.setEnabled(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // As in the other calls, the first detail message is logged as service 7
                        // and shown; if the error body cannot be read, only the generic message
                        // appears.
                        try {
                            Gson gson = new Gson();
                            String errorResponse = response.errorBody().string();
                            NDHMErrorPojo errorPojo = gson.fromJson(errorResponse, new TypeToken<NDHMErrorPojo>() {
                            }.getType());
                            if (errorPojo != null) {
                                mydb.insertNdhmServiceLog(7, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), maskedRequest, errorResponse,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", mobile_id, "0");
                                AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                            }
                            mBinding.aadhaarAuthRB.setEnabled(true);
                            mBinding.demographicAuthRB.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                            mBinding.aadhaarAuthRB.setEnabled(true);
                            mBinding.demographicAuthRB.setEnabled(true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            });
        } else if (authFlag == 1) {
            // Demographic mode also needs a name and a birth date; an empty field or one still
            // flagged with an error stops here with its alert.
            if (TextUtils.isEmpty(mBinding.nameAadhaarET.getText())) {
                AppUtils.showAlertDialog(mContext, getString(R.string.enter_name_as_aadhaar));
                return;
            } else if (!TextUtils.isEmpty(mBinding.nameAadhaarET.getError())) {
                AppUtils.showAlertDialog(mContext, getString(R.string.enter_name_as_aadhaar));
                return;
            }

            if (TextUtils.isEmpty(mBinding.dobAadhaarET.getText())) {
                AppUtils.showAlertDialog(mContext, getString(R.string.enter_dob_as_aadhaar));
                return;
            } else if (!TextUtils.isEmpty(mBinding.dobAadhaarET.getError())) {
                AppUtils.showAlertDialog(mContext, getString(R.string.enter_dob_as_aadhaar));
                return;
            }
            mBinding.aadhaarAuthRB.setEnabled(false);
            mBinding.demographicAuthRB.setEnabled(false);
            CustomProgressDialog customProgressDialog = new CustomProgressDialog();
            final AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));
            try {
                plainText = mBinding.etAadhar.getText().toString();
                CommonUtils.maskString(plainText, 0, 8, '*');
                mBinding.etAadhar.setText(plainText);
                encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, CRYPTO_KEY);
                decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, CRYPTO_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Request fields: the decrypted Aadhaar value, the birth date in dd-MM-yyyy form from
            // the picker, the trimmed name, gender fixed to "F", benefit id and name from
            // resources with auto-generation off, consent set to true, empty mobile and validity,
            // and the village table's state code and MDDS district code.
            DemoAuthRequestPojo demoAuthRequestPojo = new DemoAuthRequestPojo();
            demoAuthRequestPojo.setAadharNumber(decryptedString);
            demoAuthRequestPojo.setAutoGeneratedBenefitId(false);
            demoAuthRequestPojo.setBenefitId(getResources().getString(R.string.BENEFIT_ID));
            demoAuthRequestPojo.setBenefitName(getResources().getString(R.string.BENEFIT_NAME));
            demoAuthRequestPojo.setConsentHealthId(true);
            demoAuthRequestPojo.setDateOfBirth(dobAadhaarDMY);
            demoAuthRequestPojo.setGender("F");
            demoAuthRequestPojo.setMobileNumber("");
            demoAuthRequestPojo.setName(mBinding.nameAadhaarET.getText().toString().trim());
            demoAuthRequestPojo.setValidity("");
            demoAuthRequestPojo.setStateCode(stateCode);
            demoAuthRequestPojo.setDistrictCode(District_MDDSCode); //mdds district

            final NDHMApiInterface service = ApiClient.getDemoAuthClient(mContext).create(NDHMApiInterface.class);
            Call<Object> call = service.demoAuth(demoAuthRequestPojo);
            call.enqueue(new Callback<Object>() {
                final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull retrofit2.Response<Object> response) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    String url = call.request().url().toString();
                    String maskedRequest = AppUtils.bodyToString(call.request());
                    try {
                        // This request's body is masked over positions 17 to 25 rather than the 12
                        // to 20 used for the OTP request.
                        maskedRequest = CommonUtils.maskString(maskedRequest, 17, 25, '*');
                    } catch (Exception e) {
                        e.printStackTrace();
                        maskedRequest = "";
                    }

                    String nowWsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
                    long diff = CommonUtils.findDifference(wsCallDateTime, nowWsCallDateTime);
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                Gson gson = new Gson();
                                String bodyStr = gson.toJson(response.body());
                                // The body is converted to DemoAuthResponseWithAadhaar already for
                                // logging, so the field holds this response as soon as any
                                // non-null body arrives.
                                demoAuthResponseWithAadhaar = gson.fromJson(bodyStr, new TypeToken<DemoAuthResponseWithAadhaar>() {
                                }.getType());
                                String stateCodeStr = demoAuthResponseWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCodeStr)) {
                                    stateCodeStr = "0";
                                }

                                String districtCodeStr = demoAuthResponseWithAadhaar.getDistrictCode();
                                if (TextUtils.isEmpty(districtCodeStr)) {
                                }

                                String healthIdStr = demoAuthResponseWithAadhaar.getHealthId();
                                if (TextUtils.isEmpty(healthIdStr)) {
                                    healthIdStr = "0";
                                }
                                String healthIdNumberStr = demoAuthResponseWithAadhaar.getHealthIdNumber();
                                if (TextUtils.isEmpty(healthIdNumberStr)) {
                                    healthIdNumberStr = "0";
                                }

                                // newl is "1" when isNewl() is true and "0" otherwise; the RCH id
                                // column is "0" because this call is not tied to the RCH record
                                // yet.
                                String newl = "0";
                                boolean isNewRegistration = demoAuthResponseWithAadhaar.isNewl();
                                if (isNewRegistration) {
                                    newl = "1";
                                } else {
                                    newl = "0";
                                }

                                // Demographic log rows carry "0" as the RCH id, an empty txn
                                // column, an empty mobile id and the mode flag "1".
                                mydb.insertNdhmServiceLog(15, Integer.parseInt(stateCodeStr), "0", "", healthIdStr, healthIdNumberStr, wsCallDateTime, response.code(), String.valueOf(diff),
                                        maskedRequest, response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", newl, "", 3, 0, 0, response.body().toString(), "", "", "1");

                            } else {
                                mydb.insertNdhmServiceLog(15, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(diff),
                                        maskedRequest, String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", "", 3, 0, 0, String.valueOf(response.code()), "", "", "1");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // On success the body is also kept as JSON text in responseData. The send and
                    // OTP sections are hidden, and the consent box, Aadhaar, name and date inputs
                    // are locked, so the values that were verified stay on screen.
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            responseData = gson.toJson(response.body());
                            demoAuthResponseWithAadhaar = gson.fromJson(responseData, new TypeToken<DemoAuthResponseWithAadhaar>() {
                            }.getType());

                            if (demoAuthResponseWithAadhaar != null) {
                                mBinding.llSendOtp.setVisibility(View.GONE);
                                mBinding.llOtpData.setVisibility(View.GONE);

                                // Download stays hidden until updateDate finds a full match.
                                mBinding.tvDownloadHealthId.setVisibility(View.GONE);
                                mBinding.checkboxConsent.setEnabled(false);
                                mBinding.etAadhar.setEnabled(false);
                                mBinding.nameAadhaarET.setEnabled(false);
                                mBinding.dobAadhaarET.setEnabled(false);
                                mBinding.dobAadhaarIV.setEnabled(false);

                                String healthIdNumber = demoAuthResponseWithAadhaar.getHealthIdNumber();
                                String healthId = demoAuthResponseWithAadhaar.getHealthId();
                                // When isNewl() is true a row goes into NDHM_Aadhar_Exists with
                                // "0" as the RCH id, 1 as its status and "1" as the mode flag.
                                if (demoAuthResponseWithAadhaar.isNewl()) {
                                    mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, "0", healthIdNumber, Integer.parseInt("1"), currentDate, ipAddress, 3, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code, "1");
                                }

                                // An empty healthId is looked up first through getPhrAddress,
                                // which forwards the result to getUHIDDetails; a present one is
                                // checked right away.
                                if (TextUtils.isEmpty(healthId)) {
                                    getPhrAddress(healthIdNumber, null, demoAuthResponseWithAadhaar);
                                } else {
                                    getUHIDDetails(healthIdNumber, healthId);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            Gson gson = new Gson();
                            String errorResponse = response.errorBody().string();
                            NDHMErrorPojo errorPojo = gson.fromJson(errorResponse, new TypeToken<NDHMErrorPojo>() {
                            }.getType());
                            if (errorPojo != null) {
                                mydb.insertNdhmServiceLog(15, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), maskedRequest, errorResponse, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", "", 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", "", "1");
                                AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                            }
                            mBinding.aadhaarAuthRB.setEnabled(true);
                            mBinding.demographicAuthRB.setEnabled(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                            mBinding.aadhaarAuthRB.setEnabled(true);
                            mBinding.demographicAuthRB.setEnabled(true);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            });
        }
    }

    /**
     * Links the current ABHA record to the RCH id: it requires consent, posts state_code, the
     * accesstoken saved by updateDate and rchId as benefit id, and on a "linked" status stores the
     * result locally and queues both XML payloads. Outcomes with a response are logged as service
     * 6.
     */
    public void linkHealthIdWithRchId() {
        if (!mBinding.checkboxConsent.isChecked()) {
            AppUtils.showAlertDialog(mContext, "Please accept consent first.");
            return;
        }
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        final AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));

        LinkRCHIDRequestPojo linkRCHIDRequestPojo = new LinkRCHIDRequestPojo();
        linkRCHIDRequestPojo.setStateCode(state_code);
        linkRCHIDRequestPojo.setUserToken(accesstoken);
        linkRCHIDRequestPojo.setValidity("");
        linkRCHIDRequestPojo.setBenefitName(getResources().getString(R.string.BENEFIT_NAME));
        linkRCHIDRequestPojo.setBenefitId(rchId);

        final NDHMApiInterface service = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        Call<Object> call = service.linkHealthId(linkRCHIDRequestPojo);
        call.enqueue(new Callback<Object>() {

            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Request request = call.request();
                String url = call.request().url().toString();

                String nowWsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
                long diff = CommonUtils.findDifference(wsCallDateTime, nowWsCallDateTime);
                if (response != null) {
                    try {
                        // Log rows use healthId from getUHIDDetails, the number from the mode's
                        // response, "0" for an empty state code, and the mode's txn column and
                        // flag.
                        if (authFlag == 0) {
                            if (response.body() != null) {
                                String stateCodeStr = responseHealthIdWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCodeStr)) {
                                    stateCodeStr = "0";
                                }

                                String healthIdNumberStr = responseHealthIdWithAadhaar.getHealthIdNumber();
                                if (TextUtils.isEmpty(healthIdNumberStr)) {
                                    healthIdNumberStr = "0";
                                }

                                mydb.insertNdhmServiceLog(6, Integer.parseInt(stateCodeStr), rchId, "", healthId, healthIdNumberStr, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                            } else {
                                mydb.insertNdhmServiceLog(6, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                            }
                        } else if (authFlag == 1) {
                            if (response.body() != null) {
                                String stateCodeStr = demoAuthResponseWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCodeStr)) {
                                    stateCodeStr = "0";
                                }

                                String healthIdNumberStr = demoAuthResponseWithAadhaar.getHealthIdNumber();
                                if (TextUtils.isEmpty(healthIdNumberStr)) {
                                    healthIdNumberStr = "0";
                                }
                                mydb.insertNdhmServiceLog(6, Integer.parseInt(stateCodeStr), rchId, "", healthId, healthIdNumberStr, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", mobile_id, "1");
                            } else {
                                mydb.insertNdhmServiceLog(6, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "1");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {

                    if (authFlag == 0) {
                        try {
                            JSONObject jsonObject = null;
                            Gson gson1 = new Gson();
                            String s1 = (gson1.toJson(response.body()));
                            jsonObject = new JSONObject(s1);
                            // Only a status of "linked", in any letter case, counts as success;
                            // any other status shows a short toast and changes nothing.
                            if (jsonObject.getString("status").equalsIgnoreCase("linked")) {

                                // Empty mobile values and the "NotLinked" or "Not Linked" markers
                                // are all stored as an empty string.
                                String mobileNo = responseHealthIdWithAadhaar.getMobile();
                                String dobStr = "";
                                String newWestatus = "0";

                                if (mobileNo == null || mobileNo.equals("") || mobileNo.equals("NotLinked") || mobileNo.equals("Not Linked")) {
                                    mobileNo = "";
                                }
                                // The date of birth is built as year-MM-dd with month and day
                                // padded, so year y, month "3" and day "7" give "y-03-07".
                                dobStr = responseHealthIdWithAadhaar.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(responseHealthIdWithAadhaar.getMonthOfBirth())) + "-" + String.format("%02d", Integer.parseInt(responseHealthIdWithAadhaar.getDayOfBirth()));
                                // newWestatus is "1" when isNewl() is true; it is sent as
                                // aadhar_existing and decides the NDHM_Aadhar_Exists insert below.
                                if (responseHealthIdWithAadhaar.isNewl()) {
                                    newWestatus = "1";
                                } else {
                                    newWestatus = "0";
                                }

                                // An empty or null RCH id is replaced by twelve hash marks, so the
                                // payloads and local tables never get an empty registration
                                // number.
                                String registration_no = rchId;
                                if (registration_no == null || registration_no.equalsIgnoreCase("")) {
                                    registration_no = "############";
                                }
                                String firstName = "", middleName = "", lastName = "";
                                if (responseHealthIdWithAadhaar.getFirstName() != null && !responseHealthIdWithAadhaar.getFirstName().equals("")) {
                                    firstName = responseHealthIdWithAadhaar.getFirstName();
                                }
                                if (responseHealthIdWithAadhaar.getMiddleName() != null && !responseHealthIdWithAadhaar.getMiddleName().equals("")) {
                                    middleName = responseHealthIdWithAadhaar.getMiddleName();
                                }
                                if (responseHealthIdWithAadhaar.getLastName() != null && !responseHealthIdWithAadhaar.getLastName().equals("")) {
                                    lastName = responseHealthIdWithAadhaar.getLastName();
                                }
                                // A missing MDDS district code is sent as "0".
                                String mddsDistrictCode = "0";
                                if (responseHealthIdWithAadhaar.getDistrictCode() != null && !responseHealthIdWithAadhaar.getDistrictCode().equals("")) {
                                    mddsDistrictCode = responseHealthIdWithAadhaar.getDistrictCode();
                                }

                                // National payload: ABHA fields come from the response, name and
                                // address are the forms cleaned in updateDate, healthnumber and
                                // healthid are the fields set by getUHIDDetails, and the _rch
                                // fields carry the extras and village codes. created_existing is C
                                // and aadhar_demo_auth is 0 here, 1 in the demographic branch.
                                final String xmlSetXmlUhidNationarNICMRI =
                                        "<MRXml>" +
                                                "<SetXmlUHID_National>" +
                                                "<state_code>" + responseHealthIdWithAadhaar.getStateCode() + "</state_code>" +
                                                "<mdds_district_code>" + mddsDistrictCode + "</mdds_district_code>" +
                                                "<registration_no>" + registration_no + "</registration_no>" +
                                                "<pre_registration_id>0</pre_registration_id>" +
                                                "<healthnumber>" + healthIdNumber + "</healthnumber>" +
                                                "<healthid>" + healthId + "</healthid>" +
                                                "<name_pw>" + nameAbha + "</name_pw>" +
                                                "<firstname>" + firstName + "</firstname>" +
                                                "<middlename>" + middleName + "</middlename>" +
                                                "<lastname>" + lastName + "</lastname>" +
                                                "<birth_date>" + dobStr + "</birth_date>" + // yyyy-mm-dd
                                                "<gender>" + responseHealthIdWithAadhaar.getGender() + "</gender>" +
                                                "<mobile_no>" + mobileNo + "</mobile_no>" +
                                                "<pin_code>" + responseHealthIdWithAadhaar.getPincode() + "</pin_code>" +
                                                "<address>" + addressGetAbha + "</address>" +
                                                "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                                                "<created_existing>C</created_existing>" +
                                                "<token_id>" + txnId + "</token_id>" +
                                                "<name_match_score>" + (int) similarity + "</name_match_score>" +
                                                "<aadhar_existing>" + newWestatus + "</aadhar_existing>" +
                                                "<name_pw_rch>" + name + "</name_pw_rch>" +
                                                "<birth_date_rch>" + motherDob + "</birth_date_rch>" +
                                                "<address_rch>" + address + "</address_rch>" +    //pass address from RCH
                                                "<consent>" + "" + "</consent>" +
                                                "<consent_userid>" + "" + "</consent_userid>" +
                                                "<state_code_rch>" + stateCode + "</state_code_rch>" +
                                                "<district_code_rch>" + districtCode + "</district_code_rch>" +
                                                "<healthblock_code_rch>" + healthblock_code + "</healthblock_code_rch>" +
                                                "<healthfacility_code_rch>" + healthfacility_code + "</healthfacility_code_rch>" +
                                                "<healthsubfacility_code_rch>" + healthsubfacility_code + "</healthsubfacility_code_rch>" +
                                                "<village_code_rch>" + village_code + "</village_code_rch>" +
                                                "<aadhar_demo_auth>0</aadhar_demo_auth>" +
                                                "</SetXmlUHID_National>" +
                                                "</MRXml>";

                                // Update payload repeats the identifiers with the local state and
                                // district codes, plus the ABHA name, date of birth, mobile and
                                // the name score cast to int.
                                final String xmlSetXmlUhidUpdateNICMRI =
                                        "<MRXml>" +
                                                "<SetXmlUHID_Update>" +
                                                "<state_code>" + stateCode + "</state_code>" +
                                                "<district_code>" + districtCode + "</district_code>" +
                                                "<registration_no>" + registration_no + "</registration_no>" +
                                                "<healthnumber>" + healthIdNumber + "</healthnumber>" +
                                                "<healthid>" + healthId + "</healthid>" +
                                                "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                                                "<name_as_abha>" + nameAbha + "</name_as_abha>" +
                                                "<dob_as_abha>" + dobStr + "</dob_as_abha>" +
                                                "<mobile_no_as_abha>" + mobileNo + "</mobile_no_as_abha>" +
                                                "<name_match_score_as_abha>" + (int) similarity + "</name_match_score_as_abha>" +
                                                "</SetXmlUHID_Update>" +
                                                "</MRXml>";


                                // Both payloads go to sendGPRSNICreg_new together with both API
                                // names joined by a slash, the record id _id, the registration
                                // number and the state code.
                                mydb.sendGPRSNICreg_new(
                                        xmlSetXmlUhidNationarNICMRI, xmlSetXmlUhidUpdateNICMRI,
                                        0,
                                        _id,
                                        registration_no,
                                        AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI,
                                        "61",
                                        stateCode,
                                        1);

                                // The OTP response goes in the first parameter, while the
                                // demographic branch passes its own in the third; the trailing "0"
                                // or "1" marks which, and the literal "Pending" is passed as well.
                                mydb.insertHealthIdData(responseHealthIdWithAadhaar,
                                        null, null,
                                        rchId, _id,
                                        mBinding.checkboxConsent.isChecked(),
                                        currentDate, currentDate, similarity,
                                        _id, "0", "Pending", healthId, healthIdNumber,
                                        name, address, motherDob,
                                        ipAddressUtils.getIPAddress(true),
                                        stateCode, districtCode, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, "0");

                                // aadhaarExist is true when isNewl() is false. getData writes to
                                // the same table when isNewl() is true, so across the two steps a
                                // row is written in either case.
                                boolean aadhaarExist = false;
                                if (newWestatus.equals("0")) {
                                    aadhaarExist = true;
                                }
                                if (aadhaarExist) {
                                    mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, rchId, healthIdNumber, Integer.parseInt(newWestatus), currentDate, ipAddress, 3
                                            , healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code, "0");
                                }

                                // Age is the count of whole years between dobStr and today: born
                                // on the 7th of month 3, and today the 6th of month 3 thirty-four
                                // years later, gives 33. Both strings must be yyyy-MM-dd with
                                // two-digit parts, which getCurrentDate and the padding above
                                // provide.
                                String datFinish = "0";
                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(dobStr)) {
                                    DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                                    LocalDate dateFinish = LocalDate.parse(currentDate, fmt);
                                    LocalDate dateStart = LocalDate.parse(dobStr, fmt);

                                    long yearStart = ChronoUnit.YEARS.between(dateStart, dateFinish);
                                    datFinish = "" + yearStart;
                                }
                                // The ECS and PwPregReg rows for this registration number get the
                                // ABHA name, age and date of birth; the ECS update also takes
                                // mobile and address.
                                mydb.updateEcsTableData(registration_no, nameAbha, Long.parseLong(datFinish), mobileNo, addressGetAbha, dobStr);
                                mydb.updatePwPregRegTableData(registration_no, nameAbha, Long.parseLong(datFinish), dobStr);

                                // The success dialog can only be closed with OK, which finishes
                                // the activity.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                                builder.setTitle(R.string.app_name)
                                        .setMessage("ABHA Address linked with RCH Id successfully")
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                finish();

                                            }
                                        });
                                builder.show();

                            } else {
                                Toast.makeText(mContext, "ABHA Address not linked.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (authFlag == 1) {
                        // Demographic counterpart of the block above, with the same rules, reading
                        // demoAuthResponseWithAadhaar and marking payloads and rows as
                        // demographic.
                        try {
                            JSONObject jsonObject = null;
                            Gson gson1 = new Gson();
                            String s1 = (gson1.toJson(response.body()));
                            jsonObject = new JSONObject(s1);
                            if (jsonObject.getString("status").equalsIgnoreCase("linked")) {

                                String mobileNo = demoAuthResponseWithAadhaar.getMobile();
                                String dobStr = "";
                                String newWestatus = "0";

                                if (mobileNo == null || mobileNo.equals("") || mobileNo.equals("NotLinked") || mobileNo.equals("Not Linked")) {
                                    mobileNo = "";
                                }
                                dobStr = demoAuthResponseWithAadhaar.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(demoAuthResponseWithAadhaar.getMonthOfBirth())) + "-" + String.format("%02d", Integer.parseInt(demoAuthResponseWithAadhaar.getDayOfBirth()));
                                if (demoAuthResponseWithAadhaar.isNewl()) {
                                    newWestatus = "1";
                                } else {
                                    newWestatus = "0";
                                }

                                String registration_no = rchId;
                                if (registration_no == null || registration_no.equalsIgnoreCase("")) {
                                    registration_no = "############";
                                }
                                String firstName = "", middleName = "", lastName = "";
                                if (demoAuthResponseWithAadhaar.getFirstName() != null && !demoAuthResponseWithAadhaar.getFirstName().equals("")) {
                                    firstName = demoAuthResponseWithAadhaar.getFirstName();
                                }
                                if (demoAuthResponseWithAadhaar.getMiddleName() != null && !demoAuthResponseWithAadhaar.getMiddleName().equals("")) {
                                    middleName = demoAuthResponseWithAadhaar.getMiddleName();
                                }
                                if (demoAuthResponseWithAadhaar.getLastName() != null && !demoAuthResponseWithAadhaar.getLastName().equals("")) {
                                    lastName = demoAuthResponseWithAadhaar.getLastName();
                                }
                                String mddsDistrictCode = "0";
                                if (demoAuthResponseWithAadhaar.getDistrictCode() != null && !demoAuthResponseWithAadhaar.getDistrictCode().equals("")) {
                                    mddsDistrictCode = demoAuthResponseWithAadhaar.getDistrictCode();
                                }

                                // Same payload as in the OTP branch, except that the response
                                // fields come from the demographic result and aadhar_demo_auth is
                                // 1.
                                final String xmlSetXmlUhidNationarNICMRI =
                                        "<MRXml>" +
                                                "<SetXmlUHID_National>" +
                                                "<state_code>" + demoAuthResponseWithAadhaar.getStateCode() + "</state_code>" +
                                                "<mdds_district_code>" + mddsDistrictCode + "</mdds_district_code>" +
                                                "<registration_no>" + registration_no + "</registration_no>" +
                                                "<pre_registration_id>0</pre_registration_id>" +
                                                "<healthnumber>" + healthIdNumber + "</healthnumber>" +
                                                "<healthid>" + healthId + "</healthid>" +
                                                "<name_pw>" + nameAbha + "</name_pw>" +
                                                "<firstname>" + firstName + "</firstname>" +
                                                "<middlename>" + middleName + "</middlename>" +
                                                "<lastname>" + lastName + "</lastname>" +
                                                "<birth_date>" + dobStr + "</birth_date>" +
                                                "<gender>" + demoAuthResponseWithAadhaar.getGender() + "</gender>" +
                                                "<mobile_no>" + mobileNo + "</mobile_no>" +
                                                "<pin_code>" + demoAuthResponseWithAadhaar.getPincode() + "</pin_code>" +
                                                "<address>" + addressGetAbha + "</address>" +
                                                "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                                                "<created_existing>C</created_existing>" +
                                                "<token_id>" + txnId + "</token_id>" +
                                                "<name_match_score>" + (int) similarity + "</name_match_score>" +
                                                "<aadhar_existing>" + newWestatus + "</aadhar_existing>" +
                                                "<name_pw_rch>" + name + "</name_pw_rch>" +
                                                "<birth_date_rch>" + motherDob + "</birth_date_rch>" +
                                                "<address_rch>" + address + "</address_rch>" +
                                                "<consent>" + "" + "</consent>" +
                                                "<consent_userid>" + "" + "</consent_userid>" +
                                                "<state_code_rch>" + stateCode + "</state_code_rch>" +
                                                "<district_code_rch>" + districtCode + "</district_code_rch>" +
                                                "<healthblock_code_rch>" + healthblock_code + "</healthblock_code_rch>" +
                                                "<healthfacility_code_rch>" + healthfacility_code + "</healthfacility_code_rch>" +
                                                "<healthsubfacility_code_rch>" + healthsubfacility_code + "</healthsubfacility_code_rch>" +
                                                "<village_code_rch>" + village_code + "</village_code_rch>" +
                                                "<aadhar_demo_auth>1</aadhar_demo_auth>" +
                                                "</SetXmlUHID_National>" +
                                                "</MRXml>";

                                final String xmlSetXmlUhidUpdateNICMRI =
                                        "<MRXml>" +
                                                "<SetXmlUHID_Update>" +
                                                "<state_code>" + stateCode + "</state_code>" +
                                                "<district_code>" + districtCode + "</district_code>" +
                                                "<registration_no>" + registration_no + "</registration_no>" +
                                                "<healthnumber>" + healthIdNumber + "</healthnumber>" +
                                                "<healthid>" + healthId + "</healthid>" +
                                                "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                                                "<name_as_abha>" + nameAbha + "</name_as_abha>" +
                                                "<dob_as_abha>" + dobStr + "</dob_as_abha>" +
                                                "<mobile_no_as_abha>" + mobileNo + "</mobile_no_as_abha>" +
                                                "<name_match_score_as_abha>" + (int) similarity + "</name_match_score_as_abha>" +
                                                "</SetXmlUHID_Update>" +
                                                "</MRXml>";

                                mydb.sendGPRSNICreg_new(
                                        xmlSetXmlUhidNationarNICMRI, xmlSetXmlUhidUpdateNICMRI, 0, _id, registration_no,
                                        AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI,
                                        "61",
                                        stateCode,
                                        1);

                                // Here the demographic response goes in the third parameter and
                                // the trailing flag is "1".
                                mydb.insertHealthIdData(null, null, demoAuthResponseWithAadhaar,
                                        rchId, _id,
                                        mBinding.checkboxConsent.isChecked(),
                                        currentDate, currentDate, similarity,
                                        _id, "0", "Pending",
                                        healthId, healthIdNumber,
                                        name, address, motherDob,
                                        ipAddressUtils.getIPAddress(true),
                                        stateCode, districtCode, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, "1");

                                boolean aadhaarExist = false;
                                if (newWestatus.equals("0")) {
                                    aadhaarExist = true;
                                }
                                if (aadhaarExist) {
                                    mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, rchId, healthIdNumber, Integer.parseInt(newWestatus), currentDate, ipAddress, 3
                                            , healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code, "1");
                                }

                                String datFinish = "0";
                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(dobStr)) {
                                    DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                                    LocalDate dateFinish = LocalDate.parse(currentDate, fmt);
                                    LocalDate dateStart = LocalDate.parse(dobStr, fmt);

                                    long yearStart = ChronoUnit.YEARS.between(dateStart, dateFinish);

                                    datFinish = "" + yearStart;
                                }
                                mydb.updateEcsTableData(registration_no, nameAbha, Long.parseLong(datFinish), mobileNo, addressGetAbha, dobStr);
                                mydb.updatePwPregRegTableData(registration_no, nameAbha, Long.parseLong(datFinish), dobStr);

                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                                builder.setTitle(R.string.app_name)
                                        .setMessage("ABHA Address linked with RCH Id successfully")
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                finish();

                                            }
                                        });
                                builder.show();
                            } else {
                                Toast.makeText(mContext, "ABHA Address not linked.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Errors are logged as service 6 with the first detail message and shown; an
                    // unreadable body shows the generic message without a log row.
                    try {
                        Gson gson = new Gson();
                        String errorResponse = response.errorBody().string();
                        NDHMErrorPojo errorPojo = gson.fromJson(errorResponse, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorPojo != null) {
                            if (authFlag == 0) {
                                mydb.insertNdhmServiceLog(6, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), errorResponse,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", mobile_id, "0");
                            } else if (authFlag == 1) {
                                mydb.insertNdhmServiceLog(6, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), errorResponse,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", mobile_id, "1");
                            }
                            AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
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
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

    }


    /**
     * Stores the number and health id in the fields the later link and download steps read, then
     * starts the SOAP lookup; a number whose length is not exactly 17 characters only shows an
     * alert and starts nothing.
     */
    public void getUHIDDetails(String healthIdNumberStr, String healthIdStr) {
        PrintLogClass.printLogD("healthIdNumberStr", healthIdNumberStr);
        if (healthIdNumberStr.length() == 17) {
            healthIdNumber = healthIdNumberStr;
            healthId = healthIdStr;
            PrintLogClass.printLogD("healthId", healthId);
            new GetUHIDDetailsTask(this, webserviceId, webservicePwd, stateCode, healthIdNumber, healthId).execute();
        } else {
            AppUtils.showAlertDialog(mContext, getResources().getString(R.string.wrong_health_id_number));
        }
    }

    /**
     * Runs the Get_UHID_Details SOAP call off the main thread; only an answer of "No Records
     * Found" lets the flow continue to updateDate. The activity is held through a WeakReference,
     * so a destroyed or finishing activity is skipped in the UI callbacks.
     */
    private static class GetUHIDDetailsTask extends AsyncTask<Void, Void, String> {
        AlertDialog alertDialog;
        private final WeakReference<CreateHealthIdActivity> activityReference;
        /**
         * Static and replaced by each new task, so the most recently created task's adapter is the
         * one every instance uses.
         */
        static DBAdapter mydb;
        String webserviceId, webservicePwd, stateCode, healthIdNumber, healthId;
        Context context;

        /**
         * The adapter is built from the activity passed in and stored in the static field.
         */
        public GetUHIDDetailsTask(CreateHealthIdActivity context, String webserviceId, String webservicePwd, String stateCode, String healthIdNumber, String healthID) {
            activityReference = new WeakReference<>(context);
            this.webserviceId = webserviceId;
            this.webservicePwd = webservicePwd;
            this.stateCode = stateCode;
            this.healthIdNumber = healthIdNumber;
            this.healthId = healthID;
            this.context = context;
            mydb = new DBAdapter(context);
        }

        @Override
        protected void onPreExecute() {
            CreateHealthIdActivity activity = activityReference.get();
            // If the activity is gone or finishing, no progress dialog is shown and alertDialog
            // stays null.
            if (activity == null || activity.isFinishing()) return;
            CustomProgressDialog customProgressDialog = new CustomProgressDialog();
            alertDialog = customProgressDialog.setProgressDialog(activity, context.getResources().getString(R.string.verifying_health_id));
        }

        @Override
        protected String doInBackground(Void... params) {

            String response = "", xml1 = "", final1;
            CreateHealthIdActivity activity = activityReference.get();
            try {
                // id and pwd come from string resources, state_code from the village table, and
                // health_id carries the ABHA number.
                SoapObject request = new SoapObject(SOAP_ACTION, "Get_UHID_Details");
                request.addProperty("id", context.getResources().getString(R.string.AbhaWebserviceId));
                request.addProperty("pwd", context.getResources().getString(R.string.AbhaWebservicePwd));
                request.addProperty("state_code", stateCode);
                request.addProperty("health_id", healthIdNumber);
                // dotNet selects the
                // .NET style of encoding.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // The endpoint comes from the activity's resources; if the weak reference has
                // already been cleared this throws, and the outer catch leaves response empty.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(activity.getResources().getString(R.string.RCH_BASE_URL));
                // ksoap2 keeps the raw reply in responseDump only while debug is on, and that raw
                // XML is what gets logged and parsed below.
                androidHttpTransport.debug = true;
                String methodName = SOAP_ACTION + "Get_UHID_Details";
                androidHttpTransport.call(methodName, envelope);
                final1 = xml1 = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("xml1", xml1);
                String serviceName = "Get_UHID_Details";

                // The request and raw response are saved through insertServerResonse before any
                // parsing, so they are kept even if parsing fails.
                mydb.insertServerResonse(methodName, serviceName, context.getResources().getString(R.string.AbhaWebserviceId), context.getResources().getString(R.string.AbhaWebservicePwd),
                        request.toString(), final1);
                XMLParser mXMLParser = new XMLParser();
                org.w3c.dom.Document mDocument = mXMLParser.getDomElement(final1);
                // Every NewDataSet element is read and the last Message value wins; with no such
                // element, or on any exception, the method returns the empty string.
                NodeList mListSendMail = mDocument.getElementsByTagName("NewDataSet");
                try {
                    for (int mInt = 0; mInt < mListSendMail.getLength(); mInt++) {
                        Element mElementScheme = (Element) mListSendMail.item(mInt);
                        String ywtemail = mXMLParser.getValue(mElementScheme, "Message");
                        PrintLogClass.printLogD("message", ywtemail);
                        response = ywtemail;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String responseLong) {

            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            CreateHealthIdActivity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            if (!responseLong.equals("")) {
                // Only "No Records Found", with or without the final period and in any letter
                // case, reaches updateDate. Any other message is shown as it is and the mode
                // radios are enabled again; an empty result shows the service-busy text.
                if (responseLong.equalsIgnoreCase("No Records Found.") || responseLong.equalsIgnoreCase("No Records Found")) {
                    activity.updateDate(healthIdNumber, healthId);
                } else {
                    activity.showAlert(responseLong);
                    activity.mBinding.aadhaarAuthRB.setEnabled(true);
                    activity.mBinding.demographicAuthRB.setEnabled(true);
                }

            } else {
                activity.showAlert(context.getResources().getString(R.string.service_busy));
                activity.mBinding.aadhaarAuthRB.setEnabled(true);
                activity.mBinding.demographicAuthRB.setEnabled(true);
            }

        }
    }

    /**
     * Non-cancelable alert whose OK button only closes it.
     */
    public void showAlert(String s) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.lb_al_alert))
                .setMessage(s)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    public void getData() {
        if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter OTP first.");
            return;
        }

        RequestHealthIdWithAadhaar requestHealthIdWithAadhaarModal = new RequestHealthIdWithAadhaar();
        requestHealthIdWithAadhaarModal.setAutoGeneratedBenefitId(true);
        requestHealthIdWithAadhaarModal.setBenefitId(rchId);
        requestHealthIdWithAadhaarModal.setBenefitName(getResources().getString(R.string.BENEFIT_NAME));
        requestHealthIdWithAadhaarModal.setConsentHealthId(true);
        requestHealthIdWithAadhaarModal.setMobileNumber(mobile);
        requestHealthIdWithAadhaarModal.setOtp(mBinding.etOTP.getText().toString());
        requestHealthIdWithAadhaarModal.setValidity("");
        requestHealthIdWithAadhaarModal.setTxnId(txnId);

        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        final AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, getResources().getString(R.string.verifying_otp));

        final NDHMApiInterface service = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        Call<Object> call = service.createHealthId(requestHealthIdWithAadhaarModal);
        call.enqueue(new Callback<Object>() {
            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Request request = call.request();
                String url = call.request().url().toString();
                String nowWsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
                long diff = CommonUtils.findDifference(wsCallDateTime, nowWsCallDateTime);
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            String bodyStr = gson.toJson(response.body());
                            // Parsed once for the log row and again in the success block, so
                            // responseHealthIdWithAadhaar is set as soon as a non-null body
                            // arrives.
                            responseHealthIdWithAadhaar = gson.fromJson(bodyStr, new TypeToken<ResponseHealthIdWithAadhaar>() {
                            }.getType());
                            String stateCodeStr = responseHealthIdWithAadhaar.getStateCode();
                            if (TextUtils.isEmpty(stateCodeStr)) {
                                stateCodeStr = "0";
                            }

                            String districtCodeStr = responseHealthIdWithAadhaar.getDistrictCode();
                            if (TextUtils.isEmpty(districtCodeStr)) {

                            }

                            String healthIdStr = responseHealthIdWithAadhaar.getHealthId();
                            if (TextUtils.isEmpty(healthIdStr)) {
                                healthIdStr = "0";
                            }

                            String healthIdNumberStr = responseHealthIdWithAadhaar.getHealthIdNumber();
                            if (TextUtils.isEmpty(healthIdNumberStr)) {
                                healthIdNumberStr = "0";
                            }

                            String newl = "0";
                            boolean isNewRegistration = responseHealthIdWithAadhaar.isNewl();
                            if (isNewRegistration) {
                                newl = "1";
                            } else {
                                newl = "0";
                            }

                            mydb.insertNdhmServiceLog(8, Integer.parseInt(stateCodeStr), rchId, "", healthIdStr, healthIdNumberStr, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request),
                                    response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", newl, txnId, 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                        } else {
                            mydb.insertNdhmServiceLog(8, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request),
                                    String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String bodyStr = gson.toJson(response.body());
                    responseHealthIdWithAadhaar = gson.fromJson(bodyStr, new TypeToken<ResponseHealthIdWithAadhaar>() {
                    }.getType());

                    if (responseHealthIdWithAadhaar != null) {
                        // Hiding the OTP section marks the OTP as used; after a success it only
                        // comes back through onRadioButtonClicked or a new sendOtp.
                        mBinding.llOtpData.setVisibility(View.GONE);

                        String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                        String healthId = responseHealthIdWithAadhaar.getHealthId();
                        // When isNewl() is true a row goes into NDHM_Aadhar_Exists with the RCH
                        // id, status 1 and mode flag "0".
                        if (responseHealthIdWithAadhaar.isNewl()) {
                            mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, rchId, healthIdNumber, Integer.parseInt("1"), currentDate, ipAddress, 3
                                    , healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code, "0");
                        }

                        if (TextUtils.isEmpty(healthId)) {
                            getPhrAddress(healthIdNumber, responseHealthIdWithAadhaar, null);
                        } else {
                            getUHIDDetails(healthIdNumber, healthId);
                        }
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorResponse = response.errorBody().string();
                        NDHMErrorPojo errorPojo = gson.fromJson(errorResponse, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorPojo != null) {
                            mydb.insertNdhmServiceLog(8, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), errorResponse,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", mobile_id, "0");
                            AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    } finally {
                        // The finally block shows the OTP section again after any error, so the
                        // user can correct the OTP and retry with the same txnId.
                        mBinding.llOtpData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Unlike most calls here, a connection failure shows a message; the OTP section
                // stays visible for another try.
                AppUtils.showAlertDialog(mContext, "Could not connect to Server");

            }
        });
    }

    /**
     * Fills the comparison table from the response of the mode in authFlag. Link,
     * consent and download appear only on a full match. isHealthIdNumberExist comes from the local
     * NDHM records; when it is true a notice is shown, the link button is hidden and the mode
     * buttons are turned back on.
     */
    public void updateDate(String healthIdnumber, String healthId) {
        boolean isHealthIdNumberExist = false;
        // Looked up before anything is shown, so both branches can use it; it depends on the
        // number and health id just passed from getUHIDDetails.
        isHealthIdNumberExist = mydb.getCountNdhmRecordByHealthIdNumber(healthIdnumber, healthId);
        // The OTP branch needs authFlag 0 and a parsed OTP response; otherwise a demographic
        // response, if present, is used, and with neither the method changes nothing.
        if (authFlag == 0 && responseHealthIdWithAadhaar != null) {
            // The token saved here is the one linkHealthIdWithRchId and downloadHealthId send
            // later.
            accesstoken = responseHealthIdWithAadhaar.getToken();
            if (!TextUtils.isEmpty(responseHealthIdWithAadhaar.getAddress())) {
                addressGetAbha = responseHealthIdWithAadhaar.getAddress().trim();
                PrintLogClass.printLogD("addressGetAbha : ", addressGetAbha);
                // The regex requires an alphanumeric first character; when the trimmed address
                // starts with anything else, exactly one leading character is dropped, so ",Ward
                // 4" becomes "Ward 4".
                String regexName = "[0-9a-zA-Z].*";
                Pattern patternName = Pattern.compile(regexName);
                Matcher matcherName = patternName.matcher(addressGetAbha);

                if (!matcherName.matches()) {
                    addressGetAbha = addressGetAbha.substring(1, addressGetAbha.length());
                }
                // Then every character outside letters, digits, whitespace and _ / - ( ) , . : @ #
                // [ ] { } & + = ! | is removed, so "Flat 2; Lane" becomes "Flat 2 Lane", and the
                // result is cut to 150 characters.
                addressGetAbha = addressGetAbha.replaceAll("[^a-zA-Z0-9_/\\-\\(\\)\\,\\.\\:\\@\\#\\[\\]\\{\\}\\&\\+\\=\\!\\|\\s ]", "");
                PrintLogClass.printLogD("addressGetAbha 1 : ", addressGetAbha);
                if (addressGetAbha.length() > 150) {
                    addressGetAbha = addressGetAbha.substring(0, 150);
                }
            }


            if (!TextUtils.isEmpty(responseHealthIdWithAadhaar.getName())) {
                nameAbha = responseHealthIdWithAadhaar.getName().trim();
                PrintLogClass.printLogD("nameAbha : ", nameAbha);
                // The ABHA name keeps only letters, dots and spaces, so "Ab C (D)" becomes "Ab C
                // D"; this cleaned form is displayed, scored and sent in the link payloads.
                nameAbha = nameAbha.replaceAll("[^a-zA-Z. ]", "");
                PrintLogClass.printLogD("nameAbha 1 : ", nameAbha);
            }
            // Results are shown and the OTP section hidden before the cells are filled.
            mBinding.llDetails.setVisibility(View.VISIBLE);
            mBinding.llOtpData.setVisibility(View.GONE);
            mBinding.rchId.setText(rchId);
            mBinding.healthId.setText(healthIdnumber);
            mBinding.rchName.setText(name);
            mBinding.ndhmName.setText(nameAbha);
            // The checked radio, not authFlag, picks the labels: only a year of birth for the
            // Aadhaar radio, a full date otherwise. The first four characters of motherDob are
            // taken as the RCH birth year.
            int authOption = mBinding.authOptionsRG.getCheckedRadioButtonId();
            if (authOption == R.id.aadhaarAuthRB) {
                mBinding.labelDOB.setText(getResources().getString(R.string.year_of_birth));
                mBinding.ndhmBirthYear.setText(responseHealthIdWithAadhaar.getYearOfBirth());
                mBinding.rchBirthYear.setText(motherDob.substring(0, 4));
            } else {
                mBinding.labelDOB.setText(getResources().getString(R.string.preg_dob));
                mBinding.ndhmBirthYear.setText(responseHealthIdWithAadhaar.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(responseHealthIdWithAadhaar.getMonthOfBirth())) + "-" + String.format("%02d", Integer.parseInt(responseHealthIdWithAadhaar.getDayOfBirth())));
                mBinding.rchBirthYear.setText(motherDob);
            }
            mBinding.ndhmGender.setText(responseHealthIdWithAadhaar.getGender());
            mBinding.rchGender.setText(gender);
            mBinding.ndhmAddress.setText(addressGetAbha);
            // Prefixing an empty string shows a missing address extra as the text "null".
            mBinding.rchAddress.setText("" + address);
            // Gender matches on case-insensitive equality with the gender extra, so "f" and "F"
            // match.
            if (responseHealthIdWithAadhaar.getGender().equalsIgnoreCase(gender)) {
                mBinding.genderScore.setText("100%");
                mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lgreen));
            } else {
                mBinding.genderScore.setText("" + 0 + "%");
                mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lred));
            }
            boolean isBirthYearMatched = false;
            String birthYearEcs = motherDob.substring(0, 4);
            // Birth years count as a match within two years either way: RCH 1992 against ABHA 1990
            // gives 2 and matches, against 1989 gives 3 and does not.
            int divBirthYear = Integer.parseInt(birthYearEcs) - Integer.parseInt(responseHealthIdWithAadhaar.getYearOfBirth());
            if (divBirthYear <= 2 && divBirthYear >= -2) {
                mBinding.birthYearScore.setText("100%");
                mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lgreen));
                isBirthYearMatched = true;
            } else {
                mBinding.birthYearScore.setText("" + 0 + "%");
                mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lred));
                isBirthYearMatched = false;
            }

            // The RCH name read back from the view and the cleaned ABHA name are scored by
            // MatchUtility; its text result is parsed to a double and kept in similarity for the
            // link payloads.
            similarity = Double.parseDouble(MatchUtility.matchScore(mBinding.rchName.getText().toString(), nameAbha));
            if (authOption == R.id.aadhaarAuthRB) {
                // With the Aadhaar radio, a score of 80 or more counts as a name match and 79.5
                // does not; the score is shown with two decimals.
                if (similarity >= 80) {
                    mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lgreen));
                } else {
                    mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lred));
                }
                mBinding.nameScore.setText(String.format("%.2f", similarity) + "%");

                // The verdict needs all three checks; the address rows are shown but take no part
                // in it.
                if (similarity >= 80 && isBirthYearMatched && responseHealthIdWithAadhaar.getGender().equalsIgnoreCase(gender)) {
                    // in this case full matched
                    mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.green));
                    mBinding.txtMatched.setText(getResources().getString(R.string.matched));
                    mBinding.llConsent.setVisibility(View.VISIBLE);
                    mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
                    mBinding.tvDownloadHealthId.setVisibility(View.VISIBLE);

                    if (isHealthIdNumberExist) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                        mBinding.tvLinkRchId.setVisibility(View.GONE);
                        mBinding.aadhaarAuthRB.setEnabled(true);
                        mBinding.demographicAuthRB.setEnabled(true);
                        mBinding.demographicAuthRB.getText();
                    } else {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                        mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
                        mBinding.aadhaarAuthRB.setEnabled(false);
                        mBinding.demographicAuthRB.setEnabled(false);
                    }
                } else {
                    // not full matched
                    mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.clrRed));
                    mBinding.txtMatched.setText(getResources().getString(R.string.not_matched));
                    mBinding.llConsent.setVisibility(View.GONE);
                    mBinding.tvLinkRchId.setVisibility(View.GONE);
                    mBinding.tvDownloadHealthId.setVisibility(View.GONE);
                    // On a mismatch the cancel button is relabelled Close.
                    mBinding.tvCancel.setText("Close");
                    if (isHealthIdNumberExist) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                    }
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }

            } else {
                // With the demographic radio the name must equal the ABHA name ignoring case, so
                // the score is only ever 100 or 0.
                if (mBinding.rchName.getText().toString().equalsIgnoreCase(nameAbha)) {
                    mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lgreen));
                    mBinding.nameScore.setText(String.format("%.2f", 100.0) + "%");
                } else {
                    mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lred));
                    mBinding.nameScore.setText(String.format("%.2f", 0.0) + "%");
                }

                if (mBinding.rchName.getText().toString().equalsIgnoreCase(nameAbha) && isBirthYearMatched && responseHealthIdWithAadhaar.getGender().equalsIgnoreCase(gender)) {
                    // full matched
                    mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.green));
                    mBinding.txtMatched.setText(getResources().getString(R.string.matched));
                    mBinding.llConsent.setVisibility(View.VISIBLE);
                    mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
                    mBinding.tvDownloadHealthId.setVisibility(View.VISIBLE);

                    if (isHealthIdNumberExist) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                        mBinding.tvLinkRchId.setVisibility(View.GONE);
                        mBinding.aadhaarAuthRB.setEnabled(true);
                        mBinding.demographicAuthRB.setEnabled(true);
                        mBinding.demographicAuthRB.getText();
                    } else {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                        mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
                        mBinding.aadhaarAuthRB.setEnabled(false);
                        mBinding.demographicAuthRB.setEnabled(false);
                    }
                } else {
                    // not full matched
                    mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.clrRed));
                    mBinding.txtMatched.setText(getResources().getString(R.string.not_matched));
                    mBinding.llConsent.setVisibility(View.GONE);
                    mBinding.tvLinkRchId.setVisibility(View.GONE);
                    mBinding.tvDownloadHealthId.setVisibility(View.GONE);
                    mBinding.tvCancel.setText("Close");
                    if (isHealthIdNumberExist) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                    }
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            }
        } else if (demoAuthResponseWithAadhaar != null) {
            // Demographic branch, with the same address and name cleaning and the same verdict
            // rules, reading demoAuthResponseWithAadhaar.
            accesstoken = demoAuthResponseWithAadhaar.getToken();
            if (!TextUtils.isEmpty(demoAuthResponseWithAadhaar.getAddress())) {
                addressGetAbha = demoAuthResponseWithAadhaar.getAddress().trim();
                PrintLogClass.printLogD("addressGetAbha : ", addressGetAbha);
                String regexName = "[0-9a-zA-Z].*";
                Pattern patternName = Pattern.compile(regexName);
                Matcher matcherName = patternName.matcher(addressGetAbha);

                if (!matcherName.matches()) {
                    addressGetAbha = addressGetAbha.substring(1, addressGetAbha.length());
                }
                addressGetAbha = addressGetAbha.replaceAll("[^a-zA-Z0-9_/\\-\\(\\)\\,\\.\\:\\@\\#\\[\\]\\{\\}\\&\\+\\=\\!\\|\\s ]", "");
                PrintLogClass.printLogD("addressGetAbha 1 : ", addressGetAbha);
                if (addressGetAbha.length() > 150) {
                    addressGetAbha = addressGetAbha.substring(0, 150);
                }
            }

            if (!TextUtils.isEmpty(demoAuthResponseWithAadhaar.getName())) {
                nameAbha = demoAuthResponseWithAadhaar.getName().trim();
                PrintLogClass.printLogD("nameAbha : ", nameAbha);
                nameAbha = nameAbha.replaceAll("[^a-zA-Z. ]", "");
                PrintLogClass.printLogD("nameAbha 1 : ", nameAbha);
            }
            mBinding.llDetails.setVisibility(View.VISIBLE);
            mBinding.llOtpData.setVisibility(View.GONE);
            mBinding.rchId.setText(rchId);
            mBinding.healthId.setText(healthIdnumber);
            mBinding.rchName.setText(name);
            mBinding.ndhmName.setText(nameAbha);
            int authOption = mBinding.authOptionsRG.getCheckedRadioButtonId();
            if (authOption == R.id.aadhaarAuthRB) {
                mBinding.labelDOB.setText(getResources().getString(R.string.year_of_birth));
                mBinding.ndhmBirthYear.setText(demoAuthResponseWithAadhaar.getYearOfBirth());
                mBinding.rchBirthYear.setText(motherDob.substring(0, 4));
            } else {
                mBinding.labelDOB.setText(getResources().getString(R.string.preg_dob));
                mBinding.ndhmBirthYear.setText(demoAuthResponseWithAadhaar.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(demoAuthResponseWithAadhaar.getMonthOfBirth())) + "-" + String.format("%02d", Integer.parseInt(demoAuthResponseWithAadhaar.getDayOfBirth())));
                mBinding.rchBirthYear.setText(motherDob);
            }
            mBinding.ndhmGender.setText(demoAuthResponseWithAadhaar.getGender());
            mBinding.rchGender.setText(gender);
            mBinding.ndhmAddress.setText(addressGetAbha);
            mBinding.rchAddress.setText("" + address);

            if (demoAuthResponseWithAadhaar.getGender().equalsIgnoreCase(gender)) {
                mBinding.genderScore.setText("100%");
                mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lgreen));
            } else {
                mBinding.genderScore.setText("" + 0 + "%");
                mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lred));
            }
            boolean isBirthYearMatched = false;
            String dobEcs = motherDob;
            // The ABHA date is built as year-MM-dd with padded month and day, for the exact
            // comparison below.
            String dobDemoAuth = demoAuthResponseWithAadhaar.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(demoAuthResponseWithAadhaar.getMonthOfBirth())) + "-" + String.format("%02d", Integer.parseInt(demoAuthResponseWithAadhaar.getDayOfBirth()));
            if (authOption == R.id.aadhaarAuthRB) {
                int divBirthYear = Integer.parseInt(dobEcs) - Integer.parseInt(demoAuthResponseWithAadhaar.getYearOfBirth());
                if (divBirthYear <= 2 && divBirthYear >= -2) {
                    mBinding.birthYearScore.setText("100%");
                    mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lgreen));
                    isBirthYearMatched = true;
                } else {
                    mBinding.birthYearScore.setText("" + 0 + "%");
                    mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lred));
                    isBirthYearMatched = false;
                }
            } else {
                // Both dates are parsed with formatter, whose single M accepts padded and unpadded
                // months, and must fall on the same day to match; a parse failure leaves
                // isBirthYearMatched false and the score cell untouched.
                try {
                    Date date1 = formatter.parse(dobEcs);
                    Date date2 = formatter.parse(dobDemoAuth);
                    if (date1.compareTo(date2) == 0) {
                        isBirthYearMatched = true;
                        mBinding.birthYearScore.setText("100%");
                        mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lgreen));
                        isBirthYearMatched = true;
                    } else {
                        mBinding.birthYearScore.setText("" + 0 + "%");
                        mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lred));
                        isBirthYearMatched = false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            similarity = Double.parseDouble(MatchUtility.matchScore(mBinding.rchName.getText().toString(), nameAbha));
            if (authOption == R.id.aadhaarAuthRB) {
                if (similarity >= 80) {
                    mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lgreen));
                } else {
                    mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lred));
                }
                mBinding.nameScore.setText(String.format("%.2f", similarity) + "%");
                if (similarity >= 80 && isBirthYearMatched && demoAuthResponseWithAadhaar.getGender().equalsIgnoreCase(gender)) {
                    mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.green));
                    mBinding.txtMatched.setText(getResources().getString(R.string.matched));
                    mBinding.llConsent.setVisibility(View.VISIBLE);
                    mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
                    mBinding.tvDownloadHealthId.setVisibility(View.VISIBLE);
                    if (isHealthIdNumberExist) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                        mBinding.tvLinkRchId.setVisibility(View.GONE);
                        mBinding.aadhaarAuthRB.setEnabled(true);
                        mBinding.demographicAuthRB.setEnabled(true);
                    } else {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                        mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
                        mBinding.aadhaarAuthRB.setEnabled(false);
                        mBinding.demographicAuthRB.setEnabled(false);
                    }
                } else {
                    mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.clrRed));
                    mBinding.txtMatched.setText(getResources().getString(R.string.not_matched));
                    mBinding.llConsent.setVisibility(View.GONE);
                    mBinding.tvLinkRchId.setVisibility(View.GONE);
                    mBinding.tvDownloadHealthId.setVisibility(View.GONE);
                    mBinding.tvCancel.setText("Close");
                    if (isHealthIdNumberExist) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                    }
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            } else {
                // In this branch the name cell shows "100%" or "0%" without decimals, unlike the
                // OTP branch.
                if (mBinding.rchName.getText().toString().equalsIgnoreCase(nameAbha)) {
                    mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lgreen));
                    mBinding.nameScore.setText("100%");
                } else {
                    mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lred));
                    mBinding.nameScore.setText("0%");
                }
                if (mBinding.rchName.getText().toString().equalsIgnoreCase(nameAbha) && isBirthYearMatched && demoAuthResponseWithAadhaar.getGender().equalsIgnoreCase(gender)) {
                    mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.green));
                    mBinding.txtMatched.setText(getResources().getString(R.string.matched));
                    mBinding.llConsent.setVisibility(View.VISIBLE);
                    mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
                    mBinding.tvDownloadHealthId.setVisibility(View.VISIBLE);
                    if (isHealthIdNumberExist) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                        mBinding.tvLinkRchId.setVisibility(View.GONE);
                        mBinding.aadhaarAuthRB.setEnabled(true);
                        mBinding.demographicAuthRB.setEnabled(true);
                    } else {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                        mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
                        mBinding.aadhaarAuthRB.setEnabled(false);
                        mBinding.demographicAuthRB.setEnabled(false);
                    }
                } else {
                    mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.clrRed));
                    mBinding.txtMatched.setText(getResources().getString(R.string.not_matched));
                    mBinding.llConsent.setVisibility(View.GONE);
                    mBinding.tvLinkRchId.setVisibility(View.GONE);
                    mBinding.tvDownloadHealthId.setVisibility(View.GONE);
                    mBinding.tvCancel.setText("Close");
                    if (isHealthIdNumberExist) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                    }
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            }
        }
    }

    /**
     * Asks the auth service for the health id that belongs to healthIdNumber; the body is that id
     * as plain text. Whichever response argument is non-null selects the txn column and mode flag
     * of the service 14 log row, and with both null no row is written. On success the value goes
     * through phrAddressReceived to getUHIDDetails.
     */
    public void getPhrAddress(String healthIdNumber, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar, DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar) {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        final AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));

        NDHMApiInterface ndhmai = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        HashMap<String, String> getPhrAddressHashMap = new HashMap<>();
        // The request map carries the number under the key "healthIdNumber".
        getPhrAddressHashMap.put("healthIdNumber", healthIdNumber);
        Call<String> stringCall = ndhmai.getPhrAddress(getPhrAddressHashMap);
        stringCall.enqueue(new Callback<String>() {

            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                Request request = call.request();
                String url = call.request().url().toString();

                String nowWsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
                long diff = CommonUtils.findDifference(wsCallDateTime, nowWsCallDateTime);
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            // The returned text is logged in the position where other calls put
                            // the health id, next to the number.
                            String phrAddress = response.body();
                            if (responseHealthIdWithAadhaar != null) {
                                String stateCodeStr = responseHealthIdWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCodeStr)) {
                                    stateCodeStr = "0";
                                }

                                String newl = "0";
                                boolean isNewRegistration = responseHealthIdWithAadhaar.isNewl();
                                if (isNewRegistration) {
                                    newl = "1";
                                } else {
                                    newl = "0";
                                }

                                mydb.insertNdhmServiceLog(14, Integer.parseInt(stateCodeStr), rchId, "", phrAddress, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request),
                                        response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", newl, txnId, 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                            } else if (demoAuthResponseWithAadhaar != null) {
                                String stateCodeStr = demoAuthResponseWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCodeStr)) {
                                    stateCodeStr = "0";
                                }

                                String newl = "0";
                                boolean isNewRegistration = demoAuthResponseWithAadhaar.isNewl();
                                if (isNewRegistration) {
                                    newl = "1";
                                } else {
                                    newl = "0";
                                }
                                mydb.insertNdhmServiceLog(14, Integer.parseInt(stateCodeStr), rchId, "", phrAddress, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request),
                                        response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", newl, "", 3, 0, 0, response.body().toString(), "", mobile_id, "1");
                            }
                        } else {
                            if (responseHealthIdWithAadhaar != null) {
                                mydb.insertNdhmServiceLog(14, 0, rchId, "", "", healthIdNumber, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                            } else if (demoAuthResponseWithAadhaar != null) {
                                mydb.insertNdhmServiceLog(14, 0, rchId, "", "", healthIdNumber, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "1");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    String phrAddress = response.body();
                    phrAddressReceived(phrAddress, healthIdNumber, responseHealthIdWithAadhaar, demoAuthResponseWithAadhaar);
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorResponse = response.errorBody().string();
                        NDHMErrorPojo errorPojo = gson.fromJson(errorResponse, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorPojo != null) {
                            if (responseHealthIdWithAadhaar != null) {
                                mydb.insertNdhmServiceLog(14, 0, rchId, "", "", healthIdNumber, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), errorResponse,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", mobile_id, "0");
                            } else if (demoAuthResponseWithAadhaar != null) {
                                mydb.insertNdhmServiceLog(14, 0, rchId, "", "", healthIdNumber, wsCallDateTime, response.code(), String.valueOf(diff), AppUtils.bodyToString(request), errorResponse,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, errorPojo.getDetails().get(0).getMessage(), "", mobile_id, "1");
                            }
                            AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                    // After an error the mode radios are enabled again, so the user can start over
                    // in either mode.
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // A failure shows the exception's localized message behind a fixed prefix.
                AppUtils.showAlertDialog(CreateHealthIdActivity.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Keeps the fetched value in phrAddress and hands it to getUHIDDetails as the health id, so
     * the healthId field, the link payloads and the local table all use it.
     */
    public void phrAddressReceived(String phrAddressStr, String healthIdNumber, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar, DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar) {
        phrAddress = phrAddressStr;
        getUHIDDetails(healthIdNumber, phrAddress);
    }

    /**
     * Returns today as yyyy-MM-dd with zero-padded month and day and also stores it in
     * currentDate; month index 0 and day 9 give "-01-09" after the year. The padding matters
     * because linkHealthIdWithRchId parses it with a strict yyyy-MM-dd pattern.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        currentDate = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", day);
        return currentDate;
    }

    /**
     * Opens an image in a viewer through FileProvider, with the package name plus ".provider" as
     * authority; the file must lie under a path that provider shares or getUriForFile throws.
     */
    private void openScreenshot(String filePath) {
        File imageFile = new File(filePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(CreateHealthIdActivity.this,
                getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Tries first one mail app's compose activity, chosen by class name; if starting it throws,
     * for example because that app is absent, a generic ACTION_SEND with the same extras starts
     * only when some app can handle it, and otherwise nothing happens.
     */
    private void shareScreenshot(String emailto, String subject, String textmsg, File file) {
        Uri uri = FileProvider.getUriForFile(Objects
                .requireNonNull(getApplicationContext()), "org.pelrevik.eanmapp.provider", file);

        try {
            Intent gmailIntent = new Intent(Intent.ACTION_VIEW);
            gmailIntent.setType("image/*");
            gmailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailto});
            if (subject != null) {
                gmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (textmsg != null) {
                gmailIntent.putExtra(Intent.EXTRA_TEXT, textmsg);
            }
            if (uri != null) {
                gmailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The Uri goes into ClipData as well as EXTRA_STREAM because
                // FLAG_GRANT_READ_URI_PERMISSION covers the intent's data and ClipData Uris, not
                // Uris placed only in extras.
                gmailIntent.setClipData(ClipData.newRawUri("", uri));
                gmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(gmailIntent);
        } catch (Exception e) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailto});

            if (subject != null) {
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (textmsg != null) {
                sharingIntent.putExtra(Intent.EXTRA_TEXT, textmsg);
            }

            if (uri != null) {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // resolveActivity returns null when no installed app handles the intent, and the
            // fallback then ends without starting anything.
            if (sharingIntent.resolveActivity(getPackageManager()) != null) {

                startActivity(sharingIntent);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        final Uri imageUri = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();

                        Bitmap d = BitmapFactory.decodeFile(picturePath);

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
