/*
 * Lists mother and child beneficiary records so a QR code value can be linked to, or de-linked
 * from, a record's rch_id, and also opens the health-ID screens and mails a screenshot of the
 * screen. The section extra or a tab tap picks the visible list. bindAllECData or bindAllChildData
 * then load a cursor on a worker thread and give it to a LazyCursorMapQRCodeWithRCH adapter, which
 * is handed this activity. A scan result passes through onActivityResult and a yes/no dialog into
 * UpdateQRCode, whose worker thread runs QrCodeStatus against a SOAP service, updates the local
 * database on a "101" code and then reloads the list. openQRCodeScanner sets the scan fields and
 * isLink, and the server reply reads them later, so it has to run before any link or de-link.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.ndhm.MapHealthIdInterface;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity;
import org.pelrevik.eanmapp.ndhm.mapping.view.UnLinkHealthIdDialog;
import org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

public class MapQRCodeWithRchId extends AppCompatActivity implements MapHealthIdInterface, MapQRCodeInterface {

    /**
     * Each call's SOAP action is this prefix followed by the method name chosen in QrCodeStatus,
     * such as UpdateMotherQRCode. NAMESPACE1 holds the same text and is the namespace of the
     * request object.
     */
    private static final String SOAP_ACTION = "https://tempuri.org/";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    /**
     * Set from the preferences, then from the extras, then again from the subid preference in
     * findIds. The preference value, or an empty string when it is absent, is what remains. It
     * becomes Updated_By in the server XML and the start of the mail token.
     */
    String anm_id;
    InputMethodManager imm = null;
    EditText search;
    ImageView search_button;
    private ListView ecList;
    private ListView childList;
    /**
     * Written on the UI thread by the search button and the tab handlers, and read in
     * doInBackground of the bind tasks. An empty string loads every row of the section.
     */
    private String searchText = "";
    /**
     * Static, so every instance of this activity shares it. findIds and onResume refresh it, and
     * it only picks the connection icon.
     */
    static boolean radio_on;
    private TextView tvActiveBeneficiary, tvTotalBeneficaryLabel, tvMappedBeneficiaryLabel,
            tvActiveBeneficiaryLabel, tvTotalBeneficary, tvMappedBeneficiary;
    /**
     * Shared database helper obtained through getInstance. The bind tasks and QrCodeStatus call it
     * from worker threads, and the dialogs call it from the UI thread.
     */
    private DBAdapter mydb;
    /**
     * Replaced by each mother-list load. The adapter reads it until the next load closes it in
     * onPostExecute, and onDestroy closes the one still in use. cursorChild follows the same rule
     * for the child list.
     */
    private Cursor cursorEc;
    private Cursor cursorChild;
    LinearLayout linearLayout_ec_section, linearLayout_child_section;
    /**
     * Copied from the row in openQRCodeScanner. The de-link button, onActivityResult and the
     * server reply read them later, so they describe the row of the most recent openQRCodeScanner
     * call. motherDob is set by mapHealthId or createLinkHealthId and is read by viewHealthIdData.
     */
    String scanRCHID, scanCaseNo, motherDob = "", scanMotherRCHID;
    /**
     * sections comes from the extra and only the value 2 opens the child tab. scanSection 1
     * selects the mother XML, method and list; any other value selects the child ones.
     */
    int sections, scanSection;
    ImageView home_screen_capture;
    Bitmap bitmap = null;
    Calendar m_calender;
    SimpleDateFormat df;
    File file;
    /**
     * filePath, _name and _stateCode are filled by the screenshot handler. _name and _stateCode
     * come from the last row of getVillageDetails1 and go into the mail subject and body.
     */
    String formattedDate, filePath = null, _name = "", _stateCode = "";
    String state_code;
    String healthfacility_code, HealthFacility_Type, district_code,
            taluka_code, healthblock_code, healthsubfacility_code, village_code;
    public AlertDialog mAlertDialog;
    /**
     * Token_ID is anm_id followed by the time as HHmmss. It is put in the mail subject and saved
     * with InsertTicket.
     */
    String Token_ID = "", List_Token = "";
    private String name;
    private String rch_id;
    /**
     * True when the row had no QR code and the scanner was opened, false when an existing code was
     * shown. QrCodeStatus sends an empty Qrcode when it is false, and uses it to choose between
     * the local link and de-link.
     */
    Boolean isLink = false;
    private static final int SELECT_PHOTO = 100;
    /**
     * Request code that onActivityResult uses to recognise results coming back from
     * ZxingScannerActivity.
     */
    public static final int Request_code_editQRCode = 5010;
    /**
     * Working cursors for CurrentStatus. Each call reassigns and closes them, so between calls
     * they hold closed cursors.
     */
    Cursor cursorEcTracking = null, cursorReReg = null,
            cursorPwReg = null, cursorAnc = null, cursorDelivery = null, cursorMotherPnc = null,
            cursorInfantPnc = null, cursorMeternalDeath = null, cursorAbortion = null, cursorInfantDeath = null,
            cursorInfantReg = null, cursorChildReg = null, cursorChildTracking = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_beneficiary_qrcode);

        // Used to hide the soft keyboard whenever a search or tab change reloads a list.
        imm = (InputMethodManager) getSystemService(MapQRCodeWithRchId.INPUT_METHOD_SERVICE);

        mydb = DBAdapter.getInstance(getApplicationContext());

        try {
            SharedPreferences prefs = getSharedPreferences("MyPrefs",
                    MODE_PRIVATE);
            anm_id = prefs.getString("subid", "");

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        linearLayout_ec_section = (LinearLayout) findViewById(R.id.linearLayout_ec_section);
        linearLayout_child_section = (LinearLayout) findViewById(R.id.linearLayout_child_section);
        home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);
        // With no extras, the location codes stay null and sections stays 0, so findIds opens the
        // mother tab.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            state_code = extras.getString("state_code");
            anm_id = extras.getString("anm_id");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
            sections = extras.getInt("section");

        }
        // Must run before the listeners below are attached, because it assigns search and
        // search_button, which are still null until then.
        findIds();

        search_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);

                // Reloads whichever section is visible using the typed text. An empty field loads
                // every row.
                searchText = search.getText().toString();
                if (searchText!=null) {
                    if(linearLayout_ec_section.getVisibility()==View.VISIBLE) {
                        bindAllECData();
                    }else {
                        bindAllChildData();
                    }
                } else {
                    showAlert(getString(R.string.lb_asp_pecri));
                }

            }
        });
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole capture-and-mail flow runs only when online. Offline, only the alert
                // below is shown.
                if(AppUtils.isOnline(getApplicationContext())) {
                    // The decor view's root includes the status of every visible view, so the
                    // saved image matches what the user sees.
                    View rootView = getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    // creates immutable clone of image
                    bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                    // The drawing cache is released once it has been copied, which is why the
                    // bitmap above has to be a separate copy.
                    rootView.setDrawingCacheEnabled(false);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    // for jpg
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                    bytes.toByteArray();

                    if (bitmap != null) {
                        String formate = "yyyy-MM-dd_HH_mm_ss";
                        // The time stamp names the JPEG file, for example a capture at 14:05:09
                        // ends in _14_05_09.jpg, so captures in different seconds get different
                        // files.
                        String timeStamp = new SimpleDateFormat(formate).format(new Date());
                        // ScreenshotUtils.store writes the bitmap into the app's screenshot
                        // directory and returns that file, which is later attached to the mail.
                        file = ScreenshotUtils.store(bitmap, timeStamp + ".jpg", ScreenshotUtils.getMainDirectoryName(MapQRCodeWithRchId.this.getApplicationContext()));
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }
                /* Email capture screen */
                    Cursor v1 = mydb.getVillageDetails1();
                    // Every row overwrites _name and _stateCode, so the last row of
                    // getVillageDetails1 wins. With no rows they keep their previous values, which
                    // start as empty strings.
                    while (v1.moveToNext()) {
                        _name = v1.getString(v1.getColumnIndex("Name"));
                        _stateCode = v1.getString(v1.getColumnIndex("State_Code"));
                    }
                    v1.close();
                    df = new SimpleDateFormat("HHmmss");
                    formattedDate = df.format(new Date());
                    // Example: an anm_id of A12 at 09:30:15 gives the token A12093015. This is
                    // unique per user only to the second within a day.
                    Token_ID = anm_id + formattedDate;
                    String[] channels={"helpdesk@support.example"};
                    List<String> channel_=Arrays.asList(channels);
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + channel_);

                    String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    // The body ends with the user's name, anm_id and state code, so support can
                    // identify the sender without the screenshot.
                    String body = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" +
                            _name + "\nId: " + anm_id + "\n State ID: " + _stateCode;
                    // Starts the mail composer with the screenshot attached. The token is stored
                    // only after this call returns, whether or not a mail app opened.
                    shareScreenshot("helpdesk@support.example", subject, body, file);

                    mydb.InsertTicket((Token_ID));
                }else {
                    // The alert gets the application context rather than the activity, so how it
                    // is shown depends on AppUtils.showAlertDialog.
                    AppUtils.showAlertDialog(MapQRCodeWithRchId.this.getApplicationContext(),getString(R.string.internet_not_avbl));
            }


            }
        });

    }
    /**
     * Tries one specific mail composer first and falls back to any app that handles ACTION_SEND.
     * The subject, body and stream extras are added only when not null.
     */
    private void shareScreenshot(String mail_id, String subject, String body, File attachment) {
        Context context = getApplicationContext();
        Objects.requireNonNull(context);
        // FileProvider turns the file into a content URI under this authority. getUriForFile
        // throws IllegalArgumentException if the file lies outside the paths configured for that
        // provider, and that exception is not caught here.
        Uri uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", attachment);

        try {
            Intent gmailIntent = new Intent(Intent.ACTION_VIEW);
            gmailIntent.setType("image/*");
            // An explicit component is named. If that app is not installed, startActivity throws
            // ActivityNotFoundException and control moves to the fallback in the catch block.
            gmailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail_id});
            if (subject != null) {
                gmailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                gmailIntent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (uri != null) {
                gmailIntent.putExtra(Intent.EXTRA_STREAM,
                        uri);
                // The ClipData together with FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                // read the content URI, which it could not open otherwise.
                gmailIntent.setClipData(ClipData.newRawUri("", uri));
                gmailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(gmailIntent);
        } catch (final Exception e) {

            // The fallback is a plain ACTION_SEND with the same recipient, subject, body and
            // attachment.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail_id});
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // The fallback is started only if some app resolves it. With none installed, the
            // method returns silently and nothing is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

        }
    }

    /**
     * Finds the tab, list, search and header views, attaches the tab listeners, sets the
     * connection icon and header text, and then opens the tab chosen by sections. onResume relies
     * on internet_status being assigned here.
     */
    private void findIds() {
        final LinearLayout layout_ec = (LinearLayout) findViewById(R.id.layout_ec);
        final LinearLayout layout_child = (LinearLayout) findViewById(R.id.layout_child);

        final View viewEC = (View) findViewById(R.id.viewEC);
        final View viewChild = (View) findViewById(R.id.viewChild);

        // Mother tab: clears the search so every row loads, reloads the mother list and hides the
        // child list. The selected tab gets clrMGreen with a backColor1 underline, and the other
        // tab gets green for both.
        layout_ec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                bindAllECData();
                linearLayout_ec_section.setVisibility(View.VISIBLE);
                linearLayout_child_section.setVisibility(View.GONE);
                layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                layout_child.setBackgroundColor(getResources().getColor(R.color.green));
                viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewChild.setBackgroundColor(getResources().getColor(R.color.green));

            }
        });

        // Child tab: the mirror of the mother tab handler, reloading the child list and swapping
        // the colours.
        layout_child.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                bindAllChildData();
                linearLayout_ec_section.setVisibility(View.GONE);
                linearLayout_child_section.setVisibility(View.VISIBLE);
                layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
                layout_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                viewEC.setBackgroundColor(getResources().getColor(R.color.green));
                viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));

            }
        });

        ecList = (ListView) findViewById(R.id.ecList);
        childList = (ListView) findViewById(R.id.childList);
        search = (EditText) findViewById(R.id.rch_reg_edit);
        search_button = (ImageView) findViewById(R.id.rch_reg_submit);


        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        // btn_internet2 is used when a connection is reported and btn_internet1 otherwise.
        // onResume repeats this check each time the screen returns.
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }


        TextView headingTV=(TextView) findViewById(R.id.tvheading);
        headingTV.setText(R.string.lb_map_qrcode_id);

		try {
            SharedPreferences prefs = getSharedPreferences("MyPrefs",
                    MODE_PRIVATE);
            // Overwrites the anm_id taken from the extras, so the header, the server XML and the
            // mail token all use the stored subid.
            anm_id = prefs.getString("subid", "");

		} catch (Exception e1) {
			e1.printStackTrace();
		}
        String versionName = AppUtils.getVersion(getApplicationContext());
        // The header shows the ID and the app version name joined by " | ".
        String anmIdVersion=anm_id+" | "+versionName;

        MyTextView anmIdTV=(MyTextView)findViewById(R.id.anmIdTV);
        anmIdTV.setText(anmIdVersion);

        // Limits the search field to 20 characters, the same limit onActivityResult applies to
        // scanned QR values.
        search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        tvTotalBeneficary = (TextView) findViewById(R.id.tvTotalBeneficiary);
        tvMappedBeneficiary = (TextView) findViewById(R.id.tvMappedBeneficiary);
        tvActiveBeneficiaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryActiveLabel);
        tvActiveBeneficiary = (TextView) findViewById(R.id.tvActiveBeneficiary);

        tvTotalBeneficaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryLabel);
        tvMappedBeneficiaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryMappedLabel);
        // Only section 2 opens the child tab. Any other value, including 0 when the extra is
        // missing, opens the mother tab with the same steps a tab tap would run.
        if (sections==2) {
            search.setText("");
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
            searchText = "";
            bindAllChildData();
            linearLayout_ec_section.setVisibility(View.GONE);
            linearLayout_child_section.setVisibility(View.VISIBLE);
            layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
            layout_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
            viewEC.setBackgroundColor(getResources().getColor(R.color.green));
            viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
        } else {
            search.setText("");
            imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
            searchText = "";
            bindAllECData();
            linearLayout_ec_section.setVisibility(View.VISIBLE);
            linearLayout_child_section.setVisibility(View.GONE);
            layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
            layout_child.setBackgroundColor(getResources().getColor(R.color.green));
            viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
            viewChild.setBackgroundColor(getResources().getColor(R.color.green));
        }
    }


    @SuppressLint("StaticFieldLeak")
    private void bindAllECData() {
        // The catch only sees exceptions thrown while the task is built or started. Anything
        // thrown in doInBackground stays on the worker thread and never reaches this block.
        try {
            // The progress dialog is created when the task object is built, on the calling thread,
            // and its layout is swapped in onPreExecute. cursorEc is loaded on the worker thread
            // and read in onPostExecute, after doInBackground has returned; the cursor it replaced
            // is closed there, once the list has the new one.
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog d1 = ProgressDialog.show(MapQRCodeWithRchId.this, "", "");
                Cursor previous;

                @Override
                protected void onPreExecute() {
                    d1.setContentView(R.layout.progress_dialog);
                    TextView dialog_text = (TextView) d1.findViewById(R.id.pro_textView1);
                    dialog_text.setText(getResources().getString(R.string.fetching_all_records));
                    d1.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    previous = cursorEc;
                    bindPWData(false, searchText);

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // The three counters come from their own count queries and ignore the search
                    // text, so they keep showing section totals while the list is filtered.
                    tvTotalBeneficaryLabel.setText(getResources().getString(R.string.total_mben_rgd));
                    tvActiveBeneficiaryLabel.setText(getResources().getString(R.string.total_mben_active));
                    tvMappedBeneficiaryLabel.setText(getResources().getString(R.string.total_mben_qrcode_mapped));
                    tvTotalBeneficary.setText(mydb.getTotalQRCodeMotherBeneficiaryCount() + "");
                    tvActiveBeneficiary.setText(mydb.getTotalActiveMotherQRCodeBeneficiaryCount() + "");
                    // These count queries run on the UI thread, after the list query has already
                    // finished on the worker thread.
                    tvMappedBeneficiary.setText(mydb.getTotalMappedMotherQRCodeBeneficiaryCount() + "");

                    if (cursorEc.getCount() > 0) {
                        // The columns hname, name and _id are bound to the name, second text and
                        // serial views. The adapter also receives this activity and the database.
                        String[] from = new String[]{"hname", "name", "_id"};
                        int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                        LazyCursorMapQRCodeWithRCH hAdapter = new LazyCursorMapQRCodeWithRCH(
                                MapQRCodeWithRchId.this, R.layout.map_qr_code_rch_item, cursorEc, from,
                                to, 1, mydb, MapQRCodeWithRchId.this);
                        ecList.setAdapter(hAdapter);
                    } else {
                        // When there are no rows, the old adapter is removed before the alert, so
                        // stale rows from an earlier search are not left on screen.
                        ecList.setAdapter(null);
                        showAlert(getString(R.string.lb_asp_nbe));
                    }
                    if (previous != null && previous != cursorEc) {
                        previous.close();
                    }

                    // The progress dialog is dismissed last, after the adapter swap and the close
                    // of the previous cursor.
                    if (d1 != null) {
                        if (d1.isShowing()) {
                            d1.dismiss();
                        }
                    }
                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads cursorChild and updates the child counters in the same sequence as bindAllECData. The
     * previous child cursor is captured before the reload and closed once childList holds the new
     * one.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllChildData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog d2 = ProgressDialog.show(
                        MapQRCodeWithRchId.this, "", "");
                Cursor previous;

                @Override
                protected void onPreExecute() {
                    d2.setContentView(R.layout.progress_dialog);
                    TextView dialog_text = (TextView) d2
                            .findViewById(R.id.pro_textView1);
                    dialog_text.setText(getResources().getString(
                            R.string.fetching_all_records));
                    d2.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    previous = cursorChild;
                    bindChildData(false, searchText);

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    tvTotalBeneficaryLabel.setText(getResources().getString(R.string.total_cben_rgd));
                    tvActiveBeneficiaryLabel.setText(getResources().getString(R.string.total_cben_active));
                    tvMappedBeneficiaryLabel.setText(getResources().getString(R.string.total_cben_qrcode_mapped));

                    tvTotalBeneficary.setText(mydb.getTotalChildQRCodeBeneficiaryCount() + "");
                    tvActiveBeneficiary.setText(mydb.getTotalActiveChildQRCodeBeneficiaryCount() + "");
                    tvMappedBeneficiary.setText(mydb.getTotalMappedChildQRCodeBeneficiaryCount() + "");

                    if (cursorChild.getCount() > 0) {
                        // Only _id is listed in from, while to names three views. The adapter,
                        // given the value 12, fills the child row itself.
                        String[] from = new String[]{"_id"};
                        int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                        LazyCursorMapQRCodeWithRCH hAdapter = new LazyCursorMapQRCodeWithRCH(
                                MapQRCodeWithRchId.this, R.layout.map_qr_code_rch_item, cursorChild, from,
                                to, 12, mydb, MapQRCodeWithRchId.this);
                        childList.setAdapter(hAdapter);
                    } else {
                        // Here the alert is shown before the adapter is cleared, the reverse of
                        // the mother version. Both steps still happen on the UI thread.
                        showAlert(getString(R.string.lb_asp_nbe));
                        childList.setAdapter(null);
                    }
                    if (previous != null && previous != cursorChild) {
                        previous.close();
                    }
                    if(d2!=null) {
                        if (d2.isShowing()) {
                            d2.dismiss();
                        }
                    }
                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads cursorEc for the mother list. With isPreview false, an empty search text loads every record
     * and any other text filters by it. With isPreview true the search text is ignored. Every caller here
     * passes false.
     */
    private void bindPWData(boolean isPreview, String searchText) {


        if (isPreview) {
            cursorEc = mydb.getAllPWQRCodeTableData("", true);
        } else {
            if (searchText.length() > 0) {
                cursorEc = mydb.getAllPWQRCodeTableData(searchText, false);
            } else {
                cursorEc = mydb.getAllPWQRCodeTableData("", false);
            }

        }
    }

    /**
     * Loads cursorChild for the child list with the same rules as bindPWData. An empty search text
     * loads all rows, any other text filters by it, and isPreview true ignores the text.
     */
    private void bindChildData(boolean isPreview, String searchText) {

        if (isPreview) {
            cursorChild = mydb.getAllChildDataQRCode("", true);
        } else {
            if (searchText.length() > 0) {
                cursorChild = mydb.getAllChildDataQRCode(searchText, false);
            } else {
                cursorChild = mydb.getAllChildDataQRCode("", false);
            }

        }

    }

    ToggleButton internet_status;

    /**
     * Shows the stored QR details of a row that already has a code and offers a de-link button. It
     * is reached only through openQRCodeScanner, which sets scanRCHID and the other scan fields
     * first.
     */
    public void QRCodeDataDialog(String name, String rch_id, String mobile, String qrCodeNo, final int type, final String CaseNo, final String MotherRCHID) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MapQRCodeWithRchId.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.qr_code_data, null);

        TextView qr_name_label = (TextView) dialogView.findViewById(R.id.qr_name_label);
        qr_name_label.setText(getResources().getString(R.string.lb_alc_name));
        TextView qr_husband_label = (TextView) dialogView.findViewById(R.id.qr_husband_label);
        qr_husband_label.setText(getResources().getString(R.string.lb_ecreg_husname));

        TextView qr_rch_id_label = (TextView) dialogView.findViewById(R.id.qr_rch_id_label);
        qr_rch_id_label.setText(getResources().getString(R.string.rch_id_label));

        TextView qr_mobile_label = (TextView) dialogView.findViewById(R.id.qr_mobile_label);
        qr_mobile_label.setText(getResources().getString(R.string.mobile_label));

        TextView qr_code_label = (TextView) dialogView.findViewById(R.id.qr_code_data_label);
        qr_code_label.setText(getResources().getString(R.string.type_qrc));
        TextView current_status_label = (TextView) dialogView.findViewById(R.id.current_status_label);
        current_status_label.setText(getResources().getString(R.string.current_status));



        TextView qr_name = (TextView) dialogView.findViewById(R.id.qr_name);
        TextView qr_rch_id = (TextView) dialogView.findViewById(R.id.qr_rch_id);
        TextView qr_mobile = (TextView) dialogView.findViewById(R.id.qr_mobile);
        TextView qr_code = (TextView) dialogView.findViewById(R.id.qr_code_data);
        TextView current_status = (TextView) dialogView.findViewById(R.id.current_status_data);

        TextView qr_husband = (TextView) dialogView.findViewById(R.id.qr_husband_data);
        String[] parts = null;
        // type is the section: 1 splits the name on "W/O"; any other value splits on "c/o" and
        // relabels the second field with R.string.mname.
        if (type == 1) {
            // Example: "X W/O Y" gives "X " and " Y", with the spaces kept because split does not
            // trim. The name must contain the separator, since parts[1] is read below without a
            // length check.
            parts = name.split("W/O");
        } else {
            parts = name.split("c/o");
            qr_husband_label.setText(getResources().getString(R.string.mname));
        }

        qr_name.setText(parts[0]);
        qr_rch_id.setText(rch_id);
        qr_mobile.setText(mobile);
        qr_code.setText(qrCodeNo);

        qr_husband.setText(parts[1]);

        // Runs thirteen database lookups on the UI thread before the dialog is shown.
        String currentstatus = CurrentStatus(rch_id);

        current_status.setText(currentstatus);

        alertDialogBuilder.setView(dialogView);
        final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
        LinearLayout btn_de_link_qr = (LinearLayout) dialogView.findViewById(R.id.btn_de_link_qr);
        LinearLayout btn_qr_ok = (LinearLayout) dialogView.findViewById(R.id.btn_qr_ok);

        btn_de_link_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("StringFormatInvalid")
            public void onClick(View v) {

                // The message is filled with the code and scanRCHID, which openQRCodeScanner set
                // to this row's ID just before opening the dialog.
                String message = String.format(getString(R.string.do_you_de_link_qr_code), qrCodeNo, scanRCHID);
                // isLink is false on this path, so the UpdateQRCode started by the confirmation
                // sends an empty Qrcode and de-links the record locally on success.
                QRConfirmationAlertDialog(message, qrCodeNo, scanRCHID, CaseNo, MotherRCHID);
                alertDialog.dismiss();
            }
        });

        btn_qr_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Only QRConfirmationAlertDialog assigns mAlertDialog, so this closes an open link or de-link
     * confirmation before the message appears. The alert built here is not stored anywhere.
     */
    public void showAlert(String msg) {

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(
                        getResources().getString(R.string.lb_asp_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Back button handler referenced from the layout. It just finishes this screen.
     */
    public void Pback(View v) {

        finish();
    }

    public void Phome(View v) {

        // CLEAR_TOP with SINGLE_TOP brings an existing Home instance to the front and finishes the
        // activities above it. The finish_all extra is left for Home to read.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * Refreshes the connection icon and reloads the visible section, so changes made on the
     * scanner or health-ID screens appear when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();


        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        if(linearLayout_ec_section.getVisibility()==View.VISIBLE) {
            bindAllECData();
        }else {
            bindAllChildData();
        }

    }

    /**
     * Closes the cursors the lists still use. Cursors replaced earlier were already closed by the
     * bind tasks.
     */
    @Override
    protected void onDestroy() {
        if (cursorEc != null) {
            cursorEc.close();
        }
        if (cursorChild != null) {
            cursorChild.close();
        }
        super.onDestroy();
    }

    /**
     * Asks the user to confirm a QR value for the current name and rch_id fields. Update only
     * checks for a duplicate with getpwqrcode and reloads the visible list; it writes nothing
     * itself.
     */
    private void showConfirmation(String qrCodeValue) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.translucentDialog);

        LayoutInflater inflater = this.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.layout_maphealthid_confirm, null);
        builder.setView(dialogLayout);
        TextView tv_beneficiary_name = dialogLayout.findViewById(R.id.tv_beneficiary_name);
        TextView tvRchId = dialogLayout.findViewById(R.id.tvrchId);
        TextView tvQrCode = dialogLayout.findViewById(R.id.tvQrCode);

        tv_beneficiary_name.setText(name);
        tvRchId.setText(rch_id);
        tvQrCode.setText(qrCodeValue);

        builder.setTitle(R.string.app_name).setMessage("").setCancelable(false)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        int getpwqrcode = mydb.getpwqrcode(qrCodeValue);

                        // A count above zero means the code already belongs to a record, so the
                        // list is not reloaded.
                        if (getpwqrcode > 0) {
                            AppUtils.showAlertDialog(MapQRCodeWithRchId.this, getResources().getString(R.string.qralreadyexist));
                        } else if(linearLayout_ec_section.getVisibility()==View.VISIBLE) {
                            bindAllECData();
                        }else {
                            bindAllChildData();
                        }

                    }
                })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int whichButton) {
                            }
                        });

        // The title, window feature and transparent background are applied after builder.show(),
        // so the dialog is already showing when they change.
        final AlertDialog alert = builder.show();
        alert.setTitle("Update QRCode Confirm");
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Opens LinkHealthIdActivity with the row data and the location codes. motherDob is computed
     * by AppUtils.motherDob and kept in the field, where viewHealthIdData reuses it.
     */
    @Override
    public void mapHealthId(String name, String rch_id, String mobile, String age, String gender, String address,
                            String mobile_id, String _id, String linkStatus, String linkMessage) {
        motherDob = AppUtils.motherDob(mydb, rch_id, age);

        Intent intent = new Intent(this, LinkHealthIdActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("rch_id", rch_id);
        intent.putExtra("mobile", mobile);
        intent.putExtra("age", age);
        intent.putExtra("gender", gender);
        intent.putExtra("address", address);
        intent.putExtra("mobile_id", mobile_id);
        intent.putExtra("_id", _id);
        intent.putExtra("linkStatus", linkStatus);
        intent.putExtra("linkMessage", linkMessage);
        intent.putExtra("stateCode",state_code);
        intent.putExtra("districtCode",district_code);
        intent.putExtra("motherDob",motherDob);
        intent.putExtra("healthblock_code",healthblock_code);
        intent.putExtra("taluka_code",taluka_code);
        intent.putExtra("healthfacility_code",healthfacility_code);
        intent.putExtra("healthsubfacility_code",healthsubfacility_code);
        intent.putExtra("village_code",village_code);
        startActivity(intent);
    }

    @Override
    public void unMapHealthId(String name, String rch_id, String mobile_id, String _id) {

        // The dialog fragment is shown under the tag "removemember" in the support fragment
        // manager.
        new UnLinkHealthIdDialog(name, rch_id, mobile_id, _id)
                .show(getSupportFragmentManager(), "removemember");
    }

    /**
     * Opens CreateHealthIdActivity like mapHealthId, but derives motherDob here. It uses the
     * stored birth date if there is one, otherwise the registration date with age years taken off.
     */
    @Override
    public void createLinkHealthId(String name, String rch_id, String mobile, String age, String gender, String address,
                                   String mobile_id, String _id, String linkStatus, String linkMessage) {
        motherDob = mydb.getMotherDob(rch_id);
        // When both the stored birth date and the registration date are empty, motherDob stays
        // empty and is passed on that way.
        if(TextUtils.isEmpty(motherDob)){
            String edd = mydb.getEcRegistrationDate(rch_id);
            if(!TextUtils.isEmpty(edd)) {
                try {
                    // Expects year-month-day text joined by dashes. Example: a year part of 2000
                    // with age 22 gives 1978, with the month and day parts copied unchanged.
                    String[] eddParts = edd.split("-");
                    int dob_Y = Integer.parseInt(eddParts[0]);

                    dob_Y = dob_Y - Integer.parseInt(age);
                    motherDob = dob_Y + "-" + eddParts[1] + "-" + eddParts[2];

                } catch (Exception e) {
                    // If the date parts cannot be split or parsed, today's year minus age is used
                    // with today's month and day. Calendar.MONTH counts from 0, hence the +1, and
                    // both parts are padded, so March becomes 03.
                    Calendar calendar = Calendar.getInstance();
                    int dob_Y = calendar.get(Calendar.YEAR) - Integer.parseInt(age);
                    int dob_M = calendar.get(Calendar.MONTH) + 1;
                    int dob_D = calendar.get(Calendar.DAY_OF_MONTH);
                    motherDob = dob_Y + "-" + String.format("%02d", dob_M) + "-" + String.format("%02d", dob_D);
                }
            }
        }

        Intent intent = new Intent(this, CreateHealthIdActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("rch_id", rch_id);
        intent.putExtra("mobile", mobile);
        intent.putExtra("age", age);
        intent.putExtra("gender", gender);
        intent.putExtra("address", address);
        intent.putExtra("mobile_id", mobile_id);
        intent.putExtra("_id", _id);
        intent.putExtra("linkStatus", linkStatus);
        intent.putExtra("linkMessage", linkMessage);
        intent.putExtra("stateCode",state_code);
        intent.putExtra("districtCode",district_code);
        intent.putExtra("motherDob",motherDob);
        intent.putExtra("healthblock_code",healthblock_code);
        intent.putExtra("taluka_code",taluka_code);
        intent.putExtra("healthfacility_code",healthfacility_code);
        intent.putExtra("healthsubfacility_code",healthsubfacility_code);
        intent.putExtra("village_code",village_code);
        startActivity(intent);
    }

    /**
     * Passes the motherDob field as it is. That value was set by the latest mapHealthId or
     * createLinkHealthId call, or is the initial empty string if neither has run.
     */
    @Override
    public void viewHealthIdData(String name, String rch_id, String healthIdNumber, String healthId, String mobile_id) {
        Intent intent = new Intent(this, ViewHealthIdActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("rch_id", rch_id);
        intent.putExtra("healthId_num", healthIdNumber);
        intent.putExtra("healthId", healthId);
        intent.putExtra("mobile_id", mobile_id);
        intent.putExtra("motherDob",motherDob);
        startActivity(intent);
    }

    @Override
    public void openQRCodeScanner(String rchID, int section, String name, String mobile_no, String QRCode, String caseNo, String MotherRCHID) {
        // These fields must be set before either branch runs, because the details dialog,
        // onActivityResult and QrCodeStatus read them rather than taking the row data as
        // arguments.
        this.scanRCHID = rchID;
        this.scanSection = section;
        this.scanCaseNo = caseNo;
        this.scanMotherRCHID = MotherRCHID;
        // A non-empty existing code shows the details and de-link dialog. A null or empty code
        // opens the scanner so a new code can be linked.
        if (QRCode != null && !QRCode.equals("")) {
            isLink = false;
            QRCodeDataDialog(name, rchID, mobile_no, QRCode, section, caseNo, MotherRCHID);

        } else {
            isLink = true;
            Intent intent = new Intent(MapQRCodeWithRchId.this, ZxingScannerActivity.class);
            startActivityForResult(intent, Request_code_editQRCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores other request codes, cancelled scans and a missing result Intent.
        if (requestCode == Request_code_editQRCode && resultCode == Activity.RESULT_OK && data != null) {
            try {
                String qrvalue = data.getStringExtra("QRVALUE");
                PrintLogClass.printLogI("QRVALUE", qrvalue + "");
                // Allows only letters, digits and hyphens with at least one character. "AB-123"
                // matches, while "AB 123" fails on the space.
                Pattern pt = Pattern.compile("^[0-9a-zA-Z-]+$");
                Matcher match = pt.matcher(qrvalue.trim());
                // The duplicate lookup and the length check use the raw value, while the pattern
                // is matched against the trimmed one.
                int getpwqrcode = mydb.getpwqrcode(qrvalue);
                // Example: a 21-character value is rejected as invalid even if its characters
                // match. A valid value that already exists shows qralreadyexist instead of the
                // confirmation.
                if (qrvalue.length() <= 20 && match.matches()) {
                    if (getpwqrcode > 0) {
                        showAlert(getResources().getString(R.string.qralreadyexist));
                    } else {
                        String message = String.format(getString(R.string.do_you_link_qr_code), qrvalue, scanRCHID);
                        QRConfirmationAlertDialog(message, qrvalue, scanRCHID, scanCaseNo, scanMotherRCHID);
                    }
                } else {
                    showAlert(getResources().getString(R.string.invaild_qr_code));
                }

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    /**
     * Runs on the UpdateQRCode worker thread, so every UI change below goes through runOnUiThread.
     * The XML uses the parameters, but the local update uses the scanRCHID and scanSection fields,
     * which must still describe the same record when the reply arrives.
     */
    public void QrCodeStatus(String qrCodeNumberMapp, String rchID, String caseNo, String MotherRCHID) {
        HttpTransportSE androidHttpTransport;
        SoapObject request;
        // For a de-link, the Qrcode element is sent empty whatever value was passed in.
        if (!isLink) {
            qrCodeNumberMapp = "";
        }

        String METHOD_NAME;
        String xmlData;
        if (scanSection == 1) {
            // Mother request: state, registration number, case number, QR code, device IP and
            // updater ID, all concatenated as text into one XML string. The child version below
            // adds Mother_Reg_no.
            xmlData = "<SetXmlQRCode><State_Code>" + state_code + "</State_Code>" +
                    "<Registration_no>" + rchID + "</Registration_no>" +
                    "<Case_no>" + caseNo + "</Case_no>" +
                    "<Qrcode>" + qrCodeNumberMapp + "</Qrcode>" +
                    "<IP_address>" + ipAddressUtils.getIPAddress(true) + "</IP_address>" +
                    "<Updated_By>" + anm_id + "</Updated_By>" +
                    "</SetXmlQRCode>";
            METHOD_NAME = "UpdateMotherQRCode";
        } else {
            xmlData = "<SetXmlChildQRCode><State_Code>" + state_code + "</State_Code>" +
                    "<Registration_no>" + rchID + "</Registration_no>" +
                    "<Mother_Reg_no>" + MotherRCHID + "</Mother_Reg_no>" +
                    "<Case_no>" + caseNo + "</Case_no>" +
                    "<Qrcode>" + qrCodeNumberMapp + "</Qrcode>" +
                    "<IP_address>" + ipAddressUtils.getIPAddress(true) + "</IP_address>" +
                    "<Updated_By>" + anm_id + "</Updated_By>" +
                    "</SetXmlChildQRCode>";
            METHOD_NAME = "UpdateChildQRCode";
        }
        request = new SoapObject(NAMESPACE1, METHOD_NAME);

        // The web service ID and password from GlobalVariable go in as their own properties,
        // alongside the XML string.
        request.addProperty("id", ((GlobalVariable) getApplication()).getWebserviceId());
        request.addProperty("pwd", ((GlobalVariable) getApplication()).getWebservicePwd());
        request.addProperty("xmlData", xmlData);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Sets ksoap2 to serialise the request the way .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        // Make the HTTP call to the web service.
        int timeOut = 180000;
        androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL), timeOut);
        // ksoap2 fills responseDump only when debug is true, and the raw reply text below is read
        // from it.
        androidHttpTransport.debug = true;
        Log.d("Request", xmlData);
        try {

            // A blocking call. It throws IOException on network failure or timeout, which the
            // outer catch turns into the server_down alert.
            androidHttpTransport.call(SOAP_ACTION + METHOD_NAME, envelope);

            final String response = androidHttpTransport.responseDump;
            Log.d("Response", response);
            // The raw reply is parsed into a DOM before the checks below, so the NewDataSet
            // lookups work on this document.
            Document doc = (new XMLParser()).getDomElement(response);
            try {
                // Saves the request and the reply in the database. A failure here is only printed,
                // so the reply is still handled.
                mydb.insertServerResonse(METHOD_NAME, SOAP_ACTION, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), xmlData, response);
            } catch (Exception e6) {
                e6.printStackTrace();
            }
            // This reply text shows server_down and returns before any local change is made.
            if (response != null && response.contains("Please check your URL or Security Code")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && !isDestroyed()) {
                            showAlert(getString(R.string.server_down));
                        }
                    }
                });
                return;
            }

            if (response != null && response.length() > 0) {
                // Each NewDataSet element overwrites success and errorMsg, so the values of the
                // last element that has them are the ones used.
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String success = null, errorMsg = null;
                if (nl.getLength() > 0) {
                    for (int i = 0; i < nl.getLength(); i++) {
                        Node n = nl.item(i);
                        if (n == null) {
                            continue;
                        }
                        Element e2 = (Element) nl.item(i);
                        // SUCCESS
                        NodeList nl1 = e2.getElementsByTagName("Success");
                        if (nl1.getLength() > 0) {
                            success = nl1.item(0).getTextContent();
                        }
                        // MESSAGE
                        nl1 = e2.getElementsByTagName("Message");
                        if (nl1.getLength() > 0) {
                            errorMsg = nl1.item(0).getTextContent();
                        }
                    }

                    if (success != null) {

                        // A Success of "101" applies the change locally: it links the scanned code
                        // or de-links the record in the scanSection table. The de-link branch
                        // shows no toast here.
                        if (success.equals("101")) {
                            if (isLink) {
                                mydb.UpdateQRCode(scanRCHID, qrCodeNumberMapp, scanSection);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MapQRCodeWithRchId.this, getResources().getString(R.string.link_qr_code_success), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {

                                // UpdateQRCode.onPostExecute reloads the list of the section.
                                mydb.DeLinkQRCode(scanRCHID, scanSection);
                            }

                        }

                    }
                    final String finalErrorMsg = errorMsg;
                    // Message is checked on its own, after Success. "101" applies the same local
                    // change with a toast, "39" shows qralreadyexist, and any other text is shown
                    // as it is. If both fields hold "101", the local change runs in each block.
                    if (errorMsg != null) {
                        if (errorMsg.equals("101")) {
                            if (isLink) {
                                mydb.UpdateQRCode(scanRCHID, qrCodeNumberMapp, scanSection);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MapQRCodeWithRchId.this, getResources().getString(R.string.link_qr_code_success), Toast.LENGTH_SHORT).show();
                                    }
                                });

                            } else {
                                mydb.DeLinkQRCode(scanRCHID, scanSection);


                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MapQRCodeWithRchId.this, getResources().getString(R.string.de_link_qr_code_success), Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                        } else if (errorMsg.equals("39")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showAlert(getResources().getString(R.string.qralreadyexist));

                                }
                            });

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showAlert(finalErrorMsg);
                                }
                            });

                        }
                    }

                }
            }

        } catch (IOException e4) {
            // Each failure shows server_down through showUpdateFailed, because this code is on the
            // worker thread and cannot touch the UI directly.
            e4.printStackTrace();
            showUpdateFailed();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            showUpdateFailed();
        } catch (Exception e3) {
            e3.printStackTrace();
            showUpdateFailed();
        }


    }

    /**
     * Posts the server_down alert to the UI thread, and skips it once the activity is finishing or
     * destroyed, since a dialog cannot be attached to a window that is going away.
     */
    private void showUpdateFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    showAlert(getString(R.string.server_down));
                }
            }
        });
    }

    /**
     * Runs QrCodeStatus off the UI thread behind a progress dialog, then reloads the list of the
     * current section. It has to be created and executed on the UI thread, because its field
     * initializer shows a dialog.
     */
    class UpdateQRCode extends AsyncTask<Void, Void, Void> {
        /**
         * The progress dialog is shown as soon as the task object is constructed. onPreExecute
         * calls show() on it again.
         */
        ProgressDialog dl = ProgressDialog.show(MapQRCodeWithRchId.this, "",
                getResources().getString(R.string.lb_prgdlg_pw));

        /**
         * These fields shadow the activity's fields of the same names. They only carry the
         * arguments into QrCodeStatus.
         */
        String scanRCHID, qrvalue, caseNo, MotherRCHID;

        public UpdateQRCode(String qrvalue, String scanRCHID, String caseNo, String MotherRCHID) {
            this.scanRCHID = scanRCHID;
            this.qrvalue = qrvalue;
            this.caseNo = caseNo;
            this.MotherRCHID = MotherRCHID;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dl.show();

        }


        @Override
        protected Void doInBackground(Void... params) {

            QrCodeStatus(qrvalue, scanRCHID, caseNo, MotherRCHID);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dl.dismiss();
            // Reloads by the activity's scanSection, so the list that was just linked or de-linked
            // is refreshed and the adapter's previous cursor is closed.
            if (scanSection == 1) {
                bindAllECData();
            } else {
                bindAllChildData();

            }
        }
    }




    /**
     * Asks yes or no before a link or de-link. Yes starts UpdateQRCode with the given values; No
     * only closes the dialog.
     */
    public void QRConfirmationAlertDialog(String msg, String qrValue, String registration_no, String caseNo, String MotherRegNo) {
        try {

            // Closes any earlier confirmation so that only one can be open at a time.
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name)
                    .setMessage(msg)
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The constructor takes the QR value first, then the registration number, case
                    // number and mother registration number.
                    new UpdateQRCode(qrValue, registration_no, caseNo, MotherRegNo).execute();
                    dialog.dismiss();
                }
            });

            // Stored so that showAlert and the next confirmation can dismiss it.
            mAlertDialog = builder.create();
            mAlertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the label of the first record type that has rows for this ID, checked in the fixed
     * order below. An ID with no rows anywhere gives an empty string. All thirteen lookups run
     * even when an earlier one already matched, and their cursors are closed before it returns.
     */
    public String CurrentStatus(String rchId) {
        String currentStaus = "";

        cursorEcTracking = mydb.getAllEcsListCustom(rchId);
        cursorReReg = mydb.getAllEcReListCustom(rchId);
        cursorPwReg = mydb.getAllPregListCustom(rchId);
        cursorAnc = mydb.getAllAncListcustom(rchId);
        cursorDelivery = mydb.getAllDeliveryListCustom(rchId);
        cursorMotherPnc = mydb.getAllPncVisitListCustom(rchId);
        cursorInfantReg = mydb.getAllInfantListCustom(rchId);
        cursorInfantPnc = mydb.getAllChildPncListCustom(rchId);
        cursorMeternalDeath = mydb.getMaternalDeathListCustom(rchId);
        cursorAbortion = mydb.getAbortionListCustom(rchId);
        cursorInfantDeath = mydb.getInfantDeathListCustom(rchId);
        cursorChildReg = mydb.getAllChildRegListCustom(rchId);
        cursorChildTracking = mydb.getAllImnciListCustom(rchId);


        // The first table with rows wins. An ID with rows in both the ANC and Delivery lists
        // reports "ANC", because ANC is checked earlier.
        if (cursorEcTracking.getCount() > 0) {
            currentStaus = "EC Tracking";
        } else if (cursorReReg.getCount() > 0) {
            currentStaus = "Re-Reg";
        } else if (cursorPwReg.getCount() > 0) {
            currentStaus = "PW";
        } else if (cursorAnc.getCount() > 0) {
            currentStaus = "ANC";
        } else if (cursorDelivery.getCount() > 0) {
            currentStaus = "Delivery";
        } else if (cursorMotherPnc.getCount() > 0) {
            currentStaus = "Mother PNC";
        } else if (cursorInfantReg.getCount() > 0) {
            currentStaus = "Infant Reg";
        } else if (cursorInfantPnc.getCount() > 0) {
            currentStaus = "Infant PNC";
        } else if (cursorMeternalDeath.getCount() > 0) {
            currentStaus = "Maternal Death";
        } else if (cursorAbortion.getCount() > 0) {
            currentStaus = "Abortion";
        } else if (cursorInfantDeath.getCount() > 0) {
            currentStaus = "Infant Death";
        } else if (cursorChildReg.getCount() > 0) {
            currentStaus = "Child Reg";
        } else if (cursorChildTracking.getCount() > 0) {
            currentStaus = "Child Tracking";
        }
        // Closes all thirteen cursors, matched or not, before returning the label.
        for (Cursor c : new Cursor[]{cursorEcTracking, cursorReReg, cursorPwReg, cursorAnc, cursorDelivery,
                cursorMotherPnc, cursorInfantReg, cursorInfantPnc, cursorMeternalDeath, cursorAbortion,
                cursorInfantDeath, cursorChildReg, cursorChildTracking}) {
            c.close();
        }
        return currentStaus;
    }

}
