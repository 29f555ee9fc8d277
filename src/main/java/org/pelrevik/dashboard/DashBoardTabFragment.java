/*
 * Builds one tab of a health dashboard. The section number (1 to 8) decides which group of
 * indicators is counted from the local database and drawn as cards, a gauge and a twelve-month bar
 * chart. onCreateView fills the village, ASHA and financial-year spinners, and each spinner change
 * updates the shared filter fields and calls the section's bindData method. Each bindData method
 * rebuilds its view through findSubViewIds, refreshes the top indicators through
 * setEstimatedAndRegisteredCountsWithTitles, adds one card per indicator and ends with
 * callOnClickAuto, which replays the selected indicator tap so getEstimatedCounts and callBarChart
 * redraw the gauge and chart.
 */
package org.pelrevik.dashboard;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;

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
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.FrameLayout;
import androidx.fragment.app.DialogFragment;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.ImageButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import org.pelrevik.utils.PrintLogClass;
import org.eazegraph.lib.charts.BarChart;
import org.eazegraph.lib.models.BarModel;
import android.content.ClipData;
import android.content.Intent;
import org.pelrevik.eanmapp.Home;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * The lint suppression covers the constructor that takes the section number. That constructor also
 * writes the number into the arguments Bundle, so a fragment rebuilt through the no-argument
 * constructor still finds its section when onCreateView reads the arguments.
 */
