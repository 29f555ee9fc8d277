/*
 * Shows a list of pregnancy records from the local database, lets the user narrow it by
 * sub-centre, village, registration year, free-text search or a scanned QR value, and opens a
 * visit screen for a tapped row. The intent flags isFromVHND and isFromWorkPlan pick the data
 * source for every refresh: a due list built in getDueCursor, the fixed MyConstant.workPlanQuery,
 * or the DBAdapter village/year and search queries. The spinners are chained: choosing a
 * sub-centre reloads the village spinner, choosing a village reloads the ASHA spinner and the
 * list, and the listeners share their state through fields such as village_code,
 * healthsubfacility_code and financial_year. Lookup cursors pass through the field c and
 * replaceCursor, so each one closes the one before it; onDestroy closes the last one and the
 * database.
 */
package org.pelrevik.eanmapp;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.vhnd.MyConstant;

/**
 * Suppresses deprecation warnings for the whole class, which covers the Configuration.locale field
 * and Resources.updateConfiguration call used in setLocale.
 */
@SuppressWarnings("deprecation")
public class Anc_List extends SuperListActivity {

    /**
     * Shared DBAdapter obtained through getInstance; every query in this activity goes through it,
     * and onDestroy closes it.
     */
    private DBAdapter mydb;
    /**
     * Holds the most recent lookup cursor used by the spinner listeners and list builders; each
     * assignment goes through replaceCursor so the cursor it replaces is closed first.
     */
    Cursor c;
    /**
     * Location codes start from the intent extras; village_code, healthsubfacility_code and
     * healthfacility_code are then overwritten by the spinner listeners and are what the list
     * queries and row lookups read.
     */
    String state_code, district_code, taluka_code, healthfacility_code,
            healthsubfacility_code, village_code, anm_id, healthblock_code;
    ToggleButton internet_status;
    /**
     * Static, so the last connectivity result is shared across instances; it is recomputed in
     * onCreate and again in every onResume.
     */
    static boolean radio_on;
    Spinner village, year, asha, subcenter;
    ListView lst;
    String arep_id;
    ImageView qrCode_search;
    TextView total_record;
    ImageView Search_image, atozsort;
    /**
     * Starts at -1 and is put back to -1 on every onResume.
     */
    int asha_id = -1;
    EditText search;
    int rep_ind = -1;
    /**
     * One list object reused for the ASHA spinner: the village listener clears and refills it, and
     * the adapter it builds wraps this same list.
     */
    List<String> Asha_lables = new ArrayList<String>();
    String subcenter1, HealthFacility_Type, asha_id1;
    /**
     * Choose the list's data source; every refresh tests isFromVHND before isFromWorkPlan, so if
     * both are true the due list wins.
     */
    boolean isFromVHND = false, isFromWorkPlan = false;
    /**
     * An empty string means no year filter; the year spinner sets it and the sub-centre listener
     * clears it again.
     */
    String financial_year = "";
    /**
     * Taken from the intent and passed through unchanged to Anc_visit.
     */
    String language;
    private boolean isQRCodeSearched = false;

    /**
     * Parallel arrays for LazyCursorAdapterAnc: the column at each index fills the view at the
     * same index, so hname goes to name_entry, name to edd_entry and _id to slno; both arrays must
     * keep the same length and order.
     */
    final String[] from = new String[]{"hname", "name", "_id"};
    final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

    /**
     * Kept as a field so the sub-centre listener can look up the position of "All" and reset the
     * year spinner.
     */
    ArrayAdapter<String> yearAdapter;
    ArrayList<String> lables8;

