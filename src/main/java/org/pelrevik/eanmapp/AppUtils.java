package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okio.Buffer;

/**
 * Helpers shared by most screens: alert dialogs, the app version, network state, financial-year
 * values, request logging, signing and the database secret.
 */
public class AppUtils {

    /** SharedPreferences keys of the feedback mail account. */
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";

    /**
     * SOAP method names of the ABHA (health id) upload. A queued ABHA row carries both names
     * joined by "/" as its url: the national call is made first, then the state update. The
     * pending-upload list turns that url into "UHID National/UpdateUHID" (BeneficiarySync).
     */
    public static final String SetXmlUhidNationalAPI = "SetXmlUHID_National";
    public static final String UpdateUhidAPI = "UpdateUHID";
    /** SOAP method name of the Aadhaar-exists log; its xmlData root is SetXmlUHID_Aadhar_Exists. */
    public static final String SetXmlUhidAadharExistsAPI = "SetXmlUHID_Aadhar_Exists";

    /** 0 until Home has shown its bulk beneficiary update; Home sets it to 1. */
    public static int UPDATE_DIALOG_FLAG = 0;

    /** Number of past financial years listed after the current one in getFinancialYearList. */
    private static final int PAST_FINANCIAL_YEARS = 5;

    /**
     * Shows message under the app name with an OK button. A dialog needs an activity window, so
     * with any other context (such as the application context) the message is shown as a toast.
     */
    public static void showAlertDialog(Context context, String message) {
        if (!(context instanceof Activity)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(R.string.app_name).setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        alert.show();
    }

    /**
     * The version name with a "v" in front, for example "v1.0". Callers that need the bare
     * name take substring(1).
     */
    public static String getVersion(Context context) {
        return "v" + AllConstants.getCurrentVersion(context);
    }

    /** The body of an okhttp request as text, for the service logs; "" for a request without body. */
    public static String bodyToString(Request request) {
        try {
            Request copy = request.newBuilder().build();
            if (copy.body() == null) {
                return "";
            }
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Closes a stream that may be null; a failing close is only printed. */
    public static void closeStream(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The mother's date of birth for the health-id link and create screens: the stored one, else an
     * estimate from the EC registration date and her age.
     */
    public static String motherDob(DBAdapter mydb, String rchId, String age) {
        // If a stored date of birth exists it wins. motherDob stays empty when both it and the
        // registration date are empty, and is forwarded to the next screen like that.
        String motherDob = mydb.getMotherDob(rchId);

        // Without a stored date of birth, derive one from the EC registration date and age
        if (TextUtils.isEmpty(motherDob)) {
            String ecRegisterDate = mydb.getEcRegistrationDate(rchId);
            if (!TextUtils.isEmpty(ecRegisterDate)) {
                try {
                    // Assumes a "year-month-day" string split on '-'. Only the year is shifted:
                    // registration "YYYY-MM-DD" with age "25" gives "(YYYY-25)-MM-DD", with month
                    // and day copied as they are. A non-numeric part or fewer than three parts
                    // throws and falls into the catch.
                    String spArr[] = ecRegisterDate.split("-");
                    int year = Integer.parseInt(spArr[0]) - Integer.parseInt(age);
                    motherDob = year + "-" + spArr[1] + "-" + spArr[2];
                } catch (Exception e) {

                    // Fallback when the registration date cannot be parsed: today's day and month
                    // with the year reduced by age. Calendar.MONTH is zero-based, hence the +1.
                    // %02d pads single digits, so month 3 becomes "03". An unreadable age leaves
                    // motherDob empty.
                    try {
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR) - Integer.parseInt(age);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        motherDob = year + "-" + String.format("%02d", month) + "-" + String.format("%02d", day);
                    } catch (NumberFormatException ne) {
                        ne.printStackTrace();
                    }
                }
            }
        }
        return motherDob;
    }

    /** True when the device has a connected network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** The financial year (April to March) of today, in the form "2024-25". */
    public static String getCurrentFinancialYear() {
        return AllConstants.getCurrentFinancialYear();
    }

    /** The financial year before the current one, in the same form. */
    public static String getPrevFinancialYear() {
        return financialYearStartingIn(financialYearStart() - 1);
    }

    /** The calendar year of today. */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Entries of the financial-year filters: "All" (no year filter), then the current financial
     * year and the past ones, newest first.
     */
    public static List<String> getFinancialYearList() {
        List<String> years = new ArrayList<>();
        years.add(AllConstants.ALL);
        int start = financialYearStart();
        for (int year = start; year >= start - PAST_FINANCIAL_YEARS; year--) {
            years.add(financialYearStartingIn(year));
        }
        return years;
    }

    /** The calendar year in which the current financial year began (January to March belong to the previous one). */
    private static int financialYearStart() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return calendar.get(Calendar.MONTH) < Calendar.APRIL ? year - 1 : year;
    }

    private static String financialYearStartingIn(int year) {
        return year + "-" + (year + 1) % 100;
    }

    /** HMAC-SHA256 of message under key, as lower-case hex. */
    public static String generateHashWithHmac256(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return toHex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The secret of the local database on this device: SHA-256 (hex) of the app's package name
     * and the device's ANDROID_ID.
     */
    public static String getDatabaseSecret(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return toHex(digest.digest((context.getPackageName() + ":" + androidId).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs task on the shared thread pool, so tasks do not wait for one another. */
    @SafeVarargs
    public static <T> void executeAsyncTask(AsyncTask<T, ?, ?> task, T... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