@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment {

    /**
     * Month-wise counts for the bar chart. Every getEstimatedCounts call replaces the list.
     * callBarChart reads only element 0, and a null or empty list draws twelve zero bars instead
     * of failing.
     */
    public ArrayList<BarChartPojo> barChartPojoArrayList;
    /**
     * Section view inflated by the latest bindData call. The indicator tap listeners redraw the
     * bar chart inside whatever view this holds, so each bindData method must assign it before
     * callOnClickAuto replays a tap.
     */
    View indicatorView;
    View rootView;
    /**
     * Distinct, non-null block and sub-centre names from getVillageDetails1, kept in first-seen
     * order. Only the first entry of each list is read, as the sub-centre filter and as PDF header
     * values.
     */
    ArrayList<String> blocksArray;
    ArrayList<String> subCenterArray;
    /**
     * Village names for the village spinner, with "All" placed at index 0 once the cursor has
     * produced at least one row.
     */
    ArrayList<String> vilagesArray;
    /**
     * The one list behind every ASHA adapter this class creates. Clearing it therefore empties
     * whichever adapter the spinner holds at that moment. Whenever it has rows, index 0 is a
     * "Select" placeholder.
     */
    ArrayList<AshaWorkPlanPojo> ashaArray;
    /**
     * Host containers, one per section, that stay in the tab layout. Each bindData method empties
     * its host and then adds a freshly inflated section view to it.
     */
    LinearLayout linearLayout_critical_indicator_main, linearLayout_monthwise_main, linearLayout_registration_main, linearLayout_family_planning_main,
            linearLayout_anc_services_main, linearLayout_delivery_outcome_main, linearLayout_pnc_care_main, linearLayout_immunization_main;
    /**
     * Card containers inside the inflated section view. findSubViewIds reassigns every one of
     * these fields on each inflation, so they always point into the most recently inflated view
     * and never into an older one.
     */
    LinearLayout linearLayout_critical_indicator_main2, linearLayout_monthwise_main2, linearLayout_registration_main2, linearLayout_family_planning_main2,
            linearLayout_anc_services_main2, linearLayout_delivery_outcome_main2, linearLayout_pnc_care_main2, linearLayout_immunization_main2, linearLayout_kpi_fact_sheet_main2;
    /**
     * linearLayoutfinancial is the filter row, shown for every section. The attachment layouts are
     * used only when an image picker result arrives in onActivityResult.
     */
    LinearLayout linearLayoutfinancial, ll_add_attachment, ll_another_attachment, ll_attachment;
    /**
     * Scroll view that holds the KPI fact sheet counts. It is hidden by every section except 8,
     * through setKpiSheetgone and setKpiSheetVisible.
     */
    ScrollView kpi_factsheet;
    TextView tv_another_attach_file_name, tv_attach_file_name;
    Spinner sp_villages, sp_asha, sp_sub_center, sp_financial_year, sp_block;
    /**
     * Top-indicator views. The Heading fields name the three indicators, Found shows their counts,
     * Total shows their denominators, and the percentage label under the gauge shows the selected
     * count as a share of its denominator.
     */
    TextView textViewProgressBottomTitle, textIndicatorFound1, textIndicatorFound2, textIndicatorFound3, textIndicatorTotal1, textIndicatorTotal2, textIndicatorTotal3, textIndicatorHeading1, textIndicatorHeading2, textIndicatorHeading3, textView_total_count_percentage;
    Calendar m_calender;
    /**
     * Village estimate rows for the current villageCode. The old cursor is closed when a new one
     * is opened for another village, and only section 2 reads it. c is a scratch cursor reused for
     * village-code and ASHA lookups.
     */
    Cursor estimatedCountsCourser, c;
    /**
     * Denominators for the three top indicators, recomputed in getEstimatedCounts. In sections 3
     * to 7 all three hold one and the same count. In section 2 they are sums of village estimates.
     */
    long estimatedEc;
    long estimatedPw;
    long estimatedChild;
    ArrayList<String> subFinancialYearArray;
    /**
     * Village filter passed to every query. It is either the literal "All" or "MCTS Entry", or a
     * village_code from the database. It stays empty when the database has no village rows.
     */
    private String villageCode = "";
    /**
     * subCenterCode holds the first sub-centre name that was found. ashaCode is the chosen ASHA's
     * code, "Select" while the placeholder is chosen, or empty when the village has no ASHA.
     */
    private String subCenterCode = "", ashaCode = "";
    /**
     * Year filter passed to every query. It is "All" for spinner positions 0 and 1, the current
     * financial year for position 2, and the entry's own text for any later position.
     */
    private String financialYear2 = "All";
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise;
    String startDateForData = "", endDateForData = "";
    private CustomGauge gaugeView;
    /**
     * Thread for the newest gauge animation. An older thread stops stepping once this field no
     * longer refers to it. volatile makes the replacement visible to that thread without locking.
     */
    private volatile Thread gaugeThread;
    /**
     * Every bindData method resets s_Date and e_Date to empty. selectedFinancialYear keeps the raw
     * spinner text from the last year selection.
     */
    String s_Date = "", e_Date = "", selectedFinancialYear;
    /**
     * ecCountInitial, pwCountInitial and childCountInitial are the found counts for indicator
     * positions 0, 1 and 2. value and endValue pass the selected count and its denominator to the
     * gauge thread.
     */
    int arep_id = -1, ecCountInitial = 0, pwCountInitial = 0, childCountInitial = 0, gaugeViewValue, value = 0, endValue = 0;
    /**
     * Formatter and text for the time of day as HHmmss. captureScreen appends this text to the
     * user id to build the ticket id.
     */
    SimpleDateFormat df;
    String formattedDate;
    /*PDF Code*/
    String dir;
    File file;
    private CardView card_view;
    /**
     * Selected top indicator: 0, 1 or 2. The value survives section rebinds, so callOnClickAuto
     * can reselect the same indicator after the filters change.
     */
    int topIndicatorSelectionPosition = 0;
    /**
     * Request code that onActivityResult compares against to recognise the image picker result.
     */
    private static final int SELECT_PHOTO = 100;
    /**
     * Request code sent with the storage permission request from the KPI PDF button.
     */
    private static final int PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE = 304;
    Bitmap screenshot = null;
    String filePath = null;

    /**
     * Values gathered in captureScreen: the user id from preferences, and the name and state code
     * taken from the last village details row.
     */
    String _name = "", _stateCode = "", _anmId = "";
    /**
     * Ticket id built from the user id followed by HHmmss. For example, user id "45" at 14:03:09
     * gives "45140309".
     */
    String Token_ID = "";
    String List_Token = "";
    /**
     * Shared database adapter from DBAdapter.getInstance. Every count query uses it, and every
     * card dialog receives it.
     */
    DBAdapter mydb;
    /**
     * Number of cards each bindData loop inflates. Every index below a section's size needs a
     * switch case in that method, or its card is added with the layout's default content.
     */
    int criticalIndicatorItemSize = 6, monthwiseItemSize = 7, registrationItemSize = 6, familyPlanningItemSize = 11, pwServicesItemSize = 7, deliveryOutcomesItemSize = 10, childServicesItemSize = 7, immunizationItemSize = 10, kpiFactSheetItemSize = 0;
    ArrayList<org.pelrevik.eanmapp.RecordsListItem> records;
    /**
     * Section number dispatched by every switch: 1 critical indicators, 2 registration, 3 family
     * planning, 4 PW services, 5 delivery outcomes, 6 child services, 7 immunization, 8 KPI fact
     * sheet.
     */
    int whichSection;
    LinearLayout linearLayout_kpi_fact_sheet_main;
    /**
     * Tappable boxes around the three top indicators. findIdsMain wires their listeners, and
     * callOnClickAuto triggers them from code.
     */
    LinearLayout linearLayoutIndicator1, linearLayoutIndicator2, linearLayoutIndicator3;

    /**
     * Stores the section in the field and also in the arguments, because onCreateView reads the
     * section only from the arguments Bundle.
     */
    public DashBoardTabFragment(int whichSection) {
        this.whichSection = whichSection;
        Bundle args = new Bundle();
        args.putInt("whichSection", whichSection);
        setArguments(args);
    }

    /** Used by the framework when it recreates the tab; the section comes back from the arguments. */
    public DashBoardTabFragment() {
    }

    /**
     * Changes which section the spinner listeners and indicator taps rebind. onCreateView
     * overwrites the field from the arguments, so a call made before the view exists has no
     * lasting effect.
     */
    public void loadDashBoardSection(int whichSection) {
        this.whichSection = whichSection;
    }

    /**
     * Requires arguments that carry whichSection, as set by the one-argument constructor. The
     * framework keeps a fragment's arguments across recreation, so the section survives when the
     * activity is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        whichSection = getArguments().getInt("whichSection");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.dashboard_fragment_main_tab, container, false);
        findIdsMain();
        // mkdirs creates the PDF folder and any missing parent folders. Its boolean result is
        // ignored, so an existing folder and a failed creation both pass without notice.
        dir = Environment.getExternalStorageDirectory() + File.separator + "MOH PDF";
        File f = new File(dir);
        f.mkdirs();
        // One DBAdapter instance serves the whole class. The same instance is also handed to every
        // CriticalIndicatorDialog opened from a card.
        mydb = DBAdapter.getInstance((AppCompatActivity) getActivity());
        Cursor villageDetails = this.mydb.getVillageDetails1();
        blocksArray = new ArrayList<>();
        subCenterArray = new ArrayList<>();
        vilagesArray = new ArrayList<>();
        ashaArray = new ArrayList<>();
        // Collects distinct names: contains() keeps first-seen order and skips repeats, and null
        // names are left out. For example, rows (A, s1), (A, s2) and (B, null) give blocks [A, B]
        // and sub-centres [s1, s2].
        while (villageDetails.moveToNext()) {
            String blockName = villageDetails.getString(villageDetails.getColumnIndex("Block_Name"));
            String subCenterName = villageDetails.getString(villageDetails.getColumnIndex("SubPhc_Name"));
            if (!blocksArray.contains(blockName)&& blockName!=null) {
                blocksArray.add(blockName);
            }
            if (!subCenterArray.contains(subCenterName)&& subCenterName!=null) {
                subCenterArray.add(subCenterName);
            }

        }
        // The cursor is read in one pass and closed right away; only the two name lists are kept.
        villageDetails.close();

        // The filter row is shown here and again by each bindData method. bindDataKpiFactor hides
        // the card view but keeps the filters visible.
        linearLayoutfinancial = rootView.findViewById(R.id.fourthLayout01);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        sp_sub_center = (Spinner) rootView.findViewById(R.id.spin_sub_center);
        sp_block = (Spinner) rootView.findViewById(R.id.spin_block);
        sp_villages = (Spinner) rootView.findViewById(R.id.spin_village);
        sp_asha = (Spinner) rootView.findViewById(R.id.spin_asha);
        sp_financial_year = (Spinner) rootView.findViewById(R.id.spin_finance);
        // The ASHA spinner starts on the still empty shared list. The village listener fills that
        // list and sets a new adapter when a village is chosen.
        ArrayAdapter<AshaWorkPlanPojo> ashaworkplanAdapter = new ArrayAdapter<AshaWorkPlanPojo>((AppCompatActivity) getActivity(), android.R.layout.simple_spinner_item,
                ashaArray);
        sp_asha.setAdapter(ashaworkplanAdapter);

        // Each row adds its village_name. "All" is inserted only when the first row arrives, so an
        // empty result leaves the spinner empty and villageCode keeps its initial empty value.
        Cursor villagesCursor = mydb.getVillagesNewList("");
        while (villagesCursor.moveToNext()) {
            if (vilagesArray.size() == 0) {
                vilagesArray.add("All");
            }
            vilagesArray.add(villagesCursor.getString(villagesCursor.getColumnIndex("village_name")));
        }
        villagesCursor.close();
        ArrayAdapter<String> adapter_village = new ArrayAdapter<String>((AppCompatActivity) getActivity(), android.R.layout.simple_spinner_item,
                vilagesArray);
        adapter_village.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_villages.setAdapter(adapter_village);
        // Whenever the list has entries, position 0 is "All", so the village filter starts as
        // "All".
        if (!vilagesArray.isEmpty()) {
            villageCode = sp_villages.getItemAtPosition(0).toString();
        }
        // The first sub-centre name becomes the sub-centre filter for every query. Together with
        // the first block name, it is also written to the static PdfValueConstants fields used as
        // PDF header values.
        if (!subCenterArray.isEmpty()) {
            subCenterCode = subCenterArray.get(0).toString();
            PdfValueConstants.pdfSubCenterName = subCenterCode;
        }
        if (!blocksArray.isEmpty()) {
            PdfValueConstants.pdfBlockName = blocksArray.get(0);
        }
        // Runs on each village selection. It resolves the village code, rebuilds the ASHA list for
        // that village, reopens the estimate cursor and then rebinds the current section, in that
        // order, so the binding sees the new filters.
        sp_villages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The list is cleared first, so the rebuilt list never carries ASHAs from the
                    // previous village, and any adapter still showing it is emptied too.
                    ashaArray.clear();
                    String val = parent.getItemAtPosition(position).toString();
                    PdfValueConstants.pdfVillageName = val;
                    // The two special entries pass through unchanged as the village filter.
                    // Because equalsIgnoreCase is used, "All" also matches the "ALL" literal.
                    if (val.equalsIgnoreCase("ALL") || val.equalsIgnoreCase("MCTS Entry")) {
                        villageCode = val;
                    } else {
                        // Looks up the code by village name. If no row matches, villageCode keeps
                        // its previous value and the queries keep filtering on the old village.
                        c = mydb.getVillageCode(val);
                        if (c.moveToFirst()) {
                            villageCode = c.getString(c.getColumnIndex("village_code"));
                        }
                    }
                    /*Data for Asha List*/
                    c = mydb.getSelectAsha1(villageCode);
                    // Only a non-null ASHA cursor is read. On the first real row, the placeholder
                    // is inserted ahead of it, so index 0 is always "Select" when the village has
                    // ASHAs.
                    if (c != null) {
                        ArrayAdapter<AshaWorkPlanPojo> ashaworkplanAdapter = null;
                        if (c.moveToFirst()) {
                            do {
                                // fill the arraylist object
                                if (ashaArray.size() == 0) {
                                    // The placeholder keeps the spinner from opening on a real
                                    // ASHA. If it stays selected, its code "Select" is what the
                                    // ASHA listener stores in ashaCode.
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
                            // A new adapter over the same shared ashaArray, with the standard
                            // drop-down layout, replaces the spinner's adapter.
                            ashaworkplanAdapter = new ArrayAdapter<AshaWorkPlanPojo>((AppCompatActivity) getActivity(), android.R.layout.simple_spinner_item, ashaArray);
                            ashaworkplanAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            ashaworkplanAdapter.notifyDataSetChanged();
                            // attaching data adapter to asha spiner
                            sp_asha.setAdapter(ashaworkplanAdapter);
                        } else {
                            // The village has no ASHA, so the ASHA filter is cleared. The adapter
                            // over the now empty shared list is told to refresh so the spinner
                            // stops showing stale names.
                            ashaCode = "";
                            ((ArrayAdapter<?>) sp_asha.getAdapter()).notifyDataSetChanged();
                        }


                    }
                    // The old estimate cursor is closed before it is replaced, so repeated village
                    // changes do not leave cursors open.
                    if (estimatedCountsCourser != null) estimatedCountsCourser.close();
                    estimatedCountsCourser = mydb.getEstimatedCounts(villageCode);
                    // Dispatches on the section. Each bindData method reads the filter fields just
                    // updated above. A section number outside 1 to 8 binds nothing.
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
                    // Any failure in the lookups or the binding is printed, and the screen keeps
                    // whatever it showed before.
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        /*Implementation of estimated and registered counts*/
        estimatedCountsCourser = mydb.getEstimatedCounts(villageCode);
        subFinancialYearArray = new ArrayList<>();
        // Year list from AllConstants. getItemAtPosition(1) below requires at least two entries in
        // this list.
        subFinancialYearArray = AllConstants.getFinanciialYeayList();
        ArrayAdapter<String> mArrayAdapter1 = new ArrayAdapter<String>((AppCompatActivity) getActivity(), android.R.layout.simple_spinner_item,
                subFinancialYearArray);
        mArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_financial_year.setAdapter(mArrayAdapter1);
        // Provisional value. onPreExecute in callBindDataMethods replaces it with the selected
        // item's text before the first binding runs.
        financialYear2 = sp_financial_year.getItemAtPosition(1).toString();
        sp_financial_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedFinancialYear = sp_financial_year.getSelectedItem().toString();
                // Worked mapping: position 0 or 1 gives "All", position 2 gives
                // AllConstants.getCurrentFinancialYear(), and position 4 gives that entry's own
                // text.
                if (position == 0 || position == 1) {
                    financialYear2 = "All";
                } else if (position == 2) {
                    financialYear2 = AllConstants.getCurrentFinancialYear();
                } else {
                    financialYear2 = sp_financial_year.getItemAtPosition(position).toString();
                }
                try {
                    // Rebinds the current section with the new year filter, using the same
                    // dispatch as the village listener.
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
                    // Re-resolves the village code from the village spinner's current text,
                    // following the same rule as the village listener for the two special entries.
                    String val = sp_villages.getSelectedItem().toString();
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
        // Any ASHA choice, including the "Select" placeholder, sets ashaCode and rebinds the
        // current section. The cast holds because both adapters set on this spinner hold
        // AshaWorkPlanPojo items.
        sp_asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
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
        // Fills the top indicators and denominators once, before the first card binding.
        this.setEstimatedAndRegisteredCountsWithTitles();
        // The first binding of the section runs behind a progress dialog.
        callBindDataMethods();
        return rootView;
    }

    /**
     * Looks up the fixed views of the tab layout and wires the three top-indicator taps. It must
     * run before any binding, since every bindData method uses these fields.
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
        // The fact sheet starts hidden; only bindDataKpiFactor makes it visible.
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
        // Selects indicator 1. The position is stored first because getEstimatedCounts and
        // callBarChart both switch on it. The chosen box then gets its highlighted border, and the
        // other two boxes get the unselected one.
        linearLayoutIndicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                topIndicatorSelectionPosition = 0;
                getEstimatedCounts(topIndicatorSelectionPosition);
                callBarChart(indicatorView);
                linearLayoutIndicator1.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border));
                linearLayoutIndicator2.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));
                linearLayoutIndicator3.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_unselected));

            }
        });
        // Same steps for position 1. The gauge now compares pwCountInitial with estimatedPw, and
        // this box gets the second highlighted border.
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
        // Position 2 compares childCountInitial with estimatedChild. Its highlight uses the same
        // drawable that callBarChart puts around the chart for this position, so box and chart
        // match.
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

    /**
     * Shows a progress dialog that cannot be cancelled, binds the current section, then dismisses
     * the dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private void callBindDataMethods()
    {
        // doInBackground only posts the binding to the UI thread, because binding inflates and
        // changes views. onPostExecute arrives on the same main thread after that post, so the
        // dialog is dismissed once the binding has run.
        new AsyncTask<Void, Void, Void>(){
            ProgressDialog dl;
           @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dl = new ProgressDialog((AppCompatActivity)getActivity());
                dl.setCancelable(false);
                dl.setMessage((getActivity()).getResources().getString(R.string.loading_please_wait));
                dl.show();
                // Takes the year filter from the selected item's text, replacing the provisional
                // value set in onCreateView.
                financialYear2 = sp_financial_year.getSelectedItem().toString();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                ((AppCompatActivity)getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the binding when the fragment is no longer attached by the time
                        // the posted work runs.
                        if((AppCompatActivity)getActivity()==null)
                            return;
                        switch (whichSection)
                        {
                            // Every section except 2 also re-enables the year spinner before
                            // binding.
                            case 1:
                                sp_financial_year.setEnabled(true);
                                bindDataCriticalIndicator();
                                break;

                            case 2:
                                bindDataRegistration();
                                break;

                            case 3:
                                sp_financial_year.setEnabled(true);
                                bindDataFamilyPlanning();
                                break;

                            case 4:
                                sp_financial_year.setEnabled(true);
                                bindDataPwServices();
                                break;

                            case 5:
                                sp_financial_year.setEnabled(true);
                                bindDataDeliveryOutcomes();
                                break;

                            case 6:
                                sp_financial_year.setEnabled(true);
                                bindDataChildServices();
                                break;

                            case 7:
                                sp_financial_year.setEnabled(true);
                                bindDataImmunization();
                                break;

                            case 8:
                                sp_financial_year.setEnabled(true);
                                bindDataKpiFactor();
                                break;

                        }
                    }
                });
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Dismisses only if the dialog is still showing, so a dialog that has already
                // closed is left alone.
                if(dl != null && dl.isShowing())
                {
                    dl.dismiss();
                }
            }
        }.execute();
    }

    /**
     * Rebuilds section 1: six cards for critical events, each shown as a count over a registered
     * or active total, plus the shared gauge and chart.
     */
    private void bindDataCriticalIndicator() {
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        setKpiSheetgone();
        s_Date="";e_Date="";
        // totalPw counts every registered pregnant woman, totalChild every registered child, and
        // totalPW, which differs only in case, the active pregnant women. The cases below choose
        // between totalPw and totalPW.
        int totalPw = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                " *", FilterQuery.totalRegisteredPw, "PW"));
        int totalChild = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                " *", FilterQuery.totalRegisteredChild, "child"));
        int totalPW = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                " *", FilterQuery.activePw, "PW"));

        // Refreshes the top indicators and headings before the chart is drawn, because
        // callBarChart builds the chart title from the heading text.
        setEstimatedAndRegisteredCountsWithTitles();
        indicatorView = null;
        // Empties the section host and inflates a new section view. The cards below go into the
        // card container of this new view.
        indicatorView = findSubViewIds(linearLayout_critical_indicator_main, linearLayout_critical_indicator_main2);
        callBarChart(indicatorView);
        TextView textView_heading = indicatorView.findViewById(R.id.textView_heading);
        textView_heading.setText(getResources().getString(R.string.lb_dmenu_ci));
        // Creates cards for indices 0 to 5. Case 2 appears last in the switch but still fills the
        // third card, because a switch picks its case by value, not by position in the source.
        for(int index = 0; index<criticalIndicatorItemSize; index++)
        {
            View sub_item = LayoutInflater.from((AppCompatActivity)getActivity()).inflate(R.layout.dashboard_item_main_sub, null);
            CardView card = sub_item.findViewById(R.id.card_view_item);
            TextView textView_title_found = sub_item.findViewById(R.id.textView_title_found);
            TextView textView_total_found = sub_item.findViewById(R.id.textView_total_found);
            ProgressBar pregress_title_found = sub_item.findViewById(R.id.pregress_title_found);
            TextView textView_total_found_itm = sub_item.findViewById(R.id.textView_total_found_percentage);
            switch (index)
            {
                case 0:
                    // The listener reads the filter fields when the card is tapped, not when it is
                    // bound. Every filter change rebinds the section, so the dialog's filters and
                    // the card's count agree.
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            // The dialog receives the filter behind this card's count, followed by
                            // the filter of the count used as its denominator, here activePw.
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 1, "preg_reg", " *",
                                    FilterQuery.highRiskPwAtPresent, "preg_reg", " *",
                                    FilterQuery.activePw, (getResources()).getString(R.string.lb_dcri_hrpwp), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    int highRiskCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.highRiskPwAtPresent, "PW"));
                    // Worked example: 12 high-risk women among 80 active ones give 12*100/80 =
                    // 15%, which is drawn red because it is at most 30.
                    setAndCalculatePercentage(textView_total_found_itm, highRiskCount, totalPW,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_dcri_hrpwp), textView_total_found);

                    break;

                case 1:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 2, "preg_reg", " *",
                                    FilterQuery.severeAnamicAtPresent, "preg_reg", " *",
                                    FilterQuery.activePw, (getResources()).getString(R.string.lb_dcri_sapwp), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    // Severe anaemia is also divided by the active PW count, so this card and the
                    // high-risk card share a denominator.
                    int anemiaCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.severeAnamicAtPresent, "PW"));

                    setAndCalculatePercentage(textView_total_found_itm, anemiaCount, totalPW,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_dcri_sapwp), textView_total_found);
                    break;

                case 3:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 3, "preg_reg", " *",
                                    FilterQuery.maternalDeath, "preg_reg", " *",
                                    FilterQuery.totalRegisteredPw, (getResources()).getString(R.string.lb_dcri_mdr), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    // Maternal deaths are divided by all registered PW (totalPw), not by active
                    // PW. For example, 3 deaths among 150 registered give 3*100/150 = 2%.
                    int maternalCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.maternalDeath, "PW"));
                    setAndCalculatePercentage(textView_total_found_itm, maternalCount, totalPw,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_dcri_mdr), textView_total_found);

                    break;

                case 4:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 4, "preg_reg", " *",
                                    FilterQuery.abortion, "preg_reg", " *",
                                    FilterQuery.totalRegisteredPw, (getResources()).getString(R.string.lb_doc_ar), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    // Abortions use the same registered-PW denominator as maternal deaths,
                    // matching the totalRegisteredPw filter given to the dialog.
                    int abortionCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.abortion, "PW"));
                    setAndCalculatePercentage(textView_total_found_itm, abortionCount, totalPw,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_doc_ar), textView_total_found);
                    break;

                case 5:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            // The column list renames crch_id to mcts_id, cname to name and name
                            // to hname, so child rows reach the dialog under the same column names
                            // as PW rows.
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 5, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                    FilterQuery.childDeath, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                    FilterQuery.totalRegisteredChild, (getResources()).getString(R.string.lb_dashboard_cdr), "child");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    // Child deaths are counted with record type "child" and divided by all
                    // registered children.
                    int childDeath = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.childDeath, "child"));
                    setAndCalculatePercentage(textView_total_found_itm, childDeath, totalChild,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.lb_dashboard_cdr), textView_total_found);

                    break;

                // Third card (index 2): low birth weight babies, counted with record type "PW" but
                // divided by totalChild. Dialog id 53 is also used by the first child services
                // card.
                case 2:
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CriticalIndicatorDialog dg = new CriticalIndicatorDialog();
                            dg.initParam((AppCompatActivity)getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode,
                                    financialYear2, 53, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                    FilterQuery.lowBirthWeightbabiesAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                    FilterQuery.totalRegisteredChild, (getResources()).getString(R.string.Low_birth_weight_babies), "PW");
                            dg.show(((AppCompatActivity)getActivity()).getSupportFragmentManager(), null);
                        }
                    });
                    int lowWeightCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                            "preg_reg", " *", FilterQuery.lowBirthWeightbabiesAtPresent, "PW"));
                    setAndCalculatePercentage(textView_total_found_itm, lowWeightCount, totalChild,
                            pregress_title_found, textView_title_found, (getResources()).getString(R.string.Low_birth_weight_babies), textView_total_found);

                    break;
            }
            // Each card goes into the card container of the new section view, not into the host.
            linearLayout_critical_indicator_main2.addView(sub_item);
        }
        // The whole section view is attached to the host only after all cards have been added.
        linearLayout_critical_indicator_main.addView(indicatorView);
        // Replays the selected top indicator, so the gauge and chart show that indicator's figures
        // for the new filters.
        callOnClickAuto();
    }

    /**
     * Rebuilds section 2, registration coverage. The first two cards compare against village
     * estimates; the rest use setAndCalculatePercentage against registered totals.
     */
    private void bindDataRegistration() {
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        s_Date = "";
        e_Date = "";
        setKpiSheetgone();
        // get Registration Table Data
        Cursor cursor_works = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "", "EC");
        int ecCount = cursor_works.getCount();

        Cursor cursor_works_pregnantwoman = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw, "PW");
        int pwCount = cursor_works_pregnantwoman.getCount();

        Cursor cursor_works_child = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild, "child");
        int childCount = cursor_works_child.getCount();

        // Besides the headings, this recomputes estimatedEc and estimatedPw through
        // getEstimatedCounts(0). The first two cards divide by those values.
        setEstimatedAndRegisteredCountsWithTitles();
        indicatorView = null;

        TextView textView_title_found;
        TextView textView_total_found;
        ProgressBar pregress_title_found;
        TextView textView_total_found_percentage;
        CardView card_view_item;

        View inflateRegistration = findSubViewIds(linearLayout_registration_main, linearLayout_registration_main2);
        indicatorView = inflateRegistration;
        callBarChart(inflateRegistration);
        TextView textView_heading = inflateRegistration.findViewById(R.id.textView_heading);
        textView_heading.setText(R.string.lb_dmenu_registration);
        for (int i = 0; i < registrationItemSize; i++) {
            View inflate = LayoutInflater.from((AppCompatActivity) getActivity())
                    .inflate(R.layout.dashboard_item_main_sub, null);
            card_view_item = inflate.findViewById(R.id.card_view_item);
            textView_title_found = inflate.findViewById(R.id.textView_title_found);
            textView_total_found = inflate.findViewById(R.id.textView_total_found);
            pregress_title_found = inflate.findViewById(R.id.pregress_title_found);

            textView_total_found_percentage = inflate.findViewById(R.id.textView_total_found_percentage);

            // A failure in one card is printed and that card is still added, so the remaining
            // cards keep their content.
            try {

                switch (i) {
                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stores the EC estimate in the static
                                // AllConstants.estimatedValues just before the dialog is created.
                                // The PW card does the same with estimatedPw.
                                AllConstants.estimatedValues = estimatedEc;
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        6,
                                        "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection,
                                        "",
                                        "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection,
                                        FilterQuery.activeEc,
                                        getResources().getString(R.string.Eligible_Couple_Registration),
                                        "EC"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // A percentage appears only for the current financial year or "All", and
                        // only with a non-zero estimate; otherwise the card shows "-" with an
                        // empty bar. Example: 450 couples against an estimate of 600 give
                        // 450*100/600 = 75%.
                        if ((financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear())
                                || financialYear2.equalsIgnoreCase("All"))
                                && estimatedEc != 0) {
                            // estimatedEc is a long, so the division runs in long arithmetic
                            // before the cast back to int.
                            textView_total_found_percentage.setText((int) (ecCount * 100 / estimatedEc) + "%");
                            pregress_title_found.setProgress((int) (ecCount * 100 / estimatedEc));
                        } else {
                            textView_total_found_percentage.setText("-");
                            pregress_title_found.setProgress(0);
                        }
                        textView_title_found.setText(R.string.Eligible_Couple_Registration);
                        textView_total_found.setText(String.valueOf(ecCount));
                        // Unlike setAndCalculatePercentage, this card keeps a fixed green drawable
                        // whatever its percentage.
                        pregress_title_found.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green));

                        break;
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AllConstants.estimatedValues = estimatedPw;
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        7,
                                        "preg_reg", " *", FilterQuery.totalRegisteredPw,
                                        "preg_reg", " *", FilterQuery.activePw,
                                        getResources().getString(R.string.Pregnant_Woman_Registered),
                                        "PW"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        if ((financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear())
                                || financialYear2.equalsIgnoreCase("All"))
                                && estimatedPw != 0) {
                            // Same estimate rule as the EC card. For example, 90 registered
                            // against 120 estimated PW give 75%.
                            textView_total_found_percentage.setText((int) (pwCount * 100 / estimatedPw) + "%");
                            pregress_title_found.setProgress((int) (pwCount * 100 / estimatedPw));
                        } else {
                            textView_total_found_percentage.setText("-");
                            pregress_title_found.setProgress(0);
                        }
                        textView_title_found.setText(R.string.Pregnant_Woman_Registered);
                        textView_total_found.setText(String.valueOf(pwCount));
                        // The PW registration card keeps a fixed red drawable whatever its
                        // percentage.
                        pregress_title_found.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));

                        break;
                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        40,
                                        "preg_reg",
                                        " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                        FilterQuery.directBirthReg,
                                        "preg_reg",
                                        " crch_id mcts_id, village_code, mobile, cname name, name hname",
                                        FilterQuery.totalRegisteredChild,
                                        getResources().getString(R.string.lb_registration_dbr),
                                        "child"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Direct birth registrations over all registered children, coloured by
                        // setAndCalculatePercentage against the 30 and 60 thresholds.
                        setAndCalculatePercentage(textView_total_found_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *",
                                FilterQuery.directBirthReg, "child")), childCount, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_registration_dbr), textView_total_found);

                        break;
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        8,
                                        "preg_reg", " *",
                                        FilterQuery.pwRegisteredWithAccountNumber,
                                        "preg_reg", " *",
                                        FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.PW_Registered_with_account_number),
                                        "PW"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // The three PW identity cards all divide by pwCount. For example, 60 of 80
                        // registered women with an account number give 75%, drawn green.
                        setAndCalculatePercentage(textView_total_found_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *",
                                FilterQuery.pwRegisteredWithAccountNumber, "PW")), pwCount, pregress_title_found, textView_title_found, getResources().getString(R.string.PW_Registered_with_account_number), textView_total_found);

                        break;
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        9,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.pwRegisteredWithSelfNumber,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.Pregnant_woman_registered_with_self_mobile_number),
                                        "PW"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Women registered with their own mobile number, over all registered PW,
                        // matching the totalRegisteredPw filter given to the dialog.
                        setAndCalculatePercentage(textView_total_found_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *",
                                FilterQuery.pwRegisteredWithSelfNumber, "PW")), pwCount, pregress_title_found, textView_title_found, getResources().getString(R.string.Pregnant_woman_registered_with_self_mobile_number), textView_total_found);

                        break;

                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CriticalIndicatorDialog dialog_criticalIndicator = new CriticalIndicatorDialog();
                                dialog_criticalIndicator.initParam(
                                        (AppCompatActivity) getActivity(),
                                        mydb,
                                        locationListVillageWise,
                                        subCenterCode,
                                        villageCode,
                                        ashaCode,
                                        financialYear2,
                                        10,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.pwRegisteredWithAadharOrAccountNumber,
                                        "preg_reg",
                                        " *",
                                        FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.Pregnant_woman_registered_with_Aadhar_and_account_number),
                                        "PW"
                                );
                                dialog_criticalIndicator.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Women with Aadhar or an account number, over registered PW; dialog id 10
                        // follows ids 8 and 9 of the two cards above.
                        setAndCalculatePercentage(textView_total_found_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *",
                                FilterQuery.pwRegisteredWithAadharOrAccountNumber, "PW")), pwCount, pregress_title_found, textView_title_found, getResources().getString(R.string.Pregnant_woman_registered_with_Aadhar_and_account_number), textView_total_found);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each card is added even when its case threw, keeping the card count fixed at
            // registrationItemSize.
            linearLayout_registration_main2.addView(inflate);
        }
        // The section view is attached once all six cards are in place.
        linearLayout_registration_main.addView(inflateRegistration);
        callOnClickAuto();
    }

    /*
     * Builds the family planning section of the dashboard: the bar chart,
     * the indicator cards and the dialogs opened by clicking them.
     */
    private void bindDataFamilyPlanning() {
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        s_Date = "";
        e_Date = "";

        setKpiSheetgone();

        // totalEstimatedECS counts every eligible couple with no extra filter, and
        // TotalRegisteredECS only those that match activeEc. Cards 0 to 4 and 10 divide by the
        // first; cards 5 to 9 divide by the second.
        int totalEstimatedECS = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                FilterQuery.barChartFor_ecs_estimated_selection, "", "EC"));
        int TotalRegisteredECS = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc, "EC"));

        setEstimatedAndRegisteredCountsWithTitles();
        View view = findSubViewIds(linearLayout_family_planning_main, linearLayout_family_planning_main2);
        indicatorView = view;
        // The chart is drawn before the heading text is set; its title comes from the indicator
        // headings, not from this section heading.
        callBarChart(view);
        ((TextView) view.findViewById(R.id.textView_heading)).setText(getResources().getString(R.string.lb_dmenu_fp));

        for (int i = 0; i < familyPlanningItemSize; i++) {
            View viewi = LayoutInflater.from((AppCompatActivity) getActivity()).inflate(R.layout.dashboard_item_main_sub, null);

            CardView card_view_item = (CardView) viewi.findViewById(R.id.card_view_item);
            TextView textView_title_found = (TextView) viewi.findViewById(R.id.textView_title_found);
            TextView textView_total_found = (TextView) viewi.findViewById(R.id.textView_total_found);

            ProgressBar pregress_title_found = (ProgressBar) viewi.findViewById(R.id.pregress_title_found);
            TextView textView_total_found_percentage = (TextView) viewi.findViewById(R.id.textView_total_found_percentage);

            try {
                switch (i) {

                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();

                                // The dialog's denominator filter is "", matching
                                // totalEstimatedECS, which is also counted with no extra filter.
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise
                                , subCenterCode, villageCode, ashaCode, financialYear2, 12,  "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecRegisteredWithAadharOrEnrollmentNumber, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Worked example: 240 of 300 couples with an Aadhar or enrolment number
                        // give 80%, drawn green because it exceeds 60.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecRegisteredWithAadharOrEnrollmentNumber, "EC"))
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number)
                                , textView_total_found);

                        break;

                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 13, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecPendingForReRegistered, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.lb_dashboard_56)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Couples pending re-registration over all couples. For example, 20 of 300
                        // give 6%, drawn red.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecPendingForReRegistered, "EC"))
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.lb_dashboard_56)
                                , textView_total_found);

                        break;

                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 14, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecWithNoChildren, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.EC_with_no_Children)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Cards 2 to 4 split couples by number of living children (none, one, two
                        // or more), each over the same all-couples total.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecWithNoChildren, "EC"))
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.EC_with_no_Children)
                                , textView_total_found);

                        break;

                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 15, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecWithOneLivingChildren, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.EC_with_one_living_Child)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // The one-living-child card repeats the pattern: its dialog gets an empty
                        // denominator filter to match totalEstimatedECS.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecWithOneLivingChildren, "EC"))
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.EC_with_one_living_Child)
                                , textView_total_found);

                        break;


                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 16, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecWithTwoOrMoreLivingChildren, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.EC_with_2_or_more_living_children)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });


                        // Two or more living children completes the split. Its dialog id 16
                        // continues the run from 12.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.ecWithTwoOrMoreLivingChildren, "EC"))
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.EC_with_2_or_more_living_children)
                                , textView_total_found);

                        break;


                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                // From card 5 on, the dialog's denominator filter becomes
                                // activeEc, matching TotalRegisteredECS.
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 17, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfAnyContraceptiveMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.usage_of_contraceptive)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Worked example: 55 contraceptive users among 100 active couples give
                        // 55%, drawn yellow because it lies between 31 and 60.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.usageOfAnyContraceptiveMethod, "EC"))
                                , TotalRegisteredECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.usage_of_contraceptive)
                                , textView_total_found);
                        break;


                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 18, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfSpacingMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.Usage_of_spacing_methods)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Spacing methods over active couples. The same filter also drives the
                        // first top indicator of this section.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.usageOfSpacingMethod, "EC"))
                                , TotalRegisteredECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.Usage_of_spacing_methods)
                                , textView_total_found);
                        break;


                    case 7:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();

                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 19, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfEmergencyMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.Usage_of_Emergency_methods)
                                        , "EC");

                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Emergency methods over active couples; dialog id 19.
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.usageOfEmergencyMethod, "EC"))
                                , TotalRegisteredECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.Usage_of_Emergency_methods)
                                , textView_total_found);

                        break;

                    case 8:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 20,  "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfIucdMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.Usage_of_IUCD_methods)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // IUCD use over active couples, coloured by the shared thresholds.
                        setAndCalculatePercentage
                                (textView_total_found_percentage,
                                        countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                                , FilterQuery.usageOfIucdMethod, "EC"))
                                        , TotalRegisteredECS, pregress_title_found, textView_title_found
                                        , getResources().getString(R.string.Usage_of_IUCD_methods)
                                        , textView_total_found);

                        break;

                    case 9:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                // Counted from pregnancy records left-joined to mother PNC rows,
                                // with every column prefixed by p so the names stay unambiguous
                                // across the join. The count is divided by active eligible
                                // couples.
                                frag.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 21, "preg_reg p LEFT JOIN mother_pnc mp",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.usageOfPostPartumContraceptiveMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.activeEc
                                        , getResources().getString(R.string.Usage_of_Post_Partum)
                                        , "EC");
                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        //mother_pnc
                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                        , financialYear2, "preg_reg p LEFT JOIN mother_pnc mp", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.usageOfPostPartumContraceptiveMethod, "EC"))
                                , TotalRegisteredECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.Usage_of_Post_Partum)
                                , textView_total_found);

                        break;


                    case 10:
                        card_view_item.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                CriticalIndicatorDialog frag = new CriticalIndicatorDialog();
                                // Permanent sterilisation returns to the all-couples denominator,
                                // so its dialog again gets an empty denominator filter. The dialog
                                // id jumps to 23.
                                frag.initParam((AppCompatActivity) getActivity(), mydb,  locationListVillageWise,
                                        subCenterCode, villageCode, ashaCode, financialYear2, 23, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfPermanentSterilizationMethod, "ecs",
                                        FilterQuery.barChartFor_ecs_estimated_selection, ""
                                        , getResources().getString(R.string.lb_dashboard_54)
                                        , "EC");

                                frag.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        setAndCalculatePercentage(textView_total_found_percentage,
                                countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection
                                        , FilterQuery.usageOfPermanentSterilizationMethod, "EC"))
                                , totalEstimatedECS, pregress_title_found, textView_title_found
                                , getResources().getString(R.string.lb_dashboard_54)
                                , textView_total_found);

                        break;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Cards go into the card container of the view that findSubViewIds inflated for this
            // call.
            linearLayout_family_planning_main2.addView(viewi);
        }


        // The completed section view is attached to the family planning host.
        linearLayout_family_planning_main.addView(view);

        // Replays the selected indicator so the gauge and chart follow the new filters.
        callOnClickAuto();
    }

    /**
     * Rebuilds section 4: seven ANC and PNC cards over three totals (registered, active and
     * deactivated pregnant women).
     */
    private void bindDataPwServices() {
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        setKpiSheetgone();
        // Registered PW divide the maternal death card, active PW the ANC, high-risk and anaemia
        // cards, and deactivated PW the two PNC cards.
        Cursor cursorTotalRegPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw, "PW");
        int totalRegisteredPW = cursorTotalRegPw.getCount();

        Cursor activePw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.activePw, "PW");
        int totalActivePw = activePw.getCount();

        Cursor dActivePw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.deActivePw, "PW");
        int totalDActivePw = dActivePw.getCount();

        setEstimatedAndRegisteredCountsWithTitles();
        View view = findSubViewIds(linearLayout_anc_services_main, linearLayout_anc_services_main2);
        indicatorView = view;
        callBarChart(view);

        ((TextView) view.findViewById(R.id.textView_heading)).setText(getResources().getString(R.string.lb_dashboard_74));
        // One indicator card per PW service; each opens its detail dialog on click
        for (int i = 0; i < pwServicesItemSize; i++) {
            View view1 = LayoutInflater.from(((AppCompatActivity) getActivity())).inflate(R.layout.dashboard_item_main_sub, null);
            // The card is held as FrameLayout, a superclass of CardView, because only click
            // handling is needed.
            FrameLayout card_view_item = (CardView) view1.findViewById(R.id.card_view_item);
            TextView textView_title_found = (TextView) view1.findViewById(R.id.textView_title_found);
            TextView textView_total_found = (TextView) view1.findViewById(R.id.textView_total_found);
            ProgressBar pregress_title_found = (ProgressBar) view1.findViewById(R.id.pregress_title_found);
            TextView textView_total_found_percentage = (TextView) view1.findViewById(R.id.textView_total_found_percentage);

            try {
                switch (i) {
                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Created as DialogFragment and cast to CriticalIndicatorDialog to
                                // call initParam, then shown through the activity's support
                                // fragment manager.
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 25, "preg_reg", " *", FilterQuery.fullAncServicesGivenToPw, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.Full_ANC_Services_given_to_PW), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor fullAncServicesGivenToPw = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullAncServicesGivenToPw, "PW");
                        int totalFullAncServicesGivenToPw = fullAncServicesGivenToPw.getCount();

                        // Worked example: 30 of 120 active women with full ANC give 25%, drawn red
                        // because it is at most 30.
                        setAndCalculatePercentage(textView_total_found_percentage, totalFullAncServicesGivenToPw, totalActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.Full_ANC_Services_given_to_PW), textView_total_found);

                        break;
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 26, "preg_reg", " *", FilterQuery.percentageOfPwWith4AncServicesWhoReceived, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.lb_dashboard_59), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor percentageOfPwWith4AncServicesWhoReceived = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.percentageOfPwWith4AncServicesWhoReceived, "PW");
                        int totalPercentageOfPwWith4AncServicesWhoReceived = percentageOfPwWith4AncServicesWhoReceived.getCount();

                        // Women who received four ANC visits, over active PW; dialog id 26.
                        setAndCalculatePercentage(textView_total_found_percentage, totalPercentageOfPwWith4AncServicesWhoReceived, totalActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_59), textView_total_found);

                        break;
                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 27, "preg_reg", " *", FilterQuery.highRiskPwAtPresent, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.lb_dcri_hrpwp), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor highRiskPwAtPresent = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.highRiskPwAtPresent, "PW");
                        int totalHighRiskPwAtPresent = highRiskPwAtPresent.getCount();

                        // The same high-risk count as the critical section's first card, but
                        // opened with dialog id 27.
                        setAndCalculatePercentage(textView_total_found_percentage, totalHighRiskPwAtPresent, totalActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dcri_hrpwp), textView_total_found);

                        break;
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 28, "preg_reg", " *", FilterQuery.severeAnamicAtPresent, "preg_reg", " *", FilterQuery.activePw, getResources().getString(R.string.lb_dcri_sapwp), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor severeAnamicAtPresent = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.severeAnamicAtPresent, "PW");
                        int totalSevereAnamicAtPresent = severeAnamicAtPresent.getCount();

                        // Severe anaemia over active PW, matching the activePw filter given to the
                        // dialog.
                        setAndCalculatePercentage(textView_total_found_percentage, totalSevereAnamicAtPresent, totalActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dcri_sapwp), textView_total_found);

                        break;
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 24, "preg_reg", " *", FilterQuery.motherWhoDidNotReceivedAnyPncService, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor motherWhoDidNotReceivedAnyPncService = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.motherWhoDidNotReceivedAnyPncService, "PW");
                        int totalMotherWhoDidNotReceivedAnyPncService = motherWhoDidNotReceivedAnyPncService.getCount();

                        // Mothers without any PNC service are divided by deactivated PW, and the
                        // dialog gets deActivePw to match.
                        setAndCalculatePercentage(textView_total_found_percentage, totalMotherWhoDidNotReceivedAnyPncService, totalDActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service), textView_total_found);

                        break;
                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 29, "preg_reg", " *", FilterQuery.maternalDeath, "preg_reg", " *", FilterQuery.totalRegisteredPw, getResources().getString(R.string.lb_dcri_mdr), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor maternalDeath = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.maternalDeath, "PW");
                        int totalMaternalDeath = maternalDeath.getCount();

                        // Maternal deaths over all registered PW, matching the totalRegisteredPw
                        // dialog filter.
                        setAndCalculatePercentage(textView_total_found_percentage, totalMaternalDeath, totalRegisteredPW, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dcri_mdr), textView_total_found);

                        break;
                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment newFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) newFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 54, "preg_reg", " *", FilterQuery.motherWhoReceivedCompletePncService, "preg_reg", " *", FilterQuery.deActivePw, getResources().getString(R.string.lb_dashboard_68), "PW");
                                newFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        Cursor motherWhoReceivedCompletePncService = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.motherWhoReceivedCompletePncService, "PW");
                        int totalMotherWhoReceivedCompletePncService = motherWhoReceivedCompletePncService.getCount();

                        // Complete PNC over deactivated PW; dialog id 54.
                        setAndCalculatePercentage(textView_total_found_percentage, totalMotherWhoReceivedCompletePncService, totalDActivePw, pregress_title_found, textView_title_found, getResources().getString(R.string.lb_dashboard_68), textView_total_found);

                        break;

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each card is added to the card container even when its case threw.
            linearLayout_anc_services_main2.addView(view1);

        }
        // Attaches the section view once all seven cards are in place.
        linearLayout_anc_services_main.addView(view);

        callOnClickAuto();
    }

    /**
     * Rebuilds section 5: ten delivery cards. The first divides by registered PW, the other nine
     * by deactivated PW (noActivePw).
     */
    private void bindDataDeliveryOutcomes() {
        s_Date = "";
        e_Date = "";

        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);

        setKpiSheetgone();

        // Registered PW are the denominator only for the total deliveries card.
        Cursor cursorRegistered = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *",
                FilterQuery.totalRegisteredPw, "PW");

        int totalRegisteredPw = cursorRegistered.getCount();

        Cursor cursorNoActivePW = mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                "preg_reg", " *",
                FilterQuery.deActivePw, "PW");

        // Deactivated PW divide every other delivery card. For example, 25 institutional
        // deliveries among 50 give 50%, drawn yellow.
        int noActivePw = cursorNoActivePW.getCount();
        setEstimatedAndRegisteredCountsWithTitles();

        View subHeadingView = findSubViewIds(linearLayout_delivery_outcome_main, linearLayout_delivery_outcome_main2);

        indicatorView = subHeadingView;

        callBarChart(subHeadingView);
        TextView textView = (TextView) subHeadingView.findViewById(R.id.textView_heading);
        textView.setText(getResources().getString(R.string.lb_dmenu_do));

        for (int i = 0; i < deliveryOutcomesItemSize; i++) {
            View subItemView_one = LayoutInflater.from((AppCompatActivity) getActivity())
                    .inflate(R.layout.dashboard_item_main_sub, null);

            FrameLayout cardView_item = (CardView) subItemView_one.findViewById(R.id.card_view_item);
            TextView textView_title = (TextView) subItemView_one.findViewById(R.id.textView_title_found);
            TextView textView_total = (TextView) subItemView_one.findViewById(R.id.textView_total_found);
            ProgressBar pregProgressBar = (ProgressBar) subItemView_one.findViewById(R.id.pregress_title_found);
            TextView textView_total_percentage = (TextView) subItemView_one.findViewById(R.id.textView_total_found_percentage);
            try {
                switch (i) {
                    case 0:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        30, "preg_reg",
                                        " *", FilterQuery.totalDeliveriesReported, "preg_reg",
                                        " *", FilterQuery.totalRegisteredPw,
                                        getResources().getString(R.string.Total_Deliveries_reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // Total deliveries over registered PW, counted with record type
                        // "delivery". For example, 40 deliveries among 200 registered give 20%.
                        setAndCalculatePercentage(textView_total_percentage, mydb.getTotalCountFromQuery
                                        (subCenterCode, villageCode, ashaCode, financialYear2,
                                                "preg_reg", " *",
                                                FilterQuery.totalDeliveriesReported, "delivery").getCount(),
                                totalRegisteredPw,
                                pregProgressBar, textView_title,
                                getResources().getString(R.string.Total_Deliveries_reported), textView_total);

                        break;
                    case 1:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        31, "preg_reg p,delivery d",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.totalStillBirthsReported, "preg_reg",
                                        " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Total_Still_Births_reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Still births come from a comma join of pregnancy and delivery rows. A
                        // comma join pairs every row of both tables unless a condition restricts
                        // it, so the filter string must relate the two tables.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p,delivery d", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                FilterQuery.totalStillBirthsReported, "delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Total_Still_Births_reported), textView_total);
                        break;
                    case 2:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        32, "preg_reg p LEFT JOIN infant_details i",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                        FilterQuery.preTermDeliveriesReported, "preg_reg",
                                        " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Preterm_Deliveries_Reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Preterm deliveries come from pregnancy rows left-joined to
                        // infant_details, with the column list p-prefixed.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                FilterQuery.preTermDeliveriesReported, "delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Preterm_Deliveries_Reported), textView_total);
                        break;
                    case 3:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        33, "preg_reg",
                                        " *", FilterQuery.institutionalDelivery, "preg_reg",
                                        " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Institutional_Deliveries), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Institutional deliveries over deactivated PW, matching the deActivePw
                        // dialog filter.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg",
                                " *", FilterQuery.institutionalDelivery ,"delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Institutional_Deliveries), textView_total);

                        break;
                    case 4:

                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        34, "preg_reg",
                                        " *", FilterQuery.cSectionDeliveriesReported,
                                        "preg_reg", " *",
                                        FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // C-section deliveries of all sectors. The same filter drives the
                        // section's second top indicator.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg",
                                " *", FilterQuery.cSectionDeliveriesReported , "delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.C_Section_Deliveries_Reported), textView_total);
                        break;
                    case 5:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        35,
                                        "preg_reg",
                                        " *", FilterQuery.cSectionDeliveriesReportedInPublicSector,
                                        "preg_reg", " *",
                                        FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });

                        // C-sections in public sector facilities, over deactivated PW.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg",
                                " *", FilterQuery.cSectionDeliveriesReportedInPublicSector,"delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities), textView_total);
                        break;
                    case 6:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        36,
                                        "preg_reg",
                                        " *", FilterQuery.cSectionDeliveriesReportedInPrivateSector,
                                        "preg_reg", " *",
                                        FilterQuery.deActivePw, getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // C-sections in private sector facilities, over deactivated PW.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg",
                                " *", FilterQuery.cSectionDeliveriesReportedInPrivateSector, "delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities), textView_total);
                        break;
                    case 7:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        37,
                                        "preg_reg p LEFT JOIN delivery i",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                        FilterQuery.deliveriesConductedBySkilledBirthAttendant,
                                        "preg_reg", " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Deliveries by a skilled birth attendant, from pregnancy rows left-joined
                        // to delivery, which is aliased i here.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                FilterQuery.deliveriesConductedBySkilledBirthAttendant, "delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant), textView_total);
                        break;
                    case 8:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        38, "preg_reg",
                                        " *", FilterQuery.homeDeliveriesReported,
                                        "preg_reg", " *", FilterQuery.deActivePw,
                                        getResources().getString(R.string.Home_Delivery_Reported), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Home deliveries over deactivated PW; dialog id 38.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", " *", FilterQuery.homeDeliveriesReported, "delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Home_Delivery_Reported), textView_total);
                        break;
                    case 9:
                        cardView_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogFragment deliveryFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) deliveryFragment).initParam((AppCompatActivity) getActivity(), mydb,
                                        locationListVillageWise, subCenterCode,villageCode, ashaCode, financialYear2,
                                        39, "preg_reg p LEFT JOIN delivery i",
                                        " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                        FilterQuery.dischargeAfter48HoursOfDelivery, "preg_reg", " *",
                                        FilterQuery.deActivePw, getResources().getString(R.string.Discharge_after_48_hours_of_delivery), "delivery");
                                deliveryFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Discharge after 48 hours, from the same left join as the skilled
                        // attendant card.
                        setAndCalculatePercentage(textView_total_percentage, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN delivery i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname",
                                FilterQuery.dischargeAfter48HoursOfDelivery, "delivery")), noActivePw, pregProgressBar, textView_title,
                                getResources().getString(R.string.Discharge_after_48_hours_of_delivery), textView_total);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // percent calculation end here
            linearLayout_delivery_outcome_main2.addView(subItemView_one);
        }
        // adding to list_main..
        linearLayout_delivery_outcome_main.addView(subHeadingView);
        // Replays the selected indicator after all delivery cards are attached.
        callOnClickAuto();
    }


    /**
     * Builds the child services section: one card per indicator, each showing its
     * count against a denominator and opening a critical indicator dialog on click.
     */
    private void bindDataChildServices() {
        // textViewCount is reused for each card's count. deliveryDone, the children linked to a
        // mother, is the denominator for most child service cards.
        int textViewCount = 0;
        int deliveryDone = 0;

        View view = null;
        int  childCount=0,deActiveChild=0;
        s_Date="";e_Date="";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        setKpiSheetgone();
        // All registered children. Only the low birth weight card divides by this count.
        childCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                , financialYear2, "preg_reg", " *"
                , FilterQuery.totalRegisteredChild, "child"));
        // deActiveChild applies the deactivated-PW filter with record type "child", and divides
        // the mothers-without-PNC card.
        deActiveChild=countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                , financialYear2, "preg_reg", " *"
                , FilterQuery.deActivePw, "child"));



        // Children counted with the childCountWithMother filter. This also matches the denominator
        // filter given to most dialogs in this section.
        deliveryDone = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                , financialYear2, "preg_reg", " *"
                , FilterQuery.childCountWithMother, "child"));

        setEstimatedAndRegisteredCountsWithTitles();


        view = findSubViewIds(linearLayout_pnc_care_main, linearLayout_pnc_care_main2);
        this.indicatorView = view;
        callBarChart(view);
        TextView textView_heading = (TextView) view.findViewById(R.id.textView_heading);

        textView_heading.setText(getResources().getString(R.string.lb_dashboard_75));
        View cardView;


        for (int i = 0; i < childServicesItemSize; i++) {
            // A new LayoutInflater per card, taken from the host activity.
            final LayoutInflater inflater = LayoutInflater.from((AppCompatActivity) getActivity());
            cardView = inflater.inflate(R.layout.dashboard_item_main_sub, null);
            final CardView card_view_item = (CardView) cardView.findViewById(R.id.card_view_item);

            final TextView textViewtitle = (TextView) cardView.findViewById(R.id.textView_title_found);
            final TextView textViewregistered = (TextView) cardView.findViewById(R.id.textView_total_found);
            final ProgressBar progress = (ProgressBar) cardView.findViewById(R.id.pregress_title_found);
            final TextView textViewper = (TextView) cardView.findViewById(R.id.textView_total_found_percentage);


            try {
                switch (i) {

                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 53, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.lowBirthWeightbabiesAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.totalRegisteredChild, getResources().getString(R.string.Low_birth_weight_babies)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Low birth weight babies over all registered children. For example, 6 of
                        // 60 give 10%.
                        textViewCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg", " *"
                                , FilterQuery.lowBirthWeightbabiesAtPresent, "delivery"));
                        setAndCalculatePercentage(textViewper, textViewCount, childCount, progress, textViewtitle
                                , getResources().getString(R.string.Low_birth_weight_babies), textViewregistered);
                        break;
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 41, "preg_reg p LEFT JOIN infant_pnc i"
                                        , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                        , FilterQuery.infantDeathInPncPeriod, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.lb_dashboard_60)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });


                        // Infant deaths in the PNC period come from pregnancy rows left-joined to
                        // infant_pnc, divided by deliveryDone.
                        textViewCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg p LEFT JOIN infant_pnc i"
                                , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                , FilterQuery.infantDeathInPncPeriod, "delivery"));

                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.lb_dashboard_60), textViewregistered);
                        break;
                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 42, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childDeath, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.lb_dashboard_61)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Here child deaths are divided by deliveryDone, whereas the critical
                        // indicator section divides the same count by all registered children.
                        textViewCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg", " *"
                                , FilterQuery.childDeath, "delivery"));
                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.lb_dashboard_61), textViewregistered);
                        break;
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 55, "preg_reg p LEFT JOIN infant_details i"
                                        , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                        , FilterQuery.infantRegisteredWithDangerSign, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.lb_dashboard_69)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Infants registered with a danger sign, from a left join to
                        // infant_details, over deliveryDone.
                        textViewCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg p LEFT JOIN infant_details i"
                                , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                , FilterQuery.infantRegisteredWithDangerSign, "delivery"));
                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.lb_dashboard_69), textViewregistered);
                        break;
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 56, "preg_reg", " *"
                                        , FilterQuery.motherNotReceivedAnyPnc, "preg_reg", " *"
                                        , FilterQuery.deActivePw, getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Mothers without PNC over deActiveChild, matching the deActivePw filter
                        // given to the dialog.
                        textViewCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg", " *"
                                , FilterQuery.motherNotReceivedAnyPnc, "delivery"));
                        setAndCalculatePercentage(textViewper, textViewCount, deActiveChild, progress, textViewtitle
                                , getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service), textViewregistered);
                        break;
                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 22, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.newBornWhoVisitedByAsha6Or7Times, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.Newborns_who_were_visited)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Newborns visited six or seven times by an ASHA, over deliveryDone.
                        textViewCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg", " *"
                                , FilterQuery.newBornWhoVisitedByAsha6Or7Times, "delivery"));
                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.Newborns_who_were_visited), textViewregistered);
                        break;
                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogFragment dialogFragment = new CriticalIndicatorDialog();
                                ((CriticalIndicatorDialog) dialogFragment).initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode
                                        , ashaCode, financialYear2, 11, "preg_reg p"
                                        , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                        , FilterQuery.breastFeedingInOneHour, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname"
                                        , FilterQuery.childCountWithMother, getResources().getString(R.string.Early_initiation_of_breast)
                                        ,"delivery");
                                dialogFragment.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Breastfeeding within one hour, counted on the preg_reg table aliased as
                        // p, over deliveryDone.
                        textViewCount = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode
                                , financialYear2, "preg_reg p"
                                , " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname"
                                , FilterQuery.breastFeedingInOneHour, "delivery"));
                        setAndCalculatePercentage(textViewper, textViewCount, deliveryDone, progress, textViewtitle
                                , getResources().getString(R.string.Early_initiation_of_breast), textViewregistered);
                        break;


                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Each card is added whether or not its case threw.
            linearLayout_pnc_care_main2.addView(cardView);
        }
        linearLayout_pnc_care_main.addView(view);
        // Replays the selected indicator so the gauge and chart follow the new filters.
        callOnClickAuto();
    }

    /**
     * Rebuilds section 7: ten vaccination and AEFI cards, each over a total limited by child age
     * where needed.
     */
    private void bindDataImmunization() {
        s_Date = "";
        e_Date = "";
        card_view.setVisibility(View.VISIBLE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);
        setKpiSheetgone();

        // The 9-month, 1-year and 2-year totals splice today's date from
        // AllConstants.getCurrentDate() between two filter parts, so each age cut-off is measured
        // from the day of binding.
        int totalRegisteredChild = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild, "child"));
        int totalRegisteredChild9mon = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child9Months, "child"));
        int totalRegisteredChild1Year = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child1Year, "child"));
        int totalRegisteredChild2Year = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child2Years, "child"));


        setEstimatedAndRegisteredCountsWithTitles();
        final View view = findSubViewIds(linearLayout_immunization_main, linearLayout_immunization_main2);
        indicatorView = view;
        callBarChart(view);
        TextView heading = view.findViewById(R.id.textView_heading);
        heading.setText(getResources().getString(R.string.lb_dmenu_im));

        for (int i = 0; i < immunizationItemSize; i++) {
            final LayoutInflater inflater = LayoutInflater.from((AppCompatActivity) getActivity());
            View addview = inflater.inflate(R.layout.dashboard_item_main_sub, null);
            CardView card_view_item = addview.findViewById(R.id.card_view_item);
            TextView title = addview.findViewById(R.id.textView_title_found);
            TextView percentage = addview.findViewById(R.id.textView_total_found);
            ProgressBar progress = addview.findViewById(R.id.pregress_title_found);
            TextView remark = addview.findViewById(R.id.textView_total_found_percentage);
            // A final copy of the index; only the switch below reads it.
            final int finalI = i;
            try {
                switch (finalI) {
                    //Birth dose BCG coverage
                    case 0:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 43, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.birthDoseBcgCoverage, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Birth_dose_BCG_coverage), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // BCG birth dose over all registered children. For example, 48 of 50 give
                        // 96%, drawn green.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.birthDoseBcgCoverage, "child")), totalRegisteredChild, progress, title, getResources().getString(R.string.Birth_dose_BCG_coverage), percentage);
                        break;

                    //Measles coverage
                    case 1:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 44, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.measlesCoverage, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child9Months, getResources().getString(R.string.Measles_coverage), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Measles coverage over children of the 9-month group, whose date-spliced
                        // filter is passed to the dialog as well.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.measlesCoverage, "child")), totalRegisteredChild9mon, progress, title, getResources().getString(R.string.Measles_coverage), percentage);
                        break;

                    //BCG to measles drop-out rate
                    case 2:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 45, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.bcgMeaslesDropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.bcgMeaslesDropOutRatePart2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_66), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // The BCG to measles drop-out filter is also date-spliced and divided by
                        // the 1-year group.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.bcgMeaslesDropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.bcgMeaslesDropOutRatePart2, "child")), totalRegisteredChild1Year, progress, title, getResources().getString(R.string.lb_dashboard_66), percentage);
                        break;

                    //Measles 1 to measles 2 drop-out rate
                    case 3:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 46, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.measles1ToMeasles2DropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.measles1ToMeasles2DropOutRatePart2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_67), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Measles 1 to measles 2 drop-out, over the 1-year group.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.measles1ToMeasles2DropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.measles1ToMeasles2DropOutRatePart2, "child")), totalRegisteredChild1Year, progress, title, getResources().getString(R.string.lb_dashboard_67), percentage);
                        break;


                    //Penta 1 to penta 3 drop-out rate
                    case 4:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 47, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.penta1ToPenta3DropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.penta1ToPenta3DropOutRatePart2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child9Months, getResources().getString(R.string.lb_dashboard_62), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Penta 1 to penta 3 drop-out, over the 9-month group.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.penta1ToPenta3DropOutRatePart1 + AllConstants.getCurrentDate() + FilterQuery.penta1ToPenta3DropOutRatePart2, "child")), totalRegisteredChild9mon, progress, title, getResources().getString(R.string.lb_dashboard_62), percentage);
                        break;


                    //Full immunization, 0 to 1 year
                    case 5:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 48, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child1Year, getResources().getString(R.string.lb_dashboard_70), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Full immunization up to 1 year, over the 1-year group.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, "child")), totalRegisteredChild1Year, progress, title, getResources().getString(R.string.lb_dashboard_70), percentage);
                        break;

                    //Full immunization, 1 to 2 years
                    case 6:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 49, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.childDenominatorPart1 + AllConstants.getCurrentDate() + FilterQuery.child2Years, getResources().getString(R.string.lb_dashboard_71), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Full immunization from 1 to 2 years, over the 2-year group.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, "child")), totalRegisteredChild2Year, progress, title, getResources().getString(R.string.lb_dashboard_71), percentage);
                        break;

                    //Total AEFI cases
                    case 7:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                // AEFI cards count pregnancy rows left-joined to child_tracking,
                                // with p-prefixed columns renamed to the shared names mcts_id,
                                // name and hname.
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 50, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.totalAefiCases, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.lb_dashboard_65), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Total AEFI cases over all registered children.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.totalAefiCases, "child")), totalRegisteredChild, progress, title, getResources().getString(R.string.lb_dashboard_65), percentage);
                        break;


                    //Serious AEFI cases
                    case 8:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 51, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.seriousAefiAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Serious_AEFI_cases_reported), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Serious AEFI cases over all registered children; dialog id 51.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.seriousAefiAtPresent, "child")), totalRegisteredChild, progress, title, getResources().getString(R.string.Serious_AEFI_cases_reported), percentage);
                        break;

                    //Non-serious AEFI cases
                    case 9:
                        card_view_item.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                CriticalIndicatorDialog dialog = new CriticalIndicatorDialog();
                                dialog.initParam((AppCompatActivity) getActivity(), mydb, locationListVillageWise, subCenterCode, villageCode, ashaCode, financialYear2, 52, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.nonSeriousAefiAtPresent, "preg_reg", " crch_id mcts_id, village_code, mobile, cname name, name hname", FilterQuery.totalRegisteredChild, getResources().getString(R.string.Non_Serious_AEFI_cases_reported), "child");
                                dialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), null);
                            }
                        });
                        // Non-serious AEFI cases over all registered children; dialog id 52.
                        setAndCalculatePercentage(remark, countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN child_tracking ct", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.nonSeriousAefiAtPresent, "child")), totalRegisteredChild, progress, title, getResources().getString(R.string.Non_Serious_AEFI_cases_reported), percentage);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each card is added to the card container even when its case threw.
            linearLayout_immunization_main2.addView(addview);

        }
        linearLayout_immunization_main.addView(view);
        callOnClickAuto();
    }


    /**
     * Builds section 8: hides the card view, the indicator row and the middle card, then fills the
     * fact sheet TextViews with one count each.
     */
    private void bindDataKpiFactor() {
        s_Date = "";
        e_Date = "";

        // Debug log entry written on each KPI binding.
        PrintLogClass.printLogD("devlog","0000 createHash: kpiworkingggg");

        card_view.setVisibility(View.GONE);
        linearLayoutfinancial.setVisibility(View.VISIBLE);

        indicatorView = null;
        indicatorView = findSubViewIds(linearLayout_kpi_fact_sheet_main, linearLayout_kpi_fact_sheet_main2);
        View viewMain = indicatorView;
        TextView textView_heading = viewMain.findViewById(R.id.textView_heading);
        textView_heading.setText(R.string.lb_dmenu_kpifs);
        LinearLayout ll_indicators = viewMain.findViewById(R.id.ll_indicators);
        // The indicator row is hidden, but the section view is still the same layout with its
        // chart, so the callOnClickAuto at the end can draw into it.
        ll_indicators.setVisibility(View.GONE);
        ImageButton ibPdfDownload = viewMain.findViewById(R.id.ibPdfDownload);
        ibPdfDownload.setVisibility(View.GONE);
        // A tap builds the PDF only when the permission is already held or is not needed. When a
        // request is made instead, the PDF is built on a later tap.
        ibPdfDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage permission is only requested up to API 32
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_EXTERNAL_STORAGE);
                } else {
                    // Permission has already been granted
                    new KPIFactsheetPdf(getActivity(),"KPI Factsheet",  "XYZ");
                }
            }
        });

        CardView card_view_middle = viewMain.findViewById(R.id.card_view_middle);
        card_view_middle.setVisibility(View.GONE);

        setKpiSheetVisible();

        try {

            int estimatedPwCount=0;
            int estimatedChildCount=0;
             // Sums estimated PW and infants over every row of getVillagePro1, which takes no
             // village or year argument. For example, rows with 10 and 15 estimated PW show 25.
             c = mydb.getVillagePro1();
            if (c.moveToFirst()) {
                do {

                    int eligibleCouple = c.getInt(c.getColumnIndex("eligible_couple"));
                     estimatedPwCount = estimatedPwCount + c.getInt(c.getColumnIndex("estimated_pw"));
                     estimatedChildCount = estimatedChildCount + c.getInt(c.getColumnIndex("estimated_infant"));
                } while (c.moveToNext());
            }
            // Each fact sheet field below takes one count for villageCode and financialYear2 and
            // shows it as a plain number, without percentages.
            String financialYear = sp_financial_year.getSelectedItem().toString();

            ((TextView) rootView.findViewById(R.id.tv_pw_estimated_pw)).setText(estimatedPwCount+"");
            ((TextView) rootView.findViewById(R.id.tv_pw_registered)).setText(countAndClose(mydb.getTotalkpiBasedPwCountFinancialYear(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_pw_high_risk_registered)).setText(countAndClose(mydb.getCriHighRiskkpiFinancialYear(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_pw_severe_registered)).setText(countAndClose(mydb.getCriSeverekpiFinancialYear(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_pw_1_trimester_registered)).setText(countAndClose(mydb.getFirstTrimesterCount(villageCode,financialYear2))+"");

            ((TextView) rootView.findViewById(R.id.tv_pw_present)).setText(countAndClose(mydb.getTotalPwCountkpiPresent(villageCode,financialYear2))+"");

            ((TextView) rootView.findViewById(R.id.tv_pw_estimated_child)).setText(estimatedChildCount+"");
            ((TextView) rootView.findViewById(R.id.tv_child_1_registered)).setText(countAndClose(mydb.childAge1RegisteredkpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_child_lbw_registered)).setText(countAndClose(mydb.childlbwRegisteredkpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_child_1_with_in_30_days)).setText(countAndClose(mydb.childAge1WithIn30RegisteredkpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_child_1_with_in_30_days_in_child_section)).setText(countAndClose(mydb.getTotalPwCountkpiPresent(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_registered_pw)).setText(countAndClose(mydb.getTotalVillageBasedPwkpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_anc1_registered)).setText(countAndClose(mydb.getANC1kpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_anc2_registered)).setText(countAndClose(mydb.getANC2kpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_anc3_registered)).setText(countAndClose(mydb.getANC3kpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_4anc_registered)).setText(countAndClose(mydb.getANC4kpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_anc_any3_registered)).setText(countAndClose(mydb.getAtleast3ANCkpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_all_anc_registered)).setText(countAndClose(mydb.getANCAllkpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_anc_full_anc_registered)).setText(countAndClose(mydb.getANCFullkpiCount(villageCode,financialYear2))+"");

            ((TextView) rootView.findViewById(R.id.tv_do_delivery_reported)).setText(countAndClose(mydb.getTotalVillageBasedDeliverykpiCount(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_live_birth)).setText(countAndClose(mydb.getLiveBirthsBasedkpiVillage(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_still_birth)).setText(countAndClose(mydb.getStillBirthsBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_lbw)).setText(countAndClose(mydb.getLBWBasedVillagekpi(villageCode,financialYear2))+"");

            ((TextView) rootView.findViewById(R.id.tv_do_institutional_delivery_total)).setText(countAndClose(mydb.getTotalInstitionalDeliveiersBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_public_institution)).setText(countAndClose(mydb.getTotalInstitionalPrivateDeliveiersBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_private_institution)).setText(countAndClose(mydb.getTotalInstitionalPublicDeliveiersBasedVillagekpi(villageCode,financialYear2))+"");

            ((TextView) rootView.findViewById(R.id.tv_do_c_section_delivery_total)).setText(countAndClose(mydb.getTotalCSectionDeliveiersBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_c_section_public)).setText(countAndClose(mydb.getTotalCSectionPublicDeliveiersBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_c_section_private)).setText(countAndClose(mydb.getTotalCSectionPrivateDeliveiersBasedVillagekpi(villageCode,financialYear2))+"");

            ((TextView) rootView.findViewById(R.id.tv_do_home_delivery_total)).setText(countAndClose(mydb.getTotalHomeDeliveiersBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_home_sba)).setText(countAndClose(mydb.getTotalHomeDeliveiersSBABasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_do_home_not_sba)).setText(countAndClose(mydb.getTotalHomeDeliveiersNonSBABasedVillagekpi(villageCode,financialYear2))+"");

            ((TextView) rootView.findViewById(R.id.tv_bcg_coverage)).setText(countAndClose(mydb.getBCGBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_measles_coverage)).setText(countAndClose(mydb.getMealeseBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_imm_birth_dose)).setText(countAndClose(mydb.getBirthDoseBasedVillagekpi(villageCode,financialYear2))+"");
            ((TextView) rootView.findViewById(R.id.tv_full_immunization)).setText(countAndClose(mydb.getImmunizationBasedVillagekpi(villageCode,financialYear2))+"");



        } catch (Exception ex){
            // A failure stops filling at the failing field; the fields not yet reached keep their
            // previous text.
            ex.printStackTrace();
        }
        // Attaches the KPI section view to its host.
        linearLayout_kpi_fact_sheet_main.addView(viewMain);

        // Replays the selected indicator, which redraws the hidden chart and the gauge for this
        // section.
        callOnClickAuto();
    }


    /**
     * Sets the three found counts and headings for the current section. It also calls
     * getEstimatedCounts(0), which refreshes the denominators and the position-0 chart data.
     */
    private void setEstimatedAndRegisteredCountsWithTitles() {

        // first, second and third are filled only for section 2, where they are shown as the found
        // counts.
        int first = 0, second = 0, third = 0;

        // Section 8 has no case, so its found counts keep whatever values the previous binding
        // left.
        switch (whichSection) {
            case 1:
                // Section 1 shows maternal deaths, abortions and child deaths as its three found
                // counts.
                ecCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.maternalDeath, "PW"));
                pwCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.abortion, "PW"));
                childCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDeath, "child"));

                // Called before the headings change. The chart title is built later by
                // callBarChart, so it still picks up the new headings.
                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText(getString(R.string.registered_values));
                textIndicatorHeading1.setText(getString(R.string.pw_death));
                textIndicatorHeading2.setText(getString(R.string.abortion_new));
                textIndicatorHeading3.setText(getString(R.string.child_death));

                break;

            case 2:
                // Section 2 counts all eligible couples, registered PW and registered children,
                // and shows them as the three found counts.
                first = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, "", "EC"));
                second = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredPw, "PW"));
                third = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalRegisteredChild, "child"));

                ecCountInitial = first;
                pwCountInitial = first;
                childCountInitial = first;

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText(getString(R.string.estimated_values));
                textIndicatorHeading1.setText(getString(R.string.registered_ec));
                textIndicatorHeading2.setText(getString(R.string.registered_pw));
                textIndicatorHeading3.setText(getString(R.string.registered_child));
                break;

            case 3:
                ecCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.usageOfSpacingMethod, "EC"));
                // The second count uses the column text " pregnant" with the activeEc filter on
                // the ecs table.
                pwCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", " pregnant", FilterQuery.activeEc, "EC"));
                childCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs", FilterQuery.barChartFor_ecs_estimated_selection, FilterQuery.ecPendingForReRegistered, "EC"));

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText(getString(R.string.ec_registered));
                textIndicatorHeading1.setText(getString(R.string.spacing_methods));
                textIndicatorHeading2.setText(getString(R.string.active_ec));
                textIndicatorHeading3.setText(getString(R.string.re_registration_pending));
                break;

            case 4:
                ecCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.highRiskPwAtPresent, "PW"));
                pwCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.maternalDeath, "PW"));
                childCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.abortion, "PW"));

                getEstimatedCounts(0);
                textViewProgressBottomTitle.setText(getString(R.string.pw_registered));
                textIndicatorHeading1.setText(getString(R.string.high_risk_new));
                textIndicatorHeading2.setText(getString(R.string.maternal_death));
                textIndicatorHeading3.setText(getString(R.string.abortion_new));

                break;

            case 5:
                ecCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.totalDeliveriesReported, "delivery"));
                pwCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.cSectionDeliveriesReported, "delivery"));
                // The third delivery count uses the same comma join as the still birth card.
                childCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p,delivery d", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname", FilterQuery.totalStillBirthsReported, "delivery"));

                getEstimatedCounts(0);

                textViewProgressBottomTitle.setText(getString(R.string.pw_registered));
                textIndicatorHeading1.setText(getString(R.string.live_birth_new));
                textIndicatorHeading2.setText(getString(R.string.c_section));
                textIndicatorHeading3.setText(getString(R.string.still_birth));

                break;

            case 6: //FOR CHILD
                ecCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.childDeath, "child"));
                // Section 6 counts danger-sign infants and early breastfeeding with record type
                // "PW", over p-prefixed columns.
                pwCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p LEFT JOIN infant_details i", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.infantRegisteredWithDangerSign, "PW"));
                childCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg p", " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname", FilterQuery.breastFeedingInOneHour, "PW"));

                getEstimatedCounts(0);

                textViewProgressBottomTitle.setText(getString(R.string.child_registered));
                textIndicatorHeading1.setText(getString(R.string.infant_death_reported));
                textIndicatorHeading2.setText(getString(R.string.infant_danger_sign));
                textIndicatorHeading3.setText(getString(R.string.breast_feeding_in_an_hour));

                break;

            case 7: //FOR birth dose and immunization
                // Section 7 counts birth-dose coverage and the two date-spliced full immunization
                // filters.
                ecCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.birthDoseBcgCoverage, "EC"));
                pwCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, "child"));
                childCountInitial = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg", " *", FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, "child"));

                getEstimatedCounts(0);


                textViewProgressBottomTitle.setText(getString(R.string.child_registered));
                textIndicatorHeading1.setText(getString(R.string.birth_dose_new));
                textIndicatorHeading2.setText(getString(R.string.lb_dashboard_72));
                textIndicatorHeading3.setText(getString(R.string.lb_dashboard_73));

                break;
        }

        // Section 2 shows its three registered totals; every other section shows its found counts.
        if (whichSection == 2) {
            textIndicatorFound1.setText(String.valueOf(first));
            textIndicatorFound2.setText(String.valueOf(second));
            textIndicatorFound3.setText(String.valueOf(third));
        } else {
            textIndicatorFound1.setText(String.valueOf(ecCountInitial));
            textIndicatorFound2.setText(String.valueOf(pwCountInitial));
            textIndicatorFound3.setText(String.valueOf(childCountInitial));
        }
    }



    /**
     * Initialize Bar (Bar graph) With Percentage
     */
    private void callBarChart(View v) {
        // Looks up the chart, its title and its frame inside the given section view; v must be a
        // view inflated from dashboard_item_main.
        BarChart mBarChart = (BarChart) v.findViewById(R.id.barchart);
        TextView textViewBars = (TextView) v.findViewById(R.id.textViewBars);
        LinearLayout linearLayoutBarChart = (LinearLayout) v.findViewById(R.id.linearLayoutBarChart);

        // The chart frame takes the border of the selected indicator, matching the highlighted
        // box.
        switch (topIndicatorSelectionPosition) {
            case 0:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border));
                break;
            case 1:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_second));
                break;
            case 2:
                linearLayoutBarChart.setBackground(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.square_border_third));
                break;
        }

        // The chart is cleared first so bars from the previous selection do not pile up.
        mBarChart.clearChart();

        // Bars run from April to March, each month read from the first pojo only. The colours
        // repeat in a fixed cycle.
        if (barChartPojoArrayList != null && barChartPojoArrayList.size() != 0) {
            mBarChart.addBar(new BarModel("Apr", barChartPojoArrayList.get(0).getApr(), 0xFF343456));
            mBarChart.addBar(new BarModel("May", barChartPojoArrayList.get(0).getMay(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Jun", barChartPojoArrayList.get(0).getJun(), 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jul", barChartPojoArrayList.get(0).getJul(), 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Aug", barChartPojoArrayList.get(0).getAug(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Sep", barChartPojoArrayList.get(0).getSep(), 0xFF1BA4E6));
            mBarChart.addBar(new BarModel("Oct", barChartPojoArrayList.get(0).getOct(), 0xFF343456));
            mBarChart.addBar(new BarModel("Nov", barChartPojoArrayList.get(0).getNov(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Dec", barChartPojoArrayList.get(0).getDec(), 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jan", barChartPojoArrayList.get(0).getJan(), 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Feb", barChartPojoArrayList.get(0).getFeb(), 0xFF873F56));
            mBarChart.addBar(new BarModel("Mar", barChartPojoArrayList.get(0).getMar(), 0xFF1BA4E6));
        } else {

            // With no data, twelve zero bars still show the month labels.
            mBarChart.addBar(new BarModel("Apr", 0, 0xFF343456));
            mBarChart.addBar(new BarModel("May", 0, 0xFF873F56));
            mBarChart.addBar(new BarModel("Jun", 0, 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jul", 0, 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Aug", 0, 0xFF873F56));
            mBarChart.addBar(new BarModel("Sep", 0, 0xFF1BA4E6));
            mBarChart.addBar(new BarModel("Oct", 0, 0xFF343456));
            mBarChart.addBar(new BarModel("Nov", 0, 0xFF873F56));
            mBarChart.addBar(new BarModel("Dec", 0, 0xFF1FF4AC));
            mBarChart.addBar(new BarModel("Jan", 0, 0xFF56B7F1));
            mBarChart.addBar(new BarModel("Feb", 0, 0xFF873F56));
            mBarChart.addBar(new BarModel("Mar", 0, 0xFF1BA4E6));
        }

        // The title pairs the selected heading with the year filter. For example, a heading "High
        // risk" with year "All" gives "High risk ratio for FY All".
        switch (topIndicatorSelectionPosition) {
            case 0:
                textViewBars.setText(textIndicatorHeading1.getText().toString() + " ratio for FY " + financialYear2);
                break;
            case 1:
                textViewBars.setText(textIndicatorHeading2.getText().toString() + " ratio for FY " + financialYear2);
                break;
            case 2:
                textViewBars.setText(textIndicatorHeading3.getText().toString() + " ratio for FY " + financialYear2);
                break;
        }

        // Starts the chart's animation after all bars have been added.
        mBarChart.startAnimation();
    }

    /**
     * Set Progress Bar Value and Percentage Text
     */

    private void setAndCalculatePercentage(TextView textViewPercentage, int current_value, int total_value, ProgressBar progressBar, TextView textViewIndicatorName, String indicator_name, TextView textViewTotalValue) {

        // A zero total shows 0% with a red bar instead of dividing by zero. Otherwise integer
        // division truncates: 2 of 3 gives 66%. Up to 30 is red, 31 to 60 yellow, above 60 green.
        // A count above its total shows over 100%, while the bar stops at its maximum.
        if (total_value == 0) {
            textViewPercentage.setText(0 + "%");
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
        } else {
            int percentage = (current_value * 100) / total_value;
            textViewPercentage.setText(String.valueOf(percentage + "%"));
            progressBar.setProgress(percentage);
            if (percentage <= 30) {
                progressBar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_red));
            } else if (percentage <= 60) {
                progressBar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_yellow));
            } else {
                progressBar.setProgressDrawable(((AppCompatActivity) getActivity()).getResources().getDrawable(R.drawable.linear_progress_green));
            }
        }
        // The card always shows the raw count next to the indicator name, whatever the percentage.
        textViewIndicatorName.setText(indicator_name);
        textViewTotalValue.setText(String.valueOf(current_value));
    }

    /**
     * Empties the section host and the card container of the previous inflation, inflates a new
     * section view and repoints every main2 field at its children. The second argument is null on
     * the first binding, hence the check.
     */
    private View findSubViewIds(LinearLayout linearLayout_critical_indicator_main, LinearLayout linearLayout_kpi_fact_sheet_main){
        linearLayout_critical_indicator_main.removeAllViews();
        if(linearLayout_kpi_fact_sheet_main != null){
            linearLayout_kpi_fact_sheet_main.removeAllViews();
        }
        View subView = LayoutInflater.from(((AppCompatActivity) getActivity())).inflate(R.layout.dashboard_item_main, null);
        linearLayout_critical_indicator_main2 = subView.findViewById(R.id.linearLayout_critical_indicator_main2);
        linearLayout_monthwise_main2 = subView.findViewById(R.id.linearLayout_monthwise_main2);
        linearLayout_registration_main2 = subView.findViewById(R.id.linearLayout_registration_main2);
        linearLayout_family_planning_main2 = subView.findViewById(R.id.linearLayout_family_planning_main2);
        linearLayout_anc_services_main2 = subView.findViewById(R.id.linearLayout_anc_services_main2);
        linearLayout_delivery_outcome_main2 = subView.findViewById(R.id.linearLayout_delivery_outcome_main2);
        linearLayout_pnc_care_main2 = subView.findViewById(R.id.linearLayout_pnc_care_main2);
        linearLayout_immunization_main2 = subView.findViewById(R.id.linearLayout_immunization_main2);
        linearLayout_kpi_fact_sheet_main2 = subView.findViewById(R.id.linearLayout_kpi_fact_sheet_main2);
        // The KPI card container of the new view always starts hidden.
        linearLayout_kpi_fact_sheet_main2.setVisibility(View.GONE);
        return subView;
    }

    /**
     * Resets the three denominators and the chart data, recomputes both for the section and the
     * chosen indicator, updates the totals, then starts a gauge animation toward the found count.
     */
    private void getEstimatedCounts(int whichIndicatorSelect) {

        estimatedEc = 0;
        estimatedPw = 0;
        estimatedChild = 0;

        gaugeViewValue = 0;

        // Starts from a fresh empty list, so a section without a chart query for this position
        // draws zero bars.
        barChartPojoArrayList = new ArrayList<BarChartPojo>();

        switch (whichSection) {

            case 1:

                // In section 1 the first two denominators are both all registered PW, and the
                // third is all registered children.
                estimatedEc = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredPw, "PW"));

                estimatedPw = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredPw, "PW"));

                estimatedChild = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredChild, "child"));


                // The three positions differ only in the filter and group-by constants they pass;
                // all three use "reg_date" and record type "PW".
                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_pwDeath_Part2, FilterQuery.barChartFor_preg_reg_pwDeath_GroupBy, "reg_date", "PW");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_abortion_Part2, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date", "PW");
                        break;
                    case 2://Child Mortality Rate

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1,
                                FilterQuery.barChartFor_preg_reg_childDeath_Part2, FilterQuery.barChartFor_preg_reg_childDeath_GroupBy,
                                "reg_date", "PW");
                        break;
                }

                break;

            case 2:

                // Static lists rebuilt on each call. Each estimate row appends the running totals,
                // so rows of 10 and 20 couples append 10 and then 30.
                AllConstants.estimatedEcCounts = new ArrayList<>();
                AllConstants.estimatedPwCounts = new ArrayList<>();

                // estimated values are summed up only for the current financial year
                if (financialYear2.equalsIgnoreCase(AllConstants.getCurrentFinancialYear())) {
                    // Sums the estimate columns over every row for the selected village. The
                    // totals are written after each row, so the last write holds the full sum.
                    if (estimatedCountsCourser.moveToFirst()) {
                        do {

                            estimatedEc += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("eligible_couple"));
                            textIndicatorTotal1.setText(String.valueOf(estimatedEc));
                            estimatedPw += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("estimated_pw"));
                            textIndicatorTotal2.setText(String.valueOf(estimatedPw));
                            estimatedChild += estimatedCountsCourser.getInt(estimatedCountsCourser.getColumnIndex("estimated_infant"));
                            textIndicatorTotal3.setText(String.valueOf(estimatedChild));

                            AllConstants.estimatedEcCounts.add((int) estimatedEc);
                            AllConstants.estimatedPwCounts.add((int) estimatedPw);

                        } while (estimatedCountsCourser.moveToNext());

                    } else {
                        // An empty estimate cursor shows zeros, and the three denominators stay at
                        // 0.
                        textIndicatorTotal1.setText("0");
                        textIndicatorTotal2.setText("0");
                        textIndicatorTotal3.setText("0");
                    }

                } else {

                    // Any year other than the current one shows zero totals without reading the
                    // cursor.
                    textIndicatorTotal1.setText("0");
                    textIndicatorTotal2.setText("0");
                    textIndicatorTotal3.setText("0");
                }

                switch (whichIndicatorSelect) {

                    case 0:

                        // Position 0 charts eligible couples from the ecs table, passing
                        // "ex_text2" and record type "EC".
                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                                FilterQuery.barChartFor_ecs_estimated_selectionForChart,
                                FilterQuery.barChartFor_ecs_spacingMethods_Part1, "", FilterQuery.barChartFor_ecs_GroupBy, "ex_text2", "EC");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.totalRegisteredPw, FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date", "PW");
                        break;
                    case 2:

                        // Position 2 charts registered children, passing "dob" instead of
                        // "reg_date".
                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                                FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW, FilterQuery.barChartFor_preg_reg_dob_Part1, FilterQuery.totalRegisteredChild, FilterQuery.barChartFor_preg_reg_dob_GroupBy, "dob", "child");
                        break;
                }
                break;

            case 3:

                // In section 3 all three denominators are the count of all eligible couples.
                estimatedChild = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                        FilterQuery.barChartFor_ecs_estimated_selection, "", "EC"));
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0://Spacing Methods

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                                FilterQuery.barChartFor_ecs_estimated_selectionForChart, FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.usageOfSpacingMethod, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2", "EC");
                        break;
                    case 1://Active EC

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                                FilterQuery.barChartFor_ecs_estimated_selectionForChart,
                                FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.activeEc, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2", "EC");
                        break;
                    case 2://Re-Registered EC

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2, "ecs",
                                FilterQuery.barChartFor_ecs_estimated_selectionForChart,
                                FilterQuery.barChartFor_ecs_spacingMethods_Part1, FilterQuery.ecPendingForReRegistered, FilterQuery.barChartFor_ecs_GroupBy, "ex_text2", "EC");
                        break;
                }
                break;

            case 4://High Risk Pregnancy
                // In section 4 all three denominators are the count of registered PW.
                estimatedChild = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredPw, "PW"));
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart, FilterQuery.barChartFor_preg_reg_pwDeath_Part1,
                                FilterQuery.highRiskPwAtPresent, FilterQuery.barChartFor_preg_reg_GroupBy, "reg_date", "PW");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_pwDeath_Part2,
                                FilterQuery.barChartFor_preg_reg_pwDeath_GroupBy, "reg_date", "PW");
                        break;
                    case 2:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1, FilterQuery.barChartFor_preg_reg_abortion_Part2,
                                FilterQuery.barChartFor_preg_reg_abortion_GroupBy, "reg_date", "PW");
                        break;
                }
                break;

            case 5://Deliveries

                // In section 5 all three denominators are the registered PW count as well.
                estimatedChild = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredPw, "PW"));
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW, FilterQuery.totalDeliveriesReported, FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW, FilterQuery.cSectionDeliveriesReported,
                                FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                    case 2:

                        // The still birth chart repeats the comma join with p-prefixed constants
                        // and passes "p.dob".
                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p,delivery d", FilterQuery.barChartFor_for_preg_regP_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_regP_Part1_NEW, FilterQuery.totalStillBirthsReported, FilterQuery.barChartFor_preg_regP_GroupBy_NEW, "p.dob", "delivery");
                        break;
                }
                break;

            case 6://New Born Care

                // In sections 6 and 7 all three denominators are the registered children count.
                estimatedChild = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredChild, "child"));
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0:

                        // Extends the month-select constant with the same p-prefixed, renamed
                        // columns used by the cards.
                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW + ", p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                FilterQuery.barChartFor_preg_regP_Part1_NEW, FilterQuery.breastFeedingInOneHour, FilterQuery.barChartFor_preg_regP_GroupBy_NEW, "p.dob", "delivery");
                        break;
                    case 1:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg p LEFT JOIN infant_details i", FilterQuery.barChartFor_for_preg_regP_estimated_selectionForChart_NEW + ", p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname",
                                FilterQuery.barChartFor_preg_regP_Part1_NEW, FilterQuery.infantRegisteredWithDangerSign, FilterQuery.barChartFor_preg_regP_GroupBy_NEW, "p.dob", "delivery");
                        break;
                    case 2:

                        // Matches cstate stored either as the number 1 or as the text 'TRUE'.
                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW, " (cstate = 1 or cstate = 'TRUE')", FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                }
                break;

            case 7://Child Care

                estimatedChild = countAndClose(mydb.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear2, "preg_reg",
                        " *", FilterQuery.totalRegisteredChild, "child"));
                estimatedPw = estimatedChild;
                estimatedEc = estimatedChild;

                switch (whichIndicatorSelect) {

                    case 0:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW, FilterQuery.birthDoseBcgCoverage, FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                    case 1:

                        // Full immunization charts splice today's date into their filters, just as
                        // the cards do.
                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW,
                                FilterQuery.fullImmunization0To1Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization0To1Part2, FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                    case 2:

                        barChartPojoArrayList = mydb.getTotalCountFromQueryForBarChart(subCenterCode, villageCode, ashaCode, financialYear2,
                                "preg_reg", FilterQuery.barChartFor_preg_reg_estimated_selectionForChart_NEW,
                                FilterQuery.barChartFor_preg_reg_pwDeath_Part1_NEW,
                                FilterQuery.fullImmunization1To2Part1 + AllConstants.getCurrentDate() + FilterQuery.fullImmunization1To2Part2, FilterQuery.barChartFor_preg_reg_GroupBy_NEW, "dob", "delivery");
                        break;
                }
                break;
        }

        // Section 2 already wrote its totals while summing the estimates, so only the other
        // sections write them here.
        if (whichSection != 2) {
            textIndicatorTotal1.setText(String.valueOf(estimatedEc));
            textIndicatorTotal2.setText(String.valueOf(estimatedPw));
            textIndicatorTotal3.setText(String.valueOf(estimatedChild));
        }

        // for loading gauge values Beginning ...
        switch (whichIndicatorSelect) {
            // Worked example: 12 found over 80 gives 12*100/80 = 15%, computed in long arithmetic.
            // A zero denominator shows "-" instead.
            case 0:

                value = ecCountInitial;
                endValue = (int) estimatedEc;
                if (estimatedEc != 0) {
                    textView_total_count_percentage.setText(String.valueOf((int) (ecCountInitial * 100 / estimatedEc) + "%"));
                } else {
                    textView_total_count_percentage.setText("-");
                }
                // Each position gets its own pointer colour; position 1 uses a dark green and
                // position 2 red.
                gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.md_light_blue_600_new));
                // Set the color of the gauge's progress bar
                gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.md_light_blue_600_new));
                break;
            case 1:

                value = pwCountInitial;
                endValue = (int) estimatedPw;
                if (estimatedPw != 0) {
                    textView_total_count_percentage.setText(String.valueOf((int) (pwCountInitial * 100 / estimatedPw) + "%"));
                } else {
                    textView_total_count_percentage.setText("-");
                }
                gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.land_green_dark));
                // Set the color of the gauge's progress bar
                gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.land_green_dark));
                break;
            case 2:

                value = childCountInitial;
                endValue = (int) estimatedChild;
                if (estimatedChild != 0) {
                    textView_total_count_percentage.setText(String.valueOf((int) (childCountInitial * 100 / estimatedChild) + "%"));
                } else {
                    textView_total_count_percentage.setText("-");
                }
                gaugeView.setPointEndColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.red));
                // Set the color of the gauge's progress bar
                gaugeView.setPointStartColor(((AppCompatActivity) getActivity()).getResources().getColor(R.color.red));
                break;
        }

        // The animation runs off the UI thread and posts each gauge change back to it, sleeping 50
        // ms between steps.
        gaugeThread = new Thread() {
            @Override
            public void run() {
                try {

                    ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Resets the gauge range to run from 0 to the denominator before
                            // stepping begins.
                            gaugeView.setStartValue(0);
                            gaugeView.setEndValue(endValue);
                        }
                    });

                    int myValue = value;

                    // Values below 3 are raised by one before stepping. 0 becomes 1 and shows 0; 2
                    // becomes 3 and ends on 2; 5 stays 5 and steps 0 to 4, ending one below the
                    // found count.
                    if (myValue < 3) {
                        myValue++;
                    }


                    if (myValue != 0) {
                        int step = 0;

                        // Stops early once a newer thread has replaced gaugeThread, so quick taps
                        // and rebinds do not animate over each other.
                        while (step < myValue && gaugeThread == this) {
                            // A final copy of the step for the posted Runnable.
                            final int shownValue = step;

                            ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    gaugeView.setValue(shownValue);
                                }
                            });

                            Thread.sleep(50);

                            step = step + 1;
                        }
                    } else {

                        ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                gaugeView.setValue(0);
                            }
                        });

                        Thread.sleep(50);
                    }
                } catch (Exception e) {
                    // Any exception ends the animation and is printed. This includes an
                    // interrupted sleep and a null activity once the fragment is detached.
                    e.printStackTrace();
                }
            }
        };
        // Starts the animation; getEstimatedCounts returns without waiting for it.
        gaugeThread.start();
        // for loading gauge values END ...
    }

    /**
     * callOnClick runs the indicator listener directly, without touch feedback, so each rebind
     * ends with the same indicator selected that the user had chosen.
     */
    private void callOnClickAuto() {
        switch (topIndicatorSelectionPosition) {

            case 0:
                linearLayoutIndicator1.callOnClick();
                break;

            case 1:
                linearLayoutIndicator2.callOnClick();
                break;

            case 2:
                linearLayoutIndicator3.callOnClick();
                break;
        }
    }

    /**
     * Returns to Home. CLEAR_TOP together with SINGLE_TOP reuses an existing Home instance and
     * closes the activities above it. The finish_all extra is set to true.
     */
    public void Phome(View view) {

        Intent intent = new Intent((AppCompatActivity) getActivity(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Finishes the host activity, which removes this fragment along with it.
     */
    public void Pback(View view) {
        ((AppCompatActivity) getActivity()).finish();
    }

	/**
	 * Works only when online. It captures the window as a screenshot, stores it, opens a mail
	 * carrying a ticket id, the name and the state code, and records the ticket id.
	 */
	public void captureScreen(View v) {
		m_calender =Calendar.getInstance();
		df = new SimpleDateFormat("HHmmss");
		// Time of day to the second, for example "140309", used as the ticket id suffix.
		formattedDate = df.format(m_calender.getTime());
		mydb = DBAdapter.getInstance((AppCompatActivity) getActivity());
		SharedPreferences preferencesSession = getActivity().getSharedPreferences("MyPrefs",		Context.MODE_PRIVATE);
		// User id read from the MyPrefs preferences under "subid"; it is empty when the key is
		// missing.
		_anmId =  preferencesSession.getString("subid","");

		boolean isOnline = AppUtils.isOnline((AppCompatActivity) getActivity());
		if (isOnline) {
			// The decor view's root covers the whole window, so the capture includes the filters,
			// gauge and cards.
			View v1 = getActivity().getWindow().getDecorView().getRootView();
			// The drawing cache is enabled only long enough to copy it. createBitmap makes a copy,
			// so the cache can be released right after.
			v1.setDrawingCacheEnabled(true);
			screenshot = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			screenshot.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			byte[] bitmapdata = bos.toByteArray();
			if (screenshot != null) {
				// The file name is the capture time down to the second, followed by ".jpg".
				String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss")
						.format(new Date());
				File dir = ScreenshotUtils
						.getMainDirectoryName((AppCompatActivity) getActivity());
				// ScreenshotUtils picks the folder and writes the bitmap. The returned file is
				// then shared by mail.
				file = ScreenshotUtils.store(screenshot, timestamp + ".jpg", dir);
				filePath = file.toString();
				Toast.makeText((AppCompatActivity) getActivity(),
						R.string.screen_captured, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText((AppCompatActivity) getActivity(),
						R.string.screenshot_take_failed, Toast.LENGTH_SHORT)
						.show();
			}
			Cursor cur = mydb.getVillageDetails1();
			// The loop keeps overwriting, so the name and state code come from the last village
			// details row.
			while (cur.moveToNext()) {
				_name = cur.getString(cur.getColumnIndex("Name"));
				_stateCode = cur.getString(cur.getColumnIndex("State_Code"));
			}
			cur.close();
			// Ticket id: the user id followed by the HHmmss time.
			Token_ID=_anmId+formattedDate;
			String recipient ="feedback@support.example";
			PrintLogClass.printLogI("SendMailActivity", "To List: "+Arrays.asList(recipient.split("\\s*,\\s*")));
			// Subject and body carry the ticket id, the name, the user id and the state code. The
			// stored screenshot is attached.
			shareScreenshot("feedback@support.example", "Feedback from " + _name + " Ticket No.: " + Token_ID, "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode, file);
			// The ticket is recorded right after the mail screen has been launched.
			mydb.InsertTicket(Token_ID);
		} else {
			// Offline: no screenshot is taken and no ticket is recorded; an alert is shown
			// instead.
			AppUtils.showAlertDialog((AppCompatActivity) getActivity(),getString(R.string.internet_not_avbl));
		}

	}

	/**
	 * Null-guarded because kpi_factsheet is assigned only once findIdsMain has run.
	 */
	public void setKpiSheetVisible(){
		if(kpi_factsheet!=null){
			kpi_factsheet.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called by every section except 8 so the fact sheet stays hidden outside the KPI section.
	 */
	public void setKpiSheetgone(){
		if(kpi_factsheet!=null){
			kpi_factsheet.setVisibility(View.GONE);
		}
	}
	/**
	 * The OK handler is empty; a positive button dismisses the dialog on its own.
	 */
	public void showAlert(String msg) {
		new AlertDialog.Builder((AppCompatActivity) getActivity()).setTitle(getResources().getString(R.string.app_name)).
				setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_bw_ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Opens the image through a FileProvider content URI whose authority is the package name plus
	 * ".provider", so a viewer app can read it.
	 */
	private void openScreenshot(String imagePath) {

		File file = new File(imagePath);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);

		Uri photoURI = FileProvider.getUriForFile((AppCompatActivity) getActivity(), getActivity().getPackageName() + ".provider", file);
		intent.setDataAndType(photoURI, "image/*");
		startActivity(intent);
	}

	/**
	 * Tries the Gmail compose screen first and falls back to any app that handles ACTION_SEND.
	 */
	private void shareScreenshot(String emailId, String subject, String mailBody, File share_File) {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		// Fails fast with a NullPointerException when the fragment is detached.
		Objects.requireNonNull(activity);
		// The provider authority is written out here, while openScreenshot builds it from the
		// package name.
		Uri uri = FileProvider.getUriForFile(activity, "org.pelrevik.eanmapp.provider", share_File);
		try {
			// Naming an explicit component throws ActivityNotFoundException when Gmail is missing;
			// the catch block below handles that.
			Intent checkEmail = new Intent(Intent.ACTION_VIEW);
			checkEmail.setType("image/*");
			checkEmail.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
			checkEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
			if (subject != null) {
				checkEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (mailBody != null) {
				checkEmail.putExtra(Intent.EXTRA_TEXT, mailBody);
			}
			if (uri != null) {
				checkEmail.putExtra(Intent.EXTRA_STREAM, uri);
				// ClipData together with the read-grant flag lets the receiving activity open the
				// content URI.
				checkEmail.setClipData(ClipData.newRawUri("", uri));
				checkEmail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			startActivity(checkEmail);
		} catch (Exception ex) {
			// Gmail not available: fall back to any app that handles ACTION_SEND
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("image/*");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
			if (subject != null) {
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (mailBody != null) {
				emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
			}
			if (uri != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			// When no app handles ACTION_SEND, nothing is started and the user gets no message.
			if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
				startActivity(emailIntent);
			}

		}
	}

	/**
	 * Handles the image picker result. Other request codes are passed only to the superclass.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_PHOTO) {
			if (resultCode == getActivity().RESULT_OK) {
				try {
					// A null data intent or a missing row throws, and the catch below prints the
					// failure.
					Uri selectedImage = data.getData();
					// Asks MediaStore for the file path column of the chosen image.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getActivity().getContentResolver().query(
							selectedImage, filePathColumn, null, null, null);
					// The query returns one row for the chosen image, so moving to the first row
					// is enough.
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					// Decodes the picked image from its file path.
					Bitmap selectphoto = BitmapFactory.decodeFile(picturePath);
					// Swaps the add-attachment row for the row that shows the picked file name.
					ll_add_attachment.setVisibility(View.GONE);
					ll_another_attachment.setVisibility(View.VISIBLE);
					tv_another_attach_file_name.setText(picturePath);
					// The toast repeats the picked path after a row of dashes.
					Toast.makeText((AppCompatActivity) getActivity(), "-=------"+picturePath, Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

}
