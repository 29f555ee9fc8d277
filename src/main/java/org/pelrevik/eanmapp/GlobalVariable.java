/*
 * Application subclass that keeps its single instance reachable statically and holds session
 * values such as name, email, village and web-service id and password in plain fields, which last
 * only as long as the process. It also supplies helpers shared by screens: cancel listeners that
 * blank a date field, a locale lookup from a stored language name, and a one-button alert.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import androidx.multidex.MultiDex;

public class GlobalVariable extends Application {

    private String name, email, subcenter, village, asha, webserviceId, webservicePwd;
    /**
     * Read and written through getMax and setMax; it is 0 until set.
     */
    private int MAXIMUM;

    /**
     * This is assigned in attachBaseContext, so getInstance returns null until the application
     * object has been attached.
     */
    private static GlobalVariable sInstance;

    public static GlobalVariable getInstance() {
        return GlobalVariable.sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here because secondary dex files must be loaded before other app
        // classes are used.
        MultiDex.install(this);
        sInstance = this;
    }

    /**
     * The returned listener clears the field when the dialog is cancelled, for example by back or
     * an outside tap, and ignores a null field.
     */
    public DialogInterface.OnCancelListener clearDateField(final EditText edt) {
        return new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (edt != null)
                    edt.setText("");
            }
        };
    }

    /**
     * Same as the EditText overload, but for a TextView used as a date field.
     */
    public DialogInterface.OnCancelListener clearDateField(final TextView tvEditText) {
        return new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (tvEditText != null)
                    tvEditText.setText("");
            }
        };
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getMax() {
        return MAXIMUM;
    }

    public void setMax(int max) {
        this.MAXIMUM = max;
    }

    public String getSubcenter() {
        return subcenter;
    }

    public void setSubcenter(String subcenter) {
        this.subcenter = subcenter;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getAsha() {
        return asha;
    }

    public void setAsha(String asha) {
        this.asha = asha;
    }

    public String getWebserviceId() {
        return webserviceId;
    }

    public void setWebserviceId(String webserviceId) {
        this.webserviceId = webserviceId;
    }

    public String getWebservicePwd() {
        return webservicePwd;
    }

    public void setWebservicePwd(String webservicePwd) {
        this.webservicePwd = webservicePwd;
    }

    /**
     * Reads "name" from the "report" preferences. Null, empty or the literal text "null" gives
     * "en", and so does any name not among the four compared case-insensitively.
     */
    public String getLocale() {
        SharedPreferences languageSharedPref = getApplicationContext().getSharedPreferences("report", Context.MODE_PRIVATE);
        String language = languageSharedPref.getString("name", null);
        String locale = "en";
        if (language != null && !language.isEmpty() && !language.equals("null")) {
            if (language.equalsIgnoreCase("हिंदी"))
                locale = "hi"; //hi
            else if (language.equalsIgnoreCase("English"))
                locale = "en"; /// en
            else if (language.equalsIgnoreCase("ಕನ್ನಡ"))
                locale = "kn"; //kn
            else if (language.equalsIgnoreCase("తెలుగు"))
                locale = "te"; //te
        }
        return locale;
    }

    /**
     * Static alert taking a string resource id, for callers that are not activities; its OK button
     * only dismisses.
     */
    public static void showAlert(Context mContext, int message) {
        AlertDialog.Builder alertAnm = new AlertDialog.Builder(mContext);
        alertAnm.setTitle(mContext.getResources().getString(R.string.app_name));
        alertAnm.setMessage(message);

        alertAnm.setPositiveButton(mContext.getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        alertAnm.show();
    }
}
