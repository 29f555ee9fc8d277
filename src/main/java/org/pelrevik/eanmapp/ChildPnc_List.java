/*
 * Shows a filterable list of child records for postnatal care and opens the ChildPnc screen for
 * the row the user taps. Each filter change (subcenter, village, financial year, sort, text search
 * or scanned QR value) queries DBAdapter for a new cursor, wraps it in a fresh
 * LazyCursorAdapterInfant and updates the record count label. When the launching Intent sets
 * isFromWorkPlan, the village listener builds the static MyConstant.workPlanQuery, and the other
 * reloads append to it; otherwise the DBAdapter child list methods are used. The fields
 * village_code, financial_year and currentCursor carry filter and cursor state between listeners
 * and onResume. A capture button saves a screenshot, hands it to a mail app and records a ticket
 * id.
 */
package org.pelrevik.eanmapp;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.FilterQuery;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.pelrevik.vhnd.MyConstant;

/**
 * As a ListActivity, setListAdapter binds to the android.R.id.list view; each reload replaces the
 * adapter with a new one over a new cursor instead of changing the existing adapter.
 */
public class ChildPnc_List extends ListActivity {

    ToggleButton internet_status;
    String language;

    Locale
            myLocale;

    ListView lst;

    Calendar m_calender;
    ImageView search_button, atozsort, qrCode_search;
    EditText search;
    ArrayList<String> lables8;
    int asha_id = -1;
    /**
     * Static, so the last connectivity reading is shared by every instance of this activity;
     * onCreate and onResume both refresh it.
     */
    static boolean radio_on;
    int rep_ind = -1;
    Spinner subcenter, year, village;
    ArrayAdapter<String> yearAdapter;
    /**
     * isFromWorkPlan comes from the launching Intent and stays false when there are no extras;
     * when true, every reload is built on MyConstant.workPlanQuery.
     */
    boolean isFromVHND = false, isFromWorkPlan = false;
    /**
     * village_code becomes "" when the All village is picked and financial_year becomes "" when
     * the All year is picked; the village and year listeners and onResume pass both to
     * getAllChildPncList1New. village_code is null until the village listener first runs.
     */
    String anm_id, village_code, healthfacility_code, healthsubfacility_code, subcenter1, financial_year = "";
    String asha_id1;
    private DBAdapter mydb;
    TextView total_record;
    /**
     * Cursor this activity closes itself: first the one left by getAllAshaList, then the list
     * cursor made in each onResume, which replaces the previous one; onDestroy closes the last.
     */
    Cursor currentCursor;
    Spinner asha;
    private static final int SELECT_PHOTO = 100;
    Bitmap screenshot = null;
    String filePath = null;
    String _name = "";
    String _stateCode = "";
    String Token_ID = "";
    String List_Token = "";
    String formattedDate;
    File file;
    SimpleDateFormat df;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.anc_list);
        // Applied before any string is read, so the labels below come from the locale's resources.
        setLocale("");
        GlobalVariable gVar = (GlobalVariable) getApplicationContext();
        Bundle extras_language = getIntent().getExtras();
        if (extras_language != null) {
            isFromWorkPlan = extras_language.getBoolean("isFromWorkPlan");
            language = extras_language.getString("language");
            language = extras_language.getString("language");
            subcenter1 = extras_language.getString("subcenter");

        }
        // Shared adapter instance built on the application context; every query in this screen
        // goes through it.
        mydb = DBAdapter.getInstance(this.getApplicationContext());


        search = (EditText) findViewById(R.id.search);
        search.setHint(getResources().getString(R.string.lb_al_search));
        TextView tv = (TextView) findViewById(R.id.subcenter_label);
        tv.setText(getResources().getString(R.string.lb_sbhdr_sc));

        tv = (TextView) findViewById(R.id.village_label);
        tv.setText(getResources().getString(R.string.lb_sbhdr_vl));

        tv = (TextView) findViewById(R.id.reg_year_label);
        tv.setText(getResources().getString(R.string.lb_sbhdr_year));

        subcenter = (Spinner) findViewById(R.id.subcenter);
        List<String> subcenter_list = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> subcenterArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, subcenter_list);
        subcenterArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenterArrayAdapter);

        // Picking a subcenter narrows the village spinner to that subcenter's villages and puts
        // the year filter back to All.
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item

                String item = parent.getItemAtPosition(pos).toString();
                // Kept as "all" when no code row matches, so getAllVillageList returns only the
                // single entry "All".
                String subfacility_code = "all";
                Cursor codeCursor = mydb.getSubcenterCodeVillageDets(item);
                if (codeCursor.moveToFirst()) {
                    subfacility_code = codeCursor.getString(0);
                    healthsubfacility_code = subfacility_code;
                    subcenter1 = item;
                }
                codeCursor.close();
                List<String> village_list = getAllVillageList(subfacility_code);
                ArrayAdapter<String> villageArrayAdapter = new ArrayAdapter<String>(ChildPnc_List.this, android.R.layout.simple_spinner_item, village_list);
                villageArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(villageArrayAdapter);
                // Clears the year filter. year and yearAdapter are assigned further down in
                // onCreate, so this listener needs them to exist before it runs.
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        village = (Spinner) findViewById(R.id.village);
        // An empty code is not "all", so this asks the database for villages under an empty
        // subfacility code instead of giving the single All entry.
        List<String> village_list = getAllVillageList("");
        ArrayAdapter<String> villageArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, village_list);
        villageArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(villageArrayAdapter);

        // Picking a village sets village_code, and healthfacility_code from it, then reloads the
        // list. In work-plan mode it also rebuilds the shared work-plan query that the sort,
        // search, year and onResume reloads extend.
        village.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item

                String item = parent.getItemAtPosition(pos).toString();
                Cursor villageCursor = mydb.getVillageCode(item);
                // Passed to the work-plan filter in place of an empty village_code, so choosing
                // All gives that filter the value "All".
                String villagecode = "All";
                if (item.equalsIgnoreCase("All")) {
                    village_code = "";
                } else if (villageCursor.moveToFirst()) {
                    village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    // Combines the village with the subfacility code last set by the subcenter
                    // listener.
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                }
                villageCursor.close();

                Cursor cursor;
                if (isFromWorkPlan) {
                    // Stores the query in a static field, so later handlers here (and any other
                    // reader of MyConstant) see the query for the latest village choice.
                    MyConstant.workPlanQuery = mydb.getQueryFromFilter("All", (!village_code.equals("")) ? village_code : villagecode, "Select", "All", " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ", " p.sent,e.* ", FilterQuery.workPlanChildPnc, "child");

                    // Grouping on e._id and infant_no gives one row per registration and infant;
                    // for example, a registration with _id 7 and infants 1 and 2 gives two rows.
                    cursor = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id, infant_no ");
                } else {
                    cursor = mydb.getAllChildPncList1New(village_code, financial_year);
                }
                // Columns and view ids pair by position: hname fills name_entry, name fills
                // edd_entry and _id fills slno.
                String[] from = new String[]
                        {
                                "hname", "name",
                                "_id"};
                int[] to = new int[]
                        {
                                R.id.name_entry, R.id.edd_entry, R.id.slno};
                // Both numbers in the label come from the same cursor, so a 25-row result reads as
                // 25 of 25.
                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_records));
                LazyCursorAdapterInfant LCavm = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row, cursor, from, to, mydb);
                setListAdapter(LCavm);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The ASHA spinner only sets asha_id1; it does not reload the list.
        asha = (Spinner) findViewById(R.id.asha);
        List<String> asha_list = getAllAshaList();
        // Copying through a LinkedHashSet drops repeated names and keeps first-seen order, so [A,
        // B, A] becomes [A, B].
        List<String> set = new ArrayList<>(new LinkedHashSet<String>(asha_list));
        ArrayAdapter<String> ashaArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, set);
        ashaArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(ashaArrayAdapter);

        asha.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item

                String item = parent.getItemAtPosition(pos).toString();
                Cursor ashaCursor = mydb.getAshaCode(item);
                if (ashaCursor.moveToFirst()) {
                    // When no row matches, asha_id1 keeps its previous value.
                    asha_id1 = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));
                }
                ashaCursor.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });


        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The toggle's background shows the connectivity state read at this moment; onResume reads
        // it again.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        tv = (TextView) findViewById(R.id.tvheading);
        tv.setText(getResources().getString(R.string.lb_cd_ipncl));

        MyTextView txtAnmID;
        try {
            // If this read throws, anm_id stays null and the header below starts with "null".
            SharedPreferences sp1 = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            anm_id = sp1.getString("subid", "");
        } catch (Exception e) {

            e.printStackTrace();
        }

        String version = AppUtils.getVersion(getApplicationContext());
        // Header text is the ANM id, a bar, then the app version, for example "A12 | " followed by
        // the version string.
        String headerText = anm_id + " | " + version;
        txtAnmID = (MyTextView) findViewById(R.id.anmIdTV);

        txtAnmID.setText(headerText);

        // Assigned before any spinner callback can use it, since every reload writes the count
        // into this label.
        total_record = (TextView) findViewById(R.id.total_record);
        // Initial load, made before any spinner choice: village_code is still null here and
        // financial_year is "".
        Cursor childCursor = mydb.getAllChildPncList1New(village_code, financial_year);
        String[] from = new String[]
                {
                        "hname", "name",
                        "_id"};
        int[] to = new int[]
                {
                        R.id.name_entry, R.id.edd_entry, R.id.slno};
        total_record.setText(getResources().getString(R.string.lb_cpncl_total) + childCursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + childCursor.getCount() + getResources().getString(R.string.lb_cpncl_records));
        LazyCursorAdapterInfant LCavm = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row, childCursor, from, to, mydb);
        setListAdapter(LCavm);

        atozsort = (ImageView) findViewById(R.id.atozsort);
        // Reloads the list in name order. The lambdas reuse the from and to arrays declared above.
        atozsort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Cursor cursor;
                if (isFromWorkPlan) {
                    cursor = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id, infant_no  ORDER BY e.name ");
                } else {
                    cursor = mydb.getAllChildPncListAlpha();
                }

                // The first number counts the sorted cursor and the second counts the full child
                // list, which countAndClose closes right away; for example, 12 of 40.
                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + countAndClose(mydb.getAllChildPncList()) + getResources().getString(R.string.lb_cpncl_records));

                LazyCursorAdapterInfant LCavm = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row, cursor, from, to, mydb);

                setListAdapter(LCavm);

            }
        });
        search_button = (ImageView) findViewById(R.id.search_button);
        search_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Cursor cursor;
                // In work-plan mode the text must match name, crch_id, mobile or cname anywhere in
                // the value.
                if (isFromWorkPlan) {
                    // quotes are doubled so the search text stays inside the SQL string literal
                    String keysearch = search.getText().toString().replace("'", "''");
                    String query = " and ((name like '%" + keysearch + "%') OR (e.crch_id like '%" + keysearch + "%') OR (e.mobile like '%" + keysearch + "%') OR (cname like '%" + keysearch + "%'))";
                    cursor = mydb.executeQuery(MyConstant.workPlanQuery + query + "  GROUP BY e._id, infant_no ");
                } else {
                    // Outside work-plan mode the raw text goes to getAllChildPncListCustom, which
                    // does its own matching.
                    cursor = mydb.getAllChildPncListCustom(search.getText().toString());
                }
                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + countAndClose(mydb.getAllChildPncList()) + getResources().getString(R.string.lb_cpncl_records));
                LazyCursorAdapterInfant LCavm = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row, cursor, from, to, mydb);
                setListAdapter(LCavm);
            }
        });


        lst = (ListView) findViewById(android.R.id.list);

        lst.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                // The cast relies on the adapter returning its cursor moved to the tapped row, so
                // the reads below come from that row.
                Cursor c = (Cursor) parent.getItemAtPosition(position);

                String delete = c.getString(c.getColumnIndex("Deleted_From_Server"));

                // A row flagged "1" in Deleted_From_Server only shows an alert and never opens the
                // form.
                if (delete.equalsIgnoreCase("1")) {

                    AppUtils.showAlertDialog(ChildPnc_List.this, getString(R.string.record_deleted_from_Server));
                } else {


                    long _id = c.getLong(c.getColumnIndex("_id"));
                    String crch_id = c.getString(c.getColumnIndex("crch_id"));
                    c.getLong(c.getColumnIndex("ec_no"));
                    String asha_id = c.getString(c.getColumnIndex("asha_id"));
                    Integer infant_no = c.getInt(c.getColumnIndex("infant_no"));
                    String child_mcts = c.getString(c.getColumnIndex("child_mcts"));
                    // The visit number is stored in the ex_text1 column.
                    String visit_no = c.getString(c.getColumnIndex("ex_text1"));

                    // Launching new Activity on selecting single List Item
                    Intent i = new Intent(getApplicationContext(), ChildPnc.class);
                    // sending data to new activity
                    i.putExtra("asha_id", asha_id);
                    i.putExtra("_id", _id);
                    i.putExtra("crch_id", crch_id);
                    i.putExtra("infant_no", infant_no);
                    i.putExtra("language", language);
                    setLocale(language);

                    String village_code = "";
                    String sub_code = "";
                    String health_facility_code = "";
                    String subcenter = "";

                    // If a column is missing or a lookup throws, the location extras keep "" or
                    // whatever was assigned before the failure, and the form still opens.
                    try {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                        sub_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
                        health_facility_code = mydb.getHealthFacilityCode(village_code, sub_code);
                        subcenter = mydb.getSubCenterNameFromSubFacilityCode(sub_code, village_code);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    i.putExtra("subcenter", subcenter);


                    i.putExtra("child_mcts", child_mcts);
                    i.putExtra("visit_no", visit_no);
                    i.putExtra("healthfacility_code", health_facility_code);
                    i.putExtra("healthsubfacility_code", sub_code);
                    i.putExtra("village_code", village_code);
                    startActivity(i);

                }
            }
        });


        qrCode_search = (ImageView) findViewById(R.id.qrCode_search);
        qrCode_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ChildPnc_List.this, ZxingScannerActivity.class);
                // Request code 2015 is the only case onActivityResult handles.
                startActivityForResult(intent, 2015);

            }
        });


        year = (Spinner) findViewById(R.id.year);
        List<String> year_list = null;
        // The subcenter listener selects this list's "All" entry by value.
        year_list = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, year_list);
        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);

        year.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item

                String item = parent.getItemAtPosition(pos).toString();
                // Any other label is stored as given and passed to getAllChildPncList1New; "All",
                // in any letter case, clears the filter.
                if (item.equalsIgnoreCase("All")) {
                    financial_year = "";

                } else {
                    financial_year = item;
                }
                // In work-plan mode reloads through MyConstant.workPlanQuery, otherwise through
                // getAllChildPncList1New.
                Cursor cursor;
                // The work-plan branch does not use financial_year, so changing the year only
                // changes the list outside work-plan mode.
                if (isFromWorkPlan) {
                    cursor = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id, infant_no ");
                } else {
                    cursor = mydb.getAllChildPncList1New(village_code, financial_year);
                }
                total_record.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount() + getResources().getString(R.string.lb_ab_of) + cursor.getCount() + getResources().getString(R.string.lb_ab_records));
                LazyCursorAdapterInfant LCavm = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row, cursor, from, to, mydb);
                setListAdapter(LCavm);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ImageView home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When offline, only an alert is shown: no screenshot, mail or ticket is made.
                boolean isOnline = AppUtils.isOnline(getApplicationContext());

                if (isOnline) {
                    View v1 = getWindow().getDecorView().getRootView();
                    // The drawing cache is turned on just long enough to copy the whole window's
                    // view tree into a bitmap.
                    v1.setDrawingCacheEnabled(true);
                    screenshot = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    byte[] byteArray = stream.toByteArray();

                    if (screenshot != null) {

                        // The file name uses the full timestamp, while formattedDate keeps only
                        // hours, minutes and seconds for the ticket id.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                        String currentDateandTime = sdf.format(new Date());
                        df = new SimpleDateFormat("HHmmss");
                        formattedDate = df.format(new Date());
                        String path = currentDateandTime;
                        String fileName = path + ".jpg";
                        // The image goes into the folder given by ScreenshotUtils, and filePath
                        // keeps the stored file's path.
                        File folder = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(screenshot, fileName, folder);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    Cursor villageDetails = mydb.getVillageDetails1();
                    // Every row is read and each one overwrites the previous, so the name and
                    // state code come from the last row.
                    while (villageDetails.moveToNext()) {
                        _name = villageDetails.getString(villageDetails.getColumnIndex("Name"));
                        _stateCode = villageDetails.getString(villageDetails.getColumnIndex("State_Code"));
                    }
                    villageDetails.close();

                    // The ticket id is the ANM id followed by the time; for example, "A12" at
                    // 14:05:09 gives "A12140509".
                    Token_ID = anm_id + formattedDate;

                    //Create standard array of strings of to email addresses
                    String[] emailAddressStringArray = {"support@mail.example"};

                    //convert array of string into a list of string
                    List<String> emailAddressAsList;
                    emailAddressAsList = Arrays.asList(emailAddressStringArray);

                    //print list to verify correct format:
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + emailAddressAsList.toString());

                    String _email = "support@mail.example";
                    // The subject carries the village-details name and the ticket id, so a reply
                    // can be matched to the ticket stored below.
                    String _emailSubject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    String _emailMessage = "Dear Sir/Mam" + "" + "\n" + "" + "\n" + "" + "" + "\n" + "" + "\n" + "" + "" + "\n" + "" + "\n" + "" + "Regards" + "\n" + "" + "\n" + _name + "\n" + "Id: " + anm_id + "\n State ID: " + _stateCode;

                    shareScreenshot(_email, _emailSubject, _emailMessage, file);

                    // The ticket is stored after the mail screen is launched, whether or not the
                    // user sends the mail.
                    mydb.InsertTicket(Token_ID);

                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });

    }

    /**
     * Opens a mail compose screen addressed to _email, with the subject, body and screenshot
     * attached; it tries one named mail app first and falls back to any app that handles
     * ACTION_SEND.
     */
    private void shareScreenshot(String _email, String _emailSubject, String _emailMessage, File file) {

        Context context = getApplicationContext();
        // Turns the file into a content URI through the FileProvider whose authority is given
        // here; the authority must match a provider declared by the app.
        Uri uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", file);

        // Launch the message activity
        try {
            // Construct an Intent for the email message
            String COMPOSE_ACTIVITY = "ComposeActivityGmail";
            // Targets a specific compose activity by package and class name; if it is not
            // installed, startActivity throws and the catch below takes over.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("image/*");
            sendIntent.setClassName("com.google.android.gm", "com.google.android.gm." + COMPOSE_ACTIVITY);

            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{_email});
            if (_emailSubject != null)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, _emailSubject);
            if (_emailMessage != null)
                sendIntent.putExtra(Intent.EXTRA_TEXT, _emailMessage);

            if (uri != null) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The ClipData and the read-grant flag let the receiving app open the content URI.
                sendIntent.setClipData(ClipData.newRawUri("", uri));
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(sendIntent); // Try sending with Gmail
        } catch (Exception f) {

            // Construct an Intent for the email message
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{_email});
            if (_emailSubject != null)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, _emailSubject);
            if (_emailMessage != null)
                sendIntent.putExtra(Intent.EXTRA_TEXT, _emailMessage);

            if (uri != null) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            // If no installed app handles ACTION_SEND for images, nothing is launched and no
            // message is shown.
            if (sendIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(sendIntent); // Try sending with any installed email client
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the cursor this activity owns before closing the database adapter.
        if (currentCursor != null) {
            currentCursor.close();
        }
        mydb.close();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        // Reset on every return to this screen.
        asha_id = -1;

        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        setLocale("");

        // Fetches the shared adapter again each time the screen comes back.
        mydb = DBAdapter.getInstance(this.getApplicationContext());
        // Returning from a detail screen reloads the list. In work-plan mode it comes from
        // MyConstant.workPlanQuery, narrowed by the search text as the search button does. Else an
        // empty search box means the village and year filters are used; otherwise the text search.
        Cursor oldCursor = currentCursor;
        if (isFromWorkPlan) {
            // The text is wrapped in % and bound as a parameter four times, so a search for "ram"
            // matches "%ram%" in name, crch_id, mobile and cname.
            String keysearch = "%" + search.getText() + "%";
            currentCursor = TextUtils.isEmpty(search.getText()) ? mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id, infant_no ")
                    : mydb.getDB().rawQuery(MyConstant.workPlanQuery + " and ((name like ?) OR (e.crch_id like ?) OR (e.mobile like ?) OR (cname like ?))  GROUP BY e._id, infant_no ",
                    new String[]{keysearch, keysearch, keysearch, keysearch});
        } else if (TextUtils.isEmpty(search.getText())) {
            currentCursor = mydb.getAllChildPncList1New(village_code, financial_year);
        } else {
            currentCursor = mydb.getAllChildPncListCustom(search.getText().toString());
        }
        String[] from = new String[]
                {
                        "hname", "name",
                        "_id"};
        int[] to = new int[]
                {
                        R.id.name_entry, R.id.edd_entry, R.id.slno};
        // Both numbers come from the same cursor, so the label shows matches of matches.
        total_record.setText(getResources().getString(R.string.lb_cpncl_total) + currentCursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + currentCursor.getCount() + getResources().getString(R.string.lb_cpncl_records));
        LazyCursorAdapterInfant LCavm = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row, currentCursor, from, to, mydb);
        setListAdapter(LCavm);
        // The old cursor is closed only after the new adapter is set, so the list is never bound
        // to a closed cursor. On the first resume it is the cursor left by getAllAshaList.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    /**
     * Applies the locale from the application object's GlobalVariable.getLocale() to the
     * resources' configuration; the lang argument plays no part in the result.
     */
    public void setLocale(String lang) {
        String languageToLoad = ((GlobalVariable) getApplication()).getLocale();
        Locale locale = new Locale(languageToLoad);
        Resources res = getResources();

        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Closes this screen and goes back to the previous activity on the back stack.
     */
    public void Pback(View v) {
        finish();
    }

    public void Phome(View v) {
        Intent home_intent = new Intent(getApplicationContext(), Home.class);

        home_intent.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and removes the
        // activities above it, and the finish_all extra goes with it.
        home_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home_intent);
    }

    /**
     * Returns the village names for a subfacility code in cursor order. A code equal to "all" in
     * any letter case skips the query and gives ["All"]; any other code, including "", is queried
     * and can give an empty list.
     */
    public List<String> getAllVillageList(String subfacility_code) {
        List<String> labels5 = new ArrayList<String>();

        if (!subfacility_code.equalsIgnoreCase("all")) {
            Cursor villageCursor = mydb.getSelectVillageNewVillageDets(subfacility_code);

            // looping through all rows and adding to list
            if (villageCursor.moveToFirst()) {
                do {
                    labels5.add(villageCursor.getString(villageCursor.getColumnIndex("village_name")));
                } while (villageCursor.moveToNext());
            }
            villageCursor.close();
        } else {
            labels5.add("All");
        }

        // returning lables
        return labels5;
    }

    /**
     * Collects ASHA names in cursor order, repeats included. The cursor stays open in
     * currentCursor, where onResume or onDestroy closes it.
     */
    public List<String> getAllAshaList() {
        List<String> labels7 = new ArrayList<String>();

        currentCursor = mydb.getSelectAsha();

        // looping through all rows and adding to list
        if (currentCursor.moveToFirst()) {
            do {
                labels7.add(currentCursor.getString(currentCursor.getColumnIndex("asha_name")));
            } while (currentCursor.moveToNext());
        }

        // returning lables
        return labels7;
    }

    /**
     * Shows a one-button alert titled with the app name; the button has no action, so pressing it
     * only dismisses the dialog.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result is ignored. Only RESULT_OK with data
        // is handled below.
        if (resultCode == RESULT_CANCELED) {
            // No worries... No action
        } else {

            // Only the QR scanner's request code 2015 is handled; other request codes fall through
            // with no action.
            switch(requestCode) {
                case 2015:
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        try {
                            String scannedText = data.getStringExtra("QRVALUE");
                            // onActivityResult runs before onResume. onResume then sees the
                            // non-empty search box and reloads through getAllChildPncListCustom
                            // (in work-plan mode the same search as below), replacing the adapter
                            // built in this block.
                            search.setText(scannedText);

                            String[] from = new String[]{
                                    "hname", "name",
                                    "_id"};
                            int[] to = new int[]
                                    {
                                            R.id.name_entry, R.id.edd_entry, R.id.slno};

                            Cursor cursor;
                            if (isFromWorkPlan) {
                                // quotes are doubled so the search text stays inside the SQL string literal
                                String keysearch = search.getText().toString().replace("'", "''");
                                String query = " and ((name like '%" + keysearch + "%') OR (e.crch_id like '%" + keysearch + "%') OR (e.mobile like '%" + keysearch + "%') OR (cname like '%" + keysearch + "%'))";
                                cursor = mydb.executeQuery(MyConstant.workPlanQuery + query + "  GROUP BY e._id, infant_no ");
                            } else {
                                cursor = mydb.getAllChildPncListCustom(search.getText().toString());
                            }
                            // The first number counts the search result; the second counts the
                            // full child list, whose cursor countAndClose closes at once.
                            total_record.setText(getResources().getString(R.string.lb_cpncl_total) + cursor.getCount() + getResources().getString(R.string.lb_cpncl_of) + countAndClose(mydb.getAllChildPncList()) + getResources().getString(R.string.lb_cpncl_records));
                            LazyCursorAdapterInfant LCavm = new LazyCursorAdapterInfant(ChildPnc_List.this, R.layout.list_row, cursor, from, to, mydb);
                            setListAdapter(LCavm);
                        } catch (Exception e) {
                            // A failure while reading the result or querying is printed and
                            // dropped, and the list keeps its previous contents.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
