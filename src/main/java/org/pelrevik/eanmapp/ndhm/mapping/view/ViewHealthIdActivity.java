/*
 * Walks a user through fetching and saving an ABHA card for one record. First the ID typed in
 * tvHealthId is validated and looked up. Then an Aadhaar OTP is requested and confirmed, and
 * finally the card is downloaded as Base64 image data that is wrapped in a one-page PDF and opened
 * in a viewer. Each step is a Retrofit call whose success callback starts the next step, and the
 * steps pass state through fields: txnId from the auth-init reply feeds the OTP confirmation, and
 * token from the confirmation feeds the download. Every step after validation writes a row through
 * DBAdapter.insertNdhmServiceLog with the request, the reply, the timing and the ids read from the
 * intent and shared preferences. The header also offers back, home, and a screenshot that is
 * stored and shared as a support ticket.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.app.Activity;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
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
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBinding;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkSearchByHealthId;
import org.pelrevik.eanmapp.rest.ApiClient;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is to view HealthID
 */
public class ViewHealthIdActivity extends AppCompatActivity {
    /**
     * rchId, healthId, healthIdNumber, name and mobile_id come from intent extras and stay null
     * when a key is missing. txnId is set by the auth-init reply and token by the OTP
     * confirmation, so submitOtpData and downloadHealthId only work after those earlier steps have
     * succeeded.
     */
    String rchId,healthId,healthIdNumber,name,anm_id,mobile_id,token,txnId;
    ActivityViewHealthIdBinding mBinding;
    Context mContext;
    /**
     * Static, so one value is shared by every instance of this activity; onResume recomputes it
     * each time the screen returns to the front, and it only drives the header's internet
     * indicator here.
     */
    static boolean radio_on;
    DBAdapter mydb;
    ResponseLinkProfile responseLinkProfile;
    /**
     * anmId is passed through Integer.parseInt for every service log row, and currentDate is
     * filled by getCurrentDate during onCreate; both end up in each log row written by the
     * callbacks below.
     */
    String anmId="",ipAddress="",formattedDate,currentDate;
    LinearLayout ll_attachment,ll_add_attachment,ll_another_attachment;
    TextView tv_attach_file_name,tv_another_attach_file_name;
    Bitmap bitmap = null;
    /**
     * Request code that onActivityResult matches to recognise the result of an image pick.
     */
    private static final int SELECT_PHOTO = 100;
    String filePath = null;
    /**
     * Filled by captureScreen from preferences and the village-details cursor, then used to build
     * the support ticket subject and body.
     */
    String _name = "", _stateCode = "", _anmId = "",Token_ID="",List_Token="";
    Calendar m_calender;
    SimpleDateFormat df;
    File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityViewHealthIdBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);
        // Hands this activity to the data-binding layout, so expressions in the layout can call
        // its public methods.
        mBinding.setPresenter(this);
        mBinding.header.tvheading.setText(getString(R.string.view_healthId_rchId));

        try {
            SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // getString returns "" when the key is absent; anm_id is only shown in the header,
            // while anmId below reads the same key for use in the log rows.
            anm_id = prefs.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String version = AppUtils.getVersion(getApplicationContext());
        // The header text is the id and the app version joined by " | "; with no stored id it
        // starts with " | ".
        String anmVersion = anm_id +" | "+version;
        mBinding.header.anmIdTV.setText(anmVersion);

        mContext = this;
        Bundle extras = getIntent().getExtras();
        // Each extra is read only if its key is present, so a missing key leaves the field null;
        // TextView.setText(null) then shows empty text.
        if (extras != null) {
            if (extras.containsKey("name")) {
                name = extras.getString("name");
            }
            if (extras.containsKey("rch_id")) {
                rchId = extras.getString("rch_id");
            }

            if (extras.containsKey("healthId_num")) {
                healthIdNumber = extras.getString("healthId_num");
            }
            if (extras.containsKey("healthId")) {
                healthId = extras.getString("healthId");
            }
            if (extras.containsKey("mobile_id")) {
                mobile_id = extras.getString("mobile_id");
            }
        }

        try {
            // On any exception ipAddress keeps its initial "", and that empty value is what the
            // log rows then record for both address columns.
            ipAddress = CommonUtils.networkDetect(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences prefs = getSharedPreferences(
                    "MyPrefs", Context.MODE_PRIVATE);
            anmId = prefs.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The return value is ignored; the call exists to set currentDate before any callback
        // writes a log row.
        getCurrentDate();

        mBinding.tvName.setText(name);
        mBinding.tvRchId.setText(rchId);
        mBinding.tvHealthId.setText(healthIdNumber);

        // The database adapter comes from a shared instance, and captureScreen later reassigns
        // this field with the application context.
        mydb = DBAdapter.getInstance(mContext);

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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so the indicator reflects connectivity after the user comes
        // back from another screen.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }

    }

    /**
     * First step of the flow: asks the server whether the entered ID is valid and, only when the
     * reply's status is true, continues with searchByHealthId. An empty field shows an alert and
     * sends nothing.
     */
    public void sendOTPData() {
        if(TextUtils.isEmpty(mBinding.tvHealthId.getText())){
            AppUtils.showAlertDialog(mContext, "Please enter ABHA Address");
            return;
        }

        // The progress dialog is dismissed first thing in both onResponse and onFailure, so it
        // never outlives the request.
        final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));;
        NDHMApiInterface ndhmai = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        HashMap<String,String> map  = new HashMap<>();
        map.put("healthId",mBinding.tvHealthId.getText().toString());
        Call<Object> call = ndhmai.validateHealthId(map);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    try{
                        // The call is typed Object, so Gson has turned the body into generic maps;
                        // writing it back to JSON lets org.json read the status field by name.
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonInString);
                        // getBoolean throws JSONException when "status" is absent or not a
                        // boolean. That lands in the catch below, which shows the error toast.
                        boolean success = jsonObject.getBoolean("status");
                        if(success){
                            //get authMethods and go for otp verification
                            //get authInit for particular authMethods
                            searchByHealthId();
                        }else{
                            Toast.makeText(mContext, "Invalid ABHA Address", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, getString(R.string.some_error_occurred), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        // Parses the error body into NDHMErrorPojo and shows its first detail
                        // message. An empty details list or a body that will not parse throws, and
                        // the catch shows the generic toast instead.
                        NDHMErrorPojo errorResponse = gson.fromJson(response.errorBody().string(), new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        }else{
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Second step: looks up the ID and, only when the returned authMethods list contains
     * "AADHAAR_OTP", continues with initAdharOTP. It writes service log rows with 2 as the first
     * argument.
     */
    public void searchByHealthId() {
        if(TextUtils.isEmpty(mBinding.tvHealthId.getText())){
            AppUtils.showAlertDialog(mContext, "Please enter ABHA Address");
            return;
        }
        final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext,getString(R.string.please_wait));
        NDHMApiInterface ndhmai = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        HashMap<String,String> postParam  = new HashMap<>();
        postParam.put("healthId",mBinding.tvHealthId.getText().toString());
        Call<Object> call = ndhmai.searchHealthId(postParam);
        call.enqueue(new Callback<Object>() {
            // Initialised when the callback object is created, which happens just before enqueue,
            // so it marks the moment the request is sent; both timestamps have whole-second
            // precision.
            final String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }

                String svcURL=call.request().url().toString();
                Request httpReq=call.request();

                String responseDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                // The elapsed time between send and reply, as computed by
                // CommonUtils.findDifference, is stored as text in the log row.
                long wsResTime = CommonUtils.findDifference(wsCallDateTime, responseDateTime);

                // A reply with a body logs the body's toString, which for the generic map is its
                // map form rather than JSON. A reply without a body logs the status code in both
                // text columns.
                if (response!=null && response.body()!= null){
                    try {
                        // If anmId is empty or not numeric, parseInt throws and the catch drops
                        // this log row without affecting the rest of the step.
                        mydb.insertNdhmServiceLog(2, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), response.body().toString(),Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (response != null){
                    try {
                        mydb.insertNdhmServiceLog(2, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), String.valueOf(response.code()),Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    try{
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());
                        // The generic body is written back to JSON and re-read into
                        // ResponseLinkSearchByHealthId, so only the fields that class declares are
                        // available.
                        ResponseLinkSearchByHealthId responseLinkSearchByHealthId = gson.fromJson(jsonInString,new TypeToken<ResponseLinkSearchByHealthId>() {
                        }.getType());
                        List<String> authMethods = responseLinkSearchByHealthId.getAuthMethods();
                        // A list without "AADHAAR_OTP" ends the flow with the invalid-address
                        // toast. A missing list throws inside this try, and the catch only prints
                        // the trace.
                        if(authMethods.contains("AADHAAR_OTP")){
                            //get authMethods and go for otp verification
                            //get authInit for particular authMethods
                            initAdharOTP();
                        }else{
                            Toast.makeText(mContext, "Invalid ABHA Address", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String jsonInString = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(jsonInString, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            // The error row leaves both health ID columns empty and stores the raw
                            // error JSON plus the first detail message. A parseInt failure here
                            // skips the alert as well, because the catch shows the generic toast
                            // instead.
                            mydb.insertNdhmServiceLog(2, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), jsonInString,Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, errorResponse.getDetails().get(0).getMessage(), "", mobile_id, "0");
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        }else{
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Third step: requests an Aadhaar OTP for the entered ID. On success it stores txnId, swaps
     * the send panel for the OTP panel and shows the masked mobile label; it writes service log
     * rows with 3 as the first argument. No empty-field check is made because searchByHealthId has
     * already checked the field.
     */
    public void initAdharOTP(){
        final  AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext,getString(R.string.please_wait));
        NDHMApiInterface ndhmai = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
        HashMap<String,String> postParams  = new HashMap<>();
        // The auth method sent here is the same one searchByHealthId required to be in the
        // returned authMethods list.
        postParams.put("authMethod","AADHAAR_OTP");
        postParams.put("healthid",mBinding.tvHealthId.getText().toString());
        Call<Object> call = ndhmai.authInit(postParams);
        call.enqueue(new Callback<Object>() {
            final String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }

                String svcURL=call.request().url().toString();
                Request httpReq=call.request();

                String responseDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                long wsResTime = CommonUtils.findDifference(wsCallDateTime, responseDateTime);

                if (response!=null && response.body()!= null){
                    try {
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonInString);
                        // txnId is set here already while the log row is built, so the row carries
                        // it; if the key is missing, getString throws and only the log row is
                        // skipped.
                        txnId = jsonObject.getString("txnId");
                        mydb.insertNdhmServiceLog(3, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), response.body().toString(),Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (response != null){
                    try {
                        mydb.insertNdhmServiceLog(3, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), String.valueOf(response.code()),Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    try{
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonInString);
                        // Parsed again for the UI path. A missing key throws JSONException, which
                        // is only printed, so the OTP panel stays hidden.
                        txnId = jsonObject.getString("txnId");
                        if(txnId!=null && txnId.length()>0){
                            //show OTP box and verify otp
                            mBinding.llOtpData.setVisibility(View.VISIBLE);
                            mBinding.llSendOtp.setVisibility(View.GONE);
                            // Locks the ID field so the entered ID cannot change while the OTP for
                            // this txnId is pending.
                            mBinding.tvHealthId.setEnabled(false);
                            // When the reply carries mobileNumber, it is put into the otp_mobile
                            // format string; otherwise the label is filled with an empty string.
                            if(jsonObject!=null && jsonObject.has("mobileNumber")){
                                String mobile = jsonObject.getString("mobileNumber");
                                if(mobile!=null){
                                    mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobile));
                                }
                            }else{
                                mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), ""));
                            }

                        }else{
                            Toast.makeText(mContext, "Invalid ABHA Address", Toast.LENGTH_SHORT).show();
                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String jsonInString = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(jsonInString, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            mydb.insertNdhmServiceLog(3, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), jsonInString,Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, errorResponse.getDetails().get(0).getMessage(), "", mobile_id, "0");
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        }else{
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fourth step: sends the typed OTP together with the stored txnId and, on a non-empty token,
     * starts downloadHealthId. It writes service log rows with 4 as the first argument. An empty
     * OTP field shows an alert and sends nothing.
     */
    public void submitOtpData() {
        if(TextUtils.isEmpty(mBinding.etOTP.getText())){
            AppUtils.showAlertDialog(mContext, "Please enter OTP");
            return;
        }
        final   AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext,getResources().getString(R.string.verifying_otp));;
        NDHMApiInterface ndhmai = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);

        HashMap<String,String> postParam  = new HashMap<>();
        postParam.put("otp",mBinding.etOTP.getText().toString());
        // txnId comes from the initAdharOTP reply; the OTP panel only becomes visible after that
        // reply, so the user reaches this method with it set.
        postParam.put("txnId",txnId);
        Call<Object> call = ndhmai.confirmAadharOtp(postParam);
        call.enqueue(new Callback<Object>() {
            final String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }

                String svcURL=call.request().url().toString();
                Request httpReq=call.request();

                String responseDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                long wsResTime = CommonUtils.findDifference(wsCallDateTime, responseDateTime);

                if (response!=null && response.body()!= null){
                    try {
                        mydb.insertNdhmServiceLog(4, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), response.body().toString(),Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (response != null){
                    try {
                        mydb.insertNdhmServiceLog(4, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), String.valueOf(response.code()),Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    try{
                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonInString);
                        // The token is kept in a field because downloadHealthId reads it from
                        // there rather than taking it as an argument.
                        token = jsonObject.getString("token");
                        if(token!=null && token.length()>0){
                            //directly go for downloading healthId card
                            downloadHealthId();
                        }else{
                            Toast.makeText(mContext, "Invalid ABHA Address", Toast.LENGTH_SHORT).show();
                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String jsonInString = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(jsonInString, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            mydb.insertNdhmServiceLog(4, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), jsonInString,Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, errorResponse.getDetails().get(0).getMessage(), "", mobile_id, "0");
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        }else{
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }
            }
        });
    }

    public void downloadHealthId() {
        // This step uses getNDHMCardClient and a String-typed call, unlike the other steps. The
        // body is treated below as Base64 image data.
        NDHMApiInterface ndhmai = ApiClient.getNDHMCardClient(mContext).create(NDHMApiInterface.class);
        // The dialog is shown only after the client has been created; both callbacks dismiss it.
        final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext,"Downloading HealthId...");
        Call<String> call = ndhmai.downloadHealthId(token);
        call.enqueue(new Callback<String>() {
            final String wsCallDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(alertDialog!=null){
                    alertDialog.dismiss();
                }

                String svcURL=call.request().url().toString();
                Request httpReq=call.request();

                String responseDateTime = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
                long wsResTime = CommonUtils.findDifference(wsCallDateTime, responseDateTime);

                if (response!=null && response.body()!= null){
                    try {
                        // This step logs with 10 as the first argument and "P" where the other
                        // steps pass "E"; the body logged is the Base64 text itself.
                        mydb.insertNdhmServiceLog(10, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), response.body().toString(),Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, response.body().toString(), "", mobile_id, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (response != null){
                    try {
                        mydb.insertNdhmServiceLog(10, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), String.valueOf(response.code()),Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", mobile_id, "0");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    String base64 = response.body();
                    // Hyphens are removed to form the file name; for example "12-3456-7890-1234"
                    // becomes "12345678901234", and the PDF is expected at
                    // Documents/12345678901234.pdf.
                    String name = mBinding.tvHealthId.getText().toString().replaceAll("-","");

                    // On API 29 and above the PDF is written through a MediaStore entry; below
                    // that it is written straight to a File.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        final String directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                        File directory = new File(directory_path);
                        if (!directory.exists()) {
                            // The directory is created up front; the file check further down
                            // builds its path under this directory.
                            directory.mkdirs();
                        }
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                        ContentResolver resolver = getContentResolver();
                        // Creates an entry in the shared Documents collection with a PDF MIME
                        // type; a null uri skips the write, and the existence check below then
                        // decides what the user sees.
                        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);

                        if (uri != null) {
                            OutputStream outputStream = null;
                            try {
                                outputStream = resolver.openOutputStream(uri);
                                Document document1 = new Document();
                                PdfWriter.getInstance(document1, outputStream);
                                document1.open();
                                // The Base64 body is decoded to bytes and then to a Bitmap;
                                // addImage places it on the single page before the document is
                                // closed.
                                byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                                Bitmap bitMap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                addImage(document1, bitMap);
                                document1.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On any failure the stream is closed and the half-created
                                // MediaStore entry is deleted, so no empty PDF is left behind.
                                AppUtils.closeStream(outputStream);
                                resolver.delete(uri, null, null);
                            }

                        }
                        // Opening depends only on this path existing under external Documents with
                        // the .pdf suffix; if it is absent the user gets the could-not-download
                        // alert.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + name + ".pdf");
                        if (file.exists()) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("plain/text");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                            intent.putExtra(Intent.EXTRA_SUBJECT, name);
                            intent.putExtra(Intent.EXTRA_TEXT, "");

                            // The file is exposed through the app's FileProvider authority, so
                            // another app can read it without direct file access.
                            Uri apkURI = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.provider", file);
                            intent.putExtra(Intent.EXTRA_STREAM, apkURI);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(apkURI, "application/pdf");
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Opens the PDF in a viewer with read permission granted for the URI;
                            // NO_HISTORY keeps the viewer out of the back stack once the user
                            // leaves it.
                            mContext.startActivity(intent1);
                        } else {
                            AppUtils.showAlertDialog(mContext, "File Could not be downloaded.");
                        }
                    } else {
                        final String directory_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                        File directory = new File(directory_path);
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        // An older file with the same name is deleted first, so the new PDF never
                        // mixes with or appends to old content.
                        File file = new File(directory, name + ".pdf");
                        if (file.exists()) {
                            file.delete();
                        }
                        FileOutputStream fileOutputStream = null;
                        try {
                            Document document1 = new Document();
                            fileOutputStream = new FileOutputStream(file);
                            PdfWriter writer = PdfWriter.getInstance(document1, fileOutputStream);
                            document1.open();
                            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            addImage(document1, decodedByte);
                            document1.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure the stream is closed and the partial file is removed,
                            // which makes the existence check below fail and show the alert.
                            AppUtils.closeStream(fileOutputStream);
                            file.delete();
                        }

                        // Builds the same path as file above and checks it again; it exists only
                        // if the write completed.
                        File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + name + ".pdf");
                        if (file1.exists()) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("plain/text");
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                            intent.putExtra(Intent.EXTRA_SUBJECT, name);
                            intent.putExtra(Intent.EXTRA_TEXT, "");

                            Uri apkURI = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.provider", file1);
                            intent.putExtra(Intent.EXTRA_STREAM, apkURI);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(apkURI, "application/pdf");
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(intent1);

                        } else {
                            AppUtils.showAlertDialog(mContext, "File Could not be downloaded.");
                        }
                    }


                } else {
                    try {
                        Gson gson = new Gson();
                        // Same error handling as the other steps: the first error detail is logged
                        // with step 10 and shown, and any parse failure falls back to the generic
                        // toast.
                        String jsonInString = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(jsonInString, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            mydb.insertNdhmServiceLog(10, 0, rchId, "", "", "", wsCallDateTime, response.code(), String.valueOf(wsResTime),AppUtils.bodyToString(httpReq), jsonInString,Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, errorResponse.getDetails().get(0).getMessage(), "", mobile_id, "0");
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        }else{
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                if(alertDialog!=null){
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Turns the bitmap into an iText image and adds it to the open document at a fixed size. The
     * bitmap is recycled here, so callers must not use it after this call.
     */
    private static void addImage(Document document1, Bitmap decodedByte) {
        Image img = null;
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the PNG bytes are what
            // Image.getInstance reads.
            decodedByte.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            decodedByte.recycle();
            img = Image.getInstance(byteArray);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // scaleAbsolute sets width 450 and height 250 points without keeping the bitmap's aspect
        // ratio.
        img.scaleAbsolute(450, 250);
        try {
            document1.add(img);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /*
     * This method is used for back button functionality
     */
    public void Pback(View v) {
        // Closes this screen and returns to whatever activity launched it.
        finish();
    }

    /*
     * This method is used for going to dashboard
     */
    public void Phome(View v) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing Home instance and removes the activities
        // above it; finish_all=true is passed for Home to read.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    /*
     * This method is used for creating ticket for any problem faced in the app
     */
    public void captureScreen(View v) {
        // formattedDate holds the time as HHmmss; it becomes the suffix of the ticket id.
        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());
        mydb = DBAdapter.getInstance(getApplicationContext());

        SharedPreferences anm = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Read fresh on each capture, so the ticket uses the id stored at that moment.
        _anmId = anm.getString("subid", "");

        // Offline, nothing is captured or stored and only the no-internet alert is shown.
        if (AppUtils.isOnline(getApplicationContext())) {

            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled just long enough to copy the window into a new Bitmap,
            // then disabled again to free the cache.
            v1.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
            final byte[] data = bytes.toByteArray();
            if (bitmap != null) {
                String now = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                File mainDirectoryName = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                // The screenshot is saved as a JPEG named from the current date and time, and its
                // path is kept in filePath.
                file = ScreenshotUtils.store(bitmap, now + ".jpg", mainDirectoryName);
                filePath = file.toString();
                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }

            Cursor villageDetails = mydb.getVillageDetails1();
            // Every row is read, but each overwrites the previous values, so the last row's Name
            // and State_Code are the ones used.
            while (villageDetails.moveToNext()) {
                _name = villageDetails.getString(villageDetails
                        .getColumnIndex("Name"));
                _stateCode = villageDetails
                        .getString(villageDetails
                                .getColumnIndex("State_Code"));
            }
            villageDetails.close();

            // For example, id "123" captured at 09:05:07 gives ticket id "123090507".
            Token_ID = _anmId + formattedDate;

            PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList("support@helpdesk.example".split("\\s*,\\s*")));
            // The subject carries the village name and ticket id, and the body carries the name,
            // the id and the state code; the stored screenshot is attached.
            shareScreenshot("support@helpdesk.example", "Feedback from " + _name + " Ticket No.: "
                            + Token_ID,
                    "Dear Sir/Mam\n\n\n\n\n" + "\nRegards\n\n" + _name
                            + "\nId: " + _anmId
                            + "\n State ID: " + _stateCode,
                    file
                    );
            // The ticket id is recorded in the database right after the share screen is launched,
            // without waiting for the result.
            mydb.InsertTicket(Token_ID);
        } else {
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));

        }

    }

    /*
     * This method is used to get current date
     */
    public String getCurrentDate() {
        // Calendar.MONTH is zero-based, hence month+1. For example, month index 2 and day 5 give
        // "-03-05" after the year, because both parts are zero-padded to two digits.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DAY_OF_MONTH);
        currentDate = year + "-" + String.format("%02d",(month+1)) + "-" + String.format("%02d",date);
        return currentDate;
    }

    /*
     * This method is used to show a simple alert with the given message
     */
    public void showAlert(String str) {
        // Shows a dialog titled with the app name; the OK listener does nothing beyond the
        // dismissal the dialog performs on any button click.
        new android.app.AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(str)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        })
                .show();
    }

    private void openScreenshot(String path) {


        File imageFile = new File(path);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The authority is built from the package name plus ".provider", while the other methods
        // pass a fixed authority string.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);

    }

    /**
     * Shares a file by mail: the first try opens one specific mail app's compose screen directly,
     * and if that start throws, a plain ACTION_SEND is used instead. The recipient, subject and
     * text are filled, and the file goes in as a FileProvider URI.
     */
    private void shareScreenshot(String to, String subject, String text, File fileWithinMyDir) {

        Context context = getApplicationContext();
        Uri uri = FileProvider.getUriForFile(Objects.requireNonNull(context), "org.pelrevik.eanmapp.provider", fileWithinMyDir);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");
            // setClassName targets one app's compose activity; if that app is not installed,
            // startActivity throws and control goes to the fallback below.
            intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Putting the URI in ClipData as well makes the read-permission flag apply to it,
                // since the flag covers the intent's data and clip URIs.
                intent.setClipData(ClipData.newRawUri("", uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
        } catch (Exception e) {
            // The fallback is sent without a chooser and without the read-permission flag.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            if (subject != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (text != null) {
                i.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (uri != null) {
                i.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // Started only when some installed app can handle it, so a device with no mail app
            // silently does nothing.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
        }
    }

    /*
     * Handles the result of picking an attachment image
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Handles only SELECT_PHOTO with RESULT_OK. The picked image's file path is resolved, the
        // add-attachment row is swapped for the second attachment row, and the path is shown
        // there.
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri fileUriTemp = imageReturnedIntent.getData();
                        String[] filePathColumnTemp = {MediaStore.Images.Media.DATA};
                        // Resolves the content URI to a file path through the MediaStore DATA
                        // column; any failure on this path, including a null cursor, is caught and
                        // only printed.
                        Cursor cursor = getContentResolver().query(fileUriTemp,
                                filePathColumnTemp, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumnTemp[0]);
                        String attachPath = cursor.getString(columnIndex);
                        cursor.close();
                        // The decoded bitmap is not kept; only the path is shown in the label and
                        // in a short toast.
                        Bitmap attachImage = BitmapFactory.decodeFile(attachPath);
                        ll_add_attachment.setVisibility(View.GONE);
                        ll_another_attachment.setVisibility(View.VISIBLE);
                        tv_another_attach_file_name.setText(attachPath);
                        Toast.makeText(this, "-=------" + attachPath, Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }
}
