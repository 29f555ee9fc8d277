/*
 * Looks up or creates a beneficiary's ABHA record from an Aadhaar number by one of two routes and
 * returns what it finds to the calling screen. With authFlag 0, sendOtp requests an OTP and
 * getData submits it; with authFlag 1, sendOtp posts a name, a date of birth and a fixed gender
 * for demographic auth. A successful reply is kept in a field. getPhrAddress runs first when no
 * health id came back, then getUHIDDetails checks the number over SOAP in an AsyncTask, and its
 * "No Records Found" reply lets updateDate fill the summary. Each REST reply is logged through
 * insertNdhmServiceLog, and updateBenficiciaryData returns the values through setResult.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Objects;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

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
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding;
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
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import static android.text.TextUtils.isEmpty;
import static org.pelrevik.eanmapp.AppUtils.bodyToString;
import static org.pelrevik.eanmapp.DBAdapter.hmstr;
import static org.pelrevik.utils.CommonUtils.findDifference;
import static org.pelrevik.utils.CommonUtils.maskString;
import static org.pelrevik.utils.CommonUtils.networkDetect;

/**
 * The fields carry state between the asynchronous steps. txnId from the OTP request feeds getData.
 * accesstoken, set in updateDate, feeds the download and link calls. Whichever of
 * responseHealthIdWithAadhaar or demoAuthResponseWithAadhaar is non-null picks the branch in
 * updateDate and in updateBenficiciaryData, and both test the OTP-route object first.
 */
public class CreateLinkHealthIdForEcActivity extends AppCompatActivity {


    ActivityCreateLinkHealthIdForEcBinding mBinding;

    Calendar m_calender;
    SimpleDateFormat timeFormatter;
    String formattedDate;
    private Context mContext;

    DBAdapter mydb;
    CryptLib cryptLib;
    /**
     * CRYPTO_KEY is read from string resources in onCreate and passed to both CryptLib calls that
     * sendOtp makes on the typed Aadhaar number.
     */
    String CRYPTO_KEY, decryptedString, encryptedString;
    /**
     * anmId comes from the "subid" preference and goes through Integer.parseInt in every
     * service-log call. A non-numeric value therefore throws inside the surrounding try block, and
     * that row is not written. currentDate holds "yyyy-MM-dd" text from getCurrentDate; it is
     * logged and is also parsed as the reference date for the age in updateDate. phrAddress,
     * addressGetAbha and responseData end up as extras of the result intent.
     */
    String plainText = "", ipAddress = "", anmId = "", currentDate, phrAddress = "", addressGetAbha = "", nameAbha = "", responseData;
    String anm_id;

    Bitmap screenshot = null;
    File file;
    String filePath = null;
    String _name = "";
    String _stateCode = "";
    String _anmId = "";
    String Token_ID = "";
    String List_Token = "";
    /**
     * 0 selects the OTP route and 1 the demographic route. The value is set from the radio
     * buttons. It decides which branch sendOtp takes and which stored response downloadHealthId
     * reads when it logs.
     */
    public int authFlag = 0;
    /**
     * Parses the picked date, which is built as year-month-day without zero padding.
     * SimpleDateFormat reads numeric fields by value rather than by width, so text with a
     * single-digit month and day, such as year-3-7, still parses with this pattern.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    /**
     * DATE_DIALOG_ID is the only id for which showDateDialog builds a dialog.
     */
    static final int DATE_DIALOG_ID = 0;
    Date dtDobAadhaar;
    DatePicker datePicker;

    TextView tv_attach_file_name, tv_another_attach_file_name;
    LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;
    private static final int SELECT_PHOTO = 100;

    /**
     * These three seed the date dialog and are overwritten by each pick. month is zero-based like
     * Calendar.MONTH, so 2 means the third month, and every string built from it adds 1.
     */
    private int year;
    private int month;
    private int day;
    /**
     * dobAadhaarDMY is the form sent as the date of birth in the demographic request. For day 7 of
     * month index 2 in year Y, the listener produces dobAadhaarYMD "Y-03-07" and dobAadhaarDMY
     * "07-03-Y", both zero-padded.
     */
    String dobAadhaarYMD, dobAadhaarDMY;
    /**
     * radio_on is static, so every instance of this activity shares one value. onResume refreshes
     * it from Connectivity each time the screen returns to the front.
     */
    static boolean radio_on;

    /**
     * Filled only from the first row of getVillageDetails1 in onCreate; the fields stay null when
     * that cursor has no rows. stateCode feeds the demographic request, the SOAP lookup and the
     * local Aadhaar-exists insert. District_MDDSCode is the district code sent for demographic
     * auth. The block, taluka, facility, sub-facility and village codes go only into that local
     * insert.
     */
    String webserviceId, webservicePwd, stateCode, districtCode, healthIdNumber, healthId;
    String District_MDDSCode, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code;

    /**
     * getData fills responseHealthIdWithAadhaar, and the demographic branch of sendOtp fills
     * demoAuthResponseWithAadhaar. Choosing the demographic route in onRadioButtonClicked sets the
     * first one back to null.
     */
    ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar;
    DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar;
    /**
     * txnId is cleared before each OTP request, set from the generateOtp reply, sent with
     * createHealthId, and written into log rows. accesstoken is copied from the chosen response's
     * token in updateDate; downloadHealthId and linkHealthIdWithRchId send it as the user token.
     */
    String txnId, accesstoken;


