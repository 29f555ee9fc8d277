/*
 * Shows one screen with four collapsible sections: a village profile, and eligible-couple,
 * pregnant-woman and child registers, all queried through DBAdapter. The village and
 * financial-year spinners set the shared village_code and the selected year. Each change reloads
 * all three registers through EC_IndexChecking, PW_IndexChecking and Child_IndexChecking, which
 * swap the cursors held in allEcList, allPWList and allChildList and bind them to their lists. The
 * search box tries the eligible-couple register first, then pregnant women, then children, and the
 * is*Search flags tell the item-click handlers whether to reuse the bound cursor or query again.
 * The export handlers write the bound cursor's rows to a PDF in the public Downloads folder and
 * open it in a viewer through a FileProvider URI.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.utils.PrintLogClass;

/**
 * @file Integrated RCH register:It contains five sections 1)village profile
 * 2)EC register 3)Pregnant woman register 4)child register 5)search results
 */
public class Integrated_Rch_Register extends ParentActivity implements AdapterView.OnItemSelectedListener, OnClickListener, OnTouchListener {


    /**
     * Village filter shared by every register query and search. The village spinner sets it to ""
     * for "All" and to the looked-up code otherwise; when the lookup finds no row, it keeps its
     * previous value.
     */
    String village_code;
    /**
     * Database access obtained once in onCreate through DBAdapter.getInstance with the application
     * context, and used by every query in this class.
     */
    DBAdapter mydb;

    /**
     * cursor is a scratch field reused by the village spinner handler, getAllVillageList and
     * getAllAshaList, so each of them replaces what another left there. allEcList is the
     * eligible-couple cursor currently bound to lv_ec_records; the click handler and the EC export
     * read it directly.
     */
    Cursor cursor, allEcList;

    /**
     * Bodies of the four sections. After inVisibleViews or visibiltyViews runs, at most one of
     * them is visible.
     */
    View layout_index_village_profile, layout_index_ec_reg, layout_index_pw_reg,
            layout_index_child_reg;

    /**
     * Each is the lv_records list inside its own section layout. They are found under the section
     * view because all three share that id.
     */
    ListView lv_ec_records, lv_pw_records, lv_child_records;

    /**
     * A change on asha fills the ASHA name in the profile and sets asha_id1. subcenter is
     * preselected in onCreate and read by the export handlers for the PDF footer.
     */
    Spinner asha, subcenter;
    String strASHA, strSubCenter, subcenter1, anm_id;

    Spinner Drop_village;

    /**
     * Shows connectivity only as a background drawable, chosen once in onCreate from radio_on.
     */
    ToggleButton internet_status;

    /**
     * Village names backing Drop_village, with "All" at index 0 whenever at least one village
     * exists.
     */
    ArrayList<String> lables8;
    /**
     * Static, so it is shared by every instance of this activity; each onCreate overwrites it.
     */
    static boolean radio_on;

    Spinner financialYear;

    /**
     * Filled from the spinners just before each PDF export to build the lines printed under the
     * table.
     */
    String strVillage, strFinancialYear;

    RelativeLayout rl_village_profile, rl_ec_index, rl_pw, rl_child;

    TextView tv_anm_id, tv_state, tv_district, tv_sub_centre, tv_health_block, tv_village;

    String villageName;
    String state;

    EditText edit_search;

    Button search_submit, search_clear;
    /**
     * Each flag is set true when its search fills the matching list, and only search_clear sets it
     * back to false. While a flag is true, item clicks read the bound cursor instead of querying
     * the full register again.
     */
    boolean isEcSearch = false, isPwSearch = false, isChildSearch = false;
    /**
     * Trimmed text of edit_search, read again on each submit or clear click; an empty value means
     * no search runs.
     */
    String language, SEARCH = "";
    ImageButton btnDownloadEC, btnDownloadPW, btnDownloadChild;
    /**
     * Export state, recreated on every download click and shared by all three export handlers.
     */
    Document document;
    Paragraph paragraph;
    PdfPTable pdfPTable;
    /**
     * Per-row cell values reused by every export loop; each pass overwrites all six before adding
     * them to the table.
     */
    String sno = "", rchid = "", woman = "", husband = "", mobile = "", adhar = "";
    /**
     * Absolute path of the "MOH PDF" folder in public Downloads. Every export is written there,
     * and the viewer intents read files from there.
     */
    String dir;
    File file, checkExists;
    Cursor allPWList, allChildList;
    /**
     * Code part of the selected ASHA entry, parsed by the asha spinner listener.
     */
    String asha_id1;

    Locale myLocale;