    /**
     * Wires up all views, spinners and listeners, reads the intent extras and shows the first
     * list. The sub-centre listener uses the village and year fields, which are only assigned
     * further down in this method, so it depends on those assignments being done before its first
     * selection callback arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);
        // Applies the stored locale before any string resource is read below, so the hint and
        // labels set next come from the updated configuration, unlike the texts already inflated
        // by setContentView.
        setLocale("");
        this.mydb = DBAdapter.getInstance(this.getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        // Without extras every code and flag keeps its default (null codes, false flags), so the
        // first query runs with a null village_code and the non-VHND, non-work-plan source.
        if (bundle != null) {
            isFromVHND = bundle.getBoolean("isFromVHND");
            isFromWorkPlan = bundle.getBoolean("isFromWorkPlan");
            arep_id = bundle.getString("arep_id");
            state_code = bundle.getString("state_code");
            district_code = bundle.getString("district_code");
            healthblock_code = bundle.getString("healthblock_code");
            healthfacility_code = bundle.getString("healthfacility_code");
            healthsubfacility_code = bundle.getString("healthsubfacility_code");
            village_code = bundle.getString("village_code");
            taluka_code = bundle.getString("taluka_code");
            anm_id = bundle.getString("anm_id");
            subcenter1 = bundle.getString("subcenter");
            HealthFacility_Type = bundle.getString("HealthFacility_Type");
            language = bundle.getString("language");
        }
        // The hint and the three labels are set in code after setLocale so they pick up the locale
        // applied there rather than the one in use when the layout was inflated.
        search = findViewById(R.id.search);
        search.setHint(getResources().getString(R.string.lb_al_search));


        ((TextView) findViewById(R.id.subcenter_label)).setText(getResources().getString(R.string.lb_sbhdr_sc));
        ((TextView) findViewById(R.id.village_label)).setText(getResources().getString(R.string.lb_sbhdr_vl));
        ((TextView) findViewById(R.id.reg_year_label)).setText(getResources().getString(R.string.lb_sbhdr_year));

        Search_image = findViewById(R.id.search_button);
        total_record = findViewById(R.id.total_record);
        qrCode_search = findViewById(R.id.qrCode_search);
        subcenter = findViewById(R.id.subcenter);
        // The sub-centre spinner lists every sub-centre returned by this query; the first entry is
        // selected automatically, which triggers the listener below and fills the village spinner.
        final List allSubCentresList = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter subcenterDataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allSubCentresList);
        subcenterDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenterDataAdapter);
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

            // Turns the chosen sub-centre name into a code, rebuilds the village spinner for it
            // and resets the year filter.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                List labels4;
                String subcenter = arg0.getItemAtPosition(arg2).toString();
                // First lookup by name sets healthsubfacility_code when a row is found; the second
                // lookup below overrides it whenever it also finds a row, so the second result
                // takes priority.
                c = replaceCursor(mydb.getSubcenterCode(subcenter));
                if (c.moveToFirst()) {
                    healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
                    subcenter1 = subcenter;
                }
                c = replaceCursor(mydb.getSubcenterCodeVillageDets(subcenter));
                String subcenterCode;
                if (c.moveToFirst()) {
                    subcenterCode = c.getString(0);
                    healthsubfacility_code = c.getString(0);
                    subcenter1 = subcenter;
                } else {
                    // No matching row falls back to the sentinel "all", which getAllVillageList
                    // turns into a single "All" entry instead of running a query.
                    subcenterCode = "all";
                }
                labels4 = getAllVillageList(subcenterCode);
                final ArrayAdapter lableAdapter = new ArrayAdapter(Anc_List.this, android.R.layout.simple_spinner_item, labels4);
                lableAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(lableAdapter);
                // Changing the sub-centre clears the year filter and moves the year spinner back
                // to "All", which also fires the year listener and refreshes the list.
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));
            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The initial village list is built by passing an empty string as the sub-centre code; the
        // sub-centre listener replaces it once its first selection is delivered.
        village = findViewById(R.id.village);
        List labels = getAllVillageList("");
        final ArrayAdapter lableAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, labels);
        lableAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(lableAdapter);
        village.setOnItemSelectedListener(new OnItemSelectedListener() {

            // Sets village_code from the chosen name, reloads the ASHA spinner and refreshes the
            // list for that village.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                List labels6;
                String village = arg0.getItemAtPosition(arg2).toString();
                c = replaceCursor(mydb.getVillageCode(village));
                // "All" clears the village filter and leaves the ASHA spinner as it was; any other
                // name looks up its code and the health facility code.
                if (village.equalsIgnoreCase("All")) {
                    village_code = "";
                } else {
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                        // The facility lookup pairs the new village code with the
                        // healthsubfacility_code left by the sub-centre listener, so it depends on
                        // that listener having run first.
                        healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                    }
                    // ASHA names for the chosen village; a village with none leaves the ASHA
                    // spinner with no adapter at all.
                    c = replaceCursor(mydb.getSelectAsha1(village_code));
                    Asha_lables.clear();
                    // The ASHA adapter is replaced when the village has at least one ASHA, and
                    // removed otherwise.
                    if (c.moveToFirst()) {
                        do {
                            String name = c.getString(c.getColumnIndex("asha_name"));
                            Asha_lables.add(name);
                            labels6 = Asha_lables;
                        } while (c.moveToNext());
                        final ArrayAdapter lableAdapter = new ArrayAdapter(Anc_List.this, android.R.layout.simple_spinner_item, labels6);
                        lableAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        lableAdapter.notifyDataSetChanged();
                        asha.setAdapter(lableAdapter);
                    } else {
                        asha.setAdapter(null);
                    }
                }
                // The VHND due list is filtered by village_code, the work-plan query ignores every
                // filter, and the default source applies both village_code and financial_year.
                Cursor ancCursor;
                if (isFromVHND) {
                    ancCursor = getDueCursor("", village_code, false);
                } else if (isFromWorkPlan) {
                    ancCursor = mydb.executeQuery(MyConstant.workPlanQuery);
                } else {
                    ancCursor = mydb.getAllAncListVillageWiseNew(village_code, financial_year);

                }


                final String[] from = new String[]{"hname", "name", "_id"};
                final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                // A new adapter is built on each refresh, replacing the one that held the previous
                // list cursor.
                setListAdapter(new LazyCursorAdapterAnc(Anc_List.this, R.layout.list_row, ancCursor, from, to));
                // Both numbers in the total line are the same count, for example 12 rows gives the
                // total text, 12, the "of" text, 12 and the records text.
                total_record.setText(getResources().getString(R.string.lb_ab_total) + ancCursor.getCount() + getResources().getString(R.string.lb_ab_of) + ancCursor.getCount() + getResources().getString(R.string.lb_ab_records));

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        asha = findViewById(R.id.asha);
        // The full ASHA list across all villages; the LinkedHashSet removes repeated names while
        // keeping the first-seen order, so [A, B, A] becomes [A, B].
        List labels7 = getAllAshaList();
        ArrayList lhs = new ArrayList(new LinkedHashSet(labels7));
        final ArrayAdapter lableAdapter7 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, lhs);
        lableAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(lableAdapter7);
        asha.setOnItemSelectedListener(new OnItemSelectedListener() {

            // Only records the chosen ASHA's code in asha_id1; selecting an ASHA does not refresh
            // the list.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String asha = arg0.getItemAtPosition(arg2).toString();
                c = replaceCursor(mydb.getAshaCode(asha));
                if (c.moveToFirst()) {
                    asha_id1 = c.getString(c.getColumnIndex("asha_code"));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        internet_status = findViewById(R.id.internet_status);
        // Colours the connectivity button from the current network state; onResume repeats this so
        // the button is current after returning to the screen.
        radio_on = Connectivity.isConnectingToInternet(this
                .getApplicationContext());
        if (radio_on) {
            internet_status
                    .setBackgroundResource(R.drawable.btn_internet2);

        } else {

            internet_status
                    .setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView title = findViewById(R.id.tvheading);

        title.setText(getResources().getString(R.string.lb_ancl_ancvl));

        try {
            // Replaces any anm_id from the intent with the "subid" preference, defaulting to an
            // empty string, so the header always shows the stored value.
            SharedPreferences sharedPreferences = this
                    .getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE);
            anm_id = sharedPreferences.getString("subid",
                    "");
        } catch (Exception e) {
            e.printStackTrace();
        }



        String ver = AppUtils.getVersion(this.getApplicationContext());
        // Header text of the form "<anm_id> | <app version>".
        String subid = anm_id + " | " + ver;

        MyTextView anmId = (MyTextView) findViewById(R.id.anmIdTV);
        anmId.setText(subid);

        mydb = DBAdapter.getInstance(this.getApplicationContext());
        mydb.getAllAncList();
        Cursor ancCursor;
        // First list load; because onResume always runs after onCreate, the adapter set here is
        // soon replaced by the one onResume builds.
        if (isFromVHND) {
            ancCursor = getDueCursor("", "", false);

        } else if (isFromWorkPlan) {
            ancCursor = mydb.executeQuery(MyConstant.workPlanQuery);
        } else {
            ancCursor = mydb.getAllAncListVillageWiseNew(village_code, financial_year);
        }
        setListAdapter(new LazyCursorAdapterAnc(this, R.layout.list_row, ancCursor, from, to));

        atozsort = findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new OnClickListener() {

            // Shows the list in name order; in VHND mode the alphabetical due query ignores both
            // the search text and the selected village.
            @Override
            public void onClick(View arg0) {

                mydb.getAllAncListAlpah();
                Cursor ancCursor;
                if (isFromVHND) {
                    ancCursor = getDueCursor("", "", true);

                } else if (isFromWorkPlan) {
                    ancCursor = mydb.executeQuery(MyConstant.workPlanQuery);
                } else {
                    ancCursor = mydb.getAllAncListAlpah();

                }
                // Updates the total line from the new cursor before swapping adapters, using the
                // same count for both numbers.
                int tot_cursor_count = ancCursor.getCount();
                total_record.setText(getResources().getString(R.string.lb_ab_total) + tot_cursor_count + getResources().getString(R.string.lb_ab_of) + tot_cursor_count + getResources().getString(R.string.lb_ab_records));
                setListAdapter(new LazyCursorAdapterAnc(Anc_List.this,
                        R.layout.list_row, ancCursor, from, to));

            }

        });

        Search_image.setOnClickListener(new OnClickListener() {

            // Runs the search box text against the current source; the work-plan source ignores
            // the text.
            @Override
            public void onClick(View v) {

                mydb.getAllAncListcustom(search.getText().toString());
                Cursor ancCursor;
                if (isFromVHND) {
                    ancCursor = getDueCursor(search.getText().toString(), "", false);
                } else if (isFromWorkPlan) {
                    ancCursor = mydb.executeQuery(MyConstant.workPlanQuery);
                } else {
                    ancCursor = mydb.getAllAncListcustom(search.getText().toString());

                }
                int tot_cursor_count1 = ancCursor.getCount();
                total_record.setText(getResources().getString(R.string.lb_ab_total) + tot_cursor_count1 + getResources().getString(R.string.lb_ab_of) + tot_cursor_count1 + getResources().getString(R.string.lb_ab_records));
                setListAdapter(new LazyCursorAdapterAnc(Anc_List.this,
                        R.layout.list_row, ancCursor, from, to));

            }
        });

        qrCode_search.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the scanner; the request code 2015 must match the value checked in
                // onActivityResult.
                Intent intent = new Intent(Anc_List.this, ZxingScannerActivity.class);
                startActivityForResult(intent, 2015);

            }
        });

        lst = findViewById(android.R.id.list);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // getItemAtPosition on a cursor adapter returns the shared cursor already moved to
                // the clicked row, so the column reads below come from that row.
                Cursor cursors = (Cursor) parent
                        .getItemAtPosition(position);

                try {
                    String isDeletedFromServer = cursors.getString(cursors.getColumnIndex("Deleted_From_Server"));
                    if (isDeletedFromServer.equalsIgnoreCase("1")) {
                        AppUtils.showAlertDialog(Anc_List.this, getString(R.string.record_deleted_from_Server));
                    } else if (mydb.isRecordFailed(cursors.getString(cursors.getColumnIndex("_id")))) {
                        AppUtils.showAlertDialog(Anc_List.this, getString(R.string.sync_failed_msg));
                    } else {
                        String edd = cursors.getString(cursors.getColumnIndex("edd"));
                        if (edd != null && edd.length() > 0) {
                            Intent intent = new Intent(getApplicationContext(), Anc_visit.class);
                            String _id = cursors.getString(cursors
                                    .getColumnIndex("_id"));
                            String ec = cursors.getString(cursors
                                    .getColumnIndex("ec_no"));

                            intent.putExtra("asha_id", cursors.getString(cursors.getColumnIndex("asha_id")));

                            intent.putExtra("_id", _id);
                            intent.putExtra("ec", ec);

                            intent.putExtra("language", language);

                            // These locals shadow the fields of the same names, so the extras come
                            // from the clicked row and not from the spinner selections.
                            String village_code = "";
                            String healthsubfacility_code = "";
                            String healthfacility_code = "";
                            String subcentername = "";

                            // If any location lookup throws, the extras fall back to the empty
                            // strings set above, and Anc_visit is still started.
                            try {
                                village_code = cursors.getString(cursors.getColumnIndex("village_code"));
                                healthsubfacility_code = cursors.getString(cursors.getColumnIndex("healthsubfacility_code"));
                                healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                                subcentername = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code, village_code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("healthfacility_code", healthfacility_code);
                            intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                            intent.putExtra("village_code", village_code);
                            intent.putExtra("subcenter", subcentername);


                            intent.putExtra("language", language);

                            PrintLogClass.printLogE("Key_Id", "" + _id);
                            startActivity(intent);
                        } else {
                            AppUtils.showAlertDialog(Anc_List.this, getString(R.string.lmp_not_available));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        lst.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {

                Cursor cursor = (Cursor) parent
                        .getItemAtPosition(position);

                long ancid = cursor.getLong(cursor
                        .getColumnIndex("_id"));

                ImageView img_Entry = new ImageView(getApplicationContext());
                // The file name is the row's _id, so a record with _id 42 is read from "42.jpg" in
                // the Downloads folder of external storage; BitmapFactory.decodeFile returns null
                // when the file is missing or unreadable, leaving the dialog image empty.
                Bitmap myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + ancid + ".jpg");
                img_Entry.setImageBitmap(myBitmap);
                loadPhoto(img_Entry, 100, 100);
                // Returning true consumes the long press, so the normal item click does not fire
                // as well.
                return true;
            }
        });

        year = findViewById(R.id.year);
        // Financial-year choices come from AppUtils, and the sub-centre listener relies on them
        // containing "All".
        List yearLables = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, yearLables);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String year = arg0.getItemAtPosition(arg2).toString();
                if (year.equalsIgnoreCase("All")) {
                    financial_year = "";
                } else {
                    financial_year = year;
                }

                Cursor ancCursor;
                // Same source order as the other refresh paths: the VHND due list, then the
                // work-plan query, then the village and year query.
                if (isFromVHND) {
                    // village_code can still be null here when no extra supplied it and no village
                    // has been chosen; getDueCursor calls length() on it, so null is turned into
                    // an empty string first.
                    ancCursor = getDueCursor("", village_code != null ? village_code : "", false);
                } else if (isFromWorkPlan) {
                    ancCursor = mydb.executeQuery(MyConstant.workPlanQuery);
                } else {
                    ancCursor = mydb.getAllAncListVillageWiseNew(village_code, financial_year);
                }
                int tot_cursor_count = ancCursor.getCount();
                total_record.setText(getResources().getString(R.string.lb_ab_total) + tot_cursor_count + getResources().getString(R.string.lb_ab_of) + tot_cursor_count + getResources().getString(R.string.lb_ab_records));
                setListAdapter(new LazyCursorAdapterAnc(Anc_List.this, R.layout.list_row, ancCursor, from, to));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


    }

    /**
     * Closes the last lookup cursor held in c and then the shared database adapter before the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (c != null) {
            c.close();
        }
        mydb.close();
        super.onDestroy();
    }

    /**
     * Refreshes the connectivity button and rebuilds the list every time the activity comes to the
     * front, including the first time right after onCreate and each return from Anc_visit.
     */
    @Override
    protected void onResume() {
        asha_id = -1;
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(this
                .getApplicationContext());
        if (radio_on) {
            internet_status
                    .setBackgroundResource(R.drawable.btn_internet2);

        } else {

            internet_status
                    .setBackgroundResource(R.drawable.btn_internet1);
        }

        mydb = DBAdapter.getInstance(this.getApplicationContext());

        Cursor ancCursor;
        if (isFromVHND) {
            ancCursor = getDueCursor("", "", false);
        } else if (isFromWorkPlan) {
            ancCursor = mydb.executeQuery(MyConstant.workPlanQuery);
        } else if (TextUtils.isEmpty(search.getText())) {
            ancCursor = mydb.getAllAncListVillageWiseNew(village_code, financial_year);
        } else {
            ancCursor = mydb.getAllAncListcustom(search.getText().toString());
        }
        // Same count shown for both numbers of the total line.
        int tot_cursor_count3 = ancCursor.getCount();
        total_record.setText(getResources().getString(R.string.lb_ab_total) + tot_cursor_count3 + getResources().getString(R.string.lb_ab_of) + tot_cursor_count3 + getResources().getString(R.string.lb_ab_records));
        final String[] from = new String[]{"hname", "name", "_id"};
        final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
        setListAdapter(new LazyCursorAdapterAnc(Anc_List.this, R.layout.list_row, ancCursor, from, to));
    }

