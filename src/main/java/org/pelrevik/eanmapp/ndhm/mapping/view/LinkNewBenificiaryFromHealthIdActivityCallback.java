/*
 * Handles the result of a Retrofit call made from LinkNewBenificiaryFromHealthIdActivity. It first
 * closes the progress dialog, then writes a row to the activity's mydb service log, and then picks
 * what the user sees. The constructor stamps the start time and onResponse stamps the end time, so
 * a new instance must be built for each call, just before it is enqueued. If a 2xx body has
 * "status" true, the flow continues with activity.searchByHealthId(). Otherwise an alert is shown.
 * Error bodies are parsed into NDHMErrorPojo, and their first detail message is logged and shown.
 * onFailure only closes the dialog.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.text.format.DateFormat;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.util.Date;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LinkNewBenificiaryFromHealthIdActivityCallback implements Callback<Object> {

  final LinkNewBenificiaryFromHealthIdActivity activity;
  final AlertDialog alertDialog;
  /**
   * Start stamp, taken at construction. The elapsed time therefore covers everything from building
   * the callback until a response arrives, at one-second precision.
   */
  final String wsCallDateTime;

  LinkNewBenificiaryFromHealthIdActivityCallback(
      LinkNewBenificiaryFromHealthIdActivity activity, AlertDialog alertDialog) {
    this.activity = activity;
    this.alertDialog = alertDialog;
    wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
  }

  @Override
  public void onResponse(Call<Object> call, Response<Object> response) {

    // Closing the dialog first means it is gone on every response path, even when logging or
    // parsing below throws.
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    call.request().url().toString();
    String endDDate;
    Request request = call.request();
    endDDate = DateFormat.format("yyyy-MM-dd HH:mm:ss", new java.util.Date()).toString();
    // Passes both stamps in the same "yyyy-MM-dd HH:mm:ss" form to CommonUtils.findDifference. The
    // result is stored as text in the log row.
    long differenceInSeconds = CommonUtils.findDifference(wsCallDateTime, endDDate);

    if (response != null) {
      try {
        // Retrofit leaves body() null for a non-2xx response. An error is therefore logged here
        // with only its status code, and logged again below with the error text.
        if (response.body() != null) {
          // Integer.parseInt(activity.anmId) throws on a non-numeric id. The catch below swallows
          // that, so no row is written, but the UI handling still runs.
          activity.mydb.insertNdhmServiceLog(
              1,
              0,
              "0",
              "",
              activity.plainText,
              activity.plainText,
              wsCallDateTime,
              response.code(),
              String.valueOf(differenceInSeconds),
              AppUtils.bodyToString(request),
              response.body().toString(),
              Integer.parseInt(activity.anmId),
              activity.currentDate,
              activity.ipAddress,
              activity.ipAddress,
              "E",
              "0",
              "",
              3,
              0,
              0,
              response.body().toString(),
              "",
              "",
              "0");
        } else {
          activity.mydb.insertNdhmServiceLog(
              1,
              0,
              "0",
              "",
              activity.plainText,
              activity.plainText,
              wsCallDateTime,
              response.code(),
              String.valueOf(differenceInSeconds),
              AppUtils.bodyToString(request),
              String.valueOf(response.code()),
              Integer.parseInt(activity.anmId),
              activity.currentDate,
              activity.ipAddress,
              activity.ipAddress,
              "E",
              "0",
              "",
              3,
              0,
              0,
              String.valueOf(response.code()),
              "",
              "",
              "0");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // isSuccessful() is true only for HTTP codes 200–299. Everything else goes to the error-body
    // branch.
    if (response.isSuccessful()) {
      try {
        Gson gson = new Gson();

        // The body arrives as a generic Object, so it is turned back into JSON text before
        // org.json reads "status". A missing or non-boolean "status" throws JSONException, which
        // shows the generic error alert.
        String responseString = gson.toJson(response.body());

        JSONObject jsonObject = new JSONObject(responseString);

        if (jsonObject.getBoolean("status")) {

          // Only a true "status" moves on to the health-id search. A false value stops the flow
          // here with the invalid_abha message.
          activity.searchByHealthId();
        } else {
          AppUtils.showAlertDialog(activity.mContext, activity.getString(R.string.invalid_abha));
        }
      } catch (JSONException e) {
        e.printStackTrace();
        AppUtils.showAlertDialog(
            activity.mContext, activity.getString(R.string.some_error_occurred));
      }
    } else {
      try {
        Gson gson = new Gson();
        // The error body can be read only once. The text is kept in errorResponse so the same
        // string can be parsed and also logged.
        String errorResponse = response.errorBody().string();
        NDHMErrorPojo ndhmErrorPojo =
            gson.fromJson(errorResponse, new NDHMErrorPojoTypeToken(this).getType());
        // Gson returns null for an empty error body, which leads to the generic alert instead of a
        // detail message.
        if (ndhmErrorPojo != null) {
          // Reads details.get(0). If the list is null or empty, the call throws, no row is
          // written, and the catch shows the generic error alert.
          activity.mydb.insertNdhmServiceLog(
              1,
              0,
              "0",
              "",
              activity.plainText,
              activity.plainText,
              wsCallDateTime,
              response.code(),
              String.valueOf(differenceInSeconds),
              AppUtils.bodyToString(request),
              errorResponse,
              Integer.parseInt(activity.anmId),
              activity.currentDate,
              activity.ipAddress,
              activity.ipAddress,
              "E",
              "0",
              "",
              3,
              0,
              0,
              ndhmErrorPojo.getDetails().get(0).getMessage(),
              "",
              "",
              "0");

          AppUtils.showAlertDialog(
              activity.mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
        } else {
          AppUtils.showAlertDialog(
              activity.mContext, activity.getString(R.string.some_error_occurred));
        }

      } catch (Exception e) {
        e.printStackTrace();
        AppUtils.showAlertDialog(
            activity.mContext, activity.getString(R.string.some_error_occurred));
      }
    }
  }

  @Override
  public void onFailure(Call<Object> call, Throwable t) {
    // A transport failure writes no log row and shows no alert. Only the dialog is closed.
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
  }
}
