/*
 * Looks up an ABHA by health ID or by health ID number, confirms it through an AADHAAR_OTP
 * exchange and returns the fetched profile to the activity that started this one. getUHIDDetails
 * cleans up the input; for a number it first fetches the PHR address through getPhrAddress.
 * GetUHIDDetailsTask then queries a SOAP service, and only a "No Records Found" reply moves on to
 * searchByHealthId. searchByHealthId checks the local NDHM table and searches over REST, then
 * hands on to initAdharOTP. Each step needs the previous one's output: initAdharOTP yields the
 * txnId that submitOtpData needs, and submitOtpData yields the token that getProfileData needs.
 * getProfileData fills the review fields, and updateBenficiciaryData packs the result. Every REST
 * reply is written to the service log through insertNdhmServiceLog, and the header also offers
 * back, home and a mailed screenshot.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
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
import org.pelrevik.dss.utils.AppConstants;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.XMLParser;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBinding;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkSearchByHealthId;
import org.pelrevik.eanmapp.rest.ApiClient;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.CryptLib;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields carry the state that the chained calls pass along. getUHIDDetails or
 * phrAddressReceived set healthId and healthIdNumber, searchByHealthId sets decryptedString,
 * initAdharOTP sets txnId and submitOtpData sets token. getProfileData sets responseLinkProfile
 * and responseData, which updateBenficiciaryData reads at the end.
 */
public class LinkNewBenificiaryFromHealthIdActivity extends AppCompatActivity {

    /**
     * View binding inflated in onCreate. Every method reaches its views through it, so no handler
     * may run before onCreate has assigned it.
     */
    ActivityLinkNewBenificiaryFromHealthIdBinding mBinding;

    /**
     * The activity itself, kept for building dialogs, progress dialogs and API clients inside the
     * anonymous callbacks.
     */
    Context mContext;
    /**
     * Obtained from DBAdapter.getInstance in onCreate and again in captureScreen. It serves the
     * village details, the NDHM duplicate lookup, the service log and InsertTicket.
     */
    DBAdapter mydb;
    /**
     * Raw JSON of the last successful profile reply. It is returned as the responseData_LHI extra.
     */
    String responseData;
    /**
     * Holds the same "subid" preference as anmId, but is read separately and used only for the
     * header text.
     */
    String anm_id;
    /**
     * initAdharOTP sets txnId and submitOtpData sends it. submitOtpData sets token and
     * getProfileData sends it. getUHIDDetails or phrAddressReceived set healthId, and it goes into
     * every service log row.
     */
    String txnId, healthId, token;

    /**
     * Stays null when its constructor throws in onCreate. The encrypt step in searchByHealthId
     * then throws, and the request goes out without a healthId entry.
     */
    CryptLib cryptLib;
    /**
     * Hold the values last passed through searchByHealthId. initAdharOTP sends decryptedString, so
     * it relies on searchByHealthId having run first.
     */
    String plainText = "", decryptedString, encryptedString, maskedTest = "";
    /**
     * Key read from string resources in onCreate and passed to both the encrypt call and the
     * decrypt call.
     */
    String CRYPTO_KEY;

    /**
     * Result of CommonUtils.networkDetect. It is written twice into each service log row and stays
     * empty if detection throws.
     */
    String ipAddress = "";
    /**
     * anmId comes from the "subid" preference and is put through Integer.parseInt for each log
     * row. An empty or non-numeric value makes that parse throw inside the surrounding try, so the
     * row is not written. In an error branch the catch then shows the generic message instead of
     * the server's.
     */
    String anmId = "", phrAddress = "";
    /**
     * Cleaned address and name from the last profile. Both start empty and keep an earlier
     * profile's value when a later profile has none.
     */
    String addressGetAbha = "";
    String nameAbha = "";

    /**
     * Dashed 17-character number set by getUHIDDetails. searchByHealthId uses it for its duplicate
     * check, and every log row records it.
     */
    String healthIdNumber;
    /**
     * Read from the first row of getVillageDetails1 in onCreate. They stay null when that cursor
     * has no rows.
     */
    String webserviceId, webservicePwd, stateCode, districtCode,
            healthblock_code, healthfacility_code, healthsubfacility_code,
            taluka_code, village_code;
    /**
     * Scratch state for captureScreen, which formats the time as HHmmss to build Token_ID.
     */
    Calendar m_calender;
    SimpleDateFormat df;
    /**
     * currentDate is the yyyy-MM-dd string from getCurrentDate. It is stored in each log row and
     * is the end point of the age calculation.
     */
    String formattedDate, currentDate;
    /**
     * Last screenshot grabbed by captureScreen. It is a copy of the window's drawing cache.
     */
    Bitmap screenshotBitmap = null;

    /**
     * Last stored screenshot file and its path. captureScreen sets them and passes the file to
     * shareScreenshot.
     */
    File file;
    String filePath = null;
    /**
     * Attachment rows that onActivityResult swaps once a picked image path is known.
     */
    LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    /**
     * Filled by captureScreen from the last village row and the preferences. Token_ID joins _anmId
     * with the HHmmss time, so id 101 at 09:05:30 gives "101090530".
     */
    String _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";
    /**
     * Request code that onActivityResult matches to recognise an image-pick result.
     */
    private static final int SELECT_PHOTO = 100;

    /**
     * Set in onResume from Connectivity.isConnectingToInternet to pick the header indicator. Being
     * static, it is shared by every instance of this activity.
     */
    static boolean radio_on;
    /**
     * Parsed profile read by updateBenficiciaryData without a null check, so that method may only
     * run after getProfileData has succeeded.
     */
    ResponseLinkProfile responseLinkProfile;


    /**
     * Allows letters, digits, '@' and '-' in health ID mode. Only the first character of the
     * inserted text is checked, so a paste is accepted or dropped as a whole according to its
     * first character.
     */
    private InputFilter healthIdFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            if (source.equals("")) { // for backspace
                return source;
            }
            try {
                Character character = source.charAt(0);
                // Character.isLetterOrDigit also accepts non-Latin letters and digits, not only
                // ASCII.
                if (Character.isLetterOrDigit(character.charValue()) || character.toString().equals("@") || character.toString().equals("-")) {
                    return source;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // An empty return drops the inserted text. The same happens when reading the first
            // character throws.
            return "";
        }
    };

    /**
     * Same shape as healthIdFilter, but allows only digits and '-', for health ID number mode.
     */
    private InputFilter healthIdNumberFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            if (source.equals("")) { // for backspace
                return source;
            }
            try {
                Character character = source.charAt(0);
                // Here a typed letter or '@' is dropped, while '-' passes so a dashed number can
                // still be entered.
                if (Character.isDigit(character.charValue()) || character.toString().equals("-")) {
                    return source;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return "";
        }
    };

