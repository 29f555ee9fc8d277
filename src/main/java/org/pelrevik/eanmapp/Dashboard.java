package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.util.ArrayList;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import org.pelrevik.utils.PrintLogClass;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import java.util.Iterator;
import java.util.Objects;

public class Dashboard extends ParentActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every Dashboard instance and outlives a recreated activity
     * while the process runs.
     */
    static boolean radio_on = false;
    String strType = "", strANMName = "", strANMName4 = "", strANMName6 = "";
    ToggleButton internet_status;
    ImageView Immunization, ANC_Services, FamilyPlanning, Registraton,
            DeliveryOutCome, PNC_Services, Critical_Indicator, iv_kpi;
    String strFinancialYear, strBlock, strASHA, strSubCenter, strVillage;
    LinearLayout ll_reg_pw, ll_reg_ec, ll_reg_child;
    Spinner sp_financial_year, sp_block, sp_sub_center, sp_asha, sp_villages;
    String indicator = "", subIndicator = "";
    View reg, anc, imm, dash, fp, pnc, ci, doc,
            regCountView, sixCountView, kpi;
    private LinearLayout ll;
    ImageView iv_dash_list_download;
    ListView lv_6_records, lv_records;
    ArrayList<RecordsListItem> records;
    File file, checkExists;
    Document document;
    PdfPTable pdfPTable;
    Paragraph paragraph;
    String dir;
    private float startX;
    String selectedFinancialYear;
    ImageView drag;
    ArrayList<String> blocksArray, subCenterArray, ashaArray, vilagesArray;
    Cursor c;
    DBAdapter mydb;

    String selected = "";
    int arep_id = -1;
    private boolean click = false;
    int estimatedEc1 = 0;
    int estimatedpw1 = 0;
    int estimatedChild1 = 0;
    /**
     * These numbers are held as strings, so compare them with equals, not ==.
     */
    String Dash_item = "1";
    String village1 = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // window features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anm_dashboard_1);
        // The PDF folder on external storage is created up front so report writes find it. mkdirs
        // returns false when the folder already exists, and that result is ignored.
        dir = Environment.getExternalStorageDirectory() + java.io.File.separator
                + "MOH PDF";
        new File(dir).mkdirs();
        iv_dash_list_download = (ImageView) findViewById(R.id.iv_dash_list_download);
        ll = (LinearLayout) findViewById(R.id.anm_dash_layouttest);

        // The panel starts hidden, matching click = false.
        ll.setVisibility(View.GONE);
        // The launching intent must carry extras with "dash". Its value "1" to "8" picks which
        // indicator group the village and year spinners refresh.
        Dash_item = getIntent().getExtras().getString("dash");
        drag = (ImageView) findViewById(R.id.dash_drag);
        mydb = DBAdapter.getInstance(this);
        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        TextView txt = (TextView) findViewById(R.id.tvheading);
        txt.setText(getResources().getString(R.string.lb_dashboard_db));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent. In that case the download switch
            // below matches no case.
            arep_id = extras.getInt("arep_id");
        }

        PrintLogClass.printLogD("arep_id create", String.valueOf(arep_id));

        regCountView = (View) findViewById(R.id.layout_5_count);
        sixCountView = (View) findViewById(R.id.layout_6_count);
        records = new ArrayList<>();

        Registraton = (ImageView) findViewById(R.id.dash_registration);
        FamilyPlanning = (ImageView) findViewById(R.id.dash_familyplanning_layout);
        ANC_Services = (ImageView) findViewById(R.id.dash_ancservices);
        DeliveryOutCome = (ImageView) findViewById(R.id.dash_deliveryoc);
        PNC_Services = (ImageView) findViewById(R.id.dash_pncservices);
        Immunization = (ImageView) findViewById(R.id.dash_immuni);
        Critical_Indicator = (ImageView) findViewById(R.id.iv_dash_cindicator);
        iv_kpi = (ImageView) findViewById(R.id.iv_dash_kpi);

        // Both lists share the id lv_villages. Looking each one up inside its own included layout
        // returns two separate lists, where an activity-wide findViewById would return only the
        // first.
        lv_records = (ListView) regCountView.findViewById(R.id.lv_villages);
        lv_6_records = (ListView) sixCountView.findViewById(R.id.lv_villages);

        Cursor villageDetails = mydb.getVillageDetails1();

        blocksArray = new ArrayList<>();
        subCenterArray = new ArrayList<>();
        vilagesArray = new ArrayList<>();
        ashaArray = new ArrayList<>();

        // This collects distinct block and sub-center names in cursor order and skips nulls. Each
        // contains check scans the whole list, so a very large village table costs quadratic time
        // here.
        while (villageDetails.moveToNext()) {
            String blockName = villageDetails.getString(villageDetails.getColumnIndex("Block_Name"));
            String subCenterName = villageDetails.getString(villageDetails.getColumnIndex("SubPhc_Name"));

            if (!blocksArray.contains(blockName) && blockName != null) {
                blocksArray.add(blockName);
            }
            if (!subCenterArray.contains(subCenterName) && subCenterName != null) {
                subCenterArray.add(subCenterName);
            }
        }
        villageDetails.close();

        sp_sub_center = (Spinner) findViewById(R.id.sp_sub_center);
        sp_block = (Spinner) findViewById(R.id.sp_block);
        sp_villages = (Spinner) findViewById(R.id.sp_village);
        sp_asha = (Spinner) findViewById(R.id.sp_asha);

        sp_financial_year = (Spinner) findViewById(R.id.sp_financial_year);

        // The adapters wrap these same list objects, not copies. The listeners later clear and
        // refill the lists and then notify the adapter, so the spinners follow without new
        // adapters.
        ArrayAdapter<String> blocksAdapter = new ArrayAdapter<>(Dashboard.this,
                android.R.layout.simple_spinner_item, blocksArray);
        blocksAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_block.setAdapter(blocksAdapter);

        ArrayAdapter<String> ashaAdapter = new ArrayAdapter<>(Dashboard.this,
                android.R.layout.simple_spinner_item, ashaArray);
        sp_asha.setAdapter(ashaAdapter);

        ArrayAdapter<String> subCenterAdapter = new ArrayAdapter<String>(Dashboard.this,
                android.R.layout.simple_spinner_item, subCenterArray);
        subCenterAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_sub_center.setAdapter(subCenterAdapter);

        Cursor villagesCursor = mydb.getVillagesBySubCenterName("", "");

        // "All" is added only once the cursor yields a row. An empty result leaves the village
        // spinner with no entries at all, not even "All". Otherwise "All" is always position 0.
        while (villagesCursor.moveToNext()) {
            if (vilagesArray.size() == 0) {
                vilagesArray.add("All");
            }
            vilagesArray.add(villagesCursor.getString(villagesCursor
                    .getColumnIndex("village_name")));
        }

        ArrayAdapter<String> villagesAdapter = new ArrayAdapter<String>(Dashboard.this,
                android.R.layout.simple_spinner_item, vilagesArray);
        villagesAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_villages.setAdapter(villagesAdapter);

        // Choosing a sub-center rebuilds the village list in place. Spinners also report their
        // initial selection, so this runs once during setup as well.
        sp_sub_center.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // Position indexes subCenterArray directly because that list backs this spinner's
                // adapter.
                Cursor villagesCursor = mydb.getVillagesBySubCenterName(
                        subCenterArray.get(position).toString(), "");
                vilagesArray.clear();
                while (villagesCursor.moveToNext()) {
                    if (vilagesArray.size() == 0) {
                        vilagesArray.add("All");
                    }
                    vilagesArray.add(villagesCursor
                            .getString(villagesCursor
                                    .getColumnIndex("village_name")));
                }

                // The list was changed in place, so the adapter must be told. Without this call
                // the village spinner keeps showing the previous sub-center's rows.
                villagesAdapter.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Choosing a village first refreshes the counts for the active dash group. It then
        // resolves the village code and reloads the ASHA spinner for that village.
        sp_villages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                try {

                    PrintLogClass.printLogD("Dash_item in sp_village", Dash_item);

                    // A dash value outside "1" to "8" refreshes no counts, but the ASHA list below
                    // is still reloaded.
                    if (Dash_item.equalsIgnoreCase("1")) {
                        setSubCenterName();
                        RegEligibleCoupleCount();

                    } else if (Dash_item.equalsIgnoreCase("2")) {
                        setSubCenterName();
                        FamilyPlanningCount();
                    } else if (Dash_item.equalsIgnoreCase("3")) {
                        setSubCenterName();
                        ANCServicesCount();
                    } else if (Dash_item.equalsIgnoreCase("4")) {
                        setSubCenterName();
                        TotalDeliveriesCount();
                    } else if (Dash_item.equalsIgnoreCase("5")) {
                        setSubCenterName();
                        PNCMotherDueCount();
                    } else if (Dash_item.equalsIgnoreCase("6")) {
                        setSubCenterName();
                        ImmunizationCount();
                    } else if (Dash_item.equalsIgnoreCase("7")) {
                        setSubCenterName();
                        CriticalIndicatorCount();
                    } else if (Dash_item.equalsIgnoreCase("8")) {
                        setSubCenterName();
                    }

                    // Clearing first keeps ASHA names from the previously chosen village from
                    // piling up.
                    ashaArray.clear();
                    String selectedItem = arg0.getItemAtPosition(position).toString();

                    // The labels "All" and "MCTS Entry" go to the ASHA query as they are, instead
                    // of a village code. The comparison ignores case, so the "All" entry built
                    // above matches "ALL".
                    if (selectedItem.equalsIgnoreCase("ALL")
                            || selectedItem.equalsIgnoreCase("MCTS Entry")) {
                        village1 = selectedItem;

                    } else {
                        c = mydb.getVillageCode(selectedItem);
                        // When the name has no code row, village1 keeps its previous value, which
                        // starts as "0". The ASHA list is then loaded for the last resolved
                        // village.
                        if (c.moveToFirst()) {
                            village1 = c.getString(c
                                    .getColumnIndex("village_code"));
                        }

                    }

                    c = mydb.getSelectAsha1(village1);

                    if (c != null && c.moveToFirst()) {

                        do {
                            // "Select" is inserted as position 0 only when the query returns at
                            // least one ASHA.
                            if (ashaArray.size() == 0) {
                                ashaArray.add("Select");
                            }
                            ashaArray.add(c.getString(c
                                    .getColumnIndex("asha_name")));

                        } while (c.moveToNext());
                        // The new adapter wraps ashaArray, the same list cleared above.
                        ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(
                                Dashboard.this, android.R.layout.simple_spinner_item,
                                ashaArray);
                        ashaAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        ashaAdapter.notifyDataSetChanged();
                        sp_asha.setAdapter(ashaAdapter);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The year path does the same refresh as the village path. It also triggers the group's
        // header image, so that group's detail view is redrawn for the new year.
        sp_financial_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // The year is stored before the refresh, so any of the calls below that read this
                // field see the new year.
                selectedFinancialYear = sp_financial_year.getSelectedItem()
                        .toString();
                try {
                    PrintLogClass.printLogD("Dash_item in sp_fi_year", Dash_item);

                    if (Dash_item.equalsIgnoreCase("1")) {
                        setSubCenterName();
                        RegEligibleCoupleCount();
                        // callOnClick runs whatever click listener the image has, as a tap would.
                        // It does nothing if no listener is attached.
                        Registraton.callOnClick();
                    } else if (Dash_item.equalsIgnoreCase("2")) {
                        setSubCenterName();
                        FamilyPlanningCount();
                        FamilyPlanning.callOnClick();
                    } else if (Dash_item.equalsIgnoreCase("3")) {
                        setSubCenterName();
                        ANCServicesCount();
                        ANC_Services.callOnClick();
                    } else if (Dash_item.equalsIgnoreCase("4")) {
                        setSubCenterName();
                        TotalDeliveriesCount();
                        DeliveryOutCome.callOnClick();
                    } else if (Dash_item.equalsIgnoreCase("5")) {
                        setSubCenterName();
                        PNCMotherDueCount();
                        PNC_Services.callOnClick();
                    } else if (Dash_item.equalsIgnoreCase("6")) {
                        setSubCenterName();
                        ImmunizationCount();
                        Immunization.callOnClick();
                    } else if (Dash_item.equalsIgnoreCase("7")) {
                        setSubCenterName();
                        CriticalIndicatorCount();
                        Critical_Indicator.callOnClick();
                    } else if (Dash_item.equalsIgnoreCase("8")) {
                        setSubCenterName();
                        iv_kpi.callOnClick();
                    }

                    ashaArray.clear();
                    String selectedItem = arg0.getItemAtPosition(position).toString();

                    if (selectedItem.equalsIgnoreCase("ALL")
                            || selectedItem.equalsIgnoreCase("MCTS Entry")) {
                        village1 = selectedItem;

                    } else {
                        c = mydb.getVillageCode(selectedItem);
                        if (c.moveToFirst()) {
                            village1 = c.getString(c
                                    .getColumnIndex("village_code"));
                        }

                    }

                    c = mydb.getSelectAsha1(village1);

                    if (c != null && c.moveToFirst()) {

                        do {
                            if (ashaArray.size() == 0) {
                                ashaArray.add("Select");
                            }
                            ashaArray.add(c.getString(c
                                    .getColumnIndex("asha_name")));

                        } while (c.moveToNext());
                        ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(
                                Dashboard.this, android.R.layout.simple_spinner_item,
                                ashaArray);
                        ashaAdapter
                                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        ashaAdapter.notifyDataSetChanged();
                        sp_asha.setAdapter(ashaAdapter);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // The fields reg, fp, anc, doc, pnc, imm and ci are read right after this call and are not
        // set anywhere earlier in onCreate. This call must therefore stay ahead of the row
        // listener wiring below.
        visibilityViews();

        ((LinearLayout) reg.findViewById(R.id.ll_reg_ec)).setOnClickListener(this);

        ((LinearLayout) reg.findViewById(R.id.ll_reg_pw)).setOnClickListener(this);

        ((LinearLayout) reg.findViewById(R.id.ll_reg_child)).setOnClickListener(this);

        // Each row is looked up inside its own group view, and all rows share this activity's
        // onClick.
        LinearLayout ll_fp_ec_child = (LinearLayout) fp.findViewById(R.id.ll_fp_ec_child);
        ll_fp_ec_child.setOnClickListener(this);
        LinearLayout ll_fp_usage_contraceptive = (LinearLayout) fp.findViewById(R.id.ll_fp_usage_contraceptive);
        ll_fp_usage_contraceptive.setOnClickListener(this);
        LinearLayout ll_fp_usage_post_partum = (LinearLayout) fp.findViewById(R.id.ll_fp_usage_post_partum);
        ll_fp_usage_post_partum.setOnClickListener(this);
        LinearLayout ll_fp_permanent = (LinearLayout) fp.findViewById(R.id.ll_fp_permanent);
        ll_fp_permanent.setOnClickListener(this);

        LinearLayout ll_anc_1 = (LinearLayout) anc.findViewById(R.id.ll_anc_1);
        ll_anc_1.setOnClickListener(this);
        LinearLayout ll_anc_2 = (LinearLayout) anc.findViewById(R.id.ll_anc_2);
        ll_anc_2.setOnClickListener(this);
        LinearLayout ll_anc_3 = (LinearLayout) anc.findViewById(R.id.ll_anc_3);
        ll_anc_3.setOnClickListener(this);
        LinearLayout ll_anc_4 = (LinearLayout) anc.findViewById(R.id.ll_anc_4);
        ll_anc_4.setOnClickListener(this);
        LinearLayout ll_anc_full = (LinearLayout) anc.findViewById(R.id.ll_anc_full);
        ll_anc_full.setOnClickListener(this);
        LinearLayout ll_anc_any_3 = (LinearLayout) anc.findViewById(R.id.ll_anc_any_3);
        ll_anc_any_3.setOnClickListener(this);

        LinearLayout ll_do_total_deliveries = (LinearLayout) doc.findViewById(R.id.ll_do_total_deliveries);
        ll_do_total_deliveries.setOnClickListener(this);
        LinearLayout ll_do_total_deliveries_due = (LinearLayout) doc.findViewById(R.id.ll_do_total_deliveries_due);
        ll_do_total_deliveries_due.setOnClickListener(this);
        LinearLayout ll_do_total_institutional_deliveries = (LinearLayout) doc.findViewById(R.id.ll_do_total_institutional_deliveries);
        ll_do_total_institutional_deliveries.setOnClickListener(this);
        LinearLayout ll_do_total_c_section_deliveries = (LinearLayout) doc.findViewById(R.id.ll_do_total_c_section_deliveries);
        ll_do_total_c_section_deliveries.setOnClickListener(this);
        LinearLayout ll_do_total_home_deliveries = (LinearLayout) doc.findViewById(R.id.ll_do_total_home_deliveries);
        ll_do_total_home_deliveries.setOnClickListener(this);
        LinearLayout ll_do_usage_of_contraceptive = (LinearLayout) doc.findViewById(R.id.ll_do_usage_of_contraceptive);
        ll_do_usage_of_contraceptive.setOnClickListener(this);
        LinearLayout ll_do_abortion_reported = (LinearLayout) doc.findViewById(R.id.ll_do_abortion_reported);
        ll_do_abortion_reported.setOnClickListener(this);
        LinearLayout ll_do_delivery_outcome = (LinearLayout) doc.findViewById(R.id.ll_do_delivery_outcome);
        ll_do_delivery_outcome.setOnClickListener(this);
        LinearLayout ll_do_discharge_after_48 = (LinearLayout) doc.findViewById(R.id.ll_do_discharge_after_48);
        ll_do_discharge_after_48.setOnClickListener(this);
        LinearLayout ll_do_infants_breast_feeding = (LinearLayout) doc.findViewById(R.id.ll_do_infants_breast_feeding);
        ll_do_infants_breast_feeding.setOnClickListener(this);


        LinearLayout ll_pnc_mothers_due_pnc = (LinearLayout) pnc.findViewById(R.id.ll_pnc_mothers_due_pnc);
        ll_pnc_mothers_due_pnc.setOnClickListener(this);
        LinearLayout ll_pnc_mothers_all = (LinearLayout) pnc.findViewById(R.id.ll_pnc_mothers_all);
        ll_pnc_mothers_all.setOnClickListener(this);
        LinearLayout ll_pnc_mothers_4 = (LinearLayout) pnc.findViewById(R.id.ll_pnc_mothers_4);
        ll_pnc_mothers_4.setOnClickListener(this);
        LinearLayout ll_pnc_mothers_no_pnc = (LinearLayout) pnc.findViewById(R.id.ll_pnc_mothers_no_pnc);
        ll_pnc_mothers_no_pnc.setOnClickListener(this);
        LinearLayout ll_pnc_infants_due_pnc = (LinearLayout) pnc.findViewById(R.id.ll_pnc_infants_due_pnc);
        ll_pnc_infants_due_pnc.setOnClickListener(this);
        LinearLayout ll_pnc_infants_all_pnc = (LinearLayout) pnc.findViewById(R.id.ll_pnc_infants_all_pnc);
        ll_pnc_infants_all_pnc.setOnClickListener(this);
        LinearLayout ll_pnc_infants_4_pnc = (LinearLayout) pnc.findViewById(R.id.ll_pnc_infants_4_pnc);
        ll_pnc_infants_4_pnc.setOnClickListener(this);
        LinearLayout ll_pnc_infants_no_pnc = (LinearLayout) pnc.findViewById(R.id.ll_pnc_infants_no_pnc);
        ll_pnc_infants_no_pnc.setOnClickListener(this);

        LinearLayout ll_im_bcg = (LinearLayout) imm.findViewById(R.id.ll_im_bcg);
        ll_im_bcg.setOnClickListener(this);
        LinearLayout ll_im_measeles = (LinearLayout) imm.findViewById(R.id.ll_im_measeles);
        ll_im_measeles.setOnClickListener(this);
        LinearLayout ll_im_birth_dose = (LinearLayout) imm.findViewById(R.id.ll_im_birth_dose);
        ll_im_birth_dose.setOnClickListener(this);
        LinearLayout ll_im_full_immunization_1 = (LinearLayout) imm.findViewById(R.id.ll_im_full_immunization_1);
        ll_im_full_immunization_1.setOnClickListener(this);
        LinearLayout ll_im_full_immunization = (LinearLayout) imm.findViewById(R.id.ll_im_full_immunization);
        ll_im_full_immunization.setOnClickListener(this);
        LinearLayout ll_im_lbw = (LinearLayout) imm.findViewById(R.id.ll_im_lbw);
        ll_im_lbw.setOnClickListener(this);

        LinearLayout cri_high_risk_pw = (LinearLayout) ci.findViewById(R.id.cri_high_risk_pw);
        cri_high_risk_pw.setOnClickListener(this);
        LinearLayout cri_severe_anemic = (LinearLayout) ci.findViewById(R.id.cri_severe_anemic);
        cri_severe_anemic.setOnClickListener(this);
        LinearLayout cri_pw_due_delivery = (LinearLayout) ci.findViewById(R.id.cri_pw_due_delivery);
        cri_pw_due_delivery.setOnClickListener(this);
        LinearLayout cri_lbw = (LinearLayout) ci.findViewById(R.id.cri_lbw);
        cri_lbw.setOnClickListener(this);
        LinearLayout cri_maternal_death_reported = (LinearLayout) ci.findViewById(R.id.cri_maternal_death_reported);
        cri_maternal_death_reported.setOnClickListener(this);
        LinearLayout cri_child_death = (LinearLayout) ci.findViewById(R.id.cri_child_death);
        cri_child_death.setOnClickListener(this);
        LinearLayout cri_c_section = (LinearLayout) ci.findViewById(R.id.cri_c_section);
        cri_c_section.setOnClickListener(this);


        // The panel's current visibility is the only state. The toggle reads it back instead of
        // keeping a flag, and swaps the icon to match.
        RelativeLayout ll_minimize = (RelativeLayout) findViewById(R.id.ll_minimize);
        ll_minimize.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (((LinearLayout) findViewById(R.id.ll_sub_indicators)).getVisibility() == View.VISIBLE) {

                    ((LinearLayout) findViewById(R.id.ll_sub_indicators))
                            .setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.iv_mini_sub_indicator))
                            .setImageResource(R.drawable.plus_dashboard);
                } else {
                    ((LinearLayout) findViewById(R.id.ll_sub_indicators))
                            .setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.iv_mini_sub_indicator))
                            .setImageResource(R.drawable.anm_mini);
                }
            }
        });

        // Same toggle pattern for the dashboard list panel and its icon.
        RelativeLayout ll_options = (RelativeLayout) findViewById(R.id.ll_options);
        ll_options.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (((LinearLayout) findViewById(R.id.ll_dash_list))
                        .getVisibility() == View.VISIBLE) {

                    ((LinearLayout) findViewById(R.id.ll_dash_list))
                            .setVisibility(View.GONE);
                    ((ImageView) findViewById(R.id.iv_dash_list_mini))
                            .setImageResource(R.drawable.plus_dashboard);
                } else {
                    ((LinearLayout) findViewById(R.id.ll_dash_list))
                            .setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.iv_dash_list_mini))
                            .setImageResource(R.drawable.anm_mini);
                }
            }
        });
        // arep_id picks which report writer fills the PDF. Case 3 is not wrapped, so an exception
        // from case3 leaves this handler. Case 2 drops its exception without a trace. The others
        // print the stack trace.
        iv_dash_list_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (arep_id) {

                    case 1:
                        try {
                            case1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2:
                        try {
                            case2();
                        } catch (Exception e) {
                        }
                        break;

                    case 3:
                        case3();

                        break;

                    case 4:
                        try {
                            case4();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 5:
                        try {
                            case5();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 6:
                        try {
                            case6();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 7:
                        try {
                            case7();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 8:
                        try {
                            case8();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }

                // This runs after every branch, including when a case threw. When no case made a
                // document (arep_id matched none, or the case threw first), nothing is closed or
                // reported.
                if (document != null) {
                    document.close();
                    Toast.makeText(Dashboard.this,
                            getResources().getString(R.string.lb_dashboard_pgs),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Printing only shows a message, and no output is produced.
        ImageView iv_dash_list_print = (ImageView) findViewById(R.id.iv_dash_list_print);
        iv_dash_list_print.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(Dashboard.this, R.string.print,
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Each tap flips the panel and the flag together, so they stay in step.
        drag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!click) {
                    click = true;
                    ll.setVisibility(View.VISIBLE);
                } else {
                    click = false;
                    ll.setVisibility(View.GONE);
                }
            }
        });

        // Let the list scroll on its own instead of the enclosing scroll container
        lv_records.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false still lets the ListView process the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.anm_dash_layout3);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on this layout hides the panel and resets the flag. Returning false
                // lets the touch carry on to the children.
                click = false;
                ll.setVisibility(View.GONE);
                return false;
            }
        });

        // Same treatment for the second list, so it scrolls inside the enclosing container.
        lv_6_records.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // This is called again once every spinner, adapter and listener exists, at the very end of
        // setup.
        setSubCenterName();
    }

    // Shows the selected sub-centre in both count views, or hides the label when there is only one sub-centre
    private void setSubCenterName()
    {
        // A null list or spinner, or no selected item, throws here; it is only printed, leaving
        // both labels unchanged.
        try {
           // With zero or one sub-centre the label is hidden, and only setVillageName makes it
           // visible again.
           if(subCenterArray.size()>1)
            {
                ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(sp_sub_center.getSelectedItem().toString());
                ((TextView)sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(sp_sub_center.getSelectedItem().toString());
            }
            else {
                ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.GONE);
                ((TextView)sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Shows the labels that setSubCenterName may have hidden; their text is left as it was.
     */
    private void setVillageName()
    {
        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
        ((TextView)sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
    }

	/**
	 * Fills the KPI text views from database counts and writes the KPI fact sheet as a PDF file.
	 */
	private void loadkpiViews() {
		// One catch covers the whole method. Any failure prints a stack trace and returns, so
		// views set before the failure keep their new text, later views keep their old text, and
		// the PDF steps after that point do not run.
		try {
			c = mydb.getVillagePro1();
			// The totals add one row's value per village row. For example, rows with
			// eligible_couple 120 and 80 give 200. The sums are plain int and wrap silently past
			// Integer.MAX_VALUE.
			int ec_estimated_ec = 0;
			int pw_estimated_pw = 0;
			int child_estimated = 0;
			// An empty cursor makes moveToFirst() return false, so the three sums stay 0 and the
			// estimate views show "0".
			if (c.moveToFirst()) {
				do {
                    ec_estimated_ec = ec_estimated_ec + c.getInt(c.getColumnIndex("eligible_couple"));
                    pw_estimated_pw = pw_estimated_pw + c.getInt(c.getColumnIndex("estimated_pw"));
                    child_estimated = child_estimated + c.getInt(c.getColumnIndex("estimated_infant"));
                } while (c.moveToNext());
			}
			// getSelectedItem() returns null when the spinner has no selection. The toString()
			// call then throws, and the outer catch ends the method before any view is filled or
			// any PDF is written.
			sp_financial_year.getSelectedItem().toString();

			// Estimated EC
			TextView tv_ec_estimated_ec = (TextView) kpi.findViewById(R.id.tv_ec_estimated_ec);
			// The count is turned into a String first because TextView.setText(int) treats an int
			// as a string resource id. Passing the bare number would look up a resource instead of
			// showing the digits.
			tv_ec_estimated_ec.setText(ec_estimated_ec + "");

			// EC Registered
			TextView tv_ec_registered = (TextView) kpi.findViewById(R.id.tv_ec_registered);
			tv_ec_registered.setText(mydb.getTotalVillageBasedECCount("") + "");

			// EC Registered no children
			TextView tv_ec_registered_no_children = (TextView) kpi.findViewById(R.id.tv_ec_registered_no_children);
			// These queries return cursors, and the KPI shown is the number of rows. Values inside
			// the rows are not read.
			tv_ec_registered_no_children.setText(mydb.getFpECwithnoChildCount("").getCount() + "");
			// EC Registered 1 children
			TextView tv_ec_registered_1_children = (TextView) kpi.findViewById(R.id.tv_ec_registered_1_children);
			tv_ec_registered_1_children.setText(mydb.getFpECwith1ChildCount("").getCount() + "");
			// EC Registered 2 children
			TextView tv_ec_registered_2_children = (TextView) kpi.findViewById(R.id.tv_ec_registered_2_children);
			tv_ec_registered_2_children.setText(mydb.getFpECwith2ChildCount("").getCount() + "");
			// EC Registered more the 2 children
			TextView tv_ec_registered_more_2_children = (TextView) kpi.findViewById(R.id.tv_ec_registered_more_2_children);
			tv_ec_registered_more_2_children.setText(mydb.getFpECwithmore2ChildCount("").getCount() + "");

			// EC Registered no contraceptive
			TextView tv_ec_registered_no_contraceptive = (TextView) kpi.findViewById(R.id.tv_ec_registered_no_contraceptive);
			tv_ec_registered_no_contraceptive.setText(mydb.getNoFpContraceptiveCount("").getCount() + "");
			// EC Registered any contraceptive
			TextView tv_ec_registered_any_contraceptive = (TextView) kpi.findViewById(R.id.tv_ec_registered_any_contraceptive);
			tv_ec_registered_any_contraceptive.setText(mydb.getFpContraceptiveCount("").getCount() + "");

			// Estimated PW
			TextView tv_pw_estimated_pw = (TextView) kpi.findViewById(R.id.tv_pw_estimated_pw);
			tv_pw_estimated_pw.setText(pw_estimated_pw + "");

			// PW Registered
			TextView tv_pw_registered = (TextView) kpi.findViewById(R.id.tv_pw_registered);
			tv_pw_registered.setText(mydb.getTotalVillageBasedPwCount("") + "");

			// PW High Risk Registered
			TextView tv_pw_high_risk_registered = (TextView) kpi.findViewById(R.id.tv_pw_high_risk_registered);
			tv_pw_high_risk_registered.setText(mydb.getCriHighRiskVillage("").getCount() + "");
			// PW Severe Registred
			TextView tv_pw_severe_registered = (TextView) kpi.findViewById(R.id.tv_pw_severe_registered);
			tv_pw_severe_registered.setText(mydb.getCriSevereVillage("").getCount() + "");
			// PW 1st Trimester
			TextView tv_pw_1_trimester_registered = (TextView) kpi.findViewById(R.id.tv_pw_1_trimester_registered);
			// Unlike the cursor queries, these methods return the count directly.
			tv_pw_1_trimester_registered.setText(mydb.getFirstTrimesterCount() + "");
			// PW Present
			TextView tv_pw_present = (TextView) kpi.findViewById(R.id.tv_pw_present);
			// This view is always left blank, so its PDF line prints the label with nothing after
			// it. The same holds for the children present line below.
			tv_pw_present.setText("");

			// Estimated children
			TextView tv_pw_estimated_child = (TextView) kpi.findViewById(R.id.tv_pw_estimated_child);
			tv_pw_estimated_child.setText(child_estimated + "");

			// Children age 1 Registered
			TextView tv_child_1_registered = (TextView) kpi.findViewById(R.id.tv_child_1_registered);
			tv_child_1_registered.setText(mydb.childAge1RegisteredCount() + "");
			// Children LBW
			TextView tv_child_lbw_registered = (TextView) kpi.findViewById(R.id.tv_child_lbw_registered);
			tv_child_lbw_registered.setText(mydb.childlbwRegisteredCount() + "");
			// Children age 1 within 30 day Registered
			TextView tv_child_1_with_in_30_days = (TextView) kpi.findViewById(R.id.tv_child_1_with_in_30_days);
			tv_child_1_with_in_30_days.setText(mydb.childAge1WithIn30RegisteredCount() + "");
			// No of children Present
			TextView tv_child_present = (TextView) kpi.findViewById(R.id.tv_child_present);
			tv_child_present.setText("");
			// PW Registered
			TextView tv_anc_registered_pw = (TextView) kpi.findViewById(R.id.tv_anc_registered_pw);
			// This calls the same query as the PW registered figure above. The ANC section
			// therefore shows the same total from a second database call.
			tv_anc_registered_pw.setText(mydb.getTotalVillageBasedPwCount("") + "");
			// ANC 1 Registered
			TextView tv_anc_anc1_registered = (TextView) kpi.findViewById(R.id.tv_anc_anc1_registered);
			tv_anc_anc1_registered.setText(mydb.getANC1Count("").getCount() + "");
			// ANC 2 Registered
			TextView tv_anc_anc2_registered = (TextView) kpi.findViewById(R.id.tv_anc_anc2_registered);
			tv_anc_anc2_registered.setText(mydb.getANC2Count("").getCount() + "");
			// ANC3 Registered
			TextView tv_anc_anc3_registered = (TextView) kpi.findViewById(R.id.tv_anc_anc3_registered);
			tv_anc_anc3_registered.setText(mydb.getANC3Count("").getCount() + "");
			// 4 ANC Registered
			TextView tv_anc_4anc_registered = (TextView) kpi.findViewById(R.id.tv_anc_4anc_registered);
			tv_anc_4anc_registered.setText(mydb.getANC4Count("").getCount() + "");
			// ANC any 3 Registered
			TextView tv_anc_anc_any3_registered = (TextView) kpi.findViewById(R.id.tv_anc_anc_any3_registered);
			tv_anc_anc_any3_registered.setText(mydb.getAtleast3ANCCount("").getCount() + "");
			// 4 ANC and all BP checks registered
			TextView tv_anc_all_anc_registered = (TextView) kpi.findViewById(R.id.tv_anc_all_anc_registered);
			tv_anc_all_anc_registered.setText(mydb.getANCAllCount("").getCount() + "");
			// All 4 ANC received Fully
			TextView tv_anc_full_anc_registered = (TextView) kpi.findViewById(R.id.tv_anc_full_anc_registered);
			tv_anc_full_anc_registered.setText(mydb.getANCFullCount("").getCount() + "");

			// Total delivery reported
			TextView tv_do_delivery_reported = (TextView) kpi.findViewById(R.id.tv_do_delivery_reported);
			tv_do_delivery_reported.setText(mydb.getTotalVillageBasedChildCount("") + "");
			// Total deliveries not reported
			TextView tv_do_not_reported = (TextView) kpi.findViewById(R.id.tv_do_not_reported);
			tv_do_not_reported.setText(mydb.getDoDeliveryDueVillage("").getCount() + "");
			// Live births
			TextView tv_do_live_birth = (TextView) kpi.findViewById(R.id.tv_do_live_birth);
			tv_do_live_birth.setText(mydb.getLiveBirthsBasedVillage("").getCount() + "");
			// still births
			TextView tv_do_still_birth = (TextView) kpi.findViewById(R.id.tv_do_still_birth);
			tv_do_still_birth.setText(mydb.getStillBirthsBasedVillage("").getCount() + "");
			// LBW
			TextView tv_do_lbw = (TextView) kpi.findViewById(R.id.tv_do_lbw);
			tv_do_lbw.setText(mydb.getLBWBasedVillage("").getCount() + "");
			// Institutional delivery total
			TextView tv_do_institutional_delivery_total = (TextView) kpi.findViewById(R.id.tv_do_institutional_delivery_total);
			tv_do_institutional_delivery_total.setText(mydb.getTotalInstitionalDeliveiersBasedVillage("").getCount() + "");
			// public institutions
			TextView tv_do_public_institution = (TextView) kpi.findViewById(R.id.tv_do_public_institution);
			tv_do_public_institution.setText(mydb.getTotalInstitionalPrivateDeliveiersBasedVillage("").getCount() + "");
			// private Institutions
			TextView tv_do_private_institution = (TextView) kpi.findViewById(R.id.tv_do_private_institution);
			tv_do_private_institution.setText(mydb.getTotalInstitionalPublicDeliveiersBasedVillage("").getCount() + "");
			// C section Deliveries Total
			TextView tv_do_c_section_delivery_total = (TextView) kpi.findViewById(R.id.tv_do_c_section_delivery_total);
			tv_do_c_section_delivery_total.setText(mydb.getTotalCSectionDeliveiersBasedVillage("").getCount() + "");
			// c section public
			TextView tv_do_c_section_public = (TextView) kpi.findViewById(R.id.tv_do_c_section_public);
			tv_do_c_section_public.setText(mydb.getTotalCSectionPublicDeliveiersBasedVillage("").getCount() + "");
			// c section private
			TextView tv_do_c_section_private = (TextView) kpi.findViewById(R.id.tv_do_c_section_private);
			tv_do_c_section_private.setText(mydb.getTotalCSectionPrivateDeliveiersBasedVillage("").getCount() + "");
			// Home Deliveries Total
			TextView tv_do_home_delivery_total = (TextView) kpi.findViewById(R.id.tv_do_home_delivery_total);
			tv_do_home_delivery_total.setText(mydb.getTotalHomeDeliveiersBasedVillage("").getCount() + "");
			// home deliveries with SBA
			TextView tv_do_home_sba = (TextView) kpi.findViewById(R.id.tv_do_home_sba);
			tv_do_home_sba.setText(mydb.getTotalHomeDeliveiersSBABasedVillage("").getCount() + "");
			// home deliveries without SBA
			TextView tv_do_home_not_sba = (TextView) kpi.findViewById(R.id.tv_do_home_not_sba);
			tv_do_home_not_sba.setText(mydb.getTotalHomeDeliveiersNonSBABasedVillage("").getCount() + "");
			// Mothers due for any PNC services
			TextView tv_pnc_mothers_due = (TextView) kpi.findViewById(R.id.tv_pnc_mothers_due);
			tv_pnc_mothers_due.setText(mydb.getPNCDueServices("").getCount() + "");
			// Mothers with PNC services
			TextView tv_pnc_mother = (TextView) kpi.findViewById(R.id.tv_pnc_mother);
			tv_pnc_mother.setText(mydb.getPNCServicesBasedVillage("").getCount() + "");
			// mothers any pnc
			TextView tv_pnc_mothers_any_pnc = (TextView) kpi.findViewById(R.id.tv_pnc_mothers_any_pnc);
			tv_pnc_mothers_any_pnc.setText(mydb.get4PNCServices("").getCount() + "");
			// Mothers all PNC services
			TextView tv_pnc_mothers_all = (TextView) kpi.findViewById(R.id.tv_pnc_mothers_all);
			tv_pnc_mothers_all.setText(mydb.getAllPNCServices("").getCount() + "");
			// Mothers No PNC services
			TextView tv_pnc_mothers_no_pnc = (TextView) kpi.findViewById(R.id.tv_pnc_mothers_no_pnc);
			tv_pnc_mothers_no_pnc.setText(mydb.getNoPNCServices("").getCount() + "");
			// Infants due for any PNC services
			TextView tv_pnc_infants_due = (TextView) kpi.findViewById(R.id.tv_pnc_infants_due);
			tv_pnc_infants_due.setText(mydb.getInfantDueServices("").getCount() + "");
			// infant services
			TextView tv_pnc_infant_service = (TextView) kpi.findViewById(R.id.tv_pnc_infant_service);
			tv_pnc_infant_service.setText(mydb.getInfantServices("").getCount() + "");
			// Any PNC Services received
			TextView tv_pnc_infants_any_pnc = (TextView) kpi.findViewById(R.id.tv_pnc_infants_any_pnc);
			tv_pnc_infants_any_pnc.setText(mydb.get4InfantServices("").getCount() + "");
			// Infants all PNC services
			TextView tv_pnc_infants_all = (TextView) kpi.findViewById(R.id.tv_pnc_infants_all);
			tv_pnc_infants_all.setText(mydb.getAllInfantDueServices("").getCount() + "");
			// Infants No PNC services
			TextView tv_pnc_infants_no_pnc = (TextView) kpi.findViewById(R.id.tv_pnc_infants_no_pnc);
			tv_pnc_infants_no_pnc.setText(mydb.getNoInfantServices("").getCount() + "");

			// BCG Coverage
			TextView tv_bcg_coverage = (TextView) kpi.findViewById(R.id.tv_bcg_coverage);
			tv_bcg_coverage.setText(mydb.getBCGBasedVillage("").getCount() + "");
			// Measles C
			TextView tv_measles_coverage = (TextView) kpi.findViewById(R.id.tv_measles_coverage);
			tv_measles_coverage.setText(mydb.getMealeseBasedVillage("").getCount() + "");
			// birth dose coverage
			TextView tv_imm_birth_dose = (TextView) kpi.findViewById(R.id.tv_imm_birth_dose);
			tv_imm_birth_dose.setText(mydb.getBirthDoseBasedVillage("").getCount() + "");
			// full immunization
			TextView tv_full_immunization = (TextView) kpi.findViewById(R.id.tv_full_immunization);
			// This is the last view filled. The PDF work below depends on all of the text set so
			// far.
			tv_full_immunization.setText(mydb.getImmunizationBasedVillage("").getCount() + "");

			// The assignment to checkExists happens inside the log argument, so this call is what
			// sets the file checked below. Dropping or moving the log line leaves checkExists
			// unset or stale before exists() runs.
			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, "Dashboard_KPI_FactSheet.pdf")));
			// Both branches point at the same name in dir. Each run replaces the previous fact
			// sheet instead of adding a new file.
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, "Dashboard_KPI_FactSheet.pdf");
			} else {
				file = new File(dir, "Dashboard_KPI_FactSheet.pdf");
			}

			// A Document made with no arguments uses the iText default page size, A4.
			document = new Document();
			try {
				// If the writer cannot be created, the error is only printed and execution carries
				// on to open().
				PdfWriter.getInstance(document, new FileOutputStream(file));
			} catch (DocumentException e1) {
				e1.printStackTrace();
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			// The writer must be bound before open(), and open() must come before any add().
			// Adding to a document that is not open throws a DocumentException.
			document.open();
			paragraph = new Paragraph();
			try {
				document.add(paragraph);
			} catch (DocumentException e1) {
				e1.printStackTrace();
			}
			try {
				document.add(pdfPTable);
			} catch (DocumentException e1) {
				e1.printStackTrace();
			}

			// The creation date is stored as document metadata, not as a visible paragraph.
			document.addCreationDate();
			try {
				// The PDF values are read back from the text views, so this block must run after
				// every setText above. The file then shows exactly what is on screen. The line
				// order here differs from the screen order, for example present PW is listed
				// before first-trimester PW.
				document.add(new Paragraph(getResources().getString(R.string.lb_constants_4)));
				// The same label resource is used again for estimated PW in the next section.
				// Changing that string changes both lines.
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw) + tv_ec_estimated_ec.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec) + tv_ec_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecrwnc) + tv_ec_registered_no_children.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecrw1c) + tv_ec_registered_1_children.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecr2c) + tv_ec_registered_2_children.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecrwmt2c) + tv_ec_registered_more_2_children.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tuncm) + tv_ec_registered_no_contraceptive.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tuacm) + tv_ec_registered_any_contraceptive.getText()));
				// Dashed lines separate the sections of the sheet. Each section starts with a
				// heading paragraph that carries no value.
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pwrs)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw) + tv_pw_estimated_pw.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_constants_47) + tv_pw_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_thrpwr) + tv_pw_high_risk_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwp) + tv_pw_present.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwr1t) + tv_pw_1_trimester_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tsapwr) + tv_pw_severe_registered.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_ancs)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwr) + tv_anc_registered_pw.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwra1s) + tv_anc_anc1_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwra2s) + tv_anc_anc2_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwra3s) + tv_anc_anc3_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwra4s) + tv_anc_4anc_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwrl3ancs) + tv_anc_anc_any3_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwr4as) + tv_anc_all_anc_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tpwrrfas) + tv_anc_full_anc_registered.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_delvout)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tdr) + tv_do_delivery_reported.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tdnr) + tv_do_not_reported.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tlbr) + tv_do_live_birth.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tsbr) + tv_do_still_birth.getText()));
				// Institutional, C-section and home deliveries each get a heading line with no
				// value. Only their splits follow, so the three totals shown on screen never
				// appear in the PDF.
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_idr)));
				// The public and private label resources are reused under the C-section heading.
				// Editing them changes both sub-lists.
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pi) + tv_do_public_institution.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pri) + tv_do_private_institution.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_csdr)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pi) + tv_do_c_section_public.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_pri) + tv_do_c_section_private.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_hdr)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_atsba) + tv_do_home_sba.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_natsba) + tv_do_home_not_sba.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mpncc)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mdpncs) + tv_pnc_mothers_due.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mwrpncs) + tv_pnc_mother.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mrapncs) + tv_pnc_mothers_any_pnc.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mralpncs) + tv_pnc_mothers_all.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mrnpncs) + tv_pnc_mothers_no_pnc.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_crs)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec) + tv_pw_estimated_child.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tc01r) + tv_child_1_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tlwbc01r) + tv_child_lbw_registered.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tc01rw30db) + tv_child_1_with_in_30_days.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tcp) + tv_child_present.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_imc)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_bcgc) + tv_bcg_coverage.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_measc) + tv_measles_coverage.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_bdvc) + tv_imm_birth_dose.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_fi01c) + tv_full_immunization.getText()));
				document.add(new Paragraph("------------------------------------"));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_ipncc)));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_idpncs) + tv_pnc_infants_due.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_iwrpncs) + tv_pnc_infant_service.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_irapncs) + tv_pnc_infants_any_pnc.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_iralpncs) + tv_pnc_infants_all.getText()));
				document.add(new Paragraph(getResources().getString(R.string.lb_dkf_irnpncs) + tv_pnc_infants_no_pnc.getText()));

			} catch (DocumentException e) {
				e.printStackTrace();
			}
			// close() finishes the PDF and closes the underlying stream. Without it the file on
			// disk is incomplete and cannot be opened as a PDF.
			document.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadRegView(String subcenter) {
		((TextView) dash.findViewById(R.id.dash_subcenter_text))
				.setText(getResources().getString(
						R.string.lb_dashboard_registration));

		int eligibleCouple = 0, totalChild = 0, estimatedPw = 0;

		c = mydb.getVillagePro1();

		// An empty cursor leaves every total at zero.
		if (c.moveToFirst()) {
			do {
				eligibleCouple += c.getInt(c.getColumnIndex("eligible_couple"));
				estimatedPw += c.getInt(c.getColumnIndex("estimated_pw"));
				totalChild += c.getInt(c.getColumnIndex("estimated_infant"));
			} while (c.moveToNext());
		}

		((TextView) findViewById(R.id.tv_indicator_name))
				.setText(getResources().getString(
						R.string.lb_dashboard_registration));
		((TextView) findViewById(R.id.tv_indicator_name_sub_indicator))
				.setText(getResources().getString(
						R.string.lb_dashboard_registration));
		((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count))
				.setText("" + mydb.getTotalVillageBasedECCount(""));
		// Integer division truncates the percentage, so 2 registered of 3 eligible shows 66%, and
		// 45 of 60 shows 75%.
		int percentvalue = mydb.getTotalVillageBasedECCount("") * 100
				/ eligibleCouple;
		((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent))
				.setText(percentvalue + "%");

		((TextView) reg.findViewById(R.id.tv_reg_head_pw_count))
				.setText("" + mydb.getTotalVillageBasedPwCount(""));
		percentvalue = mydb.getTotalVillageBasedPwCount("") * 100
				/ (estimatedPw);
		((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(""
				+ percentvalue + "%");

		((TextView) reg.findViewById(R.id.tv_reg_head_child_count))
				.setText("" + mydb.getTotalVillageBasedChildCount(""));
		percentvalue = mydb.getTotalVillageBasedChildCount("") * 100
				/ (totalChild);
		((TextView) reg.findViewById(R.id.tv_reg_head_child_percent))
				.setText(percentvalue + "%");

		// enabling reg_layout and disabling other layouts
		dash.setVisibility(View.VISIBLE);
		// Only the dashboard frame and the registration panel stay visible. All other indicator
		// panels are removed from layout.
		reg.setVisibility(View.VISIBLE);
		fp.setVisibility(View.GONE);
		anc.setVisibility(View.GONE);
		doc.setVisibility(View.GONE);
		pnc.setVisibility(View.GONE);
		imm.setVisibility(View.GONE);
		ci.setVisibility(View.GONE);
		kpi.setVisibility(View.GONE);
	}

	/**
	 * Returns an empty string for "All" in any letter case, or when no row matches. Only the first
	 * matching row is read.
	 */
	private String villageCode(String vlg_name) {
		Cursor cur;
		if (!vlg_name.equalsIgnoreCase("All")) {
			cur = mydb.getVillageCode(vlg_name);

			if (cur.moveToNext()) {
				return cur
						.getString(cur.getColumnIndex("village_code"));
			}
		}
		return "";
	}

	/**
	 * Falls back to dvalue when the village has no details row. Otherwise only the first row's
	 * column is returned.
	 */
	private String getValuefromVillageDets(String vlg_cd, String column_name,
			String dvalue) {
		Cursor cur;
		cur = mydb.getVillageDetsInfo(vlg_cd);
		if (cur.moveToNext()) {
			return cur.getString(cur.getColumnIndex(column_name));
		} else {
			return dvalue;
		}
	}

    /**
     * Looks up the dashboard panels, renders the panel chosen by arep_id, attaches the eight tab
     * listeners, and then renders again for Dash_item. The lookups must come first, because every
     * later step and every listener reads these fields. Until this runs they are null.
     */
    private void visibilityViews() {


        // One try covers the whole switch. An exception anywhere, such as a null spinner selection
        // or a zero divisor, ends the current case early. Labels written before the failing line
        // keep their new text, while visibility and icons stay as they were. The listeners below
        // are outside this try, so they are still attached.
        try {

            // These lookups must precede the switch and the listeners, since both use the fields.
            // A missing id leaves a field null, and the first use of it throws into the catch.
            reg = (View) findViewById(R.id.dash_reg);
            fp = (View) findViewById(R.id.dash_fp);
            anc = (View) findViewById(R.id.dash_anc);
            doc = (View) findViewById(R.id.dash_doc);
            pnc = (View) findViewById(R.id.dash_pnc);
            imm = (View) findViewById(R.id.dash_imm);
            ci = (View) findViewById(R.id.dash_critical);
            kpi = (View) findViewById(R.id.anm_kpi);


            // The outer container. Every tab sets it VISIBLE, and its dash_subcenter_text label
            // names the active tab.
            dash = (View) findViewById(R.id.anm_dash_view);
            // Case 4 sets the same visibility again at its end. This early setting is what stays
            // in effect if case 4 throws before it reaches its own visibility block.
            if (arep_id == 4) {
                reg.setVisibility(View.GONE);
                doc.setVisibility(View.VISIBLE);
            }

            // Each case fills one panel's counts, then shows that panel, hides the other seven and
            // marks its icon. Case 8 fills nothing.
            switch (arep_id) {
                // Registration: counts are compared with estimates summed over every row of
                // getVillagePro1, with no financial-year filter.
                case 1: {

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_registration));

                    // To take Total estimated pw and ec and infants count
                    int estimatedEc = 0, estimatedPw = 0, estimatedChild = 0;
                    // The cursor is stored in the field c, which the default case later reads
                    // again. An empty result skips the loop and leaves all three estimates at 0.
                    // The first percent line below then divides by zero and the inner catch takes
                    // over.
                    if ((c = mydb.getVillagePro1()).moveToFirst()) {
                        do {
                            estimatedEc += c.getInt(c.getColumnIndex("eligible_couple"));
                            estimatedPw += c.getInt(c.getColumnIndex("estimated_pw"));
                            estimatedChild += c.getInt(c.getColumnIndex("estimated_infant"));

                        } while (c.moveToNext());
                    }


                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_registration));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_registration));


                    // The empty code is the argument every subcenter-level count in this class
                    // passes. These counts take no year.
                    int realEC = mydb.getTotalVillageBasedECCount("");
                    int realPw = mydb.getTotalVillageBasedPwCount("");
                    int realChild = mydb.getTotalVillageBasedChildCount("");


                    // This inner try stops a division by a zero estimate from reaching the outer
                    // catch, so the visibility and icon steps after it still run. Labels before
                    // the failing line get new text; labels after it keep their old text.
                    try {
                        ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(realEC + "");
                        ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(realEC * 100 / estimatedEc + "%");
                        ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(realPw + "");
                        ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(realPw * 100 / estimatedPw + "%");

                        // Logs the child count before its label is set.
                        PrintLogClass.printLogE("tv_reg_head_child_count",realChild+"");

                        ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(realChild + "");
                        ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(realChild * 100 / estimatedChild + "%");


                    } catch (Exception ex) {

                    }

                    // Reached even when a percent above failed, because the inner catch absorbs
                    // the exception.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.VISIBLE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    // All eight icons are reset, not just the previous one, since nothing records
                    // which tab was selected before.
                    Registraton.setImageResource(R.drawable.dash_reg_sel);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    break;
                }

                // Family planning: summary percents are taken over eligible couples for the
                // selected year, and the table lists couples by number of children per village.
                case 2: {

                    // Family Planning


                    String fp_selected_financial_year;
                    // Read once so every count in this tab uses the same year. A spinner with no
                    // selection makes toString throw, and the whole case is skipped.
                    fp_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_famplang));


                    // A zero total becomes 1 so the four percent lines below cannot divide by
                    // zero. With the fallback, each percent equals its count times 100, which is
                    // 0% when the counts are also 0.
                    int fpTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (fpTotalEligibleCouplesFinancialyear == 0) {
                        fpTotalEligibleCouplesFinancialyear = 1;
                    } else {
                        fpTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", fp_selected_financial_year).getCount();
                    }
                    int fptotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (fptotalPregnantWomenFinancialyear == 0) {
                        fptotalPregnantWomenFinancialyear = 0;
                    } else {
                        fptotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", fp_selected_financial_year).getCount();
                    }
                    int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (totalInfantFinacialyear == 0) {
                        totalInfantFinacialyear = 0;
                    } else {
                        totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", fp_selected_financial_year).getCount();
                    }

                    ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_count)).setText(mydb.getFpECwithChildCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count)).setText(mydb.getFpContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count)).setText(mydb.getFpSterilzationCountFinancialYear("", fp_selected_financial_year).getCount() + "");

                    ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent)).setText(mydb.getFpECwithChildCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent)).setText(mydb.getFpSterilzationCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_percent)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent)).setText(mydb.getFpContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");

                    // Runs before the table headers and rows are written, the same position it has
                    // in every tab.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                    // Set before the rows are built, so it already names this tab's sub-indicator
                    // while the table fills.
                    selected = "fpEcWithChildSubIndicator";


                    // Emptied first so rows from the previously shown tab do not carry into this
                    // table.
                    records.clear();
                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_8));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_9));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_10));

                    // Filtered by the subcenter and village spinner texts; a null selection throws
                    // here. An empty cursor leaves the table with no rows, since moveToNext
                    // returns false at once.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                        // Each village count passes vCode where the summary above passed the empty
                        // code, so the per-village numbers come from the same queries as the
                        // totals.
                        int ECCoupleCount = mydb.getTotalVillageBasedECCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccLess2ChildCount = mydb.getFpECwithless2ChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccMore2ChildCount = mydb.getFpECwithmore2ChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccNoChildCount = mydb.getFpECwithnoChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        // The first argument is always empty, then village name, the four counts
                        // in header order (columns 3 to 6), and the year field.
                        records.add(new RecordsListItem("", village_name, ECCoupleCount + "", fpEccLess2ChildCount + "", fpEccMore2ChildCount + "", fpEccNoChildCount + "", selectedFinancialYear));
                    }
                    // A fresh adapter is set on every rebuild, so the list shows the rows just
                    // added.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));


                    // Only this panel stays visible; all other panels are hidden so switching tabs
                    // never leaves two showing.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.VISIBLE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    // Only the family planning icon gets its _sel drawable.
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning_sel);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    break;
                }

                // ANC: every summary percent is taken over pregnant women registered in the
                // selected year.
                case 3: {


                    String anc_selected_financial_year;
                    // The year is read once and shared by the summary and the table below. An
                    // empty spinner throws and skips the case.
                    anc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_ancscs));

                    int totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalEligibleCouplesFinancialyear == 0) {
                        totalEligibleCouplesFinancialyear = 0;
                    } else {
                        totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                    }
                    // A zero pregnant-women total becomes 1 so the six ANC percent lines divide by
                    // at least 1. Example: 45 first visits among 60 women gives 4500 / 60 = 75%.
                    int totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalPregnantWomenFinancialyear == 0) {
                        totalPregnantWomenFinancialyear = 1;
                    } else {
                        totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                    }
                    int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalInfantFinacialyear == 0) {
                        totalInfantFinacialyear = 0;
                    } else {
                        totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                    }

                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_count)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() + "");

                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_percent)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");


                    // Called before the indicator names and headers, as in the other tabs.
                    setSubCenterName();

                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                    // Cleared before the new rows; the key is set on the next line to match the
                    // ANC1 headers.
                    records.clear();
                    selected = "anc1SubIndicator";

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc1d));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwgvanc1));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perpwgvanc1));


                    // Lists the villages for the chosen subcenter and village; with no rows the
                    // table is left empty.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                        // Column 3 is the village's registered pregnant women for the year, which
                        // is also the divisor of the percent below.
                        int ANC1DueCount = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        int ANC1DueforMotherCount = mydb.getAnc1DueCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        int ANC1WhoUncount = mydb.getANC1CountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        // Integer division truncates: 2 of 3 women gives 200 / 3 = 66. A village
                        // with no registered women divides by 1 instead of throwing.
                        int percentageUpto = ANC1WhoUncount * 100 / (ANC1DueCount == 0 ? 1 : ANC1DueCount);
                        records.add(new RecordsListItem("", village_name, ANC1DueCount + "", ANC1DueforMotherCount + "", ANC1WhoUncount + "", percentageUpto + "", selectedFinancialYear));
                    }
                    // The adapter is replaced after the loop, so a failure inside the loop leaves
                    // the previous list shown.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));

                    // Only the ANC panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.VISIBLE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc_sel);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    break;
                }

                // Delivery outcome: summary percents use the pregnant-women total as divisor,
                // except breastfeeding, which uses live births.
                case 4: {


                    String do_selected_financial_year;
                    // One year for every count in this case; a null selection ends the case.
                    do_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_delvout));

                    int doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalEligibleCouplesFinancialyear == 0) {
                        doTotalEligibleCouplesFinancialyear = 0;
                    } else {
                        doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                    }
                    // The delivery percents below divide by this pregnant-women total, which
                    // becomes 1 when zero. Example: 12 institutional deliveries among 40 women
                    // gives 1200 / 40 = 30%.
                    int doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalPregnantWomenFinancialyear == 0) {
                        doTotalPregnantWomenFinancialyear = 1;
                    } else {
                        doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                    }
                    int doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalInfantFinacialyear == 0) {
                        doTotalInfantFinacialyear = 0;
                    } else {
                        doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                    }

                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).setText(mydb.getTotalVillageBasedChildCount("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_count)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_count)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_abortion_count)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_abortion_percent)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_count)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_percent)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_count)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    // Breastfeeding is measured against live births rather than pregnant women.
                    // The inline guard divides by 1 when there are no live births.
                    int liveBirthsCount = mydb.getLiveBirthsBasedVillageFinancialYear("", do_selected_financial_year).getCount();
                    ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / (liveBirthsCount == 0 ? 1 : liveBirthsCount) + "%");

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    // Runs after all summary labels are set, so a failure in a summary line skips
                    // it.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_delvreportedlist));
                    // Key for the delivery-reported list, matching the delvreported headers below.
                    selected = "doTotalDelevieresSubIndicator";

                    // Cleared so earlier tabs' rows do not remain. The table toggles appear twice
                    // in this case, and the second pair sets the same state.
                    records.clear();
                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_delvdue));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelrep));
                    // Villages for the current subcenter and village spinner texts.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        // Registered pregnant women for the village and year; this is column 3 and
                        // the percent divisor.
                        int pW_count = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, do_selected_financial_year).getCount();
                        int deliveriesDueCount = mydb.getDoDeliveryDueVillageFinancialYear(vCode, do_selected_financial_year).getCount();
                        PrintLogClass.printLogE("sdsd", pW_count + "");
                        int deliveriesReportedCount = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, do_selected_financial_year).getCount();
                        // Reported deliveries over registered pregnant women, truncated: 7 of 9
                        // gives 700 / 9 = 77%. A village with none divides by 1.
                        int reportedPercentage = deliveriesReportedCount * 100 / (pW_count == 0 ? 1 : pW_count);
                        records.add(new RecordsListItem("", village_name, pW_count + "", deliveriesDueCount + "", deliveriesReportedCount + "", reportedPercentage + "", selectedFinancialYear));
                    }
                    // New adapter after the loop so the list reflects exactly the rows just added.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));


                    // Only the delivery panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.VISIBLE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    // Only the delivery icon is marked selected.
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery_sel);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    break;
                }

                // PNC: mother percents divide by pregnant women, infant percents by registered
                // infants, both for the selected year.
                case 5: {


                    String pnc_selected_financial_year;
                    // Shared by the summary and the table; a null selection throws and skips the
                    // case.
                    pnc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_pncc));

                    int pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalEligibleCouplesFinancialyear == 0) {
                        pnctotalEligibleCouplesFinancialyear = 0;
                    } else {
                        pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    // Mother PNC percents divide by this total, which becomes 1 when zero.
                    int pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalPregnantWomenFinancialyear == 0) {
                        pnctotalPregnantWomenFinancialyear = 1;
                    } else {
                        pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    // Infant PNC percents divide by this total, which also becomes 1 when zero.
                    // The division runs in int before Math.round sees it, so 5 of 8 shows 500 / 8
                    // = 62%.
                    int pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalInfantFinacialyear == 0) {
                        pnctotalInfantFinacialyear = 1;
                    } else {
                        pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).setText(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).setText(Math.round(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).setText(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).setText(Math.round(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).setText(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).setText(Math.round(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).setText(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).setText(Math.round(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).setText(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).setText(Math.round(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).setText(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");

                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).setText(Math.round(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).setText(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).setText(Math.round(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).setText(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).setText(Math.round(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    // Called after the PNC summary labels, before the indicator names.
                    setSubCenterName();

                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdpncslist));
                    // Key for the mothers-due PNC list that the headers below describe.
                    selected = "pncMothersDueSubIndicator";


                    // Emptied so only this tab's villages are listed.
                    records.clear();

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_mwrpncs));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmwrpncs));

                    // Village rows for the current spinner texts; none means an empty list.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        // Column 3 is the village's registered children for the year, also used as
                        // the percent divisor.
                        int pnc_totalVilageChild = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        int mdpnc_count = mydb.getPNCDueServicesFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        int mwrpnc_count = mydb.getPNCServicesBasedVillageFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        // Mothers who received PNC are divided by the village's child count: 3 of
                        // 4 gives 75%. A village with no children divides by 1.
                        int addPercentageCount = mwrpnc_count * 100 / (pnc_totalVilageChild == 0 ? 1 : pnc_totalVilageChild);
                        records.add(new RecordsListItem("", village_name, pnc_totalVilageChild + "", mdpnc_count + "", mwrpnc_count + "", addPercentageCount + "", selectedFinancialYear));

                    }
                    // Adapter set after all rows are added.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));


                    // Only the PNC panel remains visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.VISIBLE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    // Only the PNC icon takes the _sel drawable.
                    PNC_Services.setImageResource(R.drawable.dash_pnc_sel);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    break;
                }
                // Immunization: every summary percent is taken over infants registered in the
                // selected year.
                case 6: {

                    String immunization_selected_financial_year;
                    // One year for all immunization counts; a null selection ends the case.
                    immunization_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_immunization));

                    int immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalEligibleCouplesFinancialyear == 0) {
                        immunizationtotalEligibleCouplesFinancialyear = 0;
                    } else {
                        immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }
                    int immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalPregnantWomenFinancialyear == 0) {
                        immunizationtotalPregnantWomenFinancialyear = 0;
                    } else {
                        immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }
                    // Every immunization percent divides by this infant total, which becomes 1
                    // when zero. Example: 18 BCG doses among 20 infants gives 1800 / 20 = 90%.
                    int immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalInfantFinacialyear == 0) {
                        immunizationtotalInfantFinacialyear = 1;
                    } else {
                        immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }

                    ((TextView) imm.findViewById(R.id.tv_im_head_bcg_count)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_bcg_percent)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_measles_count)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_measles_percent)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_lbw_count)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");

                    // Same position as in the other tabs: after the summary, before the indicator
                    // names.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));


                    // Cleared, then the key is set to the BCG sub-indicator whose headers follow.
                    records.clear();
                    selected = "immunizationBCGSubIndicator";

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_childregis));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_childdforbcg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_numbchildrecbcg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percchildrecbcg));
                    // Villages for the chosen subcenter and village text.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        // Registered children in the village for the year: column 3 and the
                        // percent divisor.
                        int childReg_count = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, immunization_selected_financial_year).getCount();
                        int childDue_BCG_count = mydb.getBCGDueBasedVillage(vCode, immunization_selected_financial_year).getCount();
                        int numberReg_BCG_count = mydb.getBCGBasedVillage(vCode, immunization_selected_financial_year).getCount();
                        // BCG doses over registered children, truncated: 5 of 6 gives 500 / 6 =
                        // 83%. A village with no children divides by 1.
                        int percentageReg_BCG_count = numberReg_BCG_count * 100 / (childReg_count == 0 ? 1 : childReg_count);
                        records.add(new RecordsListItem("", village_name, childReg_count + "", childDue_BCG_count + "", numberReg_BCG_count + "", percentageReg_BCG_count + "", selectedFinancialYear));
                    }
                    // Fresh adapter over the rebuilt list.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));


                    // Only the immunization panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.VISIBLE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    // Only the immunization icon is marked selected.
                    Immunization.setImageResource(R.drawable.dash_immu_sel);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    break;
                }

                // Critical indicators: high-risk, severe, due-next-month, maternal-death and
                // C-section percents divide by pregnant women, while low birth weight and child
                // deaths divide by infants.
                case 7: {

                    String ci_selected_financial_year;
                    // Year shared by the summary counts; the village table below does not use it.
                    ci_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dmenu_ci));
                    int ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalEligibleCouplesFinancialyear == 0) {
                        ci_totalEligibleCouplesFinancialyear = 0;
                    } else {
                        ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                    }
                    // The pregnant-women divisor becomes 1 when zero. Example: 3 high-risk among
                    // 30 women gives 300 / 30 = 10%.
                    int ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalPregnantWomenFinancialyear == 0) {
                        ci_totalPregnantWomenFinancialyear = 1;
                    } else {
                        ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                    }
                    // The infant divisor becomes 1 when zero, for the low-birth-weight and
                    // child-death percents.
                    int ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalInfantFinacialyear == 0) {
                        ci_totalInfantFinacialyear = 1;
                    } else {
                        ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                    }

                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_count)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_percent)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_count)).setText(mydb.getLBWBasedVillage("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_count)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_count)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_percent)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");


                    // Here the panel is made visible before the village table is built. If
                    // building the table throws, the critical panel is already on screen while the
                    // tab icons still mark the previously selected tab.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.VISIBLE);
                    kpi.setVisibility(View.GONE);


                    // Called after the panel is already visible, unlike the six-column tabs, where
                    // it runs before.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_hrpwpr));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_hrpwprlist));
                    // Key for the high-risk list; this tab uses the five-column table, so headers
                    // go to regCountView.
                    selected = "criticalHighRiskPresent";
                    // Emptied before the five-column rows are added.
                    records.clear();


                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);

                    ((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
                    ((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_5));
                    ((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_perchrpwpr));

                    // Unlike the six-column tabs, the per-village counts in this loop take no
                    // financial-year argument. The table stays the same when only the year spinner
                    // changes, while the summary above follows the year.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        // Year-independent pregnant-women count for the village, returned as int
                        // and used as the divisor.
                        int total_pw_count = mydb.getTotalVillageBasedPwCount(vCode);
                        int highRiskCount = mydb.getCriHighRiskVillage(vCode).getCount();
                        // High-risk over all pregnant women, truncated: 1 of 3 gives 33%. A
                        // village with none divides by 1.
                        int percent = highRiskCount * 100 / (total_pw_count == 0 ? 1 : total_pw_count);
                        // The critical table has five columns, so the last count slot gets an
                        // empty string and the percent goes into the fourth slot.
                        records.add(new RecordsListItem("", village_name, total_pw_count + "", highRiskCount + "", percent + "", "", selectedFinancialYear));
                    }
                    // The critical list goes into lv_records through the five-column adapter,
                    // matching the dashboard_5_table made visible above. Every other tab uses
                    // lv_6_records.
                    lv_records.setAdapter(new AnmDashBoardAdapter(this, records));

                    // All icons are reset, with only the critical icon selected.
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical_sel);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    break;
                }

                // The KPI case loads no data. It only shows the kpi panel, sets the title text and
                // selects the KPI icon.
                case 8:


                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_ad_kpi_fs));

                    // Only the KPI panel is left visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.VISIBLE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    // Only the KPI icon takes its _sel drawable.
                    iv_kpi.setImageResource(R.drawable.dash_kpi_sel);

                    break;


                // No query runs here. The loop reads whatever cursor the field c last held. If
                // nothing has assigned c yet, the moveToFirst call throws and the outer catch ends
                // this branch before any count label changes.
                default: {
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_registration));


                    // To take Total estimated pw and ec and infants count from the current cursor

                    if (c.moveToFirst()) {
                        do {
                            // These sums go into fields that nothing in this method resets. Each
                            // pass through this branch adds the cursor's rows again on top of the
                            // earlier totals: rows of 40 and 60 give 100 the first time and 200
                            // the second.
                            estimatedEc1 += c.getInt(c.getColumnIndex("eligible_couple"));
                            estimatedpw1 += c.getInt(c.getColumnIndex("estimated_pw"));
                            estimatedChild1 += c.getInt(c.getColumnIndex("estimated_infant"));

                        } while (c.moveToNext());
                    }


                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_registration));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_registration));


                    // Unlike case 1, the percent lines below have no inner try. A zero estimate
                    // throws ArithmeticException straight to the outer catch, so the visibility
                    // and icon steps of this branch are skipped and the previous panel stays
                    // shown.
                    int realEC1 = mydb.getTotalVillageBasedECCount("");
                    int realPw1 = mydb.getTotalVillageBasedPwCount("");
                    int realChild1 = mydb.getTotalVillageBasedChildCount("");


                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(realEC1 + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(realEC1 * 100 / estimatedEc1 + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(realPw1 + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(realPw1 * 100 / estimatedpw1 + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(realChild1 + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(realChild1 * 100 / estimatedChild1 + "%");

                    // Reached only when every percent above divided cleanly, since this branch has
                    // no inner try.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.VISIBLE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    // Registration icon selected; the other seven are reset.
                    Registraton.setImageResource(R.drawable.dash_reg_sel);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    break;
                }


            }
        } catch (Exception e) {
            // Only logs; the listeners below are still attached because they follow this try.
            e.printStackTrace();
        }

        // Rebuilds the registration panel. Estimates are subcenter-wide unless a single village is
        // chosen, and counts are filtered by the selected financial year.
        Registraton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failure anywhere in this handler is only logged, which also skips hiding ll.
                try {
                    String selected_financial_year;
                    // A spinner with no selection throws here, and the handler does nothing
                    // visible.
                    selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("Registraton click", selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_registration));


                    String selected_village;
                    // The spinner text "All", in any letter case, becomes the empty string before
                    // it is turned into a village code.
                    selected_village = sp_villages.getSelectedItem().toString().equalsIgnoreCase("All") ? "" : sp_villages.getSelectedItem().toString();


                    String villageCode = villageCode(selected_village);

                    int estimatedEc = 0, estimatedPw = 0, estimatedChild = 0;
                    // The subcenter-wide estimates are summed first and replaced only when a
                    // single village is chosen below.
                    if ((c = mydb.getVillagePro1()).moveToFirst()) {
                        do {
                            estimatedEc += c.getInt(c.getColumnIndex("eligible_couple"));
                            estimatedPw += c.getInt(c.getColumnIndex("estimated_pw"));
                            estimatedChild += c.getInt(c.getColumnIndex("estimated_infant"));

                        } while (c.moveToNext());
                    }
                    // A single selected village uses its own estimates instead of the totals
                    if (villageCode.trim().length() != 0 && !villageCode.equals("0")) {

                        // A value from getValuefromVillageDets that is not a whole number makes
                        // parseInt throw NumberFormatException. The catch at the end of this
                        // handler then leaves every label and the visible panel as they were.
                        estimatedEc = Integer.parseInt(getValuefromVillageDets(villageCode, "eligible_couple", "0"));
                        estimatedPw = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_pw", "0"));
                        estimatedChild = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_infant", "0"));

                    }
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_registration));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_registration));
                    // These counts are of the selected village (all villages for "All"), as the
                    // estimates above, and they are filtered by the selected financial year.
                    int realECCount = mydb.getTotalVillageBasedECCountFinancialYear(villageCode, selected_financial_year).getCount();
                    int realPwCount = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, selected_financial_year).getCount();
                    int realChildCount = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, selected_financial_year).getCount();

                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(realECCount + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(realECCount * 100 / estimatedEc + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(realPwCount + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(realPwCount * 100 / estimatedPw + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(realChildCount + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(realChildCount * 100 / estimatedChild + "%");
                    // Reached only when all three percents divided without error. A zero estimate
                    // above jumps to the catch and leaves the previous panel and icons showing.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.VISIBLE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg_sel);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Every tab handler ends by clearing click and hiding ll, so choosing a tab
                    // also closes that view. A failure above skips this step.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same work as case 2 of the switch, triggered by tapping the family planning icon.
        FamilyPlanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception in any count or in the village loop is only logged; click and ll
                // are then left unchanged.
                try {
                    String fp_selected_financial_year;
                    // A single year read keeps the summary and the table consistent.
                    fp_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("FamilyPlanning click", fp_selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_famplang));

                    // A zero eligible-couple total becomes 1 so the four family planning percents
                    // cannot divide by zero.
                    int fpTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (fpTotalEligibleCouplesFinancialyear == 0) {
                        fpTotalEligibleCouplesFinancialyear = 1;
                    } else {
                        fpTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", fp_selected_financial_year).getCount();
                    }
                    int fptotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (fptotalPregnantWomenFinancialyear == 0) {
                        fptotalPregnantWomenFinancialyear = 0;
                    } else {
                        fptotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", fp_selected_financial_year).getCount();
                    }
                    int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", fp_selected_financial_year).getCount();
                    if (totalInfantFinacialyear == 0) {
                        totalInfantFinacialyear = 0;
                    } else {
                        totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", fp_selected_financial_year).getCount();
                    }

                    ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_count)).setText(mydb.getFpECwithChildCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count)).setText(mydb.getFpContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() + "");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count)).setText(mydb.getFpSterilzationCountFinancialYear("", fp_selected_financial_year).getCount() + "");

                    ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent)).setText(mydb.getFpECwithChildCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent)).setText(mydb.getFpSterilzationCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_percent)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");
                    ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent)).setText(mydb.getFpContraceptiveCountFinancialYear("", fp_selected_financial_year).getCount() * 100 / fpTotalEligibleCouplesFinancialyear + "%");

                    // Runs after the summary labels are set.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                    // Set to the family planning key before the table is rebuilt.
                    selected = "fpEcWithChildSubIndicator";


                    // Rows of the previous tab are dropped before this table fills.
                    records.clear();
                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_8));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_9));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_10));

                    // Villages for the current subcenter and village texts; an empty result gives
                    // an empty table.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                        int ECCoupleCount = mydb.getTotalVillageBasedECCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccLess2ChildCount = mydb.getFpECwithless2ChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccMore2ChildCount = mydb.getFpECwithmore2ChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        int fpEccNoChildCount = mydb.getFpECwithnoChildCountFinancialYear(vCode, fp_selected_financial_year).getCount();
                        // Column order matches the four headers written above; the year slot takes
                        // the field, not the spinner value.
                        records.add(new RecordsListItem("", village_name, ECCoupleCount + "", fpEccLess2ChildCount + "", fpEccMore2ChildCount + "", fpEccNoChildCount + "", selectedFinancialYear));
                    }
                    // Inside the anonymous listener, this refers to the listener, so the adapter
                    // gets Dashboard.this as its context.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                    // Only the family planning panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.VISIBLE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning_sel);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);
                    // The tab choice also resets click and hides ll.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same work as case 3, triggered by tapping the ANC icon.
        ANC_Services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception is logged and leaves ll and click as they were.
                try {
                    String anc_selected_financial_year;
                    // One year for all ANC counts and rows.
                    anc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("ANC_Services click", anc_selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_ancscs));

                    int totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalEligibleCouplesFinancialyear == 0) {
                        totalEligibleCouplesFinancialyear = 0;
                    } else {
                        totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                    }
                    // The pregnant-women total becomes 1 when zero, so all six ANC percents divide
                    // cleanly.
                    int totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalPregnantWomenFinancialyear == 0) {
                        totalPregnantWomenFinancialyear = 1;
                    } else {
                        totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                    }
                    int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                    if (totalInfantFinacialyear == 0) {
                        totalInfantFinacialyear = 0;
                    } else {
                        totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                    }

                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_count)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() + "");

                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_percent)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                    ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");


                    // Called before the ANC indicator names.
                    setSubCenterName();

                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                    // Cleared before the key and headers for ANC1 are set.
                    records.clear();
                    selected = "anc1SubIndicator";

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc1d));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwgvanc1));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perpwgvanc1));


                    // Villages for the selected subcenter and village.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                        int ANC1DueCount = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        int ANC1DueforMotherCount = mydb.getAnc1DueCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        int ANC1WhoUncount = mydb.getANC1CountFinancialYear(vCode, anc_selected_financial_year).getCount();
                        // Truncating division with a divide-by-1 fallback for a village with no
                        // registered women.
                        int percentageUpto = ANC1WhoUncount * 100 / (ANC1DueCount == 0 ? 1 : ANC1DueCount);
                        records.add(new RecordsListItem("", village_name, ANC1DueCount + "", ANC1DueforMotherCount + "", ANC1WhoUncount + "", percentageUpto + "", selectedFinancialYear));
                    }
                    // The activity, not the listener, is passed as the adapter's context.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));

                    // Only the ANC panel remains visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.VISIBLE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc_sel);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Closes ll and resets click as every tab does.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same work as case 4, triggered by tapping the delivery icon.
        DeliveryOutCome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failures are logged only; the panel and icons stay as before.
                try {
                    String do_selected_financial_year;
                    // One year for every delivery count and row.
                    do_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("DeliveryOutCome click", do_selected_financial_year);


                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_delvout));

                    int doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalEligibleCouplesFinancialyear == 0) {
                        doTotalEligibleCouplesFinancialyear = 0;
                    } else {
                        doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                    }
                    // The pregnant-women divisor for all delivery percents except breastfeeding
                    // becomes 1 when zero.
                    int doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalPregnantWomenFinancialyear == 0) {
                        doTotalPregnantWomenFinancialyear = 1;
                    } else {
                        doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                    }
                    int doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                    if (doTotalInfantFinacialyear == 0) {
                        doTotalInfantFinacialyear = 0;
                    } else {
                        doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                    }

                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).setText(mydb.getTotalVillageBasedChildCount("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_count)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_count)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_abortion_count)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_abortion_percent)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_count)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_percent)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                    ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_count)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                    // Live births are the breastfeeding divisor, with an inline fallback to 1.
                    int liveBirthsCount = mydb.getLiveBirthsBasedVillageFinancialYear("", do_selected_financial_year).getCount();
                    ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / (liveBirthsCount == 0 ? 1 : liveBirthsCount) + "%");

                    // Runs after every summary label is written.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_delvreportedlist));
                    // Key for the deliveries-reported list.
                    selected = "doTotalDelevieresSubIndicator";

                    // Emptied before the new village rows.
                    records.clear();
                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_delvdue));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelrep));
                    // An empty cursor leaves the table empty without error.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        int pW_count = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, do_selected_financial_year).getCount();
                        int deliveriesDueCount = mydb.getDoDeliveryDueVillageFinancialYear(vCode, do_selected_financial_year).getCount();
                        PrintLogClass.printLogE("sdsd", pW_count + "");
                        int deliveriesReportedCount = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, do_selected_financial_year).getCount();
                        // Reported deliveries over registered pregnant women, truncated, dividing
                        // by 1 when the village has none.
                        int reportedPercentage = deliveriesReportedCount * 100 / (pW_count == 0 ? 1 : pW_count);
                        records.add(new RecordsListItem("", village_name, pW_count + "", deliveriesDueCount + "", deliveriesReportedCount + "", reportedPercentage + "", selectedFinancialYear));
                    }
                    // The listener's outer activity supplies the context.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                    // Only the delivery panel stays visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.VISIBLE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery_sel);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);


                    // Closes ll and resets click.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same work as case 5, triggered by tapping the PNC icon.
        PNC_Services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception is logged, and ll stays open.
                try {

                    String pnc_selected_financial_year;
                    // A single year is used for every PNC count.
                    pnc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("PNC_Services click", pnc_selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_pncc));

                    int pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalEligibleCouplesFinancialyear == 0) {
                        pnctotalEligibleCouplesFinancialyear = 0;
                    } else {
                        pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    // Mother PNC percents divide by this total, with 1 used when it is zero.
                    int pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalPregnantWomenFinancialyear == 0) {
                        pnctotalPregnantWomenFinancialyear = 1;
                    } else {
                        pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }
                    // Infant PNC percents divide by this total, with 1 used when it is zero.
                    int pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                    if (pnctotalInfantFinacialyear == 0) {
                        pnctotalInfantFinacialyear = 1;
                    } else {
                        pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                    }

                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).setText(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).setText(Math.round(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).setText(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).setText(Math.round(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).setText(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).setText(Math.round(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).setText(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).setText(Math.round(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).setText(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).setText(Math.round(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).setText(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");

                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).setText(Math.round(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).setText(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).setText(Math.round(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).setText(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                    ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).setText(Math.round(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                    // Called after the PNC summary.
                    setSubCenterName();

                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdpncslist));
                    // Key for the mothers-due PNC list.
                    selected = "pncMothersDueSubIndicator";


                    // Rows of the previous tab are removed first.
                    records.clear();

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_mwrpncs));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmwrpncs));

                    // Villages for the current spinner texts.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        int pnc_totalVilageChild = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        int mdpnc_count = mydb.getPNCDueServicesFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        int mwrpnc_count = mydb.getPNCServicesBasedVillageFinancialYear(vCode, pnc_selected_financial_year).getCount();
                        // PNC mothers over the village's child count, truncated, with 1 as the
                        // divisor when there are no children.
                        int addPercentageCount = mwrpnc_count * 100 / (pnc_totalVilageChild == 0 ? 1 : pnc_totalVilageChild);
                        records.add(new RecordsListItem("", village_name, pnc_totalVilageChild + "", mdpnc_count + "", mwrpnc_count + "", addPercentageCount + "", selectedFinancialYear));

                    }
                    // Dashboard.this is passed because this is the listener here.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                    // Only the PNC panel remains visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);
                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.VISIBLE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc_sel);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Closes ll and resets click.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Same work as case 6, triggered by tapping the immunization icon.
        Immunization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Failures are logged; ll stays open and the icons stay unchanged.
                try {
                    String immunization_selected_financial_year;
                    // Year shared by all immunization counts and rows.
                    immunization_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("Immunization click", immunization_selected_financial_year);

                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_immunization));

                    int immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalEligibleCouplesFinancialyear == 0) {
                        immunizationtotalEligibleCouplesFinancialyear = 0;
                    } else {
                        immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }
                    int immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalPregnantWomenFinancialyear == 0) {
                        immunizationtotalPregnantWomenFinancialyear = 0;
                    } else {
                        immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }
                    // The infant total is the divisor of every immunization percent and becomes 1
                    // when zero.
                    int immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                    if (immunizationtotalInfantFinacialyear == 0) {
                        immunizationtotalInfantFinacialyear = 1;
                    } else {
                        immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                    }

                    ((TextView) imm.findViewById(R.id.tv_im_head_bcg_count)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_bcg_percent)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_measles_count)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_measles_percent)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                    ((TextView) imm.findViewById(R.id.tv_im_head_lbw_count)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                    ((TextView) imm.findViewById(R.id.tv_im_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");

                    // Called after the immunization summary.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));


                    // Cleared before the BCG key and headers are set.
                    records.clear();
                    selected = "immunizationBCGSubIndicator";

                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                    ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_childregis));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_childdforbcg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_numbchildrecbcg));
                    ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percchildrecbcg));
                    // Villages for the selected subcenter and village; none gives an empty list.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        int childReg_count = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, immunization_selected_financial_year).getCount();
                        int childDue_BCG_count = mydb.getBCGDueBasedVillage(vCode, immunization_selected_financial_year).getCount();
                        // Children in the village given BCG in the selected year; column 5 and the
                        // numerator of the percent.
                        int numberReg_BCG_count = mydb.getBCGBasedVillageFinancialYear(vCode, immunization_selected_financial_year).getCount();
                        // Truncating percent with a divide-by-1 fallback for villages without
                        // registered children.
                        int percentageReg_BCG_count = numberReg_BCG_count * 100 / (childReg_count == 0 ? 1 : childReg_count);
                        records.add(new RecordsListItem("", village_name, childReg_count + "", childDue_BCG_count + "", numberReg_BCG_count + "", percentageReg_BCG_count + "", selectedFinancialYear));
                    }
                    // The adapter gets the activity as its context.
                    lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                    // Only the immunization panel remains visible.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.VISIBLE);
                    ci.setVisibility(View.GONE);
                    kpi.setVisibility(View.GONE);
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu_sel);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Closes ll and resets click.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same work as case 7, triggered by tapping the critical indicators icon.
        Critical_Indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception is logged only, which can leave the panel shown with the old
                // icons.
                try {
                    String ci_selected_financial_year;
                    // The year applies to the summary counts only.
                    ci_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                    PrintLogClass.printLogD("CrtcalIndictorclick", ci_selected_financial_year);
                    ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dmenu_ci));
                    int ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalEligibleCouplesFinancialyear == 0) {
                        ci_totalEligibleCouplesFinancialyear = 0;
                    } else {
                        ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                    }
                    // Divisor for the pregnant-women-based critical percents; 1 when zero.
                    int ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalPregnantWomenFinancialyear == 0) {
                        ci_totalPregnantWomenFinancialyear = 1;
                    } else {
                        ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                    }
                    // Divisor for the low-birth-weight and child-death percents; 1 when zero.
                    int ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                    if (ci_totalInfantFinacialyear == 0) {
                        ci_totalInfantFinacialyear = 1;
                    } else {
                        ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                    }

                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_count)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_percent)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_count)).setText(mydb.getLBWBasedVillage("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_count)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_count)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_percent)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");


                    // Same order as case 7: visibility is set before the table is built. A failure
                    // in the table loop therefore leaves this panel showing with the old icons and
                    // with click and ll unchanged.
                    dash.setVisibility(View.VISIBLE);
                    reg.setVisibility(View.GONE);
                    fp.setVisibility(View.GONE);
                    anc.setVisibility(View.GONE);

                    doc.setVisibility(View.GONE);
                    pnc.setVisibility(View.GONE);
                    imm.setVisibility(View.GONE);
                    ci.setVisibility(View.VISIBLE);
                    kpi.setVisibility(View.GONE);


                    // Called after the panel is shown, as in case 7.
                    setSubCenterName();
                    ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_hrpwpr));
                    ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_hrpwprlist));
                    // Key for the high-risk list shown in the five-column table.
                    selected = "criticalHighRiskPresent";
                    // Emptied before the five-column rows are added.
                    records.clear();


                    ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);

                    ((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                    ((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
                    ((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_5));
                    ((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_perchrpwpr));

                    // The rows built from this cursor use year-independent counts, unlike the
                    // summary lines above, which pass the selected financial year.
                    Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                    while (villageCursor.moveToNext()) {
                        String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                        String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                        int total_pw_count = mydb.getTotalVillageBasedPwCount(vCode);
                        int highRiskCount = mydb.getCriHighRiskVillage(vCode).getCount();
                        // High-risk over pregnant women, truncated; a village with none divides by
                        // 1.
                        int percent = highRiskCount * 100 / (total_pw_count == 0 ? 1 : total_pw_count);
                        // Five-column row: pregnant women, high-risk count, percent, then an empty
                        // fifth value.
                        records.add(new RecordsListItem("", village_name, total_pw_count + "", highRiskCount + "", percent + "", "", selectedFinancialYear));
                    }
                    // Uses the five-column list and adapter to match dashboard_5_table. Inside the
                    // listener, Dashboard.this supplies the activity as context.
                    lv_records.setAdapter(new AnmDashBoardAdapter(Dashboard.this, records));

                    // Only the critical icon ends up selected.
                    Registraton.setImageResource(R.drawable.dash_reg);
                    FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                    ANC_Services.setImageResource(R.drawable.dash_anc);
                    DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                    PNC_Services.setImageResource(R.drawable.dash_pnc);
                    Immunization.setImageResource(R.drawable.dash_immu);
                    Critical_Indicator.setImageResource(R.drawable.dash_critical_sel);
                    iv_kpi.setImageResource(R.drawable.dash_kpi);

                    // Closes ll and resets click, reached only if the table built without error.
                    click = false;
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This handler has no try because it only changes text, visibility and icons; it loads no
        // KPI counts.
        iv_kpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_ad_kpi_fs));

                // Only the KPI panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);
                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.VISIBLE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi_sel);

                // Closes ll and resets click like every other tab.
                click = false;
                ll.setVisibility(View.GONE);
            }
        });

        // This block runs after the arep_id switch and after every listener is attached. When
        // Dash_item holds "1" to "8", the panel it fills replaces whatever the switch showed.
        // Dash_item starts as "1", so unless it is changed before this method runs, the
        // registration panel is what stays on screen whatever arep_id chose.
        try {
            if (Dash_item.equalsIgnoreCase("1")) {
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_registration));

                String selected_village;
                // "All" in any case maps to the empty string. Any other text is passed to
                // villageCode unchanged.
                selected_village = sp_villages.getSelectedItem().toString().equalsIgnoreCase("All") ? "" : sp_villages.getSelectedItem().toString();


                // Subcenter-wide estimates are summed first and replaced below only for a single
                // village.
                String villageCode = villageCode(selected_village);
                int estimatedEc = 0, estimatedPw = 0, estimatedChild = 0;
                // Reassigns the shared field c, which the default case of the switch reads.
                if ((c = mydb.getVillagePro1()).moveToFirst()) {
                    do {
                        estimatedEc += c.getInt(c.getColumnIndex("eligible_couple"));
                        estimatedPw += c.getInt(c.getColumnIndex("estimated_pw"));
                        estimatedChild += c.getInt(c.getColumnIndex("estimated_infant"));

                    } while (c.moveToNext());
                }
                // A single selected village uses its own estimates instead of the totals
                if (villageCode.trim().length() != 0 && !villageCode.equals("0")) {

                    // parseInt throws on text that is not a whole number. Here that lands in the
                    // outer catch, so none of the labels or visibility below are applied.
                    estimatedEc = Integer.parseInt(getValuefromVillageDets(villageCode, "eligible_couple", "0"));
                    estimatedPw = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_pw", "0"));
                    estimatedChild = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_infant", "0"));

                }
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_registration));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_registration));
                // As in case 1, a zero estimate throws inside this inner try, so the visibility
                // and icon steps below still run. Example: 150 registered against an estimate of
                // 200 gives 15000 / 200 = 75%.
                try {

                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(mydb.getTotalVillageBasedECCount("") + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(Math.round(mydb.getTotalVillageBasedECCount("") * 100 / estimatedEc) + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(mydb.getTotalVillageBasedPwCount("") + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(Math.round(mydb.getTotalVillageBasedPwCount("") * 100 / estimatedPw) + "%");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(mydb.getTotalVillageBasedChildCount("") + "");
                    ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(Math.round(mydb.getTotalVillageBasedChildCount("") * 100 / estimatedChild) + "%");

                } catch (Exception ex) {
                    // Only logs. The labels set before the failing line keep their new values.
                    ex.printStackTrace();
                }

                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.VISIBLE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);
                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg_sel);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("2")) {
                // Verbose log of the chosen item before the family planning panel is filled.
                PrintLogClass.printLogV(Dash_item, Dash_item);


                String selected_financial_year;
                // One year for all family planning counts and rows.
                selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_famplang));


                // Becomes 1 when zero so the four percent lines divide without error. Example: 20
                // couples using contraception among 80 gives 2000 / 80 = 25%.
                int totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", selected_financial_year).getCount();
                if (totalEligibleCouplesFinancialyear == 0) {
                    totalEligibleCouplesFinancialyear = 1;
                } else {
                    totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", selected_financial_year).getCount();
                }
                int totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", selected_financial_year).getCount();
                if (totalPregnantWomenFinancialyear == 0) {
                    totalPregnantWomenFinancialyear = 0;
                } else {
                    totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", selected_financial_year).getCount();
                }
                int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", selected_financial_year).getCount();
                if (totalInfantFinacialyear == 0) {
                    totalInfantFinacialyear = 0;
                } else {
                    totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", selected_financial_year).getCount();
                }

                ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_count)).setText(mydb.getFpECwithChildCountFinancialYear("", selected_financial_year).getCount() + "");
                ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count)).setText(mydb.getFpContraceptiveCountFinancialYear("", selected_financial_year).getCount() + "");
                ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", selected_financial_year).getCount() + "");
                ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count)).setText(mydb.getFpSterilzationCountFinancialYear("", selected_financial_year).getCount() + "");

                ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent)).setText(mydb.getFpECwithChildCountFinancialYear("", selected_financial_year).getCount() * 100 / totalEligibleCouplesFinancialyear + "%");
                ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent)).setText(mydb.getFpSterilzationCountFinancialYear("", selected_financial_year).getCount() * 100 / totalEligibleCouplesFinancialyear + "%");
                ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_percent)).setText(mydb.getPostpartumContraceptiveCountFinancialYear("", selected_financial_year).getCount() * 100 / totalEligibleCouplesFinancialyear + "%");
                ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent)).setText(mydb.getFpContraceptiveCountFinancialYear("", selected_financial_year).getCount() * 100 / totalEligibleCouplesFinancialyear + "%");

                // Runs after the summary labels are set.
                setSubCenterName();
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
                // Key set to the family planning sub-indicator.
                selected = "fpEcWithChildSubIndicator";


                // Previous rows are removed before this table fills.
                records.clear();
                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_8));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_9));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_10));

                // Villages for the current subcenter and village texts.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                    int ECCoupleCount = mydb.getTotalVillageBasedECCountFinancialYear(vCode, selected_financial_year).getCount();
                    int fpEccLess2ChildCount = mydb.getFpECwithless2ChildCountFinancialYear(vCode, selected_financial_year).getCount();
                    int fpEccMore2ChildCount = mydb.getFpECwithmore2ChildCountFinancialYear(vCode, selected_financial_year).getCount();
                    int fpEccNoChildCount = mydb.getFpECwithnoChildCountFinancialYear(vCode, selected_financial_year).getCount();
                    // Column order follows the four headers above; the last argument is the year
                    // field.
                    records.add(new RecordsListItem("", village_name, ECCoupleCount + "", fpEccLess2ChildCount + "", fpEccMore2ChildCount + "", fpEccNoChildCount + "", selectedFinancialYear));
                }
                // A new adapter over the refilled list.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                // Only the family planning panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.VISIBLE);
                anc.setVisibility(View.GONE);

                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning_sel);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("3")) {
                // Verbose log of the chosen item.
                PrintLogClass.printLogV(Dash_item, Dash_item);

                String anc_selected_financial_year;
                // One year for all ANC counts.
                anc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_ancscs));

                int totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                if (totalEligibleCouplesFinancialyear == 0) {
                    totalEligibleCouplesFinancialyear = 0;
                } else {
                    totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", anc_selected_financial_year).getCount();
                }
                // Becomes 1 when zero, the divisor of all six ANC percents.
                int totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                if (totalPregnantWomenFinancialyear == 0) {
                    totalPregnantWomenFinancialyear = 1;
                } else {
                    totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", anc_selected_financial_year).getCount();
                }
                int totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                if (totalInfantFinacialyear == 0) {
                    totalInfantFinacialyear = 0;
                } else {
                    totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", anc_selected_financial_year).getCount();
                }

                ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_count)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() + "");

                ((TextView) anc.findViewById(R.id.tv_anc_head_anc1_percent)).setText(mydb.getANC1CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent)).setText(mydb.getANC2CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent)).setText(mydb.getANC3CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent)).setText(mydb.getANC4CountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent)).setText(mydb.getAtleast3ANCCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() + "");
                ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent)).setText(mydb.getANCAllCountFinancialYear("", anc_selected_financial_year).getCount() * 100 / totalPregnantWomenFinancialyear + "%");


                // Called before the ANC indicator names.
                setSubCenterName();

                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
                // Cleared before the ANC1 key and headers.
                records.clear();
                selected = "anc1SubIndicator";

                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);

                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc1d));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwgvanc1));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perpwgvanc1));


                // An empty village cursor gives an empty table.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));

                    int ANC1DueCount = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                    int ANC1DueforMotherCount = mydb.getAnc1DueCountFinancialYear(vCode, anc_selected_financial_year).getCount();
                    int ANC1WhoUncount = mydb.getANC1CountFinancialYear(vCode, anc_selected_financial_year).getCount();
                    // Truncating percent, 1 as the divisor for a village with no women.
                    int percentageUpto = ANC1WhoUncount * 100 / (ANC1DueCount == 0 ? 1 : ANC1DueCount);
                    records.add(new RecordsListItem("", village_name, ANC1DueCount + "", ANC1DueforMotherCount + "", ANC1WhoUncount + "", percentageUpto + "", selectedFinancialYear));
                }
                // The adapter takes Dashboard.this as its context.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));

                // Only the ANC panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.VISIBLE);
                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc_sel);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("4")) {

                String do_selected_financial_year;
                // One year for every delivery count.
                do_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_delvout));

                int doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                if (doTotalEligibleCouplesFinancialyear == 0) {
                    doTotalEligibleCouplesFinancialyear = 0;
                } else {
                    doTotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", do_selected_financial_year).getCount();
                }
                // Divisor of the delivery percents; 1 when zero.
                int doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                if (doTotalPregnantWomenFinancialyear == 0) {
                    doTotalPregnantWomenFinancialyear = 1;
                } else {
                    doTotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", do_selected_financial_year).getCount();
                }
                int doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                if (doTotalInfantFinacialyear == 0) {
                    doTotalInfantFinacialyear = 0;
                } else {
                    doTotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount();
                }

                ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).setText(mydb.getTotalVillageBasedChildCount("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_count)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).setText(mydb.getDoDeliveryDueVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).setText(mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_count)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).setText(mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");

                ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_abortion_count)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_abortion_percent)).setText(mydb.getAbortionsCountBasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).setText(mydb.getTotalVillageBasedChildCountFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_count)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_percent)).setText(mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / doTotalPregnantWomenFinancialyear + "%");
                ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_count)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() + "");
                // The breastfeeding percent divides by live births, with 1 when there are none.
                int liveBirthsCount = mydb.getLiveBirthsBasedVillageFinancialYear("", do_selected_financial_year).getCount();
                ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).setText(mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", do_selected_financial_year).getCount() * 100 / (liveBirthsCount == 0 ? 1 : liveBirthsCount) + "%");

                // Runs after the delivery summary.
                setSubCenterName();
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_delvreportedlist));
                // Key for the deliveries-reported list.
                selected = "doTotalDelevieresSubIndicator";

                // Rows from before are dropped.
                records.clear();
                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_delvdue));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelrep));
                // Villages for the current spinner texts.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    int pW_count = mydb.getTotalVillageBasedPwCountFinancialYear(vCode, do_selected_financial_year).getCount();
                    int deliveriesDueCount = mydb.getDoDeliveryDueVillageFinancialYear(vCode, do_selected_financial_year).getCount();
                    PrintLogClass.printLogE("sdsd", pW_count + "");
                    int deliveriesReportedCount = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, do_selected_financial_year).getCount();
                    // Truncating percent: 7 of 9 shows 77%, and a village with none divides by 1.
                    int reportedPercentage = deliveriesReportedCount * 100 / (pW_count == 0 ? 1 : pW_count);
                    records.add(new RecordsListItem("", village_name, pW_count + "", deliveriesDueCount + "", deliveriesReportedCount + "", reportedPercentage + "", selectedFinancialYear));
                }
                // Fresh adapter after the loop.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                // Only the delivery panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);
                doc.setVisibility(View.VISIBLE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery_sel);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("5")) {
                String pnc_selected_financial_year;
                // One year for all PNC counts.
                pnc_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_pncc));

                int pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                if (pnctotalEligibleCouplesFinancialyear == 0) {
                    pnctotalEligibleCouplesFinancialyear = 0;
                } else {
                    pnctotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", pnc_selected_financial_year).getCount();
                }
                // Mother PNC divisor; 1 when zero.
                int pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                if (pnctotalPregnantWomenFinancialyear == 0) {
                    pnctotalPregnantWomenFinancialyear = 1;
                } else {
                    pnctotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", pnc_selected_financial_year).getCount();
                }
                // Infant PNC divisor; 1 when zero.
                int pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                if (pnctotalInfantFinacialyear == 0) {
                    pnctotalInfantFinacialyear = 1;
                } else {
                    pnctotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", pnc_selected_financial_year).getCount();
                }
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).setText(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).setText(Math.round(mydb.getPNCServicesBasedVillageFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).setText(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).setText(Math.round(mydb.getAllPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).setText(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).setText(Math.round(mydb.get4PNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).setText(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).setText(Math.round(mydb.getNoPNCServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalPregnantWomenFinancialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).setText(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).setText(Math.round(mydb.getInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).setText(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");

                ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).setText(Math.round(mydb.getAllInfantDueServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).setText(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).setText(Math.round(mydb.get4InfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).setText(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() + "");
                ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).setText(Math.round(mydb.getNoInfantServicesFinancialYear("", pnc_selected_financial_year).getCount() * 100 / pnctotalInfantFinacialyear) + "%");


                // Called after the PNC summary.
                setSubCenterName();

                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdpncslist));
                // Key for the mothers-due list.
                selected = "pncMothersDueSubIndicator";


                // Earlier rows are cleared.
                records.clear();

                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_mwrpncs));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmwrpncs));

                // Villages for the selected subcenter and village.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    int pnc_totalVilageChild = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, pnc_selected_financial_year).getCount();
                    int mdpnc_count = mydb.getPNCDueServicesFinancialYear(vCode, pnc_selected_financial_year).getCount();
                    int mwrpnc_count = mydb.getPNCServicesBasedVillageFinancialYear(vCode, pnc_selected_financial_year).getCount();
                    // PNC mothers over children in the village, truncated, dividing by 1 when
                    // there are none.
                    int addPercentageCount = mwrpnc_count * 100 / (pnc_totalVilageChild == 0 ? 1 : pnc_totalVilageChild);
                    records.add(new RecordsListItem("", village_name, pnc_totalVilageChild + "", mdpnc_count + "", mwrpnc_count + "", addPercentageCount + "", selectedFinancialYear));

                }
                // New adapter over the refilled list.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                // Only the PNC panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);

                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.VISIBLE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc_sel);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("6")) {
                String immunization_selected_financial_year;
                // One year for all immunization counts.
                immunization_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dashboard_immunization));

                int immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                if (immunizationtotalEligibleCouplesFinancialyear == 0) {
                    immunizationtotalEligibleCouplesFinancialyear = 0;
                } else {
                    immunizationtotalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", immunization_selected_financial_year).getCount();
                }
                int immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                if (immunizationtotalPregnantWomenFinancialyear == 0) {
                    immunizationtotalPregnantWomenFinancialyear = 0;
                } else {
                    immunizationtotalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", immunization_selected_financial_year).getCount();
                }
                // Divisor of every immunization percent; 1 when zero.
                int immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                if (immunizationtotalInfantFinacialyear == 0) {
                    immunizationtotalInfantFinacialyear = 1;
                } else {
                    immunizationtotalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", immunization_selected_financial_year).getCount();
                }

                ((TextView) imm.findViewById(R.id.tv_im_head_bcg_count)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_bcg_percent)).setText(mydb.getBCGBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_measles_count)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_measles_percent)).setText(mydb.getMealeseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent)).setText(mydb.getBirthDoseBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_count)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent)).setText(mydb.getImmunizationBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");
                ((TextView) imm.findViewById(R.id.tv_im_head_lbw_count)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() + "");
                ((TextView) imm.findViewById(R.id.tv_im_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", immunization_selected_financial_year).getCount() * 100 / immunizationtotalInfantFinacialyear + "%");

                // Called after the immunization summary.
                setSubCenterName();
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));


                // Cleared before the BCG key is set.
                records.clear();
                selected = "immunizationBCGSubIndicator";

                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
                ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_childregis));
                ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_childdforbcg));
                ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_numbchildrecbcg));
                ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percchildrecbcg));
                // An empty village cursor leaves the table empty.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    int childReg_count = mydb.getTotalVillageBasedChildCountFinancialYear(vCode, immunization_selected_financial_year).getCount();
                    int childDue_BCG_count = mydb.getBCGDueBasedVillage(vCode, immunization_selected_financial_year).getCount();
                    int numberReg_BCG_count = mydb.getBCGBasedVillageFinancialYear(vCode, immunization_selected_financial_year).getCount();
                    // BCG over registered children, truncated, with 1 as the divisor for a village
                    // with none.
                    int percentageReg_BCG_count = numberReg_BCG_count * 100 / (childReg_count == 0 ? 1 : childReg_count);
                    records.add(new RecordsListItem("", village_name, childReg_count + "", childDue_BCG_count + "", numberReg_BCG_count + "", percentageReg_BCG_count + "", selectedFinancialYear));
                }
                // Adapter with the activity as its context.
                lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));


                // Only the immunization panel is left visible.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);

                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.VISIBLE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.GONE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu_sel);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("7")) {
                String ci_selected_financial_year;
                // The year is used by the summary counts only; the table ignores it.
                ci_selected_financial_year = sp_financial_year.getSelectedItem().toString();
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_dmenu_ci));
                int ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                if (ci_totalEligibleCouplesFinancialyear == 0) {
                    ci_totalEligibleCouplesFinancialyear = 0;
                } else {
                    ci_totalEligibleCouplesFinancialyear = mydb.getTotalVillageBasedECCountFinancialYear("", ci_selected_financial_year).getCount();
                }
                // Pregnant-women divisor for the critical percents; 1 when zero.
                int ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                if (ci_totalPregnantWomenFinancialyear == 0) {
                    ci_totalPregnantWomenFinancialyear = 1;
                } else {
                    ci_totalPregnantWomenFinancialyear = mydb.getTotalVillageBasedPwCountFinancialYear("", ci_selected_financial_year).getCount();
                }
                // Infant divisor for low birth weight and child deaths; 1 when zero.
                int ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                if (ci_totalInfantFinacialyear == 0) {
                    ci_totalInfantFinacialyear = 1;
                } else {
                    ci_totalInfantFinacialyear = mydb.getTotalVillageBasedChildCountFinancialYear("", ci_selected_financial_year).getCount();
                }

                ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent)).setText(mydb.getCriHighRiskVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_severe_count)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_severe_percent)).setText(mydb.getCriSevereVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent)).setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_count)).setText(mydb.getLBWBasedVillage("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent)).setText(mydb.getLBWBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_count)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent)).setText(mydb.getMaternalDeathsBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_child_count)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_child_percent)).setText(mydb.getChildDeathsVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalInfantFinacialyear + "%");
                ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() + "");
                ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent)).setText(mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", ci_selected_financial_year).getCount() * 100 / ci_totalPregnantWomenFinancialyear + "%");


                // As in case 7, the panel is shown before the table is built. A failure while
                // listing villages leaves it visible with the icons of the tab selected before.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);

                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.VISIBLE);
                kpi.setVisibility(View.GONE);


                // Called after the panel is made visible.
                setSubCenterName();
                ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_hrpwpr));
                ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_hrpwprlist));
                // Key for the high-risk list in the five-column table.
                selected = "criticalHighRiskPresent";
                // Rows are cleared before the five-column table fills.
                records.clear();


                ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);

                ((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
                ((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
                ((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_5));
                ((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_perchrpwpr));

                // As in case 7 and the handler, the village rows below take no financial-year
                // argument.
                Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
                while (villageCursor.moveToNext()) {
                    String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                    String vCode = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                    int total_pw_count = mydb.getTotalVillageBasedPwCount(vCode);
                    int highRiskCount = mydb.getCriHighRiskVillage(vCode).getCount();
                    // High-risk over pregnant women, truncated; dividing by 1 for a village with
                    // none.
                    int percent = highRiskCount * 100 / (total_pw_count == 0 ? 1 : total_pw_count);
                    // The empty string fills the unused fifth slot of the five-column row.
                    records.add(new RecordsListItem("", village_name, total_pw_count + "", highRiskCount + "", percent + "", "", selectedFinancialYear));
                }
                // Five-column list, matching the header written into regCountView above.
                lv_records.setAdapter(new AnmDashBoardAdapter(Dashboard.this, records));

                // Only the critical icon ends up selected.
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical_sel);
                iv_kpi.setImageResource(R.drawable.dash_kpi);
            } else if (Dash_item.equalsIgnoreCase("8")) {
                ((TextView) dash.findViewById(R.id.dash_subcenter_text)).setText(getResources().getString(R.string.lb_ad_kpi_fs));

                // Only the KPI panel is left visible; no counts are loaded for it.
                dash.setVisibility(View.VISIBLE);
                reg.setVisibility(View.GONE);
                fp.setVisibility(View.GONE);
                anc.setVisibility(View.GONE);
                doc.setVisibility(View.GONE);
                pnc.setVisibility(View.GONE);
                imm.setVisibility(View.GONE);
                ci.setVisibility(View.GONE);
                kpi.setVisibility(View.VISIBLE);
                Registraton.setImageResource(R.drawable.dash_reg);
                FamilyPlanning.setImageResource(R.drawable.dash_family_planning);
                ANC_Services.setImageResource(R.drawable.dash_anc);
                DeliveryOutCome.setImageResource(R.drawable.dash_delivery);
                PNC_Services.setImageResource(R.drawable.dash_pnc);
                Immunization.setImageResource(R.drawable.dash_immu);
                Critical_Indicator.setImageResource(R.drawable.dash_critical);
                iv_kpi.setImageResource(R.drawable.dash_kpi_sel);
            }
        } catch (Exception e) {
            // Only logs. A failure here leaves whatever the switch rendered on screen.
            e.printStackTrace();
        }

    }

	private void loadDefaultData() {
		// Any failure is only logged. Labels set before it show new values, and the rest keep
		// their previous text.
		try {
			TextView subcentre = (TextView) dash
					.findViewById(R.id.dash_subcenter_text);

			subcentre.setText(getResources().getString(
					R.string.lb_dashboard_registration));

			int totalEC = 0;
			int totalPW = 0;
			int totalCHild = 0;

			c = mydb.getVillagePro1();

			// An empty cursor leaves every total at 0.
			if (c.moveToFirst()) {
				do {
					totalEC += c.getInt(c.getColumnIndex("eligible_couple"));
					totalPW += c.getInt(c.getColumnIndex("estimated_pw"));
					totalCHild += c.getInt(c.getColumnIndex("estimated_infant"));
				} while (c.moveToNext());
			}

			// avoid division by zero in the percentages below
			if (totalEC == 0) {
				totalEC = 1;
			}
			if (totalPW == 0) {
				totalPW = 1;
			}
			if (totalCHild == 0) {
				totalCHild = 1;
			}

			if (mydb.getTotalVillageBasedECCount("") != 0) {
				mydb.getTotalVillageBasedECCount("");

			}
			if (mydb.getTotalVillageBasedPwCount("") != 0) {
				mydb.getTotalVillageBasedPwCount("");

			}
			if (mydb.getTotalVillageBasedChildCount("") != 0) {
				mydb.getTotalVillageBasedChildCount("");

			}

			TextView tv_reg_head_ec_count = (TextView) reg
					.findViewById(R.id.tv_reg_head_reg_ec_count);
			tv_reg_head_ec_count.setText(""
					+ mydb.getTotalVillageBasedECCount(""));
			TextView tv_reg_head_ec_percent = (TextView) reg
					.findViewById(R.id.tv_reg_head_reg_ec_percent);

			// Integer division truncates. For example, 7 registered against 9 eligible gives 700 /
			// 9 = 77%. When the total was raised from 0 to 1, the figure shown is the count times
			// 100.
			tv_reg_head_ec_percent.setText(mydb.getTotalVillageBasedECCount("")
					* 100 / totalEC + "%");

			TextView tv_reg_head_pw_count = (TextView) reg
					.findViewById(R.id.tv_reg_head_pw_count);
			tv_reg_head_pw_count.setText(""
					+ mydb.getTotalVillageBasedPwCount(""));
			TextView tv_reg_head_pw_percent = (TextView) reg
					.findViewById(R.id.tv_reg_head_pw_percent);

			tv_reg_head_pw_percent.setText(mydb.getTotalVillageBasedPwCount("")
					* 100 / totalPW + "%");

			TextView tv_reg_head_child_count = (TextView) reg
					.findViewById(R.id.tv_reg_head_child_count);
			tv_reg_head_child_count.setText(""
					+ mydb.getTotalVillageBasedChildCount(""));
			TextView tv_reg_head_child_percent = (TextView) reg
					.findViewById(R.id.tv_reg_head_child_percent);

			tv_reg_head_child_percent.setText(mydb
					.getTotalVillageBasedChildCount("")
					* 100
					/ totalCHild + "%");

			Cursor subcenterC;

			subcenterC = mydb.getVillageDetails1();

			subCenterArray = new ArrayList<String>();
			vilagesArray = new ArrayList<String>();

			// On a fresh cursor, moveToNext lands on the first row. Names keep their first-seen
			// order, and nulls and repeats are skipped.
			while (subcenterC.moveToNext()) {
				String subCenterName = subcenterC.getString(subcenterC
						.getColumnIndex("SubPhc_Name"));
				if (!subCenterArray.contains(subCenterName)
						&& subCenterName != null)
					subCenterArray.add(subCenterName);

			}
			subcenterC.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * "MCTS Entry" and "All" (in any case) and blank or whitespace-only input map to the empty
	 * string, the same value the dashboard counts are queried with. Anything else is returned
	 * unchanged. A null argument throws NullPointerException.
	 */
	private String getSelectedVillage(String clickedVillage) {
		if (clickedVillage.equalsIgnoreCase("MCTS Entry")
				|| clickedVillage.equalsIgnoreCase("All")
				|| clickedVillage.trim().length() == 0)
			return "";
		else
			return clickedVillage;
	}
	/**
	 * ProgressDialog, used in the one-year immunization case, is deprecated on newer API levels.
	 * This annotation silences that warning for the whole method.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		// One handler serves every indicator tile. Most cases switch to either the five-column
		// table (regCountView headers, lv_records) or the six-column table (sixCountView headers,
		// lv_6_records). They then relabel that table's headers and rebuild one row per village
		// for the chosen year.
		switch (v.getId()) {
		
		/*
		 * Reg
		 * */
		case R.id.ll_reg_pw:
			try {
				// Every case calls setSubCenterName first, before any title, header or count is
				// set.
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_pregwoman));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_pregwoman));
				// selected is set before any query runs, so it names this sub-indicator even if
				// loading fails afterwards.
				this.selected="regPWSubIndicator";
				// Both tables and every indicator share this one list. Clearing it first keeps the
				// previous indicator's rows out of the new table.
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
				((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_estmpw));
				((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_2));
				((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwregsperc));
				// The villages are taken from the selected sub-center and village spinners. If
				// either spinner has no selection, toString on null throws. The catch then ends
				// this case before any row is added, with the list already cleared.
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				// A fresh cursor sits before its first row, so moveToNext visits every village
				// once. An empty result adds no rows, and the table shows only its headers.
				while (c.moveToNext()) {
					// The cursor must expose the village_name and village_code columns.
					// getColumnIndex returns -1 for a name it does not have.
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					// The estimated_pw value from the village details is parsed with
					// Integer.parseInt. Blank or non-numeric text throws NumberFormatException.
					// The catch below swallows it, so this case stops partway: any rows added so
					// far stay in the list and no new adapter is set on the table.
					int estimatedpw = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_pw", "1"));
					// Each count is the row count of the cursor returned by the query, so every
					// village costs one query per column.
					int pw= mydb.getTotalVillageBasedPwCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// Integer division truncates the percentage, and a zero estimate is replaced
					// by 1 so it never divides by zero. For example, 7 registered against an
					// estimate of 9 gives 700/9 = 77, not 77.8. A zero estimate with 3 registered
					// shows 300. No upper bound of 100 is applied anywhere.
					int percPw = (pw*100)/(estimatedpw==0?1:estimatedpw);
					// This is a five-column row: village, estimated women, registered women,
					// percent. The first field and the sixth field are empty strings. The year
					// stored in the row is the selectedFinancialYear field, while the counts above
					// use the year spinner's current item.
					records.add(new RecordsListItem("", villageName, estimatedpw+"", pw+"", percPw+"","",selectedFinancialYear));
				}
				// A new adapter is built over the shared records list on every click. Because the
				// list was cleared above, it holds only this indicator's villages.
				lv_records.setAdapter(new AnmDashBoardAdapter(this, records));
			} catch (Exception e) {
				// Exceptions are printed and swallowed. A failure leaves the screen in whatever
				// state the earlier steps reached: titles set, tables switched and the list
				// cleared.
				e.printStackTrace();
			}
			// Each case ends in break, so only one indicator is built per click.
			break;
		case R.id.ll_reg_ec:
			try {
				setSubCenterName();
				// RegEligibleCoupleCount builds this indicator. The titles are set only after it
				// returns, so an exception inside it leaves the previous titles showing.
				RegEligibleCoupleCount();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(R.string.lb_dashboard_4);
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(R.string.lb_dashboard_4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_reg_child:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_child));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_child));
				this.selected="regChildSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
				((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_estmchild));
				((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_3));
				((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_childregperc));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// estimated_infant is parsed the same way as estimated_pw. Non-numeric text
					// ends the case through the catch below.
					int estmChild = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_infant", "1"));
					// The registered child count for the village is passed with the year spinner's
					// value.
					int child = mydb.getTotalVillageBasedChildCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 12 children against an estimate of 40 gives 1200/40 = 30. An
					// estimate of 0 gives child*100.
					int percChild = (child*100)/(estmChild==0?1:estmChild);
					// This logs the estimate, count and percent for each village joined by
					// hyphens, for example "40-12-30".
					PrintLogClass.printLogE("Child Counts", estmChild+"-"+child+"-"+percChild);
					// The row uses the same five-column layout as the pregnant-women case:
					// estimate, registered, percent, and an empty sixth field.
					records.add(new RecordsListItem("", villageName, estmChild+"", child+"", percChild+"","",selectedFinancialYear));
				}
				lv_records.setAdapter(new AnmDashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			} 
			break;
		/*
		 * ANC Indicators
		 * */
		case R.id.ll_anc_1:
			try {
				setSubCenterName();
				// ANCServicesCount builds this indicator. No titles or headers are set in this
				// case.
				ANCServicesCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_2:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc2s));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc2slist));
				// From here on, ANC cases use the six-column table and the sixCountView headers.
				selected="anc2SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_21));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_22));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText("% "+getResources().getString(R.string.lb_constants_22));
				
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is the number of pregnant women counted for the selected
					// financial year. This query differs from the plain count used by the
					// registration cases.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total = mydb.getANC2DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total2 = mydb.getANC2CountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 5 with ANC2 done out of 8 registered gives 500/8 = 62. Zero
					// registered gives total2*100.
					int perc=(total2*100)/(pw==0?1:pw);
					
					// This is a six-column row: village, registered, due, done, percent.
					records.add(new RecordsListItem("", villageName, pw+"", total+"", total2+"",perc+"",selectedFinancialYear));
				}
				// Six-column rows need the six-column adapter and list. Using lv_records here
				// would render them in the five-column layout.
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_3:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc3s));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc3slist));
				selected="anc3SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc3d));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwdganc3));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percpwganc3));
				
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column counts women due for ANC3 in the year.
					int total = mydb.getANC3DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total2 = mydb.getANC3CountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the same truncating percentage over registered pregnant women. For
					// example, 3 of 4 gives 75.
					int perc=(total2*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", total+"", total2+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_4:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc4s));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc4slist));
				selected="anc4SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc4due));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwanc4));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percpwanc4));
				
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column counts women due for ANC4 in the year.
					int total = mydb.getANC4DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total2 = mydb.getANC4CountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 2 of 6 gives 200/6 = 33. The fraction is dropped.
					int perc=(total2*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", total+"", total2+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_any_3:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_any3ancs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_any3ancslist));
				selected="ancAny3SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_29));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_30));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percpwany3anc));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column reuses the ANC3 due query.
					int anc3 = mydb.getANC3DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The done column counts women with at least three ANCs in the year.
					int ancAny3 = mydb.getAtleast3ANCCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 4 of 10 gives 40. Zero registered gives ancAny3*100.
					int perc=(ancAny3*100)/(pw==0?1:pw);
					records.add(new RecordsListItem("", villageName, pw+"", anc3+"", ancAny3+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_full:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_fancs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_fancslist));
				selected="ancFullSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_27));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_28));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percpwrecfanc));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column reuses the ANC4 due query.
					int total = mydb.getANC4DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total2 = mydb.getANCFullCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage is full-ANC count over registered pregnant women, truncated.
					int perc=(total2*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", total+"", total2+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * FP Core Indicators
		 * */
		case R.id.ll_fp_ec_child:
			try {
				setSubCenterName();
				// FamilyPlanningCount builds this indicator. No titles are set here.
				FamilyPlanningCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_fp_usage_contraceptive:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_uscontrmeth));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_uscontrmeth));
				selected="fpContraceptiveSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_11));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_12));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percecanycm));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator for family-planning cases is the eligible-couple count for
					// the year.
					int ec = mydb.getTotalVillageBasedECCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noContraceptive = mydb.getNoFpContraceptiveCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int contraceptive = mydb.getFpContraceptiveCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 7 couples using a method out of 25 gives 700/25 = 28. Zero
					// couples gives contraceptive*100.
					int perc=(contraceptive*100)/(ec==0?1:ec);
					
					// Columns: eligible couples, not using, using, percent.
					records.add(new RecordsListItem("", villageName, ec+"", noContraceptive+"", contraceptive+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_fp_usage_post_partum:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_usppcontmeth));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_usppcontmeth));
				selected="fpPostPartumContraceptiveSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_13));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_14));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percecanyppcm));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int ec = mydb.getTotalVillageBasedECCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noPPContraceptive = mydb.getNoPostpartumContraceptiveCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int ppContraceptive = mydb.getPostpartumContraceptiveCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the same percentage over eligible couples, using the postpartum
					// method count.
					int perc=(ppContraceptive*100)/(ec==0?1:ec);
					
					records.add(new RecordsListItem("", villageName, ec+"", noPPContraceptive+"", ppContraceptive+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_fp_permanent:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_usps));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_usps));
				selected="fpPermanentSterlizationSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_15));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_16));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_17));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are couples, total sterilizations,
					// male and female sterilizations.
					int ec = mydb.getTotalVillageBasedECCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int permanent = mydb.getFpSterilzationCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int male = mydb.getFpMaleSterilzationCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// Male and female come from separate queries. Nothing here checks that they
					// add up to the total.
					int female = mydb.getFpFemaleSterilzationCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					// The sixth field holds the female count instead of a percentage.
					records.add(new RecordsListItem("", villageName, ec+"", permanent+"", male+"",female+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Post Natal Care Indicators Moms Due PNC
		 * */
		case R.id.ll_pnc_mothers_due_pnc:
			try {
				setSubCenterName();
				// PNCMotherDueCount builds this indicator. No titles are set here.
				PNCMotherDueCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 *	PNC Indicators No PNC
		 * */
		case R.id.ll_pnc_mothers_no_pnc:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mrnops));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mrnopslist));
				selected="pncMothersNoPNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_58));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_63));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmrnops));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator here is the child count for the year, held in a variable
					// named pw.
					int pw = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int allPNC = mydb.getPNCDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noPNC = mydb.getNoPNCServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 2 mothers without PNC over 16 children gives 200/16 = 12.
					int perc=(noPNC*100)/(pw==0?1:pw);
					
					// Columns: children, PNC due, no PNC, percent.
					records.add(new RecordsListItem("", villageName, pw+"", allPNC+"", noPNC+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/* PNC Indicators All PNC*/
		case R.id.ll_pnc_mothers_all:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mrapncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mrapncslist));
				selected="pncMothersAllPNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_60));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_61));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmrapncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column comes from the all-PNC due query for the year.
					int allPNC = mydb.getAllPNCDueServicesFinancialService(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int allService4PNC = mydb.getAllPNCServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the percentage of all-PNC services over the child count, truncated.
					int perc=(allService4PNC*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", allPNC+"", allService4PNC+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/* PNC Indicators 4 PNC */
		case R.id.ll_pnc_mothers_4:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mr4pncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mr4pncslist));
				selected="pncMothers4PNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_60));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_62));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmr4pncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column uses getAllPNCDueServices with the year spinner value.
					int allPNC = mydb.getAllPNCDueServices(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int all4Service = mydb.get4PNCServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 5 with four PNC services out of 9 children gives 55.
					int perc=(all4Service*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", allPNC+"", all4Service+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Post Natal Care Indicators Infants Due For PNC
			 * */
		case R.id.ll_pnc_infants_due_pnc:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infdpncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infdpncslist));
				selected="pncInfantsDueSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_64));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_65));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_66));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percinfdpncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator for infant PNC cases is live births for the year.
					int infant = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int infantPNC = mydb.getAllInfantDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int infatnService = mydb.getInfantServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 6 infants served out of 7 live births gives 600/7 = 85. Zero
					// live births gives infatnService*100.
					int perc=(infatnService*100)/(infant==0?1:infant);
					records.add(new RecordsListItem("", villageName,infant+"", infantPNC+"", infatnService+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * PNC Indicators Infant No PNC
		 * */
		case R.id.ll_pnc_infants_no_pnc:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infrecnopncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infrecnopncslist));
				selected="pncInfantsNoPNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_64));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_65));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_70));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percinfrecnopncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int infant = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int infantPNC = mydb.getAllInfantDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The count is infants with no PNC services in the year.
					int noNPCService = mydb.getNoInfantServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the truncating percentage over live births.
					int perc=(noNPCService*100)/(infant==0?1:infant);
					records.add(new RecordsListItem("", villageName, infant+"", infantPNC+"", noNPCService+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Post PNC Indicators Infant All PNC
		 * */
		case R.id.ll_pnc_infants_all_pnc:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infrecallpncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infrecallpncslist));
				selected="pncInfantsAllPNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_64));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_67));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_68));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percinfrecallpncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is again live births for the year.
					int infant = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int infantAllPNC = mydb.getAllInfantDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int allPNCCount = mydb.getAllInfantDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int perc=(allPNCCount*100)/(infant==0?1:infant);
					records.add(new RecordsListItem("", villageName, infant+"", infantAllPNC+"", allPNCCount+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_pnc_infants_4_pnc:
			/*
			 * PNC Indicators Infant 4 PNC
			 * */
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infrec4pncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infrec4pncslist));
				selected="pncInfants4PNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_64));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_67));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_69));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percinfrec4pncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int infant = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column uses the same PNC due query as the mothers-with-no-PNC case.
					int infantPNC = mydb.getPNCDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noNPCService = mydb.get4InfantServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage is four-service infants over live births, truncated.
					int perc=(noNPCService*100)/(infant==0?1:infant);
					records.add(new RecordsListItem("", villageName, infant+"", infantPNC+"", noNPCService+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Immunization Core Indicator
		 * */
		case R.id.ll_im_bcg:
			try {
				setSubCenterName();
				// ImmunizationCount builds this indicator. No titles are set here.
				ImmunizationCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_im_birth_dose:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_bd));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_bdl));
				selected="immunizationBirthDoseSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71	));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_76));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_77));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcrbdv));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator for immunization cases is the child count for the year.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int bdd = mydb.getBirthDoseDueBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int bd = mydb.getBirthDoseBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 11 birth doses out of 12 children gives 1100/12 = 91.
					int perc=(bd*100)/(child==0?1:child);
					
					// Columns: children, birth dose due, birth dose given, percent.
					records.add(new RecordsListItem("", villageName,child+"", bdd+"", bd+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_im_full_immunization:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_fi));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_fil));
				selected="immunizationFull2YearSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_80));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_81));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcrfi));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column comes from the full-immunization due query.
					int fullIDue = mydb.getFullImmunizationDueBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int fullI = mydb.getFullImmunizationBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the truncating percentage of fully immunized children over the child
					// count.
					int perc=(fullI*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName,child+"", fullIDue+"", fullI+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_im_full_immunization_1:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_fi1y));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_fi1yl));
				selected="immunizationFull1YearSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_78));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_79));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcrfi1));
				
				// village-wise counts are gathered in the background behind a progress dialog
				new AsyncTask<Void, Void, Void>() {
					// ProgressDialog.show runs when this anonymous task is created, which happens
					// on the UI thread before execute is called. The dialog is therefore already
					// visible, with empty title and message, before onPreExecute runs.
					ProgressDialog dl = ProgressDialog.show(Dashboard.this,
							"",
							"");
					TextView tv_villageName;
					ProgressBar progressBar;
					// The rows are gathered apart from records, which the table's adapter shows, and
					// handed over on the UI thread once all are in.
					ArrayList<RecordsListItem> rows = new ArrayList<>();
					@Override
					protected void onPreExecute() {
						// onPreExecute replaces the dialog's content with the village-wise
						// progress layout. Every findViewById below must therefore search that
						// layout, not the activity.
						dl.setContentView(R.layout.village_wise_progress_dialog);
						TextView tv_loading_text1 = (TextView) dl.findViewById(R.id.pro_textView1);
						// tv_villageName and progressBar are held as task fields so they stay
						// reachable after onPreExecute returns.
						tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
						progressBar	= (ProgressBar) dl.findViewById(R.id.progressBar1);
						((TextView)dl.findViewById(R.id.textView_service_count)).setVisibility(View.GONE);
						// The bar runs from 0 to 100 and starts empty. Nothing in this task
						// advances it.
						progressBar.setMax(100);
						progressBar.setProgress(0);
						tv_loading_text1.setText(getResources().getString(R.string.lb_ma_lrcs));
						// show() is called again after the content swap. This is harmless if the
						// dialog is already showing.
						dl.show();
					}

					@Override
					protected Void doInBackground(Void... params) {
						// The village list comes from the current sub-center and village spinner
						// selections, read when the task runs.
						Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
						while (c.moveToNext()) {
							String villageName = c.getString(c.getColumnIndex("village_name"));
							String villageCode = c.getString(c.getColumnIndex("village_code"));
							
							int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
							int fullIDue = mydb.getImmunizationDueBasedVillageFinancialService(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
							int fullI = mydb.getImmunizationBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
							// Same truncating percentage as the other immunization rows. For
							// example, 9 immunized of 20 children gives 900/20 = 45. Zero children
							// gives fullI*100.
							int perc=(fullI*100)/(child==0?1:child);
							
							// Each background row uses the same five counts and column order as
							// the other six-column indicators.
							rows.add(new RecordsListItem("", villageName,child+"", fullIDue+"", fullI+"",perc+"",selectedFinancialYear));
						}
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						records.addAll(rows);
						((Anm6DashBoardAdapter) lv_6_records.getAdapter()).notifyDataSetChanged();
						// The dialog is dismissed only if it is still showing, so a dialog that
						// has already been dismissed is left alone.
						if (dl.isShowing()) {
							dl.dismiss();
						}
					}
				}.execute();
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.fillInStackTrace();
			}
			
			break;
		case R.id.ll_im_measeles:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mc));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mcl));
				selected="immunizationMeaselesSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_74));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_75));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcrm));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column comes from the measles due query.
					int measelesDue = mydb.getMealeseDueBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int measeles = mydb.getMealeseBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 8 measles doses out of 10 children gives 80.
					int perc=(measeles*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName,child+"", measelesDue+"", measeles+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_im_lbw:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_lbwr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_lbwrl));
				selected="immunizationLBWSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_82)+"(<2.5 Kgs)");
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_83)+"(>2.5 Kgs)");
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pinbw));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the low-birth-weight count. Its header has "(<2.5 Kgs)" appended as
					// fixed text.
					int lbw = mydb.getLBWBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the count for the other weight band. Its header has "(>2.5 Kgs)"
					// appended as fixed text.
					int nolbw = mydb.getNoLBWBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage is taken from nolbw over the child count, not from lbw.
					int perc=(nolbw*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName,child+"", lbw+"", nolbw+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Delivery Outcome Core Indicators
		 * */
		case R.id.ll_do_delivery_outcome:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_dor));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_dorl));
				selected="doDeliveryOutcomeSexSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_51));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_52));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_53));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, live births, male and
					// female live births.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int totalLiveBirths = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int malBirths = mydb.getMaleLiveBirthsBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int femalBirths = mydb.getFemaleLiveBirthsBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					// The sixth field holds the female live-birth count.
					records.add(new RecordsListItem("", villageName,child+"", totalLiveBirths+"", malBirths+"",femalBirths+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_usage_of_contraceptive:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_dor));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_dol));
				selected="doDeliveryOutcomeSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_44));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_45));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perclbr));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The columns are children, stillbirths and live births, followed by a
					// percentage.
					int stillBirth = mydb.getStillBirthsBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int liveBirths = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 14 live births over 15 children gives 93.
					int perc=(liveBirths*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName,child+"", stillBirth+"", liveBirths+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_discharge_after_48:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_da48hrsdelv));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_da48hrsdelvlist));
				selected="doDischargeAfter48SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_47));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_46));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_54));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_55));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are pregnant women, children, and
					// mothers discharged before and after 48 hours.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int before48 = mydb.getMotherDischargedBefore48BasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int after48 = mydb.getMotherDischargedAfter48BasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					// The sixth field holds the after-48-hours count.
					records.add(new RecordsListItem("", villageName,pw+"", child+"", before48+"",after48+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_infants_breast_feeding:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infbrstw1hrdelv));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infbrstw1hrdelvlist));
				selected="doInfantsBreastFeedSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_51));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_56));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_57));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, live births, breastfed
					// within one hour and not breastfed within one hour.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int totalLiveBirths = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int brestFeed1Hour = mydb.getInfantsBrestFeed1BasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noBrestFeed1Hour = mydb.getInfantsNoBrestFeed1BasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName,child+"", totalLiveBirths+"", brestFeed1Hour+"",noBrestFeed1Hour+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/* Total Deliveries Core Indicator*/
		case R.id.ll_do_total_home_deliveries:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_thd));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_thdl));
				selected="doTotalHomeDeliveriesSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_41));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_42));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_43));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, home deliveries, and
					// home deliveries with and without SBA.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int homeDeliveries = mydb.getTotalHomeDeliveiersBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int homeDeliveiersSBA = mydb.getTotalHomeDeliveiersSBABasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int homeDeliveiersNonSBA = mydb.getTotalHomeDeliveiersNonSBABasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName,child+"", homeDeliveries+"", homeDeliveiersSBA+"",homeDeliveiersNonSBA+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.fillInStackTrace();
			}
			break;
		case R.id.ll_do_total_c_section_deliveries:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_tcsd));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_tcsdlist));
				selected="doTotalCSectionDeliveriesSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_38));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_39));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_40));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, total C-section,
					// public and private hospital C-section.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int TotalCSectionDeliveries = mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pPublicHospitalCsection = mydb.getTotalCSectionPublicDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pPrivateHospitalCsection = mydb.getTotalCSectionPrivateDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName,child+"", TotalCSectionDeliveries+"", pPublicHospitalCsection+"",pPrivateHospitalCsection+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_total_institutional_deliveries:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_tid));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_tidlist));
				selected="doTotalInstitutionalDeliveriesSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_35));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_36));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_37));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, total institutional,
					// public and private institutional deliveries.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int TotalInstitutionalDeliveries = mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pPublicHospital = mydb.getTotalInstitionalPublicDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pPrivateHospital = mydb.getTotalInstitionalPrivateDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName,child+"", TotalInstitutionalDeliveries+"", pPublicHospital+"",pPrivateHospital+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_total_deliveries_due:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ddbnr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ddbnrlist));
				selected="doTotalDelevieriesDueNotReportedSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_31));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_33));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelvnr));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is pregnant women registered for the year.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int deliveryDue = mydb.getDoDeliveryDueVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int deliveriesNotYeatPlaced = mydb.getDoDeliveryDueVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 3 over 12 registered gives 25. Zero registered gives the count
					// times 100.
					int perc=(deliveriesNotYeatPlaced*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName,pw+"", deliveryDue+"", deliveriesNotYeatPlaced+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_total_deliveries:
			try {
				setSubCenterName();
				// TotalDeliveriesCount builds this indicator. No titles are set here.
				TotalDeliveriesCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.cri_severe_anemic:
			/*
			 * Critical Indicators SAP
			 * */
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_sapwp));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_sapwpl));
				selected="criticalSevereAnemicPresent";
				// This case switches back to the five-column table, so it sets VISIBLE and GONE
				// the other way round and relabels regCountView.
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
				((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
				((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_6));
				((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_psapwp));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is the plain pregnant-women count, as in registration, not
					// the financial-year variant.
					int pw = mydb.getTotalVillageBasedPwCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int sap = mydb.getCriSevereVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 2 severe anaemic out of 9 gives 22. Zero women gives sap*100.
					int perc=(sap*100)/(pw==0?1:pw);
					
					// This is a five-column row: registered, severe anaemic, percent, with an
					// empty sixth field.
					records.add(new RecordsListItem("", villageName, pw+"", sap+"", perc+"","",selectedFinancialYear));
				}
				// Five-column rows go to lv_records through AnmDashBoardAdapter.
				lv_records.setAdapter(new AnmDashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators PW Due For P Delivery
			 * */
		case R.id.cri_pw_due_delivery:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_pwdd));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_pwddl));
				selected="criticalPwDueForDeliveryNextMonth";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18	));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_84));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_85));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_ppwddnm));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is pregnant women for the year.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pwDue = mydb.getCriPwDeliverynextMonthVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int possibleDelNxtMonth = mydb.getCriPwDeliverynextMonthVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int perc=(possibleDelNxtMonth*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", pwDue+"", possibleDelNxtMonth+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Critical Indicators High Risk PW
		 * */
		case R.id.cri_high_risk_pw:
			try {
				setSubCenterName();
				// CriticalIndicatorCount builds this indicator. No titles are set here.
				CriticalIndicatorCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators CWLT2P5k
			 * */
		case R.id.cri_lbw:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_cwlt2p5k)+" 2.5 Kgs ");
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_cwlt2p5k)+" 2.5 Kgs "+getResources().getString(R.string.lb_dashboard_list));
				selected="criticalChildBirthWeightLess2Kgs";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_51));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_86));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcwlt2p5k));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The fourth column is filled from the live-birth query for the year.
					int children_blt2p5k = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int lbw = mydb.getLBWBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage is the low-birth-weight count over children. For example, 3
					// of 20 gives 15.
					int perc=(lbw*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName, child+"", children_blt2p5k+"", lbw+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators MDR
			 * */
		case R.id.cri_maternal_death_reported:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdrl));
				selected="criticalMaternalDeathReported";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_47));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_87));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_88));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_89));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. Maternal deaths are split into ANC, delivery and
					// PNC counts, one query each.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int ancDeaths = mydb.getMaternalDeathANCVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int deliveryDeaths = mydb.getMaternalDeathDeliveryVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pncDeaths = mydb.getMaternalDeathPNCVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName, pw+"", ancDeaths+"", deliveryDeaths+"",pncDeaths+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators C Section Deliveries
			 * */
		case R.id.cri_c_section:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_csdr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_constants_2));
				selected="criticalCSectionDeliveriesReported";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_39));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_40));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_3));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The fourth and fifth columns are public and private hospital C-section
					// counts.
					int cSection = mydb.getTotalCSectionPublicDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int cSectionPvt = mydb.getTotalCSectionPrivateDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage uses only the private C-section count over children. For
					// example, 1 of 8 gives 12.
					int perc=(cSectionPvt*100)/(child==0?1:child);
					
					
					records.add(new RecordsListItem("", villageName, child+"", cSection+"", cSectionPvt+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators CDR
			 * */
		case R.id.cri_child_death:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_cdr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_1));
				selected="criticalChildDeathReported";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_90));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_91));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_92));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The three child-death queries fill the remaining
					// columns in order.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int child1Death = mydb.getChildDeath1Village(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int child2Death = mydb.getChildDeath2Village(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int child5Death = mydb.getChildDeath5Village(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName, child+"", child1Death+"", child2Death+"",child5Death+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}

	}

    /**
     * The back action simply finishes this activity.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            // when user first touches the screen we get the x coordinate
            case MotionEvent.ACTION_DOWN: {
                startX = touchevent.getX();
                break;
            }

            case MotionEvent.ACTION_UP: {
                float endX = touchevent.getX();

                // A left-to-right swipe (end x greater than start x) shows the panel. Any other
                // release, including a tap where both x values are equal, hides it.
                if (startX < endX) {
                    ll.setVisibility(View.VISIBLE);
                } else {
                    ll.setVisibility(View.GONE);

                }
                break;
            }
        }
        // Returning true consumes every touch event, so ACTION_UP is always delivered after
        // ACTION_DOWN has set startX.
        return true;
    }

    public void RegEligibleCoupleCount() {
        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_constants_4));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_constants_4));
            // This records which sub-indicator is on screen and is set before the table is
            // rebuilt.
            selected = "regEcSubIndicator";
            // All indicator methods share the records list, so it is emptied first to keep rows
            // from the previously shown indicator out of the new table.
            records.clear();
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
            ((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_estmec));
            ((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_1));
            ((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_5));
            // Villages are filtered by the selected sub center and village spinner items. Any
            // exception outside the per-village try ends the whole refresh after logging, with
            // records already cleared.
            Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                // Any exception for one village, such as a non-numeric estimate from
                // getValuefromVillageDets, is logged here and drops only that village's row. The
                // loop then continues with the next village.
                try {
                    int estmatedECCount = Integer.parseInt(getValuefromVillageDets(village_code, "eligible_couple", "1"));
                    // Each count is the number of rows in the cursor the query returns.
                    int first_ec_count = mydb.getTotalVillageBasedECCount(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                    PrintLogClass.printLogV("Village Count", first_ec_count + "");
                    // Integer percentage of registered against estimated couples, truncated toward
                    // zero. For example, 45 registered of 60 estimated gives 4500 / 60 = 75.
                    int third_ec_count = ((first_ec_count * 100) / estmatedECCount);
                    PrintLogClass.printLogV("third_ec_count ", third_ec_count + "");
                    records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + first_ec_count, "" + third_ec_count, "", sp_financial_year.getSelectedItem().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A new adapter is set after the loop, so the list shows only the rows built in this
            // call.
            lv_records.setAdapter(new AnmDashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This fills the six-column table with eligible-couple totals and the counts of couples with
     * fewer than two, more than two, and no children.
     */
    public void FamilyPlanningCount() {
        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ecwchild));
            selected = "fpEcWithChildSubIndicator";
            records.clear();
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
            ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
            ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_8));
            ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_9));
            ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_10));

            Cursor villageCursor = mydb.getVillagesBySubCenterName(
                    sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                // This table shows four raw counts per village and computes no percentage.
                int estmatedECCount = mydb.getTotalVillageBasedECCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int ecWithlessThan2 = mydb.getFpECwithless2ChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int ecWithMorethan2 = mydb.getFpECwithmore2ChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int ecWithNoChildCount = mydb.getFpECwithnoChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // The year column takes the selectedFinancialYear field, while the four counts use
                // the financial-year spinner's current item.
                records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + ecWithlessThan2, "" + ecWithMorethan2, "" + ecWithNoChildCount, selectedFinancialYear));

            }
            // The six-column list gets its own adapter over the same shared records list.
            lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ANCServicesCount() {

        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc1s));
            records.clear();
            selected = "anc1SubIndicator";
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
            ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
            ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_19));
            ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_20));
            ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perpwgvanc1));

            Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());
            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                int estmatedECCount = mydb.getTotalVillageBasedPwCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // The percentage column uses dueCount from getANC1CountFinancialYear, not
                // regCount.
                int regCount = mydb.getAnc1DueCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int dueCount = mydb.getANC1CountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // A village with a zero base count divides by 1 instead, so the percentage becomes
                // dueCount * 100. Integer division truncates: 7 of 9 gives 700 / 9 = 77, and 3
                // over a zero base gives 300.
                int percmwrdvsdd_count = dueCount * 100 / (estmatedECCount == 0 ? 1 : estmatedECCount);
                records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + regCount, "" + dueCount, "" + percmwrdvsdd_count, selectedFinancialYear));
            }
            lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This fills the six-column table with pregnant women, deliveries due, children counted and
     * the delivered percentage.
     */
    public void TotalDeliveriesCount() {
        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_delvreported));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_delvreportedlist));
            selected = "doTotalDelevieresSubIndicator";

            records.clear();
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
            ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
            ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_31));
            ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_32));
            ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelrep));
            Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                int estmatedECCount = mydb.getTotalVillageBasedPwCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int regCount = mydb.getDoDeliveryDueVillageFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                PrintLogClass.printLogE("sdsd", estmatedECCount + "");
                int dueCount = mydb.getTotalVillageBasedChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // This uses the same zero guard as the ANC table, with delivered children as the
                // numerator and pregnant women as the base.
                int percmwrdvsdd_count = dueCount * 100 / (estmatedECCount == 0 ? 1 : estmatedECCount);
                records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + regCount, "" + dueCount, "" + percmwrdvsdd_count, selectedFinancialYear));
            }
            lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * This fills the six-column table with child count, PNC due, PNC services and the services
     * percentage.
     */
    public void PNCMotherDueCount() {
        try {
            ((TextView) findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdpncs));
            ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdpncslist));
            selected = "pncMothersDueSubIndicator";

            records.clear();
            ((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
            ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
            ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
            ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_58));
            ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_59));
            ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmwrpncs));
            Cursor villageCursor = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(), sp_villages.getSelectedItem().toString());

            while (villageCursor.moveToNext()) {
                String village_name = villageCursor.getString(villageCursor.getColumnIndex("village_name"));
                String village_code = villageCursor.getString(villageCursor.getColumnIndex("village_code"));
                int estmatedECCount = mydb.getTotalVillageBasedChildCountFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int regCount = mydb.getPNCDueServicesFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                int dueCount = mydb.getPNCServicesBasedVillageFinancialYear(village_code, sp_financial_year.getSelectedItem().toString()).getCount();
                // Here the base is the village's child count for the year, and the numerator is
                // the PNC services count.
                int percmwrdvsdd_count = dueCount * 100 / (estmatedECCount == 0 ? 1 : estmatedECCount);
                records.add(new RecordsListItem("", village_name, "" + estmatedECCount, "" + regCount, "" + dueCount, "" + percmwrdvsdd_count, selectedFinancialYear));
            }
            lv_6_records.setAdapter(new Anm6DashBoardAdapter(Dashboard.this, records));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	/**
	 * Fills the six-column table with BCG figures for every village of the selected sub-centre and
	 * village in the selected financial year.
	 */
	public void ImmunizationCount() {
		
		try {
			
			TextView tv_indicator_name = (TextView) findViewById(R.id.tv_indicator_name);
			tv_indicator_name.setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
			TextView tv_indicator_name1 = (TextView) findViewById(R.id.tv_indicator_name_sub_indicator);
			tv_indicator_name1.setText(getResources().getString(R.string.lb_dashboard_bcgcoverage));
			// Old rows are dropped first; without this, rows from the previous indicator would
			// stay in the list and in the next export.
			records.clear();
			selected = "immunizationBCGSubIndicator";
			((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
			((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
			
			((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
			((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
			((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_72));
			((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_73));
			((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percchildrecbcg));

			// getSelectedItem returns null on a spinner with no items, so every spinner read here
			// must have a selection or the whole fill fails.
			Cursor c2 = mydb.getVillagesBySubCenterName(sp_sub_center
					.getSelectedItem().toString(), sp_villages
					.getSelectedItem().toString());
			while (c2.moveToNext()) {
				String villageName = c2.getString(c2.getColumnIndex("village_name"));
				String villageCode = c2.getString(c2.getColumnIndex("village_code"));


				// Each count is the number of rows the query returns.
				int totalChildCount = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();


				int BCGDueCount = mydb.getBCGDueBasedVillage(villageCode,sp_financial_year.getSelectedItem().toString()).getCount();
				
				int BCGCoveredCount = mydb.getBCGBasedVillageFinancialYear(villageCode,sp_financial_year.getSelectedItem().toString()).getCount();
				// Integer percentage, truncated. For example, 3 covered of 8 children gives 300 /
				// 8 = 37. A zero total is replaced by 1 as the divisor, so the division cannot
				// throw.
				int peBCGCoveredCount = (BCGCoveredCount * 100) / ((totalChildCount == 0) ? 1 : totalChildCount);

				records.add(new RecordsListItem(
						"",
						villageName,
						totalChildCount + "",
						BCGDueCount + "",
						BCGCoveredCount + "",
						peBCGCoveredCount + "", selectedFinancialYear));
			}
			
			lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));

		} catch (Exception e) {
			// Any failure is only logged. The list then keeps its previous adapter, while records
			// may already hold some of the new rows.
			e.printStackTrace();
		}
	}

	/**
	 * Fills the five-column table with pregnant-woman and critical high-risk counts for every
	 * village, in the same way as ImmunizationCount.
	 */
	public void CriticalIndicatorCount() {
		try {
			
			TextView tv_indicator_name = (TextView) findViewById(R.id.tv_indicator_name);
			tv_indicator_name.setText(getResources().getString(R.string.lb_dashboard_hrpwp));
			TextView tv_indicator_name1 = (TextView) findViewById(R.id.tv_indicator_name_sub_indicator);
			tv_indicator_name1.setText(getResources().getString(R.string.lb_dashboard_hrpwplist));
			selected = "criticalHighRiskPresent";
			records.clear();

			((LinearLayout) findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
			((TextView) regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
			((TextView) regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
			((TextView) regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_5));
			((TextView) regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_perchrpwp));
			
			Cursor c2 = mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
			while (c2.moveToNext()) {
				String villageName = c2.getString(c2.getColumnIndex("village_name"));
				String villageCode = c2.getString(c2.getColumnIndex("village_code"));


				int totalPW = mydb.getTotalVillageBasedPwCount(villageCode,sp_financial_year.getSelectedItem().toString()).getCount();


				int totalCriticalHighRiskCount = mydb.getCriHighRiskVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
				// Same truncated percentage and zero guard as the BCG coverage. For example, 2
				// high-risk of 15 women gives 200 / 15 = 13.
				int percentageCriticalHigh = (totalCriticalHighRiskCount * 100)
						/ ((totalPW == 0) ? 1 : totalPW);

				records.add(new RecordsListItem(
						"",
						villageName, 
						totalPW + "",
						totalCriticalHighRiskCount + "",
						percentageCriticalHigh + "",
						"",  selectedFinancialYear));
			}
		
			lv_records.setAdapter(new AnmDashBoardAdapter(this, records));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the registration summary labels, then writes records and the current spinner
	 * choices to a PDF named after the indicator.
	 */
	private void case1() {

		// strType comes from the sub-indicator label, so the branch chosen below depends on which
		// indicator method ran last.
		strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
		strANMName = (String) ((TextView) regCountView.findViewById(R.id.tv_sub_centre_name)).getText();
		
		// Four columns. The four header cells make the first row, and each record adds exactly
		// four cells, so rows stay aligned.
		pdfPTable = new PdfPTable(4);
		
		String where1 = "";
		c = mydb.getVillagePro1();
		int demo = 0, demo1 = 0, demo2=0;
		// Sums over all rows give the denominators for the three percentages below. An empty
		// cursor leaves them at 0, which the try block below turns into unchanged labels.
		if (c.moveToFirst()) {
			do {
				demo = demo + c.getInt(c.getColumnIndex("eligible_couple"));
				demo1 = demo1 + c.getInt(c.getColumnIndex("estimated_pw"));

				demo2 = demo2 + c.getInt(c.getColumnIndex("estimated_infant"));
				
			} while (c.moveToNext());
		}

		if (mydb.getTotalVillageBasedECCount(where1) != 0) {
			mydb.getTotalVillageBasedECCount(where1);
		}
		if (mydb.getTotalVillageBasedPwCount(where1) != 0) {
			mydb.getTotalVillageBasedPwCount(where1);
		}
		if (mydb.getTotalVillageBasedChildCount(where1) != 0) {
			mydb.getTotalVillageBasedChildCount(where1);
		}

		// a zero estimate makes the division throw; the labels are then left as they were
		try{
		((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(mydb.getTotalVillageBasedECCount(where1) + "");
		((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(((mydb.getTotalVillageBasedECCount(where1)*100)/demo) + "%");
		((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).setText(mydb.getTotalVillageBasedPwCount(where1) + "");
		((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(((mydb.getTotalVillageBasedPwCount(where1)*100)/demo1) + "%");
		((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(mydb.getTotalVillageBasedChildCount(where1) + "");
		((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(((mydb.getTotalVillageBasedChildCount(where1)*100)/demo2) + "%");
		
		} catch( Exception e){
			
		}

		
		 // With an ANM name, the beneficiary columns are used and the file name is prefixed with
		 // that name. Without one, the branches further down use the village columns and no
		 // prefix.
		 if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_constants_4))) {
		
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

			// The name depends only on the ANM name and the indicator, so an earlier export of the
			// same indicator is deleted and replaced.
			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			
		} else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_pregwoman))) {
			
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			
		} else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_child))) {
			
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, strANMName + "Dashboard_Registration_" + strType+ ".pdf");
			
		} else if (strType.equals(getResources().getString(R.string.lb_constants_4))) {

			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmec));
			pdfPTable.addCell(getResources().getString(R.string.lb_ad6_ec_reg));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_5));

			checkExists = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, "Dashboard_Registration_" + strType + ".pdf");

		} else if (strType.equals(getResources().getString(R.string.lb_dashboard_pregwoman))) {
			
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmpw));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwregsperc));

			checkExists = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
			
		} else if (strType.equals(getResources().getString(R.string.lb_dashboard_child))) {

			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmchild));
			pdfPTable.addCell(getResources().getString(R.string.lb_ad6_child_reg));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_childregperc));

			checkExists = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, "Dashboard_Registration_" + strType+ ".pdf");
			} else
				file = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
		}

		// Only the village name and the first three counts are written, one cell per header
		// column.
		Iterator<RecordsListItem> iterator = records.iterator();
		while (iterator.hasNext()) {
			RecordsListItem recordsListItem = iterator.next();
			pdfPTable.addCell(recordsListItem.getVillageName());
			pdfPTable.addCell(recordsListItem.getFirst_count());
			pdfPTable.addCell(recordsListItem.getSec_count());
			pdfPTable.addCell(recordsListItem.getThird_count());
		}

		document = new Document();
		try {
			PdfWriter.getInstance(document, new FileOutputStream(file));
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// iText only accepts content after open, so the paragraph and the table must be added
		// after this call.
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

		// Spinner selections are read at export time, so the PDF shows the current choices, even
		// if they changed after the table was filled.
		strBlock = sp_block.getSelectedItem().toString();
		strVillage = Objects.toString(sp_villages.getSelectedItem(), "");
		strFinancialYear = sp_financial_year.getSelectedItem().toString();
		strSubCenter = sp_sub_center.getSelectedItem().toString();
		strASHA = Objects.toString(sp_asha.getSelectedItem(), "");
		try {
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));

			// These lines read back the labels set at the top of this method. If a division there
			// threw, they carry whatever text the labels held before.
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec)+ ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec)+ " % "+ ((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw)+ ((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw)+ " % "+ ((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec)+ ((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec)+ " % "+ ((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).getText()));

		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}

	/*
	 * Builds the family planning summary PDF: fills the summary figures and
	 * percentages, adds the table rows for the selected indicator, and writes
	 * the header lines of the report document.
	 */
	private void case2() {
		// The indicator label picks the table header and the file name. It is compared by text
		// against string resources, so it must match a resource string exactly.
		strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator))
				.getText();
		strANMName = (String) ((TextView) sixCountView
				.findViewById(R.id.tv_sub_centre_name)).getText();

		String strCurrentANM = getResources().getString(
				R.string.lb_dashboard_anm)
				+ strANMName;
		Toast.makeText(this, strCurrentANM, Toast.LENGTH_LONG).show();
		// Five columns. Every header branch adds exactly five cells and every record adds five, so
		// rows stay aligned. Adding a column means changing all of these together.
		pdfPTable = new PdfPTable(5);

		int ANCFPHead_ec_with_count, ANCFPHead_contraceptive_count, ANCFPHead_post_contraceptive_count, ANCFPHead_permanent_count;
		int ANCFPHead_ec_with_percent, ANCFPHead_contraceptive_percent, ANCFPHead_post_contraceptive_percent, ANCFPHead_permanent_percent;

		String blockname = "";
		String financialYear = sp_financial_year.getSelectedItem()
				.toString();

		// for Total Village based EC count

		int ancTotalECRows = mydb
				.getTotalVillageBasedECCountFinancialYear(blockname,
						financialYear).getCount();
		// A zero total is replaced by 1 so the percentage divisions below cannot divide by zero.
		// With no ECs, a percentage is then just count * 100.
		if (ancTotalECRows == 0) {
			ancTotalECRows = 1;
		}

		// for Total Village based PW count

		int ancTotalPWRows = mydb
				.getTotalVillageBasedPwCountFinancialYear(blockname,
						financialYear).getCount();
		// Kept at least 1, the same way as the EC total.
		if (ancTotalPWRows == 0) {
			ancTotalPWRows = 1;
		}

		// for Total Village based Child count

		int ancTotalChildRows = mydb
				.getTotalVillageBasedChildCountFinancialYear(blockname,
						financialYear).getCount();
		// Kept at least 1, the same way as the EC total.
		if (ancTotalChildRows == 0) {
			ancTotalChildRows = 1;
		}

		// Each count is the number of rows in the returned cursor.
		ANCFPHead_ec_with_count = mydb.getFpECwithChildCountFinancialYear(
				blockname, financialYear).getCount();
		((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_count))
				.setText(ANCFPHead_ec_with_count + "");

		ANCFPHead_contraceptive_count = mydb
				.getFpContraceptiveCountFinancialYear(blockname,
						financialYear).getCount();
		((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count))
				.setText(ANCFPHead_contraceptive_count + "");

		ANCFPHead_post_contraceptive_count = mydb
				.getPostpartumContraceptiveCountFinancialYear(blockname,
						financialYear).getCount();
		((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count))
				.setText(ANCFPHead_post_contraceptive_count + "");

		ANCFPHead_permanent_count = mydb.getFpSterilzationCountFinancialYear(
				blockname, financialYear).getCount();
		((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count))
				.setText(ANCFPHead_permanent_count + "");

		// all percentages are taken against the EC total
		ANCFPHead_ec_with_percent = ANCFPHead_ec_with_count * 100
				/ ancTotalECRows;
		((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent))
				.setText(ANCFPHead_ec_with_percent + "%");

		ANCFPHead_permanent_percent = ANCFPHead_permanent_count * 100
				/ ancTotalECRows;
		((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent))
				.setText(ANCFPHead_permanent_percent + "%");

		ANCFPHead_post_contraceptive_percent = ANCFPHead_post_contraceptive_count
				* 100 / ancTotalECRows;
		((TextView) fp
				.findViewById(R.id.tv_fp_head_post_contraceptive_percent))
				.setText(ANCFPHead_post_contraceptive_percent + "%");

		ANCFPHead_contraceptive_percent = ANCFPHead_contraceptive_count
				* 100 / ancTotalECRows;
		((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent))
				.setText(ANCFPHead_contraceptive_percent + "%");

		// With an ANM name shown, the header lists beneficiary columns and the file name is
		// prefixed with the ANM name. Otherwise the header is village-level. If strType matches
		// none of the four labels, no header row is added and file is not reassigned.
		if (!strANMName.isEmpty()
				&& strType.equals(getResources().getString(
						R.string.lb_dashboard_ecwchild))) {

			pdfPTable
					.addCell(getResources().getString(
							R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_alc_adhar_no));

			// The name has no separator between the ANM name and "Dashboard", giving
			// "<ANM>Dashboard_FamilyPlanning_<indicator>.pdf". The same ANM and indicator always
			// map to the same file, so the previous report is replaced.
			checkExists = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
					+ strType + ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			}

		} else if (!strANMName.isEmpty()
				&& strType.equals(getResources().getString(
						R.string.lb_dashboard_uscontrmeth))) {

			pdfPTable
					.addCell(getResources().getString(
							R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_alc_adhar_no));

			// Same header and file rule as the first ANM branch, for the next indicator.
			checkExists = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
					+ strType + ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			}

		} else if (!strANMName.isEmpty()
				&& strType
						.equals(getResources()
								.getString(
										R.string.lb_dashboard_usppcontmeth))) {

			pdfPTable
					.addCell(getResources().getString(
							R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_alc_adhar_no));

			checkExists = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
					+ strType + ".pdf");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			}

		} else if (!strANMName.isEmpty()
				&& strType.equals(getResources().getString(
						R.string.lb_dashboard_usps))) {

			PrintLogClass.printLogD("TextVisibility:", "Visible");

			pdfPTable
					.addCell(getResources().getString(
							R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(
					R.string.lb_alc_adhar_no));

			checkExists = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
					+ strType + ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
			}

		} else {
			PrintLogClass.printLogD("TextVisibility:", "Gone");
			// Village-level files carry no ANM prefix, so each indicator has a single report file
			// that is overwritten on every run.
			if (strType.equals(getResources().getString(
					R.string.lb_dashboard_ecwchild))) {

				pdfPTable
						.addCell(getResources().getString(
								R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_7));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_8));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_9));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_10));
				checkExists = new File(dir, "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				} else {
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				}
			} else if (strType.equals(getResources().getString(
					R.string.lb_dashboard_uscontrmeth))) {

				pdfPTable
						.addCell(getResources().getString(
								R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_7));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_11));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_12));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_dashboard_percecanycm));
				checkExists = new File(dir, "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				} else {
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				}
			} else if (strType
					.equals(getResources().getString(
							R.string.lb_dashboard_usppcontmeth))) {

				pdfPTable
						.addCell(getResources().getString(
								R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_7));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_13));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_14));
				// This header is built as "% " plus the label of the third column, not taken from
				// its own resource.
				pdfPTable.addCell("% "
						+ getResources().getString(R.string.lb_constants_13));
				checkExists = new File(dir, "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				} else {
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				}
			} else if (strType.equals(getResources().getString(
					R.string.lb_dashboard_usps))) {

				pdfPTable
						.addCell(getResources().getString(
								R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_7));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_15));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_16));
				pdfPTable.addCell(getResources().getString(
						R.string.lb_constants_17));
				checkExists = new File(dir, "Dashboard_FamilyPlanning_"
						+ strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				} else {
					file = new File(dir, "Dashboard_FamilyPlanning_" + strType
							+ ".pdf");
				}
			}
		}

		// The same five getters fill the rows in every branch, whichever header labels were added
		// above.
		for (RecordsListItem recordListItem : records) {
			PrintLogClass.printLogD("recordListItem:", recordListItem.toString());
			pdfPTable.addCell(recordListItem.getVillageName());
			pdfPTable.addCell(recordListItem.getFirst_count());
			pdfPTable.addCell(recordListItem.getSec_count());
			pdfPTable.addCell(recordListItem.getThird_count());
			pdfPTable.addCell(recordListItem.getFour_count());
		}

		document = new Document();
		try {
			// The writer must be attached before open(). If creating it throws, the exception is
			// only printed and the steps below still run.
			PdfWriter.getInstance(document, new FileOutputStream(file));
		} catch (DocumentException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		// Content can only be added after open(). The empty paragraph and the table come first in
		// the page.
		document.open();
		paragraph = new Paragraph();
		try {
			document.add(paragraph);
		} catch (DocumentException e1) {
			e1.printStackTrace();
		}

		try {
			document.add(pdfPTable);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		document.addCreationDate();

		// These lines are added after the table, so they appear below it in the PDF.
		strBlock = sp_block.getSelectedItem().toString();
		strVillage = Objects.toString(sp_villages.getSelectedItem(), "");
		strFinancialYear = sp_financial_year.getSelectedItem().toString();
		strSubCenter = sp_sub_center.getSelectedItem().toString();
		strASHA = Objects.toString(sp_asha.getSelectedItem(), "");

		// One DocumentException skips all remaining header lines, because they share this try
		// block.
		try {
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_22)
					+ strBlock));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_23)
					+ strVillage));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_24)
					+ strFinancialYear));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_25)
					+ strSubCenter));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_26)
					+ strASHA));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_27)
					+ strType));
			// Count and percentage lines are read back from the TextViews set above, not
			// recomputed.
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_28)
					+ ((TextView) fp
							.findViewById(R.id.tv_fp_head_ec_with_child_count))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_29)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_ec_with_child_percent))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_30)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_count))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_31)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_contraceptive_percent))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_32)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_count))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_33)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_post_contraceptive_percent))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_34)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_count))
							.getText().toString()));
			document.add(new Paragraph(getResources().getString(
					R.string.lb_dashboard_35)
					+ ((TextView) fp.findViewById(R.id.tv_fp_head_permanent_percent))
							.getText().toString()));

		} catch (DocumentException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Builds the ANC dashboard for the selected financial year. It fills the on-screen counts and
	 * percentages, builds a five-column table whose header depends on strType and on whether an
	 * ANM name is shown, then writes the PDF. It expects anc, sixCountView, mydb, records, dir and
	 * every spinner to be set up already; the block, year and sub-centre spinners must have a
	 * selected item.
	 */
	private void case3() {
		// The cast expects getText() to return a plain String. strType must match one of the
		// report labels exactly for a header row and file name to be chosen below.
		strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
		PrintLogClass.printLogD("strType:", strType);
		// An empty name selects the village-level layout further down. A non-empty name selects
		// the beneficiary layout and is prefixed to the file name.
		strANMName = (String) ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).getText();
		PrintLogClass.printLogD("strANMName:", strANMName);
		String sc_and_anmname = getResources().getString(R.string.lb_dashboard_anm) + strANMName;
		// Starts at 1 so the percentages below never divide by zero. With 40 registered women and
		// 12 ANC1, 12 * 100 / 40 = 30%. Integer division truncates, so 7 of 40 gives 17%, not
		// 17.5%. With no registered women the divisor stays 1, and 3 visits show as 300%.
		int pw_couples_count = 1;
		Toast.makeText(this, sc_and_anmname, Toast.LENGTH_LONG).show();

		// Cells fill the table row by row across five columns. Every header below adds exactly
		// five cells and every record adds five, which keeps the rows aligned. A sixth header cell
		// would shift every data row.
		pdfPTable = new PdfPTable(5);

		// The same year string drives every count query in this method, so the on-screen figures
		// and the PDF always describe one year.
		String fy = sp_financial_year.getSelectedItem().toString();

		if (mydb.getTotalVillageBasedECCountFinancialYear("", fy).getCount() != 0) {
			mydb.getTotalVillageBasedECCountFinancialYear("", fy).getCount();
		}

		// percentages are taken against the registered pregnant women, or 1 when there are none
		if (mydb.getTotalVillageBasedPwCountFinancialYear("", fy).getCount() != 0) {
			pw_couples_count = mydb.getTotalVillageBasedPwCountFinancialYear("", fy).getCount();
		}

		if (mydb.getTotalVillageBasedChildCountFinancialYear("", fy).getCount() != 0) {
			mydb.getTotalVillageBasedChildCountFinancialYear("", fy).getCount();
		}

		((TextView) anc.findViewById(R.id.tv_anc_head_anc1_count))
				.setText("" + mydb.getANC1CountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc1_percent))
				.setText(mydb.getANC1CountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count))
				.setText("" + mydb.getANC2CountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent))
				.setText(mydb.getANC2CountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count))
				.setText("" + mydb.getANC3CountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent))
				.setText(mydb.getANC3CountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count))
				.setText("" + mydb.getANC4CountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent))
				.setText(mydb.getANC4CountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count))
				.setText("" + mydb.getAtleast3ANCCountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent))
				.setText(mydb.getAtleast3ANCCountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count))
				.setText("" + mydb.getANCAllCountFinancialYear("", fy).getCount());
		((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent))
				.setText(mydb.getANCAllCountFinancialYear("", fy).getCount() * 100 / pw_couples_count + "%");

		// Some report types are matched against string resources and others against fixed English
		// text. A label change in either place stops that type from matching. When the name is
		// non-empty, every type gets the same beneficiary header.
		if ((!strANMName.isEmpty()) && (strType.equals(getResources().getString(R.string.lb_dashboard_anc1s)))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			// checkExists is assigned inside this log call. Removing the log line without moving
			// the assignment leaves checkExists holding an older value. Example name: "ABC" +
			// "Dashboard_ANCServices_" + "ANC2 Services" + ".pdf".
			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			// Both paths end with the same file. Any earlier report for this ANM and type is
			// removed first, so each run replaces it.
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}

		} else if ((!strANMName.isEmpty()) && (strType.equals("ANC2 Services"))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else if ((!strANMName.isEmpty()) && (strType.equals("ANC3 Services List"))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else if ((!strANMName.isEmpty()) && (strType.equals("ANC4 Services List"))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else if ((!strANMName.isEmpty()) && (strType.equals(getResources().getString(R.string.lb_dashboard_fancslist)))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else if ((!strANMName.isEmpty()) && (strType.equals(getResources().getString(R.string.lb_dashboard_any3ancslist)))) {
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

			PrintLogClass.printLogD("TestOnButtonClick::",
					String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf")));
			if (checkExists.exists()) {
				checkExists.delete();
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			} else {
				file = new File(dir, strANMName + "Dashboard_ANCServices_" + strType + ".pdf");
			}
		} else {
			// Village-level layout: each type has its own three indicator columns, placed after
			// the village and registered-women columns. Files here carry no ANM prefix, so one per
			// type is kept.
			PrintLogClass.printLogD("TextVisibility:", "Gone");

			if (strType.equals(getResources().getString(R.string.lb_dashboard_anc1s))) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwdanc1d));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwgvanc1));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_perpwgvanc1));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals("ANC2 Services")) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_36));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_37));
				// This type has no dedicated percent label, so its fifth header is "% " joined to
				// the fourth column's label.
				pdfPTable.addCell("% " + getResources().getString(R.string.lb_dashboard_37));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals("ANC3 Services List")) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwdanc3d));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwdganc3));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_percpwganc3));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals("ANC4 Services List")) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwdanc4due));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwanc4));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_percpwanc4));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals(getResources().getString(R.string.lb_dashboard_fancslist))) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_38));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_39));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_percpwrecfanc));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			} else if (strType.equals(getResources().getString(R.string.lb_dashboard_any3ancslist))) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_40));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_41));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_percpwany3anc));

				PrintLogClass.printLogD("TestOnButtonClick::",
						String.valueOf(checkExists = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf")));
				if (checkExists.exists()) {
					checkExists.delete();
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				} else {
					file = new File(dir, "Dashboard_ANCServices_" + strType + ".pdf");
				}
			}

		}

		// Every record contributes its village name and four counts, whichever header was written.
		// The table's meaning therefore depends on records having been loaded for the same type
		// and filters. Empty records leave only the header row.
		for (RecordsListItem recordListItem : records) {
			PrintLogClass.printLogD("recordListItem:", recordListItem.toString());
			pdfPTable.addCell(recordListItem.getVillageName());
			pdfPTable.addCell(recordListItem.getFirst_count());
			pdfPTable.addCell(recordListItem.getSec_count());
			pdfPTable.addCell(recordListItem.getThird_count());
			pdfPTable.addCell(recordListItem.getFour_count());
		}


		// A fresh Document is made on each call, so earlier tables and paragraphs never carry
		// over.
		document = new Document();
		try {
			PdfWriter.getInstance(document, new FileOutputStream(file));
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The document must be open before anything is added to it.
		document.open();
		paragraph = new Paragraph();
		try {
			document.add(paragraph);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		try {
			// The table is added before the filter and summary paragraphs, so in the PDF it
			// appears above the block, village and year lines.
			document.add(pdfPTable);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		document.addCreationDate();
		// The filter values are read from the spinners only at this point. They are used only for
		// the PDF header lines, not for the queries above, which use fy alone.
		strBlock = sp_block.getSelectedItem().toString();
		strVillage = Objects.toString(sp_villages.getSelectedItem(), "");
		strFinancialYear = sp_financial_year.getSelectedItem().toString();
		strSubCenter = sp_sub_center.getSelectedItem().toString();
		strASHA = Objects.toString(sp_asha.getSelectedItem(), "");

		try {
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));

			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));

			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));

			// The summary is read back from the TextViews set earlier, so the PDF always shows the
			// same rounded figures as the screen. Here the full-ANC lines come before the
			// at-least-three lines, the reverse of the order in which they were filled.
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_42) +((TextView)anc.findViewById(R.id.tv_anc_head_anc1_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_43) +((TextView)anc.findViewById(R.id.tv_anc_head_anc1_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_44) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_45) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc2_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_46) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_47) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc3_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_48) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_49) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc4_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_50) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_51) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc_full_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_52) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_53l) + ((TextView) anc.findViewById(R.id.tv_anc_head_anc_any3_percent)).getText()));
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

    /**
     * Builds the delivery-outcome PDF: fills the summary counts and percentages
     * into the document view, adds the table header cells for the selected
     * report type, appends the record rows, and writes the summary paragraphs.
     */
    private void case4() {
        // The cast assumes the TextView holds a plain String. Styled text would make the cast
        // throw.
        TextView tv_indicator = (TextView) findViewById(R.id.tv_indicator_name_sub_indicator);
        strType = (String) tv_indicator.getText();
        PrintLogClass.printLogD("strType:", strType);
        // sixCountView must already be inflated, because the ANM name is read from it rather than
        // from the activity's own layout.
        TextView tv_sub_cent = (TextView) sixCountView.findViewById(R.id.tv_sub_centre_name);
        strANMName = (String) tv_sub_cent.getText();
        PrintLogClass.printLogD("strANMName:", strANMName);
        String TitleText = getResources().getString(R.string.lb_dashboard_anm) + strANMName;
        Toast.makeText(Dashboard.this, TitleText, Toast.LENGTH_LONG).show();

        // The table has five columns. iText moves to a new row after every fifth cell, so each
        // header branch below adds exactly five cells and each record adds five. A branch that
        // adds a different number would shift every following cell into the wrong column.
        pdfPTable = new PdfPTable(5);

        // Every count query in this method is filtered by this selected financial year and is
        // passed an empty first argument.
        String fyear = sp_financial_year.getSelectedItem().toString();
        int totalAlive = 1;

        // Percentages are taken against the registered pregnant women, or 1 when there are none
        if (mydb.getTotalVillageBasedECCountFinancialYear("", fyear).getCount() != 0) {
            mydb.getTotalVillageBasedECCountFinancialYear("", fyear).getCount();
        }
        // totalAlive starts at 1 and becomes the pregnant-women count only when that count is
        // non-zero, so every percentage below can divide by it without hitting zero. With 40
        // pregnant women and 13 deliveries reported, the result is 13 * 100 / 40 = 32%.
        totalAlive = mydb.getTotalVillageBasedPwCountFinancialYear("", fyear).getCount() != 0 ? mydb.getTotalVillageBasedPwCountFinancialYear("", fyear).getCount() : totalAlive;
        if (mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount() != 0) {
            mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount();
        }
        String totalAliveStr = totalAlive + "";

        ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).setText((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).setText(((mydb.getTotalVillageBasedChildCount("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_count)).setText((mydb.getDoDeliveryDueVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).setText(((mydb.getDoDeliveryDueVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).setText((mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).setText(((mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).setText((mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).setText(((mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_count)).setText((mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).setText(((mydb.getTotalHomeDeliveiersBasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).setText((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).setText(((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_abortion_count)).setText((mydb.getAbortionsCountBasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_abortion_percent)).setText(((mydb.getAbortionsCountBasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).setText((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) + "");

        ((TextView) doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).setText(((mydb.getTotalVillageBasedChildCountFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_count)).setText((mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", fyear).getCount()) + "");
        ((TextView) doc.findViewById(R.id.tv_do_head_discharge_48_percent)).setText(((mydb.getMotherDischargedAfter48BasedVillageFinancialYear("", fyear).getCount()) * 100 / Integer.parseInt(totalAliveStr)) + "%");

        ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_count)).setText((mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", fyear).getCount()) + "");
        // Breastfeeding is measured against live births rather than pregnant women. It falls back
        // to 1 when there are no live births, so 3 breastfed infants with 0 live births prints
        // 300%.
        int liveBirths = mydb.getLiveBirthsBasedVillageFinancialYear("", fyear).getCount();
        ((TextView) doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).setText(((mydb.getInfantsBrestFeed1BasedVillageFinancialYear("", fyear).getCount()) * 100 / (liveBirths != 0 ? liveBirths : 1)) + "%");

        // A non-empty ANM name selects the beneficiary-level headers and a file name prefixed with
        // that name. An empty name selects the village-level headers and the unprefixed file name.
        // strANMName comes from the sub-centre TextView read above.
        if (!strANMName.isEmpty()) {
            // strType holds the label text shown on screen, and each branch compares it with a
            // string resource. The match therefore depends on both coming from the same locale's
            // resources.
            if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvreportedlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                // Any report already at this path is deleted before the new one is written. Both
                // branches then point file at the same path, so the report name depends only on
                // the ANM name and strType.
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_ddbnrlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_tidlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_tcsdlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_thdl))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_dol))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_aborrpls))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_dorl))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_da48hrsdelvlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_infbrstw1hrdelvlist))) {
                PrintLogClass.printLogD("TextVisibility:", "" + "Visible");

                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_nameofben));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_benefid));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_husbname));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_mobnumber));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_alc_adhar_no));
                checkExists = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, strANMName + "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else {
                PrintLogClass.printLogD("TextVisibility:", "" + "Gone");
            }

        } else {
            PrintLogClass.printLogD("TextVisibility:", "" + "Gone");
            // Unlike the ANM branch above, this chain has no final else, so an unmatched strType
            // adds no header row here either.
            if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvreportedlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_pwreg));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvdue));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvreported));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_percdelrep));
                // Village-level reports use no name prefix, so a new report replaces the previous
                // one of the same type for every ANM.
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_ddbnrlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_pwreg));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_delvdue));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_33));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_percdelvnr));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_tidlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_35));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_36));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_37));
                checkExists = new File(dir, "Dashboard_FamilyPlanning_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_tcsdlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_38));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_39));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_40));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_thdl))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_41));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_42));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_43));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_dol))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_44));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_45));
                // This column reuses the label from the column before it, prefixed with "% ",
                // rather than a separate resource.
                pdfPTable.addCell("% "+Dashboard.this.getResources().getString(R.string.lb_constants_45));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_aborrpls))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_47));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_48));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_49));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_50));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_dorl))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_51));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_52));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_53));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_da48hrsdelvlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dkf_tpwr));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_54));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_55));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            } else if (strType.equals(Dashboard.this.getResources().getString(R.string.lb_dashboard_infbrstw1hrdelvlist))) {
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_51));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_56));
                pdfPTable.addCell(Dashboard.this.getResources().getString(R.string.lb_constants_57));
                checkExists = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", checkExists + "");
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_DeliveryOutcome_" + strType + ".pdf");
                }
            }


        }

        // Each record contributes five cells in the header's column order: village name, then four
        // counts. records must be non-null when this runs. An empty list yields a table with only
        // the header row.
        for (RecordsListItem records1 : records) {
            PrintLogClass.printLogD("recordListItem:", "" + records1.toString());

            pdfPTable.addCell(records1.getVillageName());
            pdfPTable.addCell(records1.getFirst_count());
            pdfPTable.addCell(records1.getSec_count());
            pdfPTable.addCell(records1.getThird_count());
            pdfPTable.addCell(records1.getFour_count());
        }

        // A new Document is created on each call, so content from an earlier report is never
        // carried into this one.
        document = new Document();

        try {
            // A failure to create the writer is only logged. The method still goes on to open the
            // document and add content.
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // iText accepts content only after open, so this call must stay ahead of every add below.
        document.open();

        paragraph = new Paragraph();
        // Each add is guarded on its own, so a failure on one element is logged and the following
        // elements are still attempted.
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

        // The block, year and sub-centre spinners must have a selected item. getSelectedItem
        // returns null when a spinner has none, and toString would then throw. An empty village or
        // ASHA spinner prints as empty.
        strBlock = sp_block.getSelectedItem().toString();
        strVillage = Objects.toString(sp_villages.getSelectedItem(), "");
        strFinancialYear = sp_financial_year.getSelectedItem().toString();
        strSubCenter = sp_sub_center.getSelectedItem().toString();
        strASHA = Objects.toString(sp_asha.getSelectedItem(), "");

        // These summary lines read their numbers back from the TextViews filled at the top of the
        // method. The setText calls must therefore run before this block, or the PDF would show
        // stale or empty values.
        try {
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));
            // The labels repeat in pairs: the first line of each pair carries the count and the
            // second carries the matching percentage with " % " inserted.
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_32) +  ((TextView)doc.findViewById(R.id.tv_do_head_deliveries_reported_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_32) + " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_deliveries_reported_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_ddbnr)+ ((TextView)doc.findViewById(R.id.tv_do_head_deliveries_due_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_ddbnr)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_deliveries_due_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_tid) + ((TextView)doc.findViewById(R.id.tv_do_head_insti_deliveries_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_tid) + " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_insti_deliveries_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_tcsd)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_c_section_deliveries_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_tcsd)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_c_section_deliveries_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_thd)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_home_deliveries_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_thd)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_home_deliveries_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_dor)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_dor)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_delivery_outcome_reported_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_aborrepo)  +
                    ((TextView)doc.findViewById(R.id.tv_do_head_abortion_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_aborrepo)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_abortion_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_dor)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_dor)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_delivery_outcome_sex_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_da48hrsdelv)+
                    ((TextView)doc.findViewById(R.id.tv_do_head_discharge_48_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_da48hrsdelv)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_head_discharge_48_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infbrstw1hrdelv)+
                    ((TextView)doc.findViewById(R.id.tv_do_infants_breastfeed_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infbrstw1hrdelv)+ " % "+  ((TextView)doc.findViewById(R.id.tv_do_infants_breastfeed_percent)).getText()));


        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }


    /*
     * PNC Services Report
     * Case 5
     * */
    private void case5() {

        // strType is the indicator label shown on screen. It selects the column headers and
        // becomes part of the PDF file name.
        strType=(String)((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
        PrintLogClass.printLogD("strType:", strType);
        // The sub-centre name is used as the ANM name. Whether it is empty decides the table
        // layout and the file name below.
        strANMName = (String)((TextView)sixCountView.findViewById(R.id.tv_sub_centre_name)).getText();
        PrintLogClass.printLogD("strANMName:",strANMName);
        Toast.makeText(this, getResources().getString(R.string.lb_dashboard_anm) + strANMName, Toast.LENGTH_LONG).show();


        // Five columns. Each branch below adds exactly five header cells and each record adds five
        // cells, so the table fills one row at a time. Adding or removing a single header cell
        // would shift every later cell into the wrong column.
        pdfPTable = new PdfPTable(5);

        // Every count and percentage below is filtered by this financial year.
        String finacialYear = sp_financial_year.getSelectedItem().toString();

        // These denominators start at 1 so no percentage below divides by zero. When a population
        // query returns no rows, the percentage becomes the raw count times 100; for example, 3
        // records over an empty population show as 300%.
        int childDueCount = 1;
        int EcCountVillage = 1;
        int PwCountVillage = 1;

        // Each population query runs twice, once for the test and once for the value. The count is
        // the number of rows in the returned cursor.
        if(mydb.getTotalVillageBasedECCountFinancialYear("", finacialYear).getCount()!=0 ){

            EcCountVillage = mydb.getTotalVillageBasedECCountFinancialYear("", finacialYear).getCount();
        }

        if((mydb.getTotalVillageBasedPwCountFinancialYear("", finacialYear).getCount())!=0 ){

            PwCountVillage = mydb.getTotalVillageBasedPwCountFinancialYear("", finacialYear).getCount();
        }

        // The four infant percentages divide by this child count, while the four mother
        // percentages divide by PwCountVillage.
        if((mydb.getTotalVillageBasedChildCountFinancialYear("", finacialYear).getCount()) != 0 ){

            childDueCount = mydb.getTotalVillageBasedChildCountFinancialYear("", finacialYear).getCount();
        }

        //1. Mothers Due PNC Checkup List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).setText("" + (mydb.getPNCServicesBasedVillageFinancialYear("", finacialYear).getCount()));
        // The division is integer arithmetic, so the result is truncated before it becomes a float
        // and Math.round has no fraction left to round. For example, 2 mothers out of 3 gives 200
        // / 3 = 66, shown as 66%.
        float PwPNCPercentage = ((mydb.getPNCServicesBasedVillageFinancialYear("", finacialYear).getCount()) * 100) / (PwCountVillage);
        int PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).setText(PnCPercentage + "%");

        //2.All Mothers Received PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).setText("" + (mydb.getAllPNCServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getAllPNCServicesFinancialYear("", finacialYear).getCount()) * 100) / (PwCountVillage);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).setText(PnCPercentage + "%");


        //3.All Mothers Received 4 PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).setText("" + (mydb.get4PNCServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.get4PNCServicesFinancialYear("", finacialYear).getCount()) * 100) / (PwCountVillage);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).setText(PnCPercentage + "%");


        //4.No Mothers Received PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).setText("" + (mydb.getNoPNCServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getNoPNCServicesFinancialYear("", finacialYear).getCount()) * 100) / (PwCountVillage);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).setText(PnCPercentage + "%");

        //5.Infants Due PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).setText("" + (mydb.getInfantServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getInfantServicesFinancialYear("", finacialYear).getCount()) * 100) / (childDueCount);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).setText(PnCPercentage + "%");

        //6.All Infants Received PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).setText("" + (mydb.getAllInfantDueServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getAllInfantDueServicesFinancialYear("", finacialYear).getCount()) * 100) / (childDueCount);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).setText(PnCPercentage + "%");

        //7.All Infants Received 4 PNC Checkup Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).setText("" + (mydb.get4InfantServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.get4InfantServicesFinancialYear("", finacialYear).getCount()) * 100) / (childDueCount);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).setText(PnCPercentage + "%");

        //8.No Infants Received PNC Services List
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).setText("" + (mydb.getNoInfantServicesFinancialYear("", finacialYear).getCount()));
        PwPNCPercentage = ((mydb.getNoInfantServicesFinancialYear("", finacialYear).getCount()) * 100) / (childDueCount);
        PnCPercentage = Math.round(PwPNCPercentage);
        ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).setText(PnCPercentage + "%");


        // A non-empty ANM name selects beneficiary-level columns and a file name prefixed with
        // that name. Otherwise the else branch uses village-level columns and an unprefixed file
        // name. Only the first matching branch runs.
        if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_mdpncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            // The log call also assigns checkExists, and the existence check below reads that
            // value. Dropping this line as mere logging would leave checkExists pointing at an
            // earlier path or still null.
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            // Both arms point file at the same path. A report left by an earlier run is deleted
            // first so the new one takes its place; the result of delete is not checked.
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() &&  strType.equals(getResources().getString(R.string.lb_dashboard_mrapncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() &&  strType.equals("Mothers Recieved 4 PNC Services List")) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_mrnopslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_infdpncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_infrecallpncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_infrec4pncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_infrecnopncslist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");

            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf")));
            if (checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            } else {
                file = new File(dir, strANMName + "Dashboard_PNCCare_" + strType + ".pdf");
            }
        } else {

            // Reached when the ANM name is empty, and also when it is set but strType matches none
            // of the lists above. In that second case, or when the inner chain matches nothing, no
            // header row is added and file keeps its value from an earlier call.
            PrintLogClass.printLogD("TextVisibility:", "Gone");

            if (strType.equals(getResources().getString(R.string.lb_dashboard_mdpncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mdpncs));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mwrpncs));
                pdfPTable.addCell("% of Mothers who Received PNC Services");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_mrapncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_60));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_61));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_61));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals("Mothers Recieved 4 PNC Services List")) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_60));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_62));
                pdfPTable.addCell("%" + getResources().getString(R.string.lb_constants_62));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_mrnopslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mdpncs));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_63));
                pdfPTable.addCell("%" + getResources().getString(R.string.lb_constants_63));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_infdpncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_64));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_infdpncs));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_65));
                pdfPTable.addCell("%" + getResources().getString(R.string.lb_constants_65));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_infrecallpncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_64));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_67));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_68));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_68));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_infrec4pncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_64));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_67));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_69));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_69));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_infrecnopncslist))) {

                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_64));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_infdpncs));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_70));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_70));
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf")));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_PNCCare_" + strType + ".pdf");
                }
            }
        }

        // Each record becomes one table row in list order, filling the five columns left to right.
        // records must not be null, and an empty list leaves only the header row.
        for(RecordsListItem t : records){
            PrintLogClass.printLogD("recordListItem:", t.toString());

            pdfPTable.addCell(t.getVillageName());
            pdfPTable.addCell(t.getFirst_count());
            pdfPTable.addCell(t.getSec_count());
            pdfPTable.addCell(t.getThird_count());
            pdfPTable.addCell(t.getFour_count());
        }

        // A fresh Document is created on each call, and the field keeps only the latest one.
        document = new Document();
        try {
            // The writer must be bound to the document before open. Failures here and in the adds
            // below are only printed, and the method carries on.
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Elements can be added only after open; iText rejects content added to a document that is
        // not open.
        document.open();

        // An empty paragraph goes ahead of the table.
        paragraph = new Paragraph();

        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        try {
            // The table is added before the filter and summary paragraphs, so it appears above
            // them in the PDF.
            document.add(pdfPTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        document.addCreationDate();


        // The block, year and sub-centre spinners must have a selected item. getSelectedItem
        // returns null on an empty spinner, and toString would then throw. An empty village or
        // ASHA spinner prints as empty.
        strBlock = sp_block.getSelectedItem().toString();
        strVillage = Objects.toString(sp_villages.getSelectedItem(), "");
        // This is the same selection that filtered the counts above, read again for the heading.
        strFinancialYear = sp_financial_year.getSelectedItem().toString();
        strSubCenter = sp_sub_center.getSelectedItem().toString();
        strASHA = Objects.toString(sp_asha.getSelectedItem(), "");

        try {

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));
            // These lines copy the text already set on the pnc views, so those views must be
            // filled above before this block runs. The PDF therefore repeats exactly what the
            // screen shows.
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mdpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mdpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_mother_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mralpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mralpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_mother_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mr4pncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mr4pncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_mother_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mrnpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dkf_mrnpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_mother_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infdpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infdpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_due_infants_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrecallpncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrecallpncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_all_infants_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrec4pncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrec4pncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_4_infants_pnc_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrecnopncs) + ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_infrecnopncs) + " % " + ((TextView) pnc.findViewById(R.id.tv_pnc_head_no_infants_pnc_percent)).getText()));


        } catch (DocumentException e) {
            e.printStackTrace();
        }


    }
    /**
     * Builds the immunization dashboard for the selected financial year. It fills the count and
     * percent views inside imm, builds a five-column PDF table whose header depends on strType and
     * on whether a sub-centre name is shown, and writes the report to a file under dir.
     * sixCountView, imm, records, dir and all five spinners must be set before this runs.
     */
    private void case6() {
        // getText() returns a CharSequence, so the String cast holds only while the view's text is
        // a plain String.
        strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
        PrintLogClass.printLogD("strType:",strType);
        // An empty name selects the village-level headers and file name below. A non-empty name
        // selects the beneficiary-level ones.
        strANMName = (String) ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).getText();
        PrintLogClass.printLogD("strANMName:",strANMName);
        String message = getResources().getString(R.string.lb_dashboard_anm) + strANMName;
        Toast.makeText(Dashboard.this, message, Toast.LENGTH_LONG).show();
        // Every row must add exactly five cells. PdfPTable fills cells left to right and wraps
        // after five, so a short row shifts every later cell.
        pdfPTable = new PdfPTable(5); // 5 columns.
        int totalEC , totalPW, totalChild, fullImmCh, fullImm, bcg, mr, bd, lbw;

        // getSelectedItem() is null when the spinner has no selection, so this line needs a
        // selected financial year.
        String financialYear = sp_financial_year.getSelectedItem().toString();

        if (mydb.getTotalVillageBasedECCountFinancialYear("",financialYear).getCount() == 0) {
            totalEC = 1;
        } else {
            totalEC = mydb.getTotalVillageBasedECCountFinancialYear("",financialYear).getCount();
        }

        if (mydb.getTotalVillageBasedPwCountFinancialYear("",financialYear).getCount() == 0) {
            totalPW = 1;
        } else {
            totalPW = mydb.getTotalVillageBasedPwCountFinancialYear("",financialYear).getCount();
        }
        // child count is the divisor for all percentages; 1 avoids division by zero
        if (mydb.getTotalVillageBasedChildCountFinancialYear("",financialYear).getCount() == 0) {
            totalChild = 1;
        } else {
            totalChild = mydb.getTotalVillageBasedChildCountFinancialYear("",financialYear).getCount();
        }

        // Every query gets the same empty first argument and the chosen year. Only the cursor's
        // row count is used.
        bcg = mydb.getBCGBasedVillageFinancialYear("", financialYear).getCount();
        mr = mydb.getMealeseBasedVillageFinancialYear("", financialYear).getCount();
        bd = mydb.getBirthDoseBasedVillageFinancialYear("", financialYear).getCount();
        fullImmCh = mydb.getImmunizationBasedVillageFinancialYear("", financialYear).getCount();
        fullImm = mydb.getImmunizationBasedVillageFinancialYear("", financialYear).getCount();
        lbw = mydb.getLBWBasedVillageFinancialYear("", financialYear).getCount();

        TextView tv = (TextView) imm.findViewById(R.id.tv_im_head_bcg_count);
        tv.setText(bcg+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_bcg_percent);
        // Integer division truncates the percent, so 7 BCG out of 9 children gives 700 / 9 = 77%.
        // With no child records the divisor is 1, so the percent equals count * 100.
        tv.setText((bcg * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_measles_count);
        tv.setText(mr+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_measles_percent);
        tv.setText((mr * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count);
        tv.setText(bd+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent);
        tv.setText((bd * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count);
        tv.setText(fullImmCh+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent);
        tv.setText((fullImmCh * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_full_immun_count);
        tv.setText(fullImm+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent);
        tv.setText((fullImm * 100) / totalChild + "%");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_lbw_count);
        tv.setText(lbw+"");
        tv = (TextView) imm.findViewById(R.id.tv_im_head_lbw_percent);
        tv.setText((lbw * 100) / totalChild + "%");

        // The name check comes first in every branch, so a sub-centre name always picks the
        // beneficiary layout for a matching indicator. The village-level headers in the final else
        // apply only when the name is empty or the type matches none of these.
        if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_bcgcoverage))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            // Beneficiary layout: name, beneficiary id, husband's name, mobile number and Aadhaar
            // number, five cells to match the table width.
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            // With a name, the file name is the sub-centre name followed by the indicator text.
            // Reports for different sub-centres therefore get different files, and any characters
            // in either string end up in the file name.
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            // An existing report with the same name is deleted first. Both branches then point
            // file at that same path.
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }

        } else if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_mc))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_bdl))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else if (!strANMName.isEmpty()&&strType.equals("Full Immunization with in 1 Year")) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_fi))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else if (!strANMName.isEmpty()&&strType.equals(getResources().getString(R.string.lb_dashboard_lbwrl))) {
            PrintLogClass.printLogD("TextVisibility:","Visible");
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));// 1st row
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));
            checkExists = new File(dir,strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::",String.valueOf(checkExists));
            if(checkExists.exists()) {
                checkExists.delete();
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");
            }
            else{
                file = new File(dir, strANMName+"Dashboard_Immunization_" + strType + ".pdf");

            }
        } else {
            PrintLogClass.printLogD("TextVisibility:","Gone");
            // If strType matches none of the types below, no header row is added. In that case
            // file keeps whatever it held from an earlier call.
            if (strType.equals(getResources().getString(R.string.lb_dashboard_bcgcoverage))) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_childdforbcg));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_numbchildrecbcg));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_73));
                // Without a sub-centre name the file name carries only the indicator. Each new
                // village-level report for the same indicator replaces the last one.
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals("Measles Coverage")) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_74));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_75));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_75));
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_bdl))) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_76));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_77));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_77));
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals("Full Immunization with in 1 Year")) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_78));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_79));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_79));
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_fi))) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_80));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_81));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_81));
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_lbwrl))) {
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));// 1st row
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                // The same "(<2.5 kgs)" suffix is added to all three low-birth-weight labels.
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_82) + "(<2.5 kgs)");
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_83) + "(<2.5 kgs)");
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_83) + "(<2.5 kgs)");
                checkExists = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_Immunization_" + strType + ".pdf");

                }
            }
        }

        // Each record adds exactly five cells, one full row, after the header row. An empty
        // records list leaves only the header.
        for(RecordsListItem recordsListItem : records) {
            PrintLogClass.printLogD("recordListItem:",recordsListItem.toString());
            // The same five record fields fill both layouts. Only the header row differs between
            // them.
            pdfPTable.addCell(recordsListItem.getVillageName());
            pdfPTable.addCell(recordsListItem.getFirst_count());
            pdfPTable.addCell(recordsListItem.getSec_count());
            pdfPTable.addCell(recordsListItem.getThird_count());
            pdfPTable.addCell(recordsListItem.getFour_count());
        }

        // A new Document is made on every call, so nothing from an earlier report carries over.
        document = new Document();
        // Failures here are only printed to the stack trace. Execution continues to open() and the
        // add calls below either way.
        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // iText refuses content added to a Document before open(), so the table and paragraphs
        // must come after this line.
        document.open();
        paragraph = new Paragraph();
        try {
            // The empty paragraph goes in before the table and adds no text.
            document.add(paragraph); // add paragraph to the document
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        try {
            // The table goes in before the summary paragraphs, so the filter values and totals
            // appear below it in the PDF.
            document.add(pdfPTable); // add the table to the document
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        document.addCreationDate(); // add creation date to document
        // The block, year and sub-centre spinners need a selection here. getSelectedItem() on an
        // empty spinner returns null, and the toString() call then throws. An empty village or
        // ASHA spinner prints as empty.
        strBlock = sp_block.getSelectedItem().toString();
        strVillage = Objects.toString(sp_villages.getSelectedItem(), "");
        strFinancialYear = sp_financial_year.getSelectedItem().toString();
        strSubCenter = sp_sub_center.getSelectedItem().toString();
        strASHA = Objects.toString(sp_asha.getSelectedItem(), "");
        try {

            // One labelled paragraph per filter, in a fixed order: block, village, financial year,
            // sub-centre, ASHA, then the indicator type.
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));
            // The totals are read back from the imm views rather than from the local ints. These
            // lines must stay after the setText calls above, or the PDF shows stale text.
            document.add(new Paragraph(getResources().getString(R.string.lb_dim_bcgc) + ((TextView) imm.findViewById(R.id.tv_im_head_bcg_count)).getText()));
            // The percent text already ends in "%", so this line prints both the " % " label and
            // that trailing sign.
            document.add(new Paragraph(getResources().getString(R.string.lb_dim_bcgc) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_bcg_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mc) + ((TextView) imm.findViewById(R.id.tv_im_head_measles_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mc) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_measles_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_bd) + ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_bd) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_birth_dose_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_fi1y) + ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_fi1y) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_1_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_fi) + ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_fi) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_full_immun_percent)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_lbwr) + ((TextView) imm.findViewById(R.id.tv_im_head_lbw_count)).getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_lbwr) + " % " + ((TextView) imm.findViewById(R.id.tv_im_head_lbw_percent)).getText()));

        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * This method refreshes the critical indicator counts and percentages for the selected
     * financial year. It then builds a table for the indicator named in the header view and writes
     * a PDF to dir. The PDF holds that table, followed by the filters and the on-screen indicator
     * values.
     */
    private void case7() {
        // getText returns a CharSequence. The cast succeeds only while the view holds a plain
        // String; styled or spannable text would throw ClassCastException.
        strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
        PrintLogClass.printLogD("strType:CI", strType);
        // The two name views decide which list layout is exported. An empty string here means the
        // village-level summary is used for the matching indicator.
        strANMName4 = (String) ((TextView) regCountView.findViewById(R.id.tv_sub_centre_name)).getText();
        PrintLogClass.printLogD("strANMName:CI4", strANMName4);
        strANMName6 = (String) ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).getText();
        PrintLogClass.printLogD("strANMName:CI6", strANMName6);

        // The toast shows the resource label followed by strANMName. This method sets strANMName4
        // and strANMName6, not strANMName.
        String strTOAST = getResources().getString(R.string.lb_dashboard_anm) + strANMName;
        Toast.makeText(Dashboard.this, strTOAST, Toast.LENGTH_LONG).show();
        // This requires a selected item in the financial year spinner. With no selection, toString
        // would be called on null and throw.
        String selectedFinancialYear = sp_financial_year.getSelectedItem().toString();
        // Denominators fall back to 1 so the percentages never divide by zero
        int totalEC = mydb.getTotalVillageBasedECCountFinancialYear("", selectedFinancialYear).getCount() == 0 ? 1 :
                mydb.getTotalVillageBasedECCountFinancialYear("", selectedFinancialYear).getCount();
        // Each total's query runs twice, once for the test and once for the value, so the zero
        // check and the returned total come from separate queries.
        int totalPW = mydb.getTotalVillageBasedPwCountFinancialYear("", selectedFinancialYear).getCount() == 0 ? 1 :
                mydb.getTotalVillageBasedPwCountFinancialYear("", selectedFinancialYear).getCount();
        int totalCHILD = mydb.getTotalVillageBasedChildCountFinancialYear("", selectedFinancialYear).getCount() == 0 ? 1 :
                mydb.getTotalVillageBasedChildCountFinancialYear("", selectedFinancialYear).getCount();

        // The count TextViews receive the bare count converted to a string by concatenation. The
        // percent TextViews receive the truncated integer followed by "%".
        TextView tvHighRiskCount = (TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count);
        // The count and its percentage come from separate calls to the same query. Each is read
        // into its TextView so that the PDF section below can copy exactly what the screen shows.
        tvHighRiskCount.setText(mydb.getCriHighRiskVillageFinancialYear("", selectedFinancialYear).
                getCount() + "");
        TextView tvHighRiskPercent = (TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent);
        // Integer arithmetic truncates the percentage. For example, 7 high-risk out of 30 pregnant
        // women gives 700 / 30 = 23, shown as "23%". Multiplying before dividing keeps small
        // ratios from collapsing to 0.
        tvHighRiskPercent.setText((mydb.getCriHighRiskVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalPW) + "%");

        TextView tvSevereCount = (TextView) ci.findViewById(R.id.tv_cri_head_severe_count);
        tvSevereCount.setText(mydb.getCriSevereVillageFinancialYear("", selectedFinancialYear).
                getCount() + "");
        TextView tvSeverePercent = (TextView) ci.findViewById(R.id.tv_cri_head_severe_percent);
        tvSeverePercent.setText((mydb.getCriSevereVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalPW) + "%");

        TextView tvPwDueCount = (TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count);
        tvPwDueCount.setText(mydb.getCriPwDeliverynextMonthVillageFinancialYear("", selectedFinancialYear).
                getCount() + "");
        TextView tvPwDuePercent = (TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent);
        tvPwDuePercent.setText((mydb.getCriPwDeliverynextMonthVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalPW) + "%");

        TextView tvLbwCount = (TextView) ci.findViewById(R.id.tv_cri_head_lbw_count);
        tvLbwCount.setText(mydb.getLBWBasedVillage("", selectedFinancialYear).
                getCount() + "");
        TextView tvLbwPercent = (TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent);
        // Low birth weight and child deaths are divided by totalCHILD. High-risk, severe,
        // delivery-due, maternal death and caesarean figures are divided by totalPW. Moving a
        // metric to the other denominator changes its meaning.
        tvLbwPercent.setText((mydb.getLBWBasedVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalCHILD) + "%");

        TextView tvMaternalCount = (TextView) ci.findViewById(R.id.tv_cri_head_maternal_count);
        tvMaternalCount.setText(
                mydb.getMaternalDeathsBasedVillageFinancialYear("", selectedFinancialYear)
                        .getCount() + "");
        TextView tvMaternalPercent = (TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent);
        tvMaternalPercent.setText((
                mydb.getMaternalDeathsBasedVillageFinancialYear("", selectedFinancialYear)
                        .getCount() * 100 / totalPW) + "%");

        TextView tvChildCount = (TextView) ci.findViewById(R.id.tv_cri_head_child_count);
        tvChildCount.setText(mydb.getChildDeathsVillageFinancialYear("", selectedFinancialYear).
                getCount() + "");
        TextView tvChildPercent = (TextView) ci.findViewById(R.id.tv_cri_head_child_percent);
        tvChildPercent.setText((mydb.getChildDeathsVillageFinancialYear("", selectedFinancialYear).
                getCount() * 100 / totalCHILD) + "%");

        TextView tvCSecCount = (TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count);
        tvCSecCount.setText(
                mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", selectedFinancialYear)
                        .getCount() + "");
        TextView tvCSecPercent = (TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent);
        tvCSecPercent.setText((
                mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear("", selectedFinancialYear)
                        .getCount() * 100 / totalPW) + "%");


        // The branches are tested top to bottom and the first match wins. The first two are
        // four-column lists and depend on the name shown in regCountView. The next five are
        // five-column lists and depend on the name shown in sixCountView. The final else is the
        // village-level summary used when that name is blank.
        if (!strANMName4.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_hrpwprlist))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");
            // PdfPTable places cells left to right and starts a new row after every fourth cell.
            // The four header cells and the four cells added per record must stay equal in number,
            // or every later row shifts across columns.
            pdfPTable = new PdfPTable(4);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

            // The ANM name prefix keeps a per-ANM list from overwriting the village summary of the
            // same indicator, which is written without a prefix. Any existing file at this path is
            // deleted before the new one is written.
            checkExists = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }


            // The loop variable deliberately reuses the name of the records field. The iterated
            // expression is still the field, because the loop variable is only in scope inside the
            // body. Renaming the field means changing the right-hand side of every one of these
            // loops.
            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                // Cells are positional. In this list getVillageName, getFirst_count, getSec_count
                // and getThird_count fill the beneficiary name, ID, husband name and mobile number
                // columns, whatever the getter names say.
                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
            }


        } else if (!strANMName4.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_sapwpl))) {
            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(4);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));

            checkExists = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName4 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_pwddl)))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            // This table has five columns, so each record must supply five cells, including
            // getFour_count. Dropping that call would push every following record one cell to the
            // left.
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals("Child with Weight Less than 2.5 Kgs List"))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_mdrl)))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_dashboard_1)))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else if ((!strANMName6.isEmpty() &&
                strType.equals(getResources().getString(R.string.lb_constants_2)))) {

            PrintLogClass.printLogD("TextVisibility:", "Visible");
            pdfPTable = new PdfPTable(5);
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
            pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
            pdfPTable.addCell(getResources().getString(R.string.lb_alc_adhar_no));

            checkExists = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" + strType + ".pdf");
            PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
            if (checkExists.exists()) {
                checkExists.delete();

                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            } else {
                file = new File(dir, strANMName6 + "Dashboard_CriticalIndicator_" +
                        strType + ".pdf");
            }

            for (RecordsListItem records : records) {
                PrintLogClass.printLogD("recordListItem:", records.toString());

                pdfPTable.addCell(records.getVillageName());
                pdfPTable.addCell(records.getFirst_count());
                pdfPTable.addCell(records.getSec_count());
                pdfPTable.addCell(records.getThird_count());
                pdfPTable.addCell(records.getFour_count());
            }
        } else {
            PrintLogClass.printLogD("TextVisibility:", "Gone");
            if (strType.equals(getResources().getString(R.string.lb_dashboard_hrpwprlist))) {
                // In the summary layout the first column is the village name and the rest are
                // per-village figures. The four header cells must again match the four cells added
                // per record.
                pdfPTable = new PdfPTable(4);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_4));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_hrpwpr));
                // A "% " prefix on the header marks the last column as a percentage; the records
                // supply the value already formatted.
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_5));

                // Without an ANM prefix, every village summary for an indicator shares one file
                // name, so each export replaces the previous one.
                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                }

            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_sapwpl))) {
                pdfPTable = new PdfPTable(4);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_4));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_sapwp));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_dashboard_sapwp));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_pwddl))) {
                // The delivery-due summary has five columns: village, registered pregnant women,
                // two count columns and a percentage. Each record fills all five.
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_84));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_85));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_85));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            } else if (strType.equals("Child with Weight Less than 2.5 Kgs List")) {
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_51));
                // This header cell is a fixed string, while its neighbours come from resources, so
                // it stays in English whatever the locale.
                pdfPTable.addCell("Child with weight less than 2.5 Kgs");
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pcwlt2p5k));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_mdrl))) {
                // The maternal death summary takes all five header labels from resources and has
                // no "% " prefix. Its last column is whatever getFour_count holds.
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_47));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_87));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_88));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_89));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            } else if (strType.equals(getResources().getString(R.string.lb_dashboard_1))) {
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_71));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_90));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_91));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_92));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            } else if (strType.equals(getResources().getString(R.string.lb_constants_2))) {
                pdfPTable = new PdfPTable(5);
                pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_34));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_39));
                pdfPTable.addCell(getResources().getString(R.string.lb_constants_40));
                pdfPTable.addCell("% " + getResources().getString(R.string.lb_constants_40));

                checkExists = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                PrintLogClass.printLogD("TestOnButtonClick::", String.valueOf(checkExists));
                if (checkExists.exists()) {
                    checkExists.delete();

                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                } else {
                    file = new File(dir, "Dashboard_CriticalIndicator_" + strType + ".pdf");
                }

                for (RecordsListItem records : records) {
                    PrintLogClass.printLogD("recordListItem:", records.toString());

                    pdfPTable.addCell(records.getVillageName());
                    pdfPTable.addCell(records.getFirst_count());
                    pdfPTable.addCell(records.getSec_count());
                    pdfPTable.addCell(records.getThird_count());
                    pdfPTable.addCell(records.getFour_count());
                }
            }
        }
        document = new Document();
        try {
            // The writer has to be bound to the document before open(). Otherwise open() and the
            // later add() calls produce no file output. Both exceptions are only printed, and the
            // method carries on to open the document.
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Content can be added only after open(). The paragraph, the table and the filter lines
        // below all rely on this call coming first.
        document.open();

        // An empty paragraph goes in ahead of the table, so the table is the first visible content
        // on the page.
        paragraph = new Paragraph();

        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        try {
            // Each add has its own try block, so a failure adding the blank paragraph does not
            // stop the table from being added.
            document.add(pdfPTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // The creation date is set after the content has been added. It relies on iText accepting
        // metadata at this stage, since the document is already open.
        document.addCreationDate();

        // The block, year and sub-centre spinners must have a selected item. getSelectedItem
        // returns null on an empty spinner, and toString would then throw before any filter line
        // is written. An empty village or ASHA spinner prints as empty.
        strBlock = sp_block.getSelectedItem().toString();
        strVillage = Objects.toString(sp_villages.getSelectedItem(), "");
        strFinancialYear = sp_financial_year.getSelectedItem().toString();
        strSubCenter = sp_sub_center.getSelectedItem().toString();
        // The ASHA selection is the last filter recorded. All five filters must be read before the
        // document.add calls that print them, which start on the next line.
        strASHA = Objects.toString(sp_asha.getSelectedItem(), "");
        try {
            // These filter and indicator lines are added after the table, so they appear below it
            // in the PDF. Each value is read at export time, so it reflects the spinners' current
            // selections.
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));

            // The counts and percentages are read back from the TextViews filled at the top of
            // this method. This must run after those setText calls, or the PDF would show stale or
            // empty values.
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_5) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_count))
                            .getText()));
            // The percentage line reuses the count label with " % " inserted before the value,
            // which already ends in "%". For example, "23%" prints after the label and " % ".
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_5) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_high_risk_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_constants_6) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_constants_6) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_severe_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_pwdd) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_pwdd) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_pw_due_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_cwlt2p5k) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_cwlt2p5k) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_lbw_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mdr) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_mdr) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_maternal_percent))
                            .getText()));

            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_cdr) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_cdr) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_child_percent))
                            .getText()));

            // The caesarean delivery count and percentage are the last indicator lines, matching
            // their order on screen.
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_2) +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_count))
                            .getText()));
            document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_2) +
                    " % " +
                    ((TextView) ci.findViewById(R.id.tv_cri_head_c_sec_percent))
                            .getText()));

        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }
	
	/**
	 * Builds the dashboard registration PDF: gathers village-based counts and
	 * percentages, writes the table rows for the selected report type, and adds
	 * the header details and totals to the document.
	 */
	private void case8() {	
		// The indicator label picks both the column headers and the output file name. It is
		// matched exactly against string resources, so its text must equal one of them.
		strType = (String) ((TextView) findViewById(R.id.tv_indicator_name_sub_indicator)).getText();
		PrintLogClass.printLogD("strType:", strType);
		// A non-empty sub-centre name switches to per-beneficiary columns and is prefixed to the
		// file name.
		strANMName = (String) ((TextView) regCountView.findViewById(R.id.tv_sub_centre_name)).getText();
		PrintLogClass.printLogD("strANMName:", strANMName);
		// Cells fill rows left to right, four per row, so the header and every record must each
		// add exactly four cells to keep columns aligned.
		pdfPTable = new PdfPTable(4);
		// These sums are the denominators for the percentages. For example, villages estimating 40
		// and 60 couples give reqECCount 100.
		c = mydb.getVillagePro1();
		int ec_count, pw_count, child_count, reqECCount = 0, reqPWCount = 0, reqChildCount = 0;
		// An empty cursor leaves every denominator at zero.
		if (c.moveToFirst()) {
			do {
				ec_count = c.getInt(c
						.getColumnIndex("eligible_couple"));
				reqECCount = reqECCount + ec_count;
				pw_count = c.getInt(c
						.getColumnIndex("estimated_pw"));
				reqPWCount = reqPWCount + pw_count;
				child_count = c
						.getInt(c
								.getColumnIndex("estimated_infant"));
				reqChildCount = reqChildCount + child_count;
				} while (c.moveToNext());
		}
		
		if (mydb.getTotalVillageBasedECCount("") != 0)
			mydb.getTotalVillageBasedECCount("");

		if (mydb.getTotalVillageBasedPwCount("") != 0)
			mydb.getTotalVillageBasedPwCount("");

		if (mydb.getTotalVillageBasedChildCount("") != 0)
			mydb.getTotalVillageBasedChildCount("");

		// Percentages use integer math, multiplying before dividing. With 25 registered out of
		// 100, the result is 25 * 100 / 100 = 25%; with 1 out of 3, it is 100 / 3 = 33%,
		// truncated. A zero denominator throws ArithmeticException. The catch stops at that point,
		// so that view and the ones after it keep their previous text.
		try {
			((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).setText(""
					+ mydb.getTotalVillageBasedECCount(""));
			((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).setText(mydb.getTotalVillageBasedECCount("") * 100/reqECCount + "%");
			((TextView) reg.findViewById(R.id.tv_reg_head_pw_count))
					.setText(""
							+ mydb.getTotalVillageBasedPwCount(""));
			((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).setText(mydb.getTotalVillageBasedPwCount("") * 100/reqPWCount + "%");
			((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).setText(""
					+ mydb.getTotalVillageBasedChildCount(""));
			((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).setText(mydb.getTotalVillageBasedChildCount("") * 100/reqChildCount + "%");
		} catch (Exception e) {
		}
		
		// For Benificiary view
		if ( !strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_constants_4))) {
			// The three named-type branches below share the same beneficiary headers and differ
			// only in the type part of the file name.
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType + ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
			// Both paths end with the same file path. Deleting first only removes an earlier
			// report of the same name.
			if (checkExists.exists()) {
				checkExists.delete();
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			} else {
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			}
		} else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_pregwoman))){
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType + ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
			if (checkExists.exists()) {
				checkExists.delete();
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			} else {
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			}
			
		}else if (!strANMName.isEmpty() && strType.equals(getResources().getString(R.string.lb_dashboard_child))){
			PrintLogClass.printLogD("TextVisibility:", "Visible");
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_nameofben));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_benefid));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_husbname));
			pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_mobnumber));
			checkExists = new File(dir, strANMName + "Dashboard_Registration_" + strType + ".pdf");
			PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
			if (checkExists.exists()) {
				checkExists.delete();
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			} else {
				this.file = new File(dir, strANMName + "Dashboard_Registration_"
						+ strType + ".pdf");
			}
		}
		else {
			// Without a sub-centre name, village-level columns are used. If strType matches none
			// of the three labels, no header row is added and this.file keeps whatever it held
			// before.
			PrintLogClass.printLogD("TextVisibility:", "Gone");
			if (strType.equals(getResources().getString(R.string.lb_constants_4))) {
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmec));
				pdfPTable.addCell(getResources().getString(R.string.lb_ad6_ec_reg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_5));
				checkExists = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
				if (checkExists.exists()) {
					checkExists.delete();
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				} else {
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				}
			} else if(strType.equals(getResources().getString(R.string.lb_dashboard_pregwoman))){
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmpw));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwreg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_pwregsperc));
				checkExists = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
				if (checkExists.exists()) {
					checkExists.delete();
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				} else {
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				}
			} else if(strType.equals(getResources().getString(R.string.lb_dashboard_child))){
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_village));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_estmchild));
				pdfPTable.addCell(getResources().getString(R.string.lb_ad6_child_reg));
				pdfPTable.addCell(getResources().getString(R.string.lb_dashboard_childregperc));
				checkExists = new File(dir, "Dashboard_Registration_" + strType + ".pdf");
				PrintLogClass.printLogD("TestOnButtonClick::", checkExists.toString());
				if (checkExists.exists()) {
					checkExists.delete();
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				} else {
					this.file = new File(dir, "Dashboard_Registration_"
							+ strType + ".pdf");
				}
			}
		}
	
		// Each record becomes one row in the same column order as the header, so records must
		// already be loaded for the current type.
		for (RecordsListItem recordListItem : records) {
			PrintLogClass.printLogD("recordListItem:", recordListItem.toString());
			// get all data to one table
			pdfPTable.addCell(recordListItem.getVillageName());
			pdfPTable.addCell(recordListItem.getFirst_count());
			pdfPTable.addCell(recordListItem.getSec_count());
			pdfPTable.addCell(recordListItem.getThird_count());
		}

		// The writer has to be attached before open(), or the document has no output to write to.
		document = new Document();
		try {
			// attach a writer for the output file
			PdfWriter.getInstance(document, new FileOutputStream(this.file));
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// open document
		document.open();
		
		// An empty paragraph is added ahead of the table.
		paragraph = new Paragraph();
		
		try {
			// add paragraph to document
			document.add(paragraph);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
		try {
			// add your table to document
			document.add(pdfPTable);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

		document.addCreationDate();

		// These values are read after the table is added, so the selection details appear below
		// the table in the PDF. An empty block, year or sub-centre spinner returns null from
		// getSelectedItem, which makes toString throw here; an empty village or ASHA spinner
		// prints as empty.
		strBlock = sp_block.getSelectedItem().toString();
		strVillage = Objects.toString(sp_villages.getSelectedItem(), "");
		strFinancialYear = sp_financial_year.getSelectedItem().toString();
		strSubCenter = sp_sub_center.getSelectedItem().toString();
		strASHA = Objects.toString(sp_asha.getSelectedItem(), "");
		try {
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_22) + strBlock));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_23) + strVillage));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_24) + strFinancialYear));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_25) + strSubCenter));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_26) + strASHA));
			document.add(new Paragraph(getResources().getString(R.string.lb_dashboard_27) + strType));
			// These totals come from the view texts set above. When a percentage step threw, its
			// line carries whatever text the view already had.
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec) + 
					((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_trec) +  " % " + 
					((TextView) reg.findViewById(R.id.tv_reg_head_reg_ec_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw) + 
					((TextView) reg.findViewById(R.id.tv_reg_head_pw_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tecpw)+  " % " + 
					((TextView) reg.findViewById(R.id.tv_reg_head_pw_percent)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec) + 
					((TextView) reg.findViewById(R.id.tv_reg_head_child_count)).getText()));
			document.add(new Paragraph(getResources().getString(R.string.lb_dkf_tec)+ " % " + 
					((TextView) reg.findViewById(R.id.tv_reg_head_child_percent)).getText()));
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void Phome(View view) {

	}
}
