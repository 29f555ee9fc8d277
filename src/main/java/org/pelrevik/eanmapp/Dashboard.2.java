package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.itextpdf.text.Document;

import java.io.File;
import java.util.ArrayList;

import org.pelrevik.utils.PrintLogClass;

/**
 * Dashboard screen for the indicator groups. It fills the block, sub-center, village and ASHA
 * filters from the database, and it is registered itself as the click listener for every indicator
 * row in the group panels.
 */
public class Dashboard extends ParentActivity implements View.OnClickListener {
    DBAdapter mydb;
    Cursor c;
    ToggleButton internet_status;
    /**
     * This flag mirrors the visibility of ll. The drag icon and the layout3 touch handler both
     * update the two together.
     */
    private boolean click = false;

    View regCountView, sixCountView, ci, doc, anc, fp, reg, pnc, imm;
    Spinner sp_sub_center, sp_block, sp_villages, sp_asha;
    ImageView drag;
    ListView lv_records;
    ListView lv_6_records;
    int arep_id = -1;

    LinearLayout ll_reg_ec, ll_reg_pw, ll_reg_child;
    Spinner sp_financial_year;
    String selectedFinancialYear, dir;
    String Dash_item = "1";
    Document document;

    private LinearLayout ll;
    ImageView iv_dash_list_download;

    ArrayList<String> ashaArray;
    ArrayList<String> blocksArray;
    ArrayList<String> vilagesArray;
    ArrayList<String> subCenterArray;
    ArrayList<RecordsListItem> records;
    ImageView Registraton, FamilyPlanning, ANC_Services, DeliveryOutCome, PNC_Services, Immunization,
            Critical_Indicator, iv_kpi;

    /**
     * This holds the village code, or the "All" / "MCTS Entry" label, used to load the ASHA list.
     * It keeps its last value when a lookup finds nothing.
     */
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

                // This runs after every branch, including when a case threw or when arep_id
                // matched no case.
                document.close();
                Toast.makeText(Dashboard.this,
                        getResources().getString(R.string.lb_dashboard_pgs),
                        Toast.LENGTH_SHORT).show();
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
}