    /**
     * Handles a click on either option button. It clears the field and swaps its label, hint,
     * filters, dash watcher and input type, so the chosen mode starts from a blank entry.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.health_id_RB:
                // Acts only on the button that became checked, so an unchecking event changes
                // nothing.
                if (checked) {
                    mBinding.tvHealthId.setText(getResources().getString(R.string.health_id));
                    // Clearing the text stops an entry typed in one mode from carrying over to the
                    // other, whose filters differ.
                    mBinding.etHealthId.setText("");
                    mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id));
                    mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter});
                    mBinding.etHealthId.removeTextChangedListener(dashTextWatcher);
                    // Health ID mode accepts up to 20 characters.
                    mBinding.etHealthId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    // Text input without suggestions, so the keyboard offers no word completions
                    // for the ID.
                    mBinding.etHealthId.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    // Hides the "already exists" card left by an earlier lookup whenever the mode
                    // changes.
                    if (mBinding.healthIdNumberExistCV.getVisibility() == View.VISIBLE) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.health_id_number_RB:
                if (checked) {
                    mBinding.tvHealthId.setText(getResources().getString(R.string.health_id_number));
                    mBinding.etHealthId.setText("");
                    mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id_number));
                    mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter});
                    // The dash watcher is attached only in number mode and is removed again in
                    // health ID mode.
                    mBinding.etHealthId.addTextChangedListener(dashTextWatcher);
                    // Number mode keeps the digit filter and caps input at 14 characters, the
                    // undashed length that getUHIDDetails expands to 17.
                    mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter, new InputFilter.LengthFilter(14)});
                    // Number input brings up a numeric keypad.
                    mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_NUMBER);
                    if (mBinding.healthIdNumberExistCV.getVisibility() == View.VISIBLE) {
                        mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Loads the identity, crypto and location data, wires the header and the consent checkbox, and
     * applies the input mode of whichever option the layout starts checked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before any view access below.
        mBinding = ActivityLinkNewBenificiaryFromHealthIdBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Gives the layout this activity as its presenter, so actions bound in the layout can call
        // its public methods.
        mBinding.setPresenter(this);
        mContext = LinkNewBenificiaryFromHealthIdActivity.this;
        mydb = DBAdapter.getInstance(this);
        CRYPTO_KEY = getResources().getString(R.string.CRYPTO_KEY);
        // CryptLib construction can throw the checked algorithm or padding exceptions. Both are
        // only printed.
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            // If network detection throws, ipAddress stays the empty string.
            ipAddress = CommonUtils.networkDetect(LinkNewBenificiaryFromHealthIdActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing "subid" preference yields an empty anmId, which later fails
            // Integer.parseInt when log rows are written.
            SharedPreferences MyPREFERENCES = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anmId = MyPREFERENCES.getString("subid", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Computed once here, so a screen left open past midnight keeps logging and measuring age
        // against the earlier date.
        currentDate = getCurrentDate();

        // Only the first row is read. With an empty cursor every credential and location code
        // stays null.
        Cursor villagec = mydb.getVillageDetails1();

        if (villagec.moveToFirst()) {
            webserviceId = villagec.getString(villagec.getColumnIndex("user_name"));
            webservicePwd = villagec.getString(villagec.getColumnIndex("pwd"));
            stateCode = villagec.getString(villagec.getColumnIndex("State_Code"));
            districtCode = villagec.getString(villagec.getColumnIndex("District_Code"));
            healthblock_code = villagec.getString(villagec.getColumnIndex("HealthBlock_Code"));
            taluka_code = villagec.getString(villagec.getColumnIndex("Taluka_Code"));
            healthfacility_code = villagec.getString(villagec.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = villagec.getString(villagec.getColumnIndex("HealthSubFacility_Code"));
            village_code = villagec.getString(villagec.getColumnIndex("Village_Code"));
        }
        // The cursor is closed right after reading, whether or not it had a row.
        villagec.close();

        mBinding.header.tvheading.setText(this.getResources().getString(R.string.link_abha_number));
        try {
            SharedPreferences MyPREFERENCES = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anm_id = MyPREFERENCES.getString("subid", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String vName = AppUtils.getVersion(getApplicationContext());
        String currentId = anm_id + " | " + vName;
        // The header shows the id and the app version separated by " | ".
        mBinding.header.anmIdTV.setText(currentId);

        mBinding.fatherNameCV.setVisibility(View.GONE);

        // Consent gates the update button. Checking enables it and paints it green; unchecking
        // disables it and paints it grey.
        mBinding.checkboxConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.updateBeneficiary.setEnabled(true);
                    mBinding.updateBeneficiary.setBackgroundColor(getResources().getColor(R.color.green_800));
                } else {
                    mBinding.updateBeneficiary.setEnabled(false);
                    mBinding.updateBeneficiary.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                }
            }
        });


        // Header back, screenshot and home buttons call the same public methods the layout could
        // call directly.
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

        mBinding.header.tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Phome(v);
            }
        });

        // A black hint colour is applied once here and survives the hint changes made per mode.
        mBinding.etHealthId.setHintTextColor(Color.BLACK);
        // Mirrors onRadioButtonClicked for the option checked at start-up, without touching the
        // exists card.
        int selectedId = mBinding.healthIdOptionRG.getCheckedRadioButtonId();

        switch (selectedId) {
            case R.id.health_id_RB:
                mBinding.tvHealthId.setText(getResources().getString(R.string.health_id));
                mBinding.etHealthId.setText("");
                mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id));
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter});
                mBinding.etHealthId.removeTextChangedListener(dashTextWatcher);
                mBinding.etHealthId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                mBinding.etHealthId.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case R.id.health_id_number_RB:
                mBinding.tvHealthId.setText(getResources().getString(R.string.health_id_number));
                mBinding.etHealthId.setText("");
                mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id_number));
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter});
                mBinding.etHealthId.addTextChangedListener(dashTextWatcher);
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter, new InputFilter.LengthFilter(14)});
                mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    int keyDel = 0;
    /**
     * Attached only in number mode. Each text change installs a key listener that returns false,
     * so every key still reaches the field's normal handling.
     */
    TextWatcher dashTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mBinding.etHealthId.setOnKeyListener(new View.OnKeyListener() {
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
     * Refreshes the header internet indicator on every resume, so a connection change made while
     * the screen was away shows when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives the default cancelled result.
     */
    public void Pback(View v) {
        finish();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing Home instance and closes the activities
     * above it, this one included. The finish_all extra is left for Home to read.
     */
    public void Phome(View view) {
        Intent homeIntent = new Intent(getApplicationContext(), Home.class);
        homeIntent.putExtra("finish_all", true);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeIntent);
    }

    /**
     * Works only online. It grabs the window as a bitmap, stores it as a JPEG named by the current
     * time, reads the last village row for name and state code, builds Token_ID, opens a mail with
     * the image and records Token_ID through InsertTicket. Offline it only shows an alert.
     */
    public void captureScreen(View view) {

        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());
        // Re-fetches the adapter here as well, with the application context.
        mydb = DBAdapter.getInstance(getApplicationContext());
        SharedPreferences MyPREFERENCES = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        _anmId = MyPREFERENCES.getString("subid", "");
        //Capture Screenshot
        if (AppUtils.isOnline(getApplicationContext())) {
            View rootView = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to copy it. createBitmap makes a copy,
            // so disabling the cache afterwards does not lose the image.
            rootView.setDrawingCacheEnabled(true);
            screenshotBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);
            //Screenshot bitmap convert into byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 50 in memory. The file stored below is written by
            // ScreenshotUtils.store from the bitmap itself.
            screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            byte[] imageByteArray = bos.toByteArray();

            //store the screenshot in local storage
            if (screenshotBitmap != null) {
                //Create a new image name
                String imageTime = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());

                // The timestamp has one-second resolution, so two captures within the same second
                // share a file name.
                File mainDirectory = ScreenshotUtils.getMainDirectoryName(getApplicationContext());

                // store returns the written file, and filePath keeps its string form.
                file = ScreenshotUtils.store(screenshotBitmap, imageTime + ".jpg", mainDirectory);
                filePath = file.toString();
                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }

            Cursor c = mydb.getVillageDetails1();
            // The loop overwrites on each row, so the last row's Name and State_Code are the ones
            // used.
            while (c.moveToNext()) {
                _name = c.getString(c.getColumnIndex("Name"));
                _stateCode = c.getString(c.getColumnIndex("State_Code"));
            }
            c.close();

            // The empty-string join forces string concatenation of the id and the HHmmss time.
            Token_ID = _anmId + "" + formattedDate;

            PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList("support@mail.example".split("\\s*,\\s*")));
            // The subject carries the name and Token_ID. The body ends with the name, id and state
            // code so the sender can be identified.
            shareScreenshot("support@mail.example", "Feedback from " + _name + " Ticket No.: " + Token_ID
                    , "Dear Sir/Mam" + "\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\n" + "Id: " + _anmId + "\n State ID: " + _stateCode, file);