    /**
     * Builds the screen and wires every listener. The order matters: the spinner and list
     * listeners call loaders that use the section layouts and the financialYear spinner found in
     * this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applies the app locale before the layout is inflated, so inflated strings use it.
        // setLocale takes the locale from GlobalVariable, so the "language" extra is only kept in
        // the language field; the second call applies the same locale.
        setLocale("");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            language = extras.getString("language");
            setLocale(language);
        }

        setContentView(R.layout.integrated_rch_reg);

        // Builds "<public Downloads>/MOH PDF". mkdirs creates the folder and any missing parents,
        // and does nothing if it already exists.
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()) + File.separator + "MOH PDF";
        File create_dir = new File(dir);
        create_dir.mkdirs();

        // The Application object also holds the last chosen village and sub-center, which are used
        // below to preselect the spinners.
        GlobalVariable database_helper_object = (GlobalVariable) getApplicationContext();

        mydb = DBAdapter.getInstance(getApplicationContext());
        edit_search = (EditText) findViewById(R.id.rch_reg_edit);
        search_submit = (Button) findViewById(R.id.rch_reg_submit);
        search_clear = (Button) findViewById(R.id.rch_reg_clear);

        btnDownloadEC = (ImageButton) findViewById(R.id.btnDownloadEC);
        btnDownloadPW = (ImageButton) findViewById(R.id.btnDownloadPW);
        btnDownloadChild = (ImageButton) findViewById(R.id.btnDownloadChild);
        // All three export buttons start hidden, and no other code in this class changes their
        // visibility.
        btnDownloadEC.setVisibility(View.GONE);
        btnDownloadPW.setVisibility(View.GONE);
        btnDownloadChild.setVisibility(View.GONE);
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        lables8 = new ArrayList<>();

        // Checked once here; the toggle's drawable reflects connectivity at creation time only.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on)
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        else
            internet_status.setBackgroundResource(R.drawable.btn_internet1);

        TextView tvheading = (TextView) findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.lb_rchmenu_irr));

        // *********GET SHARED PREFERENCES************
        try {
            // Reads "subid" from the private "MyPrefs" preferences, defaulting to "". The catch
            // keeps a failure from ending onCreate and leaves anm_id null.
            anm_id = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(getApplicationContext());
        // String concatenation turns a null anm_id into the text "null" in the header.
        String versi = (anm_id + " | " + version);
        MyTextView anm_id_id = (MyTextView) findViewById(R.id.anmIdTV);
        anm_id_id.setText(versi);

        Drop_village = (Spinner) findViewById(R.id.village);
        // The anonymous listener set below replaces this one, so the activity's empty
        // onItemSelected never handles village changes.
        Drop_village.setOnItemSelectedListener(this);

        // Collects every village name. "All" is added just before the first name, so it is added
        // only when at least one row exists; with no villages the spinner gets no entries.
        Cursor c = mydb.getVillagesList("", "");
        while (c.moveToNext()) {
            if (lables8.size() == 0)
                lables8.add("All");
            lables8.add(c.getString(c.getColumnIndex("village_name")));
        }
        c.close();
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables8);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Drop_village.setAdapter(spinnerArrayAdapter);
        @SuppressWarnings("unchecked")
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) Drop_village
                .getAdapter();
        // Preselects the village stored in GlobalVariable. ArrayAdapter.getPosition returns -1
        // when that name is not in the list.
        int position = adapter.getPosition(database_helper_object.getVillage());
        Drop_village.setSelection(position);

        Drop_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String Drop_villages = parent.getItemAtPosition(position).toString();

                // For "All" in any letter case, the filter becomes "" and all three registers
                // reload. The village profile fields keep whatever text they had.
                if (Drop_villages.equalsIgnoreCase("All")) {
                    village_code = "";
                    EC_IndexChecking();
                    PW_IndexChecking();
                    Child_IndexChecking();
                } else {
                    PrintLogClass.printLogE("Selected Item : ", Drop_villages);

                    // Looks the code up by village name. If no row matches, village_code keeps its
                    // previous value and the registers are not reloaded.
                    cursor = mydb.getVillageCode(Drop_villages);

                    if (cursor.moveToFirst()) {
                        village_code = cursor.getString(cursor
                                .getColumnIndex("village_code"));

                        PrintLogClass.printLogE("Village Code : ", village_code);

                        // Each loader toggles its own section through visibiltyViews, so after
                        // these three calls only the child register is visible. EC shows or hides
                        // its section, PW then hides all and shows PW, and Child hides all and
                        // shows Child.
                        EC_IndexChecking();
                        PW_IndexChecking();
                        Child_IndexChecking();
                    }
                    cursor.close();


                    // Reads the profile row for the resolved village_code into the scratch cursor,
                    // after the code lookup cursor has been closed.
                    cursor = mydb.getVillagePro(village_code);

                    // Fills the nine profile fields from the first row only. If there is no row,
                    // the branch below blanks all nine fields.
                    if (cursor.moveToFirst()) {

                        TextView tv_nearest_phc = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_nearest_phc);
                        tv_nearest_phc.setText(cursor.getString(cursor
                                .getColumnIndex("phc_name")));

                        TextView tv_phc_mob = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_phc_mobile);
                        tv_phc_mob.setText(cursor.getString(cursor
                                .getColumnIndex("phc_mob")));

                        TextView tv_fru_name = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_fru_name);
                        tv_fru_name.setText(cursor.getString(cursor
                                .getColumnIndex("fru_name")));

                        TextView tv_fru_mobile = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_fru_mobile);
                        tv_fru_mobile.setText(cursor.getString(cursor
                                .getColumnIndex("fru_mob")));

                        TextView tv_transport_mobile = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_transport_mobile);
                        tv_transport_mobile
                                .setText(cursor.getString(cursor
                                        .getColumnIndex("transport_mob")));

                        TextView tv_village_population = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_village_population);
                        tv_village_population.setText(cursor.getString(cursor
                                .getColumnIndex("vilage_population")));

                        TextView tv_total_eligible_couples = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_total_eligible_couples);
                        tv_total_eligible_couples.setText(cursor.getString(cursor
                                .getColumnIndex("eligible_couple")));

                        TextView tv_estimate_pregnant_women_in_year = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_estimate_pregnant_women_in_year);
                        tv_estimate_pregnant_women_in_year
                                .setText(cursor
                                        .getString(cursor
                                                .getColumnIndex("estimated_pw")));

                        TextView tv_estimate_infants_in_year = (TextView) layout_index_village_profile
                                .findViewById(R.id.tv_estimate_infants_in_year);
                        tv_estimate_infants_in_year
                                .setText(cursor
                                        .getString(cursor
                                                .getColumnIndex("estimated_infant")));

                    } else {
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_nearest_phc)).setText("");
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_phc_mobile)).setText("");
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_fru_name)).setText("");
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_fru_mobile)).setText("");
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_transport_mobile)).setText("");
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_village_population)).setText("");
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_total_eligible_couples)).setText("");
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_estimate_pregnant_women_in_year)).setText("");
                        ((TextView) layout_index_village_profile.findViewById(R.id.tv_estimate_infants_in_year)).setText("");
                    }
                    // Closed on both branches, since the fields have already copied the strings
                    // they need.
                    cursor.close();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // *************FinancialYear*************
        financialYear = (Spinner) findViewById(R.id.financial_year);

        // Year choices come from AppUtils. The selected text is passed unchanged to every register
        // query and is printed on exports.
        List<String> FinancialYearList = AppUtils.getFinancialYearList();
        ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, FinancialYearList);
        dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        financialYear.setAdapter(dataAdapter5);


        // *************ASHA*************
        asha = (Spinner) findViewById(R.id.asha);
        // As with the village spinner, the anonymous listener set below replaces this one.
        asha.setOnItemSelectedListener(this);
        // Each entry has the form "name(code)", built by getAllAshaList; the listener below parses
        // that form.
        List<String> ashaList = getAllAshaList();
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ashaList);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter3);
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selec_asha = parent.getItemAtPosition(position).toString();

                // Splitting on "(" turns "NAME(CODE)" into ["NAME", "CODE)"]. Index 0 becomes the
                // displayed name, and the last part, without ")", becomes the code. With no "(",
                // both are the whole entry.
                String[] as_asha = selec_asha.split("\\(");
                TextView tv_asha_name = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_asha_name);
                tv_asha_name.setText(as_asha[0]);
                int a_asha = as_asha.length;
                // Taking the last part means a name that itself contains "(" still yields the text
                // after the final "(" as the code.
                asha_id1 = (as_asha[a_asha - 1].replace(")", ""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // *************Sub-Center*************
        subcenter = (Spinner) findViewById(R.id.subcenter);
        // Unlike the village and ASHA spinners, subcenter keeps the activity as its listener,
        // whose onItemSelected is empty; a sub-center change reloads nothing.
        subcenter.setOnItemSelectedListener(this);
        // Sub-center names from DBAdapter; only the selected text is used, when exporting.
        List<String> subCenterList = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, subCenterList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter);
        @SuppressWarnings("unchecked")
        ArrayAdapter<String> adapter1 = (ArrayAdapter<String>) subcenter
                .getAdapter();
        // Preselects the sub-center stored in GlobalVariable, or gets -1 from getPosition when
        // that name is absent.
        int position1 = adapter1.getPosition(database_helper_object.getSubcenter());
        subcenter.setSelection(position1);

        // ****FIND LAYOUT ID****
        rl_village_profile = (RelativeLayout) findViewById(R.id.rl_village_profile);
        rl_ec_index = (RelativeLayout) findViewById(R.id.rl_ec_index);
        rl_pw = (RelativeLayout) findViewById(R.id.rl_pw);
        rl_child = (RelativeLayout) findViewById(R.id.rl_child);
        layout_index_village_profile = (View) findViewById(R.id.layout_index_village_profile);
        layout_index_ec_reg = (View) findViewById(R.id.layout_index_ec_reg);
        layout_index_pw_reg = (View) findViewById(R.id.layout_index_pw_reg);
        layout_index_child_reg = (View) findViewById(R.id.layout_index_child_reg);


        // All three lists have the id R.id.lv_records, so each must be found inside its own
        // section view; an activity-level findViewById would return only one of them.
        lv_ec_records = (ListView) layout_index_ec_reg.findViewById(R.id.lv_records);
        lv_pw_records = (ListView) layout_index_pw_reg.findViewById(R.id.lv_records);
        lv_child_records = (ListView) layout_index_child_reg.findViewById(R.id.lv_records);

        // A year change reloads all three registers with the current village_code. As with a
        // village change, the child section ends up visible.
        financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EC_IndexChecking();
                PW_IndexChecking();
                Child_IndexChecking();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // *****INVISIBLE LAYOUTS ALL****
        inVisibleViews();

        // Section headers go to onClick below. The lists get onTouch so they can scroll inside an
        // outer scrolling parent.
        rl_village_profile.setOnClickListener(this);
        rl_ec_index.setOnClickListener(this);
        rl_pw.setOnClickListener(this);
        rl_child.setOnClickListener(this);

        lv_ec_records.setOnTouchListener(this);
        lv_pw_records.setOnTouchListener(this);
        lv_child_records.setOnTouchListener(this);

        lv_ec_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside a search, the full register is queried again with the same village and
                // year, so the click position matches the adapter's rows. During a search, the
                // cursor bound to the list is used.
                Cursor ecList = allEcList;
                if (!isEcSearch) {
                    ecList = mydb.getTotalECSList(village_code, financialYear
                            .getSelectedItem().toString());
                }
                // Moves to the clicked row and reads its "id" column for the "ecId" extra.
                ecList.moveToPosition(position);
                Intent intent = new Intent(Integrated_Rch_Register.this, ListEcDetailActivity.class);
                intent.putExtra("ecId", ecList.getString(ecList.getColumnIndex("id")));
                // Only a freshly queried cursor is closed. allEcList still backs the list and must
                // stay open.
                if (ecList != allEcList) {
                    ecList.close();
                }
                startActivity(intent);

            }
        });

        lv_pw_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor pwList = allPWList;
                // Same choice as the EC list, but the pregnant-woman register is keyed by the
                // "_id" column and passed as "pwID".
                if (!isPwSearch) {
                    pwList = mydb.getAllPWList(village_code, financialYear.getSelectedItem().toString());
                }
                PrintLogClass.printLogE("adad", position + "----" + pwList.getCount() + "______________" + village_code);
                pwList.moveToPosition(position);

                // A short toast shows the record's _id and the cursor's row count before the
                // detail screen opens.
                Toast.makeText(Integrated_Rch_Register.this, pwList.getInt(pwList.getColumnIndex("_id")) + "---------" + pwList.getCount(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Integrated_Rch_Register.this, ListPWDetailActivity.class);
                intent.putExtra("pwID", pwList.getString(pwList.getColumnIndex("_id")));
                // Closes the temporary query only, leaving allPWList open for the adapter.
                if (pwList != allPWList) {
                    pwList.close();
                }
                startActivity(intent);

            }
        });

        lv_child_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Cursor childList = allChildList;
                // Child clicks follow the same pattern; the "_id" value is passed as "childID".
                if (!isChildSearch) {
                    childList = mydb.getAllChildList(village_code, financialYear.getSelectedItem().toString());
                }

                childList.moveToPosition(position);
                Toast.makeText(Integrated_Rch_Register.this, childList.getInt(childList.getColumnIndex("_id")) + "", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Integrated_Rch_Register.this, ListChildDetailActivity.class);
                intent.putExtra("childID", childList.getString(childList.getColumnIndex("_id")));
                // allChildList stays open because lv_child_records still reads from it.
                if (childList != allChildList) {
                    childList.close();
                }
                startActivity(intent);
            }
        });

        search_submit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs only on a non-empty trimmed term; otherwise the lb_irr_peci toast is shown.
                SEARCH = edit_search.getText().toString().trim();
                if (SEARCH.length() > 0) {
                    // Each search returns "success" or "fail", and a register is searched only
                    // when every earlier one failed. For example, a term matching only a child
                    // record fails EC, fails PW, then fills the child list; if all three fail, the
                    // lb_irr_nd toast appears.
                    String ec_search = EC_Search(SEARCH);
                    if (ec_search.equalsIgnoreCase("fail")) {
                        String pw_search = PW_Search(SEARCH);
                        if (pw_search.equalsIgnoreCase("fail")) {
                            String child_search = CHILD_Search(SEARCH);
                            if (child_search.equalsIgnoreCase("fail")) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_irr_nd), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_irr_peci), Toast.LENGTH_SHORT).show();
                }

            }
        });

        search_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With an empty field nothing is reset, so a search result stays shown until the
                // field holds text and clear is pressed.
                SEARCH = edit_search.getText().toString().trim();
                PrintLogClass.printLogE("Status", layout_index_child_reg.getVisibility() + "-----" + "++++++++++++++----------" + layout_index_ec_reg.getVisibility());
                // Hides every section, clears all three search flags so clicks query full
                // registers again, and empties the field. The lists keep their bound search
                // cursors until a loader runs.
                if (SEARCH.length() > 0) {
                    inVisibleViews();
                    isEcSearch = false;
                    isPwSearch = false;
                    isChildSearch = false;
                    edit_search.setText("");
                }
                PrintLogClass.printLogE("Status", layout_index_child_reg.getVisibility() + "-------"
                        + "_______________--------" + layout_index_ec_reg.getVisibility());
            }
        });

        btnDownloadEC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The table has six columns, so the six header cells make the first row; every
                // record must add exactly six cells or later rows shift.
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Woman");
                pdfPTable.addCell("Name of Husband");
                pdfPTable.addCell("Phone Number");
                pdfPTable.addCell("Aadhar No. of Woman");

                // An earlier export with this name is deleted, and both branches point file at the
                // same path, so each click writes a fresh file.
                checkExists = new File(dir, "RCH_Integrated_EC_Register.pdf");
                PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
                if(checkExists.exists()){
                    checkExists.delete();
                    file = new File(dir, "RCH_Integrated_EC_Register.pdf");}
                else{
                    file = new File(dir, "RCH_Integrated_EC_Register.pdf");
                }

                // Walks allEcList from its first row. With an empty cursor, only the header row is
                // written.
                if (allEcList.moveToFirst()) {
                    do {
                        // getValueFromCursor turns SQL NULL and the text "null" into empty cells.
                        sno = getValueFromCursor(allEcList, "id");
                        rchid = getValueFromCursor(allEcList, "rch_id");
                        woman = getValueFromCursor(allEcList, "name");
                        husband = getValueFromCursor(allEcList, "hname");
                        mobile = getValueFromCursor(allEcList, "mobile");
                        adhar = getValueFromCursor(allEcList, "adhar");

                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(woman);
                        pdfPTable.addCell(husband);
                        pdfPTable.addCell(mobile);
                        pdfPTable.addCell(adhar);
                    } while (allEcList.moveToNext());

                }

                document = new Document();

                try {
                    // The writer must be attached before document.open(). If the file cannot be
                    // opened for writing, the handler returns before anything is written or shown.
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                document.open();
                paragraph = new Paragraph();
                try {
                    // An empty Paragraph goes in ahead of the table. Each add has its own catch,
                    // so a failure on one still lets the next run.
                    document.add(paragraph);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                try {
                    document.add(pdfPTable);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.addCreationDate();

                // The filter values are read now and added after the table, so they appear below
                // it in the PDF.
                strVillage = Drop_village.getSelectedItem().toString();
                strFinancialYear = financialYear.getSelectedItem().toString();
                strSubCenter = subcenter.getSelectedItem().toString();
                strASHA = asha.getSelectedItem().toString();

                try {
                    document.add(new Paragraph("Village: " + strVillage));
                    document.add(new Paragraph("Financial Year: " + strFinancialYear));
                    document.add(new Paragraph("Sub Center: " + strSubCenter));
                    document.add(new Paragraph("ASHA: " + strASHA));

                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                // close() finishes writing the PDF; the viewer is started only after this point,
                // so it opens a complete file.
                document.close();

                Toast.makeText(Integrated_Rch_Register.this, getResources().getString(R.string.lb_irr_pdfgs), Toast.LENGTH_SHORT).show();

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                    i.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
                    i.putExtra(Intent.EXTRA_TEXT, "");
                    File fileIn = new File(dir, "RCH_Integrated_EC_Register.pdf");
                    // FileProvider exposes the file as a content URI under the app's provider
                    // authority. If the folder is outside that provider's configured paths,
                    // getUriForFile throws and the catch below prints the error.
                    Uri u = FileProvider.getUriForFile(Integrated_Rch_Register.this, "org.pelrevik.eanmapp.provider", fileIn);
                    i.putExtra(Intent.EXTRA_STREAM, u);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Opens the PDF in an app that handles application/pdf.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(u, "application/pdf");
                    // setFlags replaces every flag, so the read grant has to be added after it.
                    // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnDownloadPW.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow as the EC export, but it reads allPWList and takes the serial from
                // "_id" and the Aadhaar number from "aadhar_no".
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Pregnant Woman");
                pdfPTable.addCell("Husband Name");
                pdfPTable.addCell("Phone Number");
                pdfPTable.addCell("Aadhar Number");

                checkExists = new File(dir, "RCH_Integrated_PW_Register.pdf");
                PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
                if(checkExists.exists()){
                    checkExists.delete();
                    file = new File(dir, "RCH_Integrated_PW_Register.pdf");}
                else{
                    file = new File(dir, "RCH_Integrated_PW_Register.pdf");
                }

                // allPWList is whatever PW_IndexChecking or PW_Search last assigned, so a search
                // result exports only the matching rows.
                if (allPWList.moveToFirst()) {
                    do {
                        sno = getValueFromCursor(allPWList, "_id");
                        rchid = getValueFromCursor(allPWList, "rch_id");
                        woman = getValueFromCursor(allPWList, "name");
                        husband = getValueFromCursor(allPWList, "hname");
                        mobile = getValueFromCursor(allPWList, "mobile");
                        adhar = getValueFromCursor(allPWList, "aadhar_no");

                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(woman);
                        pdfPTable.addCell(husband);
                        pdfPTable.addCell(mobile);
                        pdfPTable.addCell(adhar);
                    } while (allPWList.moveToNext());

                }

                document = new Document();

                try {
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                document.open();
                paragraph = new Paragraph();
                try {
                    document.add(paragraph);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                try {
                    document.add(pdfPTable);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.addCreationDate();

                strVillage = Drop_village.getSelectedItem().toString();
                strFinancialYear = financialYear.getSelectedItem().toString();
                strSubCenter = subcenter.getSelectedItem().toString();
                strASHA = asha.getSelectedItem().toString();

                try {
                    document.add(new Paragraph("Village: " + strVillage));
                    document.add(new Paragraph("Financial Year: " + strFinancialYear));
                    document.add(new Paragraph("Sub Center: " + strSubCenter));
                    document.add(new Paragraph("ASHA: " + strASHA));

                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.close();

                Toast.makeText(Integrated_Rch_Register.this, getResources().getString(R.string.lb_irr_pdfgs), Toast.LENGTH_SHORT).show();

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                    i.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
                    i.putExtra(Intent.EXTRA_TEXT, "");
                    File fileIn = new File(dir, "RCH_Integrated_PW_Register.pdf");
                    Uri u = FileProvider.getUriForFile(Integrated_Rch_Register.this, "org.pelrevik.eanmapp.provider", fileIn);
                    i.putExtra(Intent.EXTRA_STREAM, u);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(u, "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnDownloadChild.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same flow again for allChildList, with headers for the child, the mother, the
                // father and the mobile number.
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Child");
                pdfPTable.addCell("Mother Name");
                pdfPTable.addCell("Father Name");
                pdfPTable.addCell("Mobile Number");

                checkExists = new File(dir, "RCH_Integrated_Child_Register.pdf");
                PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
                if(checkExists.exists()){
                    checkExists.delete();
                    file = new File(dir, "RCH_Integrated_Child_Register.pdf");}
                else{
                    file = new File(dir, "RCH_Integrated_Child_Register.pdf");
                }

                if (allChildList.moveToFirst()) {
                    do {
                        sno = getValueFromCursor(allChildList, "_id");
                        rchid = getValueFromCursor(allChildList, "crch_id");
                        // Cells are filled in header order: the child name from getChildName, then
                        // "name" under Mother Name, "hname" under Father Name and "mobile" under
                        // Mobile Number. The reused variable names do not describe these child
                        // columns.
                        woman = getChildName(allChildList, "cname", "name");
                        husband = getValueFromCursor(allChildList, "name");
                        mobile = getValueFromCursor(allChildList, "hname");
                        adhar = getValueFromCursor(allChildList, "mobile");

                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(woman);
                        pdfPTable.addCell(husband);
                        pdfPTable.addCell(mobile);
                        pdfPTable.addCell(adhar);
                    } while (allChildList.moveToNext());

                }

                // The remaining steps match the other exports: attach the writer, open, add the
                // table, add the filter lines, close, then open the viewer.
                document = new Document();

                try {
                    PdfWriter.getInstance(document, new FileOutputStream(file));
                } catch (DocumentException e) {
                    e.printStackTrace();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                document.open();
                paragraph = new Paragraph();
                try {
                    document.add(paragraph);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                try {
                    document.add(pdfPTable);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.addCreationDate();

                strVillage = Drop_village.getSelectedItem().toString();
                strFinancialYear = financialYear.getSelectedItem().toString();
                strSubCenter = subcenter.getSelectedItem().toString();
                strASHA = asha.getSelectedItem().toString();

                try {
                    document.add(new Paragraph("Village: " + strVillage));
                    document.add(new Paragraph("Financial Year: " + strFinancialYear));
                    document.add(new Paragraph("Sub Center: " + strSubCenter));
                    document.add(new Paragraph("ASHA: " + strASHA));

                } catch (DocumentException e) {
                    e.printStackTrace();
                }
                document.close();

                Toast.makeText(Integrated_Rch_Register.this, getResources().getString(R.string.lb_irr_pdfgs), Toast.LENGTH_SHORT).show();

                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                    i.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
                    i.putExtra(Intent.EXTRA_TEXT, "");
                    File fileIn = new File(dir, "RCH_Integrated_Child_Register.pdf");
                    Uri u = FileProvider.getUriForFile(Integrated_Rch_Register.this, "org.pelrevik.eanmapp.provider", fileIn);
                    i.putExtra(Intent.EXTRA_STREAM, u);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(u, "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /* *
     * fills the village profile layout and opens the village profile PDF
     * */
    private void loadVillageProfileInfo() {

        // Every row overwrites the same TextViews, so with several rows the last one shows; with
        // no rows the fields keep their previous text.
        Cursor VillageDets = mydb.getVillageDetails1();

        if (VillageDets.getCount() != 0) {
            while (VillageDets.moveToNext()) {
                TextView tv_village = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_village);
                tv_village.setText(VillageDets.getString(VillageDets.getColumnIndex("Village_Name")));

                TextView tv_state = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_state);
                tv_state.setText(VillageDets.getString(VillageDets.getColumnIndex("StateName")));

                TextView tv_district = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_district);
                tv_district.setText(VillageDets.getString(VillageDets.getColumnIndex("Dist_Name")));