    /**
     * Sets up the binding, helpers, device address, current date and location codes, then arranges
     * the first screen state. Only the route choice is visible until the initially checked radio
     * button reveals the Aadhaar field, plus the name and date rows for the demographic route.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCreateLinkHealthIdForEcBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        mBinding.setPresenter(this);

        mContext = this;

        mydb = DBAdapter.getInstance(this);

        CRYPTO_KEY = getResources().getString(R.string.CRYPTO_KEY);

        // Constructing CryptLib can throw if the cipher algorithm or padding is not available. The
        // exception is only printed, and cryptLib stays null.
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            // networkDetect's result is stored as ipAddress, and that value fills two columns of
            // every service-log row. If the call throws, the field keeps its "" default.
            ipAddress = networkDetect(CreateLinkHealthIdForEcActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // anmId and anm_id read the same "subid" preference. anmId goes into log rows, while
        // anm_id only builds the header text "<id> | <version>".
        try {
            SharedPreferences prefs = getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
            anmId = prefs.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentDate = getCurrentDate();

        // Only the first row is read, and the cursor is closed whether or not a row existed.
        Cursor c = mydb.getVillageDetails1();
        if (c.moveToFirst()) {
            webserviceId = c.getString(c.getColumnIndex("user_name"));
            webservicePwd = c.getString(c.getColumnIndex("pwd"));
            stateCode = c.getString(c.getColumnIndex("State_Code"));
            districtCode = c.getString(c.getColumnIndex("District_Code"));
            District_MDDSCode = c.getString(c.getColumnIndex("District_MDDSCode"));
            healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
            taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));
            healthfacility_code = c.getString(c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
            village_code = c.getString(c.getColumnIndex("Village_Code"));
        }
        c.close();

        mBinding.header.tvheading.setText(getResources().getString(R.string.create_and_link_abha));

        try {
            SharedPreferences prefs = getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
            anm_id = prefs.getString("subid", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());
        String anmIdWithVersion = anm_id + " | " + version;
        mBinding.header.anmIdTV.setText(anmIdWithVersion);
        // The father-name card is hidden for this flow and nothing in this class shows it again.
        mBinding.fatherNameCV.setVisibility(View.GONE);

        // Both action buttons follow the consent checkbox. Ticking it enables them with the green
        // colour, and unticking disables them and turns them grey, so they can only be clicked
        // while consent is given.
        mBinding.checkboxConsent.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mBinding.downloadBeneficiary.setEnabled(true);
                mBinding.downloadBeneficiary.setBackgroundColor(getResources().getColor(R.color.green_800));
                mBinding.updateBeneficiary.setEnabled(true);
                mBinding.updateBeneficiary.setBackgroundColor(getResources().getColor(R.color.green_800));
            } else {
                mBinding.downloadBeneficiary.setEnabled(false);
                mBinding.downloadBeneficiary.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                mBinding.updateBeneficiary.setEnabled(false);
                mBinding.updateBeneficiary.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            }
        });

        // The three header controls close this screen, jump to Home, or capture and mail a
        // screenshot.
        mBinding.header.tvback.setOnClickListener(v -> Pback(v));

        mBinding.header.homeScreenCapture.setOnClickListener(v -> captureScreen(v));

        mBinding.header.tvhome.setOnClickListener(v -> Phome(v));

        // Everything except the route choice starts hidden. The switch below then shows the rows
        // that fit whichever radio button the layout marks as checked.
        mBinding.authOptionsLL.setVisibility(View.VISIBLE);
        mBinding.aadhaarLL.setVisibility(View.GONE);
        mBinding.nameAadhaarLL.setVisibility(View.GONE);
        mBinding.dobAadhaarLL.setVisibility(View.GONE);
        mBinding.btSendOtp.setVisibility(View.GONE);
        mBinding.view1.setVisibility(View.GONE);

        // When neither button is checked, the id is -1 and no case matches. authFlag then stays 0
        // and the input rows stay hidden until onRadioButtonClicked runs.
        int checkedRadioButtonId = mBinding.authOptionsRG.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
            case R.id.aadhaarAuthRB:
                authFlag = 0;
                mBinding.aadhaarLL.setVisibility(View.VISIBLE);
                mBinding.nameAadhaarLL.setVisibility(View.GONE);
                mBinding.dobAadhaarLL.setVisibility(View.GONE);
                mBinding.btSendOtp.setVisibility(View.VISIBLE);
                mBinding.view1.setVisibility(View.GONE);
                mBinding.llOtpData.setVisibility(View.GONE);
                // The same button sends an OTP on this route and is relabelled "verify data" on
                // the demographic route. sendOtp uses authFlag, not the label, to decide what to
                // do.
                mBinding.btSendOtp.setText(getResources().getString(R.string.send_otp));
                mBinding.etAadhar.setEnabled(true);
                mBinding.nameAadhaarET.setEnabled(false);
                mBinding.dobAadhaarET.setEnabled(false);
                mBinding.dobAadhaarIV.setEnabled(false);
                break;
            case R.id.demographicAuthRB:
                authFlag = 1;
                mBinding.aadhaarLL.setVisibility(View.VISIBLE);
                mBinding.nameAadhaarLL.setVisibility(View.VISIBLE);
                mBinding.dobAadhaarLL.setVisibility(View.VISIBLE);
                mBinding.btSendOtp.setVisibility(View.VISIBLE);
                mBinding.view1.setVisibility(View.GONE);
                mBinding.llOtpData.setVisibility(View.GONE);
                mBinding.btSendOtp.setText(getResources().getString(R.string.verify_data));
                mBinding.etAadhar.setEnabled(true);
                mBinding.nameAadhaarET.setEnabled(true);
                mBinding.dobAadhaarET.setEnabled(true);
                mBinding.dobAadhaarIV.setEnabled(true);
                break;
        }

        // Seeds year, month and day with today, so the first dialog opens on the current date.
        // Later dialogs open on the last picked date.
        setCurrentDateOnView();
        mBinding.dobAadhaarIV.setOnClickListener(v -> {
            showDateDialog(DATE_DIALOG_ID);
        });
    }

    /**
     * Runs when a route button is tapped. Each branch sets authFlag and shows the matching rows.
     * It also clears the typed name and date, the OTP, every summary text and both result cards,
     * so nothing from an earlier lookup stays on screen. Only the demographic branch nulls
     * responseHealthIdWithAadhaar. Tapping a button that ends up unchecked changes nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.aadhaarAuthRB:
                if (checked) {
                    authFlag = 0;
                    mBinding.aadhaarLL.setVisibility(View.VISIBLE);
                    mBinding.nameAadhaarLL.setVisibility(View.GONE);
                    mBinding.dobAadhaarLL.setVisibility(View.GONE);
                    mBinding.btSendOtp.setVisibility(View.VISIBLE);
                    mBinding.view1.setVisibility(View.GONE);
                    mBinding.llOtpData.setVisibility(View.GONE);
                    mBinding.btSendOtp.setText(getResources().getString(R.string.send_otp));
                    mBinding.nameAadhaarET.setText("");
                    mBinding.dobAadhaarET.setText("");
                    mBinding.etAadhar.setEnabled(true);
                    mBinding.nameAadhaarET.setEnabled(false);
                    mBinding.dobAadhaarET.setEnabled(false);
                    mBinding.dobAadhaarIV.setEnabled(false);
                    mBinding.textViewName.setText("");
                    mBinding.textViewHusbandName.setText("");
                    mBinding.textViewRchId.setText("");
                    mBinding.textViewDob.setText("");
                    mBinding.textViewMobile.setText("");
                    mBinding.textViewGender.setText("");
                    mBinding.textViewHealthId.setText("");
                    mBinding.textViewDistrict.setText("");
                    mBinding.textViewBlock.setText("");
                    mBinding.textViewSubCenter.setText("");
                    mBinding.textViewVillage.setText("");
                    mBinding.textViewAddress.setText("");
                    mBinding.etOTP.setText("");
                    mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                    mBinding.llWrongData.setVisibility(View.GONE);
                }
                break;
            case R.id.demographicAuthRB:
                if (checked) {
                    authFlag = 1;
                    responseHealthIdWithAadhaar = null;
                    mBinding.aadhaarLL.setVisibility(View.VISIBLE);
                    mBinding.nameAadhaarLL.setVisibility(View.VISIBLE);
                    mBinding.dobAadhaarLL.setVisibility(View.VISIBLE);
                    mBinding.btSendOtp.setVisibility(View.VISIBLE);
                    mBinding.view1.setVisibility(View.GONE);
                    mBinding.llOtpData.setVisibility(View.GONE);
                    mBinding.btSendOtp.setText(getResources().getString(R.string.verify_data));
                    mBinding.nameAadhaarET.setText("");
                    mBinding.dobAadhaarET.setText("");
                    mBinding.etAadhar.setEnabled(true);
                    mBinding.nameAadhaarET.setEnabled(true);
                    mBinding.dobAadhaarET.setEnabled(true);
                    mBinding.dobAadhaarIV.setEnabled(true);
                    mBinding.textViewName.setText("");
                    mBinding.textViewHusbandName.setText("");
                    mBinding.textViewRchId.setText("");
                    mBinding.textViewDob.setText("");
                    mBinding.textViewMobile.setText("");
                    mBinding.textViewGender.setText("");
                    mBinding.textViewHealthId.setText("");
                    mBinding.textViewDistrict.setText("");
                    mBinding.textViewBlock.setText("");
                    mBinding.textViewSubCenter.setText("");
                    mBinding.textViewVillage.setText("");
                    mBinding.textViewAddress.setText("");
                    mBinding.etOTP.setText("");
                    mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                    mBinding.llWrongData.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Only resets the three date fields that seed the dialog; no view is touched despite the name.
     */
    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * Stores the picked date in several forms: dtDobAadhaar as a Date, the field text as day,
     * hmstr entry and year, and the two zero-padded strings. For year Y, month index 2 and day 7,
     * the text is "7-" + hmstr[2] + "-Y", dobAadhaarYMD is "Y-03-07" and dobAadhaarDMY is
     * "07-03-Y".
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when a date is set in the dialog, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            Calendar c = Calendar.getInstance();
            c.set(selectedYear, selectedMonth, selectedDay);
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            try {
                // The parse result is kept only in dtDobAadhaar. A ParseException is printed and
                // leaves the previous value in place.
                dtDobAadhaar = formatter.parse(year + "-" + (month + 1) + "-" + day);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // hmstr is indexed with the zero-based month exactly as the picker reports it, without
            // adding 1.
            mBinding.dobAadhaarET.setText(String.format("%d-%s-%d", day, hmstr[month], year));

            dobAadhaarYMD = String.format("%04d-%02d-%02d", year, (month + 1), day);
            dobAadhaarDMY = String.format("%02d-%02d-%04d", day, (month + 1), year);
        }
    };

    /**
     * Builds the date dialog for DATE_DIALOG_ID, starting on the current year, month and day
     * fields. Touching outside and pressing back are both disabled, so the dialog closes only
     * through its buttons. The Cancel button cancels it, which clears the field, restores the
     * format hint and empties dobAadhaarYMD.
     */
    @SuppressWarnings("deprecation")
    private void showDateDialog(int id) {
        DatePickerDialog dialog;

        switch (id) {

            case DATE_DIALOG_ID:

                dialog = new DatePickerDialog(this, R.style.DialogThemeCalendarButton, datePickerListener, year, month, day);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                datePicker = dialog.getDatePicker();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mBinding.dobAadhaarET.setText("");
                        mBinding.dobAadhaarET.setHint(getResources().getString(R.string.lb_ecs2_dformat));
                        dobAadhaarYMD = "";
                    }
                });

                // The earliest selectable date is set to today minus 60 years. For a dialog opened
                // on day D of year Y, that is day D of year Y-60.
                Calendar minCalendar = Calendar.getInstance();
                datePicker.setMaxDate(minCalendar.getTimeInMillis());
                minCalendar.add(Calendar.YEAR, -60);  // at most 60 years back
                datePicker.setMinDate(minCalendar.getTimeInMillis());

                // Of the setMaxDate calls, the last one takes effect, so the latest selectable
                // date is today minus 10 years. Opened on day D of year Y, the dialog allows day D
                // of Y-60 through day D of Y-10.
                Calendar maxCalendar = Calendar.getInstance();
                datePicker.setMaxDate(maxCalendar.getTimeInMillis());
                maxCalendar.add(Calendar.YEAR, -10);  // at least 10 years back
                datePicker.setMaxDate(maxCalendar.getTimeInMillis());

                break;

            default:
                dialog = null;

        }
        dialog.show();
    }


    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the header icon reflects connectivity at that
        // moment rather than only at creation.
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {

            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {

            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }

    }


    /**
     * finish() without setResult sends RESULT_CANCELED to the caller, so nothing from this screen
     * is passed back.
     */
    public void Pback(View view) {
        finish();
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing Home instance to the front and removes
     * the activities above it, including this one. The finish_all extra is passed along for Home
     * to read.
     */
    public void Phome(View view) {
        Intent mIntent = new Intent(getApplicationContext(), Home.class);
        mIntent.putExtra("finish_all", true);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
    }


    /**
     * Works only when AppUtils.isOnline reports a connection; otherwise it shows an alert. The
     * root view's drawing cache is copied into a new bitmap and saved as a timestamp-named JPEG
     * through ScreenshotUtils. The file is then mailed through shareScreenshot under a ticket
     * number, which is stored with InsertTicket.
     */
    public void captureScreen(View view) {
        m_calender = Calendar.getInstance();
        timeFormatter = new SimpleDateFormat("HHmmss");
        // formattedDate holds only hours, minutes and seconds, for example "142530" at 14:25:30,
        // and becomes the suffix of the ticket number.
        formattedDate = timeFormatter.format(m_calender.getTime());

        mydb = DBAdapter.getInstance(getApplicationContext());


        SharedPreferences prefs = getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
        _anmId = prefs.getString("subid", "");

        if (AppUtils.isOnline(getApplicationContext())) {
            // create bitmap screen capture
            View rootView = getWindow().getDecorView().getRootView();
            // The cache is enabled only long enough to copy it into a separate bitmap, so the
            // capture stays valid after the cache is released.
            rootView.setDrawingCacheEnabled(true);
            screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            screenshot.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            byte[] ba = bos.toByteArray();

            if (screenshot != null) {
                //Save file as JPEG
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                String fileName = dateFormat.format(new Date());
                File mainDirectoryName = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                file = ScreenshotUtils.store(screenshot, fileName + ".jpg", mainDirectoryName);
                filePath = file.toString();

                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }

            //fetch name and state code
            Cursor villageCursor = mydb.getVillageDetails1();
            // The loop keeps the last row's Name and State_Code. With no rows, both keep their
            // previous values, which are "" the first time.
            while (villageCursor.moveToNext()) {
                _name = villageCursor.getString(villageCursor.getColumnIndex("Name"));
                _stateCode = villageCursor.getString(villageCursor.getColumnIndex("State_Code"));
            }
            villageCursor.close();

            // Token_ID joins the "subid" preference with the HHmmss time, so id "A12" at 14:25:30
            // gives "A12142530".
            Token_ID = _anmId + formattedDate;
            PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList("helpdesk@mail.example".split("\\s*,\\s*")));

            // The subject carries the user's name and the ticket number, and the body is signed
            // with the name, id and state code. InsertTicket runs right after the mail intent is
            // started and does not wait for the mail to be sent.
            shareScreenshot("helpdesk@mail.example", "Feedback from " + _name + " Ticket No.: " + Token_ID

                    , "Dear Sir/Mam" + "\n\n\n\n\n\n" + "Regards" + "\n\n" + _name + "\n" + "Id: " + _anmId + "\n" + " State ID: " + _stateCode, file);
            mydb.InsertTicket(Token_ID);
        } else {
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }
    }


    /**
     * Second step of the OTP route. It needs the OTP the user typed and the txnId that sendOtp
     * stored. An empty OTP field shows an alert and stops before any request is made.
     */
    public void getData() {
        if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter OTP first.");
            return;
        }

        // Consent is sent as true, and the benefit name comes from resources. The benefit id,
        // mobile number and validity are sent blank, and the automatic benefit id is turned off.
        RequestHealthIdWithAadhaar requestHealthIdWithAadhaar = new RequestHealthIdWithAadhaar();
        requestHealthIdWithAadhaar.setAutoGeneratedBenefitId(false);
        requestHealthIdWithAadhaar.setBenefitId("");
        requestHealthIdWithAadhaar.setBenefitName(getResources().getString(R.string.BENEFIT_NAME));
        requestHealthIdWithAadhaar.setConsentHealthId(true);
        requestHealthIdWithAadhaar.setMobileNumber("");
        requestHealthIdWithAadhaar.setOtp(mBinding.etOTP.getText().toString());
        requestHealthIdWithAadhaar.setValidity("");
        requestHealthIdWithAadhaar.setTxnId(txnId);

        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        AlertDialog progressDialog = customProgressDialog.setProgressDialog(mContext, getResources().getString(R.string.verifying_otp));

        ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class).createHealthId(requestHealthIdWithAadhaar).enqueue(new Callback<Object>() {
            // wsCallDateTime is a field initializer of the anonymous callback, so it records the
            // moment the callback is built, just before enqueue. findDifference compares it with
            // the arrival time, and the result is logged as the call's duration.
            String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                String requestUrl = call.request().url().toString();

                String wsEndCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                long timeDiff = findDifference(wsCallDateTime, wsEndCallDateTime);

                // Writes a log row with service code 8 and status "C". Blank ids are replaced with
                // "0", so an empty state code is logged as 0 instead of failing Integer.parseInt.
                // When the body is null, the HTTP code is logged in place of both the body and the
                // message.
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            responseHealthIdWithAadhaar = gson.fromJson(json, new TypeToken<ResponseHealthIdWithAadhaar>() {
                            }.getType());

                            String stateCode = responseHealthIdWithAadhaar.getStateCode();
                            stateCode = isEmpty(stateCode) ? "0" : stateCode;
                            String districtCode = responseHealthIdWithAadhaar.getDistrictCode();
                            districtCode = isEmpty(districtCode) ? "0" : districtCode;
                            String healthId = responseHealthIdWithAadhaar.getHealthId();
                            healthId = isEmpty(healthId) ? "0" : healthId;
                            String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                            healthIdNumber = isEmpty(healthIdNumber) ? "0" : healthIdNumber;
                            String isNewl = responseHealthIdWithAadhaar.isNewl() ? "1" : "0";

                            mydb.insertNdhmServiceLog(8, Integer.parseInt(stateCode), "0", "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", isNewl, txnId, 3, 0, 0, response.body().toString(),"","","0");

                        } else {
                            mydb.insertNdhmServiceLog(8, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, String.valueOf(response.code()),"","","0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On success the body is parsed again, and the JSON text is kept in responseData,
                // which later goes into the result intent.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    responseData = gson.toJson(response.body());
                    responseHealthIdWithAadhaar = gson.fromJson(responseData, new TypeToken<ResponseHealthIdWithAadhaar>() {
                    }.getType());
                    if (responseHealthIdWithAadhaar != null) {
                        mBinding.llOtpData.setVisibility(View.GONE);

                        String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                        String healthId = responseHealthIdWithAadhaar.getHealthId();

                        // When the reply marks a new record, it is inserted locally. stateCode and
                        // districtCode here are the activity fields from onCreate, because the
                        // same-named locals ended with the logging block. The last argument is "0"
                        // here and "1" in the demographic branch.
                        if (responseHealthIdWithAadhaar.isNewl()) {
                            mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, "0", healthIdNumber, Integer.parseInt("1"), currentDate, ipAddress, 3, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code, "0");
                        }

                        // Without a health id, the PHR address is fetched first, and its callback
                        // continues to getUHIDDetails. With a health id, the SOAP check starts at
                        // once.
                        if (TextUtils.isEmpty(healthId)) {
                            getPhrAddress(healthIdNumber, responseHealthIdWithAadhaar, null);
                        } else {
                            getUHIDDetails(healthIdNumber, healthId);
                        }
                    }
                } else {
                    // The error body is parsed as NDHMErrorPojo. Its first detail message is
                    // logged and shown. A body that is not JSON, or has an empty details list,
                    // throws and shows the generic error instead.
                    try {
                        Gson gson = new Gson();
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());

                        if (ndhmErrorPojo != null) {
                            mydb.insertNdhmServiceLog(8, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C","0",txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(),"","","0");
                            AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    } finally {
                        // The finally block shows the OTP panel again after any error, so the user
                        // can retype the OTP under the same txnId.
                        mBinding.llOtpData.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A network failure only dismisses the progress dialog and shows a fixed message. No
            // log row is written.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                AppUtils.showAlertDialog(mContext, "Could not connect to Server");
            }
        });
    }

    /**
     * Downloads the ABHA card with accesstoken, wraps the returned image in a one-page PDF named
     * after the health id number, and opens it in a PDF viewer. The response body is a Base64
     * string that decodes to a bitmap.
     */
    public void downloadHealthId() {
        Retrofit mRetrofit = ApiClient.getNDHMCardClient(mContext);

        NDHMApiInterface MyService1 = mRetrofit.create(NDHMApiInterface.class);

        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        AlertDialog progressDialog = customProgressDialog.setProgressDialog(mContext, "Downloading ABHA...");

        Call<String> Fcall = MyService1.downloadHealthId(accesstoken);
        Fcall.enqueue(new Callback<String>() {
            String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                String requestUrl = call.request().url().toString();

                String wsEndCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                long timeDiff = findDifference(wsCallDateTime, wsEndCallDateTime);

                if (response != null) {
                    try {
                        // Writes a log row with service code 10 and status "P". authFlag picks
                        // which stored response supplies the ids. The demographic route logs an
                        // empty txnId and "1" as the last argument.
                        if (authFlag == 0) {
                            if (response.body() != null) {
                                String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                stateCode = isEmpty(stateCode) ? "0" : stateCode;
                                String healthId = responseHealthIdWithAadhaar.getHealthId();
                                healthId = isEmpty(healthId) ? "0" : healthId;
                                String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                                healthIdNumber = isEmpty(healthIdNumber) ? "0" : healthIdNumber;

                                mydb.insertNdhmServiceLog(10, Integer.parseInt(stateCode), "0", "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, response.body().toString(),"","","0");
                            } else {
                                mydb.insertNdhmServiceLog(10, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, String.valueOf(response.code()),"","","0");
                            }
                        } else if (authFlag == 1) {
                            if (response.body() != null) {
                                String stateCode = demoAuthResponseWithAadhaar.getStateCode();
                                stateCode = isEmpty(stateCode) ? "0" : stateCode;
                                String healthId = demoAuthResponseWithAadhaar.getHealthId();
                                healthId = isEmpty(healthId) ? "0" : healthId;
                                String healthIdNumber = demoAuthResponseWithAadhaar.getHealthIdNumber();
                                healthIdNumber = isEmpty(healthIdNumber) ? "0" : healthIdNumber;

                                mydb.insertNdhmServiceLog(10, Integer.parseInt(stateCode), "0", "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", "", 3, 0, 0, response.body().toString(),"","","1");
                            } else {
                                mydb.insertNdhmServiceLog(10, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", "", 3, 0, 0, String.valueOf(response.code()),"","","1");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    String pdfData = response.body();

                    // The file name is the shown health id number with its dashes removed, so
                    // "12-3456-7890-1234" becomes "12345678901234".
                    String imageName = mBinding.textViewHealthId.getText().toString().replaceAll("-", "");

                    // From Android Q onward, the file is created through MediaStore under the
                    // Documents relative path, and the PDF is written through the returned content
                    // URI rather than a file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String mDownloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                        File documentFolder = new File(mDownloadPath);
                        if (!documentFolder.exists()) {
                            documentFolder.mkdirs();
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.Files.FileColumns.DISPLAY_NAME, imageName);
                        contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
                        contentValues.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);

                        ContentResolver resolver = getContentResolver();
                        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                        if (uri != null) {
                            try (OutputStream fileOutputStream = resolver.openOutputStream(uri)) {

                                // A new iText Document uses an A4 page with 36-point margins. It
                                // is opened after the writer is attached and closed once the
                                // single image has been added.
                                Document document = new Document();
                                PdfWriter.getInstance(document, fileOutputStream);
                                document.open();

                                // A body that does not decode to an image makes BitmapFactory
                                // return null. The exception that addImage then raises is caught
                                // below, and no usable PDF is written.
                                byte[] imageArray = Base64.decode(pdfData, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.length);
                                addImage(document, bitmap);

                                document.close();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // After writing, the file is looked up by path under the Documents folder.
                        // If it exists, it is opened with ACTION_VIEW through the app's
                        // FileProvider authority; otherwise the download is reported as failed.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + imageName + ".pdf");

                        if (file.exists()) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("plain/text");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                            intent.putExtra(Intent.EXTRA_SUBJECT, imageName);
                            intent.putExtra(Intent.EXTRA_TEXT, "");
                            Uri fileUri = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.provider", file);
                            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent target = new Intent(Intent.ACTION_VIEW);
                            target.setDataAndType(fileUri, "application/pdf");
                            // NO_HISTORY keeps the viewer out of the back stack, and the read
                            // grant lets the viewer open the provider URI.
                            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(target);

                        } else {
                            AppUtils.showAlertDialog(mContext, "File Could not be downloaded.");
                        }
                    } else {
                        // Below Android Q, the PDF is written straight to a file in the Documents
                        // folder. The folder is created if needed, and any older file of the same
                        // name is deleted first.
                        String mDownloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;

                        // Make sure the path directory exists.
                        File documentFolder = new File(mDownloadPath);
                        if (!documentFolder.exists()) {
                            // Make it, if it doesn't exist
                            documentFolder.mkdirs();
                        }
                        File file = new File(documentFolder, imageName + ".pdf");
                        if (file.exists()) {
                            file.delete();
                        }
                        try (OutputStream fileOutputStream = new FileOutputStream(file)) {
                            Document document = new Document();
                            PdfWriter.getInstance(document, fileOutputStream);
                            document.open();

                            byte[] pdfAsBytes = Base64.decode(pdfData, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(pdfAsBytes, 0, pdfAsBytes.length);
                            addImage(document, bitmap);

                            document.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        File pdfFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + imageName + ".pdf");

                        if (pdfFile.exists()) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("plain/text");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                            intent.putExtra(Intent.EXTRA_SUBJECT, imageName);
                            intent.putExtra(Intent.EXTRA_TEXT, "");
                            Uri fileUri = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.provider", pdfFile);
                            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent target = new Intent(Intent.ACTION_VIEW);
                            target.setDataAndType(fileUri, "application/pdf");
                            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(target);

                        } else {
                            AppUtils.showAlertDialog(mContext, "File Could not be downloaded.");
                        }
                    }
                } else {
                    // Error replies are logged under code 10 with the same route split as the
                    // success log, and the first detail message is shown. Parse failures show the
                    // generic error.
                    try {
                        Gson gson = new Gson();
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());

                        if (ndhmErrorPojo != null) {
                            if (authFlag == 0) {
                                mydb.insertNdhmServiceLog(10, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P","0",txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(),"","","0");
                            } else if (authFlag == 1) {
                                mydb.insertNdhmServiceLog(10, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P","0","", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(),"","","1");
                            }

                            AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                }
            }

            // A network failure only dismisses the progress dialog, with no message or log row.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Re-encodes the bitmap as PNG so iText can read it as an image, then adds it to the open
     * document scaled to a fixed size.
     */
    private static void addImage(Document document, Bitmap bitmap) {
        Image image = null;

        try {
            // convert bitmap to byte
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // compress Bitmap
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] imageBytes = stream.toByteArray();
            // The bitmap is recycled right after compressing, so callers must not use it once this
            // method returns.
            bitmap.recycle();
            image = Image.getInstance(imageBytes);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // resize image
        image.scaleAbsolute(450f, 250f);

        try {
            document.add(image);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of both routes. It checks the Aadhaar field and then either requests an OTP
     * (authFlag 0) or sends demographic data (authFlag 1). Both route buttons are disabled while a
     * request is in progress. The failure branches enable them again, and so do onPostExecute and
     * updateDate.
     */
    public void sendOtp() {
        if (TextUtils.isEmpty(mBinding.etAadhar.getText())) {
            AppUtils.showAlertDialog(mContext, getString(R.string.enter_aadhaar_number_first));
            return;
        }

        // A non-empty error on the field means a validator attached to it has flagged the entry,
        // so the request is refused.
        if (!TextUtils.isEmpty(mBinding.etAadhar.getError())) {
            AppUtils.showAlertDialog(mContext, getString(R.string.invalid_aadhaar_number));
            return;
        }

        if (authFlag == 0) {
            mBinding.aadhaarAuthRB.setEnabled(false);
            mBinding.demographicAuthRB.setEnabled(false);
            // txnId is cleared so a value from an earlier attempt cannot be sent by getData if
            // this request fails.
            txnId = null;
            CustomProgressDialog customProgressDialog = new CustomProgressDialog();
            AlertDialog progressDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));
            HashMap<String, String> map = new HashMap<>();
            try {
                plainText = mBinding.etAadhar.getText().toString().trim();
                CommonUtils.maskString(plainText, 0, 8, '*');
                mBinding.etAadhar.setText(plainText);
                encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, CRYPTO_KEY);
                decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, CRYPTO_KEY);
                // The map's single "aadhaar" entry is the body that generateOtp posts.
                map.put("aadhaar", decryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<Object> encryptResponseCall = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class).generateOtp(map);
            encryptResponseCall.enqueue(new Callback<Object>() {
                String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // Before logging, the request body goes through maskString with bounds 12 and
                    // 20. If masking throws, an empty string is logged instead.
                    String requestUrl = call.request().url().toString();
                    String requestBody = bodyToString(call.request());
                    try {
                        requestBody = maskString(requestBody, 12, 20, '*');
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestBody = "";
                    }

                    String wsEndCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                    long timeDiff = findDifference(wsCallDateTime, wsEndCallDateTime);

                    if (response != null) {
                        try {
                            // txnId is read from the body here as well, so the code-7 log row
                            // carries it even if the success branch below fails.
                            if (response.body() != null) {
                                JSONObject responseJson = new JSONObject(new Gson().toJson(response.body()));

                                txnId = responseJson.getString("txnId");

                                mydb.insertNdhmServiceLog(7, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), requestBody, response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, response.body().toString(),"","","0");
                            } else {
                                mydb.insertNdhmServiceLog(7, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), requestBody, String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", "", 3, 0, 0, String.valueOf(response.code()),"","","0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On success, txnId and mobileNumber are read from the reply, and the OTP
                    // label is formatted with the number. The OTP panel is shown while the send
                    // button and the Aadhaar field are locked. A missing key throws JSONException,
                    // and the panel stays hidden.
                    if (response.isSuccessful()) {
                        try {
                            JSONObject responseJson = new JSONObject(new Gson().toJson(response.body()));

                            txnId = responseJson.getString("txnId");
                            String mobileNumber = responseJson.getString("mobileNumber");

                            mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobileNumber));

                            if (txnId != null) {
                                mBinding.llOtpData.setVisibility(View.VISIBLE);
                                mBinding.btSendOtp.setVisibility(View.GONE);
                                mBinding.etAadhar.setEnabled(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Gson gson = new Gson();
                            String errorBody = response.errorBody().string();
                            NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                            }.getType());

                            if (ndhmErrorPojo != null) {
                                mydb.insertNdhmServiceLog(7, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), requestBody, errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0","", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(),"","","0");
                                AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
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

                // A network failure only dismisses the dialog and unlocks the route buttons, with
                // no message.
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            });
        } else if (authFlag == 1) {
            if (TextUtils.isEmpty(mBinding.nameAadhaarET.getText())) {
                AppUtils.showAlertDialog(mContext, getString(R.string.enter_name_as_aadhaar));
                return;
            }

            if (!TextUtils.isEmpty(mBinding.nameAadhaarET.getError())) {
                AppUtils.showAlertDialog(mContext, getString(R.string.enter_name_as_aadhaar));
                return;
            }

            if (TextUtils.isEmpty(mBinding.dobAadhaarET.getText())) {
                AppUtils.showAlertDialog(mContext, getString(R.string.enter_dob_as_aadhaar));
                return;
            }

            if (!TextUtils.isEmpty(mBinding.dobAadhaarET.getError())) {
                AppUtils.showAlertDialog(mContext, getString(R.string.enter_dob_as_aadhaar));
                return;
            }
            mBinding.aadhaarAuthRB.setEnabled(false);
            mBinding.demographicAuthRB.setEnabled(false);
            try {
                plainText = mBinding.etAadhar.getText().toString().trim();
                CommonUtils.maskString(plainText, 0, 8, '*');
                mBinding.etAadhar.setText(plainText);
                encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, CRYPTO_KEY);
                decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, CRYPTO_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            CustomProgressDialog customProgressDialog = new CustomProgressDialog();
            AlertDialog progressDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));
            // The request carries dobAadhaarDMY as the date of birth, a fixed gender "F", the
            // trimmed name, and the state and district MDDS codes loaded in onCreate. The benefit
            // id and name come from resources.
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
            demoAuthRequestPojo.setDistrictCode(District_MDDSCode);

            ApiClient.getDemoAuthClient(mContext).create(NDHMApiInterface.class).demoAuth(demoAuthRequestPojo).enqueue(new Callback<Object>() {
                String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    String requestUrl = call.request().url().toString();
                    String requestBody = bodyToString(call.request());
                    // This request body is masked with bounds 17 and 25 instead of the 12 and 20
                    // used for the OTP request.
                    try {
                        requestBody = maskString(requestBody, 17, 25, '*');
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestBody = "";
                    }

                    String wsEndCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                    long timeDiff = findDifference(wsCallDateTime, wsEndCallDateTime);

                    // Writes a log row with service code 15, an empty txnId and "1" as the last
                    // argument. Blank ids become "0" as in the other logs.
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());
                                demoAuthResponseWithAadhaar = gson.fromJson(json, new TypeToken<DemoAuthResponseWithAadhaar>() {
                                }.getType());

                                String stateCode = demoAuthResponseWithAadhaar.getStateCode();
                                stateCode = isEmpty(stateCode) ? "0" : stateCode;
                                String districtCode = demoAuthResponseWithAadhaar.getDistrictCode();
                                districtCode = isEmpty(districtCode) ? "0" : districtCode;
                                String healthId = demoAuthResponseWithAadhaar.getHealthId();
                                healthId = isEmpty(healthId) ? "0" : healthId;
                                String healthIdNumber = demoAuthResponseWithAadhaar.getHealthIdNumber();
                                healthIdNumber = isEmpty(healthIdNumber) ? "0" : healthIdNumber;
                                String isNewl = demoAuthResponseWithAadhaar.isNewl() ? "1" : "0";

                                mydb.insertNdhmServiceLog(15, Integer.parseInt(stateCode), "0", "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(timeDiff), requestBody, response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", isNewl, "", 3, 0, 0, response.body().toString(),"","","1");
                            } else {
                                mydb.insertNdhmServiceLog(15, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), requestBody, String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", "", 3, 0, 0, String.valueOf(response.code()),"","","1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            responseData = gson.toJson(response.body());
                            demoAuthResponseWithAadhaar = gson.fromJson(responseData, new TypeToken<DemoAuthResponseWithAadhaar>() {
                            }.getType());
                            // A successful reply locks all inputs and hides the button. It then
                            // records a new Aadhaar entry when the reply says so and continues
                            // exactly as getData does, through getPhrAddress or getUHIDDetails.
                            if (demoAuthResponseWithAadhaar != null) {
                                mBinding.llOtpData.setVisibility(View.GONE);
                                mBinding.btSendOtp.setVisibility(View.GONE);
                                mBinding.etAadhar.setEnabled(false);
                                mBinding.nameAadhaarET.setEnabled(false);
                                mBinding.dobAadhaarET.setEnabled(false);
                                mBinding.dobAadhaarIV.setEnabled(false);

                                String healthIdNumber = demoAuthResponseWithAadhaar.getHealthIdNumber();
                                String healthId = demoAuthResponseWithAadhaar.getHealthId();

                                if (demoAuthResponseWithAadhaar.isNewl()) {
                                    mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, "0", healthIdNumber, Integer.parseInt("1"), currentDate, ipAddress, 3, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code, "1");
                                }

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
                            String errorBody = response.errorBody().string();
                            NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                            }.getType());

                            if (ndhmErrorPojo != null) {
                                mydb.insertNdhmServiceLog(15, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), requestBody, errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0","", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(),"","","1");
                                AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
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
                public void onFailure(Call<Object> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            });
        }
    }

    /**
     * Returns the collected values to the caller and closes. If both stored responses are null,
     * nothing happens and the screen stays open.
     */
    public void updateBenficiciaryData() {

        if (responseHealthIdWithAadhaar != null) {
            String year = responseHealthIdWithAadhaar.getYearOfBirth();
            String month = responseHealthIdWithAadhaar.getMonthOfBirth();
            // Month and day are padded to two digits, so year Y with month "3" and day "7" gives
            // "Y-03-07".
            month = month.length() == 1 ? "0" + month : month;
            String day = responseHealthIdWithAadhaar.getDayOfBirth();
            day = day.length() == 1 ? "0" + day : day;

            String dateOfBirth = year + "-" + month + "-" + day;

            Intent intent = new Intent();
            intent.putExtra("name", mBinding.textViewName.getText().toString());
            intent.putExtra("hname", "");
            // The "age" extra carries textViewDob, which updateDate fills with the age in whole
            // years, not a date.
            intent.putExtra("age", mBinding.textViewDob.getText().toString());
            intent.putExtra("mobile", mBinding.textViewMobile.getText().toString());
            intent.putExtra("healthIdNumber", mBinding.textViewHealthId.getText().toString());
            intent.putExtra("address", mBinding.textViewAddress.getText().toString());
            intent.putExtra("dob", dateOfBirth);
            intent.putExtra("txnId", txnId);
            intent.putExtra("healthId", phrAddress);
            intent.putExtra("addressGetAbha", addressGetAbha);
            intent.putExtra("responseData_CLHI", responseData);
            // hi_type is 1 for the OTP route and 3 for the demographic route. The other extras are
            // the same in both branches.
            intent.putExtra("hi_type", 1);
            setResult(Activity.RESULT_OK, intent);
            finish();

        } else if (demoAuthResponseWithAadhaar != null) {
            String year = demoAuthResponseWithAadhaar.getYearOfBirth();
            String month = demoAuthResponseWithAadhaar.getMonthOfBirth();
            month = month.length() == 1 ? "0" + month : month;
            String day = demoAuthResponseWithAadhaar.getDayOfBirth();
            day = day.length() == 1 ? "0" + day : day;

            String dateOfBirth = year + "-" + month + "-" + day;

            Intent intent = new Intent();
            intent.putExtra("name", mBinding.textViewName.getText().toString());
            intent.putExtra("hname", "");
            intent.putExtra("age", mBinding.textViewDob.getText().toString());
            intent.putExtra("mobile", mBinding.textViewMobile.getText().toString());
            intent.putExtra("healthIdNumber", mBinding.textViewHealthId.getText().toString());
            intent.putExtra("address", mBinding.textViewAddress.getText().toString());
            intent.putExtra("dob", dateOfBirth);
            intent.putExtra("txnId", txnId);
            intent.putExtra("healthId", phrAddress);
            intent.putExtra("addressGetAbha", addressGetAbha);
            intent.putExtra("responseData_CLHI", responseData);
            intent.putExtra("hi_type", 3);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Sends accesstoken with the benefit name to linkHealthId. On success it stores the returned
     * txnId and shows the returned mobile number.
     */
    public void linkHealthIdWithRchId() {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        AlertDialog progressDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));
        LinkRCHIDRequestPojo linkRCHIDRequestPojo = new LinkRCHIDRequestPojo();
        linkRCHIDRequestPojo.setStateCode("");
        linkRCHIDRequestPojo.setUserToken(accesstoken);
        linkRCHIDRequestPojo.setValidity("");
        linkRCHIDRequestPojo.setBenefitName(getResources().getString(R.string.BENEFIT_NAME));
        linkRCHIDRequestPojo.setBenefitId("");

        ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class).linkHealthId(linkRCHIDRequestPojo).enqueue(new Callback<Object>() {
            String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                String requestUrl = call.request().url().toString();
                String requestBody = bodyToString(call.request());

                String wsEndCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                long timeDiff = findDifference(wsCallDateTime, wsEndCallDateTime);

                // Writes a log row with service code 6 and status "E". The ids are taken from
                // responseHealthIdWithAadhaar, and blanks become "0".
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            String stateCode = responseHealthIdWithAadhaar.getStateCode();
                            stateCode = isEmpty(stateCode) ? "0" : stateCode;
                            String healthId = responseHealthIdWithAadhaar.getHealthId();
                            healthId = isEmpty(healthId) ? "0" : healthId;
                            String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                            healthIdNumber = isEmpty(healthIdNumber) ? "0" : healthIdNumber;

                            mydb.insertNdhmServiceLog(6, Integer.parseInt(stateCode), "0", "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(),"","","0");
                        } else {
                            mydb.insertNdhmServiceLog(6, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()),"","","0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    try {
                        JSONObject responseJson = new JSONObject(new Gson().toJson(response.body()));

                        // The returned txnId replaces the one from the OTP request, and the label
                        // shows only the mobile number.
                        txnId = responseJson.getString("txnId");
                        String mobileNumber = responseJson.getString("mobileNumber");

                        mBinding.tvOtplbl.setText(String.format("%s", mobileNumber));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());

                        if (ndhmErrorPojo != null) {
                            mydb.insertNdhmServiceLog(6, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), requestBody, errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0","", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(),"","","0");
                            AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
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
            public void onFailure(Call<Object> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Accepts only 17-character numbers; the dashed form "12-3456-7890-1234" is 14 digits plus 3
     * dashes. It stores both ids on the activity and starts the SOAP check. Any other length shows
     * an alert.
     */
    public void getUHIDDetails(String healthIdNumberStr, String healthId) {
        PrintLogClass.printLogD("healthIdNumberStr", healthIdNumberStr);
        if (healthIdNumberStr.length() == 17) {
            this.healthIdNumber = healthIdNumberStr;
            this.healthId = healthId;
            PrintLogClass.printLogD("healthIdNumber", healthIdNumber);
            PrintLogClass.printLogD("healthId", this.healthId);
            // execute() queues the task on AsyncTask's default serial executor, so checks started
            // one after another run in order.
            new GetUHIDDetailsTask(CreateLinkHealthIdForEcActivity.this, webserviceId, webservicePwd, stateCode, healthIdNumber, this.healthId).execute();
        } else {
            AppUtils.showAlertDialog(mContext, getResources().getString(R.string.wrong_health_id_number));
        }
    }

    /**
     * Runs the SOAP lookup off the main thread. It holds the activity only weakly and checks that
     * it is still alive before touching any views.
     */
    private static class GetUHIDDetailsTask extends AsyncTask<Void, Void, String> {

        private final WeakReference<CreateLinkHealthIdForEcActivity> activityReference;
        AlertDialog alertDialog;
        String webserviceId;
        String webservicePwd;
        String stateCode;
        String healthIdNumber;
        String healthId;
        Context context;
        /**
         * mydb is static and reassigned by each constructor, so all tasks share whichever adapter
         * was created last.
         */
        static DBAdapter mydb;

        // only retain a weak reference to the activity
        public GetUHIDDetailsTask(CreateLinkHealthIdForEcActivity context, String webserviceId, String webservicePwd, String stateCode, String healthIdNumber, String healthId) {
            activityReference = new WeakReference<>(context);
            this.webserviceId = webserviceId;
            this.webservicePwd = webservicePwd;
            this.stateCode = stateCode;
            this.healthIdNumber = healthIdNumber;
            this.healthId = healthId;
            this.context = context;

            mydb = new DBAdapter(context);
        }

        /**
         * The progress dialog is shown only if the activity still exists and is not finishing.
         * alertDialog stays null otherwise.
         */
        @Override
        protected void onPreExecute() {
            CreateLinkHealthIdForEcActivity activity = activityReference.get();
            if (activity != null && !activity.isFinishing()) {
                alertDialog = new CustomProgressDialog().setProgressDialog(activity, context.getResources().getString(R.string.verifying_health_id));
            }
        }

        /**
         * Builds a SOAP 1.1 request in .NET style with credentials from string resources, the
         * state code and the health id number, and posts it to RCH_BASE_URL. With debug on,
         * responseDump holds the raw XML, which is stored through insertServerResonse and then
         * parsed. Each NewDataSet node's Message overwrites result, so the last node wins. Any
         * exception leaves result as it stood.
         */
        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            String SOAP_ACTION = "https://tempuri.org/Get_UHID_Details";
            String METHOD_NAME = "Get_UHID_Details";
            String NAMESPACE = "https://tempuri.org/";
            AppCompatActivity activity = activityReference.get();
            XMLParser xmlParser = new XMLParser();
            try {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                request.addProperty("id", context.getResources().getString(R.string.AbhaWebserviceId));
                request.addProperty("pwd", context.getResources().getString(R.string.AbhaWebservicePwd));
                request.addProperty("state_code", stateCode);
                request.addProperty("health_id", healthIdNumber);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // for active server line
                HttpTransportSE httpTransport = new HttpTransportSE(activity.getResources().getString(R.string.RCH_BASE_URL));

                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);
                String xmlResponse = httpTransport.responseDump;
                PrintLogClass.printLogD("xml1", xmlResponse);
                mydb.insertServerResonse(SOAP_ACTION, METHOD_NAME, context.getResources().getString(R.string.AbhaWebserviceId), context.getResources().getString(R.string.AbhaWebservicePwd), request.toString(), xmlResponse);
                org.w3c.dom.Document document = xmlParser.getDomElement(xmlResponse); // getting DOM element

                NodeList nl = document.getElementsByTagName("NewDataSet");
                // looping through all item nodes <item>

                if (nl != null) {
                    try {
                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);
                            result = xmlParser.getValue(e, "Message");
                            PrintLogClass.printLogD("message", result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        /**
         * The dialog is dismissed even if the activity is gone. "No Records Found", with or
         * without a period and in any case, continues to updateDate. Any other message is shown as
         * an alert, and an empty result shows the service-busy text. In both of those cases the
         * route buttons are unlocked.
         */
        @Override
        protected void onPostExecute(String result) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }

            // get a reference to the activity if it is still there
            CreateLinkHealthIdForEcActivity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) return;
            if (!result.equals("")) {
                if (result.equalsIgnoreCase("No Records Found.") || result.equalsIgnoreCase("No Records Found")) {
                    activity.updateDate(healthIdNumber, healthId);
                } else {
                    activity.showAlert(result);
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
     * The alert cannot be dismissed by back or outside touches, and its OK button only closes it.
     */
    public void showAlert(String error) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.lb_al_alert))
                .setMessage(error)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Fills the summary from whichever response is stored and sets accesstoken. It then either
     * shows the already-exists card, when the local database already holds this health id number,
     * or checks gender and age to show either the update panel or the wrong-data panel.
     */
    public void updateDate(String healthIdNumberStr, String healthId) {
        boolean isExists = mydb.getCountNdhmRecordByHealthIdNumber(healthIdNumberStr, healthId);

        if (responseHealthIdWithAadhaar != null) {
            accesstoken = responseHealthIdWithAadhaar.getToken();
            if (!TextUtils.isEmpty(responseHealthIdWithAadhaar.getAddress())) {
                addressGetAbha = responseHealthIdWithAadhaar.getAddress().trim();
                PrintLogClass.printLogD("addressGetAbha : ", addressGetAbha);
                // Drops only the first character when it is not a letter or digit. ", Ward 5; Main
                // Rd" becomes " Ward 5; Main Rd".
                if (!Pattern.compile("[0-9a-zA-Z].*").matcher(addressGetAbha).matches()) {
                    addressGetAbha = addressGetAbha.substring(1, addressGetAbha.length());
                }
                // Removes every character outside letters, digits, whitespace and the listed
                // punctuation. " Ward 5; Main Rd" loses the semicolon and becomes " Ward 5 Main
                // Rd".
                addressGetAbha = addressGetAbha.replaceAll("[^a-zA-Z0-9_/\\-\\(\\)\\,\\.\\:\\@\\#\\[\\]\\{\\}\\&\\+\\=\\!\\|\\s ]", "");
                PrintLogClass.printLogD("addressGetAbha 1 : ", addressGetAbha);
                // The cleaned address is cut to its first 150 characters.
                if (addressGetAbha.length() > 150) {
                    addressGetAbha = addressGetAbha.substring(0, 150);
                }
            }

            if (!TextUtils.isEmpty(responseHealthIdWithAadhaar.getName())) {
                nameAbha = responseHealthIdWithAadhaar.getName().trim();
                PrintLogClass.printLogD("nameAbha : ", nameAbha);
                // Only letters, dots and spaces are kept, so "Ab-Cd E." becomes "AbCd E.".
                nameAbha = nameAbha.replaceAll("[^a-zA-Z. ]", "");
                PrintLogClass.printLogD("nameAbha 1 : ", nameAbha);
            }

            mBinding.textViewHealthId.setText(responseHealthIdWithAadhaar.getHealthIdNumber());
            mBinding.textViewName.setText(nameAbha);
            mBinding.textViewGender.setText(responseHealthIdWithAadhaar.getGender());
            String mobileNumber = responseHealthIdWithAadhaar.getMobile();
            // Null, empty, "NotLinked" and "Not Linked" are all shown as a blank mobile number.
            mobileNumber = mobileNumber == null || mobileNumber.equals("") || mobileNumber.equals("NotLinked") || mobileNumber.equals("Not Linked") ? "" : mobileNumber;
            mBinding.textViewMobile.setText(mobileNumber);
            mBinding.textViewAddress.setText(addressGetAbha);

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            long age = 0;
            // Month and day are parsed and zero-padded so the string matches "yyyy-MM-dd"; month
            // "3" and day "7" in year Y give "Y-03-07". ChronoUnit.YEARS counts whole years only.
            // Someone born on day 7 of month 3 in year Y is 33 on day 6 of month 3 in year Y+34.
            String dobStr = responseHealthIdWithAadhaar.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(responseHealthIdWithAadhaar.getMonthOfBirth())) + "-" + String.format("%02d", Integer.parseInt(responseHealthIdWithAadhaar.getDayOfBirth()));
            if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(dobStr)) {
                LocalDate currentDate_ld = LocalDate.parse(currentDate, formatter);
                LocalDate dob_ld = LocalDate.parse(dobStr, formatter);
                age = ChronoUnit.YEARS.between(dob_ld, currentDate_ld);
            }
            mBinding.textViewDob.setText(age + "");

            int ageYears = Integer.parseInt(mBinding.textViewDob.getText().toString());

            // OTP-route records can be updated only for gender "F" aged 10 to 60 inclusive. Any
            // other gender or age shows the wrong-data panel and unlocks the route buttons.
            if (isExists) {
                mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                mBinding.aadhaarAuthRB.setEnabled(true);
                mBinding.demographicAuthRB.setEnabled(true);
            } else {
                mBinding.healthIdNumberExistCV.setVisibility(View.GONE);

                if (responseHealthIdWithAadhaar.getGender().equals("F") && (ageYears >= 10 && ageYears <= 60)) {
                    mBinding.llUpdateData.setVisibility(View.VISIBLE);
                    mBinding.llWrongData.setVisibility(View.GONE);
                    mBinding.view1.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llWrongData.setVisibility(View.VISIBLE);
                    mBinding.llUpdateData.setVisibility(View.GONE);
                    mBinding.view1.setVisibility(View.VISIBLE);
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            }
        } else if (demoAuthResponseWithAadhaar != null) {
            accesstoken = demoAuthResponseWithAadhaar.getToken();
            if (!TextUtils.isEmpty(demoAuthResponseWithAadhaar.getAddress())) {
                addressGetAbha = demoAuthResponseWithAadhaar.getAddress().trim();
                PrintLogClass.printLogD("addressGetAbha : ", addressGetAbha);
                if (!Pattern.compile("[0-9a-zA-Z].*").matcher(addressGetAbha).matches()) {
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

            mBinding.textViewHealthId.setText(demoAuthResponseWithAadhaar.getHealthIdNumber());
            mBinding.textViewName.setText(nameAbha);
            mBinding.textViewGender.setText(demoAuthResponseWithAadhaar.getGender());
            String mobileNumber = demoAuthResponseWithAadhaar.getMobile();
            mobileNumber = mobileNumber == null || mobileNumber.equals("") || mobileNumber.equals("NotLinked") || mobileNumber.equals("Not Linked") ? "" : mobileNumber;
            mBinding.textViewMobile.setText(mobileNumber);
            mBinding.textViewAddress.setText(addressGetAbha);

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            long age = 0;
            String dobStr = demoAuthResponseWithAadhaar.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(demoAuthResponseWithAadhaar.getMonthOfBirth())) + "-" + String.format("%02d", Integer.parseInt(demoAuthResponseWithAadhaar.getDayOfBirth()));
            if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(dobStr)) {
                LocalDate currentDate_ld = LocalDate.parse(currentDate, formatter);
                LocalDate dob_ld = LocalDate.parse(dobStr, formatter);
                age = ChronoUnit.YEARS.between(dob_ld, currentDate_ld);
            }
            mBinding.textViewDob.setText(age + "");

            int ageYears = Integer.parseInt(mBinding.textViewDob.getText().toString());

            if (isExists) {
                mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                mBinding.aadhaarAuthRB.setEnabled(true);
                mBinding.demographicAuthRB.setEnabled(true);
            } else {
                mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                // For the demographic route, the lower age bound is 14 instead of 10. The upper
                // bound of 60 and the gender rule are the same.
                if (demoAuthResponseWithAadhaar.getGender().equals("F") && (ageYears >= 14 && ageYears <= 60)) {
                    mBinding.llUpdateData.setVisibility(View.VISIBLE);
                    mBinding.llWrongData.setVisibility(View.GONE);
                    mBinding.view1.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llWrongData.setVisibility(View.VISIBLE);
                    mBinding.llUpdateData.setVisibility(View.GONE);
                    mBinding.view1.setVisibility(View.VISIBLE);
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            }
        }
    }

    /**
     * Builds today's date as zero-padded "yyyy-MM-dd", for example "Y-03-07", and also stores it
     * in currentDate.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int monthOfYear = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        currentDate = year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth);
        return currentDate;
    }

    /**
     * Asks the server for the PHR address that belongs to healthIdNumber. Callers pass exactly one
     * non-null response object, and that object decides the route fields of each log row. The
     * parameters shadow the activity fields of the same names.
     */
    public void getPhrAddress(String healthIdNumber, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar, DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar) {

        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        AlertDialog progressDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));

        NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);

        HashMap<String, String> map = new HashMap<>();
        map.put("healthIdNumber", healthIdNumber);
        Call<String> call = apiInterface.getPhrAddress(map);
        call.enqueue(new Callback<String>() {
            String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                String requestUrl = call.request().url().toString();

                String wsEndCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                long timeDiff = findDifference(wsCallDateTime, wsEndCallDateTime);


                // Writes a log row with service code 14 and status "E". The returned address goes
                // in the health id column. The OTP route logs txnId and "0", and the demographic
                // route logs an empty txnId and "1".
                if (response != null) {
                    try {
                        if (response.body() != null) {

                            String healthId = response.body();

                            if (responseHealthIdWithAadhaar != null) {
                                String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                stateCode = TextUtils.isEmpty(stateCode) ? "0" : stateCode;
                                String isNewl = responseHealthIdWithAadhaar.isNewl() ? "1" : "0";

                                mydb.insertNdhmServiceLog(14, Integer.parseInt(stateCode), "0", "", response.body(), healthIdNumber, wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", isNewl, txnId, 3, 0, 0,response.body().toString(),"","0","0");

                            } else if (demoAuthResponseWithAadhaar != null) {
                                String stateCode = demoAuthResponseWithAadhaar.getStateCode();
                                stateCode = TextUtils.isEmpty(stateCode) ? "0" : stateCode;
                                String isNewl = demoAuthResponseWithAadhaar.isNewl() ? "1" : "0";

                                mydb.insertNdhmServiceLog(14, Integer.parseInt(stateCode), "0", "", response.body(), healthIdNumber, wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", isNewl, "", 3, 0, 0,response.body().toString(),"","0","1");
                            }
                        } else {

                            if (responseHealthIdWithAadhaar != null) {
                                mydb.insertNdhmServiceLog(14, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()),"","0","0");
                            } else if (demoAuthResponseWithAadhaar != null) {
                                mydb.insertNdhmServiceLog(14, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()),"","0","1");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The plain-string body is the PHR address, which is handed on to start the SOAP
                // check.
                if (response.isSuccessful()) {
                    String healthId = response.body();

                    phrAddressReceived(healthId, healthIdNumber, responseHealthIdWithAadhaar, demoAuthResponseWithAadhaar);
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorBody = response.errorBody().string();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());

                        if (ndhmErrorPojo != null) {
                            if (responseHealthIdWithAadhaar != null) {
                                mydb.insertNdhmServiceLog(14, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(),"","0","0");
                            } else if (demoAuthResponseWithAadhaar != null) {
                                mydb.insertNdhmServiceLog(14, 0, "0", "", "", "", wsCallDateTime, response.code(), String.valueOf(timeDiff), bodyToString(call.request()), errorBody, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0","", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(),"","0","1");
                            }

                            AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                    // After an error reply, the route buttons are unlocked so the user can retry
                    // or switch route.
                    mBinding.aadhaarAuthRB.setEnabled(true);
                    mBinding.demographicAuthRB.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Unlike the other network-failure handlers, this one shows the throwable's
                // localized message to the user.
                AppUtils.showAlertDialog(CreateLinkHealthIdForEcActivity.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Keeps the PHR address for the result intent, then checks the number over SOAP, passing that
     * address as the health id.
     */
    public void phrAddressReceived(String ph_addr, String healthIdNumber, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar, DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar) {
        phrAddress = ph_addr;
        getUHIDDetails(healthIdNumber, phrAddress);
    }

    private void openScreenshot(String imageFileName) {
        File imageFile = new File(imageFileName);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Shares the screenshot through the app's FileProvider. It first tries a specific mail app's
     * compose activity by package and class name. If starting it throws, a generic ACTION_SEND
     * intent is used instead, and it is started only if some app can handle it.
     */
    private void shareScreenshot(String emailAdd, String emailSubject, String emailMessage, File file) {
        Context context = Objects.requireNonNull(getApplicationContext());
        Uri phototURI = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", file);

        try {

            Intent gmailIntent = new Intent(Intent.ACTION_VIEW);
            gmailIntent.setType("image/*");
            gmailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAdd});
            if (emailSubject != null) {
                gmailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            }
            if (emailMessage != null) {
                gmailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage);

            }
            if (phototURI != null) {
                gmailIntent.putExtra(Intent.EXTRA_STREAM, phototURI);
                // ClipData carries the URI so the read grant reaches the receiving app; for
                // ACTION_VIEW, Android does not copy EXTRA_STREAM into ClipData by itself.
                gmailIntent.setClipData(ClipData.newRawUri("", phototURI));
                gmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivity(gmailIntent);
        } catch (Exception e) { //when gmail app is not installed or disabled
            //create an intent to open email application

            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            emailIntent.setType("image/*");
            //set email address and email subject to this intent
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAdd});
            if (emailSubject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            }
            if (emailMessage != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage);

            }
            if (phototURI != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, phototURI);
            }
            // If no installed app resolves the send intent, nothing is started and no message is
            // shown.
            if (emailIntent.resolveActivity(getPackageManager()) != null) { // check whether an email app is available
                startActivity(emailIntent);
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
                        String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        cursor.close();
                        final Bitmap selectedImage = BitmapFactory.decodeFile(picturePath);
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(picturePath);
                        Toast.makeText(CreateLinkHealthIdForEcActivity.this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

    }



}
