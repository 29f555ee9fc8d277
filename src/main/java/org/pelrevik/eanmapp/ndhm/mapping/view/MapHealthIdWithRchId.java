/*
 * Shows the mother (EC) and child beneficiary lists used to map health IDs to RCH records, with a
 * search box, two tabs and three counters. Each list load runs in an AsyncTask: doInBackground
 * swaps in a new cursor from DBAdapter using the shared searchText, and onPostExecute fills the
 * counters, wraps the cursor in a LazyCursorMapHealthIdWithRCH adapter and closes the cursor it
 * replaced. Row actions come back through the MapHealthIdInterface callbacks. These open the link,
 * create, view or unlink screens and pass along the location codes received in the launching
 * intent. A header icon captures a screenshot and sends it, with a generated token, through a mail
 * intent.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.MapHealthIdInterface;
import org.pelrevik.eanmapp.ndhm.mapping.adapter.LazyCursorMapHealthIdWithRCH;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * The activity passes itself as the adapter's last constructor argument, so the row actions in
 * each list call back into the MapHealthIdInterface methods at the end of this class.
 */
public class MapHealthIdWithRchId extends AppCompatActivity implements
        MapHealthIdInterface {

    private final static int SELECT_PHOTO = 100;
    ToggleButton internet_status;

    /**
     * Shared DBAdapter instance, obtained with the application context. Every query, counter,
     * token insert and QR lookup on this screen goes through it.
     */
    private DBAdapter mydb;
    /**
     * Static, so its last value is shared across instances. It is refreshed in findIds and in
     * every onResume, and only chooses the connectivity toggle's background.
     */
    static boolean radio_on;
    EditText search;
    LinearLayout linearLayout_ec_section, linearLayout_child_section;
    private ListView ecList, childList;
    ImageView search_button;
    SimpleDateFormat df;
    String formattedDate;
    /**
     * Owned by this activity. Each bind replaces the matching cursor, and the previous one is
     * closed in onPostExecute only after the list has been given the new cursor.
     */
    private Cursor cursorEc, cursorChild;
    InputMethodManager imm = null;
    /**
     * Read on the AsyncTask worker thread by bindPWData and bindChildData, which call length() on
     * it, so it must never be null. The search button sets it from the EditText, and the tab
     * listeners reset it to "".
     */
    private String searchText = "";
    private TextView tvTotalBeneficary, tvMappedBeneficiary,
            tvTotalBeneficaryLabel, tvMappedBeneficiaryLabel,
            tvActiveBeneficiary, tvActiveBeneficiaryLabel;
    Calendar m_calender;
    ImageView home_screen_capture;
    File file;
    /**
     * Set only by mapHealthId and createLinkHealthId. viewHealthIdData forwards whatever value the
     * most recent of those calls left here, or "" if neither has run.
     */
    String motherDob = "";
    String state_code, district_code, healthblock_code, healthfacility_code,
            healthsubfacility_code, village_code, taluka_code,
            HealthFacility_Type;
    String anm_id;
    Bitmap screenshot = null;
    String filePath = null;
    /**
     * Filled from the village details query on each screenshot. If that query returns no rows,
     * they keep their earlier values, which start as "".
     */
    String _name = "", _stateCode = "";
    /**
     * Built as anm_id followed by the HHmmss time of the screenshot. For example, id "1234" at
     * 09:05:07 gives "1234090507".
     */
    String Token_ID = "";
    String List_Token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_beneficiary_healthid);
        imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mydb = DBAdapter.getInstance(getApplicationContext());
        try {
            // A missing "subid" yields "", and that value then
            // appears in the header and the feedback mail.
            SharedPreferences settings = this.getSharedPreferences(
                    "MyPrefs", MODE_PRIVATE);
            anm_id = settings.getString("subid", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These two section layouts are looked up before findIds. The search button, onResume and
        // the confirmation dialog all read their visibility to decide which list to rebind.
        linearLayout_ec_section = (LinearLayout) findViewById(R.id.linearLayout_ec_section);
        linearLayout_child_section = (LinearLayout) findViewById(R.id.linearLayout_child_section);

        home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);

        // Without extras, every location code stays null, and the mapHealthId and
        // createLinkHealthId intents then carry null values for them.
        Bundle b = getIntent().getExtras();
        if (b != null) {

            state_code = b.getString("state_code");
            district_code = b.getString("district_code");
            healthblock_code = b.getString("healthblock_code");
            healthfacility_code = b.getString("healthfacility_code");
            healthsubfacility_code = b.getString("healthsubfacility_code");
            village_code = b.getString("village_code");
            taluka_code = b.getString("taluka_code");
            HealthFacility_Type = b.getString("HealthFacility_Type");
        }

        // Must run before the listener below is attached, because findIds assigns search_button,
        // search and the list and counter views that the listeners and bind tasks use.
        findIds();

        search_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the keyboard before reading the text, so the list refresh is not covered
                // by the input method.
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = search.getText().toString();
                if (searchText != null) {
                    // The search applies only to the tab currently visible. For example, with the
                    // child section showing, the text filters getAllChildDataHI and leaves the EC
                    // list as it was.
                    if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
                        bindAllECData();
                    } else {
                        bindAllChildData();
                    }
                } else {
                    showAlert(getString(R.string.lb_asp_pecri));
                }
            }
        });

        home_screen_capture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(getApplicationContext())) {

                    // The drawing cache of the decor root view is enabled only long enough to copy
                    // it into a new Bitmap. The copy is needed because the cached bitmap is
                    // released when the cache is disabled.
                    View content = getWindow().getDecorView().getRootView();
                    content.setDrawingCacheEnabled(true);
                    screenshot = Bitmap.createBitmap(content.getDrawingCache());
                    content.setDrawingCacheEnabled(false);


                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Compresses at JPEG quality 50 into an in-memory stream.
                    // ScreenshotUtils.store is given the Bitmap separately to write the file.
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    bytes.toByteArray();

                    if (screenshot != null) {

                        // The file name is the capture time in the yyyy-MM-dd_HH_mm_ss pattern
                        // plus ".jpg", so captures taken in different seconds do not overwrite
                        // each other.
                        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date()).toString();
                        File directoryFile = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(screenshot, timeStamp + ".jpg", directoryFile); //save image into storage.
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    // Each row overwrites _name and _stateCode, so after the loop they hold the
                    // values from the last row returned.
                    Cursor villageDetails = mydb.getVillageDetails1();
                    while (villageDetails.moveToNext()) {
                        _name = villageDetails.getString(villageDetails.getColumnIndex("Name"));
                        _stateCode = villageDetails.getString(villageDetails.getColumnIndex("State_Code"));
                    }
                    villageDetails.close();

                    // Only the time of day is used here, so two captures by the same id at the
                    // same HHmmss on different days produce the same token.
                    df = new SimpleDateFormat("HHmmss");
                    formattedDate = df.format(new Date());
                    Token_ID = anm_id + formattedDate;

                    PrintLogClass.printLogI("SendMailActivity",
                            "To List: "
                                    + Arrays.asList("support@example.com".split("\\s*,\\s*")));
                    // The subject carries the village name and the token. The body is a greeting,
                    // blank lines, and a signature with the name, the anm_id and the state code.
                    String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    String message = "Dear Sir/Mam" + "\n\n" + "\n\n" + "\n\n" + "\n\n" + "\n\n"
                                    + "Regards" + "\n\n" + _name + "\n" + "Id: " + anm_id + "\n State ID: " + _stateCode;

                    // The mail intent is started before the token is recorded, so the token is
                    // stored even if the user abandons the mail.
                    shareScreenshot("support@example.com", subject, message, file);

                    mydb.InsertTicket(Token_ID);

                } else {
                    // Reached when AppUtils.isOnline reports no connection. In that case no
                    // screenshot is taken and no token is created.
                    AppUtils.showAlertDialog(getApplicationContext(),
                            getString(R.string.internet_not_avbl));
                }
            }
        });

    }

    /**
     * Builds a content URI for the stored screenshot through the FileProvider authority, then
     * tries an explicit compose activity first and falls back to a generic ACTION_SEND chooser.
     * getUriForFile runs outside the try, so its exceptions are not caught by the fallback.
     */
    private void shareScreenshot(String mailId, String subject, String message, File screenshotFile) {

        Uri uri = FileProvider.getUriForFile(
                Objects.requireNonNull(getApplicationContext()),
                "org.pelrevik.eanmapp.provider", screenshotFile
        );

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");

            // Names a fixed package and activity. If that app is not installed, startActivity
            // throws and control moves to the ACTION_SEND branch below.
            intent.setClassName("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { mailId });
            if (subject != null)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (message != null)
                intent.putExtra(Intent.EXTRA_TEXT, message);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Read-grant flags apply to the intent's data and ClipData URIs, not to extras.
                // The URI is therefore also set as ClipData, so the receiving app may open the
                // attached stream.
                intent.setClipData(ClipData.newRawUri("", uri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
        } catch (Exception e) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { mailId });
            if (subject != null)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            if (message != null)
                intent.putExtra(Intent.EXTRA_TEXT, message);
            if (uri != null)
                intent.putExtra(Intent.EXTRA_STREAM, uri);

            // resolveActivity guards against the case where no app can handle ACTION_SEND. If
            // nothing resolves, the share is silently skipped and no error is shown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Wires the two tab headers, binds the view fields, sets the connectivity icon and header
     * text, and starts the first EC load. Layout ids and listener bodies refer to locals captured
     * as effectively final.
     */
    private void findIds() {
        LinearLayout layout_ec = (LinearLayout) findViewById(R.id.layout_ec);
        LinearLayout layout_child = (LinearLayout) findViewById(R.id.layout_child);
        View viewEC = findViewById(R.id.viewEC);
        View viewChild = findViewById(R.id.viewChild);

        layout_ec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears the search field and searchText before binding, so switching tabs always
                // loads the full, unfiltered list for the new section.
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                bindAllECData();

                linearLayout_ec_section.setVisibility(View.VISIBLE);
                linearLayout_child_section.setVisibility(View.GONE);

                // The selected tab gets clrMGreen and its underline view gets backColor1, while
                // the other tab and its underline go back to green. The child listener mirrors
                // this.
                layout_ec.setBackgroundColor(getResources().getColor(
                        R.color.clrMGreen));
                layout_child.setBackgroundColor(getResources().getColor(
                        R.color.green));
                viewEC.setBackgroundColor(getResources().getColor(
                        R.color.backColor1));
                viewChild.setBackgroundColor(getResources().getColor(
                        R.color.green));
            }
        });

        layout_child.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                bindAllChildData();

                linearLayout_ec_section.setVisibility(View.GONE);
                linearLayout_child_section.setVisibility(View.VISIBLE);

                layout_ec.setBackgroundColor(getResources().getColor(
                        R.color.green));
                layout_child.setBackgroundColor(getResources().getColor(
                        R.color.clrMGreen));
                viewEC.setBackgroundColor(getResources().getColor(
                        R.color.green));
                viewChild.setBackgroundColor(getResources().getColor(
                        R.color.backColor1));
            }
        });

        ecList = (ListView) findViewById(R.id.ecList);
        childList = (ListView) findViewById(R.id.childList);
        search = (EditText) findViewById(R.id.rch_reg_edit);
        search_button = (ImageView) findViewById(R.id.rch_reg_submit);
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView tvheading = (TextView) findViewById(R.id.tvheading);
        tvheading.setText(R.string.update_beneficiary_from_rch);

        try {
            SharedPreferences settings = this.getSharedPreferences(
                    "MyPrefs", MODE_PRIVATE);
            anm_id = settings.getString("subid", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String versionName = AppUtils.getVersion(getApplicationContext());
        // Header text is the anm_id, " | ", and the app's version name. An empty anm_id leaves
        // just the separator and version.
        String anm_id_string = anm_id + " | " + versionName;
        MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
        anmIdTV.setText(anm_id_string);

        // Caps search input at 20 characters. This is the longest string passed to the EC and
        // child queries.
        search.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });

        // The EC load starts before the counter TextViews below are looked up. This works because
        // onPostExecute, which uses them, is posted to the main thread and runs only after findIds
        // and onCreate return.
        bindAllECData();

        tvTotalBeneficary = (TextView) findViewById(R.id.tvTotalBeneficiary);
        tvMappedBeneficiary = (TextView) findViewById(R.id.tvMappedBeneficiary);
        tvActiveBeneficiaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryActiveLabel);
        tvActiveBeneficiary = (TextView) findViewById(R.id.tvActiveBeneficiary);
        tvTotalBeneficaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryLabel);
        tvMappedBeneficiaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryMappedLabel);

    }

    /**
     * Loads the EC list off the main thread. The progress dialog is created by a field initializer
     * when the task is constructed on the main thread, so it is showing before execute is even
     * called.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllECData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog d1 = ProgressDialog.show(
                        MapHealthIdWithRchId.this, "", "");
                Cursor previous;

                @Override
                protected void onPreExecute() {
                    // Replaces the dialog's default content with the progress_dialog layout and
                    // sets its "fetching" text. This dialog was already shown by
                    // ProgressDialog.show.
                    d1.setContentView(R.layout.progress_dialog);
                    TextView tvPro = (TextView) d1
                            .findViewById(R.id.pro_textView1);
                    tvPro.setText(getResources().getString(
                            R.string.fetching_all_records));
                    d1.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // Runs on the worker thread and only sets cursorEc, keeping the one it replaces
                    // in previous. onPostExecute reads cursorEc.getCount() afterwards and closes
                    // previous once the list has the new cursor, so this assignment must stay in
                    // doInBackground.
                    previous = cursorEc;
                    bindPWData(false,searchText);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Switches the shared counter labels to the mother wording. The child task
                    // sets the same three TextViews with child wording, so the labels always match
                    // the last section loaded.
                    tvTotalBeneficaryLabel.setText(getResources().getString(
                            R.string.total_mben_rgd));
                    tvActiveBeneficiaryLabel.setText(getResources().getString(
                            R.string.total_mben_active));
                    tvMappedBeneficiaryLabel.setText(getResources().getString(
                            R.string.total_mben_mapped));
                    tvTotalBeneficary.setText(mydb
                            .getTotalMotherBeneficiaryCount() + "");
                    tvActiveBeneficiary.setText(mydb
                            .getTotalActiveMotherBeneficiaryCount() + "");
                    tvMappedBeneficiary.setText(mydb
                            .getTotalMappedMotherHealthIdCount() + "");

                    // An empty result clears the adapter and shows the "no beneficiary" alert.
                    // This also happens when a search matches nothing.
                    if (cursorEc.getCount() > 0) {
                        // Maps the hname, name and _id columns to the name, edd and serial-number
                        // views of each row. The 1 after the id array is passed to the adapter
                        // unchanged.
                        String _Column[] = {"hname", "name", "_id"};
                        int _Ids[] = {R.id.name_entry, R.id.edd_entry,
                                R.id.slno};
                        LazyCursorMapHealthIdWithRCH ecPMList = new LazyCursorMapHealthIdWithRCH(
                                MapHealthIdWithRchId.this,
                                R.layout.map_healthid_rch_item, cursorEc,
                                _Column, _Ids, 1, mydb,
                                MapHealthIdWithRchId.this);
                        ecList.setAdapter(ecPMList);
                    } else {
                        ecList.setAdapter(null);
                        showAlert(getString(R.string.lb_asp_nbe));
                    }
                    if (previous != null && previous != cursorEc) {
                        previous.close();
                    }
                    if (d1 != null && d1.isShowing()) {
                        d1.dismiss();
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Child counterpart of bindAllECData. It follows the same dialog, cursor swap and close order,
     * but uses cursorChild, the child counters and adapter argument 12.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllChildData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog d2 = ProgressDialog.show(
                        MapHealthIdWithRchId.this, "", "");
                Cursor previous;

                @Override
                protected void onPreExecute() {
                    d2.setContentView(R.layout.progress_dialog);
                    TextView tvPro = (TextView) d2
                            .findViewById(R.id.pro_textView1);
                    tvPro.setText(getResources().getString(
                            R.string.fetching_all_records));
                    d2.show();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // Keeps the cursor being replaced, so onPostExecute can close it after
                    // childList is given the new one.
                    previous = cursorChild;
                    bindChildData(false, searchText);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    tvTotalBeneficaryLabel.setText(getResources().getString(
                            R.string.total_cben_rgd));
                    tvActiveBeneficiaryLabel.setText(getResources().getString(
                            R.string.total_cben_active));
                    tvMappedBeneficiaryLabel.setText(getResources().getString(
                            R.string.total_cben_mapped));
                    tvTotalBeneficary.setText(mydb
                            .getTotalChildBeneficiaryCount() + "");
                    tvActiveBeneficiary.setText(mydb
                            .getTotalActiveChildBeneficiaryCount() + "");
                    tvMappedBeneficiary.setText(mydb
                            .getTotalMappedChildHealthIdCount() + "");

                    if (cursorChild.getCount() > 0) {
                        String _Column[] = {"_id"};
                        int _Ids[] = {R.id.name_entry, R.id.edd_entry,
                                R.id.slno};
                        LazyCursorMapHealthIdWithRCH ecPMList = new LazyCursorMapHealthIdWithRCH(
                                MapHealthIdWithRchId.this,
                                R.layout.map_healthid_rch_item, cursorChild,
                                _Column, _Ids, 12, mydb,
                                MapHealthIdWithRchId.this);
                        childList.setAdapter(ecPMList);
                    } else {
                        showAlert(getString(R.string.lb_asp_nbe));
                        childList.setAdapter(null);
                    }
                    if (previous != null && previous != cursorChild) {
                        previous.close();
                    }
                    if (d2 != null && d2.isShowing()) {
                        d2.dismiss();
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the query for cursorEc. Callers here always pass showClosed false, so the result
     * depends only on whether search is empty. A non-empty string is passed through, otherwise ""
     * is passed.
     */
    private void bindPWData(boolean showClosed, String search) {
        if (showClosed) {
            cursorEc = mydb.getAllECHealthIdTableData("", true);

        } else {
            if (search.length() > 0) {
                cursorEc = mydb.getAllECHealthIdTableData(search, false);
            } else {
                cursorEc = mydb.getAllECHealthIdTableData("", false);
            }
        }
    }

    /**
     * Same choice as bindPWData, applied to getAllChildDataHI and cursorChild.
     */
    private void bindChildData(boolean showClosed, String search) {
        if (showClosed) {
            cursorChild = mydb.getAllChildDataHI("", true);
        } else {
            if (search.length() > 0) {
                cursorChild = mydb.getAllChildDataHI(search, false);
            } else {
                cursorChild = mydb.getAllChildDataHI("", false);
            }
        }
    }

    /**
     * Modal message titled with the app name. The OK listener is empty because the button press
     * alone dismisses the dialog.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(
                        getResources().getString(R.string.lb_asp_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();
    }

    public void Pback(View v) {
        finish();
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing Home instance in the task is reused and every
     * activity above it, this one included, is finished. The finish_all extra is delivered to
     * Home.
     */
    public void Phome(View v) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * The connectivity icon is recomputed on every return to this screen. The visible section's
     * data is rebound here as well, so on first start the EC data loads twice, once from findIds
     * and once here.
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

        if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
            bindAllECData();
        } else {
            bindAllChildData();
        }
    }

    /**
     * Shown as the beneficiary name and RCH id in showConfirmation. Nothing in this class assigns
     * them, so they start as null.
     */
    private String rch_id;
    private String name;

    /**
     * Confirmation popup for a scanned QR value. It is not cancelable by back press or outside
     * touch, so only Update or Cancel closes it.
     */
    private void showConfirmation(final String qrCodeValue) {

        AlertDialog.Builder popDialog = new AlertDialog.Builder(this, R.style.translucentDialog);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.layout_maphealthid_confirm, null);
        popDialog.setView(dialogLayout);

        TextView tvName = (TextView) dialogLayout.findViewById(R.id.tv_beneficiary_name);
        TextView tvRch = (TextView) dialogLayout.findViewById(R.id.tvrchId);
        TextView tvHealthId = (TextView) dialogLayout.findViewById(R.id.tvQrCode);

        tvName.setText(name);
        tvRch.setText(rch_id);
        tvHealthId.setText(qrCodeValue);

        popDialog.setTitle(R.string.app_name);
        popDialog.setMessage("")
                .setCancelable(false)
                .setPositiveButton(R.string.update,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // A count above zero means the QR value is already recorded, so
                                // the user is alerted. Otherwise the visible section is reloaded.
                                int qrcodecount = mydb.getpwqrcode(qrCodeValue);

                                if (qrcodecount > 0) {
                                    AppUtils.showAlertDialog(MapHealthIdWithRchId.this,
                                            getResources().getString(R.string.qralreadyexist));

                                } else {
                                    if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
                                        bindAllECData();
                                    } else {
                                        bindAllChildData();
                                    }
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        });

        AlertDialog alertDialog = popDialog.show();
        alertDialog.setTitle("Update QRCode Confirm");
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the custom layout's own drawing show, instead of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Row callback that opens LinkHealthIdActivity with the row's details, the date of birth from
     * AppUtils.motherDob, and the location codes taken from this activity's launching intent.
     */
    @Override
    public void mapHealthId(String name, String rchId, String mobile, String age,
                            String gender, String address, String mobileId, String id, String linkStatus,
                            String linkMessage) {
        motherDob = AppUtils.motherDob(mydb, rchId, age);

        Intent intent = new Intent(MapHealthIdWithRchId.this,
                LinkHealthIdActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("rch_id", rchId);
        intent.putExtra("mobile", mobile);
        intent.putExtra("age", age);
        intent.putExtra("gender", gender);
        intent.putExtra("address", address);
        intent.putExtra("mobile_id", mobileId);
        intent.putExtra("_id", id);
        intent.putExtra("linkStatus", linkStatus);
        intent.putExtra("linkMessage", linkMessage);
        intent.putExtra("stateCode", state_code);
        intent.putExtra("districtCode", district_code);
        intent.putExtra("motherDob", motherDob);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        startActivity(intent);
    }

    @Override
    public void unMapHealthId(String name, String rchId, String healthId, String mobileId) {
        // Shows the unlink dialog as a fragment under the tag "removemember" through the support
        // fragment manager.
        UnLinkHealthIdDialog dialog = new UnLinkHealthIdDialog(name, rchId, healthId, mobileId);
        dialog.show(getSupportFragmentManager(), "removemember");

    }

    @Override
    public void createLinkHealthId(String name, String rchId, String mobile, String age,
                                   String gender, String address, String mobileId, String id, String linkStatus,
                                   String linkMessage) {

        // Same date of birth as mapHealthId. The only difference is the target screen, which is
        // CreateHealthIdActivity here.
        motherDob = AppUtils.motherDob(mydb, rchId, age);

        Intent intent = new Intent(MapHealthIdWithRchId.this,
                CreateHealthIdActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("rch_id", rchId);
        intent.putExtra("mobile", mobile);
        intent.putExtra("age", age);
        intent.putExtra("gender", gender);
        intent.putExtra("address", address);
        intent.putExtra("mobile_id", mobileId);
        intent.putExtra("_id", id);
        intent.putExtra("linkStatus", linkStatus);
        intent.putExtra("linkMessage", linkMessage);
        intent.putExtra("stateCode", state_code);
        intent.putExtra("districtCode", district_code);
        intent.putExtra("motherDob", motherDob);
        intent.putExtra("healthblock_code", healthblock_code);
        intent.putExtra("taluka_code", taluka_code);
        intent.putExtra("healthfacility_code", healthfacility_code);
        intent.putExtra("healthsubfacility_code", healthsubfacility_code);
        intent.putExtra("village_code", village_code);
        startActivity(intent);
    }

    public static final int Request_code_editQRCode = 5010;

    @Override
    public void viewHealthIdData(String name, String rchId, String healthIdNumber, String healthId,
                                 String mobileId) {
        Intent intent = new Intent(MapHealthIdWithRchId.this, ViewHealthIdActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("rch_id", rchId);
        intent.putExtra("healthId_num", healthIdNumber);
        intent.putExtra("healthId", healthId);
        intent.putExtra("mobile_id", mobileId);
        intent.putExtra("motherDob", motherDob);
        startActivity(intent);
    }

}