                TextView tv_health_block = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_health_block);
                tv_health_block.setText(VillageDets.getString(VillageDets.getColumnIndex("Block_Name")));

                TextView tv_sub_centre = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_sub_centre);
                tv_sub_centre.setText(VillageDets.getString(VillageDets.getColumnIndex("SubPhc_Name")));

                TextView tv_anm_id = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_anm_id);
                // The ANM id and the ASHA mobile and Aadhaar fields are always shown as "NA" here.
                tv_anm_id.setText("NA");

                TextView tv_anm_name = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_anm_name);
                tv_anm_name.setText(VillageDets.getString(VillageDets.getColumnIndex("Name")));

                TextView tv_anm_mobile_no = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_anm_mobile_no);
                tv_anm_mobile_no.setText(VillageDets.getString(VillageDets.getColumnIndex("Contact_no")));

                TextView tv_anm_aadhaar_no = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_anm_aadhaar_no);
                tv_anm_aadhaar_no.setText(VillageDets.getString(VillageDets.getColumnIndex("Aadhar_no")));

                TextView tv_asha_mobile_no = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_asha_mobile_no);
                tv_asha_mobile_no.setText("NA");

                TextView tv_asha_aadhaar_no = (TextView) layout_index_village_profile
                        .findViewById(R.id.tv_asha_aadhaar);
                tv_asha_aadhaar_no.setText("NA");

            }
        }
        VillageDets.close();

        TextView tv_ec_count = (TextView) layout_index_village_profile
                .findViewById(R.id.tv_ec_count);
        // Each count getter runs twice, once for the null test and once for the value. A null
        // result shows "NA".
        String count = mydb.getTotalECcount() != null ? mydb.getTotalECcount() : "NA";
        tv_ec_count.setText(count);

        TextView tv_pw_count = (TextView) layout_index_village_profile
                .findViewById(R.id.tv_pw_count);
        count = mydb.getAncCount() != null ? mydb.getAncCount() : "NA";
        tv_pw_count.setText(count);

        TextView tv_child_count = (TextView) layout_index_village_profile
                .findViewById(R.id.tv_child_count);
        count = mydb.getPncCount() != null ? mydb.getPncCount() : "NA";
        tv_child_count.setText(count);

        // Opens RCH_Integrated_Village_Profile.pdf from the export folder in a PDF viewer, the
        // same way the export handlers do. Errors from building the URI or starting the viewer are
        // caught and printed.
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("plain/text");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            i.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
            i.putExtra(Intent.EXTRA_TEXT, "");
            File fileIn = new File(dir, "RCH_Integrated_Village_Profile.pdf");
            Uri u = FileProvider.getUriForFile(Integrated_Rch_Register.this, "org.pelrevik.eanmapp.provider", fileIn);
            i.putExtra(Intent.EXTRA_STREAM, u);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(u, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * get village code
     *
     * @param villageName name of the village
     * @return village code returns village code
     */
    private String getVillageCode(String villageName) {
        // Returns "" for "all" in any letter case, or when no row matches; otherwise it returns
        // the village_code column of the first matching row.
        String village_code = "";
        if (!villageName.equalsIgnoreCase("all")) {
            PrintLogClass.printLogE("vilName", villageName);
            Cursor cursor = mydb.getVillageCode(villageName);
            if (cursor.moveToNext()) {
                village_code = cursor.getString(cursor.getColumnIndex("village_code"));
                PrintLogClass.printLogE("Village Code", village_code);
            }
        }
        return village_code;
    }

    /**
     * dynamically set list height, since it is scrollable inside the scrollable object
     *
     * @param view listview
     */
    public static void setListViewHeightBasedOnChildren(ListView view) {
        // Measures every row at the list's width and sums the heights, then adds a divider between
        // each pair of rows. For example, three 100 px rows with a 2 px divider give 300 + 2 × 2 =
        // 304 px. A null adapter leaves the height unchanged.
        ListAdapter listAdapter = view.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // AT_MOST lets a row be narrower than the list; the UNSPECIFIED height below lets each row
        // report its full natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST);
        PrintLogClass.printLogI("DESIRED WIDTH", String.valueOf(listAdapter.getCount()));

        int totalHeight = 0, count = listAdapter.getCount();

        for (int i = 0; i < count; i++) {
            // Passing a null convertView makes the adapter build a new row for every index, so the
            // cost grows with the row count.
            View listItem = listAdapter.getView(i, null, view);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
            PrintLogClass.printLogI("HEIGHT" + i, String.valueOf(totalHeight));
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = totalHeight + (view.getDividerHeight() * (count - 1));

        view.setLayoutParams(params);
        view.requestLayout();

    }

    /**
     * get value of string and if value is null then return empty string else return value
     *
     * @param columnName column name of the cursor
     * @return the column value
     */
    private String getValueFromCursor(Cursor cursor, String columnName) {
        String value;
        PrintLogClass.printLogE("Value EC", columnName + "-------" + cursor.getColumnIndexOrThrow(columnName));
        // The log call's getColumnIndexOrThrow throws IllegalArgumentException for an unknown
        // column before any value is read. A value that is NULL or the literal text "null" becomes
        // "".
        value = !(cursor.getString(cursor.getColumnIndex(columnName)) == null)
                && !(cursor.getString(cursor.getColumnIndex(columnName)).equals("null"))
                ? cursor.getString(cursor.getColumnIndex(columnName))
                : "";

        return value;
    }

    @Override
    public void onClick(View v) {
        // Clicks on the register headers reload their register, which also toggles the section
        // open or closed.
        switch (v.getId()) {
            case R.id.rl_child:
                Child_IndexChecking();
                break;

            case R.id.rl_ec_index:
                EC_IndexChecking();
                break;

            case R.id.rl_pw:
                PW_IndexChecking();
                break;
            case R.id.rl_village_profile:
                // The profile toggles first, then loads; the data and the viewer launch run
                // whether the section opened or closed.
                visibiltyViews(layout_index_village_profile);
                loadVillageProfileInfo();
                break;

            default:
                break;
        }
    }

    // **********Invisible View********************

    /**
     * method to invisible all layout views
     */

    private void inVisibleViews() {
        layout_index_village_profile.setVisibility(View.GONE);
        layout_index_ec_reg.setVisibility(View.GONE);
        layout_index_pw_reg.setVisibility(View.GONE);
        layout_index_child_reg.setVisibility(View.GONE);
    }

    // **********visibilty change********************
    private void visibiltyViews(View view) {

        // The visibility is read before inVisibleViews resets it. A hidden (GONE) section becomes
        // the only visible one, while a visible or INVISIBLE one ends hidden, leaving every
        // section closed.
        int v = view.getVisibility();
        inVisibleViews();
        if (v == View.GONE) {
            view.setVisibility(View.VISIBLE);

        } else {
            view.setVisibility(View.GONE);

        }
    }

    // ********villages of a sub-center********************
    public List<String> getAllVillageList(String subcenter) {
        // For "all" in any letter case, it returns just ["All"]; otherwise it returns the village
        // names of that sub-center in cursor order, using the shared scratch cursor.
        List<String> lebels = new ArrayList<>();

        if (!subcenter.equalsIgnoreCase("all")) {
            cursor = mydb.getSelectVillageNewVillageDets(subcenter);
            if (cursor.moveToFirst()) {
                do {
                    lebels.add(cursor.getString(cursor
                            .getColumnIndex("village_name")));
                } while (cursor.moveToNext());
            }
        } else {
            lebels.add("All");
        }
        return lebels;
    }

    public List<String> getAllAshaList() {
        // Builds "asha_name(asha_code)" strings, the form the asha spinner listener splits apart.
        // It closes the shared scratch cursor before returning.
        List<String> ashalebels = new ArrayList<>();

        cursor = mydb.getSelectAsha();
        if (cursor.moveToFirst()) {
            do {
                ashalebels.add(cursor.getString(cursor
                        .getColumnIndex("asha_name")) + "("
                        + cursor.getString(cursor
                        .getColumnIndex("asha_code")) + ")");
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ashalebels;
    }

    // ********navigation BACK********************
    @Override
    public void Pback(View view) {
        // Back simply finishes this activity, returning to whatever started it.
        finish();
    }

    // ********navigation HOME********************
    @Override
    public void Phome(View view) {
        // With CLEAR_TOP and SINGLE_TOP, a Home already in the task has the activities above it
        // cleared and receives this intent itself, carrying the "finish_all" flag.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Toggles the EC section, queries the full register for village_code and the selected year,
     * shows the row count and binds the new cursor. The previous cursor is closed only after the
     * adapter holds the new one, so the list never reads a closed cursor.
     */
    public void EC_IndexChecking() {
        visibiltyViews(layout_index_ec_reg);
        PrintLogClass.printLogV("Village Code", village_code);

        Cursor previous = allEcList;
        // Requires financialYear to have a selection, since getSelectedItem() is dereferenced
        // directly.
        allEcList = mydb.getTotalECSList(village_code, financialYear
                .getSelectedItem().toString());

        TextView tv_index_ec_count = (TextView) layout_index_ec_reg
                .findViewById(R.id.tv_index_ec_count);
        tv_index_ec_count.setText("" + allEcList.getCount());

        lv_ec_records
                .setAdapter(new LazyCursorAdapterEC(this,
                        R.layout.registers_list_item_layout, allEcList,
                        new String[]{}, new int[]{}, 0));
        if (previous != null)
            previous.close();
        PrintLogClass.printLogE("EC Size", lv_ec_records.getAdapter() != null ? "" + lv_ec_records.getHeight() : "No ");
    }

    /**
     * Searches within village_code only; the financial year is not used. allEcList is replaced
     * even when nothing matches, and on "fail" the list, count and section visibility stay as they
     * were.
     */
    public String EC_Search(String Search) {
        allEcList = mydb.getTotalECSListSearch(village_code, Search);
        PrintLogClass.printLogE("Search EC COunt", allEcList.getCount() + "------------------------------------------------");
        if (allEcList.getCount() != 0) {
            visibiltyViews(layout_index_ec_reg);
            // This logging pass leaves the cursor after its last row; the adapter positions the
            // cursor itself for each row, so display is unaffected.
            while (allEcList.moveToNext()) {
                PrintLogClass.printLogE("Test Id ", getValueFromCursor(allEcList, "id"));
                PrintLogClass.printLogE("Test RCH ID", getValueFromCursor(allEcList, "rch_id"));
                PrintLogClass.printLogE("Test NAME", getValueFromCursor(allEcList, "name"));
                PrintLogClass.printLogE("Test HNAME", getValueFromCursor(allEcList, "hname"));
                PrintLogClass.printLogE("Test AADHAR", getValueFromCursor(allEcList, "adhar"));
                PrintLogClass.printLogE("Test MOBILE", getValueFromCursor(allEcList, "mobile"));
            }

            TextView tv_index_ec_count = (TextView) layout_index_ec_reg
                    .findViewById(R.id.tv_index_ec_count);
            tv_index_ec_count.setText("" + allEcList.getCount());

            lv_ec_records
                    .setAdapter(new LazyCursorAdapterEC(this,
                            R.layout.registers_list_item_layout, allEcList,
                            new String[]{}, new int[]{}, 0));
            PrintLogClass.printLogE("EC Size", lv_ec_records.getAdapter() != null ? "" + lv_ec_records.getHeight() : "No ");
            // Makes EC item clicks read allEcList until search_clear resets the flag.
            isEcSearch = true;
            return "success";
        } else {
            return "fail";
        }
    }

    /**
     * Same steps as EC_IndexChecking, except that the query runs before the section is toggled;
     * the bound cursor is again swapped before the old one is closed.
     */
    public void PW_IndexChecking() {

        Cursor previous = allPWList;
        allPWList = mydb.getAllPWList(village_code, financialYear
                .getSelectedItem().toString());
        visibiltyViews(layout_index_pw_reg);

        TextView tv_index_pw_count = (TextView) layout_index_pw_reg
                .findViewById(R.id.tv_index_pw_count);
        tv_index_pw_count.setText("" + allPWList.getCount());

        lv_pw_records
                .setAdapter(new LazyCursorAdapterPNC(this,
                        R.layout.registers_pw_list_item, allPWList,
                        new String[]{}, new int[]{}, 0));
        if (previous != null)
            previous.close();

    }

    /**
     * Searches pregnant women within village_code through getAllPWList_Search; it replaces
     * allPWList and sets isPwSearch only when at least one row matches.
     */
    public String PW_Search(String Search) {
        allPWList = mydb.getAllPWList_Search(village_code, Search);
        PrintLogClass.printLogE("Search PW COunt", allPWList.getCount() + "+++++++++++++++++++++++++++++++++++++++++");
        if (allPWList.getCount() != 0) {
            visibiltyViews(layout_index_pw_reg);

            TextView tv_index_pw_count = (TextView) layout_index_pw_reg
                    .findViewById(R.id.tv_index_pw_count);
            tv_index_pw_count.setText("" + allPWList.getCount());

            lv_pw_records
                    .setAdapter(new LazyCursorAdapterPNC(this,
                            R.layout.registers_pw_list_item, allPWList,
                            new String[]{}, new int[]{}, 0));
            isPwSearch = true;
            return "success";
        } else {
            return "fail";
        }
    }

    /**
     * Toggles the child section, then loads the child register for the current village and year;
     * the previous cursor is closed after the new adapter is set.
     */
    public void Child_IndexChecking() {

        visibiltyViews(layout_index_child_reg);
        Cursor previous = allChildList;
        allChildList = mydb.getAllChildList(village_code, financialYear
                .getSelectedItem().toString());

        TextView tv_index_child_count = (TextView) layout_index_child_reg
                .findViewById(R.id.tv_index_child_count);
        tv_index_child_count.setText("" + allChildList.getCount());

        lv_child_records
                .setAdapter(new LazyCursorAdapterChild(this,
                        R.layout.registers_child_list_item, allChildList,
                        new String[]{}, new int[]{}, 0));
        if (previous != null)
            previous.close();

    }

    /**
     * Last step of the search chain, querying through Child_Search; it runs only when the EC and
     * PW searches both returned "fail".
     */
    public String CHILD_Search(String Search) {
        allChildList = mydb.Child_Search(village_code, Search);
        PrintLogClass.printLogE("Search Child COunt", allChildList.getCount() + "__________________________________________________");

        if (allChildList.getCount() != 0) {
            visibiltyViews(layout_index_child_reg);

            TextView tv_index_child_count = (TextView) layout_index_child_reg
                    .findViewById(R.id.tv_index_child_count);
            tv_index_child_count.setText("" + allChildList.getCount());

            lv_child_records
                    .setAdapter(new LazyCursorAdapterChild(this,
                            R.layout.registers_child_list_item, allChildList,
                            new String[]{}, new int[]{}, 0));
            isChildSearch = true;
            return "success";
        } else {
            return "fail";
        }
    }

    /**
     * get the child's name; if it is null then return "B/o: " followed by the value of the fallback column
     *
     * @param columnName   column name of the child's name
     * @param foColumnName column used when the child's name is missing
     * @return the child's name
     */
    private String getChildName(Cursor cursor, String columnName, String foColumnName) {
        // Returns the child name column when it is neither NULL nor the text "null". Otherwise it
        // returns "B/o: " plus the fallback column cleaned by getValueFromCursor; if both are
        // empty, the result is just "B/o: ".
        String value;

        PrintLogClass.printLogE("Child Name", columnName);
        value = !(cursor.getString(cursor.getColumnIndex(columnName)) == null)
                && !(cursor.getString(cursor.getColumnIndex(columnName)).equals("null"))
                ? cursor.getString(cursor.getColumnIndex(columnName))
                : "B/o: " + getValueFromCursor(cursor, foColumnName);

        return value;
    }

    /**
     * Still the active handler for subcenter, so a sub-center selection does nothing; the other
     * spinners use their own listeners.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Stops the parent from taking over the gesture so the inner list can scroll. Returning false
     * leaves the list to handle the event itself, so clicks and scrolling still work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Disallow the touch request for parent scroll on touch of child view
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public void onResume() {
        // Reapplies the app locale each time the screen returns to the foreground, so strings
        // looked up afterwards use the current setting.
        super.onResume();
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {
        // The lang argument is not read; the locale always comes from GlobalVariable.getLocale().
        // updateConfiguration changes resources looked up afterwards, not text already set on
        // views.
        String language = ((GlobalVariable) getApplication()).getLocale();
        Locale locale = new Locale(language);//Set Selected Locale
        Resources res = getResources(); //get Resources object
        DisplayMetrics dm = res.getDisplayMetrics();//get displayMetrics
        Configuration conf = res.getConfiguration();
        conf.locale = locale;//set locale
        res.updateConfiguration(conf, dm);
    }

}