            // InsertTicket runs after the mail intent starts, so the record is written even if the
            // user abandons the mail.
            mydb.InsertTicket(Token_ID);
        } else {
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }
    }

    /**
     * Entry that checks the typed value against the local NDHM table before any network call. A
     * match shows the exists card and stops; otherwise searchByHealthId runs.
     */
    public void sendOTPData() {
        // For an empty field, the alert text follows the chosen mode and nothing else happens.
        if (TextUtils.isEmpty(mBinding.etHealthId.getText())) {
            if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id));
            } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id_number));
            }
            return;
        }
        //Check from Existing UHID Table
        boolean isAvailable = false;
        String healthIdSearch, healthIdNumberSearch;
        if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
            healthIdSearch = mBinding.etHealthId.getText().toString();
            // The lookup takes the number first and the ID second. The unused one is passed as an
            // empty string.
            isAvailable = mydb.getCountNdhmRecordByHealthIdNumber("", healthIdSearch);
        } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
            healthIdNumberSearch = mBinding.etHealthId.getText().toString();
            isAvailable = mydb.getCountNdhmRecordByHealthIdNumber(healthIdNumberSearch, "");
        }
        // The exists card both reports a duplicate and blocks the search. It is hidden again when
        // no match is found.
        if (isAvailable) {
            mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
        } else {
            mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
            searchByHealthId();
        }
    }

    /**
     * Repeats the local duplicate check using the healthId or healthIdNumber fields, then posts
     * the entered text to searchHealthId. A successful reply whose authMethods contains
     * AADHAAR_OTP leads to initAdharOTP; other replies show invalid_abha or the server's error
     * message.
     */
    public void searchByHealthId() {
        //Check from Existing UHID Table
        boolean isAvailable = false;
        if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
            // Checks the healthId field, set by getUHIDDetails or phrAddressReceived, rather than
            // the raw text. In health ID mode that is the suffixed form.
            isAvailable = mydb.getCountNdhmRecordByHealthIdNumber("", healthId);
        } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
            isAvailable = mydb.getCountNdhmRecordByHealthIdNumber(healthIdNumber, "");
        }
        if (isAvailable) {
            mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
        } else {
            mBinding.healthIdNumberExistCV.setVisibility(View.GONE);

            // The progress dialog is created only after the local check passes, and both callbacks
            // dismiss it.
            AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
            NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
            HashMap<String, String> jsonAuth = new HashMap<>();
            try {
                // The request carries the text as typed, without the suffix that getUHIDDetails
                // adds.
                plainText = mBinding.etHealthId.getText().toString();
                if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
                    // The mode decides which range maskString covers when it builds maskedTest.
                    maskedTest = CommonUtils.maskString(plainText, 3, plainText.length(), '*');
                } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
                    maskedTest = CommonUtils.maskString(plainText, 0, 13, '*');
                }
                mBinding.etHealthId.setText(plainText);
                // The value sent is the decryption of a fresh ciphertext of plainText, and it
                // stays in decryptedString for initAdharOTP. Any exception leaves jsonAuth without
                // a healthId entry, and the call still goes out.
                encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, CRYPTO_KEY);
                decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, CRYPTO_KEY);
                jsonAuth.put("healthId", decryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<Object> call;
            call = ndhmApiInterface.searchHealthId(jsonAuth);
            call.enqueue(new Callback<Object>() {
                // Set up the wsCallDateTime variable
                final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // The dialog is dismissed first, so it closes even when logging or parsing
                    // below throws.
                    if (alertDialog != null)
                        alertDialog.dismiss();

                    String url = call.request().url().toString();
                    Request request = call.request();

                    // Set up the wsResponseDateTime variable
                    String wsResponseDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
                    // Calculate the difference in seconds between the wsCallDateTime and wsResponseDateTime
                    long diffInSeconds = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                    // Every reply is logged first: with the body text when there is one, otherwise
                    // with the status code. An unsuccessful reply has no body in Retrofit, so it
                    // is logged here by code and again below with its error body.
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                // The first argument is 2 for this call, 3 in initAdharOTP, 4 in
                                // submitOtpData, 5 in getProfileData and 14 in getPhrAddress.
                                mydb.insertNdhmServiceLog(
                                        2,
                                        0,
                                        "0",
                                        "", healthId, healthIdNumber, wsCallDateTime,
                                        response.code(), String.valueOf(diffInSeconds),
                                        AppUtils.bodyToString(request),
                                        (response.body().toString()),
                                        Integer.parseInt(anmId),
                                        currentDate,
                                        ipAddress, ipAddress,
                                        "E",
                                        "0",
                                        "",
                                        3, 0, 0, (response.body().toString()), "", "", "0");
                            } else {
                                mydb.insertNdhmServiceLog(
                                        2,
                                        0,
                                        "0",
                                        "", healthId, healthIdNumber, wsCallDateTime,
                                        response.code(), String.valueOf(diffInSeconds),
                                        AppUtils.bodyToString(request),
                                        String.valueOf(response.code()),
                                        Integer.parseInt(anmId),
                                        currentDate,
                                        ipAddress, ipAddress,
                                        "E",
                                        "0",
                                        "",
                                        3, 0, 0, String.valueOf(response.code()), "", "", "0");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (response.isSuccessful()) {
                        try {

                            Gson gson = new Gson();
                            // The body arrives as a generic object, so it is serialised back to
                            // JSON and read again into the typed response.
                            String json = gson.toJson(response.body());

                            ResponseLinkSearchByHealthId responseLinkSearchByHealthId = gson.fromJson(json, new TypeToken<ResponseLinkSearchByHealthId>() {
                            }.getType());

                            // A null authMethods list throws here. The exception is only printed,
                            // and the user sees no message.
                            if (responseLinkSearchByHealthId.getAuthMethods().contains("AADHAAR_OTP")) {
                                initAdharOTP();
                            } else {
                                // A reply that offers only other auth methods is reported as
                                // invalid_abha and the flow stops.
                                AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            Gson gson = new Gson();
                            // OkHttp lets errorBody be read only once, so the string is kept for
                            // both parsing and the log row.
                            String errorBody = response.errorBody().string();
                            NDHMErrorPojo responseError = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                            }.getType());
                            // A body that parses to null, such as an empty one, skips the log row
                            // and shows the generic error.
                            if (responseError != null) {

                                mydb.insertNdhmServiceLog(
                                        2,
                                        0,
                                        "0",
                                        "", healthId, healthIdNumber, wsCallDateTime,
                                        response.code(), String.valueOf(diffInSeconds),
                                        AppUtils.bodyToString(request),
                                        errorBody,
                                        Integer.parseInt(anmId),
                                        currentDate,
                                        ipAddress, ipAddress,
                                        "E",
                                        "0",
                                        "",
                                        3, 0, 0, responseError.getDetails().get(0).getMessage(), "", "", "0");
                                // Shows the first detail message. An empty details list throws and
                                // falls through to the generic error in the catch.
                                AppUtils.showAlertDialog(mContext, responseError.getDetails().get(0).getMessage());
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    }
                }

                // A network failure only dismisses the dialog. No message is shown and nothing is
                // logged.
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                }
            });

        }
    }

    /**
     * Starts AADHAAR_OTP for decryptedString. On success it stores txnId, locks the ID field and
     * shows the OTP panel labelled with the mobile number from the reply.
     */
    public void initAdharOTP() {

        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
        NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        HashMap<String, String> jsonAuth = new HashMap<>();
        jsonAuth.put("authMethod", "AADHAAR_OTP");
        try {
            // decryptedString is set by searchByHealthId. If that has not run, it is null, and
            // HashMap stores the null value.
            jsonAuth.put("healthid", decryptedString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<Object> call;
        call = ndhmApiInterface.authInit(jsonAuth);
        call.enqueue(new Callback<Object>() {
            // Set up the wsCallDateTime variable
            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (alertDialog != null)
                    alertDialog.dismiss();
                String url = call.request().url().toString();
                Request request = call.request();

                // Set up the wsResponseDateTime variable
                String wsResponseDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                // Calculate the difference in seconds between the wsCallDateTime and wsResponseDateTime
                long diffInSeconds = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            // txnId is read from the body for the log row. A missing key throws
                            // JSONException, and the row is skipped.
                            JSONObject res = new JSONObject(new Gson().toJson(response.body()));
                            txnId = res.getString("txnId");

                            mydb.insertNdhmServiceLog(
                                    3,
                                    0,
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    (response.body().toString()),
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    txnId,
                                    3, 0, 0, (response.body().toString()), "", "", "0");
                        } else {
                            // With no body, this row records whatever txnId already held, possibly
                            // from an earlier attempt.
                            mydb.insertNdhmServiceLog(
                                    3,
                                    0,
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    String.valueOf(response.code()),
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    txnId,
                                    3, 0, 0, String.valueOf(response.code()), "", "", "0");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // The body is parsed again here rather than reusing the txnId read above, so the
                // UI does not depend on the logging block having succeeded.
                if (response.isSuccessful()) {
                    try {
                        JSONObject res = new JSONObject(new Gson().toJson(response.body()));
                        txnId = res.getString("txnId");
                        // An empty txnId shows a toast instead of opening the OTP panel.
                        if (txnId != null && txnId.length() > 0) {
                            mBinding.llOtpData.setVisibility(View.VISIBLE);
                            mBinding.btSendOtp.setVisibility(View.GONE);
                            // Disabling the field keeps the entered ID fixed while the OTP panel
                            // is open.
                            mBinding.etHealthId.setEnabled(false);
                            if (res.has("mobileNumber")) {
                                String mobileNumber = res.getString("mobileNumber");
                                if (mobileNumber != null) {
                                    // otp_mobile is formatted with the reply's mobileNumber, or
                                    // with an empty string when the key is absent.
                                    mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobileNumber));
                                }
                            } else {
                                mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), ""));
                            }
                        } else {
                            Toast.makeText(mContext, "Invalid ABHA Address", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo responseError = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (responseError != null) {

                            mydb.insertNdhmServiceLog(
                                    3,
                                    0,
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    errorBody,
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    txnId,
                                    3, 0, 0, responseError.getDetails().get(0).getMessage(), "", "", "0");
                            // As in searchByHealthId, the first detail message is shown, and an
                            // empty list falls to the generic error.
                            AppUtils.showAlertDialog(mContext, responseError.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends the typed OTP with the txnId from initAdharOTP to confirmAadharOtp. A non-empty token
     * in the reply leads to getProfileData.
     */
    public void submitOtpData() {
        if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter OTP");
            return;
        }
        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getResources().getString(R.string.verifying_otp));
        NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        HashMap<String, String> jsonAuth = new HashMap<>();
        jsonAuth.put("otp", mBinding.etOTP.getText().toString());
        // txnId must already be set by initAdharOTP; otherwise a null value is sent.
        jsonAuth.put("txnId", txnId);

        Call<Object> call;
        call = ndhmApiInterface.confirmAadharOtp(jsonAuth);
        call.enqueue(new Callback<Object>() {
            // Set up the wsCallDateTime variable
            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (alertDialog != null)
                    alertDialog.dismiss();
                String url = call.request().url().toString();
                Request request = call.request();

                // Set up the wsResponseDateTime variable
                String wsResponseDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                // Calculate the difference in seconds between the wsCallDateTime and wsResponseDateTime
                long diffInSeconds = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            mydb.insertNdhmServiceLog(
                                    4,
                                    0,
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    (response.body().toString()),
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    txnId,
                                    3, 0, 0, (response.body().toString()), "", "", "0");
                        } else {
                            mydb.insertNdhmServiceLog(
                                    4,
                                    0,
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    String.valueOf(response.code()),
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    txnId,
                                    3, 0, 0, String.valueOf(response.code()), "", "", "0");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject res = new JSONObject(new Gson().toJson(response.body()));
                        // A missing token key throws JSONException, which is only printed and
                        // leaves the user without a message.
                        token = res.getString("token");
                        if (token != null && token.length() > 0) {
                            getProfileData();
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo responseError = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (responseError != null) {

                            mydb.insertNdhmServiceLog(
                                    4,
                                    0,
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    errorBody,
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    txnId,
                                    3, 0, 0, responseError.getDetails().get(0).getMessage(), "", "", "0");
                            AppUtils.showAlertDialog(mContext, responseError.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    } finally {
                        // After any error the OTP panel stays visible, so another OTP can be
                        // entered for the same txnId.
                        mBinding.llOtpData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the profile with token and logs it with its state code and new-ID flag. It fills the
     * review fields with the cleaned name and address, the mobile, the gender and the age in
     * years. The update panel appears for a female aged 10 to 60; every other profile gets the
     * wrong-data panel.
     */
    public void getProfileData() {
        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getResources().getString(R.string.verifying_otp));
        NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);

        Call<Object> call;
        call = ndhmApiInterface.getProfileData(token);
        call.enqueue(new Callback<Object>() {
            // Set up the wsCallDateTime variable
            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (alertDialog != null)
                    alertDialog.dismiss();
                String url = call.request().url().toString();
                Request request = call.request();

                // Set up the wsResponseDateTime variable
                String wsResponseDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                // Calculate the difference in seconds between the wsCallDateTime and wsResponseDateTime
                long diffInSeconds = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                if (response != null) {
                    try {
                        if (response.body() != null) {

                            Gson gson = new Gson();
                            String jsonLinkProfile = gson.toJson(response.body());
                            // Parsed here for the log row and again below for display.
                            responseLinkProfile = gson.fromJson(jsonLinkProfile, new TypeToken<ResponseLinkProfile>() {
                            }.getType());

                            String stateCodeRL = responseLinkProfile.getStateCode();
                            // An empty state code is logged as 0. A non-numeric one makes parseInt
                            // throw, and the row is skipped.
                            if (TextUtils.isEmpty(stateCodeRL)) {
                                stateCodeRL = "0";
                            }
                            String NDHM_NEW_BEN_FLAGStr = "0";
                            // isNewId maps to "1" in the log row and to "0" otherwise.
                            if (responseLinkProfile.isNewId()) {
                                NDHM_NEW_BEN_FLAGStr = "1";
                            }

                            mydb.insertNdhmServiceLog(
                                    5,
                                    Integer.parseInt(stateCodeRL),
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    (response.body().toString()),
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    NDHM_NEW_BEN_FLAGStr,
                                    txnId,
                                    3, 0, 0, (response.body().toString()), "", "", "0");
                        } else {
                            mydb.insertNdhmServiceLog(
                                    5,
                                    0,
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    String.valueOf(response.code()),
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    txnId,
                                    3, 0, 0, String.valueOf(response.code()), "", "", "0");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String json = gson.toJson(response.body());

                    // Raw JSON kept so updateBenficiciaryData can return it as responseData_LHI.
                    responseData = json;
                    responseLinkProfile = gson.fromJson(json, new TypeToken<ResponseLinkProfile>() {
                    }.getType());
                    if (responseLinkProfile != null) {
                        // The OTP panel is hidden once a profile arrives.
                        mBinding.llOtpData.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(responseLinkProfile.getAddress())) {
                            addressGetAbha = responseLinkProfile.getAddress().trim();
                            PrintLogClass.printLogD("addressGetAbha : ", addressGetAbha);
                            // When the trimmed address does not start with a letter or digit, one
                            // leading character is cut. So ",Ward 5" becomes "Ward 5", and ",,Ward
                            // 5" becomes ",Ward 5".
                            Pattern pattern = Pattern.compile("[0-9a-zA-Z].*");
                            Matcher m = pattern.matcher(addressGetAbha);
                            if (!m.matches()) {
                                addressGetAbha = addressGetAbha.substring(1, addressGetAbha.length());
                            }

                            // Removes every character outside letters, digits, whitespace and the
                            // listed punctuation. For example, "Flat 4; Lane*2" becomes "Flat 4
                            // Lane2".
                            addressGetAbha = addressGetAbha.replaceAll("[^a-zA-Z0-9_/\\-\\(\\)\\,\\.\\:\\@\\#\\[\\]\\{\\}\\&\\+\\=\\!\\|\\s ]", "");
                            PrintLogClass.printLogD("addressGetAbha 1 : ", addressGetAbha);
                            // The address is capped at 150 characters after cleaning.
                            if (addressGetAbha.length() > 150) {
                                addressGetAbha = addressGetAbha.substring(0, 150);
                            }
                        }
                        if (!TextUtils.isEmpty(responseLinkProfile.getName())) {
                            nameAbha = responseLinkProfile.getName().trim();
                            PrintLogClass.printLogD("nameAbha : ", nameAbha);
                            // Only letters, dots and spaces survive, so "Asha-Devi K." becomes
                            // "AshaDevi K.".
                            nameAbha = nameAbha.replaceAll("[^a-zA-Z. ]", "");
                            PrintLogClass.printLogD("nameAbha 1 : ", nameAbha);
                        }


                        mBinding.textViewName.setText(nameAbha);
                        // The husband name is blank here and is returned blank by
                        // updateBenficiciaryData.
                        mBinding.textViewHusbandName.setText("");
                        String mobile = responseLinkProfile.getMobile();
                        // Both spellings of the not-linked marker, along with null and empty, show
                        // as an empty mobile.
                        if (mobile == null || mobile.equals("") || mobile.equals("NotLinked") || mobile.equals("Not Linked")) {
                            mobile = "";
                        }
                        mBinding.textViewMobile.setText(mobile);
                        mBinding.textViewGender.setText(responseLinkProfile.getGender());
                        mBinding.textViewAddress.setText(addressGetAbha);

                        // Get a DateTimeFormatter object with the desired format
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        // Month and day are padded to two digits through parseInt, so "3" and "7"
                        // give "-03-07". parseInt throws on a null or non-numeric part, and the
                        // age then stays 0.
                        Long age = 0L;
                        try {
                            String birthDateText = responseLinkProfile.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(responseLinkProfile.getMonthOfBirth())) + "-" + String.format("%02d", Integer.parseInt(responseLinkProfile.getDayOfBirth()));

                            // The local currentDate inside shadows the field, which is why the
                            // field is reached through the outer class name. YEARS.between counts
                            // whole years only, so a birth date one day short of 34 years before
                            // currentDate gives 33.
                            if (!TextUtils.isEmpty(LinkNewBenificiaryFromHealthIdActivity.this.currentDate) && !TextUtils.isEmpty(birthDateText)) {
                                // Get the current date
                                LocalDate currentDate = LocalDate.parse(LinkNewBenificiaryFromHealthIdActivity.this.currentDate, formatter);
                                // Parse the date string to a LocalDate object using the formatter
                                LocalDate birthdate = LocalDate.parse(birthDateText, formatter);
                                // Calculate the age
                                age = ChronoUnit.YEARS.between(birthdate, currentDate);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // The age is stored as text in the DOB view and parsed back for the check
                        // below. A failed date parse leaves 0, which falls outside 10 to 60.
                        mBinding.textViewDob.setText("" + age);

                        int age_yv = Integer.parseInt(mBinding.textViewDob.getText().toString());
                        // Only "F" with an age from 10 to 60 inclusive shows llUpdateData. For
                        // example, 60 passes, while 61 or any non-"F" gender shows llWrongData.
                        if ("F".equals(responseLinkProfile.getGender())) {
                            if (age_yv >= 10 && age_yv <= 60) {
                                mBinding.llUpdateData.setVisibility(View.VISIBLE);
                                mBinding.llWrongData.setVisibility(View.GONE);
                            } else {
                                mBinding.llWrongData.setVisibility(View.VISIBLE);
                                mBinding.llUpdateData.setVisibility(View.GONE);
                            }
                        } else {
                            mBinding.llWrongData.setVisibility(View.VISIBLE);
                            mBinding.llUpdateData.setVisibility(View.GONE);
                        }
                    } else {
                        // A reply that parses to null is reported as invalid_abha.
                        AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo responseError = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (responseError != null) {

                            mydb.insertNdhmServiceLog(
                                    5,
                                    0,
                                    "0",
                                    "", healthId, healthIdNumber, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    errorBody,
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    txnId,
                                    3, 0, 0, responseError.getDetails().get(0).getMessage(), "", "", "0");
                            AppUtils.showAlertDialog(mContext, responseError.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    } finally {
                        // After any error the OTP panel is shown again, so the user can retry from
                        // OTP entry.
                        mBinding.llOtpData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });
    }

    /**
     * Returns the reviewed profile to the caller with RESULT_OK and finishes. The date of birth is
     * rebuilt from the profile's year, month and day.
     */
    public void updateBenficiciaryData() {

        String yearOfBirth = responseLinkProfile.getYearOfBirth();
        String monthOfBirth = responseLinkProfile.getMonthOfBirth();
        String dayOfBirth = responseLinkProfile.getDayOfBirth();
        // Only a one-character month or day is padded, so "9" becomes "09" and "11" stays "11". A
        // null month or day throws here.
        if (monthOfBirth.length() == 1) {
            monthOfBirth = "0"+monthOfBirth;
        }
        if (dayOfBirth.length() == 1) {
            dayOfBirth = "0"+dayOfBirth;
        }
        // The result is year-month-day joined with dashes, matching the yyyy-MM-dd form used for
        // currentDate.
        String dob = yearOfBirth+"-"+monthOfBirth+"-"+dayOfBirth;

        Intent resultIntent = new Intent();
        resultIntent.putExtra("name", mBinding.textViewName.getText().toString());
        resultIntent.putExtra("hname", mBinding.textViewHusbandName.getText().toString());
        // The age extra holds whole years taken from the DOB view; the date itself goes in dob.
        resultIntent.putExtra("age", mBinding.textViewDob.getText().toString());
        resultIntent.putExtra("mobile", mBinding.textViewMobile.getText().toString());
        // This extra takes the field text, which in health ID mode is the ID as typed rather than
        // a number.
        resultIntent.putExtra("healthIdNumber", mBinding.etHealthId.getText().toString());
        resultIntent.putExtra("address", mBinding.textViewAddress.getText().toString());
        resultIntent.putExtra("dob", dob);
        resultIntent.putExtra("txnId", txnId);
        // healthId is the suffixed ID in ID mode and the returned PHR address in number mode.
        resultIntent.putExtra("healthId", healthId);
        resultIntent.putExtra("addressGetAbha", addressGetAbha);
        resultIntent.putExtra("responseData_LHI", responseData);
        resultIntent.putExtra("hi_type", 2);
        // setResult must come before finish so the caller's onActivityResult receives RESULT_OK
        // with these extras.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Entry point for a lookup. In health ID mode it adds the environment suffix and runs
     * GetUHIDDetailsTask with it. In number mode it adds dashes to a 14-digit number, requires 17
     * characters and fetches the PHR address before the task runs.
     */
    public void getUHIDDetails() {

        // An empty field shows the alert for the chosen mode and stops.
        if (TextUtils.isEmpty(mBinding.etHealthId.getText())) {
            if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id));
            } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id_number));
            }
            return;
        }

        if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
            String healthIdText = mBinding.etHealthId.getText().toString();
            // AppConstants.isTesting selects the "@sbx" suffix, and otherwise "@abdm" is used. The
            // suffix is added only when the text does not already end with it, ignoring case, so
            // "abc12" becomes "abc12@sbx" and "abc12@SBX" stays as it is.
            if (AppConstants.isTesting) {
                try {
                    // Text shorter than four characters makes substring throw. The exception is
                    // printed and healthId keeps its earlier value.
                    String healthIdSbx = healthIdText.substring(healthIdText.length() - 4);
                    PrintLogClass.printLogD("healthIdSbx", healthIdSbx);
                    if (healthIdSbx.equalsIgnoreCase("@sbx")) {
                        healthId = healthIdText;
                    } else {
                        healthId = healthIdText + "@sbx";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    // Here the check needs five characters, so shorter text takes the same catch
                    // path and leaves healthId unchanged.
                    String healthIdSbx = healthIdText.substring(healthIdText.length() - 5);
                    PrintLogClass.printLogD("healthIdSbx", healthIdSbx);
                    if (healthIdSbx.equalsIgnoreCase("@abdm")) {
                        healthId = healthIdText;
                    } else {
                        healthId = healthIdText + "@abdm";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            PrintLogClass.printLogD("healthIdText", healthIdText);
            PrintLogClass.printLogD("healthId", healthId);
            // The task receives the village stateCode and the normalised healthId.
            new GetUHIDDetailsTask(this, webserviceId, webservicePwd, stateCode, healthId).execute();
        } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
            String healthIdNumberText = mBinding.etHealthId.getText().toString();
            PrintLogClass.printLogD("healthIdNumberText", healthIdNumberText);
            // A 14-digit entry is split 2-4-4-4, so "12345678901234" becomes "12-3456-7890-1234",
            // which is 17 characters.
            if (healthIdNumberText.length() == 14 && !healthIdNumberText.contains("-")) {
                healthIdNumberText = healthIdNumberText.substring(0, 2) + "-" + healthIdNumberText.substring(2, 6) + "-" + healthIdNumberText.substring(6, 10) + "-" + healthIdNumberText.substring(10, 14);
            }
            // Anything that is not 17 characters at this point is rejected, for example 13 digits,
            // or a partly dashed 14-character entry such as "12-3456-789012".
            if (healthIdNumberText.length() == 17) {
                healthIdNumber = healthIdNumberText;
                PrintLogClass.printLogD("healthId", healthIdNumber);
                // healthIdNumber is set before the call, so the duplicate check and the log rows
                // that follow see it.
                getPhrAddress(healthIdNumber);
            } else {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.wrong_health_id_number));
            }
        }
    }

    public void showAlert(String message) {
        // Non-cancellable dialog whose OK button only closes it. GetUHIDDetailsTask uses it to
        // report its result.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.lb_al_alert))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    /**
     * Runs the SOAP call Get_UHID_Details in the background and acts on its Message on the UI
     * thread. It reaches the activity through a WeakReference and checks it before each UI step.
     */
    private static class GetUHIDDetailsTask extends AsyncTask<Void, Void, String> {
        private final WeakReference<LinkNewBenificiaryFromHealthIdActivity> activityReference;
        String webserviceId, webservicePwd, stateCode, healthId;
        /**
         * context refers to the same activity and is used for resource lookups during the call.
         */
        Context context;
        /**
         * Static, so each new task replaces the adapter for every task. The constructor creates a
         * new DBAdapter instead of calling getInstance.
         */
        static DBAdapter mydb;
        AlertDialog alertDialog;

        public GetUHIDDetailsTask(LinkNewBenificiaryFromHealthIdActivity context, String webserviceId, String webservicePwd, String stateCode, String healthId) { // only retain a weak reference to the activity
            activityReference = new WeakReference<>(context);
            this.webserviceId = webserviceId;
            this.webservicePwd = webservicePwd;
            this.healthId = healthId;
            this.stateCode = stateCode;
            this.context = context;
            mydb = new DBAdapter(context);
        }

        @Override
        protected void onPreExecute() {
            LinkNewBenificiaryFromHealthIdActivity activity = activityReference.get();
            // A finishing activity gets no dialog, and onPostExecute then finds alertDialog null.
            if (activity == null || activity.isFinishing())
                return;
            alertDialog = new CustomProgressDialog().setProgressDialog(activity, context.getResources().getString(R.string.verifying_health_id));
        }

        @Override
        protected String doInBackground(Void... params) {
            String methodName = "Get_UHID_Details";
            String msg;
            msg = "";
            LinkNewBenificiaryFromHealthIdActivity activity = activityReference.get();
            // With the activity gone, there is no screen to report to.
            if (activity == null)
                return "";
            try {
                // The request takes its id and password from string resources, adds the state
                // code, and adds health_id. health_id is the suffixed ID in ID mode and the dashed
                // number in number mode.
                SoapObject soapReq = new SoapObject("https://tempuri.org/", methodName);
                soapReq.addProperty("id", context.getResources().getString(R.string.AbhaWebserviceId));
                soapReq.addProperty("pwd", context.getResources().getString(R.string.AbhaWebservicePwd));
                soapReq.addProperty("state_code", stateCode);
                soapReq.addProperty("health_id", healthId);

                // Builds a SOAP 1.1 envelope with ksoap2's .NET compatibility turned on.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(soapReq);
                // The endpoint comes from the RCH_BASE_URL string resource.
                HttpTransportSE httpTransport = new HttpTransportSE(activity.getResources().getString(R.string.RCH_BASE_URL));
                // responseDump is filled only when debug is on, and the raw reply XML it holds is
                // both logged and parsed below.
                httpTransport.debug = true;
                httpTransport.call("https://tempuri.org/" + methodName, envelope);
                String responseXml = httpTransport.responseDump;
                PrintLogClass.printLogD("xml1", responseXml);

                // The request and the raw reply are saved before parsing, so a reply that fails to
                // parse is still recorded.
                mydb.insertServerResonse("https://tempuri.org/" + methodName, methodName,
                        context.getResources().getString(R.string.AbhaWebserviceId),
                        context.getResources().getString(R.string.AbhaWebservicePwd),
                        soapReq.toString(), responseXml);

                XMLParser xmlParser = new XMLParser();
                NodeList nl = xmlParser.getDomElement(responseXml).getElementsByTagName("NewDataSet");

                try {
                    // With several NewDataSet elements the last Message is kept. With none, msg
                    // stays empty.
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);
                        msg = xmlParser.getValue(e, "Message");
                        PrintLogClass.printLogD("message", msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String message) {
            // The dialog is dismissed before the activity check, so it does not stay on screen
            // when the activity is gone.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            LinkNewBenificiaryFromHealthIdActivity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;

            // An empty message is reported as a busy service. It comes from an exception or a
            // reply with no NewDataSet element.
            if (message.equals("")) {
                activity.showAlert(context.getResources().getString(R.string.service_busy));
            } else {
                // Both spellings, with and without the final period and in any case, continue the
                // flow with searchByHealthId.
                if (message.equalsIgnoreCase("No Records Found.") || message.equalsIgnoreCase("No Records Found")) {
                    activity.searchByHealthId();
                } else {
                    // Any other message is shown as the result and ends the flow.
                    activity.showAlert(message);
                }
            }
        }
    }

    /**
     * Builds yyyy-MM-dd from the device calendar and also stores it in currentDate. Calendar.MONTH
     * counts from 0, hence the +1: March gives 2, which prints as "03".
     */
    public String getCurrentDate() {
        // create a Calendar instance
        Calendar calendar = Calendar.getInstance();

        // get the current year, month, and day
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        currentDate = year + "-"
                + String.format("%02d", (month + 1))
                + "-" + String.format("%02d", day);
        return currentDate;
    }

    /**
     * Posts the dashed number to getPhrAddress and, on success, passes the plain string body to
     * phrAddressReceived. Unlike the other calls, a network failure here shows its message in an
     * alert.
     */
    public void getPhrAddress(String healthIdNumberParam) {
        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
        NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        HashMap<String, String> jsonAuth = new HashMap<>();
        jsonAuth.put("healthIdNumber", healthIdNumberParam);
        // Typed as String, so the body is used directly without a Gson round trip.
        Call<String> call;
        call = ndhmApiInterface.getPhrAddress(jsonAuth);
        call.enqueue(new Callback<String>() {
            // Set up the wsCallDateTime variable
            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (alertDialog != null)
                    alertDialog.dismiss();

                String url = call.request().url().toString();
                Request request = call.request();

                // Set up the wsResponseDateTime variable
                String wsResponseDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                // Calculate the difference in seconds between the wsCallDateTime and wsResponseDateTime
                long diffInSeconds = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                if (response != null) {
                    try {
                        if (response.body() != null) {
                            String responseBody = response.body();
                            // The fifth argument, which holds healthId in the other rows, holds
                            // the returned body here.
                            mydb.insertNdhmServiceLog(14, 0, "0",
                                    "", responseBody, healthIdNumberParam, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds), AppUtils.bodyToString(request),
                                    (response.body().toString()),
                                    Integer.parseInt(anmId),
                                    currentDate, ipAddress, ipAddress, "E", "0",
                                    "",
                                    3, 0, 0, (response.body().toString()), "", "0", "0");
                        } else {
                            mydb.insertNdhmServiceLog(
                                    14,
                                    0,
                                    "0",
                                    "", "", healthIdNumberParam, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    String.valueOf(response.code()),
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    "",
                                    3, 0, 0, String.valueOf(response.code()), "", "0", "0");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (response.isSuccessful()) {
                    // A successful reply with a null body passes null on as the ID.
                    String phrId = response.body();
                    phrAddressReceived(phrId, healthIdNumberParam);
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo responseError = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (responseError != null) {

                            mydb.insertNdhmServiceLog(
                                    14,
                                    0,
                                    "0",
                                    "", "", healthIdNumberParam, wsCallDateTime,
                                    response.code(), String.valueOf(diffInSeconds),
                                    AppUtils.bodyToString(request),
                                    errorBody,
                                    Integer.parseInt(anmId),
                                    currentDate,
                                    ipAddress, ipAddress,
                                    "E",
                                    "0",
                                    "",
                                    3, 0, 0, responseError.getDetails().get(0).getMessage(), "", "0", "0");
                            // As elsewhere, the first detail message is shown, and an empty list
                            // falls to the generic error.
                            AppUtils.showAlertDialog(mContext, responseError.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (alertDialog != null)
                    alertDialog.dismiss();
                AppUtils.showAlertDialog(LinkNewBenificiaryFromHealthIdActivity.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Stores the returned PHR address as healthId for later log rows and the duplicate check. It
     * runs GetUHIDDetailsTask with the dashed number, so the SOAP lookup is by number.
     */
    public void phrAddressReceived(String id, String healthIdNumberText) {
        healthId = id;
        new GetUHIDDetailsTask(this, webserviceId, webservicePwd, stateCode, healthIdNumberText).execute();
    }

    /**
     * Opens an image file in a viewer through a content URI. The provider authority is the package
     * name plus ".provider".
     */
    private void openScreenshot(String imageFile) {

        File mainDirectory = new File(imageFile);

        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        String rootStoreStorage = this.getPackageName() + ".provider";
        Uri uri = FileProvider.getUriForFile(
                this,
                rootStoreStorage,
                mainDirectory);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * First tries one fixed mail-compose activity with the recipient, subject, text and image.
     * When starting it throws, it falls back to an ACTION_SEND intent.
     */
    private void shareScreenshot(String emailId, String subject, String message,
                                 File imageFile) {
        Context context = this.getApplicationContext();
        Objects.requireNonNull(this.getApplicationContext());
        // This authority is fixed, while openScreenshot builds its authority from the package
        // name; the two agree only while the package is org.pelrevik.eanmapp. getUriForFile throws
        // IllegalArgumentException before the try if no provider declares this authority or the
        // file lies outside its paths.
        String fileProvider = "org.pelrevik.eanmapp.provider";
        Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), fileProvider, imageFile);

        try {
            Intent shareIntent = new Intent(Intent.ACTION_VIEW);
            shareIntent.setType("image/*");
            // setClassName targets one specific package and activity. If that activity is absent,
            // startActivity throws and the catch takes over.
            shareIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
            if (subject != null) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (uri != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The URI is also set as clip data, so the read grant from
                // FLAG_GRANT_READ_URI_PERMISSION reaches the receiving app.
                shareIntent.setClipData(ClipData.newRawUri("", uri));
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(shareIntent);
        } catch (Exception e) {
            // Gmail not available: fall back to any app that can send
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
            if (subject != null) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (uri != null) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // The fallback starts only when some app resolves it; with none, nothing happens and
            // no message is shown.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(shareIntent);
            }

        }
    }

    /**
     * Handles an image picked under SELECT_PHOTO. It resolves the file path from the DATA column,
     * shows the path in the second attachment row and hides the add row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case SELECT_PHOTO:
                // A cancelled pick leaves the attachment rows untouched.
                if (resultCode == RESULT_OK) {
                    try {
                        final Uri imageUri = intent.getData();
                        // Perform query on the source
                        String[] fileDatas = {MediaStore.Audio.AudioColumns.DATA};
                        // A null cursor or an empty row throws, and the catch only prints it.
                        Cursor cur = this.getContentResolver().query(imageUri, fileDatas, null, null, null);
                        cur.moveToFirst();
                        String imgDecodableString = cur.getString(
                                cur.getColumnIndex(fileDatas[0]));
                        cur.close();

                        BitmapFactory.decodeFile(imgDecodableString);
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(imgDecodableString);

                        // The toast shows the resolved path after a dashed prefix.
                        Toast.makeText(LinkNewBenificiaryFromHealthIdActivity.this, "-=------" + imgDecodableString, Toast.LENGTH_SHORT).show();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
        }
    }
}
