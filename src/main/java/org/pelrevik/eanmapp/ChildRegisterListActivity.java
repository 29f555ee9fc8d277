/*
 * Shows the child register for one health worker as a filterable list, and can export that list to
 * a PDF file and open it in a viewer. Sub-center, village and financial-year spinners drive the
 * list: picking a sub-center rebuilds the village spinner, and each village or year selection runs
 * loadRecords, which resolves the village code and swaps a fresh cursor into allChildList. The
 * "type" extra picks the child-tracking or low-birth-weight query and the PDF file name.
 * allChildList is shared state: the list adapter, the row click handler, the search and the PDF
 * export all read it, and every swap closes the cursor it replaces.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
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
 * @Description Setting Child Register values to listview
 */

public class ChildRegisterListActivity extends ParentActivity implements
        View.OnClickListener {

    Spinner village, asha, subcenter;
    TextView tvHead;
    DBAdapter mydb;
    Cursor cursor, allChildList;
    EditText rch_childreg_edit;
    Button rch_childreg_submit, rch_childreg_clear;
    String sub_center_code, village_code, asha_id1, subcenter1, type;
    /**
     * Static, so it is shared by every instance of this activity; it is set once in onCreate from
     * the connectivity check.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    Spinner financialYear;
    String strVillage, strSubCenter, strFinancialYear, strASHA;

    /**
     * Rows come from allChildList through LazyCursorAdapterChild; row positions match cursor
     * positions, which the click handler relies on.
     */
    ListView lv_child_records;
    String healthfacility_code = "";

    /**
     * Compared case-insensitively with the "type" intent extra to choose the query, heading and
     * PDF file name.
     */
    String child_tracking = "childTracking";
    String lbw = "lbw";

    Paragraph paragraph;
    PdfPTable pdfPTable;

    File file;
    Document document;

    ImageButton btnDownload;

    String anm_id;
    /**
     * Reused for each cursor row during PDF export, so after an export they hold the values of the
     * last row written.
     */
    String sno = "", rchid = "", child = "", mother = "", father = "", phone = "";
    String CHILD_REG = "";
    String dir;
    File checkExists;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setLocale ignores its argument and always applies the locale held by GlobalVariable, so
        // this call and the one below have the same effect.
        setLocale("");
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            language = extras.getString("language");
            setLocale(language);
        }
        setContentView(R.layout.rch_child_list_layout);
        try {
            SharedPreferences sp = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // Falls back to an empty id when the preference is missing; the id is only shown in
            // the header next to the app version.
            anm_id = sp.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String version = AppUtils.getVersion(getApplicationContext());
        String anmIdText = anm_id + " | " + version;
        MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
        anmIdTV.setText(anmIdText);

        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Exported PDFs go into a "MOH PDF" folder under the public Downloads directory.
        dir = new File(root) + File.separator + "MOH PDF";

        File f = new File(dir);
        // mkdirs creates any missing parents and does nothing if the folder already exists.
        f.mkdirs();

        mydb = DBAdapter.getInstance(this);

        GlobalVariable globalValue = (GlobalVariable) getApplicationContext();
        tvHead = (TextView) findViewById(R.id.tvheading);

        village = (Spinner) findViewById(R.id.village);
        financialYear = (Spinner) findViewById(R.id.financial_year);

        List<String> financialYearList = AppUtils.getFinancialYearList();
        ArrayAdapter<String> financialYearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, financialYearList);
        financialYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        financialYear.setAdapter(financialYearAdapter);

        rch_childreg_edit = (EditText) findViewById(R.id.rch_childreg_edit);
        rch_childreg_submit = (Button) findViewById(R.id.rch_childreg_submit);
        rch_childreg_clear = (Button) findViewById(R.id.rch_childreg_clear);

        btnDownload = (ImageButton) findViewById(R.id.btnDownload);
        // The download button is hidden here and this class never makes it visible again, so its
        // click handler runs only if something else shows it.
        btnDownload.setVisibility(View.GONE);

        rch_childreg_clear.setOnClickListener(this);
        rch_childreg_submit.setOnClickListener(this);

        // SUB_CENTER
        subcenter = (Spinner) findViewById(R.id.subcenter);
        List<String> subcenterList = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> subcenterListAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, subcenterList);
        subcenterListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenterListAdapter);
        // Preselects the sub-center stored in GlobalVariable; the resulting selection event runs
        // the listener below, which rebuilds the village spinner.
        int spinnerPosition3 = ((ArrayAdapter<String>) subcenter.getAdapter())
                .getPosition(globalValue.getSubcenter());
        subcenter.setSelection(spinnerPosition3);

        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item
                String item = parent.getItemAtPosition(pos).toString();

                // Stays "all" when the chosen name has no code in the database, which makes
                // getAllVillageList return the single entry "All".
                sub_center_code = "all";
                cursor = mydb.getSubcenterCodeVillageDets(item);

                if (cursor.moveToFirst()) {
                    sub_center_code = cursor.getString(0);
                    subcenter1 = item;
                }
                cursor.close();
                List<String> villageList = getAllVillageList(sub_center_code);
                ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(
                        ChildRegisterListActivity.this, android.R.layout.simple_spinner_item, villageList);
                villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting a new adapter fires a village selection, which reloads the records for
                // the first village in the list.
                village.setAdapter(villageAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // VILLAGE_NAME
        List<String> villageList = getAllVillageList("");
        ArrayAdapter<String> villageAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, villageList);
        villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(villageAdapter);

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item
                String item = parent.getItemAtPosition(pos).toString();
                // Uses the financial year currently selected in the other spinner, so a change in
                // either spinner reloads with both filters.
                loadRecords(item, financialYear.getSelectedItem().toString());


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item
                String item = parent.getItemAtPosition(pos).toString();
                loadRecords(village.getSelectedItem().toString(), item);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // ASHA_NAME
        asha = (Spinner) findViewById(R.id.asha);
        List<String> ashaList = getAllAshaList();
        ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ashaList);
        ashaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(ashaAdapter);

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                // On selecting a spinner item
                String item = parent.getItemAtPosition(pos).toString();
                // Entries have the form "name(code)" from getAllAshaList; taking the last piece
                // after splitting on "(" means a name that contains "(" still yields the code,
                // e.g. "Sita(1234)" gives "1234".
                String[] parts = item.split("\\(");
                int n = parts.length;
                asha_id1 = parts[n - 1].replace(")", "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Setting internet connection
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        tvHead.setText(getResources().getString(R.string.lb_cregisterl_ctr));
        Bundle typeExtras = getIntent().getExtras();
        if (typeExtras != null) {
            type = typeExtras.getString("type");
        }

        lv_child_records = (ListView) findViewById(R.id.lv_records);
        lv_child_records
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Moving the shared cursor to the clicked row lets its "_id" be read; this
                        // depends on the adapter still holding this same cursor.
                        allChildList.moveToPosition(position);
                        Intent goToChildDetailList = new Intent(
                                ChildRegisterListActivity.this,
                                ListChildDetailActivity.class);
                        goToChildDetailList.putExtra("childID",
                                allChildList.getString(allChildList
                                        .getColumnIndex("_id")));
                        // The row position is passed along as the page number for the detail
                        // screen.
                        goToChildDetailList.putExtra("pageNo", position);
                        startActivity(goToChildDetailList);

                    }
                });

        btnDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Six columns; the header cells fill the first row, and each record below adds
                // exactly six cells so rows stay aligned.
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Child");
                pdfPTable.addCell("Mother's Name");
                pdfPTable.addCell("Father's Name");
                pdfPTable.addCell("Phone Number");


                if (type != null && type.equalsIgnoreCase(child_tracking)) {
                    checkExists = new File(dir, "RCH_Child_Tracking_Register.pdf");
                    PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                    if (checkExists.exists()) {
                        // Any earlier export of the same register is deleted so the new file is
                        // written from scratch.
                        checkExists.delete();
                        file = new File(dir, "RCH_Child_Tracking_Register.pdf");
                    } else {
                        file = new File(dir, "RCH_Child_Tracking_Register.pdf");
                    }

                } else if (type != null && type.equalsIgnoreCase(lbw)) {
                    checkExists = new File(dir, "RCH_LBW_Child_Register.pdf");
                    PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                    if (checkExists.exists()) {
                        checkExists.delete();
                        file = new File(dir, "RCH_LBW_Child_Register.pdf");
                    } else {
                        file = new File(dir, "RCH_LBW_Child_Register.pdf");
                    }

                }


                // Walks every row of the currently shown cursor, so the PDF matches the list on
                // screen, including a search result.
                if (allChildList.moveToFirst()) {
                    do {
                        sno = getValueFromCursor(allChildList, "_id");
                        rchid = getValueFromCursor(allChildList, "crch_id");
                        // Uses the child's name, or "B/o: " with the mother's name when the child
                        // is unnamed.
                        child = getChildName(allChildList, "cname", "name");
                        mother = getValueFromCursor(allChildList, "name");
                        father = getValueFromCursor(allChildList, "hname");
                        phone = getValueFromCursor(allChildList, "mobile");

                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(child);
                        pdfPTable.addCell(mother);
                        pdfPTable.addCell(father);
                        pdfPTable.addCell(phone);

                    } while (allChildList.moveToNext());
                }


                document = new Document();

                try {
                    // If the output stream cannot be opened the export stops here and nothing is
                    // shown to the user.
                    PdfWriter.getInstance(document, new FileOutputStream(file));

                } catch (DocumentException e) {
                    e.printStackTrace();
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }

                document.open();

                // An empty paragraph is added before the table.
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

                // The filter values are read at export time and written below the table.
                strVillage = village.getSelectedItem().toString();
                strFinancialYear = financialYear.getSelectedItem().toString();
                strSubCenter = subcenter.getSelectedItem().toString();
                strASHA = asha.getSelectedItem().toString();

                try {
                    document.add(new Paragraph("Village: " + strVillage));
                    document.add(new Paragraph("Financial Year: " + strFinancialYear));
                    document.add(new Paragraph("Sub Center: " + strSubCenter));
                    document.add(new Paragraph("ASHA: " + strASHA));
                    document.add(new Paragraph("TYPE: " + type.toUpperCase()));
                } catch (DocumentException e) {
                    e.printStackTrace();
                }

                document.close();
                Toast.makeText(ChildRegisterListActivity.this, getResources().getString(R.string.lb_crla_pgs), Toast.LENGTH_SHORT).show();
                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("plain/text");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                    String file_path2 = null;
                    if (type != null && type.equalsIgnoreCase(child_tracking)) {
                        file_path2 = "RCH_Child_Tracking_Register.pdf";
                    } else if (type != null && type.equalsIgnoreCase(lbw)) {
                        file_path2 = "RCH_LBW_Child_Register.pdf";
                    }

                    File PickFile = new File(dir, file_path2);
                    // The file is shared through a FileProvider content URI with the authority
                    // given here, so the receiving app can read it with the granted permission.
                    Uri uri = FileProvider.getUriForFile(ChildRegisterListActivity.this,
                            "org.pelrevik.eanmapp.provider",
                            PickFile);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    intent.setDataAndType(uri, "application/pdf");
                    // NO_HISTORY keeps the viewer activity out of the back stack once the user
                    // leaves it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Looks up the village code by name and then loads the register for that code and year. An
     * unknown name, such as "All", leaves village_code empty; village_code is also what
     * Child_Search filters by.
     */
    private void loadRecords(String villageName, String financialYear) {

        cursor = mydb.getVillageCode(villageName);

        if (cursor.moveToFirst()) {
            village_code = cursor.getString(cursor
                    .getColumnIndex("village_code"));
            // Stored for the current village and sub-center; village_code stays set until the next
            // lookup.
            healthfacility_code = mydb.getHealthFacilityCode(village_code,
                    sub_center_code);
        } else {
            village_code = "";
        }
        cursor.close();
        loadData(village_code, financialYear);
    }

    private void loadData(String village_code, String financialYear) {

        // The old cursor is kept so it can be closed only after the list has been switched to the
        // new one, so the adapter never reads a closed cursor.
        Cursor oldList = allChildList;
        if (type != null && type.equalsIgnoreCase(child_tracking)) {

            allChildList = mydb.getAllChildList(village_code, financialYear);
            tvHead.setText(getResources()
                    .getString(R.string.lb_cregisterl_ctr));
        } else if (type != null && type.equalsIgnoreCase(lbw)) {

            allChildList = mydb.getAllLBWRegisterList(village_code, financialYear);
            tvHead.setText(getResources()
                    .getString(R.string.lb_cregisterl_lcr));
        }

        TextView child_count = (TextView) findViewById(R.id.tv_index_child_count);
        // Count of rows returned by the query, shown as the list total.
        child_count.setText(allChildList.getCount() + "");

        lv_child_records.setAdapter(new LazyCursorAdapterChild(this,
                R.layout.registers_child_list_item, allChildList,
                new String[]{}, new int[]{}, 0));
        // When type matches neither branch, allChildList is still the old cursor, and this
        // identity check stops it being closed while still in use.
        if (oldList != null && oldList != allChildList) {
            oldList.close();
        }

    }

    /**
     * Returns village names for a sub-center code, or the single entry "All" when the code is
     * "all" (any letter case). An empty cursor gives an empty list.
     */
    public List<String> getAllVillageList(String sub_center_code) {

        List<String> villageList = new ArrayList<String>();

        if (!sub_center_code.equalsIgnoreCase("all")) {
            cursor = mydb.getSelectVillageNewVillageDets(sub_center_code);
            if (cursor.moveToFirst()) {
                do {
                    villageList.add(cursor.getString(cursor.getColumnIndex("village_name")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            villageList.add("All");
        }

        return villageList;
    }

    /**
     * Builds "name(code)" entries for every ASHA row; the selection listener later takes the code
     * back out of the brackets.
     */
    public List<String> getAllAshaList() {

        List<String> ashaList = new ArrayList<String>();

        cursor = mydb.getSelectAsha();
        if (cursor.moveToFirst()) {
            do {
                ashaList.add(cursor.getString(cursor.getColumnIndex("asha_name"))
                        + "(" + cursor.getString(cursor.getColumnIndex("asha_code")) + ")");

            } while (cursor.moveToNext());
        }
        cursor.close();

        return ashaList;
    }

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {

        // CLEAR_TOP with SINGLE_TOP brings an existing Home activity forward and removes the
        // activities above it, instead of starting a new Home.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {

        // Clear empties the search box and restores the full list for the current village and
        // year.
        if (v.getId() == R.id.rch_childreg_clear) {
            rch_childreg_edit.setText("");
            loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());
        } else if (v.getId() == R.id.rch_childreg_submit) {

            CHILD_REG = rch_childreg_edit.getText().toString().trim();

            // An empty or all-whitespace search reloads the full list and tells the user to enter
            // an id.
            if (CHILD_REG.length() == 0) {
                loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(R.string.lb_crla_peci),
                        Toast.LENGTH_SHORT).show();
            } else {
                String searchChild = Child_Search(CHILD_REG);
                // On a miss the current list stays as it was; only a message is shown.
                if(searchChild.equalsIgnoreCase("fail")) {
                    Toast.makeText(
                            getApplicationContext(), getResources().getString(R.string.lb_crla_nd),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

    }


    /**
     * Searches for a child id within the current village_code and returns "success" or "fail". On
     * a hit the result replaces allChildList and the old cursor is closed after the adapter
     * switch; on a miss the empty result is closed and the list is left alone.
     */
    public String Child_Search(String child_id) {

        String status;

        Cursor searchResult = mydb.Child_Search(village_code, child_id);

        if (searchResult.getCount() != 0) {
            status = "success";
            Cursor oldList = allChildList;
            allChildList = searchResult;
            TextView list_count = (TextView) findViewById(R.id.tv_index_child_count);
            list_count.setText(allChildList.getCount() + "");
            lv_child_records.setAdapter(new LazyCursorAdapterChild(this, R.layout.registers_child_list_item, allChildList, new String[]{}, new int[]{}, 0));
            if (oldList != null) {
                oldList.close();
            }
        } else {
            status = "fail";
            searchResult.close();

        }

        return status;
    }

    /**
     * Returns the column's text, or an empty string when the value is SQL null or the literal text
     * "null", so PDF cells never show "null".
     */
    private String getValueFromCursor(Cursor cursor, String column) {
        String value = "";

        if (cursor.getString(cursor.getColumnIndex(column)) != null && !cursor.getString(cursor.getColumnIndex(column)).equals("null")) {
            value = cursor.getString(cursor.getColumnIndex(column));
        }

        return value;
    }

    /**
     * Uses column1 when it has a real value. Otherwise it returns "B/o: " plus column2, e.g. a
     * null child name with mother "Rani" gives "B/o: Rani", and a missing mother name gives just
     * "B/o: ".
     */
    private String getChildName(Cursor cursor, String column1, String column2) {
        String childName = "";

        if (cursor.getString(cursor.getColumnIndex(column1)) != null && !cursor.getString(cursor.getColumnIndex(column1)).equals("null")) {
            childName = cursor.getString(cursor.getColumnIndex(column1));
        } else {
            childName = "B/o: " + getValueFromCursor(cursor, column2);
        }
        return childName;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The locale is reapplied on every resume so this screen follows any language change made
        // while it was in the background.
        setLocale("");
    }

    @Override
    public void setLocale(String lang) {

        Resources res;
        DisplayMetrics dm;
        Configuration conf;
        GlobalVariable global = (GlobalVariable) getApplication();
        String localeName = global.getLocale();
        // The language comes only from GlobalVariable; the lang parameter is not used.
        Locale locale = new Locale(localeName);
        res = getResources();
        dm = res.getDisplayMetrics();
        conf = res.getConfiguration();
        conf.locale = locale;
        // updateConfiguration changes this Resources object, so strings looked up after this call
        // use the new locale, while views already created keep their text.
        res.updateConfiguration(conf, dm);
    }

}
