/*
 * Shows a list of child-death records from the local database. Spinners for sub-centre, village,
 * ASHA and financial year filter it, and there is also a text search and an alphabetical sort. The
 * spinner listeners cascade: picking a sub-centre reloads the village spinner and resets the year
 * to "All"; picking a village sets village_code, rebuilds the ASHA spinner and reloads the list;
 * picking a year sets financial_year and reloads the list. Every list reload builds a new
 * LazyCursorAdapterChildDeath on a fresh cursor and passes that cursor to replaceListCursor. The
 * one-off lookups share the cursor field and close its previous value before each reuse. A header
 * icon captures the screen, stores it as a JPEG and opens a mail compose intent with the image
 * attached.
 */
package org.pelrevik.eanmapp;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.Objects;
import java.util.Set;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * Relies on SuperListActivity for setListAdapter, replaceListCursor and the Pback/Phome handlers
 * overridden near the end.
 */
public class ChildDeath extends SuperListActivity {

    /**
     * Request code checked in onActivityResult; a result with any other request code is passed to
     * super and otherwise ignored.
     */
    private static final int SELECT_PHOTO = 100;

    LinearLayout ll_add_attachment, ll_another_attachment, ll_attachment;
    TextView tv_attach_file_name, tv_another_attach_file_name;

    Spinner year;

    int rep_ind = -1;
    /**
     * Shared cursor for the lookups (sub-centre code, village list and code, ASHA lists and code);
     * each user closes the old value before replacing it, and onDestroy closes the last one.
     */
    Cursor cursor;
    private DBAdapter mydb;
    Spinner subcenter, village, asha;

    ToggleButton internet_status;
    /**
     * Static, so the latest connectivity result is shared across instances of this activity;
     * onCreate and onResume refresh it to pick the toggle background.
     */
    static boolean radio_on;

    /**
     * Codes first copied from the launching intent's extras; the spinner listeners later overwrite
     * village_code, healthsubfacility_code, healthfacility_code and asha_id, and village_code
     * drives the list queries.
     */
    String asha_id, arep_id, state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
            village_code, taluka_code, anm_id, HealthFacility_Type, asha_id1, subcenter1;

    /**
     * ASHA spinner labels, rebuilt on each village selection; when the village has ASHA rows, the
     * first entry is "Select" and the names follow.
     */
    List<String> Asha_lables = new ArrayList<>();
    /**
     * Name found for the incoming asha_id; while it stays empty, the ASHA spinner is pointed at
     * the "ASHA Not Available" entry instead of a name.
     */
    String GetAsha_Name = "";

    TextView total_record;
    EditText search;
    Calendar m_calender;
    SimpleDateFormat dateFormat;
    /**
     * Year filter passed to getChildDeath; the empty string is how this screen records the "All"
     * choice.
     */
    String formattedDate, financial_year = "";
    ImageView atozsort, Search_image;
    Bitmap bitmap = null;
    File file;
    String filePath = null;
    ListView death_list;

    /**
     * Filled by the screenshot handler; Token_ID is the subscriber id followed by the HHmmss time,
     * e.g. id 123 at 14:05:09 gives 123140509.
     */
    String _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";
    /**
     * Kept as a field so the sub-centre listener can move the year spinner back to the "All"
     * position.
     */
    ArrayAdapter<String> yearAdapter;

