/*
 * Gates entry to the app behind a locally stored password and lets the user set that password by
 * proving they know the contact number stored in the first village-details row. onCreate reads the
 * incoming subId, cdate and language extras and loads that number. It then either wires the login
 * button and reset link, when SessionManager reports a session, or opens the password setup dialog
 * at once. A successful login goes straight to Home or NotificationsActivity, or first runs
 * ANMHierarchyAsync, which, when online and not already synced today, asks the SOAP service
 * whether the user's profile or village list changed. SetXmlAnmLogin posts device and location
 * details to the same service after a first password setup.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LoginScreen extends SuperActivity {
    /**
     * Shared database helper, obtained in onCreate and reused by the click handlers and both
     * background tasks.
     */
    private DBAdapter mydb;
    /**
     * Only used in onCreate to read the contact number from the first village-details row, and
     * closed right after.
     */
    Cursor cursor;
    Button cancel;
    EditText anmid;
    EditText anmpass;
    String subId;
    String cdate;
    String language;
    SessionManager session;
    Button login;
    TextView forget, tooltip, tooltip_anm1, tooltip_anm2;
    /**
     * Text of the new-password field, captured on each press of the setup button; it is not
     * trimmed while CPASS is, so trailing spaces typed only in the new password make the two
     * differ.
     */
    String NEWPASS = "";
    /**
     * What the user typed as the default password; it must equal anm_mobile, ignoring case, before
     * a new password is accepted.
     */
    String DefaultPassword = "";
    Dialog passsetup_dialog;

    /**
     * Contact number from the first village-details row, which serves as the default password in
     * the setup dialog; it stays "0" when the table has no rows, so "0" is then the accepted
     * default.
     */
    String anm_mobile = "0";
    Locale myLocale;
    /**
     * Preference file holding lastHierarchySync for the daily sync check, plus the provider id and
     * type read by SetXmlAnmLogin.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    SharedPreferences sharedPreferences;
    /**
     * Trimmed confirmation password; on a match it is what createLoginSession stores together with
     * subId.
     */
    String CPASS = "";
    /**
     * Set from the trimmed login fields on each press of the login button and then validated in
     * order.
     */
    String ANMID = "";
    String ANMPASS = "";

    /**
     * Preference file from which SetXmlAnmLogin reads the previous login timestamp under the key
     * "plogin".
     */
    public static final String LOGIN_PREFERENCES = "Prefs";

    /**
     * Preference file checked for a "name" entry; when it is missing or empty, a first password
     * setup also starts SetXmlAnmLogin.
     */
    public static final String LOGIN_CHECK = "LoginCheck";

    /**
     * "1" or "0" from the connectivity check in onCreate, written into each ANM log row; it is not
     * refreshed if the connection changes while the screen stays open.
     */
    String internet_status;
    /**
     * Static, so the value from the latest onCreate is shared by every instance; it decides
     * whether a login may start the hierarchy sync.
     */
    static boolean radio_on = false;

    /**
     * Request code sent with the phone-state permission request, so a result callback can be
     * matched to it.
     */
    private static final int PERMISSION_REQUEST_CODE_READ_PHONE_STATE = 503;

    /**
     * No work here; this screen builds its views and listeners in onCreate.
     */
    @Override
    protected void onCreation() {

    }

    /**
     * Order matters: the no-title feature must be requested before setContentView, and the
     * preferences and database helper must exist before the contact number and session checks
     * below read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_screen);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Extras are optional; without them subId, cdate and language stay null, leaving the id
        // field empty and passing nulls on to the next screen.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");

        }
        // Only the first row is read; its contact number becomes the default password the setup
        // dialog checks against.
        cursor = mydb.getVillageDetails1();
        if (cursor.moveToFirst()) {
            anm_mobile = cursor.getString(cursor.getColumnIndex("Contact_no"));
        }
        if (cursor != null)
            cursor.close();

        // Read once here; both internet_status for the log rows and radio_on for the sync decision
        // come from this snapshot.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on)
            internet_status = "1";
        else
            internet_status = "0";
        forget = (TextView) findViewById(R.id.login_forget);
        forget.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tooltip = (TextView) findViewById(R.id.tooltip);
        // Hidden until a password-related validation message needs to be shown inline.
        tooltip.setVisibility(View.GONE);

        anmid = (EditText) findViewById(R.id.login_anamid);
        // Prefills the id field with the incoming subId, so the user normally only types the
        // password.
        anmid.setText(subId);
        anmpass = (EditText) findViewById(R.id.login_pass);
        login = (Button) findViewById(R.id.login_submit);
        session = new SessionManager(getApplicationContext());
        // The "name" value is later compared with the typed password ignoring case, so "Abc" and
        // "abc" both log in.
        HashMap<String, String> user = session.getUserDetails();
        String name = user.get("name");//Password
        // With a session the screen acts as a login form with a reset link; without one, the else
        // branch forces the setup dialog open and the login button gets no listener.
        if (session.isLoggedIn()) {
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ANMID = anmid.getText().toString().trim();
                    ANMPASS = anmpass.getText().toString().trim();
                    // Checks run in order: both fields empty, id empty, password empty; an empty
                    // id uses a blocking alert, an empty password the inline tooltip, and each
                    // also raises a toast. Only when both are filled is the stored password
                    // compared.
                    if (ANMID.length() == 0 && ANMPASS.length() == 0) {
                        showAlert(getResources().getString(R.string.lb_ls_afam));
                        Toast.makeText(getApplication(), getResources().getString(R.string.lb_ls_afam), Toast.LENGTH_SHORT).show();
                    } else if (ANMID.length() == 0) {
                        showAlert(getResources().getString(R.string.lb_ls_eai));
                        Toast.makeText(getApplication(), getResources().getString(R.string.lb_ls_eai), Toast.LENGTH_SHORT).show();
                    } else if (ANMPASS.length() == 0) {
                        tooltip.setVisibility(View.VISIBLE);
                        tooltip.setText(getResources().getString(R.string.lb_ls_eap));
                        Toast.makeText(getApplication(), getResources().getString(R.string.lb_ls_eap), Toast.LENGTH_SHORT).show();
                    } else if (ANMPASS.length() == 0) {
                        tooltip.setVisibility(View.VISIBLE);
                        tooltip.setText(getResources().getString(R.string.lb_ls_pep));
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_ls_pep), Toast.LENGTH_SHORT).show();
                    } else {
                        if (name.equalsIgnoreCase(ANMPASS)) {

                            // notifyMe picks the landing screen: 0 leads to Home, possibly after a
                            // hierarchy sync, and 1 to NotificationsActivity; any other value
                            // leaves the user on this screen with no message.
                            if (ConstantsUrls.notifyMe == 0) {
                                // Saved by ANMHierarchyAsync in the same dd/MM/yyyy form as
                                // formattedDate, so a plain string comparison tells whether the
                                // sync already ran today; the empty default forces a sync when
                                // online.
                                String strSyncDate = sharedPreferences.getString("lastHierarchySync", "");
                                Date c = Calendar.getInstance().getTime();
                                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                String formattedDate = df.format(c);
                                // Online and not synced today, navigation is left to
                                // ANMHierarchyAsync; offline, or already synced today, the user
                                // goes straight to Home.
                                if (radio_on && !strSyncDate.equalsIgnoreCase(formattedDate)) {
                                    // ANMHierarchyAsync sends params[0], the typed id, to the
                                    // service as ANM_id.
                                    new ANMHierarchyAsync().execute(ANMID, subId);
                                } else {
                                    if (strSyncDate != null && strSyncDate.length() > 0)
                                        getCountOfDays(strSyncDate, formattedDate);

                                    // The log row records the timestamp, connectivity flag,
                                    // pending and total record counts; each login path to the next
                                    // screen writes it first, except the hierarchy-change path in
                                    // ANMHierarchyAsync.
                                    mydb.insertAnmLog(DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString(), internet_status, mydb.getTotalPendingCount(), "1", subId, mydb.getTotalRecordCount());
                                    // The incoming subId, cdate and language are passed on
                                    // unchanged, plus login "1".
                                    Intent intent = new Intent(LoginScreen.this, Home.class);
                                    intent.putExtra("subId", subId);
                                    intent.putExtra("cdate", cdate);
                                    intent.putExtra("language", language);
                                    intent.putExtra("login", "1");
                                    // Sets the shared login-type flag to "1" on each successful
                                    // login path except the hierarchy-change one.
                                    Cont.Login_Type = "1";
                                    // Re-applies the application's stored locale; the language
                                    // argument itself has no effect.
                                    setLocale(language);
                                    startActivity(intent);
                                    anmpass.setText("");
                                    // Finishing removes the login screen from the back stack, so
                                    // Back from Home does not return here.
                                    finish();
                                }


                            } else if (ConstantsUrls.notifyMe == 1) {
                                mydb.insertAnmLog(DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString(), internet_status, mydb.getTotalPendingCount(), "1", subId, mydb.getTotalRecordCount());
                                // Unlike the Home path, this branch does not finish the login
                                // screen, so it stays beneath NotificationsActivity.
                                Intent intent = new Intent(LoginScreen.this, NotificationsActivity.class);
                                intent.putExtra("subId", subId);
                                intent.putExtra("cdate", cdate);
                                intent.putExtra("language", language);
                                intent.putExtra("login", "1");
                                Cont.Login_Type = "1";
                                setLocale(language);
                                startActivity(intent);
                                anmpass.setText("");
                            }

                        } else {
                            // Wrong password: the inline tooltip and the toast show two different
                            // messages.
                            tooltip.setVisibility(View.VISIBLE);
                            tooltip.setText(getResources().getString(R.string.lb_ls_ecp));
                            Toast.makeText(getApplicationContext(),
                                    getResources().getString(R.string.lb_ls_pnm), Toast.LENGTH_SHORT).show();

                        }
                    }

                }
            });


            // The reset link builds a new setup dialog on each tap, the same layout used for a
            // first-time setup.
            forget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    passsetup_dialog = new Dialog(LoginScreen.this);
                    passsetup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Touching outside cannot dismiss it; the cancel button is the way out, and it
                    // relaunches MainActivity.
                    passsetup_dialog.setCanceledOnTouchOutside(false);

                    passsetup_dialog.setContentView(R.layout.password_setup);

                    final EditText npass = (EditText) passsetup_dialog.findViewById(R.id.login_newpass);
                    final EditText cpass = (EditText) passsetup_dialog.findViewById(R.id.login_confirmnewpass);
                    final EditText dpass = (EditText) passsetup_dialog.findViewById(R.id.login_default);
                    Button button = (Button) passsetup_dialog.findViewById(R.id.set_setup);
                    Button button1 = (Button) passsetup_dialog.findViewById(R.id.set_cancel);
                    Button button2 = (Button) passsetup_dialog.findViewById(R.id.set_clear);
                    final CheckBox show_pass = (CheckBox) passsetup_dialog.findViewById(R.id.set_def_show);

                    tooltip_anm1 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm1);
                    tooltip_anm2 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm2);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Fields are read at press time, so edits after an earlier failed
                            // attempt are picked up.
                            NEWPASS = npass.getText().toString().toString();
                            DefaultPassword = dpass.getText().toString().toString();

                            // Checks in order: default password present, default equal to the
                            // stored contact number ignoring case, new password present,
                            // confirmation present, new equal to confirmation ignoring case. Only
                            // passing all of them changes the stored session.
                            if (DefaultPassword.length() == 0) {
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.lb_ls_pedp), Toast.LENGTH_SHORT)
                                        .show();
                            } else if (DefaultPassword.equalsIgnoreCase(anm_mobile)) {

                                if (NEWPASS.length() == 0) {
                                    tooltip_anm2.setVisibility(View.VISIBLE);
                                    tooltip_anm2.setText(getResources().getString(R.string.lb_ls_penp));
                                    Toast.makeText(getApplicationContext(),
                                            getResources().getString(R.string.lb_ls_penp), Toast.LENGTH_SHORT).show();
                                } else {

                                    CPASS = cpass.getText().toString().toString().trim();

                                    if (CPASS.length() == 0) {
                                        tooltip_anm2.setVisibility(View.GONE);
                                        tooltip_anm1.setVisibility(View.VISIBLE);
                                        tooltip_anm1.setText(getResources().getString(R.string.lb_ls_pcnp));
                                        Toast.makeText(getApplicationContext(),
                                                getResources().getString(R.string.lb_ls_pcnp), Toast.LENGTH_SHORT)
                                                .show();
                                    } else if (NEWPASS.equalsIgnoreCase(CPASS)) {

                                        Toast.makeText(getApplicationContext(),
                                                getResources().getString(R.string.lb_ls_pcs),
                                                Toast.LENGTH_SHORT).show();

                                        // Stores the confirmed password with subId, replacing any
                                        // earlier one, before the dialog closes and MainActivity
                                        // is relaunched.
                                        session.createLoginSession(CPASS, subId);
                                        anmid.setText(subId);
                                        passsetup_dialog.dismiss();
                                        Intent in = new Intent(LoginScreen.this, MainActivity.class);
                                        // finish_all together with CLEAR_TOP and SINGLE_TOP goes
                                        // to MainActivity, which acts on it; the login screen is
                                        // not finished here itself.
                                        in.putExtra("finish_all", true);
                                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(in);
                                    } else {
                                        tooltip_anm2.setVisibility(View.GONE);
                                        tooltip_anm1.setVisibility(View.VISIBLE);
                                        tooltip_anm1
                                                .setText(getResources().getString(R.string.lb_ls_pnm));
                                        Toast.makeText(getApplicationContext(),
                                                R.string.lb_ls_pnm, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                // A default password that does not match the stored contact number
                                // leaves the dialog open for another try.
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.lb_ls_ecp), Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                    // Cancel saves nothing and relaunches MainActivity the same way a successful
                    // reset does.
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            passsetup_dialog.dismiss();
                            Intent in = new Intent(LoginScreen.this, MainActivity.class);
                            in.putExtra("finish_all", true);
                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(in);
                        }
                    });
                    // Clears all three fields but leaves any tooltip as it was.
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            npass.setText("");
                            cpass.setText("");
                            dpass.setText("");
                        }
                    });
                    // One checkbox toggles all three fields together: unchecked masks them,
                    // checked shows plain text.
                    show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (!isChecked) {
                                // Labels here come from string resources, while the first-time
                                // dialog below uses fixed "SHOW" and "HIDE" text.
                                show_pass.setText(getResources().getString(R.string.lb_ls_show));
                                dpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance()); // for hiding password
                                npass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance()); // for hiding password
                                cpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance()); // for hiding password
                            } else {
                                show_pass.setText(getResources().getString(R.string.lb_ls_hide));
                                dpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance()); // for showing password
                                npass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance()); // for showing password
                                cpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance()); // for showing password
                            }
                        }
                    });
                    passsetup_dialog.show();
                }
            });
        } else {
            // No session yet: the dialog opens immediately, and setting a password or cancelling
            // are the only ways forward from this screen.
            passsetup_dialog = new Dialog(LoginScreen.this);
            passsetup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passsetup_dialog.setCanceledOnTouchOutside(false);

            passsetup_dialog.setContentView(R.layout.password_setup);

            final EditText npass = (EditText) passsetup_dialog.findViewById(R.id.login_newpass);
            final EditText cpass = (EditText) passsetup_dialog.findViewById(R.id.login_confirmnewpass);
            final EditText dpass = (EditText) passsetup_dialog.findViewById(R.id.login_default);
            Button button = (Button) passsetup_dialog.findViewById(R.id.set_setup);
            Button button1 = (Button) passsetup_dialog.findViewById(R.id.set_cancel);
            Button button2 = (Button) passsetup_dialog.findViewById(R.id.set_clear);
            final CheckBox show_pass = (CheckBox) passsetup_dialog.findViewById(R.id.set_def_show);

            // Tooltip views are stored in fields, so each newly built dialog's views replace the
            // previous ones.
            tooltip_anm1 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm1);

            tooltip_anm2 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm2);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same checks as the reset flow, in the same order, but with the lb_als_
                    // message resources.
                    NEWPASS = npass.getText().toString().toString();
                    DefaultPassword = dpass.getText().toString().toString();
                    if (DefaultPassword.length() == 0) {
                        Toast.makeText(getApplicationContext(), R.string.lb_als_pedp,
                                Toast.LENGTH_SHORT).show();

                    } else if (DefaultPassword.equalsIgnoreCase(anm_mobile)) {
                        if (NEWPASS.length() == 0) {
                            tooltip_anm2.setVisibility(View.VISIBLE);
                            tooltip_anm2.setText(R.string.lb_als_penp);
                            Toast.makeText(getApplicationContext(), R.string.lb_als_penp, Toast.LENGTH_SHORT).show();
                        } else {
                            CPASS = cpass.getText().toString().toString().trim();
                            if (CPASS.length() == 0) {
                                tooltip_anm2.setVisibility(View.GONE);
                                tooltip_anm1.setVisibility(View.VISIBLE);
                                tooltip_anm1.setText(R.string.lb_als_pcnp);
                                Toast.makeText(getApplicationContext(), R.string.lb_als_pcnp, Toast.LENGTH_SHORT).show();
                            } else if (NEWPASS.equalsIgnoreCase(CPASS)) {

                                // The registration call runs only when the LoginCheck file has no
                                // non-empty "name" entry; it is started but not awaited, so the
                                // session is saved and MainActivity launched while it still runs.
                                SharedPreferences prefs = getSharedPreferences(LOGIN_CHECK, MODE_PRIVATE);
                                String strRegId = "";
                                try {
                                    if (prefs.contains("name")) {
                                        strRegId = prefs.getString("name", "");
                                    }
                                } catch (Exception ex) {
                                    // A read failure leaves strRegId empty, which also starts the
                                    // registration call.
                                    ex.printStackTrace();
                                }
                                if (TextUtils.isEmpty(strRegId)) {
                                    new SetXmlAnmLogin(LoginScreen.this).execute();
                                }

                                // Stores the confirmed password with subId, as the reset flow
                                // does.
                                session.createLoginSession(CPASS, subId);
                                anmid.setText(subId);
                                passsetup_dialog.dismiss();
                                Intent in = new Intent(LoginScreen.this, MainActivity.class);
                                in.putExtra("finish_all", true);
                                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(in);
                            } else {
                                tooltip_anm2.setVisibility(View.GONE);
                                tooltip_anm1.setVisibility(View.VISIBLE);
                                tooltip_anm1.setText(R.string.lb_als_pnm);
                                Toast.makeText(getApplicationContext(), R.string.lb_als_pnm, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Mismatch with the stored contact number; the dialog stays open for
                        // another try.
                        Toast.makeText(getApplicationContext(), R.string.lb_als_ecp,
                                Toast.LENGTH_SHORT).show();

                    }
                }
            });
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    passsetup_dialog.dismiss();
                    Intent in = new Intent(LoginScreen.this, MainActivity.class);
                    in.putExtra("finish_all", true);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(in);
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    npass.setText("");
                    cpass.setText("");
                    dpass.setText("");
                }
            });
            show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        // Fixed labels, unlike the resource strings used by the reset dialog.
                        show_pass.setText("SHOW");
                        dpass.setTransformationMethod(PasswordTransformationMethod
                                .getInstance()); // for hiding password
                        npass.setTransformationMethod(PasswordTransformationMethod
                                .getInstance()); // for hiding password
                        cpass.setTransformationMethod(PasswordTransformationMethod
                                .getInstance()); // for hiding password
                    } else {
                        show_pass.setText("HIDE");
                        dpass.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance()); // for showing password
                        npass.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance()); // for showing password
                        cpass.setTransformationMethod(HideReturnsTransformationMethod
                                .getInstance()); // for showing password
                    }
                }
            });
            passsetup_dialog.show();
        }
    }

    /**
     * No views to fill from loaded info on this screen.
     */
    @Override
    protected void loadInfoViews(String someLoadedInfo) {

    }

    /**
     * Likewise left empty for this screen.
     */
    @Override
    protected void loadInfotoViews(String someloadedInfo, int viewNo) {

    }

    /**
     * Re-applies the stored locale each time the screen returns to the foreground, so its
     * resources follow the application's locale after other screens ran.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }

    @Override
    public void setLocale(@SuppressWarnings("unused") String lang) {
        // The locale stored in the application is applied; the argument is ignored.
        String stored_lang = ((GlobalVariable) getApplication()).getLocale();
        // The locale comes from the stored code alone; updateConfiguration applies it to the
        // resources that later getResources string lookups use.
        Locale locale = new Locale(stored_lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Alert titled with the app name; its single OK button only closes it.
     */
    @Override
    public void showAlert(String message) {
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(message).setPositiveButton(
                getResources().getString(R.string.lb_bw_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // You don't have to do anything here if you just
                        // want it dismissed when clicked
                    }
                }).show();
    }

    /**
     * Parses both dd/MM/yyyy strings and returns whole days from the first to the second,
     * truncated toward zero. Equal dates give 0, a first date three days earlier gives 3, and a
     * later first date gives a negative count. If either string fails to parse, the exception is
     * printed and 0 is returned, the same as for equal dates.
     */
    public int getCountOfDays(String createdDateString, String expireDateString) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        int diffInDays = 0;
        try {
            Date date = dateFormat.parse(createdDateString);
            Date cDate = dateFormat.parse(expireDateString);
            long diff = cDate.getTime() - date.getTime();

            // Truncation means a gap of 71 hours, such as across a daylight-saving change, counts
            // as 2 days.
            diffInDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return diffInDays;
    }

    /**
     * Shows the fixed connect-to-internet warning; the offlineDays value does not appear in the
     * message.
     */
    public void showOfflineDaysAlert(int offlineDays) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getResources().getString(R.string.warning_connect_internet))
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // You don't have to do anything here if you just
                                // want it dismissed when clicked
                            }
                        }).show();
    }

    /**
     * Returns a device identifier: on Android 10 and later the ANDROID_ID setting; on older
     * versions the telephony device id, falling back to ANDROID_ID when it is null or equals the
     * fixed value in the check. The permission request is only started here; the method reads the
     * id at once without waiting for the answer, and if the permission is still missing on an
     * older version, getDeviceId throws into SetXmlAnmLogin's outer catch.
     */
    private String getImeiNumberSim1() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // If we don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSION_REQUEST_CODE_READ_PHONE_STATE
            );
        }

        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            if (telephonyManager.getDeviceId() != null && !telephonyManager.getDeviceId().equals("000000000000000")) {
                imei = telephonyManager.getDeviceId();
            } else {
                imei = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }
        return imei;
    }

    /**
     * Posts one login record to the SOAP service in the background; the outcome is only logged and
     * stored in the database, never shown or used to change state.
     */
    class SetXmlAnmLogin extends AsyncTask<Void, Void, Void> {

        String messageSetXmlFTD, resultString, successNode, errorNode;
        Context context;

        public SetXmlAnmLogin(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        /**
         * The request draws on device data, MyPrefs for the provider id and type, Prefs for the
         * last login time, and the first village-details row for location codes and the service
         * credentials. An exception anywhere sets messageSetXmlFTD to "Exception" and ends the
         * task without telling the user.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            String SOAP_ACTION = "https://tempuri.org/SetXmlHealthProviderLogin";
            String NAMESPACE = "https://tempuri.org/";
            String METHOD_NAME = "SetXmlHealthProviderLogin";
            try {

                String imeiNumber = getImeiNumberSim1();
                String Macaddress = CommonUtils.getMacAddr();
                String IpAddress = ipAddressUtils.getIPAddress(true);
                // substring(1) drops the first character of the version string, so a null or empty
                // version throws and aborts the task.
                String APKVersion = AppUtils.getVersion(context).substring(1);
                SharedPreferences prefs = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
                String anm_id = "";
                String typeid = "";
                // Both values stay empty strings when their keys are absent, and are then sent as
                // empty elements.
                try {
                    if (prefs.contains("anm_id")) {
                        anm_id = prefs.getString("subid", "");
                    }
                    if (prefs.contains("type_id")) {
                        typeid = prefs.getString("type_id", "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                SharedPreferences prefs1 = getSharedPreferences(LOGIN_PREFERENCES, MODE_PRIVATE);
                String plogin = "";
                // This constant is sent as both the logout date and the version-update date; it is
                // blanked together with plogin if reformatting fails.
                String plogout = "1900-01-01 12:01:01";
                try {
                    if (prefs1.contains("plogin")) {
                        plogin = prefs1.getString("plogin", "");
                        // Rearranges a value shaped DD-MM-YYYY hh:mm:ss into YYYY-MM-DD hh:mm:ss
                        // by fixed positions; a shorter value throws, and the catch blanks both
                        // dates rather than sending a partial one.
                        plogin = plogin.substring(6, 10) + "-" + plogin.substring(3, 5) + "-" + plogin.substring(0, 2) + " " + plogin.substring(11);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    plogin = "";
                    plogout = "";
                }
                String state_code = "", district_code = "", taluka_code = "", healthblock_code = "", healthfacility_code = "",
                        healthsubfacility_code = "", village_code = "", mobile_no = "", unc = "", pwd = "";
                // Only the first row is used; a null column becomes "0", and with no rows every
                // field stays empty, including the id and password sent to the service.
                Cursor cursor1 = mydb.getVillageDetails1();
                if (cursor1 != null) {
                    if (cursor1.moveToFirst()) {
                        state_code = cursor1.getString(cursor1.getColumnIndex("State_Code")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("State_Code"));
                        district_code = cursor1.getString(cursor1.getColumnIndex("District_Code")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("District_Code"));
                        taluka_code = cursor1.getString(cursor1.getColumnIndex("Taluka_Code")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("Taluka_Code"));
                        healthblock_code = cursor1.getString(cursor1.getColumnIndex("HealthBlock_Code")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("HealthBlock_Code"));
                        healthfacility_code = cursor1.getString(cursor1.getColumnIndex("HealthFacilityCode")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("HealthFacilityCode"));
                        healthsubfacility_code = cursor1.getString(cursor1.getColumnIndex("HealthSubFacility_Code")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("HealthSubFacility_Code"));
                        village_code = cursor1.getString(cursor1.getColumnIndex("Village_Code")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("Village_Code"));
                        mobile_no = cursor1.getString(cursor1.getColumnIndex("Contact_no")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("Contact_no"));
                        unc = cursor1.getString(cursor1.getColumnIndex("user_name")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("user_name"));
                        pwd = cursor1.getString(cursor1.getColumnIndex("pwd")) == null ? "0" : cursor1.getString(cursor1.getColumnIndex("pwd"));
                    }
                }
                if (cursor1 != null) {
                    cursor1.close();
                }

                // The payload is plain string concatenation with the elements in a fixed order.
                String strFinalString = "<SetXmlanmLogin>" +
                        "<healthproviderid>" + anm_id + "</healthproviderid>" +
                        "<healthprovidertype>" + typeid + "</healthprovidertype>" +
                        "<mobile_no>" + mobile_no + "</mobile_no>" +
                        "<state_code>" + state_code + "</state_code>" +
                        "<district_code>" + district_code + "</district_code>" +
                        "<taluka_code>" + taluka_code + "</taluka_code>" +
                        "<healthblock_code>" + healthblock_code + "</healthblock_code>" +
                        "<healthfacility_code>" + healthfacility_code + "</healthfacility_code>" +
                        "<healthsubfacility_code>" + healthsubfacility_code + "</healthsubfacility_code>" +
                        "<village_code>" + village_code + "</village_code>" +
                        "<imeiCode>" + imeiNumber + "</imeiCode>" +
                        "<macaddress>" + Macaddress + "</macaddress>" +
                        "<ip_address>" + IpAddress + "</ip_address>" +
                        "<apkversion>" + APKVersion + "</apkversion>" +
                        "<logindate>" + plogin + "</logindate>" +
                        "<logoutdate>" + plogout + "</logoutdate>" +
                        "<apkversionupdatedate>" + plogout + "</apkversionupdatedate>" +
                        "</SetXmlanmLogin>";
                // Removes every occurrence of the text "null", which covers values that were null
                // when concatenated but also strips those four letters from inside any other
                // value.
                strFinalString = strFinalString.replace("null", "");
                SoapObject request = new SoapObject(
                        NAMESPACE, METHOD_NAME);
                // The service credentials are the user_name and pwd columns, not the password
                // typed on this screen.
                request.addProperty("id", unc);
                request.addProperty("pwd", pwd);
                request.addProperty("xmlData", strFinalString);


                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // dotNet set to true makes ksoap2 build the request in the style a .NET service
                // expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                // The 180000 ms argument gives this call a three-minute timeout; the hierarchy
                // calls below use the transport's default.
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL), 180000);
                // With debug on, ksoap2 keeps the raw response in responseDump, which is what gets
                // logged and parsed below.
                androidHttpTransport.debug = true;

                androidHttpTransport.call(SOAP_ACTION, envelope);
                resultString = androidHttpTransport.responseDump;

                PrintLogClass.printLogD("SetXmlHealthProviderLogin Request", strFinalString);
                PrintLogClass.printLogD("SetXmlHealthProviderLogin Response", resultString);
                String WebServiceUrl = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL) + "/SetXmlHealthProviderLogin";
                //insert sever response
                try {

                    // Keeps a copy of the request and response in the database; a failure here is
                    // printed but parsing still goes on.
                    mydb.insertServerResonse(WebServiceUrl, "SetXmlHealthProviderLogin", unc, pwd, strFinalString, resultString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultString);
                // Only the first Success and Message inside each NewDataSet are read; the success
                // code is compared to a fixed value and both only reach the debug log. Because
                // successNode and errorNode are fields, a value from an earlier NewDataSet carries
                // into later iterations that lack it.
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                for (int i = 0; i < nl.getLength(); i++) {

                    Element e = (Element) nl.item(i);
                    NodeList success = e.getElementsByTagName("Success");
                    if (success.getLength() > 0) {
                        successNode = success.item(0).getTextContent();
                    }
                    NodeList error = e.getElementsByTagName("Message");
                    if (error.getLength() > 0) {
                        errorNode = error.item(0).getTextContent();
                    }

                    if (successNode != null) {
                        if (successNode.equals("101")) {
                            PrintLogClass.printLogD("SetXmlFTD Success", "Successful");
                        }
                    }
                    if (errorNode != null) {
                        PrintLogClass.printLogD("SetXmlFTD Error", errorNode);
                    }
                }


            } catch (Exception ex) {
                messageSetXmlFTD = "Exception";
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * Nothing is done on completion.
         */
        @Override
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Decides whether the user's hierarchy changed against the local copy, returning "Y" or "N"
     * from doInBackground; onPostExecute turns that into a warning or a plain move to Home. Up to
     * three calls are made: GetNHMdetail for the profile, GetVillageDetails for villages, and
     * GetAnmMappedWith_Subcentre when no villages come back.
     */
    class ANMHierarchyAsync extends AsyncTask<String, String, String> {
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl = null;
        int totalCount = 100;
        String errorMsg = "";
        String mSubCenterId = "";
        /**
         * Credentials and state id are kept in fields so onPostExecute can pass them to Home when
         * a change is reported.
         */
        String webServiceId = "";
        String webServicePwd = "";
        String stateId = "";
        @Override
        protected void onPreExecute() {
            // Modal progress dialog shown on the UI thread before the calls start; onPostExecute
            // dismisses it.
            dl = ProgressDialog.show(LoginScreen.this,
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.loading_details));
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder model_details_string, model_details_string_temp;
            ArrayList<VillageObject> aHealthDetails;
            model_details_string = new StringBuilder();
            model_details_string_temp = new StringBuilder();
            aHealthDetails = new ArrayList<VillageObject>();

            String SOAP_ACTION = "https://tempuri.org/GetNHMdetail";
            String NAMESPACE = "https://tempuri.org/";
            String METHOD_NAME = "GetNHMdetail";

            Gson gson = new Gson();
            String[] passcodeData;
            String taluka_code = "";
            String json;
            try {
                // Element 0 is the state id, 1 the service user id and 2 the service password; all
                // three service calls send them.
                passcodeData = mydb.getANMPasscodeData();
                webServiceId = passcodeData[1];
                webServicePwd = passcodeData[2];
                stateId = passcodeData[0];


                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("id", passcodeData[1]);
                request.addProperty("pwd", passcodeData[2]);
                request.addProperty("ANM_id", params[0]);
                request.addProperty("State_ID", passcodeData[0]);

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;

                androidHttpTransport.call(SOAP_ACTION, envelope);

                String result = androidHttpTransport.responseDump;
                PrintLogClass.printLogD("result anm = ", result);
                XMLParser parser = new XMLParser();

                Document doc = parser.getDomElement(result);
                // Stored profile for the same id; its Gson JSON is compared below with the one
                // built from the response.
                ANMProfile anmProfiledb=mydb.getAnmDetails(params[0]);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                ANMProfile obj = null;
                // Each NewDataSet replaces obj and taluka_code, so when several are present the
                // last one is compared and its taluka code filters the villages later.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    // String.valueOf turns a null from getValue into the text "null", so missing
                    // tags become "null" strings rather than nulls.
                    String State_Name = String.valueOf(parser.getValue(e, "StateName"));
                    String State_Code = String.valueOf(parser.getValue(e, "State_Code"));
                    String District_Code = String.valueOf(parser.getValue(e, "District_Code"));
                    String District_Name = String.valueOf(parser.getValue(e, "DIST_NAME_ENG"));

                    String HealthBlock_Code = String.valueOf(parser.getValue(e, "HealthBlock_Code"));
                    String Block_Name_E = String.valueOf(parser.getValue(e, "Block_Name_E"));

                    String HealthFacility_Code = String.valueOf(parser.getValue(e, "HealthFacilty_Code"));
                    String PHC_NAME = String.valueOf(parser.getValue(e, "PHC_NAME"));

                    taluka_code = String.valueOf(parser.getValue(e, "Taluka_Code"));
                    String Taluka_Name = String.valueOf(parser.getValue(e, "Taluka_Name"));
                    String HealthSubFacility_Code = String.valueOf(parser.getValue(e, "HealthSubFacility_Code"));
                    String SUBPHC_NAME_E = String.valueOf(parser.getValue(e, "SUBPHC_NAME_E"));

                    String Village_Code = String.valueOf(parser.getValue(e, "Village_Code"));
                    String Village_Name = String.valueOf(parser.getValue(e, "Village_Name"));
                    String Name = String.valueOf(parser.getValue(e, "Name"));

                    String Contact_no = String.valueOf(parser.getValue(e, "Contact_No"));
                    String Aadhaar_No = String.valueOf(parser.getValue(e, "Aadhaar_No"));

                    String rural_urban = String.valueOf(parser.getValue(e, "Rural_Urban"));
                    String healthFacility = String.valueOf(parser.getValue(e, "HealthFacility_Type"));
                    String District_MDDSCode = String.valueOf(parser.getValue(e, "District_MDDSCode"));
                    // The stored profile must hold the same values in every field, including the
                    // two nulls and the service credentials, for the JSON strings to match.
                    obj = new ANMProfile(State_Code, State_Name, District_Code, District_Name, HealthBlock_Code,
                            Block_Name_E, HealthFacility_Code, PHC_NAME, HealthSubFacility_Code,
                            SUBPHC_NAME_E, Village_Code, Village_Name, Name, taluka_code,
                            Taluka_Name, Contact_no, Aadhaar_No, null, null, rural_urban, healthFacility, passcodeData[1], passcodeData[2], District_MDDSCode);
                }
                String jsonDb=new Gson().toJson(anmProfiledb);
                // No NewDataSet means no profile: the result is "N" and lastHierarchySync stays
                // unchanged, so the next online login tries again.
                if (obj == null)
                    return "N";

                // The sync date is recorded before the comparison, so every outcome from here on
                // counts as today's sync.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = df.format(c);
                editor.putString("lastHierarchySync", formattedDate);
                editor.apply();


                json = new Gson().toJson(obj);
                // A profile that differs from the stored one means the hierarchy changed
                if (json == null || !json.equalsIgnoreCase(jsonDb)) {
                    // A changed profile counts as a hierarchy change only when it has a non-empty
                    // state code, otherwise "N"; a matching profile falls through to the village
                    // check.
                    if (obj.getState_Code() != null && obj.getState_Code().length() > 0) {
                        return "Y";
                    }
                    return "N";
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in the profile step, network errors included, yields "N", so the
                // user continues to Home as if nothing changed.
                return "N";
            }

            try{
                // Second call: the same credentials fetch the village list for the id.
                SoapObject request = new SoapObject(NAMESPACE, "GetVillageDetails");
                request.addProperty("id", passcodeData[1]);
                request.addProperty("pwd", passcodeData[2]);
                request.addProperty("ANM_id", params[0]);
                request.addProperty("state_id", passcodeData[0]);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                androidHttpTransport.debug = true;
                androidHttpTransport.call("https://tempuri.org/GetVillageDetails", envelope);

                String result = androidHttpTransport.responseDump;
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(result);
                NodeList nl = doc.getElementsByTagName("Village_Detail");
                try {
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);
                        String SUBCENTER_CODE = parser.getValue(e, "SubCentre_ID");
                        String Taluka_Code = parser.getValue(e, "TCode");
                        String Subcentre = parser.getValue(e, "SubCentre_Name");
                        String facility_name = parser.getValue(e, "Facility_Name");
                        String facility_code = parser.getValue(e, "HealthFacilty_Code");
                        // Villages from a taluka other than the profile's are only collected by
                        // name; those in the profile's taluka become VillageObject entries for the
                        // comparison.
                        if (!Taluka_Code.equals(taluka_code)) {
                            if(model_details_string.equals(""))
                                model_details_string.append(parser.getValue(e, "Village_Name"));
                            else
                                model_details_string.append(", " + parser.getValue(e, "Village_Name"));

                        }
                        else {
                            VillageObject mp = new VillageObject(parser.getValue(e,
                                    "Village_Code"), parser.getValue(e, "Village_Name"),
                                    SUBCENTER_CODE, parser.getValue(e, "SubCentre_Name"),
                                    facility_name, facility_code);
                            String tempString = parser.getValue(e, "Village_Name");
                            if(model_details_string_temp.equals(""))
                                model_details_string_temp.append(tempString);
                            else
                                model_details_string_temp.append(", " + tempString);
                            aHealthDetails.add(mp);
                        }
                    }
                } catch (Exception e1) {
                    // A parse error part-way keeps the entries gathered so far and carries on to
                    // the checks below.
                    e1.printStackTrace();
                }
                // Both name lists stay empty only when no village entry was processed, and only
                // then is the subcentre mapping fetched.
                if(model_details_string_temp.toString().equals("")
                        && model_details_string.toString().equals("")) {
                    try {
                        SoapObject request_sc = new SoapObject(NAMESPACE,
                                "GetAnmMappedWith_Subcentre");
                        request_sc.addProperty("id", passcodeData[1]);
                        request_sc.addProperty("pwd", passcodeData[2]);
                        request_sc.addProperty("ANM_id", params[0]);
                        request_sc.addProperty("state_id", passcodeData[0]);

                        SoapSerializationEnvelope envelope_sc = new SoapSerializationEnvelope(
                                SoapEnvelope.VER11);
                        envelope_sc.dotNet = true;
                        envelope_sc.setOutputSoapObject(request_sc);
                        HttpTransportSE androidHttpTransport_sc = new HttpTransportSE(
                                getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                        androidHttpTransport_sc.debug = true;
                        androidHttpTransport_sc.call(
                                "https://tempuri.org/GetAnmMappedWith_Subcentre", envelope_sc);
                        String result_sc = androidHttpTransport_sc.responseDump;
                        XMLParser parser_sc = new XMLParser();
                        Document doc_sc = parser_sc.getDomElement(result_sc);
                        NodeList nl_sc = doc_sc.getElementsByTagName("Subcentre_Detail");
                        for (int i = 0; i < nl_sc.getLength(); i++) {
                            Element e = (Element) nl_sc.item(i);
                            if (parser_sc.getValue(e, "SubCentre_Code") != null && parser_sc
                                    .getValue(e, "SubCentre_Code").length() > 0) {
                                String subCentreId_new = parser_sc.getValue(e, "SubCentre_Code");
                                String subCentreName_new = parser_sc.getValue(e, "SubCentre_Name");
                                String facilityCode_new = parser_sc.getValue(e, "Facility_Code");
                                String facilityName_new = parser_sc.getValue(e, "Facility_Name");
                                // A subcentre-only mapping is represented as a village with code
                                // "0" and the name "Direct Entry".
                                VillageObject mp = new VillageObject("0", "Direct Entry",
                                        subCentreId_new, subCentreName_new, facilityCode_new, facilityName_new);
                                aHealthDetails.add(mp);
                            } else {
                                // An entry without a subcentre code ends the task with "Y".
                                if (!json.equalsIgnoreCase("null")) {
                                    return "Y";
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed subcentre call keeps what was gathered and goes on to the
                        // comparison.
                        e.printStackTrace();
                    }
                }
                try {
                    // Compares the remote list with the village_dets rows by their Gson JSON,
                    // ignoring case, so row order matters: the same villages in another order
                    // count as a change. Equal JSON gives "N"; different JSON with a non-empty
                    // local table gives "Y"; an empty local table or empty remote list gives "N".
                    // Two remote villages matching the two local rows in the same order give "N".
                    if (aHealthDetails.size() > 0) {

                        ArrayList<VillageObject> aHealthDetailsLocalDb = new ArrayList<VillageObject>();
                        // Column order matches the VillageObject constructor order used for the
                        // remote villages, so equal data yields equal JSON.
                        Cursor cursorDb=mydb.executeQuery("select village_code,village_name,sub_center_code,sub_center_name,Facility_Name,HealthFacilty_Code from village_dets");
                        if(cursorDb!=null && cursorDb.getCount()>0)
                        {
                            cursorDb.moveToFirst();
                            for(int i=0;i<cursorDb.getCount();i++)
                            {
                                VillageObject villageObject=new VillageObject(cursorDb.getString(0),cursorDb.getString(1)
                                ,cursorDb.getString(2),cursorDb.getString(3),cursorDb.getString(4),cursorDb.getString(5));
                                aHealthDetailsLocalDb.add(villageObject);
                                cursorDb.moveToNext();
                            }
                        }
                        if (cursorDb != null) {
                            cursorDb.close();
                        }
                        String json_new_web = gson.toJson(aHealthDetails);
                        String json_old_db=gson.toJson(aHealthDetailsLocalDb);

                        if (json_new_web != null && json_new_web.equalsIgnoreCase(json_old_db)) {
                            return "N";
                        }
                        else if (aHealthDetailsLocalDb.size()>0) {
                            return "Y";
                        }
                        else
                        {
                            return "N";
                        }
                    } else {
                        return "N";
                    }

                } catch (Exception e) {
                    // An exception in the comparison falls through to the final "N".
                    e.printStackTrace();
                }
            }catch (Exception e) {
                e.printStackTrace();
                return "N";
            }



            // Reached only after an exception in the comparison step, so the answer defaults to
            // "N".
            return "N";
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog only while the activity is alive, since dismissing a dialog of
            // a finished activity can throw.
            if (dl != null)
                if (dl.isShowing() && !(isDestroyed()) && !isFinishing()) {
                    dl.dismiss();
                }
            // "N" follows the normal login path: log row, Home with h_change 0, then finish. Any
            // other result, which is "Y", shows the hierarchy-change warning.
            if (result.equalsIgnoreCase("N")) {

                mydb.insertAnmLog(DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date()).toString(), internet_status, mydb.getTotalPendingCount(), "1", subId, mydb.getTotalRecordCount());
                Intent intent = new Intent(LoginScreen.this, Home.class);
                intent.putExtra("subId", subId);
                intent.putExtra("cdate", cdate);
                intent.putExtra("language", language);
                intent.putExtra("login", "1");
                intent.putExtra("h_change",0);
                Cont.Login_Type = "1";
                setLocale(language);
                startActivity(intent);
                anmpass.setText("");
                finish();
            } else {
                // Pressing OK opens Home with the service credentials, state id and h_change 1; no
                // log row is written, Cont.Login_Type is not set and this screen is not finished.
                // Dismissing the alert another way leaves the user here.
                new AlertDialog.Builder(LoginScreen.this).setTitle(R.string.app_name).setMessage(getResources().getString(R.string.warning_hierarchy_change)).setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(LoginScreen.this, Home.class);
                                intent.putExtra("id", webServiceId);
                                intent.putExtra("password", webServicePwd);
                                intent.putExtra("stateid", stateId);
                                intent.putExtra("h_change",1);
                                startActivity(intent);
                            }
                        }).show();
            }
        }

    }

}