    /**
     * Shows the image from img_Entry in a dialog built from custom_fullimage_dialog, with an "Ok"
     * button that only dismisses it.
     */
    private void loadPhoto(ImageView img_Entry, final int i, final int j) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mView = inflater.inflate(R.layout.custom_fullimage_dialog,
                (ViewGroup) findViewById(R.id.layout_root));

        ImageView family_ifno = mView.findViewById(R.id.fullimage);
        // The dialog's ImageView receives the same Drawable object as img_Entry rather than
        // loading the file again.
        family_ifno.setImageDrawable(img_Entry.getDrawable());

        builder.setView(mView);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }

        });

        // create alert dialog
        builder.create();

        // show alert dialog
        builder.show();

    }

    /**
     * Returns the village names for a sub-centre code, in query order; the code "all" in any
     * letter case skips the query and returns just ["All"], and a code with no villages returns an
     * empty list.
     */
    public List<String> getAllVillageList(String subfaciltiy_code) {
        List<String> labelsvillage = new ArrayList<String>();
        if (!subfaciltiy_code.equalsIgnoreCase("all")) {
            // Runs through replaceCursor, so the cursor previously held in c is closed and this
            // one is left open in c until the next lookup or onDestroy.
            c = replaceCursor(mydb.getSelectVillageNewVillageDets(subfaciltiy_code));
            if (c.moveToFirst()) {
                do {
                    labelsvillage.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
        } else {
            labelsvillage.add("All");
        }

        return labelsvillage;
    }

    /**
     * Returns every ASHA name the query yields, duplicates included; onCreate removes the repeats
     * before using it.
     */
    public List<String> getAllAshaList() {
        List<String> labels7 = new ArrayList<String>();

        c = replaceCursor(mydb.getSelectAsha());
        if (c.moveToFirst()) {
            do {
                labels7.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        return labels7;
    }

    /**
     * Closes the cursor held in c and returns the next one to store there.
     */
    private Cursor replaceCursor(Cursor next) {
        // In a call such as c = replaceCursor(query()), the argument is evaluated first, so the
        // new query runs before the old cursor is closed, and the caller must store the return
        // value in c for it to be closed later.
        if (c != null) {
            c.close();
        }
        return next;
    }

    /**
     * Back action from the layout; finishes this activity only.
     */
    @Override
    public void Pback(View view) {
        finish();
    }

    @Override
    public void Phome(View view) {
        // Returns to Home with the "finish_all" extra; CLEAR_TOP with SINGLE_TOP reuses an
        // existing Home instance and removes the activities above it.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    // Builds the ANC-due query for the current VHND section; null when the section is not anc1-anc4
    private Cursor getDueCursor(String searchText, String villageCode, boolean isAlphabeticalOrder) {
        // Picks one of four query shapes: alphabetical (sorted by name, ignoring the village and
        // search arguments), village (adds an exact village_code match), search (adds LIKE
        // matches), or plain; a village code takes priority over search text, and
        // MyConstant.vhndAncDueSection then selects the day window.
        String anc_due = "";

        //ANC DUE
        if (isAlphabeticalOrder) {
            if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc1")) {
                // Keeps records whose lmp lies more than 35 and at most 84 days before
                // MyConstant.nextSessionDueDate, for example an lmp 40 days earlier, provided no
                // anc row with anc_period '1' exists, dob is null, the village is in the allowed
                // set, and lmp is under 323 days before today.
                anc_due = "select p.sent,e.* from preg_reg e" +
                        " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                        " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                        " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 35) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 84)" +
                        " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '1')" +
                        " and e.dob is null" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                        " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                        " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                        " GROUP BY  e.mcts_id,p.mobile_id ORDER BY e.name";
                // The LEFT JOIN on anc can produce one row per anc entry for a record; the GROUP
                // BY collapses these back to one row per record and pend_web_nic match.
                Cursor cursor = mydb.executeQuery(anc_due);
                return cursor;
            } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc2")) {
                // Same filters as anc1 with the window moved to more than 84 and at most 182 days
                // and the existence check on anc_period '2'; an lmp 100 days before the session
                // date falls here.
                anc_due = "select p.sent,e.* from preg_reg e" +
                        " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                        " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                        " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 84) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 182)" +
                        " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '2')" +
                        " and e.dob is null" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                        " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                        " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1)  GROUP BY  e.mcts_id,p.mobile_id ORDER BY e.name";
                Cursor cursor = mydb.executeQuery(anc_due);
                return cursor;
            } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc3")) {
                // Window more than 182 and at most 238 days, excluding records that already have
                // an anc row with anc_period '3'.
                anc_due = "select p.sent,e.* from preg_reg e" +
                        " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                        " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                        " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 182) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 238)" +
                        " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '3')" +
                        " and e.dob is null" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                        " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                        " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1)" +
                        " GROUP BY  e.mcts_id,p.mobile_id ORDER BY e.name";
                Cursor cursor = mydb.executeQuery(anc_due);
                return cursor;
            } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc4")) {
                // Window more than 238 and at most 280 days, excluding records that already have
                // an anc row with anc_period '4'; the separate 323-day check against today still
                // applies in every branch.
                anc_due = "select p.sent,e.* from preg_reg e" +
                        " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                        " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                        " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 238) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 280)" +
                        " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '4')" +
                        " and e.dob is null" +
                        " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                        " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                        " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                        " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1)" +
                        " GROUP BY  e.mcts_id,p.mobile_id ORDER BY e.name";
                Cursor cursor = mydb.executeQuery(anc_due);
                return cursor;
            }

        } else {
            // A non-empty village code is tested before the search text, so when both are given
            // only the village filter is applied.
            if (villageCode.length() > 0) {
                if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc1")) {
                    // The village code is concatenated into the SQL without quotes, so it is
                    // compared as a bare value against e.village_code, on top of the
                    // MyConstant.motherQueryVillageCondition list.
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 35) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 84)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '1')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ") " +
                            " and e.village_code = " + villageCode + "" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                            " GROUP BY e._id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;
                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc2")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 84) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 182)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '2')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and e.village_code = " + villageCode + "" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                            " GROUP BY e._id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;
                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc3")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 182) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 238)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '3')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and e.village_code = " + villageCode + "" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                            " GROUP BY e._id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;
                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc4")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 238) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 280)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '4')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and e.village_code = " + villageCode + "" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                            " GROUP BY e._id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;
                }

            } else if (searchText.length() > 0) {
                // escape quotes for the SQL string literal
                searchText = searchText.replace("'", "''");
                // Each single quote was doubled above so the text stays inside the SQL string
                // literal, for example ab'c becomes ab''c.
                if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc1")) {
                    // Matches the text anywhere in the name, mcts_id or mobile columns through
                    // LIKE '%text%', so a partial number or name is enough.
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 35) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 84)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '1')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ") " +
                            " and ((e.name like '%" + searchText + "%') OR (e.mcts_id like '%" + searchText + "%') OR (e.mobile like '%" + searchText + "%'))" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1)" +
                            " GROUP BY  e.mcts_id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;
                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc2")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 84) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 182)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '2')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '%" + searchText + "%') OR (e.mcts_id like '%" + searchText + "%') OR (e.mobile like '%" + searchText + "%'))" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1)" +
                            " GROUP BY  e.mcts_id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;
                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc3")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 182) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 238)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '3')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '%" + searchText + "%') OR (e.mcts_id like '%" + searchText + "%') OR (e.mobile like '%" + searchText + "%'))" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1)" +
                            " GROUP BY  e.mcts_id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;
                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc4")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 238) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 280)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '4')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and ((e.name like '%" + searchText + "%') OR (e.mcts_id like '%" + searchText + "%') OR (e.mobile like '%" + searchText + "%'))" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1)" +
                            " GROUP BY  e.mcts_id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;
                }

            } else {
                // Neither a village nor search text was given, so only the section window and the
                // common filters apply.
                if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc1")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 35) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 84)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '1')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                            " GROUP BY e._id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;

                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc2")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 84) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 182)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '2')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                            " GROUP BY e._id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;

                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc3")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 182) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 238)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '3')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                            " GROUP BY e._id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;

                } else if (MyConstant.vhndAncDueSection.equalsIgnoreCase("anc4")) {
                    anc_due = "select p.sent,e.* from preg_reg e" +
                            " LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id" +
                            " left OUTER JOIN anc a ON e._id=a.mobile_id" +
                            " where (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) > 238) AND (julianday('" + MyConstant.nextSessionDueDate + "') - julianday(e.lmp) <= 280)" +
                            " and NOT EXISTS (select 1 from anc x where x.mobile_id = e._id and x.anc_period = '4')" +
                            " and e.dob is null" +
                            " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")" +
                            " and (e.mstate='false' or e.mstate='0' or e.mstate is null)" +
                            " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)" +
                            " AND (julianday('now') - julianday(e.lmp) < 323) AND e.dstate = 0 AND (e.miscarriage is null or e.miscarriage != 1) " +
                            " GROUP BY e._id,p.mobile_id";
                    Cursor cursor = mydb.executeQuery(anc_due);
                    return cursor;

                }
            }
        }
        return null;
    }

    /**
     * Handles the QR scanner result: a cancelled scan returns at once, and a successful scan fills
     * the search box and runs the search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);

        // QR scanner result
        if (resultCode == RESULT_CANCELED)
            return;

        if (requestCode == 2015) {
            if (resultCode == RESULT_OK && i != null) {
                try {
                    // The scanned text is read from the "QRVALUE" extra and placed in the search
                    // box, so onResume, which runs after this result is delivered, sees the same
                    // text and repeats the search.
                    String qrVal = i.getStringExtra("QRVALUE");
                    search.setText(qrVal);
                    isQRCodeSearched = true;
                    searchOnClick(Search_image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the search box text against the current source, like the search button, but the second
     * number of the total line is the count of mydb.getAllAncList(), for example "3 of 57" when 3
     * of 57 records match.
     */
    public void searchOnClick(View view) {
        Cursor ancCursor;
        if (isFromVHND) {
            ancCursor = getDueCursor(search.getText().toString(), "", false);
        } else if (isFromWorkPlan) {
            ancCursor = mydb.executeQuery(MyConstant.workPlanQuery);
        } else {
            ancCursor = mydb.getAllAncListcustom(search.getText().toString());
        }

        int tot_cursor_count = ancCursor.getCount();

        // countAndClose is given a cursor straight from the query, so that cursor is not kept for
        // later use.
        total_record.setText(getResources().getString(R.string.lb_ab_total) + tot_cursor_count + getResources().getString(R.string.lb_ab_of) + countAndClose(mydb.getAllAncList()) + getResources().getString(R.string.lb_ab_records));

        setListAdapter(new LazyCursorAdapterAnc(Anc_List.this,
                R.layout.list_row, ancCursor, from, to));

    }

    /**
     * Reads the locale string stored in the application's GlobalVariable and writes it into the
     * resource configuration, so string lookups made afterwards use that language.
     */
    public void setLocale(String lang) {

        GlobalVariable g = ((GlobalVariable) Anc_List.this.getApplication());
        String locale = g.getLocale();
        Locale myLocale = new Locale(locale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The configuration object is modified in place and then pushed back with
        // updateConfiguration, which changes resources already inflated views do not re-read.
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
}
