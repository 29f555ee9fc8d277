/*
 * Lists eligible-couple records filtered by subcenter, village and financial year, lets the user
 * search them by an RCH id, opens a tapped record's detail screen, and exports the current list to
 * a PDF. A subcenter choice rebuilds the village spinner, and a village or year choice calls
 * loadRecords, which turns the village name into a code and hands it to loadData to replace the
 * list's cursor. Two cursors are shared across methods: cursor is a scratch cursor for lookups,
 * closed before each reuse, and ecRecords backs the list. ecRecords is also read by item clicks,
 * the PDF export and the search fallback.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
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

public class EcRegisterListActivity extends ParentActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Set once in onCreate from the connectivity check and used only to pick the internet status
     * icon.
     */
    static boolean radio_on;

    Spinner village,subcenter,asha, financialYear;
    /**
     * Scratch cursor shared by the village, ASHA, subcenter and village-code lookups, so each
     * lookup closes the previous result before querying.
     */
    Cursor cursor;

    Button ec_reg_clear, ec_reg_submit;

    EditText rch_ecreg_edit;
    /**
     * Trimmed search text from the last submit; an empty value means reload instead of search.
     */
    String RCH_ECREG = "";

    DBAdapter mydb;

    /**
     * village_code is the code of the village last loaded by loadRecords, or "" when the name had
     * no match, and EC_Search reuses it; dir is the export folder.
     */
    String village_code,dir,anm_id;
    String strVillage,strFinancialYear,strSubCenter,strASHA,subcenter1,asha_id1;
    /**
     * Hold the current row's values while the PDF export walks ecRecords, overwritten on every
     * row.
     */
    String sno = "", rchid = "", woman = "", husband = "", mobile = "", adhar = "";

    ListView lv_ec_records;
    /**
     * Cursor behind the list view; each replacement closes the previous one only after the new
     * adapter is installed.
     */
    Cursor ecRecords;

    File file;
    File checkExists;
    Paragraph paragraph;

    ImageButton btnDownload;
    Document document;
    PdfPTable pdfPTable;
    ToggleButton internet_status;

    Locale myLocale;
    String language;

    /**
     * <p>Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object containing the activity's previous state, if that state was captured.
     * Always followed by onStart(). </p>
     *
     * @param savedInstanceState Bundle: If the activity is being re-initialized after previously being shut down then this Bundle contains the
     *                           data it most recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // setLocale ignores its argument and applies the locale held by GlobalVariable, so both
        // calls set the same locale before the layout is inflated with localized strings.
        setLocale("");
        Bundle b = getIntent().getExtras();
        if (b != null) {
            language = b.getString("language");
            setLocale(language);
        }
        setContentView(R.layout.rch_ec_list_layout);

        try {

            // The id shown in the header comes from the "subid" preference, or "" if it was never
            // saved.
            anm_id = getSharedPreferences("MyPrefs",MODE_PRIVATE).getString("subid","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = AppUtils.getVersion(this.getApplicationContext());
        String stringDetailsPage = anm_id + " | " + version;

        MyTextView anmIdTVInReg = findViewById(R.id.anmIdTV);
        anmIdTVInReg.setText(stringDetailsPage);

        // Exports go to a "MOH PDF" folder under the public Downloads directory; mkdirs creates it
        // when missing and does nothing if it exists.
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath())
                + File.separator + "MOH PDF";
        File f=new File(dir);
        f.mkdirs();

        GlobalVariable globalVariable = ((GlobalVariable) getApplicationContext());
        mydb = DBAdapter.getInstance(this);

        village = (Spinner) findViewById(R.id.village);
        village.setOnItemSelectedListener(this);
        asha =  findViewById(R.id.asha);
        financialYear = (Spinner) findViewById(R.id.financial_year);
        final List<String> financialYearList = AppUtils.getFinancialYearList();
        ArrayAdapter<String> financialYearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, financialYearList);
        financialYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        financialYear.setAdapter(financialYearAdapter);

        rch_ecreg_edit = (EditText) findViewById(R.id.rch_ecreg_edit);
        ec_reg_clear = (Button) findViewById(R.id.rch_ecreg_clear);
        ec_reg_submit = (Button) findViewById(R.id.rch_ecreg_submit);
        btnDownload =  findViewById(R.id.btnDownload);

        btnDownload.setVisibility(View.GONE);

        ec_reg_submit.setOnClickListener(this);
        ec_reg_clear.setOnClickListener(this);

        // Queries villages for an empty subcenter code, since only "all" in any case skips the
        // query; the subcenter selection later installs the real list.
        List<String> stringsVillages = getAllVillageList("");

        ArrayAdapter<String> villageStringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stringsVillages);
        villageStringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(villageStringArrayAdapter);
        lv_ec_records = (ListView) findViewById(R.id.lv_records);

        // Any village change reloads the list for that village with the currently selected
        // financial year.
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String label = parent.getItemAtPosition(position).toString();

                loadRecords(label, financialYear.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        financialYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String label = parent.getItemAtPosition(position).toString();

                // Year changes reload with the currently selected village, so both spinners always
                // filter together.
                loadRecords(village.getSelectedItem().toString(), label);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        asha.setOnItemSelectedListener(this);
        List<String> stringsAsha = getAllAshaList();

        ArrayAdapter<String> ashaStringArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stringsAsha);
        ashaStringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(ashaStringArrayAdapter);
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entries look like "name(code)"; keep the code part
                String label = parent.getItemAtPosition(position).toString();
                // Splitting on "(" and taking the last piece gives the code, e.g. "Asha Devi(A12)"
                // becomes ["Asha Devi", "A12)"], then "A12"; a label without "(" keeps the whole
                // text minus any ")".
                String[] array = label.split("\\(");
                int arrayLength = array.length;
                asha_id1 = array[arrayLength - 1].replace(")", "");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        subcenter = (Spinner) findViewById(R.id.subcenter);
        subcenter.setOnItemSelectedListener(this);
        List<String> subcenterList = mydb.getAllSubCentersVillageDetsAll();
        final ArrayAdapter<String> subcenterAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subcenterList);
        subcenterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(subcenterAdapter);
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String label = parent.getItemAtPosition(position).toString();
                if (cursor != null) cursor.close();
                // Looks up the code for the chosen subcenter name; if no row matches, "all" is
                // kept and the village spinner shows only "All", and subcenter1 keeps its earlier
                // value.
                cursor = mydb.getSubcenterCodeVillageDets(label);
                String subCenterCode = "all";
                if (cursor.moveToFirst()) {
                    subCenterCode = cursor.getString(0);
                    subcenter1 = label;
                }
                List<String> villages = getAllVillageList(subCenterCode);
                ArrayAdapter<String> villageAdapter = new ArrayAdapter<>(EcRegisterListActivity.this, android.R.layout.simple_spinner_item, villages);
                villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(villageAdapter);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        // Preselects the subcenter stored in GlobalVariable, which triggers the listener above and
        // fills the village spinner for it.
        subcenter.setSelection(subcenterAdapter.getPosition(globalVariable.getSubcenter()));

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The status icon reflects connectivity at creation time only; it is not refreshed later.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        TextView tv_title = (TextView) findViewById(R.id.tvheading);
        tv_title.setText(getResources().getString(R.string.lb_rchmenu_ecr));
        lv_ec_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // Moves ecRecords to the tapped row so the record id read next belongs to that
                    // row; the detail screen gets it as the "ecId" extra.
                    ecRecords.moveToPosition(position);
                    PrintLogClass.printLogV("ECError",""+ecRecords.moveToPosition(position));
                    Intent intentEC = new Intent(EcRegisterListActivity.this, ListEcDetailActivity.class);
                    intentEC.putExtra("ecId", ecRecords.getString(ecRecords.getColumnIndex("id")));
                    Toast.makeText(EcRegisterListActivity.this, getResources().getString(R.string.lb_ecrla_edid) + ecRecords.getString(ecRecords.getColumnIndex("id")) + getResources().getString(R.string.lb_ecrla_count) + ecRecords.getCount() +  position + getResources().getString(R.string.lb_ecrla_village)  + village_code, Toast.LENGTH_SHORT).show();
                    startActivity(intentEC);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Six columns, so cells fill rows six at a time: the first six calls form the
                // header and each record below must add exactly six cells to stay aligned.
                pdfPTable = new PdfPTable(6);
                pdfPTable.addCell("S.No");
                pdfPTable.addCell("RCH ID");
                pdfPTable.addCell("Name of Woman");
                pdfPTable.addCell("Name of Husband");
                pdfPTable.addCell("Phone Number");
                pdfPTable.addCell("Aadhar No. of Woman");
                checkExists=new File(dir,"RCH_EC_Register.pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                // An existing export is deleted so every click writes a fresh file at the same
                // path.
                if(checkExists.exists())
                {
                    checkExists.delete();
                    file = new File(dir,"RCH_EC_Register.pdf");
                }
                else
                {
                    file = new File(dir,"RCH_EC_Register.pdf");
                }

                // Walks every row from the first; leaving ecRecords at the end is harmless because
                // item clicks move to an explicit position.
                boolean ecRecordsBool = ecRecords.moveToFirst();
                if (ecRecordsBool) {
                    do {
                        sno = getValueFromCursor(ecRecords, "id");
                        rchid = getValueFromCursor(ecRecords, "rch_id");
                        woman = getValueFromCursor(ecRecords, "name");
                        husband = getValueFromCursor(ecRecords, "hname");
                        mobile = getValueFromCursor(ecRecords, "mobile");
                        adhar = getValueFromCursor(ecRecords, "adhar");
                        pdfPTable.addCell(sno);
                        pdfPTable.addCell(rchid);
                        pdfPTable.addCell(woman);
                        pdfPTable.addCell(husband);
                        pdfPTable.addCell(mobile);
                        pdfPTable.addCell(adhar);
                    } while(ecRecords.moveToNext());
                }
                document = new Document();
                try {
                    // The writer must be bound to the document before open(); if the file cannot
                    // be created the handler returns and nothing is shown.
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
                // The filter values are read at export time and written after the table, so they
                // appear below it in the PDF.
                strVillage=village.getSelectedItem().toString();
                strFinancialYear=financialYear.getSelectedItem().toString();
                strSubCenter =subcenter.getSelectedItem().toString();
                strASHA=asha.getSelectedItem().toString();
                try{
                    document.add(new Paragraph("Village: "+strVillage));
                    document.add(new Paragraph("Financial Year: "+strFinancialYear));
                    document.add(new Paragraph("Sub Center: "+strSubCenter));
                    document.add(new Paragraph("ASHA: "+strASHA));
                }catch (DocumentException e) {
                    e.printStackTrace();
                }

                // Closing flushes and finishes the file, which must happen before a viewer is
                // asked to open it.
                document.close();

                Toast.makeText(EcRegisterListActivity.this,  getResources().getString(R.string.lb_ecrla_pdfgs),Toast.LENGTH_SHORT).show();

                try{
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("plain/text");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { PdfValueConstants.userEmail });
                    intent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    File file = new File(dir,"RCH_EC_Register.pdf");
                    // The authority must match the FileProvider declared for the app; it turns the
                    // Downloads file into a content URI that other apps can be granted access to.
                    Uri uri = FileProvider.getUriForFile(EcRegisterListActivity.this, "org.pelrevik.eanmapp.provider", file);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Opens the exported PDF in a viewer with read permission on the URI;
                    // NO_HISTORY keeps the viewer out of this task's back stack.
                    Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
                    pdfOpenintent.setDataAndType(uri, "application/pdf");
                    pdfOpenintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    EcRegisterListActivity.this.startActivity(pdfOpenintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resolves a village name to its code through the shared cursor and loads that village's
     * records; an unmatched name loads with code "" and leaves "" in village_code for later
     * searches.
     */
    private void loadRecords(String stringVillage, String stringFinancialYear) {
        if (cursor != null) cursor.close();
        cursor = mydb.getVillageCode(stringVillage);
        if (cursor.moveToFirst())
            village_code = cursor.getString(cursor.getColumnIndex("village_code"));
        else
            village_code = "";
        loadData(village_code, stringFinancialYear);
    }

    private void loadData(String villageCode, String financialYear) {
        // The old cursor stays open until the list has its new adapter, so the list never points
        // at a closed cursor.
        Cursor previousRecords = ecRecords;
        ecRecords = mydb.getTotalECSList(villageCode, financialYear);
        PrintLogClass.printLogD("ecRecords::", String.valueOf(ecRecords.getCount()));

        ((TextView) findViewById(R.id.tv_index_ec_count)).setText("" + ecRecords.getCount());
        lv_ec_records.setAdapter(new LazyCursorAdapterEC(EcRegisterListActivity.this, R.layout.registers_list_item_layout, ecRecords, new String[]{}, new int[]{}, 0));
        if (previousRecords != null) previousRecords.close();

    }


    /**
     * Returns a single "All" entry for "all" in any case without querying; otherwise returns the
     * village names for the code, or an empty list when none match.
     */
    public List<String> getAllVillageList(String subcenterCode) {
        List<String> modes = new ArrayList<>();
        if (!subcenterCode.equalsIgnoreCase("all")) {
            if (cursor != null) cursor.close();
            cursor = mydb.getSelectVillageNewVillageDets(subcenterCode);
            if (cursor.moveToFirst()) {
                do {
                    modes.add(cursor.getString(cursor.getColumnIndex("village_name")));
                } while (cursor.moveToNext());
            }
        } else {
            modes.add("All");
        }
        return modes;
    }

    /**
     * Builds "name(code)" labels, the format the ASHA spinner listener parses back into asha_id1.
     */
    public List<String> getAllAshaList() {
        List<String> modes = new ArrayList<>();
        if (cursor != null) cursor.close();
        cursor = mydb.getSelectAsha();
        if (cursor.moveToFirst()) {
            do {
                modes.add(cursor.getString(cursor.getColumnIndex("asha_name")) + "(" + cursor.getString(cursor.getColumnIndex("asha_code")) + ")");
            } while (cursor.moveToNext());
        }

        return modes;
    }


    /**
     * Back just finishes this screen.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and removes activities
        // above it, and the finish_all extra is passed for Home to read.
        Intent in = new Intent(getApplicationContext(), Home.class);
        in.putExtra("finish_all", true);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(in);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Clear empties the search box and reloads the current village and year; submit with blank
     * text does the same and shows a prompt, otherwise it runs EC_Search.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ec_reg_clear.getId()) {
            rch_ecreg_edit.setText("");
            loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());
        }
        else if (v.getId() == ec_reg_submit.getId())
        {
            RCH_ECREG = rch_ecreg_edit.getText().toString().trim();
            if (RCH_ECREG.length() == 0) {

                loadRecords(village.getSelectedItem().toString(), financialYear.getSelectedItem().toString());
                Toast.makeText(getApplicationContext(),  getResources().getString(R.string.lb_ecrla_peci), Toast.LENGTH_SHORT).show();

            } else {

                String success = EC_Search(RCH_ECREG);
                if(success.equalsIgnoreCase("fail"))
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_ecrla_nodata), Toast.LENGTH_SHORT).show();

            }

        }
    }


    /**
     * Searches within village_code, the village set by the last loadRecords, not the spinner's
     * current text; returns "success" after replacing the list, or "fail" with the list unchanged.
     */
    public String EC_Search(String rch_ecreg)
    {
        Cursor previousRecords = ecRecords;
        ecRecords = mydb.getTotalECSListSearch(village_code, rch_ecreg);


        PrintLogClass.printLogE("Search EC COunt",ecRecords.getCount()+"------------------------------------------------");

        if (ecRecords.getCount() != 0) {
            ((TextView) findViewById(R.id.tv_index_ec_count)).setText("" + ecRecords.getCount());
            lv_ec_records.setAdapter(new LazyCursorAdapterEC(EcRegisterListActivity.this, R.layout.registers_list_item_layout, ecRecords, new String[]{}, new int[]{}, 0));
            if (previousRecords != null) previousRecords.close();

            PrintLogClass.printLogE("EC Size", lv_ec_records.getAdapter() != null? lv_ec_records.getHeight()+"" : "No ");

            return "success";

        } else {
            // On zero matches the new cursor is closed and the previous one restored, so ecRecords
            // still matches what the list shows.
            ecRecords.close();
            ecRecords = previousRecords;
            return "fail";

        }

    }


    /**
     * getColumnIndexOrThrow in the log call throws IllegalArgumentException for a missing column
     * before any value is read; a SQL null or the literal text "null" both come back as "".
     */
    private String getValueFromCursor(Cursor cursor, String key) {

        PrintLogClass.printLogE("Value EC",""+key+"-------"+cursor.getColumnIndexOrThrow(key));
        return cursor.getString(cursor.getColumnIndex(key)) != null && !cursor.getString(cursor.getColumnIndex(key)).equals("null") ? cursor.getString(cursor.getColumnIndex(key)) : "";
    }



    @Override
    public void onResume()
    {
        super.onResume();

        // Reapplies the app locale on every return to this screen, so a locale changed elsewhere
        // takes effect for resources loaded afterwards.
        setLocale("");

    }

    @Override
    public void setLocale(String lang) {

        String locale = ((GlobalVariable) getApplication()).getLocale();

        Locale appLocale = new Locale(locale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = appLocale;
        res.updateConfiguration(conf, dm);
    }

}