    ArrayList<String> lables8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);
        final GlobalVariable globalVariable = (GlobalVariable) getApplicationContext();

        mydb = DBAdapter.getInstance(getApplicationContext());
        // Extras are optional; when absent, every code stays null until a spinner listener assigns
        // it.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            asha_id = b.getString("asha_id");
            arep_id = b.getString("arep_id");
            state_code = b.getString("state_code");
            district_code = b.getString("district_code");
            healthblock_code = b.getString("healthblock_code");
            healthfacility_code = b.getString("healthfacility_code");
            healthsubfacility_code = b.getString("healthsubfacility_code");
            village_code = b.getString("village_code");
            taluka_code = b.getString("taluka_code");
            anm_id = b.getString("anm_id");
            subcenter1 = b.getString("subcenter");
            HealthFacility_Type = b.getString("HealthFacility_Type");
        }
        // The stored subscriber id replaces any anm_id taken from the extras; a missing key yields
        // an empty string.
        try {
            SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anm_id = sharedpreferences.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The header shows the subscriber id and app version joined as "id | version".
        String app_ver = AppUtils.getVersion(getApplicationContext());
        String ver = anm_id + " | " + app_ver;
        MyTextView anmid_tv = (MyTextView) findViewById(R.id.anmIdTV);
        anmid_tv.setText(ver);

        Search_image = (ImageView) findViewById(R.id.search_button);
        search = (EditText) findViewById(R.id.search);
        search.setHint(getResources().getString(R.string.lb_al_search));

        TextView subcenter_label = (TextView) findViewById(R.id.subcenter_label);
        subcenter_label.setText(getResources().getString(R.string.lb_sbhdr_sc));
        TextView village_label = (TextView) findViewById(R.id.village_label);
        village_label.setText(getResources().getString(R.string.lb_sbhdr_vl));
        TextView reg_year_label = (TextView) findViewById(R.id.reg_year_label);
        reg_year_label.setText(getResources().getString(R.string.lb_sbhdr_year));

        ImageView home_screen_capture = (ImageView) findViewById(R.id.home_screen_capture);
        home_screen_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time of day in HHmmss form becomes the ticket number suffix.
                m_calender = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("HHmmss");
                formattedDate = dateFormat.format(m_calender.getTime()); //Ticket Date

                mydb = DBAdapter.getInstance(getApplicationContext());

                SharedPreferences prefManager = getSharedPreferences("MyPrefs", MODE_PRIVATE); //Get subscriber id
                _anmId = prefManager.getString("subid", "");
                // Capture, storage and mailing happen only when online; offline, only an alert is
                // shown.
                if (AppUtils.isOnline(getApplicationContext())) {
                    // The root view's drawing cache is switched on just long enough to copy it
                    // into a new Bitmap, so the screenshot holds the whole window as currently
                    // drawn.
                    View v1 = getWindow().getDecorView().getRootView();
                    v1.setDrawingCacheEnabled(true);
                    bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                    v1.setDrawingCacheEnabled(false);

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
                    byte[] byteArray = outputStream.toByteArray();

                    if (bitmap != null) {
                        // The file is named after the current date and time down to the second, so
                        // two captures within the same second share a name.
                        String now = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());

                        File mydir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                        file = ScreenshotUtils.store(bitmap, now + ".jpg", mydir);
                        filePath = file.toString();
                        Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
                    }

                    //Send image as email Attachment . . .
                    Cursor villageDetailsCursor = mydb.getVillageDetails1();
                    // Only the last row's Name and State_Code survive the loop; with no rows, the
                    // previous values, initially empty strings, remain in the subject and body.
                    while (villageDetailsCursor.moveToNext()) {
                        _name = villageDetailsCursor.getString(villageDetailsCursor.getColumnIndex("Name"));
                        _stateCode = villageDetailsCursor.getString(villageDetailsCursor.getColumnIndex("State_Code"));
                    }
                    villageDetailsCursor.close();

                    // Ticket number used in the subject and stored through InsertTicket after the
                    // mail intent is started.
                    Token_ID = _anmId + formattedDate;

                    final String to = "support@mail.example";
                    List<String> toList;
                    // Splitting on commas with optional surrounding spaces turns the single
                    // address into a one-element list, which is only logged.
                    toList = Arrays.asList(to.split("\\s*,\\s*"));
                    PrintLogClass.printLogI("SendMailActivity", "To List: " + toList);
                    String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
                    // The blank lines leave room between the greeting and the signature for the
                    // user's text; the signature carries name, subscriber id and state code.
                    String message = "Dear Sir/Mam"

                            + "\n\n\n\n\n\n"

                            + "Regards"
                            + "\n\n"
                            + _name + "\n" +
                            "Id: " + _anmId + "\n" +
                            " State ID: " + _stateCode;

                    // The ticket row is inserted after the compose screen is launched, so it is
                    // recorded whether or not the user actually sends the mail.
                    shareScreenshot(to, subject, message, file);
                    mydb.InsertTicket(Token_ID);

                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
                }
            }
        });

        subcenter = (Spinner) findViewById(R.id.subcenter);
        // Sub-centre names for the first spinner; its listener also runs when the spinner reports
        // its initial selection after layout, not only on user picks.
        List<String> subCenterList = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, subCenterList);
        dataAdapter8
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter8);
        subcenter
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        String label8 = parent.getItemAtPosition(position).toString();
                        subcenter1 = label8;
                        // Two lookups fill healthsubfacility_code: first from getSubcenterCode by
                        // column name, then from column 0 of getSubcenterCodeVillageDets when that
                        // query returns a row.
                        if (cursor != null) cursor.close();
                        cursor = mydb.getSubcenterCode(label8);
                        String subcentercode;

                        if (cursor.moveToFirst()) {
                            healthsubfacility_code = cursor.getString(cursor.getColumnIndex(("HealthSubFacility_Code")));
                        }

                        if (cursor != null) cursor.close();
                        cursor = mydb.getSubcenterCodeVillageDets(label8);
                        // When the second lookup finds no row, subcentercode becomes "all", so
                        // getAllVillageList returns only the "All" entry.
                        if (cursor.moveToFirst()) {
                            subcentercode = cursor.getString(0);
                            healthsubfacility_code = cursor.getString(0);
                        } else
                            subcentercode = "all";

                        // The village spinner gets a new adapter, which in turn fires the village
                        // listener and reloads the ASHA spinner and the list.
                        List<String> village_list = getAllVillageList(subcentercode);
                        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(ChildDeath.this,
                                android.R.layout.simple_spinner_item, village_list);
                        dataAdapter4
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        village.setAdapter(dataAdapter4);
                        // Re-selects the village that came in as village_code if its name belongs
                        // to the chosen sub-centre; lookup failures are only printed.
                        try {
                            String villagename = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
                            if (villagename != null) {
                                if (villagename.length() > 0) {
                                    village.setSelection(village_list.indexOf(villagename));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // year and yearAdapter are assigned later in onCreate; this callback runs
                        // after that, and it clears the year filter and shows "All".
                        financial_year = "";
                        year.setSelection(yearAdapter.getPosition("All"));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
        // The initial village list uses the sub-centre code from the extras, before any listener
        // has run.
        village = (Spinner) findViewById(R.id.village);
        List<String> lables4 = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(ChildDeath.this,
                android.R.layout.simple_spinner_item, lables4);
        dataAdapter4
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter4);
        try {
            String villagename = mydb.getVillageNameFromVillageCodeAndSubCenter(village_code, healthsubfacility_code);
            if (villagename != null) {
                if (villagename.length() > 0) {
                    village.setSelection(lables4.indexOf(villagename));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        village.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String label4 = parent.getItemAtPosition(position).toString();
                if (cursor != null) cursor.close();
                cursor = mydb.getVillageCode(label4);
                Asha_lables.clear();
                // "All" clears village_code so the ASHA and child-death queries get an empty code;
                // for any other name, if no row matches, village_code keeps its previous value.
                if (label4.equalsIgnoreCase("All")) {
                    village_code = "";
                } else if (cursor.moveToFirst()) {
                    village_code = cursor.getString(cursor
                            .getColumnIndex(("village_code")));
                    healthfacility_code = mydb.getHealthFacilityCode(
                            village_code, healthsubfacility_code);
                }
                if (cursor != null) cursor.close();
                // ASHA rows for the chosen village are held in the shared cursor until the label
                // loop below reads them.
                cursor = mydb.getSelectAsha1(village_code);

                // healthfacility_code is recomputed here on every selection, including "All",
                // replacing the value set in the branch above.
                healthfacility_code = mydb.getHealthFacilityCode(
                        village_code, healthsubfacility_code);

                try {
                    // Looks up the display name of the incoming asha_id so it can be preselected;
                    // the temporary cursor is closed here and failures are only printed.
                    Cursor asha1 = mydb
                            .getSelectedAshaName(asha_id);
                    if (asha1 != null && asha1.moveToFirst()) {
                        GetAsha_Name = asha1.getString(asha1
                                .getColumnIndex("asha_name"));
                    }
                    if (asha1 != null) {
                        asha1.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new ASHA adapter is set only when the village has at least one ASHA row;
                // otherwise the spinner keeps the adapter it already had.
                if (cursor.moveToFirst()) {
                    do {
                        // "Select" is added once, before the first name, so the first entry is a
                        // prompt rather than an ASHA.
                        if(Asha_lables.size() == 0) {
                            Asha_lables.add("Select");
                        }
                        Asha_lables.add(cursor.getString(cursor
                                .getColumnIndex(("asha_name"))));
                    } while (cursor.moveToNext());

                    ArrayAdapter<String> dataadapter = new ArrayAdapter<String>(
                            ChildDeath.this,
                            android.R.layout.simple_spinner_item, Asha_lables);
                    dataadapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    dataadapter.notifyDataSetChanged();
                    asha.setAdapter(dataadapter);
                    // Preselection happens only when an asha_id exists, choosing the looked-up
                    // name or the "ASHA Not Available" entry.
                    if (asha_id != null) {

                        if (GetAsha_Name.equalsIgnoreCase("")) {
                            asha.setSelection(dataadapter
                                    .getPosition("ASHA Not Available"));
                        } else {
                            asha.setSelection(dataadapter
                                    .getPosition(GetAsha_Name));
                        }
                    }
                }
                String[] from1 = new String[]{"hname", "name", "_id"};
                int[] to1 = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                // The list is re-queried with the new village_code and the current financial_year,
                // so the village and year filters combine.
                Cursor childDeathCursor = mydb.getChildDeath(village_code, financial_year);
                // Both numbers in the label are the filtered cursor's count, e.g. 7 rows read as
                // total 7 of 7.
                total_record.setText(getResources().getString(R.string.lb_ab_total)+
                        childDeathCursor.getCount()+getResources().getString(R.string.lb_ab_of)+childDeathCursor.getCount()+getResources().getString(R.string.lb_ab_records));

                LazyCursorAdapterChildDeath allLac = new LazyCursorAdapterChildDeath(
                        ChildDeath.this,
                        R.layout.item_item_row, childDeathCursor, from1, to1);
                ChildDeath.this.setListAdapter(allLac);
                replaceListCursor(childDeathCursor);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        asha = (Spinner) findViewById(R.id.asha);
        // A LinkedHashSet drops repeated ASHA names but keeps first-seen order, e.g. [A, B, A]
        // becomes [A, B].
        List<String> labels7 = getAllAshaList();
        Set<String> aLinkedHashSet = new LinkedHashSet<>(labels7);

        ArrayList<String> labels8 = new ArrayList<>(aLinkedHashSet);

        ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(ChildDeath.this,
                android.R.layout.simple_spinner_item, labels8);
        dataAdapter7
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter7);
        asha.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                String label7 = parent.getItemAtPosition(position).toString();
                if (cursor != null) cursor.close();
                // Selecting an ASHA only updates asha_id, keeping the old value when no code row
                // matches; the list itself is not re-filtered by ASHA.
                cursor = mydb.getAshaCode(label7);

                if (cursor.moveToFirst()) {
                    asha_id = cursor.getString(cursor.getColumnIndex(("asha_code")));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The toggle's background only reflects connectivity at this moment; onResume checks it
        // again.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView tv = (TextView) findViewById(R.id.tvheading);
        tv.setText(getResources().getString(R.string.lb_cd_cd));

        total_record = (TextView) findViewById(R.id.total_record);
        // These labels use the unfiltered count, which is queried once. The village and
        // year listeners overwrite them with filtered counts.
        int childDeathCount = countAndClose(mydb.getChildDeathCount());
        total_record.setText(getResources().getString(R.string.lb_cd_total) +
                childDeathCount + getResources().getString(R.string.lb_cd_of) +
                childDeathCount + getResources().getString(R.string.lb_cd_records));

        PrintLogClass.printLogE("Child Death", childDeathCount + "");

        // The first list uses village_code from the extras and an empty financial_year, since the
        // spinner listeners have not fired yet.
        mydb = DBAdapter.getInstance(getApplicationContext());
        Cursor childDeathCursor = mydb.getChildDeath(village_code, financial_year);
        // Column-to-view mapping shared through these final locals by the sort, search and year
        // handlers below.
        final String[] from = new String[]{"hname", "name", "_id"};
        final int[] to = new int[]{R.id.name_entry, R.id.edd_entry,
                R.id.slno};

        LazyCursorAdapterChildDeath allLac = new LazyCursorAdapterChildDeath(this,
                R.layout.item_item_row, childDeathCursor, from, to);
        this.setListAdapter(allLac);
        replaceListCursor(childDeathCursor);

        atozsort = (ImageView) findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alphabetical sort takes no arguments, so the village and year filters are
                // not passed to it and the counts cover its whole result.
                Cursor alphaCursor = mydb.getChildDeathAlpha();
                total_record.setText(getResources().getString(R.string.lb_cd_total) +
                        alphaCursor.getCount() + getResources().getString(R.string.lb_cd_of)
                        + alphaCursor.getCount() + getResources().getString(R.string.lb_cd_records));
                LazyCursorAdapterChildDeath allLac = new LazyCursorAdapterChildDeath(
                        ChildDeath.this,
                        R.layout.item_item_row, alphaCursor, from, to);
                ChildDeath.this.setListAdapter(allLac);
                replaceListCursor(alphaCursor);
            }
        });


        Search_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the typed text is passed, as entered and possibly empty; village_code and
                // financial_year are not part of this query.
                Cursor searchCursor = mydb.getChildDeathCustom(search.getText().toString());
                total_record.setText(getResources().getString(R.string.lb_cd_total) +
                        searchCursor.getCount() + getResources().getString(R.string.lb_cd_of) +
                        searchCursor.getCount() + getResources().getString(R.string.lb_cd_records));
                LazyCursorAdapterChildDeath allLac = new LazyCursorAdapterChildDeath(
                        ChildDeath.this,
                        R.layout.item_item_row, searchCursor, from, to);
                ChildDeath.this.setListAdapter(allLac);
                replaceListCursor(searchCursor);
            }
        });

        death_list = (ListView) findViewById(android.R.id.list);

        death_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the long-pressed position is its cursor, already moved to
                // that row, so its _id names the photo <_id>.jpg in the public Downloads
                // directory.
                Cursor c = (Cursor) parent.getItemAtPosition(position);
                long _id = c.getLong(c.getColumnIndex("_id"));

                ImageView iv = new ImageView(getApplicationContext());
                // decodeFile returns null when the file is missing or unreadable, in which case
                // the dialog shows an empty image.
                Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");
                iv.setImageBitmap(bmp);
                loadPhoto(iv, 100, 100);
                // Returning true consumes the long press so it is not also handled as a normal
                // click.
                return true;
            }
        });

        year = (Spinner) findViewById(R.id.year);
        // Year labels come from AppUtils; the sub-centre listener relies on an "All" entry in them
        // for its reset.
        List<String> labels = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labels);
        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String label10 = parent.getItemAtPosition(position).toString();
                // "All" in any letter case maps to an empty financial_year; any other label is
                // passed to getChildDeath unchanged.
                if (label10.equalsIgnoreCase("All"))
                    financial_year = "";
                else
                    financial_year = label10;

                // Re-queries with the current village_code, so changing the year keeps the village
                // filter.
                Cursor yearCursor = mydb.getChildDeath(village_code, financial_year);
                total_record.setText(getResources().getString(R.string.lb_ab_total) +
                        yearCursor.getCount() + getResources().getString(R.string.lb_ab_of) +
                        yearCursor.getCount() + getResources().getString(R.string.lb_ab_records));
                LazyCursorAdapterChildDeath allLac = new LazyCursorAdapterChildDeath(
                        ChildDeath.this,
                        R.layout.item_item_row, yearCursor, from, to);
                ChildDeath.this.setListAdapter(allLac);
                replaceListCursor(yearCursor);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * The cursor currently held in the field and the current list cursor are closed here.
     */
    @Override
    public void onDestroy() {
        if (cursor != null)
            cursor.close();
        replaceListCursor(null);
        // Closes the instance obtained from DBAdapter.getInstance, after the cursors that came
        // from it have been closed above.
        mydb.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so on first start the list is queried again with the
        // same filters; on each later resume it is rebuilt from current database rows.
        super.onResume();
        radio_on = Connectivity
                .isConnectingToInternet(getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Uses whatever village_code and financial_year the listeners last set, so returning to
        // the screen keeps the chosen filters.
        Cursor cc = mydb.getChildDeath(village_code, financial_year);

        final String[] from = new String[]{"hname", "name", "_id"};
        total_record.setText(getResources().getString(R.string.lb_ab_total) +
                cc.getCount() + getResources().getString(R.string.lb_ab_of) +
                cc.getCount() + getResources().getString(R.string.lb_ab_records));

        final int[] to = new int[]{R.id.name_entry, R.id.edd_entry,
                R.id.slno};
        LazyCursorAdapterChildDeath allLac = new LazyCursorAdapterChildDeath(
                this,
                R.layout.item_item_row, cc, from, to);
        setListAdapter(allLac);
        replaceListCursor(cc);
    }

    /**
     * Shows the given ImageView's drawable in custom_fullimage_dialog with a single OK button;
     * only the drawable is copied, so the source view never needs to be attached to a window.
     */
    private void loadPhoto(ImageView imageView, int h, int w) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
                (ViewGroup) findViewById(R.id.layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
        image.setImageDrawable(imageView.getDrawable());
        builder1.setView(layout);

        builder1.setPositiveButton(getResources().getString(R.string.lb_cd_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder1.create();
        builder1.show();
    }

    /**
     * Returns the village names for a sub-centre code, or just ["All"] when the code equals "all"
     * in any letter case; subcentercode must not be null because equalsIgnoreCase is called on it.
     */
    public List<String> getAllVillageList(String subcentercode) {

        List<String> Village_lables = new ArrayList<>();

        if (!subcentercode.equalsIgnoreCase("all")) {
            if (cursor != null) cursor.close();
            // The query result stays in the shared cursor field after the loop, and the next
            // lookup or onDestroy closes it.
            cursor = mydb.getSelectVillageNewVillageDets(subcentercode);
            if (cursor.moveToFirst()) {
                do {
                    Village_lables.add(cursor.getString(cursor
                            .getColumnIndex(("village_name"))));
                } while (cursor.moveToNext());
            }
        } else {
            Village_lables.add("All");
        }

        return Village_lables;
    }

    /**
     * Returns every name from getSelectAsha in cursor order, duplicates included; onCreate removes
     * repeats before building the adapter.
     */
    public List<String> getAllAshaList() {

        List<String> Village_lables = new ArrayList<String>();
        // Closes the previous cursor and leaves the field pointing at this one, which onDestroy
        // will close.
        if (cursor != null) cursor.close();
        cursor = mydb.getSelectAsha();
        if (cursor.moveToFirst()) {
            do {
                Village_lables.add(cursor.getString(cursor
                        .getColumnIndex(("asha_name"))));
            } while (cursor.moveToNext());
        }

        return Village_lables;
    }

    /**
     * The back handler only finishes this screen.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    /**
     * Returns to Home; CLEAR_TOP removes the activities above it, and SINGLE_TOP lets an existing
     * Home instance receive the finish_all extra instead of a new one being created.
     */
    @Override
    public void Phome(View v)
    {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all",true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }
    /**
     * Opens an image in a viewer through a content URI from the FileProvider with authority
     * "<package>.provider", since a viewer app cannot read the file by path.
     */
    private void openScreenshot(String imagePath) {
        File file = new File(imagePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);

        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }
    /****method for Sharing Image on Gmail ********/
    private void shareScreenshot(String to, String subject, String emailBody, File imagePath) {
        Context applicationContext = getApplicationContext();
        Objects.requireNonNull(applicationContext);
        // The URI is built outside the try block, so a failure here, such as an authority the
        // manifest does not declare, is not caught by the fallback below.
        final Uri uri = FileProvider.getUriForFile(applicationContext, "org.pelrevik.eanmapp.provider", imagePath);
        Intent Email = null;
        // First targets one specific compose activity by package and class name; if starting it
        // throws, for example when that app is absent, the catch builds a generic ACTION_SEND
        // instead.
        try {
            Email = new Intent(Intent.ACTION_VIEW);
            Email.setType("image/*");
            Email.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            if (subject != null) {
                Email.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (emailBody != null) {
                Email.putExtra(Intent.EXTRA_TEXT, emailBody);
            }
            if (uri != null) {

                Email.putExtra(Intent.EXTRA_STREAM, uri);
                // ClipData plus FLAG_GRANT_READ_URI_PERMISSION gives the receiving app read access
                // to the attachment; EXTRA_STREAM alone does not carry that grant.
                Email.setClipData(ClipData.newRawUri("", uri));
                Email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(Email);
        } catch (Exception exception) {
            // The fallback intent lets any installed app that accepts an image send handle the
            // mail, with the same recipient, subject, body and attachment.
            Email = new Intent(Intent.ACTION_SEND);
            Email.setType("image/*");
            Email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            if (subject != null) {
                Email.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (emailBody != null) {
                Email.putExtra(Intent.EXTRA_TEXT, emailBody);
            }
            if (uri != null) {

                Email.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // resolveActivity guards against having no handler, so when no app accepts the send,
            // nothing is started and no message is shown.
            if (Email.resolveActivity(getPackageManager()) != null) {
                startActivity(Email);
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only SELECT_PHOTO results with RESULT_OK are handled; the picked content URI is resolved
        // to a file path through the media DATA column.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
            try {
                Uri selectedImageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String filePath = cursor.getString(columnIndex);
                cursor.close();

                Bitmap yourSelectedImage = BitmapFactory.decodeFile(filePath);

                ll_add_attachment.setVisibility(View.GONE);
                ll_another_attachment.setVisibility(View.VISIBLE);
                tv_another_attach_file_name.setText(filePath);
                Toast.makeText(this, "-=------" + filePath, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any failure in the lookup or in updating the attachment views is printed and
                // otherwise ignored.
                e.printStackTrace();
            }
        }
    }
}
