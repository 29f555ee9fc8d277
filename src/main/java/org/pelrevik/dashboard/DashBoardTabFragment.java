package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.CustomGauge;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import org.pelrevik.workplan.AshaWorkPlanPojo;

/**
 * The lint check for fragment constructors is suppressed because the only constructor takes the
 * section number instead of receiving it through arguments.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    public ArrayList<BarChartPojo> barChartPojoArrayList;
    View indicatorView;
    View rootView;
    ArrayList<String> blocksArray;
    ArrayList<String> subCenterArray;
    ArrayList<String> vilagesArray;
    ArrayList<AshaWorkPlanPojo> ashaArray;
    LinearLayout linearLayout_critical_indicator_main, linearLayout_monthwise_main, linearLayout_registration_main, linearLayout_family_planning_main,
            linearLayout_anc_services_main, linearLayout_delivery_outcome_main, linearLayout_pnc_care_main, linearLayout_immunization_main;
    LinearLayout linearLayout_critical_indicator_main2, linearLayout_monthwise_main2, linearLayout_registration_main2, linearLayout_family_planning_main2,
            linearLayout_anc_services_main2, linearLayout_delivery_outcome_main2, linearLayout_pnc_care_main2, linearLayout_immunization_main2, linearLayout_kpi_fact_sheet_main2;
    LinearLayout linearLayoutfinancial, ll_add_attachment, ll_another_attachment, ll_attachment;
    ScrollView kpi_factsheet;
    TextView tv_another_attach_file_name, tv_attach_file_name;
    Spinner sp_villages, sp_asha, sp_sub_center, sp_financial_year, sp_block;
    TextView textViewProgressBottomTitle, textIndicatorFound1, textIndicatorFound2, textIndicatorFound3, textIndicatorTotal1, textIndicatorTotal2, textIndicatorTotal3, textIndicatorHeading1, textIndicatorHeading2, textIndicatorHeading3, textView_total_count_percentage;
    Calendar m_calender;
    Cursor estimatedCountsCourser, c;
    long estimatedEc;
    long estimatedPw;
    long estimatedChild;
    ArrayList<String> subFinancialYearArray;
    private String villageCode = "";
    private String subCenterCode = "", ashaCode = "";
    /**
     * The year filter defaults to "All" until the financial-year spinner reports a selection.
     */
    private String financialYear2 = "All";
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    String startDateForData = "", endDateForData = "";
    private CustomGauge gaugeView;
    String s_Date = "", e_Date = "", selectedFinancialYear;
    int arep_id = -1, ecCountInitial = 0, pwCountInitial = 0, childCountInitial = 0, gaugeViewValue, value = 0, endValue = 0;
    SimpleDateFormat df;
    String formattedDate;
    /*PDF Code*/
    String dir;
    File file;
    private CardView card_view;
    int topIndicatorSelectionPosition = 0;
    /**
     * These request codes let the photo-pick and storage-permission results be told apart.
     */
    private static final int SELECT_PHOTO = 100;
    private static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 304;
    Bitmap b = null;
    String filePath = null;

    String _name = "", _stateCode = "", _anmId = "";
    String Token_ID = "";
    String List_Token = "";
    DBAdapter mydb;
    /**
     * These are the fixed item counts for each dashboard section. The KPI fact sheet starts at 0.
     */
    int criticalIndicatorItemSize = 6, monthwiseItemSize = 7, registrationItemSize = 6, familyPlanningItemSize = 11, pwServicesItemSize = 7, deliveryOutcomesItemSize = 10, childServicesItemSize = 7, immunizationItemSize = 10, kpiFactSheetItemSize = 0;
    ArrayList<org.pelrevik.eanmapp.RecordsListItem> records;
    int whichSection;
    LinearLayout linearLayout_kpi_fact_sheet_main;
    LinearLayout linearLayoutIndicator1, linearLayoutIndicator2, linearLayoutIndicator3;

    /**
     * whichSection picks the bind method used by every spinner listener. Values 1 to 8 map to the
     * sections, and any other value binds nothing.
     */
    public DashBoardTabFragment(int whichSection) {
        this.whichSection = whichSection;
    }

    /**
     * Only the stored section changes, and nothing is rebound here. The new section takes effect
     * the next time a spinner selection triggers a bind.
     */
    public void loadDashBoardSection(int whichSection) {
        this.whichSection = whichSection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dashboard_fragment_main_tab, container, false);
        findIdsMain();
        // The PDF folder is created under external storage. mkdirs() does nothing if the folder
        // already exists, and its result is not checked.
        dir = Environment.getExternalStorageDirectory() + File.separator + "MOH PDF";
        File f = new File(dir);
        f.mkdirs();
        mydb = DBAdapter.getInstance((AppCompatActivity) getActivity());
        Cursor villageDetails = this.mydb.getVillageDetails1();
        blocksArray = new ArrayList<>();
        subCenterArray = new ArrayList<>();
        vilagesArray = new ArrayList<>();
        ashaArray = new ArrayList<>();
        while (villageDetails.moveToNext()) {
            String blockName = villageDetails.getString(villageDetails.getColumnIndex("Block_Name"));
            String subCenterName = villageDetails.getString(villageDetails.getColumnIndex("SubPhc_Name"));
            // Names are kept unique in first-seen order, and null names are skipped. contains()
            // scans the list, so each check is linear in the number of names kept so far.
            if (!blocksArray.contains(blockName)&& blockName!=null) {
                blocksArray.add(blockName);
            }
            if (!subCenterArray.contains(subCenterName)&& subCenterName!=null) {
                subCenterArray.add(subCenterName);
            }

        }

        linearLayoutfinancial = rootView.findViewById(R.id.fourthLayout01);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        sp_sub_center = (Spinner) rootView.findViewById(R.id.spin_sub_center);
        sp_block = (Spinner) rootView.findViewById(R.id.spin_block);
        sp_villages = (Spinner) rootView.findViewById(R.id.spin_village);
        sp_asha = (Spinner) rootView.findViewById(R.id.spin_asha);
        sp_financial_year = (Spinner) rootView.findViewById(R.id.spin_finance);
        // ashaArray is still empty here, so the ASHA spinner shows nothing until a village
        // selection fills it.
        ArrayAdapter<AshaWorkPlanPojo> ashaworkplanAdapter = new ArrayAdapter<AshaWorkPlanPojo>((AppCompatActivity) getActivity(), android.R.layout.simple_spinner_item,
                ashaArray);
        sp_asha.setAdapter(ashaworkplanAdapter);

        Cursor villagesCursor = mydb.getVillagesNewList("");
        while (villagesCursor.moveToNext()) {
            // "All" is prepended only once the cursor yields its first row, so an empty village
            // table leaves this list empty.
            if (vilagesArray.size() == 0) {
                vilagesArray.add("All");
            }
            vilagesArray.add(villagesCursor.getString(villagesCursor.getColumnIndex("village_name")));
        }
        ArrayAdapter<String> adapter_village = new ArrayAdapter<String>((AppCompatActivity) getActivity(), android.R.layout.simple_spinner_item,
                vilagesArray);
        adapter_village.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_villages.setAdapter(adapter_village);
        // When any village row exists, position 0 holds "All", so the starting village code is
        // "All".
        villageCode = sp_villages.getItemAtPosition(0).toString();
        // The first sub-center and the first block found seed the PDF header values before any
        // selection is made.
        subCenterCode = subCenterArray.get(0).toString();
        PdfValueConstants.pdfSubCenterName = subCenterCode;
        PdfValueConstants.pdfBlockName = blocksArray.get(0);
        sp_villages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The ASHA list is emptied on every village change, so it only ever holds the
                    // ASHAs of the village now selected.
                    ashaArray.clear();
                    String val = parent.getItemAtPosition(position).toString();
                    PdfValueConstants.pdfVillageName = val;
                    // "ALL" and "MCTS Entry" match in any letter case and are stored unchanged as
                    // the village code. Any other name is looked up, and if the lookup returns no
                    // row, villageCode keeps its previous value.
                    if (val.equalsIgnoreCase("ALL") || val.equalsIgnoreCase("MCTS Entry")) {
                        villageCode = val;
                    } else {
                        c = mydb.getVillageCode(val);
                        if (c.moveToFirst()) {
                            villageCode = c.getString(c.getColumnIndex("village_code"));
                        }
                    }
                    /*Data for Asha List*/
                    c = mydb.getSelectAsha1(villageCode);
                    if (c != null) {
                        ArrayAdapter<AshaWorkPlanPojo> ashaworkplanAdapter = null;
                        if (c.moveToFirst()) {
                            do {
                                // fill the arraylist object
                                if (ashaArray.size() == 0) {
                                    AshaWorkPlanPojo pojo = new AshaWorkPlanPojo();
                                    pojo.setAshaName("Select");
                                    pojo.setAshaCode("Select");
                                    pojo.setVillageCode("All");
                                    ashaArray.add(pojo);
                                }
                                AshaWorkPlanPojo pojo = new AshaWorkPlanPojo();
                                pojo.setAshaName(c.getString(c.getColumnIndex("asha_name")));
                                pojo.setAshaCode(c.getString(c.getColumnIndex("asha_code")));
                                pojo.setVillageCode(c.getString(c.getColumnIndex("village_code")));
                                ashaArray.add(pojo);

                            } while (c.moveToNext());
                            // The adapter is replaced only when at least one ASHA row was read.
                            ashaworkplanAdapter = new ArrayAdapter<AshaWorkPlanPojo>((AppCompatActivity) getActivity(), android.R.layout.simple_spinner_item, ashaArray);
                            ashaworkplanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Each selection builds a fresh adapter over the same ashaArray list
                            // and sets it on the spinner.
                            ashaworkplanAdapter.notifyDataSetChanged();
                            // attaching data adapter to asha spiner
                            sp_asha.setAdapter(ashaworkplanAdapter);
                        }


                    }
                    // This is the same section dispatch as in the financial-year and ASHA
                    // listeners, so a new section has to be added to all three switches.
                    switch (whichSection) {
                        case 1:
                            bindDataCriticalIndicator();
                            break;
                        case 2:
                            bindDataRegistration();
                            break;
                        case 3:
                            bindDataFamilyPlanning();
                            break;
                        case 4:
                            bindDataPwServices();
                            break;
                        case 5:
                            bindDataDeliveryOutcomes();
                            break;
                        case 6:
                            bindDataChildServices();
                            break;
                        case 7:
                            bindDataImmunization();
                            break;
                        case 8:
                            bindDataKpiFactor();
                            break;
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        /*Implementation of estimated and registered counts*/
        estimatedCountsCourser = mydb.getEstimatedCounts(villageCode);
        subFinancialYearArray = new ArrayList<>();
        subFinancialYearArray = AllConstants.getFinanciialYeayList();
        ArrayAdapter<String> mArrayAdapter1 = new ArrayAdapter<String>((AppCompatActivity) getActivity(), android.R.layout.simple_spinner_item,
                subFinancialYearArray);
        mArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_financial_year.setAdapter(mArrayAdapter1);
        // Index 1 is read directly, so the financial-year list must hold at least two entries. The
        // listener below maps both position 0 and position 1 to "All".
        financialYear2 = sp_financial_year.getItemAtPosition(1).toString();
        sp_financial_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // selectedFinancialYear keeps the label as shown, while financialYear2 holds the
                // value used to filter data.
                selectedFinancialYear = sp_financial_year.getSelectedItem().toString();
                // Positions 0 and 1 both mean no year filter. Position 2 stands for the current
                // financial year, computed by AllConstants rather than taken from the label. Any
                // later position uses its label text as the year.
                if (position == 0 || position == 1) {
                    financialYear2 = "All";
                } else if (position == 2) {
                    financialYear2 = AllConstants.getCurrentFinancialYear();
                } else {
                    financialYear2 = sp_financial_year.getItemAtPosition(position).toString();
                }
                try {
                    switch (whichSection) {
                        case 1:
                            bindDataCriticalIndicator();
                            break;
                        case 2:
                            bindDataRegistration();
                            break;
                        case 3:
                            bindDataFamilyPlanning();
                            break;
                        case 4:
                            bindDataPwServices();
                            break;
                        case 5:
                            bindDataDeliveryOutcomes();
                            break;
                        case 6:
                            bindDataChildServices();
                            break;
                        case 7:
                            bindDataImmunization();
                            break;
                        case 8:
                            bindDataKpiFactor();
                            break;
                    }
                    String val = parent.getItemAtPosition(position).toString();
                    if (val.equalsIgnoreCase("ALL") || val.equalsIgnoreCase("MCTS Entry")) {
                        villageCode = val;
                    } else {
                        c = mydb.getVillageCode(val);
                        if (c.moveToFirst()) {
                            villageCode = c.getString(c.getColumnIndex("village_code"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Position 0 is the "Select" placeholder, so choosing it sets ashaCode to
                // "Select".
                ashaCode = ((AshaWorkPlanPojo) sp_asha.getItemAtPosition(i)).getAshaCode();
                switch (whichSection) {
                    case 1:
                        bindDataCriticalIndicator();
                        break;
                    case 2:
                        bindDataRegistration();
                        break;
                    case 3:
                        bindDataFamilyPlanning();
                        break;
                    case 4:
                        bindDataPwServices();
                        break;
                    case 5:
                        bindDataDeliveryOutcomes();
                        break;
                    case 6:
                        bindDataChildServices();
                        break;
                    case 7:
                        bindDataImmunization();
                        break;
                    case 8:
                        bindDataKpiFactor();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Counts and titles are set before the first bind so that the section drawn next has its
        // totals in place.
        this.setEstimatedAndRegisteredCountsWithTitles();
        callBindDataMethods();
        return rootView;
    }

    /**
     * This reads views from rootView, so it must run after the layout has been inflated.
     */
    private void findIdsMain() {
        /*CardView*/
        card_view = (CardView) rootView.findViewById(R.id.card_view);
        linearLayout_critical_indicator_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_critical_indicator_main);
        linearLayout_monthwise_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_monthwise_main);
        linearLayout_registration_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_registration_main);
        linearLayout_family_planning_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_family_planning_main);
        linearLayout_anc_services_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_anc_services_main);
        linearLayout_delivery_outcome_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_delivery_outcome_main);
        linearLayout_pnc_care_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_pnc_care_main);
        linearLayout_immunization_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_immunization_main);
        linearLayout_kpi_fact_sheet_main = (LinearLayout) rootView.findViewById(R.id.linearLayout_kpi_fact_sheet_main);
        kpi_factsheet = (ScrollView) rootView.findViewById(R.id.kpi_factsheet);
        // The KPI fact sheet starts hidden.
        kpi_factsheet.setVisibility(View.GONE);
        textViewProgressBottomTitle = (TextView) rootView.findViewById(R.id.textViewProgressBottomTitle);
        textIndicatorFound1 = (TextView) rootView.findViewById(R.id.textIndicatorFound1);
        textIndicatorFound2 = (TextView) rootView.findViewById(R.id.textIndicatorFound2);
        textIndicatorFound3 = (TextView) rootView.findViewById(R.id.textIndicatorFound3);
        textIndicatorTotal1 = (TextView) rootView.findViewById(R.id.textIndicatorTotal1);
        textIndicatorTotal2 = (TextView) rootView.findViewById(R.id.textIndicatorTotal2);
        textIndicatorTotal3 = (TextView) rootView.findViewById(R.id.textIndicatorTotal3);
        textIndicatorHeading1 = (TextView) rootView.findViewById(R.id.textIndicatorHeading1);
        textIndicatorHeading2 = (TextView) rootView.findViewById(R.id.textIndicatorHeading2);
        textIndicatorHeading3 = (TextView) rootView.findViewById(R.id.textIndicatorHeading3);
        textView_total_count_percentage = (TextView) rootView.findViewById(R.id.textView_total_count_percentage);
        gaugeView = (CustomGauge) rootView.findViewById(R.id.gaugeView);
        linearLayoutIndicator1 = (LinearLayout) rootView.findViewById(R.id.linearLayoutIndicator1);
        linearLayoutIndicator2 = (LinearLayout) rootView.findViewById(R.id.linearLayoutIndicator2);
        linearLayoutIndicator3 = (LinearLayout) rootView.findViewById(R.id.linearLayoutIndicator3);
        // Each indicator tile stores its position (0, 1 or 2), recomputes the estimated counts for
        // it, redraws the bar chart, and then gives itself its own highlight border while the
        // other two get the unselected border.
        linearLayoutIndicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is stored before getEstimatedCounts so the chart that follows is
                // drawn for this tile.
                topIndicatorSelectionPosition = 0;
                getEstimatedCounts(topIndicatorSelectionPosition);
                callBarChart(indicatorView);
                linearLayoutIndicator1.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border));
                linearLayoutIndicator2.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
                linearLayoutIndicator3.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));

            }
        });
        linearLayoutIndicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                topIndicatorSelectionPosition = 1;
                getEstimatedCounts(topIndicatorSelectionPosition);
                callBarChart(indicatorView);
                linearLayoutIndicator2.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_second));
                linearLayoutIndicator1.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
                linearLayoutIndicator3.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));

            }
        });
        linearLayoutIndicator3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                topIndicatorSelectionPosition = 2;
                getEstimatedCounts(topIndicatorSelectionPosition);
                callBarChart(indicatorView);
                linearLayoutIndicator3.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_third));
                linearLayoutIndicator2.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
                linearLayoutIndicator1.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));

            }
        });
    }

}
