package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.widget.ToggleButton;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Request;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import org.pelrevik.eanmapp.rest.ApiClient;
import org.pelrevik.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EC_reg extends SuperActivity {
    private DBAdapter mydb;
    ToggleButton internet_status;
    static boolean radio_on;
    final Activity activity = this;


    String currentDate;
    String ec_no;
    String ipAddress = "";
    String anmId = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so a language change made in another screen takes effect on return.
        setLocale("");

        // The indicator is refreshed on each resume because connectivity may have changed while
        // the screen was hidden.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    @Override
    public void setLocale(String lang) {
        // The lang argument is ignored; the locale always comes from the application object.
        String lang1 = ((GlobalVariable) this.getApplication()).getLocale();
        Locale myLocale = new Locale(lang1);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    public void onLinkHealthIdClick() {
        // The check is made before launching, because the linking screen needs the network. The
        // result comes back through the launcher.
        if (AppUtils.isOnline(this)) {
            Intent intent = new Intent(this, LinkNewBenificiaryFromHealthIdActivity.class);
            linkHealthIdActivityResultLauncher.launch(intent);
        } else {
            AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
        }
    }

    public void onCreateLinkHealthIdClick() {
        if (AppUtils.isOnline(this)) {
            Intent intent = new Intent(this, CreateLinkHealthIdForEcActivity.class);
            createHealthIdActivityResultLauncher.launch(intent);
        } else {
            AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
        }
    }

    public String getCurrentDate() {

        final Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR);

        int mMonth = c.get(Calendar.MONTH);

        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Calendar months are zero-based, so the fifth of March reads month 2 and day 5 and is
        // written as "-03-05". This also sets the field used as the log date.
        currentDate = mYear + "-" + String.format("%02d", (mMonth + 1)) + "-" + String.format("%02d", mDay);

        return currentDate;
    }

    /**
     * Looks up the PHR address for a health ID and writes an NDHM service log row with service
     * code 14. On success it hands the address on with whichever of the two responses was given.
     */
    public void getPhrAddress(String healthId, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar, ResponseLinkProfile responseLinkProfile) {

        AlertDialog progressDialog = new CustomProgressDialog().setProgressDialog(this, getString(R.string.please_wait));

        NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient(this).create(NDHMApiInterface.class);
        HashMap<String, String> hashMapData = new HashMap<>();
        hashMapData.put("healthIdNumber", healthId);

        Call<String> call = apiInterface.getPhrAddress(hashMapData);
        call.enqueue(new Callback<String>() {
            // This is captured when the callback is built, just before enqueue. The logged
            // duration therefore covers the whole round trip and the time queued.
            final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The dialog is closed first, so it never stays up if the logging or parsing below
                // throws.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                call.request().url().toString();
                Request request = call.request();
                String wsResponseDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

                long timeDiffInSecond = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            String stateCode = "";
                            String phrMapped = response.body();

                            String kycVerified;
                            // The Aadhaar response wins when both are given. kycVerified is "1"
                            // only when that response reports a new ID, otherwise "0".
                            if (responseHealthIdWithAadhaar != null) {
                                stateCode = responseHealthIdWithAadhaar.getStateCode();
                                // An empty state code is logged as "0" so that parseInt gets a
                                // number.
                                if (TextUtils.isEmpty(stateCode)) {
                                    stateCode = "0";
                                }
                                if (responseHealthIdWithAadhaar.isNewl()) {
                                    kycVerified = "1";
                                } else {
                                    kycVerified = "0";
                                }
                            } else if (responseLinkProfile != null) {
                                stateCode = responseLinkProfile.getStateCode();
                                if (TextUtils.isEmpty(stateCode)) {
                                    stateCode = "0";
                                }
                                if (responseLinkProfile.isNewId()) {
                                    kycVerified = "1";
                                } else {
                                    kycVerified = "0";
                                }
                            } else {
                                kycVerified = "0";
                            }
                            mydb.insertNdhmServiceLog(14, Integer.parseInt(stateCode), "0", "", phrMapped,
                                    healthId, wsCallDateTime, response.code(),
                                    String.valueOf(timeDiffInSecond), AppUtils.bodyToString(request),
                                    response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress,
                                    ipAddress, "E", kycVerified, "", 3, 0, 0,
                                    response.body().toString(), "", ec_no, "0");
                        } else {
                            // With no body, the status code is logged in place of the response
                            // text.
                            mydb.insertNdhmServiceLog(14, 0, "0", "", "",
                                    "", wsCallDateTime, response.code(),
                                    String.valueOf(timeDiffInSecond), AppUtils.bodyToString(request),
                                    String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress,
                                    ipAddress, "E", "0", "", 3, 0, 0,
                                    String.valueOf(response.code()), "", ec_no, "0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The outcome is decided separately from logging, so a failed log insert never
                // blocks the result or the error dialog.
                if (response.isSuccessful()) {
                    String phrAddress = response.body();
                    phrAddressReceived(phrAddress, healthId, responseHealthIdWithAadhaar, responseLinkProfile);
                } else {
                    try {
                        String errorBody = response.errorBody().string();
                        Gson gson = new Gson();
                        // An empty details list makes get(0) throw. The catch then shows the
                        // generic error, and no log row is written.
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (ndhmErrorPojo != null) {
                            mydb.insertNdhmServiceLog(14, 0, "0", "", "",
                                    "", wsCallDateTime, response.code(),
                                    String.valueOf(timeDiffInSecond), AppUtils.bodyToString(request),
                                    String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress,
                                    ipAddress, "E", "0", "", 3, 0, 0,
                                    ndhmErrorPojo.getDetails().get(0).getMessage(), "", ec_no, "0");
                            AppUtils.showAlertDialog(EC_reg.this, ndhmErrorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(EC_reg.this, getString(R.string.some_error_occurred));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(EC_reg.this, getString(R.string.some_error_occurred));

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                AppUtils.showAlertDialog(EC_reg.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }
}
